package com.google.android.gms.plus;

public final class R {
    public static final class attr {
        public static final int cameraBearing = 2130771972;
        public static final int cameraTargetLat = 2130771973;
        public static final int cameraTargetLng = 2130771974;
        public static final int cameraTilt = 2130771975;
        public static final int cameraZoom = 2130771976;
        public static final int circleCrop = 2130771970;
        public static final int imageAspectRatio = 2130771969;
        public static final int imageAspectRatioAdjust = 2130771968;
        public static final int liteMode = 2130771977;
        public static final int mapType = 2130771971;
        public static final int uiCompass = 2130771978;
        public static final int uiMapToolbar = 2130771986;
        public static final int uiRotateGestures = 2130771979;
        public static final int uiScrollGestures = 2130771980;
        public static final int uiTiltGestures = 2130771981;
        public static final int uiZoomControls = 2130771982;
        public static final int uiZoomGestures = 2130771983;
        public static final int useViewLifecycle = 2130771984;
        public static final int zOrderOnTop = 2130771985;
    }

    public static final class color {
        public static final int common_action_bar_splitter = 2131361951;
    }

    public static final class drawable {
        public static final int common_full_open_on_phone = 2130837591;
        public static final int common_ic_googleplayservices = 2130837612;
    }

    public static final class id {
        public static final int adjust_height = 2131558400;
        public static final int adjust_width = 2131558401;
        public static final int hybrid = 2131558403;
        public static final int none = 2131558402;
        public static final int normal = 2131558404;
        public static final int satellite = 2131558405;
        public static final int terrain = 2131558406;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131427328;
    }

    public static final class raw {
    }

    public static final class string {
        public static final int common_google_play_services_enable_button = 2131099649;
        public static final int common_google_play_services_enable_text = 2131099650;
        public static final int common_google_play_services_enable_title = 2131099651;
        public static final int common_google_play_services_install_button = 2131099652;
        public static final int common_google_play_services_install_text_phone = 2131099653;
        public static final int common_google_play_services_install_text_tablet = 2131099654;
        public static final int common_google_play_services_install_title = 2131099655;
        public static final int common_google_play_services_invalid_account_text = 2131099656;
        public static final int common_google_play_services_invalid_account_title = 2131099657;
        public static final int common_google_play_services_network_error_text = 2131099658;
        public static final int common_google_play_services_network_error_title = 2131099659;
        public static final int common_google_play_services_notification_ticker = 2131099660;
        public static final int common_google_play_services_sign_in_failed_text = 2131099663;
        public static final int common_google_play_services_sign_in_failed_title = 2131099664;
        public static final int common_google_play_services_unknown_issue = 2131099665;
        public static final int common_google_play_services_unsupported_text = 2131099666;
        public static final int common_google_play_services_unsupported_title = 2131099667;
        public static final int common_google_play_services_update_button = 2131099668;
        public static final int common_google_play_services_update_text = 2131099669;
        public static final int common_google_play_services_update_title = 2131099670;
        public static final int common_open_on_phone = 2131099674;
        public static final int common_signin_button_text = 2131099675;
        public static final int common_signin_button_text_long = 2131099676;
    }

    public static final class style {
    }

    public static final class styleable {
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int MapAttrs_cameraBearing = 1;
        public static final int MapAttrs_cameraTargetLat = 2;
        public static final int MapAttrs_cameraTargetLng = 3;
        public static final int MapAttrs_cameraTilt = 4;
        public static final int MapAttrs_cameraZoom = 5;
        public static final int MapAttrs_liteMode = 6;
        public static final int MapAttrs_mapType = 0;
        public static final int MapAttrs_uiCompass = 7;
        public static final int MapAttrs_uiMapToolbar = 15;
        public static final int MapAttrs_uiRotateGestures = 8;
        public static final int MapAttrs_uiScrollGestures = 9;
        public static final int MapAttrs_uiTiltGestures = 10;
        public static final int MapAttrs_uiZoomControls = 11;
        public static final int MapAttrs_uiZoomGestures = 12;
        public static final int MapAttrs_useViewLifecycle = 13;
        public static final int MapAttrs_zOrderOnTop = 14;
        
        public static final int[] LoadingImageView;
        public static final int[] MapAttrs;
        
        static {
            LoadingImageView = new int[] {
            		R.attr.imageAspectRatioAdjust,
            	    R.attr.imageAspectRatio,
            	    R.attr.circleCrop 
            };
            MapAttrs = new int[] {
            		R.attr.mapType,
            	    R.attr.cameraBearing,
            	    R.attr.cameraTargetLat, 
            	    R.attr.cameraTargetLng, 
            	    R.attr.cameraTilt,
            	    R.attr.cameraZoom,
            	    R.attr.liteMode, 
            	    R.attr.uiCompass,
            	    R.attr.uiRotateGestures,
            	    R.attr.uiScrollGestures,
            	    R.attr.uiTiltGestures, 
            	    R.attr.uiZoomControls, 
            	    R.attr.uiZoomGestures, 
            	    R.attr.useViewLifecycle, 
            	    R.attr.zOrderOnTop, 
            	    R.attr.uiMapToolbar,
            	    2130771987
            	    };
        }
    }
}
