/*
 * Builds the share text for a league page: a translated "more info" phrase followed by an app-link
 * URL for the given tournament stage. The URL is made from the configured app-links domain, the
 * league-page entity type id and the stage id. The shared protocol provider then adds its
 * protocol.
 */
package eu.ralravik.RalraVik_cz.mvp.league.page.view;

import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.appLinks.AppLinksEntityType;
import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.net.ProtocolUrlProviderProviderImpl;
import eu.ralravik.javalib.appLinks.AppLinksEntityResolverImpl;
import eu.ralravik.javalib.mvp.league.page.presenter.LeaguePageShareInfo;
import eu.ralravik.javalib.net.ProtocolUrlProvider;

public final class LeaguePageShareInfoImpl implements LeaguePageShareInfo {

    private final AppLinksEntityResolverImpl appLinksResolver = new AppLinksEntityResolverImpl();

    @Override
    public String getSharedUrl(String tournamentStageId) {
        String shareMoreInfo = Translate.get("TRANS_PORTABLE_SHARE_MORE_INFO");

        ProtocolUrlProvider protocolProvider = ProtocolUrlProviderProviderImpl.getInstance().get();
        String domain = Config.get(Keys.APPLINKS_DOMAIN);
        String url = appLinksResolver.getSharedUrl(domain, AppLinksEntityType.LEAGUE_PAGE.getId(), tournamentStageId);
        String urlWithProtocol = protocolProvider.getUrlWithProtocol(url, false);

        // The result starts with two line breaks and puts one space between the phrase and the
        // URL, giving "\n\n" + phrase + " " + url.
        return "\n\n" + shareMoreInfo + " " + urlWithProtocol;
    }
}
