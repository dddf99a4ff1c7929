/*
 * Holds the data gathered for one customer application as plain String fields plus one CustData
 * object. It has no logic: each getter returns the field as stored, and each setter replaces it.
 * One instance is shared through GetStarted.customerInfoDT, so each screen of the flow writes its
 * part and later screens read it. In the code shown, _01_EmailAddress writes the email.
 */
package com.bratavik.mobile.ocrnew;

import com.bratavik.mobile.ocrnew.dt.CustData;

public class _00_CustomerInfoDT {
    /**
     * All fields start as null, since there is no constructor. Dates, amounts and numbers are kept
     * as Strings, so any parsing or formatting falls to the code that reads them. Fields ending in
     * AR and EN are separate values, and setting one never fills the other.
     */
    private String
            accountPurp, accountPurpDesc, addressLine1AR, addressLine1EN,
            addressLine2AR, addressLine2EN, addressProof, annSalAmount, applicationStatus, birthPlace,
            braCode, buildingNumber, city, cityDesc, clientID, countryOfRes, countryOfResDesc,
            customerNo, customerScore, customerSeq, dateOfBirth, email, fatherNameAR,
            fatherNameEN, firstNameAR, firstNameEN, gender, govern, governDesc, governorateBra,
            grandNameAR, grandNameEN, ibanNum, idBackScan, idExpDate, idFrontScan, idNum, key,
            livenessCheck, mariStatus, mariStatusDesc, mobileNumber, mothName, natNum, nationality,
            password, politicallyExposed, profession, professionDesc, resCardProof, retStep, riskLevel,
            secondNat, secondNatDesc, streetNameAR, streetNameEN, surNameAR, surNameEN, titleCode,
            titleDesc, token, usNatGreenCard, verifiedPassword, workAddNat, workProof;

    /**
     * Holds a reference to the object passed to setCustData, not a copy.
     */
    private CustData custData;

    /**
     * Every String getter below returns the field exactly as last set, or null if no setter has
     * run. None of them trims, checks or copies.
     */
    public String getAccountPurp() {
        return accountPurp;
    }

    public String getAccountPurpDesc() {
        return accountPurpDesc;
    }

    public String getAddressLine1AR() {
        return addressLine1AR;
    }

    public String getAddressLine1EN() {
        return addressLine1EN;
    }

    public String getAddressLine2AR() {
        return addressLine2AR;
    }

    public String getAddressLine2EN() {
        return addressLine2EN;
    }

    public String getAddressProof() {
        return addressProof;
    }

    public String getAnnSalAmount() {
        return annSalAmount;
    }

    public String getApplicationStatus() {
        return applicationStatus;
    }

    public String getBirthPlace() {
        return birthPlace;
    }

    public String getBraCode() {
        return braCode;
    }

    public String getBuildingNumber() {
        return buildingNumber;
    }

    public String getCity() {
        return city;
    }

    public String getCityDesc() {
        return cityDesc;
    }

    public String getClientID() {
        return clientID;
    }

    public String getCountryOfRes() {
        return countryOfRes;
    }

    public String getCountryOfResDesc() {
        return countryOfResDesc;
    }

    /**
     * Returns the same CustData reference that was stored, so changes made through it are visible
     * to every reader of the shared instance.
     */
    public CustData getCustData() {
        return custData;
    }

    public String getCustomerNo() {
        return customerNo;
    }

    public String getCustomerScore() {
        return customerScore;
    }

