/*
 * Lists a card's transactions in a RecyclerView and inflates allowed_payments_list_item for each
 * row. Each row shows the transaction date, merchant name and billing amount. Each holder caches
 * its views once. On bind, the entry at the holder's binding position fills those views, and a tap
 * on the row layout hands that entry to the host's loadTransactionDetails. The activity passed in
 * must therefore be a _1_CreateInstallment, or the cast throws.
 */
package com.bratavik.mobile.installments;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.installments.dt.TransactionByCardInfo;

import java.util.List;

public class TransByCardListAdapter extends RecyclerView.Adapter<TransByCardListAdapter.MyCustomRecyclerViewHolder> {
    private static final String TAG = "CasItemsAdapter";

    private final String functionName;
    /**
     * Kept by reference, and getItemCount reads its size, so it must be non-null when the
     * RecyclerView first asks for the count.
     */
    private final List<TransactionByCardInfo> data;
    private final Activity activity;

    public TransByCardListAdapter(Activity activity,  List<TransactionByCardInfo> data, String functionName) {
        this.activity = activity;
        this.functionName = functionName;
        this.data = data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyCustomRecyclerViewHolder holder, int listPosition) {

        if (data == null) {
            MyCustomRecyclerViewHolder.getNoDataFound(holder).setVisibility(View.VISIBLE);
            MyCustomRecyclerViewHolder.getMainLayout(holder).setVisibility(View.GONE);

        } else {
            MyCustomRecyclerViewHolder.getNoDataFound(holder).setVisibility(View.GONE);
            MyCustomRecyclerViewHolder.getMainLayout(holder).setVisibility(View.VISIBLE);
            // Taken at the binding position and captured by the listener, so the tap sends the
            // transaction bound to this row.
            TransactionByCardInfo transactionByCardInfo = data.get(holder.getBindingAdapterPosition());

            // The getters' values go into the TextViews with no formatting, so they appear exactly
            // as TransactionByCardInfo returns them.
            MyCustomRecyclerViewHolder.getDateTV(holder).setText(transactionByCardInfo.getTransactionDateTime());
            MyCustomRecyclerViewHolder.getPaymentDescTV(holder).setText(transactionByCardInfo.getMerchantName());
            MyCustomRecyclerViewHolder.getAmountTV(holder).setText(transactionByCardInfo.getBillingAmount());



            // The click target is the row's main layout. The listener is replaced each time the
            // holder is rebound.
            MyCustomRecyclerViewHolder.getMainLayout(holder).setOnClickListener(new View.OnClickListener() {
                // Hands the transaction to the activity, which requests its installment data and
                // moves to the next screen.
                @Override
                public void onClick(View view) {


                    ((_1_CreateInstallment)getActivity(TransByCardListAdapter.this)).loadTransactionDetails(transactionByCardInfo);
                }
            });
        }
    }


    @NonNull
    @Override
    public MyCustomRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.allowed_payments_list_item, parent, false);
        return new MyCustomRecyclerViewHolder(view);
    }

    /**
     * Looks up the row's views once so that binding only sets text. The static accessors expose
     * the private fields to the adapter.
     */
    public class MyCustomRecyclerViewHolder extends RecyclerView.ViewHolder {
        private final View view;

        private final TextView dateTV;
        private final TextView paymentDescTV;
        private final TextView amountTV;
        private final TextView noDataFound;
        private final LinearLayout mainLayout;

        public MyCustomRecyclerViewHolder(View view) {
            super(view);
            this.view = view;

            dateTV = view.findViewById(R.id.dateTV);
            paymentDescTV = view.findViewById(R.id.paymentDescTV);
            amountTV = view.findViewById(R.id.amountTV);
            noDataFound = (TextView) view.findViewById(R.id.noDataFound);
            mainLayout = view.findViewById(R.id.mainLayout);
        }

        public static TextView getNoDataFound(MyCustomRecyclerViewHolder holder) {
            return holder.noDataFound;
        }

        public static LinearLayout getMainLayout(MyCustomRecyclerViewHolder holder) {
            return holder.mainLayout;
        }

        public static TextView getDateTV(MyCustomRecyclerViewHolder holder) {
            return holder.dateTV;
        }

        public static TextView getPaymentDescTV(MyCustomRecyclerViewHolder holder) {
            return holder.paymentDescTV;
        }

        public static TextView getAmountTV(MyCustomRecyclerViewHolder holder) {
            return holder.amountTV;
        }
    }

    /**
     * Lets the row listener reach the host activity for the loadTransactionDetails callback.
     */
    public static Activity getActivity(TransByCardListAdapter casItemsAdapter) {
        return casItemsAdapter.activity;
    }
}
