/*
 * Runs the input form for a BLC transfer inside a fragment. The user picks a source account,
 * beneficiary country, bank, currency, charge type and purpose and fills in the beneficiary
 * details; a valid form is posted as a confirm request, and a successful reply opens
 * BlcActivityConf. The choices cascade through asynchronous Retrofit calls: choosing a country
 * loads its banks together with a server-defined list of address fields, and choosing a bank loads
 * its currencies. Selected codes and descriptions live in instance fields that the listeners,
 * onActivityResult and the response callbacks write and that Next reads. Each loaded list gets a
 * hint entry at index 0, so spinner positions match list indices.
 */
package com.bratavik.mobile.blc;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.textfield.TextInputEditText;
import com.bratavik.mobile.R;
import com.bratavik.mobile.activities.AccountsList;
import com.bratavik.mobile.activities.Country;
import com.bratavik.mobile.activities.TransferPurpose;
import com.bratavik.mobile.adapter.BeneficiaryBankAdapter;
import com.bratavik.mobile.adapter.MyCurrencyListAdapter;
import com.bratavik.mobile.adapter.MyTextTabListAdapter;
import com.bratavik.mobile.adapter.MyTextTabNewListAdapter;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyLocale;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.database.ReadFromDB;
import com.bratavik.mobile.ui.AccountBox;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.account.AccountPickerDT;
import com.bratavik.ws.datatransfer.account.debit.CurrencyTransDT;
import com.bratavik.ws.datatransfer.blc.BLCTransferConfReqDT;
import com.bratavik.ws.datatransfer.blc.BLCTransferConfRespDT;
import com.bratavik.ws.datatransfer.blc.BLCTransferReqDT;
import com.bratavik.ws.datatransfer.blc.BLCTransferRespDT;
import com.bratavik.ws.datatransfer.blc.BanksDT;
import com.bratavik.ws.datatransfer.blc.BlcTextTabDT;
import com.bratavik.ws.datatransfer.texttab.TextTabAllParamsDT;
import com.bratavik.ws.datatransfer.texttab.TextTabDT;
import com.bratavik.ws.datatransfer.texttab.TextTabReqDT;
import com.bratavik.ws.datatransfer.texttab.TextTabRespDT;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the selection listener for the country, bank, currency and beneficiary type spinners
 * through one onItemSelected that switches on the spinner id. The charge type spinner has its own
 * anonymous listener instead.
 */
public class BlcActivity extends Fragment implements AdapterView.OnItemSelectedListener {
    private static final String TAG = "BlcActivity";
    private ITextView errorMessagesTxt;
    /**
     * A snapshot of the session details, taken once in onCreateView. The code reads its
     * branchCode, language and BiometricToken entries.
     */
    private HashMap<String, String> user;
    private AccountBox accountBox;
    private IButton next, clear;
    private TextInputEditText ibanEt;
    private TextInputEditText amountET;
    private Spinner currencySpinner;
    private Spinner chargeTypeSpinner;
    private TextInputEditText beneficiaryNameEt;
    private ITextView transferPurposeTv;
    private TextInputEditText remarkET;
    private TextInputEditText remittanceInfoET;
    private Spinner beneficiaryTypeSpinner;
    /**
     * Both values are copied from the chosen BanksDT row in onItemSelected and sent in the confirm
     * request; the bank code also drives the currency lookup.
     */
    private String currencyCode, bankBeneficiarySwiftCode;
    private String currencyDesc, bankBeneficiaryCode;
    private Spinner bankBeneficiarySpinner;
    private ITextView beneficiaryAddressTv;
    private LinearLayout beneficiaryAddressLay;
    private String altCurrDesc;
    /**
     * The banks for the chosen country. Each bank response replaces this list and inserts a hint
     * BanksDT at index 0, so position 0 is never a real bank.
     */
    private ArrayList<BanksDT> bankBeneficiaryList;
    private ArrayList<TextTabDT> beneficiaryTypeList;
    /**
     * The address field definitions from the last bank response. Each entry's tabEnt becomes the
     * view id of the field built for it, and Next cannot get past the address checks while this is
     * null.
     */
    private ArrayList<BlcTextTabDT> fieldTextTabList;
    private ArrayList<TextTabDT> beneficiaryCountryList;
    private ArrayList<CurrencyTransDT> currencyDTList;
    private Spinner beneficiaryCountrySpinner;
    private LinearLayout beneficiaryAddressLayout;
    private String beneficiaryTypeCode, bankBeneficiaryDesc;
    private String beneficiaryTypeDesc;
    private String benefCountryCode, benefCountryDesc, chargeTypeCode, chargeTypeDesc;
    private String transferPurposeCode, transferPurposeDesc, subsidiaryBranchCode;
    private String accountCurrCode;
    private String countryDec, dummy, transferPurposeDescEng, emailDummy;
    /**
     * The charge types read synchronously from the local database in onCreateView. The
     * chargeTypeSpinner listener indexes this list by spinner position.
     */
    private ArrayList<TextTabAllParamsDT> chargeType = null;
    /**
     * The root of the inflated layout. Address views built at run time are found again through it
     * by their numeric ids.
     */
    private View rootView;
    /**
     * Assigned only when the address field list holds an entry with tabEnt 6. Otherwise it stays
     * null, and onCallConfirmation then sends an empty email.
     */
    private TextInputEditText emailTv;
    /**
     * getTextTabDesc writes benefCountryAddrDesc for table "10". That lookup is started both by
     * the country spinner and by the address country picker, so whichever response arrives last
     * sets the value.
     */
    private String benefCountryAddrCode, benefCountryAddrDesc, benefCountryEngDesc;
    /**
     * A single error view that createBeneficiaryAddressLayout moves into the first address row on
     * every rebuild. Next uses it to name the first empty required address field.
     */
    private ITextView benefAddrErrorTv;


    /**
     * An empty public constructor, which the fragment framework uses to create the fragment.
     */
    public BlcActivity() {
    }

    /**
     * The static accessors below take the fragment as an explicit argument. The anonymous
     * listeners and Retrofit callbacks reach shared state through them by passing
     * BlcActivity.this.
     */
    public static Spinner getBeneficiaryTypeSpinner(BlcActivity activity) {
        return activity.beneficiaryTypeSpinner;
    }

    public static ArrayList getBeneficiaryCountryList(BlcActivity activity) {
        return activity.beneficiaryCountryList;
    }

    /**
     * Each static setter stores the given value on the fragment and returns what it stored.
     */
    public static ArrayList setBeneficiaryCountryList(BlcActivity activity, ArrayList list) {
        activity.beneficiaryCountryList = list;
        return activity.beneficiaryCountryList;
    }

    public static Spinner getBeneficiaryCountrySpinner(BlcActivity activity) {
        return activity.beneficiaryCountrySpinner;
    }

