/*
 * Asks the user to confirm before deleting one bulk-import record. A row click builds an
 * AlertDialog from the context of the row's root view. OK launches DeleteRecordTask with the
 * record's id on the IO dispatcher. Cancel uses the shared do-nothing listener, so the dialog just
 * closes.
 */
package app.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;

import com.gardatro.autoreponderwa.R;

import app.autoreply.db.BulkImportList;

import q.n.b.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class DeleteConfirmListener implements View.OnClickListener {
    public final BulkDataDetailsAdapter.RecordsViewHolder holder;
    public final BulkImportList record;

    public DeleteConfirmListener(BulkDataDetailsAdapter.RecordsViewHolder recordsViewHolder, BulkImportList bulkImportList) {
        this.holder = recordsViewHolder;
        this.record = bulkImportList;
    }

    @Override
    public final void onClick(View view) {
        LinearLayout linearLayout = this.holder.binding.root;
        Intrinsics.d(linearLayout, "binding.root");
        Context context = linearLayout.getContext();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                // The context and the id are read when OK is pressed, not when the dialog is
                // built, so the task gets the values the holder and record have at that moment.
                LinearLayout rootLayout = holder.binding.root;
                Intrinsics.d(rootLayout, "binding.root");
                Context rootContext = rootLayout.getContext();
                Integer recordId = record.id;
                // GlobalScope ties the delete to no lifecycle, so it keeps running after the
                // dialog or screen goes away, and the task reports its outcome by toast.
                BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new DeleteRecordTask(recordId, rootContext, null));
            }
        });
        builder.setNegativeButton(R.string.cancel, NoOpClickListener.INSTANCE);
        builder.setTitle("Are you sure you want to delete this record?");
        AlertDialog dialog = builder.create();
        Intrinsics.d(dialog, "binding.root.context.let\u2026reate()\n                }");
        dialog.show();
    }
}
