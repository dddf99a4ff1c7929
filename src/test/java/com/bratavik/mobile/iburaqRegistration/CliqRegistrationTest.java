/*
 * Registers CliQ aliases through the registration screen and checks the result in the server's
 * CliQ records. fill opens the screen from the CLIQ menu, waits for the alias types, chooses one
 * and picks an account. choose enters a value only into a field the screen has enabled. confirm
 * then enters a code, and returns the success screen only when that code is the server's last
 * registration code.
 */
package com.bratavik.mobile.iburaqRegistration;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.bratavik.mobile.R;
import com.bratavik.mobile.activities.AccountsList;

import org.junit.Test;

import bankserver.CliqHandlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class CliqRegistrationTest extends CliqScreens {

    /** The registration screen with the alias type at the position chosen and the account at the row picked. */
    private CliqRegistration fill(int type, String value, int account) {
        CliqRegistration reg = cliqMenu(1, CliqRegistration.class);
        Spinner types = reg.findViewById(R.id.proxyTypeSpinner);
        // The alias-type spinner is filled from an answer, and the tests rely on all four types
        // being present before choosing by position.
        waitUntil("the alias types", () -> types.getAdapter() != null && types.getAdapter().getCount() == 4);
        choose(reg, type, value);
        reg.findViewById(R.id.accountsList).performClick();
        pick(reg, AccountsList.class, R.id.accountListView, account);
        return reg;
    }

    /** Chooses the alias type at the position and types the value, as a user can: only into a field that is enabled. */
    private void choose(CliqRegistration reg, int type, String value) {
        ((Spinner) reg.findViewById(R.id.proxyTypeSpinner)).setSelection(type);
        // Letting the selection settle gives the screen time to enable or fill the value field for
        // the new type before it is read.
        runFor(100);
        TextView field = reg.findViewById(R.id.proxyValueEditText);
        // A null value, or a disabled field, keeps whatever the screen put there; for type 1 this
        // is the customer's mobile number.
        if (value != null && field.isEnabled()) {
            field.setText(value);
        }
    }

    private CliqRegistrationSucc confirm(CliqRegistrationConf conf, String code) {
        ((TextView) conf.findViewById(R.id.traPassET)).setText(code);
        conf.findViewById(R.id.confBtn).performClick();
        // A wrong code never leads to a success screen, so the result is null and the caller reads
        // the refusal instead.
        return code.equals(server.lastOtp("SAMI|cliq-registration")) ? next(conf, CliqRegistrationSucc.class) : null;
    }

    @Test
    public void registersTheMobileNumberWithACode() {
        CliqRegistration reg = fill(1, null, 0);
        // Type 1 fills the field with the customer's own mobile number, and fill types nothing
        // into it.
        assertEquals("+962790000001", ((TextView) reg.findViewById(R.id.proxyValueEditText)).getText().toString());
        reg.findViewById(R.id.nextBtn).performClick();
        CliqRegistrationConf conf = next(reg, CliqRegistrationConf.class);
        confirm(conf, server.lastOtp("SAMI|cliq-registration"));
        assertTrue(cliq().aliases.stream().anyMatch(a -> a.value.equals("+962790000001")
                && a.iban.equals("JO94BRTV0010000000010010010001") && a.isDefault));
    }

    @Test
    public void linksASecondAccountToAnAliasTheCustomerHas() {
        // Account row 1 is the second account, which the test links to the alias the customer
        // already has.
        CliqRegistration reg = fill(1, null, 1);
        choose(reg, 2, "samih"); // the alias, after a look at the mobile number
        reg.findViewById(R.id.nextBtn).performClick();
        CliqRegistrationConf conf = next(reg, CliqRegistrationConf.class);
        // the alias is known: the customer chooses which account is its default
        assertEquals(View.VISIBLE, conf.findViewById(R.id.material_switch).getVisibility());
        confirm(conf, server.lastOtp("SAMI|cliq-registration"));
        // The alias was typed in lower case but is found as SAMIH. The first link keeps the
        // default, and the newly linked account is not the default.
        assertEquals(2, CliqHandlers.linked(cliq(), "ALIAS", "SAMIH").size());
        assertTrue(CliqHandlers.linked(cliq(), "ALIAS", "SAMIH").get(0).isDefault);
        assertFalse(CliqHandlers.linked(cliq(), "ALIAS", "SAMIH").get(1).isDefault);
    }

    @Test
    public void refusesAMalformedEmailBeforeAnyRequest() {
        CliqRegistration reg = fill(3, "sami.at.mail", 0);
        reg.findViewById(R.id.nextBtn).performClick();
        runFor(100);
        assertEquals(reg.getString(R.string.emailHint),
                String.valueOf(((TextInputLayout) reg.findViewById(R.id.proxyValueLayout)).getError()));
        // A malformed email is refused on the screen itself, so no registration code is ever
        // issued.
        assertNull(server.lastOtp("SAMI|cliq-registration"));
    }

    @Test
    public void refusesAnotherCustomersAliasAndAWrongCode() {
        CliqRegistration reg = fill(2, "NOURCOFFEE", 0);
        reg.findViewById(R.id.nextBtn).performClick();
        assertEquals("This alias is registered to another customer.", refusal());
        // Closing the refusal returns to the filled screen, so a new alias can be tried on it.
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        ((TextView) reg.findViewById(R.id.proxyValueEditText)).setText("SAMI2026");
        reg.findViewById(R.id.nextBtn).performClick();
        CliqRegistrationConf conf = next(reg, CliqRegistrationConf.class);
        // With a code the server never sent, confirm returns null and the alias stays unlinked.
        confirm(conf, "000000");
        assertEquals("The code is wrong.", refusal());
        assertTrue(CliqHandlers.linked(cliq(), "ALIAS", "SAMI2026").isEmpty());
    }
}
