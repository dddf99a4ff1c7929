/*
 * Base activity for the app's signed-in screens: it builds a shared frame of toolbars and a
 * five-button bottom bar, then inflates each subclass's own layout into that frame. The layout and
 * title come in through the constructors, and onCreate uses them together with the indicator and
 * visible flags. Locale is set from the session when the context is attached, in onCreate and
 * again on every resume. Each touch resets the inactivity timer, and doLogout ends the session
 * when the session listener registered in onResume reports a logout. The card and main-menu
 * buttons ask the server for an authority before choosing which menu to open.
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
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.LogOutTimerUtil;
import com.bratavik.mobile.common.MyContextWrapper;
import com.bratavik.mobile.common.MyLocale;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.common.TimeoutThread;
import com.bratavik.mobile.common.logout.App;
import com.bratavik.mobile.common.logout.BaseActivity;
import com.bratavik.mobile.dashboard.AccountsDashboard;
import com.bratavik.mobile.dashboard.OptionsMenu;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.RequestCommonDT;
import com.bratavik.ws.datatransfer.ResponseCommonDT;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class TemplateMng extends BaseActivity implements
        LogOutTimerUtil.LogOutListener {

    // the page layout defined by xml
    private int pageLayout;

    // title id ...
    private int titleId;

    /**
     * When true, onCreate shows the secondary toolbar and hides titleLayout; when false, the
     * reverse.
     */
    private boolean visible = false;

    /**
     * Selects which bottom-bar button gets its highlighted drawable in onCreate: "Account",
     * "cards", "bills", "transfer" or "mainMenu". Null or any other value leaves all five
     * unhighlighted.
     */
    public String indicator;

    /**
     * Id (0 to 4, as assigned in onCreate) of the bottom-bar button tapped last; DeselectButtons
     * leaves this one selected.
     */
    private int enabledButton;

    // title tool bar
    public Toolbar actionBarToolbar;
    public Toolbar secondaryToolbar;

    public Button homeButton, transferButton, billButton, cardsButton, menuButton;

    private ConstraintLayout bottomBar;
    public LinearLayout titleLayout;
    private LinearLayout HomePage;
    public ImageButton logoutButton;
    private CardView totalBalanceLY;
    /**
     * Forwarded unchanged as the "warningFlag" extra when the main menu is opened; setWarningFlag
     * replaces it.
     */
    private String warningFlag = "3";
    /**
     * Session details loaded once in onCreate and read again by onResume for the locale choice.
     */
    private HashMap<String, String> user ;

    /**
     * @param layout xml file
     * @param title  the title for the page
     */
    public TemplateMng(int layout, int title) {
        // Android creates activities through a no-argument constructor, so a subclass must declare
        // its own and pass its layout and title resource ids to one of these constructors.
        pageLayout = layout;
        titleId = title;
    }

    public TemplateMng(int layout, int title, String ind) {
        pageLayout = layout;
        titleId = title;
        indicator = ind;
    }

    public TemplateMng(int layout, int title, boolean vis) {
        pageLayout = layout;
        titleId = title;
        visible = vis;
    }

    public TemplateMng(int layout, int title, boolean vis, String ind) {
        pageLayout = layout;
        titleId = title;
        visible = vis;
        indicator = ind;
    }
    /**
     * Clears the selected state of every bottom-bar button except enabledButton. It finds buttons
     * by the ids 0 to 4 that onCreate assigns with setId, so it only works after onCreate has run.
     * Example: with enabledButton 3 (transfer), the views with ids 0, 1, 2 and 4 are deselected.
     */
    public void DeselectButtons()
    {
        for (int i = 0; i < 5; i++) {
            if (enabledButton != i) {
                findViewById(i).setSelected(false);
            }
        }
    }

    /**
     * Makes a blocking server call to getClientAuthorityN for funcName, using language, client id
     * and customer number from the session. The result is true whenever the response has a body,
     * even if the server returned an error code. Callers must therefore also check that
     * authResult[0] is "0". A missing body or any exception returns false.
     */
    private boolean checkAuthority(String funcName){
        SessionManager session = new SessionManager(this);
        HashMap<String, String> user = session.getSessionDetails();
        MyRetrofit rf = new MyRetrofit(this);

        RequestCommonDT request = new RequestCommonDT();

        request.setLang(user.get("language"));
        request.setClientId(user.get("clientID"));
        request.setCustomerNo(user.get("customerNumber"));
        request.setFunctionName(funcName);

        // authMethod returns the request that is actually sent, so the reassignment is needed.
        request = rf.authMethod(request, "clientAuthority/getClientAuthorityN", funcName);

        Call<ResponseCommonDT> duplicateCall = MyRetrofit.getInstance().create(this).getClientAuthorityN(request);

        String errorCode;
        try {
            // execute runs on the calling thread; it reaches the network on the main thread only
            // because onCreate relaxes StrictMode.
            Response<ResponseCommonDT> duplicate = duplicateCall.execute();

            // authResult is replaced only after a response arrives. If execute throws, the array
            // from an earlier call stays in place, but the method then returns false and callers
            // do not read it.
            authResult = new String[2];
            if (duplicate.body() != null) {
                errorCode = duplicate.body().getErrorCode();
                // A null error code is treated as "0", which callers take as granted.
                errorCode = errorCode != null ? errorCode : "0";
                authResult[0] = errorCode;
                authResult[1] = duplicate.body().getErrorMessage();
                return true;
            } else {
                return false;
            }

        } catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Holds the error code and message from the last checkAuthority call that received a response.
     */
    private String[] authResult;
    /**
     * Converts density-independent pixels to screen pixels using the display density, for example
     * 80 dip at density 2.0 gives 160 px.
     */
    public static float dipToPixels(Context context, float dipValue) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, metrics);
    }

    private void logout(Activity activity) {
        new SessionManager(activity).logoutUser(activity, "sessionTimeout");
    }

    @Override
    public void attachBaseContext(Context newBase) {
        SessionManager session = new SessionManager(newBase);
        String language = session.getLanguage();
        // The base context is wrapped with the session language before super sees it, so resources
        // resolve in that language from the start. Any language other than "en", compared ignoring
        // case, selects Arabic.
        super.attachBaseContext(MyContextWrapper.wrap(newBase, session.getLanguage()));
        if (language.equalsIgnoreCase("en")) {
            MyLocale.setLocaleEn(newBase);
        } else {
            MyLocale.setLocaleAr(newBase);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The event is dispatched to the views first. Every touch then restarts the session
        // timeout, and false is returned whatever the superclass reported.
        super.dispatchTouchEvent(ev);
        TimeoutThread.getInstance(this).resetTimer();
        return false;
    }

    @Override
    public void doLogout() {
        SessionManager session = new SessionManager(this);
        session.logoutUser(this, "sessionTimeout");
    }


    /**
     * Sets the list's height so that every row shows without scrolling, assuming each row is 80
     * dip tall. Example at density 2.0 with 5 items and a 1 px divider: 5 × 160 = 800, plus 4
     * dividers gives 804 px. Without an adapter it changes nothing and returns false.
     */
    public boolean fixListHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            // pre-condition
            return false;
        }

        int totalHeight = 0;
        int items = adapter.getCount();
        // The float product is truncated toward zero when cast to int.
        totalHeight = (int) (items * dipToPixels(this, 80));

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (items - 1));
        listView.setLayoutParams(params);
        listView.requestLayout();

        return true;
    }
    public String getWarningFlag() {
        return warningFlag;
    }
    /**
     * Hides the HomePage layout with GONE, so it also gives up its space.
     */
    public void hideBottomBar() {
        HomePage.setVisibility(View.GONE);
    }
    @SuppressLint("ResourceType")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: the shared frame is set as content view first and the subclass layout is
        // inflated into R.id.container last. Subclasses can find their own views only after this
        // call returns.
        super.onCreate(savedInstanceState);
        // The authority checks of these screens call the server on the main thread. LoginPage lifts
        // StrictMode's network check for it, but a screen recreated in a new process skips LoginPage.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        SessionManager session = new SessionManager(TemplateMng.this);
        user = session.getSessionDetails();
        // Any languageLocal value containing "ar" selects Arabic; otherwise English.
        if ( !user.get("languageLocal").contains("ar"))
            MyLocale.setLocaleEn(this);
        else
            MyLocale.setLocaleAr(this);
        setContentView(R.layout.activity_drawer_main);
        logoutButton = findViewById(R.id.logoutBTN);
       //find views ..
        totalBalanceLY = findViewById(R.id.totalBalanceLY);
        bottomBar = (ConstraintLayout) findViewById(R.id.bottom_bar_activity);
        HomePage = (LinearLayout) findViewById(R.id.HomePage);
        // Draws the bottom bar above the content inflated later into the container.
        bottomBar.bringToFront();
        homeButton = (Button) findViewById(R.id.homeButton);
        transferButton = (Button) findViewById(R.id.transferButton);
        billButton = (Button) findViewById(R.id.billButton);
        cardsButton = (Button) findViewById(R.id.cardsButton);
        menuButton = (Button) findViewById(R.id.menuButton);
        titleLayout = findViewById(R.id.titleLayout);
        actionBarToolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        secondaryToolbar = (Toolbar) findViewById(R.id.toolbar_actionbar_2);
        if (indicator != null) {
            switch (indicator) {
                case "Account":
                    homeButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_home_selected, 0, 0);
                    break;
                case "cards":
                    cardsButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.card_button, 0, 0);
                    break;
                case "bills":
                    billButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_bill_selected, 0, 0);
                    break;
                case "transfer":
                    transferButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.transfer_icon, 0, 0);
                    break;
                case "mainMenu":
                    menuButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.primary_more, 0, 0);
                    break;
            }
        }
        if (visible) { // show the secondary toolbar instead of the title layout
            titleLayout.setVisibility(View.GONE);
            secondaryToolbar.setVisibility(View.VISIBLE);
        } else {
            titleLayout.setVisibility(View.VISIBLE);
            secondaryToolbar.setVisibility(View.GONE);
        }
        // Both toolbars get the title, the back icon and the back-press handler, whichever of them
        // is visible. A missing or blank languageLocal falls back to English here.
        if (actionBarToolbar != null) {
            ((ITextView) actionBarToolbar.findViewById(R.id.toolbar_title)).setText(titleId); // to set the title of the toolbar ..
            actionBarToolbar.setNavigationIcon(R.drawable.ic_arrow_down);
            if(user != null && user.get("languageLocal") != null && !user.get("languageLocal").trim().equals("") ) {
                if (user.get("languageLocal").contains("ar"))
                    MyLocale.setLocaleAr(this);
                else
                    MyLocale.setLocaleEn(this);
            }else
                MyLocale.setLocaleEn(this);


            actionBarToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            }); // to navigate while click on back button ...

        }
        if (secondaryToolbar != null) {
            ((ITextView) secondaryToolbar.findViewById(R.id.toolbar_title)).setText(titleId); // to set the title of the toolbar ..
            secondaryToolbar.setNavigationIcon(R.drawable.ic_arrow_down);
            if(user != null && user.get("languageLocal") != null && !user.get("languageLocal").trim().equals("") ) {
                if (user.get("languageLocal").contains("ar"))
                    MyLocale.setLocaleAr(this);
                else
                    MyLocale.setLocaleEn(this);
            }else
                MyLocale.setLocaleEn(this);

            secondaryToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            }); // to navigate while click on back button ...

        }
        // The buttons' layout ids are replaced by 0 to 4 so DeselectButtons can find them by
        // index. After this, findViewById with the original R.id values no longer finds them, so
        // the fields must be used.
        homeButton.setId(0);
        cardsButton.setId(1);
        billButton.setId(2);
        transferButton.setId(3);
        menuButton.setId(4);

        homeButton.setOnClickListener(v -> {
            // Grows the button from zero size to full size around its centre over 350 ms;
            // setFillAfter keeps the final full size.
            ScaleAnimation scaleAnimation = new ScaleAnimation(
                    0f, 1.0f,
                    0f, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f
            );

            scaleAnimation.setDuration(350);
            scaleAnimation.setFillAfter(true);
            homeButton.startAnimation(scaleAnimation);
            enabledButton = homeButton.getId();
            DeselectButtons();
            homeButton.setSelected(true);
            Intent home = new Intent(this, AccountsDashboard.class);
            // CLEAR_TOP finishes the activities above an existing dashboard instance in the task
            // instead of stacking another one on top.
            home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(home);
        });
        cardsButton.setOnClickListener(v -> {
            enabledButton = cardsButton.getId();
            DeselectButtons();
            cardsButton.setSelected(true);
            ScaleAnimation scaleAnimation = new ScaleAnimation(
                    0f, 1.0f,
                    0f, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f
            );
            scaleAnimation.setDuration(350);
            scaleAnimation.setFillAfter(true);
            cardsButton.startAnimation(scaleAnimation);
            String card[];
            int cardIcons[];
            // Only a server answer with code "0" for M19QLP10 gives the four-entry menu with
            // loyalty and prepaid. A refused check, an empty response or a failed call gives the
            // two-entry menu. Icons and titles are paired by position in OptionsMenu's extras.
            if (checkAuthority("M19QLP10") && authResult[0].equals("0")) {
                cardIcons = new int[]{
                        R.drawable.card_debit,
                        R.drawable.credit_card,
                        R.drawable.ic_loyalty,
                        R.drawable.prepaid,
                };
                card = getResources().getStringArray(R.array.cards_menu_new);
            } else {
                cardIcons = new int[]{
                        R.drawable.card_debit,
                        R.drawable.credit_card,
                };
                card = getResources().getStringArray(R.array.cards_menu_no_loyalty);
            }
            Intent card_menu = new Intent(TemplateMng.this, OptionsMenu.class);
            card_menu.putExtra("icons", cardIcons);
            card_menu.putExtra("titles", card);
            card_menu.putExtra("indicator", "cards");
            card_menu.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(card_menu);
        });
        // Unlike the other bottom-bar buttons, this one starts no scale animation. Its three icons
        // pair by position with payment_menu_new.
        billButton.setOnClickListener(v -> {
            enabledButton = billButton.getId();
            DeselectButtons();
            billButton.setSelected(true);
            String payment[] = getResources().getStringArray(R.array.payment_menu_new);
            Intent payment_menu = new Intent(TemplateMng.this, OptionsMenu.class);
            int paymentIcons[] = {
                    R.drawable.sadad_e_logo_01,
                R.drawable.iburaq_logo, R.drawable.credit_card};
            payment_menu.putExtra("icons", paymentIcons);
            payment_menu.putExtra("titles", payment);

            payment_menu.putExtra("indicator", "bills");
            payment_menu.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(payment_menu);
        });
        transferButton.setOnClickListener(v -> {
            enabledButton = transferButton.getId();
            DeselectButtons();
            transferButton.setSelected(true);
            ScaleAnimation scaleAnimation = new ScaleAnimation(
                    0f, 1.0f,
                    0f, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f
            );

            scaleAnimation.setDuration(350);
            scaleAnimation.setFillAfter(true);
            transferButton.startAnimation(scaleAnimation);
            String transfer_menu[] = getResources().getStringArray(R.array.transfer_menu_new);
            Intent transfer = new Intent(TemplateMng.this, OptionsMenu.class);
            // Seven icons, paired by position with the entries of transfer_menu_new.
            int transferIcons[] = {
                    R.drawable.betweem_my_accounts,
                    R.drawable.inside_the_bank,
                    R.drawable.ic_local_transfer,
                    R.drawable.ic_international_transfer,
                    R.drawable.quds_fawri,
                    R.drawable.gold_beneficiary,
                    R.drawable.iburaq_logo};
            transfer.putExtra("icons", transferIcons);
            transfer.putExtra("titles", transfer_menu);
            transfer.putExtra("indicator", "transfer");
            transfer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(transfer);
        });
        menuButton.setOnClickListener(v -> {
            enabledButton = menuButton.getId();
            DeselectButtons();
            menuButton.setSelected(true);
            ScaleAnimation scaleAnimation = new ScaleAnimation(
                    0f, 1.0f,
                    0f, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f
            );
            scaleAnimation.setDuration(350);
            scaleAnimation.setFillAfter(true);
            menuButton.startAnimation(scaleAnimation);

            String menu[];
            int menuIcons[];
            // The KYC variant inserts ic_person at index 4. The titles array must carry the
            // matching extra entry at the same position. Murabaha and a new account come before
            // logout in both.
            if (checkAuthority("M03KYC10") && authResult[0].equals("0")){
                menuIcons = new int[]{
                        R.drawable.gold_my_passwords,
                        R.drawable.gold_my_passwords,
                        R.drawable.gold_personal_details,
                        R.drawable.gold_postdated_cheque_book,
                        R.drawable.ic_person,
                        R.drawable.rename_account,
                        R.drawable.card_less,
                        R.drawable.ic_ivr,
                        R.drawable.ic_approve2_,
                        R.drawable.view_morabaha_64, R.drawable.accounts_64,
                        R.drawable.ic_logout_gold};
                menu = getResources().getStringArray(R.array.main_menu_new_with_kyc);
            } else {
                menuIcons = new int[]{
                        R.drawable.gold_my_passwords,
                        R.drawable.gold_my_passwords,
                        R.drawable.gold_personal_details,
                        R.drawable.gold_postdated_cheque_book,
                        R.drawable.rename_account,
                        R.drawable.card_less,
                        R.drawable.ic_ivr,
                        R.drawable.ic_approve2_,
                        R.drawable.view_morabaha_64, R.drawable.accounts_64,
                        R.drawable.ic_logout_gold};
                menu = getResources().getStringArray(R.array.main_menu_new_without_kyc);
            }

            Intent intent = new Intent(TemplateMng.this, OptionsMenu.class);
            intent.putExtra("icons", menuIcons);
            intent.putExtra("titles", menu);
            intent.putExtra("indicator",
                    "mainMenu");
            intent.putExtra("warningFlag", getWarningFlag());
            // The empty bundle adds no extras, so the extras set above are kept.
            intent.putExtras(new Bundle());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        });

        // Inflates the subclass layout given to the constructor into the frame's container, after
        // all shared views are set up.
        View.inflate(this, pageLayout, (ViewGroup) findViewById(R.id.container)); // add the custom xml page with the default menu xml page
    }

    @Override
    public void onPause() {

        super.onPause();
        Log.e("TemplateMng", "onPause()");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The session listener is registered on every resume, so a timeout reaches the screen
        // currently shown. The locale is then set again from the session details loaded in
        // onCreate.
        App.registerSessionListener(this);
        Log.e("TemplateMng", "OnStart () &&& Starting timer");
        if ( !user.get("languageLocal").contains("ar"))
            MyLocale.setLocaleEn(this);
        else
            MyLocale.setLocaleAr(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e("TemplateMng", "OnStart () &&& Starting timer");

    }

    /**
     * Writes the title into the custom ITextView of whichever toolbars exist, instead of the
     * default activity title.
     */
    @Override
    public void setTitle(CharSequence title) {
        if (actionBarToolbar != null)
            ((ITextView) actionBarToolbar.findViewById(R.id.toolbar_title)).setText(title);
        if (secondaryToolbar != null)
            ((ITextView) secondaryToolbar.findViewById(R.id.toolbar_title)).setText(title);
    }

    public void setWarningFlag(String warningFlag) {
        this.warningFlag = warningFlag;
    }

    private static final String TAG = "TemplateMng";
}
