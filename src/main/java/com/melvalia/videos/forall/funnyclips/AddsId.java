/*
 * Holds the interstitial ad unit ID that both activities pass to setAdUnitId.
 */
package com.melvalia.videos.forall.funnyclips;

public class AddsId {
    public static String ADMOBINIT ="ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
}
