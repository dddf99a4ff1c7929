/*
 * Carries the result of a card-less confirmation: beneficiary name and mobile number, payment
 * amount, charge, total debit, exchange rate, equivalent amount, IBAN, the from and to currency
 * descriptions and the to-currency code, on top of the inherited response fields. Every field has
 * a getter and a setter and reads null until set.
 */
package com.bratavik.ws.datatransfer.cardless;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

public class CardLessConfRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String mobNum;
	private String benefName;
	/**
	 * totDebAmount is stored independently. Nothing here computes it from payAmount and chgAmount,
	 * so the values shown together are only as consistent as what the setters received.
	 */
	private String totDebAmount;
	private String payAmount;
	private String chgAmount;
	private String fromCurDes;
	private String equivAmount;
	/**
	 * exchRate and equivAmount are independent strings as well; equivAmount is never derived from
	 * payAmount and exchRate in this class.
	 */
	private String exchRate;
	private String iban;
	private String toCurCode;
	private String toCurDes;

	public String getToCurDes() {
		return toCurDes;
	}

	public String getToCurCode() {
		return toCurCode;
	}

	public String getIban() {
		return iban;
	}

	public String getExchRate() {
		return exchRate;
	}

	public String getEquivAmount() {
		return equivAmount;
	}

	public String getFromCurDes() {
		return fromCurDes;
	}

	public String getChgAmount() {
		return chgAmount;
	}

	public String getPayAmount() {
		return payAmount;
	}

	public String getTotDebAmount() {
		return totDebAmount;
	}

	public String getBenefName() {
		return benefName;
	}

	public String getMobNum() {
		return mobNum;
	}

	public void setMobNum(String mobNum) {
		this.mobNum = mobNum;
	}

	public void setBenefName(String benefName) {
		this.benefName = benefName;
	}

	public void setTotDebAmount(String totDebAmount) {
		this.totDebAmount = totDebAmount;
	}

	public void setPayAmount(String payAmount) {
		this.payAmount = payAmount;
	}

	public void setChgAmount(String chgAmount) {
		this.chgAmount = chgAmount;
	}

	public void setFromCurDes(String fromCurDes) {
		this.fromCurDes = fromCurDes;
	}

	public void setEquivAmount(String equivAmount) {
		this.equivAmount = equivAmount;
	}

	public void setExchRate(String exchRate) {
		this.exchRate = exchRate;
	}

	public void setIban(String iban) {
		this.iban = iban;
	}

	public void setToCurCode(String toCurCode) {
		this.toCurCode = toCurCode;
	}

	public void setToCurDes(String toCurDes) {
		this.toCurDes = toCurDes;
	}
}
