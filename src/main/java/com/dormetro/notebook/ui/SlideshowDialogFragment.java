/*
 * Shows a full-screen, swipeable dialog over a list of TimelineMedia taken from the arguments
 * ("album", "flag" and a start position). Images are drawn with Glide or LoadS3Image, and videos
 * play in an ExoPlayer attached to that page's SimpleExoPlayerView. Each page is tagged
 * "view"+position when it is created, so the page-change listener, releaseVideo and onResume can
 * find the visible page and its player. currentPosition (the selected page) and playerPosition
 * (the playback offset in ms) are shared by these callbacks and saved across recreation.
 * isOrientationChange decides whether releaseVideo only frees the player during a state save or
 * also dismisses the dialog.
 */
package com.dormetro.notebook.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alexvasilkov.gestures.views.GestureImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.dormetro.notebook.R;
import com.dormetro.notebook.app.AppLog;
import com.dormetro.notebook.utils.LoadS3Image;
import com.dormetro.notebook.web.response.TimelineMedia;

import java.io.File;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;

public class SlideshowDialogFragment extends DialogFragment {
    private ViewPager viewPager;
    private MyViewPagerAdapter myViewPagerAdapter;
    private TextView lblCount, lblClose;
    /**
     * Index into images of the selected page. It comes from the arguments or the saved state and
     * is updated in onPageSelected; PlayerEventListener compares it with the pager to decide
     * whether the spinner shows.
     */
    private int currentPosition;
    private ArrayList<TimelineMedia> images;
    private static final String CURRENT_POSITION = "current_position";
    private static final String PLAYER_POSITION = "player_position";
    /**
     * When "file", every mediaUrl is read as a local file path and shown as an image, whatever its
     * media type; a null value counts as not "file" in the adapter.
     */
    private String flag = "";
    /**
     * Offset passed to seekTo in prepareVideo. releaseVideo reads it from the player, and
     * onPageSelected resets it to 0, so only a restored or resumed video continues mid-way.
     */
    private long playerPosition = 0;
    private ProgressBar progressBar;
    /**
     * True from onSaveInstanceState until onResume; while it is true, releaseVideo keeps the
     * dialog open.
     */
    private boolean isOrientationChange = false;

