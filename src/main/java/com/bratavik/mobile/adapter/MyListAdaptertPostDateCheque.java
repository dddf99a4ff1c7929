/*
 * Binds post-dated cheque records to rows of a list view, one row per PostDateChequeDT in the
 * supplied list. getView inflates the row layout only when the list hands in no recycled view. It
 * then caches the four text views and the circle layout in a ViewHolder, stored as the view's tag,
 * and fills the texts from the cheque at that position. When the list is null or empty, getCount
 * reports a single row and getView writes the no-data string into the first text view instead.
 */
package com.bratavik.mobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.ResourceUtility;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.chequebook.PostDateChequeDT;

import java.util.List;

public class MyListAdaptertPostDateCheque extends BaseAdapter {
    /**
     * Raw list of PostDateChequeDT. It may be null, which getCount and getView both treat the same
     * as empty.
     */
    private final List data;
    private LayoutInflater inflater;

    public MyListAdaptertPostDateCheque(Activity activity, List data) {
        this.data = data;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // An empty or null list still yields one row so the no-data message has somewhere to
        // appear; for example three cheques give 3 and zero give 1.
        if (data != null && data.size() > 0)
            return data.size();
        return 1;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the cheque, so callers get an Integer back.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        ViewHolder viewHolder;

        if (convertView == null) {
            vi = inflater.inflate(R.layout.list_post_date_cheque, null);

            viewHolder = new MyListAdaptertPostDateCheque.ViewHolder();

            viewHolder.setText4((ITextView) vi.findViewById(R.id.textV4));
            viewHolder.setCircleName((RelativeLayout) vi.findViewById(R.id.name_circle));
            viewHolder.setText1((ITextView) vi.findViewById(R.id.textV1));
            viewHolder.setText2((ITextView) vi.findViewById(R.id.textV2));
            viewHolder.setText3((ITextView) vi.findViewById(R.id.textV3));

            // The circle is styled only when the row is first inflated; recycled rows keep the
            // styling from that first pass.
            ResourceUtility.circleColor(viewHolder.getCircleName());
            vi.setTag(viewHolder);

        } else
            viewHolder = (MyListAdaptertPostDateCheque.ViewHolder) convertView.getTag();

        if (data != null && data.size() > 0) {

            PostDateChequeDT mPostDateChequeDT = (PostDateChequeDT) data.get(position);

            viewHolder.getText1().setText(mPostDateChequeDT.getAccountNo());
            // Only the amount is trimmed, and a null amount would throw here, so each cheque is
            // expected to carry one.
            viewHolder.getText2().setText(mPostDateChequeDT.getTraAmt().trim());
            viewHolder.getText3().setText(mPostDateChequeDT.getTraDate());
            viewHolder.getText4().setText(mPostDateChequeDT.getChequeDate());

        } else
            viewHolder.getText1().setText(R.string.noDataFound);

        return vi;
    }

    public static class ViewHolder {
        private RelativeLayout circleName;
        private ITextView text1;
        private ITextView text2;
        private ITextView text3;
        private ITextView text4;

        public ITextView getText4() {
            return text4;
        }

        public ITextView setText4(ITextView text4) {
            this.text4 = text4;
            return text4;
        }

        public RelativeLayout getCircleName() {
            return circleName;
        }

        public RelativeLayout setCircleName(RelativeLayout circleName) {
            this.circleName = circleName;
            return circleName;
        }

        public ITextView getText1() {
            return text1;
        }

        public ITextView setText1(ITextView text1) {
            this.text1 = text1;
            return text1;
        }

        public ITextView getText2() {
            return text2;
        }

        public ITextView setText2(ITextView text2) {
            this.text2 = text2;
            return text2;
        }

        public ITextView getText3() {
            return text3;
        }

        public ITextView setText3(ITextView text3) {
            this.text3 = text3;
            return text3;
        }
    }
}
