/*
 * Declares the blog service calls that the controllers obtain through ServiceManager.getService.
 * Where @ServiceMethod gives a value, that value names the operation, and each argument is sent
 * under the name in its @ServiceParameter. Paged queries take a Page and return a typed Page of
 * results. The five methods marked POST all return a string map.
 */
package com.galmetra.android.wb.ctrl;

import com.galmetra.android.base.Page;
import com.galmetra.android.wb.domain.Blog;
import com.galmetra.android.wb.domain.BlogUser;
import com.galmetra.android.wb.domain.Comment;
import com.galmetra.android.wb.domain.Statistics;
import com.galmetra.android.wb.domain.Topic;
import com.galmetra.service.util.ServiceInterface;
import com.galmetra.service.util.ServiceMethod;
import com.galmetra.service.util.ServiceParameter;

import java.util.Map;

@ServiceInterface(value = "wb/WbService", seperator = "/")
public interface WbService {
	
	@ServiceMethod(value = "index")
	Page<Blog> indexBlog(@ServiceParameter(value="page") Page<?> page);
	
	Page<Comment> loadComments(@ServiceParameter("blogId") String blogId,
			@ServiceParameter("page") Page<?> page);
	
	@ServiceMethod(value = "blogSearch")
	Page<Blog> searchBlog(@ServiceParameter("search") String search,
			@ServiceParameter("page") Page<?> page);
	
	@ServiceMethod(value = "userSearch")
	Page<BlogUser> searchUser(@ServiceParameter("search") String search,
			@ServiceParameter("page") Page<?> page);
	
	@ServiceMethod(value = "topicList")
	Page<Topic> indexTopic(@ServiceParameter(value="page") Page<?> page);
	
	@ServiceMethod(value = "publishBlog", method="POST")
	Map<String, String> publishBlog(@ServiceParameter(value = "blog", asJson = true)Blog blog);
	
	Blog loadBlog(@ServiceParameter("blogId") String blogId);
	
	@ServiceMethod(value = "loadUserDetailByNickName")
	Statistics getUserProfile(
			@ServiceParameter("anotherUserId") String anotherUserId,
			@ServiceParameter("nickName") String nickName);
	
	/**
	 * This method is not marked POST and returns a boolean, unlike followTopic, which is POST and
	 * returns a map.
	 */
	boolean followUser(@ServiceParameter("anotherUserId") String anotherUserId,
			@ServiceParameter("follow") boolean follow);
	
	Page<BlogUser> loadFans(
			@ServiceParameter("anotherUserId") String anotherUserId,
			@ServiceParameter("page") Page<?> page);
	
	Page<BlogUser> loadFollowedUser(
			@ServiceParameter("anotherUserId") String anotherUserId,
			@ServiceParameter("page") Page<?> page);
	
	Page<Blog> loadUserBlog(
			@ServiceParameter("anotherUserId") String anotherUserId,
			@ServiceParameter("page") Page<?> page);
	
	Page<Topic> loadUserTopic(
			@ServiceParameter("anotherUserId") String anotherUserId,
			@ServiceParameter("page") Page<?> page);
	
	Page<Blog> loadFavoriteBlog(@ServiceParameter("page") Page<?> page);
	
	@ServiceMethod(value = "topicFollowed")
	Map<String, String> isTopicFollowed(
			@ServiceParameter("topicId") String topicId);
	
	@ServiceMethod(method="POST")
	Map<String, String> followTopic(@ServiceParameter("topicId") String topicId,
			@ServiceParameter("follow") boolean follow);
	
	@ServiceMethod(method="POST")
	Map<String, String> collectBlog(@ServiceParameter("blogId") String blogId,
			@ServiceParameter("collected") boolean collected);

	Page<Blog> loadForwards(@ServiceParameter("blogId") String blogId,
			@ServiceParameter("page") Page<?> page);
	
	Page<Blog> loadBlogForTopic(@ServiceParameter("topicId") String topicId,
			@ServiceParameter("page") Page<?> page);
	
	@ServiceMethod(method = "POST")
	Map<String, String> forwardBlog(@ServiceParameter("content") String content, @ServiceParameter("originBlogId") String originBlogId,
			@ServiceParameter("asComment") boolean asComment);
	
	@ServiceMethod(method = "POST")
	Map<String, String> commentBlog(@ServiceParameter("content") String content, @ServiceParameter("originBlogId") String originBlogId,
			@ServiceParameter("asBlog") boolean asBlog);
	
}
