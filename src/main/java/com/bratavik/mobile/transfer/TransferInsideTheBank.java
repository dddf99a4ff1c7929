/*
 * Builds and sends a transfer confirmation request from a chosen debit account to a beneficiary
 * account, then opens TransferInsideTheBankConf with the result. onCreate first asks the server
 * which remark and currency options apply, then binds views and applies any prefill carried by the
 * launching intent. Picker screens return their results to onActivityResult, which updates the
 * shared beneficiary object, the description-to-code currency map and the currency spinner through
 * fillCurrArray. The confirm button checks the inputs and builds the remark, then calls
 * transferBetweenMyAccountConf, which reads those stored fields and on success passes both the
 * sent request and the response to the next screen.
 */
package com.bratavik.mobile.transfer;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bratavik.mobile.R;
import com.bratavik.mobile.activities.AccountsList;
import com.bratavik.mobile.adapter.MyTextTabListAdapter;
import com.bratavik.mobile.beneficiary.Beneficiaries;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyBase;
import com.bratavik.mobile.common.MyLocale;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.database.ReadFromDB;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.iburaq.QRScanner;
import com.bratavik.mobile.ui.AccountBox;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.datatransfer.account.AccountPickerDT;
import com.bratavik.ws.datatransfer.beneficiaries.BeneficiaryDT;
import com.bratavik.ws.datatransfer.common.SecurityCodeReqDT;
import com.bratavik.ws.datatransfer.texttab.TextTabAllParamsDT;
import com.bratavik.ws.datatransfer.transfers.TransInsideConfReqDT;
import com.bratavik.ws.datatransfer.transfers.TransInsideConfRespDT;
import com.bratavik.ws.datatransfer.transfers.TransInsideSecCodRespDT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Extends TemplateMng, which receives the layout and page title in the constructor; the fields
 * below are per-screen state filled by onCreate, the picker results and the two network callbacks.
 */
public class TransferInsideTheBank extends TemplateMng {
    private static final String          TAG = "TransferInsideTheBank";
    private              TextView        errorMessagesTxt, beneficiaryNameITextView, beneficiaryNumberITextView, currLabel;
    /**
     * Maps currency description to currency code. fillCurrArray shows descriptions in the spinner,
     * and the spinner listener looks the chosen one up here to get selectedCurrCode. Entries are
     * added by the account, beneficiary and intent prefills and are never removed.
     */
    private              Map<String, String> currency;
    private LinearLayout currencyLinear, remarksEditTextLayout;
    private RelativeLayout remarksSpinnerLayout;
    /**
     * secCodeRemark and secCodeCurrency come from the getSecCode response and stay null until it
     * arrives. remark holds the final text built on confirm, and remarkTxtStr holds the
     * description of the chosen remark entry.
     */
    private              String       remarkTxtStr, accountNumber, amount, beneficiaryCat, remark, fromCurrDesc, toCurrDesc, currencyCode, selectedCurrCode, selectedCurrDesc, secCodeRemark, remarkCode, secCodeCurrency;
    private              Spinner        currList, remarkSpinner;
    /**
     * Beneficiary being paid. onActivityResult and the intent prefill fill it, and
     * transferBetweenMyAccountConf reads its account, IBAN/BBAN, names and account-or-IBAN flag.
     */
    private              BeneficiaryDT  benefInsideReqDT = null;
    /**
     * ifExistBen is true unless the beneficiary came from a QR scan. fromBeneficiaryDetails is
     * true only when the screen was opened with a beneficiary from the details screen; it then
     * keeps that beneficiary and its currency across account changes.
     */
    private              boolean isRTL = false,ifExistBen = true, isCheckedsaveBenef, fromBeneficiaryDetails = false;
    private              HashMap<String, String> user;
    private              AccountPickerDT accountDT = null;
    private              ScrollView     scroll;
    private              TextInputEditText remarkTxt, amountTView;
    private              AccountBox     fromAccountLay;
    private              CheckBox       saveBenef;
    private SessionManager               session;
    private ArrayList<TextTabAllParamsDT> ramarkList;
    private TextInputLayout               amountLayout;
    private ArrayAdapter<String>          spinnerAdapter;
    private BeneficiaryDT beneficiaryDt;

    public TransferInsideTheBank() {
        super(R.layout.transfer_inside_bank_activity, R.string.Page_title_trans_inside_bank);
    }

