/*
 * Shows one debit card's details and lets the user pick a new primary account for it. onCreate
 * fills the card views from intent extras, wires the spinner and buttons, then calls
 * accountList(), which fetches the candidate accounts asynchronously and fills the spinner. The
 * selection listener stores the chosen account in newPrimaryAccount. Submit asks for confirmation
 * and then calls addRemoveAccount(), which sends the change and, on error code "0", opens
 * DebitChangePrimaryAccountSucc with the card details. Both requests use shadowAccount as the card
 * number.
 */
package com.bratavik.mobile.debitcard;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.cards.debit.CardReqDT;
import com.bratavik.ws.datatransfer.cards.debit.QBAccountDT;
import com.bratavik.ws.datatransfer.cards.debit.QBAccountReqDT;
import com.bratavik.ws.datatransfer.cards.debit.QBAccountRespDT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DebitChangePrimaryAccount extends TemplateMng {

    /**
     * Card details are copied from intent extras in onCreate and forwarded unchanged to the
     * success screen; newPrimaryAccount is set only when a real account is selected in the
     * spinner.
     */
    private String hashCardNum, status, expiryDate, cardName, cardTrack, primaryAccount, newPrimaryAccount,shadowAccount;
    public LinearLayout cardImageLayout;
    public ITextView hashCardNumText, nameOnCardText, statusText, expiryDateText;
    private ITextView errorMessagesTxt;
    private Spinner accountList;
	private IButton clearBtn, submitBtn;
	/**
	 * Spinner position plus one, so 0 means nothing selected yet, 1 means the placeholder row and
	 * 2 or more means a real account.
	 */
	private int amountListPosition = 0;
	/**
	 * Empty until the account request succeeds, then replaced by the server's list; entry i
	 * matches spinner row i + 1 because of the placeholder.
	 */
	private List<QBAccountDT> accountListArr = new ArrayList<>();

	/**
	 * Hands the layout and page title resources to the TemplateMng base.
	 */
	public DebitChangePrimaryAccount() {
		super(R.layout.change_pimary_account, R.string.Page_title_changePrimaryAccount);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ITextView hashCardNumTxt, cardNameTxt, expiryDateTxt, cardTrackTxt, cardStatusTxt, primaryAccountTxt;

		hashCardNumTxt = (ITextView) findViewById(R.id.cardNumTxt);
		cardNameTxt = (ITextView) findViewById(R.id.cardNameTxt);
		expiryDateTxt = (ITextView) findViewById(R.id.expiryDateTxt);
		cardTrackTxt = (ITextView) findViewById(R.id.cardTrackTxt);
		cardStatusTxt = (ITextView) findViewById(R.id.cardStatusTxt);
		primaryAccountTxt = (ITextView) findViewById(R.id.primaryAccountTxt);
        cardImageLayout = (LinearLayout) findViewById(R.id.cardImageLy);


        // Every value comes from extras set by the screen that opened this one; a missing extra
        // comes back as null.
        shadowAccount = getIntent().getStringExtra("shadowAccount");
        hashCardNum = getIntent().getStringExtra("hashCardNum");
		cardName = getIntent().getStringExtra("nameOnCard");
		expiryDate = getIntent().getStringExtra("expiryDate");
		cardTrack = getIntent().getStringExtra("cardTrack");
		primaryAccount = getIntent().getStringExtra("primaryAccount");
		status = getIntent().getStringExtra("status");
        hashCardNumText = (ITextView) findViewById(R.id.text1);
        nameOnCardText = (ITextView) findViewById(R.id.text2);
        statusText = (ITextView) findViewById(R.id.text3);
        expiryDateText = (ITextView) findViewById(R.id.text4);

        // The card image block shows a shortened view of the card, separate from the detail rows
        // filled below.
        cardImageLayout.setBackgroundResource(R.drawable.mastercarddebit);
        hashCardNumText.setText(getIntent().getStringExtra("hashCardNum"));
        nameOnCardText.setText(getIntent().getStringExtra("nameOnCard"));
        statusText.setText(getIntent().getStringExtra("status"));
        // Shows only the first seven characters of the expiry date, so this extra must be non-null
        // and at least seven characters long.
        expiryDateText.setText(getIntent().getStringExtra("expiryDate").substring(0,7));
        errorMessagesTxt = (ITextView) findViewById(R.id.errorMessagesTxt);



		// The detail rows show the full values, including the untrimmed expiry date.
		hashCardNumTxt.setText(hashCardNum);
		cardNameTxt.setText(cardName);
		expiryDateTxt.setText(expiryDate);
		cardTrackTxt.setText(cardTrack);
		cardStatusTxt.setText(getIntent().getStringExtra("status"));
		primaryAccountTxt.setText(primaryAccount);


        accountList = (Spinner) findViewById(R.id.accountList);
		Log.e("QQQQQQQQQQQQQ","WWWWWWWWWWWWWWWWWWW  accountListArr:"+accountListArr.size());

		// The listener is attached before the adapter exists; it fires once the callback in
		// accountList() sets the adapter, at which point row 0, the placeholder, is selected.
		accountList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Example: selecting spinner row 3 gives amountListPosition 4, which maps to
				// accountListArr.get(2) below.
				amountListPosition = accountList.getSelectedItemPosition() + 1;
				Log.e("QQQQQQQQQQQQQ","RRRRRRRRRRRRRRRRRRRRRRRRRRR  accountList.getSelectedItemPosition():"+accountList.getSelectedItemPosition());
				Log.e("QQQQQQQQQQQQQ","WWWWWWWWWWWWWWWWWWW accountListArr:"+amountListPosition );
				// The first spinner entry is the "select account" placeholder
				if (amountListPosition > 1) {
					// Subtracting 2 removes both the +1 offset and the placeholder row, so row 1
					// maps to list index 0.
					QBAccountDT selectedAccount = accountListArr.get(amountListPosition - 2);
					accountList.getSelectedItem().toString();
					newPrimaryAccount = selectedAccount.getPrimaryAccount();

					Log.e("QQQQQQQQQQQQQ","RRRRRRRRRRRRRRRRRRRRRRRRRRRRR primaryAccount:"+primaryAccount );

				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});


		// Returns before the response arrives; the spinner is filled later in the callback, so
		// accountListArr is still empty on the next line.
		accountList();
		Log.e("QQQQQQQQQQQQQ","RRRRRRRRRRRRRRRRRRRRRRRRRRR  accountList.getSelectedItemPosition():"+accountListArr.size());

		clearBtn = (IButton) findViewById(R.id.clearBtn);
		clearBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Clear simply leaves the screen the same way the back key does.
				onBackPressed();
			}
		});

		submitBtn = (IButton) findViewById(R.id.submitBtn);
		submitBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Covers both the initial value 0 and the placeholder row 1, so nothing is sent
				// until a real account is chosen.
				if (amountListPosition <= 1) {
					errorMessagesTxt.setText(R.string.selectAccountNumber);

					CustomDialog.showDialogFields(DebitChangePrimaryAccount.this, R.string.selectAccountNumber);
				}else {
					// Only the positive button sends the request; the negative button just closes
					// the dialog.
					new AlertDialog.Builder(DebitChangePrimaryAccount.this)
							.setTitle(R.string.changeAccount)
							.setMessage(R.string.changeAccountMsg)
							.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {@Override public void onClick(DialogInterface dialog, int which) {
									addRemoveAccount();
								}
						}).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {@Override public void onClick(DialogInterface dialog, int which) {
							// do nothing
							}
						}).setIcon(android.R.drawable.ic_dialog_alert).show();

				}
			}
		});
	}

    /**
     * Loads the accounts that can become primary for this card and fills the spinner. A
     * non-cancelable progress dialog blocks the screen until the callback dismisses it on each
     * path.
     */
    private void accountList() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();

        SessionManager session = new SessionManager(DebitChangePrimaryAccount.this);
		HashMap<String, String> user = session.getSessionDetails();

        QBAccountReqDT req = new QBAccountReqDT();
        MyRetrofit retrofit = new MyRetrofit(this);

		// The branch code comes from the stored session details.
		req.setBranchCode(user.get("branchCode"));

        req.setCardNumber(shadowAccount);
        // An empty primary account is sent because the request asks for the full list rather than
        // a single account.
        req.setPrimaryAccount("");

        // authMethod is given the request and the endpoint path, and its return value replaces
        // req, so it must hand back a QBAccountReqDT or the cast fails.
        req =(QBAccountReqDT) retrofit.authMethod(req,"debitCardsqb/getPrimaryAccount","");

		Log.e("!!!!!!!", "$$$$$$$$$$$$$$$$$$$$$$ Request:" + req.toString());

        // enqueue runs the call in the background; onResponse and onFailure arrive later on the
        // callback thread.
        MyRetrofit.getInstance().create(this).getPrimaryAccount(req).enqueue(new Callback<QBAccountRespDT>() {
            @Override
            public void onResponse(Call<QBAccountRespDT> call, Response<QBAccountRespDT> response) {
                try {
                    if (response.body() != null) {
                        Log.e("!!!!!!!", "$$$$$$$$$$$$$$$$$$$$$$ Response:" + response.body().toString());
                        // Only error code "0" counts as success; any other code shows the server's
                        // error message.
                        if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                            List<QBAccountDT> accounts = response.body().getAccountList();
                            if (accounts.size() > 0) {
								// The stored list and the spinner labels are built from the same
								// response list in the same order, which keeps the index mapping
								// used by the selection listener valid.
								accountListArr = response.body().getAccountList();
								Log.e("!!!!!!!", "WWWWWWWWWWWWWWWWWWW Response:" + accountListArr.size());
                                List<String> categories = new ArrayList<String>();
								for (int i = 0; i < response.body().getAccountList().size(); i++) {
                                    QBAccountDT accountDT = response.body().getAccountList().get(i);
                                    categories.add(accountDT.getFormatedAccount());
                                }

								Log.e("1!!!!!!!", "WWWWWWWWWWWWWWWWWWW categories:" + categories.size());

                                // Inserting the prompt at index 0 shifts every account one row
                                // down in the spinner.
                                categories.add(0, getResources().getString(R.string.selectAccountNumber));
                                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(DebitChangePrimaryAccount.this, android.R.layout.simple_spinner_item, categories);
								Log.e("2!!!!!!!", "WWWWWWWWWWWWWWWWWWW categories:" + categories.size());
                                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                accountList.setAdapter(dataAdapter);
                            } else {
                                // An empty list is treated as no data found, and the spinner keeps
                                // no adapter.
                                progressDialog.dismiss();

                                CustomDialog.showDialogError(DebitChangePrimaryAccount.this, getString(R.string.noDataFound));
                            }
                        } else {
                            progressDialog.dismiss();
                            CustomDialog.showDialogError(DebitChangePrimaryAccount.this, response.body().getErrorMessage());
                        }
                    } else {
                        progressDialog.dismiss();

                        CustomDialog.showDialogError(DebitChangePrimaryAccount.this, getString(R.string.responseIsNull));
                    }

                    // The success path does not dismiss the dialog inside its branch, so this
                    // check closes it there; the error paths have already dismissed it.
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();

                } catch (Exception e) {
                    // Any exception while reading the response, such as a null error code, ends
                    // here with a generic dialog.
                    progressDialog.dismiss();
                    CustomDialog.showDialogError(DebitChangePrimaryAccount.this, getString(R.string.cancel));
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<QBAccountRespDT> call, Throwable t) {
                // Network or conversion failures close the dialog and show a connection error.
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                Log.e("onFailure ...", "Message:" + t.getMessage());

                CustomDialog.showDialogError(DebitChangePrimaryAccount.this, getString(R.string.connectionError));
            }
        });

    }

	/**
	 * Sends the change of primary account for this card using the account chosen in the spinner.
	 * It is reached only from the confirmation dialog, so newPrimaryAccount has been set.
	 */
	private void addRemoveAccount() {
		final ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setCancelable(false);
		progressDialog.setMessage(getResources().getString(R.string.loading));
		progressDialog.show();

		SessionManager session = new SessionManager(DebitChangePrimaryAccount.this);
		HashMap<String, String> user = session.getSessionDetails();

		CardReqDT req = new CardReqDT();
		MyRetrofit retrofit = new MyRetrofit(this);

		req.setBranchCode(user.get("branchCode"));

		// The card number, new account and flags are set on the object authMethod returns, after
		// that call, so they are not part of what it receives.
		req =(CardReqDT) retrofit.authMethod(req,"debitCardsqb/addRemoveAccount","");
		req.setCardNumber(shadowAccount);
		req.setPrimaryAccount(newPrimaryAccount);
		// Flag Y with delete flag N marks newPrimaryAccount as primary for the card without asking
		// for removal.
		req.setPrimaryAccountFlag("Y");
		req.setDeleteFlag("N");

		Log.e("changePrimary  !!!!!!!", "$$$$$$$$$$$$$$$$$$$$$$ Request:" + req.toString());

		// The request runs asynchronously; the progress dialog stays up until this callback
		// handles the outcome.
		MyRetrofit.getInstance().create(this).addRemoveAccount(req).enqueue(new Callback<ResponseCommonDT>() {
			@Override
			public void onResponse(Call<ResponseCommonDT> call, Response<ResponseCommonDT> response) {
				try {
					if (response.body() != null) {
						Log.e(" changePrimary  !!!!!!!", "$$$$$$$$$$$$$$$$$$$$$$ 1response:" + response.body().toString());
						// A null error code is only logged here; processing then goes on to the
						// check below.
						if (response.body().getErrorCode() == null) {
							Log.e(" changePrimary  !!!!!!!", "$$$$$$$$$$$$$$$$$$$$$$ 2response:" + response.body().toString());
						}
						if (response.body().getErrorCode().equalsIgnoreCase("0")) {

							// CLEAR_TOP with NEW_TASK removes activities above an existing
							// instance of the success screen in its task before showing it.
							Intent successIntent = new Intent(DebitChangePrimaryAccount.this, DebitChangePrimaryAccountSucc.class);
							successIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

							successIntent.putExtra("expiryDate", expiryDate);
							successIntent.putExtra("hashCardNum", hashCardNum);
							successIntent.putExtra("nameOnCard", cardName);
							successIntent.putExtra("cardTrack", cardTrack);
							successIntent.putExtra("status", status);
							successIntent.putExtra("primaryAccount", primaryAccount);
							successIntent.putExtra("newPrimaryAccount", newPrimaryAccount);
							// On success the server message travels under the "errorMsg" key,
							// which the success screen shows as its confirmation text.
							successIntent.putExtra("errorMsg", response.body().getErrorMessage());
							startActivity(successIntent);

						} else {
							// Server errors are shown both in a dialog and in the inline error
							// text on this screen.
							progressDialog.dismiss();
							CustomDialog.showDialogError(DebitChangePrimaryAccount.this, response.body().getErrorMessage());
							errorMessagesTxt.setText(response.body().getErrorMessage());
						}
					} else {
						progressDialog.dismiss();
						CustomDialog.showDialogError(DebitChangePrimaryAccount.this, getString(R.string.responseIsNull));
						errorMessagesTxt.setText(getString(R.string.responseIsNull));
					}

					// On success the dialog is still showing at this point, so it is closed here
					// after the next screen has been started.
					if (progressDialog.isShowing())
						progressDialog.dismiss();

				} catch (Exception e) {
					// Exceptions only update the inline text with the null-response message and
					// show no dialog.
					e.printStackTrace();
					progressDialog.dismiss();
					errorMessagesTxt.setText(getString(R.string.responseIsNull));
				}
			}

			@Override
			public void onFailure(Call<ResponseCommonDT> call, Throwable t) {
				if (progressDialog.isShowing())
					progressDialog.dismiss();
				Log.e("onFailure ...", "Message:" + t.getMessage());

				CustomDialog.showDialogError(DebitChangePrimaryAccount.this, getString(R.string.connectionError));
			}
		});

	}
}
