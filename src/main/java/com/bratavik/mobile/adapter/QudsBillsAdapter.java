/*
 * Shows at most one pending bill from a chosen provider in a RecyclerView and routes its pay
 * button back to the hosting activity. The indicator string, compared case-insensitively, picks
 * which of three invoice lists to read; each constructor fills only its own list and leaves the
 * other two null. Since getItemCount is fixed at one, only one row is bound, so just the first
 * invoice of the selected list is displayed, or a no-data message when that list is null or empty.
 * Pay clicks pass the activity's validation() before the provider-specific payment call runs.
 */
package com.bratavik.mobile.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.payments.QudsBillsPaymentsList;
import com.bratavik.mobile.payments.dt.HadaraInvoice;
import com.bratavik.mobile.payments.dt.JawalInvoices;
import com.bratavik.mobile.payments.dt.PaltelInvoice;
import com.bratavik.mobile.ui.IButton;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class QudsBillsAdapter extends RecyclerView.Adapter <QudsBillsAdapter.MyCustomRecyclerViewHolder>{

    private static final String TAG = "CasItemsAdapter";

    private final Activity activity;
    /**
     * Only the list matching the constructor used is set; if the indicator names a different
     * provider, its branch sees a null list and shows the no-data state.
     */
    private List <PaltelInvoice> paltelInvoices;
    private final String indicator;
    private List <JawalInvoices> jawalInvoices;
    private List <HadaraInvoice> hadaraInvoices;

    public QudsBillsAdapter(Activity activity, List <PaltelInvoice> paltelInvoice, String indicator) {
        this.activity = activity;
        paltelInvoices = paltelInvoice;
        this.indicator = indicator;
    }

    /**
     * The test parameter is never read; it gives this constructor a signature distinct from the
     * Paltel one, since all three list types erase to the same List.
     */
    public QudsBillsAdapter(Activity activity, List <JawalInvoices> jawalInvoice, String indicator, Boolean test) {
        this.activity = activity;
        jawalInvoices = jawalInvoice;
        this.indicator = indicator;
    }

    /**
     * The String test parameter is also unused; it separates this overload from the Boolean one,
     * whose list parameter has the same erased type.
     */
    public QudsBillsAdapter(Activity activity, List <HadaraInvoice> hadaraInvoice, String indicator, String test) {
        this.activity = activity;
        hadaraInvoices = hadaraInvoice;
        this.indicator = indicator;
    }

    @Override
    public int getItemCount() {
        // Fixed at one row regardless of list sizes, so the first invoice and the empty state
        // share the same single slot.
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull MyCustomRecyclerViewHolder holder, int position) {

        // An indicator other than Jawal, Hadara or Paltel matches no branch, leaving the row as
        // inflated or as last bound.
        if (indicator.equalsIgnoreCase("Jawal")) {

            Log.e(TAG, "onBindViewHolder: jawalInvoices  " + (jawalInvoices == null ? null : jawalInvoices.isEmpty()));
            Log.e(TAG, "onBindViewHolder: jawalInvoices  " + jawalInvoices);

            if (jawalInvoices != null && jawalInvoices.size() != 0) {
                MyCustomRecyclerViewHolder.getNoDataFound(holder).setVisibility(View.GONE);
                MyCustomRecyclerViewHolder.getBillCard(holder).setVisibility(View.VISIBLE);

                // With a single row the binding position is 0, so this reads the first Jawal
                // invoice.
                final JawalInvoices jawalBill = jawalInvoices.get(holder.getBindingAdapterPosition());
                Log.e(TAG, "onBindViewHolder: bill " + jawalBill);
                // The due date is reformatted by parseDate, which returns null when the text does
                // not parse.
                MyCustomRecyclerViewHolder.getBillDueDateTxt(holder).setText(parseDate(jawalBill.getDueDate()));
                // The currency is appended as fixed text; the amount itself is shown as returned,
                // with no number formatting.
                MyCustomRecyclerViewHolder.getTotalAmtTxt(holder).setText(jawalBill.getTotalAmount() + " ILS");
                MyCustomRecyclerViewHolder.getBillNameLabelTxt(holder).setText("Bill");
                // The listener captures this bill, so a click pays the invoice bound at that time;
                // the activity must be a QudsBillsPaymentsList because the cast runs on click, and
                // nothing happens unless validation() returns true.
                MyCustomRecyclerViewHolder.getPayBTN(holder).setOnClickListener(view -> {
                    if (((QudsBillsPaymentsList) activity).validation()) {
                        ((QudsBillsPaymentsList) activity).createJawalPayment(jawalBill);
                    }
                });
            } else {
                MyCustomRecyclerViewHolder.getNoDataFound(holder).setVisibility(View.VISIBLE);
                MyCustomRecyclerViewHolder.getBillCard(holder).setVisibility(View.GONE);
            }
        } else if (indicator.equalsIgnoreCase("Hadara")) {
            if (hadaraInvoices != null && hadaraInvoices.size() != 0) {
                final HadaraInvoice hadaraBill = hadaraInvoices.get(holder.getBindingAdapterPosition());
                MyCustomRecyclerViewHolder.getTotalAmtTxt(holder).setText(hadaraBill.getInvoiceAmount() + " ILS");
                MyCustomRecyclerViewHolder.getBillNameTxt(holder).setText(hadaraBill.getInvoiceNumber());
                // Hadara rows show no due date, so the whole date row is hidden, and the name line
                // carries the invoice number.
                MyCustomRecyclerViewHolder.getDateRow(holder).setVisibility(View.GONE);
                // Same validation gate as Jawal, but a valid click calls validateHadaraPayment
                // instead of creating the payment directly.
                MyCustomRecyclerViewHolder.getPayBTN(holder).setOnClickListener(view -> {
                    if (((QudsBillsPaymentsList) activity).validation()) {
                        ((QudsBillsPaymentsList) activity).validateHadaraPayment(hadaraBill);
                    }
                });
            } else {
                MyCustomRecyclerViewHolder.getNoDataFound(holder).setVisibility(View.VISIBLE);
                MyCustomRecyclerViewHolder.getBillCard(holder).setVisibility(View.GONE);
            }
        } else if (indicator.equalsIgnoreCase("Paltel")) {

            Log.e(TAG, "onBindViewHolder: paltelInvoices  " + (paltelInvoices == null ? null : paltelInvoices.isEmpty()));
            Log.e(TAG, "onBindViewHolder: paltelInvoices  " + paltelInvoices);
            Log.e(TAG, "onBindViewHolder: paltelInvoices  " + (paltelInvoices == null ? null : paltelInvoices.size()));

            if (paltelInvoices != null && paltelInvoices.size() != 0) {
                final PaltelInvoice paltelBill = paltelInvoices.get(holder.getBindingAdapterPosition());
                // Paltel rows show the amount to pay, and the name line carries the bill cycle.
                MyCustomRecyclerViewHolder.getTotalAmtTxt(holder).setText(paltelBill.getAmountToPay() + " ILS");
                MyCustomRecyclerViewHolder.getBillNameTxt(holder).setText(paltelBill.getBillCycle());
                MyCustomRecyclerViewHolder.getDateRow(holder).setVisibility(View.GONE);
                // After the same validation gate, Paltel clicks go to validatePaltelPayment with
                // the captured bill.
                MyCustomRecyclerViewHolder.getPayBTN(holder).setOnClickListener(view -> {
                    if (((QudsBillsPaymentsList) activity).validation()) {
                        ((QudsBillsPaymentsList) activity).validatePaltelPayment(paltelBill);
                    }
                });
            } else {
                MyCustomRecyclerViewHolder.getNoDataFound(holder).setVisibility(View.VISIBLE);
                MyCustomRecyclerViewHolder.getBillCard(holder).setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    @Override
    public MyCustomRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflating against the parent without attaching gives the row layout params from the
        // RecyclerView, which attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.quds_bills_list_item, parent, false);

        return new MyCustomRecyclerViewHolder(view);
    }

    /**
     * Looks up each row view once per holder; the static accessors take the holder as an argument
     * and return one cached view.
     */
    public class MyCustomRecyclerViewHolder extends RecyclerView.ViewHolder {

        private final View view;
        private final AppCompatRadioButton paymentRB;
        private final TextView billNameTxt;
        private final TextView billDueDateTxt;
        private final TextView totalAmtTxt;
        private IButton payBTN;
        private final TableRow dateRow;
        private final TextView billNameLabelTxt;
        private final TextView noDataFound;
        private final LinearLayout billCard;

        public MyCustomRecyclerViewHolder(View v) {
            super(v);

            this.view = v;

            this.paymentRB = v.findViewById(R.id.paymentCB);
            this.billNameTxt = v.findViewById(R.id.billNameTxt);
            this.billDueDateTxt = v.findViewById(R.id.billDueDateTxt);
            this.totalAmtTxt = v.findViewById(R.id.totalAmtTxt);
            this.payBTN = v.findViewById(R.id.payBtn);
            this.dateRow = v.findViewById(R.id.dateRow);
            this.billNameLabelTxt = v.findViewById(R.id.billNameLabelTxt);
            this.noDataFound = v.findViewById(R.id.noDataFound);
            this.billCard = v.findViewById(R.id.billCard);

        }

        public static TextView getNoDataFound(MyCustomRecyclerViewHolder myCustomRecyclerViewHolder) {
            return myCustomRecyclerViewHolder.noDataFound;
        }

        public static LinearLayout getBillCard(MyCustomRecyclerViewHolder myCustomRecyclerViewHolder) {
            return myCustomRecyclerViewHolder.billCard;
        }

        public static TextView getBillDueDateTxt(MyCustomRecyclerViewHolder myCustomRecyclerViewHolder) {
            return myCustomRecyclerViewHolder.billDueDateTxt;
        }

        public static TextView getTotalAmtTxt(MyCustomRecyclerViewHolder myCustomRecyclerViewHolder) {
            return myCustomRecyclerViewHolder.totalAmtTxt;
        }

        public static TextView getBillNameLabelTxt(MyCustomRecyclerViewHolder myCustomRecyclerViewHolder) {
            return myCustomRecyclerViewHolder.billNameLabelTxt;
        }

        public static IButton getPayBTN(MyCustomRecyclerViewHolder myCustomRecyclerViewHolder) {
            return myCustomRecyclerViewHolder.payBTN;
        }

        public static TextView getBillNameTxt(MyCustomRecyclerViewHolder myCustomRecyclerViewHolder) {
            return myCustomRecyclerViewHolder.billNameTxt;
        }

        public static TableRow getDateRow(MyCustomRecyclerViewHolder myCustomRecyclerViewHolder) {
            return myCustomRecyclerViewHolder.dateRow;
        }
    }

    /**
     * Converts a timestamp in yyyy-MM-dd'T'HH:mm:ss form into dd.MMM.yyyy, dropping the time. No
     * Locale is given, so the month abbreviation follows the device's default locale. On a
     * ParseException the stack trace is printed and null is returned.
     */
    public String parseDate(String inputDate) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd.MMM.yyyy");
        String outputDate = null;
        try {
            outputDate = outputFormat.format(inputFormat.parse(inputDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return outputDate;
    }
}
