/*
 * Holds one notification, filled by Gson from JSON under the @SerializedName keys and passed
 * between Android components as a Parcelable. The Parcel constructor and writeToParcel must keep
 * the same field order: seven strings, then one byte for read. CREATOR is how the platform
 * rebuilds an instance from a parcel. read is the only field with a setter, so local code can mark
 * a notification read after it is built.
 */
package com.dormetro.notebook.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A notification, from the notification list and from a push message. action_for: "1" post, "2" like,
 * "3" comment, "4" message, "5" report, "6" admin; action_id is the timeline, student or child id it
 * points at.
 */
public class NotificationModel implements Parcelable {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("action_for")
    @Expose
    private String action_for;
    @SerializedName("action_id")
    @Expose
    private String action_id;
    @SerializedName("student_name")
    @Expose
    private String student_name;
    @SerializedName("student_image")
    @Expose
    private String student_image;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("created_date")
    @Expose
    private String created_date;
    /**
     * A JSON boolean; in a parcel it travels as one byte, 1 for true and 0 for false.
     */
    @SerializedName("read")
    @Expose
    private boolean read;

    /**
     * With this empty constructor every string starts null and read starts false until Gson or a
     * caller fills them.
     */
    public NotificationModel() {
    }

    protected NotificationModel(Parcel in) {
        id = in.readString();
        action_for = in.readString();
        action_id = in.readString();
        student_name = in.readString();
        student_image = in.readString();
        message = in.readString();
        created_date = in.readString();
        // Any nonzero byte reads as true, which matches the 1 that writeToParcel writes.
        read = in.readByte() != 0;
    }

    public static final Creator<NotificationModel> CREATOR = new Creator<NotificationModel>() {
        @Override
        public NotificationModel createFromParcel(Parcel in) {
            return new NotificationModel(in);
        }

        @Override
        public NotificationModel[] newArray(int size) {
            return new NotificationModel[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getAction_for() {
        return action_for;
    }

    public String getAction_id() {
        return action_id;
    }

    public String getStudent_name() {
        return student_name;
    }

    public String getStudent_image() {
        return student_image;
    }

    public String getMessage() {
        return message;
    }

    public String getCreated_date() {
        return created_date;
    }

    public boolean isRead() {
        return read;
    }

    /**
     * Changes only this instance; a copy already rebuilt from a parcel keeps its own value.
     */
    public void setRead(boolean read) {
        this.read = read;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads.
        dest.writeString(id);
        dest.writeString(action_for);
        dest.writeString(action_id);
        dest.writeString(student_name);
        dest.writeString(student_image);
        dest.writeString(message);
        dest.writeString(created_date);
        dest.writeByte((byte) (read ? 1 : 0));
    }
}
