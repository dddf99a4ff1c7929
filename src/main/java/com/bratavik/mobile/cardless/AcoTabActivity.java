/*
 * Hosts the card-less screens as tabs, and chooses the tab set from a security-code check made
 * when the screen opens. onCreate and onResume both re-read the session and apply English when the
 * language value is "1", otherwise Arabic. getSecCode sends a signed security-code request. On a
 * success reply, a valueSecCode of "1" builds two tabs (card-less and inquiry), and any other
 * value builds three (card-less, beneficiaries and inquiry). In both cases the toolbar title
 * follows the selected page, and the card-less fragment gets transfer arguments from the intent
 * when asked.
 */
package com.bratavik.mobile.cardless;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.bratavik.mobile.R;
import com.bratavik.mobile.chequebook.TabAdapter;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyLocale;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.common.SecurityCodeReqDT;
import com.bratavik.ws.datatransfer.common.SecurityCodeRespDT;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AcoTabActivity extends AppCompatActivity {

    private static final String TAG = "AcoTabActivity.this";
    /**
     * session and user are filled in onCreate and refreshed again in each onResume.
     */
    private SessionManager session;
    private HashMap<String, String> user;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aco_tab_layout);

        session = new SessionManager(this);
        user = session.getSessionDetails();

        String language = user.get("language");
        // Only "1" selects English. Any other language value selects Arabic.
        if (language.equalsIgnoreCase("1")) {
            MyLocale.setLocaleEn(this);
        } else {
            MyLocale.setLocaleAr(this);
        }

        // No tabs exist yet at this point. They are built only when the security-code reply
        // arrives.
        getSecCode();
    }


    /**
     * Asks the server for the security-code setting and builds the tab pager from the answer.
     */
    private void getSecCode() {

        HashMap<String, String> userDetails = new SessionManager(this).getSessionDetails();

        MyRetrofit retrofit = new MyRetrofit(this);
        SecurityCodeReqDT req = new SecurityCodeReqDT();
        req.setSecCodeNum("");
        req.setLang(userDetails.get("language"));
        req.setClientId(userDetails.get("clientID"));
        req.setFunctionName("I11CPO10");
        // The request returned by authMethod replaces the one built above, and that returned
        // request is the one sent.
        req = (SecurityCodeReqDT) retrofit.authMethod(req, "secCode/securityCode", "I11CPO10");

        Log.e(TAG, "getSecCode: secCode " + req);

        Call<SecurityCodeRespDT> t_req = MyRetrofit.getInstance().create(AcoTabActivity.this).securityCode(req);

        t_req.enqueue(new Callback<SecurityCodeRespDT>() {
            @Override
            public void onResponse(Call<SecurityCodeRespDT> call, Response<SecurityCodeRespDT> response) {

                try {

                    // With a null body, or an error code other than "0", nothing is built and no
                    // dialog is shown. The screen stays without tabs.
                    if (response.body() != null) {
                        if (response.body().getErrorCode().equalsIgnoreCase("0")) {

                            Log.e(TAG, "onResponse: res is " + response.body().toString());
                            TabLayout tabLayout;
                            ViewPager viewPager;
                            // A value of exactly "1" gives the two-tab layout without the
                            // beneficiaries page. Any other value, including null, which fails
                            // this equals check, goes to the three-tab branch.
                            if (response.body().getValueSecCode().equals("1")) {
                                Toolbar tb = (Toolbar) findViewById(R.id.toolbar_actionbar_sp);
                                tabLayout = findViewById(R.id.tabLayout);
                                viewPager = findViewById(R.id.viewPager);

                                ITextView toolbarTitle = (ITextView) tb.findViewById(R.id.toolbar_title);
                                toolbarTitle.setText(R.string.Page_title_card_less);

                                TabAdapter adapter = new TabAdapter(getSupportFragmentManager());

                                // The fragment is kept in a variable so arguments can be attached
                                // below. This still happens before setAdapter lets the pager
                                // create and attach it.
                                Fragment fragment = new FragmentCardLess();
                                adapter.addFragment(fragment, getString(R.string.Page_title_card_less));
                                adapter.addFragment(new FragmentInquiry(), getString(R.string.Page_title_card_less_Inquiry));

                                // hasExtra is checked first, so getExtras() is non-null when
                                // getBoolean is read. The fragment gets arguments only when the
                                // flag is true.
                                if (getIntent().hasExtra("traCardLess") && getIntent().getExtras().getBoolean("traCardLess")) {

                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("traCardLess", true);
                                    bundle.putString("benName", getIntent().getStringExtra("benName"));
                                    bundle.putString("mobNum", getIntent().getStringExtra("mobNum"));
                                    bundle.putString("benId", getIntent().getStringExtra("benId"));
                                    fragment.setArguments(bundle);

                                }


                                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                    @Override
                                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                    }

                                    @Override
                                    public void onPageSelected(int position) {
                                        // The positions match the addFragment order in this
                                        // branch: 0 is card-less and 1 is inquiry.
                                        switch (position) {
                                            case 0:
                                                toolbarTitle.setText(R.string.Page_title_card_less);
                                                break;
                                            case 1:
                                                toolbarTitle.setText(R.string.Page_title_card_less_Inquiry);
                                                break;
                                        }
                                    }

                                    @Override
                                    public void onPageScrollStateChanged(int state) {

                                    }
                                });

                                tb.setNavigationIcon(R.drawable.ic_arrow_down_new);
                                // The toolbar's navigation icon acts like the system back button.
                                tb.setNavigationOnClickListener(v -> onBackPressed());

                                // The listener is registered before the adapter is set, so title
                                // updates follow each page selection once the pages exist.
                                viewPager.setAdapter(adapter);

                            } else {
                                // This branch adds a beneficiaries page between card-less and
                                // inquiry, which shifts the inquiry page to position 2.
                                Toolbar tb = (Toolbar) findViewById(R.id.toolbar_actionbar_sp);
                                tabLayout = findViewById(R.id.tabLayout);
                                viewPager = findViewById(R.id.viewPager);

                                ITextView toolbarTitle = (ITextView) tb.findViewById(R.id.toolbar_title);
                                toolbarTitle.setText(R.string.Page_title_card_less);

                                TabAdapter adapter = new TabAdapter(getSupportFragmentManager());

                                Fragment fragment = new FragmentCardLess();

                                adapter.addFragment(fragment, getString(R.string.Page_title_card_less));
                                adapter.addFragment(new FragmentBeneficiaries(), getString(R.string.Page_title_card_less_beneficiary));
                                adapter.addFragment(new FragmentInquiry(), getString(R.string.Page_title_card_less_Inquiry));

                                if (getIntent().hasExtra("traCardLess") && getIntent().getExtras().getBoolean("traCardLess")) {

                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("traCardLess", true);
                                    bundle.putString("benName", getIntent().getStringExtra("benName"));
                                    bundle.putString("mobNum", getIntent().getStringExtra("mobNum"));
                                    bundle.putString("benId", getIntent().getStringExtra("benId"));
                                    fragment.setArguments(bundle);
                                }


                                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                    @Override
                                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                    }

                                    @Override
                                    public void onPageSelected(int position) {
                                        // These three cases follow the three-page order: 0
                                        // card-less, 1 beneficiaries, 2 inquiry.
                                        switch (position) {
                                            case 0:
                                                toolbarTitle.setText(R.string.Page_title_card_less);
                                                break;
                                            case 1:
                                                toolbarTitle.setText(R.string.Page_title_card_less_beneficiary);
                                                break;
                                            case 2:
                                                toolbarTitle.setText(R.string.Page_title_card_less_Inquiry);
                                                break;
                                        }
                                    }

                                    @Override
                                    public void onPageScrollStateChanged(int state) {

                                    }
                                });

                                tb.setNavigationIcon(R.drawable.ic_arrow_down_new);
                                tb.setNavigationOnClickListener(v -> onBackPressed());

                                viewPager.setAdapter(adapter);

                            }

                            // Shared by both branches. Each branch assigns tabLayout and viewPager
                            // before this line, and the adapter is already set, so the tabs take
                            // their titles from it.
                            tabLayout.setupWithViewPager(viewPager);
                        }
                    }

                } catch (Exception e) {
                    // An exception here is logged and the general error dialog is shown. The screen is left without tabs.
                    e.printStackTrace();
                    Log.e("Error Exception $$$$$$", "Error Exception $$$$$$........");
                    CustomDialog.showDialogError(AcoTabActivity.this, getString(R.string.generalError));
                }
            }

            // A transport failure shows the general error dialog, and no tabs are built.
            @Override
            public void onFailure(Call<SecurityCodeRespDT> call, Throwable t) {
                CustomDialog.showDialogError(AcoTabActivity.this, getString(R.string.generalError));
                Log.e("onFailure... ", "getMessage:" + t.getMessage());
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Re-reading the session and applying the locale on each resume picks up a language change
     * made while the screen was in the background.
     */
    @Override
    public void onResume() {
        super.onResume();

        session = new SessionManager(this);
        user = session.getSessionDetails();

        String language = user.get("language");
        if (language.equalsIgnoreCase("1")) {
            MyLocale.setLocaleEn(this);
        } else {
            MyLocale.setLocaleAr(this);
        }
    }
}
