/*
 * Shows a confirmation screen for one bill payment and submits that payment to the server when the
 * user confirms it. The "indicator" intent extra picks which of three payment flows the screen
 * uses. onCreate reads the earlier screen's request, its validation response, the selected invoice
 * and the debit account from the intent. It fills the summary text views and shows either a PIN
 * entry or a transfer-password field. The continue button runs validation(), which stores the
 * typed secret in password, and then calls the create method for the indicator. Each create method
 * builds a request from the stored extras, the session's branch code and the encoded secret, sends
 * it asynchronously through Retrofit, and on success opens QudsBillsPaymentSucc with the reply and
 * the original data.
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
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.payments.dt.HadaraInvoice;
import com.bratavik.mobile.payments.dt.JawalInvoices;
import com.bratavik.mobile.payments.dt.PaltelInvoice;
import com.bratavik.mobile.payments.dt.QudsHadaraCommonResponseDT;
import com.bratavik.mobile.payments.dt.QudsHadaraNewPaymentReqDT;
import com.bratavik.mobile.payments.dt.QudsJawalNewPaymentReqDT;
import com.bratavik.mobile.payments.dt.QudsJawalNewPaymentRespDT;
import com.bratavik.mobile.payments.dt.QudsNewPaymentReqDT;
import com.bratavik.mobile.payments.dt.QudsPaltelNewPaymentReqDT;
import com.bratavik.mobile.payments.dt.QudsPaltelNewPaymentRespDT;
import com.bratavik.mobile.payments.dt.QudsPaltelValidatePaymentReqDT;
import com.bratavik.mobile.payments.dt.QudsPaltelValidatePaymentRespDT;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.IEditText;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.account.AccountPickerDT;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The layout and title go to TemplateMng through the constructor. In any one instance, only the
 * field group that matches indicator is filled; the other two groups stay null.
 */
public class QudsBillsPaymentsConf extends TemplateMng {

    private static final String TAG = "QudsBillsPaymentsConf";
    private IButton continueBtn;
    /**
     * onCreate fills all of these text views. Despite its name, exchRateTxt shows the fee amount
     * from the validation response, not a rate.
     */
    private TextView phoneNumTxt, billsAmtTxt, accountTxt, accountCurrTxt, amtTxt, exchRateTxt;
    private AccountPickerDT accountDT;
    /**
     * Each onCreate branch makes one of these layouts VISIBLE and the other GONE. validation()
     * checks which one is visible to decide whether to read the PIN view or the password field.
     */
    private LinearLayout otpLay, traPassLay;
    private IEditText transferPasswordTV;
    private Pinview pinView;
    /**
     * These four fields are set only when indicator matches the first onCreate branch.
     * createPaltelPayment reads all of them.
     */
    private QudsPaltelValidatePaymentRespDT paltelRespDT;
    private QudsPaltelValidatePaymentReqDT paltelReqDT;
    private PaltelInvoice paltelBill;
    private QudsJawalNewPaymentRespDT jawalRespDT;
    /**
     * The "req" extra is cast to the broader QudsNewPaymentReqDT type. Only getMsisdn and
     * getAmount are used from it.
     */
    private QudsNewPaymentReqDT jawalReqDT;
    private JawalInvoices jawalBill;
    /**
     * Both codes come from the "biller" extra. The third flow reads no such extra; it takes its
     * biller code from hadaraReqDT instead.
     */
    private String paltelBillerCode,jawalBillerCode;
    /**
     * The third flow reuses the validation request and response types of the first flow, and reads
     * the same extra keys into them.
     */
    private QudsPaltelValidatePaymentRespDT hadaraRespDT;
    private QudsPaltelValidatePaymentReqDT hadaraReqDT;
    private HadaraInvoice hadaraBill;
    /**
     * validation() writes this field, holding either the PIN or the transfer password, before any
     * create method reads it. If validation fails, it is never set.
     */
    private String password;
    private TextView phoneNumLabel;
    /**
     * indicator is read from the intent in onCreate and chooses both the screen content and the
     * submit method. idNumber is read only in the first branch, from "idNum".
     */
    private String indicator,idNumber;

