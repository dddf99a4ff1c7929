/*
 * Confirmation screen for linking one bank account to a registration. onCreate reads three Intent
 * extras: the previous step's server response, the registration map and the chosen account. It
 * shows the account's name and number, hides the alias rows and the password section, and wires
 * the submit button. Submitting builds an authenticated request from the first returned account
 * detail, the account's IBAN, the registration map and the session's language and client id, and
 * posts it with Retrofit. When the error code is "0" it opens AddCasAccountsSucc with the server
 * response and the same account.
 */
package com.bratavik.mobile.iburaq;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.iburaq.dt.AccountDetailsCas06;
import com.bratavik.mobile.iburaq.dt.CasMap;
import com.bratavik.mobile.iburaq.dt.CasRegAccRespDT;
import com.bratavik.mobile.iburaq.dt.CasRegAccSuccReqDT;
import com.bratavik.mobile.ui.AccountBox;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.account.AccountPickerDT;

import java.util.HashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddCasAccountsConf extends TemplateMng {

    private static final String TAG="AddCasAccountsConf";
    /**
     * Previous step's response from the "resp" extra; submitCasAccount takes the account type,
     * BIC, currency and opening date from it.
     */
    private CasRegAccRespDT casRegConfRespDT;
    private AccountBox accountsList;
    private AccountPickerDT accountDT;
    private IButton submitBTN;
    /**
     * Registration map from the "casMap" extra; it supplies the record id (registration number),
     * branch code and customer number for the request.
     */
    private CasMap casMap;
    private String paswordLabel;
    private TextInputEditText traPassET;
    private TextInputLayout transLayout;
    private ImageButton otpHint;
    private LinearLayout passwordLayout;
    private TextView detailsLabel, aliasTypeLabel, aliasTypeValue, aliasLabel, aliasValue;

    public AddCasAccountsConf(){
        super(R.layout.cas_user_registration_validation, R.string.page_title_add_account);
    }

    private void initView() {
        accountsList = findViewById(R.id.accountsList);
        submitBTN = findViewById(R.id.submitBTN);
        transLayout = findViewById(R.id.layoutTraPass);
        otpHint = findViewById(R.id.otpHint);
        passwordLayout = findViewById(R.id.passwordLayout);
        traPassET = findViewById(R.id.traPassET);
        aliasTypeLabel = findViewById(R.id.aliasTypeLabel);
        aliasTypeValue = findViewById(R.id.aliasTypeValue);
        aliasLabel = findViewById(R.id.aliasLabel);
        aliasValue = findViewById(R.id.aliasValue);
        detailsLabel = findViewById(R.id.detailsLabel);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // All three extras must be present, because accountDT is used just below and the other two
        // are used inside submitCasAccount; a missing extra ends in a NullPointerException.
        casRegConfRespDT = (CasRegAccRespDT) getIntent().getSerializableExtra("resp");
        casMap = (CasMap) getIntent().getSerializableExtra("casMap");
        accountDT = (AccountPickerDT) getIntent().getSerializableExtra("accountDT");
        // The password section starts hidden and no code in this class shows it again, so the
        // check in the click listener is skipped and submit goes straight through.
        passwordLayout.setVisibility(View.GONE);
        detailsLabel.setText(R.string.Page_title_account_details);
        accountsList.setAccountNameTView(accountDT.getDesEng());
        accountsList.setAccountNumberTView(accountDT.getAccountNumber());
        aliasTypeLabel.setVisibility(View.GONE);
        aliasTypeValue.setVisibility(View.GONE);
        aliasLabel.setVisibility(View.GONE);
        aliasValue.setVisibility(View.GONE);
        submitBTN.setOnClickListener(view -> {
            // An empty field is rejected only while the password section is visible: the field
            // gets an error, a mandatory-field dialog appears, focus moves to the field and the
            // submit stops.
            if(passwordLayout.getVisibility()==View.VISIBLE){
                if (traPassET == null || traPassET.getText() == null || traPassET.getText().length() <= 0) {
                    transLayout.setError(paswordLabel);
                    CustomDialog.showDialogFields(AddCasAccountsConf.this, R.string.transferPasswordMandatory);
                    traPassET.requestFocus();
                    return;
                }
            }
            // The text is read whether or not the section is visible, so a hidden section passes
            // on whatever the field holds, normally an empty string.
            String password = traPassET.getText().toString();
            submitCasAccount(casMap, password);
        });
    }

    public void submitCasAccount(CasMap casMap, String password) {
        // A non-cancelable progress dialog blocks the screen until one of the callbacks dismisses
        // it.
        ProgressDialog progressDialog = new ProgressDialog(AddCasAccountsConf.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();
        SessionManager sessionManager = new SessionManager(this);
        HashMap<String, String> session = sessionManager.getSessionDetails();
        // authMethod is given a fresh request object, the endpoint path and a function code, and
        // its result is cast back to the request type before the fields are filled in.
        CasRegAccSuccReqDT casRegAccSuccReqDT = (CasRegAccSuccReqDT) new MyRetrofit(AddCasAccountsConf.this).authMethod(new CasRegAccSuccReqDT(), "cas/cas-accounts", "M11CAS10");
        casRegAccSuccReqDT.setRecordID(casMap.getRegNum());
        // Element 0 of the account detail list supplies the type, BIC, currency and opening date;
        // an empty list throws IndexOutOfBoundsException here.
        casRegAccSuccReqDT.setAcctTypeIpsAcct(casRegConfRespDT.getAccountDetailsCas06().get(0).getAcctType());
        casRegAccSuccReqDT.setBic(casRegConfRespDT.getAccountDetailsCas06().get(0).getBicCode());
        casRegAccSuccReqDT.setCurrencyIpsAcct(casRegConfRespDT.getAccountDetailsCas06().get(0).getCurrency());
        casRegAccSuccReqDT.setOpeningDate(casRegConfRespDT.getAccountDetailsCas06().get(0).getOpenDate());
        // Flag "A" marks the request as an add.
        casRegAccSuccReqDT.setAddUpdateFlag("A");
        casRegAccSuccReqDT.setIbanIpsAcct(accountDT.getIbanBan());
        casRegAccSuccReqDT.setBranchCode(casMap.getBraCode());
        casRegAccSuccReqDT.setCustomerNo(casMap.getCusNum());
        casRegAccSuccReqDT.setFunName("M11CAS10");
        // The language code is "2" when the session locale string contains "ar" (e.g. "ar" or
        // "ar_SA") and "1" otherwise; requireNonNull throws if the session has no such entry.
        casRegAccSuccReqDT.setLang(Objects.requireNonNull(session.get("languageLocal")).contains("ar") ? "2" : "1");
        casRegAccSuccReqDT.setClientId(session.get("clientID"));
        // The call runs asynchronously; both callbacks dismiss the progress dialog before showing
        // a result.
        MyRetrofit.getInstance().create(AddCasAccountsConf.this).addAccountSuccess(casRegAccSuccReqDT).enqueue(new Callback<ResponseCommonDT>() {
            @Override
            public void onFailure(@NonNull Call<ResponseCommonDT> call, @NonNull Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                CustomDialog.showDialogError(AddCasAccountsConf.this, getString(R.string.generalError));
            }

            @Override
            public void onResponse(@NonNull Call<ResponseCommonDT> call, @NonNull Response<ResponseCommonDT> response) {
                try {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // Success means an error code of exactly "0"; any other code shows the
                    // server's error message, and an empty body shows the connection error.
                    if (response.body() != null && response.body().getErrorCode().equals("0")) {
                        Intent intent = new Intent(AddCasAccountsConf.this, AddCasAccountsSucc.class);
                        Bundle mBundle = new Bundle();
                        mBundle.putSerializable("DT", response.body());
                        intent.putExtras(mBundle);
                        // The account is passed on through the static accessor so that the success
                        // screen can show the same name and number.
                        intent.putExtra("accountDT", getAccountDT(AddCasAccountsConf.this));
                        startActivity(intent);
                    } else {
                        progressDialog.dismiss();
                        CustomDialog.showDialogError(AddCasAccountsConf.this, response.body() == null ? getResources().getString(R.string.connectionError) : response.body().getErrorMessage());
                    }
                } catch (Exception e) {
                    // Any exception while handling the response, such as a null error code, is
                    // only printed; the progress dialog was already dismissed above.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Static accessor that returns the given activity's account; the anonymous callback above uses
     * it.
     */
    public static AccountPickerDT getAccountDT(AddCasAccountsConf addCasAccountsConf) {
        return addCasAccountsConf.accountDT;
    }
}
