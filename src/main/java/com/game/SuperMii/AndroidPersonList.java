/*
 * Reads and writes the device contacts through the contacts provider for native code. sActivity
 * must be set by Init before any other call. The count and the list pages both come from the same
 * phone query, so paging by position lines up with the count. setAddressBook inserts a raw contact
 * and then its name and phone data rows; getPersonPhoto looks up a contact's photo row and passes
 * the bytes to UtilityHelper.
 */
package com.game.SuperMii;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The device's contacts, through the contacts provider. Contacts are listed one entry per phone
 * number, in name order, so GetPersonCount and GetPersonList page over the same rows.
 */
public class AndroidPersonList {
    /**
     * Its content resolver is used for every query and insert; null until Init.
     */
    private static Activity sActivity = null;

    public static void Init(Activity activity) {
        sActivity = activity;
    }

    /**
     * Column order matters: GetPersonList reads 0 as contact id, 1 as name and 2 as number. A
     * contact with two numbers gives two rows.
     */
    private static Cursor queryPhones() {
        return sActivity.getContentResolver().query(Phone.CONTENT_URI,
                new String[]{Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER}, null, null, Phone.DISPLAY_NAME);
    }

    public static int GetPersonCount() {
        Cursor cursor = queryPhones();
        // A null cursor, where the provider gives no result, counts as no contacts.
        if (cursor == null) {
            return 0;
        }
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * A JSON array of {"id", "name", "phone"} for the rows start to start + count - 1; rows past the
     * end are left out.
     */
    public static String GetPersonList(int start, int count) {
        JSONArray list = new JSONArray();
        Cursor cursor = queryPhones();
        if (cursor == null) {
            return list.toString();
        }
        try {
            // Stops at start + count or at the first position past the end; for example, with 10
            // rows, start 8 and count 5 give rows 8 and 9, and a negative start gives an empty
            // list.
            for (int i = start; i < start + count && cursor.moveToPosition(i); ++i) {
                JSONObject person = new JSONObject();
                // This id is the contact id that getPersonPhoto takes.
                person.put("id", cursor.getLong(0));
                person.put("name", cursor.getString(1));
                person.put("phone", cursor.getString(2));
                list.put(person);
            }
        } catch (JSONException e) {
            UtilityHelper.Log(e.getMessage());
        } finally {
            cursor.close();
        }
        return list.toString();
    }

    /**
     * Adds the raw contact id and mime type to the caller's values, so each data row is tied to
     * the new raw contact.
     */
    private static Uri insertData(ContentResolver resolver, long rawContactId, String mimeType, ContentValues values) {
        values.put(Data.RAW_CONTACT_ID, rawContactId);
        values.put(Data.MIMETYPE, mimeType);
        return resolver.insert(Data.CONTENT_URI, values);
    }

    /**
     * Saves a new contact with this name and mobile number. Returns whether it was written.
     */
    public static boolean setAddressBook(int number, String name) {
        ContentResolver resolver = sActivity.getContentResolver();
        try {
            // An empty raw contact is inserted first and its id ties the name and phone rows
            // together; a failure here, including a null insert result, ends in the catch and
            // returns false.
            long rawContactId = ContentUris.parseId(resolver.insert(RawContacts.CONTENT_URI, new ContentValues()));
            ContentValues nameValues = new ContentValues();
            nameValues.put(StructuredName.DISPLAY_NAME, name);
            ContentValues phoneValues = new ContentValues();
            // The int is written as its decimal string, so 5551234 becomes "5551234".
            phoneValues.put(Phone.NUMBER, String.valueOf(number));
            phoneValues.put(Phone.TYPE, Phone.TYPE_MOBILE);
            // && means the phone row is written only if the name row was; a raw contact already
            // inserted stays when a later insert fails.
            return insertData(resolver, rawContactId, StructuredName.CONTENT_ITEM_TYPE, nameValues) != null
                    && insertData(resolver, rawContactId, Phone.CONTENT_ITEM_TYPE, phoneValues) != null;
        } catch (Exception e) {
            UtilityHelper.Log("setAddressBook: " + e.getMessage());
            return false;
        }
    }

    /**
     * Sends the contact's photo bytes to native, empty when the contact has none.
     */
    public static void getPersonPhoto(int id) {
        byte[] photo = null;
        // Matches the contact id and the photo mime type; only the first matching row's blob is
        // used.
        Cursor cursor = sActivity.getContentResolver().query(Data.CONTENT_URI, new String[]{Photo.PHOTO},
                Data.CONTACT_ID + "=? AND " + Data.MIMETYPE + "=?",
                new String[]{String.valueOf(id), Photo.CONTENT_ITEM_TYPE}, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                photo = cursor.getBlob(0);
            }
            cursor.close();
        }
        // Native always gets an array, empty when there is no cursor, no photo row or a null blob.
        UtilityHelper.onGetPhotoResult(photo == null ? new byte[0] : photo);
    }
}
