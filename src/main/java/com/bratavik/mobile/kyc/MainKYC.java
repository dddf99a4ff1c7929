/*
 * Shows a customer's KYC record as read-only text in sections the user can fold and unfold, and
 * lets the user start an edit. onCreate binds the text views and buttons and then calls
 * getKYCInfo. Its asynchronous response fills the views through the static getters and keeps the
 * whole body in kycInfo. The edit button calls loadKycLists, which fetches list data and opens
 * TabSample with both the stored kycInfo and the new lists, so what the edit screen receives
 * depends on getKYCInfo having answered first. Each section handler toggles one layout and
 * animates it with collapse or expand.
 */
package com.bratavik.mobile.kyc;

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

public class MainKYC extends TemplateMng {

    /**
     * Tag for the response-body log in loadKycLists. The other log calls in this class pass their
     * own literal tags.
     */
    private static final String TAG = "MainKYC";
    /**
     * continueButton and submitButton are hidden as soon as getKYCInfo receives a non-null body.
     * editButton starts loadKycLists on each tap and is hidden only for error code "942".
     */
    public IButton continueButton, submitButton, editButton;

    private CheckBox confirmCheckBox;
    /**
     * Display fields bound once in onCreate and written in getKYCInfo's response handler. Each one
     * receives the empty string when its response value is null.
     */
    private ITextView customerTxt, branchTxt, titleCodeTxt, nameLine1Txt, nameLine2Txt, nameLine1OtherTxt, nameLine2OtherTxt, cusFullNameArTxt, cusFullNameEnTxt, nationalityTxt;
    private ITextView secNationaleTxt, idTypeTxt, idNumberTxt, idIssueDateTxt, idExpiryDateTxt, idIssueCountryTxt, birthPlaceTxt, mobilePhoneTxt;
    private ITextView telephoneTxt, emailTxt, groupTxt, dateOfBirthTxt, residenceStatusTxt, accommodationTypeTxt, buildingApartmentVillaNoTxt, flatNumberTxt;
    private ITextView streetTxt, cityTxt, countryOfResidencyTxt, POBoxResidenceTxt, postalCodeResidenceTxt, motherNameTxt, spouseNameTxt, numberDependentsChildrenTxt;
    private ITextView socialStatusTxt, educationStatusTxt, typeOfEmploymentTxt, otherTypeOfEmploymentTxt, professionTxt, employerTxt, employerPhoneTxt, jobAddressTxt;
    /**
     * The last four fields here and all fields on the next declaration come from the first entry
     * of the beneficiary, political or FATCA list in the response. They keep their layout text
     * when that list is null or empty.
     */
    private ITextView postalCodeEmployeeTxt, countryOfWorkTxt, annualSalaryTxt, monthlySalaryTxt, fullNameBelTxt, fullNamePolTxt, relativeDegreeTxt, jobPolTxt;
    private ITextView relativeIncomeSourceTxt, socialSecurityNumberTxt, TAXNumberTxt, nameUSAPassportTxt;
    /**
     * Holds the last body received by getKYCInfo and stays null until a non-null body arrives.
     * loadKycLists reads it inside its own response callback, so TabSample gets whatever value
     * this holds when the list response lands.
     */
    public KycRespDT kycInfo;

    /**
     * onCreate and the section handlers look up their ids in this layout, so every id they use
     * must exist in it.
     */
    public MainKYC() {
        super(R.layout.kyc_activity, R.string.Page_title_KYC);
    }

    /**
     * Each static getter returns one field of the given instance. getKYCInfo's response handler
     * writes every display field through them, passing MainKYC.this. Before onCreate has bound the
     * views they return null.
     */
    public static ITextView getJobPolTxt(MainKYC mainKYC) {
        return mainKYC.jobPolTxt;
    }

    public static ITextView getSecNationaleTxt(MainKYC mainKYC) {
        return mainKYC.secNationaleTxt;
    }

    public static ITextView getCountryOfResidencyTxt(MainKYC mainKYC) {
        return mainKYC.countryOfResidencyTxt;
    }

    public static ITextView getAccommodationTypeTxt(MainKYC mainKYC) {
        return mainKYC.accommodationTypeTxt;
    }

    public static ITextView getNationalityTxt(MainKYC mainKYC) {
        return mainKYC.nationalityTxt;
    }

    public static ITextView getGroupTxt(MainKYC mainKYC) {
        return mainKYC.groupTxt;
    }

    public static ITextView getMonthlySalaryTxt(MainKYC mainKYC) {
        return mainKYC.monthlySalaryTxt;
    }

    public static ITextView getDateOfBirthTxt(MainKYC mainKYC) {
        return mainKYC.dateOfBirthTxt;
    }

    public static ITextView getNameLine2OtherTxt(MainKYC mainKYC) {
        return mainKYC.nameLine2OtherTxt;
    }

