package com.solvania.sdk.camera;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.example.shuftipro.R;
import com.solvania.sdk.listeners.VerificationCallback;

/**
 * The {@link ProofSelectFragment} class provides the interface for choosing how a proof is provided:
 * capturing an image, uploading one or recording a video.
 * This fragment takes three arguments labeled as "state", "type" and "mode", the identify the mode, type and the state of the fragment.
 */
public class ProofSelectFragment extends Fragment {

    /**
     * The RelativeLayout to for the capture image layout.
     */
    public RelativeLayout captureLayout;

    /**
     * The RelativeLayout to for the upload image layout.
     */
    public RelativeLayout uploadLayout;

    /**
     * The RelativeLayout to for the record video layout.
     */
    public RelativeLayout recordLayout;

    /**
     * The state of the fragment to manage the input supported types.
     */
    private int state;

    /**
     * The identifier for the Fragment.
     */
    private String type;

    /**
     * The mode restricting the offered options ("image_only" or "video_only").
     */
    private String mode;

    /**
     * Public no-argument constructor so the fragment can be recreated by the framework.
     */
    public ProofSelectFragment() {

    }

    /**
     * Creates a new Instance of the {@link ProofSelectFragment}.
     * @param state The state of the fragment to manage the input supported types.
     * @param type The identifier for the Fragment.
     * @param mode The mode restricting the offered options ("image_only" or "video_only").
     * @return The new Instance of the {@link ProofSelectFragment}
     */
    public static ProofSelectFragment newInstance(int state, String type,String mode) {
        // Only state, type and mode go into the arguments; the listener is held in a field and
        // must be set again through setListener.
        ProofSelectFragment fragment = new ProofSelectFragment();
        Bundle args = new Bundle();
        args.putInt("state",state);
        args.putString("type",type);
        args.putString("mode",mode);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The listener that receives the selected option.
     */
    private VerificationCallback listener;

    /**
     * Sets the listener for the {@link ProofSelectFragment}
     *
     * @param mListener The listener that receives the selected option
     */
    public void setListener(VerificationCallback mListener)
    {
        this.listener = mListener;
    }

    /**
     * The getter to identify the state variable {@link #state}.
     * @param fragment The Instance of {@link ProofSelectFragment}
     * @return The Integer value for the state variable
     */
    public static int getState(ProofSelectFragment fragment) {
        return fragment.state;
    }

    /**
     * The getter to identify the type variable {@link #type}.
     * @param fragment The Instance of {@link ProofSelectFragment}
     * @return The {@link String} value for the type variable
     */

    public static String getType(ProofSelectFragment fragment) {
        return fragment.type;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            state = getArguments().getInt("state");
            type = getArguments().getString("type");
            mode = getArguments().getString("mode");
        }
    }

    /**
     * The getter to identify the listener variable {@link #listener}.
     * @param fragment The Instance of {@link ProofSelectFragment}
     * @return The {@link VerificationCallback} value for the listener variable
     */
    public static VerificationCallback getListener(ProofSelectFragment fragment) {
        return fragment.listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_proof_select, container, false);
        captureLayout = view.findViewById(R.id.captureImage);
        uploadLayout = view.findViewById(R.id.uploadImage);
        recordLayout = view.findViewById(R.id.record_video);

        ImageView listImaages = view.findViewById(R.id.list_imagess);
        ImageView listImages = view.findViewById(R.id.list_images);

        // mode must be non-null here. Any value other than "image_only" or "video_only" leaves all
        // three options as the layout file declares them.
        if(mode.equalsIgnoreCase("image_only")){
            recordLayout.setVisibility(View.GONE);
            captureLayout.setVisibility(View.VISIBLE);
            uploadLayout.setVisibility(View.VISIBLE);
        }
        else if(mode.equalsIgnoreCase("video_only")){
            recordLayout.setVisibility(View.VISIBLE);
            captureLayout.setVisibility(View.GONE);
            uploadLayout.setVisibility(View.VISIBLE);
        }

        // All three options report the same state and type and differ only in the third argument;
        // the fourth is always empty from this screen.
        captureLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener has to be set before the first tap, as it is not checked for null.
                listener.submit(state, type,"capture","");
            }
        });


        recordLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.submit(state, type,"record","");
            }
        });



        uploadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.submit(state, type,"upload","");
            }
        });

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
