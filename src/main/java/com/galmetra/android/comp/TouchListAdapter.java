package com.galmetra.android.comp;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galmetra.android.R;
import com.galmetra.android.base.Page;
import com.galmetra.service.util.ServiceAsync;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.ListLoadTask;
import unnamed.TouchListLoadMoreClickListener;
import unnamed.TouchListRefreshStateListener;
import unnamed.TouchListAdapterHandler;

/**
 * 可刷新的列表的抽象类 提供自动加载更多,刷新控制.
 * 
 * 使用时,需要提供{@link #updateMainView(Message)} {@link #loadData(boolean)} {@link #chechConstraint()}
 * 
 * @param <T>
 *            集合的泛型
 * 
 * 
 */
public abstract class TouchListAdapter<T> extends BaseAdapter
{

    /**
     * 页面Task的限制条件:符合加载要求
     */
    public static final int CONSTRAINT_MEET = 2;

    /**
     * 页面Task的限制条件:不满足要求
     */
    public static final int CONDITION_UNMEET = 3;
    /**
     * ListView 更新数据.
     */
    public static final int RELOAD = 1;

    /**
     * ListView 分页加载更多.
     */
    public static final int UNRELOAD = 0;

    /**
     * 当前页.
     */
    protected int currentPage = 0;

    /** 列表显示的ListView. */
    public TouchListView listView;

    /**
     * 数据实体集合.
     */
    public List<T> contents;

    /**
     * ListView容器界面的Activity.
     */
    public Activity activity;

    /**
     * ListView容器,mainActivity的视图.
     */
    protected View mainView;

    /**
     * 列表item总个数.
     */
    protected long totalCount = 0;

    /**
     * 页容量.
     */
    protected int pageSize = 20;

    /** The handler. 更新数据的Handler. */
    public Handler handler;

    /** ListView的footerView. */
    protected View footerView;

    /**
     * 构造.
     * 
     * @param activity
     *            the activity
     * @param mainView
     *            the main view
     * @param listViewId
     *            the list view id
     */
    public TouchListAdapter(Activity activity, View mainView, int listViewId)
    {
        // listViewId must name a TouchListView inside mainView; the footer is added as
        // non-selectable and reacts through its own click listener.
        super();
        this.activity = activity;
        this.mainView = mainView;
        this.contents = new ArrayList<T>();
        this.listView = (TouchListView) this.mainView.findViewById(listViewId);
        this.footerView = activity.getLayoutInflater().inflate(R.layout.comp_touch_list_footer, null);
        this.footerView.setOnClickListener(new TouchListLoadMoreClickListener(this));
        this.listView.addFooterView(this.footerView, null, false);
        this.listView.setOnStateChangeListener(new TouchListRefreshStateListener(this));
        this.handler = new TouchListAdapterHandler(this);
    }

    /**
     * 更新数据,包括首页和加载更多.
     * 
     * @param isUpdate
     *            是否是首页(等同于刷新)
     */
    public void updateData(final boolean isUpdate)
    {
        if (isUpdate)
        {
            // On refresh the header shows the REFRESH state and the footer is removed until
            // updateListView finds a next page.
            this.listView.updateCurrentState(TouchListView.TouchState.REFRESH, 0.0f);
            if (this.listView.getFooterViewsCount() > 0)
            {
                this.listView.removeFooterView(this.footerView);
            }
        }
        ServiceAsync.execute(new ListLoadTask(this, isUpdate));
    }

    /**
     * 隐藏header和footer.
     */
    public void hideListHeaderAndFooter()
    {
        this.listView.updateCurrentState(TouchListView.TouchState.DONE, 0.0f);
        if (this.listView.getFooterViewsCount() > 0)
        {
            this.listView.removeFooterView(this.footerView);
        }
    }

    /**
     * 加载完毕列表数据之后,将拿到的数据展示在列表里
     * 
     * @param msg
     *            the msg
     */
    public void updateListContent(Message msg)
    {
        // Only messages whose arg1 is CONSTRAINT_MEET and whose obj is non-null change the list.
        // obj must be a Page<T>, and msg.what chooses between RELOAD and appending.
        if (msg.arg1 == TouchListAdapter.CONSTRAINT_MEET)
        {
            // message不为空,且符合限制条件的
            if (msg.obj != null) {
                // 显示数据
                this.updateListModel((Page<T>) msg.obj, msg.what);
            }
        }
    }

    /**
     * 更新contents的值，重新加载数据，刷新listview视图.
     * 
     * @param page
     *            the page
     * @param what
     *            the what
     */
    protected void updateListModel(Page<T> page, int what)
    {
        // Page number and total are taken even when the rows are null.
        this.currentPage = page.getPageNo(); // 拿到当前页
        this.totalCount = page.getTotal(); // 拿到当前能够显示的总记录数
        // RELOAD replaces the contents; any other value appends, e.g. 20 existing rows plus a page
        // of 20 gives 40.
        if (what == TouchListAdapter.RELOAD)
        {
            this.contents.clear();
        }
        List<T> tmpList = page.getRows();
        if (tmpList != null)
        {
            this.contents.addAll(tmpList);
        }
        this.notifyDataSetChanged();
    }

