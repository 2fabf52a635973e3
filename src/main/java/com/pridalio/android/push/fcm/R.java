package com.pridalio.android.push.fcm;

public final class R {
    private R() {
    }

    public static final class attr {

        private attr() {
        }

        public static final int buttonSize = 2130837569;
        public static final int circleCrop = 2130837576;
        public static final int colorScheme = 2130837591;
        public static final int font = 2130837630;
        public static final int fontProviderAuthority = 2130837632;
        public static final int fontProviderCerts = 2130837633;
        public static final int fontProviderFetchStrategy = 2130837634;
        public static final int fontProviderFetchTimeout = 2130837635;
        public static final int fontProviderPackage = 2130837636;
        public static final int fontProviderQuery = 2130837637;
        public static final int fontStyle = 2130837638;
        public static final int fontWeight = 2130837640;
        public static final int imageAspectRatio = 2130837651;
        public static final int imageAspectRatioAdjust = 2130837652;
        public static final int scopeUris = 2130837706;

    }

    public static final class bool {

        private bool() {
        }

        public static final int abc_action_bar_embed_tabs = 2130903040;

    }

    public static final class color {

        private color() {
        }

        public static final int common_google_signin_btn_text_dark = 2130968622;
        public static final int common_google_signin_btn_text_dark_default = 2130968623;
        public static final int common_google_signin_btn_text_dark_disabled = 2130968624;
        public static final int common_google_signin_btn_text_dark_focused = 2130968625;
        public static final int common_google_signin_btn_text_dark_pressed = 2130968626;
        public static final int common_google_signin_btn_text_light = 2130968627;
        public static final int common_google_signin_btn_text_light_default = 2130968628;
        public static final int common_google_signin_btn_text_light_disabled = 2130968629;
        public static final int common_google_signin_btn_text_light_focused = 2130968630;
        public static final int common_google_signin_btn_text_light_pressed = 2130968631;
        public static final int common_google_signin_btn_tint = 2130968632;
        public static final int notification_action_color_filter = 2130968655;
        public static final int notification_icon_bg_color = 2130968656;
        public static final int primary_text_default_material_dark = 2130968661;
        public static final int ripple_material_light = 2130968666;
        public static final int secondary_text_default_material_dark = 2130968667;
        public static final int secondary_text_default_material_light = 2130968668;

    }

    public static final class dimen {

        private dimen() {
        }

        public static final int compat_button_inset_horizontal_material = 2131034190;
        public static final int compat_button_inset_vertical_material = 2131034191;
        public static final int compat_button_padding_horizontal_material = 2131034192;
        public static final int compat_button_padding_vertical_material = 2131034193;
        public static final int compat_control_corner_material = 2131034194;
        public static final int notification_action_icon_size = 2131034206;
        public static final int notification_action_text_size = 2131034207;
        public static final int notification_big_circle_margin = 2131034208;
        public static final int notification_content_margin_start = 2131034209;
        public static final int notification_large_icon_height = 2131034210;
        public static final int notification_large_icon_width = 2131034211;
        public static final int notification_main_column_padding_top = 2131034212;
        public static final int notification_media_narrow_margin = 2131034213;
        public static final int notification_right_icon_size = 2131034214;
        public static final int notification_right_side_padding_top = 2131034215;
        public static final int notification_small_icon_background_padding = 2131034216;
        public static final int notification_small_icon_size_as_large = 2131034217;
        public static final int notification_subtext_size = 2131034218;
        public static final int notification_top_pad = 2131034219;
        public static final int notification_top_pad_large_text = 2131034220;

    }

    public static final class drawable {

        private drawable() {
        }

        public static final int common_full_open_on_phone = 2131099747;
        public static final int common_google_signin_btn_icon_dark = 2131099748;
        public static final int common_google_signin_btn_icon_dark_focused = 2131099749;
        public static final int common_google_signin_btn_icon_dark_normal = 2131099750;
        public static final int common_google_signin_btn_icon_dark_normal_background = 2131099751;
        public static final int common_google_signin_btn_icon_disabled = 2131099752;
        public static final int common_google_signin_btn_icon_light = 2131099753;
        public static final int common_google_signin_btn_icon_light_focused = 2131099754;
        public static final int common_google_signin_btn_icon_light_normal = 2131099755;
        public static final int common_google_signin_btn_icon_light_normal_background = 2131099756;
        public static final int common_google_signin_btn_text_dark = 2131099757;
        public static final int common_google_signin_btn_text_dark_focused = 2131099758;
        public static final int common_google_signin_btn_text_dark_normal = 2131099759;
        public static final int common_google_signin_btn_text_dark_normal_background = 2131099760;
        public static final int common_google_signin_btn_text_disabled = 2131099761;
        public static final int common_google_signin_btn_text_light = 2131099762;
        public static final int common_google_signin_btn_text_light_focused = 2131099763;
        public static final int common_google_signin_btn_text_light_normal = 2131099764;
        public static final int common_google_signin_btn_text_light_normal_background = 2131099765;
        public static final int googleg_disabled_color_18 = 2131099766;
        public static final int googleg_standard_color_18 = 2131099767;
        public static final int notification_action_background = 2131099769;
        public static final int notification_bg = 2131099770;
        public static final int notification_bg_low = 2131099771;
        public static final int notification_bg_low_normal = 2131099772;
        public static final int notification_bg_low_pressed = 2131099773;
        public static final int notification_bg_normal = 2131099774;
        public static final int notification_bg_normal_pressed = 2131099775;
        public static final int notification_icon_background = 2131099776;
        public static final int notification_template_icon_bg = 2131099777;
        public static final int notification_template_icon_low_bg = 2131099778;
        public static final int notification_tile_bg = 2131099779;
        public static final int notify_panel_notification_icon_bg = 2131099780;

    }

