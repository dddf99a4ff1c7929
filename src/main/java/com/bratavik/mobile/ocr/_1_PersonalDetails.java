/*
 * Runs the first of four onboarding screens, where the user enters Arabic and English names, picks
 * a title and a gender, and then moves on to the next personal-details step. When the view is
 * created, it starts an asynchronous request for the OCR lists, and the stored response feeds the
 * title picker. The title picker is another activity, and its choice comes back through
 * onActivityResult under request code 10. Text watchers on the first-name and surname fields
 * rebuild each short-name field as the user types. The next button runs validation, which copies
 * each accepted field into the shared workflow object; only when validation returns true is this
 * fragment replaced by the next step, with the workflow object and the lists in its arguments.
 */
package com.bratavik.mobile.ocr;

import android.app.Activity;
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
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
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

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class _1_PersonalDetails extends Fragment {

    private static final String TAG = "_1_PersonalDetails";

    /**
     * Session values loaded in onCreateView. Validation reads their languageLocal entry to decide
     * which name set is primary, so validation must not run before the view is created.
     */
    public HashMap<String, String> sessionDetails;
    public Toolbar toolbar;
    /**
     * Collects the validated values. Validation writes into it field by field, even on a pass that
     * fails, and the same instance goes to the next step under the key "DT".
     */
    public OtinfWfObj wfObj = new OtinfWfObj();
    public Button nextButton;
    private TextInputEditText arabicShortNameTxt, englishShortNameTxt, englishFirstNameTxt, englishFatherNameTxt,
            englishGrandNameTxt, englishSurNameTxt, arabicFirstNameTxt, arabicFatherNameTxt, arabicGrandNameTxt,
            arabicSurNameTxt, birthPlaceTxt, mothersNameTxt, dateOfBirthTxt;
    /**
     * Each input has a matching TextInputLayout, which shows that field's error message during
     * validation.
     */
    private TextInputLayout arabicNameLayout, englishNameLayout, arabicFirstNameLay, arabicFatherNameLay,
            arabicGrandNameLay, arabicSurNameLay, englishFirstNameLay, englishFatherNameLay, englishGrandNameLay,
            englishSurNameLay, genderLay, birthPlaceLay, mothersNameLay, dateOfBirthLay;
    private ProgressBar progressBar;
    private RadioGroup genderRG;
    /**
     * gender holds "1" or "2" from the radio group and stays null until a choice is made.
     * titleCode and titleDesc stay null until the title picker returns a choice, and a null
     * titleCode fails validation.
     */
    private String arabicShortName = "", gender, titleCode, titleDesc;
    private TextView titleFlagSpinner;
    public SessionManager sessionManager;
    /**
     * Holds the date that updateDoBLabel writes out; it starts at the current date and time.
     */
    private Calendar myCaledarDateofBirth = Calendar.getInstance();
    /**
     * Null until the lists request succeeds; the title field ignores clicks while it is null.
     */
    private OCRListsRespDT ocrListsRespDT;

    /**
     * Fetches the lookup lists that the onboarding steps need and stores the response in
     * ocrListsRespDT. The call is enqueued, so this returns at once and the field is filled later,
     * inside the success callback.
     */
    private void getOCRList() {

        // The dialog cannot be cancelled, so input is blocked until a callback runs; every branch
        // of both callbacks dismisses it.
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false); // blocks UI interaction
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();

        SessionManager sessionManager = new SessionManager(getActivity());
        HashMap<String, String> sessionDetails = sessionManager.getSessionDetails();

        OCRListsReqDT ocrListsReqDT = new OCRListsReqDT();
        MyRetrofit myRetrofit = new MyRetrofit(getActivity());

        // authMethod receives the request object and returns the one that is sent; the fields
        // below are set on that returned object after it returns.
        ocrListsReqDT = (OCRListsReqDT) myRetrofit.authMethod(ocrListsReqDT, "ocr/getOCRLists", "");

        // The language code sent is "1" when the session locale contains "en" and "2" otherwise;
        // for example "en_US" gives "1" and "ar" gives "2". The session must hold a languageLocal
        // entry, or calling contains on the null result throws here.
        ocrListsReqDT.setLang(sessionDetails.get("languageLocal").contains("en") ? "1" : "2");
        // A missing client ID is sent as an empty string rather than null.
        ocrListsReqDT.setClientId(sessionDetails.get("clientID") != null ? sessionDetails.get("clientID") : "");
        ocrListsReqDT.setCustomerNo(sessionDetails.get("customerNumber"));
        ocrListsReqDT.setBranchCode(sessionDetails.get("branchCode"));

        // Builds the service from the shared Retrofit instance and prepares the call with the
        // filled request.
        Call<OCRListsRespDT> call = MyRetrofit.getInstance().create(getActivity()).getOCRLists(ocrListsReqDT);

        // Retrofit on Android delivers these callbacks on the main thread, so they can touch the
        // dialog and views directly.
        call.enqueue(new Callback<OCRListsRespDT>() {
            @Override
            public void onResponse(@NonNull Call<OCRListsRespDT> call, @NonNull Response<OCRListsRespDT> response) {
                try {

                    // Only the error code "0", compared ignoring case, counts as success. A
                    // missing body or any other code shows the general error and leaves
                    // ocrListsRespDT unchanged. A null error code throws on equalsIgnoreCase and
                    // is handled by the catch below.
                    if (response.body() != null && response.body().getErrorCode().equalsIgnoreCase("0")) {
                        progressDialog.dismiss();

                        // Kept for the title picker and passed on to the next step in the fragment
                        // arguments.
                        ocrListsRespDT = response.body();

                    } else {
                        progressDialog.dismiss();
                        CustomDialog.showDialogError(getActivity(), getString(R.string.generalError));
                    }

                } catch (Exception e) {
                    progressDialog.dismiss();
                    // getString and the dialog need the fragment to be attached, and the response
                    // can arrive after the user has left this screen, so isAdded is checked first.
                    if (isAdded())
                        CustomDialog.showDialogError(getActivity(), getString(R.string.generalError));
                    e.printStackTrace();
                    Log.e("Error Exception $$$$$$", "Error Exception $$$$$$........" + e.toString());
                }
            }

            @Override
            public void onFailure(@NonNull Call<OCRListsRespDT> call, @NonNull Throwable t) {
                // Network and conversion failures arrive here. The dialog is dismissed first so
                // the screen becomes usable again.
                progressDialog.dismiss();
                if (isAdded())
                    CustomDialog.showDialogError(getActivity(), getString(R.string.generalError));
                Log.e("onFailure... ", "getMessage:" + t.getMessage());

            }
        });

    }

    /**
     * Binds every view the fragment uses. This must run before anything reads these fields, which
     * is why onCreateView calls it right after inflating.
     */
    private void initView(View view) {

        arabicShortNameTxt = view.findViewById(R.id.arabicShortNameTxt);
        // Starts the Arabic short name empty; the watchers fill it from the first name and
        // surname.
        arabicShortNameTxt.setText("");
        englishShortNameTxt = view.findViewById(R.id.englishNameTxt);

        titleFlagSpinner = view.findViewById(R.id.titleFlagSpinner);

        arabicFirstNameTxt = view.findViewById(R.id.arabicFirstNameTxt);
        arabicFatherNameTxt = view.findViewById(R.id.arabicFatherNameTxt);
        arabicGrandNameTxt = view.findViewById(R.id.arabicGrandFatherNameTxt);
        arabicSurNameTxt = view.findViewById(R.id.arabicSurnameTxt);

        englishFirstNameTxt = view.findViewById(R.id.englishFirstNameTxt);
        englishFatherNameTxt = view.findViewById(R.id.englishFatherNameTxt);
        englishGrandNameTxt = view.findViewById(R.id.englishGrandFatherNameTxt);
        englishSurNameTxt = view.findViewById(R.id.englishSurnameTxt);

        arabicNameLayout = view.findViewById(R.id.arabicNameLayout);
        englishNameLayout = view.findViewById(R.id.englishNameLayout);

        arabicFirstNameLay = view.findViewById(R.id.arabicFirstNameLayout);
        arabicFatherNameLay = view.findViewById(R.id.arabicFatherNameLayout);
        arabicGrandNameLay = view.findViewById(R.id.arabicGrandFatherNameLayout);
        arabicSurNameLay = view.findViewById(R.id.arabicSurnameLayout);

        englishFirstNameLay = view.findViewById(R.id.englishFirstNameLayout);
        englishFatherNameLay = view.findViewById(R.id.englishFatherNameLayout);
        englishGrandNameLay = view.findViewById(R.id.englishGrandFatherNameLayout);
        englishSurNameLay = view.findViewById(R.id.englishSurnameLayout);

        genderRG = view.findViewById(R.id.genderRG);
        RadioButton maleRadioButton = view.findViewById(R.id.maleRB);
        RadioButton femaleRadioButton = view.findViewById(R.id.femaleRG);

        genderLay = view.findViewById(R.id.genderLayout);

        birthPlaceTxt = view.findViewById(R.id.birthPlaceTxt);
        mothersNameTxt = view.findViewById(R.id.mothersNameTxt);
        dateOfBirthTxt = view.findViewById(R.id.dateOfBirthCal);

        progressBar = view.findViewById(R.id.progressBar);

        toolbar = view.findViewById(R.id.toolbar_actionbar);
        nextButton = view.findViewById(R.id.onBoardingStepOneBTN);
    }

    /**
     * Receives the title chosen in the list activity that the title field's click handler starts.
     * Only RESULT_OK is handled, so backing out of the list keeps the title chosen earlier.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Request code 10 matches the one passed to startActivityForResult for the title
                // list.
                case 10:

                    if (data.getSerializableExtra("DT") != null) {
                        // The extra is a TextTabDT. Its description is shown to the user, and its
                        // getTabEng value is kept as the title code that validation puts into the
                        // workflow object.
                        TextTabDT textFlag = (TextTabDT) data.getSerializableExtra("DT");

                        if (textFlag != null) {
                            titleDesc = textFlag.getDescription();
                            titleCode = textFlag.getTabEng();
                            titleFlagSpinner.setText(titleDesc);
                        } else {
                            titleDesc = null;
                            titleCode = null;
                        }

                    }

                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Writes the calendar's date as day/month/four-digit year, so 5 March 1990 becomes
     * "05/03/1990". Locale.US keeps the digits ASCII whatever the device language is.
     */
    private void updateDoBLabel() {
        String myFormat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        dateOfBirthTxt.setText(sdf.format(myCaledarDateofBirth.getTime()));
    }

    /**
     * Joins first name, a space and surname, cut to the 30 characters the short name allows.
     */
    private String shortNameOf(TextInputEditText first, TextInputEditText sur) {
        String name = first.getText() + " " + sur.getText().toString();
        // For example, a 15-character first name and a 15-character surname give 31 characters
        // with the space, so the last letter of the surname is dropped.
        return name.length() > 30 ? name.substring(0, 30) : name;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated with attachToRoot set to false, because the fragment manager attaches the
        // returned view itself.
        View view = inflater.inflate(R.layout.on_boarding_personal_details, container, false);

        initView(view);

        // Keeps the soft keyboard hidden when the screen opens; it appears only when a field is
        // tapped.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        getActivity().getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.myPrimaryColor));

        sessionManager = new SessionManager(getActivity());

        sessionDetails = sessionManager.getSessionDetails();

        // The bar shows onboarding progress, and this screen is step 1 of 4.
        progressBar.setMax(4);
        progressBar.setProgress(1);

        Log.e(TAG, "onCreate: @@@@@@@@@" + sessionDetails.get("languageLocal"));

        ((ITextView) toolbar.findViewById(R.id.toolbar_title)).setText(R.string.page_title_onboarding);

        // Runs each time the view is created, including when the user returns here from the back
        // stack, so the lists are fetched again then.
        getOCRList();

        // titleDesc lives on the fragment instance, not on the view, so when the user returns from
        // the next step, the rebuilt view shows the title chosen before.
        if (titleDesc != null) {
            titleFlagSpinner.setText(titleDesc);
        }

        englishFirstNameTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // The English short name is rebuilt as first name, a space, then surname, cut to 30
            // characters, for example "John" and "Smith" give "John Smith". This overwrites
            // anything typed into the short name field directly.
            @Override
            public void afterTextChanged(Editable s) {
                if (englishFirstNameTxt.getText() != null & englishSurNameTxt != null) {
                    englishShortNameTxt.setText(shortNameOf(englishFirstNameTxt, englishSurNameTxt));
                }
            }
        });

        // Father and grandfather names are not part of the short name, so their watchers, English
        // and Arabic, do nothing.
        englishFatherNameTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        englishGrandNameTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Mirrors the first-name watcher, so editing either part rebuilds the English short name.
        englishSurNameTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (englishFirstNameTxt.getText() != null & englishSurNameTxt != null) {
                    englishShortNameTxt.setText(shortNameOf(englishFirstNameTxt, englishSurNameTxt));
                }
            }
        });

        // Applies the same rule to the Arabic fields: first name, a space and surname, cut to 30
        // characters and written into the Arabic short name, replacing anything typed there.
        arabicFirstNameTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (arabicFirstNameTxt.getText() != null & arabicSurNameTxt != null) {
                    arabicShortNameTxt.setText(shortNameOf(arabicFirstNameTxt, arabicSurNameTxt));
                }
            }
        });

        arabicFatherNameTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        arabicGrandNameTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Mirrors the Arabic first-name watcher, so a change to either part rebuilds the Arabic
        // short name.
        arabicSurNameTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (arabicFirstNameTxt.getText() != null & arabicSurNameTxt != null) {
                    arabicShortNameTxt.setText(shortNameOf(arabicFirstNameTxt, arabicSurNameTxt));
                }
            }
        });

        titleFlagSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title list is not available until the OCR lists have loaded
                if (ocrListsRespDT == null) {
                    return;
                }
                // The list activity gets the title list under "Data" and is started for a result,
                // which comes back to onActivityResult with code 10.
                Intent intent = new Intent(getActivity(), NewTextTabList.class);
                // The cast lets the list travel as an intent extra; a list whose runtime type is
                // not Serializable would throw ClassCastException here.
                intent.putExtra("Data", (Serializable) ocrListsRespDT.getTitleList());
                Log.e(TAG, "onClick: Data" + ocrListsRespDT.getTitleList());
                startActivityForResult(intent, 10);
            }
        });

        // Maps the checked button to a gender code: male gives "1" and female gives "2". Any other
        // ID leaves the previous value in place.
        genderRG.setOnCheckedChangeListener(
                (group, checkedId) -> {
                    switch (checkedId) {
                        case R.id.maleRB:
                            gender = "1";
                            break;
                        case R.id.femaleRG:
                            gender = "2";
                            break;
                    }
                });

        // Moves on only when validation passes. A failed pass leaves the field errors, and any
        // title dialog, on screen.
        nextButton.setOnClickListener(theButton -> {

            if (validation()) {
                Fragment fragment = new _1_PersonalDetails_2();
                Bundle bundle = new Bundle();

                // A passing validation needs a title code. That code is set only after the title
                // list has opened, and the list opens only once the lists have loaded, so the
                // lists passed here are not null.
                bundle.putSerializable("OCRBack", ocrListsRespDT);
                bundle.putSerializable("DT", wfObj);
                fragment.setArguments(bundle);

                // Replace current fragment by this new one
                FragmentManager fragmentManager =
                        getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.fragmentsFrame, fragment, "SecondFragment");
                // Putting the transaction on the back stack lets the back button return the user
                // to this step.
                transaction.addToBackStack("SecondFragment");
                transaction.commit();
            }
        });

        return view;
    }

    /**
     * Checks every field, sets or clears each inline error and writes each accepted value into
     * wfObj. It does not stop at the first problem, so all problems show in one pass. It returns
     * true only when every field passes and a gender is selected.
     */
    private Boolean validation() {

        Boolean isValid = false;
        // Cleared by any field that fails; the gender check decides whether it counts
        boolean fieldsValid = true;

        // Each name is required and may be at most 15 characters. When languageLocal contains
        // "en", the Arabic names go to the Oth setters and the English names to the plain setters;
        // otherwise the two sets swap.
        if (arabicFirstNameTxt.getText() != null && !arabicFirstNameTxt.getText().toString().equals("")) {
            if (arabicFirstNameTxt.getText().length() <= 15) {
                arabicFirstNameLay.setError(null);
                if (sessionDetails.get("languageLocal").contains("en")) {
                    wfObj.setOthFirstName(arabicFirstNameTxt.getText().toString());
                } else {
                    wfObj.setFirstName(arabicFirstNameTxt.getText().toString());
                }
            } else {
                // The format argument "15" fills the limit into the length message.
                arabicFirstNameLay.setError(getResources().getString(R.string.field_length_validation, "15"));
                fieldsValid = false;
            }
        } else {
            arabicFirstNameLay.setError(getResources().getString(R.string.first_name_vali));
            fieldsValid = false;
        }

        if (arabicFatherNameTxt.getText() != null && !arabicFatherNameTxt.getText().toString().equals("")) {
            if (arabicFatherNameTxt.length() <= 15) {
                arabicFatherNameLay.setError(null);
                if (sessionDetails.get("languageLocal").contains("en")) {
                    wfObj.setOthFatherName1(arabicFatherNameTxt.getText().toString());
                } else {
                    wfObj.setFatherName1(arabicFatherNameTxt.getText().toString());
                }
            } else {
                arabicFatherNameLay.setError(getResources().getString(R.string.field_length_validation, "15"));
                fieldsValid = false;
            }
        } else {
            arabicFatherNameLay.setError(getResources().getString(R.string.fathers_name_vali));
            fieldsValid = false;
        }

        if (arabicGrandNameTxt.getText() != null && !arabicGrandNameTxt.getText().toString().equals("")) {
            if (arabicGrandNameTxt.length() <= 15) {
                arabicGrandNameLay.setError(null);
                if (sessionDetails.get("languageLocal").contains("en")) {
                    wfObj.setOthGfatherName(arabicGrandNameTxt.getText().toString());
                } else {
                    wfObj.setGfatherName(arabicGrandNameTxt.getText().toString());
                }
            } else {
                arabicGrandNameLay.setError(getResources().getString(R.string.field_length_validation, "15"));
                fieldsValid = false;
            }
        } else {
            arabicGrandNameLay.setError(getResources().getString(R.string.grand_name_vali));
            fieldsValid = false;
        }

        if (arabicSurNameTxt.getText() != null && !arabicSurNameTxt.getText().toString().equals("")) {
            if (arabicSurNameTxt.length() <= 15) {
                arabicSurNameLay.setError(null);
                if (sessionDetails.get("languageLocal").contains("en")) {
                    wfObj.setOthLastName(arabicSurNameTxt.getText().toString());
                } else {
                    wfObj.setLastName(arabicSurNameTxt.getText().toString());
                }
            } else {
                arabicSurNameLay.setError(getResources().getString(R.string.field_length_validation, "15"));
                fieldsValid = false;
            }
        } else {
            arabicSurNameLay.setError(getResources().getString(R.string.surname_vali));
            fieldsValid = false;
        }

        if (arabicShortNameTxt.getText() != null && !arabicShortNameTxt.getText().toString().equals("")) {
            // The short name limit is 30. The watchers cut the built name to 30, so a
            // 15-character first name and a 15-character surname still pass this check.
            if (arabicShortNameTxt.length() <= 30) {
                arabicNameLayout.setError(null);
                String arabicFullName = arabicFirstNameTxt.getText().toString() + " " + arabicFatherNameTxt.getText().toString() + " " + arabicGrandNameTxt.getText().toString();

                Log.e(TAG, "validation: Name is " + arabicFullName);
                if (sessionDetails.get("languageLocal").contains("en")) {
                    wfObj.setOthCusShoName(arabicShortNameTxt.getText().toString());
                } else {
                    wfObj.setCusShoName(arabicShortNameTxt.getText().toString());
                }
            } else {
                arabicNameLayout.setError(getResources().getString(R.string.field_length_validation, "30"));
                fieldsValid = false;
            }
        } else {
            arabicNameLayout.setError(getResources().getString(R.string.arabic_full_name_vali));
            fieldsValid = false;
        }

        // The English fields follow the same presence and length rules as the Arabic block above,
        // with the setters swapped.
        if (englishFirstNameTxt.getText() != null && !englishFirstNameTxt.getText().toString().equals("")) {
            if (englishFirstNameTxt.length() <= 15) {
                englishFirstNameLay.setError(null);
                if (sessionDetails.get("languageLocal").contains("en")) {
                    wfObj.setFirstName(englishFirstNameTxt.getText().toString());
                } else {
                    wfObj.setOthFirstName(englishFirstNameTxt.getText().toString());
                }
            } else {
                englishFirstNameLay.setError(getResources().getString(R.string.field_length_validation, "15"));
                fieldsValid = false;
            }
        } else {
            englishFirstNameLay.setError(getResources().getString(R.string.first_name_vali));
            fieldsValid = false;
        }

        if (englishFatherNameTxt.getText() != null && !englishFatherNameTxt.getText().toString().equals("")) {
            if (englishFatherNameTxt.length() <= 15) {
                englishFatherNameLay.setError(null);
                if (sessionDetails.get("languageLocal").contains("en")) {
                    wfObj.setFatherName1(englishFatherNameTxt.getText().toString());
                } else {
                    wfObj.setOthFatherName1(englishFatherNameTxt.getText().toString());
                }
            } else {
                englishFatherNameLay.setError(getResources().getString(R.string.field_length_validation, "15"));
                fieldsValid = false;
            }
        } else {
            englishFatherNameLay.setError(getResources().getString(R.string.fathers_name_vali));
            fieldsValid = false;
        }

        if (englishGrandNameTxt.getText() != null && !englishGrandNameTxt.getText().toString().equals("")) {
            if (englishGrandNameTxt.length() <= 15) {
                englishGrandNameLay.setError(null);
                if (sessionDetails.get("languageLocal").contains("en")) {
                    wfObj.setGfatherName(englishGrandNameTxt.getText().toString());
                } else {
                    wfObj.setOthGfatherName(englishGrandNameTxt.getText().toString());
                }
            } else {
                englishGrandNameLay.setError(getResources().getString(R.string.field_length_validation, "15"));
                fieldsValid = false;
            }
        } else {
            englishGrandNameLay.setError(getResources().getString(R.string.grand_name_vali));
            fieldsValid = false;
        }

        if (englishSurNameTxt.getText() != null && !englishSurNameTxt.getText().toString().equals("")) {
            if (englishSurNameTxt.length() <= 15) {
                englishSurNameLay.setError(null);
                if (sessionDetails.get("languageLocal").contains("en")) {
                    wfObj.setLastName(englishSurNameTxt.getText().toString());
                } else {
                    wfObj.setOthLastName(englishSurNameTxt.getText().toString());
                }
            } else {
                englishSurNameLay.setError(getResources().getString(R.string.field_length_validation, "15"));
                fieldsValid = false;
            }
        } else {
            englishSurNameLay.setError(getResources().getString(R.string.surname_vali));
            fieldsValid = false;
        }

        if (englishShortNameTxt.getText() != null && !englishShortNameTxt.getText().toString().equals("")) {
            // The English short name has the same 30-character limit as the Arabic one, which the
            // watchers' cut always meets.
            if (englishShortNameTxt.length() <= 30) {
                englishNameLayout.setError(null);

                if (sessionDetails.get("languageLocal").contains("en")) {
                    wfObj.setCusShoName(englishShortNameTxt.getText().toString());
                } else {
                    wfObj.setOthCusShoName(englishShortNameTxt.getText().toString());
                }
            } else {
                englishNameLayout.setError(getResources().getString(R.string.field_length_validation, "30"));
                fieldsValid = false;
            }
        } else {
            englishNameLayout.setError(getResources().getString(R.string.arabic_full_name_vali));
            fieldsValid = false;
        }

        // A missing title is reported in a dialog rather than as a field error. Like the other
        // checks, it only clears fieldsValid, so the remaining checks still run.
        if (titleCode == null) {
            CustomDialog.showDialogError(getActivity(), getString(R.string.title_error));
            fieldsValid = false;
        } else {
            wfObj.setTitCode(titleCode);
        }

        // A RadioGroup reports -1 when no button is checked.
        if (genderRG.getCheckedRadioButtonId() == -1) {
            genderLay.setError(getResources().getString(R.string.select_gender));
        } else {
            genderLay.setError(null);
            wfObj.setGender(gender);
            // The result is fieldsValid, but only when a gender is set. For example, all names
            // filled with no gender returns false, and a chosen gender with one empty name also
            // returns false.
            isValid = fieldsValid;
        }

        return isValid;
    }

    /**
     * Only calls the superclass; the lists are refetched when the view is created, not on resume.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * All setup happens in onCreateView, so this only calls the superclass.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }
}
