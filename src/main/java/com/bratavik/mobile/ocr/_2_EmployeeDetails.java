/*
 * One onboarding step collects a political-exposure flag, profession, customer classification,
 * economic sector and depositor type into the OtinfWfObj passed under "DT". It then hands that
 * object and the OCR lists to _3_AddressDetails. onCreateView starts three asynchronous lookups
 * through loadTextTab. Each picker opens NewTextTabList with its own request code.
 * onActivityResult stores the picked code in a field and in the object, and stores the label in a
 * static field. The static labels and the object's saved codes let a recreated view show earlier
 * choices. validation must pass before moving on.
 */
package com.bratavik.mobile.ocr;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.textfield.TextInputLayout;
import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.ocr.dt.OtinfWfObj;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.ocr.OCRListsRespDT;
import com.bratavik.ws.datatransfer.texttab.TextTabDT;
import com.bratavik.ws.datatransfer.texttab.TextTabReqDT;
import com.bratavik.ws.datatransfer.texttab.TextTabRespDT;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class _2_EmployeeDetails extends Fragment {

    public Toolbar toolbar;
    private TextInputLayout politicalLay;
    private RadioGroup politicalRG;
    /**
     * Value handed to setPepFlag: "1" for the yes button, "2" for no; it starts at "2" to match
     * the no button checked in onCreateView.
     */
    private String political = "2";
    public ImageButton politicalHelpButton;
    private String depositorCode;
    private OCRListsRespDT ocrListsRespDT;
    private TextView professionSpinner, provinceSpinner, districtSpinner, customerClassificationSpinner, economicSectorSpinner, depositorSpinner;
    private ProgressBar progressBar;
    public Button onBoardingStepTwoButton;
    /**
     * These labels are static, so they outlive this fragment instance and refill the pickers when
     * a new view is built; every instance shares them.
     */
    public static String professionDesc;
    public static String customerClassificationDesc;
    public static String economicSectorDesc;
    public static String depositorDesc;
    /**
     * Codes stay null until picked or restored from onBoarding, and validation reports each null
     * one.
     */
    private String professionCode;
    private ArrayList<TextTabDT> depositorList;
    private String customerClassificationCode;
    private ArrayList<TextTabDT> customerClassificationList;
    private String economicCode;
    private ArrayList<TextTabDT> economicSectorList;
    /**
     * Read from the "DT" argument; onCreateView and validation dereference it directly, so the
     * argument must be supplied.
     */
    private OtinfWfObj onBoarding;

    /**
     * Must run first in onCreateView, because every listener and the progress setup below use
     * these fields.
     */
    private void initView(View view) {
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        professionSpinner = (TextView) view.findViewById(R.id.professionSpinner);
        provinceSpinner = (TextView) view.findViewById(R.id.provinceSpinner);
        districtSpinner = (TextView) view.findViewById(R.id.districtSpinner);
        politicalRG = (RadioGroup) view.findViewById(R.id.politicalRG);
        onBoardingStepTwoButton = (Button) view.findViewById(R.id.onBoardingStepTwoBTN);
        politicalHelpButton = (ImageButton) view.findViewById(R.id.politicalHelpBTN);
        politicalLay = (TextInputLayout) view.findViewById(R.id.politicalLayout);
        toolbar = view.findViewById(R.id.toolbar_actionbar);


        //Spinners
        economicSectorSpinner = (TextView) view.findViewById(R.id.economicSectorSpinner);
        depositorSpinner = (TextView) view.findViewById(R.id.depositorSpinner);
        customerClassificationSpinner = (TextView) view.findViewById(R.id.customerClassificationSpinner);

    }

    /**
     * Checks every field instead of stopping at the first failure, so one tap can raise several
     * error dialogs. Each value that is present is still copied into onBoarding even when another
     * one fails.
     */
    private boolean validation() {
        boolean valid = true;

        // -1 means no radio button is checked; since onCreateView checks noRB, this only happens
        // if the selection is cleared.
        if (politicalRG.getCheckedRadioButtonId() == -1) {
            politicalLay.setError("please select one");
            valid = false;
        } else {
            politicalLay.setError(null);
            onBoarding.setPepFlag(political);
        }

        if (professionCode == null) {
            CustomDialog.showDialogError(getActivity(), getString(R.string.profs_error));
            valid = false;
        } else
            onBoarding.setProfCode(professionCode);


        if (customerClassificationCode == null) {
            CustomDialog.showDialogError(getActivity(), getString(R.string.customer_classification_error));
            valid = false;
        } else
            onBoarding.setCusClass(customerClassificationCode);

        if (economicCode == null) {
            CustomDialog.showDialogError(getActivity(), getString(R.string.economic_sector_error));
            valid = false;
        } else
            onBoarding.setEcoSec(economicCode);

        if (depositorCode == null) {
            CustomDialog.showDialogError(getActivity(), getString(R.string.type_of_depositor_error));
            valid = false;
        } else
            onBoarding.setTypeOfDep(depositorCode);


        return valid;
    }

    /**
     * Static accessors take the fragment explicitly; the click listeners use them to read the
     * lists that loadTextTab fills.
     */
    public static ArrayList getDepositorList(_2_EmployeeDetails fragment) {
        return fragment.depositorList;
    }

    public static ArrayList setDepositorList(_2_EmployeeDetails fragment, ArrayList list) {
        fragment.depositorList = list;
        return list;
    }

    public static ArrayList getEconomicSectorList(_2_EmployeeDetails fragment) {
        return fragment.economicSectorList;
    }

    public static ArrayList setEconomicSectorList(_2_EmployeeDetails fragment, ArrayList list) {
        fragment.economicSectorList = list;
        return list;
    }

    public static ArrayList getCustomerClassificationList(_2_EmployeeDetails fragment) {
        return fragment.customerClassificationList;
    }

    public static ArrayList setCustomerClassificationList(_2_EmployeeDetails fragment, ArrayList list) {
        fragment.customerClassificationList = list;
        return list;
    }

    public static OCRListsRespDT getOcrListsRespDT(_2_EmployeeDetails fragment) {
        return fragment.ocrListsRespDT;
    }

    /**
     * Fetches one lookup table by id and stores it when the reply arrives. A picker opened before
     * then receives a null list. Language is "1" when the session's languageLocal contains "en",
     * otherwise "2".
     */
    public void loadTextTab(String locId) {
        final String id = locId;
        SessionManager session = new SessionManager(getActivity());
        HashMap<String, String> user = session.getSessionDetails();

        // authMethod supplies the request object for the named endpoint; its language and table id
        // are filled in afterwards.
        TextTabReqDT textTabReqDT = (TextTabReqDT) new MyRetrofit(getActivity()).authMethod(new TextTabReqDT(), "textTab/getTextTabNoHO", "");

        textTabReqDT.setLang(user.get("languageLocal").contains("en") ? "1" : "2");
        textTabReqDT.setTabId(id);

        Call<TextTabRespDT> textTabDTAPICall = MyRetrofit.getInstance().create(getActivity()).getHOTextTab(textTabReqDT);
        textTabDTAPICall.enqueue(new Callback<TextTabRespDT>() {
            @Override
            public void onResponse(Call<TextTabRespDT> call, Response<TextTabRespDT> response) {
                try {
                    // Only error code "0" counts as success; a null body also leaves the list
                    // unchanged.
                    if (response.body() != null && response.body().getErrorCode().equalsIgnoreCase("0")) {
                        // The id selects the target: "55" is customer classification, "130" is
                        // depositor types, "45" is economic sectors. Any other id is ignored. The
                        // reply list is copied into a new ArrayList.
                        switch (id) {
                            case "55":
                                customerClassificationList = new ArrayList<TextTabDT>(response.body().getTextTabDt());
                                break;
                            case "130":
                                depositorList = new ArrayList<TextTabDT>(response.body().getTextTabDt());
                                break;
                            case "45":
                                economicSectorList = new ArrayList<TextTabDT>(response.body().getTextTabDt());
                                break;
                        }
                    }
                } catch (Exception e) {
                    // Exceptions while reading the reply are only logged, so the list stays as it
                    // was.
                    e.printStackTrace();
                    Log.e("Error Exception $$$$$$", "Error Exception $$$$$$........");
                }
            }

            @Override
            public void onFailure(Call<TextTabRespDT> call, Throwable t) {
                // Only transport failures show a dialog, and only while the step is still shown.
                // Server-side error codes are dropped without one.
                if (isAdded())
                    CustomDialog.showDialogError(getActivity(), getString(R.string.generalError));
                Log.e("onFailure... ", "getMessage:" + t.getMessage());
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 20)
                if (data.getSerializableExtra("DT") != null) {
                    TextTabDT profDT = (TextTabDT) data.getSerializableExtra("DT");
                    if (profDT != null) {
                        // The code goes to the field for validation and into onBoarding at once,
                        // and the label goes to the static field for later redisplay.
                        professionCode = profDT.getTabEng();
                        professionDesc = profDT.getDescription();
                        onBoarding.setProfCode(professionCode);
                        professionSpinner.setText(professionDesc);
                    } else {
                        professionDesc = null;
                        professionCode = null;
                    }

                }

            if (requestCode == 60)
                if (data.getSerializableExtra("DT") != null) {
                    TextTabDT profDT = (TextTabDT) data.getSerializableExtra("DT");
                    if (profDT != null) {
                        customerClassificationDesc = profDT.getDescription();
                        customerClassificationCode = profDT.getTabEng();
                        onBoarding.setCusClass(customerClassificationCode);
                        customerClassificationSpinner.setText(customerClassificationDesc);
                    } else {
                        customerClassificationDesc = null;
                        customerClassificationCode = null;
                    }

                }

            if (requestCode == 70)
                if (data.getSerializableExtra("DT") != null) {
                    TextTabDT profDT = (TextTabDT) data.getSerializableExtra("DT");
                    if (profDT != null) {
                        depositorDesc = profDT.getDescription();
                        depositorCode = profDT.getTabEng();
                        onBoarding.setTypeOfDep(depositorCode);
                        depositorSpinner.setText(depositorDesc);
                    } else {
                        depositorCode = null;
                        depositorDesc = null;
                    }

                }

            if (requestCode == 80)
                if (data.getSerializableExtra("DT") != null) {
                    TextTabDT profDT = (TextTabDT) data.getSerializableExtra("DT");
                    if (profDT != null) {
                        economicSectorDesc = profDT.getDescription();
                        economicCode = profDT.getTabEng();
                        onBoarding.setEcoSec(economicCode);
                        economicSectorSpinner.setText(economicSectorDesc);
                    } else {
                        economicSectorDesc = null;
                        economicCode = null;
                    }

                }
        }
    }


    public _2_EmployeeDetails() {
// Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.on_boarding_emp_details, container, false);
        initView(view);

        getActivity().getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.myPrimaryColor));

        SessionManager sessionManager = new SessionManager(getActivity());
        sessionManager.getSessionDetails();
        ITextView title = (ITextView) toolbar.findViewById(R.id.toolbar_title);
        title.setText(R.string.page_title_onboarding);

        // Load economic sector, customer classification and depositor type lists
        loadTextTab("45");
        loadTextTab("55");
        loadTextTab("130");

        // Arguments must be read before the code restore below, which dereferences onBoarding.
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            onBoarding = (OtinfWfObj) bundle.getSerializable("DT");
            ocrListsRespDT = (OCRListsRespDT) bundle.getSerializable("OCRBack");
        }


        // Check profession
        if (professionDesc != null) {
            professionSpinner.setText(professionDesc);
        }

        // Check customerClassificationDesc
        if (customerClassificationDesc != null) {
            customerClassificationSpinner.setText(customerClassificationDesc);
        }

        // Check economicSectorDesc
        if (economicSectorDesc != null) {
            economicSectorSpinner.setText(economicSectorDesc);
        }

        // Check depositorDesc
        if (depositorDesc != null) {
            depositorSpinner.setText(depositorDesc);
        }


        // Restores codes already saved in onBoarding, so a returning user passes validation
        // without picking again; an empty string means not chosen. Labels come from the static
        // fields, codes from onBoarding.
        if (!onBoarding.getProfCode().equals(""))
            professionCode = onBoarding.getProfCode();

        if (!onBoarding.getCusClass().equals(""))
            customerClassificationCode = onBoarding.getCusClass();
        if (!onBoarding.getEcoSec().equals(""))
            economicCode = onBoarding.getEcoSec();
        if (!onBoarding.getTypeOfDep().equals(""))
            depositorCode = onBoarding.getTypeOfDep();

        professionSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent nCIDList = new Intent(getActivity(), NewTextTabList.class);
                // Unlike the other three pickers, the profession list comes from the OCR lists
                // passed under "OCRBack", not from loadTextTab.
                OCRListsRespDT ocrListsRespDT = getOcrListsRespDT(_2_EmployeeDetails.this);
                nCIDList.putExtra("Data", (Serializable) ocrListsRespDT.getProfsList());
                startActivityForResult(nCIDList, 20);
            }
        });


        // noRB is checked before the listener is attached, and political already starts at "2". A
        // pepFlag saved earlier is not read back, so each new view starts at no.
        politicalRG.check(R.id.noRB);
        politicalRG.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.yesRB:
                    political = "1";
                    break;
                case R.id.noRB:
                    political = "2";
                    break;
            }
        });

