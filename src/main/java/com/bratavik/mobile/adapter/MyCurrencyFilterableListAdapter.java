/*
 * Turns a list of currencies into spinner rows that show each currency's alternative code. When
 * the list is empty it shows a single "no data" row instead. getCount and getView run the same
 * emptiness test, so that extra row exists only at position 0 and only while the list has no
 * items.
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
import com.bratavik.ws.datatransfer.currency.CurrencyDT;

import java.util.List;

/**
 * Spinner rows of currencies, by their alternative (ISO) code.
 */
public class MyCurrencyFilterableListAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;
	/**
	 * Kept by reference, not copied. It must not be null, because getCount and getView call size()
	 * on it.
	 */
	private final List<CurrencyDT> data;

	public MyCurrencyFilterableListAdapter(Activity a, List<CurrencyDT> d) {
		data = d;
		inflater = (LayoutInflater) a.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * An empty list still reports one row, which getView fills with the "no data" text.
	 */
	public int getCount() {
		if (data.size() <= 0)
			return 1;
		return data.size();
	}

	public Object getItem(int position) {
		// Returns the position itself rather than the currency, so getItem(3) is 3.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		ViewHolder holder;

		// Only a freshly inflated row looks up its views. It caches them in a ViewHolder set as
		// the row's tag, so a recycled row gets them back from getTag().
		if (convertView == null) {
			vi = inflater.inflate(R.layout.list_text_tab, null);
			holder = new ViewHolder();
			holder.text1 = (ITextView) vi.findViewById(R.id.textV1);
			holder.image = (ImageView) vi.findViewById(R.id.textV2);
			vi.setTag(holder);
		} else
			holder = (ViewHolder) vi.getTag();

		if (data.size() <= 0) {
			holder.text1.setText(R.string.noDataFound);
		} else {
			CurrencyDT item = data.get(position);
			holder.text1.setText(item.getAltCurrencyCode());
		}
		return vi;
	}

	public static class ViewHolder {

		public ITextView text1;
		public ImageView image;
	}
}
