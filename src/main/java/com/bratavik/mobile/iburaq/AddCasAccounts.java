/*
 * Lets the signed-in customer pick one of their accounts for CAS registration and submit it.
 * onCreate wires the views, starts two async Retrofit loads (the terms text and the customer's CAS
 * accounts) and hides the alias inputs. The account box opens AccountsList with the filtered
 * accountList, and the pick comes back through onActivityResult into accountDT. The next button
 * validates, then registerAccount sends the branch and customer number from the CasMap intent
 * extra and opens AddCasAccountsConf. The OTP flags that checkOTP fills and the chosen account are
 * fields that later steps read, so these fields carry state between the callbacks and screens.
 */
package com.bratavik.mobile.iburaq;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.bratavik.mobile.R;
import com.bratavik.mobile.activities.AccountsList;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.iburaq.dt.AliasAccount;
import com.bratavik.mobile.iburaq.dt.CasAccountRespDT;
import com.bratavik.mobile.iburaq.dt.CasMap;
import com.bratavik.mobile.iburaq.dt.CasMapReqDT;
import com.bratavik.mobile.iburaq.dt.CasRegAccReqDT;
import com.bratavik.mobile.iburaq.dt.CasRegAccRespDT;
import com.bratavik.mobile.openaccount.TermsAndConditions;
import com.bratavik.mobile.ui.AccountBox;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.account.AccountDT;
import com.bratavik.ws.datatransfer.account.AccountPickerDT;
import com.bratavik.ws.datatransfer.applicationinfo.SysInfoReqDT;
import com.bratavik.ws.datatransfer.applicationinfo.TermsCondetionsDT;
import com.bratavik.ws.datatransfer.otp.OtpPageReqDT;
import com.bratavik.ws.datatransfer.otp.OtpPageRespDT;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddCasAccounts extends TemplateMng {

    private static final String TAG = "AddCasAccounts";
    private AccountBox casAccounts;
    private Spinner aliasTypeSpinner;
    private TextInputLayout aliasValueLay;
    private CheckBox termsConditionCheckBox;
    private RadioButton smsRB, emailRB, bothRB;
    private RadioGroup otpRG;
    /**
     * Read from the "CusData" intent extra in onCreate; its branch code and customer number go
     * into both the account load and the registration request.
     */
    private CasMap CustomerData;
    /**
     * Set by loadCasAccounts to the server's account list minus any account whose IBAN is already
     * in aliasAccounts, then handed to the account picker.
     */
    private List<AccountDT> accountList;
    /**
     * Accounts already linked to an alias, read from the "aliasAccounts" extra; loadCasAccounts
     * compares their IBANs against the fetched accounts.
     */
    private List<AliasAccount> aliasAccounts;
    /**
     * The account returned by the picker under request code 100; registerAccount reads its account
     * number and IBAN.
     */
    private AccountPickerDT accountDT;
    private LinearLayout otpOptionsLinear;
    /**
     * Filled only by checkOTP from the OTP page response, and forwarded unchanged to the
     * confirmation screen by registerAccount.
     */
    private boolean smsFlag, emailFlag, otpOptionsFlag;
    private ITextView otpMessage;
    private IButton nextBTN;
    /**
     * "0" for SMS, "1" for email, "2" for both, as set by the radio group listener and by checkOTP
     * when it preselects a button.
     */
    private String otpOption = "0";
    private TextView aliasTypeLabel;
    private TextView aliasLabel;
    private TextView hintLabel2;
    private TextView termsConditionTxt;
    /**
     * Stays null until loadTermsAndConditions gets non-empty text; the terms link does nothing
     * while it is null.
     */
    private String termsAndConditionsString;

    public AddCasAccounts() {
        super(R.layout.cas_user_registration, R.string.page_title_add_account);
    }

    /**
     * Asks the server which OTP channels the customer has and sets up the SMS, email and both
     * radio buttons to match, storing the three flags in fields.
     */
    private void checkOTP() {

        SessionManager session = new SessionManager(AddCasAccounts.this);
        HashMap<String, String> user = session.getSessionDetails();

        MyRetrofit myRetrofit = new MyRetrofit(this);
        OtpPageReqDT otpPageReqDT = new OtpPageReqDT();

        otpPageReqDT.setLang(user.get("language"));
        otpPageReqDT.setClientId(user.get("clientID"));
        otpPageReqDT.setCustomerNo(user.get("customerNumber"));
        otpPageReqDT.setFunctionName("M11CAS10");
        otpPageReqDT.setBranchCode(user.get("branchCode"));

        // authMethod receives the filled request plus the endpoint path and function code and
        // returns the object to send, cast back to OtpPageReqDT.
        OtpPageReqDT request = (OtpPageReqDT) myRetrofit.authMethod(otpPageReqDT, "otp/checkOtpPage", "M11CAS10");

        Call<OtpPageRespDT> call = MyRetrofit.getInstance().create(this).checkOneTimePasswordPage(request);
        call.enqueue(new Callback<OtpPageRespDT>() {
            @Override
            public void onFailure(Call<OtpPageRespDT> call, Throwable t) {
                CustomDialog.showDialogError(AddCasAccounts.this, getString(R.string.generalError));
            }

            @Override
            public void onResponse(Call<OtpPageRespDT> call, Response<OtpPageRespDT> response) {

                try {
                    if (response.body() != null) {

                        // Only error code "0" updates the flags and buttons; any other code leaves
                        // the fields at their previous values with no message shown.
                        if (response.body().getErrorCode().equalsIgnoreCase("0")) {

                            otpOptionsFlag = response.body().isOtpPageFlag();
                            smsFlag = response.body().isMobileFlag();
                            emailFlag = response.body().isMailFlag();

                            if (otpOptionsFlag) {

                                otpOptionsLinear.setVisibility(View.VISIBLE);
                                // A null mask is replaced by a single space, so the formatted
                                // label never shows the text "null".
                                smsRB.setText(getString(R.string.sms_option, response.body().getMobileNumberMask() == null ? " " : response.body().getMobileNumberMask()));
                                emailRB.setText(getString(R.string.email_option, response.body().getMailAddressMask() == null ? " " : response.body().getMailAddressMask()));
                                otpMessage.setText(response.body().getErrorMessage());

                                // Example: mobile allowed and mail not gives email and both
                                // disabled, SMS checked and otpOption "0".
                                if (!emailFlag) {
                                    emailRB.setEnabled(false);
                                    bothRB.setEnabled(false);
                                    if (response.body().isMobileFlag()) {
                                        smsRB.setChecked(true);
                                        otpOption = "0";
                                    }
                                }

                                // Runs after the email check, so when neither channel is allowed
                                // all three buttons end up disabled and none is checked, and
                                // otpOption keeps its earlier value.
                                if (!smsFlag) {
                                    smsRB.setEnabled(false);
                                    smsRB.setChecked(false);
                                    bothRB.setEnabled(false);
                                    if (response.body().isMailFlag()) {
                                        emailRB.setChecked(true);
                                        otpOption = "1";
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception while reading the body is only printed; the OTP section stays
                    // as it was.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Binds every view field; onCreate calls it first because all later setup and callbacks
     * dereference these fields.
     */
    private void initView() {
        casAccounts = findViewById(R.id.accountsList);
        aliasTypeSpinner = findViewById(R.id.aliasTypeSpinner);
        aliasValueLay = findViewById(R.id.aliasInfoLay);
        termsConditionCheckBox = findViewById(R.id.termsConditionCheckBox);
        smsRB = findViewById(R.id.smsRB);
        emailRB = findViewById(R.id.emailRB);
        bothRB = findViewById(R.id.bothRB);
        otpRG = findViewById(R.id.otpRG);
        otpOptionsLinear = findViewById(R.id.otp_options_layout);
        otpMessage = findViewById(R.id.otpOptionError);
        nextBTN = findViewById(R.id.nextBTN);
        aliasTypeLabel = findViewById(R.id.aliasTypeLabel);
        aliasLabel = findViewById(R.id.aliasLabel);
        hintLabel2 = findViewById(R.id.hintLabel2);
        termsConditionTxt = findViewById(R.id.termsConditionTxt);
    }

    /**
     * Runs both checks even if the first fails, so an empty account and an unticked box show the
     * account error and the dialog together, and the result is false.
     */
    private boolean validation() {
        boolean valid = true;
        // The account number text is filled only by onActivityResult, so this passes once the user
        // has picked an account.
        if (casAccounts.getAccountNumberTView().length() <= 0) {
            valid = false;
            casAccounts.setErrorMsg(getResources().getString(R.string.accountNumberMandatory));
        } else {
            casAccounts.setErrorMsg(null);
        }
        if (!termsConditionCheckBox.isChecked()) {
            valid = false;
            CustomDialog.showDialogError(AddCasAccounts.this, getResources().getString(R.string.acceptAllTermsAndCondition));
        }

        return valid;
    }

    /**
     * Fetches the customer's CAS accounts for the given CasMap behind a non-cancelable progress
     * dialog and stores them in accountList after removing alias-linked accounts.
     */
    public void loadCasAccounts(CasMap casMap) {

        ProgressDialog progressDialog = new ProgressDialog(AddCasAccounts.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();

        SessionManager session = new SessionManager(AddCasAccounts.this);
        HashMap<String, String> user = session.getSessionDetails();

        MyRetrofit myRetrofit = new MyRetrofit(this);
        // authMethod runs on an empty request first, and the fields are set afterwards on the
        // returned object, so these values are the ones actually sent.
        CasMapReqDT request = (CasMapReqDT) myRetrofit.authMethod(new CasMapReqDT(), "cas/cas-accounts", "M11CAS10");

        request.setBranchCode(casMap.getBraCode());
        request.setCustomerNo(casMap.getCusNum());
        request.setFunName("M11CAS10");
        // A local language containing "ar" sends "2", any other value such as "en" sends "1"; a
        // missing value throws from requireNonNull before the call is made.
        request.setLang(Objects.requireNonNull(user.get("languageLocal")).contains("ar") ? "2" : "1");
        request.setClientId(user.get("clientID"));

        Call<CasAccountRespDT> call = MyRetrofit.getInstance().create(this).getCasAliasType(request);
        call.enqueue(new Callback<CasAccountRespDT>() {
            @Override
            public void onFailure(@NonNull Call<CasAccountRespDT> call, @NonNull Throwable t) {

                if (progressDialog.isShowing())
                    progressDialog.dismiss();

                CustomDialog.showDialogError(AddCasAccounts.this, getString(R.string.generalError));
            }

            @Override
            public void onResponse(@NonNull Call<CasAccountRespDT> call, @NonNull Response<CasAccountRespDT> response) {

                try {

                    if (response.body() != null && response.body().getErrorCode().equals("0")) {

                        List<AccountDT> newAccountList = response.body().getAccountDTList();
                        // accountList and newAccountList point to the same list, so each remove
                        // below also shrinks the list being scanned.
                        accountList = newAccountList;

                        // Drop accounts that are already linked to an alias
                        for (int i = 0; i < aliasAccounts.size(); i++) {
                            for (int j = 0; j < newAccountList.size(); j++) {
                                // The picker IBAN has its spaces stripped before comparing.
                                // Example: alias "X1" against entries "X 1" and "Y2": index 0
                                // matches and is removed, j drops to -1 and then back to 0, so
                                // "Y2" (now at index 0) is still checked.
                                if (aliasAccounts.get(i).getAcciban().equals(newAccountList.get(j).getIbanBan().replaceAll(" ", ""))) {
                                    accountList.remove(j);
                                    j--;
                                }
                            }
                        }
                    } else {
                        // On a null body the connection error text is shown; otherwise the
                        // server's own error message is shown.
                        progressDialog.dismiss();
                        CustomDialog.showDialogError(AddCasAccounts.this, response.body() == null ?
                                getResources().getString(R.string.connectionError) : response.body().getErrorMessage());
                    }

                    // Covers the success path, where no earlier branch dismissed the dialog.
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    // The general error dialog appears only if the progress dialog was still
                    // showing, so an exception after dismissal is silent.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        CustomDialog.showDialogError(AddCasAccounts.this, getString(R.string.generalError));
                    }
                }
            }
        });
    }

    /**
     * Loads the terms text into termsAndConditionsString, showing a progress dialog that is
     * dismissed on any response or failure.
     */
    public void loadTermsAndConditions() {

        ProgressDialog progressDialog = new ProgressDialog(AddCasAccounts.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();

        SessionManager session = new SessionManager(AddCasAccounts.this);
        HashMap<String, String> user = session.getSessionDetails();

        MyRetrofit myRetrofit = new MyRetrofit(this);
        SysInfoReqDT sysInfoReqDT = new SysInfoReqDT();

        sysInfoReqDT.setLang(user.get("language"));
        // Language "1" requests data mode "65"; every other language value requests "66".
        sysInfoReqDT.setDataMode(user.get("language").equals("1") ? "65" : "66");

        Call<TermsCondetionsDT> call = MyRetrofit.getInstance().create(this).getSystemInfoDB(sysInfoReqDT);
        call.enqueue(new Callback<TermsCondetionsDT>() {
            @Override
            public void onFailure(@NonNull Call<TermsCondetionsDT> call, @NonNull Throwable t) {

                if (progressDialog.isShowing())
                    progressDialog.dismiss();

                CustomDialog.showDialogError(AddCasAccounts.this, getString(R.string.generalError));
            }

            @Override
            public void onResponse(@NonNull Call<TermsCondetionsDT> call, @NonNull Response<TermsCondetionsDT> response) {

                try {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();

                    // Empty text stores null, which keeps the terms link inactive.
                    termsAndConditionsString = (response.body().getText().length() > 0 ? response.body().getText() : null);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends the picked account as the default account together with its IBAN and the customer's
     * branch and number, and on success opens the confirmation screen.
     */
    public void registerAccount(CasMap casMap) {
        ProgressDialog progressDialog = new ProgressDialog(AddCasAccounts.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();

        SessionManager session = new SessionManager(AddCasAccounts.this);
        HashMap<String, String> user = session.getSessionDetails();

        MyRetrofit myRetrofit = new MyRetrofit(this);
        CasRegAccReqDT request = (CasRegAccReqDT) myRetrofit.authMethod(new CasRegAccReqDT(), "cas/cas-accounts", "M11CAS10");

        // Reads accountDT, which is set only when the user picks an account through the picker.
        request.setDefaultAccount(accountDT.getAccountNumber());
        request.setIban(accountDT.getIbanBan());
        request.setOtpType("4");
        request.setBranchCode(casMap.getBraCode());
        request.setCustomerNo(casMap.getCusNum());
        request.setFunName("M11CAS10");
        request.setLang(Objects.requireNonNull(user.get("languageLocal")).contains("ar") ? "2" : "1");
        request.setClientId(user.get("clientID"));

        Call<CasRegAccRespDT> call = MyRetrofit.getInstance().create(this).addAccountConf(request);
        call.enqueue(new Callback<CasRegAccRespDT>() {
            @Override
            public void onFailure(@NonNull Call<CasRegAccRespDT> call, @NonNull Throwable t) {

                if (progressDialog.isShowing())
                    progressDialog.dismiss();

                CustomDialog.showDialogError(AddCasAccounts.this, getString(R.string.generalError));
            }

            @Override
            public void onResponse(@NonNull Call<CasRegAccRespDT> call, @NonNull Response<CasRegAccRespDT> response) {

                try {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();

                    // Only error code "0" moves on; the confirmation screen gets the response body
                    // plus the CasMap, the chosen account and the three OTP flags as they stand
                    // now.
                    if (response.body() != null && response.body().getErrorCode().equals("0")) {

                        Intent showForm_Intent = new Intent(AddCasAccounts.this, AddCasAccountsConf.class);
                        Bundle extras = new Bundle();

                        // The response goes in through a separate Bundle merged by putExtras,
                        // while the other values go directly on the intent.
                        extras.putSerializable("resp", response.body());

                        showForm_Intent.putExtra("casMap", casMap);
                        showForm_Intent.putExtra("accountDT", accountDT);
                        showForm_Intent.putExtra("smsFlag", smsFlag);
                        showForm_Intent.putExtra("emailFlag", emailFlag);
                        showForm_Intent.putExtra("otpOptionsFlag", otpOptionsFlag);

                        showForm_Intent.putExtras(extras);
                        startActivity(showForm_Intent);

                    } else {
                        progressDialog.dismiss();
                        CustomDialog.showDialogError(AddCasAccounts.this, response.body() == null ?
                                getResources().getString(R.string.connectionError) : response.body().getErrorMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Receives the picker result; only request code 100 with RESULT_OK is handled, and an absent
     * "DT" extra leaves the previous selection unchanged.
     */
    @Override
    public void onActivityResult(int _requestCode, int _resultCode, @Nullable Intent _data) {
        super.onActivityResult(_requestCode, _resultCode, _data);

        if (_resultCode == Activity.RESULT_OK) {
            switch (_requestCode) {
                case 100:
                    if (_data.getSerializableExtra("DT") != null) {
                        accountDT = (AccountPickerDT) _data.getSerializableExtra("DT");
                        casAccounts.setAccountNumberTView(accountDT.getAccountNumber());
                        // The box shows the account number and the English description, and the
                        // number text is what validation checks.
                        casAccounts.setAccountNameTView(accountDT.getDesEng());
                    }
                    break;
            }
        }
    }

    /**
     * Order matters: views are bound before use, and aliasAccounts is read before loadCasAccounts
     * starts so its filter has a list to compare against.
     */
    @Override
    public void onCreate(Bundle _savedInstanceState) {
        super.onCreate(_savedInstanceState);

        initView();

        loadTermsAndConditions();

        CustomerData = (CasMap) getIntent().getSerializableExtra("CusData");
        aliasAccounts = (List<AliasAccount>) getIntent().getSerializableExtra("aliasAccounts");

        // The alias type, alias value and related labels stay hidden, so this screen only collects
        // an account and terms acceptance.
        aliasTypeSpinner.setVisibility(View.GONE);
        aliasValueLay.setVisibility(View.GONE);
        aliasTypeLabel.setVisibility(View.GONE);
        aliasLabel.setVisibility(View.GONE);
        hintLabel2.setVisibility(View.GONE);

        loadCasAccounts(CustomerData);

        casAccounts.setArrowImageView(getResources().getDrawable(R.drawable.ic_down_arrow_));
        casAccounts.setHint(getString(R.string.selectAccountNumber));
        casAccounts.setBorder(R.drawable.bottom_border);

        casAccounts.setOnClickListener(view -> {
            Intent openAccountList = new Intent(AddCasAccounts.this, AccountsList.class);
            Bundle extras = new Bundle();
            // Passes whatever accountList holds when the box is tapped, under the key and
            // "CalledFrom" value that AccountsList reads.
            extras.putSerializable("AccountListForCasRegistration", (Serializable) accountList);
            openAccountList.putExtra("CalledFrom", "casRegistration");
            openAccountList.putExtras(extras);
            // Request code 100 is the only code onActivityResult handles.
            startActivityForResult(openAccountList, 100);
        });

        RadioGroup radioGroup = findViewById(R.id.otpRG);

        // Keeps otpOption in step with the checked button; any other id leaves it unchanged.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.smsRB:
                    otpOption = "0";
                    break;
                case R.id.emailRB:
                    otpOption = "1";
                    break;
                case R.id.bothRB:
                    otpOption = "2";
                    break;
            }
        });

        termsConditionTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the terms page only after loadTermsAndConditions has stored non-empty
                // text.
                if (termsAndConditionsString != null) {
                    Intent showPdfPage = new Intent(AddCasAccounts.this, TermsAndConditions.class);
                    showPdfPage.putExtra("TermsAndConditions", termsAndConditionsString);
                    startActivity(showPdfPage);
                }
            }
        });

        // Registration uses CustomerData from the intent and starts only when validation passes.
        nextBTN.setOnClickListener(view -> {
            if (validation())
                registerAccount(CustomerData);
        });
    }
}
