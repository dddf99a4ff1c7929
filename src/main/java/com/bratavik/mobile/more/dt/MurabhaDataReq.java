/*
 * Request with no fields of its own beyond the common ones inherited from RequestCommonDT.
 */
package com.bratavik.mobile.more.dt;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class MurabhaDataReq extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
}
