/*
 * Shows one questionnaire question at a time from a questionnaire passed in as JSON, lets the user
 * pick options or type text, and saves the answer in the background. onCreate parses the
 * questionnaire and picks the first unanswered question, then runs loadUserAnswer, renderQuestion
 * and updateNavigation in that order, since each reads state the one before it set. Option rows
 * are inflated once into optionViews and reused across questions, shown or hidden through
 * visibility. Listener objects built with this reach private state through the static accessors,
 * and saveAnswer turns the on-screen selection back into the userAnswer record.
 */
package com.galmetra.android.qsm;

import com.galmetra.android.R;
import android.app.AlertDialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.galmetra.android.base.BaseActivity;
import com.galmetra.android.common.util.CommonUtil;
import com.galmetra.android.common.util.JsonUtil;
import com.galmetra.android.comp.Button;
import com.galmetra.android.qsm.ctrl.QsmOfflineService;
import com.galmetra.android.qsm.domain.QsmOption;
import com.galmetra.android.qsm.domain.QsmQuestion;
import com.galmetra.android.qsm.domain.QsmUserAnswer;
import com.galmetra.android.qsm.domain.QsmUserQuestionnaire;
import com.galmetra.service.util.ServiceAsync;

import java.util.ArrayList;
import java.util.List;

import unnamed.MarkToggleClickListener;
import unnamed.NextQuestionClickListener;
import unnamed.PaperFinishClickListener;
import unnamed.PreviousQuestionClickListener;
import unnamed.QuestionSelectClickListener;
import unnamed.QsmSaveAnswerRunnable;
import unnamed.CancelDialogClickListener;
import unnamed.SubmitConfirmClickListener;

public class QsmPaperActivity extends BaseActivity {

	
	/**
	 * Parsed once in onCreate from the QSM_QUESTIONNAIRE extra. It supplies the id used to look up
	 * answers and the question count for navigation.
	 */
	private QsmUserQuestionnaire questionnaire; 
	/**
	 * Question currently on screen. It must be set, in onCreate or through setQuestion, before
	 * loadUserAnswer or renderQuestion runs, because both read it.
	 */
	private QsmQuestion question;
	/**
	 * Stored answer for the current question, or a fresh record carrying its ids and type.
	 * saveAnswer writes the user's choice into it before queueing the save.
	 */
	private QsmUserAnswer userAnswer;
	/**
	 * Pool of inflated option rows. It grows to the largest option count seen and never shrinks,
	 * and row i shows option i.
	 */
	private List<View> optionViews;
	/**
	 * For single select, this is the checked row, whose tag gives the option index that saveAnswer
	 * reads, and null means nothing is chosen. renderMultipleSelect sets it to the last row
	 * instead.
	 */
	private View selectedView;
	/**
	 * One flag per option of a multiple-select question, rebuilt by renderMultipleSelect.
	 * saveAnswer reads these flags, so they only match the question after that render.
	 */
	private boolean[] selectedFlags;
	/**
	 * Created with the activity, so it is bound to the looper of the thread that constructs it. It
	 * is handed out through getHandler.
	 */
	private Handler handler = new Handler();

	/**
	 * These static accessors take the activity as an argument, giving code outside it, such as the
	 * listeners built with this, access to private fields.
	 */
	public static QsmUserQuestionnaire getQuestionnaire(QsmPaperActivity qsmPaperActivity) {
		return qsmPaperActivity.questionnaire;
	}

	public static void setQuestion(QsmPaperActivity qsmPaperActivity, QsmQuestion question) {
		qsmPaperActivity.question = question;
	}
	
	public static QsmQuestion getQuestion(QsmPaperActivity qsmPaperActivity) {
		return qsmPaperActivity.question;
	}
	
	public static void setSelectedView(QsmPaperActivity qsmPaperActivity, View view) {
		qsmPaperActivity.selectedView = view;
	}
	
	public static View getSelectedView(QsmPaperActivity qsmPaperActivity) {
		return qsmPaperActivity.selectedView;
	}
	
	public static boolean[] getSelectedFlags(QsmPaperActivity qsmPaperActivity) {
		return qsmPaperActivity.selectedFlags;
	}

