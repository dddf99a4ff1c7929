/*
 * Request body carrying three password strings, which Gson serializes under the keys oldPassword,
 * newPassword and verNewPassword. No setter compares newPassword with verNewPassword. toString
 * shows only whether each value is present.
 */
package com.bratavik.mobile.nonbnak.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bratavik.ws.datatransfer.RequestCommonDT;

public class ChangePassIIBReqDT extends RequestCommonDT {

    @Expose
    @SerializedName(value = "oldPassword")
    private String oldPassword;

    @Expose
    @SerializedName(value = "newPassword")
    private String newPassword;

    @Expose
    @SerializedName(value = "verNewPassword")
    private String verNewPassword;

    public String getNewPassword() {
        return newPassword;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public String getVerNewPassword() {
        return verNewPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setVerNewPassword(String verNewPassword) {
        this.verNewPassword = verNewPassword;
    }

    /**
     * Each value is replaced by *** when set and left as null otherwise. For example, with only
     * oldPassword set the output is ChangePassIIBReqDT{oldPassword='***', newPassword='null',
     * verNewPassword='null'}.
     */
    @Override
    public String toString() {
        return "ChangePassIIBReqDT{" +
                "oldPassword='" + (oldPassword == null ? null : "***") + '\'' +
                ", newPassword='" + (newPassword == null ? null : "***") + '\'' +
                ", verNewPassword='" + (verNewPassword == null ? null : "***") + '\'' +
                '}';
    }
}
