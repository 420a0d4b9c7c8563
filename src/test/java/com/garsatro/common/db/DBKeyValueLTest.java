package com.garsatro.common.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The key-value store on SQLite: values written through DBKeyValueL / DBKeyValue read back, a
 * second write replaces the first, and missing keys give the defaults.
 */
@RunWith(RobolectricTestRunner.class)
public class DBKeyValueLTest {

    @Test
    public void roundTripAndReplace() {
        DBKeyValueL.setString("name", "a");
        DBKeyValueL.setString("name", "b");
        assertEquals("b", DBKeyValueL.getString("name"));

        DBKeyValueL.setLong("tms", 1234567890123L);
        assertEquals(1234567890123L, DBKeyValueL.getLong("tms", 0));
        assertEquals(5L, DBKeyValueL.getLong("missing", 5));

        DBKeyValueL.setDefaultInt("count", 3);
        assertEquals(3, DBKeyValueL.getInt("count", 0));

        DBKeyValueL.setBoolean("on", true);
        assertTrue(DBKeyValueL.getBoolean("on", false));

        DBL.initAkvTable();
        DBKeyValueL.setSecureBoolean("secure", false);
        assertFalse(DBKeyValueL.getSecureBoolean("secure", true));

        DBKeyValue.setToken("tok");
        assertEquals("tok", DBKeyValue.getToken());
    }
}
