/*
 * Runs the address step of an onboarding flow: it loads branches into a spinner, composes two
 * address lines from the typed fields, and on the button press validates the form and posts the
 * collected data. The OCRReqDT received from the previous screen under "DT" is the shared state:
 * the text watchers feed string fields, validation() copies those strings and the chosen branch
 * into it, and submitOCR() builds a fresh request from it. So validation() must succeed before
 * submitOCR() runs, which the button handler enforces. A success response opens ONBSucc with the
 * response attached; any other outcome shows an error dialog.
 */
package com.bratavik.mobile.ocrnew;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bratavik.mobile.R;
import com.bratavik.mobile.adapter.MyBranchNewListAdapter;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyLocale;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.branch.BranchDT;
import com.bratavik.ws.datatransfer.branch.BranchRegRespDT;
import com.bratavik.ws.datatransfer.branch.BranchReqDT;
import com.bratavik.ws.datatransfer.ocr.OCRListsRespDT;
import com.bratavik.ws.datatransfer.ocr.OCRReqDT;
import com.bratavik.ws.datatransfer.ocr.OCRRespDT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * An Activity, so every callback here, including the Retrofit ones, runs on the main thread and
 * can touch views directly.
 */
public class _07_OCRAddressDetails extends Activity {

    private final static String TAG = "_3_ONBAddressDetails";
    private TextInputEditText streetNameTxt, nearestLandmarkTxt, cityTxt, addressLineOneTxt, addressLineTwoTxt;
    private TextInputLayout cityLay, addressLineOneLay, addressLineTwoLay, streetNameLay, nearestLandmarkLay;
    private Spinner branchSpinner;
    /**
     * Replaced in onCreate by the object passed in the intent, so the instance created here is
     * only a placeholder until then.
     */
    private OCRReqDT onBoarding = new OCRReqDT();
    private HashMap<String, String> user;
    /**
     * The address fields are rebuilt by the text watchers on every edit, not read from the views
     * at submit time; addressLineOneSTR and addressLineTwoSTR are composites of several inputs.
     */
    private String provinceSTR, districtSTR, streetSTR, nearestSTR, addressLineOneSTR, addressLineTwoSTR;
    /**
     * branchCode stays null while the placeholder row is selected, and validation() treats null as
     * "no branch chosen".
     */
    private String branchCode, branchDesc;
    private List<BranchDT> branches;
    private String pattern = "dd/MM/yyyy";

    /**
     * Shows a blocking progress dialog, then copies every onboarding field into a new request and
     * sends it asynchronously. The dialog is dismissed on each exit path of the callback.
     */
    private void submitOCR() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();

        HashMap<String, String> user = new SessionManager(this).getSessionDetails();
        MyRetrofit myRetrofit = new MyRetrofit(this);
        OCRReqDT registerRequestDT = new OCRReqDT();
        // The language comes from the current session rather than from the onboarding data, while
        // langInd is fixed to "2" just below.
        registerRequestDT.setLang(user.get("language"));

