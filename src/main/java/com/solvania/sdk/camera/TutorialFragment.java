/*
 * Shows a pre-capture instruction screen for one verification step and hands a capture request
 * back to the host through a VerificationCallback. newInstance stores the step number,
 * verification mode and image type as fragment arguments. onCreateView binds the views, reads
 * those arguments, lets an already-set listener override the step, then calls updateInstructions
 * to fill in the picture and instruction lines. The step number selects an SVG asset and string
 * resources, and whether the mode contains "video" picks the video or image wording. Pressing the
 * capture button submits the step and image type, then disables the button until the fragment is
 * destroyed.
 */
package com.solvania.sdk.camera;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.shuftipro.R;
import com.solvania.sdk.session.ConfigHolder;
import com.solvania.sdk.listeners.VerificationCallback;

/**
 * Shows the tutorial instructions for the current verification step
 * (face, document, address or consent) before capturing.
 */
public class TutorialFragment extends Fragment {
    /**
     * Displays the step illustration, which updateInstructions loads from a bundled SVG asset; it
     * is null until onCreateView runs.
     */
    public WebView webView;
    /**
     * Step number read by updateInstructions: 0 face, 1 first document, 2 address, 3 consent, 4
     * second document; any other value leaves the texts and picture as inflated.
     */
    private int mCurrentState = 0;
    /**
     * Any value containing "video" selects the video wording; the empty default selects the image
     * wording.
     */
    private String verificationMode = "";
    /**
     * Not read here except to be passed back unchanged as the image type argument of submit.
     */
    private String imageType = "";
    private Button captureButton;
    private TextView headingTextView, instructionHeadingTextView, instructionTextView, secondInstructionTextView, thirdInstructionTextView, fourthInstructionTextView, fiveInstructionTextView;
    private LinearLayout fourthInstructionSection, fifthInstructionSection,verificationImageBorder;
    /**
     * Held only in this field and not in the arguments, so a fragment recreated by the system has
     * no listener until setListener is called again; it must be set before onCreateView for its
     * current step to be used.
     */
    private VerificationCallback listener;
    private LinearLayout allInstructionsContainer;
    /**
     * Packs the three values under the keys that onCreateView reads back; renaming a key here
     * without renaming it there makes onCreateView fall back to its defaults.
     */
    public static TutorialFragment newInstance(int currentState, String verification_mode, String imageType) {

        TutorialFragment fragment = new TutorialFragment();

        Bundle args = new Bundle();
        args.putInt("currentState", currentState);
        args.putString("verification_mode", verification_mode);
        args.putString("image_type", imageType);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Refreshes the views for mCurrentState and verificationMode; it dereferences the bound views,
     * so it must only be called after onCreateView has run, or it throws NullPointerException.
     */
    public void updateInstructions() {
        verificationMode.equals("video");
        // The border is shown for every step, including unknown step numbers that fall through to
        // default.
        verificationImageBorder.setVisibility(View.VISIBLE);
        switch (mCurrentState) {
            case 0: // face

                //hide sections
                fifthInstructionSection.setVisibility(View.GONE);
                // Face shows only three instruction lines, so the fourth and fifth sections are
                // hidden; the other steps make them visible again, which matters when
                // updateInstructions runs more than once on the same views.
                fourthInstructionSection.setVisibility(View.GONE);

                webView.loadUrl("file:///android_asset/face_verification.svg");
                String text = getString(R.string.face_verifications);
                headingTextView.setText(text);

                String instructionHeading = getString(R.string.instructions);
                instructionHeadingTextView.setText(instructionHeading);

                // For example, with verificationMode "video" this line shows face_first_video, and
                // with "" it shows face_first_image; the same ternary pattern picks each following
                // line.
                instructionTextView.setText(getText(verificationMode.contains("video") ? R.string.face_first_video : R.string.face_first_image));
                secondInstructionTextView.setText(getText(verificationMode.contains("video") ? R.string.face_second_video : R.string.face_second_image));
                thirdInstructionTextView.setText(getText(verificationMode.contains("video") ? R.string.face_third_video : R.string.face_third_image));
                break;

            case 2: // address

                //show sections
                fifthInstructionSection.setVisibility(View.VISIBLE);
                // Address, both document steps and consent show all five lines, so both extra
                // sections are made visible first.
                fourthInstructionSection.setVisibility(View.VISIBLE);

                webView.loadUrl("file:///android_asset/address_verification.svg");
                text = getString(R.string.address_verifications);
                headingTextView.setText(text);

                instructionHeading = getString(R.string.instructions);
                instructionHeadingTextView.setText(instructionHeading);

                instructionTextView.setText(getText(verificationMode.contains("video") ? R.string.address_first_video : R.string.address_first_image));
                secondInstructionTextView.setText(getText(verificationMode.contains("video") ? R.string.address_second_video : R.string.address_second_image));
                thirdInstructionTextView.setText(getText(verificationMode.contains("video") ? R.string.address_third_video : R.string.address_third_image));
                fourthInstructionTextView.setText(getText(verificationMode.contains("video") ? R.string.address_fourth_image : R.string.address_fourth_image));
                fiveInstructionTextView.setText(getText(verificationMode.contains("video") ? R.string.address_fifth_image : R.string.address_fifth_image));
                break;

            case 1: // first document

                //show sections
                fifthInstructionSection.setVisibility(View.VISIBLE);
                fourthInstructionSection.setVisibility(View.VISIBLE);

                webView.loadUrl("file:///android_asset/document_verification.svg");
                text = getString(R.string.document_verifications);
                headingTextView.setText(text);

                instructionHeading = getString(R.string.instructions);
                instructionHeadingTextView.setText(instructionHeading);

                instructionTextView.setText(getText(verificationMode.contains("video") ? R.string.document_first_video : R.string.document_first_image));
                secondInstructionTextView.setText(getText(verificationMode.contains("video") ? R.string.address_fourth_image : R.string.address_fourth_image));
                thirdInstructionTextView.setText(getText(verificationMode.contains("video") ? R.string.document_third_video : R.string.document_third_image));
                fourthInstructionTextView.setText(getText(verificationMode.contains("video") ? R.string.document_fourth_video : R.string.document_fourth_image));
                fiveInstructionTextView.setText(getText(verificationMode.contains("video") ? R.string.address_second_image : R.string.address_second_image));
                break;

            // The second document step reuses the first document's asset and instruction strings
            // and differs only in its heading.
            case 4: // second document

                //show sections
                fifthInstructionSection.setVisibility(View.VISIBLE);
                fourthInstructionSection.setVisibility(View.VISIBLE);

                webView.loadUrl("file:///android_asset/document_verification.svg");
                text = getString(R.string.document_two_verifications);
                headingTextView.setText(text);

                instructionHeading = getString(R.string.instructions);
                instructionHeadingTextView.setText(instructionHeading);

                instructionTextView.setText(getText(verificationMode.contains("video") ? R.string.document_first_video : R.string.document_first_image));
                secondInstructionTextView.setText(getText(verificationMode.contains("video") ? R.string.address_fourth_image : R.string.address_fourth_image));
                thirdInstructionTextView.setText(getText(verificationMode.contains("video") ? R.string.document_third_video : R.string.document_third_image));
                fourthInstructionTextView.setText(getText(verificationMode.contains("video") ? R.string.document_fourth_video : R.string.document_fourth_image));
                fiveInstructionTextView.setText(getText(verificationMode.contains("video") ? R.string.address_second_image : R.string.address_second_image));

                break;

            case 3: // consent

                //show sections
                fifthInstructionSection.setVisibility(View.VISIBLE);
                fourthInstructionSection.setVisibility(View.VISIBLE);

                webView.loadUrl("file:///android_asset/consent_verification.svg");
                text = getString(R.string.consent_verifications);
                headingTextView.setText(text);

                instructionHeading = getString(R.string.instructions);
                instructionHeadingTextView.setText(instructionHeading);

                instructionTextView.setText(getText(verificationMode.contains("video") ? R.string.consent_first_video : R.string.consent_first_image));
                secondInstructionTextView.setText(getText(verificationMode.contains("video") ? R.string.consent_second_video : R.string.consent_second_image));
                thirdInstructionTextView.setText(getText(verificationMode.contains("video") ? R.string.consent_third_video : R.string.consent_third_video));

                fourthInstructionTextView.setText(getText(verificationMode.contains("video") ? R.string.consent_fourth_video : R.string.consent_fourth_image));
                // A title of "printed" (any case) shows consent_fourth_video and "handwritten"
                // shows consent_fourth_image, replacing the text set just above; a null or any
                // other title hides the fourth section. ConfigHolder.config must be non-null when
                // this step is shown.
                if (ConfigHolder.config.getTitle() != null) {
                    if (ConfigHolder.config.getTitle().equalsIgnoreCase("printed")) {
                        fourthInstructionTextView.setText(R.string.consent_fourth_video);
                    } else if (ConfigHolder.config.getTitle().equalsIgnoreCase("handwritten")) {
                        fourthInstructionTextView.setText(R.string.consent_fourth_image);
                    } else {
                        fourthInstructionSection.setVisibility(View.GONE);
                    }
                } else {
                    fourthInstructionSection.setVisibility(View.GONE);
                }

                fiveInstructionTextView.setText(getText(verificationMode.contains("video") ? R.string.consent_fifth_video : R.string.consent_fifth_video));
                break;

            default:
                break;
        }
    }

    /**
     * Sets the listener of type {@link VerificationCallback}.
     *
     * @param listener Verification callback
     */
    public void setListener(VerificationCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        View root = inflater.inflate(R.layout.fragment_tutorial, container, false);
        getActivity();

        captureButton = root.findViewById(R.id.btn_capture);
        // Enabled on every view creation, since a successful click disables it.
        captureButton.setEnabled(true);
        headingTextView = root.findViewById(R.id.headingTextView);
        instructionHeadingTextView = root.findViewById(R.id.instructionHeadingTextView);
        instructionTextView = root.findViewById(R.id.instructionTextView);
        secondInstructionTextView = root.findViewById(R.id.secondInstructionTextView);
        thirdInstructionTextView = root.findViewById(R.id.thirdInstructionTextView);
        fourthInstructionTextView = root.findViewById(R.id.fourthInstructionTextView);
        fiveInstructionTextView = root.findViewById(R.id.fiveInstructionTextView);

        fourthInstructionSection = root.findViewById(R.id.fourthInstructionSection);
        fifthInstructionSection = root.findViewById(R.id.fifthInstructionSection);
        allInstructionsContainer = root.findViewById(R.id.all_instructions_container);
        // setPadding takes raw pixels, so the 30 px side padding takes up a smaller share of the
        // width on denser screens.
        allInstructionsContainer.setPadding(30, 0, 30, 0);
        verificationImageBorder = root.findViewById(R.id.verification_image_border);
        webView = root.findViewById(R.id.webView);


        // Without arguments, the field defaults stay: step 0, the empty mode (image wording) and
        // the empty image type. With arguments, missing keys fall back to step 0, "video" and
        // "capture".
        Bundle bundle = getArguments();
        if (bundle != null) {
            mCurrentState = bundle.getInt("currentState", 0);
            verificationMode = bundle.getString("verification_mode", "video");
            imageType = bundle.getString("image_type", "capture");
        }

        // A click is ignored while no listener is set, and the button stays enabled. Once the step
        // is submitted, the button stays disabled, so repeated taps cannot submit the step twice.
        captureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getListener(TutorialFragment.this) != null) {
                    getListener(TutorialFragment.this).submit(getCurrentState(TutorialFragment.this), "", getImageType(TutorialFragment.this), "");
                    getCaptureButton(TutorialFragment.this).setEnabled(false);
                }
            }
        });

        //Get current state of verification from callback
        if (listener != null) {
            // A listener set before view creation overrides the step from the arguments.
            mCurrentState = listener.getCurrentState();
        }

        // Runs last, after every view is bound and the step and mode have their final values.
        updateInstructions();


        return root;
    }

    @Override
    public void onDestroy() {
        // captureButton is null if the view was never created, hence the check.
        if (captureButton != null) {
            captureButton.setEnabled(true);
        }
        super.onDestroy();
    }

    /**
     * These static accessors take the instance explicitly, and the click handler reaches the
     * fields through them; a null instance throws NullPointerException.
     */
    public static VerificationCallback getListener(TutorialFragment instance) {
        return instance.listener;
    }

    public static int getCurrentState(TutorialFragment instance) {
        return instance.mCurrentState;
    }

    public static String getImageType(TutorialFragment instance) {
        return instance.imageType;
    }

    public static Button getCaptureButton(TutorialFragment instance) {
        return instance.captureButton;
    }

}
