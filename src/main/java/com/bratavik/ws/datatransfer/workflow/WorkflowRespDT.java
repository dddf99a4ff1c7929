package com.bratavik.ws.datatransfer.workflow;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

public class WorkflowRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String clientRoleCode;
	private Collection<? extends WorkflowDT> workflowDT;

	public Collection<? extends WorkflowDT> getWorkflowDT() {
		return workflowDT;
	}

	public String getClientRoleCode() {
		return clientRoleCode;
	}
}
