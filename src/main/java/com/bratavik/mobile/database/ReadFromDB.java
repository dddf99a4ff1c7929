/*
 * Reads locally stored reference tables (branches, ATMs, exchange rates, FAQs, bank info and
 * TEXT_TAB lookup entries) into lists of transfer objects. Every reader follows one pattern: it
 * gets a database from DataBaseHelper.open(), runs a query, steps the cursor with moveToNext(),
 * copies columns by index into a new object per row, and closes the cursor in finally. Because the
 * queries use SELECT *, each column index depends on the table's column order. Most readers catch
 * exceptions raised while stepping rows and return the rows collected so far, but a failing
 * rawQuery call sits outside the try and reaches the caller.
 */
package com.bratavik.mobile.database;

import android.database.Cursor;

import com.bratavik.ws.datatransfer.BankParameterDT;
import com.bratavik.ws.datatransfer.CurrencyDT;
import com.bratavik.ws.datatransfer.applicationinfo.AtmsDT;
import com.bratavik.ws.datatransfer.applicationinfo.BankInfoDT;
import com.bratavik.ws.datatransfer.applicationinfo.BranchDT;
import com.bratavik.ws.datatransfer.applicationinfo.FAQsDT;
import com.bratavik.ws.datatransfer.texttab.TextTabAllParamsDT;

import java.util.ArrayList;

public class ReadFromDB extends MyDBController {

    /**
     * Every method is static, so callers never need an instance; the constructor only hands null
     * to MyDBController.
     */
    protected ReadFromDB() {
        super(null);

    }

    /**
     * Column 0 is skipped and columns 1 and 2 give the branch code and name; an empty table yields
     * an empty list.
     */
    public static ArrayList<BranchDT> getBranchBank(){
        ArrayList<BranchDT> infoDTs = new ArrayList<BranchDT>();
        Cursor cursor =DataBaseHelper.open().rawQuery("SELECT * FROM BRANCH_BANK", null);

        try {
            while (cursor.moveToNext()) {
                BranchDT dt=new BranchDT();
                dt.setBranchCode(cursor.getString(1));
                dt.setBranchName(cursor.getString(2));
                infoDTs.add(dt);
            }

            // Runs only after the last row is read, so if a getter throws, the catch skips this
            // close while the cursor is still closed in finally.
            DataBaseHelper.open().close();

        } catch (Exception e) {

        } finally {

            cursor.close();

        }


        return infoDTs;

    }

