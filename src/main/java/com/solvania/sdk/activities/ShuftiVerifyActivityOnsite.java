/*
 * Runs an onsite verification flow inside an activity. onCreate reads a VerificationSession from
 * DataHolder, checks its credentials, adds a redirect URL and source fields to the request JSON,
 * and sends it through ApiClient with this activity as both StatusCallback and MessageCallback. A
 * failure response that carries a verification_url opens that page in a WebView; when the page
 * navigates to the redirect URL, the activity asks ApiClient for the request status, and onMessage
 * turns the reply into a result map and finishes. Other outcomes go through a response dialog,
 * whose close action reports the shared responseData map to the session listener and then
 * finishes. The WebChromeClient grants same-origin media permissions and sends file-chooser
 * requests to camera capture or a content picker, with results coming back through
 * onActivityResult.
 */
package com.solvania.sdk.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.example.shuftipro.R;
import com.solvania.sdk.session.ConfigHolder;
import com.solvania.sdk.config.ErrorMessageProvider;
import com.solvania.sdk.listeners.MessageCallback;
import com.solvania.sdk.listeners.StatusCallback;
import com.solvania.sdk.model.VerificationSession;
import com.solvania.sdk.network.ApiClient;
import com.solvania.sdk.storage.DataHolder;
import com.solvania.sdk.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ShuftiVerify Activity is handler class for showing WebView
 * and opening camera for live photo verification
 */
public class ShuftiVerifyActivityOnsite extends AppCompatActivity implements StatusCallback, MessageCallback {

    /**
     * Points at the most recently created activity: set in onCreate, cleared in onDestroy and
     * returned by getInstance.
     */
    private static ShuftiVerifyActivityOnsite instance;
    private final String logTag = ShuftiVerifyActivity.class.getSimpleName();
    private VerificationSession verificationSession;
    /**
     * Static, so it is shared by every instance. It is shown while a request or page load runs,
     * and hidden by showResponseDialog and onPageFinished.
     */
    public static RelativeLayout progressLayout;

    /**
     * Holds the last dialog built by showResponseDialog. The close handlers dismiss it only while
     * it is showing.
     */
    private AlertDialog responseDialog;
    private WebView webView;
    private static WebView preloaderWebView;
    /**
     * The handler installed before this class, which every crash is handed on to; read once, so
     * a later instance does not chain onto an earlier one's handler.
     */
    private static final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
    /**
     * Holds the pending WebView file-chooser callback; at most one is kept. An older callback is
     * answered with null before it is replaced, and onActivityResult clears this field after
     * delivering a result.
     */
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * Absolute path of the last temp file created for camera capture. onActivityResult uses it as
     * the result when the capture intent returns no data string.
     */
    private String currentPhotoPath;

    /**
     * Copied from the session's credentials in onCreate and passed to ApiClient.getInstance by
     * startVerificationRequest; the crash handler uses the client id alone.
     */
    private String clientId = null;
    private String secretKey = null;
    private String accessToken = null;
    /**
     * Updated from the "reference" field in onSuccess and onFailure. It is sent in the cancel
     * payload and in the status request.
     */
    private String referenceId = "";
    /**
     * Set from the accept types of the latest file chooser. When a chooser gives no accept types,
     * the value from the previous chooser carries over.
     */
    private boolean isVideoCapture = false;
    /**
     * Copied from the session. When true, the file chooser starts the capture intent directly
     * instead of a chooser.
     */
    private boolean isFlowEnabled = false;

    private JSONObject requestJson;
    /**
     * Result map handed to the session listener. Each callback clears it and refills it, so only
     * the keys of the latest outcome remain.
     */
    private HashMap<String, String> responseData;

    /**
     * Package name plus a fixed suffix, set in onCreate. FileProvider.getUriForFile throws when no
     * provider with this authority is declared, so it must match the manifest.
     */
    private static String fileProviderAuthority;
    /**
     * Static, so it survives activity recreation. It is set to true when a request is sent and
     * reset on success, failure, cancel or a no-connection result; onCreate sends a request only
     * while it is false.
     */
    public static boolean verificationInProgress;

    public TextView mainTextView;
    public TextView waitTextView;

