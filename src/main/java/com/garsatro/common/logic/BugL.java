/*
 * Declares an empty class with no fields or methods.
 */
package com.garsatro.common.logic;

public class BugL {
}
