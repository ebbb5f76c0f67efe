package com.rensano.android.activity;

/**
 * Generated resource-ID constants.
 */
public final class R {
	   public static final class color {

	        public final static int box_keycolor=0x7f09000e;
	        
	        public final static int bgColor_overlay=0x7f090009;
	        public final static int half_color=0x7f09006a;
	       
	        public final static int update_bottom=0x7f0900ca;
	        public final static int update_content=0x7f0900cb;
	       
	        public final static int singer_color=0x7f0900c1;
	        
	        public final static int top_name_color=0x7f0900c4;
	        public final static int guard_type_desc=0x7f090069;
	        public final static int divider_color=0x7f09004a;
	        public final static int navigation_text_color=0x7f09008e;
	        public final static int gift_send_color=0x7f09005a;
	        public final static int minemoney_text_color=0x7f09007f;
	        public final static int contribute_item_name_color=0x7f090038;
	        public final static int contribute_item_contributecount_color=0x7f090036;
	        public final static int contribute_item_level_bg_color=0x7f090037;
	        public final static int user_info_line=0x7f0900cf;
	        public final static int user_info_dialog_oper_line=0x7f0900ce;
	        public final static int user_info_dialog=0x7f0900cd;
	        public final static int rule_text_color=0x7f0900b3;
	        public final static int charge_diverline_color=0x7f09001a;
	        public final static int charge_background = 0x7f090019;
	        public final static int common_titleBar_title_right_color=0x7f090033;
	        public final static int minefragment_select_head_txt=0x7f09007e;
	      
	        public static final int report_et_stroke=0x7f0900a0;
	        public final static int _7c7c7c=0x7f090001;
	        public final static int attention_item_state_text=0x7f090005;
	        public final static int minemoney_title_color=0x7f090080;
	        public final static int vip_market_explain=0x7f0900d6;
	        public final static int vipmarket_nickName_color = 0x7f0900dc;
	        public final static int vipmarket_continue_bg_color = 0x7f0900da;
	        public final static int vipmarket_continue_bt_uncheck_color=0x7f0900db;
	        public final static int vipmarket_supervip_text_color = 0x7f0900de;
	        public final static int vipmarket_upguard_bg_color = 0x7f0900df;
	        public final static int vipmarket_vip_open_dialog_bg = 0x7f0900e1;
	        public final static int contribution_unline_color=0x7f090039;
	        
	        public final static int report_title=0x7f0900a2;
	        
	        public final static int edit_user_borad=0x7f09004b;
	       
	        public final static int my_car_num_text_color=0x7f09008c;
	        
	        public final static int car_market_buy_car_item_bg = 0x7f090012;
	        public final static int car_market_item_title_color = 0x7f090013;
	        public final static int vipmarket_page_bg=0x7f0900dd;
	        public final static int car_market_tab_color=0x7f090014;
	        public final static int name_color=0x7f09008d;
	        public final static int _ff4e84 = 0x7f090004;
	        
	        public final static int egg_text_color=0x7f09004d;
	        
	        public final static int transparent=0x7f0900c5;
	        public final static int chat_manage_color=0x7f09001d;
	      
	        public final static int chat_nickname_color=0x7f09001e;
	        public final static int chat_noble_nickname_color=0x7f09001f;
	     
	        public final static int chat_gift=0x7f09001c;
		 
	        public final static int fans_attention_num_text_color = 0x7f09004e;
	        public final static int fans_attention_text_color = 0x7f09004f;
	      
	         public final static int new_chat_text_shadow = 0x7f09008f;
	       
	        public final static int msg_time_bg = 0x7f090088;
	        public final static int point_firecrackers=0x7f090096;
	        
	        public final static int day_color = 0x7f09003b;
	        public static final int buy_car_xz_text_color_n = 0x7f09000f;
	        public static final int buy_car_xz_text_color_p = 0x7f090010;
	        public static final int _d04d4d = 0x7f090002;
	        public static final int _dddddd = 0x7f090003;
	        public static final int bg_paseed = 0x7f09000a;
	        public static final int _3f3f3f = 0x7f090000;
	       
	        public final static int hanfu_text_highLight_color = 0x7f09006b;
	       
	        public final static int hanfu_text_nomal_color = 0x7f09006c;
	        public final static int turntable_bottom_color =  0x7f0900c6;
	        public final static int tv_textcolor =  0x7f0900c7;
	        
