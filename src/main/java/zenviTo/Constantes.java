package zenviTo;

//////////////////////////////////////////////////////////////////////////////////
//***  Centralisation de tous les paramètres de compilation d'EM *********
//////////////////////////////////////////////////////////////////////////////////

public interface Constantes {

	/////////////////////////////////////////////////////////////////////
	//***  Description de l'application  **********************************
	/////////////////////////////////////////////////////////////////////
	String DEV       = "";
	String TITRE     = "Easy Memory";
	String VERSION   = "v4.41";
	String COPYRIGHT = "Jean Martin";
	String EMAIL     = "jean.martin@mail.example";

	/////////////////////////////////////////////////////////////////////
	//***  Nombre maxi de paramètres multiples  ***************************
	/////////////////////////////////////////////////////////////////////
	int TAILLE_NB_MAX   = 10;  // Taille maxi Planche  = 2..X  (soit 4*X*X cartes)
	/**
	 * Four seats, matching the keys PlayerType1 to PlayerType4 that DefaultProperties fills.
	 */
	int JOUEUR_NB_MAX   = 4;   // Nombre maxi de joueurs = 1..X
	/**
	 * Upper bound for the Difficulty property, whose default is 2.
	 */
	int DIFFICULTE_MAX  = 5;   // Largeur zones cliquables = 2..5
	int LANGUAGE_MAX    = 6;   // Nombre de websites proposés

	////////////////////////////////////////////////////////////////////////
	//*** Dimensions de la fenêtre EasyMemory  ******************************
	////////////////////////////////////////////////////////////////////////
	int DIM_FENETRE_X    = 300;
	int DIM_FENETRE_Y    = 297;
	int PLAYER_SPACE_H   =   5; // Espacement horizontal des joueurs
	int PLAYER_SPACE_V   =   0; // Espacement vertical   des joueurs
	int PLAYER_DIM_X     = 100;
	int PLAYER_DIM_Y     =  35;
	int PLAYER_NAME_Y    =  11;
	int PLAYER_SCORE_Y   =  30;
	int PLAYER_MARGIN    =   5;
	int GAME_MARGINH     =   5; // Marge horizontale / contour de EM
	int GAME_MARGINV     =   5; // Marge verticale   / contour de EM
	int ECRAN_DELTA_X    =  12; // Largeur approx barre de lect com
	/**
	 * Negative, unlike the other screen offsets; keep the sign when changing it.
	 */
	int ECRAN_DELTA_Y    =-100; // Hauteur approx barre d'état

	/////////////////////////////////////////////////////////////////////
	//***  Clignotement : répétitions et durées (en ms)  ******************
	/////////////////////////////////////////////////////////////////////
	int[] BLINK_REPEAT = {0, 2, 4};
	/**
	 * Both arrays have three entries, in the same order as BLINK_NONE, BLINK_FAST and BLINK_SLOW
	 * (0, 1, 2). Position 1 pairs 2 repeats with 300 ms, and position 2 pairs 4 repeats with 600
	 * ms.
	 */
	int[] BLINK_TIME   = {0, 300, 600};
	int BLINK_HIDE     = 2; // Temps pour cacher les cartes

	///////////////////////////////////////////////////////
	//***  Espacement des boutons (en pixels)  **************
	///////////////////////////////////////////////////////
	int BUTTON_MARGIN  = 20; // Espacement à gauche et droite de chaque zone cliquable

	///////////////////////////////////////////////////////
	//***  Espacement Panel contenant WPlayerSetup **********
	///////////////////////////////////////////////////////
	int PLAYER_SETUP_GRIDH  = 2;  // Espace horizontal 
	int PLAYER_SETUP_GRIDV  = 2;  // Espace Vertical
	int PLAYER_SETUP_LENGTH = 20; // Longueur nom joueur

	//////////////////////////////////////////////////////////////////////
	//***  Luminosité des cartes à gagner (0..255)  *************************
	//////////////////////////////////////////////////////////////////////
	byte BACK_LIGHT = 100;