        registerRequestDT.setBranchCode(onBoarding.getBranch());
        registerRequestDT.setLangInd("2");
        registerRequestDT.setFirstName(onBoarding.getFirstName());
        registerRequestDT.setFathersName(onBoarding.getFathersName());
        registerRequestDT.setGrandFathersName(onBoarding.getGrandFathersName());
        registerRequestDT.setLastName(onBoarding.getLastName());
        registerRequestDT.setOthFirstName(onBoarding.getOthFirstName());
        registerRequestDT.setOthFathersName(onBoarding.getOthFathersName());
        registerRequestDT.setOthGrandFathersName(onBoarding.getOthGrandFathersName());
        registerRequestDT.setOthLastName(onBoarding.getOthLastName());
        registerRequestDT.setNationalNumber(onBoarding.getNationalNumber());
        registerRequestDT.setGender(onBoarding.getGender());
        // Date of birth is read straight from the intent extra "birthday" rather than from
        // onBoarding, so the previous screen must pass it separately.
        registerRequestDT.setDateOfBirth(getIntent().getStringExtra("birthday"));
        registerRequestDT.setBirthPlace(onBoarding.getBirthPlace());
        registerRequestDT.setMothersName(onBoarding.getMothersName());
        registerRequestDT.setIdExpiryDate(onBoarding.getIdExpiryDate());
        registerRequestDT.setIdNum(onBoarding.getIdNum());
        registerRequestDT.setMobileNumber(onBoarding.getMobileNumber());
        registerRequestDT.setEmail(onBoarding.getEmail());
        registerRequestDT.setNationality(onBoarding.getNationality());
        registerRequestDT.setResCountry(onBoarding.getResCountry());
        registerRequestDT.setSecNationality(onBoarding.getSecNationality());
        registerRequestDT.setPoliticalPerson(onBoarding.getPoliticalPerson());
        registerRequestDT.setProfession(onBoarding.getProfession());
        registerRequestDT.setExternalTransfer(onBoarding.getExternalTransfer());
        registerRequestDT.setState(onBoarding.getState());
        registerRequestDT.setProvince(onBoarding.getProvince());
        registerRequestDT.setDistrict(onBoarding.getDistrict());
        registerRequestDT.setTown(onBoarding.getTown());
        registerRequestDT.setStreetName(onBoarding.getStreetName());
        registerRequestDT.setNearestLandmark(onBoarding.getNearestLandmark());
        registerRequestDT.setBranch(onBoarding.getBranch());
        registerRequestDT.setTitle(onBoarding.getTitle());
        registerRequestDT.setAddressLineOne(onBoarding.getAddressLineOne());
        registerRequestDT.setAddressLineTwo(onBoarding.getAddressLineTwo());
        registerRequestDT.setIdType(onBoarding.getIdType());
        registerRequestDT.setRegNum(onBoarding.getRegNum());
        registerRequestDT.setCityLocationCode(onBoarding.getCityLocationCode());
        registerRequestDT.setResidenceFlag(onBoarding.getResidenceFlag());
        // Client id and customer number are sent as null on purpose for this request.
        registerRequestDT.setClientId(null);
        registerRequestDT.setCustomerNo(null);

        // authMethod receives the request together with the service path and an operation code,
        // and its result is cast back to OCRReqDT. That cast assumes the same type comes back.
        OCRReqDT request = (OCRReqDT) myRetrofit.authMethod(registerRequestDT, "ocr/submitOCR", "M01ONB30");
        Call<OCRRespDT> call = MyRetrofit.getInstance().create(this).submitOCR(request);

