/*
 * Robolectric tests of the contacts flow. List_activity reads contacts through the
 * ContactsProvider stub, and its rows open Resul. From the fourth tap on, for as far as the test
 * goes, taps follow the store flow driven by AppConfig.ratingConfig. Contacts are seeded with add
 * before open builds the activity. The tap test relies on List_activity.selectedName and
 * ratingConfig being static, so their values carry across taps.
 */
package tati.newgml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.content.AppConfig;
import host.ContactsProvider;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    /**
     * Each test builds a fresh provider whose onCreate makes a new in-memory database, so contacts
     * never carry over between tests.
     */
    @Before
    public void deviceContacts() {
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
    }

    /**
     * Inserts one contact, then one phone row per number, tied to it by the id parsed from the
     * returned URI; with no numbers the contact has no phone, as Bob below.
     */
    static void add(String name, String... numbers) {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues contact = new ContentValues();
        contact.put(ContactsContract.Contacts.DISPLAY_NAME, name);
        long id = ContentUris.parseId(resolver.insert(ContactsContract.Contacts.CONTENT_URI, contact));
        for (String number : numbers) {
            ContentValues phone = new ContentValues();
            phone.put(Phone.CONTACT_ID, id);
            phone.put(Phone.NUMBER, number);
            resolver.insert(Phone.CONTENT_URI, phone);
        }
    }

    /**
     * Idles five seconds of main-looper time so that loading work posted with a delay of up to
     * that long has run before the list is read.
     */
    static List_activity open() {
        List_activity list = Robolectric.buildActivity(List_activity.class).setup().get();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        return list;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void oneRowPerNameWithANumber() {
        // Four contacts: Bob has no number and the second Alice repeats a name, so only the first
        // Alice and Carol become rows, in insert order.
        add("Alice", "111", "112");
        add("Bob");
        add("Alice", "222");
        add("Carol", "333");
        List_activity list = open();
        assertEquals(2, list.listView.getAdapter().getCount());
        // Position 1 is Carol, and contact_im holds her initial.
        View row = list.listView.getAdapter().getView(1, null, list.listView);
        assertEquals("Carol", text(row, R.id.contact_name));
        assertEquals("333", text(row, R.id.contact_number));
        assertEquals("C", text(row, R.id.contact_im));
        // The first Alice shows her first number, 111, rather than 112 or the second Alice's 222.
        assertEquals("111", text(list.listView.getAdapter().getView(0, null, list.listView), R.id.contact_number));
        assertEquals(View.GONE, list.layout.getVisibility());
    }

    @Test
    public void noContactFound() {
        List_activity list = open();
        // With an empty provider no adapter is set at all, rather than an empty one, and the
        // message goes to emptyText instead.
        assertNull(list.listView.getAdapter());
        assertEquals("No contact found!", list.emptyText.getText().toString());
    }

    @Test
    public void threeTapsOpenResultThenTheStoreFlow() {
        add("Alice", "111");
        List_activity list = open();
        View tap = list.listView.getAdapter().getView(0, null, list.listView).findViewById(R.id.layout);
        // Each of the first three taps must open Resul and set the static selectedName; the name
        // is cleared before each tap so every pass proves that the tap set it again.
        for (int i = 0; i < 3; i++) {
            List_activity.selectedName = null;
            tap.performClick();
            assertEquals(Resul.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
            assertEquals("Alice", List_activity.selectedName);
        }

        // The part after " - " is read as text@button@package; the package 0 must give the
        // no-information toast and start nothing.
        AppConfig.ratingConfig = "1@a@b - 0@0@0";
        tap.performClick();
        assertEquals("No information available! Please try again later.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(list).getNextStartedActivity());

        // With text and button both 0, the tap opens the store directly for the package.
        AppConfig.ratingConfig = "1@a@b - 0@0@com.example.other";
        tap.performClick();
        assertEquals(Uri.parse("market://details?id=com.example.other"), shadowOf(list).getNextStartedActivity().getData());
        // Once that package counts as installed, a tap must show one toast and start nothing.
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.other";
        shadowOf(list.getPackageManager()).installPackage(installed);
        ShadowToast.reset();
        tap.performClick();
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(shadowOf(list).getNextStartedActivity());

        // Non-zero text and button make the tap show a dialog with them, and its button opens the
        // store and closes the dialog.
        AppConfig.ratingConfig = "1@a@b - Try our app@Install@com.example.chat";
        tap.performClick();
        Dialog store = ShadowDialog.getLatestDialog();
        assertEquals("Try our app", ((TextView) store.findViewById(R.id.textView)).getText().toString());
        Button install = store.findViewById(R.id.button);
        assertEquals("Install", install.getText().toString());
        install.performClick();
        assertEquals(Uri.parse("market://details?id=com.example.chat"), shadowOf(list).getNextStartedActivity().getData());
        assertFalse(store.isShowing());
    }

    @Test
    public void resultCutsLongNamesThenHasNoInformation() {
        // selectedName is static, so it is set before Resul is built and reads it during setup.
        List_activity.selectedName = "Bartholomew Fitzgerald";
        Resul result = Robolectric.buildActivity(Resul.class).setup().get();
        TextView message = result.findViewById(R.id.textView);
        // The 22-character name is shown as its first 19 characters plus "...", while the
        // 20-character name below is shown whole.
        assertEquals("opening discussion with Bartholomew Fitzger...", message.getText().toString());
        assertEquals(View.INVISIBLE, result.backButton.getVisibility());
        // After fifteen seconds of looper time the wait is over: the message changes, back appears
        // and the progress bar hides.
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
        assertEquals("No information available for contacts!", message.getText().toString());
        assertEquals(View.VISIBLE, result.backButton.getVisibility());
        assertEquals(View.INVISIBLE, result.progressBar.getVisibility());

        List_activity.selectedName = "Twenty Characters Ok";
        result = Robolectric.buildActivity(Resul.class).setup().get();
        assertEquals("opening discussion with Twenty Characters Ok", ((TextView) result.findViewById(R.id.textView)).getText().toString());
    }
}
