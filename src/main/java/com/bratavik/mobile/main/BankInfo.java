/*
 * Shows the bank's contact screen from BankInfoDT records in the "bankInfoList" extra: phone,
 * email, website, toll-free number and an info text. onCreate applies the session language, titles
 * the toolbar, copies the record values into fields, then wires each control to an intent that
 * reads its field at tap time. Each control whose value is null or empty is hidden, so only
 * filled-in contact channels appear. onResume reapplies the locale each time the screen returns to
 * the foreground.
 */
package com.bratavik.mobile.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bratavik.mobile.R;
import com.bratavik.mobile.common.MyLocale;
import com.bratavik.mobile.common.ResourceUtility;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.applicationinfo.BankInfoDT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

public class BankInfo extends MainTemplateMng {
    private String Info;
    private String URL;
    private String emailStr;
    private String phoneNum;
    private SessionManager session;
    private String tollFree;
    private HashMap<String, String> user;

    public BankInfo() {
        // The layout, title string resource and the "Contacts" tag are handed to the
        // MainTemplateMng constructor.
        super(R.layout.bank_info_activity, R.string.Page_title_Contact_Us, "Contacts");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.session = new SessionManager(this);
        this.user = this.session.getSessionDetails();
        // The session must hold a "languageLocal" value, because requireNonNull throws
        // NullPointerException when it is absent. A value containing "ar" selects Arabic, and
        // anything else selects English.
        String curLang = this.user.get("languageLocal");
        Objects.requireNonNull(curLang);
        if (!curLang.contains("ar")) {
            MyLocale.setLocaleEn(this);
        } else {
            MyLocale.setLocaleAr(this);
        }
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        ((ITextView) myToolbar.findViewById(R.id.toolbar_title)).setText(getResources().getString(R.string.Page_title_Contact_Us));
        myToolbar.setNavigationIcon(R.drawable.ic_back_navigation);
        ImageView sercleLay = (ImageView) findViewById(R.id.sercleLay);
        ResourceUtility.circleColor(sercleLay, R.drawable.ic_toll);
        ArrayList<BankInfoDT> bankInfoList = (ArrayList<BankInfoDT>) getIntent().getSerializableExtra("bankInfoList");
        // Each record overwrites the same fields, so with several records the last one's values
        // are shown. With an empty list every field stays null, and every contact control below is
        // hidden.
        Iterator<BankInfoDT> it = bankInfoList.iterator();
        while (it.hasNext()) {
            BankInfoDT bankInfoDT = it.next();
            this.phoneNum = bankInfoDT.getPhoneNum();
            this.URL = bankInfoDT.getURL();
            this.emailStr = bankInfoDT.getEmail();
            this.tollFree = bankInfoDT.getTollFree();
            this.Info = bankInfoDT.getBankInfo();
        }
        ImageView phoneBtn = (ImageView) findViewById(R.id.callBtn);
        ResourceUtility.circleColor(phoneBtn, R.drawable.ic_tel);
        phoneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // DIAL opens the dialer with the number filled in but does not place the call.
                BankInfo.this.startActivity(new Intent("android.intent.action.DIAL", Uri.fromParts("tel", BankInfo.this.phoneNum, null)));
            }
        });
        if (this.phoneNum == null || this.phoneNum.equals("")) {
            phoneBtn.setVisibility(View.GONE);
        }
        ImageView emailBtn = (ImageView) findViewById(R.id.EmailBtn);
        ResourceUtility.circleColor(emailBtn, R.drawable.ic_email);
        emailBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SENDTO with a mailto URI offers only apps that handle email, with the subject
                // line prefilled as "Subject".
                Intent emailIntent = new Intent("android.intent.action.SENDTO", Uri.fromParts("mailto", BankInfo.this.emailStr.trim(), null));
                emailIntent.putExtra("android.intent.extra.SUBJECT", "Subject");
                BankInfo.this.startActivity(Intent.createChooser(emailIntent, "Send email..."));
            }
        });
        if (this.emailStr == null || this.emailStr.equals("")) {
            emailBtn.setVisibility(View.GONE);
        }
        ImageView mapBtn = (ImageView) findViewById(R.id.URLBtn);
        ResourceUtility.circleColor(mapBtn, R.drawable.ic_web);
        mapBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored URL is parsed unchanged and handed to whichever app can VIEW it.
                BankInfo.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(BankInfo.this.URL)));
            }
        });
        if (this.URL == null || this.URL.equals("")) {
            mapBtn.setVisibility(View.GONE);
        }
        TextView infoTxt = (ITextView) findViewById(R.id.infoTxt);
        infoTxt.setText(this.Info);
        if (this.Info == null || this.Info.equals("")) {
            infoTxt.setVisibility(View.GONE);
        }
        TextView tollFreeTxt = (ITextView) findViewById(R.id.tollFreeTxt);
        // Underlined to mark it as tappable. Like the buttons above, the toll-free view is hidden
        // when its value is null or empty.
        tollFreeTxt.setText(Html.fromHtml("<u>" + this.tollFree + "</u>"));
        tollFreeTxt.setClickable(true);
        if (this.tollFree == null || this.tollFree.equals("")) {
            tollFreeTxt.setVisibility(View.GONE);
        }
        tollFreeTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toll-free number is trimmed before dialing, unlike the phone button, which
                // passes phoneNum as stored.
                BankInfo.this.startActivity(new Intent("android.intent.action.DIAL", Uri.fromParts("tel", BankInfo.this.tollFree.trim(), null)));
            }
        });
        // The toolbar's back arrow behaves the same as the system back button.
        myToolbar.setNavigationOnClickListener(v -> {
            onBackPressed();
        });
    }

    @Override
    public void onResume() {
        // Reapplies the language taken from the user map stored in onCreate, using the same "ar"
        // rule, each time the screen resumes.
        super.onResume();
        String curLang = this.user.get("languageLocal");
        Objects.requireNonNull(curLang);
        if (!curLang.contains("ar")) {
            MyLocale.setLocaleEn(this);
        } else {
            MyLocale.setLocaleAr(this);
        }
    }
}
