/*
 * Shows the signed-in client's personal details and manages two switches, one for fingerprint
 * login and one for biometric transfers. onCreate binds the views and starts getClientInfo. It
 * then sets up both switches from the fingerprint manager's state and the session map. The
 * asynchronous profile reply fills the contact rows and calls checkAuthority synchronously; the
 * authResult array that call fills decides whether the biometric switch is shown and checked. The
 * reply then picks nationality flag images from a local table lookup plus a hard-coded code chain.
 * Tapping the biometric switch calls sendOtp, which on a successful reply opens EnableBiometricOTP
 * with mode "1" (switch now on) or "2" (switch now off).
 */
package com.bratavik.mobile.more;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.ResourceUtility;
import com.bratavik.mobile.common.RestApi;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.dashboard.AccountsDashboard;
import com.bratavik.mobile.database.ReadFromDB;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.home.LoginPage;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.RequestCommonDT;
import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.bio.BiometricReqDT;
import com.bratavik.ws.datatransfer.client.ClientProfileReqDT;
import com.bratavik.ws.datatransfer.client.ClientProfileRespDT;
import com.bratavik.ws.datatransfer.texttab.TextTabAllParamsDT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen built on TemplateMng. The session, the user map, progressDialog and authResult are fields
 * because the Retrofit callbacks and the switch listeners read them after onCreate has returned.
 */
public class PersonalDetails extends TemplateMng {

    private static final String TAG = "PersonalDetails";
    private boolean flag = false;
    private ProgressDialog progressDialog;
    private SessionManager session;
    /**
     * Snapshot of the session values from SessionManager.getSessionDetails. onCreate loads it
     * again before building the touch-ID listener, and that listener writes these values back into
     * the session.
     */
    private HashMap<String, String> user;

    private TextView clientNameTxt, nationalityTxt, natNumTxt, userEmailTxt, mobileNumTxt, TellNumberTxt, fullAddressTxt;
    private SwitchCompat useBiometric;
    public static Boolean enabledFlag = false;
    /**
     * Filled by checkAuthority as a fresh two-element array: index 0 is the server error code,
     * with null turned into "0", and index 1 is the error message. The profile callback reads it
     * only right after checkAuthority returns true.
     */
    private String[] authResult;
    /**
     * Parameter flag from the profile reply. Only the value "1" lets the biometric switch go on to
     * the authority check.
     */
    private String bioFlag;
    private ImageView nationalityImageFlag, secondNatImageFlag;

    private TableRow userEmailRow, mobileNumRow, tellNumberRow, addressRow, secondNatRow;
    private TextView secondNationalityTxt;

    private ITextView noteTv;

    /**
     * Hands the screen layout and the title string resource to TemplateMng.
     */
    public PersonalDetails() {
        super(R.layout.personal_details_activity, R.string.Page_title_personal_details);
    }

