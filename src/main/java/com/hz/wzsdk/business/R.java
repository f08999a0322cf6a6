package com.hz.wzsdk.business;

public final class R {
  public static final class array {
    private array() {}

    public static int main_tab_icon_select = 0x7f030001;

    public static int main_tab_icon_select_5 = 0x7f030002;

    public static int main_tab_icon_unselect = 0x7f030003;

    public static int main_tab_icon_unselect_5 = 0x7f030004;

    public static int main_tab_text = 0x7f030005;

    public static int main_tab_text_5 = 0x7f030006;
  }

  public static final class color {
    private color() {}

    public static int Color_999999 = 0x7f060034;

    public static int Color_FF571A = 0x7f060081;

    public static int Color_FFFFFF = 0x7f0600b4;

    public static int black = 0x7f0600f3;

    public static int white = 0x7f0604c3;
  }

  public static final class drawable {
    private drawable() {}

    public static int assets_common_bottomarrow = 0x7f0800f2;

    public static int assets_common_criclose = 0x7f0800f3;

    public static int assets_common_defaultavatar = 0x7f0800f4;

    public static int assets_common_ic_black_back = 0x7f0800f5;

    public static int assets_common_rightarrow = 0x7f0800f6;

    public static int assets_common_searchicon = 0x7f0800f7;

    public static int assets_invite_mydisciple_emptydata = 0x7f0800f8;

    public static int assets_invite_mydisciple_rewardcomplete = 0x7f0800f9;

    public static int assets_invite_mydisciple_rewardheader = 0x7f0800fa;

    public static int assets_invite_mydisciple_rewardtitle = 0x7f0800fb;

    public static int assets_invite_mydisciple_sumdatabg = 0x7f0800fc;

    public static int assets_invite_ordinaryinvite_fileicon = 0x7f0800fd;

    public static int assets_invite_ordinaryinvite_guideicon_images_img_0 = 0x7f0800fe;

    public static int assets_invite_ordinaryinvite_guideicon_images_img_1 = 0x7f0800ff;

    public static int assets_invite_ordinaryinvite_incomebg = 0x7f080100;

    public static int assets_invite_ordinaryinvite_invitebg = 0x7f080101;

    public static int assets_invite_ordinaryinvite_invitebtn = 0x7f080102;

    public static int assets_invite_ordinaryinvite_invitelinkicon = 0x7f080103;

    public static int assets_invite_ordinaryinvite_invitepyqicon = 0x7f080104;

    public static int assets_invite_ordinaryinvite_invitetitle = 0x7f080105;

    public static int assets_invite_ordinaryinvite_invitewxicon = 0x7f080106;

    public static int assets_invite_ordinaryinvite_rewardicon = 0x7f080107;

    public static int assets_invite_ordinaryinvite_rightarrow = 0x7f080108;

    public static int assets_invite_ordinaryinvite_ruletitle = 0x7f080109;

    public static int assets_invite_ordinaryinvite_swiper1_copyicon = 0x7f08010a;

    public static int assets_invite_ordinaryinvite_swiper1_faceappbg = 0x7f08010b;

    public static int assets_invite_ordinaryinvite_swiper1_facebg = 0x7f08010c;

    public static int assets_invite_ordinaryinvite_swiper1_facefooterimg = 0x7f08010d;

    public static int assets_invite_ordinaryinvite_swiper2_copyicon = 0x7f08010e;

    public static int assets_invite_ordinaryinvite_swiper2_faceappbg = 0x7f08010f;

    public static int assets_invite_ordinaryinvite_swiper2_facebg = 0x7f080110;

    public static int assets_invite_ordinaryinvite_swiper2_facefooterimg = 0x7f080111;

    public static int assets_invite_ordinaryinvite_swiper3_copyicon = 0x7f080112;

    public static int assets_invite_ordinaryinvite_swiper3_faceappbg = 0x7f080113;

    public static int assets_invite_ordinaryinvite_swiper3_facebg = 0x7f080114;

    public static int assets_invite_ordinaryinvite_swiper3_facefooterimg = 0x7f080115;

    public static int assets_invite_ordinaryinvite_swiper_copyicon = 0x7f080116;

    public static int assets_invite_ordinaryinvite_swiper_faceappbg = 0x7f080117;

    public static int assets_invite_ordinaryinvite_swiper_facebg = 0x7f080118;

    public static int assets_invite_ordinaryinvite_swiper_facefooterimg = 0x7f080119;

    public static int assets_invite_ordinaryinvite_teamicon = 0x7f08011a;

    public static int assets_invite_ordinaryinvite_withdrawrighticon = 0x7f08011b;

    public static int assets_invite_ordinaryinvite_withdrawtitle = 0x7f08011c;

    public static int assets_masterdisciple_accounttitlebg = 0x7f08011d;

    public static int assets_masterdisciple_alipayactiveicon = 0x7f08011e;

    public static int assets_masterdisciple_alipayicon = 0x7f08011f;

    public static int assets_masterdisciple_bankcardactiveicon = 0x7f080120;

    public static int assets_masterdisciple_bankcardicon = 0x7f080121;

    public static int assets_masterdisciple_vectoricon = 0x7f080122;

    public static int assets_masterdisciple_wxpayactiveicon = 0x7f080123;

