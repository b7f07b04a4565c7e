// Part of the stand-in for the old ExoPlayer 2 API (com.google.android.exoplayer2) that the app calls;
// the served ExoPlayer versions lack it. A plain stand-in: it keeps the source, position and play
// state, and decodes nothing.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.ExtractorMediaSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the prepared source, the position and the play state. prepare() makes the player READY at
 * once (nothing is loaded or decoded) and stop() makes it IDLE; listeners hear each state change.
 */
public class SimpleExoPlayer implements Player {

    private final List<DefaultEventListener> mListeners = new ArrayList<>();
    private ExtractorMediaSource mMediaSource;
    private long mPosition;
    private boolean mPlayWhenReady;
    private int mPlaybackState = STATE_IDLE;
    private boolean mReleased;

    SimpleExoPlayer() {
    }

    public void addListener(DefaultEventListener listener) {
        mListeners.add(listener);
    }

    public void prepare(ExtractorMediaSource mediaSource) {
        mMediaSource = mediaSource;
        setPlaybackState(STATE_READY);
    }

    public ExtractorMediaSource getMediaSource() {
        return mMediaSource;
    }

    public void seekTo(long positionMs) {
        mPosition = positionMs;
    }

    @Override
    public long getCurrentPosition() {
        return mPosition;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        mPlayWhenReady = playWhenReady;
        for (DefaultEventListener listener : new ArrayList<>(mListeners)) {
            listener.onPlayerStateChanged(mPlayWhenReady, mPlaybackState);
        }
    }

    public boolean getPlayWhenReady() {
        return mPlayWhenReady;
    }

    public int getPlaybackState() {
        return mPlaybackState;
    }

    @Override
    public void stop() {
        setPlaybackState(STATE_IDLE);
    }

    /**
     * Drops the source and the listeners; a released player reports nothing more.
     */
    @Override
    public void release() {
        mReleased = true;
        mMediaSource = null;
        mListeners.clear();
        mPlaybackState = STATE_IDLE;
    }

    private void setPlaybackState(int state) {
        if (mReleased || mPlaybackState == state) {
            return;
        }
        mPlaybackState = state;
        for (DefaultEventListener listener : new ArrayList<>(mListeners)) {
            listener.onPlayerStateChanged(mPlayWhenReady, mPlaybackState);
        }
    }
}
