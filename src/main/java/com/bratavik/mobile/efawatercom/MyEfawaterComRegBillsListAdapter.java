/*
 * Binds a list of MyWcBills to rows of the e_fawater_reg_bills_item layout, filling each row with
 * the nickname, the biller label and the billing number.
 */
package com.bratavik.mobile.efawatercom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bratavik.efawatercom.datatransfer.MyWcBills;
import com.bratavik.mobile.R;

import java.util.List;

/**
 * Lists the user's registered bills: nickname, biller (its code when no description came) and
 * billing number of each.
 */
public class MyEfawaterComRegBillsListAdapter extends BaseAdapter {

    /**
     * Kept by reference; getCount and getView read it directly on each call.
     */
    private final List<MyWcBills> data;
    private final LayoutInflater inflater;

    public MyEfawaterComRegBillsListAdapter(Context context, List<MyWcBills> data) {
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, not any field of the bill.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // All three text fields are set on every bind, so a reused row keeps no text from the row
        // it showed before.
        View row = convertView == null ? inflater.inflate(R.layout.e_fawater_reg_bills_item, parent, false) : convertView;
        // The label falls back to the biller code only when the description is null. An empty
        // description shows as blank, whereas the inquiry list adapter also falls back when it is
        // empty.
        MyWcBills bill = data.get(position);
        ((TextView) row.findViewById(R.id.nickNameTxt)).setText(bill.getNickName());
        ((TextView) row.findViewById(R.id.billerDescTxt)).setText(bill.getBillerDesc() == null ? bill.getBillerCode() : bill.getBillerDesc());
        ((TextView) row.findViewById(R.id.billingNoTxt)).setText(bill.getBillingNo());
        return row;
    }
}
