/*
 * Shows the checked top-up details, collects either an OTP or a transfer password, and submits the
 * final top-up request. onCreate reads the request, the validation response, the account and the
 * OTP flags sent by QudsBalanceTopUp, fills the summary, and chooses which credential input is
 * visible. validation copies the credential from the visible input into password.
 * createJawalPayment then sends it encoded, together with the number, the amount and the biller
 * code taken from the earlier request. On success it opens QudsBalanceTopUpSucc with the new
 * response, the sent request, the earlier validation response and the account.
 */
package com.bratavik.mobile.payments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.goodiebag.pinview.Pinview;
import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyBase;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.QudsJawalTopupNewPaymentRespDT;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.payments.dt.QudsJawalTopupNewPaymentReqDT;
import com.bratavik.mobile.payments.dt.QudsPaltelValidatePaymentReqDT;
import com.bratavik.mobile.payments.dt.QudsPaltelValidatePaymentRespDT;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.IEditText;
import com.bratavik.ws.datatransfer.account.AccountPickerDT;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QudsBalanceTopUpConf extends TemplateMng {

    /**
     * Request sent by the previous screen's validation call, and the source of the phone number,
     * amount and biller code for the final request.
     */
    private QudsPaltelValidatePaymentReqDT jawalReqDT;
    /**
     * Earlier validation response: it supplies the currency descriptions, fee, total and OTP flag,
     * and is forwarded to the success screen as "oldRespDT".
     */
    private QudsPaltelValidatePaymentRespDT jawalRespDT;
    private AccountPickerDT accountDT;
    private TextView amtTxt, accountCurrTxt, accountTxt, phoneNumTxt, exchRateTxt, billsAmtTxt, phoneNumLabel;
    private IButton continueBtn;
    private LinearLayout otpLay, traPassLay;
    private Pinview pinView;
    /**
     * Set only by validation, and holds either the OTP or the transfer password depending on which
     * input is visible; createJawalPayment must run only after validation returns true.
     */
    private String password;
    private static final String TAG = "QudsBalanceTopUpConf";
    private IEditText transferPasswordTV;

    public QudsBalanceTopUpConf() {
        super(R.layout.quds_balance_top_up_conf, R.string.Page_title_quds_jawal_topup);
    }

    private void initView() {
        phoneNumTxt = findViewById(R.id.phoneNumTxt);
        billsAmtTxt = findViewById(R.id.billsAmtTxt);
        accountTxt = findViewById(R.id.accountTxt);
        exchRateTxt = findViewById(R.id.exchRateTxt);
        amtTxt = findViewById(R.id.amtTxt);
        accountCurrTxt = findViewById(R.id.accountCurrTxt);
        pinView = findViewById(R.id.pinView);
        continueBtn = findViewById(R.id.continueBtn);
        otpLay = findViewById(R.id.otpLay);
        traPassLay = findViewById(R.id.traPassLay);
        transferPasswordTV = findViewById(R.id.transferPasswordTV);
        phoneNumLabel = findViewById(R.id.phoneNumLabel);
    }


    /**
     * The visible layout decides which input is checked. For example, with the OTP layout visible
     * and an empty pin, it shows the OTP hint, returns false and leaves password unchanged.
     */
    private boolean validation() {
        if (otpLay.getVisibility() == View.VISIBLE) {
            if (pinView.getValue().length() <= 0) {
                CustomDialog.showDialogError(QudsBalanceTopUpConf.this,getString(R.string.otp_hint_desc));
                return false;
            } else {
                password = pinView.getValue();
            }
        } else {
            if (transferPasswordTV.getText().length() <= 0) {
                transferPasswordTV.requestFocus();
                CustomDialog.showDialogFields(QudsBalanceTopUpConf.this, R.string.transferPasswordMandatory);
                return false;
            } else {
                password = transferPasswordTV.getText().toString();
            }
        }
        return true;
    }

    /**
     * Blocks the screen with a non-cancelable progress dialog, builds the top-up request from the
     * earlier request, the account and the credential, and signs it through authMethod. Every
     * callback path dismisses the dialog, and each failure shows an error dialog.
     */
    public void createJawalPayment() {
        final ProgressDialog dialog = new ProgressDialog(QudsBalanceTopUpConf.this);
        dialog.setCancelable(false);
        dialog.setMessage(getResources().getString(R.string.loading));
        dialog.show();

        SessionManager sessionManager = new SessionManager(QudsBalanceTopUpConf.this);
        final HashMap<String, String> hashMap = sessionManager.getSessionDetails();
        MyRetrofit myRetrofit = new MyRetrofit(QudsBalanceTopUpConf.this);
        QudsJawalTopupNewPaymentReqDT req = new QudsJawalTopupNewPaymentReqDT();
        req.setBranchCode(hashMap.get("branchCode"));
        // The number already carries the prefix added on the previous screen, and the same value
        // fills both number fields.
        req.setMsisdn(jawalReqDT.getTelNum());
        req.setMobNum(jawalReqDT.getTelNum());
        req.setAmount(jawalReqDT.getPaidAmount());
        req.setFunctionName("M19JTP10");
        // Encoded the same way as in the validation request on the previous screen.
        req.setAccountNum(MyBase.encode(accountDT.getAccountNumber()));
        req.setBillerCode(jawalReqDT.getBillerCode());
        Log.e(TAG, "createPaltelPayment");
        // The credential is encoded before sending; password holds whatever validation last read.
        req.setOtpPass(MyBase.encode(password));
        req = (QudsJawalTopupNewPaymentReqDT) myRetrofit.authMethod(req, "quds-payment/top-up", "M19JTP10");
        // Final copy so the callback can forward exactly the request that was sent to the success
        // screen.
        final QudsJawalTopupNewPaymentReqDT authReqDT = req;
        MyRetrofit.getInstance().create(QudsBalanceTopUpConf.this).createTopupPayment(req).enqueue(new Callback<QudsJawalTopupNewPaymentRespDT>() {
            @Override
            public void onFailure(@NonNull Call<QudsJawalTopupNewPaymentRespDT> call, @NonNull Throwable t) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                CustomDialog.showDialogError(QudsBalanceTopUpConf.this, getString(R.string.generalError));
            }

            @Override
            public void onResponse(@NonNull Call<QudsJawalTopupNewPaymentRespDT> call, @NonNull Response<QudsJawalTopupNewPaymentRespDT> response) {
                try {
                    // A null error code throws inside this try and ends in the generic error
                    // dialog.
                    if (response.body() != null && response.body().getErrorCode().equals("0")) {
                        Intent intent = new Intent(QudsBalanceTopUpConf.this, QudsBalanceTopUpSucc.class);
                        intent.putExtra("acc", accountDT);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("respDT", response.body());
                        bundle.putSerializable("req", authReqDT);
                        bundle.putSerializable("oldRespDT", jawalRespDT);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        dialog.dismiss();
                        String err;
                        if (response.body() == null) {
                            err = getResources().getString(R.string.connectionError);
                        } else {
                            err = response.body().getErrorMessage();
                        }
                        CustomDialog.showDialogError(QudsBalanceTopUpConf.this, err);
                    }
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    CustomDialog.showDialogError(QudsBalanceTopUpConf.this, getString(R.string.generalError));
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // These keys must match the extras put by QudsBalanceTopUp: "respDT" and "req" in the
        // bundle, and "acc", "smsFlag" and "emailFlag" on the intent.
        jawalRespDT = (QudsPaltelValidatePaymentRespDT) getIntent().getSerializableExtra("respDT");
        jawalReqDT = (QudsPaltelValidatePaymentReqDT) getIntent().getSerializableExtra("req");
        accountDT = (AccountPickerDT) getIntent().getSerializableExtra("acc");
        boolean smsFlag = getIntent().getBooleanExtra("smsFlag", false);
        boolean emailFlag = getIntent().getBooleanExtra("emailFlag", false);
        phoneNumTxt.setText(jawalReqDT.getTelNum());
        // The paid amount is trimmed before the currency description is appended; for example, "
        // 20 " becomes "20" followed by a space and the description.
        billsAmtTxt.setText(jawalReqDT.getPaidAmount().trim() + " " + jawalRespDT.getToCurDesc());
        accountTxt.setText(accountDT.getAccountNumber());
        // The text view named for the exchange rate shows the fee amount from the response.
        exchRateTxt.setText(jawalRespDT.getFeesAmt());
        amtTxt.setText(jawalRespDT.getTotAmt().trim() + " " + jawalRespDT.getFromCurDesc());
        // An empty currency description falls back to the literal "ILS".
        accountCurrTxt.setText(accountDT.getCurrencyDesc().equals("") ? "ILS" : accountDT.getCurrencyDesc());
        // OTP entry only when a delivery channel exists and the response asks for it; otherwise the transfer password
        if ((smsFlag || emailFlag) && jawalRespDT.getOtpFlag()) {

            otpLay.setVisibility(View.VISIBLE);
            traPassLay.setVisibility(View.GONE);
        } else {
            traPassLay.setVisibility(View.VISIBLE);
            otpLay.setVisibility(View.GONE);
        }
        continueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // createJawalPayment runs only after validation has filled password from the
                // visible input.
                if (validation())
                    createJawalPayment();
            }
        });
    }
}
