/*
 * Empty subclass, so the common constants are reachable through this package's CC.
 */
package com.garsatro.laya.consts;

public class CC extends com.garsatro.common.consts.CC {
}
