package com.bratavik.mobile.efawatercom;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.ws.efawatercom.BillersRespDT;
import com.bratavik.ws.efawatercom.EfawateerComReqDT;

import retrofit2.Call;

/**
 * Biller picker: the billers of the category given as "categoryCode", returned as "billerCode"
 * and "billerDesc" with RESULT_OK.
 */
public class Billers extends Category {

    public Billers() {
        super(R.string.selectBillerCode);
    }

    @Override
    protected String itemName() {
        return "biller";
    }

    @Override
    protected Call<BillersRespDT> listCall(EfawateerComReqDT request) {
        return MyRetrofit.getInstance().createFawateerConn(this).billerList(request);
    }
}
