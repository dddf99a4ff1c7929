/*
 * Shows installment period options in a RecyclerView, one card per TransByIDInfo, with the period,
 * monthly rate and interest rate as text. onCreateViewHolder inflates
 * installment_period_list_item, and the holder looks up its views once. onBindViewHolder fills
 * those views from the entry at the holder's binding position. Tapping a card recolours its text
 * and background and passes that entry to the host activity's requestInstallmentPeriods. The
 * activity given to the constructor must therefore be a _2_CreateInstallmentPeriod, or the cast in
 * the listener throws.
 */
package com.bratavik.mobile.installments;

import android.app.Activity;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.installments.dt.TransByIDInfo;

import java.util.List;

public class InstallmentsPeriodListAdapter extends RecyclerView.Adapter<InstallmentsPeriodListAdapter.MyCustomRecyclerViewHolder> {
    private static final String TAG = "CasItemsAdapter";

    private final String functionName;
    /**
     * Kept by reference and read on every count and bind, so the list must be non-null once the
     * RecyclerView asks for its size.
     */
    private final List<TransByIDInfo> data;
    private final Activity activity;

    public InstallmentsPeriodListAdapter(Activity activity,  List<TransByIDInfo> data, String functionName) {
        this.activity = activity;
        this.functionName = functionName;
        this.data = data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyCustomRecyclerViewHolder holder, int listPosition) {

        if (data == null) {
            MyCustomRecyclerViewHolder.getNoDataFound(holder).setVisibility(View.VISIBLE);
            MyCustomRecyclerViewHolder.getMainLayout(holder).setVisibility(View.GONE);

        } else {
            MyCustomRecyclerViewHolder.getNoDataFound(holder).setVisibility(View.GONE);
            MyCustomRecyclerViewHolder.getMainLayout(holder).setVisibility(View.VISIBLE);
            // Reads by the holder's binding position rather than listPosition. The entry is
            // captured by the click listener below, so a tap acts on the item bound here.
            TransByIDInfo transByIDInfo = data.get(holder.getBindingAdapterPosition());

            // Each of the three getters is turned to text with toString, so period, monthly rate
            // and interest rate must all be non-null or binding throws.
            MyCustomRecyclerViewHolder.getPeriodTV(holder).setText(transByIDInfo.getPeriod().toString());
            MyCustomRecyclerViewHolder.getMonInstallmentTV(holder).setText(transByIDInfo.getMonthlyRate().toString());
            MyCustomRecyclerViewHolder.getRateTV(holder).setText(transByIDInfo.getInterestRate().toString());

            // Each rebind of a recycled holder installs a fresh listener, which replaces the one
            // set for the earlier item.
            MyCustomRecyclerViewHolder.getInstallmentItemCV(holder).setOnClickListener(new View.OnClickListener() {
                // Context.getColor(int) needs API level 23 (M), and this annotation declares that
                // on onClick.
                @RequiresApi(api = Build.VERSION_CODES.M)
                @Override
                public void onClick(View view) {

                    // Only the tapped card is restyled: white text on the primary colour. Nothing
                    // here changes the other cards.
                    MyCustomRecyclerViewHolder.getPeriodTV(holder).setTextColor(getActivity(InstallmentsPeriodListAdapter.this).getColor(R.color.myWhiteColor));
                    MyCustomRecyclerViewHolder.getMonInstallmentTV(holder).setTextColor(getActivity(InstallmentsPeriodListAdapter.this).getColor(R.color.myWhiteColor));
                    MyCustomRecyclerViewHolder.getRateTV(holder).setTextColor(getActivity(InstallmentsPeriodListAdapter.this).getColor(R.color.myWhiteColor));
                    MyCustomRecyclerViewHolder.getInstallmentItemCV(holder).setCardBackgroundColor(getActivity(InstallmentsPeriodListAdapter.this).getColor(R.color.myPrimaryColor));

                    ((_2_CreateInstallmentPeriod)getActivity(InstallmentsPeriodListAdapter.this)).requestInstallmentPeriods(transByIDInfo);
                }
            });
        }
    }


    @NonNull
    @Override
    public MyCustomRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.installment_period_list_item, parent, false);
        return new MyCustomRecyclerViewHolder(view);
    }

    /**
     * Caches the row's views once at construction, so binding does no lookups. The static
     * accessors give the adapter read access to the private fields.
     */
    public class MyCustomRecyclerViewHolder extends RecyclerView.ViewHolder {
        private final View view;

        private final TextView periodTV;
        private final TextView monInstallmentTV;
        private final TextView rateTV;
        private CardView installmentItemCV;
        private final TextView noDataFound;
        private final LinearLayout mainLayout;

        public MyCustomRecyclerViewHolder(View view) {
            super(view);
            this.view = view;

            periodTV = view.findViewById(R.id.periodTV);
            monInstallmentTV = view.findViewById(R.id.monInstallmentTV);
            rateTV = view.findViewById(R.id.rateTV);
            installmentItemCV = view.findViewById(R.id.installmentItemCV);
            noDataFound = (TextView) view.findViewById(R.id.noDataFound);
            mainLayout = view.findViewById(R.id.mainLayout);
        }

        public static TextView getNoDataFound(MyCustomRecyclerViewHolder holder) {
            return holder.noDataFound;
        }

        public static LinearLayout getMainLayout(MyCustomRecyclerViewHolder holder) {
            return holder.mainLayout;
        }

        public static TextView getPeriodTV(MyCustomRecyclerViewHolder holder) {
            return holder.periodTV;
        }

        public static TextView getMonInstallmentTV(MyCustomRecyclerViewHolder holder) {
            return holder.monInstallmentTV;
        }

        public static TextView getRateTV(MyCustomRecyclerViewHolder holder) {
            return holder.rateTV;
        }

        public static CardView getInstallmentItemCV(MyCustomRecyclerViewHolder holder) {
            return holder.installmentItemCV;
        }
    }

    /**
     * Used by the click listener to reach the host activity, both for colour lookups and for the
     * requestInstallmentPeriods callback.
     */
    public static Activity getActivity(InstallmentsPeriodListAdapter casItemsAdapter) {
        return casItemsAdapter.activity;
    }
}
