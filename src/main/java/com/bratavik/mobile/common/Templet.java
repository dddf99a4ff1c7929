/*
 * Builds a bottom bar of five image buttons at runtime. After the template layout is inflated, a
 * horizontal LinearLayout with a weight sum of 5 is appended to the view with id main. Each button
 * gets width 0 and weight 1, so the five share the row equally. The buttons get images and padding
 * but no click listeners in this code.
 */
package com.bratavik.mobile.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.bratavik.mobile.R;

public class Templet extends Activity {
    /**
     * The buttons are held in fields but are only used inside onCreate.
     */
    private ImageButton homeBtn, transferBtn, billBtn, cardsBtn, menuBtn;
    private LinearLayout layout, linearLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.template_layout);

        linearLayout = findViewById(R.id.main);

        layout = new LinearLayout(this);
        // A weight sum of 5 matches five buttons of weight 1 each, so each button takes one fifth
        // of the row's width.
        layout.setWeightSum(5);

        // The row spans its parent's width, and its height follows the tallest button.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setLayoutParams(layoutParams);


        homeBtn = new ImageButton(this);
        // Width 0 together with weight 1 makes LinearLayout share out horizontal space by weight
        // rather than by each image's own width.
        homeBtn.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        homeBtn.setImageResource(R.drawable.home_button);
        homeBtn.setBackground(null); // Remove default background
        homeBtn.setPadding(5, 5, 5, 5); // Padding

        transferBtn = new ImageButton(this);
        transferBtn.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        transferBtn.setImageResource(R.drawable.transfer_button);
        transferBtn.setBackground(null); // Remove default background
        transferBtn.setPadding(5, 5, 5, 5); // Padding

        billBtn = new ImageButton(this);
        billBtn.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        billBtn.setImageResource(R.drawable.time_deposit_button);
        billBtn.setBackground(null); // Remove default background
        billBtn.setPadding(5, 5, 5, 5); // Padding

        cardsBtn = new ImageButton(this);
        cardsBtn.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        cardsBtn.setImageResource(R.drawable.card_button);
        cardsBtn.setBackground(null); // Remove default background
        cardsBtn.setPadding(5, 5, 5, 5); // Padding

        menuBtn = new ImageButton(this);
        menuBtn.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        menuBtn.setImageResource(R.drawable.menu_button);
        menuBtn.setBackground(null); // Remove default background
        menuBtn.setPadding(5, 5, 5, 5); // Padding


        // The row is attached before its children are added; buttons added afterwards are still
        // measured in the next layout pass.
        linearLayout.addView(layout);

        // Each button was created just above, so getParent is null here and the removal does not
        // run. The check guards addView, which throws IllegalStateException for a view that
        // already has a parent.
        if (homeBtn.getParent() != null) { ((ViewGroup) homeBtn.getParent()).removeView(homeBtn); }
        layout.addView(homeBtn);

        if (transferBtn.getParent() != null) { ((ViewGroup) transferBtn.getParent()).removeView(transferBtn); }
        layout.addView(transferBtn);

        if (billBtn.getParent() != null) { ((ViewGroup) billBtn.getParent()).removeView(billBtn); }
        layout.addView(billBtn);

        if (cardsBtn.getParent() != null) { ((ViewGroup) cardsBtn.getParent()).removeView(cardsBtn); }
        layout.addView(cardsBtn);

        if (menuBtn.getParent() != null) { ((ViewGroup) menuBtn.getParent()).removeView(menuBtn); }
        // Children are added in this order, so they appear in a left-to-right layout as home,
        // transfer, bill, cards, menu.
        layout.addView(menuBtn);
    }
}
