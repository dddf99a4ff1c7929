/*
 * Runs the login screen. It checks the typed user ID and password, sends them Base64-encoded with
 * device details to the newLoginAPI call, and acts on the returned error code: it opens the
 * dashboard, opens a change-password screen, offers device activation, asks for an OTP and resends
 * the login, or shows the error inline. Codes 0 and 1240 first rebuild the stored session through
 * SessionManager, picking biometric token values by whether the stored bio client name matches
 * this user. Fingerprint login feeds into the same login call: onResume decides whether the button
 * shows, and a tap readies an AES cipher from the AndroidKeyStore key before showing a
 * BiometricPrompt whose success logs in with the stored client ID and decoded password. Static
 * fields hold the key store, key generator, session map and two views so that static helpers such
 * as createKey can reach them, which requires onCreate to have run first.
 */
package com.bratavik.mobile.home;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyInfo;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.text.Html;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import com.an.biometric.BiometricCallback;
import com.an.biometric.BiometricManager;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.HashingSession;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.ROMTesting;
import com.bratavik.mobile.common.ResourceUtility;
import com.bratavik.mobile.common.RestApi;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.common.TimeoutThread;
import com.bratavik.mobile.dashboard.AccountsDashboard;
import com.bratavik.mobile.database.MyDBController;
import com.bratavik.mobile.registration.TermsAndConditions;
import com.bratavik.mobile.more.ChangePassword;
import com.bratavik.mobile.ocr.OnboardingWelcome;
import com.bratavik.mobile.registration.UserRegistration;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.datatransfer.LoginReqDT;
import com.bratavik.ws.datatransfer.LoginRespDT;
import com.bratavik.ws.datatransfer.bio.BiometricReqDT;
import com.bratavik.ws.datatransfer.bio.BiometricRespDT;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.Executor;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;

import org.apache.commons.codec.binary.Base64;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity behind the login form that also implements the biometric library's BiometricCallback
 * interface, while the fingerprint button's own flow runs through the androidx BiometricPrompt
 * built in the inner listener class.
 */
public class LoginPage extends HomeActivity implements BiometricCallback {

    /**
     * Alias that the fingerprint button listener passes to initCipher; createKey has to be called
     * with the same alias for initCipher to find a key under it.
     */
    public static final String DEFAULT_KEY_NAME = "default_key";
    /**
     * Shared across instances because the static createKey uses them; both are assigned in
     * onCreate, so createKey depends on an instance having been created first.
     */
    public static KeyStore mKeyStore;
    public static KeyGenerator mKeyGenerator;
    /**
     * Holds the last key produced by createKey, which is then inspected through KeyInfo to see
     * whether it sits in secure hardware.
     */
    public static SecretKey sk;
    /**
     * Set to "true" when login succeeds with code 0 or 1240.
     */
    public static String skipFlag;
    public SessionManager sessionManager;
    /**
     * Session map loaded in onCreate; static so createKey can read languageLocal when choosing the
     * side of the password field that gets its icon.
     */
    public static HashMap<String, String> sessionDetails;
    private TextInputEditText userIDTxt;
    private CheckBox termsConditionCheckBox;
    /**
     * Static so createKey can reach it; onResume re-finds it and onDestroy clears it, so the
     * reference follows the most recently resumed instance's view.
     */
    private static ImageButton fingerprintBtn;
    private TextView errorMsgTxt;
    private static final String TAG = "LoginPage";
    /**
     * Same static arrangement as fingerprintBtn; the login callbacks read it through getPassTxt
     * and skip clearing it when it is null.
     */
    private static TextInputEditText passTxt;
    private BiometricManager mBiometricManager;
    private String userMob;
    /**
     * AES/CBC/PKCS7 cipher created in onCreate and handed to the fingerprint listener, which
     * initializes it for encryption with the keystore key before each prompt.
     */
    public Cipher cipher = null;
    private String cusNum;
    private String sessionNum;
    /**
     * OTP typed into the OTP dialog, sent as the channel ID on the follow-up login.
     */
    private String otp = null;
    private String username;
    /**
     * Holds the password text from the login form; the OTP dialog and the change-password intent
     * reuse it after the form fields have been cleared.
     */
    private String sessionId;
    /**
     * Only biometricRequest sets this and bioToken, to "false" and an empty string, and only when
     * its response code is "0".
     */
    private String transfersTouchID;
    private String bioToken;
    private BiometricPrompt.PromptInfo promptInfo;
    private BiometricPrompt biometricPrompt;
    private Executor executor;
    private LayoutInflater inflater;
    /**
     * Hands the login layout resource to HomeActivity; the findViewById calls in this class expect
     * that layout's view IDs.
     */
    public LoginPage() {
        super(R.layout.login_layout);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The session map is loaded before anything else because the static createKey reads
        // languageLocal from it.
        sessionManager = new SessionManager(this);
        sessionDetails = sessionManager.getSessionDetails();

        passTxt = findViewById(R.id.passwordTxt);

        // Hides the video view inherited from HomeActivity on this screen.
        videoView.setVisibility(View.GONE);

        // A permit-all policy turns off StrictMode detection on the UI thread, including the
        // network-on-main-thread check that a blocking Retrofit execute(), as in biometricRequest,
        // would otherwise trigger there.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();

        StrictMode.setThreadPolicy(policy);

        TextView termsConditionText = findViewById(R.id.termsCondLay);
        // The terms link refuses to open when any of the three root checks reports the device,
        // then requires connectivity; only when both pass does it slide in the terms screen.
        termsConditionText.setOnClickListener(v -> {

            if (ROMTesting.checkRootMethod1() || ROMTesting.checkRootMethod2() || ROMTesting.checkRootMethod3()) {

                CustomDialog.showRootDialog(this);
            } else {

                if (!ResourceUtility.isInternetOn(this)) {
                    CustomDialog.showConnectionDialog(this);
                } else {

                    Intent viewIntent = new Intent(this, TermsAndConditions.class);
                    startActivity(viewIntent);
                    this.overridePendingTransition(R.anim.right, R.anim.left);
                }
            }
        });

        // Failing to get any of the three crypto objects throws a RuntimeException, so onCreate
        // aborts instead of leaving fingerprint login half set up.
        try {
            mKeyStore = KeyStore.getInstance("AndroidKeyStore");
        } catch (KeyStoreException e) {
            throw new RuntimeException("Failed to get an instance of KeyStore", e);
        }
        try {
            // The generator uses the same AndroidKeyStore provider, so keys it generates are
            // stored under their aliases in the store opened above.
            mKeyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
        } catch (NoSuchAlgorithmException | NoSuchProviderException e) {
            throw new RuntimeException("Failed to get an instance of KeyGenerator", e);
        }
        try {

            // The transformation must match the block mode and padding declared in createKey's key
            // spec, CBC with PKCS7, or initializing this cipher with that key fails.
            cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                    + KeyProperties.BLOCK_MODE_CBC + "/"
                    + KeyProperties.ENCRYPTION_PADDING_PKCS7);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            throw new RuntimeException("Failed to get an instance of Cipher", e);
        }
        TextView resetPassword = findViewById(R.id.resetPassword);
        // The forgot-password link reuses UserRegistration with RegistrationFlag 2 and the
        // forgot-password title; the register view in click uses flag 1.
        resetPassword.setOnClickListener(v -> {

            Intent intent = new Intent(this, UserRegistration.class);
            intent.putExtra("RegistrationFlag", 2);
            intent.putExtra("PageTitle", getResources().getString(R.string.forgot_password));
            this.startActivity(intent);
        });

