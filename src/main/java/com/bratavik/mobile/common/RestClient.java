/*
 * Collects parameters and headers, and each Execute opens one connection. Parameters are joined as
 * name=value pairs with '&', each URL-encoded in UTF-8. For GET they go after '?' in the URL, and
 * for POST they are the body. The status and the body are stored on the instance, so read them
 * after Execute returns. If connecting or reading throws, they keep their earlier values.
 */
package com.bratavik.mobile.common;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * A plain HTTP client: parameters are sent form-encoded (in the query for GET, in the body for
 * POST), headers as given. After Execute, getResponse holds the body the server answered, also
 * for an error status, and getResponseCode its HTTP status.
 */
public class RestClient {

    public enum RequestMethod {
        GET, POST
    }

    private final String url;
    private final List<String[]> params = new ArrayList<>();
    private final List<String[]> headers = new ArrayList<>();
    private int responseCode;
    private String response;

    public RestClient(String url) {
        // ServerUrl.of is applied once, here, so a server property set later does not reach this
        // client.
        this.url = ServerUrl.of(url);
    }

    public void AddParam(String name, String value) {
        params.add(new String[]{name, value});
    }

    public void AddHeader(String name, String value) {
        headers.add(new String[]{name, value});
    }

    public String getResponse() {
        return response;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void Execute(RequestMethod method) throws Exception {
        StringBuilder form = new StringBuilder();
        for (String[] p : params) {
            if (form.length() > 0) {
                form.append('&');
            }
            // A null value is sent as empty: AddParam("a", null) then AddParam("b", "x y") gives
            // "a=&b=x+y".
            form.append(URLEncoder.encode(p[0], "UTF-8")).append('=')
                    .append(URLEncoder.encode(p[1] == null ? "" : p[1], "UTF-8"));
        }
        // A GET with no parameters uses the URL with no '?'.
        String target = method == RequestMethod.GET && form.length() > 0 ? url + "?" + form : url;
        HttpURLConnection conn = (HttpURLConnection) new URL(target).openConnection();
        // The timeouts are in milliseconds: 60 seconds to connect and 180 seconds to read.
        conn.setConnectTimeout(60000);
        conn.setReadTimeout(180000);
        conn.setRequestMethod(method.name());
        for (String[] h : headers) {
            conn.setRequestProperty(h[0], h[1]);
        }
        try {
            if (method == RequestMethod.POST) {
                conn.setDoOutput(true);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(form.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            responseCode = conn.getResponseCode();
            // A status of 400 or more carries its body in the error stream. That stream can be
            // null, and then response is null.
            InputStream in = responseCode >= 400 ? conn.getErrorStream() : conn.getInputStream();
            response = in == null ? null : read(in);
        } finally {
            // Runs after the body has been read, and also when writing or reading throws.
            conn.disconnect();
        }
    }

    private static String read(InputStream in) throws Exception {
        try (InputStream is = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = is.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
