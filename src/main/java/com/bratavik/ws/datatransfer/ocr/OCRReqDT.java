/*
 * Request carrying a customer's personal, identity, contact and address details as plain strings,
 * on top of the common request fields. Callers fill it through setters, and most fields also have
 * a getter. The branch code, language indicator and date of birth can only be set, so they leave
 * the object only through whatever serializes its fields. No setter validates, trims or converts
 * its input: a null or empty string is stored as given, and an unset field reads back as null.
 */
package com.bratavik.ws.datatransfer.ocr;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class OCRReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Distinct from the branch field below: each has its own setter, and setting one leaves the
	 * other untouched.
	 */
	private String branchCode;
	/**
	 * Flags and codes such as this one are held as free-form strings, and the allowed values are
	 * not checked here.
	 */
	private String residenceFlag;
	private String cityLocationCode;
	private String regNum;
	private String idType;
	private String addressLineTwo;
	private String addressLineOne;
	private String title;
	private String nearestLandmark;
	private String streetName;
	private String town;
	private String state;
	private String externalTransfer;
	private String resCountry;
	private String email;
	private String mobileNumber;
	private String idNum;
	/**
	 * Dates, like the date of birth, are kept as strings, so this class enforces no format or
	 * range; parsing or comparing them is up to the code that reads them.
	 */
	private String idExpiryDate;
	private String mothersName;
	private String birthPlace;
	private String dateOfBirth;
	private String gender;
	private String nationalNumber;
	/**
	 * The oth-prefixed fields form a second set of the same four name parts as firstName through
	 * lastName below. The two sets are stored independently, and nothing here keeps them
	 * consistent.
	 */
	private String othLastName;
	private String othGrandFathersName;
	private String othFathersName;
	private String othFirstName;
	private String lastName;
	private String grandFathersName;
	private String fathersName;
	private String firstName;
	/**
	 * Only a setter exists for this field; no getter reads it in this class.
	 */
	private String langInd;
	/**
	 * Returned by getBranch and independent of branchCode, which has a setter but no getter.
	 */
	private String branch;
	private String district;
	private String province;
	private String profession;
	private String nationality;
	private String secNationality;
	/**
	 * Held as a string rather than a boolean, so any value, including null, is accepted.
	 */
	private String politicalPerson;

	public void setPoliticalPerson(String politicalPerson) {
		this.politicalPerson = politicalPerson;
	}

	public void setSecNationality(String secNationality) {
		this.secNationality = secNationality;
	}

	/**
	 * Returns null until setNationality has been called; every getter here behaves the same way
	 * for its own field.
	 */
	public String getNationality() {
		return nationality;
	}

	public void setProfession(String profession) {
		this.profession = profession;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getBranch() {
		return branch;
	}

	public void setLangInd(String langInd) {
		this.langInd = langInd;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getFathersName() {
		return fathersName;
	}

	public String getGrandFathersName() {
		return grandFathersName;
	}

	public String getLastName() {
		return lastName;
	}

	public String getOthFirstName() {
		return othFirstName;
	}

	public String getOthFathersName() {
		return othFathersName;
	}

	public String getOthGrandFathersName() {
		return othGrandFathersName;
	}

	public String getOthLastName() {
		return othLastName;
	}

	public String getNationalNumber() {
		return nationalNumber;
	}

	public String getGender() {
		return gender;
	}

	/**
	 * Stores the string as given. Unlike idExpiryDate, this date has no getter, so it cannot be
	 * read back through this class's methods.
	 */
	public void setDateOfBirth(String dateOfBirth) {
		this.dateOfBirth = dateOfBirth;
	}

	public String getBirthPlace() {
		return birthPlace;
	}

	public String getMothersName() {
		return mothersName;
	}

	public String getIdExpiryDate() {
		return idExpiryDate;
	}

	public String getIdNum() {
		return idNum;
	}

	public String getMobileNumber() {
		return mobileNumber;
	}

	public String getEmail() {
		return email;
	}

	public String getResCountry() {
		return resCountry;
	}

	public String getSecNationality() {
		return secNationality;
	}

	public String getPoliticalPerson() {
		return politicalPerson;
	}

	public String getProfession() {
		return profession;
	}

	public String getExternalTransfer() {
		return externalTransfer;
	}

	public String getState() {
		return state;
	}

	public String getProvince() {
		return province;
	}

	public String getDistrict() {
		return district;
	}

	public String getTown() {
		return town;
	}

	public String getStreetName() {
		return streetName;
	}

	public String getNearestLandmark() {
		return nearestLandmark;
	}

	public String getTitle() {
		return title;
	}

	public String getAddressLineOne() {
		return addressLineOne;
	}

	public String getAddressLineTwo() {
		return addressLineTwo;
	}

	public String getIdType() {
		return idType;
	}

	public String getRegNum() {
		return regNum;
	}

	public String getCityLocationCode() {
		return cityLocationCode;
	}

	public String getResidenceFlag() {
		return residenceFlag;
	}

	public void setTown(String town) {
		this.town = town;
	}

	public void setAddressLineOne(String addressLineOne) {
		this.addressLineOne = addressLineOne;
	}

	public void setStreetName(String streetName) {
		this.streetName = streetName;
	}

	public void setNearestLandmark(String nearestLandmark) {
		this.nearestLandmark = nearestLandmark;
	}

	public void setAddressLineTwo(String addressLineTwo) {
		this.addressLineTwo = addressLineTwo;
	}

	public void setBranch(String branch) {
		this.branch = branch;
	}

	public void setIdType(String idType) {
		this.idType = idType;
	}

	public void setCityLocationCode(String cityLocationCode) {
		this.cityLocationCode = cityLocationCode;
	}

	public void setResidenceFlag(String residenceFlag) {
		this.residenceFlag = residenceFlag;
	}

	public void setState(String state) {
		this.state = state;
	}

	/**
	 * Replaces only the primary first name; othFirstName is set through its own setter.
	 */
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public void setFathersName(String fathersName) {
		this.fathersName = fathersName;
	}

	public void setGrandFathersName(String grandFathersName) {
		this.grandFathersName = grandFathersName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	/**
	 * Kept apart from idNum and regNum; each identifier field is set by its own setter with no
	 * cross-check.
	 */
	public void setNationalNumber(String nationalNumber) {
		this.nationalNumber = nationalNumber;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setBirthPlace(String birthPlace) {
		this.birthPlace = birthPlace;
	}

	public void setMothersName(String mothersName) {
		this.mothersName = mothersName;
	}

	public void setIdExpiryDate(String idExpiryDate) {
		this.idExpiryDate = idExpiryDate;
	}

	public void setIdNum(String idNum) {
		this.idNum = idNum;
	}

	public void setRegNum(String regNum) {
		this.regNum = regNum;
	}

	public void setMobileNumber(String mobileNumber) {
		this.mobileNumber = mobileNumber;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Writes only branchCode; getBranch keeps returning the separate branch field.
	 */
	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public void setOthFirstName(String othFirstName) {
		this.othFirstName = othFirstName;
	}

	public void setOthFathersName(String othFathersName) {
		this.othFathersName = othFathersName;
	}

	public void setOthGrandFathersName(String othGrandFathersName) {
		this.othGrandFathersName = othGrandFathersName;
	}

	public void setOthLastName(String othLastName) {
		this.othLastName = othLastName;
	}

	/**
	 * Does not touch secNationality, which has its own setter and getter.
	 */
	public void setNationality(String nationality) {
		this.nationality = nationality;
	}

	public void setResCountry(String resCountry) {
		this.resCountry = resCountry;
	}

	public void setExternalTransfer(String externalTransfer) {
		this.externalTransfer = externalTransfer;
	}
}
