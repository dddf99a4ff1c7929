/*
 * Feeds a list widget with prepaid card rows from CardsTypeUser items, showing card number, holder
 * name and expiry date over a background picked from the card number's first six characters.
 * getView reuses a recycled row when one is given, taking its cached views from the row's tag, and
 * otherwise inflates prepaid_card_view and stores a new ViewHolder in that tag. The ViewHolder
 * exposes its views only through static getter and setter pairs that take the holder as an
 * argument.
 */
package com.bratavik.mobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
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

public class CreditCardListAdapter extends BaseAdapter {
    private static final String TAG = "CreditCardListAdapter";
    /**
     * Each adapter keeps the inflater from its own activity.
     */
    private LayoutInflater inflater = null;
    /**
     * Used to load the card background drawables and as the owner of the no-card dialog.
     */
    public Activity activity;
    private final List<CardsTypeUser> data;

    // ViewHolder class for performance optimization
    public static class ViewHolder {
        private ITextView cardNum;
        private ITextView cardHolderName;
        private ITextView expiryDate;
        private LinearLayout linearLayout;

        public static ITextView getCardNum(ViewHolder holder) {
            return holder.cardNum;
        }

        /**
         * Each setter returns the value it stored, the same as a plain assignment expression.
         */
        public static ITextView setCardNum(ViewHolder holder, ITextView value) {
            return holder.cardNum = value;
        }

        public static ITextView getCardHolderName(ViewHolder holder) {
            return holder.cardHolderName;
        }

        public static ITextView setCardHolderName(ViewHolder holder, ITextView value) {
            return holder.cardHolderName = value;
        }

        public static ITextView getExpiryDate(ViewHolder holder) {
            return holder.expiryDate;
        }

        public static ITextView setExpiryDate(ViewHolder holder, ITextView value) {
            return holder.expiryDate = value;
        }

        public static LinearLayout getLinearLayout(ViewHolder holder) {
            return holder.linearLayout;
        }

        public static LinearLayout setLinearLayout(ViewHolder holder, LinearLayout value) {
            return holder.linearLayout = value;
        }
    }

    /**
     * The inflater is fetched once from the activity here, so the activity must not be null.
     */
    public CreditCardListAdapter(Activity a, List<CardsTypeUser> d) {
        data = d;
        activity = a;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Null and empty lists both report zero rows.
        return (data != null && data.size() > 0) ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the card; callers that need the card must index the
        // list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        ViewHolder viewHolder;

        if (convertView == null) {
            // Inflated with no parent, so the inflater does not apply the item root's layout
            // params.
            vi = inflater.inflate(R.layout.prepaid_card_view, null);
            viewHolder = new ViewHolder();

            // Use setter methods to assign ITextView
            ViewHolder.setCardNum(viewHolder, (ITextView) vi.findViewById(R.id.card_Number_Tv));
            ViewHolder.setCardHolderName(viewHolder, (ITextView) vi.findViewById(R.id.card_Holder_Name_Tv));
            ViewHolder.setExpiryDate(viewHolder, (ITextView) vi.findViewById(R.id.expiry_Date_Tv));
            ViewHolder.setLinearLayout(viewHolder, (LinearLayout) vi.findViewById(R.id.cardImageLy));

            // Stored on the row so a recycled row can skip the lookups above.
            vi.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) vi.getTag();
        }

        if (data != null && data.size() > 0) {
            CardsTypeUser item = data.get(position);
            String cardNumber = data.get(position).getCardNumber();
            // The first six characters choose the background: a number beginning 529249 gets the
            // titanium drawable, 529191 gets world, and any other prefix falls through to
            // classic01.
            String bin = cardNumber.substring(0, 6);

            // card color according to bin
            switch (bin) {

                case "529191":
                    ViewHolder.getLinearLayout(viewHolder).setBackground(activity.getDrawable(R.drawable.world));
                    break;

                case "529249":
                    ViewHolder.getLinearLayout(viewHolder).setBackground(activity.getDrawable(R.drawable.titanium));
                    break;

                default:
                    ViewHolder.getLinearLayout(viewHolder).setBackground(activity.getDrawable(R.drawable.classic01));
                    break;
            }

            // Set card details
            ViewHolder.getCardNum(viewHolder).setText(item.getCardNumber());
            // Every field is set on each call, since a recycled row still shows the previous
            // card's text until it is overwritten.
            ViewHolder.getCardHolderName(viewHolder).setText(item.getNameOnCard());
            ViewHolder.getExpiryDate(viewHolder).setText(item.getExpiryDate());
        } else {
            Log.e(TAG, "getView: **");
            CustomDialog.showDialogFields(activity, R.string.noCardFound);
        }

        return vi;
    }
}
