/*
 * Runs one onboarding step that collects personal and identity details. It mirrors every edit into
 * the OtinfWfObj received under the "DT" argument, and once validation passes it hands that same
 * object, with the OCR lists response, to _2_EmployeeDetails. When the view is created it fetches
 * the OCR lists and the ID type text table over Retrofit, shows either the Arabic or the
 * non-Arabic birth place and mother name fields according to the session language, and pre-fills
 * fields from the object. Nationality, second nationality and ID type are picked in NewTextTabList
 * under request codes 30, 20 and 10. Dates come from DatePickerFragment, which reaches this
 * fragment's static date fields, calendars and listeners; onDestroyView clears the ones tied to
 * the view.
 */
package com.bratavik.mobile.ocr;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.ocr.dt.OtinfWfObj;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.ocr.OCRListsReqDT;
import com.bratavik.ws.datatransfer.ocr.OCRListsRespDT;
import com.bratavik.ws.datatransfer.texttab.TextTabDT;
import com.bratavik.ws.datatransfer.texttab.TextTabReqDT;
import com.bratavik.ws.datatransfer.texttab.TextTabRespDT;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class _1_PersonalDetails_2 extends Fragment {

    /**
     * Static, so the chosen nationality text outlives this fragment instance and is put back on
     * the nationality picker when a new view is built; it is set only from a request 30 picker
     * result.
     */
    public static String nationalityDesc;
    /**
     * Shared calendar that the birth date listener fills with the picked year, month and day;
     * updateDoBLabel and DatePickerFragment.onDateSet format it as dd/MM/yyyy.
     */
    private static Calendar myCaledarDateofBirth = Calendar.getInstance();
    /**
     * Static second nationality text, restored on view creation, set from request 20 results and
     * cleared by the clear button.
     */
    public static String secNationalityDesc;
    /**
     * Static ID type text, restored on view creation and set from request 10 results.
     */
    public static String IDTypeDesc;
    /**
     * Static so that the static nested DatePickerFragment can pass it to DatePickerDialog; it is
     * assigned in onCreateView and nulled in onDestroyView, so the birth picker must be opened
     * while this view exists.
     */
    public static DatePickerDialog.OnDateSetListener birthDateSetListener;
    private static final String TAG = "_1_PersonalDetails";
    public Toolbar toolbar;
    public ImageButton idExpiryDateCalButton, birthDateCalButton;
    public Button onBoardingStepOneButton;
    public LinearLayout birthPlaceLay, motherNameLay, arBirthPlaceLay, arMotherNameLay;
    /**
     * Counterpart of birthDateSetListener for the expiry picker, which DatePickerFragment uses for
     * the "Min" range; it has the same lifetime, set in onCreateView and nulled in onDestroyView.
     */
    public static DatePickerDialog.OnDateSetListener expiryDateSetListener;
    /**
     * Shared calendar that the expiry listener fills; updateEPLabel and
     * DatePickerFragment.onDateSet format it as dd/MM/yyyy.
     */
    private static Calendar myCaledarExpDate = Calendar.getInstance();
    private Calendar today = Calendar.getInstance();
    private TextInputLayout nationalNumberLay, dateOfBirthLay, idExpiryDateCalLay, idNumLay, mobileNumberLay, emailLay;
    private TextInputLayout birthPlaceLayout, mothersNameLayout, arBirthPlaceLayout, arMotherNameLayout;
    private TextInputEditText nationalNumberTxt, birthPlaceTxt, mothersNameTxt, arBirthPlaceTxt, arMotherNameTxt;
    private TextInputEditText idNumTxt, mobileNumberTxt, emailTxt;
    /**
     * Static so that getIdExpiryDateCalTxt and DatePickerFragment can reach it without an
     * instance; initView sets it and onDestroyView clears it.
     */
    private static TextInputEditText idExpiryDateCalTxt;
    /**
     * IDTypeList is filled by loadTextTab("1575") and sent to the ID type picker, so it stays null
     * until that request succeeds.
     */
    private ArrayList<TextTabDT> IDTypeList, nationalityList;
    /**
     * Static so that getDateOfBirthTxt() and DatePickerFragment can reach it without an instance;
     * it holds the field from the current view and is cleared when that view is destroyed.
     */
    private static TextInputEditText dateOfBirthTxt;
    /**
     * Workflow object read from the "DT" argument. Text watchers, picker results and validation
     * all write into it, and it is passed on to the next step, so entered values survive
     * navigation between steps.
     */
    public OtinfWfObj otinfWfObj;
    private ProgressBar progressBar;
    /**
     * Starts as the "OCRBack" argument and is replaced by a successful getOCRList response; both
     * nationality pickers read its countries list.
     */
    private OCRListsRespDT ocrListsRespDT;
    private ITextView nationalityTxt, resCountryTxt;
    private ImageView clear_btn;

    /**
     * Code returned by the request 20 picker. Null means no second nationality, and validation
     * then stores null. onCreateView does not restore it from otinfWfObj.
     */
    private String secNationalityCode;

    /**
     * Code from the request 10 picker or restored from otinfWfObj in onCreateView; validation
     * fails while it is null.
     */
    private String IDTypeCode;

    /**
     * Code from the request 30 picker or restored from otinfWfObj in onCreateView; validation
     * fails while it is null.
     */
    private String nationalityCode;

    private TextView nationalitySpinner, secNationalitySpinner, IDTypeSpinner;

    /**
     * Shows a non-cancellable progress dialog and sends an OCR lists request with language,
     * client, customer and branch taken from the session. On a response whose error code is "0" it
     * keeps the response, shows its country description in both the nationality and residence
     * country fields, and copies its countries list. Any other error code, or an empty body,
     * leaves earlier state untouched.
     */
    private void getOCRList() {
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();

        SessionManager sessionManager;
        HashMap<String, String> sessionDetails;

        sessionManager = new SessionManager(getActivity());
        sessionDetails = sessionManager.getSessionDetails();

        // get OCR list
        OCRListsReqDT ocrListsReqDT = new OCRListsReqDT();

        // Retrofit call
        OCRListsReqDT authReqDT = (OCRListsReqDT) new MyRetrofit(getActivity()).authMethod(ocrListsReqDT, "ocr/getOCRLists", "");
        // The language code is "1" when the session locale contains "en" and "2" otherwise, so
        // "ar" gives "2"; loadTextTab uses the same rule.
        authReqDT.setLang(sessionDetails.get("languageLocal").contains("en") ? "1" : "2");
        // A missing client ID is sent as an empty string instead of null.
        authReqDT.setClientId(sessionDetails.get("clientID") != null ? sessionDetails.get("clientID") : "");
        authReqDT.setCustomerNo(sessionDetails.get("customerNumber"));
        authReqDT.setBranchCode(sessionDetails.get("branchCode"));

        // enqueue runs the call asynchronously, so the fields below are filled only after
        // onCreateView has returned.
        Call<OCRListsRespDT> respCall = MyRetrofit.getInstance().create(getActivity()).getOCRLists(authReqDT);

        respCall.enqueue(new Callback<OCRListsRespDT>() {
            @Override
            public void onResponse(@NonNull Call<OCRListsRespDT> call, @NonNull Response<OCRListsRespDT> response) {
                try {
                    progressDialog.dismiss();
                    if (response.body() != null) {
                        // Any error code other than "0" returns quietly; the dialog was already
                        // dismissed on the line above.
                        if (!response.body().getErrorCode().equalsIgnoreCase("0"))
                            return;
                        progressDialog.dismiss();
                        // nationality and residence country
                        ocrListsRespDT = response.body();
                        nationalityTxt.setText(ocrListsRespDT.getCountryDesc());
                        resCountryTxt.setText(ocrListsRespDT.getCountryDesc());

                        // set nationality list
                        nationalityList = new ArrayList<>(ocrListsRespDT.getCountriesList());
                    }
                } catch (Exception e) {
                    // Any exception while handling the body, such as a null error code, is logged
                    // and swallowed after the dialog is dismissed.
                    progressDialog.dismiss();
                    e.printStackTrace();
                    Log.e("Error Exception $$$$$$", "Error Exception $$$$$$........" + e.toString());
                }
            }

            @Override
            public void onFailure(@NonNull Call<OCRListsRespDT> call, @NonNull Throwable t) {
                progressDialog.dismiss();
                // getString and getActivity need an attached fragment, so a failure that arrives
                // after the user has left the screen is only logged.
                if (isAdded())
                    CustomDialog.showDialogError(getActivity(), getString(R.string.generalError));
                Log.e("onFailure... ", "getMessage:" + t.getMessage());
            }
        });

    }

    /**
     * Runs every check in turn without stopping at the first failure, so all field errors show at
     * once. Each value that passes is copied into otinfWfObj even when another check fails.
     * Returns true only when no check cleared the flag.
     */
    private Boolean validation() {
        // Despite its name, true here means valid; every failing check sets it to false.
        boolean cancel = true;

        if ((nationalNumberTxt.getText()) == null || nationalNumberTxt.getText().toString().equals("")) {
            nationalNumberLay.setError(getResources().getString(R.string.empty_field_vali));
            cancel = false;
        } else {
            nationalNumberLay.setError(null);
            otinfWfObj.setNatNum(nationalNumberTxt.getText().toString());
        }

        // The birth date must be non-blank and exactly 10 characters long. It is then split by
        // fixed positions: for example "05/11/1990" gives day "05", month "11" and year "1990".
        if (dateOfBirthTxt.getText() != null && !dateOfBirthTxt.getText().toString().trim().equals("")) {
            if (dateOfBirthTxt.getText().toString().length() == 10) {
                String day = dateOfBirthTxt.getText().toString().substring(0, 2);
                String month = dateOfBirthTxt.getText().toString().substring(3, 5);
                String year = dateOfBirthTxt.getText().toString().substring(6);
                // A coarse range check that rejects a day above 31, a month above 12 or a year
                // before 1900; for example "05/13/1990" fails on month 13.
                if (Integer.parseInt(day) > 31 || Integer.parseInt(month) > 12 || Integer.parseInt(year) < 1900) {

                    dateOfBirthTxt.setFocusable(true);
                    dateOfBirthLay.setError(getString(R.string.msgValidDate));
                    cancel = false;
                } else {

                    // A birth date equal to today is rejected; the birth picker already caps its
                    // dates at the current time.
                    if (equalsToday()) {
                        Log.e(TAG, "validation: its before today");
                        dateOfBirthLay.setError(getString(R.string.birth_date_error));
                        cancel = false;
                    } else {
                        dateOfBirthLay.setError(null);
                        // Converts the display form to the compact form stored in the object:
                        // "05/11/1990" parses and re-formats to "05111990".
                        SimpleDateFormat originalFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                        Date date = null;
                        try {
                            date = originalFormat.parse(dateOfBirthTxt.getText().toString());
                        } catch (ParseException e) {
                            e.printStackTrace();
                            Log.e(TAG, "validation: e" + e.toString());
                        }
                        SimpleDateFormat targetFormat;
                        String finalBirthDate = null;
                        // If parsing fails, date stays null and null is stored as the birth date.
                        if (date != null) {
                            targetFormat = new SimpleDateFormat("ddMMyyyy", Locale.US);
                            finalBirthDate = targetFormat.format(date);
                        }
                        Log.e(TAG, "validation: finalBirthDate " + finalBirthDate);
                        otinfWfObj.setBirDate(finalBirthDate);
                    }
                }
            } else {
                // A wrong length, such as "5/11/1990" with 9 characters, gets the invalid-date
                // message.
                dateOfBirthLay.setError(getString(R.string.msgValidDate));
                cancel = false;

            }
        } else {
            dateOfBirthLay.setError(getResources().getString(R.string.empty_field_vali));
            cancel = false;
        }

        // Only visible layouts are checked. onCreateView shows either the Arabic pair or the
        // non-Arabic pair, so one birth place check and one mother name check run, and both
        // variants write the same field in the object.
        if (arBirthPlaceLay.getVisibility() == View.VISIBLE) {
            if ((arBirthPlaceTxt.getText()) == null || arBirthPlaceTxt.getText().toString().equals("")) {
                arBirthPlaceLayout.setError(getResources().getString(R.string.empty_field_vali));
                cancel = false;
            } else {
                arBirthPlaceLayout.setError(null);
                otinfWfObj.setBirthPlace(arBirthPlaceTxt.getText().toString());
            }
        }

        if (birthPlaceLay.getVisibility() == View.VISIBLE) {
            if (birthPlaceTxt.getText() == null || birthPlaceTxt.getText().toString().equals("")) {
                birthPlaceLayout.setError(getResources().getString(R.string.empty_field_vali));
                cancel = false;
            } else {
                birthPlaceLayout.setError(null);
                otinfWfObj.setBirthPlace(birthPlaceTxt.getText().toString());
            }
        }

        if (arMotherNameLay.getVisibility() == View.VISIBLE) {
            if ((arMotherNameTxt.getText()) == null || arMotherNameTxt.getText().toString().equals("")) {
                arMotherNameLayout.setError(getResources().getString(R.string.empty_field_vali));
                cancel = false;
            } else {
                arMotherNameLayout.setError(null);
                otinfWfObj.setMothName(arMotherNameTxt.getText().toString());
            }
        }

        if (motherNameLay.getVisibility() == View.VISIBLE) {
            if ((mothersNameTxt.getText()) == null || mothersNameTxt.getText().toString().equals("")) {
                mothersNameLayout.setError(getResources().getString(R.string.empty_field_vali));
                cancel = false;
            } else {
                mothersNameLayout.setError(null);
                otinfWfObj.setMothName(mothersNameTxt.getText().toString());
            }
        }

        // The expiry date gets the same length and range checks as the birth date, but then
        // checkDate rejects a date before today; today itself passes.
        if (idExpiryDateCalTxt.getText() != null && !idExpiryDateCalTxt.getText().toString().trim().equals("")) {
            if (idExpiryDateCalTxt.getText().toString().length() == 10) {
                String day = idExpiryDateCalTxt.getText().toString().substring(0, 2);
                String month = idExpiryDateCalTxt.getText().toString().substring(3, 5);
                String year = idExpiryDateCalTxt.getText().toString().substring(6);
                if (Integer.parseInt(day) > 31 || Integer.parseInt(month) > 12 || Integer.parseInt(year) < 1900) {

                    idExpiryDateCalTxt.setFocusable(true);
                    idExpiryDateCalLay.setError(getString(R.string.msgValidDate));
                    cancel = false;
                } else {
                    if (checkDate()) {
                        Log.e(TAG, "validation: its before todayyy");
                        idExpiryDateCalLay.setError(getString(R.string.id_expiry_error));
                        cancel = false;
                    } else {
                        idExpiryDateCalLay.setError(null);
                        SimpleDateFormat originalFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                        Date date = null;
                        try {
                            date = originalFormat.parse(idExpiryDateCalTxt.getText().toString());
                        } catch (ParseException e) {
                            e.printStackTrace();
                            Log.e(TAG, "validation:e " + e);
                        }
                        SimpleDateFormat targetFormat;
                        String finalExpDate = null;
                        if (date != null) {
                            targetFormat = new SimpleDateFormat("ddMMyyyy", Locale.US);
                            finalExpDate = targetFormat.format(date);
                        }
                        Log.e(TAG, "validation: finalExpDate" + " " + finalExpDate);
                        // For example "31/12/2030" is stored as "31122030".
                        otinfWfObj.setIdExpiryDate(finalExpDate);
                    }
                }
            } else {
                idExpiryDateCalLay.setError(getString(R.string.msgValidDate));
                cancel = false;
            }
        } else {
            idExpiryDateCalLay.setError(getResources().getString(R.string.empty_field_vali));
            cancel = false;
        }

        // The ID number is stored as both idNum and regNum, the same pair the idNumTxt watcher
        // writes.
        if (idNumTxt.getText() == null || idNumTxt.getText().toString().equals("")) {
            idNumLay.setError(getResources().getString(R.string.empty_field_vali));
            cancel = false;
        } else {
            idNumLay.setError(null);
            otinfWfObj.setIdNum(idNumTxt.getText().toString());
            otinfWfObj.setRegNum(idNumTxt.getText().toString());
        }

        if (mobileNumberTxt.getText() == null || mobileNumberTxt.getText().toString().equals("")) {
            mobileNumberLay.setError(getResources().getString(R.string.empty_field_vali));
            cancel = false;
        } else {
            mobileNumberLay.setError(null);
            otinfWfObj.setMobNum(mobileNumberTxt.getText().toString());
        }

        if (emailTxt.getText() == null || emailTxt.getText().toString().equals("")) {
            emailLay.setError(getResources().getString(R.string.empty_field_vali));
            cancel = false;
        } else {
            if (emailTxt.getText().toString().matches("^[a-zA-Z0-9_!#$%&'*+/=?`{|}~^.-]+@[a-zA-Z0-9.-]+$")) {
                emailLay.setError(null);
                otinfWfObj.setEmail(emailTxt.getText().toString());
            } else {
                emailLay.setError(getResources().getString(R.string.email_vali));
                cancel = false;
            }
        }

        // ID type and nationality have no text field, so a missing code is reported in a dialog;
        // when both are missing, two dialogs are requested.
        if (IDTypeCode == null) {
            CustomDialog.showDialogError(getActivity(), getString(R.string.id_type_error));
            cancel = false;
        } else {
            otinfWfObj.setIdType(IDTypeCode);
        }
        if (nationalityCode == null) {
            CustomDialog.showDialogError(getActivity(), getString(R.string.nationality_validation));
            cancel = false;
        } else {
            otinfWfObj.setNationality(nationalityCode);
        }
        // The second nationality is optional and null clears it in the object. It is compared with
        // otinfWfObj.getNationality(), which was set from nationalityCode just above when that
        // code exists.
        if (secNationalityCode == null) {

            otinfWfObj.setSecondNat(null);
        } else {
            if (secNationalityCode.equals(otinfWfObj.getNationality())) {
                CustomDialog.showDialogError(getActivity(), getString(R.string.sec_nation_validation));
                cancel = false;
            } else {
                otinfWfObj.setSecondNat(secNationalityCode);
            }
        }
        return cancel;
    }

    //***********************************************************************

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.on_boarding_personal_details_1, container, false);
        // initView has to run first, because every later step uses the views it looks up.
        initView(layout);

        // to prevent the keyboard from auto open on create fragment
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Sets the window background to the primary color while this step is shown.
        getActivity().getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.myPrimaryColor));

        //***********************************************************************
        SessionManager sessionManager;
        HashMap<String, String> sessionDetails;

        sessionManager = new SessionManager(getActivity());
        sessionDetails = sessionManager.getSessionDetails();

        //***********************************************************************
        Bundle bundle = this.getArguments();
        // The arguments carry the workflow object and OCR response from the previous step, or from
        // this step when coming back. Later code calls otinfWfObj's getters directly, so the "DT"
        // argument is required to build the view.
        if (bundle != null) {
            otinfWfObj = (OtinfWfObj) bundle.getSerializable("DT");
            ocrListsRespDT = (OCRListsRespDT) bundle.getSerializable("OCRBack");
        }

        // Shows this screen as step 2 of 4.
        progressBar.setMax(4);
        progressBar.setProgress(2);

        //***********************************************************************

        Log.e(TAG, "onCreate: @@@@@@@@@" + sessionDetails.get("languageLocal"));

        //***********************************************************************
        ITextView txtTitle = toolbar.findViewById(R.id.toolbar_title);
        txtTitle.setText(R.string.page_title_onboarding);
        // Both requests run asynchronously, so a picker can be opened before its list has arrived.
        getOCRList();
        loadTextTab("1575");

        // Arabic sessions show the Arabic birth place and mother name fields and hide the others;
        // any other language does the reverse. This visibility also decides which of them
        // validation checks.
        if (sessionDetails.get("languageLocal").contains("ar")) {
            arMotherNameLay.setVisibility(View.VISIBLE);
            arBirthPlaceLay.setVisibility(View.VISIBLE);
            birthPlaceLay.setVisibility(View.GONE);
            motherNameLay.setVisibility(View.GONE);

        } else {
            arMotherNameLay.setVisibility(View.GONE);
            arBirthPlaceLay.setVisibility(View.GONE);
            birthPlaceLay.setVisibility(View.VISIBLE);
            motherNameLay.setVisibility(View.VISIBLE);
        }

        // Locale.US keeps the digits ASCII, so the fixed-position substring checks in validation
        // can parse them.
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

        //***********************************************************************
        if (!otinfWfObj.getMothName().equals("")) {
            mothersNameTxt.setText(otinfWfObj.getMothName());
            arMotherNameTxt.setText(otinfWfObj.getMothName());
        }

        // A stored date is parsed as dd/MM/yyyy and re-formatted. A value that does not fit that
        // pattern throws ParseException, which is caught and leaves the field empty.
        if (!otinfWfObj.getBirDate().equals("")) {
            try {
                Date date = formatter.parse(otinfWfObj.getBirDate());
                dateOfBirthTxt.setText(formatter.format(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if (!otinfWfObj.getBirthPlace().equalsIgnoreCase("")) {
            birthPlaceTxt.setText(otinfWfObj.getBirthPlace());
            arBirthPlaceTxt.setText(otinfWfObj.getBirthPlace());
        }

        // Puts back the static picker descriptions from an earlier visit to this step.
        if (nationalityDesc != null) {
            nationalitySpinner.setText(nationalityDesc);
        }

        if (secNationalityDesc != null) {
            secNationalitySpinner.setText(secNationalityDesc);
        }

        if (IDTypeDesc != null) {
            IDTypeSpinner.setText(IDTypeDesc);
        }
        if (!otinfWfObj.getNatNum().equals("")) {
            nationalNumberTxt.setText(otinfWfObj.getNatNum());
        }

        if (!otinfWfObj.getIdNum().equals("")) {
            idNumTxt.setText(otinfWfObj.getIdNum());
        }
        if (!otinfWfObj.getMobNum().equals("")) {
            mobileNumberTxt.setText(otinfWfObj.getMobNum());
        }
        if (!otinfWfObj.getEmail().equals("")) {
            emailTxt.setText(otinfWfObj.getEmail());
        }
        if (!otinfWfObj.getIdExpiryDate().equals("")) {
            try {
                Date date = formatter.parse(otinfWfObj.getIdExpiryDate());
                idExpiryDateCalTxt.setText(formatter.format(date));

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        //***********************************************************************

        if (!otinfWfObj.getNationality().equals("")) {
            // Restoring the codes from the object lets validation pass without picking again; only
            // nationality and ID type are restored here.
            nationalityCode = otinfWfObj.getNationality();
        }
        Log.e(TAG, "onCreateView: otinfWfObj.getIdType()" + otinfWfObj.getIdType());
        if (!otinfWfObj.getIdType().equals("")) {
            IDTypeCode = otinfWfObj.getIdType();
        }

        //***********************************************************************

        mothersNameTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each watcher copies the raw text into otinfWfObj on every change. They are
                // attached after the pre-fill above, so that setText does not trigger them. Both
                // mother name fields write the same setter.
                otinfWfObj.setMothName(editable.toString());
                Log.e(TAG, "afterTextChanged: mother name" + otinfWfObj.getMothName());
            }
        });

        arMotherNameTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                otinfWfObj.setMothName(editable.toString());
                Log.e(TAG, "afterTextChanged: mother name" + otinfWfObj.getMothName());
            }
        });
        dateOfBirthTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // While the user edits, the birth date is stored in dd/MM/yyyy form; validation
                // later overwrites it with the ddMMyyyy form.
                otinfWfObj.setBirDate(editable.toString());
            }
        });

        birthPlaceTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                otinfWfObj.setBirthPlace(editable.toString());
            }
        });
        arBirthPlaceTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                otinfWfObj.setBirthPlace(editable.toString());
            }
        });

        nationalNumberTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                otinfWfObj.setNatNum(editable.toString());
            }
        });
        idNumTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                otinfWfObj.setIdNum(editable.toString());
                // Keeps idNum and regNum equal, as validation does.
                otinfWfObj.setRegNum(editable.toString());
            }
        });
        mobileNumberTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                otinfWfObj.setMobNum(editable.toString());
            }
        });
        emailTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                otinfWfObj.setEmail(editable.toString());
            }
        });
        idExpiryDateCalTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // As with the birth date, the expiry date is stored in display form until
                // validation converts it.
                otinfWfObj.setIdExpiryDate(editable.toString());

            }
        });

        //***********************************************************************

        birthDateSetListener = (datePicker, year, monthOfYear, dayOfMonth) -> {
            // Fills the shared calendar and then writes it to the field through updateDoBLabel,
            // which in turn triggers the birth date watcher.
            myCaledarDateofBirth.set(Calendar.YEAR, year);
            myCaledarDateofBirth.set(Calendar.MONTH, monthOfYear);
            myCaledarDateofBirth.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            updateDoBLabel();
        };

        clear_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the second nationality's text, code and static description together, so
                // validation stores a null second nationality.
                getSecNationalitySpinner(_1_PersonalDetails_2.this).setText("");
                setSecNationalityCode(_1_PersonalDetails_2.this, null);
                secNationalityDesc = null;
            }
        });
        birthDateCalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "Max" opens the birth picker, capped at the current time.
                DialogFragment newFragment = new DatePickerFragment("Max");
                newFragment.show(getActivity().getSupportFragmentManager(), "datePicker");
            }
        });

        //***********************************************************************
        expiryDateSetListener = (datePicker, year, monthOfYear, dayOfMonth) -> {
            myCaledarExpDate.set(Calendar.YEAR, year);
            myCaledarExpDate.set(Calendar.MONTH, monthOfYear);
            myCaledarExpDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            updateEPLabel();
        };

        idExpiryDateCalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "Min" opens the expiry picker, with no dates before the current time.
                DialogFragment newFragment = new DatePickerFragment("Min");
                newFragment.show(getActivity().getSupportFragmentManager(), "datePicker");
            }
        });
        //***********************************************************************

        secNationalitySpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), NewTextTabList.class);
                // Sends the countries list from ocrListsRespDT under request code 20, so the
                // response must have come from the arguments or from getOCRList.
                intent.putExtra("Data", (Serializable) ocrListsRespDT.getCountriesList());
                startActivityForResult(intent, 20);
            }
        });

        //***********************************************************************
        IDTypeSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), NewTextTabList.class);
                // Sends the ID type list fetched by loadTextTab under request code 10.
                intent.putExtra("Data", IDTypeList);
                startActivityForResult(intent, 10);
            }
        });

        //************************************************************************
        nationalitySpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), NewTextTabList.class);
                intent.putExtra("Data", (Serializable) ocrListsRespDT.getCountriesList());
                startActivityForResult(intent, 30);
            }
        });

        //***********************************************************************
        onBoardingStepOneButton.setOnClickListener(view1 -> {
            // Moves on only when validation passes. The next step receives the same object and
            // response under the "DT" and "OCRBack" keys that this fragment reads.
            if (validation()) {
                _2_EmployeeDetails frag = new _2_EmployeeDetails();

                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("OCRBack", ocrListsRespDT);
                bundle1.putSerializable("DT", otinfWfObj);

                frag.setArguments(bundle1);

                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.fragmentsFrame, frag, "ThirdFragment");
                // Adding to the back stack means Back returns here, where the view is rebuilt and
                // pre-filled from the shared object.
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });

        return layout;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Non-OK results are ignored. For each request code, the returned TextTabDT gives the code
        // through getTabEng and the visible text through getDescription.
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == 10) { // ID type
                if (data.getSerializableExtra("DT") != null) {
                    TextTabDT reasonDT = (TextTabDT) data.getSerializableExtra("DT");
                    if (reasonDT != null) {
                        // The description is kept static so that a rebuilt view shows it again.
                        IDTypeDesc = reasonDT.getDescription();
                        IDTypeCode = reasonDT.getTabEng();
                        IDTypeSpinner.setText(IDTypeDesc);
                        otinfWfObj.setIdType(IDTypeCode);
                    } else {
                        IDTypeDesc = null;
                        IDTypeCode = null;
                    }
                }
            }

            if (requestCode == 20) { // sec Nationality
                if (data.getSerializableExtra("DT") != null) {
                    TextTabDT reasonDT = (TextTabDT) data.getSerializableExtra("DT");
                    if (reasonDT != null) {
                        secNationalityCode = reasonDT.getTabEng();
                        secNationalityDesc = reasonDT.getDescription();
                        secNationalitySpinner.setText(secNationalityDesc);
                        // Written to the object at once; validation writes it again, or clears it
                        // when the code is null.
                        otinfWfObj.setSecondNat(secNationalityCode);
                    } else {
                        secNationalityCode = null;
                        secNationalityDesc = null;
                    }
                }
            }

            if (requestCode == 30) { // Nationality
                if (data.getSerializableExtra("DT") != null) {
                    TextTabDT reasonDT = (TextTabDT) data.getSerializableExtra("DT");
                    if (reasonDT != null) {
                        nationalityCode = reasonDT.getTabEng();
                        // The nationality code goes into the object immediately, so the second
                        // nationality comparison in validation sees it.
                        otinfWfObj.setNationality(nationalityCode);
                        nationalityDesc = reasonDT.getDescription();
                        nationalitySpinner.setText(reasonDT.getDescription());
                    } else nationalityCode = null;
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "onResume: otinfWfObj.getMothName()" + otinfWfObj.getMothName());
        if (!otinfWfObj.getMothName().equals("")) {
            Log.e(TAG, "onResume: ");
            // Re-applies the stored mother name to the non-Arabic field only; the Arabic field
            // keeps whatever onCreateView set.
            mothersNameTxt.setText(otinfWfObj.getMothName());
        }
    }

    private void updateDoBLabel() {
        String myFormat = "dd/MM/yyyy";

        SimpleDateFormat sdf;
        sdf = new SimpleDateFormat(myFormat, Locale.US);
        // The dd/MM/yyyy text with Locale.US digits is what validation's fixed-position checks
        // expect; setting it also fires the birth date watcher.
        dateOfBirthTxt.setText(sdf.format(myCaledarDateofBirth.getTime()));

    }

    private void updateEPLabel() {
        String myFormat = "dd/MM/yyyy";

        SimpleDateFormat sdf;
        sdf = new SimpleDateFormat(myFormat, Locale.US);
        // Same format as the birth label; this setText fires the expiry watcher.
        idExpiryDateCalTxt.setText(sdf.format(myCaledarExpDate.getTime()));
    }

    // Returns true when the ID expiry date is before today's date
    private boolean checkDate() {

        // Today is formatted to dd/MM/yyyy and parsed back to drop the time of day, so the
        // comparison is by calendar day only, and an expiry equal to today is not before it.
        Calendar calendarTodayDate;
        calendarTodayDate = Calendar.getInstance();

        Date todayDate = null, expDate = null;

        SimpleDateFormat dateF;
        dateF = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

        String tempDate;
        tempDate = dateF.format(calendarTodayDate.getTime());

        try {
            todayDate = dateF.parse(tempDate);   // today date

            // If the field text cannot be parsed, ParseException is caught and the method returns
            // false.
            expDate = dateF.parse(idExpiryDateCalTxt.getText().toString());  // ID expiry date

            Log.e(TAG, "checkDate: todayDate " + todayDate);
            Log.e(TAG, "checkDate: expDate " + expDate);

            if (expDate.before(todayDate)) {
                Log.e(TAG, "checkDate:## issue ");
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns true only when the birth date falls on today's calendar day, using the same
     * format-and-parse step to drop the time; any past or future date gives false, as does a parse
     * failure.
     */
    private boolean equalsToday() {

        Calendar calendarTodayDate;
        calendarTodayDate = Calendar.getInstance();

        Date todayDate = null, dobDate = null;

        SimpleDateFormat dateF;
        dateF = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

        String tempDate;
        tempDate = dateF.format(calendarTodayDate.getTime());

        try {
            todayDate = dateF.parse(tempDate);   // today date

            dobDate = dateF.parse(dateOfBirthTxt.getText().toString());  // DoB Date

            Log.e(TAG, "checkDate: todayDate " + todayDate);

            if (dobDate.equals(todayDate)) {
                Log.e(TAG, "checkDate:## issue ");
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    private void initView(View layout) {
        // Looks up every view the fragment uses; it must run before any other code that touches
        // these fields.
        nationalNumberTxt = layout.findViewById(R.id.nationalNumTxt);
        RadioButton maleRadioButton = layout.findViewById(R.id.maleRB);
        RadioButton femaleRadioButton = layout.findViewById(R.id.femaleRG);
        dateOfBirthTxt = layout.findViewById(R.id.dateOfBirthCal);
        birthDateCalButton = layout.findViewById(R.id.birthDateCal);
        birthPlaceTxt = layout.findViewById(R.id.birthPlaceTxt);
        arMotherNameTxt = layout.findViewById(R.id.arMothersNameTxt);
        arBirthPlaceTxt = layout.findViewById(R.id.arBirthPlaceTxt);
        mothersNameTxt = layout.findViewById(R.id.mothersNameTxt);
        idExpiryDateCalTxt = layout.findViewById(R.id.idExpiryDateCalTxt);
        idExpiryDateCalButton = layout.findViewById(R.id.idExpiryDateCal);
        idNumTxt = layout.findViewById(R.id.idNumTxt);
        mobileNumberTxt = layout.findViewById(R.id.mobileNumTxt);
        emailTxt = layout.findViewById(R.id.emailTxt);
        nationalNumberLay = layout.findViewById(R.id.nationalNumLayout);
        dateOfBirthLay = layout.findViewById(R.id.dateOfBirthCalLayout);
        birthPlaceLayout = layout.findViewById(R.id.birthPlaceLayout);
        mothersNameLayout = layout.findViewById(R.id.mothersNameLayout);
        arBirthPlaceLay = layout.findViewById(R.id.arBirthPlaceLay);
        arMotherNameLay = layout.findViewById(R.id.arMotherNameLay);
        idExpiryDateCalLay = layout.findViewById(R.id.idExpiryDateCalLayout);
        idNumLay = layout.findViewById(R.id.idNumLayout);
        mobileNumberLay = layout.findViewById(R.id.mobileNumLayout);
        emailLay = layout.findViewById(R.id.emailLayout);
        nationalityTxt = layout.findViewById(R.id.nationalityTxt);
        resCountryTxt = layout.findViewById(R.id.residenceCountryTxt);
        IDTypeSpinner = layout.findViewById(R.id.IDTypeSpinner);
        nationalitySpinner = layout.findViewById(R.id.nationalitySpinner);
        secNationalitySpinner = layout.findViewById(R.id.secNationalitySpinner);
        toolbar = layout.findViewById(R.id.toolbar_actionbar);
        progressBar = layout.findViewById(R.id.progressBar);
        onBoardingStepOneButton = layout.findViewById(R.id.onBoardingStepOneBTN);
        birthPlaceLay = layout.findViewById(R.id.birthPlaceLay);
        motherNameLay = layout.findViewById(R.id.motherNameLay);
        birthPlaceLay = layout.findViewById(R.id.birthPlaceLay);
        motherNameLay = layout.findViewById(R.id.motherNameLay);
        arBirthPlaceLayout = layout.findViewById(R.id.arBirthPlaceLayout);
        arMotherNameLayout = layout.findViewById(R.id.arMothersNameLayout);
        clear_btn = layout.findViewById(R.id.clear_btn);
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the static references to this view's date fields and listeners so they do not
        // keep the destroyed view reachable; getDateOfBirthTxt and getIdExpiryDateCalTxt return
        // null until a new view is created.
        dateOfBirthTxt = null;
        idExpiryDateCalTxt = null;
        birthDateSetListener = null;
        expiryDateSetListener = null;
    }

    /**
     * Requests the text table whose number is txtTabNo, with the same language rule as getOCRList.
     * Only a response with error code "0" for table "1575" is kept, as IDTypeList; any other table
     * number is fetched but not stored.
     */
    public void loadTextTab(String txtTabNo) {

        SessionManager sessionManager;
        HashMap<String, String> sessionDetails;

        sessionManager = new SessionManager(getActivity());
        sessionDetails = sessionManager.getSessionDetails();


        TextTabReqDT txtTabDto = (TextTabReqDT) new MyRetrofit(getActivity()).authMethod(new TextTabReqDT(), "textTab/getTextTabNoHO", "");
        Log.e(TAG, "getCoreTextTab: Locale.getDefault()" + Locale.getDefault());
        txtTabDto.setLang(sessionDetails.get("languageLocal").contains("en") ? "1" : "2");

        Log.e(TAG, "txtTab: Lang" + txtTabDto.getLang());
        txtTabDto.setTabId(txtTabNo);

        Call<TextTabRespDT> txtTabDTCall = MyRetrofit.getInstance().create(getActivity()).getHOTextTab(txtTabDto);

        txtTabDTCall.enqueue(new Callback<TextTabRespDT>() {
            @Override
            public void onResponse(Call<TextTabRespDT> call, Response<TextTabRespDT> response) {
                try {
                    if (response.body() != null) {
                        if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                            if (txtTabNo.equals("1575")) {// ID type
                                // A fresh ArrayList copy is what the ID type picker sends as its
                                // "Data" extra.
                                IDTypeList = new ArrayList<>(response.body().getTextTabDt());
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("Error Exception $$$$$$", "Error Exception $$$$$$........");
                }
            }

            @Override
            public void onFailure(Call<TextTabRespDT> call, Throwable t) {
                // Shows an error dialog only while the fragment is attached.
                if (isAdded())
                    CustomDialog.showDialogError(getActivity(), getString(R.string.generalError));
                Log.e("onFailure... ", "getMessage:" + t.getMessage());

            }
        });

    }

    /**
     * Instance fields are exposed through static methods that take the fragment; this one returns
     * the nationality text view that getOCRList fills.
     */
    public static ITextView getNationalityTxt(_1_PersonalDetails_2 fragment) {
        return fragment.nationalityTxt;

    }

    /**
     * Returns the shared expiry calendar that DatePickerFragment.onDateSet formats.
     */
    public static Calendar getMyCaledarExpDate() {
        return myCaledarExpDate;

    }

    /**
     * Returns null after onDestroyView and before initView runs again.
     */
    public static TextInputEditText getDateOfBirthTxt() {
        return dateOfBirthTxt;

    }

    public static TextInputEditText getIdExpiryDateCalTxt() {
        return idExpiryDateCalTxt;
    }

    public static Calendar getMyCaledarDateofBirth() {
        return myCaledarDateofBirth;
    }

    /**
     * Returns the residence country view that getOCRList fills with the country description.
     */
    public static ITextView getResCountryTxt(_1_PersonalDetails_2 fragment) {
        return fragment.resCountryTxt;
    }

    //************************************************************************************************/

    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        /**
         * "Min" (compared case-insensitively) selects the expiry date; any other value selects the
         * birth date.
         */
        public String rangeType;

        public DatePickerFragment() {
        }

        /**
         * The range is also stored in the arguments, so a dialog that the system re-creates
         * through the no-argument constructor can read it back.
         */
        public DatePickerFragment(String rangeType) {
            this.rangeType = rangeType;
            Bundle args = new Bundle();
            args.putString("rangeType", rangeType);
            setArguments(args);
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            DatePickerDialog dialog;
            // Restores the range from the arguments when the field is empty, which happens after
            // re-creation.
            if (rangeType == null && getArguments() != null) {
                rangeType = getArguments().getString("rangeType");
            }
            // Use the current date as the default date in the picker
            Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            // Both pickers open on today's date and use the static listener for their range, which
            // is null once the fragment's view has been destroyed.
            if (rangeType.equalsIgnoreCase("Min")) {
                dialog = new DatePickerDialog(getActivity(), expiryDateSetListener, year, month, day);
                // Sets the minimum one second before now, so today is still selectable.
                dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
            } else {
                dialog = new DatePickerDialog(getActivity(), birthDateSetListener, year, month, day);
                // Birth dates cannot be later than the current time.
                dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
            }

            return dialog;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // Writes into the field for its range by formatting that range's shared calendar,
            // without using the year, month and day passed in.
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            EditText editText;
            Calendar myCalendar;

            if (rangeType.equalsIgnoreCase("Min")) {
                editText = getIdExpiryDateCalTxt();
                myCalendar = getMyCaledarExpDate();

            } else {
                editText = getDateOfBirthTxt();
                myCalendar = getMyCaledarDateofBirth();
            }

            editText.setText(sdf.format(myCalendar.getTime()));
        }
    }

    public static TextView getSecNationalitySpinner(_1_PersonalDetails_2 fragment) {
        return fragment.secNationalitySpinner;
    }

    /**
     * Assigns the fragment's second nationality code and returns the value it assigned.
     */
    public static String setSecNationalityCode(_1_PersonalDetails_2 fragment, String secNationalityCode) {
        return fragment.secNationalityCode = secNationalityCode;
    }

    public static OCRListsRespDT getOcrListsRespDT(_1_PersonalDetails_2 fragment) {
        return fragment.ocrListsRespDT;
    }

    /**
     * Replaces the OCR response that the nationality pickers read, and returns it.
     */
    public static OCRListsRespDT setOcrListsRespDT(_1_PersonalDetails_2 fragment, OCRListsRespDT ocrListsRespDT) {
        return fragment.ocrListsRespDT = ocrListsRespDT;
    }

    /**
     * Stores a raw, untyped list into the nationality list and returns it.
     */
    public static ArrayList setNationalityList(_1_PersonalDetails_2 fragment, ArrayList nationalityList) {
        return fragment.nationalityList = nationalityList;
    }

    public static ArrayList getIDTypeList(_1_PersonalDetails_2 fragment) {
        return fragment.IDTypeList;
    }

    /**
     * Replaces the list sent to the ID type picker, and returns it.
     */
    public static ArrayList setIDTypeList(_1_PersonalDetails_2 fragment, ArrayList IDTypeList) {
        return fragment.IDTypeList = IDTypeList;
    }
}
