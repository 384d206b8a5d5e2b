/*
 * Static helpers over two SQLite tables, els_course and els_course_sco, holding per-user course
 * and item (sco) records for offline study and video download. An item counts as queued for
 * download when its download column holds a timestamp, and its progress lives in
 * vedio_download_size and vedio_size; queries split unfinished from finished downloads by
 * comparing those two. Study progress is written locally and a course's study_rate recomputed from
 * its completed items. syncCourseWithServer sends local states to the server service, then, in one
 * transaction, updates matching courses, inserts new ones and deletes courses the server no longer
 * returns.
 */
package com.galmetra.android.els.ctrl;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.galmetra.android.base.CommonDBUtil;
import com.galmetra.android.base.ServiceManager;
import com.galmetra.android.common.db.DatabaseUtil;
import com.galmetra.android.common.util.StringUtils;
import com.galmetra.android.els.domain.ElsCourse;
import com.galmetra.android.els.domain.ElsCourseSco;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.ScoIdFormatter;

public class ElsOfflineService {
    /**更新sco学习进度，学习时间达到80%时标记完成并重新计算课程学习进度**/
    public static void updateStudyProgress(String courseId,String scoId,String userId,int studyTime,int totalTime) {
        // Numeric values are concatenated into the text; the string ids are bound as arguments in
        // the WHERE clause.
        String sql = "UPDATE  els_course_sco SET study_time= "+studyTime+",total_time = "+totalTime;
        Boolean complete = false;
        // Complete once studyTime reaches STUDY_COMPLETE_PERCENT of totalTime; with 0.8 and a
        // total of 600, a time of 480 or more completes it. A zero studyTime never completes, even
        // when totalTime is 0.
        if(studyTime > 0 && studyTime >= ElsConstants.STUDY_COMPLETE_PERCENT * totalTime) {
            sql += ",study_complete = 1 ";
            complete = true;
        }
        CommonDBUtil.getDatabase().execSQL(sql+" WHERE sco_id = ? and course_id = ? AND user_id = ?", new Object[]{scoId, courseId, userId});
        // The course rate is recomputed only when this call marked the item complete.
        if(complete) {
            String completeSql = "SELECT count(*) FROM els_course_sco WHERE study_complete = 1 and course_id = ? AND user_id = ?";
            String totalSql = "SELECT count(*) FROM els_course_sco WHERE  course_id = ? AND user_id = ?";
            int completeCount = (Integer)CommonDBUtil.getPrimitiveUniqueResult(completeSql, new String[]{courseId, userId}, Integer.class);
            int totalCount = (Integer)CommonDBUtil.getPrimitiveUniqueResult(totalSql, new String[]{courseId, userId}, Integer.class);
            if(totalCount > 0) {
                // Integer percentage, truncated; 2 completed of 3 gives 200 / 3 = 66.
                CommonDBUtil.getDatabase().execSQL("UPDATE els_course SET study_rate = "+completeCount * 100 / totalCount
                        +" WHERE course_id = ? AND user_id = ?", new Object[]{courseId, userId});
            }
        }
    }

    /**
     * Clears the download marker and downloaded size, so loadDownloadScos stops returning these
     * items.
     */
    public static void removeCourseScoDownload(String userId,List<ElsCourseSco> scoList) {
        List<Object> args = new ArrayList<>();
        // User id goes first, then sco ids in list order, matching the order of the placeholders
        // in the statement.
        args.add(userId);
        for(ElsCourseSco sco : scoList) {
            args.add(sco.getScoId());
        }
        String clear = "UPDATE els_course_sco SET download = null , vedio_download_size = 0 WHERE user_id = ?" +
                       " AND sco_id IN ( "+inPlaceholders(scoList.size())+")";
        CommonDBUtil.getDatabase().execSQL(clear, args.toArray());
    }

    /**
     * Builds a comma-separated placeholder list; a count of 3 gives "?,?,?" and a count of 0 gives
     * an empty string.
     */
    private static String inPlaceholders(int count) {
        StringBuilder sb = new StringBuilder();
        for(int i = 0; i < count; i++) {
            if(i > 0) {
                sb.append(',');
            }
            sb.append('?');
        }
        return sb.toString();
    }
    
