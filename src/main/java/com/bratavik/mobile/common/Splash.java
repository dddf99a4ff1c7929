/*
 * Shows the launch screen. Any open session is logged out first. Then either a static background
 * or a bundled video is shown, depending on the OS version. After a fixed delay the Home screen is
 * started with a slide transition, the English locale is applied and this screen is finished.
 */
package com.bratavik.mobile.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bratavik.mobile.R;
import com.bratavik.mobile.home.Home;

public class Splash extends Activity {

    private VideoView videoView;
    private Uri uri;
    private ConstraintLayout splashPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Log out any session that is still open
        SessionManager session = new SessionManager(this);
        // logoutUser runs only when the session map holds a client ID entry, and it is passed
        // "Splash" as the caller tag.
        if (session.getSessionDetails().get("clientID") != null) {
            session.logoutUser(this, "Splash");
        }

        setContentView(R.layout.splashscreen);

        videoView = findViewById(R.id.videoview);
        splashPage = findViewById(R.id.splashPage);
        // On API 28 and lower the video view is hidden and the drawable background is used. On
        // newer versions the raw video resource is loaded instead.
        if(Build.VERSION.SDK_INT<=Build.VERSION_CODES.P) {
            splashPage.setBackground(getResources().getDrawable(R.drawable.background));
            videoView.setVisibility(View.GONE);
        } else {
            videoView.setBackgroundColor(Color.TRANSPARENT);
            uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.bratavik_banner_2);
            videoView.setVideoURI(uri);
            videoView.requestFocus();
            // Playback starts only once the player reports it is prepared, so start is never
            // called on a video that has not loaded.
            videoView.setOnPreparedListener(mp -> { videoView.setBackgroundColor(Color.TRANSPARENT); mp.start(); });
        }

        // The Handler is created on the main thread, so the navigation below runs on the UI thread
        // after SPLASH_TIME milliseconds.
        new Handler().postDelayed(new Runnable() {
            public void run() {

                Splash.this.getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(Splash.this, R.color.myPrimaryColor));
                Intent i = new Intent(Splash.this, Home.class);
                startActivity(i);
                overridePendingTransition(R.anim.abc_slide_in_bottom, R.anim.abc_slide_out_top);
                MyLocale.setLocaleEn(Splash.this);
                Splash.this.finish();
            }
        }, SPLASH_TIME);
    }

    @Override
    public void onStart() {
        super.onStart();

        videoView.setVideoURI(uri);
    }

    /**
     * Delay, in milliseconds, between onCreate and leaving the splash screen.
     */
    private static final int SPLASH_TIME = 100;
}
