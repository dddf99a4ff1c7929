package com.solvania.sdk.camera;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.shuftipro.R;
import com.solvania.sdk.ui.SupportedTypeAdapter;
import com.solvania.sdk.listeners.SupportedTypeListener;
import com.solvania.sdk.listeners.VerificationCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The {@link SupportedTypesFragment} class is a fragment to provide the UI interface for selecting an option from the supported types.
 * The selected {@link String} is passed on over the {@link VerificationCallback} interface.
 * This fragment takes two arguments labeled as "state" and "object", the identify the state of the fragment and
 * The {@link JSONObject} for the supported type.
 */
public class SupportedTypesFragment extends Fragment implements SupportedTypeListener {

    /**
     *  The {@link SupportedTypeAdapter} to display the supported types with a custom ListView.
     */
    public SupportedTypeAdapter adapter;

    /**
     * The {@link JSONArray} to store the Supported types.
     */
    public JSONArray supportedTypes;

    /**
     * The {@link VerificationCallback} interface that receives the selected type.
     */
    private VerificationCallback listener;

    /**
     * The {@link  Integer} defining the state of the fragment.
     */
    private int state;

    /**
     * The default supported types for the document verification.
     */
    private String[] document = new String[]{"id_card","credit_or_debit_card","passport","driving_license"};

    /**
     * The default supported types for the address verification.
     */
    private String[] address = new String[]{"id_card","utility_bill","bank_statement"};

    /**
     * The default supported types for the consent verification.
     */
    private String[] consent = new String[]{"printed","handwritten"};

    /**
     * The {@link TextView} for the heading of the {@link SupportedTypesFragment}
     */
    public TextView headingText;

    /**
     * The {@link TextView} for the body text of the {@link SupportedTypesFragment}
     */
    public TextView bodyText;

    /**
     * The {@link  Context}.
     */
    public Context context;

    /**
     * The JSON string of the verification object holding the supported types.
     */
    private String objectJson;


    public SupportedTypesFragment() {

    }

    /**
     * Creates New Instance of the {@link SupportedTypesFragment}.
     * @param state  The {@link  Integer} defining the state of the fragment.
     * @param object The {@link JSONObject} for the supported type.
     * @return A new Instance of the {@link SupportedTypesFragment}.
     */
    public static SupportedTypesFragment newInstance(int state,JSONObject object) {
        // A Bundle cannot hold a JSONObject, so its string form is passed. A null object becomes
        // "null", which fails to parse in onCreateView and leaves the list empty.
        SupportedTypesFragment fragment = new SupportedTypesFragment();
        Bundle args = new Bundle();
        args.putInt("state",state);
        args.putString("object",String.valueOf(object));
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets the {@link Context} for the {@link SupportedTypesFragment}.
     * @param context The context to be set.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Sets the listener for the {@link SupportedTypesFragment}.
     * @param listener The {@link VerificationCallback} interface that receives the selected type.
     */
    public void setListener(VerificationCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onTypeSelected(String type) {
        // The chosen type is reported together with this fragment's state; the remaining two
        // arguments are always empty from here.
        listener.submit(state,type,"","");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            state = getArguments().getInt("state");
            objectJson = getArguments().getString("object");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_supported_types, container, false);
        headingText = view.findViewById(R.id.heading);
        bodyText = view.findViewById(R.id.tv);
        try {
            JSONObject json = new JSONObject(objectJson);
            // state selects the section read from the object: 1 "document", 2 "address", 3
            // "consent", 4 "document_two". Any other value leaves supportedTypes null, so no list
            // is shown and nothing is submitted.
            if(state == 1){
                headingText.setText(getString(R.string.document_verifications));
                // The section is read as a string and parsed again. A missing key throws
                // JSONException, which skips the rest and leaves supportedTypes null.
                JSONObject document = new JSONObject(json.getString("document"));
                // Starting from an empty array means a failed getJSONArray below falls through to
                // the length check and gets the defaults.
                supportedTypes = new JSONArray();
                if(document.has("supported_types")){
                    // If "supported_types" is not an array, the exception is swallowed and the
                    // empty array above remains.
                    try {
                        supportedTypes = document.getJSONArray("supported_types");
                    }
                    catch (Exception e){}
                    // An empty list from the request is treated the same as an absent one, e.g. []
                    // becomes the four default document types.
                    if(supportedTypes.length() == 0){
                        supportedTypes = new JSONArray(this.document);
                    }
                }
                else {
                    supportedTypes = new JSONArray(this.document);
                }
            }
            else if (state == 2){
                headingText.setText(getString(R.string.address_verifications));
                JSONObject document = new JSONObject(json.getString("address"));
                supportedTypes = new JSONArray();
                if(document.has("supported_types")){
                    try {
                        supportedTypes = document.getJSONArray("supported_types");
                    }
                    catch (Exception e){}
                    if(supportedTypes.length() == 0){
                        supportedTypes = new JSONArray(this.address);
                    }
                }
                else {
                    supportedTypes = new JSONArray(this.address);
                }

            }else if(state == 3){
                bodyText.setText(getString(R.string.consent_select_doc_type));
                headingText.setText(getString(R.string.consent_verifications));
                JSONObject document = new JSONObject(json.getString("consent"));
                supportedTypes = new JSONArray();
                if(document.has("supported_types")){
                    try {
                        supportedTypes = document.getJSONArray("supported_types");
                    }
                    catch (Exception e){}
                    if(supportedTypes.length() == 0){
                        supportedTypes = new JSONArray(this.consent);
                    }
                }
                else {
                    // Consent falls back to the two defaults, printed and handwritten.
                    supportedTypes = new JSONArray(this.consent);
                }
            }else if(state == 4){
                headingText.setText(getString(R.string.document_two_verifications));
                JSONObject document = new JSONObject(json.getString("document_two"));
                supportedTypes = new JSONArray();
                if(document.has("supported_types")){
                    try {
                        supportedTypes = document.getJSONArray("supported_types");
                    }
                    catch (Exception e){}
                    if(supportedTypes.length() == 0){
                        // The second document uses the same defaults as the first.
                        supportedTypes = new JSONArray(this.document);
                    }
                }
                else {
                    supportedTypes = new JSONArray(this.document);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ListView listView = view.findViewById(R.id.list);
        ArrayList<String> supportedTypesArr = new ArrayList<>();

        // supportedTypes is null here only when parsing failed or state was outside 1 to 4.
        if(supportedTypes != null) {
            if (supportedTypes.length() > 0) {
                for (int i = 0; i < supportedTypes.length(); i++) {
                    try {
                        supportedTypesArr.add(supportedTypes.getString(i));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Uses the context given through setContext rather than getContext(), so
                // setContext has to be called before the view is created.
                adapter = new SupportedTypeAdapter(context, supportedTypesArr, this);
                listView.setAdapter(adapter);
            } else {
                listener.submit(state,"document","","");

            }
        }
        return view;
    }
}
