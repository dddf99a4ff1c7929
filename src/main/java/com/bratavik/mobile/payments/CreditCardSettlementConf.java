package com.bratavik.mobile.payments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import com.an.biometric.BiometricManager;
import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.JSONParserNew;
import com.bratavik.mobile.common.LogoutService;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.ResourceUtility;
import com.bratavik.mobile.common.RestClient;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.BIOTemplateManger;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.IEditText;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.settlement.CreditCardSetReqDT;
import com.google.gson.Gson;

import java.util.HashMap;

/**
 * Contains all method needed to make a credit card settlement. This Activity
 * first shows a confirmation screen with the information entered to make sure
 * that the user's input is correct
 *
 * @see CreditCardSettlementConf.SubmitCreditCardSettlement
 * @see CreditCardSettlementSucc
 */
public class CreditCardSettlementConf extends BIOTemplateManger {

    private ITextView accountNumberTView;
    /**
     * Error Message
     */
    private ITextView errMsg;
    /**
     * Submit Button Click to submit the transfer
     */
    private IButton submit;
    /**
     * Back Button
     */
    private IButton back;

    private ITextView cardName;
    private ITextView cardNumber;
    private ITextView currentBalance;
    private ITextView amount;
    private ITextView companyName;

    private IEditText transferPass;

    private ITextView accountNameTView;

    /**
     * Request data of the settlement
     */
    private CreditCardSetReqDT ccsReqDT;

    public String currencyDesc;

    public HashMap<String, String> sessionDetails;
    public SessionManager sessionManager;
    public String selectedCardName;