    /**记录下载课程列表**/
    public static void updateCourseScoDownloadStatus(String userId,String courseId,List<ElsCourseSco> scoList) {
        if(scoList == null || scoList.size() == 0) {
            return;
        }
        
        // Current time in milliseconds, stored as the download marker; loadDownloadScos sorts on
        // it, newest first.
        long cr = new Date().getTime();
        String sql = " UPDATE els_course_sco SET download = "+cr+" WHERE user_id = ? " +
                     " AND course_id = ? AND sco_id IN ("+DatabaseUtil.formatInParameters(scoList)+")";
        CommonDBUtil.getDatabase().execSQL(sql, new Object[]{userId, courseId});
    }
    
    /**根据名称模糊查询课程**/
    public static List<ElsCourse> queryUserStudyByCoureName(String userId,String courseName){
        String sql = "select * from els_course where user_id = ? and course_name like ?";
        // Wildcards on both sides match the name anywhere in course_name; a null result becomes an
        // empty list.
        List<ElsCourse> result = CommonDBUtil.getEntities(sql, new String[]{userId, "%"+courseName+"%"}, ElsCourse.class);
        if(result == null) {
            result = new ArrayList<>(0);
        }
        return result;
    }
    
    /**获取单个课程**/
    public static ElsCourse getCourseByCourseId(String courseId,String userId){
        String sql = "select * from els_course where user_id = ? and course_id = ?";
        ElsCourse result = (ElsCourse)CommonDBUtil.getUniqueEntity(sql, new String[]{userId, courseId}, ElsCourse.class);
        sql = "select * from els_course_sco where user_id = ? and course_id = ? order by show_order ASC";
        // Items are queried even when the course is missing, but they are attached only to a found
        // course, ordered by show_order.
        List<ElsCourseSco> courseScos = CommonDBUtil.getEntities(sql, new String[]{userId, courseId}, ElsCourseSco.class);
        if(result != null) {
            result.setCourseScos(courseScos);
        }
        return result;
    }
    
    /**获取sco明细**/
    public static ElsCourseSco getCourseScoById(String id){
        String sql = "select * from els_course_sco where id = ?";
        return (ElsCourseSco)CommonDBUtil.getUniqueEntity(sql, new String[]{id}, ElsCourseSco.class);
    }
    
    /**获取课程下面的节点**/
    public static List<ElsCourseSco> getCourseScos(String courseId,String userId){
        // Only rows with is_chapter = 0 are returned, ordered by show_order.
        String sql = "select * from els_course_sco where is_chapter= 0 AND user_id = ? AND course_id = ? ORDER BY show_order ASC";
        return CommonDBUtil.getEntities(sql, new String[]{userId, courseId}, ElsCourseSco.class);
    }
    
    /**与服务器同步课程数据**/
    public static void syncCourseWithServer(String userId) {
        try {
	        //获取本地课程数据
	        String sql = "SELECT course_id,study_rate FROM els_course WHERE user_id = ?";
	        List<ElsCourse> localCourse = CommonDBUtil.getEntities(sql, new String[]{userId}, ElsCourse.class);
	        if(localCourse == null) {
	            localCourse = new ArrayList<>(0);
	        }
	        
	        //获取课程中节点数据
	        for(ElsCourse ec:localCourse) {
	            sql = "SELECT sco_id,study_complete FROM els_course_sco where course_id = ?  and user_id = ?";
	            List<ElsCourseSco> courseScos = CommonDBUtil.getEntities(sql, new String[]{ec.getCourseId(),userId}, ElsCourseSco.class);
	            ec.setCourseScos(courseScos);
	        }
	        
	        //与服务器对比获取服务器端的课程数据
	        List<ElsCourse> serverData = null;
	        // A null reply from the server ends the sync with no local change.
	        if((serverData = ServiceManager.getElsService().syncUserCourses(localCourse)) == null) {
	            return;
	        }
	        
	        //设置事务，保证数据一致性
	        SQLiteDatabase db =CommonDBUtil.getDatabase();
	        // endTransaction rolls back unless setTransactionSuccessful was reached, so the merge
	        // and the deletions are applied together or not at all.
	        db.beginTransaction();
	        try {
		        //把服务器端的课程进行新增或者修改
		        mergeCourses(userId,localCourse, serverData);
		        //删除不需要的课程
		        deleteRemovedCourses(userId, localCourse, serverData);
		        db.setTransactionSuccessful();
	        } finally {
		        db.endTransaction();
	        }
        }catch(Exception e) {
            // Errors are logged and swallowed; callers get no signal that the sync failed.
            Log.e(ElsOfflineService.class.getName(),"与服务器同步课程数据时出错！", e);
            e.printStackTrace();
        }
        
    }
    
