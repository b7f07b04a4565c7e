/*
 * Holds one child's profile as Gson maps it from JSON keys such as child_id and contact_1, and
 * carries it between Android components as a Parcelable. writeToParcel writes the eleven string
 * fields and then the two contacts in a fixed sequence. The Parcel constructor, reached through
 * CREATOR, reads them back in that same sequence. The getters and setters only read and replace
 * fields, with no checks or copying.
 */
package com.dormetro.notebook.web.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChildProfileData implements Parcelable{
    @SerializedName("child_id")
    @Expose
    private String childId;
    @SerializedName("child_name")
    @Expose
    private String childName;
    @SerializedName("child_image_path")
    @Expose
    private String childImagePath;
    @SerializedName("childcare_name")
    @Expose
    private String childcareName;
    @SerializedName("room_name")
    @Expose
    private String roomName;
    @SerializedName("dob")
    @Expose
    private String dob;
    @SerializedName("gender")
    @Expose
    private String gender;
    @SerializedName("allergy")
    @Expose
    private String allergy;
    @SerializedName("medical")
    @Expose
    private String medical;
    @SerializedName("needs")
    @Expose
    private String needs;
    @SerializedName("session_name")
    @Expose
    private String sessionName;
    /**
     * This is a nested object from contact_1. Unlike the string fields, it crosses a Parcel
     * through writeParcelable, so ChildProfileContact must itself be Parcelable.
     */
    @SerializedName("contact_1")
    @Expose
    private ChildProfileContact contact1;
    @SerializedName("contact_2")
    @Expose
    private ChildProfileContact contact2;

    public String getChildId() {
        return childId;
    }

    public void setChildId(String childId) {
        this.childId = childId;
    }

    public String getChildName() {
        return childName;
    }

    public void setChildName(String childName) {
        this.childName = childName;
    }

    public String getChildImagePath() {
        return childImagePath;
    }

    public void setChildImagePath(String childImagePath) {
        this.childImagePath = childImagePath;
    }

    public String getChildcareName() {
        return childcareName;
    }

    public void setChildcareName(String childcareName) {
        this.childcareName = childcareName;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAllergy() {
        return allergy;
    }

    public void setAllergy(String allergy) {
        this.allergy = allergy;
    }

    public String getMedical() {
        return medical;
    }

    public void setMedical(String medical) {
        this.medical = medical;
    }

    public String getNeeds() {
        return needs;
    }

    public void setNeeds(String needs) {
        this.needs = needs;
    }

    public ChildProfileContact getContact1() {
        return contact1;
    }

    public String getSessionName() {
        return sessionName;
    }

    public void setSessionName(String sessionName) {
        this.sessionName = sessionName;
    }

    public void setContact1(ChildProfileContact contact1) {
        this.contact1 = contact1;
    }

    public ChildProfileContact getContact2() {
        return contact2;
    }

    public void setContact2(ChildProfileContact contact2) {
        this.contact2 = contact2;
    }

    @Override
    public int describeContents() {
        // No content flags are reported. A value of 0 says the Parcel holds no special objects
        // such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order is the wire format. The Parcel constructor reads by position, not by
        // name, so adding, removing or reordering a field here needs the same change there, or
        // every later field is read into the wrong slot. A null string is written as a null marker
        // and read back as null.
        parcel.writeString(childId);
        parcel.writeString(childName);
        parcel.writeString(childImagePath);
        parcel.writeString(childcareName);
        parcel.writeString(roomName);
        parcel.writeString(dob);
        parcel.writeString(gender);
        parcel.writeString(allergy);
        parcel.writeString(medical);
        parcel.writeString(needs);
        parcel.writeString(sessionName);
        // writeParcelable records the object's class name before its contents, or a null marker
        // when the contact is null. The flags i are handed on to the contact's own writeToParcel.
        parcel.writeParcelable(contact1,i);
        parcel.writeParcelable(contact2,i);
    }

    /**
     * Rebuilds a profile from a Parcel produced by writeToParcel. Being protected, it is reached
     * from outside the package through CREATOR.
     */
    protected ChildProfileData(Parcel in){
        childId = in.readString();
        childName = in.readString();
        childImagePath = in.readString();
        childcareName = in.readString();
        roomName = in.readString();
        dob = in.readString();
        gender = in.readString();
        allergy = in.readString();
        medical = in.readString();
        needs = in.readString();
        sessionName = in.readString();
        // The class loader resolves the class name that writeParcelable recorded and finds
        // ChildProfileContact's CREATOR. A contact written as null comes back as null.
        contact1 = in.readParcelable(ChildProfileContact.class.getClassLoader());
        contact2 = in.readParcelable(ChildProfileContact.class.getClassLoader());
    }

    /**
     * Android finds this field by name when unparcelling, so it must stay public static final and
     * be named CREATOR.
     */
    public static final Creator<ChildProfileData> CREATOR = new Creator<ChildProfileData>() {
        @Override
        public ChildProfileData createFromParcel(Parcel in) {
            return new ChildProfileData(in);
        }

        @Override
        public ChildProfileData[] newArray(int size) {
            // Returns an array of nulls of the requested length, for the framework to fill when it
            // reads typed arrays.
            return new ChildProfileData[size];
        }
    };
}
