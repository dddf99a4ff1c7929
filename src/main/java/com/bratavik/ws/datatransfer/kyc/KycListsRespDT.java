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
	private String edulevels;
	private String martStatuseList;
	private String accommodations;
	private String resiStatuseList;
	private List<TextTabDT> profs;
	private String groups;
	private List<TextTabDT> idTypes;
	private List<TextTabDT> countries;
	private String titles;

	public String getTitles() {
		return titles;
	}

	public List<TextTabDT> getCountries() {
		return countries;
	}

	public List<TextTabDT> getIdTypes() {
		return idTypes;
	}

	public String getGroups() {
		return groups;
	}

	public List<TextTabDT> getProfs() {
		return profs;
	}

	public String getResiStatuseList() {
		return resiStatuseList;
	}

	public String getAccommodations() {
		return accommodations;
	}

	public String getMartStatuseList() {
		return martStatuseList;
	}

	public String getEdulevels() {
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
