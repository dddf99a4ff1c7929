/*
 * Shows a read-only summary of the customer's KYC record, which arrives as a serialized KycRespDT
 * in the launching intent, and lets the user either confirm it unchanged or open an editing flow.
 * onCreate fills the text views from that record and the session, shows the server's warning text,
 * and wires the three buttons. The submit path asks for confirmation, then submitKYCWithoutEdit
 * posts the stored codes back through Retrofit and opens the accounts dashboard on success. The
 * edit path calls fetchKycLists, which loads lookup lists and hands both the record and the lists
 * to the stepper screen. Each collapsible section has its own toggle method sharing the static
 * collapse and expand height animations, and back offers a logout instead of leaving.
 */
package com.bratavik.mobile.kyc;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyBase;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.dashboard.AccountsDashboard;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.kyc.stepper.TabSample;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.kyc.KycCommReqDT;
import com.bratavik.ws.datatransfer.kyc.KycListsRespDT;
import com.bratavik.ws.datatransfer.kyc.KycReqDT;
import com.bratavik.ws.datatransfer.kyc.KycRespDT;

import java.util.HashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Extends the app's template activity, which receives the layout and title through the
 * constructor; hideBottomBar, called in onCreate, is inherited from it.
 */
public class KYC extends TemplateMng {

    // ====== Final Variables ======//
    private static final String TAG = "KYC";
    // ====== Components ======//
    private CheckBox confirmCheckBox;
    /**
     * Record received under the KYCInfo extra. It is assigned only in onCreate, and both network
     * methods read it; because the button listeners are attached only after the assignment, it is
     * already set whenever those handlers run.
     */
    private KycRespDT kycInfoDt;
    /**
     * Kept as fields, unlike the other text views, because submitKYCWithoutEdit reads the FATCA
     * values back from what these views display rather than from kycInfoDt.
     */
    private ITextView socialSecurityNumberTxt,TAXNumberTxt,nameUSAPassportTxt;

    // ====== Constructor ======//
    public KYC() {
        // Passes the KYC layout and the page title string resource to the template base class;
        // nothing else is prepared before onCreate.
        super(R.layout.kyc_activity, R.string.Page_title_KYC);
    }

    // ====== onCreate ======//
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Android's activity lifecycle requires the superclass call first; all view lookups follow
        // it.
        super.onCreate(savedInstanceState);

        if (getIntent() != null && getIntent().getExtras() != null) {
            if(getIntent().hasExtra("fromHomeDashboard"))
                getIntent().getExtras().getBoolean("fromHomeDashboard");
        }

        // ====== Components ======//
        confirmCheckBox = findViewById(R.id.confirmCheckBox);
        // The continue, submit and edit buttons are locals; after onCreate they are reached only
        // through the listeners attached inside the KYCInfo block below.
        IButton continueBtn = findViewById(R.id.continueBtn);
        IButton submitBtn = findViewById(R.id.submitBtn);
        IButton editKYCBtn = findViewById(R.id.editKYCBtn);

