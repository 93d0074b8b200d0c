/*
 * Stand-in for the QR code scanner screen (com.google.zxing.client.android): the camera is a
 * device, so the frame to decode is a picture, given as the intent's data URI or else picked
 * with the platform's content picker. The served zxing core decodes it and the text goes to
 * ScannerConfiguration.onScanResult; a picture without a code shows a toast and closes the screen.
 */
package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.client.android.custom.ScannerConfiguration;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

public class CaptureActivity extends Activity {
    private static final int REQUEST_PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getData() != null) {
            decode(getIntent().getData());
        } else if (savedInstanceState == null) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_PICK_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            decode(data.getData());
        } else {
            finish();
        }
    }

    private void decode(Uri uri) {
        String text = null;
        try {
            InputStream in = getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            if (bitmap != null) {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                int[] pixels = new int[width * height];
                bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                BinaryBitmap picture = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
                try {
                    text = new MultiFormatReader().decode(picture).getText();
                } catch (NotFoundException e) {
                    // A camera retries with the next frame; a clean saved code that zxing's finder
                    // misses (some data patterns do) is read as a code alone instead.
                    text = new MultiFormatReader().decode(picture, Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
                }
            }
        } catch (IOException | NotFoundException e) {
            // no readable picture or no code in it: text stays null
        }
        if (text == null) {
            Toast.makeText(this, "未识别到二维码", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            ScannerConfiguration.onScanResult(this, text);
        }
    }
}
