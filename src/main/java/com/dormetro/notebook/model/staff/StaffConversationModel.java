/*
 * Holds one messenger conversation row, filled by Gson from JSON and passed between screens as a
 * Parcelable. Besides Gson, instances are rebuilt from a Parcel through CREATOR; there is no
 * no-argument constructor. image, message and messageCreatedDate have setters, so the last-message
 * part of a row can change after loading, while the student id, name and image path cannot.
 * isChecked is a local flag that is set through setChecked and kept across parcelling.
 */
package com.dormetro.notebook.model.staff;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One conversation (per child) on the messenger screen, with its last message. isChecked marks it
 * unread locally.
 */
public class StaffConversationModel implements Parcelable {
    @SerializedName("student_id")
    @Expose
    private String studentId;
    @SerializedName("student_name")
    @Expose
    private String studentName;
    @SerializedName("student_image_path")
    @Expose
    private String studentImagePath;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("message_created_date")
    @Expose
    private String messageCreatedDate;
    /**
     * Has no JSON annotation. True marks the conversation as unread on this device, and it is
     * written to the parcel as one byte.
     */
    private boolean isChecked;

    /**
     * Reads six strings and then one byte, in the order writeToParcel writes them; changing the
     * order on one side only would shift every later field.
     */
    protected StaffConversationModel(Parcel in) {
        studentId = in.readString();
        studentName = in.readString();
        studentImagePath = in.readString();
        image = in.readString();
        message = in.readString();
        messageCreatedDate = in.readString();
        isChecked = in.readByte() != 0;
    }

    public static final Creator<StaffConversationModel> CREATOR = new Creator<StaffConversationModel>() {
        @Override
        public StaffConversationModel createFromParcel(Parcel in) {
            return new StaffConversationModel(in);
        }

        @Override
        public StaffConversationModel[] newArray(int size) {
            return new StaffConversationModel[size];
        }
    };

    public String getStudentId() {
        return studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getStudentImagePath() {
        return studentImagePath;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessageCreatedDate() {
        return messageCreatedDate;
    }

    public void setMessageCreatedDate(String messageCreatedDate) {
        this.messageCreatedDate = messageCreatedDate;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Only the local flag changes here; no JSON field is touched.
     */
    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads.
        dest.writeString(studentId);
        dest.writeString(studentName);
        dest.writeString(studentImagePath);
        dest.writeString(image);
        dest.writeString(message);
        dest.writeString(messageCreatedDate);
        dest.writeByte((byte) (isChecked ? 1 : 0));
    }
}
