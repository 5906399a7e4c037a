package it.misanor.aroma;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class array {
        public static final int arrayAltitudine = 0x7f070000;
        public static final int arrayIntervalli = 0x7f070001;
        public static final int arrayIntervalliAggiornamento = 0x7f070002;
        public static final int arrayIntervalliAirQ = 0x7f070003;
        public static final int arrayIntervalliWifi = 0x7f070004;
        public static final int arrayPressione = 0x7f070005;
        public static final int arraySINO = 0x7f070006;
        public static final int arrayTemperature = 0x7f070007;
    }
    public static final class attr {
        public static final int ambientEnabled = 0x7f010013;
        public static final int border_width = 0x7f010015;
        public static final int buttonSize = 0x7f010018;
        public static final int cameraBearing = 0x7f010004;
        public static final int cameraTargetLat = 0x7f010005;
        public static final int cameraTargetLng = 0x7f010006;
        public static final int cameraTilt = 0x7f010007;
        public static final int cameraZoom = 0x7f010008;
        public static final int checked_text_color = 0x7f010017;
        public static final int circleCrop = 0x7f010002;
        public static final int colorScheme = 0x7f010019;
        public static final int confirm_logout = 0x7f01001c;
        public static final int corner_radius = 0x7f010014;
        public static final int done_button_background = 0x7f010026;
        public static final int done_button_text = 0x7f010024;
        public static final int extra_fields = 0x7f010021;
        public static final int fetch_user_info = 0x7f01001d;
        public static final int imageAspectRatio = 0x7f010001;
        public static final int imageAspectRatioAdjust = 0x7f010000;
        public static final int liteMode = 0x7f010009;
        public static final int login_text = 0x7f01001e;
        public static final int mapType = 0x7f010003;
        public static final int multi_select = 0x7f01001b;
        public static final int preset_size = 0x7f01002b;
        public static final int logout_text = 0x7f01001f;
        public static final int radius_in_meters = 0x7f010027;
        public static final int results_limit = 0x7f010028;
        public static final int scopeUris = 0x7f01001a;
        public static final int search_text = 0x7f010029;
        public static final int show_pictures = 0x7f010020;
        public static final int show_search_box = 0x7f01002a;
        public static final int show_title_bar = 0x7f010022;
        public static final int tint_color = 0x7f010016;
        public static final int title_bar_background = 0x7f010025;
        public static final int title_text = 0x7f010023;
        public static final int uiCompass = 0x7f01000a;
        public static final int uiMapToolbar = 0x7f010012;
        public static final int uiRotateGestures = 0x7f01000b;
        public static final int uiScrollGestures = 0x7f01000c;
        public static final int uiTiltGestures = 0x7f01000d;
        public static final int uiZoomControls = 0x7f01000e;
        public static final int uiZoomGestures = 0x7f01000f;
        public static final int useViewLifecycle = 0x7f010010;
        public static final int zOrderOnTop = 0x7f010011;
        public static final int is_cropped = 0x7f01002c;
    }
    public static final class color {
        public static final int AliceBlue = 0x7f0a0000;
        public static final int AntiqueWhite = 0x7f0a0001;
        public static final int Aqua = 0x7f0a0002;
        public static final int Aquamarine = 0x7f0a0003;
        public static final int Azure = 0x7f0a0004;
        public static final int Beige = 0x7f0a0005;
        public static final int Bisque = 0x7f0a0006;
        public static final int Black = 0x7f0a0007;
        public static final int BlanchedAlmond = 0x7f0a0008;
        public static final int Blue = 0x7f0a0009;
        public static final int BlueFacebook = 0x7f0a000a;
        public static final int BlueViolet = 0x7f0a000b;
        public static final int Brown = 0x7f0a000c;
        public static final int BurlyWood = 0x7f0a000d;
        public static final int CadetBlue = 0x7f0a000e;
        public static final int Chartreuse = 0x7f0a000f;
        public static final int Chocolate = 0x7f0a0010;
        public static final int Coral = 0x7f0a0011;
        public static final int CornflowerBlue = 0x7f0a0012;
        public static final int Cornsilk = 0x7f0a0013;
        public static final int Crimson = 0x7f0a0014;
        public static final int Cyan = 0x7f0a0015;
        public static final int DarkBlue = 0x7f0a0016;
        public static final int DarkCyan = 0x7f0a0017;
        public static final int DarkGoldenrod = 0x7f0a0018;
        public static final int DarkGray = 0x7f0a0019;
        public static final int DarkGreen = 0x7f0a001a;
        public static final int DarkKhaki = 0x7f0a001b;
        public static final int DarkMagenta = 0x7f0a001c;
        public static final int DarkOliveGreen = 0x7f0a001d;
        public static final int DarkOrange = 0x7f0a001e;
        public static final int DarkOrchid = 0x7f0a001f;
        public static final int DarkRed = 0x7f0a0020;
        public static final int DarkSalmon = 0x7f0a0021;
        public static final int DarkSeaGreen = 0x7f0a0022;
        public static final int DarkSlateBlue = 0x7f0a0023;
        public static final int DarkSlateGray = 0x7f0a0024;
        public static final int DarkTurquoise = 0x7f0a0025;
        public static final int DarkViolet = 0x7f0a0026;
        public static final int DeepPink = 0x7f0a0027;
        public static final int DeepSkyBlue = 0x7f0a0028;
        public static final int DimGray = 0x7f0a0029;
        public static final int DodgerBlue = 0x7f0a002a;
        public static final int FireBrick = 0x7f0a002b;
        public static final int FloralWhite = 0x7f0a002c;
        public static final int ForestGreen = 0x7f0a002d;
        public static final int Fuchsia = 0x7f0a002e;
        public static final int Gainsboro = 0x7f0a002f;
        public static final int GhostWhite = 0x7f0a0030;
        public static final int Gold = 0x7f0a0031;
        public static final int Goldenrod = 0x7f0a0032;
        public static final int Gray = 0x7f0a0033;
        public static final int Green = 0x7f0a0034;
        public static final int GreenYellow = 0x7f0a0035;
        public static final int Honeydew = 0x7f0a0036;
        public static final int HotPink = 0x7f0a0037;
        public static final int IndianRed = 0x7f0a0038;
        public static final int Indigo = 0x7f0a0039;
        public static final int Ivory = 0x7f0a003a;
        public static final int Khaki = 0x7f0a003b;
        public static final int Lavender = 0x7f0a003c;
        public static final int LavenderBlush = 0x7f0a003d;
        public static final int LawnGreen = 0x7f0a003e;
        public static final int LemonChiffon = 0x7f0a003f;
        public static final int LightBlue = 0x7f0a0040;
        public static final int LightCoral = 0x7f0a0041;
        public static final int LightCyan = 0x7f0a0042;
        public static final int LightGoldenrodYellow = 0x7f0a0043;
        public static final int LightGreen = 0x7f0a0044;
        public static final int LightGrey = 0x7f0a0045;
        public static final int LightPink = 0x7f0a0046;
        public static final int LightSalmon = 0x7f0a0047;
        public static final int LightSeaGreen = 0x7f0a0048;
        public static final int LightSkyBlue = 0x7f0a0049;
        public static final int LightSlateGray = 0x7f0a004a;
        public static final int LightSteelBlue = 0x7f0a004b;
        public static final int LightYellow = 0x7f0a004c;
        public static final int Lime = 0x7f0a004d;
        public static final int LimeGreen = 0x7f0a004e;
        public static final int Linen = 0x7f0a004f;
        public static final int Magenta = 0x7f0a0050;
        public static final int Maroon = 0x7f0a0051;
        public static final int MediumAquamarine = 0x7f0a0052;
        public static final int MediumBlue = 0x7f0a0053;
        public static final int MediumOrchid = 0x7f0a0054;
        public static final int MediumPurple = 0x7f0a0055;
        public static final int MediumSeaGreen = 0x7f0a0056;
        public static final int MediumSlateBlue = 0x7f0a0057;
        public static final int MediumSpringGreen = 0x7f0a0058;
        public static final int MediumTurquoise = 0x7f0a0059;
        public static final int MediumVioletRed = 0x7f0a005a;
        public static final int MidnightBlue = 0x7f0a005b;
        public static final int MintCream = 0x7f0a005c;
        public static final int MistyRose = 0x7f0a005d;
        public static final int Moccasin = 0x7f0a005e;
        public static final int NavajoWhite = 0x7f0a005f;
        public static final int Navy = 0x7f0a0060;
        public static final int OldLace = 0x7f0a0061;
        public static final int Olive = 0x7f0a0062;
        public static final int OliveDrab = 0x7f0a0063;
        public static final int Orange = 0x7f0a0064;
        public static final int OrangeRed = 0x7f0a0065;
        public static final int Orchid = 0x7f0a0066;
        public static final int PaleGoldenrod = 0x7f0a0067;
        public static final int PaleGreen = 0x7f0a0068;
        public static final int PaleTurquoise = 0x7f0a0069;
        public static final int PaleVioletRed = 0x7f0a006a;
        public static final int PapayaWhip = 0x7f0a006b;
        public static final int PeachPuff = 0x7f0a006c;
        public static final int Peru = 0x7f0a006d;
        public static final int Pink = 0x7f0a006e;
        public static final int Plum = 0x7f0a006f;
        public static final int PowderBlue = 0x7f0a0070;
        public static final int Purple = 0x7f0a0071;
        public static final int Red = 0x7f0a0072;
        public static final int RosyBrown = 0x7f0a0073;
        public static final int RoyalBlue = 0x7f0a0074;
        public static final int SaddleBrown = 0x7f0a0075;
        public static final int Salmon = 0x7f0a0076;
        public static final int SandyBrown = 0x7f0a0077;
        public static final int SeaGreen = 0x7f0a0078;
        public static final int Seashell = 0x7f0a0079;
        public static final int Sienna = 0x7f0a007a;
        public static final int Silver = 0x7f0a007b;
        public static final int SkyBlue = 0x7f0a007c;
        public static final int SlateBlue = 0x7f0a007d;
        public static final int SlateGray = 0x7f0a007e;
        public static final int Snow = 0x7f0a007f;
        public static final int SpringGreen = 0x7f0a0080;
        public static final int SteelBlue = 0x7f0a0081;
        public static final int Tan = 0x7f0a0082;
        public static final int Teal = 0x7f0a0083;
        public static final int Thistle = 0x7f0a0084;
        public static final int Tomato = 0x7f0a0085;
        public static final int Turquoise = 0x7f0a0086;
        public static final int Violet = 0x7f0a0087;
        public static final int Wheat = 0x7f0a0088;
        public static final int White = 0x7f0a0089;
        public static final int WhiteSmoke = 0x7f0a008a;
        public static final int Yellow = 0x7f0a008b;
        public static final int YellowGreen = 0x7f0a008c;
        public static final int black = 0x7f0a008d;
        public static final int blu = 0x7f0a008e;
        public static final int blulogin = 0x7f0a008f;
        public static final int blunext = 0x7f0a0090;
        public static final int blutrasp = 0x7f0a0091;
        public static final int bton = 0x7f0a0092;
        public static final int candidate_background = 0x7f0a0093;
        public static final int candidate_normal = 0x7f0a0094;
        public static final int candidate_other = 0x7f0a0095;
        public static final int candidate_recommended = 0x7f0a0096;
        public static final int celestenext = 0x7f0a0097;
        public static final int com_facebook_blue = 0x7f0a0098;
        public static final int com_facebook_loginview_text_color = 0x7f0a0099;
        public static final int com_facebook_picker_search_bar_background = 0x7f0a009a;
        public static final int com_facebook_picker_search_bar_text = 0x7f0a009b;
        public static final int com_facebook_usersettingsfragment_connected_shadow_color = 0x7f0a009c;
        public static final int com_facebook_usersettingsfragment_connected_text_color = 0x7f0a009d;
        public static final int com_facebook_usersettingsfragment_not_connected_text_color = 0x7f0a009e;
        public static final int common_action_bar_splitter = 0x7f0a009f;
        public static final int common_google_signin_btn_text_dark = 0x7f0a00c1;
        public static final int common_google_signin_btn_text_dark_default = 0x7f0a00a0;
        public static final int common_google_signin_btn_text_dark_disabled = 0x7f0a00a1;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f0a00a2;
        public static final int common_google_signin_btn_text_dark_pressed = 0x7f0a00a3;
        public static final int common_google_signin_btn_text_light = 0x7f0a00c2;
        public static final int common_google_signin_btn_text_light_default = 0x7f0a00a4;
        public static final int common_google_signin_btn_text_light_disabled = 0x7f0a00a5;
        public static final int common_google_signin_btn_text_light_focused = 0x7f0a00a6;
        public static final int common_google_signin_btn_text_light_pressed = 0x7f0a00a7;
        public static final int common_plus_signin_btn_text_dark = 0x7f0a00c3;
        public static final int common_plus_signin_btn_text_dark_default = 0x7f0a00a8;
        public static final int common_plus_signin_btn_text_dark_disabled = 0x7f0a00a9;
        public static final int common_plus_signin_btn_text_dark_focused = 0x7f0a00aa;
        public static final int common_plus_signin_btn_text_dark_pressed = 0x7f0a00ab;
        public static final int common_plus_signin_btn_text_light = 0x7f0a00c4;
        public static final int common_plus_signin_btn_text_light_default = 0x7f0a00ac;
        public static final int common_plus_signin_btn_text_light_disabled = 0x7f0a00ad;
        public static final int common_plus_signin_btn_text_light_focused = 0x7f0a00ae;
        public static final int common_plus_signin_btn_text_light_pressed = 0x7f0a00af;
        public static final int dark_slate_gray = 0x7f0a00b0;
        public static final int facebooklogin = 0x7f0a00b1;
        public static final int gray_1 = 0x7f0a00b2;
        public static final int gray_2 = 0x7f0a00b3;
        public static final int grigio1 = 0x7f0a00b4;
        public static final int grigio2 = 0x7f0a00b5;
        public static final int grigio3 = 0x7f0a00b6;
        public static final int nerotrasp = 0x7f0a00b7;
        public static final int nerotrasp2 = 0x7f0a00b8;
        public static final int publiclogin = 0x7f0a00b9;
        public static final int radio_button_bianchi_selezionati = 0x7f0a00ba;
        public static final int radio_button_selected_color = 0x7f0a00bb;
        public static final int radio_button_selected_textcolor = 0x7f0a00bc;
        public static final int radio_button_unselected_color = 0x7f0a00bd;
        public static final int tabbar = 0x7f0a00be;
        public static final int trasparente = 0x7f0a00bf;
        public static final int white1 = 0x7f0a00c0;
    }
    public static final class drawable {
        public static final int action_eating = 0x7f020000;
        public static final int action_location = 0x7f020001;
        public static final int action_people = 0x7f020002;
        public static final int action_photo = 0x7f020003;
        public static final int aggiungifoto = 0x7f020004;
        public static final int aggiungivideo = 0x7f020005;
        public static final int airquality_selector = 0x7f020006;
        public static final int alcoltest__ubriaco = 0x7f020007;
        public static final int alcoltest__valido = 0x7f020008;
        public static final int alcooltest__selezionato_next = 0x7f020009;
        public static final int alcooltest_next = 0x7f02000a;
        public static final int altitudine__selezionato_next = 0x7f02000b;
        public static final int altitudine_next = 0x7f02000c;
        public static final int altitudine_selector = 0x7f02000d;
        public static final int altitudineoff = 0x7f02000e;
        public static final int altitudineon = 0x7f02000f;
        public static final int anonimous = 0x7f020010;
        public static final int aria__buona = 0x7f020011;
        public static final int aria__moderata = 0x7f020012;
        public static final int aria__moltopericolosa = 0x7f020013;
        public static final int aria__nociva = 0x7f020014;
        public static final int aria__pericolosa = 0x7f020015;
        public static final int aria__pericolosaperindividuisensibili = 0x7f020016;
        public static final int ariadeselezionato = 0x7f020017;
        public static final int ariadettaglio = 0x7f020018;
        public static final int ariaoff = 0x7f020019;
        public static final int ariaon = 0x7f02001a;
        public static final int ariaselezionato = 0x7f02001b;
        public static final int aromalogin = 0x7f02001c;
        public static final int audio = 0x7f02001d;
        public static final int audio__muto = 0x7f02001e;
        public static final int audiooff = 0x7f02001f;
        public static final int audioon = 0x7f020020;
        public static final int background___t_e_m_p_e_r_a_t_u_r_a___a_l_t_a_next = 0x7f020021;
        public static final int background___t_e_m_p_e_r_a_t_u_r_a___o_k_next = 0x7f020022;
        public static final int background___t_e_m_p_e_r_a_t_u_r_a___s_t_a_r_t_next = 0x7f020023;
        public static final int background__alcooltest___r_o_s_s_o_next = 0x7f020024;
        public static final int background__alcooltest___v_e_r_d_e_next = 0x7f020025;
        public static final int batteria = 0x7f020026;
        public static final int batteriagrigia = 0x7f020027;
        public static final int bluetooth__selezionato_next = 0x7f020028;
        public static final int bluetooth_next = 0x7f020029;
        public static final int bluetoothoff = 0x7f02002a;
        public static final int bluetoothon = 0x7f02002b;
        public static final int bordobiancosinistra = 0x7f02002c;
        public static final int bordosinistra = 0x7f02002d;
        public static final int bordosotto = 0x7f02002e;
        public static final int bordosottosinistra = 0x7f02002f;
        public static final int bottonepoi = 0x7f020030;
        public static final int button_border = 0x7f020031;
        public static final int button_text_color = 0x7f020032;
        public static final int campomappa = 0x7f020033;
        public static final int cancellafiltri = 0x7f020034;
        public static final int cerca__indirizzo_next = 0x7f020035;
        public static final int cerca_next = 0x7f020036;
        public static final int com_facebook_button_blue = 0x7f020037;
        public static final int com_facebook_button_blue_focused = 0x7f020038;
        public static final int com_facebook_button_blue_normal = 0x7f020039;
        public static final int com_facebook_button_blue_pressed = 0x7f02003a;
        public static final int com_facebook_button_check = 0x7f02003b;
        public static final int com_facebook_button_check_off = 0x7f02003c;
        public static final int com_facebook_button_check_on = 0x7f02003d;
        public static final int com_facebook_button_grey_focused = 0x7f02003e;
        public static final int com_facebook_button_grey_normal = 0x7f02003f;
        public static final int com_facebook_button_grey_pressed = 0x7f020040;
        public static final int com_facebook_close = 0x7f020041;
        public static final int com_facebook_inverse_icon = 0x7f020042;
        public static final int com_facebook_list_divider = 0x7f020043;
        public static final int com_facebook_list_section_header_background = 0x7f020044;
        public static final int com_facebook_loginbutton_silver = 0x7f020045;
        public static final int com_facebook_logo = 0x7f020046;
        public static final int com_facebook_picker_default_separator_color = 0x7f020333;
        public static final int com_facebook_picker_item_background = 0x7f020047;
        public static final int com_facebook_picker_list_focused = 0x7f020048;
        public static final int com_facebook_picker_list_longpressed = 0x7f020049;
        public static final int com_facebook_picker_list_pressed = 0x7f02004a;
        public static final int com_facebook_picker_list_selector = 0x7f02004b;
        public static final int com_facebook_picker_list_selector_background_transition = 0x7f02004c;
        public static final int com_facebook_picker_list_selector_disabled = 0x7f02004d;
        public static final int com_facebook_picker_magnifier = 0x7f02004e;
        public static final int com_facebook_picker_top_button = 0x7f02004f;
        public static final int com_facebook_place_default_icon = 0x7f020050;
        public static final int com_facebook_profile_default_icon = 0x7f020051;
        public static final int com_facebook_profile_picture_blank_portrait = 0x7f020052;
        public static final int com_facebook_profile_picture_blank_square = 0x7f020053;
        public static final int com_facebook_top_background = 0x7f020054;
        public static final int com_facebook_top_button = 0x7f020055;
        public static final int com_facebook_usersettingsfragment_background_gradient = 0x7f020056;
        public static final int common_full_open_on_phone = 0x7f020057;
        public static final int common_google_signin_btn_icon_dark = 0x7f020058;
        public static final int common_google_signin_btn_icon_dark_disabled = 0x7f020059;
        public static final int common_google_signin_btn_icon_dark_focused = 0x7f02005a;
        public static final int common_google_signin_btn_icon_dark_normal = 0x7f02005b;
        public static final int common_google_signin_btn_icon_dark_pressed = 0x7f02005c;
        public static final int common_google_signin_btn_icon_light = 0x7f02005d;
        public static final int common_google_signin_btn_icon_light_disabled = 0x7f02005e;
        public static final int common_google_signin_btn_icon_light_focused = 0x7f02005f;
        public static final int common_google_signin_btn_icon_light_normal = 0x7f020060;
        public static final int common_google_signin_btn_icon_light_pressed = 0x7f020061;
        public static final int common_google_signin_btn_text_dark = 0x7f020062;
        public static final int common_google_signin_btn_text_dark_disabled = 0x7f020063;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f020064;
        public static final int common_google_signin_btn_text_dark_normal = 0x7f020065;
        public static final int common_google_signin_btn_text_dark_pressed = 0x7f020066;
        public static final int common_google_signin_btn_text_light = 0x7f020067;
        public static final int common_google_signin_btn_text_light_disabled = 0x7f020068;
        public static final int common_google_signin_btn_text_light_focused = 0x7f020069;
        public static final int common_google_signin_btn_text_light_normal = 0x7f02006a;
        public static final int common_google_signin_btn_text_light_pressed = 0x7f02006b;
        public static final int common_ic_googleplayservices = 0x7f02006c;
        public static final int common_plus_signin_btn_icon_dark = 0x7f02006d;
        public static final int common_plus_signin_btn_icon_dark_disabled = 0x7f02006e;
        public static final int common_plus_signin_btn_icon_dark_focused = 0x7f02006f;
        public static final int common_plus_signin_btn_icon_dark_normal = 0x7f020070;
        public static final int common_plus_signin_btn_icon_dark_pressed = 0x7f020071;
        public static final int common_plus_signin_btn_icon_light = 0x7f020072;
        public static final int common_plus_signin_btn_icon_light_disabled = 0x7f020073;
        public static final int common_plus_signin_btn_icon_light_focused = 0x7f020074;
        public static final int common_plus_signin_btn_icon_light_normal = 0x7f020075;
        public static final int common_plus_signin_btn_icon_light_pressed = 0x7f020076;
        public static final int common_plus_signin_btn_text_dark = 0x7f020077;
        public static final int common_plus_signin_btn_text_dark_disabled = 0x7f020078;
        public static final int common_plus_signin_btn_text_dark_focused = 0x7f020079;
        public static final int common_plus_signin_btn_text_dark_normal = 0x7f02007a;
        public static final int common_plus_signin_btn_text_dark_pressed = 0x7f02007b;
        public static final int common_plus_signin_btn_text_light = 0x7f02007c;
        public static final int common_plus_signin_btn_text_light_disabled = 0x7f02007d;
        public static final int common_plus_signin_btn_text_light_focused = 0x7f02007e;
        public static final int common_plus_signin_btn_text_light_normal = 0x7f02007f;
        public static final int common_plus_signin_btn_text_light_pressed = 0x7f020080;
        public static final int condividifacebook = 0x7f020081;
        public static final int condividigoogle = 0x7f020082;
        public static final int condividion = 0x7f020083;
        public static final int condividionoff = 0x7f020084;
        public static final int condividitwitter = 0x7f020085;
        public static final int costum_progress_bar = 0x7f020086;
        public static final int cursore = 0x7f020087;
        public static final int cursoregrigio = 0x7f020088;
        public static final int cursorerosso = 0x7f020089;
        public static final int datilabel = 0x7f02008a;
        public static final int dettagliooff = 0x7f02008b;
        public static final int dronecollegato = 0x7f02008c;
        public static final int dronescollegato = 0x7f02008d;
        public static final int e001 = 0x7f02008e;
        public static final int e002 = 0x7f02008f;
        public static final int e003 = 0x7f020090;
        public static final int e004 = 0x7f020091;
        public static final int e005 = 0x7f020092;
        public static final int e006 = 0x7f020093;
        public static final int e007 = 0x7f020094;
        public static final int e008 = 0x7f020095;
        public static final int e009 = 0x7f020096;
        public static final int e00a = 0x7f020097;
        public static final int e00b = 0x7f020098;
        public static final int e00c = 0x7f020099;
        public static final int e00d = 0x7f02009a;
        public static final int e00e = 0x7f02009b;
        public static final int e00f = 0x7f02009c;
        public static final int e010 = 0x7f02009d;
        public static final int e011 = 0x7f02009e;
        public static final int e012 = 0x7f02009f;
        public static final int e013 = 0x7f0200a0;
        public static final int e014 = 0x7f0200a1;
        public static final int e015 = 0x7f0200a2;
        public static final int e016 = 0x7f0200a3;
        public static final int e017 = 0x7f0200a4;
        public static final int e018 = 0x7f0200a5;
        public static final int e019 = 0x7f0200a6;
        public static final int e01a = 0x7f0200a7;
        public static final int e01b = 0x7f0200a8;
        public static final int e01c = 0x7f0200a9;
        public static final int e01d = 0x7f0200aa;
        public static final int e01e = 0x7f0200ab;
        public static final int e01f = 0x7f0200ac;
        public static final int e020 = 0x7f0200ad;
        public static final int e021 = 0x7f0200ae;
        public static final int e022 = 0x7f0200af;
        public static final int e023 = 0x7f0200b0;
        public static final int e024 = 0x7f0200b1;
        public static final int e025 = 0x7f0200b2;
        public static final int e026 = 0x7f0200b3;
        public static final int e027 = 0x7f0200b4;
        public static final int e028 = 0x7f0200b5;
        public static final int e029 = 0x7f0200b6;
        public static final int e02a = 0x7f0200b7;
        public static final int e02b = 0x7f0200b8;
        public static final int e02c = 0x7f0200b9;
        public static final int e02d = 0x7f0200ba;
        public static final int e02e = 0x7f0200bb;
        public static final int e02f = 0x7f0200bc;
        public static final int e030 = 0x7f0200bd;
        public static final int e031 = 0x7f0200be;
        public static final int e032 = 0x7f0200bf;
        public static final int e033 = 0x7f0200c0;
        public static final int e034 = 0x7f0200c1;
        public static final int e035 = 0x7f0200c2;
        public static final int e036 = 0x7f0200c3;
        public static final int e037 = 0x7f0200c4;
        public static final int e038 = 0x7f0200c5;
        public static final int e039 = 0x7f0200c6;
        public static final int e03a = 0x7f0200c7;
        public static final int e03b = 0x7f0200c8;
        public static final int e03c = 0x7f0200c9;
        public static final int e03d = 0x7f0200ca;
        public static final int e03e = 0x7f0200cb;
        public static final int e03f = 0x7f0200cc;
        public static final int e040 = 0x7f0200cd;
        public static final int e041 = 0x7f0200ce;
        public static final int e042 = 0x7f0200cf;
        public static final int e043 = 0x7f0200d0;
        public static final int e044 = 0x7f0200d1;
        public static final int e045 = 0x7f0200d2;
        public static final int e046 = 0x7f0200d3;
        public static final int e047 = 0x7f0200d4;
        public static final int e048 = 0x7f0200d5;
        public static final int e049 = 0x7f0200d6;
        public static final int e04a = 0x7f0200d7;
        public static final int e04b = 0x7f0200d8;
        public static final int e04c = 0x7f0200d9;
        public static final int e04d = 0x7f0200da;
        public static final int e04e = 0x7f0200db;
        public static final int e04f = 0x7f0200dc;
        public static final int e050 = 0x7f0200dd;
        public static final int e051 = 0x7f0200de;
        public static final int e052 = 0x7f0200df;
        public static final int e053 = 0x7f0200e0;
        public static final int e054 = 0x7f0200e1;
        public static final int e055 = 0x7f0200e2;
        public static final int e056 = 0x7f0200e3;
        public static final int e057 = 0x7f0200e4;
        public static final int e058 = 0x7f0200e5;
        public static final int e059 = 0x7f0200e6;
        public static final int e05a = 0x7f0200e7;
        public static final int e101 = 0x7f0200e8;
        public static final int e102 = 0x7f0200e9;
        public static final int e103 = 0x7f0200ea;
        public static final int e104 = 0x7f0200eb;
        public static final int e105 = 0x7f0200ec;
        public static final int e106 = 0x7f0200ed;
        public static final int e107 = 0x7f0200ee;
        public static final int e108 = 0x7f0200ef;
        public static final int e109 = 0x7f0200f0;
        public static final int e10a = 0x7f0200f1;
        public static final int e10b = 0x7f0200f2;
        public static final int e10c = 0x7f0200f3;
        public static final int e10d = 0x7f0200f4;
        public static final int e10e = 0x7f0200f5;
        public static final int e10f = 0x7f0200f6;
        public static final int e110 = 0x7f0200f7;
        public static final int e111 = 0x7f0200f8;
        public static final int e112 = 0x7f0200f9;
        public static final int e113 = 0x7f0200fa;
        public static final int e114 = 0x7f0200fb;
        public static final int e115 = 0x7f0200fc;
        public static final int e116 = 0x7f0200fd;
        public static final int e117 = 0x7f0200fe;
        public static final int e118 = 0x7f0200ff;
        public static final int e119 = 0x7f020100;
        public static final int e11a = 0x7f020101;
        public static final int e11b = 0x7f020102;
        public static final int e11c = 0x7f020103;
        public static final int e11d = 0x7f020104;
        public static final int e11e = 0x7f020105;
        public static final int e11f = 0x7f020106;
        public static final int e120 = 0x7f020107;
        public static final int e121 = 0x7f020108;
        public static final int e122 = 0x7f020109;
        public static final int e123 = 0x7f02010a;
        public static final int e124 = 0x7f02010b;
        public static final int e125 = 0x7f02010c;
        public static final int e126 = 0x7f02010d;
        public static final int e127 = 0x7f02010e;
        public static final int e128 = 0x7f02010f;
        public static final int e129 = 0x7f020110;
        public static final int e12a = 0x7f020111;
        public static final int e12b = 0x7f020112;
        public static final int e12c = 0x7f020113;
        public static final int e12d = 0x7f020114;
        public static final int e12e = 0x7f020115;
        public static final int e12f = 0x7f020116;
        public static final int e130 = 0x7f020117;
        public static final int e131 = 0x7f020118;
        public static final int e132 = 0x7f020119;
        public static final int e133 = 0x7f02011a;
        public static final int e134 = 0x7f02011b;
        public static final int e135 = 0x7f02011c;
        public static final int e136 = 0x7f02011d;
        public static final int e137 = 0x7f02011e;
        public static final int e138 = 0x7f02011f;
        public static final int e139 = 0x7f020120;
        public static final int e13a = 0x7f020121;
        public static final int e13b = 0x7f020122;
        public static final int e13c = 0x7f020123;
        public static final int e13d = 0x7f020124;
        public static final int e13e = 0x7f020125;
        public static final int e13f = 0x7f020126;
        public static final int e140 = 0x7f020127;
        public static final int e141 = 0x7f020128;
        public static final int e142 = 0x7f020129;
        public static final int e143 = 0x7f02012a;
        public static final int e144 = 0x7f02012b;
        public static final int e145 = 0x7f02012c;
        public static final int e146 = 0x7f02012d;
        public static final int e147 = 0x7f02012e;
        public static final int e148 = 0x7f02012f;
        public static final int e149 = 0x7f020130;
        public static final int e14a = 0x7f020131;
        public static final int e14b = 0x7f020132;
        public static final int e14c = 0x7f020133;
        public static final int e14d = 0x7f020134;
        public static final int e14e = 0x7f020135;
        public static final int e14f = 0x7f020136;
        public static final int e150 = 0x7f020137;
        public static final int e151 = 0x7f020138;
        public static final int e152 = 0x7f020139;
        public static final int e153 = 0x7f02013a;
        public static final int e154 = 0x7f02013b;
        public static final int e155 = 0x7f02013c;
        public static final int e156 = 0x7f02013d;
        public static final int e157 = 0x7f02013e;
        public static final int e158 = 0x7f02013f;
        public static final int e159 = 0x7f020140;
        public static final int e15a = 0x7f020141;
        public static final int e201 = 0x7f020142;
        public static final int e202 = 0x7f020143;
        public static final int e203 = 0x7f020144;
        public static final int e204 = 0x7f020145;
        public static final int e205 = 0x7f020146;
        public static final int e206 = 0x7f020147;
        public static final int e207 = 0x7f020148;
        public static final int e208 = 0x7f020149;
        public static final int e209 = 0x7f02014a;
        public static final int e20a = 0x7f02014b;
        public static final int e20b = 0x7f02014c;
        public static final int e20c = 0x7f02014d;
        public static final int e20d = 0x7f02014e;
        public static final int e20e = 0x7f02014f;
        public static final int e20f = 0x7f020150;
        public static final int e210 = 0x7f020151;
        public static final int e211 = 0x7f020152;
        public static final int e212 = 0x7f020153;
        public static final int e213 = 0x7f020154;
        public static final int e214 = 0x7f020155;
        public static final int e215 = 0x7f020156;
        public static final int e216 = 0x7f020157;
        public static final int e217 = 0x7f020158;
        public static final int e218 = 0x7f020159;
        public static final int e219 = 0x7f02015a;
        public static final int e21a = 0x7f02015b;
        public static final int e21b = 0x7f02015c;
        public static final int e21c = 0x7f02015d;
        public static final int e21d = 0x7f02015e;
        public static final int e21e = 0x7f02015f;
        public static final int e21f = 0x7f020160;
        public static final int e220 = 0x7f020161;
        public static final int e221 = 0x7f020162;
        public static final int e222 = 0x7f020163;
        public static final int e223 = 0x7f020164;
        public static final int e224 = 0x7f020165;
        public static final int e225 = 0x7f020166;
        public static final int e226 = 0x7f020167;
        public static final int e227 = 0x7f020168;
        public static final int e228 = 0x7f020169;
        public static final int e229 = 0x7f02016a;
        public static final int e22a = 0x7f02016b;
        public static final int e22b = 0x7f02016c;
        public static final int e22c = 0x7f02016d;
        public static final int e22d = 0x7f02016e;
        public static final int e22e = 0x7f02016f;
        public static final int e22f = 0x7f020170;
        public static final int e230 = 0x7f020171;
        public static final int e231 = 0x7f020172;
        public static final int e232 = 0x7f020173;
        public static final int e233 = 0x7f020174;
        public static final int e234 = 0x7f020175;
        public static final int e235 = 0x7f020176;
        public static final int e236 = 0x7f020177;
        public static final int e237 = 0x7f020178;
        public static final int e238 = 0x7f020179;
        public static final int e239 = 0x7f02017a;
        public static final int e23a = 0x7f02017b;
        public static final int e23b = 0x7f02017c;
        public static final int e23c = 0x7f02017d;
        public static final int e23d = 0x7f02017e;
        public static final int e23e = 0x7f02017f;
        public static final int e23f = 0x7f020180;
        public static final int e240 = 0x7f020181;
        public static final int e241 = 0x7f020182;
        public static final int e242 = 0x7f020183;
        public static final int e243 = 0x7f020184;
        public static final int e244 = 0x7f020185;
        public static final int e245 = 0x7f020186;
        public static final int e246 = 0x7f020187;
        public static final int e247 = 0x7f020188;
        public static final int e248 = 0x7f020189;
        public static final int e249 = 0x7f02018a;
        public static final int e24a = 0x7f02018b;
        public static final int e24b = 0x7f02018c;
        public static final int e24c = 0x7f02018d;
        public static final int e24d = 0x7f02018e;
        public static final int e24e = 0x7f02018f;
        public static final int e24f = 0x7f020190;
        public static final int e250 = 0x7f020191;
        public static final int e251 = 0x7f020192;
        public static final int e252 = 0x7f020193;
        public static final int e253 = 0x7f020194;
        public static final int e301 = 0x7f020195;
        public static final int e302 = 0x7f020196;
        public static final int e303 = 0x7f020197;
        public static final int e304 = 0x7f020198;
        public static final int e305 = 0x7f020199;
        public static final int e306 = 0x7f02019a;
        public static final int e307 = 0x7f02019b;
        public static final int e308 = 0x7f02019c;
        public static final int e309 = 0x7f02019d;
        public static final int e30a = 0x7f02019e;
        public static final int e30b = 0x7f02019f;
        public static final int e30c = 0x7f0201a0;
        public static final int e30d = 0x7f0201a1;
        public static final int e30e = 0x7f0201a2;
        public static final int e30f = 0x7f0201a3;
        public static final int e310 = 0x7f0201a4;
        public static final int e311 = 0x7f0201a5;
        public static final int e312 = 0x7f0201a6;
        public static final int e313 = 0x7f0201a7;
        public static final int e314 = 0x7f0201a8;
        public static final int e315 = 0x7f0201a9;
        public static final int e316 = 0x7f0201aa;
        public static final int e317 = 0x7f0201ab;
        public static final int e318 = 0x7f0201ac;
        public static final int e319 = 0x7f0201ad;
        public static final int e31a = 0x7f0201ae;
        public static final int e31b = 0x7f0201af;
        public static final int e31c = 0x7f0201b0;
        public static final int e31d = 0x7f0201b1;
        public static final int e31e = 0x7f0201b2;
        public static final int e31f = 0x7f0201b3;
        public static final int e320 = 0x7f0201b4;
        public static final int e321 = 0x7f0201b5;
        public static final int e322 = 0x7f0201b6;
        public static final int e323 = 0x7f0201b7;
        public static final int e324 = 0x7f0201b8;
        public static final int e325 = 0x7f0201b9;
        public static final int e326 = 0x7f0201ba;
        public static final int e327 = 0x7f0201bb;
        public static final int e328 = 0x7f0201bc;
        public static final int e329 = 0x7f0201bd;
        public static final int e32a = 0x7f0201be;
        public static final int e32b = 0x7f0201bf;
        public static final int e32c = 0x7f0201c0;
        public static final int e32d = 0x7f0201c1;
        public static final int e32e = 0x7f0201c2;
        public static final int e32f = 0x7f0201c3;
        public static final int e330 = 0x7f0201c4;
        public static final int e331 = 0x7f0201c5;
        public static final int e332 = 0x7f0201c6;
        public static final int e333 = 0x7f0201c7;
        public static final int e334 = 0x7f0201c8;
        public static final int e335 = 0x7f0201c9;
        public static final int e336 = 0x7f0201ca;
        public static final int e337 = 0x7f0201cb;
        public static final int e338 = 0x7f0201cc;
        public static final int e339 = 0x7f0201cd;
        public static final int e33a = 0x7f0201ce;
        public static final int e33b = 0x7f0201cf;
        public static final int e33c = 0x7f0201d0;
        public static final int e33d = 0x7f0201d1;
        public static final int e33e = 0x7f0201d2;
        public static final int e33f = 0x7f0201d3;
        public static final int e340 = 0x7f0201d4;
        public static final int e341 = 0x7f0201d5;
        public static final int e342 = 0x7f0201d6;
        public static final int e343 = 0x7f0201d7;
        public static final int e344 = 0x7f0201d8;
        public static final int e345 = 0x7f0201d9;
        public static final int e346 = 0x7f0201da;
        public static final int e347 = 0x7f0201db;
        public static final int e348 = 0x7f0201dc;
        public static final int e349 = 0x7f0201dd;
        public static final int e34a = 0x7f0201de;
        public static final int e34b = 0x7f0201df;
        public static final int e34c = 0x7f0201e0;
        public static final int e34d = 0x7f0201e1;
        public static final int e401 = 0x7f0201e2;
        public static final int e402 = 0x7f0201e3;
        public static final int e403 = 0x7f0201e4;
        public static final int e404 = 0x7f0201e5;
        public static final int e405 = 0x7f0201e6;
        public static final int e406 = 0x7f0201e7;
        public static final int e407 = 0x7f0201e8;
        public static final int e408 = 0x7f0201e9;
        public static final int e409 = 0x7f0201ea;
        public static final int e40a = 0x7f0201eb;
        public static final int e40b = 0x7f0201ec;
        public static final int e40c = 0x7f0201ed;
        public static final int e40d = 0x7f0201ee;
        public static final int e40e = 0x7f0201ef;
        public static final int e40f = 0x7f0201f0;
        public static final int e410 = 0x7f0201f1;
        public static final int e411 = 0x7f0201f2;
        public static final int e412 = 0x7f0201f3;
        public static final int e413 = 0x7f0201f4;
        public static final int e414 = 0x7f0201f5;
        public static final int e415 = 0x7f0201f6;
        public static final int e416 = 0x7f0201f7;
        public static final int e417 = 0x7f0201f8;
        public static final int e418 = 0x7f0201f9;
        public static final int e419 = 0x7f0201fa;
        public static final int e41a = 0x7f0201fb;
        public static final int e41b = 0x7f0201fc;
        public static final int e41c = 0x7f0201fd;
        public static final int e41d = 0x7f0201fe;
        public static final int e41e = 0x7f0201ff;
        public static final int e41f = 0x7f020200;
        public static final int e420 = 0x7f020201;
        public static final int e421 = 0x7f020202;
        public static final int e422 = 0x7f020203;
        public static final int e423 = 0x7f020204;
        public static final int e424 = 0x7f020205;
        public static final int e425 = 0x7f020206;
        public static final int e426 = 0x7f020207;
        public static final int e427 = 0x7f020208;
        public static final int e428 = 0x7f020209;
        public static final int e429 = 0x7f02020a;
        public static final int e42a = 0x7f02020b;
        public static final int e42b = 0x7f02020c;
        public static final int e42c = 0x7f02020d;
        public static final int e42d = 0x7f02020e;
        public static final int e42e = 0x7f02020f;
        public static final int e42f = 0x7f020210;
        public static final int e430 = 0x7f020211;
        public static final int e431 = 0x7f020212;
        public static final int e432 = 0x7f020213;
        public static final int e433 = 0x7f020214;
        public static final int e434 = 0x7f020215;
        public static final int e435 = 0x7f020216;
        public static final int e436 = 0x7f020217;
        public static final int e437 = 0x7f020218;
        public static final int e438 = 0x7f020219;
        public static final int e439 = 0x7f02021a;
        public static final int e43a = 0x7f02021b;
        public static final int e43b = 0x7f02021c;
        public static final int e43c = 0x7f02021d;
        public static final int e43d = 0x7f02021e;
        public static final int e43e = 0x7f02021f;
        public static final int e43f = 0x7f020220;
        public static final int e440 = 0x7f020221;
        public static final int e441 = 0x7f020222;
        public static final int e442 = 0x7f020223;
        public static final int e443 = 0x7f020224;
        public static final int e444 = 0x7f020225;
        public static final int e445 = 0x7f020226;
        public static final int e446 = 0x7f020227;
        public static final int e447 = 0x7f020228;
        public static final int e448 = 0x7f020229;
        public static final int e449 = 0x7f02022a;
        public static final int e44a = 0x7f02022b;
        public static final int e44b = 0x7f02022c;
        public static final int e44c = 0x7f02022d;
        public static final int e501 = 0x7f02022e;
        public static final int e502 = 0x7f02022f;
        public static final int e503 = 0x7f020230;
        public static final int e504 = 0x7f020231;
        public static final int e505 = 0x7f020232;
        public static final int e506 = 0x7f020233;
        public static final int e507 = 0x7f020234;
        public static final int e508 = 0x7f020235;
        public static final int e509 = 0x7f020236;
        public static final int e50a = 0x7f020237;
        public static final int e50b = 0x7f020238;
        public static final int e50c = 0x7f020239;
        public static final int e50d = 0x7f02023a;
        public static final int e50e = 0x7f02023b;
        public static final int e50f = 0x7f02023c;
        public static final int e510 = 0x7f02023d;
        public static final int e511 = 0x7f02023e;
        public static final int e512 = 0x7f02023f;
        public static final int e513 = 0x7f020240;
        public static final int e514 = 0x7f020241;
        public static final int e515 = 0x7f020242;
        public static final int e516 = 0x7f020243;
        public static final int e517 = 0x7f020244;
        public static final int e518 = 0x7f020245;
        public static final int e519 = 0x7f020246;
        public static final int e51a = 0x7f020247;
        public static final int e51b = 0x7f020248;
        public static final int e51c = 0x7f020249;
        public static final int e51d = 0x7f02024a;
        public static final int e51e = 0x7f02024b;
        public static final int e51f = 0x7f02024c;
        public static final int e520 = 0x7f02024d;
        public static final int e521 = 0x7f02024e;
        public static final int e522 = 0x7f02024f;
        public static final int e523 = 0x7f020250;
        public static final int e524 = 0x7f020251;
        public static final int e525 = 0x7f020252;
        public static final int e526 = 0x7f020253;
        public static final int e527 = 0x7f020254;
        public static final int e528 = 0x7f020255;
        public static final int e529 = 0x7f020256;
        public static final int e52a = 0x7f020257;
        public static final int e52b = 0x7f020258;
        public static final int e52c = 0x7f020259;
        public static final int e52d = 0x7f02025a;
        public static final int e52e = 0x7f02025b;
        public static final int e52f = 0x7f02025c;
        public static final int e530 = 0x7f02025d;
        public static final int e531 = 0x7f02025e;
        public static final int e532 = 0x7f02025f;
        public static final int e533 = 0x7f020260;
        public static final int e534 = 0x7f020261;
        public static final int e535 = 0x7f020262;
        public static final int e536 = 0x7f020263;
        public static final int e537 = 0x7f020264;
        public static final int emoticonarancio = 0x7f020265;
        public static final int emoticongialla = 0x7f020266;
        public static final int emoticonmarrone = 0x7f020267;
        public static final int emoticonrossa = 0x7f020268;
        public static final int emoticonverde = 0x7f020269;
        public static final int emoticonviola = 0x7f02026a;
        public static final int emoticonvuota = 0x7f02026b;
        public static final int facebook = 0x7f02026c;
        public static final int facebooklogin = 0x7f02026d;
        public static final int febbre37 = 0x7f02026e;
        public static final int febbre38 = 0x7f02026f;
        public static final int febbre39 = 0x7f020270;
        public static final int febbre40 = 0x7f020271;
        public static final int freccia = 0x7f020272;
        public static final int girafoto = 0x7f020273;
        public static final int global = 0x7f020274;
        public static final int gradient = 0x7f020275;
        public static final int happy = 0x7f020276;
        public static final int header = 0x7f020277;
        public static final int himpostazioni1 = 0x7f020278;
        public static final int himpostazioni2 = 0x7f020279;
        public static final int hmappa1 = 0x7f02027a;
        public static final int hmappa2 = 0x7f02027b;
        public static final int hmappa3 = 0x7f02027c;
        public static final int hnewpost1 = 0x7f02027d;
        public static final int hnewpost2 = 0x7f02027e;
        public static final int hnewpost3 = 0x7f02027f;
        public static final int hnewpost4 = 0x7f020280;
        public static final int hnewpost5 = 0x7f020281;
        public static final int hnewpost6 = 0x7f020282;
        public static final int home = 0x7f020283;
        public static final int home1 = 0x7f020284;
        public static final int home2 = 0x7f020285;
        public static final int home3 = 0x7f020286;
        public static final int home4 = 0x7f020287;
        public static final int home5 = 0x7f020288;
        public static final int home6 = 0x7f020289;
        public static final int home7 = 0x7f02028a;
        public static final int home8 = 0x7f02028b;
        public static final int home__deselezionato___t_a_b_next = 0x7f02028c;
        public static final int home__selezionato___t_a_b_next = 0x7f02028d;
        public static final int home_selector = 0x7f02028e;
        public static final int homeselezionatotab = 0x7f02028f;
        public static final int hometab = 0x7f020290;
        public static final int hpost1 = 0x7f020291;
        public static final int hpost2 = 0x7f020292;
        public static final int hpost3 = 0x7f020293;
        public static final int hpost4 = 0x7f020294;
        public static final int ic_pulltorefresh_arrow = 0x7f020295;
        public static final int ico1 = 0x7f020296;
        public static final int ico2 = 0x7f020297;
        public static final int icon = 0x7f020298;
        public static final int icon__aggiorna_next = 0x7f020299;
        public static final int icon__non__guidare_next = 0x7f02029a;
        public static final int icona = 0x7f02029b;
        public static final int icona__sensore__alcooltest_next = 0x7f02029c;
        public static final int icona_indietrobackground = 0x7f02029d;
        public static final int iconanext = 0x7f02029e;
        public static final int img__alcol__test = 0x7f02029f;
        public static final int img__doppia__temp__corporea = 0x7f0202a0;
        public static final int img__temperatura__corporea = 0x7f0202a1;
        public static final int impostazionetemp = 0x7f0202a2;
        public static final int impostazionetempir = 0x7f0202a3;
        public static final int impostazioni = 0x7f0202a4;
        public static final int impostazioni__deselezionato___t_a_b_next = 0x7f0202a5;
        public static final int impostazioni__selezionato___t_a_b_next = 0x7f0202a6;
        public static final int impostazioni_selecto = 0x7f0202a7;
        public static final int impostazionialtitudine = 0x7f0202a8;
        public static final int impostazionigrande_selector = 0x7f0202a9;
        public static final int impostazionipressione = 0x7f0202aa;
        public static final int impostazioniselezionatotab = 0x7f0202ab;
        public static final int impostazionitab = 0x7f0202ac;
        public static final int impostazionitabgrande = 0x7f0202ad;
        public static final int impostazionitabgrandeselezionato = 0x7f0202ae;
        public static final int info = 0x7f0202af;
        public static final int intensita__luce__selezionato_next = 0x7f0202b0;
        public static final int intensita__luce_next = 0x7f0202b1;
        public static final int intervallolabel = 0x7f0202b2;
        public static final int invio = 0x7f0202b3;
        public static final int listavalori = 0x7f0202b4;
        public static final int loading1 = 0x7f0202b5;
        public static final int logo = 0x7f0202b6;
        public static final int logout__selezionato_next = 0x7f0202b7;
        public static final int logout_next = 0x7f0202b8;
        public static final int luminosita_selector = 0x7f0202b9;
        public static final int luminositaoff = 0x7f0202ba;
        public static final int luminositaon = 0x7f0202bb;
        public static final int mappa = 0x7f0202bc;
        public static final int mappa__deselezionato___t_a_b_next = 0x7f0202bd;
        public static final int mappa__selezionato___t_a_b_next = 0x7f0202be;
        public static final int mappa_selector = 0x7f0202bf;
        public static final int mappaselezionatotab = 0x7f0202c0;
        public static final int mappatab = 0x7f0202c1;
        public static final int medie = 0x7f0202c2;
        public static final int no__febbre = 0x7f0202c3;
        public static final int no__foto = 0x7f0202c4;
        public static final int off = 0x7f0202c5;
        public static final int oltre_4_0__febbre = 0x7f0202c6;
        public static final int on = 0x7f0202c7;
        public static final int p_o_i = 0x7f0202c8;
        public static final int play = 0x7f0202c9;
        public static final int play__video = 0x7f0202ca;
        public static final int poi = 0x7f0202cb;
        public static final int posizionelabel = 0x7f0202cc;
        public static final int post__selezionato_next = 0x7f0202cd;
        public static final int post_next = 0x7f0202ce;
        public static final int postpoi_selector = 0x7f0202cf;
        public static final int pressione__selezionato_next = 0x7f0202d0;
        public static final int pressione_next = 0x7f0202d1;
        public static final int pressione_selector = 0x7f0202d2;
        public static final int pressioneoff = 0x7f0202d3;
        public static final int pressioneon = 0x7f0202d4;
        public static final int profilo__utente = 0x7f0202d5;
        public static final int pulsante__impostazioni_next = 0x7f0202d6;
        public static final int puntatore__mappa_next = 0x7f0202d7;
        public static final int puntatore__metri_next = 0x7f0202d8;
        public static final int qualita___b_u_o_n_a_next = 0x7f0202d9;
        public static final int qualita___m_o_d_e_r_a_t_a_next = 0x7f0202da;
        public static final int qualita___m_o_l_t_o_p_e_r_i_c_o_l_o_s_a_next = 0x7f0202db;
        public static final int qualita___n_o_c_i_v_a_next = 0x7f0202dc;
        public static final int qualita___p_e_r_i_c_o_l_o_s_a_next = 0x7f0202dd;
        public static final int qualita___p_e_r_i_c_o_l_o_s_a_p_e_r_i_n_d_i_v_i_d_u_i_s_e_n_s_i_b_i_l_i_next = 0x7f0202de;
        public static final int qualita__aria___a_l_l_a_r_m_e_next = 0x7f0202df;
        public static final int qualita__aria__selezionato_next = 0x7f0202e0;
        public static final int qualita__aria_next = 0x7f0202e1;
        public static final int radio_checked = 0x7f0202e2;
        public static final int radio_checked_default = 0x7f0202e3;
        public static final int radio_checked_left = 0x7f0202e4;
        public static final int radio_checked_middle = 0x7f0202e5;
        public static final int radio_checked_right = 0x7f0202e6;
        public static final int radio_unchecked = 0x7f0202e7;
        public static final int radio_unchecked_default = 0x7f0202e8;
        public static final int radio_unchecked_left = 0x7f0202e9;
        public static final int radio_unchecked_middle = 0x7f0202ea;
        public static final int radio_unchecked_right = 0x7f0202eb;
        public static final int refreshoff = 0x7f0202ec;
        public static final int refreshon = 0x7f0202ed;
        public static final int registrazione__background_next = 0x7f0202ee;
        public static final int registrazione__logo_next = 0x7f0202ef;
        public static final int salva = 0x7f0202f0;
        public static final int salvainvia = 0x7f0202f1;
        public static final int save = 0x7f0202f2;
        public static final int scalappm = 0x7f0202f3;
        public static final int search = 0x7f0202f4;
        public static final int seekbar_progress = 0x7f0202f5;
        public static final int seekbar_progress_bg = 0x7f0202f6;
        public static final int sensore = 0x7f0202f7;
        public static final int sensore__deselezionato___t_a_b_next = 0x7f0202f8;
        public static final int sensore__selezionato___t_a_b_next = 0x7f0202f9;
        public static final int sensore_selector = 0x7f0202fa;
        public static final int sensoregrande_selector = 0x7f0202fb;
        public static final int sensoreselezionatotab = 0x7f0202fc;
        public static final int sensoretab = 0x7f0202fd;
        public static final int sensoretabgrande = 0x7f0202fe;
        public static final int sensoretabgrandeselezionato = 0x7f0202ff;
        public static final int sfondo_statusbar = 0x7f020300;
        public static final int sfondobatteria = 0x7f020301;
        public static final int sfondobianco_ombrafina = 0x7f020302;
        public static final int sfondobianco_ombramedia = 0x7f020303;
        public static final int sfondoseek = 0x7f020304;
        public static final int sfondotab = 0x7f020305;
        public static final int smile1 = 0x7f020306;
        public static final int smile2 = 0x7f020307;
        public static final int smile3 = 0x7f020308;
        public static final int smile4 = 0x7f020309;
        public static final int smile5 = 0x7f02030a;
        public static final int statistiche__febbre = 0x7f02030b;
        public static final int sym_keyboard_delete = 0x7f02030c;
        public static final int sym_keyboard_done = 0x7f02030d;
        public static final int sym_keyboard_return = 0x7f02030e;
        public static final int sym_keyboard_search = 0x7f02030f;
        public static final int sym_keyboard_shift = 0x7f020310;
        public static final int sym_keyboard_space = 0x7f020311;
        public static final int tab_home_selector = 0x7f020312;
        public static final int tab_impostazioni_selector = 0x7f020313;
        public static final int tab_mappa_selector = 0x7f020314;
        public static final int tab_selector = 0x7f020315;
        public static final int tab_sensore_selector = 0x7f020316;
        public static final int tab_text_selector = 0x7f020317;
        public static final int tasto_invia = 0x7f020318;
        public static final int temperatura__ambiente__selezionato_next = 0x7f020319;
        public static final int temperatura__ambiente_next = 0x7f02031a;
        public static final int temperatura__corporea__selezionato_next = 0x7f02031b;
        public static final int temperatura__corporea_next = 0x7f02031c;
        public static final int temperatura__oggetto__selezionato_next = 0x7f02031d;
        public static final int temperatura__oggetto_next = 0x7f02031e;
        public static final int temperatura_selector = 0x7f02031f;
        public static final int temperaturair_selector = 0x7f020320;
        public static final int temperaturairoff = 0x7f020321;
        public static final int temperaturairon = 0x7f020322;
        public static final int temperaturaoff = 0x7f020323;
        public static final int temperaturaon = 0x7f020324;
        public static final int tutorialscorri = 0x7f020325;
        public static final int ultravioletti__selezionato_next = 0x7f020326;
        public static final int ultravioletti_next = 0x7f020327;
        public static final int umidita__allerta = 0x7f020328;
        public static final int umidita__disagio = 0x7f020329;
        public static final int umidita__emergenza = 0x7f02032a;
        public static final int umidita__lievedisagio = 0x7f02032b;
        public static final int umidita__ottimale = 0x7f02032c;
        public static final int umidita__pericolo = 0x7f02032d;
        public static final int umidita__selezionato_next = 0x7f02032e;
        public static final int umidita_next = 0x7f02032f;
        public static final int umidita_selector = 0x7f020330;
        public static final int umiditaoff = 0x7f020331;
        public static final int umiditaon = 0x7f020332;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f080001;
        public static final int activity_vertical_margin = 0x7f080002;
        public static final int candidate_font_height = 0x7f080003;
        public static final int candidate_vertical_padding = 0x7f080004;
        public static final int com_facebook_loginview_compound_drawable_padding = 0x7f080005;
        public static final int com_facebook_loginview_padding_bottom = 0x7f080006;
        public static final int com_facebook_loginview_padding_left = 0x7f080007;
        public static final int com_facebook_loginview_padding_right = 0x7f080008;
        public static final int com_facebook_loginview_padding_top = 0x7f080009;
        public static final int com_facebook_loginview_text_size = 0x7f08000a;
        public static final int com_facebook_picker_divider_width = 0x7f080000;
        public static final int com_facebook_picker_place_image_size = 0x7f08000b;
        public static final int com_facebook_profilepictureview_preset_size_large = 0x7f08000c;
        public static final int com_facebook_profilepictureview_preset_size_normal = 0x7f08000d;
        public static final int com_facebook_profilepictureview_preset_size_small = 0x7f08000e;
        public static final int com_facebook_usersettingsfragment_profile_picture_height = 0x7f08000f;
        public static final int com_facebook_usersettingsfragment_profile_picture_width = 0x7f080010;
        public static final int key_height = 0x7f080011;
        public static final int radio_button_conner_radius = 0x7f080012;
        public static final int radio_button_stroke_border = 0x7f080013;
    }
    public static final class id {
        public static final int AMBTEMPImg = 0x7f0d019d;
        public static final int AltImg = 0x7f0d00ac;
        public static final int HumImg = 0x7f0d0104;
        public static final int IRTEMPImg = 0x7f0d01a1;
        public static final int IntColImg = 0x7f0d0129;
        public static final int IntProx = 0x7f0d0137;
        public static final int LabelData = 0x7f0d00b2;
        public static final int LabelNome = 0x7f0d00b1;
        public static final int LabelTag = 0x7f0d00b6;
        public static final int LabelTagPOI = 0x7f0d00db;
        public static final int LinearLayout1 = 0x7f0d00e0;
        public static final int PressImg = 0x7f0d0133;
        public static final int aarancio = 0x7f0d003a;
        public static final int aceleste = 0x7f0d0043;
        public static final int action_settings = 0x7f0d01a7;
        public static final int adjust_height = 0x7f0d0000;
        public static final int adjust_width = 0x7f0d0001;
        public static final int agiallo = 0x7f0d003d;
        public static final int altitudine = 0x7f0d0113;
        public static final int areaAgrafico = 0x7f0d0036;
        public static final int areaAgraficoAlcool = 0x7f0d0018;
        public static final int areaAirquality = 0x7f0d0157;
        public static final int areaAlta = 0x7f0d005c;
        public static final int areaAltitude = 0x7f0d0165;
        public static final int areaBodytemperature = 0x7f0d0172;
        public static final int areaDettaglioAlcool = 0x7f0d0025;
        public static final int areaFoto = 0x7f0d00f1;
        public static final int areaIndicazioni = 0x7f0d005d;
        public static final int areaIstruzioni = 0x7f0d0012;
        public static final int areaIstruzionitemp = 0x7f0d0032;
        public static final int areaPulsanti = 0x7f0d00eb;
        public static final int areaStatistiche = 0x7f0d0065;
        public static final int areaStatisticheee = 0x7f0d0055;
        public static final int areaTesto = 0x7f0d00e8;
        public static final int areaUltraviolet = 0x7f0d0191;
        public static final int areaVideo = 0x7f0d00f4;
        public static final int areaaggiornatemp = 0x7f0d0034;
        public static final int areaalcool = 0x7f0d015f;
        public static final int areaambienttemperature = 0x7f0d016c;
        public static final int areabatteria = 0x7f0d0106;
        public static final int areabluetooth = 0x7f0d0152;
        public static final int areafiltri = 0x7f0d0147;
        public static final int areafoto = 0x7f0d00b4;
        public static final int areahumidity = 0x7f0d0178;
        public static final int areaindietro = 0x7f0d0028;
        public static final int areaindirizzo = 0x7f0d014a;
        public static final int areaindirizzo2 = 0x7f0d00e4;
        public static final int areainferiore = 0x7f0d0022;
        public static final int areainformativa = 0x7f0d0015;
        public static final int areaobjtemperature = 0x7f0d0184;
        public static final int areapoi = 0x7f0d00be;
        public static final int areapressione = 0x7f0d018a;
        public static final int arearicerca = 0x7f0d0144;
        public static final int areascroll = 0x7f0d00e7;
        public static final int areastart = 0x7f0d0017;
        public static final int areatesto = 0x7f0d00dd;
        public static final int areatitolo = 0x7f0d00bb;
        public static final int arosso = 0x7f0d0037;
        public static final int arossoalcool = 0x7f0d0019;
        public static final int asgssgsa = 0x7f0d006e;
        public static final int atm = 0x7f0d010f;
        public static final int attesaAlcool = 0x7f0d0021;
        public static final int auto = 0x7f0d000a;
        public static final int autorepoi = 0x7f0d00b8;
        public static final int averde = 0x7f0d0040;
        public static final int averdealcool = 0x7f0d001c;
        public static final int aviola = 0x7f0d0046;
        public static final int avvisoprotezione = 0x7f0d006f;
        public static final int avvisouv = 0x7f0d0070;
        public static final int barratasti = 0x7f0d00e2;
        public static final int barratasti1 = 0x7f0d0030;
        public static final int barratastiStatistiche = 0x7f0d0054;
        public static final int barratastial = 0x7f0d000f;
        public static final int barratastibodytemp = 0x7f0d0058;
        public static final int barratastiuv = 0x7f0d006a;
        public static final int batteria = 0x7f0d0109;
        public static final int bottoneStart = 0x7f0d0056;
        public static final int bottoneVideo = 0x7f0d00c1;
        public static final int bottoneavvio = 0x7f0d004e;
        public static final int bottonedestra = 0x7f0d012f;
        public static final int bottonefb = 0x7f0d004f;
        public static final int bottonefblogout = 0x7f0d0050;
        public static final int bottonegraficob = 0x7f0d005a;
        public static final int bottoneibrida = 0x7f0d014e;
        public static final int bottoneindietro = 0x7f0d0010;
        public static final int bottonelogin = 0x7f0d004d;
        public static final int bottonemedie = 0x7f0d014f;
        public static final int bottonepoi3 = 0x7f0d0143;
        public static final int bottoneposizione = 0x7f0d00e3;
        public static final int bottonepost = 0x7f0d0031;
        public static final int bottonerec = 0x7f0d0052;
        public static final int bottoneregistrazione = 0x7f0d0051;
        public static final int bottonericerca = 0x7f0d0146;
        public static final int bottonesilenzia = 0x7f0d008a;
        public static final int bottonesinistra = 0x7f0d012e;
        public static final int bottonesocial = 0x7f0d01a3;
        public static final int bottonestatistiche = 0x7f0d0059;
        public static final int bottonestrade = 0x7f0d014d;
        public static final int btc = 0x7f0d0053;
        public static final int btnAggiornaBodyTemp = 0x7f0d0064;
        public static final int btnAggiornaUV = 0x7f0d0089;
        public static final int btnAirquality = 0x7f0d015d;
        public static final int btnAltitude = 0x7f0d016b;
        public static final int btnBody = 0x7f0d0177;
        public static final int btnCaratteristiche = 0x7f0d0024;
        public static final int btnIndietroTest = 0x7f0d002f;
        public static final int btnLightintensity = 0x7f0d0183;
        public static final int btnLimite = 0x7f0d0011;
        public static final int btnPressione = 0x7f0d0164;
        public static final int btnStartAlcool = 0x7f0d0023;
        public static final int btnUltraviolet = 0x7f0d0197;
        public static final int btnbluetooth = 0x7f0d0154;
        public static final int btnexit = 0x7f0d0156;
        public static final int btnpost = 0x7f0d0155;
        public static final int button1 = 0x7f0d0101;
        public static final int button2 = 0x7f0d01a6;
        public static final int buttonAggiornaAlt = 0x7f0d00ad;
        public static final int buttonAggiornaIntCol = 0x7f0d0105;
        public static final int buttonAggiornaPress = 0x7f0d0134;
        public static final int buttonAggiornaProx = 0x7f0d0138;
        public static final int buttonAggiornaTempAMB = 0x7f0d019e;
        public static final int buttonStart = 0x7f0d0071;
        public static final int buttonTwitter = 0x7f0d00ef;
        public static final int buttonfoto = 0x7f0d00ec;
        public static final int buttongoogleplus = 0x7f0d00f0;
        public static final int buttonrefresh = 0x7f0d01a4;
        public static final int buttonricerca = 0x7f0d014b;
        public static final int buttonricerca2 = 0x7f0d00e6;
        public static final int buttonruota = 0x7f0d00f3;
        public static final int buttonvideo = 0x7f0d00ed;
        public static final int camerapreview = 0x7f0d00b0;
        public static final int campotag = 0x7f0d00ea;
        public static final int cellLabelData = 0x7f0d00bd;
        public static final int cellLabelNome = 0x7f0d00bc;
        public static final int cellLabelTag = 0x7f0d00c0;
        public static final int cellMiniatura = 0x7f0d00b5;
        public static final int cellTextViewDescrizione = 0x7f0d00bf;
        public static final int centigradi = 0x7f0d010a;
        public static final int chart = 0x7f0d0057;
        public static final int cognome = 0x7f0d00fc;
        public static final int colore02 = 0x7f0d0085;
        public static final int colore04 = 0x7f0d00a6;
        public static final int colore1215 = 0x7f0d009a;
        public static final int colore1530 = 0x7f0d0096;
        public static final int colore35 = 0x7f0d0081;
        public static final int colore49 = 0x7f0d00a2;
        public static final int colore67 = 0x7f0d007d;
        public static final int colore810 = 0x7f0d0079;
        public static final int colore912 = 0x7f0d009e;
        public static final int coloresup11 = 0x7f0d0075;
        public static final int coloresup30 = 0x7f0d0092;
        public static final int com_facebook_login_activity_progress_bar = 0x7f0d00c6;
        public static final int com_facebook_picker_activity_circle = 0x7f0d00c5;
        public static final int com_facebook_picker_checkbox = 0x7f0d00c8;
        public static final int com_facebook_picker_checkbox_stub = 0x7f0d00cc;
        public static final int com_facebook_picker_divider = 0x7f0d00d0;
        public static final int com_facebook_picker_done_button = 0x7f0d00cf;
        public static final int com_facebook_picker_image = 0x7f0d00c9;
        public static final int com_facebook_picker_list_section_header = 0x7f0d00cd;
        public static final int com_facebook_picker_list_view = 0x7f0d00c4;
        public static final int com_facebook_picker_profile_pic_stub = 0x7f0d00ca;
        public static final int com_facebook_picker_row_activity_circle = 0x7f0d00c7;
        public static final int com_facebook_picker_search_text = 0x7f0d00d5;
        public static final int com_facebook_picker_title = 0x7f0d00cb;
        public static final int com_facebook_picker_title_bar = 0x7f0d00d2;
        public static final int com_facebook_picker_title_bar_stub = 0x7f0d00d1;
        public static final int com_facebook_picker_top_bar = 0x7f0d00ce;
        public static final int com_facebook_search_bar_view = 0x7f0d00d4;
        public static final int com_facebook_usersettingsfragment_login_button = 0x7f0d00d8;
        public static final int com_facebook_usersettingsfragment_logo_image = 0x7f0d00d6;
        public static final int com_facebook_usersettingsfragment_profile_name = 0x7f0d00d7;
        public static final int container = 0x7f0d012d;
        public static final int dark = 0x7f0d000b;
        public static final int data = 0x7f0d00fd;
        public static final int datapoi = 0x7f0d00b9;
        public static final int dati3g = 0x7f0d0121;
        public static final int datiwifi = 0x7f0d0122;
        public static final int dettaglioAirQuality = 0x7f0d008d;
        public static final int dettaglioBodyIndicazioni = 0x7f0d005e;
        public static final int dettaglioConTemperatura = 0x7f0d0068;
        public static final int droneconnect = 0x7f0d01a9;
        public static final int dronedisconnect = 0x7f0d01aa;
        public static final int editText1 = 0x7f0d004b;
        public static final int editText2 = 0x7f0d004c;
        public static final int editTextEmail = 0x7f0d0142;
        public static final int editTextUsername = 0x7f0d0141;
        public static final int email = 0x7f0d00fa;
        public static final int empty = 0x7f0d012a;
        public static final int eta = 0x7f0d002c;
        public static final int farn = 0x7f0d010b;
        public static final int feet = 0x7f0d0115;
        public static final int femmina = 0x7f0d0100;
        public static final int filtro = 0x7f0d0148;
        public static final int freccia02 = 0x7f0d0087;
        public static final int freccia04 = 0x7f0d00a8;
        public static final int freccia1215 = 0x7f0d009c;
        public static final int freccia1530 = 0x7f0d0098;
        public static final int freccia35 = 0x7f0d0083;
        public static final int freccia49 = 0x7f0d00a4;
        public static final int freccia67 = 0x7f0d007f;
        public static final int freccia810 = 0x7f0d007b;
        public static final int freccia912 = 0x7f0d00a0;
        public static final int frecciaAarancio = 0x7f0d003c;
        public static final int frecciaAceleste = 0x7f0d0045;
        public static final int frecciaAgiallo = 0x7f0d003f;
        public static final int frecciaArosso = 0x7f0d0039;
        public static final int frecciaAverde = 0x7f0d0042;
        public static final int frecciaAviola = 0x7f0d0048;
        public static final int frecciarossaalcool = 0x7f0d001b;
        public static final int frecciasup11 = 0x7f0d0077;
        public static final int frecciasup30 = 0x7f0d0094;
        public static final int frecciaverdealcool = 0x7f0d001e;
        public static final int gender = 0x7f0d00fe;
        public static final int hybrid = 0x7f0d0003;
        public static final int icon_only = 0x7f0d0007;
        public static final int iconaAirquality = 0x7f0d015b;
        public static final int iconaAlcool = 0x7f0d0162;
        public static final int iconaAltitude = 0x7f0d0169;
        public static final int iconaAmbientemperature = 0x7f0d0170;
        public static final int iconaBodytemperature = 0x7f0d0175;
        public static final int iconaLightintensity = 0x7f0d0181;
        public static final int iconaUltraviolet = 0x7f0d0195;
        public static final int iconabluetooth = 0x7f0d0153;
        public static final int iconahumidity = 0x7f0d017c;
        public static final int iconaobjtemperature = 0x7f0d0188;
        public static final int iconapos = 0x7f0d0150;
        public static final int iconapressione = 0x7f0d018e;
        public static final int iconatab = 0x7f0d0198;
        public static final int imageButton = 0x7f0d0035;
        public static final int imageButton2 = 0x7f0d015e;
        public static final int imageButton3 = 0x7f0d006b;
        public static final int imageButton4 = 0x7f0d006c;
        public static final int imageButton5 = 0x7f0d006d;
        public static final int imageView = 0x7f0d004a;
        public static final int imageView1 = 0x7f0d01a2;
        public static final int imageView2 = 0x7f0d0026;
        public static final int imageView3 = 0x7f0d018f;
        public static final int imageView4 = 0x7f0d005f;
        public static final int indirizzo = 0x7f0d00e5;
        public static final int intervalli1234 = 0x7f0d0116;
        public static final int intervalliwifi = 0x7f0d011f;
        public static final int intervalloinvio = 0x7f0d0120;
        public static final int intervalloinviodati = 0x7f0d0117;
        public static final int invio1 = 0x7f0d0119;
        public static final int invio15 = 0x7f0d011b;
        public static final int invio2 = 0x7f0d011a;
        public static final int invio30 = 0x7f0d011c;
        public static final int invio60 = 0x7f0d011d;
        public static final int inviooff = 0x7f0d011e;
        public static final int inviosempre = 0x7f0d0118;
        public static final int istruzione = 0x7f0d0061;
        public static final int istruzionealcool = 0x7f0d0013;
        public static final int kelvin = 0x7f0d010c;
        public static final int keyboard = 0x7f0d00f6;
        public static final int labeBodytemperature = 0x7f0d0173;
        public static final int labeUV = 0x7f0d0073;
        public static final int label02 = 0x7f0d0086;
        public static final int label04 = 0x7f0d00a7;
        public static final int label1215 = 0x7f0d009b;
        public static final int label1530 = 0x7f0d0097;
        public static final int label35 = 0x7f0d0082;
        public static final int label49 = 0x7f0d00a3;
        public static final int label67 = 0x7f0d007e;
        public static final int label810 = 0x7f0d007a;
        public static final int label912 = 0x7f0d009f;
        public static final int labelAarancio = 0x7f0d003b;
        public static final int labelAceleste = 0x7f0d0044;
        public static final int labelAgiallo = 0x7f0d003e;
        public static final int labelAirquality = 0x7f0d0158;
        public static final int labelAlcool = 0x7f0d0160;
        public static final int labelAltitude = 0x7f0d0166;
        public static final int labelAmbientemperature = 0x7f0d016d;
        public static final int labelArosso = 0x7f0d0038;
        public static final int labelAverde = 0x7f0d0041;
        public static final int labelAviola = 0x7f0d0047;
        public static final int labelDescrizione = 0x7f0d00b3;
        public static final int labelDescrizionePOI = 0x7f0d00da;
        public static final int labelHumidity = 0x7f0d0179;
        public static final int labelLightintensity = 0x7f0d017e;
        public static final int labelMisuraAirquality = 0x7f0d0159;
        public static final int labelMisuraAlcool = 0x7f0d0161;
        public static final int labelMisuraAltitude = 0x7f0d0167;
        public static final int labelMisuraAmbientemperature = 0x7f0d016e;
        public static final int labelMisuraBodytemperature = 0x7f0d0174;
        public static final int labelMisuraHumidity = 0x7f0d017a;
        public static final int labelMisuraLightintensity = 0x7f0d017f;
        public static final int labelMisuraObjtemperature = 0x7f0d0186;
        public static final int labelMisuraPressione = 0x7f0d018c;
        public static final int labelMisuraUltraviolet = 0x7f0d0193;
        public static final int labelObjtemperature = 0x7f0d0185;
        public static final int labelPPM = 0x7f0d0090;
        public static final int labelPressione = 0x7f0d018b;
        public static final int labelUltraviolet = 0x7f0d0192;
        public static final int labelistruzioni = 0x7f0d0016;
        public static final int labelsup11 = 0x7f0d0076;
        public static final int labelsup30 = 0x7f0d0093;
        public static final int large = 0x7f0d000d;
        public static final int light = 0x7f0d000c;
        public static final int load_more_footer = 0x7f0d012b;
        public static final int load_more_progressBar = 0x7f0d012c;
        public static final int map = 0x7f0d014c;
        public static final int marginetesto = 0x7f0d00dc;
        public static final int maschio = 0x7f0d00ff;
        public static final int metri = 0x7f0d0114;
        public static final int miniImg = 0x7f0d00f2;
        public static final int navbar1 = 0x7f0d0130;
        public static final int navbar2 = 0x7f0d013f;
        public static final int nome = 0x7f0d00fb;
        public static final int none = 0x7f0d0002;
        public static final int normal = 0x7f0d0004;
        public static final int pa = 0x7f0d0110;
        public static final int paeselimite = 0x7f0d001f;
        public static final int pairing = 0x7f0d01a8;
        public static final int password = 0x7f0d00f8;
        public static final int percentualeBatteria = 0x7f0d0107;
        public static final int peso = 0x7f0d002e;
        public static final int picker_subtitle = 0x7f0d00d3;
        public static final int posizione = 0x7f0d0123;
        public static final int pressione = 0x7f0d010e;
        public static final int pressione123 = 0x7f0d010d;
        public static final int principale = 0x7f0d00b7;
        public static final int progressBar1 = 0x7f0d00ae;
        public static final int pull_to_refresh_header = 0x7f0d0139;
        public static final int pull_to_refresh_image = 0x7f0d013b;
        public static final int pull_to_refresh_progress = 0x7f0d013a;
        public static final int pull_to_refresh_text = 0x7f0d013c;
        public static final int pull_to_refresh_updated_at = 0x7f0d013d;
        public static final int raggionotifiche = 0x7f0d0124;
        public static final int raggioricerca = 0x7f0d0151;
        public static final int raggioscansione = 0x7f0d0125;
        public static final int realtaaumentata = 0x7f0d00d9;
        public static final int relativeLayout = 0x7f0d0062;
        public static final int relativeLayout2 = 0x7f0d008c;
        public static final int riga02 = 0x7f0d0084;
        public static final int riga04 = 0x7f0d00a5;
        public static final int riga1215 = 0x7f0d0099;
        public static final int riga1530 = 0x7f0d0095;
        public static final int riga35 = 0x7f0d0080;
        public static final int riga49 = 0x7f0d00a1;
        public static final int riga67 = 0x7f0d007c;
        public static final int riga810 = 0x7f0d0078;
        public static final int riga912 = 0x7f0d009d;
        public static final int riga_sup30 = 0x7f0d0091;
        public static final int rigasup11 = 0x7f0d0074;
        public static final int ripetiPassword = 0x7f0d00f9;
        public static final int satellite = 0x7f0d0005;
        public static final int seekBar1 = 0x7f0d013e;
        public static final int seekBar2 = 0x7f0d0126;
        public static final int sessodonna = 0x7f0d002b;
        public static final int sessouomo = 0x7f0d002a;
        public static final int sfondoAria = 0x7f0d008b;
        public static final int sfondoBodyTemperature = 0x7f0d005b;
        public static final int sfondoUmidita = 0x7f0d0067;
        public static final int sfondobatteria = 0x7f0d0108;
        public static final int shareFb = 0x7f0d00ee;
        public static final int small = 0x7f0d000e;
        public static final int snippetmarker = 0x7f0d00df;
        public static final int standard = 0x7f0d0008;
        public static final int statosensore = 0x7f0d0112;
        public static final int statura = 0x7f0d002d;
        public static final int statusbar = 0x7f0d00e1;
        public static final int tabella = 0x7f0d0149;
        public static final int tabellaAQ = 0x7f0d008f;
        public static final int tabellaUV = 0x7f0d0072;
        public static final int tabellastatistiche = 0x7f0d0066;
        public static final int tabsLayout = 0x7f0d0199;
        public static final int temperatura = 0x7f0d0029;
        public static final int terrain = 0x7f0d0006;
        public static final int testoCondivisione = 0x7f0d00e9;
        public static final int testoDestra = 0x7f0d00c3;
        public static final int testoSinistra = 0x7f0d00c2;
        public static final int testodistanza = 0x7f0d0014;
        public static final int testodistanza2 = 0x7f0d0063;
        public static final int testopoi = 0x7f0d00ba;
        public static final int testoricerca = 0x7f0d0145;
        public static final int testorossoalcool = 0x7f0d001a;
        public static final int testoverdealcool = 0x7f0d001d;
        public static final int textView = 0x7f0d008e;
        public static final int textView1 = 0x7f0d0140;
        public static final int textView2 = 0x7f0d0027;
        public static final int textView3 = 0x7f0d0033;
        public static final int textViewAMBTEMPValue = 0x7f0d019b;
        public static final int textViewAMBTEMPstring = 0x7f0d019c;
        public static final int textViewAltValue = 0x7f0d00aa;
        public static final int textViewAltstring = 0x7f0d00ab;
        public static final int textViewHumValue = 0x7f0d0102;
        public static final int textViewHumstring = 0x7f0d0103;
        public static final int textViewIRTEMPValue = 0x7f0d019f;
        public static final int textViewIRTEMPstring = 0x7f0d01a0;
        public static final int textViewIntColValue = 0x7f0d0127;
        public static final int textViewIntColstring = 0x7f0d0128;
        public static final int textViewPressString = 0x7f0d0132;
        public static final int textViewPressValue = 0x7f0d0131;
        public static final int textViewProxString = 0x7f0d0136;
        public static final int textViewProxValue = 0x7f0d0135;
        public static final int titoloAirquality = 0x7f0d015c;
        public static final int titoloAirquality1 = 0x7f0d015a;
        public static final int titoloAlcool = 0x7f0d0163;
        public static final int titoloAltitude = 0x7f0d016a;
        public static final int titoloAltitude1 = 0x7f0d0168;
        public static final int titoloAmbientemperature = 0x7f0d0171;
        public static final int titoloAmbientemperature1 = 0x7f0d016f;
        public static final int titoloBodytemperature = 0x7f0d0176;
        public static final int titoloHumidity = 0x7f0d017d;
        public static final int titoloHumidity1 = 0x7f0d017b;
        public static final int titoloLightintensity = 0x7f0d0182;
        public static final int titoloLightintensity1 = 0x7f0d0180;
        public static final int titoloObjtemperature = 0x7f0d0189;
        public static final int titoloObjtemperature1 = 0x7f0d0187;
        public static final int titoloPressione = 0x7f0d0190;
        public static final int titoloPressione1 = 0x7f0d018d;
        public static final int titoloUltraviolet = 0x7f0d0196;
        public static final int titoloUltraviolet1 = 0x7f0d0194;
        public static final int titolomarker = 0x7f0d00de;
        public static final int titolotab = 0x7f0d019a;
        public static final int torr = 0x7f0d0111;
        public static final int tutorial = 0x7f0d01a5;
        public static final int txtdialogtext = 0x7f0d00af;
        public static final int username = 0x7f0d00f7;
        public static final int valoreAir = 0x7f0d00a9;
        public static final int valoreAlcol = 0x7f0d0020;
        public static final int valoreBodyTemp = 0x7f0d0060;
        public static final int valoreTempAmbiente = 0x7f0d0049;
        public static final int valoreUV = 0x7f0d0088;
        public static final int valoreUmidita = 0x7f0d0069;
        public static final int videoView1 = 0x7f0d00f5;
        public static final int wide = 0x7f0d0009;
    }
    public static final class integer {
        public static final int google_play_services_version = 0x7f0b0000;
    }
    public static final class layout {
        public static final int activity_alcool = 0x7f030000;
        public static final int activity_alcool_caratteristiche = 0x7f030001;
        public static final int activity_ambient_temperature = 0x7f030002;
        public static final int activity_avvio = 0x7f030003;
        public static final int activity_body_temp = 0x7f030004;
        public static final int activity_body_temperature = 0x7f030005;
        public static final int activity_body_temperature_statistiche = 0x7f030006;
        public static final int activity_humidity = 0x7f030007;
        public static final int activity_uv = 0x7f030008;
        public static final int activity_uvgrafico = 0x7f030009;
        public static final int activity_uvstatistiche = 0x7f03000a;
        public static final int airquality = 0x7f03000b;
        public static final int altitude = 0x7f03000c;
        public static final int attesa = 0x7f03000d;
        public static final int cameraoverlay = 0x7f03000e;
        public static final int camerapost = 0x7f03000f;
        public static final int cellapoi = 0x7f030010;
        public static final int cellapost = 0x7f030011;
        public static final int cellastatistiche = 0x7f030012;
        public static final int com_facebook_friendpickerfragment = 0x7f030013;
        public static final int com_facebook_login_activity_layout = 0x7f030014;
        public static final int com_facebook_picker_activity_circle_row = 0x7f030015;
        public static final int com_facebook_picker_checkbox = 0x7f030016;
        public static final int com_facebook_picker_image = 0x7f030017;
        public static final int com_facebook_picker_list_row = 0x7f030018;
        public static final int com_facebook_picker_list_section_header = 0x7f030019;
        public static final int com_facebook_picker_search_box = 0x7f03001a;
        public static final int com_facebook_picker_title_bar = 0x7f03001b;
        public static final int com_facebook_picker_title_bar_stub = 0x7f03001c;
        public static final int com_facebook_placepickerfragment = 0x7f03001d;
        public static final int com_facebook_placepickerfragment_list_row = 0x7f03001e;
        public static final int com_facebook_search_bar_layout = 0x7f03001f;
        public static final int com_facebook_usersettingsfragment = 0x7f030020;
        public static final int dettagliopost = 0x7f030021;
        public static final int finestramarker = 0x7f030022;
        public static final int form_post = 0x7f030023;
        public static final int form_registrazione = 0x7f030024;
        public static final int humidity = 0x7f030025;
        public static final int impostazioni = 0x7f030026;
        public static final int input = 0x7f030027;
        public static final int intensita_col = 0x7f030028;
        public static final int listavuota = 0x7f030029;
        public static final int load_more_footer = 0x7f03002a;
        public static final int main = 0x7f03002b;
        public static final int navbar1 = 0x7f03002c;
        public static final int navbar2 = 0x7f03002d;
        public static final int notifiche = 0x7f03002e;
        public static final int pressione = 0x7f03002f;
        public static final int principale = 0x7f030030;
        public static final int prox = 0x7f030031;
        public static final int pull_to_refresh_header = 0x7f030032;
        public static final int raggioricerca = 0x7f030033;
        public static final int recupero_activity = 0x7f030034;
        public static final int ricerca = 0x7f030035;
        public static final int ricercamappa = 0x7f030036;
        public static final int rigadialog = 0x7f030037;
        public static final int sensore = 0x7f030038;
        public static final int sensore_airquality = 0x7f030039;
        public static final int sensore_alcool = 0x7f03003a;
        public static final int sensore_altitude = 0x7f03003b;
        public static final int sensore_ambienttemperature = 0x7f03003c;
        public static final int sensore_bodytemperature = 0x7f03003d;
        public static final int sensore_humidity = 0x7f03003e;
        public static final int sensore_lightintensity = 0x7f03003f;
        public static final int sensore_objtemperature = 0x7f030040;
        public static final int sensore_pressione = 0x7f030041;
        public static final int sensore_ultraviolet = 0x7f030042;
        public static final int separatoregrigio = 0x7f030043;
        public static final int sfondotab = 0x7f030044;
        public static final int tab_layout = 0x7f030045;
        public static final int tabprincipale = 0x7f030046;
        public static final int temp_amb = 0x7f030047;
        public static final int temp_ir = 0x7f030048;
        public static final int testata1 = 0x7f030049;
        public static final int testata3 = 0x7f03004a;
        public static final int testataprova = 0x7f03004b;
        public static final int testsensore = 0x7f03004c;
        public static final int tutorial = 0x7f03004d;
        public static final int vuoto = 0x7f03004e;
    }
    public static final class menu {
        public static final int menu_alcool = 0x7f0c0000;
        public static final int menu_alcool_caratteristiche = 0x7f0c0001;
        public static final int menu_ambient_temperature = 0x7f0c0002;
        public static final int menu_body_temp = 0x7f0c0003;
        public static final int menu_body_temperature = 0x7f0c0004;
        public static final int menu_body_temperature_statistiche = 0x7f0c0005;
        public static final int menu_humidity = 0x7f0c0006;
        public static final int menu_uv = 0x7f0c0007;
        public static final int menu_uvgrafico = 0x7f0c0008;
        public static final int menu_uvstatistiche = 0x7f0c0009;
        public static final int menuimpostazioni = 0x7f0c000a;
    }
    public static final class raw {
        public static final int allarme = 0x7f050000;
        public static final int beep = 0x7f050001;
        public static final int beepalto = 0x7f050002;
    }
    public static final class string {
        public static final int AvvisoNuovaNotifica = 0x7f06001d;
        public static final int HumAggiorna = 0x7f06001e;
        public static final int HumPercentage = 0x7f06001f;
        public static final int Italia = 0x7f060020;
        public static final int NO = 0x7f060021;
        public static final int ProxStr = 0x7f060022;
        public static final int SI = 0x7f060023;
        public static final int TEMPERCEPITA = 0x7f060024;
        public static final int USA = 0x7f060025;
        public static final int action_settings = 0x7f060026;
        public static final int aggiorna = 0x7f060027;
        public static final int airqAvvia = 0x7f060028;
        public static final int airqPPM = 0x7f060029;
        public static final int alcoolcannotmeasure = 0x7f06002a;
        public static final int alcoolinfo = 0x7f06002b;
        public static final int alcoolnotregular = 0x7f06002c;
        public static final int alcoolregular = 0x7f06002d;
        public static final int alcoolrespiro = 0x7f06002e;
        public static final int alcoolsetcaratteristiche = 0x7f06002f;
        public static final int alcoolsetpaese = 0x7f060030;
        public static final int alcoolsoffia = 0x7f060031;
        public static final int altAggiorna = 0x7f060032;
        public static final int altitudine = 0x7f060033;
        public static final int altraPosizione = 0x7f060034;
        public static final int ambiente29 = 0x7f060035;
        public static final int ambiente2940 = 0x7f060036;
        public static final int ambiente4045 = 0x7f060037;
        public static final int ambiente4553 = 0x7f060038;
        public static final int ambiente53 = 0x7f060039;
        public static final int annulla = 0x7f06003a;
        public static final int app_id = 0x7f06003b;
        public static final int app_name = 0x7f06003c;
        public static final int apricon = 0x7f06003d;
        public static final int aromacollegato = 0x7f06003e;
        public static final int aromanoncollegato = 0x7f06003f;
        public static final int aromatemperatura = 0x7f060040;
        public static final int attendere = 0x7f06010d;
        public static final int attenderePrego = 0x7f06010e;
        public static final int attenzione = 0x7f060041;
        public static final int attivarehumidity = 0x7f060042;
        public static final int auth_google_play_services_client_facebook_display_name = 0x7f06010f;
        public static final int auth_google_play_services_client_google_display_name = 0x7f060110;
        public static final int avviaRicerca = 0x7f060043;
        public static final int avviaRicercaLocazione = 0x7f060044;
        public static final int avviaRicercaPos = 0x7f060045;
        public static final int avvio = 0x7f060046;
        public static final int avvioRecupero = 0x7f060047;
        public static final int avviso = 0x7f060048;
        public static final int avvisoAttesa = 0x7f060049;
        public static final int avvisoAvatarNO = 0x7f06004a;
        public static final int avvisoBL = 0x7f060111;
        public static final int avvisoBatteria = 0x7f06004b;
        public static final int avvisoDati = 0x7f06004c;
        public static final int avvisoFBNO = 0x7f06004d;
        public static final int avvisoFBRifiutato = 0x7f06004e;
        public static final int avvisoFBSI = 0x7f06004f;
        public static final int avvisoIndirizzo = 0x7f060050;
        public static final int avvisoIndirizzoNo = 0x7f060051;
        public static final int avvisoLoginCONFERMA = 0x7f060052;
        public static final int avvisoLoginNO = 0x7f060053;
        public static final int avvisoLogout = 0x7f060054;
        public static final int avvisoMisurazione = 0x7f060055;
        public static final int avvisoNoPairedDrone = 0x7f060056;
        public static final int avvisoNoPost = 0x7f060057;
        public static final int avvisoPOIInviato = 0x7f060058;
        public static final int avvisoPosizioneNO = 0x7f060059;
        public static final int avvisoPostInviato = 0x7f06005a;
        public static final int avvisoPostNO = 0x7f06005b;
        public static final int avvisoServerNO = 0x7f06005c;
        public static final int avvisoSupporto = 0x7f06005d;
        public static final int avvisoTweetNO = 0x7f06005e;
        public static final int avvisoTweetSI = 0x7f06005f;
        public static final int batteria = 0x7f060060;
        public static final int bodySensorLow = 0x7f060061;
        public static final int bt0 = 0x7f060062;
        public static final int bt1 = 0x7f060063;
        public static final int bt2 = 0x7f060064;
        public static final int bt3 = 0x7f060065;
        public static final int bt4 = 0x7f060066;
        public static final int bt5 = 0x7f060067;
        public static final int btndx = 0x7f060068;
        public static final int btnsx = 0x7f060069;
        public static final int cambiapaese = 0x7f06006a;
        public static final int cancella = 0x7f06006b;
        public static final int cercaCerca = 0x7f06006c;
        public static final int cercaFiltri = 0x7f06006d;
        public static final int cercaPoi = 0x7f06006e;
        public static final int cercaPost = 0x7f06006f;
        public static final int cercaTesto = 0x7f060070;
        public static final int chiudi = 0x7f060071;
        public static final int com_crashlytics_android_build_id = 0x7f060112;
        public static final int com_facebook_choose_friends = 0x7f0600f4;
        public static final int com_facebook_dialogloginactivity_ok_button = 0x7f0600f5;
        public static final int com_facebook_internet_permission_error_message = 0x7f0600f6;
        public static final int com_facebook_internet_permission_error_title = 0x7f0600f7;
        public static final int com_facebook_loading = 0x7f0600f8;
        public static final int com_facebook_loginview_cancel_action = 0x7f0600f9;
        public static final int com_facebook_loginview_log_in_button = 0x7f0600fa;
        public static final int com_facebook_loginview_log_out_action = 0x7f0600fb;
        public static final int com_facebook_loginview_log_out_button = 0x7f0600fc;
        public static final int com_facebook_loginview_logged_in_as = 0x7f0600fd;
        public static final int com_facebook_loginview_logged_in_using_facebook = 0x7f0600fe;
        public static final int com_facebook_logo_content_description = 0x7f0600ff;
        public static final int com_facebook_nearby = 0x7f060100;
        public static final int com_facebook_picker_done_button_text = 0x7f060101;
        public static final int com_facebook_placepicker_subtitle_catetory_only_format = 0x7f060102;
        public static final int com_facebook_placepicker_subtitle_format = 0x7f060103;
        public static final int com_facebook_placepicker_subtitle_were_here_only_format = 0x7f060104;
        public static final int com_facebook_requesterror_password_changed = 0x7f060105;
        public static final int com_facebook_requesterror_permissions = 0x7f060106;
        public static final int com_facebook_requesterror_reconnect = 0x7f060107;
        public static final int com_facebook_requesterror_relogin = 0x7f060108;
        public static final int com_facebook_requesterror_web_login = 0x7f060109;
        public static final int com_facebook_usersettingsfragment_log_in_button = 0x7f06010a;
        public static final int com_facebook_usersettingsfragment_logged_in = 0x7f06010b;
        public static final int com_facebook_usersettingsfragment_not_logged_in = 0x7f06010c;
        public static final int common_google_play_services_api_unavailable_text = 0x7f060000;
        public static final int common_google_play_services_enable_button = 0x7f060001;
        public static final int common_google_play_services_enable_text = 0x7f060002;
        public static final int common_google_play_services_enable_title = 0x7f060003;
        public static final int common_google_play_services_install_button = 0x7f060004;
        public static final int common_google_play_services_install_text_phone = 0x7f060005;
        public static final int common_google_play_services_install_text_tablet = 0x7f060006;
        public static final int common_google_play_services_install_title = 0x7f060007;
        public static final int common_google_play_services_invalid_account_text = 0x7f060008;
        public static final int common_google_play_services_invalid_account_title = 0x7f060009;
        public static final int common_google_play_services_network_error_text = 0x7f06000a;
        public static final int common_google_play_services_network_error_title = 0x7f06000b;
        public static final int common_google_play_services_notification_ticker = 0x7f06000c;
        public static final int common_google_play_services_restricted_profile_text = 0x7f06000d;
        public static final int common_google_play_services_restricted_profile_title = 0x7f06000e;
        public static final int common_google_play_services_sign_in_failed_text = 0x7f06000f;
        public static final int common_google_play_services_sign_in_failed_title = 0x7f060010;
        public static final int common_google_play_services_unknown_issue = 0x7f060011;
        public static final int common_google_play_services_unsupported_text = 0x7f060012;
        public static final int common_google_play_services_unsupported_title = 0x7f060013;
        public static final int common_google_play_services_update_button = 0x7f060014;
        public static final int common_google_play_services_update_text = 0x7f060015;
        public static final int common_google_play_services_update_title = 0x7f060016;
        public static final int common_google_play_services_updating_text = 0x7f060017;
        public static final int common_google_play_services_updating_title = 0x7f060018;
        public static final int common_google_play_services_wear_update_text = 0x7f060019;
        public static final int common_open_on_phone = 0x7f06001a;
        public static final int common_signin_button_text = 0x7f06001b;
        public static final int common_signin_button_text_long = 0x7f06001c;
        public static final int condividi = 0x7f060072;
        public static final int dati3g = 0x7f060073;
        public static final int datiwifi = 0x7f060074;
        public static final int donna = 0x7f060075;
        public static final int erroreBluetoothSpento = 0x7f060076;
        public static final int erroreEta = 0x7f060077;
        public static final int erroreMail = 0x7f060113;
        public static final int errorePESOg = 0x7f060078;
        public static final int errorePassword = 0x7f060114;
        public static final int errorePeso = 0x7f060079;
        public static final int erroreUserFb = 0x7f060115;
        public static final int erroreUsername = 0x7f060116;
        public static final int erroreUsernameEmail = 0x7f060117;
        public static final int erroriReg = 0x7f060118;
        public static final int esci = 0x7f06007a;
        public static final int febbre = 0x7f06007b;
        public static final int fino29 = 0x7f06007c;
        public static final int functionNotAvailable = 0x7f06007d;
        public static final int hello_world = 0x7f06007e;
        public static final int helperDispositivi = 0x7f06007f;
        public static final int helperDispositiviPaired = 0x7f060080;
        public static final int hintRicercaLocazione = 0x7f060081;
        public static final int hintTestoPOI = 0x7f060082;
        public static final int hintTestoPost = 0x7f060083;
        public static final int homeVideo = 0x7f060084;
        public static final int ibrida = 0x7f060119;
        public static final int impostazioni = 0x7f060085;
        public static final int intcIntAggiorna = 0x7f060086;
        public static final int intcIntc = 0x7f060087;
        public static final int intensitacolore = 0x7f060088;
        public static final int intensitacolore1 = 0x7f060089;
        public static final int intervalliAggiornamento = 0x7f06008a;
        public static final int intervalliInvio = 0x7f06008b;
        public static final int intervalliWifi = 0x7f06008c;
        public static final int irtemperatura = 0x7f06008d;
        public static final int irtemperatura1 = 0x7f06008e;
        public static final int istruzioniAlcool = 0x7f06008f;
        public static final int istruzioniBodyTemperature = 0x7f060090;
        public static final int label_keyboard_key_go = 0x7f06011a;
        public static final int label_keyboard_key_next = 0x7f06011b;
        public static final int label_keyboard_key_send = 0x7f06011c;
        public static final int lightintensity = 0x7f060091;
        public static final int logged = 0x7f060092;
        public static final int login = 0x7f060093;
        public static final int loginfb = 0x7f060094;
        public static final int loginrete = 0x7f060095;
        public static final int logoutfb = 0x7f060096;
        public static final int magnetometro = 0x7f060097;
        public static final int miaPosizione = 0x7f060098;
        public static final int mostraMedie = 0x7f060099;
        public static final int mostraPoiMappa = 0x7f06009a;
        public static final int mostraRealta = 0x7f06009b;
        public static final int mostraRealtaInvio = 0x7f06011d;
        public static final int mostraTutorial = 0x7f06009c;
        public static final int msgcaratteristichealcool = 0x7f06009d;
        public static final int msgdisconnessione = 0x7f06009e;
        public static final int norete = 0x7f06009f;
        public static final int okRegistrazione = 0x7f06011e;
        public static final int oltre54 = 0x7f0600a0;
        public static final int password = 0x7f0600a1;
        public static final int perditegas = 0x7f0600a2;
        public static final int perditegas1 = 0x7f0600a3;
        public static final int peso = 0x7f0600a4;
        public static final int posizioneSINO = 0x7f0600a5;
        public static final int posizionepoi = 0x7f0600a6;
        public static final int postAnnulla = 0x7f0600a7;
        public static final int postFoto = 0x7f0600a8;
        public static final int postInvia = 0x7f0600a9;
        public static final int postLoginTwitter = 0x7f0600aa;
        public static final int postPOI = 0x7f0600ab;
        public static final int postPosizione = 0x7f0600ac;
        public static final int postPrelevaFoto = 0x7f0600ad;
        public static final int postRA = 0x7f0600ae;
        public static final int postRuota = 0x7f0600af;
        public static final int postScattaFoto = 0x7f0600b0;
        public static final int postShare = 0x7f0600b1;
        public static final int postTag = 0x7f0600b2;
        public static final int postTesto = 0x7f0600b3;
        public static final int postTweet = 0x7f0600b4;
        public static final int postVideo = 0x7f0600b5;
        public static final int pressione = 0x7f0600b6;
        public static final int prossimita = 0x7f0600b7;
        public static final int prossimita1 = 0x7f0600b8;
        public static final int prova1 = 0x7f0600b9;
        public static final int pull_to_refresh_pull_label = 0x7f0600ba;
        public static final int pull_to_refresh_refreshing_label = 0x7f0600bb;
        public static final int pull_to_refresh_release_label = 0x7f0600bc;
        public static final int pull_to_refresh_tap_label = 0x7f0600bd;
        public static final int qualitaBuona = 0x7f0600be;
        public static final int qualitaModerata = 0x7f0600bf;
        public static final int qualitaMoltoPericolosa = 0x7f0600c0;
        public static final int qualitaNociva = 0x7f0600c1;
        public static final int qualitaPericolosa = 0x7f0600c2;
        public static final int qualitaPericolosaIndividui = 0x7f0600c3;
        public static final int qualitaaria = 0x7f0600c4;
        public static final int qualitaaria1 = 0x7f0600c5;
        public static final int raggioNotifiche = 0x7f0600c6;
        public static final int recEmail = 0x7f0600c7;
        public static final int recManda = 0x7f0600c8;
        public static final int recNeg = 0x7f0600c9;
        public static final int recPos = 0x7f0600ca;
        public static final int recTesto = 0x7f0600cb;
        public static final int recUsername = 0x7f0600cc;
        public static final int regCognome = 0x7f0600cd;
        public static final int regConfermaPassword = 0x7f0600ce;
        public static final int regDataNasc = 0x7f0600cf;
        public static final int regEmail = 0x7f0600d0;
        public static final int regFemmina = 0x7f0600d1;
        public static final int regMaschio = 0x7f0600d2;
        public static final int regNome = 0x7f0600d3;
        public static final int regPassword = 0x7f0600d4;
        public static final int regRegistrati = 0x7f0600d5;
        public static final int regSesso = 0x7f0600d6;
        public static final int regUsername = 0x7f0600d7;
        public static final int registrazione = 0x7f0600d8;
        public static final int regnounito = 0x7f0600d9;
        public static final int sempre = 0x7f0600da;
        public static final int sensoreAggiorna = 0x7f0600db;
        public static final int sesso = 0x7f0600dc;
        public static final int statura = 0x7f0600dd;
        public static final int stradale = 0x7f06011f;
        public static final int tabhome = 0x7f0600de;
        public static final int tabimpostazioni = 0x7f0600df;
        public static final int tabmappa = 0x7f0600e0;
        public static final int tabsensore = 0x7f0600e1;
        public static final int tempAlt = 0x7f0600e2;
        public static final int temperatura = 0x7f0600e3;
        public static final int tempirAggiorna = 0x7f0600e4;
        public static final int tempirImg = 0x7f0600e5;
        public static final int title_activity_alcool = 0x7f060120;
        public static final int title_activity_alcool_caratteristiche = 0x7f060121;
        public static final int title_activity_ambient_temperature = 0x7f060122;
        public static final int title_activity_body_temp = 0x7f060123;
        public static final int title_activity_body_temperature = 0x7f060124;
        public static final int title_activity_body_temperature_statistiche = 0x7f060125;
        public static final int title_activity_humidity = 0x7f060126;
        public static final int title_activity_uv = 0x7f060127;
        public static final int title_activity_uvgrafico = 0x7f060128;
        public static final int title_activity_uvstatistiche = 0x7f060129;
        public static final int titoloAvvisoBL = 0x7f06012a;
        public static final int titoloAvvisoNotifica = 0x7f0600e6;
        public static final int titoloAvvisoPost = 0x7f0600e7;
        public static final int titoloAvvisoRicerca = 0x7f0600e8;
        public static final int titoloIntornoPOI = 0x7f0600e9;
        public static final int titoloInvioPOI = 0x7f0600ea;
        public static final int titoloQualitaAria = 0x7f0600eb;
        public static final int titolocaratteristiche = 0x7f0600ec;
        public static final int tornatest = 0x7f0600ed;
        public static final int ultraviolet = 0x7f0600ee;
        public static final int uma = 0x7f06012b;
        public static final int umb = 0x7f06012c;
        public static final int umd = 0x7f06012d;
        public static final int ume = 0x7f06012e;
        public static final int umidita = 0x7f0600ef;
        public static final int umld = 0x7f06012f;
        public static final int umm = 0x7f060130;
        public static final int ump = 0x7f060131;
        public static final int unitaMisura = 0x7f0600f0;
        public static final int uomo = 0x7f0600f1;
        public static final int username = 0x7f0600f2;
        public static final int vuota = 0x7f0600f3;
        public static final int word_separators = 0x7f060132;
    }
    public static final class style {
        public static final int AppBaseTheme = 0x7f090000;
        public static final int AppTheme = 0x7f090003;
        public static final int RadioButton = 0x7f090004;
        public static final int Theme_Transparent = 0x7f090001;
        public static final int aromatema = 0x7f090002;
        public static final int bottoniricerca = 0x7f090005;
        public static final int bottonisensori = 0x7f090006;
        public static final int bottonistile1 = 0x7f090007;
        public static final int bottonistile2 = 0x7f090008;
        public static final int bottonitoggle1 = 0x7f090009;
        public static final int com_facebook_loginview_default_style = 0x7f09000a;
        public static final int com_facebook_loginview_silver_style = 0x7f09000b;
        public static final int labelDettaglioChiara = 0x7f09000c;
        public static final int labelDettaglioPiccolaChiara = 0x7f09000d;
        public static final int labelDettaglioScura = 0x7f09000e;
        public static final int labelMisura = 0x7f09000f;
        public static final int labelTipoSensore = 0x7f090010;
        public static final int labelTipoSensorePiccolo = 0x7f090011;
        public static final int labelValore = 0x7f090012;
        public static final int labelbianca = 0x7f090013;
        public static final int labelbianca1 = 0x7f090014;
        public static final int labelformpost = 0x7f090015;
        public static final int labelimpostazioni = 0x7f090016;
        public static final int labelimpostazioni1 = 0x7f090017;
        public static final int labelsensori = 0x7f090018;
        public static final int radioimpostazioni = 0x7f090019;
        public static final int stileProgresso = 0x7f09001a;
        public static final int stileSpinner = 0x7f09001b;
    }
    public static final class styleable {
        /** Attributes that can be used with a LoadingImageView.
       @see #LoadingImageView_circleCrop
       @see #LoadingImageView_imageAspectRatio
       @see #LoadingImageView_imageAspectRatioAdjust
     */
        public static final int[] LoadingImageView = {
            0x7f010000, 0x7f010001, 0x7f010002
        };
        /**
          <p>This symbol is the offset where the {@link R.attr#circleCrop}
          attribute's value can be found in the {@link #LoadingImageView} array.
        */
        public static final int LoadingImageView_circleCrop = 2;
        /**
          <p>This symbol is the offset where the {@link R.attr#imageAspectRatio}
          attribute's value can be found in the {@link #LoadingImageView} array.
        */
        public static final int LoadingImageView_imageAspectRatio = 1;
        /**
          <p>This symbol is the offset where the {@link R.attr#imageAspectRatioAdjust}
          attribute's value can be found in the {@link #LoadingImageView} array.
        */
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        /** Attributes that can be used with a MapAttrs.
       @see #MapAttrs_ambientEnabled
       @see #MapAttrs_cameraBearing
       @see #MapAttrs_cameraTargetLat
       @see #MapAttrs_cameraTargetLng
       @see #MapAttrs_cameraTilt
       @see #MapAttrs_cameraZoom
       @see #MapAttrs_liteMode
       @see #MapAttrs_mapType
       @see #MapAttrs_uiCompass
       @see #MapAttrs_uiMapToolbar
       @see #MapAttrs_uiRotateGestures
       @see #MapAttrs_uiScrollGestures
       @see #MapAttrs_uiTiltGestures
       @see #MapAttrs_uiZoomControls
       @see #MapAttrs_uiZoomGestures
       @see #MapAttrs_useViewLifecycle
       @see #MapAttrs_zOrderOnTop
     */
        public static final int[] MapAttrs = {
            0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 
            0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a, 
            0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e, 
            0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012, 
            0x7f010013
        };
        /**
          <p>This symbol is the offset where the {@link R.attr#ambientEnabled}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_ambientEnabled = 16;
        /**
          <p>This symbol is the offset where the {@link R.attr#cameraBearing}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_cameraBearing = 1;
        /**
          <p>This symbol is the offset where the {@link R.attr#cameraTargetLat}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_cameraTargetLat = 2;
        /**
          <p>This symbol is the offset where the {@link R.attr#cameraTargetLng}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_cameraTargetLng = 3;
        /**
          <p>This symbol is the offset where the {@link R.attr#cameraTilt}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_cameraTilt = 4;
        /**
          <p>This symbol is the offset where the {@link R.attr#cameraZoom}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_cameraZoom = 5;
        /**
          <p>This symbol is the offset where the {@link R.attr#liteMode}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_liteMode = 6;
        /**
          <p>This symbol is the offset where the {@link R.attr#mapType}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_mapType = 0;
        /**
          <p>This symbol is the offset where the {@link R.attr#uiCompass}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_uiCompass = 7;
        /**
          <p>This symbol is the offset where the {@link R.attr#uiMapToolbar}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_uiMapToolbar = 15;
        /**
          <p>This symbol is the offset where the {@link R.attr#uiRotateGestures}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_uiRotateGestures = 8;
        /**
          <p>This symbol is the offset where the {@link R.attr#uiScrollGestures}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_uiScrollGestures = 9;
        /**
          <p>This symbol is the offset where the {@link R.attr#uiTiltGestures}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_uiTiltGestures = 10;
        /**
          <p>This symbol is the offset where the {@link R.attr#uiZoomControls}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_uiZoomControls = 11;
        /**
          <p>This symbol is the offset where the {@link R.attr#uiZoomGestures}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_uiZoomGestures = 12;
        /**
          <p>This symbol is the offset where the {@link R.attr#useViewLifecycle}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_useViewLifecycle = 13;
        /**
          <p>This symbol is the offset where the {@link R.attr#zOrderOnTop}
          attribute's value can be found in the {@link #MapAttrs} array.
        */
        public static final int MapAttrs_zOrderOnTop = 14;
        /** Attributes that can be used with a SegmentedGroup.
       @see #SegmentedGroup_border_width
       @see #SegmentedGroup_checked_text_color
       @see #SegmentedGroup_corner_radius
       @see #SegmentedGroup_tint_color
     */
        public static final int[] SegmentedGroup = {
            0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017
        };
        /**
          <p>This symbol is the offset where the {@link R.attr#border_width}
          attribute's value can be found in the {@link #SegmentedGroup} array.
        */
        public static final int SegmentedGroup_border_width = 1;
        /**
          <p>This symbol is the offset where the {@link R.attr#checked_text_color}
          attribute's value can be found in the {@link #SegmentedGroup} array.
        */
        public static final int SegmentedGroup_checked_text_color = 3;
        /**
          <p>This symbol is the offset where the {@link R.attr#corner_radius}
          attribute's value can be found in the {@link #SegmentedGroup} array.
        */
        public static final int SegmentedGroup_corner_radius = 0;
        /**
          <p>This symbol is the offset where the {@link R.attr#tint_color}
          attribute's value can be found in the {@link #SegmentedGroup} array.
        */
        public static final int SegmentedGroup_tint_color = 2;
        /**
         Attributes that can be used with a SignInButton.
         @see #SignInButton_buttonSize
         @see #SignInButton_colorScheme
         @see #SignInButton_scopeUris
       */
        public static final int[] SignInButton = {
            0x7f010018, 0x7f010019, 0x7f01001a
        };
        /**
          <p>This symbol is the offset where the {@link R.attr#buttonSize}
          attribute's value can be found in the {@link #SignInButton} array.
         */
        public static final int SignInButton_buttonSize = 0;
        /**
          <p>This symbol is the offset where the {@link R.attr#colorScheme}
          attribute's value can be found in the {@link #SignInButton} array.
         */
        public static final int SignInButton_colorScheme = 1;
        /**
          <p>This symbol is the offset where the {@link R.attr#scopeUris}
          attribute's value can be found in the {@link #SignInButton} array.
         */
        public static final int SignInButton_scopeUris = 2;
        /** Attributes that can be used with a com_facebook_friend_picker_fragment.
       @see #com_facebook_friend_picker_fragment_multi_select
     */
        public static final int[] com_facebook_friend_picker_fragment = {
            0x7f01001b
        };
        /**
          <p>This symbol is the offset where the {@link R.attr#multi_select}
          attribute's value can be found in the {@link #com_facebook_friend_picker_fragment} array.
         */
        public static final int com_facebook_friend_picker_fragment_multi_select = 0;
        /** Attributes that can be used with a com_facebook_login_view.
       @see #com_facebook_login_view_confirm_logout
       @see #com_facebook_login_view_fetch_user_info
       @see #com_facebook_login_view_login_text
       @see #com_facebook_login_view_logout_text
     */
        public static final int[] com_facebook_login_view = {
            0x7f01001c, 0x7f01001d, 0x7f01001e, 0x7f01001f
        };
        /**
          <p>This symbol is the offset where the {@link R.attr#confirm_logout}
          attribute's value can be found in the {@link #com_facebook_login_view} array.
         */
        public static final int com_facebook_login_view_confirm_logout = 0;
        /**
          <p>This symbol is the offset where the {@link R.attr#fetch_user_info}
          attribute's value can be found in the {@link #com_facebook_login_view} array.
         */
        public static final int com_facebook_login_view_fetch_user_info = 1;
        /**
          <p>This symbol is the offset where the {@link R.attr#login_text}
          attribute's value can be found in the {@link #com_facebook_login_view} array.
         */
        public static final int com_facebook_login_view_login_text = 2;
        /**
          <p>This symbol is the offset where the {@link R.attr#logout_text}
          attribute's value can be found in the {@link #com_facebook_login_view} array.
         */
        public static final int com_facebook_login_view_logout_text = 3;
        /** Attributes that can be used with a com_facebook_picker_fragment.
       @see #com_facebook_picker_fragment_done_button_background
       @see #com_facebook_picker_fragment_done_button_text
       @see #com_facebook_picker_fragment_extra_fields
       @see #com_facebook_picker_fragment_show_pictures
       @see #com_facebook_picker_fragment_show_title_bar
       @see #com_facebook_picker_fragment_title_bar_background
       @see #com_facebook_picker_fragment_title_text
     */
        public static final int[] com_facebook_picker_fragment = {
            0x7f010020, 0x7f010021, 0x7f010022, 0x7f010023, 
            0x7f010024, 0x7f010025, 0x7f010026
        };
        /**
          <p>This symbol is the offset where the {@link R.attr#done_button_background}
          attribute's value can be found in the {@link #com_facebook_picker_fragment} array.
         */
        public static final int com_facebook_picker_fragment_done_button_background = 6;
        /**
          <p>This symbol is the offset where the {@link R.attr#done_button_text}
          attribute's value can be found in the {@link #com_facebook_picker_fragment} array.
         */
        public static final int com_facebook_picker_fragment_done_button_text = 4;
        /**
          <p>This symbol is the offset where the {@link R.attr#extra_fields}
          attribute's value can be found in the {@link #com_facebook_picker_fragment} array.
         */
        public static final int com_facebook_picker_fragment_extra_fields = 1;
        /**
          <p>This symbol is the offset where the {@link R.attr#show_pictures}
          attribute's value can be found in the {@link #com_facebook_picker_fragment} array.
         */
        public static final int com_facebook_picker_fragment_show_pictures = 0;
        /**
          <p>This symbol is the offset where the {@link R.attr#show_title_bar}
          attribute's value can be found in the {@link #com_facebook_picker_fragment} array.
         */
        public static final int com_facebook_picker_fragment_show_title_bar = 2;
        /**
          <p>This symbol is the offset where the {@link R.attr#title_bar_background}
          attribute's value can be found in the {@link #com_facebook_picker_fragment} array.
         */
        public static final int com_facebook_picker_fragment_title_bar_background = 5;
        /**
          <p>This symbol is the offset where the {@link R.attr#title_text}
          attribute's value can be found in the {@link #com_facebook_picker_fragment} array.
         */
        public static final int com_facebook_picker_fragment_title_text = 3;
        /** Attributes that can be used with a com_facebook_place_picker_fragment.
       @see #com_facebook_place_picker_fragment_radius_in_meters
       @see #com_facebook_place_picker_fragment_results_limit
       @see #com_facebook_place_picker_fragment_search_text
       @see #com_facebook_place_picker_fragment_show_search_box
     */
        public static final int[] com_facebook_place_picker_fragment = {
            0x7f010027, 0x7f010028, 0x7f010029, 0x7f01002a
        };
        /**
          <p>This symbol is the offset where the {@link R.attr#radius_in_meters}
          attribute's value can be found in the {@link #com_facebook_place_picker_fragment} array.
         */
        public static final int com_facebook_place_picker_fragment_radius_in_meters = 0;
        /**
          <p>This symbol is the offset where the {@link R.attr#results_limit}
          attribute's value can be found in the {@link #com_facebook_place_picker_fragment} array.
         */
        public static final int com_facebook_place_picker_fragment_results_limit = 1;
        /**
          <p>This symbol is the offset where the {@link R.attr#search_text}
          attribute's value can be found in the {@link #com_facebook_place_picker_fragment} array.
         */
        public static final int com_facebook_place_picker_fragment_search_text = 2;
        /**
          <p>This symbol is the offset where the {@link R.attr#show_search_box}
          attribute's value can be found in the {@link #com_facebook_place_picker_fragment} array.
         */
        public static final int com_facebook_place_picker_fragment_show_search_box = 3;
        /** Attributes that can be used with a com_facebook_profile_picture_view.
       @see #com_facebook_profile_picture_view_is_cropped
       @see #com_facebook_profile_picture_view_preset_size
     */
        public static final int[] com_facebook_profile_picture_view = {
            0x7f01002b, 0x7f01002c
        };
        /**
          <p>This symbol is the offset where the {@link R.attr#is_cropped}
          attribute's value can be found in the {@link #com_facebook_profile_picture_view} array.
         */
        public static final int com_facebook_profile_picture_view_is_cropped = 1;
        /**
          <p>This symbol is the offset where the {@link R.attr#preset_size}
          attribute's value can be found in the {@link #com_facebook_profile_picture_view} array.
         */
        public static final int com_facebook_profile_picture_view_preset_size = 0;
    }
    public static final class xml {
        public static final int emoji_a1 = 0x7f040000;
        public static final int emoji_a2 = 0x7f040001;
        public static final int emoji_a3 = 0x7f040002;
        public static final int emoji_a4 = 0x7f040003;
        public static final int emoji_b1 = 0x7f040004;
        public static final int emoji_b2 = 0x7f040005;
        public static final int emoji_c1 = 0x7f040006;
        public static final int emoji_c2 = 0x7f040007;
        public static final int emoji_c3 = 0x7f040008;
        public static final int emoji_c4 = 0x7f040009;
        public static final int emoji_c5 = 0x7f04000a;
        public static final int emoji_d1 = 0x7f04000b;
        public static final int emoji_d2 = 0x7f04000c;
        public static final int emoji_d3 = 0x7f04000d;
        public static final int emoji_e1 = 0x7f04000e;
        public static final int emoji_e2 = 0x7f04000f;
        public static final int emoji_e3 = 0x7f040010;
        public static final int emoji_e4 = 0x7f040011;
        public static final int method = 0x7f040012;
        public static final int qwerty = 0x7f040013;
        public static final int symbols = 0x7f040014;
        public static final int symbols_shift = 0x7f040015;
    }
}
