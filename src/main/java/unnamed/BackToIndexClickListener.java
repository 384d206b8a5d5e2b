/*
 * Leaves the question section for the home screen. A click starts IndexActivity with the stored
 * context and then finishes the current activity.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.galmetra.android.login.IndexActivity;
import com.galmetra.android.qa.QaIndexActivity;

public final class BackToIndexClickListener implements
		View.OnClickListener {

	// 返回首页

	private final Context context;

	final QaIndexActivity activity;

	public BackToIndexClickListener(QaIndexActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(context, IndexActivity.class);
		// Finishing after the start removes this screen, so Back does not return to it.
		activity.finish();
	}
}
