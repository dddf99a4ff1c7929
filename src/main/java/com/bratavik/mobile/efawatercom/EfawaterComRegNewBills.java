/*
 * Lets a user register a bill: they pick a category and then a biller on two child screens, choose
 * a service type loaded from the server for that biller, and enter a billing number and a
 * nickname. Choosing a biller calls getServiceList, which fills the spinner and the
 * serviceTypeList field. Spinner selections copy the chosen type into serviceTypeDesc and
 * serviceTypeCode, and registerBill later sends that code. When the screen is opened with KEY set
 * to FromEfawaterComPayBillsSucc, the biller, service type and billing number arrive prefilled and
 * locked, and flag is cleared so spinner callbacks leave them alone. A successful registration
 * opens EfawaterComRegNewBillsSucc and closes this screen.
 */
package com.bratavik.mobile.efawatercom;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bratavik.efawatercom.datatransfer.MyWcSrviceType;
import com.bratavik.efawatercom.datatransfer.ResponseCommonDT;
import com.bratavik.mobile.R;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.mobile.ui.IButton;
import com.bratavik.ws.efawatercom.EfawateerComReqDT;
import com.bratavik.ws.efawatercom.ServiceTypeRespDT;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressWarnings({"rawtypes"})
public class EfawaterComRegNewBills extends TemplateMng {

	public EfawaterComRegNewBills() {
		super(R.layout.e_fawater_reg_new_bills, R.string.Page_title_bill_registration);
	}

	// Creating field variables
	private IButton submitBtn;

	private ScrollView scroll;

	private TextView errorMessagesTxt;

	private TextView categoryTView;
	private TextView billerCodeTView;
	private RelativeLayout categoryLay;
	private RelativeLayout billerCodeLay;

	private Spinner serviceTypeSpinnerList;

	// Service types from the server with a placeholder at index 0, so list indices match spinner
	// positions; it stays null until getServiceList receives a non-empty list.
	private ArrayList<MyWcSrviceType> serviceTypeList;
	private String serviceTypeDesc;
	// Code sent as the service type; null means no type has been picked yet, and the submit
	// handler rejects that.
	private String serviceTypeCode;

	// Set only by the category picker result; the biller picker will not open while this is null
	// or empty.
	private String categoryCode;
	private String billerCode;
	private String billerDesc;
	private String billingNo;

	private TextInputEditText billingNoTView;
	private TextInputEditText billNicknameTView;

	private TextInputLayout billingNoLayout;
	private TextInputLayout billNicknameLayout;

	private MyWcSrviceType serviceType;

