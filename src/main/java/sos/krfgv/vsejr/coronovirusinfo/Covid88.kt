/*
 * Runs a subscription screen. On creation it builds a Play Billing client, wires two link texts
 * and a buy button, then starts the connection. When setup reports a zero response code, a
 * subscription query decides the path: a purchased subscription with the product id opens ploxeme
 * and finishes this screen; otherwise a looping video plays, the bypass view is hidden and the
 * product's details are fetched to fill in prices. The buy button needs those fetched details
 * first. A completed purchase is acknowledged, and only a zero acknowledgement code moves on to
 * ploxeme.
 */
package sos.krfgv.vsejr.coronovirusinfo

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import android.widget.VideoView

import androidx.appcompat.app.AppCompatActivity

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.bumptech.glide.Glide

import sos.krfgv.vsejr.R
import sos.krfgv.vsejr.package8Mods5qascv.package16Mods5qascv.ploxeme

@Suppress("DEPRECATION")
class Covid88 : AppCompatActivity(), PurchasesUpdatedListener,
    BillingClientStateListener, AcknowledgePurchaseResponseListener {

    private lateinit var videoView: VideoView
    private lateinit var billingClient: BillingClient
    /**
     * Stays null until the asynchronous details query returns the matching product, so taps on the
     * buy button before that, or after a failed query, only show the toast.
     */
    private var skuDetails: SkuDetails? = null

    /**
     * videoView is assigned after the billing connection starts, so the setup callback that leads
     * to playVideo must arrive after this method returns.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.covidvosemvosem)
        setupBilling()
        videoView = findViewById(R.id.murvidchik)
        createAnimation()
    }

    private fun createAnimation() {
        Glide.with(this).load(R.drawable.dhhe78v88whh).into(findViewById<ImageView>(R.id.mmmimg))
        findViewById<RelativeLayout>(R.id.btnami).setOnClickListener { purchase() }
    }

    private fun playVideo() {
        videoView.setVideoURI(videoUri())
        // Playback waits for the prepared callback, and looping restarts the clip at its end
        // without a completion listener.
        videoView.setOnPreparedListener { mediaPlayer ->
            mediaPlayer.isLooping = true
            mediaPlayer.start()
        }
    }

    /**
     * Builds an android.resource URI from the package name and the raw resource id, so VideoView
     * can open the clip bundled in the app.
     */
    private fun videoUri() = Uri.parse("android.resource://${packageName}/${R.raw.delamy}")

    private fun purchase() {
        skuDetails?.let {
            billingClient.launchBillingFlow(
                this,
                BillingFlowParams.newBuilder().setSkuDetails(it).build()
            ) ?: showToast(getString(R.string.jdkksoo9))
        } ?: showToast(getString(R.string.jdkksoo9))
    }

    private fun showToast(text: String) =
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show()

    private fun setupListeners() {
        findViewById<TextView>(R.id.cjjjdj).setOnClickListener {
            openUrl(Uri.parse(getString(R.string.djj388c888w)))
        }
        findViewById<TextView>(R.id.chjjjjd2).setOnClickListener {
            openUrl(Uri.parse(getString(R.string.ammdj848)))
        }
        billingClient.startConnection(this)
    }

    private fun setupBilling() {
        billingClient = BillingClient
            .newBuilder(this)
            .enablePendingPurchases()
            .setListener(this)
            .build()
        // Must follow the build above, because setupListeners calls startConnection on
        // billingClient, and reading the lateinit field before assignment throws.
        setupListeners()
    }

    private fun openMain() {
        startActivity(Intent(this, ploxeme::class.java))
        finish()
    }

    /**
     * On a zero response code, each purchase with the product id in PURCHASED state is
     * acknowledged with this activity as the listener. Pending purchases and other ids are
     * skipped, and a null list does nothing.
     */
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        if (billingResult.responseCode == 0)
            purchases?.forEach {
                if (it.sku == "shokolapki" &&
                    it.purchaseState == Purchase.PurchaseState.PURCHASED
                ) billingClient.acknowledgePurchase(
                    AcknowledgePurchaseParams
                        .newBuilder()
                        .setPurchaseToken(it.purchaseToken)
                        .build(),
                    this
                )
            }
    }

    override fun onBillingSetupFinished(
        p0: BillingResult
    ) {
        if (p0.responseCode == 0)
            checkSubscription()
    }

    /**
     * Left empty, so a dropped connection is not retried here and the screen keeps its current
     * state.
     */
    override fun onBillingServiceDisconnected() {}

    /**
     * queryPurchases returns its result directly rather than through a callback, so isSubscribed
     * is settled before the branch below. One matching PURCHASED entry among several is enough to
     * open the main screen.
     */
    private fun checkSubscription() {
        var isSubscribed = false
        billingClient
            .queryPurchases(BillingClient.SkuType.SUBS)
            .also { purchases ->
                purchases.purchasesList?.forEach {
                    if (it.sku == "shokolapki" &&
                        it.purchaseState == Purchase.PurchaseState.PURCHASED
                    ) isSubscribed = true
                }
            }
        if (isSubscribed) openMain() else showVideo()
    }

    private fun showVideo() {
        playVideo()
        hideBypass()
    }

    private fun hideBypass() {
        findViewById<View>(R.id.bypass).visibility = View.GONE
        // The details arrive in a callback. Only the entry whose id matches is stored, and that
        // stored entry is what purchase() later launches.
        billingClient.querySkuDetailsAsync(
            SkuDetailsParams.newBuilder().setType(BillingClient.SkuType.SUBS)
                .setSkusList(listOf("shokolapki")).build()
        ) { billingResult, list ->
            if (billingResult.responseCode == 0)
                list?.forEach {
                    if (it.sku == "shokolapki") {
                        skuDetails = it
                        updatePrices(it)
                    }
                }
        }
    }

    // Puts the store price in place of the placeholder price in both texts.
    private fun updatePrices(skuDetails: SkuDetails) {
        // For a store price such as 4,99 €, every exact "$29.99" in the resource text becomes
        // "4,99 €"; a text without that exact substring stays unchanged.
        findViewById<TextView>(R.id.reolls).text =
            getString(R.string.diifiiiis).replace("\$29.99", skuDetails.price)
        findViewById<TextView>(R.id.reollsTitle).text =
            getString(R.string.jfuueuu).replace("\$29.99", skuDetails.price)
    }

    override fun onAcknowledgePurchaseResponse(
        p0: BillingResult
    ) {
        // Only a successful acknowledgement unlocks the main screen; a failed one leaves the user
        // here with no message.
        if (p0.responseCode == 0)
            openMain()
    }

    private fun openUrl(uri: Uri) =
        startActivity(Intent(Intent.ACTION_VIEW, uri).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        })
}
