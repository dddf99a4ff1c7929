package com.bratavik.ws.datatransfer.chequebook;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;

public class PostDateChequeRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private Collection<? extends PostDateChequeDT> postDatrChequeDt;

	public Collection<? extends PostDateChequeDT> getPostDatrChequeDt() {
		return postDatrChequeDt;
	}
}
