package com.bratavik.mobile.efawatercom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bratavik.efawatercom.datatransfer.MyWcSrviceType;
import com.bratavik.mobile.R;

import java.util.List;

/**
 * Spinner adapter over a biller's service types. Each row shows the type's description, and
 * positions match the list given, including the prompt entry the screens put at index 0.
 */
public class MyServiceTypeListAdapter extends BaseAdapter {

    private final List<MyWcSrviceType> data;
    private final LayoutInflater inflater;

    public MyServiceTypeListAdapter(Context context, List<MyWcSrviceType> data) {
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView text = (TextView) (convertView == null ? inflater.inflate(R.layout.list_item_text, parent, false) : convertView);
        text.setText(data.get(position).getDesc());
        return text;
    }
}
