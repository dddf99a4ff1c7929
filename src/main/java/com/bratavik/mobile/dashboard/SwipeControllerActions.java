package com.bratavik.mobile.dashboard;

/**
 * What a swiped account row does: the left button shows when the row is swiped to the right, the
 * right button when it is swiped to the left. position is the row's adapter position.
 */
public interface SwipeControllerActions {

    void onLeftClicked(int position);

    void onRightClicked(int position);
}
