/*
 * Backs a list of option rows, each a title and an icon taken from two parallel arrays, and turns
 * a tap on a row into a screen launch. The key passed to the constructor picks one dispatch table
 * inside the row click listener; most tables go by row position, while the main menu table
 * compares the row's title with localized strings. Before most screens open, checkAuthority sends
 * a function code to the client authority endpoint, waits for the reply and stores its error code
 * and message in authResult, which the caller reads right after. A code of "0" opens the screen,
 * any other code shows the returned message, and a failed call shows a general error. Some rows
 * open another OptionsMenu with new titles, icons and an indicator instead. QuickLoanInfoCallback
 * reuses the same authority check through static accessors once a quick loan info reply arrives.
 */
package com.bratavik.mobile.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bratavik.mobile.R;
import com.bratavik.mobile.beneficiary.BeneficiaryType;
import com.bratavik.mobile.blc.BlcTabActivity;
import com.bratavik.mobile.cardless.AcoTabActivity;
import com.bratavik.mobile.cards.prepaid.PrePaidCardsMain;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyApplication;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.creditcard.Cards;
import com.bratavik.mobile.creditcard.dt.Card;
import com.bratavik.mobile.creditcard.dt.CardFullDet;
import com.bratavik.mobile.creditcard.dt.CardInformationRespDT;
import com.bratavik.mobile.dashboard.OptionsMenu;
import com.bratavik.mobile.debitcard.DebitCards;
import com.bratavik.mobile.efawatercom.EfawaterComInquiry;
import com.bratavik.mobile.efawatercom.PrePaidCard;
import com.bratavik.mobile.efawatercom.RegisteredBills;
import com.bratavik.mobile.iburaq.CliqMainAjib;
import com.bratavik.mobile.iburaqRegistration.CliqRegistration;
import com.bratavik.mobile.iburaqRegistration.CliqTransactionHistory;
import com.bratavik.mobile.iburaqaliasmanagement.AliasesListManagement;
import com.bratavik.mobile.iburaqsendpayment.SendPayment;
import com.bratavik.mobile.kyc.MainKYC;
import com.bratavik.mobile.loans.loans.QuickLoan;
import com.bratavik.mobile.loans.loans.dt.QuickLaonInfoRespDT;
import com.bratavik.mobile.loyalty.MainLoyaltyActivity;
import com.bratavik.mobile.more.ChangePassword;
import com.bratavik.mobile.more.ChangeTraPassword;
import com.bratavik.mobile.more.Murabaha;
import com.bratavik.mobile.more.PersonalDetails;
import com.bratavik.mobile.more.RenameAccount;
import com.bratavik.mobile.payments.CreditCardSettlement;
import com.bratavik.mobile.openaccount.OpenAccount;
import com.bratavik.mobile.payments.QudsPayments;
import com.bratavik.mobile.postdatechequebook.PostDateChequeBook;
import com.bratavik.mobile.registerIVR._01_RegisterToIVR;
import com.bratavik.mobile.transfer.TransferBetweenMyAccount;
import com.bratavik.mobile.transfer.TransferInsideTheBank;
import com.bratavik.mobile.transfer.TransferInternational;
import com.bratavik.mobile.transfer.TransferLocal;
import com.bratavik.mobile.workflow.Workflow;
import com.bratavik.ws.datatransfer.RequestCommonDT;
import com.bratavik.ws.datatransfer.ResponseCommonDT;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Custom options menu adapter.
public class OptionsMenuAdapter extends BaseAdapter {
	/**
	 * Created once from the activity and reused for every row that getView inflates.
	 */
	private LayoutInflater thisInflater;
	/**
	 * menu_items holds the row titles. authResult holds the error code and message of the most
	 * recent authority check; each check replaces it, and it stays null until the first call that
	 * returns without throwing.
	 */
	private String[] menu_items, authResult;
	/**
	 * Icon resource ids, one per title; getView reads both arrays at the same position, so this
	 * array must be at least as long as menu_items.
	 */
	private int[] menu_icons;
	/**
	 * Serves as the context for inflating, resources and intents, and as the component that starts
	 * every target screen.
	 */
	private Activity activity;

	private List<CardFullDet> cardFullDetails;
	private CardInformationRespDT cardInformationRespDT;

