/*
 * Routes Bridge calls to a dislike interaction callback: 244101 goes to onShow, 244102 to
 * onSelected and 244103 to onCancel. Every call then goes to the s hook. A null callback makes
 * call return null without running the hook.
 */
package com.bytedance.sdk.openadsdk.vc.s.s.s;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTAdDislike;

import valueset.ValueSetBuilder;

public class s_2 implements Bridge {
    private final TTAdDislike.DislikeInteractionCallback callback;
    private ValueSet values;

    public s_2(TTAdDislike.DislikeInteractionCallback callback) {
        this.callback = callback;
        this.values = ValueSetBuilder.EMPTY_VALUE_SET;
    }

    @Override
    public <T> T call(int methodId, ValueSet valueSet, Class<T> returnType) {
        if (callback == null) {
            return null;
        }
        switch (methodId) {
            case 244101:
                callback.onShow();
                break;
            // onSelected takes slot 0 as the position, slot 1 as the string and slot 2 as the
            // enforce flag. Other ids pass through the switch untouched.
            case 244102:
                int position = valueSet.intValue(0);
                String str = valueSet.objectValue(1, String.class);
                boolean enforce = valueSet.booleanValue(2);
                callback.onSelected(position, str, enforce);
                break;
            case 244103:
                callback.onCancel();
                break;
        }
        s(methodId, valueSet, returnType);
        return null;
    }

    @Override
    public ValueSet values() {
        return values;
    }

    // Hook invoked after every call; does nothing by default
    public void s(int methodId, ValueSet values, Class returnType) {
    }
}
