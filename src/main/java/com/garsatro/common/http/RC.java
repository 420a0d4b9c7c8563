package com.garsatro.common.http;

/**
 * Declares no fields or methods.
 */
public class RC
{
}
