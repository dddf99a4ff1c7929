/*
 * A JAXB-bound wrapper holding a list of WCCardDetails, marshalled as repeated WCCardDetails
 * elements; of its two getters, only one creates the list on demand.
 */
package com.bratavik.ws.datatransfer.emp.efawa;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfWCCardDetails", propOrder = {
	"wcCardDetails"
})
public class ArrayOfWCCardDetails {
	
	@XmlElement(name = "WCCardDetails", nillable = true)
	public List<WCCardDetails> wcCardDetails;
	
	// Lazily creates an empty list, so this getter never returns null.
	public List<WCCardDetails> getWCCardDetails() {
		if (wcCardDetails == null) {
			wcCardDetails = new ArrayList<WCCardDetails>();
		}
		return this.wcCardDetails;
	}
	// Returns the field as is; this is null until it is set or getWCCardDetails runs.
	public List<WCCardDetails> getWcCardDetails() {
		return wcCardDetails;
	}
	public void setWcCardDetails(List<WCCardDetails> wcCardDetails) {
		this.wcCardDetails = wcCardDetails;
	}
	
}
