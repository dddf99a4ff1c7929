/*
 * Response made up only of the inherited ResponseCommonDT fields; it adds no members besides its
 * serialVersionUID.
 */
package com.bratavik.ws.datatransfer.offers;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

public class OffersRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
}
