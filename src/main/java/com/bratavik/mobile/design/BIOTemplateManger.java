/*
 * Base screen that wraps a subclass page in a shared drawer layout with a five-button bottom bar,
 * one or two titled toolbars and a locale taken from the session. A subclass passes a layout and a
 * title resource through the constructor. onCreate builds the frame, renumbers the bottom-bar
 * buttons to ids 0 to 4, then inflates the page into the container and looks up the password and
 * biometric views in it. The cards and main-menu buttons call checkAuthority, a blocking server
 * call whose result lands in authResult, to choose which icon and title arrays OptionsMenu
 * receives. Biometric callbacks mostly show toasts, and each touch resets the session timeout.
 */
package com.bratavik.mobile.design;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import com.an.biometric.BiometricCallback;
import com.an.biometric.BiometricManager;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bratavik.mobile.R;
import com.bratavik.mobile.common.MyLocale;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.common.TimeoutThread;
import com.bratavik.mobile.dashboard.AccountsDashboard;
import com.bratavik.mobile.dashboard.OptionsMenu;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.RequestCommonDT;
import com.bratavik.ws.datatransfer.ResponseCommonDT;

import java.util.HashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;

public class BIOTemplateManger extends AppCompatActivity implements BiometricCallback {

    private static final String TAG = "BIOTemplateManger";
    public Button homeButton;
    public Button billButton;
    public Button cardsButton;
    public Button transferButton;
    public Button menuButton;
    /**
     * Read only in onCreate, so a subclass must set it before then. "Account", "cards", "bills",
     * "transfer" or "mainMenu" swaps that button's icon for its highlighted drawable, and null or
     * any other value changes nothing.
     */
    public String menuIndicator;
    public TextInputEditText traPassEditText;
    public ImageView useBiometricImage;
    public ImageButton otpHintButton;
    /**
     * Not assigned in this class, but onAuthenticationCancelled calls it, so it must be set before
     * a biometric prompt can be cancelled.
     */
    public BiometricManager biometricManager;
    public TextInputLayout traPassLayout;
    public LinearLayout titleLayout, biometricLayout;
    /**
     * Filled by checkAuthority: index 0 is the server error code, with null read as "0", and index
     * 1 is the error message.
     */
    private String[] authResult;
    private Toolbar mToolbar, mToolbar2;
    private CharSequence mTitle, mDrawerTitle;
    /**
     * enabledButton holds the 0–4 id of the last tapped bottom-bar button, which DeselectButtons
     * skips; pageLayout and titleId come from the constructor.
     */
    private int enabledButton, pageLayout, titleId;
    private HashMap<String, String> user;
    private DrawerLayout mDrawerLayout;
    private ConstraintLayout bottomBar;
    /**
     * Passed to OptionsMenu under "warningFlag" on each main-menu tap, unless setWarningFlag has
     * replaced it.
     */
    private String warningFlag = "3";
    /**
     * Chooses between the two header styles in onCreate: while false, the title layout shows and
     * the second toolbar is hidden.
     */
    private boolean visible = false;

    /**
     * Subclasses pass the layout resource to inflate into the container and the string resource
     * shown as the toolbar title; onCreate reads both.
     */
    public BIOTemplateManger(int pageLayoutC, int title) {
        pageLayout = pageLayoutC;
        titleId = title;
    }

    /**
     * Builds a request from the session's language, client id and customer number, lets
     * MyRetrofit.authMethod finish it for the given function code, and runs getClientAuthorityN
     * synchronously on the calling thread. It returns true only when a response body arrived, and
     * only then is authResult filled with real values. After an exception or an empty body it
     * returns false, and callers test that first so they never read authResult[0] after a failed
     * call.
     */
    private boolean checkAuthority(String modelNumber) {
        SessionManager session = new SessionManager(BIOTemplateManger.this);
        HashMap<String, String> user = session.getSessionDetails();

        MyRetrofit retrofitBuilder = new MyRetrofit(BIOTemplateManger.this);

        RequestCommonDT requestCommonDT = new RequestCommonDT();

        requestCommonDT.setLang(user.get("language"));
        requestCommonDT.setClientId(user.get("clientID"));
        requestCommonDT.setCustomerNo(user.get("customerNumber"));
        requestCommonDT.setFunctionName(modelNumber);

        requestCommonDT = retrofitBuilder.authMethod(requestCommonDT, "clientAuthority/getClientAuthorityN", modelNumber);

        Call<ResponseCommonDT> responseDTCall = MyRetrofit.getInstance().create(BIOTemplateManger.this).
                getClientAuthorityN(requestCommonDT);
        try {
            Response<ResponseCommonDT> response = responseDTCall.execute();
            authResult = new String[2];
            if (response.body() != null) {
                authResult[0] = response.body().getErrorCode() == null ? "0" : response.body().getErrorCode();
                authResult[1] = response.body().getErrorMessage();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;

    }

    /**
     * Scales by the display density: at density 2.0, 80dp gives 160px.
     */
    public static float dipToPixels(Context context, float dipValue) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, metrics);
    }

