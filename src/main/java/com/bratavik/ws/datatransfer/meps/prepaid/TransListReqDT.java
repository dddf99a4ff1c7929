package com.bratavik.ws.datatransfer.meps.prepaid;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

/**
 * Request of RestApi's prepaidcards/transactionList: the common request fields only.
 */
public class TransListReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
}
