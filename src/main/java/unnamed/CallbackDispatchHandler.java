/*
 * Fans out every message this Handler receives to each callback in the application context's
 * callback collection, in the order the collection iterates.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.galmetra.android.base.ApplicationContext;

/**
 * 这个Handler用来分发多个回调
 */
public final class CallbackDispatchHandler extends Handler {
   
   /** 应用程序上下文 */
   final ApplicationContext context;

   /**
    * 构造函数
    * 
    * @param context
    */
   public CallbackDispatchHandler(ApplicationContext context) {
      this.context = context;
   }

   /**
    * 消息处理
    * 
    * @param msg
    */
   @Override
   public final void handleMessage(Message msg) {
      // The collection is read from the context at each dispatch, so callbacks added after
      // construction also get messages.
      for (Callback cb : context.callbacks) {
         cb.handleMessage(msg);
      }
   }
}
