/*
 * Serializable data holder for one weibo post, carrying its text, picture references, counters,
 * client info, audit fields, topic list and a nested copy of the post it forwards. Every accessor
 * passes the value straight through with no validation or copying, so lists, maps, dates and the
 * nested Blog are shared with whoever set or read them. WbUtil.formatNameAndTopic reads content
 * for @names and topics for the appended topic tags, and WbUtil.formatClient turns clientType into
 * a display label.
 */
package com.galmetra.android.wb.domain;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class Blog implements Serializable {

	/**
	 * Explicit fixed UID, so the serialization runtime does not derive one from the class shape;
	 * adding or removing fields leaves it unchanged.
	 */
	private static final long serialVersionUID = 1L;

	private String broadcastId;
	
	private String blogId;
	
	private String content;

	private String smallPicture;

	private String blogType;

	private String originId;

	/**
	 * Counters are boxed Long, so they stay null until set, and unboxing a null one throws
	 * NullPointerException.
	 */
	private Long commentsCnt;

	private Long broadcastCnt;
	
	/**
	 * Primitive flag, so it defaults to false, unlike shielded, which is a Boolean and can be
	 * null.
	 */
	private boolean colleted;
	
	private Long collectCnt;

	/**
	 * Matched case-insensitively by WbUtil.formatClient against the WeiboConstant client names.
	 */
	private String clientType;

	private String clientAddr;

	private String corpCode;

	private Date createTime;

	private String createBy;
	
	private String createByName;
	
	private Date lastModifyTime;
	private Long optTime;
	private String lastModifyBy;
	
	private Date createTimeTo;
	
	
	private String shieldedStatus;
	
	
	private String topic;
	
	/**
	 * Serializing a Blog serializes this map's values too, so each must itself be Serializable or
	 * writeObject throws NotSerializableException.
	 */
	private Map<String, Object> extMap;
	
	private String originContent;
	
	private String originType;
	
	private String originUrl;

	/**
	 * Each entry becomes a tagged, clickable topic appended after the content by
	 * WbUtil.formatTopicForContent; null means no topics are appended.
	 */
	private List<Topic> topics;
	
	private String nickName;
	
	private String userPic;
	
	/**
	 * Nested Blog; serialization walks it recursively along with the outer one.
	 */
	private Blog orgiginBlog;
	
	private String originApp;
	
	private String resourceId;
	
	private String originAppName;
	
	private String storefileId;
	
	private String storefileName;
	
	private String normalPicture;
	
	private Boolean shielded;
	
	
	
	public String getShieldedStatus() {
		return shieldedStatus;
	}

	public void setShieldedStatus(String shieldedStatus) {
		this.shieldedStatus = shieldedStatus;
	}

	public Date getCreateTimeTo() {
		return createTimeTo;
	}

	public void setCreateTimeTo(Date createTimeTo) {
		this.createTimeTo = createTimeTo;
	}

	public String getCreateByName() {
		return createByName;
	}

	public void setCreateByName(String createByName) {
		this.createByName = createByName;
	}

	/**
	 * Returns null when never set, so callers unboxing it into a boolean must check first.
	 */
	public Boolean getShielded() {
		return shielded;
	}

	public void setShielded(Boolean shielded) {
		this.shielded = shielded;
	}

	public String getBroadcastId() {
		return broadcastId;
	}

	public void setBroadcastId(String broadcastId) {
		this.broadcastId = broadcastId;
	}

	public String getNormalPicture() {
		return normalPicture;
	}

	public void setNormalPicture(String normalPicture) {
		this.normalPicture = normalPicture;
	}

	public String getStorefileName() {
		return storefileName;
	}

	public void setStorefileName(String storefileName) {
		this.storefileName = storefileName;
	}

	public String getStorefileId() {
		return storefileId;
	}

	public void setStorefileId(String storefileId) {
		this.storefileId = storefileId;
	}

	public String getOriginAppName() {
		return originAppName;
	}

	public void setOriginAppName(String originAppName) {
		this.originAppName = originAppName;
	}

	public String getResourceId() {
		return resourceId;
	}

	public void setResourceId(String resourceId) {
		this.resourceId = resourceId;
	}

	public String getOriginApp() {
		return originApp;
	}

	public void setOriginApp(String originApp) {
		this.originApp = originApp;
	}

	public Blog getOrgiginBlog() {
		return orgiginBlog;
	}

	public void setOrgiginBlog(Blog orgiginBlog) {
		this.orgiginBlog = orgiginBlog;
	}

	

	public String getUserPic() {
		return userPic;
	}

	public void setUserPic(String userPic) {
		this.userPic = userPic;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	/**
	 * Returns the stored list itself, so callers that modify it change this Blog.
	 */
	public List<Topic> getTopics() {
		return topics;
	}

	public void setTopics(List<Topic> topics) {
		this.topics = topics;
	}

	public String getOriginType() {
		return originType;
	}

	public void setOriginType(String originType) {
		this.originType = originType;
	}

	public String getOriginUrl() {
		return originUrl;
	}

	public void setOriginUrl(String originUrl) {
		this.originUrl = originUrl;
	}

	/**
	 * Returns the live map rather than a copy.
	 */
	public Map<String, Object> getExtMap() {
		return extMap;
	}

	public String getOriginContent() {
		return originContent;
	}

	public void setOriginContent(String originContent) {
		this.originContent = originContent;
	}

	public void setExtMap(Map<String, Object> extMap) {
		this.extMap = extMap;
	}

	public String getTopic() {
		return topic;
	}

	public void setTopic(String topic) {
		this.topic = topic;
	}

	public String getBlogId() {
		return blogId;
	}

	public void setBlogId(String blogId) {
		this.blogId = blogId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getSmallPicture() {
		return smallPicture;
	}

	public void setSmallPicture(String smallPicture) {
		this.smallPicture = smallPicture;
	}

	public String getBlogType() {
		return blogType;
	}

	public void setBlogType(String blogType) {
		this.blogType = blogType;
	}

	public String getOriginId() {
		return originId;
	}

	public void setOriginId(String originId) {
		this.originId = originId;
	}

	public Long getCommentsCnt() {
		return commentsCnt;
	}

	public void setCommentsCnt(Long commentsCnt) {
		this.commentsCnt = commentsCnt;
	}

	public Long getBroadcastCnt() {
		return broadcastCnt;
	}

	public boolean isColleted() {
		return colleted;
	}

	public void setColleted(boolean colleted) {
		this.colleted = colleted;
	}

	public void setBroadcastCnt(Long broadcastCnt) {
		this.broadcastCnt = broadcastCnt;
	}

	public Long getCollectCnt() {
		return collectCnt;
	}

	public void setCollectCnt(Long collectCnt) {
		this.collectCnt = collectCnt;
	}

	public String getClientType() {
		return clientType;
	}

	public void setClientType(String clientType) {
		this.clientType = clientType;
	}

	public String getClientAddr() {
		return clientAddr;
	}

	public void setClientAddr(String clientAddr) {
		this.clientAddr = clientAddr;
	}

	public String getCorpCode() {
		return corpCode;
	}

	public void setCorpCode(String corpCode) {
		this.corpCode = corpCode;
	}

	/**
	 * Date is mutable and returned without copying, so changing it alters this Blog's creation
	 * time.
	 */
	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getCreateBy() {
		return createBy;
	}

	public void setCreateBy(String createBy) {
		this.createBy = createBy;
	}

	public Date getLastModifyTime() {
		return lastModifyTime;
	}

	public void setLastModifyTime(Date lastModifyTime) {
		this.lastModifyTime = lastModifyTime;
	}

	public String getLastModifyBy() {
		return lastModifyBy;
	}

	public void setLastModifyBy(String lastModifyBy) {
		this.lastModifyBy = lastModifyBy;
	}

	public Long getOptTime() {
		return optTime;
	}

	public void setOptTime(Long optTime) {
		this.optTime = optTime;
	}
}
