/*
 * Lists cheque-book requests and, in cancel mode, carries out the cancellation of one request.
 * getView binds each request's account, its source or status, and a reformatted date. In cancel
 * mode each row's button stores the clicked row, then either starts biometric authentication or
 * calls sendOtp. sendOtp asks the server how the user must confirm, then shows a dialog whose
 * entered text goes to cancelChqbookSucc. A successful biometric check instead builds a device
 * token in onAuthenticationSuccessful and passes it to the same method. The fields tempValues,
 * cancelValues and the dialog views carry state from the row click through these callbacks to the
 * server call.
 */
package com.bratavik.mobile.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.an.biometric.BiometricCallback;
import com.an.biometric.BiometricManager;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bratavik.mobile.R;
import com.bratavik.mobile.chequebook.ChequeBookRequestTabActivity;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.ResourceUtility;
import com.bratavik.mobile.common.RestApi;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.RequestCommonDT;
import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.chequebook.ChequeBookFollowDT;
import com.bratavik.ws.datatransfer.chequebook.ChequeBookFollowRespDT;
import com.bratavik.ws.datatransfer.chequebook.ChequeBookReqDT;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adapter over ChequeBookFollowDT rows that is also the BiometricCallback given to
 * BiometricManager.authenticate, so the authentication result comes back to this same instance and
 * its fields.
 */
public class MyListAdapterChequeBooks extends BaseAdapter  implements  BiometricCallback  {
    private Activity activity;
    /**
     * Raw list whose elements are cast to ChequeBookFollowDT wherever they are read; an empty list
     * still yields one row from getCount for the no-data view.
     */
    private final List data;
    private LayoutInflater inflater;
    /**
     * Scratch reference shared by getView, for the row being bound, and by the cancel click, for
     * the clicked row; after a bind it holds the last position drawn, not the clicked one.
     */
    private ChequeBookFollowDT tempValues = null;
    /**
     * Kept apart from tempValues so that later getView binds, which overwrite tempValues, cannot
     * change the row that onAuthenticationSuccessful reads.
     */
    private ChequeBookFollowDT cancelValues = null;
    private ITextView errorMessagesTxt;

    /**
     * Fixed at construction. True selects the layout with a cancel button and shows the request
     * source in text2. False selects the read-only layout, with status in text2 and source in
     * text4.
     */
    private Boolean cancelFlag;
    private static final String TAG = "MyListAdapterChequeBook";
    /**
     * Text last typed into the confirmation dialog, passed to cancelChqbookSucc as the password.
     */
    private String submitTranspass;
    /**
     * Set from each successful sendOtp response; true switches the dialog to OTP wording and wires
     * the hint button.
     */
    private Boolean otpFlag;
    /**
     * Also from the sendOtp response; only consulted when otpFlag is false, and only the value "1"
     * picks transfer-password wording.
     */
    private String passwordType;
    /**
     * Shown as the dialog message and reused as the field error when the positive button is
     * pressed with nothing entered.
     */
    private String paswordLabel;
    /**
     * These dialog views are looked up again from a freshly inflated layout on every successful
     * sendOtp response.
     */
    private TextInputLayout transLayout;
    private TextInputEditText transET;
    private ImageButton otpHint;
    private LinearLayout biometricLayout;
    private ImageView useBiometricBTN;
    /**
     * Rebuilt on each cancel click that takes the biometric path.
     */
    private BiometricManager mBiometricManager;

    //password dialog view
    private View viewFilter;

    //SharedPreference
    public HashMap<String, String> sessionDetails;
    /**
     * Assigned in getView whenever a cancel-mode row is inflated; the click handler reads
     * sessionDetails to choose between biometric and typed confirmation.
     */
    public SessionManager sessionManager;

    /**
     * The list reference is stored as given, not copied, so changes to it appear on the next
     * redraw; the inflater is fetched once here and reused for every row and dialog.
     */
    public MyListAdapterChequeBooks(Activity a, List data, Boolean cancelFlag) {
        activity = a;
        this.data = data;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.cancelFlag = cancelFlag;
    }


