/*
 * Shows a modal dialog that lists Java, operating system and separator system properties as label
 * and value pairs. The groups are three properties each and are split by a fixed vertical gap, and
 * every repaint writes them again from the top inset down.
 */
package EM;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;

import outils.BoiteModale;
import outils.Trad;

import zenviTo.Constantes;

public class BoiteSI extends BoiteModale implements Constantes
{
	static final int LARGEUR = 400;
	static final int MARGE_GAUCHE = 2;

	static final int COLONNE_2 = 120;
	static final int TAILLE_SAUT = 7;

	public BoiteSI(Frame fenetre)
	{
		super(fenetre, Trad.get("MenuHelpInfo"));

		this.setSize(LARGEUR,100);
		setVisible(true);
	}

	public void paint(Graphics g)
	{ 
		this.setMargesV(getInsets().top,getInsets().bottom);
		// The left margin is the window inset plus MARGE_GAUCHE pixels, so the labels do not touch
		// the frame border.
		this.setMargesH(getInsets().left+MARGE_GAUCHE,getInsets().right);

		g.setColor(Color.black);
		g.setFont(new Font("TimesRoman", Font.PLAIN, 14));

		ligneSuivante(g);

		// -------------------- GROUPE JAVA
		ecritGauche(g,"java.version :");
		// Each value is written with ecritA at the fixed offset COLONNE_2 of 120 pixels, so all
		// values line up in a second column whatever the label length.
		ecritA(g,System.getProperty("java.version"),COLONNE_2);
		ecritGauche(g,"java.vendor :");
		ecritA(g,System.getProperty("java.vendor"),COLONNE_2);
		ecritGauche(g,"java.class.version :");
		ecritA(g,System.getProperty("java.class.version"),COLONNE_2);


		// TAILLE_SAUT adds 7 pixels between groups, on top of the normal line spacing.
		espaceV(TAILLE_SAUT);

		// -------------------- GROUPE OS
		ecritGauche(g,"os.name :");
		ecritA(g,System.getProperty("os.name"),COLONNE_2);
		ecritGauche(g,"os.arch :");
		ecritA(g,System.getProperty("os.arch"),COLONNE_2);
		ecritGauche(g,"os.version :");
		ecritA(g,System.getProperty("os.version"),COLONNE_2);

		espaceV(TAILLE_SAUT);

		// -------------------- GROUPE SEPARATEUR
		ecritGauche(g,"file.separator :");
		ecritA(g,System.getProperty("file.separator"),COLONNE_2);
		ecritGauche(g,"path.separator :");
		ecritA(g,System.getProperty("path.separator"),COLONNE_2);
		ecritGauche(g,"line.separator :");
		ecritA(g,System.getProperty("line.separator"),COLONNE_2);

		ligneSuivante(g);

		// Called only after all three groups have been written.
		retaille();
	}
}
