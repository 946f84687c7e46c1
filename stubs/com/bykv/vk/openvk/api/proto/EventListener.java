// Stand-in for the Pangle/Gromore ad SDK's proto layer (com.bykv.vk.openvk.api.proto): hears events by id.
package com.bykv.vk.openvk.api.proto;

public interface EventListener {
    void onEvent(int eventId, ValueSet data);
}
