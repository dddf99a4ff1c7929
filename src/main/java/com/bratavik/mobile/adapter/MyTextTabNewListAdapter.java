/*
 * Backs a list view of TextTabDT rows whose descriptions can be narrowed by a search string. The
 * constructor copies the incoming rows into originalData, which every search reads from, while
 * filteredList holds what the list currently shows. There are two search paths: filter(String)
 * rewrites filteredList in place and refreshes at once, while ValueFilter builds a new list on the
 * Filter's worker thread and swaps it in through setFilteredList. When nothing matches, the
 * adapter still reports one row, so getView can show a no-data message.
 */
package com.bratavik.mobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.texttab.TextTabDT;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MyTextTabNewListAdapter extends BaseAdapter implements Filterable {

    /**
     * Created lazily by getFilter and reused for every later search.
     */
    public ValueFilter valueFilter;
    /**
     * At first this is the same list object the caller passed, so in-place changes made by filter
     * are seen by the caller, until publishResults replaces it with a new list.
     */
    private ArrayList filteredList; // <TextTabDT>
    /**
     * Copied once in the constructor, so later changes to the caller's list do not reach it; every
     * search starts from it.
     */
    private final ArrayList<TextTabDT> originalData;
    private LayoutInflater inflater;

    public MyTextTabNewListAdapter(Activity context, ArrayList filteredList) {
        this.filteredList = filteredList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.originalData = new ArrayList<>();
        this.originalData.addAll(filteredList);
        Log.e("TAG", "MyTextTabNewListAdapter: originalData" + originalData.size());
    }

    @Override
    public Filter getFilter() {
        if (valueFilter == null)
            valueFilter = new ValueFilter();

        return valueFilter;
    }

    /**
     * Case-insensitive substring match on the description in the default locale. With descriptions
     * "Cable" and "Table", "ab" keeps both rows and "cab" keeps only "Cable". An empty string
     * restores every row, and rows with a null description are skipped.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        filteredList.clear();

        if (charText.length() == 0) {
            filteredList.addAll(originalData);
        } else {
            for (TextTabDT dto : originalData) {
                if (dto.getDescription() != null) {
                    if (dto.getDescription().toLowerCase(Locale.getDefault()).contains(charText)) {
                        filteredList.add(dto);
                    }
                }

            }
        }
        notifyDataSetChanged();
    }

    /**
     * Caches the row's child views in the row view's tag, so recycled rows skip findViewById.
     */
    public static class ViewHolder {
        private ITextView text1;
        private ImageView image;

        public static ITextView getText1(ViewHolder viewHolder) {
            return viewHolder.text1;
        }
        public static ITextView setText1(ViewHolder viewHolder, ITextView text1) {
            viewHolder.text1 = text1;
            return text1;
        }

        public static ImageView setImage(ViewHolder viewHolder, ImageView image) {
            viewHolder.image = image;
            return image;
        }
    }

    @Override
    public int getCount() {
        // A null or empty list still counts as one row, the placeholder that getView fills with
        // the no-data text.
        if (filteredList != null && filteredList.size() > 0) {
            return filteredList.size();
        } else {
            return 1;
        }
    }

    @Override
    public Object getItem(int i) {
        // Returns null for that placeholder row, which callers check before casting.
        if (filteredList.size() > 0) {
            return filteredList.get(i);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Only a fresh row is inflated; a recycled row brings its holder back through the tag.
        if (view == null) {
            view = inflater.inflate(R.layout.list_text_tab, null);
            holder = new ViewHolder();
            ViewHolder.setText1(holder, (ITextView) view.findViewById(R.id.textV1));
            ViewHolder.setImage(holder, (ImageView) view.findViewById(R.id.textV2));
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Position 0 with an empty list is the placeholder row from getCount.
        if (filteredList.size() <= 0) {
            ViewHolder.getText1(holder).setText(R.string.noDataFound);
        } else {
            Log.e("TAG", "getView:filteredList " + filteredList);
            TextTabDT rowItem = (TextTabDT) filteredList.get(i);
            ViewHolder.getText1(holder).setText(rowItem.getDescription());
        }

        return view;
    }

    public class ValueFilter extends Filter {

        private ValueFilter() {
        }

        @Override
        public Filter.FilterResults performFiltering(CharSequence constraint) {
            Filter.FilterResults results = new Filter.FilterResults();
            //constraint is the result from text you want to filter against.
            if (constraint != null && constraint.length() > 0) {
                List<TextTabDT> filterList = getOriginalData(MyTextTabNewListAdapter.this);
                List<TextTabDT> returnData = new ArrayList<TextTabDT>();
                if (constraint.length() > 0) {
                    for (int i = 0; i < filterList.size(); i++) {

                        // A null description is overwritten with an empty string inside
                        // originalData itself, so that row never matches a non-empty constraint
                        // and keeps the empty string in later searches.
                        if (filterList.get(i).getDescription() == null) {
                            filterList.get(i).setDescription("");
                        }
                        if (filterList.get(i).getDescription().toUpperCase().contains(constraint.toString().toUpperCase())) {
                            returnData.add((TextTabDT) getOriginalData(MyTextTabNewListAdapter.this).get(i));
                        }
                    }
                }

                results.count = returnData.size();
                results.values = returnData;
            } else {
                results.count = getOriginalData(MyTextTabNewListAdapter.this).size();
                results.values = new ArrayList<TextTabDT>(getOriginalData(MyTextTabNewListAdapter.this));
            }
            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, Filter.FilterResults results) {
            MyTextTabNewListAdapter.setFilteredList(MyTextTabNewListAdapter.this, (ArrayList) results.values);
            notifyDataSetChanged();
        }

    }

    /**
     * Static accessors that the inner filter uses to reach the adapter's fields.
     */
    public static ArrayList getOriginalData(MyTextTabNewListAdapter myTextTabNewListAdapter) {
        return myTextTabNewListAdapter.originalData;
    }

    public static ArrayList setFilteredList(MyTextTabNewListAdapter myTextTabNewListAdapter, ArrayList filteredList) {
        myTextTabNewListAdapter.filteredList = filteredList;
        return filteredList;
    }
}
