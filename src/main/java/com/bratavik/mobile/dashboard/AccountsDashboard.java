/*
 * Runs the accounts dashboard shown after login. It chains server calls that decide whether the
 * accounts may be listed, then lists them and prepares extra offers. onCreate shows a shared
 * loading dialog and starts checkTransPass. When the launch intent carries extras without
 * "fromKYCPage", it also starts getKYCInfo, which may leave for a KYC screen or call
 * checkTransPass again. A "0" result from checkTransPass leads to getAccountsList. On success that
 * call fills the list, total balance and currency icon, then fetches text tables and, once, the
 * client profile that can open biometric setup.
 */
package com.bratavik.mobile.dashboard;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.adapter.AccountListAdapter;
import com.bratavik.mobile.chequebook.ChequeBookRequestTabActivity;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyBase;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.ResourceUtility;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.customerinfo.CustomerInformation;
import com.bratavik.mobile.database.MyDBController;
import com.bratavik.mobile.database.WriteToDB;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.home.LoginPage;
import com.bratavik.mobile.kyc.KYC;
import com.bratavik.mobile.loans.loans.LoanInquiry;
import com.bratavik.mobile.loans.loans.QuickLoan;
import com.bratavik.mobile.loans.loans.dt.QuickLaonInfoRespDT;
import com.bratavik.mobile.loans.loans.dt.QuickLoanInfoReqDT;
import com.bratavik.mobile.more.ChangeTraPassword;
import com.bratavik.mobile.more.EnableTransfersBiometric;
import com.bratavik.mobile.more.ForceSetTransPass;
import com.bratavik.mobile.more.PersonalDetails;
import com.bratavik.mobile.requests.LoanRequest;
import com.bratavik.mobile.requests.TimeDepositRequest;
import com.bratavik.ws.datatransfer.RequestCommonDT;
import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.account.AccountDT;
import com.bratavik.ws.datatransfer.account.debit.AccountDebitReqDT;
import com.bratavik.ws.datatransfer.account.debit.AccountRespDT;
import com.bratavik.ws.datatransfer.applicationinfo.AppInfoReq;
import com.bratavik.ws.datatransfer.client.ChackTraPassReqDT;
import com.bratavik.ws.datatransfer.client.ChackTraPassRespDT;
import com.bratavik.ws.datatransfer.client.ClientProfileReqDT;
import com.bratavik.ws.datatransfer.client.ClientProfileRespDT;
import com.bratavik.ws.datatransfer.kyc.KycCommReqDT;
import com.bratavik.ws.datatransfer.kyc.KycRespDT;
import com.bratavik.ws.datatransfer.texttab.TextTabAllParamsDT;
import com.bratavik.ws.datatransfer.texttab.TextTabAllParamsRespDT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen class over TemplateMng; the fields below are filled by asynchronous callbacks and read by
 * the swipe handlers and the static accessors further down.
 */
public class AccountsDashboard extends TemplateMng {

    private RecyclerView accountsList;
    private RecyclerView dashboardMenu;
    /**
     * Rebuilt on every successful account load, and replaceable from outside through
     * setAccountListAdapter.
     */
    private AccountListAdapter accountListAdapter;
    private Button homeBtn;
    /**
     * Accounts from the last successful load, in server order; the swipe handlers index it with
     * the row position, so it must match what the adapter shows. Null until the first load
     * succeeds.
     */
    private ArrayList<AccountDT> accountDTArrayList;
    private Button productBt;
    private Button serviceBt;
    public SessionManager sessionManager;
    /**
     * Session values read in onCreate and again in getClientInfo; keys such as "branchCode",
     * "clientID", "customerNumber" and "languageLocal" are read from it without null checks.
     */
    private HashMap<String, String> user;
    public ImageButton logoutBtn;
    public Button chequeBookBtn, loanInquiryBtn, loanRequestBtn, depositBtn;
    private LinearLayout currIcon;
    /**
     * Shared loading dialog; onCreate and getClientInfo each store a new one here.
     */
    private ProgressDialog progressDialog;
    private TextView nameTV, lastLoginDateTV, totalBalanceTV;
    private CardView quickLoanBt, totalBalanceLY;
    /**
     * Offer kept from the quick loan reply when the server reports success and eligibility; stays
     * null otherwise.
     */
    private QuickLaonInfoRespDT QuickLoanResp;
    /**
     * Biometric flag from the client profile reply; "1" is one of the conditions for offering
     * biometric transfer setup.
     */
    private String bioParFlag;
    /**
     * Set before the first getClientInfo call so later account reloads skip the profile request.
     */
    private boolean clientInfoAsked;
    private ImageView quickLoanImageView;
    private List<TextTabAllParamsDT> currencies;
    private static final String TAG = "Dashboard";
    /**
     * Last result of deviceFingerPrint; it is kept between calls, so below Android M it stays
     * false.
     */
    private boolean hasFingerprint;
    /**
     * Filled by checkAuthority: [0] is the error code ("0" when the server sends none) and [1] the
     * error message.
     */
    private String[] authResult;

    /**
     * Hands the layout, the page title and the "Account" tag to TemplateMng.
     */
    public AccountsDashboard() {
        super(R.layout.homepage_layout3, R.string.Page_title_accountList, "Account");
    }

