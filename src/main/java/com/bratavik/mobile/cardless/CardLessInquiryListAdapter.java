/*
 * Binds a list of card-less inquiry records to list rows. Each row shows the beneficiary name, the
 * mobile number, a status line, the amount with its currency description, and the upper-cased name
 * in a coloured circle. A shortcut menu in the row becomes visible when the payment status is "1".
 * A null or empty list gives one no-data row, and refresh swaps the list and redraws it.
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
import com.bratavik.ws.datatransfer.cardless.CardLessInqListDT;

import java.util.ArrayList;
import java.util.List;

public class CardLessInquiryListAdapter extends BaseAdapter {

    private final Context activity;
    private LayoutInflater inflater;
    private List<CardLessInqListDT> data;
    public CardLessInqListDT currentItem = null;
    /**
     * Overwritten on every getView, so it refers to the shortcut menu of the row bound last.
     */
    public LinearLayout icMenu;

    public CardLessInquiryListAdapter(Context act, List<CardLessInqListDT> lis) {
        this.activity = act;
        this.data = lis;
        inflater = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        if (data != null && data.size() > 0) {
            return data.size();
        }
        // Null or empty data still reports one row so the placeholder text can appear.
        return 1;
    }

    @Override
    public Object getItem(int arg0) {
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
        // Every call inflates a fresh row, so convertView is not reused.
        vi = inflater.inflate(R.layout.card_less_inq_list, null);

        holder = new ViewHolder();
        holder.text1 = (TextView) vi.findViewById(R.id.textV1);
        holder.text2 = vi.findViewById(R.id.textV2);
        holder.text3 = (TextView) vi.findViewById(R.id.textV3);
        holder.amountTxt = vi.findViewById(R.id.amountTxt);
        holder.prefix = vi.findViewById(R.id.beneficiary_prefix_name);
        holder.nameCircle = vi.findViewById(R.id.name_circle);
        ResourceUtility.circleColor(holder.nameCircle);
        // Stored in the field, so after a pass over the list it holds the menu of the last row
        // bound.
        icMenu = (LinearLayout) vi.findViewById(R.id.shortcutMenu);

        vi.setTag(holder);

        if (data != null && data.size() > 0) {
            currentItem = new CardLessInqListDT();
            currentItem = data.get(position);
            holder.text1.setText(currentItem.getBenefName());
            holder.text2.setText(currentItem.getBenefMobNum());


            // Any other or null status leaves the menu at the visibility the layout gives it.
            if (currentItem.getPayStatus() != null && currentItem.getPayStatus().equals("1")){
                icMenu.setVisibility(View.VISIBLE);
            }
            // Example: status "1" and description "X" give "1-X". A null status is joined in as
            // the text "null".
            holder.text3.setText(currentItem.getPayStatus() + "-"+ currentItem.getStatusDesc());
            if (currentItem.getBenefName() != null) {
                String s = currentItem.getBenefName();
                // The whole name is upper-cased, not just its first letter: "ali" shows "ALI".
                holder.prefix.setText(currentItem.getBenefName() == null ? "I" : s.toUpperCase());
            }
            // getAmount must be non-null. Example: " 25.000" with "USD" shows "25.000 USD".
            holder.amountTxt.setText(currentItem.getAmount().trim() + " " + currentItem.getCurDesc());
        } else {
            holder.text1.setText(R.string.noDataFound);
        }
        return vi;
    }

    /**
     * keyWord is not read. A null or empty list falls back to the single no-data row.
     */
    public void refresh(ArrayList<CardLessInqListDT> sadad, String keyWord) {
        data = sadad;
        notifyDataSetChanged();
    }

    public static class ViewHolder {
        public TextView text1;
        public TextView text2;
        public TextView text3;
        public TextView amountTxt;
        public TextView prefix;
        public RelativeLayout nameCircle;
    }
}
