/*
 * Shows a biller payment: the base sends the request returned by authMethod, enqueue routes the
 * answer, and for error code "0" six rows are added, from the debit account to the due date.
 */
package com.bratavik.mobile.workflow;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.ws.datatransfer.workflow.WorkflowDetailsDad59RespDT;
import com.bratavik.ws.datatransfer.workflow.WorkflowDetailsReqDT;

/**
 * Details of a pending workflow activity that is an eFawatercom bill payment (I26FBP10/M26FBP10).
 */
public class WorkflowDetailsDad59 extends WorkflowDetails<WorkflowDetailsDad59RespDT> {

    public WorkflowDetailsDad59() {
        super("workflowDetails/detailsEFawatercomBills");
    }

    @Override
    protected void load(WorkflowDetailsReqDT request) {
        enqueue(MyRetrofit.getInstance().create(this).getDAD59Details(request));
    }

    @Override
    protected void showDetails(WorkflowDetailsDad59RespDT details) {
        addRow(R.string.debitAccountLabel, details.getDebitAccount());
        // Biller, service type and billing number come before the joined amount; any null among
        // them becomes an empty row, not a skipped one.
        addRow(R.string.billerNameLabel, details.getBillerName());
        addRow(R.string.serviceTypeLabel, details.getServiceType());
        addRow(R.string.billingNumberLabel, details.getBillingNumber());
        addAmountRow(details.getAmount(), details.getCurrencyDesc());
        addRow(R.string.dueDateLabel, details.getDueDate());
    }
}
