package com.obterex.life.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.seldelio.odoctor.R;
import com.seldelio.odoctor.StandInServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: a stored login goes from the launch screen to the main screen's home tab. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public StandInServer stand = new StandInServer();

    @Test
    public void aStoredLoginOpensTheHomeTabWithTheDoctor() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        StandInServer.settle(launch::isFinishing);
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TextView name = main.findViewById(R.id.tv_name);
        StandInServer.settle(() -> name.getText().length() > 0);
        assertEquals("赵明", name.getText().toString());
        assertTrue(((CheckBox) main.findViewById(R.id.tv_check1)).isChecked());

        // the fans count switches to the patients tab; "mine" loads the doctor again
        main.findViewById(R.id.tv_check2).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_patients).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.frameLayout).getVisibility());
        long before = stand.count("tokenLogin");
        main.onClickMine();
        assertTrue(((CheckBox) main.findViewById(R.id.tv_check4)).isChecked());
        StandInServer.settle(() -> stand.count("tokenLogin") > before);
    }
}
