package com.bratavik.mobile.common;

import android.app.Activity;
import android.app.AlertDialog;

import com.bratavik.mobile.R;

/**
 * The app's message boxes: one title, the message and an OK button that closes the box.
 */
public class CustomDialog {

    private static AlertDialog show(Activity activity, int title, CharSequence message) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        return new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss())
                .show();
    }

    public static void showDialogError(Activity activity, String message) {
        show(activity, R.string.error, message);
    }

    public static void showCommonDialog(Activity activity, String message) {
        show(activity, R.string.app_name, message);
    }

    public static void showDialogSuccess(Activity activity, String message) {
        show(activity, R.string.success, message);
    }

    /**
     * For a field left empty or filled wrongly: the message is the string resource given.
     */
    public static void showDialogFields(Activity activity, int message) {
        show(activity, R.string.error, activity.getString(message));
    }

    public static void showConnectionDialog(Activity activity) {
        show(activity, R.string.error, activity.getString(R.string.no_internet_connection));
    }

    /**
     * A rooted device may not use the app: the box closes the screen.
     */
    public static void showRootDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.error)
                .setMessage(R.string.rootedDevice)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialog, which) -> activity.finishAffinity())
                .show();
    }
}
