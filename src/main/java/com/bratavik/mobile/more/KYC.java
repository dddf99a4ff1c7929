/*
 * Displays one customer's KYC record and hands off to an editing flow. onCreate binds the labels
 * and buttons, then getKYCInfo sends a request built from session values. On success it stores the
 * reply in kycResponse and copies each field into its label, showing empty text for nulls. The
 * edit button runs fetchKycLists, which requests lookup lists and starts TabSample with both the
 * stored record and the lists, so the record call has to succeed first for that record to be
 * non-null. Section header taps toggle their layouts through methods that share the collapse and
 * expand height animations.
 */
package com.bratavik.mobile.more;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyBase;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.kyc.stepper.TabSample;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.kyc.KycCommReqDT;
import com.bratavik.ws.datatransfer.kyc.KycListsRespDT;
import com.bratavik.ws.datatransfer.kyc.KycRespDT;

import java.util.HashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The layout and title come in through the TemplateMng constructor; everything the screen shows is
 * filled in later, from the network reply.
 */
public class KYC extends TemplateMng {
    /**
     * Holds the last non-null reply from getKYCInfo and stays null until that reply arrives;
     * fetchKycLists forwards whatever it holds at click time as the "KYCInfo" extra.
     */
    public KycRespDT kycResponse;
    /**
     * Bound in onCreate. Continue and submit are hidden once any non-null record reply arrives;
     * the edit button is hidden only when that reply carries error code "942", and otherwise a
     * click on it runs fetchKycLists.
     */
    public IButton continueButton, submitButton,editKycButton;
    /**
     * One label per record field, all bound in onCreate by view id; getKYCInfo writes into them
     * through the static getters below and turns a null value into empty text.
     */
    private ITextView customerTxt, branchTxt, titleCodeTxt, nameLine1Txt, nameLine2Txt, nameLine1OtherTxt,
            nameLine2OtherTxt, cusFullNameArTxt, cusFullNameEnTxt, nationalityTxt, secNationaleTxt,
            idTypeTxt, idNumberTxt, idIssueDateTxt, idExpiryDateTxt, idIssueCountryTxt, birthPlaceTxt,
            mobilePhoneTxt, telephoneTxt, emailTxt, groupTxt, dateOfBirthTxt, residenceStatusTxt, accommodationTypeTxt,
            buildingApartmentVillaNoTxt, flatNumberTxt, streetTxt, cityTxt, countryOfResidencyTxt, POBoxResidenceTxt,
            postalCodeResidenceTxt, motherNameTxt, spouseNameTxt, numberDependentsChildrenTxt, socialStatusTxt,
            educationStatusTxt, typeOfEmploymentTxt, otherTypeOfEmploymentTxt, professionTxt, employerTxt,
            employerPhoneTxt, jobAddressTxt, postalCodeEmployeeTxt, countryOfWorkTxt, annualSalaryTxt,
            monthlySalaryTxt, fullNameBelTxt, fullNamePolTxt, relativeDegreeTxt, jobPolTxt, relativeIncomeSourceTxt,
            socialSecurityNumberTxt, TAXNumberTxt, nameUSAPassportTxt;
    /**
     * Bound and set to GONE in onCreate, before any data is loaded.
     */
    private CheckBox confirmCheckBox;

    /**
     * Passes the layout and title string resource ids up to TemplateMng; views are looked up only
     * later, in onCreate.
     */
    public KYC() {
        super(R.layout.kyc_activity, R.string.Page_title_KYC);
    }

    /**
     * Each static getter returns one label of the given instance; getKYCInfo's anonymous callback
     * calls them with KYC.this to fill the labels.
     */
    public static ITextView getRelativeDegreeTxt(KYC owner) {
        return owner.relativeDegreeTxt;
    }

    /**
     * Filled from the job description of the first political entry only.
     */
    public static ITextView getJobPolTxt(KYC owner) {
        return owner.jobPolTxt;
    }

    /**
     * Receives getNameLine1Oth from the reply.
     */
    public static ITextView getNameLine1OtherTxt(KYC owner) {
        return owner.nameLine1OtherTxt;
    }

    public static ITextView getRelativeIncomeSourceTxt(KYC owner) {
        return owner.relativeIncomeSourceTxt;
    }

    /**
     * Filled from the first element of the reply's getFatcaDate list, and left unchanged when that
     * list is null or empty.
     */
    public static ITextView getSocialSecurityNumberTxt(KYC owner) {
        return owner.socialSecurityNumberTxt;
    }

    public static ITextView getTaxNumberTxt(KYC owner) {
        return owner.TAXNumberTxt;
    }

    public static ITextView getNameUsaPassportTxt(KYC owner) {
        return owner.nameUSAPassportTxt;
    }

    public static ITextView getNameLine2OtherTxt(KYC owner) {
        return owner.nameLine2OtherTxt;
    }

    public static ITextView getCusFullNameArTxt(KYC owner) {
        return owner.cusFullNameArTxt;
    }

    /**
     * Shows the customer number from the session, not a field of the reply.
     */
    public static ITextView getCustomerTxt(KYC owner) {
        return owner.customerTxt;
    }

    public static ITextView getCusFullNameEnTxt(KYC owner) {
        return owner.cusFullNameEnTxt;
    }

    /**
     * Shows the session branch code and the reply's branch description, joined through the
     * firstAmtValVal string resource.
     */
    public static ITextView getBranchTxt(KYC owner) {
        return owner.branchTxt;
    }

