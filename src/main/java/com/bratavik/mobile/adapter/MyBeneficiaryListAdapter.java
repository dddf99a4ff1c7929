/*
 * Lists BeneficiaryDT entries with the beneficiary's name and account, plus the request date split
 * into day, month name and year. ValueFilter narrows the list by name. originalData keeps the full
 * list and filteredData the list on screen; both start as the same reference, and publishResults
 * replaces filteredData with each filter result. Under the Beneficiaries activity, each row's
 * refNumberRB layout opens that activity's menu dialog for the row's position; under any other
 * activity it is hidden. An empty filtered list shows a single "no data found" row.
 */
package com.bratavik.mobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.beneficiary.Beneficiaries;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.beneficiaries.BeneficiaryDT;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * MyBeneficiaryListAdapter, a filterable adapter class that lists beneficiaries.
 */
public class MyBeneficiaryListAdapter extends BaseAdapter implements Filterable {

	private LayoutInflater inflater = null;
	private final Activity activity;
	/**
	 * The list currently displayed; it is replaced by each filter result and may be the very same
	 * object as originalData.
	 */
	private ArrayList filteredData;
	/**
	 * Full list that every filtering pass searches, so widening the constraint again brings back
	 * entries that were filtered out.
	 */
	private ArrayList<BeneficiaryDT> originalData;
	/**
	 * Created lazily by getFilter and reused for later calls.
	 */
	public ValueFilter valueFilter;
	/**
	 * Overwritten with the beneficiary of each row as it is bound.
	 */
	private BeneficiaryDT tempValues = null;
	private String BeneficiaryId;
	private String BenefType;
	private SessionManager session;
	private HashMap<String, String> user;


	public MyBeneficiaryListAdapter(Activity a, ArrayList filteredData) {
		this.activity = a;
		this.originalData = this.filteredData = filteredData;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	/**
	 * An empty filtered list still reports one row, for the placeholder text.
	 */
	public int getCount() {
		if (filteredData.size() <= 0)
			return 1;
		return filteredData.size();
	}

	/**
	 * Returns the BeneficiaryDT at the position, or null for the placeholder row when the list is
	 * null or empty.
	 */
	public Object getItem(int paramInt) {
		if (filteredData != null && filteredData.size() > 0) {
			return filteredData.get(paramInt);
		} else {
			return null;
		}

	}

	/**
	 * The id is the first index whose element equals the item, so an entry stored at both 1 and 3
	 * gets id 1 at either position.
	 */
	public long getItemId(int paramInt) {
		if (filteredData != null && filteredData.size() > 0) {
			return filteredData.indexOf(getItem(paramInt));
		} else {
			return 0;
		}

	}


	public View getView(final int position, View convertView, ViewGroup parent) {


		// A new row and holder are inflated on every call and convertView is never reused, so each
		// row gets its own listener.
		View vi = inflater.inflate(R.layout.list_beneficiary_detaile, null);
		ViewHolder holder = new ViewHolder();
		holder.setText1((ITextView) vi.findViewById(R.id.textV1));
		holder.setText2((ITextView) vi.findViewById(R.id.tTextV2));
		holder.setText3((TextView) vi.findViewById(R.id.dayTv));
		holder.setText4((TextView) vi.findViewById(R.id.yearTv));
		holder.setText5((TextView) vi.findViewById(R.id.monthTv));

		final LinearLayout logo = (LinearLayout) vi.findViewById(R.id.refNumberRB);
		// Only a Beneficiaries host gets a listener; the captured position ties each row's tap to
		// its own entry.
		if (activity instanceof Beneficiaries) {
			if (logo != null) {
				logo.setOnClickListener(v -> ((Beneficiaries) activity).showMenuDialog(position));
			}
		} else {
			logo.setVisibility(View.INVISIBLE);
		}


		vi.setTag(holder);

		// With no data, only the name field is set, to the not-found text.
		if (this.filteredData.size() <= 0) {
			holder.getText1().setText(R.string.noDataFound);
		} else {
			tempValues = null;
			this.tempValues = ((BeneficiaryDT) this.filteredData.get(position));
			holder.getText1().setText(tempValues.getBeneficiaryName());
			holder.getText2().setText(tempValues.getBeneficiaryAccount());

			// The date is expected as dd/MM/yyyy: index 0 of the split is the day and index 2 the
			// year, while the month name comes from a full parse below.
			String[] dateStr = tempValues.getRequestDate().split("/");
			holder.getText3().setText(dateStr[0]);
			holder.getText4().setText(dateStr[2]);
			Date date = null;
			String requestDate = tempValues.getRequestDate();
			// If parsing fails, the trace is printed and date stays null.
			try {
				date = new SimpleDateFormat("dd/MM/yyyy").parse(requestDate);
			} catch (ParseException e) {
				e.printStackTrace();
			}

			CharSequence monthName = DateFormat.format("MMMM", date);

			holder.getText5().setText(monthName);


		}
		return vi;
	}

	@Override
	public Filter getFilter() {
		// Built on first request so that repeated calls share one filter.
		if (valueFilter == null) {
			valueFilter = new ValueFilter();
		}
		return valueFilter;
	}

	public class ValueFilter extends Filter {

		/**
		 * Private, so instances come only from the enclosing adapter's getFilter.
		 */
		private ValueFilter() {
		}

		//Invoked in a worker thread to filter the data according to the constraint.
		@Override
		public FilterResults performFiltering(CharSequence constraint) {
			FilterResults results = new FilterResults();
			// Searches originalData rather than the current filteredData, so each constraint is
			// applied to the full set.
			List<BeneficiaryDT> filterList = originalData;
			int count = filterList.size();
			List<BeneficiaryDT> nlist = new ArrayList<BeneficiaryDT>(count);
			String filterableString;
			// Case-insensitive substring match on the name: the constraint "an" keeps both "ANNA"
			// and "Dan", in their original order.
			if (constraint != null && constraint.length() > 0) {
				for (int i = 0; i < count; i++) {
					filterableString = filterList.get(i).getBeneficiaryName();

					if (filterableString.toUpperCase().contains(constraint.toString().toUpperCase())) {
						nlist.add(originalData.get(i));
					}
				}
				results.count = nlist.size();
				results.values = nlist;
			} else {
				results.count = originalData.size();
				results.values = originalData;
			}
			return results;
		}


		@Override
		public void publishResults(CharSequence constraint, FilterResults results) {
			// Filter calls this on the UI thread; the list is swapped and the view redrawn there.
			filteredData = (ArrayList<BeneficiaryDT>) results.values;
			notifyDataSetChanged();
		}

	}

	/**
	 * Caches a row's views: text1 name, text2 account, text3 day, text4 year and text5 month name.
	 */
	public static class ViewHolder {

		private ITextView text1;
		private ITextView text2;
		private TextView text3;
		private TextView text4;
		private TextView text5;

		public ITextView getText1() {
			return text1;
		}

		public void setText1(ITextView text1) {
			this.text1 = text1;
		}

		public ITextView getText2() {
			return text2;
		}

		public void setText2(ITextView text1) {
			this.text2 = text1;
		}

		public TextView getText3() {
			return text3;
		}

		public void setText3(TextView text1) {
			this.text3 = text1;
		}

		public TextView getText4() {
			return text4;
		}

		public void setText4(TextView text1) {
			this.text4 = text1;
		}

		public TextView getText5() {
			return text5;
		}

		public void setText5(TextView text1) {
			this.text5 = text1;
		}

	}

}
