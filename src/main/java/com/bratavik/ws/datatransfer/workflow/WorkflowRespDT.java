/*
 * Response payload that adds a client role code and a list of WorkflowDT entries to what
 * ResponseCommonDT carries. The list is kept and returned by reference, so a caller that changes
 * it changes this object's content.
 */
package com.bratavik.ws.datatransfer.workflow;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;
import java.util.List;

public class WorkflowRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String clientRoleCode;
	private List<WorkflowDT> workflowDT;

	public List<WorkflowDT> getWorkflowDT() {
		return workflowDT;
	}

	public String getClientRoleCode() {
		return clientRoleCode;
	}

	public void setClientRoleCode(String clientRoleCode) {
		this.clientRoleCode = clientRoleCode;
	}

	public void setWorkflowDT(List<WorkflowDT> workflowDT) {
		this.workflowDT = workflowDT;
	}
}
