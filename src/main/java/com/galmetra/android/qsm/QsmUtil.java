/*
 * Static helpers shared by the questionnaire screens: day-level date formatting, a question-type
 * check, option labels, and a hand-off of attachment loading to a background task. It also holds
 * two mutable counters that the offline service's auto-sync reads and updates on every call.
 */
package com.galmetra.android.qsm;

import android.view.View;

import com.galmetra.android.qsm.domain.QsmConstrants;
import com.galmetra.android.qsm.domain.QsmQuestion;
import com.galmetra.service.util.ServiceAsync;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import unnamed.QsmPaperAttachmentTask;

public class QsmUtil implements QsmConstrants{
	
	/**
	 * Time of the last auto-sync call in milliseconds; syncAutoQsmQuestionnaire overwrites it on
	 * each call.
	 */
	public static Long refurbishTime  = 1040003941917L;
	
	/**
	 * Number of auto-sync calls in the current run of closely spaced calls; reset to 0 after a gap
	 * of at least 60 seconds or after a forced full sync.
	 */
	public static Integer refurbishNum = 0;
	
	/**
	 * The pattern keeps only the day, so two times on the same day format identically.
	 */
	private static  SimpleDateFormat  dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	
	public static String formatDuration(Date startTime, Date endTime){
		return dateFormat.format(startTime)+"~"+ dateFormat.format(endTime);
	}
	
	public static String getDate(Date date){
		return  dateFormat.format(date);
	}
	
	public static boolean isQuestionContainOptions(QsmQuestion question){
		String type = question.getType();
		return "SINGLE_SELECT".equalsIgnoreCase(type) || "MUTIPLE_SELECT".equalsIgnoreCase(type);
	}
	
	public static String getOptionCode(int index){
		// The index wraps by modulo, so an index equal to ALPHAS.length gets the same label as
		// index 0.
		return ALPHAS[index % ALPHAS.length] + ".";
	}

	public static void loadImage(QsmPaperActivity activity, String objectId, List<View> attachments) {
		if(attachments != null){
			// With a null attachment list nothing is scheduled; otherwise the work runs
			// asynchronously and this method returns at once.
			ServiceAsync.async(new QsmPaperAttachmentTask(activity,attachments,objectId));
		}
	}
}