    /**
     * The title passed here is replaced in onCreate with a title specific to the indicator.
     */
    public QudsBillsPaymentsConf() {
        super(R.layout.quds_bills_payments_conf, R.string.Page_title_quds_bills_payment);
    }

    /**
     * The static accessors take the instance explicitly, and the click listener and Retrofit
     * callbacks pass QudsBillsPaymentsConf.this. isValid is not a pure check: through validation()
     * it stores password and may show an error dialog.
     */
    public static boolean isValid(QudsBillsPaymentsConf conf) {
        return conf.validation();
    }

    /**
     * This and the other getters below return the fields as they are at the moment of the call.
     * Callbacks therefore see whatever onCreate stored.
     */
    public static String getIndicator(QudsBillsPaymentsConf conf) {
        return conf.indicator;
    }

    public static AccountPickerDT getAccountDT(QudsBillsPaymentsConf conf) {
        return conf.accountDT;
    }

    public static QudsPaltelValidatePaymentRespDT getPaltelRespDT(QudsBillsPaymentsConf conf) {
        return conf.paltelRespDT;
    }

    public static PaltelInvoice getPaltelBill(QudsBillsPaymentsConf conf) {
        return conf.paltelBill;
    }

    public static QudsJawalNewPaymentRespDT getJawalRespDT(QudsBillsPaymentsConf conf) {
        return conf.jawalRespDT;
    }

    public static JawalInvoices getJawalBill(QudsBillsPaymentsConf conf) {
        return conf.jawalBill;
    }

    public static QudsPaltelValidatePaymentRespDT getHadaraRespDT(QudsBillsPaymentsConf conf) {
        return conf.hadaraRespDT;
    }

    public static QudsPaltelValidatePaymentReqDT getHadaraReqDT(QudsBillsPaymentsConf conf) {
        return conf.hadaraReqDT;
    }

    public static HadaraInvoice getHadaraBill(QudsBillsPaymentsConf conf) {
        return conf.hadaraBill;
    }

