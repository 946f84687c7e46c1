/*
 * Robolectric tests for the app.report helpers: content decryption, signature and Android ID
 * checks, the foreground-time tracker, captcha image decoding, phone number rules, throttled
 * clicks, view capture and the log switch. Several of these objects are process-wide, so the tests
 * reset their state by reflection or restore it in finally blocks.
 */
package app.report

import android.app.Activity
import android.content.Context
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.View
import app.network.Repository
import c.q.n.N
import kotlinx.coroutines.runBlocking
import logging.LogSwitch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowLog
import start.Screens
import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
class ReportTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun decryptContentReadsTheEncryptedFormAndAnswersZeroOtherwise() {
        val text = "{\"imei\":\"860000000000001\"}"
        // Produced by N.e, so decryptContent gets a well-formed input to read back.
        val sealed = N.e(text)!!
        assertEquals(text, AesCipher.decryptContent(sealed))
        // Each damaged or rejected input below yields "0": empty text, a changed first character,
        // a 48-character prefix, a dropped tail, and three specific plaintexts.
        assertEquals("0", AesCipher.decryptContent(""))
        assertEquals("0", AesCipher.decryptContent("2" + sealed.substring(1)))
        assertEquals("0", AesCipher.decryptContent(sealed.substring(0, 48)))
        assertEquals("0", AesCipher.decryptContent(sealed.dropLast(4)))
        assertEquals("0", AesCipher.decryptContent(N.e("abcde")!!))
        assertEquals("0", AesCipher.decryptContent(N.e("9774d56d682e549c")!!))
        assertEquals("0", AesCipher.decryptContent(N.e("000000000")!!))
    }

    @Test
    fun deviceInfoSignatureAndAndroidId() {
        val info = shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName)
        info.signingInfo = Shadow.newInstanceOf(SigningInfo::class.java)
            .also { shadowOf(it).setSignatures(arrayOf(Signature("0a0b"))); shadowOf(it).setPastSigningCertificates(arrayOf(Signature("0a0b"))) }
        val sha = "E2:6E:7B:99:35:70:E3:5E:A1:7C:3C:E9:EF:34:4C:FD:0A:C5:5C:62"
        assertTrue(DeviceInfo.verifySignature(context, sha).isSuccess)
        // A mismatch fails with the actual SHA as its message.
        assertEquals(sha, DeviceInfo.verifySignature(context, "00").exceptionOrNull()?.message)
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        assertEquals("a1b2c3d4e5f60718", DeviceInfo.getAndroidId(context))
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "9774d56d682e549c")
        // This particular ANDROID_ID is answered with "0".
        assertEquals("0", DeviceInfo.getAndroidId(context))
        assertTrue(DeviceInfo.getDeviceFingerprint().matches(Regex("[0-9a-f]{32}")))
    }

    @Test
    fun activityTimeTrackerCountsForegroundSecondsOnceAndStartsOverWhenTheLastScreenCloses() {
        // A process-wide object: activities of earlier tests in this JVM may still count as started.
        ActivityTimeTracker::class.java.run {
            // A fresh counter and background flag, so only this test's activity counts.
            getDeclaredField("startedActivities").apply { isAccessible = true }.set(null, AtomicInteger())
            getDeclaredField("inBackground").apply { isAccessible = true }.setBoolean(null, true)
        }
        val looper = shadowOf(Looper.getMainLooper())
        val start = ActivityTimeTracker.getForegroundSeconds()
        val screen = Robolectric.buildActivity(Activity::class.java).setup()
        looper.idleFor(Duration.ofMillis(500))
        // 2.5 s in the foreground, broken by a stop and a restart, is expected to add 2 seconds.
        screen.pause().stop().restart().resume()
        looper.idleFor(Duration.ofMillis(2000))
        assertEquals(start + 2, ActivityTimeTracker.getForegroundSeconds())
        screen.pause().stop()
        // Three stopped seconds add nothing.
        looper.idleFor(Duration.ofSeconds(3))
        assertEquals(start + 2, ActivityTimeTracker.getForegroundSeconds())
        screen.destroy()
        // Destroying the last activity resets the total to 0.
        assertEquals(0, ActivityTimeTracker.getForegroundSeconds())
    }

    @Test
    fun captchaImageFromServerDecodes() {
        // Opened before the request and closed in finally, so it is closed even when an assertion
        // fails.
        val screens = Screens().apply { open() }
        try {
            val image = runBlocking { Repository.getImgCode() }.getOrThrow()
            val bitmap = BitmapDecoder.decodeBase64Image(image.captSrc)!!
            // The decoded captcha is 100 by 40, and a null string decodes to null.
            assertEquals(100, bitmap.width)
            assertEquals(40, bitmap.height)
            assertNull(BitmapDecoder.decodeBase64Image(null))
        } finally {
            screens.close()
        }
    }

    @Test
    fun phoneValidatorAndThrottledClicks() {
        assertTrue(PhoneValidator.isValidPhoneNumber("13800000000"))
        // Rejected: a 12 prefix, ten digits, and a comma.
        assertFalse(PhoneValidator.isValidPhoneNumber("12800000000"))
        assertFalse(PhoneValidator.isValidPhoneNumber("1380000000"))
        assertFalse(PhoneValidator.isValidPhoneNumber("1,800000000"))

        var clicks = 0
        val listener = object : ThrottledClickListener() {
            override fun onThrottledClick(view: View) { clicks++ }
        }
        val view = View(context)
        // Each round starts just past the 1000 ms window, so its first click counts and an
        // immediate second click is dropped.
        Thread.sleep(1001)
        listener.onClick(view)
        listener.onClick(view)
        assertEquals(1, clicks)
        Thread.sleep(1001)
        listener.onClick(view)
        assertEquals(2, clicks)
    }

    @Test
    fun viewSaverCapturesAndGivesNullWhenNothingIsSaved() {
        // layout gives the view a 20 by 10 size for captureView to copy.
        val view = View(context).apply { layout(0, 0, 20, 10) }
        val bitmap = ViewSaver.captureView(view)
        assertEquals(20, bitmap.width)
        assertEquals(10, bitmap.height)
        // A view that was never laid out saves nothing and returns null.
        assertNull(ViewSaver.saveToGallery(View(context), "empty"))
    }

    @Test
    fun loggerFollowsLogSwitch() {
        ShadowLog.clear()
        Logger.debug("T", "hidden")
        CrashLogger.logException(RuntimeException("quiet"))
        // With the switch off, neither tag gets any log entry.
        assertTrue(ShadowLog.getLogsForTag("T").isEmpty() && ShadowLog.getLogsForTag("Bugly").isEmpty())
        LogSwitch.setEnabled(true)
        try {
            // A null tag is logged under defaultTAG.
            Logger.debug(null, "shown")
            CrashLogger.logException(RuntimeException("boom"))
            assertEquals(Log.DEBUG, ShadowLog.getLogsForTag("defaultTAG").single().type)
            assertTrue(ShadowLog.getLogsForTag("Bugly").single { it.type == Log.ERROR }.msg.contains("boom"))
        } finally {
            // Restored because the switch is process-wide and other tests expect it off.
            LogSwitch.setEnabled(false)
        }
    }
}
