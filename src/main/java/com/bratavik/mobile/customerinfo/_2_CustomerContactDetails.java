/*
 * Shows and checks the customer's mobile number and e-mail in a chain of fragments, editing the
 * shared KycRespDT passed in its arguments. onCreateView reads the "DT", "listDT", "fatca" and
 * "political" arguments, fills both fields from the KYC record and wires the edit and next
 * buttons. The next button runs validation, which writes accepted values back into the record,
 * then hands all four arguments to _3_CustomerAddressDetails. onResume refills the fields from the
 * record, so after back navigation they show what validation stored.
 */
package com.bratavik.mobile.customerinfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;
import com.bratavik.mobile.R;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.datatransfer.kyc.KycListsRespDT;
import com.bratavik.ws.datatransfer.kyc.KycRespDT;

public class _2_CustomerContactDetails extends Fragment {

    private static final String TAG = "_2_CustomerContactDetai";
    private LinearLayout countryCodeLay;
    private IButton nextBTN;
    private KycRespDT kycInfoDt;
    private CountryCodePicker ccp;
    private TextInputLayout emailAddressLay, mobileNumLay;
    private TextInputEditText emailAddressET, mobileNumET;
    private ImageButton mobileNumEdit, emailAddressEdit;

    /**
     * Set only by the mobile edit button; while false, validation leaves the stored mobile number
     * alone whatever the field holds.
     */
    private Boolean mobFlag = Boolean.FALSE;
    private KycListsRespDT kycListsRespDT;
    /**
     * Neither this value nor politicalValue is read here; both are copied from this fragment's
     * arguments into the next fragment's.
     */
    private String fatcaVlaue = null;
    private String politicalValue = null;

    private void initView(View view) {
        mobileNumLay = view.findViewById(R.id.mobileNumLay);
        mobileNumET = view.findViewById(R.id.mobileNumET);


        emailAddressLay = view.findViewById(R.id.emailAddressLay);
        emailAddressET = view.findViewById(R.id.emailAddressET);

        mobileNumEdit = view.findViewById(R.id.mobileNumEdit);
        emailAddressEdit = view.findViewById(R.id.emailAddressEdit);

        countryCodeLay = view.findViewById(R.id.countryCodeLay);
        ccp = view.findViewById(R.id.ccp);

        nextBTN = view.findViewById(R.id.nextBTN);
    }

    /**
     * Returns true when the step may go on. A bad mobile number sets its error and still lets the
     * e-mail be checked, while a bad e-mail returns false at once; accepted values are written
     * into kycInfoDt as a side effect.
     */
    private boolean validation() {
        boolean isValidation = true;

        // For error code "942" every check and write-back is skipped, in line with the edit
        // buttons disabled in onCreateView.
        if ("942".equals(kycInfoDt.getErrorCode())) {
            return true;
        }

        if (mobFlag) {

            if (kycInfoDt.getMobileNumber() == null || kycInfoDt.getMobileNumber().equals("")) {
                // With no stored number, an empty field is accepted and the record stays without a
                // mobile number.
                if (mobileNumET.getText() == null || mobileNumET.getText().toString().equals("")) {
                    mobileNumLay.setError(null);
                } else if (ccp.getFullNumber().length() <= 15 &&
                        (!ccp.getFullNumber().startsWith("962") || ccp.getFullNumber().length() == 12)) {
                    // getFullNumber includes the picker's country code; it passes when at most 15
                    // characters long and, if it starts with "962", exactly 12 long, so a
                    // 12-character number starting "962" passes and an 11-character one fails.
                    kycInfoDt.setMobileNumber(ccp.getFullNumber());
                    mobileNumLay.setError(null);
                } else {
                    mobileNumLay.setError(getResources().getString(R.string.msgValidMobileNumber2));
                    isValidation = false;
                }
            } else {
                // An unchanged number passes without the length checks.
                if (mobileNumET.getText().toString().equals(kycInfoDt.getMobileNumber())) {
                    mobileNumLay.setError(null);

                } else if (mobileNumET.getText() == null || mobileNumET.getText().toString().equals("")) {
                    // Clearing the field empties the stored number as well.
                    kycInfoDt.setMobileNumber(mobileNumET.getText().toString());
                    mobileNumLay.setError(null);

                } else if (ccp.getFullNumber().length() <= 15 &&
                        (!ccp.getFullNumber().startsWith("962") || ccp.getFullNumber().length() == 12)) {
                    kycInfoDt.setMobileNumber(ccp.getFullNumber());
                    mobileNumLay.setError(null);
                } else {
                    mobileNumLay.setError(getResources().getString(R.string.msgValidMobileNumber2));
                    isValidation = false;
                }

            }
        }

        if (kycInfoDt.getEmail() == null || kycInfoDt.getEmail().equals("")) {
            if (emailAddressET.getText() == null || emailAddressET.getText().toString().equals("")) {

            } else if (!emailAddressET.getText().toString().matches("^[a-zA-Z0-9_!#$%&'*+/=?`{|}~^.-]+@[a-zA-Z0-9.-]+$")) {
                emailAddressLay.setError(getResources().getString(R.string.email_vali));
                return false;
            } else {
                kycInfoDt.setEmail(emailAddressET.getText().toString());
            }
        } else {
            // Only a changed address is checked against the pattern; an unchanged one is kept as
            // is.
            if (!emailAddressET.getText().toString().equals(kycInfoDt.getEmail())) {
                if (emailAddressET.getText() != null && !emailAddressET.getText().toString().equals("")
                        && !emailAddressET.getText().toString().matches("^[a-zA-Z0-9_!#$%&'*+/=?`{|}~^.-]+@[a-zA-Z0-9.-]+$")) {
                    emailAddressLay.setError(getResources().getString(R.string.email_vali));
                    return false;
                }
                // an emptied field clears the stored e-mail as well
                kycInfoDt.setEmail(emailAddressET.getText().toString());
            }
        }
        // Reached only when the e-mail passed, so any earlier e-mail error is cleared.
        emailAddressLay.setError(null);

        return isValidation;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.customer_contact_details, container, false);
        initView(v);
        ((CustomerInformation) getActivity()).highlightTab(TAG);
        Bundle dataPassed = getArguments();

