/*
 * Start-up settings for two ad SDK setups; GromoreConfig feeds AdSdkInitializer, UnionConfig holds
 * only an app id.
 */
package ads.result

sealed class SdkConfig {

    // 聚合广告 SDK 初始化所需的参数
    data class GromoreConfig(
        val appName: String,
        val appId: String,
        val debug: Boolean,
        val androidId: String,
    ) : SdkConfig()

    data class UnionConfig(val appId: String) : SdkConfig()
}
