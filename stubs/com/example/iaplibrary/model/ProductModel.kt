// Stand-in for the billing library, which no registry serves: the product a purchase reports.
package com.example.iaplibrary.model

data class ProductModel(val productId: String)
