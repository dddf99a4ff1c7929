/*
 * Feeds a list whose first row is a prompt and whose other rows show the getBraName value of each
 * SwiftDT entry. Positions map directly to list indexes, so the entry at index 0 is never
 * displayed: position 0 shows the choose_branch text. isEnabled turns position 0 off, whether it
 * holds the prompt or the no-data text shown for an empty list.
 */
package com.bratavik.mobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.bank.SwiftDT;

import java.util.List;

public class LanguageSpinnerListAdapter extends BaseAdapter {

    private final List<SwiftDT> data;

    /**
     * Each adapter keeps the inflater from its own activity.
     */
    private LayoutInflater inflater = null;

    public LanguageSpinnerListAdapter(Activity activity, List<SwiftDT> data) {
        this.data = data;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // An empty list reports one row so the no-data text can be shown; otherwise the count
        // equals the list size.
        return data.size() > 0 ? data.size() : 1;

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
    public View getView(int position, View convertView, ViewGroup parent) {
        View viewWalkThrough = convertView;
        ViewHolder holder;
        // A fresh row is inflated and its text view and image view are cached in the holder;
        // recycled rows reuse that holder from the tag.
        if (viewWalkThrough == null) {
            viewWalkThrough = inflater.inflate(R.layout.list_text_tab, null);
            holder = new ViewHolder();
            holder.text1 = (ITextView) viewWalkThrough
                    .findViewById(R.id.textV1);
            holder.image = (ImageView) viewWalkThrough
                    .findViewById(R.id.textV2);
            viewWalkThrough.setTag(holder);

        } else
            holder = (ViewHolder) viewWalkThrough.getTag();

        if (data.size() <= 0) {
            holder.text1.setText(R.string.noDataFound);
        } else if (position != 0) {

            SwiftDT swiftDT = data.get(position);
            holder.text1.setText(swiftDT.getBraName());

        } else
            // The first row is a prompt
            holder.text1.setText(R.string.choose_branch);

        return viewWalkThrough;
    }

    @Override
    public boolean isEnabled(int position) {
        // Position 0 cannot be picked, which covers both the prompt row and the single no-data
        // row.
        return (position == 0) ? false : true;
    }

    public static class ViewHolder {
        public ITextView text1;
        public ImageView image;
    }


}
