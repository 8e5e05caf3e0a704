/*
 * Hosts the game as an Android activity and wires it to its rendering and sound layers. On first
 * creation it builds a GameRenderer, hands it this activity, and installs it with an OpenGL ES
 * view. The overridden setView then adds a name-length filter and two lists of rejected names.
 * Sound effects use ids 0 to 53, and theme tracks use a separate higher block; getAndroidResID
 * turns either kind into a raw Android resource, and getTotalSounds and isMusic describe the
 * effect set to the base class. An analytics session opens in onStart and closes in onStop.
 */
package com.pelvodor.tnaimpact;

import android.content.res.Configuration;
import android.os.Bundle;

import com.solrorex.android.app.BGActivity;
import com.solrorex.android.app.BGOGLESRenderer;
import com.solrorex.android.app.BGOGLESView;
import com.flurry.android.FlurryAgent;

public class GameActivity extends BGActivity
{
	/**
	 * Set before any setup work, so a second onCreate call on the same instance skips the whole
	 * body, including super.onCreate and building a new renderer.
	 */
	public boolean created = false;

	//////////////////////////////////////////////////////////////////////////////////////////////////////////
    /* MENU SOUNDS */
	//////////////////////////////////////////////////////////////////////////////////////////////////////////
    final static public int SOUND_ID_MENU_TRANSITION	= 0;
    final static public int SOUND_ID_MENU_SELECT 		= 1;
    final static public int SOUND_ID_MENU_BACK 			= 2;
    final static public int SOUND_ID_MENU_WARNING 		= 3;
    final static public int SOUND_ID_MENU_VOLUME 		= 4;
    final static public int SOUND_ID_MENU_ADD_SKILL 	= 5;
    final static public int SOUND_ID_MENU_REM_SKILL 	= 6;
    /**
     * Resolves to the same clip as SOUND_ID_MENU_TRANSITION.
     */
    final static public int SOUND_ID_TV_BUMPER_POPUP 	= 7;
    
    /**
     * All three interlude ids resolve to the menu select clip, so they sound alike even though
     * callers can pick them separately.
     */
    final static public int SOUND_ID_INTERLUDE_POSITIVE = 8;
    final static public int SOUND_ID_INTERLUDE_NEXT_SCREEN = 9;
    final static public int SOUND_ID_INTERLUDE_NEGATIVE = 10;
    
	//////////////////////////////////////////////////////////////////////////////////////////////////////////
    /* CROWD SOUNDS */
	//////////////////////////////////////////////////////////////////////////////////////////////////////
    final static public int SOUND_ID_CROWD_CHEER_HIGH 	= 11;
    final static public int SOUND_ID_CROWD_CHEER_MID 	= 12;
    final static public int SOUND_ID_CROWD_CHEER_LOW	= 13;
    
    final static public int SOUND_ID_CROWD_BOO_HIGH 	= 14;
    final static public int SOUND_ID_CROWD_BOO_MID 		= 15;
    final static public int SOUND_ID_CROWD_BOO_LOW		= 16;
    
    /**
     * The only id for which isMusic returns true, so it is the one effect the base class is told
     * to treat as music.
     */
    final static public int SOUND_ID_CROWD_ABMIENT 		= 17;
    
    
	//////////////////////////////////////////////////////////////////////////////////////////////////////////
    /* RING SOUNDS */
	//////////////////////////////////////////////////////////////////////////////////////////////////////////
    final static public int SOUND_ID_RING_START_BELL 	= 18;
    final static public int SOUND_ID_RING_END_BELL 		= 19;
    /**
     * Has no case of its own in getAndroidResID; it falls through to the SOUND_ID_TAG case and
     * plays the tag clip.
     */
    final static public int SOUND_ID_RING_COUNT 		= 20;
    
    
	//////////////////////////////////////////////////////////////////////////////////////////////////////////
    /* RING IMPACT SOUNDS (MAT AND FLOOR) */
	//////////////////////////////////////////////////////////////////////////////////////////////////////////
    final static public int SOUND_ID_IMPACT_MAT1 		= 21;
    final static public int SOUND_ID_IMPACT_MAT2		= 22;
    final static public int SOUND_ID_IMPACT_MAT3		= 23;
    
