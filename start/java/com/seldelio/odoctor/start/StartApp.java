/*
 * Runs the app on Robolectric's main looper and keeps its own back stack of activity controllers,
 * because Robolectric starts no activity by itself. run() hands each input line to act(). settle()
 * then polls the looper, the server's request log and the HTTP client until eight rounds in a row
 * show no change. Along the way, follow() turns recorded starts into open() calls and finished
 * activities into close(), handing results to the screen below. find() and printScreen() look at
 * the same layers (dialog, then popup, then screen), so the names printed are the ones act()
 * accepts; open() calls settle() itself, so settling nests when a new screen starts another.
 */
package com.seldelio.odoctor.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.obterex.baselibrary.retrofit.RetrofitFactory;
import com.obterex.baselibrary.utils.SPUtils;
import com.obterex.life.base.LaunchActivity;
import com.seldelio.stubserver.StubServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's host for a run by hand (see README, "Start"): Robolectric stands in for the device. It
 * starts the stand-in server, points the app's server setting at it, launches LaunchActivity and
 * takes a person's actions line by line from the file named by -Dactions (or standard input; -Dscan
 * names a QR picture for the scanner):
 * {@code screen}, {@code tap ID}, {@code type ID TEXT}, {@code item LIST_ID N}, {@code hold ID},
 * {@code hold LIST_ID N}, {@code swipe ID X,Y X,Y ...}, {@code enter ID}, {@code back} (ID#K: the K-th
 * visible view of that id; "TEXT" names a view by its shown text).
 * After each one it lets the app settle, follows the activities it starts and finishes, answers
 * permission requests as the person tapping allow, and prints what the stand-in received. Not a
 * test: the default test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp", shadows = StartApp.Microphone.class)
public class StartApp {
    /**
     * The top of the back stack is the deque's head: push adds there, peek reads it, and iteration
     * runs from the top down.
     */
    private final Deque<Entry> stack = new ArrayDeque<>();
    /** The popups shown, the latest shown first. */
    private final Deque<PopupWindow> popups = new ArrayDeque<>();
    private StubServer server;
    /**
     * How many recorded requests have been printed; settle prints from here to the end, so each
     * request is printed once.
     */
    private int requestsShown;
    /**
     * How many shown toasts have been accounted for, compared against
     * ShadowToast.shownToastCount().
     */
    private int toastsShown;

    /** An activity on the back stack, with the request code it was started for (-1 for none). */
    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final int requestCode;
        /**
         * Set once pause().stop() has run on this controller, so close() goes straight to destroy
         * instead of stopping it twice.
         */
        boolean stopped;

