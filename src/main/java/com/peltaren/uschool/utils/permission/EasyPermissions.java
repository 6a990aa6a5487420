/*
 * Drives a permission request from start to finish. requestPermissions checks whether the system
 * wants a rationale, shows it if so, and then asks through request. The system then answers the
 * host, and the host must pass that answer to onRequestPermissionsResult. That method splits the
 * permissions into granted and denied, calls the receivers' callbacks, and only when none was
 * denied runs their AfterPermissionGranted methods by reflection. showRationaleDialog handles the
 * "don't ask again" case by sending the user to the app's settings page.
 */
package com.peltaren.uschool.utils.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: checking, asking (with a rationale first), handing the answer to the
 * host's {@link PermissionCallbacks} and running its {@link AfterPermissionGranted} method once
 * all are granted. The host is an Activity or a support Fragment.
 */
public class EasyPermissions {

    /**
     * Extending the system's result callback lets the same host receive both the raw answer and
     * these split lists.
     */
    public interface PermissionCallbacks extends ActivityCompat.OnRequestPermissionsResultCallback {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    /**
     * True for an empty list; a single permission not granted makes the whole check false.
     */
    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    /** Asks for the permissions; when the system says a reason is due, the rationale is shown first. */
    public static void requestPermissions(final Object host, String rationale, final int requestCode, final String... perms) {
        final Activity activity = activityOf(host);
        boolean showRationale = false;
        for (String perm : perms) {
            // One permission that needs a reason is enough to show the rationale for the whole
            // request.
            showRationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, perm);
        }
        if (!showRationale) {
            request(host, requestCode, perms);
            return;
        }
        // Not cancellable, so the user must pick OK (ask) or Cancel (report every permission as
        // denied).
        new AlertDialog.Builder(activity)
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request(host, requestCode, perms);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel never reaches the system, so the denial is reported here with the
                        // full requested list.
                        if (host instanceof PermissionCallbacks) {
                            ((PermissionCallbacks) host).onPermissionsDenied(requestCode, toList(perms));
                        }
                    }
                })
                .show();
    }

    /** Hands the system's answer to each receiver that takes callbacks. */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // Each permission is paired with the result at the same index. For example, {CAMERA,
        // STORAGE} with {GRANTED, DENIED} gives granted [CAMERA] and denied [STORAGE]: both
        // callbacks are called and no annotated method runs.
        for (int i = 0; i < permissions.length; i++) {
            (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
        }
        for (Object receiver : receivers) {
            if (receiver instanceof PermissionCallbacks) {
                if (!granted.isEmpty()) ((PermissionCallbacks) receiver).onPermissionsGranted(requestCode, granted);
                if (!denied.isEmpty()) ((PermissionCallbacks) receiver).onPermissionsDenied(requestCode, denied);
            }
            // Runs for every receiver, including ones that take no callbacks, but only when at
            // least one permission was granted and none was denied. An empty answer therefore
            // triggers nothing.
            if (!granted.isEmpty() && denied.isEmpty()) runAnnotatedMethods(receiver, requestCode);
        }
    }

    /**
     * When one of the denied permissions is denied for good ("don't ask again"), shows the
     * rationale with a button that opens the app's settings page. Returns whether it was shown.
     */
    public static boolean showRationaleDialog(Object host, String rationale, int positiveButton, int negativeButton,
                                              DialogInterface.OnClickListener negativeListener, List<String> deniedPerms) {
        final Activity activity = activityOf(host);
        boolean deniedForGood = false;
        for (String perm : deniedPerms) {
            // After "don't ask again" the system stops asking for a reason, so a false answer for
            // any denied permission means asking again would show nothing.
            deniedForGood |= !ActivityCompat.shouldShowRequestPermissionRationale(activity, perm);
        }
        if (!deniedForGood) return false;
        new AlertDialog.Builder(activity)
                .setMessage(rationale)
                .setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The settings page is opened for this app's own package, where the user
                        // can grant the permission by hand.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(intent);
                    }
                })
                .setNegativeButton(negativeButton, negativeListener)
                .show();
        return true;
    }

    private static void request(Object host, int requestCode, String[] perms) {
        // A Fragment asks for itself, so the answer goes to the Fragment's own
        // onRequestPermissionsResult rather than the Activity's.
        if (host instanceof Fragment) {
            ((Fragment) host).requestPermissions(perms, requestCode);
        } else {
            ActivityCompat.requestPermissions((Activity) host, perms, requestCode);
        }
    }

    private static Activity activityOf(Object host) {
        return host instanceof Fragment ? ((Fragment) host).getActivity() : (Activity) host;
    }

    private static List<String> toList(String[] perms) {
        List<String> list = new ArrayList<>();
        for (String perm : perms) list.add(perm);
        return list;
    }

    private static void runAnnotatedMethods(Object receiver, int requestCode) {
        // Walks up the class chain so that annotated methods declared in superclasses are found
        // too, stopping before Object.
        for (Class<?> type = receiver.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                AfterPermissionGranted annotation = method.getAnnotation(AfterPermissionGranted.class);
                if (annotation != null && annotation.value() == requestCode) {
                    try {
                        // setAccessible lets private annotated methods run. They are called with
                        // no arguments, so a method with parameters fails here and the failure is
                        // rethrown as a RuntimeException.
                        method.setAccessible(true);
                        method.invoke(receiver);
                    } catch (Exception e) {
                        throw new RuntimeException("Cannot run " + method.getName(), e);
                    }
                }
            }
        }
    }
}