	/**
	 * key selects the branch in the click listener: "cards", "mainMenu", "transfer", "bills",
	 * "E-SADAD" or "CLIQ"; any other value makes taps do nothing.
	 */
	private String key, warningFlag;
	private static final String TAG = "OptionsMenuAdapter";
	private Card selectedCard;
	/**
	 * Session details are read once here; checkAuthority reads a fresh copy on each call instead
	 * of using this map.
	 */
	public SessionManager sessionManager;
	private HashMap<String, String> user;

	/**
	 * The arrays are stored by reference, so later changes made by the caller show up in the rows.
	 */
	public OptionsMenuAdapter(Activity ThisActivity, String[] values, int[] imageids, String keyValue, String warningFlag) {
		this.activity = ThisActivity;
		this.thisInflater = LayoutInflater.from(ThisActivity);
		menu_items = values;
		menu_icons = imageids;
		this.key = keyValue;
		this.warningFlag = warningFlag;
		sessionManager = new SessionManager(activity);
		user = sessionManager.getSessionDetails();

	}

	// Used by the quick loan callback to run the authority check of the given adapter.
	public static boolean requestAuthority(OptionsMenuAdapter adapter, String funcName) {
		// Returns the same boolean as checkAuthority; the caller then reads the code and message
		// through getAuthResult.
		return adapter.checkAuthority(funcName);
	}

	public static String[] getAuthResult(OptionsMenuAdapter adapter) {
		// Returns the live array rather than a copy, so it always reflects whichever check ran
		// last.
		return adapter.authResult;
	}

	public static Activity getActivity(OptionsMenuAdapter adapter) {
		return adapter.activity;
	}

	/**
	 * Returns true only when the endpoint answered with a body; the caller must then test
	 * authResult[0] to know whether the function is allowed.
	 */
	private boolean checkAuthority(String funcName) {

		// Read per call, so language, client id and customer number are current at the moment of
		// the tap.
		HashMap<String, String> user = new SessionManager(activity).getSessionDetails();
		final MyRetrofit retrofit = new MyRetrofit(activity);
		RequestCommonDT requestCommonDT = new RequestCommonDT();
		requestCommonDT.setLang(user.get("language"));
		requestCommonDT.setClientId(user.get("clientID"));
		requestCommonDT.setCustomerNo(user.get("customerNumber"));
		requestCommonDT.setFunctionName(funcName);
		// The request passes through retrofit.authMethod together with the endpoint path and the
		// function code, and its return value, not requestCommonDT, is the body that gets sent.
		RequestCommonDT body = retrofit.authMethod(requestCommonDT, "clientAuthority/getClientAuthorityN", funcName);
		Call<ResponseCommonDT> call_authority = MyRetrofit.getInstance().create(activity).getClientAuthorityN(body);

		try {
			// execute() is synchronous, so the calling thread waits here until the reply arrives
			// or the call throws.
			Response<ResponseCommonDT> response = call_authority.execute();
			// A new array replaces the old one only after execute() returns; if execute() throws,
			// authResult keeps the previous result.
			authResult = new String[2];
			if (response.body() != null) {
				// A missing error code is mapped to "0", so a reply without one counts as allowed.
				// For example, code null yields {"0", message} and the screen opens, while code
				// "5" yields {"5", message} and that message is shown.
				authResult[0] = response.body().getErrorCode() == null ? "0" : response.body().getErrorCode();
				authResult[1] = response.body().getErrorMessage();
				return true;
			} else {
				// A response without a body returns false, which leaves a fresh array holding two
				// nulls; callers then show the general error without reading it.
				return false;
			}

		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}

	}

	@Override
	public int getCount() {
		// The row count comes from the titles alone; the length of menu_icons is not checked.
		return menu_items.length;
	}

