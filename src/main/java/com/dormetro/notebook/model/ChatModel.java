/*
 * Carries one chat message between Gson, which fills the private fields from the JSON names given
 * in @SerializedName, and Android parcels, which write and read the seven strings in a fixed
 * order. Identity rests on msgId alone through equals and hashCode, and msgId is the only field
 * with a setter.
 */
package com.dormetro.notebook.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One chat message. message is encoded (Util.encodeString); image is "" for a text message. A
 * message added locally before the server confirms it has an empty msgId. senderType is "1" staff,
 * "2" or "3" parent; createdDate is "yyyy-MM-dd HH:mm:ss".
 */
public class ChatModel implements Parcelable {
    @SerializedName("msg_id")
    @Expose
    private String msgId;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("image_thumb")
    @Expose
    private String imageThumb;
    @SerializedName("sender_id")
    @Expose
    private String senderId;
    @SerializedName("sender_type")
    @Expose
    private String senderType;
    @SerializedName("created_date")
    @Expose
    private String createdDate;

    public ChatModel() {
    }

    /**
     * Arguments are stored as given, with no check for null or empty values.
     */
    public ChatModel(String msgId, String message, String image, String imageThumb, String senderId, String senderType, String createdDate) {
        this.msgId = msgId;
        this.message = message;
        this.image = image;
        this.imageThumb = imageThumb;
        this.senderId = senderId;
        this.senderType = senderType;
        this.createdDate = createdDate;
    }

    protected ChatModel(Parcel in) {
        // Reads in the same order writeToParcel writes; changing one side without the other shifts
        // every later field into the wrong slot.
        msgId = in.readString();
        message = in.readString();
        image = in.readString();
        imageThumb = in.readString();
        senderId = in.readString();
        senderType = in.readString();
        createdDate = in.readString();
    }

    public static final Creator<ChatModel> CREATOR = new Creator<ChatModel>() {
        @Override
        public ChatModel createFromParcel(Parcel in) {
            return new ChatModel(in);
        }

        @Override
        public ChatModel[] newArray(int size) {
            return new ChatModel[size];
        }
    };

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        // The only mutator; since hashCode depends on msgId, changing it while the model is held
        // in a HashSet or as a HashMap key leaves it filed under the old hash.
        this.msgId = msgId;
    }

    public String getMessage() {
        return message;
    }

    public String getImage() {
        return image;
    }

    public String getImageThumb() {
        return imageThumb;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getSenderType() {
        return senderType;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    /**
     * Equal when msgId matches, so a model carrying only the id finds the message in a list.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ChatModel)) {
            return false;
        }
        // TextUtils.equals treats two nulls as equal, so two models with null msgId match each
        // other, and so do two with empty msgId, whatever their text.
        return TextUtils.equals(msgId, ((ChatModel) obj).getMsgId());
    }

    @Override
    public int hashCode() {
        // A null id maps to 0, which keeps hashCode consistent with equals for null ids.
        return msgId == null ? 0 : msgId.hashCode();
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads.
        dest.writeString(msgId);
        dest.writeString(message);
        dest.writeString(image);
        dest.writeString(imageThumb);
        dest.writeString(senderId);
        dest.writeString(senderType);
        dest.writeString(createdDate);
    }
}
