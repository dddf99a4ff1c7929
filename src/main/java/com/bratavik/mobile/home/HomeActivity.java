/*
 * Base activity for the pre-login screens. It wraps each subclass layout in a shared frame with a
 * bottom bar of buttons and a background that is either a looping video or a static image. Each
 * subclass passes its layout id to the constructor, and onCreate inflates that layout into the
 * container view. The FAQ, contact, currency and locator buttons call getDataHome with a key from
 * "1" to "4"; it fetches application info from the service and opens the matching screen, carrying
 * the relevant list in the intent. The five bar buttons are renumbered with ids 0 to 4 so the
 * selection loops can reach them by index. The session language is reapplied on attach, create and
 * resume.
 */
package com.bratavik.mobile.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.MyContextWrapper;
import com.bratavik.mobile.common.MyLocale;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.main.BankInfo;
import com.bratavik.mobile.main.CurrencyTabActivity;
import com.bratavik.mobile.main.FAQs;
import com.bratavik.mobile.main.LocatorTabActivity;
import com.bratavik.mobile.test.MainActivity;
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

public class HomeActivity extends AppCompatActivity implements MediaPlayer.OnPreparedListener {

    private final static String TAG = HomeActivity.class.getSimpleName();
    /**
     * These lists are overwritten on every reply with a body, whichever key was requested.
     */
    public ArrayList<FAQsDT> faqList;
    private ArrayList<CurrencyDT> currList;
    private ArrayList<AtmsDT> atmList;
    private ArrayList<BranchDT> branchList;
    private ArrayList<BankInfoDT> bankInfoList;
    /**
     * enabledButton holds the id (0 to 4) of the bar button last tapped and starts at 0, the home
     * button. pageLayout is the subclass layout inflated into the container.
     */
    private int enabledButton, pageLayout;
    private Button homeBtn, faqBtn, locatorBtn, currencyBtn, contactBtn, productBtn;
    private HashMap<String, String> user;
    public VideoView videoView;
    private Uri uri;
    private ConstraintLayout homePage;

    /**
     * Request code that onRequestPermissionsResult matches to recognise the location request.
     */
    private static final int REQUEST_LOCATION = 2;

    /**
     * Clears selection on every bar button except the one in enabledButton. It depends on onCreate
     * having reassigned the five ids to 0..4 so that findViewById(i) finds them. The hidden
     * product button keeps its resource id and is never touched. Example: after tapping currency,
     * enabledButton is 3, so ids 0, 1, 2 and 4 are deselected.
     */
    public void DeselectButtons() {
        for (int i = 0; i < 5; ++i) {
            if (enabledButton != i) {
                findViewById(i).setSelected(false);
            }
        }
    }

    public HomeActivity(int pageLayout) {
        this.pageLayout = pageLayout;
    }

    @Override
    public void attachBaseContext(Context newBase) {
        SessionManager sessionManager = new SessionManager(newBase);
        String language = sessionManager.getLanguage();
        super.attachBaseContext(MyContextWrapper.wrap(newBase, sessionManager.getLanguage()));
        if (language.equalsIgnoreCase("en")) {
            MyLocale.setLocaleEn(newBase);
        } else {
            MyLocale.setLocaleAr(newBase);
        }
    }

