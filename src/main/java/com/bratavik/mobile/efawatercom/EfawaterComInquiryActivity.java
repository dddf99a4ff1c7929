/*
 * Shows one saved e-bill entry and lets the user look up its open bills, then pick a bill to pay.
 * onCreate reads the entry passed under "DT", fills the header views and builds the month and year
 * pickers. It then starts getServiceList, whose reply sets enMsg, the billing-number label and
 * whether the date row is shown. The search button checks the fields, builds billingNo from the
 * typed number (plus a date when enMsg asks for one) and calls requestBillInquiry. That call
 * stores the reply in billInqList and fills the list, and a tap on a row goes through
 * showMenuDialog to menuSelector, which opens EfawaterComPayBills. All replies arrive
 * asynchronously and share the billingNo, enMsg, inqRefNo and billInqList fields.
 */
package com.bratavik.mobile.efawatercom;

import android.app.AlertDialog;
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
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bratavik.efawatercom.datatransfer.MyWcBill;
import com.bratavik.efawatercom.datatransfer.MyWcBills;
import com.bratavik.efawatercom.datatransfer.MyWcSrviceType;
import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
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
import java.util.Map;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Depends on the base class, which receives the layout and title resources in the constructor.
 */
public class EfawaterComInquiryActivity extends TemplateMng {

    private TextView billerCodeTView;
    private String billerCode;
    private TextView billingNoTView;
    private String billingNo;
    private TextView serviceTypeTView;
    private String serviceType;
    private String serviceTypeDesc;
    private IButton searchBillsBtn;
    private ListView billsListView;
    /**
     * Map keys that tie each menu row's image and text to the row views in showMenuDialog's
     * SimpleAdapter.
     */
    private String CUSTOM_ADAPTER_IMAGE = "image";
    private String CUSTOM_ADAPTER_TEXT = "text";
    private TextView errorMessagesTxt;
    private ScrollView scroll;
    private static final String TAG = "EfawaterComInquiryActiv";
    /**
     * Last inquiry reply whose error code was "0". menuSelector looks up the tapped bill in its
     * list by row position.
     */
    private BillInquiryRespDT billInqList;
    private String billerDesc;
    /**
     * Date rule of the selected service type, copied from the service list reply. It stays ""
     * until that reply arrives, so the search button uses the plain billing number until then.
     */
    private String enMsg = "";
    private TextView billingNumberlbl;
    private LinearLayout dateLay;
    private Spinner monthList;
    private Spinner yearList;
    /**
     * Holds the picked month and year as text, or null while the spinner is on its placeholder
     * entry at index 0.
     */
    private String selectedMonth;
    private String selectedYear;
    private ImageView mandatoryInd;
    private ImageView mandatoryInd2;

    /**
     * Inquiry reference passed on to the pay screen. It comes from the intent if present and is
     * replaced by each successful inquiry reply.
     */
    private String inqRefNo;

    // -----------------------------------------------------------------------------------
    public EfawaterComInquiryActivity() {
        // Passes the screen layout and page title resources to the base class.
        super(R.layout.e_fawatercom_inq_activity, R.string.Page_title_efawatercom_inq);

    }

