/*
 * Saves an edited answer from a dialog's text field through the question service. The input is
 * checked on the click thread, and the service call runs through ServiceAsync. Its result is then
 * applied on the detail activity's UI thread. The answer object is changed before the call so that
 * the service receives the new text. If the call fails, the answer is set back to its old text.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.Editable;
import android.widget.EditText;
import android.widget.Toast;

import com.galmetra.android.base.ServiceManager;
import com.galmetra.android.qa.ctrl.QaAnswerAdapter;
import com.galmetra.android.qa.ctrl.QaQuestionService;
import com.galmetra.android.qa.domain.Answer;
import com.galmetra.service.util.ServiceAsync;

import java.util.Map;

public final class AnswerEditDialogListener implements DialogInterface.OnClickListener {

    final QaAnswerAdapter adapter;
    
    private final EditText editText;
    private final Answer answer;

    public AnswerEditDialogListener(QaAnswerAdapter qaAnswerAdapter, EditText text, Answer answer) {
        adapter = qaAnswerAdapter;
        editText = text;
        this.answer = answer;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        QaQuestionService service = ServiceManager.getService(QaQuestionService.class);
        Editable editable = editText.getText();
        // Blank or whitespace-only input is rejected with a toast and nothing is sent; for
        // example, "   " trims to length 0.
        if (editable == null || editable.toString().trim().length() == 0) {
            Toast.makeText(QaAnswerAdapter.getDetailActivity(adapter),
                           "回答内容不能为空!",
                           Toast.LENGTH_SHORT).show();
            return;
        }
        
        // The comparison uses the untrimmed text, so adding only trailing spaces counts as a
        // change.
        if (editable.toString().equals(answer.getContent())) {
            Toast.makeText(QaAnswerAdapter.getDetailActivity(adapter),
                           "回答内容没有变化!",
                           Toast.LENGTH_SHORT).show();
            return;
        }
        
        // The old content is kept so that a failed save can roll the answer back.
        final String content = answer.getContent();
        answer.setContent(editable.toString());
        // Tags the request with the MODIFY operation type before it is passed to addAnswer.
        answer.setOperationType("MODIFY");
        ServiceAsync.execute(() -> {
            Map<String, String> map = service.addAnswer(QaAnswerAdapter.getDetailActivity(adapter).getCorpCode(),
                                                        QaAnswerAdapter.getDetailActivity(adapter).getLoginUserId(),
                                                        answer);
            QaAnswerAdapter.getDetailActivity(adapter).runOnUiThread(() -> {
                String message;
                // Success needs a non-null map whose "state" entry parses as true. A missing entry
                // parses as false, so it counts as a failure.
                if (map != null && Boolean.parseBoolean(map.get("state"))) {
                    answer.setContent(editable.toString());
                    adapter.notifyDataSetChanged();
                    message = "编辑答案成功!";
                }
                else {
                    // Restores the text held before the edit, so the list keeps showing what the
                    // server still has.
                    answer.setContent(content);
                    message = "编辑答案失败!";
                }
                Toast.makeText(QaAnswerAdapter.getDetailActivity(adapter), message, Toast.LENGTH_SHORT).show();
            });
        });
    }

}
