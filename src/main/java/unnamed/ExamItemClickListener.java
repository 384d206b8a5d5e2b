/*
 * Item click handler for the examination list that opens the exam index screen for the tapped
 * examination, passed as a JSON string extra named examination.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.galmetra.android.common.util.JsonUtil;
import com.galmetra.android.ems.EmsExamIndexActivity;
import com.galmetra.android.ems.EmsIndexActivity;
import com.galmetra.android.ems.domain.EmsExamination;

public final class ExamItemClickListener implements AdapterView.OnItemClickListener {
    final EmsIndexActivity activity;

    public ExamItemClickListener(EmsIndexActivity indexActivity) {
        this.activity = indexActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // An empty adapter means there is nothing to open, so the click is ignored.
        if (EmsIndexActivity.getAdapter(this.activity).getCount() != 0) {
            Intent intent = new Intent(this.activity, EmsExamIndexActivity.class);
            // The list position is shifted down by one, so position 1 maps to adapter item 0.
            intent.putExtra("examination", JsonUtil.toJson((EmsExamination) EmsIndexActivity.getAdapter(this.activity).getItem(position - 1)));
            this.activity.startActivity(intent);
        }
    }
}
