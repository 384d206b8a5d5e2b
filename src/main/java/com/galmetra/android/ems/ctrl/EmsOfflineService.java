/*
 * Keeps a local SQLite copy of examinations, papers, questions, options and attachments, and
 * exchanges them with the remote exam service in EmsOnlineService. Syncing asks for examinations
 * changed since the timestamp in the user's ems_setting row, stores them together with the
 * server's time as the next cut-off, then recounts open exams into the user cache. Paper lookups
 * read the local tables first and download and store a paper only when none is found. A paper's
 * submit_status decides which lookup finds it: "submit_not" and "submit_local" mark the current
 * attempt, "submit_server" marks the last paper the server accepted. submitToLocal grades a paper
 * and moves it to "submit_local"; submitToServer later sends those papers and promotes or deletes
 * each one based on the server's answer.
 */
package com.galmetra.android.ems.ctrl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.util.Pair;

import com.galmetra.android.base.ApplicationContext;
import com.galmetra.android.base.CommonDBUtil;
import com.galmetra.android.base.Page;
import com.galmetra.android.base.ServiceManager;
import com.galmetra.android.common.db.BaseDomain;
import com.galmetra.android.common.db.DatabaseUtil;
import com.galmetra.android.common.db.SqlBuilder;
import com.galmetra.android.ems.domain.EmsAttachment;
import com.galmetra.android.ems.domain.EmsExamination;
import com.galmetra.android.ems.domain.EmsPaper;
import com.galmetra.android.ems.domain.EmsQuestion;
import com.galmetra.android.ems.domain.EmsQuestionItem;
import com.galmetra.android.ems.domain.EmsSetting;
import com.galmetra.android.ems.domain.EmsSyncResult;
import com.galmetra.android.ems.util.EmsUtil;
import com.galmetra.service.util.ServiceAsync;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import unnamed.DeletePaperRunnable;

/**
 * EMS Offline Service .<br/>
 * 考试写入数据库操作类 <br/>
 */
public class EmsOfflineService {

    /** 与服务器同步上次同步时间之后的考试记录。 */
    public static void syncNewExaminations() {
        // getUserSetting creates and stores a default row when the user has none, so a setting
        // object is returned here.
        EmsSetting userSetting = EmsOfflineService.getUserSetting();

        syncExaminations(userSetting);
    }

    /** 与服务器同步考试记录，包含所有考试记录。 */
    public static void syncAllExaminations() {
        EmsSetting userSetting = EmsOfflineService.getUserSetting();
        // The stored timestamp is replaced in memory only; the database gets a new value only
        // after syncExaminations overwrites it with the server time.
        userSetting.setLastUpdateTime(1000000000000L);

        syncExaminations(userSetting);
    }

    /**
     * 与服务器同步考试记录
     * @param setting 包含用户ID和同步时间戳
     */
    private static void syncExaminations(EmsSetting setting) {
        try {
            // The service returns the examinations updated after the given timestamp, along with
            // the server's current time.
            EmsSyncResult<EmsExamination> result = ServiceManager.getService(EmsOnlineService.class).findExaminations(setting.getLastUpdateTime());

            if (result != null) {
                SQLiteDatabase db = CommonDBUtil.getDatabase();
                // The examinations and the advanced timestamp are written in one transaction, so
                // the cut-off moves only together with the rows it covers.
                db.beginTransaction();

                List<EmsExamination> examinations = result.getResult();

                // The server's clock, not the device clock, becomes the next cut-off, so a skewed
                // device time cannot skip or repeat records.
                setting.setLastUpdateTime(result.getServerTime());

                DatabaseUtil.saveOrReplace(db, examinations);
                DatabaseUtil.saveOrReplace(db, setting);

                db.setTransactionSuccessful();
                db.endTransaction();

                // The count is recomputed after the commit so the cached number includes the new
                // rows; it uses the logged-in user id, not the setting's user id.
                countRemainExaminations(ApplicationContext.getLoginUserId());
            }
        }
        catch (Exception e) {
            // Errors are logged and swallowed, so callers cannot tell a failed sync from a sync
            // that had nothing new.
            Log.e(EmsOfflineService.class.getName(), "与服务器同步考试记录时出错！", e);
            e.printStackTrace();
        }
    }

