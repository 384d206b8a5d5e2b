/*
 * Keeps process-wide app state: the logged-in user and its cache data, a shared service context
 * whose parameters carry the user id and corp code, and a list of soft references to registered
 * activities. Activities register themselves so other code can find one by class, unwind back to
 * one by finishing everything registered after it, or finish all of them and kill the process.
 * Every access to the activity list locks on the list itself, and references whose activity has
 * been collected are pruned during the scans. The list is only created in onCreate, so the
 * activity methods must not run before the application is created.
 */
package com.galmetra.android.base;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;

import com.galmetra.android.login.domain.UserCacheDate;
import com.galmetra.android.login.domain.UserLogin;
import com.galmetra.service.util.ServiceContext;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.CallbackDispatchHandler;

public class ApplicationContext extends Application {
	
	//登录用户
	public static UserLogin userLogin;
	//登录用户相关缓存数据,注销时最好更新
	public static UserCacheDate userCacheDate = new UserCacheDate();
	
	public Map<String, Map<String, Object>> notiMap = new HashMap<String, Map<String, Object>>();
	public List<Handler.Callback> callbacks = new ArrayList<Handler.Callback>();
	public Handler dwHandler = new CallbackDispatchHandler(this);

	@Override
	public void onCreate() {
		super.onCreate();
		activityRefs = new ArrayList<SoftReference<Activity>>();
	}
	
	/**
	 * Oldest registration first, newest last, so gotoActivity can treat it as a stack; soft
	 * references let collected activities drop out.
	 */
	private List<SoftReference<Activity>> activityRefs;
	
	/**
	 * 注册Activity，getActitity()从同一组中获取Activity实例
	 */
	public void registActivity(Activity activity){
		if(activity != null){
			synchronized (activityRefs) {
				// One pass both prunes cleared references and returns early on an equal entry, so
				// each activity is held at most once.
				for(Iterator<SoftReference<Activity>> iter = activityRefs.iterator(); iter.hasNext();){
					Activity encapsulationObj = iter.next().get();
					if(encapsulationObj == null){
						iter.remove();
					}else if(encapsulationObj.equals(activity)){
						return;
					}
				}
				activityRefs.add(new SoftReference<Activity>(activity));
			}
		}
	}
	
	/**
	 * 取消注册Activity
	 */
	public void unregistActivity(Activity activity){
		synchronized (activityRefs) {
			// Only the first equal entry is removed; cleared references after it stay until a
			// later scan.
			for(Iterator<SoftReference<Activity>> iter = activityRefs.iterator(); iter.hasNext();){
				Activity encapsulationObj = iter.next().get();
				if(encapsulationObj == null){
					iter.remove();
				}else if(encapsulationObj.equals(activity)){
					iter.remove();
					break;
				}
			}
		}
	}
	/**
	 * 返回Activity数组中的指定Activity实例
	 */
	public Activity getActitity(Class<?> clazz){
		synchronized (activityRefs) {
			for(Iterator<SoftReference<Activity>> iter = activityRefs.iterator(); iter.hasNext();){
				Activity encapsulationObj = iter.next().get();
				if(encapsulationObj == null){
					iter.remove();
				}else if(clazz.isInstance(encapsulationObj)){
					return encapsulationObj;
				}
			}
		}
		return null;
	}
	
	/**
	 * 直接跳转到指定的Activity，请谨慎使用
	 */
	public boolean gotoActivity(Class<?> clazz){
		synchronized (activityRefs) {
			//要移除的元素,已经不存在的Activity，或者，临时变量栈的元素
			List<SoftReference<Activity>> removeAfters = new ArrayList<SoftReference<Activity>>();
			int targetIndex = -1;
			// Walks newest to oldest, collecting cleared references and every live one above the
			// target. With [A, B, C, D] and target B's class, D and C are collected, index 1 is
			// found, D and C are finished, and the list becomes [A, B].
			for(int i = activityRefs.size() - 1; i >= 0; --i){
				SoftReference<Activity> ref = activityRefs.get(i);
				Activity obj = ref.get();
				if(obj == null){
					removeAfters.add(ref);
					continue;
				}
				//找到目标，记录，并退出循环
				if(clazz.isInstance(obj)){
					targetIndex = i;
					break;
				}
				removeAfters.add(ref);
			}
			//找不到
			if(targetIndex == -1)
				return false;
			
			//结束目标之上的Activity
			for(int i = activityRefs.size() - 1; i > targetIndex; --i){
				Activity obj = activityRefs.get(i).get();
				if(obj != null)
					obj.finish();
			}
			// Removal waits until after the finishing loop so the indices used there stay valid.
			activityRefs.removeAll(removeAfters);
			return true;
		}
	}

	public void exit(){
		synchronized (activityRefs) {			
			for(Iterator<SoftReference<Activity>> iter = activityRefs.iterator(); iter.hasNext();){
				Activity encapsulationObj = iter.next().get();
				if(encapsulationObj != null){
					encapsulationObj.finish();
				}
			}
			activityRefs.clear();
		}
		// The list is cleared first, then the app's own process is killed.
		int pid = android.os.Process.myPid();
        android.os.Process.killProcess(pid);
	}

    private static ServiceContext serviceContext = new ServiceContext();

	public static ServiceContext getContext() {
		return serviceContext;
	}
	
	public static void setContext(ServiceContext serviceContext) {
		ApplicationContext.serviceContext = serviceContext;
	}
	
	/**
	 * These getters return an empty string, not null, when nobody is logged in.
	 */
	public static String getCorpCode(){
		return userLogin != null ? userLogin.getCorpCode() : "";
	}
	
	public static String getUserName(){
		return userLogin != null ? userLogin.getUserName() : "";
	}
	
	public static String getLoginUserId(){
		return userLogin != null ? userLogin.getUserId() : "";
	}
	
	public UserLogin getLoginUser() {
		return userLogin;
	}

	public static void setLoginUser(UserLogin login) {
		
		ApplicationContext.userLogin = login;
		// userLogin is set before this block, so if a parameter update throws, the exception is
		// only printed and the new user stays in place; both branches start a fresh UserCacheDate.
		try {
			if (login != null) {
				ApplicationContext.userCacheDate = new UserCacheDate();
				serviceContext.getParameters().put("userId", getLoginUserId());
				serviceContext.getParameters().put("corpCode", getCorpCode());
				
			} else {
				serviceContext.getParameters().remove("userId");
				serviceContext.getParameters().remove("corpCode");
				
				ApplicationContext.userCacheDate = new UserCacheDate();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
