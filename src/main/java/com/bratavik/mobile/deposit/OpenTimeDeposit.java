/*
 * Runs a form for opening a time deposit. Choice lists come from the islamicTimeDeposit/getLists
 * endpoint in up to four chained requests, and each request adds one filter to the one before:
 * first none, then the invest flag, then the deposit type, then the currency. When a list holds
 * exactly one real option, the code hides that spinner, stores the option and sends the next
 * request at once, so the chain can run to the end without user input; with several options the
 * spinner's listener sends it instead. Choices are kept in shared string fields and two
 * currency-filtered account lists. The submit handler checks them in a fixed order, and
 * timeDepositValidation then sends them to the validation endpoint and, on success, opens
 * OpenDepositConfirmation. Two side paths fetch an information text shown in a dialog and a terms
 * text opened in TermsAndConditions.
 */
package com.bratavik.mobile.deposit;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bratavik.mobile.R;
import com.bratavik.mobile.activities.AccountsList;
import com.bratavik.mobile.adapter.DepositPeriodSpinnerListAdapter;
import com.bratavik.mobile.adapter.DepositTypeSpinnerListAdapter;
import com.bratavik.mobile.adapter.InvestSpinnerListAdapter;
import com.bratavik.mobile.adapter.MonthSpinnerListAdapter;
import com.bratavik.mobile.adapter.currencySpinnerListAdapter;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.openaccount.TermsAndConditions;
import com.bratavik.mobile.ui.AccountBox;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.datatransfer.CurrencyDT;
import com.bratavik.ws.datatransfer.account.AccountDT;
import com.bratavik.ws.datatransfer.account.AccountPickerDT;
import com.bratavik.ws.datatransfer.applicationinfo.SysInfoReqDT;
import com.bratavik.ws.datatransfer.applicationinfo.TermsCondetionsDT;
import com.bratavik.ws.datatransfer.islamicDeposit.DepositTypeDT;
import com.bratavik.ws.datatransfer.islamicDeposit.InvestDT;
import com.bratavik.ws.datatransfer.islamicDeposit.IslamicDepositReqDT;
import com.bratavik.ws.datatransfer.islamicDeposit.IslamicDepositRespDT;
import com.bratavik.ws.datatransfer.islamicDeposit.IslamicDepositValidationReqDT;
import com.bratavik.ws.datatransfer.islamicDeposit.IslamicDepositValidationRespDT;
import com.bratavik.ws.datatransfer.islamicDeposit.MonthDT;
import com.bratavik.ws.datatransfer.islamicDeposit.PeriodTypeDT;
import com.bratavik.ws.datatransfer.texttab.TextTabDT;
import com.bratavik.ws.datatransfer.texttab.TextTabReqDT;
import com.bratavik.ws.datatransfer.texttab.TextTabRespDT;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OpenTimeDeposit extends TemplateMng {
    private static final String TAG = "OpenTimeDeposit";
    /**
     * depositperiodSp and depositPeriodSp are separate fields bound to different view ids. Only
     * depositPeriodSp gets an adapter and a listener, and it is the spinner that holds monthList.
     */
    private Spinner currencySp, depositTypeSp, investFlagSp, depositPeriodSp, periodTypeSp, depositperiodSp;
    private IButton submitBtn, clearBtn;
    private TextInputEditText amountTIED;
    private TextInputLayout amountTIL;
    private LinearLayout profitPayLay, accountListLy, depositPeriodLay, periodTypeLay, currencyLay, depositTypeLy, investFlagLy, startingLayout;
    /**
     * Both AccountBox views work as pickers: a tap opens AccountsList, and the chosen account's
     * number and name are written back in onActivityResult. profitPaySp is an AccountBox, not a
     * Spinner.
     */
    private AccountBox accountBox, profitPaySp;
    private RadioGroup renewalOptionRg;
    private RadioButton renewalOptionRb, renewalWithPrincipleAndProfit;
    private EditText depositPeriodEt;
    /**
     * Selection state shared by the spinner listeners, the auto-select branches of the request
     * chain and the submit path. Ids go into the validation request and descriptions go to the
     * confirmation screen. monthId also acts as a switch: while it is null, the typed period in
     * depositPeriodEt is used instead.
     */
    private String currencyCode, currencyDesc, monthId, monthDesc, investFlag, investFlagDesc,
            depositTypeId, depositTypeDesc, periodTypeId, renewalOptionDesc, primaryDesc, maturetiyDesc, periodTypeDesc, renewalFlag;
    /**
     * Each list gets a placeholder item inserted at index 0 when it loads, so a spinner position
     * equals the list index and position 0 means nothing has been chosen.
     */
    private List<CurrencyDT> currencyList;
    private List<DepositTypeDT> depositTypeList;
    private List<InvestDT> investList;
    private List<MonthDT> monthList;
    private List<PeriodTypeDT> periodTypeList;
    /**
     * accountList keeps every account from the last response that carried accounts.
     * profitPayAccounts and debitAccounts are rebuilt from it with only the accounts in the chosen
     * currency, and these are the lists the two account pickers receive.
     */
    private List<AccountDT> accountList, profitPayAccounts = new ArrayList<AccountDT>(), debitAccounts = new ArrayList<AccountDT>();
    private InvestSpinnerListAdapter investSpinnerListAdapter;
    private DepositTypeSpinnerListAdapter depositTypeSpinnerListAdapter;
    private currencySpinnerListAdapter currencySpinnerListAdapter;
    private DepositPeriodSpinnerListAdapter depositPeriodSpinnerListAdapter;
    private MonthSpinnerListAdapter monthSpinnerListAdapter;
    /**
     * maturityMessage and primaryMessage are views inside the information dialog and are
     * reassigned each time getTextTab succeeds.
     */
    private TextView investFlagLabel, depositLabel, currencyLabel, periodTypeLabel, errorMessagesTxt, maturityMessage, primaryMessage;
    private ScrollView mainScrollView;
    private int check = 0;
    private DatePickerDialog datePickerDialog;
    private String startingDateString;
    private Date startingDate;
    private String pattern = "dd/MM/yyyy";
    /**
     * Locale.US keeps the formatted day, month and year digits in ASCII whatever the device locale
     * is.
     */
    private final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.US);
    private TextView startingDateTView, startingDateTv, termsAndConditions;
    private CheckBox termsConditionCheckBox;
    private Button depositInfo;

    public OpenTimeDeposit() {
        super(R.layout.activity_open_time_deposit, R.string.Page_title_time_deposit, "timeDeposits");
    }

    /**
     * Binds every view field. It must run before any listener is attached or any request is sent,
     * because those callbacks write into these views.
     */
    public void initialization() {
        errorMessagesTxt = findViewById(R.id.errorMessagesTxt);
        profitPayLay = findViewById(R.id.profitPayLay);
        accountListLy = findViewById(R.id.accountListLy);
        depositPeriodLay = findViewById(R.id.depositPeriodLay);
        periodTypeLay = findViewById(R.id.periodTypeLay);
        currencyLay = findViewById(R.id.currencyLay);
        depositTypeLy = findViewById(R.id.depositTypeLy);
        investFlagLy = findViewById(R.id.investFlagLy);
        startingLayout = findViewById(R.id.startingLayout);

        profitPaySp = findViewById(R.id.profitPaySp);
        renewalOptionRg = (RadioGroup) findViewById(R.id.renewalOptionRg);
        depositperiodSp = findViewById(R.id.depositperiodSp);
        periodTypeSp = findViewById(R.id.periodTypeSp);
        currencySp = findViewById(R.id.currencySp);
        depositTypeSp = findViewById(R.id.depositTypeSp);
        investFlagSp = findViewById(R.id.investFlagSp);
        depositPeriodSp = findViewById(R.id.depositPeriodSp);
        investFlagLabel = findViewById(R.id.investFlagLabel);
        depositLabel = findViewById(R.id.depositLabel);
        currencyLabel = findViewById(R.id.currencyLabel);
        periodTypeLabel = findViewById(R.id.periodTypeLabel);
        depositPeriodEt = findViewById(R.id.depositPeriodEd);

        submitBtn = findViewById(R.id.submitBtn);
        clearBtn = findViewById(R.id.clearBtn);

        amountTIL = findViewById(R.id.amountTIL);
        amountTIED = findViewById(R.id.amountTIED);

        accountBox = findViewById(R.id.account_box);
        startingDateTView = findViewById(R.id.startingDateMessageTView);
        mainScrollView = findViewById(R.id.mainScrollView);
        termsConditionCheckBox = findViewById(R.id.termsConditionCheckBox);
        renewalWithPrincipleAndProfit = findViewById(R.id.renewalWithPrincipleAndProfit);
        termsAndConditions = findViewById(R.id.termsAndConditions);
        startingDateTv = findViewById(R.id.startingDateTv);
        depositInfo = findViewById(R.id.depositInfo);
    }

    /**
     * Receives the account picked in AccountsList. Request code 100 pairs with the debit picker
     * started from accountBox, and 200 with the profit picker started from profitPaySp; the picked
     * AccountPickerDT arrives under the extra "DT". Any other result code, such as a cancelled
     * picker, leaves both boxes unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {// 100:data: debitAccounts
                if (data.getSerializableExtra("DT") != null) {
                    AccountPickerDT accountPickerDT = (AccountPickerDT) data.getSerializableExtra("DT");

                    accountBox.setAccountNumberTView(accountPickerDT.getAccountNumber());
                    accountBox.setAccountNameTView(accountPickerDT.getDesEng());
                    // Clears any earlier message, such as the selectCurrency prompt, now that an
                    // account is set.
                    errorMessagesTxt.setText("");
                }
            }
            if (requestCode == 200) {// 200:data: profitPayAccounts
                if (data.getSerializableExtra("DT") != null) {
                    AccountPickerDT accountPickerDT = (AccountPickerDT) data.getSerializableExtra("DT");

                    profitPaySp.setAccountNumberTView(accountPickerDT.getAccountNumber());
                    profitPaySp.setAccountNameTView(accountPickerDT.getDesEng());
                    errorMessagesTxt.setText("");
                }
            }
        }

    }

    /**
     * Sets up the screen in a fixed order: bind the views, start the first unfiltered list
     * request, then attach the listeners. Retrofit on Android delivers callbacks on the main
     * thread, so that response is handled only after onCreate returns and the listeners below are
     * in place.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialization();
        getTimeDepositLists();
        depositInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getTextTab();
            }
        });
        accountBox.setArrowImageView(getResources().getDrawable(R.drawable.ic_down_arrow));
        accountBox.setHint(getString(R.string.selectAccountNumber));
        termsAndConditions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getSystemInfoDB();
            }
        });
        // Opens AccountsList with the currency-filtered debitAccounts. The list stays empty until
        // a currency is resolved, and this handler opens the picker even when it is empty.
        accountBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(OpenTimeDeposit.this, AccountsList.class);
                Bundle bundle = new Bundle();
                // The cast to Serializable holds because debitAccounts is the ArrayList created at
                // its declaration and is only cleared and refilled, never replaced.
                bundle.putSerializable("AccountListForOpenDeposit", (Serializable) debitAccounts);
                bundle.putSerializable("Method", "AccountListForOpenDeposit");
                intent.putExtras(bundle);
                startActivityForResult(intent, 100);
            }
        });
        accountBox.setErrorMsgInvisibility(true);

        // Runs on every currency choice, including position 0, the placeholder, whose CurrencyDT
        // has only a description. It stores the code and text, requests period types for the full
        // filter set, and rebuilds both account lists from accountList. Example: accounts coded
        // USD, EUR and usd with USD chosen leave the first and third in both lists, since the
        // comparison ignores case.
        currencySp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                CurrencyDT currencyDT = currencyList.get(i);
                currencyCode = currencyDT.getCurCode();
                currencyDesc = currencyDT.getDescription();
                profitPayAccounts.clear();
                debitAccounts.clear();
                // This request refreshes only the period type and month lists, so sending it
                // before the account filtering below does not affect that filtering.
                getTimeDepositLists(investFlag, depositTypeId, currencyCode);

                // accountList is set by the first or third request. Every account's currency code
                // must be non-null here, because equalsIgnoreCase is called on it.
                for (int j = 0; j < accountList.size(); j++) {
                    if (accountList.get(j).getCurrencyCode().equalsIgnoreCase(currencyCode)) {
                        profitPayAccounts.add(accountList.get(j));
                        debitAccounts.add(accountList.get(j));
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Stores the chosen invest flag and description and sends the second request, which
        // reloads the deposit types for that flag. Currency and period lists loaded earlier stay
        // as they are until their own requests run.
        investFlagSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                InvestDT investDT = investList.get(i);
                investFlag = investDT.getInvestFlag();
                investFlagDesc = investDT.getInvestFlagDesc();
                getTimeDepositLists(investFlag);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Stores the deposit type and sends the third request with invest flag plus type, which
        // reloads accounts and currencies. Type id "1" hides the principal-and-profit renewal
        // option; every other value shows it, including the placeholder's.
        depositTypeSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                DepositTypeDT depositTypeDT = depositTypeList.get(i);
                depositTypeId = depositTypeDT.getDepositTypeId();
                depositTypeDesc = depositTypeDT.getDepositTypeDesc();
                getTimeDepositLists(investFlag, depositTypeId);
                // The null check covers the placeholder at position 0, whose id is never set by
                // this code.
                if (depositTypeId != null && depositTypeId.equals("1")) {
                    renewalWithPrincipleAndProfit.setVisibility(View.GONE);
                } else {
                    renewalWithPrincipleAndProfit.setVisibility(View.VISIBLE);
                }
                check = 0;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Chooses how the deposit period is entered. Id "1" shows the month spinner and rebinds it
        // to monthList. Id "2" shows the free-text field and clears the month choice. Any other
        // id, the placeholder's included, leaves the layout as it is.
        periodTypeSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                PeriodTypeDT periodTypeDT = periodTypeList.get(i);
                periodTypeId = periodTypeDT.getPeriodTypeId();
                periodTypeDesc = periodTypeDT.getPeriodTypeDesc();
                Log.e(TAG, "onItemSelected: periodTypeId" + periodTypeId);
                if (periodTypeId != null && periodTypeId.equals("1")) {
                    Log.e(TAG, "onItemSelected: " + periodTypeId);
                    depositPeriodLay.setVisibility(View.VISIBLE);
                    depositPeriodEt.setVisibility(View.GONE);
                    depositPeriodSp.setVisibility(View.VISIBLE);
                    // monthList comes from the fourth request, which runs before the period type
                    // spinner has any adapter, so it is loaded by the time a type can be picked.
                    monthSpinnerListAdapter = new MonthSpinnerListAdapter(OpenTimeDeposit.this, monthList);
                    depositPeriodSp.setAdapter(monthSpinnerListAdapter);
                } else if (periodTypeId != null && periodTypeId.equals("2")) {
                    depositPeriodLay.setVisibility(View.VISIBLE);
                    depositPeriodEt.setVisibility(View.VISIBLE);
                    depositPeriodSp.setVisibility(View.GONE);
                    // Without clearing these, a month picked earlier would override the typed
                    // period in timeDepositValidation and in the confirmation extras.
                    monthDesc = null;
                    monthId = null;

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Records the chosen month's id and description. Position 0 is the placeholder, which the
        // submit handler rejects before any request is sent.
        depositPeriodSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                MonthDT monthDT = monthList.get(i);
                monthId = monthDT.getMonthId();
                monthDesc = monthDT.getMonthDesc();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        profitPaySp.setArrowImageView(getResources().getDrawable(R.drawable.ic_down_arrow));
        profitPaySp.setHint(getString(R.string.selectAccountNumber));
        profitPaySp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty list means either that no currency has been resolved yet or that none
                // of the accounts use it. In both cases the picker is not opened, and the form
                // scrolls up to show the selectCurrency message.
                if (profitPayAccounts != null && !profitPayAccounts.isEmpty()) {
                    Intent intent = new Intent(OpenTimeDeposit.this, AccountsList.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("AccountListForProfitPay", (Serializable) profitPayAccounts);
                    bundle.putSerializable("Method", "AccountListForProfitPay");
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 200);
                } else {
                    mainScrollView.fullScroll(ScrollView.FOCUS_UP);
                    errorMessagesTxt.setText(R.string.selectCurrency);
                }
            }
        });
        profitPaySp.setErrorMsgInvisibility(true);

        // Resets the form by finishing this activity and starting it again with the same intent.
        // Every field, list and request chain then starts from scratch instead of being cleared
        // one by one.
        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                startActivity(getIntent());
            }
        });
        // Checks the form from top to bottom and stops at the first failure, shows its message and
        // scrolls to the top. A check runs only while its widget is visible, so spinners hidden by
        // a single-option auto-selection are skipped, and a selected position of 0 counts as no
        // choice. timeDepositValidation is called only when every check passes.
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both the row and the spinner must be visible; the row is hidden when the first
                // request returns exactly one invest flag.
                if (investFlagLy.getVisibility() == View.VISIBLE) {
                    if (investFlagSp.getVisibility() == View.VISIBLE) {
                        if (investFlagSp.getSelectedItemPosition() == 0) {
                            errorMessagesTxt.setText(R.string.invest_is_mandatory);
                            mainScrollView.fullScroll(ScrollView.FOCUS_UP);
                            return;
                        }
                    }
                }

                if (depositTypeSp.getVisibility() == View.VISIBLE) {
                    if (depositTypeSp.getSelectedItemPosition() == 0) {
                        errorMessagesTxt.setText(R.string.deposit_type_is_mandatory);
                        mainScrollView.fullScroll(ScrollView.FOCUS_UP);
                        return;
                    }
                }

                if (currencySp.getVisibility() == View.VISIBLE) {
                    if (currencySp.getSelectedItemPosition() == 0) {
                        errorMessagesTxt.setText(R.string.currencyTypeMandatory);
                        mainScrollView.fullScroll(ScrollView.FOCUS_UP);
                        return;
                    }
                }

                // The account name is written only in onActivityResult, so an empty name means no
                // debit account was picked.
                if (accountBox.getAccountNameTView().length() <= 0) {
                    errorMessagesTxt.setText(R.string.accountNumberMandatory);
                    mainScrollView.fullScroll(ScrollView.FOCUS_UP);
                    return;
                }

                // Unlike the other checks, this error is shown on the amount field itself rather
                // than in errorMessagesTxt. Only emptiness is tested here.
                if(amountTIED.getText().length() <= 0){//amount mandatory
                    amountTIL.setError(getResources().getString(R.string.amountMandatory));
                    amountTIL.setFocusable(true);
                    amountTIL.requestFocus();
                    mainScrollView.fullScroll(ScrollView.FOCUS_UP);
                    return;
                } else {
                    amountTIL.setError(null);
                }

                if (periodTypeLay.getVisibility() == View.VISIBLE) {
                    if (periodTypeSp.getVisibility() == View.VISIBLE) {
                        if (periodTypeSp.getSelectedItemPosition() == 0) {
                            errorMessagesTxt.setText(R.string.deposit_period_mandatory);
                            mainScrollView.fullScroll(ScrollView.FOCUS_UP);
                            return;
                        }
                    }
                }

                // The month spinner is visible when the period type is "1", or when the fourth
                // request returned a single period type.
                if (depositPeriodSp.getVisibility() == View.VISIBLE) {
                    if (depositPeriodSp.getSelectedItemPosition() == 0) {
                        errorMessagesTxt.setText(R.string.period_mandatory);
                        mainScrollView.fullScroll(ScrollView.FOCUS_UP);
                        return;
                    }
                }

                // The text field is visible for period type "2". Only emptiness is tested, and the
                // value is sent exactly as typed.
                if (periodTypeLay.getVisibility() == View.VISIBLE) {
                    if (depositPeriodEt.getVisibility() == View.VISIBLE) {
                        if (depositPeriodEt.getText().length() <= 0) {
                            errorMessagesTxt.setText(R.string.period_mandatory);
                            mainScrollView.fullScroll(ScrollView.FOCUS_UP);
                            return;
                        }
                    }
                }

                // RadioGroup returns -1 when none of its buttons is checked.
                if (renewalOptionRg.getCheckedRadioButtonId() == -1) {
                    errorMessagesTxt.setText(R.string.renewal_option_mandatory);
                    mainScrollView.fullScroll(ScrollView.FOCUS_UP);
                    return;
                }

                if(profitPaySp.getAccountNameTView().length() <= 0){//pay profit mandatory
                    errorMessagesTxt.setText(R.string.pay_profit_account_mandatory);
                    mainScrollView.fullScroll(ScrollView.FOCUS_UP);
                    return;
                }

                if(!termsConditionCheckBox.isChecked()){//checkbox mandatory
                    errorMessagesTxt.setText(R.string.acceptAllTermsAndCondition);
                    mainScrollView.fullScroll(ScrollView.FOCUS_UP);
                    return;
                } else {
                    // Clears any message left from an earlier failed attempt before the request
                    // goes out.
                    errorMessagesTxt.setText("");
                }

                timeDepositValidation();
            }
        });

    }

    /**
     * First step of the chain, sent with no filters. It loads all accounts, the currency list and
     * the invest list, and sets up the starting date row. With several invest flags it shows the
     * invest spinner; with exactly one it hides the invest row, stores that flag and runs the
     * second step directly.
     */
    private void getTimeDepositLists() {
        // Not cancelable, so the form cannot be used while the request runs. Each path through the
        // callbacks below dismisses it.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();

        SessionManager sessionManager = new SessionManager(this);
        HashMap<String, String> user = sessionManager.getSessionDetails();

        IslamicDepositReqDT islamicDepositReqDT = new IslamicDepositReqDT();
        MyRetrofit myRetrofit = new MyRetrofit(this);
        // The empty request goes through authMethod together with the endpoint path and function
        // code, and the returned object, cast back to the request type, is the one filled in and
        // sent.
        islamicDepositReqDT = (IslamicDepositReqDT) myRetrofit.authMethod(islamicDepositReqDT, "islamicTimeDeposit/getLists", "M01ITD10");
        // Session values are read from SessionManager's map under the keys clientID,
        // customerNumber and branchCode; the list and validation requests all carry these three.
        islamicDepositReqDT.setClientId(user.get("clientID"));
        islamicDepositReqDT.setCustomerNo(user.get("customerNumber"));
        islamicDepositReqDT.setBranchCode(user.get("branchCode"));
        islamicDepositReqDT.setFunctionName("M01ITD10");

        Log.e(TAG, "getTimeDepositLists: REQUEST" + islamicDepositReqDT);
        // enqueue returns at once. onResponse or onFailure runs later, after this method has
        // returned.
        MyRetrofit.getInstance().create(this).islamicTimeDepositLists(islamicDepositReqDT).enqueue(new Callback<IslamicDepositRespDT>() {
            @Override
            public void onResponse(@NonNull Call<IslamicDepositRespDT> call, @NonNull Response<IslamicDepositRespDT> response) {
                try {
                    // Retrofit leaves the body null on a non-2xx reply, and that case is reported
                    // as responseIsNull.
                    if (response.body() == null) {
                        CustomDialog.showDialogError(OpenTimeDeposit.this, getString(R.string.responseIsNull));
                        progressDialog.dismiss();
                        return;
                    }

                    // An error code of "0" means success. Any other code closes the dialog and
                    // shows the server's message, leaving the form as it was.
                    if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                        Log.e(TAG, "onResponse: 1RESPONSE" + response.body().getMonthList());
                        Log.e(TAG, "onResponse: 1RESPONSE" + response.body().getInvestList());
                        Log.e(TAG, "onResponse: 1RESPONSE" + response.body().getDepositTypeList());
                        Log.e(TAG, "onResponse: 1RESPONSE" + response.body().getAccountList());
                        Log.e(TAG, "onResponse: 1RESPONSE" + response.body().getCurrencyList());
                        Log.e(TAG, "onResponse: 1RESPONSE" + response.body().getPeriodTypeList());
                        // An empty starting date means the HTML note from the response is shown in
                        // place of the starting date row.
                        if (response.body().getStartingDate().equals("")) {
                            startingDateTView.setVisibility(View.VISIBLE);
                            startingDateTView.setText(Html.fromHtml(response.body().getDepositDateNote().toString()));
                            startingLayout.setVisibility(View.GONE);
                        } else {
                            startingDateTv.setText(response.body().getStartingDate());
                        }
                        accountList = response.body().getAccountList();

                        // The currency list is stored here, but its spinner is bound only in the
                        // third step, which replaces this list with its own response.
                        currencyList = response.body().getCurrencyList();
                        CurrencyDT currencyDT = new CurrencyDT();
                        currencyDT.setDescription(getResources().getString(R.string.selectTheCurrency));
                        // Inserting at index 0 shifts every real entry up by one. For example, two
                        // real currencies become a list of size 3, and index 1 becomes the first
                        // real one.
                        currencyList.add(0, currencyDT);

                        investList = response.body().getInvestList();
                        InvestDT investDT = new InvestDT();
                        investDT.setInvestFlagDesc(getResources().getString(R.string.selectTheInvest));
                        investList.add(0, investDT);

                        // A server list with no entries leaves only the placeholder, size 1, which
                        // matches neither branch. The invest row then stays as laid out, with no
                        // adapter, and the chain stops here.
                        if (response.body().getInvestList().size() > 2) {//if there is more than 1 value with the select message
                            investFlagSp.setVisibility(View.VISIBLE);
                            investSpinnerListAdapter = new InvestSpinnerListAdapter(OpenTimeDeposit.this, investList);
                            investFlagSp.setAdapter(investSpinnerListAdapter);

                        } else if (investList.size() == 2) {//if there is 1 value with the select message
                            investFlagLy.setVisibility(View.GONE);
                            investFlag = investList.get(1).getInvestFlag();
                            // Chains straight into the second step while this dialog is still
                            // showing. The new call shows its own dialog before this one is
                            // dismissed below, so a loading dialog stays on screen across the
                            // hand-off.
                            getTimeDepositLists(investFlag);
                        }
                    } else {
                        progressDialog.dismiss();
                        Log.e(TAG, "onResponse: error" + response.body().getErrorCode());
                        CustomDialog.showDialogError(OpenTimeDeposit.this, response.body().getErrorMessage());
                    }

                    // Needed for the success path, which does not dismiss inside its branch; the
                    // error branch has already dismissed.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    // Any exception while handling the body is logged and closes the dialog, with
                    // no message shown to the user.
                    e.printStackTrace();
                    Log.e("Error Exception $$$$$$", "Error Exception $$$$$$........" + e);
                    progressDialog.dismiss();
                }
            }

            // Network or conversion failures end here and show the generic connection error.
            @Override
            public void onFailure(@NonNull Call<IslamicDepositRespDT> call, @NonNull Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                CustomDialog.showDialogError(OpenTimeDeposit.this, getString(R.string.connectionError));
                Log.e("onFailure... ", "getMessage:" + t.getMessage());
            }
        });
    }

    /**
     * Second step: sends the invest flag and loads the deposit types. A single real type is shown
     * as a label in place of the spinner and chains into the third step. Several types fill the
     * deposit type spinner, whose listener starts the third step.
     */
    public void getTimeDepositLists(String investFlag) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();
        SessionManager sessionManager = new SessionManager(this);
        HashMap<String, String> user = sessionManager.getSessionDetails();

        IslamicDepositReqDT islamicDepositReqDT = new IslamicDepositReqDT();
        MyRetrofit myRetrofit = new MyRetrofit(this);
        islamicDepositReqDT = (IslamicDepositReqDT) myRetrofit.authMethod(islamicDepositReqDT, "islamicTimeDeposit/getLists", "M01ITD10");
        islamicDepositReqDT.setClientId(user.get("clientID"));
        islamicDepositReqDT.setCustomerNo(user.get("customerNumber"));
        islamicDepositReqDT.setBranchCode(user.get("branchCode"));
        islamicDepositReqDT.setFunctionName("M01ITD10");
        islamicDepositReqDT.setInvestFlag(investFlag);
        Log.e(TAG, "getTimeDepositLists: REQUEST" + islamicDepositReqDT);
        MyRetrofit.getInstance().create(this).islamicTimeDepositLists(islamicDepositReqDT).enqueue(new Callback<IslamicDepositRespDT>() {
            @Override
            public void onResponse(@NonNull Call<IslamicDepositRespDT> call, @NonNull Response<IslamicDepositRespDT> response) {
                try {
                    if (response.body() == null) {
                        CustomDialog.showDialogError(OpenTimeDeposit.this, getString(R.string.responseIsNull));
                        progressDialog.dismiss();
                        return;
                    }

                    if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                        Log.e(TAG, "onResponse2: RESPONSE" + response.body().getMonthList());
                        Log.e(TAG, "onResponse2: RESPONSE" + response.body().getInvestList());
                        Log.e(TAG, "onResponse:2 RESPONSE" + response.body().getDepositTypeList());
                        Log.e(TAG, "onResponse:2 RESPONSE" + response.body().getAccountList());
                        Log.e(TAG, "onResponse:2 RESPONSE" + response.body().getCurrencyList());
                        Log.e(TAG, "onResponse:2 RESPONSE" + response.body().getPeriodTypeList());
                        depositTypeList = response.body().getDepositTypeList();
                        DepositTypeDT depositTypeDT = new DepositTypeDT();
                        depositTypeDT.setDepositTypeDesc(getResources().getString(R.string.selectTheDepositType));
                        depositTypeList.add(0, depositTypeDT);

                        // Example: a response with one type becomes size 2 after the placeholder,
                        // so index 1 is that type, and its id and description are stored without
                        // user input.
                        if (depositTypeList.size() == 2) {
                            depositTypeSp.setVisibility(View.GONE);
                            depositLabel.setVisibility(View.VISIBLE);
                            depositTypeDesc = depositTypeList.get(1).getDepositTypeDesc();
                            depositLabel.setText(depositTypeList.get(1).getDepositTypeDesc());
                            depositTypeId = depositTypeList.get(1).getDepositTypeId();
                            getTimeDepositLists(investFlag, depositTypeId);
                        } else if (response.body().getDepositTypeList().size() > 2) {
                            depositTypeSp.setVisibility(View.VISIBLE);
                            depositLabel.setVisibility(View.GONE);
                            depositTypeSpinnerListAdapter = new DepositTypeSpinnerListAdapter(OpenTimeDeposit.this, depositTypeList);
                            depositTypeSp.setAdapter(depositTypeSpinnerListAdapter);
                        }
                    } else {
                        progressDialog.dismiss();
                        Log.e(TAG, "onResponse: error" + response.body().getErrorCode());
                        CustomDialog.showDialogError(OpenTimeDeposit.this, response.body().getErrorMessage());
                    }

                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("Error Exception $$$$$$", "Error Exception $$$$$$........" + e);
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(@NonNull Call<IslamicDepositRespDT> call, @NonNull Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                CustomDialog.showDialogError(OpenTimeDeposit.this, getString(R.string.connectionError));
                Log.e("onFailure... ", "getMessage:" + t.getMessage());
            }
        });
    }

    /**
     * Third step: sends the invest flag and deposit type, then loads accounts and currencies,
     * replacing the lists from the first step. A single real currency is shown as a label, the
     * account lists are filtered to it and the fourth step runs. Several currencies fill the
     * currency spinner, whose listener does the same filtering and request.
     */
    private void getTimeDepositLists(String investFlag, String depositTypeId) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();
        SessionManager sessionManager = new SessionManager(this);
        HashMap<String, String> user = sessionManager.getSessionDetails();

        IslamicDepositReqDT islamicDepositReqDT = new IslamicDepositReqDT();
        MyRetrofit myRetrofit = new MyRetrofit(this);
        islamicDepositReqDT = (IslamicDepositReqDT) myRetrofit.authMethod(islamicDepositReqDT, "islamicTimeDeposit/getLists", "M01ITD10");
        islamicDepositReqDT.setClientId(user.get("clientID"));
        islamicDepositReqDT.setCustomerNo(user.get("customerNumber"));
        islamicDepositReqDT.setBranchCode(user.get("branchCode"));
        islamicDepositReqDT.setFunctionName("M01ITD10");
        islamicDepositReqDT.setInvestFlag(investFlag);
        islamicDepositReqDT.setDepositTypeId(depositTypeId);
        Log.e(TAG, "getTimeDepositLists: REQUEST" + islamicDepositReqDT);
        MyRetrofit.getInstance().create(this).islamicTimeDepositLists(islamicDepositReqDT).enqueue(new Callback<IslamicDepositRespDT>() {
            @Override
            public void onResponse(@NonNull Call<IslamicDepositRespDT> call, @NonNull Response<IslamicDepositRespDT> response) {
                try {
                    if (response.body() == null) {
                        CustomDialog.showDialogError(OpenTimeDeposit.this, getString(R.string.responseIsNull));
                        progressDialog.dismiss();
                        return;
                    }

                    if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                        Log.e(TAG, "onResponse:3 RESPONSE" + response.body().getMonthList());
                        Log.e(TAG, "onResponse: 3RESPONSE" + response.body().getInvestList());
                        Log.e(TAG, "onResponse: 3RESPONSE" + response.body().getDepositTypeList());
                        Log.e(TAG, "onResponse: 3RESPONSE" + response.body().getAccountList());
                        Log.e(TAG, "onResponse: 3RESPONSE" + response.body().getCurrencyList());
                        Log.e(TAG, "onResponse: 3RESPONSE" + response.body().getPeriodTypeList());
                        accountList = response.body().getAccountList();

                        currencyList = response.body().getCurrencyList();
                        CurrencyDT currencyDT = new CurrencyDT();
                        currencyDT.setDescription(getResources().getString(R.string.selectTheCurrency));
                        currencyList.add(0, currencyDT);

                        // Size 2 means exactly one real currency after the placeholder. A list
                        // holding only the placeholder matches neither branch and leaves the
                        // currency row unchanged.
                        if (currencyList.size() == 2) {
                            currencySp.setVisibility(View.GONE);
                            currencyLabel.setVisibility(View.VISIBLE);
                            currencyLabel.setText(currencyList.get(1).getDescription());
                            currencyDesc = currencyList.get(1).getDescription();
                            currencyCode = currencyList.get(1).getCurCode();
                            Log.e(TAG, "constructScreen: currencyList.get(1).getAlternativeCurCode()" + currencyList.get(1).getCurCode());
                            // Both lists are cleared before refilling, so accounts from an earlier
                            // currency or deposit type do not remain.
                            profitPayAccounts.clear();
                            debitAccounts.clear();
                            for (int i = 0; i < accountList.size(); i++) {
                                if (accountList.get(i).getCurrencyCode().equalsIgnoreCase(currencyList.get(1).getCurCode())) {
                                    profitPayAccounts.add(accountList.get(i));
                                    debitAccounts.add(accountList.get(i));
                                }
                            }

                            // Sent only after the account lists are rebuilt. The fourth step's
                            // response does not touch them.
                            getTimeDepositLists(investFlag, depositTypeId, currencyCode);
                        } else if (response.body().getCurrencyList().size() > 2) {
                            currencySp.setVisibility(View.VISIBLE);
                            currencyLabel.setVisibility(View.GONE);
                            currencySpinnerListAdapter = new currencySpinnerListAdapter(OpenTimeDeposit.this, currencyList);
                            currencySp.setAdapter(currencySpinnerListAdapter);
                        }

                    } else {
                        progressDialog.dismiss();
                        Log.e(TAG, "onResponse: error" + response.body().getErrorCode());
                        CustomDialog.showDialogError(OpenTimeDeposit.this, response.body().getErrorMessage());
                    }

                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("Error Exception $$$$$$", "Error Exception $$$$$$........" + e);
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(@NonNull Call<IslamicDepositRespDT> call, @NonNull Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                CustomDialog.showDialogError(OpenTimeDeposit.this, getString(R.string.connectionError));
                Log.e("onFailure... ", "getMessage:" + t.getMessage());
            }
        });
    }

    /**
     * Last step: sends all three filters and loads the period types and months. A single period
     * type hides the period type row, goes straight to the month spinner and stores that type's
     * id. Several types show the period type spinner and keep the period inputs hidden until a
     * type is picked.
     */
    private void getTimeDepositLists(String investFlag, String depositTypeId, String currCode) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();
        SessionManager sessionManager = new SessionManager(this);
        HashMap<String, String> user = sessionManager.getSessionDetails();

        IslamicDepositReqDT islamicDepositReqDT = new IslamicDepositReqDT();
        MyRetrofit myRetrofit = new MyRetrofit(this);
        islamicDepositReqDT = (IslamicDepositReqDT) myRetrofit.authMethod(islamicDepositReqDT, "islamicTimeDeposit/getLists", "M01ITD10");
        islamicDepositReqDT.setClientId(user.get("clientID"));
        islamicDepositReqDT.setCustomerNo(user.get("customerNumber"));
        islamicDepositReqDT.setBranchCode(user.get("branchCode"));
        islamicDepositReqDT.setFunctionName("M01ITD10");
        islamicDepositReqDT.setInvestFlag(investFlag);
        islamicDepositReqDT.setDepositTypeId(depositTypeId);
        islamicDepositReqDT.setCurrCode(currCode);
        Log.e(TAG, "getTimeDepositLists: REQUEST" + islamicDepositReqDT);
        MyRetrofit.getInstance().create(this).islamicTimeDepositLists(islamicDepositReqDT).enqueue(new Callback<IslamicDepositRespDT>() {
            @Override
            public void onResponse(@NonNull Call<IslamicDepositRespDT> call, @NonNull Response<IslamicDepositRespDT> response) {
                try {
                    if (response.body() == null) {
                        CustomDialog.showDialogError(OpenTimeDeposit.this, getString(R.string.responseIsNull));
                        progressDialog.dismiss();
                        return;
                    }

                    if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                        Log.e(TAG, "onResponse:4RESPONSE" + response.body().getMonthList());
                        Log.e(TAG, "onResponse:4RESPONSE" + response.body().getInvestList());
                        Log.e(TAG, "onResponse:4RESPONSE" + response.body().getDepositTypeList());
                        Log.e(TAG, "onResponse:4RESPONSE" + response.body().getAccountList());
                        Log.e(TAG, "onResponse:4RESPONSE" + response.body().getCurrencyList());
                        Log.e(TAG, "onResponse:4RESPONSE" + response.body().getPeriodTypeList());
                        periodTypeList = response.body().getPeriodTypeList();
                        PeriodTypeDT periodTypeDT = new PeriodTypeDT();
                        periodTypeDT.setPeriodTypeDesc(getResources().getString(R.string.selectThePeriodType));
                        // Both lists get their placeholder here, even on paths where the month
                        // list is not shown.
                        periodTypeList.add(0, periodTypeDT);

                        monthList = response.body().getMonthList();
                        MonthDT monthDT = new MonthDT();
                        monthDT.setMonthDesc(getResources().getString(R.string.selectTheDepositPeriod));
                        monthList.add(0, monthDT);

                        // With a single period type the month spinner is used, whatever that
                        // type's id is, so the free-text period field is never offered on this
                        // path.
                        if (periodTypeList.size() == 2) {
                            Log.e(TAG, "constructScreen: ");
                            periodTypeLabel.setVisibility(View.GONE);
                            periodTypeLay.setVisibility(View.GONE);
                            depositPeriodLay.setVisibility(View.VISIBLE);
                            depositPeriodSp.setVisibility(View.VISIBLE);
                            depositPeriodEt.setVisibility(View.GONE);
                            monthSpinnerListAdapter = new MonthSpinnerListAdapter(OpenTimeDeposit.this, monthList);
                            depositPeriodSp.setAdapter(monthSpinnerListAdapter);
                            periodTypeLabel.setText(periodTypeList.get(1).getPeriodTypeDesc());
                            periodTypeDesc = periodTypeList.get(1).getPeriodTypeDesc();
                            periodTypeId = periodTypeList.get(1).getPeriodTypeId();
                        } else if (periodTypeList.size() > 2) {
                            // depositPeriodLay stays hidden until the period type listener picks
                            // an input for the chosen type.
                            periodTypeLay.setVisibility(View.VISIBLE);
                            periodTypeLabel.setVisibility(View.GONE);
                            depositPeriodLay.setVisibility(View.GONE);
                            depositPeriodSpinnerListAdapter = new DepositPeriodSpinnerListAdapter(OpenTimeDeposit.this, periodTypeList);
                            periodTypeSp.setAdapter(depositPeriodSpinnerListAdapter);
                            // Unlike the first step, this one tests for null before comparing, and
                            // it hides the starting date row when no date is given.
                            if (response.body().getStartingDate() != null && !response.body().getStartingDate().equals("")) {
                                startingLayout.setVisibility(View.VISIBLE);
                                startingDateTv.setText(response.body().getStartingDate());
                            } else {
                                startingLayout.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        progressDialog.dismiss();
                        Log.e(TAG, "onResponse: error" + response.body().getErrorCode());
                        CustomDialog.showDialogError(OpenTimeDeposit.this, response.body().getErrorMessage());
                    }

                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("Error Exception $$$$$$", "Error Exception $$$$$$........" + e);
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(@NonNull Call<IslamicDepositRespDT> call, @NonNull Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                CustomDialog.showDialogError(OpenTimeDeposit.this, getString(R.string.connectionError));
                Log.e("onFailure... ", "getMessage:" + t.getMessage());
            }
        });
    }

    /**
     * Fetches the text entries for tab id "600" and shows two of them, keyed by the codes "1064"
     * and "1065", in a dialog built from alert_dialog. The texts are treated as HTML, and
     * LinkMovementMethod makes any links in them tappable.
     */
    private void getTextTab() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();
        SessionManager sessionManager = new SessionManager(this);
        HashMap<String, String> user = sessionManager.getSessionDetails();
        TextTabReqDT textTabReqDT = new TextTabReqDT();
        MyRetrofit myRetrofit = new MyRetrofit(this);
        // This call passes an empty function code and also sends the session language, which the
        // deposit list calls do not.
        TextTabReqDT authRequest = (TextTabReqDT) myRetrofit.authMethod(textTabReqDT, "textTab/getTextTabNo", "");
        authRequest.setLang(user.get("language"));
        authRequest.setClientId(user.get("clientID"));
        authRequest.setCustomerNo(user.get("customerNumber"));
        authRequest.setTabId("600");
        MyRetrofit.getInstance().create(this).getTextTabNo(authRequest).enqueue(new Callback<TextTabRespDT>() {
            @Override
            public void onResponse(Call<TextTabRespDT> call, Response<TextTabRespDT> response) {
                try {
                    if (response.body() == null) {
                        progressDialog.dismiss();
                        CustomDialog.showDialogError(OpenTimeDeposit.this, getString(R.string.responseIsNull));
                        return;
                    }
                    List<TextTabDT> textTabList;

                    if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                        textTabList = response.body().getTextTabDt();
                        // Every entry is scanned, so if a code appears more than once the last
                        // match wins. A code that is absent leaves its field with the value from
                        // an earlier call, or null on the first call.
                        for (TextTabDT tats : textTabList) {
                            if (tats.getTabEng().equals("1064")) {
                                primaryDesc = tats.getDescription();
                            }
                            if (tats.getTabEng().equals("1065")) {
                                maturetiyDesc = tats.getDescription();
                            }

                        }
                        // Inflated with a null parent because the builder attaches the view to the
                        // dialog.
                        final View view = LayoutInflater.from(OpenTimeDeposit.this).inflate(R.layout.alert_dialog, null);
                        maturityMessage = view.findViewById(R.id.maturityMessage);
                        primaryMessage = view.findViewById(R.id.primaryMessage);
                        AlertDialog.Builder builder = new AlertDialog.Builder(OpenTimeDeposit.this);
                        builder.setView(view);
                        maturityMessage.setText(Html.fromHtml(maturetiyDesc));
                        maturityMessage.setMovementMethod(LinkMovementMethod.getInstance());

                        primaryMessage.setText(Html.fromHtml(primaryDesc));
                        primaryMessage.setMovementMethod(LinkMovementMethod.getInstance());
                        final AlertDialog dialog = builder.create();
                        dialog.show();
                        Log.e(TAG, "onResponse: textTabList  " + primaryDesc + primaryDesc);
                    } else {
                        progressDialog.dismiss();
                        CustomDialog.showDialogError(OpenTimeDeposit.this, response.body().getErrorMessage());
                    }

                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    e.printStackTrace();
                }
            }

            // This failure path shows its message through showDialogFields with a resource id, not
            // through showDialogError.
            @Override
            public void onFailure(Call<TextTabRespDT> call, Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                CustomDialog.showDialogFields(OpenTimeDeposit.this, R.string.connectionError);
                Log.e("onFailure >>>>", "Error RESPONSE:" + t.getMessage());
            }
        });


    }

    /**
     * Records the renewal choice: the flag sent to the server and the button text shown on the
     * confirmation screen. The flags do not follow button order: noRenewal gives "0",
     * principal-and-profit "1" and principal-only "2". A view id outside these three changes
     * nothing.
     */
    public void onRadioButtonClicked(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();

        // Check which radio button was clicked
        switch (view.getId()) {
            // Each case acts only when the clicked button ends up checked, and then reads the text
            // from the group's checked button, which is the clicked one.
            case R.id.noRenewal:
                if (checked) {
                    renewalOptionRb = (RadioButton) findViewById(renewalOptionRg.getCheckedRadioButtonId());
                    renewalOptionDesc = renewalOptionRb.getText().toString();
                    renewalFlag = "0";
                }

                break;
            case R.id.renewalWithPrinciple:
                if (checked) {
                    renewalFlag = "2";
                    renewalOptionRb = (RadioButton) findViewById(renewalOptionRg.getCheckedRadioButtonId());
                    renewalOptionDesc = renewalOptionRb.getText().toString();
                }

                break;
            case R.id.renewalWithPrincipleAndProfit:
                if (checked) {
                    renewalOptionRb = (RadioButton) findViewById(renewalOptionRg.getCheckedRadioButtonId());
                    renewalOptionDesc = renewalOptionRb.getText().toString();
                    renewalFlag = "1";
                }

                break;
        }
    }

    /**
     * Builds the validation request from the stored selections and the current field texts and
     * sends it to islamicTimeDeposit/validation. On success it opens OpenDepositConfirmation with
     * the request object and display texts. The starting date, maturity dates and OTP flag passed
     * there come from the validation response, not from the form.
     */
    public void timeDepositValidation() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();
        SessionManager sessionManager = new SessionManager(this);
        HashMap<String, String> user = sessionManager.getSessionDetails();

        MyRetrofit myRetrofit = new MyRetrofit(this);
        // Declared final so the success callback can put this same request object into the bundle.
        final IslamicDepositValidationReqDT islamicDepositValidationReqDT = (IslamicDepositValidationReqDT) myRetrofit.authMethod(new IslamicDepositValidationReqDT(), "islamicTimeDeposit/validation", "M01ITD10");
        islamicDepositValidationReqDT.setClientId(user.get("clientID"));
        islamicDepositValidationReqDT.setCustomerNo(user.get("customerNumber"));
        islamicDepositValidationReqDT.setBranchCode(user.get("branchCode"));
        islamicDepositValidationReqDT.setInvestFlag(investFlag);
        islamicDepositValidationReqDT.setDepositType(depositTypeId);
        islamicDepositValidationReqDT.setTdCurrCode(currencyCode);
        islamicDepositValidationReqDT.setFromAccount(accountBox.getAccountNumberTView().toString());
        islamicDepositValidationReqDT.setTraAmount(amountTIED.getText().toString());
        islamicDepositValidationReqDT.setPeriodType(periodTypeId);
        islamicDepositValidationReqDT.setStartingDate(startingDateString);
        // Example: period type "2" with "90" typed has cleared monthId, so "90" is sent. Period
        // type "1" with a month chosen sends that month's id instead.
        islamicDepositValidationReqDT.setPeriodValue(monthId == null ? depositPeriodEt.getText().toString() : monthId);
        // The flag set in onRadioButtonClicked: "0", "1" or "2".
        islamicDepositValidationReqDT.setRenewalOption(renewalFlag);
        islamicDepositValidationReqDT.setProfitAccount(profitPaySp.getAccountNumberTView().toString());
        islamicDepositValidationReqDT.setFunctionName("M01ITD10");
        Log.e(TAG, "timeDepositValidation: REQUEST" + islamicDepositValidationReqDT);
        MyRetrofit.getInstance().create(this).IslamicTimeDepositValidation(islamicDepositValidationReqDT).enqueue(new Callback<IslamicDepositValidationRespDT>() {
            @Override
            public void onResponse(@NonNull Call<IslamicDepositValidationRespDT> call, @NonNull Response<IslamicDepositValidationRespDT> response) {
                try {
                    if (response.body() == null) {
                        CustomDialog.showDialogError(OpenTimeDeposit.this, getString(R.string.responseIsNull));
                        progressDialog.dismiss();
                        return;
                    }

                    // The next screen opens only on error code "0". Any other code keeps the user
                    // on this form and shows the server's message.
                    if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                        Log.e(TAG, "onResponse: RESPONSE" + response.body());

                        Bundle bundle = new Bundle();
                        // The request travels as a Serializable extra under the key
                        // IslamicDepositValidationReqDT.
                        bundle.putSerializable("IslamicDepositValidationReqDT", islamicDepositValidationReqDT);
                        Intent intent = new Intent(OpenTimeDeposit.this, OpenDepositConfirmation.class);
                        intent.putExtra("investFlagDesc", investFlagDesc);
                        intent.putExtra("depositTypeDesc", depositTypeDesc);
                        intent.putExtra("currencyDesc", currencyDesc);
                        intent.putExtra("periodTypeDesc", periodTypeDesc);
                        // Uses the same fallback as the request, so the confirmation shows the
                        // same period that was validated; the description falls back to the typed
                        // text the same way.
                        intent.putExtra("depositPeriod", monthId == null ? depositPeriodEt.getText().toString() : monthId);
                        intent.putExtra("depositPeriodDesc", monthDesc == null ? depositPeriodEt.getText().toString() : monthDesc);
                        intent.putExtra("AccountNumber", accountBox.getAccountNumberTView().toString());
                        intent.putExtra("AccountNumberDesc", accountBox.getAccountNameTView().toString());
                        intent.putExtra("AccountName", accountBox.getAccountNameTView().toString());
                        // AccountNumberDesc and AccountName carry the same account name text.
                        intent.putExtra("startingDate", response.body().getStartingDate());
                        intent.putExtra("renewalFlag", renewalOptionDesc);
                        intent.putExtra("amountTIED", amountTIED.getText().toString());
                        intent.putExtra("payProfitAccount", profitPaySp.getAccountNumberTView().toString());
                        intent.putExtra("payProfitAccountDesc", profitPaySp.getAccountNameTView().toString());
                        intent.putExtra("maturityDate", response.body().getMaturityDate());
                        intent.putExtra("initMatDate", response.body().getInitMatDate());
                        intent.putExtra("OtpFlag", response.body().isOtpFlag());
                        intent.putExtras(bundle);
                        // This activity is not finished, so going back from the confirmation
                        // returns to the filled form.
                        startActivity(intent);
                    } else {
                        progressDialog.dismiss();
                        Log.e(TAG, "onResponse: error" + response.body().getErrorCode());
                        CustomDialog.showDialogError(OpenTimeDeposit.this, response.body().getErrorMessage());
                    }

                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("Error Exception $$$$$$", "Error Exception $$$$$$........");
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(@NonNull Call<IslamicDepositValidationRespDT> call, @NonNull Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                CustomDialog.showDialogError(OpenTimeDeposit.this, getString(R.string.connectionError));
                Log.e("onFailure... ", "getMessage:" + t.getMessage());
            }
        });
    }

    /**
     * Fetches the terms and conditions text and opens TermsAndConditions with it. Unlike the other
     * calls, it sends no session ids and does not go through authMethod; only the language and a
     * data mode are set.
     */
    public void getSystemInfoDB() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();

        SessionManager sessionManager = new SessionManager(this);
        HashMap<String, String> user = sessionManager.getSessionDetails();
        String dataModeText = "";
        MyRetrofit myRetrofit = new MyRetrofit(this);
        SysInfoReqDT sysInfoReqDT = new SysInfoReqDT();
        sysInfoReqDT.setLang(user.get("language"));
        // The data mode depends only on the session language: "1" selects "106" and any other
        // language value selects "107".
        if (user.get("language").equals("1"))
            dataModeText = "106";
        else
            dataModeText = "107";
        sysInfoReqDT.setDataMode(dataModeText);
        Log.e(TAG, "getTimeDepositLists: REQUEST" + sysInfoReqDT);
        MyRetrofit.getInstance().create(this).getSystemInfoDB(sysInfoReqDT).enqueue(new Callback<TermsCondetionsDT>() {
            @Override
            public void onResponse(@NonNull Call<TermsCondetionsDT> call, @NonNull Response<TermsCondetionsDT> response) {
                try {
                    if (response.body() == null) {
                        CustomDialog.showDialogError(OpenTimeDeposit.this, getString(R.string.responseIsNull));
                        progressDialog.dismiss();
                        return;
                    }

                    Log.e(TAG, "onResponse: " + response.body().toString());
                    // Success here is judged by the HTTP status, not by an error code field as in
                    // the other calls.
                    if (response.isSuccessful()) {
                        Log.e(TAG, "onResponse: " + response.body().toString());
                        Intent intent = new Intent(OpenTimeDeposit.this, TermsAndConditions.class);
                        // The text from the response is passed under the extra TermsAndConditions.
                        intent.putExtra("TermsAndConditions", response.body().getText());
                        startActivity(intent);
                    } else {
                        progressDialog.dismiss();
                        Log.e(TAG, "onResponse: error" + response.body().getErrorCode());
                        CustomDialog.showDialogError(OpenTimeDeposit.this, response.body().getErrorMessage());
                    }

                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("Error Exception $$$$$$", "Error Exception $$$$$$........" + e.getMessage());
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(@NonNull Call<TermsCondetionsDT> call, @NonNull Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                CustomDialog.showDialogError(OpenTimeDeposit.this, getString(R.string.connectionError));
                Log.e("onFailure... ", "getMessage:" + t.getMessage());
            }
        });
    }
}
