/*
 * A ListView adapter shows deposits (DepositDT) with their reference key, account number, amount,
 * period and maturity date. getView inflates deposit_list_view_item for a new row and keeps a
 * ViewHolder in the view's tag for reuse. It then either shows a no-transaction message when the
 * list is empty, or fills the holder's views from the deposit at the position. getCount returns
 * one for an empty list so that single message row is drawn. Maturity dates are reformatted
 * through formateDateFromstring, which yields empty text when parsing fails.
 */
package com.bratavik.mobile.deposit;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bratavik.mobile.R;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.islamicDeposit.DepositDT;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DepositListAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;
    private final List<DepositDT> data;
    public Activity activity;

    public DepositListAdapter(Activity activitySpecified, List<DepositDT> dataSpecified) {
        this.data = dataSpecified;
        this.activity = activitySpecified;
        inflater = (LayoutInflater) activitySpecified.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Parses inputDate with inputFormat, then formats the result with outputFormat. A
     * ParseException leaves outputDate as the empty string, so an unreadable date shows as blank.
     */
    private static String formateDateFromstring(String inputFormat, String outputFormat, String inputDate) {

        Date parsed;
        String outputDate = "";

        // Both formatters are built with Locale.US, so month abbreviations in the output stay
        // English whatever the device locale. Each call creates its own formatters, so no
        // formatter state is shared between calls.
        SimpleDateFormat df_input = new SimpleDateFormat(inputFormat, Locale.US);
        SimpleDateFormat df_output = new SimpleDateFormat(outputFormat, Locale.US);


        try {
            // DateFormat.parse reads from the start of the string and does not require the whole
            // string to be consumed.
            parsed = df_input.parse(inputDate);
            outputDate = df_output.format(parsed);

        } catch (ParseException e) {
            // unparsable dates are shown as empty text
        }

        return outputDate;

    }


    @Override
    public int getCount() {
        // An empty list still yields one row, used for the no-transaction message; for example, 0
        // deposits give a count of 1 and 4 give 4.
        return (data != null && data.size() > 0) ? data.size() : 1;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the DepositDT.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        View currentView = convertView;

        ViewHolder holder;
        if (currentView == null) {

            Log.e(ContentValues.TAG, "getView:* ");
            currentView = inflater.inflate(R.layout.deposit_list_view_item, null);
            holder = new ViewHolder();


            // The casts assume these ids in deposit_list_view_item are ITextView views.
            holder.setReferenceNumberTV((ITextView) currentView.findViewById(R.id.referenceNumberTV));

            holder.setAccountNumberTv((ITextView) (currentView.findViewById(R.id.accountNumberTv)));

            holder.setDayTxt((ITextView) currentView.findViewById(R.id.dayTextView));
            holder.setMonthTxt((ITextView) currentView.findViewById(R.id.monthTextView));
            holder.setAmountTextView((ITextView) currentView.findViewById(R.id.amountTextView));
            holder.setPeriodTextView((ITextView) currentView.findViewById(R.id.periodTextView));


            // The holder goes into the tag so a recycled row reuses its looked-up views.
            currentView.setTag(holder);
        } else {
            holder = (ViewHolder) currentView.getTag();
        }

        if (data.size() <= 0) {
            // In the empty case only the account-number view is set; the other views are left as
            // they are.
            holder.getAccountNumberTv().setText(R.string.noTranactionFound);

        } else {
            DepositDT tempValues;
            tempValues = data.get(position);
            Log.e(ContentValues.TAG, "getView:tempValues "+tempValues );
            holder.getReferenceNumberTV().setText(tempValues.getFormatedRefKey());

            holder.getAccountNumberTv().setText(tempValues.getAcctNo());

            holder.getAmountTextView().setText(tempValues.getAmount().trim());
            holder.getPeriodTextView().setText(tempValues.getPeriod());
            // A null maturity date clears the field, so a recycled row does not keep the previous
            // deposit's date.
            if(tempValues.getMatDate()!=null){
                // The output pattern ends with a space, so the displayed date carries a trailing
                // space.
                String maturityDate = formateDateFromstring("dd/MM/yyyy", "dd/MMM/yyyy ", tempValues.getMatDate());
                holder.getDayTxt().setText(maturityDate);
            } else {
                holder.getDayTxt().setText("");
            }
        }


        return currentView;
    }


    /**
     * Holds the row's views; each setter stores the view and returns the same view it was given.
     */
    public static class ViewHolder {
        private ITextView accountNumberTv;
        private ITextView dayTxt;
        private ITextView monthTxt;
        private ITextView amountTextView;
        private ITextView periodTextView;
        private ITextView referenceNumberTV;

        public ITextView getReferenceNumberTV() {
            return referenceNumberTV;
        }

        public ITextView setReferenceNumberTV(ITextView referenceNumberTV) {
            this.referenceNumberTV = referenceNumberTV;
            return referenceNumberTV;
        }

        public ITextView getAccountNumberTv() {
            return accountNumberTv;
        }

        public ITextView setAccountNumberTv(ITextView accountNumberTv) {
            this.accountNumberTv = accountNumberTv;
            return accountNumberTv;
        }

        public ITextView getDayTxt() {
            return dayTxt;
        }

        public ITextView setDayTxt(ITextView dayTxt) {
            this.dayTxt = dayTxt;
            return dayTxt;
        }

        public ITextView setMonthTxt(ITextView monthTxt) {
            this.monthTxt = monthTxt;
            return monthTxt;
        }

        public ITextView getAmountTextView() {
            return amountTextView;
        }

        public ITextView setAmountTextView(ITextView amountTextView) {
            this.amountTextView = amountTextView;
            return amountTextView;
        }

        public ITextView getPeriodTextView() {
            return periodTextView;
        }

        public ITextView setPeriodTextView(ITextView periodTextView) {
            this.periodTextView = periodTextView;
            return periodTextView;
        }
    }
}
