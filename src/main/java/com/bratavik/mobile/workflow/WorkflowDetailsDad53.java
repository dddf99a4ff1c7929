/*
 * Shows an account opening request: a successful answer adds five rows, the account type,
 * currency, branch, debit account and amount.
 */
package com.bratavik.mobile.workflow;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.ws.datatransfer.workflow.WorkflowDetailsDad53RespDT;
import com.bratavik.ws.datatransfer.workflow.WorkflowDetailsReqDT;

/**
 * Details of a pending workflow activity that is an account opening request (I01OAC10/M01OAC10).
 */
public class WorkflowDetailsDad53 extends WorkflowDetails<WorkflowDetailsDad53RespDT> {

    public WorkflowDetailsDad53() {
        super("workflowDetails/detailsOpenAccount");
    }

    @Override
    protected void load(WorkflowDetailsReqDT request) {
        enqueue(MyRetrofit.getInstance().create(this).getDAD53Details(request));
    }

    @Override
    protected void showDetails(WorkflowDetailsDad53RespDT details) {
        addRow(R.string.accountTypeLabel, details.getAccountType());
        addRow(R.string.currencyLabel, details.getCurrencyDesc());
        addRow(R.string.branchLabel, details.getBranchName());
        addRow(R.string.debitAccountLabel, details.getDebitAccount());
        // Unlike the transfer screens, the amount goes through addRow alone because the currency
        // already has its own row, so " 500" shows as "500" with nothing after it.
        addRow(R.string.amountLabel, details.getAmount());
    }
}
