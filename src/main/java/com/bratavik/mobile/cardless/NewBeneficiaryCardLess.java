/*
 * Validates a new card-less beneficiary entered on a form and, when every check passes, sends it
 * with the branch code from the session. The button runs the checks in order and shows only the
 * first failing message. addBeneficiary shows a blocking progress dialog, builds the request,
 * passes it through MyRetrofit.authMethod and sends it asynchronously. A successful reply returns
 * to AcoTabActivity and closes this screen; any other outcome leaves the form as typed and shows
 * an error.
 */
package com.bratavik.mobile.cardless;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IEditText;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.cardless.CardLessAddBenefReqDT;
import com.bratavik.ws.datatransfer.cardless.CardLessAddSuccReapDT;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adds a card-less beneficiary (name and mobile number, the number typed twice) through
 * cardLess/addBenCardless. On success the card-less screen is opened again, so its beneficiary
 * list is reloaded.
 */
public class NewBeneficiaryCardLess extends TemplateMng {

    private IEditText benNameET, mobileNumET, verifyMobileNumET;
    private ITextView errorMessagesTxt;

    public NewBeneficiaryCardLess() {
        super(R.layout.card_less_new_beneficiary, R.string.Page_title_card_less_beneficiary);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        benNameET = findViewById(R.id.benNameET);
        mobileNumET = findViewById(R.id.mobileNumET);
        verifyMobileNumET = findViewById(R.id.verifyMobileNumET);
        errorMessagesTxt = findViewById(R.id.errorMessagesTxt);
        // The order sets which message appears: name first, then an empty mobile field, then a
        // mismatch.
        findViewById(R.id.addBenBtn).setOnClickListener(v -> {
            // Same checks and messages as the card-less form uses for a new beneficiary.
            if (benNameET.getText().length() <= 0) {
                errorMessagesTxt.setText(R.string.beneficiary_mandatory);
            } else if (mobileNumET.getText().length() <= 0 || verifyMobileNumET.getText().length() <= 0) {
                errorMessagesTxt.setText(R.string.mobileNumberMandatory);
            } else if (!mobileNumET.getText().toString().equals(verifyMobileNumET.getText().toString())) {
                errorMessagesTxt.setText(R.string.mobileNumberNotMatch);
            } else {
                // Clears a message left by an earlier failed attempt before sending.
                errorMessagesTxt.setText("");
                addBeneficiary();
            }
        });
    }

    private void addBeneficiary() {
        // Not cancelable, so the form cannot be used until a callback dismisses the dialog.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();

        // The branch code is read from the stored session details.
        HashMap<String, String> user = new SessionManager(this).getSessionDetails();
        CardLessAddBenefReqDT request = new CardLessAddBenefReqDT();
        request.setBraCode(user.get("branchCode"));
        request.setBenefName(benNameET.getText().toString());
        request.setMobNum(mobileNumET.getText().toString());
        // authMethod receives this endpoint path and a fixed code string. The object it returns,
        // cast back to the request type, is what gets sent.
        request = (CardLessAddBenefReqDT) new MyRetrofit(this).authMethod(request, "cardLess/addBenCardless", "M11CPO10");

        // Asynchronous. Retrofit on Android runs the callback on the main thread, so the views can
        // be updated there.
        MyRetrofit.getInstance().create(this).addBenCardless(request).enqueue(new Callback<CardLessAddSuccReapDT>() {
            @Override
            public void onResponse(Call<CardLessAddSuccReapDT> call, Response<CardLessAddSuccReapDT> response) {
                progressDialog.dismiss();
                // Success needs a body with error code "0". Any other code, or a missing body,
                // goes to the else branch.
                if (response.body() != null && "0".equals(response.body().getErrorCode())) {
                    Toast.makeText(getApplicationContext(), response.body().getErrorMessage(), Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(NewBeneficiaryCardLess.this, AcoTabActivity.class);
                    // CLEAR_TOP removes any screens above an existing AcoTabActivity. Without
                    // SINGLE_TOP, that instance is also recreated, so it starts fresh.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    // Closes this form so Back does not return to it.
                    finish();
                } else {
                    // A missing body, as Retrofit gives for an unsuccessful HTTP status, uses the
                    // "response is null" text. Otherwise the server's message appears inline and
                    // in a dialog.
                    String message = response.body() == null ? getString(R.string.responseIsNull) : response.body().getErrorMessage();
                    errorMessagesTxt.setText(message);
                    CustomDialog.showDialogError(NewBeneficiaryCardLess.this, message);
                }
            }

            @Override
            public void onFailure(Call<CardLessAddSuccReapDT> call, Throwable t) {
                progressDialog.dismiss();
                // A transport or parsing failure shows only the connection error dialog. The typed
                // fields remain, so the user can tap add again.
                CustomDialog.showDialogError(NewBeneficiaryCardLess.this, getString(R.string.connectionError));
            }
        });
    }
}
