/*
 * Builds a table of card sets that maps each set's title to its identifier. Online, the entries
 * come from a localised resource bundle. Offline, each subdirectory of the set directory counts as
 * a set, and its title is read from a properties file found under the code base. The branch is
 * chosen once in the constructor from EnvEM.modeOnline.
 */
package EM;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Properties;
import java.util.ResourceBundle;

import outils.Msg;
import outils.Trad;

import zenviTo.Constantes;
import zenviTo.EnvEM;

public class ListePlanche extends Properties implements Constantes
{
	// Classe interne
	class FiltrePlanche implements FilenameFilter
	{
		public boolean accept(File rep, String nom)
		{
		// R\u00e9pertoire seulement
		return (new File(rep,nom)).isDirectory();
		}
	}

	public ListePlanche(URL baseURL, String repPlanches)
	{

		if (EnvEM.modeOnline)
			{
			// mode Online
			chargeOnline();
			}
		else
			{
			// mode OffLine
			chargeOffline(repPlanches, baseURL);
			}

	}

	// ---------------------------------------------------------
	// EM Server
	void chargeOnline()
	{
		ResourceBundle listePlanches;
		String noPlanche, nomPlanche;
		Enumeration e;

		// The bundle keys are set numbers and its values are titles, and they are stored reversed,
		// title to number. Two numbers that share a title keep only the one enumerated last.
		listePlanches = ResourceBundle.getBundle( PLANCHE_BUNDLE , Trad.locale );
		e = listePlanches.getKeys();

		while ( e.hasMoreElements() )
			{
			noPlanche = (String)e.nextElement();
			nomPlanche = listePlanches.getString(noPlanche);
			put(nomPlanche,noPlanche);
			}

	}

	// ---------------------------------------------------------
	// EM Offline
	void chargeOffline(String repPlanches, URL codeBase)
	{
		String []tabRep = null;
		Properties prop;
		File f;
		String nomPlanche;
		URL url;

		// chemin par rapport au repertoire de lancement

		f = new File(repPlanches);
		if (f == null)
			{
			Msg.erreur("ChargeOffLine: File:"+repPlanches, null);
			}
		else
			{
			tabRep = f.list( new FiltrePlanche() );
			}

		// If the directory cannot be listed, the default set directory alone is used. An existing
		// directory with no subdirectories still gives an empty table.
		if (tabRep == null)
			{
			Msg.erreur("ChargeOffLine: tabRep:"+f, null);
			tabRep = new String[1];
			tabRep[0] = REP_DEFAULT_SET;
			}

		for	(int i=0; i<tabRep.length; i++)
			{
			prop = new Properties();
			nomPlanche = "";
			try
				{
				// The directory is listed relative to the launch directory, but its description
				// file is read through the code base URL.
				url = new URL(codeBase,codeBase.getFile()+"/"+tabRep[i]+"/"+FIC_PLANCHE);
				try (InputStream in = url.openStream()) { prop.load(in); }
				// The property key is itself translated, so each language reads its own title
				// entry from the same file.
				nomPlanche = prop.getProperty(Trad.get("SYS_SetPropertyTitle") );
				}
			catch (IOException ioe)
				{
				Msg.info(this,"ListePlanche.chargeOffLine",ioe);
				}
			catch (Exception e)
				{
				Msg.erreur("ListePlanche.chargeOffLine",e);
				}
			if (nomPlanche == null) nomPlanche = "";
			// Si vide, prendre le nom du r\u00e9pertoire
			if (nomPlanche.equals("")) nomPlanche = tabRep[i];

			this.put(nomPlanche, tabRep[i]);
			}

	}
}
