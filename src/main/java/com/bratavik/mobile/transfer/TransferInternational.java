/*
 * Collects and submits an international transfer: the user picks a source account, a beneficiary,
 * a currency, a charge type and a purpose, and enters an amount, payment details and a sender
 * narrative. onCreate starts three server lookups. One decides whether the sender narrative is
 * chosen from a list or typed, one fills the currency spinner, and one fills the narrative
 * spinner. Listeners and onActivityResult write the user's choices into shared fields. The confirm
 * click checks them in a fixed order, then snapshots them for internationalConfirmNew. That method
 * fills two parallel request objects, posts one to the confirm service, and on success hands both
 * to TransferInternationalConf.
 */
package com.bratavik.mobile.transfer;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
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
import com.bratavik.ws.datatransfer.transfers.TransLocalSuccReqDT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Passes its layout and page title resources to TemplateMng through the constructor; all views are
 * looked up in onCreate after super.onCreate.
 */
public class TransferInternational extends TemplateMng {

    private static final String TAG = "TransferInternational";
    /**
     * Replaced by the account returned from the account picker (request 100); the confirm request
     * takes the debit account number from the account box text, not from this object.
     */
    private AccountDT accountDT = null;
    /**
     * Supplies every beneficiary field in both transfer requests. It starts as an empty object in
     * onCreate and is replaced by a picker result or by the DT extra from beneficiary details.
     */
    private BeneficiaryDT beneficiaryDT;
    private HashMap<String, String> user;
    private SessionManager session;
    private TextInputEditText amountTView;
    private TextView beneficiaryNameITextView, beneficiaryNumberITextView, transferPurposeTView, errorMessagesTxt;
    private Spinner currencyList,  senderNarSpinner;
    private boolean fromBeneficiaryDetails = false;
    private AccountBox fromAccountLay;
    private ScrollView scroll;
    /**
     * The same list object the currency spinner shows, so a spinner position indexes it directly;
     * index 0 is the placeholder row added when the list arrives.
     */
    private List<CurrencyTransDT> CustomCurrencyListView;
    /**
     * Filled by listeners and picker results and read by the confirm click. purposeCode and
     * chargeTypeCode stay null until chosen, and the click uses null as "not chosen".
     * secCodeRemark stays null until the security code reply arrives, and is only ever compared
     * with "1".
     */
    private String purposeCode, purposeDesc, currencyCode, accountNumberStr, amountStr, chargeTypeCode, paymentDetailStr,
            senderNarrativeStr,secCodeRemark,narrCode,narrDesc;
    private LinearLayout senderNarrETLayout;
    private RelativeLayout senderNarrSpinnerLayout;
    private TextInputEditText senderNarrativeTxt;
    private String chargeTypeDesc;
    private TextInputEditText paymentDetailsTxt;
    private TextInputLayout amountLayout;

    private boolean saveBenefCheck;
    /**
     * Holds the save checkbox visibility at confirm time, not a count: View.VISIBLE is 0 and
     * View.GONE is 8, so 0 means the beneficiary arrived as a new one.
     */
    private int saveBenefInt;

    /**
     * Confirm request sent to the server; it is reassigned to the object authMethod returns, and
     * that returned object is what goes into the confirmation screen's extras.
     */
    private TransLocalConfReqDT transferDT;
    /**
     * Companion request that is never posted here; it gets the same values as transferDT and only
     * travels in the extras to TransferInternationalConf. It is created once per activity
     * instance, so a second confirm overwrites the same object.
     */
    private TransLocalSuccReqDT transLocalSuccReqDT = new TransLocalSuccReqDT();

    private CheckBox saveBenef;
    private ImageView imageLight;
    private ArrayList<TextTabAllParamsDT> chargeType;
    /**
     * Stays null until the narrative text table reply succeeds; the narrative spinner listener
     * indexes it by position.
     */
    private ArrayList<TextTabDT> narrativeList;

    public TransferInternational() {
        super(R.layout.transfer_international_activity, R.string.Page_title_international_trans);
    }

