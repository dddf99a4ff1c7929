/*
 * An Android screen where the user picks an account and a proxy type, enters a proxy value, and
 * sends a registration-validation request. On success it opens CliqRegistrationConf. onCreate
 * binds the views and starts getListProxyType, whose asynchronous response fills the spinner,
 * keeps the mobile number and email, and stores the accounts offered by the account picker. The
 * picker's result arrives in onActivityResult under request code 100 and sets accountDT. The next
 * button runs validation and then registerCliqConf, which reads the shared accountDT,
 * selectedProxyType and typed value.
 */
package com.bratavik.mobile.iburaqRegistration;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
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
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.iburaqRegistration.adapter.SpinnerAdapter;
import com.bratavik.mobile.iburaqRegistration.dt.AliasType;
import com.bratavik.mobile.iburaqRegistration.dt.CliqRegistrationConfReqDT;
import com.bratavik.mobile.iburaqRegistration.dt.ConfirmRegCliqResp;
import com.bratavik.mobile.iburaqRegistration.dt.ContactDetail;
import com.bratavik.mobile.iburaqRegistration.dt.ListProxyTypeReq;
import com.bratavik.mobile.iburaqRegistration.dt.ListProxyTypeResp;
import com.bratavik.mobile.iburaqRegistration.dt.RegistrationRequest;
import com.bratavik.mobile.iburaqRegistration.dt.UpdatePartyDetails;
import com.bratavik.mobile.ocrnew.dt.SendOtpDt;
import com.bratavik.mobile.ui.AccountBox;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.account.AccountPickerDT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Passes its layout and title string to TemplateMng through the constructor.
 */
public class CliqRegistration extends TemplateMng {

    private AccountBox accountsList;
    private IButton nextBtn, clearBtn;
    private CheckBox termsConditionCheckBox;
    private Spinner proxyTypeSpinner;
    private TextView errorMessagesTxt, hintLabel;
    /**
     * Stays null until the account picker returns a result; registerCliqConf reads its IBAN.
     */
    private AccountPickerDT accountDT = null;
    /**
     * Starts as an empty AliasType with a null description, so validation rejects submission until
     * a real spinner item is chosen.
     */
    private AliasType selectedProxyType = new AliasType();
    /**
     * Backs the spinner. Index 0 is a placeholder with only the hint text, so spinner positions
     * map directly onto list indices.
     */
    private ArrayList<AliasType> aliasType = new ArrayList<>();
    /**
     * Holds the last successful list response; the spinner listener prefills the mobile number and
     * email from it.
     */
    public ListProxyTypeResp proxyTypeResponse;
    private TextInputEditText proxyValueEditText;
    private TextInputLayout proxyValueLayout;
    /**
     * Accounts from the list response, handed to the account picker. It is null until that
     * response arrives.
     */
    private ArrayList<AccountPickerDT> accountPickerDTS;

    public CliqRegistration() {
        super(R.layout.cliq_reg_layout, R.string.cliq_registration);
    }

    /**
     * Must run before any listener is attached in onCreate, because every view field below is
     * dereferenced there.
     */
    private void initView() {
        accountsList = findViewById(R.id.accountsList);
        proxyTypeSpinner = findViewById(R.id.proxyTypeSpinner);
        termsConditionCheckBox = findViewById(R.id.termsConditionCheckBox);
        nextBtn = findViewById(R.id.nextBtn);
        errorMessagesTxt = findViewById(R.id.errorMessagesTxt);
        proxyValueEditText = findViewById(R.id.proxyValueEditText);
        proxyValueLayout = findViewById(R.id.proxyValueLayout);
        hintLabel = findViewById(R.id.hintLabel);
        clearBtn = findViewById(R.id.clearBtn);
    }

