package com.fenbetec.parsecustomlistview;

public final class R {
	public static final class anim {
		public static final int rotation=0x7f040000;
	}
	public static final class attr {
		public static final int adSize=0x7f010000;
		public static final int adSizes=0x7f010001;
		public static final int adUnitId=0x7f010002;
		public static final int cameraBearing=0x7f010004;
		public static final int cameraTargetLat=0x7f010005;
		public static final int cameraTargetLng=0x7f010006;
		public static final int cameraTilt=0x7f010007;
		public static final int cameraZoom=0x7f010008;
		public static final int uiCompass=0x7f010009;
		public static final int uiRotateGestures=0x7f01000a;
		public static final int uiScrollGestures=0x7f01000b;
		public static final int uiTiltGestures=0x7f01000c;
		public static final int uiZoomControls=0x7f01000d;
		public static final int uiZoomGestures=0x7f01000e;
		public static final int useViewLifecycle=0x7f01000f;
		public static final int zOrderOnTop=0x7f010010;
		public static final int mapType=0x7f010003;
		public static final int show_pictures=0x7f010011;
		public static final int extra_fields=0x7f010012;
		public static final int show_title_bar=0x7f010013;
		public static final int title_text=0x7f010014;
		public static final int done_button_text=0x7f010015;
		public static final int title_bar_background=0x7f010016;
		public static final int done_button_background=0x7f010017;
		public static final int multi_select=0x7f010018;
		public static final int radius_in_meters=0x7f010019;
		public static final int results_limit=0x7f01001a;
		public static final int search_text=0x7f01001b;
		public static final int show_search_box=0x7f01001c;
		public static final int confirm_logout=0x7f01001d;
		public static final int fetch_user_info=0x7f01001e;
		public static final int login_text=0x7f01001f;
		public static final int logout_text=0x7f010020;
		public static final int preset_size=0x7f010021;
		public static final int is_cropped=0x7f010022;
	 }
	public static final class color {
		public static final int com_facebook_blue=0x7f05000c;
		public static final int com_facebook_loginview_text_color=0x7f050010;
		public static final int com_facebook_picker_search_bar_background=0x7f05000a;
		public static final int com_facebook_picker_search_bar_text=0x7f05000b;
		public static final int com_facebook_usersettingsfragment_connected_shadow_color=0x7f05000e;
		public static final int com_facebook_usersettingsfragment_connected_text_color=0x7f05000d;
		public static final int com_facebook_usersettingsfragment_not_connected_text_color=0x7f05000f;
		public static final int common_action_bar_splitter=0x7f050009;
		public static final int common_signin_btn_dark_text_default=0x7f050000;
		public static final int common_signin_btn_dark_text_disabled=0x7f050002;
		public static final int common_signin_btn_dark_text_focused=0x7f050003;
		public static final int common_signin_btn_dark_text_pressed=0x7f050001;
		public static final int common_signin_btn_default_background=0x7f050008;
		public static final int common_signin_btn_light_text_default=0x7f050004;
		public static final int common_signin_btn_light_text_disabled=0x7f050006;
		public static final int common_signin_btn_light_text_focused=0x7f050007;
		public static final int common_signin_btn_light_text_pressed=0x7f050005;
		public static final int common_signin_btn_text_dark=0x7f05001f;
		public static final int common_signin_btn_text_light=0x7f050020;
		public static final int darkblue=0x7f050019;
		public static final int graybackground=0x7f050014;
		public static final int gry=0x7f05001b;
		public static final int grytext=0x7f05001e;
		public static final int lightblue=0x7f05001a;
		public static final int myBlack=0x7f050016;
		public static final int myExp=0x7f050017;
		public static final int myHead=0x7f050012;
		public static final int myTransp=0x7f050018;
		public static final int myWhite=0x7f050013;
		public static final int mycolor=0x7f050011;
		public static final int mycolor1=0x7f050015;
		public static final int mygreen=0x7f05001d;
		public static final int white=0x7f05001c;
	}
	public static final class dimen {
		public static final int activity_horizontal_margin=0x7f09000e;
		public static final int activity_vertical_margin=0x7f09000f;
		public static final int com_facebook_loginview_compound_drawable_padding=0x7f090008;
		public static final int com_facebook_loginview_padding_bottom=0x7f090007;
		public static final int com_facebook_loginview_padding_left=0x7f090004;
		public static final int com_facebook_loginview_padding_right=0x7f090005;
		public static final int com_facebook_loginview_padding_top=0x7f090006;
		public static final int com_facebook_loginview_text_size=0x7f090009;
		public static final int com_facebook_picker_divider_width=0x7f090001;
		public static final int com_facebook_picker_place_image_size=0x7f090000;
		public static final int com_facebook_profilepictureview_preset_size_large=0x7f09000c;
		public static final int com_facebook_profilepictureview_preset_size_normal=0x7f09000b;
		public static final int com_facebook_profilepictureview_preset_size_small=0x7f09000a;
		public static final int com_facebook_tooltip_horizontal_padding=0x7f09000d;
		public static final int com_facebook_usersettingsfragment_profile_picture_height=0x7f090003;
		public static final int com_facebook_usersettingsfragment_profile_picture_width=0x7f090002;
	}
	public static final class drawable {
		public static final int accountblue=0x7f020000;
		public static final int accountnew=0x7f020001;
		public static final int arrow=0x7f020002;
		public static final int avatar=0x7f020003;
		public static final int block=0x7f020004;
		public static final int box=0x7f020005;
		public static final int camera=0x7f020006;
		public static final int com_facebook_button_blue=0x7f020007;
		public static final int com_facebook_button_blue_focused=0x7f020008;
		public static final int com_facebook_button_blue_normal=0x7f020009;
		public static final int com_facebook_button_blue_pressed=0x7f02000a;
		public static final int com_facebook_button_check=0x7f02000b;
		public static final int com_facebook_button_check_off=0x7f02000c;
		public static final int com_facebook_button_check_on=0x7f02000d;
		public static final int com_facebook_button_grey_focused=0x7f02000e;
		public static final int com_facebook_button_grey_normal=0x7f02000f;
		public static final int com_facebook_button_grey_pressed=0x7f020010;
		public static final int com_facebook_close=0x7f020011;
		public static final int com_facebook_inverse_icon=0x7f020012;
		public static final int com_facebook_list_divider=0x7f020013;
		public static final int com_facebook_list_section_header_background=0x7f020014;
		public static final int com_facebook_loginbutton_silver=0x7f020015;
		public static final int com_facebook_logo=0x7f020016;
		public static final int com_facebook_picker_item_background=0x7f020017;
		public static final int com_facebook_picker_list_focused=0x7f020018;
		public static final int com_facebook_picker_list_longpressed=0x7f020019;
		public static final int com_facebook_picker_list_pressed=0x7f02001a;
		public static final int com_facebook_picker_list_selector=0x7f02001b;
		public static final int com_facebook_picker_list_selector_background_transition=0x7f02001c;
		public static final int com_facebook_picker_list_selector_disabled=0x7f02001d;
		public static final int com_facebook_picker_magnifier=0x7f02001e;
		public static final int com_facebook_picker_top_button=0x7f02001f;
		public static final int com_facebook_place_default_icon=0x7f020020;
		public static final int com_facebook_profile_default_icon=0x7f020021;
		public static final int com_facebook_profile_picture_blank_portrait=0x7f020022;
		public static final int com_facebook_profile_picture_blank_square=0x7f020023;
		public static final int com_facebook_tooltip_black_background=0x7f020024;
		public static final int com_facebook_tooltip_black_bottomnub=0x7f020025;
		public static final int com_facebook_tooltip_black_topnub=0x7f020026;
		public static final int com_facebook_tooltip_black_xout=0x7f020027;
		public static final int com_facebook_tooltip_blue_background=0x7f020028;
		public static final int com_facebook_tooltip_blue_bottomnub=0x7f020029;
		public static final int com_facebook_tooltip_blue_topnub=0x7f02002a;
		public static final int com_facebook_tooltip_blue_xout=0x7f02002b;
		public static final int com_facebook_top_background=0x7f02002c;
		public static final int com_facebook_top_button=0x7f02002d;
		public static final int com_facebook_usersettingsfragment_background_gradient=0x7f02002e;
		public static final int common_signin_btn_icon_dark=0x7f02002f;
		public static final int common_signin_btn_icon_disabled_dark=0x7f020030;
		public static final int common_signin_btn_icon_disabled_focus_dark=0x7f020031;
		public static final int common_signin_btn_icon_disabled_focus_light=0x7f020032;
		public static final int common_signin_btn_icon_disabled_light=0x7f020033;
		public static final int common_signin_btn_icon_focus_dark=0x7f020034;
		public static final int common_signin_btn_icon_focus_light=0x7f020035;
		public static final int common_signin_btn_icon_light=0x7f020036;
		public static final int common_signin_btn_icon_normal_dark=0x7f020037;
		public static final int common_signin_btn_icon_normal_light=0x7f020038;
		public static final int common_signin_btn_icon_pressed_dark=0x7f020039;
		public static final int common_signin_btn_icon_pressed_light=0x7f02003a;
		public static final int common_signin_btn_text_dark=0x7f02003b;
		public static final int common_signin_btn_text_disabled_dark=0x7f02003c;
		public static final int common_signin_btn_text_disabled_focus_dark=0x7f02003d;
		public static final int common_signin_btn_text_disabled_focus_light=0x7f02003e;
		public static final int common_signin_btn_text_disabled_light=0x7f02003f;
		public static final int common_signin_btn_text_focus_dark=0x7f020040;
		public static final int common_signin_btn_text_focus_light=0x7f020041;
		public static final int common_signin_btn_text_light=0x7f020042;
		public static final int common_signin_btn_text_normal_dark=0x7f020043;
		public static final int common_signin_btn_text_normal_light=0x7f020044;
		public static final int common_signin_btn_text_pressed_dark=0x7f020045;
		public static final int common_signin_btn_text_pressed_light=0x7f020046;
		public static final int dottedline=0x7f020047;
		public static final int emaillogin=0x7f020048;
		public static final int facebooklogin=0x7f020049;
		public static final int gdotnew=0x7f02004a;
		public static final int gline=0x7f02004b;
		public static final int horizontal=0x7f02004c;
		public static final int ic_launcher=0x7f02004d;
		public static final int ic_plusone_medium_off_client=0x7f02004e;
		public static final int ic_plusone_small_off_client=0x7f02004f;
		public static final int ic_plusone_standard_off_client=0x7f020050;
		public static final int ic_plusone_tall_off_client=0x7f020051;
		public static final int icon=0x7f020052;
		public static final int imagemask=0x7f020053;
		public static final int line=0x7f020054;
		public static final int locks=0x7f020055;
		public static final int login=0x7f020056;
		public static final int mainbackgound=0x7f020057;
		public static final int mainbackgoundnew=0x7f020058;
		public static final int mainblock=0x7f020059;
		public static final int myimg=0x7f02005a;
		public static final int myimgnew=0x7f02005b;
		public static final int nearbyblue=0x7f02005c;
		public static final int nearbynew=0x7f02005d;
		public static final int nw=0x7f02005e;
		public static final int redeemed=0x7f02005f;
		public static final int scan=0x7f020060;
		public static final int scanblue=0x7f020061;
		public static final int scanlogo=0x7f020062;
		public static final int scanmydealicon=0x7f020063;
		public static final int signup=0x7f020064;
		public static final int textlines=0x7f020065;
		public static final int com_facebook_picker_default_separator_color=0x7f020066;
	}

