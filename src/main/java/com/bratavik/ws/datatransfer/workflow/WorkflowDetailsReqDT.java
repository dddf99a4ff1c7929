/*
 * Request payload naming one workflow activity by three string keys: process, activity and
 * function code. They sit on top of the fields that RequestCommonDT supplies, and each key has a
 * plain getter and setter that do no checking, so null or empty values are kept as given.
 */
package com.bratavik.ws.datatransfer.workflow;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

/**
 * Asks for the details of one pending workflow activity, named as in WorkflowUpdateReqDT.
 */
public class WorkflowDetailsReqDT extends RequestCommonDT implements Serializable {

	/**
	 * Declared rather than computed, so adding or removing fields does not by itself change the
	 * stream identity Java serialization checks.
	 */
	private static final long serialVersionUID = 1L;
	private String selectedProcessId;
	private String selectedActivityId;
	private String selectedFunCode;

	public String getSelectedProcessId() {
		return selectedProcessId;
	}

	public void setSelectedProcessId(String selectedProcessId) {
		this.selectedProcessId = selectedProcessId;
	}

	public String getSelectedActivityId() {
		return selectedActivityId;
	}

	public void setSelectedActivityId(String selectedActivityId) {
		this.selectedActivityId = selectedActivityId;
	}

	public String getSelectedFunCode() {
		return selectedFunCode;
	}

	public void setSelectedFunCode(String selectedFunCode) {
		this.selectedFunCode = selectedFunCode;
	}
}
