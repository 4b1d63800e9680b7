/*
 * Keeps city names in a one-table SQLite database next to each name's pinyin, so the picker can
 * list them alphabetically. setAllCities wipes and refills the table in one transaction, and
 * getAllCities reads it sorted by pinyin, then name. Both open the database through the helper and
 * close it before returning.
 */
package mega.sdbean.com.assembleinningsim.sdk.CityPicker;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zaaach.citypicker.model.City;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;
import java.util.List;

/**
 * The city picker's list of all cities, kept in a local database as the server last sent it and
 * read back in pinyin order.
 */
public class DBManager {

    private static final String DB_NAME = "city_picker.db";
    private static final String TABLE = "city";
    private static final String COLUMN_NAME = "name";
    private static final String COLUMN_PINYIN = "pinyin";

    private final SQLiteOpenHelper mHelper;

    public DBManager(Context context) {
        // Schema version 1 is created once in onCreate; onUpgrade does nothing, so a changed table
        // only takes effect with a higher version and upgrade code.
        mHelper = new SQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // name is the primary key, so each city is stored at most once; pinyin is NOT
                // NULL, which holds because pinyin() always returns a string.
                db.execSQL("CREATE TABLE " + TABLE + " (" + COLUMN_NAME + " TEXT PRIMARY KEY, "
                        + COLUMN_PINYIN + " TEXT NOT NULL)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * Replaces the stored cities with these names.
     */
    public void setAllCities(List<String> names) {
        SQLiteDatabase db = mHelper.getWritableDatabase();
        // The delete and all inserts succeed or fail together: if an insert throws, endTransaction
        // runs without setTransactionSuccessful and rolls back, keeping the old list.
        db.beginTransaction();
        try {
            db.delete(TABLE, null, null);
            // A null list just leaves the table empty.
            if (names != null) {
                for (String name : names) {
                    // Null and blank names are skipped and the rest trimmed, so " 上海 " and "上海"
                    // end up as one row.
                    if (name == null || name.trim().isEmpty()) {
                        continue;
                    }
                    ContentValues values = new ContentValues();
                    values.put(COLUMN_NAME, name.trim());
                    values.put(COLUMN_PINYIN, pinyin(name.trim()));
                    // CONFLICT_REPLACE lets a repeated name overwrite the earlier row instead of
                    // failing the transaction; two "北京" entries leave one row.
                    db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            // Closing in finally releases the connection even after a failure; the next call
            // reopens it.
            mHelper.close();
        }
    }

    /**
     * The stored cities in pinyin order (no province or code: the server sends names only).
     */
    public List<City> getAllCities() {
        List<City> cities = new ArrayList<>();
        // Sorting by pinyin and then by name orders cities alphabetically, with the name deciding
        // between cities whose readings match.
        Cursor cursor = mHelper.getReadableDatabase().query(TABLE, new String[]{COLUMN_NAME, COLUMN_PINYIN},
                null, null, null, null, COLUMN_PINYIN + ", " + COLUMN_NAME);
        try {
            while (cursor.moveToNext()) {
                // Each City gets the stored name and pinyin, with empty strings for the two other
                // values.
                cities.add(new City(cursor.getString(0), "", cursor.getString(1), ""));
            }
        } finally {
            cursor.close();
            mHelper.close();
        }
        return cities;
    }

    /**
     * "北京" gives "beijing"; other characters are kept, lowercased.
     */
    private static String pinyin(String name) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder sb = new StringBuilder();
        // Each char is converted on its own; a polyphonic character takes its first reading, so
        // the sort key can differ from how the name is read aloud.
        for (char c : name.toCharArray()) {
            String[] readings = null;
            try {
                readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // Not reached with this format.
            }
            // Characters with no reading, such as digits or Latin letters, are kept and
            // lowercased, e.g. "A1" gives "a1".
            sb.append(readings != null && readings.length > 0 ? readings[0] : String.valueOf(Character.toLowerCase(c)));
        }
        return sb.toString();
    }
}
