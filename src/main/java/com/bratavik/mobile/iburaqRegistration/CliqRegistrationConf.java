/*
 * Confirms a cliq alias registration. onCreate fills the screen from the intent extras
 * "selectedAcc", "selectedProxyType", "proxyValue" and "response", and the confirm button checks
 * that an OTP was typed before calling registerCliqSucc. That method builds one registration
 * request from session details, the earlier lookup response, the chosen alias and account, and the
 * encoded OTP, then sends it asynchronously. Error code "0" opens CliqRegistrationSucc; every
 * other outcome closes the progress dialog and shows an error dialog, leaving the user on this
 * screen. registerCliqSucc depends on onCreate having set accountDT, selectedProxyType and
 * confirmResponse.
 */
package com.bratavik.mobile.iburaqRegistration;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyBase;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.iburaqRegistration.dt.AliasType;
import com.bratavik.mobile.iburaqRegistration.dt.CliqRegistrationReqDT;
import com.bratavik.mobile.iburaqRegistration.dt.ConfirmRegCliqResp;
import com.bratavik.mobile.iburaqRegistration.dt.ContactDetail;
import com.bratavik.mobile.iburaqRegistration.dt.RegCliqResp;
import com.bratavik.mobile.iburaqRegistration.dt.RegistrationRequest;
import com.bratavik.mobile.iburaqRegistration.dt.UpdatePartyDetails;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.datatransfer.account.AccountDT;
import com.bratavik.ws.datatransfer.account.AccountPickerDT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * this class responsible for the confirmation of cliq registration
 *
 */

public class CliqRegistrationConf extends TemplateMng {
    private IButton confBtn;
    /**
     * Its checked state is sent as the alias's default flag; onCreate decides whether the user
     * sees it or it is forced on.
     */
    public SwitchMaterial defaultSwitch;
    private TextView accountNumTV, accountNameTV, proxyTypeTView, proxyValueTView, errorMessagesTxt;
    private TextInputLayout transLayout;
    /**
     * Lookup result passed in as the "response" extra; its proxRes is copied into the registration
     * request and its first lookup entry decides the default switch.
     */
    public ConfirmRegCliqResp confirmResponse;
    /**
     * Account from the "selectedAcc" extra; supplies the displayed number and name, and the IBAN
     * sent as the account id.
     */
    private AccountPickerDT accountDT = null;
    private TextInputEditText transET;
    private ImageButton otpHint;
    /**
     * Alias type chosen earlier: getTypeDesc is displayed, getAbrEng is what the request carries.
     */
    private AliasType selectedProxyType;
    /**
     * Error text shown under the OTP field when it is empty; onCreate sets it to the OTP hint
     * description.
     */
    private String paswordLabel;


    public CliqRegistrationConf() {
        super(R.layout.cliq_reg_conf_layout, R.string.cliq_registration);
    }

    /**
     * initializing the views & widgets in the UI
     */

    private void initView() {
        accountNameTV = (TextView) findViewById(R.id.accountNameTV);
        accountNumTV = (TextView) findViewById(R.id.accountNumTV);
        proxyTypeTView = (TextView) findViewById(R.id.proxyTypeTView);
        proxyValueTView = (TextView) findViewById(R.id.proxyValueTView);
        confBtn = (IButton) findViewById(R.id.confBtn);
        errorMessagesTxt = (TextView) findViewById(R.id.errorMessagesTxt);
        otpHint = (ImageButton) findViewById(R.id.otpHint);
        transLayout = (TextInputLayout) findViewById(R.id.layoutTraPass);
        transET = (TextInputEditText) findViewById(R.id.traPassET);
        defaultSwitch = (SwitchMaterial) findViewById(R.id.material_switch);
    }

    /**
     * this method is responsible for submitting the request and getting the response by the service
     */
    private void registerCliqSucc() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();

        SessionManager sessionManager = new SessionManager(this);
        HashMap<String, String> sessionDetails = sessionManager.getSessionDetails();
        // authMethod receives a fresh request with this endpoint path and code, and the object it
        // returns is cast back and filled in below; the session's customer number is used here and
        // again as the registration's customer id.
        CliqRegistrationReqDT cliqRegistrationReqDT = (CliqRegistrationReqDT) new MyRetrofit(CliqRegistrationConf.this).authMethod(new CliqRegistrationReqDT(), "cas-pal/registration", "M13CAS10");
        cliqRegistrationReqDT.setCustomerNo(sessionDetails.get("customerNumber"));
        cliqRegistrationReqDT.setBranchCode(sessionDetails.get("branchCode"));
        cliqRegistrationReqDT.setProxRes(confirmResponse.getProxRes());
        List<RegistrationRequest> registrationRequestList = new ArrayList<>();
        RegistrationRequest registrationRequest = new RegistrationRequest();
        registrationRequest.setCustomerId(sessionDetails.get("customerNumber"));
        ContactDetail contactDetail = new ContactDetail();

        contactDetail.setAliasType(selectedProxyType.getAbrEng());
        // The alias value is read from the displayed text, so the request carries exactly what the
        // user saw.
        contactDetail.setAliasValue(proxyValueTView.getText().toString());
        contactDetail.setDefault(defaultSwitch.isChecked());
        List<ContactDetail> contactDetailList = new ArrayList();