    public String getCustomerSeq() {
        return customerSeq;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    /**
     * In the code shown, the value is set only by _01_EmailAddress.validation, after the text has
     * matched its pattern.
     */
    public String getEmail() {
        return email;
    }

    public String getFatherNameAR() {
        return fatherNameAR;
    }

    public String getFatherNameEN() {
        return fatherNameEN;
    }

    public String getFirstNameAR() {
        return firstNameAR;
    }

    public String getFirstNameEN() {
        return firstNameEN;
    }

    public String getGender() {
        return gender;
    }

    public String getGovern() {
        return govern;
    }

    public String getGovernDesc() {
        return governDesc;
    }

    public String getGovernorateBra() {
        return governorateBra;
    }

    public String getGrandNameAR() {
        return grandNameAR;
    }

    public String getGrandNameEN() {
        return grandNameEN;
    }

    public String getIbanNum() {
        return ibanNum;
    }

    public String getIdBackScan() {
        return idBackScan;
    }

    public String getIdExpDate() {
        return idExpDate;
    }

    public String getIdFrontScan() {
        return idFrontScan;
    }

    public String getIdNum() {
        return idNum;
    }

    public String getKey() {
        return key;
    }

    public String getLivenessCheck() {
        return livenessCheck;
    }

    public String getMariStatus() {
        return mariStatus;
    }

    public String getMariStatusDesc() {
        return mariStatusDesc;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getMothName() {
        return mothName;
    }

    public String getNatNum() {
        return natNum;
    }

    public String getNationality() {
        return nationality;
    }

    /**
     * getPassword and getVerifiedPassword read two independent fields; this class never compares
     * them.
     */
    public String getPassword() {
        return password;
    }

    public String getPoliticallyExposed() {
        return politicallyExposed;
    }

    public String getProfession() {
        return profession;
    }

    public String getProfessionDesc() {
        return professionDesc;
    }

    public String getResCardProof() {
        return resCardProof;
    }

    public String getRetStep() {
        return retStep;
    }

    public String getRiskLevel() {
        return riskLevel;
    }

    public String getSecondNat() {
        return secondNat;
    }

    public String getSecondNatDesc() {
        return secondNatDesc;
    }

    public String getStreetNameAR() {
        return streetNameAR;
    }

    public String getStreetNameEN() {
        return streetNameEN;
    }

    public String getSurNameAR() {
        return surNameAR;
    }

    public String getSurNameEN() {
        return surNameEN;
    }

    public String getTitleCode() {
        return titleCode;
    }

    public String getTitleDesc() {
        return titleDesc;
    }

    public String getToken() {
        return token;
    }

    public String getUsNatGreenCard() {
        return usNatGreenCard;
    }

    public String getVerifiedPassword() {
        return verifiedPassword;
    }

    public String getWorkAddNat() {
        return workAddNat;
    }

    public String getWorkProof() {
        return workProof;
    }

    /**
     * Every setter below overwrites its field with the argument as given, null included, with no
     * checks. A later call replaces an earlier one.
     */
    public void setAccountPurp(String accountPurp) {
        this.accountPurp = accountPurp;
    }

    public void setAccountPurpDesc(String accountPurpDesc) {
        this.accountPurpDesc = accountPurpDesc;
    }

    public void setAddressLine1AR(String addressLine1AR) {
        this.addressLine1AR = addressLine1AR;
    }

    public void setAddressLine1EN(String addressLine1EN) {
        this.addressLine1EN = addressLine1EN;
    }

    public void setAddressLine2AR(String addressLine2AR) {
        this.addressLine2AR = addressLine2AR;
    }

    public void setAddressLine2EN(String addressLine2EN) {
        this.addressLine2EN = addressLine2EN;
    }

    public void setAddressProof(String addressProof) {
        this.addressProof = addressProof;
    }

    public void setAnnSalAmount(String annSalAmount) {
        this.annSalAmount = annSalAmount;
    }

    public void setApplicationStatus(String applicationStatus) {
        this.applicationStatus = applicationStatus;
    }

    public void setBirthPlace(String birthPlace) {
        this.birthPlace = birthPlace;
    }

    public void setBraCode(String braCode) {
        this.braCode = braCode;
    }

    public void setBuildingNumber(String buildingNumber) {
        this.buildingNumber = buildingNumber;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityDesc(String cityDesc) {
        this.cityDesc = cityDesc;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public void setCountryOfRes(String countryOfRes) {
        this.countryOfRes = countryOfRes;
    }

    public void setCountryOfResDesc(String countryOfResDesc) {
        this.countryOfResDesc = countryOfResDesc;
    }

    /**
     * Stores the reference, so later changes to the passed object show through getCustData.
     */
    public void setCustData(CustData custData) {
        this.custData = custData;
    }

    public void setCustomerNo(String customerNo) {
        this.customerNo = customerNo;
    }

    public void setCustomerScore(String customerScore) {
        this.customerScore = customerScore;
    }

    public void setCustomerSeq(String customerSeq) {
        this.customerSeq = customerSeq;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    /**
     * Called on each successful press of Next, so repeated presses leave the latest typed address.
     */
    public void setEmail(String email) {
        this.email = email;
    }

    public void setFatherNameAR(String fatherNameAR) {
        this.fatherNameAR = fatherNameAR;
    }

    public void setFatherNameEN(String fatherNameEN) {
        this.fatherNameEN = fatherNameEN;
    }

    public void setFirstNameAR(String firstNameAR) {
        this.firstNameAR = firstNameAR;
    }

    public void setFirstNameEN(String firstNameEN) {
        this.firstNameEN = firstNameEN;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGovern(String govern) {
        this.govern = govern;
    }

    public void setGovernDesc(String governDesc) {
        this.governDesc = governDesc;
    }

    public void setGovernorateBra(String governorateBra) {
        this.governorateBra = governorateBra;
    }

    public void setGrandNameAR(String grandNameAR) {
        this.grandNameAR = grandNameAR;
    }

    public void setGrandNameEN(String grandNameEN) {
        this.grandNameEN = grandNameEN;
    }

    public void setIbanNum(String ibanNum) {
        this.ibanNum = ibanNum;
    }

    public void setIdBackScan(String idBackScan) {
        this.idBackScan = idBackScan;
    }

    public void setIdExpDate(String idExpDate) {
        this.idExpDate = idExpDate;
    }

    public void setIdFrontScan(String idFrontScan) {
        this.idFrontScan = idFrontScan;
    }

    public void setIdNum(String idNum) {
        this.idNum = idNum;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLivenessCheck(String livenessCheck) {
        this.livenessCheck = livenessCheck;
    }

    public void setMariStatus(String mariStatus) {
        this.mariStatus = mariStatus;
    }

    public void setMariStatusDesc(String mariStatusDesc) {
        this.mariStatusDesc = mariStatusDesc;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setMothName(String mothName) {
        this.mothName = mothName;
    }

    public void setNatNum(String natNum) {
        this.natNum = natNum;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    /**
     * setPassword and setVerifiedPassword store their values separately; nothing here checks that
     * they match.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public void setPoliticallyExposed(String politicallyExposed) {
        this.politicallyExposed = politicallyExposed;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public void setProfessionDesc(String professionDesc) {
        this.professionDesc = professionDesc;
    }

    public void setResCardProof(String resCardProof) {
        this.resCardProof = resCardProof;
    }

    public void setRetStep(String retStep) {
        this.retStep = retStep;
    }

    public void setRiskLevel(String riskLevel) {
        this.riskLevel = riskLevel;
    }

    public void setSecondNat(String secondNat) {
        this.secondNat = secondNat;
    }

    public void setSecondNatDesc(String secondNatDesc) {
        this.secondNatDesc = secondNatDesc;
    }

    public void setStreetNameAR(String streetNameAR) {
        this.streetNameAR = streetNameAR;
    }

    public void setStreetNameEN(String streetNameEN) {
        this.streetNameEN = streetNameEN;
    }

    public void setSurNameAR(String surNameAR) {
        this.surNameAR = surNameAR;
    }

    public void setSurNameEN(String surNameEN) {
        this.surNameEN = surNameEN;
    }

    public void setTitleCode(String titleCode) {
        this.titleCode = titleCode;
    }

    public void setTitleDesc(String titleDesc) {
        this.titleDesc = titleDesc;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUsNatGreenCard(String usNatGreenCard) {
        this.usNatGreenCard = usNatGreenCard;
    }

    public void setVerifiedPassword(String verifiedPassword) {
        this.verifiedPassword = verifiedPassword;
    }

    public void setWorkAddNat(String workAddNat) {
        this.workAddNat = workAddNat;
    }

    public void setWorkProof(String workProof) {
        this.workProof = workProof;
    }
}
