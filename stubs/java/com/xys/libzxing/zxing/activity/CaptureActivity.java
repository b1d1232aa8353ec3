// Stand-in for the libzxing module's CaptureActivity, the QR scanner screen (library not served by Maven Central here).
package com.xys.libzxing.zxing.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

/**
 * Scanning needs the camera preview and decoder of the scanner module, which is not here: the
 * screen says so and returns RESULT_CANCELED at once.
 */
public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(this, "扫码功能不可用", Toast.LENGTH_SHORT).show();
        setResult(RESULT_CANCELED);
        finish();
    }
}
