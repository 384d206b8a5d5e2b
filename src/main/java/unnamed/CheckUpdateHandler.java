/*
 * Turns update-check result codes into dialogs on CheckUpdateActivity. Code 1 carries an
 * AppVersion and offers to open its download URL. Code 2 reports that there is no new version,
 * code 3 reports a server version error, and code 4 warns that continuing after a sync error may
 * lose data.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.galmetra.android.login.CheckUpdateActivity;
import com.galmetra.android.login.domain.AppVersion;

public final class CheckUpdateHandler extends Handler
{
  final CheckUpdateActivity activity;

  public CheckUpdateHandler(CheckUpdateActivity activity)
  {
    this.activity = activity;
  }

  public final void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    default:
      return;
    case 1:
      AppVersion appVersion = (AppVersion)msg.obj;
      String version = appVersion.getVersion();
      String url = appVersion.getUrl();
      CheckUpdateActivity.showUpdateDialog(this.activity, "发现新版本:" + version + " 您是否要下载？", "是", "否", new OpenUrlClickListener(this, url));
      return;
    case 2:
      CheckUpdateActivity.showUpdateDialog(this.activity, "暂无新版本", "关闭", "", new DismissNoUpdateListener(this));
      return;
    case 3:
      CheckUpdateActivity.showUpdateDialog(this.activity, "服务器版本有误，请联系管理员", "关闭", "", new DismissServerErrorListener(this));
      return;
    // Case 4 has no statement, so it leaves the switch and reaches the sync error dialog below,
    // while every unlisted code returns at default.
    case 4:
    }
    CheckUpdateActivity.showUpdateDialog(this.activity, "同步数据出错，如果继续升级可能会造成数据丢失，是否继续？", "是", "否", new DismissSyncErrorListener(this));
  }
}
