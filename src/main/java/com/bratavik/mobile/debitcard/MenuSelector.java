/*
 * Turns a menu choice on a debit card into a server permission check and, if it passes, opens the
 * matching card screen with the card's fields as Intent extras. handleCardAction matches the
 * chosen label against string resources and calls checkAuthority. It then reads the returned pair:
 * "0" in the first slot opens the screen, and any other value shows the second slot in a dialog.
 * checkAuthority sends a blocking request and runs the result through a Retrofit callback built by
 * hand, which records the server's code and message in the public errorCode and errorMessage
 * fields; those fields stay on the instance between calls.
 */
package com.bratavik.mobile.debitcard;

import android.app.Activity;
import android.content.Intent;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.ws.datatransfer.RequestCommonDT;
import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.cards.debit.CardsDT;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MenuSelector {

    private static final String TAG = "MenuSelector";

    /**
     * Used for session data, resources, dialogs and starting screens; it is set once in the
     * constructor.
     */
    private final Activity activity;

    /**
     * Set only when a response body carries a non-null error code, and never cleared here, so a
     * call that stores nothing returns whatever an earlier call on the same instance left behind.
     */
    public String errorCode;
    public String errorMessage;

    public MenuSelector(Activity activity) {
        this.activity = activity;
    }


    /**
     * Asks the server whether the session's customer may use the given function code and returns
     * {code, message}. The request carries the language, client ID and customer number from
     * SessionManager's session map plus the function name. authMethod then produces the object
     * actually sent to clientAuthority/getClientAuthorityN.
     */
    private String[] checkAuthority(String function) {


        SessionManager sessionManager = new SessionManager(activity);
        HashMap<String, String> credentials = sessionManager.getSessionDetails();

        RequestCommonDT requestDT = new RequestCommonDT();
        requestDT.setLang(credentials.get("language"));
        requestDT.setClientId(credentials.get("clientID"));
        requestDT.setCustomerNo(credentials.get("customerNumber"));
        requestDT.setFunctionName(function);

        MyRetrofit myRetrofit = new MyRetrofit(activity);
        RequestCommonDT authDT = myRetrofit.authMethod(requestDT, "clientAuthority/getClientAuthorityN", function);
        Call<ResponseCommonDT> call = MyRetrofit.getInstance().create(activity)
                .getClientAuthorityN(authDT);
        Callback<ResponseCommonDT> callback = new Callback<ResponseCommonDT>() {
            @Override
            public void onResponse(Call<ResponseCommonDT> call, Response<ResponseCommonDT> response) {
                try {
                    // Only a body with a non-null error code updates the fields. A body whose code
                    // is null, or a missing body, only shows a dialog (the connection-error text
                    // when the body is missing) and leaves the fields as they were.
                    if (response.body() != null && response.body().getErrorCode() != null) {
                        errorCode = response.body().getErrorCode();
                        errorMessage = response.body().getErrorMessage();
                    } else {
                        CustomDialog.showDialogError(activity, response.body() == null ?
                                getActivity(MenuSelector.this).getResources()
                                        .getString(R.string.connectionError) : response.body().getErrorMessage());
                    }
                } catch (Exception e) {
                    // An exception while reading the body is printed and swallowed here, so it
                    // does not reach onFailure.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseCommonDT> call, Throwable t) {
                CustomDialog.showDialogError(getActivity(MenuSelector.this),
                        getActivity(MenuSelector.this).getString(R.string.generalError));
            }
        };
        // execute() blocks the current thread until the server answers or fails. The callback is
        // then invoked directly rather than through enqueue, so the fields already reflect this
        // response when the return line runs. An exception thrown by execute() goes to onFailure,
        // which shows the general error dialog.
        try {
            callback.onResponse(call, call.execute());
        } catch (Exception e) {
            callback.onFailure(call, e);
        }

        // A null code becomes "0", which handleCardAction treats as success. Server code "0" gives
        // {"0", message}; no code ever stored gives {"0", null}; a code such as "E5" gives {"E5",
        // message}, and the caller shows that message.
        return new String[]{errorCode == null ? "0" : errorCode, errorMessage};
    }

    /**
     * Returns the given selector's activity; the callback uses it to reach resources and show
     * dialogs.
     */
    public static Activity getActivity(MenuSelector menuSelector) {
        return menuSelector.activity;
    }

    /**
     * Opens the screen for selectedItem, which is compared with four localized titles. A null
     * item, or a label matching none of them, does nothing, and a null selectedItem throws on
     * equals. Each branch checks the same function code with the server before starting its
     * Activity, so every choice costs one blocking request.
     */
    public void handleCardAction(CardsDT item, String selectedItem) {
        if (item != null) {
            Intent i;
            String[] paraArray;

            // The title is read from resources in the current locale, so selectedItem must come
            // from the same localized strings.
            if (selectedItem.equals(activity.getResources().getString(R.string.Page_title_card_details))) {
                paraArray = checkAuthority("M19QDC10");

                if (paraArray[0].equals("0")) {
                    i = new Intent(activity, DebitCardsDetails.class);
                    // CLEAR_TOP finishes any activities above an existing instance of the target
                    // in the task instead of stacking a second copy.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.putExtra("shadowAccount", item.getShadowAccount());
                    // Only the first seven characters of the expiry date are passed; a
                    // 10-character value sends its first 7. A value shorter than seven characters
                    // throws StringIndexOutOfBoundsException, and a null value throws
                    // NullPointerException.
                    i.putExtra("expiryDate", item.getExpiryDate().substring(0, 7));
                    i.putExtra("hashCardNum", item.getHashCardNumber());
                    i.putExtra("nameOnCard", item.getCardHolderName());

                    i.putExtra("cardTrack", item.getCardTrack());
                    i.putExtra("status", item.getCardStatus());
                    i.putExtra("cardStatusCol", item.getCardStatusCol());
                    // statusDesc carries the same card status value as status.
                    i.putExtra("statusDesc", item.getCardStatus());
                    i.putExtra("primaryAccount", item.getPrimaryAccount());
                    i.putExtra("blocked", item.getBlocked());

                    activity.startActivity(i);
                } else {
                    // A non-"0" code shows the server's message instead of opening the screen.
                    CustomDialog.showCommonDialog(activity, paraArray[1]);
                }

            } else if (selectedItem.equals(activity.getResources().getString(R.string.Page_title_change_card_status))) {
                paraArray = checkAuthority("M19QDC10");

                if (paraArray[0].equals("0")) {
                    i = new Intent(activity, ChangeDebitCardStatus.class);
                    i.putExtra("shadowAccount", item.getShadowAccount());
                    i.putExtra("hashCardNum", item.getHashCardNumber());
                    // Unlike the details branch, this one passes the full expiry date string.
                    i.putExtra("expiryDate", item.getExpiryDate());
                    i.putExtra("nameOnCard", item.getCardHolderName());
                    i.putExtra("status", item.getCardStatus());
                    i.putExtra("blocked", item.getBlocked());
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(i);
                } else {
                    CustomDialog.showCommonDialog(activity, paraArray[1]);
                }

            } else if (selectedItem.equals(activity.getString(R.string.Page_title_changePrimaryAccount))) {
                // Compared case-insensitively, so "ACTIVE" also passes. For any other status the
                // choice is ignored, with no server call and no message; a null status throws.
                if (item.getCardStatus().equalsIgnoreCase("Active")) {

                    paraArray = checkAuthority("M19QDC10");

                    if (paraArray[0].equals("0")) {
                        i = new Intent(activity, DebitChangePrimaryAccount.class);
                        i.putExtra("shadowAccount", item.getShadowAccount());
                        i.putExtra("expiryDate", item.getExpiryDate());
                        i.putExtra("hashCardNum", item.getHashCardNumber());
                        i.putExtra("nameOnCard", item.getCardHolderName());
                        i.putExtra("cardTrack", item.getCardTrack());
                        i.putExtra("status", item.getCardStatus());
                        i.putExtra("cardStatusCol", item.getCardStatusCol());
                        i.putExtra("statusDesc", item.getCardStatus());
                        i.putExtra("primaryAccount", item.getPrimaryAccount());
                        i.putExtra("blocked", item.getBlocked());
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(i);
                    } else {
                        CustomDialog.showCommonDialog(activity, paraArray[1]);
                    }
                }

            } else if (selectedItem.equals(activity.getResources().getString(R.string.Page_title_addRemoveAccount))) {
                // Same Active guard as the primary-account branch: an inactive card makes no
                // request and shows nothing.
                if (item.getCardStatus().equalsIgnoreCase("Active")) {

                    paraArray = checkAuthority("M19QDC10");

                    if (paraArray[0].equals("0")) {
                        i = new Intent(activity, DebitAddRemoveAccount.class);
                        i.putExtra("shadowAccount", item.getShadowAccount());
                        i.putExtra("expiryDate", item.getExpiryDate());
                        i.putExtra("hashCardNum", item.getHashCardNumber());
                        i.putExtra("nameOnCard", item.getCardHolderName());
                        i.putExtra("cardTrack", item.getCardTrack());
                        i.putExtra("status", item.getCardStatus());
                        i.putExtra("cardStatusCol", item.getCardStatusCol());
                        i.putExtra("statusDesc", item.getCardStatus());
                        i.putExtra("primaryAccount", item.getPrimaryAccount());
                        i.putExtra("blocked", item.getBlocked());
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(i);
                    } else {
                        CustomDialog.showCommonDialog(activity, paraArray[1]);
                    }
                }
            }
        }
    }
}
