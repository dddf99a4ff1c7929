/*
 * ListView adapter that shows one row per type string. Each row's title is the formatted name, and
 * its icon is chosen by comparing that name case-insensitively against a fixed set of labels, with
 * a default icon when none match. Each position reports its own view type, so a recycled row only
 * comes back for the position it was built for, which is why getView fills in a row only when it
 * inflates one. Tapping a row passes its raw type string to the listener. Observers are not kept,
 * so nothing is notified if the types list changes.
 */
package com.solvania.sdk.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.example.shuftipro.R;
import com.solvania.sdk.listeners.SupportedTypeListener;
import com.solvania.sdk.utils.Utils;

import java.util.ArrayList;

public class SupportedTypeAdapter implements ListAdapter {

    public ArrayList<String> types;
    public SupportedTypeListener listener;
    public Context context;

    public SupportedTypeAdapter(Context context, ArrayList<String> items, SupportedTypeListener listener) {
        types = items;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int i) {
        return true;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver dataSetObserver) {
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {
    }

    @Override
    public int getCount() {
        return types.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the boxed position, not the type string.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        String type = types.get(i);
        View v = view;
        if (view == null) {
            // Inflated with no parent, so the root's layout parameters from the XML are not
            // resolved against the list.
            v = LayoutInflater.from(context).inflate(R.layout.supported_type_item, null);
            // The listener captures this position's type, which stays correct because the view is
            // reused only for the same position.
            v.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listener.onTypeSelected(type);
                        }
                    });
            TextView title = v.findViewById(R.id.title);
            ImageView imageView = v.findViewById(R.id.list_image);
            String docType = Utils.formatSupportedType(context, type);
            // Stays the default icon when the formatted name matches none of the labels below.
            int resource = R.drawable.default_type;
            if (docType.equalsIgnoreCase("Passport"))
            {
                resource = R.drawable.passport_type;
            }
            else if (docType.equalsIgnoreCase("Id Card"))
            {
                resource = R.drawable.id_card_type;
            }
            else if (docType.equalsIgnoreCase("Driving License"))
            {
                resource = R.drawable.driving_license_type;
            }
            else if (docType.equalsIgnoreCase("Credit or Debit Card"))
            {
                resource = R.drawable.credit_card_type;
            }
            else if (docType.equalsIgnoreCase("Utility Bill"))
            {
                resource = R.drawable.utility_bill_type;
            }
            else if (docType.equalsIgnoreCase("Bank Statement"))
            {
                resource = R.drawable.bank_statement_type;
            }
            else if (docType.equalsIgnoreCase("Rent Agreement"))
            {
                resource = R.drawable.rent_aggrigation_type;
            }
            else if (docType.equalsIgnoreCase("Employer Letter"))
            {
                resource = R.drawable.employer_later_type;
            }
            else if (docType.equalsIgnoreCase("Insurance Agreement"))
            {
                resource = R.drawable.insurance_aggrement_type;
            }
            else if (docType.equalsIgnoreCase("Tax Bill"))
            {
                resource = R.drawable.tax_bill_type;
            }
            else if (docType.equalsIgnoreCase("Printed Note"))
            {
                resource = R.drawable.printed_type;
            }
            else if (docType.equalsIgnoreCase("Handwritten Note"))
            {
                resource = R.drawable.handwrittern_type;
            }

                imageView.setImageResource(resource);
                title.setText(docType);
        }

        return v;
    }

    @Override
    public int getItemViewType(int i) {
        // One view type per position ties each recycled view to its row; the value stays below
        // getViewTypeCount because i is less than the list size.
        return i;
    }

    @Override
    public int getViewTypeCount() {
        // ListView needs at least one view type, so an empty list still reports 1.
        return Math.max(1, types.size());
    }

    @Override
    public boolean isEmpty() {
        // Reports non-empty even when types has no entries.
        return false;
    }
}
