/*
 * Runs one sitting of an offline exam paper, or a read-only review of it, showing one question at
 * a time. onCreate parses the examination and paper from JSON intent extras, sizes the question
 * navigation grid, sets up the timer or score header and calls loadQuestion. loadQuestion asks
 * EmsOfflineService for the question at questionIndex and rebuilds the content area for that
 * question's type. The option views, selectedView, multiChecked and answerEdit it builds are the
 * state that saveAnswer later reads back to encode the user's answer, so an answer must be saved
 * before questionIndex changes and the next question is loaded. The public static methods let code
 * outside the class that is handed this activity read and drive that state, and submitExam ends
 * the sitting by scoring locally and opening the result screen.
 */
package com.galmetra.android.ems;

import com.galmetra.android.R;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.galmetra.android.base.BaseActivity;
import com.galmetra.android.common.util.CommonUtil;
import com.galmetra.android.common.util.IntegerPair;
import com.galmetra.android.common.util.JsonUtil;
import com.galmetra.android.comp.Button;
import com.galmetra.android.ems.ctrl.EmsBaseAdapter;
import com.galmetra.android.ems.ctrl.EmsOfflineService;
import com.galmetra.android.ems.ctrl.EmsQuestionNavAdapter;
import com.galmetra.android.ems.ctrl.EmsQuestionViewAdapter;
import com.galmetra.android.ems.domain.EmsAttachment;
import com.galmetra.android.ems.domain.EmsExamination;
import com.galmetra.android.ems.domain.EmsPaper;
import com.galmetra.android.ems.domain.EmsQuestion;
import com.galmetra.android.ems.domain.EmsQuestionItem;
import com.galmetra.android.ems.util.EmsConstants;
import com.galmetra.android.ems.util.EmsDialog;
import com.galmetra.android.ems.util.EmsUtil;
import com.galmetra.service.util.ServiceAsync;

import java.io.File;
import java.util.List;

import unnamed.CountdownHandler;
import unnamed.ExitConfirmListener;
import unnamed.DismissDialogListener;
import unnamed.SaveAnswerRunnable;
import unnamed.SubmitAnswerRunnable;
import unnamed.SaveAndExitListener;
import unnamed.CancelDialogListener;
import unnamed.QuestionItemClickListener;
import unnamed.AnswerCardToggleListener;
import unnamed.SaveAnswerClickListener;
import unnamed.OptionSelectListener;
import unnamed.MultiOptionClickListener;
import unnamed.AttachmentClickListener;
import unnamed.PreviousClickListener;
import unnamed.QuestionNextListener;

/**
 * 考试题目界面
 */
public class EmsQuestionActivity extends BaseActivity {

    /**
     * Parsed from the "examination" extra; supplies the time limit, the policy for viewing old
     * answers, the auto-rejoin flag and, after submitExam, the user's score.
     */
    private EmsExamination examination;

    /**
     * Parsed from the "exam_paper" extra; its id keys every EmsOfflineService lookup and the local
     * attachment folder, and its question count bounds navigation.
     */
    private EmsPaper paper;

    /**
     * Question currently shown; replaced on every loadQuestion and null when no question exists at
     * questionIndex, in which case saveAnswer does nothing.
     */
    private EmsQuestion currentQuestion;

    /**
     * Receives message 500 when a timed exam starts; submitExam removes pending 500 messages so
     * none is delivered after submission.
     */
    private final Handler handler = new CountdownHandler(this);

    /**
     * Seconds left in a timed exam, set in onCreate from the limit minus the time already spent;
     * updateTimeView clamps it to zero before display.
     */
    private int remainSeconds;

    /**
     * True when the screen only reviews a taken exam (the "view_model" extra): inputs are
     * disabled, saving is skipped, and the score and reference answers are shown.
     */
    private boolean viewModel = false;
    /**
     * Position of the shown question, read from "question_index" with -1 as default; the buttons
     * treat it as 1-based, since previous is enabled only above 1 and next is disabled when it
     * equals the paper's question count.
     */
    private int questionIndex;

    /**
     * Navigation grid adapter: the review variant in view mode, the navigation variant otherwise,
     * both keyed by the paper id.
     */
    private EmsBaseAdapter<?> adapter;

    /**
     * Option view holding the current choice for single, judgment and ascertain questions; its tag
     * is an Integer option position for single questions and the string "true" or "false" for the
     * other two, and saveAnswer casts it accordingly.
     */
    private View selectedView;

    /**
     * One flag per option of a multiple-choice question, indexed like getItems(); rebuilt in
     * showMultipleOptions and turned into the stored answer by saveAnswer.
     */
    private boolean[] multiChecked;

    /**
     * Text input of the current fill, questions or ascertain question; null for other types
     * because loadQuestion clears it before rebuilding.
     */
    private EditText answerEdit;

    /**
     * These static accessors expose this activity's private fields to code outside the class that
     * is given an instance; each reads or writes the given activity's field directly.
     */
    public static void setQuestionIndex(EmsQuestionActivity activity, int questionIndex) {
        activity.questionIndex = questionIndex;
    }

    public static int getQuestionIndex(EmsQuestionActivity activity) {
        return activity.questionIndex;
    }

