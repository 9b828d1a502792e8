package com.garnorio.ccpay.shanyan;

public final class R {

    public static final class xml{
        public static final int file_paths = 0x7f0f0000;
    }

    public static final class style
    {
        public final static int SingleDialogStyle = 0x7f0900df;
        public final static int dialogStyle = 0x7f09018c;
        public final static int lion_CCpayTheme = 0x7f0901d2;
        public final static int lion_common_padding = 0x7f0901d5;
        public final static int lion_fragment_text_tab = 0x7f0901d6;
        public final static int lion_style_dlg_btn = 0x7f0901df;
        public final static int lion_style_dlg_btn_right = 0x7f0901e1;
        public final static int lion_style_dlg_content = 0x7f0901e2;
        public final static int lion_style_dlg_single = 0x7f0901e5;
        public final static int lion_style_dlg_title = 0x7f0901e8;
        public final static int lion_style_user_auth = 0x7f0901ed;
        public final static int lion_text_red_button = 0x7f0901ef;
        public final static int lion_text_red_stroke_button = 0x7f0901f0;
        public final static int lion_transparent = 0x7f0901f1;
    }
    public static final class styleable
    {
        public static final int[] ItemWeightWidget = { 
        	0x7f0a0001, 0x7f0a0000 };
	    public static final int ItemWeightWidget_ItemWeightWidget_Item_Padding_Height = 1;
	    public static final int ItemWeightWidget_ItemWeightWidget_Item_Padding_Width = 0;
    }
    public static final class string
    {
	    /**取消**/
		public static final int lion_dlg_cancel = 0x7f080404;
	    /**去申请权限**/
		public static final int lion_dlg_check_permission_apply = 0x7f08040f;
	    /**权限开启失败**/
		public static final int lion_dlg_check_permission_apply_fail = 0x7f080410;
	    /**权限开启成功**/
		public static final int lion_dlg_check_permission_apply_success = 0x7f080411;
	    /**您在设置中取消了以下权限，该功能将无法正常使用，请在登录前先去开启相应权限**/
		public static final int lion_dlg_check_permission_content = 0x7f080412;
	    /**设备信息**/
		public static final int lion_dlg_check_permission_device_info = 0x7f080413;
	    /**用于提供账号安全保障**/
		public static final int lion_dlg_check_permission_device_info_desc = 0x7f080414;
	    /**存储**/
		public static final int lion_dlg_check_permission_storage = 0x7f080415;
	    /**打开应用设置-权限-打开存储权限**/
		public static final int lion_dlg_check_permission_storage_apply_fail = 0x7f080416;
	    /**取消权限**/
		public static final int lion_dlg_check_permission_storage_cancel = 0x7f080417;
	    /**您在设置中取消了存储权限**/
		public static final int lion_dlg_check_permission_storage_content = 0x7f080418;
	    /**为了防止数据丢失，请开启权限**/
		public static final int lion_dlg_check_permission_storage_desc = 0x7f080419;
	    /**开启权限**/
		public static final int lion_dlg_check_permission_storage_grant = 0x7f08041a;
		public static final int lion_dlg_check_recording_permission_content = 0x7f08041b;
	    /**未允许使用相机，请去系统设置开启相机权限**/
		public static final int lion_dlg_choice_photo_permission_camera = 0x7f08041c;
	    /**选取/查看图片、提交反馈、提交客服工单中需要用相机权限**/
		public static final int lion_dlg_choice_photo_permission_camera_desc = 0x7f08041d;
	    /**暂无访问相机权限**/
		public static final int lion_dlg_choice_photo_permission_content = 0x7f08041e;
	    /**创建文件中**/
		public static final int lion_dlg_create_file_ing = 0x7f080428;
	    /**获取订单信息中，请稍后**/
		public static final int lion_dlg_get_order_info = 0x7f080438;
	    /**知道了**/
		public static final int lion_dlg_i_known = 0x7f080442;
	    /**知道了**/
		public static final int lion_dlg_known = 0x7f08044b;
	    /**数据加载中，请稍后**/
		public static final int lion_dlg_loading = 0x7f08044d;
	    /**确定要退出游戏吗？**/
		public static final int lion_dlg_logout_game = 0x7f080466;
	    /**您可以下次再来**/
		public static final int lion_dlg_logout_game_2 = 0x7f080467;
	    /**公告**/
		public static final int lion_dlg_notice = 0x7f08046b;
		public static final int lion_dlg_notice_under_age = 0x7f080472;
	    /**确定**/
		public static final int lion_dlg_ok = 0x7f080473;
	    /**相册**/
		public static final int lion_dlg_photo_album = 0x7f08047b;
	    /**确定**/
		public static final int lion_dlg_sure = 0x7f08048d;
	    /**详细说明:您的所有拍摄内容，都将被加密后上传，并且仅用于身份验证，其它任何用途都不会使用。**/
		public static final int lion_dlg_user_auth_identification_photo_desc = 0x7f08049f;
	    /**请上传身份证正反面、护照、港澳居民来往内地通行证、台湾居民来往大陆通行证、外国人永久居留身份证中任一相片。**/
		public static final int lion_dlg_user_auth_identification_photo_label = 0x7f0804a0;
	    /**护照照片示例**/
		public static final int lion_dlg_user_auth_identification_photo_label2 = 0x7f0804a1;
		public static final int lion_dlg_warm_prompt = 0x7f0804ac;
	    /**请输入身份证号或护照号**/
		public static final int lion_hint_user_card = 0x7f0804b9;
	    /**请输入用户真实姓名**/
		public static final int lion_hint_user_name = 0x7f0804ba;
		public static final int lion_hint_user_passport_card = 0x7f0804bb;
	    /**关闭**/
		public static final int lion_lg_close = 0x7f0804bc;
	    /**加载数据失败，请稍后再试**/
		public static final int lion_load_fail = 0x7f0804bd;
	    /**数据加载中，请稍后…**/
		public static final int lion_load_loading = 0x7f0804be;
		public static final int lion_load_no_data = 0x7f0804bf;
	    /**忘记密码**/
		public static final int lion_shanyan_forgot_pwd = 0x7f0804c1;
	    /**立即注册**/
		public static final int lion_shanyan_goto_register = 0x7f0804c2;
	    /**本机号码认证**/
		public static final int lion_shanyan_login_by_phone_oauth = 0x7f0804c3;
	    /**登录失败，请稍后再试**/
		public static final int lion_shanyan_login_fail = 0x7f0804c4;
	    /**本机号码登录**/
		public static final int lion_shanyan_login_oauth = 0x7f0804c5;
	    /**其他登录方式**/
		public static final int lion_shanyan_other_login_type = 0x7f0804c6;
	    /**快速注册**/
		public static final int lion_shanyan_register_fast = 0x7f0804c7;
	    /**防沉迷系统**/
		public static final int lion_text_anti_addict_system = 0x7f0804ce;
	    /**真实姓名与身份证号码**/
		public static final int lion_text_anti_addict_system_real_name = 0x7f0804cf;
	    /**真实姓名与通行证号码**/
		public static final int lion_text_anti_addict_system_real_name_overseas = 0x7f0804d0;
	    /**拍照**/
		public static final int lion_text_camera = 0x7f0804e6;
	    /**胶卷**/
		public static final int lion_text_camera_film = 0x7f0804e7;
	    /**相机不支持**/
		public static final int lion_text_camera_not_support = 0x7f0804e8;
	    /**复制**/
		public static final int lion_text_copy = 0x7f08050f;
	    /**完成**/
		public static final int lion_text_done = 0x7f080517;
	    /**编辑**/
		public static final int lion_text_edit = 0x7f08051a;
		public static final int lion_text_goto_pay_type = 0x7f08057e;
	    /**加载中**/
		public static final int lion_text_loading = 0x7f08058e;
		public static final int lion_text_parents_2_supervise = 0x7f08059b;
	    /**银联支付**/
		public static final int lion_text_pay_type_UnionPay = 0x7f08059d;
	    /**QQ钱包**/
		public static final int lion_text_pay_type_qq = 0x7f08059e;
	    /**微信支付**/
		public static final int lion_text_pay_type_weixin = 0x7f08059f;
	    /**支付宝支付**/
		public static final int lion_text_pay_type_zhifubao = 0x7f0805a0;
		public static final int lion_text_sdk_name = 0x7f0805d0;
	    /**提交**/
		public static final int lion_text_submit = 0x7f0805da;
	    /**审核认证**/
		public static final int lion_text_user_anti_addict_system_audit_auth_btn = 0x7f0805f3;
	    /**身份证人像页面**/
		public static final int lion_text_user_anti_addict_system_auth_id_card_first_photo = 0x7f0805f4;
		public static final int lion_text_user_anti_addict_system_auth_id_card_second_photo = 0x7f0805f5;
	    /**通行证照片**/
		public static final int lion_text_user_anti_addict_system_auth_overseas = 0x7f0805f6;
	    /**审核中**/
		public static final int lion_text_user_anti_addict_system_auth_photo_audit = 0x7f0805f7;
	    /**请上传身份证正反面、护照、港澳居民来往内地通行证、台湾居民来往大陆通行证、外国人永久居留身份证中任一相片。**/
		public static final int lion_text_user_anti_addict_system_auth_upload_photo_label = 0x7f0805f8;
	    /**立即认证**/
		public static final int lion_text_user_anti_addict_system_btn = 0x7f0805f9;
	    /**已实名认证**/
		public static final int lion_text_user_anti_addict_system_checked = 0x7f0805fa;
	    /**示例图片如下：**/
		public static final int lion_text_user_anti_addict_system_example = 0x7f0805fb;
	    /**您已完成实名认证，成功率达100%。**/
		public static final int lion_text_user_anti_addict_system_header_notice = 0x7f0805fc;
	    /**重新编辑**/
		public static final int lion_text_user_anti_addict_system_modify_auth = 0x7f0805fd;
	    /**重新编辑后将会覆盖原有的认证信息**/
		public static final int lion_text_user_anti_addict_system_modify_auth_desc = 0x7f0805fe;
	    /**完成实名认证充值无限额,成功率达100%**/
		public static final int lion_text_user_anti_addict_system_notice = 0x7f0805ff;
	    /**详细说明:您的所有拍摄内容，都将被加密后上传，并且仅用于身份验证，其它任何用途都不会使用。**/
		public static final int lion_text_user_anti_addict_system_notice_card = 0x7f080600;
	    /**此身份证已使用，请修改信息再试**/
		public static final int lion_text_user_anti_addict_system_notice_card_2 = 0x7f080601;
		public static final int lion_text_user_anti_addict_system_notice_icon = 0x7f080602;
	    /**请输入用户真实姓名**/
		public static final int lion_text_user_anti_addict_system_notice_name = 0x7f080603;
	    /**防沉迷系统与游戏充值直接相关，与游戏账号无关**/
		public static final int lion_text_user_anti_addict_system_privacy_statement = 0x7f080604;
	    /**提交认证**/
		public static final int lion_text_user_anti_addict_system_submit_auth_btn = 0x7f080605;
	    /**没关系，已审核的认证会删除**/
		public static final int lion_text_user_apply_delete = 0x7f080606;
	    /**完成实名认证充值无限额,成功率达100%**/
		public static final int lion_text_user_auth_notice = 0x7f080607;
	    /**充值渠道**/
		public static final int lion_text_wallet_order_channel_list = 0x7f080638;
	    /**待支付**/
		public static final int lion_text_wallet_order_must_pay = 0x7f080639;
	    /**游戏名称**/
		public static final int lion_text_wallet_order_name = 0x7f08063a;
	    /**请留意游戏所属服务器,充值时角色、账号、服务器三者必须对应**/
		public static final int lion_text_wallet_order_notice_1 = 0x7f08063b;
	    /**如选择支付宝、微信、QQ充值，点击支付后可跳转至第三方充值页面充值**/
		public static final int lion_text_wallet_order_notice_2 = 0x7f08063c;
	    /**预计10分钟内到账**/
		public static final int lion_text_wallet_order_notice_3 = 0x7f08063d;
	    /**如选择信用卡、储蓄卡、网银充值，点击支付可跳转到指定银行充值页面充值（所需手续费取决于所选支付方式）**/
		public static final int lion_text_wallet_order_notice_4 = 0x7f08063e;
	    /** 特殊金额以5%-8%增加手续费用**/
		public static final int lion_text_wallet_order_notice_5 = 0x7f08063f;
		public static final int lion_text_wallet_order_notice_6 = 0x7f080640;
	    /**游戏单价**/
		public static final int lion_text_wallet_order_price = 0x7f080641;
	    /**确认**/
		public static final int lion_text_warm_confirm = 0x7f080651;
	    /**创建文件失败**/
		public static final int lion_toast_community_create_file_fail = 0x7f080667;
	    /**SD卡不可用**/
		public static final int lion_toast_community_sdcard_unavailable = 0x7f080670;
	    /**支付取消**/
		public static final int lion_toast_pay_cancel = 0x7f080699;
	    /**支付失败**/
		public static final int lion_toast_pay_fail = 0x7f08069a;
	    /**支付成功**/
		public static final int lion_toast_pay_success = 0x7f08069b;
	    /**发生了未知的错误**/
		public static final int lion_toast_pay_unknown = 0x7f08069c;
	    /**交易完成，等待收货**/
		public static final int lion_toast_pay_wait = 0x7f08069d;
	    /**该图片不能打开**/
		public static final int lion_toast_photo_can_not_open = 0x7f0806a5;
	    /**身份证号有误**/
		public static final int lion_user_card_error = 0x7f0806c9;
	    /**请输入真实姓名**/
		public static final int lion_user_name_error = 0x7f0806ca;

	}
	public static final class layout { 
		/**shanyan - dialog - privacy**/
		public static final int layout_shanyan_dialog_privacy = 0x7f0600d6;
		/**shanyan - dialog - privacy_land**/
		public static final int layout_shanyan_dialog_privacy_land = 0x7f0600d7;
		/**shanyan - loading_item**/
		public static final int layout_shanyan_loading_item = 0x7f0600d8;
		/**shanyan - login**/
		public static final int layout_shanyan_login = 0x7f0600d9;
		/**shanyan - navigationbar_item**/
		public static final int layout_shanyan_navigationbar_item = 0x7f0600da;
		/**shanyan - other_login**/
		public static final int layout_shanyan_other_login = 0x7f0600db;
		/**shanyan - privacy**/
		public static final int layout_shanyan_privacy = 0x7f0600dc;
		/**shanyan - privacy_item**/
		public static final int layout_shanyan_privacy_item = 0x7f0600dd;
		/**在这里提供Activity的布局容器，用于选取多个图片**/
		public static final int lion_activity_choice_photo = 0x7f0601ec;
		/**布局文件—选取图片相机/相册对话框**/
		public static final int lion_activity_choice_photo_camera = 0x7f0601ed;
		/**选取图片的Item**/
		public static final int lion_activity_choice_photo_item = 0x7f0601ee;
		/**用户认证**/
		public static final int lion_activity_user_auth = 0x7f0601ff;
		/**用户防沉迷系统认证信息标题头**/
		public static final int lion_activity_user_auth_header = 0x7f060200;
		/**充值渠道列表**/
		public static final int lion_activity_user_order_info_channel_item = 0x7f060204;
		/**订单确认支付**/
		public static final int lion_activity_user_order_info_pay = 0x7f060205;
		/**布局权限申请提示信息对话框**/
		public static final int lion_dlg_check_permission = 0x7f060215;
		/**布局文件—选取图片相机/相册权限提示对话框**/
		public static final int lion_dlg_choice_photo_camera_permission = 0x7f060216;
		/**确认取消对话框**/
		public static final int lion_dlg_common = 0x7f060218;
		/**确认按钮的对话框**/
		public static final int lion_dlg_common_single_button = 0x7f060219;
		/**空对话框**/
		public static final int lion_dlg_empty = 0x7f06021b;
		/**退出应用对话框**/
		public static final int lion_dlg_exit_app = 0x7f06021c;
		/**Loading界面**/
		public static final int lion_dlg_loading = 0x7f06022c;
		/**闪验loading界面**/
		public static final int lion_dlg_loading_shanyan = 0x7f06022d;
		/**公告对话框**/
		public static final int lion_dlg_notice = 0x7f060236;
		/**按钮对话框**/
		public static final int lion_dlg_single_btn = 0x7f060245;
		/**两个按钮的对话框**/
		public static final int lion_dlg_two_btn = 0x7f06024b;
		/**布局文件**/
		public static final int lion_layout_actionbar_menu = 0x7f060274;
		/**布局文件**/
		public static final int lion_layout_actionbar_menu_icon = 0x7f060275;
		/**布局文件**/
		public static final int lion_layout_actionbar_menu_text = 0x7f060276;
		/**布局文件**/
		public static final int lion_layout_actionbar_normal = 0x7f060277;
		/**闪验actionbar**/
		public static final int lion_layout_actionbar_shanyan = 0x7f060279;
		/**闪验actionbar**/
		public static final int lion_layout_actionbar_shanyan_new = 0x7f06027a;
		/**布局文件—FragmentLayout**/
		public static final int lion_layout_framelayout = 0x7f060288;
		/**线**/
		public static final int lion_layout_line = 0x7f06028f;
		/**线：左右有13边距**/
		public static final int lion_layout_line_left_right_13 = 0x7f060290;
		/**等待加载的ListView**/
		public static final int lion_layout_listview = 0x7f060291;
		/**自定义ListView**/
		public static final int lion_layout_listview_custom = 0x7f060292;
		/**ListView底部，用来加载更多的视图**/
		public static final int lion_layout_listview_footerview = 0x7f060293;
		/**提示条**/
		public static final int lion_layout_loading = 0x7f060294;
		/**系统消息列表，系统通知说明**/
		public static final int lion_layout_system_msg_item = 0x7f0602af;
		/**用户防沉迷系统已认证信息**/
		public static final int lion_layout_user_anti_addict_system_already = 0x7f0602b2;
		/**用户防沉迷系统认证中信息**/
		public static final int lion_layout_user_anti_addict_system_authing = 0x7f0602b3;
		/**用户防沉迷系统认证信息**/
		public static final int lion_layout_user_anti_addict_system_content = 0x7f0602b4;
		/**用户防沉迷系统认证信息标题头**/
		public static final int lion_layout_user_anti_addict_system_content_header_notice = 0x7f0602b5;
		/**通行证内容**/
		public static final int lion_layout_user_auth_overseas_content = 0x7f0602b7;
		/**用户防沉迷系统已认证信息**/
		public static final int lion_layout_user_overseas_anti_addict_system_already = 0x7f0602b8;
		/**用户防沉迷系统认证信息**/
		public static final int lion_layout_user_overseas_anti_addict_system_content = 0x7f0602b9;
		/**用户防沉迷系统已上传的信息**/
		public static final int lion_layout_user_overseas_anti_addict_system_photo = 0x7f0602ba;
		/**用户防沉迷系统已认证信息中上传照片信息**/
		public static final int lion_layout_user_overseas_anti_addict_system_photo_already = 0x7f0602bb;
		/**布局文件—ViewPager**/
		public static final int lion_layout_viewpager = 0x7f0602bc;
		/**声明WebView**/
		public static final int lion_layout_webview = 0x7f0602bd;
	}
	public static final class id { 
		public static final int layout_actionbar_back = 0x7f05038b;
		/**布局文件**/
		public static final int layout_actionbar_normal = 0x7f05038c;
		/**闪验actionbar**/
		public static final int layout_actionbar_shanyan = 0x7f05038d;
		/**闪验actionbar关闭按钮**/
		public static final int layout_actionbar_shanyan_close = 0x7f05038e;
		/**闪验actionbar忘记密码**/
		public static final int layout_actionbar_shanyan_forgot_pwd = 0x7f05038f;
		/**箭头、标题的布局位置**/
		public static final int layout_actionbar_title = 0x7f050390;
		/**标题在actionbar里面的位置**/
		public static final int layout_actionbar_title_layout = 0x7f050391;
		/**布局文件**/
		public static final int lion_ActionbarMenuLayout = 0x7f05090a;
		/**这个ID用于提供Activity的布局容器**/
		public static final int lion_activity_choice_photo = 0x7f050788;
		/**选取图片是否选中**/
		public static final int lion_activity_community_choice_photo_item_check = 0x7f05078a;
		/**选取图片时的Icon**/
		public static final int lion_activity_community_choice_photo_item_icon = 0x7f050789;
		/**悬停布局**/
		public static final int lion_activity_hover_layout = 0x7f050736;
		/**减免布局**/
		public static final int lion_activity_order_info_header_coupon_type_2_discount_layout = 0x7f0507d6;
		/**减免**/
		public static final int lion_activity_order_info_header_coupon_type_2_discount_num = 0x7f0507d7;
		/**用户认证关闭按钮**/
		public static final int lion_activity_user_auth_close = 0x7f0507be;
		/**充值渠道图标**/
		public static final int lion_activity_user_order_info_channel_item_icon = 0x7f0507d1;
		/**充值渠道名称**/
		public static final int lion_activity_user_order_info_channel_item_name = 0x7f0507d2;
		/**充值渠道列表**/
		public static final int lion_activity_user_order_info_channel_list = 0x7f0507dd;
		/**游戏名称**/
		public static final int lion_activity_user_order_info_name = 0x7f0507d5;
		/**充值信息提示**/
		public static final int lion_activity_user_order_info_notice = 0x7f0507de;
		/**支付信息提示文案**/
		public static final int lion_activity_user_order_info_notice_pay_notice = 0x7f0507dc;
		/**游戏数量**/
		public static final int lion_activity_user_order_info_num = 0x7f0507db;
		/**游戏数量布局**/
		public static final int lion_activity_user_order_info_num_layout = 0x7f0507d9;
		/**游戏数量提示**/
		public static final int lion_activity_user_order_info_num_title = 0x7f0507da;
		/**支付布局**/
		public static final int lion_activity_user_order_info_pay_header_layout = 0x7f0507d3;
		/**游戏价格**/
		public static final int lion_activity_user_order_info_price = 0x7f0507d4;
		/**优惠劵布局**/
		public static final int lion_activity_user_order_info_privilege_layout = 0x7f0507d8;
		/**客服**/
		public static final int lion_activity_user_order_info_service = 0x7f0507df;
		/**系统权限申请布局设备**/
		public static final int lion_dlg_check_permission_device = 0x7f05081d;
		/**设备布局**/
		public static final int lion_dlg_check_permission_device_layout = 0x7f05081c;
		/**系统权限申请选择**/
		public static final int lion_dlg_check_permission_device_status = 0x7f05081e;
		/**系统权限申请布局存储**/
		public static final int lion_dlg_check_permission_storage = 0x7f05081a;
		/**存储布局**/
		public static final int lion_dlg_check_permission_storage_layout = 0x7f050819;
		/**系统权限申请选择**/
		public static final int lion_dlg_check_permission_storage_status = 0x7f05081b;
		/**关闭对话框**/
		public static final int lion_dlg_close = 0x7f050811;
		/**内容对话框**/
		public static final int lion_dlg_content = 0x7f05080f;
		/**退出游戏图片**/
		public static final int lion_dlg_exit_app_img = 0x7f050829;
		/**间隔线**/
		public static final int lion_dlg_gap = 0x7f050828;
		/**左右按钮布局**/
		public static final int lion_dlg_ll_two_btn = 0x7f050827;
		/**加载内容**/
		public static final int lion_dlg_loading_content = 0x7f050856;
		/**进度条**/
		public static final int lion_dlg_loading_progressbar = 0x7f050855;
		/**关闭**/
		public static final int lion_dlg_notice_close = 0x7f050870;
		/**公告内容**/
		public static final int lion_dlg_notice_content = 0x7f050871;
		/**对话框确定**/
		public static final int lion_dlg_sure = 0x7f050812;
		/**游戏对话框或界面的标题**/
		public static final int lion_dlg_title = 0x7f050737;
		/**返回键所在的位置**/
		public static final int lion_layout_actionbar_back = 0x7f0508e6;
		/**Icon在ActionBar里面的位置，用在菜单**/
		public static final int lion_layout_actionbar_menu_icon = 0x7f05090b;
		/**菜单文本**/
		public static final int lion_layout_actionbar_menu_text = 0x7f05090c;
		/**标题在ActionBar里面的位置**/
		public static final int lion_layout_actionbar_title = 0x7f05090d;
		/**标题在ActionBar里面的位置**/
		public static final int lion_layout_actionbar_title_layout = 0x7f0508e5;
		/**ListView布局文件**/
		public static final int lion_layout_footerview = 0x7f050950;
		/**这个ID用于提供Fragment的布局容器**/
		public static final int lion_layout_framelayout = 0x7f050939;
		/**线的ID**/
		public static final int lion_layout_line = 0x7f05094d;
		/**等待加载的ListView**/
		public static final int lion_layout_listview = 0x7f05094e;
		/**ListView的ID**/
		public static final int lion_layout_listview_custom = 0x7f05094f;
		/**布局文件—loading界面的ID**/
		public static final int lion_loading_layout = 0x7f050951;
		public static final int lion_loading_layout_fail = 0x7f050955;
		/**布局文件—loading动画的ID**/
		public static final int lion_loading_layout_loading = 0x7f050952;
		/**布局文件—loading界面的ID**/
		public static final int lion_loading_layout_nodata = 0x7f050953;
		/**布局文件—loading界面的ID**/
		public static final int lion_loading_layout_nodata_tv = 0x7f050954;
		/**系统消息充值**/
		public static final int lion_layout_system_msg_item_recharge = 0x7f050991;
		/**用户防沉迷系统已认证信息**/
		public static final int lion_layout_user_anti_addict_system_already = 0x7f050998;
		/**用户防沉迷系统已认证状态**/
		public static final int lion_layout_user_anti_addict_system_already_icon_status = 0x7f05099b;
		/**用户防沉迷系统已认证信息**/
		public static final int lion_layout_user_anti_addict_system_already_modify_auth = 0x7f050999;
		/**用户防沉迷系统认证中信息**/
		public static final int lion_layout_user_anti_addict_system_authing = 0x7f05099c;
		/**用户防沉迷系统认证中信息**/
		public static final int lion_layout_user_anti_addict_system_authing_photo_already = 0x7f05099e;
		/**用户防沉迷系统已上传的信息**/
		public static final int lion_layout_user_anti_addict_system_authing_photo_layout = 0x7f05099d;
		/**用户防沉迷系统认证信息**/
		public static final int lion_layout_user_anti_addict_system_content = 0x7f0509a0;
		/**通行证内容**/
		public static final int lion_layout_user_anti_addict_system_content_auth_overseas = 0x7f0509a9;
		/**身份证号**/
		public static final int lion_layout_user_anti_addict_system_content_card = 0x7f0509a3;
		/**身份证号提示**/
		public static final int lion_layout_user_anti_addict_system_content_card_error = 0x7f0509a4;
		/**用户防沉迷系统认证信息标题头**/
		public static final int lion_layout_user_anti_addict_system_content_header_notice = 0x7f05099a;
		/**头部广告语icon**/
		public static final int lion_layout_user_anti_addict_system_content_icon = 0x7f0509a7;
		/**通行证的提示语**/
		public static final int lion_layout_user_anti_addict_system_content_icon_2 = 0x7f0509b2;
		/**身份证提交的提示语布局**/
		public static final int lion_layout_user_anti_addict_system_content_icon_layout = 0x7f0509a6;
		/**头部标题左侧的竖线**/
		public static final int lion_layout_user_anti_addict_system_content_icon_layout_line = 0x7f0509a5;
		/**头部广告语**/
		public static final int lion_layout_user_anti_addict_system_content_icon_notice = 0x7f0509a8;
		/**通行证的提示语布局**/
		public static final int lion_layout_user_anti_addict_system_content_icon_layout_2 = 0x7f0509b0;
		public static final int lion_layout_user_anti_addict_system_content_identification_photo_1 = 0x7f0509af;
		public static final int lion_layout_user_anti_addict_system_content_identification_photo_2 = 0x7f0509b1;
		/**姓名**/
		public static final int lion_layout_user_anti_addict_system_content_name = 0x7f0509a1;
		/**姓名提示**/
		public static final int lion_layout_user_anti_addict_system_content_name_error = 0x7f0509a2;
		/**用户防沉迷系统认证信息提交布局**/
		public static final int lion_layout_user_anti_addict_system_content_submit = 0x7f05099f;
		/**提示布局**/
		public static final int lion_layout_user_anti_addict_system_content_tips = 0x7f0509ac;
		/**认证提示**/
		public static final int lion_layout_user_auth_notice = 0x7f0509aa;
		/**通行证内容**/
		public static final int lion_layout_user_auth_overseas_content = 0x7f0509ae;
		/**用户防沉迷系统已认证信息**/
		public static final int lion_layout_user_overseas_anti_addict_system_already = 0x7f0509b3;
		/**用户防沉迷系统已上传的信息**/
		public static final int lion_layout_user_overseas_anti_addict_system_already_photo_already = 0x7f0509b5;
		/**用户防沉迷系统已上传的信息**/
		public static final int lion_layout_user_overseas_anti_addict_system_already_photo_layout = 0x7f0509b4;
		/**用户防沉迷系统认证信息**/
		public static final int lion_layout_user_overseas_anti_addict_system_content = 0x7f0509b6;
		/**用户防沉迷系统已认证信息中上传照片信息**/
		public static final int lion_layout_user_overseas_anti_addict_system_photo_already = 0x7f0509b7;
		/**ViewPager**/
		public static final int lion_layout_viewpager = 0x7f0507c3;
		/**声明WebView**/
		public static final int lion_layout_webview = 0x7f0509b8;
		/**显示TAB的控件**/
		public static final int lion_tab_widget = 0x7f050739;
		/**立即注册**/
		public static final int lion_shanyan_goto_regiest = 0x7f05073a;
		/**快速注册**/
		public static final int lion_shanyan_register_fast = 0x7f05073b;
		/**其他登录方式**/
		public static final int lion_shanyan_other_login = 0x7f05073c;
		public static final int shanyan_view_authority_finish = 0x7f050643;
		/**加载web**/
		public static final int shanyan_view_baseweb_webview = 0x7f050644;
		/**一键登录视图**/
		public static final int shanyan_view_bt_one_key_login = 0x7f050645;
		/**标识**/
		public static final int shanyan_view_identify_tv = 0x7f050646;
		/**加载中**/
		public static final int shanyan_view_loading = 0x7f050647;
		/**加载中**/
		public static final int shanyan_view_loading_parent = 0x7f050648;
		/**logo**/
		public static final int shanyan_view_log_image = 0x7f050649;
		/**登录部分主视图**/
		public static final int shanyan_view_login_boby = 0x7f05064a;
		/**登录框布局视图**/
		public static final int shanyan_view_login_layout = 0x7f05064b;
		/**actionbar的返回按钮**/
		public static final int shanyan_view_navigationbar_back = 0x7f05064c;
		public static final int shanyan_view_navigationbar_back_root = 0x7f05064d;
		public static final int shanyan_view_navigationbar_include = 0x7f05064e;
		/**actionbar的标题**/
		public static final int shanyan_view_navigationbar_title = 0x7f05064f;
		/**“加载中”视图**/
		public static final int shanyan_view_onkeylogin_loading = 0x7f050650;
		/**协议页面的取消按钮 **/
		public static final int shanyan_view_privace_cancel = 0x7f050651;
		/**协议页面checkbox布局**/
		public static final int shanyan_view_privacy_checkbox = 0x7f050652;
		/**协议页面checkbox布局**/
		public static final int shanyan_view_privacy_checkbox_rootlayout = 0x7f050653;
		/**协议页面的确认按钮**/
		public static final int shanyan_view_privacy_ensure = 0x7f050654;
		/**协议页面view**/
		public static final int shanyan_view_privacy_include = 0x7f050655;
		/**协议页面的主视图**/
		public static final int shanyan_view_privacy_layout = 0x7f050656;
		/**协议页面的协议说明**/
		public static final int shanyan_view_privacy_text = 0x7f050657;
		/**shanyan_navigationbar**/
		public static final int shanyan_view_shanyan_navigationbar_root = 0x7f050658;
		/**协议页面**/
		public static final int shanyan_view_shanyan_privacy_rootlayout = 0x7f050659;
		/**标语**/
		public static final int shanyan_view_slogan = 0x7f05065a;
		/**其他的登录方式**/
		public static final int shanyan_view_tv_per_code = 0x7f05065b;
	}

