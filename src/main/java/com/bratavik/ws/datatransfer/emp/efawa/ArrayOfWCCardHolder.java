package com.bratavik.ws.datatransfer.emp.efawa;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Wraps the statement's card holder rows. With field access JAXB fills the list directly and needs
 * no setter.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfWCCardHolder", propOrder = {
    "wcCardHolder"
})
public class ArrayOfWCCardHolder {

    // A null entry is marshalled as a nil WCCardHolder element.
    @XmlElement(name = "WCCardHolder", nillable = true)
    public List<WCCardHolder> wcCardHolder;

    /**
     * Gets the value of the wcCardHolder property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the wcCardHolder property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getWCCardHolder().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link WCCardHolder }
     * 
     * 
     * @return
     *     The value of the wcCardHolder property.
     */
    public List<WCCardHolder> getWCCardHolder() {
        // The public field can still be read as null before this getter has run.
        if (wcCardHolder == null) {
            wcCardHolder = new ArrayList<WCCardHolder>();
        }
        return this.wcCardHolder;
    }

}
