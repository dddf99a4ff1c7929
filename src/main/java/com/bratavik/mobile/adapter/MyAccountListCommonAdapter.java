/*
 * Binds AccountDT entries to rows that show the description, the account number and the available
 * balance. A balance marked as debit is coloured red and any other balance green. An empty list
 * yields a single "no data found" row. Rows are recycled through a ViewHolder kept in the row's
 * tag, and the two constructors differ only in whether isCurrentBal is set.
 */
package com.bratavik.mobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bratavik.mobile.R;
import com.bratavik.ws.datatransfer.account.AccountDT;
import com.bratavik.ws.datatransfer.account.AccountPickerDT;

import java.util.ArrayList;

/**
 * MyAccountListCommonAdapter, an adapter class that lists accounts with their
 * available balances.
 */
public class MyAccountListCommonAdapter extends BaseAdapter {


	private LayoutInflater inflater = null;
	private final Activity activity;
	/**
	 * Raw list whose entries must be AccountDT; getView casts each entry, and any other type
	 * throws ClassCastException.
	 */
	private final ArrayList data;
	/**
	 * Stays null when the two-argument constructor is used.
	 */
	private Boolean isCurrentBal;

	public MyAccountListCommonAdapter(Activity a, ArrayList d) {
		this.activity = a;
		data = d;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public MyAccountListCommonAdapter(Activity a, ArrayList d, Boolean isCurrentBal) {
		this.activity = a;
		data = d;
		this.isCurrentBal = isCurrentBal;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * An empty list reports one row, so the placeholder text can be shown.
	 */
	public int getCount() {
		if (data.size() <= 0)
			return 1;
		return data.size();
	}

	/**
	 * Returns the Integer position rather than the account object.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {

		View vi = convertView;
		ViewHolder holder;

		// Views are looked up only for a newly inflated row; a recycled row reuses the holder in
		// its tag.
		if (convertView == null) {

			vi = inflater.inflate(R.layout.list_account_details, null);

			holder = new ViewHolder();
			holder.text1 = (TextView) vi.findViewById(R.id.textV1);
			holder.currIcon = (ImageView) vi.findViewById(R.id.currIcon);
			holder.text3 = (TextView) vi.findViewById(R.id.textV3);
			holder.text4 = (TextView) vi.findViewById(R.id.textV4);
			holder.image = (ImageView) vi.findViewById(R.id.image);
			vi.setTag(holder);
		} else
			holder = (ViewHolder) vi.getTag();

		if (data.size() <= 0) {
			holder.text1.setText(R.string.noDataFound);
		} else {
			// The entry must be an AccountDT, but only the getters reachable through
			// AccountPickerDT are called on it.
			AccountPickerDT currentAccount = (AccountDT) data.get(position);

			holder.text1.setText(currentAccount.getDesEng());
			holder.text3.setText(currentAccount.getAccountNumber());
			// debit balances are shown in red, others in green
			if (currentAccount.getAvailableBalance().contains("Dr")
					| currentAccount.getAvailableBalance().contains("م"))
				holder.text4.setTextColor(Color.RED);
			else
				holder.text4.setTextColor(ContextCompat.getColor(activity,R.color.myGreenColor));

			// Raises the currency icon to the top of its parent's drawing order, so overlapping
			// siblings don't hide it.
			holder.currIcon.bringToFront();
			// The string is trimmed only for display; the debit check above runs on the untrimmed
			// value.
			holder.text4.setText(currentAccount.getAvailableBalance().trim());

			// The currency is the last three characters of the trimmed description, lower-cased:
			// "Savings JOD" gives "jod". A description shorter than three characters gives
			// the whole trimmed description.
			String providerName = currentAccount.getDesEng().trim();
			String currency = providerName.substring(Math.max(0, providerName.length() - 3), providerName.length());
			currency = currency.toLowerCase();

		}
		return vi;
	}

	/**
	 * Filled once for each inflated row; text2 is never looked up, so it stays null.
	 */
	public static class ViewHolder {
		public TextView text1;
		public TextView text2;
		public ImageView currIcon;
		public TextView text3;
		public TextView text4;
		public ImageView image;
	}

}
