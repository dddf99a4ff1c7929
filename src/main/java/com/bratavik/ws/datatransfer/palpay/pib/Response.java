package com.bratavik.ws.datatransfer.palpay.pib;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

public class Response extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
}
