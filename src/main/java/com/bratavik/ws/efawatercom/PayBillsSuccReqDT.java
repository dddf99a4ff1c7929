/*
 * Request payload with the widest field set of these payment types. It repeats all of
 * PayBillsConfReqDT's bill, amount and flag fields and adds billNo, validationCode, transSeq,
 * transPassword, inqRefNo, mCurrency and serviceTypeDesc. validationCode and inqRefNo carry the
 * same names as fields returned by PayBillsConfRespDT and BillInquiryRespDT, so values from those
 * responses can be copied in through the setters. Every field has a setter that stores its string
 * without checks.
 */
package com.bratavik.ws.efawatercom;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class PayBillsSuccReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String transPassword;
	private String billNo;
	private String denomValue;
	private String dueAmount;
	private String feesAmount;
	private String otpType;
	private String validationCode;
	private String transSeq;
	private String billFlag;
	private String denoFlag;
	private String paidAmount;
	private String billingNo;
	private String accountNum;
	private String mCurrency;
	private String projectModel;
	private String connModel;
	private String inqRefNo;
	private String serviceTypeDesc;
	private String serviceType;
	private String billerCode;
	private String branchCode;

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public void setBillerCode(String billerCode) {
		this.billerCode = billerCode;
	}

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}

	public void setServiceTypeDesc(String serviceTypeDesc) {
		this.serviceTypeDesc = serviceTypeDesc;
	}

	public void setInqRefNo(String inqRefNo) {
		this.inqRefNo = inqRefNo;
	}

	public void setConnModel(String connModel) {
		this.connModel = connModel;
	}

	public void setProjectModel(String projectModel) {
		this.projectModel = projectModel;
	}

	/**
	 * The setter name keeps the field's lower-case m as it stands, and mCurrency has no getter.
	 */
	public void setmCurrency(String mCurrency) {
		this.mCurrency = mCurrency;
	}

	/**
	 * Getters cover only serviceType, serviceTypeDesc, accountNum, billingNo, paidAmount,
	 * denoFlag, billFlag, feesAmount and dueAmount. The other twelve fields, among them
	 * validationCode, transSeq and inqRefNo, can be set but not read back through this class.
	 */
	public String getServiceType() {
		return serviceType;
	}

	public String getServiceTypeDesc() {
		return serviceTypeDesc;
	}

	public String getAccountNum() {
		return accountNum;
	}

	public String getBillingNo() {
		return billingNo;
	}

	public String getPaidAmount() {
		return paidAmount;
	}



	public String getDenoFlag() {
		return denoFlag;
	}

	public String getBillFlag() {
		return billFlag;
	}

	public void setTransSeq(String transSeq) {
		this.transSeq = transSeq;
	}

	public void setPaidAmount(String paidAmount) {
		this.paidAmount = paidAmount;
	}

	public void setValidationCode(String validationCode) {
		this.validationCode = validationCode;
	}

	public void setFeesAmount(String feesAmount) {
		this.feesAmount = feesAmount;
	}

	public void setDueAmount(String dueAmount) {
		this.dueAmount = dueAmount;
	}

	public void setOtpType(String otpType) {
		this.otpType = otpType;
	}

	public String getFeesAmount() {
		return feesAmount;
	}

	public String getDueAmount() {
		return dueAmount;
	}

	public void setAccountNum(String accountNum) {
		this.accountNum = accountNum;
	}

	public void setDenomValue(String denomValue) {
		this.denomValue = denomValue;
	}

	public void setBillingNo(String billingNo) {
		this.billingNo = billingNo;
	}

	public void setDenoFlag(String denoFlag) {
		this.denoFlag = denoFlag;
	}

	public void setBillFlag(String billFlag) {
		this.billFlag = billFlag;
	}

	/**
	 * billNo is stored apart from billingNo; nothing here links or compares the two.
	 */
	public void setBillNo(String billNo) {
		this.billNo = billNo;
	}

	public void setTransPassword(String transPassword) {
		this.transPassword = transPassword;
	}
}
