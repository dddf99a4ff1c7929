/*
 * Empty final class that declares no members.
 */
package com.bratavik.mobile.debitcard;

public final class CardConst {
}
