/*
 * Either constructor fixes which text table is read and under which extra names the choice is
 * returned. onCreate wires the click handler and calls loadEntries, whose callback fills entries
 * and the adapter. A tap reads the entry at the tapped position from entries and finishes with it.
 */
package com.bratavik.mobile.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.ws.datatransfer.texttab.TextTabDT;
import com.bratavik.ws.datatransfer.texttab.TextTabReqDT;
import com.bratavik.ws.datatransfer.texttab.TextTabRespDT;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Transfer purpose picker. It lists the entries of text table "14" from the server and returns the
 * tapped one to the caller with RESULT_OK: its code as "purposeCode" and its description as
 * "purpose". Country uses the same screen for another table and other extra names.
 */
public class TransferPurpose extends AppCompatActivity {

    /**
     * Final and set only by the constructors, so one instance always serves one table with one
     * pair of extra names.
     */
    private final String tabId, codeKey, descKey;
    private List<TextTabDT> entries = new ArrayList<>();

    /**
     * Android creates activities through the public no-argument constructor, so this is the one
     * used when TransferPurpose itself is launched.
     */
    public TransferPurpose() {
        this("14", "purposeCode", "purpose");
    }

    /**
     * Protected so that a subclass's no-argument constructor can pass its own table and keys.
     */
    protected TransferPurpose(String tabId, String codeKey, String descKey) {
        this.tabId = tabId;
        this.codeKey = codeKey;
        this.descKey = descKey;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_list_activity);
        ListView list = findViewById(R.id.accountListView);
        list.setOnItemClickListener((parent, view, position, id) -> {
            // Rows are built from entries in order, so the tapped position indexes entries
            // directly.
            TextTabDT entry = entries.get(position);
            Intent result = new Intent();
            // The code extra carries getTabEng, not a separate code field.
            result.putExtra(codeKey, entry.getTabEng());
            result.putExtra(descKey, entry.getDescription());
            setResult(RESULT_OK, result);
            finish();
        });
        loadEntries(list);
    }

    /**
     * Reads the table through textTab/getTextTabNo and shows each entry's description.
     */
    private void loadEntries(final ListView list) {
        // A new non-cancelable dialog is made for each load, and each callback dismisses it.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();

        TextTabReqDT reqDT = new TextTabReqDT();
        reqDT = (TextTabReqDT) new MyRetrofit(this).authMethod(reqDT, "textTab/getTextTabNo", "");
        // tabId goes on the object authMethod returned, after authMethod has run, so the request
        // that is sent holds it.
        reqDT.setTabId(tabId);
        MyRetrofit.getInstance().create(this).getTextTabNo(reqDT).enqueue(new Callback<TextTabRespDT>() {
            @Override
            public void onResponse(Call<TextTabRespDT> call, Response<TextTabRespDT> response) {
                progressDialog.dismiss();
                if (response.body() != null && "0".equals(response.body().getErrorCode())) {
                    // Replaces the empty starting list; until then there are no rows to tap.
                    entries = response.body().getTextTabDt();
                    List<String> descriptions = new ArrayList<>();
                    for (TextTabDT entry : entries) {
                        descriptions.add(entry.getDescription());
                    }
                    list.setAdapter(new ArrayAdapter<>(TransferPurpose.this, R.layout.select_dialog_item, descriptions));
                } else {
                    // A null body, which Retrofit gives for a non-success status, shows
                    // responseIsNull; otherwise the server's message is shown.
                    CustomDialog.showDialogError(TransferPurpose.this, response.body() == null
                            ? getString(R.string.responseIsNull) : response.body().getErrorMessage());
                }
            }

            @Override
            public void onFailure(Call<TextTabRespDT> call, Throwable t) {
                progressDialog.dismiss();
                CustomDialog.showDialogError(TransferPurpose.this, getString(R.string.connectionError));
            }
        });
    }
}
