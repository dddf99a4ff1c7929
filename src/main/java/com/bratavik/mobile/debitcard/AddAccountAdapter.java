/*
 * Binds a list of QBAccountDT accounts to rows that each show a formatted account number and an
 * add button. getCount and getView work together so that a null or empty list still produces one
 * row, and that row shows a no-data dialog instead of binding an account. Tapping add opens a
 * yes/no confirmation. Choosing yes casts the hosting activity to DebitAddRemoveAccount and calls
 * addOrRemoveAccount with "A" and the row's primary account, so the adapter must be built with
 * that activity type.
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

public class AddAccountAdapter extends BaseAdapter {

	private Activity activity;
	private final List<QBAccountDT> data;
	private LayoutInflater inflater = null;

	private static final String TAG = "AddAccountAdapter";

	/**
	 * Holds the account of the row bound most recently; every getView call overwrites it, so it is
	 * not per-row state.
	 */
	private QBAccountDT accValues;

	public AddAccountAdapter(final Activity a, final List<QBAccountDT> list) {

		this.data = list;
		this.activity = a;

		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {
		// Returning 1 for a null or empty list makes the list ask for exactly one view, which
		// getView uses to show the no-data dialog.
		if (data != null && data.size() > 0)
			return data.size();
		else {
			return 1;
		}
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the account object; the account is read from data
		// directly where it is needed.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;

		// Child views are looked up only when a fresh row is inflated; recycled rows reuse the
		// holder stored in the view's tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.add_debit_accounts, null);
			holder = new ViewHolder();

			holder.text2 = convertView.findViewById(R.id.textV2);
			holder.addLayout = convertView.findViewById(R.id.addLayout);

			holder.image = convertView.findViewById(R.id.image);

			holder.addBtn = convertView.findViewById(R.id.addBtn);

			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		if (data == null || data.size() <= 0) {
			CustomDialog.showCommonDialog(activity, activity.getString(R.string.noDataFound));
		} else {

			accValues = data.get(position);

			Log.e(TAG, "onClick:add 1 accValues" + accValues);

			Log.e(TAG, "onClick:add 1pos" + position);

			Log.e(TAG, "getView:data " + data);
			// hide the add button when the account has no formatted number

			if (accValues.getFormatedAccount() == null || accValues.getFormatedAccount().equals("")) {

				Log.e(TAG, "getView: " + accValues.getFormatedAccount());
				holder.addBtn.setVisibility(View.GONE);
				holder.addLayout.setVisibility(View.GONE);
				holder.addBtn.setClickable(false);
			} else {
				// Both branches set visibility and clickability because a recycled row may still
				// carry the hidden state of an earlier account.
				holder.addBtn.setVisibility(View.VISIBLE);
				holder.addLayout.setVisibility(View.VISIBLE);
				holder.addBtn.setClickable(true);
			}

			// A null formatted number becomes an empty string here, as does an empty one.
			holder.text2.setText(
					accValues.getFormatedAccount() != null && !accValues.getFormatedAccount().equals("")
							? accValues.getFormatedAccount()
							: "");

			// A new listener is set on every bind, so a recycled button acts on the current row;
			// the final position is captured and the dialog reads data.get(position) rather than
			// the shared accValues field.
			holder.addBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View vv) {

					AlertDialog.Builder mAuthDialog = new AlertDialog.Builder(activity)
							.setTitle(R.string.addAccount)
							.setMessage(R.string.add_beneficiary)
							.setPositiveButton(
									android.R.string.yes,
									new DialogInterface.OnClickListener() {

										// The cast throws ClassCastException unless the adapter
										// was constructed with a DebitAddRemoveAccount activity.
										public void onClick(DialogInterface dialog, int which) {

											Log.e(TAG, "onClick:add 2 accValues" + accValues);

											Log.e(TAG, "onClick:add 2  pos" + position);

											((DebitAddRemoveAccount) activity).addOrRemoveAccount(
													"A", data.get(position).getPrimaryAccount());

										}
									})
							.setNegativeButton(
									android.R.string.no,
									new DialogInterface.OnClickListener() {

										// Choosing no only closes the dialog.
										public void onClick(DialogInterface dialog, int which) {

										}

									})
							.setIcon(android.R.drawable.ic_dialog_alert);

					mAuthDialog.show();

				}

			});

		}
		return convertView;
	}

	/**
	 * Caches a row's child views, filled once per inflated row and kept as the row's tag.
	 */
	public static class ViewHolder {

		public ITextView text1;

		public ITextView text2;

		public LinearLayout addLayout;

		public ImageView image;

		public IButton addBtn;

	}

}