	public static final class id {
		public static final int DetHead=0x7f06000c;
		public static final int Dont_have_account=0x7f060013;
		public static final int LayoutDynamic=0x7f060054;
		public static final int LockLayout=0x7f060007;
		public static final int ShareVia=0x7f06002e;
		public static final int action_cancel=0x7f060069;
		public static final int action_settings=0x7f060064;
		public static final int action_share=0x7f060068;
		public static final int btnEmailLogin=0x7f060018;
		public static final int btnFbLogin=0x7f060017;
		/**  create account button 
		 */
		public static final int btnSignUpCl=0x7f060028;
		public static final int btnUserEmailLogin=0x7f060012;
		public static final int btnUserSignUp=0x7f060014;
		public static final int cameraPreview=0x7f06001a;
		public static final int camera_icon=0x7f060065;
		public static final int com_facebook_body_frame=0x7f06004c;
		public static final int com_facebook_button_xout=0x7f06004e;
		public static final int com_facebook_login_activity_progress_bar=0x7f06003c;
		public static final int com_facebook_picker_activity_circle=0x7f06003b;
		public static final int com_facebook_picker_checkbox=0x7f06003e;
		public static final int com_facebook_picker_checkbox_stub=0x7f060042;
		public static final int com_facebook_picker_divider=0x7f060046;
		public static final int com_facebook_picker_done_button=0x7f060045;
		public static final int com_facebook_picker_image=0x7f06003f;
		public static final int com_facebook_picker_list_section_header=0x7f060043;
		public static final int com_facebook_picker_list_view=0x7f06003a;
		public static final int com_facebook_picker_profile_pic_stub=0x7f060040;
		public static final int com_facebook_picker_row_activity_circle=0x7f06003d;
		public static final int com_facebook_picker_search_text=0x7f06004b;
		public static final int com_facebook_picker_title=0x7f060041;
		public static final int com_facebook_picker_title_bar=0x7f060048;
		public static final int com_facebook_picker_title_bar_stub=0x7f060047;
		public static final int com_facebook_picker_top_bar=0x7f060044;
		public static final int com_facebook_search_bar_view=0x7f06004a;
		public static final int com_facebook_tooltip_bubble_view_bottom_pointer=0x7f060050;
		public static final int com_facebook_tooltip_bubble_view_text_body=0x7f06004f;
		public static final int com_facebook_tooltip_bubble_view_top_pointer=0x7f06004d;
		public static final int com_facebook_usersettingsfragment_login_button=0x7f060053;
		public static final int com_facebook_usersettingsfragment_logo_image=0x7f060051;
		public static final int com_facebook_usersettingsfragment_profile_name=0x7f060052;
		public static final int couponCode=0x7f060055;
		public static final int couponDescription=0x7f06000d;
		public static final int couponDetail=0x7f06005a;
		public static final int couponExpiry=0x7f06000b;
		public static final int couponHeadline=0x7f060059;
		public static final int couponVendorImage=0x7f060009;
		public static final int couponVendorImage1=0x7f060057;
		public static final int couponarrow=0x7f060032;
		public static final int couponarrow1=0x7f060035;
		public static final int couponarrow2=0x7f060038;
		public static final int dline=0x7f06002c;
		public static final int email=0x7f06002b;
		public static final int feedback=0x7f060037;
		public static final int flashbtn=0x7f06001b;
		public static final int flashcancel=0x7f06001c;
		public static final int grline=0x7f06002f;
		public static final int grline1=0x7f060039;
		public static final int headline=0x7f06000a;
		public static final int hybrid=0x7f060004;
		public static final int img=0x7f06001f;
		public static final int large=0x7f060006;
		public static final int lasttext=0x7f060022;
		public static final int line=0x7f06000e;
		public static final int link=0x7f060020;
		public static final int listesection=0x7f060030;
		public static final int listesection1=0x7f060033;
		public static final int listesection2=0x7f060036;
		public static final int listpad=0x7f06002d;
		public static final int listview=0x7f060061;
		public static final int mainLogo=0x7f060015;
		public static final int mainbanner=0x7f060016;
		public static final int maincontainer=0x7f06005b;
		public static final int middlesection=0x7f06001e;
		public static final int myaddress=0x7f06005f;
		public static final int mydistance=0x7f060060;
		public static final int mymember=0x7f06005e;
		public static final int name=0x7f06002a;
		public static final int none=0x7f060000;
		public static final int normal=0x7f060001;
		public static final int number=0x7f060063;
		public static final int picker_subtitle=0x7f060049;
		public static final int privacy=0x7f060031;
		public static final int profilepic=0x7f060029;
		public static final int redeemButton=0x7f06000f;
		public static final int redeemstamp=0x7f060056;
		public static final int satellite=0x7f060002;
		public static final int shareDesc=0x7f060021;
		public static final int small=0x7f060005;
		public static final int storeName=0x7f060008;
		public static final int taskRemaining=0x7f060058;
		public static final int terms=0x7f060034;
		public static final int terrain=0x7f060003;
		public static final int textlayout=0x7f06001d;
		public static final int txtFirst_Last=0x7f060027;
		public static final int txtPassword=0x7f060024;
		public static final int txtRePassword=0x7f060025;
		public static final int txtUsername=0x7f060023;
		public static final int txtuserEmail=0x7f060026;
		public static final int userLoginId=0x7f060010;
		public static final int userprofile=0x7f060067;
		public static final int userpswd=0x7f060011;
		public static final int vendorAddress=0x7f060062;
		public static final int vendorIcon=0x7f06005c;
		public static final int vendorName=0x7f06005d;
		public static final int wallet_icon=0x7f060066;
		public static final int zbar_layout_area=0x7f060019;
	
	}

