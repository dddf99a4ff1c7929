/*
 * Lets a user pick an image, PDF or video, previews it, encodes it to Base64 and passes it to an
 * UploadCallback. newInstance packs state, mode, supported type, country and a backside flag into
 * arguments that onCreate reads back. onCreateView then binds views, wires the upload, dotted-area
 * and retake taps to a picker intent, and builds the instruction text from those arguments.
 * onActivityResult branches on the request code: images and PDFs become selectedBitmap, videos are
 * size-checked and encoded into encodedMedia, and the preview layout replaces the picker area. The
 * OK tap calls submitUpload, which sends encodedMedia and fileExtension to uploadListener, so
 * setContext and setUploadListener must be called before a pick result or an OK tap.
 */
package com.solvania.sdk.camera;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.pdf.PdfRenderer;
import android.media.ExifInterface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

import com.example.shuftipro.R;
import com.solvania.sdk.listeners.UploadCallback;
import com.solvania.sdk.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Holds the picked media between the picker result and the OK tap: selectedBitmap, encodedMedia,
 * fileExtension and inputStream are overwritten by each accepted pick, so a retake replaces the
 * earlier payload. A cancelled or rejected pick leaves them as they were.
 */
public class DocumentUploadFragment extends Fragment {
    public TextView headingTextView, instructionTextView;
    public Button uploadButton;
    public LinearLayout uploadPreview;
    public ImageView uploadedImageView;
    public Button retakeButton;
    public Button okButton;
    public ImageView playButton;
    /**
     * Instruction strings per mode; onCreateView fills them with country and type text, and
     * updateInstructions overwrites them with the confirmation wording once a pick is accepted.
     */
    public String anyInstruction, imageInstruction, videoInstruction;
    private VideoView videoView;
    private RelativeLayout dottedRectangleContainer, confirmImageContainer;
    /**
     * Path read from the provider's data column for the last video-mode or any-mode pick; null
     * when none could be resolved, in which case filePath or the URI string is used instead.
     */
    public String selectedPath;
    /**
     * Path part of the picked URI, used to build a File when selectedPath is null.
     */
    public String filePath;
    /**
     * Assigned only through setContext, never from the host; every content resolver call, resource
     * lookup for the placeholder drawable and toast goes through it.
     */
    public Context context;
    /**
     * Step number from the arguments; values 0 to 4 each select a heading and instruction strings,
     * and any other value leaves them unchanged.
     */
    private int state;
    /**
     * Matched by substring: "image" is tested before "video", so a value containing both acts as
     * image, and "any" overrides the instruction text. It is read in onCreateView without a null
     * check, so the "mode" argument must be supplied.
     */
    private String mode;
    /**
     * Replaced in onCreateView by the result of Utils.formatSupportedType; that result is compared
     * with "passport" and appended to the instructions.
     */
    private String supportedType;
    /**
     * An empty value selects instructions without a country; isEmpty is called on it for every
     * state other than 0 and 3, so it must be non-null for those.
     */
    private String country;
    public TextView maxSizeTextView, maxVideoTextView;
    public UploadCallback uploadListener;
    /**
     * For states 1 and 4, selects back-side or second-page wording instead of front or photo-page
     * wording.
     */
    private boolean backside;
    public Bitmap selectedBitmap;
    /**
     * Extension mapped from the provider's MIME type in image mode and in any-mode picks not
     * matched by file name; passed unchanged to onUpload. Video-mode picks and name-matched
     * any-mode picks keep whatever value the field already held.
     */
    private String fileExtension;
    /**
     * Stream on the last image-mode pick, kept open after use; it is closed before the next image
     * pick and in onDestroy. fixOrientation reads it on newer SDKs, and bitmapToBase64 reads what
     * remains of it when there is no bitmap.
     */
    private InputStream inputStream;
    /**
     * Base64 payload sent by submitUpload; set when a video or any-mode preview is shown, and
     * re-encoded from selectedBitmap on submit in image mode.
     */
    public String encodedMedia = null;
    /**
     * Request codes tag each picker launch so onActivityResult can route the result; any code
     * other than the image and video codes falls to the any-mode branch.
     */
    public int anyRequestCode = 266;
    public int imageRequestCode = 200;
    public int videoRequestCode = 265;


