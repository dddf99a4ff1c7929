/*
 * Shows TextTabDT descriptions in list_text_tab rows and filters them by a case-insensitive
 * substring match. On its first run the filter copies the current list into mOriginalValues, and
 * every later match is made against that copy. publishResults then replaces arrayList with the
 * result and notifies observers, so getCount, getItem and getView all read the filtered list.
 * Because mOriginalValues is never reassigned, a new constraint searches the starting list rather
 * than the previous result.
 */
package com.bratavik.mobile.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.bratavik.mobile.R;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.texttab.TextTabDT;

import java.util.ArrayList;
import java.util.List;

public class ListFilterAdapter extends BaseAdapter implements Filterable {

	private LayoutInflater inflater;
	private List<TextTabDT> arrayList;
	private List<TextTabDT> mOriginalValues;
	private String prefixDesc;

	public ListFilterAdapter(Context context, List<TextTabDT> arrayList) {

		this.arrayList = arrayList;
		this.inflater = LayoutInflater.from(context);
	}

	public ListFilterAdapter(Context context, List<TextTabDT> arrayList,
			String prefixDesc) {

		this.arrayList = arrayList;
		this.inflater = LayoutInflater.from(context);
		this.prefixDesc = prefixDesc;
	}

	@Override
	public int getCount() {
		// Unlike a placeholder row, a null or empty list gives 0 rows.
		return (arrayList != null && arrayList.size() > 0) ? arrayList.size()
				: 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the row's description string rather than the TextTabDT, taken from the list
		// currently published.
		return arrayList.get(position).getDescription();

	}

	/**
	 * This overload returns its argument unchanged.
	 */
	public Object getItem(String desc) {

		return desc;

	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public class ViewHolder {

		private ITextView text1;

		private ViewHolder() {
		}

		public ITextView getText1() {
			return text1;
		}

		public ITextView setText1(ITextView text1) {
			this.text1 = text1;
			return text1;
		}

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final ViewHolder holder;
		if (convertView == null) {

			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.list_text_tab, null);
			holder.setText1((ITextView) convertView.findViewById(R.id.textV1));

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// After filtering, position refers to the filtered list, not to the list first given to
		// the constructor.
		holder.getText1().setText(arrayList.get(position).getDescription());
		return convertView;
	}

	@Override
	public Filter getFilter() {

		return new Filter() {

			@Override
			public void publishResults(CharSequence constraint,
					Filter.FilterResults results) {

				// results.values is the list built in performFiltering, so the cast holds; the
				// adapter then shows that list.
				arrayList = (List<TextTabDT>) results.values;
				ListFilterAdapter.this.notifyDataSetChanged();
			}

			@Override
			public Filter.FilterResults performFiltering(
					CharSequence constraint) {

				FilterResults results = new FilterResults();
				List<TextTabDT> filteredArrayNames = new ArrayList<TextTabDT>();

				// persist original values
				if (mOriginalValues == null)
					mOriginalValues = new ArrayList<TextTabDT>(arrayList);

				// A null or empty constraint publishes the copy itself, so arrayList and
				// mOriginalValues then point to the same list.
				if (constraint == null || constraint.length() == 0) {

					// No filter, return the whole list
					results.values = mOriginalValues;
					results.count = mOriginalValues.size();

				} else {
					for (int i = 0; i < mOriginalValues.size(); i++) {

						String data = mOriginalValues.get(i).getDescription();

						Log.e("01.Tester", "data:" + data);

						// Both sides are lowercased, so the constraint "sav" matches the
						// description "Savings Account".
						if (data.toLowerCase().contains(
								constraint.toString().toLowerCase())) {
							filteredArrayNames.add(mOriginalValues.get(i));
						}
					}

					results.values = filteredArrayNames;
					results.count = filteredArrayNames.size();

				}

				return results;
			}
		};
	}

}
