/*
 * Looks up translated labels in the Labels resource bundle for the locale given to init; any
 * failure is logged and the label becomes "unknown".
 */
package outils;

import java.util.Locale;
import java.util.ResourceBundle;

abstract public class Trad {
	public static final String UNKNOWN="unknown";
	
	public static Locale locale;
	
	static ResourceBundle listTrad=null;
	
	/**
	 * The same code serves as language and country, so init("fr") asks for fr_FR.
	 */
	public static void init(String aLocale) {
		locale=new Locale(aLocale,aLocale);
		try {listTrad=ResourceBundle.getBundle("Labels",locale); }
		catch (Exception e) { Msg.erreur("Trad.init",e);	}
	}
	
	public static String get(String aClé) {
		try { return (listTrad==null ? UNKNOWN : listTrad.getString(aClé)); }
		catch (Exception e) { Msg.erreur("Trad.get."+aClé,e); return UNKNOWN; }
	}
}
