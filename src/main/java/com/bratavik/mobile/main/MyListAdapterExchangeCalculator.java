/*
 * Binds a list of CurrencyDT rows, each with a description, a code, a flag image and a radio
 * button, and allows a single choice across the list. The chosen row is kept as both a position
 * and the RadioButton that currently shows it. Clicks update that pair, and getView re-checks rows
 * against it, because rows are recycled as the list scrolls. Null or empty data gives one
 * placeholder row that reads no data.
 */
package com.bratavik.mobile.main;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.bratavik.mobile.R;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.CurrencyDT;

import java.util.List;

public class MyListAdapterExchangeCalculator extends BaseAdapter {

	private Activity activity;
	private LayoutInflater inflater;
	/**
	 * Items are cast to CurrencyDT in getView, so every element must be one.
	 */
	private List<?> data;
	private RadioButton mSelectedRB;
	/**
	 * Starts at the position passed to the constructor, so that row opens checked.
	 */
	private int mSelectedPosition;

	public static class ViewHolder {
		private ITextView currencyDescTV, currencyCodeTV;
		private RadioButton radioBtn;
		private ImageView imageFlag;

		private ViewHolder() {
		}
	}

	// constructor to intialize the objects
	public MyListAdapterExchangeCalculator(Activity activity, List data, int selectedPos) {
		this.activity = activity;
		this.data = data;
		this.inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.mSelectedPosition = selectedPos;
	}

	@Override
	public int getCount() {
		// Returns 1 for null or empty data, so that ListView still asks for one row and getView
		// fills it with the no-data text.
		int size = 1;
		if (data != null && data.size() > 0) {
			size = data.size();
		}
		return size;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the CurrencyDT, so callers must look the item up
		// in their own list.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {

		ViewHolder viewHolder = null;
		if (view == null) {
			view = inflater.inflate(R.layout.list_exchange_calculator, null);
			viewHolder = new ViewHolder();

			viewHolder.currencyDescTV = (ITextView) view.findViewById(R.id.currencyDescTV);
			viewHolder.currencyCodeTV = (ITextView) view.findViewById(R.id.currencyCodeTV);
			viewHolder.radioBtn = (RadioButton) view.findViewById(R.id.CurrencyRadioButton);
			viewHolder.imageFlag = (ImageView) view.findViewById(R.id.imageFlag);
			view.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) view.getTag();
		}

		view.setFocusable(false);

		if (data != null && data.size() > 0) {
			CurrencyDT currencyDT = (CurrencyDT) data.get(position);

			viewHolder.currencyDescTV.setText(currencyDT.getDescription());
			viewHolder.currencyCodeTV.setText(currencyDT.getAltCurCode());

			// Codes that are not numbers, such as "USD", are lowercased and looked up as a
			// drawable named "usd". Numeric codes such as "840" or "-1.5" and null codes clear the
			// image instead.
			if (currencyDT.getAltCurCode() != null && !currencyDT.getAltCurCode().trim().matches("-?\\d+(\\.\\d+)?")) {
				int id = view.getResources().getIdentifier(currencyDT.getAltCurCode().toLowerCase(), "drawable", activity.getPackageName());
				viewHolder.imageFlag.setImageResource(id);
			} else {
				viewHolder.imageFlag.setImageDrawable(null);
			}

			// For example, if row 2 is chosen and the user taps row 5, row 2's button is
			// unchecked, and row 5 becomes the position and button to uncheck next time.
			viewHolder.radioBtn.setOnClickListener(v -> {
				// uncheck the previously checked radio button
				if (position != mSelectedPosition && mSelectedRB != null) {
					mSelectedRB.setChecked(false);
				}
				mSelectedPosition = position;
				mSelectedRB = (RadioButton) v;

			});

			// A recycled view may still show another row's checked state, so the check state is
			// set on every bind. The current row's button is remembered so that a later click
			// elsewhere can uncheck it.
			if (mSelectedPosition != position) {
				//deselect all items except the current selected
				viewHolder.radioBtn.setChecked(false);
			} else {
				viewHolder.radioBtn.setChecked(true);
				if (mSelectedRB == null || !viewHolder.radioBtn.equals(mSelectedRB)) {
					mSelectedRB = viewHolder.radioBtn;
				}
			}

		} else { // no data in the list
			// Only the description is set on the placeholder row, so the other views keep whatever
			// the layout or an earlier bind left in them.
			viewHolder.currencyDescTV.setText(R.string.noDataFound);
		}
		return view;
	}
}
