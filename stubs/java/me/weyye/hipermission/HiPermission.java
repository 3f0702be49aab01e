// Stand-in for HiPermission: lists the missing permissions in a dialog, requests them, reports each to PermissionCallback.
package me.weyye.hipermission;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class HiPermission {
    private final Context context;
    private List<PermissionItem> items = new ArrayList<>();
    private int filterColor;

    private HiPermission(Context context) {
        this.context = context;
    }

    public static HiPermission create(Context context) {
        return new HiPermission(context);
    }

    public HiPermission permissions(List<PermissionItem> items) {
        this.items = items;
        return this;
    }

    /**
     * The color is only stored and never read in this stub, unlike HiPermission, which tints the
     * permission icons in its dialog with it.
     */
    public HiPermission filterColor(int color) {
        filterColor = color;
        return this;
    }

    public void checkMutiPermission(final PermissionCallback callback) {
        final List<PermissionItem> missing = new ArrayList<>();
        StringBuilder names = new StringBuilder();
        for (PermissionItem item : items) {
            if (ContextCompat.checkSelfPermission(context, item.Permission) == PackageManager.PERMISSION_GRANTED) continue;
            missing.add(item);
            names.append(names.length() == 0 ? "" : "、").append(item.PermissionName);
        }
        if (missing.isEmpty()) {
            callback.onFinish();
            return;
        }
        // A plain AlertDialog lists only the permission names, unlike HiPermission's own styled
        // dialog, which also shows each item's icon.
        new AlertDialog.Builder(context).setTitle("权限申请").setMessage("为了能够正常使用，请开启这些权限：" + names)
                .setPositiveButton("开启", (d, w) -> request(missing, callback))
                .setOnCancelListener(d -> callback.onClose()).show();
    }

    private void request(List<PermissionItem> missing, PermissionCallback callback) {
        RequestFragment f = new RequestFragment();
        f.items = missing;
        f.callback = callback;
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().add(f, "HiPermission").commitNowAllowingStateLoss();
        String[] perms = new String[missing.size()];
        for (int i = 0; i < perms.length; i++) perms[i] = missing.get(i).Permission;
        f.requestPermissions(perms, 1);
    }

    /** Headless fragment that receives the system's answer to the request. */
    public static class RequestFragment extends Fragment {
        List<PermissionItem> items;
        PermissionCallback callback;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            boolean all = true;
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    callback.onGuarantee(permissions[i], i);
                } else {
                    all = false;
                    callback.onDeny(permissions[i], i);
                }
            }
            if (all) callback.onFinish();
            else callback.onClose();
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
