package com.branetec.pistolfirelivelocation.AdsClass;

import b.p.d_2;
import b.p.e_2;
import b.p.i;
import b.p.n;

/**
 * Sends lifecycle events on to AppOpenManager, and only ON_START is handled.
 */
public class AppOpenManager_LifecycleAdapter implements d_2 {

    public final AppOpenManager appOpenManager;

    public AppOpenManager_LifecycleAdapter(AppOpenManager receiver) {
        this.appOpenManager = receiver;
    }

    @Override
    public void a(i owner, e_2.a_2 event, boolean onAny, n logger) {
        boolean hasLogger = logger != null;
        // Calls flagged onAny are ignored, because only the specific ON_START event should reach
        // onStart.
        if (onAny) {
            return;
        }

        if (event == e_2.a_2.ON_START) {
            if (hasLogger) {
                // Record the call so onStart is dispatched only once
                Integer calledMask = logger.a.get("onStart");
                int mask = calledMask != null ? calledMask : 0;
                boolean alreadyCalled = (mask & 1) != 0;
                // Bit 1 under the key "onStart" is set before the check, so a second dispatch
                // through the same logger returns early.
                logger.a.put("onStart", mask | 1);
                if (alreadyCalled) {
                    return;
                }
            }
            appOpenManager.onStart();
            return;
        }
    }
}
