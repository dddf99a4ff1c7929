/*
 * Feeds a two-sided list for the add/remove-account screen. Row i shows accList[i] on the add side
 * (text2, addBtn) and secAccList[i] on the remove side (text1, removeBtn), so the row count is the
 * longer list's size. Each button opens a yes/no dialog, and confirming calls addOrRemoveAccount
 * on the owning DebitAddRemoveAccount with "A" or "R" and that row's primary account. Rows are
 * recycled through a ViewHolder, and every bind sets both sides' visibility so a reused view does
 * not keep the previous row's layout.
 */
package com.bratavik.mobile.debitcard;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bratavik.mobile.R;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.cards.debit.QBAccountDT;

import java.util.List;

public class MyDebitAccountListAdapter extends BaseAdapter {

    private static final String TAG = "MyDebitAccountListAdapt";

    /**
     * Hold whichever accounts getView bound last, not a user selection; they change each time a
     * row is drawn.
     */
    public QBAccountDT currentAccount;
    public QBAccountDT currentSecAccount;

    private LayoutInflater inflater = null;
    private Activity activity;
    /**
     * Raw lists: getView casts each element to QBAccountDT, so an element of another type throws
     * ClassCastException. The adapter keeps the caller's list references, so changes to those
     * lists show after the next redraw.
     */
    private List accList;
    private List secAccList;

    /**
     * Caches each row's child views; it is stored as the row view's tag so a recycled view skips
     * findViewById.
     */
    public static class ViewHolder {
        public ITextView text1;
        public ITextView text2;
        public LinearLayout removeLayout;
        public LinearLayout addLayout;
        public ImageView image;
        public IButton removeBtn;
        public IButton addBtn;
    }

    // from activity
    public MyDebitAccountListAdapter(DebitAddRemoveAccount activity, List accList, List secAccList) {
        this.activity = activity;
        this.accList = accList;
        this.secAccList = secAccList;
        inflater = activity.getLayoutInflater();
    }

