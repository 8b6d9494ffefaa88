package com.github.pwittchen.weathericonview.library;

public final class R {

	private R() {
		// No instances.
	}

	public static final class attr {

		private attr() {
			// No instances.
		}

		public static final int weatherIconColor = 2130969266;

		public static final int weatherIconResource = 2130969267;

		public static final int weatherIconSize = 2130969268;

	}


	public static final class string {

		private string() {
			// No instances.
		}

		public static final int wi_alien = 2131689649;

		public static final int wi_barometer = 2131689650;

		public static final int wi_celsius = 2131689651;

		public static final int wi_cloud = 2131689652;

		public static final int wi_cloud_down = 2131689653;

		public static final int wi_cloud_refresh = 2131689654;

		public static final int wi_cloud_up = 2131689655;

		public static final int wi_cloudy = 2131689656;

		public static final int wi_cloudy_gusts = 2131689657;

		public static final int wi_cloudy_windy = 2131689658;

		public static final int wi_day_cloudy = 2131689659;

		public static final int wi_day_cloudy_gusts = 2131689660;

		public static final int wi_day_cloudy_high = 2131689661;

		public static final int wi_day_cloudy_windy = 2131689662;

		public static final int wi_day_fog = 2131689663;

		public static final int wi_day_hail = 2131689664;

		public static final int wi_day_haze = 2131689665;

		public static final int wi_day_light_wind = 2131689666;

		public static final int wi_day_lightning = 2131689667;

		public static final int wi_day_rain = 2131689668;

		public static final int wi_day_rain_mix = 2131689669;

		public static final int wi_day_rain_wind = 2131689670;

		public static final int wi_day_showers = 2131689671;

		public static final int wi_day_sleet = 2131689672;

		public static final int wi_day_sleet_storm = 2131689673;

		public static final int wi_day_snow = 2131689674;

		public static final int wi_day_snow_thunderstorm = 2131689675;

		public static final int wi_day_snow_wind = 2131689676;

		public static final int wi_day_sprinkle = 2131689677;

		public static final int wi_day_storm_showers = 2131689678;

		public static final int wi_day_sunny = 2131689679;

		public static final int wi_day_sunny_overcast = 2131689680;

		public static final int wi_day_thunderstorm = 2131689681;

		public static final int wi_day_windy = 2131689682;

		public static final int wi_degrees = 2131689683;

		public static final int wi_direction_down = 2131689684;

		public static final int wi_direction_down_left = 2131689685;

		public static final int wi_direction_down_right = 2131689686;

		public static final int wi_direction_left = 2131689687;

		public static final int wi_direction_right = 2131689688;

		public static final int wi_direction_up = 2131689689;

		public static final int wi_direction_up_left = 2131689690;

		public static final int wi_direction_up_right = 2131689691;

		public static final int wi_dust = 2131689692;

		public static final int wi_earthquake = 2131689693;

		public static final int wi_fahrenheit = 2131689694;

		public static final int wi_fire = 2131689695;

		public static final int wi_flood = 2131689696;

		public static final int wi_fog = 2131689697;

		public static final int wi_forecast_io_clear_day = 2131689698;

		public static final int wi_forecast_io_clear_night = 2131689699;

		public static final int wi_forecast_io_cloudy = 2131689700;

		public static final int wi_forecast_io_fog = 2131689701;

		public static final int wi_forecast_io_hail = 2131689702;

		public static final int wi_forecast_io_partly_cloudy_day = 2131689703;

		public static final int wi_forecast_io_partly_cloudy_night = 2131689704;

		public static final int wi_forecast_io_rain = 2131689705;

		public static final int wi_forecast_io_sleet = 2131689706;

		public static final int wi_forecast_io_snow = 2131689707;

		public static final int wi_forecast_io_thunderstorm = 2131689708;

		public static final int wi_forecast_io_tornado = 2131689709;

		public static final int wi_forecast_io_wind = 2131689710;

		public static final int wi_gale_warning = 2131689711;

		public static final int wi_hail = 2131689712;

		public static final int wi_horizon = 2131689713;

		public static final int wi_horizon_alt = 2131689714;

		public static final int wi_hot = 2131689715;

		public static final int wi_humidity = 2131689716;

		public static final int wi_hurricane = 2131689717;

		public static final int wi_hurricane_warning = 2131689718;

		public static final int wi_lightning = 2131689719;

		public static final int wi_lunar_eclipse = 2131689720;

		public static final int wi_meteor = 2131689721;

