/*
 * Lists instant-payment inquiry records in a RecyclerView, one row per IpsInquiryDT, showing date,
 * reference, account, amount with currency, a name, status and refund expiry. Tapping a row opens
 * a details screen, and a return button, shown only for qualifying payments, opens a
 * return-payment screen; both intents carry the record under "DT" and the refund reason list under
 * "RefundList". The reason list is not displayed, only passed on to those screens. Holders are
 * recycled, so each bind resets texts, listeners and button visibility for the current record.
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
import com.bratavik.mobile.iburaq.SingleCreditTransferHistoryDetails;
import com.bratavik.mobile.iburaq.SingleCreditTransferReturnPayment;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.datatransfer.instantpay.IpsInquiryDT;
import com.bratavik.ws.datatransfer.texttab.TextTabDT;

import java.io.Serializable;
import java.util.List;

public class SingleCreditTransferHistoryAdapter extends RecyclerView.Adapter<SingleCreditTransferHistoryAdapter.MyCustomRecyclerViewHolder> {

    private static final String TAG = "CasItemsAdapter";

    private final Activity activity;
    /**
     * A null list yields zero rows, so onBindViewHolder never reads it while it is null.
     */
    private final List<IpsInquiryDT> data;
    private final List<TextTabDT> refundReasonList;

    public SingleCreditTransferHistoryAdapter(Activity activity, List<IpsInquiryDT> d, List<TextTabDT> refundReason){
        this.activity = activity;
        this.data = d;
        this.refundReasonList = refundReason;
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull MyCustomRecyclerViewHolder holder, int position) {
        // Reads the record at the holder's adapter position instead of the position argument.
        final IpsInquiryDT dt = data.get(holder.getAdapterPosition());
        MyCustomRecyclerViewHolder.getPaymentDateText(holder).setText(dt.getTransDate());
        MyCustomRecyclerViewHolder.getRefNumText(holder).setText(dt.getInstructionId());
        MyCustomRecyclerViewHolder.getAccNumText(holder).setText(dt.getPayeeAcct());
        // The original amount is trimmed, then one space and the currency description follow, so a
        // padded "  150.00 " is shown as "150.00" plus a space and the description.
        MyCustomRecyclerViewHolder.getAmountText(holder).setText(dt.getTraAmountOriginal().trim() + " " +dt.getTraCurDesc());
        MyCustomRecyclerViewHolder.getBenefNameText(holder).setText(dt.getPayerName());
        MyCustomRecyclerViewHolder.getStatusText(holder).setText(dt.getPayStatusDesc());
        MyCustomRecyclerViewHolder.getRefundExpDateText(holder).setText(dt.getExpiryDate());
        // Listeners are replaced on every bind so a recycled holder opens the record it now shows,
        // not the one it showed before.
        MyCustomRecyclerViewHolder.getReturnPaymentBTN(holder).setOnClickListener(view -> {
            final Intent intent = new Intent(activity, SingleCreditTransferReturnPayment.class);
            intent.putExtra("DT", dt);
            // The cast selects the Serializable overload of putExtra; at runtime it succeeds only
            // if the list given to the constructor is Serializable or null.
            intent.putExtra("RefundList", (Serializable) refundReasonList);
            activity.startActivity(intent);
        });

        // Tapping anywhere on the row opens the details screen with the same two extras as the
        // return button.
        MyCustomRecyclerViewHolder.getView(holder).setOnClickListener(view -> {
            final Intent intent = new Intent(activity, SingleCreditTransferHistoryDetails.class);
            intent.putExtra("DT", dt);
            intent.putExtra("RefundList", (Serializable) refundReasonList);
            activity.startActivity(intent);
        });

        // Return is only offered for unexpired payments of type 2 with status 1
        if (dt.getPaymentType().equalsIgnoreCase("2") && dt.getExpiryFlag().equalsIgnoreCase("no") && dt.getPayStatusCode().equalsIgnoreCase("1")){
            // Both branches set visibility because the holder may come from a row where the button
            // was shown; without the else, a recycled row could offer return for a payment that
            // does not qualify. The checks ignore case, so "NO" also counts as unexpired.
            MyCustomRecyclerViewHolder.getReturnPaymentBTN(holder).setVisibility(View.VISIBLE);
        }else{
            MyCustomRecyclerViewHolder.getReturnPaymentBTN(holder).setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public MyCustomRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflated with the parent for layout params but not attached, since RecyclerView attaches
        // rows itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_credit_transfers_history_list_item, parent, false);

        return new MyCustomRecyclerViewHolder(view);
    }

    /**
     * Caches the row's views, including the root view used as the row's click target; each static
     * accessor takes the holder and returns one cached view.
     */
    public class MyCustomRecyclerViewHolder extends RecyclerView.ViewHolder {

        private final View view;
        private final TextView paymentDateText;
        private final TextView refNumText;
        private final TextView accNumText;
        private final TextView amountText;
        private final TextView benefNameText;
        private final TextView statusText;
        private final TextView refundExpDateText;
        private final IButton returnPaymentBTN;

        public MyCustomRecyclerViewHolder(View v) {
            super(v);

            this.view = v;

            this.paymentDateText = v.findViewById(R.id.paymentDateText);
            this.refNumText = v.findViewById(R.id.refNumText);
            this.accNumText = v.findViewById(R.id.accNumText);
            this.amountText = v.findViewById(R.id.amountText);
            this.benefNameText = v.findViewById(R.id.benefNameText);
            this.statusText = v.findViewById(R.id.statusText);
            this.refundExpDateText = v.findViewById(R.id.refundExpDateText);
            this.returnPaymentBTN = v.findViewById(R.id.returnPaymentBTN);
        }

        public static TextView getPaymentDateText(MyCustomRecyclerViewHolder myCustomRecyclerViewHolder) {
            return myCustomRecyclerViewHolder.paymentDateText;
        }

        public static TextView getRefNumText(MyCustomRecyclerViewHolder myCustomRecyclerViewHolder) {
            return myCustomRecyclerViewHolder.refNumText;
        }

        public static TextView getAccNumText(MyCustomRecyclerViewHolder myCustomRecyclerViewHolder) {
            return myCustomRecyclerViewHolder.accNumText;
        }

        public static TextView getAmountText(MyCustomRecyclerViewHolder myCustomRecyclerViewHolder) {
            return myCustomRecyclerViewHolder.amountText;
        }

        public static TextView getBenefNameText(MyCustomRecyclerViewHolder myCustomRecyclerViewHolder) {
            return myCustomRecyclerViewHolder.benefNameText;
        }

        public static TextView getStatusText(MyCustomRecyclerViewHolder myCustomRecyclerViewHolder) {
            return myCustomRecyclerViewHolder.statusText;
        }

        public static TextView getRefundExpDateText(MyCustomRecyclerViewHolder myCustomRecyclerViewHolder) {
            return myCustomRecyclerViewHolder.refundExpDateText;
        }

        public static IButton getReturnPaymentBTN(MyCustomRecyclerViewHolder myCustomRecyclerViewHolder) {
            return myCustomRecyclerViewHolder.returnPaymentBTN;
        }

        public static View getView(MyCustomRecyclerViewHolder myCustomRecyclerViewHolder) {
            return myCustomRecyclerViewHolder.view;
        }
    }
}
