/*
 * Wires the CliQ home screen's buttons once initView has bound them. The send, request, settings
 * and QR buttons each start another activity. The recipients and activity buttons only show a
 * coming-soon alert.
 */
package com.bratavik.mobile.iburaq;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.bratavik.mobile.R;
import com.bratavik.mobile.design.TemplateMng;

/**
 * Entry screen for CliQ features. Send money opens the single credit transfer tabs, settings opens
 * CasManagement, request money opens the payment request tabs, and QR payment opens QRPayment.
 */
public class CliqMainAjib extends TemplateMng {

    private Button sendMoneyBTN;
    private Button reqMoneyBTN;
    private Button recipentsBTN;
    private Button settingsBTN;
    private Button activityBTN;
    private Button QRPaymentBTN;

    public CliqMainAjib() {
        super(R.layout.ajib_welcome_cliq_page, R.string.page_title_cliq_main);
    }

    /**
     * Binds all six buttons. onCreate attaches a listener to each one, so every ID must exist in
     * the layout.
     */
    private void initView() {
        this.sendMoneyBTN = (Button) findViewById(R.id.sendMoneyBTN);
        this.reqMoneyBTN = (Button) findViewById(R.id.reqMoneyBTN);
        this.activityBTN = (Button) findViewById(R.id.ActivityBTN);
        this.recipentsBTN = (Button) findViewById(R.id.recipentsBTN);
        this.settingsBTN = (Button) findViewById(R.id.settingsBTN);
        this.QRPaymentBTN = (Button) findViewById(R.id.QRPaymentBTN);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();

        sendMoneyBTN.setOnClickListener((view) -> startActivity(new Intent(CliqMainAjib.this, SingleCreditTransferTabActivity.class)));

        reqMoneyBTN.setOnClickListener((view) -> startActivity(new Intent(CliqMainAjib.this, CreatePaymentRequestTabActivity.class)));

        this.settingsBTN.setOnClickListener((view) -> startActivity(new Intent(CliqMainAjib.this, CasManagement.class)));

        // This is a placeholder action. Passing null as the positive listener means OK only closes
        // the alert.
        this.recipentsBTN.setOnClickListener((view) -> new AlertDialog.Builder(this)
                .setTitle(R.string.coming_soon)
                .setMessage(R.string.coming_soon_label)
                .setPositiveButton(R.string.ok, null)
                .setIcon(android.R.drawable.ic_dialog_alert).show());

        this.activityBTN.setOnClickListener((view) -> new AlertDialog.Builder(this)
                .setTitle(R.string.coming_soon)
                .setMessage(R.string.coming_soon_label)
                .setPositiveButton(R.string.ok, null)
                .setIcon(android.R.drawable.ic_dialog_alert).show());

        this.QRPaymentBTN.setOnClickListener((view) -> startActivity(new Intent(CliqMainAjib.this, QRPayment.class)));
    }
}
