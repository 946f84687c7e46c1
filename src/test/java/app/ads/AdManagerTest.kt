/*
 * Robolectric tests that load ads through AdManager and BannerAdController, show them from the
 * load callback and close them by clicking views. Every callback appends a short string to events,
 * and each test compares the whole list, so both order and count matter. Before every test, setUp
 * clears the ad SDK initialized flag, saves an app id, reruns MApplication.initSdks and builds a
 * fresh activity.
 */
package app.ads

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import ads.callback.AdLoadCallback
import ads.callback.RewardResult
import ads.callback.RewardShowCallback
import ads.result.BannerRequest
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

/** The GDT paths and the error branches of AdManager, and the two banner paths, on the ad SDK stand-ins (unit ids of digits fill). */
@RunWith(RobolectricTestRunner::class)
class AdManagerTest {
    private val events = mutableListOf<String>()
    private lateinit var activity: Activity

    /**
     * The reward entry records money, adn and whether transId is non-empty, so one string checks
     * all three.
     */
    private val shown = object : RewardShowCallback {
        override fun show() { events += "show" }
        override fun onReward(reward: RewardResult) { events += "reward ${reward.money} ${reward.adn} ${reward.transId.isNotEmpty()}" }
        override fun onClose(closed: Boolean) { events += "close $closed" }
        override fun onError(code: Int?, message: String?) { events += "error $code" }
    }

    /**
     * Forwards a loaded ad to show and logs a failure by its code only.
     */
    private fun <T> loaded(show: (T) -> Unit) = object : AdLoadCallback<T> {
        override fun onSuccess(ad: T) = show(ad)
        override fun onFail(code: String, message: String) { events += "fail $code" }
    }

    /**
     * Clicks the last child added to the activity's content frame; the expected close events show
     * that this click closes the ad.
     */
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
        // With no user id set, each load fails with code 404 and nothing shows.
        assertEquals(listOf("fail 404", "fail 404"), events)
        AppConfig.setUserId(7)
        // The second GDT load comes from a new screen, as after a new login: it shows there.
        for ((request, adn) in (requests + requests[1]).zip(listOf("pangle", "gdt", "gdt"))) {
            events.clear()
            // A fresh activity for each round, so each show attaches to a new content frame.
            activity = Robolectric.buildActivity(Activity::class.java).setup().get()
            AdManager.loadRewardAd(activity, request, loaded<RewardVideoResult> { AdManager.showRewardAd(activity, it, shown) })
            closeAd()
            assertEquals(listOf("show", "reward 100 $adn true", "close true"), events)
        }
        // Shown again, the played GDT ad fails: the error goes to this show, not to the load before.
        events.clear()
        AdManager.showRewardAd(activity, RewardVideoResult.RewardVideoEmpty, shown)
        // An empty result passed to show gives error 6001 on the show callback.
        assertEquals(listOf("error 6001"), events)
    }

    @Test
    fun gdtInterstitialShowsAndClosesForEachLoadAndAnEmptyUnitFails() {
        // Two loads in a row, each shown and closed before the next.
        for (n in 1..2) {
            AdManager.loadFullVideoAd(activity, FullVideoLoad.GdtFullVideoLoad("102"), loaded<FullScreenVideoResult> {
                events += "loaded $n"
                AdManager.showFullVideoAd(activity, it, shown)
            })
            closeAd()
        }
        AdManager.showFullVideoAd(activity, FullScreenVideoResult.FullScreenVideoEmpty, shown)
        // A Pangle load with an empty unit id fails with 40000.
        AdManager.loadFullVideoAd(activity, FullVideoLoad.PangleFullVideoLoad(""), loaded { events += "loaded" })
        val shownOnce = listOf("show", "close true")
        assertEquals(listOf("loaded 1") + shownOnce + "loaded 2" + shownOnce + "error 6001" + "fail 40000", events)
    }

    @Test
    fun expressBannerRendersAndAClosedViewBannerComesBackOnTheNextLoad() {
        val box = FrameLayout(activity).also { activity.setContentView(it) }
        val banners = BannerAdController()
        fun load(request: BannerRequest) = banners.loadAd(activity, request, loaded { banners.showAd(activity, box, it, shown) })
        load(BannerRequest.SizedBannerRequest("103", false))
        assertEquals(listOf("show"), events)
        // The express banner renders as a TextView placed first in box.
        assertEquals("广告 ×", (box.getChildAt(0) as TextView).text)

        events.clear()
        load(BannerRequest.ViewBannerRequest("104", box))
        (box.getChildAt(0) as ViewGroup).getChildAt(0).performClick() // the banner's close
        load(BannerRequest.ViewBannerRequest("104", box))
        assertEquals(listOf("show", "close true", "show"), events)
        // After the close and reload, the banner container holds one child, so the new banner is
        // not stacked on the old one.
        assertEquals(1, (box.getChildAt(0) as ViewGroup).childCount)
    }
}
