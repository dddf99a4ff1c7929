/*
 * Activity that shows a searchable list of branches and returns the one the user taps to its
 * caller through setResult. The branches arrive as a serialized ArrayList<BranchDT> under the "DT"
 * extra. attachBaseContext wraps the context with the session language before onCreate runs, and
 * onCreate then sets the locale again from the session details map. Each edit in the search field
 * is lowercased and handed to the adapter's filter. A row tap reads the item at that position from
 * the activity's own list, puts its name and code in the result and finishes.
 */
package com.bratavik.mobile.registration;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.MyContextWrapper;
import com.bratavik.mobile.common.MyLocale;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.ui.IEditText;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.branch.BranchDT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

public class BranchesList extends AppCompatActivity {

    /**
     * Starts empty so the adapter and the click handler still have a list when the intent carries
     * no "DT" extra; when the extra is present the field is replaced, not filled.
     */
    private ArrayList<BranchDT> branchArrayList = new ArrayList();
    private BranchesListAdapter adapter;
    private IEditText branchSearchView;

    @Override
    public void attachBaseContext(Context newBase) {
        SessionManager session = new SessionManager(newBase);
        String language = session.getLanguage();
        // The wrapped context has to reach super here, because attachBaseContext is where the
        // activity's base context gets set; the language is then matched case-insensitively, and
        // any value other than "en" selects Arabic.
        super.attachBaseContext(MyContextWrapper.wrap(newBase, session.getLanguage()));
        if (language.equalsIgnoreCase("en")) {
            MyLocale.setLocaleEn(newBase);
        } else {
            MyLocale.setLocaleAr(newBase);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.branches_list_activity);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_down);

        ITextView toolbarTitle = (ITextView) toolbar.findViewById(R.id.toolbar_title);

        SessionManager sessionManager = new SessionManager(BranchesList.this);

        HashMap<String, String> sessionDetails = sessionManager.getSessionDetails();
        // Arabic is chosen only when "languageLocal" is present, non-blank and contains "ar";
        // every other case, including a null map, sets English.
        if (sessionDetails != null && sessionDetails.get("languageLocal") != null && !sessionDetails.get("languageLocal").trim().equals("") && sessionDetails.get("languageLocal").contains("ar")) {
            MyLocale.setLocaleAr(BranchesList.this);

        } else {
            MyLocale.setLocaleEn(BranchesList.this);


        }
        // The default title is hidden so that the custom toolbar_title view shows the branch label
        // instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle.setText(R.string.branchLabel);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Back navigation finishes without calling setResult, so the caller receives
        // RESULT_CANCELED and no branch extras.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        // The cast is unchecked; the extra has to be a serialized ArrayList of BranchDT, or a
        // ClassCastException follows.
        if (this.getIntent().getSerializableExtra("DT") != null) {
            this.branchArrayList = (ArrayList<BranchDT>) this.getIntent().getSerializableExtra("DT");
        }

        ListView listView = (ListView) findViewById(R.id.listView);

        branchSearchView = (IEditText) findViewById(R.id.searchView);

        adapter = new BranchesListAdapter(this, branchArrayList);
        listView.setAdapter(adapter);
        // The search icon is set as the right-hand compound drawable only on API 21 and above;
        // older devices show the field without it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            branchSearchView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_search_black_24px, 0);
        }
        listView.setTextFilterEnabled(true);

        branchSearchView.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

                // Reads the field's current text instead of the Editable argument and lowercases
                // it with the default locale before filtering; Objects.requireNonNull throws if
                // getText returns null.
                String text = (Objects.requireNonNull(branchSearchView.getText())).toString().toLowerCase(Locale.getDefault());
                adapter.filter(text);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The size check skips selection when no branches were passed; otherwise the
                // branch at the tapped position goes back with RESULT_OK and the activity closes.
                if (branchArrayList.size() > 0) {
                    BranchDT selectedBranch = branchArrayList.get(position);
                    Intent resIntent = new Intent();
                    resIntent.putExtra("branchName", selectedBranch.getBranchName());
                    resIntent.putExtra("branchCode", selectedBranch.getBranchCode());
                    setResult(RESULT_OK, resIntent);
                    finish();
                }
            }
        });
    }
}
