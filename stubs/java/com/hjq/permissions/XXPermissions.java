// Stand-in for the permissions library's XXPermissions (library not served by Maven Central here).
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.hjq.permissions.permission.PermissionLists;
import com.hjq.permissions.permission.base.IPermission;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Asks for permissions: runtime permissions through the system dialog, all-files access and
 * overlay permission through their settings screens, then reports to the OnPermissionCallback.
 * On older systems all-files access means the storage permissions and READ_MEDIA_IMAGES means
 * READ_EXTERNAL_STORAGE.
 */
public final class XXPermissions {
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    private final Context context;
    private final List<IPermission> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    /** The stand-in makes no manifest check, so there is nothing to switch. */
    public static void setCheckMode(boolean checkMode) {
    }

    /** Requests always go through this class's own flow; the app gives the plain interface. */
    public static void setPermissionInterceptor(Class<? extends OnPermissionInterceptor> interceptor) {
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(List<String> names) {
        for (String name : names) {
            permissions.add(PermissionLists.getPermission(name));
        }
        return this;
    }

    public XXPermissions permissions(IPermission... list) {
        permissions.addAll(Arrays.asList(list));
        return this;
    }

    public void request(OnPermissionCallback callback) {
        new Request(findActivity(context), new ArrayList<>(permissions), callback).start();
    }

    public static boolean isGranted(Context context, String... names) {
        for (String name : names) {
            if (!isGranted(context, name)) {
                return false;
            }
        }
        return true;
    }

    public static void startPermissionActivity(Context context, IPermission... permissions) {
        startPermissionActivity(context, Arrays.asList(permissions));
    }

    /** Opens the settings screen for the permissions (IPermission objects or names). */
    public static void startPermissionActivity(Context context, List<?> permissions) {
        Intent intent = null;
        if (permissions.size() == 1) {
            Object p = permissions.get(0);
            intent = settingsIntent(context, p instanceof IPermission ? ((IPermission) p).getPermissionName() : String.valueOf(p));
        }
        if (intent == null) {
            intent = detailsIntent(context);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent details = detailsIntent(context);
            if (!(context instanceof Activity)) {
                details.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(details);
        }
    }

    private static Intent detailsIntent(Context context) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
    }

    /** The settings screen of a permission granted there, or null for a runtime permission. */
    private static Intent settingsIntent(Context context, String name) {
        Uri uri = Uri.parse("package:" + context.getPackageName());
        if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(name) && Build.VERSION.SDK_INT >= 30) {
            return new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, uri);
        }
        if (Manifest.permission.SYSTEM_ALERT_WINDOW.equals(name)) {
            return new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, uri);
        }
        return null;
    }

    /** The runtime permissions that stand for the name on this system (none for a settings one). */
    private static List<String> runtimeNames(String name) {
        if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(name)) {
            return Build.VERSION.SDK_INT >= 30 ? Collections.emptyList()
                    : Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (Manifest.permission.SYSTEM_ALERT_WINDOW.equals(name)) {
            return Collections.emptyList();
        }
        if (Manifest.permission.READ_MEDIA_IMAGES.equals(name) && Build.VERSION.SDK_INT < 33) {
            return Collections.singletonList(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        return Collections.singletonList(name);
    }

    private static boolean isGranted(Context context, String name) {
        if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(name) && Build.VERSION.SDK_INT >= 30) {
            // The app-op behind Environment.isExternalStorageManager, checked for this app.
            int mode = context.getSystemService(AppOpsManager.class).unsafeCheckOpNoThrow(
                    AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), context.getPackageName());
            if (mode == AppOpsManager.MODE_DEFAULT) {
                return ContextCompat.checkSelfPermission(context, name) == PackageManager.PERMISSION_GRANTED;
            }
            return mode == AppOpsManager.MODE_ALLOWED;
        }
        if (Manifest.permission.SYSTEM_ALERT_WINDOW.equals(name)) {
            return Settings.canDrawOverlays(context);
        }
        for (String runtime : runtimeNames(name)) {
            if (ContextCompat.checkSelfPermission(context, runtime) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** One request: the system dialog for the missing runtime permissions, then each settings screen. */
    private final class Request {
        private final Activity activity;
        private final List<IPermission> list;
        private final OnPermissionCallback callback;
        private final Set<String> askedInSettings = new HashSet<>();
        private boolean asked;

        Request(Activity activity, List<IPermission> list, OnPermissionCallback callback) {
            this.activity = activity;
            this.list = list;
            this.callback = callback;
        }

        void start() {
            // With no ComponentActivity behind the context, including none at all, this stub asks
            // nothing and reports the current state to the callback at once; the library's
            // XXPermissions instead rejects a context without an Activity and does not report to
            // the callback.
            if (!(activity instanceof ComponentActivity)) {
                finish();
                return;
            }
            List<String> missing = new ArrayList<>();
            for (IPermission p : list) {
                for (String runtime : runtimeNames(p.getPermissionName())) {
                    if (!missing.contains(runtime)
                            && ContextCompat.checkSelfPermission(activity, runtime) != PackageManager.PERMISSION_GRANTED) {
                        missing.add(runtime);
                    }
                }
            }
            if (missing.isEmpty()) {
                askInSettings();
                return;
            }
            asked = true;
            List<ActivityResultLauncher<String[]>> holder = new ArrayList<>();
            holder.add(((ComponentActivity) activity).getActivityResultRegistry().register(
                    "XXPermissions#" + NEXT_KEY.incrementAndGet(),
                    new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                        holder.get(0).unregister();
                        askInSettings();
                    }));
            holder.get(0).launch(missing.toArray(new String[0]));
        }

        private void askInSettings() {
            for (IPermission p : list) {
                String name = p.getPermissionName();
                Intent intent = settingsIntent(activity, name);
                if (intent == null || isGranted(activity, name) || !askedInSettings.add(name)) {
                    continue;
                }
                asked = true;
                List<ActivityResultLauncher<Intent>> holder = new ArrayList<>();
                holder.add(((ComponentActivity) activity).getActivityResultRegistry().register(
                        "XXPermissions#" + NEXT_KEY.incrementAndGet(),
                        new ActivityResultContracts.StartActivityForResult(), result -> {
                            holder.get(0).unregister();
                            askInSettings();
                        }));
                try {
                    holder.get(0).launch(intent);
                    return;
                } catch (ActivityNotFoundException e) {
                    holder.get(0).unregister();
                }
            }
            finish();
        }

        private void finish() {
            List<IPermission> granted = new ArrayList<>();
            List<IPermission> denied = new ArrayList<>();
            boolean doNotAskAgain = false;
            for (IPermission p : list) {
                String name = p.getPermissionName();
                if (isGranted(context, name)) {
                    granted.add(p);
                    continue;
                }
                denied.add(p);
                if (asked) {
                    if (settingsIntent(context, name) != null) {
                        doNotAskAgain = true;
                    }
                    for (String runtime : runtimeNames(name)) {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, runtime)) {
                            doNotAskAgain = true;
                        }
                    }
                }
            }
            callback.onResult(granted, denied);
            if (!granted.isEmpty()) {
                callback.onGranted(names(granted), denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                callback.onDenied(names(denied), doNotAskAgain);
            }
        }

        private List<String> names(List<IPermission> ps) {
            List<String> names = new ArrayList<>();
            for (IPermission p : ps) {
                names.add(p.getPermissionName());
            }
            return names;
        }
    }
}
