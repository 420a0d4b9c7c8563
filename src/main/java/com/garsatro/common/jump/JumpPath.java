/*
 * Declares an empty class with no members in the jump package.
 */
package com.garsatro.common.jump;

public class JumpPath {
}
