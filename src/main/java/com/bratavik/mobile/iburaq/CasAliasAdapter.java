/*
 * A list adapter for alias types that can filter by description. It keeps the caller's list as the
 * visible data and a copy made at construction as the full set; filter rebuilds the visible data
 * from that copy.
 */
package com.bratavik.mobile.iburaq;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.ResourceUtility;
import com.bratavik.mobile.iburaq.dt.AliasTypeCursor;
import com.bratavik.mobile.ui.ITextView;

import java.util.ArrayList;
import java.util.Locale;

public class CasAliasAdapter extends BaseAdapter {

    private static final String TAG = "CasAliasAdapter";

    public static class ViewHolder {
        public ITextView text1;
        public ImageView image;
    }

    /**
     * The caller's own list. filter clears and refills it, so the caller sees the filtered
     * contents.
     */
    private final ArrayList data;

    private LayoutInflater inflater = null;

    // Array List that will hold each memorised list row list of items.
    private final ArrayList<AliasTypeCursor> arraylist;

    /**
     * The last item bound in getView, which changes with every row drawn and does not follow the
     * user's selection.
     */
    public AliasTypeCursor currentAliasType = null;

    public CasAliasAdapter(Activity a, ArrayList d) {
        data = d;
        inflater = (LayoutInflater) a.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        arraylist = new ArrayList<>();
        arraylist.addAll(data);
    }

    /**
     * Case-insensitive substring match on typeDesc in the default locale. An empty query restores
     * every item, and items with a null description never match; for example "car" keeps "Mobile
     * Card".
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        data.clear();
        if (charText != null) if (charText.length() == 0) {
            data.addAll(arraylist);
        } else for (AliasTypeCursor tabCode : arraylist) {
            if (tabCode.getTypeDesc() != null) {
                if (tabCode.getTypeDesc().toLowerCase(Locale.getDefault()).contains(charText)) {
                    data.add(tabCode);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Reports one row when empty so getView can show the "no data" placeholder.
        return data.size() > 0 ? data.size() : 1;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position rather than the item; callers read the item from the list
        // themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder;
        // A new row is inflated only when there is no view to recycle; otherwise its holder is
        // taken from the tag.
        if (convertView == null) {
            view = inflater.inflate(R.layout.list_text_tab, null);

            holder = new ViewHolder();
            holder.text1 = view.findViewById(R.id.textV1);
            holder.image = view.findViewById(R.id.textV2);
            view.setTag(holder);
        } else holder = (ViewHolder) view.getTag();

        // Placeholder row for the single count that getCount reports when the list is empty.
        if (data.size() <= 0) {
            holder.text1.setText(R.string.noDataFound);

        } else {
            currentAliasType = null;
            currentAliasType = (AliasTypeCursor) data.get(position);
            holder.text1.setText(currentAliasType.getTypeDesc() != null ? currentAliasType.getTypeDesc().trim() : "");
            if (currentAliasType.getAbrEng() != null) {
                ResourceUtility resourceUtility = new ResourceUtility();

            }

        }
        return view;
    }
}
