package outils;

abstract
public class Msg {
	static boolean modeDebug;
	/**
	 * Used in every message until init() replaces it.
	 */
	static String version="1.0";
	
	//	Le mode debug est actif si aDebug n'est pas vide.
	public static void init(String aVersion,String aDebug) {
		// aDebug must not be null.
		modeDebug=!aDebug.equals("");
		version=aVersion;
	}
	
	public static boolean isDebug() {return modeDebug;}
	
	//	Signale une erreur dans la console, avec l'exception jointe.
	public static void erreur(String aMessage,Exception e) { System.out.println("Bug :"+version+"::"+aMessage+"="+e); }
	
	//	Affiche une information, si l'application tourne en mode debug.
	public static void info(Object aObjet,String aMethode,Exception e) {
		// aObjet must not be null when debug mode is on; t() accepts null.
		if (modeDebug) System.out.println("Info:"+version+"::"+aObjet.getClass()+"."+aMethode+"="+e);
	}
	
	//	Affiche un message, dans la console, si l'application tourne en mode debug.
	public static void t (Object aObjet,String aMessage) {
		if (modeDebug) System.out.println("dbug:"+version+"::"+(aObjet==null ? "" : aObjet.getClass().toString())+"::"+aMessage);
	}
}