    /**
     * Binds every view field. onCreate calls it right after super.onCreate, before any field is
     * touched, so that all later steps can use these references.
     */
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
        transferPasswordTV = (IEditText) findViewById(R.id.transferPasswordTV);
        phoneNumLabel = findViewById(R.id.phoneNumLabel);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // The branches below compare indicator ignoring case, but the click listener's switch
        // matches exact case. For the button to submit anything, the caller must send exactly one
        // of the switch labels.
        indicator = getIntent().getStringExtra("indicator");
        // Reads this flow's extras: validation response, request, selected bill, account, biller
        // code and ID number.
        if (indicator.equalsIgnoreCase("Paltel")) {
            ITextView pageTitle = findViewById(R.id.toolbar_actionbar).findViewById(R.id.toolbar_title);
            pageTitle.setText(R.string.Page_title_quds_paltel_bills_payment);
            paltelRespDT = (QudsPaltelValidatePaymentRespDT) getIntent().getSerializableExtra("respDT");
            paltelReqDT = (QudsPaltelValidatePaymentReqDT) getIntent().getSerializableExtra("req");
            paltelBill = (PaltelInvoice) getIntent().getSerializableExtra("selectedBill");
            accountDT = (AccountPickerDT) getIntent().getSerializableExtra("acc");
            paltelBillerCode = getIntent().getStringExtra("biller");
            idNumber = getIntent().getStringExtra("idNum");
            Log.e(TAG, "onCreate:  paltelRespDT " + paltelRespDT);
            // Both flags default to false when their extra is absent. Two absent flags always lead
            // to the transfer-password layout.
            boolean smsFlag = getIntent().getBooleanExtra("smsFlag", false);
            boolean emailFlag = getIntent().getBooleanExtra("emailFlag", false);
            phoneNumTxt.setText(paltelReqDT.getTelNum());
            // The bill amount comes from the earlier request and gets a fixed " ILS" suffix. For
            // example, a paid amount of 100 is shown as "100 ILS".
            billsAmtTxt.setText(paltelReqDT.getPaidAmount() + " ILS");
            accountTxt.setText(accountDT.getAccountNumber());
            String currency = "ILS";
            // The account currency falls back to "ILS" only when the description is an empty
            // string. A description of "USD" is shown unchanged, and "" becomes "ILS".
            accountCurrTxt.setText(!accountDT.getCurrencyDesc().equals("") ? accountDT.getCurrencyDesc() : currency);
            exchRateTxt.setText(paltelRespDT.getFeesAmt().trim());
            // The total is the trimmed total amount, a space, then the source currency
            // description. For example, " 105.50" with "ILS" becomes "105.50 ILS".
            amtTxt.setText(paltelRespDT.getTotAmt().trim() + " " + paltelRespDT.getFromCurDesc());
            // The OTP layout needs at least one delivery flag and the response's OTP flag to be
            // true. With sms true, email false and OTP flag false, the password layout is shown
            // instead.
            if ((smsFlag || emailFlag) && paltelRespDT.getOtpFlag()) {
                otpLay.setVisibility(View.VISIBLE);
                traPassLay.setVisibility(View.GONE);
            } else {
                traPassLay.setVisibility(View.VISIBLE);
                otpLay.setVisibility(View.GONE);
            }

        } else if (indicator.equalsIgnoreCase("Jawal")) {
            ITextView pageTitle = findViewById(R.id.toolbar_actionbar).findViewById(R.id.toolbar_title);
            pageTitle.setText(R.string.Page_title_quds_jawal_bills_payment2);
            jawalRespDT = (QudsJawalNewPaymentRespDT) getIntent().getSerializableExtra("respDT");
            jawalReqDT = (QudsNewPaymentReqDT) getIntent().getSerializableExtra("req");
            jawalBill = (JawalInvoices) getIntent().getSerializableExtra("selectedBill");
            accountDT = (AccountPickerDT) getIntent().getSerializableExtra("acc");
            jawalBillerCode = getIntent().getStringExtra("biller");
            boolean smsFlag = getIntent().getBooleanExtra("smsFlag", false);
            boolean emailFlag = getIntent().getBooleanExtra("emailFlag", false);
            phoneNumLabel.setText(R.string.jawwal_number_label);
            phoneNumTxt.setText(jawalReqDT.getMsisdn());
            billsAmtTxt.setText(jawalReqDT.getAmount() + " ILS");
            accountTxt.setText(accountDT.getAccountNumber());
            String currency = "ILS";
            accountCurrTxt.setText(!accountDT.getCurrencyDesc().equals("") ? accountDT.getCurrencyDesc() : currency);
            exchRateTxt.setText(jawalRespDT.getFeesAmt().trim());
            amtTxt.setText(jawalRespDT.getTotAmt().trim() + " " + jawalRespDT.getFromCurDesc());
            if ((smsFlag || emailFlag) && jawalRespDT.getOtpFlag()) {
                otpLay.setVisibility(View.VISIBLE);
                traPassLay.setVisibility(View.GONE);
            } else {
                traPassLay.setVisibility(View.VISIBLE);
                otpLay.setVisibility(View.GONE);
            }
        }
        else if (indicator.equalsIgnoreCase("Hadara")) {
            ITextView pageTitle = findViewById(R.id.toolbar_actionbar).findViewById(R.id.toolbar_title);
            pageTitle.setText(R.string.Page_title_quds_hadara_bills_payment);
            hadaraRespDT = (QudsPaltelValidatePaymentRespDT) getIntent().getSerializableExtra("respDT");
            hadaraReqDT = (QudsPaltelValidatePaymentReqDT) getIntent().getSerializableExtra("req");
            hadaraBill = (HadaraInvoice) getIntent().getSerializableExtra("selectedBill");
            accountDT = (AccountPickerDT) getIntent().getSerializableExtra("acc");
            boolean smsFlag = getIntent().getBooleanExtra("smsFlag", false);
            boolean emailFlag = getIntent().getBooleanExtra("emailFlag", false);
            phoneNumTxt.setText(hadaraReqDT.getTelNum());
            billsAmtTxt.setText(hadaraReqDT.getPaidAmount().trim() + " ILS");
            accountTxt.setText(accountDT.getAccountNumber());
            String currency = "ILS";
            accountCurrTxt.setText(!accountDT.getCurrencyDesc().equals("") ? accountDT.getCurrencyDesc() : currency);
            exchRateTxt.setText(hadaraRespDT.getFeesAmt().trim());
            amtTxt.setText(hadaraRespDT.getTotAmt().trim() + " " + hadaraRespDT.getFromCurDesc());
            if ((smsFlag || emailFlag) && hadaraRespDT.getOtpFlag()) {
                otpLay.setVisibility(View.VISIBLE);
                traPassLay.setVisibility(View.GONE);
            } else {
                traPassLay.setVisibility(View.VISIBLE);
                otpLay.setVisibility(View.GONE);
            }
        }

