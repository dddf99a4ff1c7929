/*
 * Backs a ListView of exchange rates built from CurrencyDT rows. Row views are reused through a
 * ViewHolder stored in each view's tag, so findViewById runs only when a row is first inflated.
 * Buy and sell rates are formatted through string resources. The flag icon is chosen from the
 * currency's alt code through ResourceUtility.
 */
package com.bratavik.mobile.main;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.ResourceUtility;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.CurrencyDT;

import java.util.List;

/**
 * Rows of the exchange rate list: each currency with its flag, code, buy rate and sell rate. A
 * null or empty list shows one "no data" row.
 */
public class MyListAdapterExchangeRate extends BaseAdapter {

	private final Activity activity;
	private final LayoutInflater inflater;
	private final List<CurrencyDT> data;

	public static class ViewHolder {
		private ITextView currencyDescTV, currencyCodeTV, buyRateTV, sellRateTV;
		private ImageView imageFlag;

		private ViewHolder() {
		}
	}

	public MyListAdapterExchangeRate(Activity activity, List<CurrencyDT> data) {
		this.activity = activity;
		this.data = data;
		this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// Reports one row when the list is null or empty, so the no-data text has a row to appear
		// in.
		return data != null && data.size() > 0 ? data.size() : 1;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the CurrencyDT, so a caller of getItem receives an
		// Integer.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder viewHolder;
		if (view == null) {
			// Inflated with a null parent, so the row layout's own root layout params are dropped.
			view = inflater.inflate(R.layout.list_exchange_rate, null);
			viewHolder = new ViewHolder();
			viewHolder.currencyDescTV = (ITextView) view.findViewById(R.id.currencyDescTV);
			viewHolder.currencyCodeTV = (ITextView) view.findViewById(R.id.currencyCodeTV);
			viewHolder.buyRateTV = (ITextView) view.findViewById(R.id.buyRateTV);
			viewHolder.sellRateTV = (ITextView) view.findViewById(R.id.sellRateTV);
			viewHolder.imageFlag = (ImageView) view.findViewById(R.id.imageFlag);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}

		// Uses the same null-or-empty test as getCount, so the single placeholder row at position
		// 0 never reads from data.
		if (data != null && data.size() > 0) {
			CurrencyDT currencyDT = data.get(position);
			viewHolder.currencyDescTV.setText(currencyDT.getDescription());
			viewHolder.currencyCodeTV.setText(currencyDT.getAltCurCode());
			viewHolder.buyRateTV.setText(activity.getString(R.string.buyRateValue, currencyDT.getBuyRate()));
			viewHolder.sellRateTV.setText(activity.getString(R.string.sellRateValue, currencyDT.getSellRate()));
			viewHolder.imageFlag.setImageResource(ResourceUtility.getIcon(currencyDT.getAltCurCode()));
		} else {
			viewHolder.currencyDescTV.setText(R.string.noDataFound);
		}
		return view;
	}
}
