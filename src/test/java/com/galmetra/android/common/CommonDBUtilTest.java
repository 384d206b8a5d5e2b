/*
 * Checks the SQLite layer through CommonDBUtil. An entity with a set id is replaced rather than
 * duplicated, and it reads back with its date, boolean, float and negative int intact. An entity
 * without an id, saved twice, stays one row. DatabaseUtil.updateSchema, run on existing tables,
 * neither repeats known columns nor leaves a re-added column's default unset on old rows.
 */
package com.galmetra.android.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.sqlite.SQLiteDatabase;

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
        // Runs after every test, so no database handle from CommonDBUtil carries over into the
        // next one.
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
        // The apostrophe is kept on purpose. The name is later inlined into SQL text by SqlBuilder
        // with no selection arguments, so it has to be quoted correctly to match.
        exam.setName("安全's考试");
        CommonDBUtil.saveOrReplace(exam);

        List<EmsExamination> rows = CommonDBUtil.getEntities("SELECT * FROM ems_examination WHERE user_id = ?",
                new String[] { "u0001" }, EmsExamination.class);
        // Two saves with id e1 leave one row, so saveOrReplace replaces by id.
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
        // Only the first of the two listed names exists, so COUNT(*) is 1.
        Integer count = CommonDBUtil.getPrimitiveUniqueResult(sql.getSql(), null, Integer.class);
        assertEquals(Integer.valueOf(1), count);
    }

    @Test
    public void newEntitySavedTwiceIsOneRow() {
        EmsExamination exam = new EmsExamination();
        exam.setUserId("u0002");
        exam.setName("一");
        // No id is set, yet the second save of the same object has to update the row the first
        // save made.
        CommonDBUtil.saveOrUpdate(exam);
        exam.setName("二");
        CommonDBUtil.saveOrUpdate(exam);
        List<EmsExamination> rows = CommonDBUtil.getEntities("SELECT * FROM ems_examination WHERE user_id = ?",
                new String[] { "u0002" }, EmsExamination.class);
        assertEquals(1, rows.size());
        assertEquals("二", rows.get(0).getName());
    }

    @Test
    public void columnAddedToAnExistingTableKeepsItsDefault() {
        SQLiteDatabase db = CommonDBUtil.getDatabase();
        // a database of an older version, whose table lacks a column that now has a default
        db.execSQL("ALTER TABLE els_course_sco DROP COLUMN vedio_download_size");
        // Dropping the column and its column_metadata record makes the table look like one from an
        // older schema, so updateSchema has to add the column back.
        db.execSQL("DELETE FROM column_metadata WHERE table_name = 'els_course_sco' AND column_name = 'vedio_download_size'");
        db.execSQL("INSERT INTO els_course_sco (id) VALUES ('s1')");
        DatabaseUtil.updateSchema(db, CommonDBUtil.getEntityClasses());
        // Row s1 existed before the column returned and has to read 0, not NULL.
        assertEquals(Integer.valueOf(0), CommonDBUtil.getPrimitiveUniqueResult(
                "SELECT vedio_download_size FROM els_course_sco WHERE id = 's1'", null, Integer.class));
    }
}
