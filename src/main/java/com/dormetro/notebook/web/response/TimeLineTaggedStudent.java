/*
 * A student tagged on a timeline post, parsed by Gson and parcelled inside TimeLineData's
 * taggedStudent list; besides the id and name it holds an isChecked flag that survives parcelling
 * as a byte.
 */
package com.dormetro.notebook.web.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TimeLineTaggedStudent implements Parcelable {
    @SerializedName("student_id")
    @Expose
    private String studentId;
    @SerializedName("student_name")
    @Expose
    private String studentName;
    /**
     * Has no annotations and starts false; only setChecked changes it.
     */
    private boolean isChecked;

    /**
     * Reads the id, the name, then one byte where any nonzero value means checked, mirroring
     * writeToParcel.
     */
    protected TimeLineTaggedStudent(Parcel in) {
        studentId = in.readString();
        studentName = in.readString();
        isChecked = in.readByte() != 0;
    }

    /**
     * TimeLineData passes this CREATOR to createTypedArrayList to rebuild each element.
     */
    public static final Creator<TimeLineTaggedStudent> CREATOR = new Creator<TimeLineTaggedStudent>() {
        @Override
        public TimeLineTaggedStudent createFromParcel(Parcel in) {
            return new TimeLineTaggedStudent(in);
        }

        @Override
        public TimeLineTaggedStudent[] newArray(int size) {
            return new TimeLineTaggedStudent[size];
        }
    };

    public String getStudentId() {
        return studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public boolean isChecked() {
        return isChecked;
    }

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
        // Checked is written as 1 and unchecked as 0.
        dest.writeByte((byte) (isChecked ? 1 : 0));
    }
}
