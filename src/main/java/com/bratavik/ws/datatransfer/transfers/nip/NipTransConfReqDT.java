/*
 * Request type for the confirmation step; it adds no fields to the common request base.
 */
package com.bratavik.ws.datatransfer.transfers.nip;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class NipTransConfReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
}
