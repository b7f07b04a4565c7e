/*
 * Represents one saved meal draft: the meal name and type name, the activity type, type id and
 * inner type, the student id, the meal, meal type and quantity ids, an update date and the
 * students the report covers. Gson reads and writes each field under the JSON key named in its
 * @SerializedName. The Parcelable methods let the draft, with its nested ApplyStudentData list, be
 * placed in a Parcel and rebuilt. The Parcel constructor and writeToParcel process ten strings and
 * then the list in one shared order.
 */
package com.dormetro.notebook.model.staff;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dormetro.notebook.web.response.ApplyStudentData;

import java.util.List;

public class DraftMealModel implements Parcelable {

    @SerializedName("meal_name")
    @Expose
    private String mealName;

    /**
     * Unlike the fields around it, this one keeps the JSON key's underscore spelling, and its
     * accessors are named getMeal_type_name and setMeal_type_name to match.
     */
    @SerializedName("meal_type_name")
    @Expose
    private String meal_type_name;

    @SerializedName("st_activity_type")
    @Expose
    private String stActivityType;

    @SerializedName("st_activities_type_id")
    @Expose
    private String stActivitiesTypeId;

    @SerializedName("st_activity_inner_type")
    @Expose
    private String stActivityInnerType;

    @SerializedName("student_id")
    @Expose
    private String studentId;

    @SerializedName("meal_id")
    @Expose
    private String mealId;

    @SerializedName("meal_type_id")
    @Expose
    private String mealTypeId;

    @SerializedName("meal_quantity_id")
    @Expose
    private String mealQuantityId;

    @SerializedName("updated_date")
    @Expose
    private String  updatedDate;

    /**
     * Starts null. A null list is written as absent and read back as null, not as an empty list.
     */
    @SerializedName("report_student")
    @Expose
    private List<ApplyStudentData> reportStudent = null;

    /**
     * Reads fields by position, so each readString call must line up with the writeString at the
     * same position in writeToParcel. For example, mealName is the first string and meal_type_name
     * the second, and swapping them in one method only would swap those values in every rebuilt
     * draft.
     */
    protected DraftMealModel(Parcel in) {
        mealName = in.readString();
        meal_type_name = in.readString();
        stActivityType = in.readString();
        stActivitiesTypeId = in.readString();
        stActivityInnerType = in.readString();
        studentId = in.readString();
        mealId = in.readString();
        mealTypeId = in.readString();
        mealQuantityId = in.readString();
        updatedDate = in.readString();
        reportStudent = in.createTypedArrayList(ApplyStudentData.CREATOR);
    }

    /**
     * Android locates this by the field name CREATOR. createFromParcel delegates to the protected
     * constructor.
     */
    public static final Creator<DraftMealModel> CREATOR = new Creator<DraftMealModel>() {
        @Override
        public DraftMealModel createFromParcel(Parcel in) {
            return new DraftMealModel(in);
        }

        @Override
        public DraftMealModel[] newArray(int size) {
            return new DraftMealModel[size];
        }
    };

    public String getMealName() {
        return mealName;
    }

    public void setMealName(String mealName) {
        this.mealName = mealName;
    }

    public String getMeal_type_name() {
        return meal_type_name;
    }

    public void setMeal_type_name(String meal_type_name) {
        this.meal_type_name = meal_type_name;
    }

    public String getStActivityType() {
        return stActivityType;
    }

    public void setStActivityType(String stActivityType) {
        this.stActivityType = stActivityType;
    }

    public String getStActivitiesTypeId() {
        return stActivitiesTypeId;
    }

    public void setStActivitiesTypeId(String stActivitiesTypeId) {
        this.stActivitiesTypeId = stActivitiesTypeId;
    }

    public String getStActivityInnerType() {
        return stActivityInnerType;
    }

    public void setStActivityInnerType(String stActivityInnerType) {
        this.stActivityInnerType = stActivityInnerType;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getMealId() {
        return mealId;
    }

    public void setMealId(String mealId) {
        this.mealId = mealId;
    }

    public String getMealTypeId() {
        return mealTypeId;
    }

    public void setMealTypeId(String mealTypeId) {
        this.mealTypeId = mealTypeId;
    }

    public String getMealQuantityId() {
        return mealQuantityId;
    }

    public void setMealQuantityId(String mealQuantityId) {
        this.mealQuantityId = mealQuantityId;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }

    /**
     * Returns the list object held by this draft, not a copy.
     */
    public List<ApplyStudentData> getReportStudent() {
        return reportStudent;
    }

    public void setReportStudent(List<ApplyStudentData> reportStudent) {
        this.reportStudent = reportStudent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument goes unused. The list is written last so it sits after the ten strings,
     * where the constructor expects it.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mealName);
        parcel.writeString(meal_type_name);
        parcel.writeString(stActivityType);
        parcel.writeString(stActivitiesTypeId);
        parcel.writeString(stActivityInnerType);
        parcel.writeString(studentId);
        parcel.writeString(mealId);
        parcel.writeString(mealTypeId);
        parcel.writeString(mealQuantityId);
        parcel.writeString(updatedDate);
        parcel.writeTypedList(reportStudent);
    }
}
