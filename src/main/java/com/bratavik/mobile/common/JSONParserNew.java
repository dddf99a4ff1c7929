/*
 * Turns JSON response strings into typed response objects. Each public method builds a Gson
 * instance, reads the given string and binds it to one response class, then returns that object to
 * the caller. Most methods wrap the string in a lenient JsonReader so loosely formed JSON still
 * binds. Two methods instead parse the string with org.json into the shared static parsedJson and
 * then bind the raw string with Gson. The only state between calls is parsedJson, so calls can
 * come in any order on any instance. Failure handling differs: some methods catch every Exception
 * and return null, the two org.json methods catch only JSONException, and the rest let errors
 * reach the caller.
 */
package com.bratavik.mobile.common;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.bratavik.ws.datatransfer.JSONMessageDT;
import com.bratavik.ws.datatransfer.LoginRespDT;
import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.account.debit.AccountPickerCardRespDT;
import com.bratavik.ws.datatransfer.account.debit.AccountRespDT;
import com.bratavik.ws.datatransfer.account.debit.CurrencyTransRespDT;
import com.bratavik.ws.datatransfer.bank.BankRespDT;
import com.bratavik.ws.datatransfer.beneficiaries.BeneficiaryRespDT;
import com.bratavik.ws.datatransfer.billspayment.BillBenRespDT;
import com.bratavik.ws.datatransfer.billspayment.BillPaymentConfRespDT;
import com.bratavik.ws.datatransfer.billspayment.CompanyRespDT;
import com.bratavik.ws.datatransfer.billspayment.ServicesRespDT;
import com.bratavik.ws.datatransfer.branch.BranchRespDT;
import com.bratavik.ws.datatransfer.cardless.CardLessBenefRespDT;
import com.bratavik.ws.datatransfer.charts.ChartsRespDT;
import com.bratavik.ws.datatransfer.chequebook.ChequeBookFeesRespDT;
import com.bratavik.ws.datatransfer.chequebook.ChequeBookFollowRespDT;
import com.bratavik.ws.datatransfer.chequebook.PostDateChequeRespDT;
import com.bratavik.ws.datatransfer.chequebook.PostDateChequeSuccRespDT;
import com.bratavik.ws.datatransfer.client.ClientProfileRespDT;
import com.bratavik.ws.datatransfer.client.DeviceDT;
import com.bratavik.ws.datatransfer.currency.AccountRateRespDT;
import com.bratavik.ws.datatransfer.currency.CurrencyRespDT;
import com.bratavik.ws.datatransfer.help.HelpRespDT;
import com.bratavik.ws.datatransfer.loan.LoanDetailsRespDT;
import com.bratavik.ws.datatransfer.loan.LoanRespDT;
import com.bratavik.ws.datatransfer.murabaha.MurabahaDetailsRespDT;
import com.bratavik.ws.datatransfer.murabaha.MurabahaRespDT;
import com.bratavik.ws.datatransfer.offers.OffersRespDT;
import com.bratavik.ws.datatransfer.settlement.CreditCardListSetRespDT;
import com.bratavik.ws.datatransfer.texttab.TextTabAllParamsRespDT;
import com.bratavik.ws.datatransfer.texttab.TextTabRespDT;
import com.bratavik.ws.datatransfer.transaction.TransactionAccountRespDT;
import com.bratavik.ws.datatransfer.transaction.TransactionHistoryRespDT;
import com.bratavik.ws.datatransfer.transaction.TransactionRespDT;
import com.bratavik.ws.datatransfer.transfers.TransBetAccountConfRespDT;
import com.bratavik.ws.datatransfer.transfers.TransBetAccountSuccRespDT;
import com.bratavik.ws.datatransfer.transfers.TransInsideConfRespDT;
import com.bratavik.ws.datatransfer.transfers.TransInsideSuccRespDT;
import com.bratavik.ws.datatransfer.transfers.TransLocalConfRespDT;
import com.bratavik.ws.datatransfer.transfers.TransLocalSuccRespDT;
import com.bratavik.ws.datatransfer.workflow.WorkflowDetailsDad40RespDT;
import com.bratavik.ws.datatransfer.workflow.WorkflowDetailsDad41RespDT;
import com.bratavik.ws.datatransfer.workflow.WorkflowDetailsDad42RespDT;
import com.bratavik.ws.datatransfer.workflow.WorkflowDetailsDad43RespDT;
import com.bratavik.ws.datatransfer.workflow.WorkflowDetailsDad44RespDT;
import com.bratavik.ws.datatransfer.workflow.WorkflowDetailsDad45RespDT;
import com.bratavik.ws.datatransfer.workflow.WorkflowDetailsDad46RespDT;
import com.bratavik.ws.datatransfer.workflow.WorkflowDetailsDad47RespDT;
import com.bratavik.ws.datatransfer.workflow.WorkflowDetailsDad48RespDT;
import com.bratavik.ws.datatransfer.workflow.WorkflowDetailsDad52RespDT;
import com.bratavik.ws.datatransfer.workflow.WorkflowDetailsDad53RespDT;
import com.bratavik.ws.datatransfer.workflow.WorkflowRespDT;
import com.bratavik.ws.datatransfer.workflow.WorkflowUpdateRespDT;

import java.io.StringReader;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no instance fields, so one instance can serve every call. Each result depends only on the
 * string passed in and, for two methods, also rewrites parsedJson.
 */
public class JSONParserNew {

	/**
	 * Only activeMobileRes and generalList set this, and only when the string parses as a JSON
	 * object. Being static and public, it is shared by every instance, and each such call
	 * overwrites it. A reader sees whichever of those two calls last got past its org.json step; a
	 * call that fails at that step leaves the old value in place.
	 */
	public static JSONObject parsedJson;