    public static SlideshowDialogFragment newInstance() {
        return new SlideshowDialogFragment();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Set before releaseVideo so that call frees the player and stores its offset without
        // dismissing. putLong must come after it, because releaseVideo is what updates
        // playerPosition.
        isOrientationChange = true;
        releaseVideo();
        outState.putLong(PLAYER_POSITION, playerPosition);
        outState.putInt(CURRENT_POSITION, currentPosition);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_slideshow, container, false);
        if (savedInstanceState != null) {
            playerPosition = savedInstanceState.getLong(PLAYER_POSITION);
            currentPosition = savedInstanceState.getInt(CURRENT_POSITION);
        }
        viewPager = rootView.findViewById(R.id.viewpager);
        lblCount = rootView.findViewById(R.id.lbl_count);
        lblClose = rootView.findViewById(R.id.lbl_close);
        progressBar = rootView.findViewById(R.id.progress_bar);
        // The "album" list must be present, since images is used without a null check.
        images = getArguments().getParcelableArrayList("album");
        // The argument gives the first page; a recreated fragment keeps the restored page, so its
        // video is prepared at the restored playerPosition.
        if (savedInstanceState == null)
            currentPosition = getArguments().getInt(CURRENT_POSITION, 0);
        flag = getArguments().getString("flag");
        // With a single item, the counter keeps whatever text the layout gives it.
        if (images.size() > 1) {
            displayMetaInfo(currentPosition);
        }
        myViewPagerAdapter = new MyViewPagerAdapter();
        viewPager.setAdapter(myViewPagerAdapter);
        // The listener is added after setCurrentItem, so onPageSelected does not fire for the
        // first page; instantiateItem prepares that page's video itself, through its position ==
        // currentPosition check.
        viewPager.setCurrentItem(currentPosition);
        viewPager.addOnPageChangeListener(viewPagerPageChangeListener);
        // Clears the flag so that releaseVideo also dismisses the dialog after freeing the player.
        lblClose.setOnClickListener(v -> {
            isOrientationChange = false;
            releaseVideo();
        });
        return rootView;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Overriding back press replaces the default cancel, so the dialog closes only through
        // releaseVideo, after the current player has been released.
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                isOrientationChange = false;
                releaseVideo();
            }
        };
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set here because the dialog window exists only after onCreateDialog has run.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    /**
     * On page change in view pager photo will change and meta data will also change
     */
    ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            displayMetaInfo(position);
            currentPosition = position;
            // A newly selected video starts from 0 rather than from an offset saved for another
            // page.
            playerPosition = 0;
            AppLog.showErrorLog(position + "");
            if (images.get(position).getMediaType().equals("2")) {
                // Media type is video
                AppLog.showErrorLog(images.get(position).getMediaUrl());
                View currentPosView = viewPager.findViewWithTag("view" + position);
                // The page may not be created yet; then no player is prepared here. Neighbouring
                // video pages are inflated without a player, so this is where they get one.
                if (currentPosView == null) return;
                SimpleExoPlayerView videoViewPreview = currentPosView.findViewById(R.id.video_view);
                videoViewPreview.setVisibility(View.VISIBLE);
                prepareVideo(videoViewPreview, position);
            } else if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    };

    /**
     * Releases any player already on the view, builds a new SimpleExoPlayer with adaptive track
     * selection, seeks to playerPosition, attaches a PlayerEventListener and prepares an extractor
     * source for the item's URL. playWhenReady is not set here.
     */
    public void prepareVideo(SimpleExoPlayerView videoViewPreview, int listPosition) {
        // Prevents two players on one view, for example when onResume re-prepares a page that the
        // adapter had already prepared.
        Player oldPlayer = videoViewPreview.getPlayer();
        if (oldPlayer != null) {
            oldPlayer.release();
        }
        // 1. Create a default TrackSelector
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                new AdaptiveTrackSelection.Factory(bandwidthMeter);
        DefaultTrackSelector trackSelector =
                new DefaultTrackSelector(videoTrackSelectionFactory);

        // 2. Create the player
        SimpleExoPlayer videoPlayer =  ExoPlayerFactory.newSimpleInstance(getActivity(), trackSelector);
        videoViewPreview.setPlayer(videoPlayer);
        AppLog.showErrorLog("player position"+playerPosition);

        // Seeking before prepare means the offset takes effect once the source loads.
        videoPlayer.seekTo(playerPosition);
        ExtractorMediaSource videoSource = null;
        videoPlayer.addListener(new PlayerEventListener());
        // Measures bandwidth during playback.
        DefaultBandwidthMeter bandwidthMeter1 = new DefaultBandwidthMeter();
// Produces DataSource instances through which media data is loaded.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(getActivity(),
                Util.getUserAgent(getActivity(), "yourApplicationName"), bandwidthMeter1);

        String mediaUrl = images.get(listPosition).getMediaUrl();
        // URLs containing "notebook-media-v3" are resolved through Util.getPublicUrl using only
        // the last path segment, so ".../abc.mp4" passes "abc.mp4". If URISyntaxException is
        // thrown, videoSource stays null and the player is left unprepared.
        if (mediaUrl.contains("notebook-media-v3")) {
            try {
                URL url = com.dormetro.notebook.utils.Util.getPublicUrl(getActivity(),
                        mediaUrl.substring(mediaUrl.lastIndexOf("/") + 1), "2");
                videoSource = new ExtractorMediaSource.Factory(dataSourceFactory).
                        createMediaSource(Uri.parse(url.toURI().toString()));
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        } else {
            videoSource = new ExtractorMediaSource.Factory(dataSourceFactory).
                    createMediaSource(Uri.parse(images.get(listPosition).getMediaUrl()));
        }

// Prepare the player with the source.
        if (videoSource != null) {
            videoPlayer.prepare(videoSource);
        }
    }

    /**
     * Acts only on the pager's current page: if it holds a video, it stores the offset, then
     * stops, releases and detaches the player. After that it dismisses, unless a state save is in
     * progress.
     */
    public void releaseVideo() {
        int position = viewPager.getCurrentItem();
        if (position >= 0) {
            if (images.get(position).getMediaType().equals("2")) {
                View currentPosView = viewPager.findViewWithTag("view" + position);
                SimpleExoPlayerView videoViewPreview = currentPosView.findViewById(R.id.video_view);
                Player player = videoViewPreview.getPlayer();
                if (player != null) {
                    // The offset is read before release; onSaveInstanceState and the next
                    // prepareVideo depend on it.
                    playerPosition = player.getCurrentPosition();
                    player.stop();
                    player.release();
                    videoViewPreview.setPlayer(null);
                }
            }
        }
        if (!isOrientationChange) {
            dismiss();
        }
    }

    /**
     * One listener is attached to each player that prepareVideo creates; only playback state
     * changes are handled, to toggle the fragment-level spinner.
     */
    private class PlayerEventListener extends Player.DefaultEventListener {

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {

        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            if (progressBar == null) {
                return;
            }
            // The spinner shows only while buffering and only if the pager is still on
            // currentPosition; any other state, such as STATE_READY, hides it.
            if (playbackState == Player.STATE_BUFFERING && viewPager.getCurrentItem() == currentPosition) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPositionDiscontinuity(int reason) {

        }
    }

    /**
     * Updates the count
     */
    private void displayMetaInfo(int position) {
        // For example, position 0 in a 5-item album gives "1 of 5".
        lblCount.setText((position + 1) + " of " + images.size());
    }

    /**
     * Adapter for view pager, which adds fullscreen display of image
     */
    public class MyViewPagerAdapter extends PagerAdapter {

        private LayoutInflater layoutInflater;

        public MyViewPagerAdapter() {
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            layoutInflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.image_fullscreen_preview, container, false);
            // Other methods rely on this tag to find the page again.
            view.setTag("view" + position);
            final GestureImageView imageViewPreview = view.findViewById(R.id.image_preview);
            final SimpleExoPlayerView videoViewPreview = view.findViewById(R.id.video_view);
            // This is the page's own spinner, separate from the fragment-level progressBar field.
            final ProgressBar progressBar = view.findViewById(R.id.progress);
            // Local files skip both the memory cache and the disk cache, so the file is read again
            // each time the page is created.
            if (flag != null && flag.equals("file")) {
                imageViewPreview.setVisibility(View.VISIBLE);
                videoViewPreview.setVisibility(View.GONE);
                Glide.with(getActivity()).load(Uri.fromFile(new File(images.get(position).getMediaUrl())))
                        .apply(new RequestOptions().error(R.drawable.placeholder_image).skipMemoryCache(true).
                                diskCacheStrategy(DiskCacheStrategy.NONE)).
                        listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                progressBar.setVisibility(View.GONE);
                                // Returning false lets Glide go on to apply the error drawable or
                                // the loaded image.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                progressBar.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .into(imageViewPreview);
            } else if (images.get(position).getMediaType().equalsIgnoreCase("1")) {
                // Media type is image
                imageViewPreview.setVisibility(View.VISIBLE);
                videoViewPreview.setVisibility(View.GONE);
                AppLog.showErrorLog(images.get(position).getMediaUrl());
                // URLs with either bucket substring are loaded by the LoadS3Image task; the page
                // spinner is hidden at once rather than when that load finishes.
                if (images.get(position).getMediaUrl().contains("notebook-media-v3") || images.get(position).getMediaUrl().contains("sample-upload-bucket")) {
                    new LoadS3Image(getActivity(), imageViewPreview, images.get(position).getMediaUrl(), "1").execute();
                    progressBar.setVisibility(View.GONE);
                } else {
                    Glide.with(getActivity()).load(images.get(position).getMediaUrl())
                            .apply(new RequestOptions().error(R.drawable.placeholder_image)).
                            listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    progressBar.setVisibility(View.GONE);
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    progressBar.setVisibility(View.GONE);
                                    return false;
                                }
                            })
                            .into(imageViewPreview);
                }
            } else if (images.get(position).getMediaType().equalsIgnoreCase("2")) {
                // Media type is video
                imageViewPreview.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                // Only the first page or the selected page gets a player when it is created. For
                // example, opening at 3 prepares page 3, while pages 2 and 4 wait for
                // onPageSelected.
                if (position == 0 || position == currentPosition) {
                    videoViewPreview.setVisibility(View.VISIBLE);
                    prepareVideo(videoViewPreview, position);
                }
            }
            container.addView(view);
            return view;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Every page layout contains video_view, so a page scrolled out of range releases any
            // player it still holds before it is removed.
            SimpleExoPlayerView videoViewPreview = ((View) object).findViewById(R.id.video_view);
            Player player = videoViewPreview.getPlayer();
            if (player != null) {
                player.release();
                videoViewPreview.setPlayer(null);
            }
            container.removeView((View) object);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.MY_DIALOG);
    }

    @Override
    public void onResume() {
        // Allows rotation, which leads into the save-and-recreate path.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        super.onResume();
        // A recreated instance starts with the flag false and prepares its video in the adapter.
        // This branch covers the same instance resuming after a save, re-preparing the current
        // video at the stored offset; pages in "file" mode never have a player.
        if (isOrientationChange) {
            isOrientationChange = false;
            int position = viewPager.getCurrentItem();
            View currentPosView = viewPager.findViewWithTag("view" + position);
            if (currentPosView != null && !"file".equals(flag)
                    && images.get(position).getMediaType().equals("2")) {
                prepareVideo(currentPosView.findViewById(R.id.video_view), position);
            }
        }
    }
}
