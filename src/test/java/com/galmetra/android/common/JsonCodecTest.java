/*
 * Checks the client side of the service protocol. ServiceHandler.getRequestParameters turns a
 * method's arguments plus the ServiceContext parameters into name/value pairs, flattening a Page
 * into dotted names. ServiceJsonUtil.toObject reads a JSON answer into the method's generic return
 * type, dates included. ServiceUtil.storeFile, fetchContentLength and
 * ServiceDownloader.downloadFile fetch files from the shared StubServer or from a raw socket, and
 * report failure by null or -1.
 */
package com.galmetra.android.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.galmetra.android.base.Page;
import com.galmetra.android.qa.ctrl.QaQuestionService;
import com.galmetra.android.qa.domain.Question;
import com.galmetra.service.util.ServiceContext;
import com.galmetra.service.util.ServiceDownloader;
import com.galmetra.service.util.ServiceHandler;
import com.galmetra.service.util.ServiceJsonUtil;
import com.galmetra.service.util.ServiceUtil;
import com.galmetra.stubs.StubServer;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The contract with the server: what the client sends (a Page, a call without arguments) and how it reads answers and files back. */
@RunWith(RobolectricTestRunner.class)
public class JsonCodecTest {

    /**
     * A fresh folder for each test, removed afterwards, holds the downloaded files.
     */
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void pageOfQuestionsTravelsBothWays() throws Exception {
        // Taken by reflection so that the request parameters and the generic return type,
        // Page<Question>, both come from the real service signature.
        Method index = QaQuestionService.class.getMethod("listQuestions", String.class, String.class, Page.class);

        Page<Question> asked = new Page<Question>(20);
        asked.setPageNo(2);
        asked.setTotal(45);
        List<String> sent = new ArrayList<String>();
        for (NameValuePair p : new ServiceHandler(new ServiceContext())
                .getRequestParameters(index, new Object[] { "galmetra", "u0001", asked }).first) {
            sent.add(p.getName() + "=" + p.getValue());
        }
        // containsAll ignores order and the other two arguments; the list itself is the failure
        // message.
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

        // The generic return type tells toObject what to build, so the rows are read back below as
        // Question objects.
        Page<Question> got = ServiceJsonUtil.toObject(StubServer.GSON.toJson(page), index.getGenericReturnType());
        Question q = got.getRows().get(0);
        assertEquals("q1", q.getQuestionId());
        assertEquals(created, q.getCreateTime());
        // 21 is the first row of page 2 at 20 rows a page: (2 − 1) × 20 + 1.
        assertEquals(21, got.getFirst());
        // Page 2 ends at row 40 of 45, so there is a next page; page 3 would end at row 60, past
        // 45, so there is none.
        assertTrue(got.isHasNext());
        got.setPageNo(3);
        assertFalse(got.isHasNext());
    }

    @Test
    public void callWithoutArgumentsSendsTheContextParameters() throws Exception {
        ServiceContext ctx = new ServiceContext();
        ctx.addParameter("corpCode", "galmetra");
        // a proxy passes null, not an empty array, for a method without parameters
        List<NameValuePair> sent = new ServiceHandler(ctx).getRequestParameters(Runnable.class.getMethod("run"), null).first;
        assertEquals("corpCode", sent.get(0).getName());
    }

    @Test
    public void failedFetchesReportFailure() throws Exception {
        StubServer server = StubServer.shared();
        ServiceContext ctx = new ServiceContext();
        // no such file: nothing is kept, and null says so
        assertNull(ServiceUtil.storeFile(server.root() + "/files/none.png", ctx, dir.getRoot() + "/img/none.png"));
        assertFalse(new File(dir.getRoot(), "img/none.png").exists());
        // nothing listens: no length
        assertEquals(-1, ServiceUtil.fetchContentLength("http://127.0.0.1:1/files/none.png", ctx));

        // the connection drops after part of the body: the part is not a downloaded file
        try (ServerSocket drop = new ServerSocket(0)) {
            Thread peer = new Thread(() -> {
                try (Socket s = drop.accept()) {
                    // Consumes the request, up to 4096 bytes, before the response is written.
                    s.getInputStream().read(new byte[4096]);
                    OutputStream out = s.getOutputStream();
                    // The header promises 1000 bytes, but only ten follow.
                    out.write("HTTP/1.1 200 OK\r\nContent-Length: 1000\r\n\r\n0123456789".getBytes(StandardCharsets.US_ASCII));
                    out.flush();
                    // A zero linger time makes the close reset the connection instead of ending it
                    // cleanly, so the client sees a broken transfer and not just a short one.
                    s.setSoLinger(true, 0);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
            peer.start();
            assertNull(ServiceUtil.storeFile("http://127.0.0.1:" + drop.getLocalPort() + "/a.png", ctx, dir.getRoot() + "/a.png"));
            // Waits for the peer before the try block closes the server socket.
            peer.join();
        }
    }

    @Test
    public void downloadWithoutListenerOrKnownEndStoresTheWholeFile() throws Exception {
        StubServer server = StubServer.shared();
        File local = new File(dir.getRoot(), "face.png");
        // Zero for both sizes and a null listener still have to write the whole file, byte for
        // byte as the stub server serves it from stubs/data.
        ServiceDownloader.downloadFile(server.root() + "/files/qa/face.png", new ServiceContext(), local.getPath(), 0, 0, null);
        assertTrue(Arrays.equals(Files.readAllBytes(new File("stubs/data/files/qa/face.png").toPath()), Files.readAllBytes(local.toPath())));
    }
}