    /**
     * Ends the session through SessionManager with the "sessionTimeout" reason.
     */
    private void logout(Activity activity) {
        SessionManager sessionManager = new SessionManager(activity);
        sessionManager.logoutUser(activity, "sessionTimeout");
    }

    /**
     * Clears the selected state of every bottom-bar button except enabledButton, looking each one
     * up by id 0 to 4. This only finds them after onCreate has renumbered the buttons.
     */
    public void DeselectButtons() {
        int total = 5;
        for (int i = 0; i < total; i++) {
            if (enabledButton != i) {
                findViewById(i).setSelected(false);
            }
        }
    }

    /**
     * Passes the event on, then restarts the shared inactivity timer so any touch counts as
     * activity. It returns false whatever the view tree did with the event.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        super.dispatchTouchEvent(ev);

        TimeoutThread timer = TimeoutThread.getInstance(BIOTemplateManger.this);
        timer.resetTimer();

        return false;
    }

    /**
     * Sizes a list to show every row without scrolling, taking each row as 80dp tall. With 3 items
     * at density 2.0 and 2px dividers: 3 × 160 = 480, plus 2 × 2 = 4, so the height becomes 484px.
     * Without an adapter it changes nothing and returns false.
     */
    public boolean fixListHeight(ListView lv) {
        ListAdapter adapter = lv.getAdapter();
        if (adapter == null) {
            return false;
        }

        int totalHeight = 0;
        int numberOfItems = adapter.getCount();
        float eachItemHeight = dipToPixels(BIOTemplateManger.this, 80f);

        totalHeight = (int) (numberOfItems * eachItemHeight);

        totalHeight += lv.getDividerHeight() * (numberOfItems - 1);

        ViewGroup.LayoutParams params = lv.getLayoutParams();
        params.height = totalHeight;
        lv.setLayoutParams(params);
        lv.requestLayout();
        return true;

    }

    public String getWarningFlag() {
        return warningFlag;
    }

    /**
     * Tells the user the prompt was cancelled, then cancels through biometricManager.
     */
    @Override
    public void onAuthenticationCancelled() {
        Toast.makeText(getApplicationContext(),
                getString(R.string.biometric_cancelled),
                Toast.LENGTH_LONG).show();
        biometricManager.cancelAuthentication();
    }

    /**
     * Error, failure, help and success do nothing in this class.
     */
    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {

    }

    @Override
    public void onAuthenticationFailed() {

    }

    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {

    }

    @Override
    public void onAuthenticationSuccessful() {

    }

