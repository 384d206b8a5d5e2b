/*
 * Builds one ServiceFactory on the first request, under the class lock, pointing the shared
 * service context at the server URL from the galmetra.server.url system property or a default, and
 * then returns service instances from that factory. Changing that property after the first call
 * has no effect.
 */
package com.galmetra.android.base;

import com.galmetra.android.els.ctrl.ElsOnlineService;
import com.galmetra.android.login.ctrl.LoginOnlineService;
import com.galmetra.service.util.ServiceContext;
import com.galmetra.service.util.ServiceFactory;
import com.galmetra.service.util.ServiceHandler;

public class ServiceManager {
	
	private static ServiceFactory serviceFactory;

	public synchronized static <T> T getService(Class<T> cls) {
		if(serviceFactory == null) {
			ServiceHandler serviceHandler = new ServiceHandler();
			ServiceContext context = ApplicationContext.getContext();		
			context.setBaseUrl(System.getProperty("galmetra.server.url", "https://v4.learning-platform.example/ps"));
			serviceHandler.setContext(context);
			
			serviceFactory = new ServiceFactory();
			serviceFactory.setServiceHandler(serviceHandler);
		}
		return serviceFactory.getServiceInstance(cls);
	}
	
	public static LoginOnlineService getLoginService()
	{
		return getService(LoginOnlineService.class);
	}
	public static ElsOnlineService getElsService()
	{
		return getService(ElsOnlineService.class);
	}
}