	public static Handler getHandler(QsmPaperActivity qsmPaperActivity) {
		return qsmPaperActivity.handler;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		optionViews = new ArrayList<View>(4);
		
		// The extra holds the questionnaire as JSON, which is turned back into a
		// QsmUserQuestionnaire before any view is bound.
		String questionnaireStr = getIntent().getStringExtra("QSM_QUESTIONNAIRE");
		questionnaire = JsonUtil.toObject(questionnaireStr, 
								QsmUserQuestionnaire.class);
		
		// The content view must be set before the findViewById calls below, or they return null.
		setContentView(R.layout.qsm_question);
		
		TextView paperTitleTextView = (TextView)findViewById(R.id.qsm_paper_title);
		paperTitleTextView.setText(questionnaire.getName());
		View paperFinishView = findViewById(R.id.qsm_paper_finish_header);
		paperFinishView.setOnClickListener(new PaperFinishClickListener(this));
		
		Button prevQuestionBtn = (Button)findViewById(R.id.qsm_question_prev_btn);
		prevQuestionBtn.setOnClickListener(new PreviousQuestionClickListener(this));
		
		Button nextQuestionBtn = (Button)findViewById(R.id.qsm_question_next_btn);
		nextQuestionBtn.setOnClickListener(new NextQuestionClickListener(this));

		// Starts at the first question with no stored answer. The three calls that follow must
		// keep their order, because renderQuestion reads the userAnswer that loadUserAnswer fills.
		question = QsmOfflineService.loadFirstNotAnswerQuestion(questionnaire);
		
		// 创建视图时，对答案进行刷新
		loadUserAnswer();
		// 渲染题目界面
		renderQuestion();
		// 渲染题目导航
		updateNavigation();
		
	}

	public static void refreshUserAnswer(QsmPaperActivity qsmPaperActivity) {
		qsmPaperActivity.loadUserAnswer();
	}
	
	/**
	 * Looks up the stored answer by questionnaire id and question id. When none exists, it builds
	 * a record with those ids and the question type, so rendering and saving never meet a null
	 * userAnswer.
	 */
	private void loadUserAnswer() {
		String questionId = question.getId();
		String qnId = questionnaire.getId();
		userAnswer = QsmOfflineService.loadUserAnsewrForQuestion(qnId, questionId);
		if (userAnswer == null) {
			userAnswer = new QsmUserAnswer();
			userAnswer.setQuestionId(questionId);
			userAnswer.setUserQuestionnaireId(qnId);
			userAnswer.setQuestionType(question.getType());
		}
	}

	public static void refreshQuestionView(QsmPaperActivity qsmPaperActivity) {
		qsmPaperActivity.renderQuestion();
	}
	