		public static final int wi_moon_0 = 2131689722;

		public static final int wi_moon_1 = 2131689723;

		public static final int wi_moon_10 = 2131689724;

		public static final int wi_moon_11 = 2131689725;

		public static final int wi_moon_12 = 2131689726;

		public static final int wi_moon_13 = 2131689727;

		public static final int wi_moon_14 = 2131689728;

		public static final int wi_moon_15 = 2131689729;

		public static final int wi_moon_16 = 2131689730;

		public static final int wi_moon_17 = 2131689731;

		public static final int wi_moon_18 = 2131689732;

		public static final int wi_moon_19 = 2131689733;

		public static final int wi_moon_2 = 2131689734;

		public static final int wi_moon_20 = 2131689735;

		public static final int wi_moon_21 = 2131689736;

		public static final int wi_moon_22 = 2131689737;

		public static final int wi_moon_23 = 2131689738;

		public static final int wi_moon_24 = 2131689739;

		public static final int wi_moon_25 = 2131689740;

		public static final int wi_moon_26 = 2131689741;

		public static final int wi_moon_27 = 2131689742;

		public static final int wi_moon_3 = 2131689743;

		public static final int wi_moon_4 = 2131689744;

		public static final int wi_moon_5 = 2131689745;

		public static final int wi_moon_6 = 2131689746;

		public static final int wi_moon_7 = 2131689747;

		public static final int wi_moon_8 = 2131689748;

		public static final int wi_moon_9 = 2131689749;

		public static final int wi_moon_alt_first_quarter = 2131689750;

		public static final int wi_moon_alt_full = 2131689751;

		public static final int wi_moon_alt_new = 2131689752;

		public static final int wi_moon_alt_third_quarter = 2131689753;

		public static final int wi_moon_alt_waning_crescent_1 = 2131689754;

		public static final int wi_moon_alt_waning_crescent_2 = 2131689755;

		public static final int wi_moon_alt_waning_crescent_3 = 2131689756;

		public static final int wi_moon_alt_waning_crescent_4 = 2131689757;

		public static final int wi_moon_alt_waning_crescent_5 = 2131689758;

		public static final int wi_moon_alt_waning_crescent_6 = 2131689759;

		public static final int wi_moon_alt_waning_gibbous_1 = 2131689760;

		public static final int wi_moon_alt_waning_gibbous_2 = 2131689761;

		public static final int wi_moon_alt_waning_gibbous_3 = 2131689762;

		public static final int wi_moon_alt_waning_gibbous_4 = 2131689763;

		public static final int wi_moon_alt_waning_gibbous_5 = 2131689764;

		public static final int wi_moon_alt_waning_gibbous_6 = 2131689765;

		public static final int wi_moon_alt_waxing_crescent_1 = 2131689766;

		public static final int wi_moon_alt_waxing_crescent_2 = 2131689767;

		public static final int wi_moon_alt_waxing_crescent_3 = 2131689768;

		public static final int wi_moon_alt_waxing_crescent_4 = 2131689769;

		public static final int wi_moon_alt_waxing_crescent_5 = 2131689770;

		public static final int wi_moon_alt_waxing_crescent_6 = 2131689771;

		public static final int wi_moon_alt_waxing_gibbous_1 = 2131689772;

		public static final int wi_moon_alt_waxing_gibbous_2 = 2131689773;

		public static final int wi_moon_alt_waxing_gibbous_3 = 2131689774;

		public static final int wi_moon_alt_waxing_gibbous_4 = 2131689775;

		public static final int wi_moon_alt_waxing_gibbous_5 = 2131689776;

		public static final int wi_moon_alt_waxing_gibbous_6 = 2131689777;

		public static final int wi_moon_first_quarter = 2131689778;

		public static final int wi_moon_full = 2131689779;

		public static final int wi_moon_new = 2131689780;

		public static final int wi_moon_third_quarter = 2131689781;

		public static final int wi_moon_waning_crescent_1 = 2131689782;

		public static final int wi_moon_waning_crescent_2 = 2131689783;

		public static final int wi_moon_waning_crescent_3 = 2131689784;

		public static final int wi_moon_waning_crescent_4 = 2131689785;

		public static final int wi_moon_waning_crescent_5 = 2131689786;

		public static final int wi_moon_waning_crescent_6 = 2131689787;

		public static final int wi_moon_waning_gibbous_1 = 2131689788;

		public static final int wi_moon_waning_gibbous_2 = 2131689789;

