// Stand-in for the Pangle/Gromore ad SDK (com.bytedance.sdk.openadsdk): the mediation slot built by its Builder.
package com.bytedance.sdk.openadsdk.mediation.ad

class MediationAdSlot private constructor(
    private val muted: Boolean,
    private val volume: Float,
    private val useSurfaceView: Boolean,
    private val bidNotify: Boolean,
    private val extras: MutableMap<String, Any>,
) : IMediationAdSlot {
    override fun isMuted() = muted
    override fun getVolume() = volume
    override fun isUseSurfaceView() = useSurfaceView
    override fun isBidNotify() = bidNotify
    override fun getExtraObject() = extras

    class Builder {
        private var muted = false
        private var volume = 1f
        private var useSurfaceView = false
        private var bidNotify = false
        private val extras = mutableMapOf<String, Any>()

        fun setExtraObject(key: String, value: Any?) = apply { if (value != null) extras[key] = value }
        fun setMuted(muted: Boolean) = apply { this.muted = muted }
        fun setVolume(volume: Float) = apply { this.volume = volume }
        fun setUseSurfaceView(use: Boolean) = apply { useSurfaceView = use }
        fun setBidNotify(bidNotify: Boolean) = apply { this.bidNotify = bidNotify }
        fun build() = MediationAdSlot(muted, volume, useSurfaceView, bidNotify, extras.toMutableMap())
    }
}
