/*
 * Gson-mapped holder for the list under the JSON key "TBalanceUser"; CardBalanceRespDT carries it
 * as allParamBl.
 */
package com.bratavik.mobile.nonbnak.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AllParamBl implements Serializable {

    /**
     * Stays null when the response lacks this key.
     */
    @SerializedName("TBalanceUser")
    @Expose
    private List<TBalanceUser> tBalanceUser = null;

    public List<TBalanceUser> getTBalanceUser() {
        return tBalanceUser;
    }

    public void setTBalanceUser(List<TBalanceUser> tBalanceUser) {
        this.tBalanceUser = tBalanceUser;
    }
}