		public static final int wi_moon_waning_gibbous_3 = 2131689790;

		public static final int wi_moon_waning_gibbous_4 = 2131689791;

		public static final int wi_moon_waning_gibbous_5 = 2131689792;

		public static final int wi_moon_waning_gibbous_6 = 2131689793;

		public static final int wi_moon_waxing_crescent_1 = 2131689794;

		public static final int wi_moon_waxing_crescent_2 = 2131689795;

		public static final int wi_moon_waxing_crescent_3 = 2131689796;

		public static final int wi_moon_waxing_crescent_4 = 2131689797;

		public static final int wi_moon_waxing_crescent_5 = 2131689798;

		public static final int wi_moon_waxing_crescent_6 = 2131689799;

		public static final int wi_moon_waxing_gibbous_1 = 2131689800;

		public static final int wi_moon_waxing_gibbous_2 = 2131689801;

		public static final int wi_moon_waxing_gibbous_3 = 2131689802;

		public static final int wi_moon_waxing_gibbous_4 = 2131689803;

		public static final int wi_moon_waxing_gibbous_5 = 2131689804;

		public static final int wi_moon_waxing_gibbous_6 = 2131689805;

		public static final int wi_moonrise = 2131689806;

		public static final int wi_moonset = 2131689807;

		public static final int wi_na = 2131689808;

		public static final int wi_night_alt_cloudy = 2131689809;

		public static final int wi_night_alt_cloudy_gusts = 2131689810;

		public static final int wi_night_alt_cloudy_high = 2131689811;

		public static final int wi_night_alt_cloudy_windy = 2131689812;

		public static final int wi_night_alt_hail = 2131689813;

		public static final int wi_night_alt_lightning = 2131689814;

		public static final int wi_night_alt_partly_cloudy = 2131689815;

		public static final int wi_night_alt_rain = 2131689816;

		public static final int wi_night_alt_rain_mix = 2131689817;

		public static final int wi_night_alt_rain_wind = 2131689818;

		public static final int wi_night_alt_showers = 2131689819;

		public static final int wi_night_alt_sleet = 2131689820;

		public static final int wi_night_alt_sleet_storm = 2131689821;

		public static final int wi_night_alt_snow = 2131689822;

		public static final int wi_night_alt_snow_thunderstorm = 2131689823;

		public static final int wi_night_alt_snow_wind = 2131689824;

		public static final int wi_night_alt_sprinkle = 2131689825;

		public static final int wi_night_alt_storm_showers = 2131689826;

		public static final int wi_night_alt_thunderstorm = 2131689827;

		public static final int wi_night_clear = 2131689828;

		public static final int wi_night_cloudy = 2131689829;

		public static final int wi_night_cloudy_gusts = 2131689830;

		public static final int wi_night_cloudy_high = 2131689831;

		public static final int wi_night_cloudy_windy = 2131689832;

		public static final int wi_night_fog = 2131689833;

		public static final int wi_night_hail = 2131689834;

		public static final int wi_night_lightning = 2131689835;

		public static final int wi_night_partly_cloudy = 2131689836;

		public static final int wi_night_rain = 2131689837;

		public static final int wi_night_rain_mix = 2131689838;

		public static final int wi_night_rain_wind = 2131689839;

		public static final int wi_night_showers = 2131689840;

		public static final int wi_night_sleet = 2131689841;

		public static final int wi_night_sleet_storm = 2131689842;

		public static final int wi_night_snow = 2131689843;

		public static final int wi_night_snow_thunderstorm = 2131689844;

		public static final int wi_night_snow_wind = 2131689845;

		public static final int wi_night_sprinkle = 2131689846;

		public static final int wi_night_storm_showers = 2131689847;

		public static final int wi_night_thunderstorm = 2131689848;

		public static final int wi_owm_200 = 2131689849;

		public static final int wi_owm_201 = 2131689850;

		public static final int wi_owm_202 = 2131689851;

		public static final int wi_owm_210 = 2131689852;

		public static final int wi_owm_211 = 2131689853;

		public static final int wi_owm_212 = 2131689854;

		public static final int wi_owm_221 = 2131689855;

		public static final int wi_owm_230 = 2131689856;

		public static final int wi_owm_231 = 2131689857;

		public static final int wi_owm_232 = 2131689858;

		public static final int wi_owm_300 = 2131689859;

		public static final int wi_owm_301 = 2131689860;

		public static final int wi_owm_302 = 2131689861;

