/*
 * Builds Retrofit clients for the bank's REST interface and also sends two requests directly
 * through RestClient. Each create variant loads the platform's default X509 trust manager, wraps
 * it in a TLS socket factory, and gives a new Retrofit an OkHttpClient with logging and timeouts,
 * yielding a RestApi proxy. The authMethod overloads stamp device, session and hash fields onto a
 * request. getAccounts and getLoanInquiry call authMethod, serialise the request with Gson, post
 * it, and pass the reply text to JSONParserNew. authMethod reads the Activity given at
 * construction, so those requests need an instance built with one rather than the shared
 * singleton.
 */
package com.bratavik.mobile.common;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.bratavik.efawatercom.datatransfer.RequestCommonDT;
import com.bratavik.mobile.R;
import com.bratavik.ws.datatransfer.account.debit.AccountDebitReqDT;
import com.bratavik.ws.datatransfer.account.debit.AccountRespDT;
import com.bratavik.ws.datatransfer.loan.LoanRespDT;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MyRetrofit {

    /**
     * Volatile so that the unsynchronized read in getInstance never sees a partly constructed
     * object.
     */
    private static volatile MyRetrofit instance;
    /**
     * Static lock for the slow path of getInstance, so every caller contends on the same monitor.
     */
    private static Object mutex = new Object();
    /**
     * Shared by getAccounts and getLoanInquiry to turn response text into response objects.
     */
    public JSONParserNew jsonParser = new JSONParserNew();
    private static final String TAG = "MyRetrofit";
    private Retrofit retrofit;
    private static TrustManager[] trustManagers;
    private Gson gson;
    private SSLContext sslContext = null;
    /**
     * Read by authMethod for SessionManager and the content resolver; null when the no-argument
     * constructor or getInstance created this object.
     */
    private Activity act;
    /**
     * Replaced on each successful create call; createFawateerConn builds a local client instead
     * and leaves this field as it was.
     */
    private OkHttpClient mHttpClient;


    public MyRetrofit() {
    }

    public MyRetrofit(Activity act) {
        this.act = act;
    }

    /**
     * Double-checked locking: the first read skips the lock once the instance exists, and the
     * second read inside the lock stops two threads that both saw null from each creating one. The
     * singleton is built without an Activity.
     */
    public static MyRetrofit getInstance() {
        MyRetrofit result = instance;
        if (result == null) {
            synchronized (mutex) {
                result = instance;
                if (result == null) {
                    instance = result = new MyRetrofit();
                }
            }
        }
        return result;
    }

    /**
     * Fills reqDt in place and returns the same object. A missing clientID becomes "" in the
     * client id field, but it becomes the text "null" in the hash input, since Java string
     * concatenation renders null that way. Example: clientID "C1", SessionNum "7" and serial "S9"
     * give the hash input "C17S9". act must be set, because its content resolver supplies the
     * Android ID sent as the device name.
     */
    public RequestCommonDT authMethod(RequestCommonDT reqDt, String wsMethod, String functionName) {
        SessionManager mainSession = new SessionManager(act);
        HashMap<String, String> hashMap = mainSession.getSessionDetails();
        reqDt.setBrand(android.os.Build.BRAND); // Brand
        String serialDevice = android.os.Build.SERIAL;
        reqDt.setSerialDevice(serialDevice);
        reqDt.setPassword("");
        reqDt.setLang(hashMap.get("language"));
        reqDt.setClientId(hashMap.get("clientID") == null ? "" : hashMap.get("clientID"));
        reqDt.setCustomerNo(hashMap.get("customerNumber"));
        reqDt.setWsMethod(wsMethod);
        reqDt.setChannelId("");
        reqDt.setOsRelease(Build.VERSION.RELEASE);
        reqDt.setFunctionName(functionName == null ? "" : functionName);
        reqDt.setModel(android.os.Build.MODEL);
        reqDt.setDeviceName(Settings.Secure.getString(act.getContentResolver(), Settings.Secure.ANDROID_ID));
        String mData = hashMap.get("clientID") + hashMap.get("SessionNum") + serialDevice;
        // If HashingSession.encrypt throws, the error is only printed and reqDt is returned
        // without a hash value set here.
        try {
            reqDt.setHashValue(HashingSession.encrypt(mData));
        } catch (Exception e) {
            e.printStackTrace();
        }

        gson = new Gson();
        return reqDt;
    }

    /**
     * Applies the same field-for-field stamping and hash input as the overload above, to the ws
     * request type that getLoanInquiry passes in.
     */
    public com.bratavik.ws.datatransfer.RequestCommonDT authMethod(com.bratavik.ws.datatransfer.
                                                                        RequestCommonDT reqDt,
                                                                String wsMethod, String functionName) {
        SessionManager mainSession = new SessionManager(act);
        HashMap<String, String> hashMap = mainSession.getSessionDetails();
        reqDt.setBrand(android.os.Build.BRAND); // Brand
        String serialDevice = Build.SERIAL;
        reqDt.setSerialDevice(serialDevice);
        reqDt.setPassword("");
        reqDt.setLang(hashMap.get("language"));
        reqDt.setClientId(hashMap.get("clientID") == null ? "" : hashMap.get("clientID"));
        reqDt.setCustomerNo(hashMap.get("customerNumber"));
        reqDt.setWsMethod(wsMethod);
        reqDt.setChannelId("");
        reqDt.setOsRelease(android.os.Build.VERSION.RELEASE);
        reqDt.setFunctionName(functionName == null ? "" : functionName);
        reqDt.setModel(android.os.Build.MODEL);
        reqDt.setDeviceName(Settings.Secure.getString(act.getContentResolver(), Settings.Secure.ANDROID_ID));
        String mData = hashMap.get("clientID") + hashMap.get("SessionNum") + serialDevice;
        try {
            reqDt.setHashValue(HashingSession.encrypt(mData));
        } catch (Exception e) {
            e.printStackTrace();
        }

        gson = new Gson();
        return reqDt;
    }

    /**
     * Returns a RestApi proxy on the fixed mobile-banking base URL. If one of the three caught
     * checked exceptions is thrown, it shows the general-error toast and returns null, so callers
     * must check for null. The IllegalStateException from the trust-manager check is not caught
     * here and reaches the caller.
     */
    public RestApi create(Activity activity) {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trusted certificates.
            trustManagerFactory.init((KeyStore) null);

            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            // The cast below needs exactly one manager, and it must be an X509TrustManager.
            // OkHttp's sslSocketFactory overload also takes this same manager.
            if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
            }

            X509TrustManager trustManager = (X509TrustManager) trustManagers[0];

            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

            // OkHttp accepts a connection to the named host when any certificate in its chain
            // matches any one of these pins. Hosts not named here are not pinned.
            CertificatePinner certificatePinner = new CertificatePinner.Builder()
                    .add("mob.bank-two.example", "sha256/0dM7kbAzAfgZy8DQrYLyYOgN9+jn0XrIAeVQp4qU2CA=")
                    .add("mob.bank-two.example", "sha256/86fLIetopQLDNxFZ0uMI66Xpl1pFgLlHHn9v6kT0i4I=")
                    .add("mob.bank-two.example", "sha256/cGuxAXyFXFkWm61cF4HPWX8S0srS9j0aSqN0k4AP+4A=")
                    .build();
            String baseUrl = "https://www.bank-mobile.example/mobile-banking-v24-2/";
            baseUrl = baseUrl.split("/mobile-banking")[0];

            // Uses 180-second connect and read timeouts. BASIC logging records each request line
            // and response line with body sizes, but not headers or bodies.
            mHttpClient = new OkHttpClient.Builder()
                    .sslSocketFactory(sslSocketFactory, trustManager)
                    .certificatePinner(certificatePinner)
                    .readTimeout(180, TimeUnit.SECONDS)
                    .connectTimeout(180, TimeUnit.SECONDS)
                    //Add the logging config
                    .addInterceptor(interceptor)
                    .build();

        } catch (KeyStoreException | NoSuchAlgorithmException | KeyManagementException e) {
            Toast.makeText(activity, R.string.generalError, Toast.LENGTH_SHORT).show();
            e.printStackTrace();

            return null;
        }
        retrofit = new Retrofit.Builder()
                .baseUrl(ServerUrl.of("https://www.bank-mobile.example/mobile-banking-v24-2/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(mHttpClient)
                .build();
        return retrofit.create(RestApi.class);
    }


    /**
     * Same client setup as create(Activity), except that the base URL comes from
     * ServerUrl.of(wsMethod). Retrofit rejects a base URL whose path does not end in "/", so
     * wsMethod must map to one that does. Returns null after a toast on the caught TLS exceptions.
     */
    public RestApi create(Activity activity, String wsMethod) {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);

            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
            }

            X509TrustManager trustManager = (X509TrustManager) trustManagers[0];

            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

            CertificatePinner certificatePinner = new CertificatePinner.Builder()
                    .add("mob.bank-two.example", "sha256/0dM7kbAzAfgZy8DQrYLyYOgN9+jn0XrIAeVQp4qU2CA=")
                    .add("mob.bank-two.example", "sha256/86fLIetopQLDNxFZ0uMI66Xpl1pFgLlHHn9v6kT0i4I=")
                    .add("mob.bank-two.example", "sha256/cGuxAXyFXFkWm61cF4HPWX8S0srS9j0aSqN0k4AP+4A=")
                    .build();
            String baseUrl = "https://www.bank-mobile.example/mobile-banking-v24-2/";
            baseUrl = baseUrl.split("/mobile-banking")[0];

            mHttpClient = new OkHttpClient.Builder()
                    .sslSocketFactory(sslSocketFactory, trustManager)
                    .certificatePinner(certificatePinner)
                    .readTimeout(180, TimeUnit.SECONDS)
                    .connectTimeout(180, TimeUnit.SECONDS)
                    //Add the logging config
                    .addInterceptor(interceptor)
                    .build();

        } catch (KeyStoreException | NoSuchAlgorithmException | KeyManagementException e) {
            Toast.makeText(activity, R.string.generalError, Toast.LENGTH_SHORT).show();
            e.printStackTrace();

            return null;
        }
        retrofit = new Retrofit.Builder()
                .baseUrl(ServerUrl.of(wsMethod))
                .addConverterFactory(GsonConverterFactory.create())
                .client(mHttpClient)
                .build();
        return retrofit.create(RestApi.class);
    }

    /**
     * Checked TLS failures are only printed and the method goes on to build a client, so unlike
     * the create methods it does not return null on them.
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
        } catch (KeyStoreException | NoSuchAlgorithmException | KeyManagementException e) {
            e.printStackTrace();
        }

        // The client built here uses OkHttp's default TLS settings, no certificate pinner,
        // 120-second timeouts and BASIC logging. Neither the mHttpClient field nor the retrofit
        // field changes.
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        OkHttpClient mHttpClient = new OkHttpClient.Builder()
                .readTimeout(120, TimeUnit.SECONDS)
                .connectTimeout(120, TimeUnit.SECONDS)
                .addInterceptor(interceptor)
                .build();

        return new Retrofit.Builder()
                .baseUrl(ServerUrl.of("https://www.bank-mobile.example/mobile-banking-v24-2/"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(mHttpClient)
                .build()
                .create(RestApi.class);
    }

    /**
     * Posts the request to the base URL plus methodName as a single form parameter whose name is
     * picked by type, then parses the reply as an account picker list. authMethod returns the
     * object it was given, so the cast returns the caller's request. type must not be null, since
     * equalsIgnoreCase is called on it.
     */
    public AccountRespDT getAccounts(com.bratavik.ws.datatransfer.account.debit.
                                             AccountDebitReqDT accountDebitReqDT,
                                     String methodName, String type) {
        RestClient client = new RestClient("https://www.bank-mobile.example/mobile-banking-v24-2/" + methodName);

        accountDebitReqDT = (AccountDebitReqDT) authMethod(
                accountDebitReqDT, methodName, accountDebitReqDT.getFunctionName());

        Gson gson = new Gson();
        String jsonRequest = gson.toJson(accountDebitReqDT);

        // Each check ignores case but adds the parameter under its canonical spelling, so type
        // "ACCOUNTSLIST" sends the JSON as "accountsList". A type that matches none of the seven
        // names adds no parameter.
        if (type.equalsIgnoreCase("accountsToBeDebited")) {
            client.AddParam("accountsToBeDebited", "" + jsonRequest);
        }
        if (type.equalsIgnoreCase("localTransfersAccounts")) {
            client.AddParam("localTransfersAccounts", "" + jsonRequest);
        }
        if (type.equalsIgnoreCase("internationalTransfersAccounts")) {
            client.AddParam("internationalTransfersAccounts", "" + jsonRequest);
        }
        if (type.equalsIgnoreCase("accountsToBeCredited")) {
            client.AddParam("accountsToBeCredited", "" + jsonRequest);
        }
        if (type.equalsIgnoreCase("accountsList")) {
            client.AddParam("accountsList", "" + jsonRequest);
        }

        if (type.equalsIgnoreCase("getChequeAccounts")) {
            client.AddParam("getChequeAccounts", "" + jsonRequest);
        }
        if (type.equalsIgnoreCase("getEfawaterAccounts")) {
            client.AddParam("getEfawaterAccounts", "" + jsonRequest);
        }
        client.AddHeader("Content-type", "application/json; charset=windows-1256");

        // A failed Execute is only printed, and getResponse is still read and handed to the
        // parser.
        try {
            client.Execute(RestClient.RequestMethod.POST);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String response = client.getResponse();
        Log.d("J.DOE >> ", "response : " + response);
        return jsonParser.parsingAccountPickerList(response);

    }

    /**
     * Stamps reqDt through the ws authMethod overload, posts it as the "retrieveLoanList"
     * parameter to the base URL plus methodName, and parses the reply with
     * JSONParserNew.getLoanInquiry. Exceptions from Execute are only printed, and the response is
     * parsed regardless.
     */
    public LoanRespDT getLoanInquiry(com.bratavik.ws.datatransfer.RequestCommonDT reqDt, String methodName) {
        RestClient client = new RestClient("https://www.bank-mobile.example/mobile-banking-v24-2/" + methodName);
        reqDt = authMethod(reqDt, methodName, reqDt.getFunctionName());

        Gson gson = new Gson();
        String mainReqDTData = gson.toJson(reqDt);

        client.AddParam("retrieveLoanList", "" + mainReqDTData);
        client.AddHeader("Content-type", "application/json; charset=windows-1256");
        try {
            client.Execute(RestClient.RequestMethod.POST);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String response = client.getResponse();
        LoanRespDT loanRespDt = jsonParser.getLoanInquiry(response);
        Log.e(" ", "loanRespDt" + loanRespDt);
        return loanRespDt;
    }

}
