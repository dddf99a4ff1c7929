package com.bratavik.mobile.activities;

/**
 * Country picker: the transfer purpose screen over text table "10", the table the beneficiary
 * countries come from. The tapped country goes back as "countryCode" and "countryName".
 */
public class Country extends TransferPurpose {

    public Country() {
        super("10", "countryCode", "countryName");
    }
}
