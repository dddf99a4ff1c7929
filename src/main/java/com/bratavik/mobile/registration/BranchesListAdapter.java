package com.bratavik.mobile.registration;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bratavik.mobile.R;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.branch.BranchDT;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Lists branch names for BranchesList. The caller's list is kept by reference and filter(String)
 * clears and refills it from a copy of all branches, so a click position read from the caller's
 * list names the branch shown in that row.
 */
public class BranchesListAdapter extends BaseAdapter {

    private final ArrayList<BranchDT> branchList;
    private final ArrayList<BranchDT> allBranches;
    private final LayoutInflater inflater;

    public BranchesListAdapter(Activity context, ArrayList<BranchDT> branchList) {
        this.branchList = branchList;
        this.allBranches = new ArrayList<>(branchList);
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the branches whose name contains the already lower-cased text. Empty text shows all.
     */
    public void filter(String text) {
        branchList.clear();
        for (BranchDT branch : allBranches) {
            if (text.length() == 0 || (branch.getBranchName() != null
                    && branch.getBranchName().toLowerCase(Locale.getDefault()).contains(text))) {
                branchList.add(branch);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return branchList.size();
    }

    @Override
    public Object getItem(int position) {
        return branchList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(R.layout.branches_list_item, parent, false);
        }
        ITextView branchNameTxt = view.findViewById(R.id.branchNameTxt);
        branchNameTxt.setText(branchList.get(position).getBranchName());
        return view;
    }
}