    // -----------------------------------------------------------------------------------
    private void getServiceList(String billerCode) {

        // The dialog is held in a final one-element array so the anonymous callback below can
        // reach and dismiss the same instance.
        final ProgressDialog[] progressDialog = {new ProgressDialog(this)};
        progressDialog[0].setCancelable(false);
        progressDialog[0].setMessage(getResources().getString(R.string.loading));
        progressDialog[0].show();
        // get the session details
        SessionManager session = new SessionManager(this);
        HashMap<String, String> langMap = session.getSessionDetails();

        //Preparing the request
        MyRetrofit myRetrofit = new MyRetrofit(this);
        EfawateerComReqDT serviceTypeReqDT = new EfawateerComReqDT();

        serviceTypeReqDT.setLang(langMap.get("language"));
        // A missing clientID is sent as an empty string rather than null, unlike the language and
        // customer number.
        serviceTypeReqDT.setClientId(null == langMap.get("clientID") ? "" : langMap.get("clientID"));
        serviceTypeReqDT.setCustomerNo(langMap.get("customerNumber"));
        serviceTypeReqDT.setBillerCode(billerCode);
        serviceTypeReqDT.setProjectModel("Postpaid");
        serviceTypeReqDT.setConnModel("I");
        serviceTypeReqDT.setFunctionName(getIntent().getStringExtra("functionName"));
        // The request goes through authMethod with the endpoint path and function name. The object
        // it returns, cast back, is the one actually sent.
        serviceTypeReqDT = (EfawateerComReqDT) myRetrofit.authMethod(serviceTypeReqDT, "madfuatCom/serviceType", getIntent().getStringExtra("functionName"));

        // Builds the service-type call from the shared MyRetrofit instance. Nothing goes over the
        // network until enqueue below.
        Call<ServiceTypeRespDT> serviceTypeRespDTCall = MyRetrofit.getInstance().createFawateerConn(EfawaterComInquiryActivity.this).serviceType(serviceTypeReqDT);

        // finally, execute the request
        serviceTypeRespDTCall.enqueue(new Callback<ServiceTypeRespDT>() {
            @Override
            public void onFailure(@NonNull Call<ServiceTypeRespDT> call, @NonNull Throwable t) {
                // Log error here since request failed
                if (progressDialog[0].isShowing())
                    progressDialog[0].dismiss();
                // A network failure shows a connection error dialog. enMsg keeps its value, so the
                // search button keeps using the plain billing number.
                CustomDialog.showDialogError(EfawaterComInquiryActivity.this, getResources().getString(R.string.connectionError));

                Log.e("onFailure >>>>", "Error RESPONSE:" + t.getMessage());
            }

            @Override
            public void onResponse(@NonNull Call<ServiceTypeRespDT> call, @NonNull Response<ServiceTypeRespDT> response) {
                try {
                    if (response.body() != null) {
                        List<MyWcSrviceType> billsTypeList = response.body().getWcSrviceTypeList();


                        // A null error code would throw inside the try. Control then ends in the
                        // catch, which only dismisses the dialog and logs.
                        if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                            // response success
                            if (billsTypeList.size() > 0) {

                                // find the selected service type and show its date fields if needed
                                List<MyWcSrviceType> wcSrviceTypes = response.body().getWcSrviceTypeList();
                                // Every entry whose code equals this screen's serviceType updates
                                // the label and enMsg, so with duplicates the last match wins. If
                                // none match, the label, enMsg and date row stay as they were. For
                                // example, a match whose message is "03" makes the date row
                                // visible and sets enMsg to "03".
                                for (int i = 0; i < wcSrviceTypes.size(); i++) {
                                    MyWcSrviceType srviceType = wcSrviceTypes.get(i);
                                    if (srviceType.getCode().equals(serviceType)) {
                                        billingNumberlbl.setText(srviceType.getLabel());
                                        enMsg = srviceType.getmEnMsg();
                                        if (enMsg.equals("02")) {
                                            dateLay.setVisibility(View.VISIBLE);
                                        }else if (enMsg.equals("03"))
                                            dateLay.setVisibility(View.VISIBLE);
                                        else
                                            dateLay.setVisibility(View.GONE);
                                    }
                                }
                            }
                        } else {
                            // show error message
                            errorMessagesTxt.setText(response.body().getErrorMessage());
                            // Scrolls to the top so the error text, placed above the form, is in
                            // view.
                            scroll.scrollTo(0, 0);
                        }
                        progressDialog[0].dismiss();

                    } else {
                        progressDialog[0].dismiss();
                        CustomDialog.showDialogError(EfawaterComInquiryActivity.this, getResources().getString(R.string.responseIsNull));
                        scroll.scrollTo(0, 0);

                    }
                    // Final guard so the dialog is closed whichever branch ran above.
                    if (progressDialog[0].isShowing())
                        progressDialog[0].dismiss();

                } catch (Exception e) {
                    if (progressDialog[0].isShowing())
                        progressDialog[0].dismiss();
                    Log.e(">>>>", "catch Exception......................................");
                    e.printStackTrace();
                }
            }
        });
    }

    // ----------------------------------------------------------------------------
    private void initView() {
        // Binds every view field. It must run before onCreate touches any of them, because they
        // are null until then.
        errorMessagesTxt = findViewById(R.id.errorMessagesTxt);
        scroll = findViewById(R.id.Scroll);
        billerCodeTView = findViewById(R.id.billerCodeTViewaa);
        billingNoTView = findViewById(R.id.billingNoTView);
        serviceTypeTView = findViewById(R.id.serviceTypeTView);
        searchBillsBtn = findViewById(R.id.searchBillsBtn);
        billsListView = findViewById(R.id.billsListView);
        monthList = findViewById(R.id.monthList);
        yearList = findViewById(R.id.yearList);
        dateLay = findViewById(R.id.dateLay);
        billingNumberlbl = findViewById(R.id.billingNumberlbl);
        mandatoryInd = findViewById(R.id.mandatoryInd);
        mandatoryInd2 = findViewById(R.id.mandatoryInd2);
    }

    // ----------------------------------------------------------------------------
    public void requestBillInquiry(boolean menuDirection) {

        // Same pattern as getServiceList: a blocking, non-cancelable progress dialog held in an
        // array for the callback.
        final ProgressDialog[] progressDialog = {new ProgressDialog(this)};
        progressDialog[0].setCancelable(false);
        progressDialog[0].setMessage(getResources().getString(R.string.loading));
        progressDialog[0].show();

        //Variable declaration
        BillInquiryReqDT billInquiryReqDT = new BillInquiryReqDT();

        // get the session details
        SessionManager session = new SessionManager(this);
        HashMap<String, String> langMap = session.getSessionDetails();
        //preparing the request

        billInquiryReqDT.setLang(langMap.get("language"));
        // Unlike the service-type request, this one sends the branch code and the service type,
        // and no client or customer number.
        billInquiryReqDT.setBranchCode(langMap.get("branchCode"));
        billInquiryReqDT.setBillerCode(billerCode);
        billInquiryReqDT.setServiceType(serviceType);
        // billingNo is the value the search button built just before this call, so it may carry a
        // year-month suffix.
        billInquiryReqDT.setBillingNo(billingNo);
        billInquiryReqDT.setConnModel("I");
        billInquiryReqDT.setFunctionName(getIntent().getStringExtra("functionName"));

        MyRetrofit retrofit = new MyRetrofit(this);
        // Passed through authMethod with this endpoint's path. The returned object replaces the
        // request before it is sent.
        billInquiryReqDT = (BillInquiryReqDT) retrofit.authMethod(billInquiryReqDT, "madfuatCom/getBillInquiry", getIntent().getStringExtra("functionName"));
        Call<BillInquiryRespDT> getBillInfRespDTCall = MyRetrofit.getInstance().createFawateerConn(EfawaterComInquiryActivity.this).getBillInquiry(billInquiryReqDT);
        //finally execute
        getBillInfRespDTCall.enqueue(new Callback<BillInquiryRespDT>() {
            @Override
            public void onResponse(@NonNull Call<BillInquiryRespDT> call, @NonNull Response<BillInquiryRespDT> response) {
                try {
                    if (response.body() != null) {

                        if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                            // response success
                            if (response.body().getWcBillInquiryList() == null || response.body().getWcBillInquiryList().size() <= 0) {
                                CustomDialog.showDialogError(EfawaterComInquiryActivity.this, getResources().getString(R.string.noBillsFound));
                            } else {

                                String funMsgDesc;
                                String erroCode;

                                // A null message becomes a single space so the error text below
                                // never receives null.
                                if (response.body().getErrorMessage() == null)
                                    funMsgDesc = " ";
                                else
                                    funMsgDesc = response.body().getErrorMessage();
                                erroCode = response.body().getErrorCode();
                                // Overwrites any reference received through the intent with the
                                // one from this reply.
                                inqRefNo = response.body().getInqRefNo();


                                // handle error messages here
                                if (erroCode != null && erroCode.equalsIgnoreCase("0")) {
                                    // Kept so that menuSelector can map a tapped row position back
                                    // to the same bill.
                                    billInqList = response.body();
                                    // The adapter gets both billingNo, which may carry the date
                                    // suffix, and the number as typed in the text view. It also
                                    // gets menuDirection.
                                    MyEfawaterComBillsInqListAdapter adapter = new MyEfawaterComBillsInqListAdapter(EfawaterComInquiryActivity.this, response.body().getWcBillInquiryList()
                                            , billerCode, billerDesc, serviceType, serviceTypeDesc, billingNo, inqRefNo, menuDirection,billingNoTView.getText().toString());
                                    billsListView.setAdapter(adapter);
                                } else {
                                    errorMessagesTxt.setText(funMsgDesc);
                                    scroll.scrollTo(0, 0);
                                }

                            }
                        } else {
                            // show error message
                            errorMessagesTxt.setText(response.body().getErrorMessage());
                            scroll.scrollTo(0, 0);
                        }
                        // Dismissed on both the success and the server-error paths.
                        progressDialog[0].dismiss();
                    } else {
                        progressDialog[0].dismiss();
                        // An empty body shows the null-response message through showDialogFields,
                        // unlike getServiceList, which uses showDialogError.
                        CustomDialog.showDialogFields(EfawaterComInquiryActivity.this, R.string.responseIsNull);
                    }
                    if (progressDialog[0].isShowing())
                        progressDialog[0].dismiss();

                } catch (Exception e) {
                    if (progressDialog[0].isShowing())
                        progressDialog[0].dismiss();
                    // Unlike getServiceList, an exception here also shows the connection error
                    // dialog to the user.
                    CustomDialog.showDialogFields(EfawaterComInquiryActivity.this, R.string.connectionError);
                    Log.e(">>>>", "catch Exception......................................");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<BillInquiryRespDT> call, @NonNull Throwable t) {
                // Log error here since request failed
                if (progressDialog[0].isShowing()) {
                    progressDialog[0].dismiss();
                }
                // Transport failure: logs the message and tells the user the connection failed.
                Log.e("onFailure...", " getMessage:" + t.getMessage());
                CustomDialog.showDialogFields(EfawaterComInquiryActivity.this, R.string.connectionError);

            }
        });


    }

    // ----------------------------------------------------------------------------
    public void menuSelector(String choice, int position) {
        // Only acts when an inquiry has succeeded. position is used directly as an index, which
        // matches because the list adapter was built from this same bill list.
        if(null!= billInqList && null != billInqList.getWcBillInquiryList() && billInqList.getWcBillInquiryList().size() > 0){
            // Clicking rows before any successful inquiry leads to the else branch, which shows
            // the no-bills text.
            MyWcBill wcBill = billInqList.getWcBillInquiryList().get(position);
            Bundle myBundle = new Bundle();
            // The selected bill travels to the pay screen as a Serializable under "InqDT".
            myBundle.putSerializable("InqDT", wcBill);
                // Only menu choice "0" has an action. Any other index does nothing.
                if (choice.equals("0")) {
                    Intent i = new Intent(this, EfawaterComPayBills.class);
                    i.putExtra("billerCode", billerCode);
                    i.putExtra("billerDesc", billerDesc);
                    i.putExtra("serviceType", serviceType);
                    i.putExtra("serviceTypeDesc", serviceTypeDesc);
                    i.putExtra("billingNo", billingNo);
                    // The pay screen gets a fixed function name instead of the one this screen
                    // received.
                    i.putExtra("functionName", "M26FBP10");
                    i.putExtra("inqRefNo", inqRefNo);
                    // True whenever the launching intent had the "fromRegisterBillsPage" extra,
                    // whatever its value.
                    i.putExtra("fromReg", getIntent().hasExtra("fromRegisterBillsPage"));
                    // billNumber is the number as typed, while billingNo may include the date.
                    // With typed number 123, a chosen year and month 05, billingNo is 123, then
                    // the year, then "-05", but billNumber stays 123.
                    i.putExtra("billNumber", billingNoTView.getText().toString());
                    i.putExtras(myBundle);
                    // CLEAR_TOP closes the activities above an existing pay screen in the task
                    // instead of stacking another one.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                }
        }else {
            errorMessagesTxt.setText(R.string.noBillsFound);
            scroll.scrollTo(0,0);
        }
    }

    // ----------------------------------------------------------------------------
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SessionManager sessionManager = new SessionManager(getApplicationContext());
        // Read only for the language check that sets text direction further down.
        HashMap<String, String> langMap = sessionManager.getSessionDetails();

        initView();

        // The "DT" extra is required. Without it itemData is null and the next line throws.
        MyWcBills itemData = (MyWcBills) getIntent().getSerializableExtra("DT");
        billerCode = itemData.getBillerCode();
        // Falls back to the biller code when the entry has no description, so the header is not
        // left blank.
        billerDesc=null==itemData.getBillerDesc()?billerCode:itemData.getBillerDesc();
        billerCodeTView.setText(billerDesc);
        billingNoTView.setText(itemData.getBillingNo());
        billingNo=itemData.getBillingNo();
        serviceTypeTView.setText(itemData.getServiceType());
        serviceType = itemData.getServiceType();
        // Uses the "serviceTypeDesc" extra only when it is present and not empty. Otherwise it
        // falls back to the raw service type code.
        serviceTypeDesc = getIntent().hasExtra("serviceTypeDesc") && getIntent().getStringExtra("serviceTypeDesc") != null && !getIntent().getStringExtra("serviceTypeDesc").equals("") ?
                getIntent().getStringExtra("serviceTypeDesc"): itemData.getServiceType();
        // Any language value other than "1", including a missing one, forces right-to-left text on
        // the service type view.
        if(!Objects.equals(langMap.get("language"), "1")){
            serviceTypeTView.setTextDirection(View.TEXT_DIRECTION_RTL);
        }

        if(getIntent().hasExtra("inqRefNo"))
            inqRefNo = getIntent().getStringExtra("inqRefNo");

        // Runs asynchronously. The pickers and listeners below are set up before its reply
        // arrives.
        getServiceList(billerCode);

        List<String> monthsList = new ArrayList<>();
        monthsList.add(getString(R.string.selectMonth));
        // Index 0 is the placeholder, and months 1 to 12 follow as two-digit text, "01" to "12".
        // The zero padding keeps the suffix in the fixed yyyy-mm shape.
        for (int i = 1; i <= 12; i++) {
            String month = (i < 10) ? "0" + i : String.valueOf(i);
            monthsList.add(month);
        }
        // Same adapter as the default, except each row gets 20 pixels of padding on every side.
        ArrayAdapter<String> monthsAdapter = new ArrayAdapter<String>(this, R.layout.list_item_text, monthsList) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView textView = view.findViewById(R.id.text1);
                textView.setPadding(20, 20, 20, 20);
                return view;
            }
        };
        monthList.setAdapter(monthsAdapter);
        monthList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Choosing the placeholder at index 0 clears the month, so the search button treats it
            // as not chosen.
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Set the selected month
                selectedMonth = (i == 0) ? null : monthsAdapter.getItem(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // Do nothing
            }
        });
        // The year picker offers the placeholder, then the year two years back, last year and the
        // current year. For current year N the items are N-2, N-1 and N.
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        int previousYear = currentYear - 1;
        List<String> yearsList = new ArrayList<>();
        yearsList.add(getString(R.string.selectYear));
        yearsList.add(String.valueOf(previousYear - 1));
        yearsList.add(String.valueOf(previousYear));
        yearsList.add(String.valueOf(currentYear));
        ArrayAdapter<String> yearsAdapter = new ArrayAdapter<String>(this ,R.layout.list_item_text, yearsList) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView textView = view.findViewById(R.id.text1);
                textView.setPadding(20, 20, 20, 20);
                return view;
            }
        };
        yearList.setAdapter(yearsAdapter);
        // Works like the month listener: index 0 sets selectedYear to null.
        yearList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Set the selected year
                selectedYear = (i == 0) ? null : yearsAdapter.getItem(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // Do nothing
            }
        });

        // Returning true consumes the long press, so the click listener below does not also fire
        // for it.
        billsListView.setOnItemLongClickListener((parent, view, position, id) -> {
            showMenuDialog(position);
            return true;
        });
        // A short tap opens the same menu as a long press.
        billsListView.setOnItemClickListener((parent, view, position, id) -> {
            showMenuDialog(position);
        });

        // Checks run in order and the first failing check shows its message and stops. The request
        // is sent only after all checks pass.
        searchBillsBtn.setOnClickListener(view -> {

            //Preparing to get the bills
            errorMessagesTxt.setText("");
            // billerCode is null only if the entry passed in had none.
            if (billerCode == null) {
                errorMessagesTxt.setText(R.string.selectBillerCode);
                scroll.scrollTo(0, 0);
            } else if (serviceTypeTView.getText().length() <= 0) {
                errorMessagesTxt.setText(R.string.selectServiceType);
                scroll.scrollTo(0, 0);
            } else if (billingNoTView.getText().length() <= 0) {
                errorMessagesTxt.setText(R.string.enterBillingNumber);
                scroll.scrollTo(0, 0);
            } else {
                // The billing number sent to the inquiry depends on enMsg, which getServiceList
                // sets only when the service list returns. Until then enMsg is "", so the plain
                // billing number is used. With "02" both month and year are required. With "03"
                // the date is appended only when both are chosen.
                if (enMsg.equals("02")) {
                    // Both values must be non-null and non-empty. With month 05 and a chosen year,
                    // the typed number gets the year, "-" and "05" appended.
                    if (selectedMonth != null && !selectedMonth.equals("") && selectedYear != null && !selectedYear.equals(""))
                        billingNo = billingNoTView.getText().toString() + selectedYear + "-" + selectedMonth; /// date format yyyy-mm
                    else {
                        errorMessagesTxt.setText(getString(R.string.duration_date_mandatory));
                        scroll.scrollTo(0, 0);
                        // Returns before the request, leaving billingNo as set by the previous
                        // search.
                        return;
                    }
                } else if (enMsg.equals("03")) {
                    if (selectedMonth != null && !selectedMonth.equals("") && selectedYear != null && !selectedYear.equals(""))
                        billingNo = billingNoTView.getText().toString() + selectedYear + "-" + selectedMonth; /// date format yyyy-mm
                    else
                        billingNo = billingNoTView.getText().toString();
                } else
                    billingNo = billingNoTView.getText().toString();
                // Passes true as menuDirection, which goes straight to the list adapter.
                requestBillInquiry(true);
            }
        });

    }

    // ----------------------------------------------------------------------------
    public void showMenuDialog(int position) {

        // Builds a one-column picker with an icon and a label for each entry of the menu string
        // array.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // get images from the drawable
        int[] imagesArr = new int[1];
        // The image array has a single slot, so the loop below relies on the menu array holding
        // one entry.
        imagesArr[0] = R.drawable.ic_bill_selected;

        // prepare the list of all records
        List<Map<String, Object>> fillMaps = new ArrayList<Map<String, Object>>();
        // Reads the menu string array on each pass, and again for the label. The loop index
        // becomes the "which" value that menuSelector receives.
        for (int i = 0; i < getResources().getStringArray(R.array.efawatercom_bills_menu).length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put(CUSTOM_ADAPTER_IMAGE, imagesArr[i]);
            map.put(CUSTOM_ADAPTER_TEXT, getResources().getStringArray(R.array.efawatercom_bills_menu)[i]);
            fillMaps.add(map);
        }
        // bind the records to the dialog row layout
        SimpleAdapter adapter = new SimpleAdapter(this, fillMaps, R.layout.activity_alert_dialog_simple_adapter_row
                , new String[]{CUSTOM_ADAPTER_IMAGE, CUSTOM_ADAPTER_TEXT}, new int[]{R.id.alertDialogItemImageView, R.id.alertDialogItemTextView});

        // setup the alert builder
        builder.setAdapter(adapter, (dialog, which) -> menuSelector(String.valueOf(which), position));

        // Cancel only closes the dialog, and no menu action runs.
        builder.setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss());
        // create and show the alert dialog
        builder.create();
        // show() builds and shows the dialog itself, so the separate create() call before it has
        // no visible effect.
        builder.show();
    }

}
