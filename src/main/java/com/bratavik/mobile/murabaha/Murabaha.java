/*
 * Screen that passes its layout, its title string and "viewMorabaha" to TemplateMng and adds no
 * behaviour of its own.
 */
package com.bratavik.mobile.murabaha;

import android.os.Bundle;

import com.bratavik.mobile.R;
import com.bratavik.mobile.design.TemplateMng;

public class Murabaha extends TemplateMng {
	public Murabaha() {
		super(R.layout.activity_murabaha, R.string.Page_title_all_card, "viewMorabaha");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