	public static final class integer {
		/** Playservices Version
		 */
		public static final int google_play_services_version=0x7f080000;
	}

	public static final class layout {
		public static final int a=0x7f030000;
		public static final int activity_loginorsignup=0x7f030001;
		/**  Login Activity 
		 */
		public static final int activity_loginscreen=0x7f030002;
		public static final int activity_main=0x7f030003;
		public static final int activity_qrcode_scanner=0x7f030004;
		/**  Share Activity 
		 */
		public static final int activity_share=0x7f030005;
		/**  Signup Activity 
		 */
		public static final int activity_signup_screen=0x7f030006;
		/**  UserProfile Activity 
		 */
		public static final int activity_user_profile=0x7f030007;
		public static final int com_facebook_friendpickerfragment=0x7f030008;
		public static final int com_facebook_login_activity_layout=0x7f030009;
		public static final int com_facebook_picker_activity_circle_row=0x7f03000a;
		public static final int com_facebook_picker_checkbox=0x7f03000b;
		public static final int com_facebook_picker_image=0x7f03000c;
		public static final int com_facebook_picker_list_row=0x7f03000d;
		public static final int com_facebook_picker_list_section_header=0x7f03000e;
		public static final int com_facebook_picker_search_box=0x7f03000f;
		public static final int com_facebook_picker_title_bar=0x7f030010;
		public static final int com_facebook_picker_title_bar_stub=0x7f030011;
		public static final int com_facebook_placepickerfragment=0x7f030012;
		public static final int com_facebook_placepickerfragment_list_row=0x7f030013;
		public static final int com_facebook_search_bar_layout=0x7f030014;
		public static final int com_facebook_tooltip_bubble=0x7f030015;
		public static final int com_facebook_usersettingsfragment=0x7f030016;
		public static final int coupon=0x7f030017;
		public static final int deals_item=0x7f030018;
		public static final int listview_item=0x7f030019;
		public static final int listview_main=0x7f03001a;
		public static final int vendor_info=0x7f03001b;
	}