    final static public int SOUND_ID_IMPACT_FLOOR1		= 24;
    final static public int SOUND_ID_IMPACT_FLOOR2 		= 25;
    final static public int SOUND_ID_IMPACT_FLOOR3		= 26;

	//////////////////////////////////////////////////////////////////////////////////////////////////////////
    /* STRIKE SOUNDS */
	//////////////////////////////////////////////////////////////////////////////////////////////////////////
    final static public int SOUND_ID_STRIKE_BEATDOWN	= 27;
    final static public int SOUND_ID_STRIKE_LOW			= 28;
    final static public int SOUND_ID_STRIKE_MED			= 29;
    final static public int SOUND_ID_STRIKE_HIGH		= 30;

	//////////////////////////////////////////////////////////////////////////////////////////////////////////
    /* WEAPON SOUNDS */
	//////////////////////////////////////////////////////////////////////////////////////////////////////////
    final static public int SOUND_ID_WEAPON_BAT			= 31;
    final static public int SOUND_ID_WEAPON_CHAIR		= 32;
    
	//////////////////////////////////////////////////////////////////////////////////////////////////////////
    /* SPECIAL SEQUENCES */
	//////////////////////////////////////////////////////////////////////////////////////////////////////////
    final static public int SOUND_ID_SPECIAL_TURNBUCKLE	= 33;
    final static public int SOUND_ID_SPECIAL_BARRIER	= 34;
    
	//////////////////////////////////////////////////////////////////////////////////////////////////////////
    /* CHANTS AND APPLAUSE */
	//////////////////////////////////////////////////////////////////////////////////////////////////////////
    final static public int SOUND_ID_CHANT_1	= 35;
    final static public int SOUND_ID_CHANT_2	= 36;
    final static public int SOUND_ID_CHANT_3	= 37;
    final static public int SOUND_ID_APPLAUSE	= 38;
    
	//////////////////////////////////////////////////////////////////////////////////////////////////////////
    /* COUNT TAGS */
	//////////////////////////////////////////////////////////////////////////////////////////////////////////
    final static public int SOUND_ID_COUNT_1	= 39;
    final static public int SOUND_ID_COUNT_2	= 40;
    final static public int SOUND_ID_COUNT_3	= 41;
    final static public int SOUND_ID_COUNT_4	= 42;
    final static public int SOUND_ID_COUNT_5	= 43;
    final static public int SOUND_ID_COUNT_6	= 44;
    final static public int SOUND_ID_COUNT_7	= 45;
    final static public int SOUND_ID_COUNT_8	= 46;
    final static public int SOUND_ID_COUNT_9	= 47;
    final static public int SOUND_ID_COUNT_10	= 48;
    
	//////////////////////////////////////////////////////////////////////////////////////////////////////////
    /* AMBIENT SOUNDS */
	//////////////////////////////////////////////////////////////////////////////////////////////////////////
    final static public int SOUND_ID_OOOO	= 49;
    final static public int SOUND_ID_OOHH	= 50;
    
	//////////////////////////////////////////////////////////////////////////////////////////////////////////
    /* STRUGGLE SOUNDS */
	//////////////////////////////////////////////////////////////////////////////////////////////////////////
    final static public int SOUND_ID_STRUGGLE_GRAPPLE	= 51;
    final static public int SOUND_ID_STRUGGLE_SUBMISSION	= 52;
    
	//////////////////////////////////////////////////////////////////////////////////////////////////////////
    /* TAG SOUND */
	//////////////////////////////////////////////////////////////////////////////////////////////////////////
    final static public int SOUND_ID_TAG	= 53;
    
