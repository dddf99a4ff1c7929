/*
 * Bundles eleven TextTabDT lists, such as city, countries and titles, with one acknowledgementMsg
 * string. It declares getters and no setters, so a new instance returns null from each until its
 * fields are written directly, as Java deserialization does.
 */
package com.bratavik.ws.datatransfer.kyc;

import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.texttab.TextTabDT;
import java.io.Serializable;
import java.util.List;

public class KycListsRespDT extends ResponseCommonDT implements Serializable {

	private static final long serialVersionUID = 1L;
	private List<TextTabDT> city;
	private List<TextTabDT> governates;
	private String acknowledgementMsg;
	private List<TextTabDT> edulevels;
	private List<TextTabDT> martStatuseList;
	private List<TextTabDT> accommodations;
	private List<TextTabDT> resiStatuseList;
	private List<TextTabDT> profs;
	private List<TextTabDT> groups;
	private List<TextTabDT> idTypes;
	private List<TextTabDT> countries;
	private List<TextTabDT> titles;

	/**
	 * Each getter returns the held list itself rather than a copy, so changes made through it show
	 * up in this object.
	 */
	public List<TextTabDT> getTitles() {
		return titles;
	}

	public List<TextTabDT> getCountries() {
		return countries;
	}

	public List<TextTabDT> getIdTypes() {
		return idTypes;
	}

	public List<TextTabDT> getGroups() {
		return groups;
	}

	public List<TextTabDT> getProfs() {
		return profs;
	}

	public List<TextTabDT> getResiStatuseList() {
		return resiStatuseList;
	}

	public List<TextTabDT> getAccommodations() {
		return accommodations;
	}

	public List<TextTabDT> getMartStatuseList() {
		return martStatuseList;
	}

	public List<TextTabDT> getEdulevels() {
		return edulevels;
	}

	public String getAcknowledgementMsg() {
		return acknowledgementMsg;
	}

	public List<TextTabDT> getGovernates() {
		return governates;
	}

	public List<TextTabDT> getCity() {
		return city;
	}
}
