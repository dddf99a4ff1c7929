/*
 * Shows a change of personal details: load enqueues the built call and, for error code "0", four
 * rows follow the two rows the base added from the intent's WorkflowDT.
 */
package com.bratavik.mobile.workflow;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.ws.datatransfer.workflow.WorkflowDetailsDad44RespDT;
import com.bratavik.ws.datatransfer.workflow.WorkflowDetailsReqDT;

/**
 * Details of a pending workflow activity that is a change of personal details (I03PER20/50, M03PER20/50).
 */
public class WorkflowDetailsDad44 extends WorkflowDetails<WorkflowDetailsDad44RespDT> {

    public WorkflowDetailsDad44() {
        super("workflowDetails/detailsChangePersonal");
    }

    @Override
    protected void load(WorkflowDetailsReqDT request) {
        enqueue(MyRetrofit.getInstance().create(this).getDAD44Details(request));
    }

    @Override
    protected void showDetails(WorkflowDetailsDad44RespDT details) {
        // There is no amount row here; each contact value is trimmed, and a missing one shows as
        // an empty row.
        addRow(R.string.mobile_number, details.getMobileNumber());
        addRow(R.string.email_address, details.getEmail());
        addRow(R.string.addressLabel, details.getAddress());
        addRow(R.string.requestDateLabel, details.getRequestDate());
    }
}
