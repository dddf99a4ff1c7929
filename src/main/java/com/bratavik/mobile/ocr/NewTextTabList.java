/*
 * Lets the user pick one TextTabDT from a searchable list and returns it to the caller. The rows
 * arrive as a serializable "Data" extra and are shown through MyTextTabNewListAdapter, and each
 * change to the query runs the adapter's filter. A tap on a real row puts the item in the "DT"
 * extra, sets RESULT_OK and finishes.
 */
package com.bratavik.mobile.ocr;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.adapter.MyTextTabNewListAdapter;
import com.bratavik.mobile.main.MainTemplateMng;
import com.bratavik.ws.datatransfer.texttab.TextTabDT;

import java.util.ArrayList;

public class NewTextTabList extends MainTemplateMng {

    private SearchView searchView;
    public ListView listView;

    private TextTabDT itemValue;
    public ArrayList<TextTabDT> dataList;
    private MyTextTabNewListAdapter dataAdapter;

    public NewTextTabList() {
        super(R.layout.activity_new_text_tab_list, R.string.page_title_onboarding);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        listView = findViewById(R.id.listView);
        searchView = findViewById(R.id.searchView);
        String data = getIntent().getStringExtra("Data");
        Log.e("TAG", "onCreate: DATA" + data);

        // Without the extra an empty list is used, so the adapter shows only its no-data row.
        if (getIntent() != null && getIntent().getSerializableExtra("Data") != null) {
            dataList = (ArrayList) getIntent().getSerializableExtra("Data");
        } else {
            dataList = new ArrayList<>();
        }

        dataAdapter = new MyTextTabNewListAdapter(this, dataList);
        listView.setAdapter(dataAdapter);

        dataAdapter.notifyDataSetChanged();

        // Expands the search field and shows it open, then clears focus so the screen does not
        // start with the field focused.
        searchView.setActivated(true);
        searchView.setQueryHint(getResources().getString(R.string.search));
        searchView.onActionViewExpanded();
        searchView.setIconified(false);
        searchView.clearFocus();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The filter runs asynchronously, and the list refreshes when its results are
                // published. Returning false leaves the event to SearchView's default handling.
                dataAdapter.getFilter().filter(newText);

                return false;
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // getItem is null for the no-data placeholder row, so tapping that row does
                // nothing.
                if (dataAdapter.getItem(i) != null) {
                    itemValue = (TextTabDT) dataAdapter.getItem(i);
                    Intent intent = new Intent();
                    intent.putExtra("DT", itemValue);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    /**
     * Static accessors for the last picked item.
     */
    public static TextTabDT getItemValue(NewTextTabList newTextTabList) {
        return newTextTabList.itemValue;
    }

    public static TextTabDT setItemValue(NewTextTabList newTextTabList, TextTabDT itemValue) {
        newTextTabList.itemValue = itemValue;
        return itemValue;
    }
}
