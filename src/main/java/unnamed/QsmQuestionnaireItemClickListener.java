/*
 * Click handler bound to one list row. It keeps the row position given at construction and, on
 * click, passes the adapter and that position to QsmQuestionnireAdapter.startQuestionnaire.
 */
package unnamed;

import android.view.View;

import com.galmetra.android.qsm.ctrl.QsmQuestionnireAdapter;

public final class QsmQuestionnaireItemClickListener implements View.OnClickListener
{
    final QsmQuestionnireAdapter adapter;
    private final int position;
    
    public QsmQuestionnaireItemClickListener(QsmQuestionnireAdapter adapter, int position)
    {
       this.adapter = adapter;
       this.position = position;
    }

    @Override
    public final void onClick(View v)
    {
        QsmQuestionnireAdapter.startQuestionnaire(adapter, position);
    }
}
