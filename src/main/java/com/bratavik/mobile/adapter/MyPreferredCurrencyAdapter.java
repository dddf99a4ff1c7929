/*
 * Lists currencies the customer can pick as preferred, each row showing a description and a
 * currency icon, and sends the choice to the server when a row is tapped. getView reloads the
 * session details into the shared user map on every call, and the row's click listener relies on
 * that map when it calls setpreferedCurrency. That method shows a blocking progress dialog, builds
 * a PreferCurReqDT from the session, passes it through MyRetrofit.authMethod and enqueues the
 * setPreferCur call. The callback dismisses the dialog and then opens AccountsDashboard on error
 * code "0" or shows an error dialog. It reaches the adapter's dialog and activity through the two
 * static accessors.
 */
package com.bratavik.mobile.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.ResourceUtility;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.dashboard.AccountsDashboard;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.account.debit.PreferCurReqDT;
import com.bratavik.ws.datatransfer.texttab.TextTabAllParamsDT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyPreferredCurrencyAdapter extends BaseAdapter {

    private final List<TextTabAllParamsDT> data;
    private static final String TAG = "MyPreferredCurrencyAdap";
    private TextTabAllParamsDT tempValues = null;
    private ProgressDialog progressDialog;
    private Activity activity;
    private LayoutInflater inflater = null;
    /**
     * Session values read in getView. setpreferedCurrency takes languageLocal, clientID and
     * customerNumber from it, so at least one getView call must have filled it first.
     */
    private HashMap<String, String> user;
    /**
     * Copy of the list taken at construction; getView reads row values from this copy while
     * getCount uses data.
     */
    private ArrayList<TextTabAllParamsDT> arraylist;


    public MyPreferredCurrencyAdapter(Activity a, List<TextTabAllParamsDT> _data) {
        data = _data;
        inflater = (LayoutInflater) a.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        arraylist = new ArrayList<>();
        arraylist.addAll(data);
        activity = a;
    }

    // Sends the selected preferred currency to the server
    private void setpreferedCurrency(String selctedCurr) {
        // The dialog cannot be cancelled by the user, so it stays until one of the callback paths
        // below dismisses it.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(activity.getResources().getString(R.string.loading));
        progressDialog.show();

        MyRetrofit cr = new MyRetrofit(activity);
        PreferCurReqDT preferCurReqDT = new PreferCurReqDT();
        // The language code is "2" when the session locale contains "ar" and "1" otherwise;
        // requireNonNull throws if the session has no languageLocal entry.
        preferCurReqDT.setLang(Objects.requireNonNull(user.get("languageLocal")).contains("ar") ? "2" : "1");
        preferCurReqDT.setClientId(user.get("clientID"));
        preferCurReqDT.setCustomerNo(user.get("customerNumber"));
        preferCurReqDT.setPreferCur(selctedCurr);

        // The request goes through authMethod with the endpoint path and an empty third argument,
        // and the object it returns, not the original, is what is sent.
        PreferCurReqDT preferCurReqDTRequester = (PreferCurReqDT) cr.authMethod(preferCurReqDT, "accountsNew/setPreferCur", "");

        Call<ResponseCommonDT> responseCall = MyRetrofit.getInstance().create(activity).setPreferCur(preferCurReqDTRequester);
        responseCall.enqueue(new Callback<ResponseCommonDT>() {
            @Override
            public void onResponse(Call<ResponseCommonDT> call, Response<ResponseCommonDT> response) {
                try {

                    // There are three outcomes. No body shows the response-is-null error, error
                    // code "0" (compared ignoring case) opens the accounts dashboard, and any
                    // other code shows the server's error message.
                    if (response.body() == null)
                        CustomDialog.showDialogError(getActivity(MyPreferredCurrencyAdapter.this), getActivity(MyPreferredCurrencyAdapter.this).getString(R.string.responseIsNull));
                    else if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                        Log.e(TAG, "onResponse: all is good");
                        Intent intent = new Intent(getActivity(MyPreferredCurrencyAdapter.this), AccountsDashboard.class);
                        getActivity(MyPreferredCurrencyAdapter.this).startActivity(intent);
                    } else {
                        getProgressDialog((MyPreferredCurrencyAdapter.this)).dismiss();
                        CustomDialog.showDialogError(getActivity(MyPreferredCurrencyAdapter.this), response.body().getErrorMessage());
                    }

                    // Dismisses the dialog after the success and no-body paths too, since only the
                    // error-code branch above dismisses it explicitly.
                    if (getProgressDialog(MyPreferredCurrencyAdapter.this) != null && getProgressDialog(MyPreferredCurrencyAdapter.this).isShowing()) {
                        getProgressDialog(MyPreferredCurrencyAdapter.this).dismiss();
                    }

                } catch (Exception e) {
                    // Any exception while reading the response, such as a null error code, ends in
                    // the same generic response-is-null dialog after the progress dialog is
                    // closed.
                    Log.e("Account.onFailure... ", "Exception .................................");
                    e.printStackTrace();
                    if (getProgressDialog(MyPreferredCurrencyAdapter.this) != null && getProgressDialog(MyPreferredCurrencyAdapter.this).isShowing()) {
                        getProgressDialog(MyPreferredCurrencyAdapter.this).dismiss();
                    }
                    CustomDialog.showDialogError(getActivity(MyPreferredCurrencyAdapter.this), getActivity(MyPreferredCurrencyAdapter.this).getString(R.string.responseIsNull));
                }
            }

            @Override
            public void onFailure(Call<ResponseCommonDT> call, Throwable t) {
                // A transport failure closes the dialog first and then shows the connection-error
                // message.
                if (getProgressDialog(MyPreferredCurrencyAdapter.this) != null && getProgressDialog(MyPreferredCurrencyAdapter.this).isShowing()) {
                    getProgressDialog(MyPreferredCurrencyAdapter.this).dismiss();
                }

                Log.e("Account.onFailure... ", "getMessage:" + t.getMessage());
                CustomDialog.showDialogError(getActivity(MyPreferredCurrencyAdapter.this), getActivity(MyPreferredCurrencyAdapter.this).getString(R.string.connectionError));
            }
        });

    }
    /**
     * These static accessors let the anonymous callback read the adapter's current dialog and
     * activity.
     */
    public static ProgressDialog getProgressDialog(MyPreferredCurrencyAdapter adapter) {
        return adapter.progressDialog;
    }

    public static Activity getActivity(MyPreferredCurrencyAdapter adapter) {
        return adapter.activity;
    }

    public int getCount() {
        if (data.size() <= 0)
            return 1;
        return data.size();
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        ViewHolder viewHolder;

        // A new SessionManager is built on each call and its details replace user, so the map
        // reflects the session as of the latest bound row.
        SessionManager sessionManager = new SessionManager(activity);
        user = sessionManager.getSessionDetails();

        if (convertView == null) {
            vi = inflater.inflate(R.layout.list_text_tab_white, null);
            viewHolder = new MyPreferredCurrencyAdapter.ViewHolder();

            viewHolder.setText1((ITextView) vi.findViewById(R.id.textV1));
            viewHolder.setImage((ImageView) vi.findViewById(R.id.textV2));
            viewHolder.setUpdateBenLay((RelativeLayout) vi.findViewById(R.id.updateBenLay));

            vi.setTag(viewHolder);

        } else
            viewHolder = (ViewHolder) convertView.getTag();

        if (data.size() <= 0) {
            viewHolder.getText1().setText(R.string.noDataFound);
        } else {
            TextTabAllParamsDT tempValues = arraylist.get(position);

            viewHolder.getText1().setText(tempValues.getDescription());

            // The icon is chosen by currency code, but only when a description exists; otherwise
            // the image is cleared so a recycled row drops its old icon.
            if (tempValues.getDescription() != null) {
                ResourceUtility resourceUtility = new ResourceUtility();
                int imageSrc = resourceUtility.getIcon(tempValues.getCurrencyCode());
                viewHolder.getImage().setImageResource(imageSrc);
            } else {
                viewHolder.getImage().setImageDrawable(null);
            }

            // Captured in a final local so the click listener keeps this row's values. The
            // listener is replaced on each bind, so a recycled row acts on its current item.
            final TextTabAllParamsDT finalTempValues = tempValues;

            viewHolder.getUpdateBenLay().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps on the first row (position 0) are ignored; any later row sends its
                    // getTabEnt value as the chosen currency.
                    if (position > 0) {
                        Log.e(TAG, "getView: finalTempValues.getTabEnt() " + finalTempValues.getTabEnt());
                        Log.e(TAG, "getView: finalTempValues.getDescription() " + finalTempValues.getDescription());
                        setpreferedCurrency(finalTempValues.getTabEnt());
                    }

                }
            });
        }

        return vi;
    }

    public static class ViewHolder {
        private ITextView text1;
        private ImageView image;
        private RelativeLayout updateBenLay;

        public ITextView getText1() {
            return text1;
        }

        public ITextView setText1(ITextView text1) {
            this.text1 = text1;
            return text1;
        }

        public ImageView getImage() {
            return image;
        }

        public ImageView setImage(ImageView image) {
            this.image = image;
            return image;
        }

        public RelativeLayout getUpdateBenLay() {
            return updateBenLay;
        }

        public RelativeLayout setUpdateBenLay(RelativeLayout updateBenLay) {
            this.updateBenLay = updateBenLay;
            return updateBenLay;
        }
    }


}
