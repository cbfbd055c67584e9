/*
 * Top-level functions that forward a button and a value to RawBuyButton's setters, compiled into a
 * class named RawBuyButtonKt.
 */
@file:JvmName("RawBuyButtonKt")

package com.dorvoza.readawrite.ui.view.rawbuybutton

fun setDiscountPrice(rawBuyButton: RawBuyButton, discountInt: Float) {
    rawBuyButton.setDiscountPrice(discountInt)
}

fun setRbText(rawBuyButton: RawBuyButton, text: String?) {
    rawBuyButton.setRbText(text)
}

fun setType(rawBuyButton: RawBuyButton, type: RawBuyButton.BuyButtonType) {
    rawBuyButton.setType(type)
}
