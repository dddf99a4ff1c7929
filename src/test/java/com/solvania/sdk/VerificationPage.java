package com.solvania.sdk;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.bratavik.mobile.AppTest;
import com.solvania.sdk.activities.ShuftiVerifyActivityOnsite;
import com.solvania.sdk.model.VerificationSession;
import com.solvania.sdk.storage.DataHolder;

import org.json.JSONObject;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * What tests do around the verification SDK: the credentials that the app leaves for the bank to
 * fill in (tests alone set them), a network that the device reports as validated, the camera (a
 * stand-in that hands on an image file), and the service's page, which Robolectric's WebView does
 * not run: the test sends its form as a browser would and follows its redirect.
 */
public class VerificationPage {

    /** Opens the SDK again for the session that its host started, with the tests' credentials. */
    public static ShuftiVerifyActivityOnsite open(AppTest test, Context context) throws Exception {
        VerificationSession session = (VerificationSession) DataHolder.getInstance().getData("key_datas");
        JSONObject credentials = new JSONObject().put("auth_type", "basic_auth").put("client_Id", "test-client").put("secret_key", "test-secret");
        JSONObject settings = new JSONObject().put("captureEnabled", session.isFlowEnabled());
        DataHolder.getInstance().putData("key_datas", new VerificationSession(session.getRequestObject(), credentials, settings, session.getVerificationListener()));
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities validated = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), validated);
        Shadows.shadowOf((android.app.Application) context.getApplicationContext()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        ShuftiVerifyActivityOnsite sdk = test.open(ShuftiVerifyActivityOnsite.class, new Intent());
        AppTest.waitUntil("the service's page", () -> Shadows.shadowOf(web(sdk)).getLastLoadedUrl() != null);
        return sdk;
    }

    public static WebView web(ShuftiVerifyActivityOnsite sdk) {
        return sdk.findViewById(com.example.shuftipro.R.id.webViewLayout);
    }

    /** The page asks for a photo: the SDK opens the camera, whose stand-in hands on an image file. */
    public static File photo(ShuftiVerifyActivityOnsite sdk, String name) throws Exception {
        File file = new File(sdk.getCacheDir(), name + ".png");
        Files.copy(sdk.getResources().openRawResource(com.bratavik.mobile.R.drawable.app_icon), file.toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        Uri[][] chosen = new Uri[1][];
        Shadows.shadowOf(web(sdk)).getWebChromeClient().onShowFileChooser(web(sdk), uris -> chosen[0] = uris, new WebChromeClient.FileChooserParams() {
            public Intent createIntent() { return null; }
            public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            public String getFilenameHint() { return null; }
            public int getMode() { return MODE_OPEN; }
            public CharSequence getTitle() { return null; }
            public boolean isCaptureEnabled() { return true; }
        });
        Intent camera = Shadows.shadowOf(sdk).getNextStartedActivityForResult().intent;
        Shadows.shadowOf(sdk).getNextStartedActivity();
        Shadows.shadowOf(sdk).receiveResult(camera, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return new File(chosen[0][0].getPath());
    }

    /** Sends the page's form with the details and photos given, then follows it to the SDK's redirect. */
    public static void send(ShuftiVerifyActivityOnsite sdk, Map<String, String> details, Map<String, File> photos) throws Exception {
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
        details.forEach(form::addFormDataPart);
        for (Map.Entry<String, File> photo : photos.entrySet()) {
            form.addFormDataPart(photo.getKey(), photo.getValue().getName(), RequestBody.create(MediaType.parse("image/png"), photo.getValue()));
        }
        String page = Shadows.shadowOf(web(sdk)).getLastLoadedUrl();
        try (Response answer = new OkHttpClient.Builder().followRedirects(false).build()
                .newCall(new Request.Builder().url(page).post(form.build()).build()).execute()) {
            Shadows.shadowOf(web(sdk)).getWebViewClient().shouldOverrideUrlLoading(web(sdk), answer.header("Location"));
        }
    }
}
