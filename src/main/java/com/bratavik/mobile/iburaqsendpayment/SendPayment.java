/*
 * Drives an instant-transfer form: when the screen is created it requests the account, alias-type
 * and purpose lists from get-info, and requests the wallet table separately. The user picks a
 * source account and one of three transfer methods, which the code keeps in transferUsing: "1" is
 * the IBAN field, "2" is an alias and "3" is a wallet. Spinner listeners store the current choices
 * in the selected* fields. For an alias, the first Next press runs a proxy lookup, which picks the
 * beneficiary account, shows the amount and purpose fields and sets count above zero. After that,
 * Next sends validate-transaction, and a reply with error code "0" opens SendPaymentConf with the
 * collected values.
 */
package com.bratavik.mobile.iburaqsendpayment;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bratavik.mobile.R;
import com.bratavik.mobile.activities.AccountsList;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.common.dts.IbsTextTabReqDt;
import com.bratavik.mobile.common.dts.IbsTextTabRespDt;
import com.bratavik.mobile.common.dts.TextTable;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.iburaqRegistration.adapter.SpinnerAdapter;
import com.bratavik.mobile.iburaqsendpayment.adapter.BeneficiaryBankAdapter;
import com.bratavik.mobile.iburaqsendpayment.dt.AliasType;
import com.bratavik.mobile.iburaqsendpayment.dt.BenefInfo;
import com.bratavik.mobile.iburaqsendpayment.dt.CategInfo;
import com.bratavik.mobile.iburaqsendpayment.dt.ConfCliqReq;
import com.bratavik.mobile.iburaqsendpayment.dt.ConfCliqResp;
import com.bratavik.mobile.iburaqsendpayment.dt.ContactsInfo;
import com.bratavik.mobile.iburaqsendpayment.dt.CurrInfo;
import com.bratavik.mobile.iburaqsendpayment.dt.GetInfoReq;
import com.bratavik.mobile.iburaqsendpayment.dt.GetInfoResp;
import com.bratavik.mobile.iburaqsendpayment.dt.ProxyLookup;
import com.bratavik.mobile.iburaqsendpayment.dt.ProxyLookupAccounts;
import com.bratavik.mobile.iburaqsendpayment.dt.ProxyLookupRequest;
import com.bratavik.mobile.iburaqsendpayment.dt.ProxyLookupResponse;
import com.bratavik.mobile.iburaqsendpayment.dt.PurpInfo;
import com.bratavik.mobile.ui.AccountBox;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.datatransfer.account.AccountDT;
import com.bratavik.ws.datatransfer.account.AccountPickerDT;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity whose layout and title are passed to TemplateMng in the constructor; all network
 * replies arrive on Retrofit callbacks that update the fields below.
 */
public class SendPayment extends TemplateMng {
    private static final String TAG = "SendPayment";

    private TextInputEditText IBANInputEditText;
    private TextInputLayout IBANInputLayout;
    private LinearLayout IBANLayout;
    private TextInputEditText amountEditText;
    private TextInputLayout amountLayout;
    private Spinner beneficiaryBankList;
    public LinearLayout beneficiaryBankLayout;
    private ArrayList<BenefInfo> benefInfo;
    private ImageButton contactsBTN;
    private Spinner currencyList;
    private ArrayList<CurrInfo> currencyDTList;
    private LinearLayout currencyLayout;
    private TextView errorMessagesTxt;
    private TextView hintLabel;
    private AccountPickerDT accountDT;
    private AccountBox fromAccountLay;
    private LinearLayout fieldsLay;
    private IButton nextBtn;
    private ArrayList<CategInfo> paymentCategoryArray;
    private ArrayList<PurpInfo> paymentPurposeArray;
    private Spinner paymentPurposeList;
    private TextInputEditText narrativeEditText;
    private TextInputLayout narrativeLayout;
    private LinearLayout proxyLayout;
    /**
     * Every account from all proxy-lookup groups, flattened in reply order; the beneficiary
     * spinner's positions index this list directly.
     */
    private ArrayList<ProxyLookupAccounts> proxyLookupAccounts;
    /**
     * Alias types from get-info with a hint entry inserted at index 0, so spinner position i maps
     * to proxyTypeArray.get(i).
     */
    private ArrayList<AliasType> proxyTypeArray;
    private Spinner proxyTypeList;
    private TextInputEditText proxyValueEditText;
    private TextInputLayout proxyValueLayout;
    private RadioGroup transferUsingRG;
    private LinearLayout walletBicLayout;
    private Spinner walletBicList;
    /**
     * Wallet rows from the text-table reply with a hint row at index 0; position 0 is never copied
     * into selectedWallet.
     */
    public List<TextTable> walletTableList;
    /**
     * Wallet chosen in the wallet spinner; it stays null until a row past the hint is picked, and
     * validation blocks Next while the wallet section is visible and this is null.
     */
    public TextTable selectedWallet;
    public TextView ibanLabel;

