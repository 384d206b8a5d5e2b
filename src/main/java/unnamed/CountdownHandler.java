/*
 * Drives an exam countdown on the handler's thread. Message 500 takes one second off the
 * activity's remaining time, refreshes the clock view and records the time spent on the paper,
 * then posts itself again a second later. Once time runs out, message 1000 marks the paper
 * force-submitted, submits it and closes the activity.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.galmetra.android.R;
import com.galmetra.android.common.util.CommonUtil;
import com.galmetra.android.ems.EmsQuestionActivity;

import java.util.Date;

/**
 * 考试倒计时，超时后强制提交
 *
 */
public final class CountdownHandler extends Handler {
    final EmsQuestionActivity activity;

    public CountdownHandler(EmsQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 500:
                EmsQuestionActivity.setRemainSeconds(this.activity, EmsQuestionActivity.getRemainSeconds(this.activity) - 1);
                EmsQuestionActivity.refreshTimeView(this.activity);
                // Spent seconds are the limit in minutes times 60 minus the seconds left; e.g. a
                // 30-minute limit with 1790 seconds left gives 10.
                EmsQuestionActivity.getPaper(this.activity).setCostedTime((EmsQuestionActivity.getExamination(this.activity).getMaxCostTime().intValue() * 60) - EmsQuestionActivity.getRemainSeconds(this.activity));
                // At zero or below, 500 is no longer reposted and the forced submit is queued at
                // once, so the tick loop ends here.
                if (EmsQuestionActivity.getRemainSeconds(this.activity) <= 0) {
                    sendEmptyMessage(1000);
                } else {
                    sendEmptyMessageDelayed(500, 1000);
                }
                break;
            case 1000:
                EmsQuestionActivity.getPaper(this.activity).setForceSubmitted(true);
                EmsQuestionActivity.getPaper(this.activity).setSubmitStatus("submit_local");
                EmsQuestionActivity.getPaper(this.activity).setSubmitTime(new Date());
                EmsQuestionActivity.submitExam(this.activity);
                CommonUtil.showMsg(this.activity, R.string.ems_force_submit_for_time);
                this.activity.finish();
                break;
            default:
                break;
        }
    }
}