	public static final class menu {
		public static final int main=0x7f0b0000;
		public static final int main_activity_account=0x7f0b0001;
		public static final int main_activity_action=0x7f0b0002;
		public static final int main_activity_nearby=0x7f0b0003;
		public static final int main_activity_scan=0x7f0b0004;
		public static final int main_activity_share=0x7f0b0005;
	}
	public static final class string {
		public static final int APP_ID=0x7f070048;
		public static final int PsDetail=0x7f070047;
		public static final int action_forgot_password=0x7f070055;
		public static final int action_settings=0x7f07003b;
		public static final int action_sign_in_register=0x7f070053;
		public static final int action_sign_in_short=0x7f070054;
		public static final int app_name=0x7f070034;
		public static final int app_name_new=0x7f07003a;
		public static final int auth_client_needs_enabling_title=0x7f070015;
		public static final int auth_client_needs_installation_title=0x7f070016;
		public static final int auth_client_needs_update_title=0x7f070017;
		public static final int auth_client_play_services_err_notification_msg=0x7f070018;
		public static final int auth_client_requested_by_msg=0x7f070019;
		public static final int auth_client_using_bad_version_title=0x7f070014;
		public static final int btnOK=0x7f070039;
		public static final int cancel=0x7f070041;
		public static final int com_facebook_choose_friends=0x7f070029;
		public static final int com_facebook_dialogloginactivity_ok_button=0x7f07001a;
		public static final int com_facebook_internet_permission_error_message=0x7f07002d;
		public static final int com_facebook_internet_permission_error_title=0x7f07002c;
		public static final int com_facebook_loading=0x7f07002b;
		public static final int com_facebook_loginview_cancel_action=0x7f070020;
		public static final int com_facebook_loginview_log_in_button=0x7f07001c;
		public static final int com_facebook_loginview_log_out_action=0x7f07001f;
		public static final int com_facebook_loginview_log_out_button=0x7f07001b;
		public static final int com_facebook_loginview_logged_in_as=0x7f07001d;
		public static final int com_facebook_loginview_logged_in_using_facebook=0x7f07001e;
		public static final int com_facebook_logo_content_description=0x7f070021;
		public static final int com_facebook_nearby=0x7f07002a;
		public static final int com_facebook_picker_done_button_text=0x7f070028;
		public static final int com_facebook_placepicker_subtitle_catetory_only_format=0x7f070026;
		public static final int com_facebook_placepicker_subtitle_format=0x7f070025;
		public static final int com_facebook_placepicker_subtitle_were_here_only_format=0x7f070027;
		public static final int com_facebook_requesterror_password_changed=0x7f070030;
		public static final int com_facebook_requesterror_permissions=0x7f070032;
		public static final int com_facebook_requesterror_reconnect=0x7f070031;
		public static final int com_facebook_requesterror_relogin=0x7f07002f;
		public static final int com_facebook_requesterror_web_login=0x7f07002e;
		public static final int com_facebook_tooltip_default=0x7f070033;
		public static final int com_facebook_usersettingsfragment_log_in_button=0x7f070022;
		public static final int com_facebook_usersettingsfragment_logged_in=0x7f070023;
		public static final int com_facebook_usersettingsfragment_not_logged_in=0x7f070024;
		public static final int common_google_play_services_enable_button=0x7f070006;
		public static final int common_google_play_services_enable_text=0x7f070005;
		public static final int common_google_play_services_enable_title=0x7f070004;
		public static final int common_google_play_services_install_button=0x7f070003;
		public static final int common_google_play_services_install_text_phone=0x7f070001;
		public static final int common_google_play_services_install_text_tablet=0x7f070002;
		public static final int common_google_play_services_install_title=0x7f070000;
		public static final int common_google_play_services_invalid_account_text=0x7f07000c;
		public static final int common_google_play_services_invalid_account_title=0x7f07000b;
		public static final int common_google_play_services_network_error_text=0x7f07000a;
		public static final int common_google_play_services_network_error_title=0x7f070009;
		public static final int common_google_play_services_unknown_issue=0x7f07000d;
		public static final int common_google_play_services_unsupported_date_text=0x7f070010;
		public static final int common_google_play_services_unsupported_text=0x7f07000f;
		public static final int common_google_play_services_unsupported_title=0x7f07000e;
		public static final int common_google_play_services_update_button=0x7f070011;
		public static final int common_google_play_services_update_text=0x7f070008;
		public static final int common_google_play_services_update_title=0x7f070007;
		public static final int common_signin_button_text=0x7f070012;
		public static final int common_signin_button_text_long=0x7f070013;
		public static final int countrylabel=0x7f07003d;
		public static final int det=0x7f070038;
		public static final int detaildes=0x7f07004b;
		public static final int error_blank_email=0x7f07005f;
		public static final int error_blank_password=0x7f07005d;
		public static final int error_blank_userfullname=0x7f07005e;
		public static final int error_blank_username=0x7f07005c;
		public static final int error_end=0x7f070062;
		public static final int error_field_required=0x7f07005a;
		public static final int error_incorrect_password=0x7f070059;
		public static final int error_intro=0x7f07005b;
		public static final int error_invalid_email=0x7f070057;
		public static final int error_invalid_password=0x7f070058;
		public static final int error_join=0x7f070061;
		public static final int error_mismatched_passwords=0x7f070060;
		public static final int exps=0x7f070037;
		public static final int feed=0x7f07004e;
		public static final int flash=0x7f070040;
		public static final int hello=0x7f070036;
		public static final int hello_world=0x7f070035;
		public static final int lnk=0x7f070046;
		public static final int login_progress_signing_in=0x7f070056;
		public static final int noaccount=0x7f07003f;
		public static final int number=0x7f070049;
		public static final int populationlabel=0x7f07003e;
		public static final int privacy=0x7f07004c;
		public static final int prompt_password=0x7f070051;
		public static final int prompt_password_again=0x7f070052;
		public static final int prompt_username=0x7f070050;
		public static final int ranklabel=0x7f07003c;
		public static final int scan=0x7f070042;
		public static final int share=0x7f07004a;
		public static final int sharePost=0x7f070045;
		public static final int signoff=0x7f070044;
		public static final int terms=0x7f07004d;
		public static final int title_activity_login=0x7f07004f;
		public static final int wallet=0x7f070043;
	}
	public static final class style {
		public static final int AppBaseTheme=0x7f0a0003;
		public static final int AppTheme=0x7f0a0004;
		public static final int com_facebook_loginview_default_style=0x7f0a0000;
		public static final int com_facebook_loginview_silver_style=0x7f0a0001;
		public static final int tooltip_bubble_text=0x7f0a0002;
	}
	public static final class styleable {
		public static final int[] AdsAttrs={
					0x7f010000, 0x7f010001, 0x7f010002
		};
		public static final int AdsAttrs_adSize=0;
		public static final int AdsAttrs_adSizes=1;
		public static final int AdsAttrs_adUnitId=2;
		public static final int[] MapAttrs={
					0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006,
					0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a,
					0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e,
					0x7f01000f, 0x7f010010
		};
		public static final int MapAttrs_cameraBearing=1;
		public static final int MapAttrs_cameraTargetLat=2;
		public static final int MapAttrs_cameraTargetLng=3;
		public static final int MapAttrs_cameraTilt=4;
		public static final int MapAttrs_cameraZoom=5;
		public static final int MapAttrs_mapType=0;
		public static final int MapAttrs_uiCompass=6;
		public static final int MapAttrs_uiRotateGestures=7;
		public static final int MapAttrs_uiScrollGestures=8;
		public static final int MapAttrs_uiTiltGestures=9;
		public static final int MapAttrs_uiZoomControls=10;
		public static final int MapAttrs_uiZoomGestures=11;
		public static final int MapAttrs_useViewLifecycle=12;
		public static final int MapAttrs_zOrderOnTop=13;
		public static final int[] com_facebook_friend_picker_fragment={
			0x7f010018
		};
		public static final int com_facebook_friend_picker_fragment_multi_select=0;
		public static final int[] com_facebook_login_view={
			0x7f01001d, 0x7f01001e, 0x7f01001f, 0x7f010020
		};
		public static final int com_facebook_login_view_confirm_logout=0;
		public static final int com_facebook_login_view_fetch_user_info=1;
		public static final int com_facebook_login_view_login_text=2;
		public static final int com_facebook_login_view_logout_text=3;
		public static final int[] com_facebook_picker_fragment={
			0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014,
			0x7f010015, 0x7f010016, 0x7f010017
		};
		public static final int com_facebook_picker_fragment_done_button_background=6;
		public static final int com_facebook_picker_fragment_done_button_text=4;
		public static final int com_facebook_picker_fragment_extra_fields=1;
		public static final int com_facebook_picker_fragment_show_pictures=0;
		public static final int com_facebook_picker_fragment_show_title_bar=2;
		public static final int com_facebook_picker_fragment_title_bar_background=5;
		public static final int com_facebook_picker_fragment_title_text=3;
		public static final int[] com_facebook_place_picker_fragment={
			0x7f010019, 0x7f01001a, 0x7f01001b, 0x7f01001c
		};
		public static final int com_facebook_place_picker_fragment_radius_in_meters=0;
		public static final int com_facebook_place_picker_fragment_results_limit=1;
		public static final int com_facebook_place_picker_fragment_search_text=2;
		public static final int com_facebook_place_picker_fragment_show_search_box=3;
		public static final int[] com_facebook_profile_picture_view={
			0x7f010021, 0x7f010022
		};
		public static final int com_facebook_profile_picture_view_is_cropped=1;
		public static final int com_facebook_profile_picture_view_preset_size=0;
	}
}