    public static final class id {

        private id() {
        }

        public static final int action_container = 2131165230;
        public static final int action_divider = 2131165232;
        public static final int action_image = 2131165233;
        public static final int action_text = 2131165239;
        public static final int actions = 2131165240;
        public static final int adjust_height = 2131165244;
        public static final int adjust_width = 2131165245;
        public static final int async = 2131165248;
        public static final int auto = 2131165249;
        public static final int blocking = 2131165251;
        public static final int chronometer = 2131165257;
        public static final int dark = 2131165263;
        public static final int forever = 2131165272;
        public static final int icon = 2131165276;
        public static final int icon_group = 2131165277;
        public static final int icon_only = 2131165278;
        public static final int info = 2131165281;
        public static final int italic = 2131165282;
        public static final int light = 2131165283;
        public static final int line1 = 2131165284;
        public static final int line3 = 2131165285;
        public static final int none = 2131165292;
        public static final int normal = 2131165293;
        public static final int notification_background = 2131165294;
        public static final int notification_main_column = 2131165295;
        public static final int notification_main_column_container = 2131165296;
        public static final int right_icon = 2131165308;
        public static final int right_side = 2131165309;
        public static final int standard = 2131165343;
        public static final int text = 2131165355;
        public static final int text2 = 2131165356;
        public static final int time = 2131165359;
        public static final int title = 2131165360;
        public static final int wide = 2131165370;

    }

    public static final class integer {

        private integer() {
        }

        public static final int cancel_button_image_alpha = 2131230722;
        public static final int google_play_services_version = 2131230724;
        public static final int status_bar_notification_info_maxnum = 2131230725;

    }

    public static final class layout {

        private layout() {
        }

        public static final int notification_action = 2131361824;
        public static final int notification_action_tombstone = 2131361825;
        public static final int notification_template_custom_big = 2131361826;
        public static final int notification_template_icon_group = 2131361827;
        public static final int notification_template_part_chronometer = 2131361828;
        public static final int notification_template_part_time = 2131361829;

    }

    public static final class string {

        private string() {
        }

        public static final int common_google_play_services_enable_button = 2131492894;
        public static final int common_google_play_services_enable_text = 2131492895;
        public static final int common_google_play_services_enable_title = 2131492896;
        public static final int common_google_play_services_install_button = 2131492897;
        public static final int common_google_play_services_install_text = 2131492898;
        public static final int common_google_play_services_install_title = 2131492899;
        public static final int common_google_play_services_notification_channel_name = 2131492900;
        public static final int common_google_play_services_notification_ticker = 2131492901;
        public static final int common_google_play_services_unknown_issue = 2131492902;
        public static final int common_google_play_services_unsupported_text = 2131492903;
        public static final int common_google_play_services_update_button = 2131492904;
        public static final int common_google_play_services_update_text = 2131492905;
        public static final int common_google_play_services_update_title = 2131492906;
        public static final int common_google_play_services_updating_text = 2131492907;
        public static final int common_google_play_services_wear_update_text = 2131492908;
        public static final int common_open_on_phone = 2131492911;
        public static final int common_signin_button_text = 2131492913;
        public static final int common_signin_button_text_long = 2131492914;
        public static final int fcm_fallback_notification_channel_label = 2131492917;
        public static final int status_bar_notification_info_overflow = 2131492934;

    }

    public static final class style {

        private style() {
        }

        public static final int TextAppearance_Compat_Notification = 2131558637;
        public static final int TextAppearance_Compat_Notification_Info = 2131558638;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131558639;
        public static final int TextAppearance_Compat_Notification_Time = 2131558640;
        public static final int TextAppearance_Compat_Notification_Title = 2131558641;
        public static final int Widget_Compat_NotificationActionContainer = 2131558749;
        public static final int Widget_Compat_NotificationActionText = 2131558750;

    }

    public static final class styleable {

        private styleable() {
        }

        public static final int[] FontFamily = {2130837632, 2130837633, 2130837634, 2130837635, 2130837636, 2130837637};
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130837630, 2130837638, 2130837639, 2130837640, 2130837775};
        public static final int[] LoadingImageView = {2130837576, 2130837651, 2130837652};
        public static final int[] SignInButton = {2130837569, 2130837591, 2130837706};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int LoadingImageView_circleCrop = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 2;
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;

    }
}
