/*
 * Tests the transaction history of account 0. Its pager holds two fragments: one lists a given
 * number of transactions and one lists a date period, each with a filter dialog, a search box and
 * a statement button. tab opens the screen, keeps it in history and returns the fragment of the
 * asked type. filter drives the dialog, and remarks and waitForRows read the list back by building
 * each adapter row. Statements are captured by Downloads, a content provider registered under the
 * MediaStore authority. Its static lists collect file names and files across tests, so later tests
 * note the count first and read the file at that index.
 */
package com.bratavik.mobile.transactionhistory;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bratavik.mobile.R;
import com.bratavik.mobile.accountdetails.AccountDetails;
import com.bratavik.mobile.accountdetails.AccountsAppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class TransactionHistoryTest extends AccountsAppTest {

    /** The device's downloads, where the app saves a statement. */
    public static class Downloads extends ContentProvider {
        /**
         * These lists are static, so entries outlive a single test and are shared by all tests;
         * both grow in call order.
         */
        static final List<String> names = new ArrayList<>();
        static final List<File> files = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            names.add(values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
            // The returned URI ends in the count after the add, so the first insert gives uri/1.
            return Uri.withAppendedPath(uri, String.valueOf(names.size()));
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) {
            try {
                // Each open makes a new empty temp file, so files gains one entry per open, not
                // per insert.
                File file = File.createTempFile("download", null);
                files.add(file);
                // The mode string the caller passed, such as "w", is parsed into the descriptor's
                // flags.
                return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
            } catch (Exception e) {
                // The override declares no checked exception, so failures are rethrown unchecked.
                throw new IllegalStateException(e);
            }
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Only insert and openFile record anything; the other methods answer null or 0.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Set by tab; later steps use it to find the next screen and to read string resources.
     */
    private TransactionHistoryTab history;

    private <T extends Fragment> T tab(Class<T> type) {
        // Each call starts again from the account's details.
        AccountDetails details = openAccount(0);
        details.findViewById(R.id.transactionHistoryBtn).performClick();
        history = next(details, TransactionHistoryTab.class);
        // Returns the first attached fragment of the asked class, and fails with an AssertionError
        // when none is attached.
        for (Fragment f : history.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Opens the fragment's filter, fills the dialog's fields (id, text or spinner position ...) and confirms. */
    private static void filter(Fragment fragment, Object... fields) {
        fragment.getView().findViewById(R.id.filterBtn).performClick();
        AlertDialog dialog = (AlertDialog) latestDialog();
        // The pauses after opening, after each spinner change and after confirming let the
        // dialog's listeners run before the next step.
        runFor(100);
        // Fields come in pairs of view id then value: an Integer value is a spinner position, and
        // any other value is cast to String text. An odd count throws at fields[i + 1].
        for (int i = 0; i < fields.length; i += 2) {
            if (fields[i + 1] instanceof Integer) {
                ((Spinner) dialog.findViewById((Integer) fields[i])).setSelection((Integer) fields[i + 1]);
                runFor(100);
            } else {
                ((TextView) dialog.findViewById((Integer) fields[i])).setText((String) fields[i + 1]);
            }
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runFor(100);
    }

    private static List<String> remarks(Fragment fragment) {
        ListView list = fragment.getView().findViewById(R.id.listTransHistory);
        List<String> out = new ArrayList<>();
        // Having no adapter yet gives an empty list; each row view is built from the adapter, so
        // rows off screen are read too.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            out.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.textV1)).getText().toString());
        }
        return out;
    }

    private static void waitForRows(Fragment fragment, String... expected) {
        // Compares in order and exactly, so a missing, extra or reordered row keeps it waiting.
        waitUntil("the transactions " + Arrays.toString(expected), () -> remarks(fragment).equals(Arrays.asList(expected)));
    }

    @Test
    public void lastTransactionsByNumberOpenTheirDetails() {
        TransactionHistoryNumber number = tab(TransactionHistoryNumber.class);
        filter(number, R.id.numberOfTransactionsEditText, "3");
        // A count of 3 gives these three rows; the statement test below uses 2, and Salary
        // December drops out.
        waitForRows(number, "Salary December", "ATM withdrawal", "Card purchase");

        ((ListView) number.getView().findViewById(R.id.listTransHistory)).performItemClick(null, 1, 1);
        // The details screen is started by the history activity, not by the fragment.
        TransactionDetails transaction = next(history, TransactionDetails.class);
        // Checks the remark, the date and the full account number of that row.
        assertEquals(Arrays.asList("ATM withdrawal", "05/12/2026", "0001/1001001/400/0001/001"),
                Arrays.asList(text(transaction, R.id.transRemarkTxt), text(transaction, R.id.transDateTxt), text(transaction, R.id.accountNumberTxt)));
    }

    @Test
    public void aSearchMatchingNothingShowsNoOldTransaction() {
        TransactionHistoryNumber number = tab(TransactionHistoryNumber.class);
        filter(number, R.id.numberOfTransactionsEditText, "3");
        waitForRows(number, "Salary December", "ATM withdrawal", "Card purchase");
        ListView list = number.getView().findViewById(R.id.listTransHistory);
        ((TextView) number.getView().findViewById(R.id.searchTextView)).setText("no such remark");
        runFor(100);
        // A search with no match leaves one placeholder row, with the no-data text and an empty
        // amount and day, read from the list's first child.
        View row = list.getChildAt(0);
        assertEquals(Arrays.asList(history.getString(R.string.noDataFound), "", ""),
                Arrays.asList(((TextView) row.findViewById(R.id.textV1)).getText().toString(),
                        ((TextView) row.findViewById(R.id.tTextV2)).getText().toString(),
                        ((TextView) row.findViewById(R.id.dayTextView)).getText().toString()));
    }

    @Test
    public void swipingToThePeriodPageSelectsItsTabAndTheFirstTabBringsTheTransactionsBack() {
        tab(TransactionHistoryNumber.class);
        ViewPager pager = history.findViewById(R.id.pager);
        TabHost tabs = history.findViewById(R.id.tab_host);
        // The pager and the tabs stay in step both ways: paging to 1 selects tab 1, and selecting
        // tab 0 pages back to 0.
        pager.setCurrentItem(1);
        assertEquals(1, tabs.getCurrentTab());
        tabs.setCurrentTab(0);
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void transactionsOfAPeriod() {
        TransactionHistoryPeriod period = tab(TransactionHistoryPeriod.class);
        // Waits for the period tab's own first load before filtering.
        waitUntil("the last month", () -> !remarks(period).isEmpty());
        // Dates are typed in day/month/year order.
        filter(period, R.id.fromDateET, "01/11/2026", R.id.toDateET, "30/11/2026");
        waitForRows(period, "Salary November", "Electricity bill");
    }

    @Test
    public void statementIsSavedAsAFile() throws Exception {
        // Registers Downloads under MediaStore.AUTHORITY so that the app's save into media storage
        // reaches it.
        Robolectric.setupContentProvider(Downloads.class, MediaStore.AUTHORITY);
        TransactionHistoryNumber number = tab(TransactionHistoryNumber.class);
        filter(number, R.id.numberOfTransactionsEditText, "2");
        waitForRows(number, "ATM withdrawal", "Card purchase");

        // The dialog that follows offers formats, and pdfLayout picks PDF.
        number.generateStatementButton.performClick();
        latestDialog().findViewById(R.id.pdfLayout).performClick();
        // The file exists before its bytes are written, so the wait lasts until it is non-empty.
        waitUntil("the statement file", () -> !Downloads.files.isEmpty() && Downloads.files.get(0).length() > 0);
        // ISO-8859-1 maps each byte to one char, so the PDF's bytes become searchable text without
        // decoding errors.
        String pdf = new String(Files.readAllBytes(Downloads.files.get(0).toPath()), StandardCharsets.ISO_8859_1);
        // The name is the customer number, a year-month-day date and .pdf; the failure message
        // shows the actual name.
        assertTrue(Downloads.names.get(0), Downloads.names.get(0).matches("1001001-\\d{4}-\\d\\d-\\d\\d\\.pdf"));
        // The statement holds only the two listed rows.
        assertTrue(pdf, pdf.startsWith("%PDF-1.4") && pdf.contains("ATM withdrawal") && pdf.contains("Card purchase")
                && !pdf.contains("Salary December"));
    }

    @Test
    public void statementOfTheLastTransactionsKeepsTheTypeAndAmountFiltersOfTheList() throws Exception {
        Robolectric.setupContentProvider(Downloads.class, MediaStore.AUTHORITY);
        // Files from earlier tests stay in the static list, so this test reads the entry added
        // after its start.
        int before = Downloads.files.size();
        TransactionHistoryNumber number = tab(TransactionHistoryNumber.class);
        // A count of 5, narrowed by type position 1 and by amount position 3 with 100, leaves two
        // rows, and the statement must match them.
        filter(number, R.id.numberOfTransactionsEditText, "5", R.id.transTypeSpinner, 1,
                R.id.filterAmountSpinner, 3, R.id.amountEditText, "100");
        waitForRows(number, "ATM withdrawal", "Card purchase");

        number.generateStatementButton.performClick();
        latestDialog().findViewById(R.id.pdfLayout).performClick();
        waitUntil("the statement file", () -> Downloads.files.size() > before && Downloads.files.get(before).length() > 0);
        String pdf = new String(Files.readAllBytes(Downloads.files.get(before).toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(pdf, pdf.contains("ATM withdrawal") && pdf.contains("Card purchase")
                && !pdf.contains("Salary") && !pdf.contains("Electricity bill"));
    }

    @Test
    public void statementOfTheFirstPeriodIsSavedBeforeAnyFilter() throws Exception {
        Robolectric.setupContentProvider(Downloads.class, MediaStore.AUTHORITY);
        int before = Downloads.files.size();
        TransactionHistoryPeriod period = tab(TransactionHistoryPeriod.class);
        waitUntil("the last month", () -> !remarks(period).isEmpty());

        // With no filter applied, the statement follows the initial load and carries the account
        // number in its title.
        period.generateButton.performClick();
        latestDialog().findViewById(R.id.pdfLayout).performClick();
        waitUntil("the statement file", () -> Downloads.files.size() > before && Downloads.files.get(before).length() > 0);
        String pdf = new String(Files.readAllBytes(Downloads.files.get(before).toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(pdf, pdf.startsWith("%PDF-1.4") && pdf.contains("Statement of account 0001/1001001/400/0001/001")
                && pdf.contains("Salary December") && pdf.contains("ATM withdrawal"));
    }

    @Test
    public void statementOfAPeriodKeepsTheTypeAndAmountFiltersOfTheList() throws Exception {
        Robolectric.setupContentProvider(Downloads.class, MediaStore.AUTHORITY);
        int before = Downloads.files.size();
        TransactionHistoryPeriod period = tab(TransactionHistoryPeriod.class);
        waitUntil("the last month", () -> !remarks(period).isEmpty());
        // The period filter takes the same type and amount narrowing, which the statement keeps
        // too.
        filter(period, R.id.fromDateET, "01/11/2026", R.id.toDateET, "31/12/2026", R.id.transTypeSpinner, 1,
                R.id.filterAmountSpinner, 3, R.id.amountEditText, "100");
        waitForRows(period, "ATM withdrawal", "Card purchase");

        period.generateButton.performClick();
        latestDialog().findViewById(R.id.pdfLayout).performClick();
        waitUntil("the statement file", () -> Downloads.files.size() > before && Downloads.files.get(before).length() > 0);
        String pdf = new String(Files.readAllBytes(Downloads.files.get(before).toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(pdf, pdf.contains("ATM withdrawal") && pdf.contains("Card purchase")
                && !pdf.contains("Salary") && !pdf.contains("Electricity bill"));
    }

    @Test
    public void aPeriodWithoutMovementsShowsNoneAndOffersNoStatement() {
        TransactionHistoryPeriod period = tab(TransactionHistoryPeriod.class);
        waitUntil("the last month", () -> !remarks(period).isEmpty());
        filter(period, R.id.fromDateET, "01/01/2026", R.id.toDateET, "31/01/2026");
        waitForRows(period, history.getString(R.string.noDataFound));
        // With no rows, the statement button is hidden.
        assertEquals(View.GONE, period.generateButton.getVisibility());
    }

    @Test
    public void aPeriodEndingBeforeItStartsIsRefused() {
        TransactionHistoryPeriod period = tab(TransactionHistoryPeriod.class);
        waitUntil("the last month", () -> !remarks(period).isEmpty());
        List<String> before = remarks(period);
        filter(period, R.id.fromDateET, "10/12/2026", R.id.toDateET, "01/12/2026");
        // An end date before the start date raises an alert.
        assertEquals(history.getString(R.string.invalidDateRange), alertMessage());
        // After a further wait the list still shows the earlier rows, so the refused filter
        // changed nothing.
        runFor(500);
        assertEquals(before, remarks(period));
    }

    @Test
    public void aFailedAnswerIsReported() {
        TransactionHistoryNumber number = tab(TransactionHistoryNumber.class);
        // With the server stopped, the next fetch fails and the connection error alert shows.
        server.stop();
        filter(number, R.id.numberOfTransactionsEditText, "3");
        waitUntil("the error", () -> alertMessage().equals(history.getString(R.string.connectionError)));
    }
}
