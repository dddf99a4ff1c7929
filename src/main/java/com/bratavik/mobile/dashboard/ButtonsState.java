/*
 * Three states telling which side's buttons are shown, if any.
 */
package com.bratavik.mobile.dashboard;

public enum ButtonsState {
    GONE,
    LEFT_VISIBLE,
    RIGHT_VISIBLE
}