    /**
     * Shows the library's error text as given.
     */
    @Override
    public void onBiometricAuthenticationInternalError(String error) {
        Toast.makeText(getApplicationContext(), error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onBiometricAuthenticationNotAvailable() {
        Toast.makeText(getApplicationContext(),
                getString(R.string.biometric_error_fingerprint_not_available),
                Toast.LENGTH_LONG).show();
    }

    @Override
    public void onBiometricAuthenticationNotSupported() {
        Toast.makeText(getApplicationContext(),
                getString(R.string.biometric_error_hardware_not_supported),
                Toast.LENGTH_LONG).show();
    }

    @Override
    public void onBiometricAuthenticationPermissionNotGranted() {
        Toast.makeText(getApplicationContext(),
                getString(R.string.biometric_error_permission_not_granted),
                Toast.LENGTH_LONG).show();
    }

    @SuppressLint("ResourceType")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The authority checks of these screens call the server on the main thread. LoginPage lifts
        // StrictMode's network check for it, but a screen recreated in a new process skips LoginPage.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        SessionManager session = new SessionManager(BIOTemplateManger.this);
        user = session.getSessionDetails();
        // The session must hold languageLocal, or requireNonNull throws. Any value containing "ar"
        // selects Arabic and everything else English, and this is applied before the layout is
        // inflated.
        if (!Objects.requireNonNull(user.get("languageLocal")).contains("ar"))
            MyLocale.setLocaleEn(BIOTemplateManger.this);
        else
            MyLocale.setLocaleAr(BIOTemplateManger.this);

        setContentView(R.layout.activity_drawer_main);

        bottomBar = findViewById(R.id.bottom_bar_activity);
        // Moves the bar to the top of its parent's drawing order so sibling views do not draw over
        // it.
        bottomBar.bringToFront();

        homeButton = findViewById(R.id.homeButton);
        transferButton = findViewById(R.id.transferButton);
        billButton = findViewById(R.id.billButton);
        cardsButton = findViewById(R.id.cardsButton);
        menuButton = findViewById(R.id.menuButton);
        mToolbar = findViewById(R.id.toolbar_actionbar);
        mToolbar2 = findViewById(R.id.toolbar_actionbar_2);
        titleLayout = findViewById(R.id.titleLayout);

        if (menuIndicator != null) {
            switch (menuIndicator) {
                case "Account":
                    homeButton.setCompoundDrawablesWithIntrinsicBounds
                            (0, R.drawable.ic_home_selected, 0, 0);
                    break;
                case "cards":
                    cardsButton.setCompoundDrawablesWithIntrinsicBounds
                            (0, R.drawable.card_button, 0, 0);
                    break;
                case "bills":
                    billButton.setCompoundDrawablesWithIntrinsicBounds
                            (0, R.drawable.ic_bill_selected, 0, 0);
                    break;
                case "transfer":
                    transferButton.setCompoundDrawablesWithIntrinsicBounds
                            (0, R.drawable.transfer_icon, 0, 0);
                    break;
                case "mainMenu":
                    menuButton.setCompoundDrawablesWithIntrinsicBounds
                            (0, R.drawable.primary_more, 0, 0);
                    break;
            }
        }

        if (visible) {
            titleLayout.setVisibility(View.GONE);
            mToolbar2.setVisibility(View.VISIBLE);
        } else {
            titleLayout.setVisibility(View.VISIBLE);
            mToolbar2.setVisibility(View.GONE);
        }


        // Each toolbar gets the title, a down-arrow icon and a listener that calls onBackPressed.
        // Inside each block the locale is set again, falling back to English when languageLocal is
        // missing or blank.
        if (mToolbar != null) {
            ((ITextView) mToolbar.findViewById(R.id.toolbar_title)).setText(titleId);
            mToolbar.setNavigationIcon(R.drawable.ic_arrow_down);

            if (user != null && user.get("languageLocal") != null
                    && !user.get("languageLocal").trim().equals("")) {
                if (Objects.requireNonNull(user.get("languageLocal")).contains("ar"))
                    MyLocale.setLocaleAr(BIOTemplateManger.this);
                else
                    MyLocale.setLocaleEn(BIOTemplateManger.this);
            } else
                MyLocale.setLocaleEn(BIOTemplateManger.this);

            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

        }

        if (mToolbar2 != null) {
            ((ITextView) mToolbar2.findViewById(R.id.toolbar_title)).setText(titleId);
            mToolbar2.setNavigationIcon(R.drawable.ic_arrow_down);

            if (user != null && user.get("languageLocal") != null
                    && !user.get("languageLocal").trim().equals("")) {
                if (Objects.requireNonNull(user.get("languageLocal")).contains("ar"))
                    MyLocale.setLocaleAr(BIOTemplateManger.this);
                else
                    MyLocale.setLocaleEn(BIOTemplateManger.this);
            } else
                MyLocale.setLocaleEn(BIOTemplateManger.this);

            mToolbar2.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

        }

        // Repeats the first toolbar's setup; setNavigationOnClickListener replaces the listener
        // set above rather than adding a second one.
        if (mToolbar != null) {

            ((ITextView) mToolbar.findViewById(R.id.toolbar_title)).setText(titleId);

            mToolbar.setNavigationIcon(R.drawable.ic_arrow_down);

            if (user != null && user.get("languageLocal") != null
                    && !user.get("languageLocal").trim().equals("")) {
                if (Objects.requireNonNull(user.get("languageLocal")).contains("ar"))
                    MyLocale.setLocaleAr(BIOTemplateManger.this);
                else
                    MyLocale.setLocaleEn(BIOTemplateManger.this);
            } else
                MyLocale.setLocaleEn(BIOTemplateManger.this);

            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

        }

        // Replaces the layout ids with 0 to 4 so DeselectButtons can find each button by index and
        // enabledButton can be compared with getId(). After this, the R.id values no longer locate
        // these buttons.
        homeButton.setId(0);
        cardsButton.setId(1);
        billButton.setId(2);
        transferButton.setId(3);
        menuButton.setId(4);


        homeButton.setOnClickListener(view -> {
            // Grows the button from zero to full size around its centre in 350 ms; setFillAfter
            // keeps the final scale once the animation ends.
            ScaleAnimation anim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            anim.setDuration(350);
            anim.setFillAfter(true);
            homeButton.startAnimation(anim);

            enabledButton = homeButton.getId();
            DeselectButtons();

            homeButton.setSelected(true);

            Intent dashboard = new Intent(BIOTemplateManger.this, AccountsDashboard.class);
            // With CLEAR_TOP, if AccountsDashboard is already in the task, the activities above it
            // are finished.
            dashboard.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(dashboard);

        });

        // Selection and animation run before the blocking authority call, so the button reacts
        // before the network round trip.
        cardsButton.setOnClickListener(v -> {
            Intent i;
            enabledButton = cardsButton.getId();
            DeselectButtons();


            cardsButton.setSelected(true);
            ScaleAnimation anim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            anim.setDuration(350);
            anim.setFillAfter(true);
            cardsButton.startAnimation(anim);

            int[] icons;
            String[] menu;
            // Loyalty and prepaid entries appear only when the authority call succeeds and returns
            // code "0". A failed call, an empty body or any other code gives the two-entry menu.
            // OptionsMenu reads icons and titles side by side, so each icon list must match its
            // string array in length and order.
            if (checkAuthority("M19QLP10") && authResult[0].equals("0")) {
                icons = new int[]{R.drawable.card_debit, R.drawable.credit_card, R.drawable.ic_loyalty, R.drawable.prepaid};
                menu = getResources().getStringArray(R.array.cards_menu_new);
            } else {
                icons = new int[]{R.drawable.card_debit, R.drawable.credit_card};
                menu = getResources().getStringArray(R.array.cards_menu_no_loyalty);
            }
            i = new Intent(BIOTemplateManger.this, OptionsMenu.class);
            i.putExtra("icons", icons);
            i.putExtra("titles", menu);
            i.putExtra("indicator", "cards");
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);

        });

        // Unlike the other buttons, this one starts no animation. Its three icons pair in order
        // with the payment_menu_new entries.
        billButton.setOnClickListener(view -> {
            enabledButton = billButton.getId();
            DeselectButtons();

            billButton.setSelected(true);
            String[] menu = getResources().getStringArray(R.array.payment_menu_new);
            Intent payment = new Intent(BIOTemplateManger.this, OptionsMenu.class);
            payment.putExtra("icons", new int[]{R.drawable.sadad_e_logo_01, R.drawable.iburaq_logo, R.drawable.credit_card});
            payment.putExtra("titles", menu);
            payment.putExtra("indicator", "bills");
            payment.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(payment);

        });

        transferButton.setOnClickListener(
                v -> {
                    enabledButton = transferButton.getId();
                    DeselectButtons();
                    transferButton.setSelected(true);

                    ScaleAnimation anim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
                            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    anim.setDuration(350);
                    anim.setFillAfter(true);
                    transferButton.startAnimation(anim);

                    // The seven icons below pair by position with transfer_menu_new.
                    String[] menu = getResources().getStringArray(R.array.transfer_menu_new);

                    Intent transfer = new Intent(BIOTemplateManger.this, OptionsMenu.class);
                    transfer.putExtra("icons", new int[]{R.drawable.betweem_my_accounts
                            , R.drawable.inside_the_bank
                            , R.drawable.ic_local_transfer
                            , R.drawable.ic_international_transfer
                            , R.drawable.quds_fawri
                            , R.drawable.gold_beneficiary
                            , R.drawable.iburaq_logo});
                    transfer.putExtra("titles", menu);
                    transfer.putExtra("indicator", "transfer");
                    transfer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(transfer);

                });

        // Picks between the KYC and non-KYC menus using the same authority pattern as the cards
        // button.
        menuButton.setOnClickListener(
                view -> {
                    enabledButton = menuButton.getId();
                    DeselectButtons();
                    menuButton.setSelected(true);

                    ScaleAnimation anim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
                            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    anim.setDuration(350);
                    anim.setFillAfter(true);
                    menuButton.startAnimation(anim);


                    int[] icons;
                    String[] menu;
                    // The KYC branch has 12 icons, the other 11; ic_person is the extra fifth entry.
                    // It must stay in step with the two string arrays.
                    if (checkAuthority("M03KYC10") && authResult[0].equals("0")) {
                        icons = new int[]{R.drawable.gold_my_passwords, R.drawable.gold_my_passwords,
                                R.drawable.gold_personal_details, R.drawable.gold_postdated_cheque_book,
                                R.drawable.ic_person, R.drawable.rename_account,
                                R.drawable.card_less, R.drawable.ic_ivr, R.drawable.ic_approve2_,
                                R.drawable.view_morabaha_64, R.drawable.accounts_64, R.drawable.ic_logout_gold};
                        menu = getResources().getStringArray(R.array.main_menu_new_with_kyc);
                    } else {
                        icons = new int[]{R.drawable.gold_my_passwords, R.drawable.gold_my_passwords,
                                R.drawable.gold_personal_details, R.drawable.gold_postdated_cheque_book,
                                R.drawable.rename_account,
                                R.drawable.card_less, R.drawable.ic_ivr, R.drawable.ic_approve2_,
                                R.drawable.view_morabaha_64, R.drawable.accounts_64, R.drawable.ic_logout_gold};
                        menu = getResources().getStringArray(R.array.main_menu_new_without_kyc);
                    }

                    // OptionsMenu also receives the current warningFlag; merging the empty Bundle
                    // adds no extras.
                    Intent logout = new Intent(BIOTemplateManger.this, OptionsMenu.class);
                    logout.putExtra("icons", icons);
                    logout.putExtra("titles", menu);
                    logout.putExtra("indicator", "mainMenu");
                    logout.putExtra("warningFlag", getWarningFlag());
                    logout.putExtras(new Bundle());

                    logout.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(logout);

                });
        // Inflates the subclass page into the container once the frame is built. The lookups that
        // follow depend on it, and any of those views the page lacks leaves its field null.
        View.inflate(this, pageLayout, (ViewGroup) findViewById(R.id.container));

        traPassEditText = (TextInputEditText) findViewById(R.id.traPassET);
        traPassLayout = findViewById(R.id.layoutTraPass);
        useBiometricImage = findViewById(R.id.useBiometricBTN);
        biometricLayout = findViewById(R.id.biometricLayout);
        otpHintButton = findViewById(R.id.otpHint);

        Log.e(TAG, "onCreate: here");

    }

