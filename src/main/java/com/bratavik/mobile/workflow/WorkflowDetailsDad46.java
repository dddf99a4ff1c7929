package com.bratavik.mobile.workflow;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.JSONParserNew;
import com.bratavik.mobile.common.RestClient;
import com.bratavik.ws.datatransfer.workflow.WorkflowDetailsDad46RespDT;
import com.bratavik.ws.datatransfer.workflow.WorkflowDetailsReqDT;
import com.google.gson.Gson;

/**
 * Details of a pending workflow activity that is a bill payment (social security, tax,
 * electricity or other bill: I12SSP10, I12TAX10, I12ELC10, I12BIL10 and their M variants).
 * RestApi has no call for this kind, so the request goes through RestClient as a form parameter
 * carrying JSON, and JSONParserNew reads the answer.
 */
public class WorkflowDetailsDad46 extends WorkflowDetails<WorkflowDetailsDad46RespDT> {
    private static final String WS_METHOD = "workflowDetails/detailsBillsPayment";

    public WorkflowDetailsDad46() {
        super(WS_METHOD);
    }

    @Override
    protected void load(WorkflowDetailsReqDT request) {
        new Thread(() -> {
            RestClient client = new RestClient("https://www.bank-mobile.example/mobile-banking-v24-2/" + WS_METHOD);
            client.AddParam("detailsBillsPayment", new Gson().toJson(request));
            try {
                client.Execute(RestClient.RequestMethod.POST);
            } catch (Exception e) {
                e.printStackTrace();
                runOnUiThread(() -> {
                    progressDialog.dismiss();
                    CustomDialog.showDialogFields(this, R.string.connectionError);
                });
                return;
            }
            WorkflowDetailsDad46RespDT details = new JSONParserNew().parsingWorkflowDetailsDad46DT(client.getResponse());
            runOnUiThread(() -> onAnswer(details));
        }).start();
    }

    @Override
    protected void showDetails(WorkflowDetailsDad46RespDT details) {
        addRow(R.string.debitAccountLabel, details.getDebitAccount());
        addRow(R.string.billTypeLabel, details.getBillType());
        addRow(R.string.billNumberLabel, details.getBillNumber());
        addAmountRow(details.getAmount(), details.getCurrencyDesc());
        addRow(R.string.dueDateLabel, details.getDueDate());
    }
}
