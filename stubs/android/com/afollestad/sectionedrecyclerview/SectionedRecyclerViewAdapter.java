// Stand-in for sectioned-recyclerview's SectionedRecyclerViewAdapter (com.afollestad.sectionedrecyclerview).
// The served library is built on the pre-AndroidX support RecyclerView; this one is on AndroidX.
// The flat list is, for each section, a header followed by its items (a header shows even when its
// section is empty), and a footer after the items when shouldShowFooters() says so.
package com.afollestad.sectionedrecyclerview;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SectionedRecyclerViewAdapter<VH extends SectionedViewHolder> extends RecyclerView.Adapter<VH> {

    public static final int VIEW_TYPE_ITEM = -1;
    public static final int VIEW_TYPE_HEADER = -2;
    public static final int VIEW_TYPE_FOOTER = -3;

    public abstract int getSectionCount();

    public abstract int getItemCount(int section);

    public abstract void onBindHeaderViewHolder(VH holder, int section, boolean expanded);

    public abstract void onBindFooterViewHolder(VH holder, int section);

    public abstract void onBindViewHolder(VH holder, int section, int relativePosition, int absolutePosition);

    /**
     * The view type of an item row; headers and footers always get VIEW_TYPE_HEADER/FOOTER.
     */
    public int getItemViewType(int section, int relativePosition, int absolutePosition) {
        return VIEW_TYPE_ITEM;
    }

    public boolean shouldShowFooters() {
        return false;
    }

    @Override
    public final int getItemCount() {
        int count = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            count += rowsOf(section);
        }
        return count;
    }

    @Override
    public final int getItemViewType(int position) {
        int[] place = locate(position);
        if (place[1] == -1) {
            return VIEW_TYPE_HEADER;
        }
        if (place[1] == getItemCount(place[0])) {
            return VIEW_TYPE_FOOTER;
        }
        return getItemViewType(place[0], place[1], position);
    }

    @Override
    public final void onBindViewHolder(VH holder, int position) {
        int[] place = locate(position);
        if (place[1] == -1) {
            onBindHeaderViewHolder(holder, place[0], true);
        } else if (place[1] == getItemCount(place[0])) {
            onBindFooterViewHolder(holder, place[0]);
        } else {
            onBindViewHolder(holder, place[0], place[1], position);
        }
    }

    private int rowsOf(int section) {
        return 1 + getItemCount(section) + (shouldShowFooters() ? 1 : 0);
    }

    /**
     * Section and position inside it of an adapter position: -1 is the header, getItemCount(section)
     * the footer.
     */
    private int[] locate(int position) {
        int start = 0;
        for (int section = 0; section < getSectionCount(); section++) {
            int rows = rowsOf(section);
            if (position < start + rows) {
                return new int[]{section, position - start - 1};
            }
            start += rows;
        }
        throw new IndexOutOfBoundsException("No row at position " + position);
    }
}
