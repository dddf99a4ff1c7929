/*
 * Displays loan records in a list view, one LoanDT per row, showing ledger description, amount,
 * reference key and status. getView inflates the row layout only for a new view and keeps its
 * views in a ViewHolder tag. It also records the last returned view and the last bound loan in
 * public fields. An empty list gives one row in which the loan layout is hidden and the no-data
 * text is shown.
 */
package com.bratavik.mobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.bratavik.mobile.R;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.loan.LoanDT;

import java.util.List;

public class MyLoanInquiryListAdapter extends BaseAdapter {
    /**
     * Set on every getView call to the row view just returned, so it reflects the most recently
     * bound row rather than a tapped one.
     */
    public View currentView;
    /**
     * Holds the LoanDT of the row bound last; it changes as the list scrolls, not when the user
     * picks a loan.
     */
    public LoanDT selectedLoan = null;
    private final Activity activity;
    private final List data;
    private LayoutInflater inflater = null;
    private Context ctx;

    public MyLoanInquiryListAdapter(Activity a, List _data) {
        activity = a;
        data = _data;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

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
            vi = inflater.inflate(R.layout.loan_inquiry_list, null);

            viewHolder = new ViewHolder();

            viewHolder.ledgerDescTxt = (ITextView) vi.findViewById(R.id.ledgerDescTxt);
            viewHolder.loanAmtTxt = (ITextView) vi.findViewById(R.id.loanAmtTxt);
            viewHolder.refKeyTxt = (ITextView) vi.findViewById(R.id.refKeyTxt);
            viewHolder.loanStatusTxt = (ITextView) vi.findViewById(R.id.loanStatusTxt);
            viewHolder.noDataFound = (ITextView) vi.findViewById(R.id.noDataFound);
            viewHolder.LinearLayoutLoan  = (LinearLayout) vi.findViewById(R.id.LinearLayoutLoan);

            vi.setTag(viewHolder);
        } else
            viewHolder = (MyLoanInquiryListAdapter.ViewHolder) convertView.getTag();


        currentView = vi;

        if (data.size() <= 0) {
            // The placeholder row hides the loan details and shows only the no-data text.
            viewHolder.LinearLayoutLoan.setVisibility(View.GONE);
            viewHolder.noDataFound.setVisibility(View.VISIBLE);
            viewHolder.noDataFound.setText(activity.getResources().getString(R.string.noDataFound));
        } else {
            viewHolder.noDataFound.setVisibility(View.GONE);
            selectedLoan = null;
            selectedLoan = (LoanDT) data.get(position);

            viewHolder.ledgerDescTxt.setText(selectedLoan.getLoanLedgerDesc());
            // A null amount is shown as an empty string; other amounts are trimmed.
            viewHolder.loanAmtTxt.setText(selectedLoan.getAmount() != null ? selectedLoan.getAmount().trim() : "");
            viewHolder.refKeyTxt.setText(selectedLoan.getRefKey());
            viewHolder.loanStatusTxt.setText(selectedLoan.getStatus());
        }

        return vi;
    }

    public static class ViewHolder {
        public ITextView ledgerDescTxt, loanAmtTxt, refKeyTxt, loanStatusTxt, noDataFound;
        public LinearLayout LinearLayoutLoan;
    }
}
