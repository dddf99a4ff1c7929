/*
 * Base activity that places a subclass's page layout inside a shared template with a toolbar, an
 * optional second toolbar and a bottom row of navigation buttons. The constructor arguments choose
 * the page layout, the title string, which toolbar shows and which button gets its highlighted
 * icon. attachBaseContext applies the saved language before onCreate, and onCreate builds the
 * template and inflates the page into its container last. The FAQ, contact, currency and locator
 * buttons call getDataHome with a mode code. That method fetches application info asynchronously
 * and opens the activity for that mode, passing only the lists it needs.
 */
package com.bratavik.mobile.main;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.MyContextWrapper;
import com.bratavik.mobile.common.MyLocale;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.home.Home;
import com.bratavik.mobile.test.MainActivity;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.CurrencyDT;
import com.bratavik.ws.datatransfer.applicationinfo.AppInfoReq;
import com.bratavik.ws.datatransfer.applicationinfo.ApplicationInfoRespDT;
import com.bratavik.ws.datatransfer.applicationinfo.AtmsDT;
import com.bratavik.ws.datatransfer.applicationinfo.BankInfoDT;
import com.bratavik.ws.datatransfer.applicationinfo.BranchDT;
import com.bratavik.ws.datatransfer.applicationinfo.FAQsDT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * There is no no-argument constructor, and Android creates activities through one, so only
 * subclasses that define one and pass their values to a constructor here can be started.
 */
@SuppressLint("Registered")
public class MainTemplateMng extends AppCompatActivity {
    private Button homeBtn, faqBtn, locatorBtn, currencyBtn, contactBtn, productBtn;
    public ITextView title;
    public Toolbar mToolbar, mToolbar2;
    public ArrayList<FAQsDT> faqList;
    private ArrayList<AtmsDT> atmList;
    private ArrayList<BranchDT> branchList;
    private ArrayList<BankInfoDT> bankInfoList;
    private ArrayList<CurrencyDT> currList;
    /**
     * When true, onCreate hides titleLayout and shows mToolbar2; when false it does the reverse.
     */
    private boolean visible = false;
    public LinearLayout titleLayout;
    private int pageLayout, titleId;
    /**
     * Matched in onCreate against "Home", "FAQs", "Locator", "Currency" and "Contacts" to pick
     * which button shows its selected icon; null or any other value leaves every button with its
     * default icon.
     */
    private String indicator;

    /**
     * pageLayout is a layout resource inflated into the template's container, and titleId is a
     * string resource shown as the toolbar title; constructors that omit them leave visible false
     * and indicator null.
     */
    public MainTemplateMng(int pageLayout, int titleId) {

        this.pageLayout = pageLayout;
        this.titleId = titleId;
    }

    public MainTemplateMng(int pageLayout, int titleId, String inId) {

        this.pageLayout = pageLayout;
        this.titleId = titleId;
        this.indicator = inId;
    }

    public MainTemplateMng(int pageLayout, int titleId, boolean visible) {

        this.pageLayout = pageLayout;
        this.titleId = titleId;
        this.visible = visible;
    }

    public MainTemplateMng(int pageLayout, int titleId, boolean visible, String inId) {

        this.pageLayout = pageLayout;
        this.titleId = titleId;
        this.visible = visible;
        this.indicator = inId;
    }

    /**
     * Runs before onCreate, so resources are resolved through the wrapped context in the saved
     * language; "en" in any letter case selects English and any other value selects Arabic.
     */
    @Override
    public void attachBaseContext(Context base) {
        SessionManager basic = new SessionManager(base);
        String lang = basic.getLanguage();
        super.attachBaseContext(MyContextWrapper.wrap(base, basic.getLanguage()));
        if (lang.equalsIgnoreCase("en")) {
            MyLocale.setLocaleEn(base);
        } else {
            MyLocale.setLocaleAr(base);
        }

    }

