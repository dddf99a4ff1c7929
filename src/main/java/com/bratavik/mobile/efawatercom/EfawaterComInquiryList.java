package com.bratavik.mobile.efawatercom;

import android.os.Bundle;
import android.widget.ListView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.ws.efawatercom.BillInquiryRespDT;

/**
 * Shows the bills that EfawaterComInquiry found (its response under "DT"). Tapping a bill opens
 * EfawaterComPayBills with the biller, service type and billing values passed in.
 */
public class EfawaterComInquiryList extends TemplateMng {

    public EfawaterComInquiryList() {
        super(R.layout.e_fawatercom_inq_list, R.string.Page_title_efawatercom_inq);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BillInquiryRespDT bills = (BillInquiryRespDT) getIntent().getSerializableExtra("DT");
        ListView billsListView = findViewById(R.id.billsListView);
        billsListView.setAdapter(new MyEfawaterComBillsInqListAdapter(this, bills.getWcBillInquiryList(),
                getIntent().getStringExtra("billerCode"), getIntent().getStringExtra("billerDesc"),
                getIntent().getStringExtra("serviceType"), getIntent().getStringExtra("serviceTypeDesc"),
                getIntent().getStringExtra("billingNo"), getIntent().getStringExtra("inqRefNo"), false,
                getIntent().getStringExtra("billNumber")));
    }
}
