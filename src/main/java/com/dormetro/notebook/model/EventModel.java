/*
 * Wraps an event name and at most one payload for posting on EventBus; a subscriber checks
 * getEvent and reads the getter that matches. Each constructor fills the event string plus one
 * payload, or two for the message and image case, and there are no setters, so an instance never
 * changes after construction. The push service, for example, posts name-only events such as
 * "message_received".
 */
package com.dormetro.notebook.model;

import com.dormetro.notebook.model.staff.DraftActivityModel;
import com.dormetro.notebook.model.staff.DraftBathroomModel;
import com.dormetro.notebook.model.staff.DraftMealModel;
import com.dormetro.notebook.model.staff.DraftMoodModel;
import com.dormetro.notebook.model.staff.DraftNapModel;
import com.dormetro.notebook.model.staff.DraftReminderModel;
import com.dormetro.notebook.web.response.TimeLineData;

import java.util.ArrayList;

/**
 * EventBus message. event names what happened ("item_selected", "edit meal", "item_like", ...);
 * each constructor sets the one payload that event carries, and the other getters return null.
 */
public class EventModel {

    /**
     * No constants back these names, so a sender and a subscriber must agree on the exact string,
     * spaces included.
     */
    private String event;
    private TimeLineData data;
    private ChatModel chatModel;
    private SheetModel sheetModel;
    private String message;
    private String image;
    private ArrayList<FileModel> fileModels;
    private DraftMealModel mDraftMealModel;
    private DraftNapModel mDraftNapModel;
    private DraftMoodModel mDraftMoodModel;
    private DraftBathroomModel mDraftBathroomModel;
    private DraftReminderModel mDraftReminderModel;
    private DraftActivityModel mDraftActivityModel;

    /**
     * Name-only event; every payload getter returns null.
     */
    public EventModel(String event) {
        this.event = event;
    }

    /**
     * The two-argument overloads differ only by payload type, so new EventModel("x", null) does
     * not compile as ambiguous; cast the null to pick one.
     */
    public EventModel(String event, TimeLineData data) {
        this.event = event;
        this.data = data;
    }

    public EventModel(String event, ChatModel chatModel) {
        this.event = event;
        this.chatModel = chatModel;
    }

    public EventModel(String event, SheetModel sheetModel) {
        this.event = event;
        this.sheetModel = sheetModel;
    }

    /**
     * A sent chat message: its (unencoded) text and its image URL, "" when it has none.
     */
    public EventModel(String event, String message, String image) {
        // The only constructor that fills two payload fields at once.
        this.event = event;
        this.message = message;
        this.image = image;
    }

    public EventModel(String event, ArrayList<FileModel> fileModels) {
        this.event = event;
        // The list is stored by reference, so changes the sender makes afterwards are seen by any
        // subscriber that reads it later.
        this.fileModels = fileModels;
    }

    public EventModel(String event, DraftMealModel mDraftMealModel) {
        this.event = event;
        this.mDraftMealModel = mDraftMealModel;
    }

    public EventModel(String event, DraftNapModel mDraftNapModel) {
        this.event = event;
        this.mDraftNapModel = mDraftNapModel;
    }

    public EventModel(String event, DraftMoodModel mDraftMoodModel) {
        this.event = event;
        this.mDraftMoodModel = mDraftMoodModel;
    }

    public EventModel(String event, DraftBathroomModel mDraftBathroomModel) {
        this.event = event;
        this.mDraftBathroomModel = mDraftBathroomModel;
    }

    public EventModel(String event, DraftReminderModel mDraftReminderModel) {
        this.event = event;
        this.mDraftReminderModel = mDraftReminderModel;
    }

    public EventModel(String event, DraftActivityModel mDraftActivityModel) {
        this.event = event;
        this.mDraftActivityModel = mDraftActivityModel;
    }

    public String getEvent() {
        return event;
    }

    public TimeLineData getData() {
        return data;
    }

    public ChatModel getChatModel() {
        return chatModel;
    }

    public SheetModel getSheetModel() {
        return sheetModel;
    }

    public String getMessage() {
        return message;
    }

    public String getImage() {
        return image;
    }

    public ArrayList<FileModel> getFileModels() {
        return fileModels;
    }

    /**
     * Each draft getter is non-null only when the matching draft constructor built the event.
     */
    public DraftMealModel getmDraftMealModel() {
        return mDraftMealModel;
    }

    public DraftNapModel getmDraftNapModel() {
        return mDraftNapModel;
    }

    public DraftMoodModel getmDraftMoodModel() {
        return mDraftMoodModel;
    }

    public DraftBathroomModel getmDraftBathroomModel() {
        return mDraftBathroomModel;
    }

    public DraftReminderModel getmDraftReminderModel() {
        return mDraftReminderModel;
    }

    public DraftActivityModel getmDraftActivityModel() {
        return mDraftActivityModel;
    }
}
