/*
 * A common request that carries the settings of one card limit. It holds the card number and
 * expiry date, a transaction code, the contactless flag and an operation type. It also holds the
 * minimum and maximum per transaction, the cumulative maximum with its periodicity code, the
 * record code, the mail order flag and a country ISO code. Every field is a string with a setter
 * only, and nothing is checked.
 */
package com.bratavik.mobile.creditcard.dt;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class SetCardRiskReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String expiryDate;
	private String cardNum;
	private String contactlessFlag;
	private String operationType;
	private String transCode;
	private String maxAmtByTrans;
	private String minAmtByTrans;
	private String recordCode;
	/**
	 * GetLimitRisk names its similar field maxCumulAmtByPeriod; the two names differ.
	 */
	private String maxAmtCumulByPeriod;
	private String periodicityCode;
	/**
	 * GetLimitRisk names its similar field internetMailOrder; the two names differ.
	 */
	private String netMailOrder;
	private String countryIso;

	public void setCountryIso(String countryIso) {
		this.countryIso = countryIso;
	}

	public void setNetMailOrder(String netMailOrder) {
		this.netMailOrder = netMailOrder;
	}

	public void setPeriodicityCode(String periodicityCode) {
		this.periodicityCode = periodicityCode;
	}

	public void setMaxAmtCumulByPeriod(String maxAmtCumulByPeriod) {
		this.maxAmtCumulByPeriod = maxAmtCumulByPeriod;
	}

	public void setRecordCode(String recordCode) {
		this.recordCode = recordCode;
	}

	public void setMinAmtByTrans(String minAmtByTrans) {
		this.minAmtByTrans = minAmtByTrans;
	}

	public void setMaxAmtByTrans(String maxAmtByTrans) {
		this.maxAmtByTrans = maxAmtByTrans;
	}

	public void setTransCode(String transCode) {
		this.transCode = transCode;
	}

	public void setOperationType(String operationType) {
		this.operationType = operationType;
	}

	public void setContactlessFlag(String contactlessFlag) {
		this.contactlessFlag = contactlessFlag;
	}

	public void setCardNum(String cardNum) {
		this.cardNum = cardNum;
	}

	public void setExpiryDate(String expiryDate) {
		this.expiryDate = expiryDate;
	}
}
