/*
 * Wraps the list of mood options found under the JSON key mood_type, and parcels it as a typed
 * list of MoodType.
 */
package com.dormetro.notebook.web.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MoodTypeData implements Parcelable {
    @SerializedName("mood_type")
    @Expose
    private List<MoodType> moodType = null;

    public List<MoodType> getMoodType() {
        return moodType;
    }

    public void setMoodType(List<MoodType> moodType) {
        this.moodType = moodType;
    }

    /**
     * createTypedArrayList builds each element with MoodType.CREATOR, which matches writeTypedList
     * because that writes no per-element class names. A list written as null comes back as null
     * rather than empty.
     */
    protected MoodTypeData(Parcel in) {
        moodType = in.createTypedArrayList(MoodType.CREATOR);
    }

    public static final Creator<MoodTypeData> CREATOR = new Creator<MoodTypeData>() {
        @Override
        public MoodTypeData createFromParcel(Parcel in) {
            return new MoodTypeData(in);
        }

        @Override
        public MoodTypeData[] newArray(int size) {
            return new MoodTypeData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(moodType);
    }
}
