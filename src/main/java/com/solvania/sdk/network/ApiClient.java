package com.solvania.sdk.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bratavik.mobile.common.ServerUrl;
import com.solvania.sdk.listeners.MessageCallback;
import com.solvania.sdk.listeners.StatusCallback;
import com.solvania.sdk.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Credentials;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Small HTTP client for the SDK's calls to the verification server. Each call POSTs JSON,
 * signed with the access token when there is one and with basic auth of client id and secret key
 * otherwise, and its answer is handed over on the main thread:
 * <ul>
 * <li>sendRequest posts the verification request to the base URL. An answer carrying a
 * verification_url goes to onFailure, which continues the flow on that page; any other answer
 * goes to onSuccess, which shows it as the outcome. A call that gets no answer goes to onFailure
 * as {"reference": the request's reference, "error": reason}.</li>
 * <li>requestStatus posts {"reference": reference} to "status" and hands the answer to
 * onMessage (or, with no answer, {"reference", "error"}).</li>
 * <li>sendCrashLog posts the crash details to "crash-log"; the answer is not read.</li>
 * </ul>
 * sendRequest and requestStatus send nothing and return false while the device is offline. The
 * base URL is read through ServerUrl.of, so the one setting points it at the local stand-in.
 */
public class ApiClient {

    private static final String BASE_URL = "https://api.verifyhub.example/";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient httpClient = new OkHttpClient();

    private final String clientId;
    private final String secretKey;
    private final String accessToken;

    private ApiClient(String clientId, String secretKey, String accessToken) {
        this.clientId = clientId;
        this.secretKey = secretKey;
        this.accessToken = accessToken;
    }

    public static ApiClient getInstance(String clientId, String secretKey, String accessToken) {
        return new ApiClient(clientId, secretKey, accessToken);
    }

    public boolean sendRequest(JSONObject requestObject, Context context, StatusCallback callback) {
        if (!Utils.isNetworkOnline(context)) {
            return false;
        }
        post("", requestObject, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String answer = noAnswer(requestObject.optString("reference"), e);
                onMainThread(() -> callback.onFailure(answer));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                JSONObject answer = new JSONObject();
                try {
                    answer = new JSONObject(body);
                } catch (JSONException ignored) {
                }
                if (answer.optString("verification_url").isEmpty()) {
                    onMainThread(() -> callback.onSuccess(body));
                } else {
                    onMainThread(() -> callback.onFailure(body));
                }
            }
        });
        return true;
    }

    public boolean requestStatus(Context context, String reference, MessageCallback callback) {
        if (!Utils.isNetworkOnline(context)) {
            return false;
        }
        Map<String, String> status = new HashMap<>();
        status.put("reference", reference);
        post("status", new JSONObject(status), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String answer = noAnswer(reference, e);
                onMainThread(() -> callback.onMessage(answer));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                onMainThread(() -> callback.onMessage(body));
            }
        });
        return true;
    }

    public void sendCrashLog(Context context, String threadName, Exception exception, String message, String deviceDetails, String time, String version, String className, String stackTrace, String redirectUrl, String callbackUrl) {
        Map<String, String> crash = new HashMap<>();
        crash.put("thread", threadName);
        crash.put("exception", String.valueOf(exception));
        crash.put("message", message);
        crash.put("device", deviceDetails);
        crash.put("time", time);
        crash.put("sdk_version", version);
        crash.put("class_name", className);
        crash.put("stack_trace", stackTrace);
        crash.put("redirect_url", redirectUrl);
        crash.put("callback_url", callbackUrl);
        post("crash-log", new JSONObject(crash), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
            }
        });
    }

    /**
     * The answer handed on when the server could not be reached: the reference and the reason.
     */
    private static String noAnswer(String reference, IOException e) {
        Map<String, String> answer = new HashMap<>();
        answer.put("reference", reference);
        answer.put("error", String.valueOf(e.getMessage()));
        return new JSONObject(answer).toString();
    }

    private void post(String path, JSONObject body, Callback callback) {
        String authorization = accessToken != null && !accessToken.isEmpty()
                ? "Bearer " + accessToken
                : Credentials.basic(String.valueOf(clientId), String.valueOf(secretKey));
        Request request = new Request.Builder()
                .url(ServerUrl.of(BASE_URL) + path)
                .header("Authorization", authorization)
                .post(RequestBody.create(JSON, body.toString()))
                .build();
        httpClient.newCall(request).enqueue(callback);
    }

    private static void onMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
