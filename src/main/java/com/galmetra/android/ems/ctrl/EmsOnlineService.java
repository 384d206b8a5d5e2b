package com.galmetra.android.ems.ctrl;

import com.galmetra.android.ems.domain.EmsExamination;
import com.galmetra.android.ems.domain.EmsPaper;
import com.galmetra.android.ems.domain.EmsSyncResult;
import com.galmetra.service.util.ServiceInterface;
import com.galmetra.service.util.ServiceMethod;
import com.galmetra.service.util.ServiceParameter;

import java.util.List;
import java.util.Map;

/**
 * EmsOnlineService交互服务.<br/>
 * 提供与Http服务接口的交互。<br/>
 * @see ServiceInterface
 */
@ServiceInterface(value = "ems/ExamService", seperator = "/")
public interface EmsOnlineService {

    /**
     * 获取指定时间之后更新的考试列表
     */
    EmsSyncResult<EmsExamination> findExaminations(@ServiceParameter("lastUpdateTime") Long lastUpdateTime);

    /**
     * 查询并下载最新考试试卷。
     * @param examId 考试ID
     * @return 最新考试试卷。
     */
    EmsPaper downloadLastPaper(@ServiceParameter("examId") String examId);

    /**
     * 根据考试ID查询并下载所有考试试卷。
     * @param examIds 考试主键列表
     * @return 考试试卷列表。
     */
    @ServiceMethod(method = "POST")
    List<EmsPaper> downloadPapers(@ServiceParameter(value = "examIds", asJson = true, asPost = true) List<String> examIds);

    /**
     * 提交多个试卷结果到服务器。
     * @param submittingResult 将要提交的考试结果的包装对象。
     * @return 提交结果的状态码。Key--主键,value--code;如果提交成功，Key为success,value为true/false。
     */
    @ServiceMethod(method = "POST")
    Map<String, String> submitExamResults(@ServiceParameter(value = "examResults", asJson = true, asPost = true) EmsSyncResult<EmsPaper> submittingResult);

}
