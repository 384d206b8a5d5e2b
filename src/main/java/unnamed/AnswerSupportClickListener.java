/*
 * Records the user's support for an answer in a list and shows the new count. The clicked view's
 * tag holds the answer's position in the adapter's list. The service call runs through
 * ServiceAsync. The local count and support flag are updated on the UI thread only after the
 * server reports success, so the row is redrawn without reloading the list.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.galmetra.android.base.ServiceManager;
import com.galmetra.android.qa.ctrl.QaAnswerAdapter;
import com.galmetra.android.qa.ctrl.QaQuestionService;
import com.galmetra.android.qa.domain.Answer;
import com.galmetra.service.util.ServiceAsync;

import java.util.Map;

public final class AnswerSupportClickListener implements View.OnClickListener {

    final QaAnswerAdapter adapter;
    
    public AnswerSupportClickListener(QaAnswerAdapter qaAnswerAdapter) {
        adapter = qaAnswerAdapter;
    }

    @Override
    public final void onClick(final View view) {
        // The tag must be an Integer that the adapter set for this row; a null tag fails when it
        // is unboxed for the list lookup.
        Integer position = (Integer) view.getTag();
        final Answer answer = adapter.answers.get(position);
        
        ServiceAsync.execute(() -> {
            QaQuestionService service = ServiceManager.getService(QaQuestionService.class);
            String userId = QaAnswerAdapter.getDetailActivity(adapter).getLoginUserId();
            Map<String, String> map = service.supportAnswer(QaAnswerAdapter.getDetailActivity(adapter).getCorpCode(),
                                                            userId,
                                                            QaAnswerAdapter.getDetailActivity(adapter).getUserName(),
                                                            answer.getAnswerId());
            QaAnswerAdapter.getDetailActivity(adapter).runOnUiThread(() -> {
                // A null map or a "state" that does not parse as true leaves the answer unchanged
                // and only shows a toast.
                if (map != null && Boolean.parseBoolean(map.get("state"))) {
                    // Increments locally instead of refetching, so 4 becomes 5, and marks the
                    // answer as supported by this user.
                    long agreeCount = answer.getAgreeCount() + 1;
                    answer.setAgreeCount(agreeCount);
                    answer.setIsAgree(true);
                    adapter.notifyDataSetChanged();
                }
                else {
                    Toast.makeText(QaAnswerAdapter.getDetailActivity(adapter), "操作失败", Toast.LENGTH_SHORT).show();
                }
            });
        });
    }

}