    public static ITextView getResidenceStatusTxt(MainKYC mainKYC) {
        return mainKYC.residenceStatusTxt;
    }

    public static ITextView getIdNumberTxt(MainKYC mainKYC) {
        return mainKYC.idNumberTxt;
    }

    public static ITextView getRelativeDegreeTxt(MainKYC mainKYC) {
        return mainKYC.relativeDegreeTxt;
    }

    public static ITextView getPOBoxResidenceTxt(MainKYC mainKYC) {
        return mainKYC.POBoxResidenceTxt;
    }

    public static ITextView getTitleCodeTxt(MainKYC mainKYC) {
        return mainKYC.titleCodeTxt;
    }

    public static ITextView getCusFullNameArTxt(MainKYC mainKYC) {
        return mainKYC.cusFullNameArTxt;
    }

    public static ITextView getCountryOfWorkTxt(MainKYC mainKYC) {
        return mainKYC.countryOfWorkTxt;
    }

    public static ITextView getMobilePhoneTxt(MainKYC mainKYC) {
        return mainKYC.mobilePhoneTxt;
    }

    public static ITextView getNameLine2Txt(MainKYC mainKYC) {
        return mainKYC.nameLine2Txt;
    }

    public static ITextView getNameLine1OtherTxt(MainKYC mainKYC) {
        return mainKYC.nameLine1OtherTxt;
    }

    public static ITextView getFullNameBelTxt(MainKYC mainKYC) {
        return mainKYC.fullNameBelTxt;
    }

    public static ITextView getTypeOfEmploymentTxt(MainKYC mainKYC) {
        return mainKYC.typeOfEmploymentTxt;
    }

    public static ITextView getEmployerTxt(MainKYC mainKYC) {
        return mainKYC.employerTxt;
    }

    public static ITextView getAnnualSalaryTxt(MainKYC mainKYC) {
        return mainKYC.annualSalaryTxt;
    }

    public static ITextView getTAXNumberTxt(MainKYC mainKYC) {
        return mainKYC.TAXNumberTxt;
    }

    public static ITextView getSpouseNameTxt(MainKYC mainKYC) {
        return mainKYC.spouseNameTxt;
    }

    public static ITextView getNameLine1Txt(MainKYC mainKYC) {
        return mainKYC.nameLine1Txt;
    }

    public static ITextView getFlatNumberTxt(MainKYC mainKYC) {
        return mainKYC.flatNumberTxt;
    }

    public static ITextView getTelephoneTxt(MainKYC mainKYC) {
        return mainKYC.telephoneTxt;
    }

    public static ITextView getJobAddressTxt(MainKYC mainKYC) {
        return mainKYC.jobAddressTxt;
    }

    public static ITextView getCityTxt(MainKYC mainKYC) {
        return mainKYC.cityTxt;
    }

    public static ITextView getSocialStatusTxt(MainKYC mainKYC) {
        return mainKYC.socialStatusTxt;
    }

    public static ITextView getCusFullNameEnTxt(MainKYC mainKYC) {
        return mainKYC.cusFullNameEnTxt;
    }

    public static ITextView getCustomerTxt(MainKYC mainKYC) {
        return mainKYC.customerTxt;
    }

    public static ITextView getSocialSecurityNumberTxt(MainKYC mainKYC) {
        return mainKYC.socialSecurityNumberTxt;
    }

    public static ITextView getNameUSAPassportTxt(MainKYC mainKYC) {
        return mainKYC.nameUSAPassportTxt;
    }

    public static ITextView getEmployerPhoneTxt(MainKYC mainKYC) {
        return mainKYC.employerPhoneTxt;
    }

    public static ITextView getProfessionTxt(MainKYC mainKYC) {
        return mainKYC.professionTxt;
    }

    public static ITextView getRelativeIncomeSourceTxt(MainKYC mainKYC) {
        return mainKYC.relativeIncomeSourceTxt;
    }

    public static ITextView getEmailTxt(MainKYC mainKYC) {
        return mainKYC.emailTxt;
    }

    public static ITextView getIdTypeTxt(MainKYC mainKYC) {
        return mainKYC.idTypeTxt;
    }

    public static ITextView getFullNamePolTxt(MainKYC mainKYC) {
        return mainKYC.fullNamePolTxt;
    }

    public static ITextView getMotherNameTxt(MainKYC mainKYC) {
        return mainKYC.motherNameTxt;
    }

    public static ITextView getIdIssueDateTxt(MainKYC mainKYC) {
        return mainKYC.idIssueDateTxt;
    }

    public static ITextView getNumberDependentsChildrenTxt(MainKYC mainKYC) {
        return mainKYC.numberDependentsChildrenTxt;
    }

