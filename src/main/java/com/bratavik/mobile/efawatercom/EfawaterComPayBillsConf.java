/*
 * Shows a confirmation screen for a bill payment and then submits it. onCreate fills the summary
 * from the request, response and string extras in the intent. It then offers either a typed
 * password or biometric authentication, depending on whether the session holds a non-empty
 * BiometricToken. Both paths end in submitPayBill: the done button passes the typed text, and
 * onAuthenticationSuccessful passes a built biometric string. submitPayBill sends the payment
 * through Retrofit; on error code "0" it opens EfawaterComPayBillsSucc with the request, the
 * response and the stored confirmation response and finishes, and otherwise it shows the server
 * message.
 */
package com.bratavik.mobile.efawatercom;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.an.biometric.BiometricManager;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyBase;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.ResourceUtility;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.BIOTemplateManger;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.efawatercom.PayBillsConfReqDT;
import com.bratavik.ws.efawatercom.PayBillsConfRespDT;
import com.bratavik.ws.efawatercom.PayBillsSuccReqDT;
import com.bratavik.ws.efawatercom.PayBillsSuccRespDT;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * traPassLayout, traPassEditText, biometricLayout and biometricManager are used here but not
 * declared here, so they come from BIOTemplateManger; onAuthenticationSuccessful overrides a
 * method of that superclass.
 */
public class EfawaterComPayBillsConf extends BIOTemplateManger {

    private IButton doneBtn;
    private TextView accountNumberTView, billerDescTxt, serviceTypeTxt, billingNoTxt, billNoTxt, dueAmountTxt,
            feesAmountTxt, paidAmountTxt, totalAmountTxt, errorMessagesTxt;
    /**
     * Read again in onAuthenticationSuccessful, where the BiometricToken entry becomes part of the
     * credential sent with the payment.
     */
    public SessionManager sessionManager;
    public HashMap<String, String> sessionDetails;
    private TextInputLayout layoutTraPass;
    /**
     * Holds the last password typed before the done button submitted it.
     */
    private String transferPasswordStr;
    private TextInputEditText traPassET;
    /**
     * Confirmation response taken from the "payRespDT" extra. It supplies the shown amounts and
     * the amounts sent in submitPayBill, and it is handed to the success screen as "myBill".
     */
    private PayBillsConfRespDT myBillResp;
    /**
     * Error text shown when done is pressed with an empty password field; onCreate chooses it
     * together with the field hint.
     */
    public String passwordErrorMsg;
    private TextView exchangeRateTxt, equivalentAmountTxt;
    private LinearLayout exchangeRateLayout, equivalentAmountLayout;

