/*
 * Shows the result screen of a quick loan. The TemplateMng parent builds the screen from the
 * layout and title passed in the constructor. onCreate binds every view through init, then copies
 * the loan figures from the serialized QuickLaonInfoRespDT in the launching intent into those
 * views. Account name, account number and reference number come from plain string extras of the
 * same intent. Leaving the screen, by the system back action or by the back button, opens the
 * accounts dashboard.
 */
package com.bratavik.mobile.loans.loans;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.dashboard.AccountsDashboard;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.loans.loans.dt.QuickLaonInfoRespDT;
import com.bratavik.mobile.ui.AccountBox;

import java.util.HashMap;

public class QuickLoanSuccess extends TemplateMng  {
    private final static String TAG = "QuickLoanConf";

    private TextView installmentFeesTView;
    private TextView loanAmountTV;
    private TextView installmentAmountTv;
    private TextView numberOfInstalmentsTv;
    private TextView firstInstallmentDateTV;
    private TextView exeTotalFeesTv;
    private TextView referenceNumberTV;

    private TextView installmentFeesCurrencyTView;
    private TextView exeFeesCurrencyTView;
    private AccountBox accountBox;
    private TextView installmentAmountCurrencyTView;
    private TextView loanAmountCurrencyTView;
    private Button backBt;

    private QuickLaonInfoRespDT quickLoanResp;
    private TextView errorMessagesTxt;

    public SessionManager sessionManager;
    private HashMap<String, String> user;

    public QuickLoanSuccess() {
        super(R.layout.activity_quick_loan_success,R.string.quickLoanPageTitle);
    }

    /**
     * Looks up each view by id. onCreate calls it after super.onCreate and before filling any
     * view, so every field used there is already bound.
     */
    private void init() {
        installmentFeesTView =  (TextView) findViewById(R.id.installmentFeesTView);
        loanAmountTV = (TextView) findViewById(R.id.loanAmountTV);
        installmentAmountTv = (TextView) findViewById(R.id.installmentAmountTv);
        numberOfInstalmentsTv =  (TextView) findViewById(R.id.numberOfInstalmentsTv);
        firstInstallmentDateTV =  (TextView) findViewById(R.id.firstInstallmentDateTV);
        exeTotalFeesTv =  (TextView) findViewById(R.id.exeTotalFeesTv);
        installmentFeesCurrencyTView = (TextView) findViewById(R.id.installmentFeesCurrencyTView);
        exeFeesCurrencyTView  = (TextView) findViewById(R.id.exeFeesCurrencyTView);
        accountBox =  (AccountBox) findViewById(R.id.accountBox);
        installmentAmountCurrencyTView = (TextView) findViewById(R.id.installmentAmountCurrencyTView);
        loanAmountCurrencyTView = (TextView) findViewById(R.id.loanAmountCurrencyTView);
        referenceNumberTV = (TextView) findViewById(R.id.referenceNumberTV);
        backBt = (Button) findViewById(R.id.backBt);
        errorMessagesTxt = (TextView) findViewById(R.id.errorMessagesTxt);
    }



    /**
     * Runs the default back handling and then starts AccountsDashboard as a new activity, so both
     * the system back action and backBt lead to the dashboard.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(this, AccountsDashboard.class);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sessionManager = new SessionManager(this);
        user = sessionManager.getSessionDetails();

        init();
        // The whole fill-in, including the backBt listener, happens only when the intent carries
        // the "QuickLoanRespDt" extra. Without that extra the views keep their layout text and the
        // button has no listener.
        if(getIntent() !=null && getIntent().getSerializableExtra("QuickLoanRespDt") != null){
            quickLoanResp = (QuickLaonInfoRespDT) getIntent().getSerializableExtra("QuickLoanRespDt");

            // Each of these response fields must be non-null, because toString is called on it.
            // trim drops surrounding spaces from the amount strings.
            loanAmountTV.setText(quickLoanResp.getPaymentAmt().toString().trim());
            installmentAmountTv.setText(quickLoanResp.getInstallmentAmt().toString().trim());
            numberOfInstalmentsTv.setText(quickLoanResp.getNoOfInstallments().toString());
            firstInstallmentDateTV.setText(quickLoanResp.getFirstInsDate().toString());
            exeTotalFeesTv.setText(quickLoanResp.getExeTotFees().toString().trim());
            // The one currency description in the response is shown beside all four amount fields.
            exeFeesCurrencyTView.setText(quickLoanResp.getCurDesc().toString());
            installmentFeesCurrencyTView.setText(quickLoanResp.getCurDesc().toString());
            // The installment fees view is filled from the same exeTotFees value as the total fees
            // view.
            installmentFeesTView.setText(quickLoanResp.getExeTotFees().toString().trim());
            installmentAmountCurrencyTView.setText(quickLoanResp.getCurDesc().toString());
            loanAmountCurrencyTView.setText(quickLoanResp.getCurDesc().toString());

            // Name and number are plain string extras, read separately from the serialized
            // response object.
            accountBox.setAccountNameTView(getIntent().getStringExtra("accountName"));
            accountBox.setAccountNumberTView(getIntent().getStringExtra("accountNumber"));

            // The reference number is optional: it is trimmed and shown only when the extra is
            // present, otherwise the view keeps its layout text.
            if(getIntent().getStringExtra("referenceNumber") !=null) {
                referenceNumberTV.setText(getIntent().getStringExtra("referenceNumber").trim());
            }

            // getErrorMessage is inherited from ResponseCommonDT, and its value is set on the view
            // as is.
            errorMessagesTxt.setText(quickLoanResp.getErrorMessage());

            // Routes the button through onBackPressed so it behaves exactly like the system back
            // action.
            backBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });

        }
    }


}
