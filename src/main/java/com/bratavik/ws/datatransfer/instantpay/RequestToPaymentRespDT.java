/*
 * Carries the result of a request-to-pay call back to the caller. It holds the debtor-side
 * beneficiary's name, IBAN, address, bank code and BIC, plus the credit account and name lines,
 * transaction and bank dates, the bank reference key and a breakdown of charges. Each value is a
 * String stored and returned as given, with no parsing or validation, so amounts, rates and dates
 * keep the producer's text format. Shared response fields come from ResponseCommonDT. Six fields
 * have a getter but no setter, so this class offers no way to assign them: creditAlias,
 * creActAddLine1, creActAddLine2, creActNameLine2, ipsDebtorBenefNickName and jopaccPayCat.
 */
package com.bratavik.ws.datatransfer.instantpay;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

public class RequestToPaymentRespDT extends ResponseCommonDT implements Serializable {

	/**
	 * With a fixed UID, Java serialization accepts any stream whose class declares the same value.
	 * Fields missing from such a stream stay at their defaults: null, or false for otpFlag.
	 */
	private static final long serialVersionUID = 1L;
	private String traDate;
	private String bankDate;
	private String bankRefKey;
	private String creditAlias;
	private String creditRecordId;
	private String creActAddLine2;
	private String creActAddLine1;
	private String creActNameLine2;
	private String creActNameLine1;
	private String ipsDebtorBenefNickName;
	private String jopaccPayCat;
	private String ipsDebtorBenefBankBic;
	private String ipsDebtorBenefBankCode;
	private String ipsDebtorBenefAdd;
	private String ipsDebtorBenefIban;
	/**
	 * This is a primitive, so an unset flag reads as false rather than null. It is read through
	 * isOtpFlag, following the JavaBeans naming rule for booleans.
	 */
	private boolean otpFlag;
	/**
	 * The charge figures are kept as text, so no arithmetic happens here. totalChrageAmount is set
	 * on its own; it is not computed from the VAT, exchange and commission amounts.
	 */
	private String totalChrageAmount;
	private String vatChrageAmount;
	private String exchangeChrageAmount;
	/**
	 * This currency description sits apart from debCurrDesc and traCurrDesc. Nothing here checks
	 * that the three agree or converts between them.
	 */
	private String chrgCurrDesc;
	private String comChrageAmount;
	private String debCurrDesc;
	private String paymentAmount;
	/**
	 * The rate is text only; nothing in this class applies it to paymentAmount or to the
	 * transaction amount.
	 */
	private String exchangeRate;
	private String traPurpDesc;
	private String catPayDesc;
	private String traCurrDesc;
	/**
	 * This is the only transaction amount the class carries. A caller that needs a number must
	 * parse it from whatever formatted text the producer supplied.
	 */
	private String traAmountFormatted;
	private String ipsDebtorBenefName;
	private String creditIbanNum;

	public String getCreditIbanNum() {
		return creditIbanNum;
	}

	public String getIpsDebtorBenefName() {
		return ipsDebtorBenefName;
	}

	public String getTraAmountFormatted() {
		return traAmountFormatted;
	}

	public String getTraCurrDesc() {
		return traCurrDesc;
	}

	public String getCatPayDesc() {
		return catPayDesc;
	}

	public String getTraPurpDesc() {
		return traPurpDesc;
	}

	public String getExchangeRate() {
		return exchangeRate;
	}

	public String getPaymentAmount() {
		return paymentAmount;
	}

	public String getDebCurrDesc() {
		return debCurrDesc;
	}

	public String getComChrageAmount() {
		return comChrageAmount;
	}

	public String getChrgCurrDesc() {
		return chrgCurrDesc;
	}

	public String getExchangeChrageAmount() {
		return exchangeChrageAmount;
	}

	public String getVatChrageAmount() {
		return vatChrageAmount;
	}

	public String getTotalChrageAmount() {
		return totalChrageAmount;
	}

	public boolean isOtpFlag() {
		return otpFlag;
	}

	public String getIpsDebtorBenefIban() {
		return ipsDebtorBenefIban;
	}

	public String getIpsDebtorBenefAdd() {
		return ipsDebtorBenefAdd;
	}

