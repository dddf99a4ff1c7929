/*
 * Declares the app's HTTP contract with its backend as a Retrofit service interface. Each method
 * pairs one relative POST path with a request object, sent as the body by the Retrofit instance's
 * converter, and a response type that the reply is decoded into. Callers get an implementation
 * from Retrofit, call a method to obtain a Call, then execute or enqueue it. The interface holds
 * no state and enforces no order between calls, so any validate, confirm or submit sequence is up
 * to the caller. Related endpoints often share request and response types, so one object or
 * handler can serve several steps of a flow. A few endpoints also send userToken, mobileNo or
 * email as HTTP headers, and several card responses come wrapped in GenericResponse.
 */
package com.bratavik.mobile.common;

import com.bratavik.efawatercom.datatransfer.MyWcSrviceType;
import com.bratavik.mobile.blc.BlcResponseDT;
import com.bratavik.mobile.common.dts.IbsTextTabReqDt;
import com.bratavik.mobile.common.dts.IbsTextTabRespDt;
import com.bratavik.mobile.creditcard.dt.CardFullDetailsRespDT;
import com.bratavik.mobile.creditcard.dt.CardInformationReqDT;
import com.bratavik.mobile.creditcard.dt.CardInformationRespDT;
import com.bratavik.mobile.creditcard.dt.GetCardRiskLimitRespDT;
import com.bratavik.mobile.creditcard.dt.SetCardRiskReqDT;
import com.bratavik.mobile.creditcard.dt.ShowPinRequest;
import com.bratavik.mobile.creditcard.dt.ShowPinResponse;
import com.bratavik.mobile.deposit.TextTableResp;
import com.bratavik.mobile.iburaq.dt.CasAccountRespDT;
import com.bratavik.mobile.iburaq.dt.CasAccountsListReqDT;
import com.bratavik.mobile.iburaq.dt.CasAccountsListRespDT;
import com.bratavik.mobile.iburaq.dt.CasAccountsStatusUpdateReqDT;
import com.bratavik.mobile.iburaq.dt.CasAddUpdateAliasConfDT;
import com.bratavik.mobile.iburaq.dt.CasAliasStatusUpdateReqDT;
import com.bratavik.mobile.iburaq.dt.CasAliasesAccStatusReqDT;
import com.bratavik.mobile.iburaq.dt.CasAliasesListReqDT;
import com.bratavik.mobile.iburaq.dt.CasAliasesListRespDT;
import com.bratavik.mobile.iburaq.dt.CasMapReqDT;
import com.bratavik.mobile.iburaq.dt.CasMapRespDT;
import com.bratavik.mobile.iburaq.dt.CasRegAccReqDT;
import com.bratavik.mobile.iburaq.dt.CasRegAccRespDT;
import com.bratavik.mobile.iburaq.dt.CasRegAccSuccReqDT;
import com.bratavik.mobile.iburaq.dt.CasRegConfReqDT;
import com.bratavik.mobile.iburaq.dt.CasRegConfRespDT;
import com.bratavik.mobile.iburaq.dt.CasRegSuccReqDT;
import com.bratavik.mobile.iburaq.dt.CasRegUpdateSuccReqDT;
import com.bratavik.mobile.iburaq.dt.CasStatusUpdateReqDT;
import com.bratavik.mobile.iburaq.dt.QrDecoderReqDT;
import com.bratavik.mobile.iburaq.QrDecoderRespDT;
import com.bratavik.mobile.iburaqRegistration.dt.CliqRegistrationConfReqDT;
import com.bratavik.mobile.iburaqRegistration.dt.CliqRegistrationReqDT;
import com.bratavik.mobile.iburaqRegistration.dt.ConfirmRegCliqResp;
import com.bratavik.mobile.iburaqRegistration.dt.IPSHistoryReqDT;
import com.bratavik.mobile.iburaqRegistration.dt.IPSHistoryRespDT;
import com.bratavik.mobile.iburaqRegistration.dt.ListProxyTypeReq;
import com.bratavik.mobile.iburaqRegistration.dt.ListProxyTypeResp;
import com.bratavik.mobile.iburaqRegistration.dt.RegCliqResp;
import com.bratavik.mobile.iburaqRegistration.dt.SendOtpInsideDt;
import com.bratavik.mobile.iburaqaliasmanagement.dt.AliasAccountRespDT;
import com.bratavik.mobile.iburaqaliasmanagement.dt.DeleteAliasReqDT;
import com.bratavik.mobile.iburaqaliasmanagement.dt.DeleteAliasRespDT;
import com.bratavik.mobile.iburaqsendpayment.dt.ConfCliqReq;
import com.bratavik.mobile.iburaqsendpayment.dt.ConfCliqResp;
import com.bratavik.mobile.iburaqsendpayment.dt.GetInfoReq;
import com.bratavik.mobile.iburaqsendpayment.dt.GetInfoResp;
import com.bratavik.mobile.iburaqsendpayment.dt.ProxyLookupRequest;
import com.bratavik.mobile.iburaqsendpayment.dt.ProxyLookupResponse;
import com.bratavik.mobile.iburaqsendpayment.dt.SuccCliqReq;
import com.bratavik.mobile.iburaqsendpayment.dt.SuccCliqResp;
import com.bratavik.mobile.installments.dt.InstallmentSuccReq;
import com.bratavik.mobile.installments.dt.TransByCardNumReq;
import com.bratavik.mobile.installments.dt.TransByCardNumResp;
import com.bratavik.mobile.installments.dt.TransByIDReq;
import com.bratavik.mobile.installments.dt.TransByIDResp;
import com.bratavik.mobile.loans.loans.dt.QuickLaonInfoRespDT;
import com.bratavik.mobile.loans.loans.dt.QuickLoanInfoReqDT;
import com.bratavik.mobile.loans.loans.dt.SubmitQuickLoanReqDT;
import com.bratavik.mobile.loans.loans.dt.SubmitQuickLoanRespDT;
import com.bratavik.mobile.loans.loans.dt.ValidateQuickLaonRespDT;
import com.bratavik.mobile.loans.loans.dt.ValidateQuickLoanReqDT;
import com.bratavik.mobile.more.dt.InstallmentReq;
import com.bratavik.mobile.more.dt.InstallmentResp;
import com.bratavik.mobile.more.dt.MurabhaDataReq;
import com.bratavik.mobile.more.dt.MurabhaDataResp;
import com.bratavik.mobile.nonbnak.dt.CardBalanceIIBReqDT;
import com.bratavik.mobile.nonbnak.dt.CardBalanceRespDT;
import com.bratavik.mobile.nonbnak.dt.CardLinkIIBReqDT;
import com.bratavik.mobile.nonbnak.dt.CardLinkIIBRespDT;
import com.bratavik.mobile.nonbnak.dt.CardsListIIBReqDT;
import com.bratavik.mobile.nonbnak.dt.CardsListIIBRespDT;
import com.bratavik.mobile.nonbnak.dt.CardsStatusIIBReqDT;
import com.bratavik.mobile.nonbnak.dt.CardsStatusIIBRespDT;
import com.bratavik.mobile.nonbnak.dt.ChangePassIIBReqDT;
import com.bratavik.mobile.nonbnak.dt.ChangePassIIBRespDT;
import com.bratavik.mobile.nonbnak.dt.LoginIIBRespDT;
import com.bratavik.mobile.nonbnak.dt.LogoutReqDT;
import com.bratavik.mobile.nonbnak.dt.LogoutRespDT;
import com.bratavik.mobile.nonbnak.dt.RegistrationIIBReqDT;
import com.bratavik.mobile.nonbnak.dt.RegistrationIIBRespDT;
import com.bratavik.mobile.nonbnak.dt.TransactionListIIBReqDT;
import com.bratavik.mobile.nonbnak.dt.TransactionListIIBRespDT;
import com.bratavik.mobile.nonbnak.dt.ValidateOtpIIBReqDT;
import com.bratavik.mobile.nonbnak.dt.ValidateOtpIIBRespDT;
import com.bratavik.mobile.nonbnak.dt.ValidateUserIIBReqDT;
import com.bratavik.mobile.nonbnak.dt.ValidateUserIIBRespDT;
import com.bratavik.mobile.ocr.dt.CustomerOnboardingReqDt;
import com.bratavik.mobile.ocr.dt.CustomerOnboardingRespDt;
import com.bratavik.mobile.ocrnew.dt.EmailSendOtpReqDT;
import com.bratavik.mobile.ocrnew.dt.EmailSendOtpRespDT;
import com.bratavik.mobile.ocrnew.dt.SendOtpDt;
import com.bratavik.mobile.ocrnew.dt.SendOtpReqDT;
import com.bratavik.mobile.ocrnew.dt.ValidateOtpReqDT;
import com.bratavik.mobile.ocrnew.dt.ValidateOtpRespDT;
import com.bratavik.mobile.payments.dt.QudsBillsListReqDT;
import com.bratavik.mobile.payments.dt.QudsBillsListRespDT;
import com.bratavik.mobile.payments.dt.QudsHadaraBillsListReqDT;
import com.bratavik.mobile.payments.dt.QudsHadaraBillsListRespDT;
import com.bratavik.mobile.payments.dt.QudsHadaraCommonResponseDT;
import com.bratavik.mobile.payments.dt.QudsHadaraNewPaymentReqDT;
import com.bratavik.mobile.payments.dt.QudsHadaraOTPValidateReqDT;
import com.bratavik.mobile.payments.dt.QudsJawalCommonResponseDT;
import com.bratavik.mobile.payments.dt.QudsJawalNewPaymentReqDT;
import com.bratavik.mobile.payments.dt.QudsJawalNewPaymentRespDT;
import com.bratavik.mobile.payments.dt.QudsJawalTopupNewPaymentReqDT;
import com.bratavik.mobile.payments.dt.QudsNewPaymentReqDT;
import com.bratavik.mobile.payments.dt.QudsOTPValidateReqDT;
import com.bratavik.mobile.payments.dt.QudsPaltelBillsListReqDT;
import com.bratavik.mobile.payments.dt.QudsPaltelBillsListRespDT;
import com.bratavik.mobile.payments.dt.QudsPaltelNewPaymentReqDT;
import com.bratavik.mobile.payments.dt.QudsPaltelNewPaymentRespDT;
import com.bratavik.mobile.payments.dt.QudsPaltelValidatePaymentReqDT;
import com.bratavik.mobile.payments.dt.QudsPaltelValidatePaymentRespDT;
import com.bratavik.mobile.registerIVR.dt.CheckIVRReqDT;
import com.bratavik.mobile.registerIVR.dt.SendOtpCommReqDT;
import com.bratavik.mobile.transactionhistory.dt.GenerateStatementReqDT;
import com.bratavik.mobile.transactionhistory.dt.GenerateStatementRespDT;
import com.bratavik.ws.datatransfer.CardToCardReqDT;
import com.bratavik.ws.datatransfer.CurrencyCalcRespDT;
import com.bratavik.ws.datatransfer.CurrencyDT;
import com.bratavik.ws.datatransfer.GenericResponse;
import com.bratavik.ws.datatransfer.LoginReqDT;
import com.bratavik.ws.datatransfer.LoginRespDT;
import com.bratavik.ws.datatransfer.RequestCommonDT;
import com.bratavik.ws.datatransfer.ResponseCommonDT;
import com.bratavik.ws.datatransfer.account.debit.AccountDebitReqDT;
import com.bratavik.ws.datatransfer.account.debit.AccountPickerCardRespDT;
import com.bratavik.ws.datatransfer.account.debit.AccountRespDT;
import com.bratavik.ws.datatransfer.account.debit.CurrencyTransReqDT;
import com.bratavik.ws.datatransfer.account.debit.CurrencyTransRespDT;
import com.bratavik.ws.datatransfer.account.debit.PreferCurReqDT;
import com.bratavik.ws.datatransfer.applicationinfo.AppInfoReq;
import com.bratavik.ws.datatransfer.applicationinfo.ApplicationInfoRespDT;
import com.bratavik.ws.datatransfer.applicationinfo.InformationRespDT;
import com.bratavik.ws.datatransfer.applicationinfo.SysInfoReqDT;
import com.bratavik.ws.datatransfer.applicationinfo.TermsCondetionsDT;
import com.bratavik.ws.datatransfer.bank.BankReqDT;
import com.bratavik.ws.datatransfer.bank.BankRespDT;
import com.bratavik.ws.datatransfer.bank.SwiftBraRespDT;
import com.bratavik.ws.datatransfer.beneficiaries.BenefInsideReqDT;
import com.bratavik.ws.datatransfer.beneficiaries.BenefSecCodRespDT;
import com.bratavik.ws.datatransfer.beneficiaries.BeneficiaryReqDT;
import com.bratavik.ws.datatransfer.beneficiaries.BeneficiaryRespDT;
import com.bratavik.ws.datatransfer.bio.BiometricReqDT;
import com.bratavik.ws.datatransfer.bio.BiometricRespDT;
import com.bratavik.ws.datatransfer.blc.BLCTransferConfReqDT;
import com.bratavik.ws.datatransfer.blc.BLCTransferConfRespDT;
import com.bratavik.ws.datatransfer.blc.BLCTransferHisReqDT;
import com.bratavik.ws.datatransfer.blc.BLCTransferHisRespDT;
import com.bratavik.ws.datatransfer.blc.BLCTransferReqDT;
import com.bratavik.ws.datatransfer.blc.BLCTransferRespDT;
import com.bratavik.ws.datatransfer.branch.BranchRegRespDT;
import com.bratavik.ws.datatransfer.branch.BranchReqDT;
import com.bratavik.ws.datatransfer.branch.BranchRespDT;
import com.bratavik.ws.datatransfer.cardless.CardLessAddBenefReqDT;
import com.bratavik.ws.datatransfer.cardless.CardLessAddSuccReapDT;
import com.bratavik.ws.datatransfer.cardless.CardLessBenefRespDT;
import com.bratavik.ws.datatransfer.cardless.CardLessConfReqDT;
import com.bratavik.ws.datatransfer.cardless.CardLessConfRespDT;
import com.bratavik.ws.datatransfer.cardless.CardLessDeleteBenefReqDT;
import com.bratavik.ws.datatransfer.cardless.CardLessInqReqDT;
import com.bratavik.ws.datatransfer.cardless.CardLessInqRespDT;
import com.bratavik.ws.datatransfer.cardless.CardLessResendRespDT;
import com.bratavik.ws.datatransfer.cardless.CardLessRespDT;
import com.bratavik.ws.datatransfer.cardless.CardLessSucRespDT;
import com.bratavik.ws.datatransfer.cardless.CardLessSuccReqDT;
import com.bratavik.ws.datatransfer.cards.CardDetailsDT;
import com.bratavik.ws.datatransfer.cards.CardHistoryReqDT;
import com.bratavik.ws.datatransfer.cards.CardHistoryRespDT;
import com.bratavik.ws.datatransfer.cards.CardsConfReqDT;
import com.bratavik.ws.datatransfer.cards.CardsConfRespDT;
import com.bratavik.ws.datatransfer.cards.CardsRespDT;
import com.bratavik.ws.datatransfer.cards.debit.CardReqDT;
import com.bratavik.ws.datatransfer.cards.debit.QBAccountReqDT;
import com.bratavik.ws.datatransfer.cards.debit.QBAccountRespDT;
import com.bratavik.ws.datatransfer.changepassword.ChangePassReqDT;
import com.bratavik.ws.datatransfer.charts.ChartsReqDT;
import com.bratavik.ws.datatransfer.charts.ChartsRespDT;
import com.bratavik.ws.datatransfer.chequebook.ChequeBookFeesReqDT;
import com.bratavik.ws.datatransfer.chequebook.ChequeBookFeesRespDT;
import com.bratavik.ws.datatransfer.chequebook.ChequeBookFollowRespDT;
import com.bratavik.ws.datatransfer.chequebook.ChequeBookReqDT;
import com.bratavik.ws.datatransfer.chequebook.ChequeBookSuccReqDT;
import com.bratavik.ws.datatransfer.chequebook.PostDateChequeReqDT;
import com.bratavik.ws.datatransfer.chequebook.PostDateChequeRespDT;
import com.bratavik.ws.datatransfer.chequebook.PostDateChequeSuccRespDT;
import com.bratavik.ws.datatransfer.chequebook.SecCodeChequeBookRespDT;
import com.bratavik.ws.datatransfer.client.ChackTraPassReqDT;
import com.bratavik.ws.datatransfer.client.ChackTraPassRespDT;
import com.bratavik.ws.datatransfer.client.ClientProfileReqDT;
import com.bratavik.ws.datatransfer.client.ClientProfileRespDT;
import com.bratavik.ws.datatransfer.client.RenameAccountReqDT;
import com.bratavik.ws.datatransfer.client.TipsRespDT;
import com.bratavik.ws.datatransfer.common.SecurityCodeReqDT;
import com.bratavik.ws.datatransfer.common.SecurityCodeRespDT;
import com.bratavik.ws.datatransfer.currency.AccountRateRespDT;
import com.bratavik.ws.datatransfer.currency.CurrencyReqDT;
import com.bratavik.ws.datatransfer.currency.CurrencyRespDT;
import com.bratavik.ws.datatransfer.instantpay.CalRequestToPayReqDT;
import com.bratavik.ws.datatransfer.instantpay.CalRequestToPayRespDT;
import com.bratavik.ws.datatransfer.instantpay.ConfirmInOutPaymentsReqDT;
import com.bratavik.ws.datatransfer.instantpay.ConfirmInOutPaymentsRespDT;
import com.bratavik.ws.datatransfer.instantpay.GetInOutPaymentsReqDT;
import com.bratavik.ws.datatransfer.instantpay.GetInOutPaymentsRespDT;
import com.bratavik.ws.datatransfer.instantpay.GetInOutRequestToPayReqDT;
import com.bratavik.ws.datatransfer.instantpay.GetInOutRequestToPayRespDT;
import com.bratavik.ws.datatransfer.instantpay.ManageSendPaymentReqDT;
import com.bratavik.ws.datatransfer.instantpay.ManageSendPaymentRespDT;
import com.bratavik.ws.datatransfer.instantpay.RequestToPayRespDT;
import com.bratavik.ws.datatransfer.instantpay.RequestToPaymentReqDT;
import com.bratavik.ws.datatransfer.instantpay.RequestToPaymentRespDT;
import com.bratavik.ws.datatransfer.instantpay.SendPaymentReqDT;
import com.bratavik.ws.datatransfer.instantpay.SendPaymentRespDT;
import com.bratavik.ws.datatransfer.instantpay.UpdateStatusReqDT;
import com.bratavik.ws.datatransfer.instantpay.UpdateStatusRespDT;
import com.bratavik.ws.datatransfer.instantpay.ValidateInOutPaymentsReqDT;
import com.bratavik.ws.datatransfer.instantpay.ValidateInOutPaymentsRespDT;
import com.bratavik.ws.datatransfer.islamicDeposit.IslamicDepositDetailsReqDT;
import com.bratavik.ws.datatransfer.islamicDeposit.IslamicDepositDetailsRespDT;
import com.bratavik.ws.datatransfer.islamicDeposit.IslamicDepositListReqDT;
import com.bratavik.ws.datatransfer.islamicDeposit.IslamicDepositListRespDT;
import com.bratavik.ws.datatransfer.islamicDeposit.IslamicDepositReqDT;
import com.bratavik.ws.datatransfer.islamicDeposit.IslamicDepositRespDT;
import com.bratavik.ws.datatransfer.islamicDeposit.IslamicDepositSubmitReqDT;
import com.bratavik.ws.datatransfer.islamicDeposit.IslamicDepositSumbitRespDT;
import com.bratavik.ws.datatransfer.islamicDeposit.IslamicDepositValidationReqDT;
import com.bratavik.ws.datatransfer.islamicDeposit.IslamicDepositValidationRespDT;
import com.bratavik.ws.datatransfer.kyc.KycCommReqDT;
import com.bratavik.ws.datatransfer.kyc.KycListsRespDT;
import com.bratavik.ws.datatransfer.kyc.KycReqDT;
import com.bratavik.ws.datatransfer.kyc.KycRespDT;
import com.bratavik.ws.datatransfer.loan.LoanDetailsRespDT;
import com.bratavik.ws.datatransfer.loan.LoanReqDT;
import com.bratavik.ws.datatransfer.loan.LoanRespDT;
import com.bratavik.ws.datatransfer.meps.creditcard.cardaccountinquiry.CardAccountInquiryResponseNew;
import com.bratavik.ws.datatransfer.meps.creditcard.cardaccountinquiry.CardAcntInqReqDT;
import com.bratavik.ws.datatransfer.meps.creditcard.cardlist.CardListResponseNew;
import com.bratavik.ws.datatransfer.meps.creditcard.cardlist.CardsReqDT;
import com.bratavik.ws.datatransfer.meps.creditcard.cardstatuschange.CardStatusChangeResponse;
import com.bratavik.ws.datatransfer.meps.creditcard.payments.CardPaymentConfReqDT;
import com.bratavik.ws.datatransfer.meps.creditcard.payments.CardPaymentConfRespDT;
import com.bratavik.ws.datatransfer.meps.creditcard.sa.AllCardsRespDT;
import com.bratavik.ws.datatransfer.meps.creditcard.sa.GetTransactionsReqDT;
import com.bratavik.ws.datatransfer.meps.creditcard.sa.GetTransactionsRespDT;
import com.bratavik.ws.datatransfer.meps.creditcard.sa.PointBalanceRespDT;
import com.bratavik.ws.datatransfer.meps.creditcard.sa.UpdateCardToPayReqDT;
import com.bratavik.ws.datatransfer.meps.creditcard.sa.UpdateCardToPayRespDT;
import com.bratavik.ws.datatransfer.meps.creditcard.sa.cardrisk.CardRiskReqDT;
import com.bratavik.ws.datatransfer.meps.creditcard.sa.cardrisk.GetCardLimitRiskResponseNew;
import com.bratavik.ws.datatransfer.meps.creditcard.sa.cardrisk.SetCardLimitRiskResponse;
import com.bratavik.ws.datatransfer.meps.creditcard.sa.changemobile.ChangeMobileNoReqDT;
import com.bratavik.ws.datatransfer.meps.creditcard.sa.changemobile.ChangeMobileNoResponse;
import com.bratavik.ws.datatransfer.meps.creditcard.sa.fulldetails.CardFullDetailsReqDT;
import com.bratavik.ws.datatransfer.meps.creditcard.sa.fulldetails.CardFullDetailsResponseNew;
import com.bratavik.ws.datatransfer.meps.creditcard.sa.translistmerch.TransWithMerResponseNew;
import com.bratavik.ws.datatransfer.meps.creditcard.sa.translistmerch.TransactionMerReqDT;
import com.bratavik.ws.datatransfer.meps.creditcard.transactionlist.TransListReqDT;
import com.bratavik.ws.datatransfer.meps.creditcard.transactionlist.withmer.TransactionListWithMerchintResponseNew;
import com.bratavik.ws.datatransfer.meps.prepaid.CardChangeStatusReqDT;
import com.bratavik.ws.datatransfer.meps.prepaid.CardReloadReqDT;
import com.bratavik.ws.datatransfer.meps.prepaid.CardReloadResDT;
import com.bratavik.ws.datatransfer.meps.prepaid.cardstatuschange.CardStatusChangeResponseNew;
import com.bratavik.ws.datatransfer.meps.prepaid.translist.TransactionListResponseNew;
import com.bratavik.ws.datatransfer.messages.MessageReqDT;
import com.bratavik.ws.datatransfer.messages.MessagesRespDT;
import com.bratavik.ws.datatransfer.ocr.OCRListsReqDT;
import com.bratavik.ws.datatransfer.ocr.OCRListsRespDT;
import com.bratavik.ws.datatransfer.ocr.OCRReqDT;
import com.bratavik.ws.datatransfer.ocr.OCRRespDT;
import com.bratavik.ws.datatransfer.ocr.OCRResponse;
import com.bratavik.ws.datatransfer.onlineinstallment.GetInstallTransReqDT;
import com.bratavik.ws.datatransfer.onlineinstallment.GetInstallTransRespDT;
import com.bratavik.ws.datatransfer.onlineinstallment.SetInstallmentReqDT;
import com.bratavik.ws.datatransfer.onlineinstallment.SetInstallmentRespDT;
import com.bratavik.ws.datatransfer.openaccount.OpenAccountConfReqDT;
import com.bratavik.ws.datatransfer.openaccount.OpenAccountConfRespDT;
import com.bratavik.ws.datatransfer.openaccount.OpenAccountReqDT;
import com.bratavik.ws.datatransfer.openaccount.OpenAccountRespDT;
import com.bratavik.ws.datatransfer.otp.OtpPageReqDT;
import com.bratavik.ws.datatransfer.otp.OtpPageRespDT;
import com.bratavik.ws.datatransfer.quds.ExpRedemptionStatmentsPointsRespDT;
import com.bratavik.ws.datatransfer.quds.LoyaltyPointsReqDT;
import com.bratavik.ws.datatransfer.quds.LoyaltyPointsRespDT;
import com.bratavik.ws.datatransfer.quds.RedemptionStatmentsPointsReqDT;
import com.bratavik.ws.datatransfer.quds.RedemptionStatmentsPointsRespDT;
import com.bratavik.ws.datatransfer.registrationusers.RegistrationStepOneReqDT;
import com.bratavik.ws.datatransfer.registrationusers.RegistrationStepOneRespDT;
import com.bratavik.ws.datatransfer.registrationusers.RegistrationStepThreeReqDT;
import com.bratavik.ws.datatransfer.registrationusers.RegistrationStepThreeRespDT;
import com.bratavik.ws.datatransfer.registrationusers.RegistrationStepTwoReqDT;
import com.bratavik.ws.datatransfer.registrationusers.RegistrationStepTwoRespDT;
import com.bratavik.ws.datatransfer.settlement.CreditCardListSetRespDT;
import com.bratavik.ws.datatransfer.settlement.CreditCardSetReqDT;
import com.bratavik.ws.datatransfer.ssc.SSCReqDT;
import com.bratavik.ws.datatransfer.ssc.SSCRespDT;
import com.bratavik.ws.datatransfer.standInst.StandInstFallowRespDT;
import com.bratavik.ws.datatransfer.texttab.TextTabAllParamsRespDT;
import com.bratavik.ws.datatransfer.texttab.TextTabReqDT;
import com.bratavik.ws.datatransfer.texttab.TextTabRespDT;
import com.bratavik.ws.datatransfer.transaction.TransactionAccountRespDT;
import com.bratavik.ws.datatransfer.transaction.TransactionHistoryReqDT;
import com.bratavik.ws.datatransfer.transaction.TransactionHistoryRespDT;
import com.bratavik.ws.datatransfer.transaction.TransactionReqDT;
import com.bratavik.ws.datatransfer.transaction.TransactionRespDT;
import com.bratavik.ws.datatransfer.transfers.TransBetAccountConfReqDT;
import com.bratavik.ws.datatransfer.transfers.TransBetAccountConfRespDT;
import com.bratavik.ws.datatransfer.transfers.TransBetAccountSuccReqDT;
import com.bratavik.ws.datatransfer.transfers.TransBetAccountSuccRespDT;
import com.bratavik.ws.datatransfer.transfers.TransInsideConfReqDT;
import com.bratavik.ws.datatransfer.transfers.TransInsideConfRespDT;
import com.bratavik.ws.datatransfer.transfers.TransInsideSecCodRespDT;
import com.bratavik.ws.datatransfer.transfers.TransInsideSuccReqDT;
import com.bratavik.ws.datatransfer.transfers.TransInsideSuccRespDT;
import com.bratavik.ws.datatransfer.transfers.TransLocalConfReqDT;
import com.bratavik.ws.datatransfer.transfers.TransLocalConfRespDT;
import com.bratavik.ws.datatransfer.transfers.TransLocalIntRespDT;
import com.bratavik.ws.datatransfer.transfers.TransLocalSuccReqDT;
import com.bratavik.ws.datatransfer.transfers.loanrequest.LoanReqSuccRespDT;
import com.bratavik.ws.datatransfer.transfers.loanrequest.TimeDepositReqDT;
import com.bratavik.ws.datatransfer.transfers.loanrequest.TimeDepositRespDT;
import com.bratavik.ws.datatransfer.transfers.loanrequest.UploadImgReqDT;
import com.bratavik.ws.datatransfer.transfers.nip.NipTransConfReqDT;
import com.bratavik.ws.datatransfer.transfers.nip.NipTransConfRespDT;
import com.bratavik.ws.datatransfer.transfers.nip.NipTransReqDT;
import com.bratavik.ws.datatransfer.transfers.nip.NipTransRespDT;
import com.bratavik.ws.datatransfer.transfers.nip.NipTransSuccReqDT;
import com.bratavik.ws.datatransfer.workflow.WorkflowDetailsDad40RespDT;
import com.bratavik.ws.datatransfer.workflow.WorkflowDetailsDad41RespDT;
import com.bratavik.ws.datatransfer.workflow.WorkflowDetailsDad42RespDT;
import com.bratavik.ws.datatransfer.workflow.WorkflowDetailsDad43RespDT;
import com.bratavik.ws.datatransfer.workflow.WorkflowDetailsDad44RespDT;
import com.bratavik.ws.datatransfer.workflow.WorkflowDetailsDad45RespDT;
import com.bratavik.ws.datatransfer.workflow.WorkflowDetailsDad47RespDT;
import com.bratavik.ws.datatransfer.workflow.WorkflowDetailsDad48RespDT;
import com.bratavik.ws.datatransfer.workflow.WorkflowDetailsDad52RespDT;
import com.bratavik.ws.datatransfer.workflow.WorkflowDetailsDad53RespDT;
import com.bratavik.ws.datatransfer.workflow.WorkflowDetailsDad59RespDT;
import com.bratavik.ws.datatransfer.workflow.WorkflowDetailsDad67RespDT;
import com.bratavik.ws.datatransfer.workflow.WorkflowDetailsReqDT;
import com.bratavik.ws.datatransfer.workflow.WorkflowRespDT;
import com.bratavik.ws.datatransfer.workflow.WorkflowUpdateReqDT;
import com.bratavik.ws.efawatercom.BillHistReqDT;
import com.bratavik.ws.efawatercom.BillHistRespDT;
import com.bratavik.ws.efawatercom.BillInquiryReqDT;
import com.bratavik.ws.efawatercom.BillInquiryRespDT;
import com.bratavik.ws.efawatercom.BillersRespDT;
import com.bratavik.ws.efawatercom.BulkInquiryReqDT;
import com.bratavik.ws.efawatercom.BulkInquiryRespDT;
import com.bratavik.ws.efawatercom.BulkPaySuccReqDT;
import com.bratavik.ws.efawatercom.EfawateerComReqDT;
import com.bratavik.ws.efawatercom.GetRegBillingRespDT;
import com.bratavik.ws.efawatercom.PayBillsConfReqDT;
import com.bratavik.ws.efawatercom.PayBillsConfRespDT;
import com.bratavik.ws.efawatercom.PayBillsSuccReqDT;
import com.bratavik.ws.efawatercom.PayBillsSuccRespDT;
import com.bratavik.ws.efawatercom.ServiceTypeRespDT;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Only the annotation strings reach the server: a Java method can be renamed freely, but any
 * change to a path string sends the request to a different endpoint. Paths have no leading slash,
 * so Retrofit resolves them against the base URL given to the builder. Several method names are
 * overloaded (sendOtp, sendOTP, validateOTP, cardDetails); Java chooses among them by argument
 * type at compile time, and Retrofit treats each overload as its own endpoint. A bare null
 * argument to an overloaded name therefore does not compile.
 */