    public static AccountBox getAccountBox(BlcActivity activity) {
        return activity.accountBox;
    }

    public static String getBenefCountryDesc(BlcActivity activity) {
        return activity.benefCountryDesc;
    }

    public static String getBankBeneficiaryDesc(BlcActivity activity) {
        return activity.bankBeneficiaryDesc;
    }

    public static String getChargeTypeDesc(BlcActivity activity) {
        return activity.chargeTypeDesc;
    }

    public static String getCurrencyDesc(BlcActivity activity) {
        return activity.currencyDesc;
    }

    public static String setChargeTypeDesc(BlcActivity activity, String charge) {
        activity.chargeTypeDesc = charge;
        return activity.chargeTypeDesc;
    }

    public static String getBeneficiaryTypeDesc(BlcActivity activity) {
        return activity.beneficiaryTypeDesc;
    }

    public static String getTransferPurposeDesc(BlcActivity activity) {
        return activity.transferPurposeDesc;
    }

    public static String getCurrencyCode(BlcActivity activity) {
        return activity.currencyCode;
    }

    public static String getAccountCurrCode(BlcActivity activity) {
        return activity.accountCurrCode;
    }

    public static String setTransferPurposeDescEng(BlcActivity activity, String desc) {
        activity.transferPurposeDescEng = desc;
        return activity.transferPurposeDescEng;
    }

    public static String setBenefCountryAddrDesc(BlcActivity activity, String desc) {
        activity.benefCountryAddrDesc = desc;
        return activity.benefCountryAddrDesc;
    }

    public static String setChargeTypeCode(BlcActivity activity, String code) {
        activity.chargeTypeCode = code;
        return activity.chargeTypeCode;
    }

    /**
     * Forwards the Next button click to the private Next method; onClearClicked does the same for
     * Clear.
     */
    public static void onNextClicked(BlcActivity activity, View view) {
        activity.Next(view);
    }

    public static void onClearClicked(BlcActivity activity, View view) {
        activity.Clear(view);
    }

    public static TextInputEditText getEmailTv(BlcActivity blcActivity) {
        return blcActivity.emailTv;
    }

    public static ITextView getErrorMessagesTxt(BlcActivity blcActivity) {
        return blcActivity.errorMessagesTxt;
    }

    public static ArrayList getBankBeneficiaryList(BlcActivity blcActivity) {
        return blcActivity.bankBeneficiaryList;
    }

    public static ArrayList setBankBeneficiaryList(BlcActivity blcActivity, ArrayList list) {
        blcActivity.bankBeneficiaryList = list;
        return blcActivity.bankBeneficiaryList;
    }

    public static Spinner getBankBeneficiarySpinner(BlcActivity blcActivity) {
        return blcActivity.bankBeneficiarySpinner;
    }

    /**
     * Hands a bank response's address definitions to createBeneficiaryAddressLayout.
     */
    public static void showBeneficiaryAddressFields(BlcActivity activity, ArrayList list) {
        activity.createBeneficiaryAddressLayout(list);
    }

    public static ArrayList getCurrencyDTList(BlcActivity blcActivity) {
        return blcActivity.currencyDTList;
    }

    public static ArrayList setCurrencyDTList(BlcActivity blcActivity, ArrayList list) {
        blcActivity.currencyDTList = list;
        return blcActivity.currencyDTList;
    }

    public static Spinner getCurrencySpinner(BlcActivity blcActivity) {
        return blcActivity.currencySpinner;
    }

    public static ArrayList getBeneficiaryTypeList(BlcActivity blcActivity) {
        return blcActivity.beneficiaryTypeList;
    }

    public static ArrayList setBeneficiaryTypeList(BlcActivity blcActivity, ArrayList list) {
        blcActivity.beneficiaryTypeList = list;
        return blcActivity.beneficiaryTypeList;
    }

    public static ArrayList getChargeType(BlcActivity blcActivity) {
        return blcActivity.chargeType;
    }


