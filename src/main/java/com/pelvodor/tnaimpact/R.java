package com.pelvodor.tnaimpact;

public final class R
{
	public static final class attr
	{
	}
	public static final class drawable
	{
		public static final int icon=0x7f020000;
	}
	public static final class dimen
	{
		public static final int gfont_en_font_h=0x7f050000;
		public static final int gfont_title_font_h=0x7f050001;
		public static final int gfont_ui_icon_h=0x7f050002;
		public static final int title_legs_padding_left=0x7f050003;
		public static final int title_legs_padding_top=0x7f050004;
		public static final int title_legs_anim_w=0x7f050005;
		public static final int title_legs_anim_h=0x7f050006;
		public static final int menu_button_width=0x7f050007;
		public static final int menu_button_height=0x7f050008;
		public static final int menu_layout_y=0x7f050009;
		public static final int menu_item_padding=0x7f05000a;
		public static final int menu_top_padding=0x7f05000b;
		public static final int menu_top_item_padding=0x7f05000c;
		public static final int help_top_padding=0x7f05000d;
		public static final int menu_bottom_padding=0x7f05000e;
		public static final int menu_side_padding=0x7f05000f;
		public static final int menu_title_width=0x7f050010;
		public static final int menu_title_y=0x7f050011;
		public static final int menu_title_padding=0x7f050012;
		public static final int menu_padding=0x7f050013;
		public static final int stage_menu_height=0x7f050014;
		public static final int help_menu_height=0x7f050015;
		public static final int help_menu_width=0x7f050016;
		public static final int help_menu_y=0x7f050017;
		public static final int help_text_size=0x7f050018;
		public static final int drm_menu_height=0x7f050019;
		public static final int drm_menu_width=0x7f05001a;
		/**    Sound prompt dialog parameters
		*/
		public static final int sound_prompt_menu_text_y=0x7f05001b;
		public static final int sound_prompt_menu_text_y_2=0x7f05001c;
		public static final int sound_prompt_buttons_y=0x7f05001d;
		/**    Continue scene dialog parameters
		*/
		public static final int continue_menu_text_y=0x7f05001e;
		public static final int continue_menu_remaining_y=0x7f05001f;
		public static final int continue_menu_buttons_y=0x7f050020;
		/**    Victory Scene dialog parameters
		*/
		public static final int victory_menu_text_y_1=0x7f050021;
		public static final int victory_menu_text_y_2=0x7f050022;
		public static final int victory_menu_text_y_3=0x7f050023;
		public static final int victory_menu_buttons_y=0x7f050024;
		/**    Control screens dialog parameters
		*/
		public static final int controls_menu_text_y=0x7f050025;
		public static final int controls_menu_text_height=0x7f050026;
		public static final int controls_menu_buttons_y=0x7f050027;
		public static final int controls_menu_padding=0x7f050028;
		public static final int controls_menu_arrows_y=0x7f050029;
		public static final int controls_menu_arrows_width=0x7f05002a;
		public static final int controls_menu_arrows_height=0x7f05002b;
		public static final int controls_menu_arrows_bottom_padding=0x7f05002c;
		public static final int controls_menu_name_bottom_padding=0x7f05002d;
		/**    Loading screen bar parameters
		*/
		public static final int loading_bar_y=0x7f05002e;
		public static final int loading_bar_padding=0x7f05002f;
		public static final int loading_bar_width=0x7f050030;
		public static final int loading_bar_height=0x7f050031;
		public static final int demo_time_up_anim_height=0x7f050032;
		public static final int demo_time_side_padding=0x7f050033;
		public static final int titlescreen_flipper=0x7f050034;
		public static final int gamescreen_hud_y=0x7f050037;
		public static final int gamescreen_hud_height=0x7f050036;
		public static final int generic_menu_okay_button_y=0x7f050035;
		/** high scores parameters
		*/
		public static final int high_score_menu_original_y=0x7f050039;
		public static final int high_score_menu_easy_y=0x7f05003b;
		public static final int high_score_menu_normal_y=0x7f05003a;
		public static final int high_score_padding=0x7f05003c;
		public static final int high_score_back_button_y=0x7f05003d;
		public static final int high_score_easy_y=0x7f05003e;
		public static final int high_score_normal_y=0x7f05003f;
		public static final int high_score_original_y=0x7f050040;
		public static final int high_score_title_y=0x7f050038;
	}
	public static final class string
	{
		public static final int app_name=0x7f060001;
		public static final int hello=0x7f060000;
		public static final int buy_screen=0x7f060002;
		public static final int drm_validating=0x7f060003;
		public static final int drm_network_error=0x7f060004;
		public static final int license_no_purchased=0x7f060005;
		public static final int license_error=0x7f060006;
		public static final int connect_error=0x7f060007;
		public static final int vcast_not_installed=0x7f060009;
		public static final int license_not_found=0x7f060008;
		public static final int loading_screen_now_loading=0x7f06000a;
	}
	public static final class layout
	{
		public static final int buyscreen=0x7f030000;
		public static final int drmmenu=0x7f030001;
		public static final int game=0x7f030002;
		public static final int main=0x7f030003;
		public static final int vcastdrm=0x7f030004;
	}
	public static final class id
	{
		public static final int ProgressBar01=0x7f070004;
		public static final int TextView01=0x7f070000;
		public static final int Button02=0x7f070006;
		public static final int relLayout1=0x7f070003;
		public static final int progress_bar=0x7f070002;
		public static final int txtText=0x7f070005;
		public static final int drm_menu_text=0x7f070001;
	}
	public static final class raw
	{
		public static final int sound_grapple=0x7f040035;
		public static final int sound_light_mat_impact=0x7f04003c;
		public static final int sound_medium_mat_impact=0x7f04003f;
		public static final int sound_heavy_mat_impact=0x7f040038;
		public static final int sound_light_floor_impact=0x7f04003a;
		public static final int sound_medium_floor_impact=0x7f04003d;
		public static final int sound_heavy_floor_impact=0x7f040036;
		public static final int sound_turnbuckle_impact=0x7f040049;
		public static final int sound_barrier_impact=0x7f040018;
		public static final int sound_light_hit=0x7f04003b;
		public static final int sound_medium_hit=0x7f04003e;
		public static final int sound_heavy_hit=0x7f040037;
		public static final int sound_bat_hit=0x7f040019;
		public static final int sound_chair_hit=0x7f040021;
		public static final int sound_beatdown_hit=0x7f04001a;
		public static final int sound_booing_low=0x7f04001f;
		public static final int sound_booing_mid=0x7f040020;
		public static final int sound_booing_high=0x7f04001e;
		public static final int sound_cheering_low=0x7f040026;
		public static final int sound_cheering_mid=0x7f040027;
		public static final int sound_cheering_high=0x7f040025;
		public static final int sound_menu_transition=0x7f040042;
		public static final int sound_menu_back=0x7f040040;
		public static final int sound_menu_select=0x7f040041;
		public static final int sound_menu_warning=0x7f040043;
		public static final int sound_bell_start=0x7f04001d;
		public static final int sound_bell_match_stop=0x7f04001c;
		public static final int sound_bell_end=0x7f04001b;
		public static final int sound_count_one=0x7f04002c;
		public static final int sound_count_two=0x7f040031;
		public static final int sound_count_three=0x7f040030;
		public static final int sound_count_four=0x7f04002a;
		public static final int sound_count_five=0x7f040029;
		public static final int sound_count_six=0x7f04002e;
		public static final int sound_count_seven=0x7f04002d;
		public static final int sound_count_eight=0x7f040028;
		public static final int sound_count_nine=0x7f04002b;
		public static final int sound_count_ten=0x7f04002f;
		public static final int sound_chant_awesome=0x7f040022;
		public static final int sound_chant_suck=0x7f040023;
		public static final int sound_chant_tna=0x7f040024;
		public static final int sound_neutral_text=0x7f040044;
		public static final int sound_assign_skill_point=0x7f040017;
		public static final int sound_heel_choice=0x7f040039;
		public static final int sound_remove_skill_point=0x7f040047;
		public static final int sound_tag=0x7f040048;
		public static final int namco_ric_flair_entrance_theme=0x7f04000e;
		public static final int namco_williams_enterance_theme=0x7f040015;
		public static final int namco_tommy_dreamer_entrance_theme=0x7f040014;
		public static final int namco_shannon_moore_entrance_theme=0x7f040012;
		public static final int namco_mr_anderson_entrance_theme=0x7f04000d;
		public static final int namco_kurt_angle_entrance_theme=0x7f04000a;
		public static final int namco_jeff_jarrett_entrance_theme=0x7f040008;
		public static final int namco_jeff_hardy_entrance_theme=0x7f040007;
		public static final int namco_desmond_wolfe_entrance_theme=0x7f040004;
		public static final int namco_hernandez_entrance_theme=0x7f040005;
		public static final int namco_kevin_nash_entrance_theme=0x7f040009;
		public static final int namco_beer_money_entrance_theme=0x7f040002;
		public static final int namco_d_angelo_dinero_entrance_theme=0x7f040003;
		public static final int namco_hulk_entrance_theme=0x7f040006;
		public static final int namco_rvd_entrance_theme=0x7f040010;
		public static final int namco_sting_entrance_theme=0x7f040013;
		public static final int namco_abyss_entrance_theme=0x7f040000;
		public static final int namco_motor_city_entrance_theme=0x7f04000c;
		public static final int namco_lethal_enterance_theme=0x7f04000b;
		public static final int namco_rob_terry_entrance_theme=0x7f04000f;
		public static final int namco_samoa_joe_entrance=0x7f040011;
		public static final int namco_aj_entrance_theme=0x7f040001;
		public static final int tna_theme=0x7f04004b;
		public static final int sound_ambient_crowd=0x7f040016;
		public static final int sound_crowd_applause=0x7f040032;
		public static final int sound_crowd_oooo=0x7f040034;
		public static final int sound_crowd_oohh=0x7f040033;
		public static final int sound_walking=0x7f04004a;
		public static final int sound_pin_count=0x7f040046;
		public static final int sound_next_dialog=0x7f040045;
	}
}