	public static final class drawable {
		/**箭头**/
		public static final int lion_arrow_right_gray = 0x7f0403d5;
		/**圆角背景**/
		public static final int lion_common_bg_radius_10 = 0x7f0403de;
		/**选择按钮**/
		public static final int lion_common_check_selector_circle_new = 0x7f0403e1;
		/**提示视图中填写的灰色圆圈，状态选择器**/
		public static final int lion_common_circle_gray_selector = 0x7f0403e8;
		/**提示视图中填写的红色圆圈，状态选择器**/
		public static final int lion_common_circle_red_selector = 0x7f0403e9;
		/**对话框默认背景**/
		public static final int lion_common_dialog_bg = 0x7f0403f2;
		/**粉色圆角背景**/
		public static final int lion_common_dialog_content_bg = 0x7f0403f3;
		public static final int lion_common_dialog_content_bg_12 = 0x7f0403f4;
		/**对话框标题背景**/
		public static final int lion_common_dialog_title_bg = 0x7f0403f6;
		/**圆角大写背景**/
		public static final int lion_common_dialog_title_bg_12_radius = 0x7f0403f7;
		/**对话框标题背景**/
		public static final int lion_common_dialog_title_bg_corner_top_left_right = 0x7f0403f8;
		/**下面废框**/
		public static final int lion_common_frame_bottom_nor = 0x7f040405;
		/**礼包详情中的默认图片**/
		public static final int lion_common_game_icon_default = 0x7f04040f;
		/**灰色背景**/
		public static final int lion_common_gray_background = 0x7f040411;
		/**边框灰色**/
		public static final int lion_common_gray_frame_stoke_nor = 0x7f040413;
		/**灰色的分隔起点**/
		public static final int lion_common_gray_gap = 0x7f040414;
		/**点击预览界面一页一页翻的点**/
		public static final int lion_common_gray_gap_pre = 0x7f040415;
		/**点击预览界面一页一页翻的点**/
		public static final int lion_common_gray_gap_selector = 0x7f040416;
		public static final int lion_common_line_red = 0x7f040419;
		/**下划线**/
		public static final int lion_common_line_transparent = 0x7f04041a;
		/**状态选择器**/
		public static final int lion_common_line_transparent_2_red_selector = 0x7f04041b;
		/**页面加载圆圈**/
		public static final int lion_common_page_loading = 0x7f04041d;
		/**明信片在圆圈中间的图标**/
		public static final int lion_common_post_card_icon = 0x7f04041f;
		/**礼物进度条**/
		public static final int lion_common_progress_gift = 0x7f040424;
		/**边框圆角废框**/
		public static final int lion_common_red_frame_round_disabled = 0x7f040428;
		/**边框圆角废框**/
		public static final int lion_common_red_frame_round_nor = 0x7f040429;
		/**边框圆角废框**/
		public static final int lion_common_red_frame_round_pre = 0x7f04042a;
		/**边框圆角废框**/
		public static final int lion_common_red_frame_round_selector = 0x7f04042b;
		/**红色圆角正常状态背景**/
		public static final int lion_common_red_round_nor = 0x7f04042d;
		/**红色圆角点击状态背景**/
		public static final int lion_common_red_round_pre = 0x7f04042e;
		/**选择状态的圆角矩形**/
		public static final int lion_common_red_round_pre2 = 0x7f04042f;
		/**选择状态的圆角矩形**/
		public static final int lion_common_red_round_selector = 0x7f040430;
		/**短的红线**/
		public static final int lion_common_short_line_red = 0x7f04043a;
		/**单个订单关闭图标**/
		public static final int lion_common_single_order_close_pre = 0x7f04043b;
		/**单个订单关闭图标**/
		public static final int lion_common_single_order_close_selector = 0x7f04043c;
		/**选中**/
		public static final int lion_common_tick_selector = 0x7f04043d;
		/**透明背景状态选择器(去除背景时使用，控件还可以用)**/
		public static final int lion_common_transparent_selector = 0x7f040442;
		/**状态选择器**/
		public static final int lion_common_white_2_translucence_light_selector = 0x7f04044d;
		/**下面白框**/
		public static final int lion_common_white_frame_bottom_nor = 0x7f04044e;
		public static final int lion_goto_recharge = 0x7f0404aa;
		/**长的关闭按钮**/
		public static final int lion_ic_big_close = 0x7f0404ab;
		/**白色长的关闭按钮**/
		public static final int lion_ic_big_close_white = 0x7f0404ac;
		/**关闭按钮**/
		public static final int lion_ic_close = 0x7f0404ad;
		/**蓝色问号**/
		public static final int lion_ic_question_mark_blue = 0x7f0404b5;
		/**正确的勾**/
		public static final int lion_ic_tick_red = 0x7f0404bf;
		/**已认证**/
		public static final int lion_ic_user_auth_already = 0x7f0404c1;
		/**拍照取小图标**/
		public static final int lion_icon_camera = 0x7f0404d2;
		/**勾**/
		public static final int lion_icon_check_circle = 0x7f0404d5;
		/**正常的客服图标**/
		public static final int lion_icon_game_open_service_normal = 0x7f0404ea;
		/**选择的客服图标**/
		public static final int lion_icon_game_open_service_select = 0x7f0404eb;
		/**灰色遮罩**/
		public static final int lion_icon_gray = 0x7f0404ed;
		/**关闭按钮**/
		public static final int lion_icon_off = 0x7f0404f5;
		/**默认状态的圆形勾选项**/
		public static final int lion_icon_tick_round_nor = 0x7f040503;
		/**点击状态的圆形勾选项**/
		public static final int lion_icon_tick_round_pre = 0x7f040504;
		/**选择框**/
		public static final int lion_ion_check_circle_checked = 0x7f040509;
		/**返回**/
		public static final int lion_nav_back = 0x7f04050d;
		/**页面加载圆圈**/
		public static final int lion_page_loading1 = 0x7f040510;
		/**页面加载圆圈**/
		public static final int lion_page_loading2 = 0x7f040511;
		/**页面加载圆圈**/
		public static final int lion_page_loading3 = 0x7f040512;
		/**页面加载圆圈**/
		public static final int lion_page_loading4 = 0x7f040513;
		/**页面加载圆圈**/
		public static final int lion_page_loading5 = 0x7f040514;
		/**页面加载圆圈**/
		public static final int lion_page_loading6 = 0x7f040515;
		/**页面加载圆圈**/
		public static final int lion_page_loading7 = 0x7f040516;
		/**信为空的默认状态**/
		public static final int lion_page_nothing = 0x7f040517;
		/**一键登录按钮**/
		public static final int lion_shanyan_auth_bt = 0x7f04051e;
		/**登录界面背景**/
		public static final int lion_shanyan_auth_dialog_bg = 0x7f04051f;
		/**一键登录按钮按下状态**/
		public static final int lion_shanyan_btn_press = 0x7f040520;
		/**修改移动logo**/
		public static final int lion_shanyan_logo = 0x7f040521;
		/**闪验返回键**/
		public static final int lion_shanyan_return_bg = 0x7f040522;
		/**标题栏返回键**/
		public static final int lion_shanyan_return_left_bg = 0x7f040523;
		/**校验不通过的圆圈**/
		public static final int lion_shape_check_permission_status_not_pass_bg = 0x7f040528;
		/**校验通过圆圈**/
		public static final int lion_shape_check_permission_status_pass_bg = 0x7f040529;
		/**游戏秩序用户提示布局的内的状态**/
		public static final int lion_shape_common_circle_eeeeee = 0x7f04052a;
		/**小箭头**/
		public static final int lion_small_arrow_right_gray = 0x7f04053e;
		/** 	选中图片	 **/
		public static final int umcsdk_check_image = 0x7f0403c6;
		/** 	加载条白色图标	 **/
		public static final int umcsdk_load_dot_white = 0x7f0403c7;
		/** 	一键登录按钮背景	 **/
		public static final int umcsdk_login_btn_bg = 0x7f0403c8;
		/** 	移动logo	 **/
		public static final int umcsdk_mobile_logo = 0x7f0403c9;
		/** 	授权页面返回按钮	 **/
		public static final int umcsdk_return_bg = 0x7f0403ca;
		/** 	授权页面层级下面半透明背景	 **/
		public static final int umcsdk_shanyan_authbackground = 0x7f0403cb;
		/** 	通用按钮	 **/
		public static final int umcsdk_shanyan_btn_normal = 0x7f0403cc;
		/** 	通用按钮 press	 **/
		public static final int umcsdk_shanyan_btn_press = 0x7f0403cd;
		/** 	针对加载条的背景，此drawable仅用于按钮加载条的背景	 **/
		public static final int umcsdk_shanyan_loading_bg = 0x7f0403ce;
		/** 	加载条动画	 **/
		public static final int umcsdk_shanyan_progress_anim = 0x7f0403cf;
		/** 	此背景用于按钮本身和加载条背景颜色	 **/
		public static final int umcsdk_shanyan_progress_bar_states = 0x7f0403d0;
		/** 	未选中图片	 **/
		public static final int umcsdk_uncheck_image = 0x7f0403d1;
	}
    public static final class color{
    	/**灰色**/
    	public static final int lion_color_333333 = 0x7f02011b;
    	public static final int lion_color_414141 = 0x7f02011c;
    	/**中灰色**/
    	public static final int lion_color_666666 = 0x7f02011d;
    	/**浅灰色**/
    	public static final int lion_color_999999 = 0x7f02011e;
    	public static final int lion_color_B43334 = 0x7f02011f;
    	public static final int lion_color_BD3738 = 0x7f020120;
    	/**中灰色**/
    	public static final int lion_color_C9C9C9 = 0x7f020121;
    	public static final int lion_color_CACACA = 0x7f020122;
    	/**黄色**/
    	public static final int lion_color_DEA93C = 0x7f020123;
    	public static final int lion_color_E7E0E0 = 0x7f020124;
    	public static final int lion_color_E9E4E4 = 0x7f020125;
    	public static final int lion_color_E9E9E9 = 0x7f020126;
    	public static final int lion_color_EEEEEE = 0x7f020127;
    	public static final int lion_color_F5F0F0 = 0x7f020128;
    	public static final int lion_color_F5F5F5 = 0x7f020129;
    	/**黄色**/
    	public static final int lion_color_F7BC43 = 0x7f02012a;
    	/**黄色**/
    	public static final int lion_color_F8A537 = 0x7f02012b;
    	public static final int lion_color_FFABAC = 0x7f02012c;
    	/** 	公共颜色_背景色 **/
    	public static final int lion_common_basic_bg = 0x7f02012d;
    	/** 	公共颜色_基本红色 **/
    	public static final int lion_common_basic_red = 0x7f02012e;
    	/** 	公共颜色_基本红色点击效果**/
    	public static final int lion_common_basic_red_pre = 0x7f02012f;
    	/** 	公共颜色_黑色 **/
    	public static final int lion_common_black = 0x7f020130;
    	/** 	公共颜色_蓝色 **/
    	public static final int lion_common_blue = 0x7f020131;
    	/** 	公共颜色_灰色 **/
    	public static final int lion_common_gray = 0x7f02013a;
    	/**深灰色**/
    	public static final int lion_common_gray_deep = 0x7f02013b;
    	/**浅灰色**/
    	public static final int lion_common_gray_light = 0x7f02013c;
    	/** 	公共颜色 线 **/
    	public static final int lion_common_line = 0x7f02013e;
    	public static final int lion_common_text_black_2_red_selector = 0x7f020153;
    	/** 	公共颜色 文本字体-灰色 **/
    	public static final int lion_common_text_gray = 0x7f020140;
    	public static final int lion_common_text_red_2_white_selector = 0x7f020156;
    	public static final int lion_common_text_white_2_red_selector = 0x7f020158;
    	/**    背景 - 半透明的   **/
    	public static final int lion_common_translucence = 0x7f020141;
    	/**    背景 - 半透明的   **/
    	public static final int lion_common_translucence_light = 0x7f020143;
    	/** 	公共颜色_透明色 **/
    	public static final int lion_common_transparent = 0x7f020145;
    	/** 	公共颜色_白色**/
    	public static final int lion_common_white = 0x7f020146;
    }
    public static final class dimen{
    	/**公用的按钮高度**/
    	public static final int lion_common_btn_height = 0x7f030195;
    	/**公用的按钮文字大小**/
    	public static final int lion_common_btn_text_size = 0x7f030196;
    	/**公用的按钮宽度**/
    	public static final int lion_common_btn_width = 0x7f030197;
    	/**公用的字体大小10**/
    	public static final int lion_common_font_size_10 = 0x7f030199;
    	/**公用的字体大小11**/
    	public static final int lion_common_font_size_11 = 0x7f03019a;
    	/**公用的字体大小12**/
    	public static final int lion_common_font_size_12 = 0x7f03019b;
    	/**公用的字体大小13**/
    	public static final int lion_common_font_size_13 = 0x7f03019c;
    	/**公用的字体大小14**/
    	public static final int lion_common_font_size_14 = 0x7f03019d;
    	/**公用的字体大小15**/
    	public static final int lion_common_font_size_15 = 0x7f03019e;
    	/**公用的字体大小16**/
    	public static final int lion_common_font_size_16 = 0x7f03019f;
    	/**公用的字体大小17**/
    	public static final int lion_common_font_size_17 = 0x7f0301a0;
    	/**公用的字体大小18**/
    	public static final int lion_common_font_size_18 = 0x7f0301a1;
    	/**公用的字体大小20**/
    	public static final int lion_common_font_size_20 = 0x7f0301a2;
    	/**公用的字体大小22**/
    	public static final int lion_common_font_size_22 = 0x7f0301a3;
    	/**公用的字体大小8**/
    	public static final int lion_common_font_size_8 = 0x7f0301a4;
    	/**公用的字体大小9**/
    	public static final int lion_common_font_size_9 = 0x7f0301a5;
    	/**    公共margin 12    **/
    	public static final int lion_common_margin = 0x7f0301a6;
    	/**    公共margin 15    **/
    	public static final int lion_common_margin_15 = 0x7f0301a7;
    	/**用in进程框里面相关的左右距离**/
    	public static final int lion_dlg_margin = 0x7f0301a9;
    }
    
    public static final class anim
    {
	    /**push_none**/
	    public static final int lion_push_none = 0x7f01003b;
	    /**push_up_in**/
	    public static final int lion_push_up_in = 0x7f01003c;
	    /**push_up_out**/
	    public static final int lion_push_up_out = 0x7f01003d;
	    /** 	自定义加载动画 **/
	    public static final int umcsdk_anim_loading = 0x7f01003a;
    }

    public static final class attr {
    	/**
    	 * 自定义支付适配器内的行的宽和高数据
    	 */
	    public static final int ItemWeightWidget_Item_Padding_Height = 0x7f0a0000;
	    /**宽**/
	    public static final int ItemWeightWidget_Item_Padding_Width = 0x7f0a0001;
	    /**特有attr**/
	    public static final int lion_plugin_attr = 0x7f0a0242;
    }
}
