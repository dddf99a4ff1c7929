/*
 * Success screen with no logic of its own; it only passes its layout and title resources to
 * MainTemplateMng.
 */
package com.bratavik.mobile.nonbnak.sample;

import com.bratavik.mobile.R;
import com.bratavik.mobile.main.MainTemplateMng;

public class NonBankPhoneAndInternetSucess extends MainTemplateMng {
    public NonBankPhoneAndInternetSucess() {
        super(R.layout.operation_success_phone_internet, R.string.success);
    }
}
