/*
 * A process-wide Bridge singleton, reached through s(), that answers numbered calls. Id 2 asks the
 * lifecycle object, 3 returns the app context, 4 to 8 forward to a version caller, 9 adds an event
 * listener and 10 looks up a caller by index. a() hands out the same lifecycle object that call 9
 * attaches listeners to.
 */
package com.bytedance.sdk.openadsdk.s;

import android.app.Application;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.Caller;
import com.bykv.vk.openvk.api.proto.EventListener;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTAppContextHolder;

import valueset.ValueSetBuilder;

public final class qp implements Bridge {
    private static volatile qp instance;
    private a_2 versionCaller;
    private s_2 lifecycle = new s_2();

    private qp() {
    }

    public static qp s() {
        // The volatile field lets the unlocked first check see a fully built instance. The second
        // check, inside the lock, stops two threads from both creating one.
        if (instance == null) {
            synchronized (qp.class) {
                if (instance == null) {
                    instance = new qp();
                }
            }
        }
        return instance;
    }

    public Application.ActivityLifecycleCallbacks a() {
        return lifecycle;
    }

    @Override
    public <T> T call(int methodId, ValueSet valueSet, Class<T> returnType) {
        switch (methodId) {
            case 2:
                return (T) lifecycle.s();
            case 3:
                return (T) TTAppContextHolder.getContext();
            // Ids 4 to 8 go, with their own id, to the caller from versionCaller.s(4). Before
            // s(a_2) sets a version caller they return null.
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                if (versionCaller == null) {
                    return null;
                }
                Caller caller = versionCaller.s(4);
                if (caller != null) {
                    return (T) caller.call(methodId, valueSet, returnType);
                }
                return null;
            case 9:
                // An object in slot 0 that is not an EventListener, including null, is ignored.
                Object o = valueSet.objectValue(0, Object.class);
                if (o instanceof EventListener) {
                    s((EventListener) o);
                }
                return null;
            case 10:
                // Slot 0 gives the index passed to the version caller; without one set, the result
                // is null.
                return this.versionCaller != null ? (T) this.versionCaller.s(valueSet.intValue(0)) : null;
        }
        return null;
    }

    @Override
    public ValueSet values() {
        // Builds a new value set on every call, holding only the int 5 under key 10000.
        return ValueSetBuilder.create()
                .putInt(10000, 5).build();
    }

    public void s(a_2 versionCaller) {
        this.versionCaller = versionCaller;
    }

    /**
     * Wraps the listener in a lifecycle callback that reports event 1 from a() and event 0 from
     * s(), both with null data.
     */
    private void s(final EventListener listener) {
        lifecycle.s(new s_2.s_3() {
            @Override
            public void a() {
                listener.onEvent(1, null);
            }

            @Override
            public void s() {
                listener.onEvent(0, null);
            }
        });
    }
}
