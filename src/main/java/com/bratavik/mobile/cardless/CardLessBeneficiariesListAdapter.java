/*
 * Binds a list of card-less beneficiary records to list rows. Each row shows the beneficiary's
 * name, the mobile number, and the upper-cased first letter of the name inside a coloured circle.
 * A null or empty list still produces one row, which carries the no-data text. Callers swap the
 * list through refresh, which makes the list redraw.
 */
package com.bratavik.mobile.cardless;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.ResourceUtility;
import com.bratavik.ws.datatransfer.cardless.CardBenefListDT;

import java.util.ArrayList;
import java.util.List;

public class CardLessBeneficiariesListAdapter extends BaseAdapter {

    private final Context activity;
    private LayoutInflater inflater;
    /**
     * Replaced as a whole by refresh. It may be null, and getCount and getView treat null the same
     * as an empty list.
     */
    private List<CardBenefListDT> data;
    /**
     * Holds the item of the row bound most recently, because getView overwrites it on every call.
     */
    public CardBenefListDT currentItem = null;

    public CardLessBeneficiariesListAdapter(Context act, List<CardBenefListDT> lis) {
        this.activity = act;
        this.data = lis;
        inflater = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Example: three items give 3, while null or empty data gives 1, so the list shows a
        // single no-data row instead of nothing.
        if (data != null && data.size() > 0) {
            return data.size();
        }
        return 1;
    }

    @Override
    public Object getItem(int arg0) {
        // Returns the position itself as a boxed Integer, not the list element.
        return arg0;
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        View vi = convertView;
        // A new row is inflated on every call, so convertView is not reused and a fresh holder is
        // built each time.
        vi = inflater.inflate(R.layout.card_less_ben_list, null);

        holder = new ViewHolder();
        holder.text1 = (TextView) vi.findViewById(R.id.textV1);
        holder.text2 = (TextView) vi.findViewById(R.id.tTextV2);
        holder.text3 = (TextView) vi.findViewById(R.id.beneficiary_prefix_name);
        holder.nameCircle = vi.findViewById(R.id.name_circle);
        ResourceUtility.circleColor(holder.nameCircle);
        LinearLayout shortcutmenu = (LinearLayout) vi.findViewById(R.id.shortcutMenu);

        vi.setTag(holder);

        if (data != null && data.size() > 0) {
            currentItem = new CardBenefListDT();
            // The position is in range here, because for a non-empty list getCount returned
            // data.size().
            currentItem = data.get(position);

            holder.text1.setText(currentItem.getBenefName());
            holder.text2.setText(currentItem.getMobNum());

            // Example: the name "mona" gives "M". A null or empty name leaves the initial view
            // with whatever text the layout gives it.
            if (currentItem.getBenefName() != null && !currentItem.getBenefName().isEmpty()) {
                String s = currentItem.getBenefName().substring(0, 1);
                holder.text3.setText(currentItem.getBenefName() == null ? "BB" : s.toUpperCase());
            }

        } else {
            // Reached only for the single placeholder row that getCount adds when the list is null
            // or empty.
            holder.text1.setText(R.string.noDataFound);
        }
        return vi;
    }

    /**
     * keyWord is not read. The given list replaces data, and notifyDataSetChanged makes the list
     * call getCount and getView again; passing null or an empty list brings back the no-data row.
     */
    public void refresh(ArrayList<CardBenefListDT> sadad, String keyWord) {
        data = sadad;
        notifyDataSetChanged();
    }

    public static class ViewHolder {
        public TextView text1;
        public TextView text2;
        public TextView text3;
        public RelativeLayout nameCircle;
    }
}
