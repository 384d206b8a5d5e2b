/*
 * Hosts the Q&A start screen: a search box, a new-question button, and three toggle tabs that
 * share one ButtonGroup over the QaIndexQuestion, QaIndexTopic and QaIndexHome parts. The question
 * part is built in onCreate, set as the list adapter and refreshed at once. The topic and home
 * parts are not built here; listener code stores them later through the static setters, and
 * getters let that code reach the root view and the parts. Returning to the screen reloads the
 * home part only while its tab is toggled.
 */
package com.galmetra.android.qa;

import com.galmetra.android.R;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galmetra.android.base.BaseActivity;
import com.galmetra.android.comp.TbcToggleButton;
import com.galmetra.android.comp.TouchListView;
import com.galmetra.android.qa.ctrl.QaIndexHome;
import com.galmetra.android.qa.ctrl.QaIndexQuestion;
import com.galmetra.android.qa.ctrl.QaIndexTopic;

import unnamed.BackToIndexClickListener;
import unnamed.NewQuestionClickListener;
import unnamed.SearchEditorActionListener;
import unnamed.SearchTextWatcher;
import unnamed.ClearSearchClickListener;
import unnamed.ToggleHeaderClickListener;
import unnamed.HomeTabClickListener;
import unnamed.TopicTabClickListener;

public class QaIndexActivity extends BaseActivity
{
    /**
     * The inflated root is kept so the parts and listeners can look up views in it.
     */
    private View rootView;
    
    private QaIndexQuestion questionPart;
    /**
     * Null until set through setTopicPart or setHomePart; onCreate assigns only questionPart.
     */
    private QaIndexTopic topicPart;
    private QaIndexHome homePart;


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        rootView = getLayoutInflater().inflate(R.layout.qa_index, null);
        setContentView(rootView);

        View editBtn = findViewById(R.id.qa_tab_cmp_btnEdit);
        editBtn.setOnClickListener(new NewQuestionClickListener(this));
        
        TextView txtSearch = getViewById(R.id.qa_txt_search);
        txtSearch.setOnEditorActionListener(new SearchEditorActionListener(this, txtSearch));
        txtSearch.addTextChangedListener(new SearchTextWatcher(this));
        View btnClear = findViewById(R.id.qa_btnClearSearch);
        btnClear.setOnClickListener(new ClearSearchClickListener(this));
        // Same view as txtSearch, fetched again as an EditText to turn on select-all when it gains
        // focus.
        EditText etSearch = getViewById(R.id.qa_txt_search);
        etSearch.setSelectAllOnFocus(true);
        
        TouchListView listView = getViewById(R.id.qa_stack_view);
        // The question part is the list's adapter and starts loading at once with a refresh.
        questionPart = new QaIndexQuestion(this, rootView, R.id.qa_stack_view);
        listView.setAdapter(questionPart);
        questionPart.updateData(true);

        initHomeBtn(this, R.id.component_qa_index_btnHome);

        TbcToggleButton.ButtonGroup btnGroup = new TbcToggleButton.ButtonGroup();
        TbcToggleButton editToggleBtn = getViewById(R.id.component_qa_index_btnEdit);
        editToggleBtn.setOnClickListener(new ToggleHeaderClickListener(this, editToggleBtn));
        editToggleBtn.setButtonGroup(btnGroup);
        TbcToggleButton homeToggleBtn = getViewById(R.id.component_qa_index_btnByMe);
        homeToggleBtn.setOnClickListener(new HomeTabClickListener(this, homeToggleBtn));
        homeToggleBtn.setButtonGroup(btnGroup);
        TbcToggleButton topicToggleBtn = getViewById(R.id.component_qa_index_btnNew);
        topicToggleBtn.setOnClickListener(new TopicTabClickListener(this, topicToggleBtn));
        topicToggleBtn.setButtonGroup(btnGroup);
        
        // Starts the screen with the edit tab toggled.
        editToggleBtn.toggle(true, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        TbcToggleButton homeToggleBtn = getViewById(R.id.component_qa_index_btnByMe);
        // homePart is only used while its tab is toggled, since until then it may still be null.
        if(homeToggleBtn != null && homeToggleBtn.isToggled())
        {
            homePart.updateData();
        }
    }

    /**
     * Unchecked cast to whatever type the caller assigns to: a wrong type fails at the caller with
     * ClassCastException, and an id not in the layout gives null.
     */
    public <T extends View> T getViewById(int viewId)
    {
        View view = findViewById(viewId);
        return null == view ? null : (T) view;
    }
    
    /**
     * The context is passed on to the listener, which handles the back-to-index click.
     */
    public void initHomeBtn(final Context context, int btnId)
    {
        View homeBtn = findViewById(btnId);
        homeBtn.setOnClickListener(new BackToIndexClickListener(this, context));
    }

    public static View getRootView(QaIndexActivity activity)
    {
        return activity.rootView;
    }

    public static QaIndexQuestion getQuestionPart(QaIndexActivity activity)
    {
        return activity.questionPart;
    }

    public static void setTopicPart(QaIndexActivity activity, QaIndexTopic topicPart) {
        activity.topicPart = topicPart;
    }

    public static QaIndexTopic getTopicPart(QaIndexActivity activity)
    {
        return activity.topicPart;
    }

    public static void setHomePart(QaIndexActivity activity, QaIndexHome homePart) {
        activity.homePart = homePart;
    }

    public static QaIndexHome getHomePart(QaIndexActivity activity)
    {
        return activity.homePart;
    }

}
