/*
 * Applet entry point. It either starts the game at once or shows a button that starts it, and it
 * never opens a second window while WEasyMemory.EMOuvert is set. Launching picks the base URL and
 * the online flag from the "mode" parameter, shows a wait window, then builds the game window on a
 * separate thread, which closes that wait window when it is done.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

import outils.Msg;
import outils.WinWait;

import zenviTo.Constantes;
import zenviTo.WEasyMemory;

public final class EasyMemory extends Applet implements Runnable, Constantes
{
	Button btnExecute;
	WEasyMemory jeu;

	boolean modeOnline = false;

	WinWait winWait;
    URL baseURL;

    public void init()
	{
		Msg.init(VERSION,DEV);

		String s;

		Msg.info(this,"Start",null);

		Msg.info(this,"CodeBase="+getCodeBase(),null);

		s = getParameter("Auto");
		// A missing parameter becomes empty, so only the exact text "True" skips the button.
		if (s == null) s = "";

		if (s.equals("True"))
			{
			if ( !WEasyMemory.EMOuvert )
				lancement();
			}
		else
			{
			btnExecute = new Button(TITRE);
			setLayout(new BorderLayout());
			add("Center", btnExecute);

			btnExecute.addActionListener( new ActionListener()
							{
							// Each click checks EMOuvert again, so clicks made while the game is
							// open do nothing.
							public void actionPerformed(ActionEvent ae)
								{
								// Il faut relancer EM !
								if ( !WEasyMemory.EMOuvert ) lancement();
								}
							} );
			}
	}

	void lancement()
	{
		String debutVente = "20021231";
		String aujourdhui;
		SimpleDateFormat sdf;
		String host;

        // Reset first, so a mode that matches no branch leaves the game with a null base URL.
        baseURL = null;

		sdf = new SimpleDateFormat("yyyyMMdd");
		// The yyyyMMdd text sorts in date order, so the plain string comparisons below act as date
		// comparisons.
		aujourdhui = sdf.format(new Date());

		if (getParameter("mode").equals("Forez"))
			{
			host = "site-one.example";
			modeOnline = true;
			try
				{ baseURL = new URL("http",host,"/EasyMemory/"+getParameter("delta")); }
			catch (Exception e)
				{ Msg.erreur("EasyMemory.init."+"Forez", e); }

			}

		if (getParameter("mode").equals("MM"))
			{
			host = "site-two.example";
			modeOnline = true;
			try
				{ baseURL = new URL("http",host,"/EasyMemory/"+getParameter("delta")); }
			catch (Exception e)
				{ Msg.erreur("EasyMemory.init."+"MM", e); }
			}

		if (getParameter("mode").equals("iFrance"))
			{
			host = "site-three.example";
			modeOnline = true;
			try
				{ baseURL = new URL("http",host,"/easymemory/EasyMemory/"+getParameter("delta")); }
			catch (Exception e)
				{ Msg.erreur("EasyMemory.init."+"iFrance", e); }
			}

		if (getParameter("mode").equals("Sexy-Forez"))
			{
			host = "site-four.example";
			modeOnline = true;
			try
				{ baseURL = new URL("http",host,"/EasyMemory/"+getParameter("delta")); }
			catch (Exception e)
				{ Msg.erreur("init."+host, e); }
			// Once today is after the cut-off, this mode gets no base URL, and an error is logged
			// with both dates.
			if (aujourdhui.compareTo(debutVente) > 0)
				{
				baseURL = null;
				Msg.erreur(host+":"+"closed on "+debutVente+"("+aujourdhui+")",null);
				}
			}

		if (getParameter("mode").equals("Sexy-iFrance"))
			{
			host = "site-five.example";
			modeOnline = true;
			try
				{ baseURL = new URL("http",host,"sexymemory/EasyMemory/"+getParameter("delta")); }
			catch (Exception e)
				{ Msg.erreur("init."+host, e); }
			if (aujourdhui.compareTo(debutVente) > 0)
				{
				baseURL = null;
				Msg.erreur(host+":"+"closed on "+debutVente+"("+aujourdhui+")",null);
				}
			}


		if (getParameter("mode").equals("OffLine"))
			{
			modeOnline = false;
			baseURL = getCodeBase();
			// Offline mode accepts only a code base on the file protocol. Any other protocol
			// clears baseURL.
			if (!baseURL.getProtocol().toLowerCase().equals("file"))
				{
				Msg.erreur("Lancement: error on offline mode:"+baseURL.getProtocol(), null);
				baseURL = null;
				}
			}

		// The wait cursor and window are set before the thread starts, because run() disposes the
		// window and restores the cursor once the game is built.
		this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		this.winWait = new WinWait(getParameter("MsgWait"));

		// Lancer le thread
		new Thread(this).start();
	}

	public void run()
	{
		// Runs off the applet thread, so init returns while the game loads. The base URL is passed
		// on even when it is null.
		jeu = new WEasyMemory(baseURL, getParameter("Lang"), modeOnline, getAppletContext());
		winWait.dispose();
		this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

	public String getAppletInfo()
	{
		return "Easy Memory v4.41 - Paul Martin";
	}

	public String[][] getParameterInfo()
	{
		// Each row gives the parameter name, its accepted values and a description.
		String [][] info = {
		// parametre, type, description
			{"Lang", "FR/NL/US/SP/GE", "Language used in the game"},
			{"Mode", "Offline/Forez/Sexy-Forez", "Mode : local ou sur un serveur http donne"},
			{"MsgWait", "String", "Waiting message for loading"},
			{"Auto", "False/True", "True permet de demarrer sans le bouton"},
			{"Delta", "chemin logique", "permet de modifier l'adresse par rapport \u00e0 l'URL en dur"},
		};
		return info;
	}

}
