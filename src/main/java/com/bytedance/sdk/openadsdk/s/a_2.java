package com.bytedance.sdk.openadsdk.s;

import com.bykv.vk.openvk.api.proto.Caller;

import java.util.HashMap;
import java.util.Map;

/**
 * The version callers that qp hands on to, keyed by caller id (qp asks for 4 with ids 4 to 8,
 * and for the id in slot 0 with id 10).
 */
public class a_2 {
    private final Map<Integer, Caller> callers;

    public a_2(Map<Integer, Caller> callers) {
        this.callers = new HashMap<>(callers);
    }

    // An id with no caller gives null.
    public Caller s(int id) {
        return callers.get(id);
    }
}
