// Stand-in for the Pangle/Gromore ad SDK's proto layer (com.bykv.vk.openvk.api.proto): a call by method id.
package com.bykv.vk.openvk.api.proto;

public interface Caller {
    <T> T call(int methodId, ValueSet valueSet, Class<T> returnType);
}
