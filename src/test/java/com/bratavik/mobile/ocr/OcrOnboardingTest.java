/*
 * Tests the onboarding steps hosted by Main, whose step fragments carry the tags FirstFragment to
 * FourthFragment. The full test walks from Home through the welcome and camera screens, fills
 * every step and answers each list field through pick, then checks the customer the server keeps.
 * The other tests open Main directly and use step and addressKept to show a single step with an
 * OtinfWfObj under the argument key DT. They then check a kept address, a stopped server, a step
 * removed mid-request, and a refused list.
 */
package com.bratavik.mobile.ocr;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.bratavik.mobile.AppTest;
import com.bratavik.mobile.R;
import com.bratavik.mobile.home.Home;
import com.bratavik.mobile.home.LoginPage;
import com.bratavik.mobile.ocr.dt.OtinfWfObj;
import com.bratavik.mobile.ocrnew.ONBSucc;

import androidx.fragment.app.Fragment;

import org.junit.Test;

import bankserver.Bank;
import bankserver.OnboardingHandlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

public class OcrOnboardingTest extends AppTest {

    /**
     * Each test sets this before calling page, pick or step. All three read fragments and started
     * activities from this instance.
     */
    private Main main;

    /** The form of the step shown. */
    private View page(String tag) {
        // Runs the UI 300 ms first so the step shown after the last click is attached. The lookup
        // throws if no fragment has the tag.
        runFor(300);
        return main.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    private static void type(View page, int id, String text) {
        ((TextView) page.findViewById(id)).setText(text);
    }

    /** Opens the list behind a field, clicks its row, and hands the choice back to the step. */
    private void pick(View page, int field, int row) {
        // The field is clicked again on each poll until Main has started an activity for a result.
        waitUntil("the list", () -> {
            page.findViewById(field).performClick();
            return Shadows.shadowOf(main).peekNextStartedActivityForResult() != null;
        });
        // The request is removed from both Robolectric queues, the for-result one and the plain
        // started-activity one, so neither still holds it afterwards.
        Intent request = Shadows.shadowOf(main).getNextStartedActivityForResult().intent;
        Shadows.shadowOf(main).getNextStartedActivity();
        // Opens the list activity with that same intent and clicks its row. Its result code and
        // intent are then delivered back to main as the answer to the request.
        NewTextTabList list = open(NewTextTabList.class, request);
        clickRow(list.findViewById(R.id.listView), row, 0);
        ShadowActivity shadow = Shadows.shadowOf(list);
        Shadows.shadowOf(main).receiveResult(request, shadow.getResultCode(), shadow.getResultIntent());
    }

    @Test
    public void aNewCustomerOpensAnAccountWithTheOlderScreens() throws Exception {
        Home home = startApp();
        home.findViewById(R.id.loginLay).performClick();
        LoginPage login = next(home, LoginPage.class);
        login.findViewById(R.id.onBoarding).performClick();
        OnboardingWelcome welcome = next(login, OnboardingWelcome.class);
        welcome.findViewById(R.id.startBtn).performClick();
        CameraActivity camera = next(welcome, CameraActivity.class);
        camera.findViewById(R.id.continueBtn).performClick();
        main = next(camera, Main.class);

        // Each step is filled in screen order, and its button moves on to the next tag.
        View names = page("FirstFragment");
        pick(names, R.id.titleFlagSpinner, 0);
        type(names, R.id.arabicFirstNameTxt, "سامر");
        type(names, R.id.arabicFatherNameTxt, "خالد");
        type(names, R.id.arabicGrandFatherNameTxt, "محمود");
        type(names, R.id.arabicSurnameTxt, "نصر");
        type(names, R.id.englishFirstNameTxt, "Samer");
        type(names, R.id.englishFatherNameTxt, "Khaled");
        type(names, R.id.englishGrandFatherNameTxt, "Mahmoud");
        type(names, R.id.englishSurnameTxt, "Nasr");
        type(names, R.id.englishNameTxt, "Samer Nasr");
        ((RadioGroup) names.findViewById(R.id.genderRG)).check(R.id.maleRB);
        names.findViewById(R.id.onBoardingStepOneBTN).performClick();

        View personal = page("SecondFragment");
        type(personal, R.id.nationalNumTxt, "9901000007");
        type(personal, R.id.dateOfBirthCal, "05/11/1990");
        type(personal, R.id.birthPlaceTxt, "Irbid");
        type(personal, R.id.arBirthPlaceTxt, "اربد");
        type(personal, R.id.mothersNameTxt, "Mona");
        type(personal, R.id.arMothersNameTxt, "منى");
        pick(personal, R.id.nationalitySpinner, 0);
        pick(personal, R.id.IDTypeSpinner, 0);
        type(personal, R.id.idNumTxt, "SNA12345");
        type(personal, R.id.idExpiryDateCalTxt, "31/12/2032");
        type(personal, R.id.mobileNumTxt, "962795550007");
        type(personal, R.id.emailTxt, "samer.nasr@mail.example");
        personal.findViewById(R.id.onBoardingStepOneBTN).performClick();

        View work = page("ThirdFragment");
        pick(work, R.id.customerClassificationSpinner, 0);
        pick(work, R.id.economicSectorSpinner, 0);
        pick(work, R.id.depositorSpinner, 0);
        pick(work, R.id.professionSpinner, 0);
        pick(work, R.id.provinceSpinner, 0);
        pick(work, R.id.districtSpinner, 0);
        ((RadioGroup) work.findViewById(R.id.politicalRG)).check(R.id.noRB);
        work.findViewById(R.id.onBoardingStepTwoBTN).performClick();

        View address = page("FourthFragment");
        ((RadioGroup) address.findViewById(R.id.radioGroupResidency)).check(R.id.resident);
        pick(address, R.id.residenceCountrySpinner, 0);
        pick(address, R.id.stateSpinner, 0);
        pick(address, R.id.provinceSpinner, 0);
        pick(address, R.id.districtSpinner, 0);
        // The city list is answered with its second row, unlike the other lists.
        pick(address, R.id.citySpinner, 1);
        // The same text goes into all six town, street and landmark fields in both languages.
        for (int id : new int[]{R.id.cityTxt, R.id.arCityTxt, R.id.streetNameTxt, R.id.arStreetNameTxt, R.id.nearestLandmarkTxt, R.id.arNearestLandmarkTxt}) {
            type(address, id, "Al Hashmi");
        }
        // The step builds address line one in a static field: the city text, then the province and
        // district as shown, separated by spaces.
        assertEquals("Al Hashmi " + ((TextView) address.findViewById(R.id.provinceSpinner)).getText() + " "
                + ((TextView) address.findViewById(R.id.districtSpinner)).getText(), _3_AddressDetails.addressLineOneSTR);
        type(address, R.id.addressLineOneTxt, "Building 4");
        type(address, R.id.addressLineTwoTxt, "Flat 2");
        // The branch spinner fills in later, so the test waits for more than one entry before
        // selecting position 2.
        waitUntil("the branches", () -> ((Spinner) address.findViewById(R.id.branchLocatorSpinner)).getCount() > 1);
        ((Spinner) address.findViewById(R.id.branchLocatorSpinner)).setSelection(2);
        runFor(100);
        address.findViewById(R.id.onBoardingStepThreeBTN).performClick();
        ONBSucc done = next(main, ONBSucc.class);
        // The success screen shows the new customer number. It is used to find the customer the
        // server kept and check its national number, branch code and birth date.
        String customerNo = ((TextView) done.findViewById(R.id.SequenceNumber)).getText().toString();
        Bank.Customer kept = server.bank.<OnboardingHandlers.Data>part("onboarding", OnboardingHandlers.Data.class)
                .customers.stream().filter(c -> c.customerNo.equals(customerNo)).findFirst().get();
        assertEquals("9901000007 0002 05/11/1990", kept.natNum + " " + kept.branchCode + " " + kept.birthDate);
    }

    @Test
    public void fifteenLetterFirstNamesAndSurnamesPassTheFirstStep() {
        startApp();
        main = open(Main.class, new Intent());
        View names = page("FirstFragment");
        pick(names, R.id.titleFlagSpinner, 0);
        // Four 15-letter values per language must pass the first step's checks, which is shown by
        // the second step's fragment appearing.
        for (int id : new int[]{R.id.arabicFirstNameTxt, R.id.arabicFatherNameTxt, R.id.arabicGrandFatherNameTxt, R.id.arabicSurnameTxt}) {
            type(names, id, "عبدالرحمنمحمودا");
        }
        for (int id : new int[]{R.id.englishFirstNameTxt, R.id.englishFatherNameTxt, R.id.englishGrandFatherNameTxt, R.id.englishSurnameTxt}) {
            type(names, id, "Abdulrahmanmahm");
        }
        ((RadioGroup) names.findViewById(R.id.genderRG)).check(R.id.maleRB);
        names.findViewById(R.id.onBoardingStepOneBTN).performClick();
        runFor(300);
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("SecondFragment"));
    }

