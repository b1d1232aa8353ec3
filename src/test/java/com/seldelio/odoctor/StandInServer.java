/*
 * A JUnit rule plus helpers shared by the Robolectric tests. before() starts a StubServer over the
 * files under stubs/server/data and writes its base URL and a token into SPUtils before the test
 * builds any screen. after() drains the main looper and stops the server. The static helpers wait
 * on the looper, read toasts and drive lists and touches, and count() reads the server's request
 * log for assertions.
 */
package com.seldelio.odoctor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.obterex.baselibrary.bean.DoctorInfoBean;
import com.obterex.baselibrary.utils.GsonUtil;
import com.obterex.baselibrary.utils.SPUtils;
import com.seldelio.stubserver.StubServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the stand-in server for one test, points the app's server setting at it and signs the
 * doctor in (the token the server's data gives), as the app holds it after a login.
 */
public class StandInServer extends ExternalResource {
    public static final String TOKEN = "stub-token-doctor-101";

    public StubServer server;

    @Override
    protected void before() throws Throwable {
        // The data path is relative to the working directory the tests run from.
        server = StubServer.start(Paths.get("stubs/server/data"));
        SPUtils spUtils = SPUtils.getInstance(RuntimeEnvironment.getApplication());
        // Written before any screen is built, so requests made during onCreate already go to this
        // server.
        spUtils.putBaseUrl(server.baseUrl());
        spUtils.putToken(TOKEN);
    }

    @Override
    protected void after() {
        // runs what a last click left queued (ButterKnife turns its click debounce back on by a post)
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** Runs the main looper until the condition holds (requests answer on background threads). */
    public static void settle(BooleanSupplier done) {
        // The deadline is wall-clock time, since the answers come from real background threads.
        // Each round idles the looper, checks, then sleeps 20 ms, so a condition true from the
        // start returns after a single idle.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // The last toast goes into the message, so a refusal shown by the screen appears in the
        // failure.
        throw new AssertionError("timed out waiting for the screen to settle (last toast: " + toast() + ")");
    }

    /** The text of the last toast the app showed (ToastUtil's view), null before any. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // A toast whose view has no tv_toast_message makes this throw rather than return null.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tv_toast_message)).getText().toString();
    }

    /** Lays the list out on a 1080 x 1920 screen and gives the view of that row. */
    public static View row(RecyclerView list, int position) {
        // Exact specs force the list to full size, so the rows that fit in 1920 px are bound; a
        // row beyond them has no holder, and the itemView access throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** One finger over the view: down at the first point (x, y in pixels), through the others, up at the last. */
    public static void stroke(View view, float... xy) {
        long start = SystemClock.uptimeMillis();
        for (int i = 0; i < xy.length; i += 2) {
            // Values come in x,y pairs, so i steps by 2 and each event is stamped start + i * 10.
            // Three points give a down at 0 ms, moves at 20 and 40 ms and an up at 60 ms on the
            // last point. An odd number of values throws.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 10, action, xy[i], xy[i + 1], 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + xy.length * 10, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1], 0));
    }

    /** Keeps the doctor's profile as the app does after tokenLogin (the screens read it from SPUtils). */
    public static void storeDoctor() throws IOException {
        // The whole tokenLogin answer file is parsed as a DoctorInfoBean, the same data the server
        // returns for that request.
        String json = new String(Files.readAllBytes(Paths.get("stubs/server/data/tokenLogin.json")), StandardCharsets.UTF_8);
        SPUtils.getInstance(RuntimeEnvironment.getApplication()).putDoctorInfoBean(GsonUtil.parseJsonToBean(json, DoctorInfoBean.class));
    }

    /** The requests of that path received so far. */
    public long count(String path) {
        // Counts every recorded request of that path since before() started the server.
        return server.requests().stream().filter(r -> r.path().equals(path)).count();
    }
}
