/*
 * Shows contacts in a RecyclerView, one row per contact with its display name and phone number,
 * and filters them by display name. originalData keeps the full list and filteredList holds the
 * rows on screen. ValueFilter searches originalData, swaps in filteredList and calls
 * notifyDataSetChanged, which makes getItemCount and onBindViewHolder read the new list. A tap on
 * a row passes its index in filteredList to the hosting ContactsListCliq. If there are no rows,
 * one blank row with no click action is shown.
 */
package com.bratavik.mobile.iburaqsendpayment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.iburaqsendpayment.ContactsListCliq;
import com.bratavik.mobile.iburaqsendpayment.dt.ContactsInfo;

import java.util.ArrayList;
import java.util.List;

public class ContactsCustomAdapter extends RecyclerView.Adapter<ContactsCustomAdapter.MyCustomRecyclerViewHolder>
        implements Filterable {
    private static final String TAG = "MyCustomAdapter";

    private Context context;
    /**
     * Starts as the same list object the constructor receives. Each filter pass then replaces it
     * with the list that pass produced.
     */
    private List filteredList;

    /**
     * The full list that every filter pass searches. The constructor casts the given list, so it
     * must be an ArrayList of ContactsInfo, or a ClassCastException is thrown.
     */
    private ArrayList<ContactsInfo> originalData;

    public ValueFilter valueFilter;

    public ContactsCustomAdapter(@NonNull Context context, int resource, @NonNull List contactsList) {

        this.filteredList = contactsList;
        this.context = context;

        this.originalData = new ArrayList<ContactsInfo>();
        this.originalData = (ArrayList<ContactsInfo>) contactsList;
    }

    @Override
    public Filter getFilter() {
        // Created on the first call and returned again on later calls, so every caller shares one
        // filter.
        if (valueFilter == null) {
            valueFilter = new ValueFilter();
        }
        return valueFilter;
    }

    public class ValueFilter extends Filter {

        private ValueFilter() {
        }

        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();

            List tempList = originalData;

            ArrayList<ContactsInfo> sampleFilteredData = new ArrayList<>();
            if (constraint != null && constraint.length() > 0) {
                for (int i = 0; i < tempList.size(); i++) {
                    String input = ((ContactsInfo) tempList.get(i)).getDisplayName().toUpperCase();
                    String pattern = constraint.toString().toUpperCase();

                    if (input.contains(pattern)) {
                        // Kept contacts keep their order from originalData.
                        sampleFilteredData.add(originalData.get(i));
                    }
                }

                results.count = sampleFilteredData.size();
                results.values = sampleFilteredData;
            } else {
                results.count = originalData.size();
                results.values = originalData;
            }

            return results;
        }


        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // Android runs publishResults on the main thread, so the list is replaced there before
            // the RecyclerView is told to redraw.
            filteredList = (ArrayList<ContactsInfo>) results.values;
            notifyDataSetChanged();
        }
    }

    public Object getItem(int position) {
        // Returns null only when the list is empty. A position past the end of a non-empty list
        // throws IndexOutOfBoundsException.
        if (filteredList.size() > 0) {
            return filteredList.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // The count follows the current filter result. For example, three matches give three rows.
        if (filteredList != null && filteredList.size() > 0) {
            return filteredList.size();
        } else {
            // an empty list still reports one row
            return 1;
        }
    }

    /**
     * Inflate or create layout
     */
    @NonNull
    @Override
    public MyCustomRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because the RecyclerView adds the row view to the parent itself.
        View viewHolder = LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_info, parent, false);

        MyCustomRecyclerViewHolder customRecyclerViewHolder = new MyCustomRecyclerViewHolder(viewHolder);

        return customRecyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyCustomRecyclerViewHolder holder, final int position) {

        // With an empty list, the single reported row is cleared and has no click action.
        if (!filteredList.isEmpty()) {
            // Both the adapter position and the position argument are indexes into filteredList,
            // not originalData. For example, if a filter leaves "Joanna" at index 0, the tap
            // reports 0 even though she may sit at index 5 in the full list.
            ContactsInfo contactsInfo = ((ContactsInfo) filteredList.get(holder.getAdapterPosition()));
            holder.displayName.setText(contactsInfo.getDisplayName());
            holder.phoneNumber.setText(contactsInfo.getPhoneNumber());
            // context must be a ContactsListCliq. The click reports the position captured at bind
            // time.
            holder.contactLayout.setOnClickListener((view) -> ((ContactsListCliq) context).getSelectedContact(position));
        } else {
            // RecyclerView reuses holders, so an old contact's text and click listener must be
            // cleared here, or the blank row would still show and react as that contact.
            holder.displayName.setText("");
            holder.phoneNumber.setText("");
            holder.contactLayout.setOnClickListener(null);
        }
    }

    /**
     * Looks up the row's views once, when the row is inflated, so binding does not search the
     * layout each time.
     */
    public class MyCustomRecyclerViewHolder extends RecyclerView.ViewHolder {

        private final LinearLayout contactLayout;
        private final TextView displayName;
        private final TextView phoneNumber;
        private final View view;

        public MyCustomRecyclerViewHolder(View itemView) {

            super(itemView);
            view = itemView;
            displayName = itemView.findViewById(R.id.displayName);
            phoneNumber = itemView.findViewById(R.id.phoneNumber);
            contactLayout = itemView.findViewById(R.id.contactLayout);
        }
    }

}
