/*
 * Drawable resource identifiers kept as named int constants, so code can refer to drawables by
 * these names. They are static final primitives, so Java copies each value into every class that
 * reads it at compile time, and a change here takes effect only after those classes are
 * recompiled. If a value stops matching the id the app's resources assign to that drawable,
 * lookups by it return another drawable or fail.
 */
package com.ixnelio.framework;

public final class DrawableIds {
	public static final int ic_pulltorefresh_arrow = 0x7F020082;
	public static final int lib_btn_back = 0x7F020094;
	public static final int lib_btn_back_active = 0x7F020095;
	public static final int lib_btn_back_disable = 0x7F020096;
	public static final int lib_btn_default_holo_light = 0x7F020097;
	public static final int lib_btn_forward = 0x7F020098;
	public static final int lib_btn_forward_active = 0x7F020099;
	public static final int lib_btn_forward_disable = 0x7F02009A;
	public static final int lib_btn_quit = 0x7F02009B;
	public static final int lib_btn_quit_active = 0x7F02009C;
	public static final int lib_btn_refresh = 0x7F02009D;
	public static final int lib_btn_refresh_active = 0x7F02009E;
	public static final int lib_btn_share = 0x7F02009F;
	public static final int lib_btn_share_active = 0x7F0200A0;
	public static final int lib_defaultshadow = 0x7F0200A1;
	public static final int lib_defaultshadowright = 0x7F0200A2;
	public static final int lib_line = 0x7F0200A3;
	public static final int lib_line_dashed = 0x7F0200A4;
	public static final int lib_page_control = 0x7F0200A5;
	public static final int lib_page_control_active = 0x7F0200A6;
	public static final int lib_web_btn_back_bg = 0x7F0200A8;
	public static final int lib_web_btn_forward_bg = 0x7F0200A9;
	public static final int lib_web_btn_quit_bg = 0x7F0200AA;
	public static final int lib_web_btn_refresh_bg = 0x7F0200AB;
	public static final int lib_web_btn_share_bg = 0x7F0200AC;
	/**
	 * Listed after the _bg entries, although its value falls between lib_page_control_active and
	 * lib_web_btn_back_bg; the order of declarations in this class has no effect.
	 */
	public static final int lib_web_bottom_bar = 0x7F0200A7;
	public static final int progress_horizontal = 0x7F0200E2;
	public static final int btn_default_normal_holo_light = 0x7F020025;
	public static final int btn_default_pressed_holo_light = 0x7F020026;
	public static final int btn_default_focused_holo_light = 0x7F020024;
	public static final int btn_default_disabled_holo_light = 0x7F020023;
	public static final int btn_default_disabled_focused_holo_light = 0x7F020022;
}