    @Override
    public int getCount() {
        // Gives one row when either list is null or both are empty, so the list can still show the
        // no-data text. Otherwise it returns the larger size: 3 add-side and 5 remove-side
        // accounts give 5 rows, and rows 3 and 4 hide the add side.
        if (accList == null || secAccList == null || (accList.size() == 0 && secAccList.size() == 0)) {
            return 1;
        } else {
            if (accList.size() == 0 && secAccList.size() > 0) {
                return secAccList.size();
            } else if (accList.size() > 0 && secAccList.size() == 0) {
                return accList.size();
            } else if (accList.size() > 0 && secAccList.size() > 0) {
                if (accList.size() > secAccList.size()) {
                    // The sizes are appended as strings, so 5 and 3 log as "getCount: 53".
                    Log.e(TAG, "getCount: " + accList.size() + secAccList.size());
                    return accList.size();
                } else
                    return secAccList.size();
            } else
                return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not an account; callers must index accList or secAccList
        // themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        ViewHolder holder;

        // Inflates without a parent and tags the new view with its holder; a recycled view reuses
        // the holder from its tag.
        if (convertView == null) {
            vi = inflater.inflate(R.layout.remove_debit_accounts, null);
            holder = new ViewHolder();

            holder.text1 = vi.findViewById(R.id.textV1);
            holder.text2 = vi.findViewById(R.id.textV2);
            holder.removeLayout = vi.findViewById(R.id.removeLayout);
            holder.addLayout = vi.findViewById(R.id.addLayout);
            holder.image = vi.findViewById(R.id.image);
            holder.removeBtn = vi.findViewById(R.id.removeBtn);
            holder.addBtn = vi.findViewById(R.id.addBtn);
            vi.setTag(holder);
        } else {
            holder = (ViewHolder) vi.getTag();
        }

        // With both lists empty, only this text is set. Position 0 then fails both size tests
        // below, so both layouts are hidden for the row.
        if (accList.size() <= 0 && secAccList.size() <= 0) {
            holder.text2.setText(R.string.noDataFound);
        }

        if (position < accList.size()) {

            Log.e("1MyList", "MyList.......");
            holder.addLayout.setVisibility(View.VISIBLE);

            currentAccount = (QBAccountDT) accList.get(position);
            // the row's own account, not the last one bound
            final QBAccountDT rowAccount = currentAccount;

            // A null or empty formatted account hides the add button and blanks text2, so a row
            // with no display number offers no add action.
            if (currentAccount.getFormatedAccount() == null || currentAccount.getFormatedAccount().equals("")) {
                Log.e("1MyList", ".......accValues is null .............................");
                holder.addBtn.setVisibility(View.GONE);
                holder.addBtn.setClickable(false);

                holder.text2.setText("");
            } else {
                holder.addBtn.setVisibility(View.VISIBLE);
                String accValues = currentAccount.getFormatedAccount() == null ? "" : currentAccount.getFormatedAccount();
                holder.text2.setText(accValues);
            }
            Log.e("2MyList", ".......secAccValues (text2):" + holder.text2.getText());

            // The listener is replaced on every bind. It captures rowAccount because the dialog
            // can be confirmed after other rows have been bound and currentAccount has moved on.
            holder.addBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog.Builder(getActivity(MyDebitAccountListAdapter.this))
                            .setTitle(R.string.addAccount)
                            .setMessage(R.string.add_beneficiary)
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                // Confirming sends "A" with this row's primary account to the
                                // activity, which carries out the add.
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    ((DebitAddRemoveAccount) getActivity(MyDebitAccountListAdapter.this))
                                            .addOrRemoveAccount("A", rowAccount.getPrimaryAccount());
                                }
                            })
                            .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                // The negative button only lets the dialog dismiss itself.
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                }
            });
        } else {
            // A row past the end of accList shows no add side.
            holder.addLayout.setVisibility(View.GONE);
        }

        // The remove side mirrors the add side, using secAccList, text1 and removeBtn.
        if (position < secAccList.size()) {

            Log.e("2MyList", "MyList.......");
            holder.removeLayout.setVisibility(View.VISIBLE);

            currentSecAccount = (QBAccountDT) secAccList.get(position);
            // the row's own account, not the last one bound
            final QBAccountDT rowSecAccount = currentSecAccount;
            Log.e("2MyList", "MyList.......secAccValues:" + currentSecAccount.toString());
            Log.e("2MyList", "MyList.......secAccValues:" + currentSecAccount.getFormatedAccount());

            // A null or empty formatted account hides the remove button and blanks text1, so the
            // row offers no remove action.
            if (currentSecAccount.getFormatedAccount() == null || currentSecAccount.getFormatedAccount().equals("")) {

                Log.e("2MyList", ".......secAccValues is null .............................");
                holder.removeBtn.setVisibility(View.GONE);
                holder.removeBtn.setClickable(false);

                holder.text1.setText("");
            } else {
                holder.removeBtn.setVisibility(View.VISIBLE);
                holder.text1.setText(currentSecAccount.getFormatedAccount());
            }
            Log.e("2MyList", ".......secAccValues (text1):" + holder.text1.getText());

            holder.removeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog.Builder(getActivity(MyDebitAccountListAdapter.this))
                            .setTitle(R.string.deleteAccount)
                            .setMessage(R.string.delete_beneficiary)
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                // Confirming sends "R" with this row's primary account to the
                                // activity.
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    ((DebitAddRemoveAccount) getActivity(MyDebitAccountListAdapter.this))
                                            .addOrRemoveAccount("R", rowSecAccount.getPrimaryAccount());
                                }
                            })
                            .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show();
                }
            });

        } else {
            // A row past the end of secAccList shows no remove side, as when accList is the longer
            // list.
            holder.removeLayout.setVisibility(View.GONE);
        }
        return vi;
    }

    /**
     * Static accessor the dialog callbacks use to reach the owning activity.
     */
    public static Activity getActivity(MyDebitAccountListAdapter myDebitAccountListAdapter) {
        return myDebitAccountListAdapter.activity;
    }
}
