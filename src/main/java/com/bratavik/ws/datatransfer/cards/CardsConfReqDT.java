/*
 * Request type with no fields of its own, so it sends just what RequestCommonDT defines.
 */
package com.bratavik.ws.datatransfer.cards;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class CardsConfReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
}