	        public final static int progress_undownload = 0x7f09009c;
	        public final static int progress_downloading = 0x7f09009b;
	        public final static int progress_downloaded = 0x7f09009a;
	        public static final int backbill_list_bg = 0x7f090006;
	        public static final int backbill_list_textColor = 0x7f090007;
	        public static final int backbill_list_textColorWhite = 0x7f090008;
	        public final static int custom_progress_background = 0x7f09003a;
	        public static final int prepare_btn_enable = 0x7f090097;
	        public static final int prepare_btn_unenable = 0x7f090098;
	        public static final int share_color = 0x7f0900bb;
	        public static final int noble_name_color = 0x7f090091;
	        public static final int fllow_color = 0x7f090050;
	        public static final int unfllow_color = 0x7f0900c9;
	        
	        public static final int new_news_bg = 0x7f090090;
	        public static final int mud_public_chat = 0x7f090089;
	        public static final int clickegg_select_hammer_divider = 0x7f09002d;
	       
	        public static final int pickerview_bg_topbar = 0x7f090094;
	        public static final int pickerview_wheelview_textcolor_divider = 0x7f090095;
	        public static final int bg_toast_red = 0x7f09000c;
	        public static final int user_archives_color = 0x7f0900cc;
	        public final static int contribute_commen_title_rank_color = 0x7f090035;
	        public final static int commen_text_shadow = 0x7f09002e;
	        public final static int commen_title_background = 0x7f09002f;
	        public final static int common_titleBar_bg = 0x7f090031;
	        public final static int common_titleBar_title_bottom_line = 0x7f090032;
	        public final static int common_titleBar_title_textColor = 0x7f090034;
	        public final static int car_empty_text_color = 0x7f090011;
	        public static final int chat_content_color = 0x7f09001b;
	        public static final int chat_pt_vip_nickname_color = 0x7f090020;
	        public static final int music_nickname_color = 0x7f09008b;
	      
	        public static final int mic_pk_layout_count_down_time_text_color = 0x7f090078;
	        public static final int mic_pk_layout_name_text_color = 0x7f09007a;
	        public static final int mic_pk_layout_number_text_color = 0x7f09007b;
	        public static final int mic_pk_layout_title_text_color = 0x7f09007c;
	        public static final int mic_pk_result_see_rank_btn_text_color = 0x7f09007d;
	        public static final int game_title_color = 0x7f090056;
	        public static final int game_bet_title_color = 0x7f090052;
	       
	        public static final int edit_user_sex_bg = 0x7f09004c;
	        
	        public final static int buy_car_xb_color_selector=0x7f0900eb;
	        public final static int buy_car_xz_color_selector=0x7f0900ec;
	        public static final int user_list_divider = 0x7f0900d0;
	        
	        public static final int vip_info_name = 0x7f0900d4;
	        public static final int vip_info_pb_tv = 0x7f0900d5;
	        public static final int vip_info_gift_tv = 0x7f0900d3;
	        public static final int vip_info_common_tv = 0x7f0900d2;
	       
	        public static final int game_fruit_inc = 0x7f090055;
	       
	        public static final int hot_tag_color = 0x7f090072;
	       
	        public static final int dialog_lable_cancel = 0x7f090048;
	       
	        public static final int dialog_lable_bg = 0x7f090045;
	        public final static int room_chargeinfor_balance=0x7f0900a5;
	        public final static int giftbottom_gift_color_selector=0x7f0900ed;
	      
	        public final static int province_line_border=0x7f09009d;
	        
	        public final static int vpi__bright_foreground_inverse_holo_dark=0x7f0900e8;
	        public final static int vpi__bright_foreground_disabled_holo_light=0x7f0900e5;
	       
	        public final static int game_bottom_text_color_aff=0x7f090054;
	        public final static int game_bottom_text_color_a80=0x7f090053;
	        public final static int game_bet_me_color=0x7f090051;
	        public final static int game_xb_xz_color=0x7f090057;
	        public final static int live_finish_bg = 0x7f090074;
	        public final static int room_edittext_bg=0x7f0900a6;
	        public final static int room_edittext_bg_stroke=0x7f0900a7;
	        public final static int share_activity_bg = 0x7f0900ba;
	        public static final int moon_intro_text_color = 0x7f090083;
	        public static final int moon_item_text_color = 0x7f090084;
	        public static final int sign_in_reward_success_tv = 0x7f0900bd;
	        public static final int origami_bar_progress_color = 0x7f090093;
	        public static final int origami_bar_cicle_color = 0x7f090092;
	      
