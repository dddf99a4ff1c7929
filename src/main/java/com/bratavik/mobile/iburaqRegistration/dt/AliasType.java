package com.bratavik.mobile.iburaqRegistration.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AliasType implements Serializable {


    @Expose
    @SerializedName("abrEng")
    private String  abrEng;

    @Expose
    @SerializedName("desEng")
    private String  desEng;

    @Expose
    @SerializedName("typeCode")
    private String  typeCode;

    /**
     * typeDesc is the text SpinnerAdapter shows for this type.
     */
    @Expose
    @SerializedName("typeDesc")
    private String  typeDesc;

    /**
     * Get the abrEng attribute
     *
     * @return String - the abrEng attribute
     */
    public String getAbrEng() {
        return abrEng;
    }

    /**
     * Get the desEng attribute
     *
     * @return String - the desEng attribute
     */
    public String getDesEng() {
        return desEng;
    }

    /**
     * Get the typeCode attribute
     *
     * @return String - the typeCode attribute
     */
    public String getTypeCode() {
        return typeCode;
    }

    /**
     * Get the typeDesc attribute
     *
     * @return String - the typeDesc attribute
     */
    public String getTypeDesc() {
        return typeDesc;
    }

    /**
     * to set the abrEng attribute
     *
     * @param abrEng the abrEng to set
     */
    public void setAbrEng(String abrEng) {
        this.abrEng = abrEng;
    }

    /**
     * to set the desEng attribute
     *
     * @param desEng the desEng to set
     */
    public void setDesEng(String desEng) {
        this.desEng = desEng;
    }

    /**
     * to set the typeCode attribute
     *
     * @param typeCode the typeCode to set
     */
    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    /**
     * to set the typeDesc attribute
     *
     * @param typeDesc the typeDesc to set
     */
    public void setTypeDesc(String typeDesc) {
        this.typeDesc = typeDesc;
    }


    @Override
    public String toString() {
        // Null fields print as the word null inside the quotes.
        return "AliasType{" +
                "abrEng='" + abrEng + '\'' +
                ", desEng='" + desEng + '\'' +
                ", typeCode='" + typeCode + '\'' +
                ", typeDesc='" + typeDesc + '\'' +
                '}';
    }
}
