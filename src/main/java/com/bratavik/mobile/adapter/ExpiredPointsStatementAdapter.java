/*
 * Binds points statement entries to expired_point_statement_list_view_item rows, showing each
 * entry's details, point count, expiry date and its transaction date split into separate day and
 * month views. A null or empty list still reports one row, and getView hides that row's
 * transLayout so the placeholder shows no transaction content. For real entries, getView turns the
 * transaction date from dd/MM/yyyy into a "dd, MMM " string through formateDateFromstring and
 * splits it at the comma. Null fields of an entry are shown as empty text. Child views are cached
 * in a ViewHolder kept in each row's tag.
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
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.quds.ExpRedemptionStatmentsPointsDT;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ExpiredPointsStatementAdapter extends BaseAdapter {

    private final List<ExpRedemptionStatmentsPointsDT> data;
    /**
     * Each adapter keeps the inflater from its own activity.
     */
    private LayoutInflater inflater = null;
    /**
     * Kept so getView can load string resources when formatting the point count.
     */
    public Activity activity = null;

    public ExpiredPointsStatementAdapter(Activity activity, List<ExpRedemptionStatmentsPointsDT> data) {
        this.data = data;
        this.activity = activity;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give one row, which getView hides by collapsing its
        // transLayout.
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
        View viewWalkThrough = convertView;
        ViewHolder holder;
        // Only a row that is not recycled is inflated and has its views looked up; a recycled row
        // reuses the holder in its tag.
        if (viewWalkThrough == null) {
            Log.e("ContentValues", "getView:* ");
            viewWalkThrough = inflater.inflate(
                    R.layout.expired_point_statement_list_view_item, null);
            holder = new ViewHolder();

            holder.setDetailsTxt((ITextView) viewWalkThrough.findViewById(R.id.detailsTxt));
            holder.setTransactionDateTv((ITextView) viewWalkThrough.findViewById(R.id.transactionDateTv));
            holder.setExpiryDateTv((ITextView) viewWalkThrough.findViewById(R.id.expiryDateTv));
            holder.setNumberOfPointsTv((ITextView) viewWalkThrough.findViewById(R.id.numberOfPointsTv));
            holder.setDayTxt((ITextView) viewWalkThrough.findViewById(R.id.dayTextView));
            holder.setMonthTxt((ITextView) viewWalkThrough.findViewById(R.id.monthTextView));
            // Assigned directly because transLayout is a public field with no setter; it is the
            // view that gets collapsed in the empty case.
            holder.transLayout = (LinearLayout) viewWalkThrough.findViewById(R.id.transLayout);

            viewWalkThrough.setTag(holder);

        } else
            holder = (ViewHolder) viewWalkThrough.getTag();

        // Matches getCount's single placeholder row, so data.get is never called on a null or
        // empty list.
        if (data == null || data.size() <= 0) {
            holder.transLayout.setVisibility(View.GONE);
        } else {

            ExpRedemptionStatmentsPointsDT dt = data.get(position);
            Log.e("ContentValues", "getView: ");
            holder.getDetailsTxt().setText(dt.getPointDet() == null ? "" : dt.getPointDet());
            // firstAmtValVal is formatted with two arguments, the point count and the points
            // label; a null count is passed as an empty string.
            holder.getNumberOfPointsTv().setText(activity.getString(R.string.firstAmtValVal,
                    dt.getNumberofPoints() == null ? "" : dt.getNumberofPoints(),
                    activity.getString(R.string.points)));

            // When the transaction date is null, the day and month views are cleared.
            if (dt.getTransactionDate() != null) {
                // The dd/MM/yyyy input is rewritten as a two-digit day, a comma, a space, the
                // three-letter month in English and a trailing space.
                String transactionDate = formateDateFromstring(
                        "dd/MM/yyyy", "dd, MMM ", dt.getTransactionDate());

                // Day and month are shown in separate views
                String[] splitLoginDate = transactionDate.split(",", 2);

                holder.getDayTxt().setText(splitLoginDate[0]);
                // A result without a comma gives only one element, so the month view falls back to
                // empty text instead of reading past the end of the array.
                holder.getMonthTxt().setText(splitLoginDate.length > 1 ? splitLoginDate[1] : "");
            } else {
                holder.getDayTxt().setText("");
                holder.getMonthTxt().setText("");
            }

            // The expiry date is shown exactly as received, without the reformatting applied to
            // the transaction date.
            holder.getExpiryDateTv().setText(dt.getExpiryDate() != null ? dt.getExpiryDate() : "");
        }
        return viewWalkThrough;
    }

    /**
     * Caches the row's text views and its transLayout; the text views are reached through setters
     * and getters, while transLayout is set and read directly.
     */
    public static class ViewHolder {

        private ITextView detailsTxt, transactionDateTv, expiryDateTv, numberOfPointsTv,
                dayTxt, monthTxt;
        public LinearLayout transLayout;

        public ITextView getDetailsTxt() {
            return detailsTxt;
        }

        public void setDetailsTxt(ITextView detailsTxt) {
            this.detailsTxt = detailsTxt;
        }

        public void setTransactionDateTv(ITextView transactionDateTv) {
            this.transactionDateTv = transactionDateTv;
        }

        public ITextView getExpiryDateTv() {
            return expiryDateTv;
        }

        public void setExpiryDateTv(ITextView expiryDateTv) {
            this.expiryDateTv = expiryDateTv;
        }

        public ITextView getNumberOfPointsTv() {
            return numberOfPointsTv;
        }

        public void setNumberOfPointsTv(ITextView numberOfPointsTv) {
            this.numberOfPointsTv = numberOfPointsTv;
        }

        public ITextView getDayTxt() {
            return dayTxt;
        }

        public void setDayTxt(ITextView dayTxt) {
            this.dayTxt = dayTxt;
        }

        public ITextView getMonthTxt() {
            return monthTxt;
        }

        public void setMonthTxt(ITextView monthTxt) {
            this.monthTxt = monthTxt;
        }
    }

    /**
     * Parses inputDate with inputFormat and prints it again with outputFormat. On a ParseException
     * the empty string set at the start is returned, so the caller sees "" rather than an error.
     * It expects a non-null date, which the caller checks before calling.
     */
    private static String formateDateFromstring(String inputFormat,
                                                String outputFormat, String inputDate) {
        Date parsed = null;
        String outputDate = "";
        // Locale.US is used for both formatters, so month names and parsing follow US English
        // whatever the device language is.
        SimpleDateFormat df_input = new SimpleDateFormat(inputFormat, Locale.US);
        SimpleDateFormat df_output = new SimpleDateFormat(outputFormat,
                Locale.US);
        try {
            parsed = df_input.parse(inputDate);
            outputDate = df_output.format(parsed);
        } catch (ParseException e) {
        }
        return outputDate;
    }

}
