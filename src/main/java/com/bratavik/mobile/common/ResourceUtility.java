package com.bratavik.mobile.common;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bratavik.mobile.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Small helpers that many screens share: padding, checks, the date picker, round icons, distance
 * to a place and saving a screen as a picture.
 */
public class ResourceUtility {

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    /**
     * Pads text on the left with pad up to length; longer text is returned as it is.
     */
    public static String lPad(String text, int length, String pad) {
        StringBuilder out = new StringBuilder(text == null ? "" : text);
        while (out.length() < length) {
            out.insert(0, pad);
        }
        return out.toString();
    }

    public static boolean isNumeric(String text) {
        if (text == null || text.trim().isEmpty()) {
            return false;
        }
        try {
            Double.parseDouble(text.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isValidEmailAddress(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    public static boolean isInternetOn(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Empties the app's cache folder.
     */
    public static void cacheDir(Context context) {
        deleteContents(context.getCacheDir());
    }

    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            deleteContents(f);
            f.delete();
        }
    }

    /**
     * Opens a date picker; the picked date is written into the view as dd/MM/yyyy. Returns the
     * date the view shows now.
     */
    public static String calender(Activity activity, TextView view) {
        Calendar c = Calendar.getInstance();
        new DatePickerDialog(activity, (picker, year, month, day) ->
                view.setText(String.format(Locale.ENGLISH, "%02d/%02d/%d", day, month + 1, year)),
                c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
        return view.getText().toString();
    }

    /**
     * Gives the view a round background in the app's main colour.
     */
    public static void circleColor(View view) {
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(view.getContext().getResources().getColor(R.color.myPrimaryColor));
        view.setBackground(circle);
    }

    public static void circleColor(ImageView view, int icon) {
        circleColor(view);
        view.setImageResource(icon);
    }

    /**
     * The flag picture of a currency or country code, or 0 when there is none.
     */
    public static int getIcon(String code) {
        if (code == null) {
            return 0;
        }
        switch (code.trim().toUpperCase(Locale.ENGLISH)) {
            case "JOD":
            case "400":
                return R.drawable.jod;
            case "USD":
            case "840":
                return R.drawable.usd;
            case "GBP":
            case "826":
                return R.drawable.gbr;
            case "SAR":
            case "682":
                return R.drawable.sar;
            default:
                return 0;
        }
    }

    /**
     * The distance from the device to the place, as "~12,3 Km", or "" when the device position or
     * the place is unknown.
     */
    public static String distance(String latitude, String longitude, Activity activity) {
        GPSTracker gps = new GPSTracker(activity);
        if (!gps.canGetLocation() || !isNumeric(latitude) || !isNumeric(longitude)) {
            return "";
        }
        float[] meters = new float[1];
        Location.distanceBetween(gps.getLatitude(), gps.getLongitude(),
                Double.parseDouble(latitude), Double.parseDouble(longitude), meters);
        return "~" + String.format(Locale.ENGLISH, "%.1f", meters[0] / 1000).replace('.', ',') + " Km";
    }

    public static boolean fixListHeight(Activity activity, ListView listView) {
        if (listView.getAdapter() == null) {
            return false;
        }
        int items = listView.getAdapter().getCount();
        float row = 80 * activity.getResources().getDisplayMetrics().density;
        listView.getLayoutParams().height = (int) (items * row) + listView.getDividerHeight() * Math.max(0, items - 1);
        listView.requestLayout();
        return true;
    }

    /**
     * Saves the screen as a PNG in the app's pictures folder and returns the file, or null.
     */
    public static File takeScreenshot(Activity activity) {
        return takeScreenshot(activity, activity);
    }

    public static File takeScreenshot(Activity activity, Context context) {
        View view = activity.getWindow().getDecorView().getRootView();
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File(context.getExternalFilesDir(null), "receipt_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
