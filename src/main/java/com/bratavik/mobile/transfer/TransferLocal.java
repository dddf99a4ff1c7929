/*
 * Runs the local-transfer entry screen. While the layout is wired, it loads the currency list, the
 * sender-narrative options and a security-code setting from the server. The debit account,
 * beneficiary and transfer purpose come back from picker screens through onActivityResult. The
 * submit button checks the inputs in a fixed order, copies them into fields, and only then calls
 * localConfirmNew, which fills the shared TransLocalConfReqDT from those fields and the chosen
 * BeneficiaryDT. A successful confirm response hands the request, the response and the display
 * values to TransferLocalConf. The secCodeRemark value from getSecCode decides which narrative
 * input is shown and which one feeds the request.
 */
package com.bratavik.mobile.transfer;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bratavik.mobile.R;
import com.bratavik.mobile.activities.AccountsList;
import com.bratavik.mobile.activities.TransferPurpose;
import com.bratavik.mobile.adapter.MyCurrencyListAdapter;
import com.bratavik.mobile.adapter.MyTextTabListAdapter;
import com.bratavik.mobile.adapter.MyTextTabNewListAdapter;
import com.bratavik.mobile.beneficiary.Beneficiaries;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyBase;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.database.ReadFromDB;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.AccountBox;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.datatransfer.account.AccountDT;
import com.bratavik.ws.datatransfer.account.debit.CurrencyTransDT;
import com.bratavik.ws.datatransfer.account.debit.CurrencyTransReqDT;
import com.bratavik.ws.datatransfer.account.debit.CurrencyTransRespDT;
import com.bratavik.ws.datatransfer.beneficiaries.BeneficiaryDT;
import com.bratavik.ws.datatransfer.common.SecurityCodeReqDT;
import com.bratavik.ws.datatransfer.common.SecurityCodeRespDT;
import com.bratavik.ws.datatransfer.texttab.TextTabAllParamsDT;
import com.bratavik.ws.datatransfer.texttab.TextTabDT;
import com.bratavik.ws.datatransfer.texttab.TextTabReqDT;
import com.bratavik.ws.datatransfer.texttab.TextTabRespDT;
import com.bratavik.ws.datatransfer.transfers.TransLocalConfReqDT;
import com.bratavik.ws.datatransfer.transfers.TransLocalConfRespDT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransferLocal extends TemplateMng {

    private static final String TAG = "TransferLocal";

    /**
     * Sent unchanged as the request's traType and passed on to the confirmation screen. It is
     * public and mutable, so whatever value it holds at submit time is what localConfirmNew sends.
     */
    public String traType = "105";
    private TextView transferPurposeTView, errorMessagesTxt, beneficiaryNameITextView, beneficiaryNumberITextView;
    private Spinner currencyList, senderNarSpinner;
    private CheckBox saveBenef;
    private IButton clearBtn, localTransferBtn;
    private TextInputLayout amountLayout;
    private TextInputEditText amountTView, senderNarrativeTxt, paymentDetailsTxt;
    private AccountDT accountDT;
    private BeneficiaryDT beneficiaryDT;
    /**
     * Charge-type rows read from the local database in onCreate. Index i matches spinner position
     * i, so the charge listener reads its code and description straight from here.
     */
    private ArrayList<TextTabAllParamsDT> chargeType;
    /**
     * purposeCode stays null until the purpose picker returns, and the submit check uses that null
     * to block the request. remInfoDef picks the payment-details length limit: 65 when it equals
     * "0", otherwise 135.
     */
    private String purposeCode, purposeDesc, remInfoDef = "", chargeTypeDesc = "", chargeTypeCode = "";

    /**
     * Request object kept for the screen's life. localConfirmNew fills it and then replaces it
     * with the object returned by authMethod, and that same instance is passed to the confirmation
     * screen.
     */
    private TransLocalConfReqDT transferDT;
    private AccountBox accountLay;
    /**
     * Currency rows backing the currency spinner, with a prompt row inserted at index 0 once
     * loaded. The list is empty until then, so the spinner listener does nothing before the
     * response arrives.
     */
    private List<CurrencyTransDT> CustomCurrencyListView;
    /**
     * When true, the clear button restarts the screen carrying the current beneficiary.
     */
    private boolean fromBeneficiaryDetails = true;
    /**
     * secCodeRemark is "1" when the narrative must be chosen from the list; narrCode and narrDesc
     * hold that list choice.
     */
    private String secCodeRemark, narrCode, narrDesc;
    /**
     * Snapshots of the inputs, taken by the submit button just before localConfirmNew reads them.
     */
    private String accountNumberStr, amountStr;
    /**
     * Visibility of the save-beneficiary checkbox at submit time. 0 is View.VISIBLE, which
     * localConfirmNew turns into the new-beneficiary flag "1".
     */
    private int saveBenefInt;
    private boolean saveBenefCheckInt;
    private ScrollView scroll;
    public String sourceNarrative, paymentDetails;
    private LinearLayout senderNarrETLayout;
    private RelativeLayout spinnerLay, senderNarrSpinnerLayout;
    /**
     * Sender-narrative options from getTextTab, with a prompt row at index 0, indexed in step with
     * senderNarSpinner.
     */
    private ArrayList<TextTabDT> narrativeList;
    /**
     * Currency code sent with the transfer. It is set from the quick-action extras or from a
     * non-prompt choice in the currency spinner.
     */
    private String currencyCode = "";

    public TransferLocal() {
        super(R.layout.transfer_local_activity, R.string.Page_title_local_trans);
    }

    /**
     * Fetches the currencies offered for this transfer and fills the currency spinner. Each
     * response and failure path dismisses the progress dialog, including a thrown exception.
     */
    private void getCurrencyForLocalTransfer() {

        // Not cancelable, so the user cannot dismiss it before the call finishes and one of the
        // dismiss paths runs.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();

        SessionManager sessionManager = new SessionManager(this);
        HashMap<String, String> sessionDetails = sessionManager.getSessionDetails();

        CurrencyTransReqDT currencyTransReqDT = new CurrencyTransReqDT();
        currencyTransReqDT.setLang(sessionDetails.get("language"));
        currencyTransReqDT.setClientId(sessionDetails.get("clientID"));
        currencyTransReqDT.setCustomerNo(sessionDetails.get("customerNumber"));
        currencyTransReqDT.setCurrencyMode("1");


        MyRetrofit retrofit = new MyRetrofit(this);
        // authMethod takes the request and the service path and returns the object that is
        // actually sent, cast back to the request type.
        CurrencyTransReqDT authReqDT = (CurrencyTransReqDT)
                retrofit.authMethod(currencyTransReqDT, "newTransfers/getCurrency", "");

        // The call runs asynchronously; the spinner keeps its previous adapter until onResponse
        // replaces it.
        MyRetrofit.getInstance().create(this).getCurrencyForInternationalTransfer(authReqDT)
                .enqueue(new Callback<CurrencyTransRespDT>() {

                    @Override
                    public void onResponse(Call<CurrencyTransRespDT> call,
                                           Response<CurrencyTransRespDT> response) {
                        try {
                            // A missing body is treated as an error and reported in a dialog
                            // instead of the inline error text.
                            if (response.body() == null) {
                                progressDialog.dismiss();
                                CustomDialog.showDialogError(TransferLocal.this, getResources().getString(R.string.responseIsNull));
                                return;
                            }
                            if (response.body().getErrorCode().equalsIgnoreCase("0")) {

                                CurrencyTransRespDT currencyTransRespDT = response.body();
                                // placeholder entry prompting the user to select a currency
                                CurrencyTransDT selectedAccount = new CurrencyTransDT();
                                selectedAccount.setDescription(getString(R.string.select_curr));
                                // Inserting at index 0 shifts every real currency up by one. That
                                // is why the selection listener skips position 0 and the submit
                                // check rejects it.
                                currencyTransRespDT.getCurrencyList().add(0, selectedAccount);

                                // Kept as a field so the spinner listener can map a selected
                                // position back to its CurrencyTransDT.
                                TransferLocal.this.CustomCurrencyListView =
                                        currencyTransRespDT.getCurrencyList();

                                TransferLocal.this.currencyList.setAdapter(new MyCurrencyListAdapter(
                                        TransferLocal.this, TransferLocal.this.CustomCurrencyListView));


                                progressDialog.dismiss();

                            } else {
                                progressDialog.dismiss();
                                // Any error code other than "0" shows the server's message in the
                                // inline error text rather than a dialog.
                                errorMessagesTxt.setText(response.body().getErrorMessage());
                            }

                            // Catches any path above that left the dialog open.
                            if (progressDialog.isShowing())
                                progressDialog.dismiss();

                        } catch (Exception e) {
                            if (progressDialog.isShowing())
                                progressDialog.dismiss();

                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<CurrencyTransRespDT> call, Throwable t) {
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();

                        CustomDialog.showDialogError(TransferLocal.this, getResources().getString(R.string.connectionError));

                        Log.e("onFailure >>>>", "Error RESPONSE:" + t.getMessage());

                    }
                });

    }

    /**
     * Requests security code "3" of function M11REM50 and uses its value to choose between the
     * narrative spinner and the free-text narrative field. No progress dialog is shown, so the
     * form stays usable while it loads.
     */
    private void getSecCode() {
        SessionManager sessionManager = new SessionManager(this);

        HashMap<String, String> sessionDetails = sessionManager.getSessionDetails();


        MyRetrofit retrofit = new MyRetrofit(this);
        SecurityCodeReqDT securityCodeReqDT = new SecurityCodeReqDT();
        securityCodeReqDT.setSecCodeNum("3");
        securityCodeReqDT.setLang(sessionDetails.get("language"));
        securityCodeReqDT.setClientId(sessionDetails.get("clientID"));
        securityCodeReqDT.setFunctionName("M11REM50");

        SecurityCodeReqDT authReqDT = (SecurityCodeReqDT) retrofit.authMethod(securityCodeReqDT, "secCode/securityCode", "M11REM50");

        Log.e(TAG, "getSecCode: secCode " + authReqDT);

        MyRetrofit.getInstance().create(this).securityCode(authReqDT)
                .enqueue(new Callback<SecurityCodeRespDT>() {
                    @Override
                    public void onResponse(Call<SecurityCodeRespDT> call, Response<SecurityCodeRespDT> response) {

                        try {

                            // When the body is null or the error code is not "0", secCodeRemark
                            // stays null, and submit then takes the narrative from the free-text
                            // field.
                            if (response.body() != null) {

                                if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                                    Log.e(TAG, "onResponse: " + response.body());
                                    TransferLocal.this.secCodeRemark = response.body().getValueSecCode();

                                    // A value of "1" shows the spinner and hides the text field;
                                    // any other value does the reverse. Submit compares
                                    // secCodeRemark the same way, so the input shown here is the
                                    // one it reads.
                                    if (secCodeRemark.equals("1")) {
                                        TransferLocal.this.senderNarrSpinnerLayout.setVisibility(View.VISIBLE);
                                        TransferLocal.this.senderNarrETLayout.setVisibility(View.GONE);
                                    } else {
                                        TransferLocal.this.senderNarrSpinnerLayout.setVisibility(View.GONE);
                                        TransferLocal.this.senderNarrETLayout.setVisibility(View.VISIBLE);
                                    }

                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                            Log.e("Error Exception $$$$$$", "Error Exception $$$$$$........");
                        }
                    }

                    @Override
                    public void onFailure(Call<SecurityCodeRespDT> call, Throwable t) {
                        CustomDialog.showDialogError(TransferLocal.this, getString(R.string.generalError));
                        Log.e("onFailure... ", "getMessage:" + t.getMessage());
                    }
                });


    }

    /**
     * Fills transferDT from the fields captured by the submit button and from the chosen
     * beneficiary, sends it for confirmation and, on success, opens TransferLocalConf. It must run
     * after those fields are set, since it reads accountNumberStr, amountStr, saveBenefInt,
     * saveBenefCheckInt, paymentDetails and sourceNarrative rather than the views.
     */
    private void localConfirmNew() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();
        SessionManager sessionManager = new SessionManager(this);
        HashMap<String, String> sessionDetails = sessionManager.getSessionDetails();

        transferDT.setBranchCode(sessionDetails.get("branchCode"));
        // The debit account, the amount and the credit account go through MyBase.encode; the
        // beneficiary's name, address and other details are sent as they are.
        transferDT.setDebitAccount(MyBase.encode(accountNumberStr));
        transferDT.setTransferCurrency(currencyCode);
        transferDT.setTransferAmount(MyBase.encode(amountStr));
        transferDT.setTraType(traType);

        // saveBenefInt holds the checkbox visibility. A beneficiary picked with request code 20
        // leaves the box VISIBLE (0) and sends "1"; one picked with code 10 leaves it GONE (8) and
        // sends "0".
        if (saveBenefInt == 0) {
            transferDT.setNewBenfFlag("1");
        } else {
            transferDT.setNewBenfFlag("0");
        }

        transferDT.setCreditAccount(MyBase.encode(beneficiaryDT.getBeneficiaryAccount()));
        transferDT.setBeneficiaryName(beneficiaryDT.getBeneficiaryName());
        transferDT.setBeneficiaryAddress(beneficiaryDT.getBeneficiaryAddress1());

        // The save flag comes from the checkbox's checked state even when the checkbox is hidden.
        if (saveBenefCheckInt) {
            transferDT.setSaveBeneficiary("1");
        } else {
            transferDT.setSaveBeneficiary("0");
        }

        // The payment details fill both the target narrative and the remarks.
        transferDT.setTargetNarr(paymentDetails);

        transferDT.setBeneficiaryBankCode(beneficiaryDT.getBankNumber());
        transferDT.setRemarks(paymentDetails);
        transferDT.setChargeType(this.chargeTypeCode);
        transferDT.setBeneficiaryId(beneficiaryDT.getBeneficiaryId());
        transferDT.setBeneficiaryCountry(beneficiaryDT.getCountry());
        transferDT.setBeneficiaryNickName(beneficiaryDT.getBeneficiaryNick());
        transferDT.setBeneficiaryBankName(beneficiaryDT.getBankName());
        transferDT.setBankBra("");
        transferDT.setFunFlag("1");
        transferDT.setBeneficiaryBicCode(beneficiaryDT.getBankBIC());
        transferDT.setBeneficiaryCat(beneficiaryDT.getBeneficiaryCat());
        transferDT.setSourceNarr(this.sourceNarrative);
        transferDT.setTraPrps(this.purposeCode);

        // A non-empty biometric token sets the OTP type to "3". Otherwise no OTP type is set here,
        // so transferDT keeps any value from an earlier submit.
        if (sessionDetails.get("BiometricToken") != null && !sessionDetails.get("BiometricToken").equals("")) {

            transferDT.setOtpType("3");
        }
        Log.e(TAG, "localConfirmNew: " + transferDT.toString());

        MyRetrofit retrofit = new MyRetrofit(this);
        // The returned object replaces transferDT, so later submits and the confirmation screen
        // see the request as authMethod returned it.
        transferDT =
                (TransLocalConfReqDT) retrofit.authMethod(transferDT, "newTransfers/confirmTransfer", "");

        MyRetrofit.getInstance().create(this).confirmNew(transferDT)
                .enqueue(new Callback<TransLocalConfRespDT>() {
                    @Override
                    public void onResponse(Call<TransLocalConfRespDT> call,
                                           Response<TransLocalConfRespDT> response) {
                        try {
                            if (response.body() == null) {
                                CustomDialog.showDialogError(TransferLocal.this, getResources().getString(R.string.responseIsNull));
                                // Scrolls to the top so the error shown is in view.
                                scroll.scrollTo(0, 0);
                                progressDialog.dismiss();
                                return;
                            }

                            if (response.body().getErrorCode().equalsIgnoreCase("0")) {

                                // Everything the confirmation screen shows or resends travels in
                                // the intent: the beneficiary, the server response, the request
                                // and the display strings. The progress dialog is dismissed by the
                                // isShowing check after this branch.
                                Intent confrimTransfer =
                                        new Intent(TransferLocal.this, TransferLocalConf.class);
                                Bundle bundle = new Bundle();

                                bundle.putSerializable("BenDT", beneficiaryDT);
                                bundle.putSerializable("TraDT", response.body());
                                bundle.putSerializable("transferDT", transferDT);
                                confrimTransfer.putExtras(bundle);
                                confrimTransfer.putExtra("chargeTypeDesc", chargeTypeDesc);
                                confrimTransfer.putExtra("currencyCode", currencyCode);
                                confrimTransfer.putExtra("transferAmount", amountTView.getText().toString());
                                confrimTransfer.putExtra("fromAccountNumber", accountLay.getAccountNumberTView().toString());
                                confrimTransfer.putExtra("fromAccountName", accountLay.getAccountNameTView().toString());
                                confrimTransfer.putExtra("transferPurposeCode", purposeCode);
                                confrimTransfer.putExtra("transferPurposeDesc", purposeDesc);
                                confrimTransfer.putExtra("traType", traType);
                                startActivity(confrimTransfer);

                            } else {
                                progressDialog.dismiss();
                                errorMessagesTxt.setText(response.body().getErrorMessage());
                                scroll.scrollTo(0, 0);
                            }

                            if (progressDialog.isShowing())
                                progressDialog.dismiss();

                        } catch (Exception e) {
                            if (progressDialog.isShowing())
                                progressDialog.dismiss();

                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<TransLocalConfRespDT> call, Throwable t) {
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();

                        CustomDialog.showDialogError(TransferLocal.this, getResources().getString(R.string.connectionError));
                        scroll.scrollTo(0, 0);
                        Log.e("onFailure >>>>", "Error RESPONSE:" + t.getMessage());

                    }
                });

    }

    /**
     * Loads the sender-narrative list for text tab "654" into senderNarSpinner, with a prompt row
     * at index 0. On a null body or a non-zero error code, no adapter is set here.
     */
    public void getTextTab() {
        SessionManager sessionManager = new SessionManager(this);
        HashMap<String, String> sessionDetails = sessionManager.getSessionDetails();

        MyRetrofit retrofit = new MyRetrofit(this);
        TextTabReqDT searchTextTabReqDT = new TextTabReqDT();
        searchTextTabReqDT.setLang(sessionDetails.get("language"));
        searchTextTabReqDT.setTabId("654");

        TextTabReqDT authReqDT = (TextTabReqDT) retrofit.authMethod(searchTextTabReqDT, "textTab/getTextTabNo", "");

        MyRetrofit.getInstance().create(this).getTextTabNo(authReqDT)
                .enqueue(new Callback<TextTabRespDT>() {
                    @Override
                    public void onResponse(Call<TextTabRespDT> call, Response<TextTabRespDT> response) {

                        try {

                            if (response.body() != null) {

                                if (response.body().getErrorCode().equalsIgnoreCase("0")) {

                                    // Copied into a new list, so inserting the prompt row does not
                                    // change the response's own list.
                                    TransferLocal.this.narrativeList = new ArrayList<>(response.body().getTextTabDt());
                                    TextTabDT textTabDT = new TextTabDT();
                                    textTabDT.setDescription(getResources().getString(R.string.senderNarrativeManditory));
                                    narrativeList.add(0, textTabDT);
                                    MyTextTabNewListAdapter source = new MyTextTabNewListAdapter(TransferLocal.this, narrativeList);
                                    senderNarSpinner.setAdapter(source);
                                    source.notifyDataSetChanged();

                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("Error Exception $$$$$$", "Error Exception $$$$$$........");
                        }
                    }

                    @Override
                    public void onFailure(Call<TextTabRespDT> call, Throwable t) {
                        CustomDialog.showDialogError(TransferLocal.this, getString(R.string.generalError));
                        Log.e("onFailure... ", "getMessage:" + t.getMessage());
                    }
                });
    }

    /**
     * Receives picker results: request 10 or 20 sets the beneficiary, 60 the transfer purpose and
     * 100 the debit account. A result other than RESULT_OK leaves the current choices in place.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {

            // Both beneficiary codes update the same fields. They differ only in whether the
            // save-beneficiary checkbox is shown, which later becomes the new-beneficiary flag.
            if (requestCode == 10 && data.getSerializableExtra("DT") != null) {
                saveBenef.setVisibility(View.GONE);
                beneficiaryDT = (BeneficiaryDT) data.getSerializableExtra("DT");
                beneficiaryNameITextView.setText(beneficiaryDT.getBeneficiaryName());
                beneficiaryNumberITextView.setText(beneficiaryDT.getBeneficiaryAccount());

            }
            if (requestCode == 20 && data.getSerializableExtra("DT") != null) {
                saveBenef.setVisibility(View.VISIBLE);
                beneficiaryDT = (BeneficiaryDT) data.getSerializableExtra("DT");
                beneficiaryNameITextView.setText(beneficiaryDT.getBeneficiaryName());
                beneficiaryNumberITextView.setText(beneficiaryDT.getBeneficiaryAccount());

            }

            if (requestCode == 60) {
                // If the result lacks these extras, getStringExtra returns null, and submit again
                // reports the purpose as mandatory.
                purposeCode = data.getStringExtra("purposeCode");
                purposeDesc = data.getStringExtra("purpose");
                transferPurposeTView.setText(purposeDesc);
            }

            if (requestCode == 100 && data.getSerializableExtra("DT") != null) {
                accountDT = (AccountDT) data.getSerializableExtra("DT");
                // The account box shows the English description and the number. Submit later reads
                // the number back from this box, not from accountDT.
                accountLay.setAccountNameTView(accountDT.getDesEng());
                accountLay.setAccountNumberTView(accountDT.getAccountNumber());
            }
        }
    }

    /**
     * Creates empty beneficiary, account and request objects, starts the three server loads, and
     * wires the pickers and spinners. It then applies any quick-action or beneficiary-details
     * extras and sets up the clear and submit buttons.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Its callback touches the narrative layouts assigned further down. Retrofit on Android
        // delivers callbacks on the main thread, so they cannot run before this method finishes.
        getSecCode();
        beneficiaryDT = new BeneficiaryDT();
        accountDT = new AccountDT();
        transferDT = new TransLocalConfReqDT();
        CustomCurrencyListView = new ArrayList<>();
        scroll = (ScrollView) findViewById(R.id.Scroll);

        accountLay = (AccountBox) findViewById(R.id.fromAccountLay);
        accountLay.setArrowImageView(getResources().getDrawable(R.drawable.ic_down_arrow_));
        accountLay.setHint(getString(R.string.selectAccountNumber));
        errorMessagesTxt = (TextView) findViewById(R.id.errorMessagesTxt);
        accountLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent accountsList = new Intent(TransferLocal.this, AccountsList.class);
                accountsList.putExtra("Link", "newTransfers/getLocalAccounts");
                accountsList.putExtra("Method", "localTransfersAccounts");
                // Request code 100 routes the chosen account back to onActivityResult.
                startActivityForResult(accountsList, 100);
            }
        });

        getCurrencyForLocalTransfer();

        // A quick-action launch pre-fills the debit account and the currency code. currencyCode
        // then keeps that value unless a non-prompt currency is chosen.
        if (getIntent() != null && getIntent().getExtras() != null
                && getIntent().getExtras().getBoolean("addAccountFromQuickAction")) {
            accountLay.setAccountNameTView(getIntent().getStringExtra("AccountDesc"));
            accountLay.setAccountNumberTView(getIntent().getStringExtra("AccountNumber"));
            this.currencyCode = getIntent().getStringExtra("currencyCode");
        }


        amountTView = (TextInputEditText) findViewById(R.id.amountTView);
        amountLayout = (TextInputLayout) findViewById(R.id.amountLayout);

        currencyList = (Spinner) findViewById(R.id.currencyList);
        this.currencyList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Position 0 is the prompt row and is ignored, so currencyCode keeps its previous
                // value, possibly the quick-action one.
                if (CustomCurrencyListView != null && CustomCurrencyListView.size() > 0) {
                    if (pos != 0) {
                        CurrencyTransDT currencyTransDT = CustomCurrencyListView.get(pos);
                        Log.e(TAG, "onItemSelected: dt " + currencyTransDT.toString() );
                        currencyCode = currencyTransDT.getCurrCode();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        beneficiaryNameITextView = (TextView) findViewById(R.id.beneficiaryNameTextView);
        beneficiaryNumberITextView = (TextView) findViewById(R.id.beneficiaryNumberTextView);

        RelativeLayout beneficiaryLay = (RelativeLayout) findViewById(R.id.beneficiaryLay);
        beneficiaryLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent beneficiaries = new Intent(TransferLocal.this, Beneficiaries.class);
                beneficiaries.putExtra("beneficiaryType", "4");
                beneficiaries.putExtra("ChoseBeneficiary", true);
                // Both this row and the folder button below open the beneficiary list with request
                // code 10, which hides the save checkbox.
                startActivityForResult(beneficiaries, 10);
            }
        });

        IButton addBeneficiaryBtn = (IButton) findViewById(R.id.addBeneficiaryBtn);
        addBeneficiaryBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_open_folder));
        addBeneficiaryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent beneficiaries = new Intent(TransferLocal.this, Beneficiaries.class);
                beneficiaries.putExtra("beneficiaryType", "4");
                beneficiaries.putExtra("ChoseBeneficiary", true);
                startActivityForResult(beneficiaries, 10);
            }
        });

        saveBenef = (CheckBox) findViewById(R.id.saveBenef);
        // Charge types are read from local table "120", with the prompt string passed to
        // getTextTabList.
        chargeType = ReadFromDB.getTextTabList("120", getResources().getString(R.string.selectChargeType));
        Spinner chargeTypeList = (Spinner) findViewById(R.id.chargeTypeList);
        chargeTypeList.setAdapter(new MyTextTabListAdapter(TransferLocal.this, chargeType));
        // Each selection, the first row included, overwrites chargeTypeDesc and chargeTypeCode
        // with that row's values; submit rejects only a null code.
        chargeTypeList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                TextTabAllParamsDT currD = chargeType.get(pos);
                chargeTypeDesc = currD.getDescription();
                chargeTypeCode = currD.getTabEnt();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        transferPurposeTView = (TextView) findViewById(R.id.transferPurposeTView);
        RelativeLayout coverMessageLay = (RelativeLayout) findViewById(R.id.transferPurposeLay);
        coverMessageLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent transferPurpose = new Intent(TransferLocal.this, TransferPurpose.class);
                // Request code 60 brings the purpose code and description back to
                // onActivityResult.
                startActivityForResult(transferPurpose, 60);
            }
        });

        // Both narrative inputs are looked up here; getSecCode's response decides which one is
        // visible.
        senderNarrETLayout = (LinearLayout) findViewById(R.id.senderNarEditTextLayout);
        senderNarrSpinnerLayout = (RelativeLayout) findViewById(R.id.senderNarSpinnerLayout);

        senderNarrativeTxt = (TextInputEditText) findViewById(R.id.senderNarrativeTxt);
        senderNarrSpinnerLayout = (RelativeLayout) findViewById(R.id.senderNarSpinnerLayout);
        senderNarSpinner = (Spinner) findViewById(R.id.senderNarSpinner);


        // Called after the spinner is found, because the callback sets the spinner's adapter.
        getTextTab();


        senderNarSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

                // narrativeList is filled by getTextTab's callback, and positions follow its
                // order, prompt row first.
                TextTabDT narrativeDt = TransferLocal.this.narrativeList.get(pos);

                narrCode = narrativeDt.getTabEng();
                // A row with no code gets an empty description. When the list input is in use,
                // submit rejects a null or empty narrCode.
                if (narrCode != null) {
                    narrDesc = narrativeDt.getDescription();
                } else {
                    narrDesc = "";
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        paymentDetailsTxt = (TextInputEditText) findViewById(R.id.paymentDetailsTxt);

        // When launched from beneficiary details, the screen starts with that beneficiary already
        // chosen, without going through a picker.
        if (getIntent() != null && getIntent().getExtras() != null
                && getIntent().getExtras().getBoolean("addBeneFromDetais")
                && getIntent().getSerializableExtra("DT") != null) {
            fromBeneficiaryDetails = true;
            beneficiaryDT = (BeneficiaryDT) getIntent().getSerializableExtra("DT");
            beneficiaryNameITextView.setText(beneficiaryDT.getBeneficiaryName());
            beneficiaryNumberITextView.setText(beneficiaryDT.getBeneficiaryAccount());
        }

        clearBtn = (IButton) findViewById(R.id.clearBtn);
        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restarts this screen with CLEAR_TOP to reset every input. When
                // fromBeneficiaryDetails is set, the current beneficiary is passed in the same
                // extras the details launch uses, so it survives the reset.
                Intent startActivity = new Intent(TransferLocal.this, TransferLocal.class);
                startActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                if (fromBeneficiaryDetails) {
                    Bundle DTBundle = new Bundle();
                    DTBundle.putSerializable("DT", beneficiaryDT);
                    startActivity.putExtra("beneficiaryType", 4);
                    startActivity.putExtra("addBeneFromDetais", true);
                    startActivity.putExtras(DTBundle);
                }
                TransferLocal.this.startActivity(startActivity);
                overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
            }
        });

        localTransferBtn = (IButton) findViewById(R.id.localTransferConf);
        localTransferBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Checks run in a fixed order and stop at the first failure: account, beneficiary,
                // amount, currency, charge type, purpose, payment-details length, then narrative
                // choice. Most failures write to errorMessagesTxt and scroll to the top so the
                // message is seen.
                if (accountLay.getAccountNumberTView().length() <= 0) {
                    errorMessagesTxt.setText(R.string.accountNumberMandatory);
                    scroll.scrollTo(0, 0);
                } else {
                    if (beneficiaryNameITextView.getText().length() <= 0) {
                        errorMessagesTxt.setText(R.string.beneficiary_mandatory);
                        scroll.scrollTo(0, 0);
                    } else {

                        // An empty amount is flagged on the amount field itself, and focus moves
                        // there without touching errorMessagesTxt.
                        if (amountTView.getText().length() <= 0) {
                            amountLayout.setError(getResources().getString(R.string.transferAmountMandatory));
                            amountTView.setFocusable(true);
                            amountTView.requestFocus();
                        } else {
                            amountLayout.setError("");

                            // The currency check applies only while the spinner is visible and
                            // still on the prompt row at position 0.
                            if (currencyList.getVisibility() == View.VISIBLE &&
                                    currencyList.getSelectedItemPosition() == 0) {
                                errorMessagesTxt.setText(R.string.currType);
                                scroll.scrollTo(0, 0);
                            } else {

                                errorMessagesTxt.setText("");

                                if (chargeTypeCode == null) {
                                    errorMessagesTxt.setText(R.string.chargeTypeMandatory);
                                    scroll.scrollTo(0, 0);
                                } else {
                                    errorMessagesTxt.setText("");
                                    if (purposeCode == null) {
                                        errorMessagesTxt.setText(R.string.transferPurposeMandatory);
                                        scroll.scrollTo(0, 0);
                                    } else {

                                        // The payment-details limit is 65 characters when
                                        // remInfoDef equals "0" and 135 otherwise. For example,
                                        // 100 characters pass the 135 limit but fail the 65 one.
                                        if ((remInfoDef).equalsIgnoreCase("0")) {

                                            if (paymentDetailsTxt.getText().length() > 65) {
                                                errorMessagesTxt.setText(R.string.payment_details_length);
                                                paymentDetailsTxt.requestFocus();

                                                return;
                                            }

                                        } else {

                                            if (paymentDetailsTxt.getText().length() > 135) {
                                                errorMessagesTxt.setText(R.string.payment_details_length);
                                                paymentDetailsTxt.requestFocus();
                                                return;
                                            }

                                        }

                                        // With list-based narratives a real choice is required;
                                        // with free text, the narrative may be empty.
                                        if ("1".equals(secCodeRemark)) {
                                            if (narrCode == null || narrCode.equals("")) {
                                                errorMessagesTxt.setText(R.string.selectSenderNarrative);
                                                return;
                                            }

                                        }

                                        // Values are copied into fields here because
                                        // localConfirmNew reads the fields, not the views.
                                        accountNumberStr =
                                                accountLay.getAccountNumberTView().toString();
                                        amountStr = amountTView.getText().toString();
                                        saveBenefInt = saveBenef.getVisibility();
                                        saveBenefCheckInt = saveBenef.isChecked();
                                        paymentDetails = paymentDetailsTxt.getText().toString();

                                        // The list choice's description is sent when secCodeRemark
                                        // is "1"; otherwise the typed text is sent.
                                        sourceNarrative = "1".equals(secCodeRemark) ? narrDesc : senderNarrativeTxt.getText().toString();


                                        localConfirmNew();

                                    }
                                }

                            }

                        }

                    }
                }
            }
        });
    }


}
