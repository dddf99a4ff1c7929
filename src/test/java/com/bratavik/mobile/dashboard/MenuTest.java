package com.bratavik.mobile.dashboard;

import com.bratavik.mobile.AppTest;
import com.bratavik.mobile.transfer.TransferBetweenMyAccount;

import org.junit.Test;

import static org.junit.Assert.assertNotNull;

public class MenuTest extends AppTest {

    @Test
    public void transferMenuOpensTransferBetweenMyAccounts() {
        AccountsDashboard dashboard = login(AccountsDashboard.class);
        TransferBetweenMyAccount screen = fromMenu(dashboard, dashboard.transferButton, 0, TransferBetweenMyAccount.class);
        assertNotNull(screen);
    }
}
