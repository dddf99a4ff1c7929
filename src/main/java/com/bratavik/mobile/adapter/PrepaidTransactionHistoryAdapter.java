/*
 * Feeds a list widget with prepaid card transactions, one row per TransType2User, showing a code
 * line, an amount line and the transaction date split into day and month. getView inflates the row
 * layout only when no view can be recycled, caches its four text views in a ViewHolder stored as
 * the view's tag, then fills them from the list entry at the same position. When the list is null
 * or empty, one placeholder row is reported, and binding it pops a "no transactions" dialog once
 * per adapter instance. Dates are reformatted by a private helper that yields an empty string on
 * bad input.
 */
package com.bratavik.mobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.meps.prepaid.translist.TransType2User;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PrepaidTransactionHistoryAdapter extends BaseAdapter {

    /**
     * Held by reference as passed in; a null or empty list switches the adapter into
     * single-placeholder mode.
     */
    private final List<TransType2User> data;
    public Activity activity;
    /**
     * Each adapter keeps the inflater from its own activity.
     */
    private LayoutInflater inflater = null;
    /**
     * Set on the first bind of the placeholder row and never reset, so later binds of that row
     * skip the dialog; each new adapter starts with it false.
     */
    private boolean noTransactionDialogShown = false;

    public PrepaidTransactionHistoryAdapter(Activity a, List<TransType2User> dataList) {
        data = dataList;
        activity = a;
        // Fetched once here so getView does not look up the inflater for every new row.
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    // Always reports at least one row so the empty state can be shown
    public int getCount() {
        if (data != null && data.size() > 0) {
            return data.size();
        } else {
            return 1;
        }
    }

    /**
     * Returns the position itself, boxed as an Integer, and getItemId returns the same number, so
     * both identify slots rather than transactions.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        PrepaidTransactionHistoryAdapter.ViewHolder holder;

        // With no view to recycle, a new row is inflated and its holder stored as the tag so later
        // reuse skips the findViewById lookups.
        if (convertView == null) {
            Log.e("ContentValues", "getView:* ");
            convertView = inflater.inflate(R.layout.prepaid_transaction_list_view_item, null);
            holder = new ViewHolder();

            ViewHolder.setTransactionCodeTv(holder, convertView.findViewById(R.id.transactionCodeTv));
            ViewHolder.setTransactionAmountTv(holder, convertView.findViewById(R.id.transactionAmountTv));
            ViewHolder.setDayTxt(holder, convertView.findViewById(R.id.dayTextView));
            ViewHolder.setMonthTxt(holder, convertView.findViewById(R.id.monthTextView));
            convertView.setTag(holder);

        } else {
            // A recycled row already carries the holder stored when it was first inflated.
            holder = (PrepaidTransactionHistoryAdapter.ViewHolder) convertView.getTag();
        }
        // The else branch is reached only through the single placeholder row from getCount, and
        // the dialog is shown only the first time that row is bound.
        if (data != null && data.size() > 0) {
            // The position is below data.size() here because getCount reported exactly that size.
            TransType2User transaction = data.get(position);
            Log.e("ContentValues", "getView: ");

            // A null bill amount becomes an empty string, so the formatted amount line gets an
            // empty value rather than a null argument.
            String tranxAmount = transaction.getTranBillAmou() == null ? "" : transaction.getTranBillAmou();

            // Both lines use the same two-argument format resource, with the label text as the
            // first argument and the value as the second.
            ViewHolder.getTransactionCodeTv(holder).setText(
                    activity.getString(R.string.firstAmtValVal, activity.getString(R.string.transactionCodeLabel), transaction.getTranCode()));
            ViewHolder.getTransactionAmountTv(holder).setText(
                    activity.getString(R.string.firstAmtValVal, activity.getString(R.string.transactionAmtLabel), tranxAmount));

            // Without a date, the day and month texts are cleared.
            if (transaction.getTranDate() != null) {
                // Parses day/month/year and writes two-digit day, comma, space, English month
                // abbreviation and a trailing space, such as "07, Jan ".
                String date = formateDateFromstring("dd/MM/yyyy", "dd, MMM ", transaction.getTranDate());
                // Splitting at the first comma only turns "07, Jan " into "07" and " Jan ", so the
                // month keeps its spaces; an unparseable date yields "", which splits to one empty
                // element and leaves the month empty through the length check.
                String[] dateArray = date.split(",", 2);
                ViewHolder.getDayTxt(holder).setText(dateArray[0]);
                ViewHolder.getMonthTxt(holder).setText(dateArray.length > 1 ? dateArray[1] : "");
            } else {
                ViewHolder.getDayTxt(holder).setText("");
                ViewHolder.getMonthTxt(holder).setText("");
            }

        } else if (!noTransactionDialogShown) {
            // The placeholder row's text views are never filled, so they keep whatever the layout
            // or a recycled row left in them; the flag is set before the dialog so repeated binds
            // skip it.
            noTransactionDialogShown = true;
            CustomDialog.showCommonDialog(activity, activity.getString(R.string.noTranactionFound));
        }

        return convertView;

    }

    // Returns an empty string when the input date cannot be parsed
    private static String formateDateFromstring(String inputFormat, String outputFormat, String inputDate) {
        // Locale.US fixes month names and digits to English regardless of the device language, for
        // both parsing and the month abbreviation.
        SimpleDateFormat parseFormat = new SimpleDateFormat(inputFormat, Locale.US);
        SimpleDateFormat displayFormat = new SimpleDateFormat(outputFormat, Locale.US);
        Date date = null;
        String outputDate = "";

        // Only ParseException is caught, leaving the result as ""; SimpleDateFormat is lenient by
        // default, so an out-of-range field such as day 32 rolls over into the next month instead
        // of failing.
        try {
            date = parseFormat.parse(inputDate);
            outputDate = displayFormat.format(date);
        } catch (ParseException e) {
        }
        return outputDate;
    }

    /**
     * Caches the four text views of one row; the static accessors take the holder as an argument,
     * and each setter returns the view it stored.
     */
    public static class ViewHolder {

        private ITextView dayTxt;
        private ITextView getTransactionAmountTv;
        private ITextView monthTxt;
        private ITextView transactionCodeTv;

        public static ITextView getTransactionCodeTv(ViewHolder holder) {
            return holder.transactionCodeTv;
        }

        public static ITextView setTransactionCodeTv(ViewHolder holder, ITextView tv) {
            holder.transactionCodeTv = tv;
            return tv;
        }

        public static ITextView getTransactionAmountTv(ViewHolder holder) {
            return holder.getTransactionAmountTv;
        }

        public static ITextView setTransactionAmountTv(ViewHolder holder, ITextView tv) {
            holder.getTransactionAmountTv = tv;
            return tv;
        }

        public static ITextView getDayTxt(ViewHolder holder) {
            return holder.dayTxt;
        }

        public static ITextView setDayTxt(ViewHolder holder, ITextView tv) {
            holder.dayTxt = tv;
            return tv;
        }

        public static ITextView getMonthTxt(ViewHolder holder) {
            return holder.monthTxt;
        }

        public static ITextView setMonthTxt(ViewHolder holder, ITextView tv) {
            holder.monthTxt = tv;
            return tv;
        }
    }
}
