/*
 * Shows a menu of labelled icons and turns a tap on one of them into an action on a single chosen
 * account. The caller supplies parallel label and icon arrays. getView binds row i to
 * menu_items[i] and menu_icons[i] and attaches a click listener that calls menuSelector with the
 * row index and the fixed account index pos. menuSelector either starts a screen for that account
 * or, for index 7, calls sendIban, which posts a request through Retrofit and reports the reply in
 * a dialog. Which constructor is used decides whether taps do anything: only the second one
 * supplies accounts.
 */
package com.bratavik.mobile.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.accountdetails.AccountDetails;
import com.bratavik.mobile.accountdetails.QRCode;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.deposit.ListOfDeposits;
import com.bratavik.mobile.more.RenameAccount;
import com.bratavik.mobile.transfer.TransferBetweenMyAccount;
import com.bratavik.mobile.transfer.TransferInsideTheBank;
import com.bratavik.mobile.transfer.TransferInternational;
import com.bratavik.mobile.transfer.TransferLocal;
import com.bratavik.ws.datatransfer.account.AccountDT;
import com.bratavik.ws.datatransfer.account.AccountPickerDT;
import com.bratavik.ws.datatransfer.ssc.SSCReqDT;
import com.bratavik.ws.datatransfer.ssc.SSCRespDT;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MenuItemsAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * Labels and icons are read by the same index. getView reads menu_icons[position] for every
     * position below menu_items.length, so an icon array shorter than the label array throws
     * ArrayIndexOutOfBoundsException when that row is bound.
     */
    private String[] menu_items;
    private int[] menu_icons;
    private LayoutInflater thisInflater;
    public String title;
    private ArrayList<AccountDT> accountDTS;
    /**
     * Index into accountDTS of the one account every menu row acts on. It is the same for all
     * rows, unlike the row position that picks the action.
     */
    private int pos;
    /**
     * Chooses which switch in menuSelector runs. In the two switches only case 0 opens a different
     * screen; cases 1 to 7 build the same intents.
     */
    private boolean depositMenu;
    private static final String TAG = "MenuItemsAdapter";

    /**
     * Constructor for a menu with no account list. accountDTS stays null, so menuSelector returns
     * at once on every tap; pos keeps its default of 0 and depositMenu its default of false. Only
     * this constructor sets title.
     */
    public MenuItemsAdapter(Activity a, String[] menu_items, int[] menu_icons, String title) {
        activity = a;
        thisInflater = LayoutInflater.from(activity);//get the layout inflater using LayoutInflater.from() method
        this.menu_items = menu_items;//get the string array when called
        this.menu_icons = menu_icons;//get the drawables array when called
        this.title = title;
    }

    /**
     * pos must be a valid index into accountDTS, or accountDTS.get throws
     * IndexOutOfBoundsException when a row is tapped. The list is stored as given, so later
     * changes to it are seen here.
     */
    public MenuItemsAdapter(Activity a, String[] menu_items, int[] menu_icons, ArrayList<AccountDT> accountDTS, int pos, boolean fromDepositMenu) {
        activity = a;
        thisInflater = LayoutInflater.from(activity);//get the layout inflater using LayoutInflater.from() method
        this.menu_items = menu_items;//get the string array when called
        this.menu_icons = menu_icons;//get the drawables array when called
        this.pos = pos;
        this.accountDTS = accountDTS;
        depositMenu = fromDepositMenu;

    }



    /**
     * menuID is the tapped row's position and pos is the account index. It looks up the account
     * and builds one Intent per menu index. Cases 7 and default return early, so only indices 0 to
     * 6 reach startActivity. Example: a tap on row 4 with pos 2 opens TransferLocal with the
     * description, number and currency code of accountDTS.get(2).
     */
    private void menuSelector(int menuID, int pos) {

        if (accountDTS != null && accountDTS.size() > 0) {

            // An AccountDT from the list is assigned to an AccountPickerDT variable, so AccountDT
            // must be assignable to AccountPickerDT. Only the picker getters are used below.
            AccountPickerDT accountPickerDT = accountDTS.get(pos);
            Intent intent;
            // intent has no initial value. Every case either assigns it or returns, which is what
            // lets the compiler accept its use at startActivity.
            if (!depositMenu) {
                switch (menuID) {
                    case 0:
                        // The details screen gets the whole account serialized under "DT", as well
                        // as the number, description, IBAN and list position as separate extras.
                        intent = new Intent(activity, AccountDetails.class);
                        Bundle mbundle = new Bundle();
                        mbundle.putSerializable("DT", accountPickerDT);
                        intent.putExtras(mbundle);
                        intent.putExtra("accountNum", accountPickerDT.getAccountNumber());
                        intent.putExtra("accountType", accountPickerDT.getDesEng());
                        intent.putExtra("IBAN", accountPickerDT.getIbanBan());
                        intent.putExtra("positionFrom", pos);
                        break;
                    case 1:
                        intent = new Intent(activity, QRCode.class);
                        // With FLAG_ACTIVITY_CLEAR_TOP, if the target activity is already in the
                        // task, the activities above it are finished and that instance is reused
                        // instead of a new one being stacked.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("AccountNumber", accountPickerDT.getAccountNumber());
                        intent.putExtra("AccountDesc", accountPickerDT.getDesEng());
                        break;
                    case 2:
                        intent = new Intent(activity, TransferBetweenMyAccount.class);
                        // Cases 2 to 6 in both switches pass the same four extras: the
                        // quick-action flag, description, account number and currency code. They
                        // differ only in the screen they open.
                        intent.putExtra("addAccountFromQuickAction", true);
                        intent.putExtra("AccountDesc", accountPickerDT.getDesEng());
                        intent.putExtra("AccountNumber", accountPickerDT.getAccountNumber());
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        Log.e("", "CURRENCY_CODE : MENU " + accountPickerDT.getCurrencyCode());
                        intent.putExtra("currencyCode", accountPickerDT.getCurrencyCode());
                        break;
                    case 3:
                        intent = new Intent(activity, TransferInsideTheBank.class);
                        intent.putExtra("addAccountFromQuickAction", true);
                        intent.putExtra("AccountDesc", accountPickerDT.getDesEng());
                        intent.putExtra("AccountNumber", accountPickerDT.getAccountNumber());
                        intent.putExtra("currencyCode", accountPickerDT.getCurrencyCode());
                        Log.e("", "CURRENCY_CODE : MENU " + accountPickerDT.getCurrencyCode());
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        break;
                    case 4:
                        intent = new Intent(activity, TransferLocal.class);
                        intent.putExtra("addAccountFromQuickAction", true);
                        intent.putExtra("AccountDesc", accountPickerDT.getDesEng());
                        intent.putExtra("AccountNumber", accountPickerDT.getAccountNumber());
                        intent.putExtra("currencyCode", accountPickerDT.getCurrencyCode());
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        break;
                    case 5:
                        intent = new Intent(activity, TransferInternational.class);
                        intent.putExtra("addAccountFromQuickAction", true);
                        intent.putExtra("AccountDesc", accountPickerDT.getDesEng());
                        intent.putExtra("AccountNumber", accountPickerDT.getAccountNumber());
                        intent.putExtra("currencyCode", accountPickerDT.getCurrencyCode());
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        break;
                    case 6:
                        intent = new Intent(activity, RenameAccount.class);
                        intent.putExtra("addAccountFromQuickAction", true);
                        intent.putExtra("AccountDesc", accountPickerDT.getDesEng());
                        intent.putExtra("AccountNumber", accountPickerDT.getAccountNumber());
                        intent.putExtra("currencyCode", accountPickerDT.getCurrencyCode());
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        break;
                    case 7:
                        // No screen is opened for this entry. The account number goes to sendIban,
                        // and the early return skips startActivity, which would otherwise run with
                        // no intent assigned.
                        sendIban(accountPickerDT.getAccountNumber());
                        return;
                    default:
                        return;
                }
            } else {
                switch (menuID) {
                    case 0:
                        // In the deposit menu, entry 0 opens the deposit list with only the
                        // account number, instead of the account details screen.
                        intent = new Intent(activity, ListOfDeposits.class);
                        intent.putExtra("AccountNumber", accountPickerDT.getAccountNumber());
                        break;
                    case 1:
                        intent = new Intent(activity, QRCode.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("AccountNumber", accountPickerDT.getAccountNumber());
                        intent.putExtra("AccountDesc", accountPickerDT.getDesEng());
                        break;
                    case 2:
                        intent = new Intent(activity, TransferBetweenMyAccount.class);
                        intent.putExtra("addAccountFromQuickAction", true);
                        intent.putExtra("AccountDesc", accountPickerDT.getDesEng());
                        intent.putExtra("AccountNumber", accountPickerDT.getAccountNumber());
                        intent.putExtra("currencyCode", accountPickerDT.getCurrencyCode());
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

                        break;
                    case 3:
                        intent = new Intent(activity, TransferInsideTheBank.class);
                        intent.putExtra("addAccountFromQuickAction", true);
                        intent.putExtra("AccountDesc", accountPickerDT.getDesEng());
                        intent.putExtra("AccountNumber", accountPickerDT.getAccountNumber());
                        intent.putExtra("currencyCode", accountPickerDT.getCurrencyCode());
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        break;
                    case 4:
                        intent = new Intent(activity, TransferLocal.class);
                        intent.putExtra("addAccountFromQuickAction", true);
                        intent.putExtra("AccountDesc", accountPickerDT.getDesEng());
                        intent.putExtra("AccountNumber", accountPickerDT.getAccountNumber());
                        intent.putExtra("currencyCode", accountPickerDT.getCurrencyCode());
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        break;
                    case 5:
                        intent = new Intent(activity, TransferInternational.class);
                        intent.putExtra("addAccountFromQuickAction", true);
                        intent.putExtra("AccountDesc", accountPickerDT.getDesEng());
                        intent.putExtra("AccountNumber", accountPickerDT.getAccountNumber());
                        intent.putExtra("currencyCode", accountPickerDT.getCurrencyCode());
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        break;
                    case 6:
                        intent = new Intent(activity, RenameAccount.class);
                        intent.putExtra("addAccountFromQuickAction", true);
                        intent.putExtra("AccountDesc", accountPickerDT.getDesEng());
                        intent.putExtra("AccountNumber", accountPickerDT.getAccountNumber());
                        intent.putExtra("currencyCode", accountPickerDT.getCurrencyCode());
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        break;
                    case 7:
                        sendIban(accountPickerDT.getAccountNumber());
                        return;
                    default:
                        return;
                }

            }

            // Reached only for indices 0 to 6, after intent has been assigned.
            activity.startActivity(intent);
        }
    }


    /**
     * Shows a progress dialog the user cannot cancel, builds the request and sends it
     * asynchronously. The dialog is closed later in the callback. The branch code comes from the
     * session details map; if that key is absent, HashMap.get returns null and null is sent as the
     * branch code.
     */
    private void sendIban(String accountNumber) {
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(activity.getResources().getString(R.string.loading));
        progressDialog.show();
        SessionManager session = new SessionManager(activity);
        HashMap<String, String> user = session.getSessionDetails();

        SSCReqDT reqDT = new SSCReqDT();
        reqDT.setAccountNo(accountNumber);
        // The object that authMethod returns is cast back to SSCReqDT. It is the object sent, so
        // the function name and branch code are set on it rather than on the one built above.
        reqDT = (SSCReqDT) new MyRetrofit(activity).authMethod(reqDT, "SendIbanReqDT", "M01BAL40");
        reqDT.setFunctionName("M01BAL40");

        reqDT.setBranchCode(user.get("branchCode"));
        MyRetrofit.getInstance().create(activity).sendIban(reqDT).enqueue(new Callback<SSCRespDT>() {

            @Override
            public void onFailure(Call<SSCRespDT> call, Throwable t) {
                // Called when the request never produced an HTTP response, for example on a
                // network error. The dialog is closed before the connection error message is
                // shown.
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                CustomDialog.showDialogFields(getActivity(MenuItemsAdapter.this), R.string.connectionError);
                Log.e("onFailure >>>>", "Error RESPONSE:" + t.getMessage());
            }

            @Override
            public void onResponse(Call<SSCRespDT> call, Response<SSCRespDT> response) {

                try {
                    // Retrofit gives a null body when the HTTP status is not successful. That case
                    // closes the progress dialog and stops before any body field is read.
                    if (response.body() == null) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        CustomDialog.showDialogError(getActivity(MenuItemsAdapter.this), getActivity(MenuItemsAdapter.this).getString(R.string.responseIsNull));
                        return;

                    }
                    Log.e(TAG, "onResponse: " + response.body().toString());
                    // Both outcomes show the response's error message in a dialog. When the code
                    // equals 0, closing the progress dialog is left to the shared check below. If
                    // getErrorCode returns null, equals throws and the catch block handles it.
                    if (response.body().getErrorCode().equals(0)) {
                        CustomDialog.showDialogError(getActivity(MenuItemsAdapter.this), response.body().getErrorMessage());

                    } else {
                        progressDialog.dismiss();
                        CustomDialog.showDialogError(getActivity(MenuItemsAdapter.this), response.body().getErrorMessage());

                    }

                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    e.printStackTrace();
                }
            }

        });
    }


    /**
     * Static accessor for the adapter's activity. The Retrofit callback uses it to show its
     * dialogs.
     */
    public static Activity getActivity(MenuItemsAdapter adapter) {
        return adapter.activity;
    }

    @Override
    public int getCount() {
        // An empty label array still yields one row, so the list shows a placeholder instead of
        // nothing. Example: 0 labels gives a count of 1, and getView writes the no-data text into
        // row 0. A null array throws NullPointerException here.
        if (menu_items.length <= 0)
            return 1;
        else
            return menu_items.length;

    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row arrives as convertView with its ViewHolder stored in the tag, so
        // findViewById runs only when a row is first inflated.
        View viewHolder = convertView;//to store updated view
        ViewHolder holder;

        if (convertView == null) {//If the view is created for the first time
            viewHolder = thisInflater.inflate(R.layout.action_menu_item, null);//Using the layout create a view object
            holder = new ViewHolder();//Create a holder object
            ViewHolder.setMenuText(holder, (TextView) viewHolder.findViewById(R.id.menuItemTV));//Set the item TextView in the holder
            ViewHolder.setMenuImage(holder, (ImageView) viewHolder.findViewById(R.id.menuItemIV));//Set the item ImageView in the holder
            ViewHolder.setCardView(holder, (LinearLayout) viewHolder.findViewById(R.id.menuOptionsCv));//Set the clickable item layout in the holder

            viewHolder.setTag(holder);//Set the holder object the tag of the view object
        } else {//View will not be null if it is an old view
            holder = (ViewHolder) viewHolder.getTag();//Get the holder object from the tag of the view using getTag()

        }
        // Placeholder row: only the text is set. No icon resource is applied and no click listener
        // is attached in this branch.
        if (menu_items.length <= 0) {
            ViewHolder.getMenuText(holder).setText(R.string.noDataFound);//Set the text of item
        } else {
            ViewHolder.getMenuText(holder).setText(menu_items[position]);//Set the text of item
            ViewHolder.getMenuImage(holder).setImageResource(menu_icons[position]);//Set the drawable resource to the menu item IV
            // The listener is set on every bind, so a recycled view gets the current row's
            // position. The lambda captures the final position, and every row passes the same
            // account index pos.
            ViewHolder.getCardView(holder).setOnClickListener(v -> menuSelector(position, pos));
        }
        return viewHolder;
    }

    /**
     * Holds the views of one inflated row in the view's tag. The static getters and setters take
     * the holder as an argument, and each setter returns the view it stored.
     */
    public static class ViewHolder {//Class declaration
        private TextView menu_text;//item text view
        private ImageView menu_image;//item image view
        private LinearLayout cardView;
        public static TextView getMenuText(ViewHolder holder) {
            return holder.menu_text;
        }


        public static TextView setMenuText(ViewHolder holder, TextView menu_text) {
            holder.menu_text = menu_text;
            return menu_text;
        }


        public static ImageView getMenuImage(ViewHolder holder) {
            return holder.menu_image;
        }


        public static ImageView setMenuImage(ViewHolder holder, ImageView menu_image) {
            holder.menu_image = menu_image;
            return menu_image;
        }


        public static LinearLayout getCardView(ViewHolder holder) {
            return holder.cardView;
        }


        public static LinearLayout setCardView(ViewHolder holder, LinearLayout cardView) {
            holder.cardView = cardView;
            return cardView;
        }
    }
}
