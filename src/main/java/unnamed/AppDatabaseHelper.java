/*
 * Keeps an SQLite database that ships as a raw resource. prepareDatabase either copies the bundled
 * file into the app's database path or, when a copy already exists, reads its stored version
 * through queryRows and runs the one update script for that version. queryRows maps an integer
 * query type to SQL text in a first switch and to a row formatter in a second, and returns each
 * row as a string joined with "|" or "^". insertRow, updateRows and deleteRows each run one
 * statement in their own transaction and turn exceptions into a false result. The database and
 * cursor fields hold the helper's last read connection and cursor, and prepareDatabase depends on
 * the field to close the connection its version query opened.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.telmerex.sudokugamecesd.sudokucesdfree.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Random;

/**
 * onCreate and onUpgrade do nothing, so the tables and their contents come from the copied
 * resource and from the scripts that prepareDatabase and runSqlScript run.
 */
public final class AppDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Used to find raw resources by name and to find the on-disk path of the database.
     */
    public final Context context;

    /**
     * Set by queryRows to the helper's readable connection. It is closed by close() and by the
     * finally block of prepareDatabase.
     */
    public SQLiteDatabase database;

    /**
     * Holds the cursor of the latest queryRows call. queryRows closes it in its finally block.
     */
    public Cursor cursor;

    public static final String[] permissions = new String[]{"android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO"};

    public AppDatabaseHelper(Context context) {
        // Passes schema version 1. Stored versions are read from tbl_dbversion instead, not from
        // this number.
        super(context, "cesd", null, 1);
        this.context = context;
    }


    /**
     * Both ends are inclusive. For example, randomInt(1, 9) calls nextInt(9), which gives 0..8,
     * and adding 1 gives 1..9. max must be at least min, because nextInt rejects a bound below 1.
     * When max equals min, the result is min.
     */
    public static int randomInt(int min, int max) {
        return new Random().nextInt((max - min) + 1) + min;
    }

    /**
     * Hours are shown only when non-zero, and minutes and seconds are padded to two digits. For
     * example, 3,725,000 ms gives hours 1, a remainder of 125,000, minutes 2 and seconds 5, so the
     * result is "1:02:05". 65,000 ms gives "01:05".
     */
    public static String formatElapsedTime(long milliseconds) {
        // Integer division by 3,600,000, the number of milliseconds in an hour.
        int hours = (int) (milliseconds / (1000 * 60 * 60));
        long afterHours = milliseconds % (1000 * 60 * 60);
        // The cast applies to afterHours before the division. afterHours is below 3,600,000, so it
        // fits in an int.
        int minutes = (int) afterHours / (1000 * 60);
        long afterMinutes = afterHours % (1000 * 60);
        // The remainder is below 60,000, so the seconds come out as 0..59.
        int seconds = (int) afterMinutes / 1000;
        return (hours > 0 ? hours + ":" : "")
                + (minutes < 10 ? "0" + minutes : "" + minutes)
                + (":")
                + (seconds < 10 ? "0" + seconds : "" + seconds);
    }

    @Override
    public final synchronized void close()
    {
        // Closes the field connection before the helper. Any exception from either close is
        // dropped.
        try
        {
            if (database != null && database.isOpen())
            {
                database.close();
            }
            super.close();
        }
        catch(Exception ignored)
        {

        }
    }

    /**
     * Returns 0..number-1. number must be positive, or nextInt throws IllegalArgumentException.
     */
    public static Integer randomBelow(int number)
    {
        return new Random().nextInt(number);
    }

    /**
     * Two switches share queryType. The first chooses the SQL and any bound arguments, and the
     * second chooses how each row becomes one string. Exceptions are swallowed, so a failed query
     * returns whatever rows were added before the failure, possibly none.
     */
    public final ArrayList queryRows(Integer queryType, String whereClause, String tableName) {

        final ArrayList<String> rows = new ArrayList<>();
        // Declared outside the row loop so that the case 5 formatter can keep appending across
        // rows.
        StringBuilder rowText = new StringBuilder();
        String query = "";
        // Stays null for types whose SQL has no "?" placeholder. rawQuery accepts null there.
        String[] queryArgs = null;

        switch (queryType) {
            case 0:
                query = "select * from tbl_unitgroups";
                break;
            case 1:
                query = "select * from tbl_unitnames";
                break;
            case 2:
                query = "select calonlinename from tblcalonlinename";
                break;
            case 3:
                query = "select * from tblcalsolvers";
                break;
            case 4:
                // The subquery turns the name passed in whereClause into its reference value, and
                // then selects every solver row that has that reference.
                query = "select * from tblcalsolvers where icalnamerefernce = (select icalcvalue from tblcalonlinename where calonlinename = ?)";
                queryArgs = new String[]{whereClause};
                break;
            case 5:
                query = "select * from tblcalsolvers where calsolvers = ?";
                queryArgs = new String[]{whereClause};
                break;
            case 6:
                query = "select * from tbl_unitgroups order by fld_groupname asc";
                break;
            case 7:
                // whereClause is a group name, bound as an argument. The subquery finds its
                // intgroup, and the outer query lists the unit names in that group.
                query = "select intgroup, fld_txtunitname1 from tbl_unitnames where intgroup =  (select intgroup from tbl_unitgroups where fld_groupname = ?)";
                queryArgs = new String[]{whereClause};
                break;
            case 8:
                query = "select intconvert, fld_txtunitname1 from tbl_unitnames where fld_txtunitname1 = ?";
                queryArgs = new String[]{whereClause};
                break;
            case 9:
                // whereClause is inserted as SQL text, so it must be a complete filter such as
                // "where game_type = 1", or empty. The inner select picks one random isolution,
                // and the outer select returns all rows of that puzzle ordered by rownumber.
                query = "select * from tbl_suokudo where isolution = (select isolution from tbl_suokudo " + whereClause + " order by random() limit 1) order by rownumber ";
                break;
            case 10:
                // whereClause here is the isolution value itself, not a where clause.
                query = "select * from tbl_suokudosln where isolution = " + whereClause;
                break;

            case 11:
                query = "select * from tbl_suokudouser where isolution = " + whereClause;
                break;
            case 12:
                // ifnull turns a missing elapsed time into '0'. LIMIT 1 returns only the first
                // joined row.
                query = "select s.compnumids,s.slnnumbers,s.cnumbers,s.gametype,ifnull(s.elapsedtime,'0'),t.game_type,t.game_size from tbl_suokudosln s,tbl_suokudo t where s.isolution = t.isolution LIMIT 1";
                break;
            case 13:
                query = "select settingname,valuetxt,value1,value2 from tbl_settings order by autoid ";
                break;
            case 14:
                // whereClause is ignored for this type.
                query = "select * from " + tableName;
                break;
            case 15:
            case 24:
                // No space is added, so whereClause must begin with one, for example " where
                // autoid = 2".
                query = "select * from " + tableName + whereClause;
                break;
            case 16:
                // A single space is put between the table name and whereClause.
                query = "select * from " + tableName + " " + whereClause;
                break;
            case 17:
                query = "select * from " + tableName + " " + whereClause;
                break;
            case 18:
                query = "select dbversion from tbl_dbversion";
                break;
            case 20:
                // For this group of types, tableName carries the start of the statement, such as a
                // select list, rather than a table name, and whereClause carries the rest.
                query = tableName + " " + whereClause;
                break;
            case 21:
                query = tableName + " " + whereClause;
                break;
            case 25:
                query = tableName + " " + whereClause;
                break;
            case 26:
                query = tableName + " " + whereClause;
                break;
            case 27:
                query = tableName + " " + whereClause;
                break;
            case 30:
                query = tableName + " " + whereClause;
                break;
            case 31:
                query = tableName + " " + whereClause;
                break;
            default:
                break;
        }
        // Stored in the field so that close() or prepareDatabase can close it later.
        this.database = this.getReadableDatabase();
        try {
            cursor = database.rawQuery(query, queryArgs);
            // moveToFirst returns false on an empty result, so an empty list is returned.
            if (cursor.moveToFirst()) {
                do {
                    switch (queryType) {
                        case 0:
                            // Joins the first three columns with "|".
                            rowText = new StringBuilder(cursor.getString(0) + "|" + cursor.getString(1) + "|" + cursor.getString(2));
                            break;
                        case 5:
                            // keeps appending to the text built for the previous rows
                            for (int i = 0; i < cursor.getColumnCount(); i++) {
                                rowText.append(cursor.getString(i));
                                rowText.append("|");
                            }
                            break;
                        case 8:
                        case 14:
                        case 17:
                        case 18:
                        case 20:
                        case 26:
                        case 31:
                            // Only the first column is kept, for example the dbversion value for
                            // type 18.
                            rowText = new StringBuilder(cursor.getString(0));
                            break;
                        case 7:
                        case 4:
                            // The second column is kept. For type 7 that is fld_txtunitname1.
                            rowText = new StringBuilder(cursor.getString(1));
                            break;
                        case 6:
                            rowText = new StringBuilder(cursor.getString(1));
                            break;
                        case 11:
                            // Column 3 is skipped, so columns 0, 1, 2 and 4 are joined with "^".
                            rowText = new StringBuilder(cursor.getString(0) + "^" + cursor.getString(1) + "^" +
                                                cursor.getString(2) + "^" + cursor.getString(4));
                            break;
                        case 13:
                            rowText = new StringBuilder(cursor.getString(0) + "^" + cursor.getString(1) + "^" +
                                                cursor.getString(2) + "^" + cursor.getString(3));
                            break;
                        case 15:
                            rowText = new StringBuilder();
                            // Writes name^value| for each column, for example
                            // "autoid^5|settingname^sound|".
                            for (int i = 0; i < cursor.getColumnCount(); i++) {
                                rowText.append(cursor.getColumnName(i));
                                rowText.append("^");
                                rowText.append(cursor.getString(i));
                                rowText.append("|");
                            }
                            break;
                        case 30:
                            rowText = new StringBuilder();
                            // Each value is followed by "|", including the last one.
                            for (int i = 0; i < cursor.getColumnCount(); i++) {
                                rowText.append(cursor.getString(i));
                                rowText.append("|");
                            }
                            break;
                        case 25:
                        case 16:
                        case 19:
                        case 22:
                        case 23:
                            rowText = new StringBuilder();
                            for (int i = 0; i < cursor.getColumnCount(); i++) {
                                rowText.append(cursor.getString(i));
                                rowText.append("|");
                            }
                            break;
                        case 21:
                            rowText = new StringBuilder(cursor.getString(0));
                            break;
                        case 24:
                            rowText = new StringBuilder(cursor.getString(0));
                            break;
                        case 9:
                        case 10:
                            rowText = new StringBuilder(cursor.getString(0) + "^" + cursor.getString(1) + "^" +
                                                cursor.getString(2));
                            break;
                        case 27:
                            rowText = new StringBuilder();
                            // Same as the "|" form, but each value, including the last, is
                            // followed by "^".
                            for (int i = 0; i < cursor.getColumnCount(); i++) {
                                rowText.append(cursor.getString(i));
                                rowText.append("^");
                            }
                            break;
                        case 12:
                            // Seven columns in select order, the fifth being the ifnull elapsed
                            // time.
                            rowText = new StringBuilder(cursor.getString(0) + "^" + cursor.getString(1) + "^" +
                                                cursor.getString(2) + "^" + cursor.getString(3) + "^" +
                                                cursor.getString(4) + "^" + cursor.getString(5) + "^" + cursor.getString(6));
                            break;
                        case 2:
                            rowText = new StringBuilder(cursor.getString(0));
                            break;
                        default:
                            break;

                    }
                    // toString takes a snapshot, so later appends to rowText do not alter strings
                    // already in the list.
                    rows.add(rowText.toString());
                } while (cursor.moveToNext());
            }
        }
        catch (Exception ignored) {
        }
        finally {
            // Only the cursor is closed. The connection in the database field stays open.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return rows;
    }

    /**
     * CONFLICT_IGNORE makes a row that breaks a constraint return -1 instead of throwing. A
     * duplicate key therefore gives false, and the transaction is left unmarked and rolled back.
     */
    public final boolean insertRow(String tableName, ContentValues contentValues)
    {

        // This connection is not closed here, so the helper can reuse it on the next call.
        SQLiteDatabase db = this.getWritableDatabase();
        boolean wasInserted = true;
        try
        {
            db.beginTransaction();
            long newRowId = db.insertWithOnConflict(tableName, null, contentValues, SQLiteDatabase.CONFLICT_IGNORE);
            if (newRowId != -1) {
                // Only a marked transaction is committed by endTransaction. Otherwise it is rolled
                // back.
                db.setTransactionSuccessful();
            }
            else
            {
                wasInserted = false;
            }
        }
        catch (Exception e)
        {
            wasInserted = false;
        }
        finally
        {
            if (db != null && db.isOpen())
            {
                db.endTransaction();
            }
        }

        return wasInserted;
    }

    /**
     * An empty whereClause updates every row of the table. A null whereClause makes equals throw
     * inside the try, which returns false.
     */
    public final boolean updateRows(String tableName, ContentValues contentValues, String whereClause, String[] whereArgs) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        boolean wasSuccessful = true;
        try
        {
            Integer rowsUpdated;
            if (whereClause.equals("")) {
                // Rows that would break a constraint are skipped rather than failing the update.
                rowsUpdated = db.updateWithOnConflict(tableName, contentValues, null, null, SQLiteDatabase.CONFLICT_IGNORE);
            } else {
                rowsUpdated = db.updateWithOnConflict(tableName, contentValues, whereClause, whereArgs, SQLiteDatabase.CONFLICT_IGNORE);
            }
            // Only -1 counts as failure, so an update that matches zero rows still commits and
            // returns true.
            if (rowsUpdated != -1) {
                db.setTransactionSuccessful();
            } else {
                wasSuccessful = false;
            }
        }
        catch (Exception e)
        {
            wasSuccessful = false;
        }
        finally {
            if (db.isOpen()) {
                // Commits when the transaction was marked successful, and rolls it back otherwise.
                db.endTransaction();
            }
        }
        return wasSuccessful;
    }

    /**
     * An empty whereClause deletes every row. A null whereClause throws inside the try and gives
     * false.
     */
    public final boolean deleteRows(String tableName, String whereClause, String[] whereArgs) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();
        boolean wasDeleted = true;
        try
        {
            Integer rowsDeleted;
            if (whereClause.equals("")) {
                // The where clause "1" matches all rows, and SQLiteDatabase returns the real count
                // of deleted rows for it.
                rowsDeleted = db.delete(tableName, "1", null);
            } else {
                rowsDeleted = db.delete(tableName, whereClause, whereArgs);
            }
            // Deleting zero rows still counts as success.
            if (rowsDeleted >= 0) {
                db.setTransactionSuccessful();
            } else {
                wasDeleted = false;
            }
        }
        catch (Exception e)
        {
            wasDeleted = false;
        }
        finally
        {
            if (db.isOpen()) {
                db.endTransaction();
            }
        }
        return wasDeleted;
    }

    /**
     * name must match a file in res/raw. Each line is run as a separate statement, so a statement
     * must not span lines. The helper's writable connection is closed afterwards, and the next
     * getWritableDatabase call reopens it.
     */
    public final void runSqlScript(String resourceName)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            Resources resources = context.getResources();
            int resId = resources.getIdentifier(resourceName, "raw", context.getPackageName());
            try (InputStream scriptStream = resources.openRawResource(resId)) {
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(scriptStream));
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    // Leading and trailing whitespace is removed before execSQL.
                    line = line.trim();
                    db.execSQL(line);
                }
            }
        } catch (IOException | SQLException e) {
            // script errors are ignored
        } finally
        {
            // Runs whether or not the script finished, so the connection is closed in both cases.
            if (db != null && db.isOpen())
            {
                db.close();
            }
        }
    }

    /**
     * Nothing is created here, because the schema arrives with the copied file.
     */
    @Override
    public final void onCreate(SQLiteDatabase db) {
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Copies the raw resource byte for byte over the file at the database path, in chunks of up to
     * 1024 bytes. read returns -1 at the end of the stream, which ends the loop.
     */
    public final void copyDatabaseFromResources() throws IOException
    {
        InputStream inputStream = context.getResources().openRawResource(context.getResources().getIdentifier("cesd", "raw", context.getPackageName()));
        File file = new File( context.getDatabasePath("cesd").getAbsolutePath());
        // FileOutputStream truncates any existing file at this path before writing.
        OutputStream outputStream = new FileOutputStream( file );
        byte[] buffer = new byte[1024];
        int length;
        while ( ( length = inputStream.read(buffer) ) > 0) {
            outputStream.write(buffer, 0, length);
        }
        outputStream.flush();
        outputStream.close();
        inputStream.close();

    }

    // Runs a bundled update script line by line on the given database and closes it.
    private void runUpdateScript(SQLiteDatabase updateDatabase, int scriptResId) {
        // Lines are trimmed and run one by one on the connection passed in, not on the helper's
        // connection.
        try (InputStream scriptStream = context.getResources().openRawResource(scriptResId)) {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(scriptStream));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                updateDatabase.execSQL(line.trim());
            }
            updateDatabase.close();
        } catch (IOException e) {
            if (updateDatabase != null) {
                updateDatabase.close();
            }
            // A read error ends the script silently, after the connection is closed.
            return;
        } catch (Throwable e) {
            if (updateDatabase != null) {
                updateDatabase.close();
            }
            // The rethrow keeps unchecked exceptions and errors intact. Because checked
            // IOException is handled above, the method needs no throws clause.
            throw e;
        }
        updateDatabase.close();
    }

    // Applies the update script for the stored database version, or copies the bundled database when none exists.
    public final void prepareDatabase() {
        // Tests whether an earlier run has already copied the database.
        File file = new File( context.getDatabasePath("cesd").getAbsolutePath());
        if(file.exists())
        {
            try
            {
                // A second connection, opened directly on the file, apart from the helper's
                // connection that queryRows uses.
                SQLiteDatabase updateDatabase = SQLiteDatabase.openDatabase( context.getDatabasePath("cesd").getAbsolutePath(), null, SQLiteDatabase.OPEN_READWRITE);
                // Type 18 returns the first column of tbl_dbversion, read through the helper
                // connection stored in the database field.
                ArrayList versionRows = queryRows(18, "", "");
                // An empty version table runs no script.
                if(versionRows.size() > 0) {
                    // Only one script runs per call, the one for the stored version. For example,
                    // a stored 9 runs updradio1, while 4 to 7 and anything above 17 match no case.
                    switch (Integer.valueOf(versionRows.get(0).toString())) {
                        case 1:
                            runUpdateScript(updateDatabase, R.raw.radiosql);

                            break;
                        case 2:
                            runUpdateScript(updateDatabase, R.raw.dbupdatesql);

                            break;
                        case 3:
                            runUpdateScript(updateDatabase, R.raw.dbupdatethreesql);

                            break;
                        case 8:
                            runUpdateScript(updateDatabase, R.raw.sqlupdatenine);

                            break;
                        case 9:
                            runUpdateScript(updateDatabase, R.raw.updradio1);

                            break;
                        case 10:
                            runUpdateScript(updateDatabase, R.raw.updradio2);

                            break;
                        case 11:
                            runUpdateScript(updateDatabase, R.raw.updradio3);

                            break;
                        case 12:
                            runUpdateScript(updateDatabase, R.raw.updradio4);

                            break;
                        case 13:
                            runUpdateScript(updateDatabase, R.raw.upd_radio5);

                            break;
                        case 14:
                            runUpdateScript(updateDatabase, R.raw.updwordguess);

                            break;
                        case 15:
                            runUpdateScript(updateDatabase, R.raw.updnumberguess);

                            break;
                        case 16:
                            runUpdateScript(updateDatabase, R.raw.updatewords);

                            break;
                        case 17:
                            runUpdateScript(updateDatabase, R.raw.updwords5);

                            break;
                        default:
                            break;
                    }
                }
                // Open still when no script ran for the stored version.
                if (updateDatabase.isOpen()) updateDatabase.close();
            } catch (SQLException ignored)
            {
            }
            finally
            {
                // This closes the helper connection opened by queryRows(18). updateDatabase is
                // closed inside runUpdateScript, or above when no script ran.
                if(database != null)
                    database.close();
            }
        }
        else {
            // getReadableDatabase creates the databases directory and a database file at the path,
            // so the FileOutputStream in copyDatabaseFromResources has a directory to write into.
            getReadableDatabase();

            try {
                copyDatabaseFromResources();
            } catch (IOException e) {
                // Error is unchecked, so prepareDatabase needs no throws clause. The IOException
                // is not attached as the cause.
                throw new Error("Error copying database");
            }
        }

    }

}
