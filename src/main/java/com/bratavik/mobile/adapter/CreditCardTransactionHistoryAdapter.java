/*
 * Feeds a list widget with card transactions from TransMerTypeUser items, showing the transaction
 * code, the billed amount, and the transaction date split into day and month. getView reuses a
 * recycled row through the ViewHolder kept in its tag, or inflates
 * prepaid_transaction_list_view_item and caches its views. Tapping a row hands the transaction to
 * the host, which may be a CreditCardTransactionHistory or a TransactionHistory activity. When the
 * list is empty the adapter still reports one row, so getView runs and raises a no-transaction
 * dialog.
 */
package com.bratavik.mobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.bratavik.mobile.R;
import com.bratavik.mobile.cards.carrdmanagement.CreditCardTransactionHistory;
import com.bratavik.mobile.cards.prepaid.TransactionHistory;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.meps.creditcard.sa.translistmerch.TransMerTypeUser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CreditCardTransactionHistoryAdapter extends BaseAdapter {

    /**
     * Each adapter keeps the inflater from its own activity.
     */
    private LayoutInflater inflater = null;
    public Activity activity;
    private final List<TransMerTypeUser> data;

    /**
     * Holds one row's views; the fields are reached only through static accessor pairs that take
     * the holder explicitly.
     */
    public static class ViewHolder {
        private ITextView transactionCodeTv;
        private ITextView getTransactionAmountTv;
        private ITextView dayTxt;
        private ITextView monthTxt;
        private LinearLayout transactionLayout;

        public static ITextView getTransactionCodeTv(ViewHolder holder) {
            return holder.transactionCodeTv;
        }

        public static ITextView setTransactionCodeTv(ViewHolder holder, ITextView value) {
            return holder.transactionCodeTv = value;
        }

        public static ITextView getTransactionAmountTv(ViewHolder holder) {
            return holder.getTransactionAmountTv;
        }

        public static ITextView setTransactionAmountTv(ViewHolder holder, ITextView value) {
            return holder.getTransactionAmountTv = value;
        }

        public static ITextView getDayTxt(ViewHolder holder) {
            return holder.dayTxt;
        }

        public static ITextView setDayTxt(ViewHolder holder, ITextView value) {
            return holder.dayTxt = value;
        }

        public static ITextView getMonthTxt(ViewHolder holder) {
            return holder.monthTxt;
        }

        public static ITextView setMonthTxt(ViewHolder holder, ITextView value) {
            return holder.monthTxt = value;
        }

        public static LinearLayout getTransactionLayout(ViewHolder holder) {
            return holder.transactionLayout;
        }

        public static LinearLayout setTransactionLayout(ViewHolder holder, LinearLayout value) {
            return holder.transactionLayout = value;
        }
    }

    /**
     * The inflater is taken once from the activity, so a null activity fails here rather than in
     * getView.
     */
    public CreditCardTransactionHistoryAdapter(Activity a, List<TransMerTypeUser> l) {
        data = l;
        activity = a;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Parses inputDate with inputPattern and renders it with outputPattern, both in Locale.US, so
     * month names stay English on any device locale. On a ParseException it returns an empty
     * string instead of throwing.
     */
    private static String formateDateFromstring(String inputPattern, String outputPattern, String inputDate) {
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern, Locale.US);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern, Locale.US);
        String str = "";

        try {
            Date date = inputFormat.parse(inputDate);
            str = outputFormat.format(date);
        } catch (ParseException ignored) {

        }
        return str;
    }

    @Override
    public int getCount() {

        // An empty list still reports one row: getView then runs for position 0 and, finding no
        // data, shows the no-transaction dialog instead of binding any text.
        return (data != null && data.size() > 0) ? data.size() : 1;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        ViewHolder viewHolder;
        if (convertView == null) {
            vi = inflater.inflate(R.layout.prepaid_transaction_list_view_item, null);
            viewHolder = new CreditCardTransactionHistoryAdapter.ViewHolder();
            ViewHolder.setTransactionCodeTv(viewHolder, (ITextView) vi.findViewById(R.id.transactionCodeTv));
            ViewHolder.setTransactionAmountTv(viewHolder, (ITextView) vi.findViewById(R.id.transactionAmountTv));
            ViewHolder.setDayTxt(viewHolder, (ITextView) vi.findViewById(R.id.dayTextView));
            ViewHolder.setMonthTxt(viewHolder, (ITextView) vi.findViewById(R.id.monthTextView));
            ViewHolder.setTransactionLayout(viewHolder, (LinearLayout) vi.findViewById(R.id.transLayout));
            vi.setTag(viewHolder);
        } else {

            viewHolder = (CreditCardTransactionHistoryAdapter.ViewHolder) vi.getTag();
        }

        if (data.size() > 0) {

            TransMerTypeUser transaction = data.get(position);
            Log.e("ContentValues", "tempValues: ####" + transaction.toString());
            // Label and value are joined through the firstAmtValVal format string, with the label
            // itself taken from resources.
            ViewHolder.getTransactionCodeTv(viewHolder).setText(activity.getString(R.string.firstAmtValVal, activity.getString(R.string.transactionCodeLabel), transaction.getTranCode()));

            // A missing billed amount shows as an empty value instead of being formatted as null.
            ViewHolder.getTransactionAmountTv(viewHolder).setText(activity.getString(R.string.firstAmtValVal, activity.getString(R.string.transactionAmtLabel), transaction.getTranBillAmou() == null ? "" : transaction.getTranBillAmou()));
            if (transaction.getTranDate() != null) {
                // For day 07 of month 03 the output is "07, Mar "; splitting at the first comma
                // gives "07" for the day and " Mar " for the month, spaces kept.
                String date = formateDateFromstring("dd/MM/yyyy", "dd, MMM ", transaction.getTranDate());
                String[] dateListt = date.split(",", 2);
                ViewHolder.getDayTxt(viewHolder).setText(dateListt[0]);
                // A failed parse yields an empty string, whose split has a single element, so the
                // month falls back to empty.
                ViewHolder.getMonthTxt(viewHolder).setText(dateListt.length > 1 ? dateListt[1] : "");
            } else {
                // Cleared explicitly so a recycled row does not keep the previous transaction's
                // day and month.
                ViewHolder.getDayTxt(viewHolder).setText("");
                ViewHolder.getMonthTxt(viewHolder).setText("");
            }
            // A new listener is attached on every bind and captures this row's transaction object.
            ViewHolder.getTransactionLayout(viewHolder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("ContentValues", "onClick: clicked ");

                    // The two type checks run independently; if the host is neither type, the tap
                    // does nothing.
                    if (activity instanceof CreditCardTransactionHistory) {
                        ((CreditCardTransactionHistory) activity).getTransactionDetails(transaction);
                    }
                    if (activity instanceof TransactionHistory) {
                        ((TransactionHistory) activity).getTransactionDetails(transaction);
                    }
                }
            });
        } else {
            CustomDialog.showCommonDialog(activity, activity.getString(R.string.noTranactionFound));
        }
        return vi;
    }

}
