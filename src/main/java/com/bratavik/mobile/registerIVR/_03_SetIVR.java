/*
 * Lets the user choose an IVR PIN, confirm it, and submit it, then switches to a success panel
 * whose Done button opens AccountsDashboard. The "regIVR" extra read in onCreate sets isRegister,
 * which picks operation code "2" or "1" and one of two success messages. Input is checked on the
 * device before submitCustomerIVR sends a request through the same ivr/all-ivr call that the first
 * screen used for its status check.
 */
package com.bratavik.mobile.registerIVR;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.goodiebag.pinview.Pinview;
import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.dashboard.AccountsDashboard;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.registerIVR.dt.CheckIVRReqDT;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.datatransfer.ResponseCommonDT;

import java.util.HashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class _03_SetIVR extends TemplateMng {

    private IButton nextBTN;
    private IButton doneBTN;

    public _03_SetIVR() {
        super(R.layout._03_set_new_ivr, R.string.page_title_ivr);
    }

    /**
     * The two panels are shown one at a time: the entry panel at start and the success panel once
     * the server accepts the PIN.
     */
    private LinearLayout setIVRLay, succIVRLay;
    private TextView successMsgTxt;
    private Pinview ivrPin, ivrConfPin;

    /**
     * Fixed in onCreate from the intent, and read when the request is built and when the success
     * text is chosen.
     */
    private boolean isRegister;

    private void initView() {
        setIVRLay = findViewById(R.id.setIVRLay);
        succIVRLay = findViewById(R.id.succIVRLay);
        ivrPin = findViewById(R.id.ivrPin);
        ivrConfPin = findViewById(R.id.ivrConfPin);
        successMsgTxt = findViewById(R.id.successMsgTxt);
        nextBTN = findViewById(R.id.nextBTN);
        doneBTN = findViewById(R.id.doneBTN);
    }

    /**
     * Sends only ivrPin's value, since the click listener has already required it to equal the
     * confirmation field.
     */
    private void submitCustomerIVR() {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();

        HashMap<String, String> sh = new SessionManager(this).getSessionDetails();
        MyRetrofit methods = new MyRetrofit(this);
        CheckIVRReqDT checkIVRReqDT = new CheckIVRReqDT();
        checkIVRReqDT.setLang(sh.get("language"));
        checkIVRReqDT.setClientId(sh.get("clientID"));
        checkIVRReqDT.setCustomerNo(sh.get("customerNumber"));
        checkIVRReqDT.setNatNum(sh.get("natNum"));
        // For example, regIVR true gives operation code "2", and false or a missing extra gives
        // "1".
        checkIVRReqDT.setOperCode(isRegister ? "2" : "1");
        checkIVRReqDT.setPinCode(ivrPin.getValue());
        checkIVRReqDT.setFunctionName("M01IVR10");

        checkIVRReqDT = (CheckIVRReqDT) methods.authMethod(checkIVRReqDT, "ivr/all-ivr", "M01IVR10");
        Call<ResponseCommonDT> responseCommonDTCall = MyRetrofit.getInstance().create(this).checkIVR(checkIVRReqDT);
        responseCommonDTCall.enqueue(new Callback<ResponseCommonDT>() {
            @Override
            public void onFailure(Call<ResponseCommonDT> call, Throwable t) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                CustomDialog.showDialogError(_03_SetIVR.this, getString(R.string.generalError));
            }

            @Override
            public void onResponse(Call<ResponseCommonDT> call, Response<ResponseCommonDT> response) {
                try {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    if (response.body() != null) {
                        if (response.body().getErrorCode() != null && !Objects.equals(response.body().getErrorCode(), "")) {
                            // On "0" both panels and both buttons swap, so the PIN cannot be
                            // submitted again from this screen.
                            if (response.body().getErrorCode().equals("0")) {
                                setIVRLay.setVisibility(View.GONE);
                                succIVRLay.setVisibility(View.VISIBLE);
                                successMsgTxt.setText(isRegister ? R.string.ivr_succ_msg_2 : R.string.ivr_succ_msg);
                                nextBTN.setVisibility(View.GONE);
                                doneBTN.setVisibility(View.VISIBLE);
                            } else {
                                if (progressDialog.isShowing())
                                    progressDialog.dismiss();
                                // Any other non-empty code leaves the entry panel visible, so the
                                // user can change the PIN and retry.
                                CustomDialog.showDialogError(_03_SetIVR.this, response.body().getErrorMessage());
                            }
                        } else {
                            if (progressDialog.isShowing())
                                progressDialog.dismiss();
                            CustomDialog.showDialogError(_03_SetIVR.this, getString(R.string.generalError));
                        }
                    } else {
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();
                        CustomDialog.showDialogError(_03_SetIVR.this, getString(R.string.generalError));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Starts from a known state with only the entry panel visible, whatever the layout
        // declares.
        setIVRLay.setVisibility(View.VISIBLE);
        succIVRLay.setVisibility(View.GONE);
        isRegister = getIntent().getBooleanExtra("regIVR", false);
        Log.e("", "isRegister3 " + getIntent().getBooleanExtra("regIVR", false));
        nextBTN.setOnClickListener(view -> {
            int errCode;
            // Worked cases: an empty field gives ivr_pass_err_1, "1234" with "1243" gives
            // ivr_pass_err_2, and "1234" with "1234" submits.
            if (ivrPin.getValue() == null || ivrPin.getValue().equals("")
                    || ivrConfPin.getValue() == null || ivrConfPin.getValue().equals("")
            ) errCode = R.string.ivr_pass_err_1;
            else if (!Objects.equals(ivrPin.getValue(), ivrConfPin.getValue()))
                errCode = R.string.ivr_pass_err_2;
            else {
                submitCustomerIVR();
                // Returning here keeps the shared error dialog below for the two failure branches
                // only.
                return;
            }
            CustomDialog.showDialogError(_03_SetIVR.this, getString(errCode));
        });
        doneBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the dashboard without finishing this activity.
                Intent intent = new Intent(_03_SetIVR.this, AccountsDashboard.class);
                startActivity(intent);
            }
        });
    }
}