    /**
     * Holds the same value as the highest effect id, SOUND_ID_TAG, and is what getTotalSounds
     * reports. A new effect id needs this constant and a matching case in getAndroidResID changed
     * together.
     */
    final static public int SOUND_ID_TOTAL = 53;
    
    /**
     * Theme ids sit in their own numeric block, well above the effect ids, so both groups can
     * share one switch in getAndroidResID without duplicate case labels. Duplicate labels would
     * not compile. Unlike the effect ids, these are package-private, and isMusic returns false for
     * all of them.
     */
    final static int TNA_THEME_CAF = 364;
	final static int NAMCO_ABYSS_ENTRANCE_THEME_CAF = 365; 
	final static int NAMCO_AJ_ENTRANCE_THEME_CAF = 366; 
	final static int NAMCO_BEER_MONEY_ENTRANCE_THEME_CAF = 367; 
	final static int NAMCO_D_ANGELO_DINERO_ENTRANCE_THEME_CAF = 368;
	final static int NAMCO_DESMOND_WOLFE_ENTRANCE_THEME_CAF = 369; 
	final static int NAMCO_HERNANDEZ_ENTRANCE_THEME_CAF = 370; 
	final static int NAMCO_HULK_ENTRANCE_THEME_CAF = 371; 
	final static int NAMCO_JEFF_HARDY_ENTRANCE_THEME_CAF = 372; 
	final static int NAMCO_JEFF_JARRETT_ENTRANCE_THEME_CAF = 373; 
	final static int NAMCO_KEVIN_NASH_ENTRANCE_THEME_CAF = 374; 
	final static int NAMCO_KURT_ANGLE_ENTRANCE_THEME_CAF = 375; 
	final static int NAMCO_LETHAL_ENTERANCE_THEME_CAF = 376; 
	final static int NAMCO_MOTOR_CITY_ENTRANCE_THEME_CAF = 377; 
	final static int NAMCO_MR_ANDERSON_ENTRANCE_THEME_CAF = 378; 
	final static int NAMCO_RIC_FLAIR_ENTRANCE_THEME_CAF = 379; 
	final static int NAMCO_ROB_TERRY_ENTRANCE_THEME_CAF = 380; 
	final static int NAMCO_RVD_ENTRANCE_THEME_CAF = 381; 
	final static int NAMCO_SAMOA_JOE_ENTRANCE_THEME_CAF = 382; 
	final static int NAMCO_SHANNON_MOORE_ENTRANCE_THEME_CAF = 383; 
	final static int NAMCO_STING_ENTRANCE_THEME_CAF = 384; 
	final static int NAMCO_TOMMY_DREAMER_ENTRANCE_THEME_CAF = 385; 
	final static int NAMCO_WILLIAMS_ENTERANCE_THEME_CAF = 386;
    
