package EM;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Properties;
import java.util.StringTokenizer;

import outils.Msg;

import zenviTo.Constantes;
import zenviTo.EnvEM;

/**
 * Maps each image file name to its zoomed file name, or to an empty string when there is none.
 * Offline only, the disk folder is scanned when the list at the URL yields nothing.
 */
public class ListeImage extends Properties implements Constantes
{
	// ---------------------------------------------------------
	// Classe interne
	// Prendre les fichiers ayant un suffixe d'image
	// Rejeter leurs versions agrandies z_*.***
	class FiltreImage implements FilenameFilter
	{
		/**
		 * Suffixes are matched case-sensitively, and names starting with "z_" are rejected.
		 */
		public boolean accept(File rep, String nom)
		{
			boolean retour = false;
			// Le nom doit finir par l'un des suffixes
			for (int i=0; i<FIC_IMAGE_SUFFIXES.length; i++)
				retour = retour || nom.endsWith(FIC_IMAGE_SUFFIXES[i]) ;
			// et ne pas commencer par z_
			if (retour)
				if (nom.startsWith(FIC_IMAGE_PREFIXE)) retour = false;
			return(retour);
		}
	}

	// ---------------------------------------------------------
	public ListeImage(URL baseUrl, String colonneNom, String repDisque)
	{
		// charger toutes les propri\u00e9t\u00e9s d'un coup
		litTableauURL(baseUrl, colonneNom);

		// Online, an empty list stays empty; the disk is never scanned.
		if (this.size() == 0)
			{
			if (!EnvEM.modeOnline)
				{
				File rep;
				String list[];

				rep = new File(repDisque);
				list = rep.list(new FiltreImage() );

				// Pas d'erreur si rep ou liste vide
				if (list != null)
					{
					// Images found on disk have no zoomed file.
					for (int i=0;i<list.length;i++) put(list[i], "");
					}

				}

			}

	}


	// ---------------------------------------------------------
	// Chaque ligne : fichier image / fichier zoom [/ fichier zoom COL3]
	void litTableauURL(URL baseURL, String colonneNom)
	{
		StringTokenizer st;
		String ficLu;
		String ficOrig, ficZoom;

		// Closed however the read ends, an empty line included.
		try (BufferedReader reader = new BufferedReader(new InputStreamReader( baseURL.openStream() )))
			{
			
			while( (ficLu = reader.readLine()) != null )
				{
				// For example, "a.jpg/z_a.jpg/c.jpg" maps a.jpg to z_a.jpg, or to c.jpg for COL3.
				// A later line with the same first name replaces the earlier one. An empty line
				// throws in nextToken, which ends the read.
				st = new StringTokenizer(ficLu, FIC_LISTE_IMAGES_SEP);

				ficOrig = st.nextToken();

				ficZoom = "";
				if (st.hasMoreTokens()) ficZoom = st.nextToken();

				// Pour "COL3", prendre la troisi\u00e8me colonne si elle existe
				if ( (st.hasMoreTokens()) && (colonneNom.equals("COL3"))) ficZoom = st.nextToken();

				// Met l'image et l'image zoom\u00e9e
				put(ficOrig, ficZoom);

				}
			}
		catch (FileNotFoundException fnfe)
			{ Msg.info(this,"ListeImage.litTableauURL",fnfe); }
		catch (Exception e)
			{ Msg.erreur("ListeImage.litTableauURL", e); }
	}

}
