/*
 * Keeps a per-user local SQLite copy of questionnaires in step with the server and answers local
 * queries for the screens. The three sync entry points differ only in the last-update time they
 * put into the user's QsmSetting before calling syncQuestionnaires. That method fetches changes
 * for this time, fills in user ids, replay links and counts, deep-saves the list and stores the
 * server's time back into the setting. commitToServer works in the other direction: it sends rows
 * flagged local_commit = 1 with their answers and clears the flag on success.
 */
package com.galmetra.android.qsm.ctrl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.galmetra.android.base.ApplicationContext;
import com.galmetra.android.base.CommonDBUtil;
import com.galmetra.android.base.Page;
import com.galmetra.android.base.ServiceManager;
import com.galmetra.android.common.db.DatabaseUtil;
import com.galmetra.android.common.db.SqlBuilder;
import com.galmetra.android.common.util.StringUtils;
import com.galmetra.android.qsm.QsmUtil;
import com.galmetra.android.qsm.domain.QsmAttachment;
import com.galmetra.android.qsm.domain.QsmOption;
import com.galmetra.android.qsm.domain.QsmQuestion;
import com.galmetra.android.qsm.domain.QsmReplay;
import com.galmetra.android.qsm.domain.QsmSetting;
import com.galmetra.android.qsm.domain.QsmSyncResult;
import com.galmetra.android.qsm.domain.QsmUserAnswer;
import com.galmetra.android.qsm.domain.QsmUserQuestionnaire;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QsmOfflineService {
	
	public static void syncNewQsmQuestionnaire() {
		QsmSetting setting = getUserSetting();
		// Sends the stored last-update time unchanged.
		syncQuestionnaires(setting);
	}

	public static void syncAllQsmQuestionnaire() {
		QsmSetting setting = getUserSetting();
		// 1000*1000*1000 is 10^9, which still fits in an int before the long multiply, so max is
		// 10^12; it replaces the stored time for this request.
		long max = 1000*1000*1000*1000L;
		setting.setLastUpdateTime(max);
		syncQuestionnaires(setting);
	}

	/**
	 * 自动触发
	 */
	public static void syncAutoQsmQuestionnaire() {
		QsmSetting setting = getUserSetting();
		//60秒内连续刷新超过2次时，改为全量同步
		Long last=QsmUtil.refurbishTime;
		Long now= System.currentTimeMillis();
		// A gap of at least 60 seconds since the previous call starts a new count.
		if((now-last) / 1000 >= 60){
				QsmUtil.refurbishNum=0;
		}
		// Example: calls at 0s, 10s and 20s leave refurbishNum at 3; a fourth call at 30s sees 3 >
		// 2, sends 10^12 and resets the count, which the increment below brings to 1.
		if((now-last) / 1000 < 60  && QsmUtil.refurbishNum > 2){
				long max = 1000*1000*1000*1000L;
				setting.setLastUpdateTime(max);
				QsmUtil.refurbishNum=0;
		}
		// Updated on every call, so the 60-second gap is measured from the previous call, not from
		// the first call of the run.
		QsmUtil.refurbishTime=now;
		QsmUtil.refurbishNum++;
		syncQuestionnaires(setting);
		}
	
	private static void syncQuestionnaires(QsmSetting setting) {
		try{
			QsmOnlineService service = ServiceManager.getService(QsmOnlineService.class);
			Long lastUpdateTime = setting.getLastUpdateTime();//打开插件时传递过去的时间
			/** 服务返回的结果实体类：结果具体包含：当前服务器时间   修改了的问卷信息，包含该问卷的问题信息和答案信息
			 *  接受返回的结果实体类 */
			QsmSyncResult result = service.updateQuestionnaire(lastUpdateTime);
			if(result != null){
				List<QsmUserQuestionnaire> list = result.getResults();
				if(list != null){
					for(QsmUserQuestionnaire item : list){
						//服务器没有传用户ID，现手动添加
						String userId = item.getUserId();
						// The login user id is filled in only when the server sent none.
						if(StringUtils.isEmpty(userId)){
							item.setUserId(ApplicationContext.getLoginUserId());
						}
						String questionnaireId = null;
						List<QsmReplay> replays = item.getReplays();
						// When replays exist, the questionnaire must have an id so each replay can
						// point to it; a blank id is replaced with a generated one.
						if(replays == null || replays.isEmpty()){
							item.setHasReplay(false);
						}else{
							item.setHasReplay(true);
							questionnaireId = item.getId();
							if(!StringUtils.isNotBlank(questionnaireId)){
								questionnaireId = DatabaseUtil.generateId();
								item.setId(questionnaireId);
							}
							for(QsmReplay replay : replays){
								replay.setUserQuestionnaireId(questionnaireId);
							}
						}
						//count
						List<QsmQuestion> questions = item.getQuestions();
						// questionCount and the attachment counts are set only for non-null lists;
						// null lists leave the previous values as they were.
						if(questions != null){
							item.setQuestionCount(questions.size());
							if(questions != null){
								
								for(QsmQuestion question : questions ){
									List<QsmAttachment> questionAttachment = question.getAttachments();
									if(questionAttachment != null){
										question.setAttachmentCount(questionAttachment.size());
									}
									List<QsmOption> items = question.getItems();
									if(items != null){
										for(QsmOption option : items){
											List<QsmAttachment> attachments = option.getAttachments();
											if(attachments != null){
												option.setAttachmentCount(attachments.size());
											}
										}
									}
								}
							}
						}
						
					}
					// The whole batch is saved in one deepSaveOrReplace call, only after every
					// item has been prepared.
					SQLiteDatabase db = CommonDBUtil.getDatabase();
					//**************问卷深度保存，批量保存
					DatabaseUtil.deepSaveOrReplace(db,list);
					
					// The setting now holds the server's time, so the next plain sync sends that
					// time rather than the device clock.
					setting.setLastUpdateTime(result.getServerTime());
					//***********保存问卷配置信息
					DatabaseUtil.saveOrReplace(db, setting);
					
				//没有数据，仅还原时间信息
				}else{
					// A result without a list still moves the stored time forward, here through
					// saveOrUpdate instead of saveOrReplace.
					setting.setLastUpdateTime(result.getServerTime());
					CommonDBUtil.saveOrUpdate(setting);
				}
			}
		}catch(Exception e){
			// Any failure, including a network error, is only logged; callers get no signal, and
			// the stored time stays unchanged.
			Log.e(QsmOfflineService.class.getName(), "与服务器同步问卷记录时出错！", e);
			e.printStackTrace();
		}
	}
	
	public static List<QsmAttachment> getAttachments(String objectId) {
		String sql = "SELECT id,object_id,file_name,file_url FROM qsm_attachment WHERE object_id = ?";
		List<QsmAttachment> attachments = CommonDBUtil.getEntities(sql,
				new String[] { objectId }, QsmAttachment.class);
		return attachments;
	}
	
	public static void commitToServer(){
		String sql = "SELECT id,user_id,survey_id FROM qsm_user_questionnaire WHERE local_commit = 1";
		List<QsmUserQuestionnaire> questionnairs =  CommonDBUtil.getEntities(sql,null, QsmUserQuestionnaire.class);
		if(questionnairs != null){
			int size = questionnairs.size();
			List<String> questionnaireIds = new ArrayList<String>(size);
			// A one-element array reused as the query argument on each pass, avoiding a new array
			// per questionnaire.
			String[] questionaireId = new String[1];
			for(QsmUserQuestionnaire questionnaire : questionnairs){
				questionaireId[0] = questionnaire.getId();
				questionnaireIds.add(questionaireId[0]);
				//获取到用户答案
				String userAnswerSql = "SELECT question_id,question_type,user_select,user_input FROM qsm_user_answer where user_questionnaire_id = ?";
				List<QsmUserAnswer> userAnswers = CommonDBUtil.getEntities(userAnswerSql, questionaireId, QsmUserAnswer.class);
				// The local id is cleared only after the answer query that needs it; afterwards it
				// survives only in questionnaireIds, which the UPDATE below uses.
				questionnaire.setId(null);
				questionnaire.setUserAnswers(userAnswers);
			}
			QsmSyncResult result = new QsmSyncResult(questionnairs);
			QsmOnlineService service = ServiceManager.getService(QsmOnlineService.class);
			// Unlike syncQuestionnaires, nothing here catches exceptions, so a failed submit
			// reaches the caller.
			Map<String,Boolean> ret = service.submitQuestionnaire(result);
			if(ret != null){
				//检查是否提交成功
				Boolean successed = ret.get("success");
				// The flag is reset only when the map holds success = true; a missing key or false
				// leaves the rows flagged, so the next call sends them again.
				if(successed != null && successed){
					//重置本地提交状态
					SqlBuilder builder = new SqlBuilder("UPDATE qsm_user_questionnaire SET local_commit = 0 WHERE id IN (");
					builder.appendParameters(questionnaireIds).append(")");
					CommonDBUtil.execute(builder.getSql());
				}
			}
		} 
		
		
	}

	public static QsmUserAnswer loadUserAnsewrForQuestion(String userQuestionnaireId, String questionId) {
		SQLiteDatabase db = CommonDBUtil.getDatabase();
		
		Cursor cursor = db.rawQuery("SELECT * FROM qsm_user_answer WHERE user_questionnaire_id = ? AND question_id = ?", new String[]{userQuestionnaireId,questionId});
		return DatabaseUtil.getUniqueEntity(cursor, QsmUserAnswer.class);
	}
	
	//showorder是从0开始的
	public static QsmQuestion loadQuestionByIndex(QsmUserQuestionnaire userQuestionnaire, int index) {
		String questionSql = "SELECT * FROM  qsm_question  WHERE questionaire_id = ? and show_order = ?";
		QsmQuestion question = CommonDBUtil.getUniqueEntity(questionSql, 
				new String[]{userQuestionnaire.getQuestionnaireId(),Integer.toString(index)}, QsmQuestion.class);
		if(QsmUtil.isQuestionContainOptions(question)){
			String optionSql = "SELECT * FROM qsm_option where question_id = ? ORDER BY show_order ASC";
			List<QsmOption> items = CommonDBUtil.getEntities(optionSql, new String[]{question.getId()}, QsmOption.class);
			question.setItems(items);
		}
		return question;
	}
	
	public static QsmQuestion loadFirstNotAnswerQuestion(QsmUserQuestionnaire userQuestionnaire){
		String id = userQuestionnaire.getId();
		String originalQuestionnaireId = userQuestionnaire.getQuestionnaireId();
		String sql = "SELECT max(qq.show_order) FROM qsm_question qq INNER JOIN qsm_user_answer qua ON qq.id = qua.question_id WHERE qq.questionaire_id = ? AND qua.user_questionnaire_id = ? ORDER BY qq.show_order";
		SQLiteDatabase db = CommonDBUtil.getDatabase();
		Cursor cursor = db.rawQuery(sql,new String[]{originalQuestionnaireId,id});
		// Highest show_order among the questions this user has answered, or null when none has
		// been answered.
		Integer lastAnswerIndex = (Integer)DatabaseUtil.getPrimitiveUniqueResult(cursor, Integer.class);
		cursor.close();
		
		Integer count = userQuestionnaire.getQuestionCount();
		
		Integer index = null;
		if(lastAnswerIndex == null){//还未答过任何一题
			index = 0;
		} else{
			// Example with count 5: last answered 2 gives index 3; last answered 4 stays at 4, so
			// a finished questionnaire reopens on its final question.
			if(lastAnswerIndex >= count - 1){
				index = count -1;
			} else{
				index = lastAnswerIndex + 1;
			}
		}
		
		return loadQuestionByIndex(userQuestionnaire,index);
	}

	public static int countUserQuestionnaires(String userId) {
		String sql = "SELECT COUNT(*) FROM qsm_user_questionnaire WHERE user_id = ?";
		return (Integer)CommonDBUtil.getPrimitiveUniqueResult(sql, new String[]{userId}, Integer.class);
	}

	public static List<QsmUserQuestionnaire> loadUserQuestionnaires(String userId,Page<?> page) {
		// getFirst is taken as 1-based: a first value of 1 gives OFFSET 0.
		String offset = Integer.toString(page.getFirst() - 1);
		String sql = "SELECT * FROM qsm_user_questionnaire WHERE user_id = ? ORDER BY start_time DESC,name ASC LIMIT ? OFFSET ?";
		return CommonDBUtil.getEntities(sql, new String[]{userId,Integer.toString(page.getPageSize()),offset}, QsmUserQuestionnaire.class);
	}
	
	public static QsmUserQuestionnaire loadUserQuestionnaireById(String userQuestionnaireId){
		String sql = "SELECT * FROM qsm_user_questionnaire WHERE id = ? ";
		return CommonDBUtil.getUniqueEntity(sql, new String[]{userQuestionnaireId}, QsmUserQuestionnaire.class);
	}

	public static List<QsmReplay> loadQuestionnaireReplays(String userQuestionnaireId) {
		String sql = "SELECT title,content,user_name,time FROM qsm_replay WHERE user_questionnaire_id = ?";
		return CommonDBUtil.getEntities(sql, new String[]{userQuestionnaireId}, QsmReplay.class);
	}

	public static QsmSetting getUserSetting() {
		String userId = ApplicationContext.getLoginUserId();
		QsmSetting setting = CommonDBUtil.getUniqueEntity("SELECT * FROM  qsm_setting WHERE user_id = ?",
				new String[]{userId}, QsmSetting.class);
		// A new default setting is returned without being stored; syncQuestionnaires saves it
		// after a sync that returns a result.
		if(setting == null){
			setting = new QsmSetting();
			setting.setLastUpdateTime(1040003941917L);
			setting.setId(DatabaseUtil.generateId());
			setting.setUserId(userId);
		}
		return setting;
	}

	public static <T> void save(T entity) {
		CommonDBUtil.saveOrUpdate(entity);
	}
}