        // Exactly one contact detail is sent, inside a single registration request.
        contactDetailList.add(0, contactDetail);
        UpdatePartyDetails updatePartyDetails = new UpdatePartyDetails();
        // Spaces are stripped from the IBAN, so "AB12 3456 7890" is sent as "AB1234567890".
        updatePartyDetails.setAcctId(accountDT.getIbanBan().replace(" ", ""));
        updatePartyDetails.setContactDetailList(contactDetailList);

        registrationRequest.setUpdatePartyDetails(updatePartyDetails);
        registrationRequestList.add(registrationRequest);

        cliqRegistrationReqDT.setRegistrationRequest(registrationRequestList);
        // The OTP goes through MyBase.encode rather than being sent as typed.
        cliqRegistrationReqDT.setOtpPass(MyBase.encode(transET.getText().toString()));
        Call<RegCliqResp> call = MyRetrofit.getInstance().create(CliqRegistrationConf.this, "https://mobile.bank.example/mobile-banking-v24-2/").registerCliq(cliqRegistrationReqDT);
        // enqueue returns at once; the non-cancellable progress dialog stays up until one of the
        // callbacks dismisses it.
        call.enqueue(new Callback<RegCliqResp>() {

            @Override
            public void onFailure(@NonNull Call<RegCliqResp> call, @NonNull Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                CustomDialog.showDialogError(CliqRegistrationConf.this, getString(R.string.generalError));
                Log.e("onFailure... ", "getMessage:" + t.getMessage());
            }

            @Override
            public void onResponse(@NonNull Call<RegCliqResp> call, @NonNull Response<RegCliqResp> response) {
                try {
                    // Success requires errorCode to be exactly "0". A null errorCode throws into
                    // the catch below, which shows a general error.
                    if (response.body() != null && response.body().getErrorCode().equals("0")) {
                        Intent intent = new Intent(CliqRegistrationConf.this, CliqRegistrationSucc.class);
                        // This activity is not finished here; the progress dialog is dismissed
                        // just below.
                        CliqRegistrationConf.this.startActivity(intent);
                    } else {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // Retrofit gives a null body for an HTTP error status, which shows the
                        // connection error text; otherwise the server's own error message is
                        // shown.
                        CustomDialog.showDialogError(CliqRegistrationConf.this, response.body() == null ? getResources().getString(R.string.connectionError) : response.body().getErrorMessage());
                    }
                    // Reached on the success path too; the isShowing check avoids a second dismiss
                    // after the error branch.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    // Any exception while handling the body ends here with the dialog closed and a
                    // general error shown.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    CustomDialog.showDialogError(CliqRegistrationConf.this, getString(R.string.generalError));
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // The account and alias type extras are dereferenced without null checks, so the caller
        // must supply them.
        accountDT = (AccountDT) getIntent().getSerializableExtra("selectedAcc");
        selectedProxyType = (AliasType) getIntent().getSerializableExtra("selectedProxyType");
        accountNumTV.setText(accountDT.getAccountNumber());
        accountNameTV.setText(accountDT.getDesEng());
        proxyTypeTView.setText(selectedProxyType.getTypeDesc());
        proxyValueTView.setText(getIntent().getStringExtra("proxyValue"));
        if (getIntent() != null && getIntent().getSerializableExtra("response") != null) {
            confirmResponse = (ConfirmRegCliqResp) getIntent().getSerializableExtra("response");
        }
        // Only the first lookup entry is checked, ignoring case: "true" makes the switch visible
        // so the user chooses; any other value forces it checked so the alias is sent as default;
        // with no lookup list the switch keeps its layout state.
        if (confirmResponse.getProxRes().getLookupResponse() != null) {
            if (confirmResponse.getProxRes().getLookupResponse().get(0).getVerificationResult().equalsIgnoreCase("true")) {
                defaultSwitch.setVisibility(View.VISIBLE);
            } else {
                defaultSwitch.setChecked(true);
            }
        }

    // The OTP hint button is always shown and the field is labelled for an OTP.
    otpHint.setVisibility(View.VISIBLE);
        paswordLabel = getString(R.string.otp_hint_desc);
        transLayout.setHint(getResources().getString(R.string.otp_password_label));

    // Tapping the hint shows the OTP description in a dialog whose single OK button only closes
    // it.
    otpHint.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(CliqRegistrationConf.this);
                builder.setTitle(R.string.otp_password_label);
                builder.setMessage(R.string.otp_hint_desc);
                builder.setNegativeButton(R.string.ok, (dialog, which) -> {
                    dialog.cancel();
                });
                builder.show();
            }
        });

    confBtn.setOnClickListener(view ->

            {
        // An empty OTP shows the error under the field, moves focus there and sends nothing; any
        // non-empty text is accepted without further checks.
        if (transET.getText().length() <= 0) {
            transLayout.setError(paswordLabel);
            transET.requestFocus();
            return;
        }
        registerCliqSucc();
    });
}

}
