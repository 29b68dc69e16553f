/*
 * A card on the board draws either the shared back image or its own face, centred, and passes
 * mouse events to its Game. affiche sets what is shown, stops any blink still running and may
 * start a new thread on run(). That thread switches between blank and face as BLINK_REPEAT and
 * BLINK_TIME give for EnvEM.blinkMode. While it runs, isDisplayed reports the card as shown, so
 * Game.clickCarte will not turn it again.
 */
package game;

import EM.Planche;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;

import outils.my.MyCanvas;

import zenviTo.Constantes;
import zenviTo.EnvEM;

public class Carte
extends MyCanvas
implements Runnable, Constantes {

	// image de la carte
	Image		img;
	Image		imgDos;
	String	nom;
	String	label;
	Game		game;

	public Carte(String fileName, String label, MediaTracker loader, Planche planche, Game game) {
		super();
		this.game = game;
		this.nom = fileName;
		this.label = label;
		setCursor(EnvEM.cursorHand);
		this.imgDos = planche.iDos;
		// Every card takes the size of the back image, so a face of another size is centred inside
		// that box by paint.
		this.setSize(imgDos.getWidth(EnvEM.fenetre), imgDos.getHeight(EnvEM.fenetre));
		this.img = planche.litImage(fileName, loader);
	}

	int			carteAffichee	= 0;
	boolean	blink					= false;
	Thread	blinkThread;

	// VALEURS PARAMETRES
	final static int STATE_BACK = 0;
	final static int STATE_DISPLAY = 1;
	final static int STATE_NONE = 2;

	//////////////////////////////////////////////////////////////////////
	public boolean isDisplayed() {
		// While blinking, carteAffichee is briefly STATE_NONE, so the blink flag keeps the card
		// counted as shown.
		return (carteAffichee == STATE_DISPLAY || blink);
	}

	//////////////////////////////////////////////////////////////////////
	/** jouer la carte */
	public void play() {
		this.game.play(this);
	}

	//////////////////////////////////////////////////////////////////////
	public void run() {
		try {
			blink = true;
			// Each round waits half the blink time, hides the face, waits a full blink time and
			// shows it again, so the card ends face up.
			for (int i = 0; i < BLINK_REPEAT[EnvEM.blinkMode]; i++) {
				Thread.currentThread().sleep(BLINK_TIME[EnvEM.blinkMode] / 2);
				carteAffichee = STATE_NONE;
				repaint();
				Thread.currentThread().sleep(BLINK_TIME[EnvEM.blinkMode]);
				carteAffichee = STATE_DISPLAY;
				repaint();
			}
		}
		catch (InterruptedException ex) {
		}
		// Once the flag is cleared, isDisplayed again depends only on carteAffichee.
		blink = false;
		repaint();
	}

	//////////////////////////////////////////////////////////////////////
	/** Redéfinition de la fonction paint */
	public void paint(Graphics g) {
		// STATE_NONE matches no case, so nothing is drawn and the card appears blank.
		switch (carteAffichee) {
			case STATE_BACK :
				if (imgDos != null) {
					g.drawImage(this.imgDos, 0, 0, EnvEM.fenetre);
				}
				break;
			case STATE_DISPLAY :
				if (img != null) {
					g.drawImage(
						this.img,
						(this.getSize().width - img.getWidth(EnvEM.fenetre)) / 2,
						(this.getSize().height - img.getHeight(EnvEM.fenetre)) / 2,
						EnvEM.fenetre);
				}
				break;
		}
	}

	//////////////////////////////////////////////////////////////////////
	public void mouseMove(int x, int y) {
		game.setDebugMsg(this);
		super.mouseMove(x, y);
	}

	//////////////////////////////////////////////////////////////////////
	public void mousePressed(int x, int y) {
		// The click position is ignored, and Game decides whether the card may be turned.
		game.clickCarte(this);
	}

	///////////////////////////////////////////////////////////////////////
	/** Fonction qui affiche l'image */
	void affiche(int premierPlan, boolean clignote) {
		// An earlier blink is stopped first so that it cannot overwrite the state set just below.
		if (blinkThread != null && blinkThread.isAlive()) {
			blinkThread.stop();
		}
		blink = false;

		this.carteAffichee = premierPlan;

		// Only face-down cards show the hand cursor, marking them as cards that can be picked.
		this.setCursor(premierPlan == STATE_BACK ? EnvEM.cursorHand : EnvEM.cursorDefault);
		repaint();

		// BLINK_NONE turns blinking off; other values index BLINK_REPEAT and BLINK_TIME.
		if (clignote && EnvEM.blinkMode != BLINK_NONE) {
			blinkThread = new Thread(this);
			blinkThread.start();
		}
	}
}
