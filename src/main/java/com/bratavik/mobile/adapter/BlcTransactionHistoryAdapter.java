/*
 * Lists transfer history records, one row each, showing the beneficiary, account, amount with
 * currency, payment type, reference number and the value date spread over two text views. The
 * constructor keeps the caller's list as data and copies its contents into arrayList. filter
 * refills data from that copy, and because data is the caller's own list object, the caller's list
 * changes as well. When the list is empty or null, the adapter still reports one row, and that row
 * shows the no-data string.
 */
package com.bratavik.mobile.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bratavik.mobile.R;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.blc.BLCTransferHisDT;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BlcTransactionHistoryAdapter extends BaseAdapter {

    private static final String TAG = "BlcTransactionHistoryAd";
    /**
     * The inflater belongs to this adapter instance and is released with it.
     */
    private LayoutInflater inflater = null;
    private final Activity activity;
    private final List<BLCTransferHisDT> arrayList;
    private Date date1 = null;
    private final List<BLCTransferHisDT> data;

    public BlcTransactionHistoryAdapter(Activity activity, List<BLCTransferHisDT> data) {
        this.activity = activity;
        this.data = data;
        inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A copy taken at construction; later additions to the caller's list do not reach it, so
        // filter can only restore what was present at that time.
        arrayList = new ArrayList<>();
        arrayList.addAll(data);
    }

    /**
     * Parses a day/month/year string and re-renders it as the day, a comma and the short month
     * name, with a trailing space. For example, day 05 of month 03 becomes "05, Mar ". If parsing
     * fails, it logs the error and returns an empty string.
     */
    private static String formattingDate(String resultDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd, MMM ", Locale.US);

        String s = "";
        try {
            Date date = sdf.parse(resultDate);

            s = simpleDateFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return s;
    }

    /**
     * Clears data, refills it with every record from the constructor-time copy and redraws. The
     * lowercased text is not consulted, so any argument ends with the full list. charText must be
     * non-null, and data must be a modifiable list for clear to work.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        data.clear();
        data.addAll(arrayList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A single row is reported for an empty or null list so that getView can draw the no-data
        // placeholder.
        if (data != null && data.size() > 0) {
            return data.size();
        } else {
            return 1;
        }
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            // Inflated without a parent, so the root element's layout params are ignored.
            view = inflater.inflate(R.layout.blc_list_item, null);
            holder = new ViewHolder();
            holder.setBeneficiaryName(view.findViewById(R.id.beneficiaryNameTv));
            holder.setBeneficiaryAccount(view.findViewById(R.id.beneficiaryAccountTv));
            holder.setMonthTxt(view.findViewById(R.id.monthTextView));
            holder.setDayTxt(view.findViewById(R.id.dayTextView));
            holder.setYear(view.findViewById(R.id.yearTextView));
            holder.setTraAmntTv(view.findViewById(R.id.traAmntTv));
            holder.setPaymentTypeTv(view.findViewById(R.id.paymentTypeTv));
            holder.setBeneficiaryRefeNumTv(view.findViewById(R.id.beneficiaryRefeNumTv));
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Mirrors the getCount condition, so the one placeholder row takes the else branch.
        if (data != null && data.size() > 0) {
            BLCTransferHisDT tempValues = data.get(position);
            Log.e(TAG, "getView: tempValues" + tempValues);
            String dateStr = null;
            // Cleared first so that a recycled row does not keep the previous record's date when
            // this record has no date or it fails to parse.
            holder.getDayTxt().setText("");
            holder.getMonthTxt().setText("");
            if (tempValues.getTraValueDate() != null) {

                // The value date is expected as eight digits in day, month, year order and is
                // rewritten as month/day/year before splitting. For day 05, month 03 and year Y,
                // this gives "03/05/Y", so parts[0] "03" goes to the day view and "05/Y" goes to
                // the month view.
                SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy", Locale.US);

                try {
                    Date date = sdf.parse(tempValues.getTraValueDate());
                    SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                    dateStr = formatter.format(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                Log.e(TAG, "getView: split" + dateStr);

                if (dateStr != null) {
                    String[] parts = dateStr.split("/");
                    holder.getDayTxt().setText(parts[0]);

                    String monthWithDate = parts[1] + "/" + parts[2];
                    holder.getMonthTxt().setText(monthWithDate);
                }
            }

            holder.getBeneficiaryName().setText(tempValues.getBeneficiaryName());
            // The account must be non-null because it is trimmed. Null amount or currency values
            // would print as "null" in the concatenation below.
            holder.getBeneficiaryAccount().setText(tempValues.getBeneficiaryAccount().trim());
            holder.getTraAmntTv().setText(tempValues.getTraAmnt() + " " + tempValues.getTraCurr());
            holder.getPaymentTypeTv().setText(tempValues.getPaymentType());
            holder.getBeneficiaryRefeNumTv().setText(tempValues.getTraRefNumber());
        } else {
            // Only the name view is set here; the other text views keep their inflated text or
            // whatever a recycled row last showed.
            holder.getBeneficiaryName().setText(R.string.noDataFound);
        }

        return view;
    }


    /**
     * Holds the text views that getView finds once per inflated row. The year view is stored
     * through setYear, but getView never reads it back.
     */
    public static class ViewHolder {
        private ITextView beneficiaryNameTv;
        private ITextView beneficiaryAccountTv;
        private ITextView monthTxt;
        private ITextView dayTxt;
        private ITextView traAmntTv;
        private ITextView paymentTypeTv;
        private ITextView beneficiaryRefeNumTv;
        private ITextView year, yearTxt;

        public ITextView getBeneficiaryName() {
            return beneficiaryNameTv;
        }

        public ITextView setBeneficiaryName(ITextView beneficiaryNameTv) {
            this.beneficiaryNameTv = beneficiaryNameTv;
            return beneficiaryNameTv;
        }

        public ITextView getBeneficiaryAccount() {
            return beneficiaryAccountTv;
        }

        public ITextView setBeneficiaryAccount(ITextView beneficiaryAccountTv) {
            this.beneficiaryAccountTv = beneficiaryAccountTv;
            return beneficiaryAccountTv;
        }

        public ITextView getMonthTxt() {
            return monthTxt;
        }

        public ITextView setMonthTxt(ITextView monthTxt) {
            this.monthTxt = monthTxt;
            return monthTxt;
        }

        public ITextView getDayTxt() {
            return dayTxt;
        }

        public ITextView setDayTxt(ITextView dayTxt) {
            this.dayTxt = dayTxt;
            return dayTxt;
        }

        public ITextView setYear(ITextView year) {
            this.year = year;
            return year;
        }

        public ITextView getTraAmntTv() {
            return traAmntTv;
        }

        public ITextView setTraAmntTv(ITextView traAmntTv) {
            this.traAmntTv = traAmntTv;
            return traAmntTv;
        }

        public ITextView getPaymentTypeTv() {
            return paymentTypeTv;
        }

        public ITextView setPaymentTypeTv(ITextView paymentTypeTv) {
            this.paymentTypeTv = paymentTypeTv;
            return paymentTypeTv;
        }

        public ITextView getBeneficiaryRefeNumTv() {
            return beneficiaryRefeNumTv;
        }

        public ITextView setBeneficiaryRefeNumTv(ITextView beneficiaryRefeNumTv) {
            this.beneficiaryRefeNumTv = beneficiaryRefeNumTv;
            return beneficiaryRefeNumTv;
        }
    }
}
