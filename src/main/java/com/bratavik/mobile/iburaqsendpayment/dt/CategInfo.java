/*
 * A category entry from JSON: the tabEnt code and its catDesc text. Gson binds each field to the
 * key of the same name, and a missing key leaves its field null. toString prints both fields.
 */
package com.bratavik.mobile.iburaqsendpayment.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CategInfo implements Serializable {

    @Expose
    @SerializedName(value = "tabEnt")
    private String tabEnt;

    @Expose
    @SerializedName(value = "catDesc")
    private String catDesc;

    public String getCatDesc() {
        return catDesc;
    }

    public String getTabEnt() {
        return tabEnt;
    }

    public void setCatDesc(String catDesc) {
        this.catDesc = catDesc;
    }

    public void setTabEnt(String tabEnt) {
        this.tabEnt = tabEnt;
    }

    @Override
    public String toString() {
        return "CategInfo{" +
                "tabEnt='" + tabEnt + '\'' +
                ", catDesc='" + catDesc + '\'' +
                '}';
    }
}