    /**
     * Posts the cancellation for accountNum. The password is either the text typed in the sendOtp
     * dialog or the token built in onAuthenticationSuccessful. A non-cancelable progress dialog
     * blocks the screen until a callback dismisses it.
     */
    private void cancelChqbookSucc(String accountNum, String password) {
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(activity.getResources().getString(R.string.loading));
        progressDialog.show();

        // Language, customer number and client id are read from the stored session on each call.
        HashMap<String, String> sh = new SessionManager(activity)
                .getSessionDetails();

        MyRetrofit myRetrofit = new MyRetrofit(activity);
        ChequeBookReqDT req = new ChequeBookReqDT();
        req.setLang(sh.get("language"));
        req.setCustomerNo(sh.get("customerNumber"));
        req.setClientId(sh.get("clientID"));

        req.setAccountNumber(accountNum);
        req.setTraPassword(password);

        // OTP type "3" is set whenever the session holds a non-empty BiometricToken. The check
        // uses only the session, not which path supplied the password.
        if(sh.get("BiometricToken")!=null&& !sh.get("BiometricToken").equals("")) {
            req.setOtpType("3");
        }
        // req is replaced by the object authMethod returns, cast back to ChequeBookReqDT, so every
        // field must be filled before this line. The third argument is empty here, while sendOtp
        // passes a function code.
        req=(ChequeBookReqDT) myRetrofit.authMethod(req, "chequeBooks/cancelChequeBookRequestSuccNew","");
        RestApi restApi = MyRetrofit.getInstance().create(activity);
        Call<ResponseCommonDT> call = restApi.cancelChequeBookRequestSuccNew(req);

        // Each callback dismisses the progress dialog on its own path.
        call.enqueue(new Callback<ResponseCommonDT>() {
            @Override
            public void onFailure(@NonNull Call<ResponseCommonDT> call, @NonNull Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Log.e("onFailure $$$$$$$$$$$", "$$$$$$$$$$$$$$$$$$$$$$ Message:" + t.getMessage());
                CustomDialog.showDialogError(activity, activity.getResources().getString(R.string.connectionError));
            }

            @Override
            public void onResponse(@NonNull Call<ResponseCommonDT> call, @NonNull Response<ResponseCommonDT> response) {
                try {

                    // A present body is shown whatever its error code; only a missing body is
                    // treated as a connection error.
                    if (response.body() != null) {
                        progressDialog.dismiss();
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);

                        alertDialogBuilder.setIcon(R.drawable.ic_action_info_outline);
                        // Error code "0" shows the server message underlined in green, and any
                        // other code shows it in red. Either way the dialog can only be closed
                        // with OK.
                        alertDialogBuilder
                                .setMessage(Html.fromHtml((response.body().getErrorCode().equalsIgnoreCase("0")) ? "<u><font color='#32AC71'>" + response.body().getErrorMessage() + "</font></u>" : "<u><font color='#E7492E'>" + response.body().getErrorMessage() + "</font></u>"))
                                .setCancelable(false)
                                .setPositiveButton(activity.getResources().getString(R.string.ok), (dialog, id) -> {
                                    // Only on success does OK open ChequeBookRequestTabActivity
                                    // with selectCancelTap set to true; on failure OK just closes
                                    // the message.
                                    if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                                        Intent intnt = new Intent(activity, ChequeBookRequestTabActivity.class);
                                        intnt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intnt.putExtra("selectCancelTap", true);
                                        activity.startActivity(intnt);
                                    }
                                });

                        alertDialogBuilder.show();

                    } else {
                        progressDialog.dismiss();
                        CustomDialog.showDialogError(activity, activity.getResources().getString(R.string.connectionError));
                        errorMessagesTxt.setText((response.body() == null) ? activity.getResources().getString(R.string.connectionError)
                                : response.body().getErrorMessage());
                    }
                } catch (Exception e) {
                    // An exception while building the dialogs is printed and logged, and no
                    // message is shown for it.
                    e.printStackTrace();
                    Log.e("Error Exception $$$$$$", "Error Exception $$$$$$........");
                }
            }
        });
    }
    /**
     * Reparses inputDate with inputFormat and writes it with outputFormat, both in Locale.US so
     * month names come out in English. With the patterns used in getView, a month field of 03
     * becomes Mar and the trailing space in the pattern is kept. Returns "" when parsing fails.
     */
    public static String formateDateFromstring(String inputFormat, String outputFormat, String inputDate) {

        Date parsed = null;
        String outputDate = "";

        // New formatters are built on each call, so no formatter state is shared between calls.
        SimpleDateFormat df_input = new SimpleDateFormat(inputFormat, java.util.Locale.US);
        SimpleDateFormat df_output = new SimpleDateFormat(outputFormat, java.util.Locale.US);

        try {
            parsed = df_input.parse(inputDate);
            outputDate = df_output.format(parsed);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return outputDate;

    }

    /**
     * Starts typed confirmation for accountNum. It asks the server, under function M01CHQ10,
     * whether an OTP is used and which password type applies. It then shows a dialog whose
     * non-empty entry is sent to cancelChqbookSucc.
     */
    private void sendOtp(final String accountNum) {
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(activity.getResources().getString(R.string.loading));
        progressDialog.show();
        MyRetrofit myRetrofit = new MyRetrofit(activity);
        HashMap<String, String> sh = new SessionManager(activity).getSessionDetails();
        RequestCommonDT req = new RequestCommonDT();

        // authMethod runs before setFunctionName, so the function name is set on the object it
        // returns.
        req = myRetrofit.authMethod(req, "chqBooks/sendOtp","M01CHQ10");
        req.setFunctionName("M01CHQ10");
        MyRetrofit.getInstance().create(activity).cancelChequeBookOtp(req).enqueue(new Callback<ChequeBookFollowRespDT>() {
            @Override
            public void onFailure(Call<ChequeBookFollowRespDT> call, Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Log.e("Account.onFailure... ", "getMessage:" + t.getMessage());
                CustomDialog.showDialogError(activity, activity.getResources().getString(R.string.connectionError));
            }

            @Override
            public void onResponse(Call<ChequeBookFollowRespDT> call, Response<ChequeBookFollowRespDT> response) {
                try {
                    if (response.body() != null) {
                        // Only error code "0" leads to the password dialog; the view lookups below
                        // must happen before the label and hint choices that use them.
                        if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                            //Added for alert dialog with edit text
                            viewFilter = inflater.inflate(R.layout.cancel_box_password, null);
                            transLayout = viewFilter.findViewById(R.id.layoutTraPass);
                            transET = viewFilter.findViewById(R.id.traPassET);
                            otpHint = viewFilter.findViewById(R.id.otpHint);
                            useBiometricBTN = viewFilter.findViewById(R.id.useBiometricBTN);
                            biometricLayout = viewFilter.findViewById(R.id.biometricLayout);
                            // otpFlag and passwordType are kept in fields because the label chosen
                            // from them is reused later as the empty-entry error.
                            otpFlag = response.body().getOtpFlag();
                            Log.e(TAG, "onResponse: otpFlag "+otpFlag);
                            passwordType = response.body().getSecCodePassType();
                            // A view can have only one parent, so any parent is detached before
                            // setView attaches the view to the new dialog.
                            if (viewFilter.getParent() != null)
                                ((ViewGroup) viewFilter.getParent()).removeView(viewFilter);

                            // OTP takes precedence over passwordType. Otherwise "1" means transfer
                            // password and any other value means login password.
                            if (otpFlag.equals(true)) {
                                 paswordLabel = activity.getString(R.string.otp_hint_desc);
                                transLayout.setHint(activity.getResources().getString(R.string.otp_hint));
                                // The hint button is wired only in OTP mode and opens a small
                                // explanatory dialog.
                                otpHint.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
                                        alertDialogBuilder.setTitle(R.string.otp_hint);
                                        alertDialogBuilder.setMessage(R.string.otp_hint_desc);
                                        alertDialogBuilder.setNegativeButton(R.string.ok, (dialog, id) -> dialog.cancel());
                                        alertDialogBuilder.show();
                                    }
                                });
                            }else{
                                if (passwordType.equals("1")){
                                    paswordLabel = activity.getString(R.string.transfer_password_msg);
                                    transLayout.setHint(activity.getResources().getString(R.string.transPassword_hint));
                                }else{
                                    paswordLabel = activity.getString(R.string.loginConfirmCancel);
                                    transLayout.setHint(activity.getResources().getString(R.string.loginPasswordHint));

                                }

                            }
                            AlertDialog.Builder alertDialogBuilder;

                            alertDialogBuilder = new AlertDialog.Builder(activity);
                            // The builder's empty listeners only make the two buttons appear.
                            // Their real handlers are set in onShow, because a builder listener
                            // always closes the dialog, and an empty entry must keep it open.
                            alertDialogBuilder.setTitle(R.string.Cancel_Cheque)
                                    .setMessage(paswordLabel)
                                    .setView(viewFilter)
                                    .setPositiveButton(android.R.string.yes, (dialog, which) -> {

                                    })
                                    .setNegativeButton(android.R.string.no, (dialog, which) -> {

                                    })
                                    .setIcon(android.R.drawable.ic_dialog_alert);
                            final AlertDialog alertDialog = alertDialogBuilder.create();
                            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                                @Override
                                public void onShow(final DialogInterface dialog) {
                                    // The field is cleared each time the dialog is shown.
                                    transET.setText("");

                                    Button b = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
                                    b.setOnClickListener(new View.OnClickListener() {
                                        public void onClick(View view) {
                                            // Empty text keeps the dialog open and shows
                                            // paswordLabel as the field error. Any other text is
                                            // sent and the dialog closes.
                                            if (!(transET.getText().toString().matches(""))) {
                                                submitTranspass = transET.getText().toString();
                                                cancelChqbookSucc(accountNum, submitTranspass);
                                                alertDialog.dismiss();
                                            } else {
                                                Log.e(TAG, "onClick: else");
                                                transLayout.setErrorEnabled(true);
                                                transLayout.setError(paswordLabel);
                                            }
                                        }
                                    });

                                    Button c = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEGATIVE);
                                    c.setOnClickListener(new View.OnClickListener() {
                                        public void onClick(View view) {
                                            alertDialog.dismiss();
                                        }
                                    });

                                }
                            });
                            alertDialog.show();
                        } else {

                            // A non-zero code shows the server's message and no password dialog.
                            progressDialog.dismiss();
                            Log.e(TAG, "onResponse: responseKey.body().getErrorMessage()"+response.body().getErrorMessage() );
                            CustomDialog.showDialogError(activity, response.body().getErrorMessage());
                        }
                    } else {
                        // A missing body shows responseIsNull; the check below then closes the
                        // progress dialog.
                        CustomDialog.showDialogError(activity, activity.getString(R.string.responseIsNull));
                    }

                    // The success and missing-body branches do not dismiss earlier, so this check
                    // closes the progress dialog once the password dialog is up.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                } catch (Exception ignored) {
                    ignored.printStackTrace();

                    // The progress dialog is also closed if anything above throws, so the screen
                    // is not left blocked.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                }
            }
        });


    }

    /**
     * When data is null or empty it still reports one row, so getView runs once at position 0 and
     * can show the no-data layout.
     */
    @Override
    public int getCount() {
        if (data != null && data.size() > 0)
            return data.size();
        return 1;
    }

    /**
     * Returns the position rather than the list element; getView reads the request from data
     * itself.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Inflation and listener setup happen only when convertView is null. Recycled views reuse the
     * ViewHolder stored in their tag, and the binding below runs on every call.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        final ViewHolder holder;

        if (convertView == null) {

            holder = new ViewHolder();
            if (cancelFlag) {
                vi = inflater.inflate(R.layout.list_cheque_book_cancel, null);
                holder.setCancelBtn((IButton) vi.findViewById(R.id.cancelBtn));
                holder.setText1((TextView) vi.findViewById(R.id.textV1));
                holder.setText2((TextView) vi.findViewById(R.id.textV2));
                holder.setText3((TextView) vi.findViewById(R.id.dayTv));
                holder.setText5((TextView) vi.findViewById(R.id.yearTv));
                holder.setMonthTv((TextView) vi.findViewById(R.id.monthTv));


                // Session class instance
                 sessionManager = new SessionManager(activity);
                sessionDetails = sessionManager.getSessionDetails();

                // Records the clicked row in cancelValues before branching, since the biometric
                // callback has no other way to learn the account.
                holder.getCancelBtn().setOnClickListener(v -> {
                    tempValues = null;
                    // The index comes from the button's tag, which is set on every bind. A
                    // recycled row's button therefore cancels the request it currently shows, not
                    // the one it was inflated for.
                    tempValues = (ChequeBookFollowDT) data.get((Integer) v.getTag());
                    cancelValues = tempValues;

                    // With a non-empty BiometricToken the biometric prompt runs and
                    // onAuthenticationSuccessful continues the flow; otherwise sendOtp starts the
                    // typed path.
                    if(sessionDetails.get("BiometricToken")!=null&& !sessionDetails.get("BiometricToken").equals("")){
                        mBiometricManager = new BiometricManager.BiometricBuilder(activity)
                                .setTitle(activity.getString(R.string.biometric_authentication))
                                .setSubtitle(activity.getString(R.string.biometric_title_transfer))
                                .setDescription(activity.getString(R.string.biometric_description))
                                .setNegativeButtonText(activity.getString(R.string.biometric_negative_button_text))
                                .build();

                        //start authentication
                        mBiometricManager.authenticate(MyListAdapterChequeBooks.this);

                    }else{
                        sendOtp(tempValues.getAccountNum());
                    }

                });


            } else {
                // This layout has no cancel button, so cancelBtn stays null in these holders and
                // is touched only when cancelFlag is true.
                vi = inflater.inflate(R.layout.list_cheque_book, null);
                holder.setText1((TextView) vi.findViewById(R.id.textV1));
                holder.setText2((TextView) vi.findViewById(R.id.textV2));
                holder.setText4((TextView) vi.findViewById(R.id.textV4));
                holder.setText3((TextView) vi.findViewById(R.id.dayTv));
                holder.setText5((TextView) vi.findViewById(R.id.yearTv));
                holder.setMonthTv((TextView) vi.findViewById(R.id.monthTv));

            }
            vi.setTag(holder);


        } else {
            holder = (ViewHolder) vi.getTag();
        }

        // With no data, a fresh no_data_found view is returned in place of vi, and that view
        // carries no holder tag.
        if (data.size() <= 0) {
            if (cancelFlag) {
                holder.getCancelBtn().setVisibility(View.GONE);
            }
            vi = inflater.inflate(R.layout.no_data_found, null);
        } else {

            tempValues = null;
            tempValues = (ChequeBookFollowDT) data.get(position);

            if (cancelFlag) {
                // Stores the bound position for the click handler to read back.
                holder.getCancelBtn().setTag(position);
                holder.getText2().setText((tempValues.getRequestSource() != null) ? tempValues.getRequestSource().toLowerCase() : "");
            } else {
                holder.getText2().setText((tempValues.getStatus() == null) ? "" : (tempValues.getStatus().toLowerCase()));
                holder.getText4().setText((tempValues.getRequestSource() != null) ? tempValues.getRequestSource().toLowerCase() : "");

            }
            holder.getText1().setText(tempValues.getAccountNum());


            String original = tempValues.getRequestDate();
            try {
                Log.e(TAG, "getView: INN");
                Date date1 = new SimpleDateFormat("dd/MM/yyyy", Locale.US).parse(original);
                Log.e(TAG, "getView:date1 "+date1);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // The same reformatted text goes into both monthTv and the day view. An unparsable
            // request date leaves both empty.
            String formatedDate = formateDateFromstring("dd/MM/yyyy", "dd/MMM/yyyy ", tempValues.getRequestDate());
            holder.getMonthTv().setText(formatedDate);
            holder.getText3().setText(formatedDate);




        }
        return vi;
    }

    /**
     * Caches a row's views so findViewById runs only at inflation. cancelBtn is filled only for
     * the cancel layout, and text4 only for the read-only layout.
     */
    public static class ViewHolder {

        private IButton cancelBtn;
        private TextView text1;
        private TextView text2;
        private TextView text0;
        private TextView text3;
        private TextView text4;
        private TextView text5;

        private TextView monthTv;

        public TextView getMonthTv() {
            return monthTv;
        }

        public void setMonthTv(TextView monthTv) {
            this.monthTv = monthTv;
        }

        public IButton getCancelBtn() {
            return cancelBtn;
        }

        public void setCancelBtn(IButton cancelBtn) {
            this.cancelBtn = cancelBtn;
        }

        public TextView getText1() {
            return text1;
        }

        public void setText1(TextView text1) {
            this.text1 = text1;
        }

        public TextView getText2() {
            return text2;
        }

        public void setText2(TextView text2) {
            this.text2 = text2;
        }

        public TextView getText3() {
            return text3;
        }

        public TextView getText4() {
            return text4;
        }

        public void setText3(TextView text3) {
            this.text3 = text3;
        }

        public void setText5(TextView text5) {
            this.text5 = text5;
        }

        public void setText4(TextView text4) {
            this.text4 = text4;
        }

    }

    /**
     * Cancelled, failed and error results do nothing; no request is sent and the row stays as it
     * was.
     */
    @Override
    public void onAuthenticationCancelled() {

    }

    /**
     * Builds a token that is sent in place of a typed password. It starts with a fixed prefix,
     * then the device's ANDROID_ID cut to at most 100 characters and passed through
     * ResourceUtility.lPad with width 100. Next comes Build.BRAND, cut to at most 40 and passed
     * through lPad with 40. Last is the stored BiometricToken with every '=' removed.
     */
    @Override
    public void onAuthenticationSuccessful() {
        String token = "";
        //device id
        String android_id = Settings.Secure.getString(activity.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // 100  char limit
        if (android_id.length() >= 100) {
            // An id of 120 characters keeps its first 100; a shorter id goes to lPad whole.
            android_id = android_id.substring(0, 100);
        }
        android_id = ResourceUtility.lPad(android_id, 100, " ");
        token = "#*ICS!--BIO--!FS*#" + android_id;
        String deviceName = Build.BRAND;
        //40 char limit
        if (deviceName.length() >= 40) {
            // A brand of 45 characters keeps its first 40.
            deviceName = deviceName.substring(0, 40);
        }

        token += ResourceUtility.lPad(deviceName, 40, " ");

        HashMap<String, String> sh = new SessionManager(activity).getSessionDetails();
            Log.e(TAG, "onAuthenticationSuccessful");
            // Every '=' is stripped, so a stored token ending in two '=' loses both. The click
            // handler entered this path only with a non-empty token in the session.
            token += sh.get("BiometricToken").replaceAll("=", "");

        // cancelValues must still hold the row whose cancel button started authentication, because
        // the account number is read from it here.
        cancelChqbookSucc(cancelValues.getAccountNum(),token);    }

    @Override
    public void onAuthenticationFailed() {

    }

    /**
     * Errors and help messages from the prompt are ignored as well, so the cancellation does not
     * proceed.
     */
    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {

    }

    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {

    }

    /**
     * These availability and permission callbacks also do nothing. sendOtp is started only from
     * the click handler, when no BiometricToken is stored.
     */
    @Override
    public void onSdkVersionNotSupported() {

    }

    @Override
    public void onBiometricAuthenticationNotSupported() {

    }

    @Override
    public void onBiometricAuthenticationNotAvailable() {

    }

    @Override
    public void onBiometricAuthenticationPermissionNotGranted() {

    }

    @Override
    public void onBiometricAuthenticationInternalError(String error) {

    }
}
