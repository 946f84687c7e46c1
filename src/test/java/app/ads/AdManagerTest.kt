package app.ads

import android.app.Activity
import android.view.ViewGroup
import ads.callback.AdLoadCallback
import ads.callback.RewardResult
import ads.callback.RewardShowCallback
import ads.result.FullScreenVideoResult
import ads.result.FullVideoLoad
import ads.result.RewardRequest
import ads.result.RewardVideoResult
import app.network.Repository
import com.question.spring.MApplication
import config.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The GDT paths and the error branches of AdManager, on the ad SDK stand-ins (unit ids of digits fill). */
@RunWith(RobolectricTestRunner::class)
class AdManagerTest {
    private val events = mutableListOf<String>()
    private lateinit var activity: Activity

    private val shown = object : RewardShowCallback {
        override fun show() { events += "show" }
        override fun onReward(reward: RewardResult) { events += "reward ${reward.money} ${reward.adn} ${reward.transId.isNotEmpty()}" }
        override fun onClose(closed: Boolean) { events += "close $closed" }
        override fun onError(code: Int?, message: String?) { events += "error $code" }
    }

    private fun <T> loaded(show: (T) -> Unit) = object : AdLoadCallback<T> {
        override fun onSuccess(ad: T) = show(ad)
        override fun onFail(code: String, message: String) { events += "fail $code" }
    }

    private fun closeAd() = activity.findViewById<ViewGroup>(android.R.id.content).let { it.getChildAt(it.childCount - 1).performClick() }

    @Before
    fun setUp() {
        AdSdkInitializer.setInitialized(false)
        Repository.saveAppId("5600001")
        (RuntimeEnvironment.getApplication() as MApplication).initSdks()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @Test
    fun rewardVideoNeedsAUserAndReportsEcpmAndTransIdOnBothPlatforms() {
        val requests = listOf(RewardRequest.GromoreRewardRequest("101", "x"), RewardRequest.UnionRewardRequest("101", "x"))
        requests.forEach { AdManager.loadRewardAd(activity, it, loaded { events += "loaded" }) }
        assertEquals(listOf("fail 404", "fail 404"), events)
        AppConfig.setUserId(7)
        // The second GDT load comes from a new screen, as after a new login: it shows there.
        for ((request, adn) in (requests + requests[1]).zip(listOf("pangle", "gdt", "gdt"))) {
            events.clear()
            activity = Robolectric.buildActivity(Activity::class.java).setup().get()
            AdManager.loadRewardAd(activity, request, loaded<RewardVideoResult> { AdManager.showRewardAd(activity, it, shown) })
            closeAd()
            assertEquals(listOf("show", "reward 100 $adn true", "close true"), events)
        }
    }

    @Test
    fun gdtInterstitialShowsAndClosesAndAnEmptyUnitFails() {
        AdManager.loadFullVideoAd(activity, FullVideoLoad.GdtFullVideoLoad("102"), loaded<FullScreenVideoResult> {
            AdManager.showFullVideoAd(activity, it, shown)
        })
        closeAd()
        AdManager.loadFullVideoAd(activity, FullVideoLoad.PangleFullVideoLoad(""), loaded { events += "loaded" })
        assertEquals(listOf("show", "close true", "fail 40000"), events)
    }
}