    /**合并本地数据和服务器数据**/
    private static void mergeCourses(String userId,List<ElsCourse> localCourses,List<ElsCourse> serverData) {
        //遍历服务器数据
        for(ElsCourse server:serverData) {
            // Matched courses are removed from localCourses through the iterator, so afterwards
            // that list holds only courses the server did not return. deleteRemovedCourses relies
            // on this and on running after this method.
            Boolean find = false;
            String serverCourseId = server.getCourseId();
            //查询本地缓存数据
            for(Iterator<ElsCourse> it = localCourses.iterator();it.hasNext();) {
                ElsCourse local = it.next();
                String localCourseId = local.getCourseId();
                //找到存在的课程
                if(serverCourseId.equals(localCourseId)) {
                    // For a course present on both sides, the server's study rate and per-item
                    // completion overwrite the local values.
                    updateCourseStudyRate(localCourseId,server.getStudyRate(),userId);
                    List<ElsCourseSco> scoList = server.getCourseScos();
                    if(scoList != null){
                        for(ElsCourseSco sco :  scoList) {
                            updateCourseScoProgress(localCourseId,sco.getScoId(),sco.getStudyComplete(),userId);
                        }
                    }
                    //此课程从本地课程列表中移除
                    it.remove();
                    find = true;
                }
            }
            
            //服务端有数据，但是本地没有这个课程，保存到本地
            if(!find){
                // A course only on the server gets this user's id on itself and on every item
                // before being saved with its items.
                server.setUserId(userId);
                List<ElsCourseSco> scoList = server.getCourseScos();
                if(scoList != null){
                    for(ElsCourseSco sco :  scoList) {
                        sco.setUserId(userId);
                    }
                }
                CommonDBUtil.deepSaveOrReplace(server);
            }
        }
    }
    
    /**删除服务器端已经没有的课**/
    private static void deleteRemovedCourses(String userId,List<ElsCourse> localCourses,List<ElsCourse> serverCourses) {
        // localCourses now holds only leftovers from mergeCourses; blank course ids are skipped.
        if(localCourses.size() > 0) {
            List<String> toDeleteIds = new ArrayList<>();
            for(ElsCourse local : localCourses) {
                // Stays true unless some server course id matches ignoring case, in which case the
                // course is kept.
                Boolean res = true;
                String cId = local.getCourseId();
                if(StringUtils.isNotEmpty(cId)) {
                    for(ElsCourse server:serverCourses) {
                        String courseId = server.getCourseId();
                        if(StringUtils.isNotEmpty(courseId)&&cId.equalsIgnoreCase(courseId)) {
                            res = false;
                            break;
                        }
                    }
                    
                    if(res) {
                        toDeleteIds.add(cId);
                    }
                }
            }
            
            // Course ids come first, then the user id, matching the placeholder order; the same
            // array is bound to both deletes, which remove the course rows and then their item
            // rows.
            List<Object> args = new ArrayList<Object>(toDeleteIds);
            args.add(userId);
            Object[] bindArgs = args.toArray();
            String inParam = inPlaceholders(toDeleteIds.size());
            String sql = "DELETE FROM els_course WHERE course_id IN (" + inParam + ") AND user_id = ?";
            String deleteSco = "DELETE FROM els_course_sco WHERE course_id IN (" + inParam + ") AND user_id = ?";
            SQLiteDatabase db = CommonDBUtil.getDatabase();
            db.execSQL(sql, bindArgs);
            db.execSQL(deleteSco, bindArgs);
        }
    }
    
    //根据id更新课程学习进度
    public static void updateCourseStudyRate(String courseId,Float studyRate,String userId) {
        // The rate is concatenated into the statement text; the ids are bound.
        String sql = "UPDATE els_course SET study_rate ="+studyRate+" WHERE course_id = ?"
                     +" AND user_id = ?";
        CommonDBUtil.getDatabase().execSQL(sql, new Object[]{courseId, userId});
    }
    
