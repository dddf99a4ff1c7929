/*
 * Lets the user toggle a debit card between blocked and unblocked, reading the card's details from
 * the launching intent and sending the change to the debitCardsqb/changeCardStatus service.
 * onCreate derives the target status from the blocked extra. The next button asks for
 * confirmation, and confirming calls changeCardStatus, which enqueues a Retrofit request. On error
 * code "0" it opens ChangeDebitCardStatusSucc with the card details and the server message. The
 * static getters expose an instance's private fields to the anonymous listener and callback code,
 * and failures are shown through CustomDialog error dialogs.
 */
package com.bratavik.mobile.debitcard;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.cards.debit.CardReqDT;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangeDebitCardStatus  extends TemplateMng {
	
	/**
	 * All of these come from intent extras in onCreate, except newStatus and newStatusCode, which
	 * are derived from blocked; shadowAccount is what the request sends as the card number.
	 */
	private String shadowAccount, hashCardNum, cardName, currentStatus, newStatus, blocked, newStatusCode;

	private ITextView errorMessagesTxt, newStatusTxt, currentStatusTxt;
	public ITextView nameOnCardTxt, cardNumTxt,statusTxt, expiryDateTxt;
	public LinearLayout cardImageLayout;
	
	private IButton nextBtn, clearBtn;
	
	public ChangeDebitCardStatus() {
		super(R.layout.card_debit_change_status, R.string.Page_title_change_card_status);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		shadowAccount = getIntent().getStringExtra("shadowAccount");
		hashCardNum = getIntent().getStringExtra("hashCardNum");
		cardName = getIntent().getStringExtra("nameOnCard");
		currentStatus = getIntent().getStringExtra("status");
		blocked = getIntent().getStringExtra("blocked");
		
		errorMessagesTxt = findViewById(R.id.errorMessagesTxt);
		currentStatusTxt = findViewById(R.id.currentStatusTxt);
		cardImageLayout = findViewById(R.id.cardImageLy);
		cardNumTxt = findViewById(R.id.text1);
		nameOnCardTxt = findViewById(R.id.text2);
		statusTxt = findViewById(R.id.text3);
		expiryDateTxt = findViewById(R.id.text4);
		
		currentStatusTxt.setText(currentStatus);
		
		// The blocked extra must be non-null because equalsIgnoreCase is called on it. "Yes" maps
		// to the unblocked status with code "10" and "No" to the blocked status with code "11";
		// any other value leaves newStatus and newStatusCode null.
		if(blocked.equalsIgnoreCase("Yes")){
			newStatus = getString(R.string.unblockedStatus);
			newStatusCode = "10";
		}else if(blocked.equalsIgnoreCase("No")){
			newStatus = getString(R.string.blockedStatus);
			newStatusCode = "11";
		}
		
		cardImageLayout.setBackgroundResource(R.drawable.mastercarddebit);
		cardNumTxt.setText(getIntent().getStringExtra("hashCardNum"));
		nameOnCardTxt.setText(getIntent().getStringExtra("nameOnCard"));
		statusTxt.setText(getIntent().getStringExtra("status"));
		// Expects an expiryDate extra of at least seven characters and shows only its first seven;
		// a shorter or missing value throws here.
		expiryDateTxt.setText(getIntent().getStringExtra("expiryDate").substring(0, 7));
		
		newStatusTxt = findViewById(R.id.newStatusTxt);
		newStatusTxt.setText(newStatus);
		
		nextBtn = findViewById(R.id.nextBtn);
		nextBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Stops before the confirmation dialog when the launching intent carried no status
				// extra, and shows the selectNewStatus message instead.
				if(getCurrentStatus(ChangeDebitCardStatus.this) == null){
					getErrorMessagesTxt(ChangeDebitCardStatus.this).setText(R.string.selectNewStatus);
					return;
				}
				try {
					new AlertDialog.Builder(ChangeDebitCardStatus.this)
							.setTitle(R.string.Page_title_changeStatus)
							.setMessage(R.string.chaneStatusMsg)
							.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener()
							{
								public void onClick(DialogInterface dialog, int which) {
									// The request is only enqueued, so DebitCards starts at once
									// without waiting for the response; the callback may later
									// start the success screen on top of it.
									ChangeDebitCardStatus.callChangeCardStatus(ChangeDebitCardStatus.this);
									Intent intent = new Intent(ChangeDebitCardStatus.this, DebitCards.class);
									startActivity(intent);
								}
							})
							.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener()
							{
								public void onClick(DialogInterface dialog, int which) {
								}
							})
							.setIcon(android.R.drawable.ic_dialog_alert)
							.show();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		
		clearBtn = findViewById(R.id.clearBtn);
		clearBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
	}
	
	/**
	 * These static getters read an instance's private fields; the success intent builds its extras
	 * through them.
	 */
	public static String getCurrentStatus(ChangeDebitCardStatus changeDebitCardStatus) {
		return changeDebitCardStatus.currentStatus;
	}
	
	public static ITextView getErrorMessagesTxt(ChangeDebitCardStatus changeDebitCardStatus) {
		return changeDebitCardStatus.errorMessagesTxt;
	}

	public static String getBlocked(ChangeDebitCardStatus changeDebitCardStatus) {
		return changeDebitCardStatus.blocked;
	}

	public static String getNewStatus(ChangeDebitCardStatus changeDebitCardStatus) {
		return changeDebitCardStatus.newStatus;
	}
	
	public static String getHashCardNum(ChangeDebitCardStatus changetDebitCardStatus) {
		return changetDebitCardStatus.hashCardNum;
	}

	public static String getCardName(ChangeDebitCardStatus changeDebitCardStatus) {
		return changeDebitCardStatus.cardName;
	}
	
	/**
	 * Static bridge into the private changeCardStatus, called from the confirmation listener.
	 */
	public static void callChangeCardStatus(ChangeDebitCardStatus changetDebitCardStatus) { changetDebitCardStatus.changeCardStatus();}
	
	private void changeCardStatus(){
		
		// The dialog is non-cancelable so the user cannot act while the request is in flight;
		// every response path ends with it dismissed.
		final ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setCancelable(false);
		progressDialog.setMessage(getResources().getString(R.string.loading));
		progressDialog.show();
		
		SessionManager sessionManager = new SessionManager(ChangeDebitCardStatus.this);
		HashMap<String, String> user = sessionManager.getSessionDetails();
		
		CardReqDT cardReqDT = new CardReqDT();
		MyRetrofit myRetrofit = new MyRetrofit(ChangeDebitCardStatus.this);
		cardReqDT.setBranchCode(user.get("branchCode"));
		// The card number and blocked code are set on the object that authMethod returns, so they
		// are part of the request that is actually enqueued.
		cardReqDT = (CardReqDT) myRetrofit.authMethod(cardReqDT, "debitCardsqb/changeCardStatus", "");
		cardReqDT.setCardNumber(shadowAccount);
		cardReqDT.setBlocked(newStatusCode);
		Log.e(" getCardList  !!!!!!!", "$$$$$$$$$$$$$$$$$$$$$$ Request:" +cardReqDT.toString());
		Call<ResponseCommonDT> call = MyRetrofit.getInstance().create(ChangeDebitCardStatus.this).changeCardStatus(cardReqDT);
		call.enqueue(new Callback<ResponseCommonDT>(){
			@Override
			public void onResponse(Call<ResponseCommonDT> call, Response<ResponseCommonDT> response) {
				try {
					if (response.body() != null) {
						Log.e(" getCardList  !!!!!!!", "$$$$$$$$$$$$$$$$$$$$$$ Request:" +response.body().toString());
						// Error code "0" counts as success; the intent carries the old status, the
						// derived new status, the blocked flag and the server message to the
						// success screen.
						if(response.body().getErrorCode().equalsIgnoreCase("0")){
							Intent intent =new Intent(ChangeDebitCardStatus.this, ChangeDebitCardStatusSucc.class);
							intent.putExtra("nameOnCard", getCardName(ChangeDebitCardStatus.this));
							intent.putExtra("hashCardNum", getHashCardNum(ChangeDebitCardStatus.this));
							intent.putExtra("status", getCurrentStatus(ChangeDebitCardStatus.this));
							intent.putExtra("newStatus", getNewStatus(ChangeDebitCardStatus.this));
							intent.putExtra("blocked", getBlocked(ChangeDebitCardStatus.this));
							intent.putExtra("errorMsg", response.body().getErrorMessage());

							startActivity(intent);
						} else {
							progressDialog.dismiss();
							CustomDialog.showDialogError(ChangeDebitCardStatus.this, response.body().getErrorMessage());
						}
					} else {
						progressDialog.dismiss();
						CustomDialog.showDialogError(ChangeDebitCardStatus.this, getString(R.string.responseIsNull));
					}
					// Covers the success branch, which starts the next activity without dismissing
					// the dialog first.
					if(progressDialog.isShowing())
						progressDialog.dismiss();
				} catch (Exception e) {
					// Any exception while reading the body, such as a null error code, ends in an
					// error dialog that uses the cancel string.
					progressDialog.dismiss();
					CustomDialog.showDialogError(ChangeDebitCardStatus.this, getString(R.string.cancel));
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Call<ResponseCommonDT> call, Throwable t) {
				// Network or conversion failures arrive here and always show the connectionError
				// message after the dialog is dismissed.
				if(progressDialog.isShowing())
					progressDialog.dismiss();

				Log.e("onFailure ...", "Message:"+t.getMessage());
				CustomDialog.showDialogError(ChangeDebitCardStatus.this, getString(R.string.connectionError));
			}
		});
	}
}