    /**
     * Receives the results of the three pickers this fragment starts: request codes 100
     * (AccountsList), 401 (TransferPurpose) and 555 (Country). A result counts only when it
     * returns RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // The account picker returns the chosen AccountPickerDT as a Serializable under the
            // key "DT". Its currency code is kept for the confirmation screen.
            AccountPickerDT accountPickerDT = (AccountPickerDT) data.getExtras().getSerializable("DT");
            accountCurrCode = accountPickerDT.getCurrencyCode();
            accountBox.setAccountNameTView(accountPickerDT.getDesEng());
            accountBox.setAccountNumberTView(accountPickerDT.getAccountNumber());
        }
        // After a purpose is picked, its English description is cleared and fetched again from
        // table "14". Next withholds the confirm call until that lookup has answered.
        if (requestCode == 401 && resultCode == Activity.RESULT_OK) {
            transferPurposeCode = data.getStringExtra("purposeCode");
            transferPurposeDesc = data.getStringExtra("purpose");
            transferPurposeTv.setText(transferPurposeDesc);
            transferPurposeDescEng = null;
            getTextTabDesc(transferPurposeCode, "14");
        }
        // The Country picker is opened from the address country row, and it returns both a code
        // and a display name.
        if (requestCode == 555 && resultCode == Activity.RESULT_OK) {
            benefCountryAddrCode = data.getStringExtra("countryCode");
            benefCountryAddrDesc = data.getStringExtra("countryName");
            // Id 1 belongs to the country text view that createBeneficiaryAddressLayout builds for
            // the address entry whose tabEnt is 1.
            ITextView tv = rootView.findViewById(1);
            tv.setText(benefCountryAddrDesc);
            // Looks up the description of the picked country in table "10". Next appends that
            // description to the beneficiary address.
            getTextTabDesc(benefCountryAddrCode, "10");
        }
        // Every returning result, including a cancelled one or an unknown request code, clears the
        // error line.
        errorMessagesTxt.setText("");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = inflater.inflate(R.layout.activity_blc, container, false);
        errorMessagesTxt = rootView.findViewById(R.id.errorMessagesTxt);
        next = rootView.findViewById(R.id.Next);
        clear = rootView.findViewById(R.id.Clear);
        // The session map is read once each time the view is created; later requests use this
        // copy.
        user = new SessionManager(getActivity()).getSessionDetails();
        accountBox = rootView.findViewById(R.id.acc_box);
        accountBox.setHint(getString(R.string.selectAccountNumber));
        accountBox.setArrowImageView(ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down));
        accountBox.setBorder(R.drawable.bottom_border);
        LinearLayout beneficiaryCountryLay = rootView.findViewById(R.id.countryLay);
        beneficiaryCountrySpinner = rootView.findViewById(R.id.beneficiaryCountrySpinner);
        bankBeneficiarySpinner = rootView.findViewById(R.id.beneficiaryBankSpinner);
        ibanEt = rootView.findViewById(R.id.ibanEt);
        amountET = rootView.findViewById(R.id.amountTView);
        currencySpinner = rootView.findViewById(R.id.currencySpinner);
        chargeTypeSpinner = rootView.findViewById(R.id.chargeTypeSpinner);
        beneficiaryNameEt = rootView.findViewById(R.id.beneficiaryNameEt);
        beneficiaryNameEt.addTextChangedListener(new CustomTextWatcher(beneficiaryNameEt));
        LinearLayout transferPurposeLay = rootView.findViewById(R.id.transferPurposeLay);
        transferPurposeTv = rootView.findViewById(R.id.transferPurposeTv);
        remarkET = rootView.findViewById(R.id.remarkET);
        remarkET.addTextChangedListener(new CustomTextWatcher(remarkET));
        remittanceInfoET = rootView.findViewById(R.id.remittanceInformationET);
        remittanceInfoET.addTextChangedListener(new CustomTextWatcher(remittanceInfoET));
        beneficiaryTypeSpinner = rootView.findViewById(R.id.beneficiaryTypeSpinner);
        // Starts AccountsList with this screen's caller name and function name. The chosen account
        // comes back in onActivityResult with code 100.
        accountBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AccountsList.class);
                intent.putExtra("CalledFrom", "BLC/getAccounts");
                intent.putExtra("functionName", "M01BLC10");
                startActivityForResult(intent, 100);
            }
        });
        beneficiaryTypeSpinner.setOnItemSelectedListener(this);
        // Starts two independent asynchronous loads, each with its own progress dialog that cannot
        // be cancelled. Table "303" fills the beneficiary type spinner and table "10" fills the
        // beneficiary country spinner.
        getBeneficiaryType("303");
        getBeneficiaryType("10");
        // Charge types come from the local database under table "220", so this spinner is filled
        // before onCreateView returns, unlike the spinners loaded from the server.
        chargeType = ReadFromDB.getTextTabList("220", getResources().getString(R.string.selectChargeType));
        MyTextTabListAdapter chargeTypeAdapter = new MyTextTabListAdapter(getActivity(), chargeType);
        chargeTypeSpinner.setAdapter(chargeTypeAdapter);
        chargeTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner position indexes straight into chargeType, so the adapter must show
                // that same list in the same order.
                TextTabAllParamsDT textTabAllParamsDT = (TextTabAllParamsDT) getChargeType(BlcActivity.this).get(position);
                setChargeTypeDesc(BlcActivity.this, textTabAllParamsDT.getDescription());
                setChargeTypeCode(BlcActivity.this, textTabAllParamsDT.getTabEnt());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        currencySpinner.setOnItemSelectedListener(this);
        bankBeneficiarySpinner.setOnItemSelectedListener(this);
        beneficiaryCountrySpinner.setOnItemSelectedListener(this);
        // The purpose row opens TransferPurpose; its result comes back in onActivityResult with
        // code 401.
        transferPurposeLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TransferPurpose.class);
                startActivityForResult(intent, 401);
            }
        });
        // The error view is created in code rather than inflated, so it can be placed at the top
        // of whichever address rows are built later.
        benefAddrErrorTv = new ITextView(getActivity());
        benefAddrErrorTv.setTextColor(getResources().getColor(R.color.error_color));
        beneficiaryAddressLayout = rootView.findViewById(R.id.beneficiaryCountryLayout);
        // Both address containers stay hidden until a bank response supplies field definitions and
        // createBeneficiaryAddressLayout shows them.
        beneficiaryAddressLayout.setVisibility(View.GONE);
        beneficiaryAddressTv = rootView.findViewById(R.id.beneficiaryAddressTv);
        beneficiaryAddressLay = rootView.findViewById(R.id.beneficiaryAddressLayout);
        beneficiaryAddressLay.setVisibility(View.GONE);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNextClicked(BlcActivity.this, v);
            }
        });
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClearClicked(BlcActivity.this, view);
            }
        });
        return rootView;
    }

    /**
     * Resets the screen by detaching and reattaching this fragment in one transaction. This
     * destroys the view hierarchy and runs onCreateView again, so every widget is recreated and
     * the lists are fetched again. Fields that onCreateView does not assign keep their values.
     */
    private void Clear(View v) {
        FragmentTransaction ft = getFragmentManager()
                .beginTransaction();
        // On API 26 and above, reordering is turned off so that the detach and attach run as two
        // separate steps. With reordering allowed, the pair can cancel out and leave the old view
        // in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ft.setReorderingAllowed(false);
        }
        ft.detach(BlcActivity.this).attach(BlcActivity.this).commit();
    }

    /**
     * Checks the form in a fixed order and stops at the first problem. The problem is shown both
     * in the error line and in a dialog. A form that passes every check is built into a
     * BLCTransferConfReqDT and sent through onCallConfirmation.
     */
    private void Next(View v) {
        BLCTransferConfReqDT confReqDT = new BLCTransferConfReqDT();
        // The account number view is converted to a string as it is. An empty string means no
        // account has been picked in the account picker yet.
        String fromAccount = accountBox.getAccountNumberTView().toString();
        // For each spinner check that follows, a spinner without an adapter has no selected item,
        // so a list still loading counts as not chosen.
        if (fromAccount.trim().length() == 0) {
            errorMessagesTxt.setText(getResources().getString(R.string.accountNumberMandatory));
            CustomDialog.showDialogError(getActivity(), getString(R.string.accountNumberMandatory));
        } else if ((beneficiaryCountrySpinner.getSelectedItem() == null) || beneficiaryCountrySpinner.getSelectedItem().toString().equals("0")) {
            errorMessagesTxt.setText(getResources().getString(R.string.beneficiary_country_mandatory));
            CustomDialog.showDialogError(getActivity(), getString(R.string.beneficiary_country_mandatory));
        } else if (bankBeneficiarySpinner.getSelectedItem() == null || bankBeneficiarySpinner.getSelectedItem().toString().equals("0")) {
            errorMessagesTxt.setText(getResources().getString(R.string.beneficiary_bank_mandatory));
            CustomDialog.showDialogError(getActivity(), getString(R.string.beneficiary_bank_mandatory));
        } else if (ibanEt.getText() == null || ibanEt.getText().toString().trim().length() == 0) {
            errorMessagesTxt.setText(getResources().getString(R.string.beneficiary_account_number_IBAN_mandatory));
            CustomDialog.showDialogError(getActivity(), getString(R.string.beneficiary_account_number_IBAN_mandatory));
        } else if (amountET.getText() == null || amountET.getText().toString().trim().length() == 0) {
            errorMessagesTxt.setText(getResources().getString(R.string.amountMandatory));
            CustomDialog.showDialogError(getActivity(), getString(R.string.amountMandatory));
        } else if (currencySpinner.getSelectedItem() == null || currencySpinner.getSelectedItem().toString().equals("0")) {
            errorMessagesTxt.setText(getResources().getString(R.string.selectCurrency));
            CustomDialog.showDialogError(getActivity(), getString(R.string.selectCurrency));
        } else if (chargeTypeSpinner.getSelectedItem() == null || chargeTypeSpinner.getSelectedItem().toString().equals("0")) {
            errorMessagesTxt.setText(getResources().getString(R.string.selectChargeType));
            CustomDialog.showDialogError(getActivity(), getString(R.string.selectChargeType));
        } else if (beneficiaryNameEt.getText() == null || beneficiaryNameEt.getText().toString().trim().length() == 0) {
            errorMessagesTxt.setText(getResources().getString(R.string.beneficiary_name_mandatory));
            CustomDialog.showDialogError(getActivity(), getString(R.string.beneficiary_name_mandatory));
        } else if (transferPurposeCode == null || transferPurposeCode.equals("")) {
            // transferPurposeCode is assigned only in onActivityResult for request code 401, so it
            // stays null until a purpose has been picked.
            errorMessagesTxt.setText(getResources().getString(R.string.transferPurposeMandatory));
            CustomDialog.showDialogError(getActivity(), getString(R.string.transferPurposeMandatory));
        } else {
            boolean isValid = true;
            // The address field definitions arrive with the bank list. Until then there is nothing
            // to check or send, and the method returns here.
            if (fieldTextTabList == null)
                return;
            String beneficiaryAdd = "";
            // Walks the address definitions in server order and finds each one's view by the
            // numeric id it was given when built. A userCode of 1 makes a field required. The
            // first empty required field writes its description into the shared error view and
            // ends the loop.
            for (BlcTextTabDT textTab : fieldTextTabList) {
                // tabEnt must parse as an int, just as it had to when
                // createBeneficiaryAddressLayout built the views.
                int tabEnt = Integer.parseInt(textTab.getTabEnt());
                View view = rootView.findViewById(tabEnt);
                if (view instanceof TextInputEditText) {
                    TextInputEditText textInputEditText = (TextInputEditText) view;
                    if (Integer.parseInt(textTab.getUserCode()) == 1) {
                        if (textInputEditText.getText() == null || textInputEditText.getText().length() == 0) {
                            isValid = false;
                            benefAddrErrorTv.setText(getResources().getString(R.string.isMandatory, textTab.getDescription().toLowerCase()));
                            break;
                        } else
                            benefAddrErrorTv.setText(null);
                    }
                    // Every edit field except the email field (id 6) is appended to the address
                    // with no separator. For example, fields holding "Main St 5" and "Block 2"
                    // produce "Main St 5Block 2".
                    if (tabEnt != 6)
                        beneficiaryAdd += textInputEditText.getText() != null && textInputEditText.getText().length() != 0 ? textInputEditText.getText().toString() : "";
                } else if (view instanceof ITextView) {
                    // Only the text view with id 1 is checked: the address country row that the
                    // Country picker fills. Its own text is not appended; the looked-up
                    // benefCountryAddrDesc is appended after the loop instead.
                    ITextView textView = (ITextView) view;
                    if (tabEnt == 1) {
                        if (Integer.parseInt(textTab.getUserCode()) == 1) {
                            if (textView.getText() == null || textView.getText().length() == 0) {
                                isValid = false;
                                benefAddrErrorTv.setText(getResources().getString(R.string.isMandatory, textTab.getDescription().toLowerCase()));
                                break;
                            } else
                                benefAddrErrorTv.setText(null);
                        } else
                            benefAddrErrorTv.setText(null);
                    }
                }
            }
            // Appended even when no address fields were shown, so the address always ends with the
            // country description string once it has been looked up.
            beneficiaryAdd += benefCountryAddrDesc != null ? benefCountryAddrDesc : "";
            Log.e(TAG, "Next:benefCountryAddrDesc " + benefCountryAddrDesc);
            // The result of the address checks is applied only after the address string has been
            // built. A failed check leaves its message in benefAddrErrorTv, not in the top error
            // line.
            if (!isValid) return;


            // The beneficiary type and purpose text are checked only after the address fields have
            // passed.
            if (beneficiaryTypeSpinner.getSelectedItem() == null || beneficiaryTypeSpinner.getSelectedItem().toString().equals("0")) {
                errorMessagesTxt.setText(getResources().getString(R.string.selectBeneficiaryType));
                CustomDialog.showDialogError(getActivity(), getString(R.string.selectBeneficiaryType));
            } else if (transferPurposeTv.getText() == null || transferPurposeTv.getText().toString().trim().length() == 0) {
                errorMessagesTxt.setText(getResources().getString(R.string.selectTransferPurpose));
                CustomDialog.showDialogError(getActivity(), getString(R.string.selectTransferPurpose));
            } else {
                // An empty remark is sent as an empty string.
                String remarks = remarkET.getText() != null ? remarkET.getText().toString() : "";
                String remittanceInfo = "";
                String remittanceInfo2 = "";
                // the remittance information is sent in parts of 35 characters
                if (remittanceInfoET.getText() != null && !remittanceInfoET.getText().toString().equals("")) {
                    // The length of the free text, divided by 35 with integer division, decides
                    // how the text is split. For example, 20 characters give quotient 0, 50 give 1
                    // and 80 give 2.
                    int quotient = remittanceInfoET.getText().toString().length() / 35;
                    System.out.println(quotient);
                    if (quotient == 0) {
                        // With quotient 0, that is fewer than 35 characters, the whole text goes
                        // into the first part and the second part stays empty.
                        remittanceInfo = remittanceInfoET.getText().toString().substring(0, remittanceInfoET.getText().toString().length());
                    } else if (quotient == 1 || quotient == 2) {
                        // With quotient 1 or 2 (35 to 104 characters), the first 35 characters go
                        // into the first part and the rest go into the second. For example, 80
                        // characters become parts of 35 and 45.
                        remittanceInfo = remittanceInfoET.getText().toString().substring(0, 35);
                        remittanceInfo2 = remittanceInfoET.getText().toString().substring(35, remittanceInfoET.getText().toString().length());
                    }
                }
                Log.e(TAG, "Next: remittanceInfo.length" + remittanceInfo.length());
                Log.e(TAG, "Next: remittanceInfo2.length" + remittanceInfo2.length());
                // The fields are copied from the state collected by the pickers and spinners. The
                // amount and the IBAN are sent as typed.
                confReqDT.setFromAccount(fromAccount);
                confReqDT.setBeneficiaryCountry(benefCountryCode);
                confReqDT.setTransferPurpose(transferPurposeCode);
                confReqDT.setBankBenfCode(bankBeneficiaryCode);
                // The bank code fills both the bank field and the subsidiary field. The subsidiary
                // branch comes from the capital value of the chosen bank row.
                confReqDT.setSubsidiary(bankBeneficiaryCode);
                confReqDT.setSubsidiaryBranch(subsidiaryBranchCode);
                confReqDT.setToAccount(ibanEt.getText().toString());
                confReqDT.setPaymentAmount(amountET.getText().toString());
                confReqDT.setTransferCur(currencyCode);
                confReqDT.setChargeType(chargeTypeCode);
                confReqDT.setBeneficiaryName(beneficiaryNameEt.getText().toString());
                confReqDT.setSubsidiarySwift(bankBeneficiarySwiftCode);
                confReqDT.setRemarks(remarks);
                // Remit info 1 and 2 carry the purpose code and its English description; 3 and 4
                // carry the two parts of the split free text.
                confReqDT.setRemitInfo1(transferPurposeCode);
                confReqDT.setRemitInfo2(transferPurposeDescEng);
                confReqDT.setRemitInfo3(remittanceInfo);
                confReqDT.setRemitInfo4(remittanceInfo2);
                confReqDT.setBeneficiaryAddress(beneficiaryAdd);
                // transferPurposeDescEng is cleared on every purpose pick and set again by
                // getTextTabDesc. If that lookup has not answered yet, Next ends here and the user
                // has to press it again.
                if (transferPurposeDescEng != null)
                    onCallConfirmation(confReqDT);
            }
        }
    }


    /**
     * Tells the spinners apart by view id. Each list has its hint entry at index 0, so the
     * position indexes the list directly.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.beneficiaryCountrySpinner:
                // The country code comes from tabEng. It is used to look up the country's
                // description in table "10" and to reload the bank list, which in turn rebuilds
                // the address fields for the new country.
                TextTabDT countryDT = beneficiaryCountryList.get(position);
                benefCountryCode = countryDT.getTabEng();
                benefCountryDesc = countryDT.getDescription();
                Log.e(TAG, "onItemSelected: benefCountryCode" + benefCountryCode);
                Log.e(TAG, "onItemSelected: benefCountryDesc" + benefCountryDesc);
                getTextTabDesc(benefCountryCode, "10");
                getBankBeneficiary();
                break;
            case R.id.beneficiaryBankSpinner:
                // Position 0 is the hint row added in getBankBeneficiary and carries no bank data,
                // so it is skipped and the values from the earlier bank choice remain.
                if (position != 0) {
                    BanksDT banksDT = bankBeneficiaryList.get(position);
                    bankBeneficiaryCode = banksDT.getBankCode();
                    bankBeneficiaryDesc = banksDT.getBankDesc();
                    bankBeneficiarySwiftCode = banksDT.getSwiftCode();
                    subsidiaryBranchCode = banksDT.getCapital();
                    // Loads the currencies offered by the chosen bank. The currency spinner is
                    // replaced when the response arrives.
                    getCurrency(bankBeneficiaryCode);

                }
                break;
            case R.id.currencySpinner:
                // The currency code and description are kept both for the request and for the
                // confirmation screen.
                CurrencyTransDT currencyDT = currencyDTList.get(position);
                altCurrDesc = currencyDT.getAlternativeCurCode();
                currencyCode = currencyDT.getCurrCode();
                currencyDesc = currencyDT.getDescription();
                Log.e("", "altCurrDesc " + currencyDesc);
                break;
            case R.id.beneficiaryTypeSpinner:
                // Holds the beneficiary type description, which is passed to the confirmation
                // screen.
                TextTabDT beneficiaryDT = beneficiaryTypeList.get(position);
                beneficiaryTypeCode = beneficiaryDT.getTabEng();
                beneficiaryTypeDesc = beneficiaryDT.getDescription();
                break;
        }
    }

    /**
     * Builds one vertical row per address definition, each row holding a 10sp label and an input.
     * A tabEnt of 1 gives a country picker row, 6 gives the email field and any other value gives
     * a text field. Each input's id is its tabEnt, which is how Next and onActivityResult find it
     * again. When two entries share a tabEnt, findViewById returns the first match.
     */
    private void createBeneficiaryAddressLayout(ArrayList<BlcTextTabDT> list) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        params.setMargins(10, 5, 10, 5);
        // Old rows are removed first, so choosing a new country replaces the fields instead of
        // adding to them.
        beneficiaryAddressLayout.removeAllViews();
        // The list is stored before building, so Next checks exactly the list that produced the
        // current views.
        fieldTextTabList = list;
        // A tabEnt that is not a number throws NumberFormatException, which the catch below
        // handles. Rows built before that entry remain, and the containers are not made visible.
        try {
            int i = 0;
            for (BlcTextTabDT textTab : list) {
                Log.e(TAG, "createBeneficiaryAddressLayout:i " + i);
                LinearLayout childLayout = new LinearLayout(getActivity());
                int tabEnt = Integer.parseInt(textTab.getTabEnt());
                childLayout.setOrientation(LinearLayout.VERTICAL);
                childLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // The shared error view goes into the first row. A view can have only one parent,
                // so it is first removed from the row it joined on the previous build; otherwise
                // addView would throw IllegalStateException.
                if (i == 0) {
                    if (benefAddrErrorTv.getParent() != null)
                        ((ViewGroup) benefAddrErrorTv.getParent()).removeView(benefAddrErrorTv);
                    benefAddrErrorTv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    childLayout.addView(benefAddrErrorTv);
                }
                //textView
                ITextView itv = new ITextView(getActivity());
                itv.setText(textTab.getDescription());
                itv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                itv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                childLayout.addView(itv);
                // The entry with tabEnt 1 becomes a tap-to-pick row rather than an edit field. Its
                // result comes back in onActivityResult with code 555.
                if (tabEnt == 1) {
                    //countryTextView
                    LinearLayout.LayoutParams countryLayParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    countryLayParams.bottomMargin = 10;
                    LinearLayout countryLay = new LinearLayout(getActivity());
                    countryLay.setOrientation(LinearLayout.HORIZONTAL);
                    countryLay.setLayoutParams(countryLayParams);
                    countryLay.setBackgroundResource(R.drawable.bottom_border);
                    countryLay.setPadding(0, 20, 0, 5);
                    countryLay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), Country.class);
                            startActivityForResult(intent, 555);
                        }
                    });
                    ITextView countryTv = new ITextView(getActivity());
                    countryTv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

                    countryTv.setHint(R.string.selectBeneficiaryCountry);
                    // Id 1 is how onActivityResult and Next find this text view again.
                    countryTv.setId(tabEnt);
                    countryLay.addView(countryTv);
                    ImageView countryIv = new ImageView(getActivity());
                    // The LayoutParams sizes are in pixels, so the arrow is 20 by 20 pixels
                    // whatever the screen density.
                    countryIv.setLayoutParams(new LinearLayout.LayoutParams(20, 20));
                    countryIv.setImageResource(R.drawable.ic_arrow_down);
                    countryLay.addView(countryIv);
                    childLayout.addView(countryLay);
                } else {
                    TextInputEditText textInputEditText;
                    // The entry with tabEnt 6 becomes the email field and is also kept in emailTv,
                    // which onCallConfirmation reads.
                    if (tabEnt == 6) {
                        //EmailET
                        emailTv = new TextInputEditText(getActivity());
                        emailTv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        emailTv.setLayoutParams(params);
                        emailTv.setTextAppearance(getActivity(), R.style.darkTextStyleRegular);
                        emailTv.setId(tabEnt);
                        emailTv.setInputType(InputType.TYPE_CLASS_TEXT);
                        // An insertion made only of letters, digits, '@', '.' and '_' is returned
                        // unchanged, and so is a deletion, which arrives as an empty source.
                        emailTv.setFilters(new InputFilter[]{new InputFilter() {
                            @Override
                            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                                if (source.equals("")) {
                                    return source;
                                }
                                if (source.toString().matches("[a-zA-Z0-9\\@\\.\\_]+")) {
                                    return source;
                                }
                                Log.e(TAG, "filter: *");
                                getEmailTv(BlcActivity.this).setText(getEmailTv(BlcActivity.this).getText().toString() != null ?
                                        getEmailTv(BlcActivity.this).getText().toString() : "");

                                return source;
                            }
                        }});
                        textInputEditText = emailTv;
                        childLayout.addView(textInputEditText);
                    } else {
                        Log.e(TAG, "createBeneficiaryAddressLayout: else i " + i);
                        // Every other entry becomes a plain text field whose id is its numeric
                        // tabEnt.
                        textInputEditText = new TextInputEditText(getActivity());
                        textInputEditText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        textInputEditText.setId(tabEnt);
                        textInputEditText.addTextChangedListener(new CustomTextWatcher(textInputEditText));
                        // A final copy of the field, so the anonymous filter can refer to it.
                        final TextInputEditText a = textInputEditText;


                        // An insertion made only of letters, digits and spaces passes unchanged,
                        // as does an empty source from a deletion.
                        textInputEditText.setFilters(new InputFilter[]{new InputFilter() {
                            @Override
                            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                                if (source.equals("")) {
                                    return source;
                                }
                                if (source.toString().matches("[a-zA-Z0-9 ]+")) {
                                    return source;
                                }
                                a.setText(a.getText().toString() != null ?
                                        a.getText().toString() : "");

                                return source;
                            }
                        }});

                        childLayout.addView(textInputEditText);
                    }
                }
                i++;
                // Each row is added only when it is complete, so the on-screen order follows the
                // list order.
                beneficiaryAddressLayout.addView(childLayout);
            }
                Log.e(TAG, "createBeneficiaryAddressLayout: count" + list.size());
                // Both containers are shown only after every row has been built; onResume hides
                // them again while no field list exists.
                beneficiaryAddressLay.setVisibility(View.VISIBLE);
                beneficiaryAddressLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Posts the branch code and the selected country to BLC/getBankAndFld. One response carries
     * both the bank list and the address field definitions. The progress dialog cannot be
     * cancelled, and each response and failure path dismisses it.
     */
    private void getBankBeneficiary() {
            final ProgressDialog pdialog = new ProgressDialog(getActivity());
            pdialog.setCancelable(false);
            pdialog.setMessage(getResources().getString(R.string.loading));
            pdialog.show();
            BLCTransferReqDT transferReqDT = new BLCTransferReqDT();
            transferReqDT.setBranchCode(user.get("branchCode"));
            transferReqDT.setBeneficiaryCountry(benefCountryCode);
            transferReqDT.setFunctionName("M01BLC10");
            // The request is passed through authMethod with its endpoint name before the call is
            // built, and the object authMethod returns is the one sent.
            transferReqDT = (BLCTransferReqDT) new MyRetrofit(getActivity()).authMethod(transferReqDT, "BLC/getBankAndFld", "");
            Call<BLCTransferRespDT> call = MyRetrofit.getInstance().create(getActivity()).getBankAndFld(transferReqDT);
            call.enqueue(new Callback<BLCTransferRespDT>() {
                @Override
                public void onResponse(Call<BLCTransferRespDT> call, Response<BLCTransferRespDT> response) {
                    if (response.body() != null) {
                        try {
                            // An errorCode of "0" counts as success and any other value shows the
                            // general error. A null errorCode throws inside the try, and the catch
                            // only dismisses the dialog.
                            if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                                bankBeneficiaryList = new ArrayList<>(response.body().getBanksDT());
                                BanksDT banksDT = new BanksDT();
                                banksDT.setBankDesc(getString(R.string.hintBankBeneficiary));
                                // The hint row goes in at index 0, so onItemSelected can skip
                                // position 0 and still index the list directly.
                                getBankBeneficiaryList(BlcActivity.this).add(0, banksDT);
                                BeneficiaryBankAdapter adapter = new BeneficiaryBankAdapter(getActivity(), R.layout.subsidiaries_list_item, getBankBeneficiaryList(BlcActivity.this));
                                getBankBeneficiarySpinner(BlcActivity.this).setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                                ArrayList<BlcTextTabDT> addressTextTabList = new ArrayList<>(response.body().getBlcTextTabDT());
                                // Rebuilds the address rows for this country, replacing any rows
                                // built for an earlier one.
                                showBeneficiaryAddressFields(BlcActivity.this, addressTextTabList);
                                if (pdialog.isShowing()) {
                                    pdialog.dismiss();
                                }
                            } else {
                                getErrorMessagesTxt(BlcActivity.this).setText(R.string.generalError);
                                CustomDialog.showDialogError(getActivity(), getString(R.string.generalError));
                                if (pdialog.isShowing()) {
                                    pdialog.dismiss();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (pdialog.isShowing()) {
                                pdialog.dismiss();
                            }
                        }
                    } else {
                        getErrorMessagesTxt(BlcActivity.this).setText(R.string.generalError);
                        CustomDialog.showDialogError(getActivity(), getString(R.string.generalError));
                        if (pdialog.isShowing()) {
                            pdialog.dismiss();
                        }
                    }
                }

                @Override
                public void onFailure(Call<BLCTransferRespDT> call, Throwable t) {
                    Log.e(TAG, "onFailure getMessage: " + t.getMessage());
                    CustomDialog.showDialogError(getActivity(), getString(R.string.connectionError));
                    if (pdialog.isShowing()) {
                        pdialog.dismiss();
                    }
                }
            });
    }

    /**
     * Applies the session language each time the fragment resumes. A language value of "1" calls
     * MyLocale.setLocaleEn, and any other value calls setLocaleAr.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (user.get("language").equalsIgnoreCase("1")) {
            MyLocale.setLocaleEn(getActivity());
        } else
            MyLocale.setLocaleAr(getActivity());
        // Keeps the address sections hidden while no field definitions have been loaded.
        if (fieldTextTabList == null) {
            beneficiaryAddressLayout.setVisibility(View.GONE);
            beneficiaryAddressLay.setVisibility(View.GONE);
        }
    }

    /**
     * Loads a server text table by id and fills the matching spinner. Table "303" fills the
     * beneficiary type spinner and table "10" fills the beneficiary country spinner; other ids
     * only show and dismiss the progress dialog.
     */
    private void getBeneficiaryType(final String tabId) {
        final ProgressDialog pDialog = new ProgressDialog(getActivity());
        pDialog.setCancelable(false);
        pDialog.setMessage(getResources().getString(R.string.loading));
        pDialog.show();
        MyRetrofit myRetrofit = new MyRetrofit(getActivity());
        TextTabReqDT textTabReqDT = new TextTabReqDT();
        textTabReqDT.setTabId(tabId);
        // Only the country table is tagged with the function name, both on the request and in the
        // authMethod call.
        if (tabId.equals("10")) {
            textTabReqDT.setFunctionName("M01BLC10");
        }
        textTabReqDT = (TextTabReqDT) myRetrofit.authMethod(textTabReqDT, "textTab/getTextTabNo", tabId.equals("10") ? "M01BLC10" : "");
        Call<TextTabRespDT> call = MyRetrofit.getInstance().create(getActivity()).getTextTabNo(textTabReqDT);
        call.enqueue(new Callback<TextTabRespDT>() {
            @Override
            public void onResponse(@NonNull Call<TextTabRespDT> call, @NonNull Response<TextTabRespDT> response) {
                try {
                    if (response.body() != null) {
                        if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                            // Each branch inserts its hint row at index 0 before setting the
                            // adapter, which keeps onItemSelected's positions aligned with the
                            // lists.
                            if (tabId.equals("303")) {
                                beneficiaryTypeList = new ArrayList<>(response.body().getTextTabDt());
                                TextTabDT selectBeneficiary = new TextTabDT();
                                selectBeneficiary.setDescription(getResources().getString(R.string.selectBeneficiaryType));
                                getBeneficiaryTypeList(BlcActivity.this).add(0, selectBeneficiary);
                                MyTextTabNewListAdapter adapter = new MyTextTabNewListAdapter(getActivity(), getBeneficiaryTypeList(BlcActivity.this));
                                getBeneficiaryTypeSpinner(BlcActivity.this).setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                            } else if (tabId.equals("10")) {
                                beneficiaryCountryList = new ArrayList<>(response.body().getTextTabDt());
                                TextTabDT selectCountry = new TextTabDT();
                                selectCountry.setDescription(getResources().getString(R.string.selectBeneficiaryCountry));
                                getBeneficiaryCountryList(BlcActivity.this).add(0, selectCountry);
                                MyTextTabNewListAdapter adapter = new MyTextTabNewListAdapter(getActivity(), getBeneficiaryCountryList(BlcActivity.this));
                                getBeneficiaryCountrySpinner(BlcActivity.this).setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                            }

                            if (pDialog.isShowing()) {
                                pDialog.dismiss();
                            }
                        } else {
                            CustomDialog.showDialogError(getActivity(), getString(R.string.generalError));
                            if (pDialog.isShowing()) {
                                pDialog.dismiss();
                            }
                        }
                    } else {
                        // A null body here shows the connection error, whereas the bank and
                        // currency loaders show the general error in that case.
                        CustomDialog.showDialogError(getActivity(), getString(R.string.connectionError));
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    if (pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<TextTabRespDT> call, @NonNull Throwable t) {
                Log.e(TAG, "onFailure getMessage: " + t.getMessage());
                CustomDialog.showDialogError(getActivity(), getString(R.string.connectionError));
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
            }
        });
    }

    /**
     * Fetches one English (lang "1") description for the given code, sent as the where value, from
     * the given table. No progress dialog is shown. A response without a body leaves the target
     * field unchanged, and a failure shows the connection error.
     */
    private void getTextTabDesc(String tabHashEng, final String tabId) {
        MyRetrofit myRetrofit = new MyRetrofit(getActivity());
        TextTabReqDT textTabReqDT = new TextTabReqDT();
        // authMethod is called first. The tab id, language, where value and function name are then
        // set on the object it returns.
        textTabReqDT = (TextTabReqDT) myRetrofit.authMethod(textTabReqDT, "textTab/getTextTabDesc", "");
        textTabReqDT.setTabId(tabId);
        textTabReqDT.setLang("1");
        textTabReqDT.setWhereSt(tabHashEng);
        textTabReqDT.setFunctionName("M01BLC10");
        Call<BlcResponseDT> call = MyRetrofit.getInstance().create(getActivity()).getTextTabDescQudsOld(textTabReqDT);

        call.enqueue(new Callback<BlcResponseDT>() {
            @Override
            public void onResponse(@NonNull Call<BlcResponseDT> call, @NonNull Response<BlcResponseDT> response) {
                try {

                    if (response.body() != null) {
                        Log.e(TAG, "onResponse: countryDec" + response.body().getDesc());
                        // Table "14" fills the English purpose description that Next waits for,
                        // and table "10" fills the address country description that Next appends.
                        // Responses for any other id are ignored.
                        switch (tabId) {
                            case "14":
                                setTransferPurposeDescEng(BlcActivity.this, response.body().getDesc());
                                break;
                            case "10":
                                setBenefCountryAddrDesc(BlcActivity.this, response.body().getDesc());
                                break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<BlcResponseDT> call, @NonNull Throwable t) {
                Log.e(TAG, "onFailure getMessage: " + t.getMessage());
                CustomDialog.showDialogError(getActivity(), getString(R.string.connectionError));
            }
        });
    }


    /**
     * Posts the branch code and the chosen bank code to BLC/getCurrList and replaces the currency
     * spinner with the result. Error handling and the dialog follow the same pattern as
     * getBankBeneficiary.
     */
    private void getCurrency(String subsidiaryCode) {
            final ProgressDialog pdialog = new ProgressDialog(getActivity());
            pdialog.setCancelable(false);
            pdialog.setMessage(getResources().getString(R.string.loading));
            pdialog.show();
            BLCTransferReqDT transferReqDT = new BLCTransferReqDT();
            transferReqDT.setBranchCode(user.get("branchCode"));
            transferReqDT.setSubsidiary(subsidiaryCode);
            transferReqDT.setFunctionName("M01BLC10");
            transferReqDT = (BLCTransferReqDT) new MyRetrofit(getActivity()).authMethod(transferReqDT, "BLC/getCurrList", "");
            Call<BLCTransferRespDT> call = MyRetrofit.getInstance().create(getActivity()).getCurrList(transferReqDT);
            call.enqueue(new Callback<BLCTransferRespDT>() {
                @Override
                public void onResponse(Call<BLCTransferRespDT> call, Response<BLCTransferRespDT> response) {
                    if (response.body() != null) {
                        try {
                            if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                                // The hint currency at index 0 keeps the spinner positions aligned
                                // with currencyDTList.
                                currencyDTList = new ArrayList<>(response.body().getCurrencyDTList());
                                CurrencyTransDT curr = new CurrencyTransDT();
                                curr.setDescription(getResources().getString(R.string.selectCurrency));
                                getCurrencyDTList(BlcActivity.this).add(0, curr);
                                MyCurrencyListAdapter currAdapter = new MyCurrencyListAdapter(getActivity(), getCurrencyDTList(BlcActivity.this));
                                getCurrencySpinner(BlcActivity.this).setAdapter(currAdapter);
                                currAdapter.notifyDataSetChanged();
                                if (pdialog.isShowing()) {
                                    pdialog.dismiss();
                                }
                            } else {
                                getErrorMessagesTxt(BlcActivity.this).setText(R.string.generalError);
                                CustomDialog.showDialogError(getActivity(), getString(R.string.generalError));
                                if (pdialog.isShowing()) {
                                    pdialog.dismiss();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (pdialog.isShowing()) {
                                pdialog.dismiss();
                            }
                        }
                    } else {
                        getErrorMessagesTxt(BlcActivity.this).setText(R.string.generalError);
                        CustomDialog.showDialogError(getActivity(), getString(R.string.generalError));
                        if (pdialog.isShowing()) {
                            pdialog.dismiss();
                        }
                    }
                }

                @Override
                public void onFailure(Call<BLCTransferRespDT> call, Throwable t) {
                    Log.e(TAG, "onFailure getMessage: " + t.getMessage());
                    CustomDialog.showDialogError(getActivity(), getString(R.string.connectionError));
                    if (pdialog.isShowing()) {
                        pdialog.dismiss();
                    }
                }
            });
    }

    /**
     * Completes the request built by Next with the branch code, function name and email, then
     * posts it to BLC/blcConfirm. On success, it opens BlcActivityConf with the sent request, the
     * response and the display strings collected on this screen.
     */
    private void onCallConfirmation(BLCTransferConfReqDT confReqDT) {
        final ProgressDialog pDialog = new ProgressDialog(getActivity());
        pDialog.setCancelable(false);
        pDialog.setMessage(getResources().getString(R.string.loading));
        pDialog.show();
        confReqDT.setBranchCode(user.get("branchCode"));
        confReqDT.setFunctionName("M01BLC10");
        // When no email field was built, emailTv is null and an empty string is sent.
        confReqDT.setBeneficiaryEmail(emailTv == null ? "" : emailTv.getText().toString());
        MyRetrofit myRetrofit = new MyRetrofit(getActivity());
        // A non-empty BiometricToken in the session sets the OTP type to "3"; otherwise the
        // request keeps whatever OTP type it already has.
        if (user.get("BiometricToken") != null && !user.get("BiometricToken").equals("")) {
            confReqDT.setOtpType("3");
        }
        confReqDT = (BLCTransferConfReqDT) myRetrofit.authMethod(confReqDT, "BLC/blcConfirm", "M01BLC10");
        // confReqDT is reassigned above, so a final copy is needed for the anonymous callback.
        // That copy is the exact object sent and later handed to the confirmation screen.
        final BLCTransferConfReqDT b = confReqDT;
        Call<BLCTransferConfRespDT> call = MyRetrofit.getInstance()
                .create(getActivity())
                .blcConfirm(confReqDT);
        Log.e(TAG, "onResponse: confReqDT" + confReqDT);
        call.enqueue(new Callback<BLCTransferConfRespDT>() {
            @Override
            public void onResponse(Call<BLCTransferConfRespDT> call, Response<BLCTransferConfRespDT> response) {
                if (response.body() != null) {
                    try {
                        // On success, the request and the response travel as Serializables under
                        // "ConfirmObjectReq" and "ConfirmObjectResp". The descriptions are passed
                        // separately because the request holds only codes.
                        if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("ConfirmObjectReq", b);
                            bundle.putSerializable("ConfirmObjectResp", response.body());
                            Intent intent = new Intent(getActivity(), BlcActivityConf.class);
                            intent.putExtra("fromAccountNumber", getAccountBox(BlcActivity.this).getAccountNumberTView().toString());
                            intent.putExtra("fromAccountName", getAccountBox(BlcActivity.this).getAccountNameTView().toString());
                            intent.putExtra("beneficiaryCountryDesc", getBenefCountryDesc(BlcActivity.this));
                            intent.putExtra("bankBeneficiaryDesc", getBankBeneficiaryDesc(BlcActivity.this));
                            intent.putExtra("currencyDesc", getCurrencyDesc(BlcActivity.this));
                            intent.putExtra("beneficiaryTypeDesc", getBeneficiaryTypeDesc(BlcActivity.this));
                            intent.putExtra("chargeTypeDesc", getChargeTypeDesc(BlcActivity.this));
                            intent.putExtra("transferPurposeDesc", getTransferPurposeDesc(BlcActivity.this));
                            intent.putExtra("currencyCode", getCurrencyCode(BlcActivity.this));
                            intent.putExtra("accountCurrCode", getAccountCurrCode(BlcActivity.this));
                            intent.putExtras(bundle);
                            startActivity(intent);
                            getErrorMessagesTxt(BlcActivity.this).setText("");
                        } else {
                            // Any non-zero errorCode shows the server's own error message in both
                            // the error line and a dialog.
                            getErrorMessagesTxt(BlcActivity.this).setText(response.body().getErrorMessage());
                            CustomDialog.showDialogError(getActivity(), response.body().getErrorMessage());
                        }
                        // The dialog is dismissed after either branch; the confirmation screen has
                        // already been started by then.
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                    }
                } else {
                    getErrorMessagesTxt(BlcActivity.this).setText(R.string.generalError);
                    CustomDialog.showDialogError(getActivity(), getString(R.string.generalError));
                    if (pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<BLCTransferConfRespDT> call, Throwable t) {
                Log.e(TAG, "onFailure getMessage: " + t.getMessage());
                CustomDialog.showDialogError(getActivity(), getString(R.string.connectionError));
                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
            }
        });
    }

    /**
     * A watcher attached to the name, remark, remittance and generic address fields. Each callback
     * only writes a log line and leaves the text unchanged.
     */
    public class CustomTextWatcher implements TextWatcher {
        private EditText et;

        private CustomTextWatcher(EditText e) {
            et = e;
        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            Log.e(TAG, "beforeTextChanged: ");
        }

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            Log.e(TAG, "onTextChanged: ");
        }

        public void afterTextChanged(Editable s) {
            Log.e(TAG, "afterTextChanged: .");
        }
    }


}