    /** Main, its first step's lists come, and the step with the arguments the steps hand on. */
    private Fragment step(Fragment step) {
        // Starts Main and waits for the first step and its pending answers. It then gives the step
        // a new OtinfWfObj under DT and leaves showing it to the caller.
        startApp();
        main = open(Main.class, new Intent());
        page("FirstFragment");
        waitForAnswers();
        Bundle args = new Bundle();
        args.putSerializable("DT", new OtinfWfObj());
        step.setArguments(args);
        return step;
    }

    /** The address step, handed the address that an earlier visit kept (as when the app comes back from the system). */
    private OtinfWfObj addressKept(Fragment address) {
        // Changes the DT object held in the step's arguments before the step is shown, then shows
        // the step under FourthFragment. commitNow makes its view exist on return.
        OtinfWfObj dt = (OtinfWfObj) address.getArguments().getSerializable("DT");
        dt.setTown("Irbid");
        dt.setStreet("Main St");
        dt.setDistingAdd("Park");
        dt.setCouOfResi("1");
        dt.setState("1");
        dt.setProvince("1");
        dt.setDistrict("1");
        main.getSupportFragmentManager().beginTransaction().replace(R.id.fragmentsFrame, address, "FourthFragment").commitNow();
        return dt;
    }

    @Test
    public void aKeptStreetAndLandmarkMakeAddressLineTwo() {
        Fragment address = step(new _3_AddressDetails());
        OtinfWfObj dt = addressKept(address);
        address.getView().findViewById(R.id.onBoardingStepThreeBTN).performClick();
        // Submitting joins the kept street and landmark with a space into address line two of the
        // same object.
        assertEquals("Main St Park", dt.getAddLine2());
    }

