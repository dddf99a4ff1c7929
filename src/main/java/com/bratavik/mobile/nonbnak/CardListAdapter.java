/*
 * Binds the customer's cards to carousel items, one list_card_item view per card, showing the card
 * number and expiry date and picking a background drawable from the card-type identifier. The list
 * is stored untyped, so onBindViewHolder casts each element to CardTypeBisUser; CardList passes in
 * the list from its card-list response.
 */
package com.bratavik.mobile.nonbnak;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.nonbnak.dt.CardTypeBisUser;
import com.bratavik.ws.datatransfer.emp.CardsDT;

import java.util.List;

public class CardListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final String TAG = "CardsRecyclerviewAdar";
        /**
         * Holds the view from the most recent onCreateViewHolder call and is overwritten each
         * time.
         */
        public View inflatedView;

        private LayoutInflater inflater = null;
        private OnCardSelectedListener listener;
        public boolean selectable = false;
        /**
         * Overwritten on every bind, so it holds whichever position was bound last, not
         * necessarily the card on screen.
         */
        public CardTypeBisUser tempValues = null;
        public interface OnCardSelectedListener {
            void onCardSelected(CardsDT mCardsDetails);
        }
        private final AppCompatActivity activity;
        /**
         * Stored as passed; positions here line up with CardList.cardTypes, which is filled from
         * the same response.
         */
        private final List data;

    public CardListAdapter(AppCompatActivity activity, List data, boolean selectable, OnCardSelectedListener listener) {
            this.activity = activity;
            this.data = data;
            this.selectable = selectable;
            this.listener = listener;
            // onCreateViewHolder uses the parent's context instead of this inflater.
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            SessionManager mSessionManager = new SessionManager(activity);
            mSessionManager.getSessionDetails();
        }

    @NonNull
    @Override
    public MyCustomRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_card_item, parent, false);
            return new MyCustomRecyclerViewHolder(inflatedView);
    }

        @Override
        @SuppressLint("SetTextI18n")
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
                MyCustomRecyclerViewHolder viewHolder = (MyCustomRecyclerViewHolder) holder;
                tempValues = null;
                tempValues = ((CardTypeBisUser) data.get(position));
                Log.e(TAG, "onBindViewHolder: tempValues" + tempValues);
                // The card number and expiry date are shown exactly as the server sent them.
                viewHolder.panText.setText(tempValues.getCarNumb());
                viewHolder.dateText.setText(tempValues.getCarExpiDate());
                // Unknown card types keep the layout's default background
                switch (tempValues.getCprIden()) {
                    case "IIB_001":
                        viewHolder.cardImageLayout.setBackgroundResource(R.drawable.debit_card);
                        break;
                    case "IIB_002":
                        viewHolder.cardImageLayout.setBackgroundResource(R.drawable.travel_card);
                        break;
                    case "iib_001":
                        viewHolder.cardImageLayout.setBackgroundResource(R.drawable.internet_card);
                        break;
                    default:
                        break;
                }
        }

        @Override
        public int getItemCount() {
            // A null list is shown as an empty carousel rather than failing.
            return (data != null) ? data.size() : 0;
        }

        public class MyCustomRecyclerViewHolder extends RecyclerView.ViewHolder {
            public TextView dateText;
            public TextView expiryDateText;
            public LinearLayout cardImageLayout;
            public TextView panText;

            public MyCustomRecyclerViewHolder(View itemView) {
                super(itemView);
                dateText = itemView.findViewById(R.id.card_date);
                expiryDateText = itemView.findViewById(R.id.expiry_Date_Tv);
                cardImageLayout = itemView.findViewById(R.id.cardImageLy);
                panText = itemView.findViewById(R.id.card_Pan_Num);
            }
        }

        public static class NoDataFound extends RecyclerView.ViewHolder {
            private TextView noDataTxt;
            protected NoDataFound() {
                super(null);
            }
        }

}
