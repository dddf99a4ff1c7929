/*
 * Carries a transfer confirmation request: debit and credit accounts, amounts, currencies,
 * charges, exchange rate, beneficiary and ordering-customer details, remittance lines, an OTP type
 * and a transaction password, on top of the inherited request fields. Every value is a String, so
 * amounts, rates and dates travel exactly as the caller formats them. Nothing here parses, rounds,
 * totals or checks them.
 */
package com.bratavik.ws.datatransfer.blc;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class BLCTransferConfReqDT extends RequestCommonDT implements Serializable {

	/**
	 * A fixed serialVersionUID keeps the serialized class identity the same when fields are added
	 * or removed, so Java deserialization does not fail on a mismatch of a computed id.
	 */
	private static final long serialVersionUID = 1L;
	private String debIBanBBan;
	/**
	 * benefAmount, totalDebitAmount, totalCharges and exchRate are independent strings. None is
	 * computed from another here, so any relation between them holds only if whoever calls the
	 * setters keeps it.
	 */
	private String benefAmount;
	private String ordCustOptCode;
	private String ordCustNameAddress4;
	private String ordCustNameAddress3;
	private String ordCustNameAddress2;
	private String ordCustNameAddress1;
	private String orderCustomerSwift;
	private String customerName;
	private String bankingDate;
	private String customerEmail;
	private String totalDebitAmount;
	private String totalCharges;
	private String exchRate;
	private String transferType;
	/**
	 * The OTP kind is a free-form string. This class defines no set of allowed values.
	 */
	private String otpType;
	private String branchCode;
	private String beneficiaryAddress;
	/**
	 * Remittance information is spread over four separate fields, remitInfo1 to remitInfo4. Each
	 * is stored on its own and is never joined or length-checked here.
	 */
	private String remitInfo2;
	private String remitInfo1;
	private String subsidiarySwift;
	private String chargeType;
	private String paymentAmount;
	private String subsidiaryBranch;
	private String subsidiary;
	private String bankBenfCode;
	private String transferPurpose;
	private String beneficiaryCountry;
	private String fromAccount;
	private String beneficiaryEmail;
	private String chargesCur;
	private String transferCur;
	/**
	 * The password is a normal non-transient String field, so it is written out with every other
	 * field whenever this object is serialized.
	 */
	private String transPassword;
	private String remitInfo4;
	private String remitInfo3;
	private String remarks;
	private String beneficiaryName;
	private String toAccount;

	/**
	 * Only toAccount, beneficiaryName, remarks, remitInfo3, remitInfo4 and beneficiaryEmail have
	 * getters. Every other field can be set but not read back through this class.
	 */
	public String getToAccount() {
		return toAccount;
	}

	public String getBeneficiaryName() {
		return beneficiaryName;
	}

	public String getRemarks() {
		return remarks;
	}

	public String getRemitInfo3() {
		return remitInfo3;
	}

	public String getRemitInfo4() {
		return remitInfo4;
	}

	/**
	 * Each setter stores its argument as given, including null or an empty string, with no
	 * trimming or validation. Calling it again simply overwrites the earlier value.
	 */
	public void setTransPassword(String transPassword) {
		this.transPassword = transPassword;
	}

	public void setDebIBanBBan(String debIBanBBan) {
		this.debIBanBBan = debIBanBBan;
	}

	public void setTransferCur(String transferCur) {
		this.transferCur = transferCur;
	}

	public void setChargesCur(String chargesCur) {
		this.chargesCur = chargesCur;
	}

	public void setBeneficiaryEmail(String beneficiaryEmail) {
		this.beneficiaryEmail = beneficiaryEmail;
	}

	public String getBeneficiaryEmail() {
		return beneficiaryEmail;
	}

	public void setFromAccount(String fromAccount) {
		this.fromAccount = fromAccount;
	}

	public void setBeneficiaryCountry(String beneficiaryCountry) {
		this.beneficiaryCountry = beneficiaryCountry;
	}

	public void setTransferPurpose(String transferPurpose) {
		this.transferPurpose = transferPurpose;
	}

	public void setBankBenfCode(String bankBenfCode) {
		this.bankBenfCode = bankBenfCode;
	}

	public void setSubsidiary(String subsidiary) {
		this.subsidiary = subsidiary;
	}

	public void setSubsidiaryBranch(String subsidiaryBranch) {
		this.subsidiaryBranch = subsidiaryBranch;
	}

	public void setToAccount(String toAccount) {
		this.toAccount = toAccount;
	}

	public void setPaymentAmount(String paymentAmount) {
		this.paymentAmount = paymentAmount;
	}

	public void setChargeType(String chargeType) {
		this.chargeType = chargeType;
	}

	public void setBeneficiaryName(String beneficiaryName) {
		this.beneficiaryName = beneficiaryName;
	}

	public void setSubsidiarySwift(String subsidiarySwift) {
		this.subsidiarySwift = subsidiarySwift;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public void setRemitInfo1(String remitInfo1) {
		this.remitInfo1 = remitInfo1;
	}

	public void setRemitInfo2(String remitInfo2) {
		this.remitInfo2 = remitInfo2;
	}

	public void setRemitInfo3(String remitInfo3) {
		this.remitInfo3 = remitInfo3;
	}

	public void setRemitInfo4(String remitInfo4) {
		this.remitInfo4 = remitInfo4;
	}

	public void setBeneficiaryAddress(String beneficiaryAddress) {
		this.beneficiaryAddress = beneficiaryAddress;
	}

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public void setOtpType(String otpType) {
		this.otpType = otpType;
	}

	public void setTransferType(String transferType) {
		this.transferType = transferType;
	}

	public void setExchRate(String exchRate) {
		this.exchRate = exchRate;
	}

	public void setTotalCharges(String totalCharges) {
		this.totalCharges = totalCharges;
	}

	public void setTotalDebitAmount(String totalDebitAmount) {
		this.totalDebitAmount = totalDebitAmount;
	}

	public void setCustomerEmail(String customerEmail) {
		this.customerEmail = customerEmail;
	}

	public void setBankingDate(String bankingDate) {
		this.bankingDate = bankingDate;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public void setOrderCustomerSwift(String orderCustomerSwift) {
		this.orderCustomerSwift = orderCustomerSwift;
	}

	public void setOrdCustNameAddress1(String ordCustNameAddress1) {
		this.ordCustNameAddress1 = ordCustNameAddress1;
	}

	public void setOrdCustNameAddress2(String ordCustNameAddress2) {
		this.ordCustNameAddress2 = ordCustNameAddress2;
	}

	public void setOrdCustNameAddress3(String ordCustNameAddress3) {
		this.ordCustNameAddress3 = ordCustNameAddress3;
	}

	public void setOrdCustNameAddress4(String ordCustNameAddress4) {
		this.ordCustNameAddress4 = ordCustNameAddress4;
	}

	public void setOrdCustOptCode(String ordCustOptCode) {
		this.ordCustOptCode = ordCustOptCode;
	}

	public void setBenefAmount(String benefAmount) {
		this.benefAmount = benefAmount;
	}
}
