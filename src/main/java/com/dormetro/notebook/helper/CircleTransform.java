/*
 * Glide bitmap transformation that circle-crops images and names itself to Glide's caches by a
 * fixed string, so every instance counts as the same transformation.
 */
package com.dormetro.notebook.helper;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Glide transformation that crops the image to the largest centred circle (used for avatars).
 */
public class CircleTransform extends BitmapTransformation {

    private static final String ID = "com.dormetro.notebook.helper.CircleTransform";
    /**
     * CHARSET comes from Glide's Key interface; the bytes are computed once for all instances.
     */
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);

    /**
     * Glide 4 needs no context here; the callers pass one.
     */
    public CircleTransform(Context context) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object o) {
        // Instances hold no state, so any two are equal, and hashCode uses the same fixed ID to
        // stay consistent with that.
        return o instanceof CircleTransform;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }
}
