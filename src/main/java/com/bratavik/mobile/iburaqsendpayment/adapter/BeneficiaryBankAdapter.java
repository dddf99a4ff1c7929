package com.bratavik.mobile.iburaqsendpayment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bratavik.mobile.R;
import com.bratavik.mobile.iburaqsendpayment.dt.ProxyLookupAccounts;
import com.bratavik.mobile.ui.ITextView;

import java.util.List;

/**
 * Spinner adapter over the accounts an alias lookup returned, one row per account, showing the
 * beneficiary bank (partyBic) that holds it. A position is an index in the given list.
 */
public class BeneficiaryBankAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<ProxyLookupAccounts> accounts;

    public BeneficiaryBankAdapter(Context context, List<ProxyLookupAccounts> accounts) {
        this.inflater = LayoutInflater.from(context);
        this.accounts = accounts;
    }

    @Override
    public int getCount() {
        return accounts.size();
    }

    @Override
    public Object getItem(int position) {
        return accounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView == null ? inflater.inflate(R.layout.list_text_tab, parent, false) : convertView;
        ((ITextView) view.findViewById(R.id.textV1)).setText(accounts.get(position).getPartyBic());
        return view;
    }
}
