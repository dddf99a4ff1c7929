/*
 * Runs a cheque book request screen. While the view is created it sends two requests: one returns
 * flags that decide whether the collection branch, receiver name and form type controls appear,
 * and the other loads the branch list and fills in the receiver name. The account and collection
 * branch are chosen in other activities, and onActivityResult stores what they return in fields;
 * the cheque book type comes from a spinner filled from the local database. Submit checks the
 * inputs in a fixed order and then asks the server for the fees. A success response opens
 * ChequeBookRequestConf with the request, the response and every selection.
 */
package com.bratavik.mobile.chequebook;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bratavik.mobile.R;
import com.bratavik.mobile.activities.AccountsList;
import com.bratavik.mobile.registration.BranchesList;
import com.bratavik.mobile.adapter.MyTextTabListAdapter;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.database.ReadFromDB;
import com.bratavik.mobile.ui.AccountBox;
import com.bratavik.ws.datatransfer.account.AccountPickerDT;
import com.bratavik.ws.datatransfer.branch.BranchDT;
import com.bratavik.ws.datatransfer.branch.BranchReqDT;
import com.bratavik.ws.datatransfer.branch.BranchRespDT;
import com.bratavik.ws.datatransfer.chequebook.ChequeBookFeesReqDT;
import com.bratavik.ws.datatransfer.chequebook.ChequeBookFeesRespDT;
import com.bratavik.ws.datatransfer.chequebook.SecCodeChequeBookRespDT;
import com.bratavik.ws.datatransfer.texttab.TextTabAllParamsDT;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChequeBookRequest extends Fragment {
    private static final String TAG = "ChequeBookRequest";

    /**
     * Current selections shared between the listeners and the callbacks. The account comes from
     * the quick action extras or the account picker, the branch from the branch picker and the
     * cheque book from the spinner, and noOfChequeBookStr is only read when submit passes its
     * checks.
     */
    private String accountNumber, accountDesc, chequeBookDesc, branchName, chequeBookCode, noOfChequeBookStr, branchCode;
    private TextView accountNumberTView, accountNameTView, errorMessagesTxt, collectionBranchTView;
    private TextInputEditText NoOfChequeBookTxt, receiverNameTxt;
    private TextInputLayout NoOfChequeBookIl, receiverNameIl;
    private Button clearBtn, submitBtn;
    private Spinner chequeBookList;
    private ArrayList<TextTabAllParamsDT> chequeBook;
    /**
     * Nothing in this class assigns positionFrom, so the account picker always receives -1.
     */
    private int positionFrom = -1;
    /**
     * Stays null until a branch response succeeds, and that value is what gets handed to
     * BranchesList.
     */
    private List<BranchDT> branches;
    /**
     * A field rather than a local so the fee callback can forward the exact object that was sent.
     */
    private ChequeBookFeesReqDT chequeBookDt;
    private BranchRespDT branchRespDT;
    private LinearLayout collectionBranchLy, receiverNameLy;
    /**
     * Only the secCodeChequeBook response sets this, when its show-receiver-name value is "1", and
     * nothing resets it. It turns on the receiver name and branch checks at submit and is also
     * passed to the confirmation screen.
     */
    private Boolean showBranchesFlag = false;
    private Boolean specialFormFlag = false;
    /**
     * "0" means normal form and "1" means special form. It starts as "0", so a normal form is sent
     * if the radio group is never touched.
     */
    private String specialForm = "0";
    private RadioGroup radioGroup;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Called before the layout is inflated, yet its callback uses view fields assigned further
        // down. This works because Retrofit on Android delivers enqueued callbacks on the main
        // thread, and onCreateView returns before that happens.
        getSecCodes();
        View rootView = inflater.inflate(R.layout.cheque_book_requst, container, false);

        SessionManager sessionManager = new SessionManager(getActivity());
        HashMap<String, String> userData = sessionManager.getSessionDetails();

        // Sent every time, and sent again from the secCodeChequeBook callback when the branch
        // section is shown. In that case the later response overwrites branches and the receiver
        // name.
        getBranches();

        errorMessagesTxt = rootView.findViewById(R.id.errorMessagesTxt);
        accountNumberTView = rootView.findViewById(R.id.accountNumberTView);
        accountNameTView = rootView.findViewById(R.id.accountNameTView);

        AccountBox fromAccountBoxLay = rootView.findViewById(R.id.fromAccountLay);
        fromAccountBoxLay.setArrowImageView(getResources().getDrawable(R.drawable.ic_down_arrow_));
        fromAccountBoxLay.setHint(getString(R.string.selectAccountNumber));

        NoOfChequeBookIl = rootView.findViewById(R.id.NoOfChequeBookIl);
        receiverNameIl = rootView.findViewById(R.id.receiverNameIl);

        collectionBranchLy = rootView.findViewById(R.id.collectionBranchLy);
        receiverNameLy = rootView.findViewById(R.id.receiverNameLy);

        radioGroup = rootView.findViewById(R.id.radioGroup);

        // Opens the account list with request code 100; onActivityResult reads the chosen account
        // from its "DT" extra.
        fromAccountBoxLay.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), AccountsList.class);
            intent.putExtra("CalledFrom", "chequeBooks");
            intent.putExtra("functionName", "M01CHQ10");
            intent.putExtra("FromAccountSelected", true);
            intent.putExtra("positionFrom", positionFrom);

            startActivityForResult(intent, 100);
        });

        // Prefills the account only when the host activity's intent has the
        // addAccountFromQuickAction flag set to true. The text goes to the account box's own
        // setters.
        if (getActivity().getIntent() != null && getActivity().getIntent().getExtras() != null &&
                getActivity().getIntent().getExtras().getBoolean("addAccountFromQuickAction")) {

            accountNumber = getActivity().getIntent().getStringExtra("AccountNumber");
            accountDesc = getActivity().getIntent().getStringExtra("AccountDesc");
            fromAccountBoxLay.setAccountNameTView(accountDesc);
            fromAccountBoxLay.setAccountNumberTView(accountNumber);
        }

