/*
 * Shows a list of TransUser records as cards, each filled with the transaction date, merchant
 * name, amount and currency, and opens NonBankTransactionDetails when a card is tapped.
 * RecyclerView calls getItemCount to size the list and onCreateViewHolder to inflate a
 * transaction_list_item row, whose views MyCustomRecyclerViewHolder looks up once. It then calls
 * onBindViewHolder to fill a recycled holder for a position. The tap handler copies eight fields
 * of the record into string-keyed intent extras and starts the details screen from the activity
 * given to the constructor. The list passed in is kept as the same object, not a copy.
 */
package com.bratavik.mobile.nonbnak;

import android.app.Activity;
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
import com.bratavik.mobile.nonbnak.dt.TransUser;

import java.util.List;
import java.util.Map;

public class NonBankTransactionAdapter extends RecyclerView.Adapter<NonBankTransactionAdapter.MyCustomRecyclerViewHolder>{

    private LayoutInflater inflater;
    private final static String TAG = "TransactionRecyclerviewAdapter";
    /**
     * Serves as the context for the details Intent and launches it; the click listener reaches it
     * through the static getActivity.
     */
    private final Activity activity;
    private final List<TransUser> data;
    public interface OnItemClickListener {
        void onItemClick(Map<String, Object> element, View v);
    }

    /**
     * Besides storing its arguments, this resolves a LayoutInflater from the activity and calls
     * getSessionDetails on a new SessionManager without keeping the result.
     */
    public NonBankTransactionAdapter(Activity activity, List<TransUser> data) {
        this.activity = activity;
        this.data = data;
        Log.e("", "DATAAA " + data);
        inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        SessionManager sessionManager = new SessionManager(activity);
        sessionManager.getSessionDetails();
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty. For example, null gives 0 rows and a list of 3 gives
        // positions 0 to 2, so onBindViewHolder, which indexes the list directly, never runs on
        // null.
        return (data != null) ? data.size() : 0;
    }

    // caches the reference to the elements of the view
    public class MyCustomRecyclerViewHolder extends RecyclerView.ViewHolder {

        private final View view;
       public LinearLayout transLinearLayout;
       public CardView transCardView;
       private TextView transactionDateText;
       private TextView transactionAmountText;
       private TextView transactionCurrencyText;
       private TextView billingAmountText;
       private TextView billingCurrencyText;
       private TextView merchantNameText;
       private TextView merchantCityText;
       private TextView merchantCountryText;
       private TextView tranTypeText;


        /**
         * Each lookup runs once per inflated row. For views that onBindViewHolder fills or clicks,
         * an id missing from transaction_list_item leaves a null field, and the call made on it
         * there throws.
         */
        public MyCustomRecyclerViewHolder(View view) {
            super (view);
            this.view = view;

            transLinearLayout =view.findViewById(R.id.linearTrans);
            transCardView = view.findViewById(R.id.cardViewTra);
            transactionDateText =view.findViewById(R.id.transactionDateText);
            transactionAmountText =view.findViewById(R.id.transactionAmountText);
            transactionCurrencyText =view.findViewById(R.id.transactionCurrencyText);
            billingAmountText =view.findViewById(R.id.billingAmountText);
            billingCurrencyText =view.findViewById(R.id.billingCurrencyText);
            merchantNameText =view.findViewById(R.id.merchantNameText);
            merchantCityText =view.findViewById(R.id.merchantCityText);
            merchantCountryText =view.findViewById(R.id.merchantCountryText);

        }
    }



    @Override
    public void onBindViewHolder(@NonNull MyCustomRecyclerViewHolder holder, final int position){
        final TransUser transUser = data.get(position);
        Log.e("", "data position  " + data.get(position));

        holder.transactionDateText.setText(transUser.getTranDate());
        Log.e("", "tempValues.getTranDate() " + transUser.getTranDate());

        holder.merchantNameText.setText(transUser.getMerchantName());
        Log.e("", "tempValues.getMerchantName() " + transUser.getMerchantName());

        holder.transactionAmountText.setText(transUser.getTranAmou());
        Log.e("", "tempValues.getTranBillAmou() " + transUser.getTranAmou());

        holder.transactionCurrencyText.setText(transUser.getTranCurr());
        Log.e("", "TranCurr not details " + transUser.getTranCurr());


        // The listener is set again on every bind because holders are reused for other positions.
        // The final transUser captured here makes a tap open the record that was last bound to
        // this row.
        holder.transCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These keys must match the ones read in NonBankTransactionDetails.onCreate. The
                // billing amount and currency are sent even though the row does not show them.
                Intent i = new Intent(getActivity(NonBankTransactionAdapter.this),NonBankTransactionDetails.class);
                   i.putExtra("TRA_DATE",transUser.getTranDate());
                   i.putExtra("TRA_AMT",transUser.getTranAmou());
                   i.putExtra("TRA_CUR",transUser.getTranCurr());
                   i.putExtra("BILL_AMT",transUser.getTranBillAmou());
                   i.putExtra("BILL_CUR",transUser.getTranBillCurr());
                   i.putExtra("MER_NAME",transUser.getMerchantName());
                   i.putExtra("MER_CITY",transUser.getMerchantCity());
                   i.putExtra("MER_COUNTRY",transUser.getMerchantCountry());
                getActivity(NonBankTransactionAdapter.this).startActivity(i);
            }
        });
    }

    public static Activity getActivity(NonBankTransactionAdapter transactionRecyclerviewAdapter) {
        return transactionRecyclerviewAdapter.activity;
    }

    @NonNull
    @Override
    public MyCustomRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the row's layout params resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.transaction_list_item,parent,false);
        return new MyCustomRecyclerViewHolder(view); // passing the inflated view to the view holder
    }
}