    /**
     * Returns the row count of the named table. The name is spliced into the statement text, so it
     * must be a plain table identifier. Unlike the list readers there is no catch, so a read or
     * parse error reaches the caller.
     */
    public static int checkTaels(String tableName){

        int count = 0;

        Cursor cursor = DataBaseHelper.open().rawQuery("SELECT count(*) FROM  " + tableName, null);

        try {
            // count(*) yields exactly one row, so this loop runs once: a table of 12 rows gives
            // 12, and an empty table gives 0.
            while(cursor.moveToNext()){

                // The count is read as text and parsed back into an int.
                count = Integer.parseInt(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }

        return  count;
    }

    /**
     * All eight columns 0 to 7 are mapped here, column 0 being the ATM code, unlike the branch
     * readers that skip column 0.
     */
    public static ArrayList<AtmsDT> getATMList(){
        ArrayList<AtmsDT> infoDTs = new ArrayList<AtmsDT>();
        Cursor cursor =DataBaseHelper.open().rawQuery("SELECT * FROM ATMs ", null);

        try {
            while (cursor.moveToNext()) {
                AtmsDT dt=new AtmsDT();
                dt.setAtmCode(cursor.getString(0));
                dt.setAtmName(cursor.getString(1));
                dt.setAddress(cursor.getString(2));
                dt.setLatitude(cursor.getString(3));
                dt.setLongitude(cursor.getString(4));
                dt.setStatus(cursor.getString(5));
                dt.setDispCurr(cursor.getString(6));
                dt.setOnlineDep(cursor.getString(7));
                infoDTs.add(dt);
            }
            DataBaseHelper.open().close();

        } catch (Exception e) {

        } finally {

            cursor.close();

        }


        return infoDTs;

    }



    /**
     * Nine columns, 0 to 8, are mapped in order, from the branch code through the
     * corporate-service flag.
     */
    public static ArrayList<BranchDT> getBranchList(){
        ArrayList<BranchDT> infoDTs = new ArrayList<BranchDT>();
        Cursor cursor =DataBaseHelper.open().rawQuery("SELECT * FROM BRANCHS", null);

        try {
            while (cursor.moveToNext()) {
                BranchDT dt=new BranchDT();
                dt.setBranchCode(cursor.getString(0));
                dt.setBranchName(cursor.getString(1));
                dt.setAddress(cursor.getString(2));
                dt.setTelNum(cursor.getString(3));
                dt.setWorkHours(cursor.getString(4));
                dt.setLatitude(cursor.getString(5));
                dt.setLongitude(cursor.getString(6));
                dt.setEliteCenter(cursor.getString(7));
                dt.setCorporateService(cursor.getString(8));
                infoDTs.add(dt);
            }
            DataBaseHelper.open().close();

        } catch (Exception e) {

        } finally {

            cursor.close();

        }


        return infoDTs;

    }

    /**
     * Column 0 is skipped; columns 1 to 9 fill the currency codes, description and the four
     * account and two bank-note rates.
     */
    public static ArrayList<CurrencyDT> getExchangeRate(){
        ArrayList<CurrencyDT> infoDTs = new ArrayList<CurrencyDT>();
        Cursor cursor =DataBaseHelper.open().rawQuery("SELECT * FROM EXCHANGE_RATE", null);

        try {
            while (cursor.moveToNext()) {
                CurrencyDT dt=new CurrencyDT();
                dt.setAltCurCode(cursor.getString(1));
                dt.setCurCode(cursor.getString(2));
                dt.setDescription(cursor.getString(3));
                dt.setBuyRate(cursor.getString(4));
                dt.setSellRate(cursor.getString(5));
                dt.setMidRate(cursor.getString(6));
                dt.setFixRate(cursor.getString(7));
                dt.setBankNoteBuyRate(cursor.getString(8));
                dt.setBankNoteSellRate(cursor.getString(9));
                infoDTs.add(dt);
            }

            DataBaseHelper.open().close();

        } catch (Exception e) {
            // The only reader that logs its failure; the list still comes back with whatever rows
            // were read before the error.
            System.out.println("error in read from ExchangeRate table from DB \n"+e);

        } finally {

            cursor.close();

        }


        return infoDTs;

    }

    /**
     * Only columns 1 and 2 are read, as question and answer.
     */
    public static ArrayList<FAQsDT> getFAQsList(){
        ArrayList<FAQsDT> infoDTs = new ArrayList<FAQsDT>();
        Cursor cursor =DataBaseHelper.open().rawQuery("SELECT * FROM  FAQs; ", null);

        try {
            while (cursor.moveToNext()) {
                FAQsDT dt=new FAQsDT();
                dt.setQustion(cursor.getString(1));
                dt.setAnswer(cursor.getString(2));
                infoDTs.add(dt);
            }
            DataBaseHelper.open().close();

        } catch (Exception e) {

        } finally {

            cursor.close();

        }


        return infoDTs;

    }

    public static ArrayList<BankParameterDT> getMBAParameter() {
        ArrayList<BankParameterDT> infoDTs = new ArrayList<BankParameterDT>();
        Cursor cursor =DataBaseHelper.open().rawQuery("SELECT * FROM  MBA_PAR", null);

        try {
            while (cursor.moveToNext()) {

            }

            DataBaseHelper.open().close();

        } catch (Exception e) {


        } finally {

            cursor.close();

        }


        return infoDTs;

    }

    /**
     * Columns 1 to 5 fill phone, email, URL, bank text and toll-free number; column 0 is not read.
     */
    public static ArrayList<BankInfoDT> getBankInfo(){
        ArrayList<BankInfoDT> infoDTs = new ArrayList<BankInfoDT>();
        Cursor cursor =DataBaseHelper.open().rawQuery("SELECT * FROM BANK_INFO", null);

        try {
            while (cursor.moveToNext()) {
                BankInfoDT dt=new BankInfoDT();
                dt.setPhoneNum(cursor.getString(1));
                dt.setEmail(cursor.getString(2));
                dt.setURL(cursor.getString(3));
                dt.setBankInfo(cursor.getString(4));
                dt.setTollFree(cursor.getString(5));
                infoDTs.add(dt);
            }
            DataBaseHelper.open().close();

        } catch (Exception e) {

        } finally {

            cursor.close();

        }


        return infoDTs;

    }

    /**
     * tabId is placed into the SQL text unquoted, so a numeric id such as 7 is compared as tab_id
     * = 7. Columns 1 to 3 fill id, entry and description; no currency code is read in this
     * variant.
     */
    public static ArrayList<TextTabAllParamsDT> getTextTabList(String tabId){
        ArrayList<TextTabAllParamsDT> rows= new ArrayList<TextTabAllParamsDT>();
        Cursor cursor =DataBaseHelper.open().rawQuery("SELECT * FROM  TEXT_TAB where tab_id = "+tabId+" ORDER BY DESC  ", null);

        try {
            while (cursor.moveToNext()) {
                TextTabAllParamsDT row = new TextTabAllParamsDT();
                row.setTabId(cursor.getString(1));
                row.setTabEnt(cursor.getString(2));
                row.setDescription(cursor.getString(3));
                rows.add(row);
            }
            DataBaseHelper.open().close();

        } catch (Exception e) {

        } finally {

            cursor.close();

        }


        return rows;

    }

    public static ArrayList<TextTabAllParamsDT> getTextTabList(String tabId, String description){
        ArrayList<TextTabAllParamsDT> rows= new ArrayList<TextTabAllParamsDT>();
        Cursor cursor =DataBaseHelper.open().rawQuery("SELECT * FROM  TEXT_TAB where tab_id = "+tabId+" ORDER BY DESC  ", null);
        // first entry carries only the given description
        TextTabAllParamsDT defaultRow = new TextTabAllParamsDT();
        defaultRow.setDescription(description);
        rows.add(defaultRow);
        // The prompt row is added before the try, so the returned list always starts with it and
        // real entries begin at index 1: three matching rows give a list of four.
        try {
            while (cursor.moveToNext()) {
                TextTabAllParamsDT row = new TextTabAllParamsDT();
                row.setTabId(cursor.getString(1));
                row.setTabEnt(cursor.getString(2));
                row.setDescription(cursor.getString(3));
                // Column 4, the currency code, is read in this variant and the ones below, but not
                // in the one-argument getTextTabList.
                row.setCurrencyCode(cursor.getString(4));
                rows.add(row);
            }
            DataBaseHelper.open().close();

        } catch (Exception e) {

        } finally {

            cursor.close();

        }


        return rows;

    }


    public static ArrayList<TextTabAllParamsDT> getTextTabListByDescription(String tabId, String description){
        ArrayList<TextTabAllParamsDT> rows= new ArrayList<TextTabAllParamsDT>();
        // Both values are bound as arguments rather than spliced into the text. String.valueOf
        // turns a null description into the text "null", while a null tabId throws at toString()
        // before any query runs.
        Cursor cursor =DataBaseHelper.open().rawQuery("SELECT * FROM  TEXT_TAB where tab_id = ? AND DESC = ?",
                new String[]{tabId.toString(), String.valueOf(description)});

        try {
            while (cursor.moveToNext()) {
                TextTabAllParamsDT row = new TextTabAllParamsDT();
                row.setTabId(cursor.getString(1));
                row.setTabEnt(cursor.getString(2));
                row.setDescription(cursor.getString(3));
                row.setCurrencyCode(cursor.getString(4));
                rows.add(row);
            }
            DataBaseHelper.open().close();

        } catch (Exception e) {
        } finally {
            cursor.close();
        }


        return rows;

    }


    public static ArrayList<TextTabAllParamsDT> getTextTabListByTabEnt(String tabId, String tabEnt){
        ArrayList<TextTabAllParamsDT> rows= new ArrayList<TextTabAllParamsDT>();
        // Same binding rules as getTextTabListByDescription, but matched on TAB_ENT instead.
        Cursor cursor =DataBaseHelper.open().rawQuery("SELECT * FROM  TEXT_TAB where tab_id = ? AND TAB_ENT = ?",
                new String[]{tabId.toString(), String.valueOf(tabEnt)});

        try {
            // Rows map exactly as in getTextTabListByDescription: columns 1 to 4 give id, entry,
            // description and currency code.
            while (cursor.moveToNext()) {
                TextTabAllParamsDT row = new TextTabAllParamsDT();
                row.setTabId(cursor.getString(1));
                row.setTabEnt(cursor.getString(2));
                row.setDescription(cursor.getString(3));
                row.setCurrencyCode(cursor.getString(4));
                rows.add(row);
            }
            DataBaseHelper.open().close();
        } catch (Exception e) {
        } finally {
            cursor.close();
        }


        return rows;

    }

    /**
     * Like the two-argument getTextTabList, with the table id bound as a parameter: the given
     * description first, then the entries of that table.
     */
    public static ArrayList<TextTabAllParamsDT> getTextTabListn(String tabId, String description){
        ArrayList<TextTabAllParamsDT> rows= new ArrayList<TextTabAllParamsDT>();
        TextTabAllParamsDT defaultRow = new TextTabAllParamsDT();
        defaultRow.setDescription(description);
        rows.add(defaultRow);
        // This query has no ORDER BY, so entries arrive in whatever order SQLite returns them. The
        // prompt row was added first, so it stays at index 0.
        Cursor cursor =DataBaseHelper.open().rawQuery("SELECT * FROM  TEXT_TAB where tab_id = ?",
                new String[]{tabId});
        try {
            while (cursor.moveToNext()) {
                TextTabAllParamsDT row = new TextTabAllParamsDT();
                row.setTabId(cursor.getString(1));
                row.setTabEnt(cursor.getString(2));
                row.setDescription(cursor.getString(3));
                row.setCurrencyCode(cursor.getString(4));
                rows.add(row);
            }
            DataBaseHelper.open().close();
        } catch (Exception e) {
        } finally {
            cursor.close();
        }
        return rows;
    }
}
