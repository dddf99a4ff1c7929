package com.bratavik.mobile;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bratavik.mobile.common.ServerUrl;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.common.Splash;
import com.bratavik.mobile.dashboard.AccountsDashboard;
import com.bratavik.mobile.home.Home;
import com.bratavik.mobile.home.LoginPage;
import com.bratavik.mobile.more.EnableBiometricOTP;
import com.bratavik.mobile.more.EnableTransfersBiometric;
import com.bratavik.mobile.more.EnableTransfersBiometricSucc;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import bankserver.BankServer;

import static org.junit.Assert.fail;

/**
 * What the tests of every part share: the bank server's replacement on a free port of 127.0.0.1
 * with the app's server setting pointed at it, the app started from Splash, login through
 * LoginPage, and a main looper run until the server's answers have arrived.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp")
public abstract class AppTest {

    public static final String USER = "SAMI";
    public static final String PASSWORD = "Sami@2026";

    protected BankServer server;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        FakeAndroidKeyStore.install();
        server = new BankServer(0);
        System.setProperty(ServerUrl.PROPERTY, server.address());
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        System.clearProperty(ServerUrl.PROPERTY);
        // Each test is a new run of the app: the process-wide timers of the last one go.
        java.lang.reflect.Field instance = com.bratavik.mobile.common.TimeoutThread.class.getDeclaredField("instance");
        instance.setAccessible(true);
        if (instance.get(null) != null) {
            ((com.bratavik.mobile.common.TimeoutThread) instance.get(null)).stopTimer();
            instance.set(null, null);
        }
        java.lang.reflect.Field timer = com.bratavik.mobile.common.logout.App.class.getDeclaredField("timer");
        timer.setAccessible(true);
        if (timer.get(null) != null) {
            ((java.util.Timer) timer.get(null)).cancel();
        }
        com.bratavik.mobile.common.logout.App.registerSessionListener(null);
    }

    /** Runs the main looper, and waits between runs, until the condition holds (30 s at most, for a loaded machine). */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Runs the main looper until no loading dialog shows: what the last step asked the server for has come. */
    public static void waitForAnswers() {
        waitUntil("the answers", () -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
    }

    /** Lets the main looper run for the given time, as the app would. */
    public static void runFor(long millis) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /** Opens an activity as the system would for the intent. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Recreates an opened activity as the system does when the screen turns; returns the new one. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T recreate(T screen) {
        for (ActivityController<?> controller : opened) {
            if (controller.get() == screen) {
                return (T) controller.recreate().get();
            }
        }
        throw new IllegalArgumentException("not opened: " + screen);
    }

    /**
     * The activity of the expected class that was started last, opened, once there is one. Screens
     * that the app started beside it on its own (the dashboard's offer of biometric transfers, the
     * second copy that its repeated transfer-password check opens) are passed over.
     */
    public <T extends Activity> T next(Activity from, Class<T> expected) {
        ShadowActivity started = Shadows.shadowOf(from);
        waitUntil(expected.getSimpleName() + " to be started", () -> {
            while (started.peekNextStartedActivity() != null
                    && !expected.getName().equals(started.peekNextStartedActivity().getComponent().getClassName())) {
                started.getNextStartedActivity();
            }
            return started.peekNextStartedActivity() != null;
        });
        return open(expected, started.getNextStartedActivity());
    }

    /** The app from its start: Splash, then Home. */
    public Home startApp() {
        Splash splash = open(Splash.class, new Intent());
        runFor(200);
        return next(splash, Home.class);
    }

    /** From Home through LoginPage with the given user; returns LoginPage after the click. */
    public LoginPage typeLogin(Home home, String user, String password) {
        home.findViewById(R.id.loginLay).performClick();
        LoginPage login = next(home, LoginPage.class);
        ((TextView) login.findViewById(R.id.userIDTxt)).setText(user);
        ((TextView) login.findViewById(R.id.passwordTxt)).setText(password);
        login.findViewById(R.id.loginBtn).performClick();
        return login;
    }

    /** Logs the demo customer in from the app's start and returns the screen after login. */
    public <T extends Activity> T login(Class<T> expected) {
        LoginPage login = typeLogin(startApp(), USER, PASSWORD);
        return next(login, expected);
    }

    /** A device with an id and an enrolled fingerprint, as Robolectric's shadows give them. */
    public static void enrollFingerprint() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "3f9c2a7d51e08b64");
        Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.USE_FINGERPRINT);
        org.robolectric.shadows.ShadowFingerprintManager fingerprints = org.robolectric.shadow.api.Shadow.extract(
                app.getSystemService(android.hardware.fingerprint.FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
    }

    /** Logs in on a device with a fingerprint: the dashboard offers biometric transfers, which sends a code by SMS. */
    public EnableBiometricOTP offerBiometricTransfers() {
        enrollFingerprint();
        AccountsDashboard dashboard = login(AccountsDashboard.class);
        EnableTransfersBiometric offer = next(dashboard, EnableTransfersBiometric.class);
        offer.findViewById(R.id.addBiometricBTN).performClick();
        return next(offer, EnableBiometricOTP.class);
    }

    /** Types the code in the six boxes of the screen and sends it. */
    public static void typeBiometricCode(EnableBiometricOTP screen, String code) {
        int[] boxes = {R.id.et1, R.id.et2, R.id.et3, R.id.et4, R.id.et5, R.id.et6};
        for (int i = 0; i < boxes.length; i++) {
            ((TextView) screen.findViewById(boxes[i])).setText(code.substring(i, i + 1));
        }
        screen.findViewById(R.id.addBiometricBTN).performClick();
    }

    /** Logs in and switches biometric transfers on with the code sent by SMS: the dashboard it returns to. */
    public AccountsDashboard loginWithBiometricTransfers() {
        EnableBiometricOTP screen = offerBiometricTransfers();
        typeBiometricCode(screen, server.lastOtp(USER + "|biometric"));
        EnableTransfersBiometricSucc done = next(screen, EnableTransfersBiometricSucc.class);
        done.findViewById(R.id.doneBTN).performClick();
        return next(done, AccountsDashboard.class);
    }

    /** Logs in on a device whose app holds biometric transfers on for the customer, who never switched them on at the bank. */
    public AccountsDashboard loginWithoutBiometricTransfers() {
        enrollFingerprint();
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences(SessionManager.PREF_NAME, android.content.Context.MODE_PRIVATE).edit()
                .putString(SessionManager.BIO_CLI_NAME, USER).putString(SessionManager.TRANSFERS_BIO, "true").commit();
        return login(AccountsDashboard.class);
    }

    /** Taps the view that asks for the fingerprint, and the sensor accepts the finger. */
    public static void confirmByFingerprint(Activity screen, int id) {
        screen.findViewById(id).performClick();
        runFor(100);
        org.robolectric.shadows.ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Binds the row at the position of a list and clicks it, or the view of the row with the id given. */
    public static void clickRow(android.widget.ListView list, int position, int clickableId) {
        View row = list.getAdapter().getView(position, null, list);
        View target = clickableId == 0 ? row : row.findViewById(clickableId);
        if (clickableId == 0) {
            list.performItemClick(row, position, list.getAdapter().getItemId(position));
        } else {
            target.performClick();
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the screen at the middle of the view, as a finger would: the window hands the touch to whatever is drawn there. */
    public static void tap(View view) {
        runFor(100);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long down = android.os.SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        runFor(100);
    }

    /** Taps the view with the id in the row at the position of a list, as the list shows it. */
    public static void tapRow(android.widget.ListView list, int position, int viewId) {
        runFor(100);
        tap(list.getChildAt(position - list.getFirstVisiblePosition()).findViewById(viewId));
    }

    /** Opens a menu of the bottom bar and clicks its item at the position: the screen it opens. */
    public <T extends Activity> T fromMenu(Activity from, View barButton, int position, Class<T> expected) {
        barButton.performClick();
        com.bratavik.mobile.dashboard.OptionsMenu menu = next(from, com.bratavik.mobile.dashboard.OptionsMenu.class);
        clickRow(menu.findViewById(R.id.optionsMenuLV), position, R.id.optionLayout);
        return next(menu, expected);
    }

    /**
     * Swipes the dashboard's account row to the right, as a finger would, until its menu opens: a
     * swipe is lost when the dashboard's second load of the accounts replaces the list meanwhile.
     */
    public static void swipe(com.bratavik.mobile.dashboard.AccountsDashboard dashboard, int position) {
        androidx.recyclerview.widget.RecyclerView list = dashboard.findViewById(R.id.accountsList);
        waitUntil("the account menu", () -> drag(list, position) && Shadows.shadowOf(dashboard).peekNextStartedActivity() != null);
    }

    private static boolean drag(androidx.recyclerview.widget.RecyclerView list, int position) {
        runFor(100);
        if (list.findViewHolderForAdapterPosition(position) == null) {
            return false;
        }
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        float y = row.getTop() + row.getHeight() / 2f;
        long down = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, 10, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 10L * i, android.view.MotionEvent.ACTION_MOVE, 10 + i * list.getWidth() / 12f, y, 0));
        }
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 120, android.view.MotionEvent.ACTION_UP, 10 + list.getWidth() * 10 / 12f, y, 0));
        runFor(1000);
        return true;
    }

    /** The dialog on top (the last shown that still shows, loading dialogs aside), once one shows. */
    public static Dialog latestDialog() {
        Dialog[] found = new Dialog[1];
        waitUntil("a dialog", () -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0 && found[0] == null; i--) {
                if (shown.get(i).isShowing() && !(shown.get(i) instanceof ProgressDialog)) {
                    found[0] = shown.get(i);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The showing dialog that holds the view with the id, once there is one. */
    public static Dialog dialogWith(int viewId) {
        Dialog[] found = new Dialog[1];
        waitUntil("a dialog with the view", () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(viewId) != null) {
                    found[0] = d;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The message of the alert on top, once one with a message shows. */
    public static String alertMessage() {
        TextView[] message = new TextView[1];
        waitUntil("an alert with a message", () -> {
            message[0] = latestDialog().findViewById(android.R.id.message);
            return message[0] != null && message[0].length() > 0;
        });
        return message[0].getText().toString();
    }

    /** Clicks a button of the alert on top: DialogInterface.BUTTON_POSITIVE, _NEGATIVE or _NEUTRAL. */
    public static void clickAlertButton(int which) {
        int id = which == android.content.DialogInterface.BUTTON_POSITIVE ? android.R.id.button1
                : which == android.content.DialogInterface.BUTTON_NEGATIVE ? android.R.id.button2 : android.R.id.button3;
        latestDialog().findViewById(id).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every visible text of the screen, in order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }
}
