/*
 * Gson-mapped, Serializable record for one card entry, the element type of CardTypeTabP's list. It
 * holds sixteen string fields, each tied to its JSON key by @SerializedName and accessed only
 * through plain getters and setters. toString prints all sixteen fields. Being Serializable lets
 * an instance travel in an Intent or Bundle extra. Because no serialVersionUID is declared, the
 * JVM derives one from the class shape, so adding or removing a field changes it and prevents
 * reading instances serialized before the change.
 */
package com.bratavik.mobile.nonbnak.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CardTypeBisUser implements Serializable {

    /**
     * The four name fields are separate keys. carChldName is not built here from carChldFirsName,
     * carChldMiddName and carChldLastName, so each holds only what the JSON supplies.
     */
    @SerializedName("carChldName")
    @Expose
    private String carChldName;
    /**
     * A string, not a boolean, so callers compare its text.
     */
    @SerializedName("cprVirtualFlag")
    @Expose
    private String cprVirtualFlag;
    @SerializedName("carChldFirsName")
    @Expose
    private String carChldFirsName;
    @SerializedName("carChldMiddName")
    @Expose
    private String carChldMiddName;
    @SerializedName("carChldLastName")
    @Expose
    private String carChldLastName;
    /**
     * Kept as the raw string; this class does no date parsing, so the format is whatever the JSON
     * carries.
     */
    @SerializedName("carExpiDate")
    @Expose
    private String carExpiDate;
    @SerializedName("carNumb")
    @Expose
    private String carNumb;
    @SerializedName("carCstCode")
    @Expose
    private String carCstCode;
    /**
     * carCurrencyBalance and carBalance are text, so any arithmetic or ordering needs parsing
     * first. For example, compared as strings "100.00" sorts before "99.50", because '1' is less
     * than '9'.
     */
    @SerializedName("carCurrencyBalance")
    @Expose
    private String carCurrencyBalance;
    @SerializedName("carBalance")
    @Expose
    private String carBalance;
    @SerializedName("braIden")
    @Expose
    private String braIden;
    @SerializedName("accNumb")
    @Expose
    private String accNumb;
    @SerializedName("carCtyCode")
    @Expose
    private String carCtyCode;
    @SerializedName("cprIden")
    @Expose
    private String cprIden;
    /**
     * A plain string; nothing in this class checks or loads it.
     */
    @SerializedName("cprUrlLogo")
    @Expose
    private String cprUrlLogo;
    @SerializedName("addData")
    @Expose
    private String addData;

    /**
     * The getters and setters below apply no validation, so any field is null when its key was
     * absent from the JSON.
     */
    public String getAccNumb() {
        return accNumb;
    }

    public String getAddData() {
        return addData;
    }

    public String getBraIden() {
        return braIden;
    }

    public String getCarBalance() {
        return carBalance;
    }

    public String getCarChldFirsName() {
        return carChldFirsName;
    }

    public String getCarChldLastName() {
        return carChldLastName;
    }

    public String getCarChldMiddName() {
        return carChldMiddName;
    }

    public String getCarChldName() {
        return carChldName;
    }

    public String getCarCstCode() {
        return carCstCode;
    }

    public String getCarCtyCode() {
        return carCtyCode;
    }

    public String getCarCurrencyBalance() {
        return carCurrencyBalance;
    }

    public String getCarExpiDate() {
        return carExpiDate;
    }

    public String getCarNumb() {
        return carNumb;
    }

    public String getCprIden() {
        return cprIden;
    }

    public String getCprUrlLogo() {
        return cprUrlLogo;
    }

    public String getCprVirtualFlag() {
        return cprVirtualFlag;
    }

    public void setAccNumb(String accNumb) {
        this.accNumb = accNumb;
    }

    public void setAddData(String addData) {
        this.addData = addData;
    }

    public void setBraIden(String braIden) {
        this.braIden = braIden;
    }

    public void setCarBalance(String carBalance) {
        this.carBalance = carBalance;
    }

    public void setCarChldFirsName(String carChldFirsName) {
        this.carChldFirsName = carChldFirsName;
    }

    public void setCarChldLastName(String carChldLastName) {
        this.carChldLastName = carChldLastName;
    }

    public void setCarChldMiddName(String carChldMiddName) {
        this.carChldMiddName = carChldMiddName;
    }

    public void setCarChldName(String carChldName) {
        this.carChldName = carChldName;
    }

    public void setCarCstCode(String carCstCode) {
        this.carCstCode = carCstCode;
    }

    public void setCarCtyCode(String carCtyCode) {
        this.carCtyCode = carCtyCode;
    }

    public void setCarCurrencyBalance(String carCurrencyBalance) {
        this.carCurrencyBalance = carCurrencyBalance;
    }

    public void setCarExpiDate(String carExpiDate) {
        this.carExpiDate = carExpiDate;
    }

    public void setCarNumb(String carNumb) {
        this.carNumb = carNumb;
    }

    public void setCprIden(String cprIden) {
        this.cprIden = cprIden;
    }

    public void setCprUrlLogo(String cprUrlLogo) {
        this.cprUrlLogo = cprUrlLogo;
    }

    public void setCprVirtualFlag(String cprVirtualFlag) {
        this.cprVirtualFlag = cprVirtualFlag;
    }

    /**
     * Fields appear in a different order from their declarations; a new field must be added here
     * to show up.
     */
    @Override
    public String toString() {
        return "CardTypeBisUser{" +
                "cprUrlLogo='" + cprUrlLogo + '\'' +
                ", carChldName='" + carChldName + '\'' +
                ", cprIden='" + cprIden + '\'' +
                ", carCtyCode='" + carCtyCode + '\'' +
                ", carChldLastName='" + carChldLastName + '\'' +
                ", carCstCode='" + carCstCode + '\'' +
                ", cprVirtualFlag='" + cprVirtualFlag + '\'' +
                ", carChldFirsName='" + carChldFirsName + '\'' +
                ", carExpiDate='" + carExpiDate + '\'' +
                ", carChldMiddName='" + carChldMiddName + '\'' +
                ", carNumb='" + carNumb + '\'' +
                ", accNumb='" + accNumb + '\'' +
                ", carBalance='" + carBalance + '\'' +
                ", braIden='" + braIden + '\'' +
                ", carCurrencyBalance='" + carCurrencyBalance + '\'' +
                ", addData='" + addData + '\'' +
                '}';
    }
}
