/*
 * Turns a chosen card-menu entry into a screen launch, gated by a server authority check.
 * openCardFeature compares the entry's name with localized string resources. For the matching
 * entry it calls checkAuthority with a function code and a Runnable that builds the Intent.
 * checkAuthority builds a request from session values, passes it through MyRetrofit.authMethod and
 * sends it asynchronously to getClientAuthorityN. The response callback stores errorCode and
 * errorMessage in fields shared by every request. It runs the Runnable only when the code is "0";
 * otherwise it shows a dialog.
 */
package com.bratavik.mobile.creditcard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.installments._1_CreateInstallment;
import com.bratavik.ws.datatransfer.RequestCommonDT;
import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.meps.creditcard.cardlist.CardsTypeUser;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Opens the selected card feature after checking the client's authority for it
public class MenuSelector {
    private final Activity activity;
    /**
     * Written only inside the response callback. Both stay null until a response carrying a
     * non-null error code has arrived, and later responses overwrite them.
     */
    public String errorCode, errorMessage;
    private static final String TAG = "MenuSelector() Cards";

    public MenuSelector(Activity activity) {
        this.activity = activity;
    }

    /**
     * Passes null as the callback, so a reply only updates the fields and opens neither a screen
     * nor a dialog. The request returns before any reply arrives, so the array below reflects an
     * earlier reply, if there was one.
     */
    private String[] checkAuthority(String fxCode) {
        checkAuthority(fxCode, null);

        // Result holds the last known error code ("0" when none) and message
        String res[] = new String[2];
        res[0] = errorCode == null ? "0" : errorCode;
        res[1] = errorMessage;
        return res;
    }

