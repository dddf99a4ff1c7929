/*
 * Collects an international beneficiary on a form. Three text fields are validated in place. The
 * country and the bank come back from picker screens through onActivityResult, matched by request
 * codes 555 and 40. The add button first checks the text fields, then that both pickers have
 * returned a value, and only then calls addBeneficiary. That method builds the request from the
 * fields and the picked values, passes it through MyRetrofit.authMethod and sends it
 * asynchronously. The response either opens the list of international beneficiaries and finishes
 * this screen, or shows the error both inline and in a dialog.
 */
package com.bratavik.mobile.beneficiary;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bratavik.mobile.R;
import com.bratavik.mobile.activities.Banks;
import com.bratavik.mobile.activities.Country;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.beneficiaries.BeneficiaryReqDT;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adds an international beneficiary (type "2"): nickname, name, account or IBAN, address, the
 * country from the country picker and the bank from the international bank picker, whose SWIFT
 * code goes with it. It is sent through ben/addLocalIntBen; on success the list of international
 * beneficiaries opens.
 */
public class NewBeneficiaryInternational extends TemplateMng {

    private TextInputEditText nicknameInput, nameInput, accountInput, addressInput;
    private TextInputLayout nicknameLayout, nameLayout, accountLayout;
    private TextView errorMessageView, countryTextView, bankTextView;
    private ScrollView scroll;
    /**
     * Set only in onActivityResult and null until the user picks. The add button treats a null
     * countryCode or bankNumber as "not chosen yet".
     */
    private String countryCode, bankNumber, bankName, swiftCode;

    public NewBeneficiaryInternational() {
        super(R.layout.new_benef_international, R.string.Page_title_external_transfer_beneficiary);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scroll = findViewById(R.id.Scroll);
        errorMessageView = findViewById(R.id.errorMessagesTxt);
        nicknameInput = findViewById(R.id.beneficiaryNickname);
        nicknameLayout = findViewById(R.id.beneficiaryNicknameLayout);
        nameInput = findViewById(R.id.beneficiaryName);
        nameLayout = findViewById(R.id.beneficiaryNameLayout);
        accountInput = findViewById(R.id.benefAccountIBAN);
        accountLayout = findViewById(R.id.accountNumberLayout);
        addressInput = findViewById(R.id.beneficiaryAddress);
        countryTextView = findViewById(R.id.countryTV);
        bankTextView = findViewById(R.id.bankTV);

        // Request code 555 marks the country picker's result in onActivityResult.
        findViewById(R.id.countryLay).setOnClickListener(v ->
                startActivityForResult(new Intent(this, Country.class), 555));
        // Request code 40 marks the bank picker. Both extras ask it for type "2" banks and
        // beneficiaries.
        findViewById(R.id.benefBankLay).setOnClickListener(v -> {
            Intent intent = new Intent(this, Banks.class);
            intent.putExtra("bankType", "2");
            intent.putExtra("beneficiaryType", "2");
            startActivityForResult(intent, 40);
        });
        findViewById(R.id.addNewEnternationalBenef).setOnClickListener(v -> {
            // &= rather than && makes all three checks run. If both nickname and account are
            // empty, both fields show their error at once.
            boolean valid = check(nicknameInput, nicknameLayout, R.string.beneficiary_nickname_mandatory);
            valid &= check(nameInput, nameLayout, R.string.beneficiary_name_mandatory);
            valid &= check(accountInput, accountLayout, R.string.beneficiary_account_number_IBAN_mandatory);
            if (!valid) {
                return;
            }
            // Reached only after the text fields pass. Only the first missing choice is reported:
            // the country before the bank. The form then scrolls back to the top.
            if (countryCode == null) {
                errorMessageView.setText(R.string.beneficiary_country_mandatory);
                scroll.scrollTo(0, 0);
            } else if (bankNumber == null) {
                errorMessageView.setText(R.string.beneficiary_bank_mandatory);
                scroll.scrollTo(0, 0);
            } else {
                // Clears any earlier message before the request goes out.
                errorMessageView.setText("");
                addBeneficiary();
            }
        });
    }

