/*
 * Checks the pending-activities screen reached from the dashboard's More menu. A customer logs in
 * and the list loads; each test then acts on a row through its menu and checks the reloaded list
 * and the server's balances. Approving carries out a transfer and removes its row, holding keeps
 * the row, and rejecting moves no money. A maker can open a request's details or delete it. The
 * helpers wait for the list's adapter every time, because the rows arrive after the screen starts.
 */
package com.bratavik.mobile.workflow;

import android.content.DialogInterface;
import android.widget.ListView;

import com.bratavik.mobile.R;
import com.bratavik.mobile.accountdetails.AccountsAppTest;
import com.bratavik.mobile.dashboard.AccountsDashboard;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class WorkflowTest extends AccountsAppTest {

    /** The pending activities from the bottom bar's "More" menu of the customer's dashboard. */
    private Workflow workflowOf(String user, String password) {
        AccountsDashboard dashboard = next(typeLogin(startApp(), user, password), AccountsDashboard.class);
        String[] titles = dashboard.getResources().getStringArray(R.array.main_menu_new_with_kyc);
        // Finds the menu position by its title rather than a fixed index.
        int position = Arrays.asList(titles).indexOf(dashboard.getString(R.string.Page_title_display_activities));
        return loaded(fromMenu(dashboard, dashboard.menuButton, position, Workflow.class));
    }

    private static Workflow loaded(Workflow workflow) {
        // Until the adapter is set there are no rows for names or a row click to use.
        waitUntil("the activities", () -> ((ListView) workflow.findViewById(R.id.activityListView)).getAdapter() != null);
        return workflow;
    }

    private static List<String> names(Workflow workflow) {
        ListView list = workflow.findViewById(R.id.activityListView);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Takes each row's first text as the activity's name.
            out.add(texts(list.getAdapter().getView(i, null, list)).get(0));
        }
        return out;
    }

    /** Runs an action from the row's menu and confirms its result: the list as it is reloaded. */
    private Workflow act(Workflow workflow, String action, String message) {
        // The row's menu must already be open, from a row click or tapRow; this chooses the action
        // in it.
        clickDialogItem(action);
        waitUntil("the result", () -> alertMessage().equals(message));
        clickAlertButton(DialogInterface.BUTTON_POSITIVE);
        // Confirming the result starts a new Workflow screen, and the reloaded list is read from
        // that one, not the old one.
        return loaded(next(workflow, Workflow.class));
    }

    @Test
    public void approvedTransferIsCarriedOutAndAHeldOrRejectedOneIsNot() {
        Workflow workflow = workflowOf(USER, PASSWORD);
        assertEquals(Arrays.asList("Transfer inside the bank", "Transfer between my accounts"), names(workflow));

        ((ListView) workflow.findViewById(R.id.activityListView)).performItemClick(null, 0, 0);
        workflow = act(workflow, workflow.getString(R.string.approve), "Transfer inside the bank was approved.");
        // Approval removes the row and carries out the transfer, so both accounts change.
        assertEquals(Arrays.asList("Transfer between my accounts"), names(workflow));
        assertEquals(new BigDecimal("4980.450"), server.bank.account("0001/1001001/400/0001/001").balance);
        assertEquals(new BigDecimal("1190.000"), server.bank.account("0002/1001002/400/0001/001").balance);

        ((ListView) workflow.findViewById(R.id.activityListView)).performItemClick(null, 0, 0);
        workflow = act(workflow, workflow.getString(R.string.hold), "Transfer between my accounts was put on hold.");
        // An activity put on hold stays in the list.
        assertEquals(Arrays.asList("Transfer between my accounts"), names(workflow));

        ((ListView) workflow.findViewById(R.id.activityListView)).performItemClick(null, 0, 0);
        act(workflow, workflow.getString(R.string.reject), "Transfer between my accounts was rejected.");
        // Rejecting moves nothing: the second account still holds 1200.000.
        assertEquals(new BigDecimal("1200.000"), server.bank.account("0001/1001001/840/0002/001").balance);
    }

    @Test
    public void makerSeesTheDetailsOfARequest() {
        Workflow workflow = workflowOf("LAYLA", "Layla@2026");
        ((ListView) workflow.findViewById(R.id.activityListView)).performItemClick(null, 0, 0);
        // For this maker, tapping a row opens the request's details screen.
        WorkflowDetailsDad42 details = next(workflow, WorkflowDetailsDad42.class);
        // The details load after the screen starts; the branch name appearing shows that they have
        // arrived.
        waitUntil("the details", () -> texts(details.findViewById(R.id.detailsLayout)).contains("Irbid Branch"));
        assertTrue(texts(details.findViewById(R.id.detailsLayout)).containsAll(Arrays.asList("Cheque book request", "0002/1001002/400/0001/001", "25")));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // rows measured as drawn, so each fits the height the list gives it
    public void makerDeletesARequest() {
        Workflow workflow = workflowOf("LAYLA", "Layla@2026");
        ListView list = workflow.findViewById(R.id.activityListView);
        // Row 1 is the inside-bank transfer; tapping the logo in it opens the row's menu for act.
        tapRow(list, 1, R.id.actionbar_logo);
        workflow = act(workflow, workflow.getString(R.string.delete), "Transfer inside the bank was deleted.");
        // Only the cheque book request remains.
        assertEquals(Arrays.asList("Cheque book request"), names(workflow));
    }
}
