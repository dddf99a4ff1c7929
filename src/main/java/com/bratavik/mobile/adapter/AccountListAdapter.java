/*
 * Shows each AccountDT in a RecyclerView row with its name, number and balance, and opens the
 * AccountDetails screen when a row is tapped. onCreateViewHolder inflates an account_list_layout
 * row, whose holder finds and keeps its views once. onBindViewHolder then fills those views from
 * the list entry at the holder's current adapter position and attaches the click handler. A
 * balance that carries a debit marker is drawn in red, and any other balance uses the primary dark
 * color. The session manager and its details map are read once per adapter instance, when it is
 * built.
 */
package com.bratavik.mobile.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.accountdetails.AccountDetails;
import com.bratavik.mobile.common.MyApplication;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.account.AccountDT;

import java.util.HashMap;
import java.util.List;

public class AccountListAdapter extends RecyclerView.Adapter<AccountListAdapter.MyCustomRecyclerViewHolder> {
    private static final String TAG = "AccountListAdapter";
    /**
     * Built from the application context when the adapter is created. Field initializers run top
     * to bottom, so this must stay above sessionDetails, which calls it straight away.
     */
    public final SessionManager sessionManager = new SessionManager(MyApplication.getContext());
    public final HashMap<String, String> sessionDetails = sessionManager.getSessionDetails();
    private final Activity activity;
    private final List<AccountDT> data;

    public AccountListAdapter(Activity activity, List<AccountDT> data) {
        this.activity = activity;
        this.data = data;
    }

    /**
     * Looks each row view up once at creation, so rebinding a recycled row does not repeat
     * findViewById; the static getters hand these cached views to onBindViewHolder.
     */
    public static class MyCustomRecyclerViewHolder extends RecyclerView.ViewHolder {
        private final TextView accName;
        private final ITextView accNum;
        private final TextView accBalance;
        private final ImageView imageView;
        private final View view;

        public MyCustomRecyclerViewHolder(View view) {
            super(view);
            accName = (TextView) view.findViewById(R.id.accountNameTV);
            accNum = (ITextView) view.findViewById(R.id.accountNumberTV);
            accBalance = (TextView) view.findViewById(R.id.accountBalanceTV);
            this.view = view;
            imageView = view.findViewById(R.id.arrowIV);
        }

        public static TextView getAccountName(MyCustomRecyclerViewHolder holder) {
            return holder.accName;
        }

        public static ITextView getAccountNumber(MyCustomRecyclerViewHolder holder) {
            return holder.accNum;
        }

        public static TextView getAccountBalance(MyCustomRecyclerViewHolder holder) {
            return holder.accBalance;
        }

        public static View getContainerView(MyCustomRecyclerViewHolder holder) {
            return holder.view;
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of a NullPointerException; an empty list also
        // yields zero, with no placeholder row.
        if (data != null) {
            return data.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull AccountListAdapter.MyCustomRecyclerViewHolder holder, int i) {
        // Reads the entry at the holder's current adapter position, while the raw parameter i is
        // only used later as the positionFrom extra.
        final AccountDT accountDT = data.get(holder.getAdapterPosition());
        Log.e(TAG, "onBindViewHolder:accountDT " + accountDT.toString());

        MyCustomRecyclerViewHolder.getAccountName(holder).setText(accountDT.getDesEng());
        MyCustomRecyclerViewHolder.getAccountNumber(holder).setText(accountDT.getAccountNumber());

        // The balance string must be non-null. It counts as a debit when it contains "Dr" or the
        // character "م"; for example "1,250.00 Dr" turns red, while "1,250.00 Cr" falls to the
        // else branch.
        if (accountDT.getCurrentBalance().contains("Dr") || accountDT.getCurrentBalance().contains("م")) {
            MyCustomRecyclerViewHolder.getAccountBalance(holder).setTextColor(Color.RED);

        } else {
            // Both branches set the color explicitly, so a recycled row that last showed a debit
            // does not stay red.
            MyCustomRecyclerViewHolder.getAccountBalance(holder).setTextColor(ContextCompat.getColor(activity, R.color.myPrimaryDarkColor));
        }
        // Only the displayed text is trimmed; the debit check above runs on the untrimmed value.
        MyCustomRecyclerViewHolder.getAccountBalance(holder).setText(accountDT.getCurrentBalance().trim());


        // A fresh listener is set on each bind, replacing the one from the row's previous item. It
        // passes the whole record as a Serializable under "DT", plus the number, English
        // description, IBAN and bound position as separate extras.
        MyCustomRecyclerViewHolder.getContainerView(holder).setOnClickListener(v -> {
            Intent intent = new Intent(activity, AccountDetails.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("DT", accountDT);
            intent.putExtras(bundle);
            intent.putExtra("accountNum", accountDT.getAccountNumber());
            intent.putExtra("accountType", accountDT.getDesEng());
            intent.putExtra("IBAN", accountDT.getIbanBan());
            intent.putExtra("positionFrom", i);
            activity.startActivity(intent);
        });

    }

    @NonNull
    @Override
    public MyCustomRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself, while the
        // parent still supplies the layout params.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.account_list_layout, viewGroup, false);
        return new MyCustomRecyclerViewHolder(view);
    }
}
