/*
 * Shows the card option titles as a vertical list and reports taps to a single
 * OnItemClickListener. Each item is a map whose "text" entry becomes the row title.
 * onBindViewHolder re-attaches the click handler on every bind, so a recycled row reports the map
 * for its current position together with the row view.
 */
package com.bratavik.mobile.nonbnak;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bratavik.mobile.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardOptionsAdapter extends RecyclerView.Adapter<CardOptionsAdapter.MyCustomRecyclerViewHolder> {

    private static final String TAG = "CardsRecyclerviewAdapter";

    private LayoutInflater inflater = null;
    /**
     * Holds the map bound most recently; it changes on every bind and does not track which row was
     * tapped.
     */
    public Map<String, Object> selectedItem;
    private final Activity activity;
    private final List<Map<String, Object>> data;
    private final OnItemClickListener listener;

    @NonNull
    @Override
    public MyCustomRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.options_list_item, parent, false);
        return new MyCustomRecyclerViewHolder(inflatedView);
    }

    public interface OnItemClickListener {
        void onItemClick(Map<String, Object> item, View view);
    }

    /**
     * The list is stored as passed, so later changes to it show up only after the adapter is
     * notified.
     */
    public CardOptionsAdapter(Activity activity, List<Map<String, Object>> data,OnItemClickListener listener) {
        this.activity = activity;
        this.data = data;
        this.listener = listener;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onBindViewHolder(@NonNull final MyCustomRecyclerViewHolder holder, final int position) {
        // Rebinding on every bind matters because rows are recycled; without it a reused row would
        // report the map from its earlier position.
        holder.bindClickListener(data.get(position), listener);
        selectedItem = new HashMap<>();
        selectedItem = data.get(position);
        // Casts "text" to String; CardList fills that entry from a string array.
        holder.titleText.setText((String) selectedItem.get("text"));
    }

    @Override
    public int getItemCount() {
        // A null list is shown as an empty options list.
        return (data != null) ? data.size() : 0;
    }

    public class MyCustomRecyclerViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText;
        private final View view;
        private LinearLayout mainLayout;

        public MyCustomRecyclerViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.titleTv);
            mainLayout = itemView.findViewById(R.id.mainLayout);

            view = itemView;

        }

        public static View getItemView(MyCustomRecyclerViewHolder myCustomRecyclerViewHolder) {
            return myCustomRecyclerViewHolder.view;
        }

        /**
         * Replaces any earlier click listener on the row, so each row keeps only one handler.
         */
        public void bindClickListener(final Map<String, Object> item, final OnItemClickListener listener) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(item, getItemView(MyCustomRecyclerViewHolder.this));
                }
            });
        }
    }

}
