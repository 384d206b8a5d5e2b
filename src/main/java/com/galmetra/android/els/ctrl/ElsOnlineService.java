/*
 * Declares one remote call whose annotations mark it as a POST to syncUserCourses.do under
 * els/ElsService, passing the course list as a JSON post parameter named coursesJson and returning
 * courses.
 */
package com.galmetra.android.els.ctrl;

import com.galmetra.android.els.domain.ElsCourse;
import com.galmetra.service.util.ServiceInterface;
import com.galmetra.service.util.ServiceMethod;
import com.galmetra.service.util.ServiceParameter;

import java.util.List;

@ServiceInterface(value = "els/ElsService",seperator = ".")
public interface ElsOnlineService{
   @ServiceMethod(method = "POST",value = "syncUserCourses.do")
   public List<ElsCourse> syncUserCourses(@ServiceParameter(value = "coursesJson",asJson=true,asPost=true) List<ElsCourse> courses);
}
