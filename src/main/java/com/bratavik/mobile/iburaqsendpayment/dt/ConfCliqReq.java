/*
 * Request sent to confirm a Cliq payment. It is filled only through setters with the debit
 * account, amount and purpose, the beneficiary's alias or account data, a wallet flag and an OTP
 * type, plus a branch code. Every value is a string, so amounts and flags travel as text.
 */
package com.bratavik.mobile.iburaqsendpayment.dt;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class ConfCliqReq extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String debAcct;
	private String beneficiaryParticipant;
	private String otpType;
	/**
	 * The amount is text, so formatting it, for example the decimal places, is left to whoever
	 * fills it.
	 */
	private String traAmt;
	private String benefAcctCurrDesc;
	private String otherId;
	private String traPurp;
	private String acctName;
	private String acctId;
	/**
	 * A string flag rather than a boolean, so its values are whatever text the caller sets.
	 */
	private String walletFlag;
	/**
	 * The alias value and type identify the beneficiary by alias; acctId and acctName describe the
	 * beneficiary account.
	 */
	private String aliasValue;
	private String aliasType;
	private String branchCode;

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public void setAliasType(String aliasType) {
		this.aliasType = aliasType;
	}

	public void setAliasValue(String aliasValue) {
		this.aliasValue = aliasValue;
	}

	public void setWalletFlag(String walletFlag) {
		this.walletFlag = walletFlag;
	}

	public void setAcctId(String acctId) {
		this.acctId = acctId;
	}

	public void setAcctName(String acctName) {
		this.acctName = acctName;
	}

	public void setTraPurp(String traPurp) {
		this.traPurp = traPurp;
	}

	public void setOtherId(String otherId) {
		this.otherId = otherId;
	}

	public void setBenefAcctCurrDesc(String benefAcctCurrDesc) {
		this.benefAcctCurrDesc = benefAcctCurrDesc;
	}

	public void setTraAmt(String traAmt) {
		this.traAmt = traAmt;
	}

	public void setOtpType(String otpType) {
		this.otpType = otpType;
	}

	public void setBeneficiaryParticipant(String beneficiaryParticipant) {
		this.beneficiaryParticipant = beneficiaryParticipant;
	}

	public void setDebAcct(String debAcct) {
		this.debAcct = debAcct;
	}
}
