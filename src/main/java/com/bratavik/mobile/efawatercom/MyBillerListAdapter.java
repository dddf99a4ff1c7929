/*
 * Adapts a list of MyWcEnum entries into rows that show each entry's description, and supports
 * narrowing them with a typed query. The constructor keeps the full list in arrayList while data
 * holds the entries currently shown. CustomFilter builds a new list from arrayList, and
 * publishResults swaps it into data and refreshes the view. When data is empty, a single
 * noDataFound row is shown instead.
 */
package com.bratavik.mobile.efawatercom;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;

import com.bratavik.efawatercom.datatransfer.MyWcEnum;
import com.bratavik.mobile.R;
import com.bratavik.mobile.ui.ITextView;

import java.util.ArrayList;
import java.util.List;

public class MyBillerListAdapter extends BaseAdapter implements Filterable {

    private CustomFilter filter;
    private LayoutInflater inflater = null;
    private List<MyWcEnum> data;
    /**
     * Full, unfiltered list. The constructor casts data to ArrayList, so passing a List of another
     * type throws ClassCastException.
     */
    private ArrayList<MyWcEnum> arrayList;

    public MyBillerListAdapter(Context context, List<MyWcEnum> data) {
        this.data = data;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.arrayList = (ArrayList<MyWcEnum>) this.data;
    }

    /**
     * Returns 1 for an empty list so that getView draws a single noDataFound row.
     */
    public int getCount() {
        int count;
        if (data.size() > 0)
            count = data.size();
        else
            return 1;

        return count;
    }

    public Object getItem(int position) {
        // With no data this returns the Integer 0 instead of an item, matching the placeholder row
        // that getCount counts.
        Object value = 0;
        if (data != null && data.size() > 0)
            value = data.get(position);

        return value;
    }

    public long getItemId(int position) {
        long value = 0;
        // indexOf returns the first element equal to the item, so with duplicate entries a later
        // copy gets the index of the earlier one.
        if (data != null && data.size() > 0)
            value = data.indexOf(getItem(position));

        return value;
    }

    @Override
    public Filter getFilter() {
        // The filter is created on first use and then reused for later queries.
        if (filter == null) {
            filter = new CustomFilter();
        }
        return filter;
    }

    public class CustomFilter extends Filter {
        @Override
        public Filter.FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // In case when are nothing to search
            if (constraint == null || constraint.length() <= 0) {

                results.count = arrayList.size();
                results.values = arrayList;

            } else {

                // When there are something to search
                // Saving the search query to uppercase
                String constraintUpperCase = constraint.toString().toUpperCase();

                ArrayList<MyWcEnum> filteredList = new ArrayList<>();

                // Start searching and save to new list if contain
                for (int i = 0; i < arrayList.size(); i++) {
                    if (arrayList.get(i).getDesc().toUpperCase().contains(constraintUpperCase)) {
                        filteredList.add(arrayList.get(i));
                    }
                }
                results.count = filteredList.size();
                results.values = filteredList;
            }
            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // Show results on the screen
            data = (ArrayList<MyWcEnum>) results.values;

            if (data != null)
                notifyDataSetChanged();
        }
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Rows are inflated once and reused through the ViewHolder tag. Only text1 is set here;
        // text2 and image keep whatever the layout gives them.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_text_tab, null);
            holder = new ViewHolder();

            holder.text1 = convertView.findViewById(R.id.textV1);
            holder.text2 = convertView.findViewById(R.id.textV2);
            holder.image = convertView.findViewById(R.id.image);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The empty case depends on getCount returning 1; position is 0 then and data is not read.
        if (data.size() <= 0) {
            holder.text1.setText(R.string.noDataFound);
        } else {
            holder.text1.setText(data.get(position).getDesc());
            holder.text1.setTypeface(null, Typeface.NORMAL);
            holder.text1.setTextSize(12f);
        }

        return convertView;
    }

    public static class ViewHolder {
        public ITextView text1;
        public ImageView text2;
        public ImageView image;
    }
}