	        public static final int moon_cackes_progress_bg = 0x7f090081;
	        public static final int moon_cackes_progress_fg = 0x7f090082;
	        public static final int moon_result_list_title =0x7f090087;
	        public static final int moon_result_list_split_line =0x7f090086;
	        public static final int moon_result_list_bg =0x7f090085;
	        public static final int common_red = 0x7f090030;
	        public static final int springfestival_yellow =0x7f0900c2;
	      
	        public static final int chat_system=0x7f090021;
	        
	        public static final int click_egg_text_color=0x7f09002b;
	        public static final int unclick_egg_text_color=0x7f0900c8;
	        public static final int click_egg_history_item_prize_num_text_color=0x7f090029;
	        public static final int click_egg_win_prize_egg_prize_text_color=0x7f09002c;
	        public static final int click_egg_history_tip_text_color=0x7f09002a;
	        public static final int click_egg_dialog_bg=0x7f090028;
	        public static final int children_luck_draw_count_down_shadow_color = 0x7f090025;
	        public static final int children_luck_draw_award_number_shadow_color = 0x7f090022;
	        public static final int children_luck_draw_count_down_text_color = 0x7f090026;
	        public static final int children_luck_draw_award_number_text_color_s = 0x7f090024;
	        public static final int children_luck_draw_award_number_text_color_n = 0x7f090023;
	        public static final int children_main_header_bg = 0x7f090027;
	        
	        public static final int vip_open_btn_bg=0x7f0900d7;
	        
	        public static final int report_delete=0x7f09009f;
	        public static final int report_hint=0x7f0900a1;
			 public final static int search_edit_hint_colo_searchr=0x7f0900b4;
			 public final static int search_edit_hint_color=0x7f0900b5;
			 
			 public static final int gift_dialog_backgroung = 0x7f090059;
			 public static final int white_half_trans = 0x7f0900ea;

