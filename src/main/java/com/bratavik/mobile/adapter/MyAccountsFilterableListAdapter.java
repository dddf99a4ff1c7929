/*
 * Shows each AccountDT's trimmed account number as a single text row, and shows one "no data
 * found" row for an empty list. Rows are recycled through the ViewHolder type of
 * MyBankFilterableListAdapter, kept in the row's tag. currentAccount records the account bound
 * most recently.
 */
package com.bratavik.mobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.account.AccountDT;

import java.util.ArrayList;

/**
 * MyAccountsFilterableListAdapter, an adapter class that lists account numbers.
 */
public class MyAccountsFilterableListAdapter extends BaseAdapter {


	private LayoutInflater inflater = null;
	private final ArrayList data;
	/**
	 * Overwritten on each getView call with that row's account, so it reflects the last row drawn,
	 * not a user selection.
	 */
	public AccountDT currentAccount = null;

	public MyAccountsFilterableListAdapter(Activity a, ArrayList d) {
		data = d;
		inflater = (LayoutInflater) a.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	/**
	 * An empty list still reports one row, for the placeholder.
	 */
	public int getCount() {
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

	public View getView(final int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		// A recycled row's tag must hold this MyBankFilterableListAdapter holder type, or the cast
		// below fails.
		MyBankFilterableListAdapter.ViewHolder holder;

		if (convertView == null) {

			vi = inflater.inflate(R.layout.list_text_tab, null);

			holder = new MyBankFilterableListAdapter.ViewHolder();
			holder.text1 = (ITextView) vi.findViewById(R.id.textV1);
			// The image slot receives the view with id textV2.
			holder.image = (ImageView) vi.findViewById(R.id.textV2);
			vi.setTag(holder);
		} else
			holder = (MyBankFilterableListAdapter.ViewHolder) vi.getTag();

		if (data.size() <= 0) {
			holder.text1.setText(R.string.noDataFound);
		} else {
			currentAccount = null;

			currentAccount = (AccountDT) data.get(position);

			holder.text1.setText(currentAccount.getAccountNumber().trim());

		}
		return vi;
	}

	public static class ViewHolder {

		public ITextView text1;
		public ImageView image;
	}

}
