package com.bratavik.mobile.payments;

import android.app.Activity;
import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.efawatercom.BillScreens;
import com.goodiebag.pinview.Pinview;

import org.robolectric.shadows.ShadowDialog;

/** What the Quds tests share: the billers from the E-SADAD menu, the codes sent, paying a bill. */
public abstract class QudsScreens extends BillScreens {

    static final String JAWAL = "599123456";

    /** The Quds biller of the layout id, from the E-SADAD menu. */
    QudsNumberValidator biller(int billerId) {
        QudsPayments quds = eSadad(3, QudsPayments.class);
        click(quds, billerId);
        if (billerId != R.id.jawaalBillerLay) {
            return next(quds, QudsNumberValidator.class);
        }
        QudsJawalPayment jawal = next(quds, QudsJawalPayment.class);
        click(jawal, R.id.one);
        return next(jawal, QudsNumberValidator.class);
    }

    /** The code the bank sent for the number, typed on the OTP screen. */
    void enterCode(QudsBillsPaymentsOTP otp, String number, String code) {
        String key = USER + "|" + code + "|" + number;
        waitUntil("the code", () -> server.lastOtp(key) != null);
        ((Pinview) otp.findViewById(R.id.pinview)).setValue(server.lastOtp(key));
        click(otp, R.id.continueBtn);
    }

    /** Waits until every loading dialog the screen showed is gone. */
    static void loaded() {
        waitUntil("the answers", () -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    /** On the bill list: an account chosen and the first bill paid with the given transfer password. */
    QudsBillsPaymentsConf payFirst(QudsBillsPaymentsList list, String password) {
        loaded();
        chooseAccount(list, list.findViewById(R.id.fromAccountLay), JOD_ACCOUNT);
        RecyclerView bills = list.findViewById(R.id.billsRV);
        waitUntil("the bill", () -> bills.findViewHolderForAdapterPosition(0) != null);
        bills.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.payBtn).performClick();
        QudsBillsPaymentsConf conf = next(list, QudsBillsPaymentsConf.class);
        type(conf, R.id.transferPasswordTV, password);
        click(conf, R.id.continueBtn);
        return conf;
    }

    static boolean shows(Activity screen, String text) {
        return texts(screen.getWindow().getDecorView()).contains(text);
    }
}
