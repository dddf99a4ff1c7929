/*
 * Shows an e-remittance: load enqueues the call built for this kind, and onAnswer hands over only
 * an answer with error code "0", which adds five rows including the beneficiary's mobile number.
 */
package com.bratavik.mobile.workflow;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.ws.datatransfer.workflow.WorkflowDetailsDad52RespDT;
import com.bratavik.ws.datatransfer.workflow.WorkflowDetailsReqDT;

/**
 * Details of a pending workflow activity that is an e-remittance (I11MON70/M11MON70).
 */
public class WorkflowDetailsDad52 extends WorkflowDetails<WorkflowDetailsDad52RespDT> {

    public WorkflowDetailsDad52() {
        super("workflowDetails/detailsERimitanceTrans");
    }

    @Override
    protected void load(WorkflowDetailsReqDT request) {
        enqueue(MyRetrofit.getInstance().create(this).getDAD52Details(request));
    }

    @Override
    protected void showDetails(WorkflowDetailsDad52RespDT details) {
        addRow(R.string.debitAccountLabel, details.getDebitAccount());
        addRow(R.string.beneficiary_name, details.getBeneficiaryName());
        addRow(R.string.beneficiaryMobileLabel, details.getBeneficiaryMobile());
        // Given "200" and a null currency, addAmountRow builds "200 " and addRow trims it to
        // "200".
        addAmountRow(details.getAmount(), details.getCurrencyDesc());
        addRow(R.string.remarksLabel, details.getRemarks());
    }
}
