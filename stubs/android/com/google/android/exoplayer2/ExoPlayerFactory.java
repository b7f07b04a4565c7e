// Part of the stand-in for the old ExoPlayer 2 API (com.google.android.exoplayer2) that the app calls;
// the served ExoPlayer versions lack it. A plain stand-in: it keeps the source, position and play
// state, and decodes nothing.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

public final class ExoPlayerFactory {

    private ExoPlayerFactory() {
    }

    public static SimpleExoPlayer newSimpleInstance(Context context, DefaultTrackSelector trackSelector) {
        return new SimpleExoPlayer();
    }
}
