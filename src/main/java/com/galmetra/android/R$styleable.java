package com.galmetra.android;

public final class R$styleable {
    public static final int Button_disable_drawable_bottom = 11;
    public static final int Button_disable_drawable_left = 8;
    public static final int Button_disable_drawable_right = 10;
    public static final int Button_disable_drawable_top = 9;
    public static final int Button_disable_state_bg = 6;
    public static final int Button_disable_state_color = 7;
    public static final int Button_pressed_drawable_bottom = 5;
    public static final int Button_pressed_drawable_left = 2;
    public static final int Button_pressed_drawable_right = 4;
    public static final int Button_pressed_drawable_top = 3;
    public static final int Button_pressed_state_bg = 0;
    public static final int Button_pressed_state_color = 1;
    public static final int ImageStateButton_disable_src = 1;
    public static final int ImageStateButton_pressed_src = 0;
    public static final int TbcToggleButton_bg_view_id = 0;
    public static final int TbcToggleButton_noremal_backgournd_pressed = 1;
    public static final int TbcToggleButton_toggled_backgournd = 2;
    public static final int TbcToggleButton_toggled_backgournd_pressed = 3;
    public static final int TbcToggleButton_toggled_icon_bottom = 8;
    public static final int TbcToggleButton_toggled_icon_left = 5;
    public static final int TbcToggleButton_toggled_icon_right = 7;
    public static final int TbcToggleButton_toggled_icon_top = 6;
    public static final int TbcToggleButton_toggled_text_color = 4;
    public static final int TbcToggleButton_work_as_normal_button = 9;
    public static final int TextImageButton_pressed_background = 0;
    public static final int[] Button;
    public static final int[] ImageStateButton;
    public static final int[] TbcToggleButton;
    public static final int[] TextImageButton;

    static {
        int[] buttonAttrs = new int[12];
        buttonAttrs[0] = 2130771981;
        buttonAttrs[1] = 2130771982;
        buttonAttrs[2] = 2130771983;
        buttonAttrs[3] = 2130771984;
        buttonAttrs[4] = 2130771985;
        buttonAttrs[5] = 2130771986;
        buttonAttrs[6] = 2130771987;
        buttonAttrs[7] = 2130771988;
        buttonAttrs[8] = 2130771989;
        buttonAttrs[9] = 2130771990;
        buttonAttrs[10] = 2130771991;
        buttonAttrs[11] = 2130771992;
        Button = buttonAttrs;
        ImageStateButton = new int[]{2130771979, 2130771980};
        TbcToggleButton = new int[]{2130771969, 2130771970, 2130771971, 2130771972, 2130771973, 2130771974,
                2130771975, 2130771976, 2130771977, 2130771978};
        TextImageButton = new int[]{2130771968};
    }
}
