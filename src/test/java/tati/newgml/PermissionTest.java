/*
 * Walks Norj through the contacts permission. After a delay the button asks for permission, and
 * the click shows an alert whose positive button requests READ_CONTACTS with code 100. Robolectric
 * only records that request, so the test feeds denial and grant results to
 * onRequestPermissionsResult by hand. A grant turns the button to finish, which opens
 * List_activity and finishes Norj.
 */
package tati.newgml;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PermissionTest {

    @Test
    public void asksForContactsThenOpensList() {
        Norj norj = Robolectric.buildActivity(Norj.class).setup().get();
        // Four seconds of looper time pass before the button carries its label.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals("grand us permission", norj.actionButton.getText().toString());

        norj.actionButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The main looper is drained so that anything the click posted has run before the recorded
        // request is read.
        ShadowLooper.idleMainLooper();
        ShadowActivity.PermissionsRequest request = shadowOf(norj).getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_CONTACTS}, request.requestedPermissions);

        // A denial is delivered directly with the recorded code and permissions; the button must
        // keep asking.
        norj.onRequestPermissionsResult(100, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("You can't use the app without permission", ShadowToast.getTextOfLatestToast());
        assertEquals("grand us permission", norj.actionButton.getText().toString());

        // The grant is also made on the application, so a permission check inside the callback
        // sees READ_CONTACTS as held.
        shadowOf(norj.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        norj.onRequestPermissionsResult(100, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("finish", norj.actionButton.getText().toString());
        norj.actionButton.performClick();
        assertEquals(List_activity.class.getName(), shadowOf(norj).getNextStartedActivity().getComponent().getClassName());
        assertTrue(norj.isFinishing());
    }
}