    /**
     * Source accounts from get-info; handed to AccountsList when the account box is tapped, and
     * null until a get-info reply with a redirect flag other than "0" fills it.
     */
    private List<AccountDT> accountList;
    /**
     * Number of finished proxy lookups since the last reset; Next treats 0 in alias mode as "look
     * up first" and anything above 0 as "send the transfer".
     */
    private int count = 0;
    /**
     * Transfer method code set by the radio group: "1" IBAN, "2" alias, "3" wallet; it is null
     * until a radio button is checked.
     */
    private String transferUsing;
    /**
     * Beneficiary account used for an alias transfer, set by the lookup reply or by the
     * beneficiary spinner; its account id, name and scheme code go into the validate request.
     */
    private ProxyLookupAccounts selectedBeneficiaryBanks;
    private AliasType selectedProxyType;
    /**
     * Purpose picked in the purpose spinner; it stays null while only the hint at position 0 has
     * been shown, which validation rejects.
     */
    private PurpInfo selectedPurpose;

    /**
     * Supplies the layout and the title string to TemplateMng, which is expected to inflate the
     * layout before onCreate calls initView.
     */
    public SendPayment() {
        super(R.layout.single_credit_transfer_layout, R.string.page_title_cliq_instant_trans);
    }

    /**
     * Sends the validate-transaction request built from the current form state and, on success,
     * opens SendPaymentConf. transferUsing, accountDT and selectedPurpose must already be set;
     * Next calls this only after validation() passes.
     */
    private void confCliqData() {
        // The dialog cannot be cancelled, so the form stays blocked until a callback dismisses it.
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();

        //get session details
        SessionManager session = new SessionManager(this);
        // Branch code comes from the stored session map and is sent with every request this screen
        // makes.
        HashMap<String, String> userDetail = session.getSessionDetails();

        ConfCliqReq authMethod = new ConfCliqReq();
        // authMethod receives the request object, the endpoint path and a function code, and its
        // result is cast back to ConfCliqReq, so it must return that same type.
        ConfCliqReq req = (ConfCliqReq) new MyRetrofit(this).authMethod(authMethod, "pal/instantpay/validate-transaction", "M13IPS10");
        req.setBranchCode(userDetail.get("branchCode"));

        // In alias mode the account id, name and scheme code all come from the chosen lookup
        // account, and the alias type and typed value are sent as well.
        if (transferUsing.equalsIgnoreCase("2")) {
            req.setAcctId(selectedBeneficiaryBanks.getAcctId());
            req.setAcctName(selectedBeneficiaryBanks.getAcctName());
            req.setAliasType(selectedProxyType.getAbrEng());
            req.setTraPurp(selectedBeneficiaryBanks.getPartySchmeNmCd());
            req.setAliasValue(proxyValueEditText.getText().toString());
            req.setWalletFlag("0");
        } else if (transferUsing.equalsIgnoreCase("1")) {
            // In IBAN mode the typed text is sent as the account id and the alias fields go out
            // empty.
            req.setAcctId(IBANInputEditText.getText().toString());
            req.setAcctName("XXX");
            req.setAliasType("");
            req.setTraPurp("");
            req.setAliasValue("");
            req.setWalletFlag("0");
        } else if (transferUsing.equalsIgnoreCase("3")) {
            // In wallet mode the typed text goes into otherId rather than acctId, the wallet row's
            // abrEng names the receiving participant, the wallet flag is "1" and the currency
            // description is fixed to ILS.
            req.setOtherId(IBANInputEditText.getText().toString());
            req.setAcctName("XXX");
            req.setAliasType("");
            req.setTraPurp("");
            req.setAliasValue("");
            req.setBeneficiaryParticipant(selectedWallet.getAbrEng());
            req.setWalletFlag("1");
            req.setBenefAcctCurrDesc("ILS");
        }

        // These fields are common to all three methods; the debit account is the one returned by
        // the account picker, and the amount is sent as typed.
        req.setDebAcct(accountDT.getAccountNumber());
        req.setTraAmt(amountEditText.getText().toString());
        req.setFunctionName("M13IPS10");
        req.setOtpType("2");

        //call endPoint
        Call<ConfCliqResp> call = MyRetrofit.getInstance()
                .create(SendPayment.this, "https://www.payments.example/mobile-banking-v24-2/")
                .confCliq(req);

        // do the call
        call.enqueue(new Callback<ConfCliqResp>() {

            // On the main thread: a null body or a code other than "0" shows the server message or
            // a connection error. An exception, including one from a null error code, lands in the
            // catch and shows the general error.
            @Override
            public void onResponse(@NonNull Call<ConfCliqResp> call, @NonNull Response<ConfCliqResp> response) {
                try {
                    //check responds
                    if (response.body() != null && response.body().getErrorCode().equals("0")) {
                        // The confirmation screen receives the purpose and the source account as
                        // serializable extras, plus method-specific values chosen below.
                        Intent in = new Intent(SendPayment.this, SendPaymentConf.class);

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("selectedPurp", selectedPurpose);
                        bundle.putSerializable("selectedAcc", accountDT);

                        // Only "1", "2" and "3" are handled; each puts a proxyValue extra so
                        // SendPaymentConf always finds one.
                        switch (transferUsing) {
                            case "2": {
                                // Resetting count and hiding the fields means that, after
                                // returning from confirmation, the next alias transfer starts with
                                // a fresh lookup.
                                count = 0;
                                fieldsLay.setVisibility(View.GONE);
                                bundle.putSerializable("selectedBenefBank", selectedBeneficiaryBanks);
                                // The proxy type is sent as its abrEng code, not as the AliasType
                                // object.
                                bundle.putSerializable("selectedProxyType", selectedProxyType.getAbrEng());
                                in.putExtra("proxyValue", proxyValueEditText.getText().toString());
                                break;
                            }
                            case "1":
                            case "3": {
                                // For IBAN and wallet transfers the typed account or wallet number
                                // travels under the same proxyValue key, with an empty proxy type.
                                in.putExtra("proxyValue", IBANInputEditText.getText().toString());
                                in.putExtra("selectedProxyType", "");
                                break;
                            }
                        }
                        in.putExtra("amount", amountEditText.getText().toString());
                        in.putExtra("transferUsing", transferUsing);
                        // The narrative extra is filled from the chosen purpose's description, not
                        // from narrativeEditText.
                        in.putExtra("narrative", selectedPurpose.getCatDesc());
                        // The whole validate reply is passed on, so ConfCliqResp has to be usable
                        // as an intent extra.
                        in.putExtra("ConfCliqResp", response.body());
                        in.putExtras(bundle);
                        startActivity(in);
                        progressDialog.dismiss();
                    } else {
                        CustomDialog.showDialogError(SendPayment.this, response.body() == null ?
                                getResources().getString(R.string.connectionError) : response.body().getErrorMessage());
                    }
                    progressDialog.dismiss();

                } catch (Exception e) {
                    // Dismissing first keeps the blocking spinner from covering the error dialog.
                    progressDialog.dismiss();
                    CustomDialog.showDialogError(SendPayment.this, getString(R.string.generalError));
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ConfCliqResp> call, @NonNull Throwable t) {
                // Transport failures, such as no network or a timeout, end here with the general
                // error; the message is only logged.
                progressDialog.dismiss();
                CustomDialog.showDialogError(SendPayment.this, getString(R.string.generalError));
                Log.e("onFailure... ", "getMessage:" + t.getMessage());
            }
        });
    }

    /**
     * Loads the lists the form needs from get-info and fills the alias-type and purpose spinners;
     * onCreate calls it once after initView.
     */
    private void getCliqData() {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();

        //get session details
        SessionManager session = new SessionManager(this);
        HashMap<String, String> userDetail = session.getSessionDetails();

        GetInfoReq authMethod = new GetInfoReq();
        GetInfoReq req = (GetInfoReq) new MyRetrofit(this).authMethod(authMethod, "pal/instantpay/get-info", "M13IPS10");
        // This request names the field braCode, unlike the branchCode setter used by the other
        // requests.
        req.setBraCode(userDetail.get("branchCode"));

        //call endPoint
        Call<GetInfoResp> call = MyRetrofit.getInstance()
                .create(SendPayment.this, "https://www.payments.example/mobile-banking-v24-2/")
                .getInfo(req);

        // do the call
        call.enqueue(new Callback<GetInfoResp>() {

            @Override
            public void onResponse(@NonNull Call<GetInfoResp> call, @NonNull Response<GetInfoResp> response) {
                try {
                    //check responds
                    if (response.body() != null && response.body().getErrorCode().equals("0")) {
                        // Each exit path checks isShowing before dismissing, so the repeated
                        // dismiss calls further down do nothing once the dialog is gone.
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();

                        // With a redirect flag of "0" nothing is copied, so the lists keep their
                        // earlier values (null on first load) and no spinner adapters are set.
                        if (!response.body().getRedirectFlag().equals("0")) {
                            // Fresh lists replace any earlier ones, so a second reply does not add
                            // duplicates to the first.
                            accountList = new ArrayList<>();
                            proxyTypeArray = new ArrayList<>();
                            currencyDTList = new ArrayList<>();
                            paymentCategoryArray = new ArrayList<>();
                            paymentPurposeArray = new ArrayList<>();
                            benefInfo = new ArrayList<>();

                            accountList.addAll(response.body().getAccounts());
                            proxyTypeArray.addAll(response.body().getAliasType());
                            currencyDTList.addAll(response.body().getCurrInfo());

                            benefInfo.addAll(response.body().getBenefInfo());

                            paymentPurposeArray.addAll(response.body().getTransPurpInfo());

                            // A hint entry at index 0 lets the spinner show a prompt. Its abrEng
                            // is never set here, and validation treats a proxy type with a null
                            // abrEng as not chosen.
                            AliasType aliasType = new AliasType();
                            aliasType.setDescription(getString(R.string.proxyTypeHint));
                            proxyTypeArray.add(0, aliasType);
                            BaseAdapter proxyTypeAdapter = new SpinnerAdapter(SendPayment.this, proxyTypeArray);
                            proxyTypeList.setAdapter(proxyTypeAdapter);
                            proxyTypeAdapter.notifyDataSetChanged();

                            // The purpose hint at index 0 is skipped by the purpose listener, so
                            // selectedPurpose stays null until a real purpose is picked.
                            PurpInfo purpInfo = new PurpInfo();
                            purpInfo.setCatDesc(getString(R.string.paymentPurposeHint));
                            paymentPurposeArray.add(0, purpInfo);
                            BaseAdapter paymentPurposeAdapter = new SpinnerAdapter(SendPayment.this, paymentPurposeArray);
                            paymentPurposeList.setAdapter(paymentPurposeAdapter);
                            paymentPurposeAdapter.notifyDataSetChanged();
                        } else {
                            if (progressDialog.isShowing())
                                progressDialog.dismiss();
                        }


                    } else {
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();
                        CustomDialog.showDialogError(SendPayment.this, response.body() == null ?
                                getResources().getString(R.string.connectionError) : response.body().getErrorMessage());
                    }
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        // The general error appears only if the dialog was still showing, so an
                        // exception after an earlier dismissal is logged without a dialog.
                        CustomDialog.showDialogError(SendPayment.this, getString(R.string.generalError));
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<GetInfoResp> call, @NonNull Throwable t) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                CustomDialog.showDialogError(SendPayment.this, getString(R.string.generalError));
                Log.e("onFailure... ", "getMessage:" + t.getMessage());
            }
        });
    }

    /**
     * Looks up the accounts registered under an alias and picks the beneficiary; Next calls it in
     * alias mode while count is 0. A successful reply reveals the remaining fields and raises
     * count, so the next press sends the transfer.
     */
    private void getProxyData(String aliasValue) {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();

        //get session details
        SessionManager session = new SessionManager(this);
        HashMap<String, String> userDetail = session.getSessionDetails();

        ProxyLookupRequest authMethod = new ProxyLookupRequest();
        ProxyLookupRequest req = (ProxyLookupRequest) new MyRetrofit(this).authMethod(authMethod, "pal/instantpay/proxy-lookup", "M01BAL40");
        req.setBranchCode(userDetail.get("branchCode"));
        // selectedProxyType must be a real type here; validation has already rejected a missing or
        // null abrEng.
        req.setAliasType(selectedProxyType.getAbrEng());
        req.setAliasValue(aliasValue);

        //call endPoint
        Call<ProxyLookupResponse> call = MyRetrofit.getInstance()
                .create(SendPayment.this, "https://www.payments.example/mobile-banking-v24-2/")
                .getProxyInfo(req);

        // do the call
        call.enqueue(new Callback<ProxyLookupResponse>() {

            @Override
            public void onResponse(@NonNull Call<ProxyLookupResponse> call, @NonNull Response<ProxyLookupResponse> response) {
                try {
                    //check responds
                    if (response.body() != null && response.body().getErrorCode().equals("0")) {

                        // The dialog is closed before the spinner is filled so the user can pick a
                        // bank.
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();

                        // A null lookup list leaves the fields hidden and count unchanged, so Next
                        // will run the lookup again.
                        if (response.body().getLookupResponse() != null) {
                            // Accounts are counted across every lookup group. Example: groups with
                            // 1 and 2 accounts give 3, which shows the bank spinner; a single
                            // account in total skips it.
                            int totalAccounts = 0;
                            for (ProxyLookup proxyLookup : response.body().getLookupResponse()) {
                                totalAccounts += proxyLookup.getAccounts().size();
                            }
                            Log.e(TAG, "totalAccounts) " + totalAccounts);
                            if (totalAccounts > 1) {
                                Log.e(TAG, "onResponse: ");

                                beneficiaryBankLayout.setVisibility(View.VISIBLE);
                                // The flattened list is rebuilt on each lookup, so earlier results
                                // are replaced.
                                proxyLookupAccounts = new ArrayList<>();
                                BaseAdapter beneficiaryBankAdapter;
                                for (ProxyLookup proxyLookup : response.body().getLookupResponse()) {
                                    proxyLookupAccounts.addAll(proxyLookup.getAccounts());
                                }
                                beneficiaryBankAdapter = new BeneficiaryBankAdapter(SendPayment.this, proxyLookupAccounts);
                                beneficiaryBankList.setAdapter(beneficiaryBankAdapter);
                                beneficiaryBankAdapter.notifyDataSetChanged();

                                // Only the first contact detail of each account is checked. If
                                // several accounts are marked default, the last one wins, and
                                // setSelection also fires the beneficiary listener for that
                                // position.
                                for (int i = 0; i < proxyLookupAccounts.size(); i++) {
                                    if (proxyLookupAccounts.get(i).getContactDetailList().get(0).getIsDefault().equalsIgnoreCase("true")) {
                                        beneficiaryBankList.setSelection(i);
                                        selectedBeneficiaryBanks = proxyLookupAccounts.get(i);
                                    }
                                }
                            } else {
                                beneficiaryBankLayout.setVisibility(View.GONE);
                                // With one account in total it must sit at index 0 of the first
                                // group. With zero accounts this get throws, the catch closes the
                                // dialog without an error dialog, and count stays unchanged.
                                selectedBeneficiaryBanks = response.body().getLookupResponse().get(0).getAccounts().get(0);
                            }
                            fieldsLay.setVisibility(View.VISIBLE);
                            // A count above zero switches the next Next press from lookup to
                            // sending.
                            count = count + 1;
                        }
                    } else {
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();
                        CustomDialog.showDialogError(SendPayment.this, response.body() == null ?
                                getResources().getString(R.string.connectionError) : response.body().getErrorMessage());
                    }
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                } catch (Exception e) {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ProxyLookupResponse> call, @NonNull Throwable t) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                CustomDialog.showDialogError(SendPayment.this, getString(R.string.generalError));
                Log.e("onFailure... ", "getMessage:" + t.getMessage());
            }
        });
    }

    /**
     * Loads the wallet table used by the wallet spinner; onCreate starts it right after get-info,
     * and the two replies may arrive in either order.
     */
    private void getTextTab() {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();

        //get session details
        SessionManager session = new SessionManager(this);
        HashMap<String, String> userDetail = session.getSessionDetails();

        IbsTextTabReqDt authMethod = new IbsTextTabReqDt();
        IbsTextTabReqDt req = (IbsTextTabReqDt) new MyRetrofit(this).authMethod(authMethod, "pal/instantpay/get-info", "M01BAL40");
        // The table id is a fixed value sent to the server.
        req.setTabId("1223");

        //call endPoint
        Call<IbsTextTabRespDt> call = MyRetrofit.getInstance()
                .create(SendPayment.this, "https://www.payments.example/mobile-banking-v24-2/")
                .getAllTextTab(req);

        // do the call
        call.enqueue(new Callback<IbsTextTabRespDt>() {

            @Override
            public void onResponse(@NonNull Call<IbsTextTabRespDt> call, @NonNull Response<IbsTextTabRespDt> response) {
                try {
                    //check responds
                    if (response.body() != null && response.body().getErrorCode().equals("0")) {
                        walletTableList = new ArrayList<>();

                        // The reply's list replaces the empty list just created, so the hint is
                        // inserted into the list returned by the reply.
                        walletTableList = response.body().getDataTableList();
                        TextTable hint = new TextTable();
                        // A language value of "1" puts the hint in the reference description, and
                        // any other value puts it in the native description; the spinner adapter
                        // chooses which one to show.
                        if (userDetail.get("language").equalsIgnoreCase("1"))
                            hint.setReferenceDesc(getString(R.string.select_wallet));
                        else
                            hint.setNativeDesc(getString(R.string.select_wallet));
                        walletTableList.add(0, hint);

                        // The raw cast lets SpinnerAdapter take the TextTable list.
                        BaseAdapter walletBicAdapter = new SpinnerAdapter(SendPayment.this, (ArrayList) walletTableList);
                        walletBicList.setAdapter(walletBicAdapter);
                        walletBicAdapter.notifyDataSetChanged();

                    } else {
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();
                        CustomDialog.showDialogError(SendPayment.this, response.body() == null ?
                                getResources().getString(R.string.connectionError) : response.body().getErrorMessage());
                    }
                    // A successful reply reaches this dismiss; the other paths close the dialog
                    // earlier.
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        CustomDialog.showDialogError(SendPayment.this, getString(R.string.generalError));
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<IbsTextTabRespDt> call, @NonNull Throwable t) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                CustomDialog.showDialogError(SendPayment.this, getString(R.string.generalError));
                Log.e("onFailure... ", "getMessage:" + t.getMessage());
            }
        });
    }

    /**
     * Binds every view field; onCreate calls it before anything else touches these views, since
     * the other methods and listeners assume they are set.
     */
    private void initView() {
        fromAccountLay = findViewById(R.id.fromAccountLay);
        proxyTypeList = findViewById(R.id.proxyTypeList);
        amountEditText = findViewById(R.id.amountEditText);
        amountLayout = findViewById(R.id.amountLayout);
        proxyValueEditText = findViewById(R.id.proxyValueEditText);
        proxyValueLayout = findViewById(R.id.proxyValueLayout);
        IBANInputLayout = findViewById(R.id.IBANInputLayout);
        IBANInputEditText = findViewById(R.id.IBANInputEditText);
        currencyList = findViewById(R.id.currencyList);
        beneficiaryBankList = findViewById(R.id.beneficiaryBankList);
        beneficiaryBankLayout = findViewById(R.id.beneficiaryBankLayout);
        paymentPurposeList = findViewById(R.id.paymentPurposeList);
        narrativeEditText = findViewById(R.id.narrativeEditText);
        narrativeLayout = findViewById(R.id.narrativeLayout);
        hintLabel = findViewById(R.id.hintLabel);
        contactsBTN = findViewById(R.id.contactsBTN);
        errorMessagesTxt = findViewById(R.id.errorMessagesTxt);
        nextBtn = findViewById(R.id.nextBtn);

        proxyLayout = findViewById(R.id.proxyLayout);
        IBANLayout = findViewById(R.id.IBANLayout);
        transferUsingRG = findViewById(R.id.transferUsingRG);

        walletBicList = findViewById(R.id.walletBicList);
        walletBicLayout = findViewById(R.id.walletBicLayout);

        fieldsLay = findViewById(R.id.fieldsLay);
        // The view with id ibanTv labels the shared number field; the radio listener switches its
        // text between IBAN and wallet number.
        ibanLabel = findViewById(R.id.ibanTv);

        currencyLayout = findViewById(R.id.currencyLayout);
    }

    /**
     * Checks the form in a fixed order. A missing account, proxy type, transfer method, purpose or
     * wallet shows a dialog and returns false at once. Empty or malformed text fields only set
     * inline errors, so several fields can be marked on one press.
     */
    private boolean validation() {
        // The account box text is filled only by the account picker result, so an empty box means
        // no source account was chosen.
        if (fromAccountLay.getAccountNumberTView().length() > 0) {
            boolean validation;
            if (proxyLayout.getVisibility() == View.VISIBLE) {
                // A proxy type that is null, or whose abrEng is null such as the hint entry at
                // index 0, counts as no choice.
                if (selectedProxyType == null || selectedProxyType.getAbrEng() == null) {
                    CustomDialog.showDialogError(this, getString(R.string.proxyTypeHint));
                    return false;
                }
                if (proxyValueEditText.getText() != null && !proxyValueEditText.getText().toString().equals("")) {
                    // Example: type MobNb with value "12345" fails because it lacks a leading +;
                    // "+12345" passes this check.
                    if (selectedProxyType.getAbrEng().equalsIgnoreCase("MobNb")
                            && !proxyValueEditText.getText().toString().startsWith("+")) {
                        proxyValueLayout.setError(getResources().getString(R.string.mobile_number_format));
                        validation = false;
                    } else if (selectedProxyType.getAbrEng().equalsIgnoreCase("EmlAdr")
                            && !Patterns.EMAIL_ADDRESS.matcher(proxyValueEditText.getText().toString()).matches()) {
                        proxyValueLayout.setError(getResources().getString(R.string.emailHint));
                        validation = false;
                    } else {
                        proxyValueLayout.setError(null);
                        validation = true;
                    }
                } else {
                    proxyValueLayout.setError(getResources().getString(R.string.empty_field_vali));
                    validation = false;
                }
            } else if (IBANLayout.getVisibility() == View.VISIBLE) {
                if ((IBANInputEditText.getText() == null || IBANInputEditText.getText().toString().equals(""))) {
                    IBANInputLayout.setError(getResources().getString(R.string.empty_field_vali));
                    validation = false;
                } else {
                    IBANInputLayout.setError(null);
                    validation = true;
                }
            } else {
                // Neither section is visible until a radio button is checked, so this is what
                // happens before a method is chosen.
                CustomDialog.showDialogError(this, getString(R.string.transferMethodMandatory));
                return false;
            }
            // In alias mode before the lookup the fields are hidden, so only the account and alias
            // are checked and the lookup can run without an amount or purpose.
            if (fieldsLay.getVisibility() != View.VISIBLE)
                return validation;

            // Only an empty amount is rejected; the text is otherwise sent as typed.
            if (amountEditText.getText() == null || amountEditText.getText().toString().equals("")) {
                amountLayout.setError(getResources().getString(R.string.empty_field_vali));
                validation = false;
            } else amountLayout.setError(null);

            if (selectedPurpose == null) {
                CustomDialog.showDialogError(this, getString(R.string.paymentPurposeHint));
                return false;
            }
            // Only wallet mode shows walletBicLayout, so only that mode requires a wallet.
            if (walletBicLayout.getVisibility() == View.VISIBLE && selectedWallet == null) {
                CustomDialog.showDialogError(SendPayment.this, getResources().getString(R.string.select_wallet));
                return false;
            }
            return validation;
        } else {
            CustomDialog.showDialogError(this, getString(R.string.accountNumberMandatory));
            return false;
        }
    }

    /**
     * Handles the two pickers started from this screen: request 100 returns the source account
     * under "DT", and request 40 returns a contact's number under "number".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100) {
                if (data.getSerializableExtra("DT") != null) {
                    // The picked account is stored for the request and also written into the box,
                    // whose text validation later checks.
                    accountDT = (AccountPickerDT) data.getSerializableExtra("DT");
                    fromAccountLay.setAccountNumberTView(accountDT.getAccountNumber());
                    fromAccountLay.setAccountNameTView(accountDT.getDesEng());
                }
            } else if (requestCode == 40) {
                String phoneNumber = data.getStringExtra("number");
                // Putting the number into the alias field also fires its text watcher, which
                // clears a finished lookup.
                proxyValueEditText.setText(phoneNumber);
            }
        }
    }

    /**
     * Wires the screen: initView binds views, the two loads start, and listeners are attached for
     * the account box, the method radios, the four spinners, the contacts button, the alias field
     * and Next.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
        getCliqData();
        getTextTab();

        fromAccountLay.setArrowImageView(getDrawable(R.drawable.ic_down_arrow_));
        fromAccountLay.setHint(getString(R.string.selectAccountNumber));
        // Tapping the box opens AccountsList with the loaded accounts and the caller name; the
        // choice returns under request code 100.
        fromAccountLay.setOnClickListener(v -> {
            Intent in = new Intent(this, AccountsList.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("AccountListForSingleCreditTransfer", (Serializable) accountList);
            in.putExtra("CalledFrom", "SendPayment");
            in.putExtras(bundle);
            startActivityForResult(in, 100);
        });

        // Each method sets transferUsing and shows its own section. Alias hides the amount fields
        // and resets count until a lookup succeeds, while IBAN and wallet show them at once;
        // wallet also shows the wallet spinner and relabels the number field.
        transferUsingRG.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            if (checkedId == R.id.byProxyBTN) {
                transferUsing = "2";
                count = 0;
                proxyLayout.setVisibility(View.VISIBLE);
                IBANLayout.setVisibility(View.GONE);
                fieldsLay.setVisibility(View.GONE);
                walletBicLayout.setVisibility(View.GONE);
            } else if (checkedId == R.id.byIBANBTN) {
                ibanLabel.setText(R.string.IBAN_number);
                transferUsing = "1";
                IBANLayout.setVisibility(View.VISIBLE);
                proxyLayout.setVisibility(View.GONE);
                fieldsLay.setVisibility(View.VISIBLE);
                beneficiaryBankLayout.setVisibility(View.GONE);
                walletBicLayout.setVisibility(View.GONE);
            }
            else if (checkedId == R.id.byWalletBTN) {
                ibanLabel.setText(R.string.wallet_number);
                transferUsing = "3";
                IBANLayout.setVisibility(View.VISIBLE);
                proxyLayout.setVisibility(View.GONE);
                fieldsLay.setVisibility(View.VISIBLE);
                beneficiaryBankLayout.setVisibility(View.GONE);
                walletBicLayout.setVisibility(View.VISIBLE);
            }
        });

        // Stores the picked alias type, including the hint at position 0, and sets the helper text
        // from its tabEnt: "1" mobile, "2" alias, "3" email, anything else blank.
        proxyTypeList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                selectedProxyType = proxyTypeArray.get(i);
                if (selectedProxyType.getTabEnt() != null) {
                    switch (selectedProxyType.getTabEnt()) {
                        case "1":
                            proxyValueLayout.setHelperText(getString(R.string.mobileHint));
                            break;
                        case "2":
                            proxyValueLayout.setHelperText(getString(R.string.aliasHint));
                            break;
                        case "3":
                            proxyValueLayout.setHelperText(getString(R.string.emailHint));
                            break;
                        default:
                            proxyValueLayout.setHelperText("");
                            break;
                    }
                    // The contacts button is hidden whenever the picked type has a tabEnt.
                    contactsBTN.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Position 0 is the hint and is ignored, so choosing the hint again keeps the previously
        // picked wallet.
        walletBicList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(position > 0)
                    selectedWallet = walletTableList.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The adapter is built from proxyLookupAccounts, so position i here is the same account at
        // index i in that list.
        beneficiaryBankList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                selectedBeneficiaryBanks = proxyLookupAccounts.get(i);
                Log.e(TAG, "onItemSelected: selectedBeneficiaryBanks" + selectedBeneficiaryBanks.getAcctId());
                Log.e(TAG, "onItemSelected: selectedBeneficiaryBanks" + selectedBeneficiaryBanks.getAcctName());
                Log.e(TAG, "onItemSelected: selectedBeneficiaryBanks" + selectedBeneficiaryBanks.getPartySchmeNmCd());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // As with wallets, going back to the hint keeps the earlier purpose.
        paymentPurposeList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(position > 0)
                    selectedPurpose = paymentPurposeArray.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // The phone's contacts go to ContactsListCliq, whose "number" comes back under request code 40.
        contactsBTN.setOnClickListener(v -> {
            // Without contacts permission it only asks for it and returns; the contacts are read
            // only on a press where permission is already granted.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 1);
                return;
            }
            ArrayList<ContactsInfo> contacts = new ArrayList<>();
            // Try-with-resources closes the cursor. The two-column projection makes index 0 the
            // display name and index 1 the number, sorted by name.
            try (Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                    null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC")) {
                while (cursor != null && cursor.moveToNext()) {
                    ContactsInfo contact = new ContactsInfo();
                    contact.setDisplayName(cursor.getString(0));
                    // Whitespace and hyphens are stripped, so "12 34-56" becomes "123456".
                    contact.setPhoneNumber(cursor.getString(1).replaceAll("[\\s-]", ""));
                    contacts.add(contact);
                }
            }
            // The collected list goes to ContactsListCliq as an extra, which requires ContactsInfo
            // to be serializable.
            startActivityForResult(new Intent(this, ContactsListCliq.class).putExtra("contacts", contacts), 40);
        });

        // Only afterTextChanged acts; the other two callbacks are required by the interface.
        proxyValueEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A changed alias needs a new lookup before the transfer can be sent.
                if ("2".equals(transferUsing) && count > 0) {
                    // Hiding the fields drops validation back to checking only the alias, and
                    // count 0 makes Next run the lookup again.
                    count = 0;
                    fieldsLay.setVisibility(View.GONE);
                }
            }
        });

        // Example in alias mode: the first press passes validation with fields hidden and calls
        // getProxyData; after a successful lookup count is 1, so the second press validates amount
        // and purpose and calls confCliqData. IBAN and wallet modes go straight to confCliqData.
        nextBtn.setOnClickListener(view -> {
            if (validation()) {
                // transferUsing is not null here, because validation fails when no method section
                // is visible.
                if (transferUsing.equalsIgnoreCase("2") && count == 0) {
                    getProxyData(proxyValueEditText.getText().toString());
                } else
                    confCliqData();
            }
        });
    }
}
