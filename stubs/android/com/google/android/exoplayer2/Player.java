// Part of the stand-in for the old ExoPlayer 2 API (com.google.android.exoplayer2) that the app calls;
// the served ExoPlayer versions lack it. A plain stand-in: it keeps the source, position and play
// state, and decodes nothing.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

public interface Player {

    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    long getCurrentPosition();

    void stop();

    void release();

    /**
     * Listener with empty callbacks; subclasses override what they need.
     */
    abstract class DefaultEventListener {

        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        }

        public void onPlayerError(ExoPlaybackException error) {
        }

        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }

        public void onPositionDiscontinuity(int reason) {
        }
    }
}
