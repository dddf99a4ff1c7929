/*
 * Shows one of four card-settings bottom sheets for a selected card: an internet limit, a
 * contactless switch, a POS limit or a cash-withdrawal limit. Which one it shows depends on the
 * layout resource id given at construction, and that id survives recreation through the saved
 * state. onCreateView inflates the layout, and onViewCreated binds its widgets through initView,
 * reads the card objects from the arguments, starts getCardRiskLimit and wires the listeners. When
 * the asynchronous risk-limit reply arrives, it fills the slider bounds, the switch state and two
 * record codes, and the submit button then passes both codes to the hosting CardManagement
 * activity through setCardRisk.
 */
package com.bratavik.mobile.creditcard;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.creditcard.dt.CardFullDet;
import com.bratavik.mobile.creditcard.dt.CardInformationReqDT;
import com.bratavik.mobile.creditcard.dt.CardInformationRespDT;
import com.bratavik.mobile.creditcard.dt.GetCardRiskLimitRespDT;
import com.bratavik.mobile.creditcard.dt.GetLimitRisk;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.datatransfer.meps.creditcard.cardlist.CardsTypeUser;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One class serves all four pages. Every branch compares pageLayout with a layout id, so any other
 * id inflates that layout but binds no widgets and sets no listeners.
 */
public class CardBottomSheetFragment extends BottomSheetDialogFragment {
    /**
     * Layout resource id that picks the page. It is zero after the no-arg constructor until
     * onCreate restores it from the "pageLayout" key.
     */
    private int pageLayout;
    /**
     * Root view inflated in onCreateView. initView looks widgets up on it, so initView can only
     * run after onCreateView.
     */
    private View view;

    /**
     * For the framework, which recreates the sheet after a rotation; onCreate then takes the
     * layout back from the saved state.
     */
    public CardBottomSheetFragment() {
    }

