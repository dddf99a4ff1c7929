/*
 * Drives a screen for adding a beneficiary who holds an account at the same bank, identified
 * either by a five-part account number or by an IBAN. onCreate binds the views, starts a request
 * for an optional beneficiary-category list, and wires the account/IBAN radio group, a QR scan
 * button and the add button; it can also prefill the form from a request passed in by a transfer
 * screen. The add button checks the form in a fixed order, fills the shared request object and
 * calls addBeneficiary, which posts it and either returns it to the calling screen or opens a
 * success screen. A scanned QR code comes back through onActivityResult with request code 333 and
 * is parsed into the same fields the user would type.
 */
package com.bratavik.mobile.beneficiary;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bratavik.mobile.R;
import com.bratavik.mobile.adapter.MyTextTabNewListAdapter;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyLocale;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.iburaq.QRScanner;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.IEditText;
import com.bratavik.ws.datatransfer.RequestCommonDT;
import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.beneficiaries.BenefInsideReqDT;
import com.bratavik.ws.datatransfer.beneficiaries.BenefSecCodRespDT;
import com.bratavik.ws.datatransfer.texttab.TextTabDT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewBeneficiaryInsideTheBank extends TemplateMng {
    private static final String TAG = "NewBeneficiaryInsideThe";
    public TextInputEditText nicknameEdit;
    public TextInputEditText nameEdit;
    public IEditText branchCodeEdit;
    public IEditText custNumEdit;
    public IEditText currCodeEdit;
    public IEditText ledgerCodeEdit;
    public IEditText subCodeEdit;
    public TextInputEditText ibanEdit;
    public TextInputLayout ibanLayout;
    public TextInputLayout nicknameLayout;
    public TextInputLayout nameLayout;
    private RadioGroup radioAccountGroup;

    /**
     * accountNo holds the padded account number sent to the server and accountNoFormat the same
     * five parts joined by slashes for the next screen; both are set by the add button and blanked
     * when the IBAN option is picked.
     */
    private String accountNo, accountNoFormat;
    private CheckBox acknowledgementCheckBox;
    private ScrollView scroll;
    /**
     * Replaced in onCreate by the beneficiaryType intent extra and then only passed on, unchanged,
     * to whichever screen receives the result.
     */
    public String beneficiaryType = "0";
    public LinearLayout accountNumberLayout, benefTypeLayout;
    public IButton addButton;
    /**
     * The one request object for this screen: created in onCreate, filled field by field by the
     * add button and addBeneficiary, then sent and also handed to the next screen as the "DT"
     * extra. It lives across clicks, so values from an earlier attempt stay on it unless
     * overwritten.
     */
    public BenefInsideReqDT request = null;
    public TextView errorView;
    private TextView benefTypeLabel;
    private RadioButton accountRadio;
    /**
     * benCutCode and benCutDesc follow the current spinner choice; benefTypeLabelStr keeps the
     * server's label so the success screen can show it.
     */
    private String benCutCode, benCutDesc, benefTypeLabelStr;
    private Spinner benCutSpinner;
    /**
     * Server-supplied categories with a prompt entry inserted at index 0, so spinner positions
     * line up with list indexes.
     */
    private ArrayList<TextTabDT> benCutList;
    /**
     * Server-supplied message shown when a category is required but none has been chosen.
     */
    private String benCutErr;
    /**
     * Becomes true only when the server says the category choice applies; the add button then
     * requires benCutCode to be set.
     */
    private Boolean benefTypeFlag = false;
    private HashMap<String, String> user;
    private SessionManager session;
    /**
     * Set when the session language contains "ar" at the moment the scan button is pressed;
     * nothing here sets it back to false, and startActivityForResult applies the Arabic locale
     * while it is true.
     */
    private boolean isRTL = false;

    public NewBeneficiaryInsideTheBank() {
        super(R.layout.new_benef_inside_the_bank, R.string.Page_title_add_inside_the_bank_beneficiary);
    }

    /**
     * Asks the server whether a beneficiary category must be chosen and, if so, which ones. The
     * call is asynchronous; on errorCode "0" with valueSecCode "1" the callback reveals the
     * category row, sets its label and error text, and fills the spinner. Any other reply leaves
     * the row alone and benefTypeFlag false, so the add button skips the category check.
     */
    private void getInsideSecCode() {

        SessionManager session = new SessionManager(NewBeneficiaryInsideTheBank.this);
        session.getSessionDetails();
        // authMethod is given the endpoint path, and its returned object, not the bare one, is
        // what gets posted.
        RequestCommonDT requestCommonDT = new MyRetrofit(NewBeneficiaryInsideTheBank.this).authMethod(new RequestCommonDT(), "ben/insideBankSecCodes", "");
        MyRetrofit.getInstance().create(NewBeneficiaryInsideTheBank.this).insideBankSecCodes(requestCommonDT).enqueue(new Callback<BenefSecCodRespDT>() {
            // A transport failure shows the generic error dialog, and this method does not show
            // the category row.
            public void onFailure(Call<BenefSecCodRespDT> call, Throwable t) {
                CustomDialog.showDialogError(NewBeneficiaryInsideTheBank.this, getString(R.string.generalError));
                Log.e("onFailure... ", "getMessage:" + t.getMessage());
            }

            public void onResponse(Call<BenefSecCodRespDT> call, Response<BenefSecCodRespDT> response) {
                try {
                    // A non-"0" error code or an empty body is ignored without any message to the
                    // user.
                    if (response.body() != null && response.body().getErrorCode().equalsIgnoreCase("0")) {
                        if (response.body().getValueSecCode().equals("1")) {
                            Log.e(TAG, "onResponse: " + response.body());
                            benefTypeFlag = true;
                            // Copied into a new list so the prompt entry can be inserted without
                            // altering the response's own list.
                            benCutList = new ArrayList<>(response.body().getTxtTabDt());
                            Log.e(TAG, "onResponse:getTxtTabDt  " + response.body().getTxtTabDt());
                            benefTypeLayout.setVisibility(View.VISIBLE);
                            benefTypeLabel.setText(response.body().getLabelStr());
                            benefTypeLabelStr = response.body().getLabelStr();
                            benCutErr = response.body().getMsgStr();
                            // Prompt entry built with only a description and inserted at index 0,
                            // so it is the spinner's first item and the server's items start at
                            // position 1.
                            TextTabDT menuBean = new TextTabDT();
                            menuBean.setDescription(getResources().getString(R.string.selectBeneficiaryType));
                            benCutList.add(0, menuBean);
                            MyTextTabNewListAdapter adapterItem = new MyTextTabNewListAdapter(NewBeneficiaryInsideTheBank.this, benCutList);
                            benCutSpinner.setAdapter(adapterItem);
                            adapterItem.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    // Logged only; any field set before the failing step keeps its value, so
                    // benefTypeFlag may already be true.
                    e.printStackTrace();
                    Log.e("Error Exception $$$$$$", "Error Exception $$$$$$........");
                }

            }
        });
    }

    /**
     * Checks that nickname and name are non-empty, setting or clearing each field's inline error.
     * Both fields are checked on every call so both errors can show at once; the name check runs
     * second, so it takes focus when both are empty. Account, IBAN, category and acknowledgement
     * checks are left to the add button.
     */
    private Boolean validation() {
        Boolean valid = true;
        if (nicknameEdit.getText().length() <= 0) {
            nicknameLayout.setError(getString(R.string.beneficiary_nickname_mandatory));
            nicknameEdit.requestFocus();
            valid = false;
        } else {
            nicknameLayout.setError(null);
        }

        if (nameEdit.getText().length() <= 0) {
            nameLayout.setError(getString(R.string.beneficiary_name_mandatory));
            nameEdit.requestFocus();
            valid = false;
        } else {
            nameLayout.setError(null);
        }

        return valid;
    }

    /**
     * Sends the filled request and routes the reply. The add button must already have set the
     * account or IBAN, nickname and name on request; this method adds the session's branch code,
     * benfType "1" and the chosen category. A non-cancellable progress dialog covers the call and
     * is dismissed on each outcome of both callbacks.
     */
    public void addBeneficiary() {
        final ProgressDialog pd = new ProgressDialog(NewBeneficiaryInsideTheBank.this);
        pd.setCancelable(false);
        pd.setMessage(getResources().getString(R.string.loading));
        pd.show();

        SessionManager session = new SessionManager(NewBeneficiaryInsideTheBank.this);
        HashMap<String, String> user = session.getSessionDetails();

        MyRetrofit control = new MyRetrofit(NewBeneficiaryInsideTheBank.this);

        // The branch code comes from the logged-in session, not from the branch field the user
        // typed.
        request.setBranchCode(user.get("branchCode"));
        request.setBenfType("1");
        // Stays null unless a spinner item has been selected.
        request.setBeneficiaryCat(benCutCode);

        // The result of authMethod, cast back to BenefInsideReqDT, is the object that gets posted.
        BenefInsideReqDT addInsideBankBenBo = (BenefInsideReqDT) control.authMethod(request, "ben/addInsideBankBen", "");

        MyRetrofit.getInstance().create(NewBeneficiaryInsideTheBank.this).addInsideBankBen(addInsideBankBenBo).enqueue(new Callback<ResponseCommonDT>() {

            @Override
            public void onFailure(Call<ResponseCommonDT> call, Throwable t) {
                if (pd.isShowing()) {
                    pd.dismiss();
                }
                CustomDialog.showDialogError(NewBeneficiaryInsideTheBank.this, getString(R.string.generalError));
                Log.e("onFailure... ", "getMessage:" + t.getMessage());
            }

            @Override
            public void onResponse(Call<ResponseCommonDT> call, Response<ResponseCommonDT> response) {

                try {
                    if (response.body() != null && response.body().getErrorCode().equals("0")) {

                        // When opened from a transfer flow with newBenefFromTransfer true, the
                        // request and display values go back to the caller as this activity's
                        // result and this screen closes, instead of opening the success screen.
                        if (getIntent().getExtras().getBoolean("newBenefFromTransfer")) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("DT", request);
                            intent.putExtras(bundle);
                            intent.putExtra("accountNumberFormat", accountNoFormat);
                            intent.putExtra("beneficiaryType", beneficiaryType);

                            intent.putExtra("benCutDesc", benCutDesc);

                            setResult(RESULT_OK, intent);
                            finish();
                            pd.dismiss();
                            return;
                        }

                        // Normal path: the success screen gets the request plus the server
                        // message, the formatted account, the type, the category text, whether
                        // categories applied and their label. This activity is not finished here.
                        Intent intent = new Intent(NewBeneficiaryInsideTheBank.this, NewBeneficiaryInsideTheBankSucc.class);
                        Bundle mBundle = new Bundle();
                        mBundle.putSerializable("DT", request);
                        intent.putExtras(mBundle);
                        intent.putExtra("errorMessage", response.body().getErrorMessage());
                        intent.putExtra("accountNumberFormat", accountNoFormat);
                        intent.putExtra("beneficiaryType", beneficiaryType);
                        intent.putExtra("benCutDesc", benCutDesc);
                        intent.putExtra("benefTypeFlag", benefTypeFlag);
                        intent.putExtra("benefTypeLabel", benefTypeLabelStr);
                        startActivity(intent);
                        pd.dismiss();

                    } else {
                        // A null body falls back to the connection-error text; the same message
                        // goes to the dialog and to the inline error view.
                        pd.dismiss();
                        CustomDialog.showDialogError(NewBeneficiaryInsideTheBank.this, response.body() == null ? getResources().getString(R.string.connectionError) : response.body().getErrorMessage());
                        errorView.setText(response.body() == null ? getResources().getString(R.string.connectionError) : response.body().getErrorMessage());
                    }
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                } catch (Exception e) {
                    // Any exception while reading the reply or starting the next screen lands
                    // here; the error dialog is shown only if the progress dialog was still up.
                    e.printStackTrace();
                    if (pd.isShowing()) {
                        pd.dismiss();
                        CustomDialog.showDialogError(NewBeneficiaryInsideTheBank.this, getString(R.string.generalError));
                    }
                }
            }
        });
    }

    /**
     * Left-pads inputStr by adding append blockSize minus length times. Null or whitespace-only
     * input returns an empty string; input already at or above blockSize is returned unchanged,
     * never cut. Example: ("45", 4, "0") loops twice and returns "0045"; ("12345", 4, "0") returns
     * "12345".
     */
    public String lPad(String inputStr, int blockSize, String append) {
        if (inputStr == null) {
            return "";
        }

        if (inputStr.trim().length() == 0) {
            return "";
        }

        int len = inputStr.length();
        String pad = "";
        for (int i = 0; i < blockSize - len; i++) {
            pad += append;
        }
        return pad + inputStr;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 333) {
                final String result = data.getStringExtra("result");
                Log.e(TAG, "onActivityResult: result" + result);
                String[] lines = result.split("_____");
                Log.e(TAG, "onActivityResult: lines length " + lines.length);

                // The form update is posted to run after onActivityResult returns rather than
                // inline.
                new Handler().post(new Runnable() {
                    @SuppressLint("ShowToast")
                    @Override
                    public void run() {
                        if (lines.length == 3) {
                            Log.e(TAG, "onActivityResult: lines0 " + lines[0]);
                            Log.e(TAG, "onActivityResult: lines1 " + lines[1]);
                            Log.e(TAG, "onActivityResult: lines2 " + lines[2]);

                            String accountPart = lines[2];
                            // The check uses what is left after dropping the first three and last
                            // four characters, so a 9-character first part yields its 4th and 5th
                            // characters, which must equal "QB" in any case. Below seven
                            // characters substring would get an end before its start, so an empty
                            // string that cannot match is used instead.
                            String substringFromQR = lines[0].length() >= 7 ? lines[0].substring(3, lines[0].length() - 4) : "";

                            // Needs at least five slash parts; e.g. "0012/0000345/001/0022/007"
                            // gives the five fields, and any parts after the fifth are ignored.
                            if (substringFromQR.equalsIgnoreCase("QB") && accountPart.split("/").length >= 5) {
                                // The account option is checked before the fields are filled; the
                                // radio listener it may fire clears the IBAN field but not the
                                // account fields, so the values set below survive.
                                ibanLayout.setVisibility(View.GONE);
                                accountNumberLayout.setVisibility(View.VISIBLE);
                                accountRadio.setChecked(true);

                                final String[] accountFields = accountPart.split("/");
                                nameEdit.setText(lines[1]);
                                branchCodeEdit.setText(accountFields[0]);
                                custNumEdit.setText(accountFields[1]);
                                currCodeEdit.setText(accountFields[2]);
                                ledgerCodeEdit.setText(accountFields[3]);
                                subCodeEdit.setText(accountFields[4]);
                                // Returns so the read-error dialog below is skipped.
                                return;
                            }
                        } else if (lines.length == 4) {
                            Log.e(TAG, "onActivityResult: lines0 " + lines[0]);
                            Log.e(TAG, "onActivityResult: lines1 " + lines[1]);
                            Log.e(TAG, "onActivityResult: lines2 " + lines[2]);
                            Log.e(TAG, "onActivityResult: lines2 " + lines[3]);

                            String accountPart = lines[2];
                            String substringFromQR = lines[0].length() >= 7 ? lines[0].substring(3, lines[0].length() - 4) : "";

                            if (substringFromQR.equalsIgnoreCase("QB") && accountPart.split("/").length >= 5) {

                                accountNumberLayout.setVisibility(View.VISIBLE);
                                accountRadio.setChecked(true);

                                final String[] accountFields = accountPart.split("/");
                                nameEdit.setText(lines[1]);
                                branchCodeEdit.setText(accountFields[0]);
                                custNumEdit.setText(accountFields[1]);
                                currCodeEdit.setText(accountFields[2]);
                                ledgerCodeEdit.setText(accountFields[3]);
                                subCodeEdit.setText(accountFields[4]);
                                // Set after the radio change, since the account option's listener
                                // would otherwise wipe it; spaces are stripped so a grouped IBAN
                                // is stored as one run.
                                ibanEdit.setText(lines[3].replace(" ", ""));
                            }
                            // A four-part code with a prefix other than QB, or with fewer than
                            // five account values, returns here without showing the read error.
                            return;
                        }
                        // Reached for any part count other than 3 or 4, and for a three-part code
                        // with a prefix other than QB or fewer than five account values.
                        CustomDialog.showDialogFields(NewBeneficiaryInsideTheBank.this, R.string.readQRCodeError);
                        Toast.makeText(NewBeneficiaryInsideTheBank.this, R.string.readQRCodeError, Toast.LENGTH_LONG).show();
                    }
                });
            }
            // Reloads the session map read by the scan button's language check; this runs for any
            // RESULT_OK, whatever the request code.
            session = new SessionManager(NewBeneficiaryInsideTheBank.this);
            user = session.getSessionDetails();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs asynchronously; its callback writes to benefTypeLayout, benefTypeLabel and
        // benCutSpinner, which are assigned further down in this method.
        getInsideSecCode();

        request = new BenefInsideReqDT();

        {
            errorView = findViewById(R.id.errorMessagesTxt);
            errorView.setText("");
            scroll = findViewById(R.id.Scroll);
            // May be null when the extra is absent; it is only passed on, never parsed here.
            beneficiaryType = getIntent().getStringExtra("beneficiaryType");
            nicknameLayout = findViewById(R.id.beneficiaryNicknameLayout);
            nameLayout = findViewById(R.id.beneficiaryNameLayout);
            nicknameEdit = findViewById(R.id.beneficiaryNickname);
            nameEdit = findViewById(R.id.beneficiaryName);
            accountNumberLayout = findViewById(R.id.accountNumberLay);
            branchCodeEdit = findViewById(R.id.branchCodeEditText);
            custNumEdit = findViewById(R.id.custNumEditText);
            currCodeEdit = findViewById(R.id.currCodeEditText);
            ledgerCodeEdit = findViewById(R.id.LedCodeEditText);
            subCodeEdit = findViewById(R.id.subCodeEditText);
            ibanEdit = findViewById(R.id.IBANNumText);
            ibanLayout = findViewById(R.id.IBANNumberLayout);
            acknowledgementCheckBox = findViewById(R.id.acknowledgementCheckBox);
            // Both input sections start hidden; one appears only when an option in the radio group
            // is checked.
            ibanLayout.setVisibility(View.GONE);
            accountNumberLayout.setVisibility(View.GONE);
            benefTypeLayout = findViewById(R.id.benefTypeLay);
            benefTypeLabel = findViewById(R.id.benefTypeLabel);
            accountRadio = findViewById(R.id.AccountNumberRadioButton);
            benCutSpinner = findViewById(R.id.benCutSpinner);

            benCutSpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Maps the spinner position straight into benCutList, relying on the adapter
                    // being built from that same list with the prompt at index 0. Choosing the
                    // prompt copies its values too, including the prompt text as benCutDesc.
                    TextTabDT benCuts = benCutList.get(position);
                    benCutDesc = benCuts.getDescription();
                    benCutCode = benCuts.getTabEng();
                }

                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });

            //camera button
            IButton cameraBtn = findViewById(R.id.QRScanBtn);
            cameraBtn.setBackground(ContextCompat.getDrawable(NewBeneficiaryInsideTheBank.this, R.drawable.ic_qr_code_h));

            session = new SessionManager(NewBeneficiaryInsideTheBank.this);
            user = session.getSessionDetails();

            // Reads the stored session language on each press before opening the scanner, so
            // startActivityForResult can apply the Arabic locale after launching it; a missing
            // languageLocal entry makes requireNonNull throw.
            cameraBtn.setOnClickListener(v -> {
                final String language = user.get("languageLocal");
                if (Objects.requireNonNull(language).contains("ar")) {
                    isRTL = true;
                }
                showCamera(v);
            });

            // radio btn
            radioAccountGroup = findViewById(R.id.radioGroupAccountNumber);
            radioAccountGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                // Used by the account path and its watchers; the IBAN path fetches its own
                // instance.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {

                    // Account option: clears and hides the IBAN input, focuses the branch field
                    // and forces the soft keyboard up.
                    if (checkedId == R.id.AccountNumberRadioButton) {
                        accountNumberLayout.setVisibility(View.VISIBLE);
                        ibanEdit.setText("");
                        ibanLayout.setVisibility(View.GONE);
                        branchCodeEdit.requestFocus();
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

                        // These watchers move focus forward once a field reaches its full width:
                        // 4, 7, 3 and 4 digits for branch, customer, currency and ledger, the same
                        // widths lPad pads to; the sub-code watcher hides the keyboard at 3
                        // digits.
                        branchCodeEdit.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                if (s != null && s.length() == 4) {
                                    custNumEdit.requestFocus();

                                }
                            }

                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });
                        custNumEdit.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                if (s != null && s.length() == 7) {
                                    currCodeEdit.requestFocus();
                                }
                            }

                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                            }
                        });
                        currCodeEdit.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                if (s.length() == 3) {
                                    ledgerCodeEdit.requestFocus();
                                }
                            }

                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                            }
                        });
                        ledgerCodeEdit.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                if (s.length() == 4) {
                                    subCodeEdit.requestFocus();
                                }
                            }

                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });
                        subCodeEdit.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                if (s.length() == 3) {
                                    imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
                                }

                            }

                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });

                    } else if (checkedId == R.id.IBANnumberRadioButton) {
                        // IBAN option: blanks all five account parts and the saved account strings
                        // so nothing typed under the other option is carried forward.
                        branchCodeEdit.setText("");
                        custNumEdit.setText("");
                        currCodeEdit.setText("");
                        ledgerCodeEdit.setText("");
                        subCodeEdit.setText("");
                        ibanLayout.setVisibility(View.VISIBLE);
                        accountNumberLayout.setVisibility(View.GONE);
                        ibanEdit.requestFocus();
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

                        accountNo = "";
                        accountNoFormat = "";
                    }
                }
            });

            addButton = findViewById(R.id.addNewInsideTheBankBenef);
            addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Checks run in order: names, then an option chosen, then the chosen input,
                    // then the category when required, then the acknowledgement. Only the first
                    // failing step's message is shown, and the request is built and sent only when
                    // all pass.
                    if (validation()) {
                        // -1 is what the radio group reports when nothing is checked.
                        if (radioAccountGroup.getCheckedRadioButtonId() == -1) {
                            errorView.setText(R.string.beneficiary_account_number_IBAN_mandatory);
                        } else {
                            if (radioAccountGroup.getCheckedRadioButtonId() == R.id.AccountNumberRadioButton) {

                                // Account parts are checked in screen order and the first empty
                                // one is reported, with the view scrolled to the top.
                                if (branchCodeEdit.getText().length() <= 0) {
                                    errorView.setText(R.string.beneficiary_account_number_IBAN_missed);
                                    scroll.scrollTo(0, 0);
                                } else if (custNumEdit.getText().length() <= 0) {
                                    errorView.setText(R.string.beneficiary_account_number_IBAN_missed);
                                    scroll.scrollTo(0, 0);
                                    custNumEdit.requestFocus();
                                } else if (currCodeEdit.getText().length() <= 0) {
                                    errorView.setText(R.string.beneficiary_account_number_IBAN_missed);
                                    scroll.scrollTo(0, 0);
                                } else if (ledgerCodeEdit.getText().length() <= 0) {
                                    errorView.setText(R.string.beneficiary_account_number_IBAN_missed);
                                    scroll.scrollTo(0, 0);
                                    ledgerCodeEdit.requestFocus();
                                } else if (subCodeEdit.getText().length() <= 0) {
                                    errorView.setText(R.string.beneficiary_account_number_IBAN_missed);
                                    scroll.scrollTo(0, 0);
                                } else {
                                    if (radioAccountGroup.getCheckedRadioButtonId() == R.id.IBANnumberRadioButton) {
                                        if (ibanEdit.getText().length() <= 0) {
                                            ibanLayout.setError(getString(R.string.beneficiary_account_number_IBAN_mandatory));
                                            scroll.scrollTo(0, 0);
                                            return;
                                        } else {
                                            ibanLayout.setError(null);
                                        }

                                    }

                                    // A category is required only when the server offered the
                                    // list; benCutErr is the server's own message for this case.
                                    if (benefTypeFlag && benCutCode == null) {
                                        errorView.setText(benCutErr);
                                    } else {
                                        if (!acknowledgementCheckBox.isChecked()) {
                                            errorView.setText(R.string.acceptAcknowledgement);
                                            scroll.fullScroll(View.FOCUS_UP);
                                        } else {
                                            // Example: branch "12", customer "345", currency "1",
                                            // ledger "22", sub "7" give accountNoFormat
                                            // "0012/0000345/001/0022/007" (25 characters) and
                                            // accountNo "001200003450010022007" (21 characters).
                                            // Inputs longer than their width are kept whole, so
                                            // both can be longer.
                                            if (radioAccountGroup.getCheckedRadioButtonId() == R.id.AccountNumberRadioButton) {

                                                accountNoFormat = lPad(branchCodeEdit.getText().toString(), 4, "0") +
                                                        "/" + lPad(custNumEdit.getText().toString(), 7, "0") +
                                                        "/" + lPad(currCodeEdit.getText().toString(), 3, "0") +
                                                        "/" + lPad(ledgerCodeEdit.getText().toString(), 4, "0") +
                                                        "/" + lPad(subCodeEdit.getText().toString(), 3, "0");

                                                accountNo = lPad(branchCodeEdit.getText().toString(), 4, "0") +
                                                        lPad(custNumEdit.getText().toString(), 7, "0") +
                                                        lPad(currCodeEdit.getText().toString(), 3, "0") +
                                                        lPad(ledgerCodeEdit.getText().toString(), 4, "0") +
                                                        lPad(subCodeEdit.getText().toString(), 3, "0");

                                                request.setBeneficiaryAccount(accountNo);
                                                // The account path sends flag "1" with the account
                                                // number; the IBAN path sends "0" with the IBAN.
                                                request.setAddByAcctIbanFlag("1");
                                            } else if (radioAccountGroup.getCheckedRadioButtonId() == R.id.IBANnumberRadioButton) {
                                                request.setIbanBbanNum(ibanEdit.getText().toString());
                                                request.setAddByAcctIbanFlag("0");
                                            }

                                            request.setBeneficiaryNick(nicknameEdit.getText().toString());
                                            request.setBeneficiaryName(nameEdit.getText().toString());

                                            addBeneficiary();
                                        }
                                    }
                                }
                            } else {
                                // From here the IBAN path runs the same category and
                                // acknowledgement steps as the account path.
                                if (radioAccountGroup.getCheckedRadioButtonId() == R.id.IBANnumberRadioButton) {
                                    if (ibanEdit.getText().length() <= 0) {
                                        ibanLayout.setError(getString(R.string.beneficiary_account_number_IBAN_mandatory));
                                        scroll.scrollTo(0, 0);
                                        return;
                                    } else {
                                        ibanLayout.setError(null);
                                    }
                                }
                                if (benefTypeFlag && benCutCode == null) {

                                    errorView.setText(benCutErr);

                                } else {
                                    if (!acknowledgementCheckBox.isChecked()) {
                                        errorView.setText(R.string.acceptAcknowledgement);
                                        scroll.fullScroll(View.FOCUS_UP);
                                    } else {

                                        if (radioAccountGroup.getCheckedRadioButtonId() == R.id.AccountNumberRadioButton) {

                                            accountNoFormat = lPad(branchCodeEdit.getText().toString(), 4, "0") +
                                                    "/" + lPad(custNumEdit.getText().toString(), 7, "0") +
                                                    "/" + lPad(currCodeEdit.getText().toString(), 3, "0") +
                                                    "/" + lPad(ledgerCodeEdit.getText().toString(), 4, "0") +
                                                    "/" + lPad(subCodeEdit.getText().toString(), 3, "0");

                                            accountNo = lPad(branchCodeEdit.getText().toString(), 4, "0") +
                                                    lPad(custNumEdit.getText().toString(), 7, "0") +
                                                    lPad(currCodeEdit.getText().toString(), 3, "0") +
                                                    lPad(ledgerCodeEdit.getText().toString(), 4, "0") +
                                                    lPad(subCodeEdit.getText().toString(), 3, "0");

                                            request.setBeneficiaryAccount(accountNo);
                                            request.setAddByAcctIbanFlag("1");
                                        } else if (radioAccountGroup.getCheckedRadioButtonId() == R.id.IBANnumberRadioButton) {
                                            request.setIbanBbanNum(ibanEdit.getText().toString());
                                            // Clears any account number left on the shared request
                                            // by an earlier account-path attempt, so only the IBAN
                                            // is sent.
                                            request.setBeneficiaryAccount(null);
                                            request.setAddByAcctIbanFlag("0");
                                        }

                                        request.setBeneficiaryNick(nicknameEdit.getText().toString());
                                        request.setBeneficiaryName(nameEdit.getText().toString());

                                        addBeneficiary();
                                    }
                                }
                            }
                        }
                    }
                }
            });
        }
        // Prefill from a transfer flow runs only when newBenefFromTransfer is true and a "DT"
        // request was passed; nickname and name are copied, then one input option is chosen.
        if (getIntent() != null && getIntent().hasExtra("newBenefFromTransfer")) {

            if (getIntent().getExtras().getBoolean("newBenefFromTransfer")) {
                if (getIntent().getSerializableExtra("DT") != null) {

                    BenefInsideReqDT prefillRequest = (BenefInsideReqDT) getIntent().getSerializableExtra("DT");

                    nicknameEdit.setText(prefillRequest.getBeneficiaryNick());
                    nameEdit.setText(prefillRequest.getBeneficiaryName());

                    // A flag of "1" selects the IBAN option and restores the IBAN; the text is set
                    // after the check, and the IBAN option's listener does not clear the IBAN
                    // field.
                    if (prefillRequest.getAddByAcctIbanFlag() != null && prefillRequest.getAddByAcctIbanFlag().equalsIgnoreCase("1")) {
                        final RadioButton ibanAccButn = findViewById(R.id.IBANnumberRadioButton);
                        ibanAccButn.setChecked(true);
                        ibanEdit.setText(prefillRequest.getIbanBbanNum());


                    } else {
                        String accountNumber = "";
                        if (prefillRequest.getBeneficiaryAccount() != null) {

                            accountNumber = prefillRequest.getBeneficiaryAccount();
                        }
                        if (accountNumber != null && accountNumber.length() > 0) {
                            // Only the 25-character slash form is split, taking the five parts
                            // around the separators at indexes 4, 12, 16 and 21;
                            // "0012/0000345/001/0022/007" gives "0012", "0000345", "001", "0022"
                            // and "007". Any other length leaves the five fields untouched and
                            // only selects the account option.
                            if (accountNumber.length() == 25) {
                                String branch = accountNumber.substring(0, 4);
                                String custNum = accountNumber.substring(5, 12);
                                String currCode = accountNumber.substring(13, 16);
                                String ledCode = accountNumber.substring(17, 21);
                                String subCode = accountNumber.substring(22, accountNumber.length());

                                branchCodeEdit.setText(branch);
                                custNumEdit.setText(custNum);
                                currCodeEdit.setText(currCode);
                                ledgerCodeEdit.setText(ledCode);
                                subCodeEdit.setText(subCode);
                            }
                            // Checked after the fields are filled; the account option's listener
                            // clears only the IBAN field, so the parts set above stay.
                            accountRadio.setChecked(true);
                        }else{
                            accountRadio.setChecked(true);
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens the QR scanner with request code 333 when camera permission is already granted.
     * Otherwise it shows a toast when the system says a rationale should be shown, or asks for the
     * permission with request code 1; in either case the scanner is not opened on this press.
     */
    public void showCamera(View view) {
        int PERMISSION_ALL = 1;

        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.CAMERA)) {
                Toast.makeText(this, R.string.cameraPermissionIsNeeded,
                        Toast.LENGTH_LONG).show();
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA},
                        PERMISSION_ALL);
            }
        } else {
            Intent intent = new Intent(NewBeneficiaryInsideTheBank.this, QRScanner.class);
            startActivityForResult(intent, 333);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        if (requestCode != -1 && (0xffff0000 & requestCode) != 0) {
            requestCode = 333;
        }
        super.startActivityForResult(intent, requestCode);
        if (isRTL) {
            MyLocale.setLocaleAr(NewBeneficiaryInsideTheBank.this);
        }
    }
}
