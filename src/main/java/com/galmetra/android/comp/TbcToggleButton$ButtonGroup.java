package com.galmetra.android.comp;

import java.util.HashSet;
import java.util.Set;

/**
 * 按钮组管理
 * 
 * 
 */
public class TbcToggleButton$ButtonGroup
{
    // 组中的按钮
    private Set<TbcToggleButton> buttons = new HashSet<TbcToggleButton>(5);

    /**
     * 增加按钮
     */
    final void addButton(TbcToggleButton button)
    {
        this.buttons.add(button);
    }

    /**
     * 移除按钮
     */
    final void removeButton(TbcToggleButton button)
    {
        this.buttons.remove(button);
    }

    /**
     * 反激活其他按钮
     */
    final void toggleOthers(TbcToggleButton selectedButton)
    {
        for (TbcToggleButton btn : this.buttons)
        {
            if (!btn.equals(selectedButton))
            {
                btn.toggle(false, false);
            }
        }
    }

    /**
     * 判断当前按钮是否不允许取消被选择
     * 
     * @param currentButton
     *            当前要取消选择的按钮
     * @return 按钮在组中且组中有多个按钮时返回 true
     */
    final boolean isDeselectBlocked(TbcToggleButton currentButton)
    {
        return this.buttons.contains(currentButton) && this.buttons.size() > 1;
    }

}