	// True in the normal flow and false when the form is prefilled. When false, spinner selections
	// do not replace serviceTypeCode and the listener never reads serviceTypeList, which is still
	// null in that case.
	private boolean flag = true;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only RESULT_OK results are handled. The codes 500 and 600 are the ones the category and
		// biller click listeners use to start their pickers, so a cancelled picker leaves the
		// earlier choice in place.
		switch (resultCode) {
			case RESULT_OK:
				switch (requestCode) {
					case 500:
						categoryCode = data.getStringExtra("categoryCode");
						String categoryDesc = data.getStringExtra("categoryDesc");
						categoryTView.setText(categoryDesc);
						errorMessagesTxt.setText("");
						break;
					case 600:
						billerCode = data.getStringExtra("billerCode");
						billerDesc = data.getStringExtra("billerDesc");
						billerCodeTView.setText(billerDesc);
						errorMessagesTxt.setText("");
						// Each new biller reloads the service types, and the spinner adapter is
						// replaced when the server returns a non-empty list.
						getServiceList(billerCode);
						break;
				}
				break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		scroll = findViewById(R.id.Scroll);

		errorMessagesTxt = findViewById(R.id.errorMessagesTxt);

		categoryTView = findViewById(R.id.categoryTView);
		billerCodeTView = findViewById(R.id.billerCodeTView);
		serviceTypeSpinnerList = findViewById(R.id.serviceTypeList);
		billingNoTView = findViewById(R.id.billingNoTView);
		billNicknameTView = findViewById(R.id.billNicknameTView);

		billingNoLayout = findViewById(R.id.billingNoLayout);
		billNicknameLayout = findViewById(R.id.billNicknameLayout);

		billerCodeLay = findViewById(R.id.billerCodeLay);
		categoryLay = findViewById(R.id.categoryLay);

		serviceType = new MyWcSrviceType();

		// The null check comes first, so a missing KEY extra skips this block instead of throwing.
		if(getIntent().getStringExtra("KEY") != null && getIntent().getStringExtra("KEY").equalsIgnoreCase("FromEfawaterComPayBillsSucc")){

			billerCode = getIntent().getStringExtra("billerCode");
			billerDesc = getIntent().getStringExtra("billerDesc");
			serviceTypeCode = getIntent().getStringExtra("serviceType");
			serviceTypeDesc = getIntent().getStringExtra("serviceTypeDesc");
			billingNo = getIntent().getStringExtra("billingNo");

			categoryTView.setText(getIntent().getStringExtra("billerDesc"));
			billerCodeTView.setText(getIntent().getStringExtra("billerCode"));
			billingNoTView.setText(getIntent().getStringExtra("billNumber"));

			serviceType.setDesc(getIntent().getStringExtra("serviceTypeDesc"));
			// The spinner gets a one-item raw list that holds only the description, because the
			// code is already in serviceTypeCode from the extras.
			ArrayList serviceTypeArrayList = new ArrayList();
			serviceTypeArrayList.add(getIntent().getStringExtra("serviceTypeDesc"));

			flag = false;

			ArrayAdapter adapter = new ArrayAdapter(this, R.layout.simple_spinner_item,
					serviceTypeArrayList);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			serviceTypeSpinnerList.setAdapter(adapter);

			// Every prefilled input is disabled, including the category and biller layouts that
			// open the pickers.
			billerCodeLay.setEnabled(false);
			categoryTView.setEnabled(false);
			categoryLay.setEnabled(false);
			billerCodeTView.setEnabled(false);
			serviceTypeSpinnerList.setEnabled(false);
			billingNoTView.setEnabled(false);
		}

		categoryLay.setOnClickListener(v -> {
			Intent intent = new Intent(EfawaterComRegNewBills.this, Category.class);
			intent.putExtra("Postpaid", false);
			intent.putExtra("functionName", getIntent().getStringExtra("functionName"));
			// Postpaid false and the caller's functionName are passed on; the chosen category
			// comes back through onActivityResult with code 500.
			startActivityForResult(intent, 500);
		});

		billerCodeLay.setOnClickListener(v -> {
			// Billers are listed per category, so a category must be chosen first; otherwise only
			// an error message is shown.
			if (categoryCode != null && !categoryCode.equals("")) {
				Intent intent = new Intent(EfawaterComRegNewBills.this, Billers.class);
				intent.putExtra("categoryCode", categoryCode);
				intent.putExtra("Postpaid", false);
				intent.putExtra("functionName", getIntent().getStringExtra("functionName"));
				startActivityForResult(intent, 600);
			} else {
				errorMessagesTxt.setText(R.string.selectCategory);
			}
		});

		// Service Type Spinner
		serviceTypeSpinnerList
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> parent, View view, int position,
							long id) {
						// position indexes serviceTypeList directly and relies on the placeholder
						// that getServiceList inserts at index 0. Choosing the placeholder copies
						// its fields too, and it has only a description set.
						if (flag && serviceTypeList.size() > 0) {
							MyWcSrviceType myWcSrviceType = serviceTypeList.get(position);
							serviceTypeDesc = myWcSrviceType.getDesc();
							serviceTypeCode = myWcSrviceType.getCode();
						}
					}

