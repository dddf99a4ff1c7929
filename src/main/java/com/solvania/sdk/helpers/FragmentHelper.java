/*
 * Adds and removes fragments in an activity's support fragment manager, finding them by tag, so
 * the tag given when adding is the one removal must use.
 */
package com.solvania.sdk.helpers;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

public class FragmentHelper {


    public static void addFragment(AppCompatActivity appCompatActivity, Fragment fragment, int id, String tag) {
        FragmentTransaction transaction = appCompatActivity.getSupportFragmentManager().beginTransaction();
        transaction.add(id, fragment, tag);
        // Only "tag_res_frag" is committed allowing state loss, so it can still be added after the
        // activity saves its state; a plain commit then throws. A null tag throws
        // NullPointerException.
        if(tag.equalsIgnoreCase("tag_res_frag"))
            transaction.commitAllowingStateLoss();
        else
            transaction.commit();
    }

    public static boolean removeFragmentByTag(AppCompatActivity appCompatActivity, String tag) {
        Fragment fragment = appCompatActivity.getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment != null) {
            // The commit runs asynchronously, so the fragment may still be attached when true
            // returns.
            appCompatActivity.getSupportFragmentManager().beginTransaction().remove(fragment).commit();
            return true;
        } else
            return false;
    }
}