    /**
     * Returns the exam's paper marked "submit_server", or null when there is none.
     */
    private static EmsPaper getSubmittedPaper(String examId) {
        SQLiteDatabase db = CommonDBUtil.getDatabase();
        Cursor cursor = db.rawQuery("SELECT * from ems_paper WHERE exam_id =? AND submit_status = ? ", new String[] { examId, "submit_server" });
        EmsPaper lastSubmitPaper = DatabaseUtil.getUniqueEntity(cursor, EmsPaper.class);
        cursor.close();
        return lastSubmitPaper;
    }

    /**
     * 获取往次考试试卷，本地没有时从服务器下载
     */
    public static EmsPaper getExamOldPaper(String examId) {
        SQLiteDatabase db = CommonDBUtil.getDatabase();
        // Looks for a paper already accepted by the server before asking the network.
        EmsPaper lastSubmitPaper = getSubmittedPaper(examId);
        if (lastSubmitPaper == null) {
            lastSubmitPaper = ServiceManager.getService(EmsOnlineService.class).downloadLastPaper(examId);
            if (lastSubmitPaper == null) {
                return null;
            }
            db.beginTransaction();
            List<EmsQuestion> questions = lastSubmitPaper.getQuestions();
            // A downloaded paper without questions is not stored; the transaction ends without
            // being marked successful and the caller gets null.
            if (questions == null || questions.isEmpty()) {
                db.endTransaction();
                return null;
            }
            lastSubmitPaper.setQuestionCount(questions.size());
            // Marking it "submit_server" lets the next call find it locally through
            // getSubmittedPaper instead of downloading it again.
            lastSubmitPaper.setSubmitStatus("submit_server");
            DatabaseUtil.deepSaveOrReplace(db, lastSubmitPaper);
            db.setTransactionSuccessful();
            db.endTransaction();
        }

        return lastSubmitPaper;
    }

    /**
     * 获取考试试卷，本地没有时从服务器下载 <br/>
     */
    public static EmsPaper getExamPaper(String examId) {
        SQLiteDatabase db = CommonDBUtil.getDatabase();
        // The current attempt is a paper that is either untouched or submitted only on the device.
        Cursor cursor = db.rawQuery("SELECT * from ems_paper WHERE exam_id =? AND (submit_status = ? or submit_status = ?)", new String[] { examId, "submit_not", "submit_local" });
        EmsPaper currentPaper = DatabaseUtil.getUniqueEntity(cursor, EmsPaper.class);
        cursor.close();

        if (currentPaper == null) {
            EmsOnlineService service = ServiceManager.getService(EmsOnlineService.class);
            List<String> examIds = new ArrayList<String>(1);
            examIds.add(examId);

            // The download API takes a list of exam ids, so the single id is wrapped in a
            // one-element list.
            List<EmsPaper> papers = service.downloadPapers(examIds);

            if (papers == null || papers.isEmpty()) {
                return null;
            }

            currentPaper = papers.get(0);
            List<EmsQuestion> questions = currentPaper.getQuestions();

            // A paper without questions is returned as null and nothing is saved.
            if (questions == null || questions.isEmpty()) {
                return null;
            }

            // A fresh download starts a new attempt: zero time spent, zero joins, status
            // "submit_not", and not force-submitted.
            int qcount = questions.size();
            currentPaper.setCostedTime(0);
            currentPaper.setJoinCount(0);
            currentPaper.setQuestionCount(qcount);
            currentPaper.setSubmitStatus("submit_not");
            currentPaper.setForceSubmitted(false);
            
            // One Date instance is used for both first and last join time, so they are equal on a
            // new paper.
            Date now = new Date();
            currentPaper.setFirstJoinTime(now);
            currentPaper.setLastJoinTime(now);

            db.beginTransaction();
            DatabaseUtil.deepSaveOrReplace(db, papers);
            db.setTransactionSuccessful();
            db.endTransaction();
        } else {
            // Each reopening of a stored paper increments the join count and refreshes the last
            // join time; for example, a join count of 2 becomes 3.
            currentPaper.setJoinCount(currentPaper.getJoinCount() + 1);
            currentPaper.setLastJoinTime(new Date());

            saveOrReplace(currentPaper);
        }

        return currentPaper;
    }