    /**
     * Reports whether fingerprints can be used now. On Android M and later it needs the
     * fingerprint service, the USE_FINGERPRINT permission granted, hardware detected and at least
     * one enrolled fingerprint. Below M, or when the service is missing, hasFingerprint keeps its
     * previous value, which is false unless set earlier.
     */
    private boolean deviceFingerPrint() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            FingerprintManager fingerprintManager = (FingerprintManager) getSystemService(FINGERPRINT_SERVICE);
            if (fingerprintManager != null) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED) {
                    if (fingerprintManager.isHardwareDetected()) {
                        hasFingerprint = fingerprintManager.hasEnrolledFingerprints();
                    } else hasFingerprint = false;

                } else hasFingerprint = false;
            }
        }
        return hasFingerprint;
    }

    /**
     * Asks the server for the transaction-password state and routes on it: error code "0" loads
     * the accounts; otherwise the global parameter picks a message popup, the change-password page
     * or the set-password page. It uses its own local dialog besides the shared field dialog, and
     * paths that do not call getAccountsList close both.
     */
    private void checkTransPass() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();
        // Reads a fresh copy of the session instead of the user field, so values saved since
        // onCreate are used.
        HashMap<String, String> user = new SessionManager(this).getSessionDetails();
        MyRetrofit myRetrofit = new MyRetrofit(this);
        ChackTraPassReqDT chackTraPassReqDT = new ChackTraPassReqDT();
        chackTraPassReqDT.setBranchCode(user.get("branchCode"));
        chackTraPassReqDT.setLang(user.get("language"));
        chackTraPassReqDT.setCustomerNo(user.get("customerNumber"));
        chackTraPassReqDT.setClientId(user.get("clientID"));

        // The request returned by authMethod, not the one built above, is what gets sent.
        chackTraPassReqDT = (ChackTraPassReqDT) myRetrofit.authMethod(chackTraPassReqDT, "profile/checkTraPass", "");
        Call<ChackTraPassRespDT> apiCall = MyRetrofit.getInstance().create(this).checkTraPass(chackTraPassReqDT);

        apiCall.enqueue(new Callback<ChackTraPassRespDT>() {
            @Override
            public void onFailure(Call<ChackTraPassRespDT> call, Throwable t) {
                // On network failure both dialogs close and a generic error shows; the accounts
                // are not loaded.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                AccountsDashboard.this.progressDialog.dismiss();
                CustomDialog.showDialogError(AccountsDashboard.this,
                        AccountsDashboard.this.getString(R.string.generalError));
            }

            @Override
            public void onResponse(Call<ChackTraPassRespDT> call, final Response<ChackTraPassRespDT> response) {
                try {
                    // A reply with no body shows the null-response error and ends without loading
                    // the accounts.
                    if (response.body() == null) {
                        CustomDialog.showDialogError(AccountsDashboard.this,
                                AccountsDashboard.this.getString(R.string.responseIsNull));
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        AccountsDashboard.this.progressDialog.dismiss();
                        return;
                    }
                    // A null error code throws here. The catch then only closes the dialogs, and
                    // the accounts are not loaded.
                    String errorCode = response.body().getErrorCode();
                    if (errorCode.equalsIgnoreCase("0")) {
                        // Only the local dialog closes here; the shared one stays up until
                        // getAccountsList's callback closes it.
                        progressDialog.dismiss();
                        Log.e("", "getAccountsList4 ");
                        getAccountsList();
                    } else {
                        progressDialog.dismiss();
                        AccountsDashboard.this.progressDialog.dismiss();
                        Intent intent;
                        // Forwarded only to ForceSetTransPass; it is null when the launching
                        // intent has no "Mail" extra.
                        String Mail = getIntent().getStringExtra("Mail");
                        // A null global parameter throws here and ends in the catch. A value
                        // matching none of the cases leaves the screen with no accounts and no
                        // message.
                        switch (response.body().getGlobalPar()) {
                            case "GLOBAL_MESSAGE_PAGE":
                                // show popup
                                AlertDialog.Builder builder = new AlertDialog.Builder(AccountsDashboard.this);
                                // Either button loads the accounts, so the message only delays the
                                // list.
                                builder.setMessage(response.body().getTextMsg())
                                        .setPositiveButton(R.string.ok, (dialog, id) -> {
                                            Log.e("", "getAccountsList5 ");
                                            getAccountsList();
                                        })
                                        .setNegativeButton(R.string.cancel, (dialog, id) -> {
                                            Log.e("", "getAccountsList6 ");
                                            getAccountsList();
                                        });
                                builder.show();
                                break;
                            // The two password pages open without loading the accounts here; the
                            // list loads only if checkTransPass or getAccountsList runs again.
                            case "GLOBAL_CHANGE_PASSWORD":
                                // open change password page
                                intent = new Intent(AccountsDashboard.this, ChangeTraPassword.class);
                                startActivity(intent);
                                break;
                            case "GLOBAL_SETTRA_PASS":
                                // set transaction password
                                intent = new Intent(AccountsDashboard.this, ForceSetTransPass.class);
                                intent.putExtra("Mail", Mail);
                                startActivity(intent);
                                break;
                        }
                    }
                    // Final dismiss of the local dialog for every path that reaches this point.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    AccountsDashboard.this.progressDialog.dismiss();
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Menu resource id and icon ids of the last swiped row, set by the swipe handlers and exposed
     * through static accessors.
     */
    private int menuShown;
    private int[] imageIdArr;

    private boolean isPressed = false;
    private boolean isDeposit = false;
    /**
     * Four characters taken from the swiped account number; see onLeftClicked.
     */
    private String accountLedger;
    /**
     * Replaced by ProductInfoCallback through setLoanImage when a mode "23" reply succeeds.
     */
    private String loanImage = "https://mobile.bank.example/IBS/ows-img/IBSIMAGES/finance-loan.png";
    /**
     * Never assigned in this class, so it stays 0 and DeselectButtons always skips the view with
     * id 0.
     */
    private int enabledButton;

    @SuppressLint("ResourceType")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shared loading dialog. getAccountsList dismisses it through the field, or checkTransPass
        // when it does not load the accounts, so whatever dialog the field holds when that
        // callback runs is the one closed.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();
        Toolbar toolbar = findViewById(R.id.toolbar_actionbar);
        // Both the toolbar and the inherited title layout are hidden; the name, last-login and
        // logout views found below fill the header instead.
        toolbar.setVisibility(View.GONE);

        sessionManager = new SessionManager(this);
        user = sessionManager.getSessionDetails();
        titleLayout.setVisibility(View.GONE);

        nameTV = findViewById(R.id.nameTV);
        lastLoginDateTV = findViewById(R.id.lastLoginDateTV);
        logoutBtn = findViewById(R.id.logoutBTN);
        quickLoanImageView = findViewById(R.id.quickLoanImageView);

        quickLoanBt = findViewById(R.id.quickLoanBt);
        totalBalanceLY = findViewById(R.id.totalBalanceLY);
        totalBalanceLY.setVisibility(View.VISIBLE);

        // The shared dialog is already showing, so the screen stays blocked until the account
        // callback, or a non-loading checkTransPass path, closes it.
        checkTransPass();

        // KYC is checked only when the launch intent has extras and none named "fromKYCPage"; with
        // no extras at all it is skipped. When it runs, its non-redirecting branch calls
        // checkTransPass a second time, so the accounts may load twice.
        if (getIntent() != null && getIntent().getExtras() != null
                && !getIntent().hasExtra("fromKYCPage") && !getIntent().getExtras().getBoolean("fromKYCPage")) {
            getKYCInfo();
        }

        accountsList = findViewById(R.id.accountsList);
        homeBtn = findViewById(R.id.homeButton);
        Button transferButton = findViewById(R.id.transferButton);
        Button billButton = findViewById(R.id.billButton);
        Button cardsButton = findViewById(R.id.cardsButton);
        Button menuButton = findViewById(R.id.menuButton);
        totalBalanceTV = findViewById(R.id.totalTV);
        currIcon = findViewById(R.id.currIcon);
        homeBtn.setSelected(true);
        chequeBookBtn = findViewById(R.id.chqBook);
        loanInquiryBtn = findViewById(R.id.loanInquiry);
        loanRequestBtn = findViewById(R.id.loanRequest);
        depositBtn = findViewById(R.id.depositLayout);

        chequeBookBtn.setOnClickListener(v -> {
            Intent intent = new Intent(this, ChequeBookRequestTabActivity.class);
            startActivity(intent);
        });

        loanInquiryBtn.setOnClickListener(v -> {
            Intent intent = new Intent(this, LoanInquiry.class);
            startActivity(intent);
        });

        loanRequestBtn.setOnClickListener(v -> {
            Intent intent = new Intent(this, LoanRequest.class);
            startActivity(intent);
        });
        depositBtn.setOnClickListener(v -> {
            Intent intent = new Intent(this, TimeDepositRequest.class);
            startActivity(intent);
        });
        productBt = findViewById(R.id.productBt);
        serviceBt = findViewById(R.id.serviceBt);
        productBt.setOnClickListener(v -> getProductInfo("6"));
        serviceBt.setOnClickListener(v -> getProductInfo("7"));

        // Header text comes from session values stored at login; a missing key leaves the field
        // empty, because TextView shows null text as empty.
        lastLoginDateTV.setText(user.get("lastLoginDate"));
        nameTV.setText(user.get("clientName"));

        Log.e("", "CLI_NAME " + user.get("clientName"));
        Log.e(TAG, "onCreate:Last log date " + user.get("lastLoginDate"));
        Log.e(TAG, "onCreate: client name" + user.get("clientName"));

        nameTV.setOnClickListener(v -> {
            Intent personalDetails = new Intent(AccountsDashboard.this, PersonalDetails.class);
            startActivity(personalDetails);
        });

        // Swipe actions per row: a left swipe uses shortcuts_menu_without_iban and a right swipe
        // uses shortcuts_menu. Both open MainMenu with the icons, titles, the row position and the
        // whole account list.
        SwipeController swipeController = new SwipeController(new SwipeControllerActions() {
            @Override
            public void onLeftClicked(int position) {

                // Needs an account number of at least 21 characters, or substring throws. It keeps
                // the characters at indexes 17 to 20; for example, a 21-character number gives its
                // last four. The value is only stored and logged here.
                accountLedger = accountDTArrayList.get(position).getAccountNumber().substring(17, 21);
                Log.e(TAG, "onLeftClicked:accountLedger " + accountLedger);
                isDeposit = false;
                menuShown = R.array.shortcuts_menu_without_iban;
                imageIdArr = new int[]{R.drawable.gold_statment_account, R.drawable.qr,
                        R.drawable.betweem_my_accounts_action, R.drawable.inside_the_bank_action,
                        R.drawable.inside_the_bank, R.drawable.inside_the_bank, R.drawable.gold_rename_account};
                // Titles come from the chosen string array; the seven icons above are sent beside
                // them.
                String[] deviceArr = getResources().getStringArray(menuShown);

                Intent intent = new Intent(AccountsDashboard.this, MainMenu.class);
                intent.putExtra("icons", imageIdArr);
                intent.putExtra("titles", deviceArr);
                intent.putExtra("DepositMenu", isDeposit);
                intent.putExtra("pos", position);
                Bundle mBundle = new Bundle();
                // The list goes as one serializable extra under "acc"; "pos" is the swiped row's
                // index into it.
                mBundle.putSerializable("acc", accountDTArrayList);
                intent.putExtras(mBundle);
                startActivity(intent);
            }

            @Override
            public void onRightClicked(int position) {
                // Same ledger extraction and extras as the left swipe; only the menu resource and
                // the fifth and sixth icons differ.
                accountLedger = accountDTArrayList.get(position).getAccountNumber().substring(17, 21);
                Log.e(TAG, "onLeftClicked:accountLedger " + accountLedger);
                isDeposit = false;
                menuShown = R.array.shortcuts_menu;
                imageIdArr = new int[]{R.drawable.gold_statment_account, R.drawable.qr,
                        R.drawable.betweem_my_accounts_action, R.drawable.inside_the_bank_action,
                        R.drawable.ic_gold_tra_local_menu, R.drawable.ic_gold_tra_inter_menu,
                        R.drawable.gold_rename_account};
                String[] deviceArr = getResources().getStringArray(menuShown);

                Intent intent = new Intent(AccountsDashboard.this, MainMenu.class);
                intent.putExtra("icons", imageIdArr);
                intent.putExtra("titles", deviceArr);
                intent.putExtra("pos", position);
                intent.putExtra("DepositMenu", isDeposit);
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("acc", accountDTArrayList);
                intent.putExtras(mBundle);
                startActivity(intent);
            }
        });
        // ItemTouchHelper turns row swipes into SwipeController callbacks. The decoration hands
        // the canvas of each list redraw to the controller so it can paint over the rows.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeController);
        itemTouchHelper.attachToRecyclerView(accountsList);
        accountsList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                swipeController.onDraw(c);
            }
        });

        // The quick loan offer the card opens, kept when the customer is eligible for one.
        QuickLoanInfoReqDT quickLoanReq = (QuickLoanInfoReqDT) new MyRetrofit(this).authMethod(new QuickLoanInfoReqDT(), "quick-islamic-loan/get-info", "M01QLN10");
        // Sent with function code "M01QLN10". A failure or an ineligible reply leaves the card as
        // the layout set it and shows no message.
        MyRetrofit.getInstance().create(this).getQuickLoanInfo(quickLoanReq).enqueue(new Callback<QuickLaonInfoRespDT>() {
            @Override
            public void onResponse(Call<QuickLaonInfoRespDT> call, Response<QuickLaonInfoRespDT> response) {
                if (response.body() != null && "0".equals(response.body().getErrorCode()) && "1".equals(response.body().getEligableFlag())) {
                    QuickLoanResp = response.body();
                    quickLoanBt.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<QuickLaonInfoRespDT> call, Throwable t) {
            }
        });

        quickLoanBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The card shows only once an offer is kept, so QuickLoan always gets one.
                bundle.putSerializable("QuickLoanRespDt", AccountsDashboard.this.QuickLoanResp);
                Intent intent = new Intent(AccountsDashboard.this, QuickLoan.class);
                intent.putExtras(bundle);
                AccountsDashboard.this.startActivity(intent);

            }
        });

        // Exit confirmation that cannot be cancelled by tapping outside: only OK logs the session
        // out, and Cancel just closes the dialog.
        logoutBtn.setOnClickListener(v -> {
            Log.e(TAG, "onCreate: logout");
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.exitTheApplication));
            builder.setCancelable(false)
                    .setPositiveButton(getResources().getString(R.string.ok), (dialog, id) -> {
                        sessionManager.logoutUser(this, "");
                    })
                    .setNegativeButton(getResources().getString(R.string.cancel), (dialog, id) -> {
                    });
            builder.show();
        });
    }

    /**
     * Asks for the products ("6") or offers ("7") page; ProductInfoCallback opens ProductAndServices.
     */
    private void getProductInfo(String mode) {
        // The callback gets its own dialog, separate from the shared one, plus the mode so it
        // knows how to use the reply.
        ProductInfoCallback callback = new ProductInfoCallback();
        callback.mode = mode;
        callback.dashboard = this;
        callback.progressDialog = new ProgressDialog(this);
        callback.progressDialog.setMessage(getResources().getString(R.string.loading));
        callback.progressDialog.show();
        AppInfoReq req = new AppInfoReq();
        req.setDataMode(mode);
        // The language code is "2" when the local language contains "ar" and "1" otherwise; for
        // example, "ar" gives "2" and "en" gives "1". A missing languageLocal key throws here.
        req.setLang(user.get("languageLocal").contains("ar") ? "2" : "1");
        MyRetrofit.getInstance().create(this).retrieveMInfo(req).enqueue(callback);
    }

    /**
     * Loads the customer's accounts and rebuilds the list from scratch each time, so repeated
     * calls replace the rows rather than append to them. On success it also starts getTextTab and,
     * the first time only, getClientInfo.
     */
    private void getAccountsList() {


        MyRetrofit myRetrofit = new MyRetrofit(this);
        AccountDebitReqDT req = new AccountDebitReqDT();
        req.setBranchCode(user.get("branchCode"));
        req.setLang(user.get("languageLocal").contains("ar") ? "2" : "1");
        req.setClientId(user.get("clientID"));
        req.setCustomerNo(user.get("customerNumber"));
        req = (AccountDebitReqDT) myRetrofit.authMethod(req, "accountsNew/mainAccountsList", "");
        Log.e(TAG, "getAccountsList: request" + req.toString());
        Call<AccountRespDT> call = MyRetrofit.getInstance().create(AccountsDashboard.this)
                .getAccountsListNew(req);
        call.enqueue(new Callback<AccountRespDT>() {

            @Override
            public void onFailure(Call<AccountRespDT> call, Throwable t) {
                // A failure closes the shared dialog and only logs; the list keeps whatever it
                // showed before.
                if (AccountsDashboard.this.progressDialog != null) {
                    if (AccountsDashboard.this.progressDialog.isShowing()) {
                        AccountsDashboard.this.progressDialog.dismiss();
                    }
                }
                Log.e("Account.onFailure... ", "getMessage:" + t.getMessage());
            }

            @Override
            public void onResponse(Call<AccountRespDT> call, final Response<AccountRespDT> response) {
                try {
                    if (response.body() == null) {
                        AccountsDashboard.this.progressDialog.dismiss();
                        CustomDialog.showDialogError(AccountsDashboard.this, AccountsDashboard.this.getString(R.string.responseIsNull));
                        return;
                    }
                    if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                        Log.e(TAG, "onResponse: " + response.body().toString());
                        int i = 0;
                        if (response.body().getAccountList().size() != 0) {
                            i += response.body().getAccountList().size();
                        }
                        // The total balance updates only when at least one account came back, and
                        // an empty list leaves the previous text. Both parts are trimmed and
                        // joined by one space; for example, " 1,250.00" and "USD " give "1,250.00
                        // USD".
                        if (response.body().getAccountList().size() > 0) {
                            totalBalanceTV.setText(response.body().getPrefTotal().trim() + " " +
                                    response.body().getPrefCurrDesc().trim());
                        }
                        // A new list object is made on each load, so callers that kept the list
                        // from getAccountDTArrayList still hold the old one.
                        accountDTArrayList = new ArrayList<AccountDT>();
                        accountDTArrayList.addAll(response.body().getAccountList());
                        accountListAdapter = new AccountListAdapter(AccountsDashboard.this, accountDTArrayList);
                        accountsList.setLayoutManager(new LinearLayoutManager(AccountsDashboard.this, LinearLayoutManager.VERTICAL, false));
                        accountsList.setAdapter(accountListAdapter);
                        ResourceUtility resourceUtility = new ResourceUtility();
                        // ResourceUtility picks the currency icon from the preferred currency
                        // description; this runs even when the list is empty.
                        currIcon.setBackground(AccountsDashboard.this.getResources().getDrawable(resourceUtility.getIcon(response.body().getPrefCurrDesc())));

                        if (AccountsDashboard.this.progressDialog != null) {
                            if (AccountsDashboard.this.progressDialog.isShowing()) {
                                AccountsDashboard.this.progressDialog.dismiss();
                            }
                        }
                    } else {
                        Log.e(TAG, "onResponse: else" + response.body().toString());
                        // On a server error the dialog closes and the server's message shows; the
                        // list is not touched.
                        AccountsDashboard.this.progressDialog.dismiss();
                        CustomDialog.showDialogError(AccountsDashboard.this, response.body().getErrorMessage());
                    }

                    if (AccountsDashboard.this.progressDialog != null) {
                        if (AccountsDashboard.this.progressDialog.isShowing()) {
                            AccountsDashboard.this.progressDialog.dismiss();
                        }
                    }
                    // Retrofit gives a body only for 2xx replies, so this also runs after replies
                    // whose error code was not "0".
                    if (response.isSuccessful()) {
                        MyDBController myDBController = MyDBController.getInstance(AccountsDashboard.this);
                        getTextTab();
                        // The accounts load twice when KYC is checked too; the details (and the offer) once.
                        if (!clientInfoAsked) {
                            clientInfoAsked = true;
                            getClientInfo();
                        }
                    }

                } catch (Exception e) {
                    // Exceptions, such as a null error code or account list, are logged and only
                    // close the dialog.
                    Log.e("Account.onFailure... ", "Exception .................................");
                    Log.e(TAG, "onResponse: " + e.getMessage());
                    e.printStackTrace();
                    if (AccountsDashboard.this.progressDialog != null) {
                        if (AccountsDashboard.this.progressDialog.isShowing()) {
                            AccountsDashboard.this.progressDialog.dismiss();
                        }
                    }
                }
            }
        });
    }

    /**
     * Fetches the client profile and, when the device, server and session all allow it, opens
     * biometric transfer setup in mode "1". It stores a new dialog in the shared field, and its
     * callbacks read that field.
     */
    private void getClientInfo() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();

        // The session is reread into the fields, so later reads of user see current values.
        sessionManager = new SessionManager(this);
        user = sessionManager.getSessionDetails();
        MyRetrofit myRetrofit = new MyRetrofit(this);
        ClientProfileReqDT req = new ClientProfileReqDT();
        req.setBranchCode(user.get("branchCode"));
        // Only the branch code is set before authMethod builds the request that is sent.
        req = (ClientProfileReqDT) myRetrofit.authMethod(req, "profile/getPersonalDetailsNew", "");
        Call<ClientProfileRespDT> call = MyRetrofit.getInstance().create(AccountsDashboard.this)
                .getPersonalDetailsNew(req);
        call.enqueue(new Callback<ClientProfileRespDT>() {

            @Override
            public void onFailure(Call<ClientProfileRespDT> call, Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Log.e("Account.onFailure... ", "getMessage:" + t.getMessage());
            }

            @Override
            public void onResponse(Call<ClientProfileRespDT> call, final Response<ClientProfileRespDT> response) {
                try {
                    if (response.body() == null) {
                        CustomDialog.showDialogError(AccountsDashboard.this, AccountsDashboard.this.getString(R.string.responseIsNull));
                        AccountsDashboard.this.progressDialog.dismiss();
                        return;

                    }
                    if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                        // The dialog is closed here only while the activity is not finishing.
                        if (!AccountsDashboard.this.isFinishing()) {
                            AccountsDashboard.this.progressDialog.dismiss();
                        }
                        bioParFlag = response.body().getBiometricParFlag();
                        // All conditions must hold: fingerprints usable, server biometric flag "1"
                        // and LoginPage.skipFlag "True" (both compared ignoring case), and
                        // TransfersBiometric in the session exactly "false". A null biometric flag
                        // throws and ends in the catch.
                        if (deviceFingerPrint() && bioParFlag.equalsIgnoreCase("1") && LoginPage.skipFlag.equalsIgnoreCase("True")) {
                            if (user.get("TransfersBiometric").equals("false")) {
                                // checkAuthority waits for the authority reply. It is true only
                                // when a body came back; authResult[0] "0", which includes a
                                // missing code, then opens the setup page.
                                if (AccountsDashboard.this.checkAuthority("M01BIO10")) {
                                    if (AccountsDashboard.this.authResult[0].equals("0")) {
                                        Log.e(TAG, "onResponse: in" + user.get("TransfersBiometric"));
                                        Intent intent = new Intent(AccountsDashboard.this, EnableTransfersBiometric.class);
                                        intent.putExtra("Mode", "1");
                                        startActivity(intent);

                                    }
                                }
                            }
                        }
                        Log.e(TAG, "onResponse:response.body().getBiometricClientFlag() " + response.body().getBiometricClientFlag());
                        // the token itself is secret, so only its presence is logged
                        Log.e(TAG, "onResponse:user.get(SessionManager.BIO_TOKEN) " + (user.get("BiometricToken") != null ? "<set>" : "null"));
                        Log.e(TAG, "onResponse:user.get(SessionManager.TRANSFERS_BIO) " + user.get("TransfersBiometric"));
                    } else {
                        // A non-"0" error code closes the dialog and shows the server's message.
                        AccountsDashboard.this.progressDialog.dismiss();
                        CustomDialog.showDialogError(AccountsDashboard.this, response.body().getErrorMessage());
                    }

                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Asks for the KYC warning state. Warning "3" opens CustomerInformation and warning "2" opens
     * KYC, each only with login flag "0" or "1", and each finishes this activity. Any other
     * combination calls checkTransPass again.
     */
    private void getKYCInfo() {
        Log.e(TAG, "getKYCInfo: kyc");
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(this.getResources().getString(R.string.loading));

        MyRetrofit myRetrofit = new MyRetrofit(this);
        KycCommReqDT kycCommReqDT = new KycCommReqDT();
        // authMethod runs first here, and the fields are set afterwards on the returned object;
        // the client id and customer number are passed through MyBase.encode.
        kycCommReqDT = (KycCommReqDT) myRetrofit.authMethod(kycCommReqDT, "kYC/getWarningPara", "M03KYC10");
        kycCommReqDT.setBraCode(user.get("branchCode"));
        kycCommReqDT.setLang(user.get("languageLocal").contains("ar") ? "2" : "1");
        kycCommReqDT.setFunctionName("M03KYC10");
        kycCommReqDT.setChannelId("");
        kycCommReqDT.setClientId(MyBase.encode(user.get("clientID")));
        kycCommReqDT.setCustomerNo(MyBase.encode(user.get("customerNumber")));
        Call<KycRespDT> call = MyRetrofit.getInstance().create(this).getWarningPara(kycCommReqDT);
        call.enqueue(new Callback<KycRespDT>() {

            @Override
            public void onFailure(@NonNull Call<KycRespDT> call, @NonNull Throwable t) {
                // A failure only logs; the dashboard stays, and the checkTransPass started in
                // onCreate carries on.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Log.e("onFailure...", "getMessage:" + t.getMessage());
            }

            @Override
            public void onResponse(@NonNull Call<KycRespDT> call, @NonNull final Response<KycRespDT> response) {
                try {
                    if (response.body() != null) {
                        Log.e("1PPPPPPPPPPPPPPPPPP", "OOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOO>" + response.body().toString());
                        // Null flags throw and end in the catch, which neither redirects nor calls
                        // checkTransPass.
                        if (response.body().getWarningFlag().equals("3")
                                && (response.body().getLoginFlag().equals("0")
                                || response.body().getLoginFlag().equals("1"))) {
                            Intent intent = new Intent(AccountsDashboard.this, CustomerInformation.class);
                            Bundle bundle = new Bundle();
                            // The whole reply goes along as "KYCInfo", and "fromHomeDashboard"
                            // marks where it came from.
                            bundle.putSerializable("KYCInfo", response.body());
                            intent.putExtras(bundle);
                            intent.putExtra("fromHomeDashboard", true);
                            startActivity(intent);
                            // finish removes the dashboard from the back stack, so back does not
                            // return to it.
                            finish();
                        } else if (response.body().getWarningFlag().equals("2") && (response.body().getLoginFlag().equals("0") || response.body().getLoginFlag().equals("1"))) {
                            Intent intent = new Intent(AccountsDashboard.this, KYC.class);
                            Log.e("", "KYC1");
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("KYCInfo", response.body());
                            intent.putExtras(bundle);
                            intent.putExtra("fromHomeDashboard", true);
                            startActivity(intent);
                            finish();

                        } else {
                            progressDialog.dismiss();
                            checkTransPass();
                        }
                    }
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Static accessors take the activity as an argument and read or replace its private fields;
     * each setter returns the value it just stored. ProductInfoCallback uses setLoanImage.
     */
    public static RecyclerView getAccountsListView(AccountsDashboard ad) {
        return ad.accountsList;
    }

    public static AccountListAdapter getAccountListAdapter(AccountsDashboard ad) {
        return ad.accountListAdapter;
    }

    public static AccountListAdapter setAccountListAdapter(AccountsDashboard ad, AccountListAdapter newAccountListAdapter) {
        ad.accountListAdapter = newAccountListAdapter;
        return ad.accountListAdapter;
    }

    public static TextView getTotalBalanceTV(AccountsDashboard ad) {
        return ad.totalBalanceTV;
    }

    public static LinearLayout getCurrIcon(AccountsDashboard ad) {
        return ad.currIcon;
    }

    /**
     * Takes a raw ArrayList, so the element type is not checked, while the swipe handlers read the
     * entries as AccountDT.
     */
    public static ArrayList setAccountDTArrayList(AccountsDashboard ad, ArrayList setAccountDTArrayList) {
        ad.accountDTArrayList = setAccountDTArrayList;
        return ad.accountDTArrayList;
    }

    public static ArrayList getAccountDTArrayList(AccountsDashboard ad) {
        return ad.accountDTArrayList;
    }

    public static HashMap getUser(AccountsDashboard ad) {
        return ad.user;
    }

    public static String getBioParFlag(AccountsDashboard ad) {
        return ad.bioParFlag;
    }

    public static String setBioParFlag(AccountsDashboard ad, String bioParFlag) {
        ad.bioParFlag = bioParFlag;
        return ad.bioParFlag;
    }

    public static String getAccountLedger(AccountsDashboard ad) {
        return ad.accountLedger;
    }

    public static String setAccountLedger(AccountsDashboard ad, String newAccountLedger) {
        ad.accountLedger = newAccountLedger;
        return ad.accountLedger;
    }

    public static int getMenuShown(AccountsDashboard ad) {
        return ad.menuShown;
    }

    public static int setMenuShown(AccountsDashboard ad, int menuShown) {
        ad.menuShown = menuShown;
        return ad.menuShown;
    }

    public static String setLoanImage(AccountsDashboard ad, String newLoanImage) {
        ad.loanImage = newLoanImage;
        return ad.loanImage;
    }

    public static boolean isDeposit(AccountsDashboard ad) {
        return ad.isDeposit;
    }

    public static boolean setDeposit(AccountsDashboard ad, boolean isDeposit) {
        ad.isDeposit = isDeposit;
        return ad.isDeposit;
    }

    /**
     * Both start network calls: reloadAccountsList rebuilds the list, and invokeCheckTransPass
     * reruns the whole password check, which may load the list too.
     */
    public static void reloadAccountsList(AccountsDashboard ad) {
        ad.getAccountsList();
    }

    public static void invokeCheckTransPass(AccountsDashboard ad) {
        ad.checkTransPass();
    }

    public static int[] setImageIdArr(AccountsDashboard ad, int[] newImageIdArr) {
        ad.imageIdArr = newImageIdArr;
        return ad.imageIdArr;
    }

    public static int[] getImageIdArr(AccountsDashboard ad) {
        return ad.imageIdArr;
    }

    public static String[] getAuthResult(AccountsDashboard ad) {
        return ad.authResult;
    }

    /**
     * Runs the waiting authority request and overwrites authResult.
     */
    public static boolean hasAuthority(AccountsDashboard ad, String Param) {
        return ad.checkAuthority(Param);
    }

    public static boolean hasFingerprintDevice(AccountsDashboard ad) {
        return ad.deviceFingerPrint();
    }

    public static ProgressDialog getProgressDialog(AccountsDashboard ad) {
        return ad.progressDialog;
    }

    /**
     * Asks whether the client holds the authority named by param, waiting for the reply with
     * execute. It returns true when any body came back, even a refusal, so callers must also check
     * authResult[0]. It returns false on a missing body or an exception.
     */
    private boolean checkAuthority(String param) {
        SessionManager session = new SessionManager(this);
        HashMap<String, String> user = session.getSessionDetails();
        MyRetrofit myRetrofit = new MyRetrofit(this);
        RequestCommonDT req = new RequestCommonDT();
        req.setLang(user.get("language"));
        req.setClientId(user.get("clientID"));
        req.setCustomerNo(user.get("customerNumber"));
        req.setFunctionName(param);
        req = myRetrofit.authMethod(req, "clientAuthority/getClientAuthorityN", param);

        Call<ResponseCommonDT> call = MyRetrofit.getInstance().create(this).getClientAuthorityN(req);
        try {
            Response<ResponseCommonDT> response = call.execute();
            // A fresh array is made on each call; with a null body both entries stay null, and if
            // execute throws, authResult keeps its previous value.
            authResult = new String[2];

            if (response.body() != null) {
                // A missing error code counts as "0".
                authResult[0] = response.body().getErrorCode() == null ? "0" : response.body().getErrorCode();
                authResult[1] = response.body().getErrorMessage();

                return true; // Connection Successed
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;// Connection Failed
    }

    @Override
    public void onStart() {
        super.onStart();
        // Returning to the screen selects home again and clears the selection on the views with
        // ids 1 to 4. Those ids must exist, because each view is used without a null check.
        homeBtn.setSelected(true);
        for (int i = 1; i < 5; i++) {
            View view = findViewById(i);
            view.setSelected(false);
        }

    }

    public static QuickLaonInfoRespDT getQuickLoanResp(AccountsDashboard ad) {
        return ad.QuickLoanResp;
    }


    /**
     * Downloads the text tables and stores them in the local database through WriteToDB only when
     * the error code is "0". Failures and other codes only log, and no dialog is shown.
     */
    public void getTextTab() {
        Log.e(TAG, "getTextTab: texttab");
        HashMap<String, String> user = new SessionManager(this).getSessionDetails();

        MyRetrofit myRetrofit = new MyRetrofit(this);
        RequestCommonDT req = new RequestCommonDT();
        req.setLang(user.get("language"));
        req.setClientId(user.get("clientID"));
        req.setCustomerNo(user.get("customerNumber"));
        req = myRetrofit.authMethod(req, "textTab/getTextTabNew", "");
        Call<TextTabAllParamsRespDT> call = MyRetrofit.getInstance().create(this).getTextTabNew(req);

        call.enqueue(new Callback<TextTabAllParamsRespDT>() {

            @Override
            public void onFailure(Call<TextTabAllParamsRespDT> call, Throwable t) {
                Log.e("onFailure...", "getMessage:" + t.getMessage());

            }

            @Override
            public void onResponse(Call<TextTabAllParamsRespDT> call, final Response<TextTabAllParamsRespDT> response) {
                try {
                    if (response.body() != null) {
                        if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                            WriteToDB writeToDB;
                            Log.e(TAG, "onResponse: HIIII");
                            writeToDB = new WriteToDB(AccountsDashboard.this);
                            writeToDB.textTabList(response.body());
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("Account.onFailure... ", "Exception .................................");
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back does not leave the screen directly: it asks to exit, and only OK logs out. The loop
        // then clears the selection on the views with ids 0 to 4, one more than onStart.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(this.getResources().getString(R.string.exitTheApplication));
        builder.setCancelable(false)
                .setPositiveButton(this.getResources().getString(R.string.ok), (dialog, id) -> {
                    sessionManager.logoutUser(this, "");
                })
                .setNegativeButton(this.getResources().getString(R.string.cancel), (dialog, id) -> {
                });
        builder.show();
        for (int i = 0; i < 5; i++) {
            View view = findViewById(i);
            view.setSelected(false);
        }

    }

    @Override
    public void DeselectButtons() {
        for (int i = 0; i < 5; i++) {
            if (enabledButton != i) {
                View view = findViewById(i);
                view.setSelected(false);
            }
        }
    }
}
