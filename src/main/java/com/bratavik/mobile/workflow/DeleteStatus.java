/*
 * Asks the user for a note in a modal dialog and keeps the entered text on the DeleteStatus
 * instance. showNoteDialog inflates a layout holding a note field, wires OK to copy non-empty text
 * through the static setNote, and lets Cancel simply close the dialog.
 */
package com.bratavik.mobile.workflow;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.bratavik.mobile.R;
import com.bratavik.mobile.ui.IAlertDialog;
import com.bratavik.mobile.ui.IEditText;

public class DeleteStatus {

    private String note;

    /**
     * Stores the note on the given instance and returns the same string.
     */
    public static String setNote(DeleteStatus deleteStatus, String note) {
        deleteStatus.note = note;
        return note;
    }

    public void showNoteDialog(final Activity activity, String[] statusArray) {

        //prepare note Alert Dialog
        AlertDialog.Builder alertDialogBuilder = new IAlertDialog(activity);
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        final View dialogView = layoutInflater.inflate(R.layout.note_dialog, null);
        final IEditText noteEditText = (IEditText) dialogView.findViewById(R.id.noteEditText);

        alertDialogBuilder.setTitle(R.string.activityNote);
        // Not cancelable, so the back key and taps outside the dialog do not dismiss it; the user
        // must press OK or Cancel.
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setView(dialogView)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Empty or missing text leaves any earlier note unchanged.
                        if (noteEditText != null && noteEditText.getText() != null &&
                                noteEditText.getText().length() > 0)
                            setNote(DeleteStatus.this, noteEditText.getText().toString());
                    }
                })
                .setNegativeButton(R.string.cancel, null);
        alertDialogBuilder.create();

        //show alert dialog
        alertDialogBuilder.show();
    }
}
