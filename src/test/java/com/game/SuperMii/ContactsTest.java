/*
 * Exercises the address-book calls and GetMac of UtilityHelper against an in-memory contacts
 * provider, registered under the ContactsContract authority before each test. Saved contacts are
 * read back as a count and as a JSON page of id, name and phone sorted by name. A stored photo's
 * bytes are passed to native, and GetMac returns the MAC address set on the shadow Wi-Fi
 * connection info.
 */
package com.game.SuperMii;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.Data;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class ContactsTest extends GameTestCase {
    /**
     * Each URI's last path segment is used as the table or view name, so raw_contacts, data and
     * phones URIs reach the tables and view created in onCreate.
     */
    public static class Provider extends ContentProvider {
        SQLiteDatabase db;

        public boolean onCreate() {
            // A null path gives an in-memory database, so each provider instance starts empty.
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE raw_contacts(contact_id)");
            db.execSQL("CREATE TABLE data(raw_contact_id, contact_id INT, mimetype, data1, data2, data15)");
            // Pairs each phone row with the name row of the same contact_id, giving contact_id,
            // display_name and the number in data1. A contact lacking either row is left out.
            db.execSQL("CREATE VIEW phones AS SELECT p.contact_id, n.data1 display_name, p.data1 FROM data p JOIN data n"
                    + " USING(contact_id) WHERE p.mimetype LIKE '%phone_v2' AND n.mimetype LIKE '%name'");
            return true;
        }

        public Uri insert(Uri uri, ContentValues v) {
            // Copying raw_contact_id into contact_id makes each raw contact its own contact, so
            // the phones view can join its rows. The returned URI ends with the new SQLite row id.
            v.put("contact_id", v.getAsLong("raw_contact_id"));
            return ContentUris.withAppendedId(uri, db.insert(uri.getLastPathSegment(), null, v));
        }

        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            return db.query(uri.getLastPathSegment(), p, s, a, null, null, o);
        }

        public String getType(Uri uri) {
            return null;
        }

        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    @Before
    public void setUpContacts() {
        Robolectric.setupContentProvider(Provider.class, ContactsContract.AUTHORITY);
    }

    /**
     * Joins one page of GetPersonList into text, writing id, name and phone with no separator and
     * a space after each entry; contact 2 named Ann with phone 111 gives "2Ann111 ".
     */
    private static String rows(int start, int count) throws Exception {
        JSONArray list = new JSONArray(UtilityHelper.GetPersonList(start, count));
        String text = "";
        for (int i = 0; i < list.length(); ++i) {
            JSONObject o = list.getJSONObject(i);
            text += o.getString("id") + o.getString("name") + o.getString("phone") + " ";
        }
        return text;
    }

    @Test
    public void savedContactsAreCountedAndListedByName() throws Exception {
        start();
        assertTrue(UtilityHelper.setAddressBook("Zoe", 222));
        assertTrue(UtilityHelper.setAddressBook("Ann", 111));
        assertEquals(2, UtilityHelper.GetPersonCount());
        // Zoe was saved first and got id 1, and Ann got id 2. Sorting by name puts Ann first, so
        // start 1 with count 1 skips her.
        assertEquals("2Ann111 1Zoe222 ", rows(0, 5));
        assertEquals("1Zoe222 ", rows(1, 1));
        // Start 2 is past both contacts and gives an empty JSON array, not an error.
        assertEquals("[]", UtilityHelper.GetPersonList(2, 3));
    }

    @Test
    public void contactPhotoReachesNative() {
        SuperMii act = start();
        UtilityHelper.setAddressBook("Ann", 111);
        ContentValues v = new ContentValues();
        // Raw contact 1 is Ann, the only saved contact. Contact 2 has no photo, and native gets an
        // empty buffer.
        v.put(Data.RAW_CONTACT_ID, 1);
        v.put(Data.MIMETYPE, Photo.CONTENT_ITEM_TYPE);
        v.put(Photo.PHOTO, "JPEG".getBytes());
        act.getContentResolver().insert(Data.CONTENT_URI, v);
        // Clears the calls made by start and setAddressBook so only the two photo results remain.
        natives();
        UtilityHelper.getPersonPhoto(1);
        UtilityHelper.getPersonPhoto(2);
        assertEquals(asList("nativeGetPhotoResult(JPEG)", "nativeGetPhotoResult()"), natives());
    }

    @Test
    public void getMacGivesReportedAddress() {
        SuperMii act = start();
        WifiManager wifi = (WifiManager) act.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi.getConnectionInfo()).setMacAddress("0a:1b:2c:3d:4e:5f");
        assertEquals("0a:1b:2c:3d:4e:5f", UtilityHelper.GetMac());
    }
}
