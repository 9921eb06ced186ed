/*
 * Handles a dialog button press by starting ContactActionTask in GlobalScope on the IO dispatcher,
 * handing it the stored context and the three strings captured when the listener was built. The
 * pressed button index is ignored, so any button this listener is attached to starts the same
 * work.
 */
package app.adapters;

import android.content.Context;
import android.content.DialogInterface;

import java.util.Objects;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class ConfirmActionListener implements DialogInterface.OnClickListener {
    public final ContactsAdapter.ContactHolder holder;
    public final Context context;
    public final String firstArg;
    public final String secondArg;
    public final String thirdArg;

    public ConfirmActionListener(ContactsAdapter.ContactHolder contactHolder, Context context, String str, String str2, String str3) {
        this.holder = contactHolder;
        this.context = context;
        this.firstArg = str;
        this.secondArg = str2;
        this.thirdArg = str3;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ContactsAdapter.ContactHolder contactHolder = this.holder;
        Context context = this.context;
        String str = this.firstArg;
        String str2 = this.secondArg;
        String str3 = this.thirdArg;
        // The holder is only checked here and is not passed to the task, so a null holder makes
        // the click throw before anything is launched.
        Objects.requireNonNull(contactHolder);
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new ContactActionTask(context, str, str2, str3, null));
    }
}
