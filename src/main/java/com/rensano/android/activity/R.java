package com.rensano.android.activity;

public final class R {
	public static final class styleable {
		public static final int[] CalendarView = { 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c,
				0x7f01000d, 0x7f01000e, 0x7f01000f };
		public static final int CalendarView_CircleColor = 4;
		public static final int CalendarView_CurrentColor = 2;
		public static final int CalendarView_DateHeight = 7;
		public static final int CalendarView_DateSize = 5;
		public static final int CalendarView_EnableDateColor = 0;
		public static final int CalendarView_PriceSize = 6;
		public static final int CalendarView_UnReachableDateColor = 3;
		public static final int CalendarView_UnableDateColor = 1;
		public static final int[] CardView = { 0x0101013f, 0x01010140, 0x7f010010, 0x7f010011, 0x7f010012,
				0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a };
		public static final int CardView_android_minHeight = 1;
		public static final int CardView_android_minWidth = 0;
		public static final int CardView_cardBackgroundColor = 2;
		public static final int CardView_cardCornerRadius = 3;
		public static final int CardView_cardElevation = 4;
		public static final int CardView_cardMaxElevation = 5;
		public static final int CardView_cardPreventCornerOverlap = 7;
		public static final int CardView_cardUseCompatPadding = 6;
		public static final int CardView_contentPadding = 8;
		public static final int CardView_contentPaddingBottom = 12;
		public static final int CardView_contentPaddingLeft = 9;
		public static final int CardView_contentPaddingRight = 10;
		public static final int CardView_contentPaddingTop = 11;
		public static final int[] CharmValView = { 0x7f01001b };
		public static final int CharmValView_Orientation_CharmValView = 0;
		public static final int[] ChatContainer = { 0x7f01001c };
		public static final int ChatContainer_orientation_chat = 0;
		public static final int[] ChildrenLuckDrawItemView = { 0x7f01001d };
		public static final int ChildrenLuckDrawItemView_ballSrc = 0;
		public static final int[] CirclePageIndicator = { 0x010100c4, 0x010100d4, 0x7f010000, 0x7f010005, 0x7f01001e,
				0x7f01001f, 0x7f010020, 0x7f010021, 0x7f010022 };
		public static final int CirclePageIndicator_android_background = 1;
		public static final int CirclePageIndicator_android_orientation = 0;
		public static final int CirclePageIndicator_centered = 2;
		public static final int CirclePageIndicator_fillColor = 4;
		public static final int CirclePageIndicator_pageColor = 5;
		public static final int CirclePageIndicator_radius = 6;
		public static final int CirclePageIndicator_snap = 7;
		public static final int CirclePageIndicator_strokeColor = 8;
		public static final int CirclePageIndicator_strokeWidth = 3;
		public static final int[] ControlIconView = { 0x7f010023, 0x7f010024, 0x7f010025, 0x7f010026, 0x7f010027 };
		public static final int ControlIconView_ControlIconView_height = 3;
		public static final int ControlIconView_ControlIconView_icon = 0;
		public static final int ControlIconView_ControlIconView_text_size = 4;
		public static final int ControlIconView_ControlIconView_title = 1;
		public static final int ControlIconView_ControlIconView_width = 2;
		public static final int[] GifTextureView = { 0x7f010028, 0x7f010029 };
		public static final int GifTextureView_gifSource = 0;
		public static final int GifTextureView_isOpaque = 1;
		public static final int[] GifView = { 0x7f01002a };
		public static final int GifView_freezesAnimation = 0;
		public static final int[] HeartLayout = { 0x7f01002b, 0x7f01002c, 0x7f01002d, 0x7f01002e, 0x7f01002f,
				0x7f010030, 0x7f010031, 0x7f010032, 0x7f010033, 0x7f010034 };
		public static final int HeartLayout_animLength = 5;
		public static final int HeartLayout_animLengthRand = 3;
		public static final int HeartLayout_anim_duration = 9;
		public static final int HeartLayout_bezierFactor = 8;
		public static final int HeartLayout_heart_height = 7;
		public static final int HeartLayout_heart_width = 6;
		public static final int HeartLayout_initX = 0;
		public static final int HeartLayout_initY = 1;
		public static final int HeartLayout_xPointFactor = 4;
		public static final int HeartLayout_xRand = 2;
		public static final int[] HorizontalListView = { 0x010100e0, 0x01010129, 0x010103a5, 0x7f010035 };
		public static final int HorizontalListView_android_divider = 1;
		public static final int HorizontalListView_android_fadingEdgeLength = 0;
		public static final int HorizontalListView_android_requiresFadingEdge = 2;
		public static final int HorizontalListView_dividerWidth = 3;
		public static final int[] IconRoundCornerProgress = { 0x7f010036, 0x7f010037, 0x7f010038, 0x7f010039,
				0x7f01003a, 0x7f01003b, 0x7f01003c, 0x7f01003d, 0x7f01003e, 0x7f01003f };
		public static final int IconRoundCornerProgress_rcIconBackgroundColor = 9;
		public static final int IconRoundCornerProgress_rcIconHeight = 3;
		public static final int IconRoundCornerProgress_rcIconPadding = 4;
		public static final int IconRoundCornerProgress_rcIconPaddingBottom = 8;
		public static final int IconRoundCornerProgress_rcIconPaddingLeft = 5;
		public static final int IconRoundCornerProgress_rcIconPaddingRight = 6;
		public static final int IconRoundCornerProgress_rcIconPaddingTop = 7;
		public static final int IconRoundCornerProgress_rcIconSize = 1;
		public static final int IconRoundCornerProgress_rcIconSrc = 0;
		public static final int IconRoundCornerProgress_rcIconWidth = 2;
		public static final int[] KSYPlayerContainer = { 0x7f010040 };
		public static final int KSYPlayerContainer_player_type = 0;
		public static final int[] LinePageIndicator = { 0x010100d4, 0x7f010000, 0x7f010004, 0x7f010005, 0x7f010007,
				0x7f010041, 0x7f010042 };
		public static final int LinePageIndicator_android_background = 0;
		public static final int LinePageIndicator_centered = 1;
		public static final int LinePageIndicator_gapWidth = 6;
		public static final int LinePageIndicator_lineWidth = 5;
		public static final int LinePageIndicator_selectedColor = 2;
		public static final int LinePageIndicator_strokeWidth = 3;
		public static final int LinePageIndicator_unselectedColor = 4;
		public static final int[] MagicTextView = { 0x7f010043, 0x7f010044, 0x7f010045, 0x7f010046, 0x7f010047,
				0x7f010048, 0x7f010049, 0x7f01004a, 0x7f01004b, 0x7f01004c, 0x7f01004d, 0x7f01004e, 0x7f01004f,
				0x7f010050, 0x7f010051 };
		public static final int MagicTextView_backgroundMagic = 10;
		public static final int MagicTextView_foreground = 9;
		public static final int MagicTextView_innerShadowColor = 0;
		public static final int MagicTextView_innerShadowDx = 2;
		public static final int MagicTextView_innerShadowDy = 3;
		public static final int MagicTextView_innerShadowRadius = 1;
		public static final int MagicTextView_outerShadowColor = 4;
		public static final int MagicTextView_outerShadowDx = 6;
		public static final int MagicTextView_outerShadowDy = 7;
		public static final int MagicTextView_outerShadowRadius = 5;
		public static final int MagicTextView_strokeColorMagic = 13;
		public static final int MagicTextView_strokeJoinStyle = 14;
		public static final int MagicTextView_strokeMiter = 12;
		public static final int MagicTextView_strokeWidthMagic = 11;
		public static final int MagicTextView_typeface = 8;
		public static final int[] NavigationFragmentPagerContainer = { 0x7f010052, 0x7f010053, 0x7f010054, 0x7f010055,
				0x7f010056, 0x7f010057, 0x7f010058, 0x7f010059, 0x7f01005a, 0x7f01005b };
		public static final int NavigationFragmentPagerContainer_navigationBaseLineColor = 4;
		public static final int NavigationFragmentPagerContainer_navigationIndicatorColor = 2;
		public static final int NavigationFragmentPagerContainer_navigationIsCheckedBold = 7;
		public static final int NavigationFragmentPagerContainer_navigationIsFullLine = 6;
		public static final int NavigationFragmentPagerContainer_navigationPaddingLeft = 8;
		public static final int NavigationFragmentPagerContainer_navigationPaddingRight = 9;
		public static final int NavigationFragmentPagerContainer_navigationSelectedTextColor = 3;
		public static final int NavigationFragmentPagerContainer_navigationTextColor = 0;
		public static final int NavigationFragmentPagerContainer_navigationTextSize = 1;
		public static final int NavigationFragmentPagerContainer_navigationUndeLineHeight = 5;
		public static final int[] NavigationViewPagerContainer = { 0x7f01005c, 0x7f01005d, 0x7f01005e, 0x7f01005f,
				0x7f010060, 0x7f010061, 0x7f010062, 0x7f010063, 0x7f010064, 0x7f010065, 0x7f010066, 0x7f010067,
				0x7f010068, 0x7f010069 };
		public static final int NavigationViewPagerContainer_viewNavigationBackground = 12;
		public static final int NavigationViewPagerContainer_viewNavigationBaselineColor = 13;
		public static final int NavigationViewPagerContainer_viewNavigationDividerColor = 11;
		public static final int NavigationViewPagerContainer_viewNavigationHeight = 9;
		public static final int NavigationViewPagerContainer_viewNavigationIndicatorColor = 2;
		public static final int NavigationViewPagerContainer_viewNavigationIndicatorHeight = 10;
		public static final int NavigationViewPagerContainer_viewNavigationIsCheckedBold = 6;
		public static final int NavigationViewPagerContainer_viewNavigationIsFullLine = 5;
		public static final int NavigationViewPagerContainer_viewNavigationPaddingLeft = 7;
		public static final int NavigationViewPagerContainer_viewNavigationPaddingRight = 8;
		public static final int NavigationViewPagerContainer_viewNavigationSelectedTextColor = 3;
		public static final int NavigationViewPagerContainer_viewNavigationTextColor = 0;
		public static final int NavigationViewPagerContainer_viewNavigationTextSize = 1;
		public static final int NavigationViewPagerContainer_viewNavigationUndeLineHeight = 4;
		public static final int[] NumberProgressBar = { 0x7f01006a, 0x7f01006b, 0x7f01006c, 0x7f01006d, 0x7f01006e,
				0x7f01006f, 0x7f010070, 0x7f010071, 0x7f010072, 0x7f010073 };
		public static final int NumberProgressBar_progress_current = 0;
		public static final int NumberProgressBar_progress_max = 1;
		public static final int NumberProgressBar_progress_reached_bar_height = 4;
		public static final int NumberProgressBar_progress_reachedcolor = 3;
		public static final int NumberProgressBar_progress_text_color = 7;
		public static final int NumberProgressBar_progress_text_offset = 8;
		public static final int NumberProgressBar_progress_text_size = 6;
		public static final int NumberProgressBar_progress_text_visibility = 9;
		public static final int NumberProgressBar_progress_unreached_bar_height = 5;
		public static final int NumberProgressBar_progress_unreachedcolor = 2;
		public static final int[] PagerSlidingTabStrip = { 0x7f010074, 0x7f010075, 0x7f010076, 0x7f010077, 0x7f010078,
				0x7f010079, 0x7f01007a, 0x7f01007b, 0x7f01007c, 0x7f01007d, 0x7f01007e, 0x7f01007f, 0x7f010080,
				0x7f010081, 0x7f010082 };
		public static final int PagerSlidingTabStrip_isyaowen = 12;
		public static final int PagerSlidingTabStrip_pstsBaselineColor = 11;
		public static final int PagerSlidingTabStrip_pstsDividerColor = 2;
		public static final int PagerSlidingTabStrip_pstsDividerPadding = 5;
		public static final int PagerSlidingTabStrip_pstsIndicatorColor = 0;
		public static final int PagerSlidingTabStrip_pstsIndicatorHeight = 3;
		public static final int PagerSlidingTabStrip_pstsIndicatorSelectTextColor = 14;
		public static final int PagerSlidingTabStrip_pstsIndicatorTextColor = 13;
		public static final int PagerSlidingTabStrip_pstsScrollOffset = 7;
		public static final int PagerSlidingTabStrip_pstsShouldExpand = 9;
		public static final int PagerSlidingTabStrip_pstsTabBackground = 8;
		public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight = 6;
		public static final int PagerSlidingTabStrip_pstsTextAllCaps = 10;
		public static final int PagerSlidingTabStrip_pstsUnderlineColor = 1;
		public static final int PagerSlidingTabStrip_pstsUnderlineHeight = 4;
		public static final int[] ProgressButton = { 0x7f010083, 0x7f010084, 0x7f010085, 0x7f010086, 0x7f010087,
				0x7f010088, 0x7f010089, 0x7f01008a, 0x7f01008b, 0x7f01008c };
		public static final int ProgressButton_corner_radius = 8;
		public static final int ProgressButton_draw_border = 9;
		public static final int ProgressButton_progress_finished_pressed_color = 4;
		public static final int ProgressButton_progress_ratio = 0;
		public static final int ProgressButton_progress_reached_color = 2;
		public static final int ProgressButton_progress_unfinished_pressed_color = 3;
		public static final int ProgressButton_progress_unreached_color = 1;
		public static final int ProgressButton_text = 7;
		public static final int ProgressButton_text_color = 6;
		public static final int ProgressButton_text_size = 5;
		public static final int[] RoomBottomOperLinearLayout = { 0x7f01008d };
		public static final int RoomBottomOperLinearLayout_OrientationStyle = 0;
		public static final int[] RoomContributeCountView = { 0x7f01008e };
		public static final int RoomContributeCountView_Orientation_Contribute = 0;
		public static final int[] RoomGuardView = { 0x7f01008f };
		public static final int RoomGuardView_orientation = 0;
		public static final int[] RoomInfoView = { 0x7f010090 };
		public static final int RoomInfoView_OrientationBack = 0;
		public static final int[] RoomLiveBottomOperView = { 0x7f010091 };
		public static final int RoomLiveBottomOperView_OrientationStylelive = 0;
		public static final int[] RoomLiveBoxView = { 0x7f010092 };
		public static final int RoomLiveBoxView_OrientationStyleBox = 0;
		public static final int[] RoundCornerProgress = { 0x7f010093, 0x7f010094, 0x7f010095, 0x7f010096, 0x7f010097,
				0x7f010098, 0x7f010099, 0x7f01009a, 0x7f01009b };
		public static final int RoundCornerProgress_rcBackgroundColor = 8;
		public static final int RoundCornerProgress_rcBackgroundPadding = 4;
		public static final int RoundCornerProgress_rcMax = 2;
		public static final int RoundCornerProgress_rcProgress = 1;
		public static final int RoundCornerProgress_rcProgressColor = 6;
		public static final int RoundCornerProgress_rcRadius = 5;
		public static final int RoundCornerProgress_rcReverse = 0;
		public static final int RoundCornerProgress_rcSecondaryProgress = 3;
		public static final int RoundCornerProgress_rcSecondaryProgressColor = 7;
		public static final int[] RoundProgressBar = { 0x7f01009c, 0x7f01009d, 0x7f01009e, 0x7f01009f, 0x7f0100a0,
				0x7f0100a1, 0x7f0100a2, 0x7f0100a3 };
		public static final int RoundProgressBar_max = 5;
		public static final int RoundProgressBar_roundColor = 0;
		public static final int RoundProgressBar_roundProgressColor = 1;
		public static final int RoundProgressBar_roundWidth = 2;
		public static final int RoundProgressBar_style = 7;
		public static final int RoundProgressBar_textColor = 3;
		public static final int RoundProgressBar_textIsDisplayable = 6;
		public static final int RoundProgressBar_textSize = 4;
		public static final int[] RoundedImageView = { 0x0101011d, 0x7f0100a4, 0x7f0100a5, 0x7f0100a6, 0x7f0100a7,
				0x7f0100a8, 0x7f0100a9, 0x7f0100aa, 0x7f0100ab, 0x7f0100ac, 0x7f0100ad, 0x7f0100ae, 0x7f0100af };
		public static final int RoundedImageView_android_scaleType = 0;
		public static final int RoundedImageView_riv_border_color = 7;
		public static final int RoundedImageView_riv_border_width = 6;
		public static final int RoundedImageView_riv_corner_radius = 1;
		public static final int RoundedImageView_riv_corner_radius_bottom_left = 4;
		public static final int RoundedImageView_riv_corner_radius_bottom_right = 5;
		public static final int RoundedImageView_riv_corner_radius_top_left = 2;
		public static final int RoundedImageView_riv_corner_radius_top_right = 3;
		public static final int RoundedImageView_riv_mutate_background = 8;

