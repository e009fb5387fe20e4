/*
 * Sets up the whole process. It publishes itself through instance, starts Fresco with a Java-only
 * image pipeline, and keeps one interstitial that is loaded at start and reloaded after every
 * close. showInterstitial parks the caller's AdsListener in closedListener. The ad's close
 * callback calls that listener once and clears it before requesting the next ad.
 */
package com.evvorio.andtech.stylishkurtidesign.weddingdreesses

import android.app.Application
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.core.ImageTranscoderType
import com.facebook.imagepipeline.core.MemoryChunkType
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd

class ShadiApplication : Application() {

    private lateinit var interstitialAd: InterstitialAd
    private var closedListener: AdsListener? = null

    companion object {
        /**
         * Null until onCreate has run.
         */
        var instance: ShadiApplication? = null
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        // Java memory and transcoder, no native code: works on a device and on the JVM alike.
        val config = ImagePipelineConfig.newBuilder(this)
            .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
            .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
            .experiment().setNativeCodeDisabled(true)
            .build()
        Fresco.initialize(this, config, null, false)

        interstitialAd = InterstitialAd(this)
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id))
        interstitialAd.setAdListener(object : AdListener() {
            override fun onAdClosed() {
                closedListener?.onAdClosed()
                // Cleared so that each listener is told only once.
                closedListener = null
                interstitialAd.loadAd(AdRequest.Builder().build())
            }
        })
        interstitialAd.loadAd(AdRequest.Builder().build())
    }

    /**
     * Shows the interstitial and tells the listener once it closes, or at once when none is loaded.
     */
    fun showInterstitial(listener: AdsListener) {
        if (interstitialAd.isLoaded) {
            // Set before show(), so that a close reported during show() itself still reaches this
            // listener.
            closedListener = listener
            interstitialAd.show()
        } else {
            // With no ad ready the caller carries on at once, and closedListener is left as it
            // was.
            listener.onAdClosed()
        }
    }
}