public interface RestApi {

    //*********************************** Login Services ****************************************//

    @POST("login/newLoginAPI")
    Call<LoginRespDT> newLoginAPI(@Body LoginReqDT loginReqDT);

    /**
     * Returns LoginRespDT, as newLoginAPI and login do, so one response handler can serve all
     * three. Unlike newLoginAPI, it takes the generic RequestCommonDT body rather than LoginReqDT.
     */
    @POST("login/loginAPI")
    Call<LoginRespDT> loginAPI(@Body RequestCommonDT loginReqDT);

    /**
     * The server sees only the getLoginDataN path, never the method name login. The body type is
     * the same RequestCommonDT as loginAPI, so one built request can be posted to either path.
     */
    @POST("login/getLoginDataN")
    Call<LoginRespDT> login(@Body RequestCommonDT loginReqDT);

    /**
     * Decodes into LoginIIBRespDT, not the LoginRespDT of the other logins, although the body is
     * still the shared RequestCommonDT.
     */
    @POST("login/iib-login")
    Call<LoginIIBRespDT> loginIIB(@Body RequestCommonDT loginReqDT);

    /**
     * A non-2xx reply arrives as a Response whose body is null and whose error body holds the
     * reply. A network or decoding failure instead reaches the callback's failure path. Callers
     * must handle both before reading ResponseCommonDT.
     */
    @POST("clientAuthority/logoutFromMobileN")
    Call<ResponseCommonDT> logoutFromMobileN(@Body RequestCommonDT requestCommonDT);

