/*
 * Sample screen listing cards. onCreate builds one map per name from a string array, pairs each
 * name with an image id, and shows the maps in a vertical RecyclerView through CardOptionsAdapter.
 */
package com.bratavik.mobile.nonbnak.sample;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.main.MainTemplateMng;
import com.bratavik.mobile.nonbnak.CardOptionsAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NonBankCardListSample extends MainTemplateMng implements CardOptionsAdapter.OnItemClickListener {

    private RecyclerView recyclerView;
    public CardOptionsAdapter cardAdapter;
    private List<Map<String, Object>> optionsList;

    public NonBankCardListSample() {
        super(R.layout.non_bank_cards_list_sample, R.string.cards_list);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        recyclerView = this.findViewById(R.id.recyclerView);

        LinearLayoutManager cardLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(cardLayoutManager);

        optionsList = new ArrayList<Map<String, Object>>();
        String[] cardsNames = getResources().getStringArray(R.array.non_bank_cards_list);
        // imgs has five entries and is indexed by the same i as the names, so the array resource
        // may hold at most five names. A sixth name would throw ArrayIndexOutOfBoundsException.
        int imgs [] = { R.drawable._3 , R.drawable._3 ,R.drawable._3 , R.drawable._3 , R.drawable._3};
        for (int i = 0; i < cardsNames.length; i++) {
            // Each item map holds the drawable id under "image" and the name under "text", and the
            // list keeps the array's order.
            Map<String, Object> item = new HashMap<String, Object>();
            item.put("image", imgs[i]);
            item.put("text", cardsNames[i]);
            optionsList.add(item);
        }
        // The adapter gets an anonymous listener with an empty body, so tapping an item does
        // nothing. This activity's own onItemClick is not the listener passed here.
        cardAdapter = new CardOptionsAdapter(this,optionsList,new CardOptionsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Map<String, Object> item, View v) {
            }
        });
        recyclerView.setAdapter(cardAdapter);
    }

    @Override
    public void onItemClick(Map<String, Object> item, View v) {

    }
}
