// Stand-in for EasyPermissions 2.x: check and request runtime permissions, report the result to PermissionCallbacks.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class EasyPermissions {
    public interface PermissionCallbacks extends ActivityCompat.OnRequestPermissionsResultCallback {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    public static boolean hasPermissions(Context context, String... perms) {
        for (String p : perms)
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) return false;
        return true;
    }

    public static void requestPermissions(final Activity host, String rationale, final int requestCode, final String... perms) {
        if (hasPermissions(host, perms)) {
            int[] granted = new int[perms.length];
            onRequestPermissionsResult(requestCode, perms, granted, host);
            return;
        }
        boolean explain = false;
        for (String p : perms) explain |= ActivityCompat.shouldShowRequestPermissionRationale(host, p);
        if (!explain) {
            ActivityCompat.requestPermissions(host, perms, requestCode);
            return;
        }
        new AlertDialog.Builder(host).setMessage(rationale).setCancelable(false)
                .setPositiveButton(android.R.string.ok, (d, w) -> ActivityCompat.requestPermissions(host, perms, requestCode))
                .setNegativeButton(android.R.string.cancel, (d, w) -> {
                    int[] denied = new int[perms.length];
                    java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
                    onRequestPermissionsResult(requestCode, perms, denied, host);
                }).show();
    }

    /**
     * Only the two callbacks are called in this stub, unlike EasyPermissions, which also runs
     * AfterPermissionGranted-annotated methods once everything is granted.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        List<String> granted = new ArrayList<>(), denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++)
            (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
        for (Object r : receivers) {
            if (!(r instanceof PermissionCallbacks)) continue;
            if (!granted.isEmpty()) ((PermissionCallbacks) r).onPermissionsGranted(requestCode, granted);
            if (!denied.isEmpty()) ((PermissionCallbacks) r).onPermissionsDenied(requestCode, denied);
        }
    }

    public static boolean somePermissionPermanentlyDenied(Fragment host, List<String> perms) {
        for (String p : perms)
            if (!host.shouldShowRequestPermissionRationale(p)) return true;
        return false;
    }
}
