/*
 * Fills a ListView with points-program transactions, one row per TransactionsDT. Each row shows
 * the date, description, equivalent amount with currency, points, and an earning or redemption
 * marker. getCount reports one row for an empty or null list, and getView uses that placeholder
 * row to raise a no-transactions dialog once per adapter. getView inflates a row on first use,
 * stores a ViewHolder in the view tag and reads it back for recycled views. The description text
 * follows the language stored in the session, which is read through SessionManager on every
 * getView call.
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
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyApplication;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.meps.creditcard.sa.TransactionsDT;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class PointsTransactionHistoryAdapter extends BaseAdapter {

    /**
     * Each adapter keeps the inflater from its own activity.
     */
    private LayoutInflater inflater = null;
    private final List<TransactionsDT> data;
    public Activity activity;
    private boolean noTransactionsDialogShown = false;

    /**
     * The inflater is taken once from the activity's system service here and reused for every row.
     */
    public PointsTransactionHistoryAdapter(Activity a, List<TransactionsDT> d) {
        data = d;
        activity = a;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Parses inputDate with inputFormat and re-formats it with outputFormat, both in Locale.US. A
     * ParseException is swallowed and the empty string set before the try is returned, so an input
     * that does not match inputFormat yields "".
     */
    private static String formateDateFromstring(String inputFormat, String outputFormat, String inputDate) {

        SimpleDateFormat parser = new SimpleDateFormat(inputFormat, Locale.US);
        SimpleDateFormat formatter = new SimpleDateFormat(outputFormat, Locale.US);
        String date = "";
        try {
            date = formatter.format(parser.parse(inputDate));
        } catch (ParseException e) {
        }
        return date;
    }

    // One row is kept even for an empty list so that getView can show the "no transactions" dialog
    public int getCount() {

        return (data != null && data.size() > 0) ? data.size() : 1;
    }

    /**
     * Returns the position itself as an Integer, not the TransactionsDT at that position.
     */
    public Object getItem(int position) {

        return position;
    }

    public long getItemId(int position) {

        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // Session details are fetched on every call; the languageLocal entry is needed below to
        // pick the description getter.
        SessionManager sessionManager = new SessionManager(MyApplication.getContext());
        HashMap<String, String> sessionSaveddetails = sessionManager.getSessionDetails();

        if (convertView == null) {

            // A new row is inflated only when no recycled view is offered. The holder built next
            // is attached with setTag, so later calls skip the lookups.
            convertView = inflater.inflate(R.layout.points_transaction_list_view_item, null);

            holder = new ViewHolder();

            ViewHolder.setDateTv(holder, (ITextView) convertView.findViewById(R.id.dateTv));
            ViewHolder.setProductDescriptionTv(holder, (ITextView) convertView.findViewById(R.id.productDescriptionTv));
            ViewHolder.setPointsAmountTv(holder, (ITextView) convertView.findViewById(R.id.pointsAmountTv));
            ViewHolder.setTransactionAmountTv(holder, (ITextView) convertView.findViewById(R.id.transactionAmountTv));
            ViewHolder.setTransactionTypeView(holder, convertView.findViewById(R.id.transactionTypeView));
            ViewHolder.setTransactionStatusTv(holder, (ITextView) convertView.findViewById(R.id.transactionStatusTv));

            convertView.setTag(holder);

        } else {

            holder = (ViewHolder) convertView.getTag();

        }
        // The list must be non-null here. With an empty list the dialog is shown once, the first
        // time the placeholder row is drawn.
        if (data.size() <= 0) {

            if (!noTransactionsDialogShown) {
                noTransactionsDialogShown = true;
                CustomDialog.showCommonDialog(activity, activity.getString(R.string.noTranactionFound));
            }

        } else {

            // Here position is within data, because getCount equals data.size() whenever the list
            // is non-empty.
            TransactionsDT tempValues = data.get(position);

            Log.e("ContentValues", "tempValues: ####" + tempValues.toString());

            ViewHolder.getDateTv(holder).setText(tempValues.getTransactionDate());

            // A languageLocal value containing "ar" selects getProductDescriptionAr; any other
            // value selects getProductDescription. The session map must hold this key, since
            // contains is called directly on the value it returns.
            if (sessionSaveddetails.get("languageLocal").contains("ar")) {

                ViewHolder.getProductDescriptionTv(holder).setText(activity.getString(R.string.firstAmtValVal, activity.getString(R.string.transactionCodeLabel), tempValues.getProductDescriptionAr()));

            } else {

                ViewHolder.getProductDescriptionTv(holder).setText(activity.getString(R.string.firstAmtValVal, activity.getString(R.string.transactionCodeLabel), tempValues.getProductDescription()));
            }

            // Null fields are replaced before formatting: a missing amount becomes an empty string
            // and a missing currency becomes "JOD". The format resource therefore receives three
            // non-null arguments.
            ViewHolder.getTransactionAmountTv(holder).setText(activity.getString(R.string.firstAmtValValVal,
                    activity.getString(R.string.equivalentAmount),
                    tempValues.getAmount() == null ? "" : tempValues.getAmount(),
                    tempValues.getCurrency() == null ? "JOD" : tempValues.getCurrency()));

            // A missing points amount is likewise shown as an empty string after the
            // redeemed-points label.
            ViewHolder.getPointsAmountTv(holder).setText(activity.getString(R.string.firstAmtValVal, activity.getString(R.string.redeemedPoints),
                    tempValues.getPointsAmount() != null ? tempValues.getPointsAmount() : ""));

            // Transaction type 2 is a redemption, everything else an earning
            if (tempValues.getTransactionType() != null && tempValues.getTransactionType() == 2) {

                // A null transaction type skips this branch, because the null check runs before
                // the Integer is unboxed for the comparison with 2; such a row is drawn as an
                // earning.
                ViewHolder.getTransactionTypeView(holder).setBackgroundColor(activity.getResources().getColor(R.color.red_color));
                ViewHolder.getTransactionStatusTv(holder).setText(activity.getString(R.string.Redemption));

            } else {

                // Both branches set the colour and the label, so a recycled row never keeps the
                // marker of the item it showed before.
                ViewHolder.getTransactionTypeView(holder).setBackgroundColor(activity.getResources().getColor(R.color.myPrimaryColor));
                ViewHolder.getTransactionStatusTv(holder).setText(activity.getString(R.string.Earning));
            }
        }

        return convertView;
    }

    /**
     * Caches a row's views behind static getters and setters that take the holder as their first
     * argument; each setter returns the view it stored.
     */
    public static class ViewHolder {

        private ITextView dateTv;
        private ITextView productDescriptionTv;
        private ITextView pointsAmountTv;
        private ITextView transactionAmountTv;
        private View transactionTypeView;
        private ITextView transactionStatusTv;
        private LinearLayout transactionLayout;

        public static ITextView getDateTv(ViewHolder viewHolder) {
            return viewHolder.dateTv;
        }

        public static ITextView setDateTv(ViewHolder viewHolder, ITextView dateTv) {
            viewHolder.dateTv = dateTv;
            return dateTv;
        }

        public static ITextView getProductDescriptionTv(ViewHolder viewHolder) {
            return viewHolder.productDescriptionTv;
        }

        public static ITextView setProductDescriptionTv(ViewHolder viewHolder, ITextView productDescriptionTv) {
            viewHolder.productDescriptionTv = productDescriptionTv;
            return productDescriptionTv;
        }

        public static ITextView getPointsAmountTv(ViewHolder viewHolder) {
            return viewHolder.pointsAmountTv;
        }

        public static ITextView setPointsAmountTv(ViewHolder viewHolder, ITextView pointsAmountTv) {
            viewHolder.pointsAmountTv = pointsAmountTv;
            return pointsAmountTv;
        }

        public static ITextView getTransactionAmountTv(ViewHolder viewHolder) {
            return viewHolder.transactionAmountTv;
        }

        public static ITextView setTransactionAmountTv(ViewHolder viewHolder, ITextView transactionAmountTv) {
            viewHolder.transactionAmountTv = transactionAmountTv;
            return transactionAmountTv;
        }

        public static View getTransactionTypeView(ViewHolder viewHolder) {
            return viewHolder.transactionTypeView;
        }

        public static View setTransactionTypeView(ViewHolder viewHolder, View transactionTypeView) {
            viewHolder.transactionTypeView = transactionTypeView;
            return transactionTypeView;
        }

        public static ITextView getTransactionStatusTv(ViewHolder viewHolder) {
            return viewHolder.transactionStatusTv;
        }

        public static ITextView setTransactionStatusTv(ViewHolder viewHolder, ITextView transactionStatusTv) {
            viewHolder.transactionStatusTv = transactionStatusTv;
            return transactionStatusTv;
        }
    }
}
