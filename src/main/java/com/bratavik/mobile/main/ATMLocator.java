/*
 * Builds the ATM list fragment from AtmsDT records in the host activity's "atmList" extra and
 * lists them nearest first, with a text search box. Each record's distance is computed, parsed to
 * a number and used as a key in a HashMap, which is then copied into a TreeMap for sorting. The
 * sorted order fills two parallel structures: rows for the adapter and dts for the records, linked
 * by an index stored in each row. Tapping a row flattens its record into the positional "ATMObj"
 * list and opens ATMDetails.
 */
package com.bratavik.mobile.main;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.bratavik.mobile.R;
import com.bratavik.mobile.adapter.CustomAdapterList;
import com.bratavik.mobile.common.MyLocale;
import com.bratavik.mobile.common.ResourceUtility;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.ui.IEditText;
import com.bratavik.ws.datatransfer.applicationinfo.AtmsDT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

public class ATMLocator extends Fragment {

    /**
     * Turns the distance text into a number by dropping "~" and "Km" and reading a comma as a
     * decimal point. For example, "~1,5 Km" becomes "1.5" and then 1.5. Empty or non-numeric text
     * yields 0.0, which onCreateView treats as an unknown distance.
     */
    private double numericDis(String dist) {
        String replace =
                dist.replaceAll("~", "").replaceAll(",", ".").replaceAll("Km", "").trim();
        if (replace.trim().equals("") || !ResourceUtility.isNumeric(replace)) {
            return 0.0d;
        }
        return Double.parseDouble(replace.trim());
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HashMap<String, String> user = new SessionManager(getActivity()).getSessionDetails();
        // A language value containing "ar" selects the Arabic locale. A missing session, a missing
        // or blank value, or any other value falls back to English.
        if (user == null
                || user.get("languageLocal") == null
                || user.get("languageLocal").trim().equals("")
                || !user.get("languageLocal").contains("ar")) {
            MyLocale.setLocaleEn(getActivity());
        } else {
            MyLocale.setLocaleAr(getActivity());
        }
        View atmLocatorLayout = inflater.inflate(R.layout.atm_locator, container, false);
        List<String[]> rows = new ArrayList<>();
        Vector<AtmsDT> dts = new Vector<>();
        ArrayList<ATM> atmList1 = new ArrayList<>();
        Map<Double, ATM> distanceMap = new HashMap<>();
        ArrayList<AtmsDT> atmList = (ArrayList<AtmsDT>) getActivity().getIntent().getSerializableExtra("atmList");
        if (atmList != null) {
            for (int i = 0; i < atmList.size(); i++) {
                AtmsDT atmObj = atmList.get(i);
                String distance =
                        new ResourceUtility().distance(atmObj.getLatitude(), atmObj.getLongitude(), getActivity());
                double nDist = numericDis(distance);
                ATM atm = new ATM().convertWSAtmDT(atmObj);
                atm.setDist(nDist);
                atm.setStrDist(distance);
                double m_count = 0.01;
                // Unknown distances are keyed by list position; duplicate keys are nudged apart
                double key = nDist == 0.0d ? (double) i : nDist;
                // For example, two ATMs both 2.0 km away get the keys 2.0 and 2.01. An
                // unknown-distance ATM at index 3 gets 3.0, or 3.01 if a real 3.0 km entry already
                // holds that key. Keys must stay unique, or a later ATM would replace an earlier
                // one in the map.
                while (distanceMap.containsKey(Double.valueOf(key))) {
                    key += m_count;
                }
                distanceMap.put(Double.valueOf(key), atm);
                atmList1.add(atm);
            }
            // The TreeMap orders keys ascending, so known distances list nearest first and unknown
            // ones slot in by their index value.
            Map<Double, ATM> map = new TreeMap<>(distanceMap);
            Integer pos = 0;
            for (ATM object : map.values()) {
                rows.add(
                        new String[]{object.getAtmName(), object.getStrDist(), pos.toString()});
                dts.add(object.convertAtmToWS());
                pos = Integer.valueOf(pos.intValue() + 1);
            }
        }
        ListView ATMListView = (ListView) atmLocatorLayout.findViewById(R.id.ATMLocatorList);
        ATMListView.setItemsCanFocus(true);
        IEditText searchView = (IEditText) atmLocatorLayout.findViewById(R.id.ATMSearchView);
        final CustomAdapterList adapter;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            searchView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_search_black_24px, 0);
        }
        adapter = new CustomAdapterList( getActivity(), R.layout.rowlist_activity, rows, "1", "I");
        ATMListView.setAdapter(adapter);
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String text = searchView.getText().toString().toLowerCase(Locale.getDefault());
                // The search text is lower-cased with the default locale, and the matching itself
                // is left to the adapter's filter.
                adapter.filter(text);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        ATMListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The record is found through the row's stored index. The list built below must
                // keep the order ATMDetails reads: name, address, getDispCurr value, online
                // deposit, latitude, longitude.
                AtmsDT atmDT = dts.get(Integer.parseInt(rows.get(position)[2]));
                ArrayList<String> list = new ArrayList<>();
                list.add(atmDT.getAtmName());
                list.add(atmDT.getAddress());
                list.add(atmDT.getDispCurr());
                list.add(atmDT.getOnlineDep());
                list.add(atmDT.getLatitude());
                list.add(atmDT.getLongitude());
                Intent ATMDetailsIntent = new Intent(ATMLocator.this.getActivity(), ATMDetails.class);
                ATMDetailsIntent.putStringArrayListExtra("ATMObj", list);
                ATMLocator.this.startActivity(ATMDetailsIntent);
            }
        });
        return atmLocatorLayout;
    }
}
