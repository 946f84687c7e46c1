// Stand-in for the Pangle/Gromore ad SDK's proto layer (com.bykv.vk.openvk.api.proto): a caller that also holds values.
package com.bykv.vk.openvk.api.proto;

public interface Bridge extends Caller {
    ValueSet values();
}
