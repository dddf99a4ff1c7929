/*
 * Shows a cheque book request: the call is built from the request the base returned from
 * authMethod, and a successful answer adds five plain rows with no amount among them.
 */
package com.bratavik.mobile.workflow;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.ws.datatransfer.workflow.WorkflowDetailsDad42RespDT;
import com.bratavik.ws.datatransfer.workflow.WorkflowDetailsReqDT;

/**
 * Details of a pending workflow activity that is a cheque book request (I01CHQ10/M01CHQ10).
 */
public class WorkflowDetailsDad42 extends WorkflowDetails<WorkflowDetailsDad42RespDT> {

    public WorkflowDetailsDad42() {
        super("workflowDetails/detailsChqueBookRequst");
    }

    @Override
    protected void load(WorkflowDetailsReqDT request) {
        enqueue(MyRetrofit.getInstance().create(this).getDAD42Details(request));
    }

    @Override
    protected void showDetails(WorkflowDetailsDad42RespDT details) {
        // addRow trims each value and turns a null one into an empty row instead of skipping it,
        // so all five labels appear after a successful answer.
        addRow(R.string.accountNumberLabel, details.getAccountNumber());
        addRow(R.string.numberOfBooksLabel, details.getNumberOfBooks());
        addRow(R.string.leavesPerBookLabel, details.getLeavesPerBook());
        addRow(R.string.branchLabel, details.getBranchName());
        addRow(R.string.requestDateLabel, details.getRequestDate());
    }
}
