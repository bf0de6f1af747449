/*
 * Picks the http or https form of a URL. A match against alwaysHttpsUrls wins outright; otherwise
 * a match against httpsExclusions, a false useHttps or forceHttpProtocol sends it down the http
 * branch. Matching uses plain String.contains, so any fragment of the URL counts.
 */
package eu.ralravik.javalib.net;

import eu.ralravik.javalib.utils.StringUtils;

import java.util.List;

public class ProtocolUrlProviderImpl implements ProtocolUrlProvider {

    public ProtocolUrlProviderImpl(final boolean useHttps, final List<String> httpsExclusions, final List<String> alwaysHttpsUrls) {
        this.useHttps = useHttps;
        this.httpsExclusions = httpsExclusions;
        this.alwaysHttpsUrls = alwaysHttpsUrls;
    }

    private boolean useHttps;
    private List<String> httpsExclusions;
    private List<String> alwaysHttpsUrls;

    @Override
    public String getUrlWithProtocol(String inputUrl, boolean forceHttpProtocol) {
        boolean alwaysHttps = false;

        // Both lists and inputUrl must be non-null. The first match stops the scan, so the order
        // of entries and any duplicates make no difference.
        for (String alwaysHttpsUrl : alwaysHttpsUrls) {
            if (inputUrl.contains(alwaysHttpsUrl)) {
                alwaysHttps = true;
                break;
            }
        }

        boolean excluded = false;
        // Exclusions are only scanned when no always-https entry matched, because such a match
        // overrides them anyway.
        if (!alwaysHttps) {
            for (String e : httpsExclusions) {
                if (inputUrl.contains(e)) {
                    excluded = true;
                    break;
                }
            }
        }

        // URLs matching alwaysHttpsUrls get https regardless of other settings
        if (!alwaysHttps && (excluded || !useHttps || forceHttpProtocol)) {
            return StringUtils.replaceOrAddAtStart(inputUrl, "https://", "http://");
        } else {
            return StringUtils.replaceOrAddAtStart(inputUrl, "http://", "https://");
        }
    }
}