	@SuppressWarnings("deprecation")
	private void renderQuestion() {
		LinearLayout optionsContainer = (LinearLayout)findViewById(R.id.qsm_paper_question_option);
		List<QsmOption> options = question.getItems();
		// A question with null items counts as zero options, so every pooled row gets hidden.
		int optionCount = options == null ? 0 : options.size();
		int dynicCount = optionViews.size();
		// Reset so that a selection from the previous question never carries over; the option
		// loops below set it again.
		selectedView = null;
		// For example, with 4 pooled rows and a 6-option question, 2 rows are inflated and added.
		// The loop below then walks only the original 4, leaving the new rows as they were
		// inflated.
		if(dynicCount < optionCount) {
			LayoutInflater inflater = getLayoutInflater();
			for(int i = 0, c = (optionCount - dynicCount); i < c; i++) {
				View optionView = inflater.inflate(R.layout.qsm_question_option, null);
				// 选项视图同时加入列表和容器，之后只通过可见性控制
				optionViews.add(optionView);
				optionsContainer.addView(optionView);
			}
		}
		// Uses the pool size from before inflation. For example, 6 pooled rows and a 3-option
		// question leave rows 3 to 5 GONE.
		for(int i = 0; i < dynicCount; i++) {
			View view = optionViews.get(i);
			if(i < optionCount) {
				view.setVisibility(View.VISIBLE);
			} else {
				view.setVisibility(View.GONE);
			}
		}
		
		// Hides and clears the text input for every question; the branches below show it again
		// only where input applies.
		applyInputState(false, false, "");
		
		// 题目的“题型”
		String questionType = question.getType();
		Resources resource = getResources();
		TextView typeTextView = (TextView)findViewById(R.id.qsm_paper_question_titleTxt);
		// Type names are matched ignoring case. Any other type, including null, gets the
		// question-and-answer label.
		if("SINGLE_SELECT".equalsIgnoreCase(questionType)) {
			String typeName = resource.getString(R.string.qsm_ques_type_single);
			typeTextView.setText(typeName);
		} else if("MUTIPLE_SELECT".equalsIgnoreCase(questionType)) {
			String typeName = resource.getString(R.string.qsm_ques_type_mutil);
			typeTextView.setText(typeName);
		}
		else if("GAP_FILLING".equalsIgnoreCase(questionType)) {
			String typeName = resource.getString(R.string.qsm_ques_type_fill);
			typeTextView.setText(typeName);
		}
		else {
			String typeName = resource.getString(R.string.qsm_ques_type_qa);
			typeTextView.setText(typeName);
		}
		
		// 题目内容
		TextView questionText = (TextView)findViewById(R.id.qsm_paper_question_content);
		questionText.setText(question.getContent());
		
		TextView descTextView = (TextView)findViewById(R.id.qsm_paper_question_desc);
		String desc = question.getDescription();
		// A null or whitespace-only description hides the field instead of showing an empty one.
		if(desc != null && desc.trim().length() != 0) {
			descTextView.setVisibility(View.VISIBLE);
			descTextView.setText(desc);
		} else {
			descTextView.setVisibility(View.GONE);
		}
		
		// 题目的图片数目
		Integer attachmentCount = question.getAttachmentCount();
		TableLayout images = (TableLayout)findViewById(R.id.qsm_paper_question_images);
		// The table is emptied before it is rebuilt so that images from the previous question do
		// not stay. A null or zero count hides it.
		if(attachmentCount != null && attachmentCount > 0) {
			images.setVisibility(View.VISIBLE);
			images.removeAllViews();
			
			// 计算本界面对图片应显示的列数
			int columns = computeImageColumns();

			// 创建题目图片行和列
			List<View> imageViews = createImageRows(images, columns, attachmentCount);

			// 填充图片视图
			QsmUtil.loadImage(this, question.getId(), imageViews);
		} else {
			images.setVisibility(View.GONE);
		}

		// 题目各个选项的渲染
		String type = question.getType();
		// 单选题
		if("SINGLE_SELECT".equalsIgnoreCase(type)) {
			// Requires items to be non-null. Each row's tag is its option index, which saveAnswer
			// uses to find the chosen option id.
			List<QsmOption> items = question.getItems();
			int optionSize = items.size();
			for(int i = 0; i < optionSize; i++) {
				QsmOption option = items.get(i);
				View itemView = optionViews.get(i);
				itemView.setTag(i);
				itemView.setOnClickListener(new QuestionSelectClickListener(this));
				
				TextView optionTextView = (TextView)itemView.findViewById(R.id.qsm_paper_question_option_item_content);
				String codeStr = QsmUtil.getOptionCode(i);
				optionTextView.setText(codeStr + option.getContent());

				// 方框图片
				ImageView selectImgView = (ImageView)itemView.findViewById(R.id.qsm_paper_question_option_item_check_icon);
				String optionId = option.getId();
				String userSelect = userAnswer.getUserSelect();
				// The stored selection is a single option id, compared ignoring case, and the
				// matching row becomes selectedView.
				if(userSelect != null && userSelect.equalsIgnoreCase(optionId)) {
					selectImgView.setImageResource(R.drawable.qsm_radio_checked);
					selectedView = itemView;
					int lastItemIndex = question.getItems().size() - 1;
					Boolean allowInput = question.getAllowInput();
					allowInput = allowInput == null ? false : allowInput;
					// Free text belongs only to the last option and only when allowInput is true,
					// with null counting as false. In that case the input is shown enabled and
					// filled with the stored text.
					if(i == lastItemIndex && allowInput) {
						applyInputState(true, true, userAnswer.getUserInput());
					}
				} else {
					selectImgView.setImageResource(R.drawable.qsm_radio_nochecked);
				}

				renderOptionAttachments(option, itemView);
			}
		}
		// 多选题
		else if("MUTIPLE_SELECT".equalsIgnoreCase(type)) {
			renderMultipleSelect();
		}
		// 填空题及其他题型
		else {
			// Gap filling and every other type use only the text input, enabled and filled from
			// the stored answer.
			applyInputState(true, true, userAnswer.getUserInput());
		}
		
	}

