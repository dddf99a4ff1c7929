/*
 * Shows a standing instruction: a successful answer adds six rows, the two accounts, the joined
 * amount, then the frequency and the start and end dates.
 */
package com.bratavik.mobile.workflow;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.ws.datatransfer.workflow.WorkflowDetailsDad43RespDT;
import com.bratavik.ws.datatransfer.workflow.WorkflowDetailsReqDT;

/**
 * Details of a pending workflow activity that is a standing instruction (I20STI10/M20STI10).
 */
public class WorkflowDetailsDad43 extends WorkflowDetails<WorkflowDetailsDad43RespDT> {

    public WorkflowDetailsDad43() {
        super("workflowDetails/detailsStandingInstruction");
    }

    @Override
    protected void load(WorkflowDetailsReqDT request) {
        enqueue(MyRetrofit.getInstance().create(this).getDAD43Details(request));
    }

    @Override
    protected void showDetails(WorkflowDetailsDad43RespDT details) {
        addRow(R.string.debitAccountLabel, details.getDebitAccount());
        addRow(R.string.creditAccountLabel, details.getCreditAccount());
        // A null currency still leaves the space, as in "75.00 " plus "", but addRow trims it, so
        // the row reads "75.00".
        addAmountRow(details.getAmount(), details.getCurrencyDesc());
        addRow(R.string.frequencyLabel, details.getFrequency());
        // Both dates are shown as the server sends them, only trimmed.
        addRow(R.string.startDateLabel, details.getStartDate());
        addRow(R.string.endDateLabel, details.getEndDate());
    }
}
