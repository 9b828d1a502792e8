package com.garnorio.ccpay;

public final class R {
    public static final class anim {
        public static final int lion_push_none = 2130772027;
        public static final int lion_push_up_in = 2130772028;
        public static final int lion_push_up_out = 2130772029;
    }

    public static final class attr {
        public static final int lion_plugin_attr = 2131362370;
        public static final int ItemWeightWidget_Item_Padding_Width = 2131361793;
        public static final int ItemWeightWidget_Item_Padding_Height = 2131361792;
    }

    public static final class color {
        public static final int lion_color_C9C9C9 = 2130837793;
        public static final int lion_color_CACACA = 2130837794;
        public static final int lion_color_DEA93C = 2130837795;
        public static final int lion_color_E7E0E0 = 2130837796;
        public static final int lion_color_E9E4E4 = 2130837797;
        public static final int lion_color_E9E9E9 = 2130837798;
        public static final int lion_color_EEEEEE = 2130837799;
        public static final int lion_color_F5F0F0 = 2130837800;
        public static final int lion_color_F5F5F5 = 2130837801;
        public static final int lion_color_F7BC43 = 2130837802;
        public static final int lion_color_F8A537 = 2130837803;
        public static final int lion_color_FFABAC = 2130837804;
        public static final int lion_color_333333 = 2130837787;
        public static final int lion_color_414141 = 2130837788;
        public static final int lion_color_666666 = 2130837789;
        public static final int lion_color_999999 = 2130837790;
        public static final int lion_color_B43334 = 2130837791;
        public static final int lion_color_BD3738 = 2130837792;
        public static final int lion_common_basic_bg = 2130837805;
        public static final int lion_common_basic_red = 2130837806;
        public static final int lion_common_basic_red_pre = 2130837807;
        public static final int lion_common_black = 2130837808;
        public static final int lion_common_blue = 2130837809;
        public static final int lion_common_gray = 2130837818;
        public static final int lion_common_gray_deep = 2130837819;
        public static final int lion_common_gray_light = 2130837820;
        public static final int lion_common_line = 2130837822;
        public static final int lion_common_text_black_2_red_selector = 2130837843;
        public static final int lion_common_text_gray = 2130837824;
        public static final int lion_common_text_red_2_white_selector = 2130837846;
        public static final int lion_common_text_white_2_red_selector = 2130837848;
        public static final int lion_common_translucence = 2130837825;
        public static final int lion_common_translucence_light = 2130837827;
        public static final int lion_common_transparent = 2130837829;
        public static final int lion_common_white = 2130837830;
    }

    public static final class dimen {
        public static final int lion_common_font_size_11 = 2130903450;
        public static final int lion_common_font_size_12 = 2130903451;
        public static final int lion_common_font_size_14 = 2130903453;
        public static final int lion_common_font_size_15 = 2130903454;
        public static final int lion_common_font_size_16 = 2130903455;
        public static final int lion_common_font_size_17 = 2130903456;
        public static final int lion_common_font_size_18 = 2130903457;
        public static final int lion_common_font_size_20 = 2130903458;
        public static final int lion_common_font_size_22 = 2130903459;
        public static final int lion_common_margin = 2130903462;
        public static final int lion_common_margin_15 = 2130903463;
        public static final int lion_dlg_margin = 2130903465;
        public static final int lion_common_btn_width = 2130903447;
        public static final int lion_common_btn_height = 2130903445;
        public static final int lion_common_btn_text_size = 2130903446;
        public static final int lion_common_font_size_10 = 2130903449;
        public static final int lion_common_font_size_13 = 2130903452;
        public static final int lion_common_font_size_9 = 2130903461;
        public static final int lion_common_font_size_8 = 2130903460;
    }

    public static final class drawable {
        public static final int lion_common_gray_frame_stoke_nor = 2130969619;
        public static final int lion_common_transparent_selector = 2130969666;
        public static final int lion_icon_tick_round_nor = 2130969859;
        public static final int lion_icon_tick_round_pre = 2130969860;

