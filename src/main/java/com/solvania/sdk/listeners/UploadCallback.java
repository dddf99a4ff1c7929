/*
 * Hands a captured file with its encoded content, image type and extension to a listener.
 */
package com.solvania.sdk.listeners;

import java.io.File;

public interface UploadCallback {

    void onUpload(File file, String encodedMedia, String imageType, String fileExtension);
}
