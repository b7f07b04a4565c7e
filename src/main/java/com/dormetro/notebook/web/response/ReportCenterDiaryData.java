/*
 * Holds six nullable yes/no diary flags: meal, nap, mood, bathroom, reminder and activity, read
 * from JSON booleans. When parcelled, it keeps the difference between true, false and absent. Each
 * flag travels as one byte: 0 for null, 1 for true, 2 for false. writeToParcel and the Parcel
 * constructor must handle the flags in the same order.
 */
package com.dormetro.notebook.web.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReportCenterDiaryData implements Parcelable {

    @SerializedName("meal")
    @Expose
    private Boolean meal;
    @SerializedName("nap")
    @Expose
    private Boolean nap;
    @SerializedName("mood")
    @Expose
    private Boolean mood;
    @SerializedName("bathroom")
    @Expose
    private Boolean bathroom;
    @SerializedName("reminder")
    @Expose
    private Boolean reminder;
    @SerializedName("activity")
    @Expose
    private Boolean activity;

    public Boolean getMeal() {
        return meal;
    }

    public void setMeal(Boolean meal) {
        this.meal = meal;
    }

    public Boolean getNap() {
        return nap;
    }

    public void setNap(Boolean nap) {
        this.nap = nap;
    }

    public Boolean getMood() {
        return mood;
    }

    public void setMood(Boolean mood) {
        this.mood = mood;
    }

    public Boolean getBathroom() {
        return bathroom;
    }

    public void setBathroom(Boolean bathroom) {
        this.bathroom = bathroom;
    }

    public Boolean getReminder() {
        return reminder;
    }

    public void setReminder(Boolean reminder) {
        this.reminder = reminder;
    }

    public Boolean getActivity() {
        return activity;
    }

    public void setActivity(Boolean activity) {
        this.activity = activity;
    }

    protected ReportCenterDiaryData(Parcel in) {
        byte meal = in.readByte();
        // Decodes the byte: 0 gives null, 1 gives true, and any other value gives false. For
        // example, byte 2 makes meal == 1 false, so meal becomes false.
        this.meal = meal == 0 ? null : meal == 1;
        byte nap = in.readByte();
        this.nap = nap == 0 ? null : nap == 1;
        byte mood = in.readByte();
        this.mood = mood == 0 ? null : mood == 1;
        byte bathroom = in.readByte();
        this.bathroom = bathroom == 0 ? null : bathroom == 1;
        byte reminder = in.readByte();
        this.reminder = reminder == 0 ? null : reminder == 1;
        byte activity = in.readByte();
        this.activity = activity == 0 ? null : activity == 1;
    }

    public static final Creator<ReportCenterDiaryData> CREATOR = new Creator<ReportCenterDiaryData>() {
        @Override
        public ReportCenterDiaryData createFromParcel(Parcel in) {
            return new ReportCenterDiaryData(in);
        }

        @Override
        public ReportCenterDiaryData[] newArray(int size) {
            return new ReportCenterDiaryData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Encodes each flag as 0 when null, 1 when true and 2 when false. For example, activity
        // set to Boolean.FALSE writes 2. Only these three values are written, so the constructor's
        // test against 1 covers the non-null cases.
        parcel.writeByte((byte) (meal == null ? 0 : meal ? 1 : 2));
        parcel.writeByte((byte) (nap == null ? 0 : nap ? 1 : 2));
        parcel.writeByte((byte) (mood == null ? 0 : mood ? 1 : 2));
        parcel.writeByte((byte) (bathroom == null ? 0 : bathroom ? 1 : 2));
        parcel.writeByte((byte) (reminder == null ? 0 : reminder ? 1 : 2));
        parcel.writeByte((byte) (activity == null ? 0 : activity ? 1 : 2));
    }
}
