/*
 * Plays games in the game window through the Hote helper and checks turns, scores, sounds,
 * computer players, blinking, the preview and card names. joue picks a board, starts a game and
 * waits until cards can be played. series groups the game's cards by name so a test can choose
 * matching or missing pairs. Cards are turned by calling mousePressed on them directly. Every
 * window is closed after each test.
 */
package game;

import static org.junit.Assert.*;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Label;
import java.awt.Menu;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.PaintEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.junit.After;
import org.junit.Test;

import zenviTo.EnvEM;
import zenviTo.Hote;
import zenviTo.WEasyMemory;

/** A game played in the window: jobs 7, 8, 12, 15, 16, 24, and the series and turn rules. */
public class PartieTest {
	@After public void ferme() throws Exception { Hote.fermeTout(); }

	/** Starts a game on a board with the Play button, and waits until cards can be played. */
	static Game joue(WEasyMemory w, String planche) throws Exception {
		Hote.choisit(w, "Options", "Planche", planche);
		// When the window shows no Play button, the Jeu menu's new-game item starts the game
		// instead.
		if (Hote.boutonJouer(w) != null) Hote.boutonJouer(w).mousePressed(0, 0);
		else Hote.choisit(w, "Jeu", "Nouvelle partie");
		Game g = Hote.game(w);
		// enCours turns true only once cards can be played, which with a preview is after it ends.
		Hote.attend(() -> g.enCours, 20000);
		return g;
	}

	static List<List<Carte>> series(Game g) {
		// A TreeMap keyed by card name keeps the series in name order, so an index names the same
		// series on every call.
		Map<String, List<Carte>> parNom = new TreeMap<>();
		for (Carte c : g.tabCarte) parNom.computeIfAbsent(c.nom, n -> new ArrayList<>()).add(c);
		return new ArrayList<>(parNom.values());
	}

	static Object joueur(Game g) { return g.joueurs.courant(); }

	static String statut(WEasyMemory w) {
		// The window's first Label is its status line, where card bubbles are written.
		for (Component c : w.getComponents()) if (c instanceof Label) return ((Label) c).getText();
		return null;
	}

	@Test public void unJoueurHumainJoueLaPartieJusquALaFin() throws Exception {
		WEasyMemory w = Hote.demarre();
		Game g = joue(w, "Fruits");
		// Fruits at its default 4 x 2 size gives 8 cards, four series of two.
		assertEquals(8, g.tabCarte.length);
		List<List<Carte>> series = series(g);
		assertEquals(4, series.size());
		for (List<Carte> s : series) assertEquals(2, s.size());
		assertFalse(Hote.item(w, "Options").isEnabled());

		// Two cards of different series make a miss, scored 0 series in 1 try.
		Carte a = series.get(0).get(0), b = series.get(1).get(0);
		a.mousePressed(0, 0);
		b.mousePressed(0, 0);
		assertTrue(a.isDisplayed() && b.isDisplayed());
		assertEquals("0 / 1", Hote.champ(joueur(g), "txtRes"));
		series.get(2).get(0).mousePressed(0, 0);
		// the next card turned hides the missed series again
		assertFalse(a.isDisplayed() || b.isDisplayed());
		// Series 2 already shows its first card, so only its second card is pressed; the others
		// take both cards. That ends at 4 series in 5 tries, one miss plus four finds.
		for (int i : new int[] {2, 0, 1, 3}) {
			series.get(i).get(i == 2 ? 1 : 0).mousePressed(0, 0);
			if (i != 2) series.get(i).get(1).mousePressed(0, 0);
		}
		assertFalse(g.enCours);
		for (Carte c : g.tabCarte) assertEquals(Carte.STATE_DISPLAY, c.carteAffichee);
		assertTrue(((String) Hote.champ(joueur(g), "txtRes")).matches("4 / 5 = [1-9][0-9]*"));
		assertEquals(true, Hote.champ(joueur(g), "current"));
		// One miss sound, four found sounds and the end sound, in that order.
		assertEquals(List.of("Bad.au", "OK.au", "OK.au", "OK.au", "OK.au", "End.au"), Hote.dernier.sons);
		assertTrue(Hote.item(w, "Options").isEnabled());
	}