// HELP
        politicalHelpButton.setOnClickListener(v -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

            builder.setTitle(R.string.political_help_label);
            builder.setMessage(R.string.political_help_desc);


            builder.setNegativeButton(R.string.ok, (dialog, which) -> dialog.cancel());

            builder.show();

        });

        //Spinners


        customerClassificationSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent nCIDList = new Intent(getActivity(), NewTextTabList.class);
                // The list may still be null here if its lookup has not answered yet.
                nCIDList.putExtra("Data", (ArrayList<TextTabDT>) getCustomerClassificationList(_2_EmployeeDetails.this));
                startActivityForResult(nCIDList, 60);
            }
        });

        depositorSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent nCIDList = new Intent(getActivity(), NewTextTabList.class);
                nCIDList.putExtra("Data", (ArrayList<TextTabDT>) getDepositorList(_2_EmployeeDetails.this));
                startActivityForResult(nCIDList, 70);
            }
        });

        economicSectorSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent nCIDList = new Intent(getActivity(), NewTextTabList.class);
                nCIDList.putExtra("Data", (ArrayList<TextTabDT>) getEconomicSectorList(_2_EmployeeDetails.this));
                startActivityForResult(nCIDList, 80);
            }
        });


        // Passes the same onBoarding object and OCR lists on, under the same "DT" and "OCRBack"
        // keys this fragment reads. The transaction is added to the back stack, so Back returns
        // here, and the static labels redisplay the choices.
        onBoardingStepTwoButton.setOnClickListener(v -> {
            if (validation()) {
                Fragment fragment3 = new _3_AddressDetails();
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("OCRBack", ocrListsRespDT);
                bundle1.putSerializable("DT", onBoarding);
                fragment3.setArguments(bundle1);

                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.fragmentsFrame, fragment3, "FourthFragment");
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        });
        // Step indicator: progress 3 of a maximum of 4.
        progressBar.setMax(4);
        progressBar.setProgress(3);

        return view;

    }
}
