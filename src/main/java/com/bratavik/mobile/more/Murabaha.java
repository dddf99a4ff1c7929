/*
 * Shows a list of murabaha finance records fetched from the server. onCreate binds the list and
 * empty-state views through initView, then loadMurabahaData sends a request and, in the
 * asynchronous callback, fills the RecyclerView with a MurabahaAdapter or shows an error dialog. A
 * progress dialog covers the screen from the start of the request until one of the callback paths
 * dismisses it. Tapping a row in the adapter opens MurabahaDetails.
 */
package com.bratavik.mobile.more;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.more.dt.MurabhaDataReq;
import com.bratavik.mobile.more.dt.MurabhaDataResp;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Murabaha extends TemplateMng {

    public Murabaha() {
        super(R.layout.murabaha_list, R.string.murabaha);
    }

    /**
     * The response callback makes this visible when the server returns an empty murabaha list; its
     * initial visibility comes from the layout.
     */
    public TextView noDataFoundView;
    private RecyclerView murabhaRV;

    private void initView() {
        murabhaRV = findViewById(R.id.murabhaList);
        noDataFoundView = findViewById(R.id.no_data_found);
    }

    /**
     * Builds the request, passes it through MyRetrofit.authMethod with the endpoint path and code,
     * then enqueues it. The method returns at once, and the result is handled in the callback.
     */
    public void loadMurabahaData() {
        ProgressDialog pd = new ProgressDialog(this);
        // The dialog can't be cancelled, so the user can't dismiss it while the call is in flight;
        // the callback paths close it instead.
        pd.setCancelable(false);
        pd.setMessage(getResources().getString(R.string.loading));
        pd.show();
        SessionManager sessionManager = new SessionManager(this);
        HashMap<String, String> sessionData = sessionManager.getSessionDetails();
        MurabhaDataReq MurabhaReqDt = new MurabhaDataReq();
        MurabhaDataReq murabhaReqDt = (MurabhaDataReq) new MyRetrofit(this).authMethod(MurabhaReqDt, "murabaha/getMurabahaData", "M01MUR10");
        // The language code is "2" when the stored locale string contains "ar" and "1" otherwise,
        // so "ar_SA" gives "2" and "en" gives "1". It is set on the object that authMethod
        // returned, after that call.
        murabhaReqDt.setLang(sessionData.get("languageLocal").contains("ar") ? "2" : "1");

        Call<MurabhaDataResp> call = MyRetrofit.getInstance().create(this).murabahaData(murabhaReqDt);
        call.enqueue(new Callback<MurabhaDataResp>() {
            @Override
            public void onFailure(@NonNull Call<MurabhaDataResp> call, @NonNull Throwable t) {
                // On a network or parsing failure only the dialog is closed and the error logged;
                // the user sees no message.
                if (pd.isShowing())
                    pd.dismiss();

                Log.e("onFailure...", "getMessage:" + t.getMessage());
            }

            @Override
            public void onResponse(@NonNull Call<MurabhaDataResp> call, @NonNull Response<MurabhaDataResp> response) {
                try {
                    // The empty-list check runs before the success check, so an empty list shows
                    // the no-data view and still gets an empty adapter below.
                    if (response.body() != null && response.body().getMurabahaDt().isEmpty()) {
                        noDataFoundView.setVisibility(View.VISIBLE);
                    }
                    if (response.isSuccessful()) {
                        // Error code "0" counts as success; any other code shows the server's
                        // error message in a dialog.
                        if (response.body().getErrorCode().equals("0")) {
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(Murabaha.this);
                            // A new layout manager and adapter are created for each response.
                            getMurabhaRV(Murabaha.this).setLayoutManager(linearLayoutManager);
                            MurabahaAdapter adapter = new MurabahaAdapter(Murabaha.this, response.body().getMurabahaDt());
                            getMurabhaRV(Murabaha.this).setAdapter(adapter);
                            Log.e("TAG", "getMurabahaDt: " + response.body().getMurabahaDt());

                        } else {
                            if (pd.isShowing()) {
                                pd.dismiss();
                            }
                            CustomDialog.showDialogError(Murabaha.this, response.body().getErrorMessage());
                            Log.e("response = null", response.body().getErrorMessage());
                        }
                    } else {
                        Log.e("TAG", "onResponse: unsuccessful" + response.errorBody());

                        if (pd.isShowing())
                            pd.dismiss();

                        CustomDialog.showDialogError(Murabaha.this, getString(R.string.connectionError));
                    }

                    // Closes the dialog on the success path, where no earlier branch dismissed it;
                    // the isShowing guard skips the call when it is already closed.
                    if (pd.isShowing())
                        pd.dismiss();

                } catch (Exception e) {
                    // Any exception in the handling above ends here, for example a null body or a
                    // null error code, and the user sees a connection error.
                    e.printStackTrace();
                    Log.e("response = null catch", String.valueOf(e.getMessage()));
                    if (pd.isShowing())
                        pd.dismiss();
                    CustomDialog.showDialogError(Murabaha.this, getString(R.string.connectionError));
                    Log.e("Alex,,", "catch ...............");
                }

            }
        });
    }

    /**
     * Static accessor that the anonymous callback uses to reach the list view.
     */
    public static RecyclerView getMurabhaRV(Murabaha murabaha) {
        return murabaha.murabhaRV;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // initView has to run first because the callback uses the views it assigns.
        loadMurabahaData();

    }
}
