/*
 * Holds three option lists for recording a meal (types, foods and quantities), parsed from JSON by
 * Gson and passed between Android components as Parcels. The outer class writes and reads its
 * lists as typed lists in the fixed order type, food, quantity. Each list element is a nested
 * Parcelable with two string fields, written and read in matching order. The nested classes have
 * public no-argument constructors for building entries in code, while the outer class declares
 * only the Parcel constructor.
 */
package com.dormetro.notebook.model.staff;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MealData implements Parcelable {

    /**
     * Null until Gson finds a meal_type array or the setter is called.
     */
    @SerializedName("meal_type")
    @Expose
    private List<MealType> mealType = null;


    /**
     * Reads the three lists in the order writeToParcel wrote them. Java runs the `= null` field
     * initializers before this body even though the fields are declared below it, so the values
     * read here are the ones that remain.
     */
    protected MealData(Parcel in) {
        mealType = in.createTypedArrayList(MealType.CREATOR);
        mealFood = in.createTypedArrayList(MealFood.CREATOR);
        quantity = in.createTypedArrayList(Quantity.CREATOR);
    }



    /**
     * Maps meal_food the same way mealType maps meal_type, and stays null when the key is absent.
     */
    @SerializedName("meal_food")
    @Expose
    private List<MealFood> mealFood = null;

    @SerializedName("quantity")
    @Expose
    private List<Quantity> quantity = null;


    public List<MealType> getMealType() {
        return mealType;
    }

    public void setMealType(List<MealType> mealType) {
        this.mealType = mealType;
    }


    public List<MealFood> getMealFood() {
        return mealFood;
    }

    public void setMealFood(List<MealFood> mealFood) {
        this.mealFood = mealFood;
    }

    public List<Quantity> getQuantity() {
        return quantity;
    }

    public void setQuantity(List<Quantity> quantity) {
        this.quantity = quantity;
    }

    public static final Creator<MealData> CREATOR = new Creator<MealData>() {
        @Override
        public MealData createFromParcel(Parcel in) {
            return new MealData(in);
        }

        @Override
        public MealData[] newArray(int size) {
            return new MealData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Each list is written as a length prefix, or -1 for null, followed by each element's own
        // writeToParcel output. The order here fixes the read order in the constructor.
        parcel.writeTypedList(mealType);
        parcel.writeTypedList(mealFood);
        parcel.writeTypedList(quantity);
    }

    /**
     * One meal type option, with id and name strings written and read in that order.
     */
    public static class MealType implements Parcelable {

        @SerializedName("meal_type_id")
        @Expose
        private String mealTypeId;
        @SerializedName("meal_name")
        @Expose
        private String mealName;

        /**
         * Reads the id before the name to match writeToParcel.
         */
        protected MealType(Parcel in) {
            mealTypeId = in.readString();
            mealName = in.readString();
        }

        public MealType() {
        }

        public String getMealTypeId() {
            return mealTypeId;
        }

        public void setMealTypeId(String mealTypeId) {
            this.mealTypeId = mealTypeId;
        }

        public String getMealName() {
            return mealName;
        }

        public void setMealName(String mealName) {
            this.mealName = mealName;
        }

        public static final Creator<MealType> CREATOR = new Creator<MealType>() {
            @Override
            public MealType createFromParcel(Parcel in) {
                return new MealType(in);
            }

            @Override
            public MealType[] newArray(int size) {
                return new MealType[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(mealTypeId);
            parcel.writeString(mealName);
        }
    }

    /**
     * One food entry: the JSON key nursery_id fills nurseryId and food_name fills foodName.
     */
    public static class MealFood implements Parcelable {

        @SerializedName("nursery_id")
        @Expose
        private String nurseryId;
        /**
         * The blank line between the two annotations has no effect; both still apply to foodName.
         */
        @SerializedName("food_name")

        @Expose
        private String foodName;


        /**
         * Reads nurseryId then foodName, the same order writeToParcel uses.
         */
        protected MealFood(Parcel in) {
            nurseryId = in.readString();
            foodName = in.readString();
        }

        public MealFood() {
        }

        public String getNurseryId() {
            return nurseryId;
        }

        public void setNurseryId(String nurseryId) {
            this.nurseryId = nurseryId;
        }

        public String getFoodName() {
            return foodName;
        }

        public void setFoodName(String foodName) {
            this.foodName = foodName;
        }

        public static final Creator<MealFood> CREATOR = new Creator<MealFood>() {
            @Override
            public MealFood createFromParcel(Parcel in) {
                return new MealFood(in);
            }

            @Override
            public MealFood[] newArray(int size) {
                return new MealFood[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(nurseryId);
            parcel.writeString(foodName);
        }
    }

    /**
     * One quantity option, with id and name strings written and read in that order.
     */
    public static class Quantity implements Parcelable {

        @SerializedName("meal_quantity_id")
        @Expose
        private String mealQuantityId;
        @SerializedName("quantity_name")
        @Expose
        private String quantityName;


        protected Quantity(Parcel in) {
            mealQuantityId = in.readString();
            quantityName = in.readString();
        }

        public Quantity() {
        }

        public String getMealQuantityId() {
            return mealQuantityId;
        }

        public void setMealQuantityId(String mealQuantityId) {
            this.mealQuantityId = mealQuantityId;
        }

        public String getQuantityName() {
            return quantityName;
        }

        public void setQuantityName(String quantityName) {
            this.quantityName = quantityName;
        }


        public static final Creator<Quantity> CREATOR = new Creator<Quantity>() {
            @Override
            public Quantity createFromParcel(Parcel in) {
                return new Quantity(in);
            }

            @Override
            public Quantity[] newArray(int size) {
                return new Quantity[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Must stay in step with the Parcel constructor: the id first, then the name.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(mealQuantityId);
            parcel.writeString(quantityName);
        }
    }
}
