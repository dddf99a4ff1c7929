/*
 * Shows the signed-in customer's pending workflow activities in a list and lets the user approve,
 * reject, hold or delete them, or open their details. On create, getWorkflowActivity loads the
 * list from "workflow/getActivitiesNew" and stores both the items and the role code that comes
 * with them. A list tap then opens either the action menu (showMenuDialog, then menuSelector) or
 * the details screen (openDetails). An action first copies the chosen item's ids into shared
 * fields through updateActivities or deleteActivities, which must run before
 * updateWorkflowActivity or deleteWorkflowActivity read those fields into the request. After a
 * successful action, confirming the dialog relaunches this screen so the list is fetched again.
 */
package com.bratavik.mobile.workflow;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.bratavik.mobile.R;
import com.bratavik.mobile.adapter.MyActivityListAdapter;
import com.bratavik.mobile.common.CustomDialog;
import com.bratavik.mobile.common.MyRetrofit;
import com.bratavik.mobile.common.SessionManager;
import com.bratavik.mobile.design.TemplateMng;
import com.bratavik.ws.datatransfer.RequestCommonDT;
import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.workflow.WorkflowDT;
import com.bratavik.ws.datatransfer.workflow.WorkflowRespDT;
import com.bratavik.ws.datatransfer.workflow.WorkflowUpdateReqDT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Workflow extends TemplateMng {
	private static final String TAG = "Workflow";
	/**
	 * Session map read once in onCreate; menuSelector takes "clientName" from it to build the note
	 * text sent with an action.
	 */
	private HashMap<String, String> user;
	private ListView list;
	/**
	 * Null until the first successful load, then replaced with a new list on each success. The
	 * positions passed in from list taps and menus index into it.
	 */
	private ArrayList<WorkflowDT> workflowListDt;
	/**
	 * The first five are filled by updateActivities or deleteActivities and read by the request
	 * builders. userRole comes only from the list response.
	 */
	private String processID, functionCode, activityID, updateMode, note, userRole;
	/**
	 * Last update or delete request sent. openDetails passes it on as "details", so it is null
	 * there until an action has been sent from this instance.
	 */
	private WorkflowUpdateReqDT workflowUpdateReqDT;
	/**
	 * Action ids match menu row indexes (0 first row, 1 second, 2 third). Approve and delete share
	 * 0, and menuSelector tells them apart by role.
	 */
	public final int actionApprove = 0;
	public final int actionDelete = 0;
	public final int actionReject = 1;
	public final int actionHold = 2;
	public String activityMessage = "";

	/**
	 * Hands the layout and page title resources to the TemplateMng constructor.
	 */
	public Workflow() {
		super(R.layout.workflow_activity, R.string.Page_title_display_activities);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SessionManager sessionManager = new SessionManager(getApplicationContext());
		user = sessionManager.getSessionDetails();
		list = findViewById(R.id.activityListView);
		list.setNestedScrollingEnabled(true);
		// The request is asynchronous, so the listener below is attached while the list is still
		// empty. A tap before the response arrives finds workflowListDt null and does nothing.
		getWorkflowActivity();

		if (list.isClickable()) {
			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
					if (workflowListDt != null && workflowListDt.size() > 0) {
						// userRole is set in the same success callback that fills workflowListDt,
						// so the guard above also ensures userRole is not null here. Role "3"
						// users get no menu from a list tap, but the request's details.
						if (!userRole.equals("3")) {
							showMenuDialog(position);
						} else {
							openDetails(position);
						}
					}
				}

			});
		}

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * Fetches the activity list for the session's client and customer. On success it binds the
	 * list adapter and records the role code that decides what a tap does.
	 */
	private void getWorkflowActivity() {
		// The dialog is not cancelable, so it stays up until one of the callback paths dismisses
		// it.
		final ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setCancelable(false);
		progressDialog.setMessage(getResources().getString(R.string.loading));
		progressDialog.show();

		SessionManager sessionManager = new SessionManager(this);
		HashMap<String, String> user = sessionManager.getSessionDetails();

		RequestCommonDT requestCommonDT = new RequestCommonDT();
		requestCommonDT.setLang(user.get("language"));
		requestCommonDT.setClientId(user.get("clientID"));
		requestCommonDT.setCustomerNo(user.get("customerNumber"));

		// authMethod receives the endpoint path and returns the request object that is actually
		// sent, so its result replaces the local one.
		requestCommonDT = new MyRetrofit(this).authMethod(requestCommonDT, "workflow/getActivitiesNew",
				"");

		Call<WorkflowRespDT> workflowRespDTCall = MyRetrofit.getInstance().create(this)
				.getActivitiesNew(requestCommonDT);
		// enqueue runs the call off the main thread. Retrofit on Android delivers these callbacks
		// on the main thread, which lets them touch views directly.
		workflowRespDTCall.enqueue(new Callback<WorkflowRespDT>() {
			@Override
			public void onResponse(Call<WorkflowRespDT> call, Response<WorkflowRespDT> response) {

				try {
					// Retrofit gives a null body for non-2xx replies or an empty body, so this
					// shows a generic error instead of failing below.
					if (response.body() == null) {
						progressDialog.dismiss();
						CustomDialog.showDialogError(Workflow.this,
								getString(R.string.responseIsNull));
						return;
					}
					// Error code "0", in any letter case, means success; any other code shows the
					// server's message. A null code throws and lands in the catch.
					if (response.body().getErrorCode().equalsIgnoreCase("0")) {
						// A fresh list on each success, so items from an earlier load are never
						// kept.
						workflowListDt = new ArrayList<>();
						Log.e("Workflow",
								"onResponse:response.body().toString() " + response.body().toString());
						workflowListDt.addAll(response.body()
								.getWorkflowDT());
						MyActivityListAdapter activityListAdapter = new MyActivityListAdapter(
								Workflow.this, workflowListDt);

						list.setAdapter(activityListAdapter);
						fixListHeight(list);
						progressDialog.dismiss();
						// The only place userRole is set. It arrives in the same response as the
						// items, which the tap handler relies on.
						userRole = response.body().getClientRoleCode();
					} else {
						progressDialog.dismiss();
						CustomDialog.showDialogError(Workflow.this, response.body().getErrorMessage());
					}
					if (progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
				} catch (Exception e) {
					if (progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Call<WorkflowRespDT> call, Throwable t) {
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				CustomDialog.showDialogFields(Workflow.this, R.string.connectionError);
				Log.e("onFailure >>>>", "Error RESPONSE" + ":" + t.getMessage());
			}
		});
	}

	/**
	 * Opens the details screen that matches the function code of the selected activity
	 */
	public void openDetails(int position) {
		Intent detailsIntent;
		Bundle bundle = null;
		// Position comes from a list tap, so it indexes the list bound at the last load.
		if (workflowListDt != null && workflowListDt.size() > 0) {
			WorkflowDT workflowDT = workflowListDt.get(position);
			String funCode = workflowDT.getActFunctionCode();
			if (funCode.equalsIgnoreCase("I01MON35") || funCode.equalsIgnoreCase("M01MON35")) {
				detailsIntent = new Intent(this, WorkflowDetailsDad40.class);
			} else if (funCode.equalsIgnoreCase("I01MON60") || funCode.equalsIgnoreCase("M01MON60")) {
				detailsIntent = new Intent(this, WorkflowDetailsDad41.class);
			} else if (funCode.equalsIgnoreCase("I01CHQ10") || funCode.equalsIgnoreCase("M01CHQ10")) {
				detailsIntent = new Intent(this, WorkflowDetailsDad42.class);
			} else if (funCode.equalsIgnoreCase("I20STI10") || funCode.equalsIgnoreCase("M20STI10")) {
				detailsIntent = new Intent(this, WorkflowDetailsDad43.class);

			} else if (funCode.equalsIgnoreCase("I03PER20") || funCode.equalsIgnoreCase("I03PER50")
					|| funCode.equalsIgnoreCase("M03PER20") || funCode.equalsIgnoreCase("M03PER50")) {
				detailsIntent = new Intent(this, WorkflowDetailsDad44.class);

			} else if (funCode.equalsIgnoreCase("I11PAY10") || funCode.equalsIgnoreCase("m11PAY10")) {
				detailsIntent = new Intent(this, WorkflowDetailsDad45.class);
			} else if (funCode.equalsIgnoreCase("I12SSP10") || funCode.equalsIgnoreCase("I12TAX10")
					|| funCode.equalsIgnoreCase("I12ELC10") || funCode.equalsIgnoreCase("I12BIL10")
					|| funCode.equalsIgnoreCase("M12SSP10") || funCode.equalsIgnoreCase("M12TAX10")
					|| funCode.equalsIgnoreCase("M12ELC10") || funCode.equalsIgnoreCase("M12BIL10")) {
				detailsIntent = new Intent(this, WorkflowDetailsDad46.class);
			} else if (funCode.equalsIgnoreCase("I12SAL10") || funCode.equalsIgnoreCase("M12SAL10")) {
				detailsIntent = new Intent(this, WorkflowDetailsDad47.class);
			} else if (funCode.equalsIgnoreCase("I11REM50") || funCode.equalsIgnoreCase("I11REM60")
					|| funCode.equalsIgnoreCase("M11REM50") || funCode.equalsIgnoreCase("M11REM60")) {
				detailsIntent = new Intent(this, WorkflowDetailsDad48.class);
				// This branch also puts "DT" on the intent directly; the bundle below writes the
				// same key with the same object.
				detailsIntent.putExtra("DT", workflowDT);
			} else if (funCode.equalsIgnoreCase("I11MON70") || funCode.equalsIgnoreCase("M11MON70")) {
				detailsIntent = new Intent(this, WorkflowDetailsDad52.class);
			} else if (funCode.equalsIgnoreCase("I01OAC10") || funCode.equalsIgnoreCase("M01OAC10")) {
				detailsIntent = new Intent(this, WorkflowDetailsDad53.class);

			} else if (funCode.equalsIgnoreCase("I26FBP10") || funCode.equalsIgnoreCase("M26FBP10")) {
				detailsIntent = new Intent(this, WorkflowDetailsDad59.class);
			} else {
				// An unmatched code shows a "no details" notice and returns without starting any
				// screen.
				AlertDialog.Builder alert = new AlertDialog.Builder(this);
				alert.setMessage(Html
						.fromHtml("<u><font color='#E7492E'>" + getResources().getString(R.string.noDetails)
								+ "</font></u>"))
						.setCancelable(false).setPositiveButton(getResources().getString(R.string.ok), (dialog, id) -> {
						});
				alert.show();
				return;
			}
			// Every detail screen receives the selected item, the caller's role and the last
			// action request, each under a fixed key.
			bundle = new Bundle();
			bundle.putSerializable("DT", workflowDT);
			bundle.putString("userRole", userRole);
			bundle.putSerializable("details", workflowUpdateReqDT);
			detailsIntent.putExtras(bundle);
			startActivity(detailsIntent);
		}
	}

	/**
	 * Sends the selected activity's ids together with updateMode and note to
	 * "workflow/updateActivityNew". updateActivities must set these fields first.
	 */
	private void updateWorkflowActivity() {
		final ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setCancelable(false);
		progressDialog.setMessage(getResources().getString(R.string.loading));
		progressDialog.show();

		SessionManager sessionManager = new SessionManager(this);
		HashMap<String, String> user = sessionManager.getSessionDetails();

		workflowUpdateReqDT = new WorkflowUpdateReqDT();
		workflowUpdateReqDT.setLang(user.get("language"));
		workflowUpdateReqDT.setClientId(user.get("clientID"));
		workflowUpdateReqDT.setCustomerNo(user.get("customerNumber"));
		workflowUpdateReqDT.setSelectedProcessId(processID);
		workflowUpdateReqDT.setSelectedFunCode(functionCode);
		workflowUpdateReqDT.setSelectedActivityId(activityID);
		workflowUpdateReqDT.setActionStatus(updateMode);
		workflowUpdateReqDT.setSelectedNotes(note);

		// The result of authMethod is kept in the field, so openDetails later forwards this signed
		// request.
		workflowUpdateReqDT = (WorkflowUpdateReqDT) new MyRetrofit(this).authMethod(workflowUpdateReqDT,
				"workflow/updateActivityNew", "");

		Call<ResponseCommonDT> workflowUpdateRespDTCall = MyRetrofit.getInstance().create(this)
				.updateActivityNew(workflowUpdateReqDT);
		workflowUpdateRespDTCall.enqueue(new Callback<ResponseCommonDT>() {

			@Override
			public void onResponse(Call<ResponseCommonDT> call, Response<ResponseCommonDT> response) {
				try {
					if (response.body() == null) {
						progressDialog.dismiss();
						CustomDialog.showDialogError(Workflow.this,
								getString(R.string.responseIsNull));
						return;
					}
					if (response.body().getErrorCode().equalsIgnoreCase("0")) {
						AlertDialog.Builder alert;
						String Msg;
						AlertDialog alertDialog;
						alert = new AlertDialog.Builder(Workflow.this);
						Msg = response.body().getErrorCode().equalsIgnoreCase("0") ? "<u><font color='#00FF00'>"
								+ response.body().getErrorMessage() + "</font></u>"
								: "<u><font color='#E7492E'>" + response.body().getErrorMessage() + "</font></u>";

						// OK relaunches Workflow with CLEAR_TOP, which finishes the current
						// instance and recreates it, so onCreate reloads the list.
						alert.setMessage(Html.fromHtml(Msg)).setCancelable(false)
								.setPositiveButton(getResources().getString(R.string.ok), (dialog, id) -> {
									Intent intent = new Intent(Workflow.this, Workflow.class);
									intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
									startActivity(intent);
								});
						alertDialog = alert.create();
						alertDialog.show();

					} else {
						progressDialog.dismiss();
						CustomDialog.showDialogError(Workflow.this, response.body().getErrorMessage());
					}
					// On the success path the progress dialog is still showing under the alert;
					// this check is what closes it.
					if (progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
				} catch (Exception e) {
					if (progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Call<ResponseCommonDT> call, Throwable t) {
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				CustomDialog.showDialogFields(Workflow.this, R.string.connectionError);
			}
		});
	}

	/**
	 * Same flow as updateWorkflowActivity but posts to "workflow/deleteActivities". updateMode and
	 * note keep whatever the last update in this instance set, or null if there was none.
	 */
	private void deleteWorkflowActivity() {
		final ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setCancelable(false);
		progressDialog.setMessage(getResources().getString(R.string.loading));
		progressDialog.show();

		SessionManager sessionManager = new SessionManager(this);
		HashMap<String, String> user = sessionManager.getSessionDetails();

		workflowUpdateReqDT = new WorkflowUpdateReqDT();
		workflowUpdateReqDT.setLang(user.get("language"));
		workflowUpdateReqDT.setClientId(user.get("clientID"));
		workflowUpdateReqDT.setCustomerNo(user.get("customerNumber"));
		workflowUpdateReqDT.setSelectedProcessId(processID);
		workflowUpdateReqDT.setSelectedFunCode(functionCode);
		workflowUpdateReqDT.setSelectedActivityId(activityID);
		workflowUpdateReqDT.setActionStatus(updateMode);
		workflowUpdateReqDT.setSelectedNotes(note);

		workflowUpdateReqDT = (WorkflowUpdateReqDT) new MyRetrofit(this).authMethod(workflowUpdateReqDT,
				"workflow/deleteActivities", "");

		Call<ResponseCommonDT> workflowUpdateRespDTCall = MyRetrofit.getInstance().create(this)
				.deleteActivities(workflowUpdateReqDT);
		workflowUpdateRespDTCall.enqueue(new Callback<ResponseCommonDT>() {

			@Override
			public void onResponse(Call<ResponseCommonDT> call, Response<ResponseCommonDT> response) {
				try {
					if (response.body() == null) {
						progressDialog.dismiss();
						CustomDialog.showDialogError(Workflow.this,
								getString(R.string.responseIsNull));
						return;
					}
					if (response.body().getErrorCode().equalsIgnoreCase("0")) {
						AlertDialog.Builder alert;
						String Msg;
						AlertDialog alertDialog;
						String errMessage = response.body().getErrorMessage();
						String errCode = response.body().getErrorCode();
						// Dismissed before the alert here, unlike the update path, which relies on
						// the isShowing check further down.
						progressDialog.dismiss();
						alert = new AlertDialog.Builder(Workflow.this);
						Msg = errCode.equalsIgnoreCase("0") ? "<u><font color='#32AC71'>" + errMessage + "</font></u>"
								: "<u><font color='#E7492E'>" + errMessage + "</font></u>";
						alert.setMessage(Html.fromHtml(Msg)).setCancelable(false)
								.setPositiveButton(getResources().getString(R.string.ok), (dialog, id) -> {
									// Uses the application context, which is why NEW_TASK is set
									// alongside CLEAR_TOP.
									Intent intent = new Intent(getApplicationContext(), Workflow.class);
									intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
									startActivity(intent);

								});
						alertDialog = alert.create();
						alertDialog.show();

					} else {
						progressDialog.dismiss();
						CustomDialog.showDialogError(Workflow.this, response.body().getErrorMessage());
					}
					if (progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
				} catch (Exception e) {
					if (progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Call<ResponseCommonDT> call, Throwable t) {
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				CustomDialog.showDialogFields(Workflow.this, R.string.connectionError);
				Log.e("onFailure >>>>", "Error RESPONSE" + ":" + t.getMessage());
			}
		});
	}

	/**
	 * Maps a menu row to a server action. For example, which=2 becomes updateActivities(position,
	 * "3", "Hold by <clientName> from mobile"). which=0 approves for roles other than "3" and
	 * deletes for role "3", and only one of those two branches can run.
	 */
	public void menuSelector(int which, int position) {
		Log.e("Workflow", "menuSelector: actionId " + which);
		Log.e("Workflow", "menuSelector: position " + position);
		if (which == actionApprove && !userRole.equals("3") ) {

			updateActivities(position, "1", "Approved by " + user.get("clientName") + " from mobile");
		}

		if (which == actionDelete && userRole.equals("3")) {
			deleteActivities(position);
		}

		// Reject and hold run for any role, sending status "2" and "3" respectively.
		if (which == actionReject) {
			updateActivities(position, "2", "Reject by " + user.get("clientName") + " from mobile");
		}
		if (which == actionHold) {
			updateActivities(position, "3", "Hold by " + user.get("clientName") + " from mobile");
		}
	}

	/**
	 * Copies the item's process, function and activity ids into the shared fields before the
	 * request is built from them.
	 */
	public void deleteActivities(int position) {
		WorkflowDT workflowDT = workflowListDt.get(position);
		processID = workflowDT.getProcessID();
		functionCode = workflowDT.getActFunctionCode();
		activityID = workflowDT.getActivityID();
		deleteWorkflowActivity();
	}

	/**
	 * Records the selection and the action for updateWorkflowActivity. With code "I01MON35" and
	 * notes "Reject by X from mobile", activityMessage becomes "I01MON35 was Reject by X from
	 * mobile".
	 */
	public void updateActivities(int position, String mode, String notes) {
		WorkflowDT workflowDT = workflowListDt.get(position);
		activityMessage = workflowDT.getActFunctionCode() + " was " + notes;

		processID = workflowDT.getProcessID();
		functionCode = workflowDT.getActFunctionCode();
		activityID = workflowDT.getActivityID();
		updateMode = mode;
		note = notes;
		updateWorkflowActivity();

	}

	/**
	 * Builds an icon-and-text menu from a string array resource. A tapped row's index goes to
	 * menuSelector as the action id.
	 */
	public void showMenuDialog(int position) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		int[] images = {R.drawable.ic_approve2_, R.drawable.ic_reject2_, R.drawable.ic_hold2_};
		int itemCount, arrayId;
		// Role "3" gets its own array and a single icon, so its row 0 reaches menuSelector as
		// which=0 and leads to deleteActivities.
		if (userRole.equals("3")) {
			images = new int[]{R.drawable.ic_reject2_};
			arrayId = R.array.workflow_menu_role_3;
			itemCount = getResources().getStringArray(arrayId).length;

		} else {
			arrayId = R.array.workflow_menu;
			itemCount = getResources().getStringArray(arrayId).length;
		}
		List<Map<String, Object>> menuList = new ArrayList<>();
		// Icons and labels are paired by index, so the string array order must follow the icon
		// order approve, reject, hold.
		for (int i = 0; i < itemCount; i++) {
			Map<String, Object> item = new HashMap<>();
			item.put("image", images[i]);
			item.put("text", getResources().getStringArray(arrayId)[i]);
			menuList.add(item);
		}
		String[] fields = new String[]{"image", "text"};
		int[] ids = new int[]{R.id.alertDialogItemImageView, R.id.alertDialogItemTextView};
		SimpleAdapter adapter = new SimpleAdapter(this, menuList,
				R.layout.activity_alert_dialog_simple_adapter_row, fields, ids);
		// which is the zero-based row index of the tapped menu item.
		builder.setAdapter(adapter, (dialog, which) -> {
			String whichString = String.valueOf(which);
			menuSelector(which, position);
		});
		// The dismiss call runs only for roles other than "3".
		builder.setNegativeButton(R.string.cancel, (dialog, which) -> {
			if (!userRole.equals("3")) {
			dialog.dismiss();}
		});
		builder.create();
		builder.show();
	}
}
