/*
 * Records a short verification video with the device camera, lets the user replay it on a
 * SurfaceView, and hands the file and its Base64 text to an UploadCallback. onCreateView finds the
 * views, makes a new MediaPlayer and wires the listeners through setupListeners. onResume then
 * opens the camera side chosen by the static frontCamera flag, and onPause stops recording and
 * playback and releases the camera. A tap on the capture button prepares a MediaRecorder writing
 * to a cache file and starts a 10-second CountDownTimer; a second tap, the timer's end or a
 * recorder limit event stops it. The tap and timer paths show a confirmation screen with playback
 * and upload only on submit, while the limit path uploads at once.
 */
package com.solvania.sdk.camera;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.example.shuftipro.R;
import com.solvania.sdk.config.RecordingLimits;
import com.solvania.sdk.views.CameraPreview;
import com.solvania.sdk.listeners.UploadCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Implements MediaRecorder.OnInfoListener so that prepareRecorder can register this fragment for
 * the recorder's file-size and duration limit events, which onInfo turns into an immediate upload.
 */
public class VerificationVideoFragment extends Fragment implements MediaRecorder.OnInfoListener {
    private static final String TAG = VerificationVideoFragment.class.getSimpleName();

    private ConstraintLayout topContainer;
    /**
     * instructionText carries the headline (record, then confirmation), while instructionsText
     * gets the confirmation detail chosen by verificationType in showConfirmation.
     */
    private TextView instructionText, instructionsText;
    private TextView sideText, recordingText;
    private RelativeLayout captureContainer, retakeContainer;
    private Button confirmButton, retakeButton;
    private LinearLayout cancelContainer;
    /**
     * Read from the "SupportedType" argument and compared with "passport" in updateInstructions to
     * pick the side label.
     */
    private String supportedType;

    private SurfaceView surfaceView;
    private ImageView playButton;
    private MediaPlayer mediaPlayer;

    /**
     * Saved in onPause when playback is running; SurfaceCallback seeks only while it is still 0.
     */
    private int playbackPosition = 0;
    /**
     * Base64 text of the last recording, set when recording stops by a tap or by the countdown,
     * and passed to onUpload when the user submits.
     */
    public String encodedVideo = null;

    private CameraPreview cameraPreview;
    private UploadCallback resultListener;

    /**
     * Static, so the chosen side is shared by every instance and outlives a view rebuild.
     * findFrontCameraId and findBackCameraId set it as a side effect, and onCreateView overwrites
     * it from the arguments.
     */
    private static boolean frontCamera = false;
    /**
     * Static torch flag toggled by the flash button; it is cleared when recording stops or the
     * front camera opens, and reapplied in onResume when the back camera opens.
     */
    private static boolean torchOn = false;
    private MediaRecorder mediaRecorder;

    private Camera camera;
    private Uri videoUri;

    /**
     * Path of the temp file made by createVideoFile; playback, Base64 encoding and upload all read
     * it, so prepareRecorder must have run before any of them.
     */
    private String videoPath;
    private TextView countDownTextView;
    /**
     * Built lazily by startCountdown and reused for later recordings; onDestroy cancels it and
     * sets it to null.
     */
    private CountDownTimer countDownTimer;

    /**
     * Set to the host activity in onCreateView; used for toasts, the dialog, the cache directory
     * and the player data source.
     */
    private Context context;

    private ImageView captureButton;
    private ImageButton changeCameraButton;

    private LinearLayout previewContainer;
    private ImageView flashButton;

    private SeekBar seekBar;

    /**
     * Set only when the user pauses playback by tapping the surface; the surface tap and the play
     * button use it to resume instead of reloading the file, and the stop, submit and completion
     * paths clear it.
     */
    private boolean playbackPaused = false;

    /**
     * maxInitialized is a 0/1 flag so the seek bar maximum is set from the first duration read
     * after each onCreateView; currentPosition and duration hold the player's latest values in
     * milliseconds.
     */
    private int maxInitialized = 0, currentPosition = 0, duration = 0;

    /**
     * Chooses the confirmation text in showConfirmation and whether updateInstructions shows a
     * side label; onCreateView reads it from the arguments, using 90 when the key is absent.
     */
    private int verificationType = 0;
    public boolean backSide = false;

    /**
     * Runs progressUpdater on the looper of the thread that created it;
     * removeCallbacksAndMessages(null) on it stops the updates, and onCreateView replaces it with
     * a new one.
     */
    private Handler handler = new Handler();


    /**
     * Does nothing when the fragment is detached, because getActivity() is then null. Recording
     * locks the current orientation; stopRecording and finishRecording return it to SENSOR.
     */
    private void lockOrientation(int orientation) {
        if (getActivity() != null)getActivity().setRequestedOrientation(orientation);
    }



