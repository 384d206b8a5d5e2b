package com.galmetra.android.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.galmetra.android.base.CommonDBUtil;
import com.galmetra.android.common.db.DatabaseUtil;
import com.galmetra.android.common.db.SqlBuilder;
import com.galmetra.android.ems.domain.EmsExamination;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The annotation-driven SQLite layer: schema from the entity classes, save, replace and read back. */
@RunWith(RobolectricTestRunner.class)
public class CommonDBUtilTest {

    @After
    public void close() {
        CommonDBUtil.closeDatabase();
    }

    @Test
    public void examinationIsReplacedByIdAndReadBackWithItsTypes() {
        EmsExamination exam = new EmsExamination();
        exam.setId("e1");
        exam.setUserId("u0001");
        exam.setName("安全考试");
        exam.setStartTime(new Date(1300000000000L));
        exam.setUseRawScore(true);
        exam.setPassRate(60.5f);
        exam.setRemainJoinCount(-1);
        CommonDBUtil.saveOrReplace(exam);
        exam.setName("安全's考试");
        CommonDBUtil.saveOrReplace(exam);

        List<EmsExamination> rows = CommonDBUtil.getEntities("SELECT * FROM ems_examination WHERE user_id = ?",
                new String[] { "u0001" }, EmsExamination.class);
        assertEquals(1, rows.size());
        EmsExamination back = rows.get(0);
        assertEquals("安全's考试", back.getName());
        assertEquals(new Date(1300000000000L), back.getStartTime());
        assertEquals(Boolean.TRUE, back.getUseRawScore());
        assertEquals(60.5f, back.getPassRate(), 0f);
        assertEquals(-1, back.getRemainJoinCount());
        assertNull(back.getEndTime());

        // checking the schema again on existing tables must not re-add known columns
        DatabaseUtil.updateSchema(CommonDBUtil.getDatabase(), CommonDBUtil.getEntityClasses());

        SqlBuilder sql = new SqlBuilder("SELECT COUNT(*) FROM ems_examination WHERE name IN (");
        sql.appendParameters(Arrays.asList("安全's考试", "其他")).append(")");
        Integer count = CommonDBUtil.getPrimitiveUniqueResult(sql.getSql(), null, Integer.class);
        assertEquals(Integer.valueOf(1), count);
    }
}
