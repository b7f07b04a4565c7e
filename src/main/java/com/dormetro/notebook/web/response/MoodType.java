/*
 * Describes one mood option, read from the JSON keys mood_type_id, mood_name and mood_image_path:
 * an id, a name and an image path. It can travel in a Parcel. The public no-argument constructor
 * lets it be built empty and filled through setters, while the Parcel constructor is reached from
 * outside through CREATOR.
 */
package com.dormetro.notebook.web.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MoodType implements Parcelable {

    @SerializedName("mood_type_id")
    @Expose
    private String moodTypeId;
    @SerializedName("mood_name")
    @Expose
    private String moodName;
    @SerializedName("mood_image_path")
    @Expose
    private String mood_image_path;

    public MoodType() {
    }

    public String getMoodTypeId() {
        return moodTypeId;
    }

    public void setMoodTypeId(String moodTypeId) {
        this.moodTypeId = moodTypeId;
    }

    public String getMoodName() {
        return moodName;
    }

    public void setMoodName(String moodName) {
        this.moodName = moodName;
    }

    public String getMood_image_path() {
        return mood_image_path;
    }

    public void setMood_image_path(String mood_image_path) {
        this.mood_image_path = mood_image_path;
    }

    /**
     * Reads the three strings by position, in the order writeToParcel writes them: id, name, image
     * path.
     */
    protected MoodType(Parcel in) {
        moodTypeId = in.readString();
        moodName = in.readString();
        mood_image_path = in.readString();
    }

    public static final Creator<MoodType> CREATOR = new Creator<MoodType>() {
        @Override
        public MoodType createFromParcel(Parcel in) {
            return new MoodType(in);
        }

        @Override
        public MoodType[] newArray(int size) {
            return new MoodType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Keep this order in step with the Parcel constructor. MoodTypeData's typed list relies on
        // it to read each element back.
        parcel.writeString(moodTypeId);
        parcel.writeString(moodName);
        parcel.writeString(mood_image_path);
    }
}