    /**
     * Marks an empty field with its message and clears the mark of a filled one.
     */
    private boolean check(TextInputEditText input, TextInputLayout layout, int message) {
        // A null text counts as empty, just like a zero-length one.
        boolean filled = input.getText() != null && input.getText().length() > 0;
        // Passing null clears an error left from an earlier failed attempt.
        layout.setError(filled ? null : getString(message));
        return filled;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns something other than RESULT_OK, so the previous selection is
        // kept.
        if (resultCode == RESULT_OK && requestCode == 555) {
            countryCode = data.getStringExtra("countryCode");
            countryTextView.setText(data.getStringExtra("countryName"));
        }
        if (resultCode == RESULT_OK && requestCode == 40) {
            bankNumber = data.getStringExtra("bankNumber");
            bankName = data.getStringExtra("bankName");
            // The SWIFT code is kept alongside the bank and is sent as the request's bank BIC.
            swiftCode = data.getStringExtra("swiftCode");
            bankTextView.setText(bankName);
        }
    }

    private void addBeneficiary() {
        // Not cancelable, so the user cannot act on the form until a callback dismisses it.
        final ProgressDialog loading = new ProgressDialog(this);
        loading.setCancelable(false);
        loading.setMessage(getResources().getString(R.string.loading));
        loading.show();

        BeneficiaryReqDT request = new BeneficiaryReqDT();
        // The branch code comes from the stored session details, not from the form.
        request.setBranchCode(new SessionManager(this).getSessionDetails().get("branchCode"));
        request.setBenfType("2");
        request.setBeneficiaryNick(nicknameInput.getText().toString());
        request.setBeneficiaryName(nameInput.getText().toString());
        request.setBeneficiaryAccount(accountInput.getText().toString());
        // The address is optional, so a null text becomes "". The other three fields have already
        // passed check(), which rules out null.
        request.setBeneficiaryAddress1(addressInput.getText() == null ? "" : addressInput.getText().toString());
        request.setCountry(countryCode);
        request.setBankNumber(bankNumber);
        request.setBankName(bankName);
        request.setBankBIC(swiftCode);
        // The request goes through authMethod with this endpoint path and an empty third argument.
        // The object it returns, cast back, is the one sent.
        request = (BeneficiaryReqDT) new MyRetrofit(this).authMethod(request, "ben/addLocalIntBen", "");

        // enqueue sends the call asynchronously. Retrofit on Android delivers these callbacks on
        // the main thread, which is why they can touch views directly.
        MyRetrofit.getInstance().create(this).addLocalIntBen(request).enqueue(new Callback<ResponseCommonDT>() {
            @Override
            public void onResponse(Call<ResponseCommonDT> call, Response<ResponseCommonDT> response) {
                loading.dismiss();
                // Success requires both a body and error code "0". The server message is toasted,
                // the type "2" list opens, and finish() keeps Back from returning to the filled
                // form.
                if (response.body() != null && "0".equals(response.body().getErrorCode())) {
                    Toast.makeText(getApplicationContext(), response.body().getErrorMessage(), Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(NewBeneficiaryInternational.this, Beneficiaries.class);
                    intent.putExtra("beneficiaryType", "2");
                    startActivity(intent);
                    finish();
                } else {
                    // A null body, as Retrofit gives for an unsuccessful HTTP status, is shown as
                    // a connection error. Otherwise the server's message appears inline and in a
                    // dialog.
                    String message = response.body() == null ? getString(R.string.connectionError) : response.body().getErrorMessage();
                    errorMessageView.setText(message);
                    CustomDialog.showDialogError(NewBeneficiaryInternational.this, message);
                }
            }

            @Override
            public void onFailure(Call<ResponseCommonDT> call, Throwable t) {
                // A network or conversion failure shows only the general error dialog. The form
                // stays filled, so the user can tap add again.
                loading.dismiss();
                CustomDialog.showDialogError(NewBeneficiaryInternational.this, getString(R.string.generalError));
            }
        });
    }
}
