/*
 * Holds EasyMemory settings as strings and turns keyword values into the integer codes of
 * Constantes. The no-argument constructor starts empty so values can come from load, while the
 * boolean constructor fills a fixed default set. Each keyword getter passes two parallel arrays,
 * accepted upper-case words and their codes, to the three-argument getInt, which returns the code
 * at the matching index.
 */
package zenviTo;

import java.util.Properties;

///////////////////////////////////////////////////////
//*** Valeurs par défaut des propriétés **************
///////////////////////////////////////////////////////
class DefaultProperties extends Properties implements Constantes {
	
	static final String TAG_DIFF        = "Difficulty";
	static final String TAG_SIZE        = "DefaultSize";
	static final String TAG_PREVIEW     = "Preview";
	static final String TAG_BACK        = "Background";
	static final String TAG_BLINK       = "Blink";
	static final String TAG_SOUND_OK    = "SoundOK";
	static final String TAG_SOUND_BAD   = "SoundBad";
	static final String TAG_SOUND_END   = "SoundEnd";
	static final String TAG_SET         = "SetName";
	static final String TAG_PLAYER_TYPE = "PlayerType";
	public static final String TAG_PLAYER_NAME = "PlayerName";

	DefaultProperties() {
		super();
		}

	/**
	 * Defaults are difficulty 2, size 8, one human player in slot 1 and no player in slots 2 to 4.
	 */
	DefaultProperties(boolean chargementDefaut) {
		super();
		put(TAG_DIFF, "2");
		put(TAG_SIZE, "8");
		put(TAG_PREVIEW, "NONE");
		put(TAG_BACK, "SET");
		put(TAG_BLINK, "FAST");
		put(TAG_SOUND_OK, "TRUE");
		put(TAG_SOUND_BAD, "TRUE");
		put(TAG_SOUND_END, "TRUE");
		put(TAG_SET, "RANDOM");
		// Player keys are built by concatenation, so "PlayerType" + 1 gives "PlayerType1", the key
		// getPlayerType(1) reads.
		put(TAG_PLAYER_TYPE + 1, "HUMAN");
		put(TAG_PLAYER_TYPE + 2, "NONE");
		put(TAG_PLAYER_TYPE + 3, "NONE");
		put(TAG_PLAYER_TYPE + 4, "NONE");
		}

	int getPreview() {
		String[] value = {"NONE", "FAST", "SLOW"};
		int[] res = {Constantes.PREVIEW_NONE, Constantes.PREVIEW_SHORT, Constantes.PREVIEW_LONG};
		return getInt(TAG_PREVIEW, value, res);
		}

	int getPlayerType(int num) {
		// Words and codes pair by index, so "FIRSTGAME" maps to PLAYER_RANDOM (5) and "PERFECT" to
		// PLAYER_EXPERT (2).
		String[] value = {"NONE", "HUMAN", "PERFECT", "ADVANCED", "BEGINNER", "FIRSTGAME"};
		int[] res = {Constantes.PLAYER_NO, Constantes.PLAYER_HUMAN, Constantes.PLAYER_EXPERT, Constantes.PLAYER_STANDARD, Constantes.PLAYER_BEGINNER, Constantes.PLAYER_RANDOM};
		return getInt(TAG_PLAYER_TYPE + num, value, res);
		}

	int getBackground() {
		String[] value = {"NONE", "STANDARD", "SET"};
		int[] res = {Constantes.BACK_NONE, Constantes.BACK_DEFAULT, Constantes.BACK_SET};
		return getInt(TAG_BACK, value, res);
		}

	int getBlink() {
		String[] value = {"NONE", "FAST", "SLOW"};
		int[] res = {Constantes.BLINK_NONE, Constantes.BLINK_FAST, Constantes.BLINK_SLOW};
		return getInt(TAG_BLINK, value, res);
		}

	boolean getBoolean(String tag) {
		String[] value = {"TRUE", "FALSE"};
		// Any value other than TRUE or FALSE, in any case, makes getInt throw instead of returning
		// false.
		int[] res = {1, 0};
		if (getInt(tag, value, res) == 1) return true;
		return false;
		}

	int getInt(String tag) {
		// Integer.parseInt throws NumberFormatException for a missing key or a non-numeric value.
		return Integer.parseInt(getProperty(tag));
		}

	int getInt(String tag, String[] nomChaine, int[] codeChaine) {
		String valeur = getProperty(tag);
		// Upper-casing makes the match case-insensitive: "fast" becomes "FAST" and matches index
		// 1. A missing key leaves valeur null, so this line throws NullPointerException.
		valeur = valeur.toUpperCase();
		int t = 0;
		// Recherche du tag
		while ((t < nomChaine.length) && (!valeur.equals(nomChaine[t]))) t++;
		// Si la valeur a été trouvée
		if ((t < nomChaine.length) && (valeur.equals(nomChaine[t])))
			return codeChaine[t]; // On retourne sa valeur
		else throw new NullPointerException("<not found>");
		}

}
