/*
 * Plain Activity base for screens opened for a result. Subclasses pass a layout and a title
 * through the constructor, and onCreate sets up a toolbar with a direction-aware back icon, opens
 * the database controller and inflates the page into the container. Touches reset the shared
 * session timer.
 */
package com.bratavik.mobile.design;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.MyLocale;
import com.bratavik.mobile.common.TimeoutThread;
import com.bratavik.mobile.database.MyDBController;
import com.bratavik.mobile.ui.ITextView;

import java.util.Locale;

public class TemplateActivityForResult extends Activity {
    private Toolbar mToolbar;
    private int pageLayout, titleId;

	public TemplateActivityForResult(int pageLayoutC, int title) {
		pageLayout = pageLayoutC;
		titleId = title;
	}

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        super.dispatchTouchEvent(ev);

        TimeoutThread timer = TimeoutThread.getInstance(TemplateActivityForResult.this);
        timer.resetTimer();

        return false;
    }

	/**
	 * Finishes the screen after the default back handling.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_for_result);
        mToolbar = findViewById(R.id.toolbar_actionbar);
		if (mToolbar != null) {
			((ITextView) mToolbar.findViewById(R.id.toolbar_title)).setText(titleId);
		}
        // Left-to-right locales get the back icon and force English; right-to-left keeps the
        // current locale and uses back_ar.
        if (!MyLocale.isRTL(Locale.getDefault())) {
			mToolbar.setNavigationIcon(R.drawable.back);
			MyLocale.setLocaleEn(TemplateActivityForResult.this);
		} else {
			mToolbar.setNavigationIcon(R.drawable.back_ar);
		}
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
        });
        // Obtains the database singleton before the subclass page is inflated.
        MyDBController.getInstance(TemplateActivityForResult.this);
        View.inflate(this, pageLayout, (ViewGroup) findViewById(R.id.container));
		}
	}
