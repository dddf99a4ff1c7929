/*
 * Shows a transfer between own accounts: load enqueues the call built for this kind, and a
 * successful answer adds five rows, from the two accounts down to the remarks.
 */
package com.bratavik.mobile.workflow;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.ws.datatransfer.workflow.WorkflowDetailsDad41RespDT;
import com.bratavik.ws.datatransfer.workflow.WorkflowDetailsReqDT;

/**
 * Details of a pending workflow activity that is a transfer between own accounts (I01MON60/M01MON60).
 */
public class WorkflowDetailsDad41 extends WorkflowDetails<WorkflowDetailsDad41RespDT> {

    public WorkflowDetailsDad41() {
        super("workflowDetails/transDetailBetMyAccount");
    }

    @Override
    protected void load(WorkflowDetailsReqDT request) {
        enqueue(MyRetrofit.getInstance().create(this).getDAD41Details(request));
    }

    @Override
    protected void showDetails(WorkflowDetailsDad41RespDT details) {
        addRow(R.string.debitAccountLabel, details.getDebitAccount());
        addRow(R.string.creditAccountLabel, details.getCreditAccount());
        // addAmountRow joins the trimmed amount and the currency with a space, so " 150.00" and
        // "EUR" give "150.00 EUR"; a null amount gives an empty value rather than "null EUR".
        addAmountRow(details.getAmount(), details.getCurrencyDesc());
        addRow(R.string.transferDateLabel, details.getTransferDate());
        addRow(R.string.remarksLabel, details.getRemarks());
    }
}