    /**
     * Hands the layout and the page title to the superclass, which builds the screen from them.
     */
    public EfawaterComPayBillsConf() {
        super(R.layout.e_fawatecom_pay_bills_conf, R.string.Page_title_efawatercom_inq);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sessionManager = new SessionManager(this);
        sessionDetails = sessionManager.getSessionDetails();

        // Must run before any setText below, because the view fields stay null until initView
        // looks them up.
        initView();
        SessionManager session = new SessionManager(getApplicationContext());
        HashMap<String, String> user = session.getSessionDetails();

        // Both serialized extras are required: a missing "payRespDT" leaves myBillResp null, and
        // the first getDueAmount call below would throw.
        PayBillsConfReqDT myBillReq = (PayBillsConfReqDT) getIntent().getSerializableExtra("payReqDT");
        myBillResp = (PayBillsConfRespDT) getIntent().getSerializableExtra("payRespDT");
        accountNumberTView.setText(getIntent().getStringExtra("accNum"));
        billerDescTxt.setText(getIntent().getStringExtra("billerDesc"));
        billingNoTxt.setText(getIntent().getStringExtra("billingNo"));
        billNoTxt.setText(getIntent().getStringExtra("billNoStr"));

        // Grouping commas are removed before display, so a due amount of "1,250.000" is shown as
        // "1250.000" together with the target currency description.
        dueAmountTxt.setText(getString(R.string.firstAmtValVal, myBillResp.getDueAmount().replace(",", "") == null ? "" : myBillResp.getDueAmount().trim().replace(",", ""), myBillResp.getToCurDesc()));
        Log.e("", "myBillResp.getDueAmount()1 " + myBillResp.getDueAmount().replace(",", ""));
        Log.e("", "myBillResp.getDueAmount()2 " + myBillResp.getDueAmount().trim().replace(",", ""));
        Log.e("", "myBillResp.getToCurDesc()3" + myBillResp.getToCurDesc());

        // Paid amount uses the response's preformatted value, only trimmed; a null value shows as
        // an empty amount.
        paidAmountTxt.setText(getString(R.string.firstAmtValVal, myBillResp.getPaidAmountFormat() == null ? "" : myBillResp.getPaidAmountFormat().trim(), myBillResp.getToCurDesc()));

        feesAmountTxt.setText(getString(R.string.firstAmtValVal, myBillResp.getFeesAmount() == null ? "" : myBillResp.getFeesAmount().trim(), myBillResp.getToCurDesc()));

        // The total is computed here from the request's fees and paid amounts, not taken from the
        // response. Both must be plain decimals with no grouping commas, or the conversion throws.
        // For example, fees "0.500" plus paid "12.250" gives 12.75, shown unformatted as "12.75".
        BigDecimal total = new BigDecimal(myBillReq.getFeesAmount().trim()).add(new BigDecimal(myBillReq.getPaidAmount().trim()));
        totalAmountTxt.setText(getString(R.string.firstAmtValVal, total.stripTrailingZeros().toPlainString(), myBillResp.getToCurDesc()));

        // The exchange-rate row appears only when the response carries a non-blank rate; a null or
        // blank rate hides the whole row.
        if (myBillResp.getCxrRate() == null || myBillResp.getCxrRate().trim().equals("")) {
            exchangeRateLayout.setVisibility(View.GONE);
        } else {
            exchangeRateTxt.setText(myBillResp.getCxrRate().trim());
            exchangeRateLayout.setVisibility(View.VISIBLE);
        }

        // The equivalent-amount row follows the same rule, showing the amount and then the
        // currency description, e.g. "10.000" plus " " plus the description.
        if (myBillResp.getTargetAmount() == null || myBillResp.getTargetAmount().trim().equals("")) {
            equivalentAmountLayout.setVisibility(View.GONE);
        } else {
            equivalentAmountTxt.setText(myBillResp.getTargetAmount().trim() + " " + myBillResp.getCurrDesc());
            equivalentAmountLayout.setVisibility(View.VISIBLE);
        }

        // The human-readable service type extra is preferred. When it is absent, null or empty,
        // the raw service type code from the request is shown instead.
        boolean flag = getIntent().hasExtra("serviceTypeDesc");

        if (flag && getIntent().getStringExtra("serviceTypeDesc") != null && !getIntent().getStringExtra("serviceTypeDesc").equals("")) {
            serviceTypeTxt.setText(getIntent().getStringExtra("serviceTypeDesc"));
        } else {
            serviceTypeTxt.setText(myBillReq.getServiceType());
        }

        // For any session language other than "1", the biller and service type texts take their
        // direction from the locale.
        if (!Objects.equals(user.get("language"), "1")) {
            billerDescTxt.setTextDirection(View.TEXT_DIRECTION_LOCALE);
            serviceTypeTxt.setTextDirection(View.TEXT_DIRECTION_LOCALE);
        }

//transferring facilities
        if ((user.get("BiometricToken") == null || user.get("BiometricToken").equals(""))) {
            // Without a biometric token, the password field and done button are shown and the
            // biometric option is hidden. With a token, it is the reverse, and payment can start
            // only from the biometric callback.
            traPassLayout.setVisibility(View.VISIBLE);
            biometricLayout.setVisibility(View.GONE);
            doneBtn.setVisibility(View.VISIBLE);
            // Confirmation error code "509" asks for the transaction password; any other code
            // labels the field, and its empty-field error, as an OTP password.
            if (myBillResp.getErrorCode().equals("509")) {
                traPassLayout.setHint(getString(R.string.transactionPassHint));
                passwordErrorMsg = getString(R.string.authenticationPasswordMandatory);
            } else {
                traPassLayout.setHint(getString(R.string.otp_password_label));
                passwordErrorMsg = getString(R.string.otp_password_label);
            }
        } else {
            traPassLayout.setVisibility(View.GONE);
            biometricLayout.setVisibility(View.VISIBLE);
            doneBtn.setVisibility(View.GONE);
        }

        // An empty field sets the error and refocuses the field. Otherwise the button is hidden
        // before sending, so a second tap cannot submit twice while the request is running;
        // showDoneBtnAgain restores it when the payment fails.
        doneBtn.setOnClickListener(v -> {
            if (traPassEditText.getText().length() <= 0) {
                traPassLayout.setError(passwordErrorMsg);
                traPassEditText.requestFocus();
            } else {
                doneBtn.setVisibility(View.GONE);
                transferPasswordStr = traPassEditText.getText().toString();
                submitPayBill(transferPasswordStr);
            }
        });

        //biometric
        biometricLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new BiometricManager is built on each tap and kept in the inherited field;
                // authenticate receives this activity as its callback target.
                biometricManager = new BiometricManager.BiometricBuilder(EfawaterComPayBillsConf.this)
                        .setTitle(getString(R.string.biometric_authentication))
                        .setSubtitle(getString(R.string.biometric_title_transfer))
                        .setDescription(getString(R.string.biometric_description))
                        .setNegativeButtonText(getString(R.string.biometric_negative_button_text))
                        .build();

                biometricManager.authenticate(EfawaterComPayBillsConf.this);
            }
        });
    }

    /**
     * Binds the view fields that onCreate and submitPayBill read. doneBtn must be bound here,
     * because onCreate sets its visibility right after.
     */
    private void initView() {
        accountNumberTView = findViewById(R.id.accountNumberTView);
        billerDescTxt = findViewById(R.id.billerDescTxt);
        serviceTypeTxt = findViewById(R.id.serviceTypeTxt);

        billingNoTxt = findViewById(R.id.billingNoTxt);
        billNoTxt = findViewById(R.id.billNoTxt);
        dueAmountTxt = findViewById(R.id.dueAmountTxt);
        feesAmountTxt = findViewById(R.id.feesAmountTxt);
        paidAmountTxt = findViewById(R.id.paidAmountTxt);
        totalAmountTxt = findViewById(R.id.totalAmountTxt);
        errorMessagesTxt = findViewById(R.id.errorMessagesTxt);


        doneBtn = findViewById(R.id.doneBtn);

        exchangeRateTxt = findViewById(R.id.exchangeRateTxt);
        exchangeRateLayout = findViewById(R.id.exchangeRateLayout);
        equivalentAmountTxt = findViewById(R.id.equivalentAmountTxt);
        equivalentAmountLayout = findViewById(R.id.equivalentAmountLayout);

    }

    /**
     * Only defers to the default back behaviour, returning to the previous screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * The argument is either the typed password or the biometric string built in
     * onAuthenticationSuccessful; in both cases it is sent through MyBase.encode as the transfer
     * password.
     */
    public void submitPayBill(String transferPasswordStr) {
        // Non-cancelable, so the screen stays blocked until one of the callback paths below
        // dismisses it.
        final ProgressDialog loading = new ProgressDialog(EfawaterComPayBillsConf.this);
        loading.setCancelable(false);
        loading.setMessage(getResources().getString(R.string.loading));
        loading.show();

        final SessionManager session = new SessionManager(this);
        HashMap<String, String> user = session.getSessionDetails();

        PayBillsSuccReqDT payBillReq = new PayBillsSuccReqDT();
        payBillReq.setLang(user.get("language"));
        payBillReq.setChannelId(user.get("clientID"));
        payBillReq.setCustomerNo(user.get("customerNumber"));
        payBillReq.setBranchCode(user.get("branchCode"));

        // Account and billing numbers are read back from the TextViews, so they carry exactly what
        // onCreate copied there from the extras.
        payBillReq.setAccountNum(MyBase.encode(accountNumberTView.getText().toString()));
        payBillReq.setBillerCode(getIntent().getStringExtra("billerCode"));
        payBillReq.setServiceType(getIntent().getStringExtra("serviceType"));
        payBillReq.setBillingNo(MyBase.encode(billingNoTxt.getText().toString()));
        payBillReq.setBillNo(MyBase.encode(getIntent().getStringExtra("billNoStr")));
        Log.e("", "dueAmount:conf " + myBillResp.getDueAmount().trim());

        // Amounts come from the confirmation response, not from the screen. Only the due amount
        // has its commas stripped; paid and fees are sent trimmed as received.
        payBillReq.setDueAmount(myBillResp.getDueAmount().trim().replace(",", ""));
        payBillReq.setPaidAmount(myBillResp.getPaidAmountFormat().trim());
        payBillReq.setFeesAmount(myBillResp.getFeesAmount().trim());

        payBillReq.setServiceTypeDesc(serviceTypeTxt.getText().toString());
        payBillReq.setTransPassword(MyBase.encode(transferPasswordStr));
        payBillReq.setInqRefNo(getIntent().getStringExtra("inqRefNo"));
        // Fixed connection and project model values sent with every payment from this screen.
        payBillReq.setConnModel("I");
        payBillReq.setProjectModel("Postpaid");
        payBillReq.setFunctionName(getIntent().getStringExtra("functionName"));

        payBillReq.setmCurrency(getIntent().getStringExtra("currency"));


        MyRetrofit myRetrofit = new MyRetrofit(EfawaterComPayBillsConf.this);
        // authMethod returns the request to send, cast back to the payment type; this same object
        // is later passed to the success screen as "payReqDT".
        PayBillsSuccReqDT req = (PayBillsSuccReqDT) myRetrofit.authMethod(payBillReq, "madfuatCom/payBillSucc", getIntent().getStringExtra("functionName"));
        Log.e("", "functionName:CONF " + getIntent().getStringExtra("functionName"));

        Call<PayBillsSuccRespDT> call = MyRetrofit.getInstance().createFawateerConn(EfawaterComPayBillsConf.this).payBillSucc(req);
        // The call runs asynchronously; the result arrives in exactly one of the two callbacks
        // below.
        call.enqueue(new Callback<PayBillsSuccRespDT>() {
            @Override
            public void onResponse(@NonNull Call<PayBillsSuccRespDT> call, @NonNull Response<PayBillsSuccRespDT> response) {
                try {
                    if (response.body() != null) {
                        // Error code "0" is the only success case; a null error code throws and
                        // ends in the catch block.
                        if (response.body().getErrorCode().equals("0")) {
                            Intent intent = new Intent(EfawaterComPayBillsConf.this, EfawaterComPayBillsSucc.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("payRespDT", response.body());
                            bundle.putSerializable("payReqDT", req);
                            // The static accessors are called with this activity so that the
                            // anonymous callback can reach its private fields.
                            bundle.putSerializable("myBill", getMyBillResp(EfawaterComPayBillsConf.this));
                            intent.putExtras(bundle);
                            intent.putExtra("billerCode", getIntent().getStringExtra("billerCode"));
                            intent.putExtra("billerDesc", getIntent().getStringExtra("billerDesc"));
                            intent.putExtra("serviceType", req.getServiceType());
                            intent.putExtra("serviceTypeDesc", req.getServiceTypeDesc());
                            intent.putExtra("billingNo", getBillingNoTxt(EfawaterComPayBillsConf.this).getText().toString());
                            intent.putExtra("billNoStr", getBillNoTxt(EfawaterComPayBillsConf.this).getText().toString());
                            intent.putExtra("functionName", getIntent().getStringExtra("functionName"));
                            intent.putExtra("errorMessage", response.body().getErrorMessage());
                            // fromReg is forwarded so the success screen can hide its save-biller
                            // button when the bill is already registered.
                            intent.putExtra("fromReg", getIntent().getBooleanExtra("fromReg", false));
                            intent.putExtra("billNumber", getIntent().getStringExtra("billNumber"));
                            startActivity(intent);
                            // Finishing removes the confirmation screen from the stack, so the
                            // back key cannot lead to a second submit.
                            finish();

                        } else {
                            // On failure the server's message goes both inline and into a dialog.
                            // The done button is shown again so the payment can be retried.
                            showDoneBtnAgain();
                            // The server message is shown both inline and in a dialog, and the
                            // done button returns so the payment can be retried.
                            getErrorMessagesTxt(EfawaterComPayBillsConf.this).setText(response.body().getErrorMessage());
                            CustomDialog.showDialogError(EfawaterComPayBillsConf.this, response.body().getErrorMessage());
                        }
                        loading.dismiss();

                    } else {
                        // A response with no body is reported as a null response; on the password
                        // path the done button returns.
                        loading.dismiss();
                        showDoneBtnAgain();
                        CustomDialog.showDialogFields(EfawaterComPayBillsConf.this, R.string.responseIsNull);
                    }

                    if (loading.isShowing()) {
                        loading.dismiss();
                    }
                } catch (Exception e) {
                    // Any exception while handling the response is only logged, and the progress
                    // dialog is closed if it is still open.
                    e.printStackTrace();
                    if (loading.isShowing()) {
                        loading.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<PayBillsSuccRespDT> call, @NonNull Throwable t) {
                if (loading.isShowing()) {
                    loading.dismiss();
                }
                showDoneBtnAgain();
                CustomDialog.showDialogFields(EfawaterComPayBillsConf.this, R.string.connectionError);
            }
        });

    }

    /**
     * Restores the done button only on the password path. In biometric mode it stays hidden, and a
     * retry starts from the biometric layout instead.
     */
    private void showDoneBtnAgain() {
        if (traPassLayout.getVisibility() == View.VISIBLE) {
            doneBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * These static accessors take the activity explicitly and expose its private fields to code
     * that holds only an instance, such as the response callback.
     */
    public static PayBillsConfRespDT getMyBillResp(EfawaterComPayBillsConf EfawaterComPayBillsConf) {
        return EfawaterComPayBillsConf.myBillResp;
    }

    public static TextView getBillingNoTxt(EfawaterComPayBillsConf EfawaterComPayBillsConf) {
        return EfawaterComPayBillsConf.billingNoTxt;
    }

    public static TextView getBillNoTxt(EfawaterComPayBillsConf EfawaterComPayBillsConf) {
        return EfawaterComPayBillsConf.billNoTxt;
    }

    public static TextView getErrorMessagesTxt(EfawaterComPayBillsConf EfawaterComPayBillsConf) {
        return EfawaterComPayBillsConf.errorMessagesTxt;
    }
//for bio

    public static BiometricManager setBiometricManager(EfawaterComPayBillsConf EfawaterComPayBillsConf, BiometricManager biometricManager) {
        // Stores the manager in the given activity's inherited field and returns the same manager.
        EfawaterComPayBillsConf.biometricManager = biometricManager;
        return biometricManager;
    }

    public static BiometricManager getBiometricManager(EfawaterComPayBillsConf EfawaterComPayBillsConf) {
        return EfawaterComPayBillsConf.biometricManager;
    }

    /**
     * Builds the biometric credential in this order: a fixed prefix, then the device's ANDROID_ID
     * and Build.BRAND, each cut and passed to lPad at a fixed width, then the session token. The
     * result is submitted like a password.
     */
    @Override
    public void onAuthenticationSuccessful() {
        String deviceID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // IDs of 100 characters or more keep only their first 100; a 16-character ID goes to lPad
        // unchanged with width 100 and a space filler.
        if (deviceID.length() >= 100) {
            String mydeviceID = deviceID.substring(0, 100);
            deviceID = ResourceUtility.lPad(mydeviceID, 100, " ");
        } else {
            deviceID = ResourceUtility.lPad(deviceID, 100, " ");
        }

        String modelDeviceName = Build.BRAND;
        // The brand follows the same rule with width 40; a brand longer than 40 characters keeps
        // its first 40.
        if (modelDeviceName.length() >= 40) {
            String mymodelDeviceName = modelDeviceName.substring(0, 40);
            modelDeviceName = ResourceUtility.lPad(mymodelDeviceName, 40, " ");
        } else {
            modelDeviceName = ResourceUtility.lPad(modelDeviceName, 40, " ");
        }

        // Every "=" is removed from the token, so "abc==" becomes "abc". The biometric layout is
        // shown only when this token is non-empty, so it is expected to be present here.
        String FinalBio = "#*ICS!--BIO--!FS*#" + deviceID + modelDeviceName + sessionDetails.get("BiometricToken").replaceAll("=", "");
        submitPayBill(FinalBio);
    }

}