        // The button starts hidden and is raised above overlapping views; onResume decides whether
        // it becomes visible.
        fingerprintBtn = findViewById(R.id.fingerprintBtn);
        fingerprintBtn.bringToFront();
        fingerprintBtn.setVisibility(View.GONE);

        // The listener keeps this instance's cipher and the default key alias from the moment it
        // is built.
        fingerprintBtn.setOnClickListener(new fingerprintButtonClickListener(cipher, DEFAULT_KEY_NAME));
        errorMsgTxt = findViewById(R.id.errorMessagesTxt);

        // The extra is removed after it is read, so the timeout dialog is shown once even if this
        // activity reads getIntent again.
        if (getIntent().getBooleanExtra("sessionTimeout", false)) {

            getIntent().removeExtra("sessionTimeout");
            CustomDialog.showCommonDialog(this, getString(R.string.sessionTimeout));
        }

        userIDTxt = findViewById(R.id.userIDTxt);
        // ORs the no-suggestions flag and the filter variation into the existing input type, so
        // the keyboard stops offering suggestions for the user ID while flags set in the layout
        // stay in place.
        userIDTxt.setInputType(userIDTxt.getInputType() | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_FILTER);
        // Touching the user ID field clears any earlier error; returning false leaves the touch to
        // the field's normal handling, such as focusing and placing the cursor.
        userIDTxt.setOnTouchListener((v, event) -> {

            errorMsgTxt.setText("");
            return false;
        });
        IButton loginBtn = findViewById(R.id.loginBtn);
        // Checks connectivity first, then a non-empty user ID, then a non-empty password, focusing
        // the first empty field; requireNonNull throws if a field returns a null Editable.
        loginBtn.setOnClickListener(v -> {

            if (!ResourceUtility.isInternetOn(this)) {

                CustomDialog.showConnectionDialog(this);
            } else {

                errorMsgTxt.setTextSize(15);

                if (Objects.requireNonNull(userIDTxt.getText()).toString().length() <= 0) {

                    errorMsgTxt.setText(R.string.useID_msg);
                    userIDTxt.requestFocus();
                } else if (Objects.requireNonNull(passTxt.getText()).toString().length() <= 0) {

                    errorMsgTxt.setText(R.string.password_msg);
                    passTxt.requestFocus();
                } else {

                    // Copied into fields before the call so the OTP dialog can resend them after
                    // the callback has cleared the text fields.
                    username = userIDTxt.getText().toString();
                    sessionId = passTxt.getText().toString();

                    // A null OTP with "0" is a plain password login; the OTP dialog calls login
                    // again with the entered OTP and "1".
                    login(username, sessionId, null, "0");
                }
            }
        });
    }

    /**
     * The static accessors that follow take the page as an argument and read or write its private
     * fields, which is how the anonymous callbacks in login and the listener reach this state;
     * each setter returns the value it stored.
     */
    public static String getCusNum(LoginPage loginPage) {
        return loginPage.cusNum;
    }

    public static String setCusNum(LoginPage loginPage, String cusNum) {
        loginPage.cusNum = cusNum;
        return loginPage.cusNum;
    }

    public static Executor getExecutor(LoginPage loginPage) {
        return loginPage.executor;
    }

    public static Executor setExecutor(LoginPage loginPage, Executor executor) {
        loginPage.executor = executor;
        return loginPage.executor;
    }

    public static String setSessionNum(LoginPage loginPage, String sessionNum) {
        loginPage.sessionNum = sessionNum;
        return loginPage.sessionNum;
    }

    public static BiometricPrompt getBiometricPrompt(LoginPage loginPage) {
        return loginPage.biometricPrompt;
    }

    public static BiometricPrompt setBiometricPrompt(LoginPage loginPage, BiometricPrompt biometricPrompt) {
        loginPage.biometricPrompt = biometricPrompt;
        return loginPage.biometricPrompt;
    }

    public static BiometricPrompt.PromptInfo getPromptInfo(LoginPage loginPage) {
        return loginPage.promptInfo;
    }

    public static BiometricPrompt.PromptInfo setPromptInfo(LoginPage loginPage, BiometricPrompt.PromptInfo promptInfo) {
        loginPage.promptInfo = promptInfo;
        return loginPage.promptInfo;
    }

    public static String getSessionId(LoginPage loginPage) {
        return loginPage.sessionId;
    }

    public static LayoutInflater getInflater(LoginPage loginPage) {
        return loginPage.inflater;
    }
    /**
     * Sends one blocking biometric request built from the stored session and the data of the last
     * login; execute() waits for the answer on the calling thread.
     */
    private void biometricRequest() {

        SessionManager sessionManager = new SessionManager(this);
        HashMap<String, String> user = sessionManager.getSessionDetails();

        MyRetrofit clientAPI = new MyRetrofit(this);

        BiometricReqDT reqDT = new BiometricReqDT();

        // Branch code, bio client ID and bio device name come from the stored session, while the
        // customer number and session number come from the last login response.
        reqDT.setBranchCode(user.get("branchCode"));
        // username has to have been set by a form login first, otherwise toUpperCase throws
        // NullPointerException.
        reqDT.setClientId(username.toUpperCase());
        reqDT.setCustomerNo(cusNum);

        try {
            // The hash input is the upper-cased user name, the session number and the device
            // serial joined with no separators; user "ab" with session "12" starts as "AB12". If
            // HashingSession.encrypt throws, the stack trace is printed and the request goes out
            // without a hash value.
            reqDT.setHashValue(HashingSession.encrypt(username.toUpperCase() + sessionNum + Build.SERIAL));
        } catch (Exception e) {
            e.printStackTrace();
        }

        reqDT.setFunctionName("M01BIO10");
        reqDT.setMode("0");
        reqDT.setBioClientId(user.get("clientID"));
        reqDT.setBioDeviceName(user.get("DeviceNAme"));

        RestApi service = MyRetrofit.getInstance().create(this);

        Log.e(TAG, "biometricRequest: " + reqDT.toString());

        Log.e(TAG, "biometricRequest:username + sessionNum + android.os.Build.SERIAL");

        Call<BiometricRespDT> pickupCall = service.biometricTransfer(reqDT);
        try {
            Log.e(TAG, "biometricRequest: try");

            // Blocks until the server answers; a transport IOException is logged and the method
            // returns with nothing changed.
            Response<BiometricRespDT> response = pickupCall.execute();

            // A missing body shows the null-response error dialog and leaves the fields alone.
            if (response.body() == null) {

                CustomDialog.showDialogError(this, getString(R.string.responseIsNull));
                Log.e(TAG, "biometricRequest:(R.string.responseIsNull)" + R.string.responseIsNull);
            } else {

                Log.e(TAG, "biometricResponse: " + response.body());

                // Only code "0" changes anything, and only in memory; any other code leaves the
                // touch-ID flag and bio token as they were.
                if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                    Log.e(TAG, "biometricResponse: 0" + response.body());

                    transfersTouchID = "false";
                    bioToken = "";
                }
            }
        } catch (IOException e) {
            Log.e(TAG, "biometricRequest: e" +e.getMessage());
            e.printStackTrace();
        }
    }

    public static LayoutInflater setInflater(LoginPage page, LayoutInflater inflater) {
        page.inflater = inflater;
        return page.inflater;
    }
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static void createKey(String keyName, boolean invalidatedByBiometricEnrollment) {
        // Generates the key used for fingerprint login; hides the fingerprint button
        // when the key is not kept in secure hardware.
        try {
            // The AndroidKeyStore has to be loaded before keys can be read or created; it takes no
            // stream or password, hence null.
            mKeyStore.load(null);
            // Set the alias of the entry in Android KeyStore where the key will appear
            // and the constrains (purposes) in the constructor of the Builder
            KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(keyName,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7);
            // setInvalidatedByBiometricEnrollment exists only from API 24, so on API 23 the
            // builder keeps the platform's default for that setting.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                builder.setInvalidatedByBiometricEnrollment(invalidatedByBiometricEnrollment);
            }
            // The spec requires user authentication before the key can be used, and its CBC mode
            // and PKCS7 padding match the cipher built in onCreate.
            mKeyGenerator.init(builder.build());
            mKeyGenerator.generateKey();
            sk = mKeyGenerator.generateKey();
            // KeyInfo for an AndroidKeyStore key can only be read through a SecretKeyFactory of
            // the same provider for the key's algorithm, AES here.
            SecretKeyFactory factory = SecretKeyFactory.getInstance(sk.getAlgorithm(), "AndroidKeyStore");
            KeyInfo keyInfo;
            keyInfo = (KeyInfo) factory.getKeySpec(sk, KeyInfo.class);
            boolean hardwareBacked = keyInfo.isInsideSecureHardware();
            // The icon fallback runs only when the key is not in secure hardware and both static
            // views are still set, that is, between an instance's onCreate and its onDestroy.
            if (!hardwareBacked && fingerprintBtn != null && passTxt != null) {
                fingerprintBtn.setVisibility(View.GONE);
                // For a locale containing "ar" the password icon goes in the right-hand slot,
                // otherwise the left, since the call takes left, top, right and bottom in that
                // order; requireNonNull throws if languageLocal is missing.
                if (Objects.requireNonNull(sessionDetails.get("languageLocal")).contains("ar")) {
                    passTxt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.password, 0);
                } else {
                    passTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.password, 0, 0, 0);
                }
            }
        } catch (NoSuchAlgorithmException | InvalidAlgorithmParameterException
                | CertificateException | IOException f) {
            // Load, spec and certificate failures become unchecked exceptions, while a missing
            // provider is only printed, skipping the rest of the method.
            throw new RuntimeException(f);
        } catch (NoSuchProviderException e) {
            e.printStackTrace();
        } catch (InvalidKeySpecException e) {
            throw new RuntimeException(e);
        }
    }

    public static String getOtp(LoginPage loginPage) {
        return loginPage.otp;
    }

    public static String setOtp(LoginPage loginPage, String otp) {
        loginPage.otp = otp;
        return loginPage.otp;
    }

    public static String getUsername(LoginPage loginPage) {
        return loginPage.username;
    }

    public static TextView getErrorMsgTxt(LoginPage loginPage) {
        return loginPage.errorMsgTxt;
    }

    /**
     * Needs no page argument because passTxt is static; it returns null after onDestroy has
     * cleared it.
     */
    public static TextInputEditText getPassTxt() {
        return passTxt;
    }

    public static TextInputEditText getUserIDTxt(LoginPage loginPage) {
        return loginPage.userIDTxt;
    }
    /**
     * Readies the cipher for encryption with the key stored under keyName and returns true. False
     * means the key was permanently invalidated, for example by newly enrolled fingerprints when
     * invalidation was enabled at creation, and the caller then shows the new_fingerprint dialog.
     * Any other keystore or key failure becomes a RuntimeException.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private boolean initCipher(Cipher cipher, String keyName) {
        try {
            Log.e(TAG, "initCipher: ");
            mKeyStore.load(null);
            SecretKey key = (SecretKey) mKeyStore.getKey(keyName, null);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return true;
        } catch (KeyPermanentlyInvalidatedException e) {
            return false;
        } catch (KeyStoreException | CertificateException | UnrecoverableKeyException | IOException
                | NoSuchAlgorithmException | InvalidKeyException e) {
            throw new RuntimeException("Failed to init Cipher", e);
        }
    }

    /**
     * Static bridge that lets the inner listener call the private initCipher on a given page.
     */
    public static boolean initCipherOf(LoginPage page, Cipher cipher, String keyName) {
        return page.initCipher(cipher, keyName);
    }

    /**
     * Handles taps on the register and onBoarding views; any other view ID falls through the
     * switch and does nothing.
     */
    public void click(View v) {

        Intent registrationIntent;

        switch (v.getId()) {

            case R.id.register:

                registrationIntent = new Intent(LoginPage.this, UserRegistration.class);
                registrationIntent.putExtra("RegistrationFlag", 1);
                registrationIntent.putExtra("PageTitle", getString(R.string.registration));

                startActivity(registrationIntent);

                break;

            case R.id.onBoarding:

                Intent onboardingIntent = new Intent(this, OnboardingWelcome.class);
                this.startActivity(onboardingIntent);
                break;
        }
    }

    /**
     * Sends one login request and handles the answer asynchronously. clientID and clientPass are
     * the plain user ID and password, and otp is null on a first attempt. Each call builds its own
     * SessionManager snapshot, so the values read from user reflect the session as it was when the
     * request went out.
     */
    public void login(String clientID, String clientPass, String otp, String transfersBiometric) {

        SessionManager sessionManager = new SessionManager(this);
        HashMap<String, String> user = sessionManager.getSessionDetails();

        // A progress dialog that cannot be cancelled covers the screen until one of the callbacks
        // dismisses it.
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(this.getString(R.string.loading));
        progressDialog.show();

        RestApi clientAPI = MyRetrofit.getInstance().create(this);

        LoginReqDT clientReq = new LoginReqDT();

        // Language code "2" is sent when the stored locale contains "ar", otherwise "1"; a missing
        // languageLocal entry throws NullPointerException before any request is made.
        clientReq.setLang(Objects.requireNonNull(user.get("languageLocal")).contains("ar") ? "2" : "1");

        // User ID and password are Base64-encoded by commons-codec as one unbroken line using the
        // platform default charset, so "abc" becomes "YWJj".
        byte[] encodedUser = Base64.encodeBase64(clientID.getBytes());
        clientReq.setClientId(new String(encodedUser));

        byte[] encodedPass = Base64.encodeBase64(clientPass.getBytes());
        clientReq.setPassword(new String(encodedPass));
        // The device is identified by its ANDROID_ID as the device name, plus brand, serial, model
        // and OS release.
        clientReq.setDeviceName(Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID));
        clientReq.setBrand(Build.BRAND);
        clientReq.setSerialDevice(Build.SERIAL);
        clientReq.setWsMethod("login/newLoginAPI");
        clientReq.setOsRelease(Build.VERSION.RELEASE);
        clientReq.setModel(Build.MODEL);
        // The OTP travels in the channel ID field and is null on a first attempt.
        clientReq.setChannelId(otp);

        // The previously stored device name is sent only when it is present and not empty.
        if (user.get("DeviceNAme") != null && !user.get("DeviceNAme").equals(""))
            clientReq.setDeviceNameOld(user.get("DeviceNAme"));

        // A stored token is sent with every "=" removed, so "YWI=" goes out as "YWI".
        if (user.get("Token") != null && !user.get("Token").equals("")) {
            clientReq.setBioToken(user.get("Token").replaceAll("=", ""));
        }
        Log.e(TAG, "login: request" + clientReq.toString());
        Log.e(TAG, "login: request getBioToken");


        Call<LoginRespDT> pickupCall = clientAPI
                .newLoginAPI(clientReq);

        // Retrofit on Android delivers these callbacks on the main thread, so the dialogs and view
        // changes inside them need no thread switch.
        pickupCall.enqueue(new Callback<LoginRespDT>() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onResponse(Call<LoginRespDT> call,
                                   Response<LoginRespDT> response) {

                try {

                    if (response.body() != null) {

                        SessionManager sessionManager = new SessionManager(LoginPage.this);

                        // Codes 0 and 1240 store a new session and leave the screen, 5500 offers
                        // device activation, 55555 and 5522 ask for an OTP, and any other code is
                        // shown inline.
                        switch (response.body().getErrorCode()) {

                            case "0":
                            case "1240":

                                Log.e(TAG, "onResponse: " + response.body());
                                Log.e(TAG, "onResponse:token ");

                                skipFlag = "true";

                                setCusNum(LoginPage.this, response.body().getCustomerNo());
                                String branchCode = response.body().getBranchCode();
                                setSessionNum(LoginPage.this, response.body().getSesstionNum());
                                String lastLoginDate;

                                // A missing last login date is stored as an empty string.
                                if (response.body().getLastLoginDate() == null) {

                                    lastLoginDate = "";
                                } else {

                                    lastLoginDate = response.body().getLastLoginDate();
                                }
                                // tf becomes the session's first value. It is the stored entry
                                // under the key "false" when this user ID matches the stored
                                // clientID ignoring case, otherwise the literal "false". A stored
                                // "AB" with a typed "ab" keeps the stored entry, while a different
                                // user resets it. onResume reads the same key to decide on the
                                // fingerprint button.
                                String tf = "false";

                                if (user.get("clientID") != null) {

                                    if (Objects.requireNonNull(user.get("clientID")).equalsIgnoreCase(clientID)) {

                                        tf = user.get("false");
                                    } else
                                        tf = "false";
                                } else
                                    tf = "false";

                                // The password is kept as Android Base64 of its UTF-8 bytes, and
                                // the fingerprint success handlers decode cliPass with the same
                                // charset. An UnsupportedEncodingException here jumps to the catch
                                // at the end, which skips the rest of this handling apart from
                                // closing the progress dialog.
                                String encodedClientPass = android.util.Base64.encodeToString(
                                        clientPass.getBytes("UTF-8"), android.util.Base64.DEFAULT);

                                Log.e(TAG, "onResponse: user.get(SessionManager.BIO_TOKEN)");

                                Log.e(TAG, "onResponse: user.get(SessionManager.BIO_CLI_NAME)" + user.get("bioClientName"));

                                // Three session layouts follow, each with a language "2" or "1"
                                // variant. When the stored bio client name matches this user, the
                                // stored TransfersBiometric is kept and the response's bio token,
                                // stripped of "=", fills two slots. When it names another user,
                                // transfers biometric becomes "false", the token slot null and the
                                // stored Token is kept. When none is stored, "false", the stored
                                // BiometricToken and the stored Token are used.
                                if (user.get("bioClientName") != null) {

                                    if (Objects.requireNonNull(user.get("bioClientName")).equalsIgnoreCase(clientID)) {

                                        if (Objects.requireNonNull(user.get("languageLocal")).contains("ar")) {

                                            // This branch needs a non-null bio token in the
                                            // response, because replaceAll is called on it
                                            // directly.
                                            sessionManager.createSession(tf, "2", getCusNum(LoginPage.this),
                                                    clientID.toUpperCase(), encodedClientPass, branchCode, response.body().getUserName(),
                                                            response.body().getSesstionNum(), lastLoginDate,
                                                            user.get("TransfersBiometric"), response.body().getBioToken().replaceAll("=", ""),
                                                            Settings.Secure.getString(LoginPage.this.getContentResolver(),
                                                                    Settings.Secure.ANDROID_ID), user.get("bioClientName"),
                                                            response.body().getBioToken().replaceAll("=", ""), response.body().getNatNum());

                                        } else {

                                            sessionManager.createSession(tf, "1", getCusNum(LoginPage.this),
                                                            clientID.toUpperCase(), encodedClientPass, branchCode, response.body().getUserName(),
                                                            response.body().getSesstionNum(), lastLoginDate, user.get("TransfersBiometric"),
                                                            response.body().getBioToken().replaceAll("=", ""),
                                                            Settings.Secure.getString(LoginPage.this.getContentResolver(), Settings.Secure.ANDROID_ID),
                                                            user.get("bioClientName"), response.body().getBioToken().replaceAll("=", ""),
                                                    response.body().getNatNum());
                                        }
                                    } else {

                                        if (Objects.requireNonNull(user.get("languageLocal")).contains("ar")) {

                                            sessionManager.createSession(tf, "2", getCusNum(LoginPage.this), clientID.toUpperCase(),
                                                            encodedClientPass, branchCode, response.body().getUserName(),
                                                            response.body().getSesstionNum(), lastLoginDate, "false",
                                                            null, Settings.Secure.getString(LoginPage.this.getContentResolver(),
                                                                    Settings.Secure.ANDROID_ID), user.get("bioClientName"),
                                                            user.get("Token"), response.body().getNatNum());
                                        } else {

                                            sessionManager.createSession(tf, "1", getCusNum(LoginPage.this), clientID.toUpperCase(),
                                                    encodedClientPass, branchCode, response.body().getUserName(),
                                                    response.body().getSesstionNum(), lastLoginDate, "false",
                                                    null, Settings.Secure.getString(LoginPage.this.getContentResolver(),
                                                            Settings.Secure.ANDROID_ID), user.get("bioClientName"),
                                                    user.get("Token"), response.body().getNatNum());
                                        }
                                    }
                                } else {

                                    if (Objects.requireNonNull(user.get("languageLocal")).contains("ar")) {

                                        sessionManager.createSession(tf, "2", getCusNum(LoginPage.this),
                                                        clientID.toUpperCase(), encodedClientPass, branchCode, response.body().getUserName(),
                                                        response.body().getSesstionNum(), lastLoginDate, "false",
                                                        user.get("BiometricToken"), Settings.Secure.getString(LoginPage.this.getContentResolver(),
                                                                Settings.Secure.ANDROID_ID), user.get("bioClientName"),
                                                        user.get("Token"), response.body().getNatNum());

                                    } else {

                                        sessionManager.createSession(tf, "1", getCusNum(LoginPage.this),
                                                clientID.toUpperCase(), encodedClientPass, branchCode, response.body().getUserName(),
                                                response.body().getSesstionNum(), lastLoginDate, "false",
                                                user.get("BiometricToken"), Settings.Secure.getString(LoginPage.this.getContentResolver(),
                                                        Settings.Secure.ANDROID_ID), user.get("bioClientName"),
                                                user.get("Token"), response.body().getNatNum());
                                    }
                                }

                                // Code 0 closes the progress dialog and opens the dashboard with
                                // the user's email; code 1240 instead opens ChangePassword and
                                // passes it the password text kept in sessionId.
                                if (response.body().getErrorCode().equals("0")) {

                                    progressDialog.dismiss();

                                    Intent intent = new Intent(LoginPage.this, AccountsDashboard.class);
                                    Log.e(TAG, "onResponse: fromLoginPage in the login" + response.body());
                                    intent.putExtra("fromLoginPage", true);
                                    intent.putExtra("Mail", response.body().getUserEmail());
                                    startActivity(intent);
                                }

                                if (response.body().getErrorCode().equals("1240")) {

                                    Intent intent = new Intent(LoginPage.this, ChangePassword.class);
                                    intent.putExtra("responseKey", "outside");
                                    intent.putExtra("Key", "login");
                                    intent.putExtra("sessionId", getSessionId(LoginPage.this));
                                    intent.putExtra("changePasswordFlag", true);
                                    startActivity(intent);
                                }
                                // Both codes finish this screen after starting the next one, then
                                // obtain the database controller and timeout thread instances with
                                // this page as context.
                                finish();
                                MyDBController.getInstance(LoginPage.this);
                                TimeoutThread.getInstance(LoginPage.this);
                                break;

                            case "5500":

                                // The title is prefixed with a non-breaking space from
                                // Html.fromHtml. The positive button opens the activation web page
                                // in a browser and closes the login screen, while the negative one
                                // only closes the dialog.
                                AlertDialog.Builder dialog3 = new AlertDialog.Builder(LoginPage.this);
                                dialog3.setTitle(Html.fromHtml("&nbsp;") + getResources().getString(R.string.activationDevice));
                                dialog3.setMessage(response.body().getErrorMessage());
                                dialog3.setCancelable(false)
                                        .setPositiveButton(getResources().getString(R.string.activate), (dialog, which) -> {
                                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.ebank.example/IBS/index.jsp"));
                                            startActivity(intent);
                                            finish();
                                        })
                                        .setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) -> {
                                        });
                                dialog3.show();
                                // The progress dialog is closed here because the activation dialog
                                // stays open while waiting for the user's choice.
                                if (progressDialog.isShowing())
                                    progressDialog.dismiss();
                                break;

                            case "55555":
                            case "5522":

                                // The inflater is stored on the page and read back through the
                                // static accessor, then used to inflate the password box layout
                                // with no parent.
                                setInflater(LoginPage.this, (LayoutInflater) LoginPage.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
                                final View mView = getInflater(LoginPage.this).inflate(R.layout.cancel_box_password, null);
                                final TextInputLayout traPassLay = mView.findViewById(R.id.layoutTraPass);
                                final TextInputEditText traPassWord = mView.findViewById(R.id.traPassET);
                                final ImageButton otpHint = mView.findViewById(R.id.otpHint);

                                // The password box is relabelled as an OTP field and its hint
                                // button is shown; that button opens a short explanation dialog.
                                traPassLay.setHint(getResources().getString(R.string.otp_hint));
                                otpHint.setVisibility(View.VISIBLE);

                                otpHint.setOnClickListener(new View.OnClickListener() {
                                    public void onClick(View view) {

                                        AlertDialog.Builder hintDialog = new AlertDialog.Builder(LoginPage.this);
                                        hintDialog.setTitle(R.string.otp_password_label);
                                        hintDialog.setMessage(R.string.otp_hint_desc);
                                        hintDialog.setNegativeButton(R.string.ok, (dialog, which) -> dialog.cancel());
                                        hintDialog.show();
                                    }
                                });

                                // The buttons get empty listeners here, because AlertDialog
                                // dismisses itself on any button tap; the real handlers replace
                                // them in onShow.
                                AlertDialog.Builder builder = new AlertDialog.Builder(LoginPage.this);
                                builder.setTitle(R.string.otp_label)
                                        .setMessage(R.string.otp_desc)
                                        .setView(mView)
                                        .setPositiveButton(android.R.string.yes, (dialog, which) -> {
                                        })
                                        .setNegativeButton(android.R.string.no, (dialog, which) -> {

                                        })
                                        .setIcon(android.R.drawable.ic_dialog_alert);

                                AlertDialog dialog1 = builder.create();
                                dialog1.setOnShowListener(new DialogInterface.OnShowListener() {
                                    @Override
                                    public void onShow(DialogInterface dialog) {
                                        // The field is cleared every time the dialog shows, and
                                        // for 5522 the server's error message is shown under it.
                                        traPassWord.setText("");

                                        if (response.body().getErrorCode().equals("5522")) {
                                            traPassLay.setErrorEnabled(true);
                                            traPassLay.setError(response.body().getErrorMessage());
                                        }

                                        final AlertDialog oAlertDialog = (AlertDialog) dialog;
                                        Button oButton = oAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                                        // Setting the button's own click listener after show
                                        // replaces AlertDialog's automatic dismiss, so an empty
                                        // OTP shows a validation error and the dialog stays open.
                                        oButton.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                                // matches("") is true only for empty text; a
                                                // non-empty OTP is stored, login runs again with the
                                                // saved user name and password text and "1", and the
                                                // dialog closes.
                                                if (!traPassWord.getText().toString().matches("")) {

                                                    setOtp(LoginPage.this, traPassWord.getText().toString());
                                                    login(getUsername(LoginPage.this),
                                                            getSessionId(LoginPage.this), getOtp(LoginPage.this), "1");
                                                    dialog1.dismiss();
                                                } else {
                                                    traPassLay.setErrorEnabled(true);
                                                    traPassLay.setError(getResources().getString(R.string.empty_field_vali));

                                                }
                                            }
                                        });

                                        // No only closes the dialog, leaving the user on the
                                        // cleared login form.
                                        Button noButton = oAlertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                                        noButton.setOnClickListener(new View.OnClickListener() {

                                            @Override
                                            public void onClick(View v) {
                                                dialog1.dismiss();

                                            }
                                        });
                                    }
                                });

                                dialog1.show();
                                break;

                            default:

                                // Falls back to the code itself when no message arrives, so a
                                // response with code "77" and no message shows "77".
                                String errorMessage = response.body().getErrorMessage() == null
                                        ? response.body().getErrorCode() : response.body().getErrorMessage();

                                getErrorMsgTxt(LoginPage.this).setText(errorMessage);
                                break;
                        }
                    } else {
                        Log.e("Else...", "Else ...");

                        if (progressDialog.isShowing())
                            progressDialog.dismiss();
                    }
                    // Shared exit for every handled response, the OTP and activation cases
                    // included: the progress dialog closes if still open, both inputs are cleared
                    // and the user ID is refocused. Later attempts therefore rely on username and
                    // sessionId, not on the fields.
                    if (progressDialog.isShowing()) {

                        progressDialog.dismiss();
                    }

                    if (getPassTxt() != null) getPassTxt().setText("");
                    getUserIDTxt(LoginPage.this).setText("");
                    getUserIDTxt(LoginPage.this).requestFocus();

                } catch (UnsupportedEncodingException e) {

                    e.printStackTrace();
                    if (progressDialog.isShowing()) {

                        progressDialog.dismiss();
                    }
                }
            }

            // Transport failures and errors while handling the response close the progress dialog,
            // show the connection error dialog and clear the form in the same way as a handled
            // response.
            @Override
            public void onFailure(Call<LoginRespDT> call, Throwable t) {

                if (progressDialog.isShowing()) {

                    progressDialog.dismiss();
                }

                Log.e(TAG, "onFailure:" + t.getMessage());

                CustomDialog.showDialogError(LoginPage.this, getString(R.string.connectionError));

                if (getPassTxt() != null) getPassTxt().setText("");
                getUserIDTxt(LoginPage.this).setText("");
                getUserIDTxt(LoginPage.this).requestFocus();
            }
        });
    }

    /**
     * The default back handling finishes this screen, then Home is started.
     */
    @Override
    public void onBackPressed() {

        super.onBackPressed();
        Intent intent = new Intent(this, Home.class);
        startActivity(intent);
    }

    /**
     * Each static view reference is cleared only while it still points at this instance's view, so
     * destroying an older LoginPage does not wipe references a newer instance has already set in
     * onResume.
     */
    @Override
    public void onDestroy() {
        if (fingerprintBtn == findViewById(R.id.fingerprintBtn)) fingerprintBtn = null;
        if (passTxt == findViewById(R.id.passwordTxt)) passTxt = null;
        super.onDestroy();
    }

    /**
     * Points the static views at this instance, then shows the fingerprint button only when the
     * fingerprint permission is granted, the API level is 23 or higher, a FingerprintManager
     * exists, hardware is present, fingerprints are enrolled, and the session entry under the key
     * "false" exists and is not "false" ignoring case. When the manager or the API level rules
     * fingerprints out, the password field also gets its lock icon on the locale's side.
     */
    @Override
    public void onResume() {

        super.onResume();
        fingerprintBtn = findViewById(R.id.fingerprintBtn);
        passTxt = findViewById(R.id.passwordTxt);

        SessionManager sessionManager = new SessionManager(this);
        HashMap<String, String> user = sessionManager.getSessionDetails();

        // Without the fingerprint permission only the button is hidden and the password icon is
        // left as it is.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.USE_FINGERPRINT) == PackageManager.PERMISSION_GRANTED) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                FingerprintManager fingerprintManager = (FingerprintManager) getSystemService(FINGERPRINT_SERVICE);

                if (fingerprintManager != null) {
                    // Check device has Fingerprint Hardware.
                    if (!fingerprintManager.isHardwareDetected()) {
                        // Device doesn't support fingerprint authentication
                        Log.e("", " FINGER Device doesn't support fingerprint authentication");
                        fingerprintBtn.setVisibility(View.GONE);

                    } else if (!fingerprintManager.hasEnrolledFingerprints()) {
                        Log.e("", "FINGER User hasn't enrolled any fingerprints to authenticate with");
                        fingerprintBtn.setVisibility(View.GONE);

                    } else {
                        if (user.get("false") != null && !Objects.requireNonNull(user.get("false"))
                                .equalsIgnoreCase("false")) {

                            Log.e("", "FINGER  Everything is ready for fingerprint authentication");
                            fingerprintBtn.setVisibility(View.VISIBLE);

                            new fingerprintButtonClickListener(cipher, DEFAULT_KEY_NAME);
                        } else {
                            Log.e("", "FINGER  User hasn't enrolled any fingerprints to authenticate with");
                            fingerprintBtn.setVisibility(View.GONE);
                        }
                    }
                } else {
                    fingerprintBtn.setVisibility(View.GONE);
                    if (Objects.requireNonNull(user.get("languageLocal")).contains("ar")) {
                        passTxt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.password, 0);
                    } else {
                        passTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.password, 0, 0, 0);
                    }
                }
            } else {
                fingerprintBtn.setVisibility(View.GONE);
                if (Objects.requireNonNull(user.get("languageLocal")).contains("ar")) {
                    passTxt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.password, 0);
                } else {
                    passTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.password, 0, 0, 0);
                }
            }
        } else fingerprintBtn.setVisibility(View.GONE);
    }

    /**
     * Opens the terms screen directly, without the root and connectivity checks that the
     * termsCondLay listener applies.
     */
    public void termsClick(View view) {

        Intent openCamera = new Intent(this, TermsAndConditions.class);
        startActivity(openCamera);
    }

    @Override
    public void onAuthenticationCancelled() {

        Toast.makeText(this.getApplicationContext(), getString(R.string.biometric_cancelled), Toast.LENGTH_LONG).show();
        mBiometricManager.cancelAuthentication();
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {

    }

    @Override
    public void onAuthenticationFailed() {

    }

    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {

    }

    /**
     * Logs in with the stored client ID and the password decoded from cliPass, the same path the
     * fingerprint prompt's success handler takes; if decoding to text fails, an empty password is
     * sent.
     */
    @Override
    public void onAuthenticationSuccessful() {

        SessionManager sessionManager = new SessionManager(LoginPage.this);
        HashMap<String, String> user = sessionManager.getSessionDetails();

        String clientPass;

        byte[] nameDecode = android.util.Base64.decode(user.get("cliPass"), android.util.Base64.DEFAULT);

        try {
            clientPass = new String(nameDecode, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            clientPass = "";
        }
        login(user.get("clientID"), clientPass, null, "0");
    }

    /**
     * This and the following BiometricCallback methods each report their case in a long toast, and
     * the internal error passes the library's text through as it is.
     */
    @Override
    public void onBiometricAuthenticationInternalError(String error) {
        Toast.makeText(this.getApplicationContext(), error, Toast.LENGTH_LONG).show();

    }

    @Override
    public void onBiometricAuthenticationNotAvailable() {
        Toast.makeText(this.getApplicationContext(), getString(R.string.biometric_error_fingerprint_not_available),
                Toast.LENGTH_LONG).show();

    }

    @Override
    public void onBiometricAuthenticationNotSupported() {
        Toast.makeText(this.getApplicationContext(), getString(R.string.biometric_error_hardware_not_supported),
                Toast.LENGTH_LONG).show();

    }

    @Override
    public void onBiometricAuthenticationPermissionNotGranted() {
        Toast.makeText(this.getApplicationContext(), getString(R.string.biometric_error_permission_not_granted),
                Toast.LENGTH_LONG).show();

    }

    @Override
    public void onSdkVersionNotSupported() {
        Toast.makeText(this.getApplicationContext(), getString(R.string.biometric_error_sdk_not_supported),
                Toast.LENGTH_LONG).show();

    }

    /**
     * Click handler for the fingerprint button. On each tap it readies its stored cipher with the
     * stored alias, builds a BiometricPrompt that runs its callbacks on the main thread, and shows
     * it. It is an inner class so its callbacks can call login on the enclosing page.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public class fingerprintButtonClickListener implements View.OnClickListener {

        public Cipher cipher;
        public String keyName;

        public fingerprintButtonClickListener(Cipher cipher, String keyName) {
            this.cipher = cipher;
            this.keyName = keyName;
        }

        @Override
        public void onClick(View view) {

            // When initCipher returns false the key was permanently invalidated, and the user gets
            // the new_fingerprint message instead of the prompt.
            if (initCipherOf(LoginPage.this, cipher, keyName)) {
                setExecutor(LoginPage.this, ContextCompat.getMainExecutor(LoginPage.this));
                // A new prompt and callback are built on every tap and stored on the page; errors
                // and failed matches only show toasts and leave the user on the form.
                setBiometricPrompt(LoginPage.this, new BiometricPrompt(LoginPage.this,
                        getExecutor(LoginPage.this), new BiometricPrompt.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationError(
                            int errorCode, @NonNull CharSequence errString) {
                        super.onAuthenticationError(errorCode, errString);
                        Toast.makeText(getApplicationContext(),
                                "Authentication error: " + errString, Toast.LENGTH_SHORT)
                                .show();
                    }

                    // On success the stored client ID and decoded password go through login
                    // exactly like a typed login with no OTP.
                    @Override
                    public void onAuthenticationSucceeded(
                            @NonNull BiometricPrompt.AuthenticationResult result) {
                        super.onAuthenticationSucceeded(result);
                        Toast.makeText(getApplicationContext(),
                                "Authentication succeeded!", Toast.LENGTH_SHORT).show();

                        SessionManager sessionManager = new SessionManager(LoginPage.this);
                        HashMap<String, String> user = sessionManager.getSessionDetails();

                        String clientPass;

                        byte[] nameDecode = android.util.Base64.decode(user.get("cliPass"), android.util.Base64.DEFAULT);

                        try {
                            clientPass = new String(nameDecode, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                            clientPass = "";
                        }
                        login(user.get("clientID"), clientPass, null, "0");
                    }

                    @Override
                    public void onAuthenticationFailed() {
                        super.onAuthenticationFailed();
                        Toast.makeText(getApplicationContext(), "Authentication failed",
                                Toast.LENGTH_SHORT)
                                .show();
                    }
                }));

                // BiometricPrompt requires negative button text when device credentials are not
                // allowed; building the PromptInfo without it throws.
                setPromptInfo(LoginPage.this, new BiometricPrompt.PromptInfo.Builder()
                        .setTitle(getString(R.string.biometric_subtitle))
                        .setSubtitle("")
                        .setDescription(getString(R.string.biometric_description))
                        .setNegativeButtonText(getString(R.string.cancel))
                        .build());

                // Shows the prompt using the prompt and info just stored on the page.
                getBiometricPrompt(LoginPage.this).authenticate(getPromptInfo(LoginPage.this));
            } else {

                CustomDialog.showCommonDialog(LoginPage.this, getString(R.string.new_fingerprint));
            }
        }
    }
}
