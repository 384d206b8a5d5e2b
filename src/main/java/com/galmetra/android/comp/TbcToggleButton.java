/*
 * Turns a TextView into a two-state button whose background, compound icons and text color switch
 * between a normal set and a toggled set, read from layout attributes in the app namespace or from
 * its styleable. The background can live on another view that is found by id among the ancestors
 * and their subtrees. initBgView resolves that view lazily on first draw or first toggle, takes
 * its background as the normal one and fills in any missing drawables. handleTouch drives the
 * pressed backgrounds and the state flips, then notifyClick calls the stored listener and, for
 * user actions, asks the shared ButtonGroup to switch the other members off, giving radio-like
 * selection.
 */
package com.galmetra.android.comp;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.galmetra.android.R;

import java.util.HashSet;
import java.util.Set;

import unnamed.ToggleButtonTouchListener;

/**
 * 支持图标的可激活按钮，不支持onSaveInstanceState 和 onRestoreInstanceState
 *          支持以下属性的自定义：激活时的文字颜色,激活时的背景色,非激活但按下时的背景色,激活且按下时的背景色,背景改变的View,左侧的图标,上方的图标,右侧的图标,下方的图标 .<br>
 * <br>
 *          提供对一组按钮的管理，只支持包括激活或不激活2种状态的按钮
 * 
 */
public class TbcToggleButton extends TextView
{

    /**
     * 按钮组件
     * 
     */
    private ButtonGroup buttonGroup;

    /**
     * Without attributes bgViewId stays 0, so initBgView uses the button itself, and the toggled
     * color and icons equal the normal ones; the toggled drawables start null and are later filled
     * from the normal background.
     */
    public TbcToggleButton(Context context)
    {
        super(context);
        // 与布局中创建时相同：文字颜色与图标默认不变，背景View在 initBgView 中取得
        this.normalTextColor = this.toggledTextColor = this.getCurrentTextColor();
        this.normalIcons = this.getCompoundDrawables();
        this.toggledIcons = this.normalIcons.clone();
    }

