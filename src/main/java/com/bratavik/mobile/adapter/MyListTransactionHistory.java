/*
 * Shows account transactions in a list view and lets the screen narrow them by remarks text. The
 * constructor keeps the caller's list as the displayed data and copies it into a second list that
 * serves as the unfiltered source. filter clears and refills the displayed list from that copy and
 * then asks the view to redraw. getView splits each transaction's dd/MM/yyyy date into day and
 * month/year texts, reformats it with a month name, and colours the amount by whether it is a
 * credit or a debit. An empty displayed list is shown as one placeholder row.
 */
package com.bratavik.mobile.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bratavik.mobile.R;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.transaction.TransactionDT;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MyListTransactionHistory extends BaseAdapter {
    /**
     * data is the same list object the caller passed in and is mutated by filter.
     * arraylTransactionDTS is the snapshot taken at construction, and every filter pass reads from
     * it.
     */
    private final List<TransactionDT> data, arraylTransactionDTS;

    private final Activity activity;
    private LayoutInflater inflater = null;
    /**
     * Last parsed transaction date, kept across getView calls and used by the next format step.
     */
    private Date date1 = null;

    public MyListTransactionHistory(Activity a, List<TransactionDT> _data) {
        this.activity = a;
        data = _data;

        inflater = (LayoutInflater) a.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        arraylTransactionDTS = new ArrayList<>();
        arraylTransactionDTS.addAll(data);
    }

    /**
     * Parses a dd/MM/yyyy string and returns the day, a comma and the short month name with a
     * trailing space. On a parse failure the stack trace is printed and an empty string comes
     * back.
     */
    private static String formattingDate(String strDate) {
        SimpleDateFormat spf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        SimpleDateFormat spf2 = new SimpleDateFormat("dd, MMM ", Locale.US);
        String dat = "";
        try {
            Date newDate = spf.parse(strDate);
            dat = spf2.format(newDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dat;
    }

    // Filters the list by remarks text
    public void filter(String charText) {
        // Both the query and each remark are lowercased with the default locale, so matching
        // ignores case; for instance "ATM" matches the remark "Cash atm withdrawal".
        charText = charText.toLowerCase(Locale.getDefault());
        data.clear();
        // An empty query restores every transaction from the snapshot. The displayed list was
        // already cleared above, so this cannot duplicate rows.
        if (charText.length() == 0) {
            data.addAll(arraylTransactionDTS);
        } else {
            for (TransactionDT wp : arraylTransactionDTS) {
                if (wp.getRemarks().toLowerCase(Locale.getDefault()).contains(charText)) {
                    data.add(wp);
                }
            }
        }
        // Without this call the list view would keep showing rows from the previous contents.
        notifyDataSetChanged();
    }

    public int getCount() {
        // Returns 1 when nothing matches or nothing was loaded, giving the placeholder row a slot.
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

    @SuppressLint("InflateParams")
    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        ViewHolder viewHolder;
        if (convertView == null) {
            vi = inflater.inflate(R.layout.list_transaction_details, null);
            viewHolder = new ViewHolder();

            viewHolder.setText1((ITextView) vi.findViewById(R.id.textV1));
            viewHolder.setText3((ITextView) vi.findViewById(R.id.tTextV2));
            viewHolder.setMonthTxt((ITextView) vi.findViewById(R.id.monthTextView));
            viewHolder
                    .setDayTxt((ITextView) vi.findViewById(R.id.dayTextView));
            viewHolder
                    .setDayOfWeekTxt((ITextView) vi.findViewById(R.id.dayOfTheWeekTextView));
            viewHolder.setDate((ITextView) vi.findViewById(R.id.date));

            viewHolder.setImage((ImageView) vi.findViewById(R.id.debitIv));

            vi.setTag(viewHolder);
        } else
            viewHolder = (MyListTransactionHistory.ViewHolder) convertView.getTag();

        // The placeholder shows the no-data text in the remarks view and clears the other views.
        if (data.size() <= 0){
            viewHolder.getText1().setText(R.string.noDataFound);
            viewHolder.getDayTxt().setText("");
            viewHolder.getMonthTxt().setText("");
            viewHolder.getDayOfWeekTxt().setText("");
            viewHolder.getDate().setText("");
            viewHolder.getText3().setText("");
            viewHolder.getImage().setImageDrawable(null);
        }
        else {
            TransactionDT txtValues = data.get(position);
            if (txtValues.getTransactionDate() != null) {

                String wordsMon = formattingDate(txtValues.getTransactionDate());
                // The date is expected to have three slash-separated parts: "DD/MM/YYYY" puts "DD"
                // in the day view and "MM/YYYY" in the month view. Fewer parts would throw an
                // index error.
                String[] dateSplit = txtValues.getTransactionDate().split("/");
                String Day = dateSplit[0];
                viewHolder.getDayTxt().setText(Day);
                String Mon = dateSplit[1] + "/" + dateSplit[2];
                viewHolder.getMonthTxt().setText(Mon);
                // The same string is parsed again so it can be reformatted with a three-letter
                // month name in the middle part. That one text goes to both the day-of-week and
                // date views.
                SimpleDateFormat spf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                try {
                    date1 = spf.parse(txtValues.getTransactionDate());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                spf = new SimpleDateFormat("dd/MMM/yyyy", Locale.US);
                String transactionDateSplit = spf.format(date1);
                viewHolder.getDayOfWeekTxt().setText(transactionDateSplit);
                viewHolder.getDate().setText(transactionDateSplit);
            } else {
                viewHolder.getDayTxt().setText("");
                viewHolder.getMonthTxt().setText("");
                viewHolder.getDayOfWeekTxt().setText("");
                viewHolder.getDate().setText("");
            }
            viewHolder.getText1().setText(txtValues.getRemarks());

            // A missing debit amount marks the row as a credit, shown with the credit amount in
            // the primary colour and the "in" icon. Otherwise the debit amount is shown in red
            // with the "out" icon.
            if (txtValues.getDebitAmount() == null) {
                viewHolder.getText3().setText(txtValues.getCreditAmount());
                viewHolder.getText3().setTextColor(ContextCompat.getColor(this.activity, R.color.myPrimaryColor));
                viewHolder.getImage().setImageResource(R.drawable.in);
            } else {
                viewHolder.getText3().setText(txtValues.getDebitAmount());
                viewHolder.getText3().setTextColor(ContextCompat.getColor(this.activity, R.color.red_color));
                viewHolder.getImage().setImageResource(R.drawable.out);
            }
        }
        return vi;
    }

    public static class ViewHolder {
        private ITextView monthTxt, dayTxt, dayOfWeekTxt, date, yearTxt;
        private ITextView text1, text3, text4;
        private ImageView image;

        public ITextView getText1() {
            return text1;
        }

        public ITextView setText1(ITextView text1) {
            this.text1 = text1;
            return text1;
        }

        public ITextView getText3() {
            return text3;
        }

        public ITextView setText3(ITextView text3) {
            this.text3 = text3;
            return text3;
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

        public ITextView getDayOfWeekTxt() {
            return dayOfWeekTxt;
        }

        public ITextView setDayOfWeekTxt(ITextView dayOfWeekTxt) {
            this.dayOfWeekTxt = dayOfWeekTxt;
            return dayOfWeekTxt;
        }

        public ITextView getDate() {
            return date;
        }

        public ITextView setDate(ITextView date) {
            this.date = date;
            return date;
        }

        public ImageView getImage() {
            return image;
        }

        public ImageView setImage(ImageView image) {
            this.image = image;
            return image;
        }
    }
}
