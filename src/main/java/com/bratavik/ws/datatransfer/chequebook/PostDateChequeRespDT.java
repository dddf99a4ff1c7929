/*
 * Response wrapping a list of PostDateChequeDT rows in postDatrChequeDt, which is set and returned
 * as the same reference.
 */
package com.bratavik.ws.datatransfer.chequebook;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import java.io.Serializable;
import java.util.List;

public class PostDateChequeRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Must hold a serializable List implementation, such as ArrayList, for the object to
	 * serialize.
	 */
	private List<PostDateChequeDT> postDatrChequeDt;

	public List<PostDateChequeDT> getPostDatrChequeDt() {
		return postDatrChequeDt;
	}

	public void setPostDatrChequeDt(List<PostDateChequeDT> postDatrChequeDt) {
		this.postDatrChequeDt = postDatrChequeDt;
	}
}
