/*
 * A picker screen that lists the CurrencyDT items passed in the serializable "DT" extra. Tapping
 * an item sends that item's description and code back to the caller as a result, then closes the
 * screen.
 */
package com.bratavik.mobile.openaccount;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.bratavik.mobile.R;
import com.bratavik.mobile.adapter.currencyListViewAdapter;
import com.bratavik.ws.datatransfer.currency.CurrencyDT;

import java.util.ArrayList;

public class currencies extends AppCompatActivity {

    public ArrayList<CurrencyDT> currencyArrayList = new ArrayList<>();
    public currencyListViewAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.currencies_activity);

        // Without a "DT" extra, the list stays empty and the adapter shows nothing.
        if (getIntent().getSerializableExtra("DT") != null) {
            currencyArrayList = (ArrayList<CurrencyDT>) getIntent().getSerializableExtra("DT");
        }

        ListView listView = (ListView) findViewById(R.id.listView);
        adapter = new currencyListViewAdapter(this, currencyArrayList);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Position i indexes the same list the adapter was built from, so it matches the
                // tapped row.
                if (currencyArrayList.size() > 0) {
                    CurrencyDT currencyDT = currencyArrayList.get(i);
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("currencyName", currencyDT.getDescription());
                    resultIntent.putExtra("currencyCode", currencyDT.getCurrencyCode());
                    // The caller receives RESULT_OK with "currencyName" and "currencyCode";
                    // leaving by Back sets no result.
                    setResult(Activity.RESULT_OK, resultIntent);
                    finish();
                }
            }
        });
    }
}
