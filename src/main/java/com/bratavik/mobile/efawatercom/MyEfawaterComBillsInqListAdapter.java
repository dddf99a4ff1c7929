/*
 * Turns the bill list from one inquiry into rows and, unless taps are left to the host screen,
 * starts the payment screen for a tapped bill. The constructor captures the biller, service type,
 * billing number, inquiry reference and bill number once. getView reads them to label every row.
 * openPayBill forwards them with the tapped MyWcBill, adding two values taken from the host
 * activity's own intent.
 */
package com.bratavik.mobile.efawatercom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bratavik.efawatercom.datatransfer.MyWcBill;
import com.bratavik.mobile.R;

import java.util.List;

/**
 * Lists the bills a bill inquiry returned: biller, bill number and due amount of each. When
 * menuDirection is true the screen's own list listeners handle a tap (through its menu);
 * otherwise a tap opens EfawaterComPayBills for that bill with the inquiry's values.
 */
public class MyEfawaterComBillsInqListAdapter extends BaseAdapter {

    private final Activity activity;
    private final List<MyWcBill> data;
    /**
     * These values are shared by every row. The whole list comes from one inquiry, so only the
     * bill number and amount differ per row, and those come from each MyWcBill.
     */
    private final String billerCode, billerDesc, serviceType, serviceTypeDesc, billingNo, inqRefNo, billNumber;
    /**
     * When true, rows get no click listener from this adapter.
     */
    private final boolean menuDirection;

    public MyEfawaterComBillsInqListAdapter(Activity activity, List<MyWcBill> data, String billerCode, String billerDesc,
                                            String serviceType, String serviceTypeDesc, String billingNo, String inqRefNo,
                                            boolean menuDirection, String billNumber) {
        this.activity = activity;
        this.data = data;
        this.billerCode = billerCode;
        this.billerDesc = billerDesc;
        this.serviceType = serviceType;
        this.serviceTypeDesc = serviceTypeDesc;
        this.billingNo = billingNo;
        this.inqRefNo = inqRefNo;
        this.menuDirection = menuDirection;
        this.billNumber = billNumber;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView == null ? LayoutInflater.from(activity).inflate(R.layout.e_fawatercom_bills_inq_item, parent, false) : convertView;
        // The biller label falls back to billerCode when billerDesc is null or empty. The amount
        // shows as the due amount, a space, then the currency, so 12.5 with currency X reads "12.5
        // X".
        MyWcBill bill = data.get(position);
        ((TextView) row.findViewById(R.id.billerDescTxt)).setText(billerDesc == null || billerDesc.equals("") ? billerCode : billerDesc);
        ((TextView) row.findViewById(R.id.billNoTxt)).setText(bill.getBillNo());
        ((TextView) row.findViewById(R.id.dueAmountTxt)).setText(bill.getDueAmount() + " " + bill.getmCurrency());
        // Each bind replaces the listener, so a recycled row opens the bill it now shows, not the
        // one it showed before.
        if (!menuDirection) {
            row.setOnClickListener(v -> openPayBill(bill));
        }
        return row;
    }

    /**
     * Builds the intent for EfawaterComPayBills: the tapped bill goes in as a serializable under
     * "InqDT" and the captured values go under keys of the same names.
     */
    private void openPayBill(MyWcBill bill) {
        Intent i = new Intent(activity, EfawaterComPayBills.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("InqDT", bill);
        // putExtras copies the bundle's entries into the intent's extras. The putExtra calls below
        // add to those same extras.
        i.putExtras(bundle);
        i.putExtra("billerCode", billerCode);
        i.putExtra("billerDesc", billerDesc);
        i.putExtra("serviceType", serviceType);
        i.putExtra("serviceTypeDesc", serviceTypeDesc);
        i.putExtra("billingNo", billingNo);
        // Relayed from the host activity's intent, so it is null when the host was started without
        // a functionName extra.
        i.putExtra("functionName", activity.getIntent().getStringExtra("functionName"));
        i.putExtra("inqRefNo", inqRefNo);
        // True whenever the host's intent has a fromRegisterBillsPage extra, whatever that extra's
        // value is.
        i.putExtra("fromReg", activity.getIntent().hasExtra("fromRegisterBillsPage"));
        i.putExtra("billNumber", billNumber);
        activity.startActivity(i);
    }
}
