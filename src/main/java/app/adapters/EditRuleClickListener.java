/*
 * Opens ManageRuleActivity in edit mode for the rule at a fixed list position. It reads the rule
 * from the adapter's ruleList at click time and passes the rule's id as the "ruleId" extra, with
 * "isUpdating" set to true.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import com.gardatro.autoresponderwa.ui.activities.ManageRuleActivity;

import app.autoreply.db.Rules;

import java.util.Objects;

public final class EditRuleClickListener implements View.OnClickListener {
    public final RuleListAdapter adapter;
    public final int position;

    public EditRuleClickListener(RuleListAdapter ruleListAdapter, int i) {
        this.adapter = ruleListAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        RuleListAdapter ruleListAdapter = this.adapter;
        // The position is the one captured when the listener was made, so if the list has since
        // shrunk below it, get throws.
        Rules rules = ruleListAdapter.ruleList.get(this.position);
        Objects.requireNonNull(ruleListAdapter);
        Intent intent = new Intent(ruleListAdapter.context, ManageRuleActivity.class);
        intent.putExtra("ruleId", rules.id);
        intent.putExtra("isUpdating", true);
        ruleListAdapter.context.startActivity(intent);
    }
}
