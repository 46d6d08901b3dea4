/*
 * A static helper that downloads a URL and parses it as HTML with jsoup, blocking the calling
 * thread until done.
 */
package html;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import java.io.IOException;
import java.net.URL;

/** Fetches a web page and parses it into a jsoup Document. */
public final class HtmlLoader {
    /**
     * Ten seconds, passed to jsoup as the fetch timeout. A slower page ends in an IOException.
     */
    private static final int TIMEOUT_MS = 10_000;

    private HtmlLoader() {
    }

    public static Document load(URL url) throws IOException {
        return Jsoup.parse(url, TIMEOUT_MS);
    }
}
