/*
 * Fills a spinner or list with text rows taken from a mixed list of lookup objects, and picks
 * which description to show by each element's runtime type. getView inflates a simple text row
 * only when no recycled view is offered, and keeps its ViewHolder in the view tag. It then writes
 * the element's text, or a no-data string when the list is empty. For text-table entries, the
 * session details read in the constructor decide between the reference and the native description.
 */
package com.bratavik.mobile.iburaqRegistration.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.common.dts.TextTable;
import com.bratavik.mobile.iburaqRegistration.dt.AliasType;
import com.bratavik.mobile.iburaqsendpayment.dt.PurpInfo;
import com.bratavik.mobile.ui.ITextView;

import java.util.ArrayList;
import java.util.HashMap;

public class SpinnerAdapter extends BaseAdapter {

    /**
     * Each adapter holds its own inflater, taken from the activity that created it.
     */
    private LayoutInflater inflater = null;
    /**
     * Overwritten by each getView call with the element at the position being drawn.
     */
    public Object currentItem = null;
    private final ArrayList data;
    public SessionManager sessionManager;
    public HashMap<String, String> sessionDetails;

    /**
     * Session details are read once here, and getView uses this same snapshot for every row.
     */
    public SpinnerAdapter(Activity activity, ArrayList arrayList) {
        data = arrayList;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        sessionManager = new SessionManager(activity);
        sessionDetails = sessionManager.getSessionDetails();
    }

    public static class ViewHolder {
        public ITextView text1;
        public ImageView image;
    }

    @Override
    public int getCount() {
        // An empty list still yields one row, which getView fills with the no-data string.
        return data.size() <= 0 ? 1 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the list element at that position.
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

        // A new row is inflated only when no recycled view is offered, and its holder is stored as
        // the tag so that later reuse skips the lookups.
        if (convertView == null) {
            vi = inflater.inflate(R.layout.list_text_tab, null);
            holder = new ViewHolder();

            holder.text1 = vi.findViewById(R.id.textV1);
            holder.image = vi.findViewById(R.id.textV2);

            vi.setTag(holder);
        } else {
            holder = (ViewHolder) vi.getTag();
        }

        if (data.size() <= 0) {
            holder.text1.setText(R.string.noDataFound);
        } else {
            currentItem = null;
            currentItem = data.get(position);

            // Element types are tested in this order; an element of none of these types leaves the
            // row with whatever text it already had.
            if (currentItem instanceof AliasType) {
                holder.text1.setText(((AliasType) currentItem).getTypeDesc());
            } else if (currentItem instanceof com.bratavik.mobile.iburaqsendpayment.dt.AliasType) {
                holder.text1.setText(((com.bratavik.mobile.iburaqsendpayment.dt.AliasType) currentItem).getDescription());
            }else if(currentItem instanceof TextTable){
                // A language value of '1' selects the reference description and any other value
                // selects the native one; the session map must hold a 'language' entry.
                if (sessionDetails.get("language").equalsIgnoreCase("1")) {
                    (holder.text1).setText(((TextTable) currentItem).getReferenceDesc());
                } else {
                    (holder.text1).setText(((TextTable) currentItem).getNativeDesc());
                }
            }else if(currentItem instanceof PurpInfo){
                (holder.text1).setText(((PurpInfo) currentItem).getCatDesc());
            }
        }
        return vi;
    }
}