    //set Currency Adapter and set currencies to spinner from hash map
    private void fillCurrArray() {
        // Starts from an empty list on each call, so repeated picks never stack entries.
        spinnerAdapter.clear();
        spinnerAdapter.notifyDataSetChanged();
        //from currency desc and to currency desc
        String fCurrency = fromCurrDesc == null ? "" : fromCurrDesc, tCurrency = toCurrDesc == null ? "" : toCurrDesc;
        Log.e("", "fromCurr " + fCurrency);
        Log.e("", "toCurr " + tCurrency);
        if (!fCurrency.equals("")) {
            spinnerAdapter.add(fCurrency);
            spinnerAdapter.notifyDataSetChanged();
        }
        // The target currency is added only if it differs from the source, so the spinner holds
        // one or two entries. For example, a source in one currency and a beneficiary in another
        // give two entries, while the same currency on both sides gives one.
        if ((!tCurrency.equals(fCurrency)) && (!tCurrency.equals(""))) {
            spinnerAdapter.add(tCurrency);
            spinnerAdapter.notifyDataSetChanged();
        }
        // Unless the beneficiary came from the details screen, the target currency is used for
        // this one rebuild only. A later account pick therefore rebuilds the spinner with the
        // source currency alone.
        if (!fromBeneficiaryDetails)
            toCurrDesc = null;

        currList.setAdapter(spinnerAdapter);

        // The currency row is shown only with two choices and when the server's currency option is
        // "1". With two choices and any other option, including null before getSecCode answers,
        // the method returns and leaves the row's visibility as it was. One or no entries hide the
        // row.
        if (spinnerAdapter.getCount() == 2) {
            if (!"1".equals(secCodeCurrency))
                return;
            currencyLinear.setVisibility(View.VISIBLE);
            currLabel.setVisibility(View.VISIBLE);
        } else {
            currencyLinear.setVisibility(View.GONE);
            currLabel.setVisibility(View.GONE);
        }
    }

