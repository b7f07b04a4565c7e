/*
 * Holds the result of a PIN check and is Parcelable so it can be handed between Android
 * components. Only checkOut, teacherId and checkIn carry explicit JSON keys. The Parcel
 * constructor reads all eight fields in exactly the order writeToParcel writes them, so adding a
 * field means changing both in step.
 */
package com.dormetro.notebook.web.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CheckPinData implements Parcelable {
    @SerializedName("check_out")
    private String checkOut;
    @SerializedName("teacher_id")
    private String teacherId;
    @SerializedName("check_in")
    private String checkIn;
    private String pin, type;
    /**
     * Any of the arrays may be null. writeStringArray records a null array with a length marker
     * and createStringArray returns null for it, so a null array survives a round trip.
     */
    private String[] tag_id, room_id, session_id;

    public CheckPinData() {
    }

    protected CheckPinData(Parcel in) {
        checkOut = in.readString();
        teacherId = in.readString();
        checkIn = in.readString();
        pin = in.readString();
        type = in.readString();
        tag_id = in.createStringArray();
        room_id = in.createStringArray();
        session_id = in.createStringArray();
    }

    public static final Creator<CheckPinData> CREATOR = new Creator<CheckPinData>() {
        @Override
        public CheckPinData createFromParcel(Parcel in) {
            return new CheckPinData(in);
        }

        @Override
        public CheckPinData[] newArray(int size) {
            return new CheckPinData[size];
        }
    };

    /**
     * checkOut and checkIn have getters but no setters, so only Gson or the Parcel constructor
     * fills them.
     */
    public String getCheckOut() {
        return checkOut;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public String getCheckIn() {
        return checkIn;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String[] getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String[] room_id) {
        this.room_id = room_id;
    }

    public String[] getSession_id() {
        return session_id;
    }

    public void setSession_id(String[] session_id) {
        this.session_id = session_id;
    }

    public String[] getTag_id() {
        return tag_id;
    }

    public void setTag_id(String[] tag_id) {
        this.tag_id = tag_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(checkOut);
        dest.writeString(teacherId);
        dest.writeString(checkIn);
        dest.writeString(pin);
        dest.writeString(type);
        dest.writeStringArray(tag_id);
        dest.writeStringArray(room_id);
        dest.writeStringArray(session_id);
    }
}