    /**
     * Picks the class of the top stack frame of the cause when that name contains the package
     * prefix checked below; otherwise it picks the top frame of the throwable itself. Each lookup
     * is wrapped, so a missing cause or an empty stack trace leaves that name as "". Example:
     * cause null → the NullPointerException is caught, className stays "" and anotherClassName is
     * returned.
     */
    private String findErrorClassName(Throwable exception) {
        String className = "";
        String anotherClassName = "";
        try {
            anotherClassName = exception.getStackTrace()[0].getClassName();
        } catch (Exception e) {
        }

        try {
            className = exception.getCause().getStackTrace()[0].getClassName();
        } catch (Exception e) {
        }

        if (!className.isEmpty() && className.contains("com.shufti.shuftipro")) {
            return className;
        } else {
            return anotherClassName;
        }
    }

    /**
     * The title selects the content. "Success" and "Failure" (any case) show fixed string
     * resources and ignore message; any other title shows message with the failure icon. Closing
     * by the cross icon or by back runs the same listener, so reporting and finishing follow one
     * path.
     */
    private void showResponseDialog(final String title, String message, View.OnClickListener onClickListener) {
        if (progressLayout != null) {
            progressLayout.setVisibility(View.GONE);
        }
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.response_dialog_layout, null);
        builder.setView(view);
        TextView textView = view.findViewById(R.id.tv_message_response);
        ImageView crossIconImageView = view.findViewById(R.id.crossIconImageView);
        ImageView responseImageView = view.findViewById(R.id.responseImageView);

        if (title.equalsIgnoreCase("Success")) {
            responseImageView.setImageResource(R.drawable.success_icon);
            textView.setText(R.string.successfully_verified);
        } else if (title.equalsIgnoreCase("Failure")) {
            responseImageView.setImageResource(R.drawable.failure_icon);
            textView.setText(R.string.Verification_Unsuccessful);
        } else {
            responseImageView.setImageResource(R.drawable.failure_icon);
            textView.setText(message);
        }

