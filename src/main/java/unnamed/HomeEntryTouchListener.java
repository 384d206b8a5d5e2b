/*
 * Gives a home-screen entry pressed-state feedback and opens the detail screen on release. The
 * constructor looks up the entry's icon and title views by id. On each touch their backgrounds
 * switch to pressed on down and back to normal on up. A release inside the touched view starts
 * QaHomeDetail with a "type" extra chosen from that view's id.
 */
package unnamed;

import com.galmetra.android.R;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.galmetra.android.common.util.Constants;
import com.galmetra.android.qa.QaHomeDetail;
import com.galmetra.android.qa.ctrl.QaIndexHome;

public final class HomeEntryTouchListener implements View.OnTouchListener {

    /**
     * Icon and title are looked up once in the constructor, so both ids must exist in the
     * activity's layout when the listener is built.
     */
    TextView iconView;
    TextView titleView;
    final QaIndexHome home;

    public HomeEntryTouchListener(QaIndexHome qaIndexHome, int iconId, int titleId) {
        home = qaIndexHome;
        iconView = (TextView) QaIndexHome.getActivity(qaIndexHome).getViewById(iconId);
        titleView = (TextView) QaIndexHome.getActivity(qaIndexHome).getViewById(titleId);
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        
        // Only down and up are handled; move and other actions fall to the default branch and
        // change nothing.
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            iconView.setBackgroundResource(R.drawable.qa_home_entry_icon_bg_pressed);
            titleView.setBackgroundResource(R.drawable.qa_home_entry_title_bg_pressed);
            break;
        case MotionEvent.ACTION_UP:
            iconView.setBackgroundResource(R.drawable.qa_home_entry_icon_bg);
            titleView.setBackgroundResource(R.drawable.qa_home_entry_title_bg);
            // Only open the detail page when the touch is released inside the view
            boolean flag = false;
            // Coordinates are relative to the view, so 0 to width and 0 to height is inside. For
            // example, on a 200-pixel-wide view, releasing at x = 210 sets the flag and nothing
            // opens.
            if (event.getX() < 0.0F || event.getX() > view.getWidth() ||
                    event.getY() < 0.0F || event.getY() > view.getHeight()) {
                flag = true;
            }

            if (!flag) {
                Intent intent = new Intent(QaIndexHome.getActivity(home), QaHomeDetail.class);
                // Any id other than the three listed maps to the TOPIC type.
                switch (view.getId()) {
                case R.id.btn_qa_my_question:
                    intent.putExtra("type", Constants.HomeDetail.QUESTION.name());
                    break;
                case R.id.btn_qa_my_answer:
                    intent.putExtra("type", Constants.HomeDetail.ANSWER.name());
                    break;
                case R.id.btn_qa_home:
                    intent.putExtra("type", Constants.HomeDetail.FAVORITE.name());
                    break;
                default:
                    intent.putExtra("type", Constants.HomeDetail.TOPIC.name());
                    break;
                }
                QaIndexHome.getActivity(home).startActivity(intent);
            }
            break;
        default:
            break;
        }
        // Returning true consumes every event, so the view's own click handling is not triggered
        // by these touches.
        return true;
    }

}
