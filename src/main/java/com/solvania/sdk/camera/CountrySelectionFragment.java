package com.solvania.sdk.camera;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.shuftipro.R;
import com.solvania.sdk.ui.CountryListAdapter;
import com.solvania.sdk.listeners.VerificationCallback;
import com.solvania.sdk.utils.Utils;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The {@link CountrySelectionFragment} class is a fragment to provide the UI interface for selecting the issuing country
 * of the supported type. The current network (or locale) country is listed first, followed by the countries from the assets.
 * This fragment takes the arguments labeled as "country_listener", "supported_type", "image_type" and "state".
 */
public class CountrySelectionFragment extends Fragment {

    /**
     * The {@link VerificationCallback} interface handed to the country list.
     */
    private VerificationCallback countryListener;
    /**
     * The {@link String} denoting the supported type.
     */
    private String supportedType;

    /**
     * The {@link CountryListAdapter} to display the countries with a {@link androidx.recyclerview.widget.RecyclerView}
     */
    private CountryListAdapter adapter;

    /**
     * The {@link TextView} to display the prompt.
     */
    private TextView selectionText;

    /**
     * The {@link EditText} for the search bar.
     */
    private EditText searchBar;

    /**
     * The {@link  Integer} defining the state of the fragment.
     */
    private int state;

    /**
     * The {@link String} defining the File type for the verification request.
     */
    private String imageType;

    /**
     * Creates a new Instance of the {@link CountrySelectionFragment}.
     * @param listener The {@link VerificationCallback} interface handed to the country list.
     * @param state The {@link  Integer} defining the state of the fragment.
     * @param supportedType The {@link String} denoting the supported type.
     * @param imageType The {@link String} defining the File type for the verification request.
     * @return A new Instance of the {@link CountrySelectionFragment}.
     */
    public static CountrySelectionFragment newInstance(VerificationCallback listener, int state, String supportedType,String imageType) {
        // The listener is stored as a Parcelable in the arguments, so onCreate can restore it,
        // together with the other values, after recreation.
        CountrySelectionFragment fragment = new CountrySelectionFragment();
        Bundle args = new Bundle();
        args.putParcelable("country_listener",listener);
        args.putString("supported_type",supportedType);
        args.putString("image_type", imageType);
        args.putInt("state",state);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The {@link CountryListAdapter} to display the countries with a {@link androidx.recyclerview.widget.RecyclerView}.
     * @param fragment The fragment whose adapter is returned.
     * @return  The {@link CountryListAdapter} of the given fragment.
     */
    public static CountryListAdapter getAdapter(CountrySelectionFragment fragment) {
        // Returns null until loadCountries has built the adapter, and stays null if the asset JSON
        // failed to parse.
        return fragment.adapter;
    }

    /**
     * Initializes the {@link androidx.recyclerview.widget.RecyclerView} UI component and populates the country list.
     * @param view The {@link View} to initialize the Components and setting the listeners.
     */
    public void loadCountries(View view) {
        RecyclerView recList = view.findViewById(R.id.country_list);
        // countriesNames and iso are index-aligned: entry i of one pairs with entry i of the
        // other, so every add must go to both lists.
        ArrayList<String> countriesNames = new ArrayList<>();
        ArrayList<String> iso = new ArrayList<>();
        // The asset is read as an array of objects that each need "name" and "iso_code". A parse
        // error or a missing key throws JSONException, and then no adapter is set at all.
        String jsonString = Utils.loadJSONFromAsset(getContext());
        try {
            JSONArray json = new JSONArray(jsonString);
            String phoneCountry;
            // The network country is empty when there is no telephony or no registered network; in
            // that case the country of the configuration locale is used instead.
            if ((phoneCountry = ((TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE)).getNetworkCountryIso()) == null || phoneCountry.isEmpty()) {
                phoneCountry = getContext().getResources().getConfiguration().locale.getCountry();
            }
            // Empty language with just the country code, so getDisplayCountry gives the country
            // name in the device's default language.
            Locale loc = new Locale("", phoneCountry);
            countriesNames.add(loc.getDisplayCountry());
            iso.add(phoneCountry);
            for (int i = 0; i < json.length(); i++) {
                JSONObject jsonObject = json.getJSONObject(i);
                String name = jsonObject.getString("name");
                String iso_code = jsonObject.getString("iso_code");
                // The device country is already first in the list. Asset entries are skipped by a
                // case-insensitive match on the display name, so if the asset spells the name
                // differently, the country is listed twice.
                if(!name.equalsIgnoreCase(loc.getDisplayCountry())) {
                    countriesNames.add(name);
                    iso.add(iso_code);
                }
            }
            adapter = new CountryListAdapter(getContext(), countriesNames, iso, countryListener, imageType, state, supportedType);
            recList.setLayoutManager(new LinearLayoutManager(getContext()));
            // Filtering changes only the items, not the RecyclerView's own size.
            recList.setHasFixedSize(true);
            recList.setItemAnimator(new DefaultItemAnimator());
            recList.setAdapter(adapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null only when newInstance was bypassed; the fields then stay null or 0.
        if (getArguments() != null) {
            countryListener = getArguments().getParcelable("country_listener");
            supportedType = getArguments().getString("supported_type");
            imageType = getArguments().getString("image_type");
            state = getArguments().getInt("state");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_country_selection, container, false);
        selectionText = view.findViewById(R.id.selection_text);
        selectionText.setText("Choose your " + Utils.formatSupportedType(getContext(), supportedType) + " issuing country/region");
        searchBar = view.findViewById(R.id.search_bar);
        // Must run before the text watcher is attached, since afterTextChanged reaches the adapter
        // built here.
        loadCountries(view);

        searchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit filters the full list again using the whole current text.
                CountrySelectionFragment.getAdapter(CountrySelectionFragment.this).getFilter().filter(s.toString());
            }
        });

        return view;
    }
}
