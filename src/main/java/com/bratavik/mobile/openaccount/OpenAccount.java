/*
 * Collects the choices needed to open a new account (collection branch, ledger type, currency,
 * statement language, an optional funding account and amount, and acceptance of the terms) and
 * asks the server to validate them before moving to the confirmation screen. onCreate starts
 * getOpenAccountData, which fills the account list, branches, terms text and secCode. When secCode
 * is "1", ledgers and currencies are loaded step by step: a branch result calls
 * getDataBasedOnLedger("1") for ledgers, and a ledger selection calls it with "2" for currencies.
 * When secCode is not "1", both lists come with the first load. Once both a ledger and a currency
 * are known, getMinAmt decides whether the funding section is shown. Pickers return through
 * onActivityResult by request code (70 branch, 1 currency, 100 account), and all of these steps
 * read and write the shared selection fields.
 */
package com.bratavik.mobile.openaccount;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.textfield.TextInputLayout;
import com.bratavik.mobile.R;
import com.bratavik.mobile.activities.AccountsList;
import com.bratavik.mobile.registration.BranchesList;
import com.bratavik.mobile.adapter.LedgerListAdapter;
import com.bratavik.mobile.adapter.MyTextTabListAdapter;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyBase;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.RestApi;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.database.ReadFromDB;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.AccountBox;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.datatransfer.RequestCommonDT;
import com.bratavik.ws.datatransfer.account.AccountDT;
import com.bratavik.ws.datatransfer.account.AccountPickerDT;
import com.bratavik.ws.datatransfer.branch.BranchDT;
import com.bratavik.ws.datatransfer.currency.CurrencyDT;
import com.bratavik.ws.datatransfer.openaccount.LedgerDT;
import com.bratavik.ws.datatransfer.openaccount.OpenAccountConfReqDT;
import com.bratavik.ws.datatransfer.openaccount.OpenAccountConfRespDT;
import com.bratavik.ws.datatransfer.openaccount.OpenAccountReqDT;
import com.bratavik.ws.datatransfer.openaccount.OpenAccountRespDT;
import com.bratavik.ws.datatransfer.texttab.TextTabAllParamsDT;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.apache.commons.codec.binary.Base64;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen whose layout and title are handed to TemplateMng. Its fields hold the user's selections
 * between Retrofit callbacks, picker results and the submit handler, so each step reads whatever
 * the previous step left behind.
 */
public class OpenAccount extends TemplateMng {

    private static final String TAG = "OpenAccount";
    private Spinner accountTypeList;
    private TextView errorMessagesTxt, collectionBranchTView, currencyTView, amountTxt;
    private Spinner languageSp;
    private ArrayList<TextTabAllParamsDT> languageTextTab;
    /**
     * Branches from the first load, passed whole to the branch picker; stays null until that
     * response arrives.
     */
    private List<BranchDT> branchDt;
    /**
     * Accounts from the first load, handed to AccountsList when the funding section is tapped.
     */
    private List<AccountDT> accountList;
    private LinearLayout accountListLinear;
    /**
     * Selected codes and their display texts; a null code means "not chosen yet" and makes submit
     * stop at the matching message. secCode decides whether ledgers and currencies arrive up front
     * or per branch and ledger.
     */
    private String accountDesc, accountNumber, ledgerCode, ledgerDesc, branchCode, branchDesc, currencyDesc,
            currencyCode, languageDesc, languageCode, termsAndConditions, secCode;
    private CheckBox termsConditionCheckBox;
    /**
     * Index 0 holds a prompt row inserted locally, so a spinner position can be used directly as
     * an index into this list.
     */
    private List<LedgerDT> ledgerDt;
    private ScrollView mainScrollView;
    private AccountBox accountBox;
    private TextInputLayout amountIl;
    /**
     * Parsed by getMinAmt; a value above zero shows the funding section and makes validateOpenAct
     * add exchange-rate extras to the confirmation intent.
     */
    private double minAmount;

    /**
     * Each flag makes its listener ignore the first onItemSelected call, which a Spinner delivers
     * on its own when it first shows an item, so no code is taken before the user picks.
     */
    private boolean accountTypeSpinnerFlag = false, languageSpinnerFlag = false;
    /**
     * Currency list passed to the currency picker; set by the first load or by
     * getDataBasedOnLedger("2").
     */
    private List<CurrencyDT> currencyDt;
    private RadioGroup languagesRg;

