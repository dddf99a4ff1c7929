/*
 * Messages request carrying only the fields it inherits from RequestCommonDT.
 */
package com.bratavik.ws.datatransfer.messages;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class MessageReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
}
