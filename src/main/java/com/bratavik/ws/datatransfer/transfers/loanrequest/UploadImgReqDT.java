/*
 * Image upload request that carries a path, a next attachment ID and the raw image bytes.
 */
package com.bratavik.ws.datatransfer.transfers.loanrequest;

import com.bratavik.ws.datatransfer.RequestCommonDT;
import java.io.Serializable;

public class UploadImgReqDT extends RequestCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String path;
	private String nextAttID;
	private byte[] byteImgArray;

	/**
	 * This keeps the caller's array reference, not a copy, so later changes to that array show up
	 * in this request.
	 */
	public void setByteImgArray(byte[] byteImgArray) {
		this.byteImgArray = byteImgArray;
	}

	public void setNextAttID(String nextAttID) {
		this.nextAttID = nextAttID;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
