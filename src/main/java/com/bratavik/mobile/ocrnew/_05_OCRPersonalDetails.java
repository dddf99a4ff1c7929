/*
 * Collects an applicant's personal details for an onboarding step, prefills them from a JSON
 * string passed in the launching intent, validates them and hands them to the next screen.
 * onCreate starts an asynchronous lookup request (getOCRList), binds the views, copies name,
 * document number and dates out of the JSON, and wires the date pickers, the gender group, the
 * title spinner and the next button. The lookup callback, the listeners and validation share state
 * through fields: onBoarding collects the submitted values, ocrListsRespDT holds the lookup lists,
 * and gender and titleCode hold the current selections. The next button calls validation and, only
 * when it returns true, starts _06_OCREmployeeDetails with ocrListsRespDT, onBoarding and the raw
 * birthday.
 */
package com.bratavik.mobile.ocrnew;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bratavik.mobile.R;
import com.bratavik.mobile.adapter.MyTextTabNewListAdapter;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.ocr.OCRListsReqDT;
import com.bratavik.ws.datatransfer.ocr.OCRListsRespDT;
import com.bratavik.ws.datatransfer.ocr.OCRReqDT;
import com.bratavik.ws.datatransfer.ocr.OCRResponse;
import com.bratavik.ws.datatransfer.texttab.TextTabDT;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Single screen of the onboarding flow; every method here runs on the main thread, driven by
 * onCreate, view listeners and the network callback.
 */
public class  _05_OCRPersonalDetails extends Activity {
    /**
     * Raw strings read from the intent JSON in onCreate; birthday is also forwarded unchanged to
     * the next screen as the "birthday" extra.
     */
    public String documentNumber, expiryDate, birthday;
    private static final String TAG = "_1_PersonalDetails";
    private String[] splited, splited_arabic;
    private TextInputEditText arabicFullNameTxt, arabicFirstNameTxt, arabicFatherNameTxt,
            arabicGrandNameTxt, arabicSurNameTxt, englishFullNameTxt, englishFirstNameTxt,
            englishFatherNameTxt, englishGrandNameTxt, englishSurNameTxt, nationalNumberTxt,
            dateOfBirthTxt, birthPlaceTxt, mothersNameTxt, idExpiryDateCalTxt, idNumTxt,
            mobileNumberTxt, emailTxt;
    private RadioGroup genderRG;
    private String gender, titleCode, titleDesc;
    private Spinner titleFlagSpinner;
    /**
     * Backing calendar for the birth-date picker; it starts at the current moment and keeps the
     * last pick, so reopening the picker shows that date rather than the prefilled text.
     */
    private Calendar myCaledarDateofBirth = Calendar.getInstance();
    private Calendar myCaledarExpDate = Calendar.getInstance();
    private Calendar today = Calendar.getInstance();
    private TextInputLayout nationalNumberLay, dateOfBirthLay, birthPlaceLay,
            mothersNameLay, idExpiryDateCalLay, idNumLay , mobileNumberLay, emailLay, genderLay,
            arabicNameLayout, englishNameLayout, arabicFirstNameLay, arabicFatherNameLay,
            arabicGrandNameLay, arabicSurNameLay, englishFirstNameLay, englishFatherNameLay,
            englishGrandNameLay, englishSurNameLay;
    private ITextView nationalityTxt, resCountryTxt;
    private OCRResponse ocrResponse;
    /**
     * Null until getOCRList's callback succeeds; the title spinner listener and the next button
     * both read it.
     */
    private OCRListsRespDT ocrListsRespDT;
    /**
     * Created once per activity; onCreate, the lookup callback and validation each write fields
     * into it, and the whole object is passed on as the "DT" extra.
     */
    private OCRReqDT onBoarding = new OCRReqDT();
    private Switch arabicCheckSwitch, englishCheckSwitch;
    public String firstName, lastName;
    private String  fullResponse;

