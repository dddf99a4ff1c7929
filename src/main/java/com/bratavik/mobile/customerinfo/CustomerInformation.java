/*
 * Shows and edits the signed-in customer's KYC record inside a layout with three tab buttons and a
 * fragment frame. On create, it takes a KycRespDT from the launching Intent when flagged as coming
 * from the home dashboard; otherwise it fetches one through getKYCInfo. Either path ends in
 * showPersonalInfoFragment, which loads list data and places the first fragment in the frame.
 * Fragments call highlightTab to restyle the tabs and submitCustomerInfo to send the edited
 * record; a successful submit opens AccountsDashboard and closes this screen. The FragmentManager
 * kept in a field is reached by fragments through static accessors, and onBackPressed uses it to
 * spot the first fragment.
 */
package com.bratavik.mobile.customerinfo;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyBase;
import com.bratavik.mobile.common.MyLocale;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.common.logout.App;
import com.bratavik.mobile.dashboard.AccountsDashboard;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.kyc.KycCommReqDT;
import com.bratavik.ws.datatransfer.kyc.KycListsRespDT;
import com.bratavik.ws.datatransfer.kyc.KycReqDT;
import com.bratavik.ws.datatransfer.kyc.KycRespDT;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomerInformation extends TemplateMng {

    /**
     * Tag used for most Log calls in this class.
     */
    private static final String TAG = "CustomerInformation";
    /**
     * Null until a list response in showPersonalInfoFragment stores getSupportFragmentManager().
     * onBackPressed checks for null because back can be pressed before any response arrives.
     */
    private FragmentManager fragmentManager;

    /**
     * Set to true only in the home-dashboard branch of onCreate. It gates the exit confirmation in
     * onBackPressed.
     */
    private Boolean fromDashboardFlag = false;
    /**
     * Set to true when the passed-in record's login flag is "1". It reaches the first fragment as
     * the "isLoginFlag" bundle entry. The getKYCInfo path never sets it, so there it stays false.
     */
    private Boolean isLoginFlag = false;

    /**
     * Assigned only from the "KYCInfo" Intent extra in onCreate.
     */
    private KycRespDT kycInfoDt;

    /**
     * The three tab buttons are bound in initView and restyled by highlightTab.
     */
    private Button cusInfoBTN;
    private Button cusContactBTN;
    private Button cusAddressBTN;

    /**
     * Passes the screen layout and the title string resource to the base class.
     */
    public CustomerInformation() {
        super(R.layout.cutomer_information_main,
                R.string.page_title_update_your_info);
    }

    /**
     * Called from onCreate right after super.onCreate, so these ids must already be in the
     * inflated layout. highlightTab dereferences these fields and would fail if run before this.
     */
    private void initView() {
        cusInfoBTN = findViewById(R.id.cusInfoBTN);
        cusContactBTN = findViewById(R.id.cusContactBTN);
        cusAddressBTN = findViewById(R.id.cusAddressBTN);
    }

    /**
     * The tab matching the name gets the elevate_button background, its plain icon and the primary
     * text colour. The other two tabs get no background, their "_selected" icon variant and gray
     * text. Callers must pass these exact strings, for example "_2_CustomerContactDetai"; any
     * other name matches no case and leaves all three buttons unchanged.
     */
    public void highlightTab(String fragmentName) {
        switch (fragmentName) {
            case "_1_CustomerPersonalInfo":
                cusInfoBTN.setBackground(getResources().getDrawable(R.drawable.elevate_button));
                cusInfoBTN.setCompoundDrawablesWithIntrinsicBounds(null,
                        getResources().getDrawable(R.drawable.ic_customer_info), null, null);
                cusInfoBTN.setTextColor(getResources().getColor(R.color.myPrimaryColor));

                cusContactBTN.setBackground(null);
                cusContactBTN.setCompoundDrawablesWithIntrinsicBounds(null,
                        getResources().getDrawable(R.drawable.ic_customer_contact_selected), null, null);
                cusContactBTN.setTextColor(getResources().getColor(R.color.myGrayColor));

                cusAddressBTN.setBackground(null);
                cusAddressBTN.setCompoundDrawablesWithIntrinsicBounds(null,
                        getResources().getDrawable(R.drawable.ic_customer_address_selected), null, null);
                cusAddressBTN.setTextColor(getResources().getColor(R.color.myGrayColor));

                break;
            case "_2_CustomerContactDetai":
                cusContactBTN.setBackground(getResources().getDrawable(R.drawable.elevate_button));
                cusContactBTN.setCompoundDrawablesWithIntrinsicBounds(null,
                        getResources().getDrawable(R.drawable.ic_customer_contact), null, null);
                cusContactBTN.setTextColor(getResources().getColor(R.color.myPrimaryColor));

                cusInfoBTN.setBackground(null);
                cusInfoBTN.setCompoundDrawablesWithIntrinsicBounds(null,
                        getResources().getDrawable(R.drawable.ic_customer_info_selected), null, null);
                cusInfoBTN.setTextColor(getResources().getColor(R.color.myGrayColor));

                cusAddressBTN.setBackground(null);
                cusAddressBTN.setCompoundDrawablesWithIntrinsicBounds(null,
                        getResources().getDrawable(R.drawable.ic_customer_address_selected), null, null);
                cusAddressBTN.setTextColor(getResources().getColor(R.color.myGrayColor));

                break;
            case "_3_CustomerAddressDetai":
                cusAddressBTN.setBackground(getResources().getDrawable(R.drawable.elevate_button));
                cusAddressBTN.setCompoundDrawablesWithIntrinsicBounds(null,
                        getResources().getDrawable(R.drawable.ic_customer_address), null, null);
                cusAddressBTN.setTextColor(getResources().getColor(R.color.myPrimaryColor));

                cusInfoBTN.setBackground(null);
                cusInfoBTN.setCompoundDrawablesWithIntrinsicBounds(null,
                        getResources().getDrawable(R.drawable.ic_customer_info_selected), null, null);
                cusInfoBTN.setTextColor(getResources().getColor(R.color.myGrayColor));

                cusContactBTN.setBackground(null);
                cusContactBTN.setCompoundDrawablesWithIntrinsicBounds(null,
                        getResources().getDrawable(R.drawable.ic_customer_contact_selected), null, null);
                cusContactBTN.setTextColor(getResources().getColor(R.color.myGrayColor));
                break;
        }
    }

    /**
     * Static accessor on a given activity instance; fragments use it to reach the shared manager.
     */
    public static FragmentManager getCustomerFragmentManager(CustomerInformation activity) {
        return activity.fragmentManager;
    }


    /**
     * Stores the manager on the activity and returns the same manager that was assigned.
     */
    public static FragmentManager setCustomerFragmentManager(CustomerInformation activity, FragmentManager fragmentManager) {
        return activity.fragmentManager = fragmentManager;
    }

    public static Boolean getIsLoginFlag(CustomerInformation activity){
        return activity.isLoginFlag;
    }

    /**
     * Builds an edit request for "kYC/editCustomerInfo" under function "M03KYC10". It copies the
     * record field by field, adds the two caller-supplied values and posts the request
     * asynchronously.
     */
    public void submitCustomerInfo(KycRespDT kycRespDT, String fatcaValue, String politicalValue) {
        ProgressDialog progressDialog = new ProgressDialog(this);
        // The dialog is cancelable, so the user can dismiss it while the call still runs. That is
        // why every callback checks isShowing before dismissing.
        progressDialog.setCancelable(true);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();

        SessionManager sessionManager = new SessionManager(this);
        HashMap<String, String> user = sessionManager.getSessionDetails();
        KycReqDT reqData = new KycReqDT();
        MyRetrofit myRetrofit = new MyRetrofit(this);
        // Fields are set on the object authMethod returns, cast to KycReqDT, rather than on
        // reqData directly.
        KycReqDT kycInfoReq = (KycReqDT) myRetrofit.authMethod(reqData, "kYC/editCustomerInfo", "M03KYC10");

        kycInfoReq.setBraCode(user.get("branchCode"));
        // Language code comes from the session locale: "ar" gives "2", and "en" or anything
        // without "ar" gives "1".
        kycInfoReq.setLang(user.get("languageLocal").contains("ar") ? "2" : "1");

        kycInfoReq.setEditFlag("1");
        kycInfoReq.setPrefix(kycRespDT.getPrefix());
        kycInfoReq.setNationality(kycRespDT.getNationality());
        kycInfoReq.setSecondNationality(kycRespDT.getSecondNationality());

        kycInfoReq.setIdType(kycRespDT.getIdType());
        kycInfoReq.setIdNumber(kycRespDT.getIdNumber());
        kycInfoReq.setIdIssueDate(kycRespDT.getIdIssueDate());
        kycInfoReq.setMainDocExpDate(kycRespDT.getMainDocExpDate());
        kycInfoReq.setIdIssueCountry(kycRespDT.getIdIssueCountry());
        kycInfoReq.setBirthPlace(kycRespDT.getBirthPlace());
        kycInfoReq.setMobileNumber(kycRespDT.getMobileNumber());
        kycInfoReq.setTelephoneNumber(kycRespDT.getTelephoneNumber());
        kycInfoReq.setEmail(kycRespDT.getEmail());
        kycInfoReq.setGroup(kycRespDT.getGroup());

        kycInfoReq.setDateOfBirth(kycRespDT.getDateOfBirth());
        kycInfoReq.setResident(kycRespDT.getResident());
        kycInfoReq.setAccommodationType(kycRespDT.getAccommodationType());
        kycInfoReq.setBuildingNumber(kycRespDT.getBuildingNumber());
        kycInfoReq.setFlatNumber(kycRespDT.getFlatNumber());
        kycInfoReq.setStreet(kycRespDT.getStreet());
        kycInfoReq.setCity(kycRespDT.getCity());
        kycInfoReq.setCountryOfResidency(kycRespDT.getCountry());
        kycInfoReq.setPoBox(kycRespDT.getPoBox());
        kycInfoReq.setPostalCode(kycRespDT.getPostalCode());
        kycInfoReq.setMotherName(kycRespDT.getMotherName());
        kycInfoReq.setSpouseName(kycRespDT.getSpouseName());
        // The second spouse name is always sent as an empty string.
        kycInfoReq.setSpouseName2("");
        kycInfoReq.setNumOfDepChildren(kycRespDT.getNumOfDepChildren());
        kycInfoReq.setSocialStatus(kycRespDT.getSocialStatus());
        kycInfoReq.setEducationStatus(kycRespDT.getEducationStatus());
        kycInfoReq.setTypeOfEmployment(kycRespDT.getTypeOfEmployment());
        kycInfoReq.setOtherTypeOfEmployment(kycRespDT.getOtherTypeOfEmployment());
        kycInfoReq.setProfession(kycRespDT.getProfession());
        kycInfoReq.setCompanyName(kycRespDT.getCompanyName());
        kycInfoReq.setBusinessNumber(kycRespDT.getBusinessNumber());
        kycInfoReq.setCompanyAddress(kycRespDT.getCompanyAddress());
        kycInfoReq.setPostalCodeWork(kycRespDT.getPostalCodeWork());
        kycInfoReq.setCountryOfWork(kycRespDT.getCountryOfWork());
        kycInfoReq.setAnnualSalary(kycRespDT.getAnnualSalary());
        kycInfoReq.setMonthlySalary(kycRespDT.getMonthlySalary());

        // Only the first beneficiary entry is sent, and a null name becomes "". When the list is
        // null or empty, the setter is never called.
        if (kycRespDT.getBenefData() != null && kycRespDT.getBenefData().size() > 0) {
            kycInfoReq.setBenefFullName(kycRespDT.getBenefData().get(0).getBenefFullName() == null ? "" : kycRespDT.getBenefData().get(0).getBenefFullName());
        }
        // The same first-entry rule applies to political data; each null field is sent as "".
        if (kycRespDT.getPoliticalData() != null && kycRespDT.getPoliticalData().size() > 0) {
            kycInfoReq.setPoliFullName(kycRespDT.getPoliticalData().get(0).getPoliFullName() == null ? "" : kycRespDT.getPoliticalData().get(0).getPoliFullName());
            kycInfoReq.setPoliIncome(kycRespDT.getPoliticalData().get(0).getPoliIncome() == null ? "" : kycRespDT.getPoliticalData().get(0).getPoliIncome());
            kycInfoReq.setPoliJobDesc(kycRespDT.getPoliticalData().get(0).getPoliJobDesc() == null ? "" : kycRespDT.getPoliticalData().get(0).getPoliJobDesc());
        }

        // FATCA fields come from the first entry of getFatcaDate, with nulls turned into "" as
        // above.
        if (kycRespDT.getFatcaDate() != null && kycRespDT.getFatcaDate().size() > 0) {
            kycInfoReq.setAmericanFlag(kycRespDT.getFatcaDate().get(0).getAmericanFlag() == null ? "" : kycRespDT.getFatcaDate().get(0).getAmericanFlag());
            kycInfoReq.setSocSecNum(kycRespDT.getFatcaDate().get(0).getSocSecNum() == null ? "" : kycRespDT.getFatcaDate().get(0).getSocSecNum());
            kycInfoReq.setTaxNum(kycRespDT.getFatcaDate().get(0).getTaxNum() == null ? "" : kycRespDT.getFatcaDate().get(0).getTaxNum());
            kycInfoReq.setNameUSPas(kycRespDT.getFatcaDate().get(0).getNameUSPas() == null ? "" : kycRespDT.getFatcaDate().get(0).getNameUSPas());
        }

        // The function name is set again after authMethod. The client id and customer number are
        // passed through MyBase.encode before sending.
        kycInfoReq.setFunctionName("M03KYC10");
        kycInfoReq.setClientId(MyBase.encode(user.get("clientID")));
        kycInfoReq.setCustomerNo(MyBase.encode(user.get("customerNumber")));

        kycInfoReq.setAddLineOne(kycRespDT.getAddressLineOne());
        kycInfoReq.setAddLineTwo(kycRespDT.getAddressLineTwo());
        kycInfoReq.setOtherAddLineOne(kycRespDT.getOtherAddressLineOne());
        kycInfoReq.setOtherAddLineTwo(kycRespDT.getOtherAddressLineTwo());
        kycInfoReq.setGovernorateCode(kycRespDT.getGovernate());
        kycInfoReq.setCityLocationCode(kycRespDT.getCityLocationCode());
        kycInfoReq.setOtherLangStreet(kycRespDT.getOtherStreet());

        // These two values come from the caller and are separate from the FATCA and political list
        // fields above.
        kycInfoReq.setFatcaValue(fatcaValue);
        kycInfoReq.setPoliticalValue(politicalValue);

        // The request holds personal and tax data, so its content is not logged
        Log.e(TAG, "editKYC: request");


        // The call is enqueued and returns at once. Everything after this happens in the
        // callbacks, which close over progressDialog.
        MyRetrofit.getInstance().create(CustomerInformation.this).editCustomerInfo(kycInfoReq).enqueue(new Callback<ResponseCommonDT>() {

            // when success
            @Override
            public void onResponse(@NonNull Call<ResponseCommonDT> call, @NonNull Response<ResponseCommonDT> response) {
                try {
                    if (response.body() != null) {
                        // An error code of "0" counts as success: it opens AccountsDashboard with
                        // "fromKYCPage" set to true and finishes this activity. Any other code
                        // shows the server's error message.
                        if (response.body().getErrorCode().equals("0")) {
                            Intent dashBoard = new Intent(CustomerInformation.this, AccountsDashboard.class);

                            dashBoard.putExtra("fromKYCPage", true);

                            startActivity(dashBoard);
                            CustomerInformation.this.finish();
                        } else {
                            CustomDialog.showDialogError(CustomerInformation.this, response.body().getErrorMessage());

                        }
                    }

                    // When the body is null, the dialog is simply dismissed and no message is
                    // shown.
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                } catch (Exception e) {
                    // Any exception while handling the body, such as a null error code, ends here
                    // and shows the responseIsNull message.
                    e.printStackTrace();
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    CustomDialog.showDialogError(CustomerInformation.this, getString(R.string.responseIsNull));
                }


            }

            // error case
            @Override
            public void onFailure(@NonNull Call<ResponseCommonDT> call, @NonNull Throwable t) {

                // On a transport failure, the dialog is dismissed and a connection error is shown.
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                CustomDialog.showDialogError(CustomerInformation.this, getString(R.string.connectionError));
            }
        });
    }

    /**
     * Fetches list data from "kYC/getWarningPara". On a non-null body, it builds
     * _1_CustomerPersonalInfo with the record as "DT", the lists as "ListDT" and the login flag.
     * It then replaces the frame's content with that fragment under the tag "FirstFragment", the
     * tag onBackPressed compares against.
     */
    public void showPersonalInfoFragment(KycRespDT kycRespDT){
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(true);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();

        SessionManager sessionManager = new SessionManager(this);
        HashMap<String, String> user = sessionManager.getSessionDetails();
        KycCommReqDT reqData = new KycCommReqDT();
        MyRetrofit myRetrofit = new MyRetrofit(this);
        KycCommReqDT kycListsReq = (KycCommReqDT) myRetrofit.authMethod(reqData, "kYC/getWarningPara", "M03KYC10");

        kycListsReq.setBraCode(user.get("branchCode"));
        // Same locale rule as in submitCustomerInfo: "ar" gives "2", anything else gives "1".
        kycListsReq.setLang(user.get("languageLocal").contains("ar")?"2":"1");

        kycListsReq.setFunctionName("M03KYC10");
        kycListsReq.setClientId(MyBase.encode(user.get("clientID")));
        kycListsReq.setCustomerNo(MyBase.encode(user.get("customerNumber")));

        MyRetrofit.getInstance().create(CustomerInformation.this).getKycLists(kycListsReq).enqueue(new Callback<KycListsRespDT>() {

            // when success
            @Override
            public void onResponse(@NonNull Call<KycListsRespDT> call, @NonNull Response<KycListsRespDT> response) {
                try {
                    if (response.body() != null) {
                        Log.e(TAG, "onResponse: list response.body() " + response.body());

                        Fragment firstFragment = new _1_CustomerPersonalInfo();

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("DT",kycRespDT);
                        bundle.putSerializable("ListDT", response.body());
                        bundle.putSerializable("isLoginFlag", getIsLoginFlag(CustomerInformation.this));

                        firstFragment.setArguments(bundle);

                        // The manager is stored here, just before the transaction. From this point
                        // onBackPressed sees a non-null manager.
                        setCustomerFragmentManager(CustomerInformation.this,getSupportFragmentManager());
                        FragmentTransaction fragmentTransaction = getCustomerFragmentManager(CustomerInformation.this).beginTransaction();
                        // replace leaves a single fragment in the frame, and no back-stack entry
                        // is added. A back press therefore goes to onBackPressed's own logic
                        // instead of popping a fragment.
                        fragmentTransaction.replace(R.id.fragmentsFrame, firstFragment, "FirstFragment");
                        // Commit the transaction
                        fragmentTransaction.commit();

                    }

                    // When the body is null, no fragment is shown and the dialog is only
                    // dismissed.
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("Kamal,,", "catch ...............");
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    CustomDialog.showDialogError(CustomerInformation.this, getString(R.string.responseIsNull));

                }


            }

            // error case
            @Override
            public void onFailure(@NonNull Call<KycListsRespDT> call, @NonNull Throwable t) {
                // On failure this path only logs. Unlike submitCustomerInfo, it shows the user no
                // error dialog.
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                Log.e("onFailure...", "getMessage:" + t.getMessage());

            }
        });
    }

    /**
     * Fetches the customer's record from "kYC/getCustomerInfo" behind a dialog the user cannot
     * cancel. Unlike the other requests, the branch code is set on reqData before authMethod and
     * no language is set. A non-null record is handed on to showPersonalInfoFragment.
     */
    public void getKYCInfo() {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();

        SessionManager sessionManager = new SessionManager(this);
        HashMap<String, String> user = sessionManager.getSessionDetails();
        KycCommReqDT reqData = new KycCommReqDT();
        MyRetrofit myRetrofit = new MyRetrofit(this);
        reqData.setBraCode(user.get("branchCode"));

        KycCommReqDT kycInfoReq = (KycCommReqDT) myRetrofit.authMethod(reqData, "kYC/getCustomerInfo", "M03KYC10");
        kycInfoReq.setFunctionName("M03KYC10");
        kycInfoReq.setClientId(MyBase.encode(user.get("clientID")));
        kycInfoReq.setCustomerNo(MyBase.encode(user.get("customerNumber")));

        MyRetrofit.getInstance().create(CustomerInformation.this).getCustomerInfo(kycInfoReq).enqueue(new Callback<KycRespDT>() {

            // when success
            @Override
            public void onResponse(@NonNull Call<KycRespDT> call, @NonNull Response<KycRespDT> response) {
                try {
                    if (response.body() != null) {
                        Log.e(TAG, "onResponse: kyc response.body() "+response.body().getLoginFlag());

                        // showPersonalInfoFragment only enqueues its own call and shows its own
                        // dialog. This dialog is dismissed right after, while the list request is
                        // still running.
                        showPersonalInfoFragment(response.body());

                    }

                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("Kamal,,", "catch ...............");
                    // Exceptions here only log and dismiss the dialog; no error is shown.
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                }


            }

            // error case
            @Override
            public void onFailure(@NonNull Call<KycRespDT> call, @NonNull Throwable t) {
                // Failures are logged only; the screen stays without a fragment.
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                Log.e("onFailure...", "getMessage:" + t.getMessage());

            }
        });
    }

    /**
     * Asks for confirmation before leaving only when the screen was opened from the home dashboard
     * and the fragment in the frame is tagged "FirstFragment". In every other case the default
     * back handling runs.
     */
    @Override
    public void onBackPressed() {

        // Guards against a back press before showPersonalInfoFragment has stored the manager.
        Fragment frag = fragmentManager == null ? null : fragmentManager.findFragmentById(R.id.fragmentsFrame);

        if (fromDashboardFlag && frag != null && frag.getTag() != null && frag.getTag().equals("FirstFragment")) {

            SessionManager sessionManager=new SessionManager(this);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.exitTheApplication));
            // The dialog cannot be dismissed by tapping outside, so the user must pick a button.
            builder.setCancelable(false)
                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        @RequiresApi(api = Build.VERSION_CODES.M)
                        public void onClick(DialogInterface dialog, int id) {
                            // OK logs the user out through the session manager with an empty
                            // string and then closes this activity. Cancel does nothing.
                            sessionManager.logoutUser(CustomerInformation.this, "");

                            CustomerInformation.this.finish();
                        }
                    })
                    .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {

                        }
                    });

            builder.show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base class must run first so the layout exists before initView looks up the buttons.
        super.onCreate(savedInstanceState);

        initView();

        // This branch needs the "fromHomeDashboard" extra to be present and true; a missing or
        // false extra falls through to getKYCInfo.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().hasExtra("fromHomeDashboard") && getIntent().getExtras().getBoolean("fromHomeDashboard")) {

            // The record is read from the "KYCInfo" extra and cast to KycRespDT.
            if(getIntent().hasExtra("KYCInfo") && getIntent().getSerializableExtra("KYCInfo") != null){
                kycInfoDt = (KycRespDT) getIntent().getSerializableExtra("KYCInfo");
            }

            // Hides the HomePage section of the layout on this path.
            LinearLayout slidePagerLinear = findViewById(R.id.HomePage);
            slidePagerLinear.setVisibility(View.GONE);

            // Only the exact string "1" sets the login flag. For example, "0" leaves it false.
            if(kycInfoDt.getLoginFlag().equals("1")){
                isLoginFlag = true;
            }

            // This is the only place the flag is set, which enables the exit confirmation in
            // onBackPressed.
            fromDashboardFlag = true;
            Toolbar toolbar = findViewById(R.id.toolbar_actionbar);
            // Clears the toolbar navigation listener, so the navigation icon has no click action
            // on this path.
            toolbar.setNavigationOnClickListener(null);

            showPersonalInfoFragment(kycInfoDt);
        } else {
            // Without the dashboard extra, the record is fetched from the server instead.
            getKYCInfo();
        }

    }

    @Override
    public void onResume() {
        // Runs on every resume, so the session listener is registered again each time the screen
        // returns to the foreground.
        super.onResume();

        App.registerSessionListener(this);

        SessionManager sessionManager = new SessionManager(this);
        HashMap<String, String> user = sessionManager.getSessionDetails();


        // Re-applies the locale from the session's "languageLocal": a value containing "ar"
        // selects Arabic, and anything else selects English. This is the same test used for the
        // request language codes.
        if (!user.get("languageLocal").contains("ar")) {
            MyLocale.setLocaleEn(CustomerInformation.this);
        } else {
            MyLocale.setLocaleAr(CustomerInformation.this);
        }
    }

}