    public void getDataHome(final String appInfoKey) {
        
        ProgressDialog progressDialog = new ProgressDialog(HomeActivity.this);
        // Cancelable, so the user can close it while waiting. A reply that arrives later still
        // opens the target screen.
        progressDialog.setCancelable(true);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();

        AppInfoReq reqObj = new AppInfoReq();
        reqObj.setDataMode(appInfoKey);
        // Language code sent to the service: "2" when the stored locale contains "ar", otherwise
        // "1".
        reqObj.setLang(new SessionManager(this).getSessionDetails().get("languageLocal").contains("ar") ? "2" : "1");
        MyRetrofit.getInstance().create(this).getAppInfo(reqObj).enqueue(new Callback<ApplicationInfoRespDT>() {
            @Override
            public void onResponse(Call<ApplicationInfoRespDT> call, Response<ApplicationInfoRespDT> response) {
                try {

                    if (response.body() != null) {

                        Log.e("response.body()", "onResponse: " + response.body().getCurrencyDTList().toString());
                        currList = response.body().getCurrencyDTList();
                        atmList = response.body().getAtmList();
                        branchList = response.body().getBranchList();
                        bankInfoList = response.body().getBankInfoList();
                        faqList = response.body().getFaqList();

                        Intent intent;
                        // The key picks the target screen: "1" FAQs, "2" ATMs and branches, "3"
                        // bank info, "4" currency rates. Any other key only stores the lists.
                        switch (appInfoKey) {
                            case "1":
                                intent = new Intent(HomeActivity.this, FAQs.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("faqList", faqList);
                                intent.putExtras(bundle);
                                HomeActivity.this.startActivity(intent);
                                break;
                            case "2":
                                intent = new Intent(HomeActivity.this, LocatorTabActivity.class);
                                Bundle bundle2 = new Bundle();
                                bundle2.putSerializable("atmList", atmList);
                                bundle2.putSerializable("branchList", branchList);
                                intent.putExtras(bundle2);
                                HomeActivity.this.startActivity(intent);
                                break;
                            case "3":
                                intent = new Intent(HomeActivity.this, BankInfo.class);
                                Bundle bundle3 = new Bundle();
                                bundle3.putSerializable("bankInfoList", bankInfoList);
                                intent.putExtras(bundle3);
                                HomeActivity.this.startActivity(intent);
                                break;
                            case "4":
                                intent = new Intent(HomeActivity.this, CurrencyTabActivity.class);
                                Bundle bundle4 = new Bundle();
                                bundle4.putSerializable("currList", currList);
                                intent.putExtras(bundle4);
                                HomeActivity.this.startActivity(intent);
                                break;
                            default:
                                break;
                        }
                    } else {
                        // With no body, no screen opens and no message is shown.
                        progressDialog.dismiss();
                    }

                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception ex) {
                    // Errors are only printed, and no screen opens.
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ApplicationInfoRespDT> call, Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // A network failure only logs the message; the user stays on the current screen
                // with no error dialog.
                Log.e("onFailure...", "getMessage:" + t.getMessage());
            }
        });
    }

    public void locationPermission() {
        // Locator data is fetched only once coarse location is granted: immediately if it already
        // is, otherwise after the user answers the system prompt.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                    REQUEST_LOCATION);
        } else {
            getDataHome("2");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denied or empty result does nothing, and the locator button stays selected.
        if (requestCode == REQUEST_LOCATION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            getDataHome("2");
        }
    }

    @Override
    public void onBackPressed() {


        // Clears all five selections but does not call super, so back never finishes this
        // activity; Home overrides this method.
        for (int i = 0; i < 5; ++i) {
            findViewById(i).setSelected(false);
        }


    }

    @SuppressLint("ResourceType")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SessionManager sessionManager = new SessionManager(HomeActivity.this);
        user = sessionManager.getSessionDetails();

        
        // requireNonNull throws if no language is stored. Otherwise English is used unless the
        // value contains "ar".
        if (!Objects.requireNonNull(user.get("languageLocal")).contains("ar")) {
            MyLocale.setLocaleEn(this);
        } else {
            MyLocale.setLocaleAr(this);
        }

        // The base frame is set first so that the container exists before the subclass layout is
        // inflated into it.
        setContentView(R.layout.activity_main_home);

        View.inflate(this, pageLayout, findViewById(R.id.container));
        homePage = findViewById(R.id.mainLayout);
        videoView = findViewById(R.id.videoview);
        homeBtn = findViewById(R.id.homeButton);
        faqBtn = findViewById(R.id.faqButton);
        locatorBtn = findViewById(R.id.locatorButton);
        currencyBtn = findViewById(R.id.currencyButton);
        contactBtn = findViewById(R.id.contactButton);
        productBtn = findViewById(R.id.productButton);

        productBtn.setVisibility(View.GONE);

        // The ids are replaced with 0 to 4 so that DeselectButtons, onBackPressed and onStart can
        // reach the buttons with findViewById(index). After this line, lookups by the original
        // resource ids no longer find these buttons.
        homeBtn.setId(0);
        faqBtn.setId(1);
        contactBtn.setId(2);
        currencyBtn.setId(3);
        locatorBtn.setId(4);

        // The home icon is drawn in its selected state whichever subclass is showing.
        homeBtn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_home_selected, 0, 0);

        homeBtn.setOnClickListener(v -> {
            enabledButton = homeBtn.getId();
            DeselectButtons();
            homeBtn.setSelected(true);
            // Tapping home starts a new Home activity on top rather than returning to an existing
            // one.
            startActivity(new Intent(HomeActivity.this, Home.class));
        });

        faqBtn.setOnClickListener(v -> {
            enabledButton = faqBtn.getId();
            DeselectButtons();
            faqBtn.setSelected(true);
            getDataHome("1");
        });
        contactBtn.setOnClickListener(v -> {
            enabledButton = contactBtn.getId();
            DeselectButtons();
            contactBtn.setSelected(true);
            getDataHome("3");
        });
        //moving to main page
        productBtn.setOnClickListener(v ->   startActivity(new Intent(HomeActivity.this, MainActivity.class)));

        currencyBtn.setOnClickListener(v -> {
            enabledButton = currencyBtn.getId();
            DeselectButtons();
            currencyBtn.setSelected(true);

            getDataHome("4");
        });
        locatorBtn.setOnClickListener(v -> {
            enabledButton = locatorBtn.getId();
            DeselectButtons();
            locatorBtn.setSelected(true);
            locationPermission();
        });

        // On API level 28 and below, the static background is used and the video view is hidden.
        // Newer versions play the bundled raw video.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            homePage.setBackground(getResources().getDrawable(R.drawable.background));
            videoView.setVisibility(View.GONE);
        } else {
            videoView.setBackgroundColor(Color.TRANSPARENT);
            uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.videoplayback);
            videoView.setVideoURI(uri);
            videoView.requestFocus();
            videoView.start();
            // Looping is set on the prepared player so the background video restarts by itself.
            videoView.setOnPreparedListener(mediaPlayer -> {
                videoView.setBackgroundColor(Color.TRANSPARENT);
                mediaPlayer.setLooping(true);
            });
        }

    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Consumes the video-rendering-start info event by returning true and leaves every other
        // event unhandled.
        mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        SessionManager sessionManager = new SessionManager(HomeActivity.this);
        user = sessionManager.getSessionDetails();


        if (!Objects.requireNonNull(user.get("languageLocal")).contains("ar")) { //To set the language from session (depend on user choice)
            MyLocale.setLocaleEn(this);
        } else {
            MyLocale.setLocaleAr(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads the URI and restarts playback each time the activity becomes visible. uri is
        // assigned only in the video branch of onCreate.
        videoView.setVideoURI(uri);
        videoView.start();

        // All five selections are cleared on start, so a returning screen shows no highlighted
        // button until one is tapped.
        for (int i = 0; i < 5; ++i) {
            findViewById(i).setSelected(false);
        }
    }
}
