package com.bratavik.ws.datatransfer.cards;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

/**
 * Request of RestApi's cards/cardList and cards/cardDetails: the common request fields only.
 */
public class CardsReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
}
