package ads.result

class SdkConfig {

    // 聚合广告 SDK 初始化所需的参数
    class GromoreConfig(
        val appName: String,
        val appId: String,
        val debug: Boolean,
        val androidId: String,
    )
}
