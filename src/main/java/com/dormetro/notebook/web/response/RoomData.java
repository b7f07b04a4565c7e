/*
 * Holds one room's id and name from JSON plus a local selection flag, and parcels all three.
 * Identity rests on the id alone, so rooms compare equal across separately parsed lists.
 */
package com.dormetro.notebook.web.response;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A room, as listed by both get_assigned_rooms endpoints. isChecked is local selection state.
 */
public class RoomData implements Parcelable {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    private boolean isChecked;

    public RoomData() {
    }

    /**
     * Builds a lookup key: name stays null and isChecked false, yet equals and hashCode still
     * match the full room with this id.
     */
    public RoomData(String id) {
        this.id = id;
    }

    protected RoomData(Parcel in) {
        id = in.readString();
        name = in.readString();
        isChecked = in.readByte() != 0;
    }

    public static final Creator<RoomData> CREATOR = new Creator<RoomData>() {
        @Override
        public RoomData createFromParcel(Parcel in) {
            return new RoomData(in);
        }

        @Override
        public RoomData[] newArray(int size) {
            return new RoomData[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    /**
     * Equal when id matches, so list lookups work with a copy that carries only the id.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof RoomData)) {
            return false;
        }
        // TextUtils.equals treats two null ids as equal, so two rooms with no id match each other.
        // name and isChecked never affect the result; for example, a checked room "4" equals an
        // unchecked room "4".
        return TextUtils.equals(id, ((RoomData) obj).getId());
    }

    @Override
    public int hashCode() {
        // Kept consistent with equals so RoomData can serve as a HashSet or HashMap key; a null id
        // hashes to 0.
        return id == null ? 0 : id.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeByte((byte) (isChecked ? 1 : 0));
    }
}
