package com.galmetra.android.comp;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * 此类拓展了TouchListAdapter,当列表中没有数据时,显示空文字.
 * 
 * 更为适用于没有分页需求的情况,分页可能需要额外的处理.
 * 
 * @param <T>
 *            the generic type
 */
public abstract class TouchListEmptyAdapter<T> extends TouchListAdapter<T>
{

    /** 没有数据时,空文字实际layout的id. */
    private int emptyLayoutId;

    /**
     * 构造.
     * 
     * @param owner
     *            the owner
     * @param rootView
     *            the root view
     * @param listViewId
     *            the list view id
     * @param emptyLayId
     *            the emptyLayId
     */
    public TouchListEmptyAdapter(Activity owner, View rootView, int listViewId, int emptyLayId)
    {
        super(owner, rootView, listViewId);
        this.emptyLayoutId = emptyLayId;
    }

    /**
     * 空数据将只显示文字.
     * 
     * @return the count
     */
    @Override
    public int getCount()
    {
        // An empty list reports one row, so the ListView still calls getView and shows the empty
        // layout.
        if (this.contents.size() == 0)
        {
            return 1; // 暂时简单的返回1 待完善
        }
        return super.getCount();
    }

    /**
     * 空数据时,返回null.
     * 
     * @param position
     *            the position
     * @return the item
     */
    @Override
    public Object getItem(int position)
    {
        if (this.contents.size() == 0)
        {
            // The placeholder row has no item.
            return null;
        }
        return super.getItem(position);
    }

    /**
     * 由于返回null,所以返回1.
     * 
     * @param position
     *            the position
     * @return the item id
     */
    @Override
    public long getItemId(int position)
    {
        if (this.contents.size() == 0)
        {
            // The placeholder row always has id 1.
            return 1; // 暂时简单的返回1
        }
        return super.getItemId(position);
    }

    /**
     * 数据为0时,返回设置的空布局.
     * 
     * @param position
     *            the position
     * @param convertView
     *            the convert view
     * @param parent
     *            the parent
     * @return the view
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View view;
        if (this.contents.size() == 0)
        {
            // Inflated anew on every call, with convertView ignored; with no parent given, the
            // root's XML layout params are not applied.
            view = this.activity.getLayoutInflater().inflate(this.emptyLayoutId, null);
            // Top padding is (list height − 120) / 2, e.g. 600 gives 240. A list shorter than 120,
            // or not yet laid out (height 0, giving −60), gets negative padding.
            view.setPadding(0, (this.listView.getHeight() - 120) / 2, 0, 0);
        }
        else
        {
            // Subclasses only render real items.
            view = this.getItemView(position, convertView, parent);
        }
        return view;
    }

    /**
     * Gets the item view.
     * 
     * @param position
     *            the position
     * @param convertView
     *            the convert view
     * @param parent
     *            the parent
     * @return the item view
     */
    protected abstract View getItemView(int position, View convertView, ViewGroup parent);

    /*
     * (non-Javadoc)
     * 
     * @see com.galmetra.android.comp.TouchListAdapter#chechConstraint()
     */
    @Override
    public int chechConstraint()
    {
        // The constraint is always met, so every loaded page is shown.
        return TouchListAdapter.CONSTRAINT_MEET;
    }
}
