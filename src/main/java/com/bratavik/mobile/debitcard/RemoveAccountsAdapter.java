/*
 * A ListView adapter lists QBAccountDT accounts, each row showing the formatted account text and a
 * remove button. getView recycles rows through ViewHolder tags and fills the row from the account
 * at its position. It also attaches a click listener that asks for confirmation in an AlertDialog.
 * On yes, it casts the activity to DebitAddRemoveAccount and calls addOrRemoveAccount with "R" and
 * that account's primary account, so the host activity must be a DebitAddRemoveAccount. getCount
 * reports one row for an empty list so getView still runs, and that row raises a "no data" dialog
 * tracked by noDataShown.
 */
package com.bratavik.mobile.debitcard;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.cards.debit.QBAccountDT;

import java.util.List;

/**
 * adapter for removing debit card accounts
 */

public class RemoveAccountsAdapter extends BaseAdapter {

    private static final String TAG = "AddAccountAdapter";
    private LayoutInflater inflater = null;
    private final List<QBAccountDT> data;
    private Activity activity;
    /**
     * Holds the account bound most recently, shared by all rows; the confirmation handler reads
     * data.get(position) itself and does not depend on this field.
     */
    private QBAccountDT accValues;
    /**
     * Set when the empty-list dialog is shown and cleared whenever a row with data binds, so the
     * dialog reappears only after the list has had data and become empty again.
     */
    private boolean noDataShown;

    /**
     * Constructor
     */
    public RemoveAccountsAdapter(Activity activitySpecified, List<QBAccountDT> d) {

        this.data = d;
        this.activity = activitySpecified;

        inflater =
                (LayoutInflater)
                        activitySpecified.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // An empty list still yields one row so getView can raise the no-data dialog; for example,
        // 0 accounts give a count of 1 and 3 accounts give 3.
        return (data != null && data.size() > 0) ? data.size() : 1;
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the account at that position.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        View viewLayout = view;
        if (viewLayout == null) {
            viewLayout = inflater.inflate(R.layout.remove_debit_accounts, null);
            final ViewHolder viewHolder = new ViewHolder();

            viewHolder.text1 = viewLayout.findViewById(R.id.textV1);


            viewHolder.removeLayout = viewLayout.findViewById(R.id.removeLayout);
            viewHolder.image = viewLayout.findViewById(R.id.image);
            viewHolder.removeButton = viewLayout.findViewById(R.id.removeBtn);

            // Storing the holder in the tag lets a recycled row skip the findViewById lookups.
            viewLayout.setTag(viewHolder);
        }
        final ViewHolder viewHolder = (ViewHolder) viewLayout.getTag();

        // An empty list shows a dialog instead of filling the row. It shows once while the list
        // stays empty.
        if (data.size() <= 0) {

            if (!noDataShown) {
                noDataShown = true;
                CustomDialog.showCommonDialog(activity, activity.getString(R.string.noDataFound));
            }
        } else {
            // Reset here so a later empty list can show the dialog again.
            noDataShown = false;

            accValues = data.get(position);
            Log.e(TAG, "getView:REMOVE data.size" + data.size());
            Log.e(TAG, "getView:REMOVE data" + data);
            Log.e(TAG, "getView: REMOVE position" + position);

            Log.e(TAG, "getView: REMOVE accValues" + accValues);

            // A null or empty formatted account hides and disables the remove button and its
            // layout, and blanks the text, so such a row cannot start a removal.
            if (accValues.getFormatedAccount() != null && !accValues.getFormatedAccount().equals("")) {
                viewHolder.text1.setText(accValues.getFormatedAccount());
                viewHolder.removeButton.setVisibility(View.VISIBLE);
                viewHolder.removeButton.setClickable(true);
                viewHolder.removeLayout.setVisibility(View.VISIBLE);
            } else {
                viewHolder.removeButton.setVisibility(View.GONE);
                viewHolder.removeButton.setClickable(false);
                viewHolder.text1.setText("");
                viewHolder.removeLayout.setVisibility(View.GONE);
            }
        }

        /* Remove account */
        viewHolder.removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(activity)
                        .setTitle(R.string.deleteAccount)
                        .setMessage(R.string.delete_beneficiary)
                        .setPositiveButton(
                                android.R.string.yes,
                                new DialogInterface.OnClickListener() {

                                    // on confirming, request removal of the selected account
                                    public void onClick(
                                            DialogInterface dialog, int which) {
                                        // The list can shrink between opening the dialog and
                                        // confirming it; a position past the end is ignored
                                        // instead of throwing IndexOutOfBoundsException.
                                        // Otherwise, the account at that position is passed with
                                        // "R" to the activity's addOrRemoveAccount.
                                        if (position >= data.size()) {
                                            return;
                                        }
                                        Log.e(TAG, "onClick:remove accValues" + accValues);
                                        Log.e(TAG, "onClick:remove  data.get(position)" + data.get(position));

                                        Log.e(TAG, "onClick:remove position" + position);


                                        ((DebitAddRemoveAccount) activity).addOrRemoveAccount("R", data.get(position).getPrimaryAccount());

                                    }
                                })
                        .setNegativeButton(
                                android.R.string.no,
                                new DialogInterface.OnClickListener() {

                                    // The negative button does nothing beyond the dialog's default
                                    // dismissal.
                                    public void onClick(
                                            DialogInterface dialog, int which) {
                                    }
                                })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }
        });

        return viewLayout;
    }

    /**
     * viewholder for the remove account layout
     */
    public static class ViewHolder {

        /**
         * Views found once per inflated row: text1 shows the account, and removeButton opens the
         * confirmation dialog.
         */
        public LinearLayout removeLayout;
        public ITextView text1, text2;
        public ImageView image;
        public IButton removeButton;
    }
}
