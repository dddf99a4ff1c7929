/*
 * Returns the details of one deposit on top of ResponseCommonDT. These are product name, deposit
 * type, status, amount and currency, total accumulated amount, value, maturity and renewal dates,
 * period, renewal option, profit payment account and formatted reference key. Every field is a
 * String with a plain getter and setter, so dates and amounts keep the producer's text format
 * unchanged.
 */
package com.bratavik.ws.datatransfer.islamicDeposit;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

public class IslamicDepositDetailsRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String prodName;
	private String renDate;
	/**
	 * The accumulated total is supplied as text and is not computed from amount, period or any
	 * other field here.
	 */
	private String totAccumlatAmount;
	private String depositType;
	private String profitPayAccount;
	private String renOption;
	private String status;
	private String amount;
	private String currency;
	/**
	 * valDate, matDate and renDate are independent Strings. Nothing checks that the value date
	 * comes before maturity, or that period matches the gap between them.
	 */
	private String matDate;
	private String period;
	private String valDate;
	/**
	 * Unlike DepositDT, this response carries only the formatted reference key, with no raw refKey
	 * beside it.
	 */
	private String formatedRefKey;

	public String getFormatedRefKey() {
		return formatedRefKey;
	}

	public String getValDate() {
		return valDate;
	}

	public String getPeriod() {
		return period;
	}

	public String getMatDate() {
		return matDate;
	}

	public String getCurrency() {
		return currency;
	}

	public String getAmount() {
		return amount;
	}

	public String getStatus() {
		return status;
	}

	public String getRenOption() {
		return renOption;
	}

	public String getProfitPayAccount() {
		return profitPayAccount;
	}

	public String getDepositType() {
		return depositType;
	}

	public String getTotAccumlatAmount() {
		return totAccumlatAmount;
	}

	public String getRenDate() {
		return renDate;
	}

	public String getProdName() {
		return prodName;
	}

	public void setProdName(String prodName) {
		this.prodName = prodName;
	}

	public void setRenDate(String renDate) {
		this.renDate = renDate;
	}

	public void setTotAccumlatAmount(String totAccumlatAmount) {
		this.totAccumlatAmount = totAccumlatAmount;
	}

	public void setDepositType(String depositType) {
		this.depositType = depositType;
	}

	public void setProfitPayAccount(String profitPayAccount) {
		this.profitPayAccount = profitPayAccount;
	}

	public void setRenOption(String renOption) {
		this.renOption = renOption;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setMatDate(String matDate) {
		this.matDate = matDate;
	}

	public void setPeriod(String period) {
		this.period = period;
	}

	public void setValDate(String valDate) {
		this.valDate = valDate;
	}

	public void setFormatedRefKey(String formatedRefKey) {
		this.formatedRefKey = formatedRefKey;
	}
}
