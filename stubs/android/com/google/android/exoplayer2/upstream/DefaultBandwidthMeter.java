// Part of the stand-in for the old ExoPlayer 2 API (com.google.android.exoplayer2) that the app calls;
// the served ExoPlayer versions lack it. A plain stand-in: it keeps the source, position and play
// state, and decodes nothing.
package com.google.android.exoplayer2.upstream;

/**
 * Nothing is downloaded by the stand-in, so there is no bandwidth to measure.
 */
public final class DefaultBandwidthMeter {
}
