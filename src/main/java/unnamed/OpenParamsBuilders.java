/*
 * Returns a new SQLiteDatabase.OpenParams.Builder with default settings from its no-argument
 * constructor.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public abstract class OpenParamsBuilders {
    public static SQLiteDatabase.OpenParams.Builder newOpenParamsBuilder() {
        return new SQLiteDatabase.OpenParams.Builder();
    }
}
