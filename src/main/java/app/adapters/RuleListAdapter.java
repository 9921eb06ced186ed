/*
 * Fills a rule_item row for each Rules entry with its incoming and reply message. The list and the
 * context are kept by reference and are not copied. A row click is handled by an
 * EditRuleClickListener, which gets this adapter and the position the row had when it was bound.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardatro.autoreponderwa.R;

import app.autoreply.db.Rules;

import java.util.List;

/**
 * The rules home list: each row shows a rule's incoming and reply text and opens it for editing.
 */
public final class RuleListAdapter extends RecyclerView.Adapter<RuleListAdapter.RuleViewHolder> {
    /**
     * Read at each bind and count, so changes by the caller show after a notify call.
     */
    public final List<Rules> ruleList;
    public final Context context;

    public static final class RuleViewHolder extends RecyclerView.ViewHolder {
        public final TextView incomingText;
        public final TextView replyText;

        public RuleViewHolder(View itemView) {
            super(itemView);
            this.incomingText = itemView.findViewById(R.id.incomingText);
            this.replyText = itemView.findViewById(R.id.replyText);
        }
    }

    public RuleListAdapter(List<Rules> ruleList, Context context) {
        this.ruleList = ruleList;
        this.context = context;
    }

    @Override
    public RuleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RuleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rule_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RuleViewHolder holder, int position) {
        Rules rule = ruleList.get(position);
        holder.incomingText.setText(rule.incomingMessage);
        holder.replyText.setText(rule.replyMessage);
        // The position is fixed at bind time; if the list changes without a rebind, the click
        // refers to whatever then sits at that index.
        holder.itemView.setOnClickListener(new EditRuleClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return ruleList.size();
    }
}