	/**
	 * Registered in setView under the restricted-words message. Entries are passed exactly as
	 * written, so their mixed case, the trailing spaces on a few of them and the repeated entries
	 * all reach addProfanityStrings unchanged. How a typed name is compared against them is
	 * decided there.
	 */
	static final String[] profanities =
		{
		"abominate",
		"abomination",
		"aborigine",
		"abuse",
		"accursed",
		"acidhead",
		"actu",
		"actus",
		"addict",
		"adolf",
		"ahole",
		"alcohol",
		"alkohol",
		"alky",
		"anal",
		"anus",
		"arse",
		"arsecandle",
		"arsefuck",
		"arsehole",
		"arselicker",
		"ass",
		"assfuck",
		"asshole",
		"balls",
		"bang",
		"bangster",
		"bastard",
		"Beaver",
		"beeb",
		"bender",
		"bent",
		"bestiality",
		"biatch",
		"bich",
		"bigballs",
		"bigboob",
		"bigdick",
		"bigpimp",
		"bigtit",
		"biker",
		"bitch",
		"bimbo",
		"binladen",
		"biotch",
		"bitch",
		"bite",
		"blockhead",
		"blondebigtit",
		"blowjob",
		"bollocks",
		"bollox",
		"bondage",
		"boner",
		"bonk",
		"boob",
		"bulldyke",
		"bullshit",
		"bunghole",
		"butt",
		"canabis",
		"cannabis",
		"canney",
		"childporn",
		"clit",
		"clitty",
		"cock",
		"cockish",
		"cocksman",
		"cocksucker",
		"coons",
		"coprophilia",
		"copulation",
		"crack",
		"crap",
		"cum",
		"cumcatcher",
		"cunnilingus",
		"cunt",
		"cuntface",
		"curse", 
		"damn", 
		"daterape", 
		"despot", 
		"dick", 
		"dickhead", 
		"dike", 
		"dildo", 
		"dimfuck", 
		"dimwit", 
		"diss", 
		"doggystyle", 
		"dong", 
		"dope", 
		"drfuck", 
		"drsex", 
		"drug", 
		"drugczar", 
		"drugpusher", 
		"drugrape",
		"dumfuck", 
		"dummock", 
		"dur", 
		"dyke", 
		"ejaculate", 
		"ejaculation", 
		"fag", 
		"faggot", 
		"fanny", 
		"fark", 
		"fart",
		"fatass", 
		"fcuk", 
		"fecal", 
		"feces", 
		"feck", 
		"felch", 
		"fellate", 
		"fellatio", 
		"fingering", 
		"fuck", 
		"fuckathon", 
		"fuckbrain", 
		"fucker", 
		"fucking", 
		"fucks", 
		"fuckup", 
		"fuckwit", 
		"fuhrer", 
		"gigolo", 
		"godoffuck", 
		"goldenshower", 
		"gonorrhoea", 
		"hardon", 
		"HeilHitler", 
		"heroin", 
		"hitler", 
		"hoes",
		"homo", 
		"hooker", 
		"hornee", 
		"horny", 
		"hosebag", 
		"huge", 
		"hardon",
		"hugerod", 
		"hump", 
		"hussy", 
		"hussyshagme", 
		"ira", 
		"jackboot", 
		"jamrag", 
		"jerk", 
		"jewboy", 
		"kamasutra", 
		"kazongas", 
		"kiddiefuck", 
		"kidpics", 
		"killer", 
		"kingcock", 
		"kingdong", 
		"kinky", 
		"knob", 
		"knobhead", 
		"kunt", 
		"labia", 
		"labial", 
		"labium", 
		"lesbo", 
		"lesbyterian", 
		"letsfuck", 
		"lezzie", 
		"lezzo", 
		"lickout", 
		"loli", 
		"lover", 
		"lolisurprise", 
		"lolita", 
		"mams", 
		"masturbate", 
		"mcboob", 
		"misshorny", 
		"moron", 
		"motherfucker", 
		"muff ", 
		"mugget", 
		"myarse", 
		"nazi", 
		"niga", 
		"niger", 
		"nigga", 
		"nigger", 
		"nigger", 
		"nignog", 
		"nipples", 
		"nobhead", 
		"nympho", 
		"nymphomaniac", 
		"ohshit",
		"onanism", 
		"orgasm", 
		"orgy", 
		"orrifice", 
		"paedophile", 
		"paedophilia", 
		"paki", 
		"pakis", 
		"passion", 
		"pecker", 
		"pedofilia", 
		"pedoland", 
		"pedolove", 
		"pedoworld", 
		"pee", 
		"penis", 
		"piddle", 
		"pig",
		"pillock", 
		"pimp", 
		"pimpdaddy", 
		"piss", 
		"pisshead", 
		"pissoff", 
		"plonker", 
		"poo", 
		"poontang", 
		"porn", 
		"porno", 
		"pothead", 
		"pox", 
		"prat", 
		"prick", 
		"prod", 
		"prog", 
		"prossie", 
		"prostitute", 
		"pubes", 
		"pubic", 
		"pubsent", 
		"puffs", 
		"puresex", 
		"pussies", 
		"pussy", 
		"puta", 
		"queer", 
		"raghead", 
		"rape", 
		"rapist", 
		"rectum", 
		"retard", 
		"richbitch", 
		"rompl", 
		"rootle", 
		"sadomasochism", 
		"sappho",
		"satan", 
		"schlong", 
		"schmuck", 
		"scoop", 
		"scrotum", 
		"scum", 
		"scumbag", 
		"semen", 
		"sex",
		"shag", 
		"shagbucket", 
		"shagstress", 
		"shit", 
		"shitfuck", 
		"shitfaced", 
		"shithead", 
		"shitless", 
		"sucker", 
		"shitter", 
		"shitty", 
		"shlong", 
		"shmock", 
		"showdown", 
		"shvontz", 
		"skank", 
		"slag", 
		"slapntickle", 
		"slapper", 
		"slut", 
		"smack", 
		"smeg", 
		"smeghead", 
		"smegma", 
		"snarf", 
		"sod", 
		"sodomite",
		"spank", 
		"sperm", 
		"sphincter", 
		"spic", 
		"spoof", 
		"stmuc", 
		"stripper", 
		"stupid", 
		"suck ", 
		"sucker", 
		"suckme", 
		"suckster", 
		"superdyke", 
		"swastika", 
		"swill", 
		"swine", 
		"tasteme", 
		"testicle", 
		"testicles", 
		"texte",
		"theboneranger", 
		"tit ", 
		"titfuck", 
		"tits", 
		"toddler", 
		"todger", 
		"toggaf",
		"topshag",
		"towelhead", 
		"twank",
		"twat", 
		"twinks", 
		"twunt", 
		"vagina", 
		"viagra", 
		"virgin", 
		"Votze", 
		"vulva", 
		"wad", 
		"wadey", 
		"fcuk", 
		"wang",
		"wank", 
		"wanker",
		"wanking", 
		"wankstain",
		"wazoo", 
		"weenie", 
		"wellhard", 
		"wetgirl",
		"whore",
		"whorepipe",
		"wizzer", 
		"yen", 
		"yid",
		"zoofile", 
		"zoofilia", 
		"zoophile", 
		"zoophilia"
	};

