/*
 * Loads the logged-in user's personal summary and shows it on the Q&A home screen as a
 * ServiceAsync task. loadData fetches a map from the home service, using the corp code and user id
 * from ApplicationContext. updateView takes a result object and fills the name, face image and
 * four counts from it. A null result is reported with a toast instead.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galmetra.android.R;
import com.galmetra.android.base.ApplicationContext;
import com.galmetra.android.base.ImageCache;
import com.galmetra.android.base.ServiceManager;
import com.galmetra.android.qa.ctrl.QaHomeService;
import com.galmetra.android.qa.ctrl.QaIndexHome;
import com.galmetra.service.util.ServiceAsync;

import java.util.Map;

public final class HomeInfoTask implements ServiceAsync.Task {

    final QaIndexHome home;

    public HomeInfoTask(QaIndexHome qaIndexHome) {
        home = qaIndexHome;
    }

    @Override
    public final void updateView(Object o) {
        // A null result leaves the previous values on screen and only shows a failure toast.
        if (o == null) {
            Toast.makeText(QaIndexHome.getActivity(home),
                    R.string.qa_home_update_info_failed,
                    Toast.LENGTH_SHORT).show();
        }
        else {
            // Each value is cast to String, which matches the Map<String, String> that loadData
            // returns. A missing key gives null, which setText shows as empty text.
            Map<?, ?> map = (Map<?, ?>) o;
            String name = (String) map.get("userName");
            TextView userName = (TextView)QaIndexHome.getActivity(home).getViewById(R.id.userName);
            userName.setText(name);
            
        	ImageView userFace = (ImageView)QaIndexHome.getActivity(home).getViewById(R.id.userFace);
        	// The face image is filled from the "userFaceUrl" entry by ImageCache rather than set
        	// directly.
        	ImageCache.fillImageView(userFace, (String) map.get("userFaceUrl"));
        	
            String questionCount = (String) map.get("questionCount");
        	TextView myQuestionCount = (TextView)QaIndexHome.getActivity(home).getViewById(R.id.myQuestionCount);
        	myQuestionCount.setText(questionCount);
        	
            String answerCount = (String) map.get("answerCount");
        	TextView myAnswerCount = (TextView)QaIndexHome.getActivity(home).getViewById(R.id.myAnswerCount);
        	myAnswerCount.setText(answerCount);
        	
            String favoriteCount = (String) map.get("favoriteCount");
        	TextView myFavoriteCount = (TextView)QaIndexHome.getActivity(home).getViewById(R.id.myFavoriteCount);
        	myFavoriteCount.setText(favoriteCount);
        	
            String topicCount = (String) map.get("topicCount");
        	TextView myTopicCount = (TextView)QaIndexHome.getActivity(home).getViewById(R.id.myTopicCount);
        	myTopicCount.setText(topicCount);
        }
    }

    @Override
    public final Object loadData() {
        QaHomeService service = ServiceManager.getService(QaHomeService.class);
        String corpCode = ApplicationContext.getCorpCode();
        String userId = ApplicationContext.getLoginUserId();
        // The map is returned unchanged, so updateView receives null whenever the service returns
        // null.
        Map<String, String> map = service.getPersonInfo(corpCode, userId);
        return map;
    }

}
