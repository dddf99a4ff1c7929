/*
 * Holds an alias type as the three JSON strings abrEng, description and tabEnt. Gson binds each
 * field to the key of the same name. It is Serializable, so it can be passed as an Intent extra.
 */
package com.bratavik.mobile.iburaqsendpayment.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AliasTypeInfo implements Serializable {

    @Expose
    @SerializedName(value = "abrEng")
    private String abrEng;

    @Expose
    @SerializedName(value = "description")
    private String description;

    @Expose
    @SerializedName(value = "tabEnt")
    private String tabEnt;

    /**
     * Gson builds the object through this no-argument constructor and then sets the fields
     * directly. Keys missing from the JSON leave their fields null.
     */
    public AliasTypeInfo() {
    }

    public String getAbrEng() {
        return abrEng;
    }

    public String getDescription() {
        return description;
    }

    public String getTabEnt() {
        return tabEnt;
    }

    public void setAbrEng(String abrEng) {
        this.abrEng = abrEng;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTabEnt(String tabEnt) {
        this.tabEnt = tabEnt;
    }

    @Override
    public String toString() {
        // Prints tabEnt first, not in declaration order.
        return "AliasTypeInfo{" +
                "tabEnt='" + tabEnt + '\'' +
                ", description='" + description + '\'' +
                ", abrEng='" + abrEng + '\'' +
                '}';
    }
}
