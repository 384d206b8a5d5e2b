/*
 * Declares three remote calls for question-and-answer topics: a page of the latest topics, a page
 * of questions under one topic, and a topic together with its questions. Every call takes a
 * corporation code, a user id and a Page to request, and @ServiceParameter gives each argument a
 * string key.
 */
package com.galmetra.android.qa.ctrl;

import com.galmetra.android.base.Page;
import com.galmetra.android.qa.domain.Question;
import com.galmetra.android.qa.domain.Topic;
import com.galmetra.service.util.ServiceInterface;
import com.galmetra.service.util.ServiceMethod;
import com.galmetra.service.util.ServiceParameter;

/**
 * The strings in these annotations are separate from the Java names, as getLastestTopic carries
 * "topicList". Renaming a Java method or parameter leaves them unchanged, while editing a string
 * changes the key that call carries.
 */
@ServiceInterface(value="qa/QaTopicService",seperator="/")
public interface QaTopicService {
	/**
	 * 最新话题
	 * @param corpCode
	 * @param type
	 * @param page
	 * @return Page<Topic>
	 */
	@ServiceMethod(value="topicList")
	public Page<Topic> getLastestTopic(@ServiceParameter("corpCode")String corpCode, 
			@ServiceParameter("userId")String userId,
			@ServiceParameter("type")String type, 
			@ServiceParameter("page") Page<?> page);
	
	/**
	 * 根据话题获取问题
	 * @param corpCode
	 * @param topicId
	 * @param page
	 * @return Page<Question>
	 */
	@ServiceMethod(value="questionPageByTopic")
	public Page<Question> getQuestion(@ServiceParameter("corpCode")String corpCode, 
	                                  @ServiceParameter("userId")String userId,
			                          @ServiceParameter("topicId")String topicId, 
			                          @ServiceParameter("page") Page<?> page);
	
	/**
	 * 话题与问题
	 * @param corpCode
	 * @param topicId
	 * @param topicContent
	 * @param page
	 * @return Topic
	 */
	@ServiceMethod(value="questionPage")
	public Topic getTopicQuestion(@ServiceParameter("corpCode")String corpCode, 
			                      @ServiceParameter("userId")String userId,
			                      @ServiceParameter("topicId")String topicId, 
			                      @ServiceParameter("topicContent")String topicContent, 
			                      @ServiceParameter("page") Page<?> page);
}