    /**
     * Registered in setView under the "already in use" message, so a typed name that matches one
     * of these roster names is turned away with that text rather than the restricted-words one.
     */
    static final String[] playerNames =
		{
		"aj styles", "Hernandez", "Hulk Hogan", "Kurt Angle", "Rob Van Dam", "Samoa Joe", "sting", "the Pope", "desmond wolfe", "jay lethal", "douglas williams", "alex shelley", "chris sabin", "james storm", "robert roode", "kevin nash", "mr anderson", "jeff jarrett", "tommy dreamer", "rob terry", "shannon moore", "Jeff Hardy", "ric flair"
    	};
    
    /**
     * Passed to FlurryAgent.onStartSession on every onStart, so it must hold a valid key for
     * sessions to be recorded.
     */
    String FLURRY_KEY = "YOUR_FLURRY_API_KEY";

	public int orientation;
    /**
     * Does its setup only while created is still false. It marks the instance as created, sets the
     * inherited isEmulator flag, runs the base creation, and then installs the renderer and view.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
    	if (!created)
    	{
    		created = true;
    		// Assigned before super.onCreate, so the flag is already true when the base class runs
    		// its own creation code.
    		isEmulator = true;
			
			
	        super.onCreate(savedInstanceState);
	
	        // The renderer gets this activity before it is installed, because on its first frame
	        // it copies that reference into GameLIB.mActivity ahead of the music and sound setup.
	        GameRenderer renderer = new GameRenderer();
	        renderer.setActivity( this );
	        // Goes through this class's setView override, so the text filter and the name lists
	        // are registered as part of creation. The view is built from the base class's static
	        // activity reference.
	        setView(new BGOGLESView(BGActivity.activity), renderer);
    	}
    }
    
    /**
     * After the base handling, reattaches the base class's currentView as the content view and
     * clears isPaused, so the game view stays shown and running through rotation or other
     * configuration changes delivered here.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
    	DBGPRINTLN("onConfigurationChanged");
    	super.onConfigurationChanged(newConfig);
    	setContentView(currentView);
    	isPaused = false;
    }
    
	/**
	 * Calls the base setView first so the view and renderer are in place, then adds the text entry
	 * filter and both name lists. onCreate calls it once, when the activity is first created.
	 */
	@Override
	public void setView(BGOGLESView v, BGOGLESRenderer rend)
	{
		super.setView(v, rend);

        setTextEntryFilter(1, 25);
        addProfanityStrings("Your name contains restricted words", profanities);
        // Both lists go to the same mechanism, and each has its own message, so the user is told
        // which rule the name broke.
        addProfanityStrings("Your name is already in use", playerNames);
	}
	/**
	 * The analytics session is opened after super.onStart and closed after super.onStop, so each
	 * visible period of the activity forms one session.
	 */
	@Override
	public void onStart() {
	        super.onStart();
	        FlurryAgent.onStartSession(this, FLURRY_KEY);
	}
	 
