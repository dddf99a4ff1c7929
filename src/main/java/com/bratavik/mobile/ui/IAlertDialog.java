package com.bratavik.mobile.ui;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Alert dialog builder of the app's own dialogs, such as the transaction filters and the workflow
 * notes.
 */
public class IAlertDialog extends AlertDialog.Builder {

    public IAlertDialog(Context context) {
        super(context);
    }
}
