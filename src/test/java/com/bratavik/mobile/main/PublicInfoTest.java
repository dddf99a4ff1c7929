/*
 * Covers the screens open without login: exchange rates and the calculator, the branch and ATM
 * locator, FAQs, bank info and the login page's terms. It also covers the products page after
 * login. fromHomeBar starts the app, clicks a bottom-bar button and returns the screen it opens;
 * fragment finds a tab's fragment by type; row and text read what a list row or a view shows. The
 * locator tests need the location permission and, for distances, a simulated fix in place before
 * the screen is created.
 */
package com.bratavik.mobile.main;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.runner.lifecycle.ActivityLifecycleCallback;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.bratavik.mobile.AppTest;
import com.bratavik.mobile.R;
import com.bratavik.mobile.dashboard.AccountsDashboard;
import com.bratavik.mobile.dashboard.ProductAndServices;
import com.bratavik.mobile.home.Home;
import com.bratavik.mobile.home.LoginPage;
import com.bratavik.mobile.registration.TermsAndConditions;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PublicInfoTest extends AppTest {

    // Home renumbers its bottom bar: 1 FAQs, 2 contacts, 3 currencies, 4 locator.
    private <T extends Activity> T fromHomeBar(int button, Class<T> expected) {
        // The button number goes straight to findViewById as a view id, not a resource id.
        Home home = startApp();
        home.findViewById(button).performClick();
        return next(home, expected);
    }

    /**
     * Returns the first fragment of the type, or fails with an AssertionError that names the
     * missing type.
     */
    private static <T extends Fragment> T fragment(FragmentActivity screen, Class<T> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static List<String> row(ListView list, int position) {
        // A null convertView makes the adapter build a fresh row, whose texts are then collected.
        return texts(list.getAdapter().getView(position, null, list));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void exchangeRatesAndTheCalculatorUseTheBanksRates() {
        CurrencyTabActivity currency = fromHomeBar(3, CurrencyTabActivity.class);
        ListView rates = fragment(currency, ExchangeRate.class).getView().findViewById(R.id.listExchangeRate);
        // One row for each rate the bank server holds.
        assertEquals(server.bank.rates.size(), rates.getAdapter().getCount());
        assertTrue(row(rates, 1).containsAll(Arrays.asList("US Dollar", "USD", "Buy: 0.706", "Sell: 0.710")));

        ExchangeCalculator calculator = fragment(currency, ExchangeCalculator.class);
        ((TextView) calculator.getView().findViewById(R.id.calcAmountText)).setText("100");
        ((ListView) calculator.getView().findViewById(R.id.listExchangeCalculator)).performItemClick(null, 1, 1);
        // Position 1 is the dollar, and the calculator uses its buy rate: 100 × 0.706 = 70.600
        // JOD.
        assertEquals("100 USD = 70.600 JOD", ((TextView) calculator.getView().findViewById(R.id.calcResultTxt)).getText().toString());
    }

    @Test
    public void locatorListsBranchesAndAtmsWithTheirDetailsAndMap() {
        // Granting the permission up front lets the locator open directly, without the permission
        // request.
        Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // The device stands at the Amman branch: each screen's location service has that fix before it is created.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.9539);
        here.setLongitude(35.9106);
        ActivityLifecycleCallback fix = (activity, stage) -> {
            // PRE_ON_CREATE is the stage at which the fix must be simulated, so the screen's
            // location service already has it when the screen asks.
            if (stage == Stage.PRE_ON_CREATE) {
                Shadows.shadowOf(activity.getSystemService(LocationManager.class)).simulateLocation(here);
            }
        };
        ActivityLifecycleMonitorRegistry.getInstance().addLifecycleCallback(fix);
        LocatorTabActivity locator = fromHomeBar(4, LocatorTabActivity.class);
        // No dialog shown may warn that GPS is off, which proves the fix was seen.
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(texts(shown.getWindow().getDecorView()).contains(locator.getString(R.string.gpsNotEnabled)));
        }
        ListView branches = fragment(locator, BranchLocator.class).BranchListView;
        // The Amman branch is at the simulated position, so it lists first at ~0 km, with Irbid
        // next.
        assertEquals(Arrays.asList("Amman Main Branch ~0,0 Km", "Irbid Branch ~67,0 Km"), Arrays.asList(row(branches, 0).get(0).trim(), row(branches, 1).get(0).trim()));
        branches.performItemClick(null, 1, 1);
        BranchDetails branch = next(locator, BranchDetails.class);
        assertEquals(Arrays.asList("Irbid Branch", "+96227000002", "Sun-Thu 08:30-14:30"),
                Arrays.asList(text(branch, R.id.braNameTxt), text(branch, R.id.braTelNumTxt), text(branch, R.id.braWorkingHourTxt)));
        branch.findViewById(R.id.locationMapBraBtn).performClick();
        Maps map = next(branch, Maps.class);
        // The map receives the Irbid branch's latitude as text.
        assertEquals("32.5556", map.latitude);

        ListView atms = fragment(locator, ATMLocator.class).getView().findViewById(R.id.ATMLocatorList);
        atms.performItemClick(null, 1, 1);
        ATMDetails atm = next(locator, ATMDetails.class);
        assertEquals("City Mall ATM", text(atm, R.id.ATMNameTxt));
        // The callback is registered globally, so it is removed once the locator checks are done.
        ActivityLifecycleMonitorRegistry.getInstance().removeLifecycleCallback(fix);
    }

    @Test
    public void locatorOpensOnceTheLocationIsAllowed() {
        Home home = startApp();
        // Without the location permission, this button asks for it instead of opening the locator.
        home.findViewById(4).performClick();
        ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(home).getLastRequestedPermission();
        Shadows.shadowOf(home).getNextStartedActivity(); // the system's permission dialog
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, asked.requestedPermissions[0]);
        Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // Feeding a granted result back to Home is what opens the locator.
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        next(home, LocatorTabActivity.class);
    }

    @Test
    public void faqsOpenTheirAnswers() {
        FAQs faqs = fromHomeBar(1, FAQs.class);
        ListView questions = faqs.findViewById(R.id.FAQsList);
        assertEquals(3, questions.getAdapter().getCount());
        // Position 2 is the third of the three questions.
        questions.performItemClick(null, 2, 2);
        FAQsResponse answer = next(faqs, FAQsResponse.class);
        assertEquals("Open the locator from the bottom bar; ATMs are listed nearest first.", text(answer, R.id.textviewAnswer));
    }

    @Test
    public void bankInfoShowsTheBanksContacts() {
        BankInfo info = fromHomeBar(2, BankInfo.class);
        assertEquals("Bratavik Bank: 24 branches and 60 ATMs across the country.", text(info, R.id.infoTxt));
        assertEquals("080022000", text(info, R.id.tollFreeTxt));
    }

    @Test
    public void theTollFreeNumberOpensTheDialer() {
        BankInfo info = fromHomeBar(2, BankInfo.class);
        info.findViewById(R.id.tollFreeTxt).performClick();
        // The toll-free number opens the dialer with a tel: URI built from the displayed number.
        Intent dial = Shadows.shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:080022000", dial.getDataString());
    }

    @Test
    public void loginPageOpensTheTerms() {
        Home home = startApp();
        home.findViewById(R.id.loginLay).performClick();
        LoginPage login = next(home, LoginPage.class);
        login.findViewById(R.id.termsCondLay).performClick();
        TermsAndConditions terms = next(login, TermsAndConditions.class);
        assertEquals(terms.getString(R.string.terms_and_conditions), text(terms, R.id.toolbar_title));
    }

    @Test
    public void dashboardOpensTheProductsPage() {
        AccountsDashboard dashboard = login(AccountsDashboard.class);
        dashboard.findViewById(R.id.productBt).performClick();
        ProductAndServices products = next(dashboard, ProductAndServices.class);
        WebView page = products.findViewById(R.id.webviewer);
        // The products page is loaded as data with a base URL, so its HTML is searched for the
        // text.
        assertTrue(Shadows.shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Current accounts"));
    }
}
