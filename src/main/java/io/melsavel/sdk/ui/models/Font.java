/*
 * Describes a font by family name and size so it can travel inside the serializable view models,
 * while getTypeface builds a platform Typeface from the name on demand.
 */
package io.melsavel.sdk.ui.models;

import android.graphics.Typeface;

import java.io.Serializable;

public class Font implements Serializable {

    private String name = "SANS_SERIF";
    private int size = 0;

    public Font(){

    }

    public Font(String name, int size) {
        this.size = size;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Typeface getTypeface() {

        Typeface base = Typeface.SANS_SERIF;

        // The match ignores case, so "Serif" or "MONOSPACE" select those families. Any other name,
        // including the default, falls back to sans serif, and size plays no part here.
        if(this.name.toLowerCase().equals("serif")){
            base = Typeface.SERIF;
        }else if(this.name.toLowerCase().equals("monospace")){
            base = Typeface.MONOSPACE;
        }

        return Typeface.create(base, Typeface.NORMAL);
    }

    public int getSize() {
        return size;
    }
}
