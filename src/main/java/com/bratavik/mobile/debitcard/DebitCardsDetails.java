/*
 * Shows one debit card's details, taking every value from string extras of the intent that started
 * the screen. onCreate copies those extras into fields and into two sets of text views, then wires
 * two buttons. The transaction history button passes four of the fields on to
 * CardsTransactionHistoryPeriodAct. The floating shortcut button opens a dialog, and the chosen
 * entry goes with the fields to MenuSelector. Both click handlers read the fields that onCreate
 * fills, so those fields hold values only after onCreate has run.
 */
package com.bratavik.mobile.debitcard;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bratavik.mobile.R;
import com.bratavik.mobile.creditcard.CardsTransactionHistoryPeriodAct;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.cards.debit.CardsDT;

public class DebitCardsDetails extends TemplateMng {

    /**
     * Null when the starting intent has no "shadowAccount" extra; the shortcut dialog acts on a
     * selection only when this is non-null.
     */
    private String shadowAccount;
    private String hashCardNum;
    private String cardName;
    private String expiryDate;
    private String cardTrack;
    private String status;
    private String primaryAccount;
    public ITextView hashCardNumView;
    public ITextView nameOnCardView;
    public ITextView statusView;
    public ITextView expiryDateView;

    private ITextView cardNumTxt;
    private ITextView cardNameTxt2;
    private ITextView cardNameTxt;
    private ITextView expiryDateTxt;
    private ITextView cardTrackTxt;
    private ITextView cardStatusTxt;
    private ITextView primaryAccountTxt;
    private IButton transHistBtn;
    private LinearLayout cardImageLy;

    /**
     * Holds the same "expiryDate" extra as expiryDate and is shown in expiryDateView.
     */
    public String expiryDateText;

    public DebitCardsDetails() {

        // The superclass receives the layout and page title; every findViewById call in onCreate
        // relies on this layout holding the requested id.
        super(R.layout.card_debit_deails_activity, R.string.Page_title_card_details);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run first so the layout from the constructor is in place before any view lookup
        // below.
        super.onCreate(savedInstanceState);

        // findViewById returns null for an id missing from the layout, so a missing view fails
        // later at its setText call; a view of another type fails here at the cast.
        cardNumTxt=(ITextView)findViewById(R.id.cardNumTxt);
        cardNameTxt2=(ITextView)findViewById(R.id.cardNameTxt2);
        cardNameTxt=(ITextView)findViewById(R.id.cardNameTxt);
        expiryDateTxt=(ITextView)findViewById(R.id.expiryDateTxt);
        hashCardNumView = (ITextView) findViewById(R.id.text1);
        nameOnCardView = (ITextView) findViewById(R.id.text2);
        statusView = (ITextView) findViewById(R.id.text3);
        expiryDateView = (ITextView) findViewById(R.id.text4);
        cardTrackTxt=(ITextView)findViewById(R.id.cardTrackTxt);
        cardStatusTxt=(ITextView)findViewById(R.id.cardStatusTxt);
        primaryAccountTxt=(ITextView)findViewById(R.id.primaryAccountTxt);
        cardImageLy=(LinearLayout)findViewById(R.id.cardImageLy);



        // Each extra is read by key; a key the sender did not put yields null.
        hashCardNumView.setText(getIntent().getStringExtra("hashCardNum"));
        nameOnCardView.setText(getIntent().getStringExtra("nameOnCard"));
        statusView.setText(getIntent().getStringExtra("status"));
        expiryDateText = getIntent().getStringExtra("expiryDate");

        shadowAccount = getIntent().getStringExtra("shadowAccount");

        hashCardNum = getIntent().getStringExtra("hashCardNum");

        cardName = getIntent().getStringExtra("nameOnCard");

        expiryDate = getIntent().getStringExtra("expiryDate");

        cardTrack = getIntent().getStringExtra("cardTrack");

        primaryAccount = getIntent().getStringExtra("primaryAccount");

        status = getIntent().getStringExtra("status");

        // The same debit card image is set for every card, whatever the extras hold.
        cardImageLy.setBackgroundResource(R.drawable.mastercarddebit);

        expiryDateView.setText(expiryDateText);

        cardNumTxt.setText(hashCardNum);
        // The card name is shown in two views, cardNameTxt2 and cardNameTxt.
        cardNameTxt2.setText(cardName);
        cardNameTxt.setText(cardName);
        expiryDateTxt.setText(expiryDate);
        cardTrackTxt.setText(cardTrack);
        cardStatusTxt.setText(status);
        primaryAccountTxt.setText(primaryAccount);


        FloatingActionButton shortcutFloatingButton = findViewById(R.id.shourtCutBtn);
        shortcutFloatingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMenuDialog();
            }
        });

        transHistBtn = findViewById(R.id.transHistoryBtn);
        transHistBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Swaps in the pressed drawable as feedback before the next screen opens.
                transHistBtn.setBackgroundResource(R.drawable.pressed_porder_button);

                // Only shadowAccount, hashCardNum, primaryAccount and nameOnCard are forwarded;
                // expiry date, track and status stay on this screen.
                Intent intent = new Intent(DebitCardsDetails.this, CardsTransactionHistoryPeriodAct.class);
                Log.e("12  Request>>>>>>","shadowAccount set: "+(shadowAccount != null));
                intent.putExtra("shadowAccount", shadowAccount);
                intent.putExtra("hashCardNum", hashCardNum);
                intent.putExtra("primaryAccount", primaryAccount);
                intent.putExtra("nameOnCard", cardName);
                startActivity(intent);

            }
        });
    }

    /**
     * Builds a themed list dialog of shortcut actions for this card and shows it right away.
     */
    public void showMenuDialog() {
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(this, R.style.CustomDialogTheme);
        final AlertDialog.Builder builder = new AlertDialog.Builder(contextThemeWrapper);
        // The title starts with a non-breaking space parsed from HTML, followed by the shortcuts
        // string.
        builder.setTitle(Html.fromHtml("&nbsp;") +
                getResources().getString(R.string.shortcuts));

        // The list entries come from the card_menu_deb string array; the index "which" in the
        // click handler points into the same order.
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                R.layout.select_dialog_item, getResources().getStringArray(R.array.card_menu_deb));

        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The selected label text itself, not its index, is what MenuSelector receives.
                String menu = adapter.getItem(which);
                Log.e("1  Request>>>>>>","shadowAccount set: "+(shadowAccount != null));
                // With no shadow account the tap does nothing beyond the dialog closing as a list
                // dialog does after a tap on an item.
                if (shadowAccount!=null) {
                    // The card carries what this screen was started with, as the list hands it on.
                    CardsDT card = new CardsDT();
                    card.setShadowAccount(shadowAccount);
                    card.setCardHolderName(cardName);
                    card.setHashCardNumber(hashCardNum);
                    card.setCardStatus(status);
                    card.setExpiryDate(expiryDate);
                    card.setCardTrack(cardTrack);
                    card.setPrimaryAccount(primaryAccount);
                    // "blocked" is read straight from the intent at tap time, since onCreate does
                    // not keep it in a field.
                    card.setBlocked(getIntent().getStringExtra("blocked"));

                    // MenuSelector gets this activity and the label, so which action runs depends
                    // on the exact text of the array entry.
                    new MenuSelector(DebitCardsDetails.this).handleCardAction(card, menu);
                }
            }
        });

        builder.show();
    }

}
