/*
 * Static helpers for the exam module. They build storage paths under the common app path, format
 * dates, durations and option labels for display, and work out an exam's display status from its
 * server status string and the current clock. They also grade a user's answer against a question's
 * stored answer. The type names used in grading are the same ones that canAutoJudgement and
 * isQuestionContainOptions check.
 */
package com.galmetra.android.ems.util;

import android.widget.ImageView;

import com.galmetra.android.base.ImageCache;
import com.galmetra.android.common.util.CommonUtil;
import com.galmetra.android.common.util.IntegerPair;
import com.galmetra.android.ems.domain.EmsExamStatus;
import com.galmetra.android.ems.domain.EmsExamination;
import com.galmetra.android.ems.domain.EmsQuestion;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.ImageTagMatchCallback;

public class EmsUtil implements EmsConstants {
	public static Long refurbishTime = 1040003941917L;
	public static Integer refurbishNum = 0;

	private final static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	
	public static String getEmsPath(){
		String ensPath = CommonUtil.getCommonPath() + File.separator + "ems";
		
		return ensPath;
	}
	
	/**
	 * Joins fileName to the exam paper folder and creates that whole path as directories when it
	 * is missing, so callers always get a path that exists.
	 */
	public static String getPaperPath(String fileName) {
		String examPaperFolder = getExamPaperFolder();
		String paperPath = examPaperFolder + File.separator + fileName;

		File zipFile = new File(paperPath);
		if(!zipFile.exists()){
			zipFile.mkdirs();
		}
		return paperPath;
	}
	
	public static String getExamPaperFolder() {
		String emsPath = getEmsPath();
		String examPaperFolder = emsPath + File.separator + "exam_papers";
		return examPaperFolder;
	}
	
	public static String formatExamDuration(Date startTime, Date endTime){
		String strStartTime = dateFormat.format(startTime);
		String strEndTime = dateFormat.format(endTime);
		return strStartTime + " ~ " + strEndTime;
	}
	
	public static String formatExamTime(Date examTime){
		return dateFormat.format(examTime);
	}

	/**
	 * When the item code is empty, which happens for a negative itemNum, the option text is
	 * returned unchanged.
	 */
	public static String formatOption(String option, int itemNum) {
		String optionCode = getOptionItemCode(itemNum);
		if (null != optionCode && optionCode.length() > 0) {
			option = optionCode + ". " + option;
		}
		return option;
	}

	/**
	 * Indexes the inherited ALPHAS table modulo 26, so index 26 reuses the entry of index 0; a
	 * negative index gives the empty string.
	 */
	public static String getOptionItemCode(int index) {
		String itemCode = "";
		if (index >= 0) {
			itemCode = ALPHAS[index % 26];
		}
		return itemCode;
	}

	/**
	 * Stored results come before the clock: "passed" and "unjudged" map straight through. After
	 * the end time, "unpassed" becomes FAILED and any other status becomes MISSED. Before the
	 * start time the exam is WAITING. Only inside the window do the remaining statuses apply, and
	 * an unknown status throws.
	 */
	public static EmsExamStatus getExamStatus(EmsExamination exam) {
		long currentTime = System.currentTimeMillis();
		String status = exam.getStatus();
		Date startTime = exam.getStartTime();
		Date endTime = exam.getEndTime();
		EmsExamStatus emsExamStatus;
		if (status.equalsIgnoreCase("passed")) {
			emsExamStatus = EmsExamStatus.PASSED;
		} else if (status.equalsIgnoreCase("unjudged")) {
			emsExamStatus = EmsExamStatus.UNJUDGED;
		} else if (currentTime > endTime.getTime()) {
			if (status.equalsIgnoreCase("unpassed")) {
				emsExamStatus = EmsExamStatus.FAILED;
			} else {
				emsExamStatus = EmsExamStatus.MISSED;
			}
		} else if (currentTime < startTime.getTime()) {
			emsExamStatus = EmsExamStatus.WAITING;
		} else if (status.equalsIgnoreCase("unpassed")) {
			// Rejoinable only when auto rejoin is on and the remaining count is positive or
			// exactly -1; a count of 0 or below -1 leaves the exam FAILED.
			if (exam.getAutoRejoin()) {
				int rejoinCount = exam.getRemainJoinCount();
				if (rejoinCount > 0 || rejoinCount == -1) {
					emsExamStatus = EmsExamStatus.REJOINABLE;
				} else {
					emsExamStatus = EmsExamStatus.FAILED;
				}
			} else {
				emsExamStatus = EmsExamStatus.FAILED;
			}
		} else if (status.equalsIgnoreCase("join_unsubmit")) {
			emsExamStatus = EmsExamStatus.UNSUBMITED;
		} else if (status.equalsIgnoreCase("unjoined")) {
			emsExamStatus = EmsExamStatus.JOINABLE;
		} else {
			throw new UnsupportedOperationException("Unkown examination["
					+ exam.getName() + "] status:" + exam.getStatus());
		}
		return emsExamStatus;
	}
	
