package unnamed;

import android.view.View;

import com.galmetra.android.login.IndexActivity;
import com.galmetra.android.qsm.QsmIndexActivity;

public final class QsmIndexClickListener
  implements View.OnClickListener
{
  final IndexActivity activity;

  public QsmIndexClickListener(IndexActivity paramIndexActivity)
  {
    this.activity = paramIndexActivity;
  }

  public final void onClick(View paramView)
  {
    this.activity.startActivity(QsmIndexActivity.class);
  }
}
