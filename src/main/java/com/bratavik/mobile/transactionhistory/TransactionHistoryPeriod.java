/*
 * Shows an account's transaction history for a date period, starting with the last month up to
 * today. The user can narrow it by date range, amount condition and debit/credit type, or export
 * it as a PDF, XLS, XML or HTML statement. onCreateView wires the views and calls
 * getTransactionList, which builds a request from session data, the "AccountNum" argument and the
 * filter fields, then fills the list from the asynchronous reply. filterDialog writes those shared
 * filter fields and requests the list again on OK. generateStatement reads the same fields plus
 * the format in key, and saveData writes the decoded reply into Downloads.
 */
package com.bratavik.mobile.transactionhistory;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.bratavik.mobile.R;
import com.bratavik.mobile.adapter.MyListAdapter;
import com.bratavik.mobile.adapter.MyListTransactionHistory;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyBase;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.ResourceUtility;
import com.bratavik.mobile.common.RestApi;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.transactionhistory.dt.GenerateStatementReqDT;
import com.bratavik.mobile.transactionhistory.dt.GenerateStatementRespDT;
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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import org.apache.commons.codec.binary.Base64;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Expects fragment arguments whose "AccountNum" string selects the account; when it is empty or
 * absent, the customerNumber held by SessionAccountStatement is used instead.
 */