        public static final int lion_common_frame_bottom_nor = 2130969605;
        public static final int lion_common_white_frame_bottom_nor = 2130969678;
        public static final int lion_common_short_line_red = 2130969658;
        public static final int lion_common_gray_background = 2130969617;
        public static final int lion_common_gray_gap = 2130969620;
        public static final int lion_common_gray_gap_pre = 2130969621;
        public static final int lion_common_gray_gap_selector = 2130969622;
        public static final int lion_common_red_frame_round_disabled = 2130969640;
        public static final int lion_common_red_frame_round_nor = 2130969641;
        public static final int lion_common_red_frame_round_pre = 2130969642;
        public static final int lion_common_red_frame_round_selector = 2130969643;
        public static final int lion_common_red_round_nor = 2130969645;
        public static final int lion_common_red_round_pre = 2130969646;
        public static final int lion_common_red_round_pre2 = 2130969647;
        public static final int lion_common_red_round_selector = 2130969648;

        public static final int lion_nav_back = 2130969869;
        public static final int lion_icon_gray = 2130969837;
        public static final int lion_icon_off = 2130969845;
        public static final int lion_arrow_right_gray = 2130969557;
        public static final int lion_small_arrow_right_gray = 2130969918;
        public static final int lion_icon_check_circle = 2130969813;
        public static final int lion_ion_check_circle_checked = 2130969865;
        public static final int lion_shape_common_circle_eeeeee = 2130969898;
        public static final int lion_icon_camera = 2130969810;
        public static final int lion_ic_big_close = 2130969771;
        public static final int lion_ic_big_close_white = 2130969772;
        public static final int lion_common_progress_gift = 2130969636;
        public static final int lion_common_white_2_translucence_light_selector = 2130969677;
        public static final int lion_common_bg_radius_10 = 2130969566;
        public static final int lion_ic_user_auth_already = 2130969793;
        public static final int lion_ic_question_mark_blue = 2130969781;
        public static final int lion_common_dialog_content_bg_12 = 2130969588;
        public static final int lion_common_dialog_title_bg_12_radius = 2130969591;
        public static final int lion_common_dialog_title_bg_corner_top_left_right = 2130969592;
        public static final int lion_common_circle_gray_selector = 2130969576;
        public static final int lion_common_circle_red_selector = 2130969577;
        public static final int lion_common_check_selector_circle_new = 2130969569;
        public static final int lion_ic_tick_red = 2130969791;
        public static final int lion_common_page_loading = 2130969629;
        public static final int lion_page_loading2 = 2130969873;
        public static final int lion_page_loading3 = 2130969874;
        public static final int lion_page_loading4 = 2130969875;
        public static final int lion_page_loading5 = 2130969876;
        public static final int lion_page_loading6 = 2130969877;
        public static final int lion_page_loading7 = 2130969878;
        public static final int lion_page_loading1 = 2130969872;
        public static final int lion_ic_close = 2130969773;
        public static final int lion_goto_recharge = 2130969770;
        public static final int lion_common_dialog_title_bg = 2130969590;
        public static final int lion_common_dialog_bg = 2130969586;
        public static final int lion_common_dialog_content_bg = 2130969587;
        public static final int lion_common_single_order_close_pre = 2130969659;
        public static final int lion_common_single_order_close_selector = 2130969660;
        public static final int lion_page_nothing = 2130969879;

        public static final int lion_common_game_icon_default = 2130969615;
        public static final int lion_common_line_transparent = 2130969626;
        public static final int lion_common_line_transparent_2_red_selector = 2130969627;
        public static final int lion_shape_check_permission_status_pass_bg = 2130969897;
        public static final int lion_shape_check_permission_status_not_pass_bg = 2130969896;

        public static final int lion_common_tick_selector = 2130969661;
        public static final int lion_common_line_red = 2130969625;
        public static final int lion_common_post_card_icon = 2130969631;
    }

