/*
 * Collects a transfer request from a form and sends it to the "cardLess/cardLessConf" service. The
 * request holds a source account, either the user or a named beneficiary with a mobile number, an
 * amount, a currency and a remark. When the view is built, loadAccountsAndBeneficiaries fetches
 * the currency list and fills either the spinner or a fixed label, then chains into getSecCode,
 * which may hide the self/beneficiary choice. The account and beneficiary pickers are separate
 * activities whose picks come back to onActivityResult under request codes 100 and 10. The fields
 * they fill are read by the confirm click and by cardLessConf, which on success opens CardLessConf
 * with the request and the response.
 */
package com.bratavik.mobile.cardless;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bratavik.mobile.R;
import com.bratavik.mobile.adapter.currencySpinnerListAdapter;
import com.bratavik.mobile.beneficiary.Beneficiaries;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.IEditText;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.RequestCommonDT;
import com.bratavik.ws.datatransfer.beneficiaries.BeneficiaryDT;
import com.bratavik.ws.datatransfer.cardless.CardBenefListDT;
import com.bratavik.ws.datatransfer.cardless.CardBenfCurListDT;
import com.bratavik.ws.datatransfer.cardless.CardLessConfReqDT;
import com.bratavik.ws.datatransfer.cardless.CardLessConfRespDT;
import com.bratavik.ws.datatransfer.cardless.CardLessRespDT;
import com.bratavik.ws.datatransfer.common.SecurityCodeReqDT;
import com.bratavik.ws.datatransfer.common.SecurityCodeRespDT;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentCardLess extends Fragment {

    private RelativeLayout accountLay;
    /**
     * Starts as an empty object and is replaced only when the arguments carry "addBeneFromDetais"
     * together with a "DT" entry.
     */
    private BeneficiaryDT benefInsideReqDT = null;
    private IButton clearBtn;
    private IEditText amountTView, mobileNumET, verifyMobileNumET, benNameET, remarkTxt;
    private ITextView accountNumberTView, accountNameTView, beneficiaryNameITextView, beneficiaryNumberITextView, errorMessagesTxt;
    private IButton cardLessConf;
    private ProgressDialog mProgressDialog;
    private CheckBox saveBenCB;
    private TextView currencyLabel;
    private Spinner currencySp;
    private currencySpinnerListAdapter currencySpinnerListAdapter;
    private LinearLayout beneficiaryLay;
    private CardBenefListDT beneficiaryDt;
    private ITextView hintTV;
    private RadioGroup radioBenGroup;
    private LinearLayout existBenLay;

    /**
     * These are written by listeners, picker results and callbacks, and read later by
     * cardLessConf. currencyCode comes from the spinner or the single-currency branch, benefId
     * from the picker or the arguments, and verifyMobileNum only from the new-beneficiary check.
     */
    private String accountNumber, accountName, amount, benName, mobileNum, verifyMobileNum, benefId, currencyCode, currencyDesc, homeCurCode, remark;
    private CardLessConfReqDT cadLessReq;
    /**
     * Holds the server list with a placeholder inserted at index 0, so spinner position p maps
     * straight to currencyList.get(p) and position 0 means no real currency is chosen.
     */
    private List<CardBenfCurListDT> currencyList;
    /**
     * isNewBen stays true until a beneficiary comes from the picker or from the "traCardLess"
     * arguments. isMySelf follows the radio group and starts true, so beneficiary fields are not
     * checked until the beneficiary option is selected.
     */
    private boolean isNewBen = true, isMySelf = true, isCheckedsaveBenef;
    private static final String TAG = "FragmentCardLess";
    public boolean beneficiaryChosen = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Lifts all StrictMode checks for the calling thread, such as disk or network access,
        // before any view work is done.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        View view = inflater.inflate(R.layout.card_less_fragment, container, false);
        benNameET = view.findViewById(R.id.benNameET);
        mobileNumET = view.findViewById(R.id.mobileNumET);
        verifyMobileNumET = view.findViewById(R.id.verifyMobileNumET);
        saveBenCB = view.findViewById(R.id.saveBenCB);
        hintTV = view.findViewById(R.id.hintTV);
        currencyLabel = view.findViewById(R.id.currencyLabel);
        currencySp = view.findViewById(R.id.currencySp);

        // The network call is only enqueued here, so its response is handled after the views
        // assigned further down already exist.
        loadAccountsAndBeneficiaries();

        benefInsideReqDT = new BeneficiaryDT();
        errorMessagesTxt = view.findViewById(R.id.errorMessagesTxt);
        accountNameTView = view.findViewById(R.id.accountNameTView);
        accountNumberTView = view.findViewById(R.id.accountNumberTView);

        accountLay = view.findViewById(R.id.accountLay);
        accountLay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), CardLessAccountsList.class);
                // The "Method" extra names the service path the account list uses, and the pick
                // returns through onActivityResult with request code 100.
                intent.putExtra("Method", "cardLess/getAcctAndBenef");
                startActivityForResult(intent, 100);
            }

        });

        // check if account added from quick action
        if (getArguments() != null && getArguments().getBoolean("addAccountFromQuickAction")) {
            // Only the labels are filled here, not the accountNumber field, but the confirm click
            // reads the number back from accountNumberTView, so the prefill still reaches the
            // request.
            accountNameTView.setText(getArguments().getString("AccountDesc"));
            accountNumberTView.setText(getArguments().getString("AccountNumber"));
        }

        existBenLay = view.findViewById(R.id.existBenLay);
        existBenLay.setVisibility(View.GONE);

        // check if beneficiary added from Tra
        if (getArguments() != null && getArguments().getBoolean("traCardLess")) {
            // For a beneficiary passed in through the arguments, the name and mobile fields are
            // locked and the verify field and save checkbox are hidden. isNewBen is set to false
            // so the mobile match check is skipped, and benefId is carried into the request.
            benNameET.setText(getArguments().getString("benName"));
            mobileNumET.setText(getArguments().getString("mobNum"));
            benefId = getArguments().getString("benId");
            isNewBen = false;
            hintTV.setVisibility(View.GONE);
            saveBenCB.setVisibility(View.GONE);
            verifyMobileNumET.setVisibility(View.GONE);
            benNameET.setEnabled(false);
            mobileNumET.setEnabled(false);
            existBenLay.setVisibility(View.VISIBLE);
        }

        radioBenGroup = view.findViewById(R.id.radioGroupBenType);
        // isMySelf decides two things: whether the beneficiary fields are validated on confirm,
        // and which value cardLessConf sends as the beneficiary flag.
        radioBenGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId is the RadioButton selected
                switch (checkedId) {
                    case R.id.mySelfRadioButton:
                        isMySelf = true;
                        existBenLay.setVisibility(View.GONE);
                        break;
                    case R.id.benRadioButton:
                        isMySelf = false;
                        existBenLay.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

        // check if beneficiary added from Tra (to check the beneficiary radio button)
        if (getArguments() != null && getArguments().getBoolean("traCardLess")) {
            // The button is checked after the listener is registered, so the listener runs, which
            // sets isMySelf to false and shows existBenLay. Checked any earlier, isMySelf would
            // stay true.
            radioBenGroup.check(R.id.benRadioButton);
        }

        beneficiaryLay = view.findViewById(R.id.beneficiaryLay);
        beneficiaryLay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), Beneficiaries.class);
                // The "6" type and the ChoseBeneficiary flag ask the list to return one chosen
                // entry, and it arrives in onActivityResult under request code 10.
                intent.putExtra("beneficiaryType", "6");
                intent.putExtra("ChoseBeneficiary", true);
                startActivityForResult(intent, 10);
                intent.putExtra("cardLessBeneficiary", true);
                beneficiaryChosen = true;
            }
        });

        amountTView = view.findViewById(R.id.amountTView);

        // check if beneficiary added from details
        if (getArguments() != null && getArguments().getBoolean("addBeneFromDetais") && getArguments().getSerializable("DT") != null) {
            // Each setter writes back the value its own getter returns, so the deserialized object
            // keeps the same account, name, nick and IBAN/BBAN values.
            benefInsideReqDT = (BeneficiaryDT) getArguments().getSerializable("DT");
            benefInsideReqDT.setBeneficiaryAccount(benefInsideReqDT.getBeneficiaryAccount());
            benefInsideReqDT.setBeneficiaryName(benefInsideReqDT.getBeneficiaryName());
            benefInsideReqDT.setBeneficiaryNick(benefInsideReqDT.getBeneficiaryNick());
            benefInsideReqDT.setIbanBbanNum(benefInsideReqDT.getIbanBbanNum());
            beneficiaryNameITextView.setText(benefInsideReqDT.getBeneficiaryName());
            beneficiaryNumberITextView.setText(benefInsideReqDT.getBeneficiaryAccount());
        }

        currencySp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // The adapter is built from currencyList itself, so the position indexes it
                // directly. Choosing position 0 takes the placeholder, whose only set value is its
                // description.
                CardBenfCurListDT cardBenfCurListDT = currencyList.get(position);
                currencyCode = cardBenfCurListDT.getCurCode();
                currencyDesc = cardBenfCurListDT.getCurDesc();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        remarkTxt = view.findViewById(R.id.remarkTxt);

        clearBtn = view.findViewById(R.id.clear_btn);
        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rather than emptying the fields, this restarts AcoTabActivity with NEW_TASK and
                // CLEAR_TOP.
                Intent intent = new Intent(getActivity(), AcoTabActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        cardLessConf = view.findViewById(R.id.cardLessConf);
        cardLessConf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order: account, beneficiary name and mobile (only when not
                // sending to self), mobile confirmation (only for a new beneficiary), amount, then
                // currency. The first failure shows its message and returns before the progress
                // dialog is created.
                if (accountNumberTView.getText().length() <= 0) {
                    errorMessagesTxt.setText(R.string.accountNumberMandatory);
                    CustomDialog.showDialogFields(getActivity(), R.string.accountNumberMandatory);
                    return;
                }
                if (!isMySelf && benNameET.getText().length() <= 0) {
                    errorMessagesTxt.setText(R.string.beneficiary_mandatory);
                    benNameET.requestFocus();
                    CustomDialog.showDialogFields(getActivity(), R.string.beneficiary_mandatory);
                    return;
                }
                if (!isMySelf && mobileNumET.getText().length() <= 0) {
                    errorMessagesTxt.setText(R.string.mobileNumberMandatory);
                    mobileNumET.requestFocus();
                    CustomDialog.showDialogFields(getActivity(), R.string.mobileNumberMandatory);
                    return;
                }
                if (!isMySelf && isNewBen) {
                    if (verifyMobileNumET.getText().length() <= 0) {
                        errorMessagesTxt.setText(R.string.mobileNumberMandatory);
                        verifyMobileNumET.requestFocus();
                        CustomDialog.showDialogFields(getActivity(), R.string.mobileNumberMandatory);
                        return;
                    } else {
                        // verifyMobileNum is set only on this path. For a beneficiary that was
                        // picked or passed in, it stays null and cardLessConf sends "".
                        verifyMobileNum = verifyMobileNumET.getText().toString();

                        // Both entries are compared as exact strings, so "0501" and "501" do not
                        // match.
                        if (!mobileNumET.getText().toString().equals(verifyMobileNumET.getText().toString())) {
                            errorMessagesTxt.setText(R.string.mobileNumberNotMatch);
                            verifyMobileNumET.requestFocus();
                            CustomDialog.showDialogFields(getActivity(), R.string.mobileNumberNotMatch);
                            return;
                        }
                    }
                }
                if (amountTView.getText().length() <= 0) {
                    errorMessagesTxt.setText(R.string.transferAmountMandatory);
                    CustomDialog.showDialogFields(getActivity(), R.string.transferAmountMandatory);
                    amountTView.setFocusable(true);
                    amountTView.requestFocus();
                    return;
                }
                // When the list has a single currency the spinner is hidden and currencyCode is
                // already fixed, so this check only applies to the multi-currency case. This
                // failure sets the inline text but shows no dialog.
                if (currencySp.getVisibility() == View.VISIBLE && currencySp.getSelectedItemPosition() == 0) {
                    errorMessagesTxt.setText(R.string.selectCurrency);
                    return;
                }

                amount = amountTView.getText().toString();
                accountNumber = accountNumberTView.getText().toString();
                remark = remarkTxt.getText().toString();
                // The inputs are captured into fields here because cardLessConf reads them from
                // fields, not from the views, apart from the beneficiary name and mobile.
                isCheckedsaveBenef = saveBenCB.isChecked();

                // A new dialog is created on each click. The cardLessConf callbacks dismiss it on
                // every path, including the success path after CardLessConf has been started.
                mProgressDialog = new ProgressDialog(getActivity());
                mProgressDialog.setCancelable(false);
                mProgressDialog.setMessage(getResources().getString(R.string.loading));
                mProgressDialog.show();
                errorMessagesTxt.setText("");
                cardLessConf();
            }
        });

        return view;
    }

    /**
     * Builds the confirmation request from the fields captured on the click and the session
     * language. It passes the request through retrofit.authMethod with the service path and code,
     * casts the result back, and enqueues it.
     */
    private void cardLessConf() {

        SessionManager sessionManager = new SessionManager(getActivity());
        HashMap<String, String> userDetails = sessionManager.getSessionDetails();

        MyRetrofit retrofit = new MyRetrofit(getActivity());
        cadLessReq = new CardLessConfReqDT();
        cadLessReq.setLang(userDetails.get("language"));
        cadLessReq.setAccFrom(accountNumber);

        //if my self transfer   benefType = 2
        //if beneficiary        benefType = 1
        cadLessReq.setBenefFlag(isMySelf ? "2" : "1");
        // The save flag is set for both flag values, so with "Myself" selected it still follows
        // the checkbox state.
        cadLessReq.setSaveFlag(isCheckedsaveBenef ? "1" : "0");// 1: save beneficiary
        if (!isMySelf) {
            cadLessReq.setBenefID(benefId);
            cadLessReq.setBenName(benNameET.getText().toString());
            cadLessReq.setMobNum(mobileNumET.getText().toString());
            // A missing confirmation, as for a picked beneficiary, is sent as an empty string
            // rather than null.
            cadLessReq.setVerifyMob(verifyMobileNum == null ? "" : verifyMobileNum);
            cadLessReq.setSaveFlag(isCheckedsaveBenef ? "1" : "0");// 1: save beneficiary
        }


        cadLessReq.setPayAmount(amount);
        cadLessReq.setRemarks(remark);
        cadLessReq.setHomeCurrCode(currencyCode);

        // The OTP type "3" is set only when the session holds a non-empty BiometricToken;
        // otherwise it is left unset.
        if (userDetails.get("BiometricToken") != null && !userDetails.get("BiometricToken").equals(""))
            cadLessReq.setOtpType("3");

        cadLessReq = (CardLessConfReqDT) retrofit.authMethod(cadLessReq, "cardLess/cardLessConf", "M11CPO10");
        // The function name is set on the object authMethod returned, after it returns, so this
        // value is the one that goes out in the call.
        cadLessReq.setFunctionName("I11CPO10");

        Log.e("EEEEEEEEEEEEEEEEE", "EEEEEEEEEEEEEEEEE REQ:" + cadLessReq.toString());

        Call<CardLessConfRespDT> call = MyRetrofit.getInstance().create(getActivity()).cardLessConf(cadLessReq);
        call.enqueue(new Callback<CardLessConfRespDT>() {
            @Override
            public void onResponse(Call<CardLessConfRespDT> call, Response<CardLessConfRespDT> response) {
                try {
                    Log.e("EEEEEEEEEEEEEEEEE", "EEEEEEEEEEEEEEEEE:" + response.body());
                    if (response.body() != null)
                        if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                            Log.e(TAG, "onResponse: in ???");
                            Intent intent = new Intent(getActivity(), CardLessConf.class);
                            Bundle b = new Bundle();
                            b.putSerializable("REQ", cadLessReq);
                            b.putSerializable("RESP", response.body());
                            intent.putExtras(b);
                            intent.putExtra("AccountDesc", accountName);
                            intent.putExtra("currencyDesc", response.body().getToCurDes());
                            intent.putExtra("currencyCode", response.body().getToCurCode());
                            startActivity(intent);
                        } else {
                            // For a non-zero code the dialog is dismissed and the server message
                            // is shown both inline and in a dialog. A null message becomes "".
                            mProgressDialog.dismiss();
                            errorMessagesTxt.setText(response.body().getErrorMessage() == null ? "" : response.body().getErrorMessage());

                            CustomDialog.showDialogError(getActivity(), response.body().getErrorMessage() != null ? response.body().getErrorMessage() : "");
                        }
                    else {
                        CustomDialog.showDialogError(getActivity(), getString(R.string.responseIsNull));
                    }
                    // This final dismissal covers the success and null-body paths. The isShowing
                    // guard skips it when the error branch has already dismissed the dialog.
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                } catch (Exception e) {
                    // A null error code would throw inside equalsIgnoreCase and land here, which
                    // only dismisses the dialog and shows the user nothing.
                    e.printStackTrace();
                    if (mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<CardLessConfRespDT> call, Throwable t) {
                // A transport failure only dismisses the dialog and logs the message, with no text
                // shown to the user.
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                Log.e("onFailure... ", "getMessage:" + t.getMessage());
            }
        });
    }

    /**
     * Runs only after a successful account load. It sends an empty security code number with the
     * session language and client id, and when the service returns "1" it hides the
     * self/beneficiary radio group. isMySelf then keeps its current value, which is true unless
     * the "traCardLess" arguments switched it.
     */
    private void getSecCode() {

        SessionManager sessionManager = new SessionManager(getActivity());
        HashMap<String, String> userDetails = sessionManager.getSessionDetails();

        MyRetrofit retrofit = new MyRetrofit(getActivity());
        SecurityCodeReqDT secCode = new SecurityCodeReqDT();
        secCode.setSecCodeNum("");
        secCode.setLang(userDetails.get("language"));
        secCode.setClientId(userDetails.get("clientID"));
        secCode.setFunctionName("I11CPO10");

        SecurityCodeReqDT getListRequest = (SecurityCodeReqDT) retrofit.authMethod(secCode, "secCode/securityCode", "I11CPO10");

        Log.e(TAG, "getSecCode: secCode " + getListRequest);
        Call<SecurityCodeRespDT> call = MyRetrofit.getInstance().create(getActivity()).securityCode(getListRequest);
        call.enqueue(new Callback<SecurityCodeRespDT>() {
            @Override
            public void onResponse(Call<SecurityCodeRespDT> call, Response<SecurityCodeRespDT> response) {
                try {
                    // Responses with a non-zero error code are ignored without any message.
                    if (response.body() != null && response.body().getErrorCode().equalsIgnoreCase("0")) {
                        Log.e(TAG, "onResponse: " + response.body());
                        String secCode = response.body().getValueSecCode();
                        if (secCode.equals("1"))
                            radioBenGroup.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("Error Exception $$$$$$", "Error Exception $$$$$$........");
                }

            }

            @Override
            public void onFailure(Call<SecurityCodeRespDT> call, Throwable t) {
                // Unlike the other failure handlers in this class, this one shows a general error
                // dialog.
                CustomDialog.showDialogError(getActivity(), getString(R.string.generalError));
                Log.e("onFailure... ", "getMessage:" + t.getMessage());
            }

        });

    }

    /**
     * Uses its own local progress dialog, separate from mProgressDialog, and sends an empty
     * function code through authMethod.
     */
    public void loadAccountsAndBeneficiaries() {
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();

        RequestCommonDT getAcctAndBenefReq = new RequestCommonDT();
        MyRetrofit retrofit = new MyRetrofit(getActivity());

        getAcctAndBenefReq = retrofit.authMethod(getAcctAndBenefReq, "cardLess/getAcctAndBenef", "");

        Call<CardLessRespDT> call = MyRetrofit.getInstance().create(getActivity()).getAcctAndBenef(getAcctAndBenefReq);
        call.enqueue(new Callback<CardLessRespDT>() {
            @Override
            public void onResponse(Call<CardLessRespDT> call, Response<CardLessRespDT> response) {
                try {
                    if (response.body() != null) {
                        Log.e(TAG, "onResponse: " + response.body());
                        if (response.body().getErrorCode().equalsIgnoreCase("0")) {

                            // The placeholder goes in at index 0 of the list the server returned.
                            // For example, one server currency gives a size of 2: the spinner is
                            // hidden, the label shows that currency and currencyCode is fixed at
                            // once. Three server currencies give a size of 4, and the spinner is
                            // shown with the placeholder first.
                            currencyList = response.body().getCardBenfCurListDT();
                            CardBenfCurListDT select = new CardBenfCurListDT();
                            select.setCurDesc(getResources().getString(R.string.selectCurrency));
                            currencyList.add(0, select);

                            Log.e(TAG, "onResponse: currencyList" + response.body().getCardBenfCurListDT().size());

                            // The check is exactly 2, so an empty server list gives a size of 1
                            // and falls into the spinner branch with only the placeholder.
                            if (currencyList.size() == 2) {
                                currencySp.setVisibility(View.GONE);
                                currencyLabel.setText(currencyList.get(1).getCurDesc());

                                currencyDesc = currencyList.get(1).getCurDesc();
                                currencyCode = currencyList.get(1).getCurCode();

                                Log.e(TAG, "constructScreen: currencyList.get(1).getAlternativeCurCode()" + currencyList.get(1).getCurCode());
                            } else {
                                currencyLabel.setVisibility(View.GONE);
                                currencySpinnerListAdapter = new currencySpinnerListAdapter(getActivity(), currencyList);
                                currencySp.setAdapter(currencySpinnerListAdapter);
                            }
                            // The security-code request is chained here, so it is sent only after
                            // a successful load.
                            getSecCode();
                        } else {
                            progressDialog.dismiss();
                            // The server message is written to errorMessagesTxt, which
                            // onCreateView has assigned by the time this response is handled.
                            errorMessagesTxt.setText(response.body().getErrorMessage() == null ? "" : response.body().getErrorMessage());

                            CustomDialog.showDialogError(getActivity(), response.body().getErrorMessage() != null ? response.body().getErrorMessage() : "");
                        }
                    } else {
                        CustomDialog.showDialogError(getActivity(), getString(R.string.responseIsNull));
                    }
                    // Dismisses the dialog after the success and null-body paths. The guard avoids
                    // a second dismissal after the error branch.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // The general error dialog is shown only when the progress dialog was still
                    // up, so an exception thrown after a dismissal shows nothing.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        CustomDialog.showDialogError(getActivity(), getString(R.string.generalError));
                    }
                }
            }

            @Override
            public void onFailure(Call<CardLessRespDT> call, Throwable t) {
                // A transport failure leaves the form with an empty currency list and no message.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 10) {
                // A picked beneficiary hides the save and verify controls, locks the name and
                // mobile fields, and sets isNewBen to false so the confirmation check is skipped.
                // isMySelf is not changed here.
                if (data.getSerializableExtra("DT") != null) {
                    hintTV.setVisibility(View.GONE);
                    saveBenCB.setVisibility(View.GONE);
                    verifyMobileNumET.setVisibility(View.GONE);
                    beneficiaryDt = (CardBenefListDT) data.getSerializableExtra("DT");
                    benName = beneficiaryDt.getBenefName();
                    benNameET.setText(benName);
                    benNameET.setFocusable(false);
                    mobileNum = beneficiaryDt.getMobNum();
                    mobileNumET.setText(mobileNum);
                    mobileNumET.setFocusable(false);

                    benefId = beneficiaryDt.getBenefID();
                    isNewBen = false;
                    errorMessagesTxt.setText("");
                }
            }
            if (requestCode == 100) {
                // Sets both the accountNumber field and its label, so the request can be built
                // from either one. The picker's account description becomes the accountName later
                // passed to CardLessConf.
                if (data.getStringExtra("AccountNumber") != null) {
                    accountNumber = data.getStringExtra("AccountNumber");
                    accountNumberTView.setText(accountNumber);
                    accountName = data.getStringExtra("AccountDesc");
                    accountNameTView.setText(accountName);

                    homeCurCode = data.getStringExtra("homeCurCode");
                    errorMessagesTxt.setText("");
                }
            }
        }
    }
}
