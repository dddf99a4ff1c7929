/*
 * Describes one workflow activity by its activity and process IDs, function code and name,
 * currency description, amount, beneficiary name and request date. Every value is a string read
 * through a getter, and an unset field reads as null.
 */
package com.bratavik.ws.datatransfer.workflow;

import java.io.Serializable;

public class WorkflowDT implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * The activity ID and process ID are separate strings, and this class does not relate one to
	 * the other.
	 */
	private String activityID;
	private String processID;
	private String actFunctionCode;
	private String actCurrDesc;
	private String actTransactionAmount;
	private String actZainBenefName;
	private String actFunctionName;
	private String actRequstDate;

	public String getActRequstDate() {
		return actRequstDate;
	}

	public String getActFunctionName() {
		return actFunctionName;
	}

	public String getActZainBenefName() {
		return actZainBenefName;
	}

	public String getActTransactionAmount() {
		return actTransactionAmount;
	}

	public String getActCurrDesc() {
		return actCurrDesc;
	}

	public String getActFunctionCode() {
		return actFunctionCode;
	}

	public String getProcessID() {
		return processID;
	}

	public String getActivityID() {
		return activityID;
	}
}
