/*
 * Shows a local or international transfer, the longest list here: a successful answer adds eight
 * rows after the activity and request date rows, covering the beneficiary's name, account, bank
 * and country, the joined amount, the charge type and the remarks.
 */
package com.bratavik.mobile.workflow;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.ws.datatransfer.workflow.WorkflowDetailsDad48RespDT;
import com.bratavik.ws.datatransfer.workflow.WorkflowDetailsReqDT;

/**
 * Details of a pending workflow activity that is a local or international transfer (I11REM50/60, M11REM50/60).
 */
public class WorkflowDetailsDad48 extends WorkflowDetails<WorkflowDetailsDad48RespDT> {

    public WorkflowDetailsDad48() {
        super("workflowDetails/detailsTransLocalInternational");
    }

    @Override
    protected void load(WorkflowDetailsReqDT request) {
        enqueue(MyRetrofit.getInstance().create(this).getDAD48Details(request));
    }

    @Override
    protected void showDetails(WorkflowDetailsDad48RespDT details) {
        addRow(R.string.debitAccountLabel, details.getDebitAccount());
        addRow(R.string.beneficiary_name, details.getBeneficiaryName());
        addRow(R.string.beneficiaryAccountLabel, details.getBeneficiaryAccount());
        addRow(R.string.beneficiaryBankLabel, details.getBeneficiaryBank());
        addRow(R.string.beneficiaryCountryLabel, details.getBeneficiaryCountry());
        // The amount row sits between the beneficiary rows and the charge type; a null amount
        // yields an empty value even when the currency is set.
        addAmountRow(details.getAmount(), details.getCurrencyDesc());
        addRow(R.string.chargeTypeLabel, details.getChargeType());
        addRow(R.string.remarksLabel, details.getRemarks());
    }
}
