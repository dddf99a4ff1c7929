/*
 * Shows the result of an accepted installment: transaction amount, repayment period, fee, monthly
 * installment and rate. onCreate reads the transaction under "transactionCardInfo" and the period
 * under "installmentInfo", the keys _3_CreateInstallmentConf writes. It copies their values
 * straight into the text views found by initView, with no server call on this screen.
 */
package com.bratavik.mobile.installments;

import android.os.Bundle;
import android.widget.TextView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.installments.dt.TransByIDInfo;
import com.bratavik.mobile.installments.dt.TransactionByCardInfo;

public class _4_CreateInstallmentSucc extends TemplateMng {

    public _4_CreateInstallmentSucc(){
        super(R.layout.create_installment_succ , R.string.page_title_installments);
    }

    private TextView traAmountTV , repaymentPeriodTV , initialFeeTV ,
            monthlyInstallmentTV , monthlyFlatRateTV ;

    private TransactionByCardInfo transactionCardInfo ;

    private TransByIDInfo installmentInfo ;

    /**
     * Must run before the setText calls in onCreate, which use these views.
     */
    private void initView(){

        traAmountTV = findViewById(R.id.traAmountTV);
        repaymentPeriodTV = findViewById(R.id.repaymentPeriodTV);
        initialFeeTV = findViewById(R.id.initialFeeTV);
        monthlyInstallmentTV = findViewById(R.id.monthlyInstallmentTV);
        monthlyFlatRateTV = findViewById(R.id.monthlyFlatRateTV);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();

        // Both extras are dereferenced without null checks, so this screen has to be launched with
        // them present.
        transactionCardInfo = (TransactionByCardInfo) getIntent().getSerializableExtra("transactionCardInfo");
        installmentInfo = (TransByIDInfo) getIntent().getSerializableExtra("installmentInfo");

        traAmountTV.setText(transactionCardInfo.getBillingAmount());
        repaymentPeriodTV.setText(installmentInfo.getPeriod());
        initialFeeTV.setText(installmentInfo.getFees());
        monthlyInstallmentTV.setText(installmentInfo.getMonthlyRate());
        monthlyFlatRateTV.setText(installmentInfo.getInterestRate());
    }
}
