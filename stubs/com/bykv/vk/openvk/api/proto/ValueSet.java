// Stand-in for the Pangle/Gromore ad SDK's proto layer (com.bykv.vk.openvk.api.proto): values kept in numbered slots.
package com.bykv.vk.openvk.api.proto;

public interface ValueSet {
    int intValue(int key);

    boolean booleanValue(int key);

    <T> T objectValue(int key, Class<T> type);
}