    public static ITextView getNationalityTxt(KYC owner) {
        return owner.nationalityTxt;
    }

    public static ITextView getSecNationaleTxt(KYC owner) {
        return owner.secNationaleTxt;
    }

    public static ITextView getIdTypeTxt(KYC owner) {
        return owner.idTypeTxt;
    }

    public static ITextView getIdNumberTxt(KYC owner) {
        return owner.idNumberTxt;
    }

    /**
     * Receives getIdIssueDate text exactly as the reply delivers it, with no date formatting here.
     */
    public static ITextView getIdIssueDateTxt(KYC owner) {
        return owner.idIssueDateTxt;
    }

    /**
     * The expiry text is read from getMainDocExpDate.
     */
    public static ITextView getIdExpiryDateTxt(KYC owner) {
        return owner.idExpiryDateTxt;
    }

    public static ITextView getIdIssueCountryTxt(KYC owner) {
        return owner.idIssueCountryTxt;
    }

    public static ITextView getBirthPlaceTxt(KYC owner) {
        return owner.birthPlaceTxt;
    }

    public static ITextView getMobilePhoneTxt(KYC owner) {
        return owner.mobilePhoneTxt;
    }

    public static ITextView getTelephoneTxt(KYC owner) {
        return owner.telephoneTxt;
    }

    public static ITextView getEmailTxt(KYC owner) {
        return owner.emailTxt;
    }

    /**
     * Receives getPrefixDesc from the reply.
     */
    public static ITextView getTitleCodeTxt(KYC owner) {
        return owner.titleCodeTxt;
    }

    /**
     * Receives getGroupDesc from the reply.
     */
    public static ITextView getGroupTxt(KYC owner) {
        return owner.groupTxt;
    }

    public static ITextView getDateOfBirthTxt(KYC owner) {
        return owner.dateOfBirthTxt;
    }

    /**
     * Receives getResidentDesc from the reply.
     */
    public static ITextView getResidenceStatusTxt(KYC owner) {
        return owner.residenceStatusTxt;
    }

    public static ITextView getAccommodationTypeTxt(KYC owner) {
        return owner.accommodationTypeTxt;
    }

    /**
     * Receives getBuildingNumber from the reply.
     */
    public static ITextView getBuildingApartmentVillaNoTxt(KYC owner) {
        return owner.buildingApartmentVillaNoTxt;
    }

    public static ITextView getFlatNumberTxt(KYC owner) {
        return owner.flatNumberTxt;
    }

    public static ITextView getStreetTxt(KYC owner) {
        return owner.streetTxt;
    }

    // Shrinks the view's height to zero over a density-scaled duration, then hides it.
    public static void collapse(final View view) {

        // Read before the visibility change, so this is the height from the last layout pass; a
        // view that was never laid out gives 0, which also makes the duration 0.
        final int measuredHeight = view.getMeasuredHeight();
        // Makes the view visible so the shrinking frames are drawn, even though every section
        // toggle in this class sets it to GONE just before calling collapse.
        view.setVisibility(View.VISIBLE);
        // A custom Animation that changes the layout height on each frame instead of transforming
        // the drawing.
        Animation Expandanimation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // On the last frame the view is hidden rather than set to height 0, so it takes no
                // space afterwards; its layout height keeps the last value written in the else
                // branch.
                if (interpolatedTime == 1) {
                    view.setVisibility(View.GONE);
                } else {
                    // The height shrinks linearly with interpolated time: for 600 px, 0.25 gives
                    // 600 - 150 = 450 and 0.9 gives 600 - 540 = 60.
                    view.getLayoutParams().height = measuredHeight - (int) (measuredHeight * interpolatedTime);
                    view.requestLayout();
                }
            }

