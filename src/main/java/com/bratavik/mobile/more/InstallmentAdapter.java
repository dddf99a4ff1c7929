/*
 * Fills a RecyclerView with installment rows, each showing sequence, amount, status text and
 * maturity date. onCreateViewHolder inflates installment_list_item and the holder caches its four
 * text views. onBindViewHolder then copies the fields of the InstallmentDetailsInfo at that
 * position into them. The amount shown depends on the status code: status "1" shows the remaining
 * balance and any other code shows the installment amount. The list is kept by reference, and a
 * null list is shown as zero rows.
 */
package com.bratavik.mobile.more;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.more.dt.InstallmentDetailsInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InstallmentAdapter extends RecyclerView.Adapter<InstallmentAdapter.MyCustomRecyclerViewHolder> {

    private LayoutInflater inflater = null;
    private static final String TAG = "MurabahaAdapter";
    private final Activity activity;
    /**
     * Used as given, not copied; may be null, in which case getItemCount reports 0.
     */
    private final List<InstallmentDetailsInfo> data;

    public InstallmentAdapter(Activity activity, List<InstallmentDetailsInfo> dataInput) {
        this.activity = activity;
        this.data = dataInput;
        Log.e("", "DATAAA " + this.data);
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        SessionManager session = new SessionManager(this.activity);
        // get user data from session
        HashMap<String, String> user = session.getSessionDetails();

    }

    @Override
    public void onBindViewHolder(@NonNull MyCustomRecyclerViewHolder holder, final int position) {
        InstallmentDetailsInfo installmentObj = data.get(position);
        Log.e("", "data position  " + data.get(position));
        holder.getIntallmentSeq().setText(installmentObj.getInsSeq());
        // Status code "1" shows the remaining balance, other codes show the installment amount,
        // and both are trimmed. For example, code "1" with balance " 250.00 " shows "250.00".
        if (installmentObj.getInstStatusCode().equalsIgnoreCase("1")) {
            holder.getAmountText().setText(installmentObj.getInstBal().trim());
        } else {
            holder.getAmountText().setText(installmentObj.getInstAmt().trim());

        }
        holder.getStatusText().setText(installmentObj.getInsStatus());
        holder.getDateText().setText(installmentObj.getMatDate());

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so an adapter built from a reply without details shows no
        // rows.
        return data != null ? data.size() : 0;
    }

    @NonNull

    @Override
    public MyCustomRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; passing the
        // parent still applies its layout params.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.installment_list_item, parent, false);
        return new MyCustomRecyclerViewHolder(view);
    }

    /**
     * Looks up the four text views once per row view, so recycled rows reuse them without new
     * lookups.
     */
    public class MyCustomRecyclerViewHolder extends RecyclerView.ViewHolder {

        private final View view;

        private TextView intallmentSeq, amountText, statusText, dateText;

        public MyCustomRecyclerViewHolder(View view) {
            super(view);
            this.view = view;
            intallmentSeq = view.findViewById(R.id.intallmentSeq);
            amountText = view.findViewById(R.id.amountText);
            statusText = view.findViewById(R.id.statusText);
            dateText = view.findViewById(R.id.dateText);
        }


        public TextView getIntallmentSeq() {
            return intallmentSeq;
        }


        /**
         * Returns the amountText.
         *
         * @return the amountText.
         */
        public TextView getAmountText() {
            return amountText;
        }

        /**
         * Returns the statusText.
         *
         * @return the statusText.
         */
        public TextView getStatusText() {
            return statusText;
        }

        /**
         * Returns the dateText.
         *
         * @return the dateText.
         */
        public TextView getDateText() {
            return dateText;
        }

    }

    /**
     * Click callback type receiving the row as a map plus the clicked view.
     */
    public interface OnItemClickListener {
        void onItemClick(Map<String, Object> item, View v);
    }

}
