/*
 * Shows the details of one loan passed in as a LoanDT under the intent extra "DT". onCreate reads
 * that loan, starts loadLoanDetails, then binds the text views that the response handler later
 * fills. It sends the request built from session values and the loan's own keys. Separately, a
 * Handler loop steps a ClipDrawable from empty toward the share of settled installments and then
 * shows "settled / total". The installments button forwards the same LoanDT to LoanInstallments.
 */
package com.bratavik.mobile.loans.loans;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ClipDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.JSONParserNew;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.loan.LoanDT;
import com.bratavik.ws.datatransfer.loan.LoanDetailsRespDT;
import com.bratavik.ws.datatransfer.loan.LoanReqDT;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoanDetails extends TemplateMng {
    /**
     * Set once in onCreate from the "DT" extra. Both the details request and the installment
     * counts read it, so it must be set before loadLoanDetails runs.
     */
    private LoanDT loanDt;
    public ITextView referenceKey, accountNumber, loanStatus, loanAmount, loanInterestRate,
    interestAccruedAmountLoanAcnt, interestAccruedAmountArrAcnt, commissionAccruedAmountLoanAcnt, commissionAccruedAmountArrAcnt,
    currentBalanceLoanAcnt, currentBalanceArrAcnt, vatBalanceLoanAcnt, vatBalanceArrAcnt, commissionBalanceLoanAcnt, commissionBalanceArrAcnt,
    totalScheduledInterestLoanAcnt, totalScheduledInterestArrAcnt, totalAmountToBeSettled, numberOfSettledInstallments, numberOfArrearsInstallments,
    numberOfActiveInstallments, firstInstallmentDate, maturityDate;

    private IButton backBtn, installmentsBtn;
    public JSONParserNew jsonParser = new JSONParserNew();

    /**
     * The loop waits this many milliseconds between steps. Each step adds LEVEL_DIFF to a level
     * whose full scale is MAX_LEVEL, so a full fill takes 100 steps, about 3 seconds.
     */
    public static final int DELAY = 30;
    public static final int MAX_LEVEL = 10000; //The Scale
    public static final int LEVEL_DIFF = 100;

    private ClipDrawable mImageDrawable;
    /**
     * Parsed in onCreate from the loan's installment fields. A missing value counts as 0.
     */
    public int installmentCount = 0, settledInstallmentCount = 0;
    private int mLevel = 0; //from 0-10000
    /**
     * The level the animation climbs to. It is set only when installmentCount is nonzero.
     */
    private int toLevel = 0; //from 0-10000

    private Handler mUpHandler = new Handler();//drives the progress fill animation
    /**
     * Each run adds 100 to the level and reposts itself while mLevel is still at or below toLevel.
     * The drawn level therefore ends on the first multiple of 100 above the target. For a target
     * of 3333, runs at 100 through 3300 repost, and 3400 stops the loop.
     */
    private Runnable animateUpImage = new Runnable() {
        @Override
        public void run() {
            mLevel += LEVEL_DIFF;
            mImageDrawable.setLevel(mLevel);
            if (mLevel <= toLevel) {
                mUpHandler.postDelayed(animateUpImage, DELAY);

            } else {
                // Drops any pending post of this runnable. The "settled / total" text is written
                // only once, when the climb ends.
                mUpHandler.removeCallbacks(animateUpImage);
                TextView et = findViewById(R.id.etPercent);
                // For 4 settled out of 12 installments this shows "4 / 12".
                et.setText(settledInstallmentCount +" / "+ installmentCount );
            }
        }
    };
    public LoanDetails() {
        super(R.layout.loan_inquiry_details, R.string.Page_title_loan_details);
    }

    /**
     * Shows a non-cancelable progress dialog, then builds the request and sends it asynchronously.
     * The result arrives in the callback below, which dismisses the dialog on both paths.
     */
    public void loadLoanDetails() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();
        SessionManager session = new SessionManager(this);
        HashMap<String, String> user = session.getSessionDetails();
        LoanReqDT request = new LoanReqDT();
        // From here on, the object returned by authMethod replaces the fresh request. It is given
        // the endpoint path and a code, and the fields below are set on it.
        request = (LoanReqDT) new MyRetrofit(LoanDetails.this).authMethod(request, "loanInquiry/retrieveLoanDetailsNew", "M22LON10");
        request.setLang(user.get("language"));
        request.setClientId(user.get("clientID"));
        // The loan's customer number fills both the customerNo and custNo fields.
        request.setCustomerNo(loanDt.getCustNo());
        request.setRefKey(loanDt.getRefKey());
        request.setBranchCode(loanDt.getBranchCode());
        request.setCustNo(loanDt.getCustNo());

        Call<LoanDetailsRespDT> loanDetailsRespDTCall = MyRetrofit.getInstance().create(LoanDetails.this).retrieveLoanDetailsNew(request);
        loanDetailsRespDTCall.enqueue(new Callback<LoanDetailsRespDT>() {
            @Override
            public void onFailure(@NonNull Call<LoanDetailsRespDT> call, @NonNull Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Any transport failure gets the same generic error dialog, with no detail from
                // the Throwable.
                CustomDialog.showDialogError(LoanDetails.this, getString(R.string.generalError));
            }

            @Override
            public void onResponse(@NonNull Call<LoanDetailsRespDT> call, @NonNull Response<LoanDetailsRespDT> response) {
                try {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    // Fields are filled only when a body exists and its error code is "0". Any
                    // other code, or no body, leaves the views as they are and shows no message.
                    if (response.body() != null && response.body().getErrorCode().equals("0")) {
                            referenceKey.setText(response.body().getReferenceKey());
                            accountNumber.setText(response.body().getAccountNumber());
                            loanStatus.setText(response.body().getLoanStatus());
                            // Only the loan amount and the total to settle are null-checked and
                            // trimmed. A null for either shows as empty. The other values are set
                            // exactly as returned.
                            loanAmount.setText(response.body().getLoanAmount() == null ? "" : response.body().getLoanAmount().trim());
                            // A rate of "5.5" is shown as "5.5 % ".
                            loanInterestRate.setText(response.body().getLoanInterestRate() + " % ");
                            interestAccruedAmountLoanAcnt.setText(response.body().getInterestAccruedAmountLoanAcnt());
                            interestAccruedAmountArrAcnt.setText(response.body().getInterestAccruedAmountArrAcnt());
                            commissionAccruedAmountLoanAcnt.setText(response.body().getCommissionAccruedAmountLoanAcnt());
                            commissionAccruedAmountArrAcnt.setText(response.body().getCommissionAccruedAmountArrAcnt());
                            currentBalanceLoanAcnt.setText(response.body().getCurrentBalanceLoanAcnt());
                            currentBalanceArrAcnt.setText(response.body().getCurrentBalanceArrAcnt());
                            vatBalanceLoanAcnt.setText(response.body().getVatBalanceLoanAcnt());
                            vatBalanceArrAcnt.setText(response.body().getVatBalanceArrAcnt());
                            commissionBalanceLoanAcnt.setText(response.body().getCommissionBalanceLoanAcnt());
                            commissionBalanceArrAcnt.setText(response.body().getCommissionBalanceArrAcnt());
                            totalScheduledInterestLoanAcnt.setText(response.body().getTotalScheduledInterestLoanAcnt());
                            totalScheduledInterestArrAcnt.setText(response.body().getTotalScheduledInterestArrAcnt());
                            totalAmountToBeSettled.setText(response.body().getTotalAmountToBeSettled() == null ? "" : response.body().getTotalAmountToBeSettled().trim());
                            numberOfSettledInstallments.setText(response.body().getNumberOfSettledInstallments());
                            numberOfArrearsInstallments.setText(response.body().getNumberOfArrearsInstallments());
                            numberOfActiveInstallments.setText(response.body().getNumberOfActiveInstallments());
                            firstInstallmentDate.setText(response.body().getFirstInstallmentDate());
                            maturityDate.setText( response.body().getMaturityDate());
                    }
                } catch (Exception e) {
                    // Any exception while filling the views is printed and swallowed. The dialog
                    // has already been dismissed by then.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Must come before loadLoanDetails, since building the request reads the loan's keys.
        loanDt = (LoanDT) getIntent().getSerializableExtra("DT");

        loadLoanDetails();


        // These views are bound after the request is sent. The response handler expects them to be
        // set by the time it runs.
        referenceKey = findViewById(R.id.referenceKeyTV);
        accountNumber = findViewById(R.id.accountNumberTV);
        loanStatus = findViewById(R.id.loanStatusTV);
        loanAmount = findViewById(R.id.loanAmountTV);
        loanInterestRate = findViewById(R.id.loanInterestRateTV);
        interestAccruedAmountLoanAcnt = findViewById(R.id.interestAccAmountL);
        interestAccruedAmountArrAcnt = findViewById(R.id.interestAccAmountA);
        commissionAccruedAmountLoanAcnt = findViewById(R.id.commissionAccAmountL);
        commissionAccruedAmountArrAcnt = findViewById(R.id.commissionAccAmountA);
        currentBalanceLoanAcnt = findViewById(R.id.currentBalanceL);
        currentBalanceArrAcnt = findViewById(R.id.currentBalanceA);
        vatBalanceLoanAcnt = findViewById(R.id.vatBalanceL);
        vatBalanceArrAcnt = findViewById(R.id.vatBalanceA);
        commissionBalanceLoanAcnt = findViewById(R.id.commissionBalanceL);
        commissionBalanceArrAcnt = findViewById(R.id.commissionBalanceA);
        totalScheduledInterestLoanAcnt = findViewById(R.id.totalSchedL);
        totalScheduledInterestArrAcnt = findViewById(R.id.totalSchedA);
        totalAmountToBeSettled = findViewById(R.id.totalAmountToBeSettledTV);
        numberOfSettledInstallments = findViewById(R.id.numberOfSettledInstallmentsTV);
        numberOfArrearsInstallments = findViewById(R.id.numberOfArrearsInstallmentsTV);
        numberOfActiveInstallments = findViewById(R.id.numberOfActiveInstallmentsTV);
        firstInstallmentDate = findViewById(R.id.firstInstallmentDateTV);
        maturityDate = findViewById(R.id.maturityDateTV);
        backBtn = findViewById(R.id.backBtn);
        installmentsBtn = findViewById(R.id.installmentsBtn);

        // The back button behaves like the system back action.
        backBtn.setOnClickListener(view -> onBackPressed());

        // Opens the installments screen with the same LoanDT under the same "DT" key that this
        // screen reads.
        installmentsBtn.setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(), LoanInstallments.class);
            Bundle b = new Bundle();
            Log.e("0.AAAAAAA",   "arrayList::>>>>>>>>>>>>>>>>>>>>>:"+ loanDt.toString());
            b.putSerializable("DT", loanDt);
            intent.putExtras(b);
            startActivity(intent);

        });

        ImageView imageView = findViewById(R.id.imageView1);
        // The image's drawable must be a ClipDrawable or this cast throws. Level 0 starts it fully
        // clipped.
        mImageDrawable = (ClipDrawable) imageView.getDrawable();
        mImageDrawable.setLevel(0);

        // A null count is parsed as "0". Text that is not a whole number makes parseInt throw
        // here.
        installmentCount = Integer.parseInt(loanDt.getNumberOfInstallment() == null ? "0" : loanDt.getNumberOfInstallment());
        settledInstallmentCount = Integer.parseInt(loanDt.getNumberOfSettledIns() != null ? loanDt.getNumberOfSettledIns() : "0");

        // With zero installments, no animation runs and the percent text is never set.
        if( installmentCount != 0) {
            // Multiplying before dividing keeps the integer result. For 4 of 12, 4 * 10000 / 12 =
            // 3333. A settled count above the total is capped at 10000.
            int level = ((settledInstallmentCount * MAX_LEVEL ) / installmentCount);
            toLevel = level > MAX_LEVEL ? MAX_LEVEL : level;
            mUpHandler.post(animateUpImage);
        }

    }
}