    // For rotating image if required
    public static Bitmap rotateBitmap(Bitmap original, float degrees) {
        // Rotation about the origin; createBitmap maps the source bounds through the matrix and
        // shifts them into view, so a 90 or 270 degree turn swaps the sides, e.g. 4000x3000
        // becomes 3000x4000. The true flag turns on filtered sampling.
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), matrix, true);
    }

    // Get and set  the original rotated image
    public static Bitmap fixOrientation(Bitmap selectedBitmap, InputStream inputStream, String path) throws IOException {
        // Read EXIF data
        ExifInterface ei = null;
        // Above API 23 the EXIF block is read from the stream, which must still be at its start;
        // at 23 or below the path constructor is used, so path must name a readable file there.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            ei = new ExifInterface(inputStream);
        } else {
            ei = new ExifInterface(path);
        }
        // A missing orientation tag defaults to normal, which reaches the default case and returns
        // the bitmap as given.
        int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

        // Rotate or flip the Bitmap based on EXIF orientation
        switch (orientation) {
            // Only the three rotations and the two plain flips are matched; transpose and
            // transverse values fall to default and are returned unchanged.
            case ExifInterface.ORIENTATION_ROTATE_90:
                return rotateBitmap(selectedBitmap, 90);
            case ExifInterface.ORIENTATION_ROTATE_180:
                return rotateBitmap(selectedBitmap, 180);
            case ExifInterface.ORIENTATION_ROTATE_270:
                return rotateBitmap(selectedBitmap, 270);
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                return flipBitmap(selectedBitmap, true, false);
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                return flipBitmap(selectedBitmap, false, true);
            default:
                // No rotation or flip needed
                return selectedBitmap;
        }
    }

    // Flipping  the original rotated image for fix orientation
    public static Bitmap flipBitmap(Bitmap original, boolean flipHorizontal, boolean flipVertical) {
        Matrix matrix = new Matrix();
        // A scale of -1 on an axis mirrors the image along it; with both flags false the matrix is
        // identity and the pixels come out unchanged.
        matrix.preScale(flipHorizontal ? -1 : 1, flipVertical ? -1 : 1);
        return Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), matrix, true);
    }


    // rendering and loading  the image if it's pdf
    private Bitmap loadPdfBitmap(Uri documentUri) throws FileNotFoundException {
        // Opens the document read-only and hands the descriptor to renderPdfFirstPage, which
        // closes it; a provider that cannot open the URI makes this throw FileNotFoundException.
        ParcelFileDescriptor parcelFileDescriptor = context.getContentResolver().openFileDescriptor(documentUri, "r");
        return renderPdfFirstPage(parcelFileDescriptor);
    }

    /**
     * Renders page 0 only, one pixel per point, so a 612x792-point page gives a 612x792 ARGB_8888
     * bitmap of 612*792*4 = 1,938,816 bytes. An exception while opening the renderer or reading a
     * PDF with no pages leaves the result null, which image mode shows as the placeholder.
     */
    private Bitmap renderPdfFirstPage(ParcelFileDescriptor parcelFileDescriptor) {
        Bitmap bitmap = null;
        PdfRenderer pdfRenderer = null;
        PdfRenderer.Page page = null;

        try {
            pdfRenderer = new PdfRenderer(parcelFileDescriptor);

            if (pdfRenderer.getPageCount() > 0) {
                page = pdfRenderer.openPage(0);  // First page
                bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
                // Null clip and transform draw the whole page scaled to fill the bitmap; no
                // background is painted beforehand.
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                // The page must be closed before its renderer; nulling both stops the finally
                // block from closing them a second time.
                page.close();
                page = null;
                pdfRenderer.close();
                pdfRenderer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (page != null) {
                    page.close();
                }
                if (pdfRenderer != null) {
                    pdfRenderer.close();
                }
                // The descriptor is closed on every path, after the page and renderer, and close
                // failures are only printed.
                if (parcelFileDescriptor != null) {
                    parcelFileDescriptor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return bitmap;
    }


    // Method to create a new instance of DocumentUploadFragment with arguments
    public static DocumentUploadFragment newInstance(int state, String mode, String supportedType, String country, boolean backside) {
        // Arguments survive fragment recreation, and onCreate reads them back with the same keys,
        // including the capitalised "Backside"; a key changed on one side only leaves the field at
        // its default.
        DocumentUploadFragment fragment = new DocumentUploadFragment();
        Bundle args = new Bundle();
        args.putInt("state", state);
        args.putString("mode", mode);
        args.putString("supported_type", supportedType);
        args.putString("country", country);
        args.putBoolean("Backside", backside);
        fragment.setArguments(args);
        return fragment;
    }

    // Method to encode file to Base64 string
    private String encodeFileToBase64(File file) {
        // Reads the whole file into memory before encoding; with the 20000 KB caller limit that
        // bounds the bytes to about 20.5 MB, and the Base64 string grows by 4/3 to about 27.3
        // million characters.
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // If the file could not be opened or read the result is null.
        byte[] buffer = new byte[8192]; // 8k buffer
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int bytesRead;
        try {
            if (inputStream != null) {
                // read returns -1 at end of file; only bytesRead bytes of each chunk are copied
                // because the last chunk is usually shorter than 8192.
                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    byteArrayOutputStream.write(buffer, 0, bytesRead);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                // Runs after both success and a read failure; a close failure is only printed, and
                // the bytes already collected are still encoded.
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Base64.NO_WRAP to remove \n characters
        return Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.NO_WRAP);
    }

    // Encodes the content behind a URI to Base64, or null if it cannot be read
    private String encodeUriToBase64(Uri uri) {
        // try-with-resources closes the provider stream on every path; if openInputStream returns
        // null, the read throws, is caught, and null is returned.
        try (InputStream stream = context.getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int bytesRead;
            while ((bytesRead = stream.read(buffer)) != -1) {
                byteArrayOutputStream.write(buffer, 0, bytesRead);
            }
            return Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Size in bytes reported by the provider, or 0 when unknown
    private long getContentSize(Uri uri) {
        // Projection asks only for OpenableColumns.SIZE; a missing column, empty cursor or null
        // value each yield 0, and 0 divided by 1024 passes every size limit in this class.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.SIZE}, null, null, null);
        if (cursor == null) {
            return 0;
        }
        try {
            int index = cursor.getColumnIndex(OpenableColumns.SIZE);
            if (index >= 0 && cursor.moveToFirst() && !cursor.isNull(index)) {
                return cursor.getLong(index);
            }
            return 0;
        } finally {
            cursor.close();
        }
    }

    // Method to open file picker
    private void openFilePicker(View view) {
        int requestCode;

        Intent intent = new Intent(Intent.ACTION_PICK);
        if (mode.contains("image")) {
            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "application/pdf"});
            requestCode = imageRequestCode;
        } else if (mode.contains("video")) {
            intent.setType("video/*");
            requestCode = videoRequestCode;
        } else {
            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "application/pdf", "video/*"});
            requestCode = anyRequestCode;
        }
        // The result comes back to this fragment's onActivityResult carrying the same request
        // code.
        startActivityForResult(intent, requestCode);
    }


    /**
     * Size is the provider's for a content URI and the File's otherwise, but the Base64 sent later
     * comes from the bitmap re-encoded as JPEG, not from the file bytes.
     */
    private void showImagePreview(File file, Bitmap selectedBitmap, Uri uri) {
        // Integer division: 15,999,999 bytes gives 15624 KB and passes, so the 16000 KB limit
        // admits anything under 16,384,000 bytes.
        long sizeInKb = (uri.toString().startsWith("content://") ? getContentSize(uri) : file.length()) / 1024;
        long megaSize = 16000;

        if (sizeInKb < megaSize) {
            // Heading, instructions and payload change only when the file is accepted; on
            // rejection only a toast appears and the earlier screen stays.
            updateInstructions();
            setConfirmationHeading();

            // Re-encoded as JPEG at quality 100 whatever the source was, PNG or a rendered PDF
            // page included; submitUpload does this again in image mode.
            encodedMedia = bitmapToBase64(selectedBitmap);
            uploadedImageView.setImageBitmap(selectedBitmap);
            videoView.setVisibility(View.GONE);
            uploadedImageView.setVisibility(View.VISIBLE);
            confirmImageContainer.setVisibility(View.VISIBLE);
            dottedRectangleContainer.setVisibility(View.GONE);
            uploadButton.setVisibility(View.GONE);
            uploadPreview.setVisibility(View.VISIBLE);
        } else {
            Toast.makeText(context, getString(R.string.max_photo), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called from the any-mode branch and from video mode when no data-column path exists;
     * videoUri is either a content URI string or a filesystem path, and each is read its own way.
     */
    private void showVideoPreview(File file, String videoUri) {
        // Limit is 20000 KB, i.e. under 20,480,000 bytes; a provider that reports no size yields 0
        // and passes.
        long sizeInKb = (videoUri.startsWith("content://") ? getContentSize(Uri.parse(videoUri)) : file.length()) / 1024;
        long kbSize = 20000;

        if (sizeInKb < kbSize) {
            updateInstructions();
            setConfirmationHeading();

            // content URIs are streamed through the resolver; any other string is opened as a file
            // path, and a read failure leaves encodedMedia null.
            encodedMedia = videoUri.startsWith("content://") ? encodeUriToBase64(Uri.parse(videoUri)) : encodeFileToBase64(new File(videoUri));

            dottedRectangleContainer.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
            uploadedImageView.setVisibility(View.GONE);
            uploadButton.setVisibility(View.GONE);
            uploadPreview.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.GONE);
            confirmImageContainer.setVisibility(View.VISIBLE);

            // Playback starts at once with the play button hidden; the first touch pauses it and
            // shows the pause icon.
            videoView.setVideoURI(Uri.parse(videoUri));
            videoView.requestFocus();
            videoView.setZOrderOnTop(false);
            videoView.start();

            // On completion the player restarts and turns looping on, so after the first run
            // playback repeats until paused by touch.
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.start();
                    mp.setLooping(true);
                }
            });

            // Touch toggles between pause and play; returning false leaves the event for other
            // handlers.
            videoView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (videoView.isPlaying()) {
                        playButton.setVisibility(View.VISIBLE);
                        playButton.setImageResource(R.drawable.ic_video_pause);
                        videoView.pause();
                    } else if (videoView.canPause()) {
                        playButton.setVisibility(View.INVISIBLE);
                        videoView.start();
                    }
                    return false;
                }
            });

        } else {
            // On rejection, an earlier preview that can pause is resumed and its play button
            // hidden before the toast.
            if (videoView.canPause()) {
                videoView.start();
                playButton.setVisibility(View.GONE);
            }
            Toast.makeText(context, getString(R.string.max_video), Toast.LENGTH_SHORT).show();
        }
    }

    // Method to read bytes from InputStream
    private byte[] readStreamBytes(InputStream inputStream) {
        // Reads in 16 KB chunks until end of stream; a read error is printed and the bytes
        // gathered so far are returned, so a partial or empty array can come back. The stream is
        // left open for its owner to close.
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        byte[] buffer = new byte[16384];

        try {
            int bytesRead;
            while ((bytesRead = inputStream.read(buffer, 0, buffer.length)) != -1) {
                byteBuffer.write(buffer, 0, bytesRead);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return byteBuffer.toByteArray();
    }

    // Method to handle the submission of the uploaded content to base64
    private void submitUpload(View view) {
        // Each branch calls onUpload with an empty File, the label "upload", encodedMedia and
        // fileExtension; image mode first re-encodes selectedBitmap so the current bitmap is what
        // is sent.
        if (mode.contains("image")) {
            encodedMedia = bitmapToBase64(selectedBitmap);
            uploadListener.onUpload(new File(""), encodedMedia, "upload", fileExtension);
        } else if (mode.contains("video")) {
            // Video and any modes send the encodedMedia built when the preview was shown, hiding
            // the player before the callback.
            videoView.setVisibility(View.GONE);
            playButton.setVisibility(View.GONE);
            uploadListener.onUpload(new File(""), encodedMedia, "upload", fileExtension);
        } else {
            videoView.setVisibility(View.GONE);
            playButton.setVisibility(View.GONE);
            uploadListener.onUpload(new File(""), encodedMedia, "upload", fileExtension);
        }
    }

    // Encodes the bitmap as JPEG, or the picked stream when there is no bitmap, to Base64
    public String bitmapToBase64(Bitmap bitmap) {
        // A bitmap is compressed as JPEG at quality 100. With no bitmap, the inputStream field is
        // read from its current position, so bytes fixOrientation already consumed are not
        // included; with no stream open the read fails inside readStreamBytes and the result is an
        // empty string.
        String base64 = null;

        if (bitmap != null) {
            // If bitmap is not null, convert to base64 from the bitmap
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            base64 = Base64.encodeToString(byteArray, Base64.NO_WRAP);
        } else {

            // If bitmap is null, convert to base64 from inputStream
            byte[] byteArray = readStreamBytes(inputStream);
            base64 = Base64.encodeToString(byteArray, Base64.NO_WRAP);
        }
        return base64;
    }

    // Method to set the confirmation heading text
    public void setConfirmationHeading() {
        // Replaces the step heading set by updateHeading once a pick is accepted.
        headingTextView.setText(getString(R.string.confirmation));
    }

    // Method to set the context
    public void setContext(Context context) {
        // The fragment never assigns this field itself, so this must run before any pick result or
        // toast.
        this.context = context;
    }

    // Method to set the listener
    public void setUploadListener(UploadCallback listener) {
        // submitUpload calls onUpload on this listener, so it must be set before the OK button is
        // tapped.
        this.uploadListener = listener;
    }

    // Method to get the real path from a URI
    public String getRealPathFromUri(Uri contentUri) {
        // Queries the MediaStore DATA column on any URI, image or not, and returns that column
        // from the first row, which can itself be null. A provider without the column makes
        // getColumnIndexOrThrow throw, and an empty cursor makes getString throw because
        // moveToFirst leaves no current row.
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
        if (cursor != null) {
            try {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                return cursor.getString(columnIndex);
            } finally {
                cursor.close();
            }
        }
        // Null when the provider returns no cursor; the video and any paths then fall back to the
        // URI.
        return null;
    }

    // Method to update the heading text based on state
    public void updateHeading() {
        // A state outside 0 to 4 leaves the heading text from the layout.
        if (state == 0) {
            headingTextView.setText(getString(R.string.face_verifications));
        } else if (state == 1) {
            headingTextView.setText(getString(R.string.document_verifications));
        } else if (state == 2) {
            headingTextView.setText(getString(R.string.address_verifications));
        } else if (state == 3) {
            headingTextView.setText(getString(R.string.consent_verifications));
        } else if (state == 4) {
            headingTextView.setText(getString(R.string.document_two_verifications));
        }
    }

    // Method to update instructions text based on state
    public void updateInstructions() {
        // Runs only after a pick passes its size limit; state 4 reuses the state 1 strings, and
        // other states keep the texts built in onCreateView.
        if (state == 0) {
            imageInstruction = getString(R.string.cam_face_verification_after);
            videoInstruction = getString(R.string.camera_confirm_video_face);
            anyInstruction = getString(R.string.confirm_face);
        } else if (state == 1) {
            imageInstruction = getString(R.string.cam_document_verification_after);
            videoInstruction = getString(R.string.camera_confirm_video_doc);
            anyInstruction = getString(R.string.confirm_doc);
        } else if (state == 2) {
            imageInstruction = getString(R.string.cam_address_verification_after);
            videoInstruction = getString(R.string.camera_confirm_video_address);
            anyInstruction = getString(R.string.confirm_address);
        } else if (state == 3) {
            imageInstruction = getString(R.string.cam_consent_verification_after);
            videoInstruction = getString(R.string.camera_confirm_video_consent);
            anyInstruction = getString(R.string.confirm_consent);
        } else if (state == 4) {
            imageInstruction = getString(R.string.cam_document_verification_after);
            videoInstruction = getString(R.string.camera_confirm_video_doc);
            anyInstruction = getString(R.string.confirm_doc);
        }
        // A mode without "image" shows the video text here, and "any" then replaces it with the
        // any text.
        instructionTextView.setText(mode.contains("image") ? imageInstruction : videoInstruction);
        if (mode.contains("any")) {
            instructionTextView.setText(anyInstruction);
        }
    }

    /**
     * Static accessor through which the anonymous listeners read the private videoView field.
     */
    public static VideoView getVideoView(DocumentUploadFragment documentUploadFragment) {
        return documentUploadFragment.videoView;
    }

    public static String getMode(DocumentUploadFragment documentUploadFragment) {
        return documentUploadFragment.mode;
    }

    // Override method to handle result from activities started for result
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is acted on; a cancelled picker leaves the preview, selectedBitmap and
        // encodedMedia from the earlier pick untouched.
        super.onActivityResult(requestCode, resultCode, data);

        // Image mode: opens a stream, decodes the image or renders the PDF, checks size and shows
        // the preview; encodedMedia is left for submitUpload, which encodes selectedBitmap.
        if (requestCode == imageRequestCode) {
            try {
                if (resultCode == Activity.RESULT_OK) {
                    Uri selectedImageUri = data.getData();
                    // The previous pick's stream is closed before being replaced, so at most one
                    // is held open.
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    // This stream is consumed by fixOrientation on newer SDKs and stays in the
                    // field afterwards, where bitmapToBase64 may read the remainder.
                    inputStream = context.getContentResolver().openInputStream(selectedImageUri);
                    File file;
                    String uriString = selectedImageUri.toString();
                    // content URIs take their extension from the provider's MIME type; the File
                    // made from the URI string is not read here, as size comes from the provider.
                    if (uriString.startsWith("content://")) {
                        String sImageUrl = selectedImageUri.toString();
                        file = new File(sImageUrl);
                        MimeTypeMap mimetypemap = MimeTypeMap.getSingleton();
                        ContentResolver cr = context.getContentResolver();
                        // getExtensionFromMimeType maps, for example, application/pdf to pdf and
                        // image/jpeg to jpg.
                        fileExtension = mimetypemap.getExtensionFromMimeType(cr.getType(selectedImageUri));

                        // PDFs become a bitmap of their first page with no EXIF handling; other
                        // types are decoded and then rotated or flipped by their EXIF orientation.
                        if (fileExtension.equalsIgnoreCase("pdf")) {
                            selectedBitmap = loadPdfBitmap(selectedImageUri);
                        } else {
                            // getBitmap opens its own stream, so inputStream is still at its start
                            // for the EXIF read that follows.
                            selectedBitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), selectedImageUri);
                            selectedBitmap = fixOrientation(selectedBitmap, inputStream, selectedImageUri.toString());
                        }

                    } else {
                        // Non-content URIs resolve a filesystem path through the data column and
                        // use it both for the file size and, on API 23 or below, for the EXIF
                        // read.
                        String realPath = getRealPathFromUri(selectedImageUri);
                        file = new File(realPath);
                        selectedBitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), selectedImageUri);
                        selectedBitmap = fixOrientation(selectedBitmap, inputStream, realPath);
                    }
                    // Same rule as showImagePreview: under 16000 KB after integer division, with
                    // provider size for content URIs and file length otherwise.
                    long sizeInKb = (uriString.startsWith("content://") ? getContentSize(selectedImageUri) : file.length()) / 1024;
                    // file size limit of 16000 KB
                    long megaSize = 16000;
                    if (sizeInKb < megaSize) {
                        updateInstructions();
                        setConfirmationHeading();

                        // A null bitmap, such as a PDF that failed to render, shows the
                        // placeholder drawable; submitUpload then encodes from the inputStream
                        // field instead.
                        if (selectedBitmap == null) {
                            uploadedImageView.setImageDrawable(context.getResources().getDrawable(R.drawable.nopreview));
                        } else {

                            uploadedImageView.setImageBitmap(selectedBitmap);
                        }
                        uploadedImageView.setVisibility(View.VISIBLE);
                        confirmImageContainer.setVisibility(View.VISIBLE);
                        dottedRectangleContainer.setVisibility(View.GONE);
                        uploadButton.setVisibility(View.GONE);
                        uploadPreview.setVisibility(View.VISIBLE);
                    } else {
                        Toast.makeText(context, getString(R.string.max_photo), Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == videoRequestCode) {
            // Video mode: prefers the filesystem path from the data column; without one,
            // showVideoPreview works from the URI string and the provider size.
            if (resultCode == Activity.RESULT_OK) {
                Uri videoUri = data.getData();
                filePath = videoUri.getPath();
                selectedPath = getRealPathFromUri(videoUri);
                if (selectedPath == null) {
                    showVideoPreview(new File(filePath), videoUri.toString());
                    return;
                }
                File file = new File(selectedPath);
                // Size comes from the file itself; File.length gives 0 for a path that cannot be
                // read, and 0 passes the check.
                long sizeInKb = file.length() / 1024;

                // file size limit 20MB
                long kbSize = 20000;
                if (sizeInKb < kbSize) {
                    // Display the selected video in the VideoView
                    updateInstructions();
                    setConfirmationHeading();

                    // The whole file is encoded now, before playback, so submitUpload only
                    // forwards encodedMedia; a read failure leaves it null.
                    encodedMedia = encodeFileToBase64(new File(selectedPath));

                    dottedRectangleContainer.setVisibility(View.GONE);
                    videoView.setVisibility(View.VISIBLE);
                    uploadButton.setVisibility(View.GONE);
                    uploadPreview.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.GONE);
                    confirmImageContainer.setVisibility(View.VISIBLE);

                    // A bare path parsed as a URI has no scheme, which MediaPlayer treats as a
                    // file path.
                    videoView.setVideoURI(Uri.parse(selectedPath));
                    videoView.requestFocus();
                    videoView.setZOrderOnTop(false);
                    videoView.start();

                    videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mp.start();
                            mp.setLooping(true);
                        }
                    });

                    // Same pause and play toggle as in showVideoPreview, reaching the view through
                    // getVideoView.
                    videoView.setOnTouchListener(new View.OnTouchListener() {
                        @Override public boolean onTouch(View v, MotionEvent event) {
                            if (getVideoView(DocumentUploadFragment.this).isPlaying()){
                                playButton.setVisibility(View.VISIBLE);
                                playButton.setImageResource(R.drawable.ic_video_pause);
                                getVideoView(DocumentUploadFragment.this).pause();
                            } else if (getVideoView(DocumentUploadFragment.this).canPause()) {
                                playButton.setVisibility(View.INVISIBLE);
                                getVideoView(DocumentUploadFragment.this).start();
                            }
                            return false;
                        }
                    });

                } else {
                    // Rejected video: an earlier preview that can pause resumes and its play
                    // button is hidden.
                    if (videoView.canPause()) {
                        videoView.start();
                        playButton.setVisibility(View.GONE);
                    }
                    // Notify the user that the selected file is too large
                    Toast.makeText(context, getString(R.string.max_video), Toast.LENGTH_SHORT).show();
                }
            }

        } else {
            // Any mode: tells video from image or PDF, first by the file name and then by the
            // provider's MIME type.
            if (resultCode == Activity.RESULT_OK) {
                Uri documentUri = data.getData();
                filePath = documentUri.getPath();
                selectedPath = getRealPathFromUri(documentUri);
                // Built from the data-column path when there is one, otherwise from the URI's
                // path; only its name and, for non-content URIs, its length are used.
                File file = selectedPath == null ? new File(filePath) : new File(selectedPath);
                // Only the text between the first and second dot is compared, so "clip.mp4"
                // previews as video here; other names, such as "a.b.mp4" or "scan.pdf", fall to
                // the MIME-type lookup below.
                if (file.getName().split("\\.").length > 1 && (file.getName().split("\\.")[1].equalsIgnoreCase("mov") || file.getName().split("\\.")[1].equalsIgnoreCase("mp4"))) {
                    if (file.getName().split("\\.")[1].equalsIgnoreCase("mov") || file.getName().split("\\.")[1].equalsIgnoreCase("mp4")) {
                        // shows the preview of video on screen
                        showVideoPreview(file, selectedPath == null ? documentUri.toString() : selectedPath);
                    }
                } else {
                    ContentResolver cr = context.getContentResolver();
                    MimeTypeMap mime = MimeTypeMap.getSingleton();
                    // Reached for names not matched as video above, where the MIME type tells
                    // video, PDF and image apart.
                    fileExtension = mime.getExtensionFromMimeType(cr.getType(documentUri));

                    // shows the preview of video on screen
                    if (fileExtension.equalsIgnoreCase("mov") || fileExtension.equalsIgnoreCase("mp4")) {
                        // The URI string is read through the content resolver for encoding and
                        // doubles as the playback URI.
                        showVideoPreview(file, documentUri.toString());
                    } else {
                        // PDF: the first page is rendered and shown through showImagePreview,
                        // which also stores its JPEG encoding in encodedMedia; an open failure is
                        // printed and nothing changes on screen.
                        if (fileExtension.equalsIgnoreCase("pdf")) {
                            try {
                                selectedBitmap = loadPdfBitmap(documentUri);
                                showImagePreview(file, selectedBitmap, documentUri);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // A separate stream is opened for the EXIF read and closed by
                            // try-with-resources, so the inputStream field is untouched here;
                            // selectedPath may be null and is read only on API 23 or below.
                            try (InputStream inputStream = context.getContentResolver().openInputStream(documentUri)) {
                                selectedBitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), documentUri);
                                selectedBitmap = fixOrientation(selectedBitmap, inputStream, selectedPath);
                                showImagePreview(file, selectedBitmap, documentUri);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads back the keys newInstance wrote; with no arguments, mode and country stay null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            state = getArguments().getInt("state");
            mode = getArguments().getString("mode");
            supportedType = getArguments().getString("supported_type");
            country = getArguments().getString("country");
            backside = getArguments().getBoolean("Backside");
        }
    }

    /**
     * Releases the stream kept open since the last image-mode pick.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            inputStream = null;
        }
    }

    /**
     * Binds views, adjusts size hints for the mode, sets the step heading, wires the three picker
     * entry points and the OK button, then builds the initial instruction text from state,
     * country, supportedType and backside.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_upload, container, false);
        headingTextView = view.findViewById(R.id.headingTextView);
        instructionTextView = view.findViewById(R.id.upload_screen_instruction);
        uploadButton = view.findViewById(R.id.upload_btn);
        uploadPreview = view.findViewById(R.id.upload_preview);
        ImageView uploadImage = view.findViewById(R.id.uploadImage);
        uploadedImageView = view.findViewById(R.id.uploadedImage);
        retakeButton = view.findViewById(R.id.button_retake);
        okButton = view.findViewById(R.id.tv_ok);
        videoView = view.findViewById(R.id.video_preview_container);
        dottedRectangleContainer = view.findViewById(R.id.dotted_rectangle_container);
        playButton = view.findViewById(R.id.play_btn);
        maxSizeTextView = view.findViewById(R.id.maxsize);
        confirmImageContainer = view.findViewById(R.id.confirm_image);
        maxVideoTextView = view.findViewById(R.id.vid_max);

        // Image mode hides the video size hint and video mode the photo size hint; any mode shows
        // both.
        if (mode.contains("image")) {
            maxVideoTextView.setVisibility(View.INVISIBLE);
        } else if (mode.contains("video")) {
            maxSizeTextView.setVisibility(View.INVISIBLE);
        }
        updateHeading();

        // The upload button, dotted area and retake button all launch the picker for the current
        // mode, so an accepted retake replaces the earlier selection.
        uploadButton.setOnClickListener(v -> openFilePicker(v));

        // Builds the same intent as openFilePicker, reading the mode through getMode.
        dottedRectangleContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK);
                int requestCode;
                if (getMode(DocumentUploadFragment.this).contains("image")) {
                    intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("*/*");
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "application/pdf"});
                    requestCode = imageRequestCode;
                } else if (getMode(DocumentUploadFragment.this).contains("video")) {
                    intent.setType("video/*");
                    requestCode = videoRequestCode;
                } else {
                    intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("*/*");
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "application/pdf", "video/*"});
                    requestCode = anyRequestCode;
                }
                startActivityForResult(intent, requestCode);
            }
        });

        // Retake repeats the picker launch; nothing is cleared until a new pick is accepted.
        retakeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK);
                int requestCode;
                if (getMode(DocumentUploadFragment.this).contains("image")) {
                    intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("*/*");
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "application/pdf"});
                    requestCode = imageRequestCode;
                } else if (getMode(DocumentUploadFragment.this).contains("video")) {
                    intent.setType("video/*");
                    requestCode = videoRequestCode;
                } else {
                    intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("*/*");
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "application/pdf", "video/*"});
                    requestCode = anyRequestCode;
                }
                startActivityForResult(intent, requestCode);
            }
        });

        // OK hands the current payload to the listener through submitUpload.
        okButton.setOnClickListener((v -> submitUpload(v)));


        StringBuilder imageSupportedType;
        StringBuilder videoSupportedType;
        StringBuilder anySupportedType;

        // Formatting happens before any comparison, so the "passport" checks below see the
        // formatted value, and the same value is appended to the instructions.
        supportedType = Utils.formatSupportedType(getContext(), supportedType);

        // Consent (3) and face (0) use fixed strings; every other state appends a type suffix to a
        // front, back, page or address string.
        if (state == 3) {

            String consentImageInstruction, consentVideoInstruction, consentAnyInstruction;

            consentImageInstruction = getString(R.string.ready_to_upload_consent_image);
            consentVideoInstruction = getString(R.string.ready_to_upload_consent_video);
            consentAnyInstruction = getString(R.string.ready_to_upload_consent_any);

            instructionTextView.setText(mode.contains("image") ? consentImageInstruction : consentVideoInstruction);
            if (mode.contains("any")) {
                instructionTextView.setText(consentAnyInstruction);
            }
        } else if (state != 0) {
            // Non-empty country: the suffix is " <country> <type>", e.g. country "Spain" with type
            // "passport" appends " Spain passport" to each of the three base strings.
            if (!country.isEmpty()) {
                // States 1 and 4 use document wording; any other state reaching here, such as 2,
                // uses address wording unless the type is passport.
                if (state == 1 || state == 4) {
                    if (backside) {
                        // A passport's back side asks for the second page rather than the back.
                        if (supportedType.equalsIgnoreCase("passport")) {

                            imageSupportedType = new StringBuilder();
                            anySupportedType = new StringBuilder();
                            videoSupportedType = new StringBuilder();


                            imageInstruction = getString(R.string.upload_picture_of_second_page);
                            anyInstruction = getString(R.string.upload_any_of_second_page);
                            videoInstruction = getString(R.string.upload_video_of_second_page);
                            imageSupportedType.append(" ").append(country).append(" ").append(supportedType);
                            anySupportedType.append(" ").append(country).append(" ").append(supportedType);
                            videoSupportedType.append(" ").append(country).append(" ").append(supportedType);

                            imageInstruction = imageInstruction + imageSupportedType;
                            anyInstruction = anyInstruction + anySupportedType;
                            videoInstruction = videoInstruction + videoSupportedType;

                        } else {

                            imageSupportedType = new StringBuilder();
                            anySupportedType = new StringBuilder();
                            videoSupportedType = new StringBuilder();

                            imageInstruction = getText(R.string.ready_to_upload_back_image).toString();
                            anyInstruction = getText(R.string.ready_to_upload_back_any).toString();
                            videoInstruction = getText(R.string.ready_to_upload_back_video).toString();
                            imageSupportedType.append(" ").append(country).append(" ").append(supportedType);
                            anySupportedType.append(" ").append(country).append(" ").append(supportedType);
                            videoSupportedType.append(" ").append(country).append(" ").append(supportedType);

                            imageInstruction = imageInstruction + imageSupportedType;
                            anyInstruction = anyInstruction + anySupportedType;
                            videoInstruction = videoInstruction + videoSupportedType;
                        }
                    } else {

                        // Front side: a passport asks for the photo page, other types for the
                        // front.
                        if (supportedType.equalsIgnoreCase("passport")) {


                            imageSupportedType = new StringBuilder();
                            anySupportedType = new StringBuilder();
                            videoSupportedType = new StringBuilder();

                            imageInstruction = getString(R.string.upload_picture_of_photo_page);
                            anyInstruction = getString(R.string.upload_any_of_photo_page);
                            videoInstruction = getString(R.string.upload_a_video_of_photo_page);
                            imageSupportedType.append(" ").append(country).append(" ").append(supportedType);
                            anySupportedType.append(" ").append(country).append(" ").append(supportedType);
                            videoSupportedType.append(" ").append(country).append(" ").append(supportedType);

                            imageInstruction = imageInstruction + imageSupportedType;
                            anyInstruction = anyInstruction + anySupportedType;
                            videoInstruction = videoInstruction + videoSupportedType;
                        } else {

                            imageSupportedType = new StringBuilder();
                            anySupportedType = new StringBuilder();
                            videoSupportedType = new StringBuilder();

                            imageInstruction = getText(R.string.ready_to_upload_front_image).toString();
                            anyInstruction = getText(R.string.ready_to_upload_front_any).toString();
                            videoInstruction = getText(R.string.ready_to_upload_front_video).toString();
                            imageSupportedType.append(" ").append(country).append(" ").append(supportedType);
                            anySupportedType.append(" ").append(country).append(" ").append(supportedType);
                            videoSupportedType.append(" ").append(country).append(" ").append(supportedType);

                            imageInstruction = imageInstruction + imageSupportedType;
                            anyInstruction = anyInstruction + anySupportedType;
                            videoInstruction = videoInstruction + videoSupportedType;
                        }
                    }
                } else {

                    // Non-document states with a passport also ask for the photo page.
                    if (supportedType.equalsIgnoreCase("passport")) {

                        imageSupportedType = new StringBuilder();
                        anySupportedType = new StringBuilder();
                        videoSupportedType = new StringBuilder();

                        imageInstruction = getString(R.string.upload_picture_of_photo_page);
                        anyInstruction = getString(R.string.upload_any_of_photo_page);
                        videoInstruction = getString(R.string.upload_a_video_of_photo_page);
                        imageSupportedType.append(" ").append(country).append(" ").append(supportedType);
                        anySupportedType.append(" ").append(country).append(" ").append(supportedType);
                        videoSupportedType.append(" ").append(country).append(" ").append(supportedType);

                        imageInstruction = imageInstruction + imageSupportedType;
                        anyInstruction = anyInstruction + anySupportedType;
                        videoInstruction = videoInstruction + videoSupportedType;
                    } else {

                        imageSupportedType = new StringBuilder();
                        anySupportedType = new StringBuilder();
                        videoSupportedType = new StringBuilder();

                        imageInstruction = getText(R.string.ready_to_upload_addressImage).toString();
                        anyInstruction = getText(R.string.ready_to_upload_address).toString();
                        videoInstruction = getText(R.string.ready_to_upload_addressVideo).toString();
                        imageSupportedType.append(" ").append(country).append(" ").append(supportedType);
                        anySupportedType.append(" ").append(country).append(" ").append(supportedType);
                        videoSupportedType.append(" ").append(country).append(" ").append(supportedType);

                        imageInstruction = imageInstruction + imageSupportedType;
                        anyInstruction = anyInstruction + anySupportedType;
                        videoInstruction = videoInstruction + videoSupportedType;
                    }

                }
                // As in updateInstructions, mode picks which of the three strings is shown, with
                // "any" applied last.
                instructionTextView.setText(mode.contains("image") ? imageInstruction : videoInstruction);
                if (mode.contains("any")) {
                    instructionTextView.setText(anyInstruction);
                }
            } else {

                // Empty country: the suffix is only " <type>", so "passport" appends " passport",
                // and no passport-specific page wording is chosen here.
                if (state == 1 || state == 4) {
                    if (backside) {

                        imageSupportedType = new StringBuilder();
                        anySupportedType = new StringBuilder();
                        videoSupportedType = new StringBuilder();

                        imageInstruction = getText(R.string.ready_to_upload_back_image).toString();
                        anyInstruction = getText(R.string.ready_to_upload_back_any).toString();
                        videoInstruction = getText(R.string.ready_to_upload_back_video).toString();
                        imageSupportedType.append(" ").append(supportedType);
                        anySupportedType.append(" ").append(supportedType);
                        videoSupportedType.append(" ").append(supportedType);

                        imageInstruction = imageInstruction + imageSupportedType;
                        anyInstruction = anyInstruction + anySupportedType;
                        videoInstruction = videoInstruction + videoSupportedType;
                    } else {

                        imageSupportedType = new StringBuilder();
                        anySupportedType = new StringBuilder();
                        videoSupportedType = new StringBuilder();

                        imageInstruction = getText(R.string.ready_to_upload_front_image).toString();
                        anyInstruction = getText(R.string.ready_to_upload_front_any).toString();
                        videoInstruction = getText(R.string.ready_to_upload_front_video).toString();
                        imageSupportedType.append(" ").append(supportedType);
                        anySupportedType.append(" ").append(supportedType);
                        videoSupportedType.append(" ").append(supportedType);

                        imageInstruction = imageInstruction + imageSupportedType;
                        anyInstruction = anyInstruction + anySupportedType;
                        videoInstruction = videoInstruction + videoSupportedType;
                    }
                } else {

                    // Address wording for every non-document state when no country is given.
                    imageSupportedType = new StringBuilder();
                    anySupportedType = new StringBuilder();
                    videoSupportedType = new StringBuilder();

                    imageInstruction = getText(R.string.ready_to_upload_addressImage).toString();
                    anyInstruction = getText(R.string.ready_to_upload_address).toString();
                    videoInstruction = getText(R.string.ready_to_upload_addressVideo).toString();
                    imageSupportedType.append(" ").append(supportedType);
                    anySupportedType.append(" ").append(supportedType);
                    videoSupportedType.append(" ").append(supportedType);

                    imageInstruction = imageInstruction + imageSupportedType;
                    anyInstruction = anyInstruction + anySupportedType;
                    videoInstruction = videoInstruction + videoSupportedType;
                }


                instructionTextView.setText(mode.contains("image") ? imageInstruction : videoInstruction);
                if (mode.contains("any")) {
                    instructionTextView.setText(anyInstruction);
                }
            }
        } else {

            // Face step: no country or type text is appended.
            String faceImageInstruction, faceVideoInstruction, faceAnyInstruction;

            StringBuilder faceImage = new StringBuilder();
            faceImage.append(getText(R.string.upload_face_image));

            StringBuilder faceAny = new StringBuilder();
            faceAny.append(getText(R.string.upload_face_any));

            StringBuilder faceVideo = new StringBuilder();
            faceVideo.append(getText(R.string.upload_face_video));


            faceImageInstruction = faceImage.toString();
            faceVideoInstruction = faceVideo.toString();
            faceAnyInstruction = faceAny.toString();

            instructionTextView.setText(mode.contains("image") ? faceImageInstruction : faceVideoInstruction);
            if (mode.contains("any")) {
                instructionTextView.setText(faceAnyInstruction);
            }

        }

        return view;
    }

}
