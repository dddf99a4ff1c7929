/*
 * Shows the confirmation step of an alias registration and sends the final request. onCreate reads
 * the previous response, the account and the alias strings from the intent extras, shows them, and
 * either asks for an OTP password or hides that field. On submit, submitRegistration builds a
 * request from those fields and posts it through Retrofit. Error code "0" or "10" opens
 * RegisterCASUserSucc, and anything else shows an error dialog. Because submitRegistration reads
 * the fields that onCreate fills, it only works after onCreate has run.
 */
package com.bratavik.mobile.iburaq;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyBase;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.iburaq.dt.CasMap;
import com.bratavik.mobile.iburaq.dt.CasRegConfRespDT;
import com.bratavik.mobile.iburaq.dt.CasRegSuccReqDT;
import com.bratavik.mobile.ui.AccountBox;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.account.AccountPickerDT;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterCASUserConf extends TemplateMng {
    private static final String TAG = "RegisterCASUserConf";
    private AccountBox accountsList;
    private TextView aliasTypeValue, aliasValue;
    private IButton submitBTN;
    /**
     * Response from the previous step, read from the "resp" extra. Its OTP flag decides whether
     * the password field is shown, and the first entry of its account details list supplies the
     * BIC, open date, account type and currency for the request.
     */
    private CasRegConfRespDT casRegConfRespDT;
    private TextInputLayout transLayout;
    private ImageButton otpHint;
    private AccountPickerDT accountDT;
    /**
     * Alias value, type abbreviation and type code, taken as they are from the intent extras and
     * copied into the request unchanged.
     */
    private String aliasValueString,aliasTypeAbbvString,aliasTypeCodeString;
    private LinearLayout passwordLayout;
    private TextInputEditText traPassET;
    /**
     * Error text put on the password layout when the field is left empty. It is set only in the
     * OTP branch of onCreate, which is also the only case where the check can fail.
     */
    private String paswordLabel;
    /**
     * Read from the "casMap" extra and handed to submitRegistration, which takes the branch code
     * and customer number from it.
     */
    private CasMap casMap;

    public RegisterCASUserConf() {
        super(R.layout.cas_user_registration_validation, R.string.cliq_registration);
    }

    /**
     * Initialize the views
     */
    private void initView() {
        accountsList = findViewById(R.id.accountsList);
        aliasTypeValue = findViewById(R.id.aliasTypeValue);
        aliasValue = findViewById(R.id.aliasValue);
        submitBTN = findViewById(R.id.submitBTN);
        transLayout = findViewById(R.id.layoutTraPass);
        otpHint = findViewById(R.id.otpHint);
        passwordLayout = findViewById(R.id.passwordLayout);
        traPassET = findViewById(R.id.traPassET);
    }

    /**
     * Submits the CliQ registration request.
     */
    public void submitRegistration(CasMap casRegReqDT, String otpPass) {
        // The dialog cannot be cancelled, so the screen stays blocked until one of the callbacks
        // dismisses it.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();
        SessionManager sessionManager = new SessionManager(this);
        sessionManager.getSessionDetails();
        // The request object comes back from authMethod for the given service path and is cast to
        // the request type. The fields below are then set on it.
        CasRegSuccReqDT casRegSuccReqDT = (CasRegSuccReqDT) new MyRetrofit(this).authMethod(new CasRegSuccReqDT(), "cas/cas-reg_full", null);
        casRegSuccReqDT.setBranchCode(casRegReqDT.getBraCode());
        casRegSuccReqDT.setCustomerNo(casRegReqDT.getCusNum());
        casRegSuccReqDT.setFunName("M11CAS10");
        casRegSuccReqDT.setIbanIpsAcct(accountDT.getIbanBan());
        casRegSuccReqDT.setValueIpsAlias(aliasValueString);
        casRegSuccReqDT.setTypeIpsAlias(aliasTypeAbbvString);
        casRegSuccReqDT.setTypeCodeIpsAlias(aliasTypeCodeString);
        // Only element 0 of the account details list is used, and it is read four times, so the
        // list must hold at least one entry.
        casRegSuccReqDT.setBicCode(casRegConfRespDT.getAccountDetailsCas06().get(0).getBicCode());
        casRegSuccReqDT.setOpenDate(casRegConfRespDT.getAccountDetailsCas06().get(0).getOpenDate());
        casRegSuccReqDT.setAcctTypeIpsAcct(casRegConfRespDT.getAccountDetailsCas06().get(0).getAcctType());
        casRegSuccReqDT.setCurrencyIpsAcct(casRegConfRespDT.getAccountDetailsCas06().get(0).getCurrency());
        // The password is encoded before sending. When the field was hidden, its text, usually
        // empty, is sent the same way.
        casRegSuccReqDT.setOtpPass(MyBase.encode(otpPass));

        MyRetrofit.getInstance().create(this).registerCasSuccess(casRegSuccReqDT).enqueue(new Callback<ResponseCommonDT>() {
            @Override
            public void onResponse(@NonNull Call<ResponseCommonDT> call, @NonNull Response<ResponseCommonDT> response) {
                try {
                    // Codes "0" and "10" both lead to the result screen, which tells them apart by
                    // colour. Any other code shows the server's message, and a missing body shows
                    // a connection error.
                    if (response.body() != null && (response.body().getErrorCode().equals("0") || response.body().getErrorCode().equals("10"))) {
                        Intent intent = new Intent(RegisterCASUserConf.this, RegisterCASUserSucc.class);
                        Bundle bundle = new Bundle();
                        // The extra keys "DT", "AliasTypeDesc", "aliasValue" and "accountDT" must
                        // match the ones RegisterCASUserSucc reads.
                        bundle.putSerializable("DT", response.body());
                        intent.putExtras(bundle);
                        intent.putExtra("AliasTypeDesc", casRegConfRespDT.getOutAliasTypeDesc());
                        intent.putExtra("aliasValue", aliasValueString);
                        intent.putExtra("accountDT", accountDT);
                        startActivity(intent);
                    } else {
                        progressDialog.dismiss();
                        CustomDialog.showDialogError(RegisterCASUserConf.this, response.body() == null ? getResources().getString(R.string.connectionError) : response.body().getErrorMessage());
                    }
                    // This closes the dialog after the result screen has been started. The check
                    // on isShowing avoids a second dismiss after the else branch.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    CustomDialog.showDialogError(RegisterCASUserConf.this, getString(R.string.generalError));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseCommonDT> call, @NonNull Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                CustomDialog.showDialogError(RegisterCASUserConf.this, getString(R.string.generalError));
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // All extras come from the previous screen. casRegConfRespDT and accountDT are used at
        // once, so "resp" and "accountDT" must be present.
        casRegConfRespDT = (CasRegConfRespDT) getIntent().getSerializableExtra("resp");
        casMap = (CasMap) getIntent().getSerializableExtra("casMap");
        accountDT = (AccountPickerDT) getIntent().getSerializableExtra("accountDT");
        aliasValueString = getIntent().getStringExtra("aliasValue");
        aliasTypeCodeString = getIntent().getStringExtra("aliasTypeCode");
        aliasTypeAbbvString = getIntent().getStringExtra("aliasTypeAbbv");
        Log.e(TAG, "onCreate: casRegConfRespDT " + casRegConfRespDT.getOtpFlag());
        // When the OTP flag is set, the hint button and the OTP label are shown. Otherwise the
        // whole password layout is hidden, and the submit check below then skips validation.
        if (casRegConfRespDT.getOtpFlag()) {
            otpHint.setVisibility(View.VISIBLE);
            paswordLabel = getString(R.string.otp_hint_desc);
            transLayout.setHint(getResources().getString(R.string.otp_password_label));
            otpHint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(RegisterCASUserConf.this);
                    builder.setTitle(R.string.otp_password_label);
                    builder.setMessage(R.string.otp_hint_desc);
                    builder.setNegativeButton(R.string.ok, (dialog, id) -> dialog.cancel());
                    builder.show();
                }
            });
        } else {
            passwordLayout.setVisibility(View.GONE);
        }
        accountsList.setAccountNameTView(accountDT.getDesEng());
        accountsList.setAccountNumberTView(accountDT.getAccountNumber());
        aliasTypeValue.setText(casRegConfRespDT.getOutAliasTypeDesc());
        aliasValue.setText(aliasValueString);

        submitBTN.setOnClickListener(view -> {
            // Validation runs only while the password layout is visible. For example, with the OTP
            // flag false the layout is GONE, the else branch runs, and the empty field text is
            // submitted.
            if (passwordLayout.getVisibility() == View.VISIBLE && (traPassET == null || traPassET.getText() == null || traPassET.getText().length() <= 0)) {
                transLayout.setError(paswordLabel);
                CustomDialog.showDialogFields(RegisterCASUserConf.this, R.string.transferPasswordMandatory);
                traPassET.requestFocus();
            } else {
                String transPass = traPassET.getText().toString();
                // casMap, not casRegConfRespDT, supplies the branch and customer number for the
                // request.
                submitRegistration(casMap, transPass);
            }
        });
    }
}
