/*
 * Builds the JSON payload for a meal activity entry for one student: teacher, meal type, food
 * name, quantity, type and date, plus activity_edit_id and group_edit. It can be created with all
 * nine values at once, or empty and then filled through setters. All fields are Strings, so the
 * ids, the quantity and the date are passed as text.
 */
package com.dormetro.notebook.web.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubmitMealRequest {


    @Expose
    @SerializedName( "teacher_id" )
    private String teacher_id;

    @Expose
    @SerializedName( "meal_type_id" )
    private String meal_type_id;

    @Expose
    @SerializedName( "food_name" )
    private String food_name;

    @Expose
    @SerializedName( "meal_quantity_id" )
    private String meal_quantity_id;

    @Expose
    @SerializedName( "student_id" )
    private String student_id;

    @Expose
    @SerializedName( "type" )
    private String type;

    @Expose
    @SerializedName( "date" )
    private String date;

    // this is for update

    @Expose
    @SerializedName( "activity_edit_id" )
    private String activity_edit_id;

    /**
     * group_edit sits next to activity_edit_id and stays null unless it is set.
     */
    @Expose
    @SerializedName( "group_edit" )
    private String group_edit;

    /**
     * Creates an instance with every field null; a caller sets only the fields a submission uses,
     * and under Gson's default settings null fields are omitted from the JSON.
     */
    public SubmitMealRequest(){

    }


    /**
     * Nine positional Strings: type comes before date here, the reverse of the bathroom request,
     * so a swapped pair compiles without error.
     */
    public SubmitMealRequest(String teacher_id, String meal_type_id, String food_name, String meal_quantity_id, String student_id, String type, String date, String activity_edit_id, String group_edit) {
        this.teacher_id = teacher_id;
        this.meal_type_id = meal_type_id;
        this.food_name = food_name;
        this.meal_quantity_id = meal_quantity_id;
        this.student_id = student_id;
        this.type = type;
        this.date = date;
        this.activity_edit_id = activity_edit_id;
        this.group_edit = group_edit;
    }

    public String getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    public String getMeal_type_id() {
        return meal_type_id;
    }

    public void setMeal_type_id(String meal_type_id) {
        this.meal_type_id = meal_type_id;
    }

    public String getFood_name() {
        return food_name;
    }

    public void setFood_name(String food_name) {
        this.food_name = food_name;
    }

    public String getMeal_quantity_id() {
        return meal_quantity_id;
    }

    /**
     * Takes the quantity as an id String, not a number.
     */
    public void setMeal_quantity_id(String meal_quantity_id) {
        this.meal_quantity_id = meal_quantity_id;
    }

    public String getStudent_id() {
        return student_id;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getActivity_edit_id() {
        return activity_edit_id;
    }

    public void setActivity_edit_id(String activity_edit_id) {
        this.activity_edit_id = activity_edit_id;
    }

    public String getGroup_edit() {
        return group_edit;
    }

    public void setGroup_edit(String group_edit) {
        this.group_edit = group_edit;
    }
}
