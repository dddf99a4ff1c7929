/*
 * Screen that shows one server list and returns the item the user taps. onCreate wires the search
 * box and the tap handler, then loadList sends the request and fills the list once the reply is
 * good. The adapter is the state they share: it stays null until that reply, so searching before
 * it does nothing. Subclasses change the title, itemName and listCall; the request itself stays
 * the same.
 */
package com.bratavik.mobile.efawatercom;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;

import com.bratavik.efawatercom.datatransfer.MyWcEnum;
import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.ws.efawatercom.BillersRespDT;
import com.bratavik.ws.efawatercom.EfawateerComReqDT;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Bill category picker. Loads the categories of the prepaid ("prePaid" extra true) or postpaid
 * model, lets the user narrow them by search, and returns the tapped one as "categoryCode" and
 * "categoryDesc" with RESULT_OK. Billers reuses it for the billers of a category.
 */
public class Category extends TemplateMng {

    /**
     * Null until a successful reply; the search and tap handlers both read it.
     */
    private MyBillerListAdapter adapter;

    public Category() {
        this(R.string.selectCategory);
    }

    /**
     * Lets a subclass set its own title on the same pick-list layout.
     */
    protected Category(int title) {
        super(R.layout.e_fawater_pick_list, title);
    }

    /**
     * Name of the listed item, "category" here: the service path is its name plus "List", and the
     * result keys are its name plus "Code" and "Desc".
     */
    protected String itemName() {
        return "category";
    }

    /**
     * Subclasses point this at another service; the request built in loadList stays the same.
     */
    protected Call<BillersRespDT> listCall(EfawateerComReqDT request) {
        return MyRetrofit.getInstance().createFawateerConn(this).categoryList(request);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = findViewById(R.id.listView);
        SearchView searchView = findViewById(R.id.searchView);
        searchView.setQueryHint(getString(R.string.search));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves the submit to SearchView's default handling; filtering
                // already happens as the user types.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Text typed before the list arrives is not filtered.
                if (adapter != null)
                    adapter.getFilter().filter(newText);
                return false;
            }
        });
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The "no data" row of an empty list gives no item, so tapping it returns nothing.
            if (adapter.getItem(position) instanceof MyWcEnum) {
                MyWcEnum item = (MyWcEnum) adapter.getItem(position);
                Intent result = new Intent();
                // Keys are built from itemName, giving "categoryCode" and "categoryDesc" here and
                // "billerCode" and "billerDesc" in Billers.
                result.putExtra(itemName() + "Code", item.getCode());
                result.putExtra(itemName() + "Desc", item.getDesc());
                setResult(RESULT_OK, result);
                finish();
            }
        });
        loadList(listView);
    }

    private void loadList(ListView listView) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.show();

        // Read from the intent only to be passed on to authMethod.
        String functionName = getIntent().getStringExtra("functionName");
        EfawateerComReqDT request = new EfawateerComReqDT();
        request.setCategoryCode(getIntent().getStringExtra("categoryCode"));
        // With no "prePaid" extra the default is false, so the postpaid model is asked for.
        request.setProjectModel(getIntent().getBooleanExtra("prePaid", false) ? "Prepaid" : "Postpaid");
        request.setConnModel("I");
        // The service path here is "madfuatCom/categoryList"; authMethod's result is cast back to
        // the request type.
        request = (EfawateerComReqDT) new MyRetrofit(this).authMethod(request, "madfuatCom/" + itemName() + "List", functionName);
        listCall(request).enqueue(new Callback<BillersRespDT>() {
            @Override
            public void onResponse(@NonNull Call<BillersRespDT> call, @NonNull Response<BillersRespDT> response) {
                // The dialog is dismissed before any outcome is handled, so an error dialog never
                // sits under it.
                progressDialog.dismiss();
                BillersRespDT body = response.body();
                if (body == null) {
                    CustomDialog.showDialogError(Category.this, getString(R.string.responseIsNull));
                } else if (!"0".equals(body.getErrorCode())) {
                    CustomDialog.showDialogError(Category.this, body.getErrorMessage());
                } else {
                    adapter = new MyBillerListAdapter(Category.this,
                            body.getWcEnumList() == null ? new ArrayList<>() : body.getWcEnumList());
                    listView.setAdapter(adapter);
                }
            }

            @Override
            public void onFailure(@NonNull Call<BillersRespDT> call, @NonNull Throwable t) {
                // Network failures and unreadable replies end here, with a generic connection
                // error.
                progressDialog.dismiss();
                CustomDialog.showDialogError(Category.this, getString(R.string.connectionError));
            }
        });
    }
}
