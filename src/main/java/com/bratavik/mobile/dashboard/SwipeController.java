/*
 * The row's sideways offset and the button to paint are worked out in two places that share state.
 * During a swipe, onChildDraw limits the offset to one button width and records which side is open
 * and for which row. onDraw then paints from that record, so the host must call it on every frame
 * after the rows are drawn. onSwiped clears the record before calling the action, so nothing stays
 * painted.
 */
package com.bratavik.mobile.dashboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bratavik.mobile.R;

/**
 * Swipe handling of the account rows. A row slides at most one button width and shows the button
 * behind it: the left one when swiped to the right, the right one when swiped to the left. A
 * completed swipe puts the row back and runs that button's action for the row.
 */
public class SwipeController extends ItemTouchHelper.Callback {

    /**
     * Converted to pixels by buttonWidth, so the button keeps the same physical size: at density
     * 2.0 it is 200 pixels.
     */
    private static final float BUTTON_WIDTH_DP = 100f;

    private final SwipeControllerActions buttonsActions;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Written by onChildDraw and onSwiped and read by onDraw; GONE goes with a null holder and
     * means nothing is painted.
     */
    private ButtonsState buttonShowedState = ButtonsState.GONE;
    private RecyclerView.ViewHolder currentItemViewHolder;

    public SwipeController(SwipeControllerActions buttonsActions) {
        this.buttonsActions = buttonsActions;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // No drag flags (0), so rows only swipe, in either direction.
        return makeMovementFlags(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        // Reordering is never accepted.
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // The position is read before the row is rebound, because it is passed on to the action
        // below.
        int position = viewHolder.getAdapterPosition();
        RecyclerView.Adapter<?> adapter = viewHolder.getBindingAdapter();
        // A holder that is no longer bound has no adapter; notifying the adapter redraws the row
        // in its place.
        if (adapter != null) {
            adapter.notifyItemChanged(position);
        }
        buttonShowedState = ButtonsState.GONE;
        currentItemViewHolder = null;
        // With only LEFT and RIGHT allowed, a swipe to the right runs the left button and a swipe
        // to the left runs the right one.
        if (direction == ItemTouchHelper.RIGHT) {
            buttonsActions.onLeftClicked(position);
        } else {
            buttonsActions.onRightClicked(position);
        }
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            float buttonWidth = buttonWidth(recyclerView.getContext());
            // Clamped to plus or minus one button width, so super moves the row at most that far:
            // with a width of 300, dX 450 becomes 300 and -500 becomes -300.
            dX = Math.max(-buttonWidth, Math.min(buttonWidth, dX));
            if (dX > 0) {
                buttonShowedState = ButtonsState.LEFT_VISIBLE;
            } else if (dX < 0) {
                buttonShowedState = ButtonsState.RIGHT_VISIBLE;
            } else {
                buttonShowedState = ButtonsState.GONE;
            }
            // The holder is kept only while a button shows, which is what onDraw checks.
            currentItemViewHolder = buttonShowedState == ButtonsState.GONE ? null : viewHolder;
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    /**
     * Paints the button uncovered by the row being swiped, if any.
     */
    public void onDraw(Canvas c) {
        if (currentItemViewHolder == null || buttonShowedState == ButtonsState.GONE) {
            return;
        }
        View itemView = currentItemViewHolder.itemView;
        Context context = itemView.getContext();
        float buttonWidth = buttonWidth(context);
        // A right swipe uncovers the strip at the row's left edge; a left swipe uncovers the strip
        // at its right edge.
        RectF button = buttonShowedState == ButtonsState.LEFT_VISIBLE
                ? new RectF(itemView.getLeft(), itemView.getTop(), itemView.getLeft() + buttonWidth, itemView.getBottom())
                : new RectF(itemView.getRight() - buttonWidth, itemView.getTop(), itemView.getRight(), itemView.getBottom());

        paint.setColor(ContextCompat.getColor(context, R.color.myPrimaryColor));
        c.drawRect(button, paint);

        String label = context.getString(R.string.actionMenu);
        paint.setColor(ContextCompat.getColor(context, R.color.myWhiteColor));
        // Text size is a seventh of the width, so a 300-pixel button gets text of about 42.9
        // pixels.
        paint.setTextSize(buttonWidth / 7);
        paint.setTextAlign(Paint.Align.CENTER);
        // ascent is negative, so subtracting half of descent plus ascent lowers the baseline until
        // the glyphs sit centred on the button's middle.
        c.drawText(label, button.centerX(), button.centerY() - (paint.descent() + paint.ascent()) / 2, paint);
    }

    private static float buttonWidth(Context context) {
        return BUTTON_WIDTH_DP * context.getResources().getDisplayMetrics().density;
    }
}