    @Override
    public void onBackPressed() {
        // The base handling runs first. The dashboard is then started with NEW_TASK and CLEAR_TOP,
        // so any activities above an existing dashboard instance are removed, and finish takes
        // this screen off the stack as well.
        super.onBackPressed();
        Intent intent = new Intent(this, AccountsDashboard.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every view the profile callback writes to is bound here, before getClientInfo is called,
        // because the callback uses these fields directly.
        clientNameTxt = (TextView) findViewById(R.id.userNameTxt);
        nationalityTxt = (TextView) findViewById(R.id.nationalityTxt);
        natNumTxt = (TextView) findViewById(R.id.natNumTxt);
        userEmailTxt = (TextView) findViewById(R.id.userEmailTxt);
        mobileNumTxt = (TextView) findViewById(R.id.mobileNumTxt);
        TellNumberTxt = (TextView) findViewById(R.id.tellNumberTxt);
        fullAddressTxt = (TextView) findViewById(R.id.addressTxt);
        nationalityImageFlag = findViewById(R.id.imageFlag);
        secondNatRow = findViewById(R.id.secondNatRow);
        secondNationalityTxt = findViewById(R.id.secondNationalityTxt);
        secondNatImageFlag = findViewById(R.id.secondNatImageFlag);

        userEmailRow = findViewById(R.id.userEmailRow);
        mobileNumRow = findViewById(R.id.mobileNumRow);
        tellNumberRow = findViewById(R.id.tellNumberRow);
        addressRow = findViewById(R.id.addressRow);

        useBiometric = findViewById(R.id.useBiometric);
        noteTv = findViewById(R.id.noteTv);
        // The request is only queued at this point. Its reply arrives after onCreate finishes, so
        // the callback's choice of visibility for useBiometric is applied after the fingerprint
        // checks below.
        getClientInfo();

        final SwitchCompat useTouchId = findViewById(R.id.useTouchId);

        // Fingerprint handling runs only on API 23 and up. Below that, neither switch gets a
        // listener and both keep the visibility set in the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final FingerprintManager fingerprintManager = getSystemService(FingerprintManager.class);
            if (fingerprintManager != null) { //hasManager

                // The touch-ID switch, the biometric switch and the note are all hidden when any
                // one of these fails: the fingerprint permission is granted, hardware is present,
                // and at least one fingerprint is enrolled.
                if (ContextCompat.checkSelfPermission(PersonalDetails.this,
                        Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED
                        || !fingerprintManager.isHardwareDetected() || !fingerprintManager.hasEnrolledFingerprints()) {
                    useTouchId.setVisibility(View.GONE);
                    useBiometric.setVisibility(View.GONE);
                    noteTv.setVisibility(View.GONE);
                } else {
                    useTouchId.setVisibility(View.VISIBLE);
                    noteTv.setVisibility(View.VISIBLE);
                    // LoginPage.createKey is called with "default_key" only on the branch where
                    // fingerprint use is possible.
                    LoginPage.createKey("default_key", true);

                }
                // The listener is attached on both branches, including when the switch was just
                // hidden. A later profile reply can make the switch visible again.
                useBiometric.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // By the time the click listener runs, the switch has already toggled.
                        // Unchecked therefore means the user turned it off, which sends mode "2",
                        // and checked sends mode "1". The switch itself is not reverted here, and
                        // the OTP screen receives only the mode.
                        if (!useBiometric.isChecked()) {
                            Log.e(TAG, "onClick: is checked" + useBiometric.isChecked());
                            sendOtp("2");
                        }
                        else {
                            sendOtp("1");
                        }
                    }
                });


                // The session is read again here. The createSession call below writes back exactly
                // the values in this snapshot.
                session = new SessionManager(PersonalDetails.this);
                user = session.getSessionDetails();
                // The touch-ID preference is stored under the session key "false". Only a value
                // equal to "true", ignoring case (for example "TRUE"), checks the switch. A
                // missing key or any other value leaves it unchecked.
                if (user.get("false") != null) {
                    if (Objects.requireNonNull(user.get("false")).equalsIgnoreCase("true")) {
                        // The initial checked state is set before the change listener is attached
                        // at the next step, so restoring it does not trigger createSession.
                        useTouchId.setChecked(true);
                    } else {
                        useTouchId.setChecked(false);
                    }
                } else
                    useTouchId.setChecked(false);

                useTouchId
                        .setOnCheckedChangeListener((buttonView, isChecked) -> {
                            // Rebuilds the whole session. The first argument becomes "true" or
                            // "false" from the new switch state, and every other argument is
                            // copied from the user map loaded in onCreate. Any session value
                            // changed after that load is overwritten with the older value.
                            session
                                    .createSession(
                                            (isChecked ? "true" : "false"),
                                            user.get("language"),
                                            user.get("customerNumber"),
                                            user.get("clientID"),
                                            user.get("cliPass"),
                                            user.get("branchCode"),
                                            user.get("clientName"),
                                            user.get("SessionNum"),
                                            user.get("lastLoginDate"),
                                            user.get("TransfersBiometric"),
                                            user.get("BiometricToken"),
                                            user.get("DeviceNAme"),
                                            user.get("bioClientName"), user.get("Token"),user.get("natNum")
                                    );
                        });
            } else {
                // Without a FingerprintManager only the touch-ID switch and the note are hidden.
                // useBiometric keeps its current visibility but gets no click listener.
                useTouchId.setVisibility(View.GONE);
                noteTv.setVisibility(View.GONE);
            }
        }

        // Each icon background is set only on API 21 and up. On older versions the images keep
        // whatever the layout gives them.
        ImageView benImage = findViewById(R.id.benImage);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            benImage.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_beneficiary));

        ImageView atImage = findViewById(R.id.atImage);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            atImage.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_at_sign));

        ImageView smartPhoneImage = findViewById(R.id.smartPhoneImage);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            smartPhoneImage.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_smartphone));

        ImageView phoneImage = findViewById(R.id.phoneImage);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            phoneImage.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_phone));

        ImageView mapLocationImage = findViewById(R.id.mapLocationImage);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            mapLocationImage.setBackground(ContextCompat.getDrawable(this, R.drawable.ic_map_location));
    }

    /**
     * Loads the profile asynchronously. The non-cancelable progress dialog is shown before the
     * request and is dismissed in the callback's finally block or in onFailure, so the screen
     * stays blocked until one of them runs.
     */
    private void getClientInfo() {
        progressDialog = new ProgressDialog(PersonalDetails.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));

        progressDialog.show();
        session = new SessionManager(PersonalDetails.this);
        user = session.getSessionDetails();
        MyRetrofit api = new MyRetrofit(PersonalDetails.this);

        ClientProfileReqDT clientProfileReqDT = new ClientProfileReqDT();
        // The branch code comes from the session, not from the screen.
        clientProfileReqDT.setBranchCode(user.get("branchCode"));

        // authMethod is given the endpoint path and an empty function name and returns the request
        // object, which is cast back. The device name is set on that returned object, which is the
        // one actually sent.
        clientProfileReqDT = (ClientProfileReqDT) api.authMethod(clientProfileReqDT, "profile/getPersonalDetailsNew", "");
        // The device's ANDROID_ID is used as the device name.
        clientProfileReqDT.setDeviceName(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        Call<ClientProfileRespDT> call = MyRetrofit.getInstance().create(PersonalDetails.this).getPersonalDetailsNew(clientProfileReqDT);

        Log.e(TAG, "getClientInfo: request"+clientProfileReqDT.toString() );
        call.enqueue(new Callback<ClientProfileRespDT>() {
            @Override
            public void onResponse(Call<ClientProfileRespDT> call, Response<ClientProfileRespDT> response) {

                try {
                    // A reply with no body shows the responseIsNull message. An error code other
                    // than "0" shows the server's own error message instead.
                    if (response.body() != null) {
                        if (response.body().getErrorCode()
                                .equalsIgnoreCase("0")) {
                            Log.e(TAG, "onResponse: "+response.body().toString() );
                            Log.e("TEST", "onResponse:getBiometricClientFlag "+response.body().getBiometricClientFlag() );
                            Log.e("TEST", "onResponse:getBiometricParFlag "+response.body().getBiometricParFlag() );

                            // The displayed name is taken from the session, not from the reply.
                            clientNameTxt.setText(user.get("clientName"));
                            // The nationality is trimmed because it is used both as the local
                            // table key and in the exact string comparisons of the flag chain.
                            String nationality = response.body().getNationality().trim();
                            String secondNationality = response.body().getSecondNationality();

                            bioFlag = response.body().getBiometricParFlag();
                            // A null national number is shown as an empty string, and a non-null
                            // one is trimmed.
                            String natNum = response.body().getNationalityNum() == null ? "" : response.body().getNationalityNum().trim();
                            natNumTxt.setText(natNum);
                            nationalityTxt.setText(response.body().getNationDesc());

                            // useBiometric ends up visible only when bioFlag is "1",
                            // checkAuthority returns true and authResult[0] is "0". After that, a
                            // client flag other than "1" shows the switch unchecked. A client flag
                            // of "1" with no stored bioClientName also shows it unchecked. A
                            // stored bioClientName equal to clientID shows it checked, and any
                            // other stored name hides it. Example: client flag "1", bioClientName
                            // "A7", clientID "A7" gives a visible, checked switch.
                            if (bioFlag.equals("1")) {
                                Log.e("", "bioFlag1");
                                // checkAuthority blocks on its own request and fills authResult
                                // before the next line reads index 0.
                                if (checkAuthority("M01BIO10")) {
                                    Log.e("", "bioFlag2");
                                    if (authResult[0].equals("0")) {
                                        Log.e("", "bioFlag3");
                                        if (response.body().getBiometricClientFlag().equals("1")) {
                                            Log.e("", "bioFlag4");
                                            if ((user.get("bioClientName") == null)
                                                    || (user.get("bioClientName").length() == 0)) {
                                                Log.e("", "bioFlag8");
                                                useBiometric.setVisibility(View.VISIBLE);
                                                useBiometric.setChecked(false);
                                            } else {
                                                Log.e("", "bioFlag5"+user.get("bioClientName")+"  "+user.get("bioClientName").length());
                                                Log.e("", "bioFlag5");

                                                Log.e("", "bioFlag5"+user.get("bioClientName")+"  "+user.get("clientID"));

                                                // Objects.equals also covers the case where clientID
                                                // is missing from the session.
                                                if (Objects.equals(user.get("bioClientName"), user.get("clientID"))) {
                                                    Log.e("", "bioFlag6");
                                                    useBiometric.setChecked(true);
                                                    useBiometric.setVisibility(View.VISIBLE);
                                                } else {
                                                    Log.e("", "bioFlag7");
                                                    useBiometric.setVisibility(View.GONE);
                                                }
                                            }
                                        } else {
                                            Log.e("", "bioFlag9");
                                            useBiometric.setVisibility(View.VISIBLE);
                                            useBiometric.setChecked(false);
                                        }
                                    } else {
                                        Log.e("", "bioFlag10");
                                        useBiometric.setVisibility(View.GONE);
                                    }
                                } else {
                                    Log.e("", "bioFlag11");
                                    useBiometric.setVisibility(View.GONE);
                                }
                            } else {
                                Log.e("", "bioFlag12");
                                useBiometric.setVisibility(View.GONE);
                            }

                            // Runs after the tree above. A client flag of "1" together with a
                            // non-empty stored BiometricToken checks the switch, even on paths
                            // where the tree left it unchecked or hid it, because setChecked does
                            // not change visibility.
                            if (response.body().getBiometricClientFlag() != null &&
                                    response.body().getBiometricClientFlag().equals("1") &&
                                    user.get("BiometricToken") != null &&
                                    !user.get("BiometricToken").equals("")
                            ) {
                                useBiometric.setChecked(true);
                            }

                            // Each contact row is hidden when its value is null or empty. The text
                            // is still set, with null shown as an empty string. A value made only
                            // of spaces keeps its row visible but shows as empty after trimming.
                            if (response.body().getUserEmail() == null || response.body().getUserEmail().equals(""))
                                userEmailRow.setVisibility(View.GONE);

                            userEmailTxt.setText(response.body().getUserEmail() == null ? "" : response.body().getUserEmail().trim());

                            if (response.body().getMobileNum() == null || response.body().getMobileNum().equals(""))
                                mobileNumRow.setVisibility(View.GONE);

                            mobileNumTxt.setText(response.body().getMobileNum() == null ? "" : response.body().getMobileNum().trim());

                            if (response.body().getTelNum() == null || response.body().getTelNum().equals(""))
                                tellNumberRow.setVisibility(View.GONE);

                            TellNumberTxt.setText(response.body().getTelNum() == null ? "" : response.body().getTelNum().trim());

                            if (response.body().getAddress() == null || response.body().getAddress().equals(""))
                                addressRow.setVisibility(View.GONE);

                            // A null address is shown as a single space rather than an empty
                            // string.
                            fullAddressTxt.setText(response.body().getAddress() == null ? " " : response.body().getAddress().trim());

                            // The flag lookup has its own catch. A failure here is only logged,
                            // and the text rows filled above stay as they are.
                            try {
                                ResourceUtility resourceUtility = new ResourceUtility();
                                // Both nationality codes are looked up with
                                // ReadFromDB.getTextTabListByTabEnt under "10". The first matching
                                // row provides the currency code for ResourceUtility.getIcon and,
                                // for the second nationality, the description text.
                                ArrayList<TextTabAllParamsDT> textTabAllParamsDTS = ReadFromDB.getTextTabListByTabEnt("10", nationality);
                                ArrayList<TextTabAllParamsDT> textTabSecondNat = ReadFromDB.getTextTabListByTabEnt("10", secondNationality);

                                // The first flag is set only when the lookup returned at least one
                                // row. The chain that follows replaces the getIcon image for the
                                // listed codes, and any code not listed keeps the getIcon image.
                                // Example: "840" first gets getIcon's result and then
                                // R.drawable.usd.
                                if (textTabAllParamsDTS.size() > 0) {
                                    nationalityImageFlag.setImageResource(resourceUtility.getIcon(textTabAllParamsDTS.get(0).getCurrencyCode()));

                                    if (nationality != null) {
                                        if (nationality.equals("400"))
                                            nationalityImageFlag.setImageResource(R.drawable.jod);
                                        else if (nationality != null && nationality.equals("840"))
                                            nationalityImageFlag.setImageResource(R.drawable.usd);
                                        else if (nationality != null && nationality.equals("826"))
                                            nationalityImageFlag.setImageResource(R.drawable.gbr);

                                        else if (nationality != null && nationality.equals("156"))
                                            nationalityImageFlag.setImageResource(R.drawable.cny);

                                        else if (nationality != null && nationality.equals("124"))
                                            nationalityImageFlag.setImageResource(R.drawable.cad);

                                        else if (nationality != null && nationality.equals("276"))
                                            nationalityImageFlag.setImageResource(R.drawable.grm);

                                        else if (nationality != null && nationality.equals("724"))
                                            nationalityImageFlag.setImageResource(R.drawable.es);

                                        else if (nationality != null && nationality.equals("756"))
                                            nationalityImageFlag.setImageResource(R.drawable.chf);

                                        else if (nationality != null && nationality.equals("702"))
                                            nationalityImageFlag.setImageResource(R.drawable.sgd);

                                        else if (nationality != null && nationality.equals("360"))
                                            nationalityImageFlag.setImageResource(R.drawable.idr);

                                        else if (nationality != null && nationality.equals("458"))
                                            nationalityImageFlag.setImageResource(R.drawable.myr);

                                        else if (nationality != null && nationality.equals("364"))
                                            nationalityImageFlag.setImageResource(R.drawable.irr);

                                        else if (nationality != null && nationality.equals("048"))
                                            nationalityImageFlag.setImageResource(R.drawable.bhd);

                                        else if (nationality != null && nationality.equals("682"))
                                            nationalityImageFlag.setImageResource(R.drawable.sar);

                                        else if (nationality != null && nationality.equals("784"))
                                            nationalityImageFlag.setImageResource(R.drawable.aed);

                                        else if (nationality != null && nationality.equals("414"))
                                            nationalityImageFlag.setImageResource(R.drawable.kwd);

                                        else if (nationality != null && nationality.equals("512"))
                                            nationalityImageFlag.setImageResource(R.drawable.omr);

                                        else if (nationality != null && nationality.equals("634"))
                                            nationalityImageFlag.setImageResource(R.drawable.qar);
                                        else if (nationality != null && nationality.equals("887"))
                                            nationalityImageFlag.setImageResource(R.drawable.yer);
                                        else if (nationality != null && nationality.equals("368"))
                                            nationalityImageFlag.setImageResource(R.drawable.iqd);
                                        else if (nationality != null && nationality.equals("275"))
                                            nationalityImageFlag.setImageResource(R.drawable.pal);
                                        else if (nationality != null && nationality.equals("760"))
                                            nationalityImageFlag.setImageResource(R.drawable.syp);
                                        else if (nationality != null && nationality.equals("422"))
                                            nationalityImageFlag.setImageResource(R.drawable.lbp);
                                        else if (nationality != null && nationality.equals("792"))
                                            nationalityImageFlag.setImageResource(R.drawable.try_);
                                        else if (nationality != null && nationality.equals("818"))
                                            nationalityImageFlag.setImageResource(R.drawable.egp);
                                        else if (nationality != null && nationality.equals("434"))
                                            nationalityImageFlag.setImageResource(R.drawable.lby);
                                        else if (nationality != null && nationality.equals("788"))
                                            nationalityImageFlag.setImageResource(R.drawable.tnd);
                                        else if (nationality != null && nationality.equals("504"))
                                            nationalityImageFlag.setImageResource(R.drawable.mad);
                                        else if (nationality != null && nationality.equals("012"))
                                            nationalityImageFlag.setImageResource(R.drawable.dza);
                                        else if (nationality != null && nationality.equals("729"))
                                            nationalityImageFlag.setImageResource(R.drawable.sdg);
                                        else if (nationality != null && nationality.equals("566"))
                                            nationalityImageFlag.setImageResource(R.drawable.ngn);
                                        else if (nationality != null && nationality.equals("288"))
                                            nationalityImageFlag.setImageResource(R.drawable.gh);
                                        else if (nationality != null && nationality.equals("324"))
                                            nationalityImageFlag.setImageResource(R.drawable.gn);
                                        else if (nationality != null && nationality.equals("710"))
                                            nationalityImageFlag.setImageResource(R.drawable.za);
                                    }
                                }

                                // The second-nationality row is shown only for a non-blank code.
                                // The blank check trims the code, but the comparisons below use it
                                // untrimmed, so a code with surrounding spaces keeps the getIcon
                                // image.
                                if (secondNationality != null && !secondNationality.trim().equals("")) {

                                    secondNatRow.setVisibility(View.VISIBLE);
                                    secondNatImageFlag.setImageResource(resourceUtility.getIcon(textTabSecondNat.get(0).getCurrencyCode()));
                                    secondNationalityTxt.setText(textTabSecondNat.get(0).getDescription());

                                    // Same override chain as for the first nationality, applied to
                                    // the second flag image.
                                    if (textTabSecondNat.size() > 0) {
                                        secondNatImageFlag.setImageResource(resourceUtility.getIcon(textTabSecondNat.get(0).getCurrencyCode()));
                                        if (secondNationality.equals("400"))
                                            secondNatImageFlag.setImageResource(R.drawable.jod);
                                        else if (secondNationality.equals("840"))
                                            secondNatImageFlag.setImageResource(R.drawable.usd);
                                        else if (secondNationality.equals("826"))
                                            secondNatImageFlag.setImageResource(R.drawable.gbr);

                                        else if (secondNationality.equals("156"))
                                            secondNatImageFlag.setImageResource(R.drawable.cny);

                                        else if (secondNationality.equals("124"))
                                            secondNatImageFlag.setImageResource(R.drawable.cad);

                                        else if (secondNationality.equals("276"))
                                            secondNatImageFlag.setImageResource(R.drawable.grm);

                                        else if (secondNationality.equals("724"))
                                            secondNatImageFlag.setImageResource(R.drawable.es);

                                        else if (secondNationality.equals("756"))
                                            secondNatImageFlag.setImageResource(R.drawable.chf);

                                        else if (secondNationality.equals("702"))
                                            secondNatImageFlag.setImageResource(R.drawable.sgd);

                                        else if (secondNationality.equals("360"))
                                            secondNatImageFlag.setImageResource(R.drawable.idr);

                                        else if (secondNationality.equals("458"))
                                            secondNatImageFlag.setImageResource(R.drawable.myr);

                                        else if (secondNationality.equals("364"))
                                            secondNatImageFlag.setImageResource(R.drawable.irr);

                                        else if (secondNationality.equals("048"))
                                            secondNatImageFlag.setImageResource(R.drawable.bhd);

                                        else if (secondNationality.equals("682"))
                                            secondNatImageFlag.setImageResource(R.drawable.sar);

                                        else if (secondNationality.equals("784"))
                                            secondNatImageFlag.setImageResource(R.drawable.aed);

                                        else if (secondNationality.equals("414"))
                                            secondNatImageFlag.setImageResource(R.drawable.kwd);

                                        else if (secondNationality.equals("512"))
                                            secondNatImageFlag.setImageResource(R.drawable.omr);

                                        else if (secondNationality.equals("634"))
                                            secondNatImageFlag.setImageResource(R.drawable.qar);
                                        else if (secondNationality.equals("887"))
                                            secondNatImageFlag.setImageResource(R.drawable.yer);
                                        else if (secondNationality.equals("368"))
                                            secondNatImageFlag.setImageResource(R.drawable.iqd);
                                        else if (secondNationality.equals("275"))
                                            secondNatImageFlag.setImageResource(R.drawable.pal);
                                        else if (secondNationality.equals("760"))
                                            secondNatImageFlag.setImageResource(R.drawable.syp);
                                        else if (secondNationality.equals("422"))
                                            secondNatImageFlag.setImageResource(R.drawable.lbp);
                                        else if (secondNationality.equals("792"))
                                            secondNatImageFlag.setImageResource(R.drawable.try_);
                                        else if (secondNationality.equals("818"))
                                            secondNatImageFlag.setImageResource(R.drawable.egp);
                                        else if (secondNationality.equals("434"))
                                            secondNatImageFlag.setImageResource(R.drawable.lby);
                                        else if (secondNationality.equals("788"))
                                            secondNatImageFlag.setImageResource(R.drawable.tnd);
                                        else if (secondNationality.equals("504"))
                                            secondNatImageFlag.setImageResource(R.drawable.mad);
                                        else if (secondNationality.equals("012"))
                                            secondNatImageFlag.setImageResource(R.drawable.dza);
                                        else if (secondNationality.equals("729"))
                                            secondNatImageFlag.setImageResource(R.drawable.sdg);
                                        else if (secondNationality.equals("566"))
                                            secondNatImageFlag.setImageResource(R.drawable.ngn);
                                        else if (secondNationality.equals("288"))
                                            secondNatImageFlag.setImageResource(R.drawable.gh);
                                        else if (secondNationality.equals("324"))
                                            secondNatImageFlag.setImageResource(R.drawable.gn);
                                        else if (secondNationality.equals("710"))
                                            secondNatImageFlag.setImageResource(R.drawable.za);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            // In the error branch the dialog is closed before the error dialog
                            // opens, so the two are not on screen together.
                            progressDialog.dismiss();
                            CustomDialog.showDialogError(PersonalDetails.this,
                                    response.body().getErrorMessage());
                        }

                    } else {
                        CustomDialog.showDialogError(PersonalDetails.this,
                                getString(R.string.responseIsNull));
                        progressDialog.dismiss();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs on every path through onResponse, including exceptions caught above, so
                    // the progress dialog never stays open after a reply.
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                }

            }

            // A transport failure closes the dialog and logs the message. Nothing is shown to the
            // user, and the rows keep their layout defaults.
            @Override
            public void onFailure(Call<ClientProfileRespDT> call, Throwable t) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                Log.e("Account.onFailure... ", "getMessage:" + t.getMessage());
            }
        });

    }

    /**
     * Requests a biometric OTP and, on success, forwards the mode to EnableBiometricOTP. The
     * session values here are read fresh into locals, separate from the activity's user field.
     */
    private void sendOtp(final String mode) {
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setCancelable(false);
        dialog.setMessage(getResources().getString(R.string.loading));
        dialog.show();
        SessionManager session = new SessionManager(this);
        HashMap<String, String> user = session.getSessionDetails();
        MyRetrofit api = new MyRetrofit(this);
        BiometricReqDT biometricReqDT = new BiometricReqDT();
        biometricReqDT.setBranchCode(user.get("branchCode"));
        // The same function name is set on the request and passed to authMethod together with the
        // endpoint path.
        biometricReqDT.setFunctionName("M01BIO10");

        biometricReqDT = (BiometricReqDT) api.authMethod(biometricReqDT, "Profile/biometricRequest", "M01BIO10");

        RestApi restApi = MyRetrofit.getInstance().create(this);
        Log.e(TAG, "biometricRequest: "+ biometricReqDT.toString());
        // The reply type is Void, so only the HTTP status matters. isSuccessful is true for status
        // codes 200 through 299.
        Call<Void> call = restApi.biometricOTP(biometricReqDT);
        call.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {

                try {
                    if (response.isSuccessful()) {
                        // The OTP screen is started with the extra "Mode". This activity is not
                        // finished, so returning from the OTP screen lands back here.
                        Intent intent = new Intent(PersonalDetails.this, EnableBiometricOTP.class);
                        intent.putExtra("Mode", mode);
                        startActivity(intent);
                    } else {
                        dialog.dismiss();
                    }
                    // The dialog is closed whether or not the OTP screen was started, and also in
                    // the catch below, so a failure while building the intent does not leave it
                    // open.
                    if (dialog.isShowing())
                        dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    if (dialog.isShowing())
                        dialog.dismiss();
                }

            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                // A failed request only closes the dialog and logs. The switch keeps the state the
                // user toggled it to.
                if (dialog.isShowing())
                    dialog.dismiss();
                Log.e("Account.onFailure... ", "getMessage:" + t.getMessage());

            }
        });
    }

    /**
     * Sends the authority request with execute, so the calling thread waits for the reply. It
     * returns true whenever a body arrives, whatever the code in it, so callers must check
     * authResult[0] themselves. It returns false when there is no body or when an exception is
     * thrown.
     */
    private boolean checkAuthority(String functionName) {
        SessionManager session = new SessionManager(this);
        HashMap<String, String> user = session.getSessionDetails();
        MyRetrofit api = new MyRetrofit(this);
        RequestCommonDT requestCommonDT = new RequestCommonDT();
        requestCommonDT.setLang(user.get("language"));
        requestCommonDT.setClientId(user.get("clientID"));
        requestCommonDT.setCustomerNo(user.get("customerNumber"));
        requestCommonDT.setFunctionName(functionName);

        // authMethod returns the request that is actually sent, with the function name also passed
        // as its third argument.
        requestCommonDT = api.authMethod(requestCommonDT, "clientAuthority/getClientAuthorityN", functionName);
        Call<ResponseCommonDT> clientAuth = MyRetrofit
                .getInstance().create(this)
                .getClientAuthorityN(requestCommonDT);
        try {
            Response<ResponseCommonDT> response = clientAuth.execute();
            // A new array is allocated on every call that gets a reply, so values from an earlier
            // call are not carried over.
            authResult = new String[2];
            Log.e("", "response.body() : BIO " + response.body().getErrorCode());
            if (response.body() != null) {
                Log.e("", "authResult[0]1 " + authResult[0]);
                // A null error code is stored as "0", which the profile callback treats the same
                // as an explicit "0". Example: code null with message "ok" gives authResult {"0",
                // "ok"}, and the switch can be shown.
                authResult[0] = (response.body().getErrorCode() == null ? "0" : response.body().getErrorCode());
                authResult[1] = response.body().getErrorMessage();
                return true;
            } else
                return false;

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
