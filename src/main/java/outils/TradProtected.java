/*
 * Same lookup as Trad but in the LabelsProtected bundle, taking a ready Locale such as
 * Trad.locale; before a successful init, or for a missing key, get returns "unknown".
 */
package outils;

import java.util.Locale;
import java.util.ResourceBundle;

abstract public class TradProtected {
	public static final String UNKNOWN="unknown";
	
	static ResourceBundle listTrad=null;
	
	public static void init(Locale aLocale) {
		try {listTrad=ResourceBundle.getBundle("LabelsProtected",aLocale); }
		catch (Exception e) { Msg.erreur("TradProtected.init",e);	}
	}
	
	public static String get(String aClé) {
		try { return (listTrad==null ? UNKNOWN : listTrad.getString(aClé)); }
		catch (Exception e) { Msg.erreur("TradProtected.get."+aClé,e); return UNKNOWN; }
	}
}
