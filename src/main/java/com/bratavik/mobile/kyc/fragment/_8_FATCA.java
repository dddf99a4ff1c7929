/*
 * A KYC stepper step that asks whether the customer is a US person, collects three US identifier
 * fields and a confirmation checkbox, and then submits the customer's whole KYC edit. onCreateView
 * reads the stored KYC data from the fragment arguments and sets the initial yes/no choice. When
 * the stepper asks nextIf whether to advance, it refuses on "yes". Otherwise, with the checkbox
 * ticked, it opens a confirm dialog whose OK runs editKYC. editKYC copies the stored data and the
 * typed fields into a request and sends it asynchronously; success leads to the accounts
 * dashboard.
 */
package com.bratavik.mobile.kyc.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;
import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyBase;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.dashboard.AccountsDashboard;
import com.bratavik.mobile.kyc.materialstepper.AbstractStep;
import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.kyc.KycListsRespDT;
import com.bratavik.ws.datatransfer.kyc.KycReqDT;
import com.bratavik.ws.datatransfer.kyc.KycRespDT;

import java.util.HashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class _8_FATCA extends   AbstractStep {
    private static final String CLICK = "click";
    private static final String NEXT_DATA = "next";
    private static final String TAG = "_8_FATCA";
    /**
     * Set to true in onCreateView when the stored data does not mark the customer with flag "1";
     * it is never reset, and while true, choosing "yes" shows an error.
     */
    public boolean americanFlagAbsent = false;
    /**
     * Starts true and is turned false only as a side effect of optional().
     */
    public boolean mandatory = true;
    public CheckBox confirmCheckBox;
    private RadioGroup radioBenGroup;
    private TextInputEditText nameUSAPassportTxt, TAXNumberTxt, socialSecurityNumberTxt;
    /**
     * Kept across recreation through onSaveInstanceState under the CLICK key; it starts at 1, but
     * a restored bundle without that key yields 0.
     */
    private int clickState = 1;
    /**
     * Filled in onCreateView from the "KYCInfo" argument; editKYC reads it without null checks, so
     * it must be non-null before submission.
     */
    private KycRespDT kycInfoDt;

    @Nullable
    @Override
    public String error() {
        return "";
    }

    @Override
    public boolean isOptional() {
        return false;
    }

    @NonNull
    @Override
    public String name() {
        // The empty-string prefix turns a missing title into the text "null" rather than a null
        // return.
        return "" + getArguments().getString("title");
    }

    @Override
    public boolean nextIf() {
        // The return value tells the stepper whether to advance; it is false only when "yes" is
        // selected.
        boolean isNextClicked = true;

        // A null group, which happens before onCreateView has run, skips this check, so the method
        // goes on to the confirmation logic.
        if (radioBenGroup != null && radioBenGroup.getCheckedRadioButtonId() == R.id.radio_yes) {
            CustomDialog.showDialogError(getActivity(), getString(R.string.FATCHADefineMsg));
            isNextClicked = false;
        }

        if (isNextClicked) {

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

            if (confirmCheckBox != null && confirmCheckBox.isChecked()) {
                builder.setTitle(getResources().getString(R.string.infoCorrectLabel));
                // These empty handlers only create the two buttons; their real click behaviour is
                // attached in the show listener below.
                builder.setCancelable(false).setPositiveButton(getResources().getString(R.string.ok), (dialog, id) -> {

                }).setNegativeButton(getResources().getString(R.string.cancel), (dialog, id) -> {

                });
                AlertDialog alertDialog = builder.create();
                // Buttons exist only once the dialog is shown, so listeners are set in onShow;
                // replacing the button listener also removes the automatic dismiss, which is why
                // both handlers call dismiss themselves.
                alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {

                        Button btn_pos = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
                        btn_pos.setText(getString(R.string.ok));
                        btn_pos.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                alertDialog.dismiss();
                                // Submission starts only from this button, after the user
                                // confirms.
                                submitKycFromDialog(_8_FATCA.this);
                            }
                        });
                        Button btn_neg = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEGATIVE);
                        btn_neg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                alertDialog.dismiss();
                            }
                        });
                    }
                });
                // The dialog is non-blocking, so nextIf returns true at once and the network call
                // happens later, if at all.
                alertDialog.show();
            } else {
                // An unticked checkbox shows an error, but nextIf still returns true in this
                // branch.
                CustomDialog.showDialogError(getActivity(), getString(R.string.confirmAuthData));
            }
        }
        return isNextClicked;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.kyc_8_fatca, container, false);
        initView(view);
        kycInfoDt = (KycRespDT) getArguments().getSerializable("KYCInfo");
        KycListsRespDT kycListsDT = (KycListsRespDT) requireArguments().getSerializable("KYCList");

        // The checkbox label is replaced by the acknowledgement text only when a non-empty note
        // message exists; the list argument is dereferenced here without a null check.
        if (kycInfoDt != null && kycInfoDt.getNoteMsg() != null && !kycInfoDt.getNoteMsg().equals("")) {
            confirmCheckBox.setText(kycListsDT.getAcknowledgementMsg());
        }

        // Only the first FATCA entry is consulted: flag "1" selects yes. A null or empty list, a
        // null flag, or any other value such as "0" selects no and marks the flag as absent.
        if (kycInfoDt != null && kycInfoDt.getFatcaDate() != null && (kycInfoDt.getFatcaDate().size() > 0 && kycInfoDt.getFatcaDate().get(0).getAmericanFlag() != null) && kycInfoDt.getFatcaDate().get(0).getAmericanFlag().equals("1")) {
            // Yes
            radioBenGroup.check(R.id.radio_yes);
        } else {
            radioBenGroup.check(R.id.radio_no);
            americanFlagAbsent = true;
        }

        // The listener is attached after the initial check, so the programmatic selection above
        // does not raise the error dialog.
        radioBenGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Check which radio button was clicked
                if (checkedId == R.id.radio_yes) {
                    if (americanFlagAbsent) {
                        CustomDialog.showDialogError(getActivity(), requireActivity().getString(R.string.FATCHADefineMsg));
                    }
                }
            }
        });

        // A restored bundle wins over the initial clickState value.
        if (savedInstanceState != null) {
            clickState = savedInstanceState.getInt(CLICK, 0);
        }

        return view;
    }


    @Override
    public void onNext() {
        // Only logs; this step does no work when the stepper moves forward.
        System.out.println("onNext");
    }

    @Override
    public void onPrevious() {
        System.out.println("onPrevious");
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The saved value is read back in onCreateView on recreation.
        outState.putInt(CLICK, clickState);
    }

    @NonNull
    @Override
    public String optional() {
        // Calling this getter has the side effect of clearing mandatory.
        mandatory = false;
        return "";
    }

    @Override
    public void onStepVisible() {

    }

    /**
     * Must run before onCreateView touches radioBenGroup or confirmCheckBox, which would otherwise
     * be null.
     */
    private void initView(View view) {
        radioBenGroup = view.findViewById(R.id.radioGroupFATCA);
        confirmCheckBox = view.findViewById(R.id.confirmCheckBox);
        socialSecurityNumberTxt = view.findViewById(R.id.socialSecurityNumberTxt);
        TAXNumberTxt = view.findViewById(R.id.TAXNumberTxt);
        nameUSAPassportTxt = view.findViewById(R.id.nameUSAPassportTxt);
    }

    /**
     * Static entry point that runs editKYC on the given fragment; the confirm dialog's OK button
     * calls it.
     */
    public static void submitKycFromDialog(_8_FATCA fragment) {
        fragment.editKYC();
    }

    private void editKYC() {

        // Shown before the request and closed in both Retrofit callbacks; being cancelable, the
        // user can dismiss it early without cancelling the call.
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(true);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();

        SessionManager session = new SessionManager(getActivity());
        HashMap<String, String> user = session.getSessionDetails();

        KycReqDT kycReqDT = new KycReqDT();
        // The object returned by authMethod replaces the fresh request, so every setter below acts
        // on that returned instance.
        kycReqDT = (KycReqDT) new MyRetrofit(getActivity()).authMethod(kycReqDT, "kYC/editCustomerInfo", "M03KYC10");

        kycReqDT.setBraCode(user.get("branchCode"));
        String english = "1";
        String arabic = "2";
        String languageLocal = user.get("languageLocal");
        // Throws NullPointerException if the session has no languageLocal entry, before any
        // request is sent.
        Objects.requireNonNull(languageLocal);
        // Any locale string containing "ar", such as "ar_EG", sends "2"; anything else, such as
        // "en", sends "1".
        kycReqDT.setLang((languageLocal.contains("ar") ? arabic : english));
        kycReqDT.setEditFlag("1");

        // 1- Personal Info
        kycReqDT.setPrefix(kycInfoDt.getPrefix());
        kycReqDT.setNationality(kycInfoDt.getNationality());
        kycReqDT.setSecondNationality(kycInfoDt.getSecondNationality());
        kycReqDT.setIdType(kycInfoDt.getIdType());
        kycReqDT.setIdNumber(kycInfoDt.getIdNumber());
        kycReqDT.setIdIssueDate(kycInfoDt.getIdIssueDate());
        kycReqDT.setMainDocExpDate(kycInfoDt.getMainDocExpDate());
        kycReqDT.setIdIssueCountry(kycInfoDt.getIdIssueCountry());
        kycReqDT.setBirthPlace(kycInfoDt.getBirthPlace());
        kycReqDT.setMobileNumber(kycInfoDt.getMobileNumber());
        kycReqDT.setTelephoneNumber(kycInfoDt.getTelephoneNumber());
        kycReqDT.setEmail(kycInfoDt.getEmail());
        kycReqDT.setGroup(kycInfoDt.getGroup());
        kycReqDT.setDateOfBirth(kycInfoDt.getDateOfBirth());

        // 2- Address Info
        kycReqDT.setResident(kycInfoDt.getResident());
        kycReqDT.setAccommodationType(kycInfoDt.getAccommodationType());
        kycReqDT.setBuildingNumber(kycInfoDt.getBuildingNumber());
        kycReqDT.setFlatNumber(kycInfoDt.getFlatNumber());
        kycReqDT.setStreet(kycInfoDt.getStreet());
        kycReqDT.setCity(kycInfoDt.getCity());
        kycReqDT.setCountryOfResidency(kycInfoDt.getCountry());
        kycReqDT.setPoBox(kycInfoDt.getPoBox());
        kycReqDT.setPostalCode(kycInfoDt.getPostalCode());
        // 3- Family & Job Details
        kycReqDT.setMotherName(kycInfoDt.getMotherName());
        kycReqDT.setSpouseName(kycInfoDt.getSpouseName());
        // The second spouse name is always sent empty, whatever the stored data holds.
        kycReqDT.setSpouseName2("");
        kycReqDT.setNumOfDepChildren(kycInfoDt.getNumOfDepChildren());
        kycReqDT.setSocialStatus(kycInfoDt.getSocialStatus());
        kycReqDT.setEducationStatus(kycInfoDt.getEducationStatus());
        kycReqDT.setTypeOfEmployment(kycInfoDt.getTypeOfEmployment());
        kycReqDT.setOtherTypeOfEmployment(kycInfoDt.getOtherTypeOfEmployment());
        kycReqDT.setProfession(kycInfoDt.getProfession());
        kycReqDT.setCompanyName(kycInfoDt.getCompanyName());
        kycReqDT.setBusinessNumber(kycInfoDt.getBusinessNumber());
        kycReqDT.setCompanyAddress(kycInfoDt.getCompanyAddress());
        kycReqDT.setPostalCodeWork(kycInfoDt.getPostalCodeWork());
        kycReqDT.setCountryOfWork(kycInfoDt.getCountryOfWork());
        kycReqDT.setAnnualSalary(kycInfoDt.getAnnualSalary());
        kycReqDT.setMonthlySalary(kycInfoDt.getMonthlySalary());

        // 4-beneficiary
        if (kycInfoDt.getBenefData() != null && kycInfoDt.getBenefData().size() > 0) {
            kycReqDT.setBenefFullName(kycInfoDt.getBenefData().get(0).getBenefFullName() == null ? "" : kycInfoDt.getBenefData().get(0).getBenefFullName());
        }

        // 5-Political
        if (kycInfoDt.getPoliticalData() != null && kycInfoDt.getPoliticalData().size() > 0) {
            kycReqDT.setPoliFullName(kycInfoDt.getPoliticalData().get(0).getPoliFullName() == null ? "" : kycInfoDt.getPoliticalData().get(0).getPoliFullName());
            kycReqDT.setPoliIncome(kycInfoDt.getPoliticalData().get(0).getPoliIncome() == null ? "" : kycInfoDt.getPoliticalData().get(0).getPoliIncome());
            kycReqDT.setPoliJobDesc(kycInfoDt.getPoliticalData().get(0).getPoliJobDesc() == null ? "" : kycInfoDt.getPoliticalData().get(0).getPoliJobDesc());
        }

        // 6-Fatca
        kycReqDT.setSocSecNum(socialSecurityNumberTxt.getText() == null ? "" : Objects.requireNonNull(socialSecurityNumberTxt.getText()).toString());
        kycReqDT.setTaxNum(TAXNumberTxt.getText() == null ? "" : Objects.requireNonNull(TAXNumberTxt.getText()).toString());
        kycReqDT.setNameUSPas(nameUSAPassportTxt.getText() == null ? "" : Objects.requireNonNull(nameUSAPassportTxt.getText()).toString());

        kycReqDT.setFunctionName("M03KYC10");

        // Client id and customer number pass through MyBase.encode before being set, unlike the
        // other session values.
        kycReqDT.setClientId(MyBase.encode(user.get("clientID")));
        kycReqDT.setCustomerNo(MyBase.encode(user.get("customerNumber")));

        kycReqDT.setAddLineOne(kycInfoDt.getAddressLineOne());
        kycReqDT.setAddLineTwo(kycInfoDt.getAddressLineTwo());
        kycReqDT.setOtherAddLineOne(kycInfoDt.getOtherAddressLineOne());
        kycReqDT.setOtherAddLineTwo(kycInfoDt.getOtherAddressLineTwo());
        kycReqDT.setGovernorateCode(kycInfoDt.getGovernate());
        kycReqDT.setCityLocationCode(kycInfoDt.getCityLocationCode());
        kycReqDT.setOtherLangStreet(kycInfoDt.getOtherStreet());
        // Both values are sent as a fixed "-" regardless of the radio choice.
        kycReqDT.setFatcaValue("-");
        kycReqDT.setPoliticalValue("-");

        Log.e(TAG, "editKYC: kycReqDt" + kycReqDT);

        // The call is asynchronous and returns immediately; the results arrive in the callbacks
        // below.
        MyRetrofit.getInstance().create(getActivity()).editCustomerInfo(kycReqDT).enqueue(new Callback<ResponseCommonDT>() {
            @Override
            public void onResponse(@NonNull Call<ResponseCommonDT> call, @NonNull Response<ResponseCommonDT> response) {
                try {
                    if (response.body() != null) {
                        ResponseCommonDT responseCommonDT = response.body();
                        // Error code "0" is treated as success; any other code shows the server's
                        // message in an error dialog.
                        if (responseCommonDT.getErrorCode().equals("0")) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            builder.setTitle(response.body().getErrorMessage());
                            // OK opens AccountsDashboard with fromKYCPage=true and finishes the
                            // hosting activity; Cancel only closes the dialog and leaves the user
                            // on this step.
                            builder.setCancelable(false).setPositiveButton(getResources().getString(R.string.ok), (dialog, id) -> {
                                Intent intent = new Intent(getActivity(), AccountsDashboard.class);
                                intent.putExtra("fromKYCPage", true);
                                startActivity(intent);
                                requireActivity().finish();

                            }).setNegativeButton(getResources().getString(R.string.cancel), (dialog, id) -> {

                            });
                            builder.show();
                        } else {
                            CustomDialog.showDialogError(getActivity(), response.body().getErrorMessage());
                        }
                    }
                    // Runs whether or not the response had a body, so an empty response just
                    // closes the progress dialog without feedback.
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseCommonDT> call, @NonNull Throwable t) {
                // On network failure the progress dialog is closed and no message is shown.
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
            }

        });

    }
}
