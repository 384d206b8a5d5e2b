package com.galmetra.android.ems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.galmetra.android.R;
import com.galmetra.android.base.CommonDBUtil;
import com.galmetra.android.comp.ImageZoomView;
import com.galmetra.stubs.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The old paper of a finished exam with the right answers; a question's picture large, zoomed. */
@RunWith(RobolectricTestRunner.class)
public class EmsReviewTest {

    @Test
    public void oldPaperShowsAnswersRightAnswersAndMarks() throws Exception {
        Device d = EmsTestSupport.toExamList("student");
        d.run("tap index_ems");
        // Position 2 is the passed company-rules exam, the one whose old paper opens.
        d.run("item ems_exam_list 2");
        String s = d.run("tap old_btn");
        EmsQuestionActivity q = (EmsQuestionActivity) d.current();
        assertTrue(s, s.contains("考试分数：20.0 分") && s.contains("员工每年享有的带薪年假最少为几天？"));
        // Saving is off when reviewing an old paper.
        assertFalse(d.find("savebtton").isEnabled());
        // the user's choice (B) and the right answer with its analysis
        assertEquals(Integer.valueOf(1), EmsQuestionActivity.getSelectedView(q).getTag());
        assertEquals("B", ((TextView) d.find("answer_content")).getText().toString());
        assertEquals("按制度最少5天。", ((TextView) d.find("analyze")).getText().toString());
        s = d.run("tap nextbtn");
        // The second question was answered right, so the answer field shows the "right" text
        // instead of a letter.
        assertEquals(q.getString(R.string.ems_question_right), ((TextView) d.find("answer_content")).getText().toString());
        // the card marks both answers right
        s = d.run("tap questionsheel");
        assertTrue(s, s.contains("[0] 1") && s.contains("[1] 2"));
        // The card's items are each question's passed flag.
        assertEquals(Boolean.TRUE, EmsQuestionActivity.getAdapter(q).getItem(0));
        assertEquals(Boolean.TRUE, EmsQuestionActivity.getAdapter(q).getItem(1));
        // a wrong answer shows no mark, also in a row reused from a right one
        CommonDBUtil.getDatabase().execSQL("UPDATE ems_question SET passed = 0 WHERE paper_id = ? AND show_order = 2",
                new Object[] {EmsQuestionActivity.getPaper(q).getId()});
        // refresh rereads the questions, so the changed flag is seen.
        EmsQuestionActivity.getAdapter(q).refresh();
        View row = EmsQuestionActivity.getAdapter(q).getView(0, null, null);
        assertNotNull(((ImageView) row.findViewById(R.id.ems_question_status_icon)).getDrawable());
        EmsQuestionActivity.getAdapter(q).getView(1, row, null);
        assertNull(((ImageView) row.findViewById(R.id.ems_question_status_icon)).getDrawable());
    }

    @Test
    public void questionPictureOpensLargeAndZooms() throws Exception {
        Device d = EmsTestSupport.toExamList("student");
        d.run("tap index_ems");
        d.run("item ems_exam_list 3");
        d.run("tap exam_btn");
        // "fire" is the picture in the question; tapping it opens the large view.
        d.run("tap fire");
        assertEquals(EmsImageViewActivity.class, d.current().getClass());
        ImageZoomView image = (ImageZoomView) d.find("ems_indeximageview_img");
        assertNotNull("picture downloaded and shown", image.getImage());
        // The seed picture is 16 pixels wide.
        assertEquals(16, image.getImage().getWidth());
        ZoomControls zoom = (ZoomControls) d.find("ems_indeximageview_zoomcontrols");
        View zoomOut = zoom.getChildAt(0), zoomIn = zoom.getChildAt(1);
        zoomIn.performClick();
        zoomIn.performClick();
        // Two zoom-ins reach 3.0 and one zoom-out gives 2.0, so each step is 1.0 from a start of
        // 1.0.
        assertEquals(3.0f, image.getScale(), 0.01f);
        // reload after the local file is gone fetches it again
        java.io.File local = new java.io.File(EmsImageViewActivity.getFilePath((EmsImageViewActivity) d.current()));
        assertTrue(local.delete());
        // Reload downloads the picture again when the local file is gone.
        d.run("tap btn_reload");
        assertTrue("picture fetched again", local.exists());
        zoomOut.performClick();
        assertEquals(2.0f, image.getScale(), 0.01f);
        d.run("tap ems_indeximageview_img");
        // A tap on the picture hides the zoom controls.
        assertEquals(View.GONE, zoom.getVisibility());
        d.run("tap btn_close");
        assertEquals(EmsQuestionActivity.class, d.current().getClass());
    }
}
