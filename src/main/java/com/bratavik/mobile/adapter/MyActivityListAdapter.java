/*
 * Lists WorkflowDT entries as rows showing the function name, the beneficiary name, the amount
 * with its currency, and the request date split into day, month name and year. With a null or
 * empty list, getCount still returns 1 and getView returns a separate no-data layout. When the
 * hosting activity is a Workflow, tapping a row's logo opens that activity's menu dialog for the
 * row's position; under any other activity the logo is hidden. The static getActivity lets the
 * anonymous click listener reach the adapter's activity.
 */
package com.bratavik.mobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.workflow.Workflow;
import com.bratavik.ws.datatransfer.workflow.WorkflowDT;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MyActivityListAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;
    /**
     * May be null; getCount and getView both check for null before calling size.
     */
    private ArrayList data;
    private Activity activity;


    public MyActivityListAdapter (Activity a, ArrayList d) {

        activity = a;
        data = d;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Never below 1, so a null or empty list still produces one row for the no-data view.
     */
    public int getCount() {

        if (data != null && data.size() > 0)
            return data.size();
        return 1;

    }

    public Object getItem(int paramInt) {
        return paramInt;
    }

    public long getItemId(int paramInt) {
        return paramInt;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {

        View vi = convertView;
        ViewHolder holder;

        // Views are looked up only when a row is first inflated; otherwise the holder comes from
        // the recycled row's tag.
        if (convertView == null) {

            vi = inflater.inflate(R.layout.list_activites_details, null);

            holder = new ViewHolder();
            holder.setText1((TextView) vi.findViewById(R.id.textV1));
            holder.setText2((TextView) vi.findViewById(R.id.textV2));
            holder.setText3((TextView) vi.findViewById(R.id.textV3));
            holder.setText4((TextView) vi.findViewById(R.id.textV4));
            holder.setText5((TextView) vi.findViewById(R.id.yearTv));
            holder.setMonthTv((TextView) vi.findViewById(R.id.monthTv));

            vi.setTag(holder);
        } else
            holder = (ViewHolder) vi.getTag();

        // With no data, a freshly inflated no_data_found layout replaces the row; the holder
        // prepared above is not applied to it, and the returned view has no holder tag.
        if (data == null || data.size() <= 0) {

            vi = inflater.inflate(R.layout.no_data_found, null);
        } else {

            WorkflowDT workflowItem = (WorkflowDT) data.get(position);

            // The date is expected as dd/MM/yyyy, which splits on "/" into three parts: index 0 is
            // the day, shown in text4, and index 2 is the year, shown in text5. A value with fewer
            // than three parts throws ArrayIndexOutOfBoundsException.
            String[] dateStr = workflowItem.getActRequstDate().split("/");
            holder.getText4().setText(dateStr[0]);
            holder.getText5().setText(dateStr[2]);
            Date date = null;
            String requestDate = workflowItem.getActRequstDate();
            // The same string is parsed again to get the month; if parsing fails, the stack trace
            // is printed and date stays null.
            try {
                date = new SimpleDateFormat("dd/MM/yyyy").parse(requestDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // "MMMM" formats the full month name in the device's locale.
            CharSequence monthName = DateFormat.format("MMMM", date);

            holder.getMonthTv().setText(monthName);

            holder.getText1().setText(workflowItem.getActFunctionName());
            holder.getText3().setText(workflowItem.getActZainBenefName());

            // The amount and currency are trimmed and combined through the firstAmtValVal string
            // resource; a null amount clears the field, so a recycled row does not keep the
            // previous row's amount.
            if (workflowItem.getActTransactionAmount() != null)
                holder.getText2().setText(activity.getString(R.string.firstAmtValVal, workflowItem.getActTransactionAmount().trim(), workflowItem.getActCurrDesc().trim()));
            else
                holder.getText2().setText("");

            // Looked up on every bind; each bind replaces the logo's listener, so a recycled row
            // always opens the menu for its current position.
            ImageView logo = (ImageView) vi.findViewById(R.id.actionbar_logo);
            if (activity instanceof Workflow) {
                if (logo != null) {
                    logo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((Workflow) getActivity(MyActivityListAdapter.this)).showMenuDialog(position);
                        }
                    });
                }
            } else {
                logo.setVisibility(View.INVISIBLE);
            }

        }
        return vi;
    }

    /**
     * Static accessor through which the anonymous listener reaches the adapter's activity.
     */
    public static Activity getActivity(MyActivityListAdapter adapter){

        return adapter.activity;
    }

    /**
     * Caches a row's views: text1 function name, text2 amount, text3 beneficiary, text4 day, text5
     * year and monthTv month name.
     */
    public static class ViewHolder {

        private TextView text1;
        private TextView text2;
        private TextView text3;
        private RelativeLayout circleName;
        private TextView text4;
        private TextView text5;
        private TextView monthTv;
        private TextView text0;

        public TextView getText1() {
            return text1;
        }
        public void setText1(TextView text1) {
            this.text1 = text1;
        }

        public TextView getText2() {
            return text2;
        }
        public void setText2(TextView text2) {
            this.text2 = text2;
        }

        public TextView getText3() {
            return text3;
        }
        public void setText3(TextView text1) {
            this.text3 = text1;
        }

        public TextView getText4() {
            return text4;
        }
        public void setText4(TextView text) {
            this.text4 = text;
        }
        public TextView getText5() {
            return text5;
        }
        public void setText5(TextView text) {
            this.text5 = text;
        }
        public TextView getMonthTv() {
            return monthTv;
        }
        public void setMonthTv(TextView monthTv) {
            this.monthTv = monthTv;
        }



    }

}
