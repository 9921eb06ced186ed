package app.reply.work;

/**
 * Known result keys of reply inputs.
 */
public final class ReplyKeys {
    public static final String[] replyExtraKeys = {
            "reply",
            "android.intent.extra.text",
            "direct_reply_input",
    };

    /**
     * A single shared instance. All data here is static.
     */
    public static final ReplyKeys INSTANCE = new ReplyKeys();
}