	@Override
	public void onStop() {
	        super.onStop();
	        FlurryAgent.onEndSession(this);
	}

    /**
     * Reports SOUND_ID_TOTAL, which equals the highest effect id, to the base class. The theme ids
     * are not counted here.
     */
    @Override
	public int getTotalSounds()
	{
		return SOUND_ID_TOTAL;
	}

    /**
     * True only for the ambient crowd id. Every other effect id, and every theme id, returns
     * false.
     */
    @Override
	public boolean isMusic(int soundID)
	{
		return soundID == SOUND_ID_CROWD_ABMIENT;
	}
	
    /**
     * Maps a game sound id to a raw resource id through a single switch. For example, 20
     * (SOUND_ID_RING_COUNT) falls through to R.raw.sound_tag, 4 (SOUND_ID_MENU_VOLUME) gives
     * R.raw.sound_menu_select, and an id with no case, such as 100, gives -1.
     */
    @Override
	public int getAndroidResID(int solrorexResID)
	{
    	// Sentinel returned for any id that no case matches; callers must check for -1 before
    	// using the result as a resource.
    	int resID = -1;
		switch (solrorexResID)
		{
    		case SOUND_ID_MENU_TRANSITION: 			resID = R.raw.sound_menu_transition; break;
    		case SOUND_ID_MENU_SELECT : 			resID = R.raw.sound_menu_select; break;
    		case SOUND_ID_MENU_BACK : 				resID = R.raw.sound_menu_back; break;
    		case SOUND_ID_MENU_WARNING : 			resID = R.raw.sound_menu_warning; break;
    		// Shares the menu select clip instead of using a dedicated volume sound.
    		case SOUND_ID_MENU_VOLUME : 			resID = R.raw.sound_menu_select; break;
    		case SOUND_ID_MENU_ADD_SKILL : 			resID = R.raw.sound_assign_skill_point; break;
    		case SOUND_ID_MENU_REM_SKILL : 			resID = R.raw.sound_remove_skill_point; break;
    		case SOUND_ID_TV_BUMPER_POPUP : 		resID = R.raw.sound_menu_transition; break;
    		
    		case SOUND_ID_INTERLUDE_POSITIVE : 		resID = R.raw.sound_menu_select; break;
    		case SOUND_ID_INTERLUDE_NEXT_SCREEN : 	resID = R.raw.sound_menu_select; break;
    		case SOUND_ID_INTERLUDE_NEGATIVE : 		resID = R.raw.sound_menu_select; break;
    		
    		case SOUND_ID_CROWD_CHEER_HIGH: 		resID = R.raw.sound_cheering_high; break;
    		case SOUND_ID_CROWD_CHEER_MID: 			resID = R.raw.sound_cheering_mid; break;
    		case SOUND_ID_CROWD_CHEER_LOW: 			resID = R.raw.sound_cheering_low; break;
    		
    		case SOUND_ID_CROWD_BOO_HIGH: 			resID = R.raw.sound_booing_high; break;
    		case SOUND_ID_CROWD_BOO_MID: 			resID = R.raw.sound_booing_mid; break;
    		case SOUND_ID_CROWD_BOO_LOW: 			resID = R.raw.sound_booing_low; break;
    		
    		case SOUND_ID_CROWD_ABMIENT: 			resID = R.raw.sound_ambient_crowd; break;
    		
    		case SOUND_ID_RING_START_BELL: 			resID = R.raw.sound_bell_start; break;
    		case SOUND_ID_RING_END_BELL: 			resID = R.raw.sound_bell_end; break;
    		
    		// Intentional fallthrough: the ring count and tag ids both play R.raw.sound_tag.
    		case SOUND_ID_RING_COUNT:
    		case SOUND_ID_TAG:  					resID = R.raw.sound_tag; break;
    		
    		case SOUND_ID_IMPACT_MAT1: 				resID = R.raw.sound_light_mat_impact; break;
    		case SOUND_ID_IMPACT_MAT2: 				resID = R.raw.sound_medium_mat_impact; break;
    		case SOUND_ID_IMPACT_MAT3: 				resID = R.raw.sound_heavy_mat_impact; break;
    		
    		case SOUND_ID_IMPACT_FLOOR1: 			resID = R.raw.sound_light_floor_impact;	break;
    		case SOUND_ID_IMPACT_FLOOR2: 			resID = R.raw.sound_medium_floor_impact; break;
    		case SOUND_ID_IMPACT_FLOOR3: 			resID = R.raw.sound_heavy_floor_impact; break;
    		
    		case SOUND_ID_STRIKE_BEATDOWN: 			resID = R.raw.sound_beatdown_hit; break;
    		case SOUND_ID_STRIKE_LOW: 				resID = R.raw.sound_light_hit; break;
    		case SOUND_ID_STRIKE_MED: 				resID = R.raw.sound_medium_hit; break;
    		case SOUND_ID_STRIKE_HIGH: 				resID = R.raw.sound_heavy_hit; break;
    		
    		case SOUND_ID_WEAPON_BAT: 				resID = R.raw.sound_bat_hit; break;
    		case SOUND_ID_WEAPON_CHAIR: 			resID = R.raw.sound_chair_hit; break;
    		
    		case SOUND_ID_SPECIAL_TURNBUCKLE: 		resID = R.raw.sound_turnbuckle_impact; break;
    		case SOUND_ID_SPECIAL_BARRIER: 			resID = R.raw.sound_barrier_impact; break;
    		
    		case SOUND_ID_CHANT_1: 					resID = R.raw.sound_chant_tna; break;
    		case SOUND_ID_CHANT_2: 					resID = R.raw.sound_chant_awesome; break;
    		case SOUND_ID_CHANT_3: 					resID = R.raw.sound_chant_suck; break;
    		
    		case SOUND_ID_APPLAUSE: 				resID = R.raw.sound_crowd_applause; break;
    		case SOUND_ID_COUNT_1: 					resID = R.raw.sound_count_one; break;
    		case SOUND_ID_COUNT_2: 					resID = R.raw.sound_count_two; break;
    		case SOUND_ID_COUNT_3: 					resID = R.raw.sound_count_three; break;
    		case SOUND_ID_COUNT_4: 					resID = R.raw.sound_count_four; break;
    		case SOUND_ID_COUNT_5: 					resID = R.raw.sound_count_five; break;
    		case SOUND_ID_COUNT_6: 					resID = R.raw.sound_count_six; break;
    		case SOUND_ID_COUNT_7: 					resID = R.raw.sound_count_seven; break;
    		case SOUND_ID_COUNT_8: 					resID = R.raw.sound_count_eight; break;
    		case SOUND_ID_COUNT_9: 					resID = R.raw.sound_count_nine; break;
    		case SOUND_ID_COUNT_10: 				resID = R.raw.sound_count_ten; break;
    		
    		case SOUND_ID_OOOO: 					resID = R.raw.sound_crowd_oooo; break;
    		case SOUND_ID_OOHH: 					resID = R.raw.sound_crowd_oohh; break;
    		case SOUND_ID_STRUGGLE_GRAPPLE: 		resID = R.raw.sound_grapple; break;
    		
    		// Theme cases resolve to their own raw tracks; they sit in the same switch only
    		// because their ids lie in a separate block from the effect ids.
    		case TNA_THEME_CAF: 					resID = R.raw.tna_theme; break;
    		case NAMCO_ABYSS_ENTRANCE_THEME_CAF: 	resID = R.raw.namco_abyss_entrance_theme; break;
    		case NAMCO_AJ_ENTRANCE_THEME_CAF: 		resID = R.raw.namco_aj_entrance_theme; break;
    		case NAMCO_BEER_MONEY_ENTRANCE_THEME_CAF: 	resID = R.raw.namco_beer_money_entrance_theme; break;
    		case NAMCO_D_ANGELO_DINERO_ENTRANCE_THEME_CAF: resID = R.raw.namco_d_angelo_dinero_entrance_theme; break;
    		case NAMCO_DESMOND_WOLFE_ENTRANCE_THEME_CAF: resID = R.raw.namco_desmond_wolfe_entrance_theme; break;
    		case NAMCO_HERNANDEZ_ENTRANCE_THEME_CAF: resID = R.raw.namco_hernandez_entrance_theme; break;
    		case NAMCO_HULK_ENTRANCE_THEME_CAF: resID = R.raw.namco_hulk_entrance_theme; break;
    		case NAMCO_JEFF_HARDY_ENTRANCE_THEME_CAF: resID = R.raw.namco_jeff_hardy_entrance_theme; break;
    		case NAMCO_JEFF_JARRETT_ENTRANCE_THEME_CAF: resID = R.raw.namco_jeff_jarrett_entrance_theme; break;
    		case NAMCO_KEVIN_NASH_ENTRANCE_THEME_CAF: resID = R.raw.namco_kevin_nash_entrance_theme; break;
    		case NAMCO_KURT_ANGLE_ENTRANCE_THEME_CAF: resID = R.raw.namco_kurt_angle_entrance_theme; break;
    		case NAMCO_LETHAL_ENTERANCE_THEME_CAF: resID = R.raw.namco_lethal_enterance_theme; break;
    		case NAMCO_MOTOR_CITY_ENTRANCE_THEME_CAF: resID = R.raw.namco_motor_city_entrance_theme; break;
    		case NAMCO_MR_ANDERSON_ENTRANCE_THEME_CAF: resID = R.raw.namco_mr_anderson_entrance_theme; break;
    		case NAMCO_RIC_FLAIR_ENTRANCE_THEME_CAF: resID = R.raw.namco_ric_flair_entrance_theme; break;
    		case NAMCO_ROB_TERRY_ENTRANCE_THEME_CAF: resID = R.raw.namco_rob_terry_entrance_theme; break;
    		case NAMCO_RVD_ENTRANCE_THEME_CAF: resID = R.raw.namco_rvd_entrance_theme; break;
    		case NAMCO_SAMOA_JOE_ENTRANCE_THEME_CAF: resID = R.raw.namco_samoa_joe_entrance; break;
    		case NAMCO_SHANNON_MOORE_ENTRANCE_THEME_CAF: resID = R.raw.namco_shannon_moore_entrance_theme; break;
    		case NAMCO_STING_ENTRANCE_THEME_CAF: resID = R.raw.namco_sting_entrance_theme; break;
    		case NAMCO_TOMMY_DREAMER_ENTRANCE_THEME_CAF: resID = R.raw.namco_tommy_dreamer_entrance_theme; break;
    		case NAMCO_WILLIAMS_ENTERANCE_THEME_CAF: resID = R.raw.namco_williams_enterance_theme; break;
		}
		// Either the matched resource or the -1 sentinel.
		return resID;
	}
}
