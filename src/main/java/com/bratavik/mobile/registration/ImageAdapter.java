/*
 * Feeds a list view from an ImageDT list, one row per image, with Picasso loading each picture
 * into the row's ImageView in the background. Rows are recycled, and each getView starts a new
 * load into the reused ImageView. Picasso then replaces any request still pending for that view.
 */
package com.bratavik.mobile.registration;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bratavik.mobile.R;
import com.bratavik.ws.datatransfer.registrationusers.ImageDT;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Shows each image of ImageList, loaded from the base URL followed by the image's location.
 */
public class ImageAdapter extends BaseAdapter {

    private final ArrayList<ImageDT> imageList;
    private final String imageBaseUrl;
    private final LayoutInflater inflater;

    public ImageAdapter(Activity context, ArrayList<ImageDT> imageList, String imageBaseUrl) {
        this.imageList = imageList;
        this.imageBaseUrl = imageBaseUrl;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The list is kept by reference, so the row count follows changes the caller makes to it
        // once the view is told to refresh.
        return imageList.size();
    }

    @Override
    public Object getItem(int position) {
        return imageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(R.layout.image_list_item, parent, false);
        }
        ImageView imageItem = view.findViewById(R.id.imageItem);
        // The URL is plain concatenation, so imageBaseUrl must already end with the separator the
        // locations need, for example a base ending in "/" followed by "a.png". The placeholder
        // shows while loading and again if the load fails.
        Picasso.get().load(imageBaseUrl + imageList.get(position).getImgLocation()).placeholder(R.drawable.ic_placeholder)
                .error(R.drawable.ic_placeholder).into(imageItem);
        return view;
    }
}
