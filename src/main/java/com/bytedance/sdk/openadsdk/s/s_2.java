package com.bytedance.sdk.openadsdk.s;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Counts started activities. When the first one starts the app comes to the foreground and every
 * s_3 hears s(); when the last one stops it goes to the background and they hear a().
 */
public class s_2 implements Application.ActivityLifecycleCallbacks {
    private final List<s_3> listeners = new CopyOnWriteArrayList<>();
    private int started;

    // Whether the app is in the foreground, that is, some activity is started.
    public Boolean s() {
        return started > 0;
    }

    public void s(s_3 listener) {
        listeners.add(listener);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (started++ == 0) {
            for (s_3 listener : listeners) {
                listener.s();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (started > 0 && --started == 0) {
            for (s_3 listener : listeners) {
                listener.a();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    public interface s_3 {
        // The app went to the background.
        void a();

        // The app came to the foreground.
        void s();
    }
}
