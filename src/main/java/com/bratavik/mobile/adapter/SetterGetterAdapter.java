/*
 * Holds one MyAccountListCommonAdapter reference that one part of the code can store and another
 * read back; it starts null.
 */
package com.bratavik.mobile.adapter;

public class SetterGetterAdapter {

    private MyAccountListCommonAdapter myAccountListCommonAdapter;

    public MyAccountListCommonAdapter getMyAccountListCommonAdapter() {
        return myAccountListCommonAdapter;
    }

    public void setMyAccountListCommonAdapter(MyAccountListCommonAdapter myAccountListCommonAdapter) {
        this.myAccountListCommonAdapter = myAccountListCommonAdapter;
    }
}
