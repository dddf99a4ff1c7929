/*
 * Lets the user give an account a new nickname. The account comes either from quick-action Intent
 * extras or from AccountsList through startActivityForResult, and either source sets both the
 * shown account number and the accountNo field. Submit checks that an account and a new nickname
 * are present; submitRename then splits accountNo into its parts and sends the request
 * asynchronously. On error code "0" it opens RenameAccountConf with the old and new names, and
 * Clear restarts the screen to reset the form.
 */
package com.bratavik.mobile.more;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bratavik.mobile.R;
import com.bratavik.mobile.activities.AccountsList;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.account.AccountPickerDT;
import com.bratavik.ws.datatransfer.client.RenameAccountReqDT;

import java.util.HashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RenameAccount extends TemplateMng {
    private TextView errorMessagesTxt;
    private TextView accountNumberTView;
    private TextView accountNameTView;
    private TextView currentNikAccount;
    private TextInputLayout newNikAccountIl;
    private TextInputEditText newNikAccount;
    private IButton clearBtn;
    private IButton submitBtn;
    /**
     * The formatted account number used to build the request. onCreate and onActivityResult set it
     * together with accountNumberTView, and it stays null until one of them runs.
     */
    private String accountNo;

    public RenameAccount() {
        super(R.layout.rename_account, R.string.Page_title_rename_account);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        errorMessagesTxt = findViewById(R.id.errorMessagesTxt);
        accountNumberTView = findViewById(R.id.accountNumberTView);
        accountNameTView = findViewById(R.id.accountNameTView);
        currentNikAccount = findViewById(R.id.currentNikAccount);
        newNikAccountIl = findViewById(R.id.newNikAccountIl);
        newNikAccount = findViewById(R.id.newNikAccountTxt);

        LinearLayout accountLay = findViewById(R.id.accountLay);
        // onActivityResult checks for request code 100 before it accepts the picked account.
        accountLay.setOnClickListener(view -> {
            Intent intent = new Intent(RenameAccount.this, AccountsList.class);
            intent.putExtra("Link", "accounts/getAccountsList");
            intent.putExtra("Method", "accountsList");
            intent.putExtra("isCurrentBalance", true);
            startActivityForResult(intent, 100);
        });
        // The extras are optional: without them the form starts empty and the user has to pick an
        // account.
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().getExtras().getBoolean("addAccountFromQuickAction")) {
                String accountno = getIntent().getStringExtra("AccountNumber");
                accountNo = accountno;
                accountNumberTView.setText(accountno);
                String accountName = getIntent().getStringExtra("AccountDesc");
                accountNameTView.setText(accountName);
                // On the quick-action path the whole description becomes the current nickname,
                // unlike the picker path, which drops the text after the last space.
                currentNikAccount.setText(accountName);
            }
        }
        clearBtn = findViewById(R.id.clearBtn);
        clearBtn.setOnClickListener(view -> {
            // Relaunches this screen with CLEAR_TOP and NEW_TASK instead of clearing each field,
            // so the views and accountNo go back to their initial state.
            final Intent intent = new Intent(RenameAccount.this, RenameAccount.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
        });

        submitBtn = findViewById(R.id.submitBtn);
        submitBtn.setOnClickListener(view -> {
                    // The checks run in order: a missing account only sets the page error text,
                    // and the nickname is checked only once an account is set.
                    if (accountNumberTView.getText().length() <= 0) {
                        errorMessagesTxt.setText(R.string.accountNumberMandatory);
                    } else if (newNikAccount.getText().length() <= 0) {
                        newNikAccountIl.setError(getResources().getString(R.string.mandatoryNewNikAccount));
                        // Moves focus to the empty nickname field that shows the error.
                        newNikAccount.setFocusable(true);
                        newNikAccount.requestFocus();
                    } else {
                        submitRename(Objects.requireNonNull(newNikAccount.getText()).toString());
                    }
                }
        );
    }

    /**
     * Builds and sends the rename request. The progress dialog can't be cancelled and stays until
     * a callback path closes it.
     */
    public void submitRename(String newNikName) {
        ProgressDialog pd = new ProgressDialog(RenameAccount.this);
        pd.setCancelable(false);
        pd.setMessage(getResources().getString(R.string.loading));
        pd.show();
        SessionManager sessionManager = new SessionManager(this);
        HashMap<String, String> sessionData = sessionManager.getSessionDetails();
        MyRetrofit myRetrofit = new MyRetrofit(RenameAccount.this);
        RenameAccountReqDT renameAccountReqDT = new RenameAccountReqDT();
        // The session branch code is a default; when accountNo is set, the branch part of the
        // account number replaces it below.
        renameAccountReqDT.setBranchCode(sessionData.get("branchCode"));

        if (accountNo != null) {
            // Split the formatted account number into branch, customer, currency, ledger and sub-account parts
            String branchNumber = accountNo.substring(0, 4);
            // The indexes skip one separator character between parts, so
            // "0001-1234567-001-2000-001" gives branch "0001", customer "1234567", currency "001",
            // ledger "2000" and sub-account "001". accountNo must be at least 25 characters long,
            // or substring throws.
            String customerNumber = accountNo.substring(5, 12);
            String currencyNum = accountNo.substring(13, 16);
            String ledgerNum = accountNo.substring(17, 21);
            String subAccountNum = accountNo.substring(22, 25);

            // Language and client id are set only when an account number is present.
            renameAccountReqDT.setLang(sessionData.get("language"));
            renameAccountReqDT.setClientId(sessionData.get("clientID"));
            renameAccountReqDT.setBranchCode(branchNumber);
            renameAccountReqDT.setCustNo(customerNumber);
            renameAccountReqDT.setCurrencyCode(currencyNum);
            renameAccountReqDT.setLedCode(ledgerNum);
            renameAccountReqDT.setSubAcctCode(subAccountNum);
        }
        renameAccountReqDT.setTitle(newNikName);
        // The request that authMethod returns, cast back to its type, is the one sent; this call
        // passes an empty third argument.
        RenameAccountReqDT authReq = (RenameAccountReqDT) myRetrofit.authMethod(renameAccountReqDT,
                "services/" + "renameAccountN", "");
        Call<ResponseCommonDT> result = MyRetrofit.getInstance().create(RenameAccount.this)
                .renameAccount(authReq);
        result.enqueue(new Callback<ResponseCommonDT>() {
            @Override
            public void onFailure(@NonNull Call<ResponseCommonDT> call, @NonNull Throwable t) {
                // On failure the progress dialog closes and a general error dialog is shown.
                if (pd.isShowing())
                    pd.dismiss();
                CustomDialog.showDialogError(RenameAccount.this, getString(R.string.generalError));
                Log.e("onFailure... ", "getMessage:" + t.getMessage());
            }

            @Override
            public void onResponse(@NonNull Call<ResponseCommonDT> call, @NonNull Response<ResponseCommonDT> response) {
                try {
                    // Success needs a non-null body whose error code is "0". The confirmation
                    // screen gets its names and number from this screen's views at the time of the
                    // response, not from the server.
                    if (response.body() != null && response.body().getErrorCode().equals("0")) {
                        Intent intent = new Intent(RenameAccount.this, RenameAccountConf.class);
                        intent.putExtra("newNik", Objects.requireNonNull(getNewNikAccount(RenameAccount.this)
                                .getText()).toString());
                        intent.putExtra("currentNik", getCurrentNikAccount(RenameAccount.this).getText());
                        intent.putExtra("AccountNumber", getAccountNumberView(RenameAccount.this).getText());
                        intent.putExtra("accountName", getAccountNameView(RenameAccount.this).getText().toString());
                        // errorCode is "0" on this path, and RenameAccountConf uses it to choose
                        // the message color.
                        intent.putExtra("errorMessage", response.body().getErrorMessage());
                        intent.putExtra("errorCode", response.body().getErrorCode());
                        startActivity(intent);
                        pd.dismiss();
                    } else {
                        pd.dismiss();
                        CustomDialog.showDialogError(
                                RenameAccount.this,
                                response.body() == null ? getResources().getString(R.string.connectionError) : response.body().getErrorMessage()
                        );
                        // On the error path the message appears both in a dialog and in the page's
                        // error line; a null body falls back to the connection error string.
                        getErrorMessagesView(RenameAccount.this).setText(response.body() == null ? getResources().getString(R.string.connectionError) : response.body().getErrorMessage());
                    }
                    // On the success path dismiss has already run, so the guard skips a second
                    // call.
                    if (pd.isShowing())
                        pd.dismiss();
                } catch (Exception t) {
                    // Exceptions thrown while handling the response, such as a null error code,
                    // end in a general error dialog.
                    t.printStackTrace();
                    if (pd.isShowing())
                        pd.dismiss();
                    CustomDialog.showDialogError(RenameAccount.this, getString(R.string.generalError));
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with RESULT_OK from the picker started with request code 100 is handled; a
        // cancelled pick leaves the form as it was.
        if (resultCode == RESULT_OK && requestCode == 100) {
            if (data.getSerializableExtra("DT") != null) {
                AccountPickerDT accountPickerDT = (AccountPickerDT) data.getSerializableExtra("DT");

                accountNameTView.setText(accountPickerDT.getDesEng());
                accountNumberTView.setText(accountPickerDT.getAccountNumber());
                // Keeps accountNo in step with the shown number, so the account that passed the
                // check is the one sent.
                accountNo = accountPickerDT.getAccountNumber();

                // The current nickname is the description up to its last space, so "A B C" gives
                // "A B". A description without a space is shown whole.
                int lastSpace = accountPickerDT.getDesEng().lastIndexOf(" ");
                currentNikAccount.setText(lastSpace < 0 ? accountPickerDT.getDesEng()
                        : accountPickerDT.getDesEng().substring(0, lastSpace));
            }
        }
    }

    /**
     * This and the following static accessors let the anonymous callback in submitRename read the
     * form views.
     */
    public static TextInputEditText getNewNikAccount(RenameAccount renameAccount) {
        return renameAccount.newNikAccount;
    }

    public static TextView getCurrentNikAccount(RenameAccount renameAccount) {
        return renameAccount.currentNikAccount;
    }

    public static TextView getAccountNumberView(RenameAccount renameAccount) {
        return renameAccount.accountNumberTView;
    }

    public static TextView getAccountNameView(RenameAccount renameAccount) {
        return renameAccount.accountNameTView;
    }

    public static TextView getErrorMessagesView(RenameAccount renameAccount) {
        return renameAccount.errorMessagesTxt;
    }
}
