/*
 * Declares no fields or methods; it only defines the type name in this package.
 */
package com.bratavik.mobile.common;

public class UsedAuth {
}
