/*
 * Shows a list of ContactsInfo rows in a RecyclerView, with each contact's display name and phone
 * number in a contact_info row. Tapping a row calls back into the hosting context, which must be a
 * ContactsList, and passes the bound position. That activity then looks up the contact in its own
 * list and returns it.
 */
package com.bratavik.mobile.iburaq;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.iburaq.dt.ContactsInfo;

import java.util.List;

public class ContactsCustomAdapter extends RecyclerView.Adapter<ContactsCustomAdapter.MyCustomRecyclerViewHolder> {
    /**
     * A raw list whose items are cast to ContactsInfo on bind. A null list gives zero items.
     */
    private List contactsInfoList;
    private Context context;
    private static final String TAG = "MyCustomAdapter";

    /**
     * Keeps the caller's list reference as is, so this adapter and ContactsList index the same
     * contacts.
     */
    public ContactsCustomAdapter(@NonNull Context context, int resId, @NonNull List contactsInfoList) {

        this.contactsInfoList = contactsInfoList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return (contactsInfoList != null) ? contactsInfoList.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull MyCustomRecyclerViewHolder holder, final int position) {
        // The row data is read through getAdapterPosition, while the click listener captures the
        // bind-time position. Both equal the list index as long as the list does not change after
        // binding.
        final ContactsInfo contactsInfo = (ContactsInfo) contactsInfoList.get(holder.getAdapterPosition());
        holder.displayName.setText(contactsInfo.getDisplayName());
        holder.phoneNumber.setText(contactsInfo.getPhoneNumber());
        // The cast throws ClassCastException if any activity other than ContactsList hosts this
        // adapter.
        holder.contactLayout.setOnClickListener((view) -> {
            ((ContactsList) context).getSelectedContact(position);
        });
    }

    @NonNull
    @Override
    public MyCustomRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_info, parent, false);
        return new MyCustomRecyclerViewHolder(v);
    }

    public class MyCustomRecyclerViewHolder extends RecyclerView.ViewHolder {
        private final View v;
        private final TextView displayName;
        private final TextView phoneNumber;
        private final LinearLayout contactLayout;

        public MyCustomRecyclerViewHolder(View v) {
            super(v);
            this.v = v;
            this.displayName = (TextView) v.findViewById(R.id.displayName);
            this.phoneNumber = (TextView) v.findViewById(R.id.phoneNumber);
            this.contactLayout = (LinearLayout) v.findViewById(R.id.contactLayout);
        }

    }
}
