/*
 * A BaseAdapter for currencies that shows each item's description in a recycled row layout. When
 * the list is empty it still reports one row, showing the no-data string. Each row view is
 * inflated once and its child views are cached in a ViewHolder kept in the view's tag. currentItem
 * is overwritten on every getView call, so it holds the last item drawn, not the selected one.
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
import com.bratavik.ws.datatransfer.CurrencyDT;

import java.util.ArrayList;
import java.util.List;

public class currencySpinnerListAdapter extends BaseAdapter {

	private static final String TAG = "AccountListAdapter";
	private final List<? extends CurrencyDT> data;
	/**
	 * Holds a row's child views; they are read and written only through static methods that take
	 * the holder.
	 */
	public static class ViewHolder {
		private TextView text1;
		private ImageView text2, image;

		public static TextView getLabelText(ViewHolder viewHolder) {
			return viewHolder.text1;
		}

		public static TextView setLabelText(ViewHolder viewHolder, TextView text1) {
			viewHolder.text1 = text1;
			return text1;
		}

		public static ImageView setSecondIcon(ViewHolder viewHolder, ImageView text2) {
			viewHolder.text2 = text2;
			return text2;
		}

		public static ImageView setImage(ViewHolder viewHolder, ImageView image) {
			viewHolder.image = image;
			return image;
		}
	}
	// to store the currently initialized object from data array
	public CurrencyDT currentItem = null;
	private final LayoutInflater inflater;
	/**
	 * A snapshot of the list's contents at construction; later changes to data do not reach it.
	 */
	private final ArrayList<CurrencyDT> arraylist;

	public currencySpinnerListAdapter(Activity context, List<? extends CurrencyDT> data) {
		this.data = data;
		// Each adapter keeps its own inflater, tied to the activity that built it.
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		arraylist = new ArrayList<>();
		// addAll needs a non-null data list.
		arraylist.addAll(data);
	}

	@Override
	public int getCount() {
		// An empty list still reports one row for the no-data message, e.g. 0 items gives 1 row
		// and 3 items give 3.
		return data.size() > 0 ? data.size() : 1;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself as an Integer, not the CurrencyDT; callers must look the
		// item up in data.
		return position;
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Grab a new or recycled view.
		final ViewHolder viewHolder;
		if (convertView == null) {
			// Inflated with a null parent, so layout parameters from the spinner's parent are not
			// applied.
			convertView = inflater.inflate(R.layout.list_text_tab, null);

			viewHolder = new ViewHolder();
			ViewHolder.setLabelText(viewHolder, (TextView) convertView.findViewById(R.id.textV1));
			ViewHolder.setSecondIcon(viewHolder, (ImageView) convertView.findViewById(R.id.textV2));
			ViewHolder.setImage(viewHolder, (ImageView) convertView.findViewById(R.id.image));
			convertView.setTag(viewHolder);
		} else viewHolder = (ViewHolder) convertView.getTag();
		
		// Set up the text.
		if (data.size() <= 0) { 
			// Only reached with the single placeholder row that getCount reports for an empty
			// list.
			ViewHolder.getLabelText(viewHolder).setText(R.string.noDataFound);
		} else { 
			currentItem = null;
			// Records the item drawn last; in a spinner that can be a dropdown row rather than the
			// selection.
			currentItem = data.get(position);
			ViewHolder.getLabelText(viewHolder).setText(currentItem.getDescription());
		}
		
	return convertView;
	}

}
