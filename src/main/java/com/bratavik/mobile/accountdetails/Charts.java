/*
 * Reads the account number from the intent and sends one chartsNew request through MyRetrofit
 * while a progress dialog blocks the screen. On a success code it builds one row per month into
 * chartsLayout. drawCharts first finds the largest debit or credit amount, then sizes every bar
 * against it with setBar. amount turns the server's text amounts into doubles for both steps.
 */
package com.bratavik.mobile.accountdetails;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.charts.ChartsDT;
import com.bratavik.ws.datatransfer.charts.ChartsReqDT;
import com.bratavik.ws.datatransfer.charts.ChartsRespDT;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Bar chart of the monthly debit and credit totals of the account in the "AccountNumber" extra.
 * Each month is one row with a debit bar and a credit bar, scaled to the largest total.
 */
public class Charts extends TemplateMng {
    private static final String TAG = "Charts";
    private LinearLayout chartsLayout;

    public Charts() {
        super(R.layout.charts_activity, R.string.Page_title_charts, true, "Account");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The number is shown and sent as received; a missing extra gives null in both places.
        String accountNumber = getIntent().getStringExtra("AccountNumber");
        ((ITextView) findViewById(R.id.accountNumberTxt)).setText(accountNumber);
        chartsLayout = findViewById(R.id.chartsLayout);

        final ProgressDialog progressDialog = new ProgressDialog(this);
        // Not cancelable, so the screen stays blocked until one of the two callbacks dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();

        ChartsReqDT chartsReqDT = new ChartsReqDT();
        chartsReqDT.setAccountNumber(accountNumber);
        // The account number is set before authMethod runs, and the object authMethod returns,
        // cast back to ChartsReqDT, is the one sent.
        chartsReqDT = (ChartsReqDT) new MyRetrofit(this).authMethod(chartsReqDT, "charts/chartsNew", "");

        MyRetrofit.getInstance().create(this).chartsNew(chartsReqDT).enqueue(new Callback<ChartsRespDT>() {
            @Override
            public void onResponse(@NonNull Call<ChartsRespDT> call, @NonNull Response<ChartsRespDT> response) {
                progressDialog.dismiss();
                // Retrofit leaves body() null for a non-success HTTP status, which lands here.
                if (response.body() == null) {
                    CustomDialog.showDialogError(Charts.this, getString(R.string.responseIsNull));
                } else if ("0".equals(response.body().getErrorCode())) {
                    drawCharts(response.body());
                } else {
                    CustomDialog.showDialogError(Charts.this, response.body().getErrorMessage());
                }
            }

            @Override
            public void onFailure(@NonNull Call<ChartsRespDT> call, @NonNull Throwable t) {
                progressDialog.dismiss();
                CustomDialog.showDialogFields(Charts.this, R.string.connectionError);
                Log.e(TAG, "onFailure: " + t.getMessage());
            }
        });
    }

    private void drawCharts(ChartsRespDT chartsRespDT) {
        if (chartsRespDT.getChartsDt() == null || chartsRespDT.getChartsDt().isEmpty()) {
            ITextView noData = new ITextView(this);
            noData.setText(R.string.noDataFound);
            chartsLayout.addView(noData);
            return;
        }
        // Example: a month with debit 300 and credit 150, then a month with debit 600 and credit
        // 0, gives max 600.
        double max = 0;
        for (ChartsDT month : chartsRespDT.getChartsDt()) {
            max = Math.max(max, Math.max(amount(month.getDebitAmount()), amount(month.getCreditAmount())));
        }
        // The longest bar takes 60% of the screen width.
        int fullWidth = getResources().getDisplayMetrics().widthPixels * 3 / 5;
        // A leading space separates amount and currency; a null currency adds nothing.
        String currency = chartsRespDT.getCurrencyDesc() == null ? "" : " " + chartsRespDT.getCurrencyDesc();
        for (ChartsDT month : chartsRespDT.getChartsDt()) {
            View row = View.inflate(this, R.layout.charts_row, null);
            ((ITextView) row.findViewById(R.id.monthTxt)).setText(month.getMonth());
            setBar(row.findViewById(R.id.debitBar), amount(month.getDebitAmount()), max, fullWidth);
            setBar(row.findViewById(R.id.creditBar), amount(month.getCreditAmount()), max, fullWidth);
            ((ITextView) row.findViewById(R.id.debitTxt)).setText(month.getDebitAmount() + currency);
            ((ITextView) row.findViewById(R.id.creditTxt)).setText(month.getCreditAmount() + currency);
            chartsLayout.addView(row);
        }
    }

    private static void setBar(View bar, double value, double max, int fullWidth) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bar.getLayoutParams();
        // On a 1080-pixel-wide screen fullWidth is 648, so a value of 300 against max 600 gives
        // 324 pixels. When every amount is 0, max stays 0 and the bar gets width 0 instead of
        // dividing by zero.
        params.width = max <= 0 ? 0 : (int) (fullWidth * value / max);
        bar.setLayoutParams(params);
    }

    /**
     * Reads an amount such as "1,250.500"; an empty or unreadable one counts as 0.
     */
    private static double amount(String value) {
        try {
            // Commas are stripped and the sign is dropped, so "-1,250.500" reads as 1250.5, and a
            // negative debit still gets a bar of positive length.
            return Math.abs(Double.parseDouble(value.replace(",", "").trim()));
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
