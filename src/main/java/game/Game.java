package game;

import EM.Planche;

import java.awt.MediaTracker;
import java.util.Enumeration;
import java.util.Random;

import outils.Msg;
import outils.Trad;
import outils.my.MyContainerGrid;

import zenviTo.Constantes;
import zenviTo.EnvEM;
import zenviTo.WEasyMemory;

import player.PlayerList;

/** Classe qui gère le déroulement du Jeu, notamment le chargement
 * des images
 */
public class Game
extends MyContainerGrid
implements Constantes, Runnable {
	// Serie de carte
	Carte[] tabCarte;

	// nb de séries découvertes ...
	int nbSerieDecouverte;

	// jeu en cours ?
	boolean enCours;
	boolean modeBulle;

	// propriétaires
	History history;
	Serie serie;
	Serie prevSerie;
	PlayerList joueurs;
	Planche planche;
	HistoryDebug debug;

	WEasyMemory parent;
	//////////////////////////////////////////////////////////////////////
	/** CONSTRUCTEUR */
	public Game(
		int nbCartePerLigne,
		int nbLigne,
		Planche planche,
		PlayerList joueurs,
		WEasyMemory parent) {

		// The table holds nbCartePerLigne * nbLigne cards, e.g. 6 * 4 = 24.
		super(nbLigne, nbCartePerLigne, GAME_MARGINH, GAME_MARGINV);
		this.tabCarte = new Carte[nbCartePerLigne * nbLigne];
		this.joueurs = joueurs;
		this.planche = planche;
		this.parent = parent;
		// Help bubbles are on only when the property equals "O".
		this.modeBulle = (planche.getProp(Trad.get("SYS_SetPropertyHelp")).equals("O"));

		parent.setMsg(Trad.get("_MsgLoad"));
		parent.setCursor(EnvEM.cursorWait);

		// Chargement des images
		Thread t = new Thread(new LoadPictures());
		t.start();
		// on attend le chargement des images
		try {
			// The constructor blocks until every card is built, its images are loaded and it is
			// added, so a new Game is complete.
			t.join();
		}
		catch (Exception ex) {
		}

		parent.setMsg("");
		parent.setCursor(EnvEM.cursorDefault);
	}

	//////////////////////////////////////////////////////////////////////
	class LoadPictures implements Runnable {
		public void run() {
			// Liste des fichiers ayant des images
			String status = "";
			// Image order follows the Hashtable enumeration; the random picks below index into
			// this array.
			String[] imgFile = new String[planche.listeImages.size()];
			Enumeration e = planche.listeImages.keys();
			for (int i = 0; e.hasMoreElements(); i++) {
				imgFile[i] = e.nextElement().toString();
			}

			// surveille le chargement des images
			MediaTracker loader = new MediaTracker(EnvEM.fenetre);

			// choix des series
			Random random = new Random(System.currentTimeMillis());
			boolean[] useUsed = new boolean[planche.listeImages.size()];
			for (int i = 0; i < planche.listeImages.size(); i++)
				useUsed[i] = false;
			// One distinct image per series: 24 cards with nbCarteId 2 give 12 series. With fewer
			// images than series, the probe comes back to its start and an image is reused. With
			// no images, the modulo throws ArithmeticException.
			int[] useInTab = new int[tabCarte.length / EnvEM.nbCarteId];
			for (int i = 0; i < useInTab.length; i++) {
				// Random start, then linear probe to the next unused image, wrapping at the end.
				int t = Math.abs(random.nextInt()) % planche.listeImages.size();
				int savet = -1;
				while (useUsed[t] && t != savet) {

					// On recherche la prochaine libre !
					if (savet == -1)
						savet = t;
					t++;
					t %= planche.listeImages.size();
				}
				useInTab[i] = t;
				useUsed[t] = true;
			}

			// Each chosen image is placed nbCarteId times in random free slots, using the same
			// wrapping probe.
			for (int nbCpy = 0; nbCpy < EnvEM.nbCarteId; nbCpy++) {
				for (int i = 0; i < useInTab.length; i++) {
					int t = Math.abs(random.nextInt()) % tabCarte.length;
					int savet = -1;
					while (tabCarte[t] != null && t != savet) {

						// On recherche la prochaine libre !
						if (savet == -1)
							savet = t;
						t++;
						t %= tabCarte.length;
					}
					// chargement de l'image
					tabCarte[t] =
						new Carte(
							imgFile[useInTab[i]],
							planche.listeImages.getProperty(imgFile[useInTab[i]]),
							loader,
							planche,
							Game.this);
				}
			}

			try {
				// Waits until the images tracked by loader under ID 0 have loaded.
				loader.waitForID(0);
			}
			catch (InterruptedException ex) {
				Msg.erreur("Cartes.chargeImage", ex);
			}

			// status is never reassigned, so the cards are always added.
			if (status == "") {
				// affiche toutes les cartes
				for (int i = 0; i < tabCarte.length; i++) {
					add(tabCarte[i]);
				}
			}
		}
	}

	//////////////////////////////////////////////////////////////////////
	/** Permet de recommencer le jeu */
	public void go() {
		// The round runs on its own thread so the preview sleep does not block the caller.
		planche.isUsed = true;
		Thread t = new Thread(this);
		t.start();
	}

	//////////////////////////////////////////////////////////////////////
	/** Permet de stopper le jeu */
	public void stop() {
		// Once stopped, a face-up card gets the hand cursor only in bubble mode, where clicking it
		// shows its label.
		this.enCours = false;
		for (int i = 0; i < tabCarte.length; i++) {
			if (tabCarte[i].isDisplayed() && modeBulle) {
				tabCarte[i].setCursor(EnvEM.cursorHand);
			}
			else {
				tabCarte[i].setCursor(EnvEM.cursorDefault);
			}
		}
	}

	//////////////////////////////////////////////////////////////////////
	public void run() {
		// création de la série
		this.serie = new Serie();
		// An empty series, so the first retourneCarte can call prevSerie.cache() without a null
		// check; cache does nothing on it.
		this.prevSerie = this.serie;

		// Mise à 0 du nombre de séries découvertes
		this.nbSerieDecouverte = 0;

		// remise a zeros des scores...
		joueurs.RAZScore();

		history = new History(tabCarte);

		try {
			// Avec Aide ??
			if (EnvEM.previewMode != PREVIEW_NONE) {
				// affiche toute les cartes
				for (int i = 0; i < tabCarte.length; i++)
					tabCarte[i].carteAffichee = Carte.STATE_DISPLAY;

				// Affiche un truc pour refraichir la vue !!
				EnvEM.fenetre.setSize(
					EnvEM.fenetre.getSize().width + 1,
					EnvEM.fenetre.getSize().height);

				// temps d'attente proportionel au nombre de carte
				// intervalle de 0,8s à 8s
				int tps = 1000 * tabCarte.length / 5;
				// Base time is 200 ms per card, so 24 cards give 4800 ms, clamped to 800..8000.
				// PREVIEW_LONG triples it and clamps to 2000..15000, so 24 cards give 14400 ms.
				if (EnvEM.previewMode == PREVIEW_LONG)
					tps = Math.max(Math.min(tps * 3, 15000), 2000);
				else
					tps = Math.max(Math.min(tps, 8000), 800);
				Thread.currentThread().sleep(tps);

				// On les retourne !
				for (int i = 0; i < tabCarte.length; i++)
					tabCarte[i].carteAffichee = Carte.STATE_BACK;

				// et on les affiche !!!
				EnvEM.fenetre.setSize(
					EnvEM.fenetre.getSize().width - 1,
					EnvEM.fenetre.getSize().height);

			}

			// permet de cliquer sur les cartes
			for (int i = 0; i < tabCarte.length; i++) {
				// Cards become clickable only after the preview has turned them back over.
				tabCarte[i].setCursor(EnvEM.cursorHand);
			}
			EnvEM.fenetre.setMsg(" ");

			// le jeu !!!!!
			enCours = true;
			// enCours must be true before the first player moves, or play() and clickCarte()
			// ignore the moves.
			joueurs.firstPlayer(history, serie);
		}
		catch (InterruptedException ex) {
			Msg.erreur("Game.run", ex);
		}
	}

	//////////////////////////////////////////////////////////////////////
	/** Jeu en cours ? */
	void clickCarte(Carte carte) {
		// Clicks count only during a game, on the human's turn, and on face-down cards.
		if (enCours) {
			// Est-ce une carte non jouée ?
			// Est-que le Joueur joue ou fait une pause
			if (!carte.isDisplayed() && joueurs.isHuman()) {
				retourneCarte(carte);
			}
		}
		else {
			if (modeBulle) {
				parent.setMsg(carte.label);
			}
		}
	}

	//////////////////////////////////////////////////////////////////////
	/** L'autre joueur ... */
	void play(Carte carte) {
		// Est-ce que le jeu est en cour ?
		if (enCours) {
			// Used by non-human players, so there is no isHuman or isDisplayed check.
			retourneCarte(carte);
		}
	}

	//////////////////////////////////////////////////////////////////////
	/** retourne une carte */
	void retourneCarte(Carte carte) {

		// Disparition des séries trouvées lors du coup précédent
		prevSerie.cache();

		// Retourne la carte choisie
		carte.affiche(Carte.STATE_DISPLAY, true);
		// ajoute la carte a la serie
		serie.add(carte);
		history.addMove(carte);

		// Série complète ?
		if (serie.isComplete()) {
			// The completed series stays face up until the next card is turned. Its cache() then
			// flips it back if mixed, or fixes it face up if matched.
			prevSerie = serie;
			// permet de tourner les cartes du coup suivant
			// réinitialise la série
			serie = new Serie();

			// le joueur a-t-il trouvé une serie ?
			joueurs.incEssai();
			if (prevSerie.isGood()) {
				// son ok
				planche.listeSons.play(PROP_SON_OK);
				// on averti les joueurs !!
				joueurs.incSerie();
				// on elimine les cartes de la serie de l'historique
				history.serieComplete(prevSerie.nomDecouvert);

				// Une série de plus a été trouvée
				nbSerieDecouverte++;
				// The game ends when found series * nbCarteId reaches the card count, e.g. 12 * 2
				// = 24.
				if (nbSerieDecouverte * EnvEM.nbCarteId == tabCarte.length) {
					// Fin du jeu car toutes les séries ont été découvertes
					prevSerie.cache();
					// No further turn will call cache(), so the last pair is settled here; this
					// also stops its blink.
					finPartie();
				}
				else {
					// stop() may have cleared enCours during this move.
					if (enCours)
						joueurs.jouer(history, serie);
				}
			}
			else {
				// son bad!
				planche.listeSons.play(PROP_SON_BAD);
				// A miss passes the turn; a found series or an unfinished series lets the same
				// player continue.
				if (enCours)
					joueurs.suivant(history, serie);
			}
		}
		else {
			// Un joueur doit rejouer
			if (enCours)
				joueurs.jouer(history, serie);
		}
	}

	///////////////////////////////////////////////////////////////////////
	/** Permet d'afficher la fin de la partie */
	public void finPartie() {
		enCours = false;
		planche.listeSons.play(PROP_SON_END);
		joueurs.fin(
			planche.iDos.getWidth(EnvEM.fenetre) * planche.iDos.getHeight(EnvEM.fenetre));
		if (modeBulle) {
			EnvEM.fenetre.setMsg(Trad.get("GameHelp"));
		}
		parent.runGame(false);
	}

	void setDebugMsg(Carte carte) {
		if (debug != null)
			debug.setMsg(carte);
	}

	/**
	 * history is created in run(), so calling this earlier gives HistoryDebug a null history.
	 */
	void debugDisplay() {
		if (Msg.isDebug()) {
			debug = new HistoryDebug(history);
		}
	}
}