    @Test
    public void aSubmissionThatFailsAfterTheStepIsLeftIsDropped() {
        Fragment address = step(new _3_AddressDetails());
        addressKept(address);
        View page = address.getView();
        ((RadioGroup) page.findViewById(R.id.radioGroupResidency)).check(R.id.resident);
        waitUntil("the branches", () -> ((Spinner) page.findViewById(R.id.branchLocatorSpinner)).getCount() > 1);
        ((Spinner) page.findViewById(R.id.branchLocatorSpinner)).setSelection(2);
        runFor(100);
        // The server is stopped before the submit, and the step is removed right after the click,
        // so the failure arrives for a fragment no longer attached. The test passes if a second of
        // waiting brings no crash.
        server.stop();
        page.findViewById(R.id.onBoardingStepThreeBTN).performClick();
        main.getSupportFragmentManager().beginTransaction().remove(address).commitNow();
        // waitUntil serves as a one-second pause that keeps the UI running while the late failure
        // arrives.
        long end = System.currentTimeMillis() + 1000;
        waitUntil("the failed submission", () -> System.currentTimeMillis() > end);
    }

    @Test
    public void listsThatFailAfterTheStepIsLeftAreDropped() {
        Fragment work = step(new _2_EmployeeDetails());
        server.stop();
        // The employee step and the three others share work's arguments. Each is attached and
        // removed at once while the server is down, so its list requests fail after it is gone.
        for (Fragment each : new Fragment[]{work, new _1_PersonalDetails(), new _1_PersonalDetails_2(), new _3_AddressDetails()}) {
            each.setArguments(work.getArguments());
            main.getSupportFragmentManager().beginTransaction().replace(R.id.fragmentsFrame, each).commitNow();
            main.getSupportFragmentManager().beginTransaction().remove(each).commitNow();
        }
        long end = System.currentTimeMillis() + 1000;
        waitUntil("the failed lists", () -> System.currentTimeMillis() > end);
    }

    @Test
    public void aRefusedBranchListIsShownAndTheStepFreed() {
        Fragment address = step(new _3_AddressDetails());
        // With the server's branch list emptied, showing the address step must end in the "No
        // branches are listed." alert.
        server.bank.<OnboardingHandlers.Data>part("onboarding", OnboardingHandlers.Data.class).branches.clear();
        main.getSupportFragmentManager().beginTransaction().replace(R.id.fragmentsFrame, address, "FourthFragment").commitNow();
        waitForAnswers();
        assertEquals("No branches are listed.", alertMessage());
    }
}
