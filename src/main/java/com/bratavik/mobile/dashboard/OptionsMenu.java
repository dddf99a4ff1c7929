/*
 * Shows a list of menu entries whose titles, icons and mode indicator arrive as intent extras, and
 * marks the matching bottom-bar button as selected. The constructor hands the layout and default
 * title to TemplateMng, and onCreate then uses the inherited toolbar and buttons. The indicator
 * chooses the header text and highlighted button, and for the main menu it also pulls a warning
 * flag that is passed into OptionsMenuAdapter with the other extras. Both the back key and the
 * toolbar arrow return to AccountsDashboard.
 */
package com.bratavik.mobile.dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.adapter.OptionsMenuAdapter;
import com.bratavik.mobile.common.MyLocale;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.ITextView;

import java.util.HashMap;
import java.util.Objects;

public class OptionsMenu extends TemplateMng  {
    private static final String TAG = "OptionsMenu";

    public OptionsMenu() {
        super(R.layout.options_menu_layout, R.string.more_btn);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Opens AccountsDashboard explicitly and finishes this screen, so going back always lands
        // on the dashboard whatever screen launched the menu.
        startActivity(new Intent(this, AccountsDashboard.class));
        finish();
    }

    /**
     * Read only in the "mainMenu" case and only when a toolbar exists; otherwise it stays null
     * when handed to the adapter.
     */
    public String warningFlag = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String[] titles = this.getIntent().getStringArrayExtra("titles");
        int[] icons = this.getIntent().getIntArrayExtra("icons");
        String indicator = this.getIntent().getStringExtra("indicator");

        // 1. Setup ActionBar

        if (actionBarToolbar != null) {

            ITextView headerTitle = actionBarToolbar.findViewById(R.id.toolbar_title);

            // "bills", "CLIQ" and "E-SADAD" share the payment title and icon; an indicator
            // matching no case leaves the header and buttons unchanged.
            switch (indicator) {
                case "mainMenu":
                   headerTitle.setText(R.string.more_btn);
                    this.menuButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.primary_more, 0, 0);
                    this.warningFlag = this.getIntent().getStringExtra("warningFlag");
                    break;
                case "transfer":
                   headerTitle.setText(R.string.transfer_btn);
                    this.transferButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.transfer_icon, 0, 0);
                    break;
                case "cards":
                   headerTitle.setText(R.string.cards);
                    this.cardsButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.cards_icon, 0, 0);
                    break;

                case "bills":
                case "CLIQ":
                case "E-SADAD":
                    headerTitle.setText(R.string.payment);
                    this.billButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_payment_select, 0, 0);
                    break;

            }
            actionBarToolbar.setNavigationIcon(R.drawable.ic_arrow_down);

            HashMap<String, String> sessionDetails = new SessionManager(OptionsMenu.this).getSessionDetails();
            // Any stored language containing "ar", such as "ar_JO", selects Arabic; other values,
            // such as "en", and a missing or blank entry fall back to English.
            if (sessionDetails != null && (sessionDetails.get("languageLocal") != null && !sessionDetails.get("languageLocal").trim().equals(""))) {
                String languageLocal = sessionDetails.get("languageLocal");
                Objects.requireNonNull(languageLocal);

                if (languageLocal.contains("ar")) {
                    MyLocale.setLocaleAr(this);
                } else {
                    MyLocale.setLocaleEn(this);
                }
            } else {
                MyLocale.setLocaleEn(this);
            }

            // Routing the arrow through onBackPressed gives it the same return-to-dashboard
            // behaviour as the back key.
            actionBarToolbar.setNavigationOnClickListener(v -> {
                onBackPressed();
            });
        }

        ListView l = this.findViewById(R.id.optionsMenuLV);

        // Created after the toolbar block so that warningFlag has already been filled in for the
        // main menu.
        OptionsMenuAdapter myTitlesAdapter = new OptionsMenuAdapter(this, titles, icons, indicator,
                warningFlag);
        l.setAdapter(myTitlesAdapter);
    }
}
