/*
 * Shows a payment order: once onAnswer dismisses the progress dialog opened in onCreate, a
 * successful answer adds five rows, the debit account, beneficiary name and account, joined amount
 * and remarks.
 */
package com.bratavik.mobile.workflow;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.ws.datatransfer.workflow.WorkflowDetailsDad45RespDT;
import com.bratavik.ws.datatransfer.workflow.WorkflowDetailsReqDT;

/**
 * Details of a pending workflow activity that is a payment order (I11PAY10/M11PAY10).
 */
public class WorkflowDetailsDad45 extends WorkflowDetails<WorkflowDetailsDad45RespDT> {

    public WorkflowDetailsDad45() {
        super("workflowDetails/detailsPaymentOrder");
    }

    @Override
    protected void load(WorkflowDetailsReqDT request) {
        // A failed call is handled in enqueue, which dismisses the dialog and shows a connection
        // error, so showDetails is not reached.
        enqueue(MyRetrofit.getInstance().create(this).getDAD45Details(request));
    }

    @Override
    protected void showDetails(WorkflowDetailsDad45RespDT details) {
        addRow(R.string.debitAccountLabel, details.getDebitAccount());
        addRow(R.string.beneficiary_name, details.getBeneficiaryName());
        addRow(R.string.beneficiaryAccountLabel, details.getBeneficiaryAccount());
        addAmountRow(details.getAmount(), details.getCurrencyDesc());
        addRow(R.string.remarksLabel, details.getRemarks());
    }
}
