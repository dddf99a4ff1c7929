/*
 * Routes a chosen card or settings menu entry to the matching screen after asking the server
 * whether the client may use that function. menuSelector and menuSelectorSetting compare the
 * selected label with string resources and call checkAuthority with a function code. On a "0" code
 * they show a status bottom sheet or start an activity that carries card and session extras; any
 * other code shows the stored message in a dialog. checkAuthority builds a request from session
 * values and sends it through Retrofit asynchronously. Its callback writes authErrorCode and
 * authErrorMessage, which every later check reads, so those two fields are the state shared across
 * calls.
 */
package com.bratavik.mobile.nonbnak;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.nonbnak.dt.CardTypeBisUser;
import com.bratavik.mobile.nonbnak.dt.CardsListIIBRespDT;
import com.bratavik.ws.datatransfer.RequestCommonDT;
import com.bratavik.ws.datatransfer.ResponseCommonDT;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MenuSelector {
    private static final String TAG = "MenuSelector";
    /**
     * Set once in the constructor; supplies resources, the session, the Retrofit setup and the
     * context that starts the target activities.
     */
    private final android.app.Activity activity;
    /**
     * Written only by the checkAuthority callback, and only when the response body carries a
     * non-null error code; they stay null until then and keep their last values from one check to
     * the next.
     */
    public String authErrorCode, authErrorMessage;
    private String[] authResult;

    /**
     * Static accessor that lets the anonymous callback reach the enclosing instance's activity
     * through MenuSelector.this.
     */
    public static Activity getActivity(MenuSelector XMenuSelector) {
        return XMenuSelector.activity;
    }

    public MenuSelector(Activity activity) {
        this.activity = activity;

    }

    // The request is asynchronous; the returned values come from the last completed response ("0" until one arrives).
    private String[] checkAuthority(String pFunctionName) {

        // SessionManager Constructor
        SessionManager session = new SessionManager(activity);

        // get user data from session
        HashMap<String, String> user = session.getSessionDetails();

        MyRetrofit myRetrofit = new MyRetrofit(activity);

        // Language, client id and customer number come from the session map; a key missing from
        // the map puts null into the request.
        RequestCommonDT reReqCommonDT = new RequestCommonDT();
        reReqCommonDT.setLang(user.get("language"));
        reReqCommonDT.setClientId(user.get("clientID"));
        reReqCommonDT.setCustomerNo(user.get("customerNumber"));
        reReqCommonDT.setFunctionName(pFunctionName);

        // authMethod receives the request, the endpoint path and an empty third argument, and its
        // return value is the object that gets sent.
        reReqCommonDT = myRetrofit.authMethod(reReqCommonDT, "clientAuthority/getClientAuthorityN", "");

        Call<ResponseCommonDT> clientAuthorityCall = MyRetrofit.getInstance().create(activity).getClientAuthorityN(reReqCommonDT);

        // enqueue returns at once and the callback runs later, so the result built below cannot
        // reflect this call's response.
        clientAuthorityCall.enqueue(new Callback<ResponseCommonDT>() {

            @Override
            public void onFailure(Call<ResponseCommonDT> call, Throwable t) {
                CustomDialog.showDialogError(getActivity(MenuSelector.this), getActivity(MenuSelector.this).getString(R.string.generalError));

            }

            @Override
            public void onResponse(Call<ResponseCommonDT> call, retrofit2.Response<ResponseCommonDT> response) {
                try {

                    // Only a body with an error code updates the shared fields, including a "0"
                    // code, which later checks treat as permission.
                    if (response.body() != null && response.body().getErrorCode() != null) {
                        authErrorCode = response.body().getErrorCode();
                        authErrorMessage = response.body().getErrorMessage();
                    } else {

                        // A null body, as Retrofit gives for a non-2xx status, shows the
                        // connection error text; a body without an error code shows its own
                        // message.
                        String msg = (response.body() == null) ?
                                getActivity(MenuSelector.this).getResources().getString(R.string.connectionError) : response.body().getErrorMessage();

                        CustomDialog.showDialogError(getActivity(MenuSelector.this), msg);
                    }

                } catch (Exception e) {
                    // Exceptions in the callback are only printed, and the shared fields keep
                    // their previous values.
                    e.printStackTrace();
                }
            }
        });


        String[] result = new String[2];

        // Example: with no stored response the result is {"0", null}, so the caller goes ahead;
        // after a stored code "5" with message m it returns {"5", m}.
        result[0] = (authErrorCode == null) ? "0" : authErrorCode;
        result[1] = authErrorMessage;

        return result;
    }


    /**
     * Does nothing when tempValues is null or when value matches none of the four labels; value
     * must not be null. Balance and details send the same function code, so one permission covers
     * both screens.
     */
    public void menuSelector(CardTypeBisUser tempValues, String value, String userName, String userToken, String mobNoTrans, String expiryDate, AppCompatActivity activity) {
        Intent intent;
        String[] authResult;
        if (tempValues != null) {
            intent = new Intent();
            // The labels are localized resource strings, so value must be the displayed text for
            // the current locale.
            if (value.equals(this.activity.getResources().getString(R.string.menu_card_status))) {

                authResult = checkAuthority("M01NBC40");
                // Any code other than "0" shows authResult[1], which can be null if the server
                // sent no message.
                if (authResult[0].equals("0")) {
                    // The sheet is hosted by the activity argument's fragment manager and receives
                    // the expiryDate argument, not the card's own expiry date.
                    NonBankBottomSheetStatus bottomSheetFragment = new NonBankBottomSheetStatus(tempValues, userToken, mobNoTrans, expiryDate);
                    bottomSheetFragment.show(activity.getSupportFragmentManager(), bottomSheetFragment.getTag());
                    Log.e("token  ", "userToken in status bottom ");
                    Log.e("token  ", "mobNo in status bottom " + mobNoTrans);
                } else {
                    CustomDialog.showCommonDialog(activity, authResult[1]);

                }

            } else if (value.equals(this.activity.getResources().getString(R.string.menu_card_transaction))) {

                authResult = checkAuthority("M01NBC20");

                if (authResult[0].equals("0")) {
                    intent = new Intent(this.activity, NonBankTransaction.class);
                    // These extra keys must match what the target activity reads; here CARD_SEC_N
                    // holds the card expiry date.
                    intent.putExtra("PAN", tempValues.getCarNumb());
                    Log.e("", "PAN4 in mm set: " + (tempValues.getCarNumb() != null));
                    intent.putExtra("USER_NAME", userName);
                    intent.putExtra("tokenTrans", userToken);
                    intent.putExtra("mobNoTrans", mobNoTrans);
                    intent.putExtra("CARD_SEC_N", (tempValues.getCarExpiDate()));
                    Log.e("", "ExpiDate " + tempValues.getCarExpiDate());
                    // CLEAR_TOP removes any activities above an existing instance of the target in
                    // its task, and NEW_TASK allows the start from this stored context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    this.activity.startActivity(intent);
                } else {
                    CustomDialog.showCommonDialog(activity, authResult[1]);

                }

            } else if (value.equals(this.activity.getString(R.string.menu_card_balance))) {

                authResult = checkAuthority("M01NBC10");

                if (authResult[0].equals("0")) {
                    intent = new Intent(this.activity, NonBankBalance.class);
                    intent.putExtra("PAN", tempValues.getCarNumb());
                    intent.putExtra("expiryDate", tempValues.getCarExpiDate());
                    Log.e("MenuSelector", "menuSelector: tempValues.getPan() set: " + (tempValues.getCarNumb() != null));
                    new CardsListIIBRespDT();
                    intent.putExtra("USER_NAME", userName);
                    // Balance and currency come from the values already held in tempValues; this
                    // screen fetches nothing new for them.
                    intent.putExtra("CARD_PROGRAM", tempValues.getCprIden());
                    intent.putExtra("tokenBalance", userToken);
                    intent.putExtra("mobNoBalance", mobNoTrans);
                    intent.putExtra("balance", tempValues.getCarBalance());
                    intent.putExtra("currency", tempValues.getCarCurrencyBalance());
                    Log.e("token  ", "userToken in menu balance ");
                    Log.e("token  ", "mobNoBalance in menu balance " + mobNoTrans);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    this.activity.startActivity(intent);
                } else {
                    CustomDialog.showCommonDialog(activity, authResult[1]);

                }

            } else if (value.equals(this.activity.getString(R.string.menu_card_details))) {

                authResult = checkAuthority("M01NBC10");

                if (authResult[0].equals("0")) {
                    intent = new Intent(this.activity, CardDetails.class);
                    Log.e("MenuSelector", "menuSelector:tempValues " + tempValues.toString());
                    // Both the masked and the plain number keys receive the same getCarNumb value.
                    intent.putExtra("MASKED_CARD_NUMBER", tempValues.getCarNumb());
                    intent.putExtra("CARD_NUMBER", tempValues.getCarNumb());
                    intent.putExtra("CARD_FIRST_N", tempValues.getCarChldFirsName());
                    // The transaction branch uses the same key for the expiry date; here it
                    // carries the cardholder middle name.
                    intent.putExtra("CARD_SEC_N", tempValues.getCarChldMiddName());
                    intent.putExtra("CARD_PROGRAM", tempValues.getCprIden());
                    intent.putExtra("userName", userName);
                    intent.putExtra("tokenTrans", userToken);
                    intent.putExtra("mobNoTrans", mobNoTrans);
                    Log.e("token  ", "userToken in details ");
                    Log.e("token  ", "mobNoBalance details " + mobNoTrans);
                    intent.putExtra("expiryDate", tempValues.getCarExpiDate());
                    intent.putExtra("BALANCE", tempValues.getCarBalance());
                    intent.putExtra("CURRENCY", tempValues.getCarCurrencyBalance());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    this.activity.startActivity(intent);
                } else {
                    CustomDialog.showCommonDialog(activity, authResult[1]);

                }
            }
        }
    }

    /**
     * Only the password-setting label triggers an action; the expiryDate argument travels under
     * the "pass" extra.
     */
    public void menuSelectorSetting(String value, String userName, String userToken, String mobileNo, String expiryDate, AppCompatActivity activity) {
        Intent intent;
        String[] authResult;
        intent = new Intent();
        if (value.equals(this.activity.getString(R.string.menu_password_setting))) {

            authResult = checkAuthority("M01NBC50");

            if (authResult[0].equals("0")) {
                intent = new Intent(this.activity, NonBankExpiredPass.class);
                intent.putExtra("userToken", userToken);
                intent.putExtra("mobileNo", mobileNo);
                intent.putExtra("userName", userName);
                intent.putExtra("pass", expiryDate);
                Log.e("  ", "userToken in _password_setting ");
                Log.e("  ", "mobNo in _password_setting " + mobileNo);
                Log.e("  ", "USER in _password_setting " + userName);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.activity.startActivity(intent);
            } else {
                CustomDialog.showCommonDialog(activity, authResult[1]);

            }

        }
    }
}
