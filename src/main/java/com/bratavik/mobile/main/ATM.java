package com.bratavik.mobile.main;

import com.bratavik.ws.datatransfer.applicationinfo.AtmsDT;

/**
 * One ATM of the locator list: the server's AtmsDT with its distance from the user, as a number
 * for sorting and as the label shown in the row.
 */
public class ATM {

    private String atmName;
    private String address;
    private String dispCurr;
    private String onlineDep;
    private String latitude;
    private String longitude;
    private double dist;
    private String strDist;

    public ATM convertWSAtmDT(AtmsDT atmsDT) {
        atmName = atmsDT.getAtmName();
        address = atmsDT.getAddress();
        dispCurr = atmsDT.getDispCurr();
        onlineDep = atmsDT.getOnlineDep();
        latitude = atmsDT.getLatitude();
        longitude = atmsDT.getLongitude();
        return this;
    }

    public AtmsDT convertAtmToWS() {
        AtmsDT atmsDT = new AtmsDT();
        atmsDT.setAtmName(atmName);
        atmsDT.setAddress(address);
        atmsDT.setDispCurr(dispCurr);
        atmsDT.setOnlineDep(onlineDep);
        atmsDT.setLatitude(latitude);
        atmsDT.setLongitude(longitude);
        return atmsDT;
    }

    public String getAtmName() {
        return atmName;
    }

    public String getStrDist() {
        return strDist;
    }

    public void setDist(double dist) {
        this.dist = dist;
    }

    public void setStrDist(String strDist) {
        this.strDist = strDist;
    }
}
