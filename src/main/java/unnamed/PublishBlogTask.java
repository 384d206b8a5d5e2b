/*
 * Background job that publishes a Blog built by PublishClickListener. If the activity holds an
 * image URI, the job first uploads the image and stores the returned id on the blog. A failed
 * upload shows its own toast and stops there. The job then sets the client type from the screen
 * size and calls WbService.publishBlog. Unless the response reports success, it posts
 * PublishFailedToast to the activity's handler.
 */
package unnamed;

import android.content.ContentResolver;
import android.util.Log;
import android.view.View;

import com.galmetra.android.base.ServiceManager;
import com.galmetra.android.common.util.CommonUtil;
import com.galmetra.android.wb.WbNewContentActivity;
import com.galmetra.android.wb.ctrl.WbService;
import com.galmetra.android.wb.ctrl.WeiboConstant;
import com.galmetra.android.wb.domain.Blog;
import com.galmetra.service.util.ServiceUpload;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.UUID;

final class PublishBlogTask
        implements Runnable
{
    PublishBlogTask(PublishClickListener listener, Blog blog, View view)
    {
        this.listener = listener;
        this.blog = blog;
        this.view = view;
    }

    public final void run()
    {
        // Declared outside the try so the finally block can close the stream however run() exits.
        InputStream inputstream = null;
        try
        {
            if (listener.activity.getImageUri() != null)
            {
                ContentResolver contentresolver = listener.activity.getContentResolver();
                // If the stream cannot be opened, the error is only printed. inputstream stays
                // null, and the blog is published without an image.
                try
                {
                    inputstream = contentresolver.openInputStream(listener.activity.getImageUri());
                }
                catch (Exception exception)
                {
                    exception.printStackTrace();
                }
                if (inputstream != null)
                {
                    ServiceUpload.FormFile formfile = ServiceUpload.FormFile.getFileForm();
                    formfile.data = inputstream;
                    // A random UUID with its dashes removed becomes the file name, so a
                    // 36-character UUID string turns into 32 hex characters.
                    formfile.fileName = UUID.randomUUID().toString().replaceAll("-", "");
                    formfile.formName = "file";
                    // The upload URL comes from a system property when it is set, and from the
                    // built-in default otherwise. A null id means the upload failed.
                    String storefileId = ServiceUpload.send(System.getProperty("galmetra.upload.url", "https://files.example/sf-server/file/uploadFile?processor=image&responseFormat=json"), formfile);
                    if (storefileId == null)
                    {
                        listener.activity.getHandler().post(new UploadImageFailedToast(this, view));
                        // This return skips the publish-failure toast because the upload failure
                        // has already been reported. The finally block still closes the stream.
                        return;
                    }
                    // The local copy is deleted only when the URI's path names an existing regular
                    // file. Otherwise nothing is deleted.
                    File file = new File(listener.activity.getImageUri().getPath());
                    if (file.isFile())
                        file.delete();
                    blog.setStorefileId(storefileId);
                }
            }
            WbService service = ServiceManager.getService(WbService.class);
            // A screen size above 6 marks the client as a pad. A size of 6 or less marks it as a
            // phone.
            if (CommonUtil.getScreenSize(listener.activity.getApplicationContext()) > 6D)
            {
                blog.setClientType(WeiboConstant.ANDROID_PAD);
            } else
            {
                blog.setClientType(WeiboConstant.ANDROID_PHONE);
            }
            Map<String, String> map = service.publishBlog(blog);
            // Success needs a non-null map whose "state" entry parses as true. A missing entry
            // parses as false. Only this early return avoids the failure toast.
            if (map != null && Boolean.parseBoolean(map.get("state")))
            {
                return;
            }
        }
        catch (Exception exception)
        {
            // An exception from the upload or the publish call is logged, and the job then falls
            // through to the failure toast.
            Log.e(WbNewContentActivity.class.getName(), "Public wb failed : " + exception.getMessage());
        }
        finally
        {
            if (inputstream != null)
                try
                {
                    inputstream.close();
                }
                catch (IOException ioexception)
                {
                    Log.w(WbNewContentActivity.class.getName(), String.valueOf(ioexception.getMessage()));
                }
        }
        // Reached after any exception or any non-success response. The toast runs on the
        // activity's handler, not on this worker thread.
        listener.activity.getHandler().post(new PublishFailedToast(this, view));
    }

    final PublishClickListener listener;
    private final Blog blog;
    private final View view;
}