    /** 获取试卷某一题 */
    public static EmsQuestion getQuestionByIndex(String paperId, int index) {
        SQLiteDatabase db = CommonDBUtil.getDatabase();
        // The index is matched against show_order, so callers must use the same numbering that the
        // stored rows use.
        Cursor cursor = db.rawQuery("SELECT * FROM  ems_question  WHERE paper_id = ? and show_order = ?", new String[] { paperId, index + "" });

        EmsQuestion question = (EmsQuestion) DatabaseUtil.getUniqueEntity(cursor, EmsQuestion.class);
        cursor.close();

        if (question == null) {
            return null;
        }

        // Options are loaded only for question kinds that EmsUtil reports as having options, and
        // they are sorted by show_order.
        if (EmsUtil.isQuestionContainOptions(question)) {
            cursor = db.rawQuery("SELECT * FROM ems_question_item where question_id = ? ORDER BY show_order ASC", new String[] { question.getId() });
            List<EmsQuestionItem> items = DatabaseUtil.getEntities(cursor, EmsQuestionItem.class);
            cursor.close();

            question.setItems(items);
        }

        // Attachments are attached after the items are set, so option attachments can be matched
        // to the loaded items.
        loadQuetionAttachments(question);

        return question;
    }

    /** 加载试题附件以及试题选项附件 */
    public static void loadQuetionAttachments(EmsQuestion question) {
        // The question id and every option id are collected so one query fetches all related
        // attachments.
        List<String> ids = new ArrayList<String>(5);
        ids.add(question.getId());

        List<EmsQuestionItem> items = question.getItems();
        if (items != null) {
            for (EmsQuestionItem item : items) {
                ids.add(item.getId());
            }
        }

        SQLiteDatabase db = CommonDBUtil.getDatabase();
        SqlBuilder builder = new SqlBuilder("SELECT * FROM ems_attachment WHERE object_id IN (");
        builder.appendParameters(ids).append(")");
        // The ids are written into the SQL by SqlBuilder, so no bind arguments are passed.
        Cursor cursor = db.rawQuery(builder.getSql(), null);
        List<EmsAttachment> atts = DatabaseUtil.getEntities(cursor, EmsAttachment.class);
        cursor.close();

        // Each attachment is routed by its object type: ITEM goes to the question, ANALYZE to the
        // question's analysis list, and OPTION to the option whose id matches. Any other type is
        // ignored.
        for (EmsAttachment attachment : atts) {
            String type = attachment.getObjectType();

            List<EmsAttachment> attachments = null;

            if ("ITEM".equalsIgnoreCase(type)) {
                attachments = question.getAttachments();
                // Lists are created only on the first attachment of a kind, so kinds without
                // attachments keep a null list.
                if (attachments == null) {
                    attachments = new ArrayList<EmsAttachment>(3);
                    question.setAttachments(attachments);
                }
            } else if ("ANALYZE".equalsIgnoreCase(type)) {
                attachments = question.getAnalyzeAttachments();
                if (attachments == null) {
                    attachments = new ArrayList<EmsAttachment>(3);

                    question.setAnalyzeAttachments(attachments);
                }
            } else if ("OPTION".equalsIgnoreCase(type)) {
                if (items != null) {
                    for (EmsQuestionItem item : items) {
                        if (item.getId().equalsIgnoreCase(attachment.getObjectId())) {
                            attachments = item.getAttachments();

                            if (attachments == null) {
                                attachments = new ArrayList<EmsAttachment>(3);
                                item.setAttachments(attachments);
                            }

                            break;
                        }
                    }
                }
            }

            if (attachments != null) {
                attachments.add(attachment);
            }
        }
    }

    /**
     * 按对象ID和对象类型获得附件
     */
    public static List<EmsAttachment> getAttachments(String id, String type) {
        SQLiteDatabase db = CommonDBUtil.getDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM ems_attachment WHERE object_id = ? AND object_type= ?", new String[] { id, type });
        List<EmsAttachment> attachments = DatabaseUtil.getEntities(cursor, EmsAttachment.class);
        cursor.close();

        return attachments;
    }

    /**
     * 查询试卷的试题总数量
     * @param paperId 试卷ID
     * @return 试题总数量
     */
    public static int countQuestions(String paperId) {
        SQLiteDatabase db = CommonDBUtil.getDatabase();
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM ems_question WHERE paper_id = ? ", new String[] { paperId });
        int count = DatabaseUtil.getPrimitiveUniqueResult(cursor, Integer.class);
        cursor.close();

        return count;
    }

    /**
     * 查询指定用户的考试总数量
     * @param userId 用户ID
     * @return 考试总数量
     */
    public static int countEntities(String userId){
        SQLiteDatabase db = CommonDBUtil.getDatabase();
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM ems_examination where user_id = ?", new String[] { userId });
        int count = DatabaseUtil.getPrimitiveUniqueResult(cursor, Integer.class);
        cursor.close();

        return count;
    }

