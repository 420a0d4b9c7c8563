/*
 * An empty final class with no members.
 */
package com.garsatro.common.image;

public final class GlideApp
{
}
