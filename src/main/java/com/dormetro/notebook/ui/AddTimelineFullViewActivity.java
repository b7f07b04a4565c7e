/*
 * Shows a vertical list of picked media Uris passed in through the "list" extra, scrolled to the
 * index given by the "flag" extra, and hands that list back as the activity result when the user
 * leaves. setUp reads both extras and wires the adapter. The adapter calls back into onClickItem,
 * which opens a slideshow dialog for the tapped item alone. mediaFiles is the shared state: it is
 * filled from the intent, shown by the adapter and returned under "list" by onBackPressed.
 */
package com.dormetro.notebook.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dormetro.notebook.R;
import com.dormetro.notebook.adapter.parents.AddtimelineFullViewAdapter;
import com.dormetro.notebook.web.response.TimelineMedia;

import java.util.ArrayList;

public class AddTimelineFullViewActivity extends BaseActivity implements AddtimelineFullViewAdapter.Callback {
    private AddtimelineFullViewAdapter adapter;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Replaced by the intent's list in setUp; the adapter receives this same list object, and
     * onBackPressed returns whatever the field holds at that moment.
     */
    ArrayList<Uri> mediaFiles = new ArrayList<Uri>();
    /**
     * Row to scroll to when the screen opens; it is 1 when the caller sets no "flag" extra.
     */
    int selectImage;

    public static Intent getStartIntent(Context context) {

        return new Intent(context, AddTimelineFullViewActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_timeline_fullview);
        ButterKnife.bind(this);
        setupUI(findViewById(R.id.main_parent));
        setUp();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow goes through onBackPressed, so the list is still returned to the
        // caller.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Leaving always reports RESULT_OK with the current list under "list", so the caller gets
        // the list back even when nothing changed.
        Intent resultIntent = new Intent();
        resultIntent.putExtra("list", mediaFiles);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    @Override
    protected void setUp() {
        setUpToolbar();
        Intent intent = getIntent();
        mediaFiles = intent.getParcelableArrayListExtra("list");
        selectImage = intent.getIntExtra("flag", 1);
        adapter = new AddtimelineFullViewAdapter(this, mediaFiles);
        adapter.setCallback(this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(mLayoutManager);
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        recyclerview.setAdapter(adapter);
        // Opens at the requested index; with no "flag" extra this is position 1, the second row.
        recyclerview.scrollToPosition(selectImage);
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.update_status));
        }
    }

    @Override
    public void onClickItem(int position) {
        SlideshowDialogFragment newFragment = SlideshowDialogFragment.newInstance();
        Bundle bundle = new Bundle();
        // The dialog gets a one-item album built from the tapped Uri, so its start position is
        // always 0.
        bundle.putParcelableArrayList("album", convertToStringList(mediaFiles.get(position)));
        bundle.putInt("current_position", 0);
        bundle.putString("flag", "image");
        newFragment.setArguments(bundle);
        newFragment.show(getSupportFragmentManager(), "Sample Fragment");
    }

    private ArrayList<TimelineMedia> convertToStringList(Uri mImagePath) {
        ArrayList<TimelineMedia> mediaurl = new ArrayList<TimelineMedia>();
        TimelineMedia mDetails = new TimelineMedia();
        mDetails.setMediaUrl(mImagePath.toString());
        // The adapter decides the type: a result of 1 maps to media type "1", and any other value
        // maps to "2".
        if (adapter.getMediaType(mImagePath) == 1) {
            mDetails.setMediaType("1");
        } else {
            mDetails.setMediaType("2");
        }
        mediaurl.add(mDetails);
        return mediaurl;
    }
}
