/*
 * Declares the calls the question-and-answer home page makes: following a topic, paging through
 * questions, sharing and favoriting a question, loading the user's own info and listing followed
 * topics. Every method takes corpCode and userId first, and each argument is named through
 * ServiceParameter. Action calls return a String-to-String map, while listing calls return a Page
 * or List of domain objects.
 */
package com.galmetra.android.qa.ctrl;

import com.galmetra.android.base.Page;
import com.galmetra.android.qa.domain.Question;
import com.galmetra.android.qa.domain.Topic;
import com.galmetra.service.util.ServiceInterface;
import com.galmetra.service.util.ServiceMethod;
import com.galmetra.service.util.ServiceParameter;

import java.util.List;
import java.util.Map;

/** 问答首页服务。 */
@ServiceInterface(value="qa/QaHomeService", seperator="/")
public interface QaHomeService {
	
	/**
	 * Named "attentionTopic" for the service while the Java method is fellowTopic; the type
	 * argument is passed through as given.
	 */
	@ServiceMethod("attentionTopic")
	public Map<String, String> fellowTopic(@ServiceParameter("corpCode") String corpCode,@ServiceParameter("userId") String userId,@ServiceParameter("topicId") String topicId,@ServiceParameter("type") String type);
	
	/**
	 * Unlike the other methods of this interface, this one carries no ServiceMethod annotation.
	 */
	public Page<Question> questionList(@ServiceParameter("corpCode") String corpCode,@ServiceParameter("userId") String userId,@ServiceParameter("type") String type,@ServiceParameter("page") Page<?> page);
	
	@ServiceMethod("shareQuestion")
	public Map<String, String> shareQuestion(@ServiceParameter("corpCode") String corpCode,@ServiceParameter("userId") String userId,@ServiceParameter("questionId") String questionId,@ServiceParameter("content") String content);
	
	/**
	 * Named "index" for the service and takes only the two identifying parameters.
	 */
	@ServiceMethod("index")
	public Map<String, String> getPersonInfo(@ServiceParameter("corpCode") String corpCode,@ServiceParameter("userId") String userId);
	
	@ServiceMethod("favoriteQuestion")
	public Map<String, String> favoriteQuestion(@ServiceParameter("corpCode") String corpCode,@ServiceParameter("userId") String userId,@ServiceParameter("questionId") String questionId,@ServiceParameter("type") String type);
	
	@ServiceMethod("myAttentionTopicList")
	public List<Topic> getFellowTopic(@ServiceParameter("corpCode") String corpCode,@ServiceParameter("userId") String userId);
	
}
