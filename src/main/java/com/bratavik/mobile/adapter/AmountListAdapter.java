/*
 * Feeds a list or grid of amount strings, one cell per entry, reusing cells through a ViewHolder
 * kept in each view's tag. Tapping a cell's card copies that amount into the amountTxt field of
 * the host activity, which must be a QudsBalanceTopUp or the cast fails on click. An empty array
 * still produces one cell showing the no-data string.
 */
package com.bratavik.mobile.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.payments.QudsBalanceTopUp;

public class AmountListAdapter extends BaseAdapter {
    private static final String TAG = "AmountListAdapter";
    /**
     * Must be non-null; both getCount and getView read its length without a null check.
     */
    private String[] menu_items;
    private LayoutInflater thisInflater;
    private Activity activity;

    public AmountListAdapter(Activity activity, String[] menu_items) {
        this.activity = activity;
        this.thisInflater = LayoutInflater.from(activity);
        this.menu_items = menu_items;
    }

    @Override
    public int getCount() {
        // Reports one item for an empty array so that getView can draw a single placeholder cell;
        // getView tests the same condition.
        if (menu_items.length <= 0) {
            return 1;
        } else {
            return menu_items.length;
        }
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the amount string at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final AmountListAdapter.ViewHolder holder;
        if (view == null) {
            // Inflated with a null parent, so layout params from the layout's root element are not
            // applied.
            view = thisInflater.inflate(R.layout.amount_grid_view, null);
            holder = new AmountListAdapter.ViewHolder();

            holder.setAmountTxt(view.findViewById(R.id.amountTxt));
            holder.setCardView(view.findViewById(R.id.menuOptionsCv));
            view.setTag(holder);
        } else {
            holder = (AmountListAdapter.ViewHolder) view.getTag();
        }
        // The placeholder cell gets no click listener. A recycled cell keeps any listener set
        // earlier, but that listener reads whatever text the cell shows at tap time.
        if (menu_items.length <= 0) {
            holder.getAmountTxt().setText(R.string.noDataFound);
        } else {
            holder.getAmountTxt().setText(menu_items[position]);

            // The text is read when the card is tapped, not when it is bound, so the listener
            // always copies the amount the cell currently shows.
            holder.getCardView().setOnClickListener(v -> {
                Log.e(TAG, "onClick: clicked !!!  " + holder.getAmountTxt().getText());
                ((QudsBalanceTopUp) activity).amountTxt.setText(holder.getAmountTxt().getText().toString());
            });
        }

        return view;
    }

    public static class ViewHolder {
        private TextView amountTxt;
        private CardView cardView;

        public TextView getAmountTxt() {
            return amountTxt;
        }

        public TextView setAmountTxt(TextView amountTxt) {
            this.amountTxt = amountTxt;
            return amountTxt;
        }

        public CardView getCardView() {
            return cardView;
        }

        public CardView setCardView(CardView cardView) {
            this.cardView = cardView;
            return cardView;
        }

    }
}
