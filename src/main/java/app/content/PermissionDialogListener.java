/*
 * Dialog click handler that hands a permission request to ActivityCompat for the stored activity;
 * it does not check which button was pressed, so any button it is set on starts the request.
 */
package app.content;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

/**
 * The ok of Norj's dialog: requests READ_CONTACTS with request code 100, which
 * Norj.onRequestPermissionsResult handles.
 */
public class PermissionDialogListener implements DialogInterface.OnClickListener {

    public Activity activity;

    public PermissionDialogListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Nothing comes back here; the system shows its own prompt and the result arrives later in
        // the activity's callback.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_CONTACTS}, 100);
    }
}
