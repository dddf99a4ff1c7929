/*
 * Runs the screen where a customer registers an alias against one of their accounts and then moves
 * on to a confirmation screen. onCreate reads a CasMap and a CasAccountRespDT from the starting
 * intent. It fills the alias-type spinner and account picker from that response, starts loading
 * the terms text, and wires the listeners. The account comes back from AccountsList through
 * onActivityResult, the spinner listener sets aliasTypeCode and may prefill the value, and the
 * terms callback sets termsAndConditionsString. The Next button runs validation() and then
 * submitRegistration, which sends these values to the server and, on errorCode "0", opens
 * RegisterCASUserConf with them and the OTP flags that checkOTP fills in.
 */
package com.bratavik.mobile.iburaq;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bratavik.mobile.R;
import com.bratavik.mobile.activities.AccountsList;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.RestApi;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.iburaq.dt.AliasTypeCursor;
import com.bratavik.mobile.iburaq.dt.CasAccountRespDT;
import com.bratavik.mobile.iburaq.dt.CasMap;
import com.bratavik.mobile.iburaq.dt.CasRegConfReqDT;
import com.bratavik.mobile.iburaq.dt.CasRegConfRespDT;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterCASUser extends TemplateMng {

    private static final String TAG = "RegisterCASUser";

    private AccountBox casAccounts;
    private IButton nextBTN;
    private Spinner aliasTypeSpinner;
    /**
     * Copy of the response's alias types with a placeholder at index 0, so spinner positions index
     * straight into this list.
     */
    private ArrayList<AliasTypeCursor> aliasTypeCursorsList;
    private List<AccountDT> accountList;
    /**
     * Null until AccountsList returns a pick through onActivityResult; submitRegistration reads
     * its account number and IBAN.
     */
    private AccountPickerDT accountDT;
    private CasMap casMap;

    private TextInputLayout aliasValueLay;
    private TextInputEditText aliasValueET;
    private TextView hintLabel;
    /**
     * otpOption starts at "0" and is set by the radio listener and checkOTP to "0" for SMS, "1"
     * for email or "2" for both.
     */
    private String aliasTypeCode, aliasTypeDesc, aliasTypeAbbv, aliasTypeEngDesc, otpOption = "0";
    private CasAccountRespDT casAccountRespDT;
    /**
     * Stays null until the terms text loads, and is set to null when the server sends empty text;
     * the terms link ignores taps while it is null.
     */
    private String termsAndConditionsString;
    private CheckBox termsConditionCheckBox;
    private TextView termsConditionTxt;
    private RadioGroup otpRG;
    private RadioButton smsRB, emailRB, bothRB;
    private LinearLayout otpOptionsLinear;
    /**
     * Copied from the OTP page response in checkOTP and forwarded unchanged to the confirmation
     * screen.
     */
    private boolean otpOptionsFlag, smsFlag, emailFlag;
    private ITextView otpMessage;

    /**
     * Hands the layout and title string resources to TemplateMng; the ids looked up in initView
     * belong to that layout.
     */
    public RegisterCASUser() {
        super(R.layout.cas_user_registration, R.string.cliq_registration);
    }

    /**
     * Asks the server whether to offer a choice of OTP delivery channel and fills the radio group
     * to match. The call is asynchronous, so the fields it sets stay false until the response
     * arrives.
     */
    private void checkOTP() {

        SessionManager sessionManager = new SessionManager(this);
        HashMap<String, String> userDetails = sessionManager.getSessionDetails();
        String language = userDetails.get("language");
        String clientID = userDetails.get("clientID");
        String customerNumber = userDetails.get("customerNumber");
        String branch = userDetails.get("branchCode");

        MyRetrofit myRetrofit = new MyRetrofit(this);
        OtpPageReqDT otpPageReqDT = new OtpPageReqDT();
        otpPageReqDT.setLang(language);
        otpPageReqDT.setClientId(clientID);
        otpPageReqDT.setCustomerNo(customerNumber);
        otpPageReqDT.setFunctionName("M11CAS10");
        otpPageReqDT.setBranchCode(branch);
        // The request object returned by authMethod, not the one built above, is the one sent.
        OtpPageReqDT req = (OtpPageReqDT) myRetrofit.authMethod(otpPageReqDT, "otp/checkOtpPage", "M11CAS10");

        RestApi restCaller = MyRetrofit.getInstance().create(this);
        Log.e(TAG, "checkOTP: req is " + req);
        restCaller.checkOneTimePasswordPage(req).enqueue(new Callback<OtpPageRespDT>() {
            @Override
            public void onFailure(Call<OtpPageRespDT> call, Throwable t) {
                CustomDialog.showDialogError(RegisterCASUser.this, getString(R.string.generalError));
            }

            @Override
            public void onResponse(Call<OtpPageRespDT> call, Response<OtpPageRespDT> response) {
                try {
                    if (response.body() != null) {
                        Log.e(TAG, "onResponse:  res is 0 " + response.body().toString());
                        // Only errorCode "0" updates the flags and views; any other code, or a
                        // null body, leaves them as they were.
                        if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                            otpOptionsFlag = response.body().isOtpPageFlag();
                            smsFlag = response.body().isMobileFlag();
                            emailFlag = response.body().isMailFlag();
                            Log.e(TAG, "onResponse: in !!!!   " + otpOptionsFlag);
                            if (otpOptionsFlag) {
                                Log.e(TAG, "onResponse: in !!!!");
                                otpOptionsLinear.setVisibility(View.VISIBLE);
                                smsRB.setText(
                                        getString(
                                                R.string.sms_option,
                                                response.body().getMobileNumberMask() == null ? " " : response.body().getMobileNumberMask()
                                        )
                                );
                                emailRB.setText(
                                        getString(
                                                R.string.email_option,
                                                response.body().getMailAddressMask() != null ? response.body().getMailAddressMask() : " "
                                        )
                                );

                                otpMessage.setText(response.body().getErrorMessage());
                                // Email unavailable disables the email and both options; if SMS is
                                // available it is preselected and otpOption becomes "0". With both
                                // flags false, all three buttons end up disabled, none is checked
                                // and otpOption keeps its earlier value.
                                if (!emailFlag) {
                                    emailRB.setEnabled(false);
                                    bothRB.setEnabled(false);
                                    if (response.body().isMobileFlag()) {
                                        smsRB.setChecked(true);
                                        otpOption = "0";
                                    }
                                }
                                // SMS unavailable is handled the same way in mirror, preselecting
                                // email with otpOption "1"; this block runs second, so it wins any
                                // conflict with the one above.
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
                    // Any exception here, such as a null errorCode, is only logged and the OTP
                    // panel is left untouched.
                    e.printStackTrace();
                }
            }
        });

    }


    private void initView() {
        casAccounts = findViewById(R.id.accountsList);
        aliasTypeSpinner = findViewById(R.id.aliasTypeSpinner);
        aliasValueLay = findViewById(R.id.aliasInfoLay);
        aliasValueET = findViewById(R.id.aliasValueET);
        termsConditionCheckBox = findViewById(R.id.termsConditionCheckBox);

        smsRB = findViewById(R.id.smsRB);
        emailRB = findViewById(R.id.emailRB);
        bothRB = findViewById(R.id.bothRB);
        otpRG = findViewById(R.id.otpRG);

        otpOptionsLinear = findViewById(R.id.otp_options_layout);
        otpMessage = findViewById(R.id.otpOptionError);
        nextBTN = findViewById(R.id.nextBTN);
        termsConditionTxt = findViewById(R.id.termsConditionTxt);
        hintLabel = findViewById(R.id.hintLabel);


    }

    /**
     * Every check runs even after one fails, so all field errors show at once; up to two dialogs
     * can open in one call.
     */
    private boolean validation() {
        boolean flag = true;
        // Counts the characters shown in the account box, which only onActivityResult fills, so an
        // empty box means no account was picked.
        int accNumber = casAccounts.getAccountNumberTView().length();
        if (!(accNumber > 0)) {
            flag = false;
            casAccounts.setErrorMsg(getResources().getString(R.string.accountNumberMandatory));
        } else {
            casAccounts.setErrorMsg(null);
        }

        // Null when the spinner still sits on the placeholder at index 0, which has no type code.
        if (aliasTypeCode == null) {
            flag = false;
            CustomDialog.showDialogFields(this, R.string.selectAliasType);
        }


        // Only an exactly empty value is rejected; a value of only spaces passes.
        if (aliasValueET.getText() == null || aliasValueET.getText().toString().equals("")) {
            flag = false;
            aliasValueLay.setError(getResources().getString(R.string.empty_field_vali));
        } else {
            aliasValueLay.setError(null);
        }


        if (!termsConditionCheckBox.isChecked()) {
            flag = false;
            CustomDialog.showDialogError(RegisterCASUser.this, getResources().getString(R.string.acceptAllTermsAndCondition));
        }

        return flag;
    }

    /**
     * Fetches the terms text for the session language while a non-cancelable progress dialog
     * blocks the screen.
     */
    public void loadTermsAndConditions() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();
        SessionManager sessionManager = new SessionManager(this);
        HashMap<String, String> userDetails = sessionManager.getSessionDetails();
        String language = userDetails.get("language");
        new MyRetrofit(this);
        SysInfoReqDT sysInfoReqDT = new SysInfoReqDT();
        sysInfoReqDT.setLang(language);
        // Language "1" requests data mode "65"; any other language requests "66".
        sysInfoReqDT.setDataMode(language.equals("1") ? "65" : "66");
        RestApi restApi = MyRetrofit.getInstance().create(this);
        restApi.getSystemInfoDB(sysInfoReqDT).enqueue(new Callback<TermsCondetionsDT>() {
            @Override
            public void onResponse(@NonNull Call<TermsCondetionsDT> call, @NonNull Response<TermsCondetionsDT> response) {
                try {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    // A null body or null text throws here and is caught, leaving
                    // termsAndConditionsString null just as empty text does.
                    termsAndConditionsString = response.body().getText().length() > 0 ? response.body().getText() : null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<TermsCondetionsDT> call, @NonNull Throwable t) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                CustomDialog.showDialogError(RegisterCASUser.this, getString(R.string.generalError));
            }
        });
    }

    /**
     * Sends the picked account, alias type and alias value for server validation and, on success,
     * passes everything the next screen needs in the intent.
     */
    public void submitRegistration(CasMap casMap) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();
        SessionManager sessionManager = new SessionManager(this);
        HashMap<String, String> userDetails = sessionManager.getSessionDetails();

        MyRetrofit myRetrofit = new MyRetrofit(this);
        CasRegConfReqDT casRegConfReqDT = new CasRegConfReqDT();
        // authMethod runs before the fields are set, so the values assigned below land on the
        // object it returns and are the ones sent.
        casRegConfReqDT = (CasRegConfReqDT) myRetrofit.authMethod(casRegConfReqDT, "cas/cas-validate-cus-reg", "M11CAS10");
        casRegConfReqDT.setBranchCode(casMap.getBraCode());
        casRegConfReqDT.setCustomerNo(casMap.getCusNum());
        casRegConfReqDT.setClientId(userDetails.get("clientID"));
        casRegConfReqDT.setDefaultAccount(accountDT.getAccountNumber());
        casRegConfReqDT.setIban(accountDT.getIbanBan());
        casRegConfReqDT.setType(aliasTypeCode);
        casRegConfReqDT.setValue(aliasValueET.getText().toString());
        casRegConfReqDT.setFunName("M11CAS10");
        // The OTP type is fixed at "4" for this request, whatever otpOption holds.
        casRegConfReqDT.setOtpType("4");

        Log.e(TAG, "registerCasValidation: req is " + casRegConfReqDT);

        RestApi restApi = MyRetrofit.getInstance().create(this);
        restApi.registerCasValidation(casRegConfReqDT).enqueue(new Callback<CasRegConfRespDT>() {
            @Override
            public void onResponse(@NonNull Call<CasRegConfRespDT> call, @NonNull Response<CasRegConfRespDT> response) {
                try {
                    // On success the progress dialog stays up until after startActivity and is
                    // dismissed by the isShowing check below.
                    if (response.body() != null && response.body().getErrorCode().equals("0")) {
                        Intent intent = new Intent(RegisterCASUser.this, RegisterCASUserConf.class);
                        Bundle bundle = new Bundle();
                        // The response travels in a separate bundle that putExtras merges into the
                        // intent under the key "resp".
                        bundle.putSerializable("resp", response.body());
                        intent.putExtra("casMap", casMap);
                        intent.putExtra("accountDT", accountDT);
                        intent.putExtra("aliasValue", aliasValueET.getText().toString());
                        intent.putExtra("aliasTypeCode", aliasTypeCode);
                        intent.putExtra("aliasTypeAbbv", aliasTypeAbbv);
                        intent.putExtra("smsFlag", smsFlag);
                        intent.putExtra("emailFlag", emailFlag);
                        intent.putExtra("otpOptionsFlag", otpOptionsFlag);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        progressDialog.dismiss();
                        // A null body shows the connection error; otherwise the server's own error
                        // message is shown.
                        CustomDialog.showDialogError(RegisterCASUser.this, (response.body() == null ? getResources().getString(R.string.connectionError) : response.body().getErrorMessage()));
                    }
                    // Runs on both branches; after the failure branch has dismissed, isShowing is
                    // false, so the dialog is not dismissed twice.
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(@NonNull Call<CasRegConfRespDT> call, @NonNull Throwable t) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                CustomDialog.showDialogError(RegisterCASUser.this, getString(R.string.generalError));
            }


        });
    }

    /**
     * Takes the account chosen in AccountsList, which was started with request code 100 from the
     * account box.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode and requestCode are checked before the extra is read, so a cancelled pick
        // leaves accountDT and the box unchanged.
        if (resultCode == RESULT_OK && requestCode == 100 && data.getSerializableExtra("DT") != null) {
            accountDT = (AccountPickerDT) data.getSerializableExtra("DT");
            casAccounts.setAccountNumberTView(accountDT.getAccountNumber());
            // The box shows the English description as the account name.
            casAccounts.setAccountNameTView(accountDT.getDesEng());
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The CasMap is kept so the Next button can pass it to submitRegistration and on to the
        // confirmation screen.
        casMap = (CasMap) getIntent().getSerializableExtra("data");
        casAccountRespDT = (CasAccountRespDT) getIntent().getSerializableExtra("response");
        initView();
        // The terms request starts before the listeners are wired; a tap on the terms link before
        // it completes does nothing.
        loadTermsAndConditions();
        // The "response" extra must be present or onCreate throws.
        aliasTypeCursorsList = new ArrayList<>(casAccountRespDT.getAliasTypeCursor());
        AliasTypeCursor aliasTypeCursor = new AliasTypeCursor();
        aliasTypeCursor.setTypeDesc(getString(R.string.aliasTypeHint));
        // The placeholder is inserted at index 0 with no type code, into a copy of the list the
        // response holds. The spinner starts on it, so aliasTypeCode stays null until a real type
        // is picked, and validation() rejects a null code.
        aliasTypeCursorsList.add(0, aliasTypeCursor);
        // These accounts are what the picker screen lists; the choice comes back through
        // onActivityResult.
        accountList = casAccountRespDT.getAccountDTList();

        CasAliasAdapter casAliasAdapter = new CasAliasAdapter(this, aliasTypeCursorsList);
        aliasTypeSpinner.setAdapter(casAliasAdapter);
        casAliasAdapter.notifyDataSetChanged();

        casAccounts.setArrowImageView(getResources().getDrawable(R.drawable.ic_down_arrow_));
        casAccounts.setHint(getString(R.string.selectAccountNumber));
        casAccounts.setBorder(R.drawable.bottom_border);
        // Opens the account picker with this screen's account list and the caller tag
        // "casRegistration".
        casAccounts.setOnClickListener(v -> {
            Intent intent = new Intent(RegisterCASUser.this, AccountsList.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("AccountListForCasRegistration", (Serializable) accountList);
            intent.putExtra("CalledFrom", "casRegistration");
            intent.putExtras(bundle);
            startActivityForResult(intent, 100);
        });

        aliasTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes the same list the adapter was built from, so index 0 is the
                // placeholder.
                AliasTypeCursor selectedAliasType = aliasTypeCursorsList.get(position);
                aliasTypeCode = selectedAliasType.getTypeCode();
                aliasTypeDesc = selectedAliasType.getTypeDesc();
                aliasTypeEngDesc = selectedAliasType.getDesEng();
                aliasTypeAbbv = selectedAliasType.getAbrEng();
                // Picking the placeholder changes neither the hint nor the field, so whatever an
                // earlier pick set stays on screen.
                if (aliasTypeCode != null) {
                    switch (aliasTypeCode) {
                        case "1":
                            hintLabel.setText(R.string.mobileHint);
                            // A valueSecCode of "1" locks the field, so the user must accept the
                            // prefilled value; any other value, including null, leaves it
                            // editable.
                            if (casAccountRespDT.getValueSecCode() != null
                                    && casAccountRespDT.getValueSecCode().equalsIgnoreCase("1")) {
                                aliasValueET.setEnabled(false);
                                aliasValueET.setClickable(false);
                            } else {
                                aliasValueET.setEnabled(true);
                                aliasValueET.setClickable(true);
                            }

                            // Only a trimmed 12-character number starting with 962 is prefilled,
                            // prefixed with 00: " 962123456789 " becomes "00962123456789". Any
                            // other format leaves the field as it was.
                            if (casAccountRespDT.getOutMobile() != null
                                    && !casAccountRespDT.getOutMobile().trim().equals("")
                                    && casAccountRespDT.getOutMobile().trim().startsWith("962")
                                    && casAccountRespDT.getOutMobile().trim().length() == 12
                            ) {
                                String mobileFormatted = "00" + casAccountRespDT.getOutMobile().trim();
                                Log.e(TAG, "onItemSelected: mobileFormatted " + mobileFormatted);
                                aliasValueET.setText(mobileFormatted);
                            }
                            break;
                        case "2":
                            hintLabel.setText(R.string.aliasHint);
                            // Types "2" and default clear the tag; types "1" and "3" leave it as
                            // set.
                            aliasValueET.setTag("");
                            aliasValueET.setEnabled(true);
                            aliasValueET.setClickable(true);
                            break;
                        case "3":
                            hintLabel.setText(R.string.emailHint);
                            if (casAccountRespDT.getValueSecCode() != null
                                    && casAccountRespDT.getValueSecCode().equalsIgnoreCase("1")) {
                                aliasValueET.setEnabled(false);
                                aliasValueET.setClickable(false);
                            } else {
                                aliasValueET.setEnabled(true);
                                aliasValueET.setClickable(true);
                            }
                            // Only a value of exactly one space is skipped; an empty or longer
                            // blank string is still copied into the field.
                            if (casAccountRespDT.getOutEmail() != null
                                    && !casAccountRespDT.getOutEmail().equals(" ")
                            )
                                aliasValueET.setText(casAccountRespDT.getOutEmail());
                            break;
                        // Unknown type codes clear the hint but keep the field's current enabled
                        // state.
                        default:
                            hintLabel.setText("");
                            aliasValueET.setTag("");
                            break;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });

        ((RadioGroup) findViewById(R.id.otpRG)).setOnCheckedChangeListener((group, checkedId) -> {
            // Maps each radio button to the otpOption code; checkOTP sets the same codes when it
            // preselects a button.
            switch (checkedId) {
                //Both otp Option radio button
                case R.id.bothRB:
                    otpOption = "2";
                    break;

                //Email otp Option radio button
                case R.id.emailRB:
                    otpOption = "1";
                    break;

                //SMS otp Option radio button
                case R.id.smsRB:
                    otpOption = "0";
                    break;
            }
        });

        // Shows the loaded terms on their own screen; until the text arrives a tap does nothing.
        termsConditionTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (termsAndConditionsString != null) {
                    Intent intent = new Intent(RegisterCASUser.this, TermsAndConditions.class);
                    intent.putExtra("TermsAndConditions", termsAndConditionsString);
                    startActivity(intent);
                }
            }
        });

        // submitRegistration runs only when every check in validation() passes, so accountDT and
        // aliasTypeCode are set by then.
        nextBTN.setOnClickListener(v -> {
            if (validation()) {
                submitRegistration(casMap);
            }
        });
    }

}
