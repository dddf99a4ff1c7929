/*
 * Request payload that names a bill by billerCode, branchCode, serviceType and billingNo, and
 * carries the account, the amounts dueAmount, paidAmount, feesAmount and denomValue, and the flags
 * billFlag and denoFlag. It also holds otpType, projectModel and connModel. Every value is a
 * String stored as given, so no amount is parsed or range-checked here. PayBillsSuccReqDT repeats
 * all fourteen of these fields and adds validationCode, transSeq and transPassword among others.
 */
package com.bratavik.ws.efawatercom;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class PayBillsConfReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String accountNum;
	/**
	 * Amounts are kept as text; any numeric format or currency is up to the code that sets and
	 * reads them.
	 */
	private String dueAmount;
	private String otpType;
	private String projectModel;
	/**
	 * billFlag and denoFlag are free strings here; nothing in this class ties them to denomValue
	 * or billingNo.
	 */
	private String billFlag;
	private String denoFlag;
	private String billingNo;
	private String denomValue;
	private String billerCode;
	private String connModel;
	private String branchCode;
	private String serviceType;
	private String paidAmount;
	private String feesAmount;

	/**
	 * Only nine fields have getters; dueAmount, otpType, projectModel, connModel and branchCode
	 * can be set but not read back through this class.
	 */
	public String getFeesAmount() {
		return feesAmount;
	}

	public String getPaidAmount() {
		return paidAmount;
	}

	public String getServiceType() {
		return serviceType;
	}

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public void setConnModel(String connModel) {
		this.connModel = connModel;
	}

	public void setBillerCode(String billerCode) {
		this.billerCode = billerCode;
	}

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}

	public void setDenomValue(String denomValue) {
		this.denomValue = denomValue;
	}

	public void setPaidAmount(String paidAmount) {
		this.paidAmount = paidAmount;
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

	public void setProjectModel(String projectModel) {
		this.projectModel = projectModel;
	}

	public void setOtpType(String otpType) {
		this.otpType = otpType;
	}

	public void setFeesAmount(String feesAmount) {
		this.feesAmount = feesAmount;
	}

	public void setDueAmount(String dueAmount) {
		this.dueAmount = dueAmount;
	}

	public String getDenoFlag() {
		return denoFlag;
	}

	public String getBillFlag() {
		return billFlag;
	}

	public String getAccountNum() {
		return accountNum;
	}

	public String getBillerCode() {
		return billerCode;
	}

	public String getDenomValue() {
		return denomValue;
	}

	public String getBillingNo() {
		return billingNo;
	}

	public void setAccountNum(String accountNum) {
		this.accountNum = accountNum;
	}
}
