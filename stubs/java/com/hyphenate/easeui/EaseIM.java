// Stand-in for the Hyphenate EaseUI kit's EaseIM (SDK not served by Maven Central here).
package com.hyphenate.easeui;

import android.content.Context;

import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.model.EaseNotifier;
import com.hyphenate.easeui.provider.EaseSettingsProvider;

/** Entry of the IM UI kit: init, the notifier and the notification settings. */
public class EaseIM {
    private static EaseIM instance;

    private EaseNotifier notifier;
    private EaseSettingsProvider settingsProvider;

    private EaseIM() {
    }

    public static synchronized EaseIM getInstance() {
        if (instance == null) {
            instance = new EaseIM();
        }
        return instance;
    }

    /**
     * This stub ignores context and options; EaseUI's init also initialises the IM client with
     * them.
     */
    public synchronized boolean init(Context context, EMOptions options) {
        if (notifier == null) {
            notifier = new EaseNotifier();
        }
        return true;
    }

    /** Null before init. */
    public EaseNotifier getNotifier() {
        return notifier;
    }

    public void setSettingsProvider(EaseSettingsProvider settingsProvider) {
        this.settingsProvider = settingsProvider;
    }
}
