package EM;

import java.applet.AppletContext;
import java.applet.AudioClip;
import java.net.URL;
import java.util.Hashtable;

import outils.Msg;

import zenviTo.Constantes;
import zenviTo.EnvEM;

/**
 * A board's own sounds by name. play() falls back to the shared EnvEM.listeSons.
 */
public class ListeSon extends Hashtable implements Constantes
{
	public void put(String nomSon, String fichier, AppletContext navig, URL baseURL)
	{
	AudioClip son =null;

		// "/" means no sound file. A clip that fails to load is not stored, so the shared sound is
		// used instead.
		if ( !fichier.equals("/")) 
			{
			try
				{ son = navig.getAudioClip(new URL(baseURL,baseURL.getFile()+fichier)); }
			catch (Exception e)
				{ Msg.erreur("ListeSon.put", e); }

			if (son != null)
				// Mettre dans this
				super.put(nomSon, son);
			}
	}


	public void play(String nomSon)
	{
		AudioClip son = (AudioClip) get(nomSon);

		// Par d\u00e9faut, on prend le son personnel
		// s'il est vide (la planche peut ne pas avoir de fichier son),
		// on joue avec les sons g\u00e9n\u00e9raux
		if (son == null)
			son = (AudioClip) EnvEM.listeSons.get(nomSon);

		if (son != null)
			{
			// Ne lancer le son que s'il est activ\u00e9 (menu)
			if ( (nomSon.equals(PROP_SON_OK) && EnvEM.sonOKActif) ||
				 (nomSon.equals(PROP_SON_BAD) && EnvEM.sonBadActif) ||
				 (nomSon.equals(PROP_SON_END) && EnvEM.sonEndActif ) )
				son.play();

			}
	}

}
