// Stand-in for sectioned-recyclerview's SectionedViewHolder (com.afollestad.sectionedrecyclerview).
// The served library is built on the pre-AndroidX support RecyclerView; this one is on AndroidX.
package com.afollestad.sectionedrecyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SectionedViewHolder extends RecyclerView.ViewHolder {

    public SectionedViewHolder(View itemView) {
        super(itemView);
    }
}
