package com.bratavik.ws.datatransfer.blc;

import java.io.Serializable;

public class BLCTransferHisDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String chargeType;
	private String remInfo;
	private String chargeCurrencyDescription;
	private String issueBankBIC;
	private String benfBankBIC;
	private String beneficiaryAddress;
	private String orderCusName;
	private String orderCusEmail;
	private String orderCusAccount;
	private String status;
	private String chargeAmnt;
	private String paymentType;
	private String traCurr;
	private String traAmnt;
	private String beneficiaryAccount;
	private String beneficiaryName;
	private String traValueDate;
	private String traRefNumber;

	public String getTraRefNumber() {
		return traRefNumber;
	}

	public String getTraValueDate() {
		return traValueDate;
	}

	public String getBeneficiaryName() {
		return beneficiaryName;
	}

	public String getBeneficiaryAccount() {
		return beneficiaryAccount;
	}

	public String getTraAmnt() {
		return traAmnt;
	}

	public String getTraCurr() {
		return traCurr;
	}

	public String getPaymentType() {
		return paymentType;
	}

	public String getChargeAmnt() {
		return chargeAmnt;
	}

	public String getStatus() {
		return status;
	}

	public String getOrderCusAccount() {
		return orderCusAccount;
	}

	public String getOrderCusEmail() {
		return orderCusEmail;
	}

	public String getOrderCusName() {
		return orderCusName;
	}

	public String getBeneficiaryAddress() {
		return beneficiaryAddress;
	}

	public String getBenfBankBIC() {
		return benfBankBIC;
	}

	public String getIssueBankBIC() {
		return issueBankBIC;
	}

	public String getChargeCurrencyDescription() {
		return chargeCurrencyDescription;
	}

	public String getRemInfo() {
		return remInfo;
	}

	public String getChargeType() {
		return chargeType;
	}
}