    private void checkAuthority(String fxCode, final Runnable onGranted) {
        // Reads the session fresh on every check, using the keys "language", "clientID" and
        // "customerNumber".
        SessionManager sessionManager = new SessionManager(activity);
        HashMap<String, String> userMap;
        userMap = sessionManager.getSessionDetails();
        String language, sessionId, customerNo;

        language = userMap.get("language");
        sessionId = userMap.get("clientID");
        customerNo = userMap.get("customerNumber");

        RequestCommonDT request = new RequestCommonDT();
        request.setLang(language);
        request.setClientId(sessionId);
        request.setCustomerNo(customerNo);
        request.setFunctionName(fxCode);
        // The object sent is the one returned by authMethod, which receives the request, the
        // endpoint path and the function code.
        RequestCommonDT requestCommonDT =
                new MyRetrofit(activity).authMethod(request, "clientAuthority/getClientAuthorityN", fxCode);

        MyRetrofit retrofit = MyRetrofit.getInstance();
        Call<ResponseCommonDT> call = retrofit.create(activity).getClientAuthorityN(requestCommonDT);

        // Asynchronous: checkAuthority returns at once, and everything below runs when the reply
        // or a failure arrives.
        call.enqueue(new Callback<ResponseCommonDT>() {
            @Override
            public void onFailure(Call<ResponseCommonDT> call, Throwable t) {
                // On a transport or conversion failure, a general error dialog is shown, the
                // fields stay unchanged and the Runnable never runs.
                CustomDialog.showDialogError(activity, activity.getString(R.string.generalError));
            }

            @Override
            public void onResponse(Call<ResponseCommonDT> call, Response<ResponseCommonDT> response) {
                try {
                    // A missing body, or a body without an error code, counts as an error. A
                    // missing body shows connectionError; a body without a code shows that body's
                    // own message.
                    if (response.body() != null && response.body().getErrorCode() != null) {
                        errorCode = response.body().getErrorCode();
                        errorMessage = response.body().getErrorMessage();
                        // With a null callback the fields are still updated, but no dialog appears
                        // even when access is refused.
                        if (onGranted != null) {
                            // Only the exact string "0" grants access. A reply of "00" or "5"
                            // shows errorMessage in a common dialog instead.
                            if (errorCode.equals("0")) {
                                onGranted.run();
                            } else {
                                CustomDialog.showCommonDialog(activity, errorMessage);
                            }
                        }
                    } else
                        CustomDialog.showDialogError(activity, response.body() == null ?
                                activity.getResources().getString(R.string.connectionError) :
                                response.body().getErrorMessage());
                } catch (Exception e) {
                    // The granted Runnable runs inside this try. An exception from building the
                    // Intent or from startActivity is therefore only printed, and the user sees no
                    // screen.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Does nothing for a null card. funName must equal the localized text of one of the menu
     * string resources; any other name sends no request. The screen opens only after the
     * asynchronous check succeeds.
     */
    public void openCardFeature(final CardsTypeUser tempValues, String funName) {
        if (tempValues != null) {
            if (funName
                    .equals(activity.getResources().getString(R.string.card_details))) {
                // Opens card details with NEW_TASK and CLEAR_TOP set, and sends an empty
                // limitAmount extra.
                checkAuthority("M19QCL10", () -> {
                    Intent carddetails = new Intent(activity, CardsDetails.class);
                    carddetails
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    carddetails.addFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    carddetails.putExtra("shadowAccount", tempValues.getCardNumber());
                    carddetails.putExtra("expiryDate", tempValues.getExpiryDate());
                    carddetails.putExtra("hashCardNum", tempValues.getHashCardNumber());
                    carddetails.putExtra("limitAmount", "");
                    carddetails.putExtra("nameOnCard", tempValues.getCardType());
                    carddetails.putExtra("cardType", tempValues.getCardType());
                    carddetails.putExtra("cardTypeProgram",
                            tempValues.getProgram());
                    carddetails.putExtra("statusDesc",
                            tempValues.getStatusDesc());
                    carddetails.putExtra("status",
                            tempValues.getStatus());
                    Log.e(TAG, "menuSelector: one 2 status " + tempValues.getStatus());
                    activity.startActivity(carddetails);
                });
            } else if (funName.equals(activity.getResources().getString(R.string.show_transaction))) {
                checkAuthority("M19QCL10", () -> {// Same function id as card details
                    Intent nIntent = new Intent(activity, CardsTransactionHistoryPeriodAct.class);
                    nIntent.putExtra("shadowAccount", tempValues.getCardNumber());
                    nIntent.putExtra("hashCardNum", tempValues.getHashCardNumber());
                    nIntent.putExtra("cardTypeProgram", tempValues.getCardType());
                    nIntent.putExtra("cardName", tempValues.getNameOnCard());
                    nIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(nIntent);
                });
            } else if (funName.equals(activity.getString(R.string.card_settlement))) {
                // The status check runs only after authority is granted. Status "2" opens the
                // settlement screen; any other status shows transStatusMsg. This Intent gets no
                // NEW_TASK or CLEAR_TOP flags, unlike the other branches.
                checkAuthority("M19QTP10", () -> {
                    Log.e(TAG, "menuSelector: tempValues.getStatus() " + tempValues.toString());
                    if (tempValues.getStatus().equalsIgnoreCase("2")) {
                        Intent openCardSettlement = new Intent(activity, CardSettlement.class);
                        // Always false on this path.
                        openCardSettlement.putExtra("addCardFromQuickAction", false);
                        openCardSettlement.putExtra("shadowAccount", tempValues.getCardNumber());
                        openCardSettlement.putExtra("cardName", tempValues.getNameOnCard());
                        openCardSettlement.putExtra("cardNum", tempValues.getHashCardNumber());
                        openCardSettlement.putExtra("status",
                                tempValues.getStatus());
                        openCardSettlement.putExtra("statusDesc",
                                tempValues.getStatusDesc());
                        activity.startActivity(openCardSettlement);
                    } else {
                        CustomDialog.showCommonDialog(activity, activity.getString(R.string.transStatusMsg));
                    }
                });
            } else if (funName.equals(activity.getResources().getString(R.string.Page_title_change_card_status))) {
                checkAuthority("M19QCS10", () -> {
                    // Status "2" or "3" opens the change-status screen; any other status shows
                    // changeStatusMsg.
                    if (tempValues.getStatus().equalsIgnoreCase("2") || tempValues.getStatus().equalsIgnoreCase("3")) {
                        Intent nIntent = new Intent(activity,
                                ChangeCardStatus.class);
                        nIntent.putExtra("shadowAccount",
                                tempValues.getCardNumber());
                        nIntent.putExtra("cardName",
                                tempValues.getNameOnCard());
                        nIntent.putExtra("status",
                                tempValues.getStatus());
                        nIntent.putExtra("statusDesc",
                                tempValues.getStatusDesc());
                        nIntent.putExtra("cardNum",
                                tempValues.getHashCardNumber());
                        nIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(nIntent);
                    } else {
                        CustomDialog.showCommonDialog(activity
                                , activity.getString(R.string.changeStatusMsg));
                    }
                });
            } else if (funName.equals(activity.getResources().getString(R.string.Page_title_transfer_to_account))) {
                checkAuthority("M19QTD10", () -> {
                    // Like settlement, only status "2" is allowed; others get transStatusMsg.
                    if (tempValues.getStatus().equalsIgnoreCase("2")) {
                        Intent nIntent = new Intent(activity, TransferToAccount.class);
                        nIntent.putExtra("shadowAccount",
                                tempValues.getCardNumber());
                        nIntent.putExtra("cardName",
                                tempValues.getCardType());
                        nIntent.putExtra("status",
                                tempValues.getStatus());
                        nIntent.putExtra("statusDesc",
                                tempValues.getStatusDesc());
                        nIntent.putExtra("cardNum",
                                tempValues.getHashCardNumber());
                        nIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(nIntent);
                    } else {
                        CustomDialog.showCommonDialog(activity
                                , activity.getString(R.string.transStatusMsg));
                    }
                });
            } else if (funName.equals(activity.getResources().getString(R.string.page_title_installments))) {
                // Installments and the PIN screen below open for any card status once authority is
                // granted.
                checkAuthority("M01INS10", () -> {
                    Intent nIntent = new Intent(activity, _1_CreateInstallment.class);
                    nIntent.putExtra("shadowAccount", tempValues.getCardNumber());
                    nIntent.putExtra("cardNum", tempValues.getHashCardNumber());
                    nIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(nIntent);
                });
            } else if (funName.equals(activity.getResources().getString(R.string.page_title_showPin))) {
                checkAuthority("M01PIN10", () -> {
                    Intent nIntent = new Intent(activity, ShowPinOTP.class);
                    // Here the "cardNum" extra holds getCardNumber, whereas the other branches put
                    // getHashCardNumber under "cardNum".
                    nIntent.putExtra("cardNum", tempValues.getCardNumber());
                    nIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(nIntent);
                });
            } else if (funName.equals(activity.getResources().getString(R.string.card_management))) {
                checkAuthority("M01OSL10", () -> {
                    Bundle b = new Bundle();
                    Intent nIntent = new Intent(activity, CardManagement.class);
                    // Passes the whole card object as a Serializable under "selectedCard", rather
                    // than single fields.
                    b.putSerializable("selectedCard", tempValues);
                    nIntent.putExtras(b);
                    nIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(nIntent);
                });
            } else {
                // An unmatched name sends no authority request and shows nothing.
                return;
            }
        }
    }
}
