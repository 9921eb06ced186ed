/*
 * Robolectric tests for the contacts tab of the bulk messaging screen. Each test runs against a
 * content provider registered under the contacts authority, holding three contacts: two with phone
 * numbers and one with only an email. Each test opens the tab by jumping the pager to item 2 and
 * finding the fragment by its android:switcher tag. It then polls with waitFor, because the tab
 * reads contacts and the database in the background. Imports are read back through BulkImportDao
 * by source and campaign, each row flattened to countryCode|receiver|message|appName.
 */
package app.contacts.importing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppTest.waitFor;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.gardatro.autoreponderwa.R;
import com.gardatro.autoresponderwa.ui.activities.BulkMessagingActivity;
import com.karumi.dexter.DexterActivity;

import app.autoreply.db.BulkImportDao;
import app.autoreply.db.BulkImportList;
import app.contactpicker.core.ContactFilter;
import app.contacts.Contact;
import app.contacts.ContactLoader;
import app.csv.CsvDefaults;
import contactsprovider.ContactsStandIn;
import io.reactivex.Observable;
import kotlin.Unit;
import testsupport.AppTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp") // room for the form and the campaign list
public class ContactsTabTest {
    private BulkImportDao dao;

    @Before
    public void setUp() {
        // Every test gets an empty database. defaultFlag is static, so it is reset here to keep
        // one test's value from reaching the next.
        dao = AppTest.freshDatabase().bulkImportDao();
        CsvDefaults.defaultFlag = false;
        ContactsStandIn contacts = Robolectric.setupContentProvider(ContactsStandIn.class, ContactsContract.AUTHORITY);
        // Anna's number has a plus prefix and a space and Bob's is ten bare digits. Carl has no
        // phone at all, so the tab should list two numbers.
        contacts.add("Anna", new String[]{"+1 5551234567"}, new String[0]);
        contacts.add("Bob", new String[]{"5550001111"}, new String[0]);
        contacts.add("Carl", new String[0], new String[]{"carl@example.com"});
    }

