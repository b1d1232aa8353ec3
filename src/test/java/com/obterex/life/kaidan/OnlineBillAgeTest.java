package com.obterex.life.kaidan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.obterex.life.prescribe.FaceToFacePresSuccessActivity;
import com.seldelio.odoctor.R;
import com.seldelio.odoctor.StandInServer;

import java.time.LocalDate;
import java.time.Year;
import java.time.format.DateTimeFormatter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The face-to-face order fills the patient's age from the typed ID card number; the cards of a
 * face-to-face order and prescription are sent by SMS.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineBillAgeTest {
    @Rule
    public StandInServer stand = new StandInServer();

    @Test
    public void onABirthdayOfALeapYearBirthTheAgeCountsTheNewYear() {
        // Born on today's date in a leap year: from March on, that date lies one day further into
        // a leap year than into this one.
        LocalDate today = LocalDate.now();
        int year = today.getYear() - 20;
        while (!Year.isLeap(year)) {
            year--;
        }
        LocalDate born = LocalDate.of(year, today.getMonth(), today.getDayOfMonth());

        // As HospitalFragment opens the face-to-face order.
        Intent intent = new Intent().putExtra("isKaidan", true);
        OnlineBillActivity activity = Robolectric.buildActivity(OnlineBillActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.et_idCard)).setText(idCard("110101" + born.format(DateTimeFormatter.BASIC_ISO_DATE) + "123"));

        assertEquals(String.valueOf(today.getYear() - year), ((EditText) activity.findViewById(R.id.et_age)).getText().toString());
    }

    @Test
    public void theCardsOfAnOrderAndOfAPrescriptionAreSentBySmsThroughTheFileProvider() throws Exception {
        StandInServer.storeDoctor();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        // As the order and the prescription screens open them once the server took the order.
        Intent card = new Intent().putExtra("codeImg", "https://example.org/8001").putExtra("name", "李娜")
                .putExtra("ageDescribe", "36岁").putExtra("sex", 1);
        Activity order = Robolectric.buildActivity(FaceKaidanSuccessActivity.class, card).setup().get();
        Activity prescription = Robolectric.buildActivity(FaceToFacePresSuccessActivity.class, card).setup().get();
        for (Activity activity : new Activity[]{order, prescription}) {
            shadowOf(Looper.getMainLooper()).idle();
            activity.findViewById(R.id.tv_sms).performClick();
            StandInServer.settle(() -> shadowOf(activity).peekNextStartedActivity() != null);

            Intent sms = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, sms.getAction());
            Uri image = sms.getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals("content", image.getScheme());
            assertEquals("com.seldelio.odoctor.fileprovider", image.getAuthority());
        }
    }

    /** The 17 digits with their check character. */
    private static String idCard(String body) {
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (body.charAt(i) - '0') * weights[i];
        }
        return body + "10X98765432".charAt(sum % 11);
    }
}
