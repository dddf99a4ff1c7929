/*
 * Runs a screen for adding a new alias or updating an existing one. onCreate reads the alias
 * types, account data and mode indicator from the launching intent, fills a spinner whose index 0
 * is a hint entry, and wires listeners that prefill or lock the value field depending on the
 * selected type. The spinner listener writes aliasTypeCode and the related fields, and
 * validation() and submitAliasConfirmation() read them, so a request always uses the latest
 * selection. On the next button the inputs are validated, a confirmation request is sent, and a
 * success response opens AddCasAliasConf with the inputs and response as extras. A terms text
 * fetched in the background on create is what the terms link opens.
 */
package com.bratavik.mobile.iburaq;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.iburaq.dt.AliasFromBankSid;
import com.bratavik.mobile.iburaq.dt.AliasTypeCursor;
import com.bratavik.mobile.iburaq.dt.CasAccountRespDT;
import com.bratavik.mobile.iburaq.dt.CasAddUpdateAliasConfDT;
import com.bratavik.mobile.iburaq.dt.CasAliasesListRespDT;
import com.bratavik.mobile.iburaq.dt.CasMap;
import com.bratavik.mobile.iburaq.dt.CasRegConfReqDT;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddCasAlias extends TemplateMng {

    // Constants
    private static final String TAG = "AddCasAlias";

    /**
     * Filled only by a checkOTP response with error code "0"; until then they keep Java's default
     * false, and submitAliasConfirmation forwards smsFlag and emailFlag as they stand.
     */
    private boolean otpOptionsFlag,smsFlag,emailFlag;
    private LinearLayout otpOptionsLinear;
    private RadioButton bothRB,smsRB,emailRB;
    private ITextView otpMessage;
    /**
     * Channel code chosen on the OTP radio group: "0" for SMS, "1" for email, "2" for both; it
     * starts as "0" to match SMS as the default.
     */
    private String otpOption = "0";
    private RadioGroup otpRG;

    /**
     * Sends the OTP page check for function "M11CAS10" with the session's language, client,
     * customer and branch. When the reply has error code "0" and the page flag set, it shows the
     * OTP option layout, labels the SMS and email buttons with the masked contacts, and disables
     * the channels the reply marks unavailable. Network failures show the general error dialog.
     */
    private void checkOTP() {
        // Session Manager
        SessionManager sessionManager = new SessionManager(AddCasAlias.this);
        HashMap<String, String> sessionDetails = sessionManager.getSessionDetails();

        // Retrofit initialization
        MyRetrofit myRetrofit = new MyRetrofit(AddCasAlias.this);

        // OTP request configs
        OtpPageReqDT otpPageReqDT = new OtpPageReqDT();
        otpPageReqDT.setLang(sessionDetails.get("language"));
        otpPageReqDT.setClientId(sessionDetails.get("clientID"));
        otpPageReqDT.setCustomerNo(sessionDetails.get("customerNumber"));
        otpPageReqDT.setFunctionName("M11CAS10");
        otpPageReqDT.setBranchCode(sessionDetails.get("branchCode"));
        // authMethod receives the request after its fields are set and its return value replaces
        // the local reference, so whatever it returns is what gets sent.
        otpPageReqDT = (OtpPageReqDT)myRetrofit.authMethod(otpPageReqDT,"otp/checkOtpPage","M11CAS10");

        MyRetrofit.getInstance().create(AddCasAlias.this).checkOneTimePasswordPage(otpPageReqDT).enqueue(new
                                                                                                                 Callback<OtpPageRespDT>() {
                                                                                                                     @Override
                                                                                                                     public void onFailure(Call<OtpPageRespDT> call, Throwable t) {
                                                                                                                         CustomDialog.showDialogError(AddCasAlias.this, getString(R.string.generalError));
                                                                                                                     }

                                                                                                                     @Override
                                                                                                                     public void onResponse(Call<OtpPageRespDT> call, Response<OtpPageRespDT> response) {
                                                                                                                         try {
                                                                                                                             if (response.body() != null) {

                                                                                                                                 Log.e(TAG, "onResponse:  res is 0 " + response.body().toString());

                                                                                                                                 // Any other error code leaves the three flags, the
                                                                                                                                 // radio buttons and otpOption unchanged, and the
                                                                                                                                 // option layout stays as it was.
                                                                                                                                 if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                                                                                                                                     otpOptionsFlag = response.body().isOtpPageFlag();
                                                                                                                                     smsFlag = response.body().isMobileFlag();
                                                                                                                                     emailFlag = response.body().isMailFlag();


                                                                                                                                     if (otpOptionsFlag) {
                                                                                                                                         otpOptionsLinear.setVisibility(View.VISIBLE);
                                                                                                                                         // A null mask is replaced by a single space so the
                                                                                                                                         // formatted label never shows the text "null".
                                                                                                                                         smsRB.setText(getString(R.string.sms_option, response.body().getMobileNumberMask() == null ? " " : response.body().getMobileNumberMask()));
                                                                                                                                         emailRB.setText(getString(R.string.email_option, response.body().getMailAddressMask() != null ? response.body().getMailAddressMask() : " "));

                                                                                                                                         otpMessage.setText(response.body().getErrorMessage());
                                                                                                                                         // checks email otp flag
                                                                                                                                         if (!emailFlag) {
                                                                                                                                             // With email unavailable, both the email and the
                                                                                                                                             // combined option are disabled; SMS is preselected
                                                                                                                                             // with code "0" only when the reply also allows
                                                                                                                                             // mobile, so when neither is allowed nothing is
                                                                                                                                             // checked here.
                                                                                                                                             emailRB.setEnabled(false);
                                                                                                                                             bothRB.setEnabled(false);

                                                                                                                                             if (response.body().isMobileFlag()) {
                                                                                                                                                 smsRB.setChecked(true);
                                                                                                                                                 otpOption = "0";
                                                                                                                                             }
                                                                                                                                         }

                                                                                                                                         // checks mobile otp flag
                                                                                                                                         if (!smsFlag) {
                                                                                                                                             // Example: mobile flag false and mail flag true
                                                                                                                                             // disables SMS and "both", unchecks SMS, checks
                                                                                                                                             // email and sets otpOption to "1". Because this
                                                                                                                                             // block runs after the email block, it wins when
                                                                                                                                             // both flags are false.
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
                                                                                                                             // Any exception in the handler, such as a null error
                                                                                                                             // code, is only printed; the screen keeps its
                                                                                                                             // previous OTP state.
                                                                                                                             e.printStackTrace();
                                                                                                                         }
                                                                                                                     }
                                                                                                                 });
    }

    private TextView hintLabel;
    private TextInputEditText aliasValueET;

    /**
     * Account data passed under the extra key "03"; its value security code and stored mobile and
     * email drive locking and prefilling of the alias value field.
     */
    private CasAccountRespDT casAccountRespDT;
    /**
     * Mode string from the "indicator" extra; the value "UpdateAlias" switches the title, turns
     * off new-alias prefills and loads aliasData.
     */
    private String indicatorFlag;
    /**
     * Stays null until the terms request returns non-empty text, so the terms link does nothing
     * before that.
     */
    private String termsAndConditionsString;

    /**
     * Looks up every view field once; the listeners and callbacks set up later use these
     * references, so this must run before any of them in onCreate.
     */
    private void initView() {

        casAccounts = findViewById(R.id.accountsList);
        aliasTypeSpinner = findViewById(R.id.aliasTypeSpinner);

        // Text Fields and Checkbox
        aliasValueLay = findViewById(R.id.aliasInfoLay);
        aliasValueET = findViewById(R.id.aliasValueET);
        termsConditionCheckBox = findViewById(R.id.termsConditionCheckBox);

        smsRB = findViewById(R.id.smsRB);
        emailRB = findViewById(R.id.emailRB);
        bothRB = findViewById(R.id.bothRB);
        otpRG = findViewById(R.id.otpRG);

        otpOptionsLinear = findViewById(R.id.otp_options_layout);
        otpMessage = findViewById(R.id.otpOptionError);

        // Initialize Button
        nextBTN = findViewById(R.id.nextBTN);

        termsConditionTxt = findViewById(R.id.termsConditionTxt);

        // Text
        accountLabel = findViewById(R.id.accountLabel);
        hintLabel2 = findViewById(R.id.hintLabel2);
        hintLabel = findViewById(R.id.hintLabel);

        // May be null, which is why onCreate checks it before setting the title.
        mToolbar = findViewById(R.id.toolbar_actionbar);
    }

    private CasAliasesListRespDT aliasesListRespDT;
    private ArrayList<AliasTypeCursor> aliasTypeCursorsList;
    private List<AccountDT> accountList;
    /**
     * The aliasType fields mirror the spinner entry last selected; for the hint entry
     * aliasTypeCode is "", which validation() treats as no selection.
     */
    private String aliasTypeCode;
    private String aliasTypeDesc;
    private String aliasTypeEngDesc;
    private String aliasTypeAbbv;
    private Spinner aliasTypeSpinner;
    private AccountBox casAccounts;
    private TextView accountLabel;
    private TextView hintLabel2;
    private TextInputLayout aliasValueLay;
    private CheckBox termsConditionCheckBox;
    private IButton nextBTN;
    private TextView termsConditionTxt;

    // AccountPicker object
    private AccountPickerDT accountDT;

    private CasMap casMap;
    private Toolbar mToolbar;
    /**
     * Only set in update mode from the "aliasData" extra; it is also forwarded to the confirmation
     * screen, where it is null when adding.
     */
    private AliasFromBankSid aliasData;
    /**
     * Set in update mode when the spinner is preselected to the alias's own type, so the next
     * fall-through in the selection listener for that type keeps the prefilled value instead of
     * clearing it; that path clears the flag again.
     */
    private boolean keepPrefilledValue;

    /**
     * Hands the layout and the add-alias title to TemplateMng; onCreate replaces the title text in
     * update mode.
     */
    public AddCasAlias() {
        super(R.layout.cas_user_registration, R.string.page_title_add_alias);

    }

    /**
     * Checks all three inputs rather than stopping at the first failure, so several messages can
     * appear together. Example: no type, empty value and the box checked shows the alias-type
     * dialog, sets the field error and returns false; with the box unchecked the terms error is
     * shown and false is returned whatever the other results.
     */
    private boolean validation() {
        // alias type validation
        boolean checkFlag = true;
        if (aliasTypeCode == null || aliasTypeCode.isEmpty()) {
            CustomDialog.showDialogFields(this, R.string.selectAliasType);
            checkFlag = false;
        }

        // alias value validation
        if (aliasValueET.getText() == null || aliasValueET.getText().toString().equals("")) {
            aliasValueLay.setError(getResources().getString(R.string.empty_field_vali));
            checkFlag = false;
        } else {
            // Clearing the error here removes a message left from an earlier failed attempt once
            // the field has text.
            aliasValueLay.setError(null);
        }

        // terms and conditions validation
        if (!termsConditionCheckBox.isChecked()) {
            CustomDialog.showDialogError(this, getResources().getString(R.string.acceptAllTermsAndCondition));
        } else {
            // Returns the combined result of the type and value checks only when the terms box is
            // checked.
            return checkFlag;
        }

        return false;
    }

    // Code for Terms and conditions
    public void fetchTermsAndConditions() {

        // The dialog cannot be cancelled by the user and is dismissed in both callbacks, so the
        // screen stays blocked until the request ends.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();

        SessionManager sessionManager = new SessionManager(AddCasAlias.this);
        HashMap<String, String> sessionDetails = sessionManager.getSessionDetails();

        MyRetrofit myRetrofit = new MyRetrofit(AddCasAlias.this);
        SysInfoReqDT sysInfoReqDT = new SysInfoReqDT();
        sysInfoReqDT.setLang(sessionDetails.get("language"));
        // Language "1" asks for data mode "65", any other language for "66"; a session without a
        // language value throws here before any request is sent.
        sysInfoReqDT.setDataMode(sessionDetails.get("language").equals("1") ? "65" : "66");
        // Retrieve terms and condition
        MyRetrofit.getInstance().create(AddCasAlias.this).getSystemInfoDB(sysInfoReqDT).enqueue(new Callback<TermsCondetionsDT>() {
            @Override
            public void onFailure(@NonNull Call<TermsCondetionsDT> call, @NonNull Throwable t) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();

                CustomDialog.showDialogError(AddCasAlias.this, getString( R.string.generalError));
            }

            @Override
            public void onResponse(@NonNull Call<TermsCondetionsDT> call, @NonNull Response<TermsCondetionsDT> response) {
                try {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    // Empty text is stored as null so the terms link stays inactive; a null body
                    // or null text throws inside the try and is only printed, which leaves the
                    // field null as well.
                    termsAndConditionsString = response.body().getText().length() > 0 ? response.body().getText() : null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sends the confirmation request built from the given CasMap's branch and customer numbers,
     * the session client id, the selected type code and the typed value. On error code "0" it
     * opens AddCasAliasConf with those inputs, the response and the OTP flags; otherwise it shows
     * the server's message, or a connection error when the body is null. data must not be null,
     * since its getters are called before the request is queued.
     */
    public void submitAliasConfirmation(CasMap data) {

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();

        SessionManager sessionManager = new SessionManager(AddCasAlias.this);
        HashMap<String, String> sessionDetails = sessionManager.getSessionDetails();

        MyRetrofit myRetrofit = new MyRetrofit(AddCasAlias.this);
        CasRegConfReqDT casSubmitConfReqDT = new CasRegConfReqDT();
        // Unlike checkOTP, authMethod runs on the empty request here and the fields are set
        // afterwards on the object it returns.
        casSubmitConfReqDT = (CasRegConfReqDT) myRetrofit.authMethod(casSubmitConfReqDT,"cas/cas-validate-cus-reg","M11CAS10");
        casSubmitConfReqDT.setBranchCode(data.getBraCode());
        casSubmitConfReqDT.setCustomerNo(data.getCusNum());
        // get client id
        casSubmitConfReqDT.setClientId(sessionDetails.get("clientID"));
        //Alias Type
        casSubmitConfReqDT.setType(aliasTypeCode);
        // Alias Value
        casSubmitConfReqDT.setValue(aliasValueET.getText().toString());
        casSubmitConfReqDT.setFunName("M11CAS10");
        // Fixed function name and OTP type for this request; otpOption is not part of it.
        casSubmitConfReqDT.setOtpType("4");
// request cas confirmation
        MyRetrofit.getInstance().create(this).addUpdateAliasConf(casSubmitConfReqDT).enqueue(
                new Callback<CasAddUpdateAliasConfDT>() {
                    @Override
                    public void onFailure(@NonNull Call<CasAddUpdateAliasConfDT> call, @NonNull Throwable t) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        CustomDialog.showDialogError(AddCasAlias.this,getString(R.string.generalError));
                    }

                    @Override
                    public void onResponse(@NonNull Call<CasAddUpdateAliasConfDT> call, @NonNull Response<CasAddUpdateAliasConfDT> response) {
                        try {
                            if (progressDialog.isShowing())
                                progressDialog.dismiss();
                            // A null body or a non-"0" code takes the error branch; a null error
                            // code in a body throws and is only printed by the catch.
                            if (response.body() != null && response.body().getErrorCode().equals("0")) {
                                Intent intent = new Intent(AddCasAlias.this, AddCasAliasConf.class);
                                Bundle bundle = new Bundle();
                                // The response and aliasData travel in a bundle that putExtras
                                // merges into the intent together with the individual extras set
                                // below.
                                bundle.putSerializable("resp", response.body());
                                bundle.putSerializable("aliasData", aliasData);
                                intent.putExtra("casMap",data);
                                intent.putExtra("aliasValue",aliasValueET.getText().toString());
                                intent.putExtra("aliasTypeCode",aliasTypeCode);
                                intent.putExtra("aliasTypeAbbv",aliasTypeAbbv);
                                intent.putExtra("smsFlag",smsFlag);
                                intent.putExtra("emailFlag",emailFlag);
                                intent.putExtra("indicator",indicatorFlag);

                                intent.putExtras(bundle);
                                startActivity(intent);

                            }else {
                                progressDialog.dismiss();
                                // The server's own error message is shown as returned, so its
                                // wording and language come from the response.
                                CustomDialog.showDialogError(AddCasAlias.this, response.body() == null?getResources().getString(R.string.connectionError):response.body().getErrorMessage());
                            }


                            // Covers the success branch, where the dialog was dismissed only at
                            // the top of the handler.
                            if (progressDialog.isShowing())
                                progressDialog.dismiss();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before fetchTermsAndConditions and the later setup, because the
        // callbacks and listeners use the view fields.
        initView();

        /*** fetch terms and conditions ***/
        fetchTermsAndConditions();


        // Hides the account label, account box and second hint, since the alias is sent for the
        // customer carried in casMap rather than for a chosen account.
        accountLabel.setVisibility(View.GONE);
        casAccounts.setVisibility(View.GONE);
        hintLabel2.setVisibility(View.GONE);

        // Get the passed data
        casMap = (CasMap) getIntent().getSerializableExtra("data");

        // The alias type list, the mode indicator and the account data under key "03" are all read
        // from the launching intent; indicator and aliasesListRespDT are used without null checks
        // below.
        aliasesListRespDT = (CasAliasesListRespDT) getIntent().getSerializableExtra("resp");
        indicatorFlag = getIntent().getStringExtra("indicator");
        casAccountRespDT = (CasAccountRespDT) getIntent().getSerializableExtra("03");
        Log.e(TAG, "onCreate: add alias iKON 4 " + casAccountRespDT);

        if (mToolbar != null) {
            ITextView toolbarTitle = mToolbar.findViewById(R.id.toolbar_title);
            // Picks the update title only when the indicator equals "UpdateAlias" ignoring case;
            // otherwise the add title stays.
            toolbarTitle.setText(indicatorFlag.equalsIgnoreCase("UpdateAlias") ? R.string.update_alias_label : R.string.page_title_add_alias);

        }


        // A null list or aliasesListRespDT throws here and onCreate stops.
        aliasTypeCursorsList = new ArrayList<>(aliasesListRespDT.getAliasTypeCursor());

        // Add instruction to index 0 of aliasTypeCursorList
        AliasTypeCursor hintObj = new AliasTypeCursor();
        hintObj.setTypeDesc(getString(R.string.aliasTypeHint));
        hintObj.setTypeCode("");
        // The hint entry is inserted at index 0 with an empty type code, so spinner positions
        // match list indices and validation() rejects the hint as "no type selected". Only the
        // copy is changed, not the list held by aliasesListRespDT.
        aliasTypeCursorsList.add(0, hintObj);

        // The adapter shares aliasTypeCursorsList, so a spinner position is also an index into
        // that list in the listener.
        CasAliasAdapter aliasCurstoreAdapter = new CasAliasAdapter(this, aliasTypeCursorsList);
        aliasTypeSpinner.setAdapter(aliasCurstoreAdapter);
        aliasCurstoreAdapter.notifyDataSetChanged();

        // On item selection
        aliasTypeSpinner.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(android.widget.AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Reads from the same list the adapter shows, so position 0 gives the hint entry
                // with type code "".
                AliasTypeCursor aliasItemCursor = aliasTypeCursorsList.get(arg2);


                aliasTypeCode = aliasItemCursor.getTypeCode();
                aliasTypeDesc = aliasItemCursor.getTypeDesc();
                aliasTypeEngDesc = aliasItemCursor.getDesEng();
                aliasTypeAbbv = aliasItemCursor.getAbrEng();

                // Cases "1" and "3" return early so the reset below is skipped and any prefilled
                // bank value stays in the field; "2", the hint item's "" and unknown codes fall
                // through, which unlocks the field and clears the value, except for the first
                // selection of the alias's own type in update mode.
                if (aliasTypeCode != null) {
                    switch (aliasTypeCode) {
                        case "1":
                        {
                            hintLabel.setText(R.string.mobileHint);

                            // A value security code of "1" locks the field so the user cannot edit
                            // the value; any other code, or null, unlocks it.
                            if (casAccountRespDT.getValueSecCode() != null && casAccountRespDT.getValueSecCode().equalsIgnoreCase("1")) {
                                aliasValueET.setEnabled(false);
                                aliasValueET.setClickable(false);
                            } else {
                                aliasValueET.setEnabled(true);
                                aliasValueET.setClickable(true);
                            }


                            // get out mobile here
                            if (!indicatorFlag.equalsIgnoreCase("UpdateAlias") &&
                                    casAccountRespDT.getOutMobile() != null &&
                                    !casAccountRespDT.getOutMobile().trim().equals("") &&
                                    casAccountRespDT.getOutMobile().trim().startsWith("962") &&
                                    casAccountRespDT.getOutMobile().trim().length() == 12) {


                                // Prefills only when adding: the trimmed stored mobile must start
                                // with "962" and be exactly 12 characters, and it is then prefixed
                                // with "00". Example: " 962123456789 " trims to 12 characters and
                                // becomes "00962123456789"; an 11-character value is left out and
                                // the field keeps its text.
                                String mobileFormatted = "00" + casAccountRespDT.getOutMobile().trim();
                                Log.e(TAG, "onItemSelected: mobileFormatted " + mobileFormatted);
                                aliasValueET.setText(mobileFormatted);
                            }

                            return;
                        }
                        case "3":
                        {

                            hintLabel.setText(R.string.emailHint);

                            if (casAccountRespDT.getValueSecCode() != null && casAccountRespDT.getValueSecCode().equalsIgnoreCase("1")) {
                                aliasValueET.setEnabled(false);
                                aliasValueET.setClickable(false);
                            } else {
                                aliasValueET.setEnabled(true);
                                aliasValueET.setClickable(true);
                            }
                            // get out mail here
                            if (!indicatorFlag.equalsIgnoreCase("UpdateAlias") &&
                                    casAccountRespDT.getOutEmail() != null &&
                                    !casAccountRespDT.getOutEmail().equals(" ")) {

                                // Prefills only when adding and when the stored email is neither
                                // null nor exactly one space; an empty string passes this check
                                // and sets empty text.
                                aliasValueET.setText(casAccountRespDT.getOutEmail());
                            }

                            return;
                        }
                        case "2":
                            hintLabel.setText(R.string.aliasHint);
                            break;
                        default:
                            hintLabel.setText("");
                            break;
                    }

                    // Keeps the value only on the first fall-through for the alias's own type in
                    // update mode; clearing the flag means any later reselection clears the field.
                    if (keepPrefilledValue && aliasData != null && aliasTypeCode.equals(aliasData.getTypeCode())) {
                        keepPrefilledValue = false;
                    } else {
                        aliasValueET.setText("");
                    }
                    // Every fall-through type unlocks the field, whatever the value security code,
                    // because the locking rule only applies to types "1" and "3".
                    aliasValueET.setEnabled(true);
                    aliasValueET.setClickable(true);
                }
            }

            @Override
            public void onNothingSelected(android.widget.AdapterView<?> arg0) {
            }
        });


        // An exact match is required here, so update mode also requires an "aliasData" extra,
        // which is read without a null check.
        if (indicatorFlag.equals("UpdateAlias")) {
            aliasData = (AliasFromBankSid) getIntent().getSerializableExtra("aliasData");

            // The stored value is set before the spinner selection so the listener's
            // keepPrefilledValue check has a value to keep.
            aliasValueET.setText(aliasData.getValue());
            for (int x = 0; x < aliasTypeCursorsList.size(); x++) {

                // Compares against every entry, including the hint with code "", and does not stop
                // at a match, so a repeated type code ends on its last position; a null code in
                // any entry throws.
                if (aliasTypeCursorsList.get(x).getTypeCode().equals(aliasData.getTypeCode())) {
                    aliasTypeSpinner.setSelection(x);
                    keepPrefilledValue = true;

                    // Applies the lock and hint for the alias's own type right away; for types "1"
                    // and "3" the listener later repeats the lock but skips its prefills, since
                    // the mode is update.
                    if (aliasData.getTypeCode() != null) {
                        switch (aliasData.getTypeCode()) {
                            case "1":
                                hintLabel.setText(R.string.mobileHint);

                                if (casAccountRespDT.getValueSecCode() != null && casAccountRespDT.getValueSecCode().equalsIgnoreCase("1")) {
                                    aliasValueET.setEnabled(false);
                                    aliasValueET.setClickable(false);

                                    // Even when updating, a locked mobile field is overwritten
                                    // with the formatted stored mobile when that mobile passes the
                                    // same "962", 12-character check; otherwise the alias's own
                                    // value stays.
                                    if (casAccountRespDT.getOutMobile() != null &&
                                            !casAccountRespDT.getOutMobile().trim().equals("") &&
                                            casAccountRespDT.getOutMobile().trim().startsWith("962") &&
                                            casAccountRespDT.getOutMobile().trim().length() == 12) {


                                        String mobileFormatted = "00" + casAccountRespDT.getOutMobile().trim();
                                        Log.e(TAG, "onItemSelected: mobileFormatted " + mobileFormatted);
                                        aliasValueET.setText(mobileFormatted);
                                    }

                                } else {
                                    aliasValueET.setEnabled(true);
                                    aliasValueET.setClickable(true);
                                }
                                break;
                            case "3":
                                hintLabel.setText(R.string.emailHint);

                                if (casAccountRespDT.getValueSecCode() != null && casAccountRespDT.getValueSecCode().equalsIgnoreCase("1")) {
                                    aliasValueET.setEnabled(false);
                                    aliasValueET.setClickable(false);

                                    // A locked email field shows the stored account email instead
                                    // of the alias's own value, even when that email is null.
                                    aliasValueET.setText(casAccountRespDT.getOutEmail());
                                } else {
                                    aliasValueET.setEnabled(true);
                                    aliasValueET.setClickable(true);
                                }

                                break;
                            case "2":
                                hintLabel.setText(R.string.aliasHint);
                                aliasValueET.setEnabled(true);
                                aliasValueET.setClickable(true);
                                break;
                            default:
                                hintLabel.setText("");
                                aliasValueET.setEnabled(true);
                                aliasValueET.setClickable(true);
                                break;
                        }



                    }
                }
            }
        }

        // on otp selection
        ((RadioGroup) findViewById(R.id.otpRG)).setOnCheckedChangeListener((group, checkedId) -> {

            // Maps each radio button to its otpOption code; any other id leaves the previous code
            // in place.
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

        // Code for terms and conditions
        termsConditionTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the terms screen only after the background fetch stored non-empty text;
                // earlier taps are ignored.
                if (termsAndConditionsString != null) {
                    Intent intent = new Intent(AddCasAlias.this, TermsAndConditions.class);
                    intent.putExtra("TermsAndConditions", termsAndConditionsString);
                    startActivity(intent);
                }
            }
        });

        // Initialize the next Button
        nextBTN.setOnClickListener(v ->
        {
            //  check validations requires Alias type and Alias Value
            if (validation()) {
                // Sends casMap from the "data" extra only when validation() passes, so a missing
                // type, an empty value or an unchecked terms box never reaches the request.
                submitAliasConfirmation(casMap);
            }
        });
    }
}