    /**
     * Asks the server for this screen's remark and currency options; authMethod is given the
     * request and returns the object that is actually sent. The call is asynchronous, so
     * secCodeRemark and secCodeCurrency stay null until onResponse runs, and nothing here waits
     * for it.
     */
    private void getSecCode() {
        HashMap<String, String> user = new SessionManager(this).getSessionDetails();
        MyRetrofit retrofit = new MyRetrofit(this);
        SecurityCodeReqDT secCodeReqDT = new SecurityCodeReqDT();
        secCodeReqDT.setSecCodeNum("3");
        secCodeReqDT.setLang(user.get("language"));
        secCodeReqDT.setClientId(user.get("clientID"));
        secCodeReqDT.setFunctionName("I01MON35");
        secCodeReqDT = (SecurityCodeReqDT) retrofit.authMethod(secCodeReqDT, "secCode/insideBankSecCodesNew", "I01MON35");
        Log.e(TAG, "getSecCode: secCode " + secCodeReqDT);

        MyRetrofit.getInstance().create(this).insideBankSecCodesNew(secCodeReqDT).enqueue(new Callback<TransInsideSecCodRespDT>() {
            @Override
            public void onResponse(Call<TransInsideSecCodRespDT> call, Response<TransInsideSecCodRespDT> response) {
                try {
                    if (response.body() != null) {
                        // Only an error code of "0" changes anything. Any other code, or a null
                        // body, leaves the remark layouts as the layout file defines them and both
                        // options null.
                        if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                            Log.e(TAG, "onResponse: " + response.body());
                            secCodeRemark = response.body().getRemarkSecCode();

                            // Remark option "1" shows only the remark list, "2" shows the list and
                            // the free-text field, and any other value shows only the free-text
                            // field. The confirm button builds the remark text by the same three
                            // cases.
                            if (secCodeRemark.equals("1")) {
                                remarksSpinnerLayout.setVisibility(View.VISIBLE);
                                remarksEditTextLayout.setVisibility(View.GONE);
                            } else if (secCodeRemark.equals("2")) {
                                remarksEditTextLayout.setVisibility(View.VISIBLE);
                                remarksSpinnerLayout.setVisibility(View.VISIBLE);
                            } else {
                                remarksEditTextLayout.setVisibility(View.VISIBLE);
                                remarksSpinnerLayout.setVisibility(View.GONE);
                            }
                            // Read by fillCurrArray to decide whether the currency row may appear.
                            // A spinner already filled before this value arrives is not rebuilt
                            // here.
                            secCodeCurrency = response.body().getCurrencySecCode();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("Error Exception $$$$$$", "Error Exception $$$$$$........");
                }
            }

            @Override
            public void onFailure(Call<TransInsideSecCodRespDT> call, Throwable t) {
                // A network failure shows a general error but leaves the screen usable with null
                // options, which the confirm handler treats as the free-text remark case.
                CustomDialog.showDialogError(TransferInsideTheBank.this, getString(R.string.generalError));
                Log.e("onFailure... ", "getMessage:" + t.getMessage());
            }
        });

    }

    /**
     * Builds the confirmation request from fields stored by the confirm handler (amount,
     * accountNumber, remark, isCheckedsaveBenef) and from benefInsideReqDT, so it must run after
     * those are set. A non-cancelable progress dialog blocks the screen until one of the callback
     * paths dismisses it.
     */
    private void transferBetweenMyAccountConf() {
        //Show loading indicator
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();
        HashMap<String, String> user = new SessionManager(TransferInsideTheBank.this).getSessionDetails();
        final TransInsideConfReqDT reqDT = new TransInsideConfReqDT();
        reqDT.setBranchCode(user.get("branchCode"));
        Log.e("", "MyBase.encode(amount) " + MyBase.encode(amount));
        // Amount, debit account, credit account and IBAN/BBAN go through MyBase.encode, while
        // names, nick, remarks and currency are sent unchanged.
        reqDT.setTransferAmount(MyBase.encode(amount));
        Log.e("", "MyBase.encode(amount)2 " + reqDT.getTransferAmount());
        reqDT.setDebitAccount(MyBase.encode(accountNumber));
        reqDT.setBeneficiaryCat(beneficiaryCat);
        reqDT.setCreditAccount(MyBase.encode(benefInsideReqDT.getBeneficiaryAccount()));
        // A beneficiary from the saved list or the details screen is sent with all three flags
        // "0". A QR-scanned one (ifExistBen false) is marked new and carries the account-or-IBAN
        // flag set while parsing the scan; it is saved only if the checkbox was ticked.
        if (ifExistBen) {
            reqDT.setNewBenfFlag("0");
            reqDT.setAddByAcctIbanFlag("0");
            reqDT.setSaveBeneficiary("0");
        } else {
            reqDT.setNewBenfFlag("1");
            reqDT.setAddByAcctIbanFlag(benefInsideReqDT.getAddByAcctIbanFlag());

            if (isCheckedsaveBenef) {
                reqDT.setSaveBeneficiary("1");
            } else {
                reqDT.setSaveBeneficiary("0");
            }
        }
        reqDT.setCreditIbanBban(MyBase.encode(benefInsideReqDT.getIbanBbanNum()));
        reqDT.setBeneficiaryName(benefInsideReqDT.getBeneficiaryName());
        reqDT.setBeneficiaryNick(benefInsideReqDT.getBeneficiaryNick());
        reqDT.setRemarks(remark);
        Log.e("", "selectedCurrCodeNEWNEW " + selectedCurrCode);
        // selectedCurrCode comes from the spinner listener or, before any spinner choice, from the
        // debit account's currency.
        reqDT.setTransferCurrency(selectedCurrCode);
            // An OTP type of "3" is sent only when the session holds a non-empty biometric token;
            // otherwise the field is left unset.
            if (user.get("BiometricToken") != null && !user.get("BiometricToken").equals("")) {

                reqDT.setOtpType("3");


        }
        MyRetrofit retrofit = new MyRetrofit(TransferInsideTheBank.this);
        // The object returned by authMethod is both sent and passed to the confirmation screen as
        // "traDT", so the next screen sees exactly what was sent.
        final TransInsideConfReqDT confReqDT = (TransInsideConfReqDT) retrofit.authMethod(reqDT, "newTransfers/traInsideBankConf","");


        MyRetrofit.getInstance().create(TransferInsideTheBank.this).traInsideBankConf(confReqDT).enqueue(new Callback<TransInsideConfRespDT>() {
            @Override
            public void onResponse(Call<TransInsideConfRespDT> call, final Response<TransInsideConfRespDT> response) {
                try {
                    if (response.body() != null) {
                        // On error code "0", the confirmation screen receives the response, the
                        // sent request, the beneficiary category, the debit account name and the
                        // chosen currency code. The inline error text is cleared so it is empty
                        // when the user comes back.
                        if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                            Intent intent = new Intent(TransferInsideTheBank.this, TransferInsideTheBankConf.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("traDTResp", response.body());
                            Log.e("", "TransferInsideTheBank : response " + response.body());
                            bundle.putSerializable("traDT", confReqDT);
                            intent.putExtras(bundle);
                            intent.putExtra("BeneficiaryCat", beneficiaryCat);
                            intent.putExtra("fromAccountName", fromAccountLay.getAccountNameTView());
                            intent.putExtra("currencyCode", selectedCurrCode);
                            startActivity(intent);
                            errorMessagesTxt.setText("");
                        } else {
                            progressDialog.dismiss();
                            errorMessagesTxt.setText(response.body().getErrorMessage());
                            scroll.scrollTo(0, 0);
                        }
                        // Also dismisses the dialog after a successful start, since that branch
                        // does not dismiss it itself.
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();
                    } else {
                        progressDialog.dismiss();
                        CustomDialog.showDialogError(TransferInsideTheBank.this, getResources().getString(R.string.responseIsNull));
                        scroll.scrollTo(0, 0);
                    }
                } catch (Exception e) {
                    // Any exception while reading the response still dismisses the dialog, so the
                    // screen is not left blocked.
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<TransInsideConfRespDT> call, Throwable t) {
                // A connection failure dismisses the dialog and shows a connection error; no
                // navigation happens.
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                CustomDialog.showDialogError(TransferInsideTheBank.this, getResources().getString(R.string.connectionError));
                scroll.scrollTo(0, 0);
                Log.e("onFailure >>>>", "Error RESPONSE:" + t.getMessage());
            }
        });
    }

    /**
     * Checks only that the amount field is not empty: it marks and focuses the field on failure
     * and clears an earlier error on success. The other mandatory fields are checked by the
     * confirm handler before this is called.
     */
    private Boolean validation() {
        boolean isValid = true;
        if (amountTView.getText().length() <= 0) {
            amountLayout.setError(getResources().getString(R.string.transferAmountMandatory));
            amountTView.setFocusable(true);
            amountTView.requestFocus();
            isValid = false;
        } else {
            amountLayout.setError(null);
        }
        return isValid;
    }

    //get from account, beneficiary and scanned QR code
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results count only with RESULT_OK. The QR result at the end is handled whatever
        // the result code, as long as data is present.
        if (resultCode == Activity.RESULT_OK) {
            //check if activity result came from beneficiaryList
            if (requestCode == 10) {
                //if beneficiary object not empty
                if (data.getSerializableExtra("DT") != null) {
                    // Code 10 is the saved-beneficiary list. Only account, name and nick are
                    // copied into the existing benefInsideReqDT, so its other fields, such as the
                    // IBAN/BBAN and the account-or-IBAN flag, keep their earlier values. The save
                    // checkbox is hidden for a beneficiary taken from that list.
                    saveBenef.setVisibility(View.GONE);
                    final BeneficiaryDT beneficiaryDT = (BeneficiaryDT) data.getSerializableExtra("DT");
                    //set number and name of beneficiary
                    benefInsideReqDT.setBeneficiaryAccount(beneficiaryDT.getBeneficiaryAccount());
                    benefInsideReqDT.setBeneficiaryName(beneficiaryDT.getBeneficiaryName());
                    benefInsideReqDT.setBeneficiaryNick(beneficiaryDT.getBeneficiaryNick());
                    beneficiaryNameITextView.setText(benefInsideReqDT.getBeneficiaryName());
                    beneficiaryNumberITextView.setText(benefInsideReqDT.getBeneficiaryAccount());
                    beneficiaryCat = beneficiaryDT.getBeneficiaryCat();
                    toCurrDesc = beneficiaryDT.getCurrencyDesc();

                    Log.e("", " toCurrDesc BENEFICIARY " + beneficiaryDT.getCurrencyCode());

                    // The beneficiary's currency is registered by description and
                    // fromBeneficiaryDetails is reset. The rebuild below then shows that currency
                    // once and drops toCurrDesc.
                    currency.put(beneficiaryDT.getCurrencyDesc(), beneficiaryDT.getCurrencyCode());
                    fromBeneficiaryDetails = false;
                    fillCurrArray();
                }
            }

            if (requestCode == 20) {
                //if beneficiary object not empty

                if (data.getSerializableExtra("DT") != null) {
                    // Code 20 replaces benefInsideReqDT with the returned object and shows the
                    // save checkbox. When its flag is "1" the IBAN/BBAN is shown as the number;
                    // otherwise the account number is shown.
                    saveBenef.setVisibility(View.VISIBLE);

                    benefInsideReqDT = (BeneficiaryDT) data.getSerializableExtra("DT");
                    //set number and name of beneficiary
                    beneficiaryNameITextView.setText(benefInsideReqDT.getBeneficiaryName());
                    if (benefInsideReqDT.getAddByAcctIbanFlag().equalsIgnoreCase("1")) {
                        beneficiaryNumberITextView.setText(benefInsideReqDT.getIbanBbanNum());

                    } else {
                        beneficiaryNumberITextView.setText(benefInsideReqDT.getBeneficiaryAccount());
                    }
                    fromAccountLay.setBackgroundResource(R.drawable.bottom_border);
                }
            }
            //check if result came from accountsList
            if (requestCode == 100) {
                //if account object not empty
                if (data.getSerializableExtra("DT") != null) {
                    // Code 100 is the debit account list. Its currency becomes both the source
                    // description and the default selectedCurrCode until the spinner reports a
                    // choice.
                    accountDT = (AccountPickerDT) data.getSerializableExtra("DT");
                    //set account number and name
                    fromAccountLay.setAccountNumberTView(accountDT.getAccountNumber());
                    fromAccountLay.setAccountNameTView(accountDT.getDesEng());
                    currencyCode = accountDT.getCurrencyCode();
                    fromCurrDesc = accountDT.getCurrencyDesc();
                    currency.put(accountDT.getCurrencyDesc(), accountDT.getCurrencyCode());
                    selectedCurrCode = accountDT.getCurrencyCode();
                    Log.e(TAG, "accountDT.getCurrencyCode()" + accountDT.getCurrencyCode());
                    // Unless the beneficiary came from the details screen, a new debit account
                    // clears the chosen beneficiary, so one chosen before the account must be
                    // chosen again. The emptied name text is what the confirm handler checks.
                    if ((!fromBeneficiaryDetails)) {
                        benefInsideReqDT.setBeneficiaryAccount(null);
                        benefInsideReqDT.setBeneficiaryName(null);
                        benefInsideReqDT.setBeneficiaryNick(null);
                        beneficiaryNameITextView.setText("");
                        beneficiaryNumberITextView.setText("");
                    }
                    fillCurrArray();
                }
            }
        }
        // Code 333 comes from the QR scanner started by showCamera or the permission callback. Its
        // "result" string is split on a run of five underscores.
        if (requestCode == 333 && data != null) {
            String newResultText = data.getStringExtra("result");
            Log.e("TAG", "onActivityResult:     " + newResultText);
            final String[] qrParts = newResultText.split("_____");
            // The parsing runs in a Runnable posted to a Handler created here, so it runs on this
            // thread's looper after onActivityResult returns.
            Handler handler = new Handler();
            handler.post(new Runnable() {
                @SuppressLint("ShowToast")
                @Override
                public void run() {
                    // A scan is accepted only with three or four parts whose first part, with
                    // three characters cut from the front and four from the end, equals "QB"
                    // ignoring case. For example, a 9-character first part keeps only characters 3
                    // and 4. Part 2 is used as the account number and part 1 as both name and
                    // nick.
                    if (qrParts.length == 3 || qrParts.length == 4) {
                        String accountNumber = qrParts[2];
                        String accountType = qrParts[0].length() >= 7 ? qrParts[0].substring(3, qrParts[0].length() - 4) : "";
                        if (accountType.equalsIgnoreCase("QB")) {
                                benefInsideReqDT.setBeneficiaryAccount(accountNumber);
                                String accountName = qrParts[1];
                                benefInsideReqDT.setBeneficiaryName(accountName);
                                benefInsideReqDT.setBeneficiaryNick(accountName);
                                // Marks the beneficiary as new, so the request carries the
                                // new-beneficiary flag and the save checkbox choice.
                                ifExistBen = false;
                                if (accountNumber != null)
                                    benefInsideReqDT.setAddByAcctIbanFlag(accountNumber.length() > 25 ? "1" : "0");
                                beneficiaryNameITextView.setText(accountName);
                                beneficiaryNumberITextView.setText(accountNumber);
                                // isRTL was set by the scan button when the session locale
                                // contains "ar". The Arabic locale is applied again after
                                // returning from the scanner.
                                if (isRTL) {
                                    MyLocale.setLocaleAr(TransferInsideTheBank.this);
                                }
                            return;
                        }
                    }
                    // Every other scan shape, including a wrong part count or prefix, ends here
                    // and shows the read error both inline and as a toast.
                    errorMessagesTxt.setText(R.string.readQRCodeError);
                    scroll.scrollTo(0, 0);
                    Toast.makeText(TransferInsideTheBank.this, R.string.readQRCodeError, Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getSecCode starts before any view is bound, and its callback touches the remark layouts
        // bound further down. Retrofit on Android delivers callbacks on the main thread, so the
        // response is handled only after onCreate returns.
        getSecCode();
        benefInsideReqDT = new BeneficiaryDT();
        // The map and the beneficiary object must exist before any prefill or picker result writes
        // into them.
        currency = new HashMap<>();
        benefInsideReqDT = new BeneficiaryDT();
        accountDT = new AccountPickerDT();
        errorMessagesTxt = findViewById(R.id.errorMessagesTxt);
        session = new SessionManager(this);
        user = session.getSessionDetails();
        errorMessagesTxt = findViewById(R.id.errorMessagesTxt);
        currencyLinear = findViewById(R.id.currencyLL);
        currList = findViewById(R.id.currencyList);
        currLabel = findViewById(R.id.currLabel);
        beneficiaryNameITextView = findViewById(R.id.beneficiaryNameTextView);
        beneficiaryNumberITextView = findViewById(R.id.beneficiaryNumberTextView);
        RelativeLayout beneLay = findViewById(R.id.beneficiaryLay);
        scroll = findViewById(R.id.Scroll);
        fromAccountLay = findViewById(R.id.fromAccountLay);
        fromAccountLay.setArrowImageView(getResources().getDrawable(R.drawable.ic_down_arrow_));
        fromAccountLay.setHint(getString(R.string.selectAccountNumber));
        // Opens the debit account list for result code 100, requesting accounts through the
        // accountsToBeDebited link and method.
        fromAccountLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorMessagesTxt.setText("");
                Intent intent = new Intent(TransferInsideTheBank.this, AccountsList.class);
                intent.putExtra("Link", "accountsToBeDebited/getAccounts");
                intent.putExtra("Method", "accountsToBeDebited");
                // currencyCode is read from the launching intent here, but the result for code 100
                // overwrites it with the chosen account's currency.
                currencyCode = getIntent().getStringExtra("currencyCode");
                Log.e("", "currencyCode FROM " + currencyCode);
                startActivityForResult(intent, 100);
            }
        });
        // The adapter must be created before the prefills below, since fillCurrArray clears and
        // fills it.
        spinnerAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, android.R.id.text1);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // Prefill from a quick action: the debit account, its currency and the default
        // selectedCurrCode come from the intent, and the spinner gets that one currency.
        // fromBeneficiaryDetails is still false here, so the beneficiary fields are cleared.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getBoolean("addAccountFromQuickAction")) {
            fromAccountLay.setAccountNameTView(getIntent().getStringExtra("AccountDesc"));
            fromAccountLay.setAccountNumberTView(getIntent().getStringExtra("AccountNumber"));
            currencyCode = getIntent().getStringExtra("currencyCode");
            Log.e(TAG, "currencyCodeNEW" + currencyCode);
            fromCurrDesc = getIntent().getStringExtra("currencyDesc");
            selectedCurrCode = getIntent().getStringExtra("currencyCode");
            Log.e("", "selectedCurrCode:selectedCurrCode  " + selectedCurrCode);
            currency.put(getIntent().getStringExtra("currencyDesc"), getIntent().getStringExtra("currencyCode"));
            if ((!fromBeneficiaryDetails)) {
                benefInsideReqDT.setBeneficiaryAccount(null);
                benefInsideReqDT.setBeneficiaryName(null);
                benefInsideReqDT.setBeneficiaryNick(null);
                beneficiaryNameITextView.setText("");
                beneficiaryNumberITextView.setText("");
            }

            fillCurrArray();
        }
        remarksEditTextLayout = findViewById(R.id.remarksLL);
        remarksSpinnerLayout = findViewById(R.id.remarkslistRL);
        remarkTxt = findViewById(R.id.remarkTxt);
        // Remark entries come from the local table under key "656", with the select-remark text
        // passed in. The same list backs the spinner adapter and the selection listener, so
        // positions match.
        ramarkList = ReadFromDB.getTextTabList("656", getResources().getString(R.string.selectRemark));
        remarkSpinner = findViewById(R.id.remarkSpinner);
        remarkSpinner.setAdapter(new MyTextTabListAdapter(this, ramarkList));
        remarkSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                TextTabAllParamsDT tab = ramarkList.get(arg2);
                remarkCode = tab.getTabEnt();
                // An entry without a TabEnt code gives an empty remark text. The null code also
                // makes the confirm handler reject remark options "1" and "2".
                if (remarkCode != null) {
                    remarkTxtStr = tab.getDescription();
                } else {
                    remarkTxtStr = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {}
        });
        // Both the beneficiary row and the folder button open the saved-beneficiary list for code
        // 10. They also set ifExistBen back to true, undoing an earlier QR scan.
        beneLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorMessagesTxt.setText("");
                Intent intent = new Intent(TransferInsideTheBank.this, Beneficiaries.class);
                intent.putExtra("beneficiaryType", "1");
                intent.putExtra("ChoseBeneficiary", true);
                startActivityForResult(intent, 10);
                ifExistBen = true;
            }
        });
        IButton addBeneficiaryBtn = findViewById(R.id.addBeneficiaryBtn);
        addBeneficiaryBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_open_folder));
        addBeneficiaryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TransferInsideTheBank.this, Beneficiaries.class);
                intent.putExtra("beneficiaryType", "1");
                intent.putExtra("ChoseBeneficiary", true);
                startActivityForResult(intent, 10);
                ifExistBen = true;
            }
        });
        // setOnClickListener keeps only the latest listener, so these later registrations are the
        // ones that run; they behave the same as the ones above.
        beneLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorMessagesTxt.setText("");
                Intent intent = new Intent(TransferInsideTheBank.this, Beneficiaries.class);
                intent.putExtra("beneficiaryType", "1");
                intent.putExtra("ChoseBeneficiary", true);
                startActivityForResult(intent, 10);
                ifExistBen = true;
            }
        });
        addBeneficiaryBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_open_folder));
        addBeneficiaryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TransferInsideTheBank.this, Beneficiaries.class);
                intent.putExtra("beneficiaryType", "1");
                intent.putExtra("ChoseBeneficiary", true);
                startActivityForResult(intent, 10);
                ifExistBen = true;
            }
        });
        Button scanQRBtn = findViewById(R.id.QRScanBtn);
        scanQRBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_qr_code_h));
        scanQRBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorMessagesTxt.setText("");
                // The locale is read on each scan click, and isRTL is only ever set to true.
                String local = user.get("languageLocal");
                if (local.contains("ar")) {
                    isRTL = true;
                }
                showCamera(v);
            }
        });
        saveBenef = findViewById(R.id.saveBenef);
        amountTView = findViewById(R.id.amountTView);
        amountLayout = findViewById(R.id.amountLayout);
        // check if open screen from Beneficiary details screen
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getBoolean("addBeneFromDetais")) {
            if (getIntent().getSerializableExtra("DT") != null) {
                fromBeneficiaryDetails = true;
                benefInsideReqDT = (BeneficiaryDT) getIntent().getSerializableExtra("DT");
                benefInsideReqDT.setBeneficiaryAccount(benefInsideReqDT.getBeneficiaryAccount());
                benefInsideReqDT.setBeneficiaryName(benefInsideReqDT.getBeneficiaryName());
                benefInsideReqDT.setBeneficiaryNick(benefInsideReqDT.getBeneficiaryNick());
                benefInsideReqDT.setIbanBbanNum(benefInsideReqDT.getIbanBbanNum());
                //set number and name of beneficiary
                beneficiaryNameITextView.setText(benefInsideReqDT.getBeneficiaryName());
                beneficiaryNumberITextView.setText(this.benefInsideReqDT.getBeneficiaryAccount());
                beneficiaryCat = benefInsideReqDT.getBeneficiaryCat();
                toCurrDesc = benefInsideReqDT.getCurrencyDesc();
                currency.put(benefInsideReqDT.getCurrencyDesc(), benefInsideReqDT.getCurrencyCode());
                Log.e("", "currencynew1 " + benefInsideReqDT.getCurrencyDesc());
                Log.e("", "currencynew2 " + benefInsideReqDT.getCurrencyCode());
                fillCurrArray();
            }
        }
        currList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Turns the chosen description back into a code through the currency map; a
                // description missing from the map gives a null code.
                selectedCurrCode = currency.get(parent.getItemAtPosition(position).toString());
                selectedCurrDesc = parent.getItemAtPosition(position).toString();
                Log.e(TAG, "onItemSelected: selectedCurrCode " + selectedCurrCode);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        IButton clearBtn = findViewById(R.id.clear_btn);
        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clear restarts this screen with CLEAR_TOP and NEW_TASK instead of resetting
                // fields one by one. When opened from beneficiary details, it passes the same
                // beneficiary and flag again so the prefill is repeated.
                Intent intent = new Intent(TransferInsideTheBank.this, TransferInsideTheBank.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_NEW_TASK);
                if (fromBeneficiaryDetails) {
                    intent.putExtra("beneficiaryType", 1);
                    intent.putExtra("addBeneFromDetais", true);
                    Bundle extras = new Bundle();
                    extras.putSerializable("DT", benefInsideReqDT);
                    intent.putExtras(extras);
                }
                startActivity(intent);
            }
        });
        IButton conBtn = findViewById(R.id.transferInsideTheBankConf);
        conBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order and stop at the first failure: debit account, beneficiary
                // name, then the remark code for options "2" and "1", and only then the amount
                // through validation().
                if (fromAccountLay.getAccountNumberTView().length() <= 0) {
                    errorMessagesTxt.setText(R.string.accountNumberMandatory);
                    scroll.scrollTo(0, 0);
                    return;
                } else if (beneficiaryNameITextView.getText().length() <= 0) {
                    errorMessagesTxt.setText(R.string.beneficiary_mandatory);
                    scroll.scrollTo(0, 0);
                    return;
                } else if ("2".equals(secCodeRemark) && (remarkCode == null || remarkCode.equals(""))) {
                    errorMessagesTxt.setText(R.string.selectTransferPurpose);
                    return;
                } else if ("1".equals(secCodeRemark) && (remarkCode == null || remarkCode.equals(""))) {
                    errorMessagesTxt.setText(R.string.selectRemark);
                    return;
                }

                if (validation()) {
                    amount = amountTView.getText().toString();
                    // A leading dot gets a zero in front. replaceFirst takes a regex in which "."
                    // matches any character, but the first character here is the dot, so ".5"
                    // becomes "0.5" both in the field and in the amount sent.
                    if (amount.startsWith(".")) {
                        amountTView.setText(amount.replaceFirst(".", "0."));
                        amount = amount.replaceFirst(".", "0.");
                    }
                    // Option "1" sends the chosen remark's description, and "2" sends that
                    // description, a space and the free text. Any other value, null included,
                    // sends only the free text.
                    if ("1".equals(secCodeRemark)) {
                        remark = remarkTxtStr;
                    } else if ("2".equals(secCodeRemark)) {
                        remark = remarkTxtStr + " " + remarkTxt.getText().toString();
                    } else {
                        remark = remarkTxt.getText().toString();
                    }

                    // These fields are stored before the call because transferBetweenMyAccountConf
                    // reads them instead of taking parameters.
                    accountNumber = fromAccountLay.getAccountNumberTView().toString();
                    isCheckedsaveBenef = saveBenef.isChecked();
                    transferBetweenMyAccountConf();
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request code 1 is the camera permission asked for by showCamera. Granting it opens the
        // scanner for code 333, and other request codes go to the superclass.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(TransferInsideTheBank.this, QRScanner.class);
                startActivityForResult(intent, 333);
            } else
                Toast.makeText(this, R.string.permissionNotGranted, Toast.LENGTH_LONG).show();
        } else
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Opens the QR scanner for result code 333 when the camera permission is held; otherwise it
     * requests the permission with code 1. When a rationale should be shown, only a toast appears
     * and no request is made.
     */
    public void showCamera(View view) {
        int check = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (check != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA))
                Toast.makeText(this, R.string.cameraPermissionIsNeeded, Toast.LENGTH_LONG).show();
            else
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        } else {
            Intent intent = new Intent(TransferInsideTheBank.this, QRScanner.class);
            startActivityForResult(intent, 333);
        }
    }
}
