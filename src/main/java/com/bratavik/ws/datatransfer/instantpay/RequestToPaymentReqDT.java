/*
 * Request holder that adds 36 string fields to RequestCommonDT: the ipsDebtorBenef-prefixed
 * fields, credit-side name and address lines, the transaction amount, currency, category and
 * purpose, and the otpType and passwordOtpValue fields. Every field has a setter, but only
 * seventeen have getters, so the rest can be written but not read back through this class. Values
 * are stored exactly as given, with no parsing, validation or cross-field consistency.
 */
package com.bratavik.ws.datatransfer.instantpay;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class RequestToPaymentReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * otpType and passwordOtpValue are set separately, and nothing here requires one when the
	 * other is present.
	 */
	private String passwordOtpValue;
	private String creditAlias;
	private String creditRecordId;
	private String creActAddLine2;
	private String creActAddLine1;
	private String creActNameLine2;
	private String creActNameLine1;
	/**
	 * The nickname has a setter only, so it cannot be read back through this class.
	 */
	private String ipsDebtorBenefNickName;
	private String jopaccPayCat;
	private String paymentDet;
	private String ipsDebtorBenefAdd;
	private String otpType;
	private String ipsDebtorBenefBankBic;
	private String ipsDebtorBenefBankCode;
	/**
	 * traCurrAltCode is independent of traCurr; setting one neither derives nor checks the other.
	 */
	private String traCurrAltCode;
	/**
	 * corpIndvFlag and ipsDebtorBenefDetCustomerType are separate strings, with no consistency
	 * check between them.
	 */
	private String corpIndvFlag;
	private String ipsDebtorBenefDetCustomerType;
	private String ipsDebtorBenefAddressCountry;
	private String ipsDebtorBenefAddressCity;
	/**
	 * The EngDesc fields sit beside the matching code fields for account currency, account type
	 * and alias type, but are set on their own, so updating a code leaves its old description in
	 * place unless that setter is also called.
	 */
	private String ipsDebtorBenefAcctCurEngDesc;
	private String ipsDebtorBenefAcctTypeEngDesc;
	private String traPurp;
	private String catPay;
	private String traCurr;
	/**
	 * traAmount is text, so no scale or sign is enforced, and the consumer must parse it.
	 */
	private String traAmount;
	private String ipsDebtorBenefServMemberId;
	private String ipsDebtorBenefAcctCur;
	private String ipsDebtorBenefAcctType;
	private String ipsDebtorBenefAliasType;
	private String branchCode;
	private String ipsDebtorBenefAliasValue;
	private String ipsDebtorBenefAliasTypeEngDesc;
	private String ipsDebtorBenefName;
	private String ipsDebtorBenefIban;
	private String ipsDebtorBenefType;
	/**
	 * creditAccount, creditAlias and creditRecordId are independent, and none is derived from
	 * another here.
	 */
	private String creditAccount;

	/**
	 * Getters return the field unchanged; null means the matching setter was never called or was
	 * given null.
	 */
	public String getCreditAccount() {
		return creditAccount;
	}

	public String getIpsDebtorBenefType() {
		return ipsDebtorBenefType;
	}

	public String getIpsDebtorBenefIban() {
		return ipsDebtorBenefIban;
	}

	public String getIpsDebtorBenefName() {
		return ipsDebtorBenefName;
	}


	public String getIpsDebtorBenefAliasTypeEngDesc() {
		return ipsDebtorBenefAliasTypeEngDesc;
	}

	public String getIpsDebtorBenefAliasValue() {
		return ipsDebtorBenefAliasValue;
	}


	/**
	 * This setter sits among the getters, but branchCode has no getter of its own.
	 */
	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public String getIpsDebtorBenefAliasType() {
		return ipsDebtorBenefAliasType;
	}

	public String getIpsDebtorBenefAcctType() {
		return ipsDebtorBenefAcctType;
	}

	public String getIpsDebtorBenefAcctCur() {
		return ipsDebtorBenefAcctCur;
	}

	/**
	 * The server member id, address city and country, customer type, bank code and
	 * ipsDebtorBenefBankBic fields have setters only, so their values cannot be read through this
	 * class.
	 */
	public void setIpsDebtorBenefServMemberId(String ipsDebtorBenefServMemberId) {
		this.ipsDebtorBenefServMemberId = ipsDebtorBenefServMemberId;
	}

	public String getTraAmount() {
		return traAmount;
	}

	public String getTraCurr() {
		return traCurr;
	}

	public String getCatPay() {
		return catPay;
	}

	public String getTraPurp() {
		return traPurp;
	}

	public String getIpsDebtorBenefAcctTypeEngDesc() {
		return ipsDebtorBenefAcctTypeEngDesc;
	}

	public String getIpsDebtorBenefAcctCurEngDesc() {
		return ipsDebtorBenefAcctCurEngDesc;
	}

	public void setIpsDebtorBenefAddressCity(String ipsDebtorBenefAddressCity) {
		this.ipsDebtorBenefAddressCity = ipsDebtorBenefAddressCity;
	}

	public void setIpsDebtorBenefAddressCountry(String ipsDebtorBenefAddressCountry) {
		this.ipsDebtorBenefAddressCountry = ipsDebtorBenefAddressCountry;
	}

	public void setIpsDebtorBenefDetCustomerType(String ipsDebtorBenefDetCustomerType) {
		this.ipsDebtorBenefDetCustomerType = ipsDebtorBenefDetCustomerType;
	}

	public void setCorpIndvFlag(String corpIndvFlag) {
		this.corpIndvFlag = corpIndvFlag;
	}

	public void setTraCurrAltCode(String traCurrAltCode) {
		this.traCurrAltCode = traCurrAltCode;
	}

	/**
	 * Setters for fields that do have getters behave the same way: they store the argument as
	 * given, null included.
	 */
	public void setIpsDebtorBenefIban(String ipsDebtorBenefIban) {
		this.ipsDebtorBenefIban = ipsDebtorBenefIban;
	}

	public void setIpsDebtorBenefName(String ipsDebtorBenefName) {
		this.ipsDebtorBenefName = ipsDebtorBenefName;
	}

	public void setIpsDebtorBenefAdd(String ipsDebtorBenefAdd) {
		this.ipsDebtorBenefAdd = ipsDebtorBenefAdd;
	}

	public void setIpsDebtorBenefAliasType(String ipsDebtorBenefAliasType) {
		this.ipsDebtorBenefAliasType = ipsDebtorBenefAliasType;
	}

	public void setIpsDebtorBenefAliasTypeEngDesc(String ipsDebtorBenefAliasTypeEngDesc) {
		this.ipsDebtorBenefAliasTypeEngDesc = ipsDebtorBenefAliasTypeEngDesc;
	}

	public void setIpsDebtorBenefAliasValue(String ipsDebtorBenefAliasValue) {
		this.ipsDebtorBenefAliasValue = ipsDebtorBenefAliasValue;
	}

	public void setIpsDebtorBenefAcctType(String ipsDebtorBenefAcctType) {
		this.ipsDebtorBenefAcctType = ipsDebtorBenefAcctType;
	}

	public void setIpsDebtorBenefAcctCur(String ipsDebtorBenefAcctCur) {
		this.ipsDebtorBenefAcctCur = ipsDebtorBenefAcctCur;
	}

	public void setIpsDebtorBenefBankCode(String ipsDebtorBenefBankCode) {
		this.ipsDebtorBenefBankCode = ipsDebtorBenefBankCode;
	}

	public void setIpsDebtorBenefBankBic(String ipsDebtorBenefBankBic) {
		this.ipsDebtorBenefBankBic = ipsDebtorBenefBankBic;
	}

	public void setIpsDebtorBenefType(String ipsDebtorBenefType) {
		this.ipsDebtorBenefType = ipsDebtorBenefType;
	}

	/**
	 * Keeps the caller's text, so a value such as 10.50 stays the string 10.50, with no rounding
	 * or currency scaling.
	 */
	public void setTraAmount(String traAmount) {
		this.traAmount = traAmount;
	}

	public void setTraCurr(String traCurr) {
		this.traCurr = traCurr;
	}

	public void setCatPay(String catPay) {
		this.catPay = catPay;
	}

	public void setTraPurp(String traPurp) {
		this.traPurp = traPurp;
	}

	/**
	 * paymentDet can be read through getPaymentDet, unlike otpType, which is set next and has no
	 * getter.
	 */
	public void setPaymentDet(String paymentDet) {
		this.paymentDet = paymentDet;
	}

	public void setOtpType(String otpType) {
		this.otpType = otpType;
	}

	public String getIpsDebtorBenefAdd() {
		return ipsDebtorBenefAdd;
	}

	public String getPaymentDet() {
		return paymentDet;
	}

	/**
	 * Does not touch creditAlias or creditRecordId, which have their own setters.
	 */
	public void setCreditAccount(String creditAccount) {
		this.creditAccount = creditAccount;
	}

	public void setJopaccPayCat(String jopaccPayCat) {
		this.jopaccPayCat = jopaccPayCat;
	}

	public void setIpsDebtorBenefAcctTypeEngDesc(String ipsDebtorBenefAcctTypeEngDesc) {
		this.ipsDebtorBenefAcctTypeEngDesc = ipsDebtorBenefAcctTypeEngDesc;
	}

	public void setIpsDebtorBenefAcctCurEngDesc(String ipsDebtorBenefAcctCurEngDesc) {
		this.ipsDebtorBenefAcctCurEngDesc = ipsDebtorBenefAcctCurEngDesc;
	}

	public void setIpsDebtorBenefNickName(String ipsDebtorBenefNickName) {
		this.ipsDebtorBenefNickName = ipsDebtorBenefNickName;
	}

	public void setCreActNameLine1(String creActNameLine1) {
		this.creActNameLine1 = creActNameLine1;
	}

	public void setCreActNameLine2(String creActNameLine2) {
		this.creActNameLine2 = creActNameLine2;
	}

	public void setCreActAddLine1(String creActAddLine1) {
		this.creActAddLine1 = creActAddLine1;
	}

	public void setCreActAddLine2(String creActAddLine2) {
		this.creActAddLine2 = creActAddLine2;
	}

	public void setCreditRecordId(String creditRecordId) {
		this.creditRecordId = creditRecordId;
	}

	public void setCreditAlias(String creditAlias) {
		this.creditAlias = creditAlias;
	}

	/**
	 * The last setter stores passwordOtpValue as given; the class declares no getter for it.
	 */
	public void setPasswordOtpValue(String passwordOtpValue) {
		this.passwordOtpValue = passwordOtpValue;
	}
}
