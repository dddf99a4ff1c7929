/*
 * Holds the fields of a decoded QR payment code as Gson reads them from JSON, each kept as a
 * String under the key named by its @SerializedName. The class implements Serializable, and
 * QRPaymentSucc takes it from the intent extra "QR". That screen reads the merchant name, bill
 * number, transaction amount and the three tip or convenience fields. Nothing here parses,
 * validates or converts a value: getters and setters only read and write the matching field, and
 * toString prints every field.
 */
package com.bratavik.mobile.iburaq;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable lets an instance travel as an intent extra; since every field is a String, default
 * serialization covers the whole object with no extra code.
 */
public class QrDecoderRespDT implements Serializable {

	/**
	 * Each key in this class equals its field name, casing included, as with
	 * "pointofInitiationMethod" and "cliQ". Renaming a field keeps the JSON mapping, but changing
	 * an annotation string makes Gson stop filling that field.
	 */
	@SerializedName("errorCode")
	@Expose
	private String errorCode;
	@SerializedName("errorMessage")
	@Expose
	private String errorMessage;
	@SerializedName("payloadFormatIndicator")
	@Expose
	private String payloadFormatIndicator;
	@SerializedName("pointofInitiationMethod")
	@Expose
	private String pointofInitiationMethod;
	@SerializedName("merchantPaymentAddress")
	@Expose
	private String merchantPaymentAddress;
	@SerializedName("merchantCategoryCode")
	@Expose
	private String merchantCategoryCode;
	@SerializedName("transactionCurrency")
	@Expose
	private String transactionCurrency;
	@SerializedName("transactionCurDesc")
	@Expose
	private String transactionCurDesc;
	/**
	 * Kept as text rather than a number. QRPaymentSucc shows it raw and, for indicator "01",
	 * strips commas and parses it with BigDecimal, so "1,250.500" becomes 1250.500 while other
	 * non-numeric text throws.
	 */
	@SerializedName("transactionAmount")
	@Expose
	private String transactionAmount;
	/**
	 * QRPaymentSucc branches on the exact strings "01", "02" and "03". Null or "" makes it show a
	 * fee of "0", and any other code leaves the fee view untouched.
	 */
	@SerializedName("tipConvenienceIndicator")
	@Expose
	private String tipConvenienceIndicator;
	/**
	 * Shown unchanged as the fee for indicator "02":
	 * {"tipConvenienceIndicator":"02","valueOfConvenienceFixed":"0.250"} displays "0.250".
	 */
	@SerializedName("valueOfConvenienceFixed")
	@Expose
	private String valueOfConvenienceFixed;
	/**
	 * Shown unchanged for indicator "03"; QRPaymentSucc displays the text as given and does not
	 * apply it to the amount.
	 */
	@SerializedName("valueOfPercentageTip")
	@Expose
	private String valueOfPercentageTip;
	@SerializedName("countryCode")
	@Expose
	private String countryCode;
	/**
	 * Displayed as the merchant on the payment result screen.
	 */
	@SerializedName("merchantName")
	@Expose
	private String merchantName;
	@SerializedName("merchantCity")
	@Expose
	private String merchantCity;
	@SerializedName("postalCode")
	@Expose
	private String postalCode;
	@SerializedName("additionalFields")
	@Expose
	private String additionalFields;
	/**
	 * Held as plain text; this class computes and compares nothing against it.
	 */
	@SerializedName("cyclicRedundancyCheck")
	@Expose
	private String cyclicRedundancyCheck;
	@SerializedName("languagePreference")
	@Expose
	private String languagePreference;
	/**
	 * dateAndTime and fullDateAndTime are separate keys, each filled only from its own JSON entry.
	 */
	@SerializedName("dateAndTime")
	@Expose
	private String dateAndTime;
	@SerializedName("geographicalLocation")
	@Expose
	private String geographicalLocation;
	/**
	 * Displayed as the reference number on the payment result screen.
	 */
	@SerializedName("billNumber")
	@Expose
	private String billNumber;
	@SerializedName("mobileNumber")
	@Expose
	private String mobileNumber;
	@SerializedName("storeLabel")
	@Expose
	private String storeLabel;
	@SerializedName("loyaltyNumber")
	@Expose
	private String loyaltyNumber;
	@SerializedName("referenceLabel")
	@Expose
	private String referenceLabel;
	@SerializedName("customerLabel")
	@Expose
	private String customerLabel;
	@SerializedName("terminalLabel")
	@Expose
	private String terminalLabel;
	@SerializedName("purposeOfTransaction")
	@Expose
	private String purposeOfTransaction;
	@SerializedName("additionalConsumerData")
	@Expose
	private String additionalConsumerData;
	@SerializedName("merchantTaxID")
	@Expose
	private String merchantTaxID;
	@SerializedName("merchantChannel")
	@Expose
	private String merchantChannel;
	@SerializedName("cliQ")
	@Expose
	private String cliQ;
	@SerializedName("acquirerMemberIDInIPS")
	@Expose
	private String acquirerMemberIDInIPS;
	/**
	 * merchantID, merchantAccountInformation and acquirerMemberIDInIPS are distinct keys;
	 * QRPaymentSucc reads none of them.
	 */
	@SerializedName("merchantID")
	@Expose
	private String merchantID;
	@SerializedName("merchantAccountInformation")
	@Expose
	private String merchantAccountInformation;
	@SerializedName("verificationCode")
	@Expose
	private String verificationCode;
	/**
	 * location and geographicalLocation are likewise separate keys with no link between them in
	 * this class.
	 */
	@SerializedName("location")
	@Expose
	private String location;
	@SerializedName("fullDateAndTime")
	@Expose
	private String fullDateAndTime;

