/*
 * Fills a ListView with prepaid cards, one row per CardsTypeUser. Each row shows the card number,
 * name on card and expiry date over a card image chosen from the number's first six characters.
 * getCount reports a single placeholder row when the list is null or empty, and getView turns that
 * row into a no-card dialog shown once per adapter. Rows are inflated once, and their views are
 * cached in a ViewHolder kept in the view tag.
 */
package com.bratavik.mobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.meps.prepaid.cardlist.CardsTypeUser;

import java.util.List;

public class PrepaidMainCardListAdapter extends BaseAdapter {
    private static final String TAG = "PrepaidMainCardListAdap";
    /**
     * Each adapter keeps the inflater from its own activity.
     */
    private LayoutInflater inflater = null;
    private final List<CardsTypeUser> data;
    public Activity activity;
    private boolean noCardDialogShown = false;

    public PrepaidMainCardListAdapter(Activity a, List<CardsTypeUser> d) {

        data = d;
        activity = a;
        // The inflater is fetched once from the activity and reused for every row.
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Returns 1 for a null or empty list, so getView runs at least once and can show the no-card
     * dialog; otherwise it returns one row per card.
     */
    public int getCount() {

        return (data != null && data.size() > 0) ? data.size() : 1;
    }

    public Object getItem(int position) {

        // Returns the position as an Integer rather than the card object.
        return position;
    }

    public long getItemId(int position) {

        return position;
    }


    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null) {

            convertView = inflater.inflate(R.layout.prepaid_card_view, null);

            holder = new ViewHolder();

            ViewHolder.setCardNum(holder, (ITextView) convertView.findViewById(R.id.card_Number_Tv));
            ViewHolder.setCardHolderName(holder, (ITextView) convertView.findViewById(R.id.card_Holder_Name_Tv));
            ViewHolder.setExpiryDate(holder, (ITextView) convertView.findViewById(R.id.expiry_Date_Tv));
            ViewHolder.setExpiryDateLabel(holder, (ITextView) convertView.findViewById(R.id.expiry_Date));
            // The image container is assigned to the public field directly, because ViewHolder has
            // no setter for it.
            holder.cardImageLayout = convertView.findViewById(R.id.cardImageLy);


            convertView.setTag(holder);

        } else {

            holder = (ViewHolder) convertView.getTag();

        }

        // This check matches getCount, so in this branch position always indexes an existing card.
        if (data != null && data.size() > 0) {
            CardsTypeUser tempValues = data.get(position);

            // Cards starting with 550263 get the prepaid artwork, all others the wearable one
            if (data.get(position).getCardNumber().substring(0, 6).equals("550263")) {

                // The card number needs at least six characters for substring(0, 6). A number
                // beginning 550263 takes this branch; any other prefix takes the else branch.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                    // Activity.getDrawable(int) exists from API 21 on, so below that level this
                    // code sets no background.
                    holder.cardImageLayout.setBackground(activity.getDrawable(R.drawable.prepaid));
                }
            } else {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                    holder.cardImageLayout.setBackground(activity.getDrawable(R.drawable.wearable));
                }
            }

            // The three texts are copied straight from the record, replacing whatever a recycled
            // row showed before.
            ViewHolder.getCardNum(holder).setText(tempValues.getCardNumber());
            ViewHolder.getCardHolderName(holder).setText(tempValues.getNameOnCard());
            ViewHolder.getExpiryDate(holder).setText(tempValues.getExpiryDate());

        } else {

            // This dialog is raised from getView, so it is shown only once per adapter rather than
            // each time the placeholder row is redrawn.
            if (!noCardDialogShown) {
                noCardDialogShown = true;
                CustomDialog.showCommonDialog(activity, activity.getString(R.string.noCardFound));
            }
        }

        return convertView;
    }

    /**
     * Caches a row's views behind static accessors that take the holder as their first argument.
     * cardImageLayout is a public field that getView sets and reads directly.
     */
    public static class ViewHolder {

        private ITextView cardNum, cardHolderName, expiryDate, expiryDateLabel;
        public LinearLayout cardImageLayout;

        public static ITextView getCardNum(ViewHolder viewHolder) {
            return viewHolder.cardNum;
        }

        public static ITextView setCardNum(ViewHolder viewHolder, ITextView cardNum) {
            viewHolder.cardNum = cardNum;
            return cardNum;
        }

        public static ITextView getCardHolderName(ViewHolder viewHolder) {
            return viewHolder.cardHolderName;
        }

        public static ITextView setCardHolderName(ViewHolder viewHolder, ITextView cardHolderName) {
            viewHolder.cardHolderName = cardHolderName;
            return cardHolderName;
        }

        public static ITextView getExpiryDate(ViewHolder viewHolder) {
            return viewHolder.expiryDate;
        }

        public static ITextView setExpiryDate(ViewHolder viewHolder, ITextView expiryDate) {
            viewHolder.expiryDate = expiryDate;
            return expiryDate;
        }

        public static ITextView setExpiryDateLabel(ViewHolder viewHolder, ITextView expiryDateLabel) {
            viewHolder.expiryDateLabel = expiryDateLabel;
            return expiryDateLabel;
        }

    }
}