		public static final int RoundedImageView_riv_oval = 9;
		public static final int RoundedImageView_riv_tile_mode = 10;
		public static final int RoundedImageView_riv_tile_mode_x = 11;
		public static final int RoundedImageView_riv_tile_mode_y = 12;
		public static final int[] StrokeTextView = { 0x7f0100b0, 0x7f0100b1 };
		public static final int StrokeTextView_innnerColor = 1;
		public static final int StrokeTextView_outerColor = 0;

		public static final int[] SwitchButton = { 0x7f0100b2, 0x7f0100b3, 0x7f0100b4, 0x7f0100b5, 0x7f0100b6,
				0x7f0100b7, 0x7f0100b8, 0x7f0100b9, 0x7f0100ba, 0x7f0100bb, 0x7f0100bc, 0x7f0100bd, 0x7f0100be,
				0x7f0100bf, 0x7f0100c0, 0x7f0100c1, 0x7f0100c2, 0x7f0100c3, 0x7f0100c4, 0x7f0100c5, 0x7f0100c6 };
		public static final int SwitchButton_animationVelocity = 14;
		public static final int SwitchButton_insetBottom = 20;
		public static final int SwitchButton_insetLeft = 17;
		public static final int SwitchButton_insetRight = 18;
		public static final int SwitchButton_insetTop = 19;
		public static final int SwitchButton_measureFactor = 16;
		public static final int SwitchButton_offColor = 11;
		public static final int SwitchButton_offDrawable = 1;
		public static final int SwitchButton_onColor = 10;
		public static final int SwitchButton_onDrawable = 0;
		public static final int SwitchButton_switchbutton_radius = 15;
		public static final int SwitchButton_thumbColor = 12;
		public static final int SwitchButton_thumbDrawable = 2;
		public static final int SwitchButton_thumbPressedColor = 13;
		public static final int SwitchButton_thumb_height = 9;
		public static final int SwitchButton_thumb_margin = 3;
		public static final int SwitchButton_thumb_marginBottom = 5;
		public static final int SwitchButton_thumb_marginLeft = 6;
		public static final int SwitchButton_thumb_marginRight = 7;
		public static final int SwitchButton_thumb_marginTop = 4;
		public static final int SwitchButton_thumb_width = 8;
		public static final int[] TextRoundCornerProgress = { 0x7f0100c7, 0x7f0100c8, 0x7f0100c9, 0x7f0100ca };
		public static final int TextRoundCornerProgress_rcTextProgress = 3;
		public static final int TextRoundCornerProgress_rcTextProgressColor = 0;
		public static final int TextRoundCornerProgress_rcTextProgressMargin = 2;
		public static final int TextRoundCornerProgress_rcTextProgressSize = 1;
		public static final int[] Themes = { 0x7f0100cb };
		public static final int Themes_numberProgressBarStyle = 0;
		public static final int[] ThemesPB = { 0x7f0100cc };
		public static final int ThemesPB_ProgressButtonStyle = 0;
		public static final int[] TitlePageIndicator = { 0x01010095, 0x01010098, 0x010100d4, 0x7f010004, 0x7f0100cd,
				0x7f0100ce, 0x7f0100cf, 0x7f0100d0, 0x7f0100d1, 0x7f0100d2, 0x7f0100d3, 0x7f0100d4, 0x7f0100d5,
				0x7f0100d6, 0x7f0100d7 };
		public static final int TitlePageIndicator_android_background = 2;
		public static final int TitlePageIndicator_android_textColor = 1;
		public static final int TitlePageIndicator_android_textSize = 0;
		public static final int TitlePageIndicator_clipPadding = 4;
		public static final int TitlePageIndicator_footerColor = 5;
		public static final int TitlePageIndicator_footerIndicatorHeight = 8;
		public static final int TitlePageIndicator_footerIndicatorStyle = 7;
		public static final int TitlePageIndicator_footerIndicatorUnderlinePadding = 9;
		public static final int TitlePageIndicator_footerLineHeight = 6;
		public static final int TitlePageIndicator_footerPadding = 10;
		public static final int TitlePageIndicator_linePosition = 11;
		public static final int TitlePageIndicator_selectedBold = 12;
		public static final int TitlePageIndicator_selectedColor = 3;
		public static final int TitlePageIndicator_titlePadding = 13;
		public static final int TitlePageIndicator_topPadding = 14;

