/*
 * Exercises the loan and time-deposit requests from the accounts dashboard after login, each going
 * through a form, a confirmation screen and a success screen. The checks cover what the bank
 * server stored for the logged-in user. loanForm fills in every loan field, so a test can break
 * one field and expect a refusal. attachImage answers the gallery request with a generated photo,
 * and fitsBinder measures each intent that starts a screen. Requests are read back through
 * requests(), so the checks see values as they were sent, such as codes in place of display names.
 */
package com.bratavik.mobile.requests;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.dashboard.AccountsDashboard;
import com.bratavik.mobile.more.BankingSteps;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Map;
import java.util.Random;

import bankserver.BankingHandlers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class RequestsTest extends BankingSteps {

    /**
     * Reads the server's request list for the user afresh on each call, so waits see new entries.
     */
    private List<Map<String, Object>> requests() {
        return BankingHandlers.holdings(server.bank, USER).requests;
    }

    /** Picks a camera photo of a few MB in the gallery the screen opened for its attachment. */
    private static void attachImage(Activity screen) {
        // Random noise in every pixel of a 3000 by 2000 image keeps JPEG from compressing it much;
        // 6,000,000 pixels at quality 95 come to a few MB. The fixed seed gives the same bytes on
        // every run.
        int[] pixels = new int[3000 * 2000];
        Random grain = new Random(7);
        for (int i = 0; i < pixels.length; i++) {
            // Opaque alpha combined with a random 24-bit colour.
            pixels[i] = 0xFF000000 | grain.nextInt(0x1000000);
        }
        ByteArrayOutputStream photo = new ByteArrayOutputStream();
        Bitmap.createBitmap(pixels, 3000, 2000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 95, photo);
        // Serves the photo at a media content URI through the shadow resolver, so the screen reads
        // it as it would from the gallery.
        Uri image = Uri.parse("content://media/external/images/1");
        ContentResolver resolver = screen.getContentResolver();
        Shadows.shadowOf(resolver).registerInputStream(image, new ByteArrayInputStream(photo.toByteArray()));
        ShadowActivity shadow = Shadows.shadowOf(screen);
        ShadowActivity.IntentForResult gallery = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        // A for-result start may also be recorded as a plain start; it is dropped only when it is
        // that same intent, so a later started(...) sees the next screen.
        if (shadow.peekNextStartedActivity() == gallery.intent) {
            shadow.getNextStartedActivity();
        }
        // Returns the image URI as the gallery's OK result.
        shadow.receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(image));
    }


    /** Whether the intent, parcelled as the system does to start its screen, fits the binder's 1 MB. */
    private static boolean fitsBinder(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // 1024 * 1024 is 1,048,576 bytes, and the parcel must be strictly below it.
        boolean fits = parcel.dataSize() < 1024 * 1024;
        parcel.recycle();
        return fits;
    }

    private LoanRequest loanForm(AccountsDashboard dashboard) {
        click(dashboard, R.id.loanRequest);
        LoanRequest form = next(dashboard, LoanRequest.class);
        // Leaves the form complete and its box ticked, so each test starts from a valid request.
        choose(form, R.id.loanTypeList, "Car loan");
        type(form, R.id.loanAmountTxt, "15000");
        type(form, R.id.tenorMonthsTxt, "48");
        type(form, R.id.phoneNumberTxt, "0790000001");
        choose(form, R.id.timeContactList, "Morning");
        type(form, R.id.eMailTxt, "sami.haddad@mail.example");
        choose(form, R.id.jobSectorList, "Private sector");
        type(form, R.id.professionTxt, "Engineer");
        date(form, R.id.hiringDateTV, 2019, 3, 10);
        type(form, R.id.salaryAmountTxt, "1500");
        choose(form, R.id.currencyList, "Jordanian Dinar");
        ((CheckBox) form.findViewById(R.id.confirmCheckBox)).setChecked(true);
        return form;
    }

    /**
     * Native graphics mode lets createBitmap and compress produce real JPEG bytes.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void loanRequestIsSentWithItsImage() {
        LoanRequest form = loanForm(login(AccountsDashboard.class));
        click(form, R.id.attachmentCB);
        attachImage(form);
        click(form, R.id.nextBtn);
        // Even with a photo of several MB attached, the intent that opens the confirmation must
        // stay under the binder limit; the same check runs at submit below.
        assertTrue(fitsBinder(started(form)));
        LoanRequestConf conf = next(form, LoanRequestConf.class);
        // Amounts show thousands separators and three decimals, so 15000 reads 15,000.000.
        assertEquals("15,000.000", text(conf, R.id.loanAmountTV));
        assertEquals("Car loan", text(conf, R.id.loanTypeTV));
        assertNotNull(((ImageView) conf.findViewById(R.id.ImageView)).getDrawable());
        click(conf, R.id.submitBtn);
        assertTrue(fitsBinder(started(conf)));
        LoanRequestSucc done = next(conf, LoanRequestSucc.class);
        // The upload can finish after the success screen shows, so this waits for the request and
        // for its image key.
        waitUntil("the image upload", () -> requests().size() == 1 && requests().get(0).containsKey("image"));
        Map<String, Object> request = requests().get(0);
        assertEquals("loan", request.get("kind"));
        // The server gets codes, not labels: Car loan arrives as 2, and the hiring date arrives in
        // day/month/year order.
        assertEquals("2", request.get("loanType"));
        assertEquals("10/03/2019", request.get("hiringDate"));
        // The bytes the server received equal those the form read from the gallery.
        assertArrayEquals(form.imageBytes, (byte[]) request.get("image"));
        assertEquals("Your loan request " + request.get("reference") + " has been sent. The bank will contact you.",
                text(done, R.id.errorMessagesTxt));
    }

    @Test
    public void loanRequestChecksItsFields() {
        LoanRequest form = loanForm(login(AccountsDashboard.class));
        ((CheckBox) form.findViewById(R.id.confirmCheckBox)).setChecked(false);
        click(form, R.id.nextBtn);
        // The unticked box is reported first; each later step fixes the previous fault and breaks
        // one more field.
        assertEquals(form.getString(R.string.confirmAuthData), refusal());
        ((CheckBox) form.findViewById(R.id.confirmCheckBox)).setChecked(true);
        type(form, R.id.eMailTxt, "sami.haddad");
        click(form, R.id.nextBtn);
        assertEquals(form.getString(R.string.msgValidEmail), refusal());
        type(form, R.id.eMailTxt, "sami.haddad@mail.example");
        type(form, R.id.phoneNumberTxt, "07-90");
        click(form, R.id.nextBtn);
        assertEquals("The phone number is not valid.", refusal());
        // None of the refused attempts reached the server.
        assertEquals(0, requests().size());
    }

    @Test
    public void timeDepositRequestIsSent() {
        AccountsDashboard dashboard = login(AccountsDashboard.class);
        click(dashboard, R.id.depositLayout);
        TimeDepositRequest form = next(dashboard, TimeDepositRequest.class);
        type(form, R.id.amountTView, "5000");
        choose(form, R.id.currencyList, "US Dollar");
        choose(form, R.id.periodDateList, "6 months");
        type(form, R.id.phoneNumberTxt, "0790000001");
        type(form, R.id.eMailTxt, "sami.haddad@mail.example");
        ((CheckBox) form.findViewById(R.id.confirmCheckBox)).setChecked(true);
        click(form, R.id.nextBtn);
        TimeDepositRequestConf conf = next(form, TimeDepositRequestConf.class);
        assertEquals("5,000.000", text(conf, R.id.amountTV));
        assertEquals("US Dollar", text(conf, R.id.currencyTV));
        click(conf, R.id.submitBtn);
        next(conf, TimeDepositRequestSucc.class);
        Map<String, Object> request = requests().get(0);
        assertEquals("time deposit", request.get("kind"));
        // US Dollar arrives as 840, its ISO 4217 numeric code, and 6 months arrives as 6.
        assertEquals("840", request.get("currency"));
        assertEquals("6", request.get("period"));
    }
}
