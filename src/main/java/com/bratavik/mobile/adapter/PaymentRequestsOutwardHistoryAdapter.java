/*
 * Shows outgoing payment requests, given as IpsInquiryDT records, in a RecyclerView, and opens
 * PaymentRequestOutwardHistoryDetails with the tapped record. onCreateViewHolder inflates the
 * sent-request row, and the holder caches its six text views. onBindViewHolder fills them from the
 * record at the holder's position and sets the row click listener. Rows have no action buttons, so
 * the row tap is the only interaction.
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
import com.bratavik.mobile.iburaq.PaymentRequestOutwardHistoryDetails;
import com.bratavik.ws.datatransfer.instantpay.IpsInquiryDT;

import java.util.List;

public class PaymentRequestsOutwardHistoryAdapter extends RecyclerView.Adapter<PaymentRequestsOutwardHistoryAdapter.MyCustomRecyclerViewHolder> {
    private final Activity activity;
    private final List<IpsInquiryDT> data;

    /**
     * The list is kept by reference; a null list gives zero rows through getItemCount.
     */
    public PaymentRequestsOutwardHistoryAdapter(Activity activity, List<IpsInquiryDT> data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public int getItemCount() {

        return (data != null) ? data.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull MyCustomRecyclerViewHolder holder, int position) {

        // The record is captured by the click listener, so the details screen receives, under the
        // extra key "DT", the item this row was last bound to.
        IpsInquiryDT dt = data.get(holder.getAdapterPosition());

        holder.refNumText.setText(dt.getInstructionId());
        holder.requestDateText.setText(dt.getTransDate());
        // The view ids match the inward adapter's. Here, though, the account field shows the payee
        // account, and the name field shows the payer name followed by the payer alias.
        holder.debitAccNumText.setText(dt.getPayeeAcct());
        // As in the inward list, the amount is trimmed and joined to the currency description with
        // one space.
        holder.amountText.setText(dt.getTraAmountOriginal().trim() + " " + dt.getTraCurDesc());
        holder.receptNameText.setText(dt.getPayerName() + " " + dt.getPayerAlias());
        holder.statusText.setText(dt.getPayStatusDesc());

        holder.view.setOnClickListener(view -> {

            Intent intent = new Intent(activity, PaymentRequestOutwardHistoryDetails.class);
            intent.putExtra("DT", dt);
            activity.startActivity(intent);
        });
    }

    @NonNull
    @Override
    public MyCustomRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sent_payment_requests_list_item, parent, false);

        return new MyCustomRecyclerViewHolder(view);
    }

    public class MyCustomRecyclerViewHolder extends RecyclerView.ViewHolder {

        private final View view;

        private final TextView refNumText;
        private final TextView requestDateText;
        private final TextView debitAccNumText;
        private final TextView amountText;
        private final TextView receptNameText;
        private final TextView statusText;

        public MyCustomRecyclerViewHolder(View view) {
            super(view);

            this.view = view;
            this.refNumText = view.findViewById(R.id.refNumText);
            this.requestDateText = view.findViewById(R.id.requestDateText);
            this.debitAccNumText = view.findViewById(R.id.debitAccNumText);
            this.amountText = view.findViewById(R.id.amountText);
            this.receptNameText = view.findViewById(R.id.receptNameText);
            this.statusText = view.findViewById(R.id.statusText);
        }
    }
}
