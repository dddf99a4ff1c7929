/*
 * Gson-mapped request that adds cardType, status and maskedPan strings to the fields of
 * RequestCommonDT.
 */
package com.bratavik.mobile.nonbnak.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bratavik.ws.datatransfer.RequestCommonDT;

public class CardsListIIBReqDT extends RequestCommonDT {

    /**
     * Any of these may be left null. Whether Gson then writes the key depends on its
     * serializeNulls setting, which is off by default.
     */
    @SerializedName("cardType")
    @Expose
    private String cardType;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("maskedPan")
    @Expose
    private String maskedPan;

    public String getCardType() {
        return cardType;
    }

    public String getMaskedPan() {
        return maskedPan;
    }

    public String getStatus() {
        return status;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setMaskedPan(String maskedPan) {
        this.maskedPan = maskedPan;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Prints the three fields as set, including maskedPan, and leaves out the fields inherited
     * from RequestCommonDT.
     */
    @Override
    public String toString() {
        return "CardsListIIBReqDT{" +
                "cardType='" + cardType + '\'' +
                ", status='" + status + '\'' +
                ", maskedPan='" + maskedPan + '\'' +
                '}';
    }
}
