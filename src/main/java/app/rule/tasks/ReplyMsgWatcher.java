/*
 * Copies the text of an input into the reply-message label of the rule editing screen after each
 * change, so the label always shows the current input; the two earlier callbacks do nothing.
 */
package app.rule.tasks;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.gardatro.autoresponderwa.ui.activities.ManageRuleActivity;

import q.n.b.Intrinsics;

public final class ReplyMsgWatcher implements TextWatcher {
    public final ManageRuleActivity activity;

    public ReplyMsgWatcher(ManageRuleActivity manageRuleActivity) {
        this.activity = manageRuleActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        TextView textView = ManageRuleActivity.getBinding(activity).replyMsgTxt;
        Intrinsics.d(textView, "binding.replyMsgTxt");
        // A null Editable passes null to setText, which leaves the label empty rather than
        // throwing.
        textView.setText(editable != null ? editable.toString() : null);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
