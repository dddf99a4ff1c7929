/*
 * Shows the contacts passed in through the "contacts" Serializable extra and returns the one that
 * is tapped. onCreate builds the adapter over that list. On a tap, getSelectedContact puts the
 * name and number into a result Intent, sets RESULT_OK and finishes.
 */
package com.bratavik.mobile.iburaq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.iburaq.dt.ContactsInfo;

import java.util.List;

public class ContactsList extends TemplateMng {
    private List<ContactsInfo> contactsInfoList;
    private static final String TAG = "ContactsList";

    public ContactsList() {
        super(R.layout.conatcts_activity, R.string.page_title_contacts);
    }

    /**
     * The position indexes contactsInfoList, the same list the adapter was given, so it must come
     * from that adapter.
     */
    public void getSelectedContact(int position) {
        String contactDiaplayName = contactsInfoList.get(position).getDisplayName();
        String contactPhoneNumber = contactsInfoList.get(position).getPhoneNumber();
        Log.e(TAG, "getSelectedContact: contactPhoneNumber   " + contactPhoneNumber);
        Intent result = new Intent();
        result.putExtra("name", contactDiaplayName);
        result.putExtra("number", contactPhoneNumber);
        setResult(Activity.RESULT_OK, result);
        finish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView rv = (RecyclerView) findViewById(R.id.lstContacts);
        // A missing extra leaves the list null, and the adapter then shows no rows.
        contactsInfoList = (List) getIntent().getSerializableExtra("contacts");
        ContactsCustomAdapter adapter = new ContactsCustomAdapter(this, R.layout.contact_info, contactsInfoList);
        rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rv.setAdapter(adapter);
    }

}