            // Declares that this animation changes the view's bounds, which matches the height
            // being rewritten on every frame.
            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // The duration in milliseconds equals the height in dp: 600 px at density 3.0 gives 200
        // ms, so taller sections take longer.
        Expandanimation.setDuration((int) (measuredHeight / view.getContext().getResources().getDisplayMetrics().density));
        view.startAnimation(Expandanimation);
    }

    public static ITextView getCityTxt(KYC owner) {
        return owner.cityTxt;
    }

    public static ITextView getCountryOfResidencyTxt(KYC owner) {
        return owner.countryOfResidencyTxt;
    }

    // Grows the view from 1px to its measured height, ending at WRAP_CONTENT.
    public static void expand(final View view) {
        // Measures with the parent's current width as an exact size and an unbounded height to get
        // the full content height. The parent must be a View that has already been laid out; a
        // parent width of 0 would measure the content at zero width.
        view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int measuredHeight = view.getMeasuredHeight();
        // Starts at 1 px so the section looks collapsed on the first frame once it is made
        // visible.
        view.getLayoutParams().height = 1;
        view.setVisibility(View.VISIBLE);
        Animation
                Expandanimation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Grows linearly, so 600 px at 0.5 gives 300. The final frame switches to
                // WRAP_CONTENT so the section can still resize if its content changes later.
                view.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (measuredHeight * interpolatedTime);
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // Same timing rule as collapse: one millisecond per dp of measured height.
        Expandanimation.setDuration((int) (measuredHeight / view.getContext().getResources().getDisplayMetrics().density));
        view.startAnimation(Expandanimation);
    }

    public static ITextView getPoBoxResidenceTxt(KYC owner) {
        return owner.POBoxResidenceTxt;
    }

    public static ITextView getNameLine1Txt(KYC owner) {
        return owner.nameLine1Txt;
    }

    public static ITextView getPostalCodeResidenceTxt(KYC owner) {
        return owner.postalCodeResidenceTxt;
    }

    public static ITextView getMotherNameTxt(KYC owner) {
        return owner.motherNameTxt;
    }

    public static ITextView getSpouseNameTxt(KYC owner) {
        return owner.spouseNameTxt;
    }

    public static ITextView getNumberDependentsChildrenTxt(KYC owner) {
        return owner.numberDependentsChildrenTxt;
    }

    public static ITextView getSocialStatusTxt(KYC owner) {
        return owner.socialStatusTxt;
    }

    public static ITextView getEducationStatusTxt(KYC owner) {
        return owner.educationStatusTxt;
    }

    public static ITextView getTypeOfEmploymentTxt(KYC owner) {
        return owner.typeOfEmploymentTxt;
    }

    public static ITextView getOtherTypeOfEmploymentTxt(KYC owner) {
        return owner.otherTypeOfEmploymentTxt;
    }

    public static ITextView getProfessionTxt(KYC owner) {
        return owner.professionTxt;
    }

    public static ITextView getEmployerTxt(KYC owner) {
        return owner.employerTxt;
    }

    public static ITextView getNameLine2Txt(KYC owner) {
        return owner.nameLine2Txt;
    }

    public static ITextView getEmployerPhoneTxt(KYC owner) {
        return owner.employerPhoneTxt;
    }

    public static ITextView getJobAddressTxt(KYC owner) {
        return owner.jobAddressTxt;
    }

    public static ITextView getPostalCodeEmployeeTxt(KYC owner) {
        return owner.postalCodeEmployeeTxt;
    }

    public static ITextView getCountryOfWorkTxt(KYC owner) {
        return owner.countryOfWorkTxt;
    }

    public static ITextView getAnnualSalaryTxt(KYC owner) {
        return owner.annualSalaryTxt;
    }

    public static ITextView getMonthlySalaryTxt(KYC owner) {
        return owner.monthlySalaryTxt;
    }

    public static ITextView getFullNameBelTxt(KYC owner) {
        return owner.fullNameBelTxt;
    }

    public static ITextView getFullNamePolTxt(KYC owner) {
        return owner.fullNamePolTxt;
    }

    /**
     * Toggles the FATCALay section. v is the tapped view, which gets the rotation animation and a
     * background for the new state. The branch depends only on the current visibility; a tap
     * during a collapse still sees VISIBLE, because collapse keeps the view visible until its last
     * frame.
     */
    public void FATCA(View v) {
        View fatcaLay = findViewById(R.id.FATCALay);
        if (fatcaLay.getVisibility() == View.VISIBLE) {

            // This GONE is overridden right away by collapse, which shows the view for the
            // animation and hides it again on the final frame.
            fatcaLay.setVisibility(View.GONE);
            Animation rotateAnimation = AnimationUtils.loadAnimation(v.getContext(), R.anim.roatate_180_freeze);
            v.startAnimation(rotateAnimation);
            // The collapsed state uses the ic_collapse_button background and the expanded state
            // uses ic_expand_button; the same pairing holds in every toggle below.
            v.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_collapse_button));

            collapse(fatcaLay);
        } else if (fatcaLay.getVisibility() == View.GONE || fatcaLay.getVisibility() == View.INVISIBLE) {
            fatcaLay.setVisibility(View.VISIBLE);
            Animation rotateAnimation = AnimationUtils.loadAnimation(v.getContext(), R.anim.roatate_180_freeze);
            v.startAnimation(rotateAnimation);
            v.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_expand_button));
            // expand measures the view itself, so it works from GONE without an earlier layout
            // pass of the section.
            expand(fatcaLay);

        }
    }

    /**
     * Requests the lookup lists for the edit flow and, on a non-null reply, opens TabSample with
     * both the lists and the record held in kycResponse. Unlike the dialog in getKYCInfo, this one
     * can be cancelled by the user.
     */
    public void fetchKycLists() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(true);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();
        // Session values are read once into a map; the branch code, language, client id and
        // customer number below all come from it.
        SessionManager session = new SessionManager(this);
        HashMap<String, String> sessionDetails = session.getSessionDetails();

        KycCommReqDT kycListsRequest = new KycCommReqDT();
        MyRetrofit myRetrofit = new MyRetrofit(this);

        // authMethod takes the request, the endpoint path and the function code and returns an
        // Object that is cast back; every setter below writes onto that returned object, so that
        // object is the one sent.
        kycListsRequest = (KycCommReqDT) myRetrofit.authMethod(kycListsRequest, "kYC/getWarningPara", "M03KYC10");

        kycListsRequest.setBraCode(sessionDetails.get("branchCode"));
        // The language code is "2" when the stored locale contains "ar" and "1" otherwise, so "ar"
        // gives "2" and "en" gives "1". A missing languageLocal entry makes requireNonNull throw
        // before any request is sent, while the dialog is already showing.
        kycListsRequest.setLang(Objects.requireNonNull(sessionDetails.get("languageLocal")).contains("ar") ? "2" : "1");
        kycListsRequest.setFunctionName("M03KYC10");
        // The client id and customer number pass through MyBase.encode before being set, in both
        // requests of this class.
        kycListsRequest.setClientId(MyBase.encode(sessionDetails.get("clientID")));
        kycListsRequest.setCustomerNo(MyBase.encode(sessionDetails.get("customerNumber")));
        // enqueue runs the call asynchronously. Retrofit on Android delivers callbacks on the main
        // thread, so they can touch views and start an activity directly.
        MyRetrofit.getInstance().create(this).getKycLists(kycListsRequest).enqueue(new Callback<KycListsRespDT>() {
            @Override
            public void onResponse(@NonNull Call<KycListsRespDT> kycListsCall, @NonNull Response<KycListsRespDT> response) {
                try {

                    if (response.body() != null) {

                        // Both payloads travel as Serializable extras in one Bundle; if getKYCInfo
                        // has not succeeded yet, "KYCInfo" carries null.
                        Intent intent = new Intent(KYC.this, TabSample.class);

                        Bundle mBundle = new Bundle();
                        mBundle.putSerializable("KYCInfo", kycResponse);
                        mBundle.putSerializable("KYCList", response.body());
                        intent.putExtras(mBundle);
                        startActivity(intent);
                    }
                    // Dismissed whether or not the body was null, so an empty reply just closes
                    // the dialog without navigating.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("Dev,,", "catch ...............");
                }
            }

            @Override
            public void onFailure(@NonNull Call<KycListsRespDT> kycListsCall, @NonNull Throwable t) {

                // A network or conversion failure only closes the dialog and logs the message;
                // nothing is shown to the user.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Log.e("onFailure...", "getMessage:" + t.getMessage());
            }
        });
    }

    /**
     * Same toggle as FATCA, applied to beneficiaryLay, with the layout's current visibility logged
     * first.
     */
    public void beneficiary(View v) {
        View beneficiaryLay = findViewById(R.id.beneficiaryLay);
        Log.e("DDDDDDDDDDDDDDDDD", "(basicInfoLay.getVisibility:" + beneficiaryLay.getVisibility());
        if (beneficiaryLay.getVisibility() == View.VISIBLE) {
            beneficiaryLay.setVisibility(View.GONE);
            Animation rotateAnimation = AnimationUtils.loadAnimation(v.getContext(), R.anim.roatate_180_freeze);
            v.startAnimation(rotateAnimation);
            v.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_collapse_button));
            collapse(beneficiaryLay);
        } else if (beneficiaryLay.getVisibility() == View.GONE || beneficiaryLay.getVisibility() == View.INVISIBLE) {
            beneficiaryLay.setVisibility(View.VISIBLE);
            Animation rotateAnimation = AnimationUtils.loadAnimation(v.getContext(), R.anim.roatate_180_freeze);
            v.startAnimation(rotateAnimation);
            v.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_expand_button));
            expand(beneficiaryLay);
        }
    }

    /**
     * Same toggle pattern, applied to employmentInformationLay.
     */
    public void employmentInformation(View v) {
        View employmentInformationLay = findViewById(R.id.employmentInformationLay);
        if (employmentInformationLay.getVisibility() == View.VISIBLE) {
            employmentInformationLay.setVisibility(View.GONE);
            Animation rotateAnimation = AnimationUtils.loadAnimation(v.getContext(), R.anim.roatate_180_freeze);
            v.startAnimation(rotateAnimation);
            v.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_collapse_button));
            collapse(employmentInformationLay);
        } else if (employmentInformationLay.getVisibility() == View.GONE || employmentInformationLay.getVisibility() == View.INVISIBLE) {
            employmentInformationLay.setVisibility(View.VISIBLE);
            Animation rotateAnimation = AnimationUtils.loadAnimation(v.getContext(), R.anim.roatate_180_freeze);
            v.startAnimation(rotateAnimation);
            v.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_expand_button));
            expand(employmentInformationLay);
        }
    }

    /**
     * Same toggle pattern, applied to financialInformationLay.
     */
    public void financialInformation(View v) {
        View financialInformationLay = findViewById(R.id.financialInformationLay);
        if (financialInformationLay.getVisibility() == View.VISIBLE) {
            financialInformationLay.setVisibility(View.GONE);
            Animation rotateAnimation = AnimationUtils.loadAnimation(v.getContext(), R.anim.roatate_180_freeze);
            v.startAnimation(rotateAnimation);
            v.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_collapse_button));
            collapse(financialInformationLay);
        } else if (financialInformationLay.getVisibility() == View.GONE || financialInformationLay.getVisibility() == View.INVISIBLE) {
            financialInformationLay.setVisibility(View.VISIBLE);
            Animation rotateAnimation = AnimationUtils.loadAnimation(v.getContext(), R.anim.roatate_180_freeze);
            v.startAnimation(rotateAnimation);
            v.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_expand_button));
            expand(financialInformationLay);
        }
    }

    /**
     * Loads the customer's record and fills every label from it. The dialog cannot be cancelled,
     * so the screen stays blocked until onResponse or onFailure dismisses it.
     */
    public void getKYCInfo() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();
        SessionManager session = new SessionManager(this);
        HashMap<String, String> sessionDetails = session.getSessionDetails();

        KycCommReqDT kycCommReqDT = new KycCommReqDT();
        // The branch code is written on the object passed into authMethod; the fields after that
        // call are written on the object it returns.
        kycCommReqDT.setBraCode(sessionDetails.get("branchCode"));
        MyRetrofit myRetrofit = new MyRetrofit(this);
        // Uses the customer info endpoint path with the same function code as fetchKycLists.
        kycCommReqDT = (KycCommReqDT) myRetrofit.authMethod(kycCommReqDT, "kYC/getCustomerInfo", "M03KYC10");

        kycCommReqDT.setFunctionName("M03KYC10");
        kycCommReqDT.setClientId(MyBase.encode(sessionDetails.get("clientID")));
        kycCommReqDT.setCustomerNo(MyBase.encode(sessionDetails.get("customerNumber")));
        MyRetrofit.getInstance().create(this).getCustomerInfo(kycCommReqDT).enqueue(new Callback<KycRespDT>() {
            @Override
            public void onResponse(@NonNull Call<KycRespDT> call, @NonNull final Response<KycRespDT> response) {
                try {
                    if (response.body() != null) {
                        // Continue and submit are hidden for any non-null reply, including one
                        // that carries an error code.
                        continueButton.setVisibility(View.GONE);
                        submitButton.setVisibility(View.GONE);
                        // Error code 942 hides the edit button and shows the server message as a
                        // success dialog. A null error code skips this branch.
                        if ("942".equals(response.body().getErrorCode())) {
                            editKycButton.setVisibility(View.GONE);
                            CustomDialog.showDialogSuccess(KYC.this, response.body().getErrorMessage());
                        }
                        // Stored before the labels are filled, so fetchKycLists can forward the
                        // record even if a later label update throws.
                        kycResponse = response.body();
                        // Non-null, non-empty remarks appear in an error dialog, and the labels
                        // are still filled below.
                        if(kycResponse.getRemarks() != null && !kycResponse.getRemarks().equals(""))
                            CustomDialog.showDialogError(KYC.this,kycResponse.getRemarks());
                        // The customer number comes from the session; a null entry shows as empty
                        // text.
                        getCustomerTxt(KYC.this).setText(sessionDetails.get("customerNumber") == null ? "" : sessionDetails.get("customerNumber"));
                        // Unlike the other labels, this one has no null-to-empty guard; both
                        // values go straight into the format resource.
                        getBranchTxt(KYC.this).setText(getString(R.string.firstAmtValVal, sessionDetails.get("branchCode"), kycResponse.getBranchDesc()));
                        // Each label from here on follows the same rule: the reply's value, or
                        // empty text when that value is null.
                        getTitleCodeTxt(KYC.this).setText(kycResponse.getPrefixDesc() == null ? "" : kycResponse.getPrefixDesc());
                        getNameLine1Txt(KYC.this).setText(kycResponse.getNameLine1() == null ? "" : kycResponse.getNameLine1());
                        getNameLine2Txt(KYC.this).setText(kycResponse.getNameLine2() == null ? "" : kycResponse.getNameLine2());
                        getNameLine1OtherTxt(KYC.this).setText(kycResponse.getNameLine1Oth() == null ? "" : kycResponse.getNameLine1Oth());
                        getNameLine2OtherTxt(KYC.this).setText(kycResponse.getNameLine2Oth() == null ? "" : kycResponse.getNameLine2Oth());
                        getCusFullNameArTxt(KYC.this).setText(kycResponse.getCustomerNameAr() == null ? "" : kycResponse.getCustomerNameAr());
                        getCusFullNameEnTxt(KYC.this).setText(kycResponse.getCustomerNameEn() == null ? "" : kycResponse.getCustomerNameEn());
                        getNationalityTxt(KYC.this).setText(kycResponse.getNationalityDesc() == null ? "" : kycResponse.getNationalityDesc());
                        getSecNationaleTxt(KYC.this).setText(kycResponse.getSecondNationalityDesc() == null ? "" : kycResponse.getSecondNationalityDesc());
                        getIdTypeTxt(KYC.this).setText(kycResponse.getIdTypeDesc() == null ? "" : kycResponse.getIdTypeDesc());
                        getIdNumberTxt(KYC.this).setText(kycResponse.getIdNumber() == null ? "" : kycResponse.getIdNumber());
                        getIdIssueDateTxt(KYC.this).setText(kycResponse.getIdIssueDate() == null ? "" : kycResponse.getIdIssueDate());
                        getIdExpiryDateTxt(KYC.this).setText(kycResponse.getMainDocExpDate() == null ? "" : kycResponse.getMainDocExpDate());
                        getIdIssueCountryTxt(KYC.this).setText(kycResponse.getIdIssueCountryDesc() == null ? "" : kycResponse.getIdIssueCountryDesc());
                        getBirthPlaceTxt(KYC.this).setText(kycResponse.getBirthPlace() == null ? "" : kycResponse.getBirthPlace());
                        getMobilePhoneTxt(KYC.this).setText(kycResponse.getMobileNumber() == null ? "" : kycResponse.getMobileNumber());
                        getTelephoneTxt(KYC.this).setText(kycResponse.getTelephoneNumber() == null ? "" : kycResponse.getTelephoneNumber());
                        getEmailTxt(KYC.this).setText(kycResponse.getEmail() == null ? "" : kycResponse.getEmail());
                        getGroupTxt(KYC.this).setText(kycResponse.getGroupDesc() == null ? "" : kycResponse.getGroupDesc());
                        getDateOfBirthTxt(KYC.this).setText(kycResponse.getDateOfBirth() == null ? "" : kycResponse.getDateOfBirth());
                        getResidenceStatusTxt(KYC.this).setText(kycResponse.getResidentDesc() == null ? "" : kycResponse.getResidentDesc());
                        // Receives getAccommodationTypeDesc from the reply.
                        getAccommodationTypeTxt(KYC.this).setText(kycResponse.getAccommodationTypeDesc() == null ? "" : kycResponse.getAccommodationTypeDesc());
                        getBuildingApartmentVillaNoTxt(KYC.this).setText(kycResponse.getBuildingNumber() == null ? "" : kycResponse.getBuildingNumber());
                        getFlatNumberTxt(KYC.this).setText(kycResponse.getFlatNumber() == null ? "" : kycResponse.getFlatNumber());
                        getStreetTxt(KYC.this).setText(kycResponse.getStreet() == null ? "" : kycResponse.getStreet());
                        getCityTxt(KYC.this).setText(kycResponse.getCity() == null ? "" : kycResponse.getCity());
                        getCountryOfResidencyTxt(KYC.this).setText(kycResponse.getCountryResidencyDesc() == null ? "" : kycResponse.getCountryResidencyDesc());
                        getPoBoxResidenceTxt(KYC.this).setText(kycResponse.getPoBox() == null ? "" : kycResponse.getPoBox());
                        getPostalCodeResidenceTxt(KYC.this).setText(kycResponse.getPostalCode() == null ? "" : kycResponse.getPostalCode());
                        getMotherNameTxt(KYC.this).setText(kycResponse.getMotherName() == null ? "" : kycResponse.getMotherName());
                        getSpouseNameTxt(KYC.this).setText(kycResponse.getSpouseName() == null ? "" : kycResponse.getSpouseName());
                        getNumberDependentsChildrenTxt(KYC.this).setText(kycResponse.getNumOfDepChildren() == null ? "" : kycResponse.getNumOfDepChildren());
                        getSocialStatusTxt(KYC.this).setText(kycResponse.getSocialStatusDesc() == null ? "" : kycResponse.getSocialStatusDesc());
                        getEducationStatusTxt(KYC.this).setText(kycResponse.getEducationStatusDesc() == null ? "" : kycResponse.getEducationStatusDesc());
                        getTypeOfEmploymentTxt(KYC.this).setText(kycResponse.getTypeOfEmploymentDesc() == null ? "" : kycResponse.getTypeOfEmploymentDesc());
                        getOtherTypeOfEmploymentTxt(KYC.this).setText(kycResponse.getOtherTypeOfEmployment() == null ? "" : kycResponse.getOtherTypeOfEmployment());
                        getProfessionTxt(KYC.this).setText(kycResponse.getProfessionDesc() == null ? "" : kycResponse.getProfessionDesc());
                        // The employer label takes getCompanyName, the employer phone takes
                        // getBusinessNumber and the job address takes getCompanyAddress.
                        getEmployerTxt(KYC.this).setText(kycResponse.getCompanyName() == null ? "" : kycResponse.getCompanyName());
                        getEmployerPhoneTxt(KYC.this).setText(kycResponse.getBusinessNumber() == null ? "" : kycResponse.getBusinessNumber());
                        getJobAddressTxt(KYC.this).setText(kycResponse.getCompanyAddress() == null ? "" : kycResponse.getCompanyAddress());
                        // The work postal code comes from getPostalCodeWork, separate from the
                        // residence postal code above.
                        getPostalCodeEmployeeTxt(KYC.this).setText(kycResponse.getPostalCodeWork() == null ? "" : kycResponse.getPostalCodeWork());
                        getCountryOfWorkTxt(KYC.this).setText(kycResponse.getCountryOfWorkDesc() == null ? "" : kycResponse.getCountryOfWorkDesc());
                        // Salaries are shown as delivered, without number formatting.
                        getAnnualSalaryTxt(KYC.this).setText(kycResponse.getAnnualSalary() == null ? "" : kycResponse.getAnnualSalary());
                        getMonthlySalaryTxt(KYC.this).setText(kycResponse.getMonthlySalary() == null ? "" : kycResponse.getMonthlySalary());
                        // Only the first beneficiary's name is shown; a null or empty list leaves
                        // the label with its layout text.
                        if (kycResponse.getBenefData() != null && kycResponse.getBenefData().size() > 0) {
                            getFullNameBelTxt(KYC.this).setText(kycResponse.getBenefData().get(0).getBenefFullName() == null ? "" : kycResponse.getBenefData().get(0).getBenefFullName());
                        }
                        // Four political labels come from the first political entry only, and each
                        // of its fields is null-checked separately.
                        if (kycResponse.getPoliticalData() != null && kycResponse.getPoliticalData().size() > 0) {
                            getFullNamePolTxt(KYC.this).setText(kycResponse.getPoliticalData().get(0).getPoliFullName() == null ? "" : kycResponse.getPoliticalData().get(0).getPoliFullName());
                            getRelativeDegreeTxt(KYC.this).setText(kycResponse.getPoliticalData().get(0).getRelativeDegreeDesc() == null ? "" : kycResponse.getPoliticalData().get(0).getRelativeDegreeDesc());
                            getJobPolTxt(KYC.this).setText(kycResponse.getPoliticalData().get(0).getPoliJobDesc() == null ? "" : kycResponse.getPoliticalData().get(0).getPoliJobDesc());
                            getRelativeIncomeSourceTxt(KYC.this).setText(kycResponse.getPoliticalData().get(0).getPoliIncome() == null ? "" : kycResponse.getPoliticalData().get(0).getPoliIncome());
                        }
                        // Three labels come from the first element of getFatcaDate, again only
                        // when that list is non-null and non-empty.
                        if (kycResponse.getFatcaDate() != null && kycResponse.getFatcaDate().size() > 0) {
                            getSocialSecurityNumberTxt(KYC.this).setText(kycResponse.getFatcaDate().get(0).getSocSecNum() == null ? "" : kycResponse.getFatcaDate().get(0).getSocSecNum());
                            getTaxNumberTxt(KYC.this).setText(kycResponse.getFatcaDate().get(0).getTaxNum() == null ? "" : kycResponse.getFatcaDate().get(0).getTaxNum());
                            getNameUsaPassportTxt(KYC.this).setText(kycResponse.getFatcaDate().get(0).getNameUSPas() == null ? "" : kycResponse.getFatcaDate().get(0).getNameUSPas());
                        }
                    }
                    // Dismissed after all labels are filled, so the blocking dialog covers the
                    // whole update.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    // Any exception while filling labels is logged and the dialog is closed,
                    // leaving the labels filled up to that point.
                    e.printStackTrace();
                    Log.e("Dev,,", "catch ...............");
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<KycRespDT> call, @NonNull Throwable t) {
                // On failure the dialog closes and the message is logged; the labels keep their
                // layout text.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Log.e("onFailure...", "getMessage:" + t.getMessage());
            }
        });
    }


    /**
     * Only calls the default back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The lookups below need the layout given to the constructor to be in place once
        // super.onCreate returns.
        super.onCreate(savedInstanceState);
        confirmCheckBox = findViewById(R.id.confirmCheckBox);
        confirmCheckBox.setVisibility(View.GONE);
        customerTxt = findViewById(R.id.customerTxt);
        branchTxt = findViewById(R.id.branchTxt);
        titleCodeTxt = findViewById(R.id.titleCodeTxt);
        nameLine1Txt = findViewById(R.id.nameLine1Txt);
        nameLine2Txt = findViewById(R.id.nameLine2Txt);
        nameLine1OtherTxt = findViewById(R.id.nameLine1OtherTxt);
        nameLine2OtherTxt = findViewById(R.id.nameLine2OtherTxt);
        cusFullNameArTxt = findViewById(R.id.cusFullNameArTxt);
        cusFullNameEnTxt = findViewById(R.id.cusFullNameEnTxt);
        nationalityTxt = findViewById(R.id.nationalityTxt);
        secNationaleTxt = findViewById(R.id.secNationaleTxt);
        idTypeTxt = findViewById(R.id.idTypeTxt);
        idNumberTxt = findViewById(R.id.idNumberTxt);
        idIssueDateTxt = findViewById(R.id.idIssueDateTxt);
        idExpiryDateTxt = findViewById(R.id.idExpiryDateTxt);
        idIssueCountryTxt = findViewById(R.id.idIssueCountryTxt);
        birthPlaceTxt = findViewById(R.id.birthPlaceTxt);
        mobilePhoneTxt = findViewById(R.id.mobilePhoneTxt);
        telephoneTxt = findViewById(R.id.telephoneTxt);
        emailTxt = findViewById(R.id.emailTxt);
        groupTxt = findViewById(R.id.groupTxt);
        dateOfBirthTxt = findViewById(R.id.dateOfBirthTxt);
        residenceStatusTxt = findViewById(R.id.residenceStatusTxt);
        accommodationTypeTxt = findViewById(R.id.accommodationTypeTxt);
        buildingApartmentVillaNoTxt = findViewById(R.id.buildingApartmentVillaNoTxt);
        flatNumberTxt = findViewById(R.id.flatNumberTxt);
        streetTxt = findViewById(R.id.streetTxt);
        cityTxt = findViewById(R.id.cityTxt);
        countryOfResidencyTxt = findViewById(R.id.countryOfResidencyTxt);
        POBoxResidenceTxt = findViewById(R.id.POBoxResidenceTxt);
        postalCodeResidenceTxt = findViewById(R.id.postalCodeResidenceTxt);
        motherNameTxt = findViewById(R.id.motherNameTxt);
        spouseNameTxt = findViewById(R.id.spouseNameTxt);
        numberDependentsChildrenTxt = findViewById(R.id.numberDependentsChildrenTxt);
        socialStatusTxt = findViewById(R.id.socialStatusTxt);
        educationStatusTxt = findViewById(R.id.educatoinStatusTxt);
        typeOfEmploymentTxt = findViewById(R.id.typeOfEmploymentTxt);
        otherTypeOfEmploymentTxt = findViewById(R.id.otherTypeOfEmploymentTxt);
        professionTxt = findViewById(R.id.professionTxt);
        employerTxt = findViewById(R.id.employerTxt);
        employerPhoneTxt = findViewById(R.id.employerPhoneTxt);
        jobAddressTxt = findViewById(R.id.jobAddressTxt);
        postalCodeEmployeeTxt = findViewById(R.id.postalCodeEmployeeTxt);
        countryOfWorkTxt = findViewById(R.id.countryOfWorkTxt);
        annualSalaryTxt = findViewById(R.id.annualSalaryTxt);
        monthlySalaryTxt = findViewById(R.id.monthlySalaryTxt);
        fullNameBelTxt = findViewById(R.id.fullNameBelTxt);
        fullNamePolTxt = findViewById(R.id.fullNamePolTxt);
        relativeDegreeTxt = findViewById(R.id.relativeDegreeTxt);
        jobPolTxt = findViewById(R.id.jobPolTxt);
        relativeIncomeSourceTxt = findViewById(R.id.relativeIncomeSourceTxt);
        socialSecurityNumberTxt = findViewById(R.id.socialSecurityNumberTxt);
        TAXNumberTxt = findViewById(R.id.TAXNumberTxt);
        nameUSAPassportTxt = findViewById(R.id.nameUSAPassportTxt);
        // The buttons are bound before getKYCInfo runs, because its callback hides them.
        continueButton = findViewById(R.id.continueBtn);
        submitButton = findViewById(R.id.submitBtn);
        editKycButton = findViewById(R.id.editKYCBtn);

        // The record request starts before the edit listener is attached. A tap before the reply
        // arrives still runs fetchKycLists, which then forwards a null record.
        getKYCInfo();
        editKycButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fetchKycLists();
            }
        });
    }

    /**
     * Same toggle pattern, applied to personalInfoLay.
     */
    public void personalInfo(View v) {
        View personalInfoLay = findViewById(R.id.personalInfoLay);
        if (personalInfoLay.getVisibility() == View.VISIBLE) {
            personalInfoLay.setVisibility(View.GONE);
            Animation rotateAnimation = AnimationUtils.loadAnimation(v.getContext(), R.anim.roatate_180_freeze);
            v.startAnimation(rotateAnimation);
            v.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_collapse_button));
            collapse(personalInfoLay);
        } else if (personalInfoLay.getVisibility() == View.GONE || personalInfoLay.getVisibility() == View.INVISIBLE) {
            personalInfoLay.setVisibility(View.VISIBLE);
            Animation rotateAnimation = AnimationUtils.loadAnimation(v.getContext(), R.anim.roatate_180_freeze);
            v.startAnimation(rotateAnimation);
            v.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_expand_button));
            expand(personalInfoLay);
        }
    }

    /**
     * Same toggle pattern, applied to politiciansLay.
     */
    public void politicians(View v) {
        View politiciansLay = findViewById(R.id.politiciansLay);
        if (politiciansLay.getVisibility() == View.VISIBLE) {
            politiciansLay.setVisibility(View.GONE);
            Animation rotateAnimation = AnimationUtils.loadAnimation(v.getContext(), R.anim.roatate_180_freeze);
            v.startAnimation(rotateAnimation);
            v.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_collapse_button));
            collapse(politiciansLay);
        } else if (politiciansLay.getVisibility() == View.GONE || politiciansLay.getVisibility() == View.INVISIBLE) {
            politiciansLay.setVisibility(View.VISIBLE);
            Animation rotateAnimation = AnimationUtils.loadAnimation(v.getContext(), R.anim.roatate_180_freeze);
            v.startAnimation(rotateAnimation);
            v.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_expand_button));
            expand(politiciansLay);
        }
    }

    /**
     * Same toggle pattern, applied to residentialAddressDetailsLay.
     */
    public void residentialAddressDetails(View v) {
        View residentialAddressDetailsLay = findViewById(R.id.residentialAddressDetailsLay);
        if (residentialAddressDetailsLay.getVisibility() == View.VISIBLE) {
            residentialAddressDetailsLay.setVisibility(View.GONE);
            Animation rotateAnimation = AnimationUtils.loadAnimation(v.getContext(), R.anim.roatate_180_freeze);
            v.startAnimation(rotateAnimation);
            v.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_collapse_button));
            collapse(residentialAddressDetailsLay);
        } else if (residentialAddressDetailsLay.getVisibility() == View.GONE || residentialAddressDetailsLay.getVisibility() == View.INVISIBLE) {
            residentialAddressDetailsLay.setVisibility(View.VISIBLE);
            Animation rotateAnimation = AnimationUtils.loadAnimation(v.getContext(), R.anim.roatate_180_freeze);
            v.startAnimation(rotateAnimation);
            v.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_expand_button));
            expand(residentialAddressDetailsLay);
        }
    }

    /**
     * Same toggle pattern, applied to basicInfoLay.
     */
    public void showBasicInfo(View v) {
        View basicInfoLay = findViewById(R.id.basicInfoLay);
        if (basicInfoLay.getVisibility() == View.VISIBLE) {
            basicInfoLay.setVisibility(View.GONE);
            Animation rotateAnimation = AnimationUtils.loadAnimation(v.getContext(), R.anim.roatate_180_freeze);
            v.startAnimation(rotateAnimation);
            v.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_collapse_button));
            collapse(basicInfoLay);
        } else if (basicInfoLay.getVisibility() == View.GONE || basicInfoLay.getVisibility() == View.INVISIBLE) {
            basicInfoLay.setVisibility(View.VISIBLE);
            Animation rotateAnimation = AnimationUtils.loadAnimation(v.getContext(), R.anim.roatate_180_freeze);
            v.startAnimation(rotateAnimation);
            v.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_expand_button));
            expand(basicInfoLay);
        }
    }
}
