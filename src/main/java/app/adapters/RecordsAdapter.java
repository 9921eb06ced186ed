/*
 * Shows a list of SentMessages in a RecyclerView, one row per record, each pairing the received
 * message with the reply sent for it. onCreateViewHolder inflates chat_layout and binds its views
 * by hand into a ChatLayoutBinding held by RecordsViewHolder. onBindViewHolder copies the record
 * at the row's position into the two text views. The list field is public and is read on every
 * count and bind, so replacing or changing it shows up only once the adapter is told to refresh.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.gardatro.autoreponderwa.R;

import app.autoreply.core.databinding.ChatLayoutBinding;
import app.autoreply.db.SentMessages;

import q.n.b.Intrinsics;

import java.util.ArrayList;

public final class RecordsAdapter extends RecyclerView.Adapter {
    public ArrayList<SentMessages> records;

    public static final class RecordsViewHolder extends RecyclerView.ViewHolder {
        public final ChatLayoutBinding binding;

        public RecordsViewHolder(ChatLayoutBinding binding) {
            super(binding.root);
            Intrinsics.e(binding, "binding");
            this.binding = binding;
        }
    }

    public RecordsAdapter(ArrayList<SentMessages> arrayList) {
        super();
        Intrinsics.e(arrayList, "records");
        this.records = arrayList;
    }

    @Override
    public int getItemCount() {
        return this.records.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        RecordsViewHolder recordsViewHolder = (RecordsViewHolder) viewHolder;
        Intrinsics.e(recordsViewHolder, "holder");
        ChatLayoutBinding binding = recordsViewHolder.binding;
        // The position is valid only while records still matches the size last reported by
        // getItemCount.
        Object obj = this.records.get(i);
        Intrinsics.d(obj, "records[position]");
        SentMessages sentMessages = (SentMessages) obj;
        Intrinsics.e(sentMessages, "records");
        TextView expectedMsgTxt = binding.expectedMsgTxt;
        Intrinsics.d(expectedMsgTxt, "binding.expectedMsgTxt");
        expectedMsgTxt.setText(sentMessages.receivedMessage);
        TextView replyMsgTxt = binding.replyMsgTxt;
        Intrinsics.d(replyMsgTxt, "binding.replyMsgTxt");
        replyMsgTxt.setText(sentMessages.replyMessage);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.e(viewGroup, "parent");
        // attachToRoot is false because the parent only supplies layout params and RecyclerView
        // attaches the row itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.chat_layout, viewGroup, false);
        // i2 holds the id currently being looked up, so when a lookup fails the exception names
        // that view. For example, if chatLayout is found but expected_msg_txt is not, i2 is
        // R.id.expected_msg_txt when the throw runs.
        int i2 = R.id.chatLayout;
        RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(R.id.chatLayout);
        if (relativeLayout != null) {
            i2 = R.id.expected_msg_txt;
            AppCompatTextView appCompatTextView = (AppCompatTextView) inflate.findViewById(R.id.expected_msg_txt);
            if (appCompatTextView != null) {
                i2 = R.id.reply_msg_txt;
                AppCompatTextView appCompatTextView2 = (AppCompatTextView) inflate.findViewById(R.id.reply_msg_txt);
                if (appCompatTextView2 != null) {
                    // The inflated root is cast to LinearLayout, so chat_layout's top element has
                    // to be one.
                    ChatLayoutBinding binding = new ChatLayoutBinding((LinearLayout) inflate, relativeLayout, appCompatTextView, appCompatTextView2);
                    Intrinsics.d(binding, "ChatLayoutBinding.inflat\u2026.context), parent, false)");
                    return new RecordsViewHolder(binding);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }
}