    /**
     * Has the same request and response pair as logoutFromMobileN under the same clientAuthority
     * prefix, so only the last path segment tells the two calls apart.
     */
    @POST("clientAuthority/getClientAuthorityN")
    Call<ResponseCommonDT> getClientAuthorityN(@Body RequestCommonDT requestCommonDT);

    //*********************************** Non Bank Services ****************************************//

    @POST("nonbank/customers/validate-info")
    Call<ValidateUserIIBRespDT> validateUserIIB(@Body ValidateUserIIBReqDT validateUserIIBReqDT);

    /**
     * This and validateUserIIB are the only nonbank customer endpoints here with no userToken or
     * mobileNo headers. Every other nonbank call needs both.
     */
    @POST("nonbank/customers/validate-otp")
    Call<ValidateOtpIIBRespDT> validateOtpIIB(@Body ValidateOtpIIBReqDT validateOtpIIBReqDT);

    /**
     * The header values come from the arguments on each call rather than from a fixed annotation,
     * so the caller must pass the current token and mobile number every time. A null String leaves
     * that header out of the request rather than sending an empty one.
     */
    @POST("nonbank/customers/registration")
    Call<RegistrationIIBRespDT> registrationIIB(@Body RegistrationIIBReqDT registrationIIBReqDT,
            @Header("userToken") String userToken, @Header("mobileNo") String mobileNo);

    @POST("nonbank/customers/balance")
    Call<CardBalanceRespDT> cardBalanceIIB(@Body CardBalanceIIBReqDT cardBalanceIIBReqDT,
            @Header("userToken") String userToken, @Header("mobileNo") String mobileNo);

    /**
     * Nothing in this interface stores or looks up the token. Each call sends exactly the two
     * strings it is given, so a stale value passed in goes out as is.
     */
    @POST("nonbank/customers/cardLink")
    Call<CardLinkIIBRespDT> cardLinkIIB(@Body CardLinkIIBReqDT cardLinkIIBReqDT,
            @Header("userToken") String userToken, @Header("mobileNo") String mobileNo);

    /**
     * This is one of eight nonbank endpoints that each declare the same userToken/mobileNo pair.
     * No constant is shared, so renaming a header means editing every one of those declarations.
     */
    @POST("nonbank/customers/cardList")
    Call<CardsListIIBRespDT> cardsListIIB(@Body CardsListIIBReqDT cardsListIIBReqDT,
            @Header("userToken") String userToken, @Header("mobileNo") String mobileNo);

    /**
     * The CardsStatusIIBReqDT and CardsStatusIIBRespDT pair is used by no other method, so changes
     * to those types affect only this endpoint.
     */
    @POST("nonbank/customers/change-card-status")
    Call<CardsStatusIIBRespDT> cardsStatusIIB(@Body CardsStatusIIBReqDT cardsStatusIIBReqDT,
            @Header("userToken") String userToken, @Header("mobileNo") String mobileNo);

    /**
     * This is not the same endpoint as profile/changePasswordNew. The path, body and response
     * types all differ, so a request built for the profile password change cannot be sent here.
     */
    @POST("nonbank/customers/change-password")
    Call<ChangePassIIBRespDT> changePassIIB(@Body ChangePassIIBReqDT changePassIIBReqDT,
            @Header("userToken") String userToken, @Header("mobileNo") String mobileNo);

    /**
     * It is separate from the prepaid and credit card transaction list endpoints further down,
     * which use other request types and send no headers.
     */
    @POST("nonbank/customers/transactionList")
    Call<TransactionListIIBRespDT> transactionListIIB(@Body TransactionListIIBReqDT transactionListIIBReqDT,
            @Header("userToken") String userToken, @Header("mobileNo") String mobileNo);

    /**
     * Unlike logoutFromMobileN, which sends only a RequestCommonDT body, the nonbank logout needs
     * the header pair, and it returns LogoutRespDT.
     */
    @POST("nonbank/customers/logout")
    Call<LogoutRespDT> logout(@Body LogoutReqDT logoutReqDT, @Header("userToken") String userToken,
            @Header("mobileNo") String mobileNo);

    //*********************************** Profile Services ****************************************//
    @POST("profile/changePasswordNew")
    Call<ResponseCommonDT> changePasswordNew(@Body ChangePassReqDT changePassReqDT);

    /**
     * Needs only the shared RequestCommonDT body, with no profile-specific request type.
     */
    @POST("profile/tips")
    Call<TipsRespDT> tips(@Body RequestCommonDT requestCommonDT);

    /**
     * The parameter name requestCommonDT is only a Java name; Retrofit serializes the declared
     * ClientProfileReqDT. The trailing 2 lives only in the path string, not in the method name.
     */
    @POST("profile/getPersonalDetailsNew2")
    Call<ClientProfileRespDT> getPersonalDetailsNew(@Body ClientProfileReqDT requestCommonDT);

    /**
     * The method name says transfer, but the server sees only the biometricRequest path. Its
     * request and response types are used by no other endpoint.
     */
    @POST("profile/biometricRequest")
    Call<BiometricRespDT> biometricTransfer(@Body BiometricReqDT biometricReqDT);

    /**
     * ChackTraPassReqDT is sent even though the parameter is named requestCommonDT. The declared
     * type, not the name, decides what is serialized.
     */
    @POST("profile/checkTraPass")
    Call<ChackTraPassRespDT> checkTraPass(@Body ChackTraPassReqDT requestCommonDT);

    /**
     * With Call<Void>, Retrofit reads and discards the reply body, and a successful Response
     * carries a null body. Callers can only check the status code or failure.
     */
    @POST("profile/bioOtp")
    Call<Void> biometricOTP(@Body RequestCommonDT requestCommonDT);
    //*********************************** Branchs Services ****************************************//

    @POST("chqBooks/getBranches")
    Call<BranchRespDT> getBranches(@Body BranchReqDT requestCommonDT);

    //*********************************** Quds Bill Payment Services ****************************************//

    @POST("quds-payment/Get-open-invoices")
    Call<QudsBillsListRespDT> getBillsList(@Body QudsBillsListReqDT requestCommonDT);

    /**
     * The open-invoice, paltel and hadarah bill lists each have their own request and response
     * pair. A list from one provider cannot be decoded with another provider's type.
     */
    @POST("quds-payment/get-invoices-paltel")
    Call<QudsPaltelBillsListRespDT> getPaltelBillsList(@Body QudsPaltelBillsListReqDT requestCommonDT);

    /**
     * QudsHadaraBillsListReqDT is also the body of sendHadaraOTP, and QudsHadaraBillsListRespDT is
     * also what validateHadaraOTP returns. So the list, PIN-send and verify steps can reuse one
     * request object and one response handler.
     */
    @POST("quds-payment/get-open-invoices-hadarah")
    Call<QudsHadaraBillsListRespDT> getHadaraBillsList(@Body QudsHadaraBillsListReqDT requestCommonDT);

    /**
     * Decodes the verify reply into the bill-list type rather than a common status type, so a
     * handler written for getHadaraBillsList can read it.
     */
    @POST("quds-payment/verify-customer-hadarah")
    Call<QudsHadaraBillsListRespDT> validateHadaraOTP(@Body QudsHadaraOTPValidateReqDT requestCommonDT);

    /**
     * The body type matches the bill-list query, and the response type QudsHadaraCommonResponseDT
     * matches createHadaraPayment.
     */
    @POST("quds-payment/send-pin-hadarah")
    Call<QudsHadaraCommonResponseDT> sendHadaraOTP(@Body QudsHadaraBillsListReqDT requestCommonDT);

    /**
     * This endpoint and the paltel and topup check-validation endpoints share
     * QudsPaltelValidatePaymentReqDT and QudsPaltelValidatePaymentRespDT. Only the path suffix
     * selects the provider, so calling the wrong method sends a well-formed request to another
     * provider's validation.
     */
    @POST("quds-payment/check-validation-hadarah")
    Call<QudsPaltelValidatePaymentRespDT> validateHadaraPayment(@Body QudsPaltelValidatePaymentReqDT requestCommonDT);

    /**
     * Same types as validateHadaraPayment; only the paltel suffix differs.
     */
    @POST("quds-payment/check-validation-paltel")
    Call<QudsPaltelValidatePaymentRespDT> validatePaltelPayment(@Body QudsPaltelValidatePaymentReqDT requestCommonDT);

    /**
     * Third user of the shared paltel validation types; the topup suffix alone selects this check.
     */
    @POST("quds-payment/check-validation-topup")
    Call<QudsPaltelValidatePaymentRespDT> validateTopupPayment(@Body QudsPaltelValidatePaymentReqDT requestCommonDT);

    /**
     * QudsNewPaymentReqDT is also the body of sendOTP (pin-request), and QudsJawalNewPaymentRespDT
     * is also what confirmPayment returns. The create and confirm steps can therefore share one
     * callback type.
     */
    @POST("quds-payment/create-payment")
    Call<QudsJawalNewPaymentRespDT> createPayment(@Body QudsNewPaymentReqDT requestCommonDT);

    /**
     * This is one of two sendOTP overloads. This one takes a single QudsNewPaymentReqDT; the other
     * takes two header strings and a SendOtpReqDT. The argument list decides which path is hit.
     */
    @POST("quds-payment/pin-request")
    Call<QudsJawalCommonResponseDT> sendOTP(@Body QudsNewPaymentReqDT requestCommonDT);

    /**
     * This is one of two validateOTP overloads. This one takes only QudsOTPValidateReqDT; the
     * other adds userToken and email headers and posts to cus-on-boarding.
     */
    @POST("quds-payment/validate-pin")
    Call<QudsJawalCommonResponseDT> validateOTP(@Body QudsOTPValidateReqDT requestCommonDT);

    /**
     * Uses its own request type, QudsJawalNewPaymentReqDT, but decodes into the same response type
     * as createPayment.
     */
    @POST("quds-payment/confirm-payment")
    Call<QudsJawalNewPaymentRespDT> confirmPayment(@Body QudsJawalNewPaymentReqDT requestCommonDT);

    /**
     * QudsJawalTopupNewPaymentRespDT has no import either, so it too resolves from
     * com.bratavik.mobile.common.
     */
    @POST("quds-payment/top-up")
    Call<QudsJawalTopupNewPaymentRespDT> createTopupPayment(@Body QudsJawalTopupNewPaymentReqDT requestCommonDT);

    /**
     * Returns QudsHadaraCommonResponseDT, the same type that sendHadaraOTP returns.
     */
    @POST("quds-payment/pay-invoice-hadarah")
    Call<QudsHadaraCommonResponseDT> createHadaraPayment(@Body QudsHadaraNewPaymentReqDT requestCommonDT);

    /**
     * The paltel payment has its own request and response pair, unlike paltel validation, which
     * shares its types with hadarah and topup.
     */
    @POST("quds-payment/pay-invoices-paltel")
    Call<QudsPaltelNewPaymentRespDT> createPaltelPayment(@Body QudsPaltelNewPaymentReqDT requestCommonDT);

    /**
     * ChequeBookFollowRespDT is the response of this endpoint, cancelChequeBookOtp and
     * cancelChequeList. One parser therefore covers all three, and a change to that type affects
     * all three.
     */
    @POST("chqBooks/followUpChequeList")
    Call<ChequeBookFollowRespDT> followUpChequeList(@Body RequestCommonDT requestCommonDT);

    /**
     * This is one of nine methods that take AccountDebitReqDT and return AccountRespDT. The others
     * are the account list, debit and credit pickers, BLC, local and international transfer, card
     * and efawater accounts. A caller that renders AccountRespDT can serve any of them, and only
     * the path picks which account set comes back.
     */
    @POST("chqBooks/getChequeAccounts")
    Call<AccountRespDT> getChequeAccounts(@Body AccountDebitReqDT requestCommonDT);

