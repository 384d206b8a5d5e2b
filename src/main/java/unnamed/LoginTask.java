/*
 * Performs a login as a ServiceAsync task. loadData calls LoginActivity.login with the stored
 * company code, name and password. updateView takes the UserLogin result, closes the progress
 * dialog, and then either stores the user and opens the welcome screen or shows a message
 * explaining the failure.
 */
package unnamed;

import android.app.ProgressDialog;

import com.galmetra.android.base.ApplicationContext;
import com.galmetra.android.common.util.CommonUtil;
import com.galmetra.android.login.LoginActivity;
import com.galmetra.android.login.ctrl.LoginConstants;
import com.galmetra.android.login.domain.UserLogin;
import com.galmetra.service.util.ServiceAsync;

public final class LoginTask
  implements ServiceAsync.Task
{
  final LoginActivity activity;
  private final String password;
  private final ProgressDialog progressDialog;
  private final String corpCode;
  private final String loginName;

  public LoginTask(LoginActivity activity, ProgressDialog progressDialog, String corpCode, String loginName, String password)
  {
    this.activity = activity;
    this.progressDialog = progressDialog;
    this.corpCode = corpCode;
    this.loginName = loginName;
    this.password = password;
  }

  public final void updateView(Object data)
  {
    UserLogin userLogin = (UserLogin)data;
    // The dialog is dismissed before any branch, so it closes on every outcome, including a null
    // result.
    this.progressDialog.dismiss();
    if (userLogin == null)
    {
      CommonUtil.showMsg(this.activity, "本地和远程登录均失败，如果是首次登录，请打开网络连接。");
      return;
    }
    String status = userLogin.getLoginStatus();
    // The status checks ignore case. A null or unrecognised status matches none of them and falls
    // through to the generic login failed message.
    if (LoginConstants.LS_PASS.equalsIgnoreCase(status))
    {
      // The user is stored in ApplicationContext before the welcome screen opens.
      ApplicationContext.setLoginUser(userLogin);
      LoginActivity.openWelcome(this.activity);
      return;
    }
    if (LoginConstants.LS_CORP_CODE_IS_NOTEXIST.equalsIgnoreCase(status))
    {
      CommonUtil.showMsg(this.activity, "公司ID不存在！");
      return;
    }
    if (LoginConstants.LS_NAME_OR_PSW_INCORRECT.equalsIgnoreCase(status))
    {
      CommonUtil.showMsg(this.activity, "用户名或者密码错误！");
      return;
    }
    if (LoginConstants.LS_USER_IS_NOT_ACTIVATE.equalsIgnoreCase(status))
    {
      CommonUtil.showMsg(this.activity, "用户账号已过期或者已冻结！");
      return;
    }
    CommonUtil.showMsg(this.activity, "登陆失败！");
  }

  public final Object loadData()
  {
    return LoginActivity.login(this.corpCode, this.loginName, this.password);
  }
}