    public static final class id {
        public static final int lion_tab_widget = 2131035961;
        public static final int lion_activity_hover_layout = 2131035958;
        public static final int lion_dlg_title = 2131035959;
        public static final int lion_layout_viewpager = 2131036099;
        public static final int lion_layout_user_anti_addict_system_content_icon = 2131036583;
        public static final int lion_layout_user_anti_addict_system_content_icon_layout = 2131036582;
        public static final int lion_layout_user_anti_addict_system_content_card = 2131036579;
        public static final int lion_layout_user_anti_addict_system_content_name_error = 2131036578;
        public static final int lion_layout_user_anti_addict_system_content_name = 2131036577;
        public static final int lion_layout_user_anti_addict_system_content = 2131036576;
        public static final int lion_layout_user_anti_addict_system_content_submit = 2131036575;
        public static final int lion_layout_user_anti_addict_system_authing_photo_layout = 2131036573;
        public static final int lion_layout_user_anti_addict_system_authing_photo_already = 2131036574;
        public static final int lion_layout_user_anti_addict_system_authing = 2131036572;
        public static final int lion_layout_user_anti_addict_system_already_icon_status = 2131036571;
        public static final int lion_layout_user_anti_addict_system_already_modify_auth = 2131036569;
        public static final int lion_layout_user_anti_addict_system_already = 2131036568;
        public static final int lion_layout_user_anti_addict_system_content_header_notice = 2131036570;
        public static final int lion_layout_system_msg_item_recharge = 2131036561;
        public static final int lion_layout_user_anti_addict_system_content_icon_notice = 2131036584;
        public static final int lion_layout_user_anti_addict_system_content_auth_overseas = 2131036585;
        public static final int lion_layout_user_auth_notice = 2131036586;
        public static final int lion_layout_user_anti_addict_system_content_card_error = 2131036580;
        public static final int lion_layout_user_anti_addict_system_content_icon_layout_line = 2131036581;
        public static final int lion_layout_user_anti_addict_system_content_tips = 2131036588;
        public static final int lion_layout_user_auth_overseas_content = 2131036590;
        public static final int lion_layout_user_anti_addict_system_content_icon_2 = 2131036594;
        public static final int lion_layout_user_anti_addict_system_content_identification_photo_2 = 2131036593;
        public static final int lion_layout_user_anti_addict_system_content_icon_layout_2 = 2131036592;
        public static final int lion_layout_user_anti_addict_system_content_identification_photo_1 = 2131036591;
        public static final int lion_layout_user_overseas_anti_addict_system_content = 2131036598;
        public static final int lion_layout_user_overseas_anti_addict_system_already_photo_already = 2131036597;
        public static final int lion_layout_user_overseas_anti_addict_system_already_photo_layout = 2131036596;
        public static final int lion_layout_user_overseas_anti_addict_system_already = 2131036595;
        public static final int lion_layout_user_overseas_anti_addict_system_photo_already = 2131036599;
        public static final int lion_layout_webview = 2131036600;
        public static final int lion_activity_user_auth_close = 2131036094;

        public static final int lion_layout_actionbar_title_layout = 2131036389;
            public static final int lion_layout_actionbar_back = 2131036390;

        public static final int lion_ActionbarMenuLayout = 2131036426;
            public static final int lion_layout_actionbar_menu_icon = 2131036427;
            public static final int lion_layout_actionbar_menu_text = 2131036428;
            public static final int lion_layout_actionbar_title = 2131036429;

        public static final int lion_loading_layout = 2131036497;

            public static final int lion_loading_layout_loading = 2131036498;
            public static final int lion_loading_layout_nodata = 2131036499;
            public static final int lion_loading_layout_nodata_tv = 2131036500;
            public static final int lion_loading_layout_fail = 2131036501;

        public static final int lion_layout_line = 2131036493;
        public static final int lion_layout_listview = 2131036494;
        public static final int lion_layout_listview_custom = 2131036495;
        public static final int lion_layout_footerview = 2131036496;
        public static final int lion_layout_framelayout = 2131036473;

