/*
 * Adapts a list of text-table rows into list_text_tab rows, each showing the row's description in
 * an ITextView. The list passed to the constructor is shown directly, and a copy of its rows is
 * taken at that moment. filter empties the shown list and refills it from that copy, then asks the
 * view to redraw. getView stores the row it binds in the public selectedItem field.
 */
package com.bratavik.mobile.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.texttab.TextTabAllParamsDT;
import com.bratavik.ws.datatransfer.texttab.TextTabDT;

import java.util.ArrayList;
import java.util.Locale;

/**
 * List adapter for text table rows (TextTabDT, or the TextTabAllParamsDT rows the local database
 * gives) by their descriptions, with a case-insensitive substring filter; an empty list shows one
 * "no data" row.
 */
public class MyTextTabListAdapter extends BaseAdapter {

    /**
     * This is the caller's own list, not a copy, so filter clears and refills the list the caller
     * passed in.
     */
    private ArrayList data;
    private LayoutInflater inflater = null;
    public Object selectedItem = null;
    /**
     * Copy of every row, taken once in the constructor. refresh does not update it, so filter
     * always works from the rows present at construction.
     */
    private final ArrayList<Object> arraylist;

    public MyTextTabListAdapter(Activity activity, ArrayList data) {

        this.data = data;
        inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        arraylist = new ArrayList<Object>();
        arraylist.addAll(this.data);
    }

    public void filter(String charText) {

        // Both sides are lowercased with the default locale. For example, "ABC" becomes "abc" and
        // keeps a row whose description contains "xAbCx".
        charText = charText.toLowerCase(Locale.getDefault());
        data.clear();
        if (charText != null) {

            if (charText.length() == 0) {
                data.addAll(arraylist);
            } else {

                for (Object tempObj : arraylist) {
                    if (description(tempObj).toLowerCase(Locale.getDefault()).contains(charText)) {
                        data.add(tempObj);
                    }
                }
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        // Returns at least 1, so that getView is asked for the single "no data" row when the list
        // is empty.
        if (data.size() <= 0)
            return 1;
        return data.size();
    }

    @Override
    public Object getItem(int position) {

        // Returns the position as an Integer, not the row. The row itself is in data or, after
        // binding, in selectedItem.
        return position;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View vi = convertView;
        ViewHolder holder;

        if (convertView == null) {

            vi = inflater.inflate(R.layout.list_text_tab, null);
            holder = new ViewHolder();

            holder.textView = (ITextView) vi.findViewById(R.id.textV1);
            holder.imageView = (ImageView) vi.findViewById(R.id.textV2);

            vi.setTag(holder);
        } else {
            holder = (ViewHolder) vi.getTag();
        }

        if (data.size() <= 0) {
            holder.textView.setText(R.string.noDataFound);
        } else {

            // Holds the row bound most recently by getView, which is not necessarily the row the
            // user touched.
            selectedItem = null;

            selectedItem = data.get(position);

            holder.textView.setText(description(selectedItem));
        }

        return vi;
    }

    /**
     * Any row that is not a TextTabDT is cast to TextTabAllParamsDT. A row of any other type
     * throws ClassCastException.
     */
    private static String description(Object row) {
        return row instanceof TextTabDT ? ((TextTabDT) row).getDescription() : ((TextTabAllParamsDT) row).getDescription();
    }

    public static class ViewHolder {

        public ITextView textView;
        public ImageView imageView;
    }

    /**
     * Swaps the shown list without touching the filter copy.
     */
    public void refresh(ArrayList data) {

        this.data = data;
        System.out.println("refresh >>>> ");
        notifyDataSetChanged();
    }
}
