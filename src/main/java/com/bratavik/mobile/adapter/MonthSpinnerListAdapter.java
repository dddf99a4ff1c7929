/*
 * Shows MonthDT entries as single text rows, each row giving the month description, and shows one
 * "no data found" row when the list is empty. The constructor keeps the caller's list by reference
 * for display and also copies it into a second list. getView recycles rows through a ViewHolder
 * stored in the row's tag, and it records the month it bound last in selectedMonth.
 */
package com.bratavik.mobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratavik.mobile.R;
import com.bratavik.ws.datatransfer.islamicDeposit.MonthDT;

import java.util.ArrayList;
import java.util.List;

/**
 * MonthSpinnerListAdapter, an adapter class that lists month descriptions.
 */
public class MonthSpinnerListAdapter extends BaseAdapter {

	private static final String TAG = "AccountListAdapter";
	private LayoutInflater inflater = null;
	/**
	 * The caller's list, held by reference; getCount and getView read it directly, so the caller's
	 * later changes show on the next redraw.
	 */
	private final List<MonthDT> data;
	/**
	 * Copy of the list taken at construction; later changes to data do not reach it.
	 */
	private final ArrayList<MonthDT> arraylist;
	/**
	 * Overwritten by every getView call with the month of the row just bound, which is not
	 * necessarily the row the user chose.
	 */
	public MonthDT selectedMonth = null;


	public  MonthSpinnerListAdapter (Activity a, List<MonthDT> filteredData) {
		data = filteredData;
		inflater = (LayoutInflater) a.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		arraylist = new ArrayList<>();
		arraylist.addAll(filteredData);
	}



	/**
	 * An empty list still reports one row, so the list can show the not-found placeholder at
	 * position 0.
	 */
	public int getCount() {
		if (data.size() <= 0)
			return 1;
		return data.size();
	}

	/**
	 * Returns the Integer position, not the MonthDT.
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

		// Child views are looked up only when a row is first inflated; a recycled row gets its
		// cached views back from the tag.
		if (convertView == null) {

			vi = inflater.inflate(R.layout.list_text_tab, null);

			holder = new ViewHolder();
			holder.setText1((TextView) vi.findViewById(R.id.textV1));
			holder.setText2((ImageView) vi.findViewById(R.id.textV2));
			holder.setImage((ImageView) vi.findViewById(R.id.image));
			vi.setTag(holder);
		} else
			holder = (ViewHolder) vi.getTag();

		if (data.size() <= 0) {
			holder.getText1().setText(R.string.noDataFound);
		} else {
			selectedMonth = null;
			selectedMonth = data.get(position);

			holder.getText1().setText(selectedMonth.getMonthDesc());

		}
		return vi;
	}

	/**
	 * Caches a row's views; getView only reads text1 back.
	 */
	public static class ViewHolder {

		private TextView text1;
		private ImageView text2;
		private ImageView image;

		public TextView getText1() {
			return text1;
		}

		public void setText1(TextView text1) {
			this.text1 = text1;
		}

		public void setText2(ImageView text2) {
			this.text2 = text2;
		}

		public void setImage(ImageView image) {
			this.image = image;
		}
	}
}
