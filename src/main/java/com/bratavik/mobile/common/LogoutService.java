package com.bratavik.mobile.common;

import android.app.Activity;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import com.bratavik.ws.datatransfer.ResponseCommonDT;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Ends a session that the server no longer accepts, and tells the server when the user leaves.
 */
public class LogoutService {

    /**
     * The error code with which the server refuses a request whose session has ended.
     */
    public static final String SESSION_EXPIRED = "440";

    public static void kickedOut(Activity activity) {
        activity.runOnUiThread(() -> new SessionManager(activity).logoutUser(activity, "kickedOut"));
    }

    /**
     * Logs out only when the answer says that the session has ended.
     */
    public static void kickedOut(Activity activity, String errorCode, String errorMessage) {
        if (SESSION_EXPIRED.equals(errorCode)) {
            kickedOut(activity);
        }
    }

    static void logoutFromServer(Activity activity, HashMap<String, String> user) {
        RequestCommonDT req = new RequestCommonDT();
        req = new MyRetrofit(activity).authMethod(req, "clientAuthority/logoutFromMobileN", "");
        RestApi api = MyRetrofit.getInstance().create(activity);
        if (api == null) {
            return;
        }
        api.logoutFromMobileN(req).enqueue(new Callback<ResponseCommonDT>() {
            @Override
            public void onResponse(Call<ResponseCommonDT> call, Response<ResponseCommonDT> response) {
            }

            @Override
            public void onFailure(Call<ResponseCommonDT> call, Throwable t) {
            }
        });
    }
}
