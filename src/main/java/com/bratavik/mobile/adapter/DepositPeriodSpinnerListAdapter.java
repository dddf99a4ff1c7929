/*
 * Supplies rows for a list of deposit period types, each row showing the period's description in
 * the list_text_tab layout. An empty list still reports one row so that a single "no data" line
 * appears instead of an empty list. Rows reuse recycled views through a ViewHolder kept in the
 * view's tag. Each bind also overwrites the public selectedPeriodType field with the entry just
 * drawn.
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
import com.bratavik.ws.datatransfer.islamicDeposit.PeriodTypeDT;

import java.util.ArrayList;
import java.util.List;

public class DepositPeriodSpinnerListAdapter extends BaseAdapter {

	private static final String TAG = "AccountListAdapter";

	private final List<PeriodTypeDT> data;

	/**
	 * Each adapter keeps the inflater from its own activity.
	 */
	private LayoutInflater inflater = null;

	public PeriodTypeDT selectedPeriodType = null;
	private final ArrayList<PeriodTypeDT> arraylist;

	public DepositPeriodSpinnerListAdapter(Activity activity, List<PeriodTypeDT> data) {
		this.data = data;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		arraylist = new ArrayList<>();
		arraylist.addAll(data);
	}

	@Override
	public int getCount() {
		// An empty list returns 1 so getView has one position to show the no-data text in; with 3
		// periods the count is 3.
		return data.size() > 0 ? data.size() : 1;

	}

	@Override
	public Object getItem(int position) {
		// Hands back the index itself rather than the PeriodTypeDT, so the object has to be looked
		// up in the data list by that index.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View viewWalkThrough = convertView;
		ViewHolder holder;
		// A null convertView means there is no recycled row: inflate one and cache its child views
		// in a new holder, otherwise reuse the holder stored in the tag.
		if (viewWalkThrough == null) {
			viewWalkThrough = inflater.inflate(R.layout.list_text_tab, null);
			holder = new ViewHolder();
			holder.setText1((TextView) viewWalkThrough.findViewById(R.id.textV1));
			holder.setText2((ImageView) viewWalkThrough.findViewById(R.id.textV2));
			holder.setImage((ImageView) viewWalkThrough.findViewById(R.id.image));
			viewWalkThrough.setTag(holder);

		} else
			holder = (ViewHolder) viewWalkThrough.getTag();

		// Pairs with getCount returning 1 for an empty list: position 0 gets the no-data text, and
		// data.get is never reached on an empty list.
		if (data.size() <= 0) {
			holder.getText1().setText(R.string.noDataFound);
		} else {
			// This ends up holding whichever entry was bound last, so it follows the order in
			// which rows are drawn rather than any choice made in this class.
			selectedPeriodType = null;
			selectedPeriodType = data.get(position);

			holder.getText1().setText(selectedPeriodType.getPeriodTypeDesc());

		}

		return viewWalkThrough;
	}

	/**
	 * Keeps the three child views found once per inflated row; only text1 is read back when
	 * binding.
	 */
	public static class ViewHolder {

		private TextView text1;

		private ImageView text2;
		private ImageView image;

		public TextView getText1() {
			return text1;
		}

		public TextView setText1(TextView text1) {
			this.text1 = text1;
			return text1;
		}

		public ImageView setText2(ImageView text2) {
			this.text2 = text2;
			return text2;
		}

		public ImageView setImage(ImageView image) {
			this.image = image;
			return image;
		}

	}

}
