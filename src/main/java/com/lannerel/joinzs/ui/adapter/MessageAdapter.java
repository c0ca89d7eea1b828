/*
 * Renders the messages of one JMessage conversation in a multi-type list: text and image rows in
 * send and receive layouts, with time labels, avatars, read-receipt labels and upload progress.
 * Image messages still in created status are collected in the pendingImages FIFO queue and sent
 * one at a time, and a send-complete callback removes the head and sends the next. The constructor
 * reverses the messages list in place, loadHistory prepends older pages and sets pageOffset, and
 * bindMessage uses pageOffset to place time labels. The add methods append at the end. Refreshes
 * are always full notifyDataSetChanged calls, never item-level updates.
 */
package com.lannerel.joinzs.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;
import cn.jpush.im.android.api.callback.ProgressUpdateCallback;
import cn.jpush.im.android.api.content.CustomContent;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.MessageSendingOptions;
import cn.jpush.im.api.BasicCallback;

import com.lannerel.joinzs.R;
import com.lannerel.joinzs.utils.RelativeTimeFormatter;
import com.lannerel.joinzs.utils.glide.GlideLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class MessageAdapter extends BaseQuickAdapter<Message, BaseViewHolder> {
    private Context context;
    /**
     * Starts at 18. It grows by one for each message added through addMessage or addMessageById,
     * and for each appendMessage whose send returns status 0.
     */
    private int loadedCount;
    /**
     * Size of the latest history page. It stays 18 until loadHistory runs, then holds the count
     * that call fetched, or 0 when none came back. bindMessage's time-label grouping depends on
     * it.
     */
    private int pageOffset = 18;
    /**
     * Set by loadHistory: true after a non-empty page, false after an empty one.
     */
    private boolean hasMoreHistory = false;
    /**
     * One animation instance, started on every sending icon that spins.
     */
    private Animation rotateAnimation;
    /**
     * FIFO of image messages waiting to be sent, with the head being the one currently sent.
     * Entries are removed only in send-complete callbacks.
     */
    private Queue<Message> pendingImages = new LinkedList<Message>();
    private Conversation conversation;
    /**
     * Refers to the list passed to the constructor. bindMessage indexes it by layout position to
     * find the previous message, so its order must match the adapter's positions.
     */
    private List<Message> messages = new ArrayList<Message>();
    /**
     * Id of the image last sent from the queue in bindImageMessage or in showSendProgress's
     * callback. That callback dequeues only when the head carries this id.
     */
    private int sendingId;

    public MessageAdapter(Context context, Conversation conversation, List<Message> data) {
        super(data);
        this.context = context;
        this.conversation = conversation;
        this.messages = data;
        // The caller's list is reversed in place before anything is bound.
        reverseMessages(messages);
        rotateAnimation = AnimationUtils.loadAnimation(this.context, R.anim.jmui_rotate);
        // A linear interpolator keeps the sending icon's rotation speed constant.
        rotateAnimation.setInterpolator(new LinearInterpolator());
        loadedCount = pageOffset;

        setMultiTypeDelegate(new MultiTypeDelegate<Message>() {
            @Override
            protected int getItemType(Message item) {
                return getMessageType(item);
            }
        });

        // Types 0 to 3 match getMessageType. Type 13 reuses the sent-text layout, and bindMessage
        // binds no content for it, so only the time, avatar and receipt views are filled.
        getMultiTypeDelegate()
                .registerItemType(0, R.layout.item_chat_send_text)
                .registerItemType(1, R.layout.item_chat_receive_text)
                .registerItemType(2, R.layout.item_chat_send_img)
                .registerItemType(3, R.layout.item_chat_receive_img)
                .registerItemType(13, R.layout.item_chat_send_text);

        // In a single chat, the cast expects UserInfo as the target. The avatar is fetched up
        // front, and one full refresh follows a successful fetch (status 0), so rows bound before
        // the bitmap arrived are bound again.
        if(this.conversation.getType() == ConversationType.single){
            UserInfo userInfo = (UserInfo) this.conversation.getTargetInfo();
            if(!TextUtils.isEmpty(userInfo.getAvatar())){
                userInfo.getAvatarBitmap(new GetAvatarBitmapCallback() {
                    @Override
                    public void gotResult(int status, String desc, Bitmap bitmap) {
                        if(status == 0){
                            notifyDataSetChanged();
                        }
                    }
                });

            }
        }
        // Runs last, after the list is reversed and the types are registered, so any created
        // images already in the list start sending at once.
        queuePendingImages();
    }

    // 0:发送文本 1:接收文本 2:发送图片 3:接收图片 13:其他
    protected int getMessageType(Message msg) {
        // Only send is tested as a direction, and every other direction counts as received.
        // Content types other than text and image, such as prompt or custom, map to 13.
        switch (msg.getContentType()) {
            case text:
                return msg.getDirect() == MessageDirect.send ? 0 : 1;
            case image:
                return msg.getDirect() == MessageDirect.send ? 2 : 3;

            default:
                return 13;

        }
    }

    @Override
    protected void convert(BaseViewHolder holder, Message item) {
        bindMessage(holder, item);
    }

    protected void bindMessage(BaseViewHolder helper, Message item) {
        final int position = helper.getLayoutPosition();
        Message message = item;
        if (message.getDirect() == MessageDirect.receive) {
            // A received message is marked read the first time it is bound, and the callback's
            // result is ignored.
            if (!message.haveRead()) {
                message.setHaveRead(new BasicCallback() {

                    @Override
                    public void gotResult(int responseCode, String responseMessage) {

                    }
                });
            }
        }
        final UserInfo fromUser = message.getFromUser();
        long nowTime = message.getCreateTime();
        TextView dateTextView = helper.getView(R.id.jmui_send_time_txt);

        // With the default page size, a time label opens every block of 18 (positions 0, 18, 36,
        // and so on). Inside a block it appears only when more than 5 minutes (300000 ms) passed
        // since the previous message: 10:00:00 followed by 10:06:00 gives 360000 ms, so the label
        // shows.
        if (pageOffset == 18) {
            if (position == 0 || position % 18 == 0) {
                dateTextView.setText(new RelativeTimeFormatter(context, nowTime).format());
                dateTextView.setVisibility(View.VISIBLE);
            } else {
                Message preMessage = messages.get(position - 1);
                long lastTime = preMessage.getCreateTime();

                if ((nowTime - lastTime) > 5 * 60 * 1000) {
                    dateTextView.setText(new RelativeTimeFormatter(context, nowTime).format());
                    dateTextView.setVisibility(View.VISIBLE);
                } else {
                    dateTextView.setVisibility(View.GONE);
                }
            }
        } else {
            // After loadHistory, blocks are counted from pageOffset. A page of 7 forces labels at
            // 0, 7, 25, 43 and so on. Positions below pageOffset give a negative remainder (3
            // gives -4) and rely only on the 5-minute rule, and a pageOffset of 0 behaves like
            // plain multiples of 18.
            if (position == 0 || position == pageOffset || (position - pageOffset) % 18 == 0) {
                dateTextView.setText(new RelativeTimeFormatter(context, nowTime).format());
                dateTextView.setVisibility(View.VISIBLE);
            } else {
                Message preMessage = messages.get(position - 1);
                long lastTime = preMessage.getCreateTime();

                if ((nowTime - lastTime) > 5 * 60 * 1000) {
                    dateTextView.setText(new RelativeTimeFormatter(context, nowTime).format());
                    dateTextView.setVisibility(View.VISIBLE);
                } else {
                    dateTextView.setVisibility(View.GONE);
                }
            }
        }

        final CircleImageView avatarView = helper.getView(R.id.jmui_avatar_iv);
        // Checked because a row layout may lack the avatar view.
        if (avatarView != null) {
            // The default avatar is used when there is no sender or it has no avatar, and also
            // when the fetch below fails.
            if (fromUser == null || TextUtils.isEmpty(fromUser.getAvatar())) {
                avatarView.setImageResource(R.mipmap.ic_avatar);
            } else {
                fromUser.getAvatarBitmap(new GetAvatarBitmapCallback() {
                    @Override
                    public void gotResult(int status, String desc, Bitmap bitmap) {
                        if (status == 0) {
                            avatarView.setImageBitmap(bitmap);

                        } else {
                            avatarView.setImageResource(R.mipmap.ic_avatar);

                        }
                    }
                });
            }
        }

        // The type comes from getMessageType through the delegate. Type 13 matches no case and
        // gets no content binding.
        int viewType = helper.getItemViewType();

        switch (viewType) {
            case 0://发送文本
            case 1://接收文本
                bindTextMessage(message, helper, position);
                break;
            case 2://发送图片
            case 3://接收图片
                bindImageMessage(message, helper, position);
                break;

        }

        TextView textReceipt = helper.getView(R.id.text_receipt);
        // Receipts are handled only for sent messages that are neither prompts nor custom messages
        // and whose target is a single user.
        if (message.getDirect() == MessageDirect.send && !message.getContentType().equals(ContentType.prompt) && message.getContentType() != ContentType.custom) {
            UserInfo targetInfo = message.getTargetInfo() instanceof UserInfo ? (UserInfo) message.getTargetInfo() : null;
            UserInfo myInfo = JMessageClient.getMyInfo();

            // When either user info is missing, the receipt view is left as the previous bind set
            // it.
            if (targetInfo != null && myInfo != null) {
                if (message.getUnreceiptCnt() == 0) {//未回执数为0，表明消息已读
                    if (!targetInfo.getUserName().equals(myInfo.getUserName())) {//发给自己的消息不标记“已读”
                        textReceipt.setText("已读");
                    }
                    textReceipt.setTextColor(context.getResources().getColor(R.color.message_already_receipt));
                } else {
                    textReceipt.setTextColor(context.getResources().getColor(R.color.message_no_receipt));
                    if (!targetInfo.getUserName().equals(myInfo.getUserName())) {
                        textReceipt.setText("未读");
                    }
                }
            }
        }
    }

    private void bindImageMessage(final Message message, BaseViewHolder helper, final int position) {
        // The cast relies on types 2 and 3 being given only to image content.
        final ImageContent imageContent = (ImageContent) message.getContent();
        // A non-null "jiguang" extra makes sizeThumbnailView use a fixed 200 by 200 size.
        final String imgType = imageContent.getStringExtra("jiguang");
        String localThumbnailPath = imageContent.getLocalThumbnailPath();

        final ImageView imageView = helper.getView(R.id.jmui_picture_iv);

        // Without a local thumbnail, the image is downloaded first. Sizing and loading wait for a
        // successful download (status 0), and nothing is loaded on failure.
        if (null == localThumbnailPath) {
            imageContent.downloadThumbnailImage(message, new DownloadCompletionCallback() {
                @Override
                public void onComplete(int status, String desc, File file) {
                    if (status == 0) {
                        final ImageView thumbnailView = resolveThumbnailView(imgType, message, file.getPath(), imageView);
                        GlideLoader.getInstance().loadFile(context, file, thumbnailView, GlideLoader.LoadOption.LOAD_AVATAR_FILE);
                    }
                }
            });
        } else {
            final ImageView thumbnailView = resolveThumbnailView(imgType, message, localThumbnailPath, imageView);
            GlideLoader.getInstance().loadFile(context, new File(localThumbnailPath), thumbnailView, GlideLoader.LoadOption.LOAD_AVATAR_FILE);
        }

        final ImageButton sendFailIb = helper.getView(R.id.jmui_fail_resend_ib);
        final TextView receiptTv = helper.getView(R.id.text_receipt);
        final ImageView sendingIv = helper.getView(R.id.jmui_sending_iv);
        final TextView percentageTv = helper.getView(R.id.jmui_progress_tv);
        // For received images, only receive_fail changes the row. It shows a failed-fetch image
        // and a retry button that downloads the original image and refreshes the whole list on
        // success.
        if (message.getDirect() == MessageDirect.receive) {
            switch (message.getStatus()) {
                case receive_fail:
                    imageView.setImageResource(R.mipmap.jmui_fetch_failed);
                    sendFailIb.setVisibility(View.VISIBLE);
                    sendFailIb.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            imageContent.downloadOriginImage(message, new DownloadCompletionCallback() {
                                @Override
                                public void onComplete(int status, String desc, File file) {
                                    if (status == 0) {
                                        sendingIv.setVisibility(View.GONE);
                                        notifyDataSetChanged();
                                    }
                                }
                            });
                        }
                    });
                    break;
            }

        } else {
            switch (message.getStatus()) {
                // The image and button are disabled so a waiting image cannot be tapped or resent.
                // No send starts in this branch.
                case created:
                    imageView.setEnabled(false);
                    sendFailIb.setEnabled(false);
                    receiptTv.setVisibility(View.GONE);
                    sendingIv.setVisibility(View.VISIBLE);
                    sendFailIb.setVisibility(View.GONE);
                    percentageTv.setText("0%");
                    break;
                // The progress view and both callbacks come from showSendProgress.
                case send_going:
                    imageView.setEnabled(false);
                    sendFailIb.setEnabled(false);
                    receiptTv.setVisibility(View.GONE);
                    sendFailIb.setVisibility(View.GONE);
                    showSendProgress(message, imageView, sendingIv, percentageTv, sendFailIb);
                    break;

                // Success restores full opacity, stops the spinner and shows the receipt label.
                case send_success:
                    imageView.setEnabled(true);
                    sendingIv.clearAnimation();
                    receiptTv.setVisibility(View.VISIBLE);
                    sendingIv.setVisibility(View.GONE);
                    imageView.setAlpha(1.0f);
                    percentageTv.setVisibility(View.GONE);
                    sendFailIb.setVisibility(View.GONE);
                    break;

                // Failure enables and shows the resend button and hides the progress parts.
                case send_fail:
                    sendFailIb.setEnabled(true);
                    imageView.setEnabled(true);
                    sendingIv.clearAnimation();
                    sendingIv.setVisibility(View.GONE);
                    receiptTv.setVisibility(View.GONE);
                    imageView.setAlpha(1.0f);
                    percentageTv.setVisibility(View.GONE);
                    sendFailIb.setVisibility(View.VISIBLE);
                    break;
                // Any other status shows the progress look. If this message heads pendingImages,
                // it is sent here with read receipts requested, and its id is stored in sendingId
                // so the completion callback in showSendProgress can dequeue it.
                default:
                    imageView.setAlpha(0.75f);
                    sendingIv.setVisibility(View.VISIBLE);
                    sendingIv.startAnimation(rotateAnimation);
                    percentageTv.setVisibility(View.VISIBLE);
                    percentageTv.setText("0%");
                    sendFailIb.setVisibility(View.GONE);
                    if (!pendingImages.isEmpty()) {
                        final Message nextMsg = pendingImages.element();
                        if (nextMsg.getId() == message.getId()) {
                            MessageSendingOptions options = new MessageSendingOptions();
                            options.setNeedReadReceipt(true);
                            JMessageClient.sendMessage(nextMsg, options);
                            sendingId = nextMsg.getId();
                            showSendProgress(message, imageView, sendingIv, percentageTv, sendFailIb);
                        }
                    }
                    break;
            }
        }
    }


    /**
     * Callbacks are installed only when the message has none, so repeated binds of one message do
     * not stack them. They keep the views of the bind that installed them.
     */
    private void showSendProgress(final Message message, final ImageView imageView, final ImageView sendingIv, final TextView percentageTv, final ImageButton sendFailIb) {
        imageView.setAlpha(0.75f);
        sendingIv.setVisibility(View.VISIBLE);
        sendingIv.startAnimation(rotateAnimation);
        percentageTv.setVisibility(View.VISIBLE);
        percentageTv.setText("0%");
        sendFailIb.setVisibility(View.GONE);

        if (!message.isContentUploadProgressCallbackExists()) {
            message.setOnContentUploadProgressCallback(new ProgressUpdateCallback() {
                @Override
                public void onProgressUpdate(double progress) {
                    // progress is a fraction: 0.456 gives (int) 45.6 = 45, shown as "45%".
                    int percent = (int) (progress * 100);
                    String p = percent + "%";
                    percentageTv.setText(p);
                }
            });
        }
        if (!message.isSendCompleteCallbackExists()) {
            message.setOnSendCompleteCallback(new BasicCallback() {
                @Override
                public void gotResult(int status, String desc) {
                    // The queue advances only when its head is the message in sendingId. The next
                    // head is then sent and recorded in turn, so images go out one at a time.
                    if (!pendingImages.isEmpty() && pendingImages.element().getId() == sendingId) {
                        pendingImages.poll();
                        if (!pendingImages.isEmpty()) {
                            final Message nextMsg = pendingImages.element();
                            MessageSendingOptions options = new MessageSendingOptions();
                            options.setNeedReadReceipt(true);
                            JMessageClient.sendMessage(nextMsg, options);
                            sendingId = nextMsg.getId();
                        }
                    }
                    imageView.setAlpha(1.0f);
                    sendingIv.clearAnimation();
                    sendingIv.setVisibility(View.GONE);
                    percentageTv.setVisibility(View.GONE);
                    // Status 803008 appends a custom message with the boolean "blackList" set
                    // true, via addMessage. Any other non-zero status shows the resend button.
                    if (status == 803008) {
                        CustomContent inBlackListHint = new CustomContent();
                        inBlackListHint.setBooleanValue("blackList", true);
                        final Message blackListMessage = conversation.createSendMessage(inBlackListHint);
                        addMessage(blackListMessage);
                    } else if (status != 0) {
                        sendFailIb.setVisibility(View.VISIBLE);
                    }
                    // The list entry is replaced by the message the conversation now stores under
                    // the same id, so later binds read that copy.
                    Message updated = conversation.getMessage(message.getId());
                    messages.set(messages.indexOf(message), updated);
                }
            });
        }
    }

    /**
     * inJustDecodeBounds reads only the file's width and height into options without creating a
     * bitmap. Those sizes pick the view size.
     */
    private ImageView resolveThumbnailView(String imgType, Message message, String localThumbnailPath, ImageView imageView) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(localThumbnailPath, options);

        return sizeThumbnailView(imgType, message, options.outWidth, options.outHeight, imageView);
    }

    /**
     * The checks run in order, and the first match wins. A 400 by 800 image gets 550 by 250 from
     * the width test before height is looked at. A 30 by 10 image gets 200 by 300 because the
     * 20-to-50 test comes before the under-20 test. An exact 20 or 50 matches neither small test,
     * so a 20 by 20 image gets 300 by 450.
     */
    private ImageView sizeThumbnailView(String imgType, Message message, double imgWidth, double imgHeight, ImageView imageView) {
        double w, h;
        if (imgType != null) {
            w = h = 200.0;
        } else if (imgWidth > 350) {
            w = 550;
            h = 250;
        } else if (imgHeight > 450) {
            w = 300;
            h = 450;
        } else if ((imgWidth < 50 && imgWidth > 20) || (imgHeight < 50 && imgHeight > 20)) {
            w = 200;
            h = 300;
        } else if (imgWidth < 20 || imgHeight < 20) {
            w = 100;
            h = 150;
        } else {
            w = 300;
            h = 450;
        }

        // Both sizes are written as pixels in every branch, so a recycled row does not keep the
        // previous image's size.
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        lp.width = (int) w;
        lp.height = (int) h;
        imageView.setLayoutParams(lp);
        return imageView;
    }

    /**
     * A received text only gets its content set. The status handling below applies to sent
     * messages alone.
     */
    private void bindTextMessage(Message message, final BaseViewHolder holder, int position) {
        TextContent textContent = (TextContent) message.getContent();
        String text = textContent.getText();
        TextView contextTv = holder.getView(R.id.jmui_msg_content);
        contextTv.setText(text);

        final ImageView sendingIv = holder.getView(R.id.jmui_sending_iv);
        final ImageButton fail = holder.getView(R.id.jmui_fail_resend_ib);
        TextView receiptTv = holder.getView(R.id.text_receipt);
        if (message.getDirect() == MessageDirect.send) {
            switch (message.getStatus()) {
                // A created text shows the resend button at once, with no spinner.
                case created:
                    sendingIv.setVisibility(View.GONE);
                    fail.setVisibility(View.VISIBLE);
                    receiptTv.setVisibility(View.GONE);
                    break;
                case send_going:
                    receiptTv.setVisibility(View.GONE);
                    fail.setVisibility(View.GONE);
                    sendingIv.setVisibility(View.VISIBLE);
                    sendingIv.startAnimation(rotateAnimation);
                    // Installed once per message. It hides the spinner, then handles the result as
                    // the image path does: 803008 appends the blackList hint, and other non-zero
                    // codes show the resend button.
                    if (!message.isSendCompleteCallbackExists()) {
                        message.setOnSendCompleteCallback(new BasicCallback() {
                            @Override
                            public void gotResult(int status, String desc) {
                                sendingIv.setVisibility(View.GONE);
                                sendingIv.clearAnimation();

                                if (status == 803008) {
                                    CustomContent inBlackListHint = new CustomContent();
                                    inBlackListHint.setBooleanValue("blackList", true);
                                    final Message message = conversation.createSendMessage(inBlackListHint);
                                    addMessage(message);
                                } else if (status != 0) {
                                    fail.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    }
                    break;
                case send_success:
                    receiptTv.setVisibility(View.VISIBLE);
                    sendingIv.clearAnimation();
                    sendingIv.setVisibility(View.GONE);
                    fail.setVisibility(View.GONE);
                    break;

                case send_fail:
                    receiptTv.setVisibility(View.GONE);
                    sendingIv.clearAnimation();
                    sendingIv.setVisibility(View.GONE);
                    fail.setVisibility(View.VISIBLE);
                    break;
                // Other statuses leave the views as the previous bind set them.
                default:
                    break;
            }
        }
    }

    /**
     * Appends to the end of the list, counts the message in loadedCount and redraws the whole
     * list.
     */
    public void addMessage(Message message) {
        messages.add(message);
        incrementLoadedCount();
        notifyDataSetChanged();
    }
    private void incrementLoadedCount() {
        loadedCount++;
    }

    /**
     * Called from the constructor and after each non-empty history page, so older pages are
     * scanned too. isQueued stops a message already in the queue from being added twice.
     */
    private void queuePendingImages() {
        boolean wasEmpty = pendingImages.isEmpty();
        for (Message message : messages) {
            // Every created image in the whole list not yet queued is queued, and the head is sent
            // only if the queue was empty.
            if (message.getStatus() == MessageStatus.created && message.getContentType() == ContentType.image && !isQueued(message)) {
                pendingImages.offer(message);
            }
        }
        if (wasEmpty && pendingImages.size() > 0) {
            Message imgMsg = pendingImages.element();
            if (this.conversation.getType() == ConversationType.single) {
                sendImage(imgMsg);
            } else {
                sendImage(imgMsg);
            }
            // The list is refreshed only when a send was started here.
            notifyDataSetChanged();
        }
    }

    /**
     * Matches by id, so a different Message object with the same id counts as queued. The scan is
     * linear over the queue.
     */
    private boolean isQueued(Message msg) {
        for (Message queued : pendingImages) {
            if (queued.getId() == msg.getId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Completion polls the head whatever the status, so a failed image still lets the next one go.
     * The chain repeats through the recursive call until the queue is empty, with a full refresh
     * after each send.
     */
    private void sendImage(final Message msg) {
        MessageSendingOptions options = new MessageSendingOptions();
        options.setNeedReadReceipt(true);
        JMessageClient.sendMessage(msg, options);
        msg.setOnSendCompleteCallback(new BasicCallback() {
            @Override
            public void gotResult(int status, String desc) {
                pendingImages.poll();
                if (!pendingImages.isEmpty()) {
                    sendImage(pendingImages.element());
                }
                notifyDataSetChanged();
            }
        });
    }

    public void addMessageById(final int messageId) {
        // An unknown id adds nothing. A found image is queued, and the head is sent only if the
        // queue was empty before.
        final Message msg = conversation.getMessage(messageId);
        boolean wasEmpty = pendingImages.isEmpty();
        if (msg != null) {
            // A found message is appended and counted before the image check, so a non-image
            // message is still added.
            messages.add(msg);
            incrementLoadedCount();
            if (msg.getContentType() == ContentType.image) {
                pendingImages.offer(msg);
            }
        }
        if (wasEmpty && pendingImages.size() > 0) {
            Message imgMsg = pendingImages.element();
            if (conversation.getType() == ConversationType.single) {
                UserInfo info = (UserInfo) imgMsg.getTargetInfo();
                sendImage(imgMsg);
            } else {
                sendImage(imgMsg);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Adds without refreshing. The list is redrawn only when the send completes, and loadedCount
     * grows only on status 0.
     */
    public void appendMessage(final Message msg) {
        messages.add(msg);
        msg.setOnSendCompleteCallback(new BasicCallback() {
            @Override
            public void gotResult(int status, String desc) {
                if (status == 0) {
                    incrementLoadedCount();
                    notifyDataSetChanged();
                } else {
                    notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Returns the message at the end of the list, or null when the list is empty.
     */
    public Message getLastMessage() {
        if (messages.size() > 0) {
            return messages.get(messages.size() - 1);
        } else {
            return null;
        }
    }

    /**
     * Appends a batch at the end. It neither scans for pending images nor changes loadedCount.
     */
    public void addMessages(List<Message> data) {
        messages.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Every message with that server id gets the count, then one refresh runs even if none
     * matched. A count of 0 then renders as read in bindMessage.
     */
    public void updateUnreceiptCount(long serverMsgId, int count) {
        for (Message message : messages) {
            if (message.getServerMessageId() == serverMsgId) {
                message.setUnreceiptCnt(count);
            }
        }
        notifyDataSetChanged();
    }

    public void loadHistory() {
        if (conversation != null) {
            // The current list size is the offset, so each call asks for the next 18 messages
            // beyond those already loaded.
            List<Message> list = conversation.getMessagesFromNewest(messages.size(), 18);
            if (list != null) {
                // Each fetched message is inserted at index 0 in turn, so the page lands reversed
                // at the front: [a, b, c] becomes [c, b, a, existing...].
                for (Message message : list) {
                    messages.add(0, message);
                }
                if (list.size() > 0) {
                    // The new page may hold created images, so the queue is scanned again before
                    // pageOffset changes the time-label grouping.
                    queuePendingImages();
                    pageOffset = list.size();
                    hasMoreHistory = true;
                } else {
                    pageOffset = 0;
                    hasMoreHistory = false;
                }
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Reverses the caller's list in place, and an empty list is left as is.
     */
    private void reverseMessages(List<Message> data) {
        if (data.size() > 0) {
            Collections.reverse(data);
        }
    }
}
