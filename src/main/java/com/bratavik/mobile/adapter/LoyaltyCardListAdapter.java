package com.bratavik.mobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.meps.creditcard.sa.AllCardsDT;

import java.util.List;

/**
 * Lists the user's cards, each with a background picked from the card number prefix and a label
 * shown when the card cannot pay with points.
 */
public class LoyaltyCardListAdapter extends BaseAdapter {

    public Activity activity;
    /**
     * Each adapter keeps the inflater from its own activity.
     */
    private LayoutInflater inflater = null;
    private final List<AllCardsDT> data;
    private static final String TAG = "LoyaltyCardListAdapter";

    public LoyaltyCardListAdapter(Activity a, List<AllCardsDT> data) {
        this.data = data;
        activity = a;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);//Get the layout inflater object
    }

    @Override
    public int getCount() {
        // Returns 0 for a null or empty list, so the list draws no rows at all.
        if (data != null && data.size() > 0)
            return data.size();
        else
            return 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the AllCardsDT, so callers needing the card must index the
        // list they passed in.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;//to store updated view
        ViewHolder holder;

        // Rows are recycled. A view passed back in already carries its ViewHolder as tag, so
        // findViewById runs once per inflated view.
        if (convertView == null) {//If the view is created for the first time
            vi = inflater.inflate(R.layout.prepaid_card_view, null);//Using the layout create a view object
            holder = new ViewHolder();//Create a holder object
            ViewHolder.setCardNum(holder, (ITextView) vi.findViewById(R.id.card_Number_Tv));//Set the card number TextView in the holder
            ViewHolder.setCardHolderName(holder, (ITextView) vi.findViewById(R.id.card_Holder_Name_Tv));//Set the card holder name TextView in the holder
            ViewHolder.setExpiryDate(holder, (ITextView) vi.findViewById(R.id.expiry_Date_Tv));//Set the expiry date TextView in the holder
            ViewHolder.setLinearLayout(holder, (LinearLayout) vi.findViewById(R.id.cardImageLy));
            ViewHolder.setEnabledCardTV(holder, (ITextView) vi.findViewById(R.id.enabledCardTV));
            holder.defaultBackground = ViewHolder.getLinearLayout(holder).getBackground();
            holder.defaultEnabledText = ViewHolder.getEnabledCardTV(holder).getText();
            holder.defaultEnabledColors = ViewHolder.getEnabledCardTV(holder).getTextColors();

            vi.setTag(holder);//Set the holder object the tag of the view object
        } else {//View will not be null if it is an old view
            holder = (ViewHolder) vi.getTag();//Get the holder object from the tag of the view using getTag()

        }
        if (data != null && data.size() > 0) {
            // The card number must have at least six characters, or substring below throws
            // StringIndexOutOfBoundsException. A prefix matching no case gets the background the
            // layout was inflated with.
            AllCardsDT detailsDT = data.get(position);

            //Pick the card background by the first six digits of the card number
            switch (data.get(position).getCreditCardNumber().substring(0, 6)) {
                case "534590": {
                    ViewHolder.getLinearLayout(holder).setBackground(activity.getDrawable(R.drawable.classic01));//classic
                    break;
                }
                case "529249": {
                    ViewHolder.getLinearLayout(holder).setBackground(activity.getDrawable(R.drawable.titanium));//titanium
                    break;
                }
                case "529191": {

                    ViewHolder.getLinearLayout(holder).setBackground(activity.getDrawable(R.drawable.world));//world

                    break;
                }
                default: {
                    ViewHolder.getLinearLayout(holder).setBackground(holder.defaultBackground);
                    break;
                }

            }
            ViewHolder.getCardNum(holder).setText(detailsDT.getMaskedCreditCardNumber());//Set the masked card number
            ViewHolder.getCardHolderName(holder).setText(detailsDT.getCardName());//Set the card holder name
            ViewHolder.getExpiryDate(holder).setText(detailsDT.getExpiaryDate());//Set the expiry date
            // Always made visible. Its text and colour change only when paying with points is not
            // allowed; otherwise they are reset to the values the layout was inflated with.
            ViewHolder.getEnabledCardTV(holder).setVisibility(View.VISIBLE);
            if (!detailsDT.getIsPayWithPoints()) {
                ViewHolder.getEnabledCardTV(holder).setText(activity.getString(R.string.not_active_to_pay));
                ViewHolder.getEnabledCardTV(holder).setTextColor(Color.parseColor("#5D6868"));
            } else {
                ViewHolder.getEnabledCardTV(holder).setText(holder.defaultEnabledText);
                ViewHolder.getEnabledCardTV(holder).setTextColor(holder.defaultEnabledColors);
            }
        } else {
            Log.e(TAG, "getView: **");
            CustomDialog.showDialogFields(activity, R.string.noCardFound);
        }

        return vi;
    }

    /**
     * Caches the row's child views so getView skips repeated lookups. It is reached only through
     * the static getters and setters below.
     */
    public static class ViewHolder {//Class declaration
        private ITextView cardNum;//card number text view
        private ITextView cardHolderName;//card holder name text view
        private ITextView expiryDate;//expiry date text view
        private LinearLayout linearLayout;
        private ITextView enabledCardTV;//pay with points status text view
        private Drawable defaultBackground;//background as inflated
        private CharSequence defaultEnabledText;//status text as inflated
        private ColorStateList defaultEnabledColors;//status colours as inflated

        public static ITextView getCardNum(ViewHolder holder) {
            return holder.cardNum;
        }

        /**
         * Each setter stores the view and returns the same view unchanged.
         */
        public static ITextView setCardNum(ViewHolder holder, ITextView cardNum) {
            holder.cardNum = cardNum;
            return cardNum;
        }

        public static ITextView getCardHolderName(ViewHolder holder) {
            return holder.cardHolderName;
        }

        public static ITextView setCardHolderName(ViewHolder holder, ITextView cardHolderName) {
            holder.cardHolderName = cardHolderName;
            return cardHolderName;
        }

        public static ITextView getExpiryDate(ViewHolder holder) {
            return holder.expiryDate;
        }

        public static ITextView setExpiryDate(ViewHolder holder, ITextView expiryDate) {
            holder.expiryDate = expiryDate;
            return expiryDate;
        }

        public static LinearLayout getLinearLayout(ViewHolder holder) {
            return holder.linearLayout;
        }

        public static LinearLayout setLinearLayout(ViewHolder holder, LinearLayout linearLayout) {
            holder.linearLayout = linearLayout;
            return linearLayout;
        }

        public static ITextView getEnabledCardTV(ViewHolder holder) {
            return holder.enabledCardTV;
        }

        public static ITextView setEnabledCardTV(ViewHolder holder, ITextView enabledCardTV) {
            holder.enabledCardTV = enabledCardTV;
            return enabledCardTV;
        }

    }
}
