/*
 * Builds a screen where the user asks another party to pay them. The user picks one of their own
 * accounts to receive the money and names the payer either by IBAN, name and address or by an
 * alias with a bank. They also enter an amount, a currency, an optional category and purpose, a
 * narrative and a one-time-password channel. onCreateView binds the views and starts two
 * independent server calls: one fills the spinners with accounts, banks, currencies, alias types
 * and purposes, and one reads which OTP channels are offered. Spinner and radio listeners write
 * the choices into shared fields, which validation and CreatePaymentRequestValidation read when
 * Next is pressed. A successful validate call opens a confirmation activity, and picker results
 * return through onActivityResult.
 */
package com.bratavik.mobile.iburaq;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bratavik.mobile.R;
import com.bratavik.mobile.activities.AccountsList;
import com.bratavik.mobile.adapter.MyBankFilterableListAdapter;
import com.bratavik.mobile.adapter.MyCurrencyFilterableListAdapter;
import com.bratavik.mobile.adapter.MyTextTabNewListAdapter;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.iburaq.dt.ContactsInfo;
import com.bratavik.mobile.ui.AccountBox;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.account.AccountDT;
import com.bratavik.ws.datatransfer.account.AccountPickerDT;
import com.bratavik.ws.datatransfer.bank.BankDT;
import com.bratavik.ws.datatransfer.currency.CurrencyDT;
import com.bratavik.ws.datatransfer.instantpay.ManageSendPaymentReqDT;
import com.bratavik.ws.datatransfer.instantpay.ManageSendPaymentRespDT;
import com.bratavik.ws.datatransfer.instantpay.RequestToPaymentReqDT;
import com.bratavik.ws.datatransfer.instantpay.RequestToPaymentRespDT;
import com.bratavik.ws.datatransfer.otp.OtpPageReqDT;
import com.bratavik.ws.datatransfer.otp.OtpPageRespDT;
import com.bratavik.ws.datatransfer.texttab.TextTabDT;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreatePaymentRequest extends Fragment {
    /**
     * Shows the receiving account. Its number text is set only in onActivityResult, together with
     * accountDT, so validation's length check also means accountDT is set before the request is
     * built.
     */
    private AccountBox fromAccount;
    private MaterialButton addByIBANBTN, addByAliasBTN;
    private ImageButton contactsBTN;
    private LinearLayout addByIBANLayout, addByAliasLayout,otpOptionsLinear;
    /**
     * smsFlag and emailFlag come from the OTP page check and stay false until that call succeeds.
     * They are forwarded to the confirmation screen.
     */
    private boolean smsFlag, emailFlag,otpOptionsFlag;
    private TextInputLayout debtorIBANLayout, debtorNameLayout, debtorAddressLayout,
            amountLayout,aliasValueLayout;
    private TextInputEditText debtorIBANTxt, debtorfNameTxt, debtorAddressTxt, aliasValueTxt,
            amountTxt,paymentNarrTxt;
    private RadioGroup otpRG;
    private RadioButton smsRB, emailRB, bothRB;
    private ITextView  otpMessage;
    private TextView jodTxt,paymentCategoryLabel,paymentPurposeLabel,hintLabel;
    private Spinner aliasTypeSpinner, bankNameSpinner, currSpinner,paymentCategorySpinner,payPurposeSpinner;
    private IButton nextBTN,clearBtn;
    /**
     * Every list filled from the server, except accountList and accTypeList, gets a hint row
     * inserted at index 0. A spinner position therefore equals the list index its listener reads.
     */
    private ArrayList<TextTabDT> aliasTypeList,accTypeList;
    private ArrayList<TextTabDT> transferPurposeList;
    /**
     * The list behind payPurposeSpinner's current adapter: either transferPurposeList or a copy
     * filtered by category. The purpose listener indexes this list, so it must be swapped together
     * with the adapter.
     */
    private ArrayList<TextTabDT> shownPurposeList;
    private List<AccountDT> accountList;
    private ArrayList<CurrencyDT> currencyDTList;
    private ArrayList<BankDT> bankCodeList;
    private ArrayList<TextTabDT> paymentCategoryList;
    /**
     * Selection state shared by the listeners and the request builder. benefTypeValue is "1" for
     * the IBAN form and "2" for the alias form. otpOption is "0" for SMS, "1" for email and "2"
     * for both. The code and description fields start as null and are filled by the spinner
     * listeners.
     */
    private String otpOption = "0", currCode, aliasTypeCode = null, aliasTypeDesc = null, currDesc = null,
            benefTypeValue = "2", aliasBankCode = null, aliasBankDesc = null, alaisBankBIC = null,
    paymentCategoryCode=null,paymentCategoryDesc=null,paymentPurposeCode=null,paymentPurposeDesc=null;
    /**
     * Set only by an account result in onActivityResult and read when the request is built.
     */
    private AccountPickerDT accountDT;
    private static final String TAG = "CreatePaymentRequest";
    /**
     * Rebuilt by getContact on each contacts tap and handed to ContactsList.
     */
    private List<ContactsInfo> contactsInfoList;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.new_payment_request, container, false);
        // initView must run first, because the two calls below and every listener set afterwards
        // use the bound fields. Both calls are asynchronous, so the listeners are attached before
        // their responses arrive.
        initView(view);
        CreatePaymentRequestData();
        checkOTP();
        addByAliasBTN.setBackgroundTintList(ContextCompat.getColorStateList(getActivity(),R.color.myPrimaryColor));
        addByAliasBTN.setTextColor(getResources().getColor(R.color.myWhiteColor));
        // benefTypeValue starts at "2", matching the alias button styled as active just above.
        // Each toggle sets the type, swaps the button styling and shows its own form. Validation
        // looks at layout visibility while the request looks at benefTypeValue, and these two
        // handlers keep them in step.
        addByAliasBTN.setOnClickListener(v -> {
            benefTypeValue = "2";
            addByAliasBTN.setBackgroundTintList(ContextCompat.getColorStateList(getActivity(),R.color.myPrimaryColor));
            addByAliasBTN.setTextColor(getResources().getColor(R.color.myWhiteColor));
            addByIBANBTN.setBackgroundTintList(ContextCompat.getColorStateList(getActivity(),R.color.transparent));
            addByIBANBTN.setTextColor(getResources().getColor(R.color.myPrimaryColor));
            if (addByAliasLayout.getVisibility() == View.GONE) {
                addByAliasLayout.setVisibility(View.VISIBLE);
                addByIBANLayout.setVisibility(View.GONE);
            }
        });

        addByIBANBTN.setOnClickListener(v -> {
            benefTypeValue = "1";
            addByIBANBTN.setBackgroundTintList(ContextCompat.getColorStateList(getActivity(),R.color.myPrimaryColor));
            addByIBANBTN.setTextColor(getResources().getColor(R.color.myWhiteColor));
            addByAliasBTN.setBackgroundTintList(ContextCompat.getColorStateList(getActivity(),R.color.transparent));
            addByAliasBTN.setTextColor(getResources().getColor(R.color.myPrimaryColor));
            if (addByIBANLayout.getVisibility() == View.GONE) {
                addByIBANLayout.setVisibility(View.VISIBLE);
                addByAliasLayout.setVisibility(View.GONE);
            }
        });

        fromAccount.setArrowImageView(getResources().getDrawable(R.drawable.ic_down_arrow_));
        fromAccount.setHint(getString(R.string.selectAccountNumber));
        fromAccount.setBorder(R.drawable.bottom_border);
        fromAccount.setOnClickListener(v -> {
            // Opens the account picker with request code 100, which onActivityResult matches. If
            // the account data call has not succeeded yet, accountList is still null and null is
            // what goes into the bundle.
            Intent accountListIntent = new Intent(getActivity(), AccountsList.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("AccountListForSingleCreditTransfer", (Serializable) accountList);
            accountListIntent.putExtra("CalledFrom", "SendPayment");
            accountListIntent.putExtras(bundle);
            startActivityForResult(accountListIntent, 100);
        });

        payPurposeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the hint row, so it is ignored and the purpose fields are not
                // changed.
                if (position > 0) {
                    TextTabDT tabDT = shownPurposeList.get(position);
                    paymentPurposeCode=tabDT.getTabEng();
                    paymentPurposeDesc=tabDT.getDescription();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        aliasTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // This listener has no position guard, so the hint at index 0 is also read. Its
                // code was never set, and when getTabEng gives null the switch is skipped and
                // contactsBTN keeps its current visibility. A null aliasTypeCode is what
                // validation rejects.
                TextTabDT tabDT = aliasTypeList.get(position);
                aliasTypeCode = tabDT.getTabEng();
                aliasTypeDesc = tabDT.getDescription();
                if (aliasTypeCode != null) {
                    switch (aliasTypeCode){
                        // Alias type "1" returns early so the contacts button stays visible. Every
                        // other code reaches the line that hides it.
                        case "1":
                            hintLabel.setText(R.string.mobileHint);
                            contactsBTN.setVisibility(View.VISIBLE);
                            return;
                        case "2":
                            hintLabel.setText(R.string.aliasHint);
                            break;
                        case "3":
                            hintLabel.setText(R.string.emailHint);
                            break;
                        default:
                            hintLabel.setText("");
                            break;
                    }
                    contactsBTN.setVisibility(View.GONE);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        bankNameSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Skips the hint row, which was built with only a name and no bank code. Choosing
                // it after a real bank leaves the earlier bank values in place.
                if (position > 0) {
                    BankDT bankDT = bankCodeList.get(position);
                    aliasBankCode = bankDT.getBankCode();
                    aliasBankDesc = bankDT.getBankName();
                    alaisBankBIC = bankDT.getSwiftCode();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        currSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reads the list including the hint row at index 0, so currCode and currDesc
                // follow whichever row is chosen.
                CurrencyDT currencyDT = currencyDTList.get(position);
                currCode = currencyDT.getCurrencyCode();
                currDesc = currencyDT.getAltCurrencyCode();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        paymentCategorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A real category replaces the purpose spinner's list with only the purposes whose
                // getUserCode1 matches its code. The hint row hides the purpose spinner and clears
                // both the category and the purpose selections.
                if (position > 0) {
                    TextTabDT tabDT = paymentCategoryList.get(position);
                    paymentCategoryCode=tabDT.getTabEng();
                    paymentCategoryDesc=tabDT.getDescription();
                    // keep only the purposes that belong to the selected category
                    ArrayList<TextTabDT> tempFilteredTrasPurList = new ArrayList<>(transferPurposeList);
                    // Starts at 1 to keep the hint row. After a removal the next item shifts into
                    // index i, so i-- makes the loop check it again. Example: [hint, A(X), B(Y),
                    // C(X)] with category X removes B at i=2, rechecks i=2, which is now C, and
                    // ends as [hint, A, C].
                    for (int i=1;i<tempFilteredTrasPurList.size();i++) {
                        if (!tempFilteredTrasPurList.get(i).getUserCode1().equals(tabDT.getTabEng())){
                            tempFilteredTrasPurList.remove(i);
                            i--;
                        }
                    }
                    paymentPurposeLabel.setVisibility(View.VISIBLE);
                    payPurposeSpinner.setVisibility(View.VISIBLE);
                    // A purpose picked under the old category may not belong to the new one, so it
                    // is cleared. The new adapter starts at position 0, which the purpose listener
                    // ignores.
                    paymentPurposeCode=null;
                    paymentPurposeDesc=null;
                    // Must change together with the adapter below, since the purpose listener
                    // indexes shownPurposeList.
                    shownPurposeList = tempFilteredTrasPurList;
                    BaseAdapter purAdapter = new MyTextTabNewListAdapter(getActivity(), tempFilteredTrasPurList);
                    payPurposeSpinner.setAdapter(purAdapter);
                    purAdapter.notifyDataSetChanged();
                }else {
                    paymentPurposeLabel.setVisibility(View.GONE);
                    payPurposeSpinner.setVisibility(View.GONE);
                    paymentPurposeCode=null;
                    paymentPurposeDesc=null;
                    paymentCategoryCode=null;
                    paymentCategoryDesc=null;
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        RadioGroup radioGroup = view.findViewById(R.id.otpRG);
        // Maps the checked radio id to the OTP channel code later sent as otpType. An id that
        // matches no case leaves otpOption as it was.
        radioGroup.setOnCheckedChangeListener((radioGroup1, i) -> {
            switch (i) {
                case R.id.smsRB:
                    otpOption = "0";
                    break;
                case R.id.emailRB:
                    otpOption = "1";
                    break;
                case R.id.bothRB:
                    otpOption = "2";
                    break;
            }
        });

        nextBTN.setOnClickListener(v -> {
            // validation() shows every failing field at once, and only a full pass sends the
            // validate request.
            if (validation()) {
            CreatePaymentRequestValidation();
            }
        });

        contactsBTN.setOnClickListener(v -> {
            // Without READ_CONTACTS, the rationale case shows a toast and leaves the screen.
            // Otherwise the system permission prompt is raised with request code 1.
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_CONTACTS)
                    != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_CONTACTS)) {
                    Toast.makeText(getActivity(),
                            R.string.contactsPermissionIsNeeded
                            , Toast.LENGTH_LONG).show();
                    getActivity().onBackPressed();

                } else {
                    // getContact runs only when permission was already granted at tap time.
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.READ_CONTACTS}, 1);
                }
            } else {
                getContact();
            }
        });

        return view;
    }

    /**
     * Loads the screen's reference data with one manageRequestToPayment call under function code
     * M11RTP10. The progress dialog cannot be cancelled, so the screen stays blocked until
     * onResponse or onFailure dismisses it.
     */
    private void CreatePaymentRequestData() {
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();
        SessionManager sessionManager = new SessionManager(getActivity());
        HashMap<String, String> userDetails = sessionManager.getSessionDetails();

        // authMethod is given a fresh request with the endpoint path and the function code. The
        // object it returns is the one filled with session values and sent.
        ManageSendPaymentReqDT manageSendPaymentReqDT = (ManageSendPaymentReqDT) new MyRetrofit(getActivity()).authMethod(new ManageSendPaymentReqDT(), "requestToPay/manageRequestToPayment", "M11RTP10");
        manageSendPaymentReqDT.setBranchCode(userDetails.get("branchCode"));
        manageSendPaymentReqDT.setFunctionName("M11RTP10");
        manageSendPaymentReqDT.setCustomerNo(userDetails.get("customerNumber"));
        manageSendPaymentReqDT.setClientId(userDetails.get("clientID"));
        Call<ManageSendPaymentRespDT> getSentRequestList = MyRetrofit.getInstance().create(getActivity()).manageRequestToPayment(manageSendPaymentReqDT);
        getSentRequestList.enqueue(new Callback<ManageSendPaymentRespDT>() {
            @Override
            public void onResponse(@NonNull Call<ManageSendPaymentRespDT> call2, @NonNull Response<ManageSendPaymentRespDT> response) {
                try {
                    // Success needs a body with error code "0". A null body goes to the else
                    // branch and shows the connection error text.
                    if (response.body() != null && response.body().getErrorCode().equals("0")) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // A redirect flag of "0" opens CasManagement and finishes this activity.
                        // Any other value fills the screen.
                        if (!response.body().getRedirectFlag().equals("0")) {
                            // New lists are built on each load, so a repeated load does not stack
                            // server rows or add a second hint row.
                            accountList=new ArrayList<>();
                            transferPurposeList=new ArrayList<>();
                            bankCodeList=new ArrayList<>();
                            aliasTypeList=new ArrayList<>();
                            currencyDTList=new ArrayList<>();
                            paymentCategoryList=new ArrayList<>();
                            accTypeList=new ArrayList<>();
                            accountList.addAll(response.body().getAccountList());
                            transferPurposeList.addAll(response.body().getTraPurpList());
                            bankCodeList.addAll(response.body().getBankList());
                            aliasTypeList.addAll(response.body().getAliasType());
                            currencyDTList.addAll(response.body().getCurrencyList());
                            paymentCategoryList.addAll(response.body().getCatTraPurpList());
                            accTypeList.addAll(response.body().getAcctType());

                            // Counted before the hint row is added. With one currency the spinner
                            // is hidden, jodTxt is shown and that currency's code is taken
                            // directly. An empty list makes get(0) throw, and the catch below
                            // handles it.
                            if (currencyDTList.size() > 1) {
                                    jodTxt.setVisibility(View.GONE);
                                    currSpinner.setVisibility(View.VISIBLE);
                                } else {
                                    jodTxt.setVisibility(View.VISIBLE);
                                    currSpinner.setVisibility(View.GONE);
                                    currCode = currencyDTList.get(0).getCurrencyCode();
                                }

                                // Inserted at index 0 after the size check above. The bank
                                // listener's position > 0 guard keeps this row out of the bank
                                // fields.
                                BankDT defBank = new BankDT();
                                defBank.setBankName(getActivity().getString(R.string.bankNameHint));
                                bankCodeList.add(0,defBank);

                                // Each spinner gets a new adapter over a list that now holds its
                                // hint row, so adapter positions and list indices line up.
                                BaseAdapter adapter = new MyBankFilterableListAdapter(getActivity(), bankCodeList);
                                bankNameSpinner.setAdapter(adapter);
                                adapter.notifyDataSetChanged();

                                CurrencyDT currencyDT = new CurrencyDT();
                                currencyDT.setAltCurrencyCode(getActivity().getString(R.string.currecyHint));
                                currencyDTList.add(0,currencyDT);

                                BaseAdapter currencyAdapter = new MyCurrencyFilterableListAdapter(getActivity(), currencyDTList);
                                currSpinner.setAdapter(currencyAdapter);
                                currencyAdapter.notifyDataSetChanged();

                                TextTabDT paymentCategoryDT = new TextTabDT();
                                paymentCategoryDT.setDescription(getActivity().getString(R.string.payment_cat_hint));
                                paymentCategoryList.add(0,paymentCategoryDT);

                                BaseAdapter categoryAdapter = new MyTextTabNewListAdapter(getActivity(), paymentCategoryList);
                                paymentCategorySpinner.setAdapter(categoryAdapter);
                                categoryAdapter.notifyDataSetChanged();

                                TextTabDT aliasDT = new TextTabDT();
                                aliasDT.setDescription(getActivity().getString(R.string.aliasTypeHint));
                                aliasTypeList.add(0,aliasDT);

                                BaseAdapter aliasTypeAdapter = new MyTextTabNewListAdapter(getActivity(), aliasTypeList);
                                aliasTypeSpinner.setAdapter(aliasTypeAdapter);
                                aliasTypeAdapter.notifyDataSetChanged();

                                TextTabDT purposeDT = new TextTabDT();
                                purposeDT.setDescription(getActivity().getString(R.string.paymentReqPurposeHint));
                                transferPurposeList.add(0,purposeDT);

                                // Until a category narrows it, the purpose spinner shows the full
                                // purpose list.
                                shownPurposeList = transferPurposeList;
                                BaseAdapter purposeAdapter = new MyTextTabNewListAdapter(getActivity(), transferPurposeList);
                                payPurposeSpinner.setAdapter(purposeAdapter);
                                purposeAdapter.notifyDataSetChanged();

                                // Counts the server list, which has no hint row. With two or
                                // more categories the user picks one. With one, that server
                                // category (index 1, after the hint) is taken without a
                                // spinner. Only its code is stored; paymentCategoryDesc stays
                                // null.
                                if (response.body().getCatTraPurpList().size() > 1) {
                                    paymentCategoryLabel.setVisibility(View.VISIBLE);
                                    paymentCategorySpinner.setVisibility(View.VISIBLE);
                                    paymentPurposeLabel.setVisibility(View.GONE);
                                    payPurposeSpinner.setVisibility(View.GONE);
                                }else if (!response.body().getCatTraPurpList().isEmpty()) {
                                    // a single category: select it and show only its purposes
                                    paymentCategoryLabel.setVisibility(View.GONE);
                                    paymentCategorySpinner.setVisibility(View.GONE);
                                    paymentPurposeLabel.setVisibility(View.VISIBLE);
                                    payPurposeSpinner.setVisibility(View.VISIBLE);
                                    paymentCategoryCode =paymentCategoryList.get(1).getTabEng();
                                    ArrayList<TextTabDT> tempFilteredTrasPurList = new ArrayList<>(transferPurposeList);
                                    // Same in-place filter as in the category listener, keyed on
                                    // the single category's code at index 1.
                                    for (int i=1;i<tempFilteredTrasPurList.size();i++) {
                                        if (!tempFilteredTrasPurList.get(i).getUserCode1().equals(paymentCategoryList.get(1).getTabEng())){
                                            tempFilteredTrasPurList.remove(i);
                                            i--;
                                        }
                                    }
                                    shownPurposeList = tempFilteredTrasPurList;
                                    BaseAdapter purAdapter = new MyTextTabNewListAdapter(getActivity(), tempFilteredTrasPurList);
                                    payPurposeSpinner.setAdapter(purAdapter);
                                    purAdapter.notifyDataSetChanged();
                                }else {
                                    paymentCategoryLabel.setVisibility(View.GONE);
                                    paymentCategorySpinner.setVisibility(View.GONE);
                                    // With no categories, the purposes shown are the unfiltered
                                    // list set above. The purpose spinner is hidden only when the
                                    // server sent no purposes.
                                    if (!response.body().getTraPurpList().isEmpty()) {
                                        paymentPurposeLabel.setVisibility(View.VISIBLE);
                                        payPurposeSpinner.setVisibility(View.VISIBLE);
                                    } else {
                                        paymentPurposeLabel.setVisibility(View.GONE);
                                        payPurposeSpinner.setVisibility(View.GONE);
                                    }
                                }

                        } else {
                            Intent intent = new Intent(CreatePaymentRequest.this.getActivity(), CasManagement.class);
                            CreatePaymentRequest.this.startActivity(intent);
                            CreatePaymentRequest.this.getActivity().finish();
                        }

                    } else {
                        // The isShowing check below stops a second dismiss after this one.
                        progressDialog.dismiss();
                        CustomDialog.showDialogError(CreatePaymentRequest.this.getActivity(), response.body() == null ? CreatePaymentRequest.this.getResources().getString(R.string.connectionError) : response.body().getErrorMessage());
                    }
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    // An exception anywhere in the handling, such as from an empty currency list,
                    // lands here. The general error is shown only while the dialog is still
                    // showing and the fragment is attached.
                    e.printStackTrace();
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        if (isAdded())
                            CustomDialog.showDialogError(CreatePaymentRequest.this.getActivity(), CreatePaymentRequest.this.getString(R.string.generalError));
                    }
                }

            }

            @Override
            public void onFailure(@NonNull Call<ManageSendPaymentRespDT> call2, @NonNull Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // isAdded guards getString and getActivity, which need the fragment attached to
                // its activity.
                if (isAdded())
                    CustomDialog.showDialogError(CreatePaymentRequest.this.getActivity(), CreatePaymentRequest.this.getString(R.string.generalError));
            }
        });
    }

    /**
     * Binds every view field from the layout inflated in onCreateView. It must run before any
     * other method here touches a view.
     */
    private void initView(View view) {
        fromAccount = view.findViewById(R.id.fromAccountLay);
        addByIBANBTN = view.findViewById(R.id.addByIBANBTN);
        addByAliasBTN = view.findViewById(R.id.addByAliasBTN);
        addByIBANLayout = view.findViewById(R.id.addBenefByIBANLayout);
        debtorIBANLayout = view.findViewById(R.id.debtorIBANLayout);
        debtorIBANTxt = view.findViewById(R.id.debtorIBANTxt);
        debtorNameLayout = view.findViewById(R.id.debtorNameLayout);
        debtorfNameTxt = view.findViewById(R.id.debtorfNameTxt);
        debtorAddressLayout = view.findViewById(R.id.debtorAddressLayout);
        debtorAddressTxt = view.findViewById(R.id.debtorAddressTxt);
        addByAliasLayout = view.findViewById(R.id.addBenefByAliasLayout);
        aliasTypeSpinner = view.findViewById(R.id.aliasTypeSpinner);
        aliasValueLayout = view.findViewById(R.id.aliasValueLayout);
        aliasValueTxt = view.findViewById(R.id.aliasValueTxt);
        bankNameSpinner = view.findViewById(R.id.bankNameSpinner);
        amountLayout = view.findViewById(R.id.amountLayout);
        amountTxt = view.findViewById(R.id.amountTxt);
        jodTxt = view.findViewById(R.id.jodTxt);
        currSpinner = view.findViewById(R.id.currSpinner);
        paymentCategoryLabel=view.findViewById(R.id.paymentCategoryLabel);
        paymentCategorySpinner=view.findViewById(R.id.paymentCategorySpinner);
        paymentPurposeLabel=view.findViewById(R.id.paymentPurposeLabel);
        payPurposeSpinner=view.findViewById(R.id.payPurposeSpinner);
        paymentNarrTxt = view.findViewById(R.id.paymentNarrTxt);
        clearBtn = view.findViewById(R.id.clearBtn);
        nextBTN = view.findViewById(R.id.nextBTN);
        hintLabel=view.findViewById(R.id.hintLabel);
        smsRB=view.findViewById(R.id.smsRB);
        emailRB=view.findViewById(R.id.emailRB);
        bothRB=view.findViewById(R.id.bothRB);
        otpRG=view.findViewById(R.id.otpRG);
        otpOptionsLinear=view.findViewById(R.id.otp_options_layout);
        otpMessage=view.findViewById(R.id.otpOptionError);
        contactsBTN=view.findViewById(R.id.contactsBTN);
    }

    /**
     * Checks the account, the amount and the mandatory inputs of whichever beneficiary form is
     * visible. Each check runs even after an earlier one fails, so all errors show together, and a
     * field that passes has its earlier error cleared with null. Returns false if any check
     * failed.
     */
    private boolean validation() {
        boolean isValid = true;

        // The account text is filled only when the picker returns an account, so an empty text
        // means no account was chosen.
        if (fromAccount.getAccountNumberTView().length() <= 0) {
            isValid = false;
            fromAccount.setErrorMsg(getActivity().getString(R.string.accountNumberMandatory));
        } else {
            fromAccount.setErrorMsg(null);
        }

        // Only the visible form is checked. Entries left in the hidden form are neither required
        // nor cleared.
        if (addByIBANLayout.getVisibility() == View.VISIBLE) {
            if (debtorIBANTxt.getText() == null || debtorIBANTxt.getText().toString().equals("")) {
                debtorIBANLayout.setError(getResources().getString(R.string.empty_field_vali));
                isValid = false;
            } else {
                debtorIBANLayout.setError(null);
            }
            if (debtorfNameTxt.getText() == null || debtorfNameTxt.getText().toString().equals("")) {
                debtorNameLayout.setError(getResources().getString(R.string.empty_field_vali));
                isValid = false;
            } else {
                debtorNameLayout.setError(null);
            }

            if (debtorAddressTxt.getText() == null || debtorAddressTxt.getText().toString().equals("")) {
                debtorAddressLayout.setError(getResources().getString(R.string.empty_field_vali));
                isValid = false;
            } else {
                debtorAddressLayout.setError(null);
            }
        }
        if (addByAliasLayout.getVisibility() == View.VISIBLE) {
            // A missing alias type is reported in a dialog rather than as a field error.
            if (aliasTypeCode == null) {
                CustomDialog.showDialogFields(getActivity(), R.string.selectAliasType);
                isValid = false;
            }
            if (aliasValueTxt.getText() == null || aliasValueTxt.getText().toString().equals("")) {
                aliasValueLayout.setError(getResources().getString(R.string.empty_field_vali));
                isValid = false;
            } else {
                aliasValueLayout.setError(null);
            }
        }
        // Only emptiness is checked here. The amount text is sent trimmed but otherwise as typed.
        if (amountTxt.getText() == null || amountTxt.getText().toString().equals("")) {
            amountLayout.setError(getResources().getString(R.string.empty_field_vali));
            isValid = false;
        } else {
            amountLayout.setError(null);
        }

        return isValid;
    }

    /**
     * Builds the request-to-pay from the shared selection fields and sends it to the validate
     * endpoint. On success it opens CreatePaymentRequestConf with the server response and this
     * same request object. It is called only after validation() passes, which means accountDT has
     * been set.
     */
    private void CreatePaymentRequestValidation() {
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();
        SessionManager sessionManager = new SessionManager(getActivity());
        HashMap<String, String> userDetails = sessionManager.getSessionDetails();
        RequestToPaymentReqDT requestDT = (RequestToPaymentReqDT) new MyRetrofit(getActivity())
                .authMethod(new RequestToPaymentReqDT(), "instantPayment/validateSendPayment", "M11RTP10");
        requestDT.setBranchCode(userDetails.get("branchCode"));
        // The picked account is the credit side of the request.
        requestDT.setCreditAccount(accountDT.getAccountNumber());
        // Only the fields of the active beneficiary type are set here. The other form's fields are
        // left unset.
        if (benefTypeValue.equals("1")) {
            requestDT.setIpsDebtorBenefIban(debtorIBANTxt.getText().toString());
            requestDT.setIpsDebtorBenefName(debtorfNameTxt.getText().toString());
            requestDT.setIpsDebtorBenefAdd(debtorAddressTxt.getText() == null ? "" : debtorAddressTxt.getText().toString());
        }

        if (benefTypeValue.equals("2")) {
            requestDT.setIpsDebtorBenefAliasType(aliasTypeCode);
            requestDT.setIpsDebtorBenefAliasTypeEngDesc(aliasTypeDesc);
            requestDT.setIpsDebtorBenefAliasValue(aliasValueTxt.getText().toString());
            // In alias mode, account type, account currency and member id are sent as empty
            // strings.
            requestDT.setIpsDebtorBenefAcctType("");
            requestDT.setIpsDebtorBenefAcctCur("");
            requestDT.setIpsDebtorBenefBankCode(aliasBankCode);
            requestDT.setIpsDebtorBenefBankBic(alaisBankBIC);
            requestDT.setIpsDebtorBenefServMemberId("");
        }

        requestDT.setIpsDebtorBenefType(benefTypeValue);
        // Example: an amount typed as " 25.5 " is sent as "25.5". No number parsing happens here.
        requestDT.setTraAmount(amountTxt.getText().toString().trim());
        requestDT.setTraCurr(currCode);
        // Null when no category was picked, when the hint row was picked, or when the server sent
        // no categories.
        requestDT.setCatPay(paymentCategoryCode);
        requestDT.setTraPurp(paymentPurposeCode);
        requestDT.setPaymentDet(paymentNarrTxt.getText()==null ? "" : paymentNarrTxt.getText().toString());
        requestDT.setOtpType(otpOption);
        // A non-empty biometric token replaces the radio choice with OTP type "3". checkOTP does
        // not reveal the options in that same case.
        String biomtricToken = userDetails.get("BiometricToken");
        if(biomtricToken !=null&&!biomtricToken.equals("")){
            requestDT.setOtpType("3");
        }


        requestDT.setFunctionName("M11RTP10");
        requestDT.setCustomerNo(userDetails.get("customerNumber"));
        requestDT.setClientId(userDetails.get("clientID"));
        Call<RequestToPaymentRespDT> giveCmt = MyRetrofit.getInstance().create(getActivity()).validateRequestToPayment(requestDT);
        giveCmt.enqueue(new Callback<RequestToPaymentRespDT>() {
            @Override
            public void onResponse(@NonNull Call<RequestToPaymentRespDT> call2, @NonNull Response<RequestToPaymentRespDT> response) {
                try {
                    if (response.body() != null && response.body().getErrorCode().equals("0")) {
                        Intent historyPageIntent = new Intent(getActivity(), CreatePaymentRequestConf.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("DT", response.body());
                        bundle.putSerializable("req", requestDT);
                        historyPageIntent.putExtras(bundle);
                        // smsFlag and emailFlag are whatever checkOTP stored, and false if that
                        // call has not succeeded.
                        historyPageIntent.putExtra("aliasBankDesc", aliasBankDesc);
                        historyPageIntent.putExtra("smsFlag", smsFlag);
                        historyPageIntent.putExtra("emailFlag", emailFlag);
                        startActivity(historyPageIntent);
                    } else {
                        progressDialog.dismiss();
                        CustomDialog.showDialogError(getActivity(), response.body() == null ? getResources().getString(R.string.connectionError) : response.body().getErrorMessage());
                    }
                    // On success the dialog is dismissed here, after the confirmation screen has
                    // been started.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        if (isAdded())
                            CustomDialog.showDialogError(getActivity(), getString(R.string.generalError));
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<RequestToPaymentRespDT> call2, @NonNull Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // isAdded guards getString and getActivity, which need the fragment attached.
                if (isAdded())
                    CustomDialog.showDialogError(getActivity(),
                            getString(R.string.generalError));
            }
        });
    }

    /**
     * Asks the otp/checkOtpPage service which channels the customer has and whether the channel
     * choice should be offered, then enables and preselects radio buttons to match. An error code
     * other than "0" leaves the options untouched and shows nothing. A network failure shows the
     * general error.
     */
    private void checkOTP(){
        SessionManager sessionManager = new SessionManager(getActivity());
        HashMap<String, String> userDetails = sessionManager.getSessionDetails();
        MyRetrofit myRetrofit = new MyRetrofit(getActivity());
        OtpPageReqDT otpPageReqDT = new OtpPageReqDT();
        otpPageReqDT.setLang(userDetails.get("language"));
        otpPageReqDT.setClientId(userDetails.get("clientID"));
        otpPageReqDT.setCustomerNo(userDetails.get("customerNumber"));
        otpPageReqDT.setFunctionName("M11RTP10");
        otpPageReqDT.setBranchCode(userDetails.get("branchCode"));
        // Unlike the other two calls, every field is set before authMethod receives the request,
        // and its result is what is sent.
        OtpPageReqDT mMyDetailsPageReqDT = (OtpPageReqDT) myRetrofit.authMethod(otpPageReqDT, "otp/checkOtpPage", "M11RTP10");
        Call<OtpPageRespDT> viewMyDetails = MyRetrofit.getInstance().create(getActivity()).checkOneTimePasswordPage(mMyDetailsPageReqDT);
        viewMyDetails.enqueue(new Callback<OtpPageRespDT>() {
            @Override
            public void onResponse(Call<OtpPageRespDT> call, Response<OtpPageRespDT> response) {
                try {
                    if (response.body() != null && response.body().getErrorCode().equalsIgnoreCase("0")) {
                        otpOptionsFlag = response.body().isOtpPageFlag();
                        smsFlag = response.body().isMobileFlag();
                        emailFlag = response.body().isMailFlag();
                        // The options are shown when the OTP page flag is on and there is no
                        // biometric token or the token is an empty string.
                        if ((otpOptionsFlag)&&(userDetails.get("BiometricToken")==null||
                                userDetails.get("BiometricToken").equals(""))) {
                            otpOptionsLinear.setVisibility(View.VISIBLE);
                            // A null mask is replaced with a single space before it is put into
                            // the option text.
                            smsRB.setText(getString(R.string.sms_option, response.body().getMobileNumberMask() == null ? " " : response.body().getMobileNumberMask()));
                            emailRB.setText(getString(R.string.email_option, response.body().getMailAddressMask() == null ? " " : response.body().getMailAddressMask()));
                            otpMessage.setText(response.body().getErrorMessage());
                            // Example: with emailFlag false and the mobile flag true, email and
                            // both are disabled, SMS is checked and otpOption becomes "0". If
                            // neither flag is set, both blocks run, all three buttons end
                            // disabled, nothing is checked and otpOption keeps its earlier value.
                            if (!emailFlag) {
                                emailRB.setEnabled(false);
                                bothRB.setEnabled(false);
                                if (response.body().isMobileFlag()) {
                                    smsRB.setChecked(true);
                                    otpOption = "0";
                                }
                            }
                            if (!smsFlag) {
                                smsRB.setEnabled(false);
                                smsRB.setChecked(false);
                                bothRB.setEnabled(false);
                                if (response.body().isMailFlag()) {
                                    emailRB.setChecked(true);
                                    otpOption = "1";
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // An exception while filling the options is only printed, and the options keep
                    // their layout state.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<OtpPageRespDT> call, Throwable t) {
                if (isAdded())
                    CustomDialog.showDialogError(getActivity(), getString(R.string.generalError));
            }
        });
    }

    /**
     * Reads phone numbers from the device contacts, normalizes their prefix and opens ContactsList
     * with the result. The number chosen there returns under request code 40, and onActivityResult
     * puts it into the alias field. The contacts button calls this only when READ_CONTACTS is
     * granted.
     */
    private void getContact() {
        contactsInfoList = new ArrayList<>();
        ContentResolver contentResolver = getActivity().getContentResolver();
        String[] projection = new String[]{
                ContactsContract.CommonDataKinds.Phone._ID,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.PHOTO_URI,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID
        };

        // Only phone rows whose raw contact account type equals this single argument are returned,
        // sorted by display name ascending.
        final String[] whatsAppSelectionArgs = new String[]{"com.whatsapp"};
        String whatsAppSelection = ContactsContract.RawContacts.ACCOUNT_TYPE + " = ?";

        Cursor cursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                projection,
                whatsAppSelection,
                whatsAppSelectionArgs,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");

        // Each phone row yields one ContactsInfo, so a contact with several matching numbers
        // appears once per number.
        while (cursor.moveToNext()) {
            @SuppressLint("Range") String phoneNumber = cursor.getString(cursor.getColumnIndex(
                    ContactsContract.CommonDataKinds.Phone.NUMBER));
            ContactsInfo contactsInfo = new ContactsInfo();
            contactsInfo.setContactId(cursor.getString(cursor.getColumnIndex(
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID)));
            contactsInfo.setDisplayName(cursor.getString(cursor.getColumnIndex(
                    ContactsContract.Contacts.DISPLAY_NAME)));
            // for removing spaces and dashes from number like this 079 000 100 to 079000100
            phoneNumber = phoneNumber.replaceAll("\\s", "");
            phoneNumber = phoneNumber.replaceAll("-", "");
            // normalise local and international prefixes to 009627
            if (phoneNumber.startsWith("07")) {
                // Only the prefix changes. Example: "079000100" becomes "0096279000100".
                phoneNumber = phoneNumber.replaceFirst("07", "009627");
            } else if (phoneNumber.startsWith("9627")) {
                // Example: "96279000100" becomes "0096279000100".
                phoneNumber = phoneNumber.replaceFirst("9627", "009627");
            } else if (phoneNumber.startsWith("+9627")) {
                // The plus is escaped because replaceFirst takes a regex. Example: "+96279000100"
                // becomes "0096279000100".
                phoneNumber = phoneNumber.replaceFirst("\\+9627", "009627");
            }

            contactsInfo.setPhoneNumber(phoneNumber);
            contactsInfoList.add(contactsInfo);

        }
        cursor.close();
        Log.e(TAG, "getContact: contactsInfoList " + contactsInfoList);

        Intent contactsListIntent = new Intent(getActivity(), ContactsList.class);
        Bundle contactsBundle = new Bundle();
        contactsBundle.putSerializable("contacts", (Serializable) contactsInfoList);
        contactsListIntent.putExtras(contactsBundle);
        // Request code 40 is the code onActivityResult reads back for the contacts result.
        startActivityForResult(contactsListIntent, 40);
    }

    @Override
    public void onActivityResult(int arg0, int arg1, @Nullable Intent arg2) {
        super.onActivityResult(arg0, arg1, arg2);
        if (arg1 == Activity.RESULT_OK) {
            String value = null;
            if (arg0 == 100) {
                // An account result stores the picked AccountPickerDT, which the request builder
                // reads later. fromAccount then shows the account's number and its getDesEng text.
                if (arg2.getSerializableExtra("DT") != null) {
                    accountDT = (AccountPickerDT) arg2.getSerializableExtra("DT");
                    fromAccount.setAccountNumberTView(accountDT.getAccountNumber());
                    fromAccount.setAccountNameTView(accountDT.getDesEng());
                }
            }
            if (arg0 == 40) {
                // The returned number is written into the alias value field as it is. The selected
                // alias type is not changed.
                value = arg2.getStringExtra("number");
                aliasValueTxt.setText(value);
            }
        }
    }
}
