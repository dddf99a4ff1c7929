/*
 * Lists alias accounts in a RecyclerView, each row showing the IBAN, currency and type along with
 * set-default and unlink buttons. Each button calls changeAliasAccStatus on the host activity with
 * the action "SetAsDef" or "Unlink" and the row's record id, so the activity must be a
 * CasAliasesAccountsManagement. The set-default button is hidden on the row flagged as the default
 * account.
 */
package com.bratavik.mobile.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.iburaq.CasAliasesAccountsManagement;
import com.bratavik.mobile.iburaq.dt.AliasAccount;
import com.bratavik.mobile.ui.IButton;

import java.util.List;

public class CasAliasesAccListAdapter extends RecyclerView.Adapter<CasAliasesAccListAdapter.MyCustomRecyclerViewHolder> {
    private final Activity activity;
    private final List<AliasAccount> data;

    public CasAliasesAccListAdapter(Activity activity, List<AliasAccount> data) {
        this.activity = activity;
        this.data = data;
    }

    /**
     * Looks up the three text views and two buttons once per inflated row; the static getters pass
     * them to onBindViewHolder.
     */
    public static class MyCustomRecyclerViewHolder extends RecyclerView.ViewHolder {
        private TextView accountTypeText;
        private TextView aliasAccountText;
        private TextView currText;
        private final View view;
        private IButton setDfltAccBTN;
        private IButton unlinkAccBTN;

        public MyCustomRecyclerViewHolder(View view) {
            super(view);
            this.view = view;
            setDfltAccBTN = view.findViewById(R.id.setDfltAccBTN);
            unlinkAccBTN = view.findViewById(R.id.unlinkAccBTN);
            currText = view.findViewById(R.id.currText);
            accountTypeText = view.findViewById(R.id.accountTypeText);
            aliasAccountText = view.findViewById(R.id.aliasAccountText);
        }

        public static TextView getAliasAccountText(CasAliasesAccListAdapter.MyCustomRecyclerViewHolder holder) {
            return holder.aliasAccountText;
        }

        public static TextView getCurrText(CasAliasesAccListAdapter.MyCustomRecyclerViewHolder holder) {
            return holder.currText;
        }

        public static TextView getAccountTypeText(CasAliasesAccListAdapter.MyCustomRecyclerViewHolder holder) {
            return holder.accountTypeText;
        }

        public static IButton getSetDfltAccBTN(CasAliasesAccListAdapter.MyCustomRecyclerViewHolder holder) {
            return holder.setDfltAccBTN;
        }

        public static IButton getUnlinkAccBTN(CasAliasesAccListAdapter.MyCustomRecyclerViewHolder holder) {
            return holder.unlinkAccBTN;
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        if (data != null) {
            return data.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull CasAliasesAccListAdapter.MyCustomRecyclerViewHolder holder, int i) {
        // Uses the holder's current adapter position to pick the entry; the i parameter is not
        // read.
        final AliasAccount aliasAccount = data.get(holder.getAdapterPosition());
        CasAliasesAccListAdapter.MyCustomRecyclerViewHolder.getAliasAccountText(holder).setText(aliasAccount.getAcciban());
        CasAliasesAccListAdapter.MyCustomRecyclerViewHolder.getCurrText(holder).setText(aliasAccount.getCurrency());
        CasAliasesAccListAdapter.MyCustomRecyclerViewHolder.getAccountTypeText(holder).setText(aliasAccount.getType());

        // The default flag is a string and must not be null. Only an exact "true" hides the
        // set-default button; "TRUE" or any other value shows it.
        if (aliasAccount.getIsDefault().equals("true")) {
            // Visibility is set in both branches because holders are reused; without the else, a
            // row recycled from the default account would keep the button hidden.
            CasAliasesAccListAdapter.MyCustomRecyclerViewHolder.getSetDfltAccBTN(holder).setVisibility(View.GONE);
        } else {
            CasAliasesAccListAdapter.MyCustomRecyclerViewHolder.getSetDfltAccBTN(holder).setVisibility(View.VISIBLE);
        }

        // Listeners are replaced on each bind, so they capture this row's aliasAccount rather than
        // a recycled row's earlier one. The cast fails at tap time if the host is a different
        // activity.
        CasAliasesAccListAdapter.MyCustomRecyclerViewHolder.getSetDfltAccBTN(holder).setOnClickListener(v -> {
            ((CasAliasesAccountsManagement) activity).changeAliasAccStatus("SetAsDef", aliasAccount.getRecordId());
        });
        // Unlink stays available on every row, including the default account.
        CasAliasesAccListAdapter.MyCustomRecyclerViewHolder.getUnlinkAccBTN(holder).setOnClickListener(v -> {
            ((CasAliasesAccountsManagement) activity).changeAliasAccStatus("Unlink", aliasAccount.getRecordId());
        });
    }

    @NonNull
    @Override
    public CasAliasesAccListAdapter.MyCustomRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cas_aliases_acc_list_item, viewGroup, false);
        return new CasAliasesAccListAdapter.MyCustomRecyclerViewHolder(view);
    }
}
