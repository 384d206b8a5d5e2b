/*
 * Button handler whose only effect is dismissing the dialog it belongs to, for any button index.
 */
package unnamed;

import android.content.DialogInterface;

final class ShareCancelListener implements DialogInterface.OnClickListener {
	final ShareClickListener owner;

	ShareCancelListener(ShareClickListener share) {
		this.owner = share;
	}
	
	@Override
	public final void onClick(final DialogInterface dialogInterface, final int n) {
		dialogInterface.dismiss();
	}
}
