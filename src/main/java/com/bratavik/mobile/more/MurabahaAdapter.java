/*
 * Binds a list of MurabahaDtInfo records to card rows in a RecyclerView and opens the detail
 * screen for a tapped row. onCreateViewHolder inflates the item layout, and the holder looks up
 * its text views once. onBindViewHolder fills in the product name, account number, finance amount
 * and currency, then sets a click listener that copies the record's fields into Intent extras for
 * MurabahaDetails. The adapter keeps the list it is given by reference and reads it on every bind.
 */
package com.bratavik.mobile.more;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.more.dt.MurabahaDtInfo;

import java.util.List;
import java.util.Map;

public class MurabahaAdapter extends RecyclerView.Adapter<MurabahaAdapter.MyCustomRecyclerViewHolder> {

    private LayoutInflater inflater = null;

    private final Activity activity;
    /**
     * Stored as given; getItemCount reports a null list as zero items.
     */
    private final List<MurabahaDtInfo> data;
    private static final String TAG = "MurabahaAdapter";

    public MurabahaAdapter(Activity activity, List<MurabahaDtInfo> data) {
        this.activity = activity;
        this.data = data;
        Log.e("", "DATAAA " + data);
        // onCreateViewHolder inflates from the parent's context instead of this inflater.
        inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        new SessionManager(this.activity).getSessionDetails();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty: null gives 0 rows, and a 3-element list gives 3.
        if (data == null)
            return 0;
        else
            return data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyCustomRecyclerViewHolder holder, int position) {
        // RecyclerView supplies a position in the range 0 to getItemCount()-1.
        final MurabahaDtInfo murabhaDtInfo = data.get(position);
        Log.e("", "data position  " + data.get(position));

        MyCustomRecyclerViewHolder.getProdNameText(holder).setText(murabhaDtInfo.getProdName());
        MyCustomRecyclerViewHolder.getAccNumText(holder).setText(murabhaDtInfo.getAccounttNo());
        MyCustomRecyclerViewHolder.getFinanceAmountText(holder).setText(murabhaDtInfo.getFinanceAmt());
        MyCustomRecyclerViewHolder.getFinanceCurrencyText(holder).setText(murabhaDtInfo.getCurrName());

        // A new listener is set on every bind, so a recycled card always opens the record bound to
        // it now, not the one it showed before.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(MurabahaAdapter.this), MurabahaDetails.class);
                // These extra keys must match the names MurabahaDetails reads with getStringExtra.
                // It reads financeAmt and murAmt without a null check.
                i.putExtra("financeAmt", murabhaDtInfo.getFinanceAmt());
                Log.e("", "financeAmt " + murabhaDtInfo.getFinanceAmt());
                i.putExtra("currName", murabhaDtInfo.getCurrName());
                i.putExtra("noOfIns", murabhaDtInfo.getNoOfIns());
                i.putExtra("firstInsDate", murabhaDtInfo.getFirstInsDate());
                i.putExtra("lastInsDate", murabhaDtInfo.getLastInsDate());
                i.putExtra("murAmt", murabhaDtInfo.getMurAmt());
                Log.e("", "murAmt " + murabhaDtInfo.getMurAmt());
                // The reference key is passed on unchanged, and MurabahaDetails forwards it under
                // the same name to ListInstallment.
                i.putExtra("key", murabhaDtInfo.getRefKey());
                getActivity(MurabahaAdapter.this).startActivity(i);

            }
        });
    }

    @NonNull
    @Override
    public MyCustomRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.murabaha_list_item, parent, false);
        return new MyCustomRecyclerViewHolder(view);
    }

    /**
     * Static accessor that the click listener uses to reach the hosting activity when it builds
     * and starts the Intent.
     */
    public static Activity getActivity(MurabahaAdapter murabahaAdapter) {
        return murabahaAdapter.activity;
    }

    /**
     * An inner, non-static class, so each holder belongs to an adapter instance. It looks up the
     * card and text views once per row view, so binding doesn't repeat findViewById.
     */
    public class MyCustomRecyclerViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout linearLayout;
        public CardView cardView;
        private final View view;
        private TextView prodName;
        private TextView accNum;
        private TextView financeAmountText;
        private TextView financeCurrencyText;

        public MyCustomRecyclerViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            linearLayout = itemView.findViewById(R.id.linearMurb);
            cardView = view.findViewById(R.id.cardViewMur);
            prodName = view.findViewById(R.id.prodName);
            accNum = view.findViewById(R.id.accNum);
            financeAmountText = view.findViewById(R.id.financeAmountText);
            financeCurrencyText = view.findViewById(R.id.financeCurrencyText);

        }

        /**
         * This and the following static accessors let onBindViewHolder reach the holder's private
         * text views.
         */
        public static TextView getProdNameText(MyCustomRecyclerViewHolder myCustomRecyclerViewHolder) {
            return myCustomRecyclerViewHolder.prodName;
        }

        public static TextView getAccNumText(MyCustomRecyclerViewHolder myCustomRecyclerViewHolder) {
            return myCustomRecyclerViewHolder.accNum;
        }

        public static TextView getFinanceAmountText(MyCustomRecyclerViewHolder myCustomRecyclerViewHolder) {
            return myCustomRecyclerViewHolder.financeAmountText;
        }

        public static TextView getFinanceCurrencyText(MyCustomRecyclerViewHolder myCustomRecyclerViewHolder) {
            return myCustomRecyclerViewHolder.financeCurrencyText;
        }

    }

    public interface OnItemClickListener {
        void onItemClick(Map<String, Object> dataItem, View view);

    }

}