        // The call runs off the main thread and the callback returns to it. Until then the
        // non-cancelable dialog blocks further taps.
        call.enqueue(new Callback<OCRRespDT>() {

            @Override
            public void onResponse(@NonNull Call<OCRRespDT> call, @NonNull Response<OCRRespDT> response) {
                try {
                    if (response.body() != null) {
                        // Only an error code of "0" counts as success. The whole response body
                        // goes to ONBSucc as the serializable extra "DT". This activity stays on
                        // the back stack.
                        if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                            Intent intent = new Intent(_07_OCRAddressDetails.this, ONBSucc.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("DT", response.body());
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            progressDialog.dismiss();
                            CustomDialog.showDialogError(_07_OCRAddressDetails.this, response.body().getErrorMessage());
                        }
                        // Dismisses the dialog on the success path, which does not dismiss it
                        // before starting the next activity.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    } else {
                        progressDialog.dismiss();
                        CustomDialog.showDialogError(_07_OCRAddressDetails.this, getString(R.string.generalError));
                    }
                } catch (Exception e) {
                    // Any exception while reading the body, for example a null error code, is
                    // logged and the dialog closed, but no message is shown to the user.
                    e.printStackTrace();
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<OCRRespDT> call, @NonNull Throwable t) {
                // Network or conversion failures show a generic error, unlike loadBranches, which
                // shows a connection error in this case.
                CustomDialog.showDialogError(_07_OCRAddressDetails.this, getString(R.string.generalError));
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });

    }

    /**
     * Checks every field without stopping at the first failure, so all empty fields show their
     * errors at once. Valid values are written into onBoarding as a side effect. Returns true only
     * if every check passed.
     */
    private boolean validation() {
        boolean valid = true;
        // A field counts as empty if getText() is null or has zero length. Whitespace-only text
        // passes.
        if (!(cityTxt.getText() != null && !cityTxt.getText().toString().equals(""))) {
            valid = false;
            cityLay.setError(getResources().getString(R.string.empty_field_vali));
        } else {
            cityLay.setError(null);
            onBoarding.setTown(cityTxt.getText().toString());

            // Address line one is capped at 30 characters. For example, "Old Town" with province
            // "North" and district "East" gives "Old Town North East" (19 chars), which is kept
            // whole; a 42-char composite is cut to its first 30. The truncated value is also
            // stored back into the field.
            if (addressLineOneSTR.length() > 30) {
                addressLineOneSTR = addressLineOneSTR.substring(0, 30);
                onBoarding.setAddressLineOne(addressLineOneSTR);
            } else {
                onBoarding.setAddressLineOne(addressLineOneSTR);
            }
        }

        if (!(streetNameTxt.getText() != null && !streetNameTxt.getText().toString().equals(""))) {
            valid = false;
            streetNameLay.setError(getResources().getString(R.string.empty_field_vali));
        } else {
            streetNameLay.setError(null);
            onBoarding.setStreetName(streetNameTxt.getText().toString());
        }

        if (!(nearestLandmarkTxt.getText() != null && !nearestLandmarkTxt.getText().toString().equals(""))) {
            valid = false;
            nearestLandmarkLay.setError(getResources().getString(R.string.empty_field_vali));
        } else {
            nearestLandmarkLay.setError(null);
            onBoarding.setNearestLandmark(nearestLandmarkTxt.getText().toString());

            // Same 30-character cap for line two, built from street and landmark. For example,
            // "Main Street" and "Central Park" give "Main Street Central Park" (24 chars), which
            // is unchanged.
            if (addressLineTwoSTR.length() > 30) {
                addressLineTwoSTR = addressLineTwoSTR.substring(0, 30);
                onBoarding.setAddressLineTwo(addressLineTwoSTR);
            } else {
                onBoarding.setAddressLineTwo(addressLineTwoSTR);
            }
        }

        // A missing branch shows a dialog instead of a field error, since the spinner has no error
        // slot.
        if (branchCode == null) {
            valid = false;
            CustomDialog.showDialogError(_07_OCRAddressDetails.this, getString(R.string.branch_error));
        } else {
            onBoarding.setBranch(branchCode);
        }

        // These four values are fixed on every validation, whatever was entered or received
        // earlier.
        onBoarding.setIdType("2");
        onBoarding.setCityLocationCode("100");
        onBoarding.setResidenceFlag("1");
        onBoarding.setState("1");

        return valid;
    }

    /**
     * Fetches the branch list with its own progress dialog and fills the spinner on success.
     * branches is set only when the error code is "0", so the selection listener depends on a
     * successful load.
     */
    public void loadBranches() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();
        BranchReqDT bankBranchesRequestDT = new BranchReqDT();
        // The language indicator is fixed to "2" here and does not follow the session language.
        bankBranchesRequestDT.setLang("2");
        MyRetrofit retrofit = MyRetrofit.getInstance();
        Call<BranchRegRespDT> call = retrofit.create(this).getBankBranches(bankBranchesRequestDT);
        call.enqueue(new Callback<BranchRegRespDT>() {
            @Override
            public void onResponse(Call<BranchRegRespDT> call, Response<BranchRegRespDT> response) {
                // A null body is handled before the try block, shows a generic error and returns
                // early.
                if (response.body() == null) {
                    CustomDialog.showDialogError(_07_OCRAddressDetails.this, getString(R.string.generalError));
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    return;
                }
                try {
                    if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                        branches = response.body().getBranchDT();
                        // The cast requires the server list to be an ArrayList. The placeholder
                        // row inserted at index 0 below is what makes position 0 mean "nothing
                        // chosen" in the spinner listener.
                        BaseAdapter adapter = new MyBranchNewListAdapter(_07_OCRAddressDetails.this, (ArrayList<BranchDT>) branches);
                        BranchDT branch = new BranchDT();
                        branch.setBranchName(getString(R.string.select_branch));
                        branches.add(0, branch);
                        branchSpinner.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                    // Runs whatever the error code is, so a non-"0" code closes the dialog with an
                    // empty spinner and no message.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<BranchRegRespDT> call, Throwable t) {
                // Transport failures show the connection error string, so they can be told apart
                // from an empty body.
                CustomDialog.showDialogError(_07_OCRAddressDetails.this, getString(R.string.connectionError));
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Starts the branch load, restores the onboarding data from the intent, picks the locale,
     * binds the views, and wires the listeners that collect input and trigger validation and
     * submission.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout._07_ocrnew_address_details);

        // Called before the views are bound, but the callback can only run after onCreate returns
        // to the main loop, so branchSpinner is set by then.
        loadBranches();

        // Overwrites the field with the data carried over from the previous step. If the extra is
        // absent, onBoarding becomes null.
        onBoarding = (OCRReqDT) getIntent().getSerializableExtra("DT");
        Log.e("", "onBoarding  :_3_ONBAddressDetails " + onBoarding);
        OCRListsRespDT onbListsBack = (OCRListsRespDT) getIntent().getSerializableExtra("OCRBack");

        user = new SessionManager(this).getSessionDetails();
        // Arabic is chosen only when the stored "languageLocal" is non-blank and contains "ar";
        // any other value, or a missing session, falls back to English.
        if (user != null && user.get("languageLocal") != null &&
                !user.get("languageLocal").trim().equals("") && user.get("languageLocal").contains("ar")) {
            MyLocale.setLocaleAr(this);
        } else {
            MyLocale.setLocaleEn(this);
        }

        streetNameTxt = findViewById(R.id.streetNameTxt);
        nearestLandmarkTxt = findViewById(R.id.nearestLandmarkTxt);
        cityTxt = findViewById(R.id.cityTxt);
        cityLay = findViewById(R.id.cityLayout);
        addressLineOneTxt = findViewById(R.id.addressLineOneTxt);
        addressLineTwoTxt = findViewById(R.id.addressLineTwoTxt);
        addressLineOneLay = findViewById(R.id.addressLineOneLayout);
        addressLineTwoLay = findViewById(R.id.addressLineTwoLayout);
        branchSpinner = findViewById(R.id.branchLocatorSpinner);

        streetNameLay = findViewById(R.id.steetNameLayout);
        nearestLandmarkLay = findViewById(R.id.nearestLandmarkLayout);

        // The province and district descriptions are read once here and baked into address line
        // one by the city watcher.
        provinceSTR = getIntent().getStringExtra("provinceDesc");
        districtSTR = getIntent().getStringExtra("districtDesc");

        Window window = this.getWindow();
        window.getDecorView().setBackgroundColor(ContextCompat.getColor(this, R.color.myAccentColor));

        Toolbar includeToolbar = findViewById(R.id.toolbar_actionbar);
        ITextView textViewTitle = includeToolbar.findViewById(R.id.toolbar_title);
        textViewTitle.setText(R.string.page_title_Address_Details);

        includeToolbar.setNavigationIcon(R.drawable.ic_arrow_down);
        // The toolbar arrow acts like the system back button.
        includeToolbar.setNavigationOnClickListener(v -> {
            onBackPressed();
        });

        branchSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder inserted by loadBranches, so it clears the
                // selection. Any other position indexes into branches, the same list that now
                // holds that placeholder, so the positions line up.
                if (position != 0) {
                    BranchDT branch = branches.get(position);
                    branchCode = branch.getBranchCode();
                    branchDesc = branch.getBranchName();
                } else {
                    branchDesc = null;
                    branchCode = null;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        cityTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rebuilt on each edit of the city field. For example, city "Old Town" with
                // province "North" and district "East" gives "Old Town North East". It is set only
                // after the city field has been edited at least once.
                addressLineOneSTR = s.toString() + " " + provinceSTR + " " + districtSTR;
            }
        });

        streetNameTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                streetSTR = s.toString();
                // Street and landmark each update their own part and then rebuild line two from
                // both. A part not yet typed is still null and is concatenated as such.
                addressLineTwoSTR = streetSTR + " " + nearestSTR;
            }
        });

        nearestLandmarkTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                nearestSTR = s.toString();
                // Mirrors the street watcher, so line two reflects whichever of the two fields
                // changed last.
                addressLineTwoSTR = streetSTR + " " + nearestSTR;
            }
        });

        Button onBoardingNext = findViewById(R.id.onBoardingStepThreeBTN);
        onBoardingNext.setOnClickListener(v -> {
            // Submission happens only after validation() has written the current inputs into
            // onBoarding, which submitOCR then reads.
            if (validation()) {
                submitOCR();
            }
        });
    }
}
