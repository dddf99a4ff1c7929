/*
 * Binds a list of alias records to RecyclerView rows, one row per record, showing alias type,
 * alias value, status, linked account number and whether the alias is the default. The hosting
 * activity and the list come in through the constructor and are only read here. Each row's more
 * button hands its position and record to the hosting activity's menu, which happens only when
 * that activity is an AliasesListManagement.
 */
package com.bratavik.mobile.iburaqaliasmanagement;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.iburaqaliasmanagement.dt.AliasAccountInfo;

import java.util.List;
import java.util.Objects;

public class AliasesListAdapter extends RecyclerView.Adapter<AliasesListAdapter.MyCustomRecyclerViewHolder> {

    private final static String TAG = "CasItemsAdapter";
    private final List<AliasAccountInfo> data;
    private final Activity activity;

    public AliasesListAdapter(Activity activity, List<AliasAccountInfo> data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the RecyclerView shows no rows instead of failing.
        return data != null ? data.size() : 0;
    }


    @Override
    public void onBindViewHolder(@NonNull final MyCustomRecyclerViewHolder holder, final int position) {

        // The record is read at the holder's current adapter position, while the click listener
        // below keeps the position given to this bind call.
        final AliasAccountInfo info = data.get(holder.getAdapterPosition());

        // The codes MobNb and EmlAdr, matched ignoring case, show localized labels; any other type
        // code is shown as it arrives.
        if (info.getAliasType().equalsIgnoreCase("MobNb"))
            holder.getAliasTypeText().setText(activity.getString(R.string.mobile_number));
        else if (info.getAliasType().equalsIgnoreCase("EmlAdr"))
            holder.getAliasTypeText().setText(activity.getString(R.string.email_address));
        else
            holder.getAliasTypeText().setText(info.getAliasType());

        holder.getAliasValueText().setText(info.getAliasRegNumber());
        holder.getStatusText().setText(info.getStatus());
        holder.getIbanText().setText(info.getAcctRegNumber());

        // Objects.equals keeps a null flag from throwing: only the exact string 1 shows yes, and
        // null or any other value shows no.
        holder.getIsDefaultText().setText(Objects.equals(info.getDefaultFlag(), "1") ? activity.getString(R.string.yes) : activity.getString(R.string.no));

        holder.getMoreBTN().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With any other host activity the button does nothing.
                if (activity instanceof AliasesListManagement) {
                    AliasesListManagement aliasesListManagement = (AliasesListManagement) activity;
                    aliasesListManagement.showMenuDialog(position, info);
                }
            }
        });
    }

    @NonNull
    @Override
    public MyCustomRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to its parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cas_aliases_list_item, parent, false);
        return new MyCustomRecyclerViewHolder(view);
    }


    /**
     * Looks up each row's child views once, when the row is inflated, so rebinding a recycled row
     * only sets text.
     */
    public class MyCustomRecyclerViewHolder extends RecyclerView.ViewHolder {
        private final TextView aliasTypeText;
        private final TextView aliasValueText;
        private final TextView statusText;
        private final TextView ibanText;
        private final TextView isDefaultText;
        private final ImageButton moreBTN;
        private final ImageView active;
        private final View view;

        public MyCustomRecyclerViewHolder(View view) {
            super(view);
            this.view = view;
            aliasTypeText = view.findViewById(R.id.aliasTypeText);
            aliasValueText = view.findViewById(R.id.aliasValueText);
            statusText = view.findViewById(R.id.statusText);
            ibanText = view.findViewById(R.id.ibanText);
            isDefaultText = view.findViewById(R.id.isDefaultText);
            moreBTN = view.findViewById(R.id.moreBTN);
            active = view.findViewById(R.id.active);
        }

        public TextView getAliasTypeText() {
            return aliasTypeText;
        }

        public TextView getAliasValueText() {
            return aliasValueText;
        }

        public TextView getStatusText() {
            return statusText;
        }

        public TextView getIbanText() {
            return ibanText;
        }

        public TextView getIsDefaultText() {
            return isDefaultText;
        }

        public ImageButton getMoreBTN() {
            return moreBTN;
        }
    }
}
