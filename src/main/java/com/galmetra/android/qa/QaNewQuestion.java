/*
 * Form for writing a question, or editing one passed in as JSON under the "question" extra.
 * onCreate inflates the layout, decodes the extra if present, wires the close, title, post and
 * clear buttons, then fills the title, topic and share check box from the question or leaves them
 * blank. The static accessors let the listener classes reach the root view, the question being
 * edited and the base class's progress dialog.
 */
package com.galmetra.android.qa;

import com.galmetra.android.R;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.galmetra.android.base.BaseActivity;
import com.galmetra.android.common.util.JsonUtil;
import com.galmetra.android.qa.domain.Question;

import unnamed.NewQuestionCloseClickListener;
import unnamed.PublishQuestionClickListener;
import unnamed.TitleLengthWatcher;
import unnamed.ClearTitleClickListener;

public class QaNewQuestion extends BaseActivity {
    /**
     * Public limit on question content length, fixed at 100.
     */
    public static final int MAX_QUESTION_CONTENT_LENGTH = 100;

    private View rootView;
    /**
     * Null when writing a new question; set from the JSON extra or later through
     * setEditingQuestion.
     */
    private Question editingQuestion;

    /**
     * Lets outside listener code open the progress dialog that showProgressDialog in the base
     * activity provides.
     */
    public static ProgressDialog showProgress(QaNewQuestion activity, Context context, String title,
            String msg) {
        return activity.showProgressDialog(context, title, msg);
    }

    public static View getRootView(QaNewQuestion activity) {
        return activity.rootView;
    }

    public static void setEditingQuestion(QaNewQuestion activity, Question editingQuestion) {
        activity.editingQuestion = editingQuestion;
    }

    public static Question getEditingQuestion(QaNewQuestion activity) {
        return activity.editingQuestion;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = getLayoutInflater().inflate(R.layout.qa_new_question, null);
        setContentView(rootView);
        
        String questionStr = getIntent().getStringExtra("question");
        // Without the extra the screen starts a new question; with it the decoded question is the
        // one being edited.
        if (questionStr != null) {
            editingQuestion = (Question) JsonUtil.toObject(questionStr, Question.class);
        }
        
        // Must run after setContentView, since every init step looks up views in rootView.
        initComponents();
        {
            Question q = editingQuestion;
            // A new question gets empty title and topic fields; an edited one has them prefilled,
            // with the check box taken from its share flag.
            if (q == null) {
                ((EditText) (rootView.findViewById(R.id.qa_txt_topic_edit))).setText("");
                ((EditText) (rootView.findViewById(R.id.qa_txt_topic_edit_topic))).setText("");
                ((CheckBox) (rootView.findViewById(R.id.qa_checkBox_sync))).setSelected(false);
            } else {
                ((EditText) (rootView.findViewById(R.id.qa_txt_topic_edit))).setText(q.getTitle());
                ((EditText) (rootView.findViewById(R.id.qa_txt_topic_edit_topic)))
                        .setText(q.getTopic());
                ((CheckBox) (rootView.findViewById(R.id.qa_checkBox_sync))).setChecked(q
                        .getShareInWeibo());
            }
        }
    }

    /**
     * Each step only attaches one listener, so the order among them does not matter.
     */
    public void initComponents() {
        initReturnBtn();
        initTitleEditor();
        initPostButton();
        initClearTitleBtn();
    }

    public void initReturnBtn() {
        View btnClose = rootView.findViewById(R.id.qa_close);
        btnClose.setOnClickListener(new NewQuestionCloseClickListener(QaNewQuestion.this));
    }

    public void initPostButton() {
        View btnPost = rootView.findViewById(R.id.qa_btn_post);
        btnPost.setOnClickListener(new PublishQuestionClickListener(QaNewQuestion.this));
    }

    public void initTitleEditor() {
        EditText txtEdit = ((EditText) (rootView.findViewById(R.id.qa_txt_topic_edit)));
        txtEdit.addTextChangedListener(new TitleLengthWatcher(QaNewQuestion.this));
    }

    public void initClearTitleBtn() {
        TextView btnClear = (TextView) rootView.findViewById(R.id.qa_tv_erase);
        btnClear.setOnClickListener(new ClearTitleClickListener(QaNewQuestion.this));
    }
    

}