		public static final int wi_owm_310 = 2131689862;

		public static final int wi_owm_311 = 2131689863;

		public static final int wi_owm_312 = 2131689864;

		public static final int wi_owm_313 = 2131689865;

		public static final int wi_owm_314 = 2131689866;

		public static final int wi_owm_321 = 2131689867;

		public static final int wi_owm_500 = 2131689868;

		public static final int wi_owm_501 = 2131689869;

		public static final int wi_owm_502 = 2131689870;

		public static final int wi_owm_503 = 2131689871;

		public static final int wi_owm_504 = 2131689872;

		public static final int wi_owm_511 = 2131689873;

		public static final int wi_owm_520 = 2131689874;

		public static final int wi_owm_521 = 2131689875;

		public static final int wi_owm_522 = 2131689876;

		public static final int wi_owm_531 = 2131689877;

		public static final int wi_owm_600 = 2131689878;

		public static final int wi_owm_601 = 2131689879;

		public static final int wi_owm_602 = 2131689880;

		public static final int wi_owm_611 = 2131689881;

		public static final int wi_owm_612 = 2131689882;

		public static final int wi_owm_615 = 2131689883;

		public static final int wi_owm_616 = 2131689884;

		public static final int wi_owm_620 = 2131689885;

		public static final int wi_owm_621 = 2131689886;

		public static final int wi_owm_622 = 2131689887;

		public static final int wi_owm_701 = 2131689888;

		public static final int wi_owm_711 = 2131689889;

		public static final int wi_owm_721 = 2131689890;

		public static final int wi_owm_731 = 2131689891;

		public static final int wi_owm_741 = 2131689892;

		public static final int wi_owm_761 = 2131689893;

		public static final int wi_owm_762 = 2131689894;

		public static final int wi_owm_771 = 2131689895;

		public static final int wi_owm_781 = 2131689896;

		public static final int wi_owm_800 = 2131689897;

		public static final int wi_owm_801 = 2131689898;

		public static final int wi_owm_802 = 2131689899;

		public static final int wi_owm_803 = 2131689900;

		public static final int wi_owm_804 = 2131689901;

		public static final int wi_owm_900 = 2131689902;

		public static final int wi_owm_901 = 2131689903;

		public static final int wi_owm_902 = 2131689904;

		public static final int wi_owm_903 = 2131689905;

		public static final int wi_owm_904 = 2131689906;

		public static final int wi_owm_905 = 2131689907;

		public static final int wi_owm_906 = 2131689908;

		public static final int wi_owm_957 = 2131689909;

		public static final int wi_owm_day_200 = 2131689910;

		public static final int wi_owm_day_201 = 2131689911;

		public static final int wi_owm_day_202 = 2131689912;

		public static final int wi_owm_day_210 = 2131689913;

		public static final int wi_owm_day_211 = 2131689914;

		public static final int wi_owm_day_212 = 2131689915;

		public static final int wi_owm_day_221 = 2131689916;

		public static final int wi_owm_day_230 = 2131689917;

		public static final int wi_owm_day_231 = 2131689918;

		public static final int wi_owm_day_232 = 2131689919;

		public static final int wi_owm_day_300 = 2131689920;

		public static final int wi_owm_day_301 = 2131689921;

		public static final int wi_owm_day_302 = 2131689922;

		public static final int wi_owm_day_310 = 2131689923;

		public static final int wi_owm_day_311 = 2131689924;

		public static final int wi_owm_day_312 = 2131689925;

		public static final int wi_owm_day_313 = 2131689926;

		public static final int wi_owm_day_314 = 2131689927;

		public static final int wi_owm_day_321 = 2131689928;

		public static final int wi_owm_day_500 = 2131689929;

		public static final int wi_owm_day_501 = 2131689930;

		public static final int wi_owm_day_502 = 2131689931;

		public static final int wi_owm_day_503 = 2131689932;

		public static final int wi_owm_day_504 = 2131689933;

		public static final int wi_owm_day_511 = 2131689934;

		public static final int wi_owm_day_520 = 2131689935;

		public static final int wi_owm_day_521 = 2131689936;

		public static final int wi_owm_day_522 = 2131689937;

		public static final int wi_owm_day_531 = 2131689938;

		public static final int wi_owm_day_600 = 2131689939;

		public static final int wi_owm_day_601 = 2131689940;

		public static final int wi_owm_day_602 = 2131689941;

		public static final int wi_owm_day_611 = 2131689942;

