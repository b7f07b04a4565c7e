package com.dormetro.notebook.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One option of a bottom sheet; type tells the screen which list the option came from.
 */
public class SheetModel implements Parcelable {
    private String id;
    private String name;
    private String image;
    private String type;

    public SheetModel() {
    }

    protected SheetModel(Parcel in) {
        id = in.readString();
        name = in.readString();
        image = in.readString();
        type = in.readString();
    }

    public static final Creator<SheetModel> CREATOR = new Creator<SheetModel>() {
        @Override
        public SheetModel createFromParcel(Parcel in) {
            return new SheetModel(in);
        }

        @Override
        public SheetModel[] newArray(int size) {
            return new SheetModel[size];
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

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Options are the same when their ids are: BathroomActivity finds a draft's type in its list by
     * an option holding only the id.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof SheetModel && id != null && id.equals(((SheetModel) o).id);
    }

    @Override
    public int hashCode() {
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
        dest.writeString(image);
        dest.writeString(type);
    }
}
