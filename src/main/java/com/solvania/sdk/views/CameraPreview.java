package com.solvania.sdk.views;

import android.content.Context;
import android.hardware.Camera;
import android.view.View;

/**
 * Stand-in for the live camera preview (a device): a plain view that shows nothing live. It keeps
 * the camera it is handed and applies the chosen flash mode to it when it is handed over.
 */
public class CameraPreview extends View {

    private Camera camera;
    private String flashMode;

    public CameraPreview(Context context, Camera camera) {
        super(context);
        this.camera = camera;
    }

    /**
     * A live preview would turn the camera's frames upright for this id; this one shows none.
     */
    public void setCameraId(int cameraId) {
    }

    /**
     * Takes effect on the next setCamera.
     */
    public void setFlashMode(String flashMode) {
        this.flashMode = flashMode;
    }

    public void setCamera(Camera camera) {
        this.camera = camera;
        if (camera != null && flashMode != null) {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(flashMode);
            camera.setParameters(parameters);
        }
    }
}
