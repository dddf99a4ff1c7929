/*
 * Lets the user choose one contact from a list passed in as the "contacts" extra, narrowing it
 * through a search box. onCreate builds the adapter and wires the search text to the adapter's
 * filter. getSelectedContact, given an adapter position, returns that contact's name and number to
 * the caller as a RESULT_OK result and closes the screen.
 */
package com.bratavik.mobile.iburaqsendpayment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.iburaqsendpayment.adapter.ContactsCustomAdapter;
import com.bratavik.mobile.iburaqsendpayment.dt.ContactsInfo;

import java.util.List;

@SuppressWarnings("ALL")
public class ContactsListCliq extends TemplateMng {

    private static final String TAG = "ContactsList";
    private List<ContactsInfo> contactsInfoList;
    /**
     * Public so code outside this activity can reach the adapter, and through it
     * getSelectedContact.
     */
    public ContactsCustomAdapter adapter;
    private SearchView searchView;

    public ContactsListCliq() {
        super(R.layout.conatcts_activity, R.string.page_title_contacts);
    }

    /**
     * Does nothing when the adapter has no item at position i, leaving the screen open. Otherwise
     * the result carries the display name under "name" and the phone number under "number".
     */
    public void getSelectedContact(int i) {
        if (adapter.getItem(i) != null) {
            ContactsInfo _contacts = ((ContactsInfo) adapter.getItem(i));
            String contactName = _contacts.getDisplayName();
            String contactPhoneNumber = _contacts.getPhoneNumber();
            Log.e(TAG, "getSelectedContact: contactPhoneNumber   " + contactPhoneNumber);

            Intent intent = new Intent();
            intent.putExtra("name", contactName);
            intent.putExtra("number", contactPhoneNumber);
            setResult(RESULT_OK, intent);
            finish();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final RecyclerView rvContacts = findViewById(R.id.lstContacts);

        searchView = findViewById(R.id.searchView);

        // The view is expanded and set not iconified so the search field shows open; clearFocus
        // then keeps it from holding focus at start.
        searchView.setActivated(true);
        searchView.setQueryHint(getResources().getString(R.string.search_btn));
        searchView.onActionViewExpanded();
        searchView.setIconified(false);
        searchView.clearFocus();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                adapter.getFilter().filter(s);
                return false;
            }
        });

        // Unchecked cast of the serialized list. The query listener above uses the adapter, which
        // is created on the next line before the user can type.
        contactsInfoList = (List<ContactsInfo>) getIntent().getSerializableExtra("contacts");
        adapter = new ContactsCustomAdapter(ContactsListCliq.this, R.layout.contact_info, contactsInfoList);

        rvContacts.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvContacts.setAdapter(adapter);

    }

}
