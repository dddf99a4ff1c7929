/*
 * An activity that applies the English or Arabic locale from the saved session and sets up a
 * toolbar whose back icon calls onBackPressed. It turns the FAQ list from the intent extra
 * "faqList" into {question, answer} string pairs and shows them through CustomAdapterList. Tapping
 * a row opens FAQsResponse with that pair as the "question" and "answer" extras. onResume applies
 * the locale again using the user map filled in onCreate, so onCreate must run first.
 */
package com.bratavik.mobile.main;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.bratavik.mobile.R;
import com.bratavik.mobile.adapter.CustomAdapterList;
import com.bratavik.mobile.common.MyLocale;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.applicationinfo.FAQsDT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class FAQs extends com.bratavik.mobile.main.MainTemplateMng {
    private static final String TAG = "FAQs";

    private ListView FAQListView;
    private HashMap<String, String> user;
    private SessionManager session;
    private CustomAdapterList adapter;
    private List<String[]> faqItems;

    public FAQs() {
        super(R.layout.faq_activity, R.string.Page_title_FAQs, "FAQs");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Session manager
        session = new SessionManager(this);
        // The session map is kept in a field because onResume reads it again.
        user = session.getSessionDetails();
        Log.e(TAG, "onCreate: SessionManager.LANG_LOCAL " + SessionManager.LANG_LOCAL);
        // Any language value that contains "ar" picks Arabic; every other value picks English.
        // requireNonNull throws if the session holds no language value.
        if (!Objects.requireNonNull(user.get(SessionManager.LANG_LOCAL)).contains("ar")) {
            MyLocale.setLocaleEn(this);
        } else {
            MyLocale.setLocaleAr(this);
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        ((ITextView) toolbar.findViewById(R.id.toolbar_title)).setText(getResources().getString(R.string.Page_title_FAQs));
        toolbar.setNavigationIcon(R.drawable.ic_back_navigation);

        FAQListView = (ListView) findViewById(R.id.FAQsList);
        FAQListView.setItemsCanFocus(false);
        FAQListView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, com.bratavik.mobile.main.FAQsResponse.class);
            // position indexes faqItems directly. This works because the adapter is built from
            // that same list in the same order, with index 0 the question and index 1 the answer.
            String[] titles = this.faqItems.get(position);
            intent.putExtra("question", titles[0]);
            intent.putExtra("answer", titles[1]);
            startActivity(intent);
        });

        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        // get the data from the intent and set it to the listview
        faqList = (ArrayList<FAQsDT>) getIntent().getSerializableExtra("faqList");
        Log.e(TAG, "onCreate:faqList " + faqList);
        // create a new structure to add the data into it
        faqItems = new ArrayList<>();

        // When the extra is missing or empty, no adapter is set and the list shows no rows, so the
        // click listener never fires.
        if (faqList != null && faqList.size() > 0) {
            for (FAQsDT faqsDT : faqList) {
                String[] titles = new String[]{faqsDT.getQustion(), faqsDT.getAnswer()};
                faqItems.add(titles);
            }

            adapter = new CustomAdapterList(this, R.layout.rowlist_activity, faqItems, "2",
                    "V");

            FAQListView.setAdapter(adapter);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // user is read without a null check, which depends on onCreate having assigned it.
        if (!Objects.requireNonNull(user.get(SessionManager.LANG_LOCAL)).contains("ar")) {
            MyLocale.setLocaleEn(this);
        } else {
            MyLocale.setLocaleAr(this);
        }
    }

}
