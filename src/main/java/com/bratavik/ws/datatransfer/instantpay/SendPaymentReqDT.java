/*
 * Gathers the input for sending a payment: debit account and branch, transaction amount and
 * currency, OTP type and value, beneficiary details, the debit account's name and address lines,
 * and a large group of QR values. All of these are Strings added on top of RequestCommonDT's
 * common fields. The class holds no logic; each setter stores its argument unchanged, so
 * required-field and format checks belong to whoever builds or consumes the object. Many fields
 * have only a setter, among them branchCode, otpType, passwordOtpValue, the debit account lines
 * and merchantCategoryCode. Six beneficiary fields, such as ipsBenefIban and ipsBenefServMemberId,
 * have only a getter and no setter.
 */
package com.bratavik.ws.datatransfer.instantpay;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class SendPaymentReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * The one-time password is held as plain text in a non-transient field. Java serialization of
	 * this object therefore writes it along with every other field.
	 */
	private String passwordOtpValue;
	private String debitAlias;
	private String debitRecordId;
	private String debActAddLine2;
	private String debActAddLine1;
	private String debActNameLine2;
	private String debActNameLine1;
	private String jopaccPayCat;
	/**
	 * qrPstCd and merchantCategoryCode can be set but have no getter in this class.
	 */
	private String qrPstCd;
	private String merchantCategoryCode;
	/**
	 * qrVOFC, qrVOFCPercentage and qrVOFCFixed are three separate Strings. This class never
	 * chooses between them or derives one from another. Only qrVOFCFixed has a getter.
	 */
	private String qrVOFCPercentage;
	private String qrVOFC;
	private String paymentDet;
	private String ipsBenefServMemberId;
	private String ipsBenefAcctCurEngDesc;
	private String ipsBenefAcctTypeEngDesc;
	private String ipsBenefAliasValue;
	private String ipsBenefAliasTypeEngDesc;
	private String ipsBenefAdd;
	private String ipsBenefName;
	/**
	 * This field has a getter but no setter, as do the alias, account type, account currency and
	 * member id fields below it. Through this class they read as null unless filled some other
	 * way, such as deserialization.
	 */
	private String ipsBenefIban;
	private String qrTaxId;
	private String qrAddLangTemp;
	private String qrMerchantChannel;
	private String qrVerificationCode;
	private String qrTerminalLabel;
	private String qrCustomerLabel;
	private String qrLoyaltyNumber;
	private String qrStoreLabel;
	private String qrMobileNumber;
	private String qrBillNumber;
	private String qrDateandTime;
	private String qrLocation;
	private String qrMerchantCity;
	private String qrCountryCode;
	private String qrVOFCFixed;
	private String qrMerchantId;
	private String qrCodeRefId;
	private String qrMemberId;
	private String traCurr;
	/**
	 * The QR fields are stored one by one next to qrValue. Nothing here parses qrValue to fill
	 * them, or checks that they agree with it.
	 */
	private String qrValue;
	/**
	 * This flag, like traPurchasFlag, is a String rather than a boolean, so any text is accepted.
	 * Both fields have a setter but no getter.
	 */
	private String qrFlag;
	private String traPurchasFlag;
	private String ipsBenefType;
	private String otpType;
	/**
	 * The amount and its currency, traCurr, travel as separate Strings, with no check that they
	 * match or that the amount is numeric.
	 */
	private String traAmount;
	private String debitAccount;
	private String branchCode;

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public void setDebitAccount(String debitAccount) {
		this.debitAccount = debitAccount;
	}

	public void setTraAmount(String traAmount) {
		this.traAmount = traAmount;
	}

	public void setOtpType(String otpType) {
		this.otpType = otpType;
	}

	public void setIpsBenefType(String ipsBenefType) {
		this.ipsBenefType = ipsBenefType;
	}

	public void setTraPurchasFlag(String traPurchasFlag) {
		this.traPurchasFlag = traPurchasFlag;
	}

	public void setQrFlag(String qrFlag) {
		this.qrFlag = qrFlag;
	}

	public void setQrVOFCFixed(String qrVOFCFixed) {
		this.qrVOFCFixed = qrVOFCFixed;
	}

	public void setQrValue(String qrValue) {
		this.qrValue = qrValue;
	}

	public String getDebitAccount() {
		return debitAccount;
	}

	public String getTraAmount() {
		return traAmount;
	}

	public String getTraCurr() {
		return traCurr;
	}

	public String getQrMemberId() {
		return qrMemberId;
	}

	public String getQrCodeRefId() {
		return qrCodeRefId;
	}

	public String getQrMerchantId() {
		return qrMerchantId;
	}

	public String getQrVOFCFixed() {
		return qrVOFCFixed;
	}

	public String getQrCountryCode() {
		return qrCountryCode;
	}

	public String getQrMerchantCity() {
		return qrMerchantCity;
	}

	public String getQrLocation() {
		return qrLocation;
	}

	public String getQrDateandTime() {
		return qrDateandTime;
	}

	public String getQrBillNumber() {
		return qrBillNumber;
	}

	public String getQrMobileNumber() {
		return qrMobileNumber;
	}

	public String getQrStoreLabel() {
		return qrStoreLabel;
	}

	public String getQrLoyaltyNumber() {
		return qrLoyaltyNumber;
	}

	public String getQrCustomerLabel() {
		return qrCustomerLabel;
	}

	public String getQrTerminalLabel() {
		return qrTerminalLabel;
	}

	public String getQrVerificationCode() {
		return qrVerificationCode;
	}

	public String getQrValue() {
		return qrValue;
	}

	public String getQrMerchantChannel() {
		return qrMerchantChannel;
	}

	public String getQrAddLangTemp() {
		return qrAddLangTemp;
	}

	public String getQrTaxId() {
		return qrTaxId;
	}

	public String getIpsBenefType() {
		return ipsBenefType;
	}

	public String getIpsBenefIban() {
		return ipsBenefIban;
	}

	public String getIpsBenefName() {
		return ipsBenefName;
	}

	public String getIpsBenefAdd() {
		return ipsBenefAdd;
	}

	public String getIpsBenefAliasTypeEngDesc() {
		return ipsBenefAliasTypeEngDesc;
	}

	public String getIpsBenefAliasValue() {
		return ipsBenefAliasValue;
	}

	public String getIpsBenefAcctTypeEngDesc() {
		return ipsBenefAcctTypeEngDesc;
	}

	public String getIpsBenefAcctCurEngDesc() {
		return ipsBenefAcctCurEngDesc;
	}

	public String getIpsBenefServMemberId() {
		return ipsBenefServMemberId;
	}

	public String getPaymentDet() {
		return paymentDet;
	}

	public void setTraCurr(String traCurr) {
		this.traCurr = traCurr;
	}

	public void setIpsBenefName(String ipsBenefName) {
		this.ipsBenefName = ipsBenefName;
	}

	public void setIpsBenefAdd(String ipsBenefAdd) {
		this.ipsBenefAdd = ipsBenefAdd;
	}

	public void setPaymentDet(String paymentDet) {
		this.paymentDet = paymentDet;
	}

	public void setQrMemberId(String qrMemberId) {
		this.qrMemberId = qrMemberId;
	}

	public void setQrCodeRefId(String qrCodeRefId) {
		this.qrCodeRefId = qrCodeRefId;
	}

	public void setQrMerchantId(String qrMerchantId) {
		this.qrMerchantId = qrMerchantId;
	}

	public void setQrVOFC(String qrVOFC) {
		this.qrVOFC = qrVOFC;
	}

	public void setQrVOFCPercentage(String qrVOFCPercentage) {
		this.qrVOFCPercentage = qrVOFCPercentage;
	}

	public void setQrCountryCode(String qrCountryCode) {
		this.qrCountryCode = qrCountryCode;
	}

	public void setQrMerchantCity(String qrMerchantCity) {
		this.qrMerchantCity = qrMerchantCity;
	}

	public void setQrLocation(String qrLocation) {
		this.qrLocation = qrLocation;
	}

	public void setQrDateandTime(String qrDateandTime) {
		this.qrDateandTime = qrDateandTime;
	}

	public void setQrBillNumber(String qrBillNumber) {
		this.qrBillNumber = qrBillNumber;
	}

	public void setQrMobileNumber(String qrMobileNumber) {
		this.qrMobileNumber = qrMobileNumber;
	}

	public void setQrStoreLabel(String qrStoreLabel) {
		this.qrStoreLabel = qrStoreLabel;
	}

	public void setQrLoyaltyNumber(String qrLoyaltyNumber) {
		this.qrLoyaltyNumber = qrLoyaltyNumber;
	}

	public void setQrCustomerLabel(String qrCustomerLabel) {
		this.qrCustomerLabel = qrCustomerLabel;
	}

	public void setQrTerminalLabel(String qrTerminalLabel) {
		this.qrTerminalLabel = qrTerminalLabel;
	}

	public void setQrVerificationCode(String qrVerificationCode) {
		this.qrVerificationCode = qrVerificationCode;
	}

	public void setQrMerchantChannel(String qrMerchantChannel) {
		this.qrMerchantChannel = qrMerchantChannel;
	}

	public void setQrAddLangTemp(String qrAddLangTemp) {
		this.qrAddLangTemp = qrAddLangTemp;
	}

	public void setQrTaxId(String qrTaxId) {
		this.qrTaxId = qrTaxId;
	}

	public void setMerchantCategoryCode(String merchantCategoryCode) {
		this.merchantCategoryCode = merchantCategoryCode;
	}

	public void setQrPstCd(String qrPstCd) {
		this.qrPstCd = qrPstCd;
	}

	public void setJopaccPayCat(String jopaccPayCat) {
		this.jopaccPayCat = jopaccPayCat;
	}

	public void setDebActNameLine1(String debActNameLine1) {
		this.debActNameLine1 = debActNameLine1;
	}

	public void setDebActNameLine2(String debActNameLine2) {
		this.debActNameLine2 = debActNameLine2;
	}

	public void setDebActAddLine1(String debActAddLine1) {
		this.debActAddLine1 = debActAddLine1;
	}

	public void setDebActAddLine2(String debActAddLine2) {
		this.debActAddLine2 = debActAddLine2;
	}

	public void setDebitRecordId(String debitRecordId) {
		this.debitRecordId = debitRecordId;
	}

	public void setDebitAlias(String debitAlias) {
		this.debitAlias = debitAlias;
	}

	/**
	 * The setter keeps the supplied OTP text as is. No getter is declared, so the value cannot be
	 * read back through this class.
	 */
	public void setPasswordOtpValue(String passwordOtpValue) {
		this.passwordOtpValue = passwordOtpValue;
	}
}
