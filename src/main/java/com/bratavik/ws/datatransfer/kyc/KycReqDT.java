/*
 * Collects a customer profile as flat strings over RequestCommonDT: id, contact, address, family,
 * employment, salary and nationality fields, flag and detail values, editFlag and braCode. All 58
 * fields have a setter and none has a getter. Once set, a value can be reached outside this class
 * only by means that read fields directly, such as Java serialization or reflection.
 */
package com.bratavik.ws.datatransfer.kyc;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class KycReqDT extends RequestCommonDT implements Serializable {

	/**
	 * Pinned at 1, so adding or removing fields keeps the declared stream version; fields missing
	 * from an older stream come back null on read.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Every field is a String, dates, salaries and counts included, so nothing here parses,
	 * range-checks or normalises them; numOfDepChildren holding "two" is stored as readily as "2".
	 */
	private String city;
	/**
	 * americanFlag, nameUSPas, taxNum and socSecNum share names with the four FatcaDateRespDT
	 * fields, but here they sit as single values rather than as list elements.
	 */
	private String americanFlag;
	private String nameUSPas;
	private String taxNum;
	private String socSecNum;
	private String poliJobDesc;
	private String poliIncome;
	private String poliFullName;
	/**
	 * benefFullName matches the one field of BenefDataRespDT; KycRespDT returns those as a list,
	 * while this request takes one name.
	 */
	private String benefFullName;
	private String group;
	private String birthPlace;
	private String idIssueCountry;
	private String idType;
	private String secondNationality;
	private String prefix;
	private String monthlySalary;
	private String postalCodeWork;
	private String companyAddress;
	private String businessNumber;
	private String companyName;
	private String otherTypeOfEmployment;
	private String numOfDepChildren;
	/**
	 * spouseName and spouseName2 are independent fields with their own setters; setting one never
	 * fills or clears the other.
	 */
	private String spouseName;
	private String motherName;
	private String postalCode;
	private String poBox;
	private String street;
	private String flatNumber;
	private String buildingNumber;
	private String accommodationType;
	private String resident;
	private String dateOfBirth;
	private String email;
	private String telephoneNumber;
	private String mobileNumber;
	private String mainDocExpDate;
	private String idIssueDate;
	private String idNumber;
	/**
	 * The address is split into addLineOne and addLineTwo, a second set otherAddLineOne and
	 * otherAddLineTwo, and otherLangStreet; each part has its own setter and no field joins them.
	 */
	private String otherLangStreet;
	private String cityLocationCode;
	private String governorateCode;
	private String otherAddLineTwo;
	private String otherAddLineOne;
	private String addLineTwo;
	private String addLineOne;
	private String annualSalary;
	private String countryOfWork;
	private String profession;
	private String typeOfEmployment;
	private String educationStatus;
	private String socialStatus;
	private String countryOfResidency;
	private String nationality;
	/**
	 * politicalValue and fatcaValue are separate strings from the detail fields above, and no
	 * setter links them.
	 */
	private String politicalValue;
	private String fatcaValue;
	private String spouseName2;
	private String editFlag;
	private String braCode;

	/**
	 * Each setter stores its argument reference as given: null clears an earlier value, and an
	 * empty string is kept as empty rather than treated as absent.
	 */
	public void setBraCode(String braCode) {
		this.braCode = braCode;
	}

	/**
	 * editFlag is a String, not a boolean, so whatever marks an edit is carried as text exactly as
	 * the caller passes it.
	 */
	public void setEditFlag(String editFlag) {
		this.editFlag = editFlag;
	}

	public void setSpouseName2(String spouseName2) {
		this.spouseName2 = spouseName2;
	}

	public void setBenefFullName(String benefFullName) {
		this.benefFullName = benefFullName;
	}

	public void setPoliFullName(String poliFullName) {
		this.poliFullName = poliFullName;
	}

	public void setPoliIncome(String poliIncome) {
		this.poliIncome = poliIncome;
	}

	public void setPoliJobDesc(String poliJobDesc) {
		this.poliJobDesc = poliJobDesc;
	}

	public void setSocSecNum(String socSecNum) {
		this.socSecNum = socSecNum;
	}

	public void setTaxNum(String taxNum) {
		this.taxNum = taxNum;
	}

	public void setNameUSPas(String nameUSPas) {
		this.nameUSPas = nameUSPas;
	}

	public void setFatcaValue(String fatcaValue) {
		this.fatcaValue = fatcaValue;
	}

	public void setPoliticalValue(String politicalValue) {
		this.politicalValue = politicalValue;
	}

	public void setAmericanFlag(String americanFlag) {
		this.americanFlag = americanFlag;
	}

	public void setNationality(String nationality) {
		this.nationality = nationality;
	}

	public void setCountryOfResidency(String countryOfResidency) {
		this.countryOfResidency = countryOfResidency;
	}

	public void setSocialStatus(String socialStatus) {
		this.socialStatus = socialStatus;
	}

	public void setEducationStatus(String educationStatus) {
		this.educationStatus = educationStatus;
	}

	public void setTypeOfEmployment(String typeOfEmployment) {
		this.typeOfEmployment = typeOfEmployment;
	}

	public void setProfession(String profession) {
		this.profession = profession;
	}

	public void setCountryOfWork(String countryOfWork) {
		this.countryOfWork = countryOfWork;
	}

	public void setAnnualSalary(String annualSalary) {
		this.annualSalary = annualSalary;
	}

	public void setAddLineOne(String addLineOne) {
		this.addLineOne = addLineOne;
	}

	public void setAddLineTwo(String addLineTwo) {
		this.addLineTwo = addLineTwo;
	}

	public void setOtherAddLineOne(String otherAddLineOne) {
		this.otherAddLineOne = otherAddLineOne;
	}

	public void setOtherAddLineTwo(String otherAddLineTwo) {
		this.otherAddLineTwo = otherAddLineTwo;
	}

	public void setGovernorateCode(String governorateCode) {
		this.governorateCode = governorateCode;
	}

	public void setCityLocationCode(String cityLocationCode) {
		this.cityLocationCode = cityLocationCode;
	}

	public void setOtherLangStreet(String otherLangStreet) {
		this.otherLangStreet = otherLangStreet;
	}

	public void setIdNumber(String idNumber) {
		this.idNumber = idNumber;
	}

	public void setIdIssueDate(String idIssueDate) {
		this.idIssueDate = idIssueDate;
	}

	public void setMainDocExpDate(String mainDocExpDate) {
		this.mainDocExpDate = mainDocExpDate;
	}

	public void setMobileNumber(String mobileNumber) {
		this.mobileNumber = mobileNumber;
	}

	public void setTelephoneNumber(String telephoneNumber) {
		this.telephoneNumber = telephoneNumber;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * The date is stored as the given text with no pattern enforced, so "01/02/2000" and
	 * "2000-02-01" are both accepted.
	 */
	public void setDateOfBirth(String dateOfBirth) {
		this.dateOfBirth = dateOfBirth;
	}

	public void setResident(String resident) {
		this.resident = resident;
	}

	public void setAccommodationType(String accommodationType) {
		this.accommodationType = accommodationType;
	}

	public void setBuildingNumber(String buildingNumber) {
		this.buildingNumber = buildingNumber;
	}

	public void setFlatNumber(String flatNumber) {
		this.flatNumber = flatNumber;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public void setPoBox(String poBox) {
		this.poBox = poBox;
	}

	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}

	public void setMotherName(String motherName) {
		this.motherName = motherName;
	}

	public void setSpouseName(String spouseName) {
		this.spouseName = spouseName;
	}

	public void setNumOfDepChildren(String numOfDepChildren) {
		this.numOfDepChildren = numOfDepChildren;
	}

	public void setOtherTypeOfEmployment(String otherTypeOfEmployment) {
		this.otherTypeOfEmployment = otherTypeOfEmployment;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public void setBusinessNumber(String businessNumber) {
		this.businessNumber = businessNumber;
	}

	public void setCompanyAddress(String companyAddress) {
		this.companyAddress = companyAddress;
	}

	public void setPostalCodeWork(String postalCodeWork) {
		this.postalCodeWork = postalCodeWork;
	}

	public void setMonthlySalary(String monthlySalary) {
		this.monthlySalary = monthlySalary;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public void setSecondNationality(String secondNationality) {
		this.secondNationality = secondNationality;
	}

	public void setIdType(String idType) {
		this.idType = idType;
	}

	public void setIdIssueCountry(String idIssueCountry) {
		this.idIssueCountry = idIssueCountry;
	}

	public void setBirthPlace(String birthPlace) {
		this.birthPlace = birthPlace;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	/**
	 * city is a free string here, while KycListsRespDT exposes city as a list of TextTabDT
	 * entries; this setter does no lookup against that list.
	 */
	public void setCity(String city) {
		this.city = city;
	}
}