    public CreditCardSettlementConf() {
        super(R.layout.credit_card_settlement_conf, R.string.Page_title_credit_card_settlements);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // get session data
        sessionManager = new SessionManager(this);
        // The session map is read once here. The biometric check below and
        // onAuthenticationSuccessful use this copy, while the background task reads the session
        // again for itself.
        sessionDetails = sessionManager.getSessionDetails();

        // Instantiate the CreditCardSetReqDT object.
        ccsReqDT = new CreditCardSetReqDT();

        // Kept in a field because it is appended to the displayed amount and also forwarded to the
        // success screen.
        currencyDesc = getIntent().getStringExtra("currencyDesc");

        // Get the parameters. Account Name and Account Number.
        String accountName = getIntent().getStringExtra("accountName");
        String accountNumber = getIntent().getStringExtra("accountNum");

        // Set the Account Number
        ccsReqDT.setAccountNumber(accountNumber);

        // Set the view components to display the account information
        accountNameTView = findViewById(R.id.accountNameTView);
        accountNumberTView = findViewById(R.id.accountNumberTView);

        // Assign the value to the account name view
        accountNameTView.setText(accountName);
        // Assign the value to the account number view
        accountNumberTView.setText(accountNumber);

        // Get the parameters. Card Name and Card Number.
        // Set the view components to display the card information
        selectedCardName = getIntent().getStringExtra("cardName");
        // Assign the value to the card name view
        this.cardName = findViewById(R.id.cardName);
        this.cardName.setText(selectedCardName);

        String cardNum = getIntent().getStringExtra("cardNum");
        // Set the Card Number
        ccsReqDT.setCard(cardNum);
        // Assign the value to the card number view
        this.cardNumber = findViewById(R.id.cardNumber);
        this.cardNumber.setText(cardNum);

        String amount = getIntent().getStringExtra("amount");
        // Set the Amount
        ccsReqDT.setAmount(amount);
        // Assign the value to the amount view
        this.amount = findViewById(R.id.amount);
        // The amount is sent as the string it arrived in. The currency is added only for display,
        // so "150" with "USD" shows as "150 USD".
        this.amount.setText(amount + " " + currencyDesc);
        companyName = findViewById(R.id.companyName);
        companyName.setText(getIntent().getStringExtra("companyName"));
        currentBalance = findViewById(R.id.currentBalance);
        currentBalance.setText(getIntent().getStringExtra("balance"));

        String companyCode = getIntent().getStringExtra("companyCode");
        // Set the company code
        ccsReqDT.setCompanyCode(companyCode);

        // Assign the error Messages
        errMsg = findViewById(R.id.errorMessagesTxt);

        // Assign the Back Button
        back = findViewById(R.id.backBtn);

        // Assign the Submit Button
        submit = findViewById(R.id.submitCreditCardSettlement);

        // If the user clicks the Back Button within the current Activity, go
        // back a step
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                onBackPressed();
            }
        });
        // The biometric path is offered only when the session holds a non-empty BiometricToken. In
        // that case the password field and Submit are hidden, and the request password is built in
        // onAuthenticationSuccessful instead.
        if (sessionDetails.get("BiometricToken") != null && !sessionDetails.get("BiometricToken").equals("")) {
            traPassLayout.setVisibility(View.GONE);
            biometricLayout.setVisibility(View.VISIBLE);
            submit.setVisibility(View.GONE);
        } else {
            traPassLayout.setVisibility(View.VISIBLE);
            biometricLayout.setVisibility(View.GONE);
            submit.setVisibility(View.VISIBLE);
        }
        traPassLayout.setHint(getResources().getString(R.string.loginPasswordHint));
        // If the user clicks on the Submit Button, submit the settlement
        // with the entered password
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // An empty password never starts the task. The error text and dialog are shown,
                // and both buttons stay enabled.
                if (traPassEditText.getText().length() > 0) {
                    ccsReqDT.setTransPassword(traPassEditText.getText()
                            .toString());

                    // Execute the method that will submit the settlement
                    new SubmitCreditCardSettlement().execute();

                    // Both buttons stop taking clicks while the task runs, so a second tap cannot
                    // start another submission. onPostExecute makes them clickable again only on
                    // failure.
                    submit.setClickable(false);
                    back.setClickable(false);
                } else {
                    errMsg.setText(R.string.loginConfirmCancel);
                    CustomDialog.showDialogFields(CreditCardSettlementConf.this, R.string.loginConfirmCancel);
                }

            }

        });
        // A new BiometricManager is built on every tap. A successful result arrives in
        // onAuthenticationSuccessful.
        biometricLayout.setOnClickListener(v -> {
            biometricManager = new BiometricManager.BiometricBuilder(CreditCardSettlementConf.this)
                    .setTitle(getString(R.string.biometric_authentication))
                    .setSubtitle(getString(R.string.biometric_title_transfer))
                    .setDescription(getString(R.string.biometric_description))
                    .setNegativeButtonText(getString(R.string.biometric_negative_button_text))
                    .build();
            biometricManager.authenticate(CreditCardSettlementConf.this);
        });
    }

    /**
     * Fills the settlement request in ccsReqDT with the session data and
     * the card name and posts it, then opens the success screen or shows the error.
     */
    public class SubmitCreditCardSettlement extends AsyncTask<Void, Integer, ResponseCommonDT> {
        public ProgressDialog progressDialog;
        public HashMap<String, String> sessionDetails;
        public SessionManager sessionManager;

        private SubmitCreditCardSettlement() {
        }

        @Override
        public ResponseCommonDT doInBackground(Void... arg0) {
            // Instantiate the Service Response object
            ResponseCommonDT commonResp = new ResponseCommonDT();

            // Session values are read on the background thread just before the request is filled.
            // Any exception here calls kickedOut, and commonResp is still returned to
            // onPostExecute.
            try {
                // get session data
                sessionManager = new SessionManager(getApplicationContext());
                sessionDetails = sessionManager.getSessionDetails();

                // Retrieve the language description from the Local session
                ccsReqDT.setLang(
                        sessionDetails.get("language"));

                // Retrieve the customer number from the Local session
                ccsReqDT.setCustomerNo(
                        sessionDetails.get("customerNumber"));

                // Retrieve the client ID from the Local session
                ccsReqDT.setClientId(sessionDetails.get("clientID"));

                // Retrieve the card name from the parameter
                ccsReqDT.setCardName(selectedCardName);

                // Post the settlement, as a form parameter carrying the request, and read the answer
                RestClient client = new RestClient("https://www.bank-mobile.example/mobile-banking-v24-2/creditCartSettlement/confirmCreditCardSett");
                client.AddParam("confirmCreditCardSett", new Gson().toJson(new MyRetrofit(CreditCardSettlementConf.this)
                        .authMethod(ccsReqDT, "creditCartSettlement/confirmCreditCardSett", ccsReqDT.getFunctionName())));
                client.Execute(RestClient.RequestMethod.POST);
                commonResp = new JSONParserNew().parsingJsonCreditCardSettlement(client.getResponse());

                LogoutService.kickedOut(CreditCardSettlementConf.this, commonResp.getErrorCode(), commonResp.getErrorMessage());

            } catch (Exception ex) {
                ex.printStackTrace();
                LogoutService.kickedOut(CreditCardSettlementConf.this);
            }
            return commonResp;
        }

        @Override
        public void onPostExecute(ResponseCommonDT response) {
            super.onPostExecute(response);

            progressDialog.dismiss();
            // Only an error code of exactly "0" counts as success. A null code or any other value
            // shows the message and makes the buttons clickable again.
            if (response.getErrorCode() == null || !response.getErrorCode().equals("0")) {
                // Case of a failed operation
                // Displays the error message
                errMsg.setText(response.getErrorMessage());
                CustomDialog.showDialogError(CreditCardSettlementConf.this, response.getErrorMessage());

                submit.setClickable(true);
                back.setClickable(true);
            } else {
                // Case of a successful operation
                Intent intent = new Intent(getApplicationContext(), CreditCardSettlementSucc.class);

                Bundle extras = new Bundle();
                // The success screen reads card, card name, account number and amount from this
                // request object. The card name is set in doInBackground, so it is present here.
                extras.putSerializable("creditCardSettlementDT", ccsReqDT);
                intent.putExtras(extras);
                intent.putExtra("accountName", accountNameTView.getText().toString());
                intent.putExtra("currencyDesc", currencyDesc);
                intent.putExtra("companyName", companyName.getText().toString());
                intent.putExtra("balance", currentBalance.getText().toString());
                intent.putExtra("errMsg", response.getErrorMessage());

                startActivity(intent);

                // Finishing keeps this confirmation screen out of the back stack behind the
                // success screen.
                finish();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(CreditCardSettlementConf.this);
            progressDialog.setMessage(getResources().getString(R.string.loading));
            // The dialog cannot be dismissed by the user. It is created here before doInBackground
            // runs, so it exists when onPostExecute dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onAuthenticationSuccessful() {
        String androidId = Settings.Secure.getString(this.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // ANDROID_ID is capped at 100 characters and the brand at 40 before lPad is called with
        // those same widths. A 16-character ID passes to lPad unchanged.
        if (androidId.length() >= 100) {
            androidId = androidId.substring(0, 100);
        }
        androidId = ResourceUtility.lPad(androidId, 100, " ");
        String brand = android.os.Build.BRAND;
        if (brand.length() >= 40) {
            brand = brand.substring(0, 40);
        }
        brand = ResourceUtility.lPad(brand, 40, " ");
        // Biometric marker followed by the padded device id and brand
        String branchStr = "#*ICS!--BIO--!FS*#" + androidId + brand;

        Log.e("", "onAuthenticationSuccessful");
        // This path is reachable only through the biometric layout, which is shown only when
        // BiometricToken is non-empty. Every '=' is removed from the token before it is appended,
        // and the whole string is sent as the transaction password.
        ccsReqDT.setTransPassword(branchStr + sessionDetails.get("BiometricToken").replaceAll("=", ""));
        new CreditCardSettlementConf.SubmitCreditCardSettlement().execute();
    }

}
