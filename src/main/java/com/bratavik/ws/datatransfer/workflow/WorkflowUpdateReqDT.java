/*
 * Request payload for acting on one workflow activity: it names the activity by process, activity
 * and function code and adds actionStatus and selectedNotes. Only setters are declared, so code
 * holding this type can fill the fields but cannot read them back through it.
 */
package com.bratavik.ws.datatransfer.workflow;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class WorkflowUpdateReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String selectedNotes;
	private String actionStatus;
	private String selectedActivityId;
	private String selectedFunCode;
	private String selectedProcessId;

	public void setSelectedProcessId(String selectedProcessId) {
		this.selectedProcessId = selectedProcessId;
	}

	public void setSelectedFunCode(String selectedFunCode) {
		this.selectedFunCode = selectedFunCode;
	}

	public void setSelectedActivityId(String selectedActivityId) {
		this.selectedActivityId = selectedActivityId;
	}

	public void setActionStatus(String actionStatus) {
		this.actionStatus = actionStatus;
	}

	public void setSelectedNotes(String selectedNotes) {
		this.selectedNotes = selectedNotes;
	}
}
