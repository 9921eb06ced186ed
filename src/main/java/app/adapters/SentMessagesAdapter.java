/*
 * Shows a list of sent-reply records in a RecyclerView, one card per record. onCreateViewHolder
 * inflates the row layout and checks that every required child view exists. onBindViewHolder fills
 * in the date, contact, reply text, contact initials and app label from the record at that
 * position, then attaches a ChatClickListener to the row's customer view. The adapter keeps the
 * list it is given by reference, and getItemCount reads that list's size, so changes to it appear
 * only after the adapter is notified.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.gardatro.autoreponderwa.R;

import app.autoreply.core.databinding.SentMessagesBinding;
import app.autoreply.db.SentMessages;
import app.shared.ui.text.RootStrings;

import q.n.b.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.NoSuchElementException;

public final class SentMessagesAdapter extends RecyclerView.Adapter<SentMessagesAdapter.SentMessageViewHolder> {
    /**
     * The list order is the display order: position i in onBindViewHolder maps directly to
     * records.get(i).
     */
    public ArrayList<SentMessages> records;

    /**
     * Keeps the row's binding so that both binding and click handling can reach the child views
     * without looking them up again.
     */
    public static final class SentMessageViewHolder extends RecyclerView.ViewHolder {
        public final SentMessagesBinding binding;

        public SentMessageViewHolder(SentMessagesBinding sentMessagesBinding) {
            super(sentMessagesBinding.root);
            Intrinsics.e(sentMessagesBinding, "binding");
            this.binding = sentMessagesBinding;
        }
    }

    public SentMessagesAdapter(ArrayList<SentMessages> arrayList) {
        // The list passed in is stored as is, not copied, so the caller and the adapter share it.
        Intrinsics.e(arrayList, "records");
        this.records = arrayList;
    }

    @Override
    public SentMessageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.e(viewGroup, "parent");
        Context context = viewGroup.getContext();
        // attachToRoot is false because RecyclerView attaches the row itself; passing true would
        // also attach it to the parent here.
        View inflate = LayoutInflater.from(context).inflate(R.layout.sent_messages, viewGroup, false);
        // Each required child is looked up in turn. The first missing one stores its ID in i and
        // skips the remaining lookups, so the error names only the first absent view. The incoming
        // view type in i is not read otherwise.
        TextView textView = (TextView) inflate.findViewById(R.id.appName);
        if (textView != null) {
            TextView textView2 = (TextView) inflate.findViewById(R.id.customer_image);
            if (textView2 != null) {
                LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.customer_view);
                if (linearLayout != null) {
                    TextView textView3 = (TextView) inflate.findViewById(R.id.dateTime);
                    if (textView3 != null) {
                        TextView textView4 = (TextView) inflate.findViewById(R.id.lastSentMessage);
                        if (textView4 != null) {
                            TextView textView5 = (TextView) inflate.findViewById(R.id.receiverName);
                            if (textView5 != null) {
                                // The root is cast to CardView, so the layout's top element must
                                // be a CardView or this line throws ClassCastException.
                                SentMessagesBinding sentMessagesBinding = new SentMessagesBinding((CardView) inflate, textView, textView2, linearLayout, textView3, textView4, textView5);
                                Intrinsics.d(sentMessagesBinding, "SentMessagesBinding.infl\u2026.context), parent, false)");
                                return new SentMessageViewHolder(sentMessagesBinding);
                            }
                            i = R.id.receiverName;
                        } else {
                            i = R.id.lastSentMessage;
                        }
                    } else {
                        i = R.id.dateTime;
                    }
                } else {
                    i = R.id.customer_view;
                }
            } else {
                i = R.id.customer_image;
            }
        } else {
            i = R.id.appName;
        }
        // Reached only after a failed lookup. For example, if appName, customer_image and
        // customer_view are found but dateTime is missing, i holds R.id.dateTime and the message
        // ends with that view's resource name.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public int getItemCount() {
        return this.records.size();
    }

    @Override
    public void onBindViewHolder(SentMessageViewHolder sentMessageViewHolder, int i) {
        String str;
        SentMessageViewHolder sentMessageViewHolder2 = sentMessageViewHolder;
        Intrinsics.e(sentMessageViewHolder2, "holder");
        // Position i indexes records directly; if the list has shrunk without notifying the
        // adapter, this get throws IndexOutOfBoundsException.
        SentMessages sentMessages = this.records.get(i);
        Intrinsics.d(sentMessages, "records[position]");
        SentMessages sentMessages2 = sentMessages;
        Intrinsics.e(sentMessages2, "records");
        TextView textView = sentMessageViewHolder2.binding.dateTime;
        Intrinsics.d(textView, "binding.dateTime");
        // The date, sender and reply text are shown exactly as stored, with no formatting.
        textView.setText(sentMessages2.createdAt);
        TextView textView2 = sentMessageViewHolder2.binding.receiverName;
        Intrinsics.d(textView2, "binding.receiverName");
        textView2.setText(sentMessages2.sender);
        TextView textView3 = sentMessageViewHolder2.binding.lastSentMessage;
        Intrinsics.d(textView3, "binding.lastSentMessage");
        textView3.setText(sentMessages2.replyMessage);
        TextView textView4 = sentMessageViewHolder2.binding.customerImage;
        Intrinsics.d(textView4, "binding.customerImage");
        FrameLayout frameLayout = sentMessageViewHolder2.binding.root;
        Intrinsics.d(frameLayout, "binding.root");
        Context context = frameLayout.getContext();
        // Initials: first and last character of the contact name, upper-cased
        Object[] objArr = new Object[2];
        // An empty sender throws NoSuchElementException here and fails the whole bind, so every
        // record needs a non-empty sender.
        String str2 = sentMessages2.sender;
        Intrinsics.e(str2, "$this$first");
        if (str2.length() == 0) {
            throw new NoSuchElementException("Char sequence is empty.");
        }
        objArr[0] = Character.valueOf(Character.toUpperCase(str2.charAt(0)));
        String str3 = sentMessages2.sender;
        Intrinsics.e(str3, "$this$last");
        if (str3.length() == 0) {
            throw new NoSuchElementException("Char sequence is empty.");
        }
        // getLastIndex is length minus one. For example, a sender "team" gives 'T' and 'M', and a
        // one-letter sender "x" gives 'X' twice.
        objArr[1] = Character.valueOf(Character.toUpperCase(str3.charAt(StringsKt.getLastIndex(str3))));
        // Both characters are passed as format arguments to the R.string.customer_image resource,
        // which decides how they are laid out.
        textView4.setText(context.getString(R.string.customer_image, objArr));
        // Label of the app the message was sent through; unknown apps show as WhatsApp
        str = sentMessages2.appName;
        TextView textView5;
        // Six keys are tried in a fixed order, and the first match picks the label. Each check
        // still compares the record's appName, because str is replaced only inside a branch that
        // matched.
        if (RootStrings.rootStringEquals(sentMessageViewHolder2.binding.root, "binding.root", R.string.keyWhatsapp, str)) {
            textView5 = sentMessageViewHolder2.binding.appName;
            Intrinsics.d(textView5, "binding.appName");
            FrameLayout frameLayout2 = sentMessageViewHolder2.binding.root;
            Intrinsics.d(frameLayout2, "binding.root");
            str = frameLayout2.getContext().getString(R.string.whatsapp);
        } else {
            if (RootStrings.rootStringEquals(sentMessageViewHolder2.binding.root, "binding.root", R.string.keyWhatsappBusiness, str)) {
                textView5 = sentMessageViewHolder2.binding.appName;
                Intrinsics.d(textView5, "binding.appName");
                FrameLayout frameLayout3 = sentMessageViewHolder2.binding.root;
                Intrinsics.d(frameLayout3, "binding.root");
                str = frameLayout3.getContext().getString(R.string.whatsapp_business);
            } else {
                if (RootStrings.rootStringEquals(sentMessageViewHolder2.binding.root, "binding.root", R.string.keyGBWhatsapp, str)) {
                    textView5 = sentMessageViewHolder2.binding.appName;
                    Intrinsics.d(textView5, "binding.appName");
                    FrameLayout frameLayout4 = sentMessageViewHolder2.binding.root;
                    Intrinsics.d(frameLayout4, "binding.root");
                    str = frameLayout4.getContext().getString(R.string.gb_whatsapp);
                } else {
                    if (RootStrings.rootStringEquals(sentMessageViewHolder2.binding.root, "binding.root", R.string.keyInstagram, str)) {
                        textView5 = sentMessageViewHolder2.binding.appName;
                        Intrinsics.d(textView5, "binding.appName");
                        FrameLayout frameLayout5 = sentMessageViewHolder2.binding.root;
                        Intrinsics.d(frameLayout5, "binding.root");
                        str = frameLayout5.getContext().getString(R.string.instagram);
                    } else {
                        if (RootStrings.rootStringEquals(sentMessageViewHolder2.binding.root, "binding.root", R.string.keyFbMessenger, str)) {
                            textView5 = sentMessageViewHolder2.binding.appName;
                            Intrinsics.d(textView5, "binding.appName");
                            FrameLayout frameLayout6 = sentMessageViewHolder2.binding.root;
                            Intrinsics.d(frameLayout6, "binding.root");
                            str = frameLayout6.getContext().getString(R.string.messenger);
                        } else {
                            if (RootStrings.rootStringEquals(sentMessageViewHolder2.binding.root, "binding.root", R.string.keyTelegram, str)) {
                                textView5 = sentMessageViewHolder2.binding.appName;
                                Intrinsics.d(textView5, "binding.appName");
                                FrameLayout frameLayout7 = sentMessageViewHolder2.binding.root;
                                Intrinsics.d(frameLayout7, "binding.root");
                                str = frameLayout7.getContext().getString(R.string.telegram);
                            } else {
                                // No key matched, so the fallback tests whether appName contains
                                // the current locale's R.string.whatsapp text, case-sensitively
                                // because ignoreCase is false. If it does, the label is
                                // R.string.whatsapp_plus; otherwise it is R.string.whatsapp.
                                String str4 = sentMessages2.appName;
                                FrameLayout frameLayout8 = sentMessageViewHolder2.binding.root;
                                Intrinsics.d(frameLayout8, "binding.root");
                                String string = frameLayout8.getContext().getString(R.string.whatsapp);
                                Intrinsics.d(string, "binding.root.context.getString(R.string.whatsapp)");
                                if (StringsKt.contains(str4, string, false)) {
                                    textView5 = sentMessageViewHolder2.binding.appName;
                                    Intrinsics.d(textView5, "binding.appName");
                                    FrameLayout frameLayout9 = sentMessageViewHolder2.binding.root;
                                    Intrinsics.d(frameLayout9, "binding.root");
                                    str = frameLayout9.getContext().getString(R.string.whatsapp_plus);
                                } else {
                                    textView5 = sentMessageViewHolder2.binding.appName;
                                    Intrinsics.d(textView5, "binding.appName");
                                    FrameLayout frameLayout10 = sentMessageViewHolder2.binding.root;
                                    Intrinsics.d(frameLayout10, "binding.root");
                                    str = frameLayout10.getContext().getString(R.string.whatsapp);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every branch assigns both textView5 and str, so each bound row gets a label.
        textView5.setText(str);
        // A new listener is set on every bind and replaces the previous one, so a recycled row
        // opens the chat for the record bound now, not the one it showed before.
        sentMessageViewHolder2.binding.customerView.setOnClickListener(new ChatClickListener(sentMessageViewHolder2, sentMessages2));
    }
}
