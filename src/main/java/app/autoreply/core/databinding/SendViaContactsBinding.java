/*
 * Inflates send_via_contacts and finds each view once, keeping the views in final fields for
 * SendViaContactsFragment. The constructor is private, so inflate is the only way to build one.
 * Every lookup uses findViewById, so a field is null if its id is missing from the layout.
 */
package app.autoreply.core.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.gardatro.autoreponderwa.R;

/**
 * Views of send_via_contacts: the import form, the loading animation and the campaign list with its
 * empty-state animation.
 */
public final class SendViaContactsBinding {
    public final LinearLayout root;
    public final LottieAnimationView loadingAnimation;
    public final LinearLayout form;
    public final EditText campaignName;
    public final EditText groupName;
    public final EditText message;
    /**
     * The three attachment buttons match picker modes 0, 1 and 2 in the fragment, which also
     * writes a picked file's name on the matching button.
     */
    public final Button attachment1;
    public final Button attachment2;
    public final Button attachment3;
    public final Button importButton;
    public final LinearLayout listLayout;
    public final LottieAnimationView animationView;
    public final RecyclerView usersList;

    private SendViaContactsBinding(LinearLayout root) {
        this.root = root;
        this.loadingAnimation = root.findViewById(R.id.loadingAnimation);
        this.form = root.findViewById(R.id.form);
        this.campaignName = root.findViewById(R.id.campaignName);
        this.groupName = root.findViewById(R.id.groupName);
        this.message = root.findViewById(R.id.message);
        this.attachment1 = root.findViewById(R.id.attachment1);
        this.attachment2 = root.findViewById(R.id.attachment2);
        this.attachment3 = root.findViewById(R.id.attachment3);
        this.importButton = root.findViewById(R.id.importButton);
        this.listLayout = root.findViewById(R.id.listLayout);
        this.animationView = root.findViewById(R.id.animationView);
        this.usersList = root.findViewById(R.id.usersList);
    }

    public static SendViaContactsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, inflate returns the parent rather than the layout's root, and
        // the cast would then need the parent to be a LinearLayout; the fragment passes false.
        return new SendViaContactsBinding((LinearLayout) inflater.inflate(R.layout.send_via_contacts, parent, attachToParent));
    }
}
