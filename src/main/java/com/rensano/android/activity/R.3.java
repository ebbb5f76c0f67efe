package com.rensano.android.activity;

public final class R {

	public static final class string {
		public static final int user_reply=0x7f0c029b;
		public static final int user_report=0x7f0c029c;
		public static final int user_sex=0x7f0c029d;
		public static final int user_sign=0x7f0c029e;
		public static final int user_sign_text=0x7f0c029f;
		public static final int user_terms_suffix=0x7f0c02a0;
		public static final int userauth=0x7f0c02a1;
		public static final int userhead_select_head_camera_text=0x7f0c02a2;
		public static final int userhead_select_head_cancle_text=0x7f0c02a3;
		public static final int userhead_select_head_local_text=0x7f0c02a4;
		public static final int vip=0x7f0c02a5;
		public static final int vip_bottom_tv=0x7f0c02a6;
		public static final int vip_info_get_gift=0x7f0c02a7;
		public static final int vip_info_growth_value=0x7f0c02a8;
		public static final int vip_info_max_level=0x7f0c02a9;
		public static final int vip_info_un_vip_tv1=0x7f0c02aa;
		public static final int vip_place_item_price=0x7f0c02ab;
		public static final int vip_place_receive=0x7f0c02ac;
		public static final int vip_place_vip_extreme=0x7f0c02ad;
		public static final int vip_place_vip_general=0x7f0c02ae;
		public static final int vip_place_vip_type=0x7f0c02af;
		public static final int vip_privilege=0x7f0c02b0;
		public static final int vip_privilege_info=0x7f0c02b1;
		public static final int vip_privilege_more=0x7f0c02b2;
		public static final int vip_support=0x7f0c02b3;
		public static final int vip_unNoble_open=0x7f0c02b4;
		public static final int vip_unNoble_tips=0x7f0c02b5;
		public static final int vip_xz_pay_text=0x7f0c02b6;
		public static final int vipmarket_continue=0x7f0c02b7;
		public static final int vipmarket_continue_success=0x7f0c02b8;
		public static final int vipmarket_giftpackage_get_not_common=0x7f0c02b9;
		public static final int vipmarket_giftpackage_get_not_super=0x7f0c02ba;
		public static final int vipmarket_giftpackage_get_null=0x7f0c02bb;
		public static final int vipmarket_giftpackage_get_success=0x7f0c02bc;
		public static final int vipmarket_indentifer_str=0x7f0c02bd;
		public static final int vipmarket_intro=0x7f0c02be;
		public static final int vipmarket_open_success=0x7f0c02bf;
		public static final int vipmarket_openservice=0x7f0c02c0;
		public static final int vipmarket_price_pt_six=0x7f0c02c1;
		public static final int vipmarket_price_pt_twelve=0x7f0c02c2;
		public static final int vipmarket_price_super_six=0x7f0c02c3;
		public static final int vipmarket_price_super_twelve=0x7f0c02c4;
		public static final int vipmarket_pt_intro_str=0x7f0c02c5;
		public static final int vipmarket_pt_package_content=0x7f0c02c6;
		public static final int vipmarket_pt_vip=0x7f0c02c7;
		public static final int vipmarket_super_intro_str=0x7f0c02c8;
		public static final int vipmarket_super_package_content=0x7f0c02c9;
		public static final int vipmarket_super_vip=0x7f0c02ca;
		public static final int vipmarket_title=0x7f0c02cb;
		public static final int vipmarket_upgrade=0x7f0c02cc;
		public static final int vipmarket_upgrade_success=0x7f0c02cd;
		public static final int vipmarket_vip_open_pt_vip=0x7f0c02ce;
		public static final int vipmarket_vip_open_super_vip=0x7f0c02cf;
		public static final int vipmarket_vip_open_time=0x7f0c02d0;
		public static final int vipmarket_vip_open_time_long=0x7f0c02d1;
		public static final int vipmarket_vip_open_time_short=0x7f0c02d2;
		public static final int warn_lougout=0x7f0c02d3;
		public static final int wchat_pay_cancel_hit=0x7f0c02d4;
		public static final int wchat_pay_fail_hit=0x7f0c02d5;
		public static final int wchat_pay_success_hit=0x7f0c02d6;
		public static final int wish=0x7f0c02d7;
		public static final int wish_btn_detail=0x7f0c02d8;
		public static final int wish_faild=0x7f0c02d9;
		public static final int wishcount=0x7f0c02da;
		public static final int withdarw_details=0x7f0c02db;
		public static final int withdarw_hint=0x7f0c02dc;
		public static final int withdraw_cash_all_money=0x7f0c02dd;
		public static final int withdraw_cash_bankname=0x7f0c02de;
		public static final int withdraw_cash_btn_text=0x7f0c02df;
		public static final int withdraw_cash_hint=0x7f0c02e0;
		public static final int withdraw_cash_hint_msg=0x7f0c02e1;
		public static final int withdraw_cash_hint_text=0x7f0c02e2;
		public static final int withdraw_cash_money=0x7f0c02e3;
		public static final int withdraw_cash_success_hint_text=0x7f0c02e4;
		public static final int x=0x7f0c02e5;
		public static final int xblogintitle=0x7f0c02e6;
		public static final int xbusername=0x7f0c02e7;
		public static final int xiubapwd_hit=0x7f0c02e8;
		public static final int xiubi=0x7f0c02e9;
		public static final int xiubi_xiuzuan=0x7f0c02ea;
		public static final int xlistview_footer_hint_normal=0x7f0c02eb;
		public static final int xlistview_footer_hint_ready=0x7f0c02ec;
		public static final int xlistview_header_hint_loading=0x7f0c02ed;
		public static final int xlistview_header_hint_normal=0x7f0c02ee;
		public static final int xlistview_header_hint_ready=0x7f0c02ef;
		public static final int xlistview_header_last_time=0x7f0c02f0;
		public static final int xsearch_loading=0x7f0c02f1;
		public static final int xz_pay_text=0x7f0c02f2;
		public static final int yearparty_dialog_btn=0x7f0c02f3;
		public static final int yearparty_dialog_web=0x7f0c02f4;
		public static final int zhang=0x7f0c02f5;
    }
	
	public static final class raw
    {
        public static final int music_bet_win=0x7f050000;
        public static final int music_get_xiuzuan=0x7f050001;
        public static final int splash=0x7f050002;
    }
	
}