	@Test public void uneNouvellePartieRepeintToutLaFenetre() throws Exception {
		WEasyMemory w = Hote.demarre();
		joue(w, "Fruits");
		Hote.choisit(w, "Jeu", "Arr\u00eater la partie");
		// the sizes that the X server still has to report for the new window come in first
		Robot robot = new Robot();
		robot.waitForIdle();
		// a game of the same size leaves the frame's size as it was: only a repaint shows its cards
		List<Rectangle> repeints = Collections.synchronizedList(new ArrayList<>());
		// Records the update area of each paint event on this window, as the event thread delivers
		// them.
		AWTEventListener ecoute = e -> { if (e.getSource() == w && e.getID() == PaintEvent.UPDATE) repeints.add(((PaintEvent) e).getUpdateRect()); };
		Toolkit.getDefaultToolkit().addAWTEventListener(ecoute, AWTEvent.PAINT_EVENT_MASK);
		try {
			// the menu's action runs on the event thread, which then handles the paint requested
			EventQueue.invokeAndWait(() -> Hote.choisit(w, "Jeu", "Nouvelle partie"));
			robot.waitForIdle();
		}
		finally { Toolkit.getDefaultToolkit().removeAWTEventListener(ecoute); }
		// One of the updates must cover the whole window, from its origin to its size.
		assertTrue(repeints.toString(), repeints.contains(new Rectangle(w.getSize())));
	}

	@Test public void unRatePasseLaMain() throws Exception {
		// A copy of the data whose ini adds a second human seat.
		WEasyMemory w = Hote.demarreSur(Hote.copieData("PlayerType2=HUMAN\nPlayerName2=Bob"));
		Game g = joue(w, "Fruits");
		List<List<Carte>> series = series(g);
		Object premier = joueur(g);
		series.get(0).get(0).mousePressed(0, 0);
		series.get(0).get(1).mousePressed(0, 0);
		assertSame("a series found keeps the hand", premier, joueur(g));
		series.get(1).get(0).mousePressed(0, 0);
		series.get(2).get(0).mousePressed(0, 0);
		assertNotSame("a miss passes the hand", premier, joueur(g));
	}

	@Test public void uneSerieMelangeeLeResteJusquAuBout() throws Exception {
		WEasyMemory w = Hote.demarreSur(Hote.copieData("Difficulty=3"));
		Game g = joue(w, "Fruits");
		List<List<Carte>> series = series(g);
		// A Serie built by hand: two cards of series 0 around one of series 1 fill its three
		// places but do not match.
		Serie s = new Serie();
		s.add(series.get(0).get(0));
		s.add(series.get(1).get(0));
		s.add(series.get(0).get(1));
		assertTrue(s.isComplete());
		assertFalse(s.isGood());
		Serie bonne = new Serie();
		for (Carte c : series.get(2)) bonne.add(c);
		assertTrue(bonne.isGood());
	}

	@Test public void arreterLaPartieRendLesMenusEtBloqueLesCartes() throws Exception {
		WEasyMemory w = Hote.demarre();
		Game g = joue(w, "Fruits");
		Hote.choisit(w, "Jeu", "Arr\u00eater la partie");
		assertFalse(g.enCours);
		assertTrue(Hote.item(w, "Options").isEnabled());
		assertFalse(Hote.item(w, "Jeu", "Arr\u00eater la partie").isEnabled());
		g.tabCarte[0].mousePressed(0, 0);
		assertFalse(g.tabCarte[0].isDisplayed());
	}

	@Test public void lesQuatreNiveauxDOrdinateurJouentSeuls() throws Exception {
		// One seat for each computer level and no human, on the largest Félins size, so the game
		// plays itself.
		WEasyMemory w = Hote.demarreSur(Hote.copieData("PlayerType1=PERFECT\nPlayerType2=ADVANCED\nPlayerType3=BEGINNER\nPlayerType4=FIRSTGAME"));
		Hote.choisit(w, "Options", "Planche", "F\u00e9lins");
		Menu tailles = (Menu) Hote.item(w, "Options", "Taille");
		// The last size item is the largest.
		Hote.choisit(w, "Options", "Taille", tailles.getItem(tailles.getItemCount() - 1).getLabel());
		Game g = joue(w, "F\u00e9lins");
		Object[] sieges = (Object[]) Hote.champ(g.joueurs, "joueur");
		Hote.attend(() -> {
			// The wait ends once each seat's nbEssai is above zero.
			for (Object j : sieges) if ((int) Hote.champ0(j, "nbEssai") == 0) return false;
			return true;
		}, 60000);
		Hote.choisit(w, "Jeu", "Arr\u00eater la partie");
		assertTrue(g.history.numCoup >= 8);
	}

