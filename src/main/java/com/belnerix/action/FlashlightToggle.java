/*
 * Drives the camera flash as a torch through the legacy Camera API, using a singleton whose camera
 * handle, saved flash mode and on flag are static. toggle calls either turnOn, which opens the
 * camera on demand, or turnOff, which switches the flash off and then releases the camera.
 * openCamera records the prior flash mode so that release can restore it. getIcon follows only the
 * torchOn flag, which setTorchOn can change without touching the camera.
 */
package com.belnerix.action;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.widget.Toast;
import phone.clean.android.optimize.R;

public class FlashlightToggle extends Toggle {
    private static Camera camera;
    /**
     * Filled by openCamera from the open camera, and reused by turnOn, turnOff and release for
     * their setParameters calls.
     */
    private Camera.Parameters parameters;
    /**
     * The flash mode in effect when the camera opened, restored by release. It is FLASH_MODE_OFF
     * when the camera reported none.
     */
    private static String savedFlashMode;
    private static boolean torchOn;

    private static FlashlightToggle instance;

    private FlashlightToggle() {}

    public static FlashlightToggle getInstance() {

        if (instance == null) {
            synchronized (FlashlightToggle.class) {
                if (instance == null) {
                    instance = new FlashlightToggle();
                }
            }
        }
        return instance;
    }

    @Override
    public String getLabel(Context context) {
        return null;
    }

    // Restores the flash mode saved when the camera was opened and frees the camera.
    public synchronized void release() {

        if (camera != null) {
            // parameters is filled once the camera has opened, and this writes the pre-torch
            // flash mode back before the handle is released. It is still null when opening failed
            // part way, and the camera is then released as it is.
            if (parameters != null) {
                parameters.setFlashMode(savedFlashMode);
                camera.setParameters(parameters);
            }
            camera.release();
            camera = null;
            torchOn = false;
        }
    }

    public boolean isTorchOn() {
        return torchOn;
    }

    public synchronized void turnOn(Context context) {

        if (camera == null) {
            openCamera(context);
        }

        // Opening leaves camera null when it fails or when the device lacks a flash. In that case
        // turnOn changes nothing and torchOn stays false.
        if (camera != null) {

            torchOn = true;
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            camera.setParameters(parameters);
            camera.startPreview();
        }
    }

    public synchronized void openCamera(Context context) {

        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            Toast.makeText(context,
                    "null",
                    Toast.LENGTH_LONG).show();
            return;
        }

        try {
            camera = Camera.open();
            // The preview is given a detached texture as its target surface.
            camera.setPreviewTexture(new SurfaceTexture(0));
        } catch (Exception e) {
            // release clears the handle, so the checks below and in turnOn see camera as null.
            release();
            Toast.makeText(context.getApplicationContext(),
                    "null",
                    Toast.LENGTH_LONG).show();
        }

        if (camera != null) {
            parameters = camera.getParameters();
            savedFlashMode = parameters.getFlashMode();
        }

        if (savedFlashMode == null) {
            savedFlashMode = Camera.Parameters.FLASH_MODE_OFF;
        }
    }

    public synchronized void toggle( Context context) {
        // Runtime failures from the camera calls, such as in setParameters or startPreview, are
        // caught here and shown as a short toast instead of propagating.
        try {
            if (torchOn) {
                turnOff();
            } else if (!torchOn) {
                turnOn(context);
            }
        } catch (RuntimeException ex) {
            Toast.makeText(context,
                    "null",
                    Toast.LENGTH_SHORT).show();
        }
    }

    public void setTorchOn(boolean on) {
        torchOn = on;
    }

    @Override
    public BitmapDrawable getIcon(Context context) {
        if(isTorchOn()){
            return (BitmapDrawable) context.getResources().getDrawable(R.drawable.ic_flashlight_on);
        }
        else {
            return (BitmapDrawable) context.getResources().getDrawable(R.drawable.ic_flashlight_off);
        }
    }

    public synchronized void turnOff() {

        if (camera != null) {

            torchOn = false;
            camera.stopPreview();
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
        }

        // Runs even when camera is already null, where it does nothing.
        release();
    }
}
