/*
 * Checks the doctor's business-card screen with a stored doctor and the StandInServer rule. The
 * first test waits for the hospital text, clicks right, and expects exactly one non-empty .jpg in
 * the app's external pictures folder, with one getDoctorQRCode request in all. The second
 * recreates the screen and expects the hospital text to be filled again after a second request.
 */
package com.obterex.life.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.seldelio.odoctor.R;
import com.seldelio.odoctor.StandInServer;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The business card: 保存图片 draws the shown card into a picture in the app's pictures folder. */
@RunWith(RobolectricTestRunner.class)
public class DoctorQRCodeTest {
    @Rule
    public StandInServer stand = new StandInServer();

    @Test
    public void theShownCardIsSavedAsAPicture() throws Exception {
        StandInServer.storeDoctor();
        // HospitalFragment's 二维码 opens the card with readyGo(DoctorQRCodeActivity.class).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoctorQRCodeActivity.class);
        // visible() attaches the window so the card is laid out with a real size before it is
        // drawn into a picture.
        DoctorQRCodeActivity card = Robolectric.buildActivity(DoctorQRCodeActivity.class, intent).setup().visible().get();
        TextView hospital = card.findViewById(R.id.tv_hospital);
        // The hospital text arrives after loading, so it marks the card as filled.
        StandInServer.settle(() -> hospital.getText().length() > 0);
        assertEquals("赵明", ((TextView) card.findViewById(R.id.tv_name)).getText().toString());

        card.findViewById(R.id.right).performClick();
        // The file is written asynchronously, so the folder listing is polled until exactly one
        // file is there; listFiles may be null before then.
        File dir = card.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        StandInServer.settle(() -> dir.listFiles() != null && dir.listFiles().length == 1);
        assertTrue(dir.listFiles()[0].getName().endsWith(".jpg"));
        assertTrue(dir.listFiles()[0].length() > 0);
        // Saving draws the card already shown, so the QR request is still counted only once.
        assertEquals(1, stand.count("getDoctorQRCode"));
    }

    @Test
    public void aRecreatedCardStillShowsTheHospital() throws Exception {
        StandInServer.storeDoctor();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoctorQRCodeActivity.class);
        ActivityController<DoctorQRCodeActivity> controller = Robolectric.buildActivity(DoctorQRCodeActivity.class, intent).setup().visible();
        StandInServer.settle(() -> ((TextView) controller.get().findViewById(R.id.tv_hospital)).getText().length() > 0);
        // Turning the phone recreates the screen; the fresh QR result goes to the restored pages.
        TextView hospital = controller.recreate().get().findViewById(R.id.tv_hospital);
        // hospital is taken from the recreated instance; the old view still holds its filled text
        // and would pass without any reload.
        StandInServer.settle(() -> hospital.getText().length() > 0);
        // One request for each instance, the original and the recreated one.
        assertEquals(2, stand.count("getDoctorQRCode"));
    }
}
