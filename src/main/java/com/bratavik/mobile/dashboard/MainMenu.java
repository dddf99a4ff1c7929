/*
 * Shows a grid menu whose titles, icons, account balances, account position and deposit mode all
 * come from the launching intent and are passed to MenuItemsAdapter.
 */
package com.bratavik.mobile.dashboard;

import android.os.Bundle;
import android.widget.GridView;

import androidx.annotation.Nullable;

import com.bratavik.mobile.R;
import com.bratavik.mobile.adapter.MenuItemsAdapter;
import com.bratavik.mobile.design.TemplateMng;

import java.util.ArrayList;

public class MainMenu extends TemplateMng {

    public MainMenu() {
        super(R.layout.action_menu_layout, R.string.actionMenu, "Accounts");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        GridView gv = (GridView) findViewById(R.id.menuGV);
        String menuItemsArray[] = getIntent().getStringArrayExtra("titles");
        int imageIdArr[] = getIntent().getIntArrayExtra("icons");
        ArrayList accountBals = (ArrayList) getIntent().getSerializableExtra("acc");
        // pos is -2 when the intent does not carry it, and DepositMenu is false; missing titles,
        // icons or balances come through as null.
        int accPos = getIntent().getIntExtra("pos", -2);
        boolean isDeposit = getIntent().getBooleanExtra("DepositMenu", false);

        gv.setAdapter(new MenuItemsAdapter(this, menuItemsArray, imageIdArr, accountBals, accPos, isDeposit));
    }
}