    /**
     * Returns true when the expiry text parses to a date strictly before today, and false when it
     * is today or later or cannot be parsed.
     */
    private boolean checkDate() {

        Calendar currentDate = Calendar.getInstance();
        @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy" , Locale.US);
        // Formatting today and parsing it back through the same day-level pattern drops the time
        // of day. For example, 15/06/2030 at 10:30 becomes 15/06/2030 00:00, so an expiry date of
        // 15/06/2030 is not "before" it and counts as valid.
        String currentDateString = dateFormat.format(currentDate.getTime());

        try {
            Date currentDateTime = dateFormat.parse(currentDateString);
            Date pickedDate = dateFormat.parse(idExpiryDateCalTxt.getText().toString());

            // Compare the picked date with the current date
            if (pickedDate.before(currentDateTime)) {
                return true;
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Fetches the lookup data for this screen asynchronously, using identifiers from the session.
     * On success it fills the nationality and residence-country labels, stores the country code on
     * onBoarding and fills the title spinner.
     */
    private void getOCRList() {
        SessionManager sessionManager = new SessionManager(_05_OCRPersonalDetails.this);
        HashMap<String, String> userDetails = sessionManager.getSessionDetails();

        OCRListsReqDT ocrListsReqDT = new OCRListsReqDT();
        // The object returned by authMethod, not ocrListsReqDT, is the one filled in below and
        // sent.
        OCRListsReqDT authReqDT = (OCRListsReqDT) new MyRetrofit(_05_OCRPersonalDetails.this).authMethod(ocrListsReqDT, "ocr/getOCRLists", "");
        authReqDT.setLang("2");
        // A missing clientID becomes an empty string; customer number and branch code are passed
        // as read and may be null.
        authReqDT.setClientId(userDetails.get("clientID") != null ? userDetails.get("clientID") : "");
        authReqDT.setCustomerNo(userDetails.get("customerNumber"));
        authReqDT.setBranchCode(userDetails.get("branchCode"));

        Call<OCRListsRespDT> ocrListsRespDTCall = MyRetrofit.getInstance().create(_05_OCRPersonalDetails.this).getOCRLists(authReqDT);
        ocrListsRespDTCall.enqueue(new Callback<OCRListsRespDT>() {
            @SuppressLint("LongLogTag")
            @Override
            public void onResponse(@NonNull Call<OCRListsRespDT> call, @NonNull Response<OCRListsRespDT> response) {
                try {
                    // A null body or any error code other than "0" leaves the labels and spinner
                    // empty and shows no dialog; exceptions inside the handler are only printed.
                    if (response.body() != null && response.body().getErrorCode().equalsIgnoreCase("0")) {
                        ocrListsRespDT = response.body();
                        Log.e("", "ocrListsRespDT:_1_PersonalDetails  " + ocrListsRespDT);
                        nationalityTxt.setText(ocrListsRespDT.getCountryDesc());
                        resCountryTxt.setText(ocrListsRespDT.getCountryDesc());
                        // Nationality and residence country both get the single country code from
                        // the response.
                        onBoarding.setNationality(ocrListsRespDT.getCountryCode());
                        onBoarding.setResCountry(ocrListsRespDT.getCountryCode());
                        MyTextTabNewListAdapter titleAdaptor = new MyTextTabNewListAdapter(_05_OCRPersonalDetails.this, ocrListsRespDT.getTitleList());
                        TextTabDT titleSpinner = new TextTabDT();
                        titleSpinner.setDescription(getResources().getString(R.string.select_title));
                        // Inserts the "select title" placeholder at index 0 of the list given to
                        // the adapter. Spinner position 0 then means "no title", and positions
                        // from 1 up line up with the response list that the spinner listener
                        // reads.
                        ocrListsRespDT.getTitleList().add(0, titleSpinner);
                        titleFlagSpinner.setAdapter(titleAdaptor);
                        titleAdaptor.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(@NonNull Call<OCRListsRespDT> call, @NonNull Throwable t) {
                // Only transport failures reach here and show the generic error dialog.
                CustomDialog.showDialogError(_05_OCRPersonalDetails.this, getString(R.string.generalError));
            }
        });
    }

    /**
     * Checks every field in turn without stopping at the first failure, so all invalid fields show
     * their errors together. Each passing field's value is copied into onBoarding even when other
     * fields fail. Returns true only if no check set valid to false.
     */
    private Boolean validation() {
        boolean valid = true;

        // Only the Arabic full-name field is checked for presence; the four part fields are copied
        // into onBoarding as they are, including empty values.
        if (arabicFullNameTxt.getText() != null && !arabicFullNameTxt.getText().toString().equals("")) {
                String arabicName = arabicFirstNameTxt.getText().toString() + " " + arabicFatherNameTxt.getText().toString() + " " + arabicGrandNameTxt.getText().toString();
                onBoarding.setFirstName(arabicFirstNameTxt.getText().toString());
                onBoarding.setFathersName(arabicFatherNameTxt.getText().toString());
                onBoarding.setGrandFathersName(arabicGrandNameTxt.getText().toString());
                onBoarding.setLastName(arabicSurNameTxt.getText().toString());

        } else {
            arabicNameLayout.setError(getResources().getString(R.string.arabic_full_name_vali));
            valid = false;
        }
        // The English full name is only checked for presence; nothing from it is written to
        // onBoarding.
        if (englishFullNameTxt.getText() != null && !englishFullNameTxt.getText().toString().equals("")){
        }else {
            englishNameLayout.setError(getResources().getString(R.string.arabic_full_name_vali));
            valid = false;
        }

        if (nationalNumberTxt.getText() != null && !nationalNumberTxt.getText().toString().equals("")) {
            // Only the length is checked here: exactly 10 characters.
            if (nationalNumberTxt.getText().length() == 10) {
                nationalNumberLay.setError(null);
                onBoarding.setNationalNumber(nationalNumberTxt.getText().toString());
            } else {
                nationalNumberLay.setError(getResources().getString(R.string.national_number_vali));
                valid = false;
            }
        } else {
            nationalNumberLay.setError(getResources().getString(R.string.empty_field_vali));
            valid = false;
        }

        if (dateOfBirthTxt.getText() != null && !dateOfBirthTxt.getText().toString().trim().equals("")) {
            // Expects dd/MM/yyyy, with the day at 0–2, the month at 3–5 and the year at 6–10. For
            // example, "07/03/1990" gives 07, 03 and 1990, which pass the range check below.
            if (dateOfBirthTxt.getText().toString().length() == 10) {
                String day = dateOfBirthTxt.getText().toString().substring(0,2);
                String month = dateOfBirthTxt.getText().toString().substring(3,5);
                String year = dateOfBirthTxt.getText().toString().substring(6,10);
                try{
                    // Coarse range check: any day up to 31 passes for any month, and zero values
                    // pass. Non-digit parts throw NumberFormatException, which is only logged,
                    // leaving valid unchanged and the date unset.
                    if (Integer.parseInt(day) > 31 || Integer.parseInt(month) > 12 || Integer.parseInt(year) < 1900) {
                        dateOfBirthTxt.setFocusable(true);
                        dateOfBirthLay.setError(getString(R.string.msgValidDate));
                        valid = false;
                    } else {
                        dateOfBirthLay.setError(null);
                        // Parsing and reformatting with the default lenient SimpleDateFormat rolls
                        // impossible dates forward. For example, "31/02/1990" is stored as
                        // "03/03/1990", because February 1990 has 28 days.
                        SimpleDateFormat formatday = new SimpleDateFormat("dd/MM/yyyy" , Locale.US);
                        Date d = null;
                        try {
                            d = formatday.parse(dateOfBirthTxt.getText().toString());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        String fdateDay = null;
                        if (d != null) {
                            fdateDay = new SimpleDateFormat("dd/MM/yyyy" , Locale.US).format(d);
                        }
                        onBoarding.setDateOfBirth(fdateDay);
                    }
                }catch (NumberFormatException e){
                    Log.e("","NumberFormatException : personalDetails");
                }

            } else {
                dateOfBirthLay.setError(getString(R.string.msgValidDate));
                valid = false;
            }
        } else {
            dateOfBirthLay.setError(getResources().getString(R.string.empty_field_vali));
            valid = false;
        }

        // -1 means no radio button is checked; gender itself was set earlier by the group's change
        // listener.
        if (genderRG.getCheckedRadioButtonId() == -1) {
            genderLay.setError(getResources().getString(R.string.select_gender));
            valid = false;
        } else {
            genderLay.setError(null);
            onBoarding.setGender(gender);
        }

        if (birthPlaceTxt.getText() != null && !birthPlaceTxt.getText().toString().equals("")) {
            birthPlaceLay.setError(null);
            onBoarding.setBirthPlace(birthPlaceTxt.getText().toString());
        } else {
            birthPlaceLay.setError(getResources().getString(R.string.empty_field_vali));
            valid = false;
        }

        if (mothersNameTxt.getText() != null && !mothersNameTxt.getText().toString().equals("")) {
            mothersNameLay.setError(null);
            onBoarding.setMothersName(mothersNameTxt.getText().toString());
        } else {
            mothersNameLay.setError(getResources().getString(R.string.empty_field_vali));
            valid = false;
        }



        if (idExpiryDateCalTxt.getText() != null && !idExpiryDateCalTxt.getText().toString().trim().equals("")) {
            if (idExpiryDateCalTxt.getText().toString().length() == 10) {
                String day = idExpiryDateCalTxt.getText().toString().substring(0, 2);
                String month = idExpiryDateCalTxt.getText().toString().substring(3, 5);
                String year = idExpiryDateCalTxt.getText().toString().substring(6, 10);

                // Because of the short-circuit ||, parseInt runs only after isDigitsOnly has
                // confirmed all eight characters are digits, so no NumberFormatException can arise
                // here.
                if (!TextUtils.isDigitsOnly(day + month + year) || Integer.parseInt(day) > 31 || Integer.parseInt(month) > 12 || Integer.parseInt(year) < 1900 ) {
                    idExpiryDateCalTxt.setFocusable(true);
                    idExpiryDateCalLay.setError(getString(R.string.msgValidDate));
                    valid = false;
                } else {
                    // An ID that expired before today is rejected; an expiry date of today or
                    // later is accepted.
                    if (checkDate()) {
                        idExpiryDateCalLay.setError(getString(R.string.id_expiry_error));
                        valid = false;
                    } else {
                        idExpiryDateCalLay.setError(null);
                        SimpleDateFormat formatday = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                        Date d = null;
                        try {
                            d = formatday.parse(idExpiryDateCalTxt.getText().toString());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        String fdateDay = null;
                        if (d != null) {
                            fdateDay = new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(d);
                        }
                        onBoarding.setIdExpiryDate(fdateDay);
                    }
                }
            } else {
                idExpiryDateCalLay.setError(getString(R.string.msgValidDate));
                valid = false;
            }
        } else {
            idExpiryDateCalLay.setError(getResources().getString(R.string.empty_field_vali));
            valid = false;
        }

        if (idNumTxt.getText() != null && !idNumTxt.getText().toString().equals("")) {
            // Requires three Latin letters followed by five digits, for example "ABC12345". The
            // same value is stored as both the ID number and the registration number.
            if (idNumTxt.getText().length() == 8 && idNumTxt.getText().toString().matches("^[A-Za-z]{3}[0-9]{5}$")) {
                idNumLay.setError(null);
                onBoarding.setIdNum(idNumTxt.getText().toString());
                onBoarding.setRegNum(idNumTxt.getText().toString());
            } else {
                idNumLay.setError(getResources().getString(R.string.id_num_vali));
                valid = false;
            }
        } else {
            idNumLay.setError(getResources().getString(R.string.empty_field_vali));
            valid = false;
        }

        if (mobileNumberTxt.getText() != null && !mobileNumberTxt.getText().toString().equals("")) {
            // Requires exactly 9 characters and stores them with the fixed prefix "00962", so
            // "791234567" becomes "00962791234567".
            if (mobileNumberTxt.getText().length() == 9) {
                mobileNumberLay.setError(null);
                onBoarding.setMobileNumber("00962" + mobileNumberTxt.getText().toString());
            } else {
                mobileNumberLay.setError(getResources().getString(R.string.mobile_number_vali));
                valid = false;
            }
        } else {
            mobileNumberLay.setError(getResources().getString(R.string.empty_field_vali));
            valid = false;
        }

        // Email is only checked for presence, not format.
        if (emailTxt.getText() != null && !emailTxt.getText().toString().equals("")) {
            emailLay.setError(null);
            onBoarding.setEmail(emailTxt.getText().toString());
        } else {
            emailLay.setError(getResources().getString(R.string.empty_field_vali));
            valid = false;
        }

        // titleCode stays null until a spinner item other than the placeholder is chosen. This
        // failure is shown as a dialog rather than a field error.
        if (titleCode == null) {
            CustomDialog.showDialogError(_05_OCRPersonalDetails.this, getString(R.string.title_error));
            valid = false;
        } else {
            onBoarding.setTitle(titleCode);
        }

        return valid;
    }

    @SuppressLint({"LongLogTag", "WrongConstant"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout._05_ocrnew_personal_details);

        // The request starts before the views are bound below. Retrofit delivers the callback on
        // the main thread, so it cannot run until onCreate has returned and the fields are
        // assigned.
        getOCRList();

        arabicFullNameTxt = findViewById(R.id.arabicNameTxt);
        englishFullNameTxt = findViewById(R.id.englishNameTxt);
        nationalNumberTxt = findViewById(R.id.nationalNumTxt);
        genderRG = findViewById(R.id.genderRG);
        RadioButton maleRB = findViewById(R.id.maleRB);
        RadioButton femaleRB = findViewById(R.id.femaleRG);
        dateOfBirthTxt = findViewById(R.id.dateOfBirthCal);
        ImageButton dateOfBirthImg = findViewById(R.id.birthDateCal);
        birthPlaceTxt = findViewById(R.id.birthPlaceTxt);
        mothersNameTxt = findViewById(R.id.mothersNameTxt);
        idExpiryDateCalTxt = findViewById(R.id.idExpiryDateCalTxt);
        ImageButton idExpiryDateCalImg = findViewById(R.id.idExpiryDateCal);
        idNumTxt = findViewById(R.id.idNumTxt);
        mobileNumberTxt = findViewById(R.id.mobileNumTxt);
        emailTxt = findViewById(R.id.emailTxt);
        titleFlagSpinner = findViewById(R.id.titleFlagSpinner);
        arabicFirstNameTxt = findViewById(R.id.arabicFirstNameTxt);
        arabicFatherNameTxt = findViewById(R.id.arabicFatherNameTxt);
        arabicGrandNameTxt = findViewById(R.id.arabicGrandFatherNameTxt);
        arabicSurNameTxt = findViewById(R.id.arabicSurnameTxt);
        englishFirstNameTxt = findViewById(R.id.englishFirstNameTxt);
        englishFatherNameTxt = findViewById(R.id.englishFatherNameTxt);
        englishGrandNameTxt = findViewById(R.id.englishGrandFatherNameTxt);
        englishSurNameTxt = findViewById(R.id.englishSurnameTxt);

        nationalNumberLay = findViewById(R.id.nationalNumLayout);
        dateOfBirthLay = findViewById(R.id.dateOfBirthCalLayout);
        birthPlaceLay = findViewById(R.id.birthPlaceLayout);
        mothersNameLay = findViewById(R.id.mothersNameLayout);
        idExpiryDateCalLay = findViewById(R.id.idExpiryDateCalLayout);
        idNumLay = findViewById(R.id.idNumLayout);
        mobileNumberLay = findViewById(R.id.mobileNumLayout);
        emailLay = findViewById(R.id.emailLayout);
        genderLay = findViewById(R.id.genderLayout);
        arabicNameLayout = findViewById(R.id.arabicNameLayout);
        englishNameLayout = findViewById(R.id.englishNameLayout);
        arabicFirstNameLay = findViewById(R.id.arabicFirstNameLayout);
        arabicFatherNameLay = findViewById(R.id.arabicFatherNameLayout);
        arabicGrandNameLay = findViewById(R.id.arabicGrandFatherNameLayout);
        arabicSurNameLay = findViewById(R.id.arabicSurnameLayout);
        englishFirstNameLay = findViewById(R.id.englishFirstNameLayout);
        englishFatherNameLay = findViewById(R.id.englishFatherNameLayout);
        englishGrandNameLay = findViewById(R.id.englishGrandFatherNameLayout);
        englishSurNameLay = findViewById(R.id.englishSurnameLayout);

        nationalityTxt = findViewById(R.id.nationalityTxt);
        resCountryTxt = findViewById(R.id.residenceCountryTxt);
        arabicCheckSwitch = findViewById(R.id.checkArabicNameSwitch);
        englishCheckSwitch = findViewById(R.id.checkEnglishNameSwitch);

        Intent shuftiproActivity = getIntent();
        // The JSON string extra supplied by the launching screen; its contents drive every
        // prefilled field.
        fullResponse =  shuftiproActivity.getStringExtra("DTShuftipro");

        Log.e("" , "DTShuftipro received");
        try {
            // Expects verification_data.document holding name.first_name, name.last_name,
            // document_number, dob and expiry_date. A missing key throws JSONException, caught
            // below, so prefilling stops at that key and later fields stay empty.
            JSONObject jsonObject = new JSONObject(fullResponse);
            JSONObject verificationData = jsonObject.getJSONObject("verification_data");
            Log.e("" , "verificationData");
            JSONObject document = verificationData.getJSONObject("document");
            Log.e("" , "document");
            JSONObject docName = document.getJSONObject("name");
            Log.e("" , "name");
            firstName = docName.getString("first_name");
            Log.e("" , "first_name");
            lastName = docName.getString("last_name");
            Log.e("" , "lastName");
            documentNumber = document.getString("document_number");
            Log.e("" , "documentNumber");
            birthday = document.getString("dob");
            Log.e("" , "birthday");
            expiryDate = document.getString("expiry_date");
            Log.e("" , "expiry_date");
            // Stores the raw dob for now; a successful validation later overwrites it with the
            // dd/MM/yyyy text.
            onBoarding.setDateOfBirth(birthday);

            englishFullNameTxt.setText(firstName + " " + lastName);
            nationalNumberTxt.setText(documentNumber);
            try{
                // The document dates arrive as yyyy-MM-dd and are shown as dd/MM/yyyy, the format
                // validation parses. For example, "1990-03-07" becomes "07/03/1990". Both setText
                // calls come after both conversions, so if either parse fails, neither date field
                // is filled.
                SimpleDateFormat fromUser = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

                String convertedExpiredDate = fromUser.format(myFormat.parse(expiryDate));
                String convertedBirthday = fromUser.format(myFormat.parse(birthday));

                idExpiryDateCalTxt.setText(convertedExpiredDate);
                dateOfBirthTxt.setText(convertedBirthday);
            }catch (Exception e){
                Log.e("","not work");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(_05_OCRPersonalDetails.this, R.color.myAccentColor));
        SessionManager sessionManager = new SessionManager(_05_OCRPersonalDetails.this);
        sessionManager.getSessionDetails();

        Toolbar toolbar = findViewById(R.id.toolbar_actionbar);
        ITextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(R.string.page_title_Personal_Details);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_down);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        // Disabled so the user cannot edit the national number prefilled from the document;
        // validation still checks it.
        nationalNumberTxt.setEnabled(false);

        // The picker's zero-based month matches Calendar.MONTH, so it is stored without adjustment
        // before the label is rewritten.
        @SuppressLint("RtlHardcoded") DatePickerDialog.OnDateSetListener doBDate = (view, year, monthOfYear, dayOfMonth) -> {
            myCaledarDateofBirth.set(Calendar.YEAR, year);
            myCaledarDateofBirth.set(Calendar.MONTH, monthOfYear);
            myCaledarDateofBirth.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateDoBLabel();
        };

        // The dialog opens at the last picked date, or today, and does not read the prefilled
        // text.
        dateOfBirthImg.setOnClickListener(v -> new DatePickerDialog
                (
                        _05_OCRPersonalDetails.this,
                        doBDate,
                        myCaledarDateofBirth.get(Calendar.YEAR),
                        myCaledarDateofBirth.get(Calendar.MONTH),
                        myCaledarDateofBirth.get(Calendar.DAY_OF_MONTH)
                ).show());

        @SuppressLint("RtlHardcoded") DatePickerDialog.OnDateSetListener epDate = (view, year, monthOfYear, dayOfMonth) -> {
            myCaledarExpDate.set(Calendar.YEAR, year);
            myCaledarExpDate.set(Calendar.MONTH, monthOfYear);
            myCaledarExpDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateEPLabel();
        };

        idExpiryDateCalImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog
                        (
                                _05_OCRPersonalDetails.this,
                                epDate,
                                myCaledarExpDate.get(Calendar.YEAR),
                                myCaledarExpDate.get(Calendar.MONTH),
                                myCaledarExpDate.get(Calendar.DAY_OF_MONTH)
                        ).show();
            }
        });


        // Maps the checked button to the codes "1" and "2"; onBoarding receives the code only when
        // validation runs.
        genderRG.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.maleRB:
                    gender = "1";
                    break;
                case R.id.femaleRG:
                    gender = "2";
                    break;
            }
        });

        titleFlagSpinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(AdapterView parent, View view, int position, long id) {

                        // Position 0 is the placeholder inserted in getOCRList and clears the
                        // selection. Other positions index that same list, and getTabEng supplies
                        // the code validation submits.
                        if (position != 0) {
                            TextTabDT textTabDT = ocrListsRespDT.getTitleList().get(position);
                            titleDesc = textTabDT.getDescription();
                            titleCode = textTabDT.getTabEng();
                        } else {
                            titleDesc = null;
                            titleCode = null;
                        }
                    }

                    public void onNothingSelected(AdapterView<?> parent) {
                    }
                });

        Button onBoardingStepOneBTN = findViewById(R.id.onBoardingStepOneBTN);
        // Moves on only when every field passes; otherwise the field errors set by validation stay
        // visible.
        onBoardingStepOneBTN.setOnClickListener(v -> {
            if (validation()) {
                Bundle bundle = new Bundle();
                Intent intent = new Intent(_05_OCRPersonalDetails.this, _06_OCREmployeeDetails.class);
                // The lookup lists travel under "OCRBack" and the collected data under "DT"; the
                // raw birthday string from the intent is passed separately.
                bundle.putSerializable("OCRBack", ocrListsRespDT);
                bundle.putSerializable("DT", onBoarding);
                intent.putExtra("birthday", birthday);
                Log.e("","onBoarding :_1_PersonalDetails " + onBoarding);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

    }



    /**
     * Both label writers use the dd/MM/yyyy pattern, so picked dates always pass the length and
     * position checks in validation.
     */
    private void updateDoBLabel() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy" , Locale.US);
        dateOfBirthTxt.setText(sdf.format(myCaledarDateofBirth.getTime()));
    }
    private void updateEPLabel() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy" , Locale.US);
        idExpiryDateCalTxt.setText(sdf.format(myCaledarExpDate.getTime()));
    }
}
