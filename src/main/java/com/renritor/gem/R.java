package com.renritor.gem;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
    }
    public static final class id {
        public static final int back_button=0x7f060000;
    }
    public static final class layout {
        public static final int xtestlayout=0x7f030000;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int icon=0x7f050001;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f040001;
        public static final int Theme_billing_dialog=0x7f040000;
        public static final int mainActivityTheme=0x7f040002;
    }
}