    public static int getRemainSeconds(EmsQuestionActivity activity) {
        return activity.remainSeconds;
    }

    public static void setRemainSeconds(EmsQuestionActivity activity, int remainSeconds) {
        activity.remainSeconds = remainSeconds;
    }

    public static EmsQuestion getCurrentQuestion(EmsQuestionActivity activity) {
        return activity.currentQuestion;
    }

    public static EmsExamination getExamination(EmsQuestionActivity activity) {
        return activity.examination;
    }

    public static EmsPaper getPaper(EmsQuestionActivity activity) {
        return activity.paper;
    }

    public static void setSelectedView(EmsQuestionActivity activity, View selectedView) {
        activity.selectedView = selectedView;
    }

    public static View getSelectedView(EmsQuestionActivity activity) {
        return activity.selectedView;
    }

    public static boolean[] getMultiChecked(EmsQuestionActivity activity) {
        return activity.multiChecked;
    }

    public static boolean isViewModel(EmsQuestionActivity activity) {
        return activity.viewModel;
    }

    public static EmsBaseAdapter getAdapter(EmsQuestionActivity activity) {
        return activity.adapter;
    }

    public static Handler getHandler(EmsQuestionActivity activity) {
        return activity.handler;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ems_question);

        Intent data = getIntent();
        questionIndex = data.getIntExtra("question_index", -1);
        String examJson = data.getStringExtra("examination");
        examination = JsonUtil.toObject(examJson, EmsExamination.class);
        viewModel = data.getBooleanExtra("view_model", false);
        String paperJson = data.getStringExtra("exam_paper");
        paper = JsonUtil.toObject(paperJson, EmsPaper.class);

        // Only answer mode computes time left. Example: a 30-minute limit with 600 seconds already
        // spent gives 30 * 60 - 600 = 1200 seconds. A null limit leaves remainSeconds at its
        // default of 0.
        if (!viewModel && examination.getMaxCostTime() != null) {
            remainSeconds = examination.getMaxCostTime() * 60 - paper.getCostedTime();
        }

        TextView examNameView = (TextView) findViewById(R.id.exam_name);
        examNameView.setText(examination.getName());

        Resources resources = getResources();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(resources, R.drawable.ems_question_unselected_bg, options);
        // The column count is the whole number of navigation cells that fit across the screen; for
        // example a 720 px wide screen with 80 px cells gives 9 columns.
        int cellSize = (int) resources
                .getDimension(R.dimen.ems_exam_question_view_load_image_cell_size);
        WindowManager windowManager = getWindowManager();
        int screenWidth = windowManager.getDefaultDisplay().getWidth();
        int columnCount = screenWidth / cellSize;