        public static final int lion_dlg_loading_progressbar = 2131036245;
        public static final int lion_dlg_loading_content = 2131036246;
        public static final int lion_dlg_content = 2131036175;
        public static final int lion_dlg_close = 2131036177;
        public static final int lion_dlg_sure = 2131036178;
        public static final int lion_dlg_exit_app_img = 2131036201;
        public static final int lion_dlg_gap = 2131036200;
        public static final int lion_dlg_ll_two_btn = 2131036199;
        public static final int lion_dlg_notice_close = 2131036272;
        public static final int lion_dlg_notice_content = 2131036273;
        public static final int lion_dlg_check_permission_storage = 2131036186;
        public static final int lion_dlg_check_permission_storage_layout = 2131036185;
        public static final int lion_dlg_check_permission_storage_status = 2131036187;
        public static final int lion_dlg_check_permission_device = 2131036189;
        public static final int lion_dlg_check_permission_device_layout = 2131036188;
        public static final int lion_dlg_check_permission_device_status = 2131036190;
        public static final int lion_activity_user_order_info_pay_header_layout = 2131036115;
        public static final int lion_activity_user_order_info_price = 2131036116;
        public static final int lion_activity_user_order_info_name = 2131036117;
        public static final int lion_activity_order_info_header_coupon_type_2_discount_num = 2131036119;
        public static final int lion_activity_order_info_header_coupon_type_2_discount_layout = 2131036118;
        public static final int lion_activity_user_order_info_privilege_layout = 2131036120;
        public static final int lion_activity_user_order_info_num_layout = 2131036121;
        public static final int lion_activity_user_order_info_num_title = 2131036122;
        public static final int lion_activity_user_order_info_num = 2131036123;
        public static final int lion_activity_user_order_info_notice_pay_notice = 2131036124;
        public static final int lion_activity_user_order_info_channel_list = 2131036125;
        public static final int lion_activity_user_order_info_notice = 2131036126;
        public static final int lion_activity_user_order_info_service = 2131036127;
        public static final int lion_activity_user_order_info_channel_item_name = 2131036114;
        public static final int lion_activity_user_order_info_channel_item_icon = 2131036113;
        public static final int lion_activity_choice_photo = 2131036040;
        public static final int lion_activity_community_choice_photo_item_icon = 2131036041;
        public static final int lion_activity_community_choice_photo_item_check = 2131036042;
    }

    public static final class layout {
      public static final int lion_activity_choice_photo_item = 2131100142;
      public static final int lion_dlg_common = 2131100184;
      public static final int lion_layout_system_msg_item = 2131100335;
      public static final int lion_dlg_exit_app = 2131100188;
      public static final int lion_layout_loading = 2131100308;
      public static final int lion_dlg_notice = 2131100214;
      public static final int lion_layout_viewpager = 2131100348;
      public static final int lion_layout_actionbar_menu = 2131100276;
      public static final int lion_layout_actionbar_normal = 2131100279;
      public static final int lion_layout_framelayout = 2131100296;
      public static final int lion_layout_line = 2131100303;
      public static final int lion_layout_line_left_right_13 = 2131100304;
      public static final int lion_layout_listview = 2131100305;
      public static final int lion_layout_listview_custom = 2131100306;
      public static final int lion_layout_listview_footerview = 2131100307;
      public static final int lion_layout_actionbar_menu_text = 2131100278;
      public static final int lion_layout_actionbar_menu_icon = 2131100277;
      public static final int lion_dlg_single_btn = 2131100229;
      public static final int lion_dlg_two_btn = 2131100235;
      public static final int lion_dlg_common_single_button = 2131100185;
      public static final int lion_dlg_check_permission = 2131100181;

      public static final int lion_activity_user_auth = 2131100159;
      public static final int lion_activity_user_auth_header = 2131100160;
      public static final int lion_activity_user_order_info_pay = 2131100165;
      public static final int lion_activity_user_order_info_channel_item = 2131100164;
      public static final int lion_activity_choice_photo = 2131100140;
      public static final int lion_dlg_loading = 2131100204;
      public static final int lion_layout_user_auth_overseas_content = 2131100343;
      public static final int lion_dlg_empty = 2131100187;
      public static final int lion_layout_user_anti_addict_system_content_header_notice = 2131100341;
      public static final int lion_layout_user_anti_addict_system_authing = 2131100339;
      public static final int lion_layout_user_anti_addict_system_already = 2131100338;
      public static final int lion_layout_user_anti_addict_system_content = 2131100340;
      public static final int lion_dlg_choice_photo_camera_permission = 2131100182;
      public static final int lion_layout_user_overseas_anti_addict_system_content = 2131100345;
      public static final int lion_layout_user_overseas_anti_addict_system_already = 2131100344;
      public static final int lion_layout_user_overseas_anti_addict_system_photo = 2131100346;
      public static final int lion_layout_user_overseas_anti_addict_system_photo_already = 2131100347;
      public static final int lion_layout_webview = 2131100349;
      public static final int lion_activity_choice_photo_camera = 2131100141;
    }

