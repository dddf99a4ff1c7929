/*
 * RecyclerView adapter over two parallel lists, a primary text and a secondary code at the same
 * index, showing each row as the formatted code followed by the formatted primary text. Filtering
 * matches the query against the primary list and keeps the secondary entry at each matching index,
 * then swaps in the two filtered lists together. A row click passes the adapter-wide state,
 * supported type and image type to the callback, along with that row's secondary code.
 */
package com.solvania.sdk.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.shuftipro.R;
import com.solvania.sdk.listeners.VerificationCallback;
import com.solvania.sdk.utils.CountryCodeFormatter;
import com.solvania.sdk.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class CountryListAdapter  extends RecyclerView.Adapter<CountryListAdapter.CountryViewHolder> implements Filterable {
    public ArrayList<String> items;
    public ArrayList<String> filteredItems;
    public ArrayList<String> secondaryItems;
    public ArrayList<String> displayedSecondary;
    public ArrayList<String> filteredSecondary;
    public VerificationCallback listener;
    public int state;
    public String imageType;
    public String supportedType;

    public Context context;

    public CountryListAdapter(Context context, ArrayList<String> items, ArrayList<String> secondaryItems, VerificationCallback verification, String imageType, int state, String supportedType) {
        super();
        // Chained assignment makes filteredItems the same list as items, so all entries show
        // before any filter runs; secondaryItems must be at least as long as items, or get(i)
        // throws.
        this.items = filteredItems = items;
        this.secondaryItems = displayedSecondary = secondaryItems;
        this.context = context;
        this.listener = verification;
        this.state = state;
        this.imageType = imageType;
        this.supportedType = supportedType;
    }

    @NonNull
    @Override
    public CountryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.country_item, parent, false);
        return new CountryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull CountryViewHolder holder, int i) {
        String primaryText = filteredItems.get(i);
        String secondaryText = displayedSecondary.get(i);

        // A fresh listener is set on every bind because a holder is reused for other rows and must
        // report this row's code.
        holder.itemLayout
                .setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.submit(state, supportedType, imageType, secondaryText);
                    }
                });
        String formattedText = Utils.formatSupportedType(context, primaryText);
        holder.countryName.setText(CountryCodeFormatter.format(secondaryText) + "     " + formattedText);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            // Filters the original lists, keeping primary and secondary entries paired by index
            @Override
            public FilterResults performFiltering(CharSequence charSequence) {
                // An empty query matches every item, since every string contains the empty string;
                // lowercasing both sides makes the match case-insensitive under the default
                // locale.
                String query = charSequence.toString().toLowerCase();
                FilterResults filterResults = new FilterResults();
                // Searches the full original list rather than the current result, so a shorter
                // query widens the list again; for the items Pakistan, Peru and Spain with the
                // query pa, indices 0 and 2 match.
                List<String> filteredList = items;
                int count = filteredList.size();
                ArrayList<String> newList = new ArrayList<>(count);
                // The secondary matches are returned in FilterResults together with the primary
                // matches, so each pass publishes its own pair of lists.
                ArrayList<String> matchedSecondary = new ArrayList<>(count);

                String primaryItem;
                String secondaryItem;
                for (int i = 0; i < count; i++) {
                    primaryItem = filteredList.get(i);
                    secondaryItem = secondaryItems.get(i);

                    if (primaryItem.toLowerCase().contains(query)) {
                        newList.add(primaryItem);
                        matchedSecondary.add(secondaryItem);
                    }
                }

                // publishResults reads index 0 as the primary matches and index 1 as the secondary
                // ones, so this order must stay.
                filterResults.values = new ArrayList[]{newList, matchedSecondary};
                filterResults.count = newList.size();
                return filterResults;
            }

            @Override
            public void publishResults(CharSequence charSequence, FilterResults filterResults) {
                ArrayList[] lists = (ArrayList[]) filterResults.values;
                filteredItems = lists[0];
                filteredSecondary = lists[1];
                // Both secondary fields now point to the same filtered list, and onBindViewHolder
                // reads it by the same index as filteredItems.
                displayedSecondary = filteredSecondary;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        return filteredItems.size();
    }

    public static class CountryViewHolder extends RecyclerView.ViewHolder {
        private TextView countryName;
        private RelativeLayout itemLayout;
        public CountryViewHolder(@NonNull View itemView) {
            super(itemView);
            countryName = itemView.findViewById(R.id.country_name);
            itemLayout = itemView.findViewById(R.id.item);
        }
    }
}
