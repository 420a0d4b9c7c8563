package com.garsatro.common.consts;

/**
 * Has no members, so there is nothing here to reference.
 */
public class CC {

}
