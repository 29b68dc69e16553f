/*
 * Starts the applet through the Hote host in each start mode and checks what gets built: the
 * automatic start with its wait window, the start button that reopens the game after Quitter, an
 * offline start refused for an HTTP code base, the online modes with their base URLs and data from
 * a local HTTP server, and the closed modes. Before each test, standard output goes to an
 * in-memory buffer so the applet's messages can be searched. After each test the real output is
 * restored and Hote.fermeTout closes what the host opened.
 */
import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;

import java.applet.Applet;
import java.awt.AWTEvent;
import java.awt.Button;
import java.awt.Label;
import java.awt.MenuItem;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import zenviTo.EnvEM;
import zenviTo.Hote;
import zenviTo.WEasyMemory;

/** Jobs 1 to 5: the applet started by its host, in each mode. */
public class DemarrageTest {
	/**
	 * Holds everything printed during one test; the checks use contains, so any line printed
	 * earlier in the same test also matches.
	 */
	ByteArrayOutputStream console = new ByteArrayOutputStream();
	PrintStream sortie = System.out;

	@Before public void capte() { System.setOut(new PrintStream(console, true)); }
	@After public void ferme() throws Exception { System.setOut(sortie); Hote.fermeTout(); }

	@Test public void autoTrueOuvreLaFenetreDeJeuApresLAttente() throws Exception {
		List<Object> ouvertes = Collections.synchronizedList(new ArrayList<>());
		// Listens to every window of the toolkit, so the wait window is recorded even if it opens
		// and closes before the test can look at it.
		AWTEventListener ecoute = e -> { if (e.getID() == WindowEvent.WINDOW_OPENED) ouvertes.add(e.getSource()); };
		Toolkit.getDefaultToolkit().addAWTEventListener(ecoute, AWTEvent.WINDOW_EVENT_MASK);
		try {
			WEasyMemory w = Hote.demarre("MsgWait=Un instant");
			EasyMemory em = (EasyMemory) Hote.dernier.applet;
			assertTrue(w.isVisible());
			// Either board title of ListePlanches may follow the version, so both are accepted.
			assertTrue(w.getTitle(), w.getTitle().matches("Easy Memory v4.41  -  (F\u00e9lins|Fruits)"));
			assertEquals("Jeu", w.getMenuBar().getMenu(0).getLabel());
			assertNotNull(Hote.boutonJouer(w));
			assertTrue(Hote.joueurs(w).getSize().width > 0);
			// this start's wait window was shown with the MsgWait text, then closed
			Hote.attend(() -> ouvertes.contains(em.winWait) && !em.winWait.isDisplayable(), 5000);
			assertEquals("Un instant", ((Label) em.winWait.getComponent(0)).getText());
		}
		finally { Toolkit.getDefaultToolkit().removeAWTEventListener(ecoute); }
	}

	@Test public void autoFalseOuvreLaFenetreAChaqueClicApresQuitter() throws Exception {
		// With Auto=False the applet shows only a button with its name and builds no game window
		// until that button is used.
		Hote h = new Hote(Hote.data(), "Auto=False");
		EasyMemory em = (EasyMemory) h.lance();
		Button b = (Button) em.getComponent(0);
		assertEquals("Easy Memory", b.getLabel());
		assertNull(em.jeu);
		// Calls the button's first listener directly, as a click would, without going through the
		// event queue.
		b.getActionListeners()[0].actionPerformed(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, ""));
		WEasyMemory premier = h.jeu();
		Hote.choisit(premier, "Jeu", "Quitter");
		assertFalse(premier.isDisplayable());
		b.getActionListeners()[0].actionPerformed(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, ""));
		Hote.attend(() -> em.jeu != premier, 20000);
		assertTrue(em.jeu.isVisible());
	}

	@Test public void horsLigneRefuseUnCodeBaseQuiNEstPasUnFichier() throws Exception {
		// An http code base with no mode: the offline start refuses it, leaves baseURL null and
		// prints the scheme in its error.
		EasyMemory em = (EasyMemory) new Hote(new URL("http://127.0.0.1:9/em/")).lance();
		// the refused start still builds the window on its own thread, which fermeTout waits for
		Hote.attend(() -> WEasyMemory.EMOuvert, 5000);
		assertNull(em.baseURL);
		assertFalse(em.modeOnline);
		assertTrue(console.toString().contains("error on offline mode:http"));
	}

	@Test public void lesModesEnLigneLisentLesDonneesParHttp() throws Exception {
		// Each row pairs a Mode value with the base URL the applet must derive; with Delta=v2/
		// each URL ends in v2/.
		String[][] modes = {{"Forez", "http://site-one.example/EasyMemory/v2/"}, {"MM", "http://site-two.example/EasyMemory/v2/"},
			{"iFrance", "http://site-three.example/easymemory/EasyMemory/v2/"}};
		for (String[] m : modes) {
			Hote h = new Hote(Hote.data(), "Mode=" + m[0], "Delta=v2/");
			EasyMemory em = (EasyMemory) h.lance();
			assertEquals(m[1], em.baseURL.toString());
			assertTrue(em.modeOnline);
			h.jeu();
			Hote.fermeTout();
		}

		// The same data served over HTTP, with the base URL pointed at this server.
		HttpServer serveur = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		List<String> demandes = new ArrayList<>();
		serveur.createContext("/EasyMemory/", e -> {
			demandes.add(e.getRequestURI().getPath());
			File f = new File("data", e.getRequestURI().getPath().substring("/EasyMemory/".length()));
			byte[] corps = f.isFile() ? Files.readAllBytes(f.toPath()) : new byte[0];
			// A missing file gets 404 with length -1, which means no body, so the empty write that
			// follows adds nothing.
			e.sendResponseHeaders(f.isFile() ? 200 : 404, f.isFile() ? corps.length : -1);
			e.getResponseBody().write(corps);
			e.close();
		});
		serveur.start();
		try {
			// Port 0 in create let the system pick a free port, which is read back here.
			URL base = new URL("http://127.0.0.1:" + serveur.getAddress().getPort() + "/EasyMemory/");
			WEasyMemory w = new WEasyMemory(base, "FR", true, new Hote(base));
			assertTrue(EnvEM.modeOnline);
			MenuItem planches = Hote.item(w, "Options", "Planche");
			assertEquals("Au hasard", ((java.awt.Menu) planches).getItem(0).getLabel());
			Hote.item(w, "Options", "Planche", "F\u00e9lins");
			Hote.item(w, "Options", "Planche", "Fruits");
			assertTrue(demandes.contains("/EasyMemory/EasyMemory.ini"));
			assertTrue(Hote.planche(w).listeImages.size() == 10 || Hote.planche(w).listeImages.size() == 6);
		}
		finally { serveur.stop(0); }
	}

	@Test public void lesModesFermesSontRefusesApresLeurDate() throws Exception {
		// Today's date in the form the closing message prints in parentheses after the 20021231
		// closing date.
		String aujourdhui = new SimpleDateFormat("yyyyMMdd").format(new Date());
		String[][] modes = {{"Sexy-Forez", "site-four.example"}, {"Sexy-iFrance", "site-five.example"}};
		for (String[] m : modes) {
			EasyMemory em = (EasyMemory) new Hote(Hote.data(), "Mode=" + m[0]).lance();
			assertNull(em.baseURL);
			assertTrue(console.toString().contains(m[1] + ":closed on 20021231(" + aujourdhui + ")"));
			// The refused start still builds its window, so the loop waits for it before closing.
			Hote.attend(() -> WEasyMemory.EMOuvert, 5000);
			Hote.fermeTout();
		}
	}
}
