/*
 * Binds CardsTypeUser rows into list_card_details cards for a RecyclerView. Each card shows the
 * hashed card number, the name on the card, the status description and the expiry date. The card's
 * background drawable is picked from the first six characters of the hashed number. The list is
 * kept as a raw List and each element is cast at bind time.
 */
package com.bratavik.mobile.creditcard;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.bratavik.ws.datatransfer.emp.CardsDT;
import com.bratavik.ws.datatransfer.meps.creditcard.cardlist.CardsTypeUser;

import java.util.List;

public class MyCardsListAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater = null;
    private static final String TAG = "CardsRecyclerviewAdar";
    /**
     * The row view inflated most recently; each onCreateViewHolder call overwrites it.
     */
    public View cardView;

    /**
     * Shared by all rows and holds only the row bound most recently.
     */
    public CardsTypeUser tempValues = null;

    public boolean selectable;
    private OnCardSelectedListener listener;
    public interface OnCardSelectedListener {
        void onCardSelected(CardsDT card);
    }
    private final AppCompatActivity activity;
    private final List data;

    public MyCardsListAdapterNew(AppCompatActivity activity, List data, boolean isSelectable, OnCardSelectedListener listener) {

        this.activity = activity;
        this.data = data;
        selectable = isSelectable;
        this.listener=listener;
        inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        SessionManager sessionManager = new SessionManager(activity);

        sessionManager.getSessionDetails();
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows rather than a NullPointerException.
        return data != null ? data.size() : 0;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        MyCustomRecyclerViewHolder myCustomRecyclerViewHolder = (MyCustomRecyclerViewHolder) holder;
        tempValues = null;
        // Every element must be a CardsTypeUser, or this cast throws ClassCastException.
        tempValues = (CardsTypeUser) data.get(position);

        Log.e(TAG, "onBindViewHolder: tempValues" + tempValues);
        myCustomRecyclerViewHolder.cardNumberView.setText(tempValues.getHashCardNumber());
        myCustomRecyclerViewHolder.nameView.setText(tempValues.getNameOnCard());
        myCustomRecyclerViewHolder.statusView.setText(tempValues.getStatusDesc());
        myCustomRecyclerViewHolder.expiryView.setText(tempValues.getExpiryDate());

        // substring(0, 6) needs a hashed number of at least six characters; a shorter one throws
        // StringIndexOutOfBoundsException. For example, a number starting with 512781 gets the
        // mastercardstandard background.
        Log.e(TAG, "onBindViewHolder: tempValues.getHashCardNumber() "+ tempValues.getHashCardNumber().substring(0, 6));
        // Card background chosen by the card number's prefix
        switch (tempValues.getHashCardNumber().substring(0, 6)) {
            // A prefix not listed here clears the background, so a reused row does not keep
            // the one it already had.
            case "512781":
                myCustomRecyclerViewHolder.cardImageLayout.setBackgroundResource(R.drawable.mastercardstandard);
                break;
            case "515897":
                myCustomRecyclerViewHolder.cardImageLayout.setBackgroundResource(R.drawable.mastercardtitanium);
                break;
            case "521579":
                myCustomRecyclerViewHolder.cardImageLayout.setBackgroundResource(R.drawable.mastercardworld);
                break;
            case "541529":
                myCustomRecyclerViewHolder.cardImageLayout.setBackgroundResource(R.drawable.mastercardwrldelite);
                break;
            default:
                myCustomRecyclerViewHolder.cardImageLayout.setBackgroundResource(0);
                break;
        }

    }

    @NonNull
    @Override
    public MyCustomRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflated against the parent so its layout params apply, with attachToRoot false because
        // RecyclerView attaches the view itself.
        cardView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_card_details, parent, false);

        return new MyCustomRecyclerViewHolder(cardView);
    }

    /**
     * onCreateViewHolder never creates this holder; every row uses MyCustomRecyclerViewHolder.
     */
    public static class NoDataFound extends RecyclerView.ViewHolder {

        private TextView noDataTxt;

        protected NoDataFound() {

            super(null);
        }

    }

    /**
     * The child views are looked up once per holder and reused on every bind.
     */
    public class MyCustomRecyclerViewHolder extends RecyclerView.ViewHolder {

        public TextView cardNumberView;
        public TextView nameView;
        public TextView statusView;
        public TextView expiryView;
        public LinearLayout cardImageLayout;

        public MyCustomRecyclerViewHolder(View itemView) {
            super(itemView);

            cardNumberView = (TextView) itemView.findViewById(R.id.text1);
            nameView = (TextView) itemView.findViewById(R.id.text2);
            statusView =(TextView) itemView.findViewById(R.id.text3);
            expiryView = (TextView) itemView.findViewById(R.id.text4);
            cardImageLayout = (LinearLayout) itemView.findViewById(R.id.cardImageLy);
        }
    }
}
