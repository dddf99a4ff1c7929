/*
 * Carries one loan's detail values as plain strings, each written through its setter and read back
 * through its getter with no conversion, validation or derived value between them. The class adds
 * only state and accessors on top of ResponseCommonDT. Amounts, rates, counts, dates and flags
 * stay text in whatever form the caller supplies, so parsing and any cross-field consistency are
 * left to whoever reads the object. Its only composite behaviour is toString, which joins most
 * fields into one diagnostic line.
 */
package com.bratavik.ws.datatransfer.loan;

import com.bratavik.ws.datatransfer.ResponseCommonDT;

/**
 * Extending ResponseCommonDT lets an instance go wherever that base type is expected, with the
 * loan fields added on top.
 */
public class LoanDetailsRespDT extends ResponseCommonDT {

	/**
	 * Fixed at 1 so Java serialization uses this id instead of one computed from the class shape;
	 * adding or removing fields keeps the same id, so a stream written before such a change still
	 * reads, with any new field left null.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * No field has an initializer, so every value is null until its setter runs, and a getter
	 * called first returns null rather than an empty string.
	 */
	private String accountBal;
	private String accountNumber;
	private String acctDesc;
	/**
	 * The flag is an uninterpreted string; any value, including null or empty, is accepted and
	 * returned unchanged.
	 */
	private String allowEarlySettlFlag;
	private String arrearsAccount;
	private String commissionAccruedAmountArrAcnt;
	/**
	 * Values ending in LoanAcnt and ArrAcnt are stored side by side as independent strings;
	 * nothing sums them or keeps them consistent, so any total must be computed by the reader.
	 */
	private String commissionAccruedAmountLoanAcnt;
	private String commissionBalanceArrAcnt;
	private String commissionBalanceLoanAcnt;
	private String currentBalanceArrAcnt;
	private String currentBalanceLoanAcnt;
	/**
	 * Dates stay strings, so ordering them as text matches calendar order only when every value
	 * uses the same zero-padded, year-first layout, and nothing here enforces a layout.
	 */
	private String firstInstallmentDate;
	private String interestAccruedAmountArrAcnt;
	private String interestAccruedAmountLoanAcnt;
	private String loanAccount;
	private String loanAmount;
	/**
	 * The rate is text as well; for example "7.5" and "7.50" are different strings, so equality
	 * between rates needs numeric parsing first.
	 */
	private String loanInterestRate;
	private String loanStatus;
	private String maturityDate;
	/**
	 * Installment counts are strings, with no check that settled, arrears and active add up to
	 * numberOfInstallments; compared as text, "12" sorts before "9", so parse them before any
	 * arithmetic or ordering.
	 */
	private String numberOfActiveInstallments;
	private String numberOfArrearsInstallments;
	private String numberOfInstallments;
	private String numberOfSettledInstallments;
	private String referenceKey;
	private String settAccount;
	private String settAcctDesc;
	/**
	 * Stored as given; the class does not compute it from the balance or interest fields.
	 */
	private String totalAmountToBeSettled;
	private String totalScheduledInterestArrAcnt;
	private String totalScheduledInterestLoanAcnt;
	private String vatBalanceArrAcnt;
	private String vatBalanceLoanAcnt;