		public static final int wi_owm_day_612 = 2131689943;

		public static final int wi_owm_day_615 = 2131689944;

		public static final int wi_owm_day_616 = 2131689945;

		public static final int wi_owm_day_620 = 2131689946;

		public static final int wi_owm_day_621 = 2131689947;

		public static final int wi_owm_day_622 = 2131689948;

		public static final int wi_owm_day_701 = 2131689949;

		public static final int wi_owm_day_711 = 2131689950;

		public static final int wi_owm_day_721 = 2131689951;

		public static final int wi_owm_day_731 = 2131689952;

		public static final int wi_owm_day_741 = 2131689953;

		public static final int wi_owm_day_761 = 2131689954;

		public static final int wi_owm_day_762 = 2131689955;

		public static final int wi_owm_day_771 = 2131689956;

		public static final int wi_owm_day_781 = 2131689957;

		public static final int wi_owm_day_800 = 2131689958;

		public static final int wi_owm_day_801 = 2131689959;

		public static final int wi_owm_day_802 = 2131689960;

		public static final int wi_owm_day_803 = 2131689961;

		public static final int wi_owm_day_804 = 2131689962;

		public static final int wi_owm_day_900 = 2131689963;

		public static final int wi_owm_day_901 = 2131689964;

		public static final int wi_owm_day_902 = 2131689965;

		public static final int wi_owm_day_903 = 2131689966;

		public static final int wi_owm_day_904 = 2131689967;

		public static final int wi_owm_day_905 = 2131689968;

		public static final int wi_owm_day_906 = 2131689969;

		public static final int wi_owm_day_957 = 2131689970;

		public static final int wi_owm_night_200 = 2131689971;

		public static final int wi_owm_night_201 = 2131689972;

		public static final int wi_owm_night_202 = 2131689973;

		public static final int wi_owm_night_210 = 2131689974;

		public static final int wi_owm_night_211 = 2131689975;

		public static final int wi_owm_night_212 = 2131689976;

		public static final int wi_owm_night_221 = 2131689977;

		public static final int wi_owm_night_230 = 2131689978;

		public static final int wi_owm_night_231 = 2131689979;

		public static final int wi_owm_night_232 = 2131689980;

		public static final int wi_owm_night_300 = 2131689981;

		public static final int wi_owm_night_301 = 2131689982;

		public static final int wi_owm_night_302 = 2131689983;

		public static final int wi_owm_night_310 = 2131689984;

		public static final int wi_owm_night_311 = 2131689985;

		public static final int wi_owm_night_312 = 2131689986;

		public static final int wi_owm_night_313 = 2131689987;

		public static final int wi_owm_night_314 = 2131689988;

		public static final int wi_owm_night_321 = 2131689989;

		public static final int wi_owm_night_500 = 2131689990;

		public static final int wi_owm_night_501 = 2131689991;

		public static final int wi_owm_night_502 = 2131689992;

		public static final int wi_owm_night_503 = 2131689993;

		public static final int wi_owm_night_504 = 2131689994;

		public static final int wi_owm_night_511 = 2131689995;

		public static final int wi_owm_night_520 = 2131689996;

		public static final int wi_owm_night_521 = 2131689997;

		public static final int wi_owm_night_522 = 2131689998;

		public static final int wi_owm_night_531 = 2131689999;

		public static final int wi_owm_night_600 = 2131690000;

		public static final int wi_owm_night_601 = 2131690001;

		public static final int wi_owm_night_602 = 2131690002;

		public static final int wi_owm_night_611 = 2131690003;

		public static final int wi_owm_night_612 = 2131690004;

		public static final int wi_owm_night_615 = 2131690005;

		public static final int wi_owm_night_616 = 2131690006;

		public static final int wi_owm_night_620 = 2131690007;

		public static final int wi_owm_night_621 = 2131690008;

		public static final int wi_owm_night_622 = 2131690009;

		public static final int wi_owm_night_701 = 2131690010;

		public static final int wi_owm_night_711 = 2131690011;

		public static final int wi_owm_night_721 = 2131690012;

		public static final int wi_owm_night_731 = 2131690013;

		public static final int wi_owm_night_741 = 2131690014;

		public static final int wi_owm_night_761 = 2131690015;

		public static final int wi_owm_night_762 = 2131690016;

		public static final int wi_owm_night_771 = 2131690017;

		public static final int wi_owm_night_781 = 2131690018;

		public static final int wi_owm_night_800 = 2131690019;

		public static final int wi_owm_night_801 = 2131690020;

