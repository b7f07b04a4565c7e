/*
 * Holds one diary section of a child's daily report as parsed from JSON and lets it pass through a
 * Parcel, nested records included. Each of the six nested classes maps one kind of diary entry and
 * parcels its own strings through its own CREATOR. The outer writeToParcel and constructor handle
 * the two header strings and then the six lists in one fixed order. None of the classes has
 * setters, so the data stays as parsed.
 */
package com.dormetro.notebook.web.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One diary section of a child's daily report. stActivityType is "1" meal, "2" nap, "3" mood,
 * "4" bathroom, "5" reminder or "6" activity; only the matching list is filled. diary is the heading.
 */
public class ParentReportResponce implements Parcelable {
    @SerializedName("st_activity_type")
    @Expose
    private String stActivityType;
    @SerializedName("diary")
    @Expose
    private String diary;
    /**
     * A list whose key is absent from the JSON stays null, not empty. For example, in a section
     * with stActivityType "2", getNaps holds the entries while getMeals may be null, so every list
     * needs a null check.
     */
    @SerializedName("meals")
    @Expose
    private List<Meal> meals;
    @SerializedName("naps")
    @Expose
    private List<Nap> naps;
    @SerializedName("moods")
    @Expose
    private List<Mood> moods;
    @SerializedName("bathroom")
    @Expose
    private List<Bathroom> bathroom;
    @SerializedName("reminder")
    @Expose
    private List<Reminder> reminder;
    @SerializedName("activity")
    @Expose
    private List<Activity> activity;

    /**
     * Reads in the writer's order: two strings, then six typed lists. Each createTypedArrayList
     * returns null where writeTypedList was given null, so the null lists of the unused types come
     * through the round trip as null rather than as empty lists.
     */
    protected ParentReportResponce(Parcel in) {
        stActivityType = in.readString();
        diary = in.readString();
        meals = in.createTypedArrayList(Meal.CREATOR);
        naps = in.createTypedArrayList(Nap.CREATOR);
        moods = in.createTypedArrayList(Mood.CREATOR);
        bathroom = in.createTypedArrayList(Bathroom.CREATOR);
        reminder = in.createTypedArrayList(Reminder.CREATOR);
        activity = in.createTypedArrayList(Activity.CREATOR);
    }

    /**
     * Android calls createFromParcel when unparcelling, for example from an Intent extra or a
     * Bundle. It calls newArray when it reads a typed array of sections.
     */
    public static final Creator<ParentReportResponce> CREATOR = new Creator<ParentReportResponce>() {
        @Override
        public ParentReportResponce createFromParcel(Parcel in) {
            return new ParentReportResponce(in);
        }

        @Override
        public ParentReportResponce[] newArray(int size) {
            return new ParentReportResponce[size];
        }
    };

    /**
     * A text code compared as a string, for example "3" for moods. The value is not checked
     * against the six codes here.
     */
    public String getStActivityType() {
        return stActivityType;
    }

    public String getDiary() {
        return diary;
    }

    /**
     * Returns the parsed list itself, or null when this section is of another type.
     */
    public List<Meal> getMeals() {
        return meals;
    }

    public List<Nap> getNaps() {
        return naps;
    }

    public List<Mood> getMoods() {
        return moods;
    }

    public List<Bathroom> getBathroom() {
        return bathroom;
    }

    public List<Reminder> getReminder() {
        return reminder;
    }

    public List<Activity> getActivity() {
        return activity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads.
        dest.writeString(stActivityType);
        // Adding a list means appending a write here and a matching createTypedArrayList at the
        // same position in the constructor. A mismatch would make every later read decode the
        // wrong bytes.
        dest.writeString(diary);
        // writeTypedList writes a length of -1 for a null list, which is how the constructor tells
        // a missing list from an empty one.
        dest.writeTypedList(meals);
        dest.writeTypedList(naps);
        dest.writeTypedList(moods);
        dest.writeTypedList(bathroom);
        dest.writeTypedList(reminder);
        dest.writeTypedList(activity);
    }

    /**
     * One meal entry: meal type, food name and quantity name as text, parcelled as three strings
     * in that order.
     */
    public static class Meal implements Parcelable {
        @SerializedName("meal_type")
        @Expose
        private String mealType;
        @SerializedName("food_name")
        @Expose
        private String foodName;
        @SerializedName("quantity_name")
        @Expose
        private String quantityName;

        protected Meal(Parcel in) {
            mealType = in.readString();
            foodName = in.readString();
            quantityName = in.readString();
        }

        public static final Creator<Meal> CREATOR = new Creator<Meal>() {
            @Override
            public Meal createFromParcel(Parcel in) {
                return new Meal(in);
            }

            @Override
            public Meal[] newArray(int size) {
                return new Meal[size];
            }
        };

        /**
         * The raw text of meal_type; it is not mapped to any code here.
         */
        public String getMealType() {
            return mealType;
        }

        public String getFoodName() {
            return foodName;
        }

        public String getQuantityName() {
            return quantityName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Same order as the Parcel constructor reads.
            dest.writeString(mealType);
            dest.writeString(foodName);
            dest.writeString(quantityName);
        }
    }