    /**
     * Builds the validation request from the session, the selected proxy type, the typed value and
     * the selected account, then sends it asynchronously.
     */
    private void registerCliqConf() {
        final ProgressDialog proDialog = new ProgressDialog(CliqRegistration.this);
        proDialog.setCancelable(false);
        proDialog.setMessage(getResources().getString(R.string.loading));
        // The dialog is not cancelable, so the screen stays blocked until one of the callback
        // branches dismisses it.
        proDialog.show();

        SessionManager sessionManager = new SessionManager(CliqRegistration.this);
        HashMap<String, String> userDetails = sessionManager.getSessionDetails();

        MyRetrofit myRetrofit = new MyRetrofit(CliqRegistration.this);

        CliqRegistrationConfReqDT cliqRegistrationConfReqDT = new CliqRegistrationConfReqDT();
        // The request is passed through authMethod with the path and function code, and the
        // returned object replaces the local one. The customer and branch fields are set on that
        // returned object.
        cliqRegistrationConfReqDT = (CliqRegistrationConfReqDT) myRetrofit.authMethod(cliqRegistrationConfReqDT, "cas-pal/validation-reg", "M13CAS10");
        cliqRegistrationConfReqDT.setCustomerNo(userDetails.get("customerNumber"));
        cliqRegistrationConfReqDT.setBranchCode(userDetails.get("branchCode"));
        // The body nests one RegistrationRequest holding one UpdatePartyDetails, which holds one
        // ContactDetail made of the type abbreviation and the typed value.
        List<RegistrationRequest> registrationRequestList = new ArrayList<>();
        RegistrationRequest registrationRequest = new RegistrationRequest();
        registrationRequest.setCustomerId(userDetails.get("customerNumber"));

        ContactDetail contactDetail = new ContactDetail();
        contactDetail.setAliasType(selectedProxyType.getAbrEng());
        contactDetail.setAliasValue(proxyValueEditText.getText().toString());
        List<ContactDetail> contactDetailList = new ArrayList<>();
        contactDetailList.add(0, contactDetail);

        UpdatePartyDetails updatePartyDetails = new UpdatePartyDetails();
        // Spaces are stripped from the IBAN, so "AB12 3456 7890" is sent as "AB1234567890".
        updatePartyDetails.setAcctId(accountDT.getIbanBan().replace(" ", ""));
        updatePartyDetails.setContactDetailList(contactDetailList);

        registrationRequest.setUpdatePartyDetails(updatePartyDetails);

        registrationRequestList.add(registrationRequest);
        cliqRegistrationConfReqDT.setRegistrationRequest(registrationRequestList);
        cliqRegistrationConfReqDT.setOtpType("2");

        // Enqueued rather than executed, so the UI thread is not blocked; Retrofit on Android
        // delivers these callbacks on the main thread.
        MyRetrofit.getInstance().create(CliqRegistration.this, "https://mobile.bank.example/mobile-banking-v24-2/").confirmRegister(cliqRegistrationConfReqDT).enqueue(new Callback<ConfirmRegCliqResp>() {


            @Override
            public void onResponse(@NonNull Call<ConfirmRegCliqResp> call, @NonNull Response<ConfirmRegCliqResp> response) {
                try {

                    // Success needs both a body and an error code of exactly "0".
                    if ((response.body() != null) && response.body().getErrorCode().equals("0")) {

                        // Forwards the typed value, the account, the proxy type and the whole
                        // response to the confirmation screen; this activity stays on the back
                        // stack.
                        Intent intent = new Intent(CliqRegistration.this, CliqRegistrationConf.class);
                        intent.putExtra("proxyValue", proxyValueEditText.getText().toString());
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("selectedAcc", accountDT);
                        bundle.putSerializable("selectedProxyType", selectedProxyType);
                        bundle.putSerializable("response", response.body());
                        intent.putExtras(bundle);
                        startActivity(intent);

                    } else {
                        if (proDialog.isShowing())
                            proDialog.dismiss();

                        // A missing body shows the connection-error text; otherwise the server's
                        // own message is shown.
                        CustomDialog.showDialogError(CliqRegistration.this, (response.body() == null) ? getResources().getString(R.string.connectionError) : response.body().getErrorMessage());
                    }

                    // Covers the success path, where the dialog was still showing after
                    // startActivity.
                    if (proDialog.isShowing())
                        proDialog.dismiss();

                } catch (Exception e) {
                    // An exception only closes the dialog and prints the stack trace; no message
                    // reaches the user.
                    if (proDialog.isShowing())
                        proDialog.dismiss();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ConfirmRegCliqResp> call, @NonNull Throwable t) {

                if (proDialog.isShowing())
                    proDialog.dismiss();

                // Transport failures show a generic error and log the throwable's message.
                CustomDialog.showDialogError(CliqRegistration.this, getString(R.string.generalError));

                Log.e("onFailure... ", "getMessage:" + t.getMessage());
            }
        });
    }

    /**
     * Runs the checks in order and stops at the first failure. The first two checks report through
     * a dialog; the last three set an error on the input layout.
     */
    private boolean validation() {

        // Catches both the initial empty AliasType (null description) and the placeholder entry at
        // index 0, whose description is the hint text.
        if (selectedProxyType.getTypeDesc() == null || selectedProxyType.getTypeDesc().equals(getString(R.string.proxyTypeHint))) {
            CustomDialog.showDialogError(this, getString(R.string.proxyTypeHint));
            return false;
        }

        // Reads the account number shown in the box, which only onActivityResult sets.
        if (accountsList.getAccountNumberTView().length() <= 0) {
            CustomDialog.showDialogError(this, getString(R.string.accountNumberMandatory));
            return false;
        }

        if (proxyValueEditText.getText() == null || proxyValueEditText.getText().toString().equals("")) {
            proxyValueLayout.setError(getResources().getString(R.string.empty_field_vali));
            return false;
        }

        // Type "1" needs a leading "+": "+123456" passes, "0123456" fails.
        if (selectedProxyType.getTypeCode().equalsIgnoreCase("1") && !proxyValueEditText.getText().toString().startsWith("+")) {
            proxyValueLayout.setError(getResources().getString(R.string.mobile_number_format));
            return false;
        }

        if (selectedProxyType.getTypeCode().equalsIgnoreCase("3") && !Patterns.EMAIL_ADDRESS.matcher(proxyValueEditText.getText().toString()).matches()){
            proxyValueLayout.setError(getResources().getString(R.string.emailHint));
            return false;
        }
        return true;
    }

    /**
     * Fetches the proxy types, the customer's mobile number and email, and the selectable
     * accounts. It feeds the spinner and the account picker.
     */
    public void getListProxyType() {
        final ProgressDialog proDialog = new ProgressDialog(CliqRegistration.this);
        proDialog.setCancelable(false);
        proDialog.setMessage(getResources().getString(R.string.loading));
        proDialog.show();

        SessionManager sessionManager = new SessionManager(CliqRegistration.this);
        HashMap<String, String> userDetails = sessionManager.getSessionDetails();

        MyRetrofit myRetrofit = new MyRetrofit(CliqRegistration.this);
        ListProxyTypeReq listProxyTypeReq = new ListProxyTypeReq();
        listProxyTypeReq.setBranchCode(userDetails.get("branchCode"));
        listProxyTypeReq.setCustomerNo(userDetails.get("customerNumber"));
        // Sends "2" when the stored locale contains "ar" and "1" otherwise; requireNonNull throws
        // if the session has no language entry.
        listProxyTypeReq.setLang(Objects.requireNonNull(userDetails.get("languageLocal")).contains("ar") ? "2" : "1");
        listProxyTypeReq.setClientId(userDetails.get("clientID"));

        listProxyTypeReq = (ListProxyTypeReq) myRetrofit.authMethod(listProxyTypeReq, "cas-pal/get-lists", "M01BAL40");


        MyRetrofit.getInstance().create(CliqRegistration.this, "https://mobile.bank.example/mobile-banking-v24-2/").getListProxyType(listProxyTypeReq).enqueue(new Callback<ListProxyTypeResp>() {
            @Override
            public void onResponse(@NonNull Call<ListProxyTypeResp> call, @NonNull Response<ListProxyTypeResp> response) {
                try {

                    if ((response.body() != null) && response.body().getErrorCode().equals("0")) {

                        proxyTypeResponse = response.body();
                        // A fresh list replaces the old one, so a repeated call does not stack
                        // duplicate entries behind the placeholder.
                        aliasType = new ArrayList<>();
                        aliasType.addAll(response.body().getAliasType());

                        // The placeholder has no type code. The spinner listener's switch
                        // therefore skips it, and validation rejects it by its description.
                        AliasType aliasType1 = new AliasType();
                        aliasType1.setTypeDesc(getString(R.string.proxyTypeHint));
                        aliasType.add(0, aliasType1);

                        SpinnerAdapter customAdapter = new SpinnerAdapter(CliqRegistration.this, aliasType);
                        proxyTypeSpinner.setAdapter(customAdapter);

                        // Kept for the account picker; tapping the account box before this point
                        // passes null.
                        accountPickerDTS = new ArrayList<>();
                        accountPickerDTS.addAll(response.body().getAccountList());

                        // Dismissed directly here, because no later line in this branch closes the
                        // dialog.
                        proDialog.dismiss();

                    } else {
                        if (proDialog.isShowing())
                            proDialog.dismiss();

                        CustomDialog.showDialogError(CliqRegistration.this, (response.body() == null) ? getResources().getString(R.string.connectionError) : response.body().getErrorMessage());

                    }
                } catch (Exception e) {
                    if (proDialog.isShowing())
                        proDialog.dismiss();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ListProxyTypeResp> call, @NonNull Throwable t) {
                if (proDialog.isShowing())
                    proDialog.dismiss();

                CustomDialog.showDialogError(CliqRegistration.this, getString(R.string.generalError));

            }
        });
    }

    /**
     * Request code 100 matches the picker launched from the account box. The selected account
     * arrives as the serializable extra "DT".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 100 && data.getSerializableExtra("DT") != null) {
            accountDT = (AccountPickerDT) data.getSerializableExtra("DT");
            // Setting the number text is what satisfies validation's account check; the name shown
            // is the English description.
            accountsList.setAccountNumberTView(accountDT.getAccountNumber());
            accountsList.setAccountNameTView(accountDT.getDesEng());
        }
    }

    /**
     * initView runs first because everything below uses the views. The list request is
     * asynchronous, so the spinner stays empty until it answers.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();

        getListProxyType();
        accountsList.setArrowImageView(getDrawable(R.drawable.down_arrow));
        accountsList.setHint(getString(R.string.selectAccountNumber));

        // Passes whatever accountPickerDTS holds at click time and tags the caller as
        // "casRegistration" so the picker can tell where it was opened from.
        accountsList.setOnClickListener(v -> {
            Intent intent = new Intent(CliqRegistration.this, AccountsList.class);
            Bundle bnd = new Bundle();
            bnd.putSerializable("AccountListForCasRegistration", accountPickerDTS);

            intent.putExtra("CalledFrom", "casRegistration");
            intent.putExtras(bnd);
            startActivityForResult(intent, 100);
        });

        proxyTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Before the list arrives, aliasType is empty and the event is ignored.
                if (aliasType.size() > 0) {
                    selectedProxyType = aliasType.get(position);

                    // The placeholder has a null type code, so selecting it leaves the hint label
                    // and field as they were.
                    if (selectedProxyType.getTypeCode() != null) {
                        switch (selectedProxyType.getTypeCode()) {
                            case "1":
                                hintLabel.setVisibility(View.VISIBLE);
                                hintLabel.setText(R.string.mobileHint);
                                // The field is prefilled from the response and locked, so it
                                // always passes the "+" check; a mobile number of "123456" becomes
                                // "+123456".
                                proxyValueEditText.setText("+"+proxyTypeResponse.getMobileNo());
                                proxyValueEditText.setEnabled(false);
                                break;
                            case "2":
                                hintLabel.setVisibility(View.VISIBLE);
                                hintLabel.setText(R.string.aliasHint);
                                // Re-enables editing but keeps any text left by a previously
                                // selected type.
                                proxyValueEditText.setEnabled(true);
                                break;
                            case "3":
                                hintLabel.setVisibility(View.VISIBLE);
                                hintLabel.setText(R.string.emailHint);
                                // The email is prefilled from the response but stays editable, so
                                // validation still checks its format.
                                proxyValueEditText.setText(proxyTypeResponse.getEmail());
                                proxyValueEditText.setEnabled(true);

                                break;
                            default:
                                // Any other type code hides the hint and clears its text.
                                hintLabel.setVisibility(View.GONE);
                                hintLabel.setText("");
                        }
                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The network request is only sent when every validation check passes.
                if (validation()) {
                    registerCliqConf();
                }
            }
        });

        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Relaunches this activity with the same intent and finishes the current one. All
                // selections reset, and the new instance fetches the lists again in onCreate.
                startActivity(getIntent());
                finish();

            }
        });
    }

    /**
     * Requests an OTP for the same function code and, on success, opens the confirmation screen
     * with the typed value, the account and the proxy type. No progress dialog is shown.
     */
    public void sendOTP() {

        SessionManager sessionManager = new SessionManager(CliqRegistration.this);
        HashMap<String, String> userDetails = sessionManager.getSessionDetails();

        MyRetrofit myRetrofit = new MyRetrofit(CliqRegistration.this);
        SendOtpDt sendOtpDT = new SendOtpDt();
        sendOtpDT.setBranchCode(userDetails.get("branchCode"));
        sendOtpDT.setCustomerNo(userDetails.get("customerNumber"));
        sendOtpDT.setFunctionName("M13CAS10");
        sendOtpDT.setLang(Objects.requireNonNull(userDetails.get("languageLocal")).contains("ar") ? "2" : "1");
        sendOtpDT.setClientId(userDetails.get("clientID"));
        // The function code is set on the request and also passed to authMethod, whose return
        // value replaces the request.
        sendOtpDT = (SendOtpDt) myRetrofit.authMethod(sendOtpDT, "common-api/send-otp", "M13CAS10");

        MyRetrofit.getInstance().create(CliqRegistration.this, "https://mobile.bank.example/mobile-banking-v24-2/").sendOtp(sendOtpDT).enqueue(new Callback<ResponseCommonDT>() {

            @Override
            public void onResponse(@NonNull Call<ResponseCommonDT> call, @NonNull Response<ResponseCommonDT> response) {
                try {

                    if ((response.body() != null) && response.body().getErrorCode().equals("0")) {

                        // Carries the same extras as registerCliqConf's success path except
                        // "response".
                        Intent intent = new Intent(CliqRegistration.this, CliqRegistrationConf.class);
                        intent.putExtra("proxyValue", proxyValueEditText.getText().toString());

                        Log.e("", "proxyValueII " + proxyValueEditText.getText().toString());

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("selectedAcc", accountDT);
                        bundle.putSerializable("selectedProxyType", selectedProxyType);
                        intent.putExtras(bundle);
                        startActivity(intent);

                    } else {
                        // Shows the connection-error text for a missing body, or the server's
                        // message otherwise.
                        CustomDialog.showDialogError(CliqRegistration.this, (response.body() == null) ? getResources().getString(R.string.connectionError) : response.body().getErrorMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseCommonDT> call, @NonNull Throwable t) {
                // Transport failures show the generic error without logging.
                CustomDialog.showDialogError(CliqRegistration.this, getString(R.string.generalError));

            }
        });

    }
}
