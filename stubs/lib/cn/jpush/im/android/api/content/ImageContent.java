// Stand-in for JMessage's ImageContent: the local image file is both thumbnail and original.
package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.model.Message;
import java.io.File;

public class ImageContent extends MessageContent {
    private final File file;

    public ImageContent(File file) {
        super(ContentType.image);
        this.file = file;
    }

    public static void createImageContentAsync(File file, CreateImageContentCallback callback) {
        // Calls back at once on the calling thread here, unlike JMessage, which prepares the image
        // in the background.
        if (file.isFile()) callback.gotResult(0, "Success", new ImageContent(file));
        else callback.gotResult(871302, "file not found", null);
    }

    public String getLocalThumbnailPath() { return file.getPath(); }
    public void downloadThumbnailImage(Message message, DownloadCompletionCallback callback) { callback.onComplete(0, "Success", file); }
    public void downloadOriginImage(Message message, DownloadCompletionCallback callback) { callback.onComplete(0, "Success", file); }

    public interface CreateImageContentCallback {
        void gotResult(int responseCode, String responseDesc, ImageContent content);
    }
}
