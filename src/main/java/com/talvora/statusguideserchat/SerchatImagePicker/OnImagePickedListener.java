package com.talvora.statusguideserchat.SerchatImagePicker;

import android.net.Uri;

/**
 * Callback with the Uri of the image the user picked or took.
 */
public interface OnImagePickedListener {
    void onImagePicked(Uri imageUri);
}
