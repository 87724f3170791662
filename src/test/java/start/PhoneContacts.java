package start;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowContentResolver;

/**
 * The phone's contacts provider, as the test host stands in for it: the contacts put on the phone (a
 * name and an email each, no phone number) answered to the queries an app makes of ContactsContract
 * (the contacts by name, a contact's emails, its phones).
 */
public final class PhoneContacts extends ContentProvider {

    /** Each contact's id, name and email, in the order added. */
    private static final List<String[]> CONTACTS = new ArrayList<>();

    /** Puts a contact on the phone; the provider is registered for the contacts authority. */
    public static void add(String name, String email) {
        CONTACTS.add(new String[] {String.valueOf(CONTACTS.size() + 1), name, email});
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new PhoneContacts());
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        if (uri.equals(ContactsContract.Contacts.CONTENT_URI)) {
            MatrixCursor contacts = new MatrixCursor(new String[] {ContactsContract.Contacts._ID,
                    ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER});
            CONTACTS.stream().sorted((a, b) -> a[1].compareToIgnoreCase(b[1]))
                    .forEach(contact -> contacts.addRow(new Object[] {contact[0], contact[1], 0}));
            return contacts;
        }
        if (uri.equals(Email.CONTENT_URI)) {
            MatrixCursor emails = new MatrixCursor(new String[] {Email.DATA, Email.TYPE});
            for (String[] contact : CONTACTS) {
                if (args != null && contact[0].equals(args[0])) {
                    emails.addRow(new Object[] {contact[2], Email.TYPE_HOME});
                }
            }
            return emails;
        }
        return uri.equals(Phone.CONTENT_URI) ? new MatrixCursor(new String[] {Phone.NUMBER, Phone.TYPE}) : null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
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