	/**
	 * Builds the checkbox state from userSelect, a comma-separated list of ids. For example,
	 * "a1,a3," splits into a1 and a3, because split drops trailing empty pieces, so those two
	 * options get their flags set, matched ignoring case.
	 */
	private void renderMultipleSelect() {
		
		List<QsmOption> items = question.getItems();
		int optionCount = items.size();
		selectedFlags = new boolean[optionCount];
		String userSelect = userAnswer.getUserSelect();
		String[] userSelects = null;
		if(userSelect != null) {
			userSelects = userSelect.split(",");
		} else {
			userSelects = new String[0];
		}
		
		for(int i = 0; i < optionCount; i++) {
			QsmOption qsmOption = items.get(i);
			String optionId = qsmOption.getId();
			for(int j = 0; j < userSelects.length; j++) {
				if(optionId.equalsIgnoreCase(userSelects[j])) {
					selectedFlags[i] = true;
					break;
				}
			}
			// Uses the same index tag scheme as single select, so a row's tag is its position in
			// items.
			View itemView = optionViews.get(i);
			itemView.setTag(i);
			itemView.setOnClickListener(new MarkToggleClickListener(this));
			
			TextView optionTextView = (TextView)itemView.findViewById(R.id.qsm_paper_question_option_item_content);
			String codeStr = QsmUtil.getOptionCode(i);
			optionTextView.setText(codeStr + qsmOption.getContent());

			// 方框图片
			ImageView selectImgView = (ImageView)itemView.findViewById(R.id.qsm_paper_question_option_item_check_icon);
			int lastItemIndex = question.getItems().size() - 1;
			// The input is shown only when the last option is checked and allowInput is true;
			// otherwise it stays hidden after the reset in renderQuestion.
			if(selectedFlags[i]) {
				selectImgView.setImageResource(R.drawable.qsm_checkbox_checked);
				Boolean allowInput = question.getAllowInput();
				allowInput = allowInput == null ? false : allowInput;
				if(i == lastItemIndex && allowInput) {
					if(selectedFlags[i]) {
						applyInputState(true, true, userAnswer.getUserInput());
					} else {
						applyInputState(true, false, null);
					}
				}
			} else {
				selectImgView.setImageResource(R.drawable.qsm_checkbox_nochecked);
			}
			
			// selectedView always ends up as the last option row here, whether or not that row is
			// checked.
			if(i == lastItemIndex) {
				selectedView = itemView;
			}

			// 附件图片
			renderOptionAttachments(qsmOption, itemView);
		}
	}
	
	/**
	 * 填充选项的附件视图
	 * @param option
	 * @param optionView
	 */
	private void renderOptionAttachments(QsmOption option, View optionView) {
		// Option rows are reused between questions, so the table is emptied in both branches;
		// otherwise images from an earlier option would stay.
		Integer attachmentCount = option.getAttachmentCount();
		TableLayout attachments = (TableLayout)optionView.findViewById(R.id.qsm_paper_question_option_item_images);
		if(attachmentCount != null && attachmentCount > 0) {
			// 计算本界面对图片应显示的列数
			int columns = computeImageColumns();
			attachments.removeAllViews();
			// 创建选项附件图片行和列
			List<View> imageViews = createImageRows(attachments, columns, attachmentCount);
			// 填充图片视图
			QsmUtil.loadImage(this, option.getId(), imageViews);
		} else {
			attachments.removeAllViews();
		}
	}

	/**
	 * 计算用于显示图片的列数
	 */
	private Integer computeImageColumns() {
		Resources resources = getResources();
		WindowManager windowManager = getWindowManager();
		Display  display = windowManager.getDefaultDisplay();
		@SuppressWarnings("deprecation")
		int screenWidth = display.getWidth() - CommonUtil.dip2px(this, 50.0F);
		int imgWidth = resources.getDimensionPixelSize(R.dimen.qsm_image_width);
		// Usable width is the display width minus 50dp, and a partial column is kept when the
		// leftover exceeds 80% of one image. For example, 1030px with 200px images gives 5 columns
		// with 30px left, so 5; 1170px leaves 170px, which is above 160, so 6.
		int imgRest = screenWidth % imgWidth;
		int columns = screenWidth / imgWidth;
		if(imgRest > imgWidth * 0.8) {
			columns = columns + 1;
		}
		return columns;
	}