    //根据sco id更新学习进度
    public static void updateCourseScoProgress(String courseId,String id,Boolean studyComplete,String userId) {
        // The Boolean is written as 1 or 0.
        String sql = "UPDATE els_course_sco SET study_complete ="+(studyComplete ? 1 : 0)+" WHERE course_id = ?"
        +" AND user_id = ? AND sco_id = ?";
        CommonDBUtil.getDatabase().execSQL(sql, new Object[]{courseId, userId, id});
    }
    
    /**更新下载进度**/
    public static void updateDownloadProgress(String id,long downloadSize,long vedioSize) {
        // Matches on the row id alone, not on user or course.
        String sql = "UPDATE els_course_sco SET vedio_download_size="+downloadSize+",vedio_size = "+vedioSize+" WHERE id = ?";
        CommonDBUtil.getDatabase().execSQL(sql, new Object[]{id});
    }
    

    /**记录下载课程vedio头**/
    public static  void updateVedioHeader(String id,byte[] vedioHeader){
        SQLiteDatabase db = CommonDBUtil.getDatabase();
        ContentValues values = new ContentValues();
        // ContentValues stores the byte array as a blob through db.update.
        values.put("vedio_header", vedioHeader);
        db.update("els_course_sco", values, "id = ?", new String[]{id});
    }
    
    /**加载下载的视频课程**/
    public static List<ElsCourseSco> loadDownloadScos(String userId,boolean downloading){
        // Only rows with a download marker are considered. "Downloading" means the sizes differ or
        // the total is still 0. "Finished" means the sizes are equal and nonzero. For non-null
        // sizes, each marked row lands in exactly one set.
        String sql = "SELECT * FROM els_course_sco WHERE user_id = ? AND download IS NOT NULL";
        if(downloading) {
            sql += " AND ( vedio_download_size <> vedio_size or vedio_size = 0 )";
        }else {
            sql += " AND vedio_download_size = vedio_size AND vedio_size <> 0";
        }
        sql +=" ORDER BY download DESC";
        return CommonDBUtil.getEntities(sql, new String[]{userId}, ElsCourseSco.class);
    }
    
    /**统计下载的视频课程数**/
    public static int countDownloadScos(String userId,boolean downloading){
        // Uses the same filters as loadDownloadScos, so the count matches that list for the same
        // mode.
        String sql = "SELECT count(*) FROM els_course_sco WHERE user_id = ? AND download IS NOT NULL";
        if(downloading) {
            sql += " AND ( vedio_download_size <> vedio_size or vedio_size = 0 )";
        }else {
            sql += " AND vedio_download_size = vedio_size AND vedio_size <> 0";
        }
        sql +=" ORDER BY download DESC";
        return (Integer)CommonDBUtil.getPrimitiveUniqueResult(sql, new String[]{userId}, Integer.class);
    }
    
    /**根据课程id加载课程，以课程id为键**/
    public static Map<String,ElsCourse> getCourseByCourseIds(List<String> courseIds,String userId){
        Map<String, ElsCourse> ret = null;
        // An empty id list returns an empty map without querying.
        if(courseIds.size() == 0) {
        	ret = new HashMap<>(0);
        }else {
        	String sql = "SELECT * FROM els_course WHERE user_id = ? and course_id IN ("+inPlaceholders(courseIds.size())+")";
        	String[] params = new String[courseIds.size() + 1];
        	// User id is the first parameter, followed by the course ids in list order to fill the
        	// IN placeholders.
        	params[0] = userId;
        	for(int i = 0; i < courseIds.size(); i++) {
        		params[i + 1] = courseIds.get(i);
        	}
        	List<ElsCourse> cl = CommonDBUtil.getEntities(sql, params, ElsCourse.class);
        	if(cl != null) {
        		ret = new HashMap<>(cl.size());
        		for(ElsCourse ec : cl) {
        			// Keyed by course id, so duplicate ids in the input map to one entry.
        			ret.put(ec.getCourseId(), ec);
        		}
        	}
        }
        return ret;
    }

    /**统计离线视频的总大小**/
	public static long sumOfflineVedioSize(String userId) {
		String sql = "SELECT sum(vedio_size) from els_course_sco where user_id = ? and download IS NOT NULL";
		Long vedioSize = (Long)CommonDBUtil.getPrimitiveUniqueResult(sql, new String[]{userId}, Long.class);
		// SQL sum over no rows gives NULL, mapped here to 0; the sum covers every marked item,
		// finished or not.
		return vedioSize == null ? 0 : vedioSize;
	}
}
