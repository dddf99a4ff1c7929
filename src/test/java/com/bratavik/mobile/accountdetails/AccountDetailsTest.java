package com.bratavik.mobile.accountdetails;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.GridView;
import android.widget.ImageView;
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

import static org.junit.Assert.assertEquals;

public class AccountDetailsTest extends AccountsAppTest {

    @Test
    public void detailsShowTheAccountItsIbanAndLatestMovements() {
        AccountDetails details = openAccount(0);
        assertEquals("0001/1001001/400/0001/001", text(details, R.id.accountNumberTxtView));
        assertEquals("JO94BRTV0010000000010010010001", text(details, R.id.ibanText));
        assertEquals("5,230.450 JOD", text(details, R.id.transDateTxt));
        assertEquals("Amman Main Branch", text(details, R.id.branchNameTxt));
        // the last five movements, the first of them left out by the screen
        ListView list = details.findViewById(R.id.accountDetailsListView);
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("Card purchase", ((TextView) list.getAdapter().getView(3, null, list).findViewById(R.id.textV1)).getText().toString());
    }

    @Test
    public void accountMenuShowsTheAccountAsQrCode() throws Exception {
        AccountsDashboard dashboard = login(AccountsDashboard.class);
        swipe(dashboard, 1);
        MainMenu menu = next(dashboard, MainMenu.class);
        GridView grid = menu.findViewById(R.id.menuGV);
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.menuOptionsCv).performClick();
        QRCode qr = next(menu, QRCode.class);

        assertEquals("0001/1001001/840/0002/001", text(qr, R.id.accountNumberTxt));
        Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.qrImageView)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        BinaryBitmap read = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)));
        assertEquals("0001/1001001/840/0002/001", new QRCodeReader().decode(read).getText());
    }

    @Test
    public void quickActionSendsTheIbanToTheMobile() {
        AccountDetails details = openAccount(0);
        details.findViewById(R.id.quickActionBtn).performClick();
        clickDialogItem(details.getString(R.string.menu_send_iban));
        waitUntil("the answer", () -> alertMessage().contains("IBAN"));
        assertEquals("The IBAN of account 0001/1001001/400/0001/001 was sent to your mobile.", alertMessage());
    }
}