		public static final int wi_owm_night_802 = 2131690021;

		public static final int wi_owm_night_803 = 2131690022;

		public static final int wi_owm_night_804 = 2131690023;

		public static final int wi_owm_night_900 = 2131690024;

		public static final int wi_owm_night_901 = 2131690025;

		public static final int wi_owm_night_902 = 2131690026;

		public static final int wi_owm_night_903 = 2131690027;

		public static final int wi_owm_night_904 = 2131690028;

		public static final int wi_owm_night_905 = 2131690029;

		public static final int wi_owm_night_906 = 2131690030;

		public static final int wi_owm_night_957 = 2131690031;

		public static final int wi_rain = 2131690032;

		public static final int wi_rain_mix = 2131690033;

		public static final int wi_rain_wind = 2131690034;

		public static final int wi_raindrop = 2131690035;

		public static final int wi_raindrops = 2131690036;

		public static final int wi_refresh = 2131690037;

		public static final int wi_refresh_alt = 2131690038;

		public static final int wi_sandstorm = 2131690039;

		public static final int wi_showers = 2131690040;

		public static final int wi_sleet = 2131690041;

		public static final int wi_small_craft_advisory = 2131690042;

		public static final int wi_smog = 2131690043;

		public static final int wi_smoke = 2131690044;

		public static final int wi_snow = 2131690045;

		public static final int wi_snow_wind = 2131690046;

		public static final int wi_snowflake_cold = 2131690047;

		public static final int wi_solar_eclipse = 2131690048;

		public static final int wi_sprinkle = 2131690049;

		public static final int wi_stars = 2131690050;

		public static final int wi_storm_showers = 2131690051;

		public static final int wi_storm_warning = 2131690052;

		public static final int wi_strong_wind = 2131690053;

		public static final int wi_sunrise = 2131690054;

		public static final int wi_sunset = 2131690055;

		public static final int wi_thermometer = 2131690056;

		public static final int wi_thermometer_exterior = 2131690057;

		public static final int wi_thermometer_internal = 2131690058;

		public static final int wi_thunderstorm = 2131690059;

		public static final int wi_time_1 = 2131690060;

		public static final int wi_time_10 = 2131690061;

		public static final int wi_time_11 = 2131690062;

		public static final int wi_time_12 = 2131690063;

		public static final int wi_time_2 = 2131690064;

		public static final int wi_time_3 = 2131690065;

		public static final int wi_time_4 = 2131690066;

		public static final int wi_time_5 = 2131690067;

		public static final int wi_time_6 = 2131690068;

		public static final int wi_time_7 = 2131690069;

		public static final int wi_time_8 = 2131690070;

		public static final int wi_time_9 = 2131690071;

		public static final int wi_tornado = 2131690072;

		public static final int wi_train = 2131690073;

		public static final int wi_tsunami = 2131690074;

		public static final int wi_umbrella = 2131690075;

		public static final int wi_volcano = 2131690076;

		public static final int wi_wind_beaufort_0 = 2131690077;

		public static final int wi_wind_beaufort_1 = 2131690078;

		public static final int wi_wind_beaufort_10 = 2131690079;

		public static final int wi_wind_beaufort_11 = 2131690080;

		public static final int wi_wind_beaufort_12 = 2131690081;

		public static final int wi_wind_beaufort_2 = 2131690082;

		public static final int wi_wind_beaufort_3 = 2131690083;

		public static final int wi_wind_beaufort_4 = 2131690084;

		public static final int wi_wind_beaufort_5 = 2131690085;

		public static final int wi_wind_beaufort_6 = 2131690086;

		public static final int wi_wind_beaufort_7 = 2131690087;

		public static final int wi_wind_beaufort_8 = 2131690088;

		public static final int wi_wind_beaufort_9 = 2131690089;

		public static final int wi_wind_direction = 2131690090;

		public static final int wi_windy = 2131690091;

		public static final int wi_wmo4680_0 = 2131690092;

		public static final int wi_wmo4680_00 = 2131690093;

		public static final int wi_wmo4680_01 = 2131690094;

		public static final int wi_wmo4680_02 = 2131690095;

		public static final int wi_wmo4680_03 = 2131690096;

		public static final int wi_wmo4680_04 = 2131690097;

		public static final int wi_wmo4680_05 = 2131690098;

		public static final int wi_wmo4680_1 = 2131690099;

		public static final int wi_wmo4680_10 = 2131690100;

