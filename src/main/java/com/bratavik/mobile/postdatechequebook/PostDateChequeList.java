/*
 * Lists the cheques returned by a post-dated cheque search and opens the details of the one the
 * user taps. PostDateChequeBook starts it with the cheques as a Serializable ArrayList under the
 * key "chequeBookCustomListView". onCreate binds them to the list view, and a tap stores that
 * row's account number and cheque sequence before getSepChequeData fetches the full record. On
 * success the response goes to PostDateBookRequestData under the key "DT"; failures are shown as
 * dialogs on this screen.
 */
package com.bratavik.mobile.postdatechequebook;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.adapter.MyListAdaptertPostDateCheque;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.ResourceUtility;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.ws.datatransfer.chequebook.PostDateChequeDT;
import com.bratavik.ws.datatransfer.chequebook.PostDateChequeReqDT;
import com.bratavik.ws.datatransfer.chequebook.PostDateChequeSuccRespDT;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PostDateChequeList extends TemplateMng {

    private static final String TAG = "PostDateChequeBook";
    /**
     * Starts as an empty list, so taps do nothing when no extra was passed. It is replaced by the
     * intent's list when one is present, and the adapter is given that same object.
     */
    private ArrayList<PostDateChequeDT> chequeBookCustomListView;
    private ListView postDateListView;
    private String chequeSeq , accountNo ;

    public PostDateChequeList() {
        super(R.layout.post_date_cheque_list, R.string.Page_title_post_date_chq_book);
    }

    /**
     * Requests the full record of one cheque for the current accountNo and chequeSeq. A progress
     * dialog that cannot be cancelled covers the screen until one of the callback branches
     * dismisses it.
     */
    private void getSepChequeData() {

        final ProgressDialog progressDialog = new ProgressDialog(PostDateChequeList.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();
        String lang, customerNumber, clientId;

        // to access sessions parameters
        SessionManager session = new SessionManager(this);

        HashMap<String, String> sessionMap = session.getSessionDetails();
        // Getting the parameters
        lang = sessionMap.get("language");
        customerNumber = sessionMap.get("customerNumber");
        clientId = sessionMap.get("clientID");
        // To access post data cheque reqDT class

        PostDateChequeReqDT sepReqDT = new PostDateChequeReqDT();
        sepReqDT.setLang(lang);
        sepReqDT.setCustomerNo(customerNumber);
        sepReqDT.setChannelId(clientId);
        sepReqDT.setAccountNo(this.accountNo);
        sepReqDT.setChequeSeq(this.chequeSeq);

        // The object authMethod returns for this path is what gets sent, so it must be a
        // PostDateChequeReqDT for the cast to hold.
        final PostDateChequeReqDT postDateReqDT = (PostDateChequeReqDT) new MyRetrofit(PostDateChequeList.this).authMethod(sepReqDT, "postDataChequeBook/getSepChequeData", "");
        Call<PostDateChequeSuccRespDT> respDTCall = MyRetrofit.getInstance().create(PostDateChequeList.this).getSepChequeData(postDateReqDT);

        // Here onResponse will be called

        respDTCall.enqueue(new Callback<PostDateChequeSuccRespDT>() {
            @Override
            public void onResponse(Call<PostDateChequeSuccRespDT> call, Response<PostDateChequeSuccRespDT> response) {
                try {
                    // A null body, which Retrofit returns for HTTP error statuses and empty
                    // payloads, shows a generic message; the dialog is closed by the isShowing
                    // check further down.
                    if (response.body() == null) {
                        CustomDialog.showCommonDialog(PostDateChequeList.this, getString(R.string.responseIsNull));
                    } else {
                        // Only error code "0", compared without regard to case, opens the detail
                        // screen; any other code shows the server's own message.
                        if (response.body().getErrorCode().equalsIgnoreCase("0")) {

                            Intent intent = new Intent(PostDateChequeList.this,PostDateBookRequestData.class);
                            Bundle bundle = new Bundle();
                            // PostDateBookRequestData reads the response back with this same key
                            // "DT".
                            bundle.putSerializable("DT",response.body());
                            intent.putExtras(bundle);
                            startActivity(intent);


                        } else {
                            progressDialog.dismiss();
                            CustomDialog.showCommonDialog(PostDateChequeList.this, response.body().getErrorMessage());
                        }
                    }
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                } catch (Exception err) {
                    // Any exception closes the dialog, logs it and shows a message to the user.
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    err.printStackTrace();
                    CustomDialog.showCommonDialog(PostDateChequeList.this, getString(R.string.responseIsNull));
                }
            }
            @Override
            public void onFailure(Call<PostDateChequeSuccRespDT> call, Throwable t) {
                // Network or conversion failures close the dialog before the connection error is
                // shown.
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                CustomDialog.showDialogFields(PostDateChequeList.this, R.string.connectionError);
                Log.e("onFailure >>>>", "Error RESPONSE:" + t.getMessage());
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        postDateListView = (ListView) findViewById(R.id.postDateListView);
        chequeBookCustomListView = new ArrayList<>();

        if (getIntent() != null) {
            // Without this extra the list stays empty and taps are ignored.
            if (getIntent().getSerializableExtra("chequeBookCustomListView") != null) {
                // The cast is unchecked, so the elements are taken to be the PostDateChequeDT
                // objects put in by PostDateChequeBook.
                chequeBookCustomListView = (ArrayList<PostDateChequeDT>) getIntent().getSerializableExtra("chequeBookCustomListView");

                final MyListAdaptertPostDateCheque myListAdapterPostDateCheque = new MyListAdaptertPostDateCheque(PostDateChequeList.this, chequeBookCustomListView);
                postDateListView.setAdapter(myListAdapterPostDateCheque);
                ResourceUtility.fixListHeight(PostDateChequeList.this, postDateListView);
            }
        }

        postDateListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is used directly as an index into the list that was handed to the
                // adapter.
                if (chequeBookCustomListView != null && chequeBookCustomListView.size() > 0) {
                    PostDateChequeDT postDateChequeDT = chequeBookCustomListView.get(position);

                    accountNo = postDateChequeDT.getAccountNo();
                    chequeSeq = postDateChequeDT.getChequeSeq();
                    // The two fields are set just before this call because getSepChequeData reads
                    // them when it builds the request.
                    getSepChequeData();
                }
            }
        });
    }
}
