package com.cm;

public final class R {
    public static final class drawable {
        public static final int close=0x7f020010;
        public static final int free_coins_bg=0x7f020014;
        public static final int ic_launcher=0x7f02001a;
    }
    public static final class id {
        public static final int btn_free_coins_ok=0x7f090009;
        public static final int menu_settings=0x7f090094;
        public static final int img_ad=0x7f09003d;
        public static final int button1=0x7f090000;
        public static final int dc_rl_bg=0x7f090007;
        public static final int rl_ad=0x7f09003c;
        public static final int dc_rl_main=0x7f090006;
        public static final int txt_free_coins=0x7f090008;
        public static final int rl_main=0x7f09003b;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int show_ad=0x7f03000a;
        public static final int daily_coins=0x7f030002;
    }
    public static final class menu {
        public static final int activity_main=0x7f080000;
    }
    public static final class string {
        public static final int hello_world=0x7f060001;
        public static final int app_name=0x7f060000;
        public static final int menu_settings=0x7f060002;
    }
    public static final class style {

        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
    }
}
