/*
 * RecyclerView adapter that lists customer records and lets the user open a record's action menu
 * or register a record that is not yet registered. Each row shows the record's name and number;
 * when a registration number is present it also shows that number, an active or suspended status
 * and a more button, and otherwise only a register button. Both buttons cast the hosting activity
 * to CasManagement and call showMenuDialog, or openCasUserScreen with "add", so the adapter must
 * be created with that activity.
 */
package com.bratavik.mobile.iburaq;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.bratavik.mobile.R;
import com.bratavik.mobile.iburaq.dt.CasMap;

import java.util.List;

public class CasCustomersListAdapter extends RecyclerView.Adapter<CasCustomersListAdapter.MyCustomRecyclerViewHolder> {
    private static final String TAG = "CasItemsAdapter";

    private final List<CasMap> data;
    private final Activity activity;

    public CasCustomersListAdapter(Activity activity, List<CasMap> data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return data != null ? data.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull MyCustomRecyclerViewHolder holder, int position) {
        // Row data is read at the holder's adapter position, while the more button below passes
        // the position given to this call.
        int pos = holder.getAdapterPosition();
        CasMap cliQItemsRS = data.get(pos);

        holder.cusName.setText(cliQItemsRS.getCusShoNum());
        holder.cusNumber.setText(cliQItemsRS.getCusNum());
        // A non-null registration number marks a registered record; every visibility is set in
        // both branches, so a recycled row never keeps the previous record's layout.
        if (cliQItemsRS.getRegNum() != null) {
            holder.CliQRegNum.setText(cliQItemsRS.getRegNum());
            // Status "1" shows the active text and any other value shows the suspended text; a
            // null status throws here.
            holder.status.setText(cliQItemsRS.getStatus().equals("1") ? activity.getString(R.string.status_active) : activity.getString(R.string.status_sus));
            holder.registerBTN.setVisibility(View.GONE);
            holder.cliqRegNumLayout.setVisibility(View.VISIBLE);
            holder.cliqStatusLayout.setVisibility(View.VISIBLE);
            holder.moreBTN.setVisibility(View.VISIBLE);
        } else {
            holder.registerBTN.setVisibility(View.VISIBLE);
            holder.cliqRegNumLayout.setVisibility(View.GONE);
            holder.cliqStatusLayout.setVisibility(View.GONE);
            holder.moreBTN.setVisibility(View.GONE);
        }

        // Listeners are reassigned on every bind, so a recycled holder always acts on its current
        // row; the cast throws ClassCastException if the activity is not a CasManagement.
        holder.moreBTN.setOnClickListener(v -> {
            CasManagement casManagement = (CasManagement) activity;
            casManagement.showMenuDialog(position);
        });

        holder.registerBTN.setOnClickListener(v -> {
            CasManagement casManagement = (CasManagement) activity;
            casManagement.openCasUserScreen(cliQItemsRS, "add");
        });
    }

    @NonNull
    @Override
    public MyCustomRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cas_customers_list_layout, parent, false);
        return new MyCustomRecyclerViewHolder(view);
    }

    public class MyCustomRecyclerViewHolder extends RecyclerView.ViewHolder {
        private final View view;

        private final TextView cusName;
        private final TextView cusNumber;
        private final TextView CliQRegNum;
        private final TextView status;
        private final ImageButton moreBTN;
        private final MaterialButton registerBTN;
        private final LinearLayout cliqRegNumLayout;
        private final LinearLayout cliqStatusLayout;

        public MyCustomRecyclerViewHolder(View view) {
            super(view);
            this.view = view;

            cusName = view.findViewById(R.id.cusNameText);
            cusNumber = view.findViewById(R.id.cusNumberText);
            CliQRegNum = view.findViewById(R.id.cliqIdText);
            status = view.findViewById(R.id.statusText);
            moreBTN = view.findViewById(R.id.moreBTN);
            registerBTN = view.findViewById(R.id.registerBTN);
            cliqRegNumLayout = view.findViewById(R.id.three);
            cliqStatusLayout = view.findViewById(R.id.four);
        }

    }


}