    /**
     * 分页查询本地保存的考试记录
     * @param userId 用户主键
     * @param page 分页参数对象
     * @return 一页考试记录列表
     */
    public static List<EmsExamination> queryExaminations(String userId, Page<?> page) {
        SQLiteDatabase db = CommonDBUtil.getDatabase();
        // page.getFirst() is 1-based. For example, first 11 with page size 10 gives LIMIT 10
        // OFFSET 10, which returns rows 11–20, newest start_time first, with ties ordered by name.
        int offset = page.getFirst() - 1;
        String offsetstr = Integer.toString(offset);
        Cursor cursor = db.rawQuery("SELECT * FROM ems_examination WHERE user_id = ? ORDER BY start_time DESC,name ASC LIMIT ? OFFSET ?", new String[] { userId, Integer.toString(page.getPageSize()), offsetstr });

        List<EmsExamination> entities = DatabaseUtil.getEntities(cursor, EmsExamination.class);
        cursor.close();

        return entities;
    }

    /**
     * Returns the logged-in user's ems_setting row, or creates, stores and returns a default one
     * when the user has none.
     */
    public static EmsSetting getUserSetting() {
        SQLiteDatabase db = CommonDBUtil.getDatabase();

        String userId = ApplicationContext.getLoginUserId();

        EmsSetting setting = CommonDBUtil.getUniqueEntity("SELECT * FROM  ems_setting WHERE user_id = ?", new String[] { userId }, EmsSetting.class);

        if (setting == null) {
            setting = new EmsSetting();
            // A fixed initial sync timestamp is used until the first successful sync replaces it.
            setting.setLastUpdateTime(1040003941917L);
            setting.setUserId(userId);

            DatabaseUtil.saveOrUpdate(db, setting);
        }

        return setting;
    }

    /**
     * 计算用户可参加的考试总数量，并重新设置考试总数量缓存对象。
     * @param userId 用户ID
     * @return 可参加考试的总数量
     */
    public static int countRemainExaminations(String userId) {
        // The current time in epoch milliseconds is compared with start_time and end_time, so
        // those columns must hold millisecond values.
        String now = Long.toString(new Date().getTime());

        SqlBuilder builder = new SqlBuilder("SELECT COUNT(*) FROM ems_examination WHERE");
        // Counts the user's exams whose window includes now and that are unjoined, joined but
        // unsubmitted, or unpassed with auto_rejoin set and remain_join_count above 0 or equal to
        // -1. The time is inlined into the SQL, while the status strings go through
        // appendParameter.
        builder.append("user_id = ? AND").append("end_time >= ").append(now).append("AND start_time <=").append(now).append("AND ( status = ").appendParameter("unjoined").append("OR status =").appendParameter("join_unsubmit").append("OR (status= ").appendParameter("unpassed").append("AND auto_rejoin = 1 AND (remain_join_count > 0 OR remain_join_count = -1)))");

        int remianCount = CommonDBUtil.getPrimitiveUniqueResult(builder.getSql(), new String[] { userId }, Integer.class);
        // The result is written into the shared user cache as well as returned.
        ApplicationContext.userCacheDate.canJoinedExamNum = remianCount;

        return remianCount;
    }

    /**
     * 查询指定试卷ID的试题答案列表。
     * @param paperId 试卷ID
     * @return 试卷中试题的答案列表。元素值为null表示未回答。
     */
    public static List<String> getPaperAnswers(String paperId) {
        SQLiteDatabase db = CommonDBUtil.getDatabase();
        // Answers come back in show_order, one per question, so index i lines up with
        // getQuestionAnswerStatus and getQuestionByIndex ordering.
        Cursor cursor = db.rawQuery("SELECT user_answer FROM  ems_question WHERE paper_id = ? ORDER BY show_order ASC", new String[] { paperId });

        List<String> answers = DatabaseUtil.getPrimitiveResults(cursor, String.class);
        cursor.close();

        return answers;
    }
    /**
     * 查询指定试卷ID的试题回答正误列表。
     * @param paperId 试卷ID
     * @return 试卷中试题回答正误列表。元素值为null表示未回答。
     */
    public static List<Boolean> getQuestionAnswerStatus(String paperId) {
        SQLiteDatabase db = CommonDBUtil.getDatabase();
        Cursor cursor = db.rawQuery("SELECT passed FROM  ems_question WHERE paper_id = ? ORDER BY show_order ASC", new String[] { paperId });

        List<Boolean> answers = DatabaseUtil.getPrimitiveResults(cursor, Boolean.class);
        cursor.close();

        return answers;
    }