	/////////////////////////////////////////////////////////////////////
	//***  Noms de différents répertoires, fichiers ou préfixes  ***********
	/////////////////////////////////////////////////////////////////////
	String REP_PLANCHES        = "Planches";
	/**
	 * Ends with "/" so that file names such as OK.au or z_Background.jpg can be appended directly.
	 */
	String REP_DEFAULT         = "Program/Default/";
	/**
	 * Used instead of REP_DEFAULT for sounds only when running online under a vendor-specific
	 * virtual machine (see EnvEM.chargeDefaut).
	 */
	String REP_DEFAULT_APPLET  = "Default/";
	String REP_DEFAULT_SET     = "Felins_portraits";
	String FIC_PLANCHE         = "Planche.pla";
	String FIC_IMAGE_DOS       = "z_dos.gif";
	String FIC_IMAGE_BACK      = "z_Background.jpg";
	String FIC_LISTE_IMAGES    = "Images.lst";
	String FIC_INI             = "EasyMemory.ini";
	String SON_OK_DEFAUT       = "OK.au";
	String SON_BAD_DEFAUT      = "Bad.au";
	String SON_END_DEFAUT      = "End.au";
	String PLANCHE_BUNDLE      = "ListePlanches";

	/**
	 * Image file extensions, lower case with the leading dot.
	 */
	String[] FIC_IMAGE_SUFFIXES  = {".jpg", ".gif"};
	String FIC_IMAGE_PREFIXE     = "z_";
	String FIC_LISTE_IMAGES_SEP  = "/"; // séparateur utilisé dans Images.lst
	String AIDE_URL_BASE         = "../../";
	String AIDE_URL_TARGET       = "_top";

	/////////////////////////////////////////////////////////////////////
	//***  Noms de différents paramètres du fichier de config  *************
	/////////////////////////////////////////////////////////////////////
	String PROP_AUTEUR             = "Auteur";
	String PROP_EMAIL              = "Email";
	String PROP_VERSION            = "Version";
	/**
	 * Also used as the keys under which EnvEM registers the default sounds in listeSons.
	 */
	String PROP_SON_OK       = "SonOK";
	String PROP_SON_BAD      = "SonBad";
	String PROP_SON_END      = "SonEnd";
	String PROP_WEBSITE            = "Website";

	/////////////////////////////////////////////////////////////////////
	//***  Numéros de joueur  **********************************************
	/////////////////////////////////////////////////////////////////////
	int PLAYER_NO        = 0; 
	/**
	 * Codes 0..5 are produced from the names NONE, HUMAN, PERFECT, ADVANCED, BEGINNER and
	 * FIRSTGAME by DefaultProperties.getPlayerType. PLAYER_NO marks an empty seat.
	 */
	int PLAYER_HUMAN     = 1;
	int PLAYER_EXPERT    = 2;
	int PLAYER_STANDARD  = 3;
	int PLAYER_BEGINNER  = 4;
	int PLAYER_RANDOM    = 5;

	/////////////////////////////////////////////////////////////////////
	//***  Mode d'apparition des cartes au démarrage  **********************
	/////////////////////////////////////////////////////////////////////
	int PREVIEW_NONE     = 0;
	/**
	 * Kept at zero or below so these codes stay distinct from the positive codes of the other
	 * groups. They are produced from the property values FAST and SLOW.
	 */
	int PREVIEW_SHORT    = -1;
	int PREVIEW_LONG     = -2;
	
	/////////////////////////////////////////////////////////////////////
	//***  Choix de type d'image de fond d'écran  **************************
	/////////////////////////////////////////////////////////////////////
	int BACK_NONE     = 0;
	/**
	 * Produced from the property value STANDARD, not DEFAULT.
	 */
	int BACK_DEFAULT  = 1;
	int BACK_SET      = 2;
	
	/////////////////////////////////////////////////////////////////////
	//***  Choix de vitesse de clignotement  *******************************
	/////////////////////////////////////////////////////////////////////
	int BLINK_NONE    = 0;
	/**
	 * Values 0..2 match the positions in BLINK_REPEAT and BLINK_TIME.
	 */
	int BLINK_FAST    = 1;
	int BLINK_SLOW    = 2;
}