    /**
     * 构造
     * 
     * @param context
     * @param atts
     */
    public TbcToggleButton(Context context, AttributeSet atts)
    {
        super(context, atts);
        // The raw attribute in the app namespace wins; only a missing or zero resource id falls
        // back to the styleable value.
        this.bgViewId = atts.getAttributeResourceValue(
            "http://schemas.android.com/apk/res/com.galmetra.android", "bg_view_id", 0);
        if (this.bgViewId <= 0)
        {
            TypedArray sa = context.obtainStyledAttributes(atts, R.styleable.TbcToggleButton);
            this.bgViewId = sa.getResourceId(R.styleable.TbcToggleButton_bg_view_id, 0);
            sa.recycle();
        }

        // textColor
        this.normalTextColor = this.getCurrentTextColor();

        int textColor = atts.getAttributeResourceValue(
            "http://schemas.android.com/apk/res/com.galmetra.android", "toggled_text_color", 0);
        if (textColor <= 0)
        {
            TypedArray sa = context.obtainStyledAttributes(atts, R.styleable.TbcToggleButton);
            textColor = sa.getResourceId(R.styleable.TbcToggleButton_toggled_text_color, 0);
            sa.recycle();
        }

        // A resource id of 0 means no toggled color was given, so the toggled color stays equal to
        // the normal one.
        if (textColor > 0)
        {
            this.toggledTextColor = this.getResources().getColor(textColor);
        }
        else
        {
            this.toggledTextColor = this.normalTextColor;
        }

        TypedArray styleAtts = context.obtainStyledAttributes(atts, R.styleable.TbcToggleButton);

        // background
        this.toggledBg = this.loadDrawable(atts, styleAtts, "toggled_backgournd",
            R.styleable.TbcToggleButton_toggled_backgournd, null);
        this.normalBgPressed = this.loadDrawable(atts, styleAtts, "noremal_backgournd_pressed",
            R.styleable.TbcToggleButton_noremal_backgournd_pressed, this.toggledBg);
        // normalBg is still null here because it is only read in initBgView, so without this
        // attribute toggledBgPressed stays null until initBgView fills it.
        this.toggledBgPressed = this.loadDrawable(atts, styleAtts, "toggled_backgournd_pressed",
            R.styleable.TbcToggleButton_toggled_backgournd_pressed, this.normalBg);

        // icon
        this.normalIcons = this.getCompoundDrawables();

        // Indexes follow getCompoundDrawables order (left, top, right, bottom); each missing
        // toggled icon falls back to the normal icon at the same index.
        this.toggledIcons = new Drawable[4];
        this.toggledIcons[0] = this.loadDrawable(atts, styleAtts,
            TbcToggleButton.ICON_ATTRS[0],
            R.styleable.TbcToggleButton_toggled_icon_left, this.normalIcons[0]);
        this.toggledIcons[1] = this.loadDrawable(atts, styleAtts,
            TbcToggleButton.ICON_ATTRS[1],
            R.styleable.TbcToggleButton_toggled_icon_top, this.normalIcons[1]);
        this.toggledIcons[2] = this.loadDrawable(atts, styleAtts,
            TbcToggleButton.ICON_ATTRS[2],
            R.styleable.TbcToggleButton_toggled_icon_right, this.normalIcons[2]);
        this.toggledIcons[3] = this.loadDrawable(atts, styleAtts,
            TbcToggleButton.ICON_ATTRS[3],
            R.styleable.TbcToggleButton_toggled_icon_bottom, this.normalIcons[3]);
        styleAtts.recycle();
        //
        this.workAsNormalButton = atts.getAttributeBooleanValue(
            "http://schemas.android.com/apk/res/com.galmetra.android", "work_as_normal_button", false);
        // A true value from the namespaced attribute is kept; false, which is also the result when
        // the attribute is absent, triggers the styleable lookup.
        if (!this.workAsNormalButton)
        {
            TypedArray sa = context.obtainStyledAttributes(atts, R.styleable.TbcToggleButton);
            this.workAsNormalButton = sa.getBoolean(R.styleable.TbcToggleButton_work_as_normal_button, false);
            sa.recycle();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Every event is handed to handleTouch instead of to TextView's own handling, so the
        // listener is reached only through notifyClick.
        return this.handleTouch(event);
    }

    /**
     * 处理点击事件
     */
    public static boolean dispatchTouch(TbcToggleButton toggle, MotionEvent event)
    {
        return toggle.handleTouch(event);
    }

    /**
     * 
     * @param event
     * @return 如果返回 true，后续的事件将不会被处理
     */
    public boolean handleTouch(MotionEvent event)
    {
        // Relies on bgView already being set by initBgView. Always returns true, consuming the
        // whole gesture so that UP reaches this view; events other than DOWN, UP and CANCEL change
        // nothing.
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
            {
                this.updateBackground(true);
                break;
            }

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            {
                // A cancel, or a release outside bgView's bounds, only restores the unpressed
                // background and fires no click.
                if (event.getAction() == MotionEvent.ACTION_CANCEL || this.isCancleClick(event))
                {
                    this.updateBackground(false);
                    break;
                }
                // In normal-button mode the state never flips; the click fires with isFromUser
                // false, so the group is left untouched.
                if (this.workAsNormalButton)
                {
                    this.updateBackground(false);
                    notifyClick(false);
                    break;
                }
                if (this.toggled)
                {
                    // 不允许取消选择
                    if (this.buttonGroup != null && this.buttonGroup.isDeselectBlocked(this))
                    {
                        this.updateBackground(false);
                        break;
                    }

                    // updateToggleView flips the state and applies the matching look, which also
                    // replaces the pressed background set on DOWN.
                    this.updateToggleView();
                    this.notifyClick(true);
                }
                else
                {
                    this.updateToggleView();
                    this.notifyClick(true);
                }

                break;
            }

        }
        return true;
    }

