/*
 * Checks the account details screen of the demo customer's first account: its header fields, its
 * list of movements, its monthly charts, its quick-action menu and the IBAN carried in the intent
 * that opened it. It also checks the QR code screen reached from the second account's swipe menu
 * on the dashboard. Each test starts from the app's start, with a login against the test bank
 * server.
 */
package com.bratavik.mobile.accountdetails;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.dashboard.AccountsDashboard;
import com.bratavik.mobile.dashboard.MainMenu;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class AccountDetailsTest extends AccountsAppTest {

    @Test
    public void detailsShowTheAccountItsIbanAndLatestMovements() {
        // openAccount(0) logs in, taps the dashboard's first row and waits until the movements
        // list has an adapter.
        AccountDetails details = openAccount(0);
        assertEquals("0001/1001001/400/0001/001", text(details, R.id.accountNumberTxtView));
        assertEquals("JO94BRTV0010000000010010010001", text(details, R.id.ibanText));
        assertEquals("5,230.450 JOD", text(details, R.id.transDateTxt));
        assertEquals("Amman Main Branch", text(details, R.id.branchNameTxt));
        // the last five movements; the balance brought forward before them is left out by the screen
        ListView list = details.findViewById(R.id.accountDetailsListView);
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("Salary November", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.textV1)).getText().toString());
        assertEquals("Card purchase", ((TextView) list.getAdapter().getView(4, null, list).findViewById(R.id.textV1)).getText().toString());
    }

    @Test
    public void chartsShowTheDebitAndCreditOfEachMonth() {
        AccountDetails details = openAccount(0);
        details.findViewById(R.id.chartBtn).performClick();
        Charts charts = next(details, Charts.class);
        LinearLayout months = charts.findViewById(R.id.chartsLayout);
        // The month rows are added after the screen opens, so the test waits for the first one
        // before reading them.
        waitUntil("the months", () -> months.getChildCount() > 0);
        // November: the salary in, the bill out; December: the salary in, 200 + 126 out
        assertEquals(Arrays.asList("11/2026", "64.000 JOD", "1,500.000 JOD", "12/2026", "326.000 JOD", "1,500.000 JOD"),
                texts(months));
    }

    @Test
    public void accountMenuShowsTheAccountAsQrCode() throws Exception {
        AccountsDashboard dashboard = login(AccountsDashboard.class);
        // Row 1 is the 840 account. The swipe is repeated until its menu screen has been started.
        swipe(dashboard, 1);
        MainMenu menu = next(dashboard, MainMenu.class);
        GridView grid = menu.findViewById(R.id.menuGV);
        // Item 1 of the menu grid is bound fresh through the adapter and its card is clicked.
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.menuOptionsCv).performClick();
        QRCode qr = next(menu, QRCode.class);

        assertEquals("0001/1001001/840/0002/001", text(qr, R.id.accountNumberTxt));
        Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.qrImageView)).getDrawable()).getBitmap();
        // getPixels fills one ARGB int per pixel, row by row with a stride of the bitmap's width,
        // which is the layout RGBLuminanceSource expects.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        BinaryBitmap read = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)));
        // decode throws when it finds no code, which fails the test, so the drawn image itself
        // must hold the account number.
        assertEquals("0001/1001001/840/0002/001", new QRCodeReader().decode(read).getText());
    }

    @Test
    public void quickActionSendsTheIbanToTheMobile() {
        AccountDetails details = openAccount(0);
        details.findViewById(R.id.quickActionBtn).performClick();
        // The item is found by the app's own string resource, so it matches whatever text the menu
        // shows.
        clickDialogItem(details.getString(R.string.menu_send_iban));
        // The loop keeps reading the top alert until it mentions the IBAN, so an earlier alert
        // cannot satisfy the check.
        waitUntil("the answer", () -> alertMessage().contains("IBAN"));
        assertEquals("The IBAN of account 0001/1001001/400/0001/001 was sent to your mobile.", alertMessage());
    }

    @Test
    public void aTappedAccountRowHandsItsIbanToTheDetails() {
        assertEquals("JO94BRTV0010000000010010010001", openAccount(0).getIntent().getStringExtra("IBAN"));
    }
}
