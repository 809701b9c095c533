// Stand-in for the Play billing client as it stood before version 4: not the real library and no
// billing service, only the members that Covid88 calls. Its store lives in memory and starts empty,
// so it answers unpaid: no purchase is owned, no product is offered, a purchase flow ends cancelled.
// Only test code puts products or purchases into it. Like the real client, it answers its
// listeners on the main thread after the call has returned.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

class BillingClient private constructor(private val purchasesListener: PurchasesUpdatedListener?) {

    object SkuType {
        const val SUBS = "subs"
    }

    class Builder(context: Context) {
        private var listener: PurchasesUpdatedListener? = null

        fun enablePendingPurchases() = this

        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }

        fun build() = BillingClient(listener)
    }

    fun startConnection(listener: BillingClientStateListener) =
        answer { listener.onBillingSetupFinished(BillingResult(OK)) }

    fun queryPurchases(skuType: String) =
        Purchase.PurchasesResult(BillingResult(OK), ownedPurchases.toMutableList())

    fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) {
        val found = offeredProducts.filter { it.sku in params.skusList }.toMutableList()
        answer { listener.onSkuDetailsResponse(BillingResult(OK), found) }
    }

    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        answer { purchasesListener?.onPurchasesUpdated(BillingResult(USER_CANCELED), null) }
        return BillingResult(OK)
    }

    fun acknowledgePurchase(
        params: AcknowledgePurchaseParams,
        listener: AcknowledgePurchaseResponseListener
    ) {
        val owned = ownedPurchases.any { it.purchaseToken == params.purchaseToken }
        answer { listener.onAcknowledgePurchaseResponse(BillingResult(if (owned) OK else ITEM_NOT_OWNED)) }
    }

    private fun answer(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post(block)
    }

    companion object {
        private const val OK = 0
        private const val USER_CANCELED = 1
        private const val ITEM_NOT_OWNED = 8

        /** The store's products on offer and purchases owned: empty unless a test fills them. */
        val offeredProducts = mutableListOf<SkuDetails>()
        val ownedPurchases = mutableListOf<Purchase>()

        fun newBuilder(context: Context) = Builder(context)
    }
}

class BillingResult(val responseCode: Int)

class Purchase(val sku: String, val purchaseState: Int, val purchaseToken: String) {
    object PurchaseState {
        const val PURCHASED = 1
    }

    class PurchasesResult(val billingResult: BillingResult, val purchasesList: MutableList<Purchase>?)
}

class SkuDetails(val sku: String, val price: String)

class SkuDetailsParams(val skuType: String, val skusList: List<String>) {
    class Builder {
        private var skuType = ""
        private var skusList = listOf<String>()

        fun setType(type: String) = apply { skuType = type }

        fun setSkusList(skus: List<String>) = apply { skusList = skus }

        fun build() = SkuDetailsParams(skuType, skusList)
    }

    companion object {
        fun newBuilder() = Builder()
    }
}

class BillingFlowParams(val skuDetails: SkuDetails?) {
    class Builder {
        private var skuDetails: SkuDetails? = null

        fun setSkuDetails(details: SkuDetails) = apply { skuDetails = details }

        fun build() = BillingFlowParams(skuDetails)
    }

    companion object {
        fun newBuilder() = Builder()
    }
}

class AcknowledgePurchaseParams(val purchaseToken: String) {
    class Builder {
        private var purchaseToken = ""

        fun setPurchaseToken(token: String) = apply { purchaseToken = token }

        fun build() = AcknowledgePurchaseParams(purchaseToken)
    }

    companion object {
        fun newBuilder() = Builder()
    }
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?)
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)

    fun onBillingServiceDisconnected()
}

fun interface SkuDetailsResponseListener {
    fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: MutableList<SkuDetails>?)
}

fun interface AcknowledgePurchaseResponseListener {
    fun onAcknowledgePurchaseResponse(billingResult: BillingResult)
}
