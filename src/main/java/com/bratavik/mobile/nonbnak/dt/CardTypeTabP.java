/*
 * Gson-mapped wrapper for the CardTypeBisUser entries listed under the JSON key "CardTypeBisUser".
 */
package com.bratavik.mobile.nonbnak.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CardTypeTabP implements Serializable {

    /**
     * Null, not an empty list, when the key is missing.
     */
    @SerializedName("CardTypeBisUser")
    @Expose
    private List<CardTypeBisUser> cardTypeBisUser = null;

    public List<CardTypeBisUser> getCardTypeBisUser() {
        return cardTypeBisUser;
    }

    public void setCardTypeBisUser(List<CardTypeBisUser> cardTypeBisUser) {
        this.cardTypeBisUser = cardTypeBisUser;
    }

}
