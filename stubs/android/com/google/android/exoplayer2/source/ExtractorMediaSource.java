// Part of the stand-in for the old ExoPlayer 2 API (com.google.android.exoplayer2) that the app calls;
// the served ExoPlayer versions lack it. A plain stand-in: it keeps the source, position and play
// state, and decodes nothing.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

/**
 * A media file at a Uri.
 */
public final class ExtractorMediaSource {

    private final Uri mUri;

    private ExtractorMediaSource(Uri uri) {
        mUri = uri;
    }

    public Uri getUri() {
        return mUri;
    }

    /**
     * Nothing is read from the source, so the data source factory is not kept.
     */
    public static final class Factory {

        public Factory(DefaultDataSourceFactory dataSourceFactory) {
        }

        public ExtractorMediaSource createMediaSource(Uri uri) {
            return new ExtractorMediaSource(uri);
        }
    }
}
