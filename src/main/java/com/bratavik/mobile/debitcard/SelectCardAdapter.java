/*
 * Shows cards (CardsTypeUser) in a RecyclerView with their program, masked number and status, and
 * reports a tapped row's position to the host activity. onCreateViewHolder inflates
 * list_card_select, and the inner holder looks up three text views and the clickable layout once
 * per row. onBindViewHolder casts the list element, fills the texts and sets a click listener.
 * That listener casts the activity to CardSelect and calls cardSelected with the position, so the
 * host activity must implement CardSelect. The list is the caller's own reference, and a null list
 * counts as empty.
 */
package com.bratavik.mobile.debitcard;

import android.content.Context;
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
import com.bratavik.mobile.loyalty.CardSelect;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.emp.CardsDT;
import com.bratavik.ws.datatransfer.meps.creditcard.cardlist.CardsTypeUser;

import java.util.List;

/** adapter for selecting a card */
public class SelectCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private static final String TAG = "CardsRecyclerviewAdar";
  private final AppCompatActivity activity;
  /**
   * Raw list: every element must be a CardsTypeUser, or the cast in onBindViewHolder throws
   * ClassCastException.
   */
  private final List data;
  public CardsTypeUser tempValues = null;
  public View cardView;

  LayoutInflater inflater = null;
  public boolean selectable;
  /** Constructor */
  public SelectCardAdapter(
          AppCompatActivity activitySpecified,
          List driversListSpecified,
          boolean selectable) {
    this.activity = activitySpecified;
    this.data = driversListSpecified;
    this.selectable = selectable;

    inflater =
        (LayoutInflater)
            activitySpecified.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    SessionManager sessionManager = new SessionManager(activity);
    sessionManager.getSessionDetails();
  }

  @Override
  public int getItemCount() {
    // A null list counts as zero rows.
    return data != null ? data.size() : 0;
  }

  @Override
  public void onBindViewHolder(
          @NonNull RecyclerView.ViewHolder holderSpecified, int position) {
    final MyCustomRecyclerViewHolder holder = (MyCustomRecyclerViewHolder) holderSpecified;

    /************* Get model object for the position ************/
    tempValues = null;
    // The cast holds only while the caller fills the list with CardsTypeUser objects.
    tempValues = (CardsTypeUser) data.get(position);

    holder.programTv.setText(tempValues.getProgram());
    holder.cardNumberTv.setText(tempValues.getHashCardNumber());
    holder.statusTv.setText(tempValues.getStatusDesc());

    // The listener captures the position at bind time, so the activity receives an index into the
    // list as it stood when this row was last bound.
    holder.cardLayout.setOnClickListener(view->((CardSelect)activity).cardSelected(position));
  }

  @NonNull
  @Override
  public MyCustomRecyclerViewHolder onCreateViewHolder(
          @NonNull ViewGroup parent, int viewType) {

    // Inflated against the parent for layout params, with attachToRoot false because the
    // RecyclerView attaches the row itself.
    cardView =
        LayoutInflater.from(parent.getContext())
            .inflate(R.layout.list_card_select, parent, false);
    return new MyCustomRecyclerViewHolder(cardView);
  }

  /**
   * Callback typed on the emp CardsDT class, a different type from the debit-card CardsDT.
   */
  public interface OnCardSelectedListener {
    void onCardSelected(CardsDT cardsDT);
  }

  // This class is to initialize the Views present in the RecyclerView Layout
  public class MyCustomRecyclerViewHolder extends RecyclerView.ViewHolder {

    public ITextView programTv;
    public ITextView cardNumberTv;
    public ITextView statusTv;
    public LinearLayout cardLayout;

    /**
     * The views are looked up once per inflated row, so binding only sets text and the click
     * listener.
     */
    public MyCustomRecyclerViewHolder(View convertViewSpecified) {
      super(convertViewSpecified);
      programTv = convertViewSpecified.findViewById(R.id.textV1);
      cardNumberTv = convertViewSpecified.findViewById(R.id.textV2);
      statusTv = convertViewSpecified.findViewById(R.id.textV3);
      cardLayout = convertViewSpecified.findViewById(R.id.cardImageLy);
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