			 public static final int bg_toast = 0x7f09000b;
			 public static final int black_0_2_trans = 0x7f09000d;
			 public static final int cardview_dark_background = 0x7f090015;
			 public static final int cardview_light_background = 0x7f090016;
			 public static final int cardview_shadow_end_color = 0x7f090017;
			 public static final int cardview_shadow_start_color = 0x7f090018;
			 public static final int default_circle_indicator_fill_color = 0x7f09003c;
			 public static final int default_circle_indicator_page_color = 0x7f09003d;
			 public static final int default_circle_indicator_stroke_color = 0x7f09003e;
			 public static final int default_line_indicator_selected_color = 0x7f09003f;
			 public static final int default_line_indicator_unselected_color = 0x7f090040;
			 public static final int default_title_indicator_footer_color = 0x7f090041;
			 public static final int default_title_indicator_selected_color = 0x7f090042;
			 public static final int default_title_indicator_text_color = 0x7f090043;
			 public static final int default_underline_indicator_selected_color = 0x7f090044;
			 public static final int dialog_lable_bottom_divide_color = 0x7f090046;
			 public static final int dialog_lable_bottom_press_bg = 0x7f090047;
			 public static final int dialog_lable_finish = 0x7f090049;
			 public static final int gift_common_meihong = 0x7f090058;
			 public static final int global_background = 0x7f09005b;
			 public static final int global_background_f8 = 0x7f09005c;
			 public static final int global_black = 0x7f09005d;
			 public static final int global_btn_bg_nd_f64747 = 0x7f09005e;
			 public static final int global_cell_background = 0x7f09005f;
			 public static final int global_cell_pressed = 0x7f090060;
			 public static final int global_gray_text = 0x7f090061;
			 public static final int global_page_bg = 0x7f090062;
			 public static final int global_red_tips = 0x7f090063;
			 public static final int global_text_left_cell = 0x7f090064;
			 public static final int global_titleBar_bg = 0x7f090065;
			 public static final int global_transparent_color = 0x7f090066;
			 public static final int global_up_color = 0x7f090067;
			 public static final int global_white = 0x7f090068;
			 public static final int home_bottom_tv_color_select = 0x7f09006d;
			 public static final int home_gh_split_color = 0x7f09006e;
			 public static final int home_pagerSlidingTabStrip_text_color = 0x7f09006f;
			 public static final int home_pstsIndicatorColor = 0x7f090070;
			 public static final int home_tab_bg_color = 0x7f090071;
			 public static final int image_upload_btn_bg = 0x7f090073;
			 public static final int login_terms_text = 0x7f090075;
			 public static final int login_text_baidu_login = 0x7f090076;
			 public static final int market_title_color = 0x7f090077;
			 public static final int mic_pk_layout_item_text_color = 0x7f090079;
			 public static final int music_bg = 0x7f09008a;
			 public static final int prepare_sharetoast_bg_color = 0x7f090099;
			 public static final int recharge_line_color = 0x7f09009e;
			 public static final int room_attention_btn_down_color = 0x7f0900a3;
			 public static final int room_attention_btn_up_color = 0x7f0900a4;
			 public static final int room_gift_page_item_experience = 0x7f0900a8;
			 public static final int room_gift_send_btn = 0x7f0900a9;
			 public static final int room_manger_menu_item_textcolor = 0x7f0900aa;
			 public static final int room_rank_buy_guard = 0x7f0900ab;
			 public static final int room_rank_divide = 0x7f0900ac;
			 public static final int room_rank_hostnick = 0x7f0900ad;
			 public static final int room_rank_indicator = 0x7f0900ae;
			 public static final int room_rank_indicator_underline = 0x7f0900af;
			 public static final int round_corner_progress_bar_background_default = 0x7f0900b0;
			 public static final int round_corner_progress_bar_progress_default = 0x7f0900b1;
			 public static final int round_corner_progress_bar_secondary_progress_default = 0x7f0900b2;
			 public static final int setting_cache_size = 0x7f0900b6;
			 public static final int setting_item_back = 0x7f0900b7;
			 public static final int setting_item_text = 0x7f0900b8;
			 public static final int setting_login_out = 0x7f0900b9;
			 public static final int sign_in_illustration = 0x7f0900bc;
			 public static final int sign_in_reward_tv = 0x7f0900be;
			 public static final int sign_in_reward_tv_shadow = 0x7f0900bf;
			 public static final int sign_in_reward_tv_stroke = 0x7f0900c0;
			 public static final int text_color_a66 = 0x7f0900c3;
			 public static final int usercenter_livestate_textcolor = 0x7f0900d1;
			 public static final int vip_title_bg = 0x7f0900d8;
			 public static final int vip_title_text = 0x7f0900d9;
			 public static final int vipmarket_vip_bg = 0x7f0900e0;
			 public static final int vpi__background_holo_dark = 0x7f0900e2;
			 public static final int vpi__background_holo_light = 0x7f0900e3;
			 public static final int vpi__bright_foreground_disabled_holo_dark = 0x7f0900e4;
			 public static final int vpi__bright_foreground_holo_dark = 0x7f0900e6;
			 public static final int vpi__bright_foreground_holo_light = 0x7f0900e7;
			 public static final int vpi__bright_foreground_inverse_holo_light = 0x7f0900e9;
			 public static final int vpi__dark_theme = 0x7f0900ee;
			 public static final int vpi__light_theme = 0x7f0900ef;
			 
		}
	    public static final class dimen {
	    	
	    	public static final int shandow_redius_small= 0x7f060664;
	    	public static final int shandow_redius_big= 0x7f060663;
	    	
	    	public final static int room_gift_icon_width=0x7f060647;
	    	public final static int room_gift_icon_height=0x7f060646;
	    	public final static int room_gift_item_width= 0x7f060649;
	    	public final static int room_gift_item_height= 0x7f060648;
	    	public final static int room_gift_oper_contaier_height= 0x7f06064a;

	        public static final int sp32=0x7f060673;
	       
	        public static final int sp8=0x7f060674;
	        public static final int sp9=0x7f060675;
	        public static final int sp10=0x7f060666;
	        public static final int sp11=0x7f060667;
	        public static final int sp12=0x7f060668;
	        public static final int sp13=0x7f060669;
	        public static final int sp14 = 0x7f06066a;
	        public static final int sp15 = 0x7f06066b;
	        public static final int sp16 = 0x7f06066c;
	        public static final int sp17 = 0x7f06066d;
	        public static final int sp18 = 0x7f06066e;
	        public static final int sp19 = 0x7f06066f;
	        
	        public static final int prepare_close_margin_right = 0x7f060629;
	        public static final int prepare_close_margin_top = 0x7f06062a;
	       
	        public static final int sp20 = 0x7f060670;
	        public static final int sp24 = 0x7f060671;
	        
