/*
 * Shows a salary payment: the answer comes through enqueue and onAnswer, and only for error code
 * "0" are four rows added here, ending with the joined amount and currency.
 */
package com.bratavik.mobile.workflow;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.ws.datatransfer.workflow.WorkflowDetailsDad47RespDT;
import com.bratavik.ws.datatransfer.workflow.WorkflowDetailsReqDT;

/**
 * Details of a pending workflow activity that is a salary payment (I12SAL10/M12SAL10).
 */
public class WorkflowDetailsDad47 extends WorkflowDetails<WorkflowDetailsDad47RespDT> {

    public WorkflowDetailsDad47() {
        super("workflowDetails/detailsSalaryPayment");
    }

    @Override
    protected void load(WorkflowDetailsReqDT request) {
        enqueue(MyRetrofit.getInstance().create(this).getDAD47Details(request));
    }

    @Override
    protected void showDetails(WorkflowDetailsDad47RespDT details) {
        addRow(R.string.debitAccountLabel, details.getDebitAccount());
        addRow(R.string.salaryMonthLabel, details.getSalaryMonth());
        // The employee count is shown as the text the server returns, only trimmed; addRow does no
        // number formatting.
        addRow(R.string.numberOfEmployeesLabel, details.getNumberOfEmployees());
        addAmountRow(details.getAmount(), details.getCurrencyDesc());
    }
}
