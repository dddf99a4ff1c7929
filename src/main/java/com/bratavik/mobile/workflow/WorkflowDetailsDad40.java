/*
 * Shows one in-bank transfer: the base onCreate sends the request and enqueue passes the answer to
 * onAnswer, which calls showDetails only for error code "0", so the six rows here follow the
 * activity and request date rows.
 */
package com.bratavik.mobile.workflow;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.ws.datatransfer.workflow.WorkflowDetailsDad40RespDT;
import com.bratavik.ws.datatransfer.workflow.WorkflowDetailsReqDT;

/**
 * Details of a pending workflow activity that is a transfer inside the bank (I01MON35/M01MON35).
 */
public class WorkflowDetailsDad40 extends WorkflowDetails<WorkflowDetailsDad40RespDT> {

    public WorkflowDetailsDad40() {
        // The base onCreate hands this method name to authMethod before load is called.
        super("workflowDetails/detailsTransInsideBank");
    }

    @Override
    protected void load(WorkflowDetailsReqDT request) {
        enqueue(MyRetrofit.getInstance().create(this).getDAD40Details(request));
    }

    @Override
    protected void showDetails(WorkflowDetailsDad40RespDT details) {
        addRow(R.string.debitAccountLabel, details.getDebitAccount());
        addRow(R.string.creditAccountLabel, details.getCreditAccount());
        addRow(R.string.beneficiary_name, details.getBeneficiaryName());
        addAmountRow(details.getAmount(), details.getCurrencyDesc());
        addRow(R.string.transferDateLabel, details.getTransferDate());
        addRow(R.string.remarksLabel, details.getRemarks());
    }
}