    /**
     * ChequeBookFeesReqDT and ChequeBookFeesRespDT are used by no other method.
     */
    @POST("chqBooks/chequeBookFees")
    Call<ChequeBookFeesRespDT> chequeBookFees(@Body ChequeBookFeesReqDT requestCommonDT);

    /**
     * The path ends in sendOtp, yet the reply decodes into the cheque follow-up list type rather
     * than a common status type.
     */
    @POST("chqBooks/sendOtp")
    Call<ChequeBookFollowRespDT> cancelChequeBookOtp(@Body RequestCommonDT requestCommonDT);

    /**
     * The body is ChequeBookSuccReqDT, not the ChequeBookReqDT that the cancel requests use, so
     * one object cannot serve both a new request and a cancel.
     */
    @POST("chqBooks/newRequest")
    Call<ResponseCommonDT> chequeBookRequest(@Body ChequeBookSuccReqDT chequeBookReqDT);

    /**
     * It takes only RequestCommonDT and shares its response type with followUpChequeList.
     */
    @POST("chqBooks/cancelChequeList")
    Call<ChequeBookFollowRespDT> cancelChequeList(@Body RequestCommonDT requestCommonDT);

    /**
     * It posts to the same path, with the same body and response type, as
     * cancelChequeBookRequestSuccNew on the next declaration. At the HTTP level the two methods
     * are interchangeable, and a change to either must be mirrored in the other to keep them so.
     */
    @POST("chqBooks/cancelChequeRequest")
    Call<ResponseCommonDT> cancelChequeRequest(@Body ChequeBookReqDT cancelChequeBookReqDT);

    /**
     * Which of the two cancel methods a caller uses makes no difference to the request that is
     * sent.
     */
    @POST("chqBooks/cancelChequeRequest")
    Call<ResponseCommonDT> cancelChequeBookRequestSuccNew(@Body ChequeBookReqDT sucessCancelChequeBookDT);

    /**
     * PostDateChequeReqDT is also the body of getSepChequeData, but each endpoint decodes into its
     * own response type.
     */
    @POST("postDataChequeBook/getPostDataChequeNew")
    Call<PostDateChequeRespDT> getPostDataChequeNew(@Body PostDateChequeReqDT requestCommonDT);

    /**
     * Takes the same request as getPostDataChequeNew and returns PostDateChequeSuccRespDT.
     */
    @POST("postDataChequeBook/getSepChequeDataNew")
    Call<PostDateChequeSuccRespDT> getSepChequeData(@Body PostDateChequeReqDT requestCommonDT);

    /**
     * SecCodeChequeBookRespDT is specific to the cheque book flow; the beneficiary and transfer
     * security-code calls use other response types.
     */
    @POST("chqBooks/secCodeChequeBook")
    Call<SecCodeChequeBookRespDT> secCodeChequeBook(@Body RequestCommonDT requestCommonDT);

    /**
     * Uses the IbsTextTabReqDt and IbsTextTabRespDt pair under common-api. It is separate from the
     * textTab endpoints below, which take TextTabReqDT.
     */
    @POST("common-api/get-all-text-tab")
    Call<IbsTextTabRespDt> getAllTextTab(@Body IbsTextTabReqDt ibsTextTabReqDt);

    //*********************************** Accounts Picker Services ****************************************//

    @POST("accounts/getAccountsListNew")
    Call<AccountRespDT> getAccountsListNew(@Body AccountDebitReqDT requestCommonDT);

    /**
     * The debit and credit pickers differ only in path prefix. The same AccountDebitReqDT object
     * gives the debit list here and the credit list from the next method.
     */
    @POST("accountsToBeDebited/getAccountsNew")
    Call<AccountRespDT> getAccountsToBeDebitedNew(@Body AccountDebitReqDT accountDebitReqDT);

    /**
     * Same types as the debit picker; only the accountsToBeCredited prefix changes which accounts
     * are returned.
     */
    @POST("accountsToBeCredited/getAccountsNew")
    Call<AccountRespDT> accountsToBeCreditedNew(@Body AccountDebitReqDT accountDebitReqDT);

    //*********************************** Transactions Hostory Services ****************************************//

    @POST("accounts/retrieveTransHistory2")
    Call<TransactionHistoryRespDT> retrieveTransHistory(@Body TransactionHistoryReqDT requestCommonDT);

    /**
     * The four trahistory endpoints share GenerateStatementReqDT and GenerateStatementRespDT. The
     * output format comes only from the last path segment, for example pdf here and xls next, so
     * one request object serves any format.
     */
    @POST("trahistory/pdf")
    Call<GenerateStatementRespDT> generatePDFStatement(@Body GenerateStatementReqDT generateStatementReqDT);

    @POST("trahistory/xls")
    Call<GenerateStatementRespDT> generateXLSStatement(@Body GenerateStatementReqDT generateStatementReqDT);

    @POST("trahistory/xml")
    Call<GenerateStatementRespDT> generateXmlStatement(@Body GenerateStatementReqDT generateStatementReqDT);

    /**
     * HTML is the fourth format; adding another format means a new method with the same types and
     * a new segment.
     */
    @POST("trahistory/html")
    Call<GenerateStatementRespDT> generateHtmlStatement(@Body GenerateStatementReqDT generateStatementReqDT);

    /**
     * Returns only the common response, so success is read from ResponseCommonDT or the HTTP
     * status.
     */
    @POST("accountsNew/setPreferCur")
    Call<ResponseCommonDT> setPreferCur(@Body PreferCurReqDT preferCurReqDT);

    //*********************************** Transaction Services ****************************************//

    @POST("accountsNew/getAccountDetails")
    Call<TransactionAccountRespDT> getTransactionList(@Body TransactionReqDT transactionReqDT);

    /**
     * getTransactionList and this method both take TransactionReqDT, but the accountsNew path
     * decodes into TransactionAccountRespDT while this one decodes into TransactionRespDT.
     */
    @POST("accounts/getTransactionListCustom2")
    Call<TransactionRespDT> getTransactionListCustom(@Body TransactionReqDT requestCommonDT);

    //*********************************** TextTab Services ****************************************//

    @POST("textTab/getTextTabNoHO")
    Call<TextTabRespDT> getHOTextTab(@Body TextTabReqDT textTabDT);

    /**
     * This method and getTextTabDescQudsOld post the same path string with the same TextTabReqDT
     * body. They differ only in decoding the reply into TextTableResp or into BlcResponseDT. If
     * one path string is edited, the other must be edited to match.
     */
    @POST("textTab/getTextTabDesc ")
    Call<TextTableResp> getTextTabDesc(@Body TextTabReqDT textTabDT);

    /**
     * The response type alone decides how the shared reply is read; the request is identical to
     * getTextTabDesc.
     */
    @POST("textTab/getTextTabDesc ")
    Call<BlcResponseDT> getTextTabDescQudsOld(@Body TextTabReqDT textTabDT);

    /**
     * Shares TextTabReqDT and TextTabRespDT with getHOTextTab. Only the NoHO suffix in that path
     * separates the two.
     */
    @POST("textTab/getTextTabNo")
    Call<TextTabRespDT> getTextTabNo(@Body TextTabReqDT textTabDT);

    /**
     * Takes the generic RequestCommonDT rather than TextTabReqDT, yet returns the same
     * TextTabAllParamsRespDT as getCurrencyText.
     */
    @POST("textTab/getTextTabNew")
    Call<TextTabAllParamsRespDT> getTextTabNew(@Body RequestCommonDT requestCommonDT);

    /**
     * Takes TextTabReqDT like the other text tab calls, but returns the all-params type.
     */
    @POST("textTab/getCurrencyTextTab")
    Call<TextTabAllParamsRespDT> getCurrencyText(@Body TextTabReqDT textTabDT);

    //*********************************** BLC Services ****************************************//

    @POST("BLC/getBlcTransHis")
    Call<BLCTransferHisRespDT> getBlcTransHis(@Body BLCTransferHisReqDT bLCTransferHisReqDT);

    /**
     * This endpoint and getCurrList share BLCTransferReqDT and BLCTransferRespDT, so both lists
     * arrive in the same response shape.
     */
    @POST("BLC/getBankAndFld")
    Call<BLCTransferRespDT> getBankAndFld(@Body BLCTransferReqDT bLCTransferReqDT);

    /**
     * Same pair as getBankAndFld; the path suffix alone selects the currency list.
     */
    @POST("BLC/getCurrList")
    Call<BLCTransferRespDT> getCurrList(@Body BLCTransferReqDT bLCTransferReqDT);

    /**
     * Sends the shared account picker request, so BLC accounts render with the same AccountRespDT
     * handling as the other pickers.
     */
    @POST("BLC/getAccounts")
    Call<AccountRespDT> getBlcAccounts(@Body AccountDebitReqDT accountDebitReqDT);

    /**
     * blcSuccess and blcConfirm take and return the same types, so the request object used to
     * confirm can be posted unchanged to the success step. Declaration order has no effect on how
     * they are called.
     */
    @POST("BLC/blcSuccess")
    Call<BLCTransferConfRespDT> blcSuccess(@Body BLCTransferConfReqDT bLCTransferConfReqDT);

    /**
     * The confirm endpoint's response type is identical to the success endpoint's, so one handler
     * decodes both replies.
     */
    @POST("BLC/blcConfirm")
    Call<BLCTransferConfRespDT> blcConfirm(@Body BLCTransferConfReqDT bLCTransferConfReqDT);

    //*********************************** Open Account Services ****************************************//

    @POST("openAccount/getData")
    Call<OpenAccountRespDT> getdata(@Body RequestCommonDT requestCommonDT);

    /**
     * The method is named getCurrency but the path is getLedgerCurrency. It shares
     * OpenAccountReqDT with getMinAmt, and its response type with both getMinAmt and getdata.
     */
    @POST("openAccount/getLedgerCurrency")
    Call<OpenAccountRespDT> getCurrency(@Body OpenAccountReqDT openAccountReqDT);

    /**
     * Same request and response pair as getCurrency; the path decides whether currencies or the
     * minimum amount come back.
     */
    @POST("openAccount/getMinAmount")
    Call<OpenAccountRespDT> getMinAmt(@Body OpenAccountReqDT openAccountReqDT);

    /**
     * validateOpenAct and submitOpenAct share OpenAccountConfReqDT and OpenAccountConfRespDT, so a
     * validated request object can be submitted as is.
     */
    @POST("openAccount/validateOpenAct")
    Call<OpenAccountConfRespDT> validateOpenAct(@Body OpenAccountConfReqDT openAccountConfReqDT);

    /**
     * The path string keeps the server's own spelling and has to stay character-for-character as
     * it is for the request to reach that endpoint.
     */
    @POST("openAccount/supmitOpenAct")
    Call<OpenAccountConfRespDT> submitOpenAct(@Body OpenAccountConfReqDT openAccountConfReqDT);

    //*********************************** Standing Services ****************************************//

    @POST("standInst/standInstFallow")
    Call<StandInstFallowRespDT> standInstFallow(@Body RequestCommonDT requestCommonDT);


    //*********************************** Transfer Services ****************************************//

    @POST("beneficiary/retrieveBeneficiariesN")
    Call<BeneficiaryRespDT> retrieveBeneficiariesN(@Body BeneficiaryReqDT requestCommonDT);

    // benf
    @POST("ben/retrieveBenList")
    Call<BeneficiaryRespDT> retrieveBenList(@Body BeneficiaryReqDT beneficiaryReqDT);

    /**
     * Beneficiary retrieval exists at three paths, beneficiary/retrieveBeneficiariesN,
     * ben/retrieveBenList and ben/retrieveBenefList. All three take BeneficiaryReqDT and return
     * BeneficiaryRespDT.
     */
    @POST("ben/retrieveBenefList")
    Call<BeneficiaryRespDT> retrieveBeneficiaries(@Body BeneficiaryReqDT beneficiaryReqDT);

    /**
     * Adding an inside-bank beneficiary takes BenefInsideReqDT, while the local and international
     * add, retrieval and delete calls all take BeneficiaryReqDT.
     */
    @POST("ben/addInsideBankBen")
    Call<ResponseCommonDT> addInsideBankBen(@Body BenefInsideReqDT benefInsideReqDT);

    /**
     * Deletes with the same BeneficiaryReqDT type used for retrieval, and returns only a common
     * status.
     */
    @POST("ben/delBen")
    Call<ResponseCommonDT> deleteBenef(@Body BeneficiaryReqDT benefitReqDT);

    /**
     * retIntBanks and retLocBanks share BankReqDT and BankRespDT; only the path selects
     * international or local banks.
     */
    @POST("ben/retIntBanks")
    Call<BankRespDT> retIntBanks(@Body BankReqDT requestCommonDT);

    /**
     * Unlike addInsideBankBen, it reuses BeneficiaryReqDT for the add.
     */
    @POST("ben/addLocalIntBen")
    Call<ResponseCommonDT> addLocalIntBen(@Body BeneficiaryReqDT beneficiaryReqDT);

    /**
     * Same types as retIntBanks; the retLocBanks path returns the local banks.
     */
    @POST("ben/retLocBanks")
    Call<BankRespDT> retLocBanks(@Body BankReqDT requestCommonDT);

    /**
     * Sends the same BankReqDT as the bank lists but decodes into SwiftBraRespDT, under a separate
     * banks path prefix.
     */
    @POST("banks/swiftBranchs")
    Call<SwiftBraRespDT> swiftBranch(@Body BankReqDT bankReqDT);

    /**
     * This endpoint and insideBankSecCodes take RequestCommonDT and return BenefSecCodRespDT. Only
     * the path distinguishes local/international codes from inside-bank codes.
     */
    @POST("ben/locIntSecCodes")
    Call<BenefSecCodRespDT> locIntSecCodes(@Body RequestCommonDT requestCommonDT);

    /**
     * Has the same types as locIntSecCodes. It is not the newTransfers insideBankSecCodes
     * endpoint, which decodes into TransInsideSecCodRespDT.
     */
    @POST("ben/insideBankSecCodes")
    Call<BenefSecCodRespDT> insideBankSecCodes(@Body RequestCommonDT requestCommonDT);

    //Inside

    @POST("newTransfers/traBetweenMyAccountConf")
    Call<TransBetAccountConfRespDT> transferBetweenMyAccountConf(@Body TransBetAccountConfReqDT requestCommonDT);

    /**
     * Unlike BLC, the between-accounts conf and succ steps use different request and response
     * types, so the confirm request cannot be resent unchanged.
     */
    @POST("newTransfers/traBetweenMyAccountSucc")
    Call<TransBetAccountSuccRespDT> transferBetweenMyAccountSucc(@Body TransBetAccountSuccReqDT requestCommonDT);

    /**
     * Has the same path suffix as ben/insideBankSecCodes but sits under the newTransfers prefix
     * and returns TransInsideSecCodRespDT.
     */
    @POST("newTransfers/insideBankSecCodes")
    Call<TransInsideSecCodRespDT> insideBankSecCodesNew(@Body RequestCommonDT requestCommonDT);

