/* Stand-in for the Google Mobile Ads SDK, which no registry here serves: only what the app calls. */
package com.google.android.gms.ads;

/** What a native ad's media view shows; the stand-in's ads carry no video. */
public final class MediaContent {
}