    public static ITextView getIdIssueCountryTxt(MainKYC mainKYC) {
        return mainKYC.idIssueCountryTxt;
    }

    public static ITextView getBirthPlaceTxt(MainKYC mainKYC) {
        return mainKYC.birthPlaceTxt;
    }

    public static ITextView getPostalCodeEmployeeTxt(MainKYC mainKYC) {
        return mainKYC.postalCodeEmployeeTxt;
    }

    public static ITextView getPostalCodeResidenceTxt(MainKYC mainKYC) {
        return mainKYC.postalCodeResidenceTxt;
    }

    public static ITextView getOtherTypeOfEmploymentTxt(MainKYC mainKYC) {
        return mainKYC.otherTypeOfEmploymentTxt;
    }

    public static ITextView getEducationStatusTxt(MainKYC mainKYC) {
        return mainKYC.educationStatusTxt;
    }

    public static ITextView getStreetTxt(MainKYC mainKYC) {
        return mainKYC.streetTxt;
    }

    public static ITextView getIdExpiryDateTxt(MainKYC mainKYC) {
        return mainKYC.idExpiryDateTxt;
    }

    public static ITextView getBranchTxt(MainKYC mainKYC) {
        return mainKYC.branchTxt;
    }

    public static ITextView getBuildingApartmentVillaNoTxt(MainKYC mainKYC) {
        return mainKYC.buildingApartmentVillaNoTxt;
    }