    /**
     * 刷新footer所显示的文字,刷新刷新按钮的时间,根据是否有下一页显示或隐藏footer
     */
    public void updateListView()
    {
        // The footer must be a TextView.
        Resources res = this.footerView.getResources();
        ((TextView) this.footerView).setText(res.getString(R.string.comp_load_more));
        this.listView.updateCurrentState(TouchListView.TouchState.DONE, new Date());
        // A Page is rebuilt from pageSize, total and current page only to ask whether another page
        // follows.
        Page<T> tmp = new Page<T>(this.pageSize);
        tmp.setTotal(this.totalCount);
        tmp.setPageNo(this.currentPage);
        if (tmp.isHasNext())
        {
            // The count check keeps the footer from being added twice.
            if (this.listView.getFooterViewsCount() == 0)
            {
                // 如果可以增加更多,就确保footer可见
                this.listView.addFooterView(this.footerView);
            }
        }
        else
        {
            this.listView.removeFooterView(this.footerView);
        }
    }

    /**
     * 返回分页封装对象.
     * 
     * @param isUpdate
     *            the is update
     * @return the data page
     */
    protected Page<T> getDataPage(boolean isUpdate)
    {
        // A refresh gets a fresh Page; load-more asks for the next page, e.g. currentPage 3
        // requests page 4 with the last known total.
        Page<T> tmpPage = new Page<T>(this.pageSize);
        if (!isUpdate)
        {
            tmpPage.setTotal(this.totalCount);
            tmpPage.setPageNo(currentPage + 1);
        }
        return tmpPage;
    }

    /**
     * 加载列表数据.<br>
     * <br>
     * 如果不为第一页,需要自行获取下一页的page,
     * 
     * @param isUpdate
     *            the is update
     * @return the object
     */
    public abstract Object loadData(boolean isUpdate);

    /**
     * 更新main activivty的回调,用上面的handler来更新mainactivity的数据.
     * 
     * @param msg
     *            the msg
     */
    public abstract void updateMainView(Message msg);

    /**
     * 当前页面可能没有满足加载条件而进行的特殊情况处理.
     * 
     * @return 需要明确其中有值时才能return {@link #CONSTRAINT_MEET},否则,默认的不刷新页面
     */
    public abstract int chechConstraint();

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public int getCount()
    {
        // The footer is not counted; the ListView adds it itself.
        return this.contents.size();
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public Object getItem(int position)
    {
        return this.contents.get(position);
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public long getItemId(int position)
    {
        // The position serves as the id, so ids change when rows are inserted or cleared.
        return position;
    }

    /**
     * Gets the contents.
     * 
     * @return the contents
     */
    public List<T> getContents()
    {
        return this.contents;
    }

    /**
     * Sets the contents.
     * 
     * @param contents
     *            the new contents
     */
    public void setContents(List<T> contents)
    {
        // Replaces the list reference without notifying the ListView.
        this.contents = contents;
    }

    /**
     * Gets the activity.
     * 
     * @return the activity
     */
    public Activity getActivity()
    {
        return this.activity;
    }

    /**
     * Sets the activity.
     * 
     * @param activity
     *            the new activity
     */
    public void setActivity(Activity activity)
    {
        this.activity = activity;
    }

    /**
     * Gets the main view.
     * 
     * @return the main view
     */
    public View getMainView()
    {
        return this.mainView;
    }

    /**
     * Sets the main view.
     * 
     * @param mainView
     *            the new main view
     */
    public void setMainView(View mainView)
    {
        this.mainView = mainView;
    }

    /**
     * Gets the total count.
     * 
     * @return the total count
     */
    public long getTotalCount()
    {
        return this.totalCount;
    }

    /**
     * Sets the total count.
     * 
     * @param totalCount
     *            the new total count
     */
    public void setTotalCount(long totalCount)
    {
        this.totalCount = totalCount;
    }

    /**
     * Gets the current page.
     * 
     * @return the current page
     */
    public int getCurrentPage()
    {
        return this.currentPage;
    }

    /**
     * Sets the current page.
     * 
     * @param currentPage
     *            the new current page
     */
    public void setCurrentPage(int currentPage)
    {
        this.currentPage = currentPage;
    }

    /**
     * Gets the page size.
     * 
     * @return the page size
     */
    public int getPageSize()
    {
        return this.pageSize;
    }

    /**
     * Sets the page size.
     * 
     * @param pageSize
     *            the new page size
     */
    public void setPageSize(int pageSize)
    {
        // Takes effect on the next getDataPage and the next has-next check.
        this.pageSize = pageSize;
    }

    /**
     * Gets the footer view.
     * 
     * @return the footer view
     */
    public View getFooterView()
    {
        return this.footerView;
    }

    /**
     * Sets the footer view.
     * 
     * @param footerView
     *            the new footer view
     */
    public void setFooterView(View footerView)
    {
        // The new footer is neither attached to the list nor given the load-more listener; later
        // add and remove calls use it.
        this.footerView = footerView;
    }

}