					public void onNothingSelected(AdapterView<?> parent) {
					}
				});

		submitBtn = findViewById(R.id.submitBtn);

		submitBtn.setOnClickListener(v -> {
			// Checks run in order and stop at the first failure: biller, then service type, then
			// the text fields. Each message appears at the top of the form, so the scroll view is
			// moved there.
			if (billerCodeTView.getText().length() <= 0) {
				errorMessagesTxt.setText(R.string.selectBillerCode);
				scroll.scrollTo(0, 0);
			} else if (serviceTypeCode == null) {
				errorMessagesTxt.setText(R.string.selectServiceType);
				scroll.scrollTo(0, 0);
			} else {
				// validation checks both text fields every time, so both errors can show at once.
				if (validation())
					registerBill(billNicknameTView.getText().toString(), billingNoTView.getText().toString()
					);
			}
		});
	}

	// Returns false if either field is empty. Focus ends on the last empty field checked, which is
	// the nickname when both are empty. Setting an empty error on a valid field hides the message
	// left from an earlier attempt.
	private Boolean validation() {

		boolean status = true;

		if (billingNoTView.getText().length() <= 0) {
			billingNoLayout.setError(getString(R.string.enterBillingNumber));
			billingNoTView.requestFocus();
			status = false;
		} else {
			billingNoLayout.setError("");
		}

		if (billNicknameTView.getText().length() <= 0) {
			billNicknameLayout.setError(getString(R.string.enterBillNickname));
			billNicknameTView.requestFocus();
			status = false;
		} else {
			billNicknameLayout.setError("");
		}

		return status;
	}

	public void registerBill(final String billNickname, final String billingNumber) {

		// Back presses and outside taps cannot dismiss this dialog. Every path through the
		// callbacks below closes it.
		final ProgressDialog loading = new ProgressDialog(EfawaterComRegNewBills.this);
		loading.setCancelable(false);
		loading.setMessage(getResources().getString(R.string.loading));
		loading.show();

		// Only the branch code is read from the session details here.
		HashMap<String, String> info = new SessionManager(EfawaterComRegNewBills.this).getSessionDetails();

		EfawateerComReqDT request = new EfawateerComReqDT();
		request.setBranchCode(info.get("branchCode"));
		request.setBillerCode(billerCode);
		request.setServiceType(serviceTypeCode);
		request.setNickName(billNickname);
		request.setBillingNo(billingNumber);
		request.setConnModel("I");
		request.setFunctionName(getIntent().getStringExtra("functionName"));

		// The request goes to authMethod together with the regNewBills path and the function name,
		// and the object it returns is what gets sent, not the original request.
		EfawateerComReqDT authRequest = (EfawateerComReqDT) new MyRetrofit(EfawaterComRegNewBills.this).authMethod(request, "madfuatCom/regNewBills", getIntent().getStringExtra("functionName"));
		MyRetrofit.getInstance().createFawateerConn(EfawaterComRegNewBills.this).regNewBills(authRequest).enqueue(new Callback<ResponseCommonDT>() {
			@Override
			public void onResponse(@NonNull Call<ResponseCommonDT> call, @NonNull Response<ResponseCommonDT> response) {
				try {
					if (response.body() != null) {
						ResponseCommonDT result = response.body();
						// Only an error code of "0", ignoring case, counts as success. A null code
						// falls to the else branch and shows the server's message.
						if (result.getErrorCode() != null && result.getErrorCode().equalsIgnoreCase("0")) {
							// The success screen receives descriptions rather than codes, plus the
							// server's message. finish closes this form; the success screen starts
							// a new one when the user goes back.
							Intent intent = new Intent(EfawaterComRegNewBills.this, EfawaterComRegNewBillsSucc.class);
							intent.putExtra("functionName", getIntent().getStringExtra("functionName"));
							intent.putExtra("billerDesc", billerDesc);
							intent.putExtra("serviceTypeDesc", serviceTypeDesc);
							intent.putExtra("billingNo", billingNumber);
							intent.putExtra("billNickname", billNickname);
							intent.putExtra("errorMessage", result.getErrorMessage());
							startActivity(intent);
							finish();
						} else {
							loading.dismiss();
							errorMessagesTxt.setText(result.getErrorMessage());
							scroll.scrollTo(0, 0);
						}
					} else {
						loading.dismiss();
						CustomDialog.showDialogError(EfawaterComRegNewBills.this, getResources().getString(R.string.responseIsNull));
						scroll.scrollTo(0, 0);
					}
					// This covers the success branch, where the dialog is still showing when the
					// activity finishes.
					if (loading.isShowing())
						loading.dismiss();

				} catch (Exception e) {
					// An exception while handling the response is only printed, after the dialog
					// is closed, so the form stays usable.
					if (loading.isShowing())
						loading.dismiss();

					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(@NonNull Call<ResponseCommonDT> call, @NonNull Throwable t) {
				if (loading.isShowing())
					loading.dismiss();
				CustomDialog.showDialogError(EfawaterComRegNewBills.this, getResources().getString(R.string.connectionError));
				scroll.scrollTo(0, 0);
				// Network and conversion failures end here; the throwable's message is logged
				// under the onFailure tag.
				Log.e("onFailure >>>>", "Error RESPONSE:" + t.getMessage());
			}
		});
	}

	// Fetches the service types for billCode and puts them in the spinner; the non-cancelable
	// dialog blocks input until a callback runs. A missing clientID is sent as an empty string,
	// and the other session values are sent as they are.
	public void getServiceList(final String billCode) {

		final ProgressDialog loading = new ProgressDialog(EfawaterComRegNewBills.this);
		loading.setCancelable(false);
		loading.setMessage(getResources().getString(R.string.loading));
		loading.show();

		HashMap<String, String> userInfo = new SessionManager(EfawaterComRegNewBills.this).getSessionDetails();

        MyRetrofit retrofit = new MyRetrofit(EfawaterComRegNewBills.this);

		EfawateerComReqDT request = new EfawateerComReqDT();
		request.setLang(userInfo.get("language"));
		request.setClientId(userInfo.get("clientID") == null ? "" : (userInfo.get("clientID")));
		request.setCustomerNo(userInfo.get("customerNumber"));
		request.setBillerCode(billCode);
		request.setFunctionName(getIntent().getStringExtra("functionName"));
		request.setProjectModel("Postpaid");
		request.setConnModel("I");

		// The request is authorised with the payBillConf path and then sent through the
		// serviceType endpoint.
		EfawateerComReqDT authReq = (EfawateerComReqDT) retrofit.authMethod(request, "madfuatCom/payBillConf", getIntent().getStringExtra("functionName"));
		MyRetrofit.getInstance().createFawateerConn(EfawaterComRegNewBills.this).serviceType(authReq).enqueue(new Callback<ServiceTypeRespDT>() {
			@Override
			public void onFailure(@NonNull Call<ServiceTypeRespDT> call, @NonNull Throwable t) {
				if (loading.isShowing())
					loading.dismiss();
				CustomDialog.showDialogError(EfawaterComRegNewBills.this, getResources().getString(R.string.connectionError));
				scroll.scrollTo(0, 0);
			}

			@Override
			public void onResponse(@NonNull Call<ServiceTypeRespDT> call, @NonNull Response<ServiceTypeRespDT> response) {
                try {
                    if (response.body() != null) {

                        // This local variable shadows the field. The field changes only after the
                        // list is found non-empty and the placeholder has been added.
                        ArrayList<MyWcSrviceType> serviceTypeList = response.body().getWcSrviceTypeList();

                        // getErrorCode is called without a null check, so a null code throws and
                        // ends in the catch block, which only closes the dialog.
                        if (response.body().getErrorCode().equalsIgnoreCase("0")) {
                            // An empty list changes nothing on screen and leaves serviceTypeList
                            // as it was.
                            if (serviceTypeList.size() > 0) {
                                ArrayList<MyWcSrviceType> list = response.body().getWcSrviceTypeList();
                                MyWcSrviceType myWcSrviceTypee = new MyWcSrviceType();
                                myWcSrviceTypee.setDesc(getResources().getString(R.string.selectServiceType));

                                // The placeholder takes index 0 and shifts the server items by
                                // one, so spinner positions and serviceTypeList indices stay
                                // equal.
                                list.add(0, myWcSrviceTypee);
                                Spinner spinner = serviceTypeSpinnerList;
                                spinner.setAdapter(new MyServiceTypeListAdapter(EfawaterComRegNewBills.this, list));

                                // An enqueued Retrofit call reports isExecuted as true, so inside
                                // this callback the field is always updated.
                                if (call.isExecuted()) {
                                    EfawaterComRegNewBills.this.serviceTypeList = list;
                                }
                            }
                        } else {
                            errorMessagesTxt.setText(response.body().getErrorMessage());
                            scroll.scrollTo(0, 0);
                        }

                        loading.dismiss();

                    } else {
                        loading.dismiss();
                        CustomDialog.showDialogError(EfawaterComRegNewBills.this, getResources().getString(R.string.responseIsNull));
                        scroll.scrollTo(0, 0);
                    }
                    if (loading.isShowing())
                        loading.dismiss();

                } catch (Exception e) {
                    if (loading.isShowing())
                        loading.dismiss();
                    e.printStackTrace();
                }
			}
		});
	}
}