        Entry(ActivityController<? extends Activity> controller, Intent intent, int requestCode) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
        }
    }

    @Test
    public void run() throws Exception {
        // The base URL is stored before LaunchActivity is built, so its first requests reach this
        // server; unlike StandInServer, no token is written here.
        server = StubServer.start(Paths.get("stubs/server/data"));
        SPUtils.getInstance(RuntimeEnvironment.getApplication()).putBaseUrl(server.baseUrl());
        String scan = System.getProperty("scan");
        if (scan != null && !scan.isEmpty()) {
            // the QR picture that the scanner's stand-in reads (files/scan.png)
            Files.copy(Paths.get(scan), RuntimeEnvironment.getApplication().getFilesDir().toPath().resolve("scan.png"),
                    StandardCopyOption.REPLACE_EXISTING);
        }
        String file = System.getProperty("actions");
        // Without -Dactions the lines come from standard input, so the run can be driven by
        // typing.
        BufferedReader in = file == null || file.isEmpty()
                ? new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))
                : Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8);
        try {
            Intent launch = new Intent(RuntimeEnvironment.getApplication(), LaunchActivity.class);
            // -1 marks a start without a request code: nothing is handed back when that screen
            // finishes.
            open(launch, -1);
            String line;
            // Reading stops when the input runs out or the app has closed its last screen,
            // whichever comes first.
            while (!stack.isEmpty() && (line = in.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                System.out.println("> " + line);
                // A failed action is printed and the run goes on; settle still runs, so whatever
                // the action started is followed.
                try {
                    act(line);
                } catch (RuntimeException e) {
                    System.out.println("! " + e);
                }
                settle();
            }
            if (stack.isEmpty()) {
                System.out.println("= the app has no screen left");
            }
        } finally {
            in.close();
            server.stop();
        }
    }

    private void act(String line) {
        // Quoted text after tap or hold may contain spaces, so that line is cut in two; other
        // lines are cut in three so the TEXT of type keeps its spaces: "type et_name a b" gives
        // words[2] = "a b".
        String[] words = line.startsWith("tap \"") || line.startsWith("hold \"")
                ? line.split("\\s+", 2) : line.split("\\s+", 3);
        switch (words[0]) {
            case "screen":
                printScreen();
                return;
            case "tap": {
                View view = find(words[1]);
                if (view.isFocusableInTouchMode()) {
                    // a finger on a field gives it the focus, as on a device
                    focus(view);
                }
                // the finger's tap goes to the view, or to its nearest parent that takes clicks
                while (!view.isClickable() && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                }
                if (!view.isEnabled()) {
                    System.out.println("= " + idName(view) + " is disabled: the tap does nothing");
                    return;
                }
                // If no ancestor takes clicks, the climb ends at the root, which then gets the
                // click.
                view.performClick();
                return;
            }
            case "hold":
                if (words.length > 2) {
                    // The press lasts 100 ms past the long-press timeout, so the list's long-press
                    // callback has run before the finger lifts.
                    pressRow(find(words[1]), Integer.parseInt(words[2].trim()), ViewConfiguration.getLongPressTimeout() + 100);
                } else {
                    View view = find(words[1]);
                    if (!view.isLongClickable() && shadowOf(view).getOnTouchListener() != null) {
                        // a button that reads the touches (hold to talk): down, a couple of seconds, up; they
                        // pass on the looper's clock and on the wall clock (System.currentTimeMillis) the app reads
                        long now = SystemClock.uptimeMillis();
                        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f, 0));
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
                        try {
                            Thread.sleep(2000);
                        } catch (InterruptedException e) {
                            throw new IllegalStateException(e);
                        }
                        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 2000, MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f, 0));
                        return;
                    }
                    // Otherwise the long press goes to the view or to its nearest long-clickable
                    // ancestor.
                    while (!view.isLongClickable() && view.getParent() instanceof View) {
                        view = (View) view.getParent();
                    }
                    view.performLongClick();
                }
                return;
            case "swipe":
                swipe(find(words[1]), words[2].trim().split("\\s+"));
                return;
            case "enter": {
                // the keyboard's action key sends the action the field tells the keyboard (search,
                // done ...); in a field of several lines it is the enter key and makes a new line
                TextView field = (TextView) find(words[1]);
                EditorInfo info = new EditorInfo();
                field.onCreateInputConnection(info);
                if ((info.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0) {
                    field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
                    field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
                } else {
                    field.onEditorAction(info.imeOptions & EditorInfo.IME_MASK_ACTION);
                }
                return;
            }
            case "type": {
                EditText field = (EditText) find(words[1]);
                focus(field);
                // setText replaces the whole content; a type line without TEXT empties the field.
                field.setText(words.length > 2 ? words[2] : "");
                // the cursor stands after what was typed
                field.setSelection(field.length());
                return;
            }
            case "item":
                // 50 ms stays under the long-press timeout, so the row takes a tap; pressRow also
                // treats 50 ms or less as a tap for an AbsListView.
                pressRow(find(words[1]), Integer.parseInt(words[2].trim()), 50);
                return;
            case "back":
                // The back key goes to the topmost layer: an open dialog of this screen, else a
                // popup, else the activity, whose finishing follow() then picks up during settle.
                Dialog dialog = dialog();
                PopupWindow popup = popup();
                if (dialog != null) {
                    dialog.dismiss();
                } else if (popup != null) {
                    popup.dismiss();
                } else {
                    current().onBackPressed();
                }
                return;
            default:
                System.out.println("! unknown action; use screen, tap ID, type ID TEXT, item LIST_ID N, hold ID, "
                        + "hold LIST_ID N, swipe ID X,Y X,Y ..., enter ID, back");
        }
    }

    private Activity current() {
        // On an empty stack this throws a NullPointerException; run stops reading lines once the
        // stack is empty, so act never gets here then.
        return stack.peek().controller.get();
    }

    /** The field gets the focus and becomes the activity's current focus, as Robolectric reports it. */
    private void focus(View view) {
        view.requestFocus();
        // Robolectric's getCurrentFocus reports only what the shadow was told, so the focused view
        // is looked up in the decor view and set there.
        shadowOf(current()).setCurrentFocus(current().getWindow().getDecorView().findFocus());
    }

    private void open(Intent intent, int requestCode) {
        Application app = RuntimeEnvironment.getApplication();
        // A permission request reaches Robolectric as a started activity with this action; it is
        // answered here and opens no screen.
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            allow(app);
            return;
        }
        // An Intent without a component names another app's screen (an implicit start).
        if (intent.getComponent() == null) {
            outside(app, intent, requestCode);
            return;
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // getActivityInfo reads the manifest; an activity not declared there throws
            // NameNotFoundException, which is reported below as no such screen.
            boolean singleTask = app.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK;
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                // CLEAR_TASK: every screen is finished and closed before the new one is built.
                clear(null);
            } else if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || singleTask) {
                // The walk starts at the top, so the nearest entry of that class is found; the
                // stack changes inside the loop only just before the loop is left by return or
                // break.
                for (Entry entry : stack) {
                    if (entry.controller.get().getClass() == type) {
                        if (singleTask) {
                            // a declared singleTask: the screens above it close and it takes the intent
                            while (stack.peek() != entry) {
                                clear(stack.peek());
                            }
                            System.out.println("= back to " + type.getSimpleName());
                            entry.controller.newIntent(intent).restart().resume();
                            entry.stopped = false;
                            settle();
                            return;
                        }
                        // CLEAR_TOP without singleTask: the found entry and every entry above it
                        // close, and a fresh instance is built afterwards.
                        clear(entry);
                        break;
                    }
                }
            }
            // The covered screen is paused and stopped unless it is already finishing; a finishing
            // one is left for follow() to close.
            if (!stack.isEmpty() && !current().isFinishing()) {
                stack.peek().controller.pause().stop();
                stack.peek().stopped = true;
            }
            // The entry goes on the stack before setup(), so the new activity is already current()
            // while its onCreate runs, and the starts it makes there are followed.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            stack.push(new Entry(controller, intent, requestCode));
            System.out.println("= opens " + type.getSimpleName());
            controller.setup();
        } catch (ClassNotFoundException | PackageManager.NameNotFoundException e) {
            System.out.println("= no such screen: " + intent.getComponent().getClassName());
        }
        // Called from follow() inside settle(), so settling repeats for every screen opened and
        // returns only once that screen is quiet.
        settle();
    }

    /** A screen of another app: printed; the person does there what the app asked for and comes back. */
    private void outside(Application app, Intent intent, int requestCode) {
        System.out.println("= outside the app: " + intent);
        // a settings screen where the person switches on what the manifest declares
        if (Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION.equals(intent.getAction())
                && declared(app).contains("android.permission.MANAGE_EXTERNAL_STORAGE")) {
            app.getSystemService(AppOpsManager.class).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                    Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
            System.out.println("= allowed there: MANAGE_EXTERNAL_STORAGE");
        } else if (Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(intent.getAction())
                && declared(app).contains("android.permission.SYSTEM_ALERT_WINDOW")) {
            ShadowSettings.setCanDrawOverlays(true);
            System.out.println("= allowed there: SYSTEM_ALERT_WINDOW");
        }
        String scan = System.getProperty("scan");
        // requestCode >= 0 is required because a result can only be handed to a start that asked
        // for one.
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction()) && scan != null && !scan.isEmpty() && requestCode >= 0) {
            // the camera app takes the picture that -Dscan names (the device's camera sees it):
            // into the file the app gave, or back as a small bitmap
            Uri output = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            Intent photo = new Intent();
            // Without EXTRA_OUTPUT the picture goes back decoded in the "data" extra; with it, the
            // file's bytes are copied to that Uri through the content resolver.
            if (output == null) {
                photo.putExtra("data", BitmapFactory.decodeFile(scan));
            } else {
                try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
                    Files.copy(Paths.get(scan), out);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
            System.out.println("= the camera takes the picture " + scan);
            // receiveResult calls the current screen's onActivityResult with the photo.
            shadowOf(current()).receiveResult(intent, Activity.RESULT_OK, photo);
        } else if (requestCode >= 0) {
            // the person comes back from it
            shadowOf(current()).receiveResult(intent, Activity.RESULT_CANCELED, null);
        }
    }

    /** Closes the screens from the top down to last (all of them for null), as a cleared task does. */
    private void clear(Entry last) {
        while (!stack.isEmpty()) {
            // finish() marks the activity as finishing before its lifecycle ends. The entry equal
            // to last is closed too, and null never matches, so with null the whole stack closes.
            Entry entry = stack.peek();
            entry.controller.get().finish();
            close(entry);
            if (entry == last) {
                return;
            }
        }
    }

    private void close(Entry entry) {
        stack.remove(entry);
        System.out.println("= closes " + entry.controller.get().getClass().getSimpleName());
        // An entry already paused and stopped when it was covered goes straight to destroy; a top
        // entry is paused and stopped first.
        if (!entry.stopped) {
            entry.controller.pause().stop();
        }
        entry.controller.destroy();
    }

    /** The person taps allow for each asked permission that the manifest declares; the activity gets the answer. */
    private void allow(Application app) {
        // Takes the last permission request recorded for the current screen; the answer arrays
        // keep its order, one result per requested name.
        ShadowActivity.PermissionsRequest request = shadowOf(current()).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            String name = request.requestedPermissions[i];
            boolean declared = declared(app).contains(name);
            if (declared) {
                // Granting on the application's shadow makes later permission checks by the app
                // report granted as well.
                shadowOf(app).grantPermissions(name);
            }
            results[i] = declared ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            System.out.println("= permission asked: " + name + (declared ? ", allowed" : ", not in the manifest: denied"));
        }
        Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        // the way the system hands it back: Activity.dispatchActivityResult -> onRequestPermissionsResult
        shadowOf(current()).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode,
                Activity.RESULT_OK, answer);
    }

    private List<String> declared(Application app) {
        try {
            String[] names = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            // A manifest without uses-permission gives a null array, which is treated as empty, so
            // every request is then denied.
            return names == null ? new ArrayList<>() : Arrays.asList(names);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper and waits for the stand-in's answers until nothing moves; follows the screens. */
    private void settle() {
        // Eight quiet rounds in a row end the wait, and any change resets the count to 0. Each
        // round advances the looper clock by 100 ms and sleeps 40 ms, so the shortest settle is
        // 800 ms of looper time and about 320 ms of real time.
        int quiet = 0;
        int seen = server.requests().size();
        while (quiet < 8) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            int now = server.requests().size();
            // The || short-circuits: follow() runs only in a round where the request count, the
            // HTTP client and the looper showed nothing new, so screens are opened and closed once
            // the app has paused.
            boolean moved = now != seen || inFlight() > 0 || !shadowOf(Looper.getMainLooper()).isIdle() || follow();
            seen = now;
            quiet = moved ? 0 : quiet + 1;
            if (!stack.isEmpty()) {
                // notes each popup as it shows, so the one beneath is known when an upper one closes
                popup();
            }
        }
        if (!stack.isEmpty()) {
            // the focus the app moved itself, as getCurrentFocus() reports it
            shadowOf(current()).setCurrentFocus(current().getWindow().getDecorView().findFocus());
        }
        List<StubServer.Request> requests = server.requests();
        // Prints the requests the server received since the last settle, in arrival order.
        for (; requestsShown < requests.size(); requestsShown++) {
            System.out.println("  server got: " + requests.get(requestsShown));
        }
        for (; toastsShown < ShadowToast.shownToastCount(); toastsShown++) {
            Toast toast = ShadowToast.getLatestToast();
            String text = ShadowToast.getTextOfLatestToast();
            // ShadowToast keeps a text only for toasts made with text; a toast with a custom view
            // has none, so the visible texts of that view are printed instead.
            System.out.println("  toast: " + (text != null || toast.getView() == null ? text : texts(toast.getView(), true)));
        }
    }

    /** The app's requests still waiting for their answers (the client RetrofitFactory keeps). */
    private int inFlight() {
        try {
            // getClient is found by reflection and made accessible, so the count comes from the
            // same OkHttpClient the app's requests go through; runningCallsCount counts the calls
            // still in progress.
            Method getClient = RetrofitFactory.class.getDeclaredMethod("getClient");
            getClient.setAccessible(true);
            return ((OkHttpClient) getClient.invoke(RetrofitFactory.getInstance())).dispatcher().runningCallsCount();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens what the app started and closes what it finished, handing results back. */
    private boolean follow() {
        boolean moved = false;
        ShadowActivity.IntentForResult next;
        // Starts made with a request code are taken first, so the code reaches open() and the
        // result can be handed back later.
        while (!stack.isEmpty() && (next = shadowOf(current()).getNextStartedActivityForResult()) != null) {
            // the same start is also queued as a plain one: drop that copy
            shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            open(next.intent, next.requestCode);
            moved = true;
        }
        Intent started;
        // Plain starts are recorded on the application's shadow; each one opens with -1, so no
        // result goes back.
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            open(started, -1);
            moved = true;
        }
        // A copy is walked because close() removes entries from the stack.
        for (Entry entry : new ArrayList<>(stack)) {
            Activity activity = entry.controller.get();
            if (!activity.isFinishing()) {
                continue;
            }
            boolean top = entry == stack.peek();
            close(entry);
            moved = true;
            // Only the closing of the top screen brings back the one below. It receives the result
            // if the closed screen was started for one, then restarts and resumes; a finishing
            // screen below the top is just closed.
            if (top && !stack.isEmpty()) {
                Activity previous = current();
                if (entry.requestCode >= 0) {
                    ShadowActivity shadow = shadowOf(activity);
                    // The result code and intent are what the closed activity passed to setResult,
                    // read from its shadow.
                    shadowOf(previous).receiveResult(entry.intent, shadow.getResultCode(), shadow.getResultIntent());
                }
                stack.peek().controller.restart().resume();
                stack.peek().stopped = false;
            }
        }
        return moved;
    }

    private Dialog dialog() {
        // Only the latest dialog is checked; it counts only while it is showing and belongs to the
        // current screen.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && here(dialog.getContext()) ? dialog : null;
    }

    /** The topmost popup still showing on the current screen (the one beneath, once an upper one closes). */
    private PopupWindow popup() {
        PopupWindow latest = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // A newly shown popup moves to the front; removing it first keeps one popup from being
        // listed twice.
        if (latest != null && latest.isShowing() && popups.peek() != latest) {
            popups.remove(latest);
            popups.push(latest);
        }
        // Popups that have closed stay in the deque but are skipped, so once the upper one closes,
        // the next one still showing is returned.
        for (PopupWindow popup : popups) {
            if (popup.isShowing() && here(popup.getContentView().getContext())) {
                return popup;
            }
        }
        return null;
    }

    /** Whether a dialog or popup of that context belongs to the current screen (not to one below it). */
    private boolean here(Context context) {
        // Unwraps context wrappers down to an Activity; a context that is not an Activity, such as
        // the application, counts as belonging to the current screen.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return !(context instanceof Activity) || context == current();
    }

    /**
     * The visible view of that id name in the open dialog, the open popup or the current screen;
     * NAME#K is the K-th of them (hidden tabs and lists of rows hold several views of one id);
     * "TEXT" names a view by the text (or "(hint)") that {@code screen} shows for it.
     */
    private View find(String name) {
        int k = 1;
        // Example: "tv_name#2" gives k = 2 and the name "tv_name"; without #K the first match is
        // taken.
        if (name.matches(".*#\\d+")) {
            k = Integer.parseInt(name.substring(name.lastIndexOf('#') + 1));
            name = name.substring(0, name.lastIndexOf('#'));
        }
        String text = name.startsWith("\"") ? name.replaceAll("^\"|\"$", "") : null;
        // getIdentifier returns 0 for an unknown name; a quoted name skips the lookup and matches
        // by text instead.
        int id = text != null ? 0 : RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", RuntimeEnvironment.getApplication().getPackageName());
        if (id == 0 && text == null) {
            // a framework id: a dialog's button1 / button2
            id = RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "android");
        }
        // The roots go in the order dialog, popup, screen, so the first match comes from the layer
        // on top.
        List<View> roots = new ArrayList<>();
        if (dialog() != null) {
            roots.add(dialog().getWindow().getDecorView());
        }
        if (popup() != null) {
            roots.add(popup().getContentView());
        }
        roots.add(current().getWindow().getDecorView());
        List<View> found = new ArrayList<>();
        for (View root : roots) {
            // A name found in neither package and given no text searches nothing and ends in the
            // exception below.
            if (id != 0 || text != null) {
                shown(root, id, text, found);
            }
        }
        if (found.size() < k) {
            throw new IllegalArgumentException("no view " + name + (k > 1 ? " #" + k : "") + " here");
        }
        return found.get(k - 1);
    }

    /** Adds the visible views of that id (or with that text) under root, in the order they are drawn. */
    private void shown(View root, int id, String text, List<View> found) {
        // isShown is false when this view or any ancestor is not visible, so a hidden subtree is
        // skipped as a whole.
        if (!root.isShown()) {
            return;
        }
        // A text match uses the same form that screen prints, including "(hint)" for an empty
        // field; only TextViews can match by text.
        if (text == null ? root.getId() == id : root instanceof TextView && text.equals(texts(root, false))) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                shown(group.getChildAt(i), id, text, found);
            }
        }
    }

    /** A finger on the middle of row N for that long (a tap, or a long press). */
    private void pressRow(View list, int n, long millis) {
        if (list instanceof RecyclerView) {
            RecyclerView recycler = (RecyclerView) list;
            // Scrolling first brings row n into the bound range; the list is measured 1080 px wide
            // and at most 1920 px high, then laid out at the measured height so the rows on screen
            // get holders.
            recycler.scrollToPosition(n);
            recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            recycler.layout(0, 0, 1080, recycler.getMeasuredHeight());
            RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(n);
            if (holder == null) {
                throw new IllegalArgumentException("no row " + n);
            }
            // a finger on the middle of the row: the view under it that takes clicks gets the tap
            View row = holder.itemView;
            float x = row.getLeft() + row.getWidth() / 2f;
            float y = row.getTop() + row.getHeight() / 2f;
            long now = SystemClock.uptimeMillis();
            recycler.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            // Advancing the looper by millis lets the long-press check posted by the down event
            // run before the up when millis exceeds the long-press timeout.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
            recycler.dispatchTouchEvent(MotionEvent.obtain(now, now + millis, MotionEvent.ACTION_UP, x, y, 0));
        } else {
            AbsListView absList = (AbsListView) list;
            // An AbsListView holds only its visible rows as children, so the child index is n
            // minus the first visible position; a row off screen gives null.
            View row = absList.getChildAt(n - absList.getFirstVisiblePosition());
            if (millis <= 50) {
                absList.performItemClick(row, n, absList.getItemIdAtPosition(n));
            } else if (absList.getOnItemLongClickListener() != null) {
                absList.getOnItemLongClickListener().onItemLongClick(absList, row, n, absList.getItemIdAtPosition(n));
            }
        }
    }

    /** One stroke of a finger over the view: down at the first point, through the others, up at the last. */
    private void swipe(View view, String[] points) {
        // Points are given in per cent, so a view not yet laid out, with zero width or height, has
        // nothing to map them onto.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            throw new IllegalArgumentException("the view has no size to draw on");
        }
        long start = SystemClock.uptimeMillis();
        long time = start;
        float lastX = 0;
        float lastY = 0;
        for (int i = 0; i < points.length; i++) {
            String[] xy = points[i].split(",");
            // points in per cent of the view's width and height
            float x = view.getWidth() * Float.parseFloat(xy[0]) / 100f;
            float y = view.getHeight() * Float.parseFloat(xy[1]) / 100f;
            if (i == 0) {
                view.dispatchTouchEvent(MotionEvent.obtain(start, time, MotionEvent.ACTION_DOWN, x, y, 0));
            }
            // Each segment after the first point is cut into 10 moves 10 ms apart, ending exactly
            // on the point; a single point gives only a down and an up 10 ms later.
            for (int step = 1; i > 0 && step <= 10; step++) {
                // the finger passes over the way between two points
                time += 10;
                view.dispatchTouchEvent(MotionEvent.obtain(start, time, MotionEvent.ACTION_MOVE,
                        lastX + (x - lastX) * step / 10, lastY + (y - lastY) * step / 10, 0));
            }
            lastX = x;
            lastY = y;
        }
        view.dispatchTouchEvent(MotionEvent.obtain(start, time + 10, MotionEvent.ACTION_UP, lastX, lastY, 0));
    }

    private void printScreen() {
        Activity activity = current();
        System.out.println("screen " + activity.getClass().getSimpleName());
        // The layers print in the same order find() searches them.
        if (dialog() != null) {
            System.out.println(" dialog " + dialog().getClass().getSimpleName());
            print(dialog().getWindow().getDecorView(), "  ");
        }
        if (popup() != null) {
            System.out.println(" popup");
            print(popup().getContentView(), "  ");
        }
        print(activity.getWindow().getDecorView(), " ");
    }

    private void print(View view, String indent) {
        if (!view.isShown()) {
            return;
        }
        String name = idName(view);
        String text = texts(view, false);
        // A view with neither an id nor a text gets no line, but its children are still walked.
        if (name != null || !text.isEmpty()) {
            StringBuilder line = new StringBuilder(indent).append(name == null ? "-" : name).append(' ').append(view.getClass().getSimpleName());
            if (!text.isEmpty()) {
                line.append(" \"").append(text).append('"');
            }
            if (view instanceof CompoundButton) {
                line.append(((CompoundButton) view).isChecked() ? " [checked]" : " [ ]");
            }
            System.out.println(line);
        }
        // A list prints one line per attached child row with that row's texts joined; the rows are
        // not walked further, so views inside a row get no line of their own.
        if (view instanceof RecyclerView || view instanceof AbsListView) {
            ViewGroup list = (ViewGroup) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                System.out.println(indent + "  row " + i + ": " + texts(list.getChildAt(i), true));
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + " ");
            }
        }
    }

    /** A TextView's text (or hint when empty); with deep, the texts of all visible TextViews inside. */
    private String texts(View view, boolean deep) {
        if (deep && view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            CharSequence text = textView.getText();
            // An empty field shows its hint in parentheses, the same form find() matches for a
            // quoted name.
            if ((text == null || text.length() == 0) && textView.getHint() != null) {
                return "(" + textView.getHint() + ")";
            }
            return text == null ? "" : text.toString().replace('\n', ' ');
        }
        // Without deep, a view that is not a TextView gives an empty string.
        if (!deep || !(view instanceof ViewGroup) || view.getVisibility() != View.VISIBLE) {
            return "";
        }
        List<String> parts = new ArrayList<>();
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            String part = texts(group.getChildAt(i), true);
            if (!part.isEmpty()) {
                parts.add(part);
            }
        }
        // Example: a row holding TextViews "A" and "B" gives "A | B"; empty parts are left out.
        return String.join(" | ", parts);
    }

    /**
     * The device's microphone: Robolectric's MediaRecorder writes no file; this one leaves a short
     * placeholder sound (an AMR file's header) at the recorder's output when it stops.
     */
    @Implements(MediaRecorder.class)
    public static class Microphone extends ShadowMediaRecorder {
        @Override
        @Implementation
        protected void stop() {
            super.stop();
            try {
                // Written after the recorder's own stop, at the output path the app set, so a file
                // exists where the app expects its recording.
                Files.write(Paths.get(getOutputPath()), "#!AMR\n".getBytes(StandardCharsets.US_ASCII));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    private String idName(View view) {
        if (view.getId() == View.NO_ID) {
            return null;
        }
        try {
            // getResourceEntryName throws for an id with no resource entry, such as one made at
            // run time; such views print as "-".
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }
}
