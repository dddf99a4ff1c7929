/*
 * Lists the customer's aliases and deletes one from the list. aliases waits for the list's adapter
 * and then lets the rows be drawn. After a row's menu deletes the alias, the screen starts itself
 * again, and next is used to read the new list. The deletion is then checked in the server's
 * records.
 */
package com.bratavik.mobile.iburaqaliasmanagement;

import android.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.iburaqRegistration.CliqScreens;

import org.junit.Test;
import org.robolectric.Shadows;

import bankserver.CliqHandlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AliasesListManagementTest extends CliqScreens {

    private RecyclerView aliases(AliasesListManagement screen) {
        RecyclerView list = screen.findViewById(R.id.customerAccountsRV);
        waitUntil("the aliases", () -> list.getAdapter() != null);
        // The adapter arrives before its rows are drawn, and texts reads the drawn rows.
        runFor(100);
        return list;
    }

    @Test
    public void listsTheAliasesAndDeletesOne() {
        AliasesListManagement screen = cliqMenu(2, AliasesListManagement.class);
        RecyclerView list = aliases(screen);
        assertEquals("[ALIAS, SAMIH, Active, JO94BRTV0010000000010010010001, Yes]", texts(list).toString());
        list.getChildAt(0).findViewById(R.id.moreBTN).performClick();
        // The first item of the row's menu deletes the alias.
        Shadows.shadowOf((AlertDialog) latestDialog()).clickOnItem(0);
        assertEquals(0, aliases(next(screen, AliasesListManagement.class)).getAdapter().getItemCount());
        assertTrue(CliqHandlers.linked(cliq(), "ALIAS", "SAMIH").isEmpty());
    }
}
