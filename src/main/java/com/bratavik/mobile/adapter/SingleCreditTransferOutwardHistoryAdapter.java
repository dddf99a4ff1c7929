/*
 * Shows outward instant-payment inquiry records in a RecyclerView, one row per record, filling six
 * text fields of each row from the record's getters. Tapping a row opens
 * SingleCreditTransferOutwardHistoryDetails and passes the whole record as the "DT" extra. The
 * adapter keeps the list and activity from its constructor and reads the list at bind time, so
 * changes to that list only appear once the adapter is notified.
 */
package com.bratavik.mobile.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.iburaq.SingleCreditTransferOutwardHistoryDetails;
import com.bratavik.ws.datatransfer.instantpay.IpsOutInquiryDT;

import java.util.List;

public class SingleCreditTransferOutwardHistoryAdapter extends RecyclerView.Adapter<SingleCreditTransferOutwardHistoryAdapter.MyCustomRecyclerViewHolder> {

    private static final String TAG = "CasItemsAdapter";

    /**
     * Held by reference, not copied, so the caller's list is what gets shown; getItemCount treats
     * null as zero rows.
     */
    private final List<IpsOutInquiryDT> data;
    /**
     * Used both as the Intent's context and to start the details screen.
     */
    private final Activity activity;

    public SingleCreditTransferOutwardHistoryAdapter(Activity context, List<IpsOutInquiryDT> ipsOutInquiryDTS) {
        this.activity = context;
        this.data = ipsOutInquiryDTS;
    }

    // Create new views (invoked by the layout manager)
    @NonNull
    @Override
    public MyCustomRecyclerViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {

        // Create a new view.
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.create_payment_request_history_list_item, parent, false);

        // create ViewHolder
        return new MyCustomRecyclerViewHolder(itemLayoutView);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(@NonNull final MyCustomRecyclerViewHolder holder, int position) {

        // - get data at this position
        // - replace the contents of the view with that data
        final IpsOutInquiryDT singleItem = data.get(holder.getAdapterPosition());

        // Each getter's value goes straight into setText, with no formatting except for the
        // amount.
        holder.getPaymentDateText().setText(singleItem.getReqDate());
        holder.getRefNumText().setText(singleItem.getInstructionId());
        holder.getAccNumText().setText(singleItem.getAcctNum());
        // The amount is trimmed and joined to the currency description with one space, so " 150.00
        // " and "USD" give "150.00 USD"; trim() needs a non-null amount.
        holder.getAmountText().setText(singleItem.getTraAmountOriginal().trim()+" "+singleItem.getTraCurDesc());
        holder.getBenefNameText().setText(singleItem.getBenfName());
        holder.getStatusText().setText(singleItem.getPayStatusDesc());

        // A new listener is set on every bind and replaces the one from the view's earlier use, so
        // a recycled row opens the record it now shows.
        holder.getView().setOnClickListener(v -> {

            Intent goToDetailsPage = new Intent(activity, SingleCreditTransferOutwardHistoryDetails.class);
            // The extra carries the record itself, so IpsOutInquiryDT must be one of the types
            // Intent.putExtra accepts, such as Serializable or Parcelable.
            goToDetailsPage.putExtra("DT",singleItem);
            activity.startActivity(goToDetailsPage);

        });

    }

    // getItemCount it returns the size of list
    @Override
    public int getItemCount() {
        // Null gives zero, so no bind is attempted.
        return data != null ? data.size() : 0;
    }

    public class MyCustomRecyclerViewHolder extends RecyclerView.ViewHolder {
        private final TextView paymentDateText;
        private final TextView refNumText;
        private final TextView accNumText;
        private final TextView amountText;
        private final TextView benefNameText;
        private final TextView statusText;
        private final TextView refundExpDateText;
        private final View view;

        /**
         * Child views are looked up once, when a row is inflated, and the holder keeps them for
         * every later bind of that row.
         */
        public MyCustomRecyclerViewHolder(View view) {
            super(view);

            this.view = view;
            paymentDateText = view.findViewById(R.id.paymentDateText);
            refNumText = view.findViewById(R.id.refNumText);
            accNumText = view.findViewById(R.id.accNumText);
            amountText = view.findViewById(R.id.amountText);
            benefNameText = view.findViewById(R.id.benefNameText);
            statusText = view.findViewById(R.id.statusText);
            refundExpDateText = view.findViewById(R.id.refundExpDateText);

        }

        public TextView getPaymentDateText() {
            return paymentDateText;
        }

        public TextView getRefNumText() {
            return refNumText;
        }

        public TextView getAccNumText() {
            return accNumText;
        }

        public TextView getAmountText() {
            return amountText;
        }

        public TextView getBenefNameText() {
            return benefNameText;
        }

        public TextView getStatusText() {
            return statusText;
        }

        public View getView() {
            return view;
        }

    }
}
