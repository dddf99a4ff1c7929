/*
 * Feeds a list of MyWcDeno entries to an adapter view, one row per entry, each row a single text
 * view that holds the entry's description.
 */
package com.bratavik.mobile.efawatercom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bratavik.efawatercom.datatransfer.MyWcDeno;
import com.bratavik.mobile.R;

import java.util.List;

/**
 * Spinner adapter over a prepaid service's denominations. Each row shows the denomination's
 * description, and positions match the list given, including the prompt entry at index 0.
 */
public class MyDenominationListAdapter extends BaseAdapter {

    /**
     * Kept by reference, so later changes the caller makes to this list change what the adapter
     * reports.
     */
    private final List<MyWcDeno> data;
    private final LayoutInflater inflater;

    public MyDenominationListAdapter(Context context, List<MyWcDeno> data) {
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it follows the row slot rather than the denomination
        // shown in it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is. The cast relies on the root of list_item_text being
        // a TextView.
        TextView text = (TextView) (convertView == null ? inflater.inflate(R.layout.list_item_text, parent, false) : convertView);
        text.setText(data.get(position).getDesc());
        return text;
    }
}