    /** The contacts tab, third tab of the bulk messaging screen. */
    private static SendViaContactsFragment openTab(BulkMessagingActivity activity) {
        // No smooth scroll, so the pager jumps straight to the third page before the fragment
        // lookup.
        activity.<ViewPager>findViewById(R.id.viewPager).setCurrentItem(2, false);
        return (SendViaContactsFragment) activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":2");
    }

    private static SendViaContactsFragment openTab() {
        // Permissions are granted first, so the tab can read contacts without a Dexter prompt.
        AppTest.grantPermissions();
        return openTab(Robolectric.buildActivity(BulkMessagingActivity.class).setup().get());
    }

    private List<String> rows(String campaign) {
        List<String> rows = new ArrayList<>();
        // Only rows with status false are read, and the source is fixed to contacts.
        for (BulkImportList row : dao.getBySourceCampaignAndStatus("contacts", campaign, false)) {
            rows.add(row.countryCode + "|" + row.receiver + "|" + row.message + "|" + row.appName);
        }
        return rows;
    }

    @Test
    public void readsThePhoneContactsAndImportsThemIntoACampaign() {
        SendViaContactsFragment tab = openTab();
        // While the numbers load, the campaign list is hidden and the animation view is shown.
        waitFor(() -> tab.binding.usersList.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, tab.binding.animationView.getVisibility());
        waitFor(() -> tab.contactList.size() == 2);
        // Carl is left out, and the numbers keep their raw form here, prefix and space included.
        assertEquals(Arrays.asList("+1 5551234567", "5550001111"), tab.contactList);

        // Shown again after another tab: the numbers are read afresh, not added twice.
        ViewPager pager = tab.requireActivity().findViewById(R.id.viewPager);
        // Page 0 destroys the tab's view and page 2 builds it again. The list must still hold
        // exactly two numbers, so the reload must not append.
        pager.setCurrentItem(0, false);
        waitFor(() -> tab.getView() == null);
        pager.setCurrentItem(2, false);
        waitFor(() -> tab.getView() != null && tab.contactList.size() == 2);

        tab.binding.campaignName.setText("autumn");
        tab.binding.groupName.setText("com.whatsapp");
        tab.binding.message.setText("Hello");
        tab.binding.importButton.performClick();
        waitFor(() -> "Imported successfully".equals(ShadowToast.getTextOfLatestToast()));
        // The country code is split off at import. "+1 5551234567" gives 1 and " 5551234567", with
        // the space kept. Bob's ten digits get 1 as their code.
        assertEquals(Arrays.asList("1| 5551234567|Hello|com.whatsapp", "1|5550001111|Hello|com.whatsapp"), rows("autumn"));
        // After the import the campaign list shows one row and the animation is hidden.
        waitFor(() -> tab.binding.usersList.getChildCount() == 1 && tab.binding.animationView.getVisibility() == View.GONE);
        assertEquals("autumn", tab.binding.usersList.getChildAt(0).<TextView>findViewById(R.id.campaignName).getText().toString());
    }

    @Test
    public void numbersAreSplitByPrefixLeadingDigitOrTenDigitsAndOtherLengthsSkipped() {
        SendViaContactsFragment tab = openTab();
        waitFor(() -> tab.contactList.size() == 2);
        // The loaded numbers are swapped for hand-picked ones, and AddContactsCoroutine is run
        // directly with Unit instead of through the button.
        tab.contactList.clear();
        tab.contactList.addAll(Arrays.asList("44+1555", "15551234567", "4445556666", "12345", "44415556666"));
        new AddContactsCoroutine(tab, "m", "app", "split", "text", null, null, null, null).invokeSuspend(Unit.INSTANCE);
        // "44+1555" takes the digit after the plus as its code and gives 1 and 555. "15551234567"
        // starts with 1 and loses it. "4445556666" has ten digits and gets 1. "12345" and the
        // eleven digits of "44415556666", which start with 4, are dropped.
        assertEquals(Arrays.asList("1|555|m|app", "1|5551234567|m|app", "1|4445556666|m|app"), rows("split"));
    }

    @Test
    public void aCampaignRowOpensSendsAndDeletesAfterConfirmation() {
        // Two rows with the same campaign and source, so the tab shows a single campaign row.
        dao.insertAll(new BulkImportList(null, "1", "5550001111", "Hi", false, "com.whatsapp", "autumn", "contacts", null, "text", null, null),
                new BulkImportList(null, "1", "5550002222", "Hi", false, "com.whatsapp", "autumn", "contacts", null, "text", null, null));
        SendViaContactsFragment tab = openTab();
        waitFor(() -> tab.binding.usersList.getChildCount() == 1);
        View row = tab.binding.usersList.getChildAt(0);
        row.findViewById(R.id.detailsButton).performClick();
        // The details button starts an activity carrying the campaign name. The send button starts
        // a service whose source extra is contacts.
        assertEquals("autumn", shadowOf(AppTest.app()).getNextStartedActivity().getStringExtra("campaignName"));
        row.findViewById(R.id.sendButton).performClick();
        assertEquals("contacts", shadowOf(AppTest.app()).getNextStartedService().getStringExtra("source"));

        row.findViewById(R.id.deleteButton).performClick();
        // The negative button closes the dialog and keeps both rows.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitFor(() -> !ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(2, rows("autumn").size());

        row.findViewById(R.id.deleteButton).performClick();
        // The positive button deletes the campaign's rows. The now empty list is hidden and the
        // adapter holds no items.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> rows("autumn").isEmpty() && tab.binding.usersList.getVisibility() == View.GONE);
        assertEquals(0, tab.contactsAdapter.getItemCount());
    }

    @Test
    public void aPickedAttachmentIsKeptAndAnUnreadableOneToasts() throws Exception {
        SendViaContactsFragment tab = openTab();
        ShadowActivity screen = shadowOf(tab.requireActivity());
        // A real temp file, so the picked uri can be opened. The file named missing does not exist
        // and must give the error toast.
        File file = File.createTempFile("photo", ".jpg");
        tab.binding.attachment2.performClick();
        // Answers the pick request that the click started, with RESULT_OK and the file uri as
        // data.
        screen.receiveResult(screen.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The second attachment keeps its uri as a string and shows the file name as the button
        // text.
        assertEquals(Uri.fromFile(file).toString(), tab.attachmentUri);
        assertEquals(file.getName(), tab.binding.attachment2.getText().toString());

        tab.binding.attachment1.performClick();
        screen.receiveResult(screen.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File("missing"))));
        assertEquals("Error while selecting file", ShadowToast.getTextOfLatestToast());
    }

    /** Answers the tab's Dexter request, letting it finish (Dexter keeps static state). */
    private static void answerDexter(BulkMessagingActivity activity, int answer) {
        // Builds the DexterActivity that the tab started and feeds it the answer for the request
        // code it asked with. Waiting for it to finish lets Dexter clear its static state before
        // the next request.
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        dexter.onRequestPermissionsResult(shadowOf(dexter).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.READ_CONTACTS}, new int[]{answer});
        waitFor(dexter::isFinishing);
    }

    @Test
    public void aPermanentDenialToastsAndAGrantReadsTheContacts() {
        BulkMessagingActivity activity = Robolectric.buildActivity(BulkMessagingActivity.class).setup().get();
        openTab(activity);
        // A denial ends in the Permissions Denied toast. A new activity is then built for the
        // grant, since the first request has already finished.
        answerDexter(activity, PackageManager.PERMISSION_DENIED);
        assertEquals("Permissions Denied", ShadowToast.getTextOfLatestToast());

        activity = Robolectric.buildActivity(BulkMessagingActivity.class).setup().get();
        // grantPermissions is not called here, so the tab has to ask through Dexter and read the
        // contacts only after the grant.
        SendViaContactsFragment granted = openTab(activity);
        answerDexter(activity, PackageManager.PERMISSION_GRANTED);
        waitFor(() -> granted.contactList.size() == 2);
    }

    @Test
    public void theEmailFilterKeepsOnlyContactsWithAnEmail() {
        // ContactLoader is the source for Observable.create, with the EMAIL filter.
        // toList().blockingGet() collects every contact it emits.
        List<Contact> read = Observable.create(new ContactLoader(AppTest.app(), ContactFilter.EMAIL)).toList().blockingGet();
        assertEquals(1, read.size());
        assertEquals(Arrays.asList("carl@example.com"), read.get(0).emails);
    }
}
