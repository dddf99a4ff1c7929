/*
 * Fills three text views from the intent extras and picks the QR content. encode then turns that
 * content into a 512-by-512 black and white bitmap for the image view. A failed encoding is only
 * logged.
 */
package com.bratavik.mobile.accountdetails;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.ITextView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * Shows an account as a QR code that another customer can scan to pay into it. The account comes
 * in the "AccountNumber" and "AccountDesc" extras; the code holds the "IBAN" extra when one is
 * given and the account number otherwise.
 */
public class QRCode extends TemplateMng {
    private static final String TAG = "QRCode";
    /**
     * Width and height in pixels of both the ZXing matrix and the bitmap, so the two are indexed
     * the same way.
     */
    private static final int SIZE = 512;

    public QRCode() {
        super(R.layout.qr_code_activity, R.string.QRCode, true, "Account");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String accountNumber = getIntent().getStringExtra("AccountNumber");
        String iban = getIntent().getStringExtra("IBAN");

        ((ITextView) findViewById(R.id.accountDescTxt)).setText(getIntent().getStringExtra("AccountDesc"));
        ((ITextView) findViewById(R.id.accountNumberTxt)).setText(accountNumber);
        ((ITextView) findViewById(R.id.ibanText)).setText(iban == null ? "" : iban);

        // An empty IBAN also falls back to the account number, not just a null one.
        String content = iban == null || iban.isEmpty() ? accountNumber : iban;
        // QRCodeWriter throws IllegalArgumentException for empty content; the image view then
        // keeps whatever the layout gave it.
        try {
            ((ImageView) findViewById(R.id.qrImageView)).setImageBitmap(encode(content));
        } catch (WriterException | IllegalArgumentException e) {
            Log.e(TAG, "onCreate: no QR code for " + content, e);
        }
    }

    private static Bitmap encode(String content) throws WriterException {
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, SIZE, SIZE);
        int[] pixels = new int[SIZE * SIZE];
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                // Pixels go row by row, so (x=3, y=2) lands at 2 * 512 + 3 = 1027; a set module
                // becomes black.
                pixels[y * SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, SIZE, SIZE, Bitmap.Config.ARGB_8888);
    }
}
