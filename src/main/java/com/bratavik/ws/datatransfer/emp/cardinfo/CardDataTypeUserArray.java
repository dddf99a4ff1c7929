package com.bratavik.ws.datatransfer.emp.cardinfo;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CardDataTypeUserArray", propOrder = {
    "cardDataTypeUser"
})
@XmlRootElement(name = "arrayOfCardDataTypeUser_7")
public class CardDataTypeUserArray {


  
    // Each entry becomes one CardDataTypeUser element. A null entry is written as a nil element
    // rather than dropped.
    @XmlElement(name = "CardDataTypeUser", nillable = true)
    public List<CardDataTypeUser> cardDataTypeUser;

    /**
     * Gets the value of the cardDataTypeUser property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCardDataTypeUser().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link CardDataTypeUser }
     * 
     * 
     * @return
     *     The value of the cardDataTypeUser property.
     */
    public List<CardDataTypeUser> getCardDataTypeUser() {
        // The public field can still be read as null directly. Only this getter guarantees a list.
        if (cardDataTypeUser == null) {
            cardDataTypeUser = new ArrayList<CardDataTypeUser>();
        }
        return this.cardDataTypeUser;
    }
    
    // This replaces the reference, so a list taken earlier from the getter no longer affects this
    // object. Passing null makes the next getter call start a fresh empty list.
    public void setCardDataTypeUser(List<CardDataTypeUser> cardDataTypeUser) {
	this.cardDataTypeUser = cardDataTypeUser;
    }

	@Override
	public String toString() {
		// Prints "null" when the list was never created.
		return "CardDataTypeUserArray [cardDataTypeUser=" + cardDataTypeUser + "]";
	}



}
