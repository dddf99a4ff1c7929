/*
 * Holds one entry of an alias type lookup, which appears in the aliasTypeCursor lists of
 * CasAccountRespDT and CasAliasesListRespDT. Gson maps four JSON keys of the same names onto
 * string fields, and the class has no logic beyond its accessors and toString.
 */
package com.bratavik.mobile.iburaq.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AliasTypeCursor implements Serializable {

    @Expose
    @SerializedName("typeCode")
    private String typeCode;
    @Expose
    @SerializedName("typeDesc")
    private String typeDesc;
    @Expose
    @SerializedName("desEng")
    private String desEng;
    @Expose
    @SerializedName("abrEng")
    private String abrEng;

    public String getAbrEng() {
        return abrEng;
    }


    public String getDesEng() {
        return desEng;
    }


    public String getTypeCode() {
        return typeCode;
    }


    public String getTypeDesc() {
        return typeDesc;
    }


    public void setAbrEng(String abrEng) {
        this.abrEng = abrEng;
    }


    public void setDesEng(String desEng) {
        this.desEng = desEng;
    }


    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }


    public void setTypeDesc(String typeDesc) {
        this.typeDesc = typeDesc;
    }

    /**
     * Called indirectly whenever CasAccountRespDT or CasAliasesListRespDT prints its
     * aliasTypeCursor list, because their toString methods concatenate that list.
     */
    @Override
    public String toString() {
        return "AliasTypeCursor{" +
                "typeCode='" + typeCode + '\'' +
                ", typeDesc='" + typeDesc + '\'' +
                ", desEng='" + desEng + '\'' +
                ", abrEng='" + abrEng + '\'' +
                '}';
    }

}
