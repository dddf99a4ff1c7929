/*
 * Builds the branch list fragment from BranchDT records in the host activity's "branchList" extra,
 * sorted nearest first and filterable through a search field. Each record's distance text is
 * parsed to a number that keys a HashMap, which is then copied into a TreeMap for ordering. The
 * sorted entries fill rows for the adapter and dts for the records, in the same order, and each
 * row carries its index into dts. A tap flattens the chosen record into the positional "BranchObj"
 * list and opens BranchDetails.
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
import com.bratavik.ws.datatransfer.applicationinfo.BranchDT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

public class BranchLocator extends Fragment {
    /**
     * Both views are kept as fields, and the search listener reads the typed text back through
     * branchSearchView.
     */
    public ListView BranchListView;
    private IEditText branchSearchView;

    /**
     * Strips "~" and "Km" and reads a comma as a decimal point, so "~2,3 Km" becomes 2.3. Empty or
     * non-numeric text gives 0.0, which the caller treats as an unknown distance.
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
        // A language value containing "ar" selects Arabic. A missing session, a missing or blank
        // value, or anything else falls back to English.
        if (user == null
                || user.get("languageLocal") == null
                || user.get("languageLocal").trim().equals("")
                || !user.get("languageLocal").contains("ar")) {
            MyLocale.setLocaleEn(getActivity());
        } else {
            MyLocale.setLocaleAr(getActivity());
        }
        View branchLocatorLayout = inflater.inflate(R.layout.branch_locator, container, false);
        List<String[]> rows = new ArrayList<>();
        ArrayList<Branch> branchList = new ArrayList<>();
        Map<Double, Branch> distanceMap = new HashMap<>();
        Vector<BranchDT> dts = new Vector<>();
        // Without a "branchList" extra, rows stays empty and the adapter starts with no entries.
        if (getActivity().getIntent().getSerializableExtra("branchList") != null) {
            ArrayList<BranchDT> branch = (ArrayList<BranchDT>) getActivity().getIntent().getSerializableExtra("branchList");
            for (int i = 0; i < branch.size(); i++) {
                BranchDT brObj = branch.get(i);
                String distance =
                        new ResourceUtility().distance(brObj.getLatitude(), brObj.getLongitude(), getActivity());
                double nDist = numericDis(distance);
                Branch cStruct = new Branch().convertWSBranchDT(brObj);
                cStruct.setDist(nDist);
                cStruct.setStrDist(distance);
                double m_count = 0.01;
                // Unknown distances are keyed by list position; duplicate keys are nudged apart
                double key = nDist == 0.0d ? (double) i : nDist;
                // For example, three branches each 1.2 km away get the keys 1.2, 1.21 and 1.22. An
                // unknown-distance branch at index 0 gets 0.0, which puts it ahead of every
                // positive distance. Unique keys keep any branch from replacing another in the
                // map.
                while (distanceMap.containsKey(Double.valueOf(key))) {
                    key += m_count;
                }
                distanceMap.put(Double.valueOf(key), cStruct);
                branchList.add(cStruct);
            }
            // Ascending key order lists known distances nearest first, with unknown ones placed by
            // their index value.
            Map<Double, Branch> map = new TreeMap<>(distanceMap);
            Integer pos = 0;
            for (Branch object : map.values()) {
                rows.add(
                        new String[]{object.getBranchName(), object.getStrDist(), pos.toString()});
                dts.add(object.convertBranchToWS());
                pos = Integer.valueOf(pos.intValue() + 1);
            }
        }
        this.BranchListView = (ListView) branchLocatorLayout.findViewById(R.id.LocatorList);
        this.branchSearchView = (IEditText) branchLocatorLayout.findViewById(R.id.branchSearchView);
        final CustomAdapterList adapter;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.branchSearchView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_search_black_24px, 0);
        }
        adapter = new CustomAdapterList(getActivity(), R.layout.rowlist_activity, rows, "1", "I");
        this.BranchListView.setAdapter(adapter);
        this.branchSearchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String text = BranchLocator.this.branchSearchView.getText().toString().toLowerCase(Locale.getDefault());
                // The typed text is lower-cased with the default locale, and the matching itself
                // is done by the adapter's filter.
                adapter.filter(text);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        this.BranchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The record is found through the row's stored index. The list order must match
                // what BranchDetails reads: the empty string at index 4 keeps corporate service at
                // 5 and the coordinates at 6 and 7.
                BranchDT branchDT = dts.get(Integer.parseInt(rows.get(position)[2]));
                ArrayList<String> list = new ArrayList<>();
                list.add(branchDT.getBranchName());
                list.add(branchDT.getAddress());
                list.add(branchDT.getTelNum());
                list.add(branchDT.getWorkHours());
                list.add("");
                list.add(branchDT.getCorporateService());
                list.add(branchDT.getLatitude());
                list.add(branchDT.getLongitude());
                Intent branchDetailsIntent = new Intent(BranchLocator.this.getActivity(), BranchDetails.class);
                branchDetailsIntent.putStringArrayListExtra("BranchObj", list);
                BranchLocator.this.startActivity(branchDetailsIntent);
            }
        });
        return branchLocatorLayout;
    }
}
