/*
 * Lists customer accounts as AliasAccount rows showing IBAN, type and currency, each with a more
 * button. Tapping the button casts the activity to CasAccountsManagement and calls showMenuDialog
 * with the row position, so the adapter only works inside that activity.
 */
package com.bratavik.mobile.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.iburaq.CasAccountsManagement;
import com.bratavik.mobile.iburaq.dt.AliasAccount;

import java.util.List;

public class CasCustomersAccListAdapter extends RecyclerView.Adapter<CasCustomersAccListAdapter.MyCustomRecyclerViewHolder> {
    private static final String TAG = "CasItemsAdapter";

    private final List<AliasAccount> data;
    private final Activity activity;

    /**
     * Caches each row's views once, so recycling a row needs no further findViewById calls.
     */
    public class MyCustomRecyclerViewHolder extends RecyclerView.ViewHolder {
        private final View view;
        private final TextView accNum;
        private final TextView accType;
        private final TextView currency;
        private final ImageButton moreBTN;

        public MyCustomRecyclerViewHolder(View v) {
            super(v);
            view = v;
            accNum = (TextView) view.findViewById(R.id.accNumberText);
            accType = (TextView) view.findViewById(R.id.accTypeText);
            currency = (TextView) view.findViewById(R.id.currencyText);
            moreBTN = (ImageButton) view.findViewById(R.id.moreBTN);
        }
    }

    public CasCustomersAccListAdapter(Activity activity, List<AliasAccount> list) {
        this.activity = activity;
        data = list;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        if(data != null){
            return data.size();
        }else{
            return 0;
        }
    }

    @NonNull
    @Override
    public MyCustomRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, so the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cas_customers_accs_list_layout, parent, false);
        return new MyCustomRecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyCustomRecyclerViewHolder holder, int position) {
        // Text is read through the holder's adapter position; the click below passes the bind-time
        // position argument instead.
        AliasAccount aliasAccount = data.get(holder.getAdapterPosition());
        holder.accNum.setText(aliasAccount.getAcciban());
        holder.accType.setText(aliasAccount.getType());
        holder.currency.setText(aliasAccount.getCurrency());
        // Set on every bind, replacing any listener left from the item this recycled holder showed
        // before.
        holder.moreBTN.setOnClickListener(view -> ((CasAccountsManagement) activity).showMenuDialog(position));
    }
}