    /**
     * Supplies the layout and page title resources to the TemplateMng base class.
     */
    public OpenAccount() {
        super(R.layout.open_account, R.string.Page_title_openAccount);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Base setup runs first, so the view lookups in initView happen after the base class's
        // onCreate.
        super.onCreate(savedInstanceState);

        initView();
        // Runs asynchronously: branchDt, accountList, termsAndConditions and secCode are filled
        // later in the callback, and the click listeners below read these fields at click time,
        // not now.
        getOpenAccountData();

        // Language rows read from the local text table with key "160"; each row's tabEnt becomes
        // languageCode when it is selected.
        languageTextTab = ReadFromDB.getTextTabList("160");

        TextTabAllParamsDT selectLanguage = new TextTabAllParamsDT();
        selectLanguage.setDescription(getResources().getString(R.string.selectLanguage));

        // Prompt row at index 0 shifts the real languages to positions 1 and up, keeping spinner
        // positions equal to list indexes for the listener below.
        languageTextTab.add(0, selectLanguage);

        languageSp.setAdapter(new MyTextTabListAdapter(this, languageTextTab));

        RelativeLayout collectionBranchLay = findViewById(R.id.collectionBranchLay);
        RelativeLayout currencyLay = findViewById(R.id.currencyLay);

        accountBox.setArrowImageView(getResources().getDrawable(R.drawable.ic_down_arrow_));
        accountBox.setHint(getString(R.string.selectAccountNumber));

        // Opens BranchesList with the branch list under "DT"; request code 70 routes the chosen
        // name and code back to onActivityResult.
        collectionBranchLay.setOnClickListener(v -> {
            Intent collectionBranchIntent = new Intent(getApplicationContext(), BranchesList.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("DT", (Serializable) branchDt);
            collectionBranchIntent.putExtras(bundle);
            startActivityForResult(collectionBranchIntent, 70);
        });

        // Opens the currency picker with currencyDt under "DT"; request code 1 brings back
        // currencyName and currencyCode.
        currencyLay.setOnClickListener(v -> {
            Intent currencyIntent = new Intent(getApplicationContext(), currencies.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("DT", ((Serializable) currencyDt));
            currencyIntent.putExtras(bundle);
            startActivityForResult(currencyIntent, 1);
        });

        // Choosing a ledger clears any earlier currency and hides the funding section, because the
        // currency list and minimum amount both depend on the ledger.
        accountTypeList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (accountTypeSpinnerFlag) {
                    LedgerDT ledgerDT_ = ledgerDt.get(position);
                    ledgerDesc = ledgerDT_.getDesEng();
                    ledgerCode = ledgerDT_.getLedgerCode();
                    currencyTView.setText("");
                    currencyCode = null;
                    accountListLinear.setVisibility(View.GONE);
                    // With secCode "1", currencies are fetched for the selected branch and this
                    // ledger; getDataBasedOnLedger("2") replaces currencyDt when it returns.
                    if (secCode.equalsIgnoreCase("1")) {
                        getDataBasedOnLedger("2");
                    }
                    if (currencyCode != null && ledgerCode != null) {
                        getMinAmt();
                    }
                }
                accountTypeSpinnerFlag = true;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        languageSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (languageSpinnerFlag) {
                    // Position maps straight into languageTextTab because of the prompt row
                    // inserted at index 0.
                    TextTabAllParamsDT textTabAllParamsDT = languageTextTab.get(position);
                    languageDesc = textTabAllParamsDT.getDescription();
                    languageCode = textTabAllParamsDT.getTabEnt();
                }
                languageSpinnerFlag = true;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Listens for local broadcasts with action "custom-message"; mMessageReceiver is
        // unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new IntentFilter("custom-message"));

        IButton submitBtn = findViewById(R.id.submitBtn);
        // Checks run in a fixed order: branch, ledger, currency, language, then the funding fields
        // if shown, then the terms box. The first failure writes its message and scrolls to the
        // top, where the error text sits. Example: branch chosen but no ledger gives
        // accountTypeMandatory, and nothing is sent.
        submitBtn.setOnClickListener(v -> {
            if (branchCode == null) {
                errorMessagesTxt.setText(R.string.branch_error);
                mainScrollView.fullScroll(ScrollView.FOCUS_UP);
                return;
            }

            if (ledgerCode == null) {
                errorMessagesTxt.setText(R.string.accountTypeMandatory);
                mainScrollView.fullScroll(ScrollView.FOCUS_UP);
                return;
            }

            if (currencyCode == null) {
                errorMessagesTxt.setText(R.string.currencyTypeMandatory);
                mainScrollView.fullScroll(ScrollView.FOCUS_UP);
                return;
            }

            if (languageCode == null) {
                errorMessagesTxt.setText(R.string.languageMandatory);
                mainScrollView.fullScroll(ScrollView.FOCUS_UP);
                return;
            }

            // Funding account and amount are only required when getMinAmt found a minimum above
            // zero and made this section visible.
            if (accountListLinear.getVisibility() == View.VISIBLE) {
                // Measures the account name text in the account box, which is filled only by an
                // account picker result.
                int accountNumberSize = accountBox.getAccountNameTView().length();

                if (accountNumberSize <= 0) {
                    errorMessagesTxt.setText(R.string.accountNumberMandatory);
                    mainScrollView.fullScroll(ScrollView.FOCUS_UP);
                    return;
                }

                int amtSize = amountTxt.getText().length();

                // An empty amount shows its error on the amount field itself and moves focus
                // there, instead of using the shared error text.
                if (amtSize <= 0) {
                    amountIl.setError(getResources().getString(R.string.amountMandatory));
                    amountTxt.setFocusable(true);
                    amountTxt.requestFocus();
                    mainScrollView.fullScroll(ScrollView.FOCUS_UP);
                    return;
                } else {
                    amountIl.setError(null);
                }
            }

            if (!termsConditionCheckBox.isChecked()) {
                errorMessagesTxt.setText(R.string.acceptAllTermsAndCondition);
                mainScrollView.fullScroll(ScrollView.FOCUS_UP);
                return;
            }

            // Any earlier message is cleared before the request, so a server error from
            // validateOpenAct is the only text left.
            errorMessagesTxt.setText("");
            validateOpenAct();
        });

        IButton clearBtn = findViewById(R.id.clearBtn);
        // Relaunching this activity's own intent and finishing the current one gives a fresh
        // screen with every selection and field reset.
        clearBtn.setOnClickListener(v -> {
            startActivity(getIntent());
            finish();
        });
    }

    /**
     * Binds the views used by the listeners and callbacks; it must run before any of them is
     * attached in onCreate.
     */
    private void initView() {
        languageSp = findViewById(R.id.languageSp);
        errorMessagesTxt = findViewById(R.id.errorMessagesTxt);
        mainScrollView = findViewById(R.id.mainScrollView);
        collectionBranchTView = findViewById(R.id.collectionBranchTView);
        currencyTView = findViewById(R.id.currencyTView);
        accountListLinear = findViewById(R.id.accountListLinear);
        termsConditionCheckBox = findViewById(R.id.termsConditionCheckBox);
        accountBox = findViewById(R.id.account_box);
        amountIl = findViewById(R.id.amountIl);
        amountTxt = findViewById(R.id.amountTxt);
        accountTypeList = findViewById(R.id.accountTypeList);
        languageSp = findViewById(R.id.languageSp);
    }

    /**
     * Opens TermsAndConditions with the terms text from the first load under the key
     * "TermsAndConditions"; the value is null if that load has not succeeded.
     */
    public void click(View view) {
        Intent TermsAndConditions=new Intent(this, com.bratavik.mobile.openaccount.TermsAndConditions.class);
        TermsAndConditions.putExtra("TermsAndConditions", termsAndConditions);
        startActivity(TermsAndConditions);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 70) {
                branchDesc = data.getStringExtra("branchName");
                branchCode = data.getStringExtra("branchCode");

                collectionBranchTView.setText(branchDesc);
                // With secCode "1", a new branch triggers a ledger fetch (flag "1") that replaces
                // the ledger spinner's list.
                if (secCode.equals("1")) {
                    getDataBasedOnLedger("1");
                }
            }
            if (requestCode == 100) {
                // The picked account's number and English name are shown in the account box;
                // validateOpenAct later reads the number from there as the debit account.
                if (data.getSerializableExtra("DT") != null) {
                    AccountPickerDT accountPickerDT = (AccountPickerDT) data.getSerializableExtra("DT");
                    accountBox.setAccountNumberTView(accountPickerDT.getAccountNumber());
                    accountBox.setAccountNameTView(accountPickerDT.getDesEng());
                    errorMessagesTxt.setText("");
                }

            }
            if (requestCode == 1) {
                currencyDesc = data.getStringExtra("currencyName");
                currencyCode = data.getStringExtra("currencyCode");
                currencyTView.setText(currencyDesc);
                // The minimum amount needs both codes, so the lookup runs only after a ledger and
                // a currency have been chosen, whichever is picked last.
                if (currencyCode != null && ledgerCode != null) {
                    getMinAmt();
                }

            }
        }
    }

