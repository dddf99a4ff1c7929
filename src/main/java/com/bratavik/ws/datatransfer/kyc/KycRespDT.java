package com.bratavik.ws.datatransfer.kyc;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.texttab.TextTabDT;
import java.io.Serializable;
import java.util.List;

public class KycRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String group;
	private String idIssueCountry;
	private String idType;
	private String secondNationality;
	private String prefix;
	private String birthPlace;
	private String accommodationType;
	private String resident;
	private String monthlySalary;
	private String postalCodeWork;
	private String companyAddress;
	private String businessNumber;
	private String companyName;
	private String otherTypeOfEmployment;
	private String numOfDepChildren;
	private String spouseName;
	private String motherName;
	private String postalCode;
	private String poBox;
	private String city;
	private String street;
	private String flatNumber;
	private String buildingNumber;
	private String dateOfBirth;
	private String email;
	private String telephoneNumber;
	private String mobileNumber;
	private String mainDocExpDate;
	private String idIssueDate;
	private String idNumber;
	private String warningFlag;
	private String homeCountry;
	private String cityDesc;
	private String governateDesc;
	private String addressLangInd;
	private String otherAddressLineTwo;
	private String loginFlag;
	private String warningTextMsg;
	private String otherStreet;
	private String cityLocationCode;
	private String governate;
	private String otherAddressLineOne;
	private String addressLineTwo;
	private String addressLineOne;
	private String noteMsg;
	private String educationStatus;
	private String socialStatus;
	private String country;
	private String countryOfWork;
	private String typeOfEmployment;
	private String profession;
	private String nationality;
	private List<FatcaDateRespDT> fatcaDate;
	private List<PoliticalDataRespDT> politicalData;
	private List<BenefDataRespDT> benefData;
	private String annualSalary;
	private String countryOfWorkDesc;
	private String professionDesc;
	private String typeOfEmploymentDesc;
	private String educationStatusDesc;
	private String socialStatusDesc;
	private String countryResidencyDesc;
	private String accommodationTypeDesc;
	private String residentDesc;
	private String groupDesc;
	private String idIssueCountryDesc;
	private String idTypeDesc;
	private String secondNationalityDesc;
	private String nationalityDesc;
	private String customerNameEn;
	private String customerNameAr;
	private String nameLine2Oth;
	private String nameLine1Oth;
	private String nameLine2;
	private String nameLine1;
	private String prefixDesc;
	private String branchDesc;
	private String remarks;

	public String getRemarks() {
		return remarks;
	}

	public String getBranchDesc() {
		return branchDesc;
	}

	public String getPrefixDesc() {
		return prefixDesc;
	}

	public String getNameLine1() {
		return nameLine1;
	}

	public String getNameLine2() {
		return nameLine2;
	}

	public String getNameLine1Oth() {
		return nameLine1Oth;
	}

	public String getNameLine2Oth() {
		return nameLine2Oth;
	}

	public String getCustomerNameAr() {
		return customerNameAr;
	}

	public String getCustomerNameEn() {
		return customerNameEn;
	}

	public String getNationalityDesc() {
		return nationalityDesc;
	}

	public String getSecondNationalityDesc() {
		return secondNationalityDesc;
	}

	public String getIdTypeDesc() {
		return idTypeDesc;
	}




	public String getIdIssueCountryDesc() {
		return idIssueCountryDesc;
	}





	public String getGroupDesc() {
		return groupDesc;
	}


	public String getResidentDesc() {
		return residentDesc;
	}

	public String getAccommodationTypeDesc() {
		return accommodationTypeDesc;
	}





	public String getCountryResidencyDesc() {
		return countryResidencyDesc;
	}






	public String getSocialStatusDesc() {
		return socialStatusDesc;
	}

	public String getEducationStatusDesc() {
		return educationStatusDesc;
	}

	public String getTypeOfEmploymentDesc() {
		return typeOfEmploymentDesc;
	}


	public String getProfessionDesc() {
		return professionDesc;
	}





	public String getCountryOfWorkDesc() {
		return countryOfWorkDesc;
	}

	public String getAnnualSalary() {
		return annualSalary;
	}


	public List<BenefDataRespDT> getBenefData() {
		return benefData;
	}

	public List<PoliticalDataRespDT> getPoliticalData() {
		return politicalData;
	}

	public List<FatcaDateRespDT> getFatcaDate() {
		return fatcaDate;
	}





	public String getNationality() {
		return nationality;
	}



	public void setIdNumber(None idNumber) {
		this.idNumber = idNumber;
	}

	public void setIdIssueDate(None idIssueDate) {
		this.idIssueDate = idIssueDate;
	}

	public void setMainDocExpDate(None mainDocExpDate) {
		this.mainDocExpDate = mainDocExpDate;
	}




	public void setMobileNumber(None mobileNumber) {
		this.mobileNumber = mobileNumber;
	}

	public void setTelephoneNumber(None telephoneNumber) {
		this.telephoneNumber = telephoneNumber;
	}

	public void setEmail(None email) {
		this.email = email;
	}



	public void setDateOfBirth(None dateOfBirth) {
		this.dateOfBirth = dateOfBirth;
	}

	public String getProfession() {
		return profession;
	}

	public void setTypeOfEmployment(String typeOfEmployment) {
		this.typeOfEmployment = typeOfEmployment;
	}

	public void setOtherTypeOfEmployment(None otherTypeOfEmployment) {
		this.otherTypeOfEmployment = otherTypeOfEmployment;
	}

	public void setProfession(String profession) {
		this.profession = profession;
	}

	public void setCompanyName(None companyName) {
		this.companyName = companyName;
	}

	public void setBusinessNumber(None businessNumber) {
		this.businessNumber = businessNumber;
	}

	public void setCompanyAddress(None companyAddress) {
		this.companyAddress = companyAddress;
	}

	public void setPostalCodeWork(None postalCodeWork) {
		this.postalCodeWork = postalCodeWork;
	}

	public String getCountryOfWork() {
		return countryOfWork;
	}

	public void setCountryOfWork(String countryOfWork) {
		this.countryOfWork = countryOfWork;
	}

	public String getTypeOfEmployment() {
		return typeOfEmployment;
	}



	public void setResident(None resident) {
		this.resident = resident;
	}

	public void setAccommodationType(None accommodationType) {
		this.accommodationType = accommodationType;
	}

	public void setBuildingNumber(None buildingNumber) {
		this.buildingNumber = buildingNumber;
	}

	public void setFlatNumber(None flatNumber) {
		this.flatNumber = flatNumber;
	}

	public void setStreet(None street) {
		this.street = street;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCountry(None country) {
		this.country = country;
	}

	public String getCountry() {
		return country;
	}

	public void setPoBox(None poBox) {
		this.poBox = poBox;
	}

	public void setPostalCode(None postalCode) {
		this.postalCode = postalCode;
	}

	public String getSocialStatus() {
		return socialStatus;
	}

	public String getEducationStatus() {
		return educationStatus;
	}

	public void setMotherName(None motherName) {
		this.motherName = motherName;
	}

	public void setSpouseName(None spouseName) {
		this.spouseName = spouseName;
	}

	public void setNumOfDepChildren(None numOfDepChildren) {
		this.numOfDepChildren = numOfDepChildren;
	}

	public void setSocialStatus(String socialStatus) {
		this.socialStatus = socialStatus;
	}

	public void setEducationStatus(String educationStatus) {
		this.educationStatus = educationStatus;
	}

	public String getNoteMsg() {
		return noteMsg;
	}

	public String getAddressLineOne() {
		return addressLineOne;
	}

	public String getAddressLineTwo() {
		return addressLineTwo;
	}

	public String getOtherAddressLineOne() {
		return otherAddressLineOne;
	}

	public String getGovernate() {
		return governate;
	}

	public String getCityLocationCode() {
		return cityLocationCode;
	}

	public String getOtherStreet() {
		return otherStreet;
	}

	public void setMonthlySalary(None monthlySalary) {
		this.monthlySalary = monthlySalary;
	}

	public void setBenefData(List<BenefDataRespDT> benefData) {
		this.benefData = benefData;
	}

	public void setPoliticalData(List<PoliticalDataRespDT> politicalData) {
		this.politicalData = politicalData;
	}

	public String getWarningTextMsg() {
		return warningTextMsg;
	}

	public String getLoginFlag() {
		return loginFlag;
	}

	public String getOtherAddressLineTwo() {
		return otherAddressLineTwo;
	}

	public void setProfessionDesc(String professionDesc) {
		this.professionDesc = professionDesc;
	}

	public void setAnnualSalary(String annualSalary) {
		this.annualSalary = annualSalary;
	}

	public void setSecondNationalityDesc(String secondNationalityDesc) {
		this.secondNationalityDesc = secondNationalityDesc;
	}

	public void setIdTypeDesc(String idTypeDesc) {
		this.idTypeDesc = idTypeDesc;
	}

	public void setFatcaDate(List<FatcaDateRespDT> fatcaDate) {
		this.fatcaDate = fatcaDate;
	}

	public String getAddressLangInd() {
		return addressLangInd;
	}

	public String getGovernateDesc() {
		return governateDesc;
	}

	public String getCityDesc() {
		return cityDesc;
	}

	public String getHomeCountry() {
		return homeCountry;
	}

	public void setCountryResidencyDesc(String countryResidencyDesc) {
		this.countryResidencyDesc = countryResidencyDesc;
	}

	public void setCityLocationCode(String cityLocationCode) {
		this.cityLocationCode = cityLocationCode;
	}

	public void setCityDesc(String cityDesc) {
		this.cityDesc = cityDesc;
	}

	public void setGovernate(String governate) {
		this.governate = governate;
	}

	public void setGovernateDesc(String governateDesc) {
		this.governateDesc = governateDesc;
	}

	public void setOtherStreet(String otherStreet) {
		this.otherStreet = otherStreet;
	}

	public void setAddressLineOne(String addressLineOne) {
		this.addressLineOne = addressLineOne;
	}

	public void setAddressLineTwo(String addressLineTwo) {
		this.addressLineTwo = addressLineTwo;
	}

	public void setOtherAddressLineOne(String otherAddressLineOne) {
		this.otherAddressLineOne = otherAddressLineOne;
	}

	public void setOtherAddressLineTwo(String otherAddressLineTwo) {
		this.otherAddressLineTwo = otherAddressLineTwo;
	}

	public String getWarningFlag() {
		return warningFlag;
	}

	public String getIdNumber() {
		return idNumber;
	}

	public String getIdIssueDate() {
		return idIssueDate;
	}

	public String getMainDocExpDate() {
		return mainDocExpDate;
	}


	public String getMobileNumber() {
		return mobileNumber;
	}

	public String getTelephoneNumber() {
		return telephoneNumber;
	}

	public String getEmail() {
		return email;
	}

	public String getDateOfBirth() {
		return dateOfBirth;
	}

	public String getBuildingNumber() {
		return buildingNumber;
	}

	public String getFlatNumber() {
		return flatNumber;
	}

	public String getStreet() {
		return street;
	}

	public String getCity() {
		return city;
	}

	public String getPoBox() {
		return poBox;
	}

	public String getPostalCode() {
		return postalCode;
	}

	public String getMotherName() {
		return motherName;
	}

	public String getSpouseName() {
		return spouseName;
	}

	public String getNumOfDepChildren() {
		return numOfDepChildren;
	}

	public String getOtherTypeOfEmployment() {
		return otherTypeOfEmployment;
	}

	public String getCompanyName() {
		return companyName;
	}

	public String getBusinessNumber() {
		return businessNumber;
	}

	public String getCompanyAddress() {
		return companyAddress;
	}

	public String getPostalCodeWork() {
		return postalCodeWork;
	}

	public String getMonthlySalary() {
		return monthlySalary;
	}





	public void setNationality(String nationality) {
		this.nationality = nationality;
	}








	public String getResident() {
		return resident;
	}

	public String getAccommodationType() {
		return accommodationType;
	}

	public String getBirthPlace() {
		return birthPlace;
	}

	public String getPrefix() {
		return prefix;
	}

	public String getSecondNationality() {
		return secondNationality;
	}

	public String getIdType() {
		return idType;
	}

	public String getIdIssueCountry() {
		return idIssueCountry;
	}

	public String getGroup() {
		return group;
	}

	public void setSecondNationality(String secondNationality) {
		this.secondNationality = secondNationality;
	}

	public void setIdType(String idType) {
		this.idType = idType;
	}
}
