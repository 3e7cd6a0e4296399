// Stand-in for the device's contacts (the com.android.contacts provider), which Robolectric lacks:
// it holds the contacts and numbers inserted into it and answers List_activity's two queries.
// Register it with Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY).
package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;

public class ContactsProvider extends ContentProvider {

    public SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY, display_name TEXT)");
        db.execSQL("CREATE TABLE phones (_id INTEGER PRIMARY KEY, contact_id INTEGER, data1 TEXT)");
        return true;
    }

    /** Contacts.CONTENT_URI takes DISPLAY_NAME; Phone.CONTENT_URI takes CONTACT_ID and NUMBER. */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, db.insert(Phone.CONTENT_URI.equals(uri) ? "phones" : "contacts", null, values));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (Phone.CONTENT_URI.equals(uri)) return db.query("phones", projection, selection, selectionArgs, null, null, sortOrder);
        // For any other URI, this stub ignores projection, selection and sort order and always
        // gives _id, display_name and has_phone_number by _id, unlike the real contacts provider,
        // which honors them.
        return db.rawQuery("SELECT _id, display_name, EXISTS (SELECT 1 FROM phones WHERE contact_id = contacts._id)"
                + " AS has_phone_number FROM contacts ORDER BY _id", null);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
