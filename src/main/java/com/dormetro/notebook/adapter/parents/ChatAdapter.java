/*
 * Shows a chat thread in a RecyclerView, giving each row a sent, received or load-more layout.
 * Both the row count and the index into mList depend on total compared with mList.size(). When
 * total is larger, position 0 is a load-more row and every message sits one position later.
 * getItemViewType decides sent versus received from the user type and user id in AppState.
 * onBindViewHolder then fills in text or image content through Glide or LoadS3Image, and taps are
 * forwarded to the Callback.
 */
package com.dormetro.notebook.adapter.parents;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dormetro.notebook.R;
import com.dormetro.notebook.app.AppState;
import com.dormetro.notebook.helper.CircleTransform;
import com.dormetro.notebook.model.ChatModel;
import com.dormetro.notebook.utils.CommonUtils;
import com.dormetro.notebook.utils.LoadS3Image;
import com.dormetro.notebook.utils.Util;
import com.dormetro.notebook.utils.ViewUtils;

import java.io.File;
import java.util.ArrayList;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    private final String userType;
    /**
     * Stored by reference, so the caller's later edits to this list are what the count, type and
     * bind calls read.
     */
    private final ArrayList<ChatModel> mList;
    private Callback mCallback;
    private static final int SEND_MESSAGE = 1;
    private static final int RECEIVE_MESSAGE = 2;
    private static final int LOAD_MORE = 3;
    /**
     * Set through setTotalCount; a value larger than mList.size() adds the load-more row at
     * position 0 and shifts every message index by one.
     */
    public int total = 0;
    /**
     * Avatar source for received rows, read on each bind, so it should be set before those rows
     * are bound.
     */
    private String mSenderImagePath;

    public interface Callback {
        void onClickItem(int position);
        void onImageClick(int position);
        void onLoadMore();
    }

    public ChatAdapter(Context context, ArrayList<ChatModel> list) {
        mContext = context;
        mList = list;
        // The user type is read once here, while the user id is read from AppState on every
        // getItemViewType call.
        userType = AppState.getInstance().getmUserType();
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public void setSenderImagePath(String senderImagePath) {
        mSenderImagePath = senderImagePath;
    }


    public void setTotalCount(int total) {
        this.total = total;
    }

    public int getTotalCount() {
        return total;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == SEND_MESSAGE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_send, parent, false);
            return new SendViewHolder(view);
        } else if (viewType == RECEIVE_MESSAGE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_receive, parent, false);
            return new ReceiveViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_footer, parent, false);
            return new FooterViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof SendViewHolder) {
            ChatModel model;
            // Example: with total 30 and 20 loaded there are 21 rows, and position 5 maps to mList
            // index 4 because row 0 is the load-more row.
            if (total > mList.size()) {
                model = mList.get(position - 1);
            } else {
                model = mList.get(position);
            }
            SendViewHolder sendHolder = (SendViewHolder) holder;
            // A recycled holder may still have an S3 task or Glide request from its previous
            // message; cancelling and clearing first keeps that image out of this row.
            if (sendHolder.loadSenderImage != null) {
                sendHolder.loadSenderImage.cancel(true);
            }
            Glide.with(mContext).clear(sendHolder.img_image);
            // The created date is parsed as yyyy-MM-dd HH:mm:ss and reformatted by CommonUtils.
            // Both labels get the same text because only one of the two layouts is visible.
            sendHolder.tv_image_date_time.setText(CommonUtils.getFormatedDateWithTimezone(model.getCreatedDate(), "yyyy-MM-dd HH:mm:ss", "dd MMM yy h:mm aaa"));
            sendHolder.tv_text_date_time.setText(CommonUtils.getFormatedDateWithTimezone(model.getCreatedDate(), "yyyy-MM-dd HH:mm:ss", "dd MMM yy h:mm aaa"));
            // Any non-empty image string makes this an image row that hides the text. A null image
            // would throw here, so text-only messages need an empty string.
            if (!model.getImage().isEmpty()) {
                sendHolder.image_layout.setVisibility(View.VISIBLE);
                sendHolder.text_layout.setVisibility(View.GONE);
                // An empty message id selects the local-file path: the image string is read as a
                // file on the device and drawn with 12 dp rounded corners.
                if (model.getMsgId().isEmpty()) {
                    Glide.with(mContext)
                            .load(Uri.fromFile(new File(model.getImage())))
                            .apply(new RequestOptions().placeholder(R.drawable.placeholder_image).error(R.drawable.placeholder_image).optionalTransform(new RoundedCorners(ViewUtils.dpToPx(12))))
                            .into(sendHolder.img_image);
                } else {
                    // Paths in these private buckets load through LoadS3Image. All other paths go
                    // straight to Glide.
                    if (model.getImage().contains("notebook-media-v3") || model.getImage().contains("sample-upload-bucket")) {
                        // Stored on the holder so that the next bind of this holder can cancel the
                        // task.
                        sendHolder.loadSenderImage = new LoadS3Image(mContext, sendHolder.img_image, model.getImage(), "");
                        sendHolder.loadSenderImage.execute();
                    } else {
                        Glide.with(mContext).asBitmap()
                                .load(model.getImage())
                                .apply(new RequestOptions().placeholder(R.drawable.placeholder_image).error(R.drawable.placeholder_image))
                                .into(sendHolder.img_image);
                    }
                }
            } else {
                sendHolder.image_layout.setVisibility(View.GONE);
                sendHolder.text_layout.setVisibility(View.VISIBLE);
                sendHolder.tv_message.setText(Util.decodeString(model.getMessage()));
            }
        } else if (holder instanceof ReceiveViewHolder) {
            ChatModel model;
            if (total > mList.size()) {
                model = mList.get(position - 1);
            } else {
                model = mList.get(position);
            }
            ReceiveViewHolder receiveHolder = (ReceiveViewHolder) holder;
            // The same cancel-and-clear step as for sent rows, for the same recycling reason.
            if (receiveHolder.loadReceiverImage != null) {
                receiveHolder.loadReceiverImage.cancel(true);
            }
            Glide.with(mContext).clear(receiveHolder.img_image);
            receiveHolder.tv_image_date_time.setText(CommonUtils.getFormatedDateWithTimezone(model.getCreatedDate(), "yyyy-MM-dd HH:mm:ss", "dd MMM yy h:mm aaa"));
            receiveHolder.tv_text_date_time.setText(CommonUtils.getFormatedDateWithTimezone(model.getCreatedDate(), "yyyy-MM-dd HH:mm:ss", "dd MMM yy h:mm aaa"));
            // Every received row shows the single avatar from setSenderImagePath, cropped round by
            // CircleTransform.
            Glide.with(mContext)
                    .load(mSenderImagePath)
                    .apply(new RequestOptions().transform(new CircleTransform(mContext)).placeholder(R.drawable.profile_placeholder_image)
                            .error(R.drawable.profile_placeholder_image))
                    .into(receiveHolder.img_sender);
            if (!model.getImage().isEmpty()) {
                receiveHolder.image_layout.setVisibility(View.VISIBLE);
                receiveHolder.text_layout.setVisibility(View.GONE);
                // Received rows have no local-file case; the image string is always treated as a
                // remote location.
                if (model.getImage().contains("notebook-media-v3") || model.getImage().contains("sample-upload-bucket")) {
                    receiveHolder.loadReceiverImage = new LoadS3Image(mContext, receiveHolder.img_image, model.getImage(), "");
                    receiveHolder.loadReceiverImage.execute();
                } else {
                    Glide.with(mContext).asBitmap()
                            .load(model.getImage())
                            .apply(new RequestOptions().placeholder(R.drawable.placeholder_image).error(R.drawable.placeholder_image))
                            .into(receiveHolder.img_image);
                }
            } else {
                receiveHolder.image_layout.setVisibility(View.GONE);
                receiveHolder.text_layout.setVisibility(View.VISIBLE);
                receiveHolder.tv_message.setText(Util.decodeString(model.getMessage()));
            }
        } else {
            FooterViewHolder footerHolder = (FooterViewHolder) holder;
            // The label is made visible again on each bind because the tap below hides it, and a
            // reused footer would otherwise stay blank.
            footerHolder.tv_load_comments.setVisibility(View.VISIBLE);
            // The listener is replaced on each bind. A tap asks the caller for more messages and
            // hides the label; the row only goes away once total and the list change.
            footerHolder.itemView.setOnClickListener(v -> {
                mCallback.onLoadMore();
                footerHolder.tv_load_comments.setVisibility(View.GONE);
            });
        }
    }

    /**
     * The footer type comes only from the offset rule. Non-staff users match the id of a sender who
     * is not staff (staff and parent ids may be equal) against the current user id. Staff users
     * match sender type "1". Any row that matches neither rule is shown as received.
     */
    @Override
    public int getItemViewType(int position) {
        // When more messages remain, row 0 is the "load more" row and messages shift by one
        if (total > mList.size() && position == 0) {
            return LOAD_MORE;
        } else {
            // In both branches, total > size reads index position - 1 and total == size reads
            // index position. When total is below mList.size(), neither test passes and the row is
            // shown as received.
            if (!userType.equals("staff")) {
                // Example: with total 30, 20 loaded and position 3, index 2 is read; if the
                // current user id is 7, a message with sender id 7 and a sender type other than
                // "1" becomes SEND_MESSAGE.
                if (total > mList.size() && !mList.get(position - 1).getSenderType().equals("1") && mList.get(position - 1).getSenderId().equals(AppState.getInstance().getmUserId())) {
                    return SEND_MESSAGE;
                } else if (total == mList.size() && !mList.get(position).getSenderType().equals("1") && mList.get(position).getSenderId().equals(AppState.getInstance().getmUserId())) {
                    return SEND_MESSAGE;
                }
                return RECEIVE_MESSAGE;
            } else {
                // For staff, the sender id is not checked, so every message of sender type "1" is
                // drawn as sent.
                if (total > mList.size() && mList.get(position - 1).getSenderType().equals("1")) {
                    return SEND_MESSAGE;
                } else if (total == mList.size() && mList.get(position).getSenderType().equals("1")) {
                    return SEND_MESSAGE;
                }
                return RECEIVE_MESSAGE;
            }
        }
    }

    @Override
    public int getItemCount() {
        // Example: total 30 with 20 loaded gives 21 rows; total 20 with 20 loaded gives 20. A
        // total left at 0 never adds the row.
        if (total > mList.size()) {
            return mList.size() + 1;
        } else {
            return mList.size();
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_load_comments)
        TextView tv_load_comments;

        public FooterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Inner rather than static so that onClickImage can reach the adapter's mCallback.
     */
    public class SendViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_layout)
        LinearLayout text_layout;
        @BindView(R.id.image_layout)
        FrameLayout image_layout;
        @BindView(R.id.tv_message)
        TextView tv_message;
        @BindView(R.id.img_image)
        ImageView img_image;
        @BindView(R.id.tv_text_date_time)
        TextView tv_text_date_time;
        @BindView(R.id.tv_image_date_time)
        TextView tv_image_date_time;
        /**
         * The pending S3 load for the message currently bound; it is cancelled at the start of the
         * next bind.
         */
        LoadS3Image loadSenderImage = null;

        public SendViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.img_image)
        void onClickImage(View v) {
            // getAdapterPosition counts the load-more row, so while that row is shown the value is
            // one more than the mList index.
            mCallback.onImageClick(getAdapterPosition());
        }

    }

    public class ReceiveViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_layout)
        LinearLayout text_layout;
        @BindView(R.id.image_layout)
        FrameLayout image_layout;
        @BindView(R.id.tv_message)
        TextView tv_message;
        @BindView(R.id.img_sender)
        ImageView img_sender;
        @BindView(R.id.img_image)
        ImageView img_image;
        @BindView(R.id.tv_text_date_time)
        TextView tv_text_date_time;
        @BindView(R.id.tv_image_date_time)
        TextView tv_image_date_time;
        LoadS3Image loadReceiverImage = null;

        public ReceiveViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.img_image)
        void onClickImage(View v) {
            // As with sent rows, the position includes the load-more row when it is shown.
            mCallback.onImageClick(getAdapterPosition());
        }
    }
}
