/*
 * Splits each entry of the fragment's contact list into a country code and a local number, stores
 * one bulk-import row per accepted entry, then moves to the main thread to report success and swap
 * the loading views for the list. Everything the body needs sits in final fields set by the
 * constructor. create copies those fields into a fresh instance, and invoke runs that instance's
 * invokeSuspend straight through, because the body calls nothing that suspends.
 */
package app.contacts.importing;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.autoreply.db.BulkImportDao;
import app.autoreply.db.BulkImportList;
import app.csv.CsvDefaults;

import com.airbnb.lottie.LottieAnimationView;
import com.gardatro.autoreponderwa.R;
import com.gardatro.autoresponderwa.database.AppDatabase;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.gardatro.autoresponderwa.ui.fragments.tab_contacts.SendViaContactsFragment$addContacts$1", f = "SendViaContactsFragment.kt", l = {}, m = "invokeSuspend")
public final class AddContactsCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // The three view handles are used only inside the posted Runnable, and each is null-checked
    // there, so any of them may be null.
    public final LottieAnimationView animationView;
    public final LinearLayout contentLayout;
    public final SendViaContactsFragment fragment;
    public final LinearLayout listLayout;
    // The four owner values are copied unchanged into every row this run stores.
    public final String ownerEmail;
    public final String ownerId;
    public final String ownerName;
    public final String ownerPhone;

    public AddContactsCoroutine(SendViaContactsFragment fragment, String ownerId, String ownerName, String ownerEmail, 
            String ownerPhone, LottieAnimationView animationView, LinearLayout contentLayout, 
            LinearLayout listLayout, Continuation completion) {
        // The arity 2 matches invoke, which takes a scope and a continuation.
        super(2, completion);
        this.fragment = fragment;
        this.ownerId = ownerId;
        this.ownerName = ownerName;
        this.ownerEmail = ownerEmail;
        this.ownerPhone = ownerPhone;
        this.animationView = animationView;
        this.contentLayout = contentLayout;
        this.listLayout = listLayout;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Each entry falls into exactly one case: it contains defaultPrefix; it lacks the prefix
        // and does not start with defaultDigit or is shorter than 11 characters; or it starts with
        // defaultDigit and has at least 11 characters.
        for (String contact_number : this.fragment.contactList) {
            List list;
            String country_code;
            if (StringsKt.contains(contact_number, CsvDefaults.defaultPrefix, false)) {
                list = StringsKt.split(contact_number, new String[]{CsvDefaults.defaultPrefix}, false, 0);
                // drop(1) removes the prefix's first character, so the stored code is the prefix
                // without its leading character.
                country_code = StringsKt.drop(CsvDefaults.defaultPrefix, 1);
                // Only the piece after the first occurrence is kept. With split limit 0, text
                // after a second occurrence of the prefix is lost, and a prefix at the very end
                // leaves an empty number.
                contact_number = (String) list.get(1);
            } else if (!StringsKt.startsWith(contact_number, CsvDefaults.defaultDigit, false) || contact_number.length() < 11) {
                // Without a known prefix only plain ten-digit numbers are taken
                if (contact_number.length() != 10) {
                    // Skipped entries produce no row and no message, and the success toast still
                    // appears.
                    continue;
                }
                // The ten-character entry is stored whole, with defaultDigit as its code.
                country_code = CsvDefaults.defaultDigit;
            } else {
                // The leading defaultDigit is the code and the rest of the text is the number.
                list = StringsKt.split(contact_number, new String[]{CsvDefaults.defaultDigit}, false, 2);
                country_code = CsvDefaults.defaultDigit;
                // Because the entry starts with defaultDigit, piece 0 is empty and piece 1 is the
                // rest. The limit of 2 keeps later copies of that text inside the number. For
                // example, an 11-character entry whose defaultDigit text is one character leaves a
                // ten-character number.
                contact_number = (String) list.get(1);
            }
            // When the database or its dao is null, the entry is parsed but not stored.
            AppDatabase db = fragment.database;
            if (db != null) {
                BulkImportDao dao = db.bulkImportDao();

                if (dao != null) {
                    BulkImportList[] bulkImportLists = new BulkImportList[1];
                    String id = this.ownerId;
                    String name = this.ownerName;
                    String email = this.ownerEmail;
                    // The source label comes from a string resource, so it follows the app's
                    // current language.
                    String source = this.fragment.getString(R.string.contacts_source);
                    String phone = this.ownerPhone;
                    String label = this.fragment.attachmentUri;
                    Locale locale = Locale.getDefault();
                    // The timestamp is taken once per row, so rows from one run can carry
                    // different seconds.
                    String created = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale).format(new Date());
                    bulkImportLists[0] = new BulkImportList(null,
                            country_code,
                            contact_number,
                            id, false,
                            name,
                            email,
                            source,
                            null,
                            phone,
                            label,
                            created);
                    // Each contact is inserted by its own single-element insertAll call.
                    dao.insertAll(bulkImportLists);
                }
            }
        }
        // Looper get the main looper
        Looper mainLooper = Looper.getMainLooper();
        // The toast and the view changes must run on the UI thread, whatever thread runs the loop
        // above, so they are posted to the main looper.
        Handler handler = new Handler(mainLooper);
        // Handler call the post() method
        handler.post(new Runnable() {
            @Override
            public final void run() {
                // The toast is shown even when no row was stored.
                Toast.makeText(fragment.getContext(), "Imported successfully", Toast.LENGTH_SHORT).show();
                ImageView animation = animationView;
                if (animation != null) {
                    animation.setVisibility(View.GONE);
                }
                LinearLayout content = contentLayout;
                if (content != null) {
                    content.setVisibility(View.VISIBLE);
                }
                LinearLayout listView = listLayout;
                if (listView != null) {
                    listView.setVisibility(View.VISIBLE);
                }
                // The dialog is dismissed only if it is showing.
                if (SendViaContactsFragment.getLoadingDialog(fragment).isShowing()) {
                    SendViaContactsFragment.getLoadingDialog(fragment).dismiss();
                }
            }
        });
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // The new instance gets the same captured fields and the new completion, so it can run on
        // its own.
        return (Continuation<Unit>) (Continuation) new AddContactsCoroutine(this.fragment, this.ownerId, this.ownerName, this.ownerEmail, this.ownerPhone, this.animationView, this.contentLayout, this.listLayout, completion);
    }

    @Override
    public final Object invoke(CoroutineScope value, Continuation<? super Unit> continuation) {
        ((AddContactsCoroutine) (Object) create(value, continuation)).invokeSuspend(Unit.INSTANCE);
        // Returns Unit whatever the body did, since invokeSuspend never returns a suspension
        // marker.
        return Unit.INSTANCE;
    }
}