    /**
     * The confirm step takes TransInsideConfReqDT and the success step takes TransInsideSuccReqDT;
     * the two are distinct types.
     */
    @POST("newTransfers/traInsideBankConf")
    Call<TransInsideConfRespDT> traInsideBankConf(@Body TransInsideConfReqDT traInsideReqDT);

    /**
     * The parameter name says response, but the declared type TransInsideSuccReqDT is what gets
     * serialized as the body.
     */
    @POST("newTransfers/traInsideBankSucc")
    Call<TransInsideSuccRespDT> successTransferInsideTheBank(@Body TransInsideSuccReqDT insideSuccRespDT);

    //Locall_Intr

    @POST("newTransfers/getCurrency")
    Call<CurrencyTransRespDT> getCurrencyForInternationalTransfer(@Body CurrencyTransReqDT currencyTransReqDT);

    /**
     * Local and international transfer accounts share the AccountDebitReqDT and AccountRespDT
     * pair; only the path segment differs.
     */
    @POST("newTransfers/getLocalAccounts")
    Call<AccountRespDT> getLocalTransfersAccounts(@Body AccountDebitReqDT accountDebitReqDT);

    /**
     * This is the international counterpart of the local account picker, with identical request
     * and response types.
     */
    @POST("newTransfers/getIntAccounts")
    Call<AccountRespDT> getInternationalTransfersAccounts(@Body AccountDebitReqDT accountDebitReqDT);

    /**
     * confirmNew and successNew are the shared endpoints for both local and international
     * transfers. They use distinct request and response types for each step.
     */
    @POST("newTransfers/confirmTransfer")
    Call<TransLocalConfRespDT> confirmNew(@Body TransLocalConfReqDT transLocalConfReqDT);

    /**
     * The response is TransLocalIntRespDT and the body is TransLocalSuccReqDT, both separate from
     * the confirm step's types.
     */
    @POST("newTransfers/successTransfer")
    Call<TransLocalIntRespDT> successNew(@Body TransLocalSuccReqDT localReqDT);

    //National Int Transfer

    @POST("nip/confirm")
    Call<NipTransConfRespDT> nipConfirm(@Body NipTransConfReqDT nipTransConfReqDT);

    /**
     * The NIP success step returns only the common response, while the confirm step returns
     * NipTransConfRespDT.
     */
    @POST("nip/success")
    Call<ResponseCommonDT> nipSuccess(@Body NipTransSuccReqDT nipTransSuccReqDT);

    /**
     * Takes NipTransReqDT and returns NipTransRespDT, types used by no other method.
     */
    @POST("nip/accountList")
    Call<NipTransRespDT> nipAccountList(@Body NipTransReqDT transReqDT);

    //Loan Request

    @POST("requests/validateTimeDepReq")
    Call<TimeDepositRespDT> validateTimeDepReq(@Body TimeDepositReqDT timeDepositReqDT);

    /**
     * The fully qualified name matters here. The imported simple name CardsReqDT is the meps
     * credit card list request, so dropping the qualifier would switch this parameter to that
     * other type.
     */
    @POST("cards/cardList")
    Call<CardsRespDT> cardList(@Body com.bratavik.ws.datatransfer.cards.CardsReqDT cardsReqDT);

    /**
     * submitCardsInfo and validateCardsInfo share CardsConfReqDT. Validation decodes into
     * CardsConfRespDT, while submit returns only the common status.
     */
    @POST("cards/submitCardsInfo")
    Call<ResponseCommonDT> submitCardsInfo(@Body CardsConfReqDT cardsConfReqDT);

    /**
     * The validate step takes the same request type as submit, so a validated object can be
     * submitted without copying.
     */
    @POST("cards/validateCardsInfo")
    Call<CardsConfRespDT> validateCardsInfo(@Body CardsConfReqDT cardsReqDT);

    /**
     * Another user of the nine-method account picker pair, reached through the cards path prefix.
     */
    @POST("cards/accountList")
    Call<AccountRespDT> accountList(@Body AccountDebitReqDT accountDebitReqDT);

    /**
     * This is one overload of cardDetails, taking the cards CardsReqDT and returning CardDetailsDT
     * directly. The other overload takes the prepaid CardAcntInqReqDT and returns a
     * GenericResponse.
     */
    @POST("cards/cardDetails")
    Call<CardDetailsDT> cardDetails(@Body com.bratavik.ws.datatransfer.cards.CardsReqDT cardsReqDT);

    /**
     * Card history uses its own request type, separate from the cards list request.
     */
    @POST("cards/cardTransHistList")
    Call<CardHistoryRespDT> cardTransHistList(@Body CardHistoryReqDT cardHistoryReqDT);

    /**
     * It shares TimeDepositReqDT with validateTimeDepReq, but the submit step returns only the
     * common status, while the validate step returns TimeDepositRespDT.
     */
    @POST("requests/submitTimeDepReq")
    Call<ResponseCommonDT> submitTimeDepReq(@Body TimeDepositReqDT timeDepositReqDT);

    /**
     * OCRListsReqDT and OCRListsRespDT are separate from submitOCR's types and from the
     * ocr/uploadId upload further down.
     */
    @POST("ocr/getOCRLists")
    Call<OCRListsRespDT> getOCRLists(@Body OCRListsReqDT ocrListsReqDT);

    /**
     * Submits OCRReqDT and decodes into OCRRespDT; the image upload under ocr/uploadId returns
     * OCRResponse instead.
     */
    @POST("ocr/submitOCR")
    Call<OCRRespDT> submitOCR(@Body OCRReqDT ocrReqDT);

    /**
     * The get, update and delete message endpoints all take MessageReqDT and return
     * MessagesRespDT, so one handler can process all three replies.
     */
    @POST("messages/getMessages")
    Call<MessagesRespDT> getMessages(@Body MessageReqDT messageReqDT);

    /**
     * Even an update returns the full MessagesRespDT type, the same as the get call.
     */
    @POST("messages/updateMessage")
    Call<MessagesRespDT> updateMessage(@Body MessageReqDT messageReqDT);

    /**
     * The delete call also decodes into MessagesRespDT, not into the common status type.
     */
    @POST("messages/deleteMessage")
    Call<MessagesRespDT> deleteMessage(@Body MessageReqDT messageReqDT);

    /**
     * Takes only RequestCommonDT; the messages path groups it with the message calls, although its
     * types differ from theirs.
     */
    @POST("messages/regDevice")
    Call<ResponseCommonDT> regDevice(@Body RequestCommonDT requestCommonDT);

    /**
     * addRemoveAccount, getDebitCards and changeCardStatus all take CardReqDT, so one debit card
     * request object can be reused across them.
     */
    @POST("debitCardsqb/addRemoveAccount")
    Call<ResponseCommonDT> addRemoveAccount(@Body CardReqDT cardReqDT);

    /**
     * The return type is fully qualified because the imported CardsRespDT is the cards package
     * type returned by cardList. The debit CardsRespDT here is a different class.
     */
    @POST("debitCardsqb/getDebitCards")
    Call<com.bratavik.ws.datatransfer.cards.debit.CardsRespDT> getDebitCards(@Body CardReqDT cardReqDT);

    /**
     * The primary and secondary account calls share QBAccountReqDT and QBAccountRespDT; only the
     * path segment differs.
     */
    @POST("debitCardsqb/getPrimaryAccount")
    Call<QBAccountRespDT> getPrimaryAccount(@Body QBAccountReqDT qbAccountReqDT);

    /**
     * Has the same types as getPrimaryAccount; the getSecondaryAccount segment alone selects the
     * secondary account.
     */
    @POST("debitCardsqb/getSecondaryAccount")
    Call<QBAccountRespDT> getSecondaryAccount(@Body QBAccountReqDT qbAccountReqDT);

    /**
     * CurrencyReqDT is also the body of savingAccountRate, although the two endpoints decode into
     * different response types.
     */
    @POST("inquiry/currencySavingAccount")
    Call<CurrencyRespDT> currencySavingAccount(@Body CurrencyReqDT currencyReqDT);

    /**
     * Reuses the currency request but returns AccountRateRespDT.
     */
    @POST("inquiry/savingAccountRate")
    Call<AccountRateRespDT> savingAccountRate(@Body CurrencyReqDT currencyReqDT);

    /**
     * Third debitCardsqb user of CardReqDT; it returns only the common status.
     */
    @POST("debitCardsqb/changeCardStatus")
    Call<ResponseCommonDT> changeCardStatus(@Body CardReqDT cardReqDT);

    /**
     * getCustomerInfo and getWarningPara take KycCommReqDT and return KycRespDT; only the path
     * segment differs.
     */
    @POST("kYC/getCustomerInfo")
    Call<KycRespDT> getCustomerInfo(@Body KycCommReqDT kycCommReqDT);

    /**
     * Sends the same KycCommReqDT even though the parameter is named empTypReqDT, and decodes into
     * KycListsRespDT.
     */
    @POST("kYC/getKycLists")
    Call<KycListsRespDT> getKycLists(@Body KycCommReqDT empTypReqDT);

    /**
     * Returns KycRespDT, the same as getCustomerInfo.
     */
    @POST("kYC/getWarningPara")
    Call<KycRespDT> getWarningPara(@Body KycCommReqDT kycCommReqDT);

    /**
     * Editing uses KycReqDT, a type separate from the KycCommReqDT used by the read calls.
     */
    @POST("kYC/editCustomerInfo")
    Call<ResponseCommonDT> editCustomerInfo(@Body KycReqDT kycReqDT);

    /**
     * getAccountCreditCardNew, submitCreditCardSettNew and confirmCreditCardSett all take
     * CreditCardSetReqDT. The account step alone returns AccountPickerCardRespDT rather than the
     * common status.
     */
    @POST("creditCartSettlement/getAccountCreditCardNew")
    Call<AccountPickerCardRespDT>
    getAccountCreditCardNew(@Body CreditCardSetReqDT creditCardSetReqDT);

    /**
     * Takes only RequestCommonDT, so the card list can be fetched before any CreditCardSetReqDT is
     * built.
     */
    @POST("creditCartSettlement/getCreditCardListNew")
    Call<CreditCardListSetRespDT> getCreditCardListNew(@Body RequestCommonDT requestCommonDT);

    /**
     * Submit and confirm share the request type and both return ResponseCommonDT, so the same
     * object can go to either step.
     */
    @POST("creditCartSettlement/submitCreditCardSettNew")
    Call<ResponseCommonDT> submitCreditCardSettNew(@Body CreditCardSetReqDT creditCardSetReqDT);

    /**
     * The confirm step sends the same CreditCardSetReqDT as submit.
     */
    @POST("creditCartSettlement/confirmCreditCardSett")
    Call<ResponseCommonDT> confirmCreditCardSett(@Body CreditCardSetReqDT creditCardSetReqDT);

    /**
     * All three loanInquiry endpoints take the imported LoanReqDT, which is not the loanrequest
     * LoanReqDT used by submitLoanReq.
     */
    @POST("loanInquiry/retrieveLoanListNew")
    Call<LoanRespDT> retrieveLoanListNew(@Body LoanReqDT loanReqDT);

    /**
     * Only the details call decodes into LoanDetailsRespDT; the list and installment calls share
     * LoanRespDT.
     */
    @POST("loanInquiry/retrieveLoanDetailsNew")
    Call<LoanDetailsRespDT> retrieveLoanDetailsNew(@Body LoanReqDT loanReqDT);

    /**
     * Returns LoanRespDT, the same type as retrieveLoanListNew, so one parser reads both replies.
     */
    @POST("loanInquiry/retrieveInstallmentsNew")
    Call<LoanRespDT> retrieveInstallmentsNew(@Body LoanReqDT loanReqDT);

    //****************************** RegistrationUsers **********************************/
    @POST("registrationUsers/stepOne")
    Call<RegistrationStepOneRespDT> stepOne(@Body RegistrationStepOneReqDT stepOneReqDT);

    /**
     * Sends the same BranchReqDT as getBranches but decodes into BranchRegRespDT under the
     * registration prefix.
     */
    @POST("registrationUsers/getBankBranches")
    Call<BranchRegRespDT> getBankBranches(@Body BranchReqDT branchReqDT);

    /**
     * Declaration order has no effect on calls: stepThree is listed before stepTwo, and each step
     * has its own request and response pair.
     */
    @POST("registrationUsers/stepThree")
    Call<RegistrationStepThreeRespDT> stepThree(@Body RegistrationStepThreeReqDT stepThreeReqDT);

    /**
     * The step two types are distinct from those of steps one and three, so step data has to be
     * carried into each new request.
     */
    @POST("registrationUsers/stepTwo")
    Call<RegistrationStepTwoRespDT> stepTwo(@Body RegistrationStepTwoReqDT stepTwoReqDT);

    /**
     * getAppInfo and retrieveMInfo share AppInfoReq but decode into different response types.
     */
    @POST("generalInfo/getAppInfo")
    Call<ApplicationInfoRespDT> getAppInfo(@Body AppInfoReq appInfoReq);

    /**
     * Sits under the textTab path prefix, yet takes SysInfoReqDT and returns TermsCondetionsDT,
     * unlike the other textTab calls.
     */
    @POST("textTab/getSystemInfoDB")
    Call<TermsCondetionsDT> getSystemInfoDB(@Body SysInfoReqDT sysInfoReqDT);

    /**
     * Sends the same AppInfoReq as getAppInfo and decodes into InformationRespDT.
     */
    @POST("generalInfo/retraveMobileType")
    Call<InformationRespDT> retrieveMInfo(@Body AppInfoReq appInfoReq);

    /**
     * Takes only RequestCommonDT and returns AllCardsRespDT directly, without the GenericResponse
     * wrapper used by other creditCardsSaf calls.
     */
    @POST("creditCardsSaf/getAllCards")
    Call<AllCardsRespDT> getAllCards(@Body RequestCommonDT requestCommonDT);

    /**
     * Points balance also needs just the common request.
     */
    @POST("creditCardsSaf/getPointsBalance")
    Call<PointBalanceRespDT> getPointsBalance(@Body RequestCommonDT commonDT);

    /**
     * Retrofit passes the full parameterized return type to the converter, so the reply is decoded
     * into GenericResponse holding a GetCardLimitRiskResponseNew. This endpoint and setCardRisk
     * share CardRiskReqDT.
     */
    @POST("creditCardsSaf/getCardRsk")
    Call<GenericResponse<GetCardLimitRiskResponseNew>> getCardRisk(@Body CardRiskReqDT cardRiskReqDT);

    /**
     * Sends the same CardRiskReqDT as getCardRisk, but the wrapper holds SetCardLimitRiskResponse.
     */
    @POST("creditCardsSaf/setCardRsk")
    Call<GenericResponse<SetCardLimitRiskResponse>> setCardRisk(@Body CardRiskReqDT cardRiskReqDT);

    /**
     * Returns GetTransactionsRespDT unwrapped, unlike transactionMerchent on the same prefix.
     */
    @POST("creditCardsSaf/getTransactions")
    Call<GetTransactionsRespDT> getTransactions(@Body GetTransactionsReqDT getTransactionsReqDT);

