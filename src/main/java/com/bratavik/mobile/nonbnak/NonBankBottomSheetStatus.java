/*
 * Builds and sends a card status change to the non-bank change-card-status endpoint, then reports
 * the server's answer. A radio choice maps to a status code, which is stored in selectedStatus. A
 * confirmed "yes" hands that code to changeCardStatus. That method derives the expiry and the last
 * four digits from the card, adds the user name, and sends the request with the token and mobile
 * number. A "0" error code closes the sheet and shows the server's message as a success. Other
 * codes or a failed call show an error over the host activity.
 */
package com.bratavik.mobile.nonbnak;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.RestApi;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.nonbnak.dt.CardTypeBisUser;
import com.bratavik.mobile.nonbnak.dt.CardsStatusIIBReqDT;
import com.bratavik.mobile.nonbnak.dt.CardsStatusIIBRespDT;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Bottom sheet that changes the status of one card. Picking a radio button asks for confirmation,
 * then sends the change. The card, token, mobile number and user name all come from the
 * constructor, and from the saved state when the sheet is recreated.
 */
public class NonBankBottomSheetStatus extends BottomSheetDialogFragment {

    private View view;

    public CardTypeBisUser card;

    public String userToken;
    public String userName;
    public String selectedStatus;
    public String mobileNo;
    public RadioGroup statusGroup;

    /**
     * The caller supplies everything the request later needs. These fields are also what
     * onSaveInstanceState writes out.
     */
    public NonBankBottomSheetStatus(CardTypeBisUser card, String userToken, String mobileNo, String userName) {

        this.mobileNo = mobileNo;
        this.userToken = userToken;
        this.userName = userName;
        this.card = card;
    }

    /**
     * For the framework, which recreates the sheet after a rotation; onCreate then takes the card,
     * token, mobile number and user name back from the saved state.
     */
    public NonBankBottomSheetStatus() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null bundle means a first creation, where the constructor already set the fields. A
        // non-null bundle means a recreation through the empty constructor.
        if (savedInstanceState != null) {
            // putSerializable in onSaveInstanceState only accepts a Serializable, so the card
            // round-trips through this cast under the "card" key.
            card = (CardTypeBisUser) savedInstanceState.getSerializable("card");
            userToken = savedInstanceState.getString("userToken");
            mobileNo = savedInstanceState.getString("mobileNo");
            userName = savedInstanceState.getString("userName");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("card", card);
        outState.putString("userToken", userToken);
        outState.putString("mobileNo", mobileNo);
        outState.putString("userName", userName);
    }

    private void initView() {

        // Uses the inflated view field, so it must run after inflate in onCreateView.
        statusGroup = view.findViewById(R.id.statusRG);

    }

    /**
     * Dismisses this sheet. The callbacks below call it through NonBankBottomSheetStatus.this.
     */
    public void finish() {
        this.dismiss();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.non_bank_bottom_sheet_status, container, false);

