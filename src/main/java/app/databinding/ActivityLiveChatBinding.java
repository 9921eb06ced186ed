/*
 * Inflates activity_live_chat with no parent and finds usersList once, keeping both in final
 * fields. The private constructor leaves inflate as the only way to build one. The cast needs the
 * layout's root view to be a LinearLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.gardatro.autoreponderwa.R;

/**
 * Views of activity_live_chat: the list of received/reply pairs.
 */
public final class ActivityLiveChatBinding {
    public final LinearLayout root;
    public final RecyclerView usersList;

    private ActivityLiveChatBinding(LinearLayout root) {
        this.root = root;
        this.usersList = root.findViewById(R.id.usersList);
    }

    public static ActivityLiveChatBinding inflate(LayoutInflater inflater) {
        return new ActivityLiveChatBinding((LinearLayout) inflater.inflate(R.layout.activity_live_chat, null, false));
    }
}