	@Override
	public Object getItem(int index) {
		// The position itself serves as the item, boxed as an Integer.
		return index;
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(final int i, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated and its three views are cached in a holder. A recycled row reuses
		// the holder stored in its tag, so the views are looked up only once.
		if (convertView == null) {
			convertView = this.thisInflater.inflate(R.layout.options_menu_item, null);
			holder = new ViewHolder();
			holder.setMenuText((TextView) convertView.findViewById(R.id.menuItemTV));
			holder.setMenuImage((ImageView) convertView.findViewById(R.id.menuItemIV));
			holder.setOptionLayout((LinearLayout) convertView.findViewById(R.id.optionLayout));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (menu_items.length <= 0) {
			holder.getMenuText().setText(R.string.noDataFound);
		} else {
			holder.getMenuText().setText(menu_items[i]);
			holder.getMenuImage().setImageResource(menu_icons[i]);

			// A new listener replaces the old one each time a row is bound. The lambda captures
			// the current position i, so a recycled view dispatches on the row it now shows, and
			// key is read only at tap time.
			holder.getOptionLayout().setOnClickListener(v -> {
				switch (key) {
					case "cards":

						// Declared inside the "cards" case but in scope for the whole switch
						// block, so the "mainMenu", "transfer" and "E-SADAD" cases assign and
						// reuse this same variable.
						Intent intent = null;

						// If the key equals cards, Open the appropriate screen.
						switch (i) {
							case 0:        // Debit Cards
								intent = new Intent(activity, DebitCards.class);
								activity.startActivity(intent);
								break;
							case 1:        // Credit Cards
								intent = new Intent(activity, Cards.class);
								activity.startActivity(intent);
								break;
							case 2:        // Loyalty Program
								intent = new Intent(activity, MainLoyaltyActivity.class);
								activity.startActivity(intent);
								break;
							case 3:        // Prepaid cards
								intent = new Intent(activity, PrePaidCardsMain.class);
								activity.startActivity(intent);
								break;
							default:
								break;
						}

						break;
					// Rows here are matched by their displayed title, not by position, so a title
					// must equal its string resource exactly; an unmatched title does nothing.
					case "mainMenu":


						// Every checked item follows the same three-way pattern: a true result
						// with code "0" opens the screen, a true result with another code shows
						// the returned message, and false shows the general error.
						if (menu_items[i].equals(activity.getString(R.string.menu_change_login_password))) { // Open the change login password screen.
							if (checkAuthority("M03PAS20")) {
								if (authResult[0].equals("0")) {
									intent = new Intent(activity, ChangePassword.class);
									// The two password screens get different "Key" values ("login"
									// or "transfer") plus the same "responseKey".
									intent.putExtra("Key", "login");
									// For the purpose of showing the warning dialog.
									intent.putExtra("responseKey", "inside");
									activity.startActivity(intent);
								} else {
									CustomDialog.showCommonDialog(activity, authResult[1]);
								}
							} else {
								CustomDialog.showDialogError(activity, activity.getString(R.string.generalError));
							}
						} else if (menu_items[i].equals(activity.getString(R.string.menu_change_transfer_password))) { // Open the change transfer password screen.
							if (checkAuthority("M03PAS20")) {
								if (authResult[0].equals("0")) {
									intent = new Intent(activity, ChangeTraPassword.class);
									intent.putExtra("Key", "transfer");
									// For the purpose of showing the warning dialog.
									intent.putExtra("responseKey", "inside");
									activity.startActivity(intent);
								} else {
									CustomDialog.showCommonDialog(activity, authResult[1]);
								}
							} else {
								CustomDialog.showDialogError(activity, activity.getString(R.string.generalError));
							}
						} else if (menu_items[i].equals(activity.getString(R.string.menu_Personal_Details))) {    // Open the Personal details screen.
							if (checkAuthority("M03PER40")) {
								if (authResult[0].equals("0")) {
									intent = new Intent(activity, PersonalDetails.class);
									activity.startActivity(intent);
								} else {
									CustomDialog.showCommonDialog(activity, authResult[1]);
								}
							} else {
								CustomDialog.showDialogError(activity, activity.getString(R.string.generalError));
							}
						} else if (menu_items[i].equals(activity.getString(R.string.tabPostDate))) { // Open the Post-date cheque screen.
							if (checkAuthority("M02PDC10")) {
								if (authResult[0].equals("0")) {
									intent = new Intent(activity, PostDateChequeBook.class);
									activity.startActivity(intent);
								} else {
									CustomDialog.showCommonDialog(activity, authResult[1]);
								}
							} else {
								CustomDialog.showDialogError(activity, activity.getString(R.string.generalError));
							}


						} else if (menu_items[i].equals(activity.getString(R.string.menu_update_your_info))) {
							if (checkAuthority("M03KYC10")) {
								if (authResult[0].equals("0")) {
									intent = new Intent(activity, MainKYC.class);
									activity.startActivity(intent);
								} else {
									CustomDialog.showCommonDialog(activity, authResult[1]);
								}
							} else {
								CustomDialog.showDialogError(activity, activity.getString(R.string.generalError));
							}
						} else if (menu_items[i].equals(activity.getString(R.string.menu_rename_account))) { // Open the rename account screen.

							if (checkAuthority("M26APP10")) {
								if (authResult[0].equals("0")) {
									intent = new Intent(activity, RenameAccount.class);
									activity.startActivity(intent);
								} else {
									CustomDialog.showCommonDialog(activity, authResult[1]);
								}
							} else {
								CustomDialog.showDialogError(activity, activity.getString(R.string.generalError));
							}
						} else if (menu_items[i].equals(activity.getString(R.string.Page_title_card_less))) {
							if (checkAuthority("M26APP10")) {
								if (authResult[0].equals("0")) {
									intent = new Intent(activity, AcoTabActivity.class);
									activity.startActivity(intent);
								} else {
									CustomDialog.showCommonDialog(activity, authResult[1]);
								}
							} else {
								CustomDialog.showDialogError(activity, activity.getString(R.string.generalError));
							}
						} else if (menu_items[i].equals(activity.getString(R.string.page_title_ivr))) {
							if (checkAuthority("M01IVR10")) {
								if (authResult[0].equals("0")) {
									intent = new Intent(activity, _01_RegisterToIVR.class);
									activity.startActivity(intent);
								} else {
									CustomDialog.showCommonDialog(activity, authResult[1]);
								}
							} else {
								CustomDialog.showDialogError(activity, activity.getString(R.string.generalError));
							}
						} else if (menu_items[i].equals(activity.getString(R.string.Page_title_display_activities))) {
							// This screen opens without an authority check.
							activity.startActivity(new Intent(activity, Workflow.class));
						} else if (menu_items[i].equals(activity.getString(R.string.murabaha))
								|| menu_items[i].equals(activity.getString(R.string.Page_title_openAccount))) {
							// One branch serves two titles; the same boolean picks both the
							// function code and the target class, so each code stays paired with
							// its screen.
							boolean murabaha = menu_items[i].equals(activity.getString(R.string.murabaha));
							if (checkAuthority(murabaha ? "M01MUR10" : "M01OAC10")) {
								if (authResult[0].equals("0")) {
									activity.startActivity(new Intent(activity, murabaha ? Murabaha.class : OpenAccount.class));
								} else {
									CustomDialog.showCommonDialog(activity, authResult[1]);
								}
							} else {
								CustomDialog.showDialogError(activity, activity.getString(R.string.generalError));
							}
						} else if (menu_items[i].equals(activity.getString(R.string.menu_logout))) {    // Handle logout button click;
							// The session manager is built on the application context, while the
							// activity is still handed to logoutUser.
							SessionManager session = new SessionManager(MyApplication.getContext());
							session.logoutUser(activity, "");
						}

						break;
					// Transfer rows are dispatched by position, so the titles must follow the
					// order of the cases below.
					case "transfer":

						// Handle transfer cases.
						switch (i) {
							case 0: // Transfer between my accounts.
								if (checkAuthority("M01MON60")) {
									if (authResult[0].equals("0")) {
										intent = new Intent(activity, TransferBetweenMyAccount.class);
										activity.startActivity(intent);
									} else {
										CustomDialog.showCommonDialog(activity, authResult[1]);
									}
								} else {
									CustomDialog.showDialogError(activity, activity.getString(R.string.generalError));
								}
								break;
							case 1: // Transfer inside the bank.
								if (checkAuthority("M01MON35")) {
									if (authResult[0].equals("0")) {
										intent = new Intent(activity, TransferInsideTheBank.class);
										activity.startActivity(intent);
									} else {
										CustomDialog.showCommonDialog(activity, authResult[1]);
									}
								} else {
									CustomDialog.showDialogError(activity, activity.getString(R.string.generalError));
								}
								break;
							case 2: // Transfer to local banks.
								if (checkAuthority("M11REM50")) {
									if (authResult[0].equals("0")) {
										intent = new Intent(activity, TransferLocal.class);
										activity.startActivity(intent);
									} else {
										CustomDialog.showCommonDialog(activity, authResult[1]);
									}
								} else {
									CustomDialog.showDialogError(activity, activity.getString(R.string.generalError));
								}
								break;
							case 3: // International transfer.
								if (checkAuthority("M11REM60")) {
									if (authResult[0].equals("0")) {
										intent = new Intent(activity, TransferInternational.class);
										activity.startActivity(intent);
									} else {
										CustomDialog.showCommonDialog(activity, authResult[1]);
									}
								} else {
									CustomDialog.showDialogError(activity, activity.getString(R.string.generalError));
								}
								break;
							case 4:
								if (checkAuthority("M09REM40")) {
									if (authResult[0].equals("0")) {
										intent = new Intent(activity, BlcTabActivity.class);
										activity.startActivity(intent);
									} else {
										CustomDialog.showCommonDialog(activity, authResult[1]);
									}
								} else {
									CustomDialog.showDialogError(activity, activity.getString(R.string.generalError));
								}
								break;
							case 5: // Manage Beneficiary.
								if (checkAuthority("M09REM40")) {
									if (authResult[0].equals("0")) {
										intent = new Intent(activity, BeneficiaryType.class);
										activity.startActivity(intent);
									} else {
										CustomDialog.showCommonDialog(activity, authResult[1]);
									}
								} else {
									CustomDialog.showDialogError(activity, activity.getString(R.string.generalError));
								}
								break;
							case 6: // CLIQ menu.

								// Builds a CLIQ submenu instead of opening a screen directly; the
								// bills branch builds the same submenu.
								String[] values = activity.getResources().getStringArray(R.array.cliq_payment);
								// Five icons, in the same order as positions 0 to 4 handled by the
								// CLIQ branch below.
								int[] icons = {R.drawable.instant_pay, R.drawable.register, R.drawable.manage_cliq, R.drawable.history_cliq, R.drawable.qr};
								intent = new Intent(activity, OptionsMenu.class);
								intent.putExtra("icons", icons);
								intent.putExtra("titles", values);
								// "CLIQ" is the same string the CLIQ branch of this listener
								// switches on.
								intent.putExtra("indicator", "CLIQ");
								// CLEAR_TOP makes an OptionsMenu instance already in the task come
								// forward, finishing the activities above it.
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
								activity.startActivity(intent);

								break;
							default:
								break;
						}
						break;
					// Each case only prepares intentItems; a single startActivity after the switch
					// launches it.
					case "bills":
						Intent intentItems = null;
						// Handle bill cases.
						switch (i) {
							case 0: // E-Sadad.
								String[] values = activity.getResources().getStringArray(R.array.efawatercom_menu_new);
								int[] icons = {R.drawable.ic_prepaid_efawatercom, R.drawable.bill_postpaid, R.drawable.ic_all_bills_efawatercom, R.drawable.quds_fawri};
								intentItems = new Intent(activity, OptionsMenu.class);
								intentItems.putExtra("icons", icons);
								intentItems.putExtra("titles", values);
								intentItems.putExtra("indicator", "E-SADAD");
								intentItems.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
								break;
							case 1: // cliq.
								String[] values_cliq = activity.getResources().getStringArray(R.array.cliq_payment);
								int[] icon = {R.drawable.instant_pay, R.drawable.register, R.drawable.manage_cliq, R.drawable.history_cliq, R.drawable.qr};
								intentItems = new Intent(activity, OptionsMenu.class);
								intentItems.putExtra("icons", icon);
								intentItems.putExtra("titles", values_cliq);
								intentItems.putExtra("indicator", "CLIQ");
								intentItems.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
								break;
							case 2: // Credit card settlement from an account.
								intentItems = new Intent(activity, CreditCardSettlement.class);
								// Settlement opens without an authority check.
								break;
							default:
								// Returns from the lambda so the startActivity below is never
								// reached with a null intent.
								return;
						}

						activity.startActivity(intentItems);
						break;
					case "E-SADAD":

						// esadadIntent is set only when the check allows the screen, and it is
						// started once after the switch.
						Intent esadadIntent = null;
						// The checked code is forwarded as the "functionName" extra, so the opened
						// screen receives the same code that was just authorized; position 1, for
						// example, sends "M26FBP10".
						String funName = "";
						switch (i) {
							case 0: // Pre-paid cards.
								funName = "M26RMS10";
								if (checkAuthority(funName)) {
									if (authResult[0].equals("0")) {
										esadadIntent = new Intent(activity, PrePaidCard.class);
										esadadIntent.putExtra("functionName", funName);
									} else {
										CustomDialog.showCommonDialog(activity, authResult[1]);
									}
								} else {
									CustomDialog.showDialogError(activity, activity.getString(R.string.generalError));
								}
								break;
							case 1: // E-Fawateercom.
								funName = "M26FBP10";
								if (checkAuthority("M26FBP10")) {
									if (authResult[0].equals("0")) {
										esadadIntent = new Intent(activity, EfawaterComInquiry.class);
										esadadIntent.putExtra("functionName", funName);
									} else {
										CustomDialog.showCommonDialog(activity, authResult[1]);
									}
								} else {
									CustomDialog.showDialogError(activity, activity.getString(R.string.generalError));
								}
								break;
							case 2: // Post-paid bills.
								funName = "M26FBP20";
								if (checkAuthority("M26FBP20")) {
									if (authResult[0].equals("0")) {
										esadadIntent = new Intent(activity, RegisteredBills.class);
										esadadIntent.putExtra("functionName", funName);
									} else {
										CustomDialog.showCommonDialog(activity, authResult[1]);
									}
								} else {
									CustomDialog.showDialogError(activity, activity.getString(R.string.generalError));
								}
								break;
							case 3:
								// This case starts its screen directly through the shared intent
								// variable, so esadadIntent stays null and the launch after the
								// switch is skipped.
								if (checkAuthority("M19JBP10")) {
									if (authResult[0].equals("0")) {
										intent = new Intent(activity, QudsPayments.class);
										activity.startActivity(intent);
									} else {
										CustomDialog.showCommonDialog(activity, authResult[1]);
									}
								} else {
									CustomDialog.showDialogError(activity, activity.getString(R.string.generalError));
								}
								break;
							default:
								break;
						}

						// Only start when an authorized screen was prepared above.
						if (esadadIntent != null) {
							activity.startActivity(esadadIntent);
						}
						break;
					case "CLIQ":

						// CLIQ items are matched by position in R.array.cliq_payment order: send
						// payment, registration, alias management, history, the CliQ hub.
						switch (i) {
							case 0:
								if (checkAuthority("M13IPS10")) {
									if (authResult[0].equals("0")) {
										Intent cliqPayment = new Intent(activity, SendPayment.class);
										activity.startActivity(cliqPayment);
									} else {
										CustomDialog.showCommonDialog(activity, authResult[1]);
									}
								} else {
									CustomDialog.showDialogError(activity, activity.getString(R.string.generalError));
								}

								break;
							case 1:
								if (checkAuthority("M13CAS10")) {
									if (authResult[0].equals("0")) {
										Intent cliqRegistration = new Intent(activity, CliqRegistration.class);
										activity.startActivity(cliqRegistration);
									} else {
										CustomDialog.showCommonDialog(activity, authResult[1]);
									}
								} else {
									CustomDialog.showDialogError(activity, activity.getString(R.string.generalError));
								}
								break;
							case 2:
								if (checkAuthority("M01IPL10")) {
									if (authResult[0].equals("0")) {
										Intent manageCliq = new Intent(activity, AliasesListManagement.class);
										activity.startActivity(manageCliq);
									} else {
										CustomDialog.showCommonDialog(activity, authResult[1]);
									}
								} else {
									CustomDialog.showDialogError(activity, activity.getString(R.string.generalError));
								}
								break;
							case 3:
								if (checkAuthority("M01HIS10")) {
									if (authResult[0].equals("0")) {
										Intent history = new Intent(activity, CliqTransactionHistory.class);
										activity.startActivity(history);
									} else {
										CustomDialog.showCommonDialog(activity, authResult[1]);
									}
								} else {
									CustomDialog.showDialogError(activity, activity.getString(R.string.generalError));
								}
								break;
							case 4:
								// The CliQ hub at position 4 opens without an authority check.
								activity.startActivity(new Intent(activity, CliqMainAjib.class));
								break;
							default:
								break;
						}

						break;
					default:
						break;
				}
			});

		}
		// The row is returned even when its listener dispatches to no screen.
		return convertView;

	}

	/**
	 * Holds the three views of a row so a recycled row needs no new lookups.
	 */
	public static class ViewHolder {
		private TextView menu_text;
		private ImageView menu_image;
		private LinearLayout optionLayout;

		public TextView getMenuText() {
			return menu_text;
		}

		/**
		 * Each setter returns the view it stores, so the assignment can be used inline.
		 */
		public TextView setMenuText(TextView menu_text) {
			this.menu_text = menu_text;
			return menu_text;
		}

		public ImageView getMenuImage() {
			return menu_image;
		}

		public ImageView setMenuImage(ImageView menu_image) {
			this.menu_image = menu_image;
			return menu_image;
		}

		public LinearLayout getOptionLayout() {
			return optionLayout;
		}

		public LinearLayout setOptionLayout(LinearLayout optionLayout) {
			this.optionLayout = optionLayout;
			return optionLayout;
		}
	}

	/**
	 * Both public fields must be assigned before the call is enqueued, since every path
	 * dereferences them.
	 */
	public static class QuickLoanInfoCallback implements Callback<QuickLaonInfoRespDT> {
		public ProgressDialog progressDialog;
		public OptionsMenuAdapter adapter;

		@Override
		public void onFailure(@NonNull Call<QuickLaonInfoRespDT> call, @NonNull Throwable t) {

			// A transport failure is only logged and the dialog dismissed; the user sees no
			// message.
			Log.e("OptionsMenuAdapter", "onFailure getMessage: " + t.getMessage());
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}

		@Override
		public void onResponse(@NonNull Call<QuickLaonInfoRespDT> call, @NonNull Response<QuickLaonInfoRespDT> response) {
			if (response.body() != null) {
				try {
					// An error code of "0" moves on to the eligibility flag; any other code shows
					// the server's message. A null code or flag throws and is caught below.
					if (response.body().getErrorCode().equals("0")) {

						if (response.body().getEligableFlag().equals("1")) {
							// Runs the adapter's synchronous authority check with the quick loan
							// function code, then reads its result through the static accessors.
							if (OptionsMenuAdapter.requestAuthority(adapter, "M01QLN10")) {
								if (OptionsMenuAdapter.getAuthResult(adapter)[0].equals("0")) {
									Intent intent = new Intent(OptionsMenuAdapter.getActivity(adapter), QuickLoan.class);
									// The whole reply body goes to QuickLoan as an extra, so
									// QuickLaonInfoRespDT must be Serializable or Parcelable for
									// this putExtra overload.
									intent.putExtra("QuickLoanRespDt", response.body());
									OptionsMenuAdapter.getActivity(adapter).startActivity(intent);
								}
							} else {
								Log.e("OptionsMenuAdapter", "onResponse: Permisssion");
								CustomDialog.showCommonDialog(OptionsMenuAdapter.getActivity(adapter), OptionsMenuAdapter.getAuthResult(adapter)[1]);
							}
						} else {
							// Any eligibility flag other than "1" shows the server's error message
							// instead of opening the loan screen.
							Log.e("OptionsMenuAdapter", "onResponse: API");
							CustomDialog.showDialogError(OptionsMenuAdapter.getActivity(adapter), response.body().getErrorMessage());
						}
						// Dismisses the progress dialog after either eligibility outcome.
						if (progressDialog.isShowing()) {
							progressDialog.dismiss();
						}
					} else {
						if (progressDialog.isShowing()) {
							progressDialog.dismiss();
						}
						CustomDialog.showDialogError(OptionsMenuAdapter.getActivity(adapter), response.body().getErrorMessage());
					}

				} catch (Exception ex) {
					// A null error code or eligibility flag throws inside the try and ends here. The
					// dialog is dismissed and a general error is shown.
					ex.printStackTrace();
					if (progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					CustomDialog.showDialogError(OptionsMenuAdapter.getActivity(adapter),
							OptionsMenuAdapter.getActivity(adapter).getString(R.string.generalError));
				}
			} else {
				// A reply without a body shows the general error.
				CustomDialog.showDialogError(OptionsMenuAdapter.getActivity(adapter),
						OptionsMenuAdapter.getActivity(adapter).getString(R.string.generalError));
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			}
			// A final dismiss closes the dialog on every path; the isShowing guard makes a repeat
			// dismissal a no-op.
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}

		}
	}

}