        // validation runs first and must pass before any request is sent. A failed check leaves
        // the screen as it is, with its dialog shown.
        continueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isValid(QudsBillsPaymentsConf.this)) {
                    // A String switch compares with equals, so it is case-sensitive. With no
                    // default branch, any other indicator value does nothing after validation
                    // passes.
                    switch (getIndicator(QudsBillsPaymentsConf.this)) {
                        case "Paltel":
                            createPaltelPayment();
                            break;
                        case "Jawal":
                            createJawalPayment();
                            break;
                        case "Hadara":
                            createHadaraPayment();
                            break;
                    }
                }
            }
        });

    }

    /**
     * Returns true and stores password only when the visible input is non-empty. Otherwise it
     * shows an error dialog that matches the visible input and returns false.
     */
    private boolean validation() {
        if (otpLay.getVisibility() == View.VISIBLE) {
            // A value of any non-zero length is accepted here; the entry is not compared against
            // the number of PIN boxes.
            if (pinView.getValue().length() > 0) {
                password = pinView.getValue();
                return true;
            } else {
                CustomDialog.showDialogError(QudsBillsPaymentsConf.this, getString(R.string.otp_hint_desc));
                return false;
            }
        } else {
            // The length is taken without trimming, so input made only of spaces counts as filled.
            if (transferPasswordTV.getText().length() > 0) {
                password = transferPasswordTV.getText().toString();
            } else {
                // Focus moves to the empty password field before the mandatory-field dialog is
                // shown.
                transferPasswordTV.requestFocus();
                CustomDialog.showDialogFields(QudsBillsPaymentsConf.this, R.string.transferPasswordMandatory);
                return false;
            }
        }
        // This line is reached only after the transfer-password branch has stored password.
        return true;
    }

    public void createHadaraPayment() {
        // The progress dialog cannot be cancelled, so the user cannot press continue again until a
        // callback dismisses it.
        final ProgressDialog progressDialog = new ProgressDialog(QudsBillsPaymentsConf.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();
        // The branch code comes from the session map. If the "branchCode" key is missing,
        // HashMap.get returns null, and null is sent.
        SessionManager sessionManager = new SessionManager(this);
        HashMap<String, String> userDetails = sessionManager.getSessionDetails();
        MyRetrofit myRetrofit = new MyRetrofit(QudsBillsPaymentsConf.this);
        QudsHadaraNewPaymentReqDT reqDT = new QudsHadaraNewPaymentReqDT();
        reqDT.setBranchCode(userDetails.get("branchCode"));
        reqDT.setPhoneNo(hadaraReqDT.getTelNum());
        // The same invoice number from the selected bill fills both the invoice number and the
        // billing number.
        reqDT.setInvoiceNumber(hadaraBill.getInvoiceNumber());
        reqDT.setBillingNo(hadaraBill.getInvoiceNumber());
        // The account number and the secret go through MyBase.encode. The phone number, amounts
        // and codes are sent as they are.
        reqDT.setAccountNum(MyBase.encode(accountDT.getAccountNumber()));
        // The paid amount is the invoice amount from the validation response, not the amount shown
        // in billsAmtTxt.
        reqDT.setPaidAmount(hadaraRespDT.getInvoiceAmt());
        reqDT.setOtpPass(MyBase.encode(password));
        reqDT.setBillerCode(hadaraReqDT.getBillerCode());
        reqDT.setFunctionName("M19HBP10");
        // The request, endpoint path and function name all go to authMethod. Its return value
        // replaces reqDT and is cast back, so it must be this request type or a ClassCastException
        // is thrown before any call is made.
        reqDT = (QudsHadaraNewPaymentReqDT) myRetrofit.authMethod(reqDT, "quds-payment/pay-invoice-hadarah", "M19HBP10");
        // enqueue returns at once. On Android, Retrofit delivers onResponse and onFailure on the
        // main thread, so the dialogs and startActivity in the callbacks run there.
        MyRetrofit.getInstance().create(QudsBillsPaymentsConf.this).createHadaraPayment(reqDT).enqueue(new Callback<QudsHadaraCommonResponseDT>() {
            @Override
            public void onResponse(@NonNull Call<QudsHadaraCommonResponseDT> call, @NonNull Response<QudsHadaraCommonResponseDT> response) {
                try {

                    // Success needs both errorCode and code to equal "0". For example, errorCode
                    // "0" with code "7" shows messageDesc, while errorCode "3" shows errorMessage.
                    // A null errorCode or code makes equals throw, and the catch below shows the
                    // general error.
                    if (response.body() != null && response.body().getErrorCode().equals("0")) {
                        if (response.body() != null && response.body().getCode().equals("0")) {
                                Log.e(TAG, "onResponse: res " + response.body().toString());
                                // The success screen receives the indicator, account, new reply as
                                // "respDT", earlier validation response as "oldRespDT", original
                                // validation request as "req" and selected bill. The other two
                                // flows put the newly sent request under "req" instead.
                                Intent conf = new Intent(QudsBillsPaymentsConf.this, QudsBillsPaymentSucc.class);
                                conf.putExtra("indicator", getIndicator(QudsBillsPaymentsConf.this));
                                conf.putExtra("acc", getAccountDT(QudsBillsPaymentsConf.this));
                                Bundle paltelBundl = new Bundle();
                                paltelBundl.putSerializable("respDT", response.body());
                                paltelBundl.putSerializable("oldRespDT", QudsBillsPaymentsConf.getHadaraRespDT(QudsBillsPaymentsConf.this));
                                paltelBundl.putSerializable("req", QudsBillsPaymentsConf.getHadaraReqDT(QudsBillsPaymentsConf.this));
                                paltelBundl.putSerializable("selectedBill", QudsBillsPaymentsConf.getHadaraBill(QudsBillsPaymentsConf.this));
                                conf.putExtras(paltelBundl);
                                // The dialog is still showing when the next screen starts. The
                                // isShowing check below dismisses it. No finish() is called here.
                                startActivity(conf);
                        } else {
                            progressDialog.dismiss();
                            CustomDialog.showDialogError(QudsBillsPaymentsConf.this, response.body() == null ? getResources().getString(R.string.connectionError) : response.body().getMessageDesc());
                        }
                    } else {
                        progressDialog.dismiss();
                        CustomDialog.showDialogError(QudsBillsPaymentsConf.this, response.body() == null ? getResources().getString(R.string.connectionError) : response.body().getErrorMessage());
                    }
                    // On the success path this check closes the dialog. The error paths have
                    // already dismissed it, so isShowing is false there.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    CustomDialog.showDialogError(QudsBillsPaymentsConf.this, getString(R.string.generalError));
                }
            }

            @Override
            public void onFailure(@NonNull Call<QudsHadaraCommonResponseDT> call, @NonNull Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                CustomDialog.showDialogError(QudsBillsPaymentsConf.this, getString(R.string.generalError));
            }
        });
    }

    public void createJawalPayment() {
        final ProgressDialog progressDialog = new ProgressDialog(QudsBillsPaymentsConf.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();
        SessionManager sessionManager = new SessionManager(this);
        HashMap<String, String> userDetails = sessionManager.getSessionDetails();
        MyRetrofit myRetrofit = new MyRetrofit(QudsBillsPaymentsConf.this);
        // Builds the confirm request from the earlier reply, the stored account, the biller code
        // extra and the phone number from the earlier request.
        QudsJawalNewPaymentReqDT reqDT = new QudsJawalNewPaymentReqDT();
        reqDT.setBranchCode(userDetails.get("branchCode"));
        // The order id is the result field of the earlier reply that came with the intent.
        reqDT.setOrderid(jawalRespDT.getResult());
        reqDT.setAccountNum(MyBase.encode(accountDT.getAccountNumber()));
        reqDT.setBillerCode(jawalBillerCode);
        // As in the other flows, the paid amount is the invoice amount from the earlier reply.
        reqDT.setPaidAmount(jawalRespDT.getInvoiceAmt());
        reqDT.setMobNum(jawalReqDT.getMsisdn());
        reqDT.setOtpPass(MyBase.encode(password));
        reqDT.setFunctionName("M19JBP10");
        reqDT = (QudsJawalNewPaymentReqDT) myRetrofit.authMethod(reqDT, "quds-payment/confirm-Payment", "M19JBP10");
        // reqDT is reassigned above, so it is not effectively final. The anonymous callback can
        // only capture this final copy.
        QudsJawalNewPaymentReqDT finalReqDT = reqDT;
        MyRetrofit.getInstance().create(QudsBillsPaymentsConf.this).confirmPayment(reqDT).enqueue(new Callback<QudsJawalNewPaymentRespDT>() {
            @Override
            public void onResponse(@NonNull Call<QudsJawalNewPaymentRespDT> call, @NonNull Response<QudsJawalNewPaymentRespDT> response) {
                try {
                    // Retrofit gives a null body for unsuccessful HTTP responses. That case shows
                    // the connection error and returns before the later dialog check.
                    if (response.body() == null) {
                        progressDialog.dismiss();
                        CustomDialog.showDialogError(QudsBillsPaymentsConf.this, getResources().getString(R.string.connectionError));
                        return;
                    }
                    Log.e(TAG, "onResponse: res " + response.body().toString());
                    // A null errorCode goes to the error branch instead of throwing. Comparison
                    // with "0" ignores case.
                    if (response.body().getErrorCode() != null && response.body().getErrorCode().equalsIgnoreCase("0")) {
                        Intent conf = new Intent(QudsBillsPaymentsConf.this, QudsBillsPaymentSucc.class);
                        conf.putExtra("indicator", getIndicator(QudsBillsPaymentsConf.this));
                        conf.putExtra("acc", getAccountDT(QudsBillsPaymentsConf.this));
                        Bundle paltelBundl = new Bundle();
                        paltelBundl.putSerializable("respDT", response.body());
                        paltelBundl.putSerializable("oldRespDT", QudsBillsPaymentsConf.getJawalRespDT(QudsBillsPaymentsConf.this));
                        paltelBundl.putSerializable("req", finalReqDT);
                        paltelBundl.putSerializable("selectedBill", QudsBillsPaymentsConf.getJawalBill(QudsBillsPaymentsConf.this));
                        conf.putExtras(paltelBundl);
                        startActivity(conf);
                    } else {
                        progressDialog.dismiss();
                        // The error text is the reply's result field, or the connection error
                        // string when that field is null.
                        CustomDialog.showDialogError(QudsBillsPaymentsConf.this, response.body().getResult() == null ? getResources().getString(R.string.connectionError) : response.body().getResult());
                    }
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    CustomDialog.showDialogError(QudsBillsPaymentsConf.this, getString(R.string.generalError));
                }
            }

            @Override
            public void onFailure(@NonNull Call<QudsJawalNewPaymentRespDT> call, @NonNull Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                CustomDialog.showDialogError(QudsBillsPaymentsConf.this, getString(R.string.generalError));
            }
        });
    }

    public void createPaltelPayment() {
        final ProgressDialog progressDialog = new ProgressDialog(QudsBillsPaymentsConf.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();
        SessionManager sessionManager = new SessionManager(this);
        HashMap<String, String> userDetails = sessionManager.getSessionDetails();
        MyRetrofit myRetrofit = new MyRetrofit(QudsBillsPaymentsConf.this);
        // Builds the payment request from the stored phone number, ID number, selected bill and
        // validation response.
        QudsPaltelNewPaymentReqDT reqDT = new QudsPaltelNewPaymentReqDT();
        reqDT.setBranchCode(userDetails.get("branchCode"));
        reqDT.setTelNum(paltelReqDT.getTelNum());
        reqDT.setIdNum(idNumber);
        reqDT.setInvoiceNum(paltelBill.getInvoiceNumber());
        // The validation response's invoice amount fills both paidAmount and invoiceAmount.
        reqDT.setPaidAmount(paltelRespDT.getInvoiceAmt());
        // The bill cycle comes from the selected invoice, and it is sent only in this flow.
        reqDT.setBillCycle(paltelBill.getBillCycle());
        reqDT.setInvoiceAmount(paltelRespDT.getInvoiceAmt());
        reqDT.setBillerCode(paltelBillerCode);
        reqDT.setAccountNum(MyBase.encode(accountDT.getAccountNumber()));
        reqDT.setOtpPass(MyBase.encode(password));
        reqDT.setFunctionName("M19PBP10");
        reqDT = (QudsPaltelNewPaymentReqDT) myRetrofit.authMethod(reqDT, "quds-payment/pay-invoices-paltel", "M19PBP10");
        // This is an effectively final copy so that the callback can put the request actually sent
        // under the "req" key on success.
        QudsPaltelNewPaymentReqDT finalReqDT = reqDT;
        MyRetrofit.getInstance().create(QudsBillsPaymentsConf.this).createPaltelPayment(reqDT).enqueue(new Callback<QudsPaltelNewPaymentRespDT>() {
            @Override
            public void onResponse(@NonNull Call<QudsPaltelNewPaymentRespDT> call, @NonNull Response<QudsPaltelNewPaymentRespDT> response) {
                try {
                    // A null body, as for any unsuccessful HTTP status, shows the connection error
                    // and stops.
                    if (response.body() == null) {
                        progressDialog.dismiss();
                        CustomDialog.showDialogError(QudsBillsPaymentsConf.this, getResources().getString(R.string.connectionError));
                        return;
                    }
                    Log.e(TAG, "onResponse: res " + response.body().toString());
                    // Success here is keyed on responseCode, not on errorCode. A null code falls
                    // through to the error dialog rather than throwing.
                    if (response.body().getResponseCode() != null && response.body().getResponseCode().equalsIgnoreCase("0")) {
                        Intent conf = new Intent(QudsBillsPaymentsConf.this, QudsBillsPaymentSucc.class);
                        conf.putExtra("indicator", getIndicator(QudsBillsPaymentsConf.this));
                        conf.putExtra("acc", getAccountDT(QudsBillsPaymentsConf.this));
                        Bundle paltelBundl = new Bundle();
                        paltelBundl.putSerializable("respDT", response.body());
                        paltelBundl.putSerializable("oldRespDT", QudsBillsPaymentsConf.getPaltelRespDT(QudsBillsPaymentsConf.this));
                        paltelBundl.putSerializable("req", finalReqDT);
                        paltelBundl.putSerializable("selectedBill", QudsBillsPaymentsConf.getPaltelBill(QudsBillsPaymentsConf.this));
                        conf.putExtras(paltelBundl);
                        startActivity(conf);
                    } else {
                        progressDialog.dismiss();
                        // Shows responseMessage from the server, or the connection error string
                        // when that message is null.
                        CustomDialog.showDialogError(QudsBillsPaymentsConf.this, response.body().getResponseMessage() == null ? getResources().getString(R.string.connectionError) : response.body().getResponseMessage());
                    }
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    CustomDialog.showDialogError(QudsBillsPaymentsConf.this, getString(R.string.generalError));
                }
            }

            @Override
            public void onFailure(@NonNull Call<QudsPaltelNewPaymentRespDT> call, @NonNull Throwable t) {
                // Same handling as the other flows: close the dialog if it is showing, then show
                // the generic error.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                CustomDialog.showDialogError(QudsBillsPaymentsConf.this, getString(R.string.generalError));
            }
        });
    }
}
