/*
 * Lists loan installments, one InstallmentDT per row, with maturity date, balance, status and
 * sequence. getView looks up the four text views on every call, recycled rows included, and stores
 * the holder as the tag each time. An empty list still yields one row whose first text shows the
 * no-data message.
 */
package com.bratavik.mobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bratavik.mobile.R;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.loan.InstallmentDT;

import java.util.List;

public class MyLoanInstallmentListAdapter extends BaseAdapter {
    /**
     * Overwritten with the installment of each row as it is bound, so it reflects the last row
     * drawn.
     */
    public InstallmentDT selectedInstallment = null;
    private final List data;
    private LayoutInflater inflater = null;

    public MyLoanInstallmentListAdapter(Activity a, List _data) {
        data = _data;
        inflater = (LayoutInflater) a.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    public int getCount() {
        if (data.size() <= 0)
            return 1;
        return data.size();
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        ViewHolder viewHolder;

        if (convertView == null) {
            vi = inflater.inflate(R.layout.loan_installment_items, null);
            viewHolder = new ViewHolder();
        } else
            viewHolder = (MyLoanInstallmentListAdapter.ViewHolder) convertView.getTag();

        // These lookups run outside the inflate branch, so a recycled view is rebound to its own
        // children on each call and the holder matches the view it is tagged on.
        viewHolder.text1 = (ITextView) vi.findViewById(R.id.maturityDateTV);
        viewHolder.text2 = (ITextView) vi.findViewById(R.id.balanceTV);
        viewHolder.text3 = (ITextView) vi.findViewById(R.id.installmentStatusTV);
        viewHolder.text4 = (ITextView) vi.findViewById(R.id.installmentSequence);

        vi.setTag(viewHolder);

        if (data.size() <= 0)
            viewHolder.text1.setText(R.string.noDataFound);
        else {
            selectedInstallment = null;
            selectedInstallment = (InstallmentDT) data.get(position);

            viewHolder.text1.setText(selectedInstallment.getMaturityDate());
            // The balance is trimmed without a null check, so each installment must carry a
            // balance.
            viewHolder.text2.setText(selectedInstallment.getInstallmentBalance().trim());
            viewHolder.text3.setText(selectedInstallment.getInstallmentStatus());
            viewHolder.text4.setText(selectedInstallment.getInstallmentSequence());
        }

        return vi;

    }

    public static class ViewHolder {
        public ITextView text1, text2, text3, text4;
    }
}
