package com.bratavik.mobile.iburaq;

import android.widget.CheckBox;
import android.widget.Spinner;

import com.bratavik.mobile.R;

import org.junit.Test;

import bankserver.CliqHubHandlers;

import static org.junit.Assert.assertEquals;

public class CasManagementTest extends CliqHubTestSupport {

    private CasManagement openSettings(String user, String password) {
        CliqMainAjib hub = openHub(user, password);
        hub.findViewById(R.id.settingsBTN).performClick();
        return next(hub, CasManagement.class);
    }

    /** The customer's row of the CliQ settings, its menu opened and the item at the position chosen. */
    private CasManagement customerMenu(int position) {
        CasManagement settings = openSettings(USER, PASSWORD);
        row(settings, settings.findViewById(R.id.customersRV), 0).findViewById(R.id.moreBTN).performClick();
        choose(position);
        return settings;
    }

    private CliqHubHandlers.Registration registration(String customerNo) {
        for (CliqHubHandlers.Registration g : hub().registrations) {
            if (g.customerNo.equals(customerNo)) {
                return g;
            }
        }
        return null;
    }

    @Test
    public void registersACustomerWithAnAlias() {
        hub().registrations.remove(registration("1001002"));
        CasManagement settings = openSettings("LAYLA", "Layla@2026");
        row(settings, settings.findViewById(R.id.customersRV), 0).findViewById(R.id.registerBTN).performClick();
        RegisterCASUser form = next(settings, RegisterCASUser.class);
        form.findViewById(R.id.accountsList).performClick();
        pickAccount(form, 0);
        ((Spinner) form.findViewById(R.id.aliasTypeSpinner)).setSelection(2);
        waitUntil("the alias type", () -> true);
        type(form, R.id.aliasValueET, "LAYLAN");
        ((CheckBox) form.findViewById(R.id.termsConditionCheckBox)).setChecked(true);
        form.findViewById(R.id.nextBTN).performClick();

        RegisterCASUserConf conf = next(form, RegisterCASUserConf.class);
        type(conf, R.id.traPassET, server.lastOtp("LAYLA|cliqHub"));
        conf.findViewById(R.id.submitBTN).performClick();

        RegisterCASUserSucc succ = next(conf, RegisterCASUserSucc.class);
        assertEquals("You are registered in CliQ with the alias LAYLAN.", text(succ, R.id.succText));
        CliqHubHandlers.Registration g = registration("1001002");
        assertEquals("LAYLAN", g.aliases.get(0).value);
        assertEquals("JO25BRTV0020000000020010010004", g.accounts.get(0).iban);
    }

    @Test
    public void addsAnAccount() {
        CasAccountsManagement accounts = next(customerMenu(1), CasAccountsManagement.class);
        row(accounts, accounts.findViewById(R.id.customerAccountsRV), 0);
        accounts.findViewById(R.id.addAccount).performClick();
        AddCasAccounts form = next(accounts, AddCasAccounts.class);
        form.findViewById(R.id.accountsList).performClick();
        pickAccount(form, 0);
        ((CheckBox) form.findViewById(R.id.termsConditionCheckBox)).setChecked(true);
        form.findViewById(R.id.nextBTN).performClick();
        AddCasAccountsConf conf = next(form, AddCasAccountsConf.class);
        conf.findViewById(R.id.submitBTN).performClick();

        AddCasAccountsSucc succ = next(conf, AddCasAccountsSucc.class);
        assertEquals("The account 0010010030003 is added to CliQ.", text(succ, R.id.succText));
        assertEquals("JO48BRTV0010000000010010030003", registration("1001001").accounts.get(2).iban);
    }

    @Test
    public void deletesAnAccountFromCliQ() {
        CasAccountsManagement accounts = next(customerMenu(1), CasAccountsManagement.class);
        row(accounts, accounts.findViewById(R.id.customerAccountsRV), 1).findViewById(R.id.moreBTN).performClick();
        choose(1);
        waitUntil("the account deleted", () -> registration("1001001").accounts.size() == 1);
        assertEquals(1, registration("1001001").aliases.get(0).accounts.size());
    }

    private CasAliasesManagement openAliases() {
        CasAliasesManagement aliases = next(customerMenu(0), CasAliasesManagement.class);
        row(aliases, aliases.findViewById(R.id.customerAccountsRV), 1);
        return aliases;
    }

    @Test
    public void addsAnAlias() {
        CasAliasesManagement aliases = openAliases();
        aliases.findViewById(R.id.addAccount).performClick();
        AddCasAlias form = next(aliases, AddCasAlias.class);
        ((Spinner) form.findViewById(R.id.aliasTypeSpinner)).setSelection(2);
        waitUntil("the alias type", () -> true);
        type(form, R.id.aliasValueET, "SAMI2026");
        ((CheckBox) form.findViewById(R.id.termsConditionCheckBox)).setChecked(true);
        form.findViewById(R.id.nextBTN).performClick();
        AddCasAliasConf conf = next(form, AddCasAliasConf.class);
        type(conf, R.id.traPassET, lastCode());
        conf.findViewById(R.id.submitBTN).performClick();

        AddCasAliasSucc succ = next(conf, AddCasAliasSucc.class);
        assertEquals("The alias SAMI2026 is added to CliQ.", text(succ, R.id.succText));
        assertEquals("SAMI2026", registration("1001001").aliases.get(2).value);
    }

    @Test
    public void suspendsAnAliasAndLinksAnAccountToAnother() {
        CasAliasesManagement aliases = openAliases();
        row(aliases, aliases.findViewById(R.id.customerAccountsRV), 0).findViewById(R.id.moreBTN).performClick();
        choose(1);
        waitUntil("the alias suspended", () -> registration("1001001").aliases.get(0).status.equals("suspended"));

        row(aliases, aliases.findViewById(R.id.customerAccountsRV), 1).findViewById(R.id.moreBTN).performClick();
        choose(3);
        CasAliasesAccountsManagement links = next(aliases, CasAliasesAccountsManagement.class);
        row(links, links.findViewById(R.id.fullAccListRV), 0).findViewById(R.id.linkAccBTN).performClick();
        waitUntil("the account linked", () -> registration("1001001").aliases.get(1).accounts.size() == 2);
    }

    @Test
    public void activatesASuspendedRegistration() {
        registration("1001001").status = "2";
        customerMenu(0);
        waitUntil("the registration active", () -> registration("1001001").status.equals("1"));
    }
}
