package peltelin.lwp.kitty_cat_wallpaper;

public final class R {
    public static final class array {
        public static final int particles_entries = 2131296256;
        public static final int particles_values = 2131296257;
        public static final int purr_sound_entries = 2131296258;
        public static final int purr_sound_values = 2131296259;
    }

    public static final class attr {
    }

    public static final class bool {
        public static final int ga_autoActivityTracking = 2131165186;
        public static final int ga_debug = 2131165185;
        public static final int ga_reportUncaughtExceptions = 2131165184;
        public static final int preferenceUseParticlesColorDefault = 2131165187;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131230720;
        public static final int activity_vertical_margin = 2131230721;
    }

    public static final class drawable {
        public static final int banner1 = 2130837504;
        public static final int banner2 = 2130837505;
        public static final int ic_launcher = 2130837506;
        public static final int icon = 2130837507;
        public static final int icon256 = 2130837508;
        public static final int promo = 2130837509;
    }

    public static final class id {
        public static final int adView = 2131361792;
        public static final int banner1 = 2131361797;
        public static final int banner2 = 2131361798;
        public static final int color_picker_view = 2131361799;
        public static final int goToGooglePlay = 2131361795;
        public static final int goToSettings = 2131361794;
        public static final int hex_val = 2131361801;
        public static final int imageView1 = 2131361796;
        public static final int new_color_panel = 2131361803;
        public static final int old_color_panel = 2131361802;
        public static final int setAsWallpaper = 2131361793;
        public static final int text_hex_wrapper = 2131361800;
    }

    public static final class integer {
        public static final int COLOR_BLACK = 2131034112;
        public static final int COLOR_GREEN = 2131034113;
        public static final int preferenceParticlesColor = 2131034114;
    }

    public static final class layout {
        public static final int activity_main = 2130903040;
        public static final int admob_preference = 2130903041;
        public static final int banners1 = 2130903042;
        public static final int banners2 = 2130903043;
        public static final int dialog_color_picker = 2130903044;
    }

    public static final class string {
        public static final int admob_mediation_id = 2131099681;
        public static final int app_name = 2131099649;
        public static final int app_name_wallpaper = 2131099679;
        public static final int app_preference_label = 2131099680;
        public static final int button_set_as_livwallpaper = 2131099662;
        public static final int color1_summary = 2131099654;
        public static final int color1_title = 2131099653;
        public static final int color2_summary = 2131099656;
        public static final int color2_title = 2131099655;
        public static final int color3_summary = 2131099658;
        public static final int color3_title = 2131099657;
        public static final int color4_summary = 2131099660;
        public static final int color4_title = 2131099659;
        public static final int dialog_color_picker = 2131099650;
        public static final int ga_trackingId = 2131099661;
        public static final int hello = 2131099648;
        public static final int label_go_to_settings = 2131099663;
        public static final int label_top_10 = 2131099664;
        public static final int pref_category = 2131099652;
        public static final int preferenceParticlesCountDefault = 2131099682;
        public static final int preferencePurrSoundDefault = 2131099683;
        public static final int preference_category_extra = 2131099666;
        public static final int preference_category_settings = 2131099665;
        public static final int preference_particlesColor_summury = 2131099670;
        public static final int preference_particlesColor_title = 2131099669;
        public static final int preference_particlesCount_summury = 2131099672;
        public static final int preference_particlesCount_title = 2131099671;
        public static final int preference_purrSound_summury = 2131099674;
        public static final int preference_purrSound_title = 2131099673;
        public static final int preference_rateButton_summury = 2131099676;
        public static final int preference_rateButton_title = 2131099675;
        public static final int preference_topButton_summury = 2131099678;
        public static final int preference_topButton_title = 2131099677;
        public static final int preference_useParticleColor_summury = 2131099668;
        public static final int preference_useParticleColor_title = 2131099667;
        public static final int press_color_to_apply = 2131099651;
    }

    public static final class xml {
        public static final int preferences = 2130968576;
        public static final int settings = 2130968577;
        public static final int wallpaper = 2130968578;
    }
}
