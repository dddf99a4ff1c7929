/*
 * Serializable pair of an image ID and an image location string, readable through getters and with
 * no setters.
 */
package com.bratavik.ws.datatransfer.registrationusers;

import java.io.Serializable;

public class ImageDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private String imgID;
	private String imgLocation;

	public String getImgLocation() {
		return imgLocation;
	}

	public String getImgID() {
		return imgID;
	}
}