    /** 将实体保存或替换到本地数据库 */
    public static void saveOrReplace(BaseDomain entity) {
        CommonDBUtil.saveOrReplace(entity);
    }

    /**
     * 提交试卷到本地数据库，并改变考试中的考试状态.
     * @param paper 已回答试题的试卷
     * @return Pair对象。first: 是否通过; second: 用户得分.
     */
    public static Pair<Boolean, Float> submitToLocal(EmsPaper paper) {
        SQLiteDatabase db = CommonDBUtil.getDatabase();

        String examId = paper.getExamId();

        // The examination supplies the total score, pass rate, credit and scoring mode used to
        // grade the paper.
        Cursor cursor = db.rawQuery("SELECT * FROM ems_examination WHERE id = ?", new String[] { examId });
        EmsExamination exam = DatabaseUtil.getUniqueEntity(cursor, EmsExamination.class);
        cursor.close();

        cursor = db.rawQuery("SELECT  * FROM ems_question  WHERE paper_id = ? ", new String[] { paper.getId() });
        List<EmsQuestion> questions = DatabaseUtil.getEntities(cursor, EmsQuestion.class);
        cursor.close();

        // 总分数
        Float userScore = 0f;
        
        // 试卷总分
        Float paperScore = exam.getTotalScore();
        
        // 通过率
        Float passRate = exam.getPassRate();

        // A question without a user score counts as 0.
        for (EmsQuestion que : questions) {
        	Float score = que.getUserScore();
            userScore +=  score != null ? score : 0;
        }
        
        // When the exam has no positive total, the paper total is either the sum of the
        // non-negative question scores (raw mode) or a flat 100. Example: raw mode with question
        // scores 5, 10 and -2 gives 15; a user score of 12 is then 80 percent, which passes a pass
        // rate of 60.
        if (paperScore == null || paperScore <= 0) {
			if (exam.getUseRawScore()) {
				if (paperScore == null) {
					paperScore = 0f;
				}
	        	for (EmsQuestion que : questions) {
	        		Float score = que.getScore();
	            	paperScore += score != null && score >= 0 ? score : 0;	//设置负数题目分值不参加考试评分
	            }
			} else {
				paperScore = 100f;
			}
        }
        
        paper.setScore(userScore);
        
        // passRate is compared as a percentage of the paper total.
        boolean passed = (userScore * 100f / paperScore >= passRate);
        if (passed) {
        	// A passed paper earns the exam's credit; a failed one gets 0.
        	paper.setCredit(exam.getCredit());
            paper.setPassed(true);
            exam.setStatus("passed");
        } else {
            paper.setCredit(0f);
            paper.setPassed(false);
            exam.setStatus("unpassed");
        }

        paper.setSubmitTime(new Date());
        // "submit_local" keeps the paper visible to getExamPaper and queues it for submitToServer.
        paper.setSubmitStatus("submit_local");
        DatabaseUtil.saveOrReplace(db, paper);

        //重新设置用户考试得分
        exam.setUserExamScore(userScore);

        //删除上一次该考试保存的试卷记录
        EmsPaper lastSubmitPaper = getSubmittedPaper(examId);
        if (lastSubmitPaper != null) {
            ServiceAsync.async(new DeletePaperRunnable(lastSubmitPaper));
        }
        
        // The exam row is saved after its status and user score are updated, so both are stored
        // together with the graded paper.
        DatabaseUtil.saveOrReplace(db, exam);

        return new Pair<Boolean, Float>(paper.getPassed(), userScore);
    }