        if (viewModel) {
            adapter = new EmsQuestionViewAdapter(this, paper.getId());
        } else {
            adapter = new EmsQuestionNavAdapter(this, paper.getId());
        }
        GridView gridView = (GridView) findViewById(R.id.questionnavgrid);
        gridView.setNumColumns(columnCount);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new QuestionItemClickListener(this));

        View answer = findViewById(R.id.questionsheel);
        answer.setOnClickListener(new AnswerCardToggleListener(this));

        View saveButton = findViewById(R.id.savebtton);
        // In view mode the save button is disabled and gets no listener, so it never triggers a
        // save.
        if (viewModel) {
            saveButton.setEnabled(false);
        } else {
            saveButton.setOnClickListener(new SaveAnswerClickListener(this));
        }

		TextView timeView = (TextView) findViewById(R.id.remaintime);
        // 查阅答案时显示考试分数
        if(viewModel) {
            // The score follows the label and gets the success color and 1.5x size; because the
            // spans end with SPAN_INCLUSIVE_EXCLUSIVE, the " 分" appended afterwards at their end
            // stays in the default style.
            SpannableStringBuilder builder = new SpannableStringBuilder("考试分数：");
            builder.append(""+ examination.getUserExamScore());
            ForegroundColorSpan ffs = new ForegroundColorSpan(getResources().getColor(R.color.ems_service_success));
            builder.setSpan(ffs, "考试分数：".length(), builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.setSpan(new RelativeSizeSpan(1.5f), "考试分数：".length(), builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(" 分");
            timeView.setText(builder);
		} else {
			// A positive limit shows the countdown; a missing or zero limit shows the untimed text
			// instead.
			if(examination.getMaxCostTime() != null && examination.getMaxCostTime() > 0) {//考试计时
				updateTimeView();
			} else {//不计时
				timeView.setText(getResources().getString(R.string.exams_never_time_string));
			}
		}

        // loadQuestion fills the content area first; the three update calls then set the button
        // states and progress text for questionIndex.
        loadQuestion();

        updatePrevButton();
        updateProgressText();
        updateNextButton();

        Button prevButton = (Button) findViewById(R.id.prevbtn);
        prevButton.setOnClickListener(new PreviousClickListener(this));
        Button nextButton = (Button) findViewById(R.id.nextbtn);
        nextButton.setOnClickListener(new QuestionNextListener(this));

        // Message 500 is sent only for a timed answer sitting, matching the condition that showed
        // the countdown above.
        if (!viewModel) {
	        if(examination.getMaxCostTime() != null && examination.getMaxCostTime() > 0) { //考试计时
	            handler.sendEmptyMessage(500);
	        }
		}
    }

    
    /**
     * 考试界面倒计时更新
     */
    public static void refreshTimeView(EmsQuestionActivity activity) {
        activity.updateTimeView();
    }

    private void updateTimeView() {
        // Negative values, for example when time spent exceeds the limit, are shown as zero, and
        // the clamped value is written back into remainSeconds.
        if (remainSeconds < 0) {
            remainSeconds = 0;
        }
        TextView timeView = (TextView) findViewById(R.id.remaintime);
        String formatedTime = EmsUtil.formatTime(remainSeconds);
        timeView.setText(getResources().getString(R.string.ems_exam_remaining_time, formatedTime));
    }

    public static void reloadQuestion(EmsQuestionActivity activity) {
        activity.loadQuestion();
    }

    /**
     * Rebuilds the content area for the question at questionIndex: its own attachments first, then
     * type-specific options or inputs, then, in view mode with "allowAll", the reference answer,
     * analysis and analysis attachments. Unknown types get no inputs; a missing question only
     * shows a toast.
     */
    private void loadQuestion() {

        // Reset before rebuilding so saveAnswer and updateAscertainInput never see a view of the
        // previously shown question.
        selectedView = null;
        answerEdit = null;

        // 清空界面上所有的子控件
        LinearLayout contentView = (LinearLayout) findViewById(R.id.contentview);
        // All views of the previous question are removed here; every builder below appends to this
        // same layout.
        contentView.removeAllViews();

        currentQuestion = EmsOfflineService.getQuestionByIndex(paper.getId(), questionIndex);

        if (currentQuestion != null) {

            TextView contentTextView = (TextView) findViewById(R.id.question_content);
            contentTextView.setText(currentQuestion.getContent());

            List<EmsAttachment> attachments = currentQuestion.getAttachments();
            // Question-level attachments use a 5 dp left margin, while option and analysis
            // attachments use 25 dp.
            if (attachments != null && !attachments.isEmpty()) {
                android.widget.TableLayout.LayoutParams layoutParam = new android.widget.TableLayout.LayoutParams(
                        android.widget.TableLayout.LayoutParams.WRAP_CONTENT,
                        android.widget.TableLayout.LayoutParams.MATCH_PARENT);
                layoutParam.setMargins(CommonUtil.dip2px(this, 5), CommonUtil.dip2px(this, 5), 0, 0);
                View attachmentTable = createAttachmentTable(attachments, layoutParam);
                contentView.addView(attachmentTable);
            }

            // types are SINGLE, MULTIPLE, FILL, JUDGMENT, QUESTIONS, ASCERTAIN
            String questionType = currentQuestion.getType();
            if ("SINGLE".equalsIgnoreCase(questionType)) { // 单选题
                showSingleOptions();
                
            } else if ("MULTIPLE".equalsIgnoreCase(questionType)) { // 多选题
                showMultipleOptions();
                
            } else if ("FILL".equalsIgnoreCase(questionType)) { // 填空题
                TextView typeTextView = (TextView) findViewById(R.id.question_type);
                typeTextView.setText(getResources().getString(R.string.ems_ques_type_fill));
                LinearLayout layout = (LinearLayout) findViewById(R.id.contentview);
                answerEdit = createAnswerEdit(currentQuestion.getUserAnswer());
                layout.addView(answerEdit);
                
            } else if ("QUESTIONS".equalsIgnoreCase(questionType)) { // 问答题
                TextView typeTextView = (TextView) findViewById(R.id.question_type);
                typeTextView.setText(getResources().getString(R.string.ems_ques_type_qa));
                LinearLayout layout = (LinearLayout) findViewById(R.id.contentview);

                answerEdit = createAnswerEdit(currentQuestion.getUserAnswer());
                layout.addView(answerEdit);
            } else if ("JUDGMENT".equalsIgnoreCase(questionType)) { // 判断题
                TextView typeTextView = (TextView) findViewById(R.id.question_type);
                typeTextView.setText(getResources().getString(R.string.ems_ques_type_judge));
                LinearLayout layout = (LinearLayout) findViewById(R.id.contentview);
                
                // Judgment options are built items whose ids are "true" and "false", so
                // markSelectedOption matches them against a stored answer of "true" or "false";
                // the tag carries the same string for saveAnswer.
                EmsQuestionItem item1 = new EmsQuestionItem();
                item1.setId(Boolean.toString(true));
                item1.setContent(getResources().getString(R.string.ems_question_right));
                View convertView1 = createOptionView(item1, -1);
                markSelectedOption(item1, convertView1);
                convertView1.setTag(Boolean.toString(true));
                layout.addView(convertView1);

                EmsQuestionItem item2 = new EmsQuestionItem();
                item2.setId(Boolean.toString(false));
                item2.setContent(getResources().getString(R.string.ems_question_wrong));
                View convertView2 = createOptionView(item2, -2);
                markSelectedOption(item2, convertView2);
                convertView2.setTag(Boolean.toString(false));
                layout.addView(convertView2);
                
            } else if ("ASCERTAIN".equalsIgnoreCase(questionType)) { // 是非题
                TextView typeTextView = (TextView) findViewById(R.id.question_type);
                typeTextView.setText(getResources().getString(R.string.ems_ques_type_ascertain));
                LinearLayout layout = (LinearLayout) findViewById(R.id.contentview);

                // Ascertain options have no ids, so restoreAscertainChoice matches the stored
                // answer against the view tag instead; the tag must be set before that call.
                EmsQuestionItem item1 = new EmsQuestionItem();
                item1.setContent(getResources().getString(R.string.ems_question_right));
                View convertView1 = createOptionView(item1, -1);
                convertView1.setTag(Boolean.toString(true));
                restoreAscertainChoice(convertView1);
                layout.addView(convertView1);

                EmsQuestionItem item2 = new EmsQuestionItem();
                item2.setContent(getResources().getString(R.string.ems_question_wrong));
                View convertView2 = createOptionView(item2, -2);
                convertView2.setTag(Boolean.toString(false));
                restoreAscertainChoice(convertView2);
                layout.addView(convertView2);

                // The reason input starts empty and disabled; the text after the first comma of
                // the stored answer is restored into it, e.g. "false,too short" shows "too short".
                // updateAscertainInput then enables it only when "false" is selected.
                answerEdit = createAnswerEdit("");
                String userAnswer = currentQuestion.getUserAnswer();
                if (userAnswer != null && userAnswer.trim().length() > 0) {
                    int i = userAnswer.indexOf(",");
                    if (i != -1) {
                        String cause = userAnswer.substring(i + 1, userAnswer.length());
                        answerEdit.setText(cause);
                    }
                }
                answerEdit.setEnabled(false);
                layout.addView(answerEdit);

                updateAscertainInput();
            }

            if (viewModel) {
                // Reference answers appear only when the exam's old-answer policy is "allowAll".
                if ("allowAll".equalsIgnoreCase(examination.getAllowViewOldAnswer())) {
                    // 显示参考答案
                    String answer = buildAnswerText();
                    // The reference answer text and the analysis go into an inflated block
                    // appended below the options, followed by any analysis attachments.
                    LayoutInflater inflater = this.getLayoutInflater();
                    View answerLayout = inflater.inflate(R.layout.ems_question_answer, null);
                    TextView answerTextView = (TextView) answerLayout.findViewById(R.id.answer_content);
                    answerTextView.setText(answer);

                    TextView cause = (TextView) answerLayout.findViewById(R.id.analyze);
                    cause.setText(currentQuestion.getAnalyze());

                    LinearLayout layout = (LinearLayout) findViewById(R.id.contentview);
                    layout.addView(answerLayout);

                    List<EmsAttachment> cautions = currentQuestion.getAnalyzeAttachments();
                    if (cautions != null && !cautions.isEmpty()) {
                        android.widget.TableLayout.LayoutParams layoutParam = new android.widget.TableLayout.LayoutParams(
                                android.widget.TableLayout.LayoutParams.WRAP_CONTENT,
                                android.widget.TableLayout.LayoutParams.MATCH_PARENT);
                        layoutParam.setMargins(CommonUtil.dip2px(this, 25), CommonUtil.dip2px(this, 5), 0, 0);
                        layout.addView(createAttachmentTable(cautions, layoutParam));
                    }
                }
            }
        } else {
            // Nothing else changes here; the content area stays empty after removeAllViews above.
            Toast.makeText(getApplication(), getResources().getString(R.string.ems_exam_no_question_at_pos),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Marks convertView as chosen when its tag equals the part of the stored ascertain answer
     * before the first comma; "true" or "true,x" both mark the "true" view. An answer that is
     * null, blank or starts with a comma has no choice, so nothing is marked. A match becomes
     * selectedView.
     */
    private void restoreAscertainChoice(View convertView) {
        String userAnswer = currentQuestion.getUserAnswer();
        
        String userChoice = null;
        if (userAnswer != null && userAnswer.trim().length() > 0 && !userAnswer.startsWith(",")) {
            String[] answers = userAnswer.split(",");
            userChoice = answers[0];
        }

        if (userChoice != null && convertView.getTag().equals(userChoice)) {
            ImageView checkedView = (ImageView) convertView
                    .findViewById(R.id.iv_option_choose);
            if (viewModel) {
                checkedView.setImageResource(R.drawable.ems_btn_radio_off_disabled_focused_holo_dark);
            } else {
                checkedView.setImageResource(R.drawable.ems_btn_radio_on_default_holo);
            }

            selectedView = convertView;
        }
    }

    /**
     * 更新是非题界面
     */
    public static void updateAscertainInput(EmsQuestionActivity activity) {
        activity.updateAscertainInput();
    }
    
    /**
     * Enables the reason input only when "false" is selected, since saveAnswer appends a reason
     * only for that choice; in view mode it stays disabled. Nothing changes when no option is
     * selected or the question is of another type.
     */
    private void updateAscertainInput() {
        // 尚未选择时保持输入框原状态
        if (currentQuestion != null && selectedView != null
                && "ASCERTAIN".equalsIgnoreCase(currentQuestion
                        .getType())) {
            boolean isRight = Boolean.parseBoolean((String) selectedView.getTag());
            if (answerEdit != null) {
                answerEdit.setEnabled(viewModel ? false : !isRight);
            }
        }
    }

    /**
     * Inflates a text input prefilled with text; in view mode it is disabled and not focusable so
     * the shown answer cannot be edited.
     */
    private EditText createAnswerEdit(String text) {
        LayoutInflater inflater = getLayoutInflater();
        EditText editText = (EditText) inflater.inflate(R.layout.ems_exam_answer_input, null);
        editText.setText(text);
        if (viewModel) {
            editText.setEnabled(false);
            editText.setFocusable(false);
        }
        return editText;
    }

    /**
     * Adds one option view per item, tagged with its Integer position, each followed by that
     * item's attachments. markSelectedOption runs per item, so the last item whose id equals the
     * stored answer becomes selectedView.
     */
    private void showSingleOptions() {
        TextView typeTextView = (TextView) findViewById(R.id.question_type);
        typeTextView.setText(getResources().getString(R.string.ems_ques_type_single));
        LinearLayout layout = (LinearLayout) findViewById(R.id.contentview);

        List<EmsQuestionItem> items = currentQuestion.getItems();
        int optionSize = items.size();
        for (int i = 0; i < optionSize; i++) {
            EmsQuestionItem option = items.get(i);

            // 单选列表项
            View convertView = createOptionView(option, i);
            markSelectedOption(option, convertView);
            convertView.setTag(Integer.valueOf(i));
            layout.addView(convertView);
            
            addItemAttachments(layout, option);
        }
    }

       /**
     * 创建选项视图
     */
    private View createOptionView(EmsQuestionItem option, int position) {
        LayoutInflater inflater = getLayoutInflater();
        View convertView = inflater.inflate(R.layout.ems_question_option, null);
        convertView.setOnClickListener(new OptionSelectListener(this));
        TextView optionTextView = (TextView) convertView.findViewById(R.id.tv_answer_content);
        optionTextView.setText(EmsUtil.formatOption(option.getContent(), position));
        return convertView;
    }
    
    /**
     * 标记已选选项
     */
    private void markSelectedOption(EmsQuestionItem option, View convertView) {
        String userAnswer = currentQuestion.getUserAnswer();
        if (userAnswer != null && userAnswer.equals(option.getId())) {
            ImageView checkedView = (ImageView) convertView
                    .findViewById(R.id.iv_option_choose);
            if (viewModel) {
                checkedView.setImageResource(R.drawable.ems_btn_radio_off_disabled_focused_holo_dark);
            } else {
                checkedView.setImageResource(R.drawable.ems_btn_radio_on_default_holo);
            }
            
            selectedView = convertView;
        }
    }
    
    /**
     * 构建参考答案文本
     */
    private String buildAnswerText() {
        // Turns the stored reference answer, whose parts are separated by "``", into display text.
        // For single questions the marks are removed and a matching id is replaced by the ALPHAS
        // entry at its item position; types not handled below are returned unchanged.
        String answer = currentQuestion.getAnswer();
        String questionType = currentQuestion.getType();
        if ("SINGLE".equalsIgnoreCase(questionType)) { // 单选
        	answer = answer.replaceAll("``", "");
            List<EmsQuestionItem> itemList = currentQuestion.getItems();
            for (int i = 0; i < itemList.size(); i++) {
                if (answer.equalsIgnoreCase(itemList.get(i).getId())) {
                    // ALPHAS is indexed modulo 26, so a 27th item reuses the first entry.
                    answer = EmsConstants.ALPHAS[i % 26];
                }
            }
        } else if ("MULTIPLE".equalsIgnoreCase(questionType)) { // 多选
            // Multiple: each item whose id appears among the parts contributes its ALPHAS entry,
            // in item order, so ids at positions 2 and 0 give ALPHAS[0] followed by ALPHAS[2].
            List<EmsQuestionItem> itemList = currentQuestion.getItems();
            String[] split = answer.split("``");
            answer = "";
            for (int i = 0; i < itemList.size(); i++) {
                String id = itemList.get(i).getId();
                for (int j = 0; j < split.length; j++) {
                    if (id.equals(split[j])) {
                        answer += EmsConstants.ALPHAS[i % 26];
                        break;
                    }
                }
            }
        } else if ("ASCERTAIN".equalsIgnoreCase(questionType)) {
            // Ascertain: the text before the first "``" is parsed as a boolean and shown as the
            // right or wrong text; any text after it is appended after a comma, e.g. "false``too
            // short" gives the wrong text plus ",too short".
            String userChoice = answer;
            int indexOf = userChoice.indexOf("``");
            String userCause = null;
            if (indexOf != -1) { // 有是非原因		
                userCause = userChoice.substring(indexOf + 2, userChoice.length());
            	userChoice = userChoice.substring(0, indexOf);
            } 

            boolean isRight = Boolean.parseBoolean(userChoice);
            answer = "";
            if (isRight) {
                answer = getResources().getString(R.string.ems_question_right);
            } else {
                answer = getResources().getString(R.string.ems_question_wrong);
            }

            if (userCause != null) {
                answer = answer + "," + userCause;
            }

        } else if ("JUDGMENT".equalsIgnoreCase(questionType)) {
            // Judgment: after removing "``", only "true" in any letter case reads as right;
            // anything else reads as wrong.
            answer = answer.replaceAll("``", "");
            boolean isRight = Boolean.parseBoolean(answer);
            answer = "";
            if (isRight) {
                answer = getResources().getString(R.string.ems_question_right);
            } else {
                answer = getResources().getString(R.string.ems_question_wrong);
            }
        }
        return answer;
    }

    /**
     * 显示多选选项
     */
    private void showMultipleOptions() {
        // Builds the multiple-choice options: first fills multiChecked from the stored answer,
        // then inflates one tagged option view per item whose checkbox image reflects that flag.
        TextView typeTextView = (TextView) findViewById(R.id.question_type);
        typeTextView.setText(getResources().getString(R.string.ems_ques_type_mutil));
        LinearLayout layout = (LinearLayout) findViewById(R.id.contentview);

        List<EmsQuestionItem> items = currentQuestion.getItems();
        int size = items.size();
        multiChecked = new boolean[size];

        List<EmsQuestionItem> itemList = currentQuestion.getItems();
        int length = itemList.size();
        multiChecked = new boolean[length];

        String userAnswer = currentQuestion.getUserAnswer();
        if (userAnswer != null) {
            // The stored form is item ids each followed by a comma, e.g. "a,c,"; String.split
            // drops the trailing empty field, giving ["a","c"], and the items with those ids are
            // flagged.
            String[] split = userAnswer.split(",");
            for (int i = 0; i < length; i++) {
                String id = itemList.get(i).getId();
                for (int j = 0; j < split.length; j++) {
                    if (split[j].equals(id)) {
                        multiChecked[i] = true;
                    }
                }
            }
        }

        for (int i = 0; i < size; i++) {
            EmsQuestionItem option = items.get(i);

            LayoutInflater inflater = getLayoutInflater();
            View convertView = inflater.inflate(R.layout.ems_question_option, null);
            // The tag must be set before updateCheckbox, which reads it as the index into
            // multiChecked.
            convertView.setTag(Integer.valueOf(i));
            updateCheckbox(convertView);
            convertView.setOnClickListener(new MultiOptionClickListener(this));
            TextView optionTextView = (TextView) convertView.findViewById(R.id.tv_answer_content);
            optionTextView.setText(EmsUtil.formatOption(option.getContent(), i));
            convertView.setTag(Integer.valueOf(i));
            layout.addView(convertView);
            
            addItemAttachments(layout, option);
        }
    }

    /**
     * 更新多选的选中状态
     */
    public static void refreshCheckboxView(EmsQuestionActivity activity, View convertView) {
        activity.updateCheckbox(convertView);
    }

    /**
     * Sets the checkbox image from multiChecked at the view's Integer tag, so the tag must lie
     * within the array built for the current question. Checked items use the disabled image in
     * view mode; unchecked items use the same image in both modes.
     */
    private void updateCheckbox(View convertView) {
        ImageView checkedView = (ImageView) convertView
                .findViewById(R.id.iv_option_choose);
        Integer position = (Integer) convertView.getTag();
        boolean checked = multiChecked[position.intValue()];
        if (checked) {
            if (viewModel) {
                checkedView.setImageResource(R.drawable.ems_btn_multiple_on_disabled_holo_dark);
            } else {
                checkedView.setImageResource(R.drawable.ems_btn_multiple_on_default_holo);
            }
        } else {
            checkedView.setImageResource(R.drawable.ems_btn_multiple_off_default_holo);
        }
    }
    
    /**
     * Appends an option's attachments as a table right below the option, indented 25 dp; nothing
     * is added for a null or empty list.
     */
    private void addItemAttachments(LinearLayout contentView, EmsQuestionItem item) {
        List<EmsAttachment> attachments = item.getAttachments();
        if (attachments != null && !attachments.isEmpty()) {
            android.widget.TableLayout.LayoutParams layoutParam = new android.widget.TableLayout.LayoutParams(
                    android.widget.TableLayout.LayoutParams.WRAP_CONTENT,
                    android.widget.TableLayout.LayoutParams.MATCH_PARENT);
            layoutParam.setMargins(CommonUtil.dip2px(this, 25), CommonUtil.dip2px(this, 5), 0, 0);
            View attachmentTable = createAttachmentTable(attachments, layoutParam);
            contentView.addView(attachmentTable);
        }
    }

    /**
     * Lays attachments out in rows of cellCount thumbnails across the screen width minus 20 dp.
     * Leftover width above 80% of one thumbnail adds a column: 730 px with 150 px thumbnails gives
     * 4 with 130 left, and 130 > 120 gives 5 per row; 700 px leaves 100, giving 4.
     */
    private View createAttachmentTable(List<EmsAttachment> attachmentList,
            android.widget.TableLayout.LayoutParams layoutParam) {

        TableLayout table = new TableLayout(this);
        table.setLayoutParams(layoutParam);

        Resources resources = getResources();
        WindowManager windowManager = getWindowManager();
        int screenWidth = windowManager.getDefaultDisplay().getWidth() - CommonUtil.dip2px(this, 20);

        int attachmentSize = resources
                .getDimensionPixelSize(R.dimen.ems_exam_question_view_load_image_width);

        int mod = screenWidth % attachmentSize;
        int div = screenWidth / attachmentSize;

        Integer cellCount = Integer.valueOf(mod > attachmentSize * 0.8 ? div + 1 : div);

        TableRow tableRow = null;
        for (int i = 0; i < attachmentList.size(); i++) {
            // A new row starts at every multiple of cellCount, so tableRow is set from the first
            // item on.
            if (i % cellCount == 0) {
                tableRow = new TableRow(this);
                tableRow.setBaselineAligned(false);
                tableRow.setOrientation(TableRow.HORIZONTAL);
                table.addView(tableRow);
            }

            View attachmentView = getView(attachmentList.get(i));
            tableRow.addView(attachmentView);
        }

        return table;
    }


    /**
     * Builds one attachment cell: the name without its last extension as the label, a thumbnail
     * requested through EmsUtil.loadImage with the url, the local path and the configured size,
     * and a click listener given the local path. For example "scan.v2.png" is labelled "scan.v2";
     * a name without a dot is shown whole.
     */
    public View getView(EmsAttachment attachment) {
        LayoutInflater inflater = getLayoutInflater();
        View convertView = inflater.inflate(R.layout.ems_attachment_item, null);
        String fileName = attachment.getFileName();
        int suffixLength = fileName.lastIndexOf(".");
        String realName = suffixLength != -1 ? fileName.substring(0, suffixLength) : fileName;
        
		TextView fileNameTextView = (TextView) convertView.findViewById(R.id.attachfilename);
		fileNameTextView.setText(realName);

        String attachmentFolderPath = EmsUtil.getPaperPath(paper.getId());
        // The local path keeps the full file name, including the extension stripped from the
        // label.
        String attachmentFilePath = attachmentFolderPath + File.separator + attachment.getFileName();

        Resources resources = getResources();
        int width = resources.getDimensionPixelSize(R.dimen.ems_exam_question_view_load_image_width);
        int height = resources.getDimensionPixelSize(R.dimen.ems_exam_question_view_load_image_height);
        IntegerPair size = new IntegerPair(width, height);

        ImageView imageView = (ImageView) convertView.findViewById(R.id.attachthumbnail);
        EmsUtil.loadImage(attachment.getUrl(), attachmentFilePath, imageView, size);

        // 注册点击事件
        convertView.setOnClickListener(new AttachmentClickListener(this, attachmentFilePath, attachment));
        return convertView;
    }

    /**
     * 更新“下一题”按钮
    */
    public static void refreshNextButton(EmsQuestionActivity activity) {
        activity.updateNextButton();
    }
    
    /**
     * Next is disabled only on the last question; for a 10-question paper only questionIndex 10
     * disables it.
     */
    private void updateNextButton() {
        Button nextButton = (Button) findViewById(R.id.nextbtn);
        if (questionIndex == paper.getQuestionCount()) {
            nextButton.setDisable(true);
        } else {
            nextButton.setDisable(false);
        }
    }
    
    /**
     * 更新进度文本
     */
    public static void refreshProgressText(EmsQuestionActivity activity) {
        activity.updateProgressText();
    }
    
    /**
     * Formats the progress string with questionIndex and the paper's question count, e.g. 3 and
     * 10.
     */
    private void updateProgressText() {
        TextView progressTextView = (TextView) findViewById(R.id.questionprogress);
        progressTextView.setText(getResources().getString(R.string.ems_exam_paper_question_progress,
                questionIndex, paper.getQuestionCount()));
    }

    /**
     * 更新“上一题”按钮
     */
    public static void refreshPrevButton(EmsQuestionActivity activity) {
        activity.updatePrevButton();
    }

    /**
     * Previous is disabled at 1 and below, which includes the -1 default index.
     */
    private void updatePrevButton() {
        Button previousButton = (Button) findViewById(R.id.prevbtn);
        if (questionIndex > 1) {
            previousButton.setDisable(false);
        } else {
            previousButton.setDisable(true);
        }
    }

	public static void showExitDialog(EmsQuestionActivity activity) {
        // 离线考试退出提示
        EmsDialog.Builder builder = new EmsDialog.Builder(activity);
        builder.setTitle(R.string.ems_submit_dialog_title);
        builder.setMessage(R.string.ems_submit_dialog_message);
        builder.setIcon(R.drawable.ems_exit_dialog_icon);
        builder.setPositiveButton(R.string.ok, new ExitConfirmListener(activity));
        builder.setNegativeButton(R.string.cancel, new DismissDialogListener(activity));
        builder.create().show();
    }

    /**
     * 保存答案
     */
    public void saveAnswer() {
        
        // Encodes the current input into currentQuestion's user answer, grades it and persists it.
        // Single stores the chosen item id, multiple stores checked ids each followed by a comma,
        // judgment stores "true" or "false", ascertain stores "true" or "false,reason", fill and
        // questions store the text. Most types return without saving on an empty input or missing
        // choice, while a questions answer is stored even when empty.
        if (viewModel) {
            return;
        }
        
        if (currentQuestion == null) {
            return;
        }

        // 类别（single，mutiple，fill，questions，judgment，ascertain）
        String questionType = currentQuestion.getType();
        if ("SINGLE".equalsIgnoreCase(questionType)) { // 单选题
            
            if (selectedView == null) {
                return;
            }
            
            // For single questions the tag is the option's position, mapped back to that item's
            // id.
            Integer optionIndex = (Integer) selectedView.getTag();
            String option = currentQuestion.getItems().get(optionIndex).getId();
            currentQuestion.setUserAnswer(option);
            
        } else if ("MULTIPLE".equalsIgnoreCase(questionType)) { // 多选题
            
            // Checked ids are joined with a trailing comma each, e.g. "a,c,", the form
            // showMultipleOptions parses back; with nothing checked the previous answer is kept.
            String answer = "";
            List<EmsQuestionItem> itemList = currentQuestion.getItems();
            for (int i = 0; i < multiChecked.length; i++) {
                if (multiChecked[i]) {
                    EmsQuestionItem item = itemList.get(i);
                    answer += (item.getId() + ",");
                }
            }
            if (answer.length() == 0) {
                return;
            }
            currentQuestion.setUserAnswer(answer);
            
        } else if ("FILL".equalsIgnoreCase(questionType)) { // 填空题
            
            // answer为输入内容
            String answer = answerEdit.getText().toString();
            // Blank input keeps the previous answer rather than clearing it.
            if (answer == null || answer.trim().length() == 0) {
                return;
            }
            currentQuestion.setUserAnswer(answer);

        } else if ("QUESTIONS".equalsIgnoreCase(questionType)) { // 问答题
       
            // answer为输入内容
            if (answerEdit == null) {
                return;
            }
            
            String answer = answerEdit.getText().toString();
            currentQuestion.setUserAnswer(answer);
        
        } else if ("JUDGMENT".equalsIgnoreCase(questionType)) {
        
            // useranswer用于储存判断题结果
            if (selectedView == null) {
                return;
            }
        
            // The tag is "true" or "false", the same string markSelectedOption compares with the
            // item id on reload.
            String answer = (String) selectedView.getTag(); // answer为判断结果
            currentQuestion.setUserAnswer(answer);
        
        } else if ("ASCERTAIN".equalsIgnoreCase(questionType)) {
            String answer = "";
            
            if (selectedView != null) {
                
                answer = (String) selectedView.getTag();
                
                // A reason is appended only to a "false" choice and only when not blank, giving
                // e.g. "false,too short"; a "true" choice is stored alone.
                Boolean isRightAnswer = Boolean.valueOf(Boolean.parseBoolean(answer));
                if (!isRightAnswer) { 
                    // 答案为“错误”
                    String cause = answerEdit.getText().toString(); 
                    if (cause != null && cause.trim().length() > 0) {
                        answer += "," + cause;
                    }
                }
            }

            // With no selection the answer is empty and the previous answer is kept.
            if (answer == null || answer.trim().length() == 0) {
                return;
            }

            currentQuestion.setUserAnswer(answer);
        }

        // Auto-gradable answers get the full question score when correct and 0 otherwise; other
        // answers get 0 and not passed, and unless the exam auto-rejoins, the paper's result is
        // hidden.
        if (EmsUtil.canAutoJudgement(currentQuestion)) { // 自动判断
            boolean isRightAnswer = EmsUtil.isAnswerCorrect(currentQuestion);
            currentQuestion.setPassed(isRightAnswer);
            
            if (isRightAnswer) {
                currentQuestion.setUserScore(currentQuestion.getScore());
            } else {
                currentQuestion.setUserScore(0.0F);
            }
        } else { // 无法自动判断
            currentQuestion.setUserScore(0.0F);
            currentQuestion.setPassed(false);
            
            // 非自动重考时不显示成绩
            if (!examination.getAutoRejoin()) {
                paper.setShowResult(false);
            }
        }

        // run() is called directly, so the save executes on the calling thread before saveAnswer
        // returns.
        new SaveAnswerRunnable(this).run();
    }

    /**
     * 交卷
     */
	public static void submitExam(EmsQuestionActivity activity) {
        
        // Pending countdown messages are removed first so no message 500 is handled after
        // submission. submitToLocal returns the pass flag in first and the score in second; the
        // score is stored in the examination before it is serialized for the result screen.
        activity.handler.removeMessages(500);

        Pair<Boolean, Float> pair = EmsOfflineService.submitToLocal(activity.paper);
        activity.examination.setUserExamScore(pair.second);

        Intent intent = new Intent(activity, EmsExamResultActivity.class);
        String examJson = JsonUtil.toJson(activity.examination);
        intent.putExtra("examination", examJson);
        intent.putExtra("passed", pair.first);
        intent.putExtra("SHOWRESULT", activity.paper.getShowResult());
        
        // The result screen is started first; SubmitAnswerRunnable is then handed to
        // ServiceAsync.async rather than run within this call.
        activity.startActivity(intent);
        ServiceAsync.async(new SubmitAnswerRunnable(activity));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 考试监测返回键
        if (!viewModel && (keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            // In answer mode the first back press, not a key repeat, asks for confirmation and is
            // consumed; confirming goes to SaveAndExitListener. In view mode the back key falls
            // through to the default handling.
            new AlertDialog.Builder(this).setTitle("您要退出考试吗？")
                    .setPositiveButton("确定",
                            new SaveAndExitListener(this))
                    .setNegativeButton("取消",
                            new CancelDialogListener(this))
                    .show();
            return true; // 返回true事件处理完毕，不向上传播
        }
        return super.onKeyDown(keyCode, event);
    }
}