    // web service
    private void getCurrencyForInternationalTransfer() {

        // Non-cancelable dialog blocks input while the currency list loads; every branch of both
        // callbacks below dismisses it.
        final ProgressDialog progressDialog = new ProgressDialog(TransferInternational.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();

        SessionManager session = new SessionManager(TransferInternational.this);
        HashMap<String, String> user = session.getSessionDetails();
        CurrencyTransReqDT currencyTransReqDT = new CurrencyTransReqDT();
        currencyTransReqDT.setLang(user.get("language"));
        currencyTransReqDT.setClientId(user.get("clientID"));
        currencyTransReqDT.setCustomerNo(user.get("customerNumber"));
        // The request carries the session's language, client id and customer number, plus a fixed
        // currency mode of "2".
        currencyTransReqDT.setCurrencyMode("2");

        MyRetrofit retrofit = new MyRetrofit(TransferInternational.this);
        // authMethod returns the object to send, so the reassigned value is what the call below
        // posts; the endpoint path is passed with an empty function name.
        currencyTransReqDT = (CurrencyTransReqDT) retrofit.authMethod(currencyTransReqDT,
                "newTransfers/getCurrency", "");

        MyRetrofit myRetrofit = MyRetrofit.getInstance();
        Call<CurrencyTransRespDT> call = myRetrofit.create(TransferInternational.this)
                .getCurrencyForInternationalTransfer(currencyTransReqDT);

        call.enqueue(new Callback<CurrencyTransRespDT>() {

            @Override
            public void onFailure(Call<CurrencyTransRespDT> call, Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                CustomDialog.showDialogError(TransferInternational.this,
                        getResources().getString(R.string.connectionError));
                // Scrolls to the top so the error area is in view after a failure.
                scroll.scrollTo(0, 0);

                Log.e("onFailure >>>>", "Error RESPONSE:" + t.getMessage());
            }

            @Override
            public void onResponse(Call<CurrencyTransRespDT> call, Response<CurrencyTransRespDT> response) {
                try {

                    if (response.body() == null) {
                        progressDialog.dismiss();
                        CustomDialog.showDialogError(TransferInternational.this,
                                getResources().getString(R.string.responseIsNull));
                        scroll.scrollTo(0, 0);
                        return;
                    }

                    // Error code "0" is the only success value; any other code shows the server's
                    // message inline in the error text instead of a dialog.
                    if (response.body().getErrorCode().equalsIgnoreCase("0")) {

                        CurrencyTransRespDT currencyTransRespDT = response.body();

                        CurrencyTransDT currencyTransDT = new CurrencyTransDT();
                        currencyTransDT.setDescription(TransferInternational.this.getString(R.string.select_curr));
                        // Prepends a row that has only a description, so spinner position 0 is the
                        // prompt and real currencies start at position 1; the confirm click
                        // rejects position 0 while the spinner is visible.
                        currencyTransRespDT.getCurrencyList().add(0, currencyTransDT);

                        // Keeps the list including the placeholder, so the selection listener's
                        // get(position) lines up with what the adapter shows.
                        CustomCurrencyListView = currencyTransRespDT.getCurrencyList();
                        currencyList.setAdapter(new MyCurrencyListAdapter(TransferInternational.this, CustomCurrencyListView));

                        //close dialog
                        progressDialog.dismiss();
                    } else {
                        progressDialog.dismiss();
                        errorMessagesTxt.setText(response.body().getErrorMessage());
                        scroll.scrollTo(0, 0);
                    }

                    // Final guard so the dialog is closed whichever branch ran above.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                } catch (Exception e) {

                    // Any exception while handling the reply is only printed, after closing the
                    // dialog, so the screen stays usable without a currency list.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Asks the security code service for code number 3 under function name M11REM60 and uses the
     * returned value to choose the sender narrative input. No progress dialog is shown, and the
     * reply only toggles two layouts and sets secCodeRemark.
     */
    private void getSecCode(){
        SessionManager session = new SessionManager(TransferInternational.this);
        HashMap<String, String> user = session.getSessionDetails();
        MyRetrofit retrofit = new MyRetrofit(TransferInternational.this);
        SecurityCodeReqDT secCodeReqDT = new SecurityCodeReqDT();

        secCodeReqDT.setSecCodeNum("3");
        secCodeReqDT.setLang(user.get("language"));
        secCodeReqDT.setClientId(user.get("clientID"));
        secCodeReqDT.setFunctionName("M11REM60");

        secCodeReqDT = (SecurityCodeReqDT) retrofit
                .authMethod(secCodeReqDT, "secCode/securityCode", "M11REM60");

        Log.e(TAG, "getSecCode: secCode " + secCodeReqDT);

        MyRetrofit myRetrofit = MyRetrofit.getInstance();
        Call<SecurityCodeRespDT> call = myRetrofit.create(TransferInternational.this).securityCode(secCodeReqDT);

        call.enqueue(new Callback<SecurityCodeRespDT>() {

            @Override
            public void onFailure(Call<SecurityCodeRespDT> call, Throwable t) {
                // A network failure shows a general error dialog and leaves secCodeRemark null, so
                // the confirm click then takes the typed narrative.
                CustomDialog.showDialogError(TransferInternational.this, getString(R.string.generalError));
                Log.e("onFailure... ", "getMessage:" + t.getMessage());
            }

            @Override
            public void onResponse(Call<SecurityCodeRespDT> call, Response<SecurityCodeRespDT> response) {

                try {
                    // A null body or a non-zero error code is ignored, leaving secCodeRemark null
                    // and both narrative layouts untouched.
                    if (response.body() != null) {

                        if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                            Log.e(TAG, "onResponse: "+response.body());

                            // get it from service message
                            secCodeRemark = response.body().getValueSecCode(); // 1 --> SHOW NARRATIONS

                            // Value "1" shows the narrative spinner and hides the free-text field;
                            // any other value does the reverse, and the confirm click reads the
                            // matching input.
                            if (secCodeRemark.equals("1")) {
                                senderNarrSpinnerLayout.setVisibility(View.VISIBLE);
                                senderNarrETLayout.setVisibility(View.GONE);
                            } else {
                                senderNarrSpinnerLayout.setVisibility(View.GONE);
                                senderNarrETLayout.setVisibility(View.VISIBLE);
                            }
                        }


                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("Error Exception $$$$$$", "Error Exception $$$$$$........");
                }
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each picker result is routed by its request code: 10 for a saved beneficiary, 20 for a
        // beneficiary from the add flow, 60 for the purpose and 100 for the source account. Any
        // result other than RESULT_OK, such as backing out of a picker, leaves all state
        // unchanged.
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == 10) {
                if (data.getSerializableExtra("DT") != null) {
                    // A beneficiary picked from the saved list hides the save checkbox, which
                    // later makes the confirm request send newBenfFlag "0" and lets nobody tick
                    // save.
                    saveBenef.setVisibility(View.GONE);
                    beneficiaryDT = (BeneficiaryDT) data.getSerializableExtra("DT");
                    beneficiaryNameITextView.setText(beneficiaryDT.getBeneficiaryName());
                    beneficiaryNumberITextView.setText(beneficiaryDT.getBeneficiaryAccount());
                }
            }

            // get beneficiary details when we come from add beneficiary button
            if (requestCode == 20) {
                if (data.getSerializableExtra("DT") != null) {
                    // Showing the checkbox marks the beneficiary as new: its visibility 0 later
                    // yields newBenfFlag "1", and the user can tick it to send saveBeneficiary
                    // "1".
                    saveBenef.setVisibility(View.VISIBLE);
                    beneficiaryDT = (BeneficiaryDT) data.getSerializableExtra("DT");
                    beneficiaryNameITextView.setText(beneficiaryDT.getBeneficiaryName());
                    beneficiaryNumberITextView.setText(beneficiaryDT.getBeneficiaryAccount());
                }
            }

            if (requestCode == 60) {
                // A non-null purposeCode is what the confirm click requires; purposeDesc is shown
                // here and later passed to the confirmation screen.
                purposeCode = data.getStringExtra("purposeCode");
                purposeDesc = data.getStringExtra("purpose");
                transferPurposeTView.setText(purposeDesc);
            }

            if (requestCode == 100) {
                if (data.getSerializableExtra("DT") != null) {
                    // The account box shows the account's getDesEng description and number; the
                    // confirm click reads the number back from the box.
                    accountDT = (AccountDT) data.getSerializableExtra("DT");
                    fromAccountLay.setAccountNameTView(accountDT.getDesEng());
                    fromAccountLay.setAccountNumberTView(accountDT.getAccountNumber());
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The three lookups start before their target views are found. This works because
        // Retrofit's enqueue delivers callbacks later on the main thread, after onCreate has
        // finished assigning the fields.
        super.onCreate(savedInstanceState);

        getSecCode();

        //initialize
        beneficiaryDT = new BeneficiaryDT();
        accountDT = new AccountDT();

        transferDT = new TransLocalConfReqDT();

        // Empty until the currency reply arrives and swaps in the response list with its
        // placeholder.
        CustomCurrencyListView = new ArrayList<>();

        scroll = findViewById(R.id.Scroll);
        errorMessagesTxt = findViewById(R.id.errorMessagesTxt);

        //List Account
        fromAccountLay = findViewById(R.id.fromAccountLay);
        fromAccountLay.setArrowImageView(getResources().getDrawable(R.drawable.ic_down_arrow_));
        fromAccountLay.setHint(getString(R.string.selectAccountNumber));

        // Opens the account list with the endpoint link and method name it should load; the chosen
        // account comes back under request 100.
        fromAccountLay.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), AccountsList.class);
                i.putExtra("Link", "transfers/getInternationalTransfersAccounts");
                i.putExtra("Method", "internationalTransfersAccounts");
                startActivityForResult(i, 100);
            }
        });

        // currency list
        getCurrencyForInternationalTransfer();

        //get from Quick Actions Shortcuts
        if (getIntent() != null && getIntent().getExtras() != null
                && getIntent().getExtras().getBoolean("addAccountFromQuickAction")) {
            // Started from a quick action shortcut, the account box and currency code are
            // prefilled from the intent extras, while accountDT stays the empty object.
            fromAccountLay.setAccountNameTView(getIntent().getStringExtra("AccountDesc"));
            fromAccountLay.setAccountNumberTView(getIntent().getStringExtra("AccountNumber"));
            currencyCode = getIntent().getStringExtra("currencyCode");
        }

        amountTView = findViewById(R.id.amountTView);
        amountLayout = findViewById(R.id.amountLayout);

        currencyList = findViewById(R.id.currencyList);
        currencyList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Copies the chosen row's code into currencyCode, which internationalConfirmNew
                // sends on both requests and passes to the confirmation screen.
                CurrencyTransDT currencyTransDT = CustomCurrencyListView.get(position);
                currencyCode = currencyTransDT.getCurrCode();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        beneficiaryNameITextView = findViewById(R.id.beneficiaryNameTextView);
        beneficiaryNumberITextView = findViewById(R.id.beneficiaryNumberTextView);

        ConstraintLayout beneficiaryLay = findViewById(R.id.beneficiaryLay);
        // Both the beneficiary area and the add button open Beneficiaries with type "2" in choose
        // mode under request 10, so both end up hiding the save checkbox.
        beneficiaryLay.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), Beneficiaries.class);
                i.putExtra("beneficiaryType", "2");
                i.putExtra("ChoseBeneficiary", true);
                startActivityForResult(i, 10);
            }
        });

        final Button addBeneficiaryBtn = findViewById(R.id.addBeneficiaryBtn);
        addBeneficiaryBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_open_folder));
        addBeneficiaryBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), Beneficiaries.class);
                i.putExtra("beneficiaryType", "2");
                i.putExtra("ChoseBeneficiary", true);
                startActivityForResult(i, 10);
            }
        });

        saveBenef = findViewById(R.id.saveBenef);

        // charge type
        chargeType = ReadFromDB.getTextTabList("120",
                getResources().getString(R.string.selectChargeType));
        Spinner chargeTypeList = findViewById(R.id.chargeTypeList);
        chargeTypeList.setAdapter(new MyTextTabListAdapter(TransferInternational.this, chargeType));
        chargeTypeList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // chargeTypeCode is the row's tab entry, and the confirm click only checks it for
                // null, so a row without an entry counts as no choice.
                TextTabAllParamsDT chargeT = chargeType.get(position);
                chargeTypeDesc = chargeT.getDescription();
                chargeTypeCode = chargeT.getTabEnt();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // international transfer alert message
        String messages = ((TextView) findViewById(R.id.internationalMsg)).getText().toString();
        LinearLayout internationalMsgLay = findViewById(R.id.internationalMsgLay);
        imageLight = findViewById(R.id.imageLight);
        final String internationalMsg = messages;

        internationalMsgLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder builder = new AlertDialog.Builder(TransferInternational.this);
                builder.setTitle(getResources().getString(R.string.international_transfer_msg));

                // The text is wrapped in a small tag so Html.fromHtml renders it at a reduced size
                // in the dialog.
                builder.setMessage(Html.fromHtml("<small>" + internationalMsg + "</small>"));

                builder.setNegativeButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Only closing with OK switches the light icon to its off image;
                        // cancelling the dialog another way leaves the icon as it was.
                        imageLight.setBackgroundResource(R.drawable.img_light_off);
                        dialog.cancel();
                    }
                });

                builder.show();

            }
        });

        // transfer purpose
        transferPurposeTView = findViewById(R.id.transferPurposeTView);
        RelativeLayout transferPurposeLay = findViewById(R.id.transferPurposeLay);
        transferPurposeLay.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The purpose picker returns purposeCode and purpose under request 60.
                Intent i = new Intent(getApplicationContext(), TransferPurpose.class);
                startActivityForResult(i, 60);
            }
        });



        //// sender narrative
         senderNarrETLayout          =  findViewById(R.id.senderNarEditTextLayout) ;
        senderNarrSpinnerLayout     =  findViewById(R.id.senderNarSpinnerLayout) ;

         senderNarrativeTxt          = findViewById(R.id.senderNarrativeTxt);

        // sender narrative spinner
        senderNarSpinner           = findViewById(R.id.senderNarSpinner) ;

        // Starts the narrative list lookup before the listener is attached; the adapter is only
        // set when the reply arrives.
        getTextTab();

        senderNarSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Row 0 is the prompt, which has only a description set. When the row's code is
                // null the description is blanked, so no narrative text is sent without a code.
                TextTabDT textTabT = narrativeList.get(position);
                narrCode = textTabT.getTabEng();

                if(narrCode!= null) {
                    narrDesc = textTabT.getDescription();
                }else{
                    narrDesc = "";
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        paymentDetailsTxt = findViewById(R.id.paymentDetailsTxt);

        // get beneficiary details when we come from beneficiary details
        if (getIntent() != null && getIntent().getExtras() != null
                && getIntent().getExtras().getBoolean("addBeneFromDetais")
                && getIntent().getSerializableExtra("DT") != null) {
            // Records that the beneficiary came from the details screen, so the clear button can
            // pass it on when it restarts the screen.
            fromBeneficiaryDetails = true;
            beneficiaryDT = (BeneficiaryDT) getIntent().getSerializableExtra("DT");
            beneficiaryNameITextView.setText(beneficiaryDT.getBeneficiaryName());
            beneficiaryNumberITextView.setText(beneficiaryDT.getBeneficiaryAccount());
        }

        Button clearBtn = (Button) findViewById(R.id.clearBtn);
        clearBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Clears the form by starting this activity again with CLEAR_TOP, so a fresh
                // instance replaces the current one and all fields reset.
                Intent AccIntent = new Intent(getApplicationContext(), TransferInternational.class);
                AccIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

                // When the screen was opened from beneficiary details, the same extras are passed
                // again so that beneficiary survives the reset.
                if (fromBeneficiaryDetails) {
                    Bundle extras = new Bundle();
                    extras.putSerializable("DT", beneficiaryDT);
                    AccIntent.putExtra("beneficiaryType", 2);
                    AccIntent.putExtra("addBeneFromDetais", true);
                    AccIntent.putExtras(extras);
                }

                startActivity(AccIntent);

            }
        });

        Button internationalTransferConf = (Button) findViewById(R.id.internationalTransferConf);
        internationalTransferConf.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The amount is checked first and marked on its own field; the rest of the checks
                // share one error text and return at the first failure, in the order below.
                if (!validation()){
                    return;
                }

                // Checks run in this order: account, beneficiary, currency, charge type, purpose,
                // payment details length and then narrative. Only the first failing check is
                // reported.
                if (fromAccountLay.getAccountNumberTView().length() <= 0) {
                    errorMessagesTxt.setText(R.string.accountNumberMandatory);
                    scroll.scrollTo(0, 0);
                    return;
                }

                if (beneficiaryNameITextView.getText().length() <= 0) {
                    errorMessagesTxt.setText(R.string.beneficiary_mandatory);
                    scroll.scrollTo(0, 0);
                    return;
                }

                // Position 0 is the placeholder row, so a visible currency spinner must have a
                // real currency selected.
                if (currencyList.getVisibility() == View.VISIBLE && currencyList.getSelectedItemPosition() == 0) {
                    errorMessagesTxt.setText(R.string.currType);
                    scroll.scrollTo(0, 0);
                    return;
                }
                // Clears a message from an earlier attempt before the remaining checks, each of
                // which sets its own message on failure.
                errorMessagesTxt.setText("");


                if (chargeTypeCode == null) {
                    errorMessagesTxt.setText(R.string.chargeTypeMandatory);
                    scroll.scrollTo(0, 0);
                    return;
                }

                if (purposeCode == null) {
                    errorMessagesTxt.setText(R.string.transferPurposeMandatory);
                    scroll.scrollTo(0, 0);
                    return;
                }

                // Payment details are capped at 65 characters: 65 passes, 66 is rejected.
                if (paymentDetailsTxt.getText().length() > 65){
                    errorMessagesTxt.setText(R.string.payment_details_length);
                    scroll.scrollTo(0, 0);
                    return;
                }

                // A narrative choice is required only in list mode, when secCodeRemark is "1";
                // otherwise the typed narrative may be empty.
                if("1".equals(secCodeRemark)){
                    if(narrCode == null || narrCode.equals("")){
                        errorMessagesTxt.setText(R.string.selectSenderNarrative);
                        return;
                    }
                }

                // Snapshots the inputs into fields, because internationalConfirmNew builds both
                // requests from these fields rather than from the views.
                accountNumberStr = fromAccountLay.getAccountNumberTView().toString();
                amountStr = amountTView.getText().toString();
                // Stores the visibility, not the tick; internationalConfirmNew turns 0 (VISIBLE)
                // into newBenfFlag "1" and anything else into "0".
                saveBenefInt = saveBenef.getVisibility();
                saveBenefCheck = saveBenef.isChecked();
                paymentDetailStr = paymentDetailsTxt.getText().toString();
                // The narrative comes from the spinner's description in list mode, or from the
                // free-text field otherwise.
                if("1".equals(secCodeRemark)){
                    senderNarrativeStr = narrDesc;
                }else {
                    senderNarrativeStr = senderNarrativeTxt.getText().toString();
                }
                internationalConfirmNew();

            }
        });
    }

    // web service
    private void internationalConfirmNew() {

        // Fills transferDT and transLocalSuccReqDT with the same values from the session, the
        // snapshot fields and beneficiaryDT, then posts transferDT to the confirm endpoint. On
        // success it opens TransferInternationalConf with both objects.
        final ProgressDialog progressDialog = new ProgressDialog(TransferInternational.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();

        SessionManager session = new SessionManager(TransferInternational.this);
        HashMap<String, String> user = session.getSessionDetails();

        transferDT.setLang(user.get("language"));
        transLocalSuccReqDT.setLang(user.get("language"));

        transferDT.setBranchCode(user.get("branchCode"));
        transLocalSuccReqDT.setBranchCode(user.get("branchCode"));

        transferDT.setCustomerNo(user.get("customerNumber"));
        transLocalSuccReqDT.setCustomerNo(user.get("customerNumber"));
        transferDT.setClientId(user.get("clientID"));

        transLocalSuccReqDT.setClientId(user.get("clientID"));
        // The debit account, amount and credit account pass through MyBase.encode on both
        // requests; the currency code, names and codes are sent as they are.
        transferDT.setDebitAccount(MyBase.encode(accountNumberStr));

        transLocalSuccReqDT.setDebitAccount(MyBase.encode(accountNumberStr));
        transferDT.setTransferCurrency(currencyCode);

        transLocalSuccReqDT.setTransferCurrency(currencyCode);
        transferDT.setTransferAmount(MyBase.encode(amountStr));
        transLocalSuccReqDT.setTransferAmount(MyBase.encode(amountStr));

        // Example: a checkbox visible at confirm time gives saveBenefInt 0 and flag "1"; a hidden
        // one gives 8 and flag "0".
        if (saveBenefInt == 0) {
            transferDT.setNewBenfFlag("1");
            transLocalSuccReqDT.setNewBenfFlag("1");
        } else {
            transferDT.setNewBenfFlag("0");
            transLocalSuccReqDT.setNewBenfFlag("0");
        }
        transferDT.setCreditAccount(MyBase.encode(beneficiaryDT.getBeneficiaryAccount()));

        transLocalSuccReqDT.setCreditAccount(MyBase.encode(beneficiaryDT.getBeneficiaryAccount()));
        // Only the companion request gets a blank IBAN/BBAN; both requests get a blank bank branch
        // below.
        transLocalSuccReqDT.setCreditIbanBban("");
        transferDT.setBeneficiaryName(beneficiaryDT.getBeneficiaryName());

        transLocalSuccReqDT.setBeneficiaryName(beneficiaryDT.getBeneficiaryName());
        transferDT.setBeneficiaryAddress(beneficiaryDT.getBeneficiaryAddress1());

        transLocalSuccReqDT.setBeneficiaryAddress(beneficiaryDT.getBeneficiaryAddress1());
        if (saveBenefCheck) {
            transferDT.setSaveBeneficiary("1");
            transLocalSuccReqDT.setSaveBeneficiary("1");
        } else {
            transferDT.setSaveBeneficiary("0");
            transLocalSuccReqDT.setSaveBeneficiary("0");
        }

        transferDT.setBeneficiaryBankCode(beneficiaryDT.getBankNumber());
        transLocalSuccReqDT.setBeneficiaryBankCode(beneficiaryDT.getBankNumber());
        // Payment details fill remarks and the target narrative on the confirm request, but the
        // paymentDetails field on the companion request.
        transferDT.setRemarks(paymentDetailStr);
        transLocalSuccReqDT.setPaymentDetails(paymentDetailStr);

        transferDT.setChargeType(chargeTypeCode);
        transLocalSuccReqDT.setChargeType(chargeTypeCode);
        transferDT.setBeneficiaryId(beneficiaryDT.getBeneficiaryId());
        transLocalSuccReqDT.setBeneficiaryId(beneficiaryDT.getBeneficiaryId());

        transferDT.setBeneficiaryCountry(beneficiaryDT.getCountry());
        transLocalSuccReqDT.setBeneficiaryCountry(beneficiaryDT.getCountry());
        transferDT.setBeneficiaryNickName(beneficiaryDT.getBeneficiaryNick());

        transLocalSuccReqDT.setBeneficiaryNickName(beneficiaryDT.getBeneficiaryNick());

        transferDT.setBeneficiaryBankName(beneficiaryDT.getBankName());
        transLocalSuccReqDT.setBeneficiaryBankName(beneficiaryDT.getBankName());
        transferDT.setBankBra("");
        transLocalSuccReqDT.setBankBra("");

        transferDT.setBeneficiaryBicCode(beneficiaryDT.getBankBIC());
        transLocalSuccReqDT.setBeneficiaryBicCode(beneficiaryDT.getBankBIC());

        transferDT.setSourceNarr(senderNarrativeStr);

        transLocalSuccReqDT.setSourceNarr(senderNarrativeStr);
        transferDT.setTargetNarr(paymentDetailStr);

        transferDT.setFunFlag("2");
        transLocalSuccReqDT.setFunFlag("2");

        transferDT.setTraPrps(purposeCode);
        transLocalSuccReqDT.setTransferPurpose(purposeCode);

        // A non-empty biometric token in the session sets OTP type "3" on the confirm request
        // only; with no token or an empty one, the OTP type is left unset.
        if (user.get("BiometricToken") != null) {

            String biometricTokenStr = user.get("BiometricToken");

            if (!biometricTokenStr.equals("")) {
                transferDT.setOtpType("3");
            }

        }

        MyRetrofit retrofit = new MyRetrofit(TransferInternational.this);
        // The object returned by authMethod is what is posted and what goes into the extras as
        // "transferDT".
        transferDT = (TransLocalConfReqDT) retrofit
                .authMethod(transferDT, "newTransfers/confirmTransfer", "");

        MyRetrofit myRetrofit = MyRetrofit.getInstance();
        Call<TransLocalConfRespDT> call = myRetrofit.create(TransferInternational.this).confirmNew(transferDT);

        call.enqueue(new Callback<TransLocalConfRespDT>() {

            @Override
            public void onFailure(Call<TransLocalConfRespDT> call, Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                CustomDialog.showDialogError(TransferInternational.this,
                        getResources().getString(R.string.connectionError));

                Log.e("onFailure >>>>", "Error RESPONSE:" + t.getMessage());
            }

            @Override
            public void onResponse(Call<TransLocalConfRespDT> call, Response<TransLocalConfRespDT> response) {
                try {

                    if (response.body() == null) {
                        progressDialog.dismiss();
                        CustomDialog.showDialogError(TransferInternational.this,
                                getResources().getString(R.string.responseIsNull));
                        scroll.scrollTo(0, 0);
                        return;
                    }

                    // On success the progress dialog stays open while the next screen starts; the
                    // guard after this if/else closes it.
                    if (response.body().getErrorCode().equalsIgnoreCase("0")) {

                        TransLocalConfRespDT transLocalConfRespDT = response.body();

                        Intent AccIntent = new Intent(getApplicationContext(), TransferInternationalConf.class);

                        Bundle extras = new Bundle();
                        // The next screen receives the beneficiary, the server reply, the request
                        // that was sent and the companion request. Null charge type and purpose
                        // descriptions are replaced with empty strings.
                        extras.putSerializable("BenDT", beneficiaryDT);
                        extras.putSerializable("TraDT", transLocalConfRespDT);
                        extras.putSerializable("transferDT", transferDT);
                        extras.putSerializable("internationalTransDT", transLocalSuccReqDT);

                        AccIntent.putExtras(extras);
                        AccIntent.putExtra("chargeTypeDesc", chargeTypeDesc == null ? "" : chargeTypeDesc);
                        AccIntent.putExtra("transferPurposeDesc", purposeDesc != null ? purposeDesc : "");
                        AccIntent.putExtra("fromAccountName", fromAccountLay.getAccountNameTView());

                        AccIntent.putExtra("fromAccountNumber", fromAccountLay.getAccountNumberTView());
                        AccIntent.putExtra("currencyCode",  currencyCode);

                        AccIntent.putExtra("benCutDesc",  beneficiaryDT.getBeneficiaryCatDesc());
                        // This activity is not finished, so returning from the confirmation screen
                        // shows the filled form again.
                        startActivity(AccIntent);

                    } else {
                        progressDialog.dismiss();
                        errorMessagesTxt.setText(response.body().getErrorMessage());
                        scroll.scrollTo(0, 0);
                    }

                    // The success path relies on this guard to dismiss the dialog.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                } catch (Exception e) {

                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads the sender narrative options from text table 655 in the session language. On success
     * the copied list, with a prompt row inserted at index 0, becomes the narrative spinner's
     * adapter. A failure shows a general error dialog, and a null body or non-zero code is
     * ignored, leaving narrativeList null.
     */
    public void getTextTab() {
        SessionManager session = new SessionManager(TransferInternational.this);
        HashMap<String, String> user = session.getSessionDetails();
        MyRetrofit retrofit = new MyRetrofit(TransferInternational.this);
        TextTabReqDT textTabReqDT = new TextTabReqDT();
        textTabReqDT.setLang(user.get("language"));
        textTabReqDT.setTabId("655");

        textTabReqDT = (TextTabReqDT) retrofit.authMethod(textTabReqDT, "textTab/getTextTabNo", "");

        MyRetrofit myRetrofit = MyRetrofit.getInstance();
        Call<TextTabRespDT> call = myRetrofit.create(TransferInternational.this).getTextTabNo(textTabReqDT);

        call.enqueue(new Callback<TextTabRespDT>() {

            @Override
            public void onFailure(Call<TextTabRespDT> call, Throwable t) {
                CustomDialog.showDialogError(TransferInternational.this, getString(R.string.generalError));
                Log.e("onFailure... ", "getMessage:" + t.getMessage());
            }

            @Override
            public void onResponse(Call<TextTabRespDT> call, Response<TextTabRespDT> response) {

                try {
                    if (response.body() != null) {


                        if (response.body().getErrorCode().equalsIgnoreCase("0")) {

                            // Copies the response list into a new ArrayList, so inserting the
                            // prompt row does not change the response's own list.
                            narrativeList = new ArrayList<>(response.body().getTextTabDt());
                            TextTabDT textTabDT = new TextTabDT();
                            textTabDT.setDescription(getResources().getString(R.string.senderNarrativeManditory));
                            narrativeList.add(0 ,textTabDT);

                            MyTextTabNewListAdapter myTextTabListAdapter =
                                    new MyTextTabNewListAdapter(TransferInternational.this, narrativeList);
                            senderNarSpinner.setAdapter(myTextTabListAdapter);
                            myTextTabListAdapter.notifyDataSetChanged();

                        }


                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("Error Exception $$$$$$", "Error Exception $$$$$$........");
                }
            }
        });
    }

    private Boolean validation() {

        // Only the amount field is checked here, and only for emptiness; the text is not parsed,
        // so its numeric form is left to the server.
        boolean valid = true;

        if (amountTView.getText().length() <= 0) {
            amountLayout.setError(getString(R.string.transferAmountMandatory));
            valid = false;
        } else {
            // Clears the message set by an earlier failed attempt.
            amountLayout.setError("");
        }


        return valid;

    }

}
