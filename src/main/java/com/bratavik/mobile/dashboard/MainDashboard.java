/*
 * Main dashboard screen on top of TemplateMng. onCreate starts a download of text tables that are
 * written to the local database, loads session details, runs a KYC warning check unless the
 * launching intent marks it as coming from the KYC page, shows the client name and last login
 * date, and fills the menu grid from the main_menu array and an icon array. The KYC reply can
 * replace this screen with CustomerInformation or KYC, finishing the dashboard. Both the back key
 * and the logout button ask for confirmation before logging the session out.
 */
package com.bratavik.mobile.dashboard;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.bratavik.mobile.R;
import com.bratavik.mobile.adapter.MenuItemsAdapter;
import com.bratavik.mobile.common.LogoutService;
import com.bratavik.mobile.common.MyBase;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.customerinfo.CustomerInformation;
import com.bratavik.mobile.database.WriteToDB;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.kyc.KYC;
import com.bratavik.mobile.more.PersonalDetails;
import com.bratavik.ws.datatransfer.RequestCommonDT;
import com.bratavik.ws.datatransfer.kyc.KycCommReqDT;
import com.bratavik.ws.datatransfer.kyc.KycRespDT;
import com.bratavik.ws.datatransfer.texttab.TextTabAllParamsDT;
import com.bratavik.ws.datatransfer.texttab.TextTabAllParamsRespDT;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainDashboard extends TemplateMng {
    private static final String TAG = "Dashboard";
    private int[] imageIdArr;
    /**
     * Used by the exit dialogs to log out; created in onCreate.
     */
    public SessionManager sessionManager;
    private int menuShown;
    private TextView totalBalanceTV;
    private Button homeBtn;
    private boolean isPressed = false;
    private boolean isDeposit = false;
    private LinearLayout currIcon;
    /**
     * Session details loaded in onCreate; getKYCInfo reads branch, language, client and customer
     * entries from it, so it must be loaded before that call.
     */
    private HashMap<String, String> user;
    private List<TextTabAllParamsDT> currencies;
    /**
     * The index DeselectButtons leaves selected; it starts at 0.
     */
    private int enabledButton;

    public MainDashboard() {
        super(R.layout.main_dashboard, R.string.Page_title_accountList);
    }

    /**
     * Asks the server for KYC warning parameters and routes by the returned flags, with a
     * non-cancelable progress dialog shown until the reply or failure.
     */
    private void getKYCInfo() {
        Log.e("Dashboard", "getKYCInfo: kyc");
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.show();
        KycCommReqDT kycReqDt = new KycCommReqDT();
        // The object returned by authMethod replaces the new one, so the fields below are set on
        // that returned instance.
        kycReqDt = (KycCommReqDT) new MyRetrofit(this).authMethod(kycReqDt, "kYC/getWarningPara", "M03KYC10");


        kycReqDt.setBraCode(user.get("branchCode"));
        // Language "2" when the stored locale contains "ar", else "1"; requireNonNull throws if
        // the session has no languageLocal, before any call is sent.
        kycReqDt.setLang(Objects.requireNonNull(user.get("languageLocal")).contains("ar") ? "2" : "1");
        kycReqDt.setFunctionName("M03KYC10");
        kycReqDt.setChannelId("");
        // Client id and customer number are sent through MyBase.encode here, while getTextTab
        // sends them as stored.
        kycReqDt.setClientId(MyBase.encode(user.get("clientID")));
        kycReqDt.setCustomerNo(MyBase.encode(user.get("customerNumber")));


        Call<KycRespDT> call = MyRetrofit.getInstance().create(MainDashboard.this).getWarningPara(kycReqDt);
        call.enqueue(new Callback<KycRespDT>() {
            @Override
            public void onResponse(@NonNull Call<KycRespDT> call, @NonNull Response<KycRespDT> response) {
                try {
                    boolean dismissed = false;
                    KycRespDT kycInfo;
                    Intent intent;
                    Bundle bundle;
                    if (response.body() != null) {
                        Log.e("1PPPPPPPPPPPPPPPPPP", "OOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOO>" + response.body().toString());
                        setWarningFlag(response.body().getWarningFlag());

                        // Warning flag "3" with login flag "0", or login flag "1", opens
                        // CustomerInformation; warning flag "2" with login flag "0" opens KYC.
                        // Each passes the whole reply as "KYCInfo" with fromHomeDashboard and
                        // finishes the dashboard; any other pair, such as "3" with "2", only
                        // dismisses the dialog. A null flag throws here and the catch closes the
                        // dialog.
                        if ((response.body().getWarningFlag().equals("3") && response.body().getLoginFlag().equals("0"))
                                || response.body().getLoginFlag().equals("1")) {
                            kycInfo = response.body();
                            intent = new Intent(MainDashboard.this, CustomerInformation.class);
                            bundle = new Bundle();
                            bundle.putSerializable("KYCInfo", kycInfo);
                            intent.putExtras(bundle);
                            intent.putExtra("fromHomeDashboard", true);
                            startActivity(intent);
                            finish();
                        } else if ((response.body().getWarningFlag().equals("2") && response.body().getLoginFlag().equals("0"))
                                || response.body().getLoginFlag().equals("1")) {
                            kycInfo = response.body();
                            intent = new Intent(MainDashboard.this, KYC.class);
                            bundle = new Bundle();
                            bundle.putSerializable("KYCInfo", kycInfo);
                            intent.putExtras(bundle);
                            intent.putExtra("fromHomeDashboard", true);
                            startActivity(intent);
                            finish();
                        } else {
                            progressDialog.dismiss();
                            dismissed = true;
                        }

                    }
                    if (getIntent() != null && getIntent().getExtras() != null && getIntent().hasExtra("fromLoginPage")
                            && getIntent().getExtras().getBoolean("fromLoginPage") && !dismissed)
                        progressDialog.dismiss();
                    // Whichever branch ran, a dialog still showing is closed here, including after
                    // another activity was started.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();

                    }
                } catch (Exception e) {
                    // Any error while handling the reply leaves the user on the dashboard with the
                    // dialog closed.
                    e.printStackTrace();
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();

                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<KycRespDT> call, @NonNull Throwable t) {
                // On a network failure the dialog closes and the dashboard stays as it is.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();

                }
                Log.e("onFailure...", "getMessage:" + t.getMessage());

            }
        });

    }

    //Function to deselect all buttons except the enabled one
    @Override
    public void DeselectButtons() {
        // Walks view ids 0 to 4 and deselects each one except the one equal to enabledButton.
        for (int ID = 0; ID < 5; ID++) {
            if (enabledButton != ID) {
                findViewById(ID).setSelected(false);
            }
        }
    }


    /**
     * Downloads the text tables using the session's language, client id and customer number, and
     * stores them through WriteToDB only when the error code is "0". It reads the session itself,
     * so it does not depend on the user field.
     */
    public void getTextTab() {
        Log.e("Dashboard", "getTextTab: texttab");
        SessionManager sessionManager = new SessionManager(this);
        HashMap<String, String> user = sessionManager.getSessionDetails();

        MyRetrofit myRetrofit = new MyRetrofit(this);
        RequestCommonDT dt = new RequestCommonDT();
        dt.setLang(user.get("language"));
        dt.setClientId(user.get("clientID"));
        dt.setCustomerNo(user.get("customerNumber"));

        RequestCommonDT req = myRetrofit.authMethod(dt, "textTab/getTextTabNew", "");
        Call<TextTabAllParamsRespDT> call = MyRetrofit.getInstance().create(this).getTextTabNew(req);
        call.enqueue(new Callback<TextTabAllParamsRespDT>() {
            @Override
            public void onResponse(Call<TextTabAllParamsRespDT> call, Response<TextTabAllParamsRespDT> response) {

                try {
                    if (response.body() != null && response.body().getErrorCode().equalsIgnoreCase("0")) {

                        // try-with-resources closes WriteToDB even when writing the list throws.
                        try (WriteToDB writeToDB = new WriteToDB(MainDashboard.this)) {
                            writeToDB.textTabList(response.body());
                        }
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                    // Any exception here, such as a null error code or a failed database write,
                    // logs the user out.
                    LogoutService.kickedOut(MainDashboard.this);
                    Log.e("Account.onFailure... ", "Exception .................................");
                }
            }


            @Override
            public void onFailure(Call<TextTabAllParamsRespDT> call, Throwable t) {

                // A network failure is only logged; nothing is stored.
                Log.e("onFailure...", "getMessage:" + t.getMessage());

            }
        });


    }

    @Override
    public void onBackPressed() {
        // The back key shows the exit confirmation instead of leaving the screen; OK logs the
        // session out and Cancel keeps the dashboard.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(getResources().getString(R.string.exitTheApplication));
        alertDialog.setCancelable(false).setPositiveButton(getResources().getString(R.string.ok), (dialog, which) -> sessionManager.logoutUser(this, ""))
                .setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) -> {


                });
        alertDialog.show();
        // Views with ids 0 to 4 are deselected as soon as the dialog is shown, whatever the user
        // then picks.
        for (int ID = 0; ID < 5; ID++) {
            findViewById(ID).setSelected(false);
        }

    }

    @SuppressLint("ResourceType")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Started before the session fields load, which getTextTab does not need.
        getTextTab();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        toolbar.setVisibility(View.GONE);


        // Must come before getKYCInfo, which reads the user map.
        sessionManager = new SessionManager(this);
        user = sessionManager.getSessionDetails();
        // No KYC check runs when the launching intent has no extras at all.
        if (getIntent() != null && getIntent().getExtras() != null &&
                !getIntent().hasExtra("fromKYCPage") && !getIntent().getExtras().getBoolean("fromKYCPage")) {
            getKYCInfo();
        }

        totalBalanceTV = findViewById(R.id.totalTV);
        currIcon = findViewById(R.id.currIcon);


        TextView name = findViewById(R.id.nameTV);
        TextView date = findViewById(R.id.lastLoginDateTV);
        ImageButton logout = findViewById(R.id.logoutBTN);

        // Name and date are only set when the session holds them; otherwise the layout's text
        // stays.
        if (user.get("lastLoginDate") != null) {
            date.setText(user.get("lastLoginDate"));
        }

        if (user.get("clientName") != null) {
            name.setText(user.get("clientName"));
        }

        // Tapping the client name opens PersonalDetails on top of the dashboard.
        name.setOnClickListener(view -> {
            startActivity(new Intent(MainDashboard.this, PersonalDetails.class));

        });

        GridView gv = findViewById(R.id.menuGV);
        String[] menuItemsArray = getResources().getStringArray(R.array.main_menu);
        menuShown = R.array.main_menu;

        // Thirteen icons, handed to MenuItemsAdapter together with the main_menu titles.
        imageIdArr = new int[]{R.drawable.accounts_64,
                R.drawable.account_statment,
                R.drawable.view_morabaha_64,
                R.drawable.transfers_64,
                R.drawable.beneficiary,
                R.drawable.personal_details,
                R.drawable.cheque_book,
                R.drawable.postdated_cheque_book,
                R.drawable.saving_account_rate,
                R.drawable.my_passwords,
                R.drawable.rename_account,
                R.drawable.follow_standing_instractions,
                R.drawable.logout_menu_icon
        };

        gv.setAdapter(new MenuItemsAdapter(this, menuItemsArray, imageIdArr, "MainDashboard"));

        // Same confirmation as the back key, without the deselect step.
        logout.setOnClickListener(view -> {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle(getResources().getString(R.string.exitTheApplication));
            alertDialog.setCancelable(false)
                    .setPositiveButton(getResources().getString(R.string.ok), (dialog, which) -> sessionManager.logoutUser(this, ""))
                    .setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) -> {
                    });
            alertDialog.show();
        });

    }

    @Override
    public void onStart() {
        super.onStart();
    }


}