		public static final int[] UnderlinePageIndicator = { 0x010100d4, 0x7f010004, 0x7f0100d8, 0x7f0100d9,
				0x7f0100da };
		public static final int UnderlinePageIndicator_android_background = 0;
		public static final int UnderlinePageIndicator_fadeDelay = 3;
		public static final int UnderlinePageIndicator_fadeLength = 4;
		public static final int UnderlinePageIndicator_fades = 2;
		public static final int UnderlinePageIndicator_selectedColor = 1;
		public static final int[] ViewDataNone = { 0x7f0100db, 0x7f0100dc, 0x7f0100dd, 0x7f0100de, 0x7f0100df };
		public static final int ViewDataNone_errorimg = 2;
		public static final int ViewDataNone_errortext = 3;
		public static final int ViewDataNone_noneimg = 1;
		public static final int ViewDataNone_nonetext = 0;
		public static final int ViewDataNone_showType = 4;
		public static final int[] ViewPagerIndicator = { 0x7f0100e0, 0x7f0100e1, 0x7f0100e2, 0x7f0100e3, 0x7f0100e4,
				0x7f0100e5 };
		public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
		public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle = 1;
		public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 2;
		public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 4;
		public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 3;
		public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 5;
		public static final int[] WboGridView = { 0x7f0100e6, 0x7f0100e7, 0x7f0100e8, 0x7f0100e9 };
		public static final int WboGridView_mColumnNum = 1;
		public static final int WboGridView_mDivideLineHeight = 3;
		public static final int WboGridView_mDivideLineWidth = 2;
		public static final int WboGridView_mItemHeight = 0;
		public static final int[] wheelview = { 0x7f0100ea, 0x7f0100eb, 0x7f0100ec, 0x7f0100ed, 0x7f0100ee };
		public static final int wheelview_dividerColor = 4;
		public static final int wheelview_gravity = 0;
		public static final int wheelview_textColorCenter = 3;
		public static final int wheelview_textColorOut = 2;
		public static final int wheelview_textSizes = 1;
	}
}