    // Shrinks the view's height to zero over time, then hides it.
    public static void collapse(final View view) {
        // Takes the height from the view's last measure pass without measuring again. If the view
        // was never measured this is 0, and the duration below is then also 0.
        final int height = view.getMeasuredHeight();
        view.setVisibility(View.VISIBLE);

        Animation anim = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                // The last frame hides the view rather than setting a zero height, and the layout
                // height keeps the previous frame's value. expand overwrites that height before it
                // shows the view again.
                if (interpolatedTime == 1) {
                    view.setVisibility(View.GONE);
                } else {
                    // Height shrinks in step with the interpolated time. For a 300-pixel view,
                    // 0.25 gives 300 - 75 = 225 pixels and 0.9 gives 300 - 270 = 30.
                    view.getLayoutParams().height = height - (int) (height * interpolatedTime);
                    view.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        // The duration in milliseconds equals the height in density-independent pixels, so taller
        // sections take longer. 480 pixels at density 3.0 gives 160 ms, and at density 1.5 gives
        // 320 ms. The cast truncates, so 100 pixels at density 3.0 gives 33 ms.
        anim.setDuration((int) (height / view.getContext().getResources().getDisplayMetrics().density));
        view.startAnimation(anim);
    }

    // Shows the view and grows its height from one pixel to its measured height.
    public static void expand(final View view) {
        // Fixes the width to the parent's current width and leaves the height unconstrained, so
        // getMeasuredHeight returns the full height the content needs at that width even while the
        // view is hidden. If the parent has not been laid out yet, its width is 0 and the height
        // is measured for a zero width.
        view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int height = view.getMeasuredHeight();

        // Setting one pixel before the view becomes visible means the layout pass after
        // setVisibility places it at one pixel, not at whatever height it last had.
        view.getLayoutParams().height = 1;
        view.setVisibility(View.VISIBLE);
        Animation anim = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                // Frames before the last use a fixed pixel height, so 0.5 of a 400-pixel height
                // gives 200, and a very early frame such as 0.001 gives 0. The last frame switches
                // to WRAP_CONTENT, so the section then resizes with its content instead of staying
                // at the measured pixel count.
                view.getLayoutParams().height = interpolatedTime == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (height * interpolatedTime);
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        // Same timing rule as collapse: measured height divided by density. Expanding and
        // collapsing the same unchanged section therefore take about the same time.
        anim.setDuration((int) (height / view.getContext().getResources().getDisplayMetrics().density));
        view.startAnimation(anim);
    }

    /**
     * Click handler for the basic information section. view is the toggle control, which is
     * rotated and given a new background, and contentLay is the section being animated. Any
     * visibility other than VISIBLE takes the second branch, so each call runs exactly one of the
     * two branches.
     */
    public void showBasicInfo(View view) {
        final View contentLay = findViewById(R.id.basicInfoLay);
        if (contentLay.getVisibility() == View.VISIBLE) {
            // The section is hidden here. collapse shows it again to animate its last measured
            // height, and its final frame hides the view again.
            contentLay.setVisibility(View.GONE);
            // Both directions play the same rotation animation. Only the background drawable tells
            // the states apart: the collapse icon when the section closes, the expand icon when it
            // opens.
            view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.roatate_180_freeze));
            view.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_collapse_button));
            collapse(contentLay);

        } else if (contentLay.getVisibility() == View.GONE || contentLay.getVisibility() == View.INVISIBLE) {
            // Made visible before expand runs. expand measures first, shrinks the layout height to
            // one pixel and sets VISIBLE itself as well.
            contentLay.setVisibility(View.VISIBLE);
            view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.roatate_180_freeze));
            view.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_expand_button));
            expand(contentLay);
        }
    }

    /**
     * Same toggle as showBasicInfo, applied to residentialAddressDetailsLay. The icon and the
     * section change together, so they stay in step only while nothing else changes that layout's
     * visibility.
     */
    public void residentialAddressDetails(View view) {
        final View contentLay = findViewById(R.id.residentialAddressDetailsLay);
        if (contentLay.getVisibility() == View.VISIBLE) {
            contentLay.setVisibility(View.GONE);
            view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.roatate_180_freeze));
            view.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_collapse_button));
            collapse(contentLay);

        } else if (contentLay.getVisibility() == View.GONE || contentLay.getVisibility() == View.INVISIBLE) {
            contentLay.setVisibility(View.VISIBLE);
            view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.roatate_180_freeze));
            view.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_expand_button));
            expand(contentLay);
        }
    }

    /**
     * Same toggle as showBasicInfo, applied to personalInfoLay.
     */
    public void personalInfo(View view) {
        final View contentLay = findViewById(R.id.personalInfoLay);
        if (contentLay.getVisibility() == View.VISIBLE) {
            contentLay.setVisibility(View.GONE);
            view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.roatate_180_freeze));
            view.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_collapse_button));
            collapse(contentLay);

        } else if (contentLay.getVisibility() == View.GONE || contentLay.getVisibility() == View.INVISIBLE) {
            contentLay.setVisibility(View.VISIBLE);
            view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.roatate_180_freeze));
            view.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_expand_button));
            expand(contentLay);
        }
    }

    /**
     * Same toggle as showBasicInfo for politiciansLay, whose four fields are filled from the first
     * political entry of the response.
     */
    public void politicians(View view) {
        final View contentLay = findViewById(R.id.politiciansLay);
        if (contentLay.getVisibility() == View.VISIBLE) {
            contentLay.setVisibility(View.GONE);
            view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.roatate_180_freeze));
            view.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_collapse_button));
            collapse(contentLay);

        } else if (contentLay.getVisibility() == View.GONE || contentLay.getVisibility() == View.INVISIBLE) {
            contentLay.setVisibility(View.VISIBLE);
            view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.roatate_180_freeze));
            view.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_expand_button));
            expand(contentLay);
        }
    }

    /**
     * Same toggle as showBasicInfo for FATCALay. Its three fields are filled only when the
     * response carries a non-empty FATCA list.
     */
    public void FATCA(View view) {
        final View contentLay = findViewById(R.id.FATCALay);
        if (contentLay.getVisibility() == View.VISIBLE) {
            contentLay.setVisibility(View.GONE);
            view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.roatate_180_freeze));
            view.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_collapse_button));
            collapse(contentLay);

        } else if (contentLay.getVisibility() == View.GONE || contentLay.getVisibility() == View.INVISIBLE) {
            contentLay.setVisibility(View.VISIBLE);
            view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.roatate_180_freeze));
            view.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_expand_button));
            expand(contentLay);
        }
    }

    /**
     * Same toggle as showBasicInfo for employmentInformationLay.
     */
    public void employmentInformation(View view) {
        final View contentLay = findViewById(R.id.employmentInformationLay);
        if (contentLay.getVisibility() == View.VISIBLE) {
            contentLay.setVisibility(View.GONE);
            view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.roatate_180_freeze));
            view.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_collapse_button));
            collapse(contentLay);

        } else if (contentLay.getVisibility() == View.GONE || contentLay.getVisibility() == View.INVISIBLE) {
            contentLay.setVisibility(View.VISIBLE);
            view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.roatate_180_freeze));
            view.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_expand_button));
            expand(contentLay);
        }
    }

    /**
     * Same toggle as showBasicInfo for financialInformationLay, which holds the annual and monthly
     * salary fields.
     */
    public void financialInformation(View view) {
        final View contentLay = findViewById(R.id.financialInformationLay);
        if (contentLay.getVisibility() == View.VISIBLE) {
            contentLay.setVisibility(View.GONE);
            view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.roatate_180_freeze));
            view.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_collapse_button));
            collapse(contentLay);

        } else if (contentLay.getVisibility() == View.GONE || contentLay.getVisibility() == View.INVISIBLE) {
            contentLay.setVisibility(View.VISIBLE);
            view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.roatate_180_freeze));
            view.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_expand_button));
            expand(contentLay);
        }
    }

    /**
     * Same toggle as showBasicInfo for beneficiaryLay, which shows the first beneficiary's full
     * name.
     */
    public void beneficiary(View view) {
        final View contentLay = findViewById(R.id.beneficiaryLay);
        // Logs the section's visibility code at error level before the branch runs. The codes 0, 4
        // and 8 are VISIBLE, INVISIBLE and GONE.
        Log.e("DDDDDDDDDDDDDDDDD", "(basicInfoLay.getVisibility:" + contentLay.getVisibility());
        if (contentLay.getVisibility() == View.VISIBLE) {
            contentLay.setVisibility(View.GONE);
            view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.roatate_180_freeze));
            view.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_collapse_button));
            collapse(contentLay);

        } else if (contentLay.getVisibility() == View.GONE || contentLay.getVisibility() == View.INVISIBLE) {
            contentLay.setVisibility(View.VISIBLE);
            view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.roatate_180_freeze));
            view.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_expand_button));
            expand(contentLay);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        confirmCheckBox = findViewById(R.id.confirmCheckBox);
        // Hidden each time this screen is created. Nothing in this class makes it visible again.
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
        // The layout id is spelled educatoinStatusTxt, unlike the field name. Renaming either one
        // must keep this lookup pointing at the id exactly as the layout writes it.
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
        continueButton = findViewById(R.id.continueBtn);
        submitButton = findViewById(R.id.submitBtn);
        editButton = findViewById(R.id.editKYCBtn);

        // The customer data is requested on every onCreate, including re-creation after a
        // configuration change, with a non-cancelable dialog shown until a callback closes it.
        getKYCInfo();
        // Each tap sends a new list request and may open a new TabSample when its body arrives.
        editButton.setOnClickListener(view -> {
            loadKycLists();
        });
    }

    /**
     * Fetches the lists needed for editing and, on a non-null body, opens TabSample carrying both
     * kycInfo and the lists. When the body is null or the call fails, the user sees nothing except
     * the dialog closing.
     */
    public void loadKycLists() {
        final ProgressDialog progressDialog;
        progressDialog = new ProgressDialog(this);
        // Unlike the dialog in getKYCInfo, this one can be dismissed with back. The request keeps
        // running, and its response can still open TabSample.
        progressDialog.setCancelable(true);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();

        // Session values are read by the keys branchCode, languageLocal, clientID and
        // customerNumber. A missing key yields null for the matching request field.
        HashMap<String, String> loggedUser = new SessionManager(this).getSessionDetails();
        KycCommReqDT kycListReqDt = new KycCommReqDT();
        MyRetrofit myRetrofit = new MyRetrofit(MainKYC.this);

        // authMethod receives the empty request, a service path and the function code and returns
        // a request object. The setters below act on that returned object, which is the one
        // enqueued, so their values are the ones sent.
        kycListReqDt = (KycCommReqDT) myRetrofit.authMethod(kycListReqDt, "kYC/getWarningPara", "M03KYC10");
        kycListReqDt.setBraCode(loggedUser.get("branchCode"));

        // Sends "2" when the stored locale contains "ar" and "1" otherwise, so "ar_SA" gives "2"
        // and "en" gives "1". A missing languageLocal entry throws NullPointerException here,
        // before any request is sent.
        kycListReqDt.setLang(Objects.requireNonNull(loggedUser.get("languageLocal")).contains("ar")?"2":"1");
        kycListReqDt.setFunctionName("M03KYC10");
        // Client id and customer number pass through MyBase.encode before sending. The branch code
        // is sent as stored.
        kycListReqDt.setClientId(MyBase.encode(loggedUser.get("clientID")));
        kycListReqDt.setCustomerNo(MyBase.encode(loggedUser.get("customerNumber")));

        // enqueue runs the call asynchronously. Both callbacks arrive on the main thread, so they
        // can touch views and start activities directly.
        MyRetrofit.getInstance().create(this).getKycLists(kycListReqDt).enqueue(new Callback<KycListsRespDT>() {
            @Override
            public void onResponse(@NonNull Call<KycListsRespDT> call, @NonNull Response<KycListsRespDT> response) {
                try {
                    // Retrofit leaves the body null, for example on a non-2xx status. In that case
                    // no screen opens and only the dialog is closed.
                    if (response.body() != null) {
                        Log.e(TAG, "onResponse: response.body() " + response.body());
                        final Intent kycListInfoInt = new Intent(MainKYC.this, TabSample.class);
                        Bundle bundle = new Bundle();
                        // Both extras are put as Serializable. kycInfo is still null here if
                        // getKYCInfo has not yet received a body.
                        bundle.putSerializable("KYCInfo", kycInfo);
                        bundle.putSerializable("KYCList", response.body());
                        kycListInfoInt.putExtras(bundle);
                        startActivity(kycListInfoInt);
                    }
                    // The dialog is closed only after startActivity has been called. If the user
                    // already dismissed it, isShowing is false and the call is skipped.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                    Log.e("Dev,,", "catch ...............");
                }
            }

            @Override
            public void onFailure(@NonNull Call<KycListsRespDT> call, @NonNull Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Log.e("onFailure...", "getMessage:" + t.getMessage());
            }
        });
    }

    /**
     * Fetches the customer's KYC record and writes it into the display fields and into kycInfo.
     * The dialog cannot be cancelled, so the screen stays covered until one of the callbacks
     * dismisses it.
     */
    public void getKYCInfo() {

        final ProgressDialog progressDialog;
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();

        HashMap<String, String> userDetails = new SessionManager(this).getSessionDetails();
        KycCommReqDT kycCommReqDT = new KycCommReqDT();
        // Unlike loadKycLists, the branch code is set here before authMethod is called, and no
        // language code is set at all.
        kycCommReqDT.setBraCode(userDetails.get("branchCode"));
        MyRetrofit myRetrofit = new MyRetrofit(MainKYC.this);

        // Same authMethod pattern as loadKycLists, with the customer-info path and the same
        // function code. The function name, client id and customer number set afterwards are the
        // values sent.
        kycCommReqDT = (KycCommReqDT) myRetrofit.authMethod(kycCommReqDT, "kYC/getCustomerInfo", "M03KYC10");
        kycCommReqDT.setFunctionName("M03KYC10");
        kycCommReqDT.setClientId(MyBase.encode(userDetails.get("clientID")));
        kycCommReqDT.setCustomerNo(MyBase.encode(userDetails.get("customerNumber")));

        MyRetrofit.getInstance().create(this).getCustomerInfo(kycCommReqDT).enqueue(new Callback<KycRespDT>() {
            @Override
            public void onResponse(@NonNull Call<KycRespDT> call, @NonNull Response<KycRespDT> response) {
                try {
                    if (response.body() != null) {
                        // Both buttons are hidden whenever a body arrives, whatever its error code
                        // or content.
                        continueButton.setVisibility(View.GONE);
                        submitButton.setVisibility(View.GONE);
                        // The response is parsed only when the body is non-null. Error code "942"
                        // hides the edit button and shows the server's message in a success-style
                        // dialog, so no KYC edit can start from this screen. A null error code
                        // is treated as not "942".
                        if ("942".equals(response.body().getErrorCode())) {
                            editButton.setVisibility(View.GONE);
                            CustomDialog.showDialogSuccess(MainKYC.this, response.body().getErrorMessage());
                        }
                        // The body is stored and displayed even when the error code is "942", so
                        // the fields are still filled while that dialog is up.
                        kycInfo = response.body();
                        // Any non-empty remarks open an error dialog. When the error code is also
                        // "942", two dialogs are requested one after the other.
                        if (kycInfo.getRemarks() != null && !kycInfo.getRemarks().equals("")) {
                            CustomDialog.showDialogError(MainKYC.this, kycInfo.getRemarks());
                        }
                        // The customer number comes from the session, not the response, so it
                        // shows even when the response lacks one. A missing session value shows as
                        // empty text.
                        MainKYC.getCustomerTxt(MainKYC.this).setText(userDetails.get("customerNumber") == null ? "" : userDetails.get("customerNumber"));
                        // Formats the string resource firstAmtValVal with two arguments: the
                        // session branch code and the branch description. A null description is
                        // passed as the empty string, while the branch code is passed unchanged.
                        MainKYC.getBranchTxt(MainKYC.this).setText(getString(R.string.firstAmtValVal, userDetails.get("branchCode"),kycInfo.getBranchDesc() == null ? "" : kycInfo.getBranchDesc()));
                        // From here on, each field takes its response value, or the empty string
                        // when that value is null. A field is therefore cleared, not kept, when
                        // its value is missing.
                        MainKYC.getTitleCodeTxt(MainKYC.this).setText(kycInfo.getPrefixDesc() == null ? "" : kycInfo.getPrefixDesc());
                        MainKYC.getNameLine1Txt(MainKYC.this).setText(kycInfo.getNameLine1() == null ? "" : kycInfo.getNameLine1());
                        MainKYC.getNameLine2Txt(MainKYC.this).setText(kycInfo.getNameLine2() == null ? "" : kycInfo.getNameLine2());
                        MainKYC.getNameLine1OtherTxt(MainKYC.this).setText(kycInfo.getNameLine1Oth() == null ? "" : kycInfo.getNameLine1Oth());
                        MainKYC.getNameLine2OtherTxt(MainKYC.this).setText(kycInfo.getNameLine2Oth() == null ? "" : kycInfo.getNameLine2Oth());
                        MainKYC.getCusFullNameArTxt(MainKYC.this).setText(kycInfo.getCustomerNameAr() == null ? "" : kycInfo.getCustomerNameAr());
                        MainKYC.getCusFullNameEnTxt(MainKYC.this).setText(kycInfo.getCustomerNameEn() == null ? "" : kycInfo.getCustomerNameEn());
                        MainKYC.getNationalityTxt(MainKYC.this).setText(kycInfo.getNationalityDesc() == null ? "" : kycInfo.getNationalityDesc());
                        MainKYC.getSecNationaleTxt(MainKYC.this).setText(kycInfo.getSecondNationalityDesc() == null ? "" : kycInfo.getSecondNationalityDesc());
                        MainKYC.getIdTypeTxt(MainKYC.this).setText(kycInfo.getIdTypeDesc() == null ? "" : kycInfo.getIdTypeDesc());
                        MainKYC.getIdNumberTxt(MainKYC.this).setText(kycInfo.getIdNumber() == null ? "" : kycInfo.getIdNumber());
                        MainKYC.getIdIssueDateTxt(MainKYC.this).setText(kycInfo.getIdIssueDate() == null ? "" : kycInfo.getIdIssueDate());
                        // The expiry date comes from the main document expiry value, while the
                        // issue date and issue country come from the id-specific getters.
                        MainKYC.getIdExpiryDateTxt(MainKYC.this).setText(kycInfo.getMainDocExpDate() == null ? "" : kycInfo.getMainDocExpDate());
                        MainKYC.getIdIssueCountryTxt(MainKYC.this).setText(kycInfo.getIdIssueCountryDesc() == null ? "" : kycInfo.getIdIssueCountryDesc());
                        MainKYC.getBirthPlaceTxt(MainKYC.this).setText(kycInfo.getBirthPlace() == null ? "" : kycInfo.getBirthPlace());
                        MainKYC.getMobilePhoneTxt(MainKYC.this).setText(kycInfo.getMobileNumber() == null ? "" : kycInfo.getMobileNumber());
                        MainKYC.getTelephoneTxt(MainKYC.this).setText(kycInfo.getTelephoneNumber() == null ? "" : kycInfo.getTelephoneNumber());
                        MainKYC.getEmailTxt(MainKYC.this).setText(kycInfo.getEmail() == null ? "" : kycInfo.getEmail());
                        MainKYC.getGroupTxt(MainKYC.this).setText(kycInfo.getGroupDesc() == null ? "" : kycInfo.getGroupDesc());
                        MainKYC.getDateOfBirthTxt(MainKYC.this).setText(kycInfo.getDateOfBirth() == null ? "" : kycInfo.getDateOfBirth());
                        MainKYC.getResidenceStatusTxt(MainKYC.this).setText(kycInfo.getResidentDesc() == null ? "" : kycInfo.getResidentDesc());
                        MainKYC.getAccommodationTypeTxt(MainKYC.this).setText(kycInfo.getAccommodationTypeDesc() == null ? "" : kycInfo.getAccommodationTypeDesc());
                        MainKYC.getBuildingApartmentVillaNoTxt(MainKYC.this).setText(kycInfo.getBuildingNumber() == null ? "" : kycInfo.getBuildingNumber());
                        MainKYC.getFlatNumberTxt(MainKYC.this).setText(kycInfo.getFlatNumber() == null ? "" : kycInfo.getFlatNumber());
                        MainKYC.getStreetTxt(MainKYC.this).setText(kycInfo.getStreet() == null ? "" : kycInfo.getStreet());
                        MainKYC.getCityTxt(MainKYC.this).setText(kycInfo.getCity() == null ? "" : kycInfo.getCity());
                        MainKYC.getCountryOfResidencyTxt(MainKYC.this).setText(kycInfo.getCountryResidencyDesc() == null ? "" : kycInfo.getCountryResidencyDesc());
                        MainKYC.getPOBoxResidenceTxt(MainKYC.this).setText(kycInfo.getPoBox() == null ? "" : kycInfo.getPoBox());
                        MainKYC.getPostalCodeResidenceTxt(MainKYC.this).setText(kycInfo.getPostalCode() == null ? "" : kycInfo.getPostalCode());
                        MainKYC.getMotherNameTxt(MainKYC.this).setText(kycInfo.getMotherName() == null ? "" : kycInfo.getMotherName());
                        MainKYC.getSpouseNameTxt(MainKYC.this).setText(kycInfo.getSpouseName() == null ? "" : kycInfo.getSpouseName());
                        MainKYC.getNumberDependentsChildrenTxt(MainKYC.this).setText(kycInfo.getNumOfDepChildren() == null ? "" : kycInfo.getNumOfDepChildren());
                        MainKYC.getSocialStatusTxt(MainKYC.this).setText(kycInfo.getSocialStatusDesc() == null ? "" : kycInfo.getSocialStatusDesc());
                        MainKYC.getEducationStatusTxt(MainKYC.this).setText(kycInfo.getEducationStatusDesc() == null ? "" : kycInfo.getEducationStatusDesc());
                        MainKYC.getTypeOfEmploymentTxt(MainKYC.this).setText(kycInfo.getTypeOfEmploymentDesc() == null ? "" : kycInfo.getTypeOfEmploymentDesc());
                        MainKYC.getOtherTypeOfEmploymentTxt(MainKYC.this).setText(kycInfo.getOtherTypeOfEmployment() == null ? "" : kycInfo.getOtherTypeOfEmployment());
                        MainKYC.getProfessionTxt(MainKYC.this).setText(kycInfo.getProfessionDesc() == null ? "" : kycInfo.getProfessionDesc());
                        MainKYC.getEmployerTxt(MainKYC.this).setText(kycInfo.getCompanyName() == null ? "" : kycInfo.getCompanyName());
                        MainKYC.getEmployerPhoneTxt(MainKYC.this).setText(kycInfo.getBusinessNumber() == null ? "" : kycInfo.getBusinessNumber());
                        MainKYC.getJobAddressTxt(MainKYC.this).setText(kycInfo.getCompanyAddress() == null ? "" : kycInfo.getCompanyAddress());
                        MainKYC.getPostalCodeEmployeeTxt(MainKYC.this).setText(kycInfo.getPostalCodeWork() == null ? "" : kycInfo.getPostalCodeWork());
                        MainKYC.getCountryOfWorkTxt(MainKYC.this).setText(kycInfo.getCountryOfWorkDesc() == null ? "" : kycInfo.getCountryOfWorkDesc());
                        MainKYC.getAnnualSalaryTxt(MainKYC.this).setText(kycInfo.getAnnualSalary() == null ? "" : kycInfo.getAnnualSalary());
                        MainKYC.getMonthlySalaryTxt(MainKYC.this).setText(kycInfo.getMonthlySalary() == null ? "" : kycInfo.getMonthlySalary());

                        // Only the first beneficiary is shown and further entries are ignored. A
                        // null or empty list leaves the field with its layout text.
                        if (kycInfo.getBenefData() != null && kycInfo.getBenefData().size() > 0) {
                            MainKYC.getFullNameBelTxt(MainKYC.this).setText(kycInfo.getBenefData().get(0).getBenefFullName() == null ? "" : kycInfo.getBenefData().get(0).getBenefFullName());
                        }
                        // The size check keeps get(0) within range. All four political fields read
                        // that first entry only.
                        if (kycInfo.getPoliticalData() != null && kycInfo.getPoliticalData().size() > 0) {
                            MainKYC.getFullNamePolTxt(MainKYC.this).setText(kycInfo.getPoliticalData().get(0).getPoliFullName() == null ? "" : kycInfo.getPoliticalData().get(0).getPoliFullName());
                            MainKYC.getRelativeDegreeTxt(MainKYC.this).setText(kycInfo.getPoliticalData().get(0).getRelativeDegreeDesc() == null ? "" : kycInfo.getPoliticalData().get(0).getRelativeDegreeDesc());
                            MainKYC.getJobPolTxt(MainKYC.this).setText(kycInfo.getPoliticalData().get(0).getPoliJobDesc() == null ? "" : kycInfo.getPoliticalData().get(0).getPoliJobDesc());
                            MainKYC.getRelativeIncomeSourceTxt(MainKYC.this).setText(kycInfo.getPoliticalData().get(0).getPoliIncome() == null ? "" : kycInfo.getPoliticalData().get(0).getPoliIncome());
                        }
                        // The FATCA list is read through getFatcaDate. As with the other lists,
                        // only the first entry is used, and the fields are left untouched when the
                        // list is null or empty.
                        if (kycInfo.getFatcaDate() != null && kycInfo.getFatcaDate().size() > 0) {
                            MainKYC.getSocialSecurityNumberTxt(MainKYC.this).setText(kycInfo.getFatcaDate().get(0).getSocSecNum() == null ? "" : kycInfo.getFatcaDate().get(0).getSocSecNum());
                            MainKYC.getTAXNumberTxt(MainKYC.this).setText(kycInfo.getFatcaDate().get(0).getTaxNum() == null ? "" : kycInfo.getFatcaDate().get(0).getTaxNum());
                            MainKYC.getNameUSAPassportTxt(MainKYC.this).setText(kycInfo.getFatcaDate().get(0).getNameUSPas() == null ? "" : kycInfo.getFatcaDate().get(0).getNameUSPas());
                        }
                    }
                    // Runs whether or not a body arrived. A null body therefore closes the dialog
                    // and leaves every field and button as the layout set them.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                    Log.e("Dev,,", "catch ...............");
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<KycRespDT> call, @NonNull Throwable e) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Log.e("onFailure...", "getMessage:" + e.getMessage());
            }
        });
    }
}
