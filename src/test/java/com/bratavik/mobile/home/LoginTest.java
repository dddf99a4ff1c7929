package com.bratavik.mobile.home;

import com.bratavik.mobile.AppTest;
import com.bratavik.mobile.dashboard.AccountsDashboard;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class LoginTest extends AppTest {

    @Test
    public void logsInToTheDashboard() {
        AccountsDashboard dashboard = login(AccountsDashboard.class);
        waitUntil("the accounts", () -> {
            androidx.recyclerview.widget.RecyclerView list = dashboard.findViewById(com.bratavik.mobile.R.id.accountsList);
            return list.getAdapter() != null && list.getAdapter().getItemCount() == 3;
        });
        assertEquals(3, ((androidx.recyclerview.widget.RecyclerView) dashboard.findViewById(com.bratavik.mobile.R.id.accountsList)).getAdapter().getItemCount());
    }
}
