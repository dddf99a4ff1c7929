/*
 * Copies seven String fields of a BranchDT into this object and back: branchName, address, telNum,
 * workHours, corporateService, latitude and longitude. The two distance fields are filled
 * separately by the caller.
 */
package com.bratavik.mobile.main;

import com.bratavik.ws.datatransfer.applicationinfo.BranchDT;

/**
 * One branch of the locator list: the server's BranchDT with its distance from the user, as a
 * number for sorting and as the label shown in the row.
 */
public class Branch {

    private String branchName;
    private String address;
    private String telNum;
    private String workHours;
    private String corporateService;
    private String latitude;
    private String longitude;
    private double dist;
    private String strDist;

    /**
     * Overwrites the seven fields in place and returns this, so the call chains after new
     * Branch(). dist and strDist keep whatever values they already held.
     */
    public Branch convertWSBranchDT(BranchDT branchDT) {
        branchName = branchDT.getBranchName();
        address = branchDT.getAddress();
        telNum = branchDT.getTelNum();
        workHours = branchDT.getWorkHours();
        corporateService = branchDT.getCorporateService();
        latitude = branchDT.getLatitude();
        longitude = branchDT.getLongitude();
        return this;
    }

    /**
     * Builds a new BranchDT on each call from the seven fields; dist and strDist are not carried
     * over.
     */
    public BranchDT convertBranchToWS() {
        BranchDT branchDT = new BranchDT();
        branchDT.setBranchName(branchName);
        branchDT.setAddress(address);
        branchDT.setTelNum(telNum);
        branchDT.setWorkHours(workHours);
        branchDT.setCorporateService(corporateService);
        branchDT.setLatitude(latitude);
        branchDT.setLongitude(longitude);
        return branchDT;
    }

    public String getBranchName() {
        return branchName;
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
