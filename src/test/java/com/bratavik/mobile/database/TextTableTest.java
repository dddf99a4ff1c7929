/*
 * Checks that text table rows written in one batch through WriteToDB are read back by table id
 * through ReadFromDB's lookups. It also checks that a later write replaces the whole stored copy.
 * The row helper builds each row, and the tables helper wraps the rows in the response object the
 * writer takes.
 */
package com.bratavik.mobile.database;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.bratavik.ws.datatransfer.texttab.TextTabAllParamsDT;
import com.bratavik.ws.datatransfer.texttab.TextTabAllParamsRespDT;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The local copy of the server's text tables: written by WriteToDB, read back by ReadFromDB as
 * the screens read it.
 */
@RunWith(RobolectricTestRunner.class)
public class TextTableTest {

    @Test
    public void tablesWrittenAfterLoginAreReadBackByTableWithTheScreensPrompt() {
        Context context = RuntimeEnvironment.getApplication();
        // The ReadFromDB calls below get no context, so the controller instance is made here
        // before anything is written or read.
        MyDBController.getInstance(context);
        // The try block closes the writer before any read runs.
        try (WriteToDB write = new WriteToDB(context)) {
            write.textTabList(tables(row("120", "OUR", "All charges on me"), row("120", "BEN", "All charges on the beneficiary"),
                    row("10", "400", "Jordanian")));
        }
        // Table 120 holds two rows, but this form returns three: the prompt comes first as an
        // extra row, so 2 stored + 1 prompt = 3.
        List<TextTabAllParamsDT> charges = ReadFromDB.getTextTabList("120", "Select charge type");
        assertEquals(3, charges.size());
        assertEquals("Select charge type", charges.get(0).getDescription());
        // The one-argument form adds no prompt, so table 10 gives just its one row.
        assertEquals(1, ReadFromDB.getTextTabList("10").size());
        // This variant also returns one extra entry, so subtracting one leaves the two stored rows
        // of table 120.
        assertEquals(2, ReadFromDB.getTextTabListn("120", "Select").size() - 1);
        assertEquals("Jordanian", ReadFromDB.getTextTabListByTabEnt("10", "400").get(0).getDescription());

        // a new copy replaces the old one
        try (WriteToDB write = new WriteToDB(context)) {
            write.textTabList(tables(row("120", "SHA", "Shared")));
        }
        // After the second write, table 120 has only the new row. Table 10 is empty even though
        // the batch never named it, so a write clears every table.
        assertEquals(1, ReadFromDB.getTextTabList("120").size());
        assertEquals(0, ReadFromDB.getTextTabList("10").size());
    }

    private static TextTabAllParamsDT row(String tab, String ent, String desc) {
        TextTabAllParamsDT dt = new TextTabAllParamsDT();
        dt.setTabId(tab);
        dt.setTabEnt(ent);
        dt.setDescription(desc);
        return dt;
    }

    /**
     * The rows are copied in their given order into the list the response carries.
     */
    private static TextTabAllParamsRespDT tables(TextTabAllParamsDT... rows) {
        TextTabAllParamsRespDT resp = new TextTabAllParamsRespDT();
        ArrayList<TextTabAllParamsDT> list = new ArrayList<>();
        for (TextTabAllParamsDT r : rows) {
            list.add(r);
        }
        resp.setTextTabAllParamsDt(list);
        return resp;
    }
}