        if (dataPassed != null) {
            kycInfoDt = (KycRespDT) dataPassed.getSerializable("DT");
            kycListsRespDT = (KycListsRespDT) dataPassed.getSerializable("listDT");
            fatcaVlaue = (String) dataPassed.getSerializable("fatca");
            politicalValue = (String) dataPassed.getSerializable("political");
        }

        // For error code "942" both edit buttons are disabled and show the disabled icon, so
        // neither field can be unlocked.
        if (kycInfoDt != null && "942".equals(kycInfoDt.getErrorCode())) {
            mobileNumEdit.setEnabled(false);
            emailAddressEdit.setEnabled(false);


            mobileNumEdit.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_edit_new_disabled));
            emailAddressEdit.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_edit_new_disabled));
        }

        mobileNumET.setText(kycInfoDt.getMobileNumber() == null ? "" : kycInfoDt.getMobileNumber());
        emailAddressET.setText(kycInfoDt.getEmail() != null ? kycInfoDt.getEmail() : "");

        // Editing the mobile number shows the country picker, clears the field and binds it to the
        // picker so getFullNumber joins the chosen code and the typed digits; mobFlag then turns
        // on the mobile checks in validation.
        mobileNumEdit.setOnClickListener(v1 -> {
            countryCodeLay.setVisibility(View.VISIBLE);
            mobileNumET.setEnabled(true);
            mobileNumET.requestFocus();
            mobileNumET.setText("");
            ccp.registerCarrierNumberEditText(mobileNumET);
            mobFlag = true;
        });
        // Unlike the mobile field, the e-mail field keeps its current text when unlocked.
        emailAddressEdit.setOnClickListener(v13 -> {
            emailAddressET.setEnabled(true);
            emailAddressET.requestFocus();
        });


        // The same KycRespDT object goes on, so values stored by validation reach the address
        // step; addToBackStack lets the back key return here.
        nextBTN.setOnClickListener(view -> {
            if (validation()) {
                Fragment secondFragment = new _3_CustomerAddressDetails();
                Bundle nextArguments = new Bundle();
                nextArguments.putSerializable("DT", kycInfoDt);
                nextArguments.putSerializable("listDT", kycListsRespDT);
                nextArguments.putSerializable("fatca", fatcaVlaue);
                nextArguments.putSerializable("political", politicalValue);

                secondFragment.setArguments(nextArguments);
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.fragmentsFrame, secondFragment, "ThirdFragment");
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });

        return v;


    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, replacing any typed text that validation did not store.
        mobileNumET.setText(kycInfoDt.getMobileNumber() == null ? "" : kycInfoDt.getMobileNumber());
        emailAddressET.setText(kycInfoDt.getEmail() != null ? kycInfoDt.getEmail() : "");

    }

}
