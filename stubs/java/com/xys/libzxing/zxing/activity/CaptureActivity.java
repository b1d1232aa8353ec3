// Stand-in for the libzxing module's CaptureActivity, the QR scanner screen (library not served by Maven Central here).
package com.xys.libzxing.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.File;
import java.util.EnumMap;
import java.util.Map;

/**
 * The camera can't be had: the screen reads the QR code of the picture {@value #PICTURE} in the
 * app's files folder, put there by the run in place of what the camera would see, and returns its
 * text as the scanner does (RESULT_OK, extra "result"). Without such a picture, or with no QR code
 * in it, it says scanning is not available and returns RESULT_CANCELED.
 */
public class CaptureActivity extends Activity {

    /** The picture the scanner "sees", in getFilesDir(). */
    public static final String PICTURE = "scan.png";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String text = decode(new File(getFilesDir(), PICTURE));
        if (text == null) {
            Toast.makeText(this, "扫码功能不可用", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("result", text);
            setResult(RESULT_OK, new Intent().putExtras(bundle));
        }
        finish();
    }

    /** The text of the QR code in the picture, or null. */
    private static String decode(File picture) {
        Bitmap bitmap = picture.isFile() ? BitmapFactory.decodeFile(picture.getPath()) : null;
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        LuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints).getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
