/*
 * Collects a bill category, biller, service type, billing number and an optional month and year,
 * then runs a bill inquiry and opens the bill list screen with the result. The category picker
 * (request 500) must come before the biller picker (request 600). Choosing a biller clears the
 * service type and reloads the service type spinner through getServiceList. The spinner listener
 * sets serviceType, the number label and enMsg, which decides whether the date row is shown. The
 * search button checks this shared state, builds billingNo and calls getBillInquiry, whose success
 * callback starts EfawaterComInquiryList with the response and the selections as extras.
 */
package com.bratavik.mobile.efawatercom;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bratavik.efawatercom.datatransfer.MyWcSrviceType;
import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyApplication;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.efawatercom.BillInquiryReqDT;
import com.bratavik.ws.efawatercom.BillInquiryRespDT;
import com.bratavik.ws.efawatercom.EfawateerComReqDT;
import com.bratavik.ws.efawatercom.ServiceTypeRespDT;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EfawaterComInquiry extends TemplateMng {

    /**
     * Log tag; the search handler uses it to log the built billing number.
     */
    private  final static String TAG = "EfawaterComInquiry";
    private TextView billNumLabel;
    private String selectedMonth, selectedYear;
    private Spinner monthList, yearList, serviceTypeList;
    private LinearLayout dateLay;
    private ScrollView scroll;
    private TextView errorMessagesTxt, billerCodeTView, categoryTView;
    private TextInputEditText billingNoTView;
    private TextInputLayout billingNoLayout;
    private ImageView mandatoryInd, mandatoryInd2;
    private IButton searchBillsBtn;
    /**
     * Last inquiry response, kept so it can be put into the next screen's bundle as a
     * Serializable.
     */
    private BillInquiryRespDT billInqList;
    /**
     * enMsg starts as "" so the equals checks in the search handler work before any service type
     * is chosen. billingNo is the value sent, possibly with a date suffix; billNumber is always
     * the number as typed.
     */
    private String inqRefNo = "", billerCode, billerDesc, serviceTypeDesc, serviceType, billingNo, billNumber, categoryCode, enMsg= "";
    /**
     * Backing list of the service type spinner; index 0 is a placeholder row, so spinner positions
     * map one to one onto this list.
     */
    private ArrayList<MyWcSrviceType> listsServiceType;

    /**
     * Hands the screen's layout and title resources to the base class.
     */
    public EfawaterComInquiry() {
        super(R.layout.e_fawatecom_inq, R.string.Page_title_efawatercom_inq);
    }

    /**
     * Sends the inquiry for the current billerCode, serviceType and billingNo with session
     * language and branch, showing a modal progress dialog until the asynchronous callback runs.
     */
    private void getBillInquiry() {
        final ProgressDialog prg = new ProgressDialog(this);
        prg.setCancelable(false);
        prg.setMessage(getResources().getString(R.string.loading));
        prg.show();

        MyRetrofit retObj = new MyRetrofit(this);

        // Session values
        SessionManager sManager = new SessionManager(this);
        // Language and branch code come from the stored session map; a missing key gives null in
        // the request.
        HashMap<String, String> sessionDetailsMap = sManager.getSessionDetails();

        BillInquiryReqDT request = new BillInquiryReqDT();
        request.setLang(sessionDetailsMap.get("language"));
        request.setBranchCode(sessionDetailsMap.get("branchCode"));
        request.setBillerCode(billerCode);
        request.setServiceType(serviceType);
        request.setBillingNo(billingNo);
        request.setConnModel("I");
        request.setFunctionName((this.getIntent().getStringExtra("functionName")));

        // Authentication
        request = (BillInquiryReqDT) retObj.authMethod(request, "madfuatCom/getBillInquiry",
                (this.getIntent().getStringExtra("functionName")));

        // The call is queued, not blocking; every field read inside the callbacks is read when the
        // response arrives, not when the request was built.
        MyRetrofit.getInstance().createFawateerConn(this).getBillInquiry(request).enqueue(new Callback<BillInquiryRespDT>() {
            @Override
            public void onFailure(@NonNull Call<BillInquiryRespDT> call, @NonNull Throwable t) {
                if (prg.isShowing())
                    prg.dismiss();

                Log.e("onFailure...", " getMessage:" + t.getMessage());
                CustomDialog.showDialogError(EfawaterComInquiry.this, EfawaterComInquiry.this.getResources().getString(R.string.connectionError));
                // Scrolls to the top so the error area is in view.
                scroll.scrollTo(0, 0);
            }

            @Override
            public void onResponse(@NonNull Call<BillInquiryRespDT> call, @NonNull Response<BillInquiryRespDT> response) {
                try {
                    if (response.body() != null) {
                        billInqList = response.body();

                        // Error code "0" is the success case; any other code shows the server's
                        // message in a dialog.
                        if (billInqList.getErrorCode().equalsIgnoreCase("0")) {
                            // An empty or missing bill list counts as no bills: the dialog is
                            // closed first because the early return skips the later dismiss calls.
                            if (billInqList.getWcBillInquiryList() == null || billInqList.getWcBillInquiryList().size() <= 0) {
                                prg.dismiss();
                                CustomDialog.showDialogError(EfawaterComInquiry.this, EfawaterComInquiry.this.getResources().getString(R.string.noBillsFound));
                                return;
                            }

                            // A missing server message becomes a single space so setText gets a
                            // non-null value.
                            String errorMsg = billInqList.getErrorMessage() == null ? " " : billInqList.getErrorMessage();
                            String errorCode = billInqList.getErrorCode();
                            inqRefNo = billInqList.getInqRefNo();

                            if (errorCode != null && errorCode.equalsIgnoreCase("0")) {
                                // Go to bills list
                                Intent next = new Intent(EfawaterComInquiry.this, EfawaterComInquiryList.class);
                                Bundle b = new Bundle();
                                // The whole response goes to the list screen under the key "DT";
                                // the other extras carry the user's selections and the inquiry
                                // reference.
                                b.putSerializable("DT", billInqList);
                                next.putExtras(b);
                                next.putExtra("billerCode", billerCode);
                                next.putExtra("billerDesc", billerDesc);
                                next.putExtra("serviceType", serviceType);
                                next.putExtra("functionName", getIntent().getStringExtra("functionName"));
                                next.putExtra("serviceTypeDesc", serviceTypeDesc);
                                next.putExtra("billingNo", billingNo);
                                next.putExtra("inqRefNo", inqRefNo);
                                next.putExtra("billNumber", billNumber);
                                startActivity(next);
                            } else {
                                errorMessagesTxt.setText(errorMsg);
                                scroll.scrollTo(0, 0);
                                CustomDialog.showDialogError(EfawaterComInquiry.this, response.body().getErrorMessage());
                            }
                            prg.dismiss();
                        } else {
                            CustomDialog.showDialogError(EfawaterComInquiry.this, response.body().getErrorMessage());
                            prg.dismiss();
                        }
                    } else {
                        prg.dismiss();
                        CustomDialog.showDialogError(EfawaterComInquiry.this, EfawaterComInquiry.this.getResources().getString(R.string.responseIsNull));
                        scroll.scrollTo(0, 0);
                    }
                    // Final guard so the progress dialog is closed on every branch that did not
                    // close it already.
                    if (prg.isShowing())
                        prg.dismiss();
                } catch (Exception e) {
                    Log.e(">>>>", "catch Exception......................................");
                    e.printStackTrace();
                    // The general error dialog appears only if the exception struck while the
                    // progress dialog was still showing; a failure after it was dismissed is only
                    // logged.
                    if (prg.isShowing()) {
                        prg.dismiss();
                        CustomDialog.showDialogError(EfawaterComInquiry.this, EfawaterComInquiry.this.getResources().getString(R.string.generalError));
                    }
                }
            }

        });
    }

    /**
     * Loads the service types of the given biller into the spinner, using session language, client
     * ID and customer number.
     */
    private void getServiceList(String billerCode) {

        final ProgressDialog prg = new ProgressDialog(this);
        prg.setCancelable(false);
        prg.setMessage(getResources().getString(R.string.loading));
        prg.show();

        SessionManager sManager = new SessionManager(this);
        HashMap<String, String> sessionDetailsMap = sManager.getSessionDetails();

        MyRetrofit retObj = new MyRetrofit(this);

        EfawateerComReqDT request = new EfawateerComReqDT();

        request.setLang(sessionDetailsMap.get("language"));
        // A missing client ID is sent as an empty string instead of null.
        request.setClientId(sessionDetailsMap.get("clientID")== null? ""
                : sessionDetailsMap.get("clientID"));
        request.setCustomerNo(sessionDetailsMap.get("customerNumber"));
        request.setBillerCode(billerCode);
        request.setFunctionName(getIntent().getStringExtra("functionName"));
        // Requests the postpaid service types.
        request.setProjectModel("Postpaid");
        request.setConnModel("I");

        // Authentication
        request = (EfawateerComReqDT) retObj.authMethod(request, "madfuatCom/serviceType", getIntent().getStringExtra("functionName"));

        MyRetrofit.getInstance().createFawateerConn(this).serviceType(request).enqueue(new Callback<ServiceTypeRespDT>() {
            @Override
            public void onFailure(@NonNull Call<ServiceTypeRespDT> call, @NonNull Throwable t) {
                if(prg.isShowing())
                    prg.dismiss();

                CustomDialog.showDialogError(EfawaterComInquiry.this, EfawaterComInquiry.this.getResources().getString(R.string.connectionError));
                Log.e("onFailure >>>>", "Error RESPONSE:" + t.getMessage());
            }

            @Override
            public void onResponse(@NonNull Call<ServiceTypeRespDT> call, @NonNull Response<ServiceTypeRespDT> response) {

                try {
                    if (response.body() != null) {
                      ArrayList<MyWcSrviceType> list = response.body().getWcSrviceTypeList();

                        // Only error code "0" fills the spinner; an empty list on success leaves
                        // the spinner without an adapter.
                        if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                            if (list.size() > 0) {

                                ArrayList<MyWcSrviceType> listsServiceType = response.body().getWcSrviceTypeList();
                                // Placeholder row with only a description, inserted at index 0 so
                                // the spinner opens on a prompt instead of a real service type.
                                MyWcSrviceType myWcSrviceType = new MyWcSrviceType();
                                myWcSrviceType.setDesc(getResources().getString(R.string.selectServiceType));

                                listsServiceType.add(0, myWcSrviceType);

                                EfawaterComInquiry.this.serviceTypeList.setAdapter(
                                        new MyServiceTypeListAdapter(MyApplication.getContext(), listsServiceType));

                                // The local list shadows the field, so it is copied here; the
                                // selection listener reads the field to map positions to items.
                                EfawaterComInquiry.this.listsServiceType = listsServiceType;
                            }
                        } else {
                            // Service type errors show inline in the error text, not in a dialog.
                            errorMessagesTxt.setText(response.body().getErrorMessage());
                            scroll.scrollTo(0, 0);
                        }
                        prg.dismiss();
                    } else {
                        prg.dismiss();
                        CustomDialog.showDialogError(EfawaterComInquiry.this, EfawaterComInquiry.this.getResources().getString(R.string.responseIsNull));
                        scroll.scrollTo(0, 0);
                    }
                    if (prg.isShowing())
                        prg.dismiss();
                } catch (Exception e) {
                    Log.e(">>>>", "catch Exception......................................");
                    e.printStackTrace();
                    if (prg.isShowing()) {
                        prg.dismiss();
                        CustomDialog.showDialogError(EfawaterComInquiry.this, EfawaterComInquiry.this.getResources().getString(R.string.generalError));
                    }
                }
            }

        });
    }

    /**
     * Binds the view fields. onCreate calls it right after super.onCreate, before any listener is
     * set up, because those listeners use these fields.
     */
    private void initView() {
        errorMessagesTxt = findViewById(R.id.errorMessagesTxt);
        scroll = findViewById(R.id.Scroll);
        categoryTView = findViewById(R.id.categoryTView);
        billerCodeTView = findViewById(R.id.billerCodeTView);
        serviceTypeList = findViewById(R.id.serviceTypeList);
        billingNoTView = findViewById(R.id.billingNoTView);
        billingNoLayout = findViewById(R.id.billingNoLayout);
        searchBillsBtn = findViewById(R.id.searchBillsBtn);
        monthList = findViewById(R.id.monthList);
        yearList = findViewById(R.id.yearList);
        dateLay = findViewById(R.id.dateLay);
        billNumLabel = findViewById(R.id.billNoLbl);
        mandatoryInd = findViewById(R.id.mandatoryInd);
        mandatoryInd2 = findViewById(R.id.mandatoryInd2);
    }

    /**
     * Handles the results of the category picker (500) and biller picker (600); cancelled pickers
     * change nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 500) {
                // The category code is what the biller picker needs before it opens.
                categoryCode = data.getStringExtra("categoryCode");
                String categoryDesc = data.getStringExtra("categoryDesc");
                categoryTView.setText(categoryDesc);
                errorMessagesTxt.setText("");
            }

            if (requestCode == 600) {
                billerCode = data.getStringExtra("billerCode");
                billerDesc = data.getStringExtra("billerDesc");
                billerCodeTView.setText(billerDesc);
                errorMessagesTxt.setText("");
                // A new biller clears the old service type and empties the spinner, so a service
                // type from the previous biller cannot be sent with the new one.
                serviceType = null;
                serviceTypeList.setAdapter(null);

                getServiceList(billerCode);

            }
        }
    }

    /**
     * Builds the month and year spinners and wires the pickers, service type selection and search
     * button.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();

        // Index 0 is a prompt, then "01" to "12" with a leading zero, e.g. i = 7 gives "07".
        List<String> months = new ArrayList<>();
        months.add(getString(R.string.selectMonth));
        for (int i = 1; i <= 12; i++) {
            months.add(i < 10 ? "0" + i : String.valueOf(i));
        }
        // Same row layout for both date spinners, with 20 pixels of padding on every side of the
        // text.
        ArrayAdapter<String> monthAdapter = new ArrayAdapter<String>(this, R.layout.list_item_text, months) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView text = view.findViewById(R.id.text1);
                text.setPadding(20, 20, 20, 20);
                return view;
            }
        };
        monthList.setAdapter(monthAdapter);
        monthList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
                // The prompt row maps to null so the search checks treat it as no month chosen.
                selectedMonth = position != 0 ? monthAdapter.getItem(position) : null;
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        Calendar c = Calendar.getInstance();
        // With current calendar year Y this holds Y - 1, so the list offers Y - 2, Y - 1 and Y
        // after the prompt.
        int year = c.get(Calendar.YEAR) - 1;
        List<String> years = new ArrayList<>();
        years.add(getString(R.string.selectYear));
        years.add(String.valueOf(year - 1));
        years.add(String.valueOf(year));
        years.add(String.valueOf(year + 1));
        ArrayAdapter<String> yearAdapter = new ArrayAdapter<String>(this, R.layout.list_item_text, years) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView text = view.findViewById(R.id.text1);
                text.setPadding(20, 20, 20, 20);
                return view;
            }
        };
        yearList.setAdapter(yearAdapter);
        yearList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
                // As for months, the prompt row gives null.
                selectedYear = position != 0 ? yearAdapter.getItem(position) : null;
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        RelativeLayout categoryLay = findViewById(R.id.categoryLay);
        categoryLay.setOnClickListener(v -> {
            // Opens the category picker; its result comes back through onActivityResult with
            // request code 500.
            Intent next = new Intent(EfawaterComInquiry.this, Category.class);
            next.putExtra("PostPaid", false);
            next.putExtra("functionName", getIntent().getStringExtra("functionName"));
            startActivityForResult(next, 500);
        });


        LinearLayout billerCodeLay = findViewById(R.id.billerCodeLay);
        billerCodeLay.setOnClickListener(v -> {
            // The biller picker opens only after a category has been chosen; otherwise the user is
            // asked to pick one first.
            if (categoryCode != null && !categoryCode.equals("")) {
                Intent next = new Intent(EfawaterComInquiry.this, Billers.class);
                next.putExtra("categoryCode", categoryCode);
                next.putExtra("Postpaid", false);
                next.putExtra("functionName", getIntent().getStringExtra("functionName"));
                startActivityForResult(next, 600);
            } else {
                errorMessagesTxt.setText(R.string.selectCategory);
                scroll.scrollTo(0, 0);
            }
        });


        serviceTypeList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
                // Positions index listsServiceType directly, which works because the placeholder
                // sits at index 0 of both the list and the adapter.
                if (listsServiceType.size() > 0) {

                    MyWcSrviceType mySerType = listsServiceType.get(position);
                    serviceTypeDesc = mySerType.getDesc();
                    serviceType = mySerType.getCode();

                    // Choosing the placeholder again keeps the previous label, enMsg and date row
                    // visibility.
                    if (position !=0) {

                        billNumLabel.setText(mySerType.getLabel());

                        enMsg = mySerType.getmEnMsg();
                        // Codes "02" and "03" show the month and year row; any other code hides
                        // it.
                        if (enMsg.equals("02") || enMsg.equals("03")) {
                            dateLay.setVisibility(View.VISIBLE);
                        } else {
                            dateLay.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        searchBillsBtn.setOnClickListener(v -> {
            errorMessagesTxt.setText("");

            // Checks run in order biller, service type, then billing number, and only the first
            // problem found is reported.
            if (billerCodeTView.getText().length() <= 0) {
                errorMessagesTxt.setText(R.string.selectBillerCode);
                billerCodeTView.requestFocus();
                billerCodeTView.setFocusable(true);
            } else if (serviceType == null) {
                errorMessagesTxt.setText(R.string.selectServiceType);
                scroll.scrollTo(0, 0);
            } else if (billingNoTView.getText().length() <= 0) {
                // An empty billing number is flagged on the input layout instead of the shared
                // error text.
                billingNoLayout.setError(getString(R.string.enterBillingNumber));
                billingNoTView.setFocusable(true);
                billingNoTView.requestFocus();
            } else {
                // Month & year
                if(enMsg.equals("02")) {
                    // For "02" both month and year are required before any request is sent.
                    if (selectedMonth == null || selectedMonth.equals("")) {
                        errorMessagesTxt.setText(getString(R.string.duration_date_mandatory));
                        return;
                    }

                    if (selectedYear == null || selectedYear.equals("")) {
                        errorMessagesTxt.setText(getString(R.string.duration_date_mandatory));
                        return;
                    }

                    // The date is appended right after the number with no separator: typed
                    // "12345", year Y and month "07" give "12345Y-07".
                    billingNo = billingNoTView.getText().toString() + selectedYear + "-" + selectedMonth;
                    Log.e(TAG, "onCreate: billingNo "+billingNo );
                }
                else if(enMsg.equals("03")){
                    // For "03" the date is appended once both pickers have a choice. Otherwise the
                    // typed number is sent unchanged.
                    if((selectedMonth != null && !selectedMonth.equals("")) && (selectedYear != null && !selectedYear.equals(""))){
                        billingNo = billingNoTView.getText().toString() + selectedYear + "-" + selectedMonth;
                    }else {
                        billingNo = billingNoTView.getText().toString();
                    }
                }
                else{
                    // Service types without a date code send the typed number unchanged.
                    billingNo = billingNoTView.getText().toString();
                }
                // The plain typed number is kept apart from billingNo and sent on to the list
                // screen as "billNumber".
                billNumber = billingNoTView.getText().toString();
                getBillInquiry();
            }
        });
    }
}
