/*
 * Wraps three request sections, addInfo, initiateWfTicket and prepareKycPara, into one object that
 * Gson writes and reads as nested JSON under those keys, alongside whatever RequestCommonDT
 * contributes.
 */
package com.bratavik.mobile.ocr.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bratavik.ws.datatransfer.RequestCommonDT;

import java.io.Serializable;

/**
 * Only the implicit no-argument constructor exists, so each section stays null until its setter is
 * called.
 */
public class CustomerOnboardingReqDt extends RequestCommonDT implements Serializable {

	@Expose
	@SerializedName("addInfo")
	private AddInfo addInfo;
	@Expose
	@SerializedName("initiateWfTicket")
	private InitiateWfTicket initiateWfTicket;
	@Expose
	@SerializedName("prepareKycPara")
	private PrepareKycPara prepareKycPara;

    public AddInfo getAddInfo() {
        return addInfo;
    }

    public InitiateWfTicket getInitiateWfTicket() {
        return initiateWfTicket;
    }

    public PrepareKycPara getPrepareKycPara() {
        return prepareKycPara;
    }

    public void setAddInfo(AddInfo addInfo) {
        this.addInfo = addInfo;
    }

    public void setInitiateWfTicket(InitiateWfTicket initiateWfTicket) {
        this.initiateWfTicket = initiateWfTicket;
    }

    public void setPrepareKycPara(PrepareKycPara prepareKycPara) {
        this.prepareKycPara = prepareKycPara;
    }

    @Override
    public String toString() {
        // Prints only this class's three fields, in reverse of their declaration order, and
        // includes nothing inherited from RequestCommonDT.
        return "CustomerOnboardingReqDt{" +
                "prepareKycPara=" + prepareKycPara +
                ", initiateWfTicket=" + initiateWfTicket +
                ", addInfo=" + addInfo +
                '}';
    }
}