    /**
     * Shows a modal, non-cancelable progress dialog, builds a common request from the session,
     * signs it with authMethod for the getAccountDetails path and sends it under function name
     * M01OAC10.
     */
    private void getOpenAccountData() {
        ProgressDialog pDialog = new ProgressDialog(OpenAccount.this);
        pDialog.setCancelable(false);
        pDialog.setMessage(getResources().getString(R.string.loading));
        pDialog.show();

        SessionManager session = new SessionManager(this);

        HashMap<String, String> user = session.getSessionDetails();

        RequestCommonDT boxReqDT = new RequestCommonDT();

        boxReqDT.setLang(user.get("language"));

        boxReqDT.setClientId(user.get("clientID"));

        boxReqDT.setCustomerNo(user.get("customerNumber"));


        // authMethod receives the filled request and returns the object used from here on, so
        // later setters change the returned object.
        boxReqDT = new MyRetrofit(this).authMethod(boxReqDT, "accountsNew/getAccountDetails", "");


        RestApi api = MyRetrofit.getInstance().create(this);

        boxReqDT.setFunctionName("M01OAC10");
        Call<OpenAccountRespDT> openAccountRespDTCall = api.getdata(boxReqDT);
        openAccountRespDTCall.enqueue(new Callback<OpenAccountRespDT>() {
            @Override
            public void onResponse(Call<OpenAccountRespDT> call, Response<OpenAccountRespDT> response) {
                try {
                    if (response.body() == null) {
                        CustomDialog.showDialogError(OpenAccount.this, getString(R.string.responseIsNull));
                        pDialog.dismiss();
                        return;
                    }

                    // Error code "0" means success; any other code shows the server's own message
                    // in a dialog.
                    if (response.body().getErrorCode().equalsIgnoreCase("0")) {

                        accountList = response.body().getAccountList();
                        Log.e("", "accountList AccountListForOpenAccount" + accountList);
                        branchDt = response.body().getBranchDt();
                        termsAndConditions = response.body().getTermsAndConditions();
                        secCode = response.body().getSecCode();

                        // When secCode is not "1", the ledger and currency lists arrive here;
                        // otherwise they are fetched later per branch and per ledger.
                        if (!secCode.equalsIgnoreCase("1")) {
                            currencyDt = response.body().getCurrencyDt();
                            ledgerDt = response.body().getLedgerDt();
                            LedgerDT ledgerDT = new LedgerDT();
                            ledgerDT.setDesEng(getResources().getString(R.string.selectLedgerType));
                            // Prompt row placed at index 0; the adapter cast expects the response
                            // list to be an ArrayList, and any exception in this block reaches the
                            // catch below, which closes the dialog and prints the trace.
                            ledgerDt.add(0, ledgerDT);
                            accountTypeList.setAdapter(new LedgerListAdapter(OpenAccount.this, (ArrayList<LedgerDT>) ledgerDt));
                        }
                    } else {
                        pDialog.dismiss();
                        CustomDialog.showDialogError(OpenAccount.this, response.body().getErrorMessage());
                    }
                    // Closes the dialog on the success path; the isShowing check covers the error
                    // branch, which has already dismissed it.
                    if (pDialog.isShowing())
                        pDialog.dismiss();
                } catch (Exception e) {
                    if (pDialog.isShowing())
                        pDialog.dismiss();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<OpenAccountRespDT> call, Throwable t) {
                if (pDialog.isShowing())
                    pDialog.dismiss();

                CustomDialog.showDialogFields(OpenAccount.this, R.string.connectionError);
            }
        });


    }

    /**
     * flag "1" asks for the ledgers of the selected branch, and flag "2" asks for the currencies
     * of that branch and the selected ledger. Example: picking a branch sends flag "1" and the
     * ledger spinner gets a new list; picking a ledger then sends "2" and replaces currencyDt.
     */
    private void getDataBasedOnLedger(String flag) {
        ProgressDialog pDialog = new ProgressDialog(OpenAccount.this);
        pDialog.setCancelable(false);
        pDialog.setMessage(getResources().getString(R.string.loading));
        pDialog.show();

        SessionManager session = new SessionManager(this);

        HashMap<String, String> user = session.getSessionDetails();

        OpenAccountReqDT openAccountReqDT = new OpenAccountReqDT();

        openAccountReqDT = (OpenAccountReqDT) new MyRetrofit(this).authMethod(openAccountReqDT, "openAccount/getLedgerCurrency", "");


        RestApi api = MyRetrofit.getInstance().create(this);

        // These fields are set after authMethod, on the object it returned.
        openAccountReqDT.setLang(user.get("language"));
        openAccountReqDT.setClientId(user.get("clientID"));
        openAccountReqDT.setCustomerNo(user.get("customerNumber"));
        openAccountReqDT.setFunctionName("M01OAC10");
        openAccountReqDT.setInFlag(flag);
        openAccountReqDT.setBranchCode(branchCode);
        // Ledger code is sent only for the currency lookup; the ledger lookup needs just the
        // branch.
        if (flag.equals("2")) {
            openAccountReqDT.setLedgerCode(ledgerCode);
        }

        Call<OpenAccountRespDT> openAccountRespDTCall = api.getCurrency(openAccountReqDT);
        openAccountRespDTCall.enqueue(new Callback<OpenAccountRespDT>() {
            @Override
            public void onResponse(Call<OpenAccountRespDT> call, Response<OpenAccountRespDT> response) {
                try {
                    if (response.body() == null) {
                        CustomDialog.showDialogError(OpenAccount.this, getString(R.string.responseIsNull));
                        pDialog.dismiss();
                        return;
                    }

                    if (response.body().getErrorCode().equalsIgnoreCase("0")) {

                        // Ledger results rebuild the spinner with a prompt row at index 0;
                        // currency results only replace currencyDt, which the currency picker
                        // reads the next time it is opened.
                        if (flag.equals("1")) {
                            ledgerDt = response.body().getLedgerDt();
                            LedgerDT ledgerDT = new LedgerDT();
                            ledgerDT.setDesEng(getResources().getString(R.string.selectLedgerType));
                            ledgerDt.add(0, ledgerDT);
                            accountTypeList.setAdapter(new LedgerListAdapter(OpenAccount.this, (ArrayList<LedgerDT>) ledgerDt));
                        } else {
                            currencyDt = response.body().getCurrencyDt();
                        }


                    } else {
                        pDialog.dismiss();
                        CustomDialog.showDialogError(OpenAccount.this, response.body().getErrorMessage());
                    }
                    if (pDialog.isShowing())
                        pDialog.dismiss();
                } catch (Exception e) {
                    if (pDialog.isShowing())
                        pDialog.dismiss();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<OpenAccountRespDT> call, Throwable t) {
                if (pDialog.isShowing())
                    pDialog.dismiss();

                CustomDialog.showDialogFields(OpenAccount.this, R.string.connectionError);
            }
        });
    }

    /**
     * Sends the chosen ledger and currency to openAccount/getMinAmt and uses the returned minimum
     * to switch the funding section on or off.
     */
    private void getMinAmt() {
        ProgressDialog pDialog = new ProgressDialog(OpenAccount.this);
        pDialog.setCancelable(false);
        pDialog.setMessage(getResources().getString(R.string.loading));
        pDialog.show();

        SessionManager session = new SessionManager(this);

        HashMap<String, String> user = session.getSessionDetails();

        OpenAccountReqDT openAccountReqDT = new OpenAccountReqDT();

        openAccountReqDT.setLang(user.get("language"));
        openAccountReqDT.setClientId(user.get("clientID"));
        openAccountReqDT.setCustomerNo(user.get("customerNumber"));


        openAccountReqDT.setLedgerCode(ledgerCode);

        openAccountReqDT.setCurrencyCode(currencyCode);

        openAccountReqDT = (OpenAccountReqDT) new MyRetrofit(this).authMethod(openAccountReqDT, "openAccount/getMinAmt", "");


        RestApi api = MyRetrofit.getInstance().create(this);

        openAccountReqDT.setFunctionName("M01OAC10");
        Call<OpenAccountRespDT> openAccountRespDTCall = api.getMinAmt(openAccountReqDT);
        openAccountRespDTCall.enqueue(new Callback<OpenAccountRespDT>() {
            @Override
            public void onResponse(Call<OpenAccountRespDT> call, Response<OpenAccountRespDT> response) {
                try {
                    if (response.body() == null) {
                        CustomDialog.showDialogError(OpenAccount.this, getString(R.string.responseIsNull));
                        pDialog.dismiss();
                        return;
                    }

                    if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                        // The minimum arrives as text; for example "50.0" parses to 50.0, which is
                        // above zero, so the section is shown and the amount field is prefilled
                        // with "50.0", while "0" hides it. Text that cannot be parsed throws, and
                        // the catch below closes the dialog.
                        minAmount = Double.parseDouble(response.body().getMinAmount());
                        if (minAmount > 0) {
                            accountListLinear.setVisibility(View.VISIBLE);

                            // Tapping the section opens AccountsList with accountList and the
                            // "AccountListForOpenAccount" marker; request code 100 brings the
                            // choice back. Setting the listener again replaces the earlier one.
                            accountListLinear.setOnClickListener(v -> {
                                Intent accountIntent = new Intent(OpenAccount.this, AccountsList.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("AccountListForOpenAccount", (Serializable) accountList);
                                bundle.putSerializable("functionName", "AccountListForOpenAccount");
                                accountIntent.putExtras(bundle);
                                startActivityForResult(accountIntent, 100);
                            });

                            // Prefills the raw server string rather than the parsed double, so the
                            // user sees the server's own formatting and can still edit it.
                            amountTxt.setText(response.body().getMinAmount());

                        } else {
                            accountListLinear.setVisibility(View.GONE);
                        }
                    } else {
                        pDialog.dismiss();
                        CustomDialog.showDialogError(OpenAccount.this, response.body().getErrorMessage());
                    }
                    if (pDialog.isShowing())
                        pDialog.dismiss();
                } catch (Exception e) {
                    if (pDialog.isShowing())
                        pDialog.dismiss();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<OpenAccountRespDT> call, Throwable t) {
                if (pDialog.isShowing())
                    pDialog.dismiss();

                CustomDialog.showDialogFields(OpenAccount.this, R.string.connectionError);
            }
        });
    }

    /**
     * Sends the final selections to openAccount/validateOpenAct. The client id, customer number
     * and debit account pass through MyBase.encode, while the other values go as plain text.
     */
    private void validateOpenAct() {
        ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setCancelable(false);
        pDialog.setMessage(getResources().getString(R.string.loading));
        pDialog.show();

        SessionManager session = new SessionManager(this);

        HashMap<String, String> user = session.getSessionDetails();

        OpenAccountConfReqDT openAccountConfReqDT = new OpenAccountConfReqDT();

        openAccountConfReqDT = (OpenAccountConfReqDT) new MyRetrofit(this).authMethod(openAccountConfReqDT, "openAccount/validateOpenAct", "M01OAC10");


        openAccountConfReqDT.setLang(user.get("language"));
        // the Base64 results are unused; requireNonNull fails early on a missing session value
        new String(Base64.encodeBase64(Objects.requireNonNull(user.get("clientID")).getBytes()));
        openAccountConfReqDT.setClientId(MyBase.encode(user.get("clientID")));
        new String(Base64.encodeBase64(Objects.requireNonNull(user.get("customerNumber")).getBytes()));
        openAccountConfReqDT.setCustomerNo(MyBase.encode(user.get("customerNumber")));
        openAccountConfReqDT.setLedgerCode(ledgerCode);

        openAccountConfReqDT.setBranchCode(branchCode);
        openAccountConfReqDT.setCurrencyCode(currencyCode);
        openAccountConfReqDT.setAcctStatLang(languageCode);
        // Sends the amount exactly as it stands in the field, whether it is the prefilled minimum
        // or an edited value.
        openAccountConfReqDT.setMinAmt(amountTxt.getText().toString());
        new String(Base64.encodeBase64(accountBox.getAccountNumberTView().toString().getBytes()));
        openAccountConfReqDT.setDebitAccount(MyBase.encode(accountBox.getAccountNumberTView().toString()));

        RestApi api = MyRetrofit.getInstance().create(this);

        openAccountConfReqDT.setFunctionName("M01OAC10");

        Call<OpenAccountConfRespDT> openAccountConfRespDTCall = api.validateOpenAct(openAccountConfReqDT);
        openAccountConfRespDTCall.enqueue(new Callback<OpenAccountConfRespDT>() {
            @Override
            public void onResponse(Call<OpenAccountConfRespDT> call, Response<OpenAccountConfRespDT> response) {
                try {

                    if (response.body() == null) {
                        CustomDialog.showDialogError(OpenAccount.this, getString(R.string.responseIsNull));
                        pDialog.dismiss();
                        return;
                    }

                    // On success, the confirmation screen gets the local selections plus the
                    // server's statement-language description, trimmed amount and secCode.
                    if (response.body().getErrorCode().equalsIgnoreCase("0")) {

                        Intent openAccountConfIntent = new Intent(getApplicationContext(), OpenAccountConf.class);

                        openAccountConfIntent.putExtra("branchDesc", branchDesc);
                        openAccountConfIntent.putExtra("branchCode", branchCode);
                        openAccountConfIntent.putExtra("currencyDesc", currencyDesc);
                        openAccountConfIntent.putExtra("currencyCode", currencyCode);
                        openAccountConfIntent.putExtra("ledgerDesc", ledgerDesc);
                        openAccountConfIntent.putExtra("ledgerCode", ledgerCode);
                        openAccountConfIntent.putExtra("languageDesc", response.body().getAcctStatLangDesc());
                        openAccountConfIntent.putExtra("languageCode", languageCode);
                        openAccountConfIntent.putExtra("minAmount", response.body().getMinAmt().trim());
                        openAccountConfIntent.putExtra("debitAccount", accountBox.getAccountNumberTView().toString());
                        openAccountConfIntent.putExtra("secCode", response.body().getSecCode());
                        // Exchange rate and debit and credit currency descriptions are added only
                        // when a minimum above zero made the funding section part of the request;
                        // "withAccount" tells OpenAccountConf that case.
                        if (minAmount > 0) {
                            openAccountConfIntent.putExtra("Key", "withAccount");
                            openAccountConfIntent.putExtra("exhRate", response.body().getExhRate().trim());
                            openAccountConfIntent.putExtra("creditCurDesc", response.body().getCreditCurDesc());
                            openAccountConfIntent.putExtra("debitCurDesc", response.body().getDebitCurDesc());
                        }
                        startActivity(openAccountConfIntent);
                    } else {
                        // A validation error is shown inline in the error text and scrolled into
                        // view, not in a dialog, so the form stays editable.
                        pDialog.dismiss();
                        errorMessagesTxt.setText(response.body().getErrorMessage());
                        mainScrollView.fullScroll(ScrollView.FOCUS_UP);
                    }
                    if (pDialog.isShowing())
                        pDialog.dismiss();
                } catch (Exception e) {
                    if (pDialog.isShowing())
                        pDialog.dismiss();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<OpenAccountConfRespDT> call, Throwable t) {
                if (pDialog.isShowing())
                    pDialog.dismiss();

                CustomDialog.showDialogFields(OpenAccount.this, R.string.connectionError);
            }
        });
    }

    /**
     * Sets currencyCode and currencyDesc from the broadcast extras and shows both in a toast; the
     * currency label and the minimum-amount lookup are left as they are.
     */
    public BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            currencyCode = intent.getStringExtra("currencyCode");
            currencyDesc = intent.getStringExtra("currencyDesc");
            Toast.makeText(OpenAccount.this, currencyCode + " " + currencyDesc, Toast.LENGTH_SHORT).show();

        }
    };

    @Override
    public void onDestroy() {
        // Unregisters before the base teardown, matching the registration in onCreate, so the
        // receiver is released together with this activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }
}
