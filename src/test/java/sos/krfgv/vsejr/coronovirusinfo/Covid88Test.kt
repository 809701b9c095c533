/*
 * Drives Covid88 against BillingClient's in-memory store: a test fills offeredProducts or
 * ownedPurchases, builds the activity, lets the main looper deliver the store's posted answers,
 * then checks views, toasts or the next started activity. Owning a purchased "shokolapki" leads to
 * ploxeme being started and Covid88 finishing, while any other state leaves the activity open.
 */
package sos.krfgv.vsejr.coronovirusinfo

import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import sos.krfgv.vsejr.R
import sos.krfgv.vsejr.package8Mods5qascv.package16Mods5qascv.ploxeme
import sos.krfgv.vsejr.waitFor

@RunWith(RobolectricTestRunner::class)
class Covid88Test {
    private val purchased = Purchase.PurchaseState.PURCHASED
    /**
     * PurchaseState names only PURCHASED (1), so the pending state is the bare number 2; the tests
     * need only that it differs from PURCHASED.
     */
    private val pending = 2

    @After
    fun emptyStore() {
        // Both lists live in the companion object and outlast each test, so without clearing them
        // a purchase from one test would open the start screen in the next.
        BillingClient.offeredProducts.clear()
        BillingClient.ownedPurchases.clear()
    }

    private fun start(): Covid88 {
        val activity = Robolectric.buildActivity(Covid88::class.java).setup().get()
        // A condition that is already true idles the main looper once, delivering the connection
        // and product answers the store posted.
        waitFor { true }
        return activity
    }

    private fun assertStartScreenOpened(activity: Covid88) {
        // nextStartedActivity consumes the intent, and the safe calls turn "nothing started" into
        // a failed comparison instead of a crash.
        assertEquals(ploxeme::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun opensItsLayoutLoadsThePictureAndConnects() {
        val activity = start()
        assertEquals(R.id.murvidchik, shadowOf(activity).contentView.findViewById<View>(R.id.murvidchik).id)
        waitFor { activity.findViewById<ImageView>(R.id.mmmimg).drawable != null }
        // The subscription check runs only once the connection has succeeded.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.bypass).visibility)
    }

    @Test
    fun unpaidPlaysTheLoopingClipAndPaidOpensTheStartScreen() {
        val unpaid = start()
        val video = shadowOf(unpaid.findViewById<VideoView>(R.id.murvidchik))
        assertEquals("android.resource://sos.krfgv.vsejr/${R.raw.delamy}", video.videoURIString)
        // ShadowMediaPlayer only prepares sources it knows, so the clip's URI is registered with a
        // 1000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.videoURIString), MediaInfo(1000, 0))
        val player = MediaPlayer().apply { setDataSource(video.videoURIString); prepare() }
        // Robolectric's VideoView creates no player, so the test prepares one and hands it to the
        // activity's listener, which must make it loop and play.
        video.onPreparedListener.onPrepared(player)
        assertTrue(player.isLooping && player.isPlaying)
        assertEquals(View.GONE, unpaid.findViewById<View>(R.id.bypass).visibility)
        assertNull(shadowOf(unpaid).nextStartedActivity)

        // The purchase is added before this second activity starts, so the store's purchase query
        // already returns it.
        BillingClient.ownedPurchases.add(Purchase("shokolapki", purchased, "token"))
        assertStartScreenOpened(start())
    }

    @Test
    fun showsTheStorePriceInBothTexts() {
        BillingClient.offeredProducts.add(SkuDetails("shokolapki", "4,99 €"))
        val activity = start()
        val offer = activity.findViewById<TextView>(R.id.reolls).text.toString()
        val title = activity.findViewById<TextView>(R.id.reollsTitle).text.toString()
        assertEquals(activity.getString(R.string.diifiiiis).replace("\$29.99", "4,99 €"), offer)
        assertEquals(activity.getString(R.string.jfuueuu).replace("\$29.99", "4,99 €"), title)
        assertFalse(offer.contains("\$29.99") || title.contains("\$29.99"))
    }

    @Test
    fun subscribeWithoutAProductShowsAToastElseStartsTheFlow() {
        val withoutProduct = start()
        withoutProduct.findViewById<View>(R.id.btnami).performClick()
        assertEquals(withoutProduct.getString(R.string.jdkksoo9), ShadowToast.getTextOfLatestToast())

        ShadowToast.reset()
        BillingClient.offeredProducts.add(SkuDetails("shokolapki", "4,99 €"))
        val withProduct = start()
        withProduct.findViewById<View>(R.id.btnami).performClick()
        // launchBillingFlow posts a USER_CANCELED update with no purchases; after it runs, the
        // activity must show no toast, start nothing and stay open.
        waitFor { true }
        assertEquals(0, ShadowToast.shownToastCount())
        assertNull(shadowOf(withProduct).nextStartedActivity)
        assertFalse(withProduct.isFinishing)
    }

    @Test
    fun onlyAPurchasedSubscriptionIsAcknowledgedAndOpensTheStartScreen() {
        // Neither counts: one is purchased but under another sku, the other has the right sku but
        // is pending.
        val others = mutableListOf(Purchase("other", purchased, "t1"), Purchase("shokolapki", pending, "t2"))
        BillingClient.ownedPurchases.addAll(others)
        val activity = start()
        activity.onPurchasesUpdated(BillingResult(0), others)
        waitFor { true }
        assertNull(shadowOf(activity).nextStartedActivity)

        val bought = Purchase("shokolapki", purchased, "t3")
        // The token must be in ownedPurchases, or acknowledgePurchase answers ITEM_NOT_OWNED
        // instead of OK.
        BillingClient.ownedPurchases.add(bought)
        activity.onPurchasesUpdated(BillingResult(0), mutableListOf(bought))
        waitFor { true }
        assertStartScreenOpened(activity)
    }

    @Test
    fun linksOpenThePolicyAndTermsAddresses() {
        val activity = start()
        for ((view, address) in listOf(R.id.cjjjdj to R.string.djj388c888w, R.id.chjjjjd2 to R.string.ammdj848)) {
            activity.findViewById<View>(view).performClick()
            // Consuming the intent on each pass keeps the second link from seeing the first one's
            // intent.
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals(Uri.parse(activity.getString(address)), intent.data)
        }
    }
}
