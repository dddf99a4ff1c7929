/*
 * Response type with no fields of its own beyond its serial id; its state is what ResponseCommonDT
 * holds.
 */
package com.bratavik.ws.datatransfer.standInst;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

public class StandInstFallowRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
}
