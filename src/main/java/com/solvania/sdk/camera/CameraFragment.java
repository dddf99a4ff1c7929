/*
 * Runs one photo step of a verification flow: a live camera preview, a single capture, then a
 * frozen review screen where the user either confirms the photo or retakes it. newInstance stores
 * the camera facing, verification type, document side and supported type as arguments.
 * onCreateView reads those arguments, finds the views and wires the listeners through
 * setupCameraView. onResume opens a camera and onPause releases it. A capture is rotated, written
 * to the cache directory, re-read into a Base64 string and passed to the UploadCallback on
 * confirm. The flags and results are static, so every instance shares them, including the new
 * fragment that a retake creates.
 */
package com.solvania.sdk.camera;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.example.shuftipro.R;
import com.solvania.sdk.views.CameraPreview;
import com.solvania.sdk.helpers.FragmentHelper;
import com.solvania.sdk.listeners.UploadCallback;
import com.solvania.sdk.session.ConfigHolder;
import com.solvania.sdk.session.SessionState;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CameraFragment extends Fragment {

    private static final String TAG = CameraFragment.class.getSimpleName();
    /**
     * Shared by all instances; set from the arguments and overwritten whenever findFrontCameraId
     * or findBackCameraId finds a camera.
     */
    private static boolean isFrontCamera = false;
    /**
     * True while the torch is requested; it is only ever switched on for the rear camera.
     */
    private static boolean flashOn = false;
    /**
     * Path of the last capture written to disk, or null when nothing was saved or saving failed;
     * the OK listener does nothing while it is null.
     */
    private static String imagePath = null;
    /**
     * Base64 JPEG of the last successful capture, read through getEncodedImage; it keeps its value
     * across instances until a later capture replaces it.
     */
    private static String encodedImage = null;
    /**
     * The per-type comments in showInstruction mark 0 as face, 2 as address and 3 as consent; 1
     * and 4 get the document texts. When the argument is missing, the value 90 is used, which
     * matches none of these cases.
     */
    public int verificationType;
    private ImageView captureButton;
    private ImageView flashButton;
    private TextView titleText;
    private TextView sideText;
    private TextView instructionText;
    private RelativeLayout retakeContainer;
    private Context hostContext;
    private ImageButton changeCameraButton;
    private UploadCallback resultListener;
    private CountDownTimer countDownTimer;
    private LinearLayout previewContainer, flashContainer, cancelContainer;
    private Button retakeButton, okButton;
    private Camera camera;
    private CameraPreview preview;
    /**
     * Chooses the side label in updateSideText and is carried over to the fragment built on
     * retake.
     */
    public boolean isBackSide = false;
    /**
     * Compared case-insensitively with "passport", so it must be non-null whenever
     * verificationType is 1 or 4.
     */
    private String supportedType;
    private RelativeLayout captureContainer;
    private ConstraintLayout topContainer;


    /**
     * Registered on retakeContainer; setting any listener makes that container clickable, so it
     * consumes taps on its own area.
     */
    public View.OnClickListener noOpClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
    };

    public View.OnClickListener captureClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Needs both a listener and a saved capture; the "capture" action is sent with the
            // file and the Base64 string, and OK is disabled so the same photo is not sent twice.
            if (resultListener != null && imagePath != null) {
                resultListener.onUpload(new File(imagePath), getEncodedImage(), "capture", "");
                okButton.setEnabled(false);
            }
        }
    };

    //YES RETAKE PHOTO
    public View.OnClickListener retakeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Returns the session to the capture state before this fragment is swapped for a fresh
            // one.
            sideText.setVisibility(View.VISIBLE);
            SessionState sessionState = ConfigHolder.ErrorMessageProvider;
            sessionState.setLoaded(false);
            captureButton.setClickable(true);
            Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag("tag_camera_frag");
            getActivity().getSupportFragmentManager().beginTransaction().remove(fragment);
            // The session options list works as a stack of fragment tags, and the top entry names
            // the fragment on screen; an empty list would give index -1 here and throw.
            FragmentHelper.removeFragmentByTag((AppCompatActivity) getActivity(), sessionState.getOptions().get(
                    sessionState.getOptions().size() - 1
                                                                                                         ));

            // Pops the tag of the removed fragment so the stack matches what is shown.
            sessionState.getOptions().remove(sessionState.getOptions().size() - 1);
            CameraFragment cameraFragment;
            // Face verification always restarts on the front camera and the front side; every
            // other type reopens the rear camera on the same side.
            if (verificationType == 0) {
                cameraFragment = CameraFragment
                        .newInstance(true, verificationType, false, supportedType);
            } else {
                cameraFragment = CameraFragment
                        .newInstance(false, verificationType, isBackSide, supportedType);
            }
            // The replacement reports to the same callback, so the caller keeps receiving results.
            cameraFragment.setResultListener(resultListener);
            // Pushes the tag before adding the fragment, keeping the stack in step with the
            // container.
            sessionState.getOptions().add("tag_camera_frag");
            FragmentHelper
                    .addFragment((AppCompatActivity) getActivity(), cameraFragment, R.id.rl_fragment_container, "tag_camera_frag");
        }
    };


    public View.OnClickListener noOpRetakeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    //Quit verifiying.
    public View.OnClickListener cancelClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(hostContext);
            alertDialogBuilder.setTitle(getString(R.string.confirm_cancellation));
            alertDialogBuilder.setMessage(getString(R.string.are_you_sure_to_cancel_verification_process));
            alertDialogBuilder.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Confirming ends the whole host activity; the negative button has no listener
                    // and only dismisses the dialog.
                    getActivity().finish();

                }
            });

            alertDialogBuilder.setNegativeButton(getString(R.string.not_now), null);
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
            // getButton returns the buttons only after show has created the dialog, so the colours
            // must be set after that call.
            Button positiveBtn = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            Button negativeBtn = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            positiveBtn.setTextColor(Color.parseColor("#2B6AD8"));
            negativeBtn.setTextColor(Color.parseColor("#2B6AD8"));
        }
    };


    //FLASH SWITCHING
    public View.OnClickListener flashClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Ignored while busy or on the front camera; the toggle alternates between the "off"
            // and "torch" modes, and the icon is updated before the mode is applied.
            if (!isBusy && !isFrontCamera) {
                String Flash;
                if (flashOn) {
                    flashOn = false;
                    flashButton.setImageResource(R.drawable.ic_flash_off_white);
                    Flash = "off";
                } else {
                    flashOn = true;
                    flashButton.setImageResource(R.drawable.ic_flash_on_white);
                    Flash = "torch";
                }
                setFlashMode(Flash);
            }
        }
    };

    //CAMERA SWITCHING
    public View.OnClickListener switchCameraClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!isBusy) {
                int numberCameras = Camera.getNumberOfCameras();
                // The current camera is released first, so that switchCamera can open the device
                // with the other facing.
                if (numberCameras > 1) {
                    releaseCamera();
                    switchCamera();
                } else {
                    Toast.makeText(hostContext, "Sorry, your phone has only one camera!", Toast.LENGTH_LONG).show();
                }
            }
        }

    };
    /**
     * Gates the flash and camera-switch listeners while it is true.
     */
    public boolean isBusy = false;

    //TAKE PICTURE
    public View.OnClickListener takePictureClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The torch is turned off before the shot, and both the icon and the flag are reset to
            // match.
            if (flashOn) {
                flashOn = false;
                flashButton.setImageResource(R.drawable.ic_flash_off_white);
                CameraFragment.this.preview.setFlashMode("off");
            }
            // Disabled together with the canTakePicture flag so a second tap cannot request
            // another picture; retake and onResume enable it again.
            captureButton.setClickable(false);
            sideText.setVisibility(View.GONE);
            if (canTakePicture) {
                int headingHeight;
                final float scale = getContext().getResources().getDisplayMetrics().density;
                // Converts 120 dp to pixels with rounding, for example density 2.0 gives 240.5,
                // which becomes 240 px, to make room for the review instruction.
                headingHeight = (int) (120 * scale + 0.5f);
                RelativeLayout.LayoutParams buttonLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout
                                                                                                         .LayoutParams.MATCH_PARENT, headingHeight);
                topContainer.setLayoutParams(buttonLayoutParams);
                topContainer.setBackgroundColor(Color.parseColor("#FFFFFF"));
                showInstruction(verificationType);
                SessionState sessionState = ConfigHolder.ErrorMessageProvider;
                // Marks the shared session as holding a captured photo; retake and onResume clear
                // the mark.
                sessionState.setLoaded(true);

                captureContainer.setVisibility(View.INVISIBLE);
                retakeContainer.setVisibility(View.VISIBLE);
                // Locks the activity to its current orientation, so rotating the device during
                // review does not change it.
                int orientation = getResources().getConfiguration().orientation;
                // Check screen orientation
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                // Only the JPEG callback is given, so no shutter or raw callbacks are delivered.
                camera.takePicture(null, null, pictureCallback);
                // Stays false until onResume opens a camera again.
                canTakePicture = false;
            }
        }
    };

    public boolean canTakePicture = true;
    public final Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {

            File directory = getImageDirectory();

            // If the folder cannot be created, the method returns without saving, and imagePath
            // and the live preview are left unchanged.
            if (!directory.exists() && !directory.mkdirs()) {
                Log.e("PhotoHandler", "Can't create directory to save image.");
                return;
            }
            Bitmap bitmap = rotateBitmap(data);
            // The timestamp has one-second resolution, so two captures within the same second get
            // the same name.
            String filename = "IDCHECK_IMG_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg";
            imagePath = directory.getPath() + File.separator + filename;
            File pictureFile = new File(imagePath);
            try {
                FileOutputStream outputStream = new FileOutputStream(pictureFile);
                boolean result;
                try {
                    // JPEG at quality 90; the finally block closes the stream even if compress
                    // throws.
                    result = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                } finally {
                    outputStream.close();
                }

                // On success the file is re-read into Base64 and then deleted, while imagePath
                // keeps the path; on failure imagePath is cleared so OK does nothing.
                if (result) {
                    encodedImage = encodeImageToBase64(imagePath);
                    pictureFile.delete();
                } else {
                    imagePath = null;
                }
            } catch (Exception error) {
                Log.e(TAG, "File" + imagePath + "not saved: " + error.getMessage());
                imagePath = null;
            }
            // Stops the preview on the last frame for review on both the success and failure
            // paths.
            freezePreview();

        }
    };

    /**
     * Decodes the whole JPEG and rotates it 90 degrees for the rear camera or 270 for the front,
     * with filtering; for example a 4000x3000 image becomes 3000x4000.
     */
    private Bitmap rotateBitmap(byte[] data) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        Matrix matrix = new Matrix();
        matrix.postRotate(!isFrontCamera ? 90 : 270);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        return bitmap;
    }

    /**
     * Ignores the focus result; the focus request is all that matters here.
     */
    private Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
        }
    };

    // Maps a touch point on the preview to the camera's -1000..1000 focus coordinates
    private Rect computeFocusRect(float x, float y) {
        // Side length of the square focus area in camera units, where the full range -1000..1000
        // spans 2000.
        int touchOffset = 500;
        // A touch at x = 540 on a 1080-pixel-wide preview maps to 0.5 * 2000 - 1000 = 0.
        int centerX = Float.valueOf((x / preview.getWidth()) * 2000 - 1000).intValue();
        int centerY = Float.valueOf((y / preview.getHeight()) * 2000 - 1000).intValue();

        // Continuing that example, clampFocus(0, 500) returns -250, so the rectangle spans
        // -250..250 and is centred on the touch.
        centerX = clampFocus(centerX, touchOffset);
        centerY = clampFocus(centerY, touchOffset);
        return new Rect(centerX, centerY, centerX + touchOffset, centerY + touchOffset);
    }

    // Keeps the focus area inside the camera's coordinate bounds
    private int clampFocus(int position, int offset) {
        // Returns the left or top edge of a square centred on position, snapping to the nearest
        // edge when the square would leave the range. For example, position 1000 gives 1000 + 250
        // > 1000, so the result is 500 and the square spans 500..1000; position -1000 gives -1000,
        // and the square spans -1000..-500.
        if (Math.abs(position) + offset / 2 > 1000) {
            if (position > 0) return 1000 - offset;
            else return -1000;
        }
        return position - offset / 2;
    }


    public static CameraFragment newInstance(boolean toOpenFrontCamera, int verificationType, boolean isBackSide, String supportedType) {

        // These keys must match the ones read back in onCreateView.
        Bundle args = new Bundle();
        CameraFragment cameraFragment = new CameraFragment();
        args.putBoolean("is_to_open_front_cam", toOpenFrontCamera);
        args.putInt("verification_type", verificationType);
        args.putBoolean("BackSide", isBackSide);
        args.putString("SupportedType", supportedType);
        cameraFragment.setArguments(args);
        return cameraFragment;
    }

    private void setOrientation(int screenOrientation) {
        // Does nothing when the fragment is not attached to an activity.
        if (getActivity() != null) {
            getActivity().setRequestedOrientation(screenOrientation);
        }
    }

    private void handleFocus(MotionEvent event) {

        // Touches are ignored while no camera is open, for example between onPause and onResume.
        if (camera != null) {
            Camera.Parameters params = camera.getParameters();
            // Focus areas are set only when the parameters report a focus-area count above
            // zero; otherwise focus is triggered once and the mode is then switched to continuous
            // picture.
            if (params.getMaxNumFocusAreas() > 0) {
                Rect focusRect = computeFocusRect(event.getX(), event.getY());

                // Auto mode is set so that the autoFocus call uses the focus area; the weight 800
                // lies inside the Camera.Area weight range of 1 to 1000.
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                List<Camera.Area> meteringAreas = new ArrayList<>();
                meteringAreas.add(new Camera.Area(focusRect, 800));
                params.setFocusAreas(meteringAreas);
                camera.setParameters(params);
                camera.autoFocus(autoFocusCallback);
            } else {
                camera.autoFocus(new Camera.AutoFocusCallback() {
                    @Override
                    public void onAutoFocus(boolean success, Camera camera) {
                        camera.cancelAutoFocus();
                        // The check reads the parameters captured before autoFocus, and
                        // continuous-picture mode is written only when they report another mode.
                        if (!params.getFocusMode().equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                            params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                            camera.setParameters(params);
                        }
                    }
                });
            }
        }
    }

    private boolean hasCamera(Context context) {

        // FEATURE_CAMERA refers to a rear-facing camera, so a device with only a front camera
        // fails this check and the activity finishes.
        return (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA));
    }

    /**
     * Switches the screen to the review state; a type outside 0 to 4 shows the instruction view
     * with whatever text it already had.
     */
    private void showInstruction(int verificationType) {
        instructionText.setVisibility(View.VISIBLE);
        titleText.setText(R.string.confirmation);
        switch (verificationType) {
            case 1:
                instructionText.setText(getString(R.string.cam_document_verification_after));
                break;
            case 2://address verification
                instructionText.setText(getString(R.string.cam_address_verification_after));
                break;
            case 3://consent verification
                instructionText.setText(getString(R.string.cam_consent_verification_after));
                break;
            case 4:
                instructionText.setText(getString(R.string.cam_document_verification_after));
                break;
            case 0://Face Verifications
                instructionText.setText(getString(R.string.cam_face_verification_after));
                break;
        }
    }

    private String encodeImageToBase64(String filePath) {
        File imageFile = new File(filePath);
        FileInputStream fileInputStreamReader = null;
        try {
            fileInputStreamReader = new FileInputStream(imageFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // If the file could not be opened, the stream is null and decoding gives no bitmap, so the
        // compress call below throws; pictureCallback catches that and treats it as a failed save.
        Bitmap bitmap = BitmapFactory.decodeStream(fileInputStreamReader);
        try {
            if (fileInputStreamReader != null) fileInputStreamReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // The bitmap is re-encoded at quality 100, so the Base64 bytes differ from the saved
        // quality-90 file; NO_WRAP keeps the string on one line.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        byte[] byteArray = stream.toByteArray();
        return Base64.encodeToString(byteArray, Base64.NO_WRAP);
    }

    /**
     * Static, so it returns the latest capture made by any instance, or null before the first
     * success.
     */
    public static String getEncodedImage() {
        return encodedImage;
    }

    private int findBackCameraId() {

        // Stays -1, with isFrontCamera untouched, when no rear camera exists.
        int cameraId = -1;
        // Search for the back facing camera
        // get the number of cameras
        int numberOfCameras = Camera.getNumberOfCameras();
        // for every camera check
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                cameraId = i;
                // A side effect callers depend on: finding the camera also records which facing is
                // now active.
                isFrontCamera = false;

                break;
            }
        }

        return cameraId;
    }

    private int findFrontCameraId() {
        // Returns the first front camera id or -1; isFrontCamera becomes true only when one is
        // found.
        int cameraId = -1;
        // Search for the front facing camera
        int numberOfCameras = Camera.getNumberOfCameras();
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cameraId = i;
                isFrontCamera = true;
                break;
            }
        }
        return cameraId;
    }

    private File getImageDirectory() {
        // Captures go to a subfolder of the app's private cache directory, which pictureCallback
        // creates on demand.
        File cacheDir = hostContext.getCacheDir();
        return new File(cacheDir, "IdCheckApp");
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.release();
            // Cleared after release so that onResume sees no camera and reopens one.
            camera = null;
        }

    }

    private void freezePreview() {
        if (camera != null) {
            // Stopping the preview leaves its last frame on screen for the review step.
            camera.stopPreview();
            camera.lock();
        }
    }

    private void updateSideText() {
        titleText.setText(getString(R.string.take_photo));
        // Only the document types 1 and 4 show a side label; passports use page wording and other
        // documents use side wording.
        if (verificationType == 1 || verificationType == 4) {
            sideText.setVisibility(View.VISIBLE);

            if (isBackSide) {
                if (supportedType.equalsIgnoreCase("passport"))
                    sideText.setText("Second page of the passport");
                else
                    sideText.setText("Back side of the document");
            } else {
                if (supportedType.equalsIgnoreCase("passport"))
                    sideText.setText("Photo page of the passport");
                else
                    sideText.setText("Front side of the document");
            }

        } else {
            sideText.setVisibility(View.GONE);
        }
    }

    public void setResultListener(UploadCallback listener) {
        resultListener = listener;
    }

    public void setFlashMode(String flashMode) {
        try {
            // The mode is applied only when the device has a flash, a camera is open and it faces
            // the rear; any exception shows a toast instead of crashing.
            if (getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                if (camera != null) {
                    if (!isFrontCamera) {
                        // After setting the mode, the camera is passed to the preview again.
                        preview.setFlashMode(flashMode);
                        preview.setCamera(camera);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(hostContext, "Exception changing flashLight mode", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the camera with the opposite facing, so the caller must release the current camera
     * first; if no camera with that facing exists, camera stays null.
     */
    public void switchCamera() {
        if (isFrontCamera) {
            int cameraId = findBackCameraId();
            if (cameraId >= 0) {
                preview.setCameraId(cameraId);
                camera = Camera.open(cameraId);
                preview.setCamera(camera);
            }
        } else {
            int cameraId = findFrontCameraId();
            if (cameraId >= 0) {
                preview.setCameraId(cameraId);
                camera = Camera.open(cameraId);
                // The front camera has no torch, so the flag and icon are reset when switching to
                // it.
                if (flashOn) {
                    flashOn = false;
                    flashButton.setImageResource(R.drawable.ic_flash_off_white);
                    this.preview.setFlashMode("off");
                }
                preview.setCamera(camera);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setupCameraView() {
        // The preview is built with whatever camera the field holds now; onResume later gives it
        // the camera it opens.
        preview = new CameraPreview(hostContext, camera);
        previewContainer.addView(preview);
        previewContainer.setFocusable(true);
        previewContainer.requestFocus();
        captureButton.setOnClickListener(takePictureClickListener);
        changeCameraButton.setOnClickListener(switchCameraClickListener);
        flashButton.setOnClickListener(flashClickListener);
        flashContainer.setOnClickListener(flashClickListener);
        // The capture container gets a do-nothing listener, so it also consumes taps on its own
        // area.
        captureContainer.setOnClickListener(noOpRetakeClickListener);
        retakeContainer.setOnClickListener(noOpClickListener);
        okButton.setOnClickListener(captureClickListener);
        retakeButton.setOnClickListener(retakeClickListener);
        cancelContainer.setOnClickListener(cancelClickListener);
        previewContainer.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the initial press triggers focusing, and focus failures are logged without
                // stopping the preview; returning true consumes every touch on the container.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    try {
                        handleFocus(event);
                    } catch (Exception e) {
                        Log.i(TAG, "Fail when camera try autofocus");
                    }
                }
                return true;
            }
        });

    }

    public void restartCamera() {
        // Releases the current camera and then calls onResume directly, which reopens a camera
        // because the field is now null.
        if (camera != null) {
            releaseCamera();
        }
        onResume();
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_camera, container, false);
        // The view always starts in portrait; capturing later locks whichever orientation is
        // current.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        hostContext = getActivity();
        captureButton = (ImageView) view.findViewById(R.id.button_capture);
        changeCameraButton = (ImageButton) view.findViewById(R.id.button_ChangeCamera);
        previewContainer = (LinearLayout) view.findViewById(R.id.camera_preview);
        flashButton = view.findViewById(R.id.buttonFlash);
        titleText = (TextView) view.findViewById(R.id.camera_instruction);
        instructionText = (TextView) view.findViewById(R.id.camera_instructions);
        TextView countDownTextView = (TextView) view.findViewById(R.id.countDownTextView);
        titleText.setVisibility(View.VISIBLE);
        countDownTextView.setVisibility(View.GONE);

        flashContainer = view.findViewById(R.id.flash_container);
        okButton = view.findViewById(R.id.tv_ok);

        captureContainer = view.findViewById(R.id.cameraCaptureContainer);
        retakeContainer = view.findViewById(R.id.cameraRetakeContainer);
        retakeButton = view.findViewById(R.id.button_retake);

        cancelContainer = view.findViewById(R.id.cancel_container);

        topContainer = view.findViewById(R.id.camera_top_container);
        sideText = view.findViewById(R.id.side_text);

        Bundle bundle = getArguments();
        if (bundle != null) {
            isFrontCamera = bundle.getBoolean("is_to_open_front_cam", false);
            verificationType = bundle.getInt("verification_type", 90);
            isBackSide = bundle.getBoolean("BackSide", false);
            supportedType = bundle.getString("SupportedType", null);
            // Runs after titleText and sideText are found, because it writes to both.
            updateSideText();
        }

        // Must run after every view is found, since it attaches listeners to them and creates the
        // preview that onResume uses.
        setupCameraView();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any running timer is cancelled and dropped before the fragment is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the camera whenever the fragment leaves the foreground; onResume reopens it.
        releaseCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without a rear camera the whole activity finishes, and no preview is opened.
        if (!hasCamera(hostContext)) {
            Toast.makeText(hostContext, R.string.no_camera, Toast.LENGTH_LONG).show();
            getActivity().finish();
            return;
        }

        // Skipped while a camera is still open, so calling onResume again has no effect until the
        // camera is released.
        if (camera == null) {
            int headingHeight;
            final float scale = getContext().getResources().getDisplayMetrics().density;
            // Sets a 46 dp capture header; for example density 3.0 gives 138.5, which becomes 138
            // px.
            headingHeight = (int) (46 * scale + 0.5f);
            RelativeLayout.LayoutParams buttonLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout
                                                                                                     .LayoutParams.MATCH_PARENT, headingHeight);
            topContainer.setLayoutParams(buttonLayoutParams);
            topContainer.setBackgroundColor(Color.parseColor("#FFFFFF"));
            updateSideText();
            titleText.setText(getString(R.string.take_photo));
            instructionText.setVisibility(View.GONE);
            captureContainer.setVisibility(View.VISIBLE);
            retakeContainer.setVisibility(View.INVISIBLE);
            SessionState sessionState = ConfigHolder.ErrorMessageProvider;
            sessionState.setLoaded(false);
            captureButton.setClickable(true);
            releaseCamera();
            // Saves the requested facing, because findFrontCameraId overwrites isFrontCamera as a
            // side effect.
            boolean requestedFrontCamera = isFrontCamera;
            int cameraId = findFrontCameraId();
            // With no front camera, the switch button only shows a toast and the rear camera is
            // used; a requested torch is restored on it.
            if (cameraId < 0) {
                switchCameraClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(hostContext, R.string.no_front_camera, Toast.LENGTH_LONG).show();
                    }
                };
                changeCameraButton.setOnClickListener(switchCameraClickListener);

                cameraId = findBackCameraId();
                if (flashOn) {
                    preview.setFlashMode("torch");
                    flashButton.setImageResource(R.drawable.ic_flash_on_white);
                }
            } else {
                // A front camera exists, but when the rear was requested the id is swapped and the
                // torch is restored; otherwise the front id found above is kept.
                if (!requestedFrontCamera) {
                    cameraId = findBackCameraId();
                    if (flashOn) {
                        preview.setFlashMode("torch");
                        flashButton.setImageResource(R.drawable.ic_flash_on_white);
                    }
                }
            }

            // Opens the chosen device, points the preview at it and re-enables capture for this
            // session.
            camera = Camera.open(cameraId);
            preview.setCameraId(cameraId);
            preview.setCamera(camera);
            canTakePicture = true;
        }
    }


}