	public String getIpsDebtorBenefBankCode() {
		return ipsDebtorBenefBankCode;
	}

	public String getIpsDebtorBenefBankBic() {
		return ipsDebtorBenefBankBic;
	}

	public String getJopaccPayCat() {
		return jopaccPayCat;
	}

	public String getIpsDebtorBenefNickName() {
		return ipsDebtorBenefNickName;
	}

	public String getCreActNameLine1() {
		return creActNameLine1;
	}

	public String getCreActNameLine2() {
		return creActNameLine2;
	}

	public String getCreActAddLine1() {
		return creActAddLine1;
	}

	public String getCreActAddLine2() {
		return creActAddLine2;
	}

	public String getCreditRecordId() {
		return creditRecordId;
	}

	public String getCreditAlias() {
		return creditAlias;
	}

	public String getBankRefKey() {
		return bankRefKey;
	}

	public String getBankDate() {
		return bankDate;
	}

	public String getTraDate() {
		return traDate;
	}

	/**
	 * Each setter stores the reference it is given without checks, so null is accepted and clears
	 * the field. Dates, amounts and IBANs are never format-checked here.
	 */
	public void setTraDate(String traDate) {
		this.traDate = traDate;
	}

	public void setBankDate(String bankDate) {
		this.bankDate = bankDate;
	}

	public void setBankRefKey(String bankRefKey) {
		this.bankRefKey = bankRefKey;
	}

	public void setCreditRecordId(String creditRecordId) {
		this.creditRecordId = creditRecordId;
	}

	public void setCreActNameLine1(String creActNameLine1) {
		this.creActNameLine1 = creActNameLine1;
	}

	public void setIpsDebtorBenefBankBic(String ipsDebtorBenefBankBic) {
		this.ipsDebtorBenefBankBic = ipsDebtorBenefBankBic;
	}

	public void setIpsDebtorBenefBankCode(String ipsDebtorBenefBankCode) {
		this.ipsDebtorBenefBankCode = ipsDebtorBenefBankCode;
	}

	public void setIpsDebtorBenefAdd(String ipsDebtorBenefAdd) {
		this.ipsDebtorBenefAdd = ipsDebtorBenefAdd;
	}

	public void setIpsDebtorBenefIban(String ipsDebtorBenefIban) {
		this.ipsDebtorBenefIban = ipsDebtorBenefIban;
	}

	public void setOtpFlag(boolean otpFlag) {
		this.otpFlag = otpFlag;
	}

	public void setTotalChrageAmount(String totalChrageAmount) {
		this.totalChrageAmount = totalChrageAmount;
	}

	public void setVatChrageAmount(String vatChrageAmount) {
		this.vatChrageAmount = vatChrageAmount;
	}

	public void setExchangeChrageAmount(String exchangeChrageAmount) {
		this.exchangeChrageAmount = exchangeChrageAmount;
	}

	public void setChrgCurrDesc(String chrgCurrDesc) {
		this.chrgCurrDesc = chrgCurrDesc;
	}

	public void setComChrageAmount(String comChrageAmount) {
		this.comChrageAmount = comChrageAmount;
	}

	public void setDebCurrDesc(String debCurrDesc) {
		this.debCurrDesc = debCurrDesc;
	}

	public void setPaymentAmount(String paymentAmount) {
		this.paymentAmount = paymentAmount;
	}

	public void setExchangeRate(String exchangeRate) {
		this.exchangeRate = exchangeRate;
	}

	public void setTraPurpDesc(String traPurpDesc) {
		this.traPurpDesc = traPurpDesc;
	}

	public void setCatPayDesc(String catPayDesc) {
		this.catPayDesc = catPayDesc;
	}

	public void setTraCurrDesc(String traCurrDesc) {
		this.traCurrDesc = traCurrDesc;
	}

	public void setTraAmountFormatted(String traAmountFormatted) {
		this.traAmountFormatted = traAmountFormatted;
	}

	public void setIpsDebtorBenefName(String ipsDebtorBenefName) {
		this.ipsDebtorBenefName = ipsDebtorBenefName;
	}

	public void setCreditIbanNum(String creditIbanNum) {
		this.creditIbanNum = creditIbanNum;
	}
}
