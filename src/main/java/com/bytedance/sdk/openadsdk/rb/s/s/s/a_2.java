/*
 * Turns Bridge calls into calls on a play-again controller. Id 122101 reads a reward ad type from
 * slot 0 and a callback bridge from slot 1, wraps that bridge as a play-again condition callback
 * and asks the controller for the condition. The s hook then sees the call.
 */
package com.bytedance.sdk.openadsdk.rb.s.s.s;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import valueset.ValueSetBuilder;

public class a_2 implements Bridge {

    private final TTRewardVideoAd.RewardAdPlayAgainController controller;
    private ValueSet values;

    public a_2(TTRewardVideoAd.RewardAdPlayAgainController controller) {
        this.controller = controller;
        this.values = ValueSetBuilder.EMPTY_VALUE_SET;
    }

    @Override
    public <T> T call(int methodId, ValueSet valueSet, Class<T> returnType) {

        // With no controller, every call returns at once, so the s hook does not run either.
        if (controller == null) {
            return null;
        }

        if (methodId == 122101) {
            int rewardAdType = valueSet.intValue(0);
            Bridge callback = valueSet.objectValue(1, Bridge.class);

            com.bytedance.sdk.openadsdk.r.s.s.s.s.s_2 cb = new com.bytedance.sdk.openadsdk.r.s.s.s.s.s_2(callback);
            controller.getPlayAgainCondition(rewardAdType, cb);
        }

        s(methodId, valueSet, returnType);

        // Every path returns null, whatever returnType asks for.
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