	@Test public void lExpertRetourneLaSerieDontIlAVuLesCartes() throws Exception {
		WEasyMemory w = Hote.demarreSur(Hote.copieData("PlayerType2=PERFECT"));
		Hote.choisit(w, "Options", "Planche", "Fruits");
		Hote.choisit(w, "Options", "Taille", "4 x 3");
		Game g = joue(w, "Fruits");
		Map<Carte, Carte> paire = new HashMap<>();
		// Links each card to the other card of its series; Fruits at 4 x 3 gives six pairs.
		for (List<Carte> s : series(g)) { paire.put(s.get(0), s.get(1)); paire.put(s.get(1), s.get(0)); }
		while (true) {
			// The human plays only when it has the turn and no card is turned.
			Hote.attend(() -> g.joueurs.isHuman() && g.serie.isEmpty(), 20000);
			// a card in play that has been seen, whose partner the human now shows before a miss
			Carte vue = null;
			for (Carte c : g.tabCarte)
				if (g.history.listeCartes.containsKey(c) && g.history.listeCartes.get(c) > 0 && paire.get(c).carteAffichee == Carte.STATE_BACK) vue = c;
			Carte premiere = vue != null ? paire.get(vue) : null;
			// When there is no such card, the first card turned is any face-down card still in
			// play.
			for (Carte c : g.tabCarte) if (premiere == null && g.history.listeCartes.containsKey(c) && !c.isDisplayed()) premiere = c;
			premiere.mousePressed(0, 0);
			for (Carte c : g.tabCarte)
				if (g.history.listeCartes.containsKey(c) && !c.isDisplayed() && c != paire.get(premiere)) { c.mousePressed(0, 0); break; }
			if (vue == null) continue;
			Carte serie = vue;
			// The wait ends when the human has the turn again or that series has left play.
			Hote.attend(() -> g.joueurs.isHuman() || !g.history.listeCartes.containsKey(serie), 10000);
			assertFalse("the expert turns the series whose cards it has seen", g.history.listeCartes.containsKey(serie));
			return;
		}
	}

	@Test public void leClignotementSuitLeMenu() throws Exception {
		WEasyMemory w = Hote.demarre();
		Hote.choisit(w, "Options", "Clignotement", "Aucun");
		Game g = joue(w, "Fruits");
		g.tabCarte[0].mousePressed(0, 0);
		// With blinking off, turning a card starts no blink thread.
		assertNull(g.tabCarte[0].blinkThread);
		Hote.choisit(w, "Jeu", "Arr\u00eater la partie");
		Hote.choisit(w, "Options", "Clignotement", "Lent");
		g = joue(w, "Fruits");
		g.tabCarte[0].mousePressed(0, 0);
		Game partie = g;
		// Slow blinking switches the card on, hides it for a moment, and leaves it displayed once
		// it stops.
		Hote.attend(() -> partie.tabCarte[0].blink, 2000);
		Hote.attend(() -> partie.tabCarte[0].carteAffichee == Carte.STATE_NONE, 2000);
		Hote.attend(() -> !partie.tabCarte[0].blink, 5000);
		assertEquals(Carte.STATE_DISPLAY, partie.tabCarte[0].carteAffichee);
	}

	@Test public void lApercuMontreToutesLesCartesAvantLeJeu() throws Exception {
		WEasyMemory w = Hote.demarre();
		Hote.choisit(w, "Options", "Aper\u00e7u des cartes", "Court");
		assertEquals(-1, EnvEM.previewMode);
		Hote.choisit(w, "Options", "Planche", "Fruits");
		Hote.boutonJouer(w).mousePressed(0, 0);
		Game g = Hote.game(w);
		// During the preview every card shows its face before the game runs; afterwards every card
		// is back to its back side.
		Hote.attend(() -> g.tabCarte[g.tabCarte.length - 1].carteAffichee == Carte.STATE_DISPLAY, 1500);
		assertFalse(g.enCours);
		Hote.attend(() -> g.enCours, 9000);
		for (Carte c : g.tabCarte) assertEquals(Carte.STATE_BACK, c.carteAffichee);
	}

	@Test public void lesBullesDonnentLeNomDeLaCarteApresLaPartie() throws Exception {
		WEasyMemory w = Hote.demarre();
		Game g = joue(w, "F\u00e9lins");
		Hote.choisit(w, "Jeu", "Arr\u00eater la partie");
		Carte c = g.tabCarte[0];
		c.mousePressed(0, 0);
		String nom = null;
		// The expected name is the second field of the card's line in the board's Images.lst.
		for (String l : Files.readAllLines(Path.of("data/Planches/Felins_portraits/Images.lst")))
			if (l.startsWith(c.nom + "/")) nom = l.split("/")[1];
		assertEquals(nom, statut(w));

		g = joue(w, "Fruits");
		Hote.choisit(w, "Jeu", "Arr\u00eater la partie");
		// Fruits gives no bubble, so after the message is cleared the status line stays empty.
		w.setMsg("");
		g.tabCarte[0].mousePressed(0, 0);
		assertEquals("", statut(w));
	}
}
