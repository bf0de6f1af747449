/*
 * Each constant builds a share info for an event model from the same four inputs: the translated
 * more-info text, the app-links domain from config, the protocol URL provider singleton and a new
 * app-links entity resolver. The constants differ only in which share-info class they build: plain
 * event, no-duel event or cricket event.
 */
package eu.ralravik.RalraVik_cz.sportList.dependency.shareInfo;

import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.data.event.CricketEventShareInfo;
import eu.ralravik.RalraVik_cz.data.event.EventNoDuelShareInfo;
import eu.ralravik.RalraVik_cz.data.event.EventShareInfo;
import eu.ralravik.RalraVik_cz.net.ProtocolUrlProviderProviderImpl;
import eu.ralravik.javalib.appLinks.AppLinksEntityResolverImpl;
import eu.ralravik.javalib.mvp.actionbar.view.icon.ShareIconView;

/**
 * Which share text an event of the sport gets.
 */
public enum ShareInfoResolverType {
    EVENT {
        @Override
        public ShareIconView.ShareInfo make(EventModel model) {
            return new EventShareInfo(model, moreInfo(), domain(), ProtocolUrlProviderProviderImpl.getInstance(), new AppLinksEntityResolverImpl());
        }
    },
    EVENT_NO_DUEL {
        @Override
        public ShareIconView.ShareInfo make(EventModel model) {
            return new EventNoDuelShareInfo(model, moreInfo(), domain(), ProtocolUrlProviderProviderImpl.getInstance(), new AppLinksEntityResolverImpl());
        }
    },
    EVENT_CRICKET {
        @Override
        public ShareIconView.ShareInfo make(EventModel model) {
            return new CricketEventShareInfo(model, moreInfo(), domain(), ProtocolUrlProviderProviderImpl.getInstance(), new AppLinksEntityResolverImpl());
        }
    };

    /**
     * Callers pick the constant that fits the sport and pass the event model; each call returns a
     * new share-info object.
     */
    public abstract ShareIconView.ShareInfo make(EventModel model);

    /**
     * Read anew on each make call rather than cached in the enum, so a later change of translation
     * or config is picked up by the next share.
     */
    private static String moreInfo() {
        return Translate.get("TRANS_PORTABLE_SHARE_MORE_INFO");
    }

    private static String domain() {
        return Config.get(Keys.APPLINKS_DOMAIN);
    }
}