    /**
     * The mode code is sent to the server and also picks the screen opened on success: "1" FAQs,
     * "2" locator, "3" bank info, "4" currency. The dialog can be cancelled, but cancelling does
     * not stop the request or the navigation.
     */
    public void getDataHome(final String indecate) {
        final ProgressDialog progress = new ProgressDialog(this);
        progress.setCancelable(true);
        progress.setMessage(getResources().getString(R.string.loading));
        progress.show();
        AppInfoReq appInfoReq = new AppInfoReq();
        appInfoReq.setDataMode(indecate);
        SessionManager sessionManager = new SessionManager(this);
        HashMap<String, String> user = sessionManager.getSessionDetails();
        // The session's locale is turned into the server's language code: any value containing
        // "ar", such as "ar", gives "2", and anything else, such as "en", gives "1".
        String lang = user.get("languageLocal");
        if (lang.contains("ar")) {
            lang = "2";
        } else {
            lang = "1";
        }
        appInfoReq.setLang(lang);
        // enqueue returns at once, so the method ends while the dialog is still showing; on
        // Android, Retrofit delivers the callbacks below on the main thread, where starting
        // activities is allowed.
        Call<ApplicationInfoRespDT> call = MyRetrofit.getInstance().create(this).getAppInfo(appInfoReq);
        call.enqueue(new Callback<ApplicationInfoRespDT>() {
            @Override
            public void onResponse(Call<ApplicationInfoRespDT> call, Response<ApplicationInfoRespDT> response) {
                try {
                    // A response without a body opens nothing and only closes the dialog.
                    if (response.body() != null) {
                        ApplicationInfoRespDT applicationInfoRespDT = response.body();
                        Log.e("response.body()", "onResponse: " + response.body().getCurrencyDTList().toString());
                        // The response lists are ArrayLists, which are Serializable for the
                        // bundles.
                        currList = applicationInfoRespDT.getCurrencyDTList();
                        atmList = applicationInfoRespDT.getAtmList();
                        branchList = applicationInfoRespDT.getBranchList();
                        bankInfoList = applicationInfoRespDT.getBankInfoList();
                        faqList = applicationInfoRespDT.getFaqList();
                        // A mode outside "1" to "4" still stores the lists but opens nothing.
                        switch (indecate) {
                            case "1":
                                // The inner Intent targets the screen, and the outer constructor
                                // copies it, so intent carries the same target before the extras
                                // are added.
                                Intent intent =
                                        new Intent(new Intent(MainTemplateMng.this, FAQs.class));
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("faqList", faqList);
                                intent.putExtras(bundle);
                                startActivity(intent);
                                break;
                            case "2":
                                Log.e("TAG", "onResponse:2 ");
                                Intent intent1 =
                                        new Intent(
                                                new Intent(MainTemplateMng.this, LocatorTabActivity.class));
                                Bundle bundle1 = new Bundle();
                                bundle1.putSerializable("atmList", atmList);
                                bundle1.putSerializable("branchList", branchList);
                                intent1.putExtras(bundle1);
                                startActivity(intent1);
                                break;
                            case "3":
                                Intent intent2 =
                                        new Intent(new Intent(MainTemplateMng.this, BankInfo.class));
                                Bundle bundle2 = new Bundle();
                                bundle2.putSerializable("bankInfoList", bankInfoList);
                                intent2.putExtras(bundle2);
                                startActivity(intent2);
                                break;
                            case "4":
                                Intent intent3 =
                                        new Intent(new Intent(MainTemplateMng.this, CurrencyTabActivity.class));
                                Bundle bundle3 = new Bundle();
                                bundle3.putSerializable("currList", currList);
                                intent3.putExtras(bundle3);
                                startActivity(intent3);
                                break;
                            default:
                                break;
                        }
                    } else {
                        Log.e("TAG", "onResponse: response is null");
                        progress.dismiss();
                    }

                    // The dialog is closed only after startActivity has been called, so it stays
                    // up until the new screen is requested.
                    if (progress.isShowing()) {
                        progress.dismiss();
                    }

                } catch (Exception e) {
                    Log.e("TAG", "onResponse: e" + e.getMessage());
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<ApplicationInfoRespDT> call, Throwable t) {
                if (progress.isShowing()) {
                    progress.dismiss();
                }
                // Log error here since request failed
                Log.e("onFailure...", "getMessage:" + t.getMessage());
            }
        });

    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @SuppressLint("ResourceType")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shared template must supply titleLayout, both toolbars, the six buttons and the
        // container that the page is inflated into.
        setContentView(R.layout.activity_drawer_main_template);

        titleLayout = findViewById(R.id.titleLayout);
        mToolbar = findViewById(R.id.toolbar_actionbar);
        mToolbar2 = findViewById(R.id.toolbar_actionbar_2);
        if (visible) {
            titleLayout.setVisibility(View.GONE);
            mToolbar2.setVisibility(View.VISIBLE);
        } else {
            titleLayout.setVisibility(View.VISIBLE);
            mToolbar2.setVisibility(View.GONE);
        }
        if (mToolbar != null) {
            // The title is looked up inside mToolbar and must be an ITextView; titleId must be a
            // string resource.
            title = mToolbar.findViewById(R.id.toolbar_title);
            title.setText(titleId);
            mToolbar.setNavigationIcon(R.drawable.ic_arrow_down);
            homeBtn = this.findViewById(R.id.homeButton);
            faqBtn = findViewById(R.id.faqButton);
            locatorBtn = findViewById(R.id.locatorButton);
            currencyBtn = findViewById(R.id.currencyButton);
            contactBtn = findViewById(R.id.contactButton);
            productBtn = findViewById(R.id.productButton);
            // The product button is hidden here but still gets a click listener below.
            productBtn.setVisibility(View.GONE);

            // These calls replace the layout ids with 0 to 4, so findViewById with the buttons'
            // R.id values no longer finds them afterwards. These view ids differ from the
            // getDataHome codes: contact is 2 here but sends "3", and locator is 4 here but sends
            // "2".
            homeBtn.setId(0);
            faqBtn.setId(1);
            contactBtn.setId(2);
            currencyBtn.setId(3);
            locatorBtn.setId(4);
            if (this.indicator != null) {
                switch (this.indicator) {
                    case "Home":
                        homeBtn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_home_selected, 0, 0);
                        break;
                    case "FAQs":
                        faqBtn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_faq_selected_, 0, 0);
                        break;
                    case "Locator":
                        locatorBtn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_locator_selected_, 0, 0);
                        break;
                    case "Currency":
                        currencyBtn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_exchange_selected_, 0, 0);
                        break;
                    case "Contacts":
                        contactBtn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_contact_selected_, 0, 0);
                        break;
                    default:
                        break;
                }
            }



            SessionManager basic = new SessionManager(MainTemplateMng.this);
            HashMap<String, String> user = basic.getSessionDetails();

            // A missing session, a missing locale or a blank one falls back to English; otherwise
            // any value containing "ar" selects Arabic. The same check is repeated for mToolbar2.
            if ( user == null || user.get("languageLocal") == null || user.get("languageLocal").trim().equals("")) {
                MyLocale.setLocaleEn(MainTemplateMng.this);
            } else {
                String lang = user.get("languageLocal");
                Objects.requireNonNull(lang);
                if (lang.contains("ar")) {
                    MyLocale.setLocaleAr(MainTemplateMng.this);
                } else {
                    MyLocale.setLocaleEn(MainTemplateMng.this);
                }
            }

            // The toolbar's navigation icon acts as the back button.
            mToolbar.setNavigationOnClickListener(v -> onBackPressed());
        }

        // The second toolbar gets the same title resource, icon, locale handling and back action
        // as the first, whether or not it is currently visible.
        if (mToolbar2 != null) {

            ((ITextView) mToolbar2.findViewById(R.id.toolbar_title)).setText(titleId);
            mToolbar2.setNavigationIcon(R.drawable.ic_arrow_down);

            SessionManager basic = new SessionManager(MainTemplateMng.this);
            HashMap<String, String> user = basic.getSessionDetails();

            if ( user == null || user.get("languageLocal") == null || user.get("languageLocal").trim().equals("")) {
                MyLocale.setLocaleEn(MainTemplateMng.this);
            } else {
                String lang = user.get("languageLocal");
                Objects.requireNonNull(lang);
                if (lang.contains("ar")) {
                    MyLocale.setLocaleAr(MainTemplateMng.this);
                } else {
                    MyLocale.setLocaleEn(MainTemplateMng.this);
                }
            }

            mToolbar2.setNavigationOnClickListener(v -> onBackPressed());
        }
        // The buttons are looked up only inside the mToolbar branch above, so these listeners
        // depend on the template containing toolbar_actionbar. Home opens its screen directly,
        // with no network request.
        homeBtn.setOnClickListener(v -> {
            homeBtn.setSelected(true);
            startActivity(new Intent(MainTemplateMng.this, Home.class));
        });
        faqBtn.setOnClickListener(v -> {
            faqBtn.setSelected(true);
            getDataHome("1");
        });

        contactBtn.setOnClickListener(v -> {
            contactBtn.setSelected(true);
            getDataHome("3");
        });
        productBtn.setOnClickListener(v -> {
            startActivity(new Intent(MainTemplateMng.this, MainActivity.class));
        });
        currencyBtn.setOnClickListener(v -> {
            currencyBtn.setSelected(true);
            getDataHome("4");
        });
        locatorBtn.setOnClickListener(v -> {
            Log.e("TAG", "onCreate: locatorBtn");
            locatorBtn.setSelected(true);
            getDataHome("2");
        });


        // The page is inflated after the template is fully set up, so subclasses that call
        // findViewById after super.onCreate can find both the template's views and their own.
        View.inflate(this, pageLayout, findViewById(R.id.container));
    }


}
