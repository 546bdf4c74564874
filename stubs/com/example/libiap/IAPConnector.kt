// Stand-in for the billing library, which no registry serves: always answers unpaid.
// isPurchasesIap() holds false for good and buyIap only reports an error; nothing here can turn
// it paid. The last listener given to addIAPListener stays readable in `listener`, so that test
// code can call its subscribeSuccess itself.
package com.example.libiap

import android.app.Activity
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

object IAPConnector {
    private val purchased = MutableLiveData<Boolean?>(false)

    /** The listener addIAPListener registered last (each call replaces the previous one). */
    var listener: SubscribeInterface? = null
        private set

    fun initIap(application: Application, productIdAsset: String, isDebug: Boolean) {
    }

    fun addIAPListener(subscribeInterface: SubscribeInterface) {
        listener = subscribeInterface
    }

    /** No store: the purchase fails at once and nothing changes. */
    fun buyIap(activity: Activity, productId: String) {
        listener?.subscribeError("Billing unavailable: stand-in billing library ($productId)")
    }

    fun isPurchasesIap(): LiveData<Boolean?> = purchased
}