	        public static final int red_bag_default_width = 0x7f060635;
	        public static final int red_bag_default_height= 0x7f060634;
	        public static final int red_bag_pk_box_width= 0x7f060637;
	        public static final int red_bag_pk_box_height= 0x7f060636;
	        
	        public static final int select_bankinfo_item_height=0x7f06065f;
	        
	        public static final int withdraw_cash_btn_margin_top=0x7f0606a4;
	        public static final int withdraw_cash_btn_left=0x7f0606a3;
	        public static final int withdraw_cash_btn_right=0x7f0606a5;
	        public static final int withdraw_cash_dp18=0x7f0606a8;
	        public static final int withdraw_cash_dp16=0x7f0606a7;
	        public static final int withdraw_cash_dp12=0x7f0606a6;
	        public static final int withdraw_cash_btn_height=0x7f0606a2;
	  
	        public static final int user_head_width=0x7f060685;
	        
	        public static final int user_head_width_bg=0x7f060686;
	       public static final int user_head_height=0x7f060683;
	        public static final int user_head_margin_top=0x7f060684;
	        public static final int user_level_width=0x7f060688;
	        
	        public static final int user_info_bottom_height=0x7f060687;
	       
	        public static final int user_marginleft=0x7f060689;
	        public static final int user_marginleft_dp5=0x7f06068a;
	        public static final int user_paddingleft=0x7f06068d;
	        public static final int user_marginright=0x7f06068b;
	        public static final int room_charmval_margin_rignt=0x7f06063e;
	        public static final int room_charmval_margin_top=0x7f06063f;
	        
	        public static final int recommend_item_grid_space=0x7f060632;
	        public static final int recommend_item_tagname_margin= 0x7f060633;
		
			 public static final int sign_week_view_hight= 0x7f060665;
	       
	        public final static int user_margintop=0x7f06068c;
	      
	        public final static int yearPartyDialog_anchorMargin=0x7f0606ae;
	        public final static int yearPartyDialog_padding=0x7f0606b2;
	        public final static int yearPartyDialog_paddingLeft=0x7f0606b3;
	        public final static int yearPartyDialog_marginLeft=0x7f0606b0;
	        public static final int yearPartyDialog_ivbtn_close_weightAndHeight=0x7f0606af;
	        
	        public static final int yearPartyDialog_Vliv_anchorIcon_marginTop=0x7f0606ad;
	        public static final int yearPartyDialog_marginTop = 0x7f0606b1;
	        public final static int setting_first_item=0x7f060660;
	        public final static int setting_other_item=0x7f060662;
	    
	        public final static int setting_login_out_height=0x7f060661;
			public final static int vipmarket_textview_margin_leftAright=0x7f060698;
	        public final static int vipmarket_textview_margin_topAbottom=0x7f060699;
	       
	        public static final int userlevel_left=0x7f06068f;
	        
	        public final static int stopliveanchor_btn_margintop=0x7f060676;
	        public final static int stopliveanchor_btn_save_marginleft=0x7f060677;
	        public final static int stopliveuser_btn_height=0x7f060678;
	        public final static int stopliveuser_btn_width=0x7f060679;
	        public static final int user_contribution_text_width=0x7f060681;
	        
	        public static final int user_contributionitem_width=0x7f060682;
	        
	        public final static int room_charmval_margin_top_h=0x7f060640;
	        
	        public final static int search_title_h=0x7f06065e;
	        public final static int search_delete_padding=0x7f06065d;
	        
	        public final static int search_cancle_maigin_left=0x7f060656;
	        public final static int search_delete_margin_right=0x7f06065c;
	        public final static int search_content_margin_left=0x7f060659;
	        public final static int search_content_margin_top=0x7f06065a;
	        public final static int search_content_margin_bottom=0x7f060658;
	        public final static int search_content_padding=0x7f06065b;
	        public final static int search_content_drable_padding=0x7f060657;
	        
	        public final static int volume_layout_height=0x7f06069c;
	        public final static int volume_layout_width=0x7f06069f;
	        public final static int volume_bar_width=0x7f06069a;
	        public final static int volume_icon_width=0x7f06069b;
	        public final static int volume_seek_bar_height=0x7f0606a0;
	        public final static int volume_layout_padding_top=0x7f06069e;
	        public final static int volume_layout_margin=0x7f06069d;
	       
	        public static final int turntable_chance_padding_TopABottom=0x7f06067a;
	        public static final int turntable_chance_padding_leftARight=0x7f06067b;
	        
