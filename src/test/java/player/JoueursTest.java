/*
 * Drives the Options > Joueurs dialog by setting its fields and firing its controls by hand, then
 * checks the player list's seats; a second test sets series and tries on the players and checks
 * the score that fin computes. bouton searches the dialog depth first. appuie calls a button's
 * first listener. coche sets a type box and sends the item event itself, because setState alone
 * notifies no listener.
 */
package player;

import static org.junit.Assert.*;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;

import org.junit.After;
import org.junit.Test;

import outils.MsgBox;
import zenviTo.EnvEM;
import zenviTo.Hote;
import zenviTo.WEasyMemory;

/** Options > Players (job 11) and the end-of-game score. */
public class JoueursTest {
	@After public void ferme() throws Exception { Hote.fermeTout(); }

	static Button bouton(Container c, String label) {
		for (Component o : c.getComponents()) {
			if (o instanceof Button && ((Button) o).getLabel().equals(label)) return (Button) o;
			Button b = o instanceof Container ? bouton((Container) o, label) : null;
			if (b != null) return b;
		}
		return null;
	}

	static void appuie(Button b) { b.getActionListeners()[0].actionPerformed(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getLabel())); }

	static void coche(PlayerSetup s, int type) {
		Checkbox c = s.tabCase[type];
		c.setState(true);
		s.itemStateChanged(new ItemEvent(c, ItemEvent.ITEM_STATE_CHANGED, c.getLabel(), ItemEvent.SELECTED));
	}

	@Test public void laBoiteDesJoueursChangeLesSiegesEtRefuseAucunJoueur() throws Exception {
		WEasyMemory w = Hote.demarre();
		PlayerList liste = Hote.joueurs(w);
		PlayerBox boite = Hote.ouvre(PlayerBox.class, () -> Hote.choisit(w, "Options", "Joueurs..."));
		assertEquals("Joueurs", boite.getTitle());
		boite.tabTableur[0].tNom.setText("Zoe");
		coche(boite.tabTableur[1], PlayerSetup.TYPE_EXPERT);
		coche(boite.tabTableur[3], PlayerSetup.TYPE_RANDOM);
		// OK applies the four seats and closes the dialog.
		appuie(bouton(boite, "OK"));
		assertFalse(boite.isDisplayable());
		assertEquals("Zoe", liste.joueur[0].getNom());
		assertTrue(liste.joueur[1] instanceof ComputerExpert);
		// Seat 2 was not touched in the dialog and has no player.
		assertTrue(liste.joueur[2] instanceof NoPlayer);
		assertTrue(liste.joueur[3] instanceof ComputerRandom);

		PlayerBox annule = Hote.ouvre(PlayerBox.class, () -> Hote.choisit(w, "Options", "Joueurs..."));
		// the expert's seat turned human has no human name to give back, not the expert's
		coche(annule.tabTableur[1], PlayerSetup.TYPE_HUMAN);
		assertEquals("", annule.tabTableur[1].tNom.getText());
		coche(annule.tabTableur[1], PlayerSetup.TYPE_NONE);
		// Cancel drops the changes, so seat 1 is still the expert.
		appuie(bouton(annule, "Annuler"));
		assertTrue(liste.joueur[1] instanceof ComputerExpert);

		PlayerBox vide = Hote.ouvre(PlayerBox.class, () -> Hote.choisit(w, "Options", "Joueurs..."));
		for (PlayerSetup s : vide.tabTableur) coche(s, PlayerSetup.TYPE_NONE);
		// With every seat set to none, OK opens an error box instead of closing the dialog.
		MsgBox erreur = Hote.ouvre(MsgBox.class, () -> appuie(bouton(vide, "OK")));
		assertEquals("Erreur", erreur.getTitle());
		erreur.dispose();
		Thread.sleep(200);
		// After the error box is closed, the players dialog is still open and the first seat is
		// still human.
		assertTrue(vide.isDisplayable());
		assertTrue(liste.joueur[0] instanceof HumanPlayer);
		vide.dispose();
	}

	@Test public void leScoreDeFinEtLesMeilleursJoueurs() throws Exception {
		WEasyMemory w = Hote.demarreSur(Hote.copieData("PlayerType2=HUMAN\nPlayerType3=BEGINNER"));
		PlayerList liste = Hote.joueurs(w);
		assertEquals(2, EnvEM.nbCarteId);
		for (int i = 0; i < 3; i++) {
			// Players 0 and 1 have 3 series in 6 tries; player 2 has one series.
			liste.joueur[i].nbSerie = i < 2 ? 3 : 1;
			liste.joueur[i].nbEssai = 6;
		}
		// 4 * 2^2 + 200 * 50 - 256^0.125, then / 10
		liste.fin(256);
		// With 256 this is 16 + 10000 - 2 = 10014, and 10014 / 10 gives 1001 once the fraction is
		// dropped.
		assertEquals(1001, liste.joueur[0].score);
		assertEquals(1001, liste.joueur[1].score);
		// Both players tied on the best score are marked current; the third player is not.
		assertTrue(liste.joueur[0].current && liste.joueur[1].current);
		assertFalse(liste.joueur[2].current);
		assertEquals("3 / 6 = 1001", liste.joueur[0].txtRes);

		liste.joueur[0].nbSerie = 0;
		liste.joueur[0].fin(2);
		// A player who found no series scores 0.
		assertEquals(0, liste.joueur[0].score);
		liste.joueur[0].nbSerie = 3;
		EnvEM.previewMode = -1;
		liste.joueur[0].fin(2);
		// With the same 3 series, only the preview mode changes fin(2): 250 under -1 and 100 under
		// -2.
		assertEquals(250, liste.joueur[0].score);
		EnvEM.previewMode = -2;
		liste.joueur[0].fin(2);
		assertEquals(100, liste.joueur[0].score);
	}
}
