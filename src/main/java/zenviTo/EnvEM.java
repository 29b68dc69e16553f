package zenviTo;

import EM.Background;
import EM.ListeSon;

import java.applet.AppletContext;
import java.awt.Cursor;
import java.net.URL;

import outils.FramePlus;
import outils.Msg;

/**
 * Variables de l'application EasyMemory. Ces variables
 * sont visibles par toutes les classes liées aux threads appelés
 * par l'application EM.
 */

public abstract class EnvEM implements Constantes {

	public static int nbCarteId;          // Difficulté EasyMemory
	public static int previewMode;        // Mode défilement au démarrage
	public static int backgroundMode;     // Mode backgnd : aucun/défaut/planche
	public static int blinkMode;          // Vitesse de clignotement
	public static boolean sonOKActif;     // Sons EasyMemory
	public static boolean sonBadActif;
	public static boolean sonEndActif;
	public static ListeSon listeSons = new ListeSon(); // Sons EasyMemory
	public static boolean modeOnline;     // True si EasyMemory tourne en ligne
	public static Background background;  // Background principal
	public static EMProperties prop;      // Propriétés d'EasyMemory
	public static Cursor cursorWait = new Cursor(Cursor.WAIT_CURSOR); // Pointeur sablier
	public static Cursor cursorDefault = new Cursor(Cursor.DEFAULT_CURSOR); // Flèche normale
	public static Cursor cursorHand = new Cursor(Cursor.HAND_CURSOR); // Main = Aide
	public static FramePlus fenetre;

	/**
	 * Charge les paramètres par défaut d'EasyMemory
	 * @param url : Chemin des paramètres
	 */
	public static void chargeDefaut(URL url, AppletContext context) {
		// Must run before any getter below. Each call replaces the shared properties object.
		prop = new EMProperties(url);
		// The Difficulty property feeds nbCarteId.
		nbCarteId    = prop.getInt(DefaultProperties.TAG_DIFF);         // Nbre carte initial
		previewMode = prop.getPreview();
		backgroundMode = prop.getBackground();
		blinkMode = prop.getBlink();
		sonOKActif = prop.getBoolean(DefaultProperties.TAG_SOUND_OK);  // Effet sonores
		sonBadActif = prop.getBoolean(DefaultProperties.TAG_SOUND_BAD);
		sonEndActif = prop.getBoolean(DefaultProperties.TAG_SOUND_END);
		// Modification du répertoire contenant les sons si applet M$ 
		String dirDefaut;
		// modeOnline must be set before this call, because it decides which sound directory is
		// used together with the vendor check.
		String fournisseur = System.getProperty("java.vendor").toLowerCase();
		if ((fournisseur.indexOf("microsoft") != -1) && (modeOnline))
			dirDefaut = Constantes.REP_DEFAULT_APPLET; // Navigateur Microsoft-ActiveX
		else dirDefaut = Constantes.REP_DEFAULT; // Text-mode ou subJAVA/appletviewer
		// En stand-alone : sons par défaut sont ceux livrés avec EM
		listeSons.put(PROP_SON_OK, dirDefaut + SON_OK_DEFAUT, context, url);
		// Sound paths are relative to url, prefixed with the directory chosen above.
		listeSons.put(PROP_SON_BAD, dirDefaut + SON_BAD_DEFAUT, context, url);
		listeSons.put(PROP_SON_END, dirDefaut + SON_END_DEFAUT, context, url);
		try {
			// The background image always uses REP_DEFAULT, whatever sound directory was chosen.
			// On failure the error is only reported and background keeps its previous value.
			URL urlImage = new URL(url, url.getFile() + Constantes.REP_DEFAULT + FIC_IMAGE_BACK);
			background = new Background(urlImage, null, 0);
			}
		catch (Exception e) {
			Msg.erreur("EnvEM.chargeDefaut.url", e);
			}
		}

	} // class