    /**
     * One nap entry with start and end times and a comment, all kept as the raw strings from JSON.
     * No time parsing or duration is computed here, so a caller that needs the length must parse
     * both times itself.
     */
    public static class Nap implements Parcelable {
        @SerializedName("nap_start_time")
        @Expose
        private String napStartTime;
        @SerializedName("nap_end_time")
        @Expose
        private String napEndTime;
        @SerializedName("nap_comment")
        @Expose
        private String napComment;

        protected Nap(Parcel in) {
            napStartTime = in.readString();
            napEndTime = in.readString();
            napComment = in.readString();
        }

        public static final Creator<Nap> CREATOR = new Creator<Nap>() {
            @Override
            public Nap createFromParcel(Parcel in) {
                return new Nap(in);
            }

            @Override
            public Nap[] newArray(int size) {
                return new Nap[size];
            }
        };

        public String getNapStartTime() {
            return napStartTime;
        }

        public String getNapEndTime() {
            return napEndTime;
        }

        public String getNapComment() {
            return napComment;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Same order as the Parcel constructor reads.
            dest.writeString(napStartTime);
            dest.writeString(napEndTime);
            dest.writeString(napComment);
        }
    }

    /**
     * One mood entry: the mood text and an image path string for it, moved through a Parcel as two
     * strings.
     */
    public static class Mood implements Parcelable {
        @SerializedName("mood")
        @Expose
        private String mood;
        @SerializedName("mood_image_path")
        @Expose
        private String mood_image_path;

        protected Mood(Parcel in) {
            mood = in.readString();
            mood_image_path = in.readString();
        }

        public static final Creator<Mood> CREATOR = new Creator<Mood>() {
            @Override
            public Mood createFromParcel(Parcel in) {
                return new Mood(in);
            }

            @Override
            public Mood[] newArray(int size) {
                return new Mood[size];
            }
        };

        public String getMood() {
            return mood;
        }

        /**
         * Returns mood_image_path exactly as it was sent, with no URL building or checks.
         */
        public String getMood_image_path() {
            return mood_image_path;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Same order as the Parcel constructor reads.
            dest.writeString(mood);
            dest.writeString(mood_image_path);
        }
    }

    /**
     * One bathroom entry: a time, the bathroom value and a comment. This inner field bathroom
     * shares its key with the outer list field, but Gson maps keys per class. So the entry
     * object's "bathroom" string fills this field, while the section's "bathroom" array fills the
     * outer list.
     */
    public static class Bathroom implements Parcelable {
        @SerializedName("bathroom_time")
        @Expose
        private String bathroomTime;
        @SerializedName("bathroom")
        @Expose
        private String bathroom;
        @SerializedName("bathroom_comment")
        @Expose
        private String bathroomComment;

        protected Bathroom(Parcel in) {
            bathroomTime = in.readString();
            bathroom = in.readString();
            bathroomComment = in.readString();
        }

        public static final Creator<Bathroom> CREATOR = new Creator<Bathroom>() {
            @Override
            public Bathroom createFromParcel(Parcel in) {
                return new Bathroom(in);
            }

            @Override
            public Bathroom[] newArray(int size) {
                return new Bathroom[size];
            }
        };

        public String getBathroomTime() {
            return bathroomTime;
        }

        public String getBathroom() {
            return bathroom;
        }

        public String getBathroomComment() {
            return bathroomComment;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Same order as the Parcel constructor reads.
            dest.writeString(bathroomTime);
            dest.writeString(bathroom);
            dest.writeString(bathroomComment);
        }
    }

    /**
     * One reminder entry: a title and a comment, parcelled in that order. Both fields map through
     * SerializedName, so renaming either Java field leaves parsing unchanged, though the getter
     * names follow the field names.
     */
    public static class Reminder implements Parcelable {
        @SerializedName("reminder_title")
        @Expose
        private String reminder_title;
        @SerializedName("reminder_comment")
        @Expose
        private String reminderComment;

        protected Reminder(Parcel in) {
            reminder_title = in.readString();
            reminderComment = in.readString();
        }

        public static final Creator<Reminder> CREATOR = new Creator<Reminder>() {
            @Override
            public Reminder createFromParcel(Parcel in) {
                return new Reminder(in);
            }

            @Override
            public Reminder[] newArray(int size) {
                return new Reminder[size];
            }
        };

        public String getReminder_title() {
            return reminder_title;
        }

        public String getReminderComment() {
            return reminderComment;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Same order as the Parcel constructor reads.
            dest.writeString(reminder_title);
            dest.writeString(reminderComment);
        }
    }

    /**
     * One activity entry: a comment and an image string. Its simple name clashes with
     * android.app.Activity, so another file that imports both must refer to this one as
     * ParentReportResponce.Activity.
     */
    public static class Activity implements Parcelable {
        @SerializedName("activity_comment")
        @Expose
        private String activityComment;
        @SerializedName("activity_image")
        @Expose
        private String activityImage;

        protected Activity(Parcel in) {
            activityComment = in.readString();
            activityImage = in.readString();
        }

        public static final Creator<Activity> CREATOR = new Creator<Activity>() {
            @Override
            public Activity createFromParcel(Parcel in) {
                return new Activity(in);
            }

            @Override
            public Activity[] newArray(int size) {
                return new Activity[size];
            }
        };

        public String getActivityComment() {
            return activityComment;
        }

        public String getActivityImage() {
            return activityImage;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Same order as the Parcel constructor reads.
            dest.writeString(activityComment);
            dest.writeString(activityImage);
        }
    }
}
