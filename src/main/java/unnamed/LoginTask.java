package unnamed;

import android.app.ProgressDialog;

import com.galmetra.android.base.ApplicationContext;
import com.galmetra.android.common.util.CommonUtil;
import com.galmetra.android.login.LoginActivity;
import com.galmetra.android.login.domain.UserLogin;
import com.galmetra.service.util.ServiceAsync;

public final class LoginTask
  implements ServiceAsync.Task
{
  final LoginActivity activity;
  private final String corpCode;
  private final ProgressDialog progressDialog;
  private final String userName;
  private final String password;

  public LoginTask(LoginActivity paramLoginActivity, ProgressDialog paramProgressDialog, String paramString1, String paramString2, String paramString3)
  {
    this.activity = paramLoginActivity;
    this.progressDialog = paramProgressDialog;
    this.userName = paramString1;
    this.password = paramString2;
    this.corpCode = paramString3;
  }

  public final void updateView(Object paramObject)
  {
    UserLogin localUserLogin = (UserLogin)paramObject;
    this.progressDialog.dismiss();
    if (localUserLogin == null)
    {
      CommonUtil.showMsg(this.activity, "本地和远程登录均失败，如果是首次登录，请打开网络连接。");
      return;
    }
    String str = localUserLogin.getLoginStatus();
    if ("pass".equalsIgnoreCase(str))
    {
      ApplicationContext.setLoginUser(localUserLogin);
      LoginActivity.openWelcome(this.activity);
      return;
    }
    if ("corp_code_is_notexist".equalsIgnoreCase(str))
    {
      CommonUtil.showMsg(this.activity, "公司ID不存在！");
      return;
    }
    if ("name_or_psw_incorrect".equalsIgnoreCase(str))
    {
      CommonUtil.showMsg(this.activity, "用户名或者密码错误！");
      return;
    }
    if ("user_is_not_activate".equalsIgnoreCase(str))
    {
      CommonUtil.showMsg(this.activity, "用户账号已过期或者已冻结！");
      return;
    }
    CommonUtil.showMsg(this.activity, "登陆失败！");
  }

  public final Object loadData()
  {
    LoginActivity localLoginActivity = this.activity;
    return LoginActivity.login2(this.userName, this.password, this.corpCode);
  }
}
