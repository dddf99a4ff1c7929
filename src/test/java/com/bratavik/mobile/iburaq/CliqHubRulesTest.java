package com.bratavik.mobile.iburaq;

import android.widget.CheckBox;
import android.widget.Spinner;

import com.bratavik.mobile.R;

import org.junit.Test;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;

public class CliqHubRulesTest extends CliqHubTestSupport {

    @Test
    public void aReceivedRequestIsNotPaidWithAWrongCodeOrAShortBalance() {
        CliqMainAjib hub = openHub();
        hub.findViewById(R.id.reqMoneyBTN).performClick();
        CreatePaymentRequestTabActivity tabs = next(hub, CreatePaymentRequestTabActivity.class);
        row(tabs, tabList(tabs, 2, CreatePaymentRequestReceivedRequests.class), 0).findViewById(R.id.approveBTN).performClick();
        ReturnPaymentRequest pay = next(tabs, ReturnPaymentRequest.class);
        pay.findViewById(R.id.nextBTN).performClick();
        ReturnPaymentRequestConf conf = next(pay, ReturnPaymentRequestConf.class);
        conf.traPassEditText.setText("000000".equals(lastCode()) ? "111111" : "000000");
        conf.findViewById(R.id.nextBTN).performClick();
        answer("The code is wrong.");
        assertEquals("7", hub().requests.get(1).status);

        account("0010010010001").balance = new BigDecimal("10.000");
        pay.findViewById(R.id.nextBTN).performClick();
        answer("The balance of account 0010010010001 is not enough.");
    }

    @Test
    public void aRequestNeedsADebtorInCliQOtherThanOneself() {
        CliqMainAjib hub = openHub();
        hub.findViewById(R.id.reqMoneyBTN).performClick();
        CreatePaymentRequestTabActivity tabs = next(hub, CreatePaymentRequestTabActivity.class);
        tabs.findViewById(R.id.fromAccountLay).performClick();
        pickAccount(tabs, 0);
        ((Spinner) tabs.findViewById(R.id.aliasTypeSpinner)).setSelection(2);
        type(tabs, R.id.amountTxt, "5");
        type(tabs, R.id.aliasValueTxt, "NOBODY");
        tabs.findViewById(R.id.nextBTN).performClick();
        answer("No CliQ customer has this alias.");
        type(tabs, R.id.aliasValueTxt, "SAMIH");
        tabs.findViewById(R.id.nextBTN).performClick();
        answer("You can't request money from yourself.");
        tabs.findViewById(R.id.addByIBANBTN).performClick();
        type(tabs, R.id.debtorIBANTxt, "JO11QQQQ0010000000000000000001");
        type(tabs, R.id.debtorfNameTxt, "Someone");
        type(tabs, R.id.debtorAddressTxt, "Zarqa");
        tabs.findViewById(R.id.nextBTN).performClick();
        answer("The IBAN JO11QQQQ0010000000000000000001 is not of a bank in CliQ.");
        assertEquals(2, hub().requests.size());
    }

    @Test
    public void anAliasIsUniqueAndOfLettersOrDigits() {
        CliqMainAjib hub = openHub();
        hub.findViewById(R.id.settingsBTN).performClick();
        CasManagement settings = next(hub, CasManagement.class);
        row(settings, settings.findViewById(R.id.customersRV), 0).findViewById(R.id.moreBTN).performClick();
        choose(0);
        CasAliasesManagement aliases = next(settings, CasAliasesManagement.class);
        row(aliases, aliases.findViewById(R.id.customerAccountsRV), 0);
        aliases.findViewById(R.id.addAccount).performClick();
        AddCasAlias form = next(aliases, AddCasAlias.class);
        ((Spinner) form.findViewById(R.id.aliasTypeSpinner)).setSelection(2);
        waitUntil("the alias type", () -> true);
        ((CheckBox) form.findViewById(R.id.termsConditionCheckBox)).setChecked(true);
        type(form, R.id.aliasValueET, "samih");
        form.findViewById(R.id.nextBTN).performClick();
        answer("The alias samih is already registered in CliQ.");
        type(form, R.id.aliasValueET, "S-H");
        form.findViewById(R.id.nextBTN).performClick();
        answer("An alias has 3 to 10 letters or digits.");
    }

    @Test
    public void theDefaultAccountOfAnAliasStaysInCliQ() {
        CliqMainAjib hub = openHub();
        hub.findViewById(R.id.settingsBTN).performClick();
        CasManagement settings = next(hub, CasManagement.class);
        row(settings, settings.findViewById(R.id.customersRV), 0).findViewById(R.id.moreBTN).performClick();
        choose(1);
        CasAccountsManagement accounts = next(settings, CasAccountsManagement.class);
        row(accounts, accounts.findViewById(R.id.customerAccountsRV), 0).findViewById(R.id.moreBTN).performClick();
        choose(1);
        answer("The account is the default account of the alias SAMIH: set another one first.");
        assertEquals(2, hub().registrations.get(0).accounts.size());
    }
}
