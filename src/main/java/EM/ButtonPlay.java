/*
 * A canvas drawn as a blue text button that starts a new game on its parent window when pressed,
 * and resizes itself each time its label changes.
 */
package EM;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

import outils.my.MyCanvas;

import zenviTo.Constantes;
import zenviTo.EnvEM;
import zenviTo.WEasyMemory;

public class ButtonPlay extends MyCanvas implements Constantes
{
	WEasyMemory parent;
	String label;
	Font font;

	public ButtonPlay(WEasyMemory parent, String label)
	{
		super();
		this.parent = parent;

		this.font = new Font("Serif", Font.BOLD, 24);

		setCursor(EnvEM.cursorHand);

		setLabel(label);
	}

	/**
	 * The size comes from the parent window's metrics for this font, plus BUTTON_MARGIN on each
	 * side. A label 80 pixels wide becomes 80 + 2×BUTTON_MARGIN wide.
	 */
	public void setLabel(String label)
	{
		this.label = label;

		// Recalculer la taille
		setSize(parent.getFontMetrics(font).stringWidth(this.label) + 2*BUTTON_MARGIN, font.getSize() + 2*BUTTON_MARGIN);
	}

	public void mousePressed(int x, int y)
	{
		this.parent.newGame();
	}

	public void paint(Graphics g)
	{
		g.setFont(font);
		g.setColor(Color.blue);
		// The baseline is placed at margin plus ascent, so the top of the text sits at the margin.
		g.drawString(this.label,BUTTON_MARGIN,BUTTON_MARGIN+g.getFontMetrics().getAscent());
	}
}
