/*
 * Declares the question-and-answer calls: paging questions, loading one question with a page of
 * its answers, paging answers alone, agreeing with an answer, saving questions and answers, and
 * searching. corpCode and userId lead every method, and pages are passed in and returned as Page
 * objects. The two save calls differ from the rest by declaring method POST and sending their
 * domain object with asJson set.
 */
package com.galmetra.android.qa.ctrl;

import com.galmetra.android.base.Page;
import com.galmetra.android.qa.domain.Answer;
import com.galmetra.android.qa.domain.Question;
import com.galmetra.service.util.ServiceInterface;
import com.galmetra.service.util.ServiceMethod;
import com.galmetra.service.util.ServiceParameter;

import java.util.Map;

/** 问答服务。 */
@ServiceInterface(value="qa/QaQuestionService", seperator="/")
public interface QaQuestionService {

	@ServiceMethod("index")
	public Page<Question> listQuestions(@ServiceParameter("corpCode")String corpCode, @ServiceParameter("userId") String userId, @ServiceParameter("page") Page<Question> page);
	
	/**
	 * Returns a single Question even though a page argument is sent, so the answers page travels
	 * with the question.
	 */
	@ServiceMethod("question")
	public Question getQusetionAndAnswer(@ServiceParameter("corpCode")String corpCode, @ServiceParameter("userId") String userId, @ServiceParameter("questionId") String questionId,
			@ServiceParameter("page") Page<?> page);
	
	@ServiceMethod("takeAnswer")
	public Page<Answer> getAnswer(@ServiceParameter("corpCode")String corpCode, @ServiceParameter("userId") String userId, @ServiceParameter("questionId") String questionId,
			@ServiceParameter("page") Page<?> page);
	
	/**
	 * Besides the user id, this call also sends userName along with the answer id.
	 */
	@ServiceMethod("answerAgree")
	public Map<String, String> supportAnswer(@ServiceParameter("corpCode")String corpCode, @ServiceParameter("userId") String userId,  @ServiceParameter("userName")String userName,
			@ServiceParameter("answerId")String answerid);
	
	/**
	 * The question object goes under "question" with asJson=true, unlike the plain string
	 * parameters elsewhere.
	 */
	@ServiceMethod(value="questionSave", method="POST")
	public Map<String, String> saveQuestion(@ServiceParameter("corpCode")String corpCode, @ServiceParameter("userId") String userId, @ServiceParameter(value="question", asJson=true) Question question);

	@ServiceMethod(value="answerSave", method="POST")
	public Map<String, String> addAnswer(@ServiceParameter("corpCode")String corpCode, @ServiceParameter("userId") String userId, @ServiceParameter(value="answer", asJson=true)Answer answer);

	/**
	 * Search text goes under the parameter name "q". This method has no ServiceMethod annotation.
	 */
	public Page<Question> search(@ServiceParameter("corpCode") String corpCode, @ServiceParameter("userId") String userId, @ServiceParameter("q") String q, 
			@ServiceParameter("page") Page<Question> p);
}
