package ads.result

/**
 * Sealed, so a `when` over configs must cover both subtypes.
 */
sealed class SdkConfig {
    data class Gromore(
        val appName: String,
        val appId: String,
        val debug: Boolean,
        val androidId: String
    ) : SdkConfig()

    data class Union(val appId: String) : SdkConfig()
}
