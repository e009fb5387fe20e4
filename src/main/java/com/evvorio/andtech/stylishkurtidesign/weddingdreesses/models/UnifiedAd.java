/*
 * A mutable holder for one ad row. MainActivity sets viewType to 1, 2 or 3 before any ad arrives.
 * nativeAd stays null until an ad is set into it, and isloadedAdd starts false.
 */
package com.evvorio.andtech.stylishkurtidesign.weddingdreesses.models;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * An ad slot in a list: its row type, and the native ad once one is loaded into it.
 */
public class UnifiedAd {
    private int viewType;
    private UnifiedNativeAd nativeAd;
    private boolean isloadedAdd;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public UnifiedNativeAd getNativeAd() {
        return nativeAd;
    }

    public void setNativeAd(UnifiedNativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    public boolean getIsloadedAdd() {
        return isloadedAdd;
    }

    public void setIsloadedAdd(boolean isloadedAdd) {
        this.isloadedAdd = isloadedAdd;
    }
}