public class TransactionHistoryPeriod extends Fragment {
    /**
     * Statement format set by the bottom sheet to "PDF", "XLS", "XML" or "HTML". generateStatement
     * picks the endpoint from it and saveData picks the MIME type and file extension.
     */
    public String key;
    private IButton filterBtn;
    private MyListTransactionHistory adapter;
    private ListView list;
    private ITextView totalTransChargesTV, amountFilterTV, balanchLableTV;
    private LinearLayout amountFilterLay, toAmountLay;
    private EditText firstAmountEditText, secondAmountEditText;
    /**
     * transactionTypeFilter holds the type code "0", "1" or "2" last picked in the type spinner
     * and stays null until a selection is reported. peroidTrans is the from/to text shown for the
     * filtered period.
     */
    private String transactionTypeFilter, peroidTrans;
    /**
     * Transactions of the last successful reply, in reply order. A row click indexes into it by
     * position, and each successful response replaces it with a new list.
     */
    private ArrayList<TransactionDT> transactionDTS;
    /**
     * Filter dates re-formatted as dd/MM/yyyy. They are set only when the filter dialog's OK
     * passes date validation.
     */
    public String fromDateString, toDateString;
    private ITextView fromDateET, toDateET, firsAmountLable, secondAmountLable;
    private IEditText searchITextView;
    private Spinner filterAmountSpinner, transTypeSpinner;
    private ITextView transactionTypeTV;
    /**
     * Label of the chosen transaction type, shown in transactionTypeTV after OK. It is null until
     * the type spinner reports a selection.
     */
    private String transTypeStr = null;
    /**
     * Amount condition by name. It starts as "0", then the amount spinner sets "ALL", "BETWEEN",
     * "LESS", "GREATER" or "EQUAL"; the start value matches none of these, so the first request
     * sends it without any amounts.
     */
    private String amountValueFilter = "0";
    private HashMap<String, String> user;
    /**
     * Date text written by PeriodDateSetListener through setDateField and read back through
     * getDateField.
     */
    private String date;
    /**
     * toDate starts as now and fromDate is set by getDate to one month earlier. Both are replaced
     * when the filter dialog parses its dates on OK.
     */
    private Date toDate = new Date();
    private Date fromDate;
    private String pattern = "dd/MM/yyyy";
    private String pattern2 = "ddMMyyyy";
    /**
     * Day/month/year formatter in US locale, which keeps the digits Western. Both currentDate and
     * the result of getDate are produced with it.
     */
    private final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.US);
    private final SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat(pattern2, Locale.US);

    public String firstAmountValue;
    public String secondAmountValue;
    /**
     * Numeric code "0" to "4" for the same amount choice as amountValueFilter. The statement
     * request sends this code while the list request sends the name.
     */
    private String amountValueFilterNum = "0";
    /**
     * Request code that requestStoragePermission passes to ActivityCompat.requestPermissions.
     */
    private static final int REQUEST_WRITE_STORAGE = 112;

    /**
     * Today's date as dd/MM/yyyy, fixed when the fragment object is constructed, so a fragment
     * kept past midnight still uses the earlier day.
     */
    private final String currentDate = simpleDateFormat.format(new Date());
    public Button generateButton;

    /**
     * Returns the inflated history layout after wiring the search box, the filter button, list
     * clicks and the hidden generate button, and starts the list request for the last month up to
     * today.
     */
    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View v = inflater.inflate(R.layout.transaction_history_number, container, false);

        searchITextView = v.findViewById(R.id.searchTextView);

        // The search icon is drawn at the end of the search field only on API 21 and above.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            searchITextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_search_black_24px, 0);
        }

        searchITextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The search text is lower-cased with the device locale before filtering. Until
                // the first successful reply there is no adapter, so typing does nothing.
                String text = searchITextView.getText().toString().toLowerCase(Locale.getDefault());
                if (adapter != null)
                    adapter.filter(text);
            }
        });

        totalTransChargesTV = v.findViewById(R.id.peroidTransTV);
        amountFilterTV = v.findViewById(R.id.amountFilterTV);
        // Labels start at the unfiltered values, matching the first request, which carries no
        // amount bounds and no type code.
        amountFilterTV.setText(R.string.all);
        transactionTypeTV = v.findViewById(R.id.transactionTypeTV);
        transactionTypeTV.setText(getString(R.string.allDebitCredit));
        balanchLableTV = v.findViewById(R.id.balanchLableTV);
        filterBtn = v.findViewById(R.id.filterBtn);

        // getDate also sets fromDate to one month ago. generateStatement falls back to that field
        // when the filter dialog has not been opened yet.
        getDate();

        // The period runs from one month back to today, both formatted as dd/MM/yyyy.
        getTransactionList(getDate(), currentDate, "", "");

        filterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterDialog();
            }
        });

        // list is looked up after the first request is enqueued; the reply is handled later in a
        // callback, by which time this field is set.
        list = v.findViewById(R.id.listTransHistory);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The clicked position indexes transactionDTS directly, and the matching
                // TransactionDT is passed to TransactionDetails as the serializable extra "DT".
                if (transactionDTS != null && transactionDTS.size() > 0) {

                    TransactionDT dt = transactionDTS.get(position);

                    Intent transactionDetails = new Intent(getActivity(), TransactionDetails.class);
                    Bundle b = new Bundle();
                    b.putSerializable("DT", dt);
                    final String accountNoList;

                    // Throws NullPointerException when the fragment has no arguments. Otherwise a
                    // non-empty "AccountNum" argument is forwarded, and an empty one falls back to
                    // the customerNumber stored by SessionAccountStatement.
                    Objects.requireNonNull(getArguments());
                    if (!getArguments().getString("AccountNum", "").equalsIgnoreCase("")
                            && getArguments().getString("AccountNum", "") != null) {
                        accountNoList = getArguments().getString("AccountNum", "");
                    } else {
                        SessionAccountStatement session = new SessionAccountStatement(getActivity());
                        user = session.getSessionDetails();
                        accountNoList = user.get("customerNumber");
                    }

                    transactionDetails.putExtra("AccountNum", accountNoList);

                    transactionDetails.putExtras(b);
                    startActivity(transactionDetails);

                }
            }
        });
        generateButton = v.findViewById(R.id.generateStatement);
        // Hidden until a successful reply contains at least one transaction, so a statement is
        // only offered for a non-empty list.
        generateButton.setVisibility(View.GONE);
        generateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBottomSheetDialog();
            }
        });

        return v;
    }

    /**
     * Offers four formats. Each option stores its format in key, then generates at once on Android
     * 13 and above or goes through requestStoragePermission below it, and closes the sheet either
     * way.
     */
    private void showBottomSheetDialog() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(requireActivity());
        bottomSheetDialog.setContentView(R.layout.generate_statement_bottom_sheet);

        LinearLayout pdfLayout = bottomSheetDialog.findViewById(R.id.pdfLayout);
        LinearLayout excelLayout = bottomSheetDialog.findViewById(R.id.excelLayout);
        LinearLayout xmlLayout = bottomSheetDialog.findViewById(R.id.xmlLayout);
        LinearLayout htmlLayout = bottomSheetDialog.findViewById(R.id.htmlLayout);

        pdfLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("TAG", "onClick: ");
                // key must be set before generateStatement or requestStoragePermission runs,
                // because they and saveData read the field rather than a parameter.
                key = "PDF";

                // storage permission is only needed below Android 13
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    // When the permission still has to be granted, nothing is generated here; the
                    // statement is only requested when the permission is already held.
                    requestStoragePermission();
                } else {
                    generateStatement(key);
                }
                // Dismissed right after the request is started; the progress dialog shown by
                // generateStatement takes over from here.
                bottomSheetDialog.dismiss();
            }
        });

        excelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same flow as the PDF option with key "XLS"; saveData maps it to
                // application/vnd.ms-excel and a .xls file name.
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
                // Same flow with key "XML", saved as text/xml with a .xml file name.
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
                // Same flow with key "HTML", saved as text/html with a .html file name.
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




    /**
     * Builds a fresh dialog on every call and re-points the date, amount and spinner fields at its
     * new views. As a result, generateStatement reads its dates from the most recently built
     * dialog.
     */
    public void filterDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity());
        LayoutInflater inflater = Objects.requireNonNull(getActivity()).getLayoutInflater();
        final View v = inflater.inflate(R.layout.filter_period_dialog, null);
        builder.setTitle(R.string.transactionsFilter);
        builder.setCancelable(false);

        fromDateET = v.findViewById(R.id.fromDateET);

        final TextView errorMessagesTxt = v.findViewById(R.id.errorMessagesTxt);
        fromDateET.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ResourceUtility.calender is given this text view. Its text is what OK later
                // parses as dd/MM/yyyy.
                ResourceUtility.calender(getActivity(), fromDateET);

            }
        });

        // Calendar.MONTH is zero-based, hence month + 1 when the to-date is prefilled.
        Calendar c = Calendar.getInstance();
        final int year = c.get(Calendar.YEAR);
        final int month = c.get(Calendar.MONTH);
        final int day = c.get(Calendar.DAY_OF_MONTH);

        toDateET = v.findViewById(R.id.toDateET);

        // Prefills the to-date with today as d/M/yyyy without zero padding, for example 5/3 for
        // the fifth day of the third month. Parsing with dd/MM/yyyy still accepts the single
        // digits.
        if (toDateET.getText().length() <= 0) {
            toDateET.setText(new StringBuilder()
                    .append(day).append("/").append(month + 1)
                    .append("/").append(year));
        }
        toDateET.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ResourceUtility.calender(getActivity(), toDateET);
            }
        });


        firsAmountLable = v.findViewById(R.id.firsAmountLable);
        secondAmountLable = v.findViewById(R.id.secondAmountLable);

        firstAmountEditText = v.findViewById(R.id.amountEditText);
        secondAmountEditText = v.findViewById(R.id.toAmountEditText);

        amountFilterLay = v.findViewById(R.id.amountFilterLay);
        toAmountLay = v.findViewById(R.id.toAmountLay);


        filterAmountSpinner = v.findViewById(R.id.filterAmountSpinner);

        // One-element array, so the anonymous spinner listener can store the chosen label and the
        // OK handler can read it; a captured local must be effectively final.
        final String[] amountLabel = new String[1];

        // Each entry is {code, label}. The listener switches on the code, and the single-amount
        // choices reuse the label as the amount caption.
        ArrayList<String[]> amountList = new ArrayList<>();
        amountList.add(new String[]{"0", getResources().getString(R.string.all)});
        amountList.add(new String[]{"1", getResources().getString(R.string.between)});
        amountList.add(new String[]{"2", getResources().getString(R.string.lessThan)});
        amountList.add(new String[]{"3", getResources().getString(R.string.greaterThan)});
        amountList.add(new String[]{"4", getResources().getString(R.string.equal)});

        MyListAdapter adapterAmount = new MyListAdapter(getActivity(), amountList);
        filterAmountSpinner.setAdapter(adapterAmount);
        filterAmountSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Every selection clears both amounts, so values typed for an earlier condition
                // are never sent with a new one.
                firstAmountEditText.setText("");
                firstAmountEditText.requestFocus();
                secondAmountEditText.setText("");
                String arr[] = amountList.get(i);

                // Each branch sets the condition's name and numeric code and shows the matching
                // amount fields. "ALL" hides them, "BETWEEN" shows both with From/To captions, and
                // the other choices show a single field.
                if (arr[0].equalsIgnoreCase("0")) {
                    amountValueFilter = "ALL";
                    amountValueFilterNum = "0";

                    amountFilterLay.setVisibility(View.GONE);
                }

                if (arr[0].equalsIgnoreCase("1")) {
                    amountValueFilter = "BETWEEN";
                    amountValueFilterNum = "1";

                    amountFilterLay.setVisibility(View.VISIBLE);
                    toAmountLay.setVisibility(View.VISIBLE);
                    firsAmountLable.setText(R.string.from);
                    secondAmountLable.setText(R.string.to);
                }

                if (arr[0].equalsIgnoreCase("2")) {
                    amountValueFilter = "LESS";
                    amountValueFilterNum = "2";

                    amountFilterLay.setVisibility(View.VISIBLE);
                    toAmountLay.setVisibility(View.GONE);

                    firsAmountLable.setText(arr[1]);
                }

                if (arr[0].equalsIgnoreCase("3")) {
                    amountValueFilter = "GREATER";
                    amountValueFilterNum = "3";

                    amountFilterLay.setVisibility(View.VISIBLE);
                    toAmountLay.setVisibility(View.GONE);

                    firsAmountLable.setText(arr[1]);
                }
                if (arr[0].equalsIgnoreCase("4")) {
                    amountValueFilter = "EQUAL";
                    amountValueFilterNum = "4";

                    amountFilterLay.setVisibility(View.VISIBLE);
                    toAmountLay.setVisibility(View.GONE);

                    firsAmountLable.setText(arr[1]);
                }

                // Stored for the amount summary that the OK handler formats into amountFilterTV.
                amountLabel[0] = arr[1];
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        transTypeSpinner = v.findViewById(R.id.transTypeSpinner);

        final ArrayList<String[]> data = new ArrayList<>();
        // Codes are "0" for all, "1" for debit and "2" for credit. The debit and credit labels go
        // through Html.fromHtml and then "" +, which keeps only the plain text, so the colour
        // markup does not reach the string.
        data.add(new String[]{"0",
                getResources().getString(R.string.all)});
        data.add(new String[]{"1",
                "" + (Html.fromHtml("<font color='#E7492E'>" + getString(R.string.debit) + "</font>"))});
        data.add(new String[]{"2", "" + (Html.fromHtml("<font color='#32AC71'>" + getString(R.string.credit) + "</font>"))});

        MyListAdapter adapter = new MyListAdapter(getActivity(), data);
        transTypeSpinner.setAdapter(adapter);
        transTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String[] arr = data.get(i);
                // The code is sent as the transaction type by both the list and statement
                // requests. The label is shown after OK, with code "0" replaced by the
                // all-debit-credit text.
                transactionTypeFilter = arr[0];
                transTypeStr = arr[1];

                if (arr[0].equalsIgnoreCase("0")) {
                    transTypeStr = getResources().getString(R.string.allDebitCredit);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        builder.setView(v)

                // Add action buttons
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Check Fields For Empty Values

                        firstAmountValue = firstAmountEditText.getText().toString();
                        // These copies are what generateStatement sends as amounts. They are taken
                        // before validation, so they change even when the checks below reject OK.
                        secondAmountValue = secondAmountEditText.getText().toString();


                        // The from-date is checked first, and the amount check runs only when it
                        // is filled: LESS, GREATER and EQUAL require the first amount, while
                        // BETWEEN requires the second.
                        if (fromDateET.getText().length() <= 0) {
                            {
                                CustomDialog.showDialogError(getActivity(), getString(R.string.fromDateMandatory));
                                return;
                            }
                        } else if (amountValueFilter.equalsIgnoreCase("LESS")
                                || amountValueFilter.equalsIgnoreCase("GREATER")
                                || amountValueFilter.equalsIgnoreCase("EQUAL")) {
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
                        // Red is used for a label starting with "D" or the letter م. Otherwise a
                        // text of up to 8 characters turns green and a longer one gets the primary
                        // colour; a six-letter label, for example, is green.
                        transactionTypeTV.setText(transTypeStr);
                        // to set the color of debit credit
                        if (transTypeStr.startsWith("D") || transTypeStr.startsWith("م")) {
                            transactionTypeTV.setTextColor(ContextCompat.getColor(getActivity(), R.color.red_color));
                        } else if (transactionTypeTV != null && transactionTypeTV.getText().length() <= 8) {
                            transactionTypeTV.setTextColor(ContextCompat.getColor(getActivity(), R.color.myGreenColor));
                        } else {
                            transactionTypeTV.setTextColor(ContextCompat.getColor(getActivity(), R.color.myPrimaryColor));
                        }


                        // The period label replaces the balance label only when the current list
                        // already holds transactions; otherwise both views are left as they were.
                        if (transactionDTS != null && transactionDTS.size() > 0) {
                            balanchLableTV.setVisibility(View.GONE);
                            totalTransChargesTV.setVisibility(View.VISIBLE);

                        }

                        // to set amount filter
                        String amount = String.format(getString(R.string.amountFilterVal), amountLabel[0],
                                firstAmountEditText.getText().toString(), secondAmountEditText.getText().toString());

                        //delete last symbol
                        String amountValue = amount.trim().substring(amount.length() - 2, amount.length() - 1);
                        // The slice taken above is the second-to-last character of amount. For
                        // "Equal 50, " (10 characters), trimming gives "Equal 50,", whose index 8
                        // is a comma, so the last two characters are dropped and "Equal 50" is
                        // shown.
                        if (amountValue.contains(",")) {
                            amountValue = amount.substring(0, amount.length() - 2);
                        } else
                            amountValue = amount;
                        amountFilterTV.setText(amountValue);

                        // Both dates must be present. They are parsed in US locale, and the range
                        // is rejected only when from is strictly after to, so equal dates are
                        // accepted.
                        if (fromDateET.getText().length() > 0 && toDateET.getText().length() > 0) {

                            try {
                                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

                                fromDate = sdf.parse(fromDateET.getText().toString());
                                toDate = sdf.parse(toDateET.getText().toString());

                                // The error dialog leaves the labels and spinners as they are and
                                // sends no request.
                                if (fromDate.after(toDate)) {
                                    new AlertDialog.Builder(getActivity()).setTitle(R.string.error)
                                            .setMessage(R.string.invalidDateRange)
                                            .setNegativeButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                }
                                            }).setIcon(android.R.drawable.ic_dialog_alert).show();
                                    return;
                                }

                                // Re-formatting pads to two digits, so day 5 of month 3 is sent as
                                // 05/03/ followed by the year.
                                fromDateString = new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(fromDate);
                                toDateString = new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(toDate);

                                // The amounts are read again from the validated fields; the type
                                // code comes from transactionTypeFilter inside getTransactionList.
                                getTransactionList(fromDateString, toDateString,
                                        firstAmountEditText.getText().toString(), secondAmountEditText.getText().toString());

                            } catch (ParseException e) {
                                // A parse failure sends no request, but the period label below is
                                // still updated from the raw text.
                                e.printStackTrace();
                            }

                            // Built from the dialog text as typed, not from the re-formatted
                            // strings.
                            peroidTrans = (getString(R.string.from) + " "
                                    + fromDateET.getText().toString() + "  " + getString(R.string.to) + " "
                                    + toDateET.getText().toString());

                            totalTransChargesTV.setText(peroidTrans);
                            // The listeners are dropped first, so resetting both spinners leaves
                            // the amount and type filters of the list for its statement.
                            filterAmountSpinner.setOnItemSelectedListener(null);
                            transTypeSpinner.setOnItemSelectedListener(null);
                            filterAmountSpinner.setSelection(0);
                            transTypeSpinner.setSelection(0);
                        }
                    }
                })
                .setNegativeButton(getResources().getString(R.string.cancel), null);

        builder.create();
        builder.show();
    }

    /**
     * Replaces transactionDTS with the reply's transactions and clears the period label when there
     * are none. Unlike the callback in getTransactionList, it leaves the adapter and the generate
     * button untouched.
     */
    public void filterListData(TransactionHistoryRespDT response) {

        transactionDTS = new ArrayList<>();

        transactionDTS.addAll(response.getTransactionDt());
        if (transactionDTS == null || transactionDTS.size() <= 0) {
            totalTransChargesTV.setText("");
        }
    }


    /**
     * Shows a blocking progress dialog, builds the request from the session, the account source
     * and the current filter fields, then enqueues it. The early account check and each exit path
     * of the callback dismiss the dialog.
     */
    private void getTransactionList(final String fromDate, final String toDate, final String firstAmount, final String secondAmount) {
        // for loading
        final ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();

        final SessionManager sessionManager = new SessionManager(getContext());
        HashMap<String, String> user = sessionManager.getSessionDetails();

        TransactionHistoryReqDT req = new TransactionHistoryReqDT();
        req.setLang(user.get("language"));
        req.setClientId(user.get("clientID"));
        req.setCustomerNo(user.get("customerNumber"));
        // Both branches below replace this value, so the account comes from the "AccountNum"
        // argument or, when that is empty, from SessionAccountStatement's customerNumber.
        req.setAccountNumber(getActivity().getIntent().getStringExtra("AccountNum"));

        final String accountNoList;

        if (!getArguments().getString("AccountNum", "").equalsIgnoreCase("")
                && getArguments().getString("AccountNum", "") != null) {

            req.setAccountNumber(getArguments().getString("AccountNum", ""));
        } else {
            SessionAccountStatement session = new SessionAccountStatement(getActivity());

            HashMap<String, String> user1 = session.getSessionDetails();
            accountNoList = user1.get("customerNumber");
            req.setAccountNumber(accountNoList);


        }

        // Stops before any network call when neither source gives an account, showing the
        // selectAccountNumberFirstPage message.
        if (req.getAccountNumber() == null || req.getAccountNumber().equals("")) {
            CustomDialog.showDialogError(getActivity(), getString(R.string.selectAccountNumberFirstPage));
            progressDialog.dismiss();
            return;
        }

        req.setFromDate(fromDate);
        req.setToDate(toDate);

        req.setTraFilter("2"); // fixed value

        // Sends the condition name and only the amount fields it uses: both amounts for BETWEEN
        // and the first amount for LESS, GREATER and EQUAL. "ALL" and the initial "0" carry no
        // amounts.
        if (amountValueFilter != null) {
            req.setAmountFilter(amountValueFilter);

            if (amountValueFilter.equalsIgnoreCase("BETWEEN")) {
                req.setFromAmount(firstAmount);
                req.setToAmount(secondAmount);
            }

            if (amountValueFilter.equalsIgnoreCase("LESS")) {
                req.setAmountLess(firstAmount);
            }

            if (amountValueFilter.equalsIgnoreCase("GREATER")) {
                req.setAmountGreater(firstAmount);
            }

            if (amountValueFilter.equalsIgnoreCase("EQUAL")) {
                req.setAmountEqual(firstAmount);
            }
        }


        // Null until the type spinner reports a selection, so a request made before then carries
        // no type code.
        req.setTraType(transactionTypeFilter);

        // authMethod is given the request and the service path, and its return value, cast back to
        // the request type, is what gets sent.
        req = (TransactionHistoryReqDT) new MyRetrofit(getActivity())
                .authMethod(req, "accountsNew/retrieveTransHistory", "");

        RestApi git = MyRetrofit.getInstance().create(getActivity());
        final TransactionHistoryReqDT finalReq = req;
        Log.e("TEST", "getTransactionList:request " + finalReq.toString());
        git.retrieveTransHistory(req).enqueue(new Callback<TransactionHistoryRespDT>() {
            @Override
            public void onFailure(final Call<TransactionHistoryRespDT> call, final Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                CustomDialog.showDialogFields(getActivity(), R.string.connectionError);
                Log.e("onFailure >>>>", "Error RESPONSE:" + t.getMessage());
            }

            @Override
            public void onResponse(Call<TransactionHistoryRespDT> call, final Response<TransactionHistoryRespDT> response) {
                try {
                    if (response.body() != null) {
                        // Error code "0" marks success. Any other code shows the reply's own error
                        // message and leaves the current list unchanged.
                        if (response.body().getErrorCode().equalsIgnoreCase("0")) {

                            Log.e("response", "onResponse: response" + response.body().toString());
                            // A successful reply replaces the list even when it has zero items,
                            // and the generate button's visibility follows the new size.
                            transactionDTS = new ArrayList<>();
                            transactionDTS.addAll(response.body().getTransactionDt());


                            if (transactionDTS == null || transactionDTS.size() <= 0) {
                                totalTransChargesTV.setText("");
                            }
                            if (transactionDTS.size() == 0) {
                                generateButton.setVisibility(View.GONE);
                            } else generateButton.setVisibility(View.VISIBLE);

                            Log.e("", "transactionDTS: SIZE " + transactionDTS.size());
                            // setAdapter keeps the adapter in the field that the search box
                            // filters, and the ListView is then given that same adapter.
                            setAdapter(new MyListTransactionHistory(getActivity(), transactionDTS));

                            list.setAdapter(adapter);
                            // grow the list view to show all items
                            getListViewSize(list);
                        } else {
                            progressDialog.dismiss();
                            CustomDialog.showDialogError(getActivity(), response.body().getErrorMessage());
                        }
                    } else {
                        // response null
                        CustomDialog.showDialogError(getActivity(), getString(R.string.responseIsNull));
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        return;
                    }

                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                } catch (Exception e) {
                    // Any exception while handling the reply, for example from a null field in the
                    // body, is reported with the same message as a null body.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    e.printStackTrace();
                    CustomDialog.showDialogError(getActivity(), getString(R.string.responseIsNull));
                }
            }
        });
    }

    /**
     * Sets the ListView's height to the sum of the rows' measured heights plus the dividers
     * between them. For 3 rows of 100 px and a 2 px divider, the height becomes 300 + 2 × 2 = 304.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void getListViewSize(ListView myListView) {
        ListAdapter myListAdapter = myListView.getAdapter();
        if (myListAdapter == null) {
            return;

        }
        //set listAdapter in loop for getting final size
        int totalHeight = 0;

        for (int size = 0; size < myListAdapter.getCount(); size++) {
            View listItem = myListAdapter.getView(size, null, myListView);
            // measure(0, 0) passes an UNSPECIFIED spec of size 0, so each row reports its natural
            // height. A new row view is created for each item because convertView is null.
            listItem.measure(0, 0);

            totalHeight += listItem.getMeasuredHeight();

        }

        // apply the total height to the list view
        ViewGroup.LayoutParams params = myListView.getLayoutParams();
        params.height = totalHeight + (myListView.getDividerHeight() * (myListAdapter.getCount() - 1));
        myListView.setLayoutParams(params);
    }

    /**
     * Moves a US-locale calendar back one month, stores that moment in fromDate and returns it as
     * dd/MM/yyyy. Calendar clamps the day when the earlier month is shorter, so the 31st after a
     * 30-day month becomes the 30th.
     */
    @SuppressLint("SimpleDateFormat")
    public String getDate() {

        Calendar calendar = Calendar.getInstance(Locale.US);

        Date sixMonthsSub = calendar.getTime();
        calendar.add(Calendar.MONTH, -1);

        sixMonthsSub = calendar.getTime();

        fromDate = sixMonthsSub;

        return simpleDateFormat.format(fromDate);
    }

    /**
     * Stores the adapter in the field and returns the same object.
     */
    public MyListTransactionHistory setAdapter(MyListTransactionHistory adapter) {
        return this.adapter = adapter;
    }

    public MyListTransactionHistory getAdapter() {
        return adapter;
    }

    /**
     * Static accessors over the date field, used by PeriodDateSetListener through the fragment
     * reference it holds.
     */
    public static String getDateField(TransactionHistoryPeriod period) {
        return period.date;
    }

    /**
     * Returns the date it has just stored.
     */
    public static String setDateField(TransactionHistoryPeriod period, String date) {
        period.date = date;
        return date;
    }

    /**
     * Used only below Android 13. It asks for WRITE_EXTERNAL_STORAGE with request code 112 when
     * the permission is missing; otherwise it generates the statement for the current key at once.
     */
    private void requestStoragePermission() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // Request permission
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_WRITE_STORAGE);
        } else {
            // Permission already granted, proceed to generate statement
            generateStatement(key);
        }
    }

    /**
     * Builds a statement request from the session, the account and the filter state last left by
     * the filter dialog. The endpoint is picked from the key field, not from format, and a reply
     * with non-empty data is handed to saveData.
     */
    private void generateStatement(String format) {

        ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();

        final SessionManager sessionManager = new SessionManager(getActivity());
        HashMap<String, String> user = sessionManager.getSessionDetails();

        GenerateStatementReqDT req = new GenerateStatementReqDT();
        req.setLang(user.get("language"));
        req.setClientId(user.get("clientID"));
        req.setCustomerNo(user.get("customerNumber"));
        req.setUrl("https://app.example/mobile-banking-v24-2/");

        // Same account rule as the list request: the "AccountNum" argument, or
        // SessionAccountStatement's customerNumber when it is empty. Here the value is passed
        // through MyBase.encode before it is set.
        String accountNum = getArguments().getString("AccountNum", "");
        if (accountNum.equals("")) {
            accountNum = new SessionAccountStatement(getActivity()).getSessionDetails().get("customerNumber");
        }
        Log.e("", "TransactionHistoryNumber : accountNumber " + accountNum);

        req.setAcctNo(MyBase.encode(accountNum));
        req.setTraFilter("2"); // fixed value

        Log.e("", "TransactionHistoryNumber : transactionTypeFilter " + transactionTypeFilter);

        // With no transaction type chosen in the filter dialog, the statement is requested with
        // type "0" (all), as the list is shown.
        req.setTraType(transactionTypeFilter != null ? transactionTypeFilter : "0");

        // Sets the named condition and its amounts as the list request does, but from
        // firstAmountValue and secondAmountValue, the copies taken on the dialog's last OK.
        if (amountValueFilter != null) {
            req.setAmountFilter(amountValueFilter);

            if (amountValueFilter.equalsIgnoreCase("BETWEEN")) {
                req.setFromAmount(firstAmountValue);
                req.setToAmount(secondAmountValue);
            }

            if (amountValueFilter.equalsIgnoreCase("LESS")) {
                req.setAmountLess(firstAmountValue);
            }

            if (amountValueFilter.equalsIgnoreCase("GREATER")) {
                req.setAmountGreater(firstAmountValue);
            }

            if (amountValueFilter.equalsIgnoreCase("EQUAL")) {
                req.setAmountEqual(firstAmountValue);
            }
        }
        // Overwrites the name set above, so the statement request carries the numeric code "0" to
        // "4", and traDesc gets the same code.
        req.setAmountFilter(amountValueFilterNum);
        req.setTraDesc(amountValueFilterNum != null ? amountValueFilterNum : "1");
        // The dates are read straight from the filter dialog's text, so they are whatever was last
        // shown there; before the dialog is first opened the initial period is used.
        req.setFromDate(fromDateET != null ? fromDateET.getText().toString() : simpleDateFormat.format(fromDate));
        req.setToDate(toDateET != null ? toDateET.getText().toString() : currentDate);

        // authMethod receives the same service path as the history list together with the code
        // "M01THA10"; its returned object is what the chosen endpoint sends.
        req = (GenerateStatementReqDT) new MyRetrofit(getActivity()).authMethod(req, "accountsNew/retrieveTransHistory",
                "M01THA10");
        final GenerateStatementReqDT finalReq = req;

        RestApi git = MyRetrofit.getInstance().create(getActivity());

        Call<GenerateStatementRespDT> call = null;
        Log.e("request", "getTransactionHistoryList: request" + finalReq.toString());


        // Only these four keys select an endpoint. The bottom sheet sets no others, so call is
        // assigned whenever the sheet leads here.
        if (key.equalsIgnoreCase("PDF")) {
            call = git.generatePDFStatement(req);
        } else if (key.equalsIgnoreCase("XML")) {
            call = git.generateXmlStatement(req);
        } else if (key.equalsIgnoreCase("XLS")) {
            call = git.generateXLSStatement(req);
        } else if (key.equalsIgnoreCase("HTML")) {
            call = git.generateHtmlStatement(req);
        }

        call.enqueue(new Callback<GenerateStatementRespDT>() {
            @Override
            public void onFailure(Call<GenerateStatementRespDT> call, final Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                CustomDialog.showDialogFields(getActivity(), R.string.connectionError);
                Log.e("onFailure >>>>", "Error RESPONSE:" + t.getMessage());
            }

            @Override
            public void onResponse(Call<GenerateStatementRespDT> call, final Response<GenerateStatementRespDT> response) {
                try {
                    // A body without statement data ends with no message. Only a null body or a
                    // failed call shows an error, and exceptions are only logged.
                    if (response.body() != null) {
                        if (response.body() != null && response.body().getStrByteImgArray() != null
                                && !response.body().getStrByteImgArray().isEmpty()) {
                            saveData(response);
                        } else {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }

                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }


                    } else {
                        // response null
                        CustomDialog.showDialogError(getActivity(), getString(R.string.responseIsNull));
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        return;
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
        });

    }

    /**
     * Maps key to a MIME type and names the file customerNumber-yyyy-MM-dd.ext, so customer 123
     * with key "XLS" gives 123-yyyy-MM-dd.xls with today's date filled in. It then writes the
     * decoded reply bytes to Downloads and reports the outcome in a toast.
     */
    private void saveData(Response<GenerateStatementRespDT> response) {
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

        final SessionManager sessionManager = new SessionManager(getActivity());
        HashMap<String, String> user = sessionManager.getSessionDetails();

        // Create a content values
        ContentValues values = new ContentValues();

        // Locale.ENGLISH keeps the date part of the file name in Western digits whatever the
        // device language.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Date now = new Date();
        String fileName = formatter.format(now);

        values.put(MediaStore.MediaColumns.DISPLAY_NAME, user.get("customerNumber") + "-" + fileName + "." + key.toLowerCase());
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        Uri uri = null;
        // On Android 10 and above, the file is inserted through MediaStore's Downloads collection.
        // Below that, a file Uri in the public Downloads directory is used, which relies on the
        // storage permission requested earlier.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            uri = MediaStore.Downloads.EXTERNAL_CONTENT_URI;
        }

        // Get the URI using ContentResolver; below Android 10 the file goes to the public Downloads folder
        Uri imageUri = uri != null ? getActivity().getContentResolver().insert(uri, values)
                : Uri.fromFile(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)));

        // Write data to the URI
        try {
            OutputStream outputStream = getActivity().getContentResolver().openOutputStream(imageUri);
            // The body's text is taken as UTF-8 bytes and decoded with Commons Codec Base64 into
            // the file's raw bytes.
            outputStream.write(Base64.decodeBase64(response.body().getStrByteImgArray().getBytes(StandardCharsets.UTF_8)));
            outputStream.close();
            Toast.makeText(getActivity(), R.string.saved_inQuds, Toast.LENGTH_SHORT).show();

        } catch (IOException e) {
            // A write failure shows the error_saving_file text followed by the exception message.
            Toast.makeText(getActivity(), getString(R.string.error_saving_file) + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * True when WRITE_EXTERNAL_STORAGE is granted to the app.
     */
    private boolean checkPermission() {
        int permissionCode = ContextCompat.checkSelfPermission(getActivity().getApplicationContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return permissionCode == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for the same permission as requestStoragePermission but with request code 101 instead
     * of 112, so results of the two requests arrive with different codes.
     */
    private void requestPermission() {
        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                STORAGE_PERMISSION_CODE);
    }

    private static final int STORAGE_PERMISSION_CODE = 101;


}
