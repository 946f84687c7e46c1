/*
 * Picks the ad network, Gromore when AppConfig has none saved, and stores the login token through
 * AppConfig.
 */
package adconfig

import com.common.module.logic.bean.AdPlatform
import config.AppConfig

object AdConfig {
    /**
     * Repository.saveAdnUnion 保存的广告平台，未保存时按 Gromore
     */
    fun adPlatform(): String = AppConfig.getAdnUnion().ifEmpty { AdPlatform.Gromore.platform }

    fun saveToken(token: String) {
        AppConfig.setToken(token)
    }
}
