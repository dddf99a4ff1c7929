/*
 * Confirmation screen for adding a new alias or updating an existing one; the "indicator" extra
 * ("AddAlias" or "UpdateAlias") chooses which. onCreate reads the previous step's response, the
 * registration map and the alias value, type code and abbreviation from the Intent. It shows the
 * alias type description and value, and shows the OTP password field only when the response's OTP
 * flag is set. submitCasAlias builds an authenticated request, adds the encoded OTP when the field
 * is visible, picks the add or update fields by the indicator, and posts it. When the error code
 * is "0" it opens AddCasAliasSucc with the server response, alias description, value and
 * indicator.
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
import com.bratavik.mobile.common.RestApi;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.iburaq.dt.AliasFromBankSid;
import com.bratavik.mobile.iburaq.dt.CasAddUpdateAliasConfDT;
import com.bratavik.mobile.iburaq.dt.CasMap;
import com.bratavik.mobile.iburaq.dt.CasRegUpdateSuccReqDT;
import com.bratavik.mobile.ui.AccountBox;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.account.AccountPickerDT;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddCasAliasConf extends TemplateMng {
    private static final String TAG = "AddCasAliasConf";
    /**
     * Previous step's response from the "resp" extra. Its OTP flag decides whether a password is
     * asked for, and its alias type description is shown here and passed on to the success screen.
     */
    private CasAddUpdateAliasConfDT casAddUpdateAliasConfDT;
    private AccountBox accountsList;
    private IButton submitBTN;
    private AccountPickerDT accountDT;
    private CasMap casMap;
    /**
     * The alias value, type code, abbreviation and indicator come straight from string extras and
     * are copied into the request.
     */
    private String aliasValueString, aliasTypeCodeString, aliasTypeAbbvString, indicatorFlag;
    private String paswordLabel;
    private TextInputEditText traPassET;
    private TextInputLayout transLayout;
    private ImageButton otpHint;
    private LinearLayout passwordLayout;
    private TextView aliasTypeValue, aliasValue, accountLabel;
    /**
     * Existing alias, loaded from the "aliasData" extra only for an update; its record id
     * identifies the alias being changed.
     */
    private AliasFromBankSid aliasData;

    public AddCasAliasConf() {
        super(R.layout.cas_user_registration_validation, R.string.page_title_add_alias);
    }

    private void initView() {
        accountsList = findViewById(R.id.accountsList);
        aliasTypeValue = findViewById(R.id.aliasTypeValue);
        aliasValue = findViewById(R.id.aliasValue);
        submitBTN = findViewById(R.id.submitBTN);
        transLayout = findViewById(R.id.layoutTraPass);
        otpHint = findViewById(R.id.otpHint);
        passwordLayout = findViewById(R.id.passwordLayout);
        traPassET = findViewById(R.id.traPassET);
        accountLabel = findViewById(R.id.accountLabel);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // This screen is about an alias, not an account, so the account label and box are hidden.
        accountLabel.setVisibility(View.GONE);
        accountsList.setVisibility(View.GONE);
        casAddUpdateAliasConfDT = (CasAddUpdateAliasConfDT) getIntent().getSerializableExtra("resp");
        casMap = (CasMap) getIntent().getSerializableExtra("casMap");
        aliasValueString = getIntent().getStringExtra("aliasValue");
        aliasTypeCodeString = getIntent().getStringExtra("aliasTypeCode");
        aliasTypeAbbvString = getIntent().getStringExtra("aliasTypeAbbv");
        indicatorFlag = getIntent().getStringExtra("indicator");
        Log.e(TAG, "onCreate: casAddUpdateAliasConfDT.getOtpFlag() " + casAddUpdateAliasConfDT.getOtpFlag());
        // When an OTP is required, the info button appears, the field hint becomes the OTP label,
        // and tapping the button opens a dialog that explains the OTP. Otherwise the whole
        // password section is hidden and submit needs no input.
        if (casAddUpdateAliasConfDT.getOtpFlag()) {
            otpHint.setVisibility(View.VISIBLE);
            paswordLabel = getString(R.string.otp_hint_desc);
            transLayout.setHint(getResources().getString(R.string.otp_password_label));
            otpHint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(AddCasAliasConf.this);
                    alertDialog.setTitle(R.string.otp_password_label);
                    alertDialog.setMessage(R.string.otp_hint_desc);
                    alertDialog.setNegativeButton(R.string.ok, (dialog, which) -> {
                        dialog.cancel();
                    });
                    alertDialog.show();
                }
            });
        } else {
            passwordLayout.setVisibility(View.GONE);
        }
        // equals on indicatorFlag throws if the "indicator" extra is absent, so every screen that
        // starts this one must supply it.
        if (indicatorFlag.equals("UpdateAlias")) {
            aliasData = (AliasFromBankSid) getIntent().getSerializableExtra("aliasData");

        }
        aliasTypeValue.setText(casAddUpdateAliasConfDT.getOutAliasTypeDesc());
        aliasValue.setText(aliasValueString);
        submitBTN.setOnClickListener(view -> {
            // A visible but empty password field blocks submit: the field gets an error, a
            // mandatory-field dialog appears and focus moves back to the field.
            if (passwordLayout.getVisibility() == View.VISIBLE) {
                if (traPassET == null || traPassET.getText() == null || traPassET.getText().length() <= 0) {
                    transLayout.setError(paswordLabel);
                    CustomDialog.showDialogFields(AddCasAliasConf.this, R.string.transferPasswordMandatory);
                    traPassET.requestFocus();
                    return;
                }
            }
            // When the section is hidden the field text is still read, and submitCasAlias ignores
            // it because it adds the password only while the section is visible.
            String password = traPassET.getText().toString();
            submitCasAlias(casMap, password, indicatorFlag);
        });
    }

    public void submitCasAlias(CasMap casMap, String password, String indicatorFlag) {
        ProgressDialog progressDialog = new ProgressDialog(AddCasAliasConf.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();
        SessionManager sessionManager = new SessionManager(this);
        sessionManager.getSessionDetails();
        // No function code is passed to authMethod here; the function name is set on the request
        // below.
        CasRegUpdateSuccReqDT casRegUpdateSuccReqDT = (CasRegUpdateSuccReqDT) new MyRetrofit(AddCasAliasConf.this).authMethod(new CasRegUpdateSuccReqDT(), "cas/cas-add-update_alias-submit", null);
        casRegUpdateSuccReqDT.setBranchCode(casMap.getBraCode());
        casRegUpdateSuccReqDT.setCustomerNo(casMap.getCusNum());
        casRegUpdateSuccReqDT.setFunName("M11CAS10");
        casRegUpdateSuccReqDT.setValueIpsAlias(aliasValueString);
        casRegUpdateSuccReqDT.setTypeIpsAlias(aliasTypeAbbvString);
        casRegUpdateSuccReqDT.setTypeCodeIpsAlias(aliasTypeCodeString);
        // The OTP is added, encoded by MyBase.encode, only when the password section is visible,
        // that is, when the response's OTP flag was set.
        if (passwordLayout.getVisibility() == View.VISIBLE) {
            Log.e(TAG, "registerCasSubmit: in ?");
            casRegUpdateSuccReqDT.setOtpPass(MyBase.encode(password));
        }
        // An add sends the registration number as the record id with flag "A". Every other
        // indicator is treated as an update and sends the existing alias's record id with flag
        // "U", which needs aliasData to have been loaded in onCreate.
        if (indicatorFlag.equals("AddAlias")) {
            casRegUpdateSuccReqDT.setRecordID(casMap.getRegNum());
            casRegUpdateSuccReqDT.setAddUpdateFlag("A");
        } else {
            casRegUpdateSuccReqDT.setAliasRecordID(aliasData.getRecordId());
            casRegUpdateSuccReqDT.setAddUpdateFlag("U");
        }
        RestApi restApi = MyRetrofit.getInstance().create(AddCasAliasConf.this);
        Log.e(TAG, "registerCasSubmit: req");
        restApi.addUpdateAliasSuccess(casRegUpdateSuccReqDT).enqueue(new Callback<ResponseCommonDT>() {
            @Override
            public void onResponse(@NonNull Call<ResponseCommonDT> call, @NonNull Response<ResponseCommonDT> response) {
                try {
                    // Error code "0" means success; otherwise the server's message is shown, or
                    // the connection error when the body is empty.
                    if (response.body() != null && response.body().getErrorCode().equals("0")) {
                        Intent intent = new Intent(AddCasAliasConf.this, AddCasAliasSucc.class);
                        Bundle mBundle = new Bundle();
                        mBundle.putSerializable("DT", response.body());
                        intent.putExtras(mBundle);
                        // The alias description and value are read through the static accessors so
                        // the success screen can show what was saved, and the indicator lets that
                        // screen choose its title.
                        intent.putExtra("AliasTypeDesc", getCasAddUpdateAliasConfDT(AddCasAliasConf.this).getOutAliasTypeDesc());
                        intent.putExtra("aliasValue", getAliasValueString(AddCasAliasConf.this));
                        intent.putExtra("indicator", indicatorFlag);
                        startActivity(intent);
                    } else {
                        progressDialog.dismiss();
                        CustomDialog.showDialogError(AddCasAliasConf.this, response.body() == null ? getResources().getString(R.string.connectionError) : response.body().getErrorMessage());
                    }
                    // Dismissal runs after both branches; on the error path the dialog is already
                    // dismissed, so the isShowing check prevents a second dismiss.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    // Any exception while handling the response, such as a null error code,
                    // dismisses the dialog and shows a general error instead of crashing.
                    e.printStackTrace();
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    CustomDialog.showDialogError(AddCasAliasConf.this, getString(R.string.generalError));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseCommonDT> call, @NonNull Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                CustomDialog.showDialogError(AddCasAliasConf.this, getString(R.string.generalError));
            }
        });
    }

    /**
     * Static accessors that return the given activity's fields; the anonymous callback above uses
     * them.
     */
    public static CasAddUpdateAliasConfDT getCasAddUpdateAliasConfDT(AddCasAliasConf addUpdateAliasConfActivity) {
        return addUpdateAliasConfActivity.casAddUpdateAliasConfDT;
    }

    public static String getAliasValueString(AddCasAliasConf addUpdateAliasConfActivity) {
        return addUpdateAliasConfActivity.aliasValueString;
    }
}
