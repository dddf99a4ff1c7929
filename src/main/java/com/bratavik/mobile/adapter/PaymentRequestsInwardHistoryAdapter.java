/*
 * Binds a list of RequestToPay records into RecyclerView rows. Each row shows the reference, date,
 * account, amount with currency, beneficiary name with IBAN, and status text. onCreateViewHolder
 * inflates one row layout, and the holder caches its views once; onBindViewHolder fills them and
 * wires three click targets. Tapping the row opens PaymentRequestInwardHistoryDetails, while the
 * reject and approve buttons open ReturnPaymentRequest with different indicator values. The
 * reject-reason list given to the constructor is attached to the row and reject intents.
 */
package com.bratavik.mobile.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.iburaq.PaymentRequestInwardHistoryDetails;
import com.bratavik.mobile.iburaq.ReturnPaymentRequest;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.datatransfer.instantpay.RequestToPay;
import com.bratavik.ws.datatransfer.texttab.TextTabDT;

import java.io.Serializable;
import java.util.List;

public class PaymentRequestsInwardHistoryAdapter extends RecyclerView.Adapter<PaymentRequestsInwardHistoryAdapter.MyCustomRecyclerViewHolder> {
    private final Activity activity;
    private final List<RequestToPay> data;
    private final List<TextTabDT> rejectReasonList;

    /**
     * Both lists are kept by reference, so changes to them show only after the usual RecyclerView
     * notify calls. A null data list yields zero rows.
     */
    public PaymentRequestsInwardHistoryAdapter(Activity activity, List<RequestToPay> data, List<TextTabDT> rejectReasonList) {
        this.activity = activity;
        this.data = data;
        this.rejectReasonList = rejectReasonList;
    }

    @Override
    public int getItemCount() {

        return (data != null) ? data.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull MyCustomRecyclerViewHolder holder, int position) {

        // The position is read from the holder at bind time. All three listeners below capture the
        // request found here, so each click acts on the record this row was last bound to, and a
        // rebind replaces the listeners.
        RequestToPay request = data.get(holder.getAdapterPosition());

        holder.refNumText.setText(request.getInstructionId());
        holder.requestDateText.setText(request.getReqDate());
        holder.debitAccNumText.setText(request.getAcctNum());
        // Whitespace around the original amount is trimmed before the currency description is
        // appended with one space, e.g. " 12.50 " and "JOD" give "12.50 JOD".
        holder.amountText.setText(request.getTraAmountOriginal().trim() + " " + request.getTraCurDesc());
        holder.receptNameText.setText(request.getBenfName() + " " + request.getBenfIban());
        holder.statusText.setText(request.getPayStatusDesc());

        // Approve/reject buttons are only offered for requests in status "7"
        if (request.getPayStatusCode().equalsIgnoreCase("7")) {
            holder.buttonsLay.setVisibility(View.VISIBLE);
        } else {
            // GONE removes the button row from the layout instead of leaving a blank gap. Both
            // branches set the visibility because holders are reused for rows of other statuses.
            holder.buttonsLay.setVisibility(View.GONE);
        }

        holder.view.setOnClickListener(view -> {

            Intent intent = new Intent(activity, PaymentRequestInwardHistoryDetails.class);
            // The cast selects the Serializable overload of putExtra. It throws ClassCastException
            // at runtime if the list implementation is not Serializable.
            intent.putExtra("rejectReason", (Serializable) rejectReasonList);
            intent.putExtra("DT", request);
            activity.startActivity(intent);
        });

        holder.rejectBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(activity, ReturnPaymentRequest.class);
                // The reject path sends indicator "2" plus the reject-reason list, under the same
                // keys the row intent uses. The approve path below sends "3" and no reason list.
                intent.putExtra("indicator", "2");
                intent.putExtra("DT", request);
                intent.putExtra("rejectReason", (Serializable) rejectReasonList);
                activity.startActivity(intent);

            }
        });

        holder.approveBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(activity, ReturnPaymentRequest.class);
                intent.putExtra("indicator", "3");
                intent.putExtra("DT", request);
                activity.startActivity(intent);
            }
        });
    }

    @NonNull
    @Override
    public MyCustomRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Passing the parent with attachToRoot false gives the row its layout parameters from the
        // RecyclerView, while leaving the attaching to the RecyclerView itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recieved_payment_requests_list_item, parent, false);

        return new MyCustomRecyclerViewHolder(view);
    }

    /**
     * Looks up the row views once per inflated layout, so binding does not repeat findViewById.
     * The container with id seven holds the approve and reject buttons and is shown or hidden per
     * status.
     */
    public class MyCustomRecyclerViewHolder extends RecyclerView.ViewHolder {

        private final View view;

        private final TextView refNumText;
        private final TextView requestDateText;
        private final TextView debitAccNumText;
        private final TextView amountText;
        private final TextView receptNameText;
        private final TextView statusText;
        private final IButton approveBTN;
        private final IButton rejectBTN;
        private final LinearLayout buttonsLay;

        public MyCustomRecyclerViewHolder(View view) {
            super(view);

            this.view = view;
            this.refNumText = view.findViewById(R.id.refNumText);
            this.requestDateText = view.findViewById(R.id.requestDateText);
            this.debitAccNumText = view.findViewById(R.id.debitAccNumText);
            this.amountText = view.findViewById(R.id.amountText);
            this.receptNameText = view.findViewById(R.id.receptNameText);
            this.statusText = view.findViewById(R.id.statusText);
            this.approveBTN = view.findViewById(R.id.approveBTN);
            this.rejectBTN = view.findViewById(R.id.rejectBTN);
            this.buttonsLay = view.findViewById(R.id.seven);
        }
    }
}