		public static final int wi_wmo4680_11 = 2131690101;

		public static final int wi_wmo4680_12 = 2131690102;

		public static final int wi_wmo4680_18 = 2131690103;

		public static final int wi_wmo4680_2 = 2131690104;

		public static final int wi_wmo4680_20 = 2131690105;

		public static final int wi_wmo4680_21 = 2131690106;

		public static final int wi_wmo4680_22 = 2131690107;

		public static final int wi_wmo4680_23 = 2131690108;

		public static final int wi_wmo4680_24 = 2131690109;

		public static final int wi_wmo4680_25 = 2131690110;

		public static final int wi_wmo4680_26 = 2131690111;

		public static final int wi_wmo4680_27 = 2131690112;

		public static final int wi_wmo4680_28 = 2131690113;

		public static final int wi_wmo4680_29 = 2131690114;

		public static final int wi_wmo4680_3 = 2131690115;

		public static final int wi_wmo4680_30 = 2131690116;

		public static final int wi_wmo4680_31 = 2131690117;

		public static final int wi_wmo4680_32 = 2131690118;

		public static final int wi_wmo4680_33 = 2131690119;

		public static final int wi_wmo4680_34 = 2131690120;

		public static final int wi_wmo4680_35 = 2131690121;

		public static final int wi_wmo4680_4 = 2131690122;

		public static final int wi_wmo4680_40 = 2131690123;

		public static final int wi_wmo4680_41 = 2131690124;

		public static final int wi_wmo4680_42 = 2131690125;

		public static final int wi_wmo4680_43 = 2131690126;

		public static final int wi_wmo4680_44 = 2131690127;

		public static final int wi_wmo4680_45 = 2131690128;

		public static final int wi_wmo4680_46 = 2131690129;

		public static final int wi_wmo4680_47 = 2131690130;

		public static final int wi_wmo4680_48 = 2131690131;

		public static final int wi_wmo4680_5 = 2131690132;

		public static final int wi_wmo4680_50 = 2131690133;

		public static final int wi_wmo4680_51 = 2131690134;

		public static final int wi_wmo4680_52 = 2131690135;

		public static final int wi_wmo4680_53 = 2131690136;

		public static final int wi_wmo4680_54 = 2131690137;

		public static final int wi_wmo4680_55 = 2131690138;

		public static final int wi_wmo4680_56 = 2131690139;

		public static final int wi_wmo4680_57 = 2131690140;

		public static final int wi_wmo4680_58 = 2131690141;

		public static final int wi_wmo4680_60 = 2131690142;

		public static final int wi_wmo4680_61 = 2131690143;

		public static final int wi_wmo4680_62 = 2131690144;

		public static final int wi_wmo4680_63 = 2131690145;

		public static final int wi_wmo4680_64 = 2131690146;

		public static final int wi_wmo4680_65 = 2131690147;

		public static final int wi_wmo4680_66 = 2131690148;

		public static final int wi_wmo4680_67 = 2131690149;

		public static final int wi_wmo4680_68 = 2131690150;

		public static final int wi_wmo4680_70 = 2131690151;

		public static final int wi_wmo4680_71 = 2131690152;

		public static final int wi_wmo4680_72 = 2131690153;

		public static final int wi_wmo4680_73 = 2131690154;

		public static final int wi_wmo4680_74 = 2131690155;

		public static final int wi_wmo4680_75 = 2131690156;

		public static final int wi_wmo4680_76 = 2131690157;

		public static final int wi_wmo4680_77 = 2131690158;

		public static final int wi_wmo4680_78 = 2131690159;

		public static final int wi_wmo4680_80 = 2131690160;

		public static final int wi_wmo4680_81 = 2131690161;

		public static final int wi_wmo4680_82 = 2131690162;

		public static final int wi_wmo4680_83 = 2131690163;

		public static final int wi_wmo4680_84 = 2131690164;

		public static final int wi_wmo4680_85 = 2131690165;

		public static final int wi_wmo4680_86 = 2131690166;

		public static final int wi_wmo4680_87 = 2131690167;

		public static final int wi_wmo4680_89 = 2131690168;

		public static final int wi_wmo4680_90 = 2131690169;

		public static final int wi_wmo4680_91 = 2131690170;

		public static final int wi_wmo4680_92 = 2131690171;

		public static final int wi_wmo4680_93 = 2131690172;

		public static final int wi_wmo4680_94 = 2131690173;

		public static final int wi_wmo4680_95 = 2131690174;

