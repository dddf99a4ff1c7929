/*
 * Binds the same two-sided add/remove rows as MyDebitAccountListAdapter, with typed lists and
 * extra logging. Row i pairs accList[i] on the add side (text2, addBtn) with secAccList[i] on the
 * remove side (text1, removeBtn), and getCount returns the longer list's size, or one row when
 * there is nothing to show. Confirming either button's dialog calls addOrRemoveAccount on the
 * owning DebitAddRemoveAccount with "A" or "R" and that row's primary account. Unlike the first
 * adapter, each bind re-enables a button that a previous use of the view disabled. It also keeps
 * the last bound accounts in private fields, read through static getters.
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

public class MyDebitAccountListAdapter2 extends BaseAdapter {

    private static final String TAG = "MyDebitAccountListAdapt";

    private LayoutInflater inflater = null;
    private Activity activity;
    /**
     * Typed lists, so getView reads QBAccountDT elements without a cast.
     */
    private List<QBAccountDT> accList;
    private List<QBAccountDT> secAccList;

    /**
     * Overwritten by every getView call, so they hold the accounts of the most recently bound row,
     * not of any chosen row.
     */
    private QBAccountDT accValues;
    private QBAccountDT secAccValues;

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
    public MyDebitAccountListAdapter2(DebitAddRemoveAccount activity,
                                      List<QBAccountDT> accList, List<QBAccountDT> secAccList) {
        this.activity = activity;
        this.accList = accList;
        this.secAccList = secAccList;

        inflater = activity.getLayoutInflater();
    }

    @Override
    public int getCount() {
        // Each path logs its own number. With 4 add-side and 4 remove-side accounts, the sizes are
        // not greater, so the count is secAccList.size() = 4 and the log reads "getCount:6". With
        // both lists empty the count is 1 and the log reads "getCount: 1".
        if (accList == null || secAccList == null || (accList.size() == 0 && secAccList.size() == 0)) {
            Log.e(TAG, "getCount: 1");
            return 1;
        } else {
            if (accList.size() == 0 && secAccList.size() > 0) {
                Log.e(TAG, "getCount: 2");
                return secAccList.size();
            } else if (accList.size() > 0 && secAccList.size() == 0) {
                Log.e(TAG, "getCount: 3");
                return accList.size();
            } else if (accList.size() > 0 && secAccList.size() > 0) {
                Log.e(TAG, "getCount: 4");
                if (accList.size() > secAccList.size()) {
                    Log.e(TAG, "getCount: 5");
                    return accList.size();
                } else {
                    Log.e(TAG, "getCount:6");
                    return secAccList.size();
                }
            } else {
                Log.e(TAG, "getCount: 7");
                return 0;
            }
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

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        ViewHolder holder;

        // Logs both whole lists each time a row is bound, running toString on every account per
        // row drawn.
        Log.e("0MyList", " accList:" + accList.toString());
        Log.e("0MyList", " secAccList:" + secAccList.toString());

        // Inflates a new row and tags it with its holder; a recycled view reuses the holder from
        // its tag.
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

        // With both lists empty, only this text is set; both size tests below then fail for
        // position 0 and hide both layouts.
        if (accList.size() <= 0 && secAccList.size() <= 0) {
            holder.text2.setText(R.string.noDataFound);
        }

        // The add side is shown only while position is inside accList.
        if (accList.size() > position) {

            Log.e("1MyList", "MyList.......");
            holder.addLayout.setVisibility(View.VISIBLE);

            accValues = accList.get(position);
            // the row's own account, not the last one bound
            final QBAccountDT rowAccount = accValues;

            Log.e("TEST", "TEST.......accValues:" + accValues.toString());

            // A null or empty formatted account hides and disables the add button and blanks
            // text2.
            if (accValues.getFormatedAccount() == null || accValues.getFormatedAccount().equals("")) {
                Log.e("1MyList", ".......accValues is null .............................");
                holder.addBtn.setVisibility(View.GONE);
                holder.addBtn.setClickable(false);

                holder.text2.setText("");
            } else {
                holder.addBtn.setVisibility(View.VISIBLE);
                // Undoes the setClickable(false) left on a recycled view that last showed an
                // account with no formatted number.
                holder.addBtn.setClickable(true);
                // The local String named accValues shadows the field, so the field is reached
                // through this.accValues.
                String accValues = this.accValues.getFormatedAccount() == null ? "" : this.accValues.getFormatedAccount();
                holder.text2.setText(accValues);
            }
            Log.e("2MyList", ".......secAccValues (text2):" + holder.text2.getText());

            // A new listener replaces the previous row's on every bind. It captures rowAccount
            // because accValues will point at another row by the time the dialog is confirmed.
            holder.addBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog.Builder(getActivity(MyDebitAccountListAdapter2.this))
                            .setTitle(R.string.addAccount)
                            .setMessage(R.string.add_beneficiary)
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                // Confirming sends "A" with this row's primary account; the cast
                                // holds because the constructor accepts only
                                // DebitAddRemoveAccount.
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    ((DebitAddRemoveAccount) getActivity(MyDebitAccountListAdapter2.this))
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
            // Hides the add side for rows past the end of accList.
            holder.addLayout.setVisibility(View.GONE);
        }

        // The remove side mirrors the add side, using secAccList, text1 and removeBtn.
        if (secAccList.size() > position) {

            Log.e("2MyList", "MyList.......");
            holder.removeLayout.setVisibility(View.VISIBLE);

            secAccValues = secAccList.get(position);
            // the row's own account, not the last one bound
            final QBAccountDT rowSecAccount = secAccValues;
            Log.e("2MyList", "MyList.......secAccValues:" + secAccValues.toString());
            Log.e("2MyList", "MyList.......secAccValues:" + secAccValues.getFormatedAccount());

            if (secAccValues.getFormatedAccount() == null || secAccValues.getFormatedAccount().equals("")) {

                Log.e("2MyList", ".......secAccValues is null .............................");
                holder.removeBtn.setVisibility(View.GONE);
                holder.removeBtn.setClickable(false);

                holder.text1.setText("");
            } else {
                holder.removeBtn.setVisibility(View.VISIBLE);
                // Re-enables the remove button in case this recycled view last showed an account
                // with no formatted number.
                holder.removeBtn.setClickable(true);

                holder.text1.setText(this.secAccValues.getFormatedAccount());
            }
            Log.e("2MyList", ".......secAccValues (text1):" + holder.text1.getText());

            holder.removeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog.Builder(getActivity(MyDebitAccountListAdapter2.this))
                            .setTitle(R.string.deleteAccount)
                            .setMessage(R.string.delete_beneficiary)
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                // Confirming sends "R" with this row's primary account to the
                                // activity.
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    ((DebitAddRemoveAccount) getActivity(MyDebitAccountListAdapter2.this))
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
            // Hides the remove side for rows past the end of secAccList.
            holder.removeLayout.setVisibility(View.GONE);
        }
        return vi;
    }

    /**
     * Static accessor the dialog callbacks use to reach the owning activity.
     */
    public static Activity getActivity(MyDebitAccountListAdapter2 myDebitAccountListAdapter) {
        return myDebitAccountListAdapter.activity;
    }

    /**
     * Returns the add-side account of whichever row was bound last, or null before any row with an
     * add side has been bound.
     */
    public static QBAccountDT getAccValues(MyDebitAccountListAdapter2 myDebitAccountListAdapter2) {
        return myDebitAccountListAdapter2.accValues;
    }

    /**
     * Returns the remove-side account of whichever row was bound last, or null before any row with
     * a remove side has been bound.
     */
    public static QBAccountDT getSecAccValues(MyDebitAccountListAdapter2 myDebitAccountListAdapter2) {
        return myDebitAccountListAdapter2.secAccValues;
    }
}
