/*
 * Lists CurrencyTransDT descriptions as text rows and narrows them in place with filter(). The
 * constructor copies the caller's list into arrayList. filter clears the caller's list and refills
 * it from that copy with the entries whose description contains the given text, ignoring case, so
 * the caller's own list is changed. An empty list shows a single "no data found" row.
 */
package com.bratavik.mobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.ResourceUtility;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.account.debit.CurrencyTransDT;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MyCurrencyListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	public CurrencyTransDT selectedTransaction;
	public CurrencyTransDT currentTransaction = null;
	/**
	 * The caller's list, held by reference; filter clears and refills it.
	 */
	private final List data;
	/**
	 * Unfiltered copy taken at construction; every filter call searches this copy, so earlier
	 * filtering never loses entries.
	 */
	private final List<CurrencyTransDT> arrayList;

	public MyCurrencyListAdapter(Activity a, List data) {
		this.data = data;
		inflater = (LayoutInflater) a.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		arrayList = new ArrayList<>();
		arrayList.addAll(data);
		this.selectedTransaction = selectedTransaction;
	}

	/**
	 * Both sides are lower-cased in the default locale, so "us" matches a description such as "US
	 * Dollar"; empty text puts every entry back. A null argument throws.
	 */
	public void filter(String charText) {
		charText = charText.toLowerCase(Locale.getDefault());
		// Clearing first keeps entries from the previous filter from being added twice.
		data.clear();

		if (charText.length() == 0) {
			data.addAll(arrayList);
		} else {
			for (CurrencyTransDT wp : arrayList) {
				if (wp.getDescription().toLowerCase(Locale.getDefault()).contains(charText)) {
					data.add(wp);
				}
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * An empty list still reports one row, for the placeholder text.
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

		ViewHolder holder;

		if (convertView == null) {

			vi = inflater.inflate(R.layout.currency_list_item, null);

			holder = new ViewHolder();
			holder.text1 = (ITextView) vi.findViewById(R.id.textV1);

			vi.setTag(holder);
		} else
			holder = (ViewHolder) vi.getTag();

		if (data.size() <= 0) {
			holder.text1.setText(R.string.noDataFound);
		} else {
			// Overwritten with each bound row's transaction, so it holds the last row drawn.
			currentTransaction = null;
			currentTransaction = (CurrencyTransDT) data.get(position);
			holder.text1.setText(currentTransaction.getDescription());
			// A new ResourceUtility is created on each bind to look up an icon id from the
			// alternative currency code.
			ResourceUtility resource = new ResourceUtility();
			int resId = resource.getIcon(currentTransaction.getAlternativeCurCode());

		}

		return vi;
	}

	public static class ViewHolder {
		public ITextView text1;
	}

}
