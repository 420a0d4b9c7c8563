/*
 * Declares an empty class with no fields or methods.
 */
package com.garsatro.laya.page.relation;

public class RelationC {
}
