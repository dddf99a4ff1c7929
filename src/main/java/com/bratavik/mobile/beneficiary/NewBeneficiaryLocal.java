/*
 * Collects a new local beneficiary (nickname, name, account, bank, branch SWIFT code and, when
 * required, a category) and submits it to the "ben/addLocalIntBen" service. onCreate starts two
 * asynchronous lookups that fill the category spinner, and one of them can also make the category
 * section mandatory. The bank row opens the Banks picker, and its result in onActivityResult sets
 * the bank fields and either takes the only branch directly or shows a branch spinner. The add
 * button checks the inputs in a fixed order before addLocalBeneficiary sends the request, which
 * then opens NewBeneficiaryLocalSucc or, when launched from a transfer, returns the new
 * beneficiary to the caller. Spinner listeners, lookup callbacks and the picker result share state
 * through the fields.
 */
package com.bratavik.mobile.beneficiary;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bratavik.mobile.R;
import com.bratavik.mobile.activities.Banks;
import com.bratavik.mobile.adapter.MySwiftListAdapter;
import com.bratavik.mobile.adapter.MyTextTabNewListAdapter;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.datatransfer.RequestCommonDT;
import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.bank.SwiftDT;
import com.bratavik.ws.datatransfer.beneficiaries.BenefSecCodRespDT;
import com.bratavik.ws.datatransfer.beneficiaries.BeneficiaryDT;
import com.bratavik.ws.datatransfer.beneficiaries.BeneficiaryReqDT;
import com.bratavik.ws.datatransfer.texttab.TextTabDT;
import com.bratavik.ws.datatransfer.texttab.TextTabReqDT;
import com.bratavik.ws.datatransfer.texttab.TextTabRespDT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewBeneficiaryLocal extends TemplateMng {
    /**
     * Only the bank picker result fills these; bankName goes into the request, while branchName is
     * only forwarded to the success screen.
     */
    private String bankName, branchName;
    private CheckBox acknowledgementCheckBox;
    private ScrollView scroll;
    public TextInputEditText nicknameInput;
    public TextInputLayout nicknameLayout;
    public TextInputEditText nameInput;
    public TextInputLayout nameLayout;
    private TextView benefTypeLabel;
    private LinearLayout benefTypeLay;
    /**
     * Set from the chosen or sole SWIFT branch; they are kept here but not put into the request.
     */
    public String braCode, braName;
    public TextInputEditText accountInput;
    public TextInputLayout accountLayout;
    public TextView errorMessageView;
    public TextView bankTextView;
    public String bankNumber;
    public LinearLayout bankLayout;
    /**
     * Branch SWIFT code sent as the bank BIC; null or empty blocks submission, and choosing the
     * branch prompt row copies the code of a row that only had its name set.
     */
    public String swiftCode;
    /**
     * Replaced in onCreate by the launching intent's extra, then passed on to Banks and to the
     * success screen.
     */
    public String beneficiaryType = "0";
    public IButton addButton;
    /**
     * Built up from the bank result and the form, and handed back as the activity result when the
     * screen was opened from a transfer.
     */
    public BeneficiaryDT beneficiary = null;
    /**
     * Backs benCutSpinner with a prompt row at index 0, so spinner positions index straight into
     * it.
     */
    public ArrayList<TextTabDT> textTabs;
    /**
     * Backs swiftBraSpinner; with more than one branch it holds a prompt row at index 0 ahead of
     * the real branches.
     */
    public List<SwiftDT> swiftBranches;
    public LinearLayout swiftBraLay;
    public Spinner swiftBraSpinner;
    public Spinner benCutSpinner;
    /**
     * benCutDesc is only shown on the success screen, benefCategory is sent as the beneficiary
     * category, and benefTypeLabelText is the section label forwarded there.
     */
    public String benCutDesc, benefCategory, benefTypeLabelText;
    /**
     * Server-supplied message shown when a category is required but none is chosen.
     */
    private String benCutErr = null;
    /**
     * True only after the security-code lookup answers "1"; it makes the category mandatory and
     * tells the success screen to show it.
     */
    private Boolean flag = false;

    public NewBeneficiaryLocal() {
        super(R.layout.new_benef_local, R.string.Page_title_add_local_beneficiary);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Retrofit delivers these callbacks on the main thread, so they run only after onCreate
        // has found the views below; both replace textTabs and the spinner adapter, so the later
        // response decides the list shown.
        getTextTab();
        getInsideSecCode();

        beneficiary = new BeneficiaryDT();
        // Overrides the "0" default with whatever the caller passed, which may be null if the
        // extra is absent.
        beneficiaryType = getIntent().getStringExtra("beneficiaryType");

        errorMessageView = findViewById(R.id.errorMessagesTxt);
        scroll = findViewById(R.id.Scroll);
        nicknameInput = findViewById(R.id.beneficiaryNickname);
        nameInput = findViewById(R.id.beneficiaryName);
        benefTypeLabel = findViewById(R.id.benefTypeLabel);
        benefTypeLay = findViewById(R.id.benefTypeLay);
        accountInput = findViewById(R.id.benefAccountIBAN);
        nicknameLayout = findViewById(R.id.beneficiaryNicknameLayout);
        nameLayout = findViewById(R.id.beneficiaryNameLayout);
        accountLayout = findViewById(R.id.accountNumberLayout);
        acknowledgementCheckBox = findViewById(R.id.acknowledgementCheckBox);

        bankLayout = findViewById(R.id.benefBankLay);
        // Request code 40 is the value onActivityResult matches to read the chosen bank.
        bankLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewBeneficiaryLocal.this, Banks.class);
                intent.putExtra("bankType", "4");
                intent.putExtra("beneficiaryType", beneficiaryType);
                startActivityForResult(intent, 40);
            }
        });

        bankTextView = findViewById(R.id.bankTV);
        bankTextView.setText(bankName);

        swiftBraLay = findViewById(R.id.swiftBraLay);

        swiftBraSpinner = findViewById(R.id.swiftBraSpinner);
        swiftBraSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes swiftBranches directly because onActivityResult builds the
                // adapter from that same list.
                SwiftDT swiftDT = swiftBranches.get(position);

                braName = swiftDT.getBraName();
                braCode = swiftDT.getBraCode();
                swiftCode = swiftDT.getSwiftCode();
            }
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        benCutSpinner = findViewById(R.id.benCutSpinner);
        benCutSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the prompt row, which carries only a description, so selecting it
                // gives no real category.
                TextTabDT dt = textTabs.get(position);
                benCutDesc = dt.getDescription();
                benefCategory = dt.getTabEng();
            }
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        addButton = findViewById(R.id.addNewEnternationalBenef);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Field checks run first; the remaining checks stop at the first failure, in the
                // order category (only when flag), bank, branch, SWIFT code, acknowledgement.
                if (validation()) {
                    // benefCategory is set only by the category spinner listener; benCutErr comes
                    // from the security-code response.
                    if (flag && benefCategory == null) {
                        errorMessageView.setText(benCutErr);
                    } else if (bankTextView.getText().length() <= 0) {
                        errorMessageView.setText(R.string.beneficiary_bank_mandatory);
                        scroll.scrollTo(0, 0);
                        bankTextView.requestFocus();
                    } else if (swiftBraLay.getVisibility() == View.VISIBLE && (swiftCode == null || swiftCode.equals(""))) {
                        errorMessageView.setText(R.string.branch_mandatory);
                        CustomDialog.showDialogFields(NewBeneficiaryLocal.this, R.string.branch_mandatory);
                    } else if (swiftBraLay.getVisibility() != View.VISIBLE && (swiftCode == null || swiftCode.equals(""))) {
                        errorMessageView.setText(R.string.noSwiftFound);
                        CustomDialog.showDialogFields(NewBeneficiaryLocal.this, R.string.noSwiftFound);
                    } else if (!acknowledgementCheckBox.isChecked()) {
                        errorMessageView.setText(R.string.acceptAcknowledgement);
                        scroll.fullScroll(ScrollView.FOCUS_UP);
                    } else {
                        // Values are read from the inputs at click time, not from when they were
                        // typed.
                        addLocalBeneficiary(nameInput.getText().toString(), accountInput.getText().toString(), nicknameInput.getText().toString());

                    }
                }
            }
        });


        // From the transfer flow the form is prefilled from "DT"; only the bank text is set, so
        // bankNumber and swiftCode stay unset until the picker is used.
        if (getIntent().getExtras().getBoolean("newBenefFromTransfer")) {
            if (getIntent().getSerializableExtra("DT") != null) {

                BeneficiaryDT beneficiaryDT = (BeneficiaryDT) getIntent().getSerializableExtra("DT");
                nicknameInput.setText(beneficiaryDT.getBeneficiaryNick());
                nameInput.setText(beneficiaryDT.getBeneficiaryName());
                bankTextView.setText(beneficiaryDT.getBankName());
                accountInput.setText(beneficiaryDT.getBeneficiaryAccount());

            }

        }

    }


    /**
     * Asks "ben/locIntSecCodes" whether a category is required; on a value code of "1" it shows
     * the category section, fills benCutSpinner with the returned entries behind a prompt row
     * using the returned label, and sets flag and benCutErr for the add button. Any other outcome
     * leaves flag false and the category optional.
     */
    private void getInsideSecCode() {
        SessionManager sessionManager = new SessionManager(this);
        sessionManager.getSessionDetails();

        MyRetrofit myRetrofit = new MyRetrofit(this);
        RequestCommonDT requestLocIntSecCodes = new RequestCommonDT();
        requestLocIntSecCodes = myRetrofit.authMethod(requestLocIntSecCodes, "ben/locIntSecCodes", "");

        MyRetrofit.getInstance().create(this).locIntSecCodes(requestLocIntSecCodes).
                enqueue(new Callback<BenefSecCodRespDT>() {
                    @Override
                    public void onFailure(Call<BenefSecCodRespDT> call, Throwable error) {
                        CustomDialog.showDialogError(NewBeneficiaryLocal.this, getString(R.string.generalError));
                        Log.e("onFailure... ", "getMessage:" + error.getMessage());
                    }
                    @Override
                    public void onResponse(Call<BenefSecCodRespDT> call, Response<BenefSecCodRespDT> response) {
                        try {
                            // The body is checked for null and error code "0" before use; any
                            // exception while reading it is logged and leaves the screen
                            // unchanged.
                            if (response.body() != null && response.body().getErrorCode().equalsIgnoreCase("0")) {
                                if(response.body().getValueSecCode().equals("1")){
                                    flag = true;
                                    // Copying into a new ArrayList lets the prompt row be inserted
                                    // without touching the response's own list.
                                    textTabs = new ArrayList<>(response.body().getTxtTabDt());
                                    benefTypeLay.setVisibility(View.VISIBLE);
                                    benefTypeLabel.setText(response.body().getLabelStr());
                                    benefTypeLabelText = response.body().getLabelStr();
                                    benCutErr = response.body().getMsgStr();
                                    TextTabDT textTabDT = new TextTabDT();
                                    textTabDT.setDescription(response.body().getLabelStr());
                                    // The prompt row shifts every entry by one, so three returned
                                    // entries appear at positions 1 to 3.
                                    textTabs.add(0, textTabDT);
                                    MyTextTabNewListAdapter myTextTabListAdapter = new MyTextTabNewListAdapter(NewBeneficiaryLocal.this, textTabs);
                                    benCutSpinner.setAdapter(myTextTabListAdapter);
                                    myTextTabListAdapter.notifyDataSetChanged();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("Error Exception $$$$$$", "Error Exception $$$$$$........");
                        }
                    }
                });
    }


    /**
     * Checks all three inputs without stopping at the first failure, so each layout's error is set
     * or cleared in one pass; returns true only when all three have at least one character, spaces
     * included.
     */
    private Boolean validation() {
        boolean valid = true;
        if (nicknameInput.getText().length() <= 0) {
            nicknameLayout.setError(getString(R.string.beneficiary_nickname_mandatory));
            valid = false;
        } else {
            nicknameLayout.setError("");
        }
        if (nameInput.getText().length() <= 0) {
            nameLayout.setError(getString(R.string.beneficiary_name_mandatory));
            valid = false;
        } else {
            nameLayout.setError("");
        }
        if (accountInput.getText().length() <= 0) {
            accountLayout.setError(getString(R.string.beneficiary_account_number_IBAN_mandatory));
            valid = false;
        } else {
            accountLayout.setError("");
        }
        return valid;
    }

    /**
     * Shows a non-cancelable progress dialog, builds the request from the arguments, the session
     * branch code and the picker and spinner fields, mirrors the same values into beneficiary,
     * signs it through authMethod with the endpoint path and posts it. Every outcome path below
     * dismisses the dialog.
     */
    public void addLocalBeneficiary(String beneficiaryName, String accountNumber, String beneficiaryNickname) {
        //loading view
        final ProgressDialog loading = new ProgressDialog(this);
        loading.setCancelable(false);
        loading.setMessage(getResources().getString(R.string.loading));
        loading.show();

        SessionManager sessionManager = new SessionManager(this);
        HashMap<String, String> user = sessionManager.getSessionDetails();
        // The branch code comes from the logged-in user's session, not from the beneficiary's
        // bank.
        String branchCode = user.get("branchCode");

        //Start calling the beneficiary Service
        MyRetrofit myRetrofit = new MyRetrofit(this);

        BeneficiaryReqDT addLocalReq = new BeneficiaryReqDT();
        addLocalReq.setBranchCode(branchCode);
        addLocalReq.setBeneficiaryName(beneficiaryName);
        addLocalReq.setBeneficiaryAccount(accountNumber);
        addLocalReq.setBeneficiaryNick(beneficiaryNickname);
        addLocalReq.setBenfType("4");
        addLocalReq.setBankName(bankName);
        addLocalReq.setBankNumber(bankNumber);
        addLocalReq.setBankBIC(swiftCode);
        addLocalReq.setBeneficiaryCat(benefCategory);

        beneficiary.setBeneficiaryName(beneficiaryName);
        beneficiary.setBeneficiaryAccount(accountNumber);
        beneficiary.setBeneficiaryNick(beneficiaryNickname);
        beneficiary.setBankBIC(swiftCode);
        beneficiary.setBeneficiaryCat(benefCategory);

        // authMethod returns the object actually sent, cast back to BeneficiaryReqDT; this signed
        // request is also what the success screen displays.
        final BeneficiaryReqDT authLocalReq = (BeneficiaryReqDT) myRetrofit.authMethod(addLocalReq, "ben/addLocalIntBen", "");

        MyRetrofit.getInstance().create(this).addLocalIntBen(authLocalReq).enqueue(new Callback<ResponseCommonDT>() {
            @Override
            public void onFailure(Call<ResponseCommonDT> call, Throwable throwable) {
                if (loading.isShowing())
                    loading.dismiss();
                CustomDialog.showDialogError(NewBeneficiaryLocal.this, getString(R.string.generalError));
            }

            @Override
            public void onResponse(Call<ResponseCommonDT> call, Response<ResponseCommonDT> response) {
                try {
                    // Success is error code "0", compared case-sensitively here, unlike the two
                    // lookups.
                    if (response.body() != null && response.body().getErrorCode().equals("0")) {
                        //check if the activity called from the transfer page
                        boolean newBenef = getIntent().getExtras().getBoolean("newBenefFromTransfer");
                        // Normal path: the success screen gets the signed request plus the extras
                        // it reads; this activity is not finished and stays below it.
                        if (!newBenef) {
                            Intent intent = new Intent(NewBeneficiaryLocal.this, NewBeneficiaryLocalSucc.class);
                            Bundle bundl = new Bundle();
                            bundl.putSerializable("DT", authLocalReq);
                            intent.putExtras(bundl);
                            intent.putExtra("errorMessage", response.body().getErrorMessage());
                            intent.putExtra("benCutDesc", benCutDesc);
                            intent.putExtra("beneficiaryType",beneficiaryType);
                            intent.putExtra("branchName", branchName);
                            intent.putExtra("flag", flag);
                            intent.putExtra("benefTypeLabel", benefTypeLabelText);
                            startActivity(intent);
                        } else {
                            // Transfer path: the mirrored beneficiary goes back under "DT" with
                            // RESULT_OK and this screen closes.
                            Intent intent = new Intent();
                            Bundle bundl = new Bundle();
                            bundl.putSerializable("DT", beneficiary);
                            intent.putExtras(bundl);
                            setResult(RESULT_OK, intent);
                            finish();
                            loading.dismiss();
                        }

                    } else {
                        //hide loading
                        loading.dismiss();
                        // A null body shows connectionError, otherwise the server's message, both
                        // as a dialog and inline.
                        CustomDialog.showDialogError(NewBeneficiaryLocal.this, response.body() == null ? getResources().getString(R.string.connectionError) : response.body().getErrorMessage());
                        errorMessageView.setText(response.body() == null ? getResources().getString(R.string.connectionError) : response.body().getErrorMessage());
                    }
                    // Catches the normal success path, which starts the next screen without
                    // dismissing the dialog itself.
                    if (loading.isShowing()) {
                        loading.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception while handling the response shows the server message if a body
                    // exists, otherwise generalError.
                    CustomDialog.showDialogError(NewBeneficiaryLocal.this, response.body() == null ? getResources().getString(R.string.generalError) : response.body().getErrorMessage());
                    loading.dismiss();
                }
            }
        });
    }

    /**
     * Loads the category entries for tab id "303" in the session language from
     * "textTab/getTextTabNo" and puts them into benCutSpinner behind a selectBeneficiaryType
     * prompt row. It never sets flag, so the category stays optional unless the security-code
     * lookup answered "1".
     */
    public void getTextTab() {
        SessionManager sessionManager = new SessionManager(this);
        HashMap<String, String> user = sessionManager.getSessionDetails();
        String language = user.get("language");

        String tabId;
        tabId = "303";

        MyRetrofit myRetrofit = new MyRetrofit(this);
        TextTabReqDT getTextTabReqDT = new TextTabReqDT();
        getTextTabReqDT.setLang(language);
        getTextTabReqDT.setTabId(tabId);

        getTextTabReqDT = (TextTabReqDT) myRetrofit.authMethod(getTextTabReqDT, "textTab/getTextTabNo", "");

        MyRetrofit.getInstance().create(this).getTextTabNo(getTextTabReqDT).
                enqueue(new Callback<TextTabRespDT>() {
                    @Override
                    public void onFailure(Call<TextTabRespDT> call, Throwable error) {
                        CustomDialog.showDialogError(NewBeneficiaryLocal.this, getString(R.string.generalError));
                        Log.e("onFailure... ", "getMessage:" + error.getMessage());
                    }
                    @Override
                    public void onResponse(Call<TextTabRespDT> call, Response<TextTabRespDT> response) {
                        try {
                            if (response.body() != null && response.body().getErrorCode().equalsIgnoreCase("0")) {
                                textTabs = new ArrayList<>(response.body().getTextTabDt());
                                TextTabDT textTabDT = new TextTabDT();
                                textTabDT.setDescription((getResources().getString(R.string.selectBeneficiaryType)));
                                textTabs.add(0,textTabDT);
                                MyTextTabNewListAdapter myTextTabListAdapter = new MyTextTabNewListAdapter(NewBeneficiaryLocal.this, textTabs);
                                benCutSpinner.setAdapter(myTextTabListAdapter);
                                myTextTabListAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("Error Exception $$$$$$", "Error Exception $$$$$$........");
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode,resultCode,data);
        if(resultCode == RESULT_OK && requestCode == 40) {
            bankNumber = data.getStringExtra("bankNumber");
            bankName = data.getStringExtra("bankName");
            branchName = data.getStringExtra("branchName");
            // "DT" carries the SWIFT branches of the chosen bank.
            if (data.hasExtra("DT")) {
                if (data.getSerializableExtra("DT") != null) {
                    swiftBranches = (List<SwiftDT>) data.getSerializableExtra("DT");
                    if (swiftBranches.size() > 0){
                        Log.e("WWWWWWWWWWWWWWWWWW", "WWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWW RESP size:" + swiftBranches.size());
                        // With one branch the spinner is hidden and emptied, and its values are
                        // taken directly, so no selection is needed.
                        if (swiftBranches.size() == 1) {
                            swiftBraLay.setVisibility(View.GONE);
                            MySwiftListAdapter myDataAdapter = new MySwiftListAdapter(NewBeneficiaryLocal.this, new ArrayList<>());
                            swiftBraSpinner.setAdapter(myDataAdapter);

                            Log.e("WWWWWWWWWWWWWWWWWW", "WWWWW == 1......");

                            braName = swiftBranches.get(0).getBraName();
                            braCode = swiftBranches.get(0).getBraCode();
                            swiftCode = swiftBranches.get(0).getSwiftCode();

                        } else if (swiftBranches.size() > 1) {
                            Log.e("WWWWWWWWWWWWWWWWWW", "1.WWWWW > 1......");
                            swiftBraLay.setVisibility(View.VISIBLE);
                            List<SwiftDT> branchesWithPrompt = new ArrayList<>(swiftBranches);
                            SwiftDT swiftDT = new SwiftDT();
                            swiftDT.setBraName((getResources().getString(R.string.select_branch)));
                            branchesWithPrompt.add(0, swiftDT);
                            swiftBranches = branchesWithPrompt;
                            Log.e("WWWWWWWWWWWWWWWWWW", "2.WWWWW > 1......" + swiftBranches.toString());
                            MySwiftListAdapter myDataAdapter = new MySwiftListAdapter(NewBeneficiaryLocal.this, swiftBranches);
                            swiftBraSpinner.setAdapter(myDataAdapter);
                        }
                        Log.e(swiftCode + "<WWWWWWWWWWWWWWWWWW>", braName + "<WWWWWWWWWWWWWWWWWW>" + braCode);
                    } else {
                        // An empty list clears the branch fields, so the add button reports
                        // noSwiftFound.
                        swiftBraLay.setVisibility(View.GONE);
                        braName = null;
                        braCode = null;
                        swiftCode = null;
                        errorMessageView.setText(getString(R.string.noSwiftFound));
                    }
                }
            }
            // The BIC stored here is the current swiftCode; addLocalBeneficiary sets it again from
            // the branch chosen at submit time.
            beneficiary.setBankName(bankName);
            beneficiary.setBankNumber(bankNumber);
            beneficiary.setBankBIC(swiftCode);
            bankTextView.setText(bankName);
        }
    }
}
