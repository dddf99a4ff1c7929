/*
 * Response type declaring no fields, so it holds only the common response fields.
 */
package com.bratavik.ws.datatransfer.cards;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

public class CardsRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
}
