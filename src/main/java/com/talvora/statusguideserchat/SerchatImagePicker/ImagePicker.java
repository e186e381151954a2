package com.talvora.statusguideserchat.SerchatImagePicker;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.File;

/**
 * Opens a chooser for a gallery image, with the camera added when asked. The host passes its
 * permission results and its request code 200 results here; the image comes back through the
 * listener. The screens pass no fragment: the activity starts the chooser.
 */
public class ImagePicker {
    public static final int PICK_IMAGE = 200;
    public static final int CAMERA_PERMISSION = 201;
    public Activity activity;
    public OnImagePickedListener listener;
    /**
     * Where the camera writes its photo. The camera returns no Uri of its own.
     */
    public Uri cameraUri;

    public ImagePicker(Activity activity, Fragment fragment, OnImagePickedListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void choosePicture(boolean includeCamera) {
        // The camera needs its permission first; handlePermission comes back here with the answer.
        if (includeCamera && ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION);
            return;
        }
        Intent chooser = Intent.createChooser(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), "Select Picture");
        if (includeCamera) {
            File dir = new File(activity.getCacheDir(), "images");
            dir.mkdirs();
            cameraUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(dir, "camera.jpg"));
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            camera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
        }
        activity.startActivityForResult(chooser, PICK_IMAGE);
    }

    /**
     * A refused camera still leaves the gallery.
     */
    public void handlePermission(int requestCode, int[] grantResults) {
        if (requestCode == CAMERA_PERMISSION) {
            choosePicture(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
        }
    }

    public void handleActivityResult(int resultCode, int requestCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == PICK_IMAGE) {
            // A gallery pick carries its Uri; a photo from the camera is at cameraUri.
            listener.onImagePicked(data != null && data.getData() != null ? data.getData() : cameraUri);
        }
    }
}