	/**
	 * Getters hand back the stored reference as is; strings are immutable, so callers cannot alter
	 * the object through them.
	 */
	public String getAccountBal() {
		return accountBal;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public String getAcctDesc() {
		return acctDesc;
	}

	public String getAllowEarlySettlFlag() {
		return allowEarlySettlFlag;
	}

	public String getArrearsAccount() {
		return arrearsAccount;
	}

	public String getCommissionAccruedAmountArrAcnt() {
		return commissionAccruedAmountArrAcnt;
	}

	public String getCommissionAccruedAmountLoanAcnt() {
		return commissionAccruedAmountLoanAcnt;
	}

	public String getCommissionBalanceArrAcnt() {
		return commissionBalanceArrAcnt;
	}

	public String getCommissionBalanceLoanAcnt() {
		return commissionBalanceLoanAcnt;
	}

	public String getCurrentBalanceArrAcnt() {
		return currentBalanceArrAcnt;
	}

	public String getCurrentBalanceLoanAcnt() {
		return currentBalanceLoanAcnt;
	}

	public String getFirstInstallmentDate() {
		return firstInstallmentDate;
	}

	public String getInterestAccruedAmountArrAcnt() {
		return interestAccruedAmountArrAcnt;
	}

	public String getInterestAccruedAmountLoanAcnt() {
		return interestAccruedAmountLoanAcnt;
	}

	public String getLoanAccount() {
		return loanAccount;
	}

	public String getLoanAmount() {
		return loanAmount;
	}

	public String getLoanInterestRate() {
		return loanInterestRate;
	}

	public String getLoanStatus() {
		return loanStatus;
	}

	public String getMaturityDate() {
		return maturityDate;
	}

	public String getNumberOfActiveInstallments() {
		return numberOfActiveInstallments;
	}

	public String getNumberOfArrearsInstallments() {
		return numberOfArrearsInstallments;
	}

	public String getNumberOfInstallments() {
		return numberOfInstallments;
	}

	public String getNumberOfSettledInstallments() {
		return numberOfSettledInstallments;
	}

	public String getReferenceKey() {
		return referenceKey;
	}

	public String getSettAccount() {
		return settAccount;
	}

	public String getSettAcctDesc() {
		return settAcctDesc;
	}

	public String getTotalAmountToBeSettled() {
		return totalAmountToBeSettled;
	}

	public String getTotalScheduledInterestArrAcnt() {
		return totalScheduledInterestArrAcnt;
	}

	public String getTotalScheduledInterestLoanAcnt() {
		return totalScheduledInterestLoanAcnt;
	}

	public String getVatBalanceArrAcnt() {
		return vatBalanceArrAcnt;
	}

	public String getVatBalanceLoanAcnt() {
		return vatBalanceLoanAcnt;
	}

	/**
	 * Setters accept any string, including null or empty, without trimming or format checks, and a
	 * later call simply replaces the earlier value.
	 */
	public void setAccountBal(String accountBal) {
		this.accountBal = accountBal;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public void setAcctDesc(String acctDesc) {
		this.acctDesc = acctDesc;
	}

	public void setAllowEarlySettlFlag(String allowEarlySettlFlag) {
		this.allowEarlySettlFlag = allowEarlySettlFlag;
	}

	public void setArrearsAccount(String arrearsAccount) {
		this.arrearsAccount = arrearsAccount;
	}

	public void setCommissionAccruedAmountArrAcnt(String commissionAccruedAmountArrAcnt) {
		this.commissionAccruedAmountArrAcnt = commissionAccruedAmountArrAcnt;
	}

	public void setCommissionAccruedAmountLoanAcnt(String commissionAccruedAmountLoanAcnt) {
		this.commissionAccruedAmountLoanAcnt = commissionAccruedAmountLoanAcnt;
	}

	public void setCommissionBalanceArrAcnt(String commissionBalanceArrAcnt) {
		this.commissionBalanceArrAcnt = commissionBalanceArrAcnt;
	}

	public void setCommissionBalanceLoanAcnt(String commissionBalanceLoanAcnt) {
		this.commissionBalanceLoanAcnt = commissionBalanceLoanAcnt;
	}

	public void setCurrentBalanceArrAcnt(String currentBalanceArrAcnt) {
		this.currentBalanceArrAcnt = currentBalanceArrAcnt;
	}

	public void setCurrentBalanceLoanAcnt(String currentBalanceLoanAcnt) {
		this.currentBalanceLoanAcnt = currentBalanceLoanAcnt;
	}

	public void setFirstInstallmentDate(String firstInstallmentDate) {
		this.firstInstallmentDate = firstInstallmentDate;
	}

	public void setInterestAccruedAmountArrAcnt(String interestAccruedAmountArrAcnt) {
		this.interestAccruedAmountArrAcnt = interestAccruedAmountArrAcnt;
	}

	public void setInterestAccruedAmountLoanAcnt(String interestAccruedAmountLoanAcnt) {
		this.interestAccruedAmountLoanAcnt = interestAccruedAmountLoanAcnt;
	}

	public void setLoanAccount(String loanAccount) {
		this.loanAccount = loanAccount;
	}

	public void setLoanAmount(String loanAmount) {
		this.loanAmount = loanAmount;
	}

	public void setLoanInterestRate(String loanInterestRate) {
		this.loanInterestRate = loanInterestRate;
	}

	public void setLoanStatus(String loanStatus) {
		this.loanStatus = loanStatus;
	}

	public void setMaturityDate(String maturityDate) {
		this.maturityDate = maturityDate;
	}

	public void setNumberOfActiveInstallments(String numberOfActiveInstallments) {
		this.numberOfActiveInstallments = numberOfActiveInstallments;
	}

	public void setNumberOfArrearsInstallments(String numberOfArrearsInstallments) {
		this.numberOfArrearsInstallments = numberOfArrearsInstallments;
	}

	public void setNumberOfInstallments(String numberOfInstallments) {
		this.numberOfInstallments = numberOfInstallments;
	}

	public void setNumberOfSettledInstallments(String numberOfSettledInstallments) {
		this.numberOfSettledInstallments = numberOfSettledInstallments;
	}

	public void setReferenceKey(String referenceKey) {
		this.referenceKey = referenceKey;
	}

	public void setSettAccount(String settAccount) {
		this.settAccount = settAccount;
	}

	public void setSettAcctDesc(String settAcctDesc) {
		this.settAcctDesc = settAcctDesc;
	}

	public void setTotalAmountToBeSettled(String totalAmountToBeSettled) {
		this.totalAmountToBeSettled = totalAmountToBeSettled;
	}

	public void setTotalScheduledInterestArrAcnt(String totalScheduledInterestArrAcnt) {
		this.totalScheduledInterestArrAcnt = totalScheduledInterestArrAcnt;
	}

	public void setTotalScheduledInterestLoanAcnt(String totalScheduledInterestLoanAcnt) {
		this.totalScheduledInterestLoanAcnt = totalScheduledInterestLoanAcnt;
	}

	public void setVatBalanceArrAcnt(String vatBalanceArrAcnt) {
		this.vatBalanceArrAcnt = vatBalanceArrAcnt;
	}

	public void setVatBalanceLoanAcnt(String vatBalanceLoanAcnt) {
		this.vatBalanceLoanAcnt = vatBalanceLoanAcnt;
	}

	@Override
	public String toString() {
		// Builds one line of most fields in a fixed order and ends with the superclass's own
		// toString under the label "toString()="; null fields print as the word null. Account
		// numbers and balances appear in this text wherever it is logged.
		return "LoanDetailsRespDT [referenceKey=" + referenceKey + ", loanAmount=" + loanAmount + ", accountNumber="
				+ accountNumber + ", loanStatus=" + loanStatus + ", loanInterestRate=" + loanInterestRate
				+ ", loanAccount=" + loanAccount + ", arrearsAccount=" + arrearsAccount + ", interestAccruedAmountLoanAcnt="
				+ interestAccruedAmountLoanAcnt + ", interestAccruedAmountArrAcnt=" + interestAccruedAmountArrAcnt
				+ ", commissionAccruedAmountLoanAcnt=" + commissionAccruedAmountLoanAcnt
				+ ", commissionAccruedAmountArrAcnt=" + commissionAccruedAmountArrAcnt + ", currentBalanceArrAcnt="
				+ currentBalanceArrAcnt + ", currentBalanceLoanAcnt=" + currentBalanceLoanAcnt + ", vatBalanceLoanAcnt="
				+ vatBalanceLoanAcnt + ", vatBalanceArrAcnt=" + vatBalanceArrAcnt + ", commissionBalanceLoanAcnt="
				+ commissionBalanceLoanAcnt + ", commissionBalanceArrAcnt=" + commissionBalanceArrAcnt
				+ ", totalScheduledInterestLoanAcnt=" + totalScheduledInterestLoanAcnt
				+ ", totalScheduledInterestArrAcnt=" + totalScheduledInterestArrAcnt + ", totalAmountToBeSettled="
				+ totalAmountToBeSettled + ", numberOfInstallments=" + numberOfInstallments
				+ ", numberOfSettledInstallments=" + numberOfSettledInstallments + ", numberOfArrearsInstallments="
				+ numberOfArrearsInstallments + ", numberOfActiveInstallments=" + numberOfActiveInstallments
				+ ", firstInstallmentDate=" + firstInstallmentDate + ", maturityDate=" + maturityDate
				+ ", allowEarlySettlFlag=" + allowEarlySettlFlag + ", settAccount=" + settAccount + ", accountBal="
				+ accountBal + ", toString()=" + super.toString() + "]";
	}

}
