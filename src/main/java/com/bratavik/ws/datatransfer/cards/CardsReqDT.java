package com.bratavik.ws.datatransfer.cards;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

/**
 * Request for the card list and card details services; it carries only the common request fields.
 */
public class CardsReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
}
