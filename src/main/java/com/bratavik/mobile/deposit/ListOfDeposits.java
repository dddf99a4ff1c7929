/*
 * Lists the customer's time deposits for one status and opens the details screen for a tapped row.
 * onCreate reads the account number from the intent and requests the list with status "1". It then
 * fills a status spinner from a string array and wires up the spinner, the rows and the back
 * button. Each spinner choice after the first setup callback stores the chosen position as the
 * status and requests the list again. A successful response is kept in islamicDepositListRespDT
 * and shown through a new DepositListAdapter, and a row tap forwards that row's account number and
 * reference key plus the stored status to DepositListDetails.
 */
package com.bratavik.mobile.deposit;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.annotation.NonNull;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.datatransfer.islamicDeposit.IslamicDepositListReqDT;
import com.bratavik.ws.datatransfer.islamicDeposit.IslamicDepositListRespDT;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ListOfDeposits extends TemplateMng {


    private static final String TAG = "ListOfDeposits";
    private IButton backBt;
    /**
     * Account filter for the request; when the intent had no extra it is null, and then no filter
     * is set.
     */
    private String accountNumber;
    private Spinner statusSp;
    private ListView listOfDeposit;
    private DepositListAdapter depositListAdapter;
    /**
     * Status sent with requests and forwarded to the details screen, kept as a spinner position in
     * text form; it starts at "1", which the first request uses.
     */
    private String statusPosition = "1";
    /**
     * Replaced only by a successful response, so an error response leaves the previous list and
     * its rows in place.
     */
    private IslamicDepositListRespDT islamicDepositListRespDT;
    /**
     * Stays 0 until the spinner's first selection callback has run and is 1 from then on; its only
     * use is to skip that first callback.
     */
    private int positionCount = 0;

    public ListOfDeposits() {
        super(R.layout.activity_list_ofdeposits, R.string.Page_title_time_deposit_details);
    }


    /************************************** Getters & Setters *****************************************************************************************/
    public static int getPositionCount(ListOfDeposits activity) {
        return activity.positionCount;
    }

    /**
     * Static setters write a private field of the given activity and return the value they stored,
     * so the anonymous listeners can update the activity's state.
     */
    public static int setPositionCount(ListOfDeposits activity, int positionCount) {
        activity.positionCount = positionCount;
        return positionCount;
    }

    public static String getStatusPosition(ListOfDeposits activity) {
        return activity.statusPosition;
    }

    public static String setStatusPosition(ListOfDeposits activity, String statusPosition) {
        activity.statusPosition = statusPosition;
        return statusPosition;
    }

    public static String setAccountNumber(ListOfDeposits activity, String accountNumber) {
        activity.accountNumber = accountNumber;
        return accountNumber;
    }

    public static IslamicDepositListRespDT getIslamicDepositListRespDT(ListOfDeposits activity) {
        return activity.islamicDepositListRespDT;
    }

    public static IslamicDepositListRespDT setIslamicDepositListRespDT(ListOfDeposits activity, IslamicDepositListRespDT islamicDepositListRespDT) {
        activity.islamicDepositListRespDT = islamicDepositListRespDT;
        return islamicDepositListRespDT;
    }

    public static DepositListAdapter getDepositListAdapter(ListOfDeposits activity) {
        return activity.depositListAdapter;
    }

    public static DepositListAdapter setDepositListAdapter(ListOfDeposits activity, DepositListAdapter depositListAdapter) {
        activity.depositListAdapter = depositListAdapter;
        return depositListAdapter;
    }

    public static ListView getListOfDeposit(ListOfDeposits activity) {
        return activity.listOfDeposit;
    }



    /**********************************************Getters & Setters *****************************************************************************/




    public void getTimeDepositList(String status) {

        // Not cancelable; each callback path dismisses it.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();


        HashMap<String, String> userDetails = new SessionManager(this).getSessionDetails();

        MyRetrofit myRetrofit = new MyRetrofit(this);

        // authMethod gets a fresh list request with the endpoint path and function code, and its
        // result is cast back, so it must return an IslamicDepositListReqDT.
        IslamicDepositListReqDT request = (IslamicDepositListReqDT) myRetrofit.authMethod(new IslamicDepositListReqDT(), "islamicTimeDeposit/timeDepositList", "M02ITD20");

        request.setClientId(userDetails.get("clientID"));
        request.setCustomerNo(userDetails.get("customerNumber"));
        // status is a spinner position as text, for example "2" after picking the third entry.
        request.setStartus(status);
        request.setFunctionName("M02ITD20");

      // The account filter, the intent extra, is sent with every status while it is non-null.
      if(accountNumber!=null) {
          request.setWelcomeAccount(accountNumber);
      }
        Log.e(TAG, "getTimeDepositLists: REQUEST" + request);
        Call<IslamicDepositListRespDT> call = MyRetrofit.getInstance().create(this).getTimeDepositList(request);


        // Each spinner change sends its own queued call with its own dialog; if calls overlap, the
        // response that arrives last decides the list shown.
        call.enqueue(new Callback<IslamicDepositListRespDT>() {
            @Override
            public void onResponse(@NonNull Call<IslamicDepositListRespDT> call, @NonNull Response<IslamicDepositListRespDT> response) {

                try {

                    if (response.body() != null) {
                        if (response.body().getErrorCode().equalsIgnoreCase("0")) {

                            Log.e(TAG, "onResponse: RESPONSE" + response.body());

                            // The response is stored before the adapter is attached, so once rows
                            // exist a tap can read the same list they were built from.
                            setIslamicDepositListRespDT(ListOfDeposits.this, response.body());
                            // Each success builds a fresh adapter and replaces the old one rather
                            // than updating it.
                            setDepositListAdapter(ListOfDeposits.this, new DepositListAdapter(ListOfDeposits.this, response.body().getDepositList()));
                            getListOfDeposit(ListOfDeposits.this).setAdapter(getDepositListAdapter(ListOfDeposits.this));


                        } else {
                            // The dialog is dismissed before the server's error message is shown;
                            // the isShowing check below then does nothing.
                            progressDialog.dismiss();
                            Log.e(TAG, "onResponse: error" + response.body().getErrorCode());
                            CustomDialog.showDialogError(ListOfDeposits.this, response.body().getErrorMessage());
                        }

                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    } else {
                        // Retrofit gives a null body for a non-2xx HTTP response.
                        CustomDialog.showDialogError(ListOfDeposits.this, getString(R.string.responseIsNull));
                        progressDialog.dismiss();
                    }


                } catch (Exception ex) {
                    // Exceptions here, such as from a null error code, only dismiss the dialog; no
                    // message is shown and the previous list stays.
                    ex.printStackTrace();
                    Log.e("Error Exception $$$$$$", "Error Exception $$$$$$........");
                    progressDialog.dismiss();
                }


            }

            @Override
            public void onFailure(@NonNull Call<IslamicDepositListRespDT> call, @NonNull Throwable t) {

                // Network errors and conversion failures land here instead of onResponse.
                progressDialog.dismiss();
                CustomDialog.showDialogError(ListOfDeposits.this, getString(R.string.connectionError));
                Log.e("onFailure... ", "getMessage:" + t.getMessage());


            }
        });


    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /******************** Hooks to views ***********************************/
        listOfDeposit = findViewById(R.id.listOfDeposit);
        // Views are looked up before getTimeDepositList runs, because its callback sets the
        // adapter on listOfDeposit.
        statusSp = findViewById(R.id.statusSp);
        backBt = findViewById(R.id.backBt);

        /*******************receiving AccountNumber***********************/

        accountNumber = getIntent().getStringExtra("AccountNumber");

        /*******************and Calling method getTimeDepositList()****************/
        getTimeDepositList(statusPosition);


        /******************* Adding status values to the spinner from resources********************/
        ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.deposit_status));
        // The spinner position doubles as the status code, so the array's order must match the
        // codes the service expects; for example, position 2 is sent as "2".
        statusSp.setAdapter(arrayAdapter);

        statusSp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The first call comes from the initial spinner setup and is skipped
                if (getPositionCount(ListOfDeposits.this) > 0) {
                    // Position 0 is the prompt: it neither reloads nor changes the status that
                    // taps on the rows pass.
                    if (position > 0) {
                        // The status is stored before the reload, so row taps forward the new
                        // status even while the new list is still loading.
                        setStatusPosition(ListOfDeposits.this, String.valueOf(position));
                        Log.e(TAG, "onItemSelected: position" + position);
                        getTimeDepositList(String.valueOf(position));
                        // Later reloads keep the account the screen was opened for.
                        setAccountNumber(ListOfDeposits.this, getIntent().getStringExtra("AccountNumber"));
                    }
                }
                // Set after the check, so only the very first callback is skipped and every later
                // one passes.
                setPositionCount(ListOfDeposits.this, 1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        listOfDeposit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes the stored response list directly, one entry per
                // row.
                Intent intent = new Intent(ListOfDeposits.this, DepositListDetails.class);
                // An empty list opens nothing.
                if (!getIslamicDepositListRespDT(ListOfDeposits.this).getDepositList().isEmpty()) {
                    intent.putExtra("AccountNumber", getIslamicDepositListRespDT(ListOfDeposits.this).getDepositList().get(position).getAcctNo());
                    intent.putExtra("ReferenceNumber", getIslamicDepositListRespDT(ListOfDeposits.this).getDepositList().get(position).getRefKey());
                    // This passes the status the rows were last asked for.
                    intent.putExtra("Status", getStatusPosition(ListOfDeposits.this));

                    startActivity(intent);
                }
            }
        });


        /******************** back Button **************************/
        backBt.setOnClickListener((v) -> onBackPressed());


    }


}
