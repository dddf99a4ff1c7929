/*
 * Shows an account's transaction history, loaded from the server through Retrofit, and lets the
 * user filter it, search it and export it as a statement file. The filter dialog's spinners write
 * the amount filter name and code and the transaction type code into fields, and its OK button
 * adds the count and amounts. getTransactionHistoryList reads those fields to build its request; a
 * success replaces the list and its adapter and reveals the statement button. That button opens a
 * format sheet that stores the choice in key, generateStatement builds a second request from the
 * same fields, and saveData writes the returned Base64 text as a file in Downloads. The account
 * number comes from the AccountNum argument, or from SessionAccountStatement when that argument is
 * empty.
 */
package com.bratavik.mobile.transactionhistory;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.bratavik.mobile.R;
import com.bratavik.mobile.adapter.MyListAdapter;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyBase;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.RestApi;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.transactionhistory.dt.GenerateStatementReqDT;
import com.bratavik.mobile.transactionhistory.dt.GenerateStatementRespDT;
import com.bratavik.mobile.ui.IAlertDialog;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.IEditText;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.transaction.TransactionDT;
import com.bratavik.ws.datatransfer.transaction.TransactionHistoryReqDT;
import com.bratavik.ws.datatransfer.transaction.TransactionHistoryRespDT;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.apache.commons.codec.binary.Base64;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;


/**
 * Fragment whose fields carry the last accepted filters from the dialog to both requests, so the
 * statement matches the history list that was last loaded with them.
 */
public class TransactionHistoryNumber extends Fragment {

    /**
     * Built anew after each successful load and null until then, so the search box has no effect
     * before the first load.
     */
    private com.bratavik.mobile.adapter.MyListTransactionHistory adapter;
    /**
     * Rows of the last successful response. Item clicks index into it by list position, and the OK
     * handler uses it to tell whether a list is already shown.
     */
    private ArrayList<TransactionDT> CustomListViewValuesArr;
    private IEditText searchITextView;
    private ITextView totalTransChargesTV, amountFilterTV, transactionTypeTV, balanchLableTV;
    private Spinner filterAmountSpinner, transTypeSpinner;

    private LinearLayout amountFilterLay, toAmountLay;
    public Button generateStatementButton;

    private EditText numberOfTransactionsEditText, firstAmountEditText, secondAmountEditText;
    private ITextView firsAmountLable, secondAmountLable;
    private ListView list;
    private String transTypeStr = null;
    /**
     * amountValueFilter holds the filter name sent with the history request (ALL, BETWEEN, LESS,
     * GREATER or EQUAL) and stays null until the amount spinner reports a selection.
     * amountValueFilterNum holds the matching code, 0 to 4, which the statement request sends.
     */
    private String amountValueFilter = null, amountValueFilterNum = "0";
    /**
     * Type code from the type spinner: 0 for all, 1 for debit, 2 for credit, following the order
     * the dialog lists them in.
     */
    private String transactionTypeFilter = "0";
    /**
     * Count shown in the period label once a filter is applied; the requests use the string form
     * kept in numOfTransaction.
     */
    private int numOfTrans = 10;
    /**
     * Count sent with statement requests; stays 25 until the filter dialog is accepted with a
     * count.
     */
    private String numOfTransaction = "25";
    /**
     * Amounts copied from the dialog on OK. The single-amount filters (less, greater, equal) use
     * fromAmount only.
     */
    private String fromAmount, toAmount;
    /**
     * Request code passed when asking for write-storage permission before a statement is
     * generated.
     */
    private static final int REQUEST_WRITE_STORAGE = 112;
    private static final int STORAGE_PERMISSION_CODE = 101;
    /**
     * Statement format picked in the bottom sheet: PDF, XLS, XML or HTML. generateStatement
     * receives it as an argument, but saveData reads the field again for the MIME type and
     * extension, so a new pick before the response arrives changes the saved file's type.
     */
    public String key;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout and wires the search box, filter button, list clicks and statement
        // button. Nothing in this method loads data; the list fills only after a filter is
        // accepted.
        super.onCreate(savedInstanceState);
        View view = inflater.inflate(R.layout.transaction_history_number, container, false);

        searchITextView = view.findViewById(R.id.searchTextView);