        ITextView customerTxt = findViewById(R.id.customerTxt);
        ITextView branchTxt = findViewById(R.id.branchTxt);
        ITextView titleCodeTxt = findViewById(R.id.titleCodeTxt);
        ITextView nameLine1Txt = findViewById(R.id.nameLine1Txt);
        ITextView nameLine2Txt = findViewById(R.id.nameLine2Txt);
        ITextView nameLine1OtherTxt = findViewById(R.id.nameLine1OtherTxt);
        ITextView nameLine2OtherTxt = findViewById(R.id.nameLine2OtherTxt);
        ITextView cusFullNameArTxt = findViewById(R.id.cusFullNameArTxt);
        ITextView cusFullNameEnTxt = findViewById(R.id.cusFullNameEnTxt);
        ITextView nationalityTxt = findViewById(R.id.nationalityTxt);
        ITextView secNationaleTxt = findViewById(R.id.secNationaleTxt);
        ITextView idTypeTxt = findViewById(R.id.idTypeTxt);
        ITextView idNumberTxt = findViewById(R.id.idNumberTxt);
        ITextView idIssueDateTxt = findViewById(R.id.idIssueDateTxt);
        ITextView idExpiryDateTxt = findViewById(R.id.idExpiryDateTxt);
        ITextView idIssueCountryTxt = findViewById(R.id.idIssueCountryTxt);
        ITextView birthPlaceTxt = findViewById(R.id.birthPlaceTxt);
        ITextView mobilePhoneTxt = findViewById(R.id.mobilePhoneTxt);
        ITextView telephoneTxt = findViewById(R.id.telephoneTxt);
        ITextView emailTxt = findViewById(R.id.emailTxt);
        ITextView groupTxt = findViewById(R.id.groupTxt);
        ITextView dateOfBirthTxt = findViewById(R.id.dateOfBirthTxt);
        ITextView residenceStatusTxt = findViewById(R.id.residenceStatusTxt);
        ITextView accommodationTypeTxt = findViewById(R.id.accommodationTypeTxt);
        ITextView buildingApartmentVillaNoTxt = findViewById(R.id.buildingApartmentVillaNoTxt);
        ITextView flatNumberTxt = findViewById(R.id.flatNumberTxt);
        ITextView streetTxt = findViewById(R.id.streetTxt);
        ITextView cityTxt = findViewById(R.id.cityTxt);
        ITextView countryOfResidencyTxt = findViewById(R.id.countryOfResidencyTxt);
        ITextView POBoxResidenceTxt = findViewById(R.id.POBoxResidenceTxt);
        ITextView postalCodeResidenceTxt = findViewById(R.id.postalCodeResidenceTxt);
        ITextView motherNameTxt = findViewById(R.id.motherNameTxt);
        ITextView spouseNameTxt = findViewById(R.id.spouseNameTxt);
        ITextView numberDependentsChildrenTxt = findViewById(R.id.numberDependentsChildrenTxt);
        ITextView socialStatusTxt = findViewById(R.id.socialStatusTxt);
        ITextView educatoinStatusTxt = findViewById(R.id.educatoinStatusTxt);
        ITextView typeOfEmploymentTxt = findViewById(R.id.typeOfEmploymentTxt);
        ITextView otherTypeOfEmploymentTxt = findViewById(R.id.otherTypeOfEmploymentTxt);
        ITextView professionTxt = findViewById(R.id.professionTxt);
        ITextView employerTxt = findViewById(R.id.employerTxt);
        ITextView employerPhoneTxt = findViewById(R.id.employerPhoneTxt);
        ITextView jobAddressTxt = findViewById(R.id.jobAddressTxt);
        ITextView postalCodeEmployeeTxt = findViewById(R.id.postalCodeEmployeeTxt);
        ITextView countryOfWorkTxt = findViewById(R.id.countryOfWorkTxt);
        ITextView annualSalaryTxt = findViewById(R.id.annualSalaryTxt);
        ITextView monthlySalaryTxt = findViewById(R.id.monthlySalaryTxt);
        ITextView fullNameBelTxt = findViewById(R.id.fullNameBelTxt);
        ITextView fullNamePolTxt = findViewById(R.id.fullNamePolTxt);
        ITextView relativeDegreeTxt = findViewById(R.id.relativeDegreeTxt);
        ITextView jobPolTxt = findViewById(R.id.jobPolTxt);
        ITextView relativeIncomeSourceTxt = findViewById(R.id.relativeIncomeSourceTxt);
        // These three go into fields, not locals, so the submit request can read their text later.
        socialSecurityNumberTxt = findViewById(R.id.socialSecurityNumberTxt);
        TAXNumberTxt = findViewById(R.id.TAXNumberTxt);
        nameUSAPassportTxt = findViewById(R.id.nameUSAPassportTxt);

