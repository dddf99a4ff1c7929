/*
 * Lists aliases as AliasFromBankSid rows, showing each alias's type, value and status, with a more
 * button on every row. Tapping that button casts the activity to CasAliasesManagement and calls
 * showMenuDialog with the row position, so the adapter must be built with that activity. The
 * caller's list is held by reference and read on each bind.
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
import com.bratavik.mobile.iburaq.CasAliasesManagement;
import com.bratavik.mobile.iburaq.dt.AliasFromBankSid;

import java.util.List;

public class CasAliasesListAdapter extends RecyclerView.Adapter<CasAliasesListAdapter.MyCustomRecyclerViewHolder> {
    private static final String TAG = "CasItemsAdapter";

    private final List<AliasFromBankSid> data;
    private final Activity activity;

    /**
     * Caches the row's views once per inflated layout, so binding only sets text and a listener.
     */
    public class MyCustomRecyclerViewHolder extends RecyclerView.ViewHolder {
        private final View view;
        private final TextView aliasTypeText;
        private final TextView aliasValueText;
        private final TextView statusText;
        private final ImageButton moreBTN;

        public MyCustomRecyclerViewHolder(View v) {
            super(v);
            view = v;
            aliasTypeText = (TextView) view.findViewById(R.id.aliasTypeText);
            aliasValueText = (TextView) view.findViewById(R.id.aliasValueText);
            statusText = (TextView) view.findViewById(R.id.statusText);
            moreBTN = (ImageButton) view.findViewById(R.id.moreBTN);
        }
    }

    /**
     * The list is not copied, so later changes show once the adapter is notified.
     */
    public CasAliasesListAdapter(Activity activity, List<AliasFromBankSid> list) {
        this.activity = activity;
        data = list;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        if(data != null){
            return data.size();
        }else{
            return 0;
        }
    }

    @NonNull
    @Override
    public MyCustomRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cas_aliases_list_item, parent, false);
        return new MyCustomRecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyCustomRecyclerViewHolder holder, final int position) {
        // Text comes from the holder's adapter position, while the click below uses the position
        // argument captured when this bind ran.
        AliasFromBankSid aliasFromBankSid = data.get(holder.getAdapterPosition());
        // The listener is replaced on every bind, so a recycled row reports the index of the alias
        // it now shows.
        holder.moreBTN.setOnClickListener(view -> ((CasAliasesManagement) activity).showMenuDialog(position));
        holder.aliasTypeText.setText(aliasFromBankSid.getType());
        holder.aliasValueText.setText(aliasFromBankSid.getValue());
        holder.statusText.setText(aliasFromBankSid.getStatus());
    }
}