        initView();
        // Every change of the checked radio button opens a new confirmation. A checked id outside
        // the three cases leaves selectedStatus at its previous value, which is null before the
        // first pick.
        statusGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.activeCard:
                    selectedStatus = "2";
                    break;
                case R.id.blockedCard:
                    selectedStatus = "3";
                    break;
                case R.id.cancelledCard:
                    selectedStatus = "6";
                    break;

            }

            Intent intent = new Intent();

            new AlertDialog.Builder(getActivity())
                    .setMessage(R.string.changeStatusMsg)
                    .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                             // Reads the selectedStatus field at the moment "yes" is pressed,
                             // which is the code chosen by the radio change that opened this
                             // dialog.
                             changeCardStatus(selectedStatus);

                        }
                    })

                    .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {

                            // "No" closes the whole bottom sheet, not just the confirmation.
                            NonBankBottomSheetStatus.this.finish();
                        }
                    }).show();
        });
        return view;
    }
    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void changeCardStatus(String status) {

        ProgressDialog pr = new ProgressDialog(getActivity());
        pr.setCancelable(false);
        pr.setMessage(getResources().getString(R.string.loading));
        pr.show();


        SessionManager sessionManager = new SessionManager(getActivity());
        sessionManager.getSessionDetails();


        CardsStatusIIBReqDT cardStatus = new CardsStatusIIBReqDT();

        // The request passes through MyRetrofit.authMethod with the endpoint path and the code
        // "M01NBC40". The returned object, cast back, is the one filled in and sent.
        cardStatus = ((CardsStatusIIBReqDT) new MyRetrofit(getActivity()).authMethod(cardStatus, "nonbank/customers/change-card-status", "M01NBC40"));
        cardStatus.setUserName(userName);
        // Slashes are stripped, so an expiry such as "MM/YY" is sent as "MMYY".
        cardStatus.setExpDate(card.getCarExpiDate().replace("/", ""));
        // Takes characters 12 to 15, the last four of a 16-character card number. A number ending
        // in "4321" sends "4321". A shorter string throws StringIndexOutOfBoundsException before
        // the progress dialog can be closed.
        cardStatus.setLastFourDigits(card.getCarNumb().substring(12,16));
        cardStatus.setStatus(status);
        cardStatus.setAction("1");

        // Logs only whether each card field exists, not its value.
        Log.e("", "getCarExpiDate  " + (card.getCarExpiDate() != null ? "[present]" : "null"));
        Log.e("", "getCarNumb  " + (card.getCarNumb() != null ? "[present]" : "null"));




        RestApi api = MyRetrofit.getInstance().create(getActivity());

        Log.e("", "token in getCardsStatusIIB  " + (userToken != null ? "[present]" : "null"));
        Log.e("", "mobile in getCardsStatusIIB " + (mobileNo != null ? "[present]" : "null"));

        api.cardsStatusIIB(cardStatus, userToken, mobileNo)
                .enqueue(new Callback<CardsStatusIIBRespDT>() {

                    @Override
                    public void onResponse(@NonNull Call<CardsStatusIIBRespDT> call,
                                           @NonNull Response<CardsStatusIIBRespDT> res) {

                        try {
                            if (res.body() != null) {
                                // "0" marks success. The sheet is dismissed and the server's
                                // message is shown as a success dialog over the host activity.
                                if (res.body().getErrorCode().equals("0")) {
                                    NonBankBottomSheetStatus.this.finish();

                                    Log.i("response--> All is good ", String.valueOf(res.body().getErrorMessage()));
                                    CustomDialog.showDialogSuccess(getActivity(),
                                            res.body().getErrorMessage());

                                    dismiss();

                                } else {

                                    if (pr.isShowing()) {
                                        pr.dismiss();
                                    }
                                    CustomDialog.showDialogError(getActivity(),
                                            res.body().getErrorMessage());

                                    Log.i("response = null", res.body().getErrorMessage());

                                }

                            } else {

                                if (pr.isShowing()) {
                                    pr.dismiss();
                                }

                                Log.i("response = null", "empty response body");

                                CustomDialog.showDialogError(getActivity(),
                                        getString(R.string.generalError));

                            }
                            // Reached after each branch, so this is where the success path closes
                            // the progress dialog.
                            if (pr.isShowing()) {
                                pr.dismiss();
                            }
                            Log.i("response = null", res.body() != null
                                    ? String.valueOf(res.body().getErrorMessage()) : "empty response body");
                        } catch (Exception e) {
                            // Only the progress dialog is closed here. No error dialog is shown
                            // for an exception in response handling.
                            if (pr.isShowing()) {
                                pr.dismiss();
                            }
                            e.printStackTrace();
                            Log.e("response = null catch", e.getMessage());

                            Log.e("Samir,,", "catch ...............");

                        }

                    }

                    @Override
                    public void onFailure(@NonNull Call<CardsStatusIIBRespDT> call,
                                          @NonNull Throwable t) {
                        if (pr.isShowing()) {
                            pr.dismiss();
                        }
                        CustomDialog.showDialogError(getActivity(),
                                getString(R.string.generalError));
                        Log.e("onFailure...", "getMessage:" + t.getMessage());

                    }
                });
    }

}
