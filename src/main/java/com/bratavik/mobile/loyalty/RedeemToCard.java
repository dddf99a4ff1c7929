/*
 * Entry screen for redeeming points to a card: the user picks a card through CardSelect and enters
 * a points count prefilled from the "POINTS" extra. A redeem tap is accepted only once a card is
 * shown and the points field is non-empty. requestLoyaltyPointsConf then sends a request built
 * from session values, the selected card and fixed codes. An error code of "0" opens
 * RedeemToCardConfirmation with the card name, the hashed and raw card numbers, the returned
 * amount and the points; other outcomes close the dialog and show an error.
 */
package com.bratavik.mobile.loyalty;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.AccountBox;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.meps.creditcard.cardlist.CardsTypeUser;
import com.bratavik.ws.datatransfer.quds.LoyaltyPointsReqDT;
import com.bratavik.ws.datatransfer.quds.LoyaltyPointsRespDT;

import java.util.HashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RedeemToCard extends TemplateMng {

  private static final String TAG = "RedeemToCard";
  /**
   * Set only in onActivityResult and null until a card has been chosen; requestLoyaltyPointsConf
   * reads it directly.
   */
  private CardsTypeUser cardsDt;
  private ITextView cardNameTView, cardNumberTView, errorMessagesTxt;
  private TextInputEditText numberOfPointsET;
  private AccountBox fromAccountLay;
  private String fromCurrencyCode, fromCurrDesc, accNumber;
  /**
   * Raw number of the selected card, forwarded as "CardNumber"; the screen itself only displays
   * the hashed form.
   */
  public String cardNumber;


  public RedeemToCard() {
    super(R.layout.activity_redeem_to_card, R.string.Page_title_redeem_to_card);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // get values UI
    errorMessagesTxt = findViewById(R.id.errorMessagesTxt);

    LinearLayout fromCardLayLy = findViewById(R.id.fromCardLy);
    cardNameTView = findViewById(R.id.cardNameTView);
    cardNumberTView = findViewById(R.id.cardNumberTView);

    // A hint is not part of getText, so the field still reads as empty for validation until a card
    // is chosen.
    cardNumberTView.setHint(getString(R.string.selectCardNumber));

    numberOfPointsET = findViewById(R.id.numberOfPointsET);

    IButton redeemBtn = findViewById(R.id.redeemBtn);
    IButton cancelBtn = findViewById(R.id.back_btn);

    // fromCardLayLy on click
    fromCardLayLy.setOnClickListener(
        view -> {
          // Request code 10 ties this launch to the branch in onActivityResult that reads the
          // returned card.
          Intent cardIntent = new Intent(RedeemToCard.this, CardSelect.class);
          cardIntent.putExtra("ChoseCard", true);
          startActivityForResult(cardIntent, 10);
        });

    // get extras
    numberOfPointsET.setText(getIntent().getStringExtra("POINTS"));

    // proceed btn click
    redeemBtn.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // validation to card number
            if (cardNumberTView.getText().length() <= 0) {
              errorMessagesTxt.setText(R.string.cardNoMandatory);
              CustomDialog.showDialogFields(RedeemToCard.this, R.string.cardNoMandatory);

            } else if (Objects.requireNonNull(numberOfPointsET.getText()).length() <= 0) {
                errorMessagesTxt.setText(R.string.numberOfPointsMandatory);
                CustomDialog.showDialogFields(RedeemToCard.this, R.string.numberOfPointsMandatory);
            }else {
              requestLoyaltyPointsConf();
            }
          }
        });

    // cancel btn click
    cancelBtn.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
              onBackPressed();
          }
        });
  }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 10 with RESULT_OK and a non-null "DT" extra updates the selection, so a
        // cancelled pick keeps the previous card.
        if (requestCode == 10) {// check cards result
            if (resultCode == RESULT_OK) {// check if user select card successful

                if (data.getSerializableExtra("DT") != null) {// check if we get card data when user select card
                    cardsDt = (CardsTypeUser) data.getSerializableExtra("DT");
                    Log.e(TAG, "onActivityResult: cardsDt " + cardsDt.getHashCardNumber());
                    cardNameTView.setText(cardsDt.getNameOnCard());
                    // The hashed number is displayed, while the raw number is kept in cardNumber
                    // for the next screen.
                    cardNumberTView.setText(cardsDt.getHashCardNumber());

                    cardNumber=cardsDt.getCardNumber();
                }
            }
        }
    }

    private void requestLoyaltyPointsConf() {
        ProgressDialog progressDialog = new ProgressDialog(RedeemToCard.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();

        SessionManager sessionManager = new SessionManager(RedeemToCard.this);
        HashMap<String, String> userDetails = sessionManager.getSessionDetails();
        LoyaltyPointsReqDT loyaltyPointsReqDT = new LoyaltyPointsReqDT();

        // set request parameter
        loyaltyPointsReqDT.setLang(userDetails.get("language"));
        loyaltyPointsReqDT.setClientId(userDetails.get("clientID"));
        loyaltyPointsReqDT.setCustomerNo(userDetails.get("customerNumber"));
        loyaltyPointsReqDT.setBranchCode(userDetails.get("branchCode"));
        // Points are sent exactly as typed. Currency "2" and method "2" are fixed, and the
        // function name matches the one passed to authMethod.
        loyaltyPointsReqDT.setRequestedPoints(numberOfPointsET.getText().toString());
        loyaltyPointsReqDT.setRequestedCurr("2");
        loyaltyPointsReqDT.setRequestedMeth("2");
        loyaltyPointsReqDT.setCardNumber(cardsDt.getCardNumber());
        loyaltyPointsReqDT.setFunctionName("M01QLS10");
        MyRetrofit myRetrofit = new MyRetrofit(RedeemToCard.this);
        // Same non-empty test as the account flow; a biometric session adds OTP type "3", and
        // otherwise no OTP type is set.
        if (userDetails.get("BiometricToken") != null && !Objects.requireNonNull(userDetails.get("BiometricToken")).equals("")){// check if  user login with bio
            loyaltyPointsReqDT.setOtpType("3");
        }

        // The object returned by authMethod, cast back to the request type, is what gets sent to
        // the confirmation endpoint.
        LoyaltyPointsReqDT loyaltyPointsDTAuthen =
            (LoyaltyPointsReqDT)
                    myRetrofit
                            .authMethod(loyaltyPointsReqDT, "qudsBank/setLoyaltyPointsConf", "M01QLS10");

        Call<LoyaltyPointsRespDT> loyaltyPointsRespDTCall =
            MyRetrofit.getInstance()
                .create(RedeemToCard.this)
                .setLoyaltyPointsConf(loyaltyPointsDTAuthen);

        Log.e(TAG, "getData: request " + loyaltyPointsDTAuthen.getFunctionName());

        // Handled like the account flow, except that no button is hidden, so nothing has to be
        // restored on failure.
        loyaltyPointsRespDTCall.enqueue(
            new Callback<LoyaltyPointsRespDT>() {
              @Override
              public void onResponse(
                  Call<LoyaltyPointsRespDT> call, Response<LoyaltyPointsRespDT> response) {
                try {
                  if (response.body() != null) {

                    // As on the account side, only an error code of "0" proceeds. A null code
                    // falls into the catch, which closes the dialog and shows an error.
                    if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                      Log.e(TAG, "onResponse: response" + response.body().toString());

                      Intent intent = new Intent(RedeemToCard.this, RedeemToCardConfirmation.class);
                      intent.putExtra("CardName", cardNameTView.getText().toString());
                      intent.putExtra("CardNumberHashed", cardNumberTView.getText().toString());
                      intent.putExtra("CardNumber", cardNumber);
                      // Formatted amount trimmed when present, raw amount otherwise, matching the
                      // account flow.
                      intent.putExtra("CreditAmount",response.body().getTraAmountFormatted() == null
                                  ? response.body().getTraAmount()
                                  : response.body().getTraAmountFormatted().trim());
                      intent.putExtra("Points", numberOfPointsET.getText().toString());
                      startActivity(intent);

                    } else {
                      progressDialog.dismiss();
                      CustomDialog.showDialogError(
                          RedeemToCard.this, response.body().getErrorMessage());
                    }

                  } else {
                    CustomDialog.showDialogError(
                        RedeemToCard.this,
                        RedeemToCard.this.getString(R.string.responseIsNull));
                    progressDialog.dismiss();
                  }
                  // On success the dialog is still open while the next screen starts and is closed
                  // here; the other branches already closed it.
                  if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                  }
                } catch (Exception e) {
                  if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                  }
                  CustomDialog.showDialogError(
                      RedeemToCard.this, RedeemToCard.this.getString(R.string.responseIsNull));
                  e.printStackTrace();
                }
              } // end method on Response

              @Override
              public void onFailure(Call<LoyaltyPointsRespDT> call, Throwable t) {
                if (progressDialog.isShowing()) {
                  progressDialog.dismiss();
                }
                // A transport or conversion failure shows a generic connection error, since there
                // is no server message to display.
                CustomDialog.showDialogFields(RedeemToCard.this, R.string.connectionError);
                Log.e("onFailure >>>>", "Error RESPONSE:" + t.getMessage());
              }
            });
      }

}