	/**
	 * 3725 seconds gives "01:02:05"; hours above 99 print in full, so 360000 gives "100:00:00".
	 */
	public static String formatTime(int time) {
		StringBuilder sb = new StringBuilder();
		int spaceHour = time / 3600;
		sb.append(spaceHour > 9 ? spaceHour : "0" + spaceHour).append(":");
		int spaceMiner = (time % 3600 ) / 60;
		sb.append(spaceMiner > 9 ? spaceMiner : "0" + spaceMiner).append(":");
		int spaceSecond = ( time % 3600 )%60 ;
		sb.append(spaceSecond > 9 ? spaceSecond : "0" + spaceSecond);
		return sb.toString();
	}
	
	public static void loadImage(String imgUrl,String imageTag,ImageView imageView,IntegerPair size) {
		imageView.setTag(imgUrl);
		ImageTagMatchCallback callback = new ImageTagMatchCallback(imageView);
		ImageCache.loadImage(imgUrl, size,callback);
	}
	
	/**
	 * A null or blank user answer is wrong whatever the type, and so is any type not listed below.
	 */
	public static boolean isAnswerCorrect(EmsQuestion item){
		boolean rightAnswer = false;
		String userAnswer = item.getUserAnswer();
		if (null==userAnswer||userAnswer.trim().length()==0) {
			return rightAnswer;
		}
		String type = item.getType();
		String answer = item.getAnswer();
		if ("SINGLE".equalsIgnoreCase(type)) {
			// "``" separators are removed from the stored answer before an exact, case-sensitive
			// comparison.
			rightAnswer = userAnswer.equals(answer.replaceAll("``", ""));
		}else if ("MULTIPLE".equalsIgnoreCase(type)) {
			// Stored options are split on "``" and user picks on ","; the counts must match and
			// every pick must appear among the stored options. "A,B" against "B``A" is correct,
			// and "A" against "A``B" is not. Picks are checked for membership only, so "A,A"
			// against "A``B" also passes.
			String ans[] = answer.split("``");
			String userAns[] = userAnswer.split(",");
			if(userAns.length == ans.length){
				for(int i = 0 ; i < userAns.length ; i++){
					boolean isThisOptionRight = false;
					for(int j = 0 ; j < ans.length ; j ++){
						if(userAns[i].equals(ans[j])){
							isThisOptionRight = true;
							break;
						}
					}
					if(!isThisOptionRight){
						return false;
					}
				}
				return true;
			}else{
				return false;
			}
		} else if ("FILL".equalsIgnoreCase(type)) {
			rightAnswer = userAnswer.trim().equals(answer.replaceAll("``", "").trim());
		} else if ("JUDGMENT".equalsIgnoreCase(type)) {
			// parseBoolean is true only for "true" in any case; every other string counts as
			// false, so "yes" matches a stored "false".
			rightAnswer = Boolean.parseBoolean(userAnswer) == Boolean
					.parseBoolean(answer);
		} else {
			rightAnswer = false;
		}
		return rightAnswer;
	}
	
	/**
	 * Returns true for exactly the four types that isAnswerCorrect compares; every other type gets
	 * false here.
	 */
	public static boolean canAutoJudgement(EmsQuestion question){
		String type = question.getType();
		return "SINGLE".equalsIgnoreCase(type)
				||"MULTIPLE".equalsIgnoreCase(type)
				||"JUDGMENT".equalsIgnoreCase(type)
				||"FILL".equalsIgnoreCase(type);
	}
	
	public static boolean isQuestionContainOptions(EmsQuestion question){
		String type = question.getType();
		return "SINGLE".equalsIgnoreCase(type)
				||"MULTIPLE".equalsIgnoreCase(type);
	}
}
