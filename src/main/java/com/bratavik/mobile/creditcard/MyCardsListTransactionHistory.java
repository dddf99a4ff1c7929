/*
 * Lists card transactions in list_trans_card_details rows. Each row shows the transaction code,
 * the date split into a day field and a month field, and a credit or debit amount line. An empty
 * list still yields one row, which shows noDataFound. The constructor stores the caller's list and
 * a copy of it; filter empties the caller's list and refills it from the copy.
 */
package com.bratavik.mobile.creditcard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.core.content.ContextCompat;

import com.bratavik.mobile.R;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.meps.creditcard.transactionlist.withmer.TransWithMerlistType2User;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MyCardsListTransactionHistory extends BaseAdapter {

    private final Activity activity;
    private LayoutInflater inflater = null;
    private final List<TransWithMerlistType2User> data;
    /**
     * Snapshot of every row taken in the constructor, used by filter to refill data.
     */
    private final List<TransWithMerlistType2User> arraylist;

    public MyCardsListTransactionHistory(Activity activity, List<TransWithMerlistType2User> data) {

        this.activity = activity;
        this.data = data;

        inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        arraylist = new ArrayList<TransWithMerlistType2User>();
        arraylist.addAll(data);
    }

    /**
     * Parses and reformats the date in the default locale. For example, day 05 and month 03 become
     * "05, Mar " in an English locale. Unparseable input yields "", and the caller guards against
     * null before calling.
     */
    private static String formateDateFromstring(String inputFormat, String outputFormat, String inputDate) {

        SimpleDateFormat sdf1 = new SimpleDateFormat(inputFormat, Locale.getDefault());
        SimpleDateFormat sdf2 = new SimpleDateFormat(outputFormat, Locale.getDefault());
        String outputDate = "";
        try {
            outputDate = sdf2.format(sdf1.parse(inputDate));
        } catch (ParseException e) {
        }

        return outputDate;
    }

    public void filter(String charText) {

        // A null text throws here. Any non-null text, empty or not, ends with every snapshot row
        // back in data.
        charText = charText.toLowerCase(Locale.getDefault());
        data.clear();
        if (charText.length() == 0) {

            data.addAll(arraylist);
        } else {

            for (TransWithMerlistType2User tempObj : arraylist) {

                data.add(tempObj);
            }
        }

        notifyDataSetChanged();
    }

    public int getCount() {

        // Returns at least 1, so the "no data" row gets drawn for an empty list.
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
    public View getView(int position, View convertView, ViewGroup parent) {

        View vi = convertView;
        ViewHolder holder;

        // Inflated with a null parent, so the root layout params of the XML are not applied.
        if (convertView == null) {
            vi = inflater.inflate(R.layout.list_trans_card_details, null);

            holder = new ViewHolder();

            holder.codeText = (ITextView) vi.findViewById(R.id.textV1);
            holder.amountText = (ITextView) vi.findViewById(R.id.textV2);
            holder.typeText = (ITextView) vi.findViewById(R.id.textV3);
            holder.billText = (ITextView) vi.findViewById(R.id.textV4);
            holder.monthText = (ITextView) vi.findViewById(R.id.monthTextView);
            holder.dayText = (ITextView) vi.findViewById(R.id.dayTextView);

            vi.setTag(holder);
        } else {

            holder = (ViewHolder) vi.getTag();
        }

        if (data.size() <= 0) {

            holder.codeText.setText(R.string.noDataFound);
        } else {

            TransWithMerlistType2User tempValues = data.get(position);

            // Cleared first so that a reused row with no transaction date does not keep the
            // previous row's day and month.
            holder.dayText.setText("");
            holder.monthText.setText("");
            if (tempValues.getTransDate() != null) {
                String date = formateDateFromstring("dd/MM/yyyy", "dd, MMM ", tempValues.getTransDate());

                // Splits at the first comma only. "05, Mar " gives "05" and " Mar ", keeping the
                // leading space. An empty result gives one element, so the month stays blank.
                String[] subStr = date.split(",", 2);

                holder.dayText.setText(subStr[0]);
                if (subStr.length > 1) {
                    holder.monthText.setText(subStr[1]);
                }
            }
            holder.codeText.setText(tempValues.getTransCode());
            // Long codes stay on one line, cut with an ellipsis at the end.
            holder.codeText.setMaxLines(1);
            holder.codeText.setEllipsize(TextUtils.TruncateAt.END);
            holder.typeText.setText("");

            holder.billText.setText(activity.getResources().getString(R.string.transAmountVal, tempValues.getTransAmount().trim(), tempValues.getTransCurrDesc()));

            // Only a non-null type equal to "1" counts as a credit and is shown in green. A null
            // type or any other value is shown as a debit in error_color.
            if ((tempValues.getTransType() != null) && tempValues.getTransType().equals("1")) {

                holder.typeText.setText(activity.getResources().getString(R.string.credit)+": "+tempValues.getTransAmount()+"  "+tempValues.getTransCurrDesc());
                holder.typeText.setTextColor(ContextCompat.getColor(activity, R.color.myGreenBg));
                holder.billText.setText(activity.getResources().getString(R.string.credit)+": "+tempValues.getTransBillAmount()+"  "+tempValues.getTransBillCurrDesc());
                holder.billText.setTextColor(ContextCompat.getColor(activity, R.color.myGreenBg));
            } else {

                holder.typeText.setText(activity.getResources().getString(R.string.debit)+": "+tempValues.getTransAmount()+"  "+tempValues.getTransCurrDesc());
                holder.typeText.setTextColor(ContextCompat.getColor(activity, R.color.error_color));
                holder.billText.setText(activity.getResources().getString(R.string.debit)+": "+tempValues.getTransBillAmount()+"  "+tempValues.getTransBillCurrDesc());
                holder.billText.setTextColor(ContextCompat.getColor(activity, R.color.error_color));
            }

            // billText is always hidden, so the visible amount is the one in typeText.
            holder.billText.setVisibility(View.GONE);
        }

        return vi;
    }

    public static class ViewHolder {

        public ITextView codeText;
        public ITextView amountText;
        public ITextView typeText;
        public ITextView billText;
        public ITextView monthText;
        public ITextView dayText;
    }
}
