/*
 * Puts the date picked in a date dialog into a TransactionHistoryPeriod's date field and its text
 * view, and acts only on the first callback.
 */
package com.bratavik.mobile.transactionhistory;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.bratavik.mobile.ui.ITextView;

public class PeriodDateSetListener implements DatePickerDialog.OnDateSetListener {
    public boolean dateSetOnce;
    public ITextView dateTextView;
    public TransactionHistoryPeriod period;

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

        // only handle the first callback
        if (dateSetOnce) return;
        dateSetOnce = true;
        // Months arrive zero-based and no zero padding is added, so month index 2 gives "/3/".
        TransactionHistoryPeriod.setDateField(period, dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
        dateTextView.setText(TransactionHistoryPeriod.getDateField(period));
    }
}
