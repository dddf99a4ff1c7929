/*
 * Builds a settings menu in which each string of the non_bank_setting_list array resource becomes
 * one row. Each row is stored as a map under the key "text" and shown in array order through
 * CardOptionsAdapter in a vertical list. A tap passes the row's text to
 * MenuSelector.menuSelectorSetting, together with the userName, userToken, mobileNo and pass
 * extras of the launching intent.
 */
package com.bratavik.mobile.nonbnak;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.design.TemplateMng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SettingOption extends TemplateMng{


    private RecyclerView settOptionsRv;
    public RecyclerView.Adapter adapter;
    private List<Map<String,Object>> optionsList;
    public ConstraintLayout bottomBarLayout;
    public String userName ;
    public String userToken ;
    public String mobileNo ;
    public String password ;

    public SettingOption() {
        super(R.layout.setting_option, R.string.settings);
    }


    private void initView() {
        settOptionsRv = findViewById(R.id.settOptionsRv);
        bottomBarLayout = findViewById(R.id.bottom_bar_activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        settOptionsRv.setLayoutManager(linearLayoutManager);
        bottomBarLayout.setVisibility(View.GONE);
        // Missing extras leave these fields null. The click handler reads the intent again instead
        // of using these fields.
        userName = getIntent().getStringExtra("userName");
        Log.e("","userName IN SETT " + userName);
        userToken = getIntent().getStringExtra("userToken");
        mobileNo = getIntent().getStringExtra("mobileNo");
        password = getIntent().getStringExtra("pass");

        optionsList = new ArrayList<>();
        // Rows map one to one onto the array entries; for example, a three-item array yields three
        // maps. The exact entry text is what MenuSelector receives, so renaming an entry changes
        // the string it is given.
        String[] arr = getResources().getStringArray(R.array.non_bank_setting_list);
        for (int i = 0; i < arr.length; ++i) {
            Map<String,Object> data = new HashMap<>();
            data.put("text",arr[i]);
            Log.e("","araay list  text " + arr[i]);
            optionsList.add(data);
        }
        adapter = new CardOptionsAdapter(this,optionsList,new CardOptionsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Map<String, Object> element, View v) {
                // The loop above always sets "text", so String.valueOf yields the row's label
                // rather than "null".
                new MenuSelector(SettingOption.this).menuSelectorSetting(String.valueOf(element.get("text")),getIntent().getStringExtra("userName"),getIntent().getStringExtra("userToken"),getIntent().getStringExtra("mobileNo"),getIntent().getStringExtra("pass"),SettingOption.this);
            }
        });
        settOptionsRv.setAdapter(adapter);
    }
}
