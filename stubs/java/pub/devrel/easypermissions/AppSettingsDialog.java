// Stand-in for EasyPermissions' AppSettingsDialog: asks the user to open the app's system settings page.
package pub.devrel.easypermissions;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;

public class AppSettingsDialog {
    public static final int DEFAULT_SETTINGS_REQ_CODE = 16061;
    private final Fragment host;
    private final String rationale, title;

    private AppSettingsDialog(Fragment host, String rationale, String title) {
        this.host = host;
        this.rationale = rationale;
        this.title = title;
    }

    public void show() {
        new AlertDialog.Builder(host.getActivity()).setTitle(title).setMessage(rationale)
                .setPositiveButton(android.R.string.ok, (d, w) -> host.startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", host.getActivity().getPackageName(), null)), DEFAULT_SETTINGS_REQ_CODE))
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    public static class Builder {
        private final Fragment host;
        private String rationale, title;

        public Builder(Fragment host) {
            this.host = host;
        }

        public Builder setRationale(String rationale) {
            this.rationale = rationale;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * An unset rationale or title stays null here, whereas EasyPermissions falls back to its
         * default strings.
         */
        public AppSettingsDialog build() {
            return new AppSettingsDialog(host, rationale, title);
        }
    }
}
