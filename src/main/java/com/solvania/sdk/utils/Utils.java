package com.solvania.sdk.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.RequiresApi;

import com.example.shuftipro.R;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @package com.solvania.sdk.utils
 * @subpackage Utils.java
 * <p>
 * This class is having set of some utility methods which are used in different fragments and classes.
 */
public class Utils {

    private static String uniqueID = null;

    /**
     * To display AlertDialog that there is no active Internet connection currently.
     *
     * @param context Application environment.
     */
    public static void NoInternetDialog(Context context) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.no_internet_connection);
        builder.setMessage(R.string.make_sure_internet_connection);
        builder.setPositiveButton(R.string.camera_ok, null);


        final AlertDialog dialog = builder.create();

        dialog.show();
        // getButton returns the button only after show(),
        // so this must come after it.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#2B6AD8"));


    }

    /**
     * Evaluates JavaScript as minimum Android version is equal or higher than 4.4 otherwise loads URL.
     *
     * @param context       Application environment
     * @param webView       A view that displays web pages
     * @param encryptedData Encrypted call back response.
     */
    public static void callJsDecrypt(Context context, WebView webView, final String encryptedData) {
        // Quote the data as a JS string literal so it cannot break out of the call
        final String quotedData = JSONObject.quote(encryptedData);
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread because WebView calls must happen there, which is why
                // context must be an Activity. evaluateJavascript exists only from API 19, so
                // older versions fall back to a javascript: URL.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    webView.evaluateJavascript("javascript:decrypt(" + quotedData + ")", null);

                } else {
                    webView.loadUrl("javascript:decrypt(" + quotedData + ")");
                }
            }
        });
    }

    /**
     * To capitalize words in a string.
     *
     * @param str String needs to be capitalized.
     */
    private static String capitalize(String str) {
        // Uppercases the first letter of each whitespace-separated word and leaves the rest
        // unchanged. A leading non-letter keeps the flag set, so "2nd floor" becomes "2Nd Floor".
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        char[] arr = str.toCharArray();
        boolean capitalizeNext = true;

        StringBuilder phrase = new StringBuilder();
        for (char c : arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase.append(Character.toUpperCase(c));
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase.append(c);
        }

        return phrase.toString();
    }

    /**
     * Replaces supported type with local language.
     *
     * @param context       Application environment
     * @param supportedType Supported type of documents.
     * @return supportedType.
     */
    public static String formatSupportedType(Context context, String supportedType) {
        String text;
        // Underscores become spaces before capitalizing, so "id_card" becomes "Id Card" and
        // matches the localized label ignoring case. An unmatched type comes back in that spaced,
        // capitalized form, such as "voter_card" becoming "Voter Card". A null type throws.
        supportedType = supportedType.replaceAll("_", " ");
        supportedType = capitalize(supportedType);
        if (supportedType.equalsIgnoreCase("Id card")) {
            text = context.getString(R.string.id_card);
        } else if (supportedType.equalsIgnoreCase("Passport")) {
            text = context.getString(R.string.passport);
        } else if (supportedType.equalsIgnoreCase("Driving License")) {
            text = context.getString(R.string.driving_license);
        } else if (supportedType.equalsIgnoreCase("Credit or Debit Card")) {
            text = context.getString(R.string.credit_or_debit_card);
        } else if (supportedType.equalsIgnoreCase("Utility Bill")) {
            text = context.getString(R.string.utility_bill);
        } else if (supportedType.equalsIgnoreCase("Bank Statement")) {
            text = context.getString(R.string.bank_statement);
        } else if (supportedType.equalsIgnoreCase("Rent Agreement")) {
            text = context.getString(R.string.rent_agreement);
        } else if (supportedType.equalsIgnoreCase("Employer Letter")) {
            text = context.getString(R.string.employer_letter);
        } else if (supportedType.equalsIgnoreCase("Insurance Agreement")) {
            text = context.getString(R.string.insurance_agreement);
        } else if (supportedType.equalsIgnoreCase("Tax Bill")) {
            text = context.getString(R.string.tax_bill);
        } else if (supportedType.equalsIgnoreCase("Handwritten")) {
            text = context.getString(R.string.handwritten_note);
        } else if (supportedType.equalsIgnoreCase("Printed")) {
            text = context.getString(R.string.printed_note);
        } else {
            text = supportedType;
        }
        return text;
    }

    /**
     * To get current time.
     *
     * @return current time.
     */
    public static String getCurrentTimeStamp() {
        long yourmilliseconds = System.currentTimeMillis();
        // A new formatter is made per call, using the default locale and time zone on a 24-hour
        // clock.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return sdf.format(new Date(yourmilliseconds));
    }

    /**
     * To get device name.
     *
     * @return device name.
     */
    public static String getDeviceInformation() {
        final String manufacturer = Build.MANUFACTURER;
        final String modal = Build.MODEL;
        // Avoids repeating the maker when the model already starts with it; the check is
        // case-sensitive. Maker "maker" with model "m1" gives "Maker m1".
        if (modal.startsWith(manufacturer)) {
            return capitalize(modal);
        }
        return capitalize(manufacturer) + " " + modal;
    }

    /**
     * To get name of country by ISO code.
     *
     * @param context Application environment
     * @param code iso code of country
     * @return return name of the country.
     */
    public static String getName(Context context, String code) {
        String name = null;

        try {

            // The whole asset is parsed on every call. The loop does not stop at a match, so the
            // last matching entry wins. No match returns null. An entry lacking "iso_code" or
            // "name" throws, which ends the search and returns whatever was found before it.
            JSONArray countries = new JSONArray(loadJSONFromAsset(context));
            for (int i = 0; i < countries.length(); i++) {
                JSONObject country = countries.getJSONObject(i);
                if (country.getString("iso_code").equalsIgnoreCase(code)) {
                    name = country.getString("name");
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


        return name;
    }

    /**
     * To get nationality of country by ISO code.
     *
     * @param context Application environment
     * @param code iso code of country
     * @return return nationality of the country.
     */
    public static String getNationality(Context context, String code) {
        String name = null;

        try {

            // Same lookup as getName but returns "nationality". The last match wins, and the
            // result is null when nothing matches.
            JSONArray countries = new JSONArray(loadJSONFromAsset(context));
            for (int i = 0; i < countries.length(); i++) {
                JSONObject country = countries.getJSONObject(i);
                if (country.getString("iso_code").equalsIgnoreCase(code)) {
                    name = country.getString("nationality");
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


        return name;
    }

    /**
     * To get current SDK version.
     *
     * @return SDK version.
     */
    public static String sdkVersion() {
        return "1.1.8";
    }

    /**
     * To get current SDK type.
     *
     * @return SDK type.
     */
    public static String sdkType() {
        return "android_all_in_one";
    }

    /**
     * To get SDK version.
     *
     * @return SDK version.
     */
    public static String getSDKVersion() {
        // Yields "SDK v1.1.8 - Android-All-In-One".
        return "SDK v" + Utils.sdkVersion() + " - Android" + "-All-In-One";
    }

    /**
     * To get unique reference built from the SDK version and the current time.
     *
     * @param context Application environment.
     * @return unique reference.
     */
    synchronized public static String getUniqueReference(Context context) {
        {
            // The reference is the version string followed by milliseconds since the epoch. Two
            // calls in the same millisecond return the same value. The lock only serialises writes
            // to the shared field.
            long id = System.currentTimeMillis();
            uniqueID = getSDKVersion() + Long.toString(id);
        }

        return uniqueID;
    }

    /**
     * To verify whether network is connected or not.
     *
     * @param context Application environment.
     * @return network status.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static boolean isNetworkOnline(Context context) {
        // True only when the active network reports the validated capability. No active network
        // gives null capabilities, and any exception yields false. getActiveNetwork needs API 23.
        boolean status = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkCapabilities netInfo = cm.getNetworkCapabilities(cm.getActiveNetwork());
            if (netInfo != null && netInfo.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                status = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return status;

    }

    /**
     * To load countries json asset.
     *
     * @param context Application environment
     * @return countries list in JSON format.
     */
    public static String loadJSONFromAsset(Context context) {
        // Reads countries.json whole and decodes it as UTF-8. Returns null if opening or reading
        // fails.
        String json = null;
        try {
            InputStream is = context.getAssets().open("countries.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

}