    /**
     * 检测手机是否取消了在按钮上的点击动作
     */
    public boolean isCancleClick(MotionEvent event)
    {
        // Coordinates are compared with bgView's size: with bgView 200 wide, x = 210 or x = -1
        // counts as leaving the button.
        return event.getX() < 0 || event.getX() > this.bgView.getWidth() || event.getY() < 0
            || event.getY() > this.bgView.getHeight();
    }

    /**
     * 载入Drawable
     */
    private Drawable loadDrawable(AttributeSet atts, TypedArray sa, String attKey, int saKey,
        Drawable defaultBg)
    {
        // Lookup order is the namespaced raw attribute, then the styleable value, then defaultBg;
        // a resource id of 0 means absent.
        int drawId = atts.getAttributeResourceValue(
            "http://schemas.android.com/apk/res/com.galmetra.android", attKey, 0);
        if (drawId <= 0)
        {
            drawId = sa.getResourceId(saKey, 0);
        }

        return drawId > 0 ? this.getResources().getDrawable(drawId) : defaultBg;
    }

    /**
     * 激活或者反激活
     * @param isToggled
     * @param isFromUser
     *            为 true 时同时恢复组中其他按钮的状态
     */
    public void toggle(boolean isToggled, boolean isFromUser)
    {
        // Acts only on a real change. initBgView comes first because updateToggleView writes to
        // bgView. toggleOthers calls this with isFromUser false, so switching other buttons off
        // never recurses into the group.
        if (this.toggled != isToggled)
        {
            this.initBgView();
            this.updateToggleView();
            this.notifyClick(isFromUser);
        }
    }

