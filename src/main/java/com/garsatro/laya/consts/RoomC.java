/*
 * Defines three int status codes as static fields: 0, 1 and 2.
 */
package com.garsatro.laya.consts;

public class RoomC {

    public static int statusIdle = 0;
    public static int statusOpen = 1;
    public static int statusClosed = 2;
}
