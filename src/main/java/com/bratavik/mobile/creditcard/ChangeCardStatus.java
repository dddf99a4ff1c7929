/*
 * Lets the user choose a new status for one card and passes that choice on to
 * ChangeCardStatusConf. onCreate fills the card fields from the launching intent and picks a card
 * image from the first six digits of the card number. It then calls getTextTab, which fetches the
 * status rows asynchronously and fills the spinner, with a prompt row placed first. The spinner
 * listener stores the chosen description and code in newStatusDesc and newStatusCode, and the next
 * button reads both. onActivityResult can replace the shown card and shadowAcc when a card comes
 * back with request code 400.
 */
package com.bratavik.mobile.creditcard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;

import com.bratavik.mobile.R;
import com.bratavik.mobile.adapter.MyTextTabListAdapter;
import com.bratavik.mobile.common.JSONParserNew;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.mobile.ui.ITextView;
import com.bratavik.ws.datatransfer.meps.creditcard.cardlist.CardsTypeUser;
import com.bratavik.ws.datatransfer.texttab.TextTabDT;
import com.bratavik.ws.datatransfer.texttab.TextTabReqDT;
import com.bratavik.ws.datatransfer.texttab.TextTabRespDT;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangeCardStatus extends TemplateMng {

    public ITextView cardNumberView, cardNameView, statusDescView, errorMessageView;
    public IButton nextButton, clearButton;
    public Spinner statusSpinner;
    /**
     * Holds the spinner rows in adapter order, with the prompt row at index 0, so a spinner
     * position indexes it directly; it stays null until getTextTab gets a successful reply.
     */
    public ArrayList<TextTabDT> statusList;
    public MyTextTabListAdapter statusAdapter;
    /**
     * Written by the spinner listener and read by the next button; a null newStatusCode means no
     * selection has been recorded yet.
     */
    public String newStatusDesc, newStatusCode;
    /**
     * Card number forwarded as shadowAccount; it is set from the intent in onCreate and replaced
     * by the card number of a card returned to onActivityResult, and other code reads it through
     * getShadowAccount.
     */
    private String shadowAcc;
    public LinearLayout cardImageLayout;
    public JSONParserNew jsonParser = new JSONParserNew();

    /**
     * Passes the layout and title resources to TemplateMng; every id looked up in onCreate must
     * exist in card_change_status.
     */
    public ChangeCardStatus() {
        super(R.layout.card_change_status, R.string.Page_title_change_card_status);
    }

    /**
     * method to get the card statuses from backend
     */

    public void getTextTab(){

        SessionManager session = new SessionManager(this);
        HashMap<String, String> detail = session.getSessionDetails();
        MyRetrofit myRetrofit = new MyRetrofit(this);
        TextTabReqDT textReq = new TextTabReqDT();
        textReq.setLang(detail.get("language"));
        textReq.setTabId("1949");
        // The same two values are checked again on tabEng in onResponse, so rows outside them are
        // dropped even if the server returns them.
        textReq.setWhereSt("AND TAB_ENT IN(2,3)");
        // authMethod prepares the request for textTab/getTextTabNo and returns it as an object
        // that is cast back; that returned object, not textReq, is what gets sent.
        TextTabReqDT textTabReq = (TextTabReqDT) myRetrofit.authMethod(textReq, "textTab/getTextTabNo", "");

        // The call is asynchronous: getTextTab returns at once, and the spinner is filled later on
        // the callback.
        MyRetrofit.getInstance().create(this).getTextTabNo(textTabReq).enqueue(new Callback<TextTabRespDT>() {
            @Override
            public void onResponse(@NonNull Call<TextTabRespDT> call, @NonNull Response<TextTabRespDT> response) {

                try {
                    // Only an error code of "0" counts as success, compared without case; any
                    // other code or a null body leaves the spinner as it was and shows no message.
                    if (response.body() != null && response.body().getErrorCode().equalsIgnoreCase("0")) {
                        statusList = new ArrayList<>();
                        for (int i = 0; i < response.body().getTextTabDt().size(); i++) {
                            TextTabDT selectedStatus = response.body().getTextTabDt().get(i);
                            if (selectedStatus.getTabEng().equals("3") || selectedStatus.getTabEng().equals("2")) {
                                statusList.add(selectedStatus);
                            }
                        }
                        // A row carrying only the prompt text is inserted at index 0 after
                        // filtering, so real statuses start at position 1; for example, server
                        // codes 2, 3 and 5 become [prompt, 2, 3].
                        TextTabDT emptyValue = new TextTabDT();
                        emptyValue.setDescription(getString(R.string.selectNewStatus));
                        statusList.add(0, emptyValue);
                        statusAdapter = new MyTextTabListAdapter(ChangeCardStatus.this, statusList);
                        statusSpinner.setAdapter(statusAdapter);
                        statusAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<TextTabRespDT> call, @NonNull Throwable t) {
                // Only a transport failure writes to the error text; the spinner keeps whatever
                // adapter it already had.
                errorMessageView.setText(R.string.connectionError);
            }
        });
    }

    /**
     * Handles the card returned from the card selection screen.
     */

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            // A result with any other request code is handled only by the superclass call above.
            if (requestCode == 400) {
                if (data.getSerializableExtra("DT") != null) {
                    // The masked number is displayed, while the full card number goes into
                    // shadowAcc for the next button to forward.
                    CardsTypeUser cardsTypeUser = (CardsTypeUser) data.getSerializableExtra("DT");
                    cardNameView.setText(cardsTypeUser.getNameOnCard());
                    cardNumberView.setText(cardsTypeUser.getHashCardNumber());
                    shadowAcc = cardsTypeUser.getCardNumber();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        cardNumberView = findViewById(R.id.text1);
        cardNameView = findViewById(R.id.text2);
        statusDescView = findViewById(R.id.text3);
        cardImageLayout = findViewById(R.id.cardImageLy);
        errorMessageView = findViewById(R.id.errorMessagesTxt);
        statusSpinner = findViewById(R.id.newStatusList);

        String cardNumber = getIntent().getStringExtra("cardNum");
        // The first six characters choose the card background; a prefix not listed in the cases
        // leaves the layout's own background.
        String bin = cardNumber.substring(0, 6);

        switch (bin) {
            case "512781":
                cardImageLayout.setBackgroundResource(R.drawable.mastercardstandard);
                break;
            case "521579":
                cardImageLayout.setBackgroundResource(R.drawable.mastercardworld);
                break;
            case "541529":
                cardImageLayout.setBackgroundResource(R.drawable.mastercardwrldelite);
                break;
            case "515897":
                cardImageLayout.setBackgroundResource(R.drawable.mastercardtitanium);
                break;

        }
        cardNumberView.setText(getIntent().getStringExtra("cardNum"));
        cardNameView.setText(getIntent().getStringExtra("cardName"));
        statusDescView.setText(getIntent().getStringExtra("statusDesc"));
        shadowAcc = getIntent().getStringExtra("shadowAccount");

        // Called after the views are bound, because its callback writes to statusSpinner and
        // errorMessageView.
        getTextTab();

        statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                // A position maps straight into statusList because the adapter was built from that
                // same list; choosing position 0 copies the prompt row's description and code.
                TextTabDT selectedStatus = statusList.get(position);
                newStatusDesc = selectedStatus.getDescription();
                newStatusCode = selectedStatus.getTabEng();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        nextButton = findViewById(R.id.nextBtn);

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A null code blocks navigation and shows the prompt text as the error message.
                if (newStatusCode == null) {
                    errorMessageView.setText(R.string.selectNewStatus);
                } else {
                    try {
                        Intent fetchSupplierPageIntent = new Intent(ChangeCardStatus.this, ChangeCardStatusConf.class);
                        fetchSupplierPageIntent.putExtra("cardName", cardNameView.getText().toString());
                        fetchSupplierPageIntent.putExtra("cardNum", cardNumberView.getText().toString());
                        // Read through getShadowAccount so that a card returned to
                        // onActivityResult replaces the one from the launch intent.
                        fetchSupplierPageIntent.putExtra("shadowAccount", getShadowAccount(ChangeCardStatus.this));
                        fetchSupplierPageIntent.putExtra("newStatusDesc", newStatusDesc);
                        fetchSupplierPageIntent.putExtra("newStatusCode", newStatusCode);
                        startActivity(fetchSupplierPageIntent);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });

        clearButton = findViewById(R.id.clearBtn);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Relaunches this screen with the same intent and finishes the current one; the
                // new instance runs onCreate again, which resets the selection and fetches the
                // statuses again.
                startActivity(getIntent());
                finish();
            }
        });
    }

    /**
     * @param _this the screen to read from
     * @return the shadow account of the selected card
     */

    public static String getShadowAccount(ChangeCardStatus _this) {
        return _this.shadowAcc;
    }

}
