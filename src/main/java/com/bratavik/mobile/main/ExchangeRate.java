/*
 * A fragment that lists currency entries handed to its host activity under the intent extra
 * "currList", shown through MyListAdapterExchangeRate. After the adapter is set, fixListHeight
 * sizes the ListView to the full height of all rows. BackgroundAsyncTask opens a cancelable
 * progress dialog in onPreExecute and closes it when the task finishes or is cancelled. Its
 * doInBackground returns the list that onCreateView already stored, so onCreateView has to run
 * first.
 */
package com.bratavik.mobile.main;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bratavik.mobile.R;
import com.bratavik.ws.datatransfer.CurrencyDT;

import java.util.List;
import java.util.Objects;

public class ExchangeRate extends Fragment {
    private ListView listView;
    private List<CurrencyDT> arrayListFromExhangeRate;

    /**
     * Builds every row through getView with no view to reuse and measures it with 0,0 (unspecified
     * size). It adds up the row heights plus one divider height per row and sets that as the list
     * height. Example: 3 rows of 40px and a 2px divider give 120 + 6 = 126px. It returns false and
     * leaves the list unchanged when no adapter is set.
     */
    public boolean fixListHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return false;
        }
        int totalHeight = 0;
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View childView = adapter.getView(i, null, listView);
            childView.measure(0, 0);
            totalHeight += childView.getMeasuredHeight();
        }
        int totalDividersHeight = listView.getDividerHeight() * count;
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + totalDividersHeight;
        listView.setLayoutParams(params);
        listView.requestLayout();
        return true;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = inflater.inflate(R.layout.exchange_rate_activity, container, false);
        listView = (ListView) rootView.findViewById(R.id.listExchangeRate);
        Intent intent = getActivity().getIntent();
        arrayListFromExhangeRate = (List<CurrencyDT>) intent.getSerializableExtra("currList");
        // requireNonNull throws if the fragment is not attached to an activity at this point.
        MyListAdapterExchangeRate adapter = new MyListAdapterExchangeRate(Objects.requireNonNull(getActivity()), arrayListFromExhangeRate);
        listView.setAdapter(adapter);
        // This must come after setAdapter, because fixListHeight reads the adapter and returns
        // false without one.
        fixListHeight(listView);
        return rootView;
    }

    public class BackgroundAsyncTask extends AsyncTask<Void, Integer, List<CurrencyDT>> {
        private ProgressDialog progressDialog;

        private BackgroundAsyncTask() {
        }

        @Override
        public List<CurrencyDT> doInBackground(Void... params) {
            return ExchangeRate.this.arrayListFromExhangeRate;
        }

        @Override
        @SuppressLint("DefaultLocale")
        public void onPostExecute(List<CurrencyDT> result) {
            super.onPostExecute(result);
            // The dialog is created in onPreExecute, so this relies on onPreExecute having run
            // first.
            this.progressDialog.dismiss();
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
            this.progressDialog.dismiss();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            this.progressDialog = new ProgressDialog(getActivity());
            this.progressDialog.setMessage(ExchangeRate.this.getResources().getText(R.string.loading));
            this.progressDialog.setCancelable(true);
            this.progressDialog.show();
        }
    }

}