    /**
     * FEATURE_CAMERA reports a camera facing away from the screen; onResume finishes the activity
     * when it is missing.
     */
    private boolean hasCameraFeature(final Context context) {
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            return true;
        }
        return false;
    }

    /**
     * Changes the mode only when the device reports a flash, a camera is open and the back camera
     * is active. The mode goes to the preview first and the camera is then passed again through
     * setCamera. Any exception is printed and shown as a toast rather than thrown.
     */
    public void setFlashMode(String flashMode) {
        try {
            if (getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH) && camera != null && !frontCamera) {
                cameraPreview.setFlashMode(flashMode);
                cameraPreview.setCamera(camera);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(context, "Error while changing flashLight mode", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Creates an empty .mp4 temp file in the app cache directory whose name is MP4_, the local
     * time as yyyyMMdd_HHmmss and an underscore, followed by the random part File.createTempFile
     * adds. The path is stored in videoPath as well as returned, and the file is marked for
     * deletion when the JVM exits. An IOException from createTempFile propagates to
     * prepareRecorder.
     */
    private String createVideoFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String videoFileName = "MP4_" + timeStamp + "_";
        File storageDir = context.getCacheDir();
        File video = File.createTempFile(videoFileName, ".mp4", storageDir);
        video.deleteOnExit();
        videoPath = video.getPath();
        return videoPath;
    }

    /**
     * Returns the first camera index whose facing is FRONT, or -1 when there is none. Finding one
     * also sets the static frontCamera flag to true, which openCamera and onResume rely on.
     */
    private int findFrontCameraId() {
        int cameraId = -1;
        // Search for the front facing camera
        int numberOfCameras = Camera.getNumberOfCameras();
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cameraId = i;
                frontCamera = true;
                break;
            }
        }
        return cameraId;
    }

    /**
     * Mirror of findFrontCameraId for the back camera: returns the first BACK index or -1, and
     * sets frontCamera to false when one is found.
     */
    private int findBackCameraId() {
        int cameraId = -1;
        //Search for the back facing camera
        //get the number of cameras
        int numberOfCameras = Camera.getNumberOfCameras();
        //for every camera check
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.CameraInfo Info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, Info);
            if (Info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                cameraId = i;
                frontCamera = false;
                break;
            }
        }
        return cameraId;
    }


    /**
     * Opens the side opposite to the current frontCamera flag, so each call from the switch button
     * toggles cameras, and the find methods update the flag. When the wanted side is missing it
     * returns with camera unchanged, which after releaseCamera is null. Opening the front camera
     * clears the torch flag, resets the flash icon and sends "off" to the preview. Any held camera
     * must be released first, because Camera.open throws for a camera already in use.
     */
    public void openCamera() {
        int cameraId = -1;

        if (frontCamera) {
            cameraId = findBackCameraId();
            if (cameraId < 0) {
                return;
            }
            camera = Camera.open(cameraId);
        } else {
            cameraId = findFrontCameraId();
            if (cameraId < 0) {
                return;
            } else {
                camera = Camera.open(cameraId);
                if (torchOn) {
                    torchOn = false;
                    flashButton.setImageResource(R.drawable.ic_flash_off_white);
                    cameraPreview.setFlashMode("off");
                }
            }
        }
        // After every successful open the preview receives both the new id and the new camera.
        cameraPreview.setCameraId(cameraId);
        cameraPreview.setCamera(camera);
    }


    /**
     * Must run after every view is found and the MediaPlayer exists, since it adds a new
     * CameraPreview to previewContainer, registers the click listeners and calls
     * setupCompletionListener on the player. The preview is built with the current camera field;
     * onResume opens the camera afterwards and hands it over through setCameraId and setCamera.
     */
    public void setupListeners() {
        cameraPreview = new CameraPreview(context, camera);
        previewContainer.addView(cameraPreview);

        captureButton.setOnClickListener(recordClickListener);
        changeCameraButton.setOnClickListener(switchCameraClickListener);
        flashButton.setOnClickListener(flashClickListener);

        flashButton.setOnClickListener(flashClickListener);

        captureContainer.setOnClickListener(captureContainerClickListener);
        retakeContainer.setOnClickListener(retakeContainerClickListener);

        confirmButton.setOnClickListener(submitClickListener);
        retakeButton.setOnClickListener(restartClickListener);
        cancelContainer.setOnClickListener(cancelClickListener);
        setupCompletionListener();
        // ACTION_DOWN on the live preview starts tap-to-focus at the touch point; returning true
        // consumes the whole gesture, and focus failures are only logged.
        previewContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    try {
                        focusCamera(event);
                    } catch (Exception pe) {
                        Log.i(getLogTag(),
                                "Fail when camera try autofocus");
                    }
                }
                return true;
            }
        });

        // A tap on the playback surface has three outcomes: while playing it pauses and shows the
        // play button; after a user pause it resumes; otherwise it loads videoPath into the
        // player, plays from the start, shows the retake controls and starts the seek bar updates.
        // Exceptions from the player or views are caught and logged.
        surfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (handler == null) {
                        handler = new Handler();
                    }
                    try {
                        if (mediaPlayer.isPlaying()) {

                            playbackPaused = true;
                            mediaPlayer.pause();
                            playButton.setVisibility(View.VISIBLE);
                            return true;
                        }
                        else if (playbackPaused) {
                            playbackPaused = false;
                            playButton.setVisibility(View.INVISIBLE);
                            mediaPlayer.start();
                            return true;
                        }
                        playButton.setVisibility(View.INVISIBLE);
                        captureContainer.setVisibility(View.INVISIBLE);
                        retakeContainer.setVisibility(View.VISIBLE);
                        try {
                            videoUri = Uri.fromFile(new File(videoPath));


                            previewContainer.setVisibility(View.INVISIBLE);
                            surfaceView.setVisibility(View.VISIBLE);

                            startPlayback();
                            // Read after startPlayback has prepared the player, so both values
                            // describe the newly loaded file.
                            duration = mediaPlayer.getDuration();
                            currentPosition = mediaPlayer.getCurrentPosition();

                            // The maximum is set only on the first load after onCreateView; later
                            // loads keep it until onCreateView resets the flag.
                            if (maxInitialized == 0) {
                                seekBar.setMax(duration);
                                maxInitialized = 1;
                            }

                            seekBar.setProgress(currentPosition);
                            // Starts the 100 ms progress loop, which reposts itself until the
                            // handler's callbacks are removed.
                            handler.postDelayed(progressUpdater, 100);

                            return true;
                        } catch (Exception e) {
                            Log.e("Video_EXCEPTION", e.toString());
                            e.printStackTrace();
                        }
                    } catch (Exception pe) {
                        Log.i(getLogTag(),
                                "Fail when camera try autofocus");
                    }

                }
                return true;
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek the player; the setProgress calls from progressUpdater
                // arrive with fromUser false, so they never seek back into the player.
                if (mediaPlayer != null) {
                    if (fromUser) {
                        mediaPlayer.seekTo(progress);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The condition holds whenever mediaPlayer is non-null, so on release of the thumb
                // the player moves to currentPosition, the value last stored by progressUpdater or
                // a surface tap.
                if ((mediaPlayer != null && mediaPlayer.isPlaying()) || (mediaPlayer != null && !mediaPlayer.isPlaying())) {
                    mediaPlayer.seekTo(currentPosition);
                }
            }
        });
    }

    /**
     * Every 100 ms copies the player's position into currentPosition and the seek bar, then
     * reposts itself on handler. It uses mediaPlayer directly; onPause, submit and the record stop
     * path remove it with removeCallbacksAndMessages(null).
     */
    private Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            currentPosition = mediaPlayer.getCurrentPosition();
            seekBar.setProgress(currentPosition);
            handler.postDelayed(this, 100);
        }
    };


    /**
     * At the end of playback the seek bar is filled to the full duration, the play button
     * reappears and playbackPaused is cleared, so the next tap or play press reloads the file
     * through startPlayback and plays from the start.
     */
    public void setupCompletionListener() {
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mParamMediaPlayer) {
                playbackPaused = false;
                seekBar.setProgress(mediaPlayer.getDuration());

                playButton.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Resumes the player when the user had paused it; otherwise it follows the surface tap's load
     * path, switching to the playback surface, loading videoPath and starting the progress
     * updates. The play button is hidden in both cases.
     */
    public View.OnClickListener playClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (handler == null) {
                handler = new Handler();
            }

            playButton.setVisibility(View.INVISIBLE);
            if (playbackPaused) {
                mediaPlayer.start();
                Log.e("TAG_PLAYER", "Player_paused");
            } else {
                Log.e("TAG_PLAYER", "Player_start");
                captureContainer.setVisibility(View.INVISIBLE);
                retakeContainer.setVisibility(View.VISIBLE);
                try {
                    videoUri = Uri.fromFile(new File(videoPath));


                    previewContainer.setVisibility(View.INVISIBLE);
                    surfaceView.setVisibility(View.VISIBLE);

                    startPlayback();
                    duration = mediaPlayer.getDuration();
                    currentPosition = mediaPlayer.getCurrentPosition();

                    if (maxInitialized == 0) {
                        seekBar.setMax(duration);
                        maxInitialized = 1;
                    }

                    seekBar.setProgress(currentPosition);
                    handler.postDelayed(progressUpdater, 100);
                } catch (Exception e) {
                    Log.e("Video_EXCEPTION", e.toString());
                    e.printStackTrace();
                }
            }
        }
    };

    public View.OnClickListener captureContainerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
    };

    public View.OnClickListener retakeContainerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
    };

    /**
     * Stops the progress loop on every tap. With a listener set, it also resets the seek bar,
     * stops the player and hands the recorded file, its Base64 text from encodedVideo and the tag
     * "record" to the UploadCallback.
     */
    public View.OnClickListener submitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            handler.removeCallbacksAndMessages(null);
            if (resultListener != null) {
                seekBar.setProgress(0);
                playbackPaused = false;
                mediaPlayer.stop();
                playButton.setVisibility(View.VISIBLE);
                resultListener.onUpload(new File(videoPath), encodedVideo, "record", "");
            }
        }
    };

    /**
     * Detaching and reattaching the fragment found under "tag_camera_frag" in one transaction
     * tears down and rebuilds its view: onPause releases the camera, onCreateView makes a new
     * MediaPlayer, resets the seek state and rereads the arguments, and onResume opens the camera
     * again. The fragment must have been added under that tag, because findFragmentByTag returns
     * null otherwise.
     */
    public View.OnClickListener restartClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            playbackPaused = false;
            Fragment frg = null;
            frg = getActivity().getSupportFragmentManager().findFragmentByTag("tag_camera_frag");
            final FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            ft.detach(frg);
            ft.attach(frg);
            ft.commit();
        }
    };

    /**
     * Asks for confirmation before leaving: Confirm finishes the host activity and Not Now only
     * dismisses the dialog. The button colors are set after show() because AlertDialog.getButton
     * returns the buttons only once the dialog has been created.
     */
    public View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            AlertDialog.Builder alert = new AlertDialog.Builder(context);
            alert.setTitle("Confirm Cancellation");
            alert.setMessage("Are you sure you want to cancel the verification process?");
            alert.setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    getActivity().finish();
                }
            });
            alert.setNegativeButton("Not Now", null);

            AlertDialog alertDialog = alert.create();
            alertDialog.show();
            Button btnPositive = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            Button btnNegative = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);

            int buttonColor = Color.parseColor("#2B6AD8");

            btnPositive.setTextColor(buttonColor);
            btnNegative.setTextColor(buttonColor);

        }
    };

    /**
     * Acts only when not recording and with the back camera active. The static flag and the icon
     * change first, then setFlashMode applies "torch" or "off", and it skips the change itself
     * when the device has no flash or no camera is open.
     */
    public View.OnClickListener flashClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!recording && !isFrontCamera()) {
                String flashMode;
                if (isTorchOn()) {
                    flashMode = "off";
                    setTorchOn(false);
                    flashButton.setImageResource(R.drawable.ic_flash_off_white);
                } else {
                    flashMode = "torch";
                    setTorchOn(true);
                    flashButton.setImageResource(R.drawable.ic_flash_on_white);
                }

                setFlashMode(flashMode);
            }
        }
    };

    /**
     * Ignored while recording, since the recorder holds the unlocked camera. With more than one
     * camera the current one is released before openCamera opens the other side; otherwise a toast
     * explains that the camera cannot be switched.
     */
    public View.OnClickListener switchCameraClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!recording) {
                if (Camera.getNumberOfCameras() > 1) {
                    releaseCamera();
                    openCamera();
                } else {
                    Toast toast = Toast.makeText(context, "Sorry, your phone has only one camera!", Toast.LENGTH_LONG);
                    toast.show();
                }
            }
        }
    };

    /**
     * Set after the recorder is prepared on the first tap and cleared by each stop path (tap,
     * countdown end, limit event, onPause); the flash and switch buttons ignore taps while it is
     * true.
     */
    public boolean recording = false;
    /**
     * The capture button toggles recording. The first tap disables the button, prepares and starts
     * a recorder, starts the countdown and locks the current orientation; the button is enabled
     * again after 1000 ms, so a second tap cannot stop the recorder within its first second. The
     * second tap runs the same stop sequence as the countdown's onFinish.
     */
    public View.OnClickListener recordClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (recording) {
                // Clears the progress loop and any other callbacks posted on handler before
                // recording is torn down.
                handler.removeCallbacksAndMessages(null);

                try {
                    // MediaRecorder.stop throws a RuntimeException when no valid data was
                    // recorded; the exception is printed and the sequence continues so the
                    // recorder is still released.
                    mediaRecorder.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                showConfirmation();

                // A torch switched on before recording is turned off once recording stops.
                if (isTorchOn()) {
                    setTorchOn(false);
                    flashButton.setImageResource(R.drawable.ic_flash_off_white);
                    setFlashMode("off");
                }

                seekBar.setProgress(0);
                playbackPaused = false;

                seekBar.setVisibility(View.VISIBLE);
                captureButton.setImageResource(R.drawable.ic_video_pause);
                cancelCountdown();

                // Release the MediaRecorder as it's no longer needed. Always do this when you don't need it
                // Otherwise it will stay in a locked state and only your application can use it.
                releaseRecorder();

                // Take care of setting recording state.
                recording = false;

                // Process the file created by the recorder
                final File videoFile = new File(videoPath);

                // The whole file is read into memory and encoded here, so encodedVideo is ready
                // before the user submits.
                encodedVideo = encodeFileToBase64(videoFile);


                captureContainer.setVisibility(View.INVISIBLE);
                retakeContainer.setVisibility(View.VISIBLE);
                playButton.setVisibility(View.VISIBLE);
                // The recording is loaded into the player straight away to bring up the playback
                // surface, then stopped below if it started; playbackPaused stays false, so the
                // next tap or play press reloads it from the file.
                try {
                    videoUri = Uri.fromFile(new File(videoPath));
                    previewContainer.setVisibility(View.INVISIBLE);
                    surfaceView.setVisibility(View.VISIBLE);
                    startPlayback();
                } catch (Exception e) {
                    Log.e("Video_EXCEPTION", e.toString());
                    e.printStackTrace();
                }

                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }


            } else {
                // Clickability is turned off before preparing so a repeated tap cannot start a
                // second recorder; it comes back after 1000 ms below, or at once when prepare
                // fails.
                captureButton.setClickable(false);
                // Initialize video camera
                if (!prepareRecorder()) {
                    Toast.makeText(context, "Device is unable to record video.", Toast.LENGTH_LONG).show();
                    captureButton.setClickable(true);
                    if (getActivity() == null) return;
                    getActivity().finish();
                    return;
                }

                // The layout switches to the recording state before start; an exception from start
                // is only printed, and the code below still starts the countdown and sets
                // recording.
                try {
                    instructionText.setVisibility(View.GONE);
                    recordingText.setVisibility(View.VISIBLE);
                    recordingText.setText(R.string.recording);
                    countDownTextView.setVisibility(View.VISIBLE);

                    captureButton.setImageResource(R.drawable.ic_video_play);
                    mediaRecorder.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // A new Handler is used instead of the shared one, so removeCallbacksAndMessages
                // on handler does not cancel this re-enable.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        captureButton.setClickable(true);
                    }
                }, 1000);

                startCountdown();
                // Locks the orientation the screen had when recording began, so the screen does
                // not rotate during recording; the orientation hint in prepareRecorder is chosen
                // from the same configuration.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    lockOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    lockOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }

                recording = true;
            }
        }
    };


    /**
     * Builds a new MediaRecorder on the open camera that writes MPEG-4 video to a fresh cache
     * file. Returns true once prepare() succeeds; on failure it releases the recorder, which also
     * re-locks the camera, and returns false, and when the file cannot be created it also finishes
     * the activity. camera must be open, since it is unlocked and handed to the recorder.
     */
    private boolean prepareRecorder() {
        mediaRecorder = new MediaRecorder();
        CamcorderProfile profile;
        // The back camera uses the default QUALITY_HIGH profile; the front camera uses the profile
        // for camera id 0, falling back to QUALITY_LOW when that id has no high profile. The codec
        // and frame rate come from the profile, and its bit rate is replaced below.
        if (!frontCamera) {
            profile = CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH);
        } else {
            if (CamcorderProfile.hasProfile(0, CamcorderProfile.QUALITY_HIGH)) {
                profile = CamcorderProfile.get(0, CamcorderProfile.QUALITY_HIGH);
            } else {
                profile = CamcorderProfile.get(0, CamcorderProfile.QUALITY_LOW);
            }
        }
        // The camera must be unlocked before setCamera so the media service can use it;
        // releaseRecorder locks it again for the preview.
        camera.unlock();
        // In portrait the orientation hint tells players to rotate the video 90 degrees for the
        // back camera or 270 for the front; in landscape no hint is set.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            mediaRecorder.setOrientationHint(frontCamera ? 270 : 90);
        }


        mediaRecorder.setCamera(camera);

        // MediaRecorder needs the video source before the output format, and the encoder, rates
        // and size after the format, all before prepare(). No audio source is set, so the file
        // holds only video.
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);

        mediaRecorder.setVideoEncoder(profile.videoCodec);

        mediaRecorder.setVideoEncodingBitRate(profile.videoBitRate);
        mediaRecorder.setVideoFrameRate(profile.videoFrameRate);


        try {
            mediaRecorder.setOutputFile(createVideoFile());
        } catch (IOException e) {
            e.printStackTrace();
            releaseRecorder();
            Toast.makeText(context, "Unable to create file.", Toast.LENGTH_SHORT).show();
            if (getActivity() != null) getActivity().finish();
            return false;
        }

        // This replaces the profile bit rate set above, so every recording uses 3,000,000 bits per
        // second at a fixed 640x480 frame size, whichever profile was picked.
        mediaRecorder.setVideoEncodingBitRate(3000000);
        mediaRecorder.setVideoSize(640, 480);
        // When either limit from RecordingLimits is reached, the recorder stops on its own and
        // reports the event to onInfo, which the next line registers.
        mediaRecorder.setMaxDuration(RecordingLimits.maxDuration);
        mediaRecorder.setMaxFileSize(RecordingLimits.maxFileSize);
        mediaRecorder.setOnInfoListener(this);

        // Prepare configured MediaRecorder
        try {
            // A failure of either exception type releases the recorder and returns false, so the
            // capture button's handler can show its toast and finish the activity.
            mediaRecorder.prepare();
        } catch (IllegalStateException e) {
            releaseRecorder();
            return false;
        } catch (IOException e) {
            releaseRecorder();
            return false;
        }
        return true;
    }

    /**
     * Reads the whole file into a ByteArrayOutputStream in 8 KB chunks and returns it as one
     * Base64 line, since NO_WRAP adds no line breaks. A file that cannot be opened or read is
     * logged, and whatever bytes arrived before the failure are encoded. Base64 gives four
     * characters per three bytes, so a 3,000,000-byte video becomes 4,000,000 characters held in
     * memory alongside the bytes.
     */
    private String encodeFileToBase64(File videoFile) {
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(videoFile);
        } catch (Exception ce) {
            ce.printStackTrace();
        }
        byte[] bytes;

        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        int nRead;
        byte[] data = new byte[8192];

        try {
            if (inputStream != null) {
                while ((nRead = inputStream.read(data, 0, data.length)) != -1) {
                    buffer.write(data, 0, nRead);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        bytes = buffer.toByteArray();
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /**
     * Releases the resources used by the camera object.
     */
    private void releaseCamera() {
        // Setting the field to null after release lets onResume's camera == null check open a
        // camera again.
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    /**
     * Release resources used by the MediaRecorder object.
     */
    private void releaseRecorder() {
        // reset() before release() clears the recorder's configuration, and nulling the field
        // makes later calls do nothing. The camera is locked again so this process's Camera object
        // regains it for the preview.
        if (mediaRecorder != null) {
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
            if (camera != null) camera.lock();
        }
    }

    /**
     * Called from onPause: stops and releases the recorder, cancels the countdown and returns the
     * orientation to SENSOR, but neither encodes nor uploads the partial file.
     */
    public void stopRecording() {
        try {
            if (mediaRecorder != null) {
                mediaRecorder.stop();

                // Release the MediaRecorder as it's no longer needed. Always do this when you don't need it
                // Otherwise it will stay in a locked state and only your application can use it.
                releaseRecorder();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        cancelCountdown();
        lockOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

        // Take care of setting recording state.
        recording = false;
    }


    /**
     * Order matters here: posted callbacks are removed first so progressUpdater stops polling the
     * player, an active recording is stopped while the camera is still open, the play position is
     * saved, and the camera is released last so it is free while this fragment is paused.
     */
    @Override
    public void onPause() {
        handler.removeCallbacksAndMessages(null);
        if (recording) stopRecording();
        if (mediaPlayer.isPlaying()) {
            playbackPosition = mediaPlayer.getCurrentPosition();
            mediaPlayer.stop();
        }
        playbackPaused = false;
        super.onPause();
        releaseCamera();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Check for the camera before accessing it
        if (!hasCameraFeature(context)) {
            Toast toast = Toast.makeText(context, "Sorry, your phone does not have a camera!", Toast.LENGTH_LONG);
            toast.show();
            getActivity().finish();
            return;
        }

        // Reopens only when no camera is held. findFrontCameraId is called first to learn whether
        // a front camera exists, setting frontCamera as a side effect, and the side requested
        // before that call, kept in request_frontCam, then decides. Without a front camera the
        // switch button is rebound to a toast and the back camera opens; with one, the back camera
        // opens only when it was not requested. In both back-camera cases a torch flag still set
        // is sent to the preview.
        if (camera == null) {
            releaseCamera();
            int cameraId;
            boolean request_frontCam = frontCamera;

            cameraId = findFrontCameraId();

            if (cameraId < 0) {
                switchCameraClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Toast.makeText(context, "No front facing camera found.", Toast.LENGTH_LONG).show();
                    }
                };
                changeCameraButton.setOnClickListener(switchCameraClickListener);

                cameraId = findBackCameraId();

                if (torchOn) {
                    cameraPreview.setFlashMode("torch");
                    flashButton.setImageResource(R.drawable.ic_flash_on_white);
                }


            } else if (!request_frontCam) {
                cameraId = findBackCameraId();

                if (torchOn) {
                    cameraPreview.setFlashMode("torch");
                    flashButton.setImageResource(R.drawable.ic_flash_on_white);
                }
            }

            camera = Camera.open(cameraId);
            cameraPreview.setCameraId(cameraId);
            cameraPreview.setCamera(camera);
        }
    }


    /**
     * Shows a 10-second countdown in one-second ticks. The timer is built once per fragment and
     * reused; each start() runs the full 10 seconds again. onFinish performs the same stop
     * sequence as the second tap on the capture button and then brings up playback for
     * confirmation.
     */
    private void startCountdown() {
        countDownTextView.setVisibility(View.VISIBLE);

        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(10000, 1000) {

                public void onTick(long millisUntilFinished) {
                    // One is added to the whole seconds left so the display counts from 10 down to
                    // 1: 9,500 ms gives 9 + 1 = 10, shown as 00:10, and 4,200 ms gives 5, shown as
                    // 00:05 with a leading zero.
                    long time = millisUntilFinished / 1000;
                    time += 1;
                    if (time < 10) {
                        countDownTextView.setText("00:0" + time);
                    } else {
                        countDownTextView.setText("00:" + time + "");
                    }
                }

                public void onFinish() {
                    seekBar.setProgress(0);
                    playbackPaused = false;

                    seekBar.setVisibility(View.VISIBLE);
                    captureButton.setImageResource(R.drawable.ic_video_pause);
                    countDownTextView.setVisibility(View.GONE);

                    showConfirmation();

                    try {
                        // stop() is wrapped because it throws a RuntimeException when the recorder
                        // holds no valid data; the recorder is released below either way.
                        mediaRecorder.stop();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Release the MediaRecorder as it's no longer needed. Always do this when you don't need it
                    // Otherwise it will stay in a locked state and only your application can use it.
                    releaseRecorder();

                    // Take care of setting recording state.
                    recording = false;

                    // Process the file created by the recorder
                    final File videoFile = new File(videoPath);

                    // Stored so the submit button can send it after the user confirms.
                    encodedVideo = encodeFileToBase64(videoFile);
                    playButton.setVisibility(View.VISIBLE);

                    captureContainer.setVisibility(View.INVISIBLE);
                    retakeContainer.setVisibility(View.VISIBLE);
                    try {
                        // A torch switched on before recording is turned off together with the
                        // flash icon.
                        if (isTorchOn()) {
                            setTorchOn(false);
                            flashButton.setImageResource(R.drawable.ic_flash_off_white);
                            setFlashMode("off");
                        }
                        videoUri = Uri.fromFile(new File(videoPath));


                        previewContainer.setVisibility(View.INVISIBLE);
                        surfaceView.setVisibility(View.VISIBLE);

                        startPlayback();
                    } catch (Exception e) {
                        Log.e("Video_EXCEPTION", e.toString());
                        e.printStackTrace();
                    }

                    // The player was started only to load the file onto the surface; stopping it
                    // leaves the play button for the user, and playbackPaused is false, so the
                    // next play reloads the file.
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                    }
                }
            };
        }

        countDownTimer.start();
    }

    /**
     * Does nothing while the player is playing. Otherwise reset() returns it to the idle state so
     * a new data source may be set, then the file at videoUri is bound to the playback surface,
     * prepared synchronously and started. videoUri must be set first, and IOException from
     * setDataSource or prepare goes to the caller.
     */
    public void startPlayback() throws IOException {
        if (!mediaPlayer.isPlaying()) {
            // Start playing
            mediaPlayer.reset();
            mediaPlayer.setDataSource(context, videoUri);
            mediaPlayer.setDisplay(surfaceView.getHolder());
            mediaPlayer.prepare();
            mediaPlayer.start();
        }
    }

    /**
     * Registered on the playback surface in onCreateView; only surface creation has an effect.
     */
    public class SurfaceCallback implements SurfaceHolder.Callback {
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width,
                                   int height) {
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // Seeks to the start only while no position was saved in onPause; exceptions the
            // player raises in its current state are printed and ignored.
            if (playbackPosition == 0) {
                try {
                    mediaPlayer.seekTo(playbackPosition);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (SecurityException e) {
                    e.printStackTrace();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {

        }
    }

    /**
     * Does nothing before the first countdown was created; the timer object is kept so
     * startCountdown can reuse it.
     */
    private void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Must be called before the user submits or a limit event fires, because both paths check for
     * null and skip the upload when no listener is set.
     */
    public void setResultListener(UploadCallback listener) {
        this.resultListener = listener;
    }

    /**
     * Runs on first display and again after each detach and attach from the retake button. It
     * forces portrait, finds every view, releases any older MediaPlayer before making a new one
     * and resets the seek counters, so each rebuilt view starts with fresh playback state. The
     * arguments then overwrite the static camera side and the verification settings before
     * setupListeners wires everything.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_camera, container, false);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        context = getActivity();
        captureButton = view.findViewById(R.id.button_capture);
        changeCameraButton = view.findViewById(R.id.button_ChangeCamera);
        previewContainer = view.findViewById(R.id.camera_preview);
        flashButton = view.findViewById(R.id.buttonFlash);
        countDownTextView = view.findViewById(R.id.countDownTextView);
        instructionText = view.findViewById(R.id.camera_instruction);

        instructionsText = view.findViewById(R.id.camera_instructions);
        recordingText = view.findViewById(R.id.camera_instruction_recording);
        countDownTextView = view.findViewById(R.id.countDownTextView);

        instructionText.setVisibility(View.VISIBLE);

        countDownTextView.setVisibility(View.GONE);
        captureButton.setImageResource(R.drawable.ic_video_pause);

        sideText = view.findViewById(R.id.side_text);
        topContainer = view.findViewById(R.id.camera_top_container);
        seekBar = view.findViewById(R.id.seek_bar);
        captureContainer = view.findViewById(R.id.cameraCaptureContainer);
        retakeContainer = view.findViewById(R.id.cameraRetakeContainer);
        confirmButton = view.findViewById(R.id.tv_ok);
        retakeButton = view.findViewById(R.id.button_retake);
        cancelContainer = view.findViewById(R.id.cancel_container);

        surfaceView = view.findViewById(R.id.surface1);
        playButton = view.findViewById(R.id.play_video);
        // A player left from an earlier view is released first, since the listeners registered
        // below bind to the new one.
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = new MediaPlayer();
        surfaceView.getHolder().setKeepScreenOn(true);
        surfaceView.getHolder().addCallback(new SurfaceCallback());

        handler = new Handler();
        maxInitialized = 0;
        currentPosition = 0;
        duration = 0;

        playButton.setOnClickListener(playClickListener);

        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // The defaults apply only to keys missing from the arguments; newInstance always
            // writes all four. updateInstructions runs here because the views it sets are already
            // found.
            frontCamera = bundle.getBoolean("is_to_open_front_cam", false);
            verificationType = bundle.getInt("verification_type", 90);
            backSide = bundle.getBoolean("BackSide", false);
            supportedType = bundle.getString("SupportedType", null);
            updateInstructions();
        }

        setupListeners();
        return view;
    }


    /**
     * Stops and releases the player, then cancels the timer and drops it, so a later
     * startCountdown would build a new one.
     */
    @Override
    public void onDestroy() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
        }
        super.onDestroy();

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Turns the top area into a white header 120 dp high with the confirmation title, hides the
     * recording text, and picks the detail text by verificationType: 0, 3 and 2 each select their
     * own string and any other value selects the document text. The dp size becomes pixels with
     * rounding, for example density 2.0 gives 120 × 2.0 + 0.5 = 240.5, truncated to 240.
     */
    public void showConfirmation() {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        int pixels = (int) (120 * scale + 0.5f);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pixels);
        topContainer.setLayoutParams(layoutParams);
        topContainer.setBackgroundColor(Color.parseColor("#FFFFFF"));

        instructionText.setVisibility(View.VISIBLE);
        instructionsText.setVisibility(View.VISIBLE);
        recordingText.setVisibility(View.GONE);

        instructionText.setText(R.string.confirmation);

        if (verificationType == 0) {
            instructionsText.setText(getString(R.string.camera_confirm_video_face));
        } else if (verificationType == 3) {
            instructionsText.setText(getString(R.string.camera_confirm_video_consent));
        } else if (verificationType == 2) {
            instructionsText.setText(getString(R.string.camera_confirm_video_address));
        } else {
            instructionsText.setText(getString(R.string.camera_confirm_video_doc));
        }
    }

    /**
     * Both limit events end recording through finishRecording, which uploads at once without the
     * confirmation screen; the unknown event is only logged.
     */
    @Override
    public void onInfo(MediaRecorder mr, int what, int extra) {
        // Handles recorder info events such as reaching the duration or file size limit.
        if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED) {
            Log.e(TAG, "Maximum File size Reached");
            finishRecording();
        }
        if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
            Log.e(TAG, "Maximum Duration Reached");
            finishRecording();

        }
        if (what == MediaRecorder.MEDIA_RECORDER_INFO_UNKNOWN) {
            Log.e(TAG, "Unknown error has occur.");
        }
    }

    /**
     * Stops and releases the recorder, cancels the countdown, returns the orientation to SENSOR,
     * encodes the file and sends it to the UploadCallback straight away. The encoding stays in a
     * local variable and is not stored in encodedVideo.
     */
    private void finishRecording() {
        /** follow all the steps and close mediaRecorder to save recorded file for further action.*/
        try {
            mediaRecorder.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
        cancelCountdown();
        lockOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

        releaseRecorder();
        recording = false;

        // Process the file created by the recorder
        final File videoFile = new File(videoPath);

        String sendable = encodeFileToBase64(videoFile);

        if (resultListener != null) {
            resultListener.onUpload(new File(videoPath), sendable, "record", "");
        }
    }

    /**
     * Sets the record headline, and for verificationType 1 or 4 shows a side label chosen by
     * backSide and by whether supportedType equals "passport" ignoring case; other types hide the
     * label. For types 1 and 4 supportedType must be non-null, since equalsIgnoreCase is called on
     * it.
     */
    private void updateInstructions() {
        instructionText.setText(getString(R.string.record_video));
        if (verificationType == 1 || verificationType == 4) {
            sideText.setVisibility(View.VISIBLE);
            if (backSide) {
                if (supportedType.equalsIgnoreCase("passport")) {
                    sideText.setText("Second page of the passport");
                } else {
                    sideText.setText("Back side of the document");
                }
            } else {
                if (supportedType.equalsIgnoreCase("passport")) {
                    sideText.setText("Photo page of the passport");
                } else {
                    sideText.setText("Front side of the document");
                }
            }
        } else {
            sideText.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing when no camera is open. The parameters object is read once and also captured by
     * the fallback callback, which writes it back with continuous-picture mode after each focus
     * run.
     */
    private void focusCamera(MotionEvent event) {
        if (camera != null) {
            final Camera.Parameters parameters = camera.getParameters();
            // Focus areas are set only when the parameters report a focus-area count above zero.
            // Otherwise the camera runs a plain autofocus and then switches to
            // continuous-picture mode.
            if (parameters.getMaxNumFocusAreas() > 0) { // check that focus areas are supported
                Rect focusRect = computeFocusArea(event.getX(), event.getY());
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO); // set the focus mode
                List<Camera.Area> areas = new ArrayList<>();
                // Camera.Area accepts weights from 1 to 1000, and a single area is passed here.
                areas.add(new Camera.Area(focusRect, 800)); // set the focus area
                parameters.setFocusAreas(areas); // set the area for focus
                camera.setParameters(parameters);

                // initiate a autofocus
                camera.autoFocus(autoFocusCallback);
            } else { // device doesn't support focus areas

                camera.autoFocus(new Camera.AutoFocusCallback() {
                    @Override
                    public void onAutoFocus(boolean success, Camera camera) {
                        // currently set to auto-focus on single touch.
                        camera.cancelAutoFocus();
                        // Switch back to continuous focus if it is not already set
                        if (!parameters.getFocusMode().equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                            // Set the focus mode to FOCUS_MODE_CONTINUOUS_PICTURE
                            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                            camera.setParameters(parameters);
                        }
                    }
                });
            }
        }
    }

    /**
     * Maps a touch point on the preview into the camera focus coordinate space, which runs from
     * -1000 to 1000 on both axes, and returns a 500-unit square placed by
     * validateCoordinatesRange. For a 1080-pixel-wide preview touched at x = 810: 810 / 1080 ×
     * 2000 - 1000 = 500, shifted by 250 to a left edge of 250, giving a span from 250 to 750.
     */
    private Rect computeFocusArea(float x, float y) {
        int touchCenterX = Float.valueOf((x / (float) cameraPreview.getWidth()) * 2000f - 1000f).intValue();
        int touchCenterY = Float.valueOf((y / (float) cameraPreview.getHeight()) * 2000f - 1000f).intValue();
        int TOUCH_AREA_BOX_SIZE = 500;
        touchCenterX = validateCoordinatesRange(touchCenterX, TOUCH_AREA_BOX_SIZE);
        touchCenterY = validateCoordinatesRange(touchCenterY, TOUCH_AREA_BOX_SIZE);
        int left = touchCenterX;
        int top = touchCenterY;
        return new Rect(left, top,
                left + TOUCH_AREA_BOX_SIZE, top + TOUCH_AREA_BOX_SIZE);
    }

    private int validateCoordinatesRange(int touchCoordinate, int touchBoxSize) {
        // In range, the coordinate is shifted by half the box to give the left or top edge, so 0
        // becomes -250 and the focus Rect is (-250, -250, 250, 250). Past the limit, 900 gives 500
        // and -900 gives -750.
        if (Math.abs(touchCoordinate) + touchBoxSize / 2 > 1000) {
            if (touchCoordinate > 0) {
                return 1000 - touchBoxSize;
            } else {
                return -(1000 - touchBoxSize / 2);
            }
        } else {
            return touchCoordinate - touchBoxSize / 2;
        }
    }

    /**
     * Receives the result of a touch focus that used focus areas; the result is not used, so the
     * camera stays in AUTO mode with the last area.
     */
    private Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {

        }
    };

    /**
     * isFrontCamera and the torch accessors read and write the static flags shared by all
     * instances of this fragment.
     */
    public static boolean isFrontCamera() {
        return frontCamera;
    }

    /**
     * Stores the flag and returns the value it was given, like the other setters below.
     */
    public static boolean setTorchOn(boolean b) {
        torchOn = b;
        return b;
    }

    public static boolean isTorchOn() {
        return torchOn;
    }

    public static String getLogTag() {
        return TAG;
    }

    /**
     * These static helpers give other classes access to one instance's private fields and steps;
     * each setter returns the value it stored.
     */
    public static LinearLayout getPreviewContainer(VerificationVideoFragment verificationVideoFragment) {
        return verificationVideoFragment.previewContainer;
    }

    public static String getVideoPath(VerificationVideoFragment verificationVideoFragment) {
        return verificationVideoFragment.videoPath;
    }

    public static boolean setPlaybackPaused(VerificationVideoFragment verificationVideoFragment, boolean b) {
        verificationVideoFragment.playbackPaused = b;
        return b;
    }

    public static boolean isPlaybackPaused(VerificationVideoFragment verificationVideoFragment) {
        return verificationVideoFragment.playbackPaused;
    }

    public static int setCurrentPosition(VerificationVideoFragment verificationVideoFragment, int currentPosition) {
        verificationVideoFragment.currentPosition = currentPosition;
        return currentPosition;
    }

    /**
     * Setting 0 lets the next load set the seek bar maximum again from the player's duration.
     */
    public static int setMaxInitialized(VerificationVideoFragment verificationVideoFragment, int i) {
        verificationVideoFragment.maxInitialized = i;
        return i;
    }

    public static void lockOrientationOf(VerificationVideoFragment verificationVideoFragment, int orientation) {
        verificationVideoFragment.lockOrientation(orientation);
    }

    public static Handler getHandler(VerificationVideoFragment verificationVideoFragment) {
        return verificationVideoFragment.handler;
    }

    public static Runnable getProgressUpdater(VerificationVideoFragment verificationVideoFragment) {
        return verificationVideoFragment.progressUpdater;
    }

    public static MediaPlayer getMediaPlayer(VerificationVideoFragment verificationVideoFragment) {
        return verificationVideoFragment.mediaPlayer;
    }

    public static ImageView getPlayButton(VerificationVideoFragment verificationVideoFragment) {
        return verificationVideoFragment.playButton;
    }

    /**
     * Needs an open camera and a laid-out preview, since computeFocusArea divides by the preview's
     * width and height.
     */
    public static void dispatchTouchFocus(VerificationVideoFragment verificationVideoFragment, MotionEvent event) {
        verificationVideoFragment.focusCamera(event);
    }

    public static void cancelCountdownOf(VerificationVideoFragment verificationVideoFragment) {
        verificationVideoFragment.cancelCountdown();
    }

    public static int getCurrentPosition(VerificationVideoFragment verificationVideoFragment) {
        return verificationVideoFragment.currentPosition;
    }

    public static RelativeLayout getCaptureContainer(VerificationVideoFragment verificationVideoFragment) {
        return verificationVideoFragment.captureContainer;
    }

    public static TextView getInstructionText(VerificationVideoFragment verificationVideoFragment) {
        return verificationVideoFragment.instructionText;
    }

    public static TextView getRecordingText(VerificationVideoFragment verificationVideoFragment) {
        return verificationVideoFragment.recordingText;
    }

    public static TextView getCountDownTextView(VerificationVideoFragment verificationVideoFragment) {
        return verificationVideoFragment.countDownTextView;
    }

    /**
     * Reuses the fragment's timer; when it finishes it runs the full stop sequence on
     * mediaRecorder, so a recorder must be active.
     */
    public static void startCountdownOf(VerificationVideoFragment verificationVideoFragment) {
        verificationVideoFragment.startCountdown();
    }

    public static RelativeLayout getRetakeContainer(VerificationVideoFragment verificationVideoFragment) {
        return verificationVideoFragment.retakeContainer;
    }

    public static int setDuration(VerificationVideoFragment verificationVideoFragment, int duration) {
        verificationVideoFragment.duration = duration;
        return duration;
    }

    public static SurfaceView getSurfaceView(VerificationVideoFragment verificationVideoFragment) {
        return verificationVideoFragment.surfaceView;
    }

    public static int getDuration(VerificationVideoFragment verificationVideoFragment) {
        return verificationVideoFragment.duration;
    }

    public static Uri setVideoUri(VerificationVideoFragment verificationVideoFragment, Uri videoUri) {
        verificationVideoFragment.videoUri = videoUri;
        return videoUri;
    }

    public static int getMaxInitialized(VerificationVideoFragment verificationVideoFragment) {
        return verificationVideoFragment.maxInitialized;
    }

    public static SeekBar getSeekBar(VerificationVideoFragment verificationVideoFragment) {
        return verificationVideoFragment.seekBar;
    }

    /**
     * Callbacks already posted on the old handler keep running, because removeCallbacksAndMessages
     * on the new one does not reach them.
     */
    public static Handler setHandler(VerificationVideoFragment verificationVideoFragment, Handler handler) {
        verificationVideoFragment.handler = handler;
        return handler;
    }

    public static Context getContext(VerificationVideoFragment verificationVideoFragment) {
        return verificationVideoFragment.context;
    }

    public static UploadCallback getResultListener(VerificationVideoFragment verificationVideoFragment) {
        return verificationVideoFragment.resultListener;
    }

    public static ImageView getFlashButton(VerificationVideoFragment verificationVideoFragment) {
        return verificationVideoFragment.flashButton;
    }

    public static void releaseCameraOf(VerificationVideoFragment verificationVideoFragment) {
        verificationVideoFragment.releaseCamera();
    }

    public static MediaRecorder getMediaRecorder(VerificationVideoFragment verificationVideoFragment) {
        return verificationVideoFragment.mediaRecorder;
    }

    public static ImageView getCaptureButton(VerificationVideoFragment verificationVideoFragment) {
        return verificationVideoFragment.captureButton;
    }

    /**
     * Also re-locks the camera when a recorder was present.
     */
    public static void releaseRecorderOf(VerificationVideoFragment verificationVideoFragment) {
        verificationVideoFragment.releaseRecorder();
    }

    /**
     * Needs an open camera; on failure to create the file it also finishes the host activity.
     */
    public static boolean prepareRecorderOf(VerificationVideoFragment verificationVideoFragment) {
        return verificationVideoFragment.prepareRecorder();
    }

    public static String encodeFileOf(VerificationVideoFragment verificationVideoFragment, File videoFile) {
        return verificationVideoFragment.encodeFileToBase64(videoFile);
    }

    public static int getPlaybackPosition(VerificationVideoFragment verificationVideoFragment) {
        return verificationVideoFragment.playbackPosition;
    }





    /**
     * Stores the four settings under the keys onCreateView reads; the front-camera flag becomes
     * the static frontCamera when the view is created.
     */
    public static VerificationVideoFragment newInstance(boolean toOpenFrontCamera, int verificationType, boolean BackSide, String SupportedType) {
        VerificationVideoFragment frag = new VerificationVideoFragment();
        Bundle args = new Bundle();
        args.putInt("verification_type", verificationType);
        args.putBoolean("is_to_open_front_cam", toOpenFrontCamera);
        args.putBoolean("BackSide", BackSide);
        args.putString("SupportedType", SupportedType);
        frag.setArguments(args);
        return frag;
    }

}