        // On API 21 and above the search icon is placed in the right-hand drawable slot of the
        // field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            searchITextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_search_black_24px, 0);

        }

        searchITextView.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable editable) {
                // Passes the whole current text, lowercased in the default locale, to the adapter
                // on every change. Typing before the first load is ignored because adapter is
                // still null.
                String text = searchITextView.getText().toString().toLowerCase(Locale.getDefault());
                if (adapter != null)
                    adapter.filter(text);

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }
        });

        totalTransChargesTV = view.findViewById(R.id.peroidTransTV);

        amountFilterTV = view.findViewById(R.id.amountFilterTV);
        // The header starts with the all-amounts and all-types labels, matching the field defaults
        // of amount code 0 and type code 0.
        amountFilterTV.setText(R.string.all);
        transactionTypeTV = view.findViewById(R.id.transactionTypeTV);
        transactionTypeTV.setText(getString(R.string.allDebitCredit));
        balanchLableTV = view.findViewById(R.id.balanchLableTV);

        IButton filterBtn = view.findViewById(R.id.filterBtn);
        filterBtn.setOnClickListener(view1 -> filterDialog());

        list = view.findViewById(R.id.listTransHistory);
        list.setOnItemClickListener((adapterView, view12, i, l) -> {

            // Guards against clicks before any data has arrived. Position i is used directly as an
            // index into CustomListViewValuesArr.
            if (CustomListViewValuesArr != null && CustomListViewValuesArr.size() > 0) {
                TransactionDT tableClickItem = CustomListViewValuesArr.get(i);
                Intent detailsIntnt = new Intent(getActivity().getApplicationContext(), TransactionDetails.class);

                Bundle bTable = new Bundle();
                // The detail screen gets the clicked TransactionDT under the key DT and the
                // account number under AccountNum. An empty AccountNum argument falls back to the
                // customerNumber entry of SessionAccountStatement, the same rule both requests
                // use.
                bTable.putSerializable("DT", tableClickItem);
                detailsIntnt.putExtra("AccountNum", getArguments().getString("AccountNum", "").equalsIgnoreCase("") || getArguments().getString("AccountNum", "") == null ?
                        new SessionAccountStatement(getActivity()).getSessionDetails().get("customerNumber") : getArguments().getString("AccountNum", ""));
                detailsIntnt.putExtras(bTable);
                startActivity(detailsIntnt);
            }


        });

        generateStatementButton = view.findViewById(R.id.generateStatement);
        // Hidden until a history request succeeds, so a statement can only be requested after a
        // load has set the filter fields.
        generateStatementButton.setVisibility(View.GONE);
        generateStatementButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBottomSheetDialog();

            }
        });

        return view;
    }

    private int getWindowHeight() {
        // Calculate window height for fullscreen use
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    private void showBottomSheetDialog() {
        // Create a BottomSheetDialog instance
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(requireActivity());
        // Each of the four rows below stores its format in key before doing anything else, because
        // generateStatement and saveData both read that field. Below Android 13 (TIRAMISU) a row
        // goes through requestStoragePermission, which generates at once only if write permission
        // is already held; from Android 13 on it generates directly. Every row dismisses the sheet
        // once the work has started.
        bottomSheetDialog.setContentView(R.layout.generate_statement_bottom_sheet);
        LinearLayout pdfLayout = bottomSheetDialog.findViewById(R.id.pdfLayout);
        LinearLayout excelLayout = bottomSheetDialog.findViewById(R.id.excelLayout);
        LinearLayout xmlLayout = bottomSheetDialog.findViewById(R.id.xmlLayout);
        LinearLayout htmlLayout = bottomSheetDialog.findViewById(R.id.htmlLayout);
        pdfLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("TAG", "onClick: ");
                key = "PDF";
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {

                    requestStoragePermission();
                } else {

                    generateStatement(key);
                }
                bottomSheetDialog.dismiss();
            }
        });
        excelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                key = "XLS";
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    requestStoragePermission();

                } else {

                    generateStatement(key);
                }
                bottomSheetDialog.dismiss();
            }
        });
        xmlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                key = "XML";
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    requestStoragePermission();
                } else {
                    generateStatement(key);
                }
                bottomSheetDialog.dismiss();
            }
        });
        htmlLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                key = "HTML";
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    requestStoragePermission();
                } else {
                    generateStatement(key);
                }
                bottomSheetDialog.dismiss();
            }
        });
        bottomSheetDialog.show();

    }

    private void filterDialog() {
        // Builds a fresh dialog layout on each call and rebinds the EditText, layout and spinner
        // fields to its views. The OK handler and the spinner listeners therefore always act on
        // the dialog currently shown.
        AlertDialog.Builder alertDialog = new IAlertDialog(getActivity());

        LayoutInflater inflater =
                getActivity().getLayoutInflater();

        final View dialoglayout = inflater.inflate(R.layout.filter_no_dialog, null);
        numberOfTransactionsEditText = dialoglayout.findViewById(R.id.numberOfTransactionsEditText);

        firstAmountEditText = dialoglayout.findViewById(R.id.amountEditText);
        secondAmountEditText = dialoglayout.findViewById(R.id.toAmountEditText);
        amountFilterLay = dialoglayout.findViewById(R.id.amountFilterLay);
        toAmountLay = dialoglayout.findViewById(R.id.toAmountLay);
        firsAmountLable = dialoglayout.findViewById(R.id.firsAmountLable);
        secondAmountLable = dialoglayout.findViewById(R.id.secondAmountLable);


        alertDialog.setTitle(R.string.transactionsFilter);
        alertDialog.setCancelable(false);

        // One-element array, so the anonymous spinner listener can store the selected label where
        // the OK lambda can read it; a plain local could not be reassigned from inside the inner
        // class.
        final String[] lableValue = new String[1];

        filterAmountSpinner = dialoglayout.findViewById(R.id.filterAmountSpinner);


        // Each entry pairs a code with its display label. The listener branches on the code, so
        // the order here decides which position maps to which filter.
        final ArrayList<String[]> filterAmountList = new ArrayList<>();


        filterAmountList.add(new String[]{"0", this.getResources().getString(R.string.all)});
        filterAmountList.add(new String[]{"1", this.getResources().getString(R.string.between)});
        filterAmountList.add(new String[]{"2", this.getResources().getString(R.string.lessThan)});
        filterAmountList.add(new String[]{"3", this.getResources().getString(R.string.greaterThan)});
        filterAmountList.add(new String[]{"4", this.getResources().getString(R.string.equal)});

        MyListAdapter filterAmountAdapt = new MyListAdapter(getActivity(), filterAmountList);
        filterAmountSpinner.setAdapter(filterAmountAdapt);

        filterAmountSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> autoListAdapter, View v, int arg2, long id) {
                // Any new selection clears both amount fields, so amounts typed for one filter
                // never carry over into another.
                firstAmountEditText.setText("");
                firstAmountEditText.requestFocus();
                secondAmountEditText.setText("");


                // Position arg2 indexes the same list that was given to the adapter. Example: the
                // second entry has code 1, which sets BETWEEN with code 1, shows both amount rows
                // and relabels them as from and to.
                String[] item = filterAmountList.get(arg2);
                if ((item[0]).equalsIgnoreCase("0")) {

                    amountValueFilter = "ALL";
                    amountValueFilterNum = "0";


                    amountFilterLay.setVisibility(View.GONE);
                }

                if ((item[0]).equalsIgnoreCase("1")) {

                    amountValueFilter = "BETWEEN";
                    amountValueFilterNum = "1";

                    amountFilterLay.setVisibility(View.VISIBLE);
                    toAmountLay.setVisibility(View.VISIBLE);
                    firsAmountLable.setText(R.string.from_amount);
                    secondAmountLable.setText(R.string.to_amount);

                }

                if ((item[0]).equalsIgnoreCase("2")) {

                    // The single-amount filters hide the second row and reuse the spinner's label
                    // as the first row's label.
                    amountValueFilter = "LESS";
                    amountValueFilterNum = "2";


                    amountFilterLay.setVisibility(View.VISIBLE);
                    toAmountLay.setVisibility(View.GONE);


                    firsAmountLable.setText(item[1]);
                }

                if ((item[0]).equalsIgnoreCase("3")) {

                    amountValueFilter = "GREATER";
                    amountValueFilterNum = "3";


                    amountFilterLay.setVisibility(View.VISIBLE);
                    toAmountLay.setVisibility(View.GONE);


                    firsAmountLable.setText(item[1]);
                }

                if ((item[0]).equalsIgnoreCase("4")) {

                    amountValueFilter = "EQUAL";
                    amountValueFilterNum = "4";


                    amountFilterLay.setVisibility(View.VISIBLE);
                    toAmountLay.setVisibility(View.GONE);

                    firsAmountLable.setText(item[1]);
                }


                // Kept for the amount summary built when OK is pressed.
                lableValue[0] = item[1];


            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        transTypeSpinner = dialoglayout.findViewById(R.id.transTypeSpinner);

        final ArrayList<String[]> transactionTypeList = new ArrayList<>();


        transactionTypeList.add(new String[]{"0", this.getResources().getString(R.string.all)});

        // String.valueOf on the Spanned result keeps only its text, so the spinner lists the plain
        // word and the font colour is dropped.
        String debitTxt = String.valueOf(Html.fromHtml("<font color='#E7492E'>" + getString(R.string.debit) + "</font>"));
        String creditTxt = String.valueOf(Html.fromHtml("<font color='#32AC71'>" + getString(R.string.credit) + "</font>"));

        transactionTypeList.add(new String[]{"1", debitTxt});
        transactionTypeList.add(new String[]{"2", creditTxt});

        MyListAdapter transTypeAdapt = new MyListAdapter(getActivity(), transactionTypeList);
        transTypeSpinner.setAdapter(transTypeAdapt);

        transTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> autoListAdapter, View v, int arg2, long id) {

                String[] item = transactionTypeList.get(arg2);
                // Code and label are taken together. For code 0 the label is replaced by the
                // longer all-debit-and-credit text that the header shows.
                transactionTypeFilter = item[0];
                transTypeStr = item[1];

                if ((item[0]).equalsIgnoreCase("0")) {

                    transTypeStr = getResources().getString(R.string.allDebitCredit);
                }

            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });


        alertDialog.setView(dialoglayout)
                .setPositiveButton(R.string.ok, (dialog, which) ->
                {

                    // Checks run before anything is applied. A single-amount filter needs the
                    // first amount, and BETWEEN needs the second amount field filled. Returning
                    // here leaves the fields, header and list as they were.
                    if (amountValueFilter.equalsIgnoreCase("LESS") || amountValueFilter.equalsIgnoreCase("GREATER") || amountValueFilter.equalsIgnoreCase("EQUAL")) {

                        if (firstAmountEditText.getText().length() <= 0) {
                            firstAmountEditText.requestFocus();
                            CustomDialog.showDialogError(getActivity(), getString(R.string.amountMandatory));

                            return;
                        }

                    } else if (amountValueFilter.equalsIgnoreCase("BETWEEN")) {

                        if (secondAmountEditText.getText().length() <= 0) {
                            secondAmountEditText.requestFocus();
                            CustomDialog.showDialogError(getActivity(), getString(R.string.amountMandatory));
                            return;

                        }

                    }


                    transactionTypeTV.setText(transTypeStr);

                    // Colour follows the label. Text starting with D, or with the other letter
                    // checked, is painted red. Otherwise text of at most eight characters, for
                    // example a six-letter word, is painted green, and longer text gets the
                    // primary colour.
                    if (transTypeStr.startsWith("D") || transTypeStr.startsWith("م")) {
                        transactionTypeTV.setTextColor(ContextCompat.getColor(getContext(), R.color.red_color));
                    } else if (transactionTypeTV != null && transactionTypeTV.getText().length() <= 8) {

                        transactionTypeTV.setTextColor(ContextCompat.getColor(getContext(), R.color.myGreenColor));
                    } else {
                        transactionTypeTV.setTextColor(ContextCompat.getColor(getContext(), R.color.myPrimaryColor));
                    }


                    // Once a list has been loaded, the balance label is hidden and the period
                    // label, filled with the count below, is shown.
                    if (CustomListViewValuesArr != null && CustomListViewValuesArr.size() > 0) {
                        balanchLableTV.setVisibility(View.GONE);
                        totalTransChargesTV.setVisibility(View.VISIBLE);
                    }

                    // Builds the amount summary from the saved spinner label and the raw text of
                    // both fields; an empty field comes through as an empty string.
                    final String filterMsg = String.format(getString(R.string.amountFilterVal), lableValue[0], firstAmountEditText.getText().toString(), secondAmountEditText.getText().toString());


                    // Drop a trailing ", " left when the second amount is empty
                    String filterTxt;
                    // Example: "Less, 50, " has ten characters. Trimming leaves nine, index 8 of
                    // the trimmed text is the comma, and the first eight characters, "Less, 50",
                    // are kept.
                    filterTxt = filterMsg.trim().substring(filterMsg.length() - 2, filterMsg.length() - 1).contains(",") ? filterMsg.substring(0, filterMsg.length() - 2) : filterMsg;

                    amountFilterTV.setText(filterTxt);


                    // A count is required. Without one, only the header texts set above change and
                    // no request is sent.
                    if (numberOfTransactionsEditText.getText().length() > 0) {
                        // The count is kept as an int for the period label and as raw text for the
                        // requests. Both amounts are copied too, so later statement requests use
                        // the same values as this history request.
                        numOfTrans = Integer.parseInt(numberOfTransactionsEditText.getText().toString());

                        totalTransChargesTV.setText(getString(R.string.theLastTraVal, numOfTrans + ""));
                        numOfTransaction = numberOfTransactionsEditText.getText().toString();
                        fromAmount = firstAmountEditText.getText().toString();
                        toAmount = secondAmountEditText.getText().toString();

                        // The request reads the filter fields now. The spinners' listeners are
                        // dropped before they are reset, so the statement keeps these filters.
                        getTransactionHistoryList(numOfTransaction, fromAmount, toAmount);
                        filterAmountSpinner.setOnItemSelectedListener(null);
                        transTypeSpinner.setOnItemSelectedListener(null);
                        filterAmountSpinner.setSelection(0);
                        transTypeSpinner.setSelection(0);

                    } else {
                        numberOfTransactionsEditText.requestFocus();
                        CustomDialog.showDialogError(getActivity(), getString(R.string.numberOfTransMandetory));
                    }

                })
                .setNegativeButton(R.string.cancel, null);

        AlertDialog alert = alertDialog.create();
        alert.show();


    }

    private void setupFullHeight() {

        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(requireActivity());
        View bottomSheetView = LayoutInflater.from(requireActivity()).inflate(R.layout.filter_bottom_sheet, null);
        bottomSheetDialog.setContentView(bottomSheetView);

        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from((View) bottomSheetView.getParent());
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        ViewGroup.LayoutParams layoutParams = bottomSheetView.getLayoutParams();
        int windowHeight = getWindowHeight();

        if (layoutParams != null) {
            layoutParams.height = windowHeight;
        }

        bottomSheetView.setLayoutParams(layoutParams);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        // Show the BottomSheetDialog
        bottomSheetDialog.show();

    }

    /**
     * Builds the history request from session values, the account number and the filter fields,
     * shows a blocking progress dialog and sends the call asynchronously; the callback replaces
     * the list on success. The parameters hide the fields of the same names, so the values passed
     * in are the ones sent.
     */
    private void getTransactionHistoryList(String numOfTrans, String fromAmount,
                                           String toAmount) {

        ProgressDialog progressDialog;
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();

        // Language, client ID and customer number come from the SessionManager map.
        SessionManager session = new SessionManager(getContext());
        HashMap<String, String> hashMapLang = session.getSessionDetails();

        TransactionHistoryReqDT transactionHistoryReqDT = new TransactionHistoryReqDT();
        transactionHistoryReqDT.setLang(hashMapLang.get("language"));
        transactionHistoryReqDT.setClientId(hashMapLang.get("clientID"));
        transactionHistoryReqDT.setCustomerNo(hashMapLang.get("customerNumber"));

        // A non-empty AccountNum argument is used as is. Otherwise the customerNumber entry of
        // SessionAccountStatement is used, and if that is missing or empty too, an error is shown,
        // the progress dialog is closed and no request is made.
        if (getArguments().getString("AccountNum", "") == null || getArguments().getString("AccountNum", "").equalsIgnoreCase("")) {
            SessionAccountStatement sessionAccountStatement = new SessionAccountStatement(getActivity());
            HashMap<?, ?> custAccountNumber = sessionAccountStatement.getSessionDetails();
            transactionHistoryReqDT.setAccountNumber((String) custAccountNumber.get("customerNumber"));
            if (transactionHistoryReqDT.getAccountNumber() == null || transactionHistoryReqDT.getAccountNumber().equals("")) {
                CustomDialog.showDialogError(getActivity(), getString(R.string.selectAccountNumberFirstPage));
                progressDialog.dismiss();
                return;
            }

        } else {
            transactionHistoryReqDT.setAccountNumber(getArguments().getString("AccountNum", ""));
        }

        // An empty or null count falls back to 10.
        if (numOfTrans != null && numOfTrans.length() > 0) {
            transactionHistoryReqDT.setNumOfTra(numOfTrans);
        } else {
            transactionHistoryReqDT.setNumOfTra("10");
        }

        transactionHistoryReqDT.setTraFilter("1");

        // The filter name goes into amountFilter, and the amounts go to the field matching it:
        // both for BETWEEN, fromAmount alone for LESS, GREATER or EQUAL, and none for ALL. A null
        // name, meaning the amount spinner never reported a selection, is sent as ALL.
        if (amountValueFilter != null) {
            transactionHistoryReqDT.setAmountFilter(amountValueFilter);


            if (amountValueFilter.equalsIgnoreCase("BETWEEN")) {
                transactionHistoryReqDT.setFromAmount(fromAmount);
                transactionHistoryReqDT.setToAmount(toAmount);

            }

            if (amountValueFilter.equalsIgnoreCase("LESS")) {

                transactionHistoryReqDT.setAmountLess(fromAmount);
            }
            if (amountValueFilter.equalsIgnoreCase("GREATER")) {

                transactionHistoryReqDT.setAmountGreater(fromAmount);
            }
            if (amountValueFilter.equalsIgnoreCase("EQUAL")) {

                transactionHistoryReqDT.setAmountEqual(fromAmount);
            }

        } else {
            transactionHistoryReqDT.setAmountFilter("ALL");
        }


        // Type code from the dialog, with 1 as the fallback when it is null; the field starts as
        // 0.
        transactionHistoryReqDT.setTraType(transactionTypeFilter != null ? transactionTypeFilter : "1");


        MyRetrofit myRetrofit = new MyRetrofit(getActivity());
        // MyRetrofit.authMethod receives the request with this endpoint path and an empty third
        // argument, and the object it returns is the one sent.
        transactionHistoryReqDT = (TransactionHistoryReqDT) myRetrofit.authMethod(transactionHistoryReqDT, "accountsNew/retrieveTransHistory", "");
        RestApi retrofitAPI = MyRetrofit.getInstance().create(getActivity());

        Log.e("request", "getTransactionHistoryList: request" + transactionHistoryReqDT.toString());
        final ProgressDialog finalProgressDialog = progressDialog;
        // The callback runs asynchronously and closes the progress dialog on every path: success,
        // server error code, null body, thrown exception and network failure.
        retrofitAPI.retrieveTransHistory(transactionHistoryReqDT).enqueue(new Callback<TransactionHistoryRespDT>() {
            @Override
            public void onResponse(Call<TransactionHistoryRespDT> call, Response<TransactionHistoryRespDT> response) {
                try {

                    if (response.body() != null) {

                        // An error code of 0 means success; any other code shows the server's
                        // error message.
                        if (response.body().getErrorCode().equalsIgnoreCase("0")) {


                            // A new list is made on each success, so results never pile up across
                            // filters, and the adapter is rebuilt on it. A null transaction list
                            // makes addAll throw, which the catch below turns into the
                            // null-response message.
                            CustomListViewValuesArr = new ArrayList<TransactionDT>();
                            CustomListViewValuesArr.addAll(response.body().getTransactionDt());

                            if (CustomListViewValuesArr == null || CustomListViewValuesArr.size() <= 0) {
                                totalTransChargesTV.setText("");
                            }
                            // Revealed only after a success, so the statement button appears once
                            // a filtered list has been loaded.
                            generateStatementButton.setVisibility(View.VISIBLE);

                            adapter = new com.bratavik.mobile.adapter.MyListTransactionHistory(getActivity(), CustomListViewValuesArr);

                            list.setAdapter(adapter);
                            // Must follow setAdapter, because the height is measured from the new
                            // adapter's row views.
                            getListViewSize(list);
                        } else {
                            finalProgressDialog.dismiss();
                            CustomDialog.showDialogError(getActivity(), response.body().getErrorMessage());
                        }

                    } else {
                        CustomDialog.showDialogError(getActivity(), getString(R.string.responseIsNull));
                    }

                    if (finalProgressDialog.isShowing()) {
                        finalProgressDialog.dismiss();
                    }

                } catch (Exception e) {
                    // Any exception while handling the body closes the dialog and shows the
                    // null-response message.
                    if (finalProgressDialog.isShowing()) {
                        finalProgressDialog.dismiss();
                    }
                    e.printStackTrace();
                    CustomDialog.showDialogError(getActivity(), getString(R.string.responseIsNull));

                }
            }

            @Override
            public void onFailure(Call<TransactionHistoryRespDT> call, Throwable t) {
                if (finalProgressDialog.isShowing()) {
                    finalProgressDialog.dismiss();
                }
                CustomDialog.showDialogFields(getActivity(), R.string.connectionError);
                Log.e("onFailure >>>>", "Error RESPONSE:" + t.getMessage());
            }
        });
    }


    /**
     * Sets the ListView's height to the sum of its rows' measured heights plus the dividers
     * between them, so every row fits at once. Example: three rows of 120 pixels with a 2-pixel
     * divider give 360 + 2 × 2 = 364 pixels.
     */
    private void getListViewSize(ListView myListView) {
        ListAdapter myListAdapter = myListView.getAdapter();
        if (myListAdapter == null) {
            return;
        }
        //sum the measured heights of all items
        int totalHeight = 0;
        for (int size = 0; size < myListAdapter.getCount(); size++) {
            View listItem = myListAdapter.getView(size, null, myListView);
            // measure(0, 0) passes UNSPECIFIED for both dimensions, so each row reports its
            // natural height. No recycled view is passed to getView.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        //set the list height to fit all items and dividers
        ViewGroup.LayoutParams params = myListView.getLayoutParams();
        params.height = totalHeight + (myListView.getDividerHeight() * (myListAdapter.getCount() - 1));
        myListView.setLayoutParams(params);
    }

    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(getActivity().getApplicationContext(), WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }


    private void requestPermission() {
        ActivityCompat.requestPermissions(getActivity(), new String[]{WRITE_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CODE);

    }


    private void requestStoragePermission() {
        // With write permission already held, the statement for the current key is generated at
        // once. Otherwise this only asks for permission with REQUEST_WRITE_STORAGE and generates
        // nothing here.
        if (ContextCompat.checkSelfPermission(getActivity(), WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

            generateStatement(key);
        } else {

            ActivityCompat.requestPermissions(getActivity(), new String[]{WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_STORAGE);
        }
    }

    /**
     * Generate the account statement in the given format and calling saveData to save.
     */
    private void generateStatement(String format) {
        // Uses the same session values and filter fields as the history request, plus
        // numOfTransaction, so the statement reflects the last accepted filter.
        ProgressDialog progressDialog;
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();
        SessionManager session = new SessionManager(getActivity());
        HashMap<String, String> hashMapLang = session.getSessionDetails();

        GenerateStatementReqDT generateStatementReqDT = new GenerateStatementReqDT();
        generateStatementReqDT.setLang(hashMapLang.get("language"));
        generateStatementReqDT.setClientId(hashMapLang.get("clientID"));
        generateStatementReqDT.setCustomerNo(hashMapLang.get("customerNumber"));
        generateStatementReqDT.setUrl("https://www.portal.example/mobile-banking-v24-2/");
        Log.e("", "TransactionHistoryNumber : accountNumber " + getArguments().getString("AccountNum", ""));
        // As in the history request, an empty AccountNum argument falls back to the number
        // stored by SessionAccountStatement before it is encoded.
        String acctNo = getArguments().getString("AccountNum", "");
        if (acctNo == null || acctNo.equalsIgnoreCase("")) {
            acctNo = new SessionAccountStatement(getActivity()).getSessionDetails().get("customerNumber");
        }
        // The account number goes through MyBase.encode before it is set; the history request
        // sends it unchanged.
        generateStatementReqDT.setAcctNo(MyBase.encode(acctNo));
        generateStatementReqDT.setTraFilter("1");
        Log.e("", "TransactionHistoryNumber : transactionTypeFilter " + this.transactionTypeFilter);
        generateStatementReqDT.setTraType(this.transactionTypeFilter != null ? this.transactionTypeFilter : "1");
        // Same amount mapping as the history request: both amounts for BETWEEN, fromAmount alone
        // for the single-amount filters.
        if (amountValueFilter != null) {
            generateStatementReqDT.setAmountFilter(amountValueFilter);


            if (this.amountValueFilter.equalsIgnoreCase("BETWEEN")) {
                generateStatementReqDT.setFromAmount(this.fromAmount);
                generateStatementReqDT.setToAmount(this.toAmount);

            }

            if (this.amountValueFilter.equalsIgnoreCase("LESS")) {

                generateStatementReqDT.setAmountLess(this.fromAmount);
            }
            if (this.amountValueFilter.equalsIgnoreCase("GREATER")) {

                generateStatementReqDT.setAmountGreater(this.fromAmount);
            }
            if (this.amountValueFilter.equalsIgnoreCase("EQUAL")) {

                generateStatementReqDT.setAmountEqual(this.fromAmount);
            }

        }
        // Replaces the filter name set above with the numeric code, so this request carries, for
        // example, 1 for BETWEEN where the history request sends the word. The same code also goes
        // into traDesc.
        generateStatementReqDT.setAmountFilter(amountValueFilterNum);
        generateStatementReqDT.setTraDesc(amountValueFilterNum != null ? amountValueFilterNum : "1");
        // Count is numOfTransaction, which stays 25 until a filter with a count has been accepted.
        generateStatementReqDT.setNumOfTra(numOfTransaction);

        MyRetrofit myRetrofit = new MyRetrofit(getActivity());
        // Passed through authMethod with the history endpoint path and its own third argument; the
        // object returned is the one sent.
        generateStatementReqDT = (GenerateStatementReqDT) myRetrofit.authMethod(generateStatementReqDT, "accountsNew/retrieveTransHistory", "M01THA10");
        RestApi retrofitAPI = MyRetrofit.getInstance().create(getActivity());
        Call<GenerateStatementRespDT> generateStatementRespDTCall = null;
        Log.e("request", "getTransactionHistoryList: request" + generateStatementReqDT.toString());
        // The format picks one of four statement endpoints; the sheet only ever passes one of
        // these four values.
        if (format.equalsIgnoreCase("PDF")) {
            generateStatementRespDTCall = retrofitAPI.generatePDFStatement(generateStatementReqDT);

        } else if (format.equalsIgnoreCase("XML")) {
            generateStatementRespDTCall = retrofitAPI.generateXmlStatement(generateStatementReqDT);

        } else if (format.equalsIgnoreCase("XLS")) {
            generateStatementRespDTCall = retrofitAPI.generateXLSStatement(generateStatementReqDT);

        } else if (format.equalsIgnoreCase("HTML")) {
            generateStatementRespDTCall = retrofitAPI.generateHtmlStatement(generateStatementReqDT);
        }

        final ProgressDialog finalProgressDialog = progressDialog;
        generateStatementRespDTCall.enqueue(new Callback<GenerateStatementRespDT>() {
            @Override
            public void onFailure(Call<GenerateStatementRespDT> call, Throwable t) {
                if (finalProgressDialog.isShowing()) {
                    finalProgressDialog.dismiss();
                }
                CustomDialog.showDialogFields(getActivity(), R.string.connectionError);
                Log.e("onFailure >>>>", "Error RESPONSE:" + t.getMessage());
            }

            @Override
            public void onResponse(Call<GenerateStatementRespDT> call, Response<GenerateStatementRespDT> response) {
                try {

                    if (response.body() != null) {

                        // A body whose statement text is null or empty only closes the dialog.
                        // Otherwise saveData writes the file first, and the dialog stays up until
                        // it has finished.
                        if ((response.body().getStrByteImgArray() != null) && !response.body().getStrByteImgArray().isEmpty()) {
                            saveData(response);
                        } else {
                            if (finalProgressDialog.isShowing()) {
                                finalProgressDialog.dismiss();
                            }
                        }
                        if (finalProgressDialog.isShowing()) {
                            finalProgressDialog.dismiss();
                        }
                    } else {
                        CustomDialog.showDialogError(getActivity(), getString(R.string.responseIsNull));
                        if (finalProgressDialog.isShowing()) {
                            finalProgressDialog.dismiss();
                        }

                    }
                } catch (Exception e) {
                    // Exceptions reaching here, including any from saveData other than the
                    // IOException it catches itself, close the dialog without showing a message.
                    if (finalProgressDialog.isShowing()) {
                        finalProgressDialog.dismiss();
                    }
                    e.printStackTrace();

                }
            }
        });
    }

    /**
     * Save the decoded account statement file to the Downloads collection
     *
     * @param response
     */
    private void saveData(Response<GenerateStatementRespDT> response) {

        // Maps key to a MIME type. An unknown key shows a toast and writes nothing.
        Log.e("", "InSaveData1");
        String mimeType;

        if ("PDF".equals(key)) {
            mimeType = "application/pdf";
        } else if ("XLS".equals(key)) {
            mimeType = "application/vnd.ms-excel";
        } else if ("XML".equals(key)) {
            mimeType = "text/xml";
        } else if ("HTML".equals(key)) {
            mimeType = "text/html";
        } else {

            Toast.makeText(getActivity(), "Unsupported format: " + key, Toast.LENGTH_SHORT).show();
            return;
        }
        Log.e("", "InSaveData11 " + mimeType);

        SessionManager session = new SessionManager(getActivity());
        HashMap<String, String> hashMapdata = session.getSessionDetails();

        ContentValues values = new ContentValues();
        // The file name is the session's customerNumber, a dash, today's date as yyyy-MM-dd and
        // key in lower case, giving a customerNumber-yyyy-MM-dd.pdf pattern. Locale.ENGLISH keeps
        // the date digits ASCII in any device language.
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, (hashMapdata.get("customerNumber") + "-" + date) + "." + key.toLowerCase()); //file name
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType); //mime type
        Log.e("", "InSaveData111");

        Uri collection = null;
        // On Android 10 (Q) and later the file is inserted into the MediaStore Downloads
        // collection, and the insert returns the new item's content Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Log.e("", "InSaveData2");

            collection = MediaStore.Downloads.EXTERNAL_CONTENT_URI;
        }

        // Below Android 10 the file goes to the public Downloads folder.
        Uri uri = collection != null ? getActivity().getContentResolver().insert(collection, values)
                : Uri.fromFile(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)));
        Log.e("", "InSaveData22");

        try {
            Log.e("", "InSaveData3");
            // ContentResolver.openOutputStream accepts both the MediaStore content Uri and the
            // file Uri from the older branch.
            OutputStream outputStream = getActivity().getContentResolver().openOutputStream(uri);

            // The response text is Base64. Commons-codec decodes it into the raw file bytes, which
            // are written in a single call.
            byte[] base64Decode = Base64.decodeBase64(response.body().getStrByteImgArray().getBytes(StandardCharsets.UTF_8));
            outputStream.write(base64Decode);
            outputStream.close();
            Toast.makeText(getActivity(), R.string.saved_inQuds, Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Log.e("", "InSaveData4");

            // A write failure shows the saving-error text followed by the exception message.
            Toast.makeText(getActivity(), getString(R.string.error_saving_file) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }
}
