/*
 * Renders a list of transaction records as cards in a RecyclerView, and shows a single no-data row
 * when the list is empty. onCreateViewHolder inflates one item layout whose ViewHolder holds both
 * the card and the empty-state text. onBindViewHolder then shows one and hides the other,
 * depending on whether the shared list is empty. The constructor keeps the list it is given by
 * reference, so changes to that list show after the usual RecyclerView notify calls.
 */
package com.bratavik.mobile.iburaqRegistration.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.iburaqRegistration.dt.TxnDetail;

import java.util.List;

public class CliqTransHistoryAdapter extends RecyclerView.Adapter<CliqTransHistoryAdapter.ViewHolder> {

    public Context context;
    private final List<TxnDetail> data;

    private final LayoutInflater inflater;

    public CliqTransHistoryAdapter(Context context, List<TxnDetail> data) {
        this.data = data;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Reports at least one row so that an empty list still binds position 0, which
        // onBindViewHolder turns into the no-data message; with 3 records it reports 3.
        return Math.max(data.size(), 1);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The empty check must come before data.get, because position 0 exists even when the list
        // has no elements.
        if (data.isEmpty()) {
            (holder.no_data_found).setVisibility(View.VISIBLE);
            (holder.cardViewTransaction).setVisibility(View.GONE);
            (holder.no_data_found).setText(R.string.noDataFound);

        } else {
            (holder.no_data_found).setVisibility(View.GONE);
            (holder.cardViewTransaction).setVisibility(View.VISIBLE);
            // The amount is trimmed and joined to the currency with one space, so ' 12.50' and
            // 'USD' give '12.50 USD'; getAmount must be non-null for the trim.
            TxnDetail beneficiary = data.get(position);
            (holder.amountText).setText(beneficiary.getAmount().trim() + " " + beneficiary.getCurrency());
            (holder.statusText).setText(beneficiary.getTxnStatusDesc());
            (holder.remarkTv).setText(beneficiary.getRmtInfo());
            (holder.beneficiaryText).setText(beneficiary.getCdtrName());
            // Keeps the first ten characters of the creation timestamp, so a non-null value must
            // be at least ten long. With null, the date text is cleared.
            if(beneficiary.getCreDtTm() != null){
                (holder.transactionDateTV).setText(beneficiary.getCreDtTm().substring(0, 10));
            } else {
                (holder.transactionDateTV).setText("");
            }
            // Only the direction codes O and I, matched ignoring case, set a label; null or any
            // other code leaves the type view's text as it already is.
            if(beneficiary.getTxnDir() != null){
                if (beneficiary.getTxnDir().equalsIgnoreCase("O")){
                    (holder.transactionTypeTV).setText(context.getString(R.string.outward_payment));
                }else if(beneficiary.getTxnDir().equalsIgnoreCase("I")){
                    (holder.transactionTypeTV).setText(context.getString(R.string.inward_payment));
                }
            }
            (holder.orgnlReqIdTV).setText(beneficiary.getOrgnlReqId());
        }
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the item take the parent's layout params
        // while RecyclerView does the attaching itself.
        View view = inflater.inflate(R.layout.cliq_transaction_list_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Caches the view lookups once per inflated item, so binding a recycled holder does not repeat
     * findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView statusText;
        public TextView amountText;
        public TextView beneficiaryText;
        public TextView no_data_found;

        public TextView transactionDateTV, transactionTypeTV, orgnlReqIdTV,remarkTv;

        public CardView cardViewTransaction;


        public ViewHolder(@NonNull View view) {
            super(view);
            cardViewTransaction = view.findViewById(R.id.cardViewTransaction);
            statusText = view.findViewById(R.id.statusText);
            amountText = view.findViewById(R.id.amountText);
            remarkTv = view.findViewById(R.id.remarkTv);
            beneficiaryText = view.findViewById(R.id.beneficiaryText);
            // The empty-state text is in the same item layout as the card, under the id
            // no_tra_found.
            no_data_found = view.findViewById(R.id.no_tra_found);
            transactionDateTV = view.findViewById(R.id.transactionDateTV);
            transactionTypeTV = view.findViewById(R.id.transactionTypeTV);
            orgnlReqIdTV = view.findViewById(R.id.orgnlReqIdTV);

        }
    }

}
