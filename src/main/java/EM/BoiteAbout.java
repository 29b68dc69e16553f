package EM;

import java.applet.AppletContext;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;

import outils.BoiteModale;
import outils.Trad;
import outils.TradProtected;

import zenviTo.Constantes;
import zenviTo.EnvEM;

public class BoiteAbout extends BoiteModale implements Constantes
{
	static final int MARGE_COPYRIGHT = 5;

	static final int LARGEUR = 500;

	public BoiteAbout(Frame fenetre, AppletContext navig)
	{
		super(fenetre, Trad.get("MenuHelpAbout"), navig);

		this.setSize(LARGEUR,200);
		setVisible(true);
	}

/**
 * Built in the field initialiser, which runs after the super constructor and before the size is
 * set and the dialog shown, so it exists before the first paint. createLight returns null when the
 * shared image failed to load.
 */
Background background = EnvEM.background.createLight(this,BACK_LIGHT);

	public void paint(Graphics g)
	{ 
		// Pas de fond si l'image de fond est absente
		if (background != null)
			background.draw(this,g);

		this.setMargesV(getInsets().top,getInsets().bottom);

		g.setFont(new Font("TimesRoman", Font.BOLD, 20));
		g.setColor(Color.red.darker());
		ligneSuivante(g);
		ecritCentre(g,TITRE);
		g.setColor(Color.red.darker());
		g.setFont(new Font("TimesRoman", Font.PLAIN, 14));
		ecritCentre(g,VERSION);

		g.setColor(Color.blue);
		g.setFont(new Font("TimesRoman", Font.BOLD, 14));
		ligneSuivante(g);
		ecritCentre(g,"Paul Martin");

		g.setColor(Color.black);
		g.setFont(new Font("Courier", Font.PLAIN, 12));
		ligneSuivante(g);
		ecritCentre(g,"paul.martin@mail.example");


		g.setFont(new Font("Courier", Font.PLAIN, 12));
		ajouteURL(g, TradProtected.get("ZSYS_SiteURL"));

		this.setMargesH(MARGE_COPYRIGHT,MARGE_COPYRIGHT);
		g.setColor(Color.black);
		g.setFont(new Font("TimesRoman", Font.PLAIN, 10));
		ligneSuivante(g);
		ecritCentre(g,TradProtected.get("ZSYS_CopyrightLine1"));		
		ecritCentre(g,TradProtected.get("ZSYS_CopyrightLine2"));		
		ecritCentre(g,TradProtected.get("ZSYS_CopyrightLine3"));		

		ligneSuivante(g);

		// Called only after every line has been written.
		retaille();
	}
}
