/*
 * Tests the time deposit screens against the test server of BankingSteps. The listing tests reach
 * ListOfDeposits by starting MainMenu directly with deposit-mode extras for the first account,
 * then check the details screen and the status spinner. The opening tests fill OpenTimeDeposit
 * through newDeposit and confirm it with the transfer password. They then check the server's
 * deposits and the first account's balance.
 */
package com.bratavik.mobile.deposit;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.activities.AccountsList;
import com.bratavik.mobile.dashboard.AccountsDashboard;
import com.bratavik.mobile.dashboard.MainMenu;
import com.bratavik.mobile.more.BankingSteps;

import org.junit.Test;

import java.math.BigDecimal;
import java.util.ArrayList;

import bankserver.BankingHandlers;

import static org.junit.Assert.assertEquals;

public class TimeDepositsTest extends BankingSteps {

    /**
     * The deposits of the first account, from the account menu in its deposit mode (MainMenu with
     * "DepositMenu", which MenuItemsAdapter turns into the deposit list; nothing in the app sets
     * that flag yet).
     */
    private ListOfDeposits depositsOfFirstAccount() {
        // The account list is fetched after login and must be present before it can be handed to
        // the menu.
        AccountsDashboard dashboard = login(AccountsDashboard.class);
        waitUntil("the accounts", () -> AccountsDashboard.getAccountDTArrayList(dashboard) != null);
        Intent intent = new Intent(dashboard, MainMenu.class);
        // MainMenu takes matching arrays of icons and titles, plus the position of the account in
        // "pos".
        intent.putExtra("icons", new int[]{R.drawable.gold_statment_account, R.drawable.qr, R.drawable.betweem_my_accounts_action,
                R.drawable.inside_the_bank_action, R.drawable.ic_gold_tra_local_menu, R.drawable.ic_gold_tra_inter_menu,
                R.drawable.gold_rename_account});
        intent.putExtra("titles", dashboard.getResources().getStringArray(R.array.shortcuts_menu));
        intent.putExtra("pos", 0);
        intent.putExtra("DepositMenu", true);
        Bundle accounts = new Bundle();
        // The accounts travel under "acc" as a Serializable ArrayList copy of the dashboard's
        // list.
        accounts.putSerializable("acc", new ArrayList<>(AccountsDashboard.getAccountDTArrayList(dashboard)));
        intent.putExtras(accounts);
        MainMenu menu = open(MainMenu.class, intent);
        GridView items = menu.findViewById(R.id.menuGV);
        // The click listener sits on the card view inside the item, so a view is built for item 0
        // and its card is clicked.
        items.getAdapter().getView(0, null, items).findViewById(R.id.menuOptionsCv).performClick();
        return next(menu, ListOfDeposits.class);
    }

    @Test
    public void depositsOfAnAccountAreListedWithTheirDetails() {
        ListOfDeposits list = depositsOfFirstAccount();
        ListView rows = list.findViewById(R.id.listOfDeposit);
        // The first account has exactly one deposit under the initial status.
        waitUntil("the deposits", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        clickRow(rows, 0, 0);
        DepositListDetails details = next(list, DepositListDetails.class);
        // The details load after the screen opens, so the reference number is awaited before any
        // field is read.
        waitUntil("the details", () -> text(details, R.id.referenceNumberTV).equals("TD0001"));
        // Amounts are shown with a thousands separator and three decimals.
        assertEquals("2,000.000", text(details, R.id.depositAmountTv));
        assertEquals("01/03/2027", text(details, R.id.maturityDateTV));
    }

    @Test
    public void theStatusPromptKeepsTheStatusTheDepositsWereListedWith() {
        ListOfDeposits list = depositsOfFirstAccount();
        ListView rows = list.findViewById(R.id.listOfDeposit);
        waitUntil("the deposits", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        // Moving to status 1 and then back to position 0 must leave the status that the list was
        // loaded with, so the details still receive "1".
        select(list, R.id.statusSp, 1);
        select(list, R.id.statusSp, 0);
        clickRow(rows, 0, 0);
        assertEquals("1", next(list, DepositListDetails.class).getIntent().getStringExtra("Status"));
    }

    @Test
    public void aSecondStatusStillListsOnlyTheAccountsDeposits() {
        ListOfDeposits list = depositsOfFirstAccount();
        ListView rows = list.findViewById(R.id.listOfDeposit);
        waitUntil("the deposits", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        // Under the status at position 2 the account has no deposits. The list then shows one
        // placeholder row with the noTranactionFound text instead of another account's deposits.
        select(list, R.id.statusSp, 1);
        select(list, R.id.statusSp, 2);
        assertEquals(list.getString(R.string.noTranactionFound),
                ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.accountNumberTv)).getText().toString());
    }

    /** The form of a new deposit, filled: 1,000 dinars for three months from the first account. */
    private OpenTimeDeposit newDeposit(String amount) {
        // The form is opened directly, but it still needs the logged-in session from this step.
        login(AccountsDashboard.class);
        OpenTimeDeposit form = open(OpenTimeDeposit.class, new Intent());
        choose(form, R.id.currencySp, "Jordanian Dinar");
        click(form, R.id.account_box);
        // Row 0 of the account picker is the funding account. The second pick, after profitPaySp,
        // uses the same account for profit.
        pick(form, AccountsList.class, 0);
        type(form, R.id.amountTIED, amount);
        choose(form, R.id.depositPeriodSp, "3 months");
        click(form, R.id.noRenewal);
        click(form, R.id.profitPaySp);
        pick(form, AccountsList.class, 0);
        ((CheckBox) form.findViewById(R.id.termsConditionCheckBox)).setChecked(true);
        click(form, R.id.submitBtn);
        return form;
    }

    @Test
    public void newDepositIsFundedAndListed() {
        OpenTimeDeposit form = newDeposit("1000");
        OpenDepositConfirmation conf = next(form, OpenDepositConfirmation.class);
        type(conf, R.id.traPassET, "Tr@2468");
        click(conf, R.id.submitBtn);
        next(conf, OpenDepositSuccess.class);
        // The user held two deposits before this one, so the new one is at index 2.
        BankingHandlers.Deposit opened = BankingHandlers.holdings(server.bank, USER).deposits.get(2);
        assertEquals("3 months", opened.months);
        // This is the first account's balance after the 1,000 for the deposit is taken from it.
        assertEquals(new BigDecimal("4230.450"), sami().accounts.get(0).balance);
    }

    @Test
    public void depositBelowTheMinimumOrWithAWrongPasswordIsRefused() {
        // An amount of 100 is below the 500.000 JOD minimum, and the server refuses it with a
        // dialog.
        newDeposit("100");
        assertEquals("The smallest deposit is 500.000 JOD.", refusal());
        OpenTimeDeposit form = newDeposit("1000");
        OpenDepositConfirmation conf = next(form, OpenDepositConfirmation.class);
        type(conf, R.id.traPassET, "Tr@0000");
        click(conf, R.id.submitBtn);
        assertEquals("The transfer password is wrong.", refusal());
        // Neither refused attempt added a deposit, so the count is still the two deposits held
        // before.
        assertEquals(2, BankingHandlers.holdings(server.bank, USER).deposits.size());
    }
}
