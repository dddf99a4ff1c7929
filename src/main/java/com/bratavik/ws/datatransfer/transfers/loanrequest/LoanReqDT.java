/*
 * Loan application request holding the applicant's contact details, job and salary data, the
 * requested amount, currency, loan type and tenor, and an attachment ID. All values are strings
 * that pass unchanged through plain setters and getters. Numeric fields such as amount, salary and
 * tenorInMonths therefore get no range or format check here, and an unset field reads as null.
 */
package com.bratavik.ws.datatransfer.transfers.loanrequest;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class LoanReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String attachmentId;
	private String salaryInQudsBank;
	private String currency;
	/**
	 * The salary is kept as raw text; nothing here checks that it is numeric or positive.
	 */
	private String salary;
	private String jobSector;
	private String bestTimeToContactYou;
	private String amount;
	private String loanType;
	/**
	 * The date string is in whatever format the caller supplies, and nothing here parses it.
	 */
	private String hiringDate;
	private String profession;
	private String email;
	private String phoneNumber;
	/**
	 * The loan length is a count of months in text form, for example "24" for two years, and is
	 * not converted to a number here.
	 */
	private String tenorInMonths;

	public String getTenorInMonths() {
		return tenorInMonths;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public String getEmail() {
		return email;
	}

	public String getProfession() {
		return profession;
	}

	public String getHiringDate() {
		return hiringDate;
	}

	public String getLoanType() {
		return loanType;
	}

	public String getAmount() {
		return amount;
	}

	public String getBestTimeToContactYou() {
		return bestTimeToContactYou;
	}

	public String getJobSector() {
		return jobSector;
	}

	public String getSalary() {
		return salary;
	}

	public String getCurrency() {
		return currency;
	}

	public String getSalaryInQudsBank() {
		return salaryInQudsBank;
	}

	public void setAttachmentId(String attachmentId) {
		this.attachmentId = attachmentId;
	}

	public void setLoanType(String loanType) {
		this.loanType = loanType;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setTenorInMonths(String tenorInMonths) {
		this.tenorInMonths = tenorInMonths;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public void setBestTimeToContactYou(String bestTimeToContactYou) {
		this.bestTimeToContactYou = bestTimeToContactYou;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setJobSector(String jobSector) {
		this.jobSector = jobSector;
	}

	public void setProfession(String profession) {
		this.profession = profession;
	}

	public void setHiringDate(String hiringDate) {
		this.hiringDate = hiringDate;
	}

	public void setSalary(String salary) {
		this.salary = salary;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setSalaryInQudsBank(String salaryInQudsBank) {
		this.salaryInQudsBank = salaryInQudsBank;
	}
}
