/*
 * Shows one prepaid card and lets the user change its status through a spinner. onCreate fills the
 * card fields from Intent extras and resolves the current status label from a locally stored
 * text-tab list. It then calls cardStatusTypeTextTab to build the options allowed from the current
 * status. The spinner listener confirms a pick in a dialog and calls cardChangeStatus, which posts
 * the change; on success that method updates the label and rebuilds the options from the new
 * status. cardStatusList holds the options being built, shownStatusList holds the ones the adapter
 * shows, and position lookups go through the latter.
 */
package com.bratavik.mobile.cards.prepaid;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.bratavik.mobile.R;
import com.bratavik.mobile.adapter.MyTextTabNewListAdapter;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.RestApi;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.database.ReadFromDB;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.GenericResponse;
import com.bratavik.ws.datatransfer.RequestCommonDT;
import com.bratavik.ws.datatransfer.meps.prepaid.CardChangeStatusReqDT;
import com.bratavik.ws.datatransfer.meps.prepaid.cardstatuschange.CardStatusChangeResponseNew;
import com.bratavik.ws.datatransfer.texttab.TextTabAllParamsDT;
import com.bratavik.ws.datatransfer.texttab.TextTabDT;
import com.bratavik.ws.datatransfer.texttab.TextTabReqDT;
import com.bratavik.ws.datatransfer.texttab.TextTabRespDT;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrePaidCardDetails extends TemplateMng {

    private static final String TAG = "PrePaidCardDetails";
    /**
     * Rebuilt on every cardStatusTypeTextTab call. It becomes visible only when that call's
     * text-tab request succeeds and the list is copied into shownStatusList.
     */
    private ArrayList<TextTabDT> cardStatusList = new ArrayList(6);
    /**
     * The list held by the spinner's current adapter.
     */
    private ArrayList<TextTabDT> shownStatusList = new ArrayList<>(6);
    private Spinner statusSpinner;
    /**
     * Set once in onCreate from the CardNumber extra; cardChangeStatus reads its characters from
     * index 12 on for the token.
     */
    private String cardNumber;
    private ITextView status;
    /**
     * Incremented on every onItemSelected callback and never reset. Once it reaches 2, every later
     * pick, whether by the user or by setSelection, passes the gate in the listener.
     */
    public int selectionCount = 0;

    public PrePaidCardDetails() {
        super(R.layout.prepaid_card_details, R.string.card_details);
    }

    /**
     * Sends a status change to prepaidcards/cardChangeStatus under function name M19SPC20, with a
     * non-cancelable progress dialog showing until the callback ends. statusKey is the tabEng code
     * of the chosen option. Success is recognised only by error code 000 in the body. The label
     * and options then follow the requested status, not a status read back from the response.
     */
    public void cardChangeStatus(String statusKey) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();
        SessionManager sessionManager = new SessionManager(this);
        HashMap<String, String> details = sessionManager.getSessionDetails();

        MyRetrofit myRetrofit = new MyRetrofit(PrePaidCardDetails.this);
        RequestCommonDT requestDt = new CardChangeStatusReqDT();

        // The fields below are set on the object authMethod returns, cast back to
        // CardChangeStatusReqDT.
        final CardChangeStatusReqDT cardChangeStatusReqDT = (CardChangeStatusReqDT) myRetrofit.authMethod(requestDt, "prepaidcards/cardChangeStatus", "M19SPC20");
        cardChangeStatusReqDT.setStatus(statusKey);
        cardChangeStatusReqDT.setAction("1");
        // The token joins the session's customerNumber with the card number from index 12 onward;
        // for a 16-digit number that is the last four digits. A card number shorter than 12
        // characters makes substring throw before any request is sent.
        cardChangeStatusReqDT.setToken(details.get("customerNumber")+cardNumber.substring(12));
        cardChangeStatusReqDT.setFunctionName("M19SPC20");

        RestApi api = MyRetrofit.getInstance().create(this);

        Log.e(TAG, "cardChangeStatus: request" + cardChangeStatusReqDT.toString());

        api.cardStatus(cardChangeStatusReqDT).enqueue(new Callback<GenericResponse<CardStatusChangeResponseNew>>() {
          @Override
          public void onResponse(@NonNull Call<GenericResponse<CardStatusChangeResponseNew>> call,
                                 @NonNull Response<GenericResponse<CardStatusChangeResponseNew>> response) {

              try {
                  if (response.body() != null) {
                      // getErrorCode() must be non-null here. A null code throws and lands in the
                      // catch below, which only dismisses the progress dialog.
                      if (!response.body().getErrorCode().equalsIgnoreCase("000")) {
                          progressDialog.dismiss();
                          CustomDialog.showDialogError(PrePaidCardDetails.this, response.body()
                              .getErrorMessage());
                      }
                      else {
                         Log.e(TAG, "onResponse:body " + cardChangeStatusReqDT.getStatus()
                          );
                         String newStatus = cardChangeStatusReqDT.getStatus();
                         // The new label is looked up among the options currently shown, matching
                         // on tabEng. With no match, the label keeps its old text.
                         for (TextTabDT item : shownStatusList) {
                             if (newStatus.equals(item.getTabEng())) {
                                 status.setText(item.getDescription());
                             }
                         }
                         // The options are rebuilt because the allowed moves depend on the status
                         // just set. Example: choosing Blocked sends 3, the label becomes Blocked,
                         // and cardStatusTypeTextTab("3") then offers Active and Cancelled.
                         cardStatusTypeTextTab(newStatus);
                      }
                  } else {
                      progressDialog.dismiss();
                      CustomDialog.showDialogFields(PrePaidCardDetails.this, R.string.responseIsNull);
                  }
                  // The success path never dismisses the dialog itself, so this check closes it;
                  // the error branches have already dismissed it.
                  if (progressDialog.isShowing()) {
                      progressDialog.dismiss();
                  }


              }  catch (Exception e) {

                  e.printStackTrace();
                  Log.e("Error Exception $$$$$$", "Error Exception $$$$$$........");
                  progressDialog.dismiss();
              }
          }

          @Override
          public void onFailure(@NonNull Call<GenericResponse<CardStatusChangeResponseNew>> call, @NonNull Throwable t) {
              progressDialog.dismiss();
              CustomDialog.showDialogError(PrePaidCardDetails.this, getString(R.string.connectionError));
              Log.e("onFailure... ", "getMessage:" + t.getMessage());
          }
      });
    }

    /**
     * Builds the spinner options allowed from status, then calls textTab/getTextTabNo with the
     * session language. The response's contents are not used for the options: a successful
     * response only triggers installing the locally built list. A failed or null response leaves
     * the previously shown options in place. status must be non-null, since a switch on a null
     * String throws. Every branch puts the select prompt at position 0, and the spinner listener
     * ignores that entry.
     */
    public void cardStatusTypeTextTab(String status) {

        SessionManager sessionManager = new SessionManager(PrePaidCardDetails.this);
        HashMap<String, String> details = sessionManager.getSessionDetails();
        MyRetrofit myRetrofit = new MyRetrofit(PrePaidCardDetails.this);

        TextTabReqDT textTabReqDT = new TextTabReqDT();
        textTabReqDT.setLang(details.get("language"));

        // Build the list of statuses the card can be changed to from its current status
        switch (status) {
            // From 2 (labelled Active in these lists), the options are Blocked (3) and Cancelled
            // (6).
            case "2":
                cardStatusList = new ArrayList<>(6);

                TextTabDT selectCard = new TextTabDT();
                selectCard.setDescription(getResources().getString(R.string.selectCardStatus));

                cardStatusList.add(0, selectCard);

                Log.e(TAG, "cardStatusTypeTextTab: ");

                TextTabDT activeTextTabDT = new TextTabDT();
                activeTextTabDT.setDescription("Blocked");
                activeTextTabDT.setTabEng("3");

                TextTabDT cancelledTextTabDT = new TextTabDT();
                cancelledTextTabDT.setDescription("Cancelled");
                cancelledTextTabDT.setTabEng("6");

                cardStatusList.add(1, activeTextTabDT);
                cardStatusList.add(2, cancelledTextTabDT);

                break;

            // From 5, the only option is Active (2).
            case "5":
                cardStatusList = new ArrayList<>(6);
                TextTabDT selectCardA = new TextTabDT();
                selectCardA.setDescription(getResources().getString(R.string.selectCardStatus));

                cardStatusList.add(0, selectCardA);

                TextTabDT activeTextTab = new TextTabDT();
                activeTextTab.setDescription("Active");
                activeTextTab.setTabEng("2");


                cardStatusList.add(1, activeTextTab);

                break;

            // From 3, the options are Active (2) and Cancelled (6).
            case "3":
                cardStatusList = new ArrayList<>(6);

                TextTabDT selectCardB = new TextTabDT();
                selectCardB.setDescription(getResources().getString(R.string.selectCardStatus));

                cardStatusList.add(0, selectCardB);

                TextTabDT notActiveTextTab = new TextTabDT();
                notActiveTextTab.setDescription("Active");
                notActiveTextTab.setTabEng("2");

                TextTabDT cancelledTextTab = new TextTabDT();
                cancelledTextTab.setDescription("Cancelled");
                cancelledTextTab.setTabEng("6");

                cardStatusList.add(1, notActiveTextTab);
                cardStatusList.add(2, cancelledTextTab);

                break;

            // Any other status, such as 4 or 6, gets all five options: Active, Cancelled, Under
            // Monitoring, Not Active and Blocked.
            default:
                cardStatusList = new ArrayList<>(6);

                TextTabDT selectCardC = new TextTabDT();
                selectCardC.setDescription(getResources().getString(R.string.selectCardStatus));

                cardStatusList.add(0, selectCardC);

                TextTabDT activeTextTabDTA = new TextTabDT();
                activeTextTabDTA.setDescription("Active");
                activeTextTabDTA.setTabEng("2");

                TextTabDT cancelledTextTabA = new TextTabDT();
                cancelledTextTabA.setDescription("Cancelled");
                cancelledTextTabA.setTabEng("6");

                TextTabDT underMonitoringTextTab = new TextTabDT();
                underMonitoringTextTab.setDescription("Under Monitoring");
                underMonitoringTextTab.setTabEng("4");

                TextTabDT notActiveTextTabA = new TextTabDT();
                notActiveTextTabA.setDescription("Not Active");
                notActiveTextTabA.setTabEng("5");

                TextTabDT blockedTextTabA = new TextTabDT();
                blockedTextTabA.setDescription("Blocked");
                blockedTextTabA.setTabEng("3");

                cardStatusList.add(1, activeTextTabDTA);
                cardStatusList.add(2, cancelledTextTabA);
                cardStatusList.add(3, underMonitoringTextTab);
                cardStatusList.add(4, notActiveTextTabA);
                cardStatusList.add(5, blockedTextTabA);


        }

        TextTabReqDT requestCommonDT = (TextTabReqDT) myRetrofit.authMethod(textTabReqDT, "textTab/getTextTabNo", "");
        RestApi api = MyRetrofit.getInstance().create(this);

        Log.e(TAG, "cardStatusTypeTextTab: request" + requestCommonDT.toString());

        api.getTextTabNo(requestCommonDT).enqueue(new Callback<TextTabRespDT>() {
            @Override
            public void onResponse(@NonNull Call<TextTabRespDT> call, @NonNull Response<TextTabRespDT> response) {
                try {
                    if (response.body() != null) {

                        Log.e(TAG, "onResponse: re" + response.body().toString());

                        if (response.isSuccessful()) {

                            // The list reference is swapped before the adapter is created. This
                            // keeps shownStatusList, which the selection listener indexes by
                            // position, in step with what the spinner displays.
                            shownStatusList = cardStatusList;
                            MyTextTabNewListAdapter adapter = new MyTextTabNewListAdapter(PrePaidCardDetails.this, shownStatusList);
                            statusSpinner.setAdapter(adapter);
                            adapter.notifyDataSetChanged();

                        } else {
                            CustomDialog.showDialogError(PrePaidCardDetails.this, response.body().getErrorMessage());
                        }

                    } else {
                        Log.e("Error ", "Error ........................................");
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                    Log.e("Error Exception $$$$$$", "Error Exception $$$$$$........");
                }
            }

            @Override
            public void onFailure(@NonNull Call<TextTabRespDT> call, @NonNull Throwable t) {
                // A network failure leaves the previous options and label unchanged.
                CustomDialog.showDialogError(PrePaidCardDetails.this, getString(R.string.connectionError));
                Log.e("onFailure... ", "getMessage:" + t.getMessage());
            }
        });
    }

    /**
     * Back opens PrePaidCardsMain and finishes this screen, the same as the back button below,
     * instead of returning to whichever screen launched this one.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(PrePaidCardDetails.this, PrePaidCardsMain.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TextView card_Number_Tv = (ITextView) findViewById(R.id.card_Number_Tv);
        TextView card_Holder_Name_Tv = (ITextView) findViewById(R.id.card_Holder_Name_Tv);
        status = (ITextView) findViewById(R.id.statusTv);
        TextView dAvaliableBalanceTv = (ITextView) findViewById(R.id.dAvaliableBalanceTv);
        TextView expiry_Date_Tv = (ITextView) findViewById(R.id.expiry_Date_Tv);
        TextView dCardHolderNameTv = (ITextView) findViewById(R.id.dCardHolderNameTv);
        TextView dExpiryDateTv = (ITextView) findViewById(R.id.dExpiryDateTv);
        statusSpinner = (Spinner) findViewById(R.id.statusSpinner);
        Button backBt = (IButton) findViewById(R.id.backBt);
        LinearLayout linearLayoutCard = (LinearLayout) findViewById(R.id.cardImageLy);

        // Must be non-null with at least six characters for the artwork check below, and at least
        // twelve for the token in cardChangeStatus.
        cardNumber = getIntent().getStringExtra("CardNumber");

        card_Number_Tv.setText(cardNumber);
        card_Holder_Name_Tv.setText(getIntent().getStringExtra("CardHolderName"));
        expiry_Date_Tv.setText(getIntent().getStringExtra("CardExpiryDate"));


        String currStatus = getIntent().getStringExtra("CardStatus");
        Log.e(TAG, "onCreate: currStatus" + currStatus);

        // The initial label comes from the local text-tab list read with key 127, matched on
        // getTabEnt against the CardStatus extra. The last matching entry wins; with none, the
        // label keeps its layout text.
        ArrayList<TextTabAllParamsDT> statusList = ReadFromDB.getTextTabList("127");
        Log.e(TAG, "onCreate: statusLsit" + statusList.toString());

        if (statusList.size() > 0) {
            for (int i = 0; i < statusList.size(); i++) {
                TextTabAllParamsDT textTabDT = statusList.get(i);

                if (textTabDT.getTabEnt().equals(currStatus)) {
                    status.setText(textTabDT.getDescription());
                }


                Log.e(TAG, "onCreate: status" + status.getText().toString());
            }

        }

        dCardHolderNameTv.setText(getIntent().getStringExtra("CardHolderName"));
        dExpiryDateTv.setText(getIntent().getStringExtra("CardExpiryDate"));
        dAvaliableBalanceTv.setText(getIntent().getStringExtra("Card Available Balance"));
        // Same extra as currStatus, read again; it seeds the first options list.
        String options = getIntent().getStringExtra("CardStatus");
        Log.e(TAG, "onCreate: options" + options);


        // On API 21 and up, a number starting with 550263 shows the prepaid image. Any other
        // number shows the wearable image and blanks the number, expiry and holder name on the
        // card face, while the detail fields keep the holder name and expiry.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            if (cardNumber.substring(0, 6).equals("550263")) {
                linearLayoutCard.setBackground(getDrawable(R.drawable.prepaid));
            } else {
                linearLayoutCard.setBackground(getDrawable(R.drawable.wearable));
                card_Number_Tv.setText("");
                expiry_Date_Tv.setText("");
                card_Holder_Name_Tv.setText("");
            }
        }

        // The request runs asynchronously, so the spinner gets its first adapter only when the
        // text-tab response arrives.
        cardStatusTypeTextTab(options);

        // One builder is reused for every confirmation, and each use replaces its message and
        // listeners before create.
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);

        statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The first selection is fired by the spinner itself when the adapter is set
                selectionCount++;
                // Indexes shownStatusList, the same list the current adapter holds, so position
                // and item agree.
                final TextTabDT selectedItem = shownStatusList.get(position);

                if (selectionCount >= 2) {
                    // The prompt entry is recognised by its description text, so picking it, or
                    // resetting to it, never opens the dialog.
                    if (!selectedItem.getDescription().equals(getResources().getString(R.string.selectCardStatus))) {
                        dialogBuilder.setMessage(R.string.changeStatusMsg);
                        dialogBuilder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // After Yes the dialog closes and onDismiss resets the spinner to
                                // the prompt, so the chosen row is not left selected while the
                                // request runs.
                                cardChangeStatus(selectedItem.getTabEng());
                                // The label and options change only when the server accepts the
                                // change.

                            }
                        });
                        dialogBuilder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // onDismiss also resets to the prompt after No, so this reset and
                                // that one end in the same state.
                                if (!statusSpinner.getSelectedItem().toString().equals(getResources().getString(R.string.selectCardStatus))) {
                                    statusSpinner.setSelection(0);
                                }
                            }
                        });
                        // Fires after Yes, after No and after a tap outside the dialog, so every
                        // close returns the spinner to the prompt.
                        dialogBuilder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                statusSpinner.setSelection(0);
                            }
                        });

                        AlertDialog b = dialogBuilder.create();
                        b.show();

                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                statusSpinner.setSelection(0);
            }
        });

        // Same navigation as onBackPressed.
        backBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PrePaidCardDetails.this, PrePaidCardsMain.class);
                startActivity(intent);
                finish();
            }
        });
    }
}