    /**
     * 用户点击的回调函数
     * 
     * @param isFromUser
     */
    private void notifyClick(boolean isFromUser)
    {
        // 通知用户
        if (this.clickListener != null)
        {
            this.clickListener.onClick(this);
        }
        // 恢复其他按钮的状态
        if (isFromUser && !this.workAsNormalButton && this.buttonGroup != null)
        {
            // Only user-originated clicks outside normal-button mode reach the group, which calls
            // toggle(false, false) on every other member.
            this.buttonGroup.toggleOthers(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        // Resolving bgView here rather than in the constructor lets the ancestor walk run once the
        // view is attached and has parents.
        this.initBgView();
        super.onDraw(canvas);
    }

    /**
     * 更新 toggle 状态的视图
     */
    public void updateToggleView()
    {
        // Reads the current state, applies the opposite state's background, icons and text color,
        // then stores the flipped flag; setCompoundDrawablesWithIntrinsicBounds sizes each icon to
        // its intrinsic bounds.
        if (this.toggled)
        {
            this.bgView.setBackgroundDrawable(this.normalBg);
            this.setCompoundDrawablesWithIntrinsicBounds(this.normalIcons[0], this.normalIcons[1],
                this.normalIcons[2], this.normalIcons[3]);

            this.setTextColor(this.normalTextColor);

            this.toggled = false;
        }
        else
        {
            this.bgView.setBackgroundDrawable(this.toggledBg);
            this.setCompoundDrawablesWithIntrinsicBounds(this.toggledIcons[0], this.toggledIcons[1],
                this.toggledIcons[2], this.toggledIcons[3]);

            this.setTextColor(this.toggledTextColor);
            this.toggled = true;
        }
    }

    private void updateBackground(boolean isPressed)
    {
        // Picks one of four drawables from the toggled flag and the pressed flag; for example,
        // toggled and pressed gives toggledBgPressed.
        if (!this.toggled)
        {
            if (!isPressed)
            {
                this.bgView.setBackgroundDrawable(this.normalBg);
            }
            else
            {
                this.bgView.setBackgroundDrawable(this.normalBgPressed);
            }
        }
        else
        {
            if (!isPressed)
            {
                this.bgView.setBackgroundDrawable(this.toggledBg);
            }
            else
            {
                this.bgView.setBackgroundDrawable(this.toggledBgPressed);
            }
        }
    }

    /**
     * 拿到背景View
     */
    private void initBgView()
    {
        // Runs its body once, so normalBg is the background bgView had on the first call.
        if (this.bgView != null)
        {
            return;
        }

        if (this.bgViewId != 0)
        {
            // 逐级向上查找 id 为 bgViewId 的 View
            View tmpParentView = this;
            // Walks from this view upward, and at each ancestor searches that ancestor's whole
            // subtree for bgViewId, so a sibling or cousin can match and not only an ancestor.
            // Reaching a parent that is not a View ends the walk with no match.
            while (this.bgViewId != tmpParentView.getId())
            {
                ViewParent parent = tmpParentView.getParent();
                if (!(parent instanceof View))
                {
                    tmpParentView = null;
                    break;
                }

                tmpParentView = (View) parent;
                View found = tmpParentView.findViewById(this.bgViewId);
                if (found != null)
                {
                    tmpParentView = found;
                    break;
                }
            }

            this.bgView = tmpParentView;

            // An id that cannot be found falls back to the button itself.
            if (this.bgView == null)
            {
                this.bgView = this;
            }

        }
        else
        {
            this.bgView = this;
        }

        // 保存 背景
        this.normalBg = this.bgView.getBackground();

        // 防空
        if (this.toggledBg == null)
        {
            // Fallback chain: toggledBg and toggledBgPressed default to normalBg, and
            // normalBgPressed defaults to toggledBg; with only a plain background set, all four
            // end up as normalBg.
            this.toggledBg = this.normalBg;
        }

        if (this.toggledBgPressed == null)
        {
            this.toggledBgPressed = this.normalBg;
        }

        // Checked after toggledBg was filled, so normalBgPressed ends up no emptier than
        // toggledBg.
        if (this.normalBgPressed == null)
        {
            this.normalBgPressed = this.toggledBg;
        }

        // When the background lives on another view, that view gets a ToggleButtonTouchListener
        // built with this button as its touch listener.
        if (!this.equals(this.bgView))
        {
            this.bgView.setOnTouchListener(new ToggleButtonTouchListener(this));
        }
    }

    @SuppressWarnings("unused")
    public boolean isToggled()
    {
        return toggled;
    }

    @SuppressWarnings("unused")
    public void setToggled(boolean toggled)
    {
        // Only stores the flag; the background, icons and text color are not updated until the
        // next updateToggleView.
        this.toggled = toggled;
    }

    @Override
    public void setOnClickListener(OnClickListener listener)
    {
        // Kept in this class instead of being passed to View, so onClick fires only from
        // notifyClick.
        this.clickListener = listener;
    }

    @Override
    public void setClickable(boolean clickable)
    {
        // Always passes false, whatever the caller asks, so TextView never performs its own
        // clicks.
        super.setClickable(false);
    }

    @SuppressWarnings("unused")
    public Drawable getNormalBg()
    {
        return normalBg;
    }

    @SuppressWarnings("unused")
    public void setNormalBg(Drawable defaultBg)
    {
        this.normalBg = defaultBg;
    }

    @SuppressWarnings("unused")
    public Drawable getNormalBgPressed()
    {
        return normalBgPressed;
    }

    @SuppressWarnings("unused")
    public void setNormalBgPressed(Drawable defaultBgPressed)
    {
        this.normalBgPressed = defaultBgPressed;
    }

    @SuppressWarnings("unused")
    public Drawable[] getNormalIcons()
    {
        return normalIcons;
    }

    @SuppressWarnings("unused")
    public void setNormalIcons(Drawable[] defaultIcons)
    {
        // Stored as given; updateToggleView reads indexes 0 to 3, so the array needs four entries.
        this.normalIcons = defaultIcons;
    }

    @SuppressWarnings("unused")
    public int getNormalTextColor()
    {
        return this.normalTextColor;
    }

    public void setNormalTextColor(int color)
    {
        this.normalTextColor = color;
    }

    @SuppressWarnings("unused")
    public Drawable getToggledBg()
    {
        return toggledBg;
    }

    @SuppressWarnings("unused")
    public void setToggledBg(Drawable toggledBg)
    {
        this.toggledBg = toggledBg;
    }

    @SuppressWarnings("unused")
    public Drawable getToggledBgPressed()
    {
        return this.toggledBgPressed;
    }

    @SuppressWarnings("unused")
    public void setToggledBgPressed(Drawable toggledBgPressed)
    {
        this.toggledBgPressed = toggledBgPressed;
    }

    @SuppressWarnings("unused")
    public Drawable[] getToggledIcons()
    {
        return toggledIcons;
    }

    @SuppressWarnings("unused")
    public void setToggledIcons(Drawable[] toggledIcons)
    {
        // Same four-entry layout as the normal icons, read by updateToggleView.
        this.toggledIcons = toggledIcons;
    }

    @SuppressWarnings("unused")
    public int getToggledTextColor()
    {
        return toggledTextColor;
    }

    @SuppressWarnings("unused")
    public void setToggledTextColor(int toggledTextColor)
    {
        this.toggledTextColor = toggledTextColor;
    }

    @SuppressWarnings("unused")
    public OnClickListener getListener()
    {
        return clickListener;
    }

    @SuppressWarnings("unused")
    public void setListener(OnClickListener listener)
    {
        this.clickListener = listener;
    }

    @SuppressWarnings("unused")
    public ButtonGroup getButtonGroup()
    {
        return buttonGroup;
    }

    public void setButtonGroup(ButtonGroup buttonGroup)
    {
        // Leaves the old group before joining the new one, so this setter keeps a button in at
        // most one group; null just detaches it.
        if (this.buttonGroup != null)
        {
            this.buttonGroup.removeButton(this);
        }
        this.buttonGroup = buttonGroup;
        if (this.buttonGroup != null)
        {
            this.buttonGroup.addButton(this);
        }
    }

    // ////////////////////////////
    private static final String[] ICON_ATTRS = new String[] { "toggled_icon_left",
            "toggled_icon_top", "toggled_icon_right", "toggled_icon_bottom", };

    // 原生：背景View
    private View bgView;

    /**
     * 0 means no background view id, in which case the button itself is the background view.
     */
    private int bgViewId;

    // 原生：激活时的背景色
    private Drawable toggledBg;
    // 原生：激活且按下时的背景色
    private Drawable toggledBgPressed;
    // 原生：非激活时的背景色
    private Drawable normalBg;
    // 原生：非激活但按下时的背景色
    private Drawable normalBgPressed;
    // 图标：4个方位 normal 状态
    private Drawable[] normalIcons;
    // 文字：normal 状态下的颜色
    private int normalTextColor;

    // 图标：4个方位 toggled 状态
    private Drawable[] toggledIcons;
    // 原生：激活时的文字颜色
    private int toggledTextColor;

    // 监听
    private View.OnClickListener clickListener;

    // 是否激活
    private boolean toggled = false;
    // 以普通按钮的方式工作，此情况下将不再进行组内其他按钮的恢复
    private boolean workAsNormalButton = false;

    /**
     * 按钮组管理
     * 
     * 
     */
    public static class ButtonGroup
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
            // Calls toggle(false, false) on each other member; buttons already in the normal state
            // are skipped by toggle's change check, and each switched button still notifies its
            // own listener.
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
            // For example, a group of 3 blocks deselecting a member, a group of 1 does not, and a
            // button outside the group is never blocked.
            return this.buttons.contains(currentButton) && this.buttons.size() > 1;
        }

    }

}
