package com.bratavik.ws.datatransfer.workflow;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class WorkflowDetailsReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
}
