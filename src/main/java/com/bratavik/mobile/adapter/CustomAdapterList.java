/*
 * Backs a list widget, for both its normal and drop-down views, with rows of String arrays whose
 * first column is the main text and whose second column is optional detail. The NumOfRows string
 * picks the layout: "2" shows the second column on its own ellipsized line beside an info icon,
 * while "1" joins both columns on one line. filter narrows the data list in place against a
 * snapshot taken at construction, then asks the widget to redraw.
 */
package com.bratavik.mobile.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bratavik.mobile.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CustomAdapterList extends ArrayAdapter<String[]> {

    private final Activity                context;                 // current activity for context
    private List<String[]> data;
    private       String                  NumOfRows;               //Num of lines of each row contained in the data
    private       String                  orientation;
    private final ArrayList<String[]>     arrList;

    public CustomAdapterList(Activity context, int textViewResourceId, List<String[]> data, String numOfRows, String orientation) {
        super(context, textViewResourceId, data);

        this.context = context;
        this.NumOfRows = numOfRows;
        this.orientation = orientation;
        // data is the caller's list and filter mutates it directly; arrList copies its rows at
        // this moment and is what filter rebuilds from.
        this.data = data;
        arrList = new ArrayList<>();
        arrList.addAll(data);
    }

    @SuppressLint("NewApi")
    private View getCustomView(int position, View targetView, ViewGroup parent) {

        String[] data = this.data.get(position);

        LayoutInflater inflater = context.getLayoutInflater();
        View convertView;

        // A fresh row is inflated on every call without reusing targetView, and callers pass a
        // null parent, so no parent layout params are applied.
        convertView = inflater.inflate(R.layout.rowlist_activity, parent, false);

        TextView textView1 = convertView.findViewById(R.id.text_line_1);
        textView1.setText(data[0]);

        // Runs only when a non-null second column exists; otherwise text_line_2 keeps its layout
        // defaults.
        if (NumOfRows.equalsIgnoreCase("2") && data.length > 1 && data[1] != null) {

            TextView textView2 = convertView.findViewById(R.id.text_line_2);
            ImageView imageView = convertView.findViewById(R.id.image);

            textView2.getLayoutParams();

            textView2.setMaxLines(2);
            textView2.setEllipsize(TextUtils.TruncateAt.END);
            textView2.setTypeface(null, Typeface.NORMAL);
            imageView.setImageResource(
                    R.drawable.ic_info_black_24dp);
            textView2.setText(data[1]);
            textView2.setVisibility(View.VISIBLE);
        }

        // For example, {"Savings", "1234"} with NumOfRows "1" shows "Savings 1234"; any other
        // NumOfRows value shows only the first column.
        if (NumOfRows.equalsIgnoreCase("1") && data.length > 1 && data[1] != null) {

            textView1.setText(data[0] + " " + data[1]);
        }

        return convertView;
    }

    // Keeps only the rows whose first column contains the text
    public void filter(String charText) {
        // Lower-cased in the default locale to match the row text below; the match is a substring
        // anywhere in the first column, so "AL" keeps a row reading "Alpha".
        charText = charText.toLowerCase(Locale.getDefault());
        data.clear();
        // An empty query restores every row from the snapshot.
        if (charText.length() == 0) {
            data.addAll(arrList);
        } else {
            for (String[] data : arrList) {
                if (data[0].toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    this.data.add(data);
                }
            }
        }
        // Needed so the widget re-reads the shortened or restored list.
        notifyDataSetChanged();
    }

    @Override
    public View getDropDownView(int position, View convertView,
                                @NonNull ViewGroup parent) {
        return getCustomView(position, convertView, null);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        return getCustomView(position, convertView, null);
    }

}
