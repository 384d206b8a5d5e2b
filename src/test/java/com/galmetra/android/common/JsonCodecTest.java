package com.galmetra.android.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galmetra.android.base.Page;
import com.galmetra.android.qa.ctrl.QaQuestionService;
import com.galmetra.android.qa.domain.Question;
import com.galmetra.service.util.ServiceContext;
import com.galmetra.service.util.ServiceHandler;
import com.galmetra.service.util.ServiceJsonUtil;
import com.galmetra.stubs.StubServer;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.junit.Test;

/** The paging contract with the server: what the client sends for a Page and how it reads one back. */
public class JsonCodecTest {

    @Test
    public void pageOfQuestionsTravelsBothWays() throws Exception {
        Method index = QaQuestionService.class.getMethod("listQuestions", String.class, String.class, Page.class);

        Page<Question> asked = new Page<Question>(20);
        asked.setPageNo(2);
        asked.setTotal(45);
        List<String> sent = new ArrayList<String>();
        for (NameValuePair p : new ServiceHandler(new ServiceContext())
                .getRequestParameters(index, new Object[] { "galmetra", "u0001", asked }).first) {
            sent.add(p.getName() + "=" + p.getValue());
        }
        assertTrue(sent.toString(), sent.containsAll(List.of("page.pageNo=2", "page.pageSize=20", "page.total=45")));

        Date created = new Date(1300000000000L);
        Map<String, Object> row = new HashMap<String, Object>();
        row.put("questionId", "q1");
        row.put("createTime", created);
        Map<String, Object> page = new HashMap<String, Object>();
        page.put("pageNo", 2);
        page.put("pageSize", 20);
        page.put("total", 45);
        page.put("rows", Collections.singletonList(row));

        Page<Question> got = ServiceJsonUtil.toObject(StubServer.GSON.toJson(page), index.getGenericReturnType());
        Question q = got.getRows().get(0);
        assertEquals("q1", q.getQuestionId());
        assertEquals(created, q.getCreateTime());
        assertEquals(21, got.getFirst());
        assertTrue(got.isHasNext());
        got.setPageNo(3);
        assertFalse(got.isHasNext());
    }
}