    public static final class string {
      public static final int lion_dlg_cancel = 2131231748;
      public static final int lion_dlg_sure = 2131231885;
      public static final int lion_dlg_logout_game_2 = 2131231847;
      public static final int lion_dlg_logout_game = 2131231846;

      public static final int lion_dlg_get_order_info = 2131231800;
      public static final int lion_dlg_warm_prompt = 2131231916;

    	public static final int lion_dlg_photo_album = 2131231867;
    	public static final int lion_dlg_create_file_ing = 2131231784;
      public static final int lion_dlg_ok = 2131231859;
      public static final int lion_dlg_notice = 2131231851;
      public static final int lion_dlg_loading = 2131231821;
      public static final int lion_dlg_i_known = 2131231810;
      public static final int lion_dlg_check_permission_apply_fail = 2131231760;
    	public static final int lion_dlg_check_permission_content = 2131231762;
    	public static final int lion_dlg_check_permission_device_info = 2131231763;
    	public static final int lion_dlg_check_permission_device_info_desc = 2131231764;
    	public static final int lion_dlg_check_permission_storage = 2131231765;
    	public static final int lion_dlg_check_permission_storage_cancel = 2131231767;
    	public static final int lion_dlg_check_permission_storage_apply_fail = 2131231766;
    	public static final int lion_dlg_check_permission_storage_content = 2131231768;
    	public static final int lion_dlg_check_permission_storage_desc = 2131231769;
    	public static final int lion_dlg_check_permission_storage_grant = 2131231770;
    	public static final int lion_dlg_check_recording_permission_content = 2131231771;
    	public static final int lion_dlg_check_permission_apply_success = 2131231761;
      public static final int lion_text_warm_confirm = 2131232337;
      public static final int lion_toast_pay_success = 2131232411;
      public static final int lion_toast_pay_fail = 2131232410;
      public static final int lion_toast_pay_cancel = 2131232409;
      public static final int lion_toast_pay_wait = 2131232413;
      public static final int lion_toast_pay_unknown = 2131232412;
      public static final int lion_text_pay_type_zhifubao = 2131232160;
      public static final int lion_text_pay_type_weixin = 2131232159;
      public static final int lion_text_pay_type_qq = 2131232158;
      public static final int lion_text_pay_type_UnionPay = 2131232157;
      public static final int lion_dlg_notice_under_age = 2131231858;

    	public static final int lion_text_sdk_name = 2131232208;

	public static final int lion_hint_user_name = 2131231930;
	public static final int lion_hint_user_card = 2131231929;
	public static final int lion_hint_user_passport_card = 2131231931;
	public static final int lion_dlg_user_auth_identification_photo_label2 = 2131231905;
	public static final int lion_dlg_user_auth_identification_photo_label = 2131231904;
	public static final int lion_dlg_user_auth_identification_photo_desc = 2131231903;

	public static final int lion_user_card_error = 2131232457;
	public static final int lion_user_name_error = 2131232458;

    	public static final int lion_dlg_choice_photo_permission_camera_desc = 2131231773;
    	public static final int lion_dlg_choice_photo_permission_content = 2131231774;
	public static final int lion_text_submit = 2131232218;
	public static final int lion_text_parents_2_supervise = 2131232155;
	public static final int lion_text_loading = 2131232142;
	public static final int lion_text_done = 2131232023;
	public static final int lion_text_edit = 2131232026;
	public static final int lion_text_copy = 2131232015;

	public static final int lion_dlg_known = 2131231819;

	public static final int lion_toast_community_create_file_fail = 2131232359;
	public static final int lion_toast_community_sdcard_unavailable = 2131232368;
	public static final int lion_load_loading = 2131231934;
	public static final int lion_load_no_data = 2131231935;
	public static final int lion_load_fail = 2131231933;
	public static final int lion_lg_close = 2131231932;
	public static final int lion_dlg_check_permission_apply = 2131231759;
	public static final int lion_text_user_anti_addict_system_privacy_statement = 2131232260;
	public static final int lion_text_wallet_order_notice_6 = 2131232320;
	public static final int lion_text_wallet_order_notice_5 = 2131232319;
	public static final int lion_text_wallet_order_notice_4 = 2131232318;
	public static final int lion_text_wallet_order_notice_3 = 2131232317;

