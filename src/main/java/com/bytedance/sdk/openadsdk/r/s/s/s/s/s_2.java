/*
 * Adapts a play-again condition callback to a Bridge. onConditionReturn wraps the received Bundle
 * in a one-slot value set at index 0, sends it to the held bridge as call 123101 and drops
 * whatever that call returns.
 */
package com.bytedance.sdk.openadsdk.r.s.s.s.s;

import android.os.Bundle;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import valueset.ValueSetBuilder;

public class s_2 implements TTRewardVideoAd.RewardAdPlayAgainController.Callback {
    private final Bridge bridge;

    public s_2(Bridge bridge) {
        // Falls back to the empty bridge when none is given
        this.bridge = bridge == null ? ValueSetBuilder.EMPTY_BRIDGE : bridge;
    }

    @Override
    public void onConditionReturn(Bundle condition) {
        ValueSetBuilder builder = ValueSetBuilder.createWithSize(1);
        builder.putObject(0, condition);
        bridge.call(123101, builder.build(), Void.class);
    }
}
