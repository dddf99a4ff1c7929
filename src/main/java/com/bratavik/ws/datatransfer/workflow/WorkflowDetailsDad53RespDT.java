package com.bratavik.ws.datatransfer.workflow;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

public class WorkflowDetailsDad53RespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
}
