/*
 * Also called at once, with no ad shown, when no interstitial is loaded.
 */
package com.evvorio.andtech.stylishkurtidesign.weddingdreesses

/**
 * Told when the interstitial that ShadiApplication.showInterstitial showed is gone.
 */
interface AdsListener {
    fun onAdClosed()
}
