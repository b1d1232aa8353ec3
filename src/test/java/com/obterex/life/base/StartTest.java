/*
 * Drives the app's start in Robolectric, with the StandInServer rule answering requests. Each test
 * builds the launch screen, lets it finish, and then builds the next activity from the intent the
 * launch screen recorded, so every screen receives the extras its caller put. The first test
 * relies on the login the rule leaves stored. The second blanks the token to force the login path.
 * It then reaches every control through touch, which sends real motion events on a phone-sized
 * configuration, so a hidden, zero-size or off-screen view fails the test instead of being clicked
 * directly.
 */
package com.obterex.life.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.obterex.baselibrary.utils.SPUtils;
import com.obterex.life.login_register.LoginActivity;
import com.obterex.life.myself.AboutActivity;

import com.seldelio.odoctor.R;
import com.seldelio.odoctor.StandInServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The start: a stored login goes from the launch screen to the main screen's home tab; the way in by touch on a phone. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * A field rule gives every test its own instance; its count method is read before and after an
     * action to tell whether a request went out.
     */
    @Rule
    public StandInServer stand = new StandInServer();

    @Test
    public void aStoredLoginOpensTheHomeTabWithTheDoctor() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // The launch screen decides where to go only after its asynchronous work. The next started
        // intent is therefore read once the screen is finishing; read earlier, it would be null.
        StandInServer.settle(launch::isFinishing);
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Building from the recorded intent carries over whatever extras the launch screen put.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TextView name = main.findViewById(R.id.tv_name);
        // The doctor's name is filled in only after loading, so the condition waits for non-empty
        // text before the exact name is compared.
        StandInServer.settle(() -> name.getText().length() > 0);
        assertEquals("赵明", name.getText().toString());
        // A checked tv_check1 means the home tab is the one selected on start.
        assertTrue(((CheckBox) main.findViewById(R.id.tv_check1)).isChecked());

        // the fans count switches to the patients tab; "mine" loads the doctor again
        main.findViewById(R.id.tv_check2).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_patients).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.frameLayout).getVisibility());
        // Captured before onClickMine, so the later condition holds only if one more tokenLogin
        // request is made, not because of the one already sent at startup.
        long before = stand.count("tokenLogin");
        main.onClickMine();
        assertTrue(((CheckBox) main.findViewById(R.id.tv_check4)).isChecked());
        StandInServer.settle(() -> stand.count("tokenLogin") > before);
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void onAPhoneEveryStepFromSignInToTheTabsTakesATouch() {
        // An empty stored token makes the launch screen start the login screen instead of the main
        // screen, as the next assertion checks.
        SPUtils.getInstance(RuntimeEnvironment.getApplication()).putToken("");
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        StandInServer.settle(launch::isFinishing);
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        touch(login, R.id.et_phone);
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800138000");
        // The code request is answered asynchronously; waiting for the success toast keeps the
        // next steps from running before the answer has been handled.
        touch(login, R.id.tv_code);
        StandInServer.settle(() -> "验证码发送成功！".equals(StandInServer.toast()));
        touch(login, R.id.et_code);
        // Focus on et_code shows that the tap really reached the field through the window, rather
        // than landing on some other view at that point.
        assertTrue(login.findViewById(R.id.et_code).hasFocus());
        ((EditText) login.findViewById(R.id.et_code)).setText("1234");
        touch(login, R.id.cb_select);
        // The checkbox is ticked through its own touch handling, not set directly, so the
        // assertion shows it toggled on a real tap.
        assertTrue(((CheckBox) login.findViewById(R.id.cb_select)).isChecked());
        touch(login, R.id.tv_login);
        StandInServer.settle(login::isFinishing);

        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        StandInServer.settle(() -> ((TextView) main.findViewById(R.id.tv_name)).length() > 0);
        // Visits the patients tab, then the third tab, and ends on tv_check1, so the home tab is
        // showing for the scroll-and-touch step that follows. Each touch must leave its own tab
        // checked.
        for (int tab : new int[] {R.id.tv_check2, R.id.tv_check3, R.id.tv_check1}) {
            touch(main, tab);
            assertTrue(((CheckBox) main.findViewById(tab)).isChecked());
        }
        // the last entry of the home tab, scrolled to, opens the Mine tab; its last entry opens 关于我们
        touch(main, R.id.rl_myCenter);
        assertTrue(((CheckBox) main.findViewById(R.id.tv_check4)).isChecked());
        touch(main, R.id.tv_about);
        assertEquals(AboutActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A finger on the middle of the shown view of that id, scrolled into sight as a person would: the view
     * must have a size and lie on the screen, and the touch goes through the window to whatever is there.
     */
    private static void touch(Activity activity, int id) {
        View view = activity.findViewById(id);
        String name = activity.getResources().getResourceEntryName(id);
        assertTrue(name + " is not shown", view.isShown());
        // Asks the parents to scroll the view's whole bounds into sight immediately (true). Idling
        // the looper then applies that scroll and any layout before the size and position are
        // read.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(name + " is 0 px", view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        // Window coordinates are used because dispatchTouchEvent on the activity takes points in
        // the window's frame, not on the screen.
        view.getLocationInWindow(at);
        View window = activity.getWindow().getDecorView();
        // The tap aims at the centre: a 200×48 px view placed at (20, 300) is touched at (120,
        // 324).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        // The point must fall inside the decor view. Outside it, the event would reach nothing, so
        // the test would pass or fail for the wrong reason.
        assertTrue(name + " is off the screen at " + x + "," + y, x >= 0 && y >= 0 && x < window.getWidth() && y < window.getHeight());
        long now = SystemClock.uptimeMillis();
        // DOWN and UP at the same point, 50 ms apart with meta state 0, make a single tap. The
        // view handles it as a click only if it is the topmost view there.
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling runs the click handlers and any work they posted, so the caller can assert on the
        // result at once.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