        // All display and all button wiring happen only when a non-null KYCInfo extra is present;
        // without it the views keep their layout defaults and none of the three buttons gets a
        // click listener.
        if (getIntent().hasExtra("KYCInfo"))
            if (getIntent().getSerializableExtra("KYCInfo")!=null) {
                kycInfoDt = (KycRespDT) getIntent().getSerializableExtra("KYCInfo");
                // The warning text is shown without any check, while the remarks dialog below
                // appears only for non-null, non-empty remarks, so up to two error dialogs can
                // open on entry.
                CustomDialog.showDialogError(KYC.this, kycInfoDt.getWarningTextMsg());
                if(kycInfoDt.getRemarks()!=null && !kycInfoDt.getRemarks().equals(""))
                    CustomDialog.showDialogError(KYC.this, kycInfoDt.getRemarks());

                // Login flag rules, traced through both checks: "1" keeps continue, submit and the
                // checkbox and hides the bottom bar; "0" hides the buttons, the checkbox and the
                // bottom bar; any other value hides the buttons and checkbox but leaves the bottom
                // bar.
                if(!kycInfoDt.getLoginFlag().equals("1")){
                    continueBtn.setVisibility(View.GONE);
                    submitBtn.setVisibility(View.GONE);
                    confirmCheckBox.setVisibility(View.GONE);
                }

                if(kycInfoDt.getLoginFlag().equals("1") || kycInfoDt.getLoginFlag().equals("0"))
                    hideBottomBar();

                // The customer number and branch code come from the stored session, not from the
                // KYC record.
                HashMap<String, String> user = new SessionManager(KYC.this).getSessionDetails();
                customerTxt.setText(user.get("customerNumber") == null ? "" : user.get("customerNumber"));
                // The format resource receives the branch code and a " - "-prefixed branch
                // description as its two arguments; a null description still leaves the " - "
                // separator.
                branchTxt.setText(getString(R.string.firstAmtValVal, user.get("branchCode"), " - " + (kycInfoDt.getBranchDesc() == null ? "" : kycInfoDt.getBranchDesc())));
                // Each field below shows the record's display value, mostly the Desc getters, and
                // falls back to an empty string on null, so no view is given null and a missing
                // value clears the view.
                titleCodeTxt.setText(kycInfoDt.getPrefixDesc() == null ? "" : kycInfoDt.getPrefixDesc());
                nameLine1Txt.setText(kycInfoDt.getNameLine1() == null ? "" : kycInfoDt.getNameLine1());
                nameLine2Txt.setText(kycInfoDt.getNameLine2() == null ? "" : kycInfoDt.getNameLine2());
                nameLine1OtherTxt.setText(kycInfoDt.getNameLine1Oth() == null ? "" : kycInfoDt.getNameLine1Oth());
                nameLine2OtherTxt.setText(kycInfoDt.getNameLine2Oth() == null ? "" : kycInfoDt.getNameLine2Oth());
                cusFullNameArTxt.setText(kycInfoDt.getCustomerNameAr() == null ? "" : kycInfoDt.getCustomerNameAr());
                cusFullNameEnTxt.setText(kycInfoDt.getCustomerNameEn() == null ? "" : kycInfoDt.getCustomerNameEn());
                nationalityTxt.setText(kycInfoDt.getNationalityDesc() == null ? "" : kycInfoDt.getNationalityDesc());
                secNationaleTxt.setText(kycInfoDt.getSecondNationalityDesc() == null ? "" : kycInfoDt.getSecondNationalityDesc());
                idTypeTxt.setText(kycInfoDt.getIdTypeDesc() == null ? "" : kycInfoDt.getIdTypeDesc());
                idNumberTxt.setText(kycInfoDt.getIdNumber() == null ? "" : kycInfoDt.getIdNumber());
                idIssueDateTxt.setText(kycInfoDt.getIdIssueDate() == null ? "" : kycInfoDt.getIdIssueDate());
                idExpiryDateTxt.setText(kycInfoDt.getMainDocExpDate() == null ? "" : kycInfoDt.getMainDocExpDate());
                idIssueCountryTxt.setText(kycInfoDt.getIdIssueCountryDesc() == null ? "" : kycInfoDt.getIdIssueCountryDesc());
                birthPlaceTxt.setText(kycInfoDt.getBirthPlace() == null ? "" : kycInfoDt.getBirthPlace());
                mobilePhoneTxt.setText(kycInfoDt.getMobileNumber() == null ? "" : kycInfoDt.getMobileNumber());
                telephoneTxt.setText(kycInfoDt.getTelephoneNumber() == null ? "" : kycInfoDt.getTelephoneNumber());
                emailTxt.setText(kycInfoDt.getEmail() == null ? "" : kycInfoDt.getEmail());
                groupTxt.setText(kycInfoDt.getGroupDesc() == null ? "" : kycInfoDt.getGroupDesc());
                dateOfBirthTxt.setText(kycInfoDt.getDateOfBirth() == null ? "" : kycInfoDt.getDateOfBirth());
                residenceStatusTxt.setText(kycInfoDt.getResidentDesc() == null ? "" : kycInfoDt.getResidentDesc());
                accommodationTypeTxt.setText(kycInfoDt.getAccommodationTypeDesc() == null ? "" : kycInfoDt.getAccommodationTypeDesc());
                buildingApartmentVillaNoTxt.setText(kycInfoDt.getBuildingNumber() == null ? "" : kycInfoDt.getBuildingNumber());
                flatNumberTxt.setText(kycInfoDt.getFlatNumber() == null ? "" : kycInfoDt.getFlatNumber());
                streetTxt.setText(kycInfoDt.getStreet() == null ? "" : kycInfoDt.getStreet());
                cityTxt.setText(kycInfoDt.getCity() == null ? "" : kycInfoDt.getCity());
                countryOfResidencyTxt.setText(kycInfoDt.getCountryResidencyDesc() == null ? "" : kycInfoDt.getCountryResidencyDesc());
                POBoxResidenceTxt.setText(kycInfoDt.getPoBox() == null ? "" : kycInfoDt.getPoBox());
                postalCodeResidenceTxt.setText(kycInfoDt.getPostalCode() == null ? "" : kycInfoDt.getPostalCode());
                motherNameTxt.setText(kycInfoDt.getMotherName() == null ? "" : kycInfoDt.getMotherName());
                spouseNameTxt.setText(kycInfoDt.getSpouseName() == null ? "" : kycInfoDt.getSpouseName());
                numberDependentsChildrenTxt.setText(kycInfoDt.getNumOfDepChildren() == null ? "" : kycInfoDt.getNumOfDepChildren());
                socialStatusTxt.setText(kycInfoDt.getSocialStatusDesc() == null ? "" : kycInfoDt.getSocialStatusDesc());
                educatoinStatusTxt.setText(kycInfoDt.getEducationStatusDesc() == null ? "" : kycInfoDt.getEducationStatusDesc());
                typeOfEmploymentTxt.setText(kycInfoDt.getTypeOfEmploymentDesc() == null ? "" : kycInfoDt.getTypeOfEmploymentDesc());
                otherTypeOfEmploymentTxt.setText(kycInfoDt.getOtherTypeOfEmployment() == null ? "" : kycInfoDt
                        .getOtherTypeOfEmployment());
                professionTxt.setText(kycInfoDt.getProfessionDesc() == null ? "" : kycInfoDt.getProfessionDesc());
                employerTxt.setText(kycInfoDt.getCompanyName() == null ? "" : kycInfoDt.getCompanyName());
                employerPhoneTxt.setText(kycInfoDt.getBusinessNumber() == null ? "" : kycInfoDt.getBusinessNumber());
                jobAddressTxt.setText(kycInfoDt.getCompanyAddress() == null ? "" : kycInfoDt.getCompanyAddress());
                postalCodeEmployeeTxt.setText(kycInfoDt.getPostalCodeWork() == null ? "" : kycInfoDt.getPostalCodeWork());
                countryOfWorkTxt.setText(kycInfoDt.getCountryOfWorkDesc() == null ? "" : kycInfoDt.getCountryOfWorkDesc());
                annualSalaryTxt.setText(kycInfoDt.getAnnualSalary() == null ? "" : kycInfoDt.getAnnualSalary());
                monthlySalaryTxt.setText(kycInfoDt.getMonthlySalary() == null ? "" : kycInfoDt.getMonthlySalary());

                // Only the first beneficiary entry is displayed; a null or empty list leaves the
                // view with its layout text.
                if(kycInfoDt.getBenefData() != null && kycInfoDt.getBenefData().size() > 0) {
                    fullNameBelTxt.setText(kycInfoDt.getBenefData().get(0).getBenefFullName() == null ? "" : kycInfoDt
                            .getBenefData().get(0).getBenefFullName());
                }

                // Same rule for political data: element 0 alone feeds the four politician views,
                // and a null or empty list leaves them as laid out.
                if(kycInfoDt.getPoliticalData() != null && kycInfoDt.getPoliticalData().size() > 0) {
                    fullNamePolTxt.setText(kycInfoDt.getPoliticalData().get(0).getPoliFullName() == null ? "" : kycInfoDt
                            .getPoliticalData().get(0).getPoliFullName());
                    relativeDegreeTxt.setText(kycInfoDt.getPoliticalData().get(0).getRelativeDegreeDesc() == null ? "" : kycInfoDt
                            .getPoliticalData().get(0).getRelativeDegreeDesc());
                    jobPolTxt.setText(kycInfoDt.getPoliticalData().get(0).getPoliJobDesc() == null ? "" : kycInfoDt
                            .getPoliticalData().get(0).getPoliJobDesc());
                    relativeIncomeSourceTxt.setText(kycInfoDt.getPoliticalData().get(0).getPoliIncome() == null ? "" : kycInfoDt
                            .getPoliticalData().get(0).getPoliIncome());
                }

                // FATCA values go into the three field-held views; submitKYCWithoutEdit later
                // reads them back from these views, so whatever they show here is what gets sent.
                if(kycInfoDt.getFatcaDate() != null && kycInfoDt.getFatcaDate().size() > 0) {
                    socialSecurityNumberTxt.setText(kycInfoDt.getFatcaDate().get(0).getSocSecNum() == null ? "" : kycInfoDt
                            .getFatcaDate().get(0).getSocSecNum());
                    TAXNumberTxt.setText(kycInfoDt.getFatcaDate().get(0).getTaxNum() == null ? "" : kycInfoDt
                            .getFatcaDate().get(0).getTaxNum());
                    nameUSAPassportTxt.setText(kycInfoDt.getFatcaDate().get(0).getNameUSPas() == null ? "" : kycInfoDt
                            .getFatcaDate().get(0).getNameUSPas());
                }

                // Continue opens the accounts dashboard without submitting anything and without
                // finishing this activity, so this screen stays on the back stack beneath it.
                continueBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(KYC.this, AccountsDashboard.class);
                        startActivity(intent);
                    }
                });

                // Submit requires the confirmation checkbox. When it is ticked, a dialog asks
                // whether the information is correct and only OK sends the request; when it is
                // not, an error dialog asks the user to confirm the data.
                submitBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (getConfirmCheckBox(KYC.this).isChecked()) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(KYC.this);
                            builder.setTitle(getResources().getString(R.string.infoCorrectLabel));
                            // setCancelable(false) means the dialog closes only through OK or
                            // Cancel, and Cancel does nothing further.
                            builder.setCancelable(false)
                                    .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                        @RequiresApi(api = Build.VERSION_CODES.M)
                                        @Override
                                        public void onClick(DialogInterface dialog, int id) {
                                            invokeSubmitKYCWithoutEdit(KYC.this);
                                        }
                                    })
                                    .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int id) {
                                        }
                                    });

                            builder.show();
                        } else {
                            CustomDialog.showDialogError(KYC.this, getString(R.string.confirmAuthData));
                        }
                    }
                });

                // Edit does not open the editor directly: fetchKycLists first loads the lookup
                // lists, and the editor starts only when that call returns a body.
                editKYCBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        fetchKycLists();
                    }
                });

            }
    }

    // Accessors used by the anonymous listeners and callbacks
    public static CheckBox getConfirmCheckBox(KYC activity) {
        // Static accessor for the private checkbox of the given activity; the submit listener
        // calls it with KYC.this.
        return activity.confirmCheckBox;
    }

    public static void invokeSubmitKYCWithoutEdit(KYC activity) {
        // Static entry into submitKYCWithoutEdit, called from the OK button of the submit
        // confirmation dialog.
        activity.submitKYCWithoutEdit();
    }

    public static KycRespDT getKycInfoDt(KYC kyc) {
        // Returns the record for the stepper handoff in fetchKycLists; it is null until onCreate
        // assigns it from the intent.
        return kyc.kycInfoDt;
    }

    /**
     * Shrinks a view from its last measured height to zero, then hides it. The toggle methods set
     * the section GONE just before calling this, so making it VISIBLE again here is what lets the
     * shrink be seen; the start height is the measurement left by the previous layout pass.
     */
    public static void collapse(final View view) {

        final int heightV = view.getMeasuredHeight();
        view.setVisibility(View.VISIBLE);

        Animation anim = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {

                // The final frame hides the view rather than leaving it at height 0. Earlier
                // frames set height to start minus start times progress: 300 px at progress 0.25
                // gives 300 - 75 = 225 px.
                if (interpolatedTime == 1) {
                    view.setVisibility(View.GONE);
                } else {
                    view.getLayoutParams().height = heightV - (int) (heightV * interpolatedTime);
                    view.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                // Tells the animation system the view's bounds change on every frame, since the
                // height is altered through its layout params and requestLayout.
                return true;
            }
        };

        // Duration in milliseconds equals the height in density-independent pixels, about one dp
        // per millisecond: 300 px on a density 2.0 screen gives 150 ms, and a height of 0 gives a
        // 0 ms animation.
        anim.setDuration((int) (heightV / view.getContext().getResources().getDisplayMetrics().density));
        view.startAnimation(anim);
    }

    /**
     * Grows a view from 1 px to its natural height. The view needs a parent View, whose current
     * width is used to measure the content.
     */
    public static void expand(final View view) {
        int parentWidth = ((View) view.getParent()).getWidth();
        // Measuring with the parent's width exactly and an unspecified height yields the height
        // the content wants at full width; that value becomes the animation target.
        view.measure(View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = view.getMeasuredHeight();

        // The height is set to 1 px before the view becomes visible, so it shows almost nothing
        // until the first animation frame sets a real height.
        view.getLayoutParams().height = 1;
        view.setVisibility(View.VISIBLE);
        Animation a = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                // Intermediate frames use target times progress, so 400 px at 0.5 gives 200 px.
                // The last frame switches to WRAP_CONTENT so the section can later resize with its
                // content instead of staying fixed at the measured value.
                view.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        // Same timing rule as collapse: the target height in dp becomes the duration in ms, for
        // example 400 px at density 2.0 gives 200 ms.
        a.setDuration((int) (targetHeight / view.getContext().getResources().getDisplayMetrics().density));
        view.startAnimation(a);
    }

    /**
     * Sends the displayed record back unchanged to the editCustomerInfo service. The request
     * carries the code getters (getNationality, getIdType and so on) rather than the Desc values
     * shown on screen, plus address-line, governorate and location fields that onCreate never
     * displays.
     */
    private void submitKYCWithoutEdit() {

        // Cancelable progress dialog; each Retrofit callback below dismisses it if it is still
        // showing.
        final ProgressDialog pDialog = new ProgressDialog(this);

        pDialog.setCancelable(true);
        pDialog.setMessage(getResources().getString(R.string.loading));
        pDialog.show();

        SessionManager sessionManager = new SessionManager(this);
        HashMap<String, String> user = sessionManager.getSessionDetails();

        MyRetrofit mobApp = new MyRetrofit(this);
        KycReqDT req = new KycReqDT();
        // authMethod receives the empty request with a service path and function code and returns
        // the object that is then filled in; the cast back to KycReqDT requires it to return that
        // same request type, or a ClassCastException is thrown.
        KycReqDT reqDT = (KycReqDT) mobApp.authMethod(req, "kYC/editCustomerInfo", "M03KYC10");
        reqDT.setBraCode(user.get("branchCode"));
        // Language rule: a session locale containing "ar" sends "2" and anything else, such as
        // "en", sends "1"; requireNonNull throws if the session has no languageLocal entry.
        reqDT.setLang(Objects.requireNonNull(user.get("languageLocal")).contains("ar") ? "2" : "1");
        Log.e("", "EditFlag:KYC " + getIntent().getStringExtra("EditFlag"));

        // The edit flag is fixed at "0" on this path; the remaining values are copied from
        // kycInfoDt as received, not from the screen.
        reqDT.setEditFlag("0");
        reqDT.setPrefix(kycInfoDt.getPrefix());
        reqDT.setNationality(kycInfoDt.getNationality());
        reqDT.setSecondNationality(kycInfoDt.getSecondNationality());
        reqDT.setIdType(kycInfoDt.getIdType());
        reqDT.setIdNumber(kycInfoDt.getIdNumber());
        reqDT.setIdIssueDate(kycInfoDt.getIdIssueDate());
        reqDT.setMainDocExpDate(kycInfoDt.getMainDocExpDate());
        reqDT.setIdIssueCountry(kycInfoDt.getIdIssueCountry());
        reqDT.setBirthPlace(kycInfoDt.getBirthPlace());
        reqDT.setMobileNumber(kycInfoDt.getMobileNumber());
        reqDT.setTelephoneNumber(kycInfoDt.getTelephoneNumber());
        reqDT.setEmail(kycInfoDt.getEmail());
        reqDT.setGroup(kycInfoDt.getGroup());
        reqDT.setDateOfBirth(kycInfoDt.getDateOfBirth());
        reqDT.setResident(kycInfoDt.getResident());
        reqDT.setAccommodationType(kycInfoDt.getAccommodationType());
        reqDT.setBuildingNumber(kycInfoDt.getBuildingNumber());
        reqDT.setFlatNumber(kycInfoDt.getFlatNumber());
        reqDT.setStreet(kycInfoDt.getStreet());
        reqDT.setCity(kycInfoDt.getCity());
        // Country of residency is sent from getCountry, while the screen showed
        // getCountryResidencyDesc.
        reqDT.setCountryOfResidency(kycInfoDt.getCountry());
        reqDT.setPoBox(kycInfoDt.getPoBox());
        reqDT.setPostalCode(kycInfoDt.getPostalCode());
        reqDT.setMotherName(kycInfoDt.getMotherName());
        reqDT.setSpouseName(kycInfoDt.getSpouseName());
        reqDT.setNumOfDepChildren(kycInfoDt.getNumOfDepChildren());
        reqDT.setSocialStatus(kycInfoDt.getSocialStatus());
        reqDT.setEducationStatus(kycInfoDt.getEducationStatus());
        reqDT.setTypeOfEmployment(kycInfoDt.getTypeOfEmployment());
        reqDT.setOtherTypeOfEmployment(kycInfoDt.getOtherTypeOfEmployment());
        reqDT.setProfession(kycInfoDt.getProfession());
        reqDT.setCompanyName(kycInfoDt.getCompanyName());
        reqDT.setBusinessNumber(kycInfoDt.getBusinessNumber());
        reqDT.setCompanyAddress(kycInfoDt.getCompanyAddress());
        reqDT.setPostalCodeWork(kycInfoDt.getPostalCodeWork());
        reqDT.setCountryOfWork(kycInfoDt.getCountryOfWork());
        reqDT.setAnnualSalary(kycInfoDt.getAnnualSalary());
        reqDT.setMonthlySalary(kycInfoDt.getMonthlySalary());

        // As on screen, only the first beneficiary and the first political entry are copied; with
        // a null or empty list those request fields stay unset.
        if(kycInfoDt.getBenefData() != null && kycInfoDt.getBenefData().size() > 0)
            reqDT.setBenefFullName(kycInfoDt.getBenefData().get(0).getBenefFullName());

        if(kycInfoDt.getPoliticalData() != null && kycInfoDt.getPoliticalData().size() > 0) {
            reqDT.setPoliFullName(kycInfoDt.getPoliticalData().get(0).getPoliFullName());
            reqDT.setPoliIncome(kycInfoDt.getPoliticalData().get(0).getPoliIncome());
            reqDT.setPoliJobDesc(kycInfoDt.getPoliticalData().get(0).getPoliJobDesc());
        }

        // FATCA values come from the views filled in onCreate; a null getText becomes an empty
        // string before being set.
        reqDT.setSocSecNum(socialSecurityNumberTxt.getText() == null ? "" : socialSecurityNumberTxt.getText().toString());
        reqDT.setTaxNum(TAXNumberTxt.getText() == null ? "" : TAXNumberTxt.getText().toString());
        reqDT.setNameUSPas(nameUSAPassportTxt.getText() == null ? "" : nameUSAPassportTxt.getText().toString());

        reqDT.setFunctionName("M03KYC10");
        // Client ID and customer number from the session pass through MyBase.encode before being
        // set, unlike the branch code set above.
        reqDT.setClientId(MyBase.encode(user.get("clientID")));
        reqDT.setCustomerNo(MyBase.encode(user.get("customerNumber")));

        reqDT.setAddLineOne(kycInfoDt.getAddressLineOne());
        reqDT.setAddLineTwo(kycInfoDt.getAddressLineTwo());
        reqDT.setOtherAddLineOne(kycInfoDt.getOtherAddressLineOne());
        reqDT.setOtherAddLineTwo(kycInfoDt.getOtherAddressLineTwo());

        reqDT.setGovernorateCode(kycInfoDt.getGovernate());
        reqDT.setCityLocationCode(kycInfoDt.getCityLocationCode());
        reqDT.setOtherLangStreet(kycInfoDt.getOtherStreet());

        // The FATCA and political value fields are sent as a fixed "-" on this path.
        reqDT.setFatcaValue("-");
        reqDT.setPoliticalValue("-");

        // enqueue returns at once; the outcome is handled only in the callbacks below, while the
        // progress dialog stays up.
        Call<ResponseCommonDT> call = MyRetrofit.getInstance().create(this).editCustomerInfo(reqDT);
        call.enqueue(new Callback<ResponseCommonDT>() {
            @Override
            public void onFailure(@NonNull Call<ResponseCommonDT> call, @NonNull Throwable t) {
                // A network failure only closes the progress dialog and logs the message; the user
                // sees no dialog and stays on this screen.
                if (pDialog.isShowing()) pDialog.dismiss();
                Log.e("onFailure...", "getMessage:" + t.getMessage());
            }

            @Override
            public void onResponse(@NonNull Call<ResponseCommonDT> call, @NonNull Response<ResponseCommonDT> response) {
                try {
                    if (response.body() != null) {
                        // Error code "0" is the success case: the dashboard opens with fromKYCPage
                        // set and this activity finishes, so back does not return here. Any other
                        // code shows the server's error message and keeps the user on this screen.
                        if (response.body().getErrorCode().equals("0")) {

                            Log.e("", "KYC2");
                            Intent intent = new Intent(KYC.this, AccountsDashboard.class);
                            intent.putExtra("fromKYCPage", true);
                            startActivity(intent);
                            finish();

                        } else {
                            CustomDialog.showDialogError(KYC.this, response.body().getErrorMessage());
                        }

                    } else {
                        // A null body, which Retrofit gives for a non-2xx response, shows the
                        // generic connection error instead.
                        CustomDialog.showDialogError(KYC.this, getString(R.string.connectionError));
                    }

                    // Dismissal follows either branch; if an exception is thrown earlier in the
                    // try block, the catch only prints and logs it.
                    if (pDialog.isShowing()) pDialog.dismiss();

                } catch (Exception ex) {
                    ex.printStackTrace();
                    Log.e("Jordan,,", "catch ...............");
                }
            }
        });
    }

    /**
     * Toggles the FATCA section: a visible section collapses and its button takes the collapse
     * icon, a gone or invisible one expands and takes the expand icon. The same rotation animation
     * plays on the button both ways. Each other section toggle below follows this pattern with its
     * own section id.
     */
    public void FATCA(final View plusBtn) {
        final View lnrContent = findViewById(R.id.FATCALay);
        if (lnrContent.getVisibility() == View.VISIBLE) {
            // Setting GONE here is immediately undone by collapse, which makes the view visible
            // again to animate it and hides it on the last frame.
            lnrContent.setVisibility(View.GONE);
            plusBtn.startAnimation(AnimationUtils.loadAnimation(plusBtn.getContext(), R.anim.roatate_180_freeze));
            plusBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_collapse_button));
            collapse(lnrContent);
        } else {
            if (lnrContent.getVisibility() == View.GONE || lnrContent.getVisibility() == View.INVISIBLE) {
                lnrContent.setVisibility(View.VISIBLE);
                plusBtn.startAnimation(AnimationUtils.loadAnimation(plusBtn.getContext(), R.anim.roatate_180_freeze));
                plusBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_expand_button));
                expand(lnrContent);
            }
        }
    }

    /**
     * Requests the KYC lookup lists from kYC/getWarningPara with the same function code, branch,
     * language rule and encoded identifiers as the submit path, then opens the TabSample stepper.
     */
    public void fetchKycLists() {

        final ProgressDialog pDialog = new ProgressDialog(this);

        pDialog.setCancelable(true);
        pDialog.setMessage(getResources().getString(R.string.loading));
        pDialog.show();

        SessionManager sessionManager = new SessionManager(this);
        HashMap<String, String> user = sessionManager.getSessionDetails();

        MyRetrofit mobApp = new MyRetrofit(this);
        KycCommReqDT req = new KycCommReqDT();
        KycCommReqDT reqDT = (KycCommReqDT) mobApp.authMethod(req, "kYC/getWarningPara", "M03KYC10");
        reqDT.setBraCode(user.get("branchCode"));
        reqDT.setLang(Objects.requireNonNull(user.get("languageLocal")).contains("ar") ? "2" : "1");

        reqDT.setFunctionName("M03KYC10");
        reqDT.setClientId(MyBase.encode(user.get("clientID")));
        reqDT.setCustomerNo(MyBase.encode(user.get("customerNumber")));

        Call<KycListsRespDT> call = MyRetrofit.getInstance().create(this).getKycLists(reqDT);
        call.enqueue(new Callback<KycListsRespDT>() {
            @Override
            public void onFailure(@NonNull Call<KycListsRespDT> call, @NonNull Throwable t) {
                if (pDialog.isShowing()) pDialog.dismiss();
                Log.e("onFailure...", "getMessage:" + t.getMessage());
            }

            @Override
            public void onResponse(@NonNull Call<KycListsRespDT> call, @NonNull Response<KycListsRespDT> response) {
                try {
                    // With a body, the stepper receives the current record under KYCInfo and the
                    // lists under KYCList, both as Serializable extras, and this activity stays
                    // beneath it; a null body only closes the progress dialog, with no message.
                    if (response.body() != null) {
                        Intent k = new Intent(KYC.this, TabSample.class);
                        Bundle b = new Bundle();

                        b.putSerializable("KYCInfo", getKycInfoDt(KYC.this));
                        b.putSerializable("KYCList", response.body());

                        k.putExtras(b);
                        startActivity(k);
                    }

                    if (pDialog.isShowing()) pDialog.dismiss();

                } catch (Exception ex) {
                    ex.printStackTrace();
                    Log.e("Jordan,,", "catch ...............");
                }
            }
        });
    }

    /**
     * Same toggle pattern as FATCA, applied to the beneficiary section and driven by its
     * visibility.
     */
    public void beneficiary(final View plusBtn) {
        final View lnrContent = findViewById(R.id.beneficiaryLay);
        if (lnrContent.getVisibility() == View.VISIBLE) {
            lnrContent.setVisibility(View.GONE);
            plusBtn.startAnimation(AnimationUtils.loadAnimation(plusBtn.getContext(), R.anim.roatate_180_freeze));
            plusBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_collapse_button));
            collapse(lnrContent);
        } else {
            if (lnrContent.getVisibility() == View.GONE || lnrContent.getVisibility() == View.INVISIBLE) {
                lnrContent.setVisibility(View.VISIBLE);
                plusBtn.startAnimation(AnimationUtils.loadAnimation(plusBtn.getContext(), R.anim.roatate_180_freeze));
                plusBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_expand_button));
                expand(lnrContent);
            }
        }
    }

    /**
     * Same toggle pattern for the employment information section.
     */
    public void employmentInformation(final View plusBtn) {
        final View lnrContent = findViewById(R.id.employmentInformationLay);
        if (lnrContent.getVisibility() == View.VISIBLE) {
            lnrContent.setVisibility(View.GONE);
            plusBtn.startAnimation(AnimationUtils.loadAnimation(plusBtn.getContext(), R.anim.roatate_180_freeze));
            plusBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_collapse_button));
            collapse(lnrContent);
        } else {
            if (lnrContent.getVisibility() == View.GONE || lnrContent.getVisibility() == View.INVISIBLE) {
                lnrContent.setVisibility(View.VISIBLE);
                plusBtn.startAnimation(AnimationUtils.loadAnimation(plusBtn.getContext(), R.anim.roatate_180_freeze));
                plusBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_expand_button));
                expand(lnrContent);
            }
        }
    }

    /**
     * Same toggle pattern for the financial information section.
     */
    public void financialInformation(final View plusBtn) {
        final View lnrContent = findViewById(R.id.financialInformationLay);
        if (lnrContent.getVisibility() == View.VISIBLE) {
            lnrContent.setVisibility(View.GONE);
            plusBtn.startAnimation(AnimationUtils.loadAnimation(plusBtn.getContext(), R.anim.roatate_180_freeze));
            plusBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_collapse_button));
            collapse(lnrContent);
        } else {
            if (lnrContent.getVisibility() == View.GONE || lnrContent.getVisibility() == View.INVISIBLE) {
                lnrContent.setVisibility(View.VISIBLE);
                plusBtn.startAnimation(AnimationUtils.loadAnimation(plusBtn.getContext(), R.anim.roatate_180_freeze));
                plusBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_expand_button));
                expand(lnrContent);
            }
        }
    }

    /**
     * Same toggle pattern for the personal information section.
     */
    public void personalInfo(final View plusBtn) {
        final View lnrContent = findViewById(R.id.personalInfoLay);
        if (lnrContent.getVisibility() == View.VISIBLE) {
            lnrContent.setVisibility(View.GONE);
            plusBtn.startAnimation(AnimationUtils.loadAnimation(plusBtn.getContext(), R.anim.roatate_180_freeze));
            plusBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_collapse_button));
            collapse(lnrContent);
        } else {
            if (lnrContent.getVisibility() == View.GONE || lnrContent.getVisibility() == View.INVISIBLE) {
                lnrContent.setVisibility(View.VISIBLE);
                plusBtn.startAnimation(AnimationUtils.loadAnimation(plusBtn.getContext(), R.anim.roatate_180_freeze));
                plusBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_expand_button));
                expand(lnrContent);
            }
        }
    }

    /**
     * Same toggle pattern for the politicians section, whose four views onCreate fills from the
     * first political entry.
     */
    public void politicians(final View plusBtn) {
        final View lnrContent = findViewById(R.id.politiciansLay);
        if (lnrContent.getVisibility() == View.VISIBLE) {
            lnrContent.setVisibility(View.GONE);
            plusBtn.startAnimation(AnimationUtils.loadAnimation(plusBtn.getContext(), R.anim.roatate_180_freeze));
            plusBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_collapse_button));
            collapse(lnrContent);
        } else {
            if (lnrContent.getVisibility() == View.GONE || lnrContent.getVisibility() == View.INVISIBLE) {
                lnrContent.setVisibility(View.VISIBLE);
                plusBtn.startAnimation(AnimationUtils.loadAnimation(plusBtn.getContext(), R.anim.roatate_180_freeze));
                plusBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_expand_button));
                expand(lnrContent);
            }
        }
    }

    /**
     * Same toggle pattern for the residential address section.
     */
    public void residentialAddressDetails(final View plusBtn) {
        final View lnrContent = findViewById(R.id.residentialAddressDetailsLay);
        if (lnrContent.getVisibility() == View.VISIBLE) {
            lnrContent.setVisibility(View.GONE);
            plusBtn.startAnimation(AnimationUtils.loadAnimation(plusBtn.getContext(), R.anim.roatate_180_freeze));
            plusBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_collapse_button));
            collapse(lnrContent);
        } else {
            if (lnrContent.getVisibility() == View.GONE || lnrContent.getVisibility() == View.INVISIBLE) {
                lnrContent.setVisibility(View.VISIBLE);
                plusBtn.startAnimation(AnimationUtils.loadAnimation(plusBtn.getContext(), R.anim.roatate_180_freeze));
                plusBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_expand_button));
                expand(lnrContent);
            }
        }
    }

    /**
     * Same toggle pattern for the basic information section.
     */
    public void showBasicInfo(final View plusBtn) {
        final View lnrContent = findViewById(R.id.basicInfoLay);
        if (lnrContent.getVisibility() == View.VISIBLE) {
            lnrContent.setVisibility(View.GONE);
            plusBtn.startAnimation(AnimationUtils.loadAnimation(plusBtn.getContext(), R.anim.roatate_180_freeze));
            plusBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_collapse_button));
            collapse(lnrContent);
        } else {
            if (lnrContent.getVisibility() == View.GONE || lnrContent.getVisibility() == View.INVISIBLE) {
                lnrContent.setVisibility(View.VISIBLE);
                plusBtn.startAnimation(AnimationUtils.loadAnimation(plusBtn.getContext(), R.anim.roatate_180_freeze));
                plusBtn.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_expand_button));
                expand(lnrContent);
            }
        }
    }

    // ======== Back Pressed - Customize - Logout  ========//
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so pressing back only opens this non-cancelable
        // dialog: OK logs the user out through the session manager, and Cancel leaves the user on
        // this screen.
        SessionManager sessionManager = new SessionManager(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.exitTheApplication));
        builder.setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        Log.e("", "KYC BACK lOGOUT ");
                        // logoutUser receives this activity and an empty string.
                        sessionManager.logoutUser(KYC.this, "");
                    }
                })
                .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        builder.show();
    }
}
