package com.galmetra.android.comp;

import android.view.View;

/**
 * Footer interface.
 */
public interface TouchListFooter
{
    /**
     * 拿到footer.
     * 
     * @return the foot view
     */
    public View getFooterView();

    /**
     * Footer acttioin strated.
     */
    public void onFooterActionStrat();

    /**
     * Footer acttioin ended.
     */
    public void onFooterActionEnd();
}
