/*
 * Request body carrying dateFrom, dateTo, expDate and lastFourDigits strings, added to the fields
 * inherited from RequestCommonDT and serialized by Gson under matching keys. The values pass
 * through unparsed, so nothing here checks their format or whether dateFrom comes before dateTo.
 */
package com.bratavik.mobile.nonbnak.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bratavik.ws.datatransfer.RequestCommonDT;

public class TransactionListIIBReqDT extends RequestCommonDT {


    @Expose
    @SerializedName(value = "dateFrom")
    private String dateFrom;

    @Expose
    @SerializedName(value = "dateTo")
    private String dateTo;

    @Expose
    @SerializedName(value = "expDate")
    private String expDate;

    /**
     * Kept as a String, so leading zeros survive serialization.
     */
    @Expose
    @SerializedName(value = "lastFourDigits")
    private String lastFourDigits;

    public String getDateFrom() {
        return dateFrom;
    }

    public String getDateTo() {
        return dateTo;
    }

    public String getExpDate() {
        return expDate;
    }

    public String getLastFourDigits() {
        return lastFourDigits;
    }

    public void setDateFrom(String dateFrom) {
        this.dateFrom = dateFrom;
    }

    public void setDateTo(String dateTo) {
        this.dateTo = dateTo;
    }

    public void setExpDate(String expDate) {
        this.expDate = expDate;
    }

    public void setLastFourDigits(String lastFourDigits) {
        this.lastFourDigits = lastFourDigits;
    }

    @Override
    public String toString() {
        // Prints dateTo before dateFrom, the reverse of declaration order, with null shown as the
        // text null.
        return "TransactionListIIBReqDT{" +
                "dateTo='" + dateTo + '\'' +
                ", dateFrom='" + dateFrom + '\'' +
                ", expDate='" + expDate + '\'' +
                ", lastFourDigits='" + lastFourDigits + '\'' +
                '}';
    }

}
