package com.bratavik.mobile.workflow;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.workflow.WorkflowDT;
import com.bratavik.ws.datatransfer.workflow.WorkflowDetailsReqDT;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Base of the WorkflowDetailsDad screens that Workflow opens for one pending activity, passed in
 * the "DT" extra. It asks the server for the activity's details under wsMethod and shows the
 * answer as label and value rows; each subclass makes the call of its kind and picks the rows.
 */
public abstract class WorkflowDetails<T extends ResponseCommonDT> extends TemplateMng {
    private static final String TAG = "WorkflowDetails";
    private final String wsMethod;
    private LinearLayout detailsLayout;
    protected ProgressDialog progressDialog;

    protected WorkflowDetails(String wsMethod) {
        super(R.layout.workflow_details_activity, R.string.Page_title_activity_details);
        this.wsMethod = wsMethod;
    }

    /**
     * Sends the request; the answer must reach onAnswer on the main thread.
     */
    protected abstract void load(WorkflowDetailsReqDT request);

    /**
     * Adds the rows of a successful answer.
     */
    protected abstract void showDetails(T details);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        detailsLayout = findViewById(R.id.detailsLayout);

        WorkflowDT workflowDT = (WorkflowDT) getIntent().getSerializableExtra("DT");
        addRow(R.string.activityLabel, workflowDT.getActFunctionName());
        addRow(R.string.requestDateLabel, workflowDT.getActRequstDate());

        WorkflowDetailsReqDT request = new WorkflowDetailsReqDT();
        request.setSelectedProcessId(workflowDT.getProcessID());
        request.setSelectedActivityId(workflowDT.getActivityID());
        request.setSelectedFunCode(workflowDT.getActFunctionCode());
        request = (WorkflowDetailsReqDT) new MyRetrofit(this).authMethod(request, wsMethod, "");

        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();
        load(request);
    }

    /**
     * Sends a Retrofit call and hands its answer to onAnswer.
     */
    protected void enqueue(Call<T> call) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
                onAnswer(response.body());
            }

            @Override
            public void onFailure(@NonNull Call<T> call, @NonNull Throwable t) {
                progressDialog.dismiss();
                CustomDialog.showDialogFields(WorkflowDetails.this, R.string.connectionError);
                Log.e(TAG, "onFailure: " + t.getMessage());
            }
        });
    }

    /**
     * Shows the details for error code "0", the server's message for any other code.
     */
    protected void onAnswer(T details) {
        progressDialog.dismiss();
        if (details == null) {
            CustomDialog.showDialogError(this, getString(R.string.responseIsNull));
        } else if ("0".equals(details.getErrorCode())) {
            showDetails(details);
        } else {
            CustomDialog.showDialogError(this, details.getErrorMessage());
        }
    }

    protected void addRow(int label, String value) {
        View row = View.inflate(this, R.layout.workflow_details_row, null);
        ((ITextView) row.findViewById(R.id.labelTxt)).setText(label);
        ((ITextView) row.findViewById(R.id.valueTxt)).setText(value == null ? "" : value.trim());
        detailsLayout.addView(row);
    }

    protected void addAmountRow(String amount, String currencyDesc) {
        addRow(R.string.amountLabel, amount == null ? null : amount.trim() + " " + (currencyDesc == null ? "" : currencyDesc));
    }
}
