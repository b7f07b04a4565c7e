/*
 * Holds one session's daily counts, filled by Gson from the dashboard reply and made Parcelable so
 * it can travel in a Bundle or Intent; the Parcel constructor and writeToParcel must move the same
 * seven fields in the same order.
 */
package com.dormetro.notebook.web.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Today's counts for one session on the staff dashboard.
 */
public class StaffSessionStat implements Parcelable {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("session_name")
    @Expose
    private String sessionName;
    /**
     * The counts are ints, so a missing key gives 0 rather than null.
     */
    @SerializedName("checked_in")
    @Expose
    private int checkedIn;
    @SerializedName("absent")
    @Expose
    private int absent;
    @SerializedName("expected")
    @Expose
    private int expected;
    @SerializedName("total_children")
    @Expose
    private int totalChildren;
    @SerializedName("checked_out")
    @Expose
    private int checkedOut;

    /**
     * Reads the seven values in the order writeToParcel writes them; a Parcel keeps no field
     * names, so swapping two reads of the same type silently swaps the values, and a type mismatch
     * misreads every value after it.
     */
    protected StaffSessionStat(Parcel in) {
        id = in.readString();
        sessionName = in.readString();
        checkedIn = in.readInt();
        absent = in.readInt();
        expected = in.readInt();
        totalChildren = in.readInt();
        checkedOut = in.readInt();
    }

    /**
     * Android looks up this static CREATOR by name to rebuild instances; newArray only allocates
     * an empty array of the requested size.
     */
    public static final Creator<StaffSessionStat> CREATOR = new Creator<StaffSessionStat>() {
        @Override
        public StaffSessionStat createFromParcel(Parcel in) {
            return new StaffSessionStat(in);
        }

        @Override
        public StaffSessionStat[] newArray(int size) {
            return new StaffSessionStat[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getSessionName() {
        return sessionName;
    }

    public int getCheckedIn() {
        return checkedIn;
    }

    public int getAbsent() {
        return absent;
    }

    public int getExpected() {
        return expected;
    }

    public int getTotalChildren() {
        return totalChildren;
    }

    public int getCheckedOut() {
        return checkedOut;
    }

    @Override
    public int describeContents() {
        // 0 because the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads.
        dest.writeString(id);
        dest.writeString(sessionName);
        dest.writeInt(checkedIn);
        dest.writeInt(absent);
        dest.writeInt(expected);
        dest.writeInt(totalChildren);
        dest.writeInt(checkedOut);
    }
}
