/*
 * Millisecond timeouts that are read only when HttpConnect first builds its shared client; later
 * changes do not reach that client.
 */
package com.garsatro.common.http;

public class HC {
    public static int connectTimeout = 10000;
    public static int readTimeout = 30000;
}