    /**
     * changeMobileNo and resetPinCounter share both ChangeMobileNoReqDT and the wrapped
     * ChangeMobileNoResponse; only the path differs.
     */
    @POST("creditCardsSaf/changeMobileNo")
    Call<GenericResponse<ChangeMobileNoResponse>> changeMobileNo(@Body ChangeMobileNoReqDT changeMobileNoReqDT);

    /**
     * Has the same request and wrapped response as changeMobileNo under another path.
     */
    @POST("creditCardsSaf/resetPinCounter")
    Call<GenericResponse<ChangeMobileNoResponse>> resetPinCounter(@Body ChangeMobileNoReqDT changeMobileNoReqDT);

    /**
     * This sendOtp overload takes ChangeMobileNoReqDT and returns Call<Void>, so its body is
     * discarded. The other sendOtp overloads return ResponseCommonDT.
     */
    @POST("creditCardsSaf/sendOtp")
    Call<Void> sendOtp(@Body ChangeMobileNoReqDT changeMobileNoReqDT);

    /**
     * UpdateCardToPayReqDT is serialized even though the parameter is named as a response.
     */
    @POST("creditCardsSaf/updateCardToPay")
    Call<UpdateCardToPayRespDT> updateCardToPay(@Body UpdateCardToPayReqDT updateCardToPayRespDT);

    /**
     * Under the creditCardsSaf prefix, this still wraps the prepaid CardListResponseNew. The full
     * name is needed because the simple name is imported from the meps credit card list package.
     */
    @POST("creditCardsSaf/cardsList")
    Call<GenericResponse<com.bratavik.ws.datatransfer.meps.prepaid.cardlist.CardListResponseNew>> creditCardsList(@Body RequestCommonDT commonDT);

    /**
     * creditCrdChangeStatus and cardChangeStatus post the same path with identical types, so
     * either method sends the same request.
     */
    @POST("creditCardsSaf/cardChangeStatus")
    Call<GenericResponse<CardStatusChangeResponse>> creditCrdChangeStatus(@Body CardChangeStatusReqDT cardReqDT);

    /**
     * It is a duplicate of creditCrdChangeStatus at the HTTP level; a change to one path or type
     * must be mirrored in the other.
     */
    @POST("creditCardsSaf/cardChangeStatus")
    Call<GenericResponse<CardStatusChangeResponse>> cardChangeStatus(@Body CardChangeStatusReqDT cardReqDT);

    /**
     * Wraps CardFullDetailsResponseNew in GenericResponse. It is separate from rajhi-cards
     * cardFullDetails, which returns CardFullDetailsRespDT unwrapped.
     */
    @POST("creditCardsSaf/cardDeails")
    Call<GenericResponse<CardFullDetailsResponseNew>> creditCardDetails(@Body CardFullDetailsReqDT cardDetailsReqDT);

    /**
     * Takes TransactionMerReqDT and returns the wrapped TransWithMerResponseNew.
     */
    @POST("creditCardsSaf/transactionList")
    Call<GenericResponse<TransWithMerResponseNew>> transactionMerchent(@Body TransactionMerReqDT cardReqDT);

    /**
     * Returns only the common status, unlike the other prepaid calls, which wrap their replies.
     */
    @POST("prepaidcards/cardToCard")
    Call<ResponseCommonDT> cardToCard(@Body CardToCardReqDT cardToCardReqDT);

    /**
     * It decodes into the same prepaid wrapper as creditCardsList, so one handler reads both
     * replies.
     */
    @POST("prepaidcards/cardsList")
    Call<GenericResponse<com.bratavik.ws.datatransfer.meps.prepaid.cardlist.CardListResponseNew>> cardsList(@Body RequestCommonDT cardToCardReqDT);

    /**
     * This is the prepaid overload of cardDetails. Both the request and the response type are
     * fully qualified into the prepaid packages, because the imported simple names belong to the
     * meps credit card packages.
     */
    @POST("prepaidcards/cardAccountInquiry")
    Call<GenericResponse<com.bratavik.ws.datatransfer.meps.prepaid.cardaccountinquiry.CardAccountInquiryResponseNew>> cardDetails(@Body com.bratavik.ws.datatransfer.meps.prepaid.CardAcntInqReqDT cardReqDT);

    /**
     * It takes the same CardChangeStatusReqDT as the creditCardsSaf status calls but wraps
     * CardStatusChangeResponseNew instead of CardStatusChangeResponse.
     */
    @POST("prepaidcards/cardChangeStatus")
    Call<GenericResponse<CardStatusChangeResponseNew>> cardStatus(@Body CardChangeStatusReqDT cardReqDT);

    /**
     * cardReload and confirmCardReload share CardReloadReqDT and CardReloadResDT, so the reload
     * object can be sent to the confirm step unchanged.
     */
    @POST("prepaidcards/cardReload")
    Call<CardReloadResDT> cardReload(@Body CardReloadReqDT cardReloadReqDT);

    /**
     * Same types as cardReload; only the confirm path segment differs.
     */
    @POST("prepaidcards/confirmCardReload")
    Call<CardReloadResDT> confirmCardReload(@Body CardReloadReqDT cardReloadReqDT);

    /**
     * This sendOtp overload takes PayBillsSuccReqDT. sendOtpEfawa takes the same body type, so the
     * overload name and the path decide whether the prepaid or the efawater OTP endpoint is hit.
     */
    @POST("prepaidcards/sendOtp")
    Call<ResponseCommonDT> sendOtp(@Body PayBillsSuccReqDT obj);

    /**
     * Fully qualified to the prepaid TransListReqDT, because the imported TransListReqDT is the
     * credit card one that transListNew uses.
     */
    @POST("prepaidcards/transactionList")
    Call<GenericResponse<TransactionListResponseNew>> transactionHistory(@Body com.bratavik.ws.datatransfer.meps.prepaid.TransListReqDT cardToCardReqDT);

    //****************************** Efawater Com *********************************/
    @POST("madfuatCom/billerList")
    Call<BillersRespDT> billerList(@Body EfawateerComReqDT efawateerComReqDT);

    /**
     * billerList and categoryList both take EfawateerComReqDT and return BillersRespDT; only the
     * path selects billers or categories.
     */
    @POST("madfuatCom/categoryList")
    Call<BillersRespDT> categoryList(@Body EfawateerComReqDT efawateerComReqDT);

    /**
     * EfawateerComReqDT is the body of six efawater calls: billers, categories, registered bills,
     * register, remove and service type. getDenomination makes a seventh.
     */
    @POST("madfuatCom/getRegBills")
    Call<GetRegBillingRespDT> getRegBills(@Body EfawateerComReqDT efawateerComReqDT);

    /**
     * The return type is the efawatercom ResponseCommonDT, a different class from the imported
     * ResponseCommonDT, so handlers for the two are not interchangeable.
     */
    @POST("madfuatCom/regNewBills")
    Call<com.bratavik.efawatercom.datatransfer.ResponseCommonDT> regNewBills(@Body EfawateerComReqDT efawateerComReqDT);

    /**
     * Uses the same efawatercom status type as regNewBills.
     */
    @POST("madfuatCom/removeRegBills")
    Call<com.bratavik.efawatercom.datatransfer.ResponseCommonDT> removeRegBills(@Body EfawateerComReqDT efawateerComReqDT);

    /**
     * Sends the shared efawater request and returns ServiceTypeRespDT.
     */
    @POST("madfuatCom/serviceType")
    Call<ServiceTypeRespDT> serviceType(@Body EfawateerComReqDT efawateerComReqDT);

    /**
     * Bill inquiry uses its own BillInquiryReqDT rather than the shared efawater request.
     */
    @POST("madfuatCom/getBillInquiry")
    Call<BillInquiryRespDT> getBillInquiry(@Body BillInquiryReqDT billInquiryReqDT);

    /**
     * payBillConf and payBillConfDiffCurr share PayBillsConfReqDT and PayBillsConfRespDT; the path
     * alone selects the different-currency variant.
     */
    @POST("madfuatCom/payBillConf")
    Call<PayBillsConfRespDT> payBillConf(@Body PayBillsConfReqDT payBillsConfReqDT);

    /**
     * Same types as payBillConf under the DiffCurr path.
     */
    @POST("madfuatCom/payBillConfDiffCurr")
    Call<PayBillsConfRespDT> payBillConfDiffCurr(@Body PayBillsConfReqDT payBillsConfReqDT);

    /**
     * PayBillsSuccReqDT is also the body of both sendOtpEfawa and the prepaid sendOtp, so one
     * object can request the OTP and then complete the payment.
     */
    @POST("madfuatCom/payBillSucc")
    Call<PayBillsSuccRespDT> payBillSucc(@Body PayBillsSuccReqDT payBillsSuccReqDT);

    /**
     * Same body type as payBillSucc, but it returns the imported ResponseCommonDT rather than the
     * efawatercom one.
     */
    @POST("madfuatCom/sendOtp")
    Call<ResponseCommonDT> sendOtpEfawa(@Body PayBillsSuccReqDT obj);

    /**
     * Bill history has its own request and response pair.
     */
    @POST("madfuatCom/getBillHistory")
    Call<BillHistRespDT> getBillHistory(@Body BillHistReqDT billHistReqDT);

    /**
     * Takes the shared efawater request and decodes into MyWcSrviceType.
     */
    @POST("madfuatCom/getDenomination")
    Call<MyWcSrviceType> getDenomination(@Body EfawateerComReqDT obj);

    /**
     * The efawater account list is the ninth user of the account picker pair.
     */
    @POST("madfuatCom/getEfawaterAccounts")
    Call<AccountRespDT> getEfawaterAccounts(@Body AccountDebitReqDT accountDebitReqDT);

    /**
     * The bulk inquiry and the bulk submit both decode into BulkInquiryRespDT.
     */
    @POST("madfuatCom/getBulkInquiryBills")
    Call<BulkInquiryRespDT> getBulkInquiry(@Body BulkInquiryReqDT bulkInquiryReqDT);

    /**
     * The method is named validateBills but posts to submitBulkPayment. It sends BulkPaySuccReqDT
     * and reads the same response type as the inquiry.
     */
    @POST("madfuatCom/submitBulkPayment")
    Call<BulkInquiryRespDT> validateBills(@Body BulkPaySuccReqDT validateBillReqDT);

    //************************ Loyalty Points *****************************/

    @POST("qudsBank/redemptionStatments")
    Call<RedemptionStatmentsPointsRespDT> redemptionstatments(@Body RedemptionStatmentsPointsReqDT redemptionRespDT);

    /**
     * Expiry statements take the same request type as redemptionstatments but decode into
     * ExpRedemptionStatmentsPointsRespDT.
     */
    @POST("qudsBank/expRedemptionStatments")
    Call<ExpRedemptionStatmentsPointsRespDT> expiryRedemptionStatements(@Body RedemptionStatmentsPointsReqDT reqDT);

    /**
     * The Succ, Conf and get loyalty calls all take LoyaltyPointsReqDT and return
     * LoyaltyPointsRespDT, so one object and one handler serve the whole flow.
     */
    @POST("qudsBank/setLoyaltyPointsSucc")
    Call<LoyaltyPointsRespDT> setLoyaltyPointsSucc(@Body LoyaltyPointsReqDT reqDT);

    /**
     * Declared after the success step, but declaration order has no effect; the types match
     * setLoyaltyPointsSucc.
     */
    @POST("qudsBank/setLoyaltyPointsConf")
    Call<LoyaltyPointsRespDT> setLoyaltyPointsConf(@Body LoyaltyPointsReqDT reqDT);

    /**
     * Reading points uses the same request type as setting them.
     */
    @POST("qudsBank/getLoyaltyPoints")
    Call<LoyaltyPointsRespDT> getLoyaltyPoints(@Body LoyaltyPointsReqDT reqDT);

    /**
     * ChartsReqDT and ChartsRespDT are used only here.
     */
    @POST("charts/chartsNew")
    Call<ChartsRespDT> chartsNew(@Body ChartsReqDT chartsReqDT);


    /**
     * OtpPageReqDT and OtpPageRespDT are used only by this check.
     */
    @POST("otp/checkOtpPage")
    Call<OtpPageRespDT> checkOneTimePasswordPage(@Body OtpPageReqDT otpPageReqDT);


    /*------------------------ Instant Pays ----------------------------- */

    @POST("instantPayment/getOutwardPayments")
    Call<GetInOutPaymentsRespDT> getOutwardPayments(@Body GetInOutPaymentsReqDT reqDT);

    /**
     * Outward and inward payments share GetInOutPaymentsReqDT and GetInOutPaymentsRespDT; only the
     * path chooses the direction.
     */
    @POST("instantPayment/getInwardPayments")
    Call<GetInOutPaymentsRespDT> getInwardPayments(@Body GetInOutPaymentsReqDT reqDT);

    /**
     * getInOutRequestToPay and getReceiveRequestToPay share GetInOutRequestToPayReqDT but decode
     * into different response types.
     */
    @POST("requestToPay/getInOutRequestToPay")
    Call<GetInOutRequestToPayRespDT> getInOutRequestToPay(@Body GetInOutRequestToPayReqDT reqDT);

    /**
     * Reuses the in/out request-to-pay request and returns RequestToPayRespDT.
     */
    @POST("requestToPay/receiveRequestToPay")
    Call<RequestToPayRespDT> getReceiveRequestToPay(@Body GetInOutRequestToPayReqDT reqDT);

    /**
     * submitSendPayment and validateSendPayment share SendPaymentReqDT and SendPaymentRespDT, so a
     * validated object can be submitted unchanged.
     */
    @POST("instantPayment/issueIpsSendPayment")
    Call<SendPaymentRespDT> submitSendPayment(@Body SendPaymentReqDT reqDT);

    /**
     * issueRequestToPayment and validateRequestToPayment share RequestToPaymentReqDT and
     * RequestToPaymentRespDT.
     */
    @POST("requestToPay/issueRequestToPayment")
    Call<RequestToPaymentRespDT> issueRequestToPayment(@Body RequestToPaymentReqDT reqDT);

    /**
     * Validating a return uses ValidateInOutPaymentsReqDT, but submitting it uses
     * ConfirmInOutPaymentsReqDT, so the data must be copied between the two types.
     */
    @POST("instantPayment/validateReturnInwardPayment")
    Call<ValidateInOutPaymentsRespDT> validateReturnInwardPayment(@Body ValidateInOutPaymentsReqDT reqDT);

    /**
     * The method is named confirmReverseReturnInwardPayment and posts to
     * submitReturnInwardPayment.
     */
    @POST("instantPayment/submitReturnInwardPayment")
    Call<ConfirmInOutPaymentsRespDT> confirmReverseReturnInwardPayment(@Body ConfirmInOutPaymentsReqDT reqDT);

    /**
     * Same types as submitSendPayment; only the validate path differs.
     */
    @POST("instantPayment/validateSendPayment")
    Call<SendPaymentRespDT> validateSendPayment(@Body SendPaymentReqDT reqDT);

    /**
     * Same types as issueRequestToPayment under the validate path.
     */
    @POST("requestToPay/validateRequestToPayment")
    Call<RequestToPaymentRespDT> validateRequestToPayment(@Body RequestToPaymentReqDT reqDT);

