/*
 * Runs a prepaid bill payment form. The user picks a debit account, a category and a biller on
 * separate picker screens, and their results come back through onActivityResult. The user then
 * picks a service type and, when offered, a denomination from spinners that network calls fill.
 * Choosing a biller calls getServiceList, and choosing a service type other than the placeholder
 * calls loadDenominations, whose response flags decide which of the denomination, amount and
 * billing-number sections are visible. Submit validates the fields in a fixed order and calls
 * confirmPayment, which builds its request from the fields and from which sections are visible.
 */
package com.bratavik.mobile.efawatercom;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bratavik.efawatercom.datatransfer.MyWcDeno;
import com.bratavik.efawatercom.datatransfer.MyWcSrviceType;
import com.bratavik.mobile.R;
import com.bratavik.mobile.activities.AccountsList;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyBase;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.AccountBox;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.account.AccountDT;
import com.bratavik.ws.datatransfer.account.AccountPickerDT;
import com.bratavik.ws.efawatercom.EfawateerComReqDT;
import com.bratavik.ws.efawatercom.PayBillsConfReqDT;
import com.bratavik.ws.efawatercom.PayBillsConfRespDT;
import com.bratavik.ws.efawatercom.ServiceTypeRespDT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrePaidCard extends TemplateMng {
    private AccountBox fromAccountLay;
    /**
     * Set only from the account picker result (request code 100); submit stops with an error while
     * it is still null.
     */
    private String accountNumber;
    private String accountDesc;
    /**
     * Set by the category picker (request code 500); the biller picker opens only when this is
     * non-null and non-empty.
     */
    private String categoryCode;
    /**
     * Set by the biller picker (request code 600) and sent in the service-type, denomination and
     * confirmation requests.
     */
    private String billerCode;
    private String billerDesc;
    /**
     * Code of the service-type row currently selected, including the placeholder row at position
     * 0.
     */
    private String serviceTypeCode;
    private String serviceTypeDesc;
    /**
     * Set by the denomination spinner; submit checks it only while the denomination section is
     * visible.
     */
    private String denominationCode;
    private String denominationDesc;
    private TextInputEditText tranAmountET;
    private TextInputEditText billingNoET;

    private TextInputLayout tranAmountLayout;
    private TextInputLayout billingNoLayout;
    private TextView errorMessagesTxt;
    private TextView categoryTView;
    private TextView billerCodeTView;
    private RelativeLayout denominationLay;
    private RelativeLayout billerCodeLay;
    private LinearLayout tranAmountLay;
    private LinearLayout billingNoLay;

    private ITextView billNoLbl;
    private Spinner serviceTypeSpinnerList;
    private Spinner denominationSpinnerList;
    private ScrollView scroll;

    /**
     * Same list object given to the service-type adapter, with the placeholder at index 0, so
     * spinner positions index it directly.
     */
    private List<MyWcSrviceType> serviceTypeList;
    /**
     * Same list given to the denomination adapter, placeholder at index 0, so spinner positions
     * map one to one onto it.
     */
    private ArrayList<MyWcDeno> denominationList;

    private IButton clearBtn;
    private IButton submitBtn;
    /**
     * Last selected service-type position; 0 is the placeholder row, for which no denominations
     * are loaded.
     */
    private int servicePosition = 0;

    /**
     * Passes the layout resource and the page title string to the base template.
     */
    public PrePaidCard() {
        super(R.layout.e_fawater_pre_paid, R.string.Page_title_efawatercomPrePaid);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base onCreate runs before the view lookups below, which read from the layout given
        // in the constructor.
        super.onCreate(savedInstanceState);
        scroll = findViewById(R.id.Scroll);
        errorMessagesTxt = findViewById(R.id.errorMessagesTxt);
        denominationLay = findViewById(R.id.denominationLay);
        tranAmountLay = findViewById(R.id.tranAmountLay);
        billingNoLay = findViewById(R.id.billingNoLay);
        billingNoLayout = findViewById(R.id.billingNoLayout);
        tranAmountET = findViewById(R.id.tranAmountET);
        tranAmountLayout = findViewById(R.id.tranAmountLayout);
        billNoLbl = findViewById(R.id.billNoLbl);
        /////////////// fromAccountLay ////////////////
        fromAccountLay = findViewById(R.id.fromAccountLay);
        fromAccountLay.setArrowImageView(getResources().getDrawable(R.drawable.ic_arrow_down));
        fromAccountLay.setHint(getString(R.string.selectAccountNumber));
        // Opens the list of accounts to be debited; the chosen account comes back in
        // onActivityResult under request code 100.
        fromAccountLay.setOnClickListener(v -> {
            Intent in = new Intent(PrePaidCard.this, AccountsList.class);
            in.putExtra("Link", "accountsToBeDebited/getAccounts");
            in.putExtra("Method", "accountsToBeDebited");
            in.putExtra("FromAccountSelected", true);
            startActivityForResult(in, 100);
        });
        ///////////////////////////////////////////// categoryLay ///////////////////////////////////////
        categoryTView = findViewById(R.id.categoryTView);
        RelativeLayout category = findViewById(R.id.categoryLay);
        // The prePaid flag and this screen's functionName go to the category picker; its result
        // returns under request code 500.
        category.setOnClickListener(v -> {
            errorMessagesTxt.setText("");
            Intent in = new Intent(PrePaidCard.this, Category.class);
            in.putExtra("prePaid", true);
            in.putExtra("functionName", getIntent().getStringExtra("functionName"));
            startActivityForResult(in, 500);
        });
        //////////////////////////////////////////////// billerCodeLay ////////////////////////////////////
        billerCodeTView = findViewById(R.id.billerCodeTView);
        billerCodeLay = findViewById(R.id.billerCodeLay);
        billerCodeLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorMessagesTxt.setText("");
                // A biller list needs a category, so without one the top error text is shown
                // instead. Otherwise the biller picker opens and its result returns under request
                // code 600.
                if (categoryCode != null && !categoryCode.equals("")) {
                    Intent in = new Intent(PrePaidCard.this, Billers.class);
                    in.putExtra("categoryCode", categoryCode);
                    in.putExtra("functionName", getIntent().getStringExtra("functionName"));
                    in.putExtra("prePaid", true);
                    startActivityForResult(in, 600);
                } else {
                    errorMessagesTxt.setText(R.string.selectCategory);
                }
            }
        });
        ///////////////////////////////////////// serviceTypeList /////////////////////////////////
        serviceTypeSpinnerList = findViewById(R.id.serviceTypeList);
        serviceTypeSpinnerList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Reset first, so an event on an empty list leaves the position at 0, the
                // placeholder state.
                servicePosition = 0;
                if (serviceTypeList.size() > 0) {
                    MyWcSrviceType item = serviceTypeList.get(position);
                    billNoLbl.setText(item.getLabel());
                    servicePosition = position;
                    // A null description becomes an empty string because confirmPayment calls
                    // equals on it and then falls back to the code.
                    serviceTypeDesc = item.getDesc() == null ? "" : item.getDesc();
                    serviceTypeCode = item.getCode();
                    // Position 0 is the placeholder that getServiceList inserts, so instead of a
                    // query the denomination spinner gets an empty adapter. For example, picking
                    // position 2 sends billerCode and that row's code to loadDenominations.
                    if (servicePosition != 0) {
                        loadDenominations(billerCode, serviceTypeCode);
                    } else {
                        denominationSpinnerList.setAdapter(new MyDenominationListAdapter(PrePaidCard.this, new ArrayList<>()));
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        ////////////////////////////////////////////// denominationList //////////////////////////////
        denominationSpinnerList = findViewById(R.id.denominationList);
        denominationSpinnerList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Index 0 here is the placeholder that loadDenominations inserts, so choosing it
                // stores that placeholder's code and description.
                if (denominationList != null && denominationList.size() > 0) {
                    MyWcDeno item = denominationList.get(position);
                    denominationDesc = item.getDesc();
                    denominationCode = item.getCode();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        billingNoET = findViewById(R.id.billingNoET);
        ////////////////////////////////// clearBtn ///////////////////////////////////////////////////
        clearBtn = findViewById(R.id.clearBtn);
        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restarts this screen with its own intent and finishes the current instance, so
                // all fields and selections start over.
                startActivity(getIntent());
                finish();
            }
        });
        ////////////////////////////////// submitBtn ///////////////////////////////////////////////////
        submitBtn = findViewById(R.id.submitBtn);
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorMessagesTxt.setText("");
                // Checks run in form order and stop at the first failure. Each one shows its
                // message in the top text and scrolls there so it can be seen.
                if (accountNumber == null) {
                    errorMessagesTxt.setText(R.string.selectAccountNumber);
                    scroll.scrollTo(0, 0);
                } else if (categoryTView.getText().length() <= 0) {
                    errorMessagesTxt.setText(R.string.selectCategory);
                    scroll.scrollTo(0, 0);
                } else if (billerCodeTView.getText().length() <= 0) {
                    errorMessagesTxt.setText(R.string.selectBillerCode);
                    scroll.scrollTo(0, 0);
                } else if (serviceTypeCode == null) {
                    errorMessagesTxt.setText(R.string.selectServiceType);
                    scroll.scrollTo(0, 0);
                } else if (denominationLay.getVisibility() == View.VISIBLE && denominationCode == null) {
                    errorMessagesTxt.setText(R.string.denominationMandatory);
                    scroll.scrollTo(0, 0);
                } else {
                    // Errors for these two fields go on their input layouts instead of the top
                    // text, and the return skips confirmPayment. A field that passes has its
                    // earlier error cleared.
                    if (tranAmountLay.getVisibility() == View.VISIBLE) {
                        if (tranAmountET.getText().length() <= 0) {
                            tranAmountLayout.setError(getString(R.string.amountMandatory));
                            tranAmountET.requestFocus();
                            return;
                        } else {
                            tranAmountLayout.setError(null);
                        }
                    }
                    // The billing number is required only while both the biller section and the
                    // billing-number section are visible.
                    if (billerCodeLay.getVisibility() == View.VISIBLE && billingNoLay.getVisibility() == View.VISIBLE) {
                        if (billingNoET.getText().length() <= 0) {
                            billingNoLayout.setError(getString(R.string.enterBillingNumber));
                            billingNoET.requestFocus();
                            return;
                        } else {
                            billingNoLayout.setError(null);
                        }
                    }
                    confirmPayment();
                }
            }
        });
    }

    /**
     * Fetches the service types for the given biller. A non-cancelable progress dialog stays up
     * until the callback runs, and the response fills the service-type spinner with a placeholder
     * first.
     */
    public void getServiceList(String billerCode) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(this.getResources().getString(R.string.loading));
        progressDialog.show();
        SessionManager manager = new SessionManager(this);
        HashMap<String, String> details = manager.getSessionDetails();
        MyRetrofit myRetrofit = new MyRetrofit(PrePaidCard.this);
        EfawateerComReqDT reqDT = new EfawateerComReqDT();
        reqDT.setLang(details.get("language"));
        // A missing client id is sent as an empty string, while language and customer number go as
        // the session map returns them.
        reqDT.setClientId(details.get("clientID") == null ? "" : details.get("clientID"));
        reqDT.setCustomerNo(details.get("customerNumber"));
        reqDT.setBillerCode(billerCode);

        reqDT.setProjectModel("Prepaid");
        reqDT.setConnModel("I");
        reqDT.setFunctionName(getIntent().getStringExtra("functionName"));
        // authMethod gets the request, the endpoint path and functionName; the object it returns,
        // cast back, is what gets sent.
        EfawateerComReqDT req = (EfawateerComReqDT) myRetrofit.authMethod(reqDT, "madfuatCom/serviceType", getIntent().getStringExtra("functionName"));

        Call<ServiceTypeRespDT> call = MyRetrofit.getInstance().createFawateerConn(PrePaidCard.this).serviceType(req);
        call.enqueue(new Callback<ServiceTypeRespDT>() {
            @Override
            public void onResponse(Call<ServiceTypeRespDT> call, Response<ServiceTypeRespDT> response) {
                try {
                    // list is null only when there is no body, and it is used only inside the
                    // non-null branch below.
                    ArrayList<MyWcSrviceType> list = response.body() == null ? null : response.body().getWcSrviceTypeList();
                    if (response.body() != null) {
                        // An error code of "0" counts as success; any other code shows the
                        // server's message at the top. A null error code throws here and lands in
                        // the catch.
                        if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                            // An empty list leaves both the spinner adapter and serviceTypeList
                            // unchanged, so the previous biller's service types stay on screen.
                            if (list.size() > 0) {
                                ArrayList<MyWcSrviceType> myWcSrviceTypeList = response.body().getWcSrviceTypeList();
                                // Placeholder entry shown as the spinner's first item
                                MyWcSrviceType tempItem = new MyWcSrviceType();
                                tempItem.setDesc(getResources().getString(R.string.selectServiceType));
                                // This placeholder at index 0 is why the selection listener treats
                                // position 0 as no choice; three services from the server become
                                // four rows.
                                myWcSrviceTypeList.add(0, tempItem);
                                serviceTypeSpinnerList.setAdapter(new MyServiceTypeListAdapter(PrePaidCard.this, myWcSrviceTypeList));
                                if (call.isExecuted()) {
                                    serviceTypeList =  myWcSrviceTypeList;
                                }
                            }
                        } else {
                            errorMessagesTxt.setText(response.body().getErrorMessage());
                            scroll.scrollTo(0, 0);
                        }
                        progressDialog.dismiss();
                    } else {
                        progressDialog.dismiss();
                        CustomDialog.showDialogError(PrePaidCard.this, getResources().getString(R.string.responseIsNull));
                        scroll.scrollTo(0, 0);
                    }
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    e.printStackTrace();
                    CustomDialog.showDialogError(PrePaidCard.this, getResources().getString(R.string.responseIsNull));
                }
            }

            @Override
            public void onFailure(Call<ServiceTypeRespDT> call, Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // A network failure here only closes the dialog and logs the message. Unlike the
                // other two calls, no error dialog is shown.
                Log.e("onFailure >>>>", "Error RESPONSE:" + t.getMessage());
            }
        });
    }

    /**
     * Sends the payment confirmation request built from the current selections. On success it
     * opens PrePaidCardConf with display values plus the request and response.
     */
    public void confirmPayment() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(this.getResources().getString(R.string.loading));
        progressDialog.show();
        SessionManager manager = new SessionManager(this);
        HashMap<String, String> details = manager.getSessionDetails();
        final PayBillsConfReqDT reqDT = new PayBillsConfReqDT();
        reqDT.setLang(details.get("language"));
        reqDT.setClientId(details.get("clientID") == null ? "" : details.get("clientID"));
        reqDT.setCustomerNo(details.get("customerNumber"));
        reqDT.setBranchCode(details.get("branchCode"));
        reqDT.setConnModel("I");
        MyRetrofit myRetrofit = new MyRetrofit(PrePaidCard.this);
        // Account number and billing number pass through MyBase.encode before sending; the other
        // fields are sent as they are.
        reqDT.setAccountNum(MyBase.encode(accountNumber));
        reqDT.setBillerCode(billerCode);
        reqDT.setServiceType(serviceTypeCode);
        // The three value fields start empty, so each branch below only sets the value that
        // applies to it.
        reqDT.setDenomValue("");
        reqDT.setPaidAmount("");
        reqDT.setBillingNo("");
        ////----------- denominationLay
        if (denominationLay.getVisibility() == View.VISIBLE) {
            reqDT.setDenoFlag("1");
            reqDT.setDenomValue(denominationCode);
        } else {
            reqDT.setDenoFlag("0");
            reqDT.setPaidAmount(tranAmountET.getText().toString());
        }
        ////----------- billingNoLay
        if (billingNoLay.getVisibility() == View.VISIBLE) {
            reqDT.setBillFlag("1");
            reqDT.setBillingNo(MyBase.encode(billingNoET.getText().toString()));
        } else {
            reqDT.setBillFlag("0");
        }

        reqDT.setConnModel("I");
        reqDT.setProjectModel("Prepaid");
        reqDT.setFunctionName(getIntent().getStringExtra("functionName"));
        // When the session holds a non-empty biometric token, OTP type 3 is set; otherwise the OTP
        // type is left unset.
        if (details.get("BiometricToken") != null && !details.get("BiometricToken").equals(""))
            reqDT.setOtpType("3");

        final PayBillsConfReqDT req = (PayBillsConfReqDT) myRetrofit.authMethod(reqDT, "madfuatCom/payBillConf", getIntent().getStringExtra("functionName"));
        Call<PayBillsConfRespDT> call = MyRetrofit.getInstance().createFawateerConn(PrePaidCard.this).payBillConfDiffCurr(req);
        call.enqueue(new Callback<PayBillsConfRespDT>() {
            @Override
            public void onResponse(Call<PayBillsConfRespDT> call, Response<PayBillsConfRespDT> response) {
                try {
                    if (response.body() != null) {
                        // On success the dialog is not dismissed in this branch; the isShowing
                        // check below closes it after the confirmation screen is started.
                        if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                            Intent i = new Intent(PrePaidCard.this, PrePaidCardConf.class);
                            i.putExtra("fromAccountName", accountDesc);
                            i.putExtra("fromAccountNumber", accountNumber);
                            i.putExtra("billingNo", billingNoET.getText().toString());
                            i.putExtra("functionName", getIntent().getStringExtra("functionName"));
                            i.putExtra("billerDesc", billerDesc);
                            // An empty service-type description falls back to the service-type
                            // code for display.
                            i.putExtra("serviceTypeDesc", serviceTypeDesc.equals("") ? serviceTypeCode : serviceTypeDesc);
                            i.putExtra("denominationDesc", denominationDesc);
                            i.putExtra("validationCode", response.body().getValidationCode());
                            Bundle bundle = new Bundle();
                            // The authenticated request and the whole response go along as
                            // Serializable extras under DT and DTResp.
                            bundle.putSerializable("DT", req);
                            bundle.putSerializable("DTResp", response.body());
                            i.putExtras(bundle);
                            startActivity(i);
                        } else {
                            progressDialog.dismiss();
                            errorMessagesTxt.setText(response.body().getErrorMessage());
                            scroll.scrollTo(0, 0);
                        }
                    } else {
                        progressDialog.dismiss();
                        CustomDialog.showDialogError(PrePaidCard.this, getResources().getString(R.string.responseIsNull));
                        scroll.scrollTo(0, 0);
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

            @Override
            public void onFailure(Call<PayBillsConfRespDT> call, Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Connection failures show a connection error dialog and scroll back to the top.
                CustomDialog.showDialogError(PrePaidCard.this, getResources().getString(R.string.connectionError));
                scroll.scrollTo(0, 0);
                Log.e("onFailure >>>>", "Error RESPONSE:" + t.getMessage());
            }
        });
    }

    /**
     * Asks for the denominations of the given biller and service type, then uses the response
     * flags to choose which input sections are visible.
     */
    public void loadDenominations(String billerCode, String serviceCode) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(this.getResources().getString(R.string.loading));
        progressDialog.show();
        SessionManager manager = new SessionManager(this);
        HashMap<String, String> details = manager.getSessionDetails();
        final MyRetrofit myRetrofit = new MyRetrofit(PrePaidCard.this);
        final EfawateerComReqDT reqDT = new EfawateerComReqDT();
        reqDT.setLang(details.get("language"));
        reqDT.setClientId(details.get("clientID") == null ? "" : details.get("clientID"));
        reqDT.setCustomerNo(details.get("customerNumber"));
        reqDT.setBillerCode(billerCode);
        reqDT.setServiceType(serviceCode);
        reqDT.setConnModel("I");
        reqDT.setFunctionName(getIntent().getStringExtra("functionName"));
        EfawateerComReqDT authReq = (EfawateerComReqDT) myRetrofit.authMethod(reqDT, "madfuatCom/getDenomination", getIntent().getStringExtra("functionName"));
        Call<MyWcSrviceType> call = MyRetrofit.getInstance().createFawateerConn(PrePaidCard.this).getDenomination(authReq);
        call.enqueue(new Callback<MyWcSrviceType>() {
            @Override
            public void onResponse(Call<MyWcSrviceType> call, Response<MyWcSrviceType> response) {
                try {
                    if (response.body() != null) {
                        if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                            // billingNoFlag shows the billing-number section. Without it, the
                            // amount section is shown and the billing number is hidden. The
                            // denomination check that follows can still hide the amount section.
                            if (response.body().isBillingNoFlag()) {
                                billingNoLay.setVisibility(View.VISIBLE);
                            } else {
                                tranAmountLay.setVisibility(View.VISIBLE);
                                billingNoLay.setVisibility(View.GONE);
                            }
                            // With denoFlag the denomination spinner replaces the amount field.
                            // For example, both flags true shows billing number and denomination
                            // but no amount; billingNoFlag true and denoFlag false shows billing
                            // number and amount.
                            if (response.body().isDenoFlag()) {
                                denominationLay.setVisibility(View.VISIBLE);
                                tranAmountLay.setVisibility(View.GONE);
                                ArrayList<MyWcDeno> list = response.body().getDenominationList();
                                MyWcDeno tempItem = new MyWcDeno();
                                tempItem.setDesc(getResources().getString(R.string.denominationMandatory));
                                // The placeholder is inserted into the server's list in place, and
                                // that same list then backs both denominationList and the adapter.
                                list.add(0, tempItem);
                                denominationList = list;
                                denominationSpinnerList.setAdapter(new MyDenominationListAdapter(PrePaidCard.this, list));
                            } else {
                                denominationLay.setVisibility(View.GONE);
                                tranAmountLay.setVisibility(View.VISIBLE);
                            }
                            if (call.isExecuted()) {
                                progressDialog.dismiss();
                                startActivity(new Intent());
                            }
                        } else {
                            // An error response keeps the current section visibility and shows the
                            // server's message; the dialog is closed by the check below.
                            errorMessagesTxt.setText(response.body().getErrorMessage());
                            scroll.scrollTo(0, 0);
                        }
                    } else {
                        progressDialog.dismiss();
                        CustomDialog.showDialogError(PrePaidCard.this, getResources().getString(R.string.responseIsNull));
                        scroll.scrollTo(0, 0);
                    }
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        CustomDialog.showDialogError(PrePaidCard.this, getResources().getString(R.string.generalError));
                    }
                }
            }

            @Override
            public void onFailure(Call<MyWcSrviceType> call, Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                CustomDialog.showDialogError(PrePaidCard.this, getResources().getString(R.string.connectionError));
                scroll.scrollTo(0, 0);
                Log.e("onFailure >>>>", "Error RESPONSE:" + t.getMessage());
            }
        });
    }

    /**
     * Applies results from the three pickers by request code; results other than RESULT_OK change
     * nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 500) {
                // A new category does not clear an earlier biller, service type or denomination.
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
                // Choosing a biller loads its service types right away.
                getServiceList(billerCode);
            }
            if (requestCode == 100) {
                // The account comes back as a Serializable under DT, and nothing changes without
                // it. The displayed name is taken from the English description.
                if (data.getSerializableExtra("DT") != null) {
                    AccountPickerDT dt = (AccountDT) data.getSerializableExtra("DT");
                    accountNumber = dt.getAccountNumber();
                    accountDesc = dt.getDesEng();
                    fromAccountLay.setAccountNumberTView(accountNumber);
                    fromAccountLay.setAccountNameTView(accountDesc);
                    errorMessagesTxt.setText("");
                }
            }
        }
    }
}