	public static final int lion_toast_photo_can_not_open = 2131232421;
	public static final int lion_text_goto_pay_type = 2131232126;

	public static final int lion_text_camera_not_support = 2131231976;
	public static final int lion_text_camera = 2131231974;

	public static final int lion_dlg_choice_photo_permission_camera = 2131231772;

    	public static final int lion_text_user_anti_addict_system_btn = 2131232249;

	public static final int lion_text_user_apply_delete = 2131232262;
	public static final int lion_text_user_anti_addict_system_header_notice = 2131232252;
	public static final int lion_text_user_anti_addict_system_checked = 2131232250;
	public static final int lion_text_user_anti_addict_system_auth_id_card_first_photo = 2131232244;
	public static final int lion_text_user_anti_addict_system_auth_id_card_second_photo = 2131232245;
	public static final int lion_text_anti_addict_system_real_name = 2131231951;

	public static final int lion_text_user_anti_addict_system_audit_auth_btn = 2131232243;
	public static final int lion_text_user_anti_addict_system_auth_overseas = 2131232246;

	public static final int lion_text_anti_addict_system_real_name_overseas = 2131231952;
	public static final int lion_text_user_anti_addict_system_auth_photo_audit = 2131232247;
	public static final int lion_text_user_anti_addict_system_auth_upload_photo_label = 2131232248;

	public static final int lion_text_user_anti_addict_system_submit_auth_btn = 2131232261;

	public static final int lion_text_user_anti_addict_system_example = 2131232251;
	public static final int lion_text_user_anti_addict_system_modify_auth = 2131232253;
	public static final int lion_text_user_anti_addict_system_modify_auth_desc = 2131232254;
	public static final int lion_text_user_anti_addict_system_notice = 2131232255;
	public static final int lion_text_user_anti_addict_system_notice_icon = 2131232258;
	public static final int lion_text_wallet_order_name = 2131232314;
	public static final int lion_text_user_anti_addict_system_notice_card = 2131232256;
	public static final int lion_text_wallet_order_notice_2 = 2131232316;
	public static final int lion_text_user_anti_addict_system_notice_card_2 = 2131232257;
	public static final int lion_text_wallet_order_notice_1 = 2131232315;
	public static final int lion_text_user_anti_addict_system_notice_name = 2131232259;
	public static final int lion_text_user_auth_notice = 2131232263;
	public static final int lion_text_camera_film = 2131231975;
	public static final int lion_text_anti_addict_system = 2131231950;
	public static final int lion_text_wallet_order_price = 2131232321;

	public static final int lion_text_wallet_order_channel_list = 2131232312;

	public static final int lion_text_wallet_order_must_pay = 2131232313;
}

    public static final class style {
        public static final int SingleDialogStyle = 2131296479;
        public static final int lion_CCpayTheme = 2131296722;
        public static final int lion_common_padding = 2131296725;
        public static final int lion_fragment_text_tab = 2131296726;
        public static final int lion_style_dlg_btn = 2131296735;
        public static final int lion_style_dlg_btn_right = 2131296737;
        public static final int lion_style_dlg_content = 2131296738;
        public static final int lion_style_dlg_single = 2131296741;
        public static final int lion_style_dlg_title = 2131296744;
        public static final int lion_style_user_auth = 2131296749;
        public static final int lion_text_red_button = 2131296751;
        public static final int lion_text_red_stroke_button = 2131296752;
        public static final int lion_transparent = 2131296753;
    }

    public static final class styleable {
        public static final int ItemWeightWidget_ItemWeightWidget_Item_Padding_Height = 1;
        public static final int ItemWeightWidget_ItemWeightWidget_Item_Padding_Width = 0;
        public static final int[] ItemWeightWidget = new int[]{2131361793, 2131361792};
    }

    public static final class xml {
        public static final int file_paths = 2131689472;
    }
}
