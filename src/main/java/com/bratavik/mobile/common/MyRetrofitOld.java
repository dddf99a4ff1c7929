/*
 * Builds older RestApi factories on the same fixed base URL, using the same singleton pattern as
 * MyRetrofit. create and createFawateerConn load the default X509 trust manager into an SSL
 * context, then build an OkHttpClient with 120-second timeouts and a Gson-backed Retrofit. create2
 * and createJ build a TLS context from the static trustManagers array and a SecureRandom, and keep
 * the platform's default hostname check. No method here shows a toast, and checked TLS failures
 * are only printed.
 */
package com.bratavik.mobile.common;

import android.app.Activity;

import com.google.gson.Gson;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MyRetrofitOld {

    /**
     * Volatile for the double-checked locking in getInstance.
     */
    private static volatile MyRetrofitOld instance;
    private static Object mutex = new Object();
    private Retrofit retrofit;
    /**
     * Static and read by create2 and createJ. SSLContext.init treats a null array as a request for
     * the platform's default trust managers.
     */
    private static TrustManager[] trustManagers;
    private Gson gson;
    /**
     * Set by create2 and createJ, then read right afterwards to get their socket factories.
     */
    private SSLContext sslContext = null;
    private Activity act;
    private OkHttpClient mHttpClient;


    public MyRetrofitOld() {
    }

    public MyRetrofitOld(Activity act) {
        this.act = act;
    }

    /**
     * Double-checked locking as in MyRetrofit; the singleton is built without an Activity.
     */
    public static MyRetrofitOld getInstance() {
        MyRetrofitOld result = instance;
        if (result == null) {
            synchronized (mutex) {
                result = instance;
                if (result == null) {
                    instance = result = new MyRetrofitOld();
                }
            }
        }
        return result;
    }

    /**
     * The IllegalStateException from the trust-manager check propagates to the caller. The three
     * checked exceptions are printed, and Retrofit is still built with whatever mHttpClient then
     * holds.
     */
    public RestApi create(Activity activity) {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);

            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
            }

            X509TrustManager trustManager = (X509TrustManager) trustManagers[0];

            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();


            mHttpClient = new OkHttpClient.Builder()
                    .sslSocketFactory(sslSocketFactory, trustManager)
                    .build();

            mHttpClient = new OkHttpClient.Builder()
                    .readTimeout(120, TimeUnit.SECONDS)
                    .connectTimeout(120, TimeUnit.SECONDS)
                    .build();

        } catch (KeyStoreException | NoSuchAlgorithmException | KeyManagementException e) {
            e.printStackTrace();
        }

        retrofit = new Retrofit.Builder().baseUrl(ServerUrl.of("https://www.bank-mobile.example/mobile-banking-v24-2/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(mHttpClient)
                .build();
        return retrofit.create(RestApi.class);
    }

    /**
     * Builds a TLS context from the static array and a new SecureRandom, then an OkHttpClient that
     * uses it with a hostname verifier delegating to HttpsURLConnection's default. No timeouts are
     * set, so OkHttp's defaults apply. The single-argument sslSocketFactory overload leaves OkHttp
     * to work out the trust manager itself.
     */
    public RestApi create2(Activity activity) {
        try {
            sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagers, new java.security.SecureRandom());
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            e.printStackTrace();
        }
        final OkHttpClient.Builder httpClient = new OkHttpClient.Builder()
                .sslSocketFactory(sslContext.getSocketFactory());
        // The lambda fetches the current default verifier on each call, so a later change to that
        // default takes effect here.
        httpClient.hostnameVerifier((s, sslSession) -> HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession));
        mHttpClient = httpClient.build();
        retrofit = new Retrofit.Builder().baseUrl(ServerUrl.of("https://www.bank-mobile.example/mobile-banking-v24-2/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(mHttpClient)
                .build();
        return retrofit.create(RestApi.class);
    }

    /**
     * Follows the same steps as create: 120-second timeouts, printed checked failures, and the
     * result stored in the retrofit field.
     */
    public RestApi createFawateerConn(Activity activity) {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);

            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
            }

            X509TrustManager trustManager = (X509TrustManager) trustManagers[0];

            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            mHttpClient = new OkHttpClient.Builder()
                    .sslSocketFactory(sslSocketFactory, trustManager)
                    .build();

            mHttpClient = new OkHttpClient.Builder()
                    .readTimeout(120, TimeUnit.SECONDS)
                    .connectTimeout(120, TimeUnit.SECONDS)
                    .build();

        } catch (KeyStoreException | NoSuchAlgorithmException | KeyManagementException e) {
            e.printStackTrace();
        }

        retrofit = new Retrofit.Builder()
                .baseUrl(ServerUrl.of("https://www.bank-mobile.example/mobile-banking-v24-2/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(mHttpClient)
                .build();
        return retrofit.create(RestApi.class);
    }

    /**
     * Also sets the process-wide default SSL socket factory for HttpsURLConnection, which affects
     * every later HttpsURLConnection in the app that does not set its own. The returned proxy uses
     * the client from builder, which has the TLS factory, the default hostname check and OkHttp's
     * default timeouts. Nothing is stored in the retrofit field.
     */
    public RestApi createJ(Activity activity) {
        try {
            sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, trustManagers, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            e.printStackTrace();
        }
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .build();
        final OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .sslSocketFactory(sslContext.getSocketFactory());
        // Delegates to HttpsURLConnection's default hostname verifier as create2 does, written as
        // an anonymous class.
        builder.hostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String s, SSLSession sslSession) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
            }
        });
        OkHttpClient client = builder.build();
        return new Retrofit.Builder().baseUrl(ServerUrl.of("https://www.bank-mobile.example/mobile-banking-v24-2/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build()
                .create(RestApi.class);
    }

}