    /**
     * 将所有仅在本地提交的试卷答案提交到服务器。<br/>
     * 若提交失败，不改变本地试卷记录；若提交成功，服务器确认成功的试卷标记为“已提交服务器”状态，其余试卷从本地删除。
     */
    public static void submitToServer() {
        SQLiteDatabase db = CommonDBUtil.getDatabase();

        String sql = "SELECT * FROM ems_paper  WHERE  submit_status = ?";
        SqlBuilder builder = new SqlBuilder(sql);

        Cursor cursor = db.rawQuery(builder.getSql(), new String[] { "submit_local" });
        List<EmsPaper> papers = DatabaseUtil.getEntities(cursor, EmsPaper.class);
        cursor.close();

        // 获取试题完成情况
        for (EmsPaper p : papers) {
            // Only the answer-related columns are loaded, so the other question fields stay unset
            // in the payload sent to the server.
            cursor = db.rawQuery("SELECT id,passed,score,type,user_score,user_answer FROM ems_question  WHERE paper_id = ? ", new String[] { p.getId() });
            List<EmsQuestion> results = DatabaseUtil.getEntities(cursor, EmsQuestion.class);
            cursor.close();

            p.setQuestions(results);
        }

        EmsOnlineService online = ServiceManager.getService(EmsOnlineService.class);
        // All locally submitted papers go in one request; an empty list is still sent.
        Map<String, String> result = online.submitExamResults(new EmsSyncResult<EmsPaper>(papers));

        // The local rows change only when the response carries success "true"; otherwise every
        // paper stays "submit_local" and will be retried.
        if (result != null && Boolean.parseBoolean(result.get("success"))) {
            List<EmsPaper> deletePapers = new ArrayList<EmsPaper>();
            List<EmsPaper> submitedPaper = new ArrayList<EmsPaper>();
            for (EmsPaper p : papers) {
                // Each paper needs its own id mapped to "success" (any case); any other value, or
                // no entry at all, deletes the local paper.
                if (!"success".equalsIgnoreCase(result.get(p.getId()))) {
                    deletePapers.add(p);
                    continue;
                }

                p.setSubmitStatus("submit_server");
                submitedPaper.add(p);
            }

            DatabaseUtil.saveOrReplace(db, submitedPaper);
            EmsOfflineService.deletePapers(deletePapers);
        }
    }

    /**
     * 删除指定的试卷
     * @param papers 删除的试卷对象列表
     */
    public static void deletePapers(List<EmsPaper> papers) {
        // Null or empty input returns before a transaction is opened.
        if (papers == null || papers.size() == 0) {
            return;
        }

        SQLiteDatabase db = CommonDBUtil.getDatabase();
        db.beginTransaction();

        // One "IN (...)" clause is built once and reused for deleting papers and finding their
        // questions. Each id is followed by a comma, and the last comma is then replaced by ")".
        SqlBuilder paperIdsBuilder = new SqlBuilder("IN (");

        for (EmsPaper p : papers) {
            paperIdsBuilder.appendParameter(p.getId());
            paperIdsBuilder.append(",");
        }
        paperIdsBuilder.replaceOrAddLastSlice(")", ",");

        SqlBuilder builder = new SqlBuilder("DELETE FROM ems_paper WHERE id ");
        builder.append(paperIdsBuilder);

        String sql = builder.getSql();
        // Papers are deleted first; their questions are still found afterwards because they are
        // looked up by paper_id in ems_question.
        db.execSQL(sql);

        builder = new SqlBuilder("SELECT id FROM ems_question WHERE paper_id ");
        builder.append(paperIdsBuilder);
        sql = builder.getSql();

        Cursor cursor = db.rawQuery(sql, null);
        List<String> qids = DatabaseUtil.getPrimitiveResults(cursor, String.class);
        cursor.close();

        // Questions and their attachments are removed, and option ids are read by question_id from
        // ems_question_item, which is unaffected by the question delete.
        if (qids != null && qids.size() > 0) {
            // 删除试题
            builder = new SqlBuilder("DELETE FROM ems_question WHERE id IN (");
            builder.appendParameters(qids).append(")");
            db.execSQL(builder.getSql());

            // 删除试题附件
            builder = new SqlBuilder("DELETE FROM ems_attachment WHERE object_id IN (");
            builder.appendParameters(qids).append(")");
            db.execSQL(builder.getSql());

            // 选项ID
            builder = new SqlBuilder("SELECT id FROM ems_question_item WHERE question_id IN (");
            builder.appendParameters(qids).append(")");
            cursor = db.rawQuery(builder.getSql(), null);

            List<String> itemIds = DatabaseUtil.getPrimitiveResults(cursor, String.class);
            cursor.close();

            if (itemIds != null && itemIds.size() > 0) {
                // 删除选项
                builder = new SqlBuilder("DELETE FROM ems_question_item WHERE id IN (");
                builder.appendParameters(itemIds).append(")");
                db.execSQL(builder.getSql());

                // 删除选项附件
                builder = new SqlBuilder("DELETE FROM ems_attachment WHERE object_id IN (");
                builder.appendParameters(itemIds).append(")");
                db.execSQL(builder.getSql());
            }
        }

        // All deletes commit together or not at all.
        db.setTransactionSuccessful();
        db.endTransaction();
    }
}