		public static final int wi_wmo4680_96 = 2131690175;

		public static final int wi_wmo4680_99 = 2131690176;

		public static final int wi_wu_chanceflurries = 2131690177;

		public static final int wi_wu_chancerain = 2131690178;

		public static final int wi_wu_chancesleat = 2131690179;

		public static final int wi_wu_chancesnow = 2131690180;

		public static final int wi_wu_chancetstorms = 2131690181;

		public static final int wi_wu_clear = 2131690182;

		public static final int wi_wu_cloudy = 2131690183;

		public static final int wi_wu_flurries = 2131690184;

		public static final int wi_wu_hazy = 2131690185;

		public static final int wi_wu_mostlycloudy = 2131690186;

		public static final int wi_wu_mostlysunny = 2131690187;

		public static final int wi_wu_partlycloudy = 2131690188;

		public static final int wi_wu_partlysunny = 2131690189;

		public static final int wi_wu_rain = 2131690190;

		public static final int wi_wu_sleat = 2131690191;

		public static final int wi_wu_snow = 2131690192;

		public static final int wi_wu_sunny = 2131690193;

		public static final int wi_wu_tstorms = 2131690194;

		public static final int wi_wu_unknown = 2131690195;

		public static final int wi_yahoo_0 = 2131690196;

		public static final int wi_yahoo_1 = 2131690197;

		public static final int wi_yahoo_10 = 2131690198;

		public static final int wi_yahoo_11 = 2131690199;

		public static final int wi_yahoo_12 = 2131690200;

		public static final int wi_yahoo_13 = 2131690201;

		public static final int wi_yahoo_14 = 2131690202;

		public static final int wi_yahoo_15 = 2131690203;

		public static final int wi_yahoo_16 = 2131690204;

		public static final int wi_yahoo_17 = 2131690205;

		public static final int wi_yahoo_18 = 2131690206;

		public static final int wi_yahoo_19 = 2131690207;

		public static final int wi_yahoo_2 = 2131690208;

		public static final int wi_yahoo_20 = 2131690209;

		public static final int wi_yahoo_21 = 2131690210;

		public static final int wi_yahoo_22 = 2131690211;

		public static final int wi_yahoo_23 = 2131690212;

		public static final int wi_yahoo_24 = 2131690213;

		public static final int wi_yahoo_25 = 2131690214;

		public static final int wi_yahoo_26 = 2131690215;

		public static final int wi_yahoo_27 = 2131690216;

		public static final int wi_yahoo_28 = 2131690217;

		public static final int wi_yahoo_29 = 2131690218;

		public static final int wi_yahoo_3 = 2131690219;

		public static final int wi_yahoo_30 = 2131690220;

		public static final int wi_yahoo_31 = 2131690221;

		public static final int wi_yahoo_32 = 2131690222;

		public static final int wi_yahoo_3200 = 2131690223;

		public static final int wi_yahoo_33 = 2131690224;

		public static final int wi_yahoo_34 = 2131690225;

		public static final int wi_yahoo_35 = 2131690226;

		public static final int wi_yahoo_36 = 2131690227;

		public static final int wi_yahoo_37 = 2131690228;

		public static final int wi_yahoo_38 = 2131690229;

		public static final int wi_yahoo_39 = 2131690230;

		public static final int wi_yahoo_4 = 2131690231;

		public static final int wi_yahoo_40 = 2131690232;

		public static final int wi_yahoo_41 = 2131690233;

		public static final int wi_yahoo_42 = 2131690234;

		public static final int wi_yahoo_43 = 2131690235;

		public static final int wi_yahoo_44 = 2131690236;

		public static final int wi_yahoo_45 = 2131690237;

		public static final int wi_yahoo_46 = 2131690238;

		public static final int wi_yahoo_47 = 2131690239;

		public static final int wi_yahoo_5 = 2131690240;

		public static final int wi_yahoo_6 = 2131690241;

		public static final int wi_yahoo_7 = 2131690242;

		public static final int wi_yahoo_8 = 2131690243;

		public static final int wi_yahoo_9 = 2131690244;

	}


	public static final class styleable {

		private styleable() {
			// No instances.
		}

		public static final int WeatherIconView_weatherIconColor = 0x00000000;

		public static final int WeatherIconView_weatherIconResource = 0x00000001;

		public static final int WeatherIconView_weatherIconSize = 0x00000002;

		public static final int[] WeatherIconView = { 2130969266, 2130969267, 2130969268 };

	}

}
