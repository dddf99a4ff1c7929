/*
 * Response to a workflow update; it adds no fields to ResponseCommonDT's.
 */
package com.bratavik.ws.datatransfer.workflow;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

public class WorkflowUpdateRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
}