    /**
     * Normal entry point. The caller passes one of the four layout ids handled below, and supplies
     * the card objects through the arguments bundle.
     */
    public CardBottomSheetFragment(int pageLayout) {
        this.pageLayout = pageLayout;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On first creation there is no saved state and the constructor's value stands. After
        // recreation the no-arg constructor has left pageLayout at zero, and this restore is what
        // lets onCreateView inflate the right layout.
        if (savedInstanceState != null) {
            pageLayout = savedInstanceState.getInt("pageLayout");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the key that onCreate reads back. Both sides must use the same key.
        outState.putInt("pageLayout", pageLayout);
    }

    /**
     * Widget fields are bound by initView only for the current page. Fields that belong to other
     * pages stay null, so any code touching them must first check pageLayout.
     */
    private IButton submitChangeMobBTN, submitChangeEmailBTN;
    private Button internetSubmitBTN, contactlessSubmitBTN, cashSubmitBTN;
    private ImageButton cancelIntLimBtn, cancelCashWithBtn, cancelContlessBtn, cancelBtn, cancelEmailBtn, cancelPosBtn;
    private TextInputEditText mobileNumET, emailAddressET;
    private TextView cardInitialValueTxt, cardCurrentValueTxt, cardMaxValueTxt;
    private TextInputLayout mobileNumLay, emailAddressLay;

    private SwitchCompat switchOnlineActivationCard, contactlessSwitch;
    private SeekBar cardLimitSeekBar;
    /**
     * Limit value sent on submit. It is set from the reply's MaxCumulAmtByPeriod, updated by every
     * slider change, and reset to 0 when the switch is turned off.
     */
    private int progressChangedValue = 0;
    /**
     * Read from the "selectedCard" argument. It supplies the card number and expiry date to the
     * request and is passed to every setCardRisk call, so it must be present.
     */
    private CardsTypeUser selectedCard;
    private List<CardFullDet> cardFullDetails;
    private CardInformationRespDT cardInformationRespDT;
    private static final String TAG = "CardBottomSheetFragment";
    private String availableBalance;
    /**
     * Amounts are kept as the strings the reply returned. They are shown as-is in the text views
     * and parsed to int only for the slider bounds, and an empty string means that bound is left
     * alone.
     */
    private String posMaxAmt;
    private String posMinAmt;
    private String cashMaxAmt;
    private String cashMinAmt;
    private Button posSubmitBTN;
    /**
     * Record codes of the reply entries whose internetMailOrder is "m" or "i" (case-insensitive)
     * with periodicity "4". Each submit sends one setCardRisk call per code. A code stays null if
     * no entry matched, and if several match, the last one wins.
     */
    private String mRecordCode;
    private String iRecordCode;
    /**
     * Internet-page bounds, filled only from the "i" entry of the reply. They also form the
     * denominator of the "value/max" label.
     */
    private String internetMaxAmt;
    private String internetMinAmt;


    /**
     * The three limit layouts share the ids of the switch, the slider and the three value texts,
     * so the same fields serve all three pages, and only the submit and cancel buttons differ.
     * Must run after onCreateView has set view.
     */
    private void initView() {
        if (pageLayout == R.layout.manage_card_internet_limit) {
            switchOnlineActivationCard = view.findViewById(R.id.switchOnlineActivationCard);
            cardLimitSeekBar = view.findViewById(R.id.cardLimitSeekBar);
            cardInitialValueTxt = view.findViewById(R.id.cardInitialValueTxt);
            cardCurrentValueTxt = view.findViewById(R.id.cardCurrentValueTxt);
            cardMaxValueTxt = view.findViewById(R.id.cardMaxValueTxt);

            internetSubmitBTN = view.findViewById(R.id.internetSubmitBTN);
            cancelIntLimBtn = view.findViewById(R.id.cancelIntLimBtn);


        } else if (pageLayout == R.layout.manage_card_contactless) {
            // The contactless page binds only its switch and two buttons. Its reply branch touches
            // nothing else, so the slider fields left null are never used for this page.
            contactlessSwitch = view.findViewById(R.id.contactlessSwitch);
            contactlessSubmitBTN = view.findViewById(R.id.contactlessSubmitBTN);
            cancelContlessBtn = view.findViewById(R.id.cancelContlessBtn);

        } else if (pageLayout == R.layout.manage_pos) {
            switchOnlineActivationCard = view.findViewById(R.id.switchOnlineActivationCard);
            cardLimitSeekBar = view.findViewById(R.id.cardLimitSeekBar);
            cardInitialValueTxt = view.findViewById(R.id.cardInitialValueTxt);
            cardCurrentValueTxt = view.findViewById(R.id.cardCurrentValueTxt);
            cardMaxValueTxt = view.findViewById(R.id.cardMaxValueTxt);
            posSubmitBTN = view.findViewById(R.id.posSubmitBTN);
            cancelPosBtn = view.findViewById(R.id.cancelPosBtn);

        } else if (pageLayout == R.layout.manage_cash_withdrawal) {
            switchOnlineActivationCard = view.findViewById(R.id.switchOnlineActivationCard);
            cardLimitSeekBar = view.findViewById(R.id.cardLimitSeekBar);
            cardInitialValueTxt = view.findViewById(R.id.cardInitialValueTxt);
            cardCurrentValueTxt = view.findViewById(R.id.cardCurrentValueTxt);
            cardMaxValueTxt = view.findViewById(R.id.cardMaxValueTxt);
            cashSubmitBTN = view.findViewById(R.id.cashSubmitBTN);
            cancelCashWithBtn = view.findViewById(R.id.cancelCashWithBtn);

        }
    }

    /**
     * Builds the request from the session and selectedCard, then enqueues it and returns at once.
     * Retrofit delivers the reply on the main thread later, after onViewCreated has finished
     * wiring listeners, so the switch changes made here reach those listeners.
     */
    public void getCardRiskLimit() {
        // The session details map supplies the "clientID" and "customerNumber" values used below.
        SessionManager sessionManager = new SessionManager(getActivity());
        HashMap<String, String> details = sessionManager.getSessionDetails();

        String functionName = "M20SCC50";

        // authMethod returns the prepared request as a general type, so it is cast back. The
        // endpoint path and both codes are passed exactly as written.
        CardInformationReqDT cardCreditInformationReqDT = (CardInformationReqDT)
                new MyRetrofit(getActivity()).authMethod(new CardInformationReqDT(), "rajhi-cards/getLimitRisk", "M01OSL10")
        ;

        cardCreditInformationReqDT.setClientId(details.get("clientID"));
        cardCreditInformationReqDT.setCustomerNo(details.get("customerNumber"));
        cardCreditInformationReqDT.setFunctionName(functionName);
        cardCreditInformationReqDT.setExpiryDate(selectedCard.getExpiryDate());
        cardCreditInformationReqDT.setCardNum(selectedCard.getCardNumber());

        // The same request object serves every page; the page-specific part is only in how the
        // reply is read.
        Call<GetCardRiskLimitRespDT> creditCallInformation = MyRetrofit.getInstance().create(getActivity()).getRiskLimit(cardCreditInformationReqDT);

        creditCallInformation.enqueue(new Callback<GetCardRiskLimitRespDT>() {
            @Override
            public void onResponse(@NonNull Call<GetCardRiskLimitRespDT> call, @NonNull Response<GetCardRiskLimitRespDT> response) {
                try {
                    // Retrofit gives a null body for non-success HTTP replies or an empty payload,
                    // and that case is the only one that shows a dialog.
                    if (response.body() == null) {
                        CustomDialog.showDialogError(getActivity(), getString(R.string.responseIsNull));
                        return;
                    }

                    // Any error code other than "0" returns without a message and leaves the
                    // widgets at their layout defaults.
                    if (!response.body().getErrorCode().equals("0")) {
                        return;
                    }

                    if (getPageLayout() == R.layout.manage_card_internet_limit) {


                        // Holds the "i" entry, the only one whose amounts the internet page uses.
                        // The "m" entry contributes just its record code.
                        GetLimitRisk fil = null;
                        for (int i = 0; i < response.body().getGetLimitRisk().size(); i++) {
                            // The internet page matches entries with an empty tranCode. The other
                            // limit pages select by tranCode "05000" or "07000" instead.
                            if (response.body().getGetLimitRisk().get(i).getInternetMailOrder().equalsIgnoreCase("m") && response.body().getGetLimitRisk().get(i).getPeriodicityCode().equalsIgnoreCase("4") && response.body().getGetLimitRisk().get(i).getTranCode().equals("")) {
                                mRecordCode = response.body().getGetLimitRisk().get(i).getRecordCode();
                            } else if (response.body().getGetLimitRisk().get(i).getInternetMailOrder().equalsIgnoreCase("i") && response.body().getGetLimitRisk().get(i).getPeriodicityCode().equalsIgnoreCase("4") && response.body().getGetLimitRisk().get(i).getTranCode().equals("")) {
                                iRecordCode = response.body().getGetLimitRisk().get(i).getRecordCode();
                                fil = response.body().getGetLimitRisk().get(i);
                            }
                        }
                        // With no matching "i" entry the slider and texts keep their layout
                        // defaults, though mRecordCode may still have been set.
                        if (fil != null) {

                            setInternetMaxAmt(fil.getMaxTranAmt());
                            setInternetMinAmt(fil.getMinTranAmt());
                            // An empty max skips setMax. A non-numeric value makes
                            // Integer.parseInt throw, and the catch below then stops the rest of
                            // this fill.
                            if (!getInternetMaxAmt().equals("")) {
                                getCardLimitSeekBar().setMax(Integer.parseInt(getInternetMaxAmt()));
                            }
                            // SeekBar.setMin exists only from API 26. On older devices the slider
                            // starts at 0 while the text still shows the reply's minimum.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !getInternetMinAmt().equals("")) {
                                getCardLimitSeekBar().setMin(Integer.parseInt(getInternetMinAmt()));
                            }
                            getCardMaxValueTxt().setText(getInternetMaxAmt());
                            getCardInitialValueTxt().setText(getInternetMinAmt());


                            // A non-empty MaxCumulAmtByPeriod counts as an active limit. For
                            // example, min "100", max "5000" and cumul "2000" give a slider
                            // spanning 100 to 5000, set at 2000, with the label "2000/5000".
                            if (!fil.getMaxCumulAmtByPeriod().equals("")) {
                                // The check-change listener registered in onViewCreated fires here
                                // if the state changes, and it enables the slider as well.
                                getSwitchOnlineActivationCard().setChecked(true);

                                getCardLimitSeekBar().setEnabled(true);
                                // The field is set before setProgress because setProgress reports
                                // no change when the slider already holds that value, which would
                                // otherwise leave the field stale.
                                setProgressChangedValue(Integer.parseInt(fil.getMaxCumulAmtByPeriod()));
                                getCardLimitSeekBar().setProgress(Integer.parseInt(fil.getMaxCumulAmtByPeriod()));

                                getCardCurrentValueTxt().setText(fil.getMaxCumulAmtByPeriod()
                                        + "/" + getInternetMaxAmt());
                            } else {
                                // If the switch was on, this fires the listener, which zeroes the
                                // slider and progressChangedValue and overwrites the minimum text
                                // set just above with "0".
                                getSwitchOnlineActivationCard().setChecked(false);
                                getCardLimitSeekBar().setEnabled(false);
                            }
                        }

                    } else if (getPageLayout() == R.layout.manage_card_contactless) {
                        // Contactless reads only entries with an empty tranCode. The switch is
                        // turned on if any of them has contactlessFlag "Y" (case-sensitive) and is
                        // not turned off here, so otherwise it keeps its layout default.
                        for (int i = 0; i < response.body().getGetLimitRisk().size(); i++) {
                            if (response.body().getGetLimitRisk().get(i).getTranCode().equals("")) {
                                if (response.body().getGetLimitRisk().get(i).getInternetMailOrder().equalsIgnoreCase("m") && response.body().getGetLimitRisk().get(i).getPeriodicityCode().equalsIgnoreCase("4")) {
                                    mRecordCode = response.body().getGetLimitRisk().get(i).getRecordCode();
                                } else if (response.body().getGetLimitRisk().get(i).getInternetMailOrder().equalsIgnoreCase("i") && response.body().getGetLimitRisk().get(i).getPeriodicityCode().equalsIgnoreCase("4")) {
                                    iRecordCode = response.body().getGetLimitRisk().get(i).getRecordCode();
                                }
                                if (response.body().getGetLimitRisk().get(i).getContactlessFlag().equals("Y")) {
                                    getContactlessSwitch().setChecked(true);
                                }
                            }
                        }
                    } else if (getPageLayout() == R.layout.manage_pos) {

                        // First POS pass: collects the record codes from "05000" entries only.
                        for (int i = 0; i < response.body().getGetLimitRisk().size(); i++) {
                            if (response.body().getGetLimitRisk().get(i).getTranCode().equals("05000")) {
                                if (response.body().getGetLimitRisk().get(i).getInternetMailOrder().equalsIgnoreCase("m") && response.body().getGetLimitRisk().get(i).getPeriodicityCode().equalsIgnoreCase("4")) {
                                    mRecordCode = response.body().getGetLimitRisk().get(i).getRecordCode();
                                } else if (response.body().getGetLimitRisk().get(i).getInternetMailOrder().equalsIgnoreCase("i") && response.body().getGetLimitRisk().get(i).getPeriodicityCode().equalsIgnoreCase("4")) {
                                    iRecordCode = response.body().getGetLimitRisk().get(i).getRecordCode();
                                }

                            }
                        }
                        // Second POS pass: every "05000" entry, whether "m" or "i", rewrites the
                        // bounds, switch and label, so the last such entry in the list decides
                        // what is shown.
                        for (int i = 0; i < response.body().getGetLimitRisk().size(); i++) {
                            if (response.body().getGetLimitRisk().get(i).getTranCode().equals("05000")) {

                                setPosMaxAmt(response.body().getGetLimitRisk().get(i).getMaxTranAmt());
                                setPosMinAmt(response.body().getGetLimitRisk().get(i).getMinTranAmt());

                                if (!getPosMaxAmt().equals("")) {
                                    getCardLimitSeekBar().setMax(Integer.parseInt(getPosMaxAmt()));
                                }
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !getPosMinAmt().equals("")) {
                                    getCardLimitSeekBar().setMin(Integer.parseInt(getPosMinAmt()));
                                }
                                getCardMaxValueTxt().setText(getPosMaxAmt());
                                getCardInitialValueTxt().setText(getPosMinAmt());
                                if (!response.body().getGetLimitRisk().get(i).getMaxCumulAmtByPeriod().equals("")) {
                                    Log.e(TAG, "onResponse: are we in???");
                                    getSwitchOnlineActivationCard().setChecked(true);

                                    getCardLimitSeekBar().setEnabled(true);
                                    setProgressChangedValue(Integer.parseInt(response.body().getGetLimitRisk().get(i).getMaxCumulAmtByPeriod()));
                                    getCardLimitSeekBar().setProgress(Integer.parseInt(response.body().getGetLimitRisk().get(i).getMaxCumulAmtByPeriod()));

                                    getCardCurrentValueTxt().setText(response.body().getGetLimitRisk().get(i).getMaxCumulAmtByPeriod()
                                            + "/" + getPosMaxAmt());
                                } else {
                                    getSwitchOnlineActivationCard().setChecked(false);
                                    getCardLimitSeekBar().setEnabled(false);
                                }
                            }
                        }

                    } else if (getPageLayout() == R.layout.manage_cash_withdrawal) {
                        // First cash pass: collects the record codes from "07000" entries, the
                        // same way as the POS branch.
                        for (int i = 0; i < response.body().getGetLimitRisk().size(); i++) {
                            if (response.body().getGetLimitRisk().get(i).getTranCode().equals("07000")) {
                                if (response.body().getGetLimitRisk().get(i).getInternetMailOrder().equalsIgnoreCase("m") && response.body().getGetLimitRisk().get(i).getPeriodicityCode().equalsIgnoreCase("4")) {
                                    mRecordCode = response.body().getGetLimitRisk().get(i).getRecordCode();
                                } else if (response.body().getGetLimitRisk().get(i).getInternetMailOrder().equalsIgnoreCase("i") && response.body().getGetLimitRisk().get(i).getPeriodicityCode().equalsIgnoreCase("4")) {
                                    iRecordCode = response.body().getGetLimitRisk().get(i).getRecordCode();
                                }

                            }
                        }
                        // Second cash pass: each "07000" entry overwrites the previous one, so the
                        // last entry decides the bounds and state.
                        for (int i = 0; i < response.body().getGetLimitRisk().size(); i++) {
                            if (response.body().getGetLimitRisk().get(i).getTranCode().equals("07000")) {

                                setCashMaxAmt(response.body().getGetLimitRisk().get(i).getMaxTranAmt());
                                setCashMinAmt(response.body().getGetLimitRisk().get(i).getMinTranAmt());
                                if (!getCashMaxAmt().equals("")) {
                                    getCardLimitSeekBar().setMax(Integer.parseInt(getCashMaxAmt()));
                                }
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !getCashMinAmt().equals("")) {
                                    getCardLimitSeekBar().setMin(Integer.parseInt(getCashMinAmt()));
                                }
                                getCardMaxValueTxt().setText(getCashMaxAmt());
                                getCardInitialValueTxt().setText(getCashMinAmt());
                                if (!response.body().getGetLimitRisk().get(i).getMaxCumulAmtByPeriod().equals("")) {
                                    getSwitchOnlineActivationCard().setChecked(true);

                                    getCardLimitSeekBar().setEnabled(true);
                                    setProgressChangedValue(Integer.parseInt(response.body().getGetLimitRisk().get(i).getMaxCumulAmtByPeriod()));
                                    getCardLimitSeekBar().setProgress(Integer.parseInt(response.body().getGetLimitRisk().get(i).getMaxCumulAmtByPeriod()));

                                    // The label's denominator comes straight from this entry's
                                    // MaxTranAmt, which is the same string just stored as
                                    // cashMaxAmt.
                                    getCardCurrentValueTxt().setText(response.body().getGetLimitRisk().get(i).getMaxCumulAmtByPeriod()
                                            + "/" + response.body().getGetLimitRisk().get(i).getMaxTranAmt());
                                } else {
                                    getSwitchOnlineActivationCard().setChecked(false);
                                    getCardLimitSeekBar().setEnabled(false);
                                }
                            }
                        }
                    }

                } catch (Exception e) {
                    // A parse or null failure stops the fill partway through. Widgets already
                    // updated keep their new values, and the user sees no message.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<GetCardRiskLimitRespDT> call, @NonNull Throwable t) {
                // getString needs an attached fragment. If the sheet was dismissed before the
                // failure arrived, no dialog is shown.
                if (isAdded())
                    CustomDialog.showDialogError(getActivity(), getString(R.string.connectionError));
            }
        });

    }

    @Override
    public int getTheme() {
        // Supplies the dialog theme used for the sheet.
        return R.style.NoBackgroundDialogTheme;
    }


    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates whichever layout pageLayout holds, so pageLayout must already be set, either by
        // the constructor or restored in onCreate.
        view = inflater.inflate(pageLayout, container, false);
        // Sets the rounded background on the inflated root.
        view.setBackgroundResource(R.drawable.rounded_background);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();


    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SessionManager sessionManager = new SessionManager(getActivity());
        sessionManager.getSessionDetails();
        // Must come before any listener setup below, since the branches dereference the widgets it
        // binds.
        initView();


        if (pageLayout == R.layout.manage_card_internet_limit) {
            // Arguments use the keys "cardInfo", "selectedCard" and "cardFullDetails". Of these,
            // only selectedCard is used in this file, by the request and by submit.
            Bundle bundle = getArguments();
            if (bundle != null) {
                cardInformationRespDT = (CardInformationRespDT) bundle.getSerializable("cardInfo");
                selectedCard = (CardsTypeUser) bundle.getSerializable("selectedCard");
                cardFullDetails = (List<CardFullDet>) bundle.getSerializable("cardFullDetails");
            }
            // Called before the listeners are attached. This is fine because the reply is handled
            // on a later main-thread turn, by which time the listeners are in place.
            getCardRiskLimit();
            // Turning the switch off zeroes the slider, the minimum label and
            // progressChangedValue, so a following submit sends "0". Calling setChecked inside
            // with the same state does not fire the listener again.
            switchOnlineActivationCard.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    switchOnlineActivationCard.setChecked(true);
                    cardLimitSeekBar.setEnabled(true);
                } else {
                    cardLimitSeekBar.setEnabled(false);
                    switchOnlineActivationCard.setChecked(false);
                    //seekBarProgressToZero
                    cardLimitSeekBar.setProgress(0);
                    cardInitialValueTxt.setText("0");
                    progressChangedValue = 0;

                }
            });
            // progressChangedValue follows every change, including programmatic ones from the
            // reply, while the label is rewritten only when a drag ends.
            cardLimitSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    progressChangedValue = progress;
                    if (fromUser) {
                        seekBar.setProgress(getProgressChangedValue());
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    progressChangedValue = seekBar.getProgress();
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // For example, a drag ending at 1500 with internetMaxAmt "5000" shows
                    // "1500/5000".
                    getCardCurrentValueTxt().setText(getProgressChangedValue() + "/" + getInternetMaxAmt());

                }
            });
            // Sends two updates with the same limit and the internet bounds: "M" with mRecordCode
            // and "I" with iRecordCode. The last argument is null here, where the POS and cash
            // pages pass their tran code. Nothing is sent unless the host is CardManagement, and
            // the sheet stays open.
            internetSubmitBTN.setOnClickListener(view1 -> {
                if (getActivity() instanceof CardManagement) {
                    ((CardManagement) getActivity()).setCardRisk("M", "4", mRecordCode, String.valueOf(progressChangedValue), null, selectedCard, internetMinAmt, internetMaxAmt, null);
                    ((CardManagement) getActivity()).setCardRisk("I", "4", iRecordCode, String.valueOf(progressChangedValue), null, selectedCard, internetMinAmt, internetMaxAmt, null);
                }
            });
            // Cancel closes the sheet without sending anything.
            cancelIntLimBtn.setOnClickListener(view1 -> dismiss());

        } else if (pageLayout == R.layout.manage_card_contactless) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                cardInformationRespDT = (CardInformationRespDT) bundle.getSerializable("cardInfo");
                selectedCard = (CardsTypeUser) bundle.getSerializable("selectedCard");
                cardFullDetails = (List<CardFullDet>) bundle.getSerializable("cardFullDetails");
            }
            getCardRiskLimit();

            // Sends "Y" for both record codes when the switch is on and null when it is off. No
            // amount or bounds are passed.
            contactlessSubmitBTN.setOnClickListener(view1 -> {
                Log.e(TAG, "onViewCreated:contactlessSwitch.isEnabled()  " + contactlessSwitch.isChecked());

                if (contactlessSwitch.isChecked()) {
                    ((CardManagement) getActivity()).setCardRisk("M", "4", mRecordCode, null, "Y", selectedCard, null, null, null);
                    ((CardManagement) getActivity()).setCardRisk("I", "4", iRecordCode, null, "Y", selectedCard, null, null, null);

                } else {
                    ((CardManagement) getActivity()).setCardRisk("M", "4", mRecordCode, null, null, selectedCard, null, null, null);
                    ((CardManagement) getActivity()).setCardRisk("I", "4", iRecordCode, null, null, selectedCard, null, null, null);

                }

            });

            cancelContlessBtn.setOnClickListener(view1 -> dismiss());

        } else if (pageLayout == R.layout.manage_pos) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                cardInformationRespDT = (CardInformationRespDT) bundle.getSerializable("cardInfo");
                selectedCard = (CardsTypeUser) bundle.getSerializable("selectedCard");
                cardFullDetails = (List<CardFullDet>) bundle.getSerializable("cardFullDetails");

            }
            getCardRiskLimit();

            // Same reset-on-off behaviour as the internet page, for the POS slider.
            switchOnlineActivationCard.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    switchOnlineActivationCard.setChecked(true);
                    cardLimitSeekBar.setEnabled(true);
                } else {
                    cardLimitSeekBar.setEnabled(false);
                    switchOnlineActivationCard.setChecked(false);
                    //seekBarProgressToZero
                    cardLimitSeekBar.setProgress(0);
                    cardInitialValueTxt.setText("0");
                    progressChangedValue = 0;

                }
            });
            // Same tracking as the internet slider, except the label's denominator is posMaxAmt.
            cardLimitSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    progressChangedValue = progress;
                    if (fromUser) {
                        seekBar.setProgress(getProgressChangedValue());
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    progressChangedValue = seekBar.getProgress();
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    getCardCurrentValueTxt().setText(getProgressChangedValue() + "/"
                            + getPosMaxAmt());

                }
            });
            // Same pair of calls as the internet page, but with the POS bounds and tran code
            // "05000".
            posSubmitBTN.setOnClickListener(view1 -> {
                if (getActivity() instanceof CardManagement) {
                    ((CardManagement) getActivity()).setCardRisk("M", "4", mRecordCode, String.valueOf(progressChangedValue), null, selectedCard, posMinAmt, posMaxAmt, "05000");
                    ((CardManagement) getActivity()).setCardRisk("I", "4", iRecordCode, String.valueOf(progressChangedValue), null, selectedCard, posMinAmt, posMaxAmt, "05000");
                }
            });
            cancelPosBtn.setOnClickListener(view1 -> dismiss());

        } else if (pageLayout == R.layout.manage_cash_withdrawal) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                cardInformationRespDT = (CardInformationRespDT) bundle.getSerializable("cardInfo");
                selectedCard = (CardsTypeUser) bundle.getSerializable("selectedCard");
                cardFullDetails = (List<CardFullDet>) bundle.getSerializable("cardFullDetails");

            }
            getCardRiskLimit();
            // Same reset-on-off behaviour, for the cash-withdrawal slider.
            switchOnlineActivationCard.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    switchOnlineActivationCard.setChecked(true);
                    cardLimitSeekBar.setEnabled(true);
                } else {
                    cardLimitSeekBar.setEnabled(false);
                    switchOnlineActivationCard.setChecked(false);
                    //seekBarProgressToZero
                    cardLimitSeekBar.setProgress(0);
                    cardInitialValueTxt.setText("0");
                    progressChangedValue = 0;

                }
            });
            // Same tracking again, with cashMaxAmt as the label's denominator.
            cardLimitSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    progressChangedValue = progress;
                    if (fromUser) {
                        seekBar.setProgress(getProgressChangedValue());
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    progressChangedValue = seekBar.getProgress();
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    getCardCurrentValueTxt().setText(getProgressChangedValue() + "/" + getCashMaxAmt());

                }
            });

            // Same pair of calls, with the cash bounds and tran code "07000".
            cashSubmitBTN.setOnClickListener(view1 -> {
                if (getActivity() instanceof CardManagement) {
                    ((CardManagement) getActivity()).setCardRisk("M", "4", mRecordCode, String.valueOf(progressChangedValue), null, selectedCard, cashMinAmt, cashMaxAmt, "07000");
                    ((CardManagement) getActivity()).setCardRisk("I", "4", iRecordCode, String.valueOf(progressChangedValue), null, selectedCard, cashMinAmt, cashMaxAmt, "07000");
                }
            });

            cancelCashWithBtn.setOnClickListener(view1 -> dismiss());

        }
    }


    /**
     * Read by the slider listeners and the reply callback, so it reflects the last value written
     * by any of them.
     */
    public int getProgressChangedValue() {
        return progressChangedValue;
    }


    /**
     * Read inside the reply callback to pick the branch. It holds the same value that chose the
     * layout in onCreateView.
     */
    public int getPageLayout() {
        return pageLayout;
    }

    public TextView getCardCurrentValueTxt() {
        return cardCurrentValueTxt;
    }

    public String getCashMaxAmt() {
        return cashMaxAmt;
    }

    public void setCashMaxAmt(String cashMaxAmt) {
        this.cashMaxAmt = cashMaxAmt;
    }

    public String getCashMinAmt() {
        return cashMinAmt;
    }

    public void setCashMinAmt(String cashMinAmt) {
        this.cashMinAmt = cashMinAmt;
    }

    public String getPosMaxAmt() {
        return posMaxAmt;
    }

    public void setPosMaxAmt(String posMaxAmt) {
        this.posMaxAmt = posMaxAmt;
    }

    public String getPosMinAmt() {
        return posMinAmt;
    }

    public void setPosMinAmt(String posMinAmt) {
        this.posMinAmt = posMinAmt;
    }


    public SwitchCompat getSwitchOnlineActivationCard() {
        return switchOnlineActivationCard;
    }

    public TextView getCardInitialValueTxt() {
        return cardInitialValueTxt;
    }

    public String getInternetMaxAmt() {
        return internetMaxAmt;
    }

    /**
     * Written only by the internet branch of the reply, and may be null before that reply arrives.
     */
    public void setInternetMaxAmt(String internetMaxAmt) {
        this.internetMaxAmt = internetMaxAmt;
    }

    public String getInternetMinAmt() {
        return internetMinAmt;
    }

    public void setInternetMinAmt(String internetMinAmt) {
        this.internetMinAmt = internetMinAmt;
    }

    public SeekBar getCardLimitSeekBar() {
        return cardLimitSeekBar;
    }

    public TextView getCardMaxValueTxt() {
        return cardMaxValueTxt;
    }

    public SwitchCompat getContactlessSwitch() {
        return contactlessSwitch;
    }

    /**
     * Used by the reply callback to record the server's current limit before it moves the slider.
     */
    public void setProgressChangedValue(int progressChangedValue) {
        this.progressChangedValue = progressChangedValue;
    }
}
