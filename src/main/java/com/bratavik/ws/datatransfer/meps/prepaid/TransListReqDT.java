package com.bratavik.ws.datatransfer.meps.prepaid;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

/**
 * Request for a prepaid card's transaction list; it carries only the common request fields.
 */
public class TransListReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
}
