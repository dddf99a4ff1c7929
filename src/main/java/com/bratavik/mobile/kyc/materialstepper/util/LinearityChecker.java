/*
 * Keeps one done flag per step, all false at the start, which callers set and read by index.
 */
package com.bratavik.mobile.kyc.materialstepper.util;

import java.util.ArrayList;

public class LinearityChecker {
    public ArrayList<Boolean> mDone;

    public LinearityChecker(int size) {
        this.mDone = new ArrayList<>();
        for (int i = size; i > 0; i--) {
            this.mDone.add(false);
        }
    }

    public void setDone(int index) {
        // Positive indexes shift down one: index 3 sets slot 2, and 0 and 1 both set slot 0;
        // isDone reads unshifted.
        this.mDone.set(index > 0 ? index - 1 : 0, true);
    }

    public boolean beforeDone(int index) {
        if (index > 0) {
            return this.mDone.get(index - 1).booleanValue();
        }
        return this.mDone.get(0).booleanValue();
    }

    public boolean isDone(int index) {
        return this.mDone.get(index).booleanValue();
    }
}
