/*
 * Takes the currency list from the hosting activity's intent and shows it in a ListView whose
 * adapter marks the selected row. The result is recomputed whenever the amount text changes or a
 * row is tapped. convert() multiplies the typed amount by the selected currency's buy rate using
 * BigDecimal. It writes the formatted product through R.string.calculatorResult.
 */
package com.bratavik.mobile.main;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bratavik.mobile.R;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.CurrencyDT;

import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;

/**
 * Calculator tab of CurrencyTabActivity: converts an amount of the currency chosen in the list
 * into dinars at the bank's buy rate, from the "currList" extra the screen was started with.
 */
public class ExchangeCalculator extends Fragment {
    private List<CurrencyDT> currencies;
    private EditText amountText;
    private ITextView resultText;
    /**
     * Index into currencies of the chosen row. It starts at 0, so the first currency is used until
     * the user taps another row.
     */
    private int selected;

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.exchange_calculator, container, false);
        currencies = (List<CurrencyDT>) requireActivity().getIntent().getSerializableExtra("currList");
        amountText = rootView.findViewById(R.id.calcAmountText);
        resultText = rootView.findViewById(R.id.calcResultTxt);
        ListView listView = rootView.findViewById(R.id.listExchangeCalculator);
        listView.setAdapter(new MyListAdapterExchangeCalculator(requireActivity(), currencies, selected));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            selected = position;
            // A new adapter is built, not the old one updated, because the selected index is
            // passed in only when the adapter is constructed.
            listView.setAdapter(new MyListAdapterExchangeCalculator(requireActivity(), currencies, selected));
            convert();
        });
        amountText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                convert();
            }
        });
        return rootView;
    }

    private void convert() {
        String amount = amountText.getText().toString().trim();
        // Empty text or a lone "." would make new BigDecimal throw, so both clear the result
        // instead. A null or empty list also clears the result, since there is no rate to read.
        if (currencies == null || currencies.isEmpty() || amount.isEmpty() || amount.equals(".")) {
            resultText.setText("");
            return;
        }
        CurrencyDT currency = currencies.get(selected);
        // Example: an amount of 100 at a buy rate of 3.25 gives exactly 325.00 before formatting.
        BigDecimal value = new BigDecimal(amount).multiply(new BigDecimal(currency.getBuyRate()));
        // With Locale.ENGLISH, %,.3f always uses comma grouping, a dot and three decimals
        // regardless of the device locale: 1234.5 is shown as 1,234.500.
        resultText.setText(getString(R.string.calculatorResult, amount, currency.getAltCurCode(),
                String.format(Locale.ENGLISH, "%,.3f", value)));
    }
}
