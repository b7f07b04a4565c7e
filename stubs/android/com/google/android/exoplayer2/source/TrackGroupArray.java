// Part of the stand-in for the old ExoPlayer 2 API (com.google.android.exoplayer2) that the app calls;
// the served ExoPlayer versions lack it. A plain stand-in: it keeps the source, position and play
// state, and decodes nothing.
package com.google.android.exoplayer2.source;

/**
 * The tracks of a source; the stand-in reads no tracks, so it is only the listener's parameter type.
 */
public final class TrackGroupArray {
}
