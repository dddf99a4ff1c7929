/*
 * Binds a list of debit card records (CardsDT) into RecyclerView rows showing the masked card
 * number, holder name, status and expiry on a fixed card background. onCreateViewHolder inflates
 * list_card_details, and the inner holder looks up its views once per inflated row.
 * onBindViewHolder then casts the list element at the position to CardsDT and fills those views.
 * The list is the caller's own reference, and a null list reports zero rows, so nothing is bound.
 * tempValues and cardView are public fields overwritten on every bind or create, so they only ever
 * hold the most recent row.
 */
package com.bratavik.mobile.debitcard;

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
import com.bratavik.ws.datatransfer.cards.debit.CardsDT;

import java.util.List;

/** adapter for the list of debit cards */
public class MyDebitCardsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private static final String TAG = "CardsRecyclerviewAdar";
  private final AppCompatActivity activity;
  /**
   * Raw list: every element must be a CardsDT, or the cast in onBindViewHolder throws
   * ClassCastException.
   */
  private final List data;
  public CardsDT tempValues = null;
  public View cardView;

  private OnCardSelectedListener listener;
  LayoutInflater inflater = null;
  public boolean selectable;
  /** Constructor */
  public MyDebitCardsListAdapter(
      AppCompatActivity activitySpecified,
      List driversListSpecified,
      boolean selectable,
      OnCardSelectedListener listener) {
    this.activity = activitySpecified;
    this.data = driversListSpecified;
    this.selectable = selectable;
    this.listener = listener;

    // Each adapter keeps the inflater from its own activity.
    inflater =
        (LayoutInflater)
            activitySpecified.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    SessionManager sessionManager = new SessionManager(activity);
    sessionManager.getSessionDetails();
  }

  @Override
  public int getItemCount() {
    // A null list counts as zero rows, so the RecyclerView never asks for a binding.
    return data != null ? data.size() : 0;
  }

  @SuppressLint("SetTextI18n")
  @Override
  public void onBindViewHolder(
          @NonNull RecyclerView.ViewHolder holderSpecified, int position) {
    // The cast holds because onCreateViewHolder returns only MyCustomRecyclerViewHolder instances,
    // whatever the view type.
    final MyCustomRecyclerViewHolder holder = (MyCustomRecyclerViewHolder) holderSpecified;

    /************* Get model object for the position ************/
    tempValues = null;
    tempValues = (CardsDT) data.get(position);
    Log.e(TAG, "onBindViewHolder: tempValues" + tempValues);

    holder.cardNumberTv.setText(tempValues.getHashCardNumber());
    holder.holderNameTv.setText(tempValues.getCardHolderName());
    holder.statusTv.setText(tempValues.getCardStatus());
    // Only the first seven characters of the expiry string are shown, so the value must have at
    // least seven characters or substring throws StringIndexOutOfBoundsException.
    holder.expiryTv.setText(tempValues.getExpiryDate().substring(0, 7));

    // Every row gets the same background drawable; nothing in the card record changes it.
    holder.cardImageLayout.setBackgroundResource(R.drawable.mastercarddebit);
  }

  @NonNull
  @Override
  public MyCustomRecyclerViewHolder onCreateViewHolder(
          @NonNull ViewGroup parent, int viewType) {

    // Inflating with the parent but attachToRoot false gives the row the RecyclerView's layout
    // params while leaving the attaching to the RecyclerView itself.
    cardView =
        LayoutInflater.from(parent.getContext())
            .inflate(R.layout.list_card_details, parent, false);
    return new MyCustomRecyclerViewHolder(cardView);
  }

  /**
   * Callback that receives the chosen debit CardsDT record.
   */
  public interface OnCardSelectedListener {
    void onCardSelected(CardsDT cardsDT);
  }

  // This class is to initialize the Views present in the RecyclerView Layout
  public class MyCustomRecyclerViewHolder extends RecyclerView.ViewHolder {

    public TextView cardNumberTv;
    public TextView holderNameTv;
    public TextView statusTv;
    public TextView expiryTv;
    public LinearLayout cardImageLayout;

    /**
     * Each view is looked up once when the row is inflated, so rebinding a recycled row only sets
     * text and background.
     */
    public MyCustomRecyclerViewHolder(View convertViewSpecified) {
      super(convertViewSpecified);
      cardNumberTv = convertViewSpecified.findViewById(R.id.text1);
      holderNameTv = convertViewSpecified.findViewById(R.id.text2);
      statusTv = convertViewSpecified.findViewById(R.id.text3);
      expiryTv = convertViewSpecified.findViewById(R.id.text4);

      cardImageLayout = convertViewSpecified.findViewById(R.id.cardImageLy);
    }
  }

  /**
   * view holder for an empty list
   */
  public static class NoDataFound extends RecyclerView.ViewHolder {
    private TextView noDataTxt;

    protected NoDataFound() {
      super(null);
    }
  }
}
