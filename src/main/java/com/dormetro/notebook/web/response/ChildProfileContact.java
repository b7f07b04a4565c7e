/*
 * Holds one contact entry of a child profile, read from the JSON keys name, contact_number, email
 * and address, and lets it travel between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel move the four strings in one fixed order. CREATOR is the hook
 * Android calls to rebuild instances from a Parcel.
 */
package com.dormetro.notebook.web.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChildProfileContact implements Parcelable {
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("contact_number")
    @Expose
    private String contactNumber;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("address")
    @Expose
    private String address;

    /**
     * The only constructor takes a Parcel. A key missing from the JSON leaves its field null, and
     * writeString and readString both carry that null through unchanged.
     */
    protected ChildProfileContact(Parcel in) {
        name = in.readString();
        contactNumber = in.readString();
        email = in.readString();
        address = in.readString();
    }

    public static final Creator<ChildProfileContact> CREATOR = new Creator<ChildProfileContact>() {
        @Override
        public ChildProfileContact createFromParcel(Parcel in) {
            return new ChildProfileContact(in);
        }

        @Override
        public ChildProfileContact[] newArray(int size) {
            return new ChildProfileContact[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public String getEmail() {
        return email;
    }

    public String getAddress() {
        return address;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads.
        dest.writeString(name);
        dest.writeString(contactNumber);
        dest.writeString(email);
        dest.writeString(address);
    }
}
