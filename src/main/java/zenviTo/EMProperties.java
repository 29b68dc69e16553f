/*
 * Loads EasyMemory.ini from the given location into the inherited table, then serves each getter
 * from it with a fallback to a separate default table. Every getter tries the loaded value first,
 * logs through Msg on failure, and asks def.
 */
package zenviTo;

import java.io.InputStream;
import java.net.URL;

import outils.Msg;

///////////////////////////////////////////////////////
//*** Propriétés : combine lecture et valeur par défaut
///////////////////////////////////////////////////////
public class EMProperties extends DefaultProperties implements Constantes {
	
	public EMProperties(URL url)  {
		super();
		try {
			// The file name is appended to the URL path, so a folder URL ending in "/" gives
			// ".../EasyMemory.ini".
			URL urlIni = new URL(url, url.getFile() + FIC_INI);
			try (InputStream in = urlIni.openStream()) { load(in); }
			}
		catch (Exception e) {
			// After a failed load the table stays empty, so every lookup falls back to def.
			Msg.erreur("EMProperties.load", e);
			}
		}

	// Pour traiter les exceptions on utilise les valeurs par défaut
	DefaultProperties def = new DefaultProperties(true);

	public int getPlayerType(int num) {
		return super.getPlayerType(num);
		}

	public String getString(String tag) {
		String rep;
		try {
			rep = getProperty(tag);
			if (rep == null) rep = def.getProperty(tag);
			}
		catch (Exception e) {
			Msg.info(this, tag, e);
			rep = def.getProperty(tag);
			}
		return rep;
		}

	public int getInt(String tag) {
		int rep;
		try {
			rep = super.getInt(tag);
			}
		catch (Exception e) {
			Msg.info(this, tag, e);
			rep = def.getInt(tag);
			}
		return rep;
		}

	int getInt(String tag, String[] nomChaine, int[] entier) {
		int rep;
		try {
			rep = super.getInt(tag, nomChaine, entier);
			}
		catch (Exception e) {
			Msg.info(this, tag + "=<not found>", null);
			// If def lacks the tag too, its exception reaches the caller.
			rep = def.getInt(tag, nomChaine, entier);
			}
		return rep;
		}

}
