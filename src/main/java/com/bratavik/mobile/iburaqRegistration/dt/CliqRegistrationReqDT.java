/*
 * Holds a registration request made of an OTP type, a list of registration entries and a lookup
 * response object, on top of the common branch fields of its base class. The OTP type and the list
 * carry Gson annotations. proxRes is a public field that starts as an empty ProxLookupResponse and
 * can be replaced through its setter. toString covers only the two annotated fields.
 */
package com.bratavik.mobile.iburaqRegistration.dt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.bratavik.mobile.common.RequestCommonWithBranchDT;

import java.io.Serializable;
import java.util.List;

public class CliqRegistrationReqDT extends RequestCommonWithBranchDT  implements Serializable {

    /**
     * Fixed stream id for Java serialization of this class.
     */
    private static final long serialVersionUID = -727115972031797813L;

    @Expose
    @SerializedName("otpType")
    private String  otpType;


    @Expose
    @SerializedName("registrationRequest")
    private List<RegistrationRequest> registrationRequest;

    public ProxLookupResponse proxRes = new ProxLookupResponse();

    public ProxLookupResponse getProxRes() {
        return proxRes;
    }

    /**
     * Accepts null, after which getProxRes returns null.
     */
    public void setProxRes(ProxLookupResponse proxRes) {
        this.proxRes = proxRes;
    }

    /**
     * Get the otpType attribute
     *
     * @return String - the otpType attribute
     */
    public String getOtpType() {
        return otpType;
    }
    /**
     * Get the registrationRequest attribute
     *
     * @return List<RegistrationRequest> - the registrationRequest attribute
     */
    public List<RegistrationRequest> getRegistrationRequest() {
        return registrationRequest;
    }
    /**
     * to set the otpType attribute
     *
     * @param otpType the otpType to set
     */
    public void setOtpType(String otpType) {
        this.otpType = otpType;
    }


    public void setRegistrationRequest(List<RegistrationRequest> registrationRequest) {
        this.registrationRequest = registrationRequest;
    }

    @Override
    public String toString() {
        // Uses the same format as CliqRegistrationConfReqDT.toString, such as
        // ClassName@1b6d3586[otpType=<null>,registrationRequest=[...]], and leaves proxRes out.
        final StringBuilder sb = new StringBuilder(CliqRegistrationReqDT.class.getName());
        sb.append('@').append(Integer.toHexString(System.identityHashCode(this))).append('[');
        sb.append("otpType");
        sb.append('=');
        sb.append(((this.otpType == null) ? "<null>" : this.otpType));
        sb.append(',');
        sb.append("registrationRequest");
        sb.append('=');
        sb.append(((this.registrationRequest == null) ? "<null>" : this.registrationRequest));
        sb.append(',');
        // The trailing comma written after the last field becomes the closing bracket.
        if (sb.charAt((sb.length()- 1)) == ',') {
            sb.setCharAt((sb.length()- 1), ']');
        } else {
            sb.append(']');
        }
        return sb.toString();
    }

}
