// Stand-in for the billing library, which no registry serves: the purchase listener.
// The stand-in IAPConnector only ever calls subscribeError.
package com.example.libiap

import com.example.iaplibrary.model.ProductModel

interface SubscribeInterface {
    fun subscribeSuccess(productModel: ProductModel)

    fun subscribeError(error: String)
}