    public static int assets_masterdisciple_wxpayicon = 0x7f080124;

    public static int assets_mine_arrow_right = 0x7f080125;

    public static int assets_mine_customer = 0x7f080126;

    public static int assets_mine_incomeicon = 0x7f080127;

    public static int assets_mine_inviteicon = 0x7f080128;

    public static int assets_mine_recruit = 0x7f080129;

    public static int assets_mine_redgroup = 0x7f08012a;

    public static int assets_mine_setting = 0x7f08012b;

    public static int assets_mine_studyicon = 0x7f08012d;

    public static int assets_mine_topbg = 0x7f08012e;

    public static int assets_withdraw_backbtn = 0x7f08012f;

    public static int assets_withdraw_coin_header_bg = 0x7f080130;

    public static int assets_withdraw_criclose = 0x7f080131;

    public static int assets_withdraw_tag = 0x7f080133;

    public static int assets_withdraw_topbg = 0x7f080134;

    public static int assets_withdraw_wchat_pay = 0x7f080135;

    public static int assets_withdraw_withdraw = 0x7f080136;

    public static int assets_withdraw_withdraw_audit_success = 0x7f080137;

    public static int assets_withdraw_withdraw_dialog = 0x7f080138;

    public static int assets_withdraw_withdraw_fail = 0x7f080139;

    public static int assets_withdraw_withdraw_success = 0x7f08013a;

    public static int assets_withdraw_withdraw_tag = 0x7f08013b;

    public static int assets_withdraw_wx_icon = 0x7f08013c;

    public static int assets_withdrawrecord_rc_item_icon = 0x7f08013d;

    public static int assets_withdrawrecord_rc_no_data = 0x7f08013e;

    public static int assets_withdrawrecord_rc_tips_icon = 0x7f08013f;

    public static int assets_withdrawrecord_rc_warning = 0x7f080140;

    public static int assets_withdrawrecord_topbg = 0x7f080141;

    public static int ic_launcher = 0x7f0802b7;

    public static int node_modules_reactnavigation_elements_lib_commonjs_assets_backicon = 0x7f0805fe;

    public static int node_modules_reactnavigation_elements_lib_commonjs_assets_backiconmask = 0x7f0805ff;

    public static int rn_edit_text_material = 0x7f080625;

    public static int shape_splash_bg = 0x7f080687;

    public static int shape_splash_progress = 0x7f080688;
  }

  public static final class id {
    private id() {}

    public static int adLayout = 0x7f0a005c;

    public static int bannerLayout = 0x7f0a01a0;

    public static int bg = 0x7f0a0200;

    public static int bottomTab = 0x7f0a0207;

    public static int ivAppIcon = 0x7f0a04b0;

    public static int iv_coin = 0x7f0a04e7;

    public static int layout_bottom = 0x7f0a0a87;

    public static int layout_progress = 0x7f0a0aa0;

    public static int line = 0x7f0a0ab7;

    public static int main = 0x7f0a0ae7;

    public static int progress_view = 0x7f0a0caa;

    public static int relativeLayout = 0x7f0a0ce7;

    public static int scroll_layout = 0x7f0a0d94;

    public static int tvAppDesc = 0x7f0a10b4;

    public static int tvAppName = 0x7f0a10b5;

    public static int tv_load_desc = 0x7f0a114d;

    public static int viewPager = 0x7f0a11f7;
  }

  public static final class integer {
    private integer() {}

    public static int react_native_dev_server_port = 0x7f0b0046;
  }

  public static final class layout {
    private layout() {}

    public static int activity_main = 0x7f0d0025;

    public static int activity_splash = 0x7f0d002b;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 0x7f0f0062;

    public static int ic_main_splash_progress_coin = 0x7f0f0069;

    public static int ic_main_tab_discover = 0x7f0f006a;

    public static int ic_main_tab_discover_active = 0x7f0f006b;

    public static int ic_main_tab_hot = 0x7f0f006c;

    public static int ic_main_tab_hot_active = 0x7f0f006d;

    public static int ic_main_tab_income = 0x7f0f006e;

    public static int ic_main_tab_income_active = 0x7f0f006f;

    public static int ic_main_tab_invite = 0x7f0f0070;

    public static int ic_main_tab_invite_active = 0x7f0f0071;

    public static int ic_main_tab_must = 0x7f0f0072;

    public static int ic_main_tab_must_active = 0x7f0f0073;

    public static int ic_main_tab_video = 0x7f0f0074;

    public static int ic_main_tab_video_active = 0x7f0f0075;

    public static int main_splash_bg = 0x7f0f00c5;
  }

  public static final class string {
    private string() {}

    public static int app_name = 0x7f1200a3;

    public static int base_url = 0x7f1200a9;
  }

  public static final class style {
    private style() {}

    public static int AppTheme = 0x7f13000f;

    public static int Base_Theme_Wzsdkkt = 0x7f13007e;

    public static int SplashTheme = 0x7f1301f1;

    public static int Theme_Wzsdkkt = 0x7f1302e2;
  }

  public static final class xml {
    private xml() {}

    public static int backup_rules = 0x7f150003;

    public static int data_extraction_rules = 0x7f150009;
  }
}