	/**
	 * 创建行和列之后返回所有视图列表
	 * @param tableLayout
	 * @param columns
	 * @param attachmentCount
	 * @return
	 */
	private List<View> createImageRows(TableLayout tableLayout, int columns, int attachmentCount) {
		List<View> imageViews = new ArrayList<View>();
		TableRow imagesRow = null;
		// Starts a new row every columns images, so 7 images in 3 columns give rows of 3, 3 and 1.
		// columns must be positive because it is used as a divisor. The views are returned in
		// attachment order for QsmUtil.loadImage.
		for(int i = 0; i < attachmentCount; i++) {
			if(i % columns == 0) {
				imagesRow = new TableRow(this);
				imagesRow.setBaselineAligned(false);
				imagesRow.setOrientation(TableRow.HORIZONTAL);
				tableLayout.addView(imagesRow);
			}
			View rowView = getLayoutInflater().inflate(R.layout.qsm_question_image, null);
			imageViews.add(rowView);
			imagesRow.addView(rowView);
		}
		return imageViews;
	
	}
	
	
	
	/**
	 * 显示是否退出考试的对话框
	 */
	public static void showExitDialog(QsmPaperActivity qsmPaperActivity) {
		// A new dialog is built and shown on each call. What happens on confirm or cancel is left
		// to the two listener objects, each given the activity.
		AlertDialog.Builder dialog = new AlertDialog.Builder(qsmPaperActivity);
		dialog.setTitle(R.string.qsm_submit_dialog_title);
		dialog.setMessage(R.string.qsm_submit_dialog_message);
		dialog.setPositiveButton(R.string.ok,
				new SubmitConfirmClickListener(qsmPaperActivity));
		dialog.setNegativeButton(R.string.cancel,
				new CancelDialogClickListener(qsmPaperActivity));
		dialog.show();
	}

	
	/**
	 * 显示题目编号的文字和导航按钮
	 */
	public static void refreshNavigation(QsmPaperActivity qsmPaperActivity) {
		qsmPaperActivity.updateNavigation();
	}
	
	private void updateNavigation() {
		// A null question count or show order counts as 0. showOrder is zero-based, so 0 disables
		// the previous button.
		Integer qnCount = questionnaire.getQuestionCount();
		qnCount = qnCount == null ? 0 : qnCount;

		Integer orderInShow = question.getShowOrder();
		orderInShow = orderInShow == null ? 0 : orderInShow;

		Button prevQuestionBtn = (Button)findViewById(R.id.qsm_question_prev_btn);
		if(orderInShow != null && orderInShow > 0) {
			prevQuestionBtn.setDisable(false);
		} else {
			prevQuestionBtn.setDisable(true);
		}
		
		Button nextQuestionBtn = (Button)findViewById(R.id.qsm_question_next_btn);
		// For example, with 10 questions and showOrder 9, the next button reads as submit and the
		// progress string gets 10 and 10. Any earlier order shows the next-question text.
		if(qnCount == (orderInShow + 1)) {
			nextQuestionBtn.setText(R.string.qsm_paper_submit);
		} else {
			nextQuestionBtn.setText(R.string.qsm_next_question);
		}
		
		Integer displayNumber = (orderInShow + 1);
		String pageIndexStr = getResources().getString(R.string.qsm_question_progress, displayNumber, qnCount);
		TextView questionIndexTextView = (TextView)findViewById(R.id.qsm_paper_question_index);
		questionIndexTextView.setText(pageIndexStr);
		
	}

