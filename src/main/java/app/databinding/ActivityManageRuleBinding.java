/*
 * Wraps the rule-editing screen's inflated layout and resolves each of its views once, so callers
 * reach the form fields, the two previews, the server section and the buttons through final
 * references instead of repeated lookups. inflate builds the view tree with no parent and passes
 * its root to the private constructor, which does every findViewById in a single pass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.gardatro.autoreponderwa.R;

/**
 * Views of activity_manage_rule: the rule form, its previews and the server fields.
 */
public final class ActivityManageRuleBinding {
    public final View root;
    public final EditText messageReceived;
    public final EditText messageReply;
    public final RadioButton radiaId1;
    public final RadioButton radiaId2;
    public final TextView expectedMsgTxt;
    public final TextView replyMsgTxt;
    public final SwitchCompat serverReplySwitch;
    public final LinearLayout serverReplyLayout;
    public final EditText serverUrl;
    public final EditText headerName;
    public final EditText headerValue;
    public final Button testButton;
    public final ProgressBar progressBar;
    public final Button saveButton;
    public final Button deleteButton;

    /**
     * Each lookup searches only under root by id; an id absent from the layout leaves that field
     * null rather than failing here.
     */
    private ActivityManageRuleBinding(View root) {
        this.root = root;
        this.messageReceived = root.findViewById(R.id.messageReceived);
        this.messageReply = root.findViewById(R.id.messageReply);
        this.radiaId1 = root.findViewById(R.id.radiaId1);
        this.radiaId2 = root.findViewById(R.id.radiaId2);
        this.expectedMsgTxt = root.findViewById(R.id.expected_msg_txt);
        this.replyMsgTxt = root.findViewById(R.id.reply_msg_txt);
        this.serverReplySwitch = root.findViewById(R.id.serverReplySwitch);
        this.serverReplyLayout = root.findViewById(R.id.serverReplyLayout);
        this.serverUrl = root.findViewById(R.id.serverUrl);
        this.headerName = root.findViewById(R.id.headerName);
        this.headerValue = root.findViewById(R.id.headerValue);
        this.testButton = root.findViewById(R.id.testButton);
        this.progressBar = root.findViewById(R.id.progressBar);
        this.saveButton = root.findViewById(R.id.saveButton);
        this.deleteButton = root.findViewById(R.id.deleteButton);
    }

    public static ActivityManageRuleBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToParent false returns the layout's own root, unattached, so
        // the caller must place it, for example through setContentView; root layout attributes
        // that need a parent are not applied.
        return new ActivityManageRuleBinding(inflater.inflate(R.layout.activity_manage_rule, null, false));
    }
}