	/**
	 * Call Active Mobile String Response
	 * 
	 * @param responseString
	 * @return DeviceDT
	 */
	public DeviceDT activeMobileRes(String responseString) {
		DeviceDT activeMobileResponse = null;
		Gson gson = null;
		try {
			// org.json parsing runs first and acts as a gate. A string that is not a JSON object,
			// for example a top-level array like [1], throws JSONException here. The catch then
			// returns null before Gson runs, and parsedJson keeps its earlier value.
			parsedJson = new JSONObject(responseString);
			gson = new Gson();
			// Gson reads the raw string again rather than the JSONObject, so the text is parsed
			// twice. A Gson binding error is not a JSONException, so it is not caught below and
			// reaches the caller.
			activeMobileResponse = gson.fromJson(responseString, DeviceDT.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Null here means the org.json step rejected the string; parsedJson was already replaced
		// if the object parse succeeded before Gson failed.
		return activeMobileResponse;
	}

	/**
	 * CheckUserID
	 * 
	 * @param responseString
	 * @return LoginRespDT
	 * 
	 */

	public LoginRespDT checkUserID(String responseString) {
		Gson gson = null;

		LoginRespDT loginRespDT = null;
		try {
			// Creating Gson inside the try means any failure from here on is handled by the single
			// catch below.
			gson = new Gson();
			long startTime = new Date().getTime();
			// The StringReader lets Gson read through a JsonReader whose parsing mode this method
			// sets, rather than through the String overload.
			JsonReader reader = new JsonReader(new StringReader(responseString));
			// Lenient mode accepts JSON that strict mode rejects, such as {a:'b'} with an unquoted
			// name and a single-quoted value. Without it, such a response would throw and this
			// method would return null. It does not repair truncated input: {"a":1 with the
			// closing brace missing still fails.
			reader.setLenient(true);
			// Gson matches JSON names to LoginRespDT fields. Names with no matching field are
			// skipped, and fields absent from the JSON keep their Java defaults.
			loginRespDT = gson.fromJson(reader, LoginRespDT.class);
			long endTime = new Date().getTime();
		} catch (Exception e) {
			// Any exception ends here, including a null string (the StringReader cannot be built)
			// or malformed JSON. The stack trace is printed and null is returned, so callers must
			// check the result for null.
			e.printStackTrace();
		}
		return loginRespDT;
	}

	/**
	 * ChequeBook Fees Account List
	 * 
	 * @return ChequeBookFeesRespDT
	 */
	public ChequeBookFeesRespDT chequeBookFees(String responseString) {
		ChequeBookFeesRespDT chequeBookFeesRespDT = null;
		Gson gson = null;

		try {
			// Same lenient read-and-bind as checkUserID, with ChequeBookFeesRespDT as the target.
			// A failure prints the stack trace and returns null.
			gson = new Gson();
			long startTime = new Date().getTime();
			JsonReader reader = new JsonReader(new StringReader(responseString));
			reader.setLenient(true);
			chequeBookFeesRespDT = gson.fromJson(reader, ChequeBookFeesRespDT.class);
			long endTime = new Date().getTime();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return chequeBookFeesRespDT;
	}

	/**
	 * Confirm Local International Transfer
	 * 
	 * @param responseString
	 * @return TransLocalConfRespDT
	 */
	public TransLocalConfRespDT confirmLocalInternationalTransfer(String responseString) {
		TransLocalConfRespDT transLocalConfRespDT = null;
		Gson gson = null;

		try {
			// Binds the confirmation response to TransLocalConfRespDT.
			// successLocalInternationalTransfer follows the same steps but targets
			// TransLocalSuccRespDT, so each caller must pick the method that matches the response
			// it holds.
			gson = new Gson();

			JsonReader reader = new JsonReader(new StringReader(responseString));
			reader.setLenient(true);
			transLocalConfRespDT = gson.fromJson(reader, TransLocalConfRespDT.class);

		} catch (Exception e) {
			// A failure is reported only on the console, and the caller receives null instead of
			// an exception.
			e.printStackTrace();
		}
		return transLocalConfRespDT;
	}

	/**
	 * General List
	 * 
	 * @return JSONMessageDT
	 */
	public JSONMessageDT generalList(String responseString) {
		JSONMessageDT jsonMessageDT = null;
		Gson gson = null;
		try {
			// Uses the same org.json gate as activeMobileRes. A string that is not a JSON object
			// returns null and leaves parsedJson unchanged, while a successful parse replaces
			// parsedJson for every instance.
			parsedJson = new JSONObject(responseString);
			gson = new Gson();
			// parsingJsonList binds the same JSONMessageDT type. This path differs: it uses Gson's
			// String overload without an explicit lenient reader and catches only JSONException. A
			// Gson binding error therefore propagates to the caller.
			jsonMessageDT = gson.fromJson(responseString, JSONMessageDT.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonMessageDT;
	}

	/**
	 * Account Picker Card
	 * 
	 * @return AccountPickerCardRespDT
	 */
	public AccountPickerCardRespDT getAccountListForCard(String responseString) {
		AccountPickerCardRespDT respDT = null;
		Gson gson = null;
		// There is no try block here. A null string or a JSON syntax error leaves this method as
		// an exception instead of becoming null, so callers must be ready to catch.
		gson = new Gson();
		JsonReader reader = new JsonReader(new StringReader(responseString));
		reader.setLenient(true);
		// Even without a catch, the result can be null: a response consisting only of the literal
		// null binds to null. A null return therefore does not always mean success was impossible
		// to detect.
		respDT = gson.fromJson(reader, AccountPickerCardRespDT.class);

		return respDT;
	}

	/**
	 * Charts Response
	 * 
	 * @param responseString
	 * @return ChartsRespDT
	 * 
	 */
	public ChartsRespDT getCharts(String responseString) {
		ChartsRespDT chartsRespDT = null;
		try {
			// Every step, including construction of the reader, is inside the try, so any failure
			// turns into a printed stack trace and a null ChartsRespDT.
			Gson gson = new Gson();

			JsonReader reader = new JsonReader(new StringReader(responseString));
			reader.setLenient(true);
			chartsRespDT = gson.fromJson(reader, ChartsRespDT.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return chartsRespDT;
	}

	/**
	 * Accounts List
	 * 
	 * @return AccountRespDT
	 */
	public AccountRespDT getCommonAccount(String responseString) {
		AccountRespDT respDT = null;
		Gson gson = null;
		// Binds the same type as parsingAccountList and parsingAccountPickerList but has no catch.
		// Malformed input throws here, whereas those two return null.
		gson = new Gson();

		JsonReader reader = new JsonReader(new StringReader(responseString));
		reader.setLenient(true);
		respDT = gson.fromJson(reader, AccountRespDT.class);
		return respDT;
	}

	/**
	 * Card List
	 * 
	 * @return CreditCardListSetRespDT
	 */
	public CreditCardListSetRespDT getCreditCardList(String responseString) {

		CreditCardListSetRespDT cardListSetRespDT = null;

		// Unguarded like getCommonAccount, so a malformed card-list response throws out of this
		// method to the caller.
		Gson gson = new Gson();
		JsonReader reader = new JsonReader(new StringReader(responseString));
		reader.setLenient(true);
		cardListSetRespDT = gson.fromJson(reader, CreditCardListSetRespDT.class);

		return cardListSetRespDT;
	}

	/**
	 * Loan Details
	 * 
	 * @return LoanDetailsRespDT
	 */
	public LoanDetailsRespDT getLoanDetails(String responseString) {
		LoanDetailsRespDT loanDetailsRespDT = null;
		Gson gson = null;
		// No catch here. A syntax error in the loan-details response propagates, and unknown JSON
		// names are simply skipped during binding.
		gson = new Gson();

		JsonReader reader = new JsonReader(new StringReader(responseString));
		reader.setLenient(true);
		loanDetailsRespDT = gson.fromJson(reader, LoanDetailsRespDT.class);
		return loanDetailsRespDT;
	}

	/**
	 * LoanInquiry
	 * 
	 * @return LoanRespDT
	 */
	public LoanRespDT getLoanInquiry(String responseString) {
		Gson gson = null;
		LoanRespDT loanRespDT = null;
		// Binds LoanRespDT without a catch. getLoanInstallmentList performs exactly the same
		// steps, so both return equivalent objects for the same string.
		gson = new Gson();
		JsonReader reader = new JsonReader(new StringReader(responseString));
		reader.setLenient(true);
		loanRespDT = gson.fromJson(reader, LoanRespDT.class);

		return loanRespDT;
	}

	/**
	 * Loan Installments List
	 * 
	 * @return LoanRespDT
	 */
	public LoanRespDT getLoanInstallmentList(String responseString) {
		Gson gson = null;
		LoanRespDT loanRespDT = null;

		// Same steps and same result type as getLoanInquiry, so a change to how LoanRespDT is read
		// affects both methods alike.
		gson = new Gson();
		JsonReader reader = new JsonReader(new StringReader(responseString));
		reader.setLenient(true);
		loanRespDT = gson.fromJson(reader, LoanRespDT.class);

		return loanRespDT;
	}

	/**
	 * Murabaha DataTransfer
	 * 
	 * @return MurabahaRespDT
	 */

	public MurabahaRespDT getMurabahaData(String responseString) {
		MurabahaRespDT murabahaDT = null;
		MurabahaRespDT murabahaInfo =  null;
		Gson gson = null;
		gson = new Gson();
	
		JsonReader reader = new JsonReader(new StringReader(responseString));
		reader.setLenient(true);
		// No catch surrounds this call, so a syntax error propagates. On success, the object Gson
		// built is what the method returns.
		murabahaInfo = gson.fromJson(reader, MurabahaRespDT.class);
	
		murabahaDT = murabahaInfo;


		return murabahaDT;
	}

	/**
	 * Murabah Details
	 * 
	 * @return MurabahaDetailsRespDT
	 */

	public MurabahaDetailsRespDT getMurabahaDetails(String responseString) {
		MurabahaDetailsRespDT murabahaDetailsRespDT = null;
		Gson gson = null;
		// Binds MurabahaDetailsRespDT with a lenient reader. Errors are not caught, unlike
		// getPostDataCheque and the other guarded methods.
		gson = new Gson();
		JsonReader reader = new JsonReader(new StringReader(responseString));
		reader.setLenient(true);
		murabahaDetailsRespDT = gson.fromJson(reader, MurabahaDetailsRespDT.class);
		return murabahaDetailsRespDT;
	}

	/**
	 * Post Data Cheque Transfer
	 * 
	 * @param responseString
	 * @return PostDateChequeRespDT
	 */
	public PostDateChequeRespDT getPostDataCheque(String responseString) {
		PostDateChequeRespDT postDateChequeRespDT = null;
		Gson gson = null;

		try {
			// Guarded by a catch of Exception, so a malformed cheque response yields null rather
			// than an exception.
			gson = new Gson();
			JsonReader reader = new JsonReader(new StringReader(responseString));
			reader.setLenient(true);
			postDateChequeRespDT = gson.fromJson(reader, PostDateChequeRespDT.class);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return postDateChequeRespDT;
	}

	/**
	 * PostDate ChequeData
	 * 
	 * @param responseString
	 * @return PostDateChequeSuccRespDT
	 */
	public PostDateChequeSuccRespDT getSepChequeData(String responseString) {
		PostDateChequeSuccRespDT respDT = null;
		Gson gson = null;

		try {
			// Same guarded steps as getPostDataCheque, but binds PostDateChequeSuccRespDT, so the
			// two methods produce different object types from their responses.
			gson = new Gson();

			JsonReader reader = new JsonReader(new StringReader(responseString));
			reader.setLenient(true);
			respDT = gson.fromJson(reader, PostDateChequeSuccRespDT.class);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return respDT;
	}

	/**
	 * parsingAccountList AccountRespDT
	 *
	 * @param responseString
	 * @return AccountRespDT
	 */
	public AccountRespDT parsingAccountList(String responseString) {
		AccountRespDT accountRespDT = null;
		Gson gson = null;

		try {
			// Guarded version of getCommonAccount: the same AccountRespDT binding, but any failure
			// prints a stack trace and returns null.
			gson = new Gson();
			long startTime = new Date().getTime();
			JsonReader reader = new JsonReader(new StringReader(responseString));
			reader.setLenient(true);
			accountRespDT = gson.fromJson(reader, AccountRespDT.class);
			long endTime = new Date().getTime();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return accountRespDT;

	}

	/**
	 * Parsing AccountPickerList
	 * 
	 * @param responseString
	 * @return AccountRespDT
	 */
	public AccountRespDT parsingAccountPickerList(String responseString) {
		AccountRespDT accountRespDT = null;
		Gson gson = null;

		try {
			// Same steps and same result type as parsingAccountList, so for a given string both
			// return equivalent AccountRespDT objects.
			gson = new Gson();
			long startTime = new Date().getTime();
			JsonReader reader = new JsonReader(new StringReader(responseString));
			reader.setLenient(true);
			accountRespDT = gson.fromJson(reader, AccountRespDT.class);
			long endTime = new Date().getTime();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return accountRespDT;
	}

	/**
	 * Banks List Response
	 * 
	 * @param responseString
	 * @return BankRespDT
	 */
	public BankRespDT parsingBankRespDTJsonList(String responseString) {
		BankRespDT bankRespDT = null;
		Gson gson = null;
		// Unguarded lenient binding to BankRespDT; a syntax error reaches the caller as an
		// exception.
		gson = new Gson();
		JsonReader reader = new JsonReader(new StringReader(responseString));
		reader.setLenient(true);
		bankRespDT = gson.fromJson(reader, BankRespDT.class);

		return bankRespDT;
	}

	/**
	 * Parsing CardLess Beneficiary
	 * 
	 * @param responseString
	 * @return CardLessBenefRespDT
	 */
	public CardLessBenefRespDT parsingCardLessBen(String responseString) {
		Gson gson = null;
		CardLessBenefRespDT respDT = null;
		// Unguarded lenient binding to CardLessBenefRespDT; callers receive exceptions, not null,
		// for malformed input.
		gson = new Gson();
		JsonReader reader = new JsonReader(new StringReader(responseString));
		reader.setLenient(true);
		respDT = gson.fromJson(reader, CardLessBenefRespDT.class);

		return respDT;
	}

	/**
	 * Parsing CurrLocl Fg
	 * 
	 * @param responseString
	 * @return CurrencyTransRespDT
	 */
	public CurrencyTransRespDT parsingCurrLocalForg(String responseString) {
		CurrencyTransRespDT currencyTransRespDT = null;
		Gson gson = null;

		try {
			// Guarded lenient binding to CurrencyTransRespDT; any failure, including a null
			// string, becomes a null result.
			gson = new Gson();
			JsonReader reader = new JsonReader(new StringReader(responseString));
			reader.setLenient(true);
			currencyTransRespDT = gson.fromJson(reader, CurrencyTransRespDT.class);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return currencyTransRespDT;
	}

	/**
	 * BeneficiaryRespDT
	 * 
	 * @param responseString
	 * @return BeneficiaryRespDT
	 */
	public BeneficiaryRespDT parsingJsonBeneficiaryRespList(String responseString) {
		Gson gson = null;
		BeneficiaryRespDT beneficiaryRespDT = null;

		try {
			// Guarded lenient binding to BeneficiaryRespDT, returning null on any exception.
			gson = new Gson();
			JsonReader reader = new JsonReader(new StringReader(responseString));
			reader.setLenient(true);
			beneficiaryRespDT = gson.fromJson(reader, BeneficiaryRespDT.class);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return beneficiaryRespDT;
	}

	/**
	 * BillBenRespDT
	 * 
	 * 
	 * @param responseString
	 * @return BillBenRespDT
	 */
	public BillBenRespDT parsingJsonBillBeneficiary(String responseString) {
		BillBenRespDT billBenRespDT = null;
		Gson gson = null;

		// Unguarded lenient binding to BillBenRespDT, so a syntax error propagates. Contrast
		// parsingJsonNewBillBeneficiary, which catches and returns null.
		gson = new Gson();
		JsonReader reader = new JsonReader(new StringReader(responseString));
		reader.setLenient(true);
		billBenRespDT = gson.fromJson(reader, BillBenRespDT.class);

		return billBenRespDT;
	}

	/**
	 * BillPaymentConfRespDT
	 * 
	 * @param responseString
	 * @return BillPaymentConfRespDT
	 */
	public BillPaymentConfRespDT parsingJsonBillsPayment(String responseString) {

		Gson gson = null;
		BillPaymentConfRespDT billPaymentConfRespDT = null;

		// Unguarded lenient binding to BillPaymentConfRespDT; malformed input throws to the
		// caller.
		gson = new Gson();

		JsonReader reader = new JsonReader(new StringReader(responseString));
		reader.setLenient(true);
		billPaymentConfRespDT = gson.fromJson(reader, BillPaymentConfRespDT.class);
		return billPaymentConfRespDT;
	}

	/**
	 * BranchRespDT
	 * 
	 * @param responseString
	 * @return BranchRespDT
	 */
	public BranchRespDT parsingJsonBranchDT(String responseString) {
		BranchRespDT branchRespDT = null;
		Gson gson = null;
		// Unguarded lenient binding to BranchRespDT; malformed input throws to the caller.
		gson = new Gson();

		JsonReader reader = new JsonReader(new StringReader(responseString));
		reader.setLenient(true);
		branchRespDT = gson.fromJson(reader, BranchRespDT.class);

		return branchRespDT;
	}

	/**
	 * Reponse Common
	 * 
	 * @param responseString
	 * @return ResponseCommonDT
	 */
	public ResponseCommonDT parsingJsonChangePass(String responseString) {
		ResponseCommonDT responseCommonDT = null;
		Gson gson = null;

		try {
			// Seven methods bind ResponseCommonDT with identical guarded steps: this one,
			// parsingJsonCommonResp, parsingJsonCreditCardSettlement,
			// parsingJsonNewBillBeneficiary, parsingRegDeviceIdJson,
			// parsingRenameAccountReqJsonList and retrieveAuthorityCheck. For the same string,
			// each returns an equivalent object, or null on failure.
			gson = new Gson();
			JsonReader reader = new JsonReader(new StringReader(responseString));
			reader.setLenient(true);
			responseCommonDT = gson.fromJson(reader, ResponseCommonDT.class);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return responseCommonDT;
	}

	/**
	 * parsingJsonChqBookFollowCancel
	 * 
	 * @param responseString
	 * @return ChequeBookFollowRespDT
	 */
	public ChequeBookFollowRespDT parsingJsonChqBookFollowCancel(String responseString) {
		Gson gson = null;
		ChequeBookFollowRespDT chqBookFollowRespDT = null;
		try {
			// Guarded lenient binding to ChequeBookFollowRespDT, returning null on any exception.
			gson = new Gson();
			JsonReader reader = new JsonReader(new StringReader(responseString));
			reader.setLenient(true);
			chqBookFollowRespDT = gson.fromJson(reader, ChequeBookFollowRespDT.class);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return chqBookFollowRespDT;
	}

	/**
	 * Client Profile
	 * 
	 * @param responseString
	 * @return ClientProfileRespDT
	 */
	public ClientProfileRespDT parsingJsonClientProfile(String responseString) {
		Gson gson = null;
		ClientProfileRespDT clientProfileRespDT = null;

		try {
			// Guarded lenient binding to ClientProfileRespDT. Profile fields absent from the JSON
			// keep their Java defaults rather than causing an error.
			gson = new Gson();
			JsonReader reader = new JsonReader(new StringReader(responseString));
			reader.setLenient(true);
			clientProfileRespDT = gson.fromJson(reader, ClientProfileRespDT.class);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return clientProfileRespDT;
	}

	/**
	 * ResponseCommonDT
	 * 
	 * @param responseString
	 * @return ResponseCommonDT
	 */
	public ResponseCommonDT parsingJsonCommonResp(String responseString) {
		Gson gson = null;
		ResponseCommonDT responseCommonDT = null;

		try {
			// Identical to parsingJsonChangePass apart from its name; both yield ResponseCommonDT
			// or null.
			gson = new Gson();
			JsonReader reader = new JsonReader(new StringReader(responseString));
			reader.setLenient(true);
			responseCommonDT = gson.fromJson(reader, ResponseCommonDT.class);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return responseCommonDT;
	}

	/**
	 * Parsing Companies
	 * 
	 * @param responseString
	 * @return CompanyRespDT
	 */
	public CompanyRespDT parsingJsonCompanies(String responseString) {
		CompanyRespDT respDT = null;
		Gson gson = null;

		// Unguarded lenient binding to CompanyRespDT; a syntax error propagates to the caller.
		gson = new Gson();
		JsonReader reader = new JsonReader(new StringReader(responseString));
		reader.setLenient(true);
		respDT = gson.fromJson(reader, CompanyRespDT.class);

		return respDT;
	}

	/**
	 * Parsing Company Serviecs
	 * 
	 * @param responseString
	 * @return ServicesRespDT
	 */
	public ServicesRespDT parsingJsonCompanyServices(String responseString) {
		ServicesRespDT servicesRespDT = null;
		Gson gson = null;
		// Unguarded lenient binding to ServicesRespDT; a syntax error propagates to the caller.
		gson = new Gson();
		JsonReader reader = new JsonReader(new StringReader(responseString));
		reader.setLenient(true);
		servicesRespDT = gson.fromJson(reader, ServicesRespDT.class);
		return servicesRespDT;
	}

	/**
	 * Parsing Credit Card Settlement
	 * 
	 * @param responseString
	 * @return ResponseCommonDT
	 */
	public ResponseCommonDT parsingJsonCreditCardSettlement(String responseString) {
		ResponseCommonDT respDT = null;
		Gson gson = null;
		try {
			// Guarded ResponseCommonDT binding, the same steps as parsingJsonCommonResp.
			gson = new Gson();
			JsonReader reader = new JsonReader(new StringReader(responseString));
			reader.setLenient(true);
			respDT = gson.fromJson(reader, ResponseCommonDT.class);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return respDT;
	}

	/**
	 * ParsingJsonCurrSaveAccRate
	 * 
	 * @param responseString
	 * @return CurrencyRespDT
	 */
	public CurrencyRespDT parsingJsonCurrSaveAccRate(String responseString) {
		CurrencyRespDT currencyRespDT = null;
		Gson gson = null;

		try {
			// Guarded lenient binding to CurrencyRespDT. parsingJsonSaveAccRate reads into
			// AccountRateRespDT instead, so the two are not interchangeable.
			gson = new Gson();

			JsonReader reader = new JsonReader(new StringReader(responseString));
			reader.setLenient(true);
			currencyRespDT = gson.fromJson(reader, CurrencyRespDT.class);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return currencyRespDT;
	}

	/**
	 * JSONGetActivityList, Workflow
	 * 
	 * @param responseString
	 * @return WorkflowRespDT
	 */
	public WorkflowRespDT parsingJsonGetActivityList(String responseString) {
		Gson gson = null;
		WorkflowRespDT workflowRespDT = null;

		try {
			// Guarded lenient binding to WorkflowRespDT. parsingJsonUpdateActivity handles the
			// update response with WorkflowUpdateRespDT.
			gson = new Gson();
			JsonReader reader = new JsonReader(new StringReader(responseString));
			reader.setLenient(true);
			workflowRespDT = gson.fromJson(reader, WorkflowRespDT.class);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return workflowRespDT;
	}

	/**
	 * Help
	 * 
	 * @param responseString
	 * @return HelpRespDT
	 */
	public HelpRespDT parsingJsonHelpDT(String responseString) {
		Gson gson = null;
		HelpRespDT helpRespDT = null;

		// Unguarded lenient binding to HelpRespDT; exceptions reach the caller.
		gson = new Gson();
		JsonReader reader = new JsonReader(new StringReader(responseString));
		reader.setLenient(true);
		helpRespDT = gson.fromJson(reader, HelpRespDT.class);
		return helpRespDT;
	}

	/**
	 * Reponse Common List
	 * 
	 * @param responseString
	 * @return JSONMessageDT
	 */
	public JSONMessageDT parsingJsonList(String responseString) {
		Gson gson = null;
		JSONMessageDT messageDT = null;

		try {
			// Lenient, catch-all counterpart of generalList for JSONMessageDT. It does not touch
			// parsedJson and returns null on any failure, including Gson errors that generalList
			// lets through.
			gson = new Gson();
			JsonReader reader = new JsonReader(new StringReader(responseString));
			reader.setLenient(true);
			messageDT = gson.fromJson(reader, JSONMessageDT.class);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return messageDT;

	}

	/**
	 * Response Common
	 * 
	 * @param responseString
	 * @return ResponseCommonDT
	 */
	public ResponseCommonDT parsingJsonNewBillBeneficiary(String responseString) {

		Gson gson = null;
		ResponseCommonDT responseCommonDT = null;
		try {
			// Guarded ResponseCommonDT binding; unlike parsingJsonBillBeneficiary, failure here
			// returns null instead of throwing.
			gson = new Gson();
			JsonReader reader = new JsonReader(new StringReader(responseString));
			reader.setLenient(true);
			responseCommonDT = gson.fromJson(reader, ResponseCommonDT.class);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return responseCommonDT;
	}

	/**
	 * Parsing Json OffersDT
	 * 
	 * @param responseString
	 * @return OffersRespDT
	 */
	public OffersRespDT parsingJsonOffersDT(String responseString) {

		Gson gson = null;
		OffersRespDT offersRespDT = null;

		// Unguarded lenient binding to OffersRespDT; a syntax error propagates to the caller.
		gson = new Gson();
		JsonReader reader = new JsonReader(new StringReader(responseString));
		reader.setLenient(true);
		offersRespDT = gson.fromJson(reader, OffersRespDT.class);
		return offersRespDT;
	}

	/**
	 * ParsingJsonSaveAccRate
	 * 
	 * @param responseString
	 * @return AccountRateRespDT
	 */
	public AccountRateRespDT parsingJsonSaveAccRate(String responseString) {
		AccountRateRespDT rateRespDT = null;
		Gson gson = null;

		try {
			// Guarded lenient binding to AccountRateRespDT, returning null on any exception.
			gson = new Gson();
			JsonReader reader = new JsonReader(new StringReader(responseString));
			reader.setLenient(true);
			rateRespDT = gson.fromJson(reader, AccountRateRespDT.class);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return rateRespDT;
	}

	/**
	 * JSONUpdateActivity, Workflow
	 * 
	 * @param responseString
	 * @return WorkflowUpdateRespDT
	 */
	public WorkflowUpdateRespDT parsingJsonUpdateActivity(String responseString) {
		Gson gson = null;
		WorkflowUpdateRespDT workflowUpdateRespDT = null;

		try {
			// Guarded lenient binding to WorkflowUpdateRespDT, returning null on any exception.
			gson = new Gson();
			JsonReader reader = new JsonReader(new StringReader(responseString));
			reader.setLenient(true);
			workflowUpdateRespDT = gson.fromJson(reader, WorkflowUpdateRespDT.class);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return workflowUpdateRespDT;
	}

	/**
	 * Register Device ID
	 * 
	 * @param responseString
	 * @return ResponseCommonDT
	 */
	public ResponseCommonDT parsingRegDeviceIdJson(String responseString) {
		ResponseCommonDT responseCommonDT = null;

		Gson gson = null;

		try {
			// Guarded ResponseCommonDT binding, the same steps as the other ResponseCommonDT
			// methods.
			gson = new Gson();
			JsonReader reader = new JsonReader(new StringReader(responseString));
			reader.setLenient(true);
			responseCommonDT = gson.fromJson(reader, ResponseCommonDT.class);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return responseCommonDT;
	}

	/**
	 * Rename Account Req
	 * 
	 * @return ResponseCommonDT
	 */
	public ResponseCommonDT parsingRenameAccountReqJsonList(String responseString) {
		ResponseCommonDT responseCommonDT = null;
		Gson gson = null;
		try {
			// Guarded ResponseCommonDT binding, the same steps as the other ResponseCommonDT
			// methods.
			gson = new Gson();
			JsonReader reader = new JsonReader(new StringReader(responseString));
			reader.setLenient(true);
			responseCommonDT = gson.fromJson(reader, ResponseCommonDT.class);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return responseCommonDT;
	}

	/**
	 * Binds one text-tab response to TextTabRespDT with a lenient reader. Any exception prints a
	 * stack trace and the method returns null.
	 */
	public TextTabRespDT parsingSpecificTextTabJson(String responseString) {
		TextTabRespDT textTabRespDT = null;
		Gson gson = null;
		try {
			gson = new Gson();
			JsonReader reader = new JsonReader(new StringReader(responseString));
			reader.setLenient(true);
			textTabRespDT = gson.fromJson(reader, TextTabRespDT.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return textTabRespDT;
	}

	
	/**
	 * Binds the text-tab response to TextTabAllParamsRespDT with the same guarded steps as
	 * parsingSpecificTextTabJson. The two methods differ only in target type.
	 */
	public TextTabAllParamsRespDT parsingTextTabJson(String responseString) {
		TextTabAllParamsRespDT allParamsRespDT = null;
		Gson gson = null;
		try {
			gson = new Gson();
			JsonReader reader = new JsonReader(new StringReader(responseString));
			reader.setLenient(true);
			allParamsRespDT = gson.fromJson(reader, TextTabAllParamsRespDT.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return allParamsRespDT;
	}

	/**
	 * TransBetAccount Conf Resp
	 * 
	 * @param responseString
	 * @return TransBetAccountConfRespDT
	 */
	public TransBetAccountConfRespDT parsingTransBetAccountConf(String responseString) {
		TransBetAccountConfRespDT respDT = null;
		Gson gson = null;

		try {
			// Guarded lenient binding to TransBetAccountConfRespDT; the success response goes
			// through parsingTransBetAccountSuccResp instead.
			gson = new Gson();
			JsonReader reader = new JsonReader(new StringReader(responseString));
			reader.setLenient(true);
			respDT = gson.fromJson(reader, TransBetAccountConfRespDT.class);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return respDT;
	}

	/**
	 * TransBetAccount Success Resp
	 * 
	 * @param responseString
	 * @return TransBetAccountSuccRespDT
	 */
	public TransBetAccountSuccRespDT parsingTransBetAccountSuccResp(String responseString) {
		TransBetAccountSuccRespDT respDT = null;

		Gson gson = null;

		try {
			// Guarded lenient binding to TransBetAccountSuccRespDT, returning null on any
			// exception.
			gson = new Gson();
			JsonReader reader = new JsonReader(new StringReader(responseString));
			reader.setLenient(true);
			respDT = gson.fromJson(reader, TransBetAccountSuccRespDT.class);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return respDT;
	}

	/**
	 * TransInsideBank confResp
	 * 
	 * @param responseString
	 * @return TransInsideConfRespDT
	 */
	public TransInsideConfRespDT parsingTransInsideBankConf(String responseString) {
		TransInsideConfRespDT conParsingTransInsideBankConf = null;

		Gson gson = null;

		try {
			// Guarded lenient binding to TransInsideConfRespDT; the success response uses
			// parsingTransInsideSuccResp.
			gson = new Gson();
			JsonReader reader = new JsonReader(new StringReader(responseString));
			reader.setLenient(true);
			conParsingTransInsideBankConf = gson.fromJson(reader, TransInsideConfRespDT.class);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return conParsingTransInsideBankConf;
	}

	/**
	 * TransInsideBank Success Resp
	 * 
	 * @param responseString
	 * @return TransInsideSuccRespDT
	 */
	public TransInsideSuccRespDT parsingTransInsideSuccResp(String responseString) {
		TransInsideSuccRespDT respDT = null;
		Gson gson = null;

		try {
			gson = new Gson();
			// Guarded lenient binding to TransInsideSuccRespDT, returning null on any exception.
			JsonReader reader = new JsonReader(new StringReader(responseString));
			reader.setLenient(true);
			respDT = gson.fromJson(reader, TransInsideSuccRespDT.class);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return respDT;
	}

	/**
	 * Parsing TransactionAccountRespDT List
	 * 
	 * @param responseString
	 * @return TransactionAccountRespDT
	 */
	public TransactionAccountRespDT parsingTransactionAccountDTJsonList(String responseString) {

		TransactionAccountRespDT accountRespDT = null;
		Gson gson = null;

		// Unguarded lenient binding to TransactionAccountRespDT; malformed input throws to the
		// caller.
		gson = new Gson();

		JsonReader reader = new JsonReader(new StringReader(responseString));
		reader.setLenient(true);
		accountRespDT = gson.fromJson(reader, TransactionAccountRespDT.class);
		return accountRespDT;
	}

	/**
	 * Parsing Transaction List
	 * 
	 * @param responseString
	 * @return TransactionRespDT
	 */
	public TransactionRespDT parsingTransactionsDTJsonList(String responseString) {

		TransactionRespDT respDT = null;
		Gson gson = null;

		// Unguarded lenient binding to TransactionRespDT. Compare retrieveTransHistoryJsonList,
		// which reads into TransactionHistoryRespDT, also without a catch.
		gson = new Gson();
		JsonReader reader = new JsonReader(new StringReader(responseString));
		reader.setLenient(true);
		respDT = gson.fromJson(reader, TransactionRespDT.class);
		return respDT;
	}

	/**
	 * parsingWorkflowDetailsDad40DT
	 * 
	 * @param responseString
	 * @return WorkflowDetailsDad40RespDT
	 */
	public WorkflowDetailsDad40RespDT parsingWorkflowDetailsDad40DT(String responseString) {
		Gson gson = null;
		WorkflowDetailsDad40RespDT workflowDetailsDad40RespDT = null;

		try {
			// Each parsingWorkflowDetails method repeats these guarded steps and differs only in
			// its target class. A response must go to the method whose class matches it, because
			// Gson skips names it cannot match instead of failing.
			gson = new Gson();
			JsonReader reader = new JsonReader(new StringReader(responseString));
			reader.setLenient(true);
			workflowDetailsDad40RespDT = gson.fromJson(reader, WorkflowDetailsDad40RespDT.class);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return workflowDetailsDad40RespDT;

	}

	/**
	 * parsingWorkflowDetailsDad41DT
	 * 
	 * @param responseString
	 * @return WorkflowDetailsDad41RespDT
	 */
	public WorkflowDetailsDad41RespDT parsingWorkflowDetailsDad41DT(String responseString) {
		Gson gson = null;
		WorkflowDetailsDad41RespDT workflowDetailsDad41RespDT = null;

		try {
			// Same guarded steps as parsingWorkflowDetailsDad40DT, with WorkflowDetailsDad41RespDT
			// as the target.
			gson = new Gson();
			JsonReader reader = new JsonReader(new StringReader(responseString));
			reader.setLenient(true);
			workflowDetailsDad41RespDT = gson.fromJson(reader, WorkflowDetailsDad41RespDT.class);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return workflowDetailsDad41RespDT;
	}

	/**
	 * parsingWorkflowDetailsDad42DT
	 * 
	 * @param responseString
	 * @return WorkflowDetailsDad42RespDT
	 */
	public WorkflowDetailsDad42RespDT parsingWorkflowDetailsDad42DT(String responseString) {
		Gson gson = null;
		WorkflowDetailsDad42RespDT workflowDetailsDad42RespDT = null;

		try {
			// Same guarded steps, with WorkflowDetailsDad42RespDT as the target.
			gson = new Gson();
			JsonReader reader = new JsonReader(new StringReader(responseString));
			reader.setLenient(true);
			workflowDetailsDad42RespDT = gson.fromJson(reader, WorkflowDetailsDad42RespDT.class);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return workflowDetailsDad42RespDT;
	}

	/**
	 * parsingWorkflowDetailsDad43DT
	 * 
	 * @param responseString
	 * @return WorkflowDetailsDad43RespDT
	 */
	public WorkflowDetailsDad43RespDT parsingWorkflowDetailsDad43DT(String responseString) {
		Gson gson = null;
		WorkflowDetailsDad43RespDT workflowDetailsDad43RespDT = null;

		try {
			// Same guarded steps, with WorkflowDetailsDad43RespDT as the target.
			gson = new Gson();
			JsonReader reader = new JsonReader(new StringReader(responseString));
			reader.setLenient(true);
			workflowDetailsDad43RespDT = gson.fromJson(reader, WorkflowDetailsDad43RespDT.class);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return workflowDetailsDad43RespDT;
	}

	/**
	 * parsingWorkflowDetailsDad44DT
	 * 
	 * @param responseString
	 * @return WorkflowDetailsDad44RespDT
	 */
	public WorkflowDetailsDad44RespDT parsingWorkflowDetailsDad44DT(String responseString) {
		Gson gson = null;
		WorkflowDetailsDad44RespDT workflowDetailsDad44RespDT = null;

		try {
			// Same guarded steps, with WorkflowDetailsDad44RespDT as the target.
			gson = new Gson();
			JsonReader reader = new JsonReader(new StringReader(responseString));
			reader.setLenient(true);
			workflowDetailsDad44RespDT = gson.fromJson(reader, WorkflowDetailsDad44RespDT.class);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return workflowDetailsDad44RespDT;
	}

	/**
	 * parsingWorkflowDetailsDad45DT
	 * 
	 * @param responseString
	 * @return WorkflowDetailsDad45RespDT
	 */
	public WorkflowDetailsDad45RespDT parsingWorkflowDetailsDad45DT(String responseString) {
		Gson gson = null;
		WorkflowDetailsDad45RespDT workflowDetailsDad45RespDT = null;

		try {
			// Same guarded steps, with WorkflowDetailsDad45RespDT as the target.
			gson = new Gson();
			JsonReader reader = new JsonReader(new StringReader(responseString));
			reader.setLenient(true);
			workflowDetailsDad45RespDT = gson.fromJson(reader, WorkflowDetailsDad45RespDT.class);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return workflowDetailsDad45RespDT;
	}

	/**
	 * parsingWorkflowDetailsDad46DT
	 * 
	 * @param responseString
	 * @return WorkflowDetailsDad46RespDT
	 */
	public WorkflowDetailsDad46RespDT parsingWorkflowDetailsDad46DT(String responseString) {
		Gson gson = null;
		WorkflowDetailsDad46RespDT workflowDetailsDad46RespDT = null;

		try {
			// Same guarded steps, with WorkflowDetailsDad46RespDT as the target.
			gson = new Gson();
			JsonReader reader = new JsonReader(new StringReader(responseString));
			reader.setLenient(true);
			workflowDetailsDad46RespDT = gson.fromJson(reader, WorkflowDetailsDad46RespDT.class);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return workflowDetailsDad46RespDT;
	}

	/**
	 * parsingWorkflowDetailsDad47DT
	 * 
	 * @param responseString
	 * @return WorkflowDetailsDad47RespDT
	 */
	public WorkflowDetailsDad47RespDT parsingWorkflowDetailsDad47DT(String responseString) {
		Gson gson = null;
		WorkflowDetailsDad47RespDT workflowDetailsDad47RespDT = null;

		try {
			// Same guarded steps, with WorkflowDetailsDad47RespDT as the target.
			gson = new Gson();
			JsonReader reader = new JsonReader(new StringReader(responseString));
			reader.setLenient(true);
			workflowDetailsDad47RespDT = gson.fromJson(reader, WorkflowDetailsDad47RespDT.class);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return workflowDetailsDad47RespDT;
	}

	/**
	 * parsingWorkflowDetailsDad48DT
	 * 
	 * @param responseString
	 * @return WorkflowDetailsDad48RespDT
	 */
	public WorkflowDetailsDad48RespDT parsingWorkflowDetailsDad48DT(String responseString) {
		Gson gson = null;
		WorkflowDetailsDad48RespDT workflowDetailsDad48RespDT = null;

		try {
			// Same guarded steps, with WorkflowDetailsDad48RespDT as the target.
			gson = new Gson();
			JsonReader reader = new JsonReader(new StringReader(responseString));
			reader.setLenient(true);
			workflowDetailsDad48RespDT = gson.fromJson(reader, WorkflowDetailsDad48RespDT.class);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return workflowDetailsDad48RespDT;
	}

	/**
	 * parsingWorkflowDetailsDad52DT
	 * 
	 * @param responseString
	 * @return WorkflowDetailsDad52RespDT
	 */
	public WorkflowDetailsDad52RespDT parsingWorkflowDetailsDad52DT(String responseString) {
		Gson gson = null;
		WorkflowDetailsDad52RespDT workflowDetailsDad52RespDT = null;

		try {
			// Same guarded steps, with WorkflowDetailsDad52RespDT as the target.
			gson = new Gson();
			JsonReader reader = new JsonReader(new StringReader(responseString));
			reader.setLenient(true);
			workflowDetailsDad52RespDT = gson.fromJson(reader, WorkflowDetailsDad52RespDT.class);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return workflowDetailsDad52RespDT;
	}

	/**
	 * parsingWorkflowDetailsDad53DT
	 * 
	 * @param responseString
	 * @return WorkflowDetailsDad53RespDT
	 */
	public WorkflowDetailsDad53RespDT parsingWorkflowDetailsDad53DT(String responseString) {
		Gson gson = null;
		WorkflowDetailsDad53RespDT workflowDetailsDad53RespDT = null;

		try {
			// Same guarded steps, with WorkflowDetailsDad53RespDT as the target.
			gson = new Gson();
			JsonReader reader = new JsonReader(new StringReader(responseString));
			reader.setLenient(true);
			workflowDetailsDad53RespDT = gson.fromJson(reader, WorkflowDetailsDad53RespDT.class);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return workflowDetailsDad53RespDT;
	}

	/**
	 * Authority Check, Workflow
	 * 
	 * @param responseString
	 * @return ResponseCommonDT
	 */
	public ResponseCommonDT retrieveAuthorityCheck(String responseString) {

		ResponseCommonDT responseCommonDT = null;
		Gson gson = null;

		try {
			// Guarded ResponseCommonDT binding. Callers get null on any failure, so a null result
			// is not the same as a negative authority answer.
			gson = new Gson();
			JsonReader reader = new JsonReader(new StringReader(responseString));
			reader.setLenient(true);
			responseCommonDT = gson.fromJson(reader, ResponseCommonDT.class);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return responseCommonDT;
	}

	/**
	 * Retrieve TransHistoryJsonList
	 * 
	 * @param responseString
	 * @return TransactionHistoryRespDT
	 */
	public TransactionHistoryRespDT retrieveTransHistoryJsonList(String responseString) {
		TransactionHistoryRespDT historyRespDT = null;
		Gson gson = null;
		// Unguarded lenient binding to TransactionHistoryRespDT; a syntax error or null string
		// throws to the caller.
		gson = new Gson();

		JsonReader reader = new JsonReader(new StringReader(responseString));
		reader.setLenient(true);
		historyRespDT = gson.fromJson(reader, TransactionHistoryRespDT.class);
		return historyRespDT;
	}

	/**
	 * Success Local International Transfer
	 * 
	 * @param responseString
	 * @return TransLocalSuccRespDT
	 */
	public TransLocalSuccRespDT successLocalInternationalTransfer(String responseString) {
		TransLocalSuccRespDT transLocalSuccRespDT = null;
		Gson gson = null;

		try {
			// Guarded lenient binding to TransLocalSuccRespDT, the success-side partner of
			// confirmLocalInternationalTransfer; any failure returns null.
			gson = new Gson();
			JsonReader reader = new JsonReader(new StringReader(responseString));
			reader.setLenient(true);
			transLocalSuccRespDT = gson.fromJson(reader, TransLocalSuccRespDT.class);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return transLocalSuccRespDT;
	}
}
