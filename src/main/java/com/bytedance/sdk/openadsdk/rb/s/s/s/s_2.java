/*
 * Routes Bridge calls to a rewarded video interaction listener. call maps each id from 121101 to
 * 121108 onto one listener method, reading arguments from fixed value-set slots for the two reward
 * events, then passes the call to the s hook. values() returns the empty value set stored at
 * construction.
 */
package com.bytedance.sdk.openadsdk.rb.s.s.s;

import android.os.Bundle;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import valueset.ValueSetBuilder;

public class s_2 implements Bridge {

    private final TTRewardVideoAd.RewardAdInteractionListener listener;
    private ValueSet values;

    public s_2(TTRewardVideoAd.RewardAdInteractionListener listener) {
        this.listener = listener;
        this.values = ValueSetBuilder.EMPTY_VALUE_SET;
    }

    @Override
    public <T> T call(int methodId, ValueSet valueSet, Class<T> returnType) {
        // A null listener turns each call into a no-op that returns null and skips the hook.
        if (listener == null) {
            return null;
        }
        switch (methodId) {
            case 121101:
                listener.onAdShow();
                break;
            case 121102:
                listener.onAdVideoBarClick();
                break;
            case 121103:
                listener.onAdClose();
                break;
            case 121104:
                listener.onVideoComplete();
                break;
            case 121105:
                listener.onVideoError();
                break;
            // Reward verify reads slot 0 as the flag, 1 as the amount, 2 as the name, 3 as a code
            // and 4 as a message. A sender must fill the slots in that order.
            case 121106:
                boolean flag = valueSet.booleanValue(0);
                int amount = valueSet.intValue(1);
                String name = valueSet.objectValue(2, String.class);
                int code = valueSet.intValue(3);
                String msg = valueSet.objectValue(4, String.class);
                listener.onRewardVerify(flag, amount, name, code, msg);
                break;
            case 121107:
                boolean flag2 = valueSet.booleanValue(0);
                int amount2 = valueSet.intValue(1);
                // Reward arrived uses only three slots: the flag, the amount and an extra Bundle
                // at index 2.
                Bundle bundle = valueSet.objectValue(2, Bundle.class);
                listener.onRewardArrived(flag2, amount2, bundle);
                break;
            case 121108:
                listener.onSkippedVideo();
                break;
        }
        // Unknown ids fall through the switch without error and still reach the hook.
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
