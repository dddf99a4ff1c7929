/*
 * Shows the description of each BanksDT in its own row of a list or spinner-style view. Rows are
 * inflated from the layout resource passed to the constructor, which must contain a
 * bankSubsidiariesTv text view. Each row's ViewHolder is stored in the row's tag, so recycled rows
 * skip the view lookup.
 */
package com.bratavik.mobile.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.bratavik.mobile.R;
import com.bratavik.ws.datatransfer.blc.BanksDT;

import java.util.List;

public class BeneficiaryBankAdapter extends BaseAdapter {
    private static final String TAG = "BeneficiaryBankAdapter";
    private final int layoutResource;
    private final LayoutInflater layoutInflater;
    private List<BanksDT> banksDTList = null;

    public BeneficiaryBankAdapter(@NonNull Context context, @LayoutRes int resource, List<BanksDT> objects) {
        layoutResource = resource;
        layoutInflater = LayoutInflater.from(context);
        banksDTList = objects;
    }

    @Override
    public int getCount() {
        // The list must be non-null. An empty list yields zero rows, with no placeholder.
        return banksDTList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the BanksDT; callers that need the bank must index the list
        // themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;

        if (convertView == null) {
            Log.d(TAG, "getView: called with null convertView");
            // Inflated against the parent so the root's layout params apply, but not attached,
            // since the adapter view adds the row itself.
            view = layoutInflater.inflate(layoutResource, parent, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            Log.d(TAG, "getView: provided a convertView");
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        BanksDT currentBeneficiaryBank = banksDTList.get(position);
        viewHolder.bankName.setText(currentBeneficiaryBank.getBankDesc());

        return view;
    }

    /**
     * An inner, non-static class, so each holder also keeps a reference to its enclosing adapter.
     */
    public class ViewHolder {
        public final TextView bankName;

        public ViewHolder(View v) {
            this.bankName = v.findViewById(R.id.bankSubsidiariesTv);
        }
    }
}
