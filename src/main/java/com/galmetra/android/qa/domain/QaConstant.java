/*
 * Holds the shared values of the question-and-answer module: request types for a user's question
 * and topic lists, keys for user and moderation events, delimiters, fixed Chinese display texts,
 * and type codes for votes, operations, edits and objects. Every member is static, so code reads
 * them without making an instance.
 */
package com.galmetra.android.qa.domain;

import java.io.Serializable;

public class QaConstant implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * appName is final, but appCode and many fields below are plain static, so they can be
	 * reassigned at runtime and every later reader sees the new value.
	 */
	public final static String appName = "qa";
	public static String appCode = "qa_wenda";
	/**
	 * The REQ_TYPE values are distinct upper-case tokens that name which list of questions,
	 * answers, favorites, edits or followed topics is requested.
	 */
	public static String REQ_TYPE_MY_QUESTION = "MY_QUESTION";
	public static String REQ_TYPE_MY_ANSWERED = "MY_ANSWERED";
	public static String REQ_TYPE_MY_FAVORITE = "MY_FAVORITE";
	public static String REQ_TYPE_MY_EDITED = "MY_EDITED";
	public static String REQ_TYPE_WITH_TOPIC = "WITH_TOPIC";
	public static String REQ_TYPE_MY_ATTENTION_TOPIC = "MY_ATTENTION_TOPIC";
	public static String REQ_TYPE_MY_ATTENTION = "MY_ATTENTION";

	/**
	 * SPLIT_CHAR is the ASCII comma and SPLIT_CHAR2 the full-width comma of Chinese text, so text
	 * typed with either kind of comma needs both checked when it is split; SPLIT_CHAR3 is a colon.
	 */
	public final static String SPLIT_CHAR = ",";
	public final static String SPLIT_CHAR2 = "，";
	public final static String SPLIT_CHAR3 = ":";
	public static int CONTENT_MAX_LENGTH = 400;

	public static String QUESTION_ANSWERER_OBJECT_TYPE_APPOINT = "APPOINT";
	public static String QUESTION_ANSWERER_OBJECT_TYPE_INVITE = "INVITE";
	/**
	 * From here to TOPIC_USE_BY_QUESTION the values are lower-case snake_case keys for user
	 * actions and moderation events, unlike the upper-case type codes elsewhere in the class.
	 */
	public static String NEW_USER_FIRST_LOGIN = "new_user_first_login";
	public static String EVERY_DAY_LOGIN = "every_day_login";
	public static String EVERY_DAY_PHONE_LOGIN = "every_day_phone_login";
	public static String ADD_QUESTION = "add_question";
	public static String ADD_TOPIC = "add_topic";
	public static String SHARE_QUESTION = "share_question";
	public static String QUESTION_BY_SHARE = "question_by_share";
	public static String FAVORITES_QUESTION = "favorites_question";
	public static String QUESTION_BY_FAVORITES = "question_by_favorites";
	public static String TOP_QUESTION = "top_question";
	public static String ANSWER_QUESTION = "answer_question";
	public static String ANSWER_POINT_QUESTION = "answer_point_question";
	public static String FIRST_ANSWER_QUESTION = "first_answer_question";
	public static String GOOD_ANSWER_USER = "good_answer_user";
	public static String GOOD_ANSWER_QUESTION = "good_answer_question";
	public static String OFFICIAL_ANSWER_QUESTION = "official_answer_question";
	public static String DELETE_QUESTION = "delete_question";
	public static String DELETE_ANSWER = "delete_answer";
	public static String USER_NO_SAY = "user_no_say";
	public static String USER_ADD_BLACKLIST = "user_add_blacklist";
	public static String TOPIC_APPOINT_ANSWER = "topic_appoint_answer";
	//设置解除黑名单人员发言资格
	public static String USER_CAN_SAY = "user_can_say";
	//设置解除黑名单人员
	public static String USER_REMOVE_BLACKLIST= "user_remove_blacklist";
	//分享话题用到的问题信息
	public static String TOPIC_USE_BY_QUESTION = "topic_use_by_question";

	public static String GROUP_CONDITION_TYPE_GROUP = "GROUP";

	public static String TOPIC_CONTENT = "TOPIC_CONTENT";
	public static String APP_ID = "APP_ID";
	public static String OPEN_URL = "OPEN_URL";
	
	/**
	 * The next two texts are fixed Chinese display strings, and their full-width parentheses and
	 * quotation marks are part of each value.
	 */
	public static final String CONTENT_IS_DELETE = "该内容已被删除";
	
	public static final String QUESTION_NOT_FOUND = "（“问题”不存在）";
	
	public static final String NICK_NAME_NONE = "（未知用户）";
	
	public static final String AGREE_TYPE_AGREE = "AGREE";
	
	public static final String AGREE_TYPE_DISAGREE = "DISAGREE";
	
	
	public static final String OPERATION_TYPE_ADD = "ADD";
	
	public static final String OPERATION_TYPE_DELETE = "DELETE";
	
	public static final String OPERATION_TYPE_MODIFY = "MODIFY";
	
	
	/**
	 * MODIFY_TYPE_TOPIC has the same value, TOPIC, as OBJECT_TYPE_TOPIC, so a bare string cannot
	 * tell these two codes apart unless the caller knows which field it came from.
	 */
	public static final String MODIFY_TYPE_TITLE = "TITLE";
	
	public static final String MODIFY_TYPE_TOPIC = "TOPIC";
	
	public static final String MODIFY_TYPE_CONTENT = "CONTENT";
	
	/**
	 * The value is ANSWE, matching the field name, so any value compared with this field must use
	 * exactly these five letters.
	 */
	public static final String MODIFY_TYPE_ANSWE = "ANSWE";
	
	public static final String MAX_TYPE_NEW = "NEW";
	
	public static final String MAX_TYPE_HOT = "HOT";
	
	
	public static final String OBJECT_TYPE_QUESTION = "QUESTION";
	
	public static final String OBJECT_TYPE_ANSWER = "ANSWER";
	
	public static final String OBJECT_TYPE_TOPIC = "TOPIC";
	
	public static final String TOPIC_TYPE_TEAM = "TEAM";
	
	/**
	 * The value is written without an underscore, OTHERSTYPE, unlike the field name.
	 */
	public static final String OTHERS_TYPE = "OTHERSTYPE";
	
	/**进入qa的home页地址*/
	public final static String OPEN_QA_URL = "/qa/html/myManageQuestion.do";
	
}
