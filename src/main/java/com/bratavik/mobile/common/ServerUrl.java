package com.bratavik.mobile.common;

/**
 * The one setting that points the app at another server: the system property
 * "bratavik.server" (for example "http://127.0.0.1:8080"). When it is set, the scheme and host of
 * every bank URL the code names (the *.example hosts) are replaced by it; the path stays. When it
 * is not set, the URLs are used as written.
 */
public class ServerUrl {

    public static final String PROPERTY = "bratavik.server";

    public static String of(String url) {
        String server = System.getProperty(PROPERTY);
        if (server == null || server.isEmpty() || url == null) {
            return url;
        }
        return url.replaceFirst("^https?://[^/]*\\.example(?=/|$)", server.replaceAll("/+$", ""));
    }
}