	/**
	 * Getters are sorted by name, not by field declaration order. Each returns the stored String,
	 * which stays null when the JSON had no such key, since Gson leaves absent fields at their
	 * default.
	 */
	public String getAcquirerMemberIDInIPS() {
		return acquirerMemberIDInIPS;
	}

	public String getAdditionalConsumerData() {
		return additionalConsumerData;
	}

	public String getAdditionalFields() {
		return additionalFields;
	}

	public String getBillNumber() {
		return billNumber;
	}

	public String getCliQ() {
		return cliQ;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public String getCustomerLabel() {
		return customerLabel;
	}

	public String getCyclicRedundancyCheck() {
		return cyclicRedundancyCheck;
	}

	public String getDateAndTime() {
		return dateAndTime;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public String getFullDateAndTime() {
		return fullDateAndTime;
	}

	public String getGeographicalLocation() {
		return geographicalLocation;
	}

	public String getLanguagePreference() {
		return languagePreference;
	}

	public String getLocation() {
		return location;
	}

	public String getLoyaltyNumber() {
		return loyaltyNumber;
	}

	public String getMerchantAccountInformation() {
		return merchantAccountInformation;
	}

	public String getMerchantCategoryCode() {
		return merchantCategoryCode;
	}

	public String getMerchantChannel() {
		return merchantChannel;
	}

	public String getMerchantCity() {
		return merchantCity;
	}

	public String getMerchantID() {
		return merchantID;
	}

	public String getMerchantName() {
		return merchantName;
	}

	public String getMerchantPaymentAddress() {
		return merchantPaymentAddress;
	}

	public String getMerchantTaxID() {
		return merchantTaxID;
	}

	public String getMobileNumber() {
		return mobileNumber;
	}

	public String getPayloadFormatIndicator() {
		return payloadFormatIndicator;
	}

	public String getPointofInitiationMethod() {
		return pointofInitiationMethod;
	}

	public String getPostalCode() {
		return postalCode;
	}

	public String getPurposeOfTransaction() {
		return purposeOfTransaction;
	}

	public String getReferenceLabel() {
		return referenceLabel;
	}

	public String getStoreLabel() {
		return storeLabel;
	}

	public String getTerminalLabel() {
		return terminalLabel;
	}

	/**
	 * A string switch compares with equals, so "1" or " 01" does not match "01" and falls to the
	 * default branch in QRPaymentSucc.
	 */
	public String getTipConvenienceIndicator() {
		return tipConvenienceIndicator;
	}

	/**
	 * Grouping commas are the only characters the "01" fee calculation strips; a currency symbol
	 * would make that parse throw, and trim removes only outer spaces.
	 */
	public String getTransactionAmount() {
		return transactionAmount;
	}

	public String getTransactionCurDesc() {
		return transactionCurDesc;
	}

	public String getTransactionCurrency() {
		return transactionCurrency;
	}

	public String getValueOfConvenienceFixed() {
		return valueOfConvenienceFixed;
	}

	public String getValueOfPercentageTip() {
		return valueOfPercentageTip;
	}

	public String getVerificationCode() {
		return verificationCode;
	}

	/**
	 * Setters accept any value, null included, without checks. Gson fills fields directly by
	 * reflection and does not call these.
	 */
	public void setAcquirerMemberIDInIPS(String acquirerMemberIDInIPS) {
		this.acquirerMemberIDInIPS = acquirerMemberIDInIPS;
	}

	public void setAdditionalConsumerData(String additionalConsumerData) {
		this.additionalConsumerData = additionalConsumerData;
	}

	public void setAdditionalFields(String additionalFields) {
		this.additionalFields = additionalFields;
	}

	public void setBillNumber(String billNumber) {
		this.billNumber = billNumber;
	}

	public void setCliQ(String cliQ) {
		this.cliQ = cliQ;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public void setCustomerLabel(String customerLabel) {
		this.customerLabel = customerLabel;
	}

	public void setCyclicRedundancyCheck(String cyclicRedundancyCheck) {
		this.cyclicRedundancyCheck = cyclicRedundancyCheck;
	}

	public void setDateAndTime(String dateAndTime) {
		this.dateAndTime = dateAndTime;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public void setFullDateAndTime(String fullDateAndTime) {
		this.fullDateAndTime = fullDateAndTime;
	}

	public void setGeographicalLocation(String geographicalLocation) {
		this.geographicalLocation = geographicalLocation;
	}

	public void setLanguagePreference(String languagePreference) {
		this.languagePreference = languagePreference;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setLoyaltyNumber(String loyaltyNumber) {
		this.loyaltyNumber = loyaltyNumber;
	}

	public void setMerchantAccountInformation(String merchantAccountInformation) {
		this.merchantAccountInformation = merchantAccountInformation;
	}

	public void setMerchantCategoryCode(String merchantCategoryCode) {
		this.merchantCategoryCode = merchantCategoryCode;
	}

	public void setMerchantChannel(String merchantChannel) {
		this.merchantChannel = merchantChannel;
	}

	public void setMerchantCity(String merchantCity) {
		this.merchantCity = merchantCity;
	}

	public void setMerchantID(String merchantID) {
		this.merchantID = merchantID;
	}

	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}

	public void setMerchantPaymentAddress(String merchantPaymentAddress) {
		this.merchantPaymentAddress = merchantPaymentAddress;
	}

	public void setMerchantTaxID(String merchantTaxID) {
		this.merchantTaxID = merchantTaxID;
	}

	public void setMobileNumber(String mobileNumber) {
		this.mobileNumber = mobileNumber;
	}

	public void setPayloadFormatIndicator(String payloadFormatIndicator) {
		this.payloadFormatIndicator = payloadFormatIndicator;
	}

	public void setPointofInitiationMethod(String pointofInitiationMethod) {
		this.pointofInitiationMethod = pointofInitiationMethod;
	}

	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}

	public void setPurposeOfTransaction(String purposeOfTransaction) {
		this.purposeOfTransaction = purposeOfTransaction;
	}

	public void setReferenceLabel(String referenceLabel) {
		this.referenceLabel = referenceLabel;
	}

	public void setStoreLabel(String storeLabel) {
		this.storeLabel = storeLabel;
	}

	public void setTerminalLabel(String terminalLabel) {
		this.terminalLabel = terminalLabel;
	}

	/**
	 * A code other than "01" to "03" set here yields no fee text in QRPaymentSucc rather than an
	 * error.
	 */
	public void setTipConvenienceIndicator(String tipConvenienceIndicator) {
		this.tipConvenienceIndicator = tipConvenienceIndicator;
	}

	public void setTransactionAmount(String transactionAmount) {
		this.transactionAmount = transactionAmount;
	}

	public void setTransactionCurDesc(String transactionCurDesc) {
		this.transactionCurDesc = transactionCurDesc;
	}

	public void setTransactionCurrency(String transactionCurrency) {
		this.transactionCurrency = transactionCurrency;
	}

	public void setValueOfConvenienceFixed(String valueOfConvenienceFixed) {
		this.valueOfConvenienceFixed = valueOfConvenienceFixed;
	}

	/**
	 * Stores the text as given, such as a percentage string; nothing here checks its range or
	 * format.
	 */
	public void setValueOfPercentageTip(String valueOfPercentageTip) {
		this.valueOfPercentageTip = valueOfPercentageTip;
	}

	public void setVerificationCode(String verificationCode) {
		this.verificationCode = verificationCode;
	}

	/**
	 * Builds one line listing all fields in declaration order. A null field prints as 'null'
	 * inside quotes, so it cannot be told apart from the text "null". New fields must be added
	 * here by hand.
	 */
	@Override
	public String toString() {
		return "QrDecoderRespDT{" +
				"errorCode='" + errorCode + '\'' +
				", errorMessage='" + errorMessage + '\'' +
				", payloadFormatIndicator='" + payloadFormatIndicator + '\'' +
				", pointofInitiationMethod='" + pointofInitiationMethod + '\'' +
				", merchantPaymentAddress='" + merchantPaymentAddress + '\'' +
				", merchantCategoryCode='" + merchantCategoryCode + '\'' +
				", transactionCurrency='" + transactionCurrency + '\'' +
				", transactionCurDesc='" + transactionCurDesc + '\'' +
				", transactionAmount='" + transactionAmount + '\'' +
				", tipConvenienceIndicator='" + tipConvenienceIndicator + '\'' +
				", valueOfConvenienceFixed='" + valueOfConvenienceFixed + '\'' +
				", valueOfPercentageTip='" + valueOfPercentageTip + '\'' +
				", countryCode='" + countryCode + '\'' +
				", merchantName='" + merchantName + '\'' +
				", merchantCity='" + merchantCity + '\'' +
				", postalCode='" + postalCode + '\'' +
				", additionalFields='" + additionalFields + '\'' +
				", cyclicRedundancyCheck='" + cyclicRedundancyCheck + '\'' +
				", languagePreference='" + languagePreference + '\'' +
				", dateAndTime='" + dateAndTime + '\'' +
				", geographicalLocation='" + geographicalLocation + '\'' +
				", billNumber='" + billNumber + '\'' +
				", mobileNumber='" + mobileNumber + '\'' +
				", storeLabel='" + storeLabel + '\'' +
				", loyaltyNumber='" + loyaltyNumber + '\'' +
				", referenceLabel='" + referenceLabel + '\'' +
				", customerLabel='" + customerLabel + '\'' +
				", terminalLabel='" + terminalLabel + '\'' +
				", purposeOfTransaction='" + purposeOfTransaction + '\'' +
				", additionalConsumerData='" + additionalConsumerData + '\'' +
				", merchantTaxID='" + merchantTaxID + '\'' +
				", merchantChannel='" + merchantChannel + '\'' +
				", cliQ='" + cliQ + '\'' +
				", acquirerMemberIDInIPS='" + acquirerMemberIDInIPS + '\'' +
				", merchantID='" + merchantID + '\'' +
				", merchantAccountInformation='" + merchantAccountInformation + '\'' +
				", verificationCode='" + verificationCode + '\'' +
				", location='" + location + '\'' +
				", fullDateAndTime='" + fullDateAndTime + '\'' +
				'}';
	}
}
