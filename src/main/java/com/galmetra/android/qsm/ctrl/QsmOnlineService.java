/*
 * Declares a remote service contract with two calls: one fetches questionnaire updates for a
 * last-update time, the other posts a result as JSON and gets back booleans keyed by string.
 */
package com.galmetra.android.qsm.ctrl;

import com.galmetra.android.qsm.domain.QsmSyncResult;
import com.galmetra.service.util.ServiceInterface;
import com.galmetra.service.util.ServiceMethod;
import com.galmetra.service.util.ServiceParameter;

import java.util.Map;

@ServiceInterface(value="qsm/QsmOnlineService",seperator="/")
public interface QsmOnlineService {
	
	/**
	 * Carries no ServiceMethod annotation, and the boxed Long parameter allows a null time.
	 */
	public QsmSyncResult updateQuestionnaire(@ServiceParameter("lastUpdateTime") Long lastUpdateTime);
	
	@ServiceMethod(method="POST")
	public Map<String,Boolean> submitQuestionnaire(@ServiceParameter(value="questionnaireResults",asPost=true,asJson=true) QsmSyncResult questionnaireResult);

}