        // Creating and showing the dialog is posted to the UI thread, so callers on any thread can
        // use this method; the view is inflated beforehand on the caller's thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                responseDialog = builder.create();
                responseDialog.setCancelable(true);
                responseDialog.setCanceledOnTouchOutside(false);
                responseDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        // Cancel by back is routed to the cross icon's listener so the listener
                        // report and finish still happen.
                        crossIconImageView.performClick();
                    }
                });
                responseDialog.show();
            }
        });
        crossIconImageView.setOnClickListener(onClickListener);
    }

    /**
     * Adds the error only when the flag is set, reports responseData to the listener if one
     * exists, then finishes. For event "request.pending" the finish is posted 2000 ms later on the
     * main looper. Example: onMessage receives {"event":"request.pending"} → the listener is
     * called at once and the activity closes two seconds later.
     */
    private void finishWithStatus(String errorMessage, boolean error) {
        if (error) {
            responseData.put("error", errorMessage);
        }

        if (verificationSession != null && verificationSession.getVerificationListener() != null) {
            verificationSession.getVerificationListener().verificationStatus(responseData);
        }

        // The null check comes first because requireNonNull would throw when the map has no event.
        if (responseData.get("event") != null) {
            if (Objects.requireNonNull(responseData.get("event")).equalsIgnoreCase("request.pending")) {
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 2000L);
                return;
            }
        }
        finish();
    }

    /**
     * Marks a request as in progress, shows progress and sends the request. A false return from
     * sendRequest is treated as no connection: the map gets an empty reference and event plus the
     * error, and the dialog's close reports it and finishes. On true, the outcome arrives later
     * through onSuccess, onFailure or onMessage.
     */
    private void startVerificationRequest(JSONObject requestObjectJSON) {
        verificationInProgress = true;
        progressLayout.setVisibility(View.VISIBLE);
        try {
            if (!ApiClient.getInstance(clientId, secretKey, accessToken).sendRequest(requestObjectJSON, this, this)) {
                verificationInProgress = false;
                responseData.clear();
                responseData.put("reference", "");
                responseData.put("event", "");
                responseData.put("error", "No Internet Connection");

                showResponseDialog(getString(R.string.no_internet_connection), getString(R.string.no_internet_connection), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (verificationSession != null && verificationSession.getVerificationListener() != null) {
                            verificationSession.getVerificationListener().verificationStatus(responseData);
                        }
                        if (responseDialog.isShowing()) {
                            responseDialog.dismiss();
                        }
                        finish();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Confirm builds a cancelled payload (reference, event "verification.cancelled", empty
     * country, empty proofs object), stores it as "response" with the other keys and reports it.
     * Without a listener nothing is reported, but the in-progress flag is still reset and the
     * activity finishes. "Not now" only dismisses.
     */
    private void showCancelDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.confirm_cancellation);
        builder.setMessage(R.string.are_you_sure_to_cancel_verification_process);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (verificationSession != null && verificationSession.getVerificationListener() != null) {
                    responseData.clear();
                    responseData.put("reference", referenceId);
                    JSONObject cancelled = new JSONObject();
                    try {
                        cancelled.put("reference", referenceId);
                        cancelled.put("event", "verification.cancelled");
                        cancelled.put("country", "");
                        cancelled.put("proofs", new JSONObject());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    responseData.put("response", cancelled.toString());
                    responseData.put("event", "verification.cancelled");
                    responseData.put("error", "");
                    responseData.put("email", "");
                    responseData.put("decline_reason", "");

                    verificationSession.getVerificationListener().verificationStatus(responseData);
                }
                verificationInProgress = false;
                finish();
            }
        });
        builder.setNegativeButton(R.string.not_now, null);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();

        // Buttons are read after show() because AlertDialog creates them only when it is shown.
        Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Button negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);

        positiveButton.setTextColor(Color.parseColor("#2B6AD8"));
        negativeButton.setTextColor(Color.parseColor("#2B6AD8"));
    }

    /**
     * Collects the camera, read-storage and audio permissions not yet granted and requests all of
     * them in one call with code 100; the answer arrives in onRequestPermissionsResult. Returns
     * true only when all three are already granted. loadVerificationUrl does not wait for the
     * answer.
     */
    private boolean checkAndRequestPermissions() {
        int permissionCAMERA = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int storagePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int audioPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (permissionCAMERA != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA);
        }

        if (storagePermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        if (audioPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.RECORD_AUDIO);
        }

        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[0]), 100);
            return false;
        }

        return true;
    }

    /**
     * Replaces the process-wide default handler. Crash details are sent with only the client id as
     * a credential. The finally block passes the crash to the earlier handler, or kills the
     * process, even when collecting or sending throws, so a crash still ends as before.
     */
    private void setUpCrashHandler() {
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread paramThread, final Throwable paramThrowable) {
                try {
                    String className = findErrorClassName(paramThrowable);
                    String threadName = paramThread.getName();
                    String stackTrace = Arrays.toString(paramThrowable.getStackTrace());
                    String message = paramThrowable.getMessage();
                    String deviceDetails = Utils.getDeviceInformation();
                    String time = Utils.getCurrentTimeStamp();
                    String version = Utils.getSDKVersion();

                    ApiClient apiClient = ApiClient.getInstance(clientId, "", "");
                    ErrorMessageProvider provider = ConfigHolder.errorMessageProvider;
                    // Throwables that are not Exceptions, such as Errors, are wrapped because
                    // sendCrashLog takes an Exception.
                    apiClient.sendCrashLog(ShuftiVerifyActivityOnsite.this, threadName, paramThrowable instanceof Exception ? (Exception) paramThrowable : new Exception(paramThrowable), message, deviceDetails, time, version, className, stackTrace, provider.getRedirectUrl(), provider.getCallbackUrl());
                } finally {
                    if (previousHandler != null) {
                        previousHandler.uncaughtException(paramThread, paramThrowable);
                    } else {
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                }
            }
        });
    }

    /**
     * On the UI thread it shows the WebView and progress, asks for permissions without waiting,
     * sets up the client and settings, loads the page and installs the chrome client. Progress is
     * hidden again by VerificationWebViewClient.onPageFinished.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void loadVerificationUrl(final String url) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.setVisibility(View.VISIBLE);
                if (progressLayout != null) {
                    progressLayout.setVisibility(View.VISIBLE);
                }
                checkAndRequestPermissions();
                webView.setWebViewClient(new VerificationWebViewClient());
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setAllowFileAccess(true);
                webView.loadUrl(url);
                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                CookieManager instance = CookieManager.getInstance();
                instance.setAcceptCookie(true);
                webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
                webView.setWebChromeClient(new WebChromeClient() {

                    // For Lollipop 5.0+ Devices
                    @Override
                    public void onPermissionRequest(PermissionRequest request) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            if (isSameOrigin(request.getOrigin(), Uri.parse(url))) {
                                request.grant(request.getResources());
                            } else {
                                request.deny();
                            }
                        }
                    }

                    @Override
                    public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                        // Double check that we don't have any existing callbacks
                        if (ShuftiVerifyActivityOnsite.this.filePathCallback != null) {
                            // Answering the old callback with null ends that chooser without
                            // files, so the WebView can open a new one.
                            ShuftiVerifyActivityOnsite.this.filePathCallback.onReceiveValue(null);
                        }
                        ShuftiVerifyActivityOnsite.this.filePathCallback = filePathCallback;

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            String[] acceptTypes = fileChooserParams.getAcceptTypes();
                            // Check if we have some data, in 'accept' case we should have type
                            if (acceptTypes.length > 0) {
                                List<String> fileTypes = Arrays.asList(acceptTypes);
                                if (fileTypes.contains("video/*")) {
                                    isVideoCapture = true;
                                } else {
                                    isVideoCapture = false;
                                }
                            }
                        }

                        Intent takePictureIntent = null;
                        // Image capture writes to a FileProvider URI of a fresh temp file. If the
                        // file cannot be created, no EXTRA_OUTPUT is set and the camera returns a
                        // small bitmap in the "data" extra, which onActivityResult saves with
                        // saveThumbnail.
                        if (!isVideoCapture) {
                            takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // Ensure that there's a camera activity to handle the intent
                            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                                // Create the File where the photo should go
                                File photoFile = null;
                                try {
                                    photoFile = createImageFile();
                                    takePictureIntent.putExtra("PhotoPath", currentPhotoPath);
                                } catch (IOException ex) {
                                    // Error occurred while creating the File
                                    Log.e(logTag, "Unable to create Image File", ex);
                                }

                                // Continue only if the File was successfully created
                                if (photoFile != null) {
                                    // getUriForFile converts the file path into a content URI
                                    // under fileProviderAuthority so the camera app can write to
                                    // it.
                                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(ShuftiVerifyActivityOnsite.this, fileProviderAuthority, photoFile));
                                }
                            }
                        } else {
                            // Video capture follows the same steps as image capture, using an .mp4
                            // temp file.
                            takePictureIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                            // Ensure that there's a camera activity to handle the intent
                            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                                // Create the File where the video should go
                                File photoFile = null;
                                try {
                                    photoFile = createVideoFile();
                                    takePictureIntent.putExtra("PhotoPath", currentPhotoPath);
                                } catch (IOException ex) {
                                    // Error occurred while creating the File
                                    Log.e(logTag, "Unable to create Image File", ex);
                                }

                                // Continue only if the File was successfully created
                                if (photoFile != null) {
                                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(ShuftiVerifyActivityOnsite.this, fileProviderAuthority, photoFile));
                                }
                            }
                        }

                        // Filesystem
                        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
                        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
                        if (!isVideoCapture) {
                            contentSelectionIntent.setType("*/*");
                        } else {
                            contentSelectionIntent.setType("video/*");
                        }

                        // Chooser of filesystem options
                        Intent[] initialIntents = new Intent[]{
                                takePictureIntent
                        };
                        // The content picker is the main choice and the capture intent is an extra
                        // initial option; multiple selection is allowed. Both paths use request
                        // code 1, which onActivityResult checks.
                        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
                        chooserIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
                        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
                        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, initialIntents);
                        if (isFlowEnabled) {
                            try {
                                // Replacing the VM policy with an empty builder turns off every
                                // VM-level StrictMode check for the process from this point on. If
                                // starting capture throws, the chooser below is used instead.
                                StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
                                startActivityForResult(takePictureIntent, 1);
                                return true;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        startActivityForResult(chooserIntent, 1);

                        return true;
                    }

                });
            }
        });

    }

    /**
     * A null origin, scheme or host never matches. Scheme and host are compared ignoring case, and
     * ports are compared after applying defaults.
     */
    private static boolean isSameOrigin(Uri origin, Uri expected) {
        if (origin == null || expected == null || origin.getScheme() == null || origin.getHost() == null) {
            return false;
        }
        return origin.getScheme().equalsIgnoreCase(expected.getScheme())
                && origin.getHost().equalsIgnoreCase(expected.getHost())
                && effectivePort(origin) == effectivePort(expected);
    }

    private static int effectivePort(Uri uri) {
        if (uri.getPort() != -1) {
            return uri.getPort();
        }
        if ("https".equalsIgnoreCase(uri.getScheme())) {
            return 443;
        }
        if ("http".equalsIgnoreCase(uri.getScheme())) {
            return 80;
        }
        return -1;
    }

    /**
     * Creates a temp file in the app-specific external Pictures directory. createTempFile adds
     * random characters after the timestamp prefix, so two captures in the same second still get
     * distinct names. The path is recorded for onActivityResult.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        currentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Same as createImageFile with an MP4 prefix and .mp4 suffix, also placed in the Pictures
     * directory.
     */
    private File createVideoFile() throws IOException {
        // Create a video file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String videoFileName = "MP4_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File video = File.createTempFile(videoFileName,  /* prefix */
                ".mp4",         /* suffix */
                storageDir      /* directory */
        );

        currentPhotoPath = video.getAbsolutePath();
        return video;
    }

    /**
     * Returns null before the first onCreate and after onDestroy.
     */
    public static ShuftiVerifyActivityOnsite getInstance() {
        return instance;
    }

    /**
     * Runs when the WebView reaches the redirect URL. It reads the credentials again from the
     * session rather than from the fields and asks ApiClient for the status of referenceId, with
     * this activity as callback. A false return leads to the same no-connection dialog as
     * startVerificationRequest.
     */
    private void startVerification() {

        String clientId = getClientIdValue() != null ? getClientIdValue() : null;
        String secretKey = getSecretKey() != null ? getSecretKey() : null;
        String accessToken = getAccessToken() != null ? getAccessToken() : null;

        if (!ApiClient.getInstance(clientId, secretKey, accessToken).requestStatus(ShuftiVerifyActivityOnsite.this, referenceId, ShuftiVerifyActivityOnsite.this)) {
            verificationInProgress = false;
            responseData.clear();
            responseData.put("reference", "");
            responseData.put("event", "");
            responseData.put("error", "No Internet Connection");

            showResponseDialog(getString(R.string.no_internet_connection), getString(R.string.no_internet_connection), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (verificationSession != null && verificationSession.getVerificationListener() != null) {
                        verificationSession.getVerificationListener().verificationStatus(responseData);
                    }
                    if (responseDialog.isShowing()) {
                        responseDialog.dismiss();
                    }
                    finish();
                }
            });
        }
    }

    /**
     * A non-empty "language" value becomes the locale; a missing or empty value gives "en". If
     * getString throws, the exception is printed and the locale stays unchanged.
     */
    private void applyLanguage() {
        if (requestJson.has("language")) {
            try {
                if (requestJson.getString("language") == null || requestJson.getString("language").isEmpty()) {
                    setLocale(this, "en");
                } else {
                    setLocale(this, requestJson.getString("language"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            setLocale(this, "en");
        }
    }

    /**
     * Writes the bitmap as PNG to the fixed file thumbnail.png in the private "profile" directory,
     * overwriting any earlier thumbnail. PNG is lossless, so the quality argument has no effect.
     * The file URI is returned even when the write fails.
     */
    public Uri saveThumbnail(Context context, Bitmap bitmap) {
        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        File directory = cw.getDir("profile", Context.MODE_PRIVATE);

        if (!directory.exists()) {
            directory.mkdir();
        }

        File path = new File(directory, "thumbnail.png");

        try (FileOutputStream fos = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);

        } catch (Exception e) {
            Log.e("SAVE_IMAGE", e.getMessage(), e);
        }
        return Uri.parse(String.valueOf(path.toURI()));
    }

    /**
     * Sets the JVM default locale and updates this activity's resource configuration, so later
     * getString calls use the new language. Views that are already inflated keep their text.
     */
    public void setLocale(Activity activity, String languageCode) {
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        Resources resources = activity.getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    /**
     * Resets the in-progress flag and the map, then reads each optional field with "" as the
     * default. "error" is parsed as a nested object and its "message" taken:
     * {"error":{"message":"Invalid"}} gives "Invalid", while a plain-text error leaves "". The
     * dialog branch depends on the text of the error string resource. If the response is not valid
     * JSON, no dialog is shown and the map stays empty.
     */
    @Override
    public void onSuccess(String response) {
        verificationInProgress = false;
        responseData.clear();
        if (response == null) {
            return;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(response);
            String reference = "";
            if (jsonObject.has("reference")) {
                try {
                    reference = jsonObject.getString("reference");
                    referenceId = reference;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            String event = "";
            if (jsonObject.has("event")) {
                try {
                    event = jsonObject.getString("event");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            String error = "";
            if (jsonObject.has("error")) {
                try {
                    error = new JSONObject(jsonObject.getString("error")).getString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            String url = "";
            if (jsonObject.has("verification_url")) {
                try {
                    url = jsonObject.getString("verification_url");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            String verification_result = "";
            if (jsonObject.has("verification_result")) {
                try {
                    verification_result = jsonObject.getString("verification_result");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            String verification_data = "";
            if (jsonObject.has("verification_data")) {
                try {
                    verification_data = jsonObject.getString("verification_data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            responseData.put("reference", reference);
            responseData.put("event", event);
            responseData.put("error", error);
            responseData.put("verification_url", url);
            responseData.put("verification_result", verification_result);
            responseData.put("verification_data", verification_data);
            responseData.put("response", response);

            // The message is prefixed with "" so that the dialog receives a String.
            showResponseDialog(getString(R.string.error), "" + error, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (verificationSession != null && verificationSession.getVerificationListener() != null) {
                        verificationSession.getVerificationListener().verificationStatus(responseData);
                    }

                    if (responseDialog.isShowing()) {
                        responseDialog.dismiss();
                    }
                    finish();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void showErrorDialog(String msg, String done) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage(msg);
        alertDialogBuilder.setPositiveButton(done, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finishWithStatus("", false);
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.setCancelable(false);
        alertDialog.show();

        Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Button negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);

        positiveButton.setTextColor(Color.parseColor("#2B6AD8"));
        negativeButton.setTextColor(Color.parseColor("#2B6AD8"));
    }

    /**
     * A failure carrying a non-empty verification_url is the way into the web flow: the page is
     * loaded and nothing is reported yet. Otherwise the reference and the raw "error" string (not
     * a nested message as in onSuccess) go into the map, and the dialog's close reports them and
     * finishes.
     */
    @Override
    public void onFailure(String response) {
        verificationInProgress = false;
        responseData.clear();
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(response);
            String reference = "";
            if (jsonObject.has("reference")) {
                try {
                    reference = jsonObject.getString("reference");
                    referenceId = reference;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            String error = "";
            if (jsonObject.has("error")) {
                try {
                    error = jsonObject.getString("error");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            String url = "";
            if (jsonObject.has("verification_url")) {
                try {
                    url = jsonObject.getString("verification_url");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (url != null && !url.isEmpty()) {
                loadVerificationUrl(url);
            } else {
                responseData.put("reference", reference);
                responseData.put("error", error);
                showResponseDialog(getString(R.string.error), "" + error, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (verificationSession != null && verificationSession.getVerificationListener() != null) {
                            verificationSession.getVerificationListener().verificationStatus(responseData);
                        }

                        if (responseDialog.isShowing()) {
                            responseDialog.dismiss();
                        }
                        finish();
                    }
                });
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other callbacks, it leaves verificationInProgress unchanged. Unparsable text
     * keeps the empty JSONObject, so every field is "" but the raw response is still stored. The
     * map is then reported through finishWithStatus with no error, so "request.pending" closes
     * after the delay.
     */
    @Override
    public void onMessage(String response) {


        responseData.clear();
        if (response == null) {
            return;
        }

        String reference = "";
        String event = "";
        String error = "";
        String email = "";
        String declined_reason = "";

        try {
            JSONObject responseJSON = new JSONObject();
            try {
                responseJSON = new JSONObject(response);
            } catch (Exception e) {

            }
            if (responseJSON.has("reference")) {
                try {
                    reference = responseJSON.getString("reference");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (responseJSON.has("event")) {
                try {
                    event = responseJSON.getString("event");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (responseJSON.has("error")) {
                try {
                    error = responseJSON.getString("error");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (responseJSON.has("email")) {
                try {
                    email = responseJSON.getString("email");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (responseJSON.has("declined_reason")) {
                try {
                    declined_reason = responseJSON.getString("declined_reason");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            Log.e(logTag, "response parseing error: onReceiveRequestStatus");
            e.printStackTrace();
        }

        responseData.put("reference", reference);
        responseData.put("event", event);
        responseData.put("error", error);
        responseData.put("email", email);
        responseData.put("declined_reason", declined_reason);
        responseData.put("response", response);

        finishWithStatus("", false);
    }

    /**
     * Returns null when there is no verificationSession or the key is absent or unreadable.
     */
    public String getAccessToken() {
        if (verificationSession != null && verificationSession.getCredentials().has("access_token")) {
            try {
                return verificationSession.getCredentials().getString("access_token");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public String getClientIdValue() {
        // The key is matched case-sensitively as "client_Id". Null is returned when there is no
        // session or the key is missing or unreadable.
        if (verificationSession != null && verificationSession.getCredentials().has("client_Id")) {
            try {
                return verificationSession.getCredentials().getString("client_Id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public String getSecretKey() {
        // Null is returned when there is no session or the "secret_key" entry is missing or
        // unreadable.
        if (verificationSession != null && verificationSession.getCredentials().has("secret_key")) {
            try {
                return verificationSession.getCredentials().getString("secret_key");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Handles only request code 1 while a chooser callback is pending; everything else goes to
     * super. A non-OK result delivers null, which still answers the WebView. An OK result with no
     * intent uses the captured file path; a data string becomes the URI. Otherwise it falls back
     * to the path or to a saved thumbnail. Example: a capture with EXTRA_OUTPUT that returns no
     * intent gives file:/…/JPEG_….jpg.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (requestCode != 1 || filePathCallback == null) {
                super.onActivityResult(requestCode, resultCode, intent);
                return;
            }
            Uri[] results = null;
            // Check that the response is a good one
            if (resultCode == Activity.RESULT_OK) {
                if (intent == null) {
                    // If there is not data, then we may have taken a photo
                    if (currentPhotoPath != null) {
                        results = new Uri[]{Uri.parse("file:" + currentPhotoPath)};
                    }
                } else {
                    String dataString = intent.getDataString();
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                }

                if (results == null) {
                    if (currentPhotoPath != null) {
                        results = new Uri[]{Uri.parse("file:" + currentPhotoPath)};
                    } else if (intent != null && intent.getExtras() != null) {
                        Bitmap photo = (Bitmap) intent.getExtras().get("data");
                        results = new Uri[]{saveThumbnail(getApplicationContext(), photo)};
                    }
                }
            }

            filePathCallback.onReceiveValue(results);
            // Clearing the callback lets the next onShowFileChooser start without answering a
            // stale one.
            filePathCallback = null;
        }
    }

    /**
     * Back goes to the cancel confirmation instead of closing at once.
     */
    @Override
    public void onBackPressed() {
        showCancelDialog();
    }

    /**
     * Order matters: the layout must exist before the static views are looked up, and requestJson
     * comes from the session stored under "key_datas" before language and credentials are read.
     * Without a session, requestJson stays an empty object. The request is sent only after the
     * credentials check passes and the redirect and source fields have been added.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_shufti_verify_onsite);
        instance = this;
        fileProviderAuthority = getPackageName() + ".library.file.provider";

        setUpCrashHandler();

        webView = findViewById(R.id.webViewLayout);
        progressLayout = findViewById(R.id.rl_progress_update);
        preloaderWebView = findViewById(R.id.extraction_preloader_gf);

        responseData = new HashMap<>();
        requestJson = new JSONObject();

        // Loads the bundled SVG asset into the small preloader WebView.
        preloaderWebView.loadUrl("file:///android_asset/preload_sp_new_green.svg");

        if (DataHolder.getInstance().containsKey("key_datas")) {
            verificationSession = (VerificationSession) DataHolder.getInstance().getData("key_datas");
            requestJson = verificationSession.getRequestObject();
        }
        this.mainTextView = findViewById(R.id.main_tv);
        this.waitTextView = findViewById(R.id.wait);
        try {
            // Only "ar" and "en" replace the layout texts. A missing language key throws
            // JSONException, which is caught, and the texts stay as inflated.
            if (requestJson.getString("language").equalsIgnoreCase("ar")) {
                mainTextView.setText("تم إستلام طلبك");
                waitTextView.setText("يرجى الإنتظار...");
            } else if (requestJson.getString("language").equalsIgnoreCase("en")) {
                mainTextView.setText("Your Request has been received");
                waitTextView.setText("Please Wait...");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        applyLanguage();

        if (getClientIdValue() != null) {
            clientId = getClientIdValue();
        }

        if (getSecretKey() != null) {
            secretKey = getSecretKey();
        }

        if (getAccessToken() != null) {
            accessToken = getAccessToken();
        }

        // Without a session there are no credentials: refused like a missing client id.
        if (verificationSession == null) {
            // With no session, finishWithStatus cannot reach a listener, so it only records the
            // error and closes.
            finishWithStatus(getString(R.string.empty_client_id), true);
            return;
        }

        if (verificationSession != null) {
            if (verificationSession.isFlowEnabled()) {
                isFlowEnabled = true;
            }
        }

        if (verificationSession != null) {
            // This overwrites the value set just above, so isFlowEnabled ends up equal to the
            // session flag.
            isFlowEnabled = verificationSession.isFlowEnabled();

            // A non-empty access token skips both checks. Otherwise the client id is checked
            // first, then the secret key. Example: token "" and client id "" → finishes with the
            // empty_client_id message.
            if (accessToken == null || accessToken.isEmpty()) {
                if (clientId == null || clientId.isEmpty()) {
                    finishWithStatus(getString(R.string.empty_client_id), true);
                    return;
                }

                if (secretKey == null || secretKey.isEmpty()) {
                    finishWithStatus(getString(R.string.empty_secret_key), true);
                    return;
                }
            }

            try {
                // This string must match the URL that VerificationWebViewClient watches for; when
                // the page navigates there, the status request starts.
                requestJson.put("redirect_url", "https://www.dummyurl.com/");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                requestJson.put("initiated_source", Utils.sdkType());
                requestJson.put("initiated_source_version", Utils.sdkVersion());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Because the flag is static, a recreated activity does not send a second request while
        // one is still pending.
        if (!verificationInProgress) {
            startVerificationRequest(requestJson);
        }

    }

    @Override
    public void onDestroy() {
        // The static views are released when they still belong to this activity.
        if (progressLayout == findViewById(R.id.rl_progress_update)) {
            progressLayout = null;
            preloaderWebView = null;
        }
        super.onDestroy();
        // getInstance returns null once this activity is destroyed. verificationInProgress and
        // fileProviderAuthority keep their last values.
        instance = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with web history steps back a page. Back without history opens the cancel dialog
        // and consumes the key; other keys go to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            showCancelDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Handles only code 100. All three checked permissions start as granted and are overwritten by
     * the actual results, so a denied camera, write-storage or audio entry triggers the dialog.
     * Example: CAMERA returned as denied → the map holds a denied value → dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 100:
                Map<String, Integer> perms = new HashMap<String, Integer>();
                perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.RECORD_AUDIO, PackageManager.PERMISSION_GRANTED);
                // Empty results come from an interrupted request, and nothing is done then.
                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);
                    if (perms.get(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                            || perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                            || perms.get(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {

                        String grantPermissions = getString(R.string.grant_permissions);
                        String finish = getString(R.string.finish);
                        responseData.clear();
                        JSONArray jsonArrayPermissions = new JSONArray();
                        for (String permission : permissions) {
                            jsonArrayPermissions.put(permission);
                        }
                        // The result map then holds only the denial flag and a JSON array of the
                        // requested names; the dialog's button reports it through finishWithStatus
                        // and finishes.
                        responseData.put("permission_denied", "1");
                        responseData.put("required_permissions", jsonArrayPermissions.toString());
                        showErrorDialog(grantPermissions, finish);
                    }
                }
                break;

        }
    }

    /**
     * Hides progress when a page finishes and starts the status request when navigation reaches
     * the redirect URL. Privacy-policy links open in an external viewer; every other URL is loaded
     * in the same WebView.
     */
    public class VerificationWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (progressLayout != null) {
                progressLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap icon) {
            super.onPageStarted(view, url, icon);
            // A redirect started without passing through shouldOverrideUrlLoading is caught here.
            if (url.equalsIgnoreCase("https://www.dummyurl.com/")) {
                startVerification();
                Log.e("StatusRequest", "True");
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Errors are only logged; the WebView keeps whatever it shows, and the progress layout
            // stays as it was.
            Log.e(logTag, description);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.e("StatusRequest", url);
            if (url.equalsIgnoreCase("https://www.dummyurl.com/")) {
                startVerification();
                Log.e("StatusRequest", "False");
            } else {
                if (url.contains("verifyhub.example/privacy-policy")) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(browserIntent);
                } else {
                    view.loadUrl(url);
                }
            }
            // Returning true means the WebView never loads the URL on its own; loading happens
            // only through the explicit loadUrl call.
            return true;
        }
    }

}
