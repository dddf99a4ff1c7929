/*
 * Lists the customer's cheque book requests that can be cancelled, inside a fragment. When the
 * view is created it finds the list view and then calls cancelChequeBookRequest. That method shows
 * a blocking progress dialog, builds a request from the session's language, customer number and
 * client id, and posts it through MyRetrofit. The asynchronous callback fills the list with an
 * adapter when the error code is "0" and shows an error dialog otherwise. Every path through the
 * callback ends with the progress dialog dismissed.
 */
package com.bratavik.mobile.chequebook;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bratavik.mobile.R;
import com.bratavik.mobile.adapter.MyListAdapterChequeBooks;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.ws.datatransfer.RequestCommonDT;
import com.bratavik.ws.datatransfer.chequebook.ChequeBookFollowDT;
import com.bratavik.ws.datatransfer.chequebook.ChequeBookFollowRespDT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This class is to list cheque book requests for cancellation
 */

public class ChequeBookRequestCancel extends Fragment {

    /**
     * Rebuilt from scratch on each successful response, so a repeated call replaces the shown rows
     * rather than appending to them.
     */
    private ArrayList<ChequeBookFollowDT> chequeBookCustomListView;

    /**
     * Assigned in onCreateView before the request is sent, because the response callback sets its
     * adapter.
     */
    private ListView followUpListView;


    public ChequeBookRequestCancel() {
        super();
    }

    public void cancelChequeBookRequest() {

        /**
         * CREATING PROGRESS DIALOG TO SHOW LOADING.
         */
        final ProgressDialog progress = new ProgressDialog(getActivity());
        // Non-cancelable so the user cannot close the loading state while the call is pending;
        // only the callback paths below close it.
        progress.setCancelable(false);
        progress.setMessage(getResources().getString(R.string.loading));
        progress.show();
        final SessionManager session = new SessionManager(getActivity());
        final HashMap<String, String> sh = session.getSessionDetails();
        final RequestCommonDT requestDt = new RequestCommonDT();
        requestDt.setLang(sh.get("language"));
        requestDt.setCustomerNo(sh.get("customerNumber"));
        requestDt.setChannelId(sh.get("clientID"));
        // authMethod receives the common request, the endpoint path and an empty function name,
        // and the object it returns, not requestDt, is what gets sent.
        RequestCommonDT auth = new MyRetrofit(getActivity()).authMethod(requestDt, "chqBooks/cancelChequeList", "");
        Call<ChequeBookFollowRespDT> call = MyRetrofit.getInstance().create(getActivity()).cancelChequeList(auth);
        call.enqueue(new Callback<ChequeBookFollowRespDT>() {

            @Override
            public void onResponse(Call<ChequeBookFollowRespDT> call, Response<ChequeBookFollowRespDT> response) {
                try {
                    if (response.body() != null) {
                        // Only error code "0" counts as success, compared case-insensitively; any
                        // other code shows the server's own error message.
                        if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                            chequeBookCustomListView = new ArrayList<>();
                            chequeBookCustomListView.addAll(response.body().getChequeBookDt());
                            // requireNonNull throws if the fragment is detached by the time the
                            // response arrives, and the catch below then only closes the dialog.
                            MyListAdapterChequeBooks myAdapter = new MyListAdapterChequeBooks(Objects.requireNonNull(getActivity()), chequeBookCustomListView, true);
                            followUpListView.setAdapter(myAdapter);
                            progress.dismiss();
                        } else {
                            progress.dismiss();
                            CustomDialog.showDialogError(getActivity(), response.body().getErrorMessage());
                        }
                    } else {
                        // This branch does not dismiss the dialog itself; the isShowing check
                        // right after it does.
                        CustomDialog.showDialogError(getActivity(), getString(R.string.responseIsNull));
                    }
                    if (progress.isShowing())
                        progress.dismiss();
                } catch (Exception e) {
                    if (progress.isShowing())
                        progress.dismiss();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ChequeBookFollowRespDT> call, Throwable t) {
                if (progress.isShowing())
                    progress.dismiss();
                // Network and conversion failures arrive here instead of onResponse, so the user
                // sees a generic connection error.
                CustomDialog.showDialogFields(getActivity(), R.string.connectionError);
                Log.e("onFailure >>>>", "Error RESPONSE:" + t.getMessage());
            }
        });

    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = inflater.inflate(R.layout.cheque_book_follow_up, container, false);
        // The list view must be found before the request is fired, since the callback writes the
        // adapter into it.
        followUpListView = (ListView) view.findViewById(R.id.chequeBookFollowUpListView);
        cancelChequeBookRequest();
        return view;
    }

}