	/**
	 * 
	 * 保存题目答案
	 * @return 如果答案有效保存了并且返回true，否则返回false
	 */
	public static boolean saveAnswer(QsmPaperActivity qsmPaperActivity) {
		// Returns true only when the current input forms a complete answer, and only then queues
		// the save. userAnswer can still change in memory when false is returned, since userSelect
		// is set before the text check.
		boolean isAnswered = false;
		
		String questionType = qsmPaperActivity.question.getType();
		if("SINGLE_SELECT".equalsIgnoreCase(questionType)) {
			if(qsmPaperActivity.selectedView == null) {
				isAnswered = false;
			} else {
				// The tag set in renderQuestion is the option index, so it indexes straight into
				// items.
				Integer selectedIndex = (Integer)qsmPaperActivity.selectedView.getTag();
				List<QsmOption> items = qsmPaperActivity.question.getItems();
				
				String id = items.get(selectedIndex).getId();
				qsmPaperActivity.userAnswer.setUserSelect(id);
				
				int optionCount = items.size();
				Boolean allowInput = qsmPaperActivity.question.getAllowInput();
				allowInput = allowInput == null ? false : allowInput;
				// Choosing the last option of an allowInput question requires non-blank text; any
				// other choice clears the stored text.
				if(allowInput && (selectedIndex == (optionCount - 1))) {
					TextView inputView = (TextView)qsmPaperActivity.findViewById(R.id.qsm_paper_question_input_text);
					String userInput = inputView.getText().toString();
					if(userInput == null || userInput.trim().length() == 0) {
						isAnswered = false;
					} else {
						qsmPaperActivity.userAnswer.setUserInput(userInput);
						isAnswered = true;
					}
				} else {
					qsmPaperActivity.userAnswer.setUserInput(null);
					isAnswered = true;
				}
			}
		} else if("MUTIPLE_SELECT".equalsIgnoreCase(questionType)) {
			List<QsmOption> items = qsmPaperActivity.question.getItems();
			int lastItemIndex = items.size() - 1;
			StringBuilder builder = new StringBuilder();
			// Joins the checked ids before the last one, each followed by a comma. For example,
			// flags true, false, true over ids a, b, c give "a,c,". The last option is handled
			// separately because it may carry input.
			for(int i = 0; i < lastItemIndex; i++) {
				if(qsmPaperActivity.selectedFlags[i]) {
					builder.append(items.get(i).getId()).append(",");
				}
			}
			// 处理放具有输入框的选项的用户选择
			if(qsmPaperActivity.selectedFlags[lastItemIndex]) {
				builder.append(items.get(lastItemIndex).getId()).append(",");
				Boolean allowInput = qsmPaperActivity.question.getAllowInput();
				allowInput = allowInput == null ? false : allowInput;
				if(allowInput) {
					TextView inputView = (TextView)qsmPaperActivity.findViewById(R.id.qsm_paper_question_input_text);
					String userInput = inputView.getText().toString();
					// Blank text on a checked input option ends the method early with false, and
					// nothing is queued.
					if(userInput == null || userInput.trim().length() == 0) {
						isAnswered = false;
						return isAnswered;
					} else {
						qsmPaperActivity.userAnswer.setUserInput(userInput);
					}
				} else {
					qsmPaperActivity.userAnswer.setUserInput(null);
				}
	
			} else {
				qsmPaperActivity.userAnswer.setUserInput(null);
			}
			String selectOptionsStr = builder.toString();
			// With no option checked there is no answer, and userSelect is left unchanged.
			if(selectOptionsStr == null || selectOptionsStr.length() == 0) {
				isAnswered = false;
			} else {
				qsmPaperActivity.userAnswer.setUserSelect(selectOptionsStr);
				isAnswered = true;
			}
		} else {
			// Text-only types keep no option id. The box is cleared once its text is taken, and
			// the next render refills it from userAnswer.
			qsmPaperActivity.userAnswer.setUserSelect(null);
			TextView inputView = (TextView)qsmPaperActivity.findViewById(R.id.qsm_paper_question_input_text);
			String userInput = inputView.getText().toString();
			if(userInput == null || userInput.trim().length() == 0) {
				isAnswered = false;
			} else {
				qsmPaperActivity.userAnswer.setUserInput(userInput);
				inputView.setText("");
				isAnswered = true;
			}
		}
		// 保存答案不完整的情况下，不保存答案
		if(isAnswered) {
		    // The save runs asynchronously, so the return value reports only that the answer was
		    // complete, not that storage finished.
		    ServiceAsync.async(new QsmSaveAnswerRunnable(qsmPaperActivity, qsmPaperActivity.userAnswer));
		}
		return isAnswered;
	}
	
	/**
	 * Always shows the input; only its enabled state and its text vary.
	 */
	public static void setInputState(QsmPaperActivity qsmPaperActivity,
			boolean isEnableInput, String initialInput) {
		qsmPaperActivity.applyInputState(true, isEnableInput, initialInput);
	}
	
	private void applyInputState(boolean showInput, boolean isEnableInput,
			String initialInput) {
		EditText inputView = (EditText)findViewById(R.id.qsm_paper_question_input_text);
		View inputHolder = findViewById(R.id.qsm_paper_question_input_holder);
		// An enabled input hides the holder with INVISIBLE, keeping its space, while a disabled
		// one removes the holder with GONE. showInput false removes both.
		if(showInput) {
			if(isEnableInput) {
				inputHolder.setVisibility(View.INVISIBLE);				
			}  else {
				inputHolder.setVisibility(View.GONE);
			}
			inputView.setVisibility(View.VISIBLE);
			inputView.setEnabled(isEnableInput);
		} else {
			inputHolder.setVisibility(View.GONE);
			inputView.setVisibility(View.GONE);
		}
		// A null initialInput keeps the current text, while an empty string clears it, as
		// renderQuestion does for each new question.
		if(initialInput != null) {
			inputView.setText(initialInput);
		}
	}

}
