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
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.quds.RedemptionStatmentsPointsDT;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Shows redemption statement rows with the transfer target, points, amount with currency, and a
 * day and month date.
 */
public class LoyaltyPointsStatementAdapter extends BaseAdapter {

    public Activity activity;
    /**
     * Each adapter keeps the inflater from its own activity.
     */
    private LayoutInflater inflater = null;
    private final List<RedemptionStatmentsPointsDT> data;
    private boolean noDataDialogShown = false;

    public LoyaltyPointsStatementAdapter(Activity a, List<RedemptionStatmentsPointsDT> data) {
        this.data = data;
        activity = a;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);//Get the layout inflater object
    }

    /**
     * Reformats a date string from one pattern to another with the US locale, so month names come
     * out in English whatever the device language. Returns "" when the input cannot be parsed. For
     * example, "05/03/2024" from "dd/MM/yyyy" to "dd, MMM " gives "05, Mar ".
     */
    private static String formateDateFromstring(String inputFormat, String outputFormat, String inputDate) {

        Date parsed = null;
        String outputDate = "";

        SimpleDateFormat df_input = new SimpleDateFormat(inputFormat, Locale.US);
        SimpleDateFormat df_output = new SimpleDateFormat(outputFormat, Locale.US);
        try {
            parsed = df_input.parse(inputDate);
            outputDate = df_output.format(parsed);

        } catch (ParseException e) {
        }
        return outputDate;
    }
    @Override
    public int getCount() {
        // Returns 1 for a null or empty list so one row is still built. getView uses that row to
        // show the no-data dialog and hide its layout.
        if (data != null && data.size() > 0)
            return data.size();
        else
            return 1;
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
        View vi = convertView;//to store updated view
        ViewHolder holder;

        if (convertView == null) {//If the view is created for the first time
            Log.e("ContentValues", "getView:* ");
            vi = inflater.inflate(R.layout.loyalty_point_statement_list_view_item, null);//Using the layout create a view object
            holder = new ViewHolder();//Create a holder object
            ViewHolder.setTypeTxt(holder, (ITextView) vi.findViewById(R.id.typeTxt));//Set the type TextView in the holder
            ViewHolder.setTransactionAmountTv(holder, (ITextView) vi.findViewById(R.id.transactionAmountTv));//Set the transaction amount TextView in the holder
            ViewHolder.setDayTxt(holder, (ITextView) vi.findViewById(R.id.dayTextView));//Set the day TextView in the holder
            ViewHolder.setMonthTxt(holder, (ITextView) vi.findViewById(R.id.monthTextView));//Set the month TextView in the holder
            ViewHolder.setNumberOfPointsTv(holder, (ITextView) vi.findViewById(R.id.numberOfPointsTv));
            ViewHolder.setTransactionAmountCurrTv(holder, (ITextView) vi.findViewById(R.id.transactionAmountCurrTv));
            holder.transLayout = vi.findViewById(R.id.transLayout);

            vi.setTag(holder);//Set the holder object the tag of the view object
        } else {//View will not be null if it is an old view
            holder = (ViewHolder) vi.getTag();//Get the holder object from the tag of the view using getTag()
        }

        // A non-empty list binds the row at this position. The single placeholder row from
        // getCount goes to the else branch.
        if (data != null && data.size() > 0) {
            RedemptionStatmentsPointsDT dt = data.get(position);

            Log.e("ContentValues", "getView: ");
            ViewHolder.getTypeTxt(holder).setText(dt.getTransferTo());//Set the transfer type
            // A null points value is shown as empty text before the points label. The amount below
            // is handled the same way, and the currency description is passed as it is.
            ViewHolder.getNumberOfPointsTv(holder).setText(activity.getString(R.string.firstAmtValVal,
                    dt.getNumberOfPoints() == null ? "" : dt.getNumberOfPoints(), activity.getResources().getString(R.string.points)));
            ViewHolder.getTransactionAmountTv(holder).setText(activity.getString(R.string.firstAmtValVal, dt.getPointsAmount() != null ? dt.getPointsAmount() : "", dt.getCurrencyDesc()));
            // When the date is null, the day and month views are cleared so a recycled row does
            // not keep another entry's date.
            if (dt.getTransactionDate() != null) {
                String formattedDate = formateDateFromstring("dd/MM/yyyy",
                        "dd, MMM ", dt.getTransactionDate());

                // Limit 2 splits only at the first comma, so "05, Mar " gives "05" and " Mar ",
                // keeping the spaces around the month.
                String[] parts = formattedDate.split(",", 2);//Split the date into day and month
                String dayTxtValue = parts[0];
                String monthTxtValue = parts.length > 1 ? parts[1] : "";
                ViewHolder.getDayTxt(holder).setText(dayTxtValue);//Set the day
                ViewHolder.getMonthTxt(holder).setText(monthTxtValue);//Set the month
            } else {
                ViewHolder.getDayTxt(holder).setText("");
                ViewHolder.getMonthTxt(holder).setText("");
            }

        } else {
            // The dialog is raised from getView, so it is shown only the first time the
            // placeholder row is bound.
            if (!noDataDialogShown) {
                noDataDialogShown = true;
                CustomDialog.showCommonDialog(activity, activity.getString(R.string.noDataFound));
            }
            holder.transLayout.setVisibility(View.GONE);
        }

        return vi;
    }

    /**
     * Caches the row's child views. transLayout is public and set directly rather than through a
     * setter.
     */
    public static class ViewHolder {//Class declaration
        private ITextView typeTxt;//type text view
        private ITextView transactionAmountTv;//transaction amount text view
        private ITextView dayTxt;//day text view
        private ITextView monthTxt;//month text view
        private ITextView numberOfPointsTv;
        private ITextView transactionAmountCurrTv;
        public LinearLayout transLayout;


        public static ITextView getTypeTxt(ViewHolder holder) {
            return holder.typeTxt;
        }


        public static ITextView setTypeTxt(ViewHolder holder, ITextView typeTxt) {
            holder.typeTxt = typeTxt;
            return typeTxt;
        }


        public static ITextView getTransactionAmountTv(ViewHolder holder) {
            return holder.transactionAmountTv;
        }


        public static ITextView setTransactionAmountTv(ViewHolder holder, ITextView transactionAmountTv) {
            holder.transactionAmountTv = transactionAmountTv;
            return transactionAmountTv;
        }


        public static ITextView getDayTxt(ViewHolder holder) {
            return holder.dayTxt;
        }


        public static ITextView setDayTxt(ViewHolder holder, ITextView dayTxt) {
            holder.dayTxt = dayTxt;
            return dayTxt;
        }


        public static ITextView getMonthTxt(ViewHolder holder) {
            return holder.monthTxt;
        }


        public static ITextView setMonthTxt(ViewHolder holder, ITextView monthTxt) {
            holder.monthTxt = monthTxt;
            return monthTxt;
        }


        public static ITextView getNumberOfPointsTv(ViewHolder holder) {
            return holder.numberOfPointsTv;
        }


        public static ITextView setNumberOfPointsTv(ViewHolder holder, ITextView numberOfPointsTv) {
            holder.numberOfPointsTv = numberOfPointsTv;
            return numberOfPointsTv;
        }


        public static ITextView setTransactionAmountCurrTv(ViewHolder holder, ITextView transactionAmountCurrTv) {
            holder.transactionAmountCurrTv = transactionAmountCurrTv;
            return transactionAmountCurrTv;
        }
    }
}
