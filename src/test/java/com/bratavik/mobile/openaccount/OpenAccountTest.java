/*
 * Opens a new account from the More menu and checks both the server's books and what the screens
 * show. savingsForm() fills the form that both tests submit. The first test goes through the
 * confirmation and its transfer password to the success screen and a freshly opened dashboard. The
 * second test checks the minimum opening amount and a wrong password. The customer's accounts are
 * read back through sami(), which holds three accounts before any is opened.
 */
package com.bratavik.mobile.openaccount;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.activities.AccountsList;
import com.bratavik.mobile.dashboard.AccountsDashboard;
import com.bratavik.mobile.more.BankingSteps;
import com.bratavik.mobile.registration.BranchesList;

import org.junit.Test;

import java.math.BigDecimal;

import bankserver.Bank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class OpenAccountTest extends BankingSteps {

    /** The form filled for a savings account in US dollars, funded from the first account. */
    private OpenAccount savingsForm() {
        OpenAccount form = fromMore(login(AccountsDashboard.class), R.string.Page_title_openAccount, OpenAccount.class);
        click(form, R.id.collectionBranchLay);
        pick(form, BranchesList.class, 0);
        choose(form, R.id.accountTypeList, "Savings account");
        click(form, R.id.currencyLay);
        // Takes position 1 of the currency list; the confirmation later shows it as US Dollar.
        pick(form, currencies.class, 1);
        // The funding account row appears only after the currency is chosen, and by then the
        // amount is prefilled with 100.
        waitUntil("the opening amount", () -> form.findViewById(R.id.accountListLinear).isShown());
        assertEquals("100", text(form, R.id.amountTxt));
        click(form, R.id.accountListLinear);
        pick(form, AccountsList.class, 0);
        choose(form, R.id.languageSp, "English");
        ((CheckBox) form.findViewById(R.id.termsConditionCheckBox)).setChecked(true);
        return form;
    }

    /** The view of the screen showing the text. */
    private static View withText(View view, String text) {
        // Searches depth first in child order and returns the first TextView whose whole text
        // equals the given text, or null if none does. The instanceof check in the loop condition
        // also guards the cast, so a plain View skips the loop.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void newAccountIsOpenedFundedAndListed() {
        OpenAccount form = savingsForm();
        // A null result would throw here and fail the test. The click starts the terms screen, and
        // the form stays usable for the submit below.
        withText(form.getWindow().getDecorView(), "Terms and conditions").performClick();
        TermsAndConditions terms = next(form, TermsAndConditions.class);
        assertTrue(text(terms, R.id.termsTv).startsWith("The account is kept under the bank's general terms."));
        click(form, R.id.submitBtn);
        OpenAccountConf conf = next(form, OpenAccountConf.class);
        assertEquals("US Dollar", text(conf, R.id.currencyDescTxt));
        type(conf, R.id.transferPasswordET, "Tr@2468");
        click(conf, R.id.successBtn);
        OpenAccountSuccess done = next(conf, OpenAccountSuccess.class);
        // Index 3 is the account just opened, after the three the customer already had, as the
        // second test's size check shows.
        Bank.Account opened = sami().accounts.get(3);
        assertEquals(opened.number, text(done, R.id.newAccountNumberTxt));
        assertEquals("USD", opened.currency);
        // BigDecimal.equals also compares scale, so the balance must be exactly 100.000 and not
        // 100.
        assertEquals(new BigDecimal("100.000"), opened.balance);
        // Checks the first account after the debit; savingsForm picked it as the funding account.
        assertEquals(new BigDecimal("5159.450"), sami().accounts.get(0).balance);

        // A new dashboard is opened so its list is loaded again; four rows means the new account
        // is listed.
        AccountsDashboard dashboard = open(AccountsDashboard.class, new Intent());
        RecyclerView accounts = dashboard.findViewById(R.id.accountsList);
        waitUntil("the new account on the dashboard", () -> accounts.getAdapter() != null && accounts.getAdapter().getItemCount() == 4);
    }

    @Test
    public void openingAmountBelowTheMinimumOrWrongPasswordIsRefused() {
        OpenAccount form = savingsForm();
        type(form, R.id.amountTxt, "50");
        click(form, R.id.submitBtn);
        // The amount 50 is refused on the form itself with the 100.000 minimum, and 100 then goes
        // through.
        waitUntil("the refusal", () -> text(form, R.id.errorMessagesTxt).equals("The opening amount is at least 100.000."));
        type(form, R.id.amountTxt, "100");
        click(form, R.id.submitBtn);
        OpenAccountConf conf = next(form, OpenAccountConf.class);
        type(conf, R.id.transferPasswordET, "Tr@0000");
        click(conf, R.id.successBtn);
        waitUntil("the refusal", () -> text(conf, R.id.errorMessagesTxt).equals("The transfer password is wrong."));
        // Neither refusal added an account, so the customer still has three.
        assertEquals(3, sami().accounts.size());
    }
}