    /**
     * manageSendPayment and manageRequestToPayment share ManageSendPaymentReqDT and
     * ManageSendPaymentRespDT across the instantPayment and requestToPay prefixes.
     */
    @POST("instantPayment/manageSendPayment")
    Call<ManageSendPaymentRespDT> manageSendPayment(@Body ManageSendPaymentReqDT reqDT);

    /**
     * Reuses the send-payment management types for request-to-pay.
     */
    @POST("requestToPay/manageRequestToPayment")
    Call<ManageSendPaymentRespDT> manageRequestToPayment(@Body ManageSendPaymentReqDT reqDT);

    /**
     * UpdateStatusReqDT and UpdateStatusRespDT are used only by this call.
     */
    @POST("instantPayment/getCreditConf")
    Call<UpdateStatusRespDT> getCreditConf(@Body UpdateStatusReqDT reqDT);

    /**
     * submitRejAppReqToPay and calculateChargesReqToPay share CalRequestToPayReqDT and
     * CalRequestToPayRespDT, so the charge calculation and the submit step can use one object.
     */
    @POST("requestToPay/submitRejAppReqToPay")
    Call<CalRequestToPayRespDT> submitRejAppReqToPay(@Body CalRequestToPayReqDT reqDT);

    /**
     * Same types as submitRejAppReqToPay; the path decides whether charges are calculated or the
     * decision is submitted.
     */
    @POST("requestToPay/calculateChargesReqToPay")
    Call<CalRequestToPayRespDT> calculateChargesReqToPay(@Body CalRequestToPayReqDT reqDT);


    //Otp

    @POST("common-api/otp-sender")
    Call<ResponseCommonDT> sendOtp(@Body SendOtpDt sendOtpReqDT);

    /**
     * This sendOtp overload takes SendOtpInsideDt and posts to common-api/send-otp. The SendOtpDt
     * overload posts to common-api/otp-sender.
     */
    @POST("common-api/send-otp")
    Call<ResponseCommonDT> sendOtp(@Body SendOtpInsideDt otpDT);

    /**
     * Validation takes only RequestCommonDT, not a dedicated OTP request type.
     */
    @POST("common-api/otp-validation")
    Call<ResponseCommonDT> validateOtpCommon(@Body RequestCommonDT otpValidationReqDT);

    /**
     * Posts to the same otp-sender path as the sendOtp overload that takes SendOtpDt, but with a
     * SendOtpCommReqDT body. The two methods reach one endpoint with different payloads.
     */
    @POST("common-api/otp-sender")
    Call<ResponseCommonDT> sendOtpCommon(@Body SendOtpCommReqDT sendOtpCommReqDT);

    ////InstantPay

    @POST("ssc/getClientInfo")
    Call<SSCRespDT> sendIban(@Body SSCReqDT sscReqDT);


    //*************************************  CAS ************************************//

    @POST("cas/cas-accounts")
    Call<CasAccountRespDT> getCasAliasType(@Body CasMapReqDT casAccountsReqDT);

    /**
     * getCasUsers and getCasAliasType both take CasMapReqDT but decode into CasMapRespDT and
     * CasAccountRespDT respectively.
     */
    @POST("cas/casMap")
    Call<CasMapRespDT> getCasUsers(@Body CasMapReqDT casMapReqDT);

    /**
     * The account validate step takes CasRegAccReqDT, while the submit step takes
     * CasRegAccSuccReqDT, so the data must be copied between them.
     */
    @POST("cas/cas-validate-account-reg")
    Call<CasRegAccRespDT> addAccountConf(@Body CasRegAccReqDT casRegReqDT);

    /**
     * The submit step returns only the common status.
     */
    @POST("cas/cas-add-update_account-submit")
    Call<ResponseCommonDT> addAccountSuccess(@Body CasRegAccSuccReqDT casRegReqDT);

    /**
     * CasAccountsListRespDT is also what changeCasAccountsStatus returns, so the list handler can
     * read the status change reply.
     */
    @POST("cas/cas-get_account-manag")
    Call<CasAccountsListRespDT> getAccountsList(@Body CasAccountsListReqDT casAccountListReqDT);

    /**
     * Registration validate and submit use distinct request types: CasRegConfReqDT and
     * CasRegSuccReqDT.
     */
    @POST("cas/cas-reg_full")
    Call<ResponseCommonDT> registerCasSuccess(@Body CasRegSuccReqDT casRegReqDT);

    /**
     * CasRegConfReqDT is also the body of addUpdateAliasConf, so the same request type serves
     * customer validation and alias validation.
     */
    @POST("cas/cas-validate-cus-reg")
    Call<CasRegConfRespDT> registerCasValidation(@Body CasRegConfReqDT casRegReqDT);

    /**
     * Returns only the common status; the account-level status change returns the account list
     * instead.
     */
    @POST("cas/cas-suspend-delete-cus")
    Call<ResponseCommonDT> changeCasStatus(@Body CasStatusUpdateReqDT casStatusReqDT);

    /**
     * The reply decodes into the account list type rather than a status type.
     */
    @POST("cas/cas-update-delete-account")
    Call<CasAccountsListRespDT> changeCasAccountsStatus(@Body CasAccountsStatusUpdateReqDT casAccountsStatus);

    /**
     * The alias list has its own request and response pair.
     */
    @POST("cas/cas-get_alias-manag")
    Call<CasAliasesListRespDT> getAliasesList(@Body CasAliasesListReqDT casAliasesListReqDT);

    /**
     * Sends CasRegConfReqDT, the same type as registerCasValidation, and decodes into
     * CasAddUpdateAliasConfDT.
     */
    @POST("cas/cas-validate-alias-reg")
    Call<CasAddUpdateAliasConfDT> addUpdateAliasConf(@Body CasRegConfReqDT casAddUpdateAliasReqDT);

    /**
     * The alias submit step takes CasRegUpdateSuccReqDT, separate from the validation request.
     */
    @POST("cas/cas-add-update_alias-submit")
    Call<ResponseCommonDT> addUpdateAliasSuccess(@Body CasRegUpdateSuccReqDT casAddUpdateAliasReqDT);

    /**
     * The alias status and the alias-account link each take their own request type, but both
     * return the common status.
     */
    @POST("cas/cas-suspend-delete-alias")
    Call<ResponseCommonDT> changeAliasCasStatus(@Body CasAliasStatusUpdateReqDT casAliasStatusUpdateReqDT);

    /**
     * Posts to the link-account-alias path with CasAliasesAccStatusReqDT.
     */
    @POST("cas/cas-link-account-alias")
    Call<ResponseCommonDT> changeAliasAccStatus(@Body CasAliasesAccStatusReqDT casAliasStatusUpdateReqDT);

    /**
     * QrDecoderReqDT and QrDecoderRespDT are used only by this call.
     */
    @POST("cas/cas-qrcode")
    Call<QrDecoderRespDT> getQrScan(@Body QrDecoderReqDT qrDecoderReqDT);

    ////CLIQ

    @POST("cas-pal/registration")
    Call<RegCliqResp> registerCliq(@Body CliqRegistrationReqDT reqDT);

    /**
     * Registration confirm takes CliqRegistrationConfReqDT, separate from the
     * CliqRegistrationReqDT used to register.
     */
    @POST("cas-pal/validation-reg")
    Call<ConfirmRegCliqResp> confirmRegister(@Body CliqRegistrationConfReqDT reqDT);

    /**
     * ListProxyTypeReq and ListProxyTypeResp are used only here.
     */
    @POST("cas-pal/get-lists")
    Call<ListProxyTypeResp> getListProxyType(@Body ListProxyTypeReq listProxyTypeReq);

    /**
     * RequestCommonWithBranchDT has no import, so it resolves from this interface's own package,
     * com.bratavik.mobile.common. Moving the interface to another package would need an import for
     * it.
     */
    @POST("pal/instantpay/get-aliases")
    Call<AliasAccountRespDT> getAliases(@Body RequestCommonWithBranchDT casAliasesListReqDT);

    /**
     * GetInfoReq and GetInfoResp are used only by this instantpay call.
     */
    @POST("pal/instantpay/get-info")
    Call<GetInfoResp> getInfo(@Body GetInfoReq getInfoReq);

    /**
     * Proxy lookup has its own request and response pair, though the parameter is named as a send
     * request.
     */
    @POST("pal/instantpay/proxy-lookup")
    Call<ProxyLookupResponse> getProxyInfo(@Body ProxyLookupRequest sendCliqPayReq);

    /**
     * History takes IPSHistoryReqDT, separate from the instantPayment in/out lists above.
     */
    @POST("pal/instantpay/transaction-history")
    Call<IPSHistoryRespDT> transHistory(@Body IPSHistoryReqDT ipsHistoryReq);

    /**
     * Validation takes ConfCliqReq, and the send step takes SuccCliqReq, so the data must be
     * copied between the two types.
     */
    @POST("pal/instantpay/validate-transaction")
    Call<ConfCliqResp> confCliq(@Body ConfCliqReq sendCliqPayReq);

    /**
     * Returns SuccCliqResp, a type separate from the validation response.
     */
    @POST("pal/instantpay/send-payment")
    Call<SuccCliqResp> succCliq(@Body SuccCliqReq sendCliqPayReq);

    /**
     * Sits under the cas-pal prefix rather than pal/instantpay, with its own delete types.
     */
    @POST("cas-pal/delete-alias")
    Call<DeleteAliasRespDT> deleteAlias(@Body DeleteAliasReqDT deleteAliasReq);

    /*------------------------ Card Less ----------------------------- */


    @POST("cardLess/beneficiaries")
    Call<CardLessBenefRespDT> cardLessBeneficiaries(@Body RequestCommonDT requestCommonDT);

    /**
     * CardLessConfReqDT and CardLessConfRespDT are used only by the confirm step.
     */
    @POST("cardLess/cardLessConf")
    Call<CardLessConfRespDT> cardLessConf(@Body CardLessConfReqDT cardLessConfReqDT);

    /**
     * cardLessInq and retPayDetails share CardLessInqReqDT and CardLessInqRespDT; only the path
     * differs.
     */
    @POST("cardLess/cardLessInq")
    Call<CardLessInqRespDT> cardLessInq(@Body CardLessInqReqDT cardLessInqReqDT);

    /**
     * The success step has its own request and response pair.
     */
    @POST("cardLess/cardlessSucc")
    Call<CardLessSucRespDT> cardLessSucc(@Body CardLessSuccReqDT cardLessSuccReqDT);

    /**
     * changeStatus and resendPassword send CardLessInqReqDT, the same type as the inquiry, and
     * both decode into CardLessResendRespDT.
     */
    @POST("cardLess/changeStatus")
    Call<CardLessResendRespDT> changeStatus(@Body CardLessInqReqDT cardLessreSendPaRep);

    /**
     * Same types as changeStatus; only the path segment selects a resend.
     */
    @POST("cardLess/resendPassword")
    Call<CardLessResendRespDT> resendPassword(@Body CardLessInqReqDT cardLessreSendPaRep);

    /**
     * Deleting a beneficiary decodes into CardLessBenefRespDT, the same type as
     * cardLessBeneficiaries, so the reply can be read with the list handler.
     */
    @POST("cardLess/deleteBenCardless")
    Call<CardLessBenefRespDT> deleteBenCardless(@Body CardLessDeleteBenefReqDT cardLessreAddReq);

    /**
     * Adding a beneficiary returns CardLessAddSuccReapDT rather than the list type.
     */
    @POST("cardLess/addBenCardless")
    Call<CardLessAddSuccReapDT> addBenCardless(@Body CardLessAddBenefReqDT cardLessreAddReq);

    /**
     * It sits among the cardless methods but posts to the services prefix with RenameAccountReqDT.
     */
    @POST("services/renameAccountN")
    Call<ResponseCommonDT> renameAccount(@Body RenameAccountReqDT requestCommonDT);


    /**
     * Takes only RequestCommonDT and returns CardLessRespDT.
     */
    @POST("cardLess/getAcctAndBenef")
    Call<CardLessRespDT> getAcctAndBenef(@Body RequestCommonDT cardValreReqDT);

    /**
     * Has the same types as cardLessInq under the retPayDetails path.
     */
    @POST("cardLess/retPayDetails")
    Call<CardLessInqRespDT> retPayDetails(@Body CardLessInqReqDT cardLesInqReqDT);

    /**
     * SecurityCodeReqDT and SecurityCodeRespDT are used only by this general security code call.
     */
    @POST("secCode/securityCode")
    Call<SecurityCodeRespDT> securityCode(@Body SecurityCodeReqDT securityCodeReqDT);

    /**
     * The activities list needs only the common request.
     */
    @POST("workflow/getActivitiesNew")
    Call<WorkflowRespDT> getActivitiesNew(@Body RequestCommonDT requestCommonDT);

    /**
     * updateActivityNew and deleteActivities share WorkflowUpdateReqDT and return the common
     * status.
     */
    @POST("workflow/updateActivityNew")
    Call<ResponseCommonDT> updateActivityNew(@Body WorkflowUpdateReqDT workflowUpdateReqDT);

    /**
     * Same body type as updateActivityNew; only the path decides whether the activity is deleted.
     */
    @POST("workflow/deleteActivities")
    Call<ResponseCommonDT> deleteActivities(@Body WorkflowUpdateReqDT workflowUpdateReqDT);

    /**
     * Every workflowDetails method takes WorkflowDetailsReqDT but decodes into a response class
     * named with its own number. The caller has to pick the method whose number matches the
     * activity, since a reply parsed with another number's type would be read with the wrong
     * fields.
     */
    @POST("workflowDetails/detailsTransLocalInternational")
    Call<WorkflowDetailsDad48RespDT>
    getDAD48Details(@Body WorkflowDetailsReqDT workflowDetailsReqDT);

    /**
     * The number 40 type pairs with the inside-bank transfer details path.
     */
    @POST("workflowDetails/detailsTransInsideBank")
    Call<WorkflowDetailsDad40RespDT>
    getDAD40Details(@Body WorkflowDetailsReqDT workflowDetailsReqDT);

    /**
     * The number 41 type pairs with the between-my-accounts path.
     */
    @POST("workflowDetails/transDetailBetMyAccount")
    Call<WorkflowDetailsDad41RespDT>
    getDAD41Details(@Body WorkflowDetailsReqDT workflowDetailsReqDT);

    /**
     * The number 42 type pairs with the cheque book request path.
     */
    @POST("workflowDetails/detailsChqueBookRequst")
    Call<WorkflowDetailsDad42RespDT>
    getDAD42Details(@Body WorkflowDetailsReqDT workflowDetailsReqDT);

    /**
     * The number 43 type pairs with the standing instruction path.
     */
    @POST("workflowDetails/detailsStandingInstruction")
    Call<WorkflowDetailsDad43RespDT>
    getDAD43Details(@Body WorkflowDetailsReqDT workflowDetailsReqDT);

    /**
     * The number 44 type pairs with the personal-change path.
     */
    @POST("workflowDetails/detailsChangePersonal")
    Call<WorkflowDetailsDad44RespDT>
    getDAD44Details(@Body WorkflowDetailsReqDT workflowDetailsReqDT);

