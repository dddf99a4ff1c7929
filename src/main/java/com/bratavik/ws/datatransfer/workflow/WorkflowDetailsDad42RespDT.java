/*
 * Holds the account number, number of books, leaves per book, branch name and request date for a
 * cheque book request, all as plain strings with getters and setters. No setter checks its value,
 * and an unset field reads as null.
 */
package com.bratavik.ws.datatransfer.workflow;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

/**
 * Details of a pending workflow activity that is a cheque book request, shown by WorkflowDetailsDad42.
 */
public class WorkflowDetailsDad42RespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String accountNumber;
	/**
	 * The count is text and is never combined with leavesPerBook here; a reader wanting total
	 * leaves must multiply them, for example 2 books of 25 leaves gives 50.
	 */
	private String numberOfBooks;
	private String leavesPerBook;
	private String branchName;
	private String requestDate;

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public String getNumberOfBooks() {
		return numberOfBooks;
	}

	public void setNumberOfBooks(String numberOfBooks) {
		this.numberOfBooks = numberOfBooks;
	}

	public String getLeavesPerBook() {
		return leavesPerBook;
	}

	public void setLeavesPerBook(String leavesPerBook) {
		this.leavesPerBook = leavesPerBook;
	}

	public String getBranchName() {
		return branchName;
	}

	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}

	public String getRequestDate() {
		return requestDate;
	}

	public void setRequestDate(String requestDate) {
		this.requestDate = requestDate;
	}
}
