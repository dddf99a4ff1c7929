/*
 * Shows a list of AliasAccount rows, each with the account IBAN, currency and type, and two
 * buttons that ask the hosting activity to link that account. Both button clicks cast the activity
 * to CasAliasesAccountsManagement and call changeAliasAccStatus with an action string and the
 * row's record id, so the adapter must be built with that activity. The caller's list is held by
 * reference and read on every bind.
 */
package com.bratavik.mobile.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.iburaq.CasAliasesAccountsManagement;
import com.bratavik.mobile.iburaq.dt.AliasAccount;
import com.bratavik.mobile.ui.IButton;

import java.util.List;

public class CasAliasesFullAccListAdapter extends RecyclerView.Adapter<CasAliasesFullAccListAdapter.MyCustomRecyclerViewHolder> {
    private static final String TAG = "CasAliasesFullAccListAd";

    /**
     * The caller's list, kept by reference, so changes to it appear once the adapter is notified.
     */
    private final List<AliasAccount> data;
    private final Activity activity;

    /**
     * Looks up the row's views once per inflated layout, so later binds do not search the view
     * tree again.
     */
    public class MyCustomRecyclerViewHolder extends RecyclerView.ViewHolder {
        private final View view;
        private IButton linkAndDfltAccBTN;
        private IButton linkAccBTN;
        private TextView currText;
        private TextView accountTypeText;
        private TextView customerAccountText;
        private LinearLayout fieldsLay;
        private TextView noDataFoundText;

        public MyCustomRecyclerViewHolder(View v) {
            super(v);
            view = v;
            linkAndDfltAccBTN = (IButton) view.findViewById(R.id.linkAndDfltAccBTN);
            linkAccBTN = (IButton) view.findViewById(R.id.linkAccBTN);
            currText = (TextView) view.findViewById(R.id.currText);
            accountTypeText = (TextView) view.findViewById(R.id.accountTypeText);
            customerAccountText = (TextView) view.findViewById(R.id.customerAccountText);
            fieldsLay = (LinearLayout) view.findViewById(R.id.fieldsLay);
            noDataFoundText = (TextView) view.findViewById(R.id.no_data_found);
        }

    }

    public CasAliasesFullAccListAdapter(Activity activity, List<AliasAccount> list) {
        this.activity = activity;
        data = list;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, giving zero rows instead of failing.
        if(data != null){
            return data.size();
        }else{
            return 0;
        }
    }

    @NonNull
    @Override
    public MyCustomRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the RecyclerView adds the row
        // itself while the item's layout params still come from the parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cas_aliases_full_acc_list_item, parent, false);
        return new MyCustomRecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyCustomRecyclerViewHolder holder, int position) {
        // The item is taken from the holder's current adapter position rather than the position
        // argument.
        AliasAccount aliasAccount = data.get(holder.getAdapterPosition());
        if (data.size() <= 0){
            holder.noDataFoundText.setVisibility(View.VISIBLE);
            holder.fieldsLay.setVisibility(View.GONE);
        }else{ // we have data
            holder.customerAccountText.setText(aliasAccount.getAcciban());
            holder.currText.setText(aliasAccount.getCurrency());
            holder.accountTypeText.setText(aliasAccount.getType());
            // Both listeners are replaced on every bind, so a recycled holder never keeps the
            // previous account's record id; the two buttons differ only in the action string,
            // "Add" versus "AddWithDef".
            holder.linkAccBTN.setOnClickListener(view -> ((CasAliasesAccountsManagement) activity).changeAliasAccStatus("Add", aliasAccount.getRecordId()));
            holder.linkAndDfltAccBTN.setOnClickListener(view -> ((CasAliasesAccountsManagement) activity).changeAliasAccStatus("AddWithDef", aliasAccount.getRecordId()));
        }
    }
}