    /**
     * The number 45 type pairs with the payment order path.
     */
    @POST("workflowDetails/detailsPaymentOrder")
    Call<WorkflowDetailsDad45RespDT>
    getDAD45Details(@Body WorkflowDetailsReqDT workflowDetailsReqDT);

    /**
     * The number 47 type pairs with the salary payment path.
     */
    @POST("workflowDetails/detailsSalaryPayment")
    Call<WorkflowDetailsDad47RespDT>
    getDAD47Details(@Body WorkflowDetailsReqDT workflowDetailsReqDT);

    /**
     * The number 52 type pairs with the remittance path.
     */
    @POST("workflowDetails/detailsERimitanceTrans")
    Call<WorkflowDetailsDad52RespDT>
    getDAD52Details(@Body WorkflowDetailsReqDT workflowDetailsReqDT);

    /**
     * The number 53 type pairs with the open account path.
     */
    @POST("workflowDetails/detailsOpenAccount")
    Call<WorkflowDetailsDad53RespDT>
    getDAD53Details(@Body WorkflowDetailsReqDT workflowDetailsReqDT);

    /**
     * The number 59 type pairs with the efawater bills path.
     */
    @POST("workflowDetails/detailsEFawatercomBills")
    Call<WorkflowDetailsDad59RespDT>
    getDAD59Details(@Body WorkflowDetailsReqDT workflowDetailsReqDT);

    /**
     * The number 67 type pairs with the Islamic deposit details path, and the method name alone
     * breaks the getDADnnDetails pattern.
     */
    @POST("workflowDetails/getIslamcDebostDetals")
    Call<WorkflowDetailsDad67RespDT>
    getIslamicDepositDetails(@Body WorkflowDetailsReqDT workflowDetailsReqDT);

    /**
     * installByTransId and transByCardNo share GetInstallTransReqDT and GetInstallTransRespDT;
     * only the path decides whether the lookup is by transaction or by card.
     */
    @POST("onlineInstallment/installByTransId")
    Call<GetInstallTransRespDT>
    installByTransId(@Body GetInstallTransReqDT workflowDetailsReqDT);

    /**
     * Same types as installByTransId under the card number path.
     */
    @POST("onlineInstallment/transByCardNo")
    Call<GetInstallTransRespDT>
    transByCardNo(@Body GetInstallTransReqDT workflowDetailsReqDT);

    /**
     * Uses the onlineInstallment prefix, while getInstallmentSucc uses online-installment. The two
     * prefixes are distinct server paths.
     */
    @POST("onlineInstallment/setInstallment")
    Call<SetInstallmentRespDT>
    setInstallment(@Body SetInstallmentReqDT reqDT);

    ///Loan Req

    @POST("requests/submitLoanReq")
    Call<LoanReqSuccRespDT> submitLoanReqQudsOld(
            @Body com.bratavik.ws.datatransfer.transfers.loanrequest.LoanReqDT loanReqDT);

    /**
     * Posts to the same requests/submitLoanReq path, with the same loanrequest LoanReqDT body, as
     * submitLoanReqQudsOld. The only difference is that it decodes the reply as ResponseCommonDT
     * rather than LoanReqSuccRespDT.
     */
    @POST("requests/submitLoanReq")
    Call<ResponseCommonDT> submitLoanReq(
            @Body com.bratavik.ws.datatransfer.transfers.loanrequest.LoanReqDT loanReqDT);

    /**
     * The return type is fully qualified to the loanrequest LoanRespDT, because the imported
     * LoanRespDT is the loanInquiry type.
     */
    @POST("requests/validateLoanReq")
    Call<com.bratavik.ws.datatransfer.transfers.loanrequest.LoanRespDT> validateLoanReq(
            @Body com.bratavik.ws.datatransfer.transfers.loanrequest.LoanReqDT loanReqDT);

    /**
     * Retrofit has no built-in String response conversion, so decoding this reply relies on a
     * converter factory on the Retrofit instance that can produce String.
     */
    @POST("attachment/uploadImages")
    Call<String> uploadImagesQudsOld(
            @Body UploadImgReqDT uploadImgReqDT);

    /**
     * Sends the same UploadImgReqDT as uploadImagesQudsOld, but to ocr/uploadId, and decodes into
     * OCRResponse.
     */
    @POST("ocr/uploadId")
    Call<OCRResponse> uploadImages(
            @Body UploadImgReqDT uploadImgReqDT);

    /**
     * Installments and data sit under the murabaha prefix, each with its own request and response
     * pair.
     */
    @POST("murabaha/getMurabahaInst")
    Call<InstallmentResp> installmentList(
            @Body InstallmentReq installmentReq);

    /**
     * MurabhaDataReq and MurabhaDataResp are used only here.
     */
    @POST("murabaha/getMurabahaData")
    Call<MurabhaDataResp> murabahaData(
            @Body MurabhaDataReq murabahaDataReq);

    /**
     * The quick loan get-info, validate and submit steps each use distinct request and response
     * types, so each step's request is built separately.
     */
    @POST("quick-islamic-loan/get-info")
    Call<QuickLaonInfoRespDT> getQuickLoanInfo(
            @Body QuickLoanInfoReqDT quickLoanInfoReqDT);

    /**
     * The validate step takes ValidateQuickLoanReqDT, a type separate from the submit request.
     */
    @POST("quick-islamic-loan/validate")
    Call<ValidateQuickLaonRespDT> validateQuickLoan(
            @Body ValidateQuickLoanReqDT validateQuickLoanReqDT);

    /**
     * The submit step returns SubmitQuickLoanRespDT.
     */
    @POST("quick-islamic-loan/submit")
    Call<SubmitQuickLoanRespDT> submitQuickLoan(
            @Body SubmitQuickLoanReqDT submitQuickLoanReqDT);

    /**
     * getRiskLimit, getCardInfo and cardFullDetails all take CardInformationReqDT, so one card
     * request object serves all three reads.
     */
    @POST("rajhi-cards/get-limit-risk")
    Call<GetCardRiskLimitRespDT> getRiskLimit(@Body CardInformationReqDT informationReqDT);

    /**
     * Setting the limit takes SetCardRiskReqDT rather than the shared card information request,
     * and returns only the common status.
     */
    @POST("rajhi-cards/set-limit-risk")
    Call<ResponseCommonDT> setRiskLimit(@Body SetCardRiskReqDT informationReqDT);

    /**
     * Same request type as getRiskLimit, decoded into CardInformationRespDT.
     */
    @POST("rajhi-cards/card-info")
    Call<CardInformationRespDT> getCardInfo(@Body
                                                    CardInformationReqDT cardInformationReqDT);

    /**
     * Sends CardInformationReqDT even though the parameter is named as a full-details request.
     */
    @POST("rajhi-cards/card-full-details")
    Call<CardFullDetailsRespDT> cardFullDetails(@Body
                                                        CardInformationReqDT cardFullDetailsReqDT);

    /**
     * This is the onboarding sendOTP overload. The userToken and email headers come before the
     * body in the parameter list, which does not matter to Retrofit, and a null value drops that
     * header.
     */
    @POST("cus-on-boarding/send-otp")
    Call<ResponseCommonDT> sendOTP(
            @Header("userToken") String userToken,
            @Header("email") String email, @Body SendOtpReqDT sendOtpReqDT);

    /**
     * This is the onboarding validateOTP overload, with the same two headers as its send step.
     */
    @POST("cus-on-boarding/validate-otp")
    Call<ValidateOtpRespDT> validateOTP(
            @Header("userToken") String userToken,
            @Header("email") String email, @Body ValidateOtpReqDT validateOtpReqDT);

    /**
     * Takes SendOtpDt, the same body type as the sendOtp overload that posts to
     * common-api/otp-sender, but posts to the onboarding mail path.
     */
    @POST("cus-on-boarding/send-mail-otp")
    Call<ResponseCommonDT> sendOtpForActivation(@Body SendOtpDt sendOtpReqDT);

    /**
     * Mail OTP validation takes EmailSendOtpReqDT and decodes into EmailSendOtpRespDT, with no
     * headers.
     */
    @POST("cus-on-boarding/validate-mail-otp")
    Call<EmailSendOtpRespDT> OtpValidation(@Body EmailSendOtpReqDT
                                                   emailSendOtpReqDT);

    /**
     * CustomerOnboardingReqDt and CustomerOnboardingRespDt are used only by this path.
     */
    @POST("PW21CUS06/customerOnboarding")
    Call<CustomerOnboardingRespDt> CustomerOnboardingSucc(
            @Body CustomerOnboardingReqDt customerOnboardingReqDt);

    /**
     * CheckIVRReqDT returns only the common status.
     */
    @POST("ivr/all-ivr")
    Call<ResponseCommonDT> checkIVR(@Body CheckIVRReqDT ivrReqDT);

    /**
     * The calculator takes CurrencyDT, not the CurrencyReqDT used by the saving account inquiries.
     */
    @POST("currencies/exchangeCalculatorNew")
    Call<CurrencyCalcRespDT> exchangeCalculatorNew(@Body CurrencyDT currencyDT);

    /**
     * Posts under the hyphenated online-installment prefix, the same prefix as the card number and
     * transaction-id lookups below.
     */
    @POST("online-installment/choose-installment-option")
    Call<ResponseCommonDT> getInstallmentSucc(@Body InstallmentSuccReq cardReq);

    /* Islamic Deposit */
    @POST("islamicTimeDeposit/getLists")
    Call<IslamicDepositRespDT> islamicTimeDepositLists(@Body IslamicDepositReqDT islamicDepositReqDT);

    /**
     * Lists, validation and submit each use their own request and response types, so data passes
     * from step to step only through the caller.
     */
    @POST("islamicTimeDeposit/validation")
    Call<IslamicDepositValidationRespDT> IslamicTimeDepositValidation(@Body IslamicDepositValidationReqDT islamicDepositValidationReqDT);

    /**
     * The submit response class is IslamicDepositSumbitRespDT, spelled as declared.
     */
    @POST("islamicTimeDeposit/submit")
    Call<IslamicDepositSumbitRespDT> islamicTimeDepositSubmit(@Body IslamicDepositSubmitReqDT islamicDepositSubmitReqDT);

    /**
     * Deposit details take IslamicDepositDetailsReqDT; the workflow's Islamic deposit details use
     * WorkflowDetailsReqDT instead.
     */
    @POST("islamicTimeDeposit/timeDepositDetails")
    Call<IslamicDepositDetailsRespDT> getTimeDepositDetails(@Body IslamicDepositDetailsReqDT islamicDepositDetailsReqDT);

    /**
     * The list call has its own request and response pair.
     */
    @POST("islamicTimeDeposit/timeDepositList")
    Call<IslamicDepositListRespDT> getTimeDepositList(@Body IslamicDepositListReqDT islamicDepositListReqDT);

    /*
     * Installments
     * */

    @POST("online-installment/transactions-by-cardNumber")
    Call<TransByCardNumResp> getTransByCardNum(@Body TransByCardNumReq requestCommonDT);

    /**
     * Takes TransByIDReq and returns TransByIDResp, separate from the onlineInstallment types.
     */
    @POST("online-installment/installments-by-transaction-id")
    Call<TransByIDResp> getTransByID(@Body TransByIDReq requestCommonDT);

    /**
     * ShowPinRequest and ShowPinResponse are used only here.
     */
    @POST("quds/get-epin")
    Call<ShowPinResponse> getPin(@Body ShowPinRequest requestDt);

    /**
     * rlTimeDbtSucc, rlTimeDbtConf, rlTimePaySucc and rlTimePayConf all take and return
     * CardPaymentConfReqDT and CardPaymentConfRespDT. The same object can therefore go through the
     * confirm and success steps of both the debit and pay flows.
     */
    @POST("cardsqb/rlTimeDbtSucc")
    Call<CardPaymentConfRespDT>
    rlTimeDbtSucc(@Body CardPaymentConfReqDT cardPaymentConfReqDT);

    /**
     * Same types as rlTimeDbtSucc; only the path segment selects the confirm step.
     */
    @POST("cardsqb/rlTimeDbtConf")
    Call<CardPaymentConfRespDT>
    rlTimeDbtConf(@Body CardPaymentConfReqDT cardPaymentConfReqDT);

    /**
     * cardListStatusNew, cardsListNew and activeCardsNew take the imported meps credit card
     * CardsReqDT and wrap the same CardListResponseNew. Only the path decides which cards come
     * back.
     */
    @POST("cardsqb/cardListStatusNew")
    Call<GenericResponse<CardListResponseNew>> cardListStatusNew(@Body CardsReqDT cardReqDT);

    /**
     * The request is fully qualified but names the same class as the imported CardAcntInqReqDT, so
     * both spellings refer to one type.
     */
    @POST("cardsqb/cardAccountInquiryNew")
    Call<GenericResponse<CardAccountInquiryResponseNew>> cardAccountInquiryNew(@Body com.bratavik.ws.datatransfer.meps.creditcard.cardaccountinquiry.CardAcntInqReqDT cardReqDT);

    /**
     * Same request and wrapped list type as cardListStatusNew.
     */
    @POST("cardsqb/cardsListNew")
    Call<GenericResponse<CardListResponseNew>> cardsListNew(@Body CardsReqDT cardReqDT);

    /**
     * Third cardsqb list call with the shared types.
     */
    @POST("cardsqb/activeCardsNew")
    Call<GenericResponse<CardListResponseNew>> activeCardsNew(@Body CardsReqDT cardReqDT);

    /**
     * The request is fully qualified to the credit card CardChangeStatusReqDT, because the
     * imported simple name is the prepaid one used by cardStatus and the creditCardsSaf status
     * calls.
     */
    @POST("cardsqb/cardStatusChangeNew")
    Call<GenericResponse<CardStatusChangeResponse>> cardStatusChangeNew(@Body com.bratavik.ws.datatransfer.meps.creditcard.cardstatuschange.CardChangeStatusReqDT cardReqDT);

    /**
     * The request is fully qualified to the credit card TransListReqDT, which is also the imported
     * simple name, and the wrapped type is TransactionListWithMerchintResponseNew.
     */
    @POST("cardsqb/transListWithMerchintNew")
    Call<GenericResponse<TransactionListWithMerchintResponseNew>> transListNew(@Body com.bratavik.ws.datatransfer.meps.creditcard.transactionlist.TransListReqDT cardReqDT);

    /**
     * The pay success step shares CardPaymentConfReqDT and CardPaymentConfRespDT with the debit
     * endpoints above.
     */
    @POST("cardsqb/rlTimePaySucc")
    Call<CardPaymentConfRespDT>
    rlTimePaySucc(@Body CardPaymentConfReqDT cardPaymentConfReqDT);

    /**
     * The pay confirm step has the same types as the other three real-time card payment calls.
     */
    @POST("cardsqb/rlTimePayConf")
    Call<CardPaymentConfRespDT>
    rlTimePayConf(@Body CardPaymentConfReqDT cardPaymentConfReqDT);
}