//        populating the chequeBook spinner
        chequeBook = ReadFromDB.getTextTabListn("205", getResources().getString(R.string.selectChequeBook));
        // The spinner list is built from the database with the select-cheque-book string passed
        // in, and clear resets the spinner to index 0.
        chequeBookList = rootView.findViewById(R.id.chequeBookList);
        chequeBookList.setAdapter(new MyTextTabListAdapter(Objects.requireNonNull(getActivity()), chequeBook));

        chequeBookList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // The position indexes chequeBook directly, so the adapter and the list must stay
                // in the same order. Any selection, index 0 included, overwrites both the
                // description and the code.
                TextTabAllParamsDT textTabRecord = chequeBook.get(i);
                chequeBookDesc = textTabRecord.getDescription();
                chequeBookCode = textTabRecord.getTabEnt();
            }

            @Override
            public void onNothingSelected(android.widget.AdapterView<?> adapterView) {

            }
        });
        NoOfChequeBookTxt = rootView.findViewById(R.id.NoOfChequeBookTxt);

        collectionBranchTView = rootView.findViewById(R.id.collectionBranchTView);

        RelativeLayout branchLay = rootView.findViewById(R.id.collectionBranchLay);
        branchLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the branch list loaded by getBranches to BranchesList and waits for
                // request code 70. If no branch response has succeeded yet, the extra holds null.
                Intent intent = new Intent(getActivity(), BranchesList.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("DT", (Serializable) branches);
                intent.putExtras(bundle);
                startActivityForResult(intent, 70);
            }
        });

        receiverNameTxt = rootView.findViewById(R.id.receiverNameTxt);
        userData = sessionManager.getSessionDetails();
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {

                // Only these two ids change specialForm. Any other id leaves it as it was.
                switch (checkedId) {

                    case R.id.radio_normal_form:
                        specialForm = "0";
                        break;
                    case R.id.radio_special_form:
                        specialForm = "1";
                        break;
                }
            }
        });
        clearBtn = rootView.findViewById(R.id.clearBtn);
        // Clears only the account text views, the spinner position and the error line. The
        // accountNumber and branch fields, the count and the receiver name keep their values.
        clearBtn.setOnClickListener(view -> {
            accountNumberTView.setText("");
            accountNameTView.setText("");
            chequeBookList.setSelection(0);
            errorMessagesTxt.setText("");
        });
        submitBtn = rootView.findViewById(R.id.submitBtn);
        submitBtn.setOnClickListener(view -> {
            // Checks run in a fixed order and the first failure stops the submit: account text,
            // cheque book code, the field checks in validation(), then the branch when the branch
            // section is shown. The account check reads the displayed text, not the accountNumber
            // field.
            if (accountNumberTView.getText().length() <= 0) {
                errorMessagesTxt.setText(R.string.accountNumberMandatory);
                return;
            }
            if (chequeBookCode == null || chequeBookCode.length() <= 0) {
                errorMessagesTxt.setText(R.string.chequeBookMandatory);
                return;
            }

            // validation() runs all of its checks before returning, so several field errors can
            // show at once.
            if (validation().equals(false)) {
                return;
            }

            // The branch code comes only from the branch picker result, so it stays null until a
            // branch has been picked.
            if (showBranchesFlag) {
                Log.e(TAG, "onCreateView: ");
                if (branchCode == null) {
                    errorMessagesTxt.setText(R.string.collectionBranchMandatory);
                    CustomDialog.showDialogFields(getActivity(), R.string.collectionBranchMandatory);
                    return;
                }
            }
            if (specialFormFlag) {
                Log.e(TAG, "onCreateView: "+ specialFormFlag);
                if (specialForm == null) {
                    errorMessagesTxt.setText(R.string.type_of_cheque_book_mandatory);
                    CustomDialog.showDialogFields(getActivity(), R.string.type_of_cheque_book_mandatory);
                    return;
                }
            }


            // Read as raw text. The only check on it is that it is not empty.
            noOfChequeBookStr = NoOfChequeBookTxt.getText().toString();

            getChequeBookFees();

        });

        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are used, so a cancelled picker keeps the earlier selection.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100) {
                // For the account picker, nothing changes unless the "DT" extra is present.
                if (data.getSerializableExtra("DT") != null) {
                    AccountPickerDT accountPickerDT = (AccountPickerDT) data.getSerializableExtra("DT");

                    accountNumber = accountPickerDT.getAccountNumber();
                    accountDesc = accountPickerDT.getDesEng();
                    accountNumberTView.setText(accountNumber);
                    accountNameTView.setText(accountDesc);
                    errorMessagesTxt.setText("");
                }
            }
            // For the branch picker the extras are read without a check. A missing branchCode
            // becomes null, which submit rejects while the branch section is shown.
            if (requestCode == 70) {

                branchName = data.getStringExtra("branchName");
                branchCode = data.getStringExtra("branchCode");

                collectionBranchTView.setText(branchName);
                errorMessagesTxt.setText("");
            }
        }
    }


    /**
     * Builds the fee request from the session language and client id plus the selected account,
     * cheque book code and count. Success opens the confirmation screen, and any other result
     * shows a dialog.
     */
    private void getChequeBookFees() {
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();

        SessionManager sessionManager = new SessionManager(getActivity());
        HashMap<String, String> userData = sessionManager.getSessionDetails();

        chequeBookDt = new ChequeBookFeesReqDT();

        chequeBookDt.setLang(userData.get("language"));
        chequeBookDt.setClientId(userData.get("clientID"));
        chequeBookDt.setAccountNumber(accountNumber);
        chequeBookDt.setChequeBookCode(chequeBookCode);
        chequeBookDt.setNumOfChequeBookTxt(noOfChequeBookStr);

        MyRetrofit myRetrofit = new MyRetrofit(getActivity());

        Log.e(TAG, "getChequeBookFees:req " + chequeBookDt);

        // Only a non-null, non-empty BiometricToken sets OTP type "3"; otherwise the OTP type is
        // left unset.
        if (userData.get("BiometricToken") != null && !userData.get("BiometricToken").equals("")) {
            chequeBookDt.setOtpType("3");
        }

        // The object returned by authMethod replaces chequeBookDt. That returned object is what is
        // sent and what the confirmation screen receives.
        chequeBookDt = (ChequeBookFeesReqDT) myRetrofit.authMethod(chequeBookDt, "chqBooks/chequeBookFees", "");

        // The progress dialog cannot be cancelled, so each path below must dismiss it: null body,
        // error code, success, exception and connection failure.
        Call<ChequeBookFeesRespDT> myCall = MyRetrofit.getInstance().create(getActivity()).chequeBookFees(chequeBookDt);
        myCall.enqueue(new Callback<ChequeBookFeesRespDT>() {
            @Override
            public void onResponse(@NonNull Call<ChequeBookFeesRespDT> call, @NonNull Response<ChequeBookFeesRespDT> response) {
                try {
                    if (response.body() == null) {
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();
                        CustomDialog.showDialogError(getActivity(), getString(R.string.responseIsNull));
                        return;
                    }
                    // Only error code "0" counts as success. A null error code throws inside the
                    // try, which dismisses the progress dialog and shows an error.
                    if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                        // Success forwards both the response and the request. The receiver name is
                        // read from the field when the response arrives, not when submit was
                        // pressed.
                        Intent intent = new Intent(getActivity(), ChequeBookRequestConf.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("ChequeDT", response.body());
                        bundle.putSerializable("DT", chequeBookDt);
                        intent.putExtras(bundle);
                        intent.putExtra("ACCOUNT_DESC", accountDesc);
                        intent.putExtra("branchCode", branchCode);
                        intent.putExtra("branchName", branchName);
                        intent.putExtra("accountNumber", accountNumber);
                        intent.putExtra("chequeBookDesc", chequeBookDesc);
                        intent.putExtra("receiverName", receiverNameTxt.getText().toString());
                        intent.putExtra("specialForm", specialForm);
                        intent.putExtra("showBranchesFlag", showBranchesFlag);
                        startActivity(intent);

                    } else {
                        // A non-zero error code shows the server's own message.
                        progressDialog.dismiss();
                        CustomDialog.showDialogError(getActivity(), response.body().getErrorMessage());
                    }

                    // Only the success path still has the dialog showing here, and it closes once
                    // the next activity has been started.
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                } catch (Exception ex) {
                    // Any exception while handling the response dismisses the dialog and shows an
                    // error.
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    // The stack trace is printed and the generic null-response message is shown.
                    ex.printStackTrace();
                    CustomDialog.showDialogError(getActivity(), getString(R.string.responseIsNull));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ChequeBookFeesRespDT> call, @NonNull Throwable t) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                // A transport failure shows the generic connection error and never reaches the
                // confirmation screen.
                CustomDialog.showDialogFields(getActivity(), R.string.connectionError);
            }

        });
    }

    /**
     * Returns false if the count is empty, or if the branch section is shown and the receiver name
     * is empty. Each check sets or clears its own error. When both fail, focus ends on the
     * receiver name because that request comes last.
     */
    private Boolean validation() {

        boolean result = true;

        if (NoOfChequeBookTxt.getText().length() <= 0) {
            NoOfChequeBookIl.setError(getResources().getString(R.string.noOfChequeBookMandatory));
            NoOfChequeBookTxt.setFocusable(true);
            NoOfChequeBookTxt.requestFocus();
            result = false;
        } else {
            NoOfChequeBookIl.setError(null);

        }
        // The receiver name is only required once the secCodeChequeBook response has turned the
        // branch section on.
        if (showBranchesFlag) {
            if (receiverNameTxt.getText().length() <= 0) {
                receiverNameIl.setError(getResources().getString(R.string.receiverNameMandatory));
                receiverNameTxt.setFocusable(true);
                receiverNameTxt.requestFocus();
                result = false;
            } else {
                receiverNameIl.setError(null);
            }
        }


        return result;
    }

    /**
     * Asks the server which optional sections this customer needs, using the session language,
     * client id, customer number and branch code. Both flags can only turn sections on, never off.
     * An exception here closes the dialog without showing an error.
     */
    private void getSecCodes() {
        Log.e(TAG, "getSecCodes: ");
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();

        SessionManager sessionManager = new SessionManager(getActivity());
        HashMap<String, String> userData = sessionManager.getSessionDetails();

        BranchReqDT branchReqDT = new BranchReqDT();
        branchReqDT.setLang(userData.get("language"));
        branchReqDT.setClientId(userData.get("clientID"));
        branchReqDT.setCustomerNo(userData.get("customerNumber"));
        branchReqDT.setBranchCode(userData.get("branchCode"));

        MyRetrofit myRetrofit = new MyRetrofit(getActivity());
        // The function name is set on the request and also passed to authMethod, while the branch
        // request passes an empty string.
        branchReqDT.setFunctionName("B24CBR10");
        branchReqDT = (BranchReqDT) myRetrofit.authMethod(branchReqDT, "chqBooks/secCodeChequeBook", "B24CBR10");

        Call<SecCodeChequeBookRespDT> myCall = MyRetrofit.getInstance().create(getActivity()).secCodeChequeBook(branchReqDT);
        myCall.enqueue(new Callback<SecCodeChequeBookRespDT>() {

            @Override
            public void onResponse(Call<SecCodeChequeBookRespDT> call, Response<SecCodeChequeBookRespDT> response) {

                try {
                    if (response.body() == null) {
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();
                        CustomDialog.showDialogError(getActivity(), getString(R.string.responseIsNull));
                        return;
                    }
                    // A null error code throws and is caught below, which closes the dialog
                    // without a message.
                    if (response.body().getErrorCode().equalsIgnoreCase("0")) {

                        // equals is called on the returned value, so a null value here also lands
                        // in the catch block.
                        if (response.body().getShowRecName().equals("1")){
                            showBranchesFlag = true;
                            collectionBranchLy.setVisibility(View.VISIBLE);
                            receiverNameLy.setVisibility(View.VISIBLE);
                            // Shows the section and reloads the branches, so the branch picker and
                            // the receiver name get fresh data.
                            getBranches();
                        }
                        // A form flag of "1" shows the radio group. It also makes submit check
                        // specialForm, which starts as "0".
                        if (response.body().getFormFlag().equals("1")){
                            specialFormFlag = true;
                            radioGroup.setVisibility(View.VISIBLE);
                        }
                        Log.e(TAG, "onResponse: response.body()" + response.body());
                    } else {
                        // The server's error message is shown, and the visibility flags stay as
                        // they were.
                        progressDialog.dismiss();
                        CustomDialog.showDialogError(getActivity(), response.body().getErrorMessage());
                    }

                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                } catch (Exception ex) {
                    // Exceptions only dismiss the dialog and print the trace; the user sees no
                    // message.
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<SecCodeChequeBookRespDT> call, Throwable t) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();

                // A connection failure leaves both optional sections hidden.
                CustomDialog.showDialogFields(getActivity(), R.string.connectionError);

                Log.e("onFailure >>>>", "Error RESPONSE:" + t.getMessage());
            }
        });
    }

    /**
     * Loads the collection branches with the same session fields as getSecCodes. On success it
     * stores the response and the list, then fills the receiver name with the customer's short
     * name.
     */
    private void getBranches() {
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();

        SessionManager sessionManager = new SessionManager(getActivity());
        HashMap<String, String> userData = sessionManager.getSessionDetails();

        BranchReqDT branchReqDT = new BranchReqDT();
        branchReqDT.setLang(userData.get("language"));
        branchReqDT.setClientId(userData.get("clientID"));
        branchReqDT.setCustomerNo(userData.get("customerNumber"));
        branchReqDT.setBranchCode(userData.get("branchCode"));

        MyRetrofit myRetrofit = new MyRetrofit(getActivity());

        branchReqDT = (BranchReqDT) myRetrofit.authMethod(branchReqDT, "chqBooks/getBranches", "");

        Call<BranchRespDT> myCall = MyRetrofit.getInstance().create(getActivity()).getBranches(branchReqDT);

        myCall.enqueue(new Callback<BranchRespDT>() {

            @Override
            public void onResponse(Call<BranchRespDT> call, Response<BranchRespDT> response) {

                try {
                    // A null body shows the generic error and leaves branches as it was.
                    if (response.body() == null) {
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();
                        CustomDialog.showDialogError(getActivity(), getString(R.string.responseIsNull));
                        return;
                    }

                    if (response.body().getErrorCode().equalsIgnoreCase("0")) {

                        branchRespDT = response.body();

                        // The branch picker sends this list as is. Until this line runs it still
                        // holds null or the result of an earlier call.
                        branches = response.body().getBranchDT();

                        // Overwrites whatever the user has already typed into the receiver name.
                        receiverNameTxt.setText(branchRespDT.getCusShortName());
                    } else {
                        // A server error leaves any earlier branch list in place.
                        progressDialog.dismiss();
                        CustomDialog.showDialogError(getActivity(), response.body().getErrorMessage());
                    }

                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                } catch (Exception ex) {
                    // Errors while reading the response close the dialog without telling the user.
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<BranchRespDT> call, Throwable t) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                // Shows the connection error. The branch list keeps its earlier value, which may
                // still be null.
                CustomDialog.showDialogFields(getActivity(), R.string.connectionError);
                Log.e("onFailure >>>>", "Error RESPONSE:" + t.getMessage());
            }
        });
    }

}