	        public static final int prepare_et_margin_top=0x7f06062c;
	        public static final int prepare_et_height=0x7f06062b;
	        public static final int prepare_btn_marginTop=0x7f060628;
	        public static final int prepare_btn_marginLeft_Right=0x7f060627;
	        public static final int prepare_btn_height=0x7f060626;
	        public static final int prepare_sharetoast_padding=0x7f06062e;
	        
	        public static final int tv_buytime_margintop=0x7f06067c;
	        public static final int tv_getmode_margintop=0x7f06067e;
	        public static final int tv_carprice_margintop=0x7f06067d;
	   
	        public static final int picture_reload_text_size = 0x7f060624;
	        public static final int picture_album_title_text_size = 0x7f06061a;
	        public static final int picture_count_text_size = 0x7f06061e;
	        public static final int picture_album_top_margin = 0x7f06061b;
	        public static final int picture_album_view_margin_bottom = 0x7f06061d;
	        public static final int picture_album_view_margin = 0x7f06061c;
	        public static final int picture_pull_to_refresh_loading_text_size = 0x7f060623;
	        public static final int picture_pull_to_refresh_last_update_time_text_size = 0x7f060621;
	        public static final int picture_pull_to_refresh_footer_height = 0x7f060620;
	        public static final int picture_pull_to_refresh_last_update_time_top_margin = 0x7f060622;
	        public static final int picture_loading_text_top_margin = 0x7f06061f;
	        public static final int picture_user_guide_margin = 0x7f060625;
	        
	        public static final int user_switch_edit_info_margintop = 0x7f06068e;  
	        public static final int withdarw_cash_success_line_margin_top = 0x7f0606a1;  

	        public static final int prepare_radiogroup_marginTop = 0x7f06062d;
	        public static final int progressbar_height = 0x7f06062f;
	        public static final int progressbar_width = 0x7f060630;
	        public static final int rank_pstsIndicatorHeight = 0x7f060631;
	        public static final int room_audience_item_space = 0x7f060638;
	        public static final int room_badge_item_space = 0x7f060639;
	        public static final int room_bottom_container_height = 0x7f06063a;
	        public static final int room_buttom_opert_icon_size = 0x7f06063b;
	        public static final int room_buttom_opert_padding = 0x7f06063c;
	        public static final int room_buttom_opert_spacing = 0x7f06063d;
	        public static final int room_chat_edittext_corner = 0x7f060641;
	        public static final int room_chat_height = 0x7f060642;
	        public static final int room_continue_bg_height = 0x7f060643;
	        public static final int room_continue_bg_with = 0x7f060644;
	        public static final int room_continue_gift_margint_bottom = 0x7f060645;
	        public static final int room_guard_item_space = 0x7f06064b;
	        public static final int room_guard_margin_left = 0x7f06064c;
	        public static final int room_manger_menu_item_height = 0x7f06064d;
	        public static final int room_prepare_start_corner = 0x7f06064e;
	        public static final int room_publicchat_height = 0x7f06064f;
	        public static final int room_view_charmval_margin_left = 0x7f060650;
	        public static final int roomm_vehicle_h = 0x7f060651;
	        public static final int rule_content_padding_top = 0x7f060652;
	        public static final int rule_content_text_padding = 0x7f060653;
	        public static final int rule_content_width = 0x7f060654;
	        public static final int rule_text_size = 0x7f060655;
	        public static final int sp25 = 0x7f060672;
	        public static final int user_center_margintop = 0x7f06067f;
	        public static final int user_contribution_margin = 0x7f060680;
	        public static final int view_pk_info_red_name_size = 0x7f060690;
	        public static final int view_pk_info_red_paddingbottom = 0x7f060691;
	        public static final int view_pk_info_red_ticket_size = 0x7f060692;
	        public static final int view_pk_red_level_marginleft = 0x7f060693;
	        public static final int view_pk_red_level_margintop = 0x7f060694;
	        public static final int view_pk_red_name_margintop = 0x7f060695;
	        public static final int vip_market_my_height = 0x7f060696;
	        public static final int vip_market_receive_btn_height = 0x7f060697;
	        public static final int withdraw_cash_dp25 = 0x7f0606a9;
	        public static final int withdraw_cash_margin_left = 0x7f0606aa;
	        public static final int withdraw_cash_margin_top = 0x7f0606ab;
	        public static final int withdraw_cash_text_margin_top = 0x7f0606ac;
	   }
	}
