package com.calririo.rainsounds;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int alarm=0x7f020000;
        public static final int alarms=0x7f020001;
        public static final int bg=0x7f020002;
        public static final int car=0x7f020003;
        public static final int footer=0x7f020004;
        public static final int forest=0x7f020005;
        public static final int greenhouse=0x7f020006;
        public static final int header=0x7f020007;
        public static final int ic_action_overflow=0x7f020008;
        public static final int ic_launcher=0x7f020009;
        public static final int icon=0x7f02000a;
        public static final int info=0x7f02000b;
        public static final int listback=0x7f02000c;
        public static final int listbg=0x7f02000d;
        public static final int next=0x7f02000e;
        public static final int pauseicon=0x7f02000f;
        public static final int pausetoggle=0x7f020010;
        public static final int play=0x7f020011;
        public static final int playicon=0x7f020012;
        public static final int playtoggle=0x7f020013;
        public static final int progress_horizontal=0x7f020014;
        public static final int rain=0x7f020015;
        public static final int rain_tent=0x7f020016;
        public static final int rainonglass=0x7f020017;
        public static final int scrubber_control_disabled_holo=0x7f020018;
        public static final int scrubber_control_focused_holo=0x7f020019;
        public static final int scrubber_control_normal_holo=0x7f02001a;
        public static final int scrubber_control_pressed_holo=0x7f02001b;
        public static final int scrubber_control_selector_holo=0x7f02001c;
        public static final int scrubber_primary_holo=0x7f02001d;
        public static final int scrubber_progress_horizontal_holo_dark=0x7f02001e;
        public static final int scrubber_secondary_holo=0x7f02001f;
        public static final int scrubber_track_holo_dark=0x7f020020;
        public static final int scrubber_track_holo_light=0x7f020021;
        public static final int seek_thumb=0x7f020022;
        public static final int seek_thumb_normal=0x7f020023;
        public static final int seek_thumb_pressed=0x7f020024;
        public static final int seekback=0x7f020025;
        public static final int seekbar=0x7f020026;
        public static final int seekfront=0x7f020027;
        public static final int splash=0x7f020028;
        public static final int steady=0x7f020029;
        public static final int thunder=0x7f02002a;
        public static final int toggle=0x7f02002b;
        public static final int tree=0x7f02002c;
        public static final int umbrella=0x7f02002d;
        public static final int window=0x7f02002e;
    }
    public static final class id {
        public static final int ImageView01=0x7f080007;
        public static final int icon=0x7f080000;
        public static final int imageView1=0x7f080002;
        public static final int infoButt=0x7f080009;
        public static final int listview=0x7f08000a;
        public static final int ltv=0x7f080001;
        public static final int relativeLayout1=0x7f080006;
        public static final int seekBar1=0x7f080004;
        public static final int soundname=0x7f080008;
        public static final int timer=0x7f080003;
        public static final int toggle=0x7f080005;
        public static final int tv=0x7f08000b;
    }
    public static final class layout {
        public static final int list_item=0x7f030000;
        public static final int main=0x7f030001;
        public static final int play=0x7f030002;
        public static final int soundlist=0x7f030003;
        public static final int splash=0x7f030004;
        public static final int testitem=0x7f030005;
    }
    public static final class raw {
        public static final int car=0x7f050000;
        public static final int forest=0x7f050001;
        public static final int greenhouse=0x7f050002;
        public static final int steady=0x7f050003;
        public static final int tent=0x7f050004;
        public static final int thunder=0x7f050005;
        public static final int tree=0x7f050006;
        public static final int umbrella=0x7f050007;
        public static final int window=0x7f050008;
    }
    public static final class string {
        public static final int app_name=0x7f060001;
        public static final int hello=0x7f060000;
    }
    public static final class style {
        public static final int Scrubber=0x7f070000;
    }
    public static final class xml {
        public static final int sounds=0x7f040000;
    }
}
