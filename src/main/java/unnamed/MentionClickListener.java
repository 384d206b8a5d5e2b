/*
 * Click handler that starts a mention in the content field. It focuses the field, appends "@:",
 * opens the soft keyboard on it and places the cursor between the two appended characters.
 */
package unnamed;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.galmetra.android.R;
import com.galmetra.android.wb.WbNewContentActivity;

public final class MentionClickListener
        implements android.view.View.OnClickListener
{
    public MentionClickListener(WbNewContentActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        EditText edittext = (EditText)this.activity.getContentView().findViewById(R.id.wbContent);
        // Focus has to come first because showSoftInput needs a focused view to attach the
        // keyboard to.
        edittext.requestFocus();
        edittext.append("@:");
        ((InputMethodManager)view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(edittext, 0);
        Editable editable = edittext.getText();
        // length() - 1 puts the cursor just before the trailing colon. For example, "hi" becomes
        // "hi@:" of length 4, so the cursor lands at index 3, right after the @.
        Selection.setSelection(editable, editable.length() - 1);
    }

    final WbNewContentActivity activity;
}