    /**
     * Reapplies the session locale each time the screen returns. It relies on user loaded in
     * onCreate and throws if languageLocal is missing.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (!Objects.requireNonNull(user.get("languageLocal")).contains("ar"))
            MyLocale.setLocaleEn(BIOTemplateManger.this);
        else
            MyLocale.setLocaleAr(BIOTemplateManger.this);

    }

    @Override
    public void onSdkVersionNotSupported() {
        Toast.makeText(getApplicationContext(),
                getString(R.string.biometric_error_sdk_not_supported),
                Toast.LENGTH_LONG).show();
    }

    /**
     * Writes titles to the custom title view of whichever toolbars exist, instead of the default
     * action bar title.
     */
    @Override
    public void setTitle(CharSequence title) {
        if (mToolbar != null)
            ((ITextView) mToolbar.findViewById(R.id.toolbar_title)).setText(title);

        if (mToolbar2 != null)
            ((ITextView) mToolbar2.findViewById(R.id.toolbar_title)).setText(title);
    }

    /**
     * Takes effect on the next main-menu tap, which reads it through getWarningFlag.
     */
    public void setWarningFlag(String warningFlag) {
        this.warningFlag = warningFlag;
    }

    /**
     * The activity field must be assigned before the listener is attached, since onClick calls it
     * directly.
     */
    public static class BackClickListener implements View.OnClickListener {
        public BIOTemplateManger activity;

        @Override // android.view.View.OnClickListener
        public void onClick(View v) {
            this.activity.onBackPressed();
        }
    }

}
